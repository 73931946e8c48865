package com.ellenix.cf.rt.file;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;

/**
 * Releases memory-mapped buffers at once instead of waiting for garbage collection.
 */
public class DeallocationHelper {
	public static final String RCS_ID = "$Id: $";

	/**
	 * Unmaps the buffer through the JDK's cleaner (sun.misc.Unsafe.invokeCleaner, found by
	 * reflection).
	 * 
	 * @param buffer
	 * @throws Exception
	 */
	public static void deallocate(MappedByteBuffer buffer) throws Exception {
		Class unsafeClass = Class.forName("sun.misc.Unsafe");
		Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
		theUnsafe.setAccessible(true);

		// sun.misc.Unsafe has invokeCleaner only from Java 9; older JDKs throw
		// NoSuchMethodException here.
		Method invokeCleaner = unsafeClass.getMethod("invokeCleaner", new Class[] { ByteBuffer.class });
		// The buffer must not be touched after it is unmapped.
		invokeCleaner.invoke(theUnsafe.get(null), new Object[] { buffer });
	}
}
