/*
 * Tests static helpers that load classpath images, restyle label fonts and format numbers. The
 * tests that change the error stream or the default locale restore them in a finally block so
 * later tests see the originals.
 */
package raldatra.components.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Font;
import java.awt.Image;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.util.Locale;

import javax.swing.JLabel;

import org.junit.Test;

public class UtilsTest {

  @Test
  public void createImageLoadsAResourceOrSaysItIsMissing() {
    Image image = ComponentsUtils.createImage("/raldatra/components/sidebar/arrow_left.png");
    assertEquals(16, image.getWidth(null));
    // The missing-file message goes to System.err, so the stream is captured here. The trimmed
    // output holds only that one message, so the null path prints nothing.
    PrintStream err = System.err;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setErr(new PrintStream(printed, true));
    try {
      assertNull(ComponentsUtils.createImage("missing.png"));
      assertNull(ComponentsUtils.createImage(null));
    } finally {
      System.setErr(err);
    }
    assertEquals("File: missing.png not found !", printed.toString().trim());
  }

  @Test
  public void labelHelpersChangeStyleAndSize() {
    JLabel label = new JLabel("x");
    label.setFont(new Font(Font.DIALOG, Font.PLAIN, 12));
    ComponentsUtils.setLabelBold(label);
    assertTrue(label.getFont().isBold());
    // A negative step shrinks the font from 12 to 10 and keeps the bold style set before.
    ComponentsUtils.increaseLabelFont(label, -2);
    assertEquals(10, label.getFont().getSize());
    assertTrue(label.getFont().isBold());
    ComponentsUtils.setLabelPlain(label);
    assertTrue(label.getFont().isPlain());
  }

  @Test
  public void numbersAreFormattedInTheDefaultLocaleWithTheScaleGiven() {
    Locale locale = Locale.getDefault();
    // Romanian formatting groups with a dot and uses a comma for decimals, so -1234.5678 at scale
    // 3 rounds to -1.234,568.
    Locale.setDefault(new Locale("ro", "RO"));
    try {
      assertEquals("-1.234,568", NumberUtils.formatBigDecimal(new BigDecimal("-1234.5678"), 3));
      assertEquals("2,50", NumberUtils.formatDouble(2.5, 2));
      assertEquals("1.234.567", NumberUtils.formatInteger(1234567));
    } finally {
      Locale.setDefault(locale);
    }
  }
}
