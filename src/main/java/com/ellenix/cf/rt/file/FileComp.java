package com.ellenix.cf.rt.file;

import java.util.Comparator;

/**
 * Orders FileModel entries by file name; sort type 1 puts directories before files.
 */
public class FileComp implements Comparator {
	public static final String RCS_ID = "$Id: $";

	private int sortType;

	public FileComp(int sortType) {
		this.sortType = sortType;
	}

	public int compare(Object o1, Object o2) {
		FileModel f1 = (FileModel) o1;
		FileModel f2 = (FileModel) o2;

		// Any other sort type ignores the directory flag. Names compare case-sensitively, so "B"
		// sorts before "a".
		if (sortType == 1 && f1.getIsDirectory() != f2.getIsDirectory()) {
			return f1.getIsDirectory() ? -1 : 1;
		}

		return f1.getFilename().compareTo(f2.getFilename());
	}
}
