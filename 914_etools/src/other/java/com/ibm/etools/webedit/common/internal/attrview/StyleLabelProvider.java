/*
 * Label provider for style cues: it returns a fixed duplicate-properties message as text. While
 * the optional enabler reports the label as disabled, both text and image are null, and null text
 * is what turns a cue off in StyleFieldController.
 */
package com.ibm.etools.webedit.common.internal.attrview;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class StyleLabelProvider extends LabelProvider {
	private StyleLabelEnabler enabler;

	private Image image;

	public StyleLabelProvider() {
		super();
	}
	
	public StyleLabelProvider(StyleLabelEnabler e) {
		this();
		enabler = e;
	}
	
	public void dispose() {
		super.dispose();
		if (image != null) {
			image.dispose();
			image = null;
		}
	}
	
	public Image getImage(Object element) {
		if ((enabler != null) && !enabler.isLabelEnabled()) return null;
		if (image == null) {
		}
		return image;
	}
	
	public String getText(Object element) {
		if ((enabler != null) && !enabler.isLabelEnabled()) return null;
		return ResourceHandler._UI_DuplicateProperties;
	}	
}
