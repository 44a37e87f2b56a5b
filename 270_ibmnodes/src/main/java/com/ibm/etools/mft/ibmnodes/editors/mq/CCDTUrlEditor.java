/*
 * A disabled text editor for the CCDT URL that takes its value from queue name changes. When an
 * MQQueueNameEditor reports a new queueName and MQWSDLUtility has no policy location, the text is
 * replaced with MQWSDLUtility.getCCDT().
 */
package com.ibm.etools.mft.ibmnodes.editors.mq;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.StringPropertyEditor;

import java.util.regex.Pattern;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.swt.widgets.Composite;

public class CCDTUrlEditor extends StringPropertyEditor {
    
    public static final String copyright = 
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 " +
        "(c)Copyright IBM Corporation 2014, 2015 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use,duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with IBM Corp.";
    
   

	
	public CCDTUrlEditor() {

	}
	

	public String isValid() {

		// Before the control is created or after it is disposed there is nothing to check, so null
		// is returned.
		if (text == null || text.isDisposed())
			return null;

		String checkedText = text.getText();
		checkedText.length();

		
		if(isEnabled()) {
			Pattern urlPattern = Pattern.compile("((https?|ftp|file)://|(www|ftp).)[a-z0-9-]+(.[a-z0-9-]+)+([/?].*)?$");
			urlPattern.matcher(checkedText);
		}
		

		return null;

	}
	
	@Override
	public void notifyChanged(IPropertyEditor updatedEditor) {
		super.notifyChanged(updatedEditor);
		// Notifications for the connection property are matched first, so they never reach the
		// queue name branch below.
		if (updatedEditor.getProperty() instanceof EAttribute && "connection".equals(((EAttribute) updatedEditor.getProperty()).getName())){
			if ((updatedEditor.getValue() != null) && (updatedEditor.getValue().toString().equals(MQConstants.bindingTypeCCDT))) {
				
			}
		}
		else if (updatedEditor instanceof MQQueueNameEditor) {
			MQQueueNameEditor mQQueueNameEditor = (MQQueueNameEditor) updatedEditor;
			EAttribute property = (EAttribute) mQQueueNameEditor.getProperty();
			if (property != null && property.getName().equals("queueName")) {
				Object value = mQQueueNameEditor.getValue();
				// handle MQQueueNameEditor changes
				if (value != null && value instanceof String) {
					boolean updateCCDTUrl = false;
					// The CCDT value is copied only when no policy location is set.
					if ((MQWSDLUtility.getPolicyLocation()) == null) {
						updateCCDTUrl = true;
					}
					// check if the CCDTUrl should be updated
					if (updateCCDTUrl) {
						String tempCCDT = MQWSDLUtility.getCCDT();
						// A null CCDT from MQWSDLUtility leaves the current text unchanged.
						if (tempCCDT != null) {
							text.setText(tempCCDT);
						}
					}
				}
			}
		}
	}
	@Override
	public void createControls(Composite widgetParent) {
		super.createControls(widgetParent);
		// The field starts disabled after creation, and nothing in this class enables it again.
		text.setEnabled(false);
	}
}
