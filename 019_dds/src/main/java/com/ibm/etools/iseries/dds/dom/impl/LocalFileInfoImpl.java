package com.ibm.etools.iseries.dds.dom.impl;

import com.ibm.etools.iseries.comm.interfaces.IISeriesConnection;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.LocalFileInfo;
import com.ibm.etools.iseries.dds.dom.annotation.FileDescription;

import java.util.Calendar;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Implementation of the local file info, identified by its path name.
 *
 * @see #getPathName
 * @see #setPathName
 * @see DomPackage#getLocalFileInfo()
 */

public class LocalFileInfoImpl extends SourceFileInfoImpl implements LocalFileInfo {


	public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved.";
	/**
	 * PATH_NAME_EDEFAULT is the default value for the '{@link #getPathName <em>Path Name</em>}' attribute.
	 *
	 * @see #getPathName
	 */
	protected static final String PATH_NAME_EDEFAULT = null;

	/**
	 * The pathName field stores the full path name of the local file.
	 *
	 * @see #getPathName
	 */
	protected String pathName = PATH_NAME_EDEFAULT;

	/**
	 * Constructor. This constructor does nothing, and is intended
	 *  for the code-generation tool.
	 */
	protected LocalFileInfoImpl() {
		super();
	}

	/**
	 * This convenience constructor takes a string for the pathname.
	 *
	 * @param pathName
	 */
	public LocalFileInfoImpl(String pathName) {
		this();
		setPathName(pathName);
	}

	/**
	 * Callback for the code-generation tool.
	 */
	protected EClass eStaticClass() {
		return DomPackage.eINSTANCE.getLocalFileInfo();
	}

	/**
	 * getter for the path name.
	 * 
	 * @return the current pathName.
	 */
	public String getPathName() {
		return pathName;
	}

	/**
	 * setter for the path name.
	 */
	public void setPathName(String newPathName) {
		String oldPathName = pathName;
		pathName = newPathName;
		// Setting the path also sets the DDS type when the extension is recognized. An
		// unrecognized or null path leaves the previous type unchanged, even when the path is
		// unset.
		DdsType evalType = pathNameDdsType(newPathName);
		// Establish the type of this file based on the pathname.
		if (evalType != null)
			this.setDdsType(evalType);
		// Only the path change is notified here; setDdsType handles its own change.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldPathName, pathName));
	}

	/**
	 * getter for inherited field.
	 */
	public DdsType getDdsType() {
		return this.ddsType;
	}

	/**
	 * EMF callback method to get one of our field values.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// The IDs 0 to 8 are inherited features and 9 is the path name; they must match the
		// feature order of the LocalFileInfo class.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getDescriptionMetaData();
			case 1 :
				return new Integer(getCcsid());
			case 2 :
				return getDdsType();
			case 3 :
				return getDescription();
			case 4 :
				return getConnection();
			case 5 :
				return getConnectionName();
			case 6 :
				return getHostJobInfo();
			case 7 :
				return getName();
			case 8 :
				return getTimestamp();
			case 9 :
				return getPathName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * EMF callback method to set one of our field values.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// Cases 6 (host job info) and 7 (name) are not handled here and go to eDynamicSet; name is
		// derived from the path.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setDescriptionMetaData((FileDescription)newValue);
				return;
			case 1 :
				setCcsid(((Integer)newValue).intValue());
				return;
			case 2 :
				setDdsType((DdsType)newValue);
				return;
			case 3 :
				setDescription((String)newValue);
				return;
			case 4 :
				setConnection((IISeriesConnection)newValue);
				return;
			case 5 :
				setConnectionName((String)newValue);
				return;
			case 8 :
				setTimestamp((Calendar)newValue);
				return;
			case 9 :
				setPathName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * EMF callback for our field unset feature.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setDescriptionMetaData((FileDescription)null);
				return;
			case 1 :
				unsetCcsid();
				return;
			case 2 :
				setDdsType(DDS_TYPE_EDEFAULT);
				return;
			case 3 :
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 4 :
				setConnection(CONNECTION_EDEFAULT);
				return;
			case 5 :
				setConnectionName(CONNECTION_NAME_EDEFAULT);
				return;
			case 8 :
				setTimestamp(TIMESTAMP_EDEFAULT);
				return;
			case 9 :
				setPathName(PATH_NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * EMF callback for our field set method.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return descriptionMetaData != null;
			case 1 :
				return isSetCcsid();
			case 2 :
				return ddsType != DDS_TYPE_EDEFAULT;
			case 3 :
				return (DESCRIPTION_EDEFAULT == null) ? getDescription() != null : !DESCRIPTION_EDEFAULT.equals(getDescription());
			case 4 :
				return (CONNECTION_EDEFAULT == null) ? getConnection() != null : !CONNECTION_EDEFAULT.equals(getConnection());
			case 5 :
				return (CONNECTION_NAME_EDEFAULT == null) ? connectionName != null : !CONNECTION_NAME_EDEFAULT.equals(connectionName);
			case 6 :
				return (HOST_JOB_INFO_EDEFAULT == null) ? hostJobInfo != null : !HOST_JOB_INFO_EDEFAULT.equals(hostJobInfo);
			case 7 :
				// The name comes from getName, which returns the path name, so it counts as set
				// whenever the path is set.
				return (NAME_EDEFAULT == null) ? getName() != null : !NAME_EDEFAULT.equals(getName());
			case 8 :
				return (TIMESTAMP_EDEFAULT == null) ? timestamp != null : !TIMESTAMP_EDEFAULT.equals(timestamp);
			case 9 :
				return (PATH_NAME_EDEFAULT == null) ? pathName != null : !PATH_NAME_EDEFAULT.equals(pathName);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * EMF callback for toString() implementation.
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (pathName: "); //$NON-NLS-1$
		result.append(pathName);
		result.append(')');
		return result.toString();
	}
	/**
	 * Derive a DDS type from the passed pathname.
	 *
	 * @param pathName The path name, which is
	 * {@link String#toLowerCase}d first, then tested for these extensions.
	 *		<ul>
	 *			<li>dspf - For: .dspf, .dsp, .dspf400 - for display files</li>
	 *			<li>prtf - For: .prtf, .prt, .prtf400 - for printer files</li>
	 *			<li>pf - For: .pf, .pf4, .pf400 - for physical files</li>
	 *			<li>lf - For: .lf, .lf4, .lf400 - for logical files</li>
	 *		</ul>
	 *
	 * @return A type if matched, otherwise null.
	 */
	private static DdsType pathNameDdsType(String pathName) {
		DdsType ddsType = null;
		if (pathName != null) {
			// Matching ignores case, so "A.PF" and "a.pf" both give the physical file type.
			pathName = pathName.toLowerCase();
			// The checks are independent and the last match wins. Each path ends with only one of
			// these suffixes, so at most one type is chosen.
			if (pathName.endsWith(".dspf") || pathName.endsWith(".dsp") || pathName.endsWith(".dspf400")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				ddsType = DdsType.DSPF_LITERAL;
			if (pathName.endsWith(".prtf") || pathName.endsWith(".prt") || pathName.endsWith(".prtf400")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				ddsType = DdsType.PRTF_LITERAL;
			if (pathName.endsWith(".pf") || pathName.endsWith(".pf4") || pathName.endsWith(".pf400")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				ddsType = DdsType.PF_LITERAL;
			if (pathName.endsWith(".lf") || pathName.endsWith(".lf4") || pathName.endsWith(".lf400")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				ddsType = DdsType.LF_LITERAL;
		}
		return ddsType;
	}

	/**
	 * The name of a local file info is its path name.
	 * 
	 * @return  The pathName member of this local file info object.
	 */
	public String getName() {
		return this.getPathName();
	}

	/**
     * getter for SourceFileInfo member type.
     * 
     * @return dds type as string
     */
    public String getMemberType() {
        // Throws if no type was ever set, for example when the path has an unrecognized extension.
        return this.getDdsType().toString();
    }
	
	/**
	 * There is nothing to log here.
	 */
    public void logErrors(DdsModel dom) {
    }

}
