package com.ellenix.cf.rt.file;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts directories whose name matches the include filter, when one is given, and not the
 * exclude filter, when one is given; filters use FileManager's syntax.
 */
public class DirectoryFilter implements FilenameFilter {
	public static final String RCS_ID = "$Id: $";

	private String incFilter;
	private String excFilter;

	public DirectoryFilter(String incFilter, String excFilter) {
		this.incFilter = incFilter;
		this.excFilter = excFilter;
	}

	/**
	 * A null name means dir itself is judged.
	 */
	public boolean accept(File dir, String name) {
		File file = name == null ? dir : new File(dir, name);

		if (!file.isDirectory()) {
			return false;
		}

		// Null or empty filters are skipped, so new DirectoryFilter(null, null) accepts every
		// directory.
		if (incFilter != null && incFilter.length() > 0 && !FileManager.match_file(file.getName(), incFilter)) {
			return false;
		}

		// Exclusion is checked last, so a name matching both filters is rejected.
		return excFilter == null || excFilter.length() == 0 || !FileManager.match_file(file.getName(), excFilter);
	}
}
