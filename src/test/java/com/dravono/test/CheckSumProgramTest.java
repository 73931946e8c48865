/*
 * Runs the CheckSumTest program on a three-byte file with System.out captured, and checks that
 * CheckSumUtil refuses a type it does not know.
 */
package com.dravono.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ellenix.cf.util.CheckSumUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

public class CheckSumProgramTest {

	@Test
	public void mainPrintsMd5Sha256AndCrc32OfAA() throws Exception {
		File file = new File("C:/dravono/temp/AA.zip");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), "abc".getBytes());

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// System.out is restored in the finally block so that a failing main cannot leave later
		// tests printing into the buffer.
		System.setOut(new PrintStream(printed, true));
		try {
			CheckSumTest.main(new String[0]);
		} finally {
			System.setOut(out);
		}

		// Carriage returns are stripped so the expected text holds whatever line separator println
		// uses.
		assertEquals("MD5:900150983CD24FB0D6963F7D28E17F72\n"
				+ "256:BA7816BF8F01CFEA414140DE5DAE2223B00361A396177A9CB410FF61F20015AD\n"
				+ "CRC:352441C2\n", printed.toString().replace("\r", ""));
	}

	@Test
	public void anotherChecksumTypeIsRefused() throws Exception {
		try {
			// Type "4" matches no branch, so the exception is thrown before any file is opened;
			// the file need not exist.
			CheckSumUtil.getCheckSum(new File("C:/dravono/temp/AA.zip"), "4");
			fail();
		} catch (Exception e) {
			assertEquals("Unknown checksum type : 4", e.getMessage());
		}
	}
}
