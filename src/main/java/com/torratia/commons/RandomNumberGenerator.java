/*
 * Hands out one shared Random-backed generator; a range of 0 yields 0 instead of reaching nextInt,
 * which rejects it.
 */
package com.torratia.commons;

import java.util.Random;

public class RandomNumberGenerator {

	public static final Random rand = new Random();

	private static RandomNumberGenerator instance = new RandomNumberGenerator();

	public int getRandomNumber(final int range) {
		return range ==0 ? 0 : rand.nextInt(range);
	}

	public static RandomNumberGenerator getSharedInstance() {
		return instance;
	}

}
