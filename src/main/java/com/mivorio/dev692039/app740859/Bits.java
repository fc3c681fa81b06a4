package com.mivorio.dev692039.app740859;

/**
 * Some methods to deal with bitfield-flags.
 */

public final class Bits {
	/**
	 * Determine if the flag 0x8 is set in a bit-field
	 *
	 * @param flag  The bit-field to test
	 * @return <tt>true</tt> if the bit is set
	 */
	public static boolean isFlagSet(int flag) {
		// 0x8 is bit 3. For example, isFlagSet(12) is true because 12 = 8 + 4, and isFlagSet(7) is
		// false.
		return (flag & 0x8) != 0;
	}

}
