/*
 * Holds a model statement's two optional string attributes, label and comments, each paired with a
 * flag that records whether it was explicitly set. Both attributes are reachable through typed
 * accessors and through the generic reflective feature API. Reflective calls cast the feature,
 * look up its numeric id in the statement class from the MFS.xmi package, and switch on that id.
 * Ids 0 and 1 are handled here; every other id goes to the superclass. The basic set and unset
 * methods change the field and flag directly and return a notification carrying the old and new
 * values, which unsetLabel and unsetComments then pass to notify.
 */
package com.ibm.etools.mfs.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.mfs.MFSPackage;
import com.ibm.etools.mfs.MFSStatement;

public class MFSStatementImpl extends RefObjectImpl implements MFSStatement, RefObject {

	public static final String copyright = "(c) Copyright Acme Software 2003.";

	protected String label = null;

	protected String comments = null;

	/**
	 * Becomes true only when refBasicSetValue stores a value, and stays true even if that value is
	 * null. A label set to null therefore reads as null, not as the feature default.
	 */
	protected boolean setLabel = false;

	protected boolean setComments = false;

	protected MFSStatementImpl() {
		super();
	}

	/**
	 * Binds this instance to the statement class from the registry, then initialises the
	 * delegates; a subclass that overrides this binds its own class instead.
	 */
	public RefObject initInstance() {
		refSetMetaObject(eClassMFSStatement());

		initInstanceDelegates();
		return this;
	}

	public EClass eClassMFSStatement() {
		return ((MFSPackage) RefRegister.getPackage("MFS.xmi")).getMFSStatement();
	}

	public MFSPackage ePackageMFS() {
		return (MFSPackage) RefRegister.getPackage("MFS.xmi");
	}

	/**
	 * When the flag is false the field is ignored and the label comes from the default value of
	 * the package's label feature, so an unset label can still read as non-null.
	 */
	public String getLabel() {
		return setLabel ? label : (String) ((RefStructuralFeature) ePackageMFS().getMFSStatement_Label()).refGetDefaultValue();
	}

	/**
	 * Passes the feature, the current field value and the new value to the inherited helper; this
	 * method does not touch the field or the flag itself.
	 */
	public void setLabel(String newLabel) {
		refSetValueForSimpleSF(ePackageMFS().getMFSStatement_Label(), label, newLabel);
	}

	public void unsetLabel() {
		notify(refBasicUnsetValue(ePackageMFS().getMFSStatement_Label()));
	}

	public boolean isSetLabel() {
		return setLabel;
	}

	public String getComments() {
		return setComments ? comments : (String) ((RefStructuralFeature) ePackageMFS().getMFSStatement_Comments()).refGetDefaultValue();
	}

	public void setComments(String newComments) {
		refSetValueForSimpleSF(ePackageMFS().getMFSStatement_Comments(), comments, newComments);
	}

	public void unsetComments() {
		notify(refBasicUnsetValue(ePackageMFS().getMFSStatement_Comments()));
	}

	public boolean isSetComments() {
		return setComments;
	}

	public Object refValue(RefStructuralFeature feature) {
		Object result = null;
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			return super.refValue(feature);
		}
		switch (((InternalEClassifier) eClassMFSStatement()).getEFeatureId(eFeature)) {
			case 0 : // label
				result = getLabel();
				break;
			case 1 : // comments
				result = getComments();
				break;
			default :
				result = super.refValue(feature);
		}
		return result;
	}

	/**
	 * Unlike refValue, this returns null for an unset feature instead of the feature default, so
	 * it reports only what is actually stored.
	 */
	public Object refBasicValue(RefStructuralFeature feature) {
		Object result = null;
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			return super.refBasicValue(feature);
		}
		switch (((InternalEClassifier) eClassMFSStatement()).getEFeatureId(eFeature)) {
			case 0 : // label
				result = setLabel ? label : null;
				break;
			case 1 : // comments
				result = setComments ? comments : null;
				break;
			default :
				result = super.refBasicValue(feature);
		}
		return result;
	}

	/**
	 * Answers from the set flags for ids 0 and 1; boxing into Boolean lets one unboxing return
	 * serve all three branches.
	 */
	public boolean refIsSet(RefStructuralFeature feature) {
		Object result = null;
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			return super.refIsSet(feature);
		}
		switch (((InternalEClassifier) eClassMFSStatement()).getEFeatureId(eFeature)) {
			case 0 : // label
				result = isSetLabel() ? Boolean.TRUE : Boolean.FALSE;
				break;
			case 1 : // comments
				result = isSetComments() ? Boolean.TRUE : Boolean.FALSE;
				break;
			default :
				result = super.refIsSet(feature) ? Boolean.TRUE : Boolean.FALSE;
		}
		return ((Boolean) result).booleanValue();
	}

	public void refSetValue(RefStructuralFeature feature, Object value) {
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			super.refSetValue(feature, value);
		}
		switch (((InternalEClassifier) eClassMFSStatement()).getEFeatureId(eFeature)) {
			case 0 : // label
				setLabel((String) value);
				break;
			case 1 : // comments
				setComments((String) value);
				break;
			default :
				super.refSetValue(feature, value);
		}
	}

	/**
	 * Stores the cast value and raises the flag without comparing it to the old value. Setting the
	 * same label twice therefore still yields a set notification whose old and new values match.
	 */
	public Notification refBasicSetValue(RefStructuralFeature feature, Object value) {
		Object result = null;
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			return super.refBasicSetValue(feature, value);
		}
		switch (((InternalEClassifier) eClassMFSStatement()).getEFeatureId(eFeature)) {
			case 0 : // label
				// The local copy shadows the field, so the previous value is kept for the
				// notification after the field is overwritten.
				String label = this.label;
				this.label = (String) value;
				setLabel = true;
				// 1 = set notification
				return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSStatement_Label(), label, value);
			case 1 : // comments
				String comments = this.comments;
				this.comments = (String) value;
				setComments = true;
				return new NotificationImpl(refDelegateOwner(), 1, ePackageMFS().getMFSStatement_Comments(), comments, value);
			default :
				return super.refBasicSetValue(feature, value);
		}
	}

	public void refUnsetValue(RefStructuralFeature feature) {
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			super.refUnsetValue(feature);
		}
		switch (((InternalEClassifier) eClassMFSStatement()).getEFeatureId(eFeature)) {
			case 0 : // label
				unsetLabel();
				break;
			case 1 : // comments
				unsetComments();
				break;
			default :
				super.refUnsetValue(feature);
		}
	}

	public Notification refBasicUnsetValue(RefStructuralFeature feature) {
		Object result = null;
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			return super.refBasicUnsetValue(feature);
		}
		switch (((InternalEClassifier) eClassMFSStatement()).getEFeatureId(eFeature)) {
			case 0 : // label
				// The notification's new value is read with getLabel after the flag is cleared, so
				// it carries the feature default, not null. For example, unsetting a label of A
				// gives old value A and new value equal to the default.
				String label = this.label;
				this.label = null;
				setLabel = false;
				// 2 = unset notification
				return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSStatement_Label(), label, getLabel());
			case 1 : // comments
				String comments = this.comments;
				this.comments = null;
				setComments = false;
				return new NotificationImpl(refDelegateOwner(), 2, ePackageMFS().getMFSStatement_Comments(), comments, getComments());
			default :
				return super.refBasicUnsetValue(feature);
		}
	}

	/**
	 * Lists only the attributes whose flags are set. Label A with comments unset gives the
	 * superclass text followed by " (label: A)"; both set gives "(label: A, comments: B)"; neither
	 * set returns the superclass text alone.
	 */
	public String toString() {
		String s = "("; //$NON-NLS-1$
		boolean firstTime = true;
		boolean hasKeys = false;
		if (isSetLabel()) {
			if (!firstTime) {
				s = new StringBuffer().append(s).append(", ").toString(); //$NON-NLS-1$
			}
			s = new StringBuffer().append(s).append("label: ").append(label).toString(); //$NON-NLS-1$
			firstTime = false;
			hasKeys = true;
		}
		if (isSetComments()) {
			if (!firstTime) {
				s = new StringBuffer().append(s).append(", ").toString(); //$NON-NLS-1$
			}
			s = new StringBuffer().append(s).append("comments: ").append(comments).toString(); //$NON-NLS-1$
			firstTime = false;
			hasKeys = true;
		}
		s = new StringBuffer().append(s).append(")").toString(); //$NON-NLS-1$
		return !hasKeys ? super.toString() : new StringBuffer().append(super.toString()).append(" ").append(s).toString(); //$NON-NLS-1$
	}
}
