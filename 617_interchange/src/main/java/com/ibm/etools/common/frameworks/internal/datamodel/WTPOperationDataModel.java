package com.ibm.etools.common.frameworks.internal.datamodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.common.frameworks.internal.plugin.WTPCommonPlugin;

/**
 * The properties an operation runs on. Subclasses declare their properties (initValidBaseProperties),
 * compute defaults for those not set (getDefaultProperty), validate them (doValidateProperty) and
 * react to changes (doSetProperty). Listeners hear of every change. A property that was never declared
 * is refused.
 */
public abstract class WTPOperationDataModel {

	public static final IStatus OK_STATUS = WTPCommonPlugin.OK_STATUS;

	private final Set validProperties = new HashSet();
	private final List orderedProperties = new ArrayList();
	private final Map propertyValues = new HashMap();
	private final List listeners = new ArrayList();
	private final List nestedModels = new ArrayList();
	private boolean disposed = false;

	public WTPOperationDataModel() {
		super();
		init();
	}

	protected void init() {
		initValidBaseProperties();
	}

	protected void initValidBaseProperties() {
	}

	protected void addValidBaseProperty(String propertyName) {
		if (validProperties.add(propertyName))
			orderedProperties.add(propertyName);
	}

	public boolean isProperty(String propertyName) {
		if (validProperties.contains(propertyName))
			return true;
		for (int i = 0; i < nestedModels.size(); i++) {
			if (((WTPOperationDataModel) nestedModels.get(i)).isProperty(propertyName))
				return true;
		}
		return false;
	}

	private void checkValidPropertyName(String propertyName) {
		if (!isProperty(propertyName))
			throw new IllegalArgumentException("Invalid property name: " + propertyName); //$NON-NLS-1$
	}

	/** The nested model declaring the property when this model does not, else this model. */
	private WTPOperationDataModel owner(String propertyName) {
		if (validProperties.contains(propertyName))
			return this;
		for (int i = 0; i < nestedModels.size(); i++) {
			WTPOperationDataModel nested = (WTPOperationDataModel) nestedModels.get(i);
			if (nested.isProperty(propertyName))
				return nested.owner(propertyName);
		}
		return this;
	}

	public void addNestedModel(WTPOperationDataModel model) {
		if (model != null && !nestedModels.contains(model))
			nestedModels.add(model);
	}

	public void removeNestedModel(WTPOperationDataModel model) {
		nestedModels.remove(model);
	}

	public List getNestedModels() {
		return new ArrayList(nestedModels);
	}

	public final Object getProperty(String propertyName) {
		checkValidPropertyName(propertyName);
		WTPOperationDataModel owner = owner(propertyName);
		if (owner != this)
			return owner.getProperty(propertyName);
		if (propertyValues.containsKey(propertyName))
			return propertyValues.get(propertyName);
		return getDefaultProperty(propertyName);
	}

	/** The value of a property that was not set; null unless a subclass computes one. */
	protected Object getDefaultProperty(String propertyName) {
		return null;
	}

	public final String getStringProperty(String propertyName) {
		Object value = getProperty(propertyName);
		return value == null ? "" : value.toString(); //$NON-NLS-1$
	}

	public final boolean getBooleanProperty(String propertyName) {
		Object value = getProperty(propertyName);
		return value instanceof Boolean && ((Boolean) value).booleanValue();
	}

	public final int getIntProperty(String propertyName) {
		Object value = getProperty(propertyName);
		return value instanceof Integer ? ((Integer) value).intValue() : -1;
	}

	public final void setProperty(String propertyName, Object propertyValue) {
		checkValidPropertyName(propertyName);
		WTPOperationDataModel owner = owner(propertyName);
		if (owner != this) {
			owner.setProperty(propertyName, propertyValue);
			return;
		}
		Object oldValue = propertyValues.get(propertyName);
		if (doSetProperty(propertyName, propertyValue)) {
			if (oldValue != propertyValue)
				notifyListeners(propertyName, WTPOperationDataModelEvent.PROPERTY_CHG);
		}
	}

	public final void setBooleanProperty(String propertyName, boolean value) {
		setProperty(propertyName, Boolean.valueOf(value));
	}

	public final void setIntProperty(String propertyName, int value) {
		setProperty(propertyName, Integer.valueOf(value));
	}

	/** Stores the value (null unsets it); true when listeners are to be told. */
	protected boolean doSetProperty(String propertyName, Object propertyValue) {
		if (propertyValue == null)
			propertyValues.remove(propertyName);
		else
			propertyValues.put(propertyName, propertyValue);
		return true;
	}

	public final boolean isSet(String propertyName) {
		checkValidPropertyName(propertyName);
		WTPOperationDataModel owner = owner(propertyName);
		if (owner != this)
			return owner.isSet(propertyName);
		return propertyValues.containsKey(propertyName);
	}

	public final IStatus validateProperty(String propertyName) {
		checkValidPropertyName(propertyName);
		WTPOperationDataModel owner = owner(propertyName);
		if (owner != this)
			return owner.validateProperty(propertyName);
		IStatus status = doValidateProperty(propertyName);
		return status == null ? OK_STATUS : status;
	}

	protected IStatus doValidateProperty(String propertyName) {
		return OK_STATUS;
	}

	/** The first property (in declaration order, then the nested models') that is not valid; OK when all are. */
	public IStatus validateDataModel() {
		for (Iterator i = orderedProperties.iterator(); i.hasNext();) {
			IStatus status = validateProperty((String) i.next());
			if (!status.isOK())
				return status;
		}
		for (int i = 0; i < nestedModels.size(); i++) {
			IStatus status = ((WTPOperationDataModel) nestedModels.get(i)).validateDataModel();
			if (!status.isOK())
				return status;
		}
		return OK_STATUS;
	}

	public final WTPPropertyDescriptor[] getValidPropertyDescriptors(String propertyName) {
		checkValidPropertyName(propertyName);
		WTPOperationDataModel owner = owner(propertyName);
		if (owner != this)
			return owner.getValidPropertyDescriptors(propertyName);
		WTPPropertyDescriptor[] descriptors = doGetValidPropertyDescriptors(propertyName);
		return descriptors == null ? new WTPPropertyDescriptor[0] : descriptors;
	}

	protected WTPPropertyDescriptor[] doGetValidPropertyDescriptors(String propertyName) {
		return new WTPPropertyDescriptor[0];
	}

	public boolean isEnabled(String propertyName) {
		checkValidPropertyName(propertyName);
		return true;
	}

	public void addListener(WTPOperationDataModelListener listener) {
		if (listener != null && !listeners.contains(listener))
			listeners.add(listener);
	}

	public void removeListener(WTPOperationDataModelListener listener) {
		listeners.remove(listener);
	}

	protected void notifyListeners(String propertyName, int flag) {
		if (listeners.isEmpty())
			return;
		WTPOperationDataModelEvent event = new WTPOperationDataModelEvent(this, propertyName, flag);
		Object[] current = listeners.toArray();
		for (int i = 0; i < current.length; i++)
			((WTPOperationDataModelListener) current[i]).propertyChanged(event);
	}

	/** Tells listeners that the default of a property that is not set has changed. */
	protected void notifyDefaultChange(String propertyName) {
		if (!isSet(propertyName))
			notifyListeners(propertyName, WTPOperationDataModelEvent.PROPERTY_CHG);
	}

	protected void notifyValidValuesChange(String propertyName) {
		notifyListeners(propertyName, WTPOperationDataModelEvent.VALID_VALUES_CHG);
	}

	protected void notifyEnablementChange(String propertyName) {
		notifyListeners(propertyName, WTPOperationDataModelEvent.ENABLE_CHG);
	}

	/** The operation that runs on this model; none unless a subclass names one. */
	public WTPOperation getDefaultOperation() {
		return null;
	}

	public void dispose() {
		disposed = true;
		listeners.clear();
		for (int i = 0; i < nestedModels.size(); i++)
			((WTPOperationDataModel) nestedModels.get(i)).dispose();
	}

	public boolean isDisposed() {
		return disposed;
	}
}
