package com.ibm.etools.ocb.editparts;

import java.util.EventListener;

/**
 * A component listener is notified when a visual component
 * is resized, moved, shown, hidden or refreshed.
 */
public interface IVisualComponentListener extends EventListener {
public final static String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

/**
 * Width and height are the new size of the component after a resize.
 */
public void componentResized(int width,int height);
/**
 * Left and top are the new position of the component after a move.
 */
public void componentMoved(int left,int top);
public void componentShown();
public void componentHidden();
public void componentRefreshed();
}
