package com.ibm.etools.iseries.dds.dom.dev.prtkwd.impl;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.impl.ConditionableKeywordImpl;
import com.ibm.etools.iseries.dds.dom.dev.prtkwd.PRTF_CCSID;
import com.ibm.etools.iseries.dds.dom.dev.prtkwd.PrtkwdPackage;
import com.ibm.etools.iseries.dds.dom.parmdef.ParmDefAlternation;
import com.ibm.etools.iseries.dds.dom.parmdef.ParmDefBag;
import com.ibm.etools.iseries.dds.dom.parmdef.ParmDefinitionFactory;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Represents the PRTF dds keyword CCSID, which specifies a UCS-2 CCSID and
 * data conversion.
 */
public class PRTF_CCSIDImpl extends ConditionableKeywordImpl implements PRTF_CCSID {

	public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * The parameter definitions are built while the fields are initialised, before the constructor
	 * body runs; the setters below index into this bag by position.
	 */
	private ParmDefBag definition = (ParmDefBag) ParmDefinitionFactory.createParmDefinitions(getId(), getDdsType());

	/**
	 * Default constructor.
	 */
	protected PRTF_CCSIDImpl() {
		super(KeywordId.CCSID_LITERAL, DdsType.PRTF_LITERAL);
		// Parameter caching is started only after super has set the keyword ID and DDS type that
		// it depends on.
		initializeParmCaching();
	}

	/**
	 * Returns true if the parameter is specified, otherwise returns false.
	 *  
	 */
	public boolean isUCS2_CCSIDSpecified() {
		KeywordParmComposite parm = findNamedParm(PRM_UCS2);
		if (parm != null) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the value of the UCS2_CCSID parameter
	 */
	public String getUCS2_CCSID() {
		return getNamedParmStringValue(PRM_UCS2);
	}

	/**
	 * Sets the value of the UCS2_CCSID parameter
	 */
	public void setUCS2_CCSID(String newUCS2_CCSID) {
		// If parm exists, just change the associated leaf.
		ParmLeaf parm = (ParmLeaf) findNamedParm(PRM_UCS2);
		if (parm == null) {
			// Need to create new parm
			setNamedParmAlternative(PRM_UCS2, newUCS2_CCSID, (ParmDefAlternation) this.definition.getSubDefinitions().get(0));
		} else {
			parm.setRawValue(newUCS2_CCSID);
		}
	}

	/**
	 * Returns true if the parameter is specified, otherwise returns false.
	 *  
	 */
	public boolean isUCS2_CCSID_FIELDSpecified() {
		KeywordParmComposite parm = findNamedParm(PRM_UCS2_FIELD);
		if (parm != null) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the value of the UCS2_CCSID_FIELD parameter
	 */
	public String getUCS2_CCSID_FIELD() {
		return getNamedParmStringValue(PRM_UCS2_FIELD);
	}

	/**
	 * Sets the value of the UCS2_CCSID_FIELD parameter
	 */
	public void setUCS2_CCSID_FIELD(String newUCS2_CCSID_FLD) {
		// If parm exists, just change the associated leaf.
		ParmLeaf parm = (ParmLeaf) findNamedParm(PRM_UCS2_FIELD);
		if (parm == null) {
			// Need to create new parm
			setNamedParmAlternative(PRM_UCS2_FIELD, newUCS2_CCSID_FLD, (ParmDefAlternation) this.definition.getSubDefinitions().get(0));
		} else {
			parm.setRawValue(newUCS2_CCSID_FLD);
		}
	}

	/**
	 * Returns true if the parameter is specified, otherwise returns false.
	 *  
	 */
	public boolean isREFCSpecified() {
		KeywordParmComposite parm = findNamedParm(PRM_REFC);
		if (parm != null) {
			return true;
		}
		return false;
	}

	/**
	 * Sets the REFC parameter if it is not already specified.
	 */
	public void setREFC() {
		if (!isREFCSpecified()) {
			// Need to create new parm
			createNamedParmAlternative(PRM_REFC, (ParmDefAlternation) this.definition.getSubDefinitions().get(0));
		}
	}

	/**
	 * Returns true if the parameter is specified, otherwise returns false.
	 *  
	 */
	public boolean isCONVERTSpecified() {
		KeywordParmComposite parm = findNamedParm(PRM_CONVERT);
		if (parm != null) {
			return true;
		}
		return false;
	}

	/**
	 * Sets the CONVERT parameter if it is not already specified.
	 */
	public void setCONVERT() {
		if (!isCONVERTSpecified()) {
			// Need to create new parm
			createNamedParmAlternative(PRM_CONVERT, (ParmDefAlternation) ((ParmDefAlternation) this.definition.getSubDefinitions().get(1)).getSubDefinitions().get(0));
		}
	}

	/**
	 * Returns true if the parameter is specified, otherwise returns false.
	 *  
	 */
	public boolean isNOCONVERTSpecified() {
		KeywordParmComposite parm = findNamedParm(PRM_NOCONVERT);
		if (parm != null) {
			return true;
		}
		return false;
	}

	/**
	 * Sets the NOCONVERT parameter if it is not already specified.
	 */
	public void setNOCONVERT() {
		if (!isNOCONVERTSpecified()) {
			// Need to create new parm
			createNamedParmAlternative(PRM_NOCONVERT, (ParmDefAlternation) ((ParmDefAlternation) this.definition.getSubDefinitions().get(1)).getSubDefinitions().get(0));
		}
	}

	/**
	 * Returns true if the parameter is specified, otherwise returns false.
	 *  
	 */
	public boolean isAlternateFieldLengthSpecified() {
		KeywordParmComposite parm = findNamedParm(PRM_ALTERNATE_FIELD_LENGTH);
		if (parm != null) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the value of the AlternateFieldLength parameter
	 */
	public String getAlternateFieldLength() {
		return getNamedParmStringValue(PRM_ALTERNATE_FIELD_LENGTH);
	}

	/**
	 * Sets the value of the AlternateFieldLength parameter
	 */
	public void setAlternateFieldLength(String newAlternateFieldLength) {
		// If parm exists, just change the associated leaf.
		ParmLeaf parm = (ParmLeaf) findNamedParm(PRM_ALTERNATE_FIELD_LENGTH);
		// The alternate field length is set by plain value, without any alternation definition.
		if (parm == null) {
			// Need to create new parm
			setNamedParmValue(PRM_ALTERNATE_FIELD_LENGTH, newAlternateFieldLength);
		} else {
			parm.setRawValue(newAlternateFieldLength);
		}
	}

	/**
	 * Returns the <code>EClass</code> that corresponds to this implementation
	 * class.
	 *  
	 */
	@Override
	protected EClass eStaticClass() {
		return PrtkwdPackage.eINSTANCE.getPRTF_CCSID();
	}
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 1 :
				// Feature 2, the DDS string, is derived and owns no object, so it has no inverse
				// case.
				return basicSetSourceLocation(null, msgs);
			case 3 :
				return ((InternalEList)getParms()).basicRemove(otherEnd, msgs);
			case 7 :
				return basicSetCondition(null, msgs);
			default :
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0 :
			return isInError() ? Boolean.TRUE : Boolean.FALSE;
		case 1 :
			return getSourceLocation();
		case 2 :
			return getDdsString();
		case 3 :
			return getParms();
		case 4 :
			return getId();
		case 5 :
			return isInherited() ? Boolean.TRUE : Boolean.FALSE;
		case 6 :
			return isImplicit() ? Boolean.TRUE : Boolean.FALSE;
		case 7 :
			return getCondition();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0 :
			setInError(((Boolean)newValue).booleanValue());
			return;
		case 1 :
			setSourceLocation((SourceLocation)newValue);
			return;
		case 3 :
			getParms().clear();
			getParms().addAll((Collection)newValue);
			return;
		case 4 :
			setId((KeywordId)newValue);
			return;
		case 5 :
			setInherited(((Boolean)newValue).booleanValue());
			return;
		case 6 :
			setImplicit(((Boolean)newValue).booleanValue());
			return;
		case 7 :
			setCondition((Condition)newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0 :
			setInError(false);
			return;
		case 1 :
			setSourceLocation((SourceLocation)null);
			return;
		case 3 :
			getParms().clear();
			return;
		case 4 :
			setId(ID_EDEFAULT);
			return;
		case 5 :
			setInherited(false);
			return;
		case 6 :
			setImplicit(false);
			return;
		case 7 :
			setCondition((Condition)null);
			return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0 :
			return inError;
		case 1 :
			return sourceLocation != null;
		case 2 :
			// The DDS string is compared through its getter because it is computed, not stored.
			return DDS_STRING_EDEFAULT == null ? getDdsString() != null : !DDS_STRING_EDEFAULT.equals(getDdsString());
		case 3 :
			return parms != null && !parms.isEmpty();
		case 4 :
			// The ID is compared by identity with its default.
			return id != ID_EDEFAULT;
		case 5 :
			return inherited;
		case 6 :
			return implicit;
		case 7 :
			return condition != null;
		}
		return eDynamicIsSet(eFeature);
	}

}
