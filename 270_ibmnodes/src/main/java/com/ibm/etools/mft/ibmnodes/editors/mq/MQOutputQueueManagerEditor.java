/*
 * A text editor for the reply-to queue manager name that is enabled or disabled by the boolean
 * request property. A notification from a BooleanPropertyEditor for request, received while this
 * editor edits replyToQMgr, updates the enabled field, and createControls applies that field when
 * the control is built.
 */
package com.ibm.etools.mft.ibmnodes.editors.mq;

import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.BooleanPropertyEditor;
import com.ibm.etools.mft.flow.properties.StringPropertyEditor;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.swt.widgets.Composite;

public class MQOutputQueueManagerEditor extends StringPropertyEditor {

	
	/**
	 * Holds the last enablement from the request property, so a value received before
	 * createControls is still applied when the control is created.
	 */
	protected boolean enabled = true; 
	
	public void createControls(Composite widgetParent) {
		super.createControls(widgetParent);
				
		text.setToolTipText(getResourceString ("Property.queueManagerName.tooltip")); //$NON-NLS-1$
		setEnabled(enabled);
	}
	
	
	public void notifyChanged(IPropertyEditor updatedEditor) {
		if (updatedEditor instanceof BooleanPropertyEditor) {
			BooleanPropertyEditor booleanPropertyEditor = (BooleanPropertyEditor) updatedEditor;
			EAttribute property = (EAttribute) booleanPropertyEditor.getProperty();
			if (property != null && property.getName().equals("request")) {
				EAttribute outputProperty = (EAttribute) getProperty();
				if (outputProperty != null && outputProperty.getName().equals("replyToQMgr") ) {
					Object value = booleanPropertyEditor.getValue();
					// Acts only when the request attribute is an EBoolean. Boolean.TRUE enables
					// the field, and any other non-null value disables it.
					if (value != null && property.getEType() == MOF.ecorePackage.getEBoolean()) {
						enabled = value.equals(Boolean.TRUE) ? true : false;
						setEnabled(enabled);
					}
				}
			}
		}
	}
}
