package raldatra.components.utils;

import java.math.BigDecimal;
import java.text.NumberFormat;

/**
 * Formats numbers as text in the default locale.
 */
public class NumberUtils {

	/** @return the value with exactly scale decimals, in the default locale */
	public static String formatBigDecimal(BigDecimal value, int scale) {
		return format(value, scale);
	}

	/** @return the value with exactly scale decimals, in the default locale */
	public static String formatDouble(Double value, int scale) {
		return format(value, scale);
	}

	/** @return the value without decimals, in the default locale */
	public static String formatInteger(Integer value) {
		return format(value, 0);
	}

	private static String format(Number value, int scale) {
		// A new format on every call, because a NumberFormat must not be shared between threads.
		NumberFormat numberFormat = NumberFormat.getNumberInstance();
		// Equal minimum and maximum pad or round to exactly scale decimals: 1.5 at scale 2 gives
		// "1.50", 2.345 at scale 0 gives "2".
		numberFormat.setMinimumFractionDigits(scale);
		numberFormat.setMaximumFractionDigits(scale);
		return numberFormat.format(value);
	}
}
