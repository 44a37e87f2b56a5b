package com.ibm.etools.ocm.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.ocm.OCMPackage;
import com.ibm.etools.ocm.View;

/**
 * View model object with name and paletteURI attributes and a visualInfos collection. Each
 * attribute keeps a flag that tells an explicit value, including null, apart from the default.
 */
public class ViewImpl extends RefObjectImpl implements View, RefObject {
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";

	/**
	 * The name
	 */
	protected String name = null;
	/**
	 * The paletteURI
	 */
	protected String paletteURI = null;
	/**
	 * Collection of visual infos
	 */
	protected EList visualInfos = null;
	/**
	 * True if name is set
	 */
	protected boolean setName = false;
	/**
	 * True if paletteURI is set
	 */
	protected boolean setPaletteURI = false;
	/**
	 * Constructor
	 */
	protected ViewImpl() {
		super();
	}
	/**
	 * Initialize the instance
	 */
	public RefObject initInstance() {
		refSetMetaObject(eClassView());
		initInstanceDelegates();
		return this;
	}
	/**
	 * @return The meta object for this class
	 */
	public EClass eClassView() {
		return (EClass)((OCMPackage)RefRegister.getPackage("OCM.xmi")).getView();
	}	
	/**
	 * @return The meta package for this class
	 */
	public OCMPackage ePackageOCM() {
		return (OCMPackage)RefRegister.getPackage("OCM.xmi");
	}
	/**
	 * @return The value of the name feature
	 */
	public String getName() {
		// When name is unset, the metamodel default is returned instead of the field.
		if (setName) return name;
		return (String)ePackageOCM().getView_Name().refGetDefaultValue();
	}
	/**
	 * Set the name feature
	 * @param new_name The new value of the feature
	 */
	public void setName(String new_name) {
		refSetValueForSimpleSF(ePackageOCM().getView_Name(), name, new_name);
	}
	
	/**
	 * UnSet the name feature
	 */
	public void unsetName() {
		notify(refBasicUnsetValue(ePackageOCM().getView_Name()));
	}
	/**
	 * @return True if the name feature is set
	 */
	public boolean isSetName() {
		return setName;
	}
	/**
	 * @return The value of the paletteURI feature
	 */
	public String getPaletteURI() {
		if (setPaletteURI) return paletteURI;
		return (String)ePackageOCM().getView_PaletteURI().refGetDefaultValue();
	}
	/**
	 * Set the paletteURI feature
	 * @param new_paletteURI The new value of the feature
	 */
	public void setPaletteURI(String new_paletteURI) {
		refSetValueForSimpleSF(ePackageOCM().getView_PaletteURI(), paletteURI, new_paletteURI);
	}
	
	/**
	 * UnSet the paletteURI feature
	 */
	public void unsetPaletteURI() {
		notify(refBasicUnsetValue(ePackageOCM().getView_PaletteURI()));
	}
	/**
	 * @return True if the paletteURI feature is set
	 */
	public boolean isSetPaletteURI() {
		return setPaletteURI;
	}
	/**
	 * @return The contents of the visualInfos feature
	 */
	public EList getVisualInfos() {
		// The collection is created lazily on first access. refBasicValue returns the field
		// directly, so it may be null before then.
		if (visualInfos == null) {
			visualInfos = newCollection(refDelegateOwner(), ePackageOCM().getView_VisualInfos());
		}
		return visualInfos;
	}
	/**
	 * Get the value of a feature
	 * @param feature The feature
	 */
	public Object refValue(RefStructuralFeature feature) {
		EStructuralFeature sf;
		Object value = null;
		
		try {
			sf = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			return super.refValue(feature);
		}
		// Feature ids are local to View: 0 is name, 1 is paletteURI and 2 is visualInfos. Other
		// ids, or features that are not EStructuralFeatures, go to the superclass.
		int resolvedFeatureID = ((InternalEClassifier)eClassView()).getEFeatureId(sf);
		switch (resolvedFeatureID) {
			case 0 :
				return getName();
			case 1 :
				return getPaletteURI();
			case 2 :
				return getVisualInfos();
			default :
				break;
		}
		return super.refValue(feature);
		
	}
	/**
	 * Get the stored value of a feature
	 * @param feature The feature
	 */
	public Object refBasicValue(RefStructuralFeature feature) {
		EStructuralFeature sf;
		Object value = null;
		
		try {
			sf = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			return super.refBasicValue(feature);
		}
		int resolvedFeatureID = ((InternalEClassifier)eClassView()).getEFeatureId(sf);
		switch (resolvedFeatureID) {
			case 0 :
				// The raw field is returned only while the flag is set, so an unset attribute
				// reads as null here but as its default in getName.
				return setName ? name : null;
			case 1 :
				return setPaletteURI ? paletteURI : null;
			case 2 :
				return visualInfos;
			default :
				break;
		}
		return super.refBasicValue(feature);
		
	}
	/**
	 * Is the specified feature set
	 * @param feature The feature
	 */
	public boolean refIsSet(RefStructuralFeature feature) {
		EStructuralFeature sf;
		Object value = null;
	
		try {
			sf = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			return super.refIsSet(feature);
		}
	
		int resolvedFeatureID = ((InternalEClassifier)eClassView()).getEFeatureId(sf);
		// visualInfos (id 2) is not handled here and falls through to the superclass. refSetValue
		// and refUnsetValue likewise leave it to the superclass, so callers change its contents
		// through getVisualInfos.
		switch (resolvedFeatureID) {
			case 0 :
				return isSetName();
			case 1 :
				return isSetPaletteURI();
			default : break;
		}
		return super.refIsSet(feature);
		
	}
	/**
	 * Set the value of a feature
	 * @param feature The feature
	 * @param value The new value
	 */
	public void refSetValue(RefStructuralFeature feature, Object value) {
		EStructuralFeature sf;
	
		try {
			sf = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			super.refSetValue(feature, value);
			return;
		}
			int resolvedFeatureID = ((InternalEClassifier)eClassView()).getEFeatureId(sf);
		switch (resolvedFeatureID) {
			case 0 :
				setName((String) value);
				return;
			case 1 :
				setPaletteURI((String) value);
				return;
			default : break;
		}
		super.refSetValue(feature, value);
		
	}
	/**
	 * Set the stored value of a feature
	 * @param feature The feature
	 * @param value The new value
	 */
	public com.ibm.etools.emf.notify.Notification refBasicSetValue(RefStructuralFeature feature, Object value) {
		EStructuralFeature sf;
		Object oldValue = null;
		
		try {
			sf = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			return super.refBasicSetValue(feature, value);
		}
		
		int resolvedFeatureID = ((InternalEClassifier)eClassView()).getEFeatureId(sf);
		switch (resolvedFeatureID) {
			case 0 :
				oldValue = name;
				name = (String) value;
				setName = true;
				// Event type 1 marks a set. The flag becomes true even when the value is null.
				return new NotificationImpl(refDelegateOwner(), 1, ePackageOCM().getView_Name(), oldValue, value);
			case 1 :
				oldValue = paletteURI;
				paletteURI = (String) value;
				setPaletteURI = true;
				return new NotificationImpl(refDelegateOwner(), 1, ePackageOCM().getView_PaletteURI(), oldValue, value);
			default : break;
		}
		return super.refBasicSetValue(feature, value);
		
	}
	/**
	 * UnSet the specified feature
	 * @param feature The feature
	 */
	public void refUnsetValue(RefStructuralFeature feature) {
		EStructuralFeature sf;
		
		try {
			sf = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			super.refUnsetValue(feature);
			return;
		}
		int resolvedFeatureID = ((InternalEClassifier)eClassView()).getEFeatureId(sf);
		switch (resolvedFeatureID) {
			case 0 :
				unsetName();
				return;
			case 1 :
				unsetPaletteURI();
				return;
			default : break;
		}
		super.refUnsetValue(feature);
		
	}
	/**
	 * UnSet the stored value of the specified feature
	 * @param feature The feature
	 */
	public com.ibm.etools.emf.notify.Notification refBasicUnsetValue(RefStructuralFeature feature) {
		EStructuralFeature sf;
		Object value = null;
	
		try {
			sf = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			return super.refBasicUnsetValue(feature);
		}
	
		int resolvedFeatureID = ((InternalEClassifier)eClassView()).getEFeatureId(sf);
		switch (resolvedFeatureID) {
			case 0 :
				value = name;
				name = null;
				setName = false;
				// Event type 2 marks an unset. The new value is the default, read after the flag
				// has been cleared.
				return new NotificationImpl(refDelegateOwner(), 2, ePackageOCM().getView_Name(), value, getName());
			case 1 :
				value = paletteURI;
				paletteURI = null;
				setPaletteURI = false;
				return new NotificationImpl(refDelegateOwner(), 2, ePackageOCM().getView_PaletteURI(), value, getPaletteURI());
			default : break;
		}
		return super.refBasicUnsetValue(feature);
	
	}
	/**
	 * @return The inherited string, followed by the set attributes if there are any
	 */
	public String toString() {
		String result = "(";
		boolean noAttributesSet = true;
		boolean firstAttribute = true;
		
		firstAttribute = true;
		
		// Only attributes that have been set are listed, separated by ", ". If neither is set,
		// only the inherited string is returned.
		if (isSetName()) {
			if (!firstAttribute) result += ", ";
			result += "name: " + name;
			firstAttribute = false;
			noAttributesSet = false;
		}
		
		if (isSetPaletteURI()) {
			if (!firstAttribute) result += ", ";
			result += "paletteURI: " + paletteURI;
			firstAttribute = false;
			noAttributesSet = false;
		}
		result += ")";
		if (noAttributesSet) {
			return super.toString();
		}
		return super.toString() + " " + result;
	
	}

}
