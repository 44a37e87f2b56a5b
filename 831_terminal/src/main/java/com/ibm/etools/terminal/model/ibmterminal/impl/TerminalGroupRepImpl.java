/*
 * Implements a terminal structure representation that adds six optional screen attributes: rows,
 * columns, code page, mapset, map and position, all defaulting to null. Each setter stores its
 * value and notifies listeners under feature IDs 12 to 17, which the reflective eGet, eSet, eUnset
 * and eIsSet switches also use. IDs 0 to 11 route to the inherited annotation, naming, schema and
 * message-set features. eInverseAdd and eInverseRemove are the callbacks through which the other
 * end of a containment or bidirectional link updates this object's side. toString extends the
 * superclass text with the six attributes.
 */
package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;

public class TerminalGroupRepImpl extends TerminalStructureRepImpl implements TerminalGroupRep
{
    public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * The default value of the '{@link #getRows() <em>Rows</em>}' attribute.
     * @see #getRows()
     * @ordered
     */
	protected static final Integer ROWS_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getRows() <em>Rows</em>}' attribute.
     * @see #getRows()
     * @ordered
     */
	protected Integer rows = ROWS_EDEFAULT;

    /**
     * The default value of the '{@link #getColumns() <em>Columns</em>}' attribute.
     * @see #getColumns()
     * @ordered
     */
	protected static final Integer COLUMNS_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getColumns() <em>Columns</em>}' attribute.
     * @see #getColumns()
     * @ordered
     */
	protected Integer columns = COLUMNS_EDEFAULT;

    /**
     * The default value of the '{@link #getCodePage() <em>Code Page</em>}' attribute.
     * @see #getCodePage()
     * @ordered
     */
	protected static final String CODE_PAGE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getCodePage() <em>Code Page</em>}' attribute.
     * @see #getCodePage()
     * @ordered
     */
	protected String codePage = CODE_PAGE_EDEFAULT;

    /**
     * The default value of the '{@link #getMapset() <em>Mapset</em>}' attribute.
     * @see #getMapset()
     * @ordered
     */
	protected static final String MAPSET_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getMapset() <em>Mapset</em>}' attribute.
     * @see #getMapset()
     * @ordered
     */
	protected String mapset = MAPSET_EDEFAULT;

    /**
     * The default value of the '{@link #getMap() <em>Map</em>}' attribute.
     * @see #getMap()
     * @ordered
     */
	protected static final String MAP_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getMap() <em>Map</em>}' attribute.
     * @see #getMap()
     * @ordered
     */
	protected String map = MAP_EDEFAULT;

    /**
     * The default value of the '{@link #getPosition() <em>Position</em>}' attribute.
     * @see #getPosition()
     * @ordered
     */
	protected static final Integer POSITION_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getPosition() <em>Position</em>}' attribute.
     * @see #getPosition()
     * @ordered
     */
	protected Integer position = POSITION_EDEFAULT;

    /**
     * Constructor (for internal use only).
     */
	protected TerminalGroupRepImpl() {
		super();
	}

    /**
     * Returns the static EClass instance.
     */
	protected EClass eStaticClass() {
		return IBMTerminalPackage.eINSTANCE.getTerminalGroupRep();
	}


    /**
     * Returns the Rows.
     */
	public Integer getRows() {
		return rows;
	}

    /**
     * Sets the new value of the '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep#getRows <em>Rows</em>}' attribute.
     */
	public void setRows(Integer newRows) {
		// The old value is recorded before assigning so the notification carries both values.
		// Listeners get it under feature ID 12 on every call, even when the value is unchanged.
		// Example: with rows null, setRows(24) sends SET with old null and new 24.
		Integer oldRows = rows;
		rows = newRows;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldRows, rows));
	}


    /**
     * Returns the Columns.
     */
	public Integer getColumns() {
		return columns;
	}

    /**
     * Sets the new value of the '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep#getColumns <em>Columns</em>}' attribute.
     */
	public void setColumns(Integer newColumns) {
		// Follows the same pattern as setRows under feature ID 13; the later setters use 14 to 17
		// in declaration order, matching the switch cases.
		Integer oldColumns = columns;
		columns = newColumns;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldColumns, columns));
	}


    /**
     * Returns the Code Page.
     */
	public String getCodePage() {
		return codePage;
	}

    /**
     * Sets the new value of the '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep#getCodePage <em>Code Page</em>}' attribute.
     */
	public void setCodePage(String newCodePage) {
		String oldCodePage = codePage;
		codePage = newCodePage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldCodePage, codePage));
	}


    /**
     * Returns the Mapset.
     */
	public String getMapset() {
		return mapset;
	}

    /**
     * Sets the new value of the '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep#getMapset <em>Mapset</em>}' attribute.
     */
	public void setMapset(String newMapset) {
		String oldMapset = mapset;
		mapset = newMapset;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldMapset, mapset));
	}


    /**
     * Returns the Map.
     */
	public String getMap() {
		return map;
	}

    /**
     * Sets the new value of the '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep#getMap <em>Map</em>}' attribute.
     */
	public void setMap(String newMap) {
		String oldMap = map;
		map = newMap;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldMap, map));
	}


    /**
     * Returns the Position.
     */
	public Integer getPosition() {
		return position;
	}

    /**
     * Sets the new value of the '{@link com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep#getPosition <em>Position</em>}' attribute.
     */
	public void setPosition(Integer newPosition) {
		Integer oldPosition = position;
		position = newPosition;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldPosition, position));
	}


	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// For a non-negative ID, case 0 adds otherEnd to the annotation list with basicAdd, which
		// does not call back to the other end; any other ID goes to dynamic features.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID means otherEnd is becoming this object's container. The object is first
		// removed from any current container, so it never sits in two containers at once.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}


	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// List features 0, 3 and 8 drop otherEnd with basicRemove, and single-valued features 5,
		// 6, 7 and 9 are cleared through their basicSet methods. Neither path calls back to the
		// other end, which is already handling its side.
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
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Negative IDs concern the container link, which is cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}


	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// IDs 0 to 11 are inherited features and 12 to 17 are this class's attributes; anything
		// else goes to the dynamic lookup.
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
				// With resolve false, the basicGet form returns the stored value without resolving
				// a proxy; case 11 makes the same split.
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
				return getRows();
			case 13:
				return getColumns();
			case 14:
				return getCodePage();
			case 15:
				return getMapset();
			case 16:
				return getMap();
			case 17:
				return getPosition();
		}
		return eDynamicGet(eFeature, resolve);
	}


	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Many-valued features are replaced as a whole: the list is cleared and refilled
				// from newValue, which must be a Collection.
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
				// Single-valued features cast newValue to their type, so a value of the wrong type
				// throws ClassCastException.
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
				setRows((Integer)newValue);
				return;
			case 13:
				setColumns((Integer)newValue);
				return;
			case 14:
				setCodePage((String)newValue);
				return;
			case 15:
				setMapset((String)newValue);
				return;
			case 16:
				setMap((String)newValue);
				return;
			case 17:
				setPosition((Integer)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}


	public void eUnset(EStructuralFeature eFeature) {
		// Restores each feature's default: list features are emptied, references are set to null,
		// and attributes are set to their EDEFAULT constants.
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
				// References are unset through their setters rather than their fields, so whatever
				// link and notification handling those setters do still runs.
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
				setRows(ROWS_EDEFAULT);
				return;
			case 13:
				setColumns(COLUMNS_EDEFAULT);
				return;
			case 14:
				setCodePage(CODE_PAGE_EDEFAULT);
				return;
			case 15:
				setMapset(MAPSET_EDEFAULT);
				return;
			case 16:
				setMap(MAP_EDEFAULT);
				return;
			case 17:
				setPosition(POSITION_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}


	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// A list feature counts as set only when the list exists and holds at least one
				// element, so a list never created and an emptied one both report false.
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
				// Uses basicGet so that asking whether the reference is set does not resolve a
				// proxy.
				return basicGetMessageSetDefaults() != null;
			case 12:
				// All six attributes default to null, so each is set exactly when its field is
				// non-null.
				return ROWS_EDEFAULT == null ? rows != null : !ROWS_EDEFAULT.equals(rows);
			case 13:
				return COLUMNS_EDEFAULT == null ? columns != null : !COLUMNS_EDEFAULT.equals(columns);
			case 14:
				return CODE_PAGE_EDEFAULT == null ? codePage != null : !CODE_PAGE_EDEFAULT.equals(codePage);
			case 15:
				return MAPSET_EDEFAULT == null ? mapset != null : !MAPSET_EDEFAULT.equals(mapset);
			case 16:
				return MAP_EDEFAULT == null ? map != null : !MAP_EDEFAULT.equals(map);
			case 17:
				return POSITION_EDEFAULT == null ? position != null : !POSITION_EDEFAULT.equals(position);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy prints only the superclass text.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		// Appends the six attributes in declaration order, and null fields print as null. Example:
		// rows 24 and columns 80 with the rest unset give the suffix " (rows: 24, columns: 80,
		// codePage: null, mapset: null, map: null, position: null)".
		result.append(" (rows: ");
		result.append(rows);
		result.append(", columns: ");
		result.append(columns);
		result.append(", codePage: ");
		result.append(codePage);
		result.append(", mapset: ");
		result.append(mapset);
		result.append(", map: ");
		result.append(map);
		result.append(", position: ");
		result.append(position);
		result.append(')');
		return result.toString();
	}

} //TerminalGroupRepImpl
