/*
 * Attribute-view page for a jsp:useBean element and its jsp:setProperty children. One table pair
 * covers the property and value attributes, and every edit it reports is written back through a
 * simple attribute command aimed at the nodes picked for that data.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.JSPUseBeanSetPropertyPair;

public class JSPUseBeanSetPropertyPage extends HTMLPage {

  private JSPUseBeanSetPropertyPair tablePair;
  
public JSPUseBeanSetPropertyPage() {
  super(ResourceHandler.getString("_UI_JSPUBSP_0")); //$NON-NLS-1$
}

protected void create() {
	    String[] tagName = new String[]{"jsp:useBean", "jsp:setProperty"}; //$NON-NLS-1$ //$NON-NLS-2$
	    String[] attrName = new String[]{"property", "value"}; //$NON-NLS-1$ //$NON-NLS-2$
    tablePair = new JSPUseBeanSetPropertyPair(this, tagName, attrName, getPageContainer());
    addPairComponent(tablePair);
}

public void dispose() {
	super.dispose();
	// The superclass is disposed first, then the pair, and the field is nulled so the page holds
	// no reference to it.
	com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(tablePair);
	tablePair = null;
}

public void fireValueChange(AVData data) {
	launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
}
}
