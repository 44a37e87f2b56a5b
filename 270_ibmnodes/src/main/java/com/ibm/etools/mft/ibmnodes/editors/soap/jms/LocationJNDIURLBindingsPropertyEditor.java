/*
 * Edits the JNDI URL location used for SOAP over JMS and reacts to three other editors. A SOAP
 * port change loads the port's JNDI URL when its binding is SOAP/JMS, or may reset the value to
 * the default otherwise. A change of initial context factory enables or disables this editor, and
 * a transport change updates the mandatory marker on the label. The overideEnabled flag is shared
 * by createControls, notifyChanged and isValid: while the factory equals a set resource value, the
 * editor is disabled and isValid reports an information message instead of validating the text.
 */
package com.ibm.etools.mft.ibmnodes.editors.soap.jms;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.WSDLTransportUtil;
import com.ibm.etools.mft.ibmnodes.editors.SOAPPortPropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.WSDLTransportPropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.ibmnodes.util.SOAPNodeUtils;
import com.ibm.etools.msg.wsdl.helpers.SOAPJMSHelper;
import com.ibm.etools.msg.wsdl.helpers.WSDLBindingsHelper;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.Port;

public class LocationJNDIURLBindingsPropertyEditor extends GenericSOAPOverJMSStringPropertyEditor
{
	/**
	 * True while the initial context factory holds the disabling value; it is set at control
	 * creation and on each factory change.
	 */
	private Boolean overideEnabled = false;
	
	public LocationJNDIURLBindingsPropertyEditor()
	{
		super();
	}
	
	public void createControls(Composite parent)
	{
		super.createControls(parent);	
		
	    // The node's current initialContextFactory attribute decides at creation time whether the
	    // editor starts disabled, before any notification arrives.
	    EStructuralFeature jfc =  MOF.getEStructuralFeature((FCMBlock)node,"initialContextFactory"); 
	    String propertyValue = ( String)node.eGet(jfc );
	    
	    overideEnabled = propertyValue.equals(IBMNodesResources.SOAP_Location_Disabling_Value_For_SOAPJMS_Binding);   
	    
	    if (overideEnabled && this.isEnabled())
	    {
	    	setEnabled(false);
	    }   
	}
	
	protected boolean isRequiredEditor()
	{
		boolean requiredEditor =  false;
		
		// Required only when the node uses the JMS transport and this property is mandatory for
		// SOAP over JMS.
		if (WSDLTransportUtil.isTransportPropertyOnNodeJMS(node) && WSDLTransportUtil.isPropertyMandatoryForSOAP_over_JMS(node, ((EStructuralFeature)property).getName()))
		{
			requiredEditor = true;	

		}
		
		return requiredEditor;		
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
			// Used unchanged when the port carries no JNDI URL, or when a non-SOAP/JMS port resets
			// the value.
			String valueToChangeTo = (String)defaultValue; // the default value
	  		SOAPPortPropertyEditor wsdlPortPE = (SOAPPortPropertyEditor)propertyChangedEditor;
			if (wsdlPortPE != null)
			{
				Port wsdlport = wsdlPortPE.getPort();
			
				if (wsdlport != null)
				{
					 Binding bindingElement = wsdlport.getEBinding();
					 
 			    	 // The test is on the port's binding, not on its location as in the sibling
 			    	 // editors.
 			    	 if (WSDLBindingsHelper.getInstance().isSOAPJMSBinding(bindingElement))
 			    	 {
 			    		  String tmpValToChangeTo = SOAPJMSHelper.getInstance().getJNDIURL(wsdlport);
 			    		  if (tmpValToChangeTo != null)
 			    		  {
 			    			  valueToChangeTo = tmpValToChangeTo;
 			    		  }
 			    		  SOAPNodeUtils.updatePortName(node, wsdlport);
 			    		  changeValueTo(valueToChangeTo);
 			    	 }
 			    	 else if (currentValue != null && !currentValue.equals(defaultValue))
					 {
					 	// The value is reset to the default only when it differs from the default
					 	// and changePortName returns true.
					 	if (SOAPNodeUtils.changePortName(node, wsdlport))
					 	{
					 		changeValueTo(valueToChangeTo);	
					 	}
					 	
					 }
				}
			}
		}
		else if  (propertyChangedEditor instanceof InitialContextFactoryPropertyEditor)
		{
			InitialContextFactoryPropertyEditor icfPE = (InitialContextFactoryPropertyEditor)propertyChangedEditor;
			String valToCheck =  (String)icfPE.getValue();
			
			// Any other factory value re-enables the editor, so choosing a different factory
			// undoes the disabling.
			if (valToCheck.equals(IBMNodesResources.SOAP_Location_Disabling_Value_For_SOAPJMS_Binding))
			{
				overideEnabled = true;
				this.setEnabled(false);
			}
			else
			{
				overideEnabled = false;
				this.setEnabled(true);
			}
		}
		else
		if (propertyChangedEditor instanceof WSDLTransportPropertyEditor)
		{
			boolean requiredEditor =  WSDLTransportUtil.isTransportPropertyOnNodeJMS(node) && WSDLTransportUtil.isPropertyMandatoryForSOAP_over_JMS(node, ((EAttribute)getProperty()).getName());
			setLableMandatory(requiredEditor);
		}
	}	
	
	/*
	 * @see com.ibm.etools.mft.flow.properties.AbstractPropertyEditor#isValid()
	 */
	public String isValid()
	{
		String errorMessage = null;	
		// Severity is reset on each call so a previous ERROR or INFO does not carry over to this
		// result.
		messageSeverity = IStatus.OK;
		if (WSDLTransportUtil.allowEnablingDisablingOfPropertyEditor((EStructuralFeature)property))
		{
			if (overideEnabled)
			{
				// An INFO message tells the user why the field is disabled; the text is not
				// checked in this state.
				errorMessage = IBMNodesResources.SOAP_Location_Disabled_For_SOAPJMS_Binding;
				messageSeverity = IStatus.INFO;
			}
			else
			{
				errorMessage = verifyIsValid();
				
				if (errorMessage != null)
				{
					messageSeverity = IStatus.ERROR;
				}
			}
					
		}
		else
		{	
			// Properties that cannot be enabled or disabled fall back to the inherited validation.
			errorMessage = super.isValid();
		}
		
		return errorMessage;
	}
}
