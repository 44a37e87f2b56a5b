/*
 * Edits several attributes of the given tags together as parameters, with AppletParamData as the
 * model and ParameterEditorPart as the editor.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.AppletParamData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.ParameterEditorPart;

import org.eclipse.swt.widgets.Composite;

public	class	AppletParamEditorPair	extends	HTMLStylePair{

public	AppletParamEditorPair(AVPage page, String tagNames[],	String attrNames[],	Composite parent)	{
	// Passes an array of attribute names and a null title, and create() hands no title to
	// ParameterEditorPart.
	super(page,	tagNames,	attrNames,	parent,	null);
	createContents();
}
protected	void	create()	{
	data = new	AppletParamData(page,tagNames,attrNames);
	part = new ParameterEditorPart(data,parent);
}
}
