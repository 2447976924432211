/*
 * Static helpers that load an image from a classpath resource and restyle a Swing label's font by
 * deriving a new font from its current one.
 */
package raldatra.components.utils;

import raldatra.components.headerrenderer.JHeaderSorterIcons;

import java.awt.Font;
import java.awt.Image;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JLabel;

public class ComponentsUtils {

	public static Image createImage(String imagePath) {
		Image result = null;
		URL imageURL = null;
		String imgLocation = null;

		if (imagePath != null) {
			imgLocation = imagePath;
			// Class.getResource resolves a path without a leading slash relative to the package of
			// JHeaderSorterIcons.
			imageURL = JHeaderSorterIcons.class.getResource(imgLocation);

			if (imageURL != null) {
				try {
					result = ImageIO.read(imageURL);

				} catch (IOException ex) {
					System.err.println("IO error");
				}
			} else {
				System.err.println("File: " + imagePath + " not found !");
			}
		}

		// Stays null when the path is null, the resource is missing, or reading fails.
		return result;
	}

	public static void setLabelBold(JLabel label) {
		Font oldFont = label.getFont();
		if (oldFont != null) {
			label.setFont(oldFont.deriveFont(Font.BOLD));
		}
	}

	public static void setLabelPlain(JLabel label) {
		Font oldFont = label.getFont();
		if (oldFont != null) {
			label.setFont(oldFont.deriveFont(Font.PLAIN));
		}
	}

	public static void increaseLabelFont(JLabel label, int offset) {
		Font oldFont = label.getFont();
		if (oldFont != null) {
			// The summed size becomes the float argument, so size 12 with offset 2 gives 14, and a
			// negative offset shrinks the font.
			label.setFont(oldFont.deriveFont(oldFont.getStyle(),
					oldFont.getSize() + offset));
		}
	}

}
