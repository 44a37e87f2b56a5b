/*
 * Builds a StyleTagData model from the AVPage alone and shows it in an AVDropdownListPart whose
 * label is a ResourceHandler string.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.data.StyleTagData;

import org.eclipse.swt.widgets.Composite;

public class StyleTagPair extends HTMLPair {
	/**
	 * Like StylePropertyPair, assigns data and then part directly here, because HTMLPair is used
	 * without the create() hook.
	 */
	public StyleTagPair(AVPage v, Composite parent) {
		data = new StyleTagData(v);

		part = new AVDropdownListPart(data, parent, ResourceHandler._UI_StyleTagPair_0);
	}
}
