package com.ellenix.cf.rt.file;

import com.ellenix.cf.rt.resources.run.ResourceRunner;
import com.ellenix.cf.util.CFOptionHelper;
import com.ellenix.cf.util.CheckSumUtil;
import com.ellenix.cf.util.ExceptionHandler;
import com.ellenix.cf.util.PathHelper;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import jspeed.base.log.LogService;
import jspeed.base.util.DateHelper;
import jspeed.base.util.StringHelper;

/**
 * Manages files.
 */
public class FileManager {
	public static final String RCS_ID = "$Id: FileManager.java,v 1.28 2018/08/01 00:23:24 devuser Exp $";

	/**
	 * Lists the entries of a directory.
	 * 
	 * @param dirName
	 * @return
	 * @throws Exception
	 */
	public static List viewDir(String dirName) throws Exception {
		List returnList = new ArrayList();
		FileModel fileModel = null;
		try {
			File folder = new File(dirName);
			File[] aflist = folder.listFiles();

			if (aflist == null) {
				return returnList;
			}

			int total = aflist.length;

			for (int i = 0; i < total; i++) {

				fileModel = new FileModel();
				fileModel.setFilename(aflist[i].getName());
				fileModel.setIsDirectory(aflist[i].isDirectory());
				fileModel.setLastModifiedDate(DateHelper.format(new Date(aflist[i].lastModified()), "yyyyMMddHHmmss"));
				fileModel.setRootPath(dirName);

				int startPos = 0;

				if (dirName.equals("/")) {
					startPos = 1;
				} else {
					// startPos skips the folder's path, without any trailing separator, plus one
					// separator, so relPath is the entry's name below dirName. For dirName "/",
					// only the leading slash is skipped.
					startPos = aflist[i].getPath().indexOf(folder.getPath()) + folder.getPath().length() + 1;
				}

				fileModel.setRelPath(aflist[i].getPath().substring(startPos));

				if (aflist[i].isDirectory()) {
					fileModel.setType("DIR");
				} else {
					fileModel.setType("File");
				}

				fileModel.setCanRead(aflist[i].canRead());
				// Parent is set to the grandparent of the entry, that is, the parent of dirName.
				fileModel.setParent(new File(aflist[i].getParent()).getParent());

				fileModel.setSize(getFileSize(aflist[i].length()));
				returnList.add(fileModel);

			}

			// Entries are sorted by FileComp(1) after all of them are collected.
			Collections.sort(returnList, new FileComp(1));

		} catch (Exception e) {
			throw e;
		}

		return returnList;
	}

	/**
	 * extracts a sub-directory list surrounding the given directory. extracts a
	 * directory directly specified.
	 * 
	 * @param dirName
	 * @param returnList
	 * @param incFilter
	 * @param excFilter
	 * @return
	 * @throws Exception
	 */
	public static List getDirectorys(String dirName, List returnList, String incFilter, String excFilter)
			throws Exception {
		FilenameFilter filter = new DirectoryFilter(incFilter, excFilter);

		// The starting directory is added only if it passes the filter itself; its subdirectories
		// are then added whether or not it did.
		if (filter.accept(new File(dirName), null)) {
			returnList.add(dirName);
		}

		return findDirectoryOnly(dirName, returnList, incFilter, excFilter);
	}

	/**
	 * finds a specified file.
	 * 
	 * @param fileName
	 * @return
	 * @throws Exception
	 */
	public static FileModel getFile(String fileName) throws Exception {

		FileModel fileModel = null;
		FileInputStream fis = null;
		byte[] buffer = null;

		try {
			File fileObj = new File(fileName);
			fis = new FileInputStream(fileObj);
			// The buffer is sized from length() at open time, and a single read call fills it.
			buffer = new byte[(int) fileObj.length()];
			fis.read(buffer);

			fileModel = new FileModel();
			fileModel.setFileSource(buffer);
			fileModel.setFilename(fileName);
			fileModel.setLastModifiedDate(DateHelper.format(new Date(fileObj.lastModified()), "yyyyMMddHHmmss"));

		} catch (Exception e) {
			throw e;

		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {

				}
			}
		}

		return fileModel;
	}

	/**
	 * Finds a list of files with a extension such as "jsp", "java", etc.
	 * 
	 * @param path
	 * @param extType
	 * @return
	 * @throws Exception
	 */
	public static List getFiles(String path, String extType) throws Exception {

		File fileObj = new File(path);
		File[] fileList = null;

		if (extType != null) {
			fileList = fileObj.listFiles(new ExtensionFilter(extType));
		} else {
			fileList = fileObj.listFiles();
		}

		List returnList = new ArrayList();

		// listFiles returns null for a path that is not a readable directory.
		if (fileList == null) {
			return returnList;
		}

		for (int i = 0; i < fileList.length; i++) {
			if (fileList[i].isFile()) {
				// "-1" makes setExt receive "1" when the name has no dot.
				String tmpExt = "-1";
				// The extension is taken from the file's own name only.
				String fileName = fileList[i].getName();

				if (fileName.lastIndexOf(".") != -1) {
					tmpExt = fileName.substring(fileName.lastIndexOf("."), fileName.length());
				}

				FileModel fileModel = new FileModel();
				fileModel.setFilename(fileList[i].getName());
				fileModel.setExt(tmpExt.substring(1));
				fileModel.setIsDirectory(fileList[i].isDirectory());
				fileModel.setLastModifiedDate(DateHelper.format(new Date(fileList[i].lastModified()), "yyyyMMddHHmmss"));
				fileModel.setCreDate(fileModel.getLastModifiedDate());
				fileModel.setType("File");
				fileModel.setCanRead(fileList[i].canRead());
				fileModel.setAbsolutePath(fileList[i].getAbsolutePath());
				fileModel.setPath(fileList[i].getPath());
				fileModel.setParent(new File(fileList[i].getParent()).getParent());
				fileModel.setSize(getFileSize(fileList[i].length()));
				// Each listed file's full contents are loaded into its model.
				fileModel.setFileSource(viewFile(fileList[i].getAbsolutePath()));

				returnList.add(fileModel);
			}
		}

		return returnList;
	}

	/**
	 * Reads a file.
	 * 
	 * @param fileName
	 * @param skipByte
	 * @return
	 * @throws Exception
	 */
	public static byte[] viewFile(String fileName, long skipByte) throws Exception {

		FileInputStream fis = null;
		byte[] buffer = null;
		FileChannel ch = null;
		MappedByteBuffer mb = null;
		int pointBuffer = 0;

		try {

			int SIZE = 2 * 1024 * 1024; // 2MB

			File fi = new File(fileName);

			fis = new FileInputStream(fileName);

			ch = fis.getChannel();

			// A positive skipByte maps only the tail from that offset; the buffer is sized to
			// length minus skipByte, so a skipByte past the file end is rejected by map or the
			// array size.
			if (skipByte > 0) {
				fis.skip(skipByte);
				ch.position(skipByte);
				mb = ch.map(FileChannel.MapMode.READ_ONLY, skipByte, fi.length() - skipByte);
				// The (int) cast limits the buffer to files under 2 GB.
				buffer = new byte[(int) (fi.length() - skipByte)];

			} else {
				mb = ch.map(FileChannel.MapMode.READ_ONLY, 0L, ch.size());
				buffer = new byte[(int) fi.length()];
			}

			byte[] barray = new byte[SIZE];

			// The mapped region is copied out in 2 MB chunks through barray into the full-size
			// result buffer.
			while (mb.hasRemaining()) {

				int nGet = Math.min(mb.remaining(), SIZE);
				mb.get(barray, 0, nGet);

				for (int i = 0; i < nGet; i++) {

					buffer[pointBuffer++] = barray[i];
				}

			}

			return buffer;

		} catch (java.lang.OutOfMemoryError e) {
			OutOfMemoryError error = new OutOfMemoryError(e.getMessage() + " FILE_NAME : " + fileName);
			error.setStackTrace(e.getStackTrace());

			throw error;

		} catch (java.io.FileNotFoundException e) {
			FileNotFoundException error = null;

			try {
				// The FileNotFoundException message strips the repository root's parent path from
				// the file name; a NullPointerException while finding that root falls back to the
				// full name.
				String trimFileName = PathHelper.getNormalizePath(new File(PathHelper.findDevRepRoot()).getParentFile().getAbsolutePath());
				error = new FileNotFoundException(" FILE_NAME : " + fileName.replaceFirst(trimFileName + "/", ""));
			} catch (NullPointerException nullPoint) {
				error = new FileNotFoundException(" FILE_NAME : " + fileName);
			}

			error.setStackTrace(e.getStackTrace());

			throw error;

		} catch (java.io.IOException e) {
			java.io.IOException error = new java.io.IOException(e.getMessage() + " FILE_NAME : " + fileName);
			error.setStackTrace(e.getStackTrace());

			throw error;

		} catch (Exception e) {
			throw e;

		} finally {

			// The mapping is released explicitly before the channel and stream are closed.
			if (mb != null) {
				try {
					DeallocationHelper.deallocate(mb);

				} catch (Exception e) {
					LogService.getInstance().getLogger().println(1, FileManager.class, e.getMessage(), e);
				}
			}

			if (ch != null) {
				try {
					ch.close();

				} catch (Exception ee) {
					LogService.getInstance().getLogger().println(1, FileManager.class, ee.getMessage(), ee);
					throw ee;
				}
			}

			if (fis != null) {
				try {
					fis.close();

				} catch (Exception ee) {
					LogService.getInstance().getLogger().println(1, FileManager.class, ee.getMessage(), ee);
					throw ee;
				}
			}
		}

	}

	/**
	 * Reads a file by default.
	 * 
	 * @param fileName
	 * @return
	 * @throws Exception
	 */
	public static byte[] viewFile(String fileName) throws Exception {

		return viewFile(fileName, 0L);
	}

	/**
	 * Creates a directory.
	 * 
	 * @param dir
	 * @return
	 * @throws IOException
	 */
	public static boolean makeDir(String dir) throws IOException {

		return new File(dir).mkdirs();
	}

	/**
	 * Creates an empty file. Names it according to filename.
	 * 
	 * @param fileName
	 * @return
	 * @throws Exception
	 */
	public static boolean createFile(String fileName) throws Exception {
		try {
			// The parent directories, by the platform's separators; a bare name's is the working
			// directory.
			String dir = new File(fileName).getAbsoluteFile().getParent();
			makeDir(dir);

			return (new File(fileName)).createNewFile();
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Creates a file according to filename and writes the contents of the byte type
	 * source passed in as an argument. Also if the file is not present, after
	 * creating a file, it is written.
	 * 
	 * @param source
	 * @param fileName
	 * @return
	 * @throws Exception
	 */
	public static boolean createFile(byte[] source, String fileName) throws Exception {

		FileOutputStream fo = null;

		try {
			// Parent directories are created first; mkdirs returning false for an existing
			// directory is ignored.
			String dir = new File(fileName).getAbsoluteFile().getParent();
			makeDir(dir);

			fo = new FileOutputStream(fileName);
			fo.write(source, 0, source.length);

		} catch (java.lang.OutOfMemoryError e) {
			throw e;

		} catch (java.io.IOException e) {
			throw e;

		} catch (Exception e) {
			throw e;
		} finally {

			if (fo != null) {
				try {
					fo.close();
				} catch (Exception e) {
				}
			}
		}

		return true;
	}

	/**
	 * Creates a file according to filename and writes the contents of the byte type
	 * source passed in as an argument. Also it changes the file's last modified
	 * date to the input parameter. If the file is not present, after creating a
	 * file, it is written.
	 * 
	 * @param source
	 * @param fileName
	 * @param lastModifyDate
	 * @return
	 * @throws Exception
	 */
	public static boolean createFile(byte[] source, String fileName, String lastModifyDate) throws Exception {

		try {

			// createFile(byte[], String) only returns true or throws, so this false branch is not
			// reached.
			if (!createFile(source, fileName)) {
				return false;
			}

			if (!StringHelper.isNull(fileName)) {
				File file = new File(fileName);
				// lastModifyDate must be in yyyyMMddHHmmss form; the setLastModified result is
				// ignored.
				file.setLastModified(DateHelper.toTime(lastModifyDate, "yyyyMMddHHmmss").getTime());
			}

		} catch (java.lang.OutOfMemoryError e) {
			throw e;
		} catch (Exception e) {
			throw e;
		}

		return true;

	}

	/**
	 * Changes a file name to another according to a filename.
	 * 
	 * @param fromFile
	 * @param toFile
	 * @return
	 * @throws Exception
	 */
	public static boolean renameFile(String fromFile, String toFile) throws Exception {

		try {
			return new File(fromFile).renameTo(new File(toFile));
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Deletes a file according to its filename.
	 * 
	 * @param fileName
	 * @return
	 * @throws IOException
	 */
	public static boolean deleteFile(String fileName) throws IOException {

		return deleteFile(new File(fileName));
	}

	/**
	 * Deletes a file.
	 * 
	 * @param fileObj
	 * @return
	 * @throws IOException
	 */
	public static boolean deleteFile(File fileObj) throws IOException {

		return fileObj.delete();
	}

	/**
	 * Deletes a directory according to directory name.
	 * 
	 * @param dirName
	 * @return
	 * @throws IOException
	 */
	public static boolean deleteDir(String dirName) throws IOException {

		return deleteDir(new File(dirName));
	}

	/**
	 * Deletes a directory.
	 * 
	 * @param dirObj
	 * @return
	 * @throws IOException
	 */
	public static boolean deleteDir(File dirObj) throws IOException {

		if (dirObj.isDirectory()) {
			String[] children = dirObj.list();
			// list() returns null for an unreadable directory, which then cannot be deleted. The
			// walk stops at the first child that cannot be deleted, leaving the directory partly
			// removed.
			if (children == null) {
				return false;
			}

			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dirObj, children[i]));
				if (!success) {
					return false;
				}
			}
		}

		return dirObj.delete();
	}

	/**
	 * Copies a file to another according to its file name.
	 * 
	 * @param fromFile
	 * @param toFile
	 * @return
	 * @throws Exception
	 */
	public static boolean copyFile(String fromFile, String toFile) throws Exception {

		FileInputStream fi = null;
		FileOutputStream fo = null;

		try {
			byte[] buffer = new byte[1024];

			// The target's parent directories are made before the output stream opens.
			String path = PathHelper.getFilePath(toFile);
			makeDir(path);

			fi = new FileInputStream(fromFile);
			fo = new FileOutputStream(toFile);

			int n;

			// read returns -1 at end of stream; a 0-byte read writes nothing and the loop goes on.
			while ((n = fi.read(buffer)) > -1) {
				fo.write(buffer, 0, n);
			}
		} catch (Exception e) {
			throw e;
		} finally {

			if (fi != null) {
				try {
					fi.close();
				} catch (Exception e) {
				}
			}

			if (fo != null) {
				try {
					fo.close();
				} catch (Exception e) {
				}
			}
		}

		return true;
	}

	/**
	 * Writes the given contents to a file.
	 * 
	 * @param fileContent
	 * @param toFile
	 * @return
	 * @throws Exception
	 */
	public static boolean copyFile(byte[] fileContent, String toFile) throws Exception {

		FileOutputStream fo = null;

		try {
			// Unlike copyFile(String, String), this does not create parent directories.
			fo = new FileOutputStream(toFile);
			fo.write(fileContent, 0, fileContent.length);

		} catch (Exception e) {
			throw e;
		} finally {
			if (fo != null) {
				try {
					fo.close();
				} catch (Exception e) {
				}
			}
		}

		return true;
	}

	/**
	 * Copies multiple files to another.
	 * 
	 * @param fromFile
	 * @param toFile
	 * @return
	 * @throws Exception
	 */
	public static boolean copyFile(String[] fromFile, String[] toFile) throws Exception {
		try {

			int length = fromFile.length;

			// toFile must have at least as many entries as fromFile; earlier copies stay done if a
			// later one throws.
			for (int i = 0; i < length; i++) {
				copyFile(fromFile[i], toFile[i]);
			}

			return true;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Writes multiple contents to multiple files.
	 * 
	 * @param fileContents
	 * @param toFile
	 * @return
	 * @throws Exception
	 */
	public static boolean copyFile(byte[][] fileContents, String[] toFile) throws Exception {
		try {

			int row_length = fileContents.length;

			for (int i = 0; i < row_length; i++) {
				copyFile(fileContents[i], toFile[i]);
			}

			return true;

		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Checks whether a directory has a child directory or not.
	 * 
	 * @param dir
	 * @return
	 * @throws Exception
	 */
	public static boolean hasChild(String dir) throws Exception {
		try {
			File folder = new File(dir);
			File[] files = folder.listFiles();

			if (files == null) {
				return false;
			}

			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					return true;
				}
			}

			return false;
		} catch (Exception e) {
			// Any failure is reported as having no child directory.
			return false;
		}
	}

	/**
	 * Checks whether a file or directory is present or not.
	 * 
	 * @param dir
	 * @return
	 * @throws Exception
	 */
	public static boolean exists(String dir) throws Exception {
		try {
			File folder = new File(dir);

			if (!folder.exists()) {
				return false;
			}

			return true;

		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Checks a file size.
	 * 
	 * @param fileName
	 * @return
	 * @throws Exception
	 */
	public static long getFileSize(String fileName) throws Exception {

		try {
			return (new File(fileName)).length();

		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Checks a last modified date&time.
	 * 
	 * @param fileName
	 * @return
	 * @throws Exception
	 */
	public static String isLastModified(String fileName) throws Exception {

		try {
			return DateHelper.format(new Date((new File(fileName)).lastModified()), "yyyyMMddHHmmss");

		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Formats a size in KB or B; an empty string for zero.
	 * 
	 * @param size
	 * @return
	 * @throws Exception
	 */
	private static String getFileSize(long size) throws Exception {

		try {

			// Zero formats as an empty string, and exactly 1024 stays in bytes: 1024 gives "1024
			// B", 1025 gives "1 KB" through integer division.
			if (size == 0) {
				return "";

			} else if (size > 1024) {
				return (size / 1024) + " KB";

			} else {
				return size + " B";
			}
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * extracts only a directory from a sub directory of the specified directory.
	 * 
	 * @param path
	 * @param returnList
	 * @param incFilter
	 * @param excFilter
	 * @return
	 * @throws Exception
	 */
	private static List findDirectoryOnly(String path, List returnList, String incFilter, String excFilter)
			throws Exception {

		File f = new File(path);
		File[] list = f.listFiles(new DirectoryFilter(incFilter, excFilter));

		if (!path.endsWith(File.separator)) {
			path += "/";
		}

		if (list != null) {
			int listSize = list.length;

			for (int i = 0; i < listSize; i++) {
				if (list[i].isDirectory()) {
					// Absolute paths are added before recursing, so each parent comes before its
					// children in the list.
					returnList.add(list[i].getAbsolutePath());
					findDirectoryOnly(path + list[i].getName(), returnList, incFilter, excFilter);
				}
			}

			return returnList;

		} else {
			return returnList;
		}
	}

	/**
	 * Returns the row count of the file specified.
	 * 
	 * @param fileName
	 * @return
	 * @throws Exception
	 */
	public static int getFileLineCount(String fileName) throws Exception {

		BufferedReader br = null;
		File fi = new File(fileName);
		int size = 0;

		try {
			br = new BufferedReader(new InputStreamReader(new FileInputStream(fi)));

			String sourceLine = null;
			while ((sourceLine = br.readLine()) != null) {
				size++;
			}

			return size;

		} catch (Exception e) {
			throw e;

		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Writes the model's source, as processed by the view source runner, to a
	 * temporary file and returns its name.
	 * 
	 * @param model
	 * @param tempFileName
	 * @return
	 * @throws Exception
	 */
	public static String makeTemporaryCompleteFile(FileModel model, String tempFileName) throws Exception {

		String fileName = model.getFilename();
		// The name after the last '/', or the whole name without one; it is not used further.
		fileName = fileName.substring(fileName.lastIndexOf("/") + 1, fileName.length());
		byte[] originalBytes = model.getFileSource();

		// The view source runner gets the source bytes with a null second argument; its output is
		// written to tempFileName.
		originalBytes = ResourceRunner.getInstance().getViewSourceRun().getSource(originalBytes, null);

		createFile(originalBytes, tempFileName);

		return tempFileName;
	}

	/**
	 * Converts a file code.
	 * 
	 * @param source
	 * @param src_encoding
	 * @param dest_encoding
	 * @return
	 * @throws Exception
	 */
	public static byte[] encode(byte[] source, String src_encoding, String dest_encoding) throws Exception {

		byte[] convert_source = null;

		try {

			if (src_encoding == null || src_encoding.length() == 0 || dest_encoding == null
					|| dest_encoding.length() == 0) {
				throw new Exception("source encoding or destination encoding is empty");
			}

			// processes a character which cannot be translated into a
			// character after IBM->Unix or Unix->IBM.
			if ("CP933".equals(dest_encoding.toUpperCase())) {
				source = convInvalideString(source, src_encoding);
			}

			// For a CP933 source, replacements run first and padding second, so convLength must
			// count the same array that conv then walks; reordering these would make the output
			// array the wrong size.
			if ("CP933".equals(src_encoding.toUpperCase())) {
				source = convInvalideString(source, src_encoding);

				// length of the source after a byte 64 is added next to each
				// shift-out (14) and shift-in (15) byte.
				int afterConvLen = convLength(source);
				// adds a byte 64 next to each shift-out and shift-in byte.
				source = conv(source, afterConvLen);
			}

			InputStream fi = new ByteArrayInputStream(source);
			InputStreamReader ir = null;
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			OutputStreamWriter out = new OutputStreamWriter(output, dest_encoding);

			try {
				ir = new InputStreamReader(fi, src_encoding);

				int i;

				while ((i = ir.read()) != -1) {

					// For a CP933 target, carriage returns are dropped and line feeds become 21,
					// so a Windows "\r\n" becomes a single 21.
					if ("CP933".equals(dest_encoding.toUpperCase())) {
						if (i == 13) { // carriage return
							continue;
						} else if (i == 10) { // line feed
							i = 21;
						}
					} else if ("CP933".equals(src_encoding.toUpperCase())) {
						// For a CP933 source, char 133 is turned back into a line feed, so the
						// output ends lines with "\n".
						if (i == 133) { // next line
							i = 10;
						}
					}

					out.write(i);
				}
			} catch (java.io.IOException e) {
				ExceptionHandler.handleException(e);
			} finally {
				// ir is null if the InputStreamReader constructor threw, for example on an
				// unsupported src_encoding.
				if (ir != null) {
					ir.close();
				}
				out.close();
			}

			convert_source = output.toByteArray();

			// After encoding, every output byte 61 is rewritten to 21; this covers every byte of
			// the result, not only characters that were line feeds.
			if ("CP933".equals(dest_encoding.toUpperCase()) && convert_source != null
					&& convert_source.length > 0) {
				for (int i = 0; i < convert_source.length; i++) {
					if (convert_source[i] == 61) {
						convert_source[i] = 21;
					}
				}

				return convert_source;
			}

		} catch (java.io.IOException e) {
			ExceptionHandler.handleException(e);
		}

		return convert_source;
	}

	/**
	 * Replaces characters that cannot be converted with similar ones, line by
	 * line.
	 * 
	 * @param source_byte
	 * @param encoding
	 * @return
	 * @throws Exception
	 */
	private static byte[] convInvalideString(byte[] source_byte, String encoding) throws Exception {

		byte[] convert_byte = null;

		ByteArrayInputStream bis = null;
		InputStreamReader ir = null;
		BufferedReader br = null;
		ByteArrayOutputStream bos = null;
		OutputStreamWriter ow = null;

		try {

			// Empty or null input is returned as it is.
			if (source_byte == null || source_byte.length == 0) {
				return source_byte;
			} else if (encoding == null || encoding.length() == 0) {
				throw new Exception("Input encoding is empty");
			}

			bis = new ByteArrayInputStream(source_byte);
			ir = new InputStreamReader(bis, encoding);

			br = new BufferedReader(ir);

			bos = new ByteArrayOutputStream();
			ow = new OutputStreamWriter(bos, encoding);

			String sourceLine = null;

			// readLine drops each line terminator and a '\n' is written after every line, so
			// "\r\n" becomes "\n" and a final line without a terminator gains one.
			while ((sourceLine = br.readLine()) != null) {

				// invalid characters
				sourceLine = sourceLine.replaceAll("\ubbdc", "\ubbf8");
				sourceLine = sourceLine.replaceAll("\uc216", "\uc20d");
				sourceLine = sourceLine.replaceAll("\ub620", "\ub3d4");
				sourceLine = sourceLine.replaceAll("\uc0fe", "\uc0f5");
				sourceLine = sourceLine.replaceAll("\ucfc8", "\ucf58");
				sourceLine = sourceLine.replaceAll("\ud3b2", "\ud3a9");
				sourceLine = sourceLine.replaceAll("\uc28c", "\uc21c");
				sourceLine = sourceLine.replaceAll("\uc78c", "\uc775");

				ow.write(sourceLine);
				ow.write(10);
				ow.flush();

			}

			convert_byte = bos.toByteArray();

		} catch (Exception e) {
			ExceptionHandler.handleException(e);
			throw e;
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (Exception e) {
				}
			}

			if (ir != null) {
				try {
					ir.close();
				} catch (Exception e) {
				}
			}

			if (bis != null) {
				try {
					bis.close();
				} catch (Exception e) {
				}
			}

			if (ow != null) {
				try {
					ow.close();
				} catch (Exception e) {
				}
			}

			if (bos != null) {
				try {
					bos.close();
				} catch (Exception e) {
				}
			}
		}

		return convert_byte;
	}

	/**
	 * Converts an IBM file to UNIX.
	 * 
	 * @param source
	 * @return
	 * @throws Exception
	 */
	public static byte[] IBM2Unix(byte[] source) throws Exception {

		// CP933 is always the source here; the target is the configured encoding.
		return encode(source, "CP933", CFOptionHelper.getEncoding());
	}

	/**
	 * Converts UNIX files to IBM files.
	 * 
	 * @param source
	 * @return
	 * @throws Exception
	 */
	public static byte[] Unix2IBM(byte[] source) throws Exception {

		return encode(source, CFOptionHelper.getEncoding(), "CP933");
	}

	/**
	 * Converts a sample string and writes it to a file.
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		try {
			String str = "\ud55c\uae00";
			createFile(encode(str.getBytes(), "CP933", "euc-kr"), "c:/temp/Test.txt");

		} catch (Exception e) {
			ExceptionHandler.handleException(e);
		}
	}

	/**
	 * Adds a byte 64 before each shift-out (14) and after each shift-in (15) byte.
	 * 
	 * @param BUFFER
	 * @param afterConvI
	 * @return
	 */
	private static byte[] conv(byte[] BUFFER, int afterConvI) {

		// Output is sized by convLength: one extra slot per byte 14 or 15. Example: {65, 14, 66,
		// 15} with afterConvI 6 becomes {65, 64, 14, 66, 15, 64}.
		byte[] BUFFER_CONV = new byte[afterConvI];

		for (int i = 0, j = 0; i < BUFFER.length; i++, j++) {

			// Byte 14 takes two output slots, 64 then 14; the j++ here plus the loop's j++ move
			// past both.
			if (BUFFER[i] == 14) {
				BUFFER_CONV[j++] = 64;
				BUFFER_CONV[j] = 14;
			} else if (BUFFER[i] == 15) {
				// Byte 15 takes two output slots, 15 then 64, so the 64 sits on the other side of
				// the byte than for 14.
				BUFFER_CONV[j++] = 15;
				BUFFER_CONV[j] = 64;
			} else {
				BUFFER_CONV[j] = BUFFER[i];
			}

		}

		return BUFFER_CONV;
	}

	/**
	 * Adds a byte 64 next to shift-out and shift-in bytes and moves byte 21 back
	 * by eight positions.
	 */
	@SuppressWarnings("unused")
	private static byte[] conv1(byte[] BUFFER, int afterConvI) {

		byte[] BUFFER_CONV = new byte[afterConvI];

		for (int i = 0, addI = 0, j = 0; i < BUFFER.length; i++, j++) {

			if (BUFFER[i] == 14) {
				BUFFER_CONV[j++] = 64;
				BUFFER_CONV[j] = 14;
				addI++;
			} else if (BUFFER[i] == 15) {
				BUFFER_CONV[j++] = 15;
				BUFFER_CONV[j] = 64;
				addI++;
			} else if (BUFFER[i] == 21) {
				j = j - 8;
				BUFFER_CONV[j] = BUFFER[i];
			} else if (i <= BUFFER.length - 1 - 8) {
				BUFFER_CONV[j] = BUFFER[i];
			}
		}
		return BUFFER_CONV;
	}

	/**
	 * Calculates the length of the source after a byte 64 is added next to each
	 * shift-out and shift-in byte.
	 * 
	 * @param BUFFER
	 * @return
	 */
	private static int convLength(byte[] BUFFER) {

		int addI = 0, removeI = 0;
		int originI = BUFFER.length;

		for (int i = 0; i < originI; i++) {

			if (BUFFER[i] == 14) {
				addI++;
			} else if (BUFFER[i] == 15) {
				addI++;
			} else if (BUFFER[i] == 21) {
				removeI++;
			}
		}

		// Only bytes 14 and 15 add to the length; the count of byte 21 is gathered but not used,
		// so the result is always the input length plus the number of 14 and 15 bytes.
		return originI + addI;
	}

	/**
	 * Reads the lines of a file from the given position and returns them with
	 * the position reached.
	 * 
	 * @param path
	 * @param endPoint
	 * @return
	 * @throws Exception
	 */
	public static HashMap fetchFile(String path, long endPoint) throws Exception {

		HashMap map = new HashMap();

		StringBuilder builder;

		String str;

		RandomAccessFile readFile = null;

		try {
			readFile = new RandomAccessFile(path, "r");

			// A non-positive endPoint starts the read at offset 0.
			long startPoint = endPoint > 0 ? endPoint : 0;

			readFile.seek(startPoint);
			long filePoint = startPoint;
			builder = new StringBuilder();

			// RandomAccessFile.readLine maps each byte to one char and does no charset decoding;
			// lines are joined back with "\r\n".
			while ((str = readFile.readLine()) != null) {
				filePoint = readFile.getFilePointer();
				readFile.seek(filePoint);
				builder.append(str + "\r\n");
			}

			if (builder.length() > 0) {
				map.put("CONTENT", builder.toString());
				// ROW_COUNT holds the byte offset after the last line read, not a line count; pass
				// it back as endPoint to continue from there. Both keys are absent when nothing
				// new was read.
				map.put("ROW_COUNT", String.valueOf(filePoint));
			}

		} catch (Exception ex) {

			throw ex;

		} finally {
			if (readFile != null) {
				readFile.close();
			}
		}

		return map;
	}

	/**
	 * Checks a path against the include and ignore filters.
	 * 
	 * @param source
	 * @param filter_include
	 * @param filter_ignore
	 * @param is_case_sensitive
	 * @return
	 */
	public static boolean match(String source, ArrayList filter_include, ArrayList filter_ignore,
			boolean is_case_sensitive) {

		if (!is_case_sensitive) {
			source = source.toUpperCase();
		}

		// result when there is no include filter
		boolean deafult_case = true;

		String case_filter = "";

		// Ignore filters apply only to file paths; a path ending in '/' is a directory and skips
		// them.
		if (!source.endsWith("/")) {

			for (int i = 0; i < filter_ignore.size(); i++) {

				case_filter = filter_ignore.get(i).toString();

				if (!is_case_sensitive) {
					case_filter = case_filter.toUpperCase();
				}

				if (match(source, case_filter, is_case_sensitive)) {
					return false;
				}
			}
		}

		// A non-empty include list makes the default false, so a path has to match one include
		// filter. With no include filters, anything not ignored is accepted.
		for (int i = 0; i < filter_include.size(); i++) {

			deafult_case = false;

			case_filter = filter_include.get(i).toString();

			if (!is_case_sensitive) {
				case_filter = case_filter.toUpperCase();
			}

			if (match(source, case_filter, is_case_sensitive)) {
				return true;
			}
		}

		return deafult_case;
	}

	/**
	 * filter which has regular expression in it
	 * 
	 * @param source
	 * @param filter
	 * @return
	 */
	public static boolean match_file(String source, String filter) {

		return Pattern.matches(getMatchedRegExp(filter), source);
	}

	/**
	 * Turns a filter ("**", "*", "&lt;regex&gt;") into a regular expression.
	 * 
	 * @param filter
	 * @return
	 */
	public static String getMatchedRegExp(String filter) {
		byte[] bf = filter.getBytes();

		ByteArrayOutputStream temp = null;
		ByteArrayOutputStream bos = null;
		try {
			temp = new ByteArrayOutputStream();
			bos = new ByteArrayOutputStream();
			for (int i = 0; i < bf.length; i++) {
				// Two negative bytes in a row are kept literally as part of a multi-byte char; a
				// negative byte before an ASCII one is kept alone, so '*' or '.' after a multi-byte
				// char keeps its meaning.
				if (bf[i] < 0 && i < (bf.length - 1) && bf[i + 1] < 0) {
					temp.write(bf[i]);
					temp.write(bf[++i]);
				} else {
					if ((i < (bf.length - 1)) && (bf[i] == '*' && bf[i + 1] == '*')) {
						if (temp.size() > 0) {
							bos.write(temp.toByteArray());
							temp.reset();
						}
						i++;
						bos.write("(.)*".getBytes());

					} else if (bf[i] == '*') {
						if (temp.size() > 0) {
							bos.write(temp.toByteArray());
							temp.reset();
						}
						bos.write("[^\\/]*".getBytes());

					} else if (bf[i] == '/' || bf[i] == '.' || bf[i] == '(' || bf[i] == ')' || bf[i] == '['
							|| bf[i] == ']' || bf[i] == '$' || bf[i] == '{' || bf[i] == '}') {
						if (temp.size() > 0) {
							bos.write(temp.toByteArray());
							temp.reset();
						}
						bos.write("\\".getBytes());
						bos.write(bf[i]);
					} else if (bf[i] == '<') {
						boolean has_quota = false;
						int kk;
						for (kk = i; kk < bf.length; kk++) {
							if (bf[kk] == '>') {
								has_quota = true;
								break;
							}
						}

						if (!has_quota) {
							continue;
						}

						if (temp.size() > 0) {
							bos.write(temp.toByteArray());
							temp.reset();
						}

						for (int ll = i + 1; ll < kk; ll++) {
							bos.write(bf[ll]);
						}
						// i lands on the '>', and the loop's i++ then moves past it.
						i = kk;
					} else {
						temp.write(bf[i]);
					}
				}
			}

			if (temp.size() > 0) {
				bos.write(temp.toByteArray());
				temp.reset();
			}
		} catch (Exception e) {
			ExceptionHandler.handleException(e);
		} finally {
			if (bos != null) {
				try {
					bos.close();

				} catch (Exception e) {
				}
			}

			if (temp != null) {
				try {
					temp.close();

				} catch (Exception e) {
				}
			}
		}

		// bos is created first inside the try, so it is non-null here unless its own constructor
		// failed.
		return bos.toString();
	}

	/**
	 * checks if given string is matched to given filter.
	 * 
	 * @param source
	 * @param filter
	 * @param is_case_sensitive
	 * @return
	 */
	public static boolean match(String source, String filter, boolean is_case_sensitive) {

		if (!is_case_sensitive) {
			source = source.toUpperCase();
			filter = filter.toUpperCase();
		}

		if (source.endsWith("/")) {
			return match_dir(source, filter);
		} else {
			return match_file(source, filter);
		}
	}

	/**
	 * sub directory filter. if the ignored sub directory is under the directory
	 * which is needed to process this directory will be ignored.
	 * 
	 * @param source
	 * @param filter
	 * @return
	 */
	private static boolean match_dir(String source, String filter) {

		// directory matching is disabled; every directory matches
		boolean is_test = true;

		// match_dir always returns true here, so the code after this check never runs.
		if (is_test) {
			return true;
		}

		int ind = filter.lastIndexOf("/");

		if (ind > 0) {
			filter = filter.substring(0, ind + 1);
		}

		String[] s = source.split("/");
		String[] f = filter.split("/");

		String ss = "";
		String sf = "";

		int fi = 0;
		int si = 0;

		for (; si < s.length; si++) {

			ss += s[si] + "/";

			if (ss.equals("/")) {
				continue;
			}

			for (; fi < f.length; fi++) {

				sf += f[fi] + "/";

				if (sf.equals("/")) {
					continue;
				}

				if (!match_file(ss, sf)) {
					return false;
				} else {

					if (f[fi].equals("**")) {
						break;
					}

					fi++;
				}

				break;
			}

		}

		return true;
	}

	/**
	 * Gets the checksum value of the file.
	 * 
	 * @param file
	 * @return
	 * @throws Exception
	 */
	public static String getChecksumValue(java.io.File file) throws Exception {
		// A missing file gives null rather than an exception.
		if (!file.exists()) {
			return null;
		}

		return CheckSumUtil.getCheckSum(file);
	}

	/**
	 * Gets the checksum value of the byte array.
	 * 
	 * @param source
	 * @return
	 * @throws Exception
	 */
	public static String getChecksumValue(byte[] source) throws Exception {
		return CheckSumUtil.getCheckSum(source);
	}

	/**
	 * Gets the checksum (CRC32) value of the byte array.
	 * 
	 * @param source
	 * @return
	 * @throws Exception
	 */
	public static String getChecksumCRC32(byte[] source) throws Exception {
		return CheckSumUtil.crc32(source);
	}

	/**
	 * Gets the checksum (CRC32) value of the file.
	 * 
	 * @param file
	 * @return
	 * @throws Exception
	 */
	public static String getChecksumCRC32(java.io.File file) throws Exception {
		if (!file.exists()) {
			return null;
		}

		return CheckSumUtil.crc32(file);
	}

	/**
	 * @param args
	 */
	public static void main(String args) {
		try {
			System.out.println("sssssssssss");
			new FileManager();

			List returnList = FileManager.getFiles("D:/TEMP/FROMFILE/", ".XML");

			System.out.println(returnList.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
