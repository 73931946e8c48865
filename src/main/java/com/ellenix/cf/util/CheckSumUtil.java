package com.ellenix.cf.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

/**
 * Computes checksums of files and byte arrays.
 */
public class CheckSumUtil {
	public static final String RCS_ID = "$Id: $";

	/**
	 * Gets the checksum of a file by type: "1" MD5, "2" SHA-256, "3" CRC32.
	 * 
	 * @param file
	 * @param type
	 * @return MD5 and SHA-256 in upper-case hex, CRC32 as Long.toHexString of its value
	 * @throws Exception
	 */
	public static String getCheckSum(File file, String type) throws Exception {
		// The type is compared as a string, so a null type is refused like any unknown one.
		if ("1".equals(type)) {
			return digest(new FileInputStream(file), "MD5");
		} else if ("2".equals(type)) {
			return digest(new FileInputStream(file), "SHA-256");
		} else if ("3".equals(type)) {
			return crc32(file);
		}

		throw new Exception("Unknown checksum type : " + type);
	}

	/**
	 * Gets the MD5 checksum of a file.
	 */
	public static String getCheckSum(File file) throws Exception {
		return getCheckSum(file, "1");
	}

	/**
	 * Gets the MD5 checksum of a byte array.
	 */
	public static String getCheckSum(byte[] source) throws Exception {
		return digest(new ByteArrayInputStream(source), "MD5");
	}

	/**
	 * Gets the CRC32 value of a byte array.
	 */
	public static String crc32(byte[] source) throws Exception {
		return crc32(new ByteArrayInputStream(source));
	}

	/**
	 * Gets the CRC32 value of a file.
	 */
	public static String crc32(File file) throws Exception {
		return crc32(new FileInputStream(file));
	}

	private static String digest(InputStream in, String algorithm) throws Exception {
		DigestInputStream din = new DigestInputStream(in, MessageDigest.getInstance(algorithm));
		// Reading through the DigestInputStream feeds the digest; the bytes themselves are
		// discarded.
		readAll(din);

		byte[] digest = din.getMessageDigest().digest();
		StringBuffer hex = new StringBuffer();
		for (int i = 0; i < digest.length; i++) {
			// OR-ing 0x100 forces three hex digits, so substring(1) keeps a leading zero: byte
			// 0x0A gives "10a", then "0a".
			hex.append(Integer.toHexString((digest[i] & 0xFF) | 0x100).substring(1));
		}
		return hex.toString().toUpperCase();
	}

	private static String crc32(InputStream in) throws IOException {
		CheckedInputStream cin = new CheckedInputStream(in, new CRC32());
		readAll(cin);

		// Long.toHexString drops leading zeros and is lower case, so a CRC32 of 0x0000ABCD gives
		// "abcd".
		return Long.toHexString(cin.getChecksum().getValue());
	}

	private static void readAll(InputStream in) throws IOException {
		byte[] buffer = new byte[8192];
		try {
			while (in.read(buffer) > -1) {
			}
		} finally {
			// The stream is closed even when a read fails.
			in.close();
		}
	}
}
