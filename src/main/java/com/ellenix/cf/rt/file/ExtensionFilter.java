package com.ellenix.cf.rt.file;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts names that end with the extension, ignoring case.
 */
public class ExtensionFilter implements FilenameFilter {
	public static final String RCS_ID = "$Id: $";

	private String ext;

	public ExtensionFilter(String ext) {
		// Upper-casing both sides makes ".xml" accept "a.XML".
		this.ext = ext.toUpperCase();
	}

	public boolean accept(File dir, String name) {
		return name.toUpperCase().endsWith(ext);
	}
}
