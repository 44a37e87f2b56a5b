/*
 * Holds one single-valued 'view' reference on top of KeyedValueHolderImpl, along with a flag that
 * records whether it has been set. Each reflective accessor casts the feature to
 * EStructuralFeature and looks up its id in the VisualInfo class. Id 0 means the view, and any
 * other id, or a feature that fails the cast, is handled by the superclass. The public setView and
 * unsetView pass through to the reference helpers with the current value. The refBasic methods
 * write the fields directly and return a notification carrying the old and new values. refValue
 * resolves a proxied view, while refBasicValue returns the stored one, dropping it only if it has
 * been deleted.
 */
package com.ibm.etools.ocm.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.ocm.KeyedValueHolder;
import com.ibm.etools.ocm.OCMPackage;
import com.ibm.etools.ocm.View;
import com.ibm.etools.ocm.VisualInfo;

public class VisualInfoImpl
	extends KeyedValueHolderImpl
	implements VisualInfo, KeyedValueHolder {

	public static final String copyright = "(c) Copyright Sample Vendor 2002.";

	/**
	 * May hold a proxy until getView resolves it and stores the resolved object back here.
	 */
	protected View view = null;
	
	/**
	 * Becomes true in refBasicSetValue, even for a null value. It becomes false on unset, when
	 * resolution yields null, or when refBasicValue finds the view deleted.
	 */
	protected boolean setView = false;

	protected VisualInfoImpl() {
		super();
	}
	public RefObject initInstance() {
		refSetMetaObject(this.eClassVisualInfo());
		initInstanceDelegates();
		return this;
	}
	/**
	 * Get the EClass object that describes this object.
	 */
	public EClass eClassVisualInfo() {
		return ((OCMPackage) RefRegister.getPackage("OCM.xmi")).getVisualInfo(); //$NON-NLS-1$
	}
	/**
	 * @return com.ibm.etools.ocm.OCMPackage
	 */
	public OCMPackage ePackageOCM() {
		return (OCMPackage) RefRegister.getPackage("OCM.xmi"); //$NON-NLS-1$
	}
	public View getView() {
		try {
			// With no stored view there is nothing to resolve, so the method returns at once.
			if (view == null) return (View) null;
			// Stores the resolved object back into the field, so later calls skip resolution.
			view =
				(View) ((InternalProxy) this.view).resolve(this, ePackageOCM().getVisualInfo_View());
			// A proxy that resolves to null clears the flag, so isSetView no longer reports a set
			// view.
			if (view == null)
				setView = false;
			return view;
		} catch (Exception e) {
			return (View) null;
		}
	}
	public void setView(View _value) {
		refSetValueForMVReference(ePackageOCM().getVisualInfo_View(), view, _value);
	}
	public void unsetView() {
		refUnsetValueForMVReference(ePackageOCM().getVisualInfo_View(), view);
	}
	public boolean isSetView() {
		return setView;
	}
	public Object refValue(RefStructuralFeature refSf) {
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature) refSf;
		} catch (ClassCastException e) {
			return super.refValue(refSf);
		}
		// The id is looked up on each call; case 0 is the view, and any other id goes to the
		// superclass.
		switch (((InternalEClassifier) this.eClassVisualInfo()).getEFeatureId(sf)) {
			case 0 : // 'view'
				return getView();
		}
		return super.refValue(refSf);
	}
	public Object refBasicValue(RefStructuralFeature refSf) {
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature) refSf;
		} catch (ClassCastException e) {
			return super.refBasicValue(refSf);
		}
		switch (((InternalEClassifier) this.eClassVisualInfo()).getEFeatureId(sf)) {
			case 0 : // 'view'
				// A null is returned when the flag is false, even if the field still holds an
				// object.
				if (!setView || view == null)
					return null;
				// A deleted view is cleared here along with its flag, so this call and later ones
				// return null.
				if (((InternalProxy) view).refIsDeleted()) {
					view = null;
					setView = false;
				}
				return view;
		}
		return super.refBasicValue(refSf);
	}
	public boolean refIsSet(RefStructuralFeature refSf) {
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature) refSf;
		} catch (ClassCastException e) {
			return super.refIsSet(refSf);
		}
		switch (((InternalEClassifier) this.eClassVisualInfo()).getEFeatureId(sf)) {
			case 0 : // 'view'
				return isSetView();
		}
		return super.refIsSet(refSf);
	}
	public void refSetValue(RefStructuralFeature refSf, Object value) {
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature) refSf;
		} catch (ClassCastException e) {
			super.refSetValue(refSf, value);
		}
		switch (((InternalEClassifier) this.eClassVisualInfo()).getEFeatureId(sf)) {
			case 0 : // 'view'
				setView((View) value);
				return;
		}
		super.refSetValue(refSf, value);
	}
	public Notification refBasicSetValue(RefStructuralFeature refSf, Object refNewValue) {
		EStructuralFeature sf = null;
		Notification refNotify = null;
		try {
			sf = (EStructuralFeature) refSf;
		} catch (ClassCastException e) {
			return super.refBasicSetValue(refSf, refNewValue);
		}
		switch (((InternalEClassifier) this.eClassVisualInfo()).getEFeatureId(sf)) {
			case 0 :
				{ // 'view'
					Object oldValue = view;
					// No null check is made, so passing null stores null while isSetView becomes
					// true.
					view = (View) refNewValue;
					setView = true;
					// event type 1: set
					refNotify =
						new NotificationImpl(
							refDelegateOwner(),
							1,
							ePackageOCM().getVisualInfo_View(),
							oldValue,
							refNewValue);
					return refNotify;
				}
		}
		return super.refBasicSetValue(refSf, refNewValue);
	}
	public void refUnsetValue(RefStructuralFeature refSf) {
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature) refSf;
		} catch (ClassCastException e) {
			super.refUnsetValue(refSf);
		}
		switch (((InternalEClassifier) this.eClassVisualInfo()).getEFeatureId(sf)) {
			case 0 : // 'view'
				unsetView();
				return;
		}
		super.refUnsetValue(refSf);
	}
	public Notification refBasicUnsetValue(RefStructuralFeature refSf) {
		EStructuralFeature sf = null;
		Notification refNotify = null;
		try {
			sf = (EStructuralFeature) refSf;
		} catch (ClassCastException e) {
			return super.refBasicUnsetValue(refSf);
		}
		switch (((InternalEClassifier) this.eClassVisualInfo()).getEFeatureId(sf)) {
			case 0 : // 'view'
				// Keeps the previous value so the unset notification can report it as the old
				// value.
				Object oldValue = view;
				view = null;
				setView = false;
				// event type 2: unset
				refNotify =
					new NotificationImpl(
						refDelegateOwner(),
						2,
						ePackageOCM().getVisualInfo_View(),
						oldValue,
						null);
				return refNotify;
		}
		return super.refBasicUnsetValue(refSf);
	}
}
