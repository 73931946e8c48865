/*
 * Checks that MTConvt reverses the byte order of ints and longs, negative values included.
 */
package com.dravono.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MTConvtTest {

	@Test
	public void reordersBytesOfPositiveAndNegativeValues() {
		assertEquals(0x04030201, MTConvt.ReorderBytesInt(0x01020304));
		// Reversing -2 (0xFFFFFFFE) moves its low 0xFE byte to the top.
		assertEquals(0xFEFFFFFF, MTConvt.ReorderBytesInt(-2));
		assertEquals(0x0807060504030201L, MTConvt.ReorderBytesLong(0x0102030405060708L));
		assertEquals(0xFEFFFFFFFFFFFFFFL, MTConvt.ReorderBytesLong(-2L));
	}
}
