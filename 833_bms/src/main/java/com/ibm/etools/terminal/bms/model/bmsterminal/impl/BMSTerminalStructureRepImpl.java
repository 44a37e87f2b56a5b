package com.ibm.etools.terminal.bms.model.bmsterminal.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.impl.MRStructureRepImpl;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalPackage;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Structure Rep</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.terminal.bms.model.bmsterminal.impl.BMSTerminalStructureRepImpl#getMapset <em>Mapset</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.bms.model.bmsterminal.impl.BMSTerminalStructureRepImpl#getMap <em>Map</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.bms.model.bmsterminal.impl.BMSTerminalStructureRepImpl#getTioaprefix <em>Tioaprefix</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.bms.model.bmsterminal.impl.BMSTerminalStructureRepImpl#getDsattributes <em>Dsattributes</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class BMSTerminalStructureRepImpl extends MRStructureRepImpl implements BMSTerminalStructureRep {
	public static final String copyright = "Licensed Materials - Property of Northwind Labs AIMCSFM00 5724T07 (C) Copyright Northwind Labs 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";
	
	/**
	 * The default value of the '{@link #getMapset() <em>Mapset</em>}' attribute.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @see #getMapset()
	 * @generated
	 * @ordered
	 */
	protected static final String MAPSET_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMapset() <em>Mapset</em>}' attribute.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @see #getMapset()
	 * @generated
	 * @ordered
	 */
	protected String mapset = MAPSET_EDEFAULT;
	/**
	 * The default value of the '{@link #getMap() <em>Map</em>}' attribute.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @see #getMap()
	 * @generated
	 * @ordered
	 */
	protected static final String MAP_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getMap() <em>Map</em>}' attribute.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @see #getMap()
	 * @generated
	 * @ordered
	 */
	protected String map = MAP_EDEFAULT;

	/**
	 * The default value of the '{@link #getTioaprefix() <em>Tioaprefix</em>}' attribute.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @see #getTioaprefix()
	 * @generated
	 * @ordered
	 */
	protected static final Boolean TIOAPREFIX_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTioaprefix() <em>Tioaprefix</em>}' attribute.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @see #getTioaprefix()
	 * @generated
	 * @ordered
	 */
	protected Boolean tioaprefix = TIOAPREFIX_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDsattributes() <em>Dsattributes</em>}' containment reference.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @see #getDsattributes()
	 * @generated
	 * @ordered
	 */
	protected BMSTerminalDSAttributes dsattributes = null;

	protected BMSTerminalStructureRepImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return BMSTerminalPackage.eINSTANCE.getBMSTerminalStructureRep();
	}

	public String getMapset() {
		return mapset;
	}

	public void setMapset(String newMapset) {
		String oldMapset = mapset;
		mapset = newMapset;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 12, oldMapset, mapset));
	}

	public String getMap() {
		return map;
	}

	public void setMap(String newMap) {
		String oldMap = map;
		map = newMap;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 13, oldMap, map));
	}

	public Boolean getTioaprefix() {
		return tioaprefix;
	}

	public void setTioaprefix(Boolean newTioaprefix) {
		Boolean oldTioaprefix = tioaprefix;
		tioaprefix = newTioaprefix;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 14, oldTioaprefix, tioaprefix));
	}

	public BMSTerminalDSAttributes getDsattributes() {
		return dsattributes;
	}

	public NotificationChain basicSetDsattributes(BMSTerminalDSAttributes newDsattributes, NotificationChain msgs) {
		BMSTerminalDSAttributes oldDsattributes = dsattributes;
		dsattributes = newDsattributes;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 15, oldDsattributes, newDsattributes);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setDsattributes(BMSTerminalDSAttributes newDsattributes) {
		if (newDsattributes != dsattributes) {
			NotificationChain msgs = null;
			// negative feature ID: this object is the container of the dsattributes reference
			if (dsattributes != null)
				msgs = ((InternalEObject)dsattributes).eInverseRemove(this, -16, null, msgs);
			if (newDsattributes != null)
				msgs = ((InternalEObject)newDsattributes).eInverseAdd(this, -16, null, msgs);
			msgs = basicSetDsattributes(newDsattributes, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, newDsattributes, newDsattributes));
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
				case 3:
					return ((InternalEList)getAlternateDescription()).basicRemove(otherEnd, msgs);
				case 5:
					return basicSetMRBaseAuxiliaryInfo(null, msgs);
				case 6:
					return basicSetChangeHistory(null, msgs);
				case 7:
					return basicSetLogicalModelExtension(null, msgs);
				case 8:
					return ((InternalEList)getSchemaRules()).basicRemove(otherEnd, msgs);
				case 9:
					return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
				case 15:
					return basicSetDsattributes(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getEAnnotations();
			case 1:
				return getName();
			case 2:
				return getDescription();
			case 3:
				return getAlternateDescription();
			case 4:
				if (resolve) return getSchemaObject();
				return basicGetSchemaObject();
			case 5:
				return getMRBaseAuxiliaryInfo();
			case 6:
				return getChangeHistory();
			case 7:
				return getLogicalModelExtension();
			case 8:
				return getSchemaRules();
			case 9:
				return getMRBaseModelElementAuxiliaryInfo();
			case 10:
				return getMessageSetDefaultRep();
			case 11:
				if (resolve) return getMessageSetDefaults();
				return basicGetMessageSetDefaults();
			case 12:
				return getMapset();
			case 13:
				return getMap();
			case 14:
				return getTioaprefix();
			case 15:
				return getDsattributes();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getEAnnotations().clear();
				getEAnnotations().addAll((Collection)newValue);
				return;
			case 1:
				setName((String)newValue);
				return;
			case 2:
				setDescription((String)newValue);
				return;
			case 3:
				getAlternateDescription().clear();
				getAlternateDescription().addAll((Collection)newValue);
				return;
			case 4:
				setSchemaObject((XSDComponent)newValue);
				return;
			case 5:
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)newValue);
				return;
			case 6:
				setChangeHistory((MRHistory)newValue);
				return;
			case 7:
				setLogicalModelExtension((MRBaseLogicalModelextension)newValue);
				return;
			case 8:
				getSchemaRules().clear();
				getSchemaRules().addAll((Collection)newValue);
				return;
			case 9:
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo)newValue);
				return;
			case 10:
				setMessageSetDefaultRep((String)newValue);
				return;
			case 11:
				setMessageSetDefaults((MRMessageSetRep)newValue);
				return;
			case 12:
				setMapset((String)newValue);
				return;
			case 13:
				setMap((String)newValue);
				return;
			case 14:
				setTioaprefix((Boolean)newValue);
				return;
			case 15:
				setDsattributes((BMSTerminalDSAttributes)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getEAnnotations().clear();
				return;
			case 1:
				setName(NAME_EDEFAULT);
				return;
			case 2:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 3:
				getAlternateDescription().clear();
				return;
			case 4:
				setSchemaObject((XSDComponent)null);
				return;
			case 5:
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)null);
				return;
			case 6:
				setChangeHistory((MRHistory)null);
				return;
			case 7:
				setLogicalModelExtension((MRBaseLogicalModelextension)null);
				return;
			case 8:
				getSchemaRules().clear();
				return;
			case 9:
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo)null);
				return;
			case 10:
				setMessageSetDefaultRep(MESSAGE_SET_DEFAULT_REP_EDEFAULT);
				return;
			case 11:
				setMessageSetDefaults((MRMessageSetRep)null);
				return;
			case 12:
				setMapset(MAPSET_EDEFAULT);
				return;
			case 13:
				setMap(MAP_EDEFAULT);
				return;
			case 14:
				setTioaprefix(TIOAPREFIX_EDEFAULT);
				return;
			case 15:
				setDsattributes((BMSTerminalDSAttributes)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return eAnnotations != null && !eAnnotations.isEmpty();
			case 1:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 3:
				return alternateDescription != null && !alternateDescription.isEmpty();
			case 4:
				return schemaObject != null;
			case 5:
				return mrBaseAuxiliaryInfo != null;
			case 6:
				return changeHistory != null;
			case 7:
				return logicalModelExtension != null;
			case 8:
				return schemaRules != null && !schemaRules.isEmpty();
			case 9:
				return mrBaseModelElementAuxiliaryInfo != null;
			case 10:
				return MESSAGE_SET_DEFAULT_REP_EDEFAULT == null ? messageSetDefaultRep != null : !MESSAGE_SET_DEFAULT_REP_EDEFAULT.equals(messageSetDefaultRep);
			case 11:
				return basicGetMessageSetDefaults() != null;
			case 12:
				return MAPSET_EDEFAULT == null ? mapset != null : !MAPSET_EDEFAULT.equals(mapset);
			case 13:
				return MAP_EDEFAULT == null ? map != null : !MAP_EDEFAULT.equals(map);
			case 14:
				return TIOAPREFIX_EDEFAULT == null ? tioaprefix != null : !TIOAPREFIX_EDEFAULT.equals(tioaprefix);
			case 15:
				return dsattributes != null;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mapset: ");
		result.append(mapset);
		result.append(", map: ");
		result.append(map);
		result.append(", tioaprefix: ");
		result.append(tioaprefix);
		result.append(')');
		return result.toString();
	}

}
