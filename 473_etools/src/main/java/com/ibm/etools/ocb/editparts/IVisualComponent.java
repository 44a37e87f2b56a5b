/*
 * Visual component that joins both notifier contracts and answers queries for its current bounds
 * and size in draw2d geometry types.
 */
package com.ibm.etools.ocb.editparts;

import com.ibm.etools.draw2d.geometry.Dimension;
import com.ibm.etools.draw2d.geometry.Rectangle;

public interface IVisualComponent extends IVisualComponentNotifier, IImageNotifier {

public static final String
copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$


public Rectangle getBounds();

public Dimension getSize();

}
