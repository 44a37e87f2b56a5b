/*
 * Enables a subscription-id field only while the observed "topic" editor is selected and was not
 * seen as promoted. Notifications go to the base class and then to a decorator built with this
 * editor and the name "topic". The observer callback feeds updateWidget, which records the topic
 * editor's state and updates the widget when it exists. Otherwise, createControls applies the
 * recorded flags later.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.StringPropertyEditor;
import com.ibm.etools.mft.flow.xproperties.IPropertyObserver;
import com.ibm.etools.mft.flow.xproperties.PropertyObserverDecorator;

import org.eclipse.swt.widgets.Composite;

public class SubscriptionIdPropertyEditor
	extends StringPropertyEditor
	implements IPropertyObserver {
		static final public String copyright =
		"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 "+
		"(c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. "+
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP" +
		" Schedule Contract with Example Corp."; 
		  
	private static final String OBSERVING_PROPERTY_NAME = "topic";
	
	private PropertyObserverDecorator observePropertyEditor = null;
	
	/**
	 * Set only while no live widget exists and never reset, so once true the field is disabled at
	 * every later createControls.
	 */
	private boolean observingPropertyEditorPromoted = false;
	
	private boolean observingPropertyEditorSelected = false;
	
	public SubscriptionIdPropertyEditor() {
		super();
		observePropertyEditor = new PropertyObserverDecorator(this, OBSERVING_PROPERTY_NAME);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.api.IPropertyEditor#notifyChanged(com.ibm.etools.mft.api.IPropertyEditor)
	 */
	public void notifyChanged(IPropertyEditor editor) {
		super.notifyChanged(editor);
		observePropertyEditor.hookNotifyChanged(editor);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.flow.xproperties.IPropertyObserver#notifyObservingProperyChanged(com.ibm.etools.mft.api.IPropertyEditor)
	 */
	public void notifyObservingProperyChanged(IPropertyEditor editor) {
		updateWidget(editor);
	}

	private void updateWidget(IPropertyEditor editor) {
		if (editor == null) {						
			return;
		} else {
			// The observed editor is cast to SubscriptionTopicPropertyEditor, and its selection is
			// recorded in every case so that createControls can use it.
			observingPropertyEditorSelected = ((SubscriptionTopicPropertyEditor) editor).isSelected();
			if (text == null || text.isDisposed()) {
				if (((SubscriptionTopicPropertyEditor) editor).isPromoted())
					observingPropertyEditorPromoted = true;
			} else {
				// With a live widget only the selection matters; promotion is not consulted on
				// this path.
				if (observingPropertyEditorSelected) {
					text.setEnabled(true);
				} else {
					text.setEnabled(false);
				}
			}						
		}	
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.flow.properties.StringPropertyEditor#createControls(org.eclipse.swt.widgets.Composite)
	 */
	public void createControls(Composite parent) {
		super.createControls(parent);
		// Example: topic selected and never seen promoted gives an enabled field; topic
		// unselected, or promoted before the widget existed, gives a disabled field.
		if (observingPropertyEditorPromoted || !observingPropertyEditorSelected) {
			text.setEnabled(false);
		} else {
			text.setEnabled(true);
		}
	}
}
