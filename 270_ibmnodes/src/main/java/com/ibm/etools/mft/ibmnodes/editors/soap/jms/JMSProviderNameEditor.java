package com.ibm.etools.mft.ibmnodes.editors.soap.jms;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.WSDLTransportUtil;
import com.ibm.etools.mft.flow.properties.IGetCompletionNotificationEditor;
import com.ibm.etools.mft.flow.properties.IPropertyEditorNodeDecorator;
import com.ibm.etools.mft.flow.wsdlUtilities.WSDLUtils;
import com.ibm.etools.mft.ibmnodes.editors.SOAPPortPropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.WSDLTransportPropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.ibmnodes.util.SOAPNodeUtils;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.wsdl.Port;

/**
 * JMS provider name editor for SOAP nodes. It adds port-driven defaults, mandatory labels and
 * required-field validation to the generic JMS provider editor.
 */
public class JMSProviderNameEditor extends com.ibm.etools.mft.ibmnodes.editors.jms.JMSProviderNameEditor implements IPropertyEditorNodeDecorator, IGetCompletionNotificationEditor 
{

	public JMSProviderNameEditor()
	{
		super();	
	}
	
	public void createControls(Composite parent)
	{
		super.createControls(parent);
		
		// set the label as to whether this editor is required
	    EAttribute property =  (EAttribute)getProperty();
		// Promoted properties never get the mandatory marker, even when the transport is JMS and
		// the property is mandatory.
		boolean requiresSetMandatoryLabelInCellEditor =  WSDLTransportUtil.isTransportPropertyOnNodeJMS(node) && WSDLTransportUtil.isPropertyMandatoryForSOAP_over_JMS(node, property.getName()) && !WSDLTransportUtil.isThisAPromotedProperty(property);
		setLableMandatory(requiresSetMandatoryLabelInCellEditor);
	}
	
	private FCMNode node = null; // the node the property editor belongs to
	/**
	 * Stays false until every editor has been created, and notifyChanged returns early while it is
	 * false.
	 */
	protected boolean processNotifications = false; // whether the property editor processes notifications
	private String previousTextValue = "";
	/**
	 * Set on the first call to changeToDefaultValueIfNecessary, so any later call does nothing.
	 */
	protected boolean resetToDefault = false;
	
	public void notifyEditorsCreationComplete()
	{
		processNotifications = true;
	}
	
	public String getValueForHelpText()
	{
		return null;
	}
	
	public void setNode(FCMNode node)
	{
		this. node = node;
	}
	
	/**
	 * Falls back to the key itself when there is no bundle or the key is missing, so the result is
	 * null only if the key is null.
	 */
	public final String getTranslatedLabelText(String key)
	{
		ResourceBundle bundle = getResourceBundle();
		String result = null;
		
		if (bundle != null)
		{
			try
			{
				result = bundle.getString(key);
			}
			catch(MissingResourceException ex)
			{
				result =  key;
			}	
		}
		else
		{
			result = key;
		}
		
		return result;
	}
	
	
	public IStatus verifyIsValid(Object value)
	{
		IStatus result = null;
		// Only the cell combo is checked here, and the value argument is ignored. A null result
		// means the value is valid.
		if (cellCCombo != null && !cellCCombo.isDisposed() && cellCCombo.getText().equals("") && isRequiredEditor())
		{
			result = new Status(IStatus.ERROR, "com.ibm.etools.mft.ibmnodes", 0, IBMNodesResources.AbstractComoTextPropertyEditor_errorOnRequired,null);
		}
		
		return result;
	}
	
	// returns an error message if this editor is required but its combo or text is empty
	protected String verifyIsValid()
	{
		String errorMessage = null;	
		if (combo != null && !combo.isDisposed() ) 
		{   
			if(combo.getText().equals("") && isRequiredEditor())
			{
				errorMessage = IBMNodesResources.AbstractComoTextPropertyEditor_errorOnRequired;
			}
		}
		else 
		if (text != null && !text.isDisposed() )
		{
			if (text.getText().equals("") && isRequiredEditor())
			{
				errorMessage = IBMNodesResources.AbstractComoTextPropertyEditor_errorOnRequired;
			}
		}
		return errorMessage;
	}
	
	// the editor is required only when the node uses the JMS transport and the property
	// is mandatory for SOAP over JMS
	protected boolean isRequiredEditor()
	{
		boolean requiredEditor =  false;
		
		if (WSDLTransportUtil.isTransportPropertyOnNodeJMS(node) && WSDLTransportUtil.isPropertyMandatoryForSOAP_over_JMS(node, ((EStructuralFeature)property).getName()))
		{
			requiredEditor = true;
		}
			
		
		return requiredEditor;
	}
	
	
	/**
	 * When the combo is enabled it takes the label's colours, and when it is disabled it takes two
	 * system colours. Nothing happens if either widget is null or disposed.
	 */
	public void enableCombo(boolean enable)
	{
		if (combo != null && !combo.isDisposed() && label != null && !label.isDisposed()  ) 
		{
			combo.setEnabled(enable);
			if (enable)
			{
				combo.setForeground(label.getForeground());
				combo.setBackground(label.getBackground());
			}
			else
			{
				combo.setForeground(Display.getDefault().getSystemColor(19));
				combo.setBackground(Display.getDefault().getSystemColor(22));
			}
		}
	}
	
	// if the property can be enabled and disabled, it is only validated while the node uses the
	// JMS transport; otherwise it is always validated
	public IStatus isValid(Object value)
	{
		IStatus errorMessageStatus = null;	
		// Properties that can be enabled or disabled skip validation while the transport is not
		// JMS, so a blank value causes no error then.
		if (WSDLTransportUtil.allowEnablingDisablingOfPropertyEditor((EStructuralFeature)property))
		{
			if (WSDLTransportUtil.isTransportPropertyOnNodeJMS(node))
			{	
				errorMessageStatus = verifyIsValid(value);
			}		
		}
		else
		{
			errorMessageStatus = verifyIsValid(value);
		}			
		
		return errorMessageStatus;	
	}
	
	// this method is a call back listener provided by IPropertyEditor, if the registered as by
	// the property editor it listens to the property editors that notifies it of any changes
	// made to them and depending on that the this property editor modifies its self 
	public void notifyChanged(IPropertyEditor propertyChangedEditor)
	{
		if (!processNotifications) return;
		
		// depending on the property editor that makes the callback do the following actions
		if  (propertyChangedEditor instanceof SOAPPortPropertyEditor)
		{
			String valueToChangeTo = (String)defaultValue; // the default value
			EAttribute theProperty =  (EAttribute)getProperty();
			// Builds the key "<propertyName>.<defaultValue>". If no translation exists, the value
			// becomes the untranslated "<propertyName>.ibmMQ" string instead.
			StringBuffer propertyValue = new StringBuffer(String.valueOf(theProperty.getName()));
			propertyValue.append(".");
			propertyValue.append(valueToChangeTo);
			
			String tmpValToChangeTo = getTranslatedLabelText(propertyValue.toString());
			if ((tmpValToChangeTo == null || tmpValToChangeTo.equals(propertyValue.toString())))
			{
				StringBuffer bufferedValueToChangeTo = new StringBuffer(String.valueOf(theProperty.getName()));
				bufferedValueToChangeTo.append(".");
				bufferedValueToChangeTo.append("ibmMQ");
				valueToChangeTo =  bufferedValueToChangeTo.toString();	
			}
			else
			{
				valueToChangeTo = tmpValToChangeTo;
			}
			
	  		SOAPPortPropertyEditor wsdlPortPE = (SOAPPortPropertyEditor)propertyChangedEditor;
			
			if (wsdlPortPE != null)
			{
				
				// The port is looked up only when the computed value differs from the current
				// text, which avoids a redundant change and notification.
				if (!valueToChangeTo.equals(getText()))
				{
					Port wsdlport = wsdlPortPE.getPort();
				
					if (wsdlport != null)
					{
						 if (WSDLUtils.isPortLocationJMS(wsdlport))
						 {
							  changeValueTo(valueToChangeTo);
							  SOAPNodeUtils.updatePortName(node, wsdlport);
						 }
						 else if (SOAPNodeUtils.changePortName(node, wsdlport))
						 {
						 	changeValueTo(valueToChangeTo);	
						 }
					}
				}
				
			}
		}
		else if (propertyChangedEditor instanceof WSDLTransportPropertyEditor)
		{
			boolean requiredEditor =  WSDLTransportUtil.isTransportPropertyOnNodeJMS(node) && WSDLTransportUtil.isPropertyMandatoryForSOAP_over_JMS(node, ((EAttribute)getProperty()).getName());
			// The required flag is stored as well, so the stored state matches the starred label.
			required = requiredEditor;
			setLableMandatory(requiredEditor);
		}
	}	
	
	public void setLableMandatory(boolean required)
	{
		if (node != null)
		{
			EAttribute property =  (EAttribute)getProperty();
			
			// set the label to mandatory or non mandatory whichever
			if (property != null && property.getEContainingClass() != null)
			{
				// The label key is "Property.<name>". A trailing "*" is added when the property is
				// required, and the label is set only when the text actually differs, which avoids
				// needless redraws.
				StringBuffer propertyLabelKey = new StringBuffer("Property."); 			
				propertyLabelKey.append(property.getName());
				
				String labelText = getTranslatedLabelText(propertyLabelKey.toString());
				if (labelText != null)
				{
					if(required)
					{
						labelText = labelText + "*" ;
					}
					if (!label.getText().equals(labelText)) 
					{
						label.setText(labelText);
					}
				}
			}
		}
	}
	
	/**
	 * Updates the combo if it is live, then the stored value, then notifies observers with
	 * "MODIFY_ARG". Observers therefore see the new value already in place.
	 */
	public void changeValueTo(Object valueToChangeTo)
	{
		if (combo != null && !combo.isDisposed() )
		{
			combo.setText((String)valueToChangeTo);
		}
		setCurrentValue((String)valueToChangeTo);	
		
		setChanged();
		notifyObservers("MODIFY_ARG");
	}
	
	public void modifyText(ModifyEvent event)
	{
		// make sure the user has actually made a modification to the text
		String valueToSet = getText();
		if (valueToSet == null)
		{
			valueToSet = "";
		}
		
		// Echo events that leave the text unchanged are swallowed. A null text counts as "", so
		// clearing an empty field does not notify.
		if (!previousTextValue.equals(valueToSet))
		{
			super.modifyText(event);
			previousTextValue = valueToSet;
		}
	}
	
	// changes the value of the text to that of the default
	public void changeToDefaultValueIfNecessary()
	{
		if (resetToDefault) return;
		
		resetToDefault = true;
		String valueToSet = getResourceString(defaultValue.toString());
		Object currentVal = getValue();
		// An empty string counts as no value, so "" and null are treated the same when deciding
		// whether to reset.
		if (currentVal != null && currentVal instanceof String && ((String)currentVal).equals(""))
		{
			currentVal = null;
		}
		
		boolean modifying = false;
		
		// A change is made only when the default differs from the current value, with both-null
		// counted as equal.
		if (valueToSet == null)
		{
			modifying = (currentVal != null);	
		}
		else if (currentVal == null)
		{
			modifying = true;
		}
		else
		{
			modifying = !valueToSet.equals(currentVal);
		}
		
		if(modifying)
		{
			changeValueTo(valueToSet);
		}
	}	
}
