/*
 * Keeps an annotation's disabled aid keys as a containment list of AidKeyKeyword objects and
 * converts that list to and from a space-separated value string. setValue parses each token into a
 * hidden keyword and adds it to the list. The list's add and remove hooks call every registered
 * listener, and the instance registers itself first, so each change persists the annotation and
 * drops the cached name-to-keyword map. getValue rebuilds the string, filling in missing subfile
 * keys from the SFLDROP or SFLFOLD keyword of the owning display record. The reflective EMF
 * methods route feature 7 to this list and features 0 to 6 to the inherited accessors.
 */
package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.IObjectAddRemoveListener;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.annotation.AidKey;
import com.ibm.etools.iseries.dds.dom.annotation.AidKeyKeyword;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationErrorLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPersister;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationType;
import com.ibm.etools.iseries.dds.dom.annotation.WSDisabledKeys;
import com.ibm.etools.iseries.dds.dom.annotation.WebSettingType;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class WSDisabledKeysImpl extends WebSettingImpl implements WSDisabledKeys,
		IObjectAddRemoveListener {

	public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getDisabledAidKeys() <em>Disabled Aid Keys</em>}' containment reference list.
	 * @see #getDisabledAidKeys()
	 */
	protected EList disabledAidKeys = null;

	/**
	 * Lazily built index from resolved aid key name to keyword. A null value means it is stale,
	 * and it is reset after every list add or remove so that get() rebuilds it from the current
	 * list.
	 */
	private Map disabledKeysMap = null;

	/**
	 * Listeners told about each keyword added to or removed from the disabled list, called in
	 * registration order. The instance itself is always the first entry.
	 */
	private List aidKeysAddRemoveListeners = new ArrayList();

	/**
	 * Marks the annotation as record level. Registering itself as a listener here means every
	 * later list change triggers persist() and clears the cached map without callers having to
	 * wire it up.
	 */
	protected WSDisabledKeysImpl() {
		super();
		ddsLevel = DdsLevel.RECORD_LITERAL;
		addAidKeyAddRemoveListener(this);
	}

	protected EClass eStaticClass() {
		return AnnotationPackage.eINSTANCE.getWSDisabledKeys();
	}

	public EList getDisabledAidKeys() {
		initialize();
		if (disabledAidKeys == null) {
			// Created once, on first access, with feature ID 7, so the list acts as this object's
			// containment feature for the disabled keys. The overridden hooks pass each added or
			// removed element to every listener.
			disabledAidKeys = new EObjectContainmentEList(AidKeyKeyword.class, this, 7) {

				private static final long serialVersionUID = 1L;

				protected void didAdd(int index, Object newObject) {
					for (int i = 0; i < aidKeysAddRemoveListeners.size(); i++) {
						((IObjectAddRemoveListener) aidKeysAddRemoveListeners.get(i))
								.objectAdded(newObject);
					}
				}

				protected void didRemove(int index, java.lang.Object oldObject) {
					for (int i = 0; i < aidKeysAddRemoveListeners.size(); i++) {
						((IObjectAddRemoveListener) aidKeysAddRemoveListeners.get(i))
								.objectRemoved(oldObject);
					}
				}
			};
		}
		return disabledAidKeys;
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		// Non-negative IDs are this class's own features, and only the container feature 3 has an
		// inverse to set. The object detaches from any old container first, so it never sits in
		// two containers at once. Negative IDs mean a container with no declared opposite.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 3:
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd, 3, msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
			Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 2:
				return basicSetPersister(null, msgs);
			case 3:
				return eBasicSetContainer(null, 3, msgs);
			case 7:
				// Runs when a contained keyword is taken by another owner; basicRemove drops it
				// from the list without calling back into the keyword.
				return ((InternalEList) getDisabledAidKeys()).basicRemove(otherEnd, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
			case 3:
				// While held in an AnnotationContainer under feature 3, detaching asks the
				// container to remove this object from the container's own feature 2.
				return eContainer.eInverseRemove(this, 2, AnnotationContainer.class, msgs);
			default:
				return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null,
				msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Feature IDs 0 to 7 map to the inherited annotation and web-setting accessors, with 7
		// being the disabled aid key list. Any other ID falls back to dynamic handling.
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
			return getDisabledAidKeys();
		}
		return eDynamicGet(eFeature, resolve);
	}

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
			// Replaces the contents instead of assigning a new list, so the same list instance and
			// its add and remove hooks stay in place.
			getDisabledAidKeys().clear();
			getDisabledAidKeys().addAll((Collection) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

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
			// Empties the list but keeps the list object.
			getDisabledAidKeys().clear();
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return type != TYPE_EDEFAULT;
		case 1:
			return SHORT_FORM_EDEFAULT == null ? getShortForm() != null : !SHORT_FORM_EDEFAULT
					.equals(getShortForm());
		case 2:
			return persister != null;
		case 3:
			return getAnnotationContainer() != null;
		case 4:
			return errorLevel != ERROR_LEVEL_EDEFAULT;
		case 5:
			return KEY_EDEFAULT == null ? getKey() != null : !KEY_EDEFAULT.equals(getKey());
		case 6:
			return VALUE_EDEFAULT == null ? getValue() != null : !VALUE_EDEFAULT.equals(getValue());
		case 7:
			// Reads the field instead of the getter so that the check does not create the list. A
			// list that was never created and an empty list both count as unset.
			return disabledAidKeys != null && !disabledAidKeys.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public WebSettingType getWebSettingType() {
		return WebSettingType.IBM_DISABLED_KEYS_LITERAL;
	}

	/**
	 * Sets the fields for the Subfile Aid keys.
	 * @param aidKeyKwd The AIDKEY keyword where the subfile keys are being set.
	 */
	protected void resolveSubfileAidKeys(AidKeyKeyword aidKeyKwd) {
		// A null keyword is ignored. The container's statement is cast to DspfRecord, so this only
		// works when the annotation sits on a display record.
		if (aidKeyKwd != null) {
			DspfRecord record = (DspfRecord) getAnnotationContainer().getDdsStatement();
			if (record != null) {
				KeywordContainer kwds = record.getKeywordContainer();
				Keyword kwd = null;
				// Only one flag is honoured, with SFLDROP checked first. If the record lacks that
				// keyword, the key is set to null.
				if (aidKeyKwd.isSflDrop()) {
					kwd = kwds.findKeyword(KeywordId.SFLDROP_LITERAL);
					aidKeyKwd.setAidKey(getAidKeyFromSubfileKeyword(kwd));
				} else if (aidKeyKwd.isSflFold()) {
					kwd = kwds.findKeyword(KeywordId.SFLFOLD_LITERAL);
					aidKeyKwd.setAidKey(getAidKeyFromSubfileKeyword(kwd));
				}
			}
		}
	}

	/**
	 * Returns the AidKey named by the keyword's first parameter, or null when the keyword or that
	 * parameter is absent.
	 */
	private AidKey getAidKeyFromSubfileKeyword(Keyword kwd) {
		if (kwd != null) {
			ParmLeaf parm = (ParmLeaf) kwd.getParmAt(0);
			if (parm != null)
				return AidKey.get(parm.getValue());
		} else {
			return null;
		}
		return null;
	}

	/**
	 * Creates an instance of AidKeyKeyword to be added to the 
	 * disabled aid keys list of this annotation.
	 * @param nextKey The string representation of the keyword from the keyword value
	 * @return The AidKeyKeyword generated
	 */
	private AidKeyKeyword initializeAidKeyKeyword(String nextKey) {
		AidKeyKeyword aidKeyKwd = AnnotationPackage.eINSTANCE.getAnnotationFactory()
				.createAidKeyKeyword();
		AidKey key = null;
		// Tokens starting with SFLFOLD or SFLDROP are subfile keys. A 13-character token such as
		// SFLDROP(abcd) yields the four characters at positions 8 to 11, inside the parentheses.
		// Any other length, such as a bare SFLDROP, leaves the key null so that getValue can fill
		// it from the record later.
		if (nextKey.startsWith("SFLFOLD") || nextKey.startsWith("SFLDROP")) { //$NON-NLS-1$ //$NON-NLS-2$
			if (nextKey.length() == 13)
				key = AidKey.get(nextKey.substring(8, 12));
			if (nextKey.startsWith("SFLFOLD")) { //$NON-NLS-1$
				aidKeyKwd.setSflFold(true);
			} else if (nextKey.startsWith("SFLDROP")) { //$NON-NLS-1$
				aidKeyKwd.setSflDrop(true);
			}
		} else {
			// Any other token is looked up directly as an aid key name.
			key = AidKey.get(nextKey);
		}
		aidKeyKwd.setAidKey(key);
		return aidKeyKwd;
	}

	/**
	 * @return  Returns a space delimeted series of disabled aid keys.
	 */
	public String getValue() {
		// Writes each keyword in list order. Subfile entries appear as SFLDROP(name) or
		// SFLFOLD(name) and others as the bare name, separated by single spaces with none
		// trailing. An empty list gives an empty string.
		StringBuffer buf = new StringBuffer();
		for (Iterator iterator = getDisabledAidKeys().iterator(); iterator.hasNext();) {
			AidKeyKeyword aidKeyKwd = (AidKeyKeyword) iterator.next();
			if (aidKeyKwd.isSflDrop()) {
				if (aidKeyKwd.getAidKey() == null) {
					// A subfile entry parsed without a key gets it from the record's keyword now,
					// and the key is stored on the keyword for later calls.
					resolveSubfileAidKeys(aidKeyKwd);
				}
				buf.append("SFLDROP(" + aidKeyKwd.getAidKey().getName() + ")"); //$NON-NLS-1$ //$NON-NLS-2$
			} else if (aidKeyKwd.isSflFold()) {
				if (aidKeyKwd.getAidKey() == null) {
					resolveSubfileAidKeys(aidKeyKwd);
				}
				buf.append("SFLFOLD(" + aidKeyKwd.getAidKey().getName() + ")"); //$NON-NLS-1$ //$NON-NLS-2$
			} else {
				buf.append(aidKeyKwd.getAidKey().getName());
			}
			if (iterator.hasNext()) {
				buf.append(' ');
			}
		}
		return buf.toString();
	}

	/**
	 * @param newValue The new value of the disabled aid keys.
	 */
	public void setValue(String newValue) {
		// Splits on spaces, so runs of spaces produce no empty tokens, and a null value makes the
		// tokenizer throw. Clearing first makes this a full replacement rather than a merge.
		StringTokenizer st = new StringTokenizer(newValue, " "); //$NON-NLS-1$
		getDisabledAidKeys().clear();
		while (st.hasMoreTokens()) {
			String nextKey = st.nextToken();
			if (nextKey.length() > 0) {
				AidKeyKeyword aidKeyKwd = initializeAidKeyKeyword(nextKey);
				// Every entry created from the value string is marked hidden.
				aidKeyKwd.setHidden(true);
				// The field is non-null here because getDisabledAidKeys above created it. Adding
				// goes through didAdd, so each token triggers persist().
				disabledAidKeys.add(aidKeyKwd);
			}
		}
	}

	/**
	 * Built on the first lookup after any change. When two keywords resolve to the same name, the
	 * later one in the list wins.
	 */
	private Map getDisabledKeysMap() {
		if (disabledKeysMap == null) {
			disabledKeysMap = new HashMap();
			for (Iterator iterator = getDisabledAidKeys().iterator(); iterator.hasNext();) {
				AidKeyKeyword kwd = (AidKeyKeyword) iterator.next();
				disabledKeysMap.put(kwd.getAidKey().getResolvedAidKeyName(), kwd);
			}
		}
		return disabledKeysMap;
	}

	/**
	 * Persists, then invalidates the map so the next get() sees the new entry.
	 */
	public void objectAdded(Object newValue) {
		persist();
		disabledKeysMap = null;
	}

	public void objectRemoved(Object oldValue) {
		// Persists, then invalidates the map so the next get() no longer finds the removed entry.
		persist();
		disabledKeysMap = null;
	}

	public void addAidKeyAddRemoveListener(IObjectAddRemoveListener newListener) {
		aidKeysAddRemoveListeners.add(newListener);
	}

	/**
	 * Removing the instance itself would stop automatic persistence and map invalidation.
	 */
	public void removeAidKeyAddRemoveListener(Object toRemove) {
		aidKeysAddRemoveListeners.remove(toRemove);
	}

	/**
	 * Returns null when no disabled key has that resolved name.
	 */
	public AidKeyKeyword get(String resolvedAidKeyName) {
		return (AidKeyKeyword) getDisabledKeysMap().get(resolvedAidKeyName);

	}

}
