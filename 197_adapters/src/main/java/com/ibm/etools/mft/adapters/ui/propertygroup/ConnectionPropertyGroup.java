/*
 * Builds a property group for the connection found on an EObject and writes edits back to that
 * connection's NProperty list. The constructor calls initializeProperties, which loads the
 * connection type class through the resource adapter's class loader and creates two beans. It
 * fills one bean from the stored properties, fetches the adapter's outbound or inbound group,
 * syncs the bean into it, strips four properties and copies the rest into this group.
 * propertyChange turns each value edit into an update or remove command and runs it through the
 * editor handler. updatePropertyValue and removePropertyFromModel sync _RaPropertyGroup into
 * updatableObject and then into the model, so both need initializeProperties to have run first.
 */
package com.ibm.etools.mft.adapters.ui.propertygroup;

import com.ibm.adapter.emd.properties.wrapper.PropertyGroupWrapper;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.etools.mft.adapters.AdapterPlugin;
import com.ibm.etools.mft.adapters.AdapterStrings;
import com.ibm.etools.mft.adapters.ui.editor.AdapterEditorHandler;
import com.ibm.etools.mft.adapters.ui.helpers.AdapterUIHelper;
import com.ibm.etools.mft.adapters.ui.propertygroup.commands.ChainedCompoundCommand;
import com.ibm.etools.mft.adapters.ui.propertygroup.commands.RemovePropertyConnectionPropertyGroupCommand;
import com.ibm.etools.mft.adapters.ui.propertygroup.commands.UpdateConnectionPropertyGroupCommand;
import com.ibm.etools.mft.adapters.utils.AdapterUtils;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleTypedProperty;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.wbit.adapter.common.utils.PropertyGroupUtil;
import com.ibm.wbit.adapter.common.utils.nproperty.NPropertyList;
import com.ibm.wsspi.sca.scdl.eis.Connection;
import com.ibm.wsspi.sca.scdl.eis.EISFactory;
import com.ibm.wsspi.sca.scdl.eis.NProperty;

import java.beans.IntrospectionException;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;

public class ConnectionPropertyGroup extends BasePropertyGroup {
	
	/**
	 * Passed as the first argument to the BasePropertyGroup constructor, so every instance gets
	 * the same value there.
	 */
	public static String NAME= "Connection Property Group";
	
	/**
	 * Created by newInstance in initializeProperties and not written again in this class; it goes
	 * to the model helpers alongside updatableObject.
	 */
	protected Object stubObject = null;
	/**
	 * Bean holding the current values: filled from the model at start-up and refreshed from
	 * _RaPropertyGroup before each write to the model.
	 */
	protected Object updatableObject = null;
	protected EObject _obj = null;
	/**
	 * Stays null when the binding bean mode has neither bit 1 nor bit 2 set.
	 */
	protected IPropertyGroup _RaPropertyGroup = null;
	protected IResourceAdapterDescriptor raDescriptor;
	protected AdapterEditorHandler handler;
	
	/**
	 * Together with removeGefCommand and compoundCommand, this holds the command built by the
	 * latest propertyChange and is overwritten on each change.
	 */
	protected Command gefCommand = null;
	protected Command removeGefCommand = null;
	
	protected Command compoundCommand = null;
	/**
	 * While false, propertyChange only forwards to the superclass and builds no commands.
	 */
	protected boolean _isCommandExecRequired = true;
	
	public ConnectionPropertyGroup(IResourceAdapterDescriptor raDescriptor, String name, String displayName, EObject obj, AdapterEditorHandler handler
			) throws CoreException, IllegalArgumentException, ClassNotFoundException, InstantiationException, IntrospectionException, IllegalAccessException, InvocationTargetException {
		super(NAME, name, displayName);
		this.raDescriptor = raDescriptor;
		_obj = obj;
		this.handler = handler;
		String connectionType = null;
		if(getConnection()!=null)
			connectionType = getConnection().getType();
		initializeProperties(connectionType);
	}
	
	/**
	 * Resets the property, pushes the group into the bean, then trims that property's entry from
	 * the connection's NProperty list.
	 */
	public void removePropertyFromModel(ISingleValuedProperty prop)
	{
		try {
			// A default of "0" sets the value to "0"; a null or empty default sets it to null.
			if(prop.getPropertyType().getDefaultValue()!=null && !prop.getPropertyType().getDefaultValue().toString().equals(""))
				prop.setValueAsString(prop.getPropertyType().getDefaultValue().toString());
			else
				prop.setValueAsString(null);
			
			Connection connection = getConnection();
			NProperty nProp = connection.getProperties();
			// The list is rooted on the connection's own NProperty, so the helper's edits land in
			// the model.
			NPropertyList nPropertyList = NPropertyList.createNPropertyRoot(nProp);
			
			try
			{
				// Binding bean mode 10 synchronizes with mode 16, every other mode with 8
				if(AdapterUtils.getBindingBeanMode(_obj) == 10)
					PropertyGroupUtil.synchronizeFromPropertyGroupToBean(_RaPropertyGroup, updatableObject, 16, this.getResourceAdapterDescriptor());
				else
					PropertyGroupUtil.synchronizeFromPropertyGroupToBean(_RaPropertyGroup, updatableObject, 8, this.getResourceAdapterDescriptor());
			}
			catch(CoreException e1)
			{
				AdapterPlugin.writeToLog(e1);
			}
			
			// This runs after the sync so the bean already carries the reset value when the entry
			// is trimmed.
			AdapterUIHelper.trimModelFromBean(updatableObject, nPropertyList, stubObject, prop.getName());
			
			// If the connection had properties and this removal emptied them, the properties
			// element is dropped rather than left empty.
			if(nProp!=null && nProp.getAny().size()==0)
			{
				connection.setProperties(null);
				nProp=null;
			}
			nPropertyList.clear();
			nPropertyList = null;
			
		} catch (IntrospectionException e) {
			// Exceptions are logged and swallowed here, so the caller gets no sign that the model
			// was left unchanged.
			AdapterPlugin.writeToLog(e);
		} catch (Exception e) {
			AdapterPlugin.writeToLog(e);
		}
	}
	
	/**
	 * Sets the value, makes sure the connection has an NProperty, syncs the group into the bean
	 * and writes the bean into the model.
	 */
	public void updatePropertyValue(Object value, ISingleValuedProperty prop)
	{
		try{
			prop.setValue(value);
			Connection connection = getConnection();
			NProperty nProp = connection.getProperties();
			if(nProp== null)
			{
				// The properties element is created and attached on the first stored value,
				// because the list below needs a root.
				nProp = EISFactory.eINSTANCE.createNProperty();
				connection.setProperties(nProp);	
			}
			
			NPropertyList nPropertyList = NPropertyList.createNPropertyRoot(nProp);
			
			try{
				if(AdapterUtils.getBindingBeanMode(_obj) == 10)
					PropertyGroupUtil.synchronizeFromPropertyGroupToBean(_RaPropertyGroup, updatableObject, 16,this.getResourceAdapterDescriptor());
				else
					PropertyGroupUtil.synchronizeFromPropertyGroupToBean(_RaPropertyGroup, updatableObject, 8, this.getResourceAdapterDescriptor());
			}
			catch(CoreException e1)
			{
				AdapterPlugin.writeToLog(e1);
			}
			AdapterUIHelper.updateModelFromBean(updatableObject, nPropertyList, stubObject, true);
			
			nPropertyList.clear();
			nPropertyList = null;
		} catch (IntrospectionException e) {
			AdapterPlugin.writeToLog(e);
		} catch (Exception e) {
			AdapterPlugin.writeToLog(e);
		}
	}
	
	/**
	 * Looked up from _obj on every call rather than cached.
	 */
	private Connection getConnection(){
		return AdapterUtils.getConnection(_obj);
	}
	
	public void initializeProperties(String connectionType) throws ClassNotFoundException, InstantiationException, IllegalArgumentException, IntrospectionException, IllegalAccessException, InvocationTargetException
	{
		Class connectionTypeClass = null;
		
		// Loading through the adapter's class loader lets the connection type come from the
		// adapter's classpath; a ClassNotFoundException propagates to the constructor.
		connectionTypeClass = PropertyGroupUtil.getClassLoader(this.getResourceAdapterDescriptor()).loadClass(connectionType);
		
		if(connectionTypeClass!=null)
		{
			stubObject = connectionTypeClass.newInstance();
			updatableObject = connectionTypeClass.newInstance();
		}
		
		// The bean is filled from the saved properties before it is synced into the group, so the
		// group shows the stored values.
		AdapterUIHelper.updateBeanFromModel(updatableObject, getConnection().getProperties());
		
		try {
			
			// For example, mode 10 is binary 1010: bit 1 is clear and bit 2 is set, so the inbound
			// group is chosen and the sync below uses 16.
			int mode = AdapterUtils.getBindingBeanMode(_obj);
			
			// Bit 1 selects the outbound property group, bit 2 the inbound one
			if((mode & 1) == 1)
				_RaPropertyGroup = PropertyGroupUtil.getOutboundConnectionTypePropertyGroup(connectionType, this.getResourceAdapterDescriptor(), true);
			else if((mode & 2) == 2)
				_RaPropertyGroup = PropertyGroupUtil.getInboundConnectionTypePropertyGroup(connectionType, this.getResourceAdapterDescriptor(), true);
			
			if(mode == 10)
				PropertyGroupUtil.synchronizeFromBeanToPropertyGroup(updatableObject, _RaPropertyGroup, 16, this.getResourceAdapterDescriptor());
			else
				PropertyGroupUtil.synchronizeFromBeanToPropertyGroup(updatableObject, _RaPropertyGroup, 8, this.getResourceAdapterDescriptor());
				
		} catch (CoreException e) {
			AdapterPlugin.writeToLog(e);
		}
		// Stripping happens before the copy, so these properties never reach this group.
		removePropertiesNotApplicableForWMB((BasePropertyGroup)_RaPropertyGroup);
		AdapterUIHelper.copyProperties((BasePropertyGroup)_RaPropertyGroup, this);
	}
	
	/**
	 * This function is responsible for removing the Connection properties from the UI which 
	 * are not applicable for the WMBAdapter
	 * @param wrapper The property group from which the properties are removed
	 */
	public void removePropertiesNotApplicableForWMB(BasePropertyGroup wrapper)
	{
		// Each call does nothing when the named property is absent.
		removePropertyFromPropertyGroup(wrapper, "ConnectionRetryLimit");
		removePropertyFromPropertyGroup(wrapper, "ConnectionRetryInterval");
		removePropertyFromPropertyGroup(wrapper, "ConnectionRetryProperties");
		removePropertyFromPropertyGroup(wrapper, "UseInvalidRequestFault");
	}
	
	/**
	 * Call to remove a property from a property group.
	 * @param wrapper The property group from which the property has to be removed
	 * @param propertyName The Property name of the property to be removed from the property group
	 */
	public void removePropertyFromPropertyGroup(BasePropertyGroup wrapper, String propertyName)
	{
		ISingleValuedProperty property = AdapterUIHelper.findProperty(wrapper, propertyName);
		if(property!=null)
		{
			// The property is removed from its direct parent, which handles properties nested
			// below the top level.
			PropertyGroupWrapper parent = (PropertyGroupWrapper)property.getParent();
			parent.remove(property);
		}
	}
	
	/**
	 * Call to get the hidden status of a property
	 * @param wrapper The property group where the property exists
	 * @param propertyName The name of the property whose hidden status has to be retrieved
	 * @return true if the property exists and is hidden
	 */
	public boolean isPropertyHiddenInThePropertyGroup(BasePropertyGroup wrapper, String propertyName)
	{
		// A property that is not found is reported as not hidden.
		boolean isPropertyHidden = false;
		ISingleValuedProperty property = AdapterUIHelper.findProperty(wrapper, propertyName);
		if(property!=null)
			isPropertyHidden = property.getPropertyType().isHidden();
		return isPropertyHidden;
	}
	
	public void propertyChange(PropertyChangeEvent event) {
		// The superclass handles the event first, before any command is built.
		super.propertyChange(event);
		if(isCommandExecRequired()){
			// Change type 0 is a property value change
			if(event.getPropertyChangeType()==0){
				
				
				// A value cleared to null or whitespace, for example old "5" and new "  ", takes
				// this branch only if there was an old value.
				if((event.getNewValue()==null || event.getNewValue().toString().trim().equals(""))&& event.getOldValue()!=null)
				{
					
					// A required property cannot be cleared: the error is shown and the old value
					// is put back.
					if(((ISingleTypedProperty)event.getSource()).getPropertyType().isRequired())
					{
						MessageDialog.openError(null, AdapterStrings.INVALID_PROPERTY_TITLE,
								NLS.bind(AdapterStrings.REQUIRED_PROPERTY_EMPTY,
										new String[]{((ISingleTypedProperty)event.getSource()).getDisplayName()}));
						try {
							((ISingleValuedProperty)event.getSource()).setValue(event.getOldValue());
						} catch (CoreException e) {
							AdapterPlugin.writeToLog(e);
						}
					}
					else
					{
						// An optional property that was cleared has its entry removed from the
						// model.
						removeGefCommand = new RemovePropertyConnectionPropertyGroupCommand(event.getOldValue() , event.getSource(), this);
						compoundCommand = new ChainedCompoundCommand(removeGefCommand);
						compoundCommand.setLabel(AdapterStrings.PROPERTY_REMOVE_LABEL);
						// Without an editor handler the command is built but not executed.
						if (getEditorHandler()!= null)
							getEditorHandler().execute(compoundCommand);
					}	
				}
				else if(event.getOldValue()!=null && event.getNewValue()!=null && !(AdapterUIHelper.isEqual(event.getOldValue(), event.getNewValue())) && AdapterUIHelper.isDefaultNewValue(event))
				{
					// A value changed to its default is removed rather than stored.
					removeGefCommand = new RemovePropertyConnectionPropertyGroupCommand(event.getOldValue() , event.getSource(), this);
					compoundCommand = new ChainedCompoundCommand(removeGefCommand);
					compoundCommand.setLabel(AdapterStrings.PROPERTY_REMOVE_LABEL);
					if (getEditorHandler()!= null)
						getEditorHandler().execute(compoundCommand);
				}
				else if(event.getNewValue()!=null && !(event.getNewValue().toString().equals("")) && !(AdapterUIHelper.isDefaultNewValue(event)))						
				{
					// Any other non-empty, non-default value is stored; the command is given both
					// the old and the new value.
					gefCommand = new UpdateConnectionPropertyGroupCommand(event.getOldValue() , event.getNewValue(), event.getSource(), this);
					compoundCommand = new ChainedCompoundCommand(gefCommand);
					compoundCommand.setLabel(AdapterStrings.PROPERTY_UPDATE_LABEL);
					if (getEditorHandler()!= null)
						getEditorHandler().execute(compoundCommand);
				}
			}
		}
	}

	public boolean isCommandExecRequired() {
		return _isCommandExecRequired;
	}

	/**
	 * Setting this to false stops propertyChange from creating commands until it is set back to
	 * true.
	 */
	public void setIsCommandExecRequired(boolean isCommandExecRequired) {
		this._isCommandExecRequired = isCommandExecRequired;
	}
	
	public IResourceAdapterDescriptor getResourceAdapterDescriptor(){
		return this.raDescriptor;
	}

	public AdapterEditorHandler getEditorHandler() {
		return this.handler;
	}
}
