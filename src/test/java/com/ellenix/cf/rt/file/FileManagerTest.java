/*
 * Unit tests of FileManager's static operations, each against a fresh TemporaryFolder. They cover
 * listing and filtering, reading with offsets, creating, copying, renaming, deleting, conversion
 * between Unix text and the IBM form, incremental reads and pattern matching. They pin down the
 * exact formats FileManager returns (size text, extension, row count, error message), so any
 * change to one of these shows up here.
 */
package com.ellenix.cf.rt.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileManagerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Creates parent folders, so a name may include subfolders; returns the platform path in the
	 * form FileManager receives it.
	 */
	private String write(String name, byte[] content) throws Exception {
		File file = new File(tmp.getRoot(), name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content);
		return file.getPath();
	}

	@Test
	public void viewDirListsFoldersFirstThenFilesByNameWithSizeText() throws Exception {
		// Sizes sit around the unit boundary: 1024 bytes shows as "1024 B", 1025 bytes as "1 KB",
		// and an empty file gives empty size text.
		write("c.bin", new byte[1025]);
		write("b.txt", new byte[0]);
		write("a.txt", new byte[1024]);
		// This folder is created last and sorts last by name, yet it is listed first, because
		// folders come before files.
		new File(tmp.getRoot(), "zdir").mkdir();

		List list = FileManager.viewDir(tmp.getRoot().getPath());

		String[] names = new String[list.size()];
		for (int i = 0; i < names.length; i++) {
			FileModel model = (FileModel) list.get(i);
			names[i] = model.getFilename() + "|" + model.getRelPath() + "|" + model.getType()
					+ (model.getIsDirectory() ? "" : "|" + model.getSize());
		}
		assertArrayEquals(new String[] { "zdir|zdir|DIR", "a.txt|a.txt|File|1024 B", "b.txt|b.txt|File|",
				"c.bin|c.bin|File|1 KB" }, names);
		// A trailing slash on the root must not change the relative path.
		assertEquals("zdir", ((FileModel) FileManager.viewDir(tmp.getRoot().getPath() + "/").get(0)).getRelPath());
	}

	@Test
	public void getDirectorysSkipsExcludedFoldersAndWhatIsBelowThem() throws Exception {
		new File(tmp.getRoot(), "keep/inner").mkdirs();
		new File(tmp.getRoot(), "skip/inner").mkdirs();
		write("keep/file.txt", "x".getBytes());
		String root = tmp.getRoot().getPath();

		// "sk*" drops skip together with skip/inner below it. The root itself comes first, and
		// subfolders are joined to the root with '/'.
		List dirs = FileManager.getDirectorys(root, new ArrayList(), null, "sk*");

		assertEquals(Arrays.asList(new String[] { root, root + "/keep", root + "/keep/inner" }), dirs);
		// inner does not match the include filter, so only the start folder is returned.
		assertEquals(Arrays.asList(new String[] { root + "/keep" }),
				FileManager.getDirectorys(root + "/keep", new ArrayList(), "<ke+p>", null));
	}

	@Test
	public void getFilesTakesTheExtensionIgnoringCaseAndLoadsTheContent() throws Exception {
		// The upper-case extension on disk still matches the lower-case ".xml" request, and c.txt
		// is left out.
		write("a.XML", "<a/>".getBytes());
		write("c.txt", "c".getBytes());

		List files = FileManager.getFiles(tmp.getRoot().getPath(), ".xml");

		assertEquals(1, files.size());
		FileModel model = (FileModel) files.get(0);
		assertEquals("XML", model.getExt());
		assertEquals("<a/>", new String(model.getFileSource()));

		write("x.d/Makefile", "all:".getBytes());
		// With a null extension every file is taken, and a name with no dot gets ext "1" even
		// inside a folder whose name has one.
		assertEquals("1", ((FileModel) FileManager.getFiles(tmp.getRoot().getPath() + "/x.d", null).get(0)).getExt());
	}

	@Test
	public void viewFileSkipsBytesAndNamesAMissingFile() throws Exception {
		String path = write("v.txt", "abcdef".getBytes());

		// An offset of 3 skips "abc".
		assertEquals("def", new String(FileManager.viewFile(path, 3)));
		assertEquals("abcdef", new String(FileManager.viewFile(path)));
		try {
			FileManager.viewFile(path + ".missing");
			fail();
		} catch (FileNotFoundException e) {
			// The message starts with a space and the FILE_NAME label, then the path.
			assertEquals(" FILE_NAME : " + path + ".missing", e.getMessage());
		}
	}

	@Test
	public void createFileWithDateThenCopyFile() throws Exception {
		String from = tmp.getRoot().getPath() + "/made/x.txt";
		String to = tmp.getRoot().getPath() + "/copy/sub/y.txt";

		// The modification time passed in is read back by isLastModified in the same 14-digit
		// form.
		assertTrue(FileManager.createFile("made".getBytes(), from, "20200102030405"));
		assertEquals("20200102030405", FileManager.isLastModified(from));

		// copy/sub does not exist beforehand, so copyFile must create the missing folders.
		assertTrue(FileManager.copyFile(from, to));
		assertEquals("made", new String(Files.readAllBytes(new File(to).toPath())));
	}

	@Test
	public void renameFileThenDeleteDir() throws Exception {
		String from = write("d/e/f.txt", "f".getBytes());
		String to = tmp.getRoot().getPath() + "/d/g.txt";

		// The rename moves f.txt up one level and leaves d/e empty; deleteDir must then remove d
		// with everything below it.
		assertTrue(FileManager.renameFile(from, to));
		assertTrue(new File(to).exists());
		assertTrue(FileManager.deleteDir(tmp.getRoot().getPath() + "/d"));
		assertFalse(FileManager.exists(tmp.getRoot().getPath() + "/d"));
	}

	@Test
	public void unix2IbmThenIbm2UnixOnKoreanText() throws Exception {
		byte[] ibm = FileManager.Unix2IBM("\ud55c\uae00 abc\r\nend\r\n".getBytes("UTF-8"));

		// The assertions require the last byte to be 21 and no byte 13, 10 or 61 to remain
		// anywhere.
		assertEquals(21, ibm[ibm.length - 1]);
		for (int i = 0; i < ibm.length; i++) {
			assertTrue(ibm[i] != 13 && ibm[i] != 10 && ibm[i] != 61);
		}

		String back = new String(FileManager.IBM2Unix(ibm), "UTF-8");
		// The round trip is not exact: a space is added before the text and CRLF comes back as LF.
		assertTrue(back, back.startsWith(" \ud55c\uae00 "));
		assertTrue(back, back.contains("abc\nend\n"));
		assertFalse(back.contains("\r"));
		// Empty input gives empty output in both directions.
		assertEquals(0, FileManager.Unix2IBM(new byte[0]).length);
		assertEquals(0, FileManager.IBM2Unix(new byte[0]).length);
	}

	@Test
	public void fetchFileGoesOnFromRowCount() throws Exception {
		// Mixed endings, CRLF then LF, for 7 bytes in all.
		String path = write("log.txt", "l1\r\nl2\n".getBytes());

		HashMap first = FileManager.fetchFile(path, 0);
		// CONTENT turns every line ending into CRLF, while ROW_COUNT is the byte offset reached
		// (7), not a line count.
		assertEquals("l1\r\nl2\r\n", first.get("CONTENT"));
		assertEquals("7", first.get("ROW_COUNT"));

		FileOutputStream out = new FileOutputStream(path, true);
		out.write("l3\n".getBytes());
		out.close();

		HashMap next = FileManager.fetchFile(path, Long.parseLong((String) first.get("ROW_COUNT")));
		// Starting at offset 7 returns only the 3 appended bytes.
		assertEquals("l3\r\n", next.get("CONTENT"));
		// Offset 10 is the end of the now 10-byte file, and it yields an empty map rather than
		// empty CONTENT.
		assertTrue(FileManager.fetchFile(path, 10).isEmpty());
	}

	@Test
	public void matchUsesIncludeAndIgnoreLists() {
		ArrayList include = new ArrayList(Arrays.asList(new String[] { "**/*.java" }));
		ArrayList ignore = new ArrayList(Arrays.asList(new String[] { "**/Test*.java" }));

		assertTrue(FileManager.match("src/a/foo.JAVA", include, ignore, false));
		assertFalse(FileManager.match("src/a/Foo.JAVA", include, ignore, true));
		assertFalse(FileManager.match("src/a/testFoo.java", include, ignore, false));
		assertFalse(FileManager.match("src/a/foo.txt", include, ignore, false));
		// An empty include list accepts any name that is not ignored.
		assertTrue(FileManager.match("src/a/foo.txt", new ArrayList(), ignore, false));
	}

	@Test
	public void getFileLineCountCountsEveryLineEnding() throws Exception {
		// A last line with no ending still counts: two endings plus the trailing line give 3.
		assertEquals(3, FileManager.getFileLineCount(write("lines.txt", "a\nb\r\nc".getBytes())));
	}

	@Test
	public void makeTemporaryCompleteFileWritesTheSource() throws Exception {
		FileModel model = new FileModel();
		// The filename is unrelated to the target path. Only the second argument decides where the
		// content is written, even into the tmp folder that does not exist yet, and that path is
		// returned.
		model.setFilename("/src/View.java");
		model.setFileSource("class View {}".getBytes());
		String temp = tmp.getRoot().getPath() + "/tmp/View.java";

		assertEquals(temp, FileManager.makeTemporaryCompleteFile(model, temp));
		assertEquals("class View {}", new String(FileManager.viewFile(temp)));
	}
}
