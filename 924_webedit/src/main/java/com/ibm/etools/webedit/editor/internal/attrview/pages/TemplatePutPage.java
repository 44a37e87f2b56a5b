/*
 * Builds the attribute page for tpl:put elements, with one field for the name attribute placed
 * under a titled separated container, with no page title or field label. Changes are sent as
 * HTMLSimpleAttributeCommand, and each control update leaves the field disabled.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.TemplateStringPair;

import org.eclipse.swt.widgets.Composite;

public class TemplatePutPage extends HTMLPage {
	private AVSeparatedContainer tplPutContainer;
	private TemplateStringPair contentAreaNamePair;
public TemplatePutPage() {
	super("");
}
protected void create() {
	String[] tagNames = new String[] {"tpl:put"};

	tplPutContainer = new AVSeparatedContainer(this, getPageContainer(), ResourceHandler.getString("_UI_TPP_1"), true);
	Composite composite = createComposite(tplPutContainer.getContainer(), 2, true);
	
	contentAreaNamePair = new TemplateStringPair(this, tagNames, "name", composite, "");

	addPairComponent(contentAreaNamePair);
	
	alignWidth(new HTMLPair[]{(HTMLPair)contentAreaNamePair});
}
public void dispose() {
	super.dispose();
	AVPage.dispose(tplPutContainer);
	tplPutContainer = null; 
	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(contentAreaNamePair);
	contentAreaNamePair = null;
}
public void fireValueChange(AVData data) {
	launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
}
public void updateControl() {
	super.updateControl();
	// Because the field is disabled after super.updateControl, it ends up read-only after every
	// update, even if the parent update enables it.
	contentAreaNamePair.getPart().setEnabled(false);
}

}
