/*
 * A browse part that asks the document's bean utility for a class and puts the chosen name into
 * the part's text.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.utils.DocumentUtil;

import org.eclipse.swt.widgets.Composite;

/**
 * BeanClassPart
 */
public class BeanClassPart extends com.ibm.etools.webedit.editor.attrview.parts.FileBrowsePart {

	/** 
	 * BeanClassPart
	 */
	public BeanClassPart(AVData data, Composite parent, String label) {
		super(data, parent, label);
	}
	

	/**
	 * browse
	 */
	protected void browse() {
		DocumentUtil docUtil = getDocumentUtil();
		// With no document utility there is nothing to browse against, so the button does nothing.
		if(docUtil == null) return;
		
		String selectedClass = docUtil.getBeanUtil().selectClass(getParent().getShell(), false);
		// A null result, such as from a cancelled selection, leaves the current value untouched.
		if(selectedClass != null) {
			setString(selectedClass);
			setModified(true);
			fireValueChange();
		}
	}
}
