/*
 * Base for IVisualComponent implementations that keeps two lazily created listener lists, one for
 * component events and one for image changes. Each protected fire method sends its event to every
 * listener in that list, in order of registration. Subclasses supply bounds, size and the image
 * refresh and invalidation, and call the fire methods when their state changes. Adding and
 * removing listeners is synchronized on this object; firing is not.
 */
package com.ibm.etools.ocb.editparts;

import com.ibm.etools.draw2d.geometry.Dimension;
import com.ibm.etools.draw2d.geometry.Rectangle;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.swt.graphics.ImageData;

public abstract class AbstractVisualComponent implements IVisualComponent {

	public static final String copyright = "(c) Copyright IBM Corporation 2001.";
	/**
	 * Stays null until the first add and is never set back to null, which is why every fire method
	 * checks for null before enumerating.
	 */
	protected Vector fComponentListeners = null;
	protected Vector fImageListeners = null;

	/**
	 * Duplicates are not rejected, so a listener added twice gets each event twice, and one remove
	 * call takes out only the first of the two entries.
	 */
	public synchronized void addComponentListener(IVisualComponentListener cl) {
		if (fComponentListeners == null)
			fComponentListeners = new Vector();
		fComponentListeners.addElement(cl);
	}

	public synchronized void addImageListener(IImageListener cl) {
		if (fImageListeners == null)
			fImageListeners = new Vector();
		fImageListeners.addElement(cl);
	}

	protected void fireComponentHidden() {
		if (fComponentListeners == null)
			return;
		Enumeration e = fComponentListeners.elements();
		while (e.hasMoreElements()) {
			IVisualComponentListener cl = (IVisualComponentListener) e.nextElement();
			cl.componentHidden();
		}
	}

	protected void fireComponentMoved(int x, int y) {
		if (fComponentListeners == null)
			return;
		Enumeration e = fComponentListeners.elements();
		while (e.hasMoreElements()) {
			IVisualComponentListener cl = (IVisualComponentListener) e.nextElement();
			cl.componentMoved(x, y);
		}
	}

	protected void fireComponentRefreshed() {
		if (fComponentListeners == null)
			return;
		Enumeration e = fComponentListeners.elements();
		while (e.hasMoreElements()) {
			IVisualComponentListener cl = (IVisualComponentListener) e.nextElement();
			cl.componentRefreshed();
		}
	}

	/**
	 * The two ints are handed to componentResized unchanged; their meaning is set by the subclass
	 * that fires the event.
	 */
	protected void fireComponentResized(int x, int y) {
		if (fComponentListeners == null)
			return;
		Enumeration e = fComponentListeners.elements();
		while (e.hasMoreElements()) {
			IVisualComponentListener cl = (IVisualComponentListener) e.nextElement();
			cl.componentResized(x, y);
		}
	}

	protected void fireComponentShown() {
		if (fComponentListeners == null)
			return;
		Enumeration e = fComponentListeners.elements();
		while (e.hasMoreElements()) {
			IVisualComponentListener cl = (IVisualComponentListener) e.nextElement();
			cl.componentShown();
		}
	}

	protected void fireImageChanged(ImageData imageData) {
		if (fImageListeners == null)
			return;
		Enumeration e = fImageListeners.elements();
		while (e.hasMoreElements()) {
			IImageListener cl = (IImageListener) e.nextElement();
			cl.imageChanged(imageData);
		}
	}

	public abstract Rectangle getBounds();

	public abstract Dimension getSize();

	/**
	 * False both before any image listener is added and after all of them have been removed,
	 * because the list is kept once created.
	 */
	public boolean hasImageListeners() {
		return fImageListeners != null && !fImageListeners.isEmpty();
	}

	public abstract void invalidateImage();

	/**
	 * Does nothing if no listener was ever added; removing a listener that is not registered
	 * leaves the list unchanged.
	 */
	public synchronized void removeComponentListener(IVisualComponentListener cl) {
		if (fComponentListeners != null)
			fComponentListeners.removeElement(cl);
	}

	public synchronized void removeImageListener(IImageListener cl) {
		if (fImageListeners != null)
			fImageListeners.removeElement(cl);
	}

	public abstract void refreshImage();

}
