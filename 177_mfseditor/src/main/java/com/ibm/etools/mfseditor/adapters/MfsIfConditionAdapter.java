/*
 * Adapts an MFSIfCondition for the editor's custom property support. getPropertyValues exports the
 * label, condition type, operator, value and action under the five string keys below.
 * applyPropertyValues writes values back under the same keys. Only a label change goes through
 * setName and so raises a model event. The other fields are set on the model directly.
 */
package com.ibm.etools.mfseditor.adapters;

import com.ibm.etools.dynamicgui.CustomPropertiesContainer;
import com.ibm.etools.dynamicgui.ICustomPropertySupplier;
import com.ibm.etools.emf.mfs.MFSConditionOperator;
import com.ibm.etools.emf.mfs.MFSConditionType;
import com.ibm.etools.emf.mfs.MFSControlFunction;
import com.ibm.etools.emf.mfs.MFSIfCondition;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.events.TuiModelEvent;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;

public class MfsIfConditionAdapter extends MfsAdapter implements ITuiElement , ICustomPropertySupplier
{
	public MfsIfConditionAdapter(MFSIfCondition _model)
	{
		super(_model);
	}

	public String getName() {
		return ((MFSIfCondition)model).getLabel() != null ? ((MFSIfCondition)model).getLabel() : ""; //$NON-NLS-1$
	}


	/**
	 * An event is raised only when the label differs from the old one. A null name always raises
	 * an event, because equals(null) is false.
	 */
	public void setName(String name) {
		String oldName = getName();
		((MFSIfCondition)model).setLabel(name);
		if (!oldName.equals(name))
			dispatchModelEvent(new TuiModelEvent(0, this));	
	}


	public boolean canRename() {
		return true;
	}


	public boolean isNameValid(String _NewName) {
		return true;
	}

	
	////////////////////////////////////////////////////////////////////////////////////
	//IProperty etc
	////////////////////////////////////////////////////////////////////////////////////
	public org.eclipse.ui.views.properties.IPropertyDescriptor[] getPropertyDescriptors() {
		// The standard IPropertySource path exposes nothing. Editing goes through the
		// ICustomPropertySupplier methods instead.
		return null;
	}
	
	public java.lang.Object getPropertyValue(java.lang.Object id) {
		return null;
	}

	/**
	 * getPropertyValues and applyPropertyValues both rely on these keys. The fields are non-final,
	 * so reassigning one changes both directions.
	 */
	static public String MFS_CONDITION_LABEL="label";
	static public String MFS_CONDITION_OPERAND="operand";
	static public String MFS_CONDITION_OPERATOR="operator";
	static public String MFS_CONDITION_VALUE="value";
	static public String MFS_CONDITION_ACTION="action";

	/**
	 * @see ICustomPropertySupplier#getCustomProperties()
	 */
	public CustomPropertiesContainer getCustomProperties() {
		// Returns an empty container with an empty title, so no custom property entries are
		// declared here.
		CustomPropertiesContainer container = new CustomPropertiesContainer("");
		return container;
	}
	

	/**
	 * @see ICustomPropertySupplier#getPropertyValues()
	 */
	public Map getPropertyValues() {
		Map propertyValues = new Hashtable();
		// getName never returns null, so the empty-string branch is not taken.
		propertyValues.put( MFS_CONDITION_LABEL, getName() == null ? new String("") : getName() );
		// The operand key carries the model's condition type.
		propertyValues.put( MFS_CONDITION_OPERAND, ((MFSIfCondition)model).getType() );
		propertyValues.put( MFS_CONDITION_OPERATOR, ((MFSIfCondition)model).getOperator() );
		// Hashtable rejects null values, so a model with no type, operator, value or action makes
		// the matching put throw NullPointerException.
		propertyValues.put( MFS_CONDITION_VALUE, ((MFSIfCondition)model).getValue() );	
		propertyValues.put( MFS_CONDITION_ACTION, ((MFSIfCondition)model).getAction() );	
		return propertyValues;
	}

	/**
	 * @see ICustomPropertySupplier#applyPropertyValues(Map)
	 */
	public void applyPropertyValues(Map propertyValues)
	{
		MFSIfCondition cond = (MFSIfCondition)model;
		Iterator it=propertyValues.keySet().iterator();
		// Keys not listed above are skipped. A value of the wrong class for its key fails the cast
		// with ClassCastException.
		while (it.hasNext()) {
			String keyname = (String)it.next();
			
			if (keyname.equals(MFS_CONDITION_LABEL)) {
				setName((String)propertyValues.get(keyname));
			} else if (keyname.equals(MFS_CONDITION_OPERAND)) {
				MFSConditionType condType = (MFSConditionType)propertyValues.get(keyname);
				cond.setType(condType);
			} else if (keyname.equals(MFS_CONDITION_OPERATOR)) {
				MFSConditionOperator condOp = (MFSConditionOperator)propertyValues.get(keyname);
				cond.setOperator(condOp);
			} else if (keyname.equals(MFS_CONDITION_VALUE)) {
				String value = (String)propertyValues.get(keyname);
				cond.setValue(value); 
			} else if (keyname.equals(MFS_CONDITION_ACTION)) {
				MFSControlFunction func = (MFSControlFunction)propertyValues.get(keyname);
				cond.setAction(func); 
			}
		}
	}
	
	/**
	 * @see ICustomPropertySupplier#validateValues(Map)
	 */
	public IStatus validateValues(Map values) {
		// Returns null, so no validation result is produced for a condition.
		return null;
	}
} // class
