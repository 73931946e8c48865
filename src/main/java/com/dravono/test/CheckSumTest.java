/*
 * Test that loads a zip file through viewFile, then prints three checksums from CheckSumUtil,
 * chosen by the selectors "1", "2" and "3" and labelled MD5, 256 and CRC. viewFile memory-maps the
 * whole file read-only and copies it in 2 MiB chunks into a byte array sized from File.length().
 * It re-creates OutOfMemoryError and IOException with the file name added and the original trace
 * kept. convertToHex turns digest bytes into upper-case hex text.
 */
package com.dravono.test;

import com.ellenix.cf.rt.file.FileManager;
import com.ellenix.cf.util.CheckSumUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

import jspeed.base.log.LogService;

public class CheckSumTest {
	
	public static void main(String args[]) {
		 try {
			 
			 // The returned bytes are discarded; if the read throws, the catch below skips all
			 // checksum output.
			 viewFile("C:/dravono/temp/AA.zip");
			 
			 File file = new File("C:/dravono/temp/AA.zip");
			 
			 System.out.println("MD5:"+CheckSumUtil.getCheckSum(file, "1"));
			 System.out.println("256:"+CheckSumUtil.getCheckSum(file, "2"));
			 	// Only the CRC value is upper-cased; the other two are printed as returned.
			 	System.out.println("CRC:"+CheckSumUtil.getCheckSum(file, "3").toUpperCase());

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * Each byte is masked with 0xFF to drop sign extension, then padded to two digits: -1 gives
	 * "ff" and 10 gives "a", which becomes "0a".
	 */
	private static String convertToHex(byte[] messageDigest) {
		StringBuffer hexString = new StringBuffer();
		for (int i = 0; i < messageDigest.length; i++) {			
			String hexCode = Integer.toHexString(0xFF & messageDigest[i]);
			 
			if( hexCode.length()>1 ){
				hexString.append( hexCode  );
			}else{
				hexString.append( "0" + hexCode  );
			}
		}
		return hexString.toString().toUpperCase();
	}
	
	 
	public static byte[] viewFile(String fileName) throws Exception {

		FileInputStream fis = null;
		byte[]  buffer = null;
		FileChannel ch = null;
		MappedByteBuffer mb = null;
		
		int pointBuffer = 0 ;
		
		try {   
			
			// 2097152 = 2 × 1024 × 1024, the chunk size for each copy from the mapped buffer.
			int SIZE = 2097152 ;//2M
		 	
			File fi = new File(fileName);
			
			// File.length() must match the mapped channel size, or pointBuffer runs past the
			// array.
			buffer = new byte[(int)fi.length()] ;
			
			fis = new FileInputStream(fileName);
			ch = fis.getChannel();
			
			mb = ch.map(FileChannel.MapMode.READ_ONLY, 0L, ch.size());
			
			byte[] barray = new byte[SIZE];
			int nGet;
			while (mb.hasRemaining()) {
				// A 5 MiB file copies as 2 MiB, 2 MiB, then 1 MiB, leaving pointBuffer at 5242880.
				nGet = Math.min(mb.remaining(), SIZE);
				mb.get(barray, 0, nGet); 
				for (int i=0; i<nGet ; i++ ) {
					
				   buffer[pointBuffer++] = barray[i] ;
				}
			}  
		
			return buffer ; 
		}catch(OutOfMemoryError oe){												
			// The file name is appended right after the original message with no separator.
			String errMsg = oe.getMessage() + "FILE_NAME : "+ fileName; 	
			Error e = new OutOfMemoryError(errMsg);
			e.setStackTrace(oe.getStackTrace());
			throw e;
		}catch(IOException ie){												
			String errMsg = ie.getMessage() + "FILE_NAME : "+ fileName; 	
			IOException e = new IOException(errMsg);
			e.setStackTrace(ie.getStackTrace());
			throw e;
		}catch (Exception e) {             							  	
			// Any other exception is rethrown unchanged.
			throw e;
		} finally {

			// The channel is closed before the stream, and a close failure is logged with
			// FileManager as its source and then rethrown.
			try {
				if (ch != null) ch.close();								
			} catch (Exception ee) {		 
	        	LogService.getInstance().getLogger().println(1, FileManager.class,   ee.getMessage() , ee);					
				throw ee;
			}
				
			try {
				if (fis != null) fis.close();			 	 				
			} catch (Exception ee) {				
	        	LogService.getInstance().getLogger().println(1, FileManager.class,  ee.getMessage() , ee);
				throw ee;
			}
		}  
	}
}
