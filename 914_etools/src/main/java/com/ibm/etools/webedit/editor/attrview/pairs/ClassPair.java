/*
 * Binds a class attribute of the listed tags to a ClassPart editor, with ClassData holding the
 * value; the constructor calls createContents() only after the inherited fields are set by super.
 */
package com.ibm.etools.webedit.editor.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.ClassData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.attrview.parts.ClassPart;

import org.eclipse.swt.widgets.Composite;

public class ClassPair extends HTMLStylePair {
	public ClassPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		createContents();
	}

	protected void create() {
		data = new ClassData(page, tagNames, attrName);
		part = new ClassPart(data, parent, title);
	}
}
