/*
 * Error type that passes 2 and the given cause to its base type, and shows a binder error overlay
 * icon as its image.
 */
package com.ibm.etools.jve.internal.jfc.sdo;

import com.ibm.etools.jve.internal.jfc.core.JFCPlugin;

import org.eclipse.swt.graphics.Image;
import org.eclipse.ve.internal.cde.core.CDEPlugin;
import org.eclipse.ve.internal.cde.core.IErrorHolder;

public class BinderErrorType extends IErrorHolder.ErrorType {
		
	public BinderErrorType(IErrorHolder.ErrorType cause){
		super(2, cause);		
	}
	
	public Image getImage() {
		return getBinderErrorImage();
	}
	
	private static Image fBinderErrorImage;
	
	/**
	 * Loads the icon from the JFC plugin on the first call, then returns the cached static copy.
	 */
	public static Image getBinderErrorImage(){	
		if (fBinderErrorImage==null)
			fBinderErrorImage = CDEPlugin.getImageFromPlugin(JFCPlugin.getPlugin(),"icons/full/clcl16/bind_error_overlay.gif");  //$NON-NLS-1$
		return fBinderErrorImage;		
	}
	
}
