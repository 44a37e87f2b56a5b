/*
 * Supplies a cue's fixed text from a resource string plus an optional image. When the enabler
 * reports the label disabled, both getText and getImage return null, and the controller treats
 * null text as a disabled cue.
 */
package com.ibm.etools.webedit.common.internal.attrview;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class StyleLabelProvider extends LabelProvider { 
	private StyleLabelEnabler enabler; 
	private Image image;
	
	public StyleLabelProvider(){
		super();
	}
		 
	public StyleLabelProvider(StyleLabelEnabler labelEnabler){  
		this();
		this.enabler = labelEnabler;
	}

	/**
	 * Disposes the held image once and clears the reference.
	 */
	public void dispose() {
		super.dispose();
		if(image != null){
			image.dispose();
			image = null;
		}
	} 

	public Image getImage(Object element) {  
		if(enabler != null && !enabler.isLabelEnabled())
			return null;
		return image;
	}

	public String getText(Object element) { 
		if(enabler != null && !enabler.isLabelEnabled())
			return null;
		return ResourceHandler._UI_DuplicateProperties;
	}
}
