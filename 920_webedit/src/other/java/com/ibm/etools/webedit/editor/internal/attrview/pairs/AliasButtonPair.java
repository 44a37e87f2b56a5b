/*
 * Binds one attribute of the given tags to AliasButtonData and shows it as a push button.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.data.AliasButtonData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.PushButtonPart;

import org.eclipse.swt.widgets.Composite;

public class AliasButtonPair extends HTMLStylePair {
	public AliasButtonPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		createContents();
	}

	protected void create() {
		data = new AliasButtonData(page, tagNames, attrName);
		// The button caption is the fixed resource string ResourceHandler._UI_ABP_0 rather than a
		// caller-supplied value.
		part = new PushButtonPart(data, parent, title, ResourceHandler._UI_ABP_0);
	}
}
