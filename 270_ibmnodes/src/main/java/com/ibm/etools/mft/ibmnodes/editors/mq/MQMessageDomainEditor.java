/*
 * A message domain editor that follows queue name changes. When an MQQueueNameEditor reports a
 * queueName, the combo exists and MQWSDLUtility's update-domain flag is set, the flag is cleared.
 * If the queue is among MQWSDLUtility's known queue names, the combo then selects the domain
 * MQWSDLUtility reports.
 */
package com.ibm.etools.mft.ibmnodes.editors.mq;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.MRMessageDomainPropertyEditor;

import org.eclipse.emf.ecore.EAttribute;

public class MQMessageDomainEditor extends MRMessageDomainPropertyEditor {
	
	public void notifyChanged(IPropertyEditor updatedEditor) {
		if (updatedEditor instanceof MQQueueNameEditor) {
			MQQueueNameEditor mQQueueNameEditor = (MQQueueNameEditor) updatedEditor;

			EAttribute property = (EAttribute) mQQueueNameEditor.getProperty();
			if (property != null && property.getName().equals("queueName")) {
				Object value = mQQueueNameEditor.getValue();

				// handle MQQueueNameEditor changes
				MQWSDLUtility.getInstance();
				if (value != null && value instanceof String && combo != null
						&& !combo.isDisposed() && MQWSDLUtility.updateDomain()) {
					// the domain update is consumed once
					MQWSDLUtility.setUpdateDomain(false);

					String updatedQueue = (String) value;
					Object[] allQueueNames = MQWSDLUtility.getInstance().getAllQueueNames();
					boolean remote = false;

					// A linear search, using String.equals against each element of the known queue
					// names.
					for (int i = 0; i < allQueueNames.length; i++) {
						if (updatedQueue.equals(allQueueNames[i])) {
							remote = true;
							break;
						}
					}

					if (remote) {
						String sDomain = MQWSDLUtility.getInstance().getMessageDomain();
						// A null or empty domain leaves the current selection, although the update
						// flag has already been cleared.
						if (sDomain == null || sDomain.equals("")) {
							return;
						}

						setSelectedItem(sDomain);
					}
				}
			}
		}
	}
	
	private void setSelectedItem(String domainName) {
		String[] itemsArray = getParsersWithDescriptions();
		
		for (int i = 0; i < itemsArray.length; i++) {
			String item = itemsArray[i];
			// Each item has the form "name: description", and the trimmed text before the first
			// colon is compared, e.g. "DFDL : description" gives "DFDL". If no item matches, the
			// selection is unchanged.
			int index = item.indexOf(":");
			String dName = item.substring(0,index).trim();
			if (dName.equals(domainName)) {
				prepareTextBoxForTyping();
				combo.select(i);
				return;
			}
		}
	}


}
