package raldatra.components.utils;

import java.math.BigDecimal;
import java.util.Random;

/**
 * Random sample data.
 */
public class RandomDataGenerator {
	private static final Random random = new Random();

	/** @return a number from 0 to n - 1 */
	public static int getRandomInt(int n) {
		// n must be positive, otherwise nextInt throws IllegalArgumentException.
		return random.nextInt(n);
	}

	/** @return length random upper case letters */
	public static String getRandomString(int length) {
		StringBuffer stringBuffer = new StringBuffer();
		for (int i = 0; i < length; i++) {
			// 'A' plus 0 to 25 covers A to Z.
			stringBuffer.append((char) ('A' + random.nextInt(26)));
		}
		return stringBuffer.toString();
	}

	/** @return a number from -10000 to 10000 with 4 decimals */
	public static BigDecimal getRandomBigDecimal() {
		// The unscaled value runs from -100000000 to 100000000, and scale 4 turns that into
		// -10000.0000 to 10000.0000.
		return BigDecimal.valueOf(random.nextInt(200000001) - 100000000, 4);
	}
}
