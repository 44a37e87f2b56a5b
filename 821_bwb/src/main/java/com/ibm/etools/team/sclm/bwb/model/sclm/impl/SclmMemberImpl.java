package com.ibm.etools.team.sclm.bwb.model.sclm.impl;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmArchdefFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmBaseFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmGroup;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmLanguage;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMemberStatus;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmPackage;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmType;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Member</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmMemberImpl#getShortName <em>Short Name</em>}</li>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmMemberImpl#getLongName <em>Long Name</em>}</li>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmMemberImpl#getGroup <em>Group</em>}</li>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmMemberImpl#getType <em>Type</em>}</li>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmMemberImpl#getStatus <em>Status</em>}</li>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmMemberImpl#getAuthorizationCode <em>Authorization Code</em>}</li>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmMemberImpl#getAccessKey <em>Access Key</em>}</li>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmMemberImpl#isBuildMapAvailable <em>Build Map Available</em>}</li>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmMemberImpl#getBuildMapGroup <em>Build Map Group</em>}</li>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmMemberImpl#getLanguage <em>Language</em>}</li>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmMemberImpl#getHostBidiAttributes <em>Host Bidi Attributes</em>}</li>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmMemberImpl#getLocalBidiAttributes <em>Local Bidi Attributes</em>}</li>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmMemberImpl#getSecuritySubproject <em>Security Subproject</em>}</li>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmMemberImpl#getDateChanged <em>Date Changed</em>}</li>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmMemberImpl#getLocalEncoding <em>Local Encoding</em>}</li>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmMemberImpl#isBuildMapOnly <em>Build Map Only</em>}</li>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmMemberImpl#getChangeCode <em>Change Code</em>}</li>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmMemberImpl#getBaseFilters <em>Base Filters</em>}</li>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmMemberImpl#getPhysicalDataSet <em>Physical Data Set</em>}</li>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmMemberImpl#getChangeUserId <em>Change User Id</em>}</li>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmMemberImpl#getMemberVersion <em>Member Version</em>}</li>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmMemberImpl#getCreationDate <em>Creation Date</em>}</li>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmMemberImpl#getCreationTime <em>Creation Time</em>}</li>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmMemberImpl#getPromoteUserId <em>Promote User Id</em>}</li>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmMemberImpl#getPromoteDate <em>Promote Date</em>}</li>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmMemberImpl#getPromoteTime <em>Promote Time</em>}</li>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmMemberImpl#getPredecessorDate <em>Predecessor Date</em>}</li>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmMemberImpl#getPredecessorTime <em>Predecessor Time</em>}</li>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmMemberImpl#getChangeGroup <em>Change Group</em>}</li>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmMemberImpl#getAuthorizationCodeChange <em>Authorization Code Change</em>}</li>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmMemberImpl#getTranslatorVersion <em>Translator Version</em>}</li>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmMemberImpl#getBuildMapName <em>Build Map Name</em>}</li>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmMemberImpl#getBuildMapType <em>Build Map Type</em>}</li>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmMemberImpl#getBuildMapDate <em>Build Map Date</em>}</li>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmMemberImpl#getBuildMapTime <em>Build Map Time</em>}</li>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmMemberImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.etools.team.sclm.bwb.model.sclm.impl.SclmMemberImpl#getAccountStatus <em>Account Status</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class SclmMemberImpl extends EObjectImpl implements SclmMember {
    /**
     * The default value of the '{@link #getShortName() <em>Short Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getShortName()
     * @generated
     * @ordered
     */
    protected static final String SHORT_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getShortName() <em>Short Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getShortName()
     * @generated
     * @ordered
     */
    protected String shortName = SHORT_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getLongName() <em>Long Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getLongName()
     * @generated
     * @ordered
     */
    protected static final String LONG_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getLongName() <em>Long Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getLongName()
     * @generated
     * @ordered
     */
    protected String longName = LONG_NAME_EDEFAULT;

    /**
     * The cached value of the '{@link #getGroup() <em>Group</em>}' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getGroup()
     * @generated
     * @ordered
     */
    protected SclmGroup group;

    /**
     * The cached value of the '{@link #getType() <em>Type</em>}' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getType()
     * @generated
     * @ordered
     */
    protected SclmType type;

    /**
     * The default value of the '{@link #getStatus() <em>Status</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getStatus()
     * @generated
     * @ordered
     */
    protected static final SclmMemberStatus STATUS_EDEFAULT = SclmMemberStatus.AVAILABLE;

    /**
     * The cached value of the '{@link #getStatus() <em>Status</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getStatus()
     * @generated
     * @ordered
     */
    protected SclmMemberStatus status = STATUS_EDEFAULT;

    /**
     * The default value of the '{@link #getAuthorizationCode() <em>Authorization Code</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getAuthorizationCode()
     * @generated
     * @ordered
     */
    protected static final String AUTHORIZATION_CODE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getAuthorizationCode() <em>Authorization Code</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getAuthorizationCode()
     * @generated
     * @ordered
     */
    protected String authorizationCode = AUTHORIZATION_CODE_EDEFAULT;

    /**
     * The default value of the '{@link #getAccessKey() <em>Access Key</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getAccessKey()
     * @generated
     * @ordered
     */
    protected static final String ACCESS_KEY_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getAccessKey() <em>Access Key</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getAccessKey()
     * @generated
     * @ordered
     */
    protected String accessKey = ACCESS_KEY_EDEFAULT;

    /**
     * The default value of the '{@link #isBuildMapAvailable() <em>Build Map Available</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isBuildMapAvailable()
     * @generated
     * @ordered
     */
    protected static final boolean BUILD_MAP_AVAILABLE_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isBuildMapAvailable() <em>Build Map Available</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isBuildMapAvailable()
     * @generated
     * @ordered
     */
    protected boolean buildMapAvailable = BUILD_MAP_AVAILABLE_EDEFAULT;

    /**
     * The cached value of the '{@link #getBuildMapGroup() <em>Build Map Group</em>}' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getBuildMapGroup()
     * @generated
     * @ordered
     */
    protected SclmGroup buildMapGroup;

    /**
     * This is true if the Build Map Group reference has been set.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    protected boolean buildMapGroupESet;

    /**
     * The cached value of the '{@link #getLanguage() <em>Language</em>}' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getLanguage()
     * @generated
     * @ordered
     */
    protected SclmLanguage language;

    /**
     * The default value of the '{@link #getHostBidiAttributes() <em>Host Bidi Attributes</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getHostBidiAttributes()
     * @generated
     * @ordered
     */
    protected static final Integer HOST_BIDI_ATTRIBUTES_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getHostBidiAttributes() <em>Host Bidi Attributes</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getHostBidiAttributes()
     * @generated
     * @ordered
     */
    protected Integer hostBidiAttributes = HOST_BIDI_ATTRIBUTES_EDEFAULT;

    /**
     * The default value of the '{@link #getLocalBidiAttributes() <em>Local Bidi Attributes</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getLocalBidiAttributes()
     * @generated
     * @ordered
     */
    protected static final Integer LOCAL_BIDI_ATTRIBUTES_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getLocalBidiAttributes() <em>Local Bidi Attributes</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getLocalBidiAttributes()
     * @generated
     * @ordered
     */
    protected Integer localBidiAttributes = LOCAL_BIDI_ATTRIBUTES_EDEFAULT;

    /**
     * The default value of the '{@link #getSecuritySubproject() <em>Security Subproject</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getSecuritySubproject()
     * @generated
     * @ordered
     */
    protected static final String SECURITY_SUBPROJECT_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getSecuritySubproject() <em>Security Subproject</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getSecuritySubproject()
     * @generated
     * @ordered
     */
    protected String securitySubproject = SECURITY_SUBPROJECT_EDEFAULT;

    /**
     * The default value of the '{@link #getDateChanged() <em>Date Changed</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDateChanged()
     * @generated
     * @ordered
     */
    protected static final String DATE_CHANGED_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getDateChanged() <em>Date Changed</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDateChanged()
     * @generated
     * @ordered
     */
    protected String dateChanged = DATE_CHANGED_EDEFAULT;

    /**
     * The default value of the '{@link #getLocalEncoding() <em>Local Encoding</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getLocalEncoding()
     * @generated
     * @ordered
     */
    protected static final String LOCAL_ENCODING_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getLocalEncoding() <em>Local Encoding</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getLocalEncoding()
     * @generated
     * @ordered
     */
    protected String localEncoding = LOCAL_ENCODING_EDEFAULT;

    /**
     * The default value of the '{@link #isBuildMapOnly() <em>Build Map Only</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isBuildMapOnly()
     * @generated
     * @ordered
     */
    protected static final boolean BUILD_MAP_ONLY_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isBuildMapOnly() <em>Build Map Only</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isBuildMapOnly()
     * @generated
     * @ordered
     */
    protected boolean buildMapOnly = BUILD_MAP_ONLY_EDEFAULT;

    /**
     * The default value of the '{@link #getChangeCode() <em>Change Code</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getChangeCode()
     * @generated
     * @ordered
     */
    protected static final String CHANGE_CODE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getChangeCode() <em>Change Code</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getChangeCode()
     * @generated
     * @ordered
     */
    protected String changeCode = CHANGE_CODE_EDEFAULT;

    /**
     * The cached value of the '{@link #getBaseFilters() <em>Base Filters</em>}' reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getBaseFilters()
     * @generated
     * @ordered
     */
    protected EList<SclmBaseFilter> baseFilters;

    /**
     * The default value of the '{@link #getPhysicalDataSet() <em>Physical Data Set</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getPhysicalDataSet()
     * @generated
     * @ordered
     */
    protected static final String PHYSICAL_DATA_SET_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getPhysicalDataSet() <em>Physical Data Set</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getPhysicalDataSet()
     * @generated
     * @ordered
     */
    protected String physicalDataSet = PHYSICAL_DATA_SET_EDEFAULT;

    /**
     * The default value of the '{@link #getChangeUserId() <em>Change User Id</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getChangeUserId()
     * @generated
     * @ordered
     */
    protected static final String CHANGE_USER_ID_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getChangeUserId() <em>Change User Id</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getChangeUserId()
     * @generated
     * @ordered
     */
    protected String changeUserId = CHANGE_USER_ID_EDEFAULT;

    /**
     * The default value of the '{@link #getMemberVersion() <em>Member Version</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getMemberVersion()
     * @generated
     * @ordered
     */
    protected static final Integer MEMBER_VERSION_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getMemberVersion() <em>Member Version</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getMemberVersion()
     * @generated
     * @ordered
     */
    protected Integer memberVersion = MEMBER_VERSION_EDEFAULT;

    /**
     * This is true if the Member Version attribute has been set.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    protected boolean memberVersionESet;
    /**
     * The default value of the '{@link #getCreationDate() <em>Creation Date</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getCreationDate()
     * @generated
     * @ordered
     */
    protected static final String CREATION_DATE_EDEFAULT = null;
    /**
     * The cached value of the '{@link #getCreationDate() <em>Creation Date</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getCreationDate()
     * @generated
     * @ordered
     */
    protected String creationDate = CREATION_DATE_EDEFAULT;
    /**
     * The default value of the '{@link #getCreationTime() <em>Creation Time</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getCreationTime()
     * @generated
     * @ordered
     */
    protected static final String CREATION_TIME_EDEFAULT = null;
    /**
     * The cached value of the '{@link #getCreationTime() <em>Creation Time</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getCreationTime()
     * @generated
     * @ordered
     */
    protected String creationTime = CREATION_TIME_EDEFAULT;
    /**
     * The default value of the '{@link #getPromoteUserId() <em>Promote User Id</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getPromoteUserId()
     * @generated
     * @ordered
     */
    protected static final String PROMOTE_USER_ID_EDEFAULT = null;
    /**
     * The cached value of the '{@link #getPromoteUserId() <em>Promote User Id</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getPromoteUserId()
     * @generated
     * @ordered
     */
    protected String promoteUserId = PROMOTE_USER_ID_EDEFAULT;
    /**
     * The default value of the '{@link #getPromoteDate() <em>Promote Date</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getPromoteDate()
     * @generated
     * @ordered
     */
    protected static final String PROMOTE_DATE_EDEFAULT = null;
    /**
     * The cached value of the '{@link #getPromoteDate() <em>Promote Date</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getPromoteDate()
     * @generated
     * @ordered
     */
    protected String promoteDate = PROMOTE_DATE_EDEFAULT;
    /**
     * The default value of the '{@link #getPromoteTime() <em>Promote Time</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getPromoteTime()
     * @generated
     * @ordered
     */
    protected static final String PROMOTE_TIME_EDEFAULT = null;
    /**
     * The cached value of the '{@link #getPromoteTime() <em>Promote Time</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getPromoteTime()
     * @generated
     * @ordered
     */
    protected String promoteTime = PROMOTE_TIME_EDEFAULT;
    /**
     * The default value of the '{@link #getPredecessorDate() <em>Predecessor Date</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getPredecessorDate()
     * @generated
     * @ordered
     */
    protected static final String PREDECESSOR_DATE_EDEFAULT = null;
    /**
     * The cached value of the '{@link #getPredecessorDate() <em>Predecessor Date</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getPredecessorDate()
     * @generated
     * @ordered
     */
    protected String predecessorDate = PREDECESSOR_DATE_EDEFAULT;
    /**
     * The default value of the '{@link #getPredecessorTime() <em>Predecessor Time</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getPredecessorTime()
     * @generated
     * @ordered
     */
    protected static final String PREDECESSOR_TIME_EDEFAULT = null;
    /**
     * The cached value of the '{@link #getPredecessorTime() <em>Predecessor Time</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getPredecessorTime()
     * @generated
     * @ordered
     */
    protected String predecessorTime = PREDECESSOR_TIME_EDEFAULT;
    /**
     * The cached value of the '{@link #getChangeGroup() <em>Change Group</em>}' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getChangeGroup()
     * @generated
     * @ordered
     */
    protected SclmGroup changeGroup;
    /**
     * This is true if the Change Group reference has been set.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    protected boolean changeGroupESet;
    /**
     * The default value of the '{@link #getAuthorizationCodeChange() <em>Authorization Code Change</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getAuthorizationCodeChange()
     * @generated
     * @ordered
     */
    protected static final String AUTHORIZATION_CODE_CHANGE_EDEFAULT = null;
    /**
     * The cached value of the '{@link #getAuthorizationCodeChange() <em>Authorization Code Change</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getAuthorizationCodeChange()
     * @generated
     * @ordered
     */
    protected String authorizationCodeChange = AUTHORIZATION_CODE_CHANGE_EDEFAULT;
    /**
     * The default value of the '{@link #getTranslatorVersion() <em>Translator Version</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getTranslatorVersion()
     * @generated
     * @ordered
     */
    protected static final String TRANSLATOR_VERSION_EDEFAULT = null;
    /**
     * The cached value of the '{@link #getTranslatorVersion() <em>Translator Version</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getTranslatorVersion()
     * @generated
     * @ordered
     */
    protected String translatorVersion = TRANSLATOR_VERSION_EDEFAULT;
    /**
     * The default value of the '{@link #getBuildMapName() <em>Build Map Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getBuildMapName()
     * @generated
     * @ordered
     */
    protected static final String BUILD_MAP_NAME_EDEFAULT = null;
    /**
     * The cached value of the '{@link #getBuildMapName() <em>Build Map Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getBuildMapName()
     * @generated
     * @ordered
     */
    protected String buildMapName = BUILD_MAP_NAME_EDEFAULT;
    /**
     * The cached value of the '{@link #getBuildMapType() <em>Build Map Type</em>}' reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getBuildMapType()
     * @generated
     * @ordered
     */
    protected SclmType buildMapType;

    /**
     * This is true if the Build Map Type reference has been set.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     * @ordered
     */
    protected boolean buildMapTypeESet;
    /**
     * The default value of the '{@link #getBuildMapDate() <em>Build Map Date</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getBuildMapDate()
     * @generated
     * @ordered
     */
    protected static final String BUILD_MAP_DATE_EDEFAULT = null;
    /**
     * The cached value of the '{@link #getBuildMapDate() <em>Build Map Date</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getBuildMapDate()
     * @generated
     * @ordered
     */
    protected String buildMapDate = BUILD_MAP_DATE_EDEFAULT;
    /**
     * The default value of the '{@link #getBuildMapTime() <em>Build Map Time</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getBuildMapTime()
     * @generated
     * @ordered
     */
    protected static final String BUILD_MAP_TIME_EDEFAULT = null;
    /**
     * The cached value of the '{@link #getBuildMapTime() <em>Build Map Time</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getBuildMapTime()
     * @generated
     * @ordered
     */
    protected String buildMapTime = BUILD_MAP_TIME_EDEFAULT;
    /**
     * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDescription()
     * @generated
     * @ordered
     */
    protected static final String DESCRIPTION_EDEFAULT = null;
    /**
     * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDescription()
     * @generated
     * @ordered
     */
    protected String description = DESCRIPTION_EDEFAULT;
    /**
     * The default value of the '{@link #getAccountStatus() <em>Account Status</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getAccountStatus()
     * @generated
     * @ordered
     */
    protected static final String ACCOUNT_STATUS_EDEFAULT = null;
    /**
     * The cached value of the '{@link #getAccountStatus() <em>Account Status</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getAccountStatus()
     * @generated
     * @ordered
     */
    protected String accountStatus = ACCOUNT_STATUS_EDEFAULT;

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected SclmMemberImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return SclmPackage.Literals.SCLM_MEMBER;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getShortName() {
        return shortName;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setShortName(String newShortName) {
        String oldShortName = shortName;
        shortName = newShortName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldShortName, shortName));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getLongName() {
        return longName;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setLongName(String newLongName) {
        String oldLongName = longName;
        longName = newLongName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldLongName, longName));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public SclmGroup getGroup() {
        if (group != null && group.eIsProxy()) {
            InternalEObject oldGroup = (InternalEObject) group;
            group = (SclmGroup) eResolveProxy(oldGroup);
            if (group != oldGroup) {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, 2, oldGroup, group));
            }
        }
        return group;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public SclmGroup basicGetGroup() {
        return group;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setGroup(SclmGroup newGroup) {
        SclmGroup oldGroup = group;
        group = newGroup;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldGroup, group));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public SclmType getType() {
        if (type != null && type.eIsProxy()) {
            InternalEObject oldType = (InternalEObject) type;
            type = (SclmType) eResolveProxy(oldType);
            if (type != oldType) {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, 3, oldType, type));
            }
        }
        return type;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public SclmType basicGetType() {
        return type;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setType(SclmType newType) {
        SclmType oldType = type;
        type = newType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldType, type));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public SclmMemberStatus getStatus() {
        return status;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setStatus(SclmMemberStatus newStatus) {
        SclmMemberStatus oldStatus = status;
        status = newStatus == null ? STATUS_EDEFAULT : newStatus;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldStatus, status));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getAuthorizationCode() {
        return authorizationCode;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setAuthorizationCode(String newAuthorizationCode) {
        String oldAuthorizationCode = authorizationCode;
        authorizationCode = newAuthorizationCode;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldAuthorizationCode, authorizationCode));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getAccessKey() {
        return accessKey;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setAccessKey(String newAccessKey) {
        String oldAccessKey = accessKey;
        accessKey = newAccessKey;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldAccessKey, accessKey));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean isBuildMapAvailable() {
        return buildMapAvailable;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setBuildMapAvailable(boolean newBuildMapAvailable) {
        boolean oldBuildMapAvailable = buildMapAvailable;
        buildMapAvailable = newBuildMapAvailable;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldBuildMapAvailable, buildMapAvailable));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public SclmGroup getBuildMapGroup() {
        if (buildMapGroup != null && buildMapGroup.eIsProxy()) {
            InternalEObject oldBuildMapGroup = (InternalEObject) buildMapGroup;
            buildMapGroup = (SclmGroup) eResolveProxy(oldBuildMapGroup);
            if (buildMapGroup != oldBuildMapGroup) {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, 8, oldBuildMapGroup, buildMapGroup));
            }
        }
        return buildMapGroup;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public SclmGroup basicGetBuildMapGroup() {
        return buildMapGroup;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setBuildMapGroup(SclmGroup newBuildMapGroup) {
        SclmGroup oldBuildMapGroup = buildMapGroup;
        buildMapGroup = newBuildMapGroup;
        boolean oldBuildMapGroupESet = buildMapGroupESet;
        buildMapGroupESet = true;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 8, oldBuildMapGroup, buildMapGroup, !oldBuildMapGroupESet));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void unsetBuildMapGroup() {
        SclmGroup oldBuildMapGroup = buildMapGroup;
        boolean oldBuildMapGroupESet = buildMapGroupESet;
        buildMapGroup = null;
        buildMapGroupESet = false;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.UNSET, 8, oldBuildMapGroup, null, oldBuildMapGroupESet));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean isSetBuildMapGroup() {
        return buildMapGroupESet;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public SclmLanguage getLanguage() {
        if (language != null && language.eIsProxy()) {
            InternalEObject oldLanguage = (InternalEObject) language;
            language = (SclmLanguage) eResolveProxy(oldLanguage);
            if (language != oldLanguage) {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, 9, oldLanguage, language));
            }
        }
        return language;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public SclmLanguage basicGetLanguage() {
        return language;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setLanguage(SclmLanguage newLanguage) {
        SclmLanguage oldLanguage = language;
        language = newLanguage;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 9, oldLanguage, language));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Integer getHostBidiAttributes() {
        return hostBidiAttributes;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setHostBidiAttributes(Integer newHostBidiAttributes) {
        Integer oldHostBidiAttributes = hostBidiAttributes;
        hostBidiAttributes = newHostBidiAttributes;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 10, oldHostBidiAttributes, hostBidiAttributes));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Integer getLocalBidiAttributes() {
        return localBidiAttributes;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setLocalBidiAttributes(Integer newLocalBidiAttributes) {
        Integer oldLocalBidiAttributes = localBidiAttributes;
        localBidiAttributes = newLocalBidiAttributes;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 11, oldLocalBidiAttributes, localBidiAttributes));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getSecuritySubproject() {
        return securitySubproject;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setSecuritySubproject(String newSecuritySubproject) {
        String oldSecuritySubproject = securitySubproject;
        securitySubproject = newSecuritySubproject;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 12, oldSecuritySubproject, securitySubproject));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getDateChanged() {
        return dateChanged;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setDateChanged(String newDateChanged) {
        String oldDateChanged = dateChanged;
        dateChanged = newDateChanged;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 13, oldDateChanged, dateChanged));
        }
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getLocalEncoding() {
        return localEncoding;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setLocalEncoding(String newLocalEncoding) {
        String oldLocalEncoding = localEncoding;
        localEncoding = newLocalEncoding;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 14, oldLocalEncoding, localEncoding));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean isBuildMapOnly() {
        return buildMapOnly;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setBuildMapOnly(boolean newBuildMapOnly) {
        boolean oldBuildMapOnly = buildMapOnly;
        buildMapOnly = newBuildMapOnly;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 15, oldBuildMapOnly, buildMapOnly));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getChangeCode() {
        return changeCode;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setChangeCode(String newChangeCode) {
        String oldChangeCode = changeCode;
        changeCode = newChangeCode;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 16, oldChangeCode, changeCode));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public EList<SclmBaseFilter> getBaseFilters() {
        if (baseFilters == null) {
            baseFilters = new EObjectResolvingEList<SclmBaseFilter>(SclmBaseFilter.class, this, 17);
        }
        return baseFilters;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getPhysicalDataSet() {
        return physicalDataSet;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setPhysicalDataSet(String newPhysicalDataSet) {
        String oldPhysicalDataSet = physicalDataSet;
        physicalDataSet = newPhysicalDataSet;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 18, oldPhysicalDataSet, physicalDataSet));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getChangeUserId() {
        return changeUserId;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setChangeUserId(String newChangeUserId) {
        String oldChangeUserId = changeUserId;
        changeUserId = newChangeUserId;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 19, oldChangeUserId, changeUserId));
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public Integer getMemberVersion() {
        return memberVersion;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setMemberVersion(Integer newMemberVersion) {
        Integer oldMemberVersion = memberVersion;
        memberVersion = newMemberVersion;
        boolean oldMemberVersionESet = memberVersionESet;
        memberVersionESet = true;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 20, oldMemberVersion, memberVersion, !oldMemberVersionESet));
        }
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void unsetMemberVersion() {
        Integer oldMemberVersion = memberVersion;
        boolean oldMemberVersionESet = memberVersionESet;
        memberVersion = MEMBER_VERSION_EDEFAULT;
        memberVersionESet = false;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.UNSET, 20, oldMemberVersion, MEMBER_VERSION_EDEFAULT, oldMemberVersionESet));
        }
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean isSetMemberVersion() {
        return memberVersionESet;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getCreationDate() {
        return creationDate;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setCreationDate(String newCreationDate) {
        String oldCreationDate = creationDate;
        creationDate = newCreationDate;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 21, oldCreationDate, creationDate));
        }
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getCreationTime() {
        return creationTime;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setCreationTime(String newCreationTime) {
        String oldCreationTime = creationTime;
        creationTime = newCreationTime;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 22, oldCreationTime, creationTime));
        }
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getPromoteUserId() {
        return promoteUserId;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setPromoteUserId(String newPromoteUserId) {
        String oldPromoteUserId = promoteUserId;
        promoteUserId = newPromoteUserId;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 23, oldPromoteUserId, promoteUserId));
        }
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getPromoteDate() {
        return promoteDate;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setPromoteDate(String newPromoteDate) {
        String oldPromoteDate = promoteDate;
        promoteDate = newPromoteDate;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 24, oldPromoteDate, promoteDate));
        }
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getPromoteTime() {
        return promoteTime;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setPromoteTime(String newPromoteTime) {
        String oldPromoteTime = promoteTime;
        promoteTime = newPromoteTime;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 25, oldPromoteTime, promoteTime));
        }
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getPredecessorDate() {
        return predecessorDate;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setPredecessorDate(String newPredecessorDate) {
        String oldPredecessorDate = predecessorDate;
        predecessorDate = newPredecessorDate;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 26, oldPredecessorDate, predecessorDate));
        }
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getPredecessorTime() {
        return predecessorTime;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setPredecessorTime(String newPredecessorTime) {
        String oldPredecessorTime = predecessorTime;
        predecessorTime = newPredecessorTime;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 27, oldPredecessorTime, predecessorTime));
        }
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public SclmGroup getChangeGroup() {
        if (changeGroup != null && changeGroup.eIsProxy()) {
            InternalEObject oldChangeGroup = (InternalEObject) changeGroup;
            changeGroup = (SclmGroup) eResolveProxy(oldChangeGroup);
            if (changeGroup != oldChangeGroup) {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, 28, oldChangeGroup, changeGroup));
            }
        }
        return changeGroup;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public SclmGroup basicGetChangeGroup() {
        return changeGroup;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setChangeGroup(SclmGroup newChangeGroup) {
        SclmGroup oldChangeGroup = changeGroup;
        changeGroup = newChangeGroup;
        boolean oldChangeGroupESet = changeGroupESet;
        changeGroupESet = true;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 28, oldChangeGroup, changeGroup, !oldChangeGroupESet));
        }
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void unsetChangeGroup() {
        SclmGroup oldChangeGroup = changeGroup;
        boolean oldChangeGroupESet = changeGroupESet;
        changeGroup = null;
        changeGroupESet = false;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.UNSET, 28, oldChangeGroup, null, oldChangeGroupESet));
        }
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean isSetChangeGroup() {
        return changeGroupESet;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getAuthorizationCodeChange() {
        return authorizationCodeChange;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setAuthorizationCodeChange(String newAuthorizationCodeChange) {
        String oldAuthorizationCodeChange = authorizationCodeChange;
        authorizationCodeChange = newAuthorizationCodeChange;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 29, oldAuthorizationCodeChange, authorizationCodeChange));
        }
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getTranslatorVersion() {
        return translatorVersion;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setTranslatorVersion(String newTranslatorVersion) {
        String oldTranslatorVersion = translatorVersion;
        translatorVersion = newTranslatorVersion;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 30, oldTranslatorVersion, translatorVersion));
        }
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getBuildMapName() {
        return buildMapName;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setBuildMapName(String newBuildMapName) {
        String oldBuildMapName = buildMapName;
        buildMapName = newBuildMapName;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 31, oldBuildMapName, buildMapName));
        }
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public SclmType getBuildMapType() {
        if (buildMapType != null && buildMapType.eIsProxy()) {
            InternalEObject oldBuildMapType = (InternalEObject) buildMapType;
            buildMapType = (SclmType) eResolveProxy(oldBuildMapType);
            if (buildMapType != oldBuildMapType) {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, 32, oldBuildMapType, buildMapType));
            }
        }
        return buildMapType;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public SclmType basicGetBuildMapType() {
        return buildMapType;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setBuildMapType(SclmType newBuildMapType) {
        SclmType oldBuildMapType = buildMapType;
        buildMapType = newBuildMapType;
        boolean oldBuildMapTypeESet = buildMapTypeESet;
        buildMapTypeESet = true;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 32, oldBuildMapType, buildMapType, !oldBuildMapTypeESet));
        }
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void unsetBuildMapType() {
        SclmType oldBuildMapType = buildMapType;
        boolean oldBuildMapTypeESet = buildMapTypeESet;
        buildMapType = null;
        buildMapTypeESet = false;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.UNSET, 32, oldBuildMapType, null, oldBuildMapTypeESet));
        }
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean isSetBuildMapType() {
        return buildMapTypeESet;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getBuildMapDate() {
        return buildMapDate;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setBuildMapDate(String newBuildMapDate) {
        String oldBuildMapDate = buildMapDate;
        buildMapDate = newBuildMapDate;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 33, oldBuildMapDate, buildMapDate));
        }
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getBuildMapTime() {
        return buildMapTime;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setBuildMapTime(String newBuildMapTime) {
        String oldBuildMapTime = buildMapTime;
        buildMapTime = newBuildMapTime;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 34, oldBuildMapTime, buildMapTime));
        }
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getDescription() {
        return description;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setDescription(String newDescription) {
        String oldDescription = description;
        description = newDescription;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 35, oldDescription, description));
        }
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public String getAccountStatus() {
        return accountStatus;
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public void setAccountStatus(String newAccountStatus) {
        String oldAccountStatus = accountStatus;
        accountStatus = newAccountStatus;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 36, oldAccountStatus, accountStatus));
        }
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 0 :
                return getShortName();
            case 1 :
                return getLongName();
            case 2 :
                if (resolve)
                    return getGroup();
                return basicGetGroup();
            case 3 :
                if (resolve)
                    return getType();
                return basicGetType();
            case 4 :
                return getStatus();
            case 5 :
                return getAuthorizationCode();
            case 6 :
                return getAccessKey();
            case 7 :
                return isBuildMapAvailable();
            case 8 :
                if (resolve)
                    return getBuildMapGroup();
                return basicGetBuildMapGroup();
            case 9 :
                if (resolve)
                    return getLanguage();
                return basicGetLanguage();
            case 10 :
                return getHostBidiAttributes();
            case 11 :
                return getLocalBidiAttributes();
            case 12 :
                return getSecuritySubproject();
            case 13 :
                return getDateChanged();
            case 14 :
                return getLocalEncoding();
            case 15 :
                return isBuildMapOnly();
            case 16 :
                return getChangeCode();
            case 17 :
                return getBaseFilters();
            case 18 :
                return getPhysicalDataSet();
            case 19 :
                return getChangeUserId();
            case 20 :
                return getMemberVersion();
            case 21 :
                return getCreationDate();
            case 22 :
                return getCreationTime();
            case 23 :
                return getPromoteUserId();
            case 24 :
                return getPromoteDate();
            case 25 :
                return getPromoteTime();
            case 26 :
                return getPredecessorDate();
            case 27 :
                return getPredecessorTime();
            case 28 :
                if (resolve)
                    return getChangeGroup();
                return basicGetChangeGroup();
            case 29 :
                return getAuthorizationCodeChange();
            case 30 :
                return getTranslatorVersion();
            case 31 :
                return getBuildMapName();
            case 32 :
                if (resolve)
                    return getBuildMapType();
                return basicGetBuildMapType();
            case 33 :
                return getBuildMapDate();
            case 34 :
                return getBuildMapTime();
            case 35 :
                return getDescription();
            case 36 :
                return getAccountStatus();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 0 :
                setShortName((String) newValue);
                return;
            case 1 :
                setLongName((String) newValue);
                return;
            case 2 :
                setGroup((SclmGroup) newValue);
                return;
            case 3 :
                setType((SclmType) newValue);
                return;
            case 4 :
                setStatus((SclmMemberStatus) newValue);
                return;
            case 5 :
                setAuthorizationCode((String) newValue);
                return;
            case 6 :
                setAccessKey((String) newValue);
                return;
            case 7 :
                setBuildMapAvailable((Boolean) newValue);
                return;
            case 8 :
                setBuildMapGroup((SclmGroup) newValue);
                return;
            case 9 :
                setLanguage((SclmLanguage) newValue);
                return;
            case 10 :
                setHostBidiAttributes((Integer) newValue);
                return;
            case 11 :
                setLocalBidiAttributes((Integer) newValue);
                return;
            case 12 :
                setSecuritySubproject((String) newValue);
                return;
            case 13 :
                setDateChanged((String) newValue);
                return;
            case 14 :
                setLocalEncoding((String) newValue);
                return;
            case 15 :
                setBuildMapOnly((Boolean) newValue);
                return;
            case 16 :
                setChangeCode((String) newValue);
                return;
            case 17 :
                getBaseFilters().clear();
                getBaseFilters().addAll((Collection<? extends SclmBaseFilter>) newValue);
                return;
            case 18 :
                setPhysicalDataSet((String) newValue);
                return;
            case 19 :
                setChangeUserId((String) newValue);
                return;
            case 20 :
                setMemberVersion((Integer) newValue);
                return;
            case 21 :
                setCreationDate((String) newValue);
                return;
            case 22 :
                setCreationTime((String) newValue);
                return;
            case 23 :
                setPromoteUserId((String) newValue);
                return;
            case 24 :
                setPromoteDate((String) newValue);
                return;
            case 25 :
                setPromoteTime((String) newValue);
                return;
            case 26 :
                setPredecessorDate((String) newValue);
                return;
            case 27 :
                setPredecessorTime((String) newValue);
                return;
            case 28 :
                setChangeGroup((SclmGroup) newValue);
                return;
            case 29 :
                setAuthorizationCodeChange((String) newValue);
                return;
            case 30 :
                setTranslatorVersion((String) newValue);
                return;
            case 31 :
                setBuildMapName((String) newValue);
                return;
            case 32 :
                setBuildMapType((SclmType) newValue);
                return;
            case 33 :
                setBuildMapDate((String) newValue);
                return;
            case 34 :
                setBuildMapTime((String) newValue);
                return;
            case 35 :
                setDescription((String) newValue);
                return;
            case 36 :
                setAccountStatus((String) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 0 :
                setShortName(SHORT_NAME_EDEFAULT);
                return;
            case 1 :
                setLongName(LONG_NAME_EDEFAULT);
                return;
            case 2 :
                setGroup((SclmGroup) null);
                return;
            case 3 :
                setType((SclmType) null);
                return;
            case 4 :
                setStatus(STATUS_EDEFAULT);
                return;
            case 5 :
                setAuthorizationCode(AUTHORIZATION_CODE_EDEFAULT);
                return;
            case 6 :
                setAccessKey(ACCESS_KEY_EDEFAULT);
                return;
            case 7 :
                setBuildMapAvailable(BUILD_MAP_AVAILABLE_EDEFAULT);
                return;
            case 8 :
                unsetBuildMapGroup();
                return;
            case 9 :
                setLanguage((SclmLanguage) null);
                return;
            case 10 :
                setHostBidiAttributes(HOST_BIDI_ATTRIBUTES_EDEFAULT);
                return;
            case 11 :
                setLocalBidiAttributes(LOCAL_BIDI_ATTRIBUTES_EDEFAULT);
                return;
            case 12 :
                setSecuritySubproject(SECURITY_SUBPROJECT_EDEFAULT);
                return;
            case 13 :
                setDateChanged(DATE_CHANGED_EDEFAULT);
                return;
            case 14 :
                setLocalEncoding(LOCAL_ENCODING_EDEFAULT);
                return;
            case 15 :
                setBuildMapOnly(BUILD_MAP_ONLY_EDEFAULT);
                return;
            case 16 :
                setChangeCode(CHANGE_CODE_EDEFAULT);
                return;
            case 17 :
                getBaseFilters().clear();
                return;
            case 18 :
                setPhysicalDataSet(PHYSICAL_DATA_SET_EDEFAULT);
                return;
            case 19 :
                setChangeUserId(CHANGE_USER_ID_EDEFAULT);
                return;
            case 20 :
                unsetMemberVersion();
                return;
            case 21 :
                setCreationDate(CREATION_DATE_EDEFAULT);
                return;
            case 22 :
                setCreationTime(CREATION_TIME_EDEFAULT);
                return;
            case 23 :
                setPromoteUserId(PROMOTE_USER_ID_EDEFAULT);
                return;
            case 24 :
                setPromoteDate(PROMOTE_DATE_EDEFAULT);
                return;
            case 25 :
                setPromoteTime(PROMOTE_TIME_EDEFAULT);
                return;
            case 26 :
                setPredecessorDate(PREDECESSOR_DATE_EDEFAULT);
                return;
            case 27 :
                setPredecessorTime(PREDECESSOR_TIME_EDEFAULT);
                return;
            case 28 :
                unsetChangeGroup();
                return;
            case 29 :
                setAuthorizationCodeChange(AUTHORIZATION_CODE_CHANGE_EDEFAULT);
                return;
            case 30 :
                setTranslatorVersion(TRANSLATOR_VERSION_EDEFAULT);
                return;
            case 31 :
                setBuildMapName(BUILD_MAP_NAME_EDEFAULT);
                return;
            case 32 :
                unsetBuildMapType();
                return;
            case 33 :
                setBuildMapDate(BUILD_MAP_DATE_EDEFAULT);
                return;
            case 34 :
                setBuildMapTime(BUILD_MAP_TIME_EDEFAULT);
                return;
            case 35 :
                setDescription(DESCRIPTION_EDEFAULT);
                return;
            case 36 :
                setAccountStatus(ACCOUNT_STATUS_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 0 :
                return SHORT_NAME_EDEFAULT == null ? shortName != null : !SHORT_NAME_EDEFAULT.equals(shortName);
            case 1 :
                return LONG_NAME_EDEFAULT == null ? longName != null : !LONG_NAME_EDEFAULT.equals(longName);
            case 2 :
                return group != null;
            case 3 :
                return type != null;
            case 4 :
                return status != STATUS_EDEFAULT;
            case 5 :
                return AUTHORIZATION_CODE_EDEFAULT == null ? authorizationCode != null : !AUTHORIZATION_CODE_EDEFAULT.equals(authorizationCode);
            case 6 :
                return ACCESS_KEY_EDEFAULT == null ? accessKey != null : !ACCESS_KEY_EDEFAULT.equals(accessKey);
            case 7 :
                return buildMapAvailable != BUILD_MAP_AVAILABLE_EDEFAULT;
            case 8 :
                return isSetBuildMapGroup();
            case 9 :
                return language != null;
            case 10 :
                return HOST_BIDI_ATTRIBUTES_EDEFAULT == null ? hostBidiAttributes != null : !HOST_BIDI_ATTRIBUTES_EDEFAULT.equals(hostBidiAttributes);
            case 11 :
                return LOCAL_BIDI_ATTRIBUTES_EDEFAULT == null ? localBidiAttributes != null : !LOCAL_BIDI_ATTRIBUTES_EDEFAULT.equals(localBidiAttributes);
            case 12 :
                return SECURITY_SUBPROJECT_EDEFAULT == null ? securitySubproject != null : !SECURITY_SUBPROJECT_EDEFAULT.equals(securitySubproject);
            case 13 :
                return DATE_CHANGED_EDEFAULT == null ? dateChanged != null : !DATE_CHANGED_EDEFAULT.equals(dateChanged);
            case 14 :
                return LOCAL_ENCODING_EDEFAULT == null ? localEncoding != null : !LOCAL_ENCODING_EDEFAULT.equals(localEncoding);
            case 15 :
                return buildMapOnly != BUILD_MAP_ONLY_EDEFAULT;
            case 16 :
                return CHANGE_CODE_EDEFAULT == null ? changeCode != null : !CHANGE_CODE_EDEFAULT.equals(changeCode);
            case 17 :
                return baseFilters != null && !baseFilters.isEmpty();
            case 18 :
                return PHYSICAL_DATA_SET_EDEFAULT == null ? physicalDataSet != null : !PHYSICAL_DATA_SET_EDEFAULT.equals(physicalDataSet);
            case 19 :
                return CHANGE_USER_ID_EDEFAULT == null ? changeUserId != null : !CHANGE_USER_ID_EDEFAULT.equals(changeUserId);
            case 20 :
                return isSetMemberVersion();
            case 21 :
                return CREATION_DATE_EDEFAULT == null ? creationDate != null : !CREATION_DATE_EDEFAULT.equals(creationDate);
            case 22 :
                return CREATION_TIME_EDEFAULT == null ? creationTime != null : !CREATION_TIME_EDEFAULT.equals(creationTime);
            case 23 :
                return PROMOTE_USER_ID_EDEFAULT == null ? promoteUserId != null : !PROMOTE_USER_ID_EDEFAULT.equals(promoteUserId);
            case 24 :
                return PROMOTE_DATE_EDEFAULT == null ? promoteDate != null : !PROMOTE_DATE_EDEFAULT.equals(promoteDate);
            case 25 :
                return PROMOTE_TIME_EDEFAULT == null ? promoteTime != null : !PROMOTE_TIME_EDEFAULT.equals(promoteTime);
            case 26 :
                return PREDECESSOR_DATE_EDEFAULT == null ? predecessorDate != null : !PREDECESSOR_DATE_EDEFAULT.equals(predecessorDate);
            case 27 :
                return PREDECESSOR_TIME_EDEFAULT == null ? predecessorTime != null : !PREDECESSOR_TIME_EDEFAULT.equals(predecessorTime);
            case 28 :
                return isSetChangeGroup();
            case 29 :
                return AUTHORIZATION_CODE_CHANGE_EDEFAULT == null ? authorizationCodeChange != null : !AUTHORIZATION_CODE_CHANGE_EDEFAULT.equals(authorizationCodeChange);
            case 30 :
                return TRANSLATOR_VERSION_EDEFAULT == null ? translatorVersion != null : !TRANSLATOR_VERSION_EDEFAULT.equals(translatorVersion);
            case 31 :
                return BUILD_MAP_NAME_EDEFAULT == null ? buildMapName != null : !BUILD_MAP_NAME_EDEFAULT.equals(buildMapName);
            case 32 :
                return isSetBuildMapType();
            case 33 :
                return BUILD_MAP_DATE_EDEFAULT == null ? buildMapDate != null : !BUILD_MAP_DATE_EDEFAULT.equals(buildMapDate);
            case 34 :
                return BUILD_MAP_TIME_EDEFAULT == null ? buildMapTime != null : !BUILD_MAP_TIME_EDEFAULT.equals(buildMapTime);
            case 35 :
                return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
            case 36 :
                return ACCOUNT_STATUS_EDEFAULT == null ? accountStatus != null : !ACCOUNT_STATUS_EDEFAULT.equals(accountStatus);
        }
        return super.eIsSet(featureID);
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (shortName: ");
        result.append(shortName);
        result.append(", longName: ");
        result.append(longName);
        result.append(", status: ");
        result.append(status);
        result.append(", authorizationCode: ");
        result.append(authorizationCode);
        result.append(", accessKey: ");
        result.append(accessKey);
        result.append(", buildMapAvailable: ");
        result.append(buildMapAvailable);
        result.append(", hostBidiAttributes: ");
        result.append(hostBidiAttributes);
        result.append(", localBidiAttributes: ");
        result.append(localBidiAttributes);
        result.append(", securitySubproject: ");
        result.append(securitySubproject);
        result.append(", dateChanged: ");
        result.append(dateChanged);
        result.append(", localEncoding: ");
        result.append(localEncoding);
        result.append(", buildMapOnly: ");
        result.append(buildMapOnly);
        result.append(", changeCode: ");
        result.append(changeCode);
        result.append(", physicalDataSet: ");
        result.append(physicalDataSet);
        result.append(", changeUserId: ");
        result.append(changeUserId);
        result.append(", memberVersion: ");
        if (memberVersionESet)
            result.append(memberVersion);
        else
            result.append("<unset>");
        result.append(", creationDate: ");
        result.append(creationDate);
        result.append(", creationTime: ");
        result.append(creationTime);
        result.append(", promoteUserId: ");
        result.append(promoteUserId);
        result.append(", promoteDate: ");
        result.append(promoteDate);
        result.append(", promoteTime: ");
        result.append(promoteTime);
        result.append(", predecessorDate: ");
        result.append(predecessorDate);
        result.append(", predecessorTime: ");
        result.append(predecessorTime);
        result.append(", authorizationCodeChange: ");
        result.append(authorizationCodeChange);
        result.append(", translatorVersion: ");
        result.append(translatorVersion);
        result.append(", buildMapName: ");
        result.append(buildMapName);
        result.append(", buildMapDate: ");
        result.append(buildMapDate);
        result.append(", buildMapTime: ");
        result.append(buildMapTime);
        result.append(", description: ");
        result.append(description);
        result.append(", accountStatus: ");
        result.append(accountStatus);
        result.append(')');
        return result.toString();
    }

    public boolean matches(SclmMember member) {
        if (member.getGroup().getName().equalsIgnoreCase(this.getGroup().getName())
                && member.getType().getName().equalsIgnoreCase(this.getType().getName())
                && member.getShortName().equalsIgnoreCase(this.getShortName()))
        {
            return true;
        }
        else {
            return false;
        }
    }

    public boolean matchesFilter(SclmBaseFilter filter) {
        Iterator<SclmBaseFilter> i = this.getBaseFilters().iterator();
        while (i.hasNext()) {
            SclmBaseFilter f = i.next();
            if (f.getProject().getName().equalsIgnoreCase(filter.getProject().getName())
                    && f.getDevelopmentGroup().getName().equalsIgnoreCase(filter.getDevelopmentGroup().getName()))
            {
                if (filter instanceof SclmFilter) {
                    if (f instanceof SclmFilter) {
                        SclmFilter f1 = (SclmFilter)filter;
                        SclmFilter f2 = (SclmFilter)f;
                        if (f1.getAuthorityCodeFilter().equalsIgnoreCase(f2.getAuthorityCodeFilter())
                            && f1.getChangeCodeFilter().equalsIgnoreCase(f2.getChangeCodeFilter())
                            && f1.getGroupFilter().equalsIgnoreCase(f2.getGroupFilter())
                            && f1.getLanguageFilter().equalsIgnoreCase(f2.getLanguageFilter())
                            && f1.getMemberFilter().equalsIgnoreCase(f2.getMemberFilter())
                            && f1.getTypeFilter().equalsIgnoreCase(f2.getTypeFilter()))
                        {
                            return true;
                        }
                    }
                }
                else if (filter instanceof SclmArchdefFilter) {
                    if (f instanceof SclmArchdefFilter) {
                        SclmArchdefFilter f1 = (SclmArchdefFilter)filter;
                        SclmArchdefFilter f2 = (SclmArchdefFilter)f;
                        if (f1.getArchdefName().equalsIgnoreCase(f2.getArchdefName())
                            && f1.getArchdefGroupName().equalsIgnoreCase(f2.getArchdefGroupName())
                            && f1.getArchdefTypeName().equalsIgnoreCase(f2.getArchdefTypeName()))
                        {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Update this <code>SclmMember</code> with any modified fields
     * from the given <code>SclmMember</code>.
     *
     * @param   iMember The <code>SclmMember</code> that contains updated
     *                  information about this <code>SclmMember</code>.
     */
    public void update(SclmMember iMember) {
        SclmProject project = getProject();

        if (!getShortName().equalsIgnoreCase(iMember.getShortName())) {
            // Programming error: the supplied member isn't even representing the
            // same SCLM member as this one.
            throw new IllegalArgumentException();
        }

        if (!getType().getName().equalsIgnoreCase(iMember.getType().getName())) {
            // Programming error: the type has changed.
            throw new IllegalArgumentException();
        }

        if (!getGroup().getName().equalsIgnoreCase(iMember.getGroup().getName())) {
            // Programming error: the group has changed.
            throw new IllegalArgumentException();
        }

        if (!getLongName().equalsIgnoreCase(iMember.getLongName())) {
            // Long name has changed.
            setLongName(iMember.getLongName());
        }

        if (!getStatus().equals(iMember.getStatus())) {
            // Status has changed.
            setStatus(iMember.getStatus());
        }

        if (isStringChanged(getAuthorizationCode(), iMember.getAuthorizationCode())) {
            // Authorization code has changed.
            setAuthorizationCode(getStringChanged(iMember.getAuthorizationCode()));
        }

        if (isStringChanged(getChangeCode(), iMember.getChangeCode())) {
            // Change code has changed.
            setChangeCode(getStringChanged(iMember.getChangeCode()));
        }

        if (isStringChanged(getAccessKey(), iMember.getAccessKey())) {
            // Access key has changed.
            setAccessKey(getStringChanged(iMember.getAccessKey()));
        }

        if (this.isBuildMapAvailable() != iMember.isBuildMapAvailable()) {
            // Build map availability flag has changed.
            this.setBuildMapAvailable(iMember.isBuildMapAvailable());
        }

        if ((this.getBuildMapGroup() == null) && (iMember.getBuildMapGroup() != null)) {
            // The supplied member has a build map group and this one has none: look it up by name.
            this.setBuildMapGroup(project.getGroupByName(iMember.getBuildMapGroup().getName()));
        }
        else if ((this.getBuildMapGroup() != null) && (iMember.getBuildMapGroup() == null)) {
            // The supplied member has no build map group: null the reference.
            this.setBuildMapGroup(null);
        }
        else if (this.getBuildMapGroup() != null) {
            // Both have a build map group: look up the supplied one by name.
            this.setBuildMapGroup(project.getGroupByName(iMember.getBuildMapGroup().getName()));
        }

        SclmLanguage thisLang = this.getLanguage();
        SclmLanguage thatLang = iMember.getLanguage();
        if ((thisLang == null && thatLang != null) || (thisLang != null && thatLang == null)) {
            // Language reference has changed.
            this.setLanguage(thatLang);     // It is OK to set language to null.
        }
        else if ((thisLang != null && thatLang != null) && (!thisLang.getName().equalsIgnoreCase(thatLang.getName()))) {
            // Language has changed names...
            this.setLanguage(thatLang);
        }

        if (isStringChanged(getAccountStatus(), iMember.getAccountStatus())) {
            // Account status has changed.
            setAccountStatus(getStringChanged(iMember.getAccountStatus()));
        }

        if (getHostBidiAttributes() != iMember.getHostBidiAttributes()) {
            // Host bidi attributes have changed.
            setHostBidiAttributes(iMember.getHostBidiAttributes());
        }

        if (getLocalBidiAttributes() != iMember.getLocalBidiAttributes()) {
            // Local bidi attributes have changed.
            setLocalBidiAttributes(iMember.getLocalBidiAttributes());
        }

        if (!getSecuritySubproject().equalsIgnoreCase(iMember.getSecuritySubproject())) {
            // Security subproject has changed.
            setSecuritySubproject(iMember.getSecuritySubproject());
        }

        if (!getDateChanged().equalsIgnoreCase(iMember.getDateChanged())) {
            // Date changed has changed.
            setDateChanged(iMember.getDateChanged());
        }

        if (!getLocalEncoding().equalsIgnoreCase(iMember.getLocalEncoding())) {
            // Local encoding has changed.
            setLocalEncoding(iMember.getLocalEncoding());
        }

        if (this.isBuildMapOnly() != iMember.isBuildMapOnly()) {
            // The Build Map Only flag has changed.
            setBuildMapOnly(iMember.isBuildMapOnly());
        }

        SclmBaseFilter f = iMember.getBaseFilters().get(0);
        if (!matchesFilter(f)) {
            // Remember the supplied member's first filter if it isn't already known here.
            this.getBaseFilters().add(f);
        }
    }

    public SclmProject getProject() {
        return (SclmProject)eContainer();
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public Object getAdapter(Class adapter) {
        if (adapter.equals(getClass())) {
            return this;
        }
        else if (adapter.equals(SclmProjectImpl.class)) {
            return SclmResourceManager.getProjectFor(this);
        }
        else if (adapter.isAssignableFrom(getClass())) {
            return this;
        }
        return null;
    }

    // Members are ordered by short name; members without a short name sort last.
    public int compareTo(SclmMember o) {
        String s1 = this.getShortName();
        String s2 = o.getShortName();

        // Handle null cases first.
        if (s1 == null && s2 == null)
            return 0;
        if (s1 == null)
            return +1;  // Bring it to the back of the list.
        if (s2 == null)
            return -1; // Let's bring it to the front of the list.

        int ret = s1.compareTo(s2);
        return ret;
    }
    
    private static boolean isStringChanged(String oldString, String newString) {
        if ((oldString == null) && (newString == null))
            return false;
        else if (oldString == null || newString == null)
            return true;
        else
            return !oldString.equalsIgnoreCase(newString);
    }

    private static String getStringChanged(String newString) {
        if (newString == null)
            return "";
        else
            return newString;
    }
} // SclmMemberImpl
