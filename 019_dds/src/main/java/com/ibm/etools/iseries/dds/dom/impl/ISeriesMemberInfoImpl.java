package com.ibm.etools.iseries.dds.dom.impl;

import com.ibm.etools.iseries.comm.interfaces.IISeriesConnection;
import com.ibm.etools.iseries.comm.interfaces.IISeriesMember;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.ISeriesMemberInfo;
import com.ibm.etools.iseries.dds.dom.ObjectName;
import com.ibm.etools.iseries.dds.dom.annotation.FileDescription;
import com.ibm.etools.iseries.dds.dom.fldformat.IHostJobInfo;
import com.ibm.etools.iseries.dds.util.DdsPlugin;
import com.ibm.etools.iseries.dds.util.LoggingHelper;

import java.util.Calendar;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>I Series Member Info</b></em>'.
 */
public class ISeriesMemberInfoImpl extends SourceFileInfoImpl implements ISeriesMemberInfo {
	public static final String copyright = " (c) Copyright Example Corp 2005. All rights reserved.";
	static Logger _logger = Logger.getLogger(ISeriesMemberInfoImpl.class.getName());
	static {
		LoggingHelper.initLogManager();
	}
	
    protected String _memberType = null;

	/**
	 * The cached value of the '{@link #getSourcePf() <em>Source Pf</em>}' containment reference.
	 */
	protected ObjectName sourcePf = null;
	/**
	 * The default value of the '{@link #getMember() <em>Member</em>}' attribute.
	 */
	protected static final String MEMBER_EDEFAULT = null;
	
	/**
	 * The cached value of the '{@link #getMember() <em>Member</em>}' attribute.
	 */
	protected String member = MEMBER_EDEFAULT;
	
	/**
	 * The default value of the '{@link #getMemberType() <em>Member Type</em>}' attribute.
	 */
	protected static final String MEMBER_TYPE_EDEFAULT = "DSPF";

	protected IISeriesMember   _iiSeriesMember;
	protected boolean          memberInError = false;
	protected String           messageID     = null;
	protected String[]         messageData   = null;
	protected Exception        memberTypeException = null;
	protected boolean _isFixedDescriptions = false;

	protected ISeriesMemberInfoImpl() {
		super();
	}

	protected ISeriesMemberInfoImpl(boolean isFixedDescriptions) {
		super();
		this._isFixedDescriptions = isFixedDescriptions;
	}

	/**
	 * 
	 * @generated
	 */
	@Override
    protected EClass eStaticClass() {
		return DomPackage.eINSTANCE.getISeriesMemberInfo();
	}

	/**
	 * @generated NOT (will not know what is correct format)
	 */
	public String getMemberType() {
		if (_memberType == null) {
			
			// Get the source type for this member by querying the host
			try {
				_memberType = this.getIISeriesMember().getSourceType();
			}
			catch (Exception e) {
				// Remember the error and the fact that this member is in error
				// so that logErrors can report it later.
				memberInError = true;
				memberTypeException = e;
				messageID = "DDS8240";
				messageData = new String[] { getName(), MEMBER_TYPE_EDEFAULT, LoggingHelper.getErrorText(e) };
				// Use a reasonable default for the member in error
				// on the assumption that it is a Display File
				_memberType = MEMBER_TYPE_EDEFAULT;
			}			
		}
		return _memberType;
	}


	/**
	 * @generated NOT
	 */
	public ObjectName getSourcePf() {
		return sourcePf;
	}

	/**
	 * @generated NOT
	 */
	public NotificationChain basicSetSourcePf(ObjectName newSourcePf, NotificationChain msgs) {
		Object o = msgs;
		ObjectName oldSourcePf = sourcePf;
		sourcePf = newSourcePf;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 9, oldSourcePf, newSourcePf);
			if (o == null) {
				o = notification;
			} else {
				((NotificationChain)o).add(notification);
			}
		}
		return (NotificationChain)o;
	}

	/**
	 * @generated NOT
	 */
	public void setSourcePf(ObjectName newSourcePf) {
		if (newSourcePf != sourcePf) {
			NotificationChain msgs = null;
			if (sourcePf != null)
				msgs = ((InternalEObject)sourcePf).eInverseRemove(this, -10, null, msgs);
			if (newSourcePf != null)
				msgs = ((InternalEObject)newSourcePf).eInverseAdd(this, -10, null, msgs);
			msgs = basicSetSourcePf(newSourcePf, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, newSourcePf, newSourcePf));
	}

	/**
	 * @generated NOT
	 */
	public String getMember() {
		return member;
	}

	/**
	 * @generated NOT
	 */
	public void setMember(String newMember) {
		String oldMember = member;
		member = newMember;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldMember, member));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 9:
					return basicSetSourcePf(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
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
			case 9:
				return getSourcePf();
			case 10:
				return getMember();
			case 11:
				return getMemberType();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
    public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setDescriptionMetaData((FileDescription)newValue);
				return;
			case 1:
				setCcsid((Integer)newValue);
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
			case 9:
				setSourcePf((ObjectName)newValue);
				return;
			case 10:
				setMember((String)newValue);
				return;
			case 11:
				setMemberType((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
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
			case 9:
				setSourcePf((ObjectName)null);
				return;
			case 10:
				setMember(MEMBER_EDEFAULT);
				return;
			case 11:
				setMemberType("DSPF");
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
    public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return descriptionMetaData != null;
			case 1:
				return isSetCcsid();
			case 2:
				return ddsType != DDS_TYPE_EDEFAULT;
			case 3:
				return DESCRIPTION_EDEFAULT == null ? getDescription() != null : !DESCRIPTION_EDEFAULT.equals(getDescription());
			case 4:
				return CONNECTION_EDEFAULT == null ? getConnection() != null : !CONNECTION_EDEFAULT.equals(getConnection());
			case 5:
				return CONNECTION_NAME_EDEFAULT == null ? connectionName != null : !CONNECTION_NAME_EDEFAULT.equals(connectionName);
			case 6:
				return HOST_JOB_INFO_EDEFAULT == null ? hostJobInfo != null : !HOST_JOB_INFO_EDEFAULT.equals(hostJobInfo);
			case 7:
				return NAME_EDEFAULT == null ? getName() != null : !NAME_EDEFAULT.equals(getName());
			case 8:
				return TIMESTAMP_EDEFAULT == null ? timestamp != null : !TIMESTAMP_EDEFAULT.equals(timestamp);
			case 9:
				return sourcePf != null;
			case 10:
				return MEMBER_EDEFAULT == null ? member != null : !MEMBER_EDEFAULT.equals(member);
			case 11:
				return MEMBER_TYPE_EDEFAULT == null ? getMemberType() != null : !MEMBER_TYPE_EDEFAULT.equals(getMemberType());
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
    public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (member: ");
		result.append(member);
		result.append(')');
		return result.toString();
	}

	
	/**
	 * @generated NOT
	 */
	@Override
    public String getName() {
		StringBuilder name = new StringBuilder();
		name.append("<").append(getConnectionName()).append(">").append
		     (getSourcePf()).append("(").append(getMember()).append(")");
		
		return name.toString();
	}

	/**
	 * @see IISeriesMember
	 */
	public IISeriesMember getIISeriesMember() throws Exception {
		if (_iiSeriesMember == null) {
			if (getConnection() == null) {
				String errMsg = DdsPlugin.getInstance().getString("Error_retrieving_member_no_connection", //$NON-NLS-1$
						                                          new String[] { getName() });
				throw new Exception(errMsg);
			}
			if (getSourcePf() == null) {
				String errMsg = DdsPlugin.getInstance().getString("Error_retrieving_member_no_srcpf", //$NON-NLS-1$
                                                                  new String[] { getName() });
				throw new Exception(errMsg);
			}
			if (getMember() == null) {
				String errMsg = DdsPlugin.getInstance().getString("Error_retrieving_member_no_member_name", //$NON-NLS-1$
                                                                  new String[] { getName() });
				throw new Exception(errMsg);
			}
			_iiSeriesMember = getConnection().getISeriesMember(
                              getSourcePf().getLibrary().toString(),
                              getSourcePf().getObject().toString(),
                              getMember().toString());			
		}
		
		if (_iiSeriesMember == null) {
			String errMsg = DdsPlugin.getInstance().getString("Error_retrieving_member_no_member", //$NON-NLS-1$
                                                              new String[] { getName(),
			                                                  getSourcePf().toString() });
			throw new Exception(errMsg);
		}
		
		return _iiSeriesMember;
	}


	/**
	 * @generated NOT
	 */
	@Override
    public DdsType getDdsType() {
		// Derived from the member type rather than the ddsType property.
		return DdsType.getFromMemberType(getMemberType());
	}

	/**
	 * Sets the member type.  Normally it's queried from the host when needed.
	 */
    public void setMemberType(String value) {
    	// If we have a connection then the member type is gotten from the host
    	// and is not set manually.
    	if (getConnection() == null) {
    		_memberType = value;
    	}
    }
    
    public void logErrors(DdsModel dom) {
    	
    	// Record any compile errors
		if (memberInError && _logger.isLoggable(Level.SEVERE)) {
			_logger.log(LoggingHelper.createCompileError(messageID,
  			                                             messageData,
				                                         null,
				                                         null,
				                                         dom,
				                                         memberTypeException,
				                                         false));
		}
    }
    
    @Override
    public int getCcsid()
    {
    	// If the ccsid has not been set, query it directly from the host
    	if (!isSetCcsid()) {
	    	try {
	    		setCcsid(this.getIISeriesMember().getSourceFileCCSID());
			}
			catch (Exception e) {
				if (_logger.isLoggable(Level.SEVERE)) {
					_logger.log(LoggingHelper.createCompileError("DDS8223",
	                                                             new String[] { getName(),
							                                                    LoggingHelper.getErrorText(e),
							                                                    Integer.toString(super.getCcsid()) },
							                                     null,
							                                     null,
                                                                 null,
                                                                 e,
                                                                 false));
				}
				return 37;
			}    		
    	}
    	
    	return ccsid;
    }
    
	@Override
	public IHostJobInfo getHostJobInfo() {
		if (hostJobInfo == null) {
			if (_isFixedDescriptions) {
				hostJobInfo = new DefaultJobDescriptionInfo(getConnection());
			}
			else {
				hostJobInfo = new HostJobInfo(getConnection());
			}
		}
		return hostJobInfo;
	}

} // ISeriesMemberInfoImpl
