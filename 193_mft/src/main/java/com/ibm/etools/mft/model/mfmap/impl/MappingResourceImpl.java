package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.model.mfmap.MappingResource;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Mapping Resource</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.MappingResourceImpl#getUri <em>Uri</em>}</li>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.MappingResourceImpl#getNameInMappings <em>Name In Mappings</em>}</li>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.MappingResourceImpl#getReferencedSymbols <em>Referenced Symbols</em>}</li>
 * </ul>
 */
public abstract class MappingResourceImpl extends EObjectImpl implements MappingResource {
	
	/**
	 * The default value of the '{@link #getUri() <em>Uri</em>}' attribute.
	 * @see #getUri()
	 */
	protected static final String URI_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUri() <em>Uri</em>}' attribute.
	 * @see #getUri()
	 */
	protected String uri = URI_EDEFAULT;

	/**
	 * This is true if the Uri attribute has been set.
	 */
	protected boolean uriESet = false;

	/**
	 * The default value of the '{@link #getNameInMappings() <em>Name In Mappings</em>}' attribute.
	 * @see #getNameInMappings()
	 */
	protected static final String NAME_IN_MAPPINGS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNameInMappings() <em>Name In Mappings</em>}' attribute.
	 * @see #getNameInMappings()
	 */
	protected String nameInMappings = NAME_IN_MAPPINGS_EDEFAULT;

	/**
	 * This is true if the Name In Mappings attribute has been set.
	 */
	protected boolean nameInMappingsESet = false;

	/**
	 * The cached value of the '{@link #getReferencedSymbols() <em>Referenced Symbols</em>}'
	 * containment reference list.
	 * @see #getReferencedSymbols()
	 */
	protected EList referencedSymbols = null;

	protected MappingResourceImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MfmapPackage.eINSTANCE.getMappingResource();
	}

	public String getUri() {
		return uri;
	}

	/**
	 * Marks the attribute as set even when newUri is null, so isSetUri stays true for an explicit
	 * null. The notification flags a set-state change only on the first set. The 0 is the Uri
	 * feature ID used by eGet and eSet.
	 */
	public void setUri(String newUri) {
		String oldUri = uri;
		uri = newUri;
		boolean oldUriESet = uriESet;
		uriESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldUri, uri, !oldUriESet));
	}

	/**
	 * Resets to the default and clears the set flag. The notification reports a set-state change
	 * only if the attribute was set before.
	 */
	public void unsetUri() {
		String oldUri = uri;
		boolean oldUriESet = uriESet;
		uri = URI_EDEFAULT;
		uriESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 0, oldUri, URI_EDEFAULT, oldUriESet));
	}

	public boolean isSetUri() {
		return uriESet;
	}

	public String getNameInMappings() {
		return nameInMappings;
	}

	/**
	 * Same pattern as setUri, using feature ID 1.
	 */
	public void setNameInMappings(String newNameInMappings) {
		String oldNameInMappings = nameInMappings;
		nameInMappings = newNameInMappings;
		boolean oldNameInMappingsESet = nameInMappingsESet;
		nameInMappingsESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldNameInMappings, nameInMappings, !oldNameInMappingsESet));
	}

	public void unsetNameInMappings() {
		String oldNameInMappings = nameInMappings;
		boolean oldNameInMappingsESet = nameInMappingsESet;
		nameInMappings = NAME_IN_MAPPINGS_EDEFAULT;
		nameInMappingsESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 1, oldNameInMappings, NAME_IN_MAPPINGS_EDEFAULT, oldNameInMappingsESet));
	}

	public boolean isSetNameInMappings() {
		return nameInMappingsESet;
	}

	public EList getReferencedSymbols() {
		if (referencedSymbols == null) {
			// The 2 must match case 2 in eInverseRemove, eGet, eSet and eIsSet. This list is not
			// unsettable, so being set means being non-empty.
			referencedSymbols = new EObjectContainmentEList(builderSymbolClass == null ? (builderSymbolClass = classForName("com.ibm.etools.mft.model.mfmap.BuilderSymbol")) : builderSymbolClass, this, 2); //$NON-NLS-1$
		}
		return referencedSymbols;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2:
					return ((InternalEList)getReferencedSymbols()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getUri();
			case 1:
				return getNameInMappings();
			case 2:
				return getReferencedSymbols();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setUri((String)newValue);
				return;
			case 1:
				setNameInMappings((String)newValue);
				return;
			case 2:
				getReferencedSymbols().clear();
				getReferencedSymbols().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				unsetUri();
				return;
			case 1:
				unsetNameInMappings();
				return;
			case 2:
				// Unsetting only empties the list, which makes eIsSet false again.
				getReferencedSymbols().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isSetUri();
			case 1:
				return isSetNameInMappings();
			case 2:
				// Reads the field directly so the check does not create the list.
				return referencedSymbols != null && !referencedSymbols.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy prints only the base form, because its attributes are not loaded.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (uri: "); //$NON-NLS-1$
		// Shows "<unset>" for an attribute that was never set, as distinct from one explicitly set
		// to null, which prints "null".
		if (uriESet)
			result.append(uri);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(", nameInMappings: "); //$NON-NLS-1$
		if (nameInMappingsESet)
			result.append(nameInMappings);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(')');
		return result.toString();
	}

	public static final String copyright = 
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

	// Element class of the referenced symbols list, resolved on first use.
	static Class builderSymbolClass;

	// Looks up a class by name, reporting a missing class as NoClassDefFoundError.
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
} //MappingResourceImpl
