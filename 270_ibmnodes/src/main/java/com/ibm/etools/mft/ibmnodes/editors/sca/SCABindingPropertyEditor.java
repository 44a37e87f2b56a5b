/*
 * Reads the SCDL bean from an SCAFileNamePropertyEditor and shows its binding type, so that
 * binding-specific editors can later ask this editor for the bean. When the file-name editor
 * changes, notifyChanged caches the bean, its binding and the message set project, and displays
 * "WebService", "MQ" or an empty string. The two supported-binding queries return false until a
 * bean is known. After all editors exist, notifyEditorsCreationComplete writes the displayed value
 * to the node attribute and notifies observers, but only when the two differ.
 */
package com.ibm.etools.mft.ibmnodes.editors.sca;

import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.IGetCompletionNotificationEditor;
import com.ibm.etools.mft.flow.properties.IPropertyEditorNodeDecorator;
import com.ibm.etools.mft.flow.properties.StringPropertyEditor;
import com.ibm.etools.mft.sca.scdlmodel.SCDLBean;
import com.ibm.wsspi.sca.scdl.Binding;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * This property editor displays the type of binding used by the selected SCA file
 */
public class SCABindingPropertyEditor extends StringPropertyEditor implements	IGetCompletionNotificationEditor,IPropertyEditorNodeDecorator {

	protected SCDLBean scdlBean;
	protected Binding scdlBinding; 
	protected FCMNode ivNode;
	protected IProject scaProject;
	
	public SCABindingPropertyEditor()
	{ }

	public SCDLBean getScdlBean() 
	{
		return scdlBean;
	}

	public void setNode(FCMNode node) {
		this.ivNode = node;		
	}

	public void notifyChanged(IPropertyEditor propertyEditor) 
	{
		if (propertyEditor instanceof SCAFileNamePropertyEditor)
		{
			String bindingDescription = null;
			
			SCAFileNamePropertyEditor serviceDefEditor = (SCAFileNamePropertyEditor)propertyEditor;
			// The bean is replaced even when it is null, so a cleared or rejected file makes
			// getScdlBean return null for every editor that reads it afterwards.
			scdlBean= serviceDefEditor.getSCDLBean();
			if (scdlBean != null)
			{
				scdlBinding = scdlBean.getSCDLBinding();
				scaProject = serviceDefEditor.getMessageSetProject();	
				bindingDescription = getBindingString();
			}
			
			// This is null only when no bean was found. A bean with no recognised binding gives ""
			// and still keeps its binding and project.
			if (bindingDescription != null) 
			{
				setCurrentValue(bindingDescription);
			} 
			else 
			{
				scdlBinding = null;
				scaProject = null;
				setCurrentValue("");
			}
		}
		
	}

	public IProject getScaProject() 
	{
		return scaProject;
	}
	
	public boolean isWebServicesBindingSupportedOnNodeProperty() {
		if (scdlBean == null)
		{
			return false;
		}
		else
		{
			return scdlBean.isWebServicesBinding();
		}
	}
	
	public boolean isMQBindingSupportedOnNodeProperty() {
		if (scdlBean == null)
		{
			return false;
		}
		else
		{
			return scdlBean.isMQBinding();
		}
	}
	
	/** 
	 * Get the binding string. Will be WebService or MQ
	 * @return the binding.
	 */
	private String getBindingString()
	{
		String bindingString;
		if (scdlBinding != null)
		{
			// Web services is tested before MQ, so a bean that reports both is labelled
			// "WebService".
			if(scdlBean.isWebServicesBinding())
			{
				bindingString = "WebService";  //$NON-NLS-1$
			}
			else if(scdlBean.isMQBinding())
			{
				bindingString = "MQ"; //$NON-NLS-1$
			}
			else
			{
				bindingString = "";	//$NON-NLS-1$
			}
		}
		else
		{
			bindingString = "";	//$NON-NLS-1$
		}
		return bindingString;
	}

	/**
	 * We refresh the editors after the property editors are created. 
	 * Note that we do not use the contract e.g. notifyChanged to change the model.
	 */
	public void notifyEditorsCreationComplete() {
			boolean isChanged = false;
			EStructuralFeature propertyElement = (EStructuralFeature)getProperty();
			if (ivNode != null) {
				Object propertyValue = ivNode.eGet(propertyElement);
				// A null attribute counts as equal to a null or empty current value. For example,
				// attribute null and currentValue "" leave the node untouched, while attribute
				// null and "MQ" trigger a write.
				if(propertyValue == null){
					isChanged = currentValue != null && !currentValue.equals("");
				}else{
					isChanged = !propertyValue.equals(currentValue);
				}
				if(isChanged){
					// The node is written directly here rather than through notifyChanged, and
					// observers are told only after the write.
					ivNode.eSet(propertyElement, currentValue);
					setChanged();
					notifyObservers();
				}
			}
	}

}
