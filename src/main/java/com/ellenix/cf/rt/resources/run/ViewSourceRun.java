package com.ellenix.cf.rt.resources.run;

/**
 * Prepares a source for viewing.
 */
public class ViewSourceRun {
	public static final String RCS_ID = "$Id: $";

	/**
	 * No view conversion is configured in this program, so the source is returned as it is.
	 * 
	 * @param source
	 * @param option
	 * @return
	 */
	public byte[] getSource(byte[] source, Object option) {
		// The same array is returned, so changing it changes the caller's source.
		return source;
	}
}
