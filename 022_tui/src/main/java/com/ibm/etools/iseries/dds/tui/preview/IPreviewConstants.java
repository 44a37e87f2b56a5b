/*
 * Defines the 16-bit attribute words used by the screen preview. The low byte holds color bits,
 * picked out with COLOR_MASK, and the high byte holds display and field-type flags, picked out
 * with ATTRIBUTE_MASK, so one short carries both when they are joined by OR. NO_COLOR_MAP lists 64
 * such ready-made combinations.
 */
package com.ibm.etools.iseries.dds.tui.preview;

/**
 * Constants used by the screen preview
 */
public interface IPreviewConstants {

  static final String copyright =
	  "(c) Copyright Sample Vendor 2005, 2009."; //$NON-NLS-1$

  // color attributes
  static final short DEFAULT      = 0x0000;
  /**
   * Each color is a single bit in the low byte, so it is read back with value & COLOR_MASK;
   * DEFAULT sets no bit at all.
   */
  static final short BLACK        = 0x0001;
  static final short WHITE        = 0x0080;
  static final short RED          = 0x0002;
  static final short BLUE         = 0x0004;
  static final short GREEN        = 0x0008;
  static final short YELLOW       = 0x0010;
  static final short PINK         = 0x0020;
  static final short TURQUOISE    = 0x0040;
  static final short BROWN        = 0x0080;
  /**
   * Keeps only the color byte, e.g. (REVERSE_IMAGE | GREEN) = 0x0208, and 0x0208 & 0x00FF gives
   * 0x0008, which is GREEN.
   */
  static final short COLOR_MASK   = 0x00FF;

  // display attributes
  static final short NORMAL         = 0x0000;
  /**
   * Display flags use bits 8 to 12 and combine freely with each other and with colors, e.g.
   * UNDERLINE | HIGH_INTENSITY = 0x0900.
   */
  static final short HIGH_INTENSITY = 0x0100;
  static final short REVERSE_IMAGE  = 0x0200;
  static final short COLUMN_SEPARATOR = 0x0400;
  static final short UNDERLINE      = 0x0800;
  static final short BLINKING       = 0x1000;
  
  // type attributes
  static final short NON_DISPLAY    = 0x2000; // never displayed
  static final short POSITION_CURSOR = 0x4000;  
  /**
   * The cast is needed because 0x8000 exceeds Short.MAX_VALUE (32767), so the stored value is
   * -32768, and widening it to int gives a negative number unless it is masked with 0xFFFF.
   */
  static final short INPUT_FIELD    = (short) 0x8000;   
  
  /**
   * It is cast for the same reason and holds -256 as a short; value & ATTRIBUTE_MASK keeps the
   * display and type flags and drops the color byte.
   */
  static final short ATTRIBUTE_MASK = (short) 0xff00;
  
  /**
   * Holds 64 precomputed attribute words. The first 32 mix colors with display flags, some of them
   * OR-ing two color bits such as WHITE | TURQUOISE. The last 32 are all NON_DISPLAY, in groups of
   * four that alternate without and with COLUMN_SEPARATOR.
   */
  static final short[] NO_COLOR_MAP = {
	                      GREEN,
	                      WHITE,
	                      REVERSE_IMAGE | GREEN,
	                      REVERSE_IMAGE | WHITE,
	                      COLUMN_SEPARATOR | WHITE | TURQUOISE,
	                      COLUMN_SEPARATOR | YELLOW,
	                      REVERSE_IMAGE | TURQUOISE,
	                      REVERSE_IMAGE | YELLOW,
	                      UNDERLINE | GREEN,
	                      UNDERLINE | WHITE,
	                      UNDERLINE | REVERSE_IMAGE | GREEN,
	                      NON_DISPLAY,
	                      UNDERLINE | COLUMN_SEPARATOR | TURQUOISE,
	                      UNDERLINE | COLUMN_SEPARATOR | YELLOW,
	                      UNDERLINE | COLUMN_SEPARATOR | REVERSE_IMAGE | TURQUOISE,
	                      NON_DISPLAY | COLUMN_SEPARATOR,
	                      RED,
	                      BLINKING | RED,
	                      REVERSE_IMAGE | RED,
	                      BLINKING | REVERSE_IMAGE | RED,
	                      PINK,
	                      BLUE,
	                      REVERSE_IMAGE | PINK,
	                      REVERSE_IMAGE | BLUE,
	                      UNDERLINE | RED,
	                      UNDERLINE | BLINKING | RED,
	                      REVERSE_IMAGE | RED,
	                      NON_DISPLAY,
	                      UNDERLINE | PINK,
	                      UNDERLINE | BLUE,
	                      UNDERLINE | REVERSE_IMAGE | PINK,
	                      NON_DISPLAY | COLUMN_SEPARATOR,
	                      NON_DISPLAY, NON_DISPLAY, NON_DISPLAY, NON_DISPLAY,
	                      NON_DISPLAY | COLUMN_SEPARATOR, NON_DISPLAY | COLUMN_SEPARATOR,
	                      NON_DISPLAY | COLUMN_SEPARATOR, NON_DISPLAY | COLUMN_SEPARATOR,
	                      NON_DISPLAY, NON_DISPLAY, NON_DISPLAY, NON_DISPLAY,
	                      NON_DISPLAY | COLUMN_SEPARATOR, NON_DISPLAY | COLUMN_SEPARATOR,
	                      NON_DISPLAY | COLUMN_SEPARATOR, NON_DISPLAY | COLUMN_SEPARATOR,
	                      NON_DISPLAY, NON_DISPLAY, NON_DISPLAY, NON_DISPLAY,
	                      NON_DISPLAY | COLUMN_SEPARATOR, NON_DISPLAY | COLUMN_SEPARATOR,
	                      NON_DISPLAY | COLUMN_SEPARATOR, NON_DISPLAY | COLUMN_SEPARATOR,
	                      NON_DISPLAY, NON_DISPLAY, NON_DISPLAY, NON_DISPLAY,
	                      NON_DISPLAY | COLUMN_SEPARATOR, NON_DISPLAY | COLUMN_SEPARATOR,
	                      NON_DISPLAY | COLUMN_SEPARATOR, NON_DISPLAY | COLUMN_SEPARATOR
	};

}
