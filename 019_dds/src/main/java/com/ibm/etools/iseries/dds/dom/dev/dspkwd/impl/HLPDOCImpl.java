/*
 * Models the HLPDOC display-file keyword as an EMF object holding three named string parms:
 * folder, document and label. The path, object and offset accessors are aliases that read and
 * write those same three parms. No cached state is kept, so every getter reads the current parm
 * value directly. The reflective methods dispatch feature IDs 0 to 7 to inherited accessors, and
 * unknown IDs go to the dynamic handlers.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPDOC;
import com.ibm.etools.iseries.dds.dom.dev.impl.ConditionableKeywordImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>HLPDOC</b></em>'.
 */
public class HLPDOCImpl extends ConditionableKeywordImpl implements HLPDOC {

	public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * Binds the keyword ID and the display-file DDS type. Unlike HLPARAImpl, no parm listener is
	 * registered, since nothing here is derived from the parms.
	 */
	protected HLPDOCImpl() {
		super(KeywordId.HLPDOC_LITERAL, DdsType.DSPF_LITERAL);
	}

	@Override
	protected EClass eStaticClass() {
		return DspkwdPackage.eINSTANCE.getHLPDOC();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPDOC#getPath()
	 */
	public String getPath() {
		// Path and folder share the PRM_FOLDER parm, so a write through either name is seen by
		// both.
		return getFolder();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPDOC#getFolder()
	 */
	public String getFolder() {
		return getNamedParmStringValue(PRM_FOLDER);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPDOC#setPath(java.lang.String)
	 */
	public void setPath(String newPath) {
		// Writes the same PRM_FOLDER parm as setFolder.
		setFolder(newPath);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPDOC#setFolder(java.lang.String)
	 */
	public void setFolder(String newFolder) {
		setNamedParmValue(PRM_FOLDER, newFolder);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPDOC#getObject()
	 */
	public String getObject() {
		// Object is an alias of document; both read PRM_DOCUMENT.
		return getDocument();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPDOC#getDocument()
	 */
	public String getDocument() {
		return getNamedParmStringValue(PRM_DOCUMENT);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPDOC#setObject(java.lang.String)
	 */
	public void setObject(String newObject) {
		// Writes the same PRM_DOCUMENT parm as setDocument.
		setDocument(newObject);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPDOC#setDocument(java.lang.String)
	 */
	public void setDocument(String newDocument) {
		setNamedParmValue(PRM_DOCUMENT, newDocument);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPDOC#getOffset()
	 */
	public String getOffset() {
		// Offset is an alias of label; both read PRM_LABEL.
		return getLabel();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPDOC#getLabel()
	 */
	public String getLabel() {
		return getNamedParmStringValue(PRM_LABEL);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPDOC#setOffset(java.lang.String)
	 */
	public void setOffset(String newOffset) {
		// Writes the same PRM_LABEL parm as setLabel.
		setLabel(newOffset);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPDOC#setLabel(java.lang.String)
	 */
	public void setLabel(String newLabel) {
		setNamedParmValue(PRM_LABEL, newLabel);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// IDs 1, 3 and 7 detach the source location, a parm and the condition. A negative ID
		// refers to the container reference.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					return basicSetSourceLocation(null, msgs);
				case 3:
					return ((InternalEList)getParms()).basicRemove(otherEnd, msgs);
				case 7:
					return basicSetCondition(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Boolean features 0, 5 and 6 are returned boxed. IDs outside 0 to 7 go to eDynamicGet.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isInError() ? Boolean.TRUE : Boolean.FALSE;
			case 1:
				return getSourceLocation();
			case 2:
				return getDdsString();
			case 3:
				return getParms();
			case 4:
				return getId();
			case 5:
				return isInherited() ? Boolean.TRUE : Boolean.FALSE;
			case 6:
				return isImplicit() ? Boolean.TRUE : Boolean.FALSE;
			case 7:
				return getCondition();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setInError((Boolean)newValue);
				return;
			case 1:
				setSourceLocation((SourceLocation)newValue);
				return;
			// Replaces the whole parm list. Feature 2 has no case in this switch and goes to
			// eDynamicSet.
			case 3:
				getParms().clear();
				getParms().addAll((Collection)newValue);
				return;
			case 4:
				setId((KeywordId)newValue);
				return;
			case 5:
				setInherited((Boolean)newValue);
				return;
			case 6:
				setImplicit((Boolean)newValue);
				return;
			case 7:
				setCondition((Condition)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setInError(false);
				return;
			case 1:
				setSourceLocation((SourceLocation)null);
				return;
			case 3:
				getParms().clear();
				return;
			case 4:
				setId(ID_EDEFAULT);
				return;
			case 5:
				setInherited(false);
				return;
			case 6:
				setImplicit(false);
				return;
			case 7:
				setCondition((Condition)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		// Parms count as set only when the list exists and is non-empty, and the ID only when it
		// differs from ID_EDEFAULT.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return inError;
			case 1:
				return sourceLocation != null;
			case 2:
				return DDS_STRING_EDEFAULT == null ? getDdsString() != null : !DDS_STRING_EDEFAULT.equals(getDdsString());
			case 3:
				return parms != null && !parms.isEmpty();
			case 4:
				return id != ID_EDEFAULT;
			case 5:
				return inherited;
			case 6:
				return implicit;
			case 7:
				return condition != null;
		}
		return eDynamicIsSet(eFeature);
	}

} // end of class HLPDOCImpl
