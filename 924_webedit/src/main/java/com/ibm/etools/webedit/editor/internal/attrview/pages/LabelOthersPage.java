/*
 * Attribute-view page for LABEL elements with two pairs, one for accesskey and one for tabindex,
 * whose widths are aligned. Any change from either pair is applied by a simple attribute command
 * on the picked nodes.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.pairs.AccessKeysPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.TabPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;

public class LabelOthersPage extends HTMLPage {

  private AccessKeysPair typePair = null;
  private TabPair tabindexPair = null;
  
public LabelOthersPage() {
  super(ResourceHandler.getString("_UI_LOP_0")); //$NON-NLS-1$
}

protected void create() {
    String[] tagName = new String[]{"LABEL"}; //$NON-NLS-1$
    typePair = new AccessKeysPair(this, tagName, "accesskey", getPageContainer(), ResourceHandler.getString("_UI_LOP_1")); //$NON-NLS-1$ //$NON-NLS-2$
    tabindexPair = new TabPair(this, tagName, "tabindex", getPageContainer(), ResourceHandler.getString("_UI_LOP_2"));  //$NON-NLS-1$ //$NON-NLS-2$
	addPairComponent(typePair);
	addPairComponent(tabindexPair);
	alignWidth(new HTMLPair[]{typePair, tabindexPair});
}

public void dispose() {
	super.dispose();
	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(typePair);
	typePair = null;
	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(tabindexPair);
	tabindexPair = null;
}

public void fireValueChange(AVData data) {
	launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
}

/**
 * On each refresh the superclass updates first and the tab-index control is disabled afterwards,
 * so it stays disabled after every refresh whatever that update set.
 */
public void updateControl() {
	super.updateControl();
	tabindexPair.getPart().setEnabled(false);
}
}
