/*
 * A message type editor that, after the superclass has handled a notification, copies
 * MQWSDLUtility's message type into its text. This happens when an MQQueueNameEditor reports a
 * queueName and MQWSDLUtility's message domain is DFDL.
 */
package com.ibm.etools.mft.ibmnodes.editors.mq;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.MRMessageTypePropertyEditorV8;

import org.eclipse.emf.ecore.EAttribute;

public class MQMessageTypeEditor extends MRMessageTypePropertyEditorV8  {
	
	public void notifyChanged(IPropertyEditor updatedEditor) {
		super.notifyChanged(updatedEditor);
		
		if (updatedEditor instanceof MQQueueNameEditor) {
			MQQueueNameEditor mQQueueNameEditor = (MQQueueNameEditor) updatedEditor;
			EAttribute property = (EAttribute) mQQueueNameEditor.getProperty();
			if (property != null && property.getName().equals("queueName")) {
				Object value = mQQueueNameEditor.getValue();
				// handle MQQueueNameEditor changes
				if (value != null && value instanceof String && text != null && !text.isDisposed()) {
					String domain = MQWSDLUtility.getInstance().getMessageDomain();
					// The domain must be non-null here because equals is called on it. Any domain
					// other than "DFDL" leaves the text untouched.
					if(domain.equals("DFDL")){
						String type = MQWSDLUtility.getInstance().getMessageType();
						// Passing null resets the text colour to the default before the type is
						// shown.
						text.setForeground(null);
						text.setText(type);
					}
				}
			}
		}

	}
}
