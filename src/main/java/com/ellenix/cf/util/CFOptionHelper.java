package com.ellenix.cf.util;

/**
 * Options of the agent.
 */
public class CFOptionHelper {
	public static final String RCS_ID = "$Id: $";

	/**
	 * The Unix-side encoding: the system property cf.encoding, else the platform's file.encoding.
	 * 
	 * @return
	 */
	public static String getEncoding() {
		// A cf.encoding set to an empty string is returned as it is, not replaced.
		return System.getProperty("cf.encoding", System.getProperty("file.encoding"));
	}
}
