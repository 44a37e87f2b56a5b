package com.ibm.etools.ocb.editparts;

/**
 * A notifier adds or removes listeners to a visual component.
 */
public interface IVisualComponentNotifier {
public final static String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

/**
 * Registers a listener for resize, move, show, hide and refresh events of the component.
 */
public void addComponentListener(IVisualComponentListener listener);
public void removeComponentListener(IVisualComponentListener listener);
}
