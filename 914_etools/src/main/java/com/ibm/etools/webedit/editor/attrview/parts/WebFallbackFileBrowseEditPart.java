/*
 * Variant of the web file browse part that keeps all selection and path logic from its superclass
 * and only replaces the title and message text of the file selection dialog.
 */
package com.ibm.etools.webedit.editor.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;

public class WebFallbackFileBrowseEditPart extends WebFileBrowseEditPart {
	/**
	 * @param data
	 * @param parent
	 * @param name
	 * @param fileType
	 * @param pathStyle
	 */
	public WebFallbackFileBrowseEditPart(AVData data, Composite parent, String name, int fileType, String pathStyle) {
		super(data, parent, name, fileType, pathStyle);
	}
	
	protected String getDialogTitle() {
		return ResourceHandler._UI_FALLBACK_DIALOG_TITLE;
	}
	
	protected String getDialogMessage() {
		return ResourceHandler._UI_FALLBACK_DIALOG_MESSAGE;
	}
}
