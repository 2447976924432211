package raldatra.components.utils;

import java.awt.Color;

public class GraphicRenderingUtils {

	/**
	 * @return the colour half way between base and shift, so shift still shows over base
	 */
	public static Color colorShift(Color base, Color shift) {
		// Each channel is averaged and rounded down, and alpha is dropped: (255, 0, 0) with (0, 0,
		// 255) gives opaque (127, 0, 127).
		return new Color((base.getRed() + shift.getRed()) / 2,
				(base.getGreen() + shift.getGreen()) / 2,
				(base.getBlue() + shift.getBlue()) / 2);
	}
}
