package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.Internals;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.rad.model.core.CompoundVariable;
import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.ViewDataStore;
import com.ibm.etools.rad.model.core.gen.DataViewVariableGen;
import com.ibm.etools.rad.model.core.gen.ModelFactoryGen;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.impl.CompoundVariableImpl;
import com.ibm.etools.rad.model.core.impl.ViewDataStoreImpl;

/**
 * Generated base for a data view variable; it stores four features directly and forwards the
 * viewFields feature to a lazily created ViewDataStore delegate, so this object can act as both a
 * CompoundVariable and a ViewDataStore.
 */
public abstract class DataViewVariableGenImpl
	extends CompoundVariableImpl
	implements DataViewVariableGen, CompoundVariable, ViewDataStore {
	public static final String copyright =
		"(c) Copyright IBM Corporation 2003.";


	protected Boolean isExternal = null;
	protected DataSource dataSource = null;
	protected CompoundVariable selected = null;
	protected CompoundVariable data = null;

	/**
	 * Each flag records whether its feature was explicitly set; it is what separates an explicit
	 * null from an unset feature.
	 */
	protected boolean setIsExternal = false;
	protected boolean setDataSource = false;
	protected boolean setSelected = false;
	protected boolean setData = false;

	protected DataViewVariableGenImpl() {
		super();
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.emf.ref.RefObject#initInstance()
	 */
	public RefObject initInstance() {
		refSetMetaObject(eClassDataViewVariable());
		initInstanceDelegates();
		return this;
	}
	/**
	 * Initialize the delegates
	 */
	protected void initInstanceDelegates() {
		// The delegate must report this object's delegate owner, so that notifications raised
		// through the ViewDataStore side name the same owner as those raised here.
		super.initInstanceDelegates();
		((RefObjectImpl)getViewDataStoreDelegate()).refSetDelegateOwner(((RefObjectImpl) this).refDelegateOwner());		

	}
	/**
	 * Returns the meta class of this object.
	 */
	public EClass eClassDataViewVariable() {
		return ePackageModel().getDataViewVariable();
	}

	/**
	 * Returns the registered core model package.
	 */
	public ModelPackage ePackageModel() {
		// Every call looks the package up by the "core.xmi" key in RefRegister; that package must
		// be registered before any accessor runs.
		return (ModelPackage)RefRegister.getPackage("core.xmi");
	}

	/**
	 * Returns the value of '<em><b>isExternal</b></em>' attribute.
	 * <br>The '<em><b>isExternal</b></em>' attribute.
	 * @return the value of isExternal.
	 */
	public Boolean getIsExternal() {
		if (setIsExternal)
			return isExternal;
		else {
			// While unset, the getter returns the feature's model default, not the stored field,
			// which stays null after an unset.
			return (Boolean) ((RefStructuralFeature) ((ModelPackageGen)ePackageModel()).getDataViewVariable_IsExternal()).refGetDefaultValue();
		}
	}
	/**
	 * A null from getIsExternal, whether unset with no default or explicitly set to null, reads as
	 * false here.
	 */
	public boolean isExternal() {
		Boolean tmp = getIsExternal();
		return tmp != null ? tmp.booleanValue() : false;
	}
	/**
	 * Sets the value of the '{@link com.ibm.etools.rad.model.core.DataViewVariable#getIsExternal <em>isExternal</em>}' attribute.
	 * @param newIsExternal the new value of the '<em>isExternal</em>' attribute.
	 * @see #getIsExternal
	 */
	public void setIsExternal(Boolean newIsExternal) {
		((RefObjectImpl) this).refSetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getDataViewVariable_IsExternal(), isExternal, newIsExternal);
	}
	/**
	 * Boxing to the shared constants lets the primitive and Boolean setters go down the same
	 * notifying path.
	 */
	public void setIsExternal(boolean newIsExternal) {
		setIsExternal(newIsExternal ? Boolean.TRUE : Boolean.FALSE);
	}

	/**
	 * Unsets the value of the '{@link com.ibm.etools.rad.model.core.DataViewVariable#getIsExternal <em>isExternal</em>}' attribute.
	 * @see #setIsExternal
	 * @see #getIsExternal
	 */
	public void unsetIsExternal() {
		((RefObjectImpl) this).notify(refBasicUnsetValue(((ModelPackageGen)ePackageModel()).getDataViewVariable_IsExternal()));
	}

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.rad.model.core.DataViewVariable#getIsExternal <em>isExternal</em>}' attribute is set.
	 * @see #setIsExternal
	 * @see #getIsExternal
	 */
	public boolean isSetIsExternal() {
		return setIsExternal;
	}

	/**
	 * Returns the value of '<em><b>dataSource</b></em>' reference.
	 * <br>The '<em><b>dataSource</b></em>' reference.
	 * @return the value of dataSource.
	 */
	public DataSource getDataSource() {
		try {
			if (dataSource == null)
				return null;
			// The stored reference may be a proxy; resolving replaces it in place, so later reads
			// skip the lookup.
			dataSource = (DataSource) ((InternalProxy) dataSource).resolve(this, ((ModelPackageGen)ePackageModel()).getDataViewVariable_DataSource());
			// A proxy that resolves to nothing also clears the set flag, so isSetDataSource turns
			// false as a side effect of this read.
			if (dataSource==null)
				setDataSource = false;

			return dataSource;
		}
		catch (Exception e) {
			// Any failure during resolution reads as no data source; the stored field and the set
			// flag are left as they were.
			return null;
		}
	}
	/**
	 * Sets the value of the '{@link com.ibm.etools.rad.model.core.DataViewVariable#getDataSource <em>dataSource</em>}' reference.
	 * @param newDataSource the new value of the '<em>dataSource</em>' reference.
	 * @see #getDataSource
	 */
	public void setDataSource(DataSource newDataSource) {
		((RefObjectImpl) this).refSetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getDataViewVariable_DataSource(), dataSource, newDataSource);
	}

	/**
	 * Unsets the value of the '{@link com.ibm.etools.rad.model.core.DataViewVariable#getDataSource <em>dataSource</em>}' reference.
	 * @see #setDataSource
	 * @see #getDataSource
	 */
	public void unsetDataSource() {
		((RefObjectImpl) this).refUnsetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getDataViewVariable_DataSource());
	}

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.rad.model.core.DataViewVariable#getDataSource <em>dataSource</em>}' reference is set.
	 * @see #setDataSource
	 * @see #getDataSource
	 */
	public boolean isSetDataSource() {
		return setDataSource;
	}

	/**
	 * Returns the value of '<em><b>selected</b></em>' reference.
	 * <br>The '<em><b>selected</b></em>' reference.
	 * @return the value of selected.
	 */
	public CompoundVariable getSelected() {
		try {
			if (selected == null)
				return null;
			// Unlike the other two references, this resolve call is not given the feature.
			selected = (CompoundVariable) ((InternalProxy) selected).resolve(this);
			if (selected==null)
				setSelected = false;

			return selected;
		}
		catch (Exception e) {
			return null;
		}
	}
	/**
	 * Sets the value of the '{@link com.ibm.etools.rad.model.core.DataViewVariable#getSelected <em>selected</em>}' reference.
	 * @param newSelected the new value of the '<em>selected</em>' reference.
	 * @see #getSelected
	 */
	public void setSelected(CompoundVariable newSelected) {
		((RefObjectImpl) this).refSetValueForRefObjectSF(((ModelPackageGen)ePackageModel()).getDataViewVariable_Selected(), selected, newSelected);
	}

	/**
	 * Unsets the value of the '{@link com.ibm.etools.rad.model.core.DataViewVariable#getSelected <em>selected</em>}' reference.
	 * @see #setSelected
	 * @see #getSelected
	 */
	public void unsetSelected() {
		((RefObjectImpl) this).refUnsetValueForRefObjectSF(((ModelPackageGen)ePackageModel()).getDataViewVariable_Selected(), selected);
	}

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.rad.model.core.DataViewVariable#getSelected <em>selected</em>}' reference is set.
	 * @see #setSelected
	 * @see #getSelected
	 */
	public boolean isSetSelected() {
		return setSelected;
	}

	/**
	 * Returns the value of '<em><b>data</b></em>' reference.
	 * <br>The '<em><b>data</b></em>' reference.
	 * @return the value of data.
	 */
	public CompoundVariable getData() {
		try {
			if (data == null)
				return null;
			// Resolves like getDataSource; the same null and exception rules apply to data.
			data = (CompoundVariable) ((InternalProxy) data).resolve(this, ((ModelPackageGen)ePackageModel()).getDataViewVariable_Data());
			if (data==null)
				setData = false;

			return data;
		}
		catch (Exception e) {
			return null;
		}
	}
	/**
	 * Sets the value of the '{@link com.ibm.etools.rad.model.core.DataViewVariable#getData <em>data</em>}' reference.
	 * @param newData the new value of the '<em>data</em>' reference.
	 * @see #getData
	 */
	public void setData(CompoundVariable newData) {
		((RefObjectImpl) this).refSetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getDataViewVariable_Data(), data, newData);
	}

	/**
	 * Unsets the value of the '{@link com.ibm.etools.rad.model.core.DataViewVariable#getData <em>data</em>}' reference.
	 * @see #setData
	 * @see #getData
	 */
	public void unsetData() {
		((RefObjectImpl) this).refUnsetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getDataViewVariable_Data());
	}

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.rad.model.core.DataViewVariable#getData <em>data</em>}' reference is set.
	 * @see #setData
	 * @see #getData
	 */
	public boolean isSetData() {
		return setData;
	}

	/**
	 * @see RefObject#refValue(RefStructuralFeature)
	 */
	public Object refValue(RefStructuralFeature feature) {
		Object tmp = null;
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) feature;}
		catch(ClassCastException e){return super.refValue(feature);}
		// The case numbers are feature ids within the DataViewVariable meta class; they must match
		// the model order. Id 13 is viewFields, which is held by the delegate.
		switch (((InternalEClassifier) eClassDataViewVariable()).getEFeatureId(eFeature)) {
			case 0 :
				return getIsExternal();
			case 1 :
				return getDataSource();
			case 2 :
				return getSelected();
			case 3 :
				return getData();
			case 13 :
				return getViewFields();
			default :
				return super.refValue(feature);
		}
	}

	/**
	 * @see RefObject#refBasicValue(RefStructuralFeature)
	 */
	public Object refBasicValue(RefStructuralFeature feature) {
		Object tmp = null;
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) feature;}
		catch(ClassCastException e){return super.refBasicValue(feature);}
		switch (((InternalEClassifier) eClassDataViewVariable()).getEFeatureId(eFeature)) {
			case 0 :
				// Basic access bypasses defaults and proxy resolution: it returns null while
				// unset, not the model default.
				return (setIsExternal ? isExternal : null);
			case 1 :
				if (setDataSource && dataSource!=null) {
					// A deleted target is dropped and its flag cleared, so the call still returns
					// the now-null field.
					if (((InternalProxy)dataSource).refIsDeleted()){
						dataSource = null;
						setDataSource = false;
					}
					return dataSource;
				}
				return null;
			case 2 :
				if (setSelected && selected!=null) {
					if (((InternalProxy)selected).refIsDeleted()){
						selected = null;
						setSelected = false;
					}
					return selected;
				}
				return null;
			case 3 :
				if (setData && data!=null) {
					if (((InternalProxy)data).refIsDeleted()){
						data = null;
						setData = false;
					}
					return data;
				}
				return null;
			case 13 :
				// Basic reads of viewFields go straight to the delegate, while refValue goes
				// through getViewFields; refIsSet and the set and unset paths have no case 13 and
				// fall through to the superclass.
				return ((Internals)getViewDataStoreDelegate()).refBasicValue(feature);
			default :
				return super.refBasicValue(feature);
		}
	}

	/**
	 * @see RefObject#refIsSet(RefStructuralFeature)
	 */
	public boolean refIsSet(RefStructuralFeature feature) {
		Object tmp = null;
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) feature;}
		catch(ClassCastException e){return super.refIsSet(feature);}
		switch (((InternalEClassifier) eClassDataViewVariable()).getEFeatureId(eFeature)) {
			case 0 :
				return isSetIsExternal();
			case 1 :
				return isSetDataSource();
			case 2 :
				return isSetSelected();
			case 3 :
				return isSetData();
			default :
				return super.refIsSet(feature);
		}
	}

	/**
	 * @see RefObject#refSetValue(RefStructuralFeature, Object)
	 */
	public void refSetValue(RefStructuralFeature feature, Object newVal) {
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) feature;}
		catch(ClassCastException e){super.refSetValue(feature, newVal);}
		switch (((InternalEClassifier) eClassDataViewVariable()).getEFeatureId(eFeature)) {
			case 0 :
				// A String value is parsed with Boolean.valueOf, so any text other than "true" in
				// any case becomes FALSE; this lets serialized text be fed in.
				setIsExternal(newVal instanceof String ? Boolean.valueOf((String) newVal) : (Boolean) newVal);
				return;
			case 1 :
				setDataSource((DataSource) newVal);
				return;
			case 2 :
				setSelected((CompoundVariable) newVal);
				return;
			case 3 :
				setData((CompoundVariable) newVal);
				return;
			default :
				super.refSetValue(feature, newVal);
		};
	}

	/**
	 * @see RefObject#refBasicSetValue(RefStructuralFeature, Object)
	 */
	public Notification refBasicSetValue(RefStructuralFeature feature, Object newVal) {
		Object tmp = null;
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) feature;}
		catch(ClassCastException e){return super.refBasicSetValue(feature, newVal);}
		switch (((InternalEClassifier) eClassDataViewVariable()).getEFeatureId(eFeature)) {
			case 0 :
				tmp = isExternal;
				isExternal = (Boolean) newVal;
				setIsExternal = true;
				// Event type 1 is used for a set and 2 for an unset throughout this class; the new
				// value is passed exactly as given.
				return new NotificationImpl(((RefObjectImpl) this).refDelegateOwner(), 1, ((ModelPackageGen)ePackageModel()).getDataViewVariable_IsExternal(), tmp, newVal);
			case 1 :
				tmp = dataSource;
				dataSource = (DataSource) newVal;
				setDataSource = true;
				return new NotificationImpl(((RefObjectImpl) this).refDelegateOwner(), 1, ((ModelPackageGen)ePackageModel()).getDataViewVariable_DataSource(), tmp, newVal);
			case 2 :
				tmp = selected;
				selected = (CompoundVariable) newVal;
				setSelected = true;
				return new NotificationImpl(((RefObjectImpl) this).refDelegateOwner(), 1, ((ModelPackageGen)ePackageModel()).getDataViewVariable_Selected(), tmp, newVal);
			case 3 :
				tmp = data;
				data = (CompoundVariable) newVal;
				setData = true;
				return new NotificationImpl(((RefObjectImpl) this).refDelegateOwner(), 1, ((ModelPackageGen)ePackageModel()).getDataViewVariable_Data(), tmp, newVal);
			default :
				return super.refBasicSetValue(feature, newVal);
		}
	}

	/**
	 * @see RefObject#refUnsetValue(RefStructuralFeature)
	 */
	public void refUnsetValue(RefStructuralFeature feature) {
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) feature;}
		catch(ClassCastException e){super.refUnsetValue(feature);}
		switch (((InternalEClassifier) eClassDataViewVariable()).getEFeatureId(eFeature)) {
			case 0 :
				unsetIsExternal();
				return;
			case 1 :
				unsetDataSource();
				return;
			case 2 :
				unsetSelected();
				return;
			case 3 :
				unsetData();
				return;
			default :
				super.refUnsetValue(feature);
		};
	}

	/**
	 * @see RefObject#refBasicUnsetValue(RefStructuralFeature)
	 */
	public Notification refBasicUnsetValue(RefStructuralFeature feature) {
		Object tmp = null;
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) feature;}
		catch(ClassCastException e){return super.refBasicUnsetValue(feature);}
		switch (((InternalEClassifier) eClassDataViewVariable()).getEFeatureId(eFeature)) {
			case 0 :
				tmp = isExternal;
				isExternal = null;
				setIsExternal = false;
				// The reported new value is the model default read after clearing, which is what
				// getIsExternal will now return.
				return new NotificationImpl(((RefObjectImpl) this).refDelegateOwner(), 2, ((ModelPackageGen)ePackageModel()).getDataViewVariable_IsExternal(), tmp, getIsExternal());
			case 1 :
				tmp = dataSource;
				dataSource = null;
				setDataSource = false;
				// References have no default, so the unset event reports null as the new value.
				return new NotificationImpl(((RefObjectImpl) this).refDelegateOwner(), 2, ((ModelPackageGen)ePackageModel()).getDataViewVariable_DataSource(), tmp, null);
			case 2 :
				tmp = selected;
				selected = null;
				setSelected = false;
				return new NotificationImpl(((RefObjectImpl) this).refDelegateOwner(), 2, ((ModelPackageGen)ePackageModel()).getDataViewVariable_Selected(), tmp, null);
			case 3 :
				tmp = data;
				data = null;
				setData = false;
				return new NotificationImpl(((RefObjectImpl) this).refDelegateOwner(), 2, ((ModelPackageGen)ePackageModel()).getDataViewVariable_Data(), tmp, null);
			default :
				return super.refBasicUnsetValue(feature);
		}
	}

/**
 * Created on first use from the active factory, so a factory must be active before viewFields or
 * the delegate owner is touched.
 */
private ViewDataStoreImpl viewDataStoreDelegate = null;
protected ViewDataStoreImpl getViewDataStoreDelegate() {
	if ( viewDataStoreDelegate == null ) {
		viewDataStoreDelegate = (ViewDataStoreImpl)((ModelFactoryGen)ModelFactoryGenImpl.getActiveFactory()).createViewDataStore();
	}
	return viewDataStoreDelegate;
}

/*(non-Javadoc)
 * @see com.ibm.etools.rad.model.core.ViewDataStore#eClassViewDataStore()
 */
public EClass eClassViewDataStore() {
	return ((ViewDataStoreGenImpl)getViewDataStoreDelegate()).eClassViewDataStore();
}
/*(non-Javadoc)
 * @see com.ibm.etools.rad.model.core.ViewDataStore#getViewFields()
 */
public EList getViewFields() {
	return ((ViewDataStoreGenImpl)getViewDataStoreDelegate()).getViewFields();
}
}
