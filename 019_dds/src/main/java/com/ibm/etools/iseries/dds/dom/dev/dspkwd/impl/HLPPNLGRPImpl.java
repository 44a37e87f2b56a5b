/*
 * Models the HLPPNLGRP display-file keyword as a HelpContentImpl whose help module and panel group
 * file are views onto the inherited offset, file, object and path values, not fields of this
 * class. The reflective EMF methods map derived feature IDs 0 to 7 onto the inherited keyword
 * properties and hand any other ID to the dynamic handlers. createListeners and removeListeners
 * work as a pair. The first attaches a content adapter that discards _cachedParms whenever the
 * keyword or its contents change, and the second detaches it before deferring to the base class.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.ObjectName;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPPNLGRP;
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
 * An implementation of the model object '<em><b>HLPPNLGRP</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.HLPPNLGRPImpl#getHelpModuleName <em>Help Module Name</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.HLPPNLGRPImpl#getUnqualifiedPanelGroupFileName <em>Unqualified Panel Group Name</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.HLPPNLGRPImpl#getLibrary <em>Library</em>}</li>
 * </ul>
 * </p>
 *
 */
public class HLPPNLGRPImpl extends HelpContentImpl implements HLPPNLGRP 
{
		public static final String copyright = " © Copyright IBM Corp 2003, 2006. All rights reserved.";

	    /**
	     * Set only by createListeners, so it is null until then. removeListeners detaches the
	     * adapter but keeps the reference, and a second createListeners call replaces it.
	     */
	    EContentAdapter _contentAdapter;
	  

		protected HLPPNLGRPImpl() {
			// Gives the base class the keyword ID, the display-file DDS type and the two parameter
			// names, help module first and panel group file second. The accessors below pass no
			// parameter name, so they rely on the inherited state these arguments set up.
			super(KeywordId.HLPPNLGRP_LITERAL,DdsType.DSPF_LITERAL, PRM_HELP_MODULE_NAME,PRM_PANEL_GROUP_NAME_FILE);
		}

		@Override
		protected EClass eStaticClass() {
			return DspkwdPackage.eINSTANCE.getHLPPNLGRP();
		}

	/**
	 * 'OFFSET' Parameter accessor
	 */
	public String getHelpModuleName() {
		// The help module name is stored as the inherited offset value, so setHelpModuleName and
		// setOffset write the same thing.
		return getOffset();
	}

	/**
	 * 'OFFSET' Parameter mutator
	 * @param newHelpModuleName
	 */
	public void setHelpModuleName(String newHelpModuleName) {
		setOffset(newHelpModuleName);
	}

	/**
     * 'FILE' Parameter accessor
	 */
	public ObjectName getPanelGroupNameFile() {
		// Returns the whole file parameter as an ObjectName, which may carry a library.
		// getUnqualifiedPanelGroupFileName and getLibrary read the object and path parts
		// separately.
		return getFile();
	}   
	
	/**
	 * 'FILE' Parameter mutator
	 * @param newPanelGroupNameFile
	 */
	public void setPanelGroupNameFile(ObjectName newPanelGroupNameFile) {
		setFile(newPanelGroupNameFile);
	}

	/**
	 * Returns the qualified file name.
	 */
	public String getQualifiedPanelGroupFileName() {
		ObjectName toRet = getPanelGroupNameFile();
		// Returns null when no file parameter is present. Otherwise it returns the ObjectName's
		// own string form, so the format follows ObjectName.toString.
		return (toRet != null ? toRet.toString() : null);
	}   


	/**
	 * Accessor for the unqualified object name
	 * @return String
	 */
	public String getUnqualifiedPanelGroupFileName() {
		// Returns only the object part, without any library, taken from the inherited object
		// value.
		return getObject();
	}   


	/**
	 * Mutator for the unqualified object name
	 */
	public void setUnqualifiedPanelGroupFileName(String newPanelGroupName) {
		setObject(newPanelGroupName);
	}   
	
	/**
	 * Returns whether a library is specified for the panel group file.
	 * @return boolean
	 */
	public boolean isLibrarySpecified() {
		
		// Starts false, so a keyword with no file parameter reports no library.
		boolean toRet = false;	
		ObjectName objectName = getPanelGroupNameFile();
		if (objectName != null){
			// Checks the library on the ObjectName from getFile, not the value returned by
			// getLibrary, which comes from the inherited path.
			toRet = objectName.getLibrary() != null;
		}	
		return toRet;
	}

	/**
	 * Returns the library name.
	 */
	public String getLibrary() {
		// The library is read from the inherited path value, and setLibrary writes the same value.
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
		// By EMF convention, negative IDs denote the feature through which a container holds this
		// object; they are handled by detaching from the container below.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				// Only source location, the parameter list and condition need inverse handling.
				// Each basic call adds its notification to msgs instead of firing it.
				case 1:
					return basicSetSourceLocation(null, msgs);
				case 3:
					// Removes just the departing parameter from the list, without the usual
					// inverse callback, since the other end is already detaching.
					return ((InternalEList<?>)getParms()).basicRemove(otherEnd, msgs);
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
		// IDs 0 to 7 are the inherited keyword features, and flags are boxed as the shared Boolean
		// constants. Feature 2, the DDS string, is readable here, but eSet and eUnset have no case
		// for it and pass it to the dynamic methods.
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
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setInError(((Boolean)newValue).booleanValue());
				return;
			case 1:
				setSourceLocation((SourceLocation)newValue);
				return;
			case 3:
				// Clearing before addAll leaves the list holding exactly the supplied elements, in
				// their order.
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
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Unsetting restores each feature's default: false flags, null references, an
				// empty parameter list and ID_EDEFAULT for the keyword ID.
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
				// The DDS string counts as set when it differs from its default. The null test on
				// DDS_STRING_EDEFAULT keeps equals from being called on null; for example, with a
				// null default, any non-null string gives true.
				return DDS_STRING_EDEFAULT == null ? getDdsString() != null : !DDS_STRING_EDEFAULT.equals(getDdsString());
			case 3:
				// An empty parameter list counts as unset, the same as a null one.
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
		        // Any notification reaching the adapter, from this keyword or, since it is an
		        // EContentAdapter, from objects it contains, discards _cachedParms.
		        // super.notifyChanged runs first so the adapter keeps following added contents.
		        _cachedParms = null;
		      }
		    };
		    _contentAdapter.setTarget(this);
		    eAdapters().add(_contentAdapter);	
		    // The base listeners are created only after this adapter is registered.
		    super.createListeners();
		    
		}
	 

	    @Override
	    public void removeListeners() {
	    	// remove existing content listener
		    if (_contentAdapter != null)
		      eAdapters().remove(_contentAdapter);
		    
		    // Removal is skipped when createListeners never ran, and the base listeners are then
		    // removed in either case.
		    super.removeListeners();
	    }       

} //HLPPNLGRPImpl
