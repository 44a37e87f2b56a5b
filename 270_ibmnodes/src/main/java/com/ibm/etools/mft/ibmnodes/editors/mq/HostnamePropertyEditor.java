package com.ibm.etools.mft.ibmnodes.editors.mq;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.StringNodePropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.policy.PolicyUtils;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.icu.util.StringTokenizer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Composite;

/**
 * String editor for one or more comma-separated host names, enabled only for a client binding.
 */
public class HostnamePropertyEditor extends StringNodePropertyEditor {
	
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
			+ "(c)Copyright IBM Corporation 2014, 2015 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp.";
	
	private Pattern commaSeperatedHostNamePattern;
	private boolean enabledBasedOnBindingType = false;
	
	private Pattern getOrCreateCommaSeperatedHostNamePattern(){
		if(commaSeperatedHostNamePattern == null){
			// Requires one or more non-empty entries separated by single commas; "a,,b", ",a" and
			// "a," fail the match.
			commaSeperatedHostNamePattern = Pattern.compile("([^,])+(,([^,])+)*");
		}
		
		return commaSeperatedHostNamePattern;
	}
	@Override
	public String isValid() {
		boolean validate = true;

		//if there is a policy in effect (e.g. global or associated with the node) then don't validate the name
		validate = PolicyUtils.useMQConnectionValues(node);
	
		if (validate) {
			if (text != null && !text.isDisposed()){
				if(text.isEnabled()){

					if ((text.getText() == null) || (text.getText().isEmpty())) {
						return IBMNodesResources.Error_HostnamePropertyEditor_required;
					}
					
					String connectionName = text.getText();
					
					// The 255 limit applies to the whole comma-separated string, not to each host.
					if (connectionName.length() > 255) {
						return IBMNodesResources.Error_HostnamePropertyEditor_exceeds255Chars;
					}
					
	
					Matcher matcher = getOrCreateCommaSeperatedHostNamePattern().matcher(connectionName);
					
					if (matcher.matches()) {
						// The tokens cannot be empty because the pattern above has already
						// matched, so charAt(0) in validateHostName is reached only with non-empty
						// text.
						StringTokenizer tokenizer = new StringTokenizer(connectionName, ",");
						String validationString = null;
						
						while(tokenizer.hasMoreTokens()){
							String hostName = tokenizer.nextToken();
		
							validationString = validateHostName(hostName);
							if(validationString != null){
								return validationString;
							}
						}
					}
					else{
						return IBMNodesResources.Error_HostnamePropertyEditor_doesNotMatchMultipleHostnameFormat;
					}
				}
			}
		}
		
		//return null == success.
		return null;
	}
	
	/**
	 * Returns null if the host is valid, or the message for the first problem found, scanning left
	 * to right.
	 */
	private String validateHostName(String hostName){
		String errorMsg = null;

		// Hostname needs to be of the format of being a concatenation of labels separated by dots with a max of 255 characters
		// Each label may contain up to 63 characters, may contain: upper-case or lower-case alphabetic, numeric and hyphens.
		// The host name must not begin or end with a dot or a hyphen, and labels must not be empty
		// e.g. abc.def..... in these examples each of the labels abc, def etc must conform to above.
		char firstChar = hostName.charAt(0);
		int length = hostName.length();
		
		// each first and last character must be a-z or A-z or 0-9
		if ((firstChar == '.') || (firstChar == '-') || (hostName.charAt(length-1) == '.') || (hostName.charAt(length-1) == '-')){
			return IBMNodesResources.Error_HostnamePropertyEditor_firstLastCharacter;
		}
		
		final String allowedChars = MQConstants.allowedHostChars;

		// Index of the previous dot; -1 until the first dot, so the first label's length equals
		// that dot's index.
		int lastIndexDot = -1;
		for (int i = 0; i < length; i++){
			if (allowedChars.indexOf(hostName.charAt(i)) < 0){
				errorMsg = NLS.bind(IBMNodesResources.Error_HostnamePropertyEditor_invalidCharacter, Character.valueOf(hostName.charAt(i)));
				break;
			}
			else{
				if (hostName.charAt(i) == '.'){
					if (lastIndexDot == -1){
						// For example, in "abc.def" the first dot is at index 3, so the first
						// label has 3 characters; a first label over 63 fails.
						if (i > 63){
							errorMsg = IBMNodesResources.Error_HostnamePropertyEditor_labelExceeds63Chars;
							break;
						}
						else{
							lastIndexDot = i;
						}
					}
					else// more than 1 "."
					{
						// Label length is the gap between dots minus one; adjacent dots, as in
						// "a..b", give an empty label and the same error.
						if (((i-lastIndexDot-1) > 63) || ((i-1) == lastIndexDot)){
							errorMsg = IBMNodesResources.Error_HostnamePropertyEditor_labelExceeds63Chars;
							break;
						}
						
						lastIndexDot = i;
					}
				}
			}
		}
		
		return errorMsg;
	}
	
	@Override
	public void notifyChanged(IPropertyEditor updatedEditor) {
		super.notifyChanged(updatedEditor);
		// Matches the literal "connection", the same name as MQConstants.bindingType.
		if (updatedEditor.getProperty() instanceof EAttribute && "connection".equals(((EAttribute) updatedEditor.getProperty()).getName())) {
			if ((updatedEditor.getValue() != null) && (updatedEditor.getValue().toString().equals(MQConstants.bindingTypeClient))) {
				enabledBasedOnBindingType = true;
			} else
				enabledBasedOnBindingType = false;
		}

		else if (updatedEditor instanceof MQQueueNameEditor) {
			MQQueueNameEditor mQQueueNameEditor = (MQQueueNameEditor) updatedEditor;
			EAttribute property = (EAttribute) mQQueueNameEditor.getProperty();
			if (property != null && property.getName().equals("queueName")) {
				Object value = mQQueueNameEditor.getValue();
				// handle MQQueueNameEditor changes
				if (value != null && value instanceof String) {
					boolean updateHost = false;
					// The host is copied from MQWSDLUtility only when no policy location is set
					// there, and a null host leaves the text unchanged.
					if ((MQWSDLUtility.getPolicyLocation()) == null) {
						updateHost = true;
					}
					//check if the host name should be updated
					if (updateHost) {
						String tempHost = MQWSDLUtility.getHost();
						if (tempHost != null) {
							text.setText(tempHost);
						}
					}
				}
			}
		}
		// Runs for every notification, so a queue-name change also reapplies the last known
		// binding-type enablement.
		setEnabled(enabledBasedOnBindingType);
	}
	
	 @Override
		public void createControls(Composite widgetParent) {
			super.createControls(widgetParent);
			//validate enablement of the host field upon initial rendering
			validateEnablement();
			
		}

		private void validateEnablement() {
			
			if (node == null) {
				setEnabled(true);
				return;
			}
			
			// get the connection attribute to get the binding type value
			EStructuralFeature eStructuralFeature = MOF.getEStructuralFeature((FCMBlock) node, MQConstants.bindingType);
			
			if (eStructuralFeature != null && eStructuralFeature instanceof EAttribute) {
				EAttribute attr = (EAttribute)eStructuralFeature;
				
				//get the current value of the property
				Object vendorValue = node.eGet(attr);
				if(vendorValue != null && !vendorValue.toString().isEmpty() 
						&& vendorValue.toString().equals(MQConstants.CLIENT_VALUE)){
					
					enabledBasedOnBindingType = true;
				} else {
					enabledBasedOnBindingType = false;
				}
			}
			
			this.setEnabled(enabledBasedOnBindingType);
		}
}
