package com.ibm.etools.mft.ibmnodes.editors.sca.soap;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.PrimitivePropertyConstants;
import com.ibm.etools.mft.ibmnodes.editors.MRMessageDomainPropertyEditor;
import com.ibm.etools.mft.ibmnodes.editors.sca.SCABindingPropertyEditor;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.swt.widgets.Composite;

public class SCAMessageDomainPropertyEditor extends MRMessageDomainPropertyEditor implements PrimitivePropertyConstants
{

	public void notifyChanged(IPropertyEditor p)
	{
	    super.notifyChanged(p);

		// A binding change resets the domain: "SOAP" when the node supports a WebServices binding,
		// otherwise empty.
		if(p instanceof SCABindingPropertyEditor)
		{
            // use SOAP as the default option for SCA editor which supports WebServices binding
			boolean soapMessageDomainEnabled = ((SCABindingPropertyEditor)p).isWebServicesBindingSupportedOnNodeProperty();
			String currentValue = "";
			if(soapMessageDomainEnabled)
			{
				currentValue = "SOAP";
			}
			
			setCurrentValue(currentValue);
			// Observers are told of the reset value so dependent editors refresh too.
			setChanged();
			notifyObservers();
			
			// An empty value leaves the field blank, so the in-field help text is shown instead.
			if (currentValue.equals("")) {				
				updateHelponEmptyText();
			}
		}
	}

	protected String getValueForHelpText() {
	    
	    // get the help text for the property.
	    EAttribute property = (EAttribute) getProperty();
	    
	    // belt and braces checks for null
	    if (property != null && property.getEContainingClass() != null) {
	                
	        String helpTextKey = "Property."+property.getName()+".inFieldHelp";	        
	        String helpFromPropertyResource = getResourceString(helpTextKey);	        
	        // see if help text has been defined in resources for the property
            if (!helpFromPropertyResource.equals(helpTextKey) ) {
               return  helpFromPropertyResource;                  
            }	        
	    }	    
	    
        // fall back if no help text can be found.
	    return  "";	       	                
	}
	
	@Override
	public void createControls(Composite composite) {	    
	    super.createControls(composite);	    
	    updateHelpTextOnEditor();	    	    
	}
	/**
	 * Help text only applies when some is defined and the read-only text control still exists; it
	 * fills the field only while no value is set.
	 */
	private void updateHelpTextOnEditor(){
		if (getInFieldHelpText() != null && !getInFieldHelpText().equals("") && readOnlyText != null
				&& !readOnlyText.isDisposed()) {
			controlWithHelpText = readOnlyText; // top level control must be set			
			// in
			// createControls
			// for
			// in-field
			// help
			if (currentValue == null || currentValue.equals("")) {
				setFieldToInFieldHelpText();
			}
		}
	}
	
	protected void setFieldToInFieldHelpText() {
		if (controlWithHelpText != null && !controlWithHelpText.isDisposed()) {
			setTextValue(getInFieldHelpText());
		}
	}
}
