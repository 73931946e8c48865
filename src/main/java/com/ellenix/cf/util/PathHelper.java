package com.ellenix.cf.util;

/**
 * Path helpers.
 */
public class PathHelper {
	public static final String RCS_ID = "$Id: $";

	/**
	 * Turns every '\' into '/'.
	 * 
	 * @param path
	 * @return
	 */
	public static String getNormalizePath(String path) {
		// A null path throws NullPointerException.
		return path.replace('\\', '/');
	}

	/**
	 * The folder part of a file path, normalized; "" when there is none.
	 * 
	 * @param fileName
	 * @return
	 */
	public static String getFilePath(String fileName) {
		String path = getNormalizePath(fileName);
		int ind = path.lastIndexOf("/");

		// Only the last separator counts: "a\\b/c.txt" gives "a/b", and "c.txt" gives "".
		return ind < 0 ? "" : path.substring(0, ind);
	}

	/**
	 * The root of the development repository: the system property cf.devrep.root, or null when
	 * unset.
	 * 
	 * @return
	 */
	public static String findDevRepRoot() {
		return System.getProperty("cf.devrep.root");
	}
}
