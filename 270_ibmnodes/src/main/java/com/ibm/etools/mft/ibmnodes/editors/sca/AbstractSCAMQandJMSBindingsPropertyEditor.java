package com.ibm.etools.mft.ibmnodes.editors.sca;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.MsgFlowStrings;
import com.ibm.etools.mft.flow.PrimitivePropertyConstants;
import com.ibm.etools.mft.flow.properties.StringPropertyEditorWithVaryingDisplayValues;
import com.ibm.etools.mft.flow.xproperties.GroupedProperties;
import com.ibm.etools.mft.ibmnodes.editors.EditorUtilities;
import com.ibm.etools.mft.sca.scdlmodel.AbstractSCABindingInformation;
import com.ibm.etools.mft.sca.scdlmodel.SCDLBean;

import org.eclipse.swt.widgets.Composite;

/**
 * Abstract Editor for displaying fields of SCA MQ or JMS Bindings
 */
public abstract class AbstractSCAMQandJMSBindingsPropertyEditor 
       extends StringPropertyEditorWithVaryingDisplayValues
       implements GroupedProperties, PrimitivePropertyConstants {

	protected AbstractSCABindingInformation scaBindingInfo;
	/**
	 * Starts true so the editor is shown and validated until a binding editor reports otherwise.
	 */
	protected boolean isEditorShowing = true;

	protected boolean isRequiredEditor()
	{
		return true;
	}


	public void notifyChanged(IPropertyEditor propertyEditor) 
	{
		if (propertyEditor instanceof SCABindingPropertyEditor)
		{
			SCABindingPropertyEditor serviceDefEditor = (SCABindingPropertyEditor)propertyEditor;
			SCDLBean newSCDLBean = serviceDefEditor.getScdlBean();
			// Must be set before updateEditorFromSCDLBean, which reads it to decide whether to
			// keep the binding information.
			isEditorShowing = returnBindingSupportedOnNode(serviceDefEditor);
			updateEditorFromSCDLBean(newSCDLBean);
		}
	}

	
	protected void updateEditorFromSCDLBean(SCDLBean scdlBean)
    {

		// Only keep the binding information if the binding is supported on this node
		if (scdlBean != null && isEditorShowing)
		{
	        scaBindingInfo =
	        	scdlBean.getBindingSpecificInformation();
		}
	    else
	    {
	    	scaBindingInfo = null;
	    }
		// Runs after scaBindingInfo is set, so hiding and clearing happen together.
		updateVisibility();
				
		// only edit the property if the binding is supported or there is no binding
		if (isEditorShowing || scaBindingInfo == null)
		{
			String listenerPortName = null;
			
			if (scaBindingInfo != null)
			{
				listenerPortName = getPropertyValue();
			}
	
			// The value is only pushed once the text widget exists and is not disposed; a null
			// property becomes an empty string.
			if (text != null  && !text.isDisposed()) 
			{
				if (listenerPortName == null)
				{
					listenerPortName = "";
				}
			    setCurrentValue(listenerPortName);
			}
		}
    }

	protected abstract boolean returnBindingSupportedOnNode(SCABindingPropertyEditor propertyEditor);

	public String getInnerGroupDescription() {
		return null;
	}

	/**
	 * A hidden editor is never validated, so a required but empty field gives no error while
	 * hidden.
	 */
	public String isValid() 
	{
	     String sError = null;

	     if (isEditorShowing)
	     {
	    	 sError = verifyIsValid();
	     }
	     return sError;
	}
	
	protected String verifyIsValid()
	{
	     String sError = null;
		 if (text != null && !text.isDisposed()) 
		 {
	         if (text.getText().equals(""))
	         {
	        	 // Check to see if this editor is required
	        	 if (isRequiredEditor())
	        	 {
	        		 sError = MsgFlowStrings.StringPropertyEditor_errorOnRequired;
	        	 }
	         }
	         else if (getInFieldHelpText() != null && text.getText().equals(getInFieldHelpText()) )
	         {
	        	// Check to see if this editor is required
	        	 if (isRequiredEditor())
	        	 {
	        		 sError = MsgFlowStrings.StringPropertyEditor_errorOnRequired;
	        	 }	        	 
	         }
		 }
		return sError;
	}

	protected void updateVisibility()
	{
		if (toUpdateVisibility())
		{
			EditorUtilities.updateGroupVisibility(text, isEditorShowing);
		}
	}
	
	/**
	 * Off by default; subclasses return true to have the group shown or hidden along with the
	 * binding.
	 */
	protected boolean toUpdateVisibility()
	{
		return false;
	}
    
    /**
     * Return the value of the property from the scdl model.
     * @return the property value, or an empty string if there is no binding or property name
     */
	protected String getPropertyValue() {
		String listenerPortName = "";
		// If we have a binding
		if (scaBindingInfo != null)
		{
			String propertyName = getPropertyName();
			if (propertyName != null)	
			{
				listenerPortName =
					scaBindingInfo.getPropertyValueInSCDL(propertyName);
			}
		}
		return listenerPortName;
	}

	public boolean isEditorShowing()
	{
		return isEditorShowing;
	}

	public void createControls(Composite parent) {
		super.createControls(parent);
		updateVisibility();
	}

}
