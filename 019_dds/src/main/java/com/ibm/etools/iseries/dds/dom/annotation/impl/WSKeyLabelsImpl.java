/*
 * Holds a web setting made of key labels, kept as an EMF containment list of KeyLabel objects
 * under feature 7, and converts between that list and a text value of key=label pairs separated by
 * '|'. The list is created on first use with hooks that forward each addition and removal to every
 * registered IObjectAddRemoveListener. The constructor registers the object itself, and its
 * objectAdded and objectRemoved responses call persist, so list edits made through setValue, put
 * or eSet each lead to persist calls. put and get look labels up by exact key. The reflective and
 * inverse methods follow the other web settings, with the list added as feature 7.
 */
package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.IObjectAddRemoveListener;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationErrorLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPersister;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationType;
import com.ibm.etools.iseries.dds.dom.annotation.KeyLabel;
import com.ibm.etools.iseries.dds.dom.annotation.WSKeyLabels;
import com.ibm.etools.iseries.dds.dom.annotation.WebSettingType;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class WSKeyLabelsImpl extends WebSettingImpl implements WSKeyLabels, IObjectAddRemoveListener {

	public static final String copyright = " (c) Copyright Example Vendor 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getLabels() <em>Labels</em>}' containment reference list.
	 * @see #getLabels()
	 */
	protected EList labels = null;
	
	/**
	 * Interested parties can listen to this object for when KeyLabel objects are added or removed
	 */
	private java.util.List /* IObjectAddRemoveListener */ keyLabelAddRemoveListeners;

	protected WSKeyLabelsImpl() {
		super();
		
		// The list is created before the self-registration so that call has somewhere to add to.
		// The list hooks read this same field each time they fire.
		keyLabelAddRemoveListeners = new java.util.ArrayList();
		// Add ourself as a listener
		addKeyLabelAddRemoveListener(this);
	}

	protected EClass eStaticClass() {
		return AnnotationPackage.eINSTANCE.getWSKeyLabels();
	}

	public EList getLabels() {
		initialize();
		// Built lazily after initialize(). Passing 7 makes it the containment feature, so each
		// added KeyLabel gets this object as its container and can later be taken back out through
		// eInverseRemove case 7.
		if (labels == null) {
			labels = new EObjectContainmentEList(KeyLabel.class, this, 7) {
				private static final long serialVersionUID = 1L;
				
				// Listeners are read at each event, so one registered after the list exists still
				// hears about later changes.
				protected void didAdd(int index, Object newObject) {
					// Simply delegate to the listeners
					for (int i = 0; i < keyLabelAddRemoveListeners.size(); i++) {
						((IObjectAddRemoveListener) keyLabelAddRemoveListeners.get(i)).objectAdded(newObject);
					}
				}
				
				protected void didRemove(int index, Object oldObject) {
					// Simply delegate to the listeners
					for (int i = 0; i < keyLabelAddRemoveListeners.size(); i++) {
						((IObjectAddRemoveListener) keyLabelAddRemoveListeners.get(i)).objectRemoved(oldObject);
					}
				}
			};
		}
		return labels;
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 3 :
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 3, msgs);
				default :
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		} else {
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2 :
					return basicSetPersister(null, msgs);
				case 3 :
					return eBasicSetContainer(null, 3, msgs);
				case 7 :
					// A KeyLabel leaving this list for another container is dropped with
					// basicRemove, which does not make the inverse call back to the child.
					return ((InternalEList) getLabels()).basicRemove(otherEnd, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		} else {
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 3 :
					return eContainer.eInverseRemove(this, 2, AnnotationContainer.class, msgs);
				default :
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		} else {
			return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
		}
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getType();
			case 1 :
				return getShortForm();
			case 2 :
				return getPersister();
			case 3 :
				return getAnnotationContainer();
			case 4 :
				return getErrorLevel();
			case 5 :
				return getKey();
			case 6 :
				return getValue();
			case 7 :
				return getLabels();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setType((AnnotationType)newValue);
				return;
			case 1 :
				setShortForm((String)newValue);
				return;
			case 2 :
				setPersister((AnnotationPersister)newValue);
				return;
			case 3 :
				setAnnotationContainer((AnnotationContainer)newValue);
				return;
			case 4 :
				setErrorLevel((AnnotationErrorLevel)newValue);
				return;
			case 5 :
				setKey((String)newValue);
				return;
			case 6 :
				setValue((String)newValue);
				return;
			case 7 :
				// Replaces the content wholesale with clear followed by addAll, so setting the
				// same labels again still passes them through the add hook.
				getLabels().clear();
				getLabels().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setType(TYPE_EDEFAULT);
				return;
			case 1 :
				setShortForm(SHORT_FORM_EDEFAULT);
				return;
			case 2 :
				setPersister((AnnotationPersister)null);
				return;
			case 3 :
				setAnnotationContainer((AnnotationContainer)null);
				return;
			case 4 :
				setErrorLevel(ERROR_LEVEL_EDEFAULT);
				return;
			case 5 :
				setKey(KEY_EDEFAULT);
				return;
			case 6 :
				setValue(VALUE_EDEFAULT);
				return;
			case 7 :
				getLabels().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return type != TYPE_EDEFAULT;
			case 1 :
				return SHORT_FORM_EDEFAULT == null ? getShortForm() != null : !SHORT_FORM_EDEFAULT.equals(getShortForm());
			case 2 :
				return persister != null;
			case 3 :
				return getAnnotationContainer() != null;
			case 4 :
				return errorLevel != ERROR_LEVEL_EDEFAULT;
			case 5 :
				return KEY_EDEFAULT == null ? getKey() != null : !KEY_EDEFAULT.equals(getKey());
			case 6 :
				return VALUE_EDEFAULT == null ? getValue() != null : !VALUE_EDEFAULT.equals(getValue());
			case 7 :
				// Checks the field instead of getLabels(), so asking never creates the list, and
				// an existing but empty list counts as unset.
				return labels != null && !labels.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Parses text such as ROLLUP=Next|F3=Exit. Each pass takes the text before the first '=' as
	 * the key and the text up to the first '|', or to the end, as the label, then continues after
	 * that '|'. In this example the first pass gives key PAGEDOWN with label Next and leaves
	 * F3=Exit. The second pass finds no '|', takes Exit as the label and leaves empty text, which
	 * ends the loop. newValue must not be null. Text with no '=' leaves the list empty.
	 */
	public void setValue(String newValue) {
		String rawValues = newValue;
		int delimiter = rawValues.indexOf('|');
		int equalSign = rawValues.indexOf('=');
	
		// Always clear any existing labelElements
		getLabels().clear();
		java.util.List newLabels = new java.util.ArrayList(12);
	
		while (equalSign != -1)
		{
			String key = rawValues.substring(0, equalSign);
			// Renames match ignoring case, but the replacements are stored in upper case, so
			// getValue writes PAGEDOWN or PAGEUP rather than the original key.
			if (key.equalsIgnoreCase("ROLLUP")) { //$NON-NLS-1$
				key = "PAGEDOWN"; //$NON-NLS-1$
			}
			if (key.equalsIgnoreCase("ROLLDOWN")) { //$NON-NLS-1$
				key = "PAGEUP"; //$NON-NLS-1$
			}
	
			String label;
			// Text values carry no indicator, so every parsed label gets an empty indicator
			// expression.
			String indExpr = ""; //$NON-NLS-1$
			if (delimiter == -1) {
				label = rawValues.substring(equalSign + 1, rawValues.length());
				rawValues = ""; //$NON-NLS-1$
			} else {
				label = rawValues.substring(equalSign + 1, delimiter);
				rawValues = rawValues.substring(delimiter + 1);
			}
	
			KeyLabel keyLabel = AnnotationPackage.eINSTANCE.getAnnotationFactory()
				.createKeyLabel();
			keyLabel.setKey(key);
			// Only the label passes through processNlsChars; the key is stored as parsed.
			keyLabel.setLabel(processNlsChars(label));

			// no indicators
			keyLabel.setIndicatorExpression(indExpr);
			newLabels.add(keyLabel);

			delimiter = rawValues.indexOf('|');
			equalSign = rawValues.indexOf('=');
		}
		
		// Labels are collected during parsing and added in one call only after the whole text is
		// consumed.
		labels.addAll(newLabels);
	}

	/**
	 * Rebuilds the text form in list order, with '|' only between pairs, so an empty list gives an
	 * empty string. Indicator expressions are not written, so setValue(getValue()) replaces them
	 * with empty ones.
	 */
	public String getValue() {
		StringBuffer buf = new StringBuffer();
		KeyLabel keyLabel = null;
		for (java.util.Iterator iter = getLabels().iterator();iter.hasNext();) {
			keyLabel = (KeyLabel) iter.next();
			buf.append(keyLabel.getKey());
			buf.append('=');
			buf.append(keyLabel.getLabel());
			if (iter.hasNext()) {
				buf.append('|');
			}
		}
		return buf.toString();
	}

	public void addKeyLabelAddRemoveListener(IObjectAddRemoveListener newListener) {
		keyLabelAddRemoveListeners.add(newListener);
	}
	
	/**
	 * Takes any Object and removes the first equal entry. Removing this object itself stops the
	 * persist calls that follow list changes.
	 */
	public void removeKeyLabelAddRemoveListener(Object toRemove) {
		keyLabelAddRemoveListeners.remove(toRemove);
	}

	/**
	 * Reached through the list's add hook because the constructor registers this object, so every
	 * added KeyLabel is followed by persist(). objectRemoved below does the same for removals.
	 */
	public void objectAdded(Object newValue) {
		persist();
	}

	public void objectRemoved(Object oldValue) {
		persist();
	}

	public WebSettingType getWebSettingType() {
		return WebSettingType.IBM_KEY_LABELS_LITERAL;
	}

	/**
	 * @see com.ibm.etools.iseries.dds.dom.annotation.WSKeyLabels#get(java.lang.String)
	 */
	public KeyLabel get(String key) {
		// Exact, case-sensitive match on the key; the first match wins, and null is returned when
		// none matches. Every stored key must be non-null because equals is called on it.
		for (Iterator iter = getLabels().iterator(); iter.hasNext();) {
			KeyLabel keyLabel = (KeyLabel) iter.next();
			if (keyLabel.getKey().equals(key)) {
				return keyLabel;
			}
		}
		return null;
	}

	/**
	 * Updates the first label whose key equals the given one by removing it, changing its label
	 * and indicator, and appending it again. That moves it to the end of the list and passes it
	 * through the remove and add hooks, and each hook calls persist. The loop returns right after
	 * the removal, so the iteration is not continued over the changed list. With no match, a new
	 * KeyLabel is appended. Unlike setValue, the label is stored without processNlsChars, and key
	 * must be non-null.
	 */
	public void put(String key, String label, String indicatorExpression) {
		for (Iterator iter = getLabels().iterator(); iter.hasNext();) {
			KeyLabel labelObj = (KeyLabel) iter.next();
			if (key.equals(labelObj.getKey())) {
				getLabels().remove(labelObj);
				labelObj.setLabel(label);
				labelObj.setIndicatorExpression(indicatorExpression);
				getLabels().add(labelObj);
				return;
			}
		}
		KeyLabel keyLabel = AnnotationPackage.eINSTANCE.getAnnotationFactory()
				.createKeyLabel();
		keyLabel.setKey(key);
		keyLabel.setLabel(label);
		keyLabel.setIndicatorExpression(indicatorExpression);
		getLabels().add(keyLabel);
	}
} //WSKeyLabelsImpl
