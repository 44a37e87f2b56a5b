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
import com.ibm.etools.rad.model.core.DataViewVariable;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADView;
import com.ibm.etools.rad.model.core.RGBValue;
import com.ibm.etools.rad.model.core.gen.DataViewGen;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.impl.RADViewImpl;

/**
 * DataView generated delegated implementation
 */
public abstract class DataViewGenImpl extends RADViewImpl implements DataViewGen, RADView {

	public static final String copyright = "(c) Copyright Sample Vendor 2003."; //$NON-NLS-1$

	protected RGBValue backgroundColor = null;
	protected EList radDisplays = null;
	protected DataViewVariable dataViewVariable = null;

	protected boolean setBackgroundColor = false;
	protected boolean setDataViewVariable = false;

	/**
	 * Constructor
	 */
	protected DataViewGenImpl() {
		super();
	}

	public RefObject initInstance() {	

		refSetMetaObject(eClassDataView());

		initInstanceDelegates();

		return this;
		
	}

	/** 
	 * @generated
	 */
	public EClass eClassDataView() {
		return ePackageModel().getDataView();
	}

	/** 
	 * @generated
	 */
	public ModelPackage ePackageModel() {
		return (ModelPackage) RefRegister.getPackage("core.xmi"); //$NON-NLS-1$
	}

	/** 
	 * @generated
	 */
	public RGBValue getBackgroundColor() {
		try {
			if (setBackgroundColor == true) {
				if (backgroundColor == null)
					return null;
				backgroundColor = (RGBValue) ((InternalProxy) backgroundColor).resolve(this);
				if (backgroundColor == null)  {
					setBackgroundColor = false; 	// reset flag if proxy not found
				}
				return backgroundColor;
			}
			else {
				RefStructuralFeature refStructuralFeature = (RefStructuralFeature) ((ModelPackageGen)ePackageModel()).getDataView_BackgroundColor();
				return (RGBValue) refStructuralFeature.refGetDefaultValue();
			}
		}
		catch (Exception e) {
			return null;
		}
	}

	/** 
	 * @generated
	 */
	public void setBackgroundColor(RGBValue value) {
		((RefObjectImpl) this).refSetValueForRefObjectSF(((ModelPackageGen)ePackageModel()).getDataView_BackgroundColor(), backgroundColor, value);
	}

	/** 
	 * @generated
	 */
	public void unsetBackgroundColor() {
		if (backgroundColor != null) {	
			((RefObjectImpl) this).notify(((Internals) backgroundColor).refSetContainer(null, null));
		}	
		else {
			((RefObjectImpl) this).notify(refBasicUnsetValue(((ModelPackageGen)ePackageModel()).getDataView_BackgroundColor()));
		}	
	}

	/** 
	 * @generated
	 */
	public boolean isSetBackgroundColor() {
		return setBackgroundColor;
	}

	/** 
	 * @generated
	 */
	public EList getRADDisplays() {
		if (radDisplays == null) {
			radDisplays = ((RefObjectImpl) this).newCollection(((RefObjectImpl) this).refDelegateOwner(), ((ModelPackageGen)ePackageModel()).getDataView_RADDisplays(), true);
		}
		return radDisplays;
	}

	/** 
	 * @generated
	 */
	public DataViewVariable getDataViewVariable() {
		try {
			if (dataViewVariable == null)
				return null;			
			dataViewVariable = (DataViewVariable) ((InternalProxy) dataViewVariable).resolve(this, ((ModelPackageGen) ePackageModel()).getDataView_DataViewVariable());			
			if (dataViewVariable == null) { 
				setDataViewVariable = false; // reset flag if proxy not found				
			}
			return dataViewVariable; 
		}
		catch (Exception e) {
			return null;
		}
	}

	/** 
	 * @generated
	 */
	public void setDataViewVariable(DataViewVariable value) {
		((RefObjectImpl) this).refSetValueForSimpleSF(((ModelPackageGen) ePackageModel()).getDataView_DataViewVariable(), dataViewVariable, value); 			
	}

	/** 
	 * @generated
	 */
	public void unsetDataViewVariable() {
		((RefObjectImpl) this).refUnsetValueForSimpleSF(((ModelPackageGen) ePackageModel()).getDataView_DataViewVariable());
	}

	/** 
	 * @generated
	 */
	public boolean isSetDataViewVariable() {
		return setDataViewVariable;
	}

	/** 
	 * @generated
	 */
	public Object refValue(RefStructuralFeature refFeature) {
		Object feature = null;
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) refFeature;
		}
		catch (ClassCastException cce) {
			return super.refValue(refFeature);
		}
		switch (((InternalEClassifier) eClassDataView()).getEFeatureId(eFeature)) {
			case 0:
				return getBackgroundColor();
			case 1:
				return getRADDisplays();
			case 2:
				return getDataViewVariable();
			default:
				return super.refValue(refFeature);
			}
	}

	/** 
	 * @generated
	 */
	public Object refBasicValue(RefStructuralFeature refFeature) {
		Object feature = null;
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) refFeature;
		}
		catch (ClassCastException cce) {
			return super.refBasicValue(refFeature);
		}
		switch (((InternalEClassifier) eClassDataView()).getEFeatureId(eFeature)) {
			case 0:
				// Return null if not set by user, or if backgroundColor was set but then later deleted
				if ((setBackgroundColor == true) && (backgroundColor != null)) { 
					if(((InternalProxy) backgroundColor).refIsDeleted()) {
						backgroundColor = null;
						setBackgroundColor =  false;
					}
					return backgroundColor;
				}
				else {				
					return null;				
				}		 
			case 1:
				return radDisplays;
			case 2:
				// Return null if not set by user, or if dataViewVariable was set but then later deleted
				if ((setDataViewVariable == true) && (dataViewVariable != null)) { 
					if(((InternalProxy) dataViewVariable).refIsDeleted()) {
						dataViewVariable = null;
						setDataViewVariable =  false;
					}
					return dataViewVariable;
				}
				else {				
					return null;				
				}		 
			default:
				return super.refBasicValue(refFeature);
			}
	}

	/** 
	 * @generated
	 */
	public boolean refIsSet(RefStructuralFeature refFeature) {
		Object feature = null;
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) refFeature;
		}
		catch (ClassCastException cce) {
			return super.refIsSet(refFeature);
		}
		switch (((InternalEClassifier) eClassDataView()).getEFeatureId(eFeature)) {
			case 0:
				return isSetBackgroundColor();
			case 2:
				return isSetDataViewVariable();
			default:
				return super.refIsSet(refFeature);
			}
	}

	/** 
	 * @generated
	 */
	public void refSetValue(RefStructuralFeature refFeature, Object value) {
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) refFeature;
		}
		catch (ClassCastException cce) {
			super.refSetValue(refFeature, value);
		}
		switch (((InternalEClassifier) eClassDataView()).getEFeatureId(eFeature)) {
		case 0:
			setBackgroundColor((RGBValue) value);
			break;
		case 2:
			setDataViewVariable((DataViewVariable) value);
			break;
		default:
			super.refSetValue(refFeature, value);
			break;
		}
	}

	/** 
	 * @generated
	 */
	public Notification refBasicSetValue(RefStructuralFeature refFeature, Object value) {
		Object feature = null;
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) refFeature;
		}
		catch (ClassCastException cce) {
			return super.refBasicSetValue(refFeature, value);
		}
		switch (((InternalEClassifier) eClassDataView()).getEFeatureId(eFeature)) {
			case 0:
				// Save the old value of backgroundColor
				Object oldbackgroundColor = backgroundColor;
				backgroundColor = (RGBValue) value;
				setBackgroundColor = true;
				return new NotificationImpl(((RefObjectImpl) this).refDelegateOwner(), 1, ((ModelPackageGen) ePackageModel()).getDataView_BackgroundColor(), oldbackgroundColor, value);
			case 2:
				// Save the old value of dataViewVariable
				Object olddataViewVariable = dataViewVariable;
				dataViewVariable = (DataViewVariable) value;
				setDataViewVariable = true;
				return new NotificationImpl(((RefObjectImpl) this).refDelegateOwner(), 1, ((ModelPackageGen) ePackageModel()).getDataView_DataViewVariable(), olddataViewVariable, value);
			default:
				return super.refBasicSetValue(refFeature, value);
		}
	}

	/** 
	 * @generated
	 */
	public void refUnsetValue(RefStructuralFeature refFeature) {
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) refFeature;
		}
		catch (ClassCastException cce) {
			super.refUnsetValue(refFeature);
		}
		switch (((InternalEClassifier) eClassDataView()).getEFeatureId(eFeature)) {
		case 0:
			unsetBackgroundColor();
			break;
		case 2:
			unsetDataViewVariable();
			break;
		default:
			super.refUnsetValue(refFeature);
			break;
		}
	}

	/** 
	 * @generated
	 */
	public Notification refBasicUnsetValue(RefStructuralFeature refFeature) {
		Object feature = null;
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) refFeature;
		}
		catch (ClassCastException cce) {
			return super.refBasicUnsetValue(refFeature);
		}
		switch (((InternalEClassifier) eClassDataView()).getEFeatureId(eFeature)) {
			case 0:
				// Save the old value of backgroundColor
				Object oldbackgroundColor = backgroundColor;
				backgroundColor = null;
				setBackgroundColor = false;		
				return new NotificationImpl(((RefObjectImpl) this).refDelegateOwner(), 2, ((ModelPackageGen) ePackageModel()).getDataView_BackgroundColor(), oldbackgroundColor, getBackgroundColor());
			case 2:
				// Save the old value of dataViewVariable
				Object olddataViewVariable = dataViewVariable;
				dataViewVariable = null;
				setDataViewVariable = false;		
				return new NotificationImpl(((RefObjectImpl) this).refDelegateOwner(), 2, ((ModelPackageGen) ePackageModel()).getDataView_DataViewVariable(), olddataViewVariable, null);
			default:
				return super.refBasicUnsetValue(refFeature);
		}
	}
}
