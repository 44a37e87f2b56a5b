/*
 * Models the HLPRCD display-file keyword as a HelpContentImpl whose record format name and file
 * are views onto the inherited offset, file, object and path values. The file is exposed three
 * ways: as a qualified string, as its object part, and as a library taken from the path. The EMF
 * reflective methods route derived feature IDs 0 to 7 to the inherited keyword properties and
 * everything else to the dynamic handlers. A content adapter added by createListeners clears
 * _cachedParms on every change, and removeListeners takes it off again.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.ObjectName;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPRCD;
import com.ibm.etools.iseries.dds.dom.dev.impl.HelpContentImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>HLPRCD</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.HLPRCDImpl#getRecordFormatName <em>Record Format Name</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.HLPRCDImpl#getQualifiedFileName <em>Qualified File Name</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.HLPRCDImpl#getUnqualifiedFileName <em>Unqualified File Name</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.HLPRCDImpl#getLibrary <em>Library</em>}</li>
 * </ul>
 * </p>
 *
 */
public class HLPRCDImpl extends HelpContentImpl implements HLPRCD 
{
		public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved.";

	    /**
	     * Null until createListeners runs. removeListeners detaches the adapter but keeps the
	     * reference.
	     */
	    EContentAdapter _contentAdapter;
	    

		protected HLPRCDImpl() {
			// Hands the base class the keyword ID, the display-file type and the record format and
			// file parameter names, in that order. The accessors below name no parameter
			// themselves and work through the inherited state these arguments set up.
			super(KeywordId.HLPRCD_LITERAL, DdsType.DSPF_LITERAL, PRM_RECORD_FORMAT_NAME, PRM_FILE_NAME);
		}

		@Override
		protected EClass eStaticClass() {
			return DspkwdPackage.eINSTANCE.getHLPRCD();
		}

	/**
	 * 'OFFSET' Parameter accessor
	 */
	public String getRecordFormatName() {
		// The record format name lives in the inherited offset value, so setRecordFormatName and
		// setOffset write the same thing.
		return getOffset();
	}

	/**
	 * 'OFFSET' Parameter mutator
	 * @param newRecordFormatName
	 */
	public void setRecordFormatName(String newRecordFormatName) {
		setOffset(newRecordFormatName);
	}

	/**
	 * Returns the qualified file name.
	 */
	public String getQualifiedFileName() {
		ObjectName toRet = getFile();
		// Returns null when there is no file parameter, and otherwise whatever ObjectName.toString
		// produces for it.
		return (toRet != null ? toRet.toString() : null);
	}

	/**
	 * Accessor for the unqualified object name
	 * @return String
	 */
	public String getUnqualifiedFileName() {
		// Gives only the object part of the file, read from the inherited object value, while the
		// library is kept separately.
		return getObject();
	}


	/**
	 * Mutator for the unqualified object name
	 */
	public void setUnqualifiedFileName(String newFileName) {
		setObject(newFileName);
	}


	/**
	 * Returns whether a library is specified for the file.
	 * @return boolean
	 */
	public boolean isLibrarySpecified() {

		// Defaults to false, so a missing file parameter means no library.
		boolean toRet = false;
		ObjectName objectName = getFile();
		if (objectName != null){
			// True only when the file's ObjectName carries a library. This is read from getFile,
			// while getLibrary reads the inherited path instead.
			toRet = objectName.getLibrary() != null;
		}
		return toRet;
	}

	/**
	 * Returns the library name.
	 */
	public String getLibrary() {
		// The library comes from the inherited path, and setLibrary writes it back there.
		return getPath();
	}


	/**
	 * Mutator for the 'Library' parameter value.
	 */
	public void setLibrary(String Library) {
		setPath(Library);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// EMF passes negative IDs for the container's reference to this object; those fall through
		// to detaching from the container.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				// Source location, the parameter list and condition are the features with inverse
				// handling. Each basic call appends its notification to msgs.
				case 1:
					return basicSetSourceLocation(null, msgs);
				case 3:
					return ((InternalEList<?>)getParms()).basicRemove(otherEnd, msgs);
				case 7:
					return basicSetCondition(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Clears the container link and adds any resulting notification to msgs.
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Returns the eight inherited keyword features by derived ID, boxing flags as Boolean.TRUE
		// or Boolean.FALSE; unknown IDs go to eDynamicGet.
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
				return isImplicit() ? Boolean .TRUE : Boolean.FALSE;
			case 7:
				return getCondition();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// The DDS string, ID 2, has no case here or in eUnset, so setting or unsetting it goes to
		// the dynamic handlers.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setInError(((Boolean)newValue).booleanValue());
				return;
			case 1:
				setSourceLocation((SourceLocation)newValue);
				return;
			case 3:
				// Clearing before addAll leaves the list holding exactly the supplied elements.
				getParms().clear();
				getParms().addAll((Collection)newValue);
				return;
			case 4:
				setId((KeywordId)newValue);
				return;
			case 5:
				setInherited(((Boolean)newValue).booleanValue());
				return;
			case 6:
				setImplicit(((Boolean)newValue).booleanValue());
				return;
			case 7:
				setCondition((Condition)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Each feature returns to its default: false, null, an empty list or ID_EDEFAULT.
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
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return inError;
			case 1:
				return sourceLocation != null;
			case 2:
				// Compares against the default without calling equals on a null default. With a
				// non-null default, a DDS string equal to it counts as unset.
				return DDS_STRING_EDEFAULT == null ? getDdsString() != null : !DDS_STRING_EDEFAULT.equals(getDdsString());
			case 3:
				// A null parameter list and an empty one both count as unset.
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

	 @Override
	 public void createListeners() {
			// create content listener
		    _contentAdapter = new EContentAdapter() {
		      @Override
		      public void notifyChanged(Notification notification) {
		        super.notifyChanged(notification);
		        // Runs after super.notifyChanged, which keeps the adapter following contained
		        // objects, so any change to the keyword or to what it contains discards
		        // _cachedParms.
		        _cachedParms = null;
		      }
		    };
		    _contentAdapter.setTarget(this);
		    eAdapters().add(_contentAdapter);
		    // The base listeners are registered only after this adapter.
		    super.createListeners();
		}


	    @Override
	    public void removeListeners() {
	    	// remove existing content listener
		    if (_contentAdapter != null)
		      eAdapters().remove(_contentAdapter);

		    // The base listeners are removed after this adapter, reversing the order used in
		    // createListeners.
		    super.removeListeners();
	    }
} //HLPRCDImpl
