/*
 * Builds a one-field attribute page that edits the attribute named "attribute" on tpl:insert
 * elements. Every change is sent as an HTMLSimpleAttributeCommand over nodes picked by a
 * TemplateNodeListPicker.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.TemplateStringPair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.TemplateNodeListPicker;

import org.eclipse.swt.widgets.Composite;

public class TemplateGetPage extends HTMLPage {
	private AVContainer nameContainer;
	private TemplateStringPair namePair;
public TemplateGetPage() {
	super(ResourceHandler.getString("_UI_TGP_0")); //$NON-NLS-1$
}
protected void create() {
	// This page reads the same tpl:insert tag as TemplateInsertPage but edits a different
	// attribute on it.
	String[] tagNames = new String[] {"tpl:insert"}; //$NON-NLS-1$

	// The container is given an empty title, so the pair's label is the only text that names the
	// field.
	nameContainer = new AVContainer(this, getPageContainer(), "", true); //$NON-NLS-1$
	Composite composite = createComposite(nameContainer.getContainer(), 2, true);
	namePair = new TemplateStringPair(this, tagNames, "attribute", composite, ResourceHandler.getString("_UI_TGP_1")); //$NON-NLS-2$ //$NON-NLS-1$
	addPairComponent(namePair);
}
public void dispose() {
	super.dispose();
	AVPage.dispose(nameContainer); nameContainer = null;
	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(namePair); namePair = null;
}
/**
 * The page has only the one pair, so every change is turned into a plain attribute command with no
 * branching.
 */
public void fireValueChange(AVData data) {
	launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
}
public NodeListPicker getNodeListPicker(String[] tagNames) {
	return new TemplateNodeListPicker(tagNames);
}
}
