/*
 * Attribute-view page for a LABEL element's for attribute, shown as an editable combo; each value
 * change is written by a simple attribute command on the nodes picked for that data.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.EditableComboPair;

public class LabelPage extends HTMLPage {

  private EditableComboPair forPair;
  
public LabelPage() {
  super(ResourceHandler.getString("_UI_LP_0")); //$NON-NLS-1$
}

protected void create() {
	    String[] tagName = new String[]{"LABEL"}; //$NON-NLS-1$
    forPair = new EditableComboPair(this, tagName, "for", getPageContainer(), ResourceHandler.getString("_UI_LP_1")); //$NON-NLS-1$ //$NON-NLS-2$
	addPairComponent(forPair);
}

public void dispose() {
	super.dispose();
	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(forPair);
	forPair = null;
}

public void fireValueChange(AVData data) {
	launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
}
}
