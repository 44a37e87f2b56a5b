package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.model.mfmap.MessageResource;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Message Resource</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.MessageResourceImpl#getParserDomain <em>Parser Domain</em>}</li>
 * </ul>
 * </p>
 */
public abstract class MessageResourceImpl extends GlobalTypeResourceImpl implements MessageResource {
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft";

	/**
	 * The default value of the '{@link #getParserDomain() <em>Parser Domain</em>}' attribute.
	 * @see #getParserDomain()
	 */
	protected static final String PARSER_DOMAIN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getParserDomain() <em>Parser Domain</em>}' attribute.
	 * @see #getParserDomain()
	 */
	protected String parserDomain = PARSER_DOMAIN_EDEFAULT;

	/**
	 * This is true if the Parser Domain attribute has been set.
	 */
	protected boolean parserDomainESet = false;

	protected MessageResourceImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MfmapPackage.eINSTANCE.getMessageResource();
	}

	/**
	 * Returns the value of the '<em><b>Parser Domain</b></em>' attribute.
	 * @return the value of the '<em>Parser Domain</em>' attribute.
	 * @see #setParserDomain(String)
	 */
	public String getParserDomain() {
		return parserDomain;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.mft.model.mfmap.MessageResource#getParserDomain <em>Parser Domain</em>}' attribute.
	 * @param newParserDomain the new value of the '<em>Parser Domain</em>' attribute.
	 * @see #getParserDomain()
	 */
	public void setParserDomain(String newParserDomain) {
		// Both the old value and the old set flag are saved first because the SET notification
		// reports them. The flag is raised whatever the new value is, so setting null still counts
		// as set.
		String oldParserDomain = parserDomain;
		parserDomain = newParserDomain;
		boolean oldParserDomainESet = parserDomainESet;
		parserDomainESet = true;
		// The final argument tells listeners whether the attribute was unset before this call. The
		// first set on a fresh object is therefore reported as a change from the unset state.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MfmapPackage.MESSAGE_RESOURCE__PARSER_DOMAIN, oldParserDomain, parserDomain, !oldParserDomainESet));
	}

	/**
	 * Unsets the value of the '{@link com.ibm.etools.mft.model.mfmap.MessageResource#getParserDomain <em>Parser Domain</em>}' attribute.
	 * @see #isSetParserDomain()
	 * @see #getParserDomain()
	 * @see #setParserDomain(String)
	 */
	public void unsetParserDomain() {
		// Unset puts back the null default and clears the flag. The notification carries the
		// flag's previous value, so unsetting an attribute that is already unset is still
		// notified.
		String oldParserDomain = parserDomain;
		boolean oldParserDomainESet = parserDomainESet;
		parserDomain = PARSER_DOMAIN_EDEFAULT;
		parserDomainESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, MfmapPackage.MESSAGE_RESOURCE__PARSER_DOMAIN, oldParserDomain, PARSER_DOMAIN_EDEFAULT, oldParserDomainESet));
	}

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.mft.model.mfmap.MessageResource#getParserDomain <em>Parser Domain</em>}' attribute is set.
	 * @return whether the value of the '<em>Parser Domain</em>' attribute is set.
	 * @see #unsetParserDomain()
	 * @see #getParserDomain()
	 * @see #setParserDomain(String)
	 */
	public boolean isSetParserDomain() {
		// This returns the explicit flag, not a null check, so a value set to null stays "set"
		// until unsetParserDomain is called.
		return parserDomainESet;
	}

	/**
	 * The only inverse end handled here is the referenced symbols list. Other non-negative IDs go
	 * to dynamic handling, and negative IDs refer to the container link.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case MfmapPackage.MESSAGE_RESOURCE__REFERENCED_SYMBOLS:
					return ((InternalEList)getReferencedSymbols()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative feature ID means the other end is the container, so removing it just clears
		// the container link.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * eDerivedStructuralFeatureID maps inherited features onto this class's numbering. Any feature
	 * not listed here is read from dynamic storage.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case MfmapPackage.MESSAGE_RESOURCE__URI:
				return getUri();
			case MfmapPackage.MESSAGE_RESOURCE__NAME_IN_MAPPINGS:
				return getNameInMappings();
			case MfmapPackage.MESSAGE_RESOURCE__REFERENCED_SYMBOLS:
				return getReferencedSymbols();
			case MfmapPackage.MESSAGE_RESOURCE__MESSAGE_NAME:
				return getMessageName();
			case MfmapPackage.MESSAGE_RESOURCE__MESSAGE_TYPE:
				return getMessageType();
			case MfmapPackage.MESSAGE_RESOURCE__PARSER_DOMAIN:
				return getParserDomain();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case MfmapPackage.MESSAGE_RESOURCE__URI:
				setUri((String)newValue);
				return;
			case MfmapPackage.MESSAGE_RESOURCE__NAME_IN_MAPPINGS:
				setNameInMappings((String)newValue);
				return;
			// The list is replaced wholesale by clearing it and then adding everything. newValue
			// must be a Collection, and addAll throws on null.
			case MfmapPackage.MESSAGE_RESOURCE__REFERENCED_SYMBOLS:
				getReferencedSymbols().clear();
				getReferencedSymbols().addAll((Collection)newValue);
				return;
			case MfmapPackage.MESSAGE_RESOURCE__MESSAGE_NAME:
				setMessageName((String)newValue);
				return;
			case MfmapPackage.MESSAGE_RESOURCE__MESSAGE_TYPE:
				setMessageType((String)newValue);
				return;
			case MfmapPackage.MESSAGE_RESOURCE__PARSER_DOMAIN:
				setParserDomain((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case MfmapPackage.MESSAGE_RESOURCE__URI:
				unsetUri();
				return;
			case MfmapPackage.MESSAGE_RESOURCE__NAME_IN_MAPPINGS:
				unsetNameInMappings();
				return;
			// The list has no separate set flag, so unsetting it only empties it.
			case MfmapPackage.MESSAGE_RESOURCE__REFERENCED_SYMBOLS:
				getReferencedSymbols().clear();
				return;
			case MfmapPackage.MESSAGE_RESOURCE__MESSAGE_NAME:
				unsetMessageName();
				return;
			case MfmapPackage.MESSAGE_RESOURCE__MESSAGE_TYPE:
				unsetMessageType();
				return;
			case MfmapPackage.MESSAGE_RESOURCE__PARSER_DOMAIN:
				unsetParserDomain();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case MfmapPackage.MESSAGE_RESOURCE__URI:
				return isSetUri();
			case MfmapPackage.MESSAGE_RESOURCE__NAME_IN_MAPPINGS:
				return isSetNameInMappings();
			case MfmapPackage.MESSAGE_RESOURCE__REFERENCED_SYMBOLS:
				// The list counts as set only when it exists and has elements. A null field means
				// it was never created, so the accessor is not called here.
				return referencedSymbols != null && !referencedSymbols.isEmpty();
			case MfmapPackage.MESSAGE_RESOURCE__MESSAGE_NAME:
				return isSetMessageName();
			case MfmapPackage.MESSAGE_RESOURCE__MESSAGE_TYPE:
				return isSetMessageType();
			case MfmapPackage.MESSAGE_RESOURCE__PARSER_DOMAIN:
				return isSetParserDomain();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy prints only the base form, because its attributes have not been loaded.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (parserDomain: ");
		// The flag separates "<unset>" from a value explicitly set to null, which prints as
		// "null".
		if (parserDomainESet) result.append(parserDomain); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //MessageResourceImpl
