/*
 * Models a printer-file record format as an EMF object. The reflective methods map feature numbers
 * 0 to 7 to their getters, setters and default checks: the error flag, the annotation, comment and
 * keyword containers, the source line, the owning file, the fields and the name. They also keep
 * the two-way links to the owning file and to contained objects in step. On top of that, the
 * record decides whether its fields may be sorted by position. It looks for skip or space keywords
 * and at the row of the first positioned field, and keeps declared order when either makes
 * positions relative.
 */
package com.ibm.etools.iseries.dds.dom.dev.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.CommentContainer;
import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.FileLevel;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.IPositionableField;
import com.ibm.etools.iseries.dds.dom.dev.PrtfRecord;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Represents a PRTF record-format and its definition as specified in DDS.
 * 
 * The following element include this one: 
 * 		FileLevel
 *  */
public class PrtfRecordImpl extends DeviceRecordImpl implements PrtfRecord {


	public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * Constructor.
	 */
	protected PrtfRecordImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Ties this implementation to the printer-record metaclass, so reflective lookups use the
		// feature numbering below.
		return DevPackage.eINSTANCE.getPrtfRecord();
	}
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Non-negative IDs are this class's own features; negative ones fall through to the code
		// below, which treats the ID as a container link.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 1 :
				// The old annotation container is detached before the new one is set, and its
				// removal notice is chained into msgs so both changes are reported together.
				if (annotationContainer != null)
					msgs = ((InternalEObject)annotationContainer).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
				return basicSetAnnotationContainer((AnnotationContainer)otherEnd, msgs);
			case 3 :
				if (keywordContainer != null)
					msgs = ((InternalEObject)keywordContainer).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
				return basicSetKeywordContainer((KeywordContainer)otherEnd, msgs);
			case 5 :
				// Feature 5 is the owning file; leaving the current container first keeps the
				// record from sitting in two files at once.
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd, 5, msgs);
			case 6 :
				// Adds without firing the inverse again, because the other end already started
				// this update.
				return ((InternalEList)getFields()).basicAdd(otherEnd, msgs);
			default :
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID is a container link with no named feature, so the record is still detached
		// from any old container first.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 1 :
				return basicSetAnnotationContainer(null, msgs);
			case 2 :
				return basicSetCommentContainer(null, msgs);
			case 3 :
				return basicSetKeywordContainer(null, msgs);
			case 5 :
				return eBasicSetContainer(null, 5, msgs);
			case 6 :
				return ((InternalEList)getFields()).basicRemove(otherEnd, msgs);
			default :
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// A non-negative container ID of 5 means the container is the file, which is asked to drop
		// this record from that feature; other non-negative IDs go to dynamic handling.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
			case 5 :
				return eContainer.eInverseRemove(this, 5, FileLevel.class, msgs);
			default :
				return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative container ID addresses the opposite end of a one-way containment, so the
		// matching negative feature number is passed.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0 :
			// The primitive flag is boxed because reflective access returns Object.
			return isInError() ? Boolean.TRUE : Boolean.FALSE;
		case 1 :
			return getAnnotationContainer();
		case 2 :
			return getCommentContainer();
		case 3 :
			return getKeywordContainer();
		case 4 :
			return getLine();
		case 5 :
			return getFile();
		case 6 :
			return getFields();
		case 7 :
			return getName();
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
			setAnnotationContainer((AnnotationContainer)newValue);
			return;
		case 2 :
			setCommentContainer((CommentContainer)newValue);
			return;
		case 3 :
			setKeywordContainer((KeywordContainer)newValue);
			return;
		case 4 :
			setLine((DdsLine)newValue);
			return;
		case 5 :
			setFile((FileLevel)newValue);
			return;
		case 6 :
			// Clearing before adding means the new collection's order becomes the field order, and
			// no old field is kept.
			getFields().clear();
			getFields().addAll((Collection)newValue);
			return;
		case 7 :
			setName((String)newValue);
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
			setAnnotationContainer((AnnotationContainer)null);
			return;
		case 2 :
			setCommentContainer((CommentContainer)null);
			return;
		case 3 :
			setKeywordContainer((KeywordContainer)null);
			return;
		case 4 :
			setLine((DdsLine)null);
			return;
		case 5 :
			setFile((FileLevel)null);
			return;
		case 6 :
			getFields().clear();
			return;
		case 7 :
			setName(NAME_EDEFAULT);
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
			return annotationContainer != null;
		case 2 :
			return commentContainer != null;
		case 3 :
			return keywordContainer != null;
		case 4 :
			return line != null;
		case 5 :
			// The owning file is the EMF container, so it is read through getFile rather than a
			// stored field.
			return getFile() != null;
		case 6 :
			// An empty list counts as unset, the same as a null one.
			return fields != null && !fields.isEmpty();
		case 7 :
			// Compares against the default in a null-safe way, whether or not the default is null.
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		}
		return eDynamicIsSet(eFeature);
	}

	public boolean hasRelativePositions(){
		// Either condition alone makes positions relative, so the fields cannot be reordered by
		// their row and column.
		if (hasSkipSpaceKeywords() || isFirstFieldRelative()){
			return true;
		}
		return false;
	}

	//check if there are any SKIPA, SKIPB, SPACEA, SPACEB keywords present in the record
	private boolean hasSkipSpaceKeywords() {
		
		// Assumes the record has a keyword container; each lookup gives null when that keyword is
		// absent, so any one hit is enough.
		if (getKeywordContainer().findKeyword(KeywordId.SKIPA_LITERAL)!=null ||
				getKeywordContainer().findKeyword(KeywordId.SKIPB_LITERAL)!=null ||
		getKeywordContainer().findKeyword(KeywordId.SPACEA_LITERAL)!=null ||
		getKeywordContainer().findKeyword(KeywordId.SPACEB_LITERAL)!=null){
			return true;
		}
		
		return false;
	}
	
	//verify if the row portion of the first positioned field is relative
	boolean isFirstFieldRelative(){
		// Example: field A without a position, then B with a relative row, gives true from B; no
		// fields, or no positioned field, also give true.
		if (getFields().size() > 0 ){
			int cFields = getFields().size();
		for (int i=0;i<cFields;i++){
			// Every field must be an IPositionableField, or this cast fails.
			IPositionableField firstField = (IPositionableField)getFields().get(i);
			//the first field that has a position decides
		   if (firstField.getFieldPosition()!=null){
				return firstField.getFieldPosition().isRelativeRow();
			}
		 }
	  }
		//there is no field with a position
		return true; 
	}

	public List getFieldsOrderedByPosition(){
		// With relative positions the declared order is kept and the list is returned as is; with
		// only absolute positions, the parent's ordering applies.
		if (hasRelativePositions()){
			return getFields();
		}else{
			return super.getFieldsOrderedByPosition();
		}
	}

}
