/*
 * Adapts an MFSTable as a container whose only accepted children are If-condition adapters. The
 * adapter's child list is kept apart from the model. addChild only updates the list and fires
 * events, and getConditions reads the model's own condition list. Property values expose the label
 * and that model list under two keys.
 */
package com.ibm.etools.mfseditor.adapters;

import com.ibm.etools.dynamicgui.CustomPropertiesContainer;
import com.ibm.etools.dynamicgui.ICustomPropertySupplier;
import com.ibm.etools.emf.mfs.MFSTable;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.events.TuiModelEvent;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;

public class MfsTableAdapter extends MfsAdapter implements ITuiElement, ITuiContainer, ICustomPropertySupplier
{

/**
 * This list is not synchronized with MFSTable's conditions, so the two can differ.
 */
private List children = new ArrayList();
	
public MfsTableAdapter(MFSTable model)
{
	super(model);
}

public String getName() {
	return ((MFSTable)model).getLabel() != null ? ((MFSTable)model).getLabel() : "";
}

public void setName(String name) {
	String oldName = getName();
	((MFSTable)model).setLabel(name);
	if (!oldName.equals(name))
	dispatchModelEvent(new TuiModelEvent(0, this));	
}

public boolean canRename() {
	return true;
}

public boolean isNameValid(String _NewName) {
	return true;
}


public List getChildren() {
return children;
}


/**
 * An accepted child gets this table as its parent and the same adapter factory. It then announces
 * an added event (type 1) followed by a changed event (type 0). Other types are returned without
 * being stored.
 */
public ITuiElement addChild(ITuiElement child)
{
	if (child instanceof MfsIfConditionAdapter)
	{
		MfsIfConditionAdapter ifAdapter = (MfsIfConditionAdapter)child;
		ifAdapter.setParent(this);
		ifAdapter.setAdapterFactory(getAdapterFactory());
		children.add(ifAdapter);		
		dispatchModelEvent(new TuiModelEvent(1, child));
		dispatchModelEvent(new TuiModelEvent(0, child));	
	}
return child;
}


public void removeChild(ITuiElement child) {
	// A child that is not an If-condition adapter fails this cast. The removed event is fired even
	// if the child was not in the list.
	children.remove((MfsIfConditionAdapter)child);
	dispatchModelEvent(new TuiModelEvent(2, child));	
}


public boolean canAddChild(ITuiElement child) {
	if (child instanceof MfsIfConditionAdapter)
		return true;
	else
		return false;
}
////////////////////////////////////////////////////////////////////////////////////
//IProperty etc
////////////////////////////////////////////////////////////////////////////////////
public org.eclipse.ui.views.properties.IPropertyDescriptor[] getPropertyDescriptors() {
	return null;
}

public java.lang.Object getPropertyValue(java.lang.Object id) {
	return null;
}

static public String MFS_TABLE_LABEL="label";
static public String MFS_TABLE_CONDITIONS="conditions";

/**
 * @see ICustomPropertySupplier#getCustomProperties()
 */
public CustomPropertiesContainer getCustomProperties() {
	// The container has a title but declares no properties of its own.
	CustomPropertiesContainer container = new CustomPropertiesContainer("Device Properties");
	return container;
}

/**
 * @see ICustomPropertySupplier#getPropertyValues()
 */
public Map getPropertyValues() {
	Map propertyValues = new Hashtable();
	// getName never returns null, so the empty-string branch is not taken.
	propertyValues.put( MFS_TABLE_LABEL, getName() == null ? new String("") : getName() );
	// The conditions value is an array of the model's condition objects, not of adapters.
	propertyValues.put( MFS_TABLE_CONDITIONS, getConditions());
	return propertyValues;
}

/**
 * @see ICustomPropertySupplier#applyPropertyValues(Map)
 */
public void applyPropertyValues(Map propertyValues)
{
	// Under the conditions key this expects one MfsIfConditionAdapter, which addChild attaches and
	// announces. Unknown keys are skipped.
	Iterator it=propertyValues.keySet().iterator();
	while (it.hasNext()) {
		String keyname = (String)it.next();

		if (keyname.equals(MFS_TABLE_LABEL)) {
			setName((String)propertyValues.get(keyname));
		} else if (keyname.equals(MFS_TABLE_CONDITIONS)) {
			MfsIfConditionAdapter cond = (MfsIfConditionAdapter)propertyValues.get(keyname);
			addChild(cond);
		}
	}
}

/**
 * @see ICustomPropertySupplier#validateValues(Map)
 */
public IStatus validateValues(Map values) {
		// Returns null, so no validation result is produced for a table.
		return null;
}
/**
 * A null model list yields an empty array. Otherwise toArray returns a new array, so changing it
 * does not alter the model list.
 */
public Object[] getConditions()
    {
		MFSTable table = (MFSTable)model;
		if (table.getConditions() != null)
		{
			return table.getConditions().toArray();
		}
		return new Object[0];
    }
}
