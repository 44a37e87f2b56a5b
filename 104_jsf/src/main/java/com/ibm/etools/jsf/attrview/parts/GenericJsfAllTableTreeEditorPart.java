package com.ibm.etools.jsf.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.pages.JsfAllPage;

import org.eclipse.swt.widgets.Composite;

/**
 * Table tree part of the generic JSF all-attributes page (written for the build: only the constructor
 * GenericJsfAllPair calls). It is the JSF all-attributes part; the help text, the value checks and the
 * value lists of its rows come from the page it is given (GenericJsfAllPage answers them from the tag's
 * library definition).
 */
public class GenericJsfAllTableTreeEditorPart extends JsfAllTableTreeEditorPart {

	public GenericJsfAllTableTreeEditorPart(JsfAllPage page, AVData data, Composite parent) {
		super(page, data, parent);
	}
}
