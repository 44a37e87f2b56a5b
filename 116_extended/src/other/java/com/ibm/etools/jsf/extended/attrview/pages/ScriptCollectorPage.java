/*
 * Attribute page for the extended scriptCollector tag that edits nothing: create shows only a
 * no-attributes message, and fireValueChange ignores every change.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.extended.ResourceHandler;

import org.eclipse.swt.widgets.Composite;

public class ScriptCollectorPage extends JsfPage {
  
	/**
	 * Constructor for ScriptCollectorPage.
	 */
	public ScriptCollectorPage() {
		super("");
		// The tag name is the extended prefix followed by scriptCollector.
		tagName = new StringBuffer().append(EXTENDED_PREFIX).append("scriptCollector").toString();
	}

	/*-- member data --*/
  
  Composite container = null;

	protected void create() {
		// Only the message label goes into this container, and no pairs are created or registered.
		container = createPageContainer(2);
		// Label
		JsfWidgetUtil.createLabel(getWidgetFactory(), container, ResourceHandler.getString("AttributePage.NoAttributes"));  //$NON-NLS-1$
	}


	// No editable attributes, so there is nothing to apply.
	public void fireValueChange(AVData data) {
	}

}
