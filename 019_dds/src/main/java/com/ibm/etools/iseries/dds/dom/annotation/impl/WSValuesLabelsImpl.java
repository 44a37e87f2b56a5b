package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.IObjectAddRemoveListener;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationErrorLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPersister;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationType;
import com.ibm.etools.iseries.dds.dom.annotation.ValueLabel;
import com.ibm.etools.iseries.dds.dom.annotation.WSValuesLabels;
import com.ibm.etools.iseries.dds.dom.annotation.WebSettingType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;

/** 
 * web value-labels impl
 *
 */
public class WSValuesLabelsImpl extends WebSettingImpl implements
		WSValuesLabels, IObjectAddRemoveListener{

	/**
	 * Contains iSeries Tools copyright information
	 */
	public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getValuesLabels() <em>Values Labels</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getValuesLabels()
	 * @generated NOT
	 * @ordered
	 */
	protected EList valuesLabels = null;
	
	// list of IObjectAddRemoveListener -- these listen to items added/removed from 
	// the value-label list above
	private List valuesLabelAddRemoveListeners = new ArrayList();

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected WSValuesLabelsImpl() {
		super();
		
		// hook up the value-label add/remove listener
		addValuesLabelAddRemoveListener(this);
		ddsLevel=DdsLevel.FIELD_LITERAL;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return AnnotationPackage.eINSTANCE.getWSValuesLabels();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public EList getValuesLabels() {
		initialize();

		if (valuesLabels == null) {
			valuesLabels = new EObjectContainmentEList(ValueLabel.class,
					this,
					7){

				private static final long serialVersionUID = 1L;
	            // notify the value-label add/remove listeners of the added element
	            protected void didAdd(int index, Object newObject) {
	                for (int i = 0; i < valuesLabelAddRemoveListeners.size(); i++)
	                    ((IObjectAddRemoveListener) valuesLabelAddRemoveListeners.get(i)).objectAdded(newObject);
	            }

	            // notify the value-label add/remove listeners of the removed element
	            protected void didRemove(int index, Object oldObject) {
                    for (int i = 0; i < valuesLabelAddRemoveListeners.size(); i++)
                        ((IObjectAddRemoveListener) valuesLabelAddRemoveListeners.get(i)).objectRemoved(oldObject);
	            }
			};
		}
		return valuesLabels;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 3:
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd,
						3,
						msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 2:
				return basicSetPersister(null, msgs);
			case 3:
				return eBasicSetContainer(null,
						3,
						msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
			case 3:
				return eContainer.eInverseRemove(this,
						2,
						AnnotationContainer.class, msgs);
			default:
				return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE
				- eContainerFeatureID, null, msgs);
	}



	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getType();
		case 1:
			return getShortForm();
		case 2:
			return getPersister();
		case 3:
			return getAnnotationContainer();
		case 4:
			return getErrorLevel();
		case 5:
			return getKey();
		case 6:
			return getValue();
		case 7:
			return getValuesLabels();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setType((AnnotationType) newValue);
			return;
		case 1:
			setShortForm((String) newValue);
			return;
		case 2:
			setPersister((AnnotationPersister) newValue);
			return;
		case 3:
			setAnnotationContainer((AnnotationContainer) newValue);
			return;
		case 4:
			setErrorLevel((AnnotationErrorLevel) newValue);
			return;
		case 5:
			setKey((String) newValue);
			return;
		case 6:
			setValue((String) newValue);
			return;
		case 7:
			getValuesLabels().clear();
			getValuesLabels().addAll((Collection) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setType(TYPE_EDEFAULT);
			return;
		case 1:
			setShortForm(SHORT_FORM_EDEFAULT);
			return;
		case 2:
			setPersister((AnnotationPersister) null);
			return;
		case 3:
			setAnnotationContainer((AnnotationContainer) null);
			return;
		case 4:
			setErrorLevel(ERROR_LEVEL_EDEFAULT);
			return;
		case 5:
			setKey(KEY_EDEFAULT);
			return;
		case 6:
			setValue(VALUE_EDEFAULT);
			return;
		case 7:
			getValuesLabels().clear();
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return type != TYPE_EDEFAULT;
		case 1:
			return SHORT_FORM_EDEFAULT == null ? getShortForm() != null
					: !SHORT_FORM_EDEFAULT.equals(getShortForm());
		case 2:
			return persister != null;
		case 3:
			return getAnnotationContainer() != null;
		case 4:
			return errorLevel != ERROR_LEVEL_EDEFAULT;
		case 5:
			return KEY_EDEFAULT == null ? getKey() != null : !KEY_EDEFAULT
					.equals(getKey());
		case 6:
			return VALUE_EDEFAULT == null ? getValue() != null
					: !VALUE_EDEFAULT.equals(getValue());
		case 7:
			return valuesLabels != null && !valuesLabels.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/** 
	 * Sets value-label according to the following format:
	 *     [value]=[label]|[value]=[label]..
	 *     
	 * If special characters (ie =,|,') exist in value or label, then:
	 *     -- the entire set must be enclosed like so:  ['[value1]=[label1]' | '[value2]=[label2]' | etc  ]
	 *     -- escape sequences (ie: %21) are ok, they expand to the actual value upon set time.  
	 *     
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.annotation.WebSetting#setValue()
	 */
	public void setValue(String newValue) {
		String rawValues = newValue;
		
		// at this point, raw value is a set of key-value that looks like.  Note that we might need to 
		// escape the expression (with quotes), if value or label contains special characters:
		// 'v1' = label1 |  'v2' = label2 | 'v3' = label3

		// assume this is not escaped..
		int endQuote = -1;
		int startQuote = rawValues.indexOf('\'');
		if (startQuote==0){
			// yep, is escaped..
		} else {
			// nope, it is not escaped..
			startQuote=-1;
		}
		
		if (startQuote!=-1){
			endQuote=rawValues.indexOf('\'',startQuote+1);
		}
		
		// check if we might be escaped..
		int delimiter = rawValues.indexOf('|');
		int equalSign = rawValues.indexOf('=');
		
		if (endQuote!=-1){
			delimiter = rawValues.indexOf('|',endQuote+1);
			equalSign = rawValues.indexOf('=',endQuote+1);
		}

		getValuesLabels().clear();
		while(equalSign!=-1){


			String value=rawValues.substring(0,equalSign);			
			String label;
			if (delimiter==-1){
				label = rawValues.substring(equalSign+1,rawValues.length());
				rawValues="";				
			} else {
				label = rawValues.substring(equalSign+1,delimiter);
				rawValues=rawValues.substring(delimiter+1);
			}
			
			ValueLabel valueLabel = AnnotationPackage.eINSTANCE.getAnnotationFactory().createValueLabel();
			valueLabel.setValue(processNlsChars(value));
			valueLabel.setLabel(processNlsChars(label));
			getValuesLabels().add(valueLabel);
            
            // check for the next "one"
            startQuote = rawValues.indexOf('\'');
            if (startQuote==0){
                // yep, is escaped..
            } else {
                // nope, it is not escaped..
                startQuote=-1;
            }
            
            if (startQuote!=-1){
                endQuote=rawValues.indexOf('\'',startQuote+1);
            } else {
                endQuote=-1;
            }
            
            if (endQuote!=-1){
                delimiter = rawValues.indexOf('|',endQuote+1);
                equalSign = rawValues.indexOf('=',endQuote+1);
            } else {
                delimiter = rawValues.indexOf('|');
                equalSign = rawValues.indexOf('=');
            }
			
		}
		
	}

	/** 
	 * @see com.ibm.etools.iseries.dds.dom.annotation.WebSetting#getValue()
	 */
	public String getValue() {
		StringBuffer buf=new StringBuffer();
		
		Iterator iterator=getValuesLabels().iterator();
		ValueLabel valueLabel=null;
		while(iterator.hasNext()){
			valueLabel=(ValueLabel)iterator.next();
			buf.append(valueLabel.getValue());
			buf.append('=');
			buf.append(valueLabel.getLabel());
			if (iterator.hasNext()){
				buf.append('|');
			}
		}

		return buf.toString();
	}

	/** 
	 * add this value-labels add/remove listener
	 */
	public void addValuesLabelAddRemoveListener(IObjectAddRemoveListener newListener) {
	    valuesLabelAddRemoveListeners.add(newListener);
	}

	/** 
	 * remove this value-labels add/remove listener
	 */	
	public void removeValuesLabelAddRemoveListener(Object toRemove) {
	    valuesLabelAddRemoveListeners.remove(toRemove);
	}


	/** 
	 * @see com.ibm.etools.iseries.dds.dom.IObjectAddRemoveListener#objectAdded()
	 */
	public void objectAdded(Object newValue) {
	    persist();
	}

	/** 
	 * @see com.ibm.etools.iseries.dds.dom.IObjectAddRemoveListener#objectRemoved()
	 */
	public void objectRemoved(Object oldValue) {
	    persist();
	}
	
	/** 
	 * @see com.ibm.etools.iseries.dds.dom.annotation.impl.WebSettingImpl#getWebSettingType()
	 */
	public WebSettingType getWebSettingType() {
		return WebSettingType.IBM_VALUES_LABELS_LITERAL;
	}
	
	/** 
	 * @see com.ibm.etools.iseries.dds.dom.annotation.WSValuesLabels#get()
	 */
	public ValueLabel get(String value) {
		Iterator iterator=getValuesLabels().iterator();
		ValueLabel valueLabel=null;
		while(iterator.hasNext()){
			valueLabel=(ValueLabel)iterator.next();
			if (valueLabel.getValue().equals(value)){
				return valueLabel;				
			}
		}
		return null; //none found
	}

	/** 
	 * @see com.ibm.etools.iseries.dds.dom.annotation.WSValuesLabels#put()
	 */
	public void put(String value, String label) {
		Iterator iterator=getValuesLabels().iterator();
		ValueLabel labelObj=null;
		while(iterator.hasNext()){
			labelObj=(ValueLabel)iterator.next();
			if (value.equals(labelObj.getValue())){
				// found it, update it..
				getValuesLabels().remove(labelObj);
				labelObj.setLabel(label);
				getValuesLabels().add(labelObj);
				return; //all done..
			}
		}
		
		// didn't find this..
		ValueLabel valueLabel = AnnotationPackage.eINSTANCE.getAnnotationFactory().createValueLabel();
		valueLabel.setValue(value);
		valueLabel.setLabel(label);
		getValuesLabels().add(valueLabel);
	}

}
