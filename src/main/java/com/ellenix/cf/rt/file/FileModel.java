/*
 * Plain data holder for one file or folder entry: FileManager fills it when listing or loading,
 * and callers such as FileComp and the agent read it back. It does no checking. Each property is
 * set and returned as given, so an unset reference is null and an unset flag is false.
 */
package com.ellenix.cf.rt.file;

/**
 * A file or directory entry as FileManager reports it.
 */
public class FileModel {
	public static final String RCS_ID = "$Id: $";

	private String filename;
	private boolean isDirectory;
	private String lastModifiedDate;
	private String rootPath;
	private String relPath;
	/**
	 * viewDir sets "DIR" for folders and "File" for files, as FileManagerTest asserts.
	 */
	private String type;
	private boolean canRead;
	private String parent;
	/**
	 * Held as text, not a number: viewDir gives forms such as "1024 B" or "1 KB", and empty text
	 * for an empty file.
	 */
	private String size;
	/**
	 * Contents loaded by getFiles and written out by makeTemporaryCompleteFile; the setter keeps
	 * the array it is given rather than a copy.
	 */
	private byte[] fileSource;
	/**
	 * getFiles stores the extension upper-cased and without the dot, or "1" when the name has no
	 * dot.
	 */
	private String ext;
	private String creDate;
	private String absolutePath;
	private String path;

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public boolean getIsDirectory() {
		return isDirectory;
	}

	public void setIsDirectory(boolean isDirectory) {
		this.isDirectory = isDirectory;
	}

	public String getLastModifiedDate() {
		return lastModifiedDate;
	}

	public void setLastModifiedDate(String lastModifiedDate) {
		this.lastModifiedDate = lastModifiedDate;
	}

	public String getRootPath() {
		return rootPath;
	}

	public void setRootPath(String rootPath) {
		this.rootPath = rootPath;
	}

	public String getRelPath() {
		return relPath;
	}

	public void setRelPath(String relPath) {
		this.relPath = relPath;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean getCanRead() {
		return canRead;
	}

	public void setCanRead(boolean canRead) {
		this.canRead = canRead;
	}

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public byte[] getFileSource() {
		return fileSource;
	}

	public void setFileSource(byte[] fileSource) {
		this.fileSource = fileSource;
	}

	public String getExt() {
		return ext;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public String getCreDate() {
		return creDate;
	}

	public void setCreDate(String creDate) {
		this.creDate = creDate;
	}

	public String getAbsolutePath() {
		return absolutePath;
	}

	public void setAbsolutePath(String absolutePath) {
		this.absolutePath = absolutePath;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
