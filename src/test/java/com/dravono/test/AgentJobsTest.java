/*
 * Integration tests that start AgentServer on a daemon thread, wait until it answers, then drive
 * the client programs and CFAPI5J against it. They check files on disk and the outcome recorded on
 * the command objects. The agent runs in this JVM and serves its working directory, so relative
 * names such as target_file resolve to the same place for both sides. All tests share one agent
 * and the same fixture files, so deleted targets and written zips persist between tests.
 */
package com.dravono.test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import agent.AgentServer;

import com.dravono.api.CFAPI5J;
import com.dravono.api.CFC;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The client programs' jobs against the stand-in agent, started here on 35400 in the working
 * directory.
 */
public class AgentJobsTest {

	/**
	 * The test expects api26 to copy this folder's only file, Only.java, to the temp BB.ZIP.
	 */
	private static final String SRC_DIR = "C:\\eclise_Engine\\W_BR\\BRMiner_engine4.5\\00SrcDravoNo";
	/**
	 * Keep the trailing separator, because file names are appended directly to it.
	 */
	private static final String DOWNLOADS = "C:\\cfagent\\client_test_download\\";

	@BeforeClass
	public static void startAgent() throws Exception {
		write("C:\\DB2/a.txt", "hello");
		write("C:\\DB2/sub/b.txt", "deep");
		write(SRC_DIR + "/Only.java", "class Only {}");
		// Old outputs are deleted first so that a leftover from an earlier run cannot make the zip
		// or copy assertions pass.
		new File("C:\\TEMP\\BB.ZIP").delete();
		new File(DOWNLOADS + "CC.ZIP").delete();
		new File(DOWNLOADS + "BB.ZIP").delete();

		Thread agent = new Thread() {
			public void run() {
				try {
					AgentServer.main(new String[] { "35400" });
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		// The accept loop never returns, so the thread must be a daemon or it would keep the JVM
		// alive after the tests.
		agent.setDaemon(true);
		agent.start();

		// Polls with an empty-command ping up to 100 times, 100 ms apart, which is about ten
		// seconds; any exception, such as a refused connection, means the agent is not listening
		// yet.
		for (int i = 0; i < 100; i++) {
			try {
				new CFAPI5J("127.0.0.1", 35400, "").MBRS_Run();
				return;
			} catch (Exception notYet) {
				Thread.sleep(100);
			}
		}
		fail("the agent did not start");
	}

	private static void write(String name, String content) throws Exception {
		File file = new File(name);
		// getAbsoluteFile comes first because a bare relative name has a null parent.
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), content.getBytes());
	}

	/**
	 * The TreeMap keys entries by name so the comparison ignores archive order; entry contents are
	 * decoded with the platform charset.
	 */
	private static Map readZip(String name) throws Exception {
		Map entries = new TreeMap();
		ZipInputStream zip = new ZipInputStream(new FileInputStream(name));
		ZipEntry entry;
		while ((entry = zip.getNextEntry()) != null) {
			ByteArrayOutputStream content = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int n;
			while ((n = zip.read(buffer)) > -1) {
				content.write(buffer, 0, n);
			}
			entries.put(entry.getName(), content.toString());
		}
		zip.close();
		return entries;
	}

	/**
	 * The assertions rely on CFTest001.call recording success and the messages on the command
	 * object it is given.
	 */
	private static CFC call(int command) {
		CFC cmd = new CFC();
		cmd.setCommand(command);
		CFTest001.call(cmd);
		return cmd;
	}

	@Test
	public void pingSetsTheAgentsAnswerOnTheCommand() {
		CFC cmd = call(3);

		assertTrue(cmd.getErrorMessage(), cmd.isSuccess());
		// The check requires the agent's address and port to follow the answer text.
		assertTrue(cmd.getMessage(), cmd.getMessage().endsWith(" 127.0.0.1/35400"));
	}

	@Test
	public void deleteRemovesTargetFileThenFailsWithTheAgentsMessage() throws Exception {
		// Command 28 acts on target_file in the agent's working directory, which is this JVM's, so
		// the File check below sees the same file.
		write("target_file", "t");

		assertTrue(call(28).isSuccess());
		assertFalse(new File("target_file").exists());

		// The file is already gone, so the agent's failure text comes back with the address suffix
		// added.
		CFC again = call(28);
		assertFalse(again.isSuccess());
		assertEquals("No such file: target_file 127.0.0.1/35400", again.getErrorMessage());
	}

	@Test
	public void api26FetchesTheFoldersFirstEntry() throws Exception {
		CFTest001.api26();

		assertArrayEquals(Files.readAllBytes(new File(SRC_DIR + "/Only.java").toPath()),
				Files.readAllBytes(new File("C:\\TEMP\\BB.ZIP").toPath()));
	}

	@Test
	public void folderDownloadsAsZip() throws Exception {
		// Both programs must produce the same archive; folder entries end in '/' and have empty
		// content.
		CFTest0022.main(new String[0]);
		CFTest001.api100(1, " ");

		Map expected = new TreeMap();
		expected.put("a.txt", "hello");
		expected.put("sub/", "");
		expected.put("sub/b.txt", "deep");
		assertEquals(expected, readZip(DOWNLOADS + "CC.ZIP"));
		assertEquals(expected, readZip(DOWNLOADS + "BB.ZIP"));
	}

	@Test
	public void unknownCommandThrowsTheAgentsMessage() {
		// The no-argument constructor reads brex.primary and brex.port, so this call depends on
		// their defaults matching the agent started above.
		CFAPI5J ca = new CFAPI5J();
		ca.Initialize("99");
		try {
			ca.MBRS_Run();
			fail();
		} catch (Exception e) {
			// The error reply's string becomes the exception message unchanged.
			assertEquals("Unknown command: 99", e.getMessage());
		}
	}
}
