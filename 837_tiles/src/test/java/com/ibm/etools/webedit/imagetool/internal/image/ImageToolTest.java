/*
 * Checks ImageTool.blend on solid ARGB images: an opaque foreground placed at (1,1) on a 2x2
 * background changes only that pixel, and the alpha factor scales how much of the foreground
 * shows.
 */
package com.ibm.etools.webedit.imagetool.internal.image;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;

import org.junit.Test;

/** Blending a foreground image over a background (source over, clipped to the target area). */
public class ImageToolTest {
	private static final int RED = 0xffff0000, BLUE = 0xff0000ff;

	/**
	 * Each pixel is set in turn, so the image is one solid colour carrying the alpha of the given
	 * ARGB value.
	 */
	private static BufferedImage filled(int w, int h, int argb) {
		BufferedImage bi = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				bi.setRGB(x, y, argb);
		return bi;
	}

	@Test
	public void opaqueForegroundCoversOnlyItsOwnArea() {
		BufferedImage bg = ImageTool.blend(filled(2, 2, RED), 1, 1, 1, 1, filled(1, 1, BLUE), 0, 0, 1.0);
		assertEquals(BLUE, bg.getRGB(1, 1));
		assertEquals(RED, bg.getRGB(0, 0));
		assertEquals(RED, bg.getRGB(1, 0));
	}

	@Test
	public void alphaScalesTheForeground() {
		assertEquals(RED, ImageTool.blend(filled(1, 1, RED), 0, 0, 1, 1, filled(1, 1, BLUE), 0, 0, 0.0).getRGB(0, 0));
		// At alpha 0.5 the blend weight is 128 of 255, so red falls to 127 and blue rises to 128
		// while the pixel stays fully opaque.
		int half = ImageTool.blend(filled(1, 1, RED), 0, 0, 1, 1, filled(1, 1, BLUE), 0, 0, 0.5).getRGB(0, 0);
		assertEquals(0xff, half >>> 24);
		assertEquals(255 - 128, (half >> 16) & 0xff); // red 255 + (0 - 255) * 128 / 255
		assertEquals(128, half & 0xff);
	}
}
