/*
 * Shows the usemap attribute of an IMG element as one string field, written back through a plain
 * attribute command, and keeps that field disabled after every refresh.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;

public class ImageOthersPage extends HTMLPage {

  private StringPair mapPair;
  
  public ImageOthersPage() {
    super(ResourceHandler.getString("_UI_IOP_0")); //$NON-NLS-1$
  }
  
  protected void create() {
    String[] nodenames = new String[] { "IMG" }; //$NON-NLS-1$
    mapPair = new StringPair(this, nodenames, "usemap", getPageContainer(), ResourceHandler.getString("_UI_IOP_1")); //$NON-NLS-1$
    addPairComponent(mapPair);
  }
  
  public void dispose() {
    super.dispose();
    
    com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(mapPair);
    mapPair = null;
  }
  
  public void fireValueChange(AVData source) {
    launchCommand(new HTMLSimpleAttributeCommand(source, getNodeListPicker(source)));
  }
  
	/**
	 * Calls the base refresh first, then disables the usemap control on each update.
	 */
	public void updateControl() {
  	super.updateControl();

	// pairs
	mapPair.getPart().setEnabled(false);
	}

}
