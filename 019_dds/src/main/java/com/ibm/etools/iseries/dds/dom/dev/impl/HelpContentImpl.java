/*
 * Keyword model object for help content. Its parameters are found through two ParmName keys given
 * to the public constructor: one for an offset string and one for a file held as a qualified
 * object name. The path and object accessors read and change the qualifier, library or unqualified
 * name of that file name and store it back with setFile. setObject also creates a file name when
 * none exists. The EMF reflective methods map the help-content feature ids to the inherited
 * accessors and send any other id to the dynamic handlers.
 */
package com.ibm.etools.iseries.dds.dom.dev.impl;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.DomFactory;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.ObjectName;
import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.HelpContent;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

public class HelpContentImpl extends ConditionableKeywordImpl implements HelpContent {
	public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved.";

	protected HelpContentImpl() {
		super();
		// Runs initializeParmCaching after the superclass constructor; on this path the two
		// parameter keys stay null.
		initializeParmCaching();
	}

	@Override
    protected EClass eStaticClass() {
		// Binds this object to the HelpContent class of the dev package, whose feature ids the
		// reflective switches below dispatch on.
		return DevPackage.eINSTANCE.getHelpContent();
	}

	/**
	 * Keys for finding the offset and file parameters among the keyword's parameters; only the
	 * four-argument constructor sets them.
	 */
	private ParmName _firstParm = null;
	private ParmName _fileParm = null;;

	public HelpContentImpl(KeywordId newId, DdsType newDdsType, ParmName firstParm, ParmName fileParm) {
		super(newId, newDdsType);
		_firstParm = firstParm;
		_fileParm = fileParm;
	}
	public ObjectName getFile() {
		// Looks up the parameter named by _fileParm and adapts it to an ObjectName; the result is
		// null when there is no such parameter.
		KeywordParmComposite parm = findNamedParm(_fileParm);
		if(parm != null ) {
			ObjectName pg = (ObjectName)parm.adaptTo(ObjectName.class);
			return pg;
		} else return null;
	}
	public void setFile(ObjectName newFile) {
		setNamedParmValue(_fileParm, newFile);
	}
	public String getPath() {
		// The path is the file name's qualifier; the result is null when there is no file
		// parameter.
		ObjectName file = getFile();
		if (file != null) {
			return file.getQualifier();
		}
		else {
			return null;
		}
	}
	public void setPath(String value) {
		// Sets the library on the existing file name and writes it back through setFile. When
		// there is no file parameter, nothing changes.
		ObjectName file = getFile();
		if (file != null) {
			file.setLibrary(value);
			setFile(file);
		}
		return;
	
	}
	public String getOffset() {
		// The offset is the string value of the parameter named by _firstParm.
		return getNamedParmStringValue(_firstParm);
	}
	public void setOffset(String value) {
		setNamedParmValue(_firstParm, value);
	}
	
	
	

	/**
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eInverseRemove(InternalEObject,
	 *      int, Class, NotificationChain)
	 */
	public NotificationChain eInverseRemove(
		InternalEObject otherEnd,
		int featureID,
		Class baseClass,
		NotificationChain msgs) {
		// A non-negative id is a regular feature. Source location and condition are cleared, and
		// for parms the other end is dropped through basicRemove. A negative id refers to the
		// container link, which eBasicSetContainer clears.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case DevPackage.HELP_CONTENT__SOURCE_LOCATION :
					return basicSetSourceLocation(null, msgs);
				case DevPackage.HELP_CONTENT__PARMS :
					return ((InternalEList) getParms()).basicRemove(
						otherEnd,
						msgs);
				case DevPackage.HELP_CONTENT__CONDITION :
					return basicSetCondition(null, msgs);
				default :
					return eDynamicInverseRemove(
						otherEnd,
						featureID,
						baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Redefined to handle API fields.
	 * 
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eGet(EStructuralFeature,
	 *      boolean)
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case DevPackage.HELP_CONTENT__IN_ERROR :
				// Boolean features are returned boxed; the DDS string is always computed through
				// getDdsString, not read from a field.
				return isInError() ? Boolean.TRUE : Boolean.FALSE;
			case DevPackage.HELP_CONTENT__SOURCE_LOCATION :
				return getSourceLocation();
			case DevPackage.HELP_CONTENT__DDS_STRING :
				return getDdsString();
			case DevPackage.HELP_CONTENT__PARMS :
				return getParms();
			case DevPackage.HELP_CONTENT__ID :
				return getId();
			case DevPackage.HELP_CONTENT__INHERITED :
				return isInherited() ? Boolean.TRUE : Boolean.FALSE;
			case DevPackage.HELP_CONTENT__IMPLICIT :
				return isImplicit() ? Boolean.TRUE : Boolean.FALSE;
			case DevPackage.HELP_CONTENT__CONDITION :
				return getCondition();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Redefined to handle API fields.
	 * 
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eSet(EStructuralFeature,
	 *      Object)
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case DevPackage.HELP_CONTENT__IN_ERROR :
				setInError(((Boolean) newValue).booleanValue());
				return;
			case DevPackage.HELP_CONTENT__SOURCE_LOCATION :
				setSourceLocation((SourceLocation) newValue);
				return;
			case DevPackage.HELP_CONTENT__PARMS :
				// Parms are replaced as a whole: the list is cleared, then every element of the
				// new collection is added in its order.
				getParms().clear();
				getParms().addAll((Collection) newValue);
				return;
			case DevPackage.HELP_CONTENT__ID :
				setId((KeywordId) newValue);
				return;
			case DevPackage.HELP_CONTENT__INHERITED :
				setInherited(((Boolean) newValue).booleanValue());
				return;
			case DevPackage.HELP_CONTENT__IMPLICIT :
				setImplicit(((Boolean) newValue).booleanValue());
				return;
			case DevPackage.HELP_CONTENT__CONDITION :
				setCondition((Condition) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Redefined to handle API fields.
	 * 
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eUnset(EStructuralFeature)
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			// Resets each feature to its default value: false, null, an empty parm list, or
			// ID_EDEFAULT.
			case DevPackage.HELP_CONTENT__IN_ERROR :
				setInError(false);
				return;
			case DevPackage.HELP_CONTENT__SOURCE_LOCATION :
				setSourceLocation((SourceLocation) null);
				return;
			case DevPackage.HELP_CONTENT__PARMS :
				getParms().clear();
				return;
			case DevPackage.HELP_CONTENT__ID :
				setId(ID_EDEFAULT);
				return;
			case DevPackage.HELP_CONTENT__INHERITED :
				setInherited(false);
				return;
			case DevPackage.HELP_CONTENT__IMPLICIT :
				setImplicit(false);
				return;
			case DevPackage.HELP_CONTENT__CONDITION :
				setCondition((Condition) null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Redefined to handle API fields.
	 * 
	 * @see org.eclipse.emf.ecore.impl.EObjectImpl#eIsSet(EStructuralFeature)
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case DevPackage.HELP_CONTENT__IN_ERROR :
				return inError;
			case DevPackage.HELP_CONTENT__SOURCE_LOCATION :
				return sourceLocation != null;
			case DevPackage.HELP_CONTENT__DDS_STRING :
				// The DDS string counts as set when getDdsString differs from DDS_STRING_EDEFAULT,
				// with a null default handled by a separate branch. Parms count as set only when
				// the list exists and is non-empty.
				return DDS_STRING_EDEFAULT == null
					? getDdsString() != null
					: !DDS_STRING_EDEFAULT.equals(getDdsString());
			case DevPackage.HELP_CONTENT__PARMS :
				return parms != null && !parms.isEmpty();
			case DevPackage.HELP_CONTENT__ID :
				return id != ID_EDEFAULT;
			case DevPackage.HELP_CONTENT__INHERITED :
				return inherited;
			case DevPackage.HELP_CONTENT__IMPLICIT :
				return implicit;
			case DevPackage.HELP_CONTENT__CONDITION :
				return condition != null;
		}
		return eDynamicIsSet(eFeature);
	}
	public String getObject() {
		// Returns the file name's unqualified part, or null when there is no file parameter.
		ObjectName file = getFile();
		if (file != null) {
			return file.getUnqualifiedName();
		}
		else {
			return null;
		}
	}
	public void setObject(String value) {
		// Updates the object part of the existing file name and writes it back. When there is no
		// file parameter, it stores a new ObjectName built from the value, whereas setPath does
		// nothing in that case.
		ObjectName file = getFile();
		if (file != null) {
			file.setObject(value);
			setFile(file);
		}
		else {
			// if not there, must be creating so
			ObjectName newPGName = DomFactory.eINSTANCE.createObjectName(value);
			setFile(newPGName);
		}
		return;
	}
}
