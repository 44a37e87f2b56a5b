/*
 * Edits a string property presented as one radio-button option in the "messagingType" group, with
 * promotion handled by a decorator. It passes the superclass no observed property or value and
 * marks itself as the default selection. createControls gives the text widget built by the
 * superclass to the decorator, and all promotion queries and updates are forwarded to that one
 * decorator.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.xproperties.DynamicReadOnlyRadioButtonWithStringPropertyEditor;
import com.ibm.etools.mft.flow.xproperties.IPromotablePropertyEditor;
import com.ibm.etools.mft.flow.xproperties.PromotablePropertyDecorator;

import org.eclipse.swt.widgets.Composite;

public class SourceQueuePropertyEditor
	extends DynamicReadOnlyRadioButtonWithStringPropertyEditor
	implements IPromotablePropertyEditor {
		static final public String copyright =
		"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 "+
		"(c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. "+
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP" +
		" Schedule Contract with Example Corp."; 
	  
	private static final String SELECTION_GROUP_NAME = "messagingType";
		  	
	protected PromotablePropertyDecorator promotableDecorator = null;

	public SourceQueuePropertyEditor() {
		super(SELECTION_GROUP_NAME, null, null, true);
		// Marks this option as selected by default within the group; this is done before the
		// decorator is created.
		setDefaultSelected(true);
		promotableDecorator = new PromotablePropertyDecorator(this);
	}
	
	/* (non-Javadoc)
		 * @see com.ibm.etools.mft.api.IPropertyEditor#createControls(org.eclipse.swt.widgets.Composite)
		 */
	public void createControls(Composite parent) {
		super.createControls(parent);
		promotableDecorator.hookCreateControl(parent, text);
	}

	public boolean isPromoted() {
		return promotableDecorator.hookIsPromoted();
	}

	public void notifyObservingProperyChanged(IPropertyEditor editor) {
		promotableDecorator.hookNotifyObservingProperyChanged(editor);
	}

	public void setIsPromoted(boolean promoted) {
		promotableDecorator.hookSetIsPromoted(promoted);
	}
}
