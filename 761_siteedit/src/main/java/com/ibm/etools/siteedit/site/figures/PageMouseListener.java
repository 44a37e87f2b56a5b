/*
 * Implements the mouse listener with empty bodies, so every double click, press and release given
 * to it is ignored.
 */
package com.ibm.etools.siteedit.site.figures;

import com.ibm.etools.draw2d.MouseEvent;
import com.ibm.etools.draw2d.MouseListener;

public class PageMouseListener implements MouseListener
{
	/**
	 * @see MouseListener#mouseDoubleClicked(MouseEvent)
	 */
	public void mouseDoubleClicked(MouseEvent me) {
	}

	/**
	 * @see MouseListener#mousePressed(MouseEvent)
	 */
	public void mousePressed(MouseEvent me) {
	}

	/**
	 * @see MouseListener#mouseReleased(MouseEvent)
	 */
	public void mouseReleased(MouseEvent me) {
	}


}
