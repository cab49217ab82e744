/*
 * Provides a shared Random, a shuffled 1..n sequence, and degree-based sin and cos read from
 * 360-entry tables filled once in the static block, one entry per whole degree.
 */
package com.torratia.commons;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class Utils {
	    
		public static final Random rand = new Random();
		
		public static final double[] precomputedSin = new double[360];
		public static final double[] precomputedCos = new double[360];
		static {
			for (int i = 0; i < precomputedSin.length;i++) {
				precomputedSin[i] = Math.sin( ((double)i) / 180.0 * Math.PI );
				precomputedCos[i] = Math.cos( ((double)i) / 180.0 * Math.PI );
			}
		}
	    /**
	     * Returns 1 to num in random order, e.g. num 3 may give [2, 3, 1]; num 0 or less gives an
	     * empty list.
	     */
	    public static List<Integer> generateDistinctRandomNumbers(final int num) {
			final List<Integer> options = new ArrayList<Integer>();
			for (int i = 0; i < num; i++) {
				options.add(i+1);
			}
			Collections.shuffle(options);
			return options;
		}
	    
		public static double sin(int angleInDegrees) {
			// Angles from -1 to -1024 add 1080, three full turns, so the index is non-negative:
			// -90 gives 990 % 360 = 270 and sin(270°) = -1 = sin(-90°); lower angles are computed
			// directly.
			if (angleInDegrees >= 0) {
				return precomputedSin[angleInDegrees%360];
			} else if (angleInDegrees < 0 && angleInDegrees >=-1024) {
				// shift by a multiple of 360 so the table index stays equivalent
				return precomputedSin[(angleInDegrees+1080) %360];
			} else {
				return Math.sin( ((double)angleInDegrees) / 180.0 * Math.PI );		
			}
		}
		public static double cos(int angleInDegrees) {
			if (angleInDegrees >= 0) {
				return precomputedCos[angleInDegrees%360];
			} else if (angleInDegrees < 0 && angleInDegrees >=-1024) {
				// shift by a multiple of 360 so the table index stays equivalent
				return precomputedCos[(angleInDegrees+1080) %360];
			} else {
				return Math.cos( ((double)angleInDegrees) / 180.0 * Math.PI );		
			}
		}
}
