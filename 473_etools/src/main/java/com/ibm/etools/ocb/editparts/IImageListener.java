/*
 * Listener that receives the new SWT ImageData whenever the image it watches changes.
 */
package com.ibm.etools.ocb.editparts;

import java.util.EventListener;

import org.eclipse.swt.graphics.ImageData;

public interface IImageListener extends EventListener {

public static final String
copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$


public void imageChanged(ImageData newImage);

}
