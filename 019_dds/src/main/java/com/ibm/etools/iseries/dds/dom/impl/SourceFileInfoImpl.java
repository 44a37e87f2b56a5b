package com.ibm.etools.iseries.dds.dom.impl;

import com.ibm.etools.iseries.comm.interfaces.IISeriesConnection;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.SourceFileInfo;
import com.ibm.etools.iseries.dds.dom.annotation.FileDescription;
import com.ibm.etools.iseries.dds.dom.fldformat.IHostJobInfo;

import java.util.Calendar;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The abstract super class for the source files. This part includes the host job information (where a
 * source file may have originated from), and the CCSID (coded character set id) used to access the
 * source file.
 */
public abstract class SourceFileInfoImpl extends EObjectImpl implements SourceFileInfo {
	public final static String copyright = " (c) Copyright Example Company 2005. All rights reserved."; //$NON-NLS-1$

	protected IISeriesConnection _connection;
	protected FileDescription descriptionMetaData = null;
	/**
	 * The default value of the '{@link #getCcsid() <em>Ccsid</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getCcsid()
	 * @ordered
	 */
	protected static final int CCSID_EDEFAULT = 37;

	/**
	 * The cached value of the '{@link #getCcsid() <em>Ccsid</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getCcsid()
	 * @ordered
	 */
	protected int ccsid = CCSID_EDEFAULT;

	/**
	 * This is true if the Ccsid attribute has been set. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @ordered
	 */
	protected boolean ccsidESet = false;

	/**
	 * The default value of the '{@link #getDdsType() <em>Dds Type</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getDdsType()
	 * @ordered
	 */
	protected static final DdsType DDS_TYPE_EDEFAULT = DdsType.DSPF_LITERAL;

	/**
	 * The cached value of the '{@link #getDdsType() <em>Dds Type</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getDdsType()
	 * @ordered
	 */
	protected DdsType ddsType = DDS_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getDescription()
	 * @ordered
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getConnection() <em>Connection</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getConnection()
	 * @ordered
	 */
	protected static final IISeriesConnection CONNECTION_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getConnectionName() <em>Connection Name</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getConnectionName()
	 * @ordered
	 */
	protected static final String CONNECTION_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getConnectionName() <em>Connection Name</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getConnectionName()
	 * @ordered
	 */
	protected String connectionName = CONNECTION_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getHostJobInfo() <em>Host Job Info</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getHostJobInfo()
	 * @ordered
	 */
	protected static final IHostJobInfo HOST_JOB_INFO_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHostJobInfo() <em>Host Job Info</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getHostJobInfo()
	 * @ordered
	 */
	protected IHostJobInfo hostJobInfo = HOST_JOB_INFO_EDEFAULT;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getName()
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The default value of the '{@link #getTimestamp() <em>Timestamp</em>}' attribute. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @see #getTimestamp()
	 * @ordered
	 */
	protected static final Calendar TIMESTAMP_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTimestamp() <em>Timestamp</em>}' attribute. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @see #getTimestamp()
	 * @ordered
	 */
	protected Calendar timestamp = TIMESTAMP_EDEFAULT;

	protected SourceFileInfoImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DomPackage.eINSTANCE.getSourceFileInfo();
	}

	public int getCcsid() {
		return ccsid;
	}

	/**
	 * Marks the attribute as set even when the new value equals the default, so isSetCcsid
	 * distinguishes an explicit 37 from an untouched field; the notification reports whether it
	 * was previously unset.
	 */
	public void setCcsid(int newCcsid) {
		int oldCcsid = ccsid;
		ccsid = newCcsid;
		boolean oldCcsidESet = ccsidESet;
		ccsidESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1,
					oldCcsid, ccsid, !oldCcsidESet));
	}

	/**
	 * Restores the default of 37 and clears the set flag; the UNSET notification carries the old
	 * set state so listeners can tell whether anything actually changed.
	 */
	public void unsetCcsid() {
		int oldCcsid = ccsid;
		boolean oldCcsidESet = ccsidESet;
		ccsid = CCSID_EDEFAULT;
		ccsidESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 1,
					oldCcsid, CCSID_EDEFAULT, oldCcsidESet));
	}

	public boolean isSetCcsid() {
		return ccsidESet;
	}

	public DdsType getDdsType() {
		return ddsType;
	}

	public void setDdsType(DdsType newDdsType) {
		DdsType oldDdsType = ddsType;
		// A null type is stored as the default DSPF_LITERAL, so ddsType is never null.
		ddsType = newDdsType == null ? DDS_TYPE_EDEFAULT : newDdsType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					2, oldDdsType, ddsType));
	}

	/**
	 * The description lives in the FileDescription metadata, not in this object; without metadata
	 * the getter returns an empty string and the setter silently does nothing.
	 */
	public String getDescription() {
		if (getDescriptionMetaData() != null) {
			return getDescriptionMetaData().getDescription();
		}
		return ""; //$NON-NLS-1$
	}

	public void setDescription(String newDescription) {
		if (getDescriptionMetaData() != null) {
			getDescriptionMetaData().setDescription(newDescription);
		}
	}

	public IISeriesConnection getConnection() {
		// The connection is resolved lazily through the containing DdsModel's connection factory,
		// using the stored connection name, and cached in _connection until the name changes.
		if (_connection == null
				&& this.eContainer != null
				&& this.eContainer instanceof DdsModel
				&& ((DdsModel)this.eContainer).getConnectionFactory() != null) {
			_connection = ((DdsModel)this.eContainer).getConnectionFactory().getConnection(getConnectionName());
		}
		return _connection;
	}

	public void setConnection(IISeriesConnection newConnection) {
		// A null connection records an empty name rather than null, so eIsSet for the name reports
		// true after setConnection(null).
		if ( newConnection != null ){
			setConnectionName( newConnection.getConnectionName() );
		} else {
			setConnectionName( "" );
		}
		// Must come after setConnectionName, because that call clears _connection.
		_connection = newConnection;
	}

	public String getConnectionName() {
		return connectionName;
	}

	/**
	 * Clearing the cached connection forces getConnection to look it up again under the new name.
	 */
	public void setConnectionName(String newConnectionName) {
		_connection = null;
		setConnectionNameGen(newConnectionName);
	}

	public void setConnectionNameGen(String newConnectionName) {
		String oldConnectionName = connectionName;
		connectionName = newConnectionName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					5, oldConnectionName, connectionName));
	}

	public IHostJobInfo getHostJobInfo() {
		// Created once on first access from whatever getConnection returns at that moment; a later
		// connection change does not replace it.
		if (hostJobInfo == null) {
			hostJobInfo = new HostJobInfo(getConnection());
		}
		return hostJobInfo;
	}

	public abstract String getName();

	public Calendar getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Calendar newTimestamp) {
		Calendar oldTimestamp = timestamp;
		timestamp = newTimestamp;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					8, oldTimestamp, timestamp));
	}

	public FileDescription getDescriptionMetaData() {
		return descriptionMetaData;
	}

	public void setDescriptionMetaData(FileDescription newDescriptionMetaData) {
		FileDescription oldDescriptionMetaData = descriptionMetaData;
		descriptionMetaData = newDescriptionMetaData;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0,
					oldDescriptionMetaData, descriptionMetaData));
	}

	/**
	 * The case numbers are the feature IDs used in the notifications above: 0 metadata, 1 ccsid, 2
	 * type, 3 description, 4 connection, 5 name, 6 host job info, 7 name, 8 timestamp.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getDescriptionMetaData();
		case 1:
			return new Integer(getCcsid());
		case 2:
			return getDdsType();
		case 3:
			return getDescription();
		case 4:
			return getConnection();
		case 5:
			return getConnectionName();
		case 6:
			return getHostJobInfo();
		case 7:
			return getName();
		case 8:
			return getTimestamp();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Features 6 and 7 have no setter here and fall through to the dynamic handler.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setDescriptionMetaData((FileDescription)newValue);
			return;
		case 1:
			setCcsid(((Integer)newValue).intValue());
			return;
		case 2:
			setDdsType((DdsType)newValue);
			return;
		case 3:
			setDescription((String)newValue);
			return;
		case 4:
			setConnection((IISeriesConnection)newValue);
			return;
		case 5:
			setConnectionName((String)newValue);
			return;
		case 8:
			setTimestamp((Calendar)newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setDescriptionMetaData((FileDescription)null);
			return;
		case 1:
			unsetCcsid();
			return;
		case 2:
			setDdsType(DDS_TYPE_EDEFAULT);
			return;
		case 3:
			setDescription(DESCRIPTION_EDEFAULT);
			return;
		case 4:
			setConnection(CONNECTION_EDEFAULT);
			return;
		case 5:
			setConnectionName(CONNECTION_NAME_EDEFAULT);
			return;
		case 8:
			setTimestamp(TIMESTAMP_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return descriptionMetaData != null;
		case 1:
			return isSetCcsid();
		case 2:
			return ddsType != DDS_TYPE_EDEFAULT;
		case 3:
			// Because getDescription returns "" when there is no metadata, this reports true even
			// when no description exists.
			return DESCRIPTION_EDEFAULT == null ? getDescription() != null : !DESCRIPTION_EDEFAULT
					.equals(getDescription());
		case 4:
			// Calling getConnection here may trigger the lazy lookup through the connection
			// factory.
			return CONNECTION_EDEFAULT == null ? getConnection() != null : !CONNECTION_EDEFAULT.equals(getConnection());
		case 5:
			return CONNECTION_NAME_EDEFAULT == null ? connectionName != null : !CONNECTION_NAME_EDEFAULT
					.equals(connectionName);
		case 6:
			return HOST_JOB_INFO_EDEFAULT == null ? hostJobInfo != null : !HOST_JOB_INFO_EDEFAULT
					.equals(hostJobInfo);
		case 7:
			return NAME_EDEFAULT == null ? getName() != null : !NAME_EDEFAULT.equals(getName());
		case 8:
			return TIMESTAMP_EDEFAULT == null ? timestamp != null : !TIMESTAMP_EDEFAULT.equals(timestamp);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (ccsid: "); //$NON-NLS-1$
		result.append(ccsid);
		result.append(", ddsType: "); //$NON-NLS-1$
		result.append(ddsType);
		result.append(", connectionName: "); //$NON-NLS-1$
		result.append(connectionName);
		result.append(", name: "); //$NON-NLS-1$
		result.append(getName());
		result.append(')');
		return result.toString();
	}

}
