/*
 * Attribute-view page for the composite insertChildren tag, which has no editable attributes: it
 * shows only a notice label, ignores value changes and reports its own help id.
 */
package com.ibm.etools.jsf.facelet.internal.attrview.pages.composite;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.facelet.internal.nls.Messages;

import org.eclipse.swt.widgets.Composite;

/**
 * Attribute page for composite:insertChildren
 * 
 *
 */
public class InsertChildrenPage extends JsfPage {
	
	public InsertChildrenPage(){
		super(""); //$NON-NLS-1$
		tagName = COMPOSITE_PREFIX + "insertChildren"; //$NON-NLS-1$
	} 
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.jsf.attrview.pages.JsfPage#create()
	 */
	protected void create() {
		// A two-column container that holds only the "no attributes" message.
		Composite container= createPageContainer(2);
		JsfWidgetUtil.createLabel(getWidgetFactory(), container, Messages.NoAttributesToDisplay);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.attrview.sdk.AVPage#fireValueChange(com.ibm.etools.attrview.sdk.AVData)
	 */
	public void fireValueChange(AVData data) {
	}
	public String getHelpId() {
		return "insertChildren"; //$NON-NLS-1$
	}
}
