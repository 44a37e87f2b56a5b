package com.ibm.etools.webedit.imagetool.internal.image;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

/**
 * One frame of a (possibly animated) image: its pixels, where it sits on the image's screen, how
 * long it shows and how it is disposed of (written: in no part; the members the filter ops call).
 */
public class RasterImage {
	private final BufferedImage image;
	private final Point2D position;
	private final int delayTime;
	private final int disposalMethod;
	private final boolean gray;

	public RasterImage(BufferedImage image, Point2D position, int delayTime, int disposalMethod, boolean gray) {
		this.image = image;
		this.position = position != null ? position : new Point2D.Double();
		this.delayTime = delayTime;
		this.disposalMethod = disposalMethod;
		this.gray = gray;
	}

	public BufferedImage getBufferedImage() {
		return image;
	}

	public int getOffsetX() {
		return (int) Math.round(position.getX());
	}

	public int getOffsetY() {
		return (int) Math.round(position.getY());
	}

	/** The frame's area on the screen: its offset and its size. */
	public Rectangle2D getImageRect() {
		return new Rectangle2D.Double(position.getX(), position.getY(), image.getWidth(), image.getHeight());
	}

	public int getDelayTime() {
		return delayTime;
	}

	public int getDisposalMethod() {
		return disposalMethod;
	}

	public boolean isGray() {
		return gray;
	}
}
