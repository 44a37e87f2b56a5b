/*
 * Holds the state of one SCLM project as an EMF object. That state is scalar settings, string
 * lists for job cards and code pages, containment lists of groups, types, languages and members,
 * and a cache of syslib entries. Each setter and lazily created list reports changes under a
 * numeric feature ID from 0 to 23, and the reflective eGet, eSet, eUnset and eIsSet switch on the
 * same numbers. update(SclmProject, SclmBaseFilter) merges another project into this one in place,
 * matching children by case-insensitive name or by matches(), so existing child objects keep their
 * identity. The query, report and add methods read and extend the same lists.
 */
package com.ibm.etools.team.sclm.bwb.model.sclm.impl;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmBaseFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmGroup;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmLanguage;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmPackage;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmSyslibEntry;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmType;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.BidiInformation;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class SclmProjectImpl extends EObjectImpl implements SclmProject {
	
	/**
	 * Each *_EDEFAULT constant is both the starting value of its field and the value eUnset writes
	 * back, and eIsSet calls a feature set only when its field differs from that constant. Every
	 * string default here is null and every boolean default is false, so a new project starts with
	 * null strings and false flags.
	 */
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final String ALTERNATE_EDEFAULT = null;

	protected String alternate = ALTERNATE_EDEFAULT;

	protected static final String LOCATION_EDEFAULT = null;

	protected String location = LOCATION_EDEFAULT;

	protected static final String ASCII_CODE_PAGE_EDEFAULT = null;

	protected String asciiCodePage = ASCII_CODE_PAGE_EDEFAULT;

	protected static final String EBCDIC_CODE_PAGE_EDEFAULT = null;

	protected String ebcdicCodePage = EBCDIC_CODE_PAGE_EDEFAULT;

	protected static final String HOST_VERSION_EDEFAULT = null;

	protected String hostVersion = HOST_VERSION_EDEFAULT;

	protected static final String REAL_DSN_PATTERN_EDEFAULT = null;

	protected String realDSNPattern = REAL_DSN_PATTERN_EDEFAULT;

	/**
	 * The list fields stay null until their getter first runs. Code in this class that reads a
	 * list field directly, as eIsSet and toString do, must allow for null. buildJobCards is an
	 * EDataTypeUniqueEList, which does not add a value that is already present.
	 */
	protected EList<String> buildJobCards;

	protected EList<String> promoteJobCards;

	protected EList<String> deployJobCards;

	/**
	 * Groups, types, languages and members are held in containment lists, so this project becomes
	 * the EMF container of each child added to them, and a child has only one container at a time.
	 */
	protected EList<SclmGroup> groups;

	protected EList<SclmType> types;

	protected EList<SclmLanguage> languages;

	protected EList<SclmMember> members;

	protected EList<String> codePages;

	protected static final boolean CHANGE_CODE_REQUIRED_EDEFAULT = false;

	protected boolean changeCodeRequired = CHANGE_CODE_REQUIRED_EDEFAULT;

	protected static final boolean FOREGROUND_BUILD_ENABLED_EDEFAULT = false;

	protected boolean foregroundBuildEnabled = FOREGROUND_BUILD_ENABLED_EDEFAULT;

	protected static final boolean FOREGROUND_PROMOTE_ENABLED_EDEFAULT = false;

	protected boolean foregroundPromoteEnabled = FOREGROUND_PROMOTE_ENABLED_EDEFAULT;

	protected static final boolean DEPLOYMENT_SECURITY_ENABLED_EDEFAULT = false;

	protected boolean deploymentSecurityEnabled = DEPLOYMENT_SECURITY_ENABLED_EDEFAULT;

	protected static final boolean PROMOTE_ONLY_FROM_ARCHDEF_EDEFAULT = false;

	protected boolean promoteOnlyFromArchdef = PROMOTE_ONLY_FROM_ARCHDEF_EDEFAULT;

	protected static final String GLOBAL_INFORMATION_EDEFAULT = null;

	protected String globalInformation = GLOBAL_INFORMATION_EDEFAULT;

	protected static final String PROMOTE_APPROVER_NAME_EDEFAULT = null;

	protected String promoteApproverName = PROMOTE_APPROVER_NAME_EDEFAULT;

	protected static final String BUILD_APPROVER_NAME_EDEFAULT = null;

	protected String buildApproverName = BUILD_APPROVER_NAME_EDEFAULT;

	/**
	 * Holds SclmSyslibEntry objects in a unique list under feature ID 23; putSyslibEntry and
	 * getSyslibConcatenation treat it like a map keyed by getKey() compared ignoring case.
	 */
	protected EList<SclmSyslibEntry> syslibCache;

	/**
	 * Protected, so instances are created from code in this package or from a subclass.
	 */
	protected SclmProjectImpl() {
		super();
	}

	/**
	 * EMF reflection looks up this object's features through this metaclass, so the numeric
	 * feature IDs used throughout this class must agree with the feature order it defines.
	 */
	@Override
	protected EClass eStaticClass() {
		return SclmPackage.Literals.SCLM_PROJECT;
	}

	public String getName() {
		return name;
	}

	/**
	 * Every setter follows this pattern: keep the old value, store the new one, and send a SET
	 * notification carrying both only when eNotificationRequired() reports listeners. The
	 * notification is sent even when old and new are equal, and the number 0 must match case 0 in
	 * eGet, eSet, eUnset and eIsSet.
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name));
	}

	public String getAlternate() {
		return alternate;
	}

	public void setAlternate(String newAlternate) {
		String oldAlternate = alternate;
		alternate = newAlternate;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldAlternate, alternate));
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String newLocation) {
		String oldLocation = location;
		location = newLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldLocation, location));
	}

	public String getAsciiCodePage() {
		return asciiCodePage;
	}

	public void setAsciiCodePage(String newAsciiCodePage) {
		String oldAsciiCodePage = asciiCodePage;
		asciiCodePage = newAsciiCodePage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldAsciiCodePage, asciiCodePage));
	}

	public String getEbcdicCodePage() {
		return ebcdicCodePage;
	}

	public void setEbcdicCodePage(String newEbcdicCodePage) {
		String oldEbcdicCodePage = ebcdicCodePage;
		ebcdicCodePage = newEbcdicCodePage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldEbcdicCodePage, ebcdicCodePage));
	}

	public String getHostVersion() {
		return hostVersion;
	}

	public void setHostVersion(String newHostVersion) {
		String oldHostVersion = hostVersion;
		hostVersion = newHostVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldHostVersion, hostVersion));
	}

	public String getRealDSNPattern() {
		return realDSNPattern;
	}

	public void setRealDSNPattern(String newRealDSNPattern) {
		String oldRealDSNPattern = realDSNPattern;
		realDSNPattern = newRealDSNPattern;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldRealDSNPattern, realDSNPattern));
	}

	/**
	 * Created on first call with feature ID 7 and this project as owner. The getter therefore
	 * never returns null, repeated calls return the same live list, and changes made through it
	 * are changes to the model.
	 */
	public EList<String> getBuildJobCards() {
		if (buildJobCards == null) {
			buildJobCards = new EDataTypeUniqueEList<String>(String.class, this, 7);
		}
		return buildJobCards;
	}

	public EList<String> getPromoteJobCards() {
		if (promoteJobCards == null) {
			promoteJobCards = new EDataTypeUniqueEList<String>(String.class, this, 8);
		}
		return promoteJobCards;
	}

	public EList<String> getDeployJobCards() {
		if (deployJobCards == null) {
			deployJobCards = new EDataTypeUniqueEList<String>(String.class, this, 9);
		}
		return deployJobCards;
	}

	/**
	 * Lazily created containment list under feature ID 10. Adding a group here makes this project
	 * its container, and eInverseRemove case 10 takes it out again when EMF detaches it.
	 */
	public EList<SclmGroup> getGroups() {
		if (groups == null) {
			groups = new EObjectContainmentEList<SclmGroup>(SclmGroup.class, this, 10);
		}
		return groups;
	}

	public EList<SclmType> getTypes() {
		if (types == null) {
			types = new EObjectContainmentEList<SclmType>(SclmType.class, this, 11);
		}
		return types;
	}

	public EList<SclmLanguage> getLanguages() {
		if (languages == null) {
			languages = new EObjectContainmentEList<SclmLanguage>(SclmLanguage.class, this, 12);
		}
		return languages;
	}

	public EList<SclmMember> getMembers() {
		if (members == null) {
			members = new EObjectContainmentEList<SclmMember>(SclmMember.class, this, 13);
		}
		return members;
	}

	/**
	 * Uses the same kind of unique string list as the job cards, under feature ID 14; update()
	 * replaces its contents through updateList.
	 */
	public EList<String> getCodePages() {
		if (codePages == null) {
			codePages = new EDataTypeUniqueEList<String>(String.class, this, 14);
		}
		return codePages;
	}

	public boolean isChangeCodeRequired() {
		return changeCodeRequired;
	}

	/**
	 * Boolean setters work like the string ones, with the notification boxing old and new values;
	 * eIsSet treats true as set because the default is false.
	 */
	public void setChangeCodeRequired(boolean newChangeCodeRequired) {
		boolean oldChangeCodeRequired = changeCodeRequired;
		changeCodeRequired = newChangeCodeRequired;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldChangeCodeRequired, changeCodeRequired));
	}

	public boolean isForegroundBuildEnabled() {
		return foregroundBuildEnabled;
	}

	public void setForegroundBuildEnabled(boolean newForegroundBuildEnabled) {
		boolean oldForegroundBuildEnabled = foregroundBuildEnabled;
		foregroundBuildEnabled = newForegroundBuildEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldForegroundBuildEnabled, foregroundBuildEnabled));
	}

	public boolean isForegroundPromoteEnabled() {
		return foregroundPromoteEnabled;
	}

	public void setForegroundPromoteEnabled(boolean newForegroundPromoteEnabled) {
		boolean oldForegroundPromoteEnabled = foregroundPromoteEnabled;
		foregroundPromoteEnabled = newForegroundPromoteEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldForegroundPromoteEnabled, foregroundPromoteEnabled));
	}

	public boolean isDeploymentSecurityEnabled() {
		return deploymentSecurityEnabled;
	}

	public void setDeploymentSecurityEnabled(boolean newDeploymentSecurityEnabled) {
		boolean oldDeploymentSecurityEnabled = deploymentSecurityEnabled;
		deploymentSecurityEnabled = newDeploymentSecurityEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldDeploymentSecurityEnabled, deploymentSecurityEnabled));
	}

	public boolean isPromoteOnlyFromArchdef() {
		return promoteOnlyFromArchdef;
	}

	public void setPromoteOnlyFromArchdef(boolean newPromoteOnlyFromArchdef) {
		boolean oldPromoteOnlyFromArchdef = promoteOnlyFromArchdef;
		promoteOnlyFromArchdef = newPromoteOnlyFromArchdef;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldPromoteOnlyFromArchdef, promoteOnlyFromArchdef));
	}

	public String getGlobalInformation() {
		return globalInformation;
	}

	public void setGlobalInformation(String newGlobalInformation) {
		String oldGlobalInformation = globalInformation;
		globalInformation = newGlobalInformation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 20, oldGlobalInformation, globalInformation));
	}

	public String getPromoteApproverName() {
		return promoteApproverName;
	}

	public void setPromoteApproverName(String newPromoteApproverName) {
		String oldPromoteApproverName = promoteApproverName;
		promoteApproverName = newPromoteApproverName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 21, oldPromoteApproverName, promoteApproverName));
	}

	public String getBuildApproverName() {
		return buildApproverName;
	}

	public void setBuildApproverName(String newBuildApproverName) {
		String oldBuildApproverName = buildApproverName;
		buildApproverName = newBuildApproverName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 22, oldBuildApproverName, buildApproverName));
	}

	/**
	 * Created lazily with feature ID 23. The list keeps entries unique by equals, while
	 * getSyslibConcatenation finds them by key ignoring case.
	 */
	public EList<SclmSyslibEntry> getSyslibCache() {
		if (syslibCache == null) {
			syslibCache = new EDataTypeUniqueEList<SclmSyslibEntry>(SclmSyslibEntry.class, this, 23);
		}
		return syslibCache;
	}

	/**
	 * EMF calls this when a child is detached from this project, for example when it is added to
	 * another container. For the four containment features it removes the child from the matching
	 * list with basicRemove and chains any notifications into msgs; other IDs go to the
	 * superclass.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 10:
				return ((InternalEList<?>)getGroups()).basicRemove(otherEnd, msgs);
			case 11:
				return ((InternalEList<?>)getTypes()).basicRemove(otherEnd, msgs);
			case 12:
				return ((InternalEList<?>)getLanguages()).basicRemove(otherEnd, msgs);
			case 13:
				return ((InternalEList<?>)getMembers()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Reflective read by feature ID. List features return the same live list their getter returns,
	 * creating it if needed, booleans come back boxed, and unknown IDs go to the superclass.
	 * resolve and coreType are only passed on.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getName();
			case 1:
				return getAlternate();
			case 2:
				return getLocation();
			case 3:
				return getAsciiCodePage();
			case 4:
				return getEbcdicCodePage();
			case 5:
				return getHostVersion();
			case 6:
				return getRealDSNPattern();
			case 7:
				return getBuildJobCards();
			case 8:
				return getPromoteJobCards();
			case 9:
				return getDeployJobCards();
			case 10:
				return getGroups();
			case 11:
				return getTypes();
			case 12:
				return getLanguages();
			case 13:
				return getMembers();
			case 14:
				return getCodePages();
			case 15:
				return isChangeCodeRequired();
			case 16:
				return isForegroundBuildEnabled();
			case 17:
				return isForegroundPromoteEnabled();
			case 18:
				return isDeploymentSecurityEnabled();
			case 19:
				return isPromoteOnlyFromArchdef();
			case 20:
				return getGlobalInformation();
			case 21:
				return getPromoteApproverName();
			case 22:
				return getBuildApproverName();
			case 23:
				return getSyslibCache();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Reflective write. String and boolean features go through their setters, so they notify, and
	 * a null Boolean fails on unboxing. List features replace their whole content by clear
	 * followed by addAll, so newValue must be a Collection of the right element type or the cast
	 * fails.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setName((String)newValue);
				return;
			case 1:
				setAlternate((String)newValue);
				return;
			case 2:
				setLocation((String)newValue);
				return;
			case 3:
				setAsciiCodePage((String)newValue);
				return;
			case 4:
				setEbcdicCodePage((String)newValue);
				return;
			case 5:
				setHostVersion((String)newValue);
				return;
			case 6:
				setRealDSNPattern((String)newValue);
				return;
			// Clearing first leaves the list holding exactly the elements of newValue; a value
			// repeated in newValue is kept once because the list is unique.
			case 7:
				getBuildJobCards().clear();
				getBuildJobCards().addAll((Collection<? extends String>)newValue);
				return;
			case 8:
				getPromoteJobCards().clear();
				getPromoteJobCards().addAll((Collection<? extends String>)newValue);
				return;
			case 9:
				getDeployJobCards().clear();
				getDeployJobCards().addAll((Collection<? extends String>)newValue);
				return;
			case 10:
				getGroups().clear();
				getGroups().addAll((Collection<? extends SclmGroup>)newValue);
				return;
			case 11:
				getTypes().clear();
				getTypes().addAll((Collection<? extends SclmType>)newValue);
				return;
			case 12:
				getLanguages().clear();
				getLanguages().addAll((Collection<? extends SclmLanguage>)newValue);
				return;
			case 13:
				getMembers().clear();
				getMembers().addAll((Collection<? extends SclmMember>)newValue);
				return;
			case 14:
				getCodePages().clear();
				getCodePages().addAll((Collection<? extends String>)newValue);
				return;
			case 15:
				setChangeCodeRequired((Boolean)newValue);
				return;
			case 16:
				setForegroundBuildEnabled((Boolean)newValue);
				return;
			case 17:
				setForegroundPromoteEnabled((Boolean)newValue);
				return;
			case 18:
				setDeploymentSecurityEnabled((Boolean)newValue);
				return;
			case 19:
				setPromoteOnlyFromArchdef((Boolean)newValue);
				return;
			case 20:
				setGlobalInformation((String)newValue);
				return;
			case 21:
				setPromoteApproverName((String)newValue);
				return;
			case 22:
				setBuildApproverName((String)newValue);
				return;
			case 23:
				getSyslibCache().clear();
				getSyslibCache().addAll((Collection<? extends SclmSyslibEntry>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Restores each feature to its default: strings to null, booleans to false, and lists to empty
	 * by clearing them, which also creates a list that had never been created.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setName(NAME_EDEFAULT);
				return;
			case 1:
				setAlternate(ALTERNATE_EDEFAULT);
				return;
			case 2:
				setLocation(LOCATION_EDEFAULT);
				return;
			case 3:
				setAsciiCodePage(ASCII_CODE_PAGE_EDEFAULT);
				return;
			case 4:
				setEbcdicCodePage(EBCDIC_CODE_PAGE_EDEFAULT);
				return;
			case 5:
				setHostVersion(HOST_VERSION_EDEFAULT);
				return;
			case 6:
				setRealDSNPattern(REAL_DSN_PATTERN_EDEFAULT);
				return;
			case 7:
				getBuildJobCards().clear();
				return;
			case 8:
				getPromoteJobCards().clear();
				return;
			case 9:
				getDeployJobCards().clear();
				return;
			case 10:
				getGroups().clear();
				return;
			case 11:
				getTypes().clear();
				return;
			case 12:
				getLanguages().clear();
				return;
			case 13:
				getMembers().clear();
				return;
			case 14:
				getCodePages().clear();
				return;
			case 15:
				setChangeCodeRequired(CHANGE_CODE_REQUIRED_EDEFAULT);
				return;
			case 16:
				setForegroundBuildEnabled(FOREGROUND_BUILD_ENABLED_EDEFAULT);
				return;
			case 17:
				setForegroundPromoteEnabled(FOREGROUND_PROMOTE_ENABLED_EDEFAULT);
				return;
			case 18:
				setDeploymentSecurityEnabled(DEPLOYMENT_SECURITY_ENABLED_EDEFAULT);
				return;
			case 19:
				setPromoteOnlyFromArchdef(PROMOTE_ONLY_FROM_ARCHDEF_EDEFAULT);
				return;
			case 20:
				setGlobalInformation(GLOBAL_INFORMATION_EDEFAULT);
				return;
			case 21:
				setPromoteApproverName(PROMOTE_APPROVER_NAME_EDEFAULT);
				return;
			case 22:
				setBuildApproverName(BUILD_APPROVER_NAME_EDEFAULT);
				return;
			case 23:
				getSyslibCache().clear();
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Reads fields directly instead of calling getters, so asking about a list does not create it.
	 * A list counts as set only when it exists and holds at least one element, a string only when
	 * it is not null, and a boolean only when it is true.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1:
				return ALTERNATE_EDEFAULT == null ? alternate != null : !ALTERNATE_EDEFAULT.equals(alternate);
			case 2:
				return LOCATION_EDEFAULT == null ? location != null : !LOCATION_EDEFAULT.equals(location);
			case 3:
				return ASCII_CODE_PAGE_EDEFAULT == null ? asciiCodePage != null : !ASCII_CODE_PAGE_EDEFAULT.equals(asciiCodePage);
			case 4:
				return EBCDIC_CODE_PAGE_EDEFAULT == null ? ebcdicCodePage != null : !EBCDIC_CODE_PAGE_EDEFAULT.equals(ebcdicCodePage);
			case 5:
				return HOST_VERSION_EDEFAULT == null ? hostVersion != null : !HOST_VERSION_EDEFAULT.equals(hostVersion);
			case 6:
				return REAL_DSN_PATTERN_EDEFAULT == null ? realDSNPattern != null : !REAL_DSN_PATTERN_EDEFAULT.equals(realDSNPattern);
			case 7:
				return buildJobCards != null && !buildJobCards.isEmpty();
			case 8:
				return promoteJobCards != null && !promoteJobCards.isEmpty();
			case 9:
				return deployJobCards != null && !deployJobCards.isEmpty();
			case 10:
				return groups != null && !groups.isEmpty();
			case 11:
				return types != null && !types.isEmpty();
			case 12:
				return languages != null && !languages.isEmpty();
			case 13:
				return members != null && !members.isEmpty();
			case 14:
				return codePages != null && !codePages.isEmpty();
			case 15:
				return changeCodeRequired != CHANGE_CODE_REQUIRED_EDEFAULT;
			case 16:
				return foregroundBuildEnabled != FOREGROUND_BUILD_ENABLED_EDEFAULT;
			case 17:
				return foregroundPromoteEnabled != FOREGROUND_PROMOTE_ENABLED_EDEFAULT;
			case 18:
				return deploymentSecurityEnabled != DEPLOYMENT_SECURITY_ENABLED_EDEFAULT;
			case 19:
				return promoteOnlyFromArchdef != PROMOTE_ONLY_FROM_ARCHDEF_EDEFAULT;
			case 20:
				return GLOBAL_INFORMATION_EDEFAULT == null ? globalInformation != null : !GLOBAL_INFORMATION_EDEFAULT.equals(globalInformation);
			case 21:
				return PROMOTE_APPROVER_NAME_EDEFAULT == null ? promoteApproverName != null : !PROMOTE_APPROVER_NAME_EDEFAULT.equals(promoteApproverName);
			case 22:
				return BUILD_APPROVER_NAME_EDEFAULT == null ? buildApproverName != null : !BUILD_APPROVER_NAME_EDEFAULT.equals(buildApproverName);
			case 23:
				return syslibCache != null && !syslibCache.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy prints only the superclass text. Otherwise the attributes and string-valued lists
	 * are appended in declaration order, groups, types, languages and members are left out, and a
	 * list never created prints as null.
	 */
	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", alternate: ");
		result.append(alternate);
		result.append(", location: ");
		result.append(location);
		result.append(", asciiCodePage: ");
		result.append(asciiCodePage);
		result.append(", ebcdicCodePage: ");
		result.append(ebcdicCodePage);
		result.append(", hostVersion: ");
		result.append(hostVersion);
		result.append(", realDSNPattern: ");
		result.append(realDSNPattern);
		result.append(", buildJobCards: ");
		result.append(buildJobCards);
		result.append(", promoteJobCards: ");
		result.append(promoteJobCards);
		result.append(", deployJobCards: ");
		result.append(deployJobCards);
		result.append(", codePages: ");
		result.append(codePages);
		result.append(", changeCodeRequired: ");
		result.append(changeCodeRequired);
		result.append(", foregroundBuildEnabled: ");
		result.append(foregroundBuildEnabled);
		result.append(", foregroundPromoteEnabled: ");
		result.append(foregroundPromoteEnabled);
		result.append(", deploymentSecurityEnabled: ");
		result.append(deploymentSecurityEnabled);
		result.append(", promoteOnlyFromArchdef: ");
		result.append(promoteOnlyFromArchdef);
		result.append(", globalInformation: ");
		result.append(globalInformation);
		result.append(", promoteApproverName: ");
		result.append(promoteApproverName);
		result.append(", buildApproverName: ");
		result.append(buildApproverName);
		result.append(", syslibCache: ");
		result.append(syslibCache);
		result.append(')');
		return result.toString();
	}

	/**
	 * Makes baseList hold the same values as newList, editing it in place with case-sensitive
	 * equals. The first pass appends each value of newList that baseList lacks, and the second
	 * removes each value of baseList that newList lacks. For base [A, B] and new [B, C] the first
	 * pass gives [A, B, C] and the second gives [B, C]. Kept values stay in their old positions
	 * and new ones go to the end.
	 */
	private static void updateList(List<String> baseList, List<String> newList) {
		for (Iterator<String> iter = newList.iterator(); iter.hasNext();) {
			String item = iter.next();
			if (!baseList.contains(item)) {
				baseList.add(item);
			}
		}

		for (Iterator<String> iter=baseList.iterator(); iter.hasNext();) {
			String item=iter.next();
			if (!newList.contains(item)) {
				iter.remove();
			}
		}
	}

	/**
	 * Merges groups by case-insensitive name. A group already in baseList keeps its object and
	 * takes only the new level when it differs, a group with a new name is added as the incoming
	 * object, and a base group whose name no longer appears in newList is removed. Other
	 * properties of a matched group are left as they were.
	 */
	private static void updateGroupList(List<SclmGroup> baseList, List<SclmGroup> newList) {
		for (Iterator<SclmGroup> iter = newList.iterator(); iter.hasNext();) {
			SclmGroup item = iter.next();
			boolean found = false;
			for (Iterator<SclmGroup> iter2 = baseList.iterator(); iter2.hasNext();) {
				SclmGroup item2 = iter2.next();
				if (item.getName().equalsIgnoreCase(item2.getName())) {
					found = true;
					if(item2.getLevel() != item.getLevel()) {
						item2.setLevel(item.getLevel());
					}
					break;
				}
			}
			if (!found) {
				baseList.add(item);
			}
		}

		for (Iterator<SclmGroup> iter=baseList.iterator(); iter.hasNext();) {
			SclmGroup item=iter.next();
			boolean found = false;
			for (Iterator<SclmGroup> iter2=newList.iterator(); iter2.hasNext();) {
				SclmGroup item2=iter2.next();
				if (item.getName().equalsIgnoreCase(item2.getName())) {
					found=true;
					break;
				}
			}
			if (!found){
				iter.remove();
			}
		}
	}

	/**
	 * Performs the same merge for languages, but adds and updates through addLanguage, so matched
	 * languages also take bidi, long-name and binary settings. It works on this project's own list
	 * rather than a passed one, which is why it is not static. The removal pass again compares
	 * names ignoring case.
	 */
	private void updateLanguageList(List<SclmLanguage> newList) {

		for (Iterator<SclmLanguage> iter = newList.iterator(); iter.hasNext();) {
			SclmLanguage item = iter.next();
			addLanguage(item);
		}

		for (Iterator<SclmLanguage> iter = getLanguages().iterator(); iter.hasNext();) {
			SclmLanguage item=iter.next();
			boolean found = false;
			for (Iterator<SclmLanguage> iter2=newList.iterator(); iter2.hasNext();) {
				SclmLanguage item2=iter2.next();
				if (item.getName().equalsIgnoreCase(item2.getName())) {
					found=true;
					break;
				}
			}
			if (!found){
				iter.remove();
			}
		}
	}

	/**
	 * Merges types by case-insensitive name in the same way as updateGroupList. A matched type
	 * takes the record format and record length when they differ, and base types whose names are
	 * missing from newList are removed.
	 */
	private static void updateTypeList(List<SclmType> baseList, List<SclmType> newList) {
		for (Iterator<SclmType> iter = newList.iterator(); iter.hasNext();) {
			SclmType item=iter.next();
			boolean found = false;
			for (Iterator<SclmType> iter2=baseList.iterator(); iter2.hasNext();) {
				SclmType item2=iter2.next();
				if (item.getName().equalsIgnoreCase(item2.getName())) {
					found=true;
					if (!item2.getRecordFormat().equals(item.getRecordFormat()))
						item2.setRecordFormat(item.getRecordFormat());
					if (item2.getRecordLength() != item.getRecordLength())
						item2.setRecordLength(item.getRecordLength());
					break;
				}
			}
			if (!found) {
				baseList.add(item);
			}
		}

		for (Iterator<SclmType> iter=baseList.iterator(); iter.hasNext();) {
			SclmType item=iter.next();
			boolean found = false;
			for (Iterator<SclmType> iter2=newList.iterator(); iter2.hasNext();) {
				SclmType item2=iter2.next();
				if (item.getName().equalsIgnoreCase(item2.getName())) {
					found=true;
					break;
				}
			}
			if (!found) {
				iter.remove();
			}
		}
	}

	/**
	 * Merges members using SclmMember.matches and update, tagging each incoming member with the
	 * filter when it does not already match it, so getFilteredMembers(filter) will list it. Unlike
	 * the other merges, a base member missing from newList is removed only when a filter is given
	 * and the member matches it. With a null filter nothing is removed, and members outside the
	 * filter stay in the list.
	 */
	private static void updateMemberList(List<SclmMember> baseList, List<SclmMember> newList, SclmBaseFilter filter) {

		for (Iterator<SclmMember> iter = newList.iterator(); iter.hasNext();) {
			SclmMember item = iter.next();
			if(filter != null) {
				// New item not included in filter, so add it to filter.
				if (!item.matchesFilter(filter)) {
					item.getBaseFilters().add(filter);
				}
			}
			// See if entry/ies already contained in base model.
			boolean found=false;
			for (Iterator<SclmMember> iter2 = baseList.iterator(); iter2.hasNext();) {
				SclmMember item2 = iter2.next();
				if (item.matches(item2)) {
					// Need to overwrite base model entry with new information.
					found = true;
					item2.update(item);
					break;
				}
			}
			if (!found) {
				// No such entries exist in our model, so add it.
				baseList.add(item);
			}
		}

		for(Iterator<SclmMember> iter=baseList.iterator(); iter.hasNext();) {
			SclmMember item = iter.next();
			// Run through base model and see if we have an entry which isn't on the new list
			boolean found = false;
			for (Iterator<SclmMember> iter2 = newList.iterator(); iter2.hasNext();) {
				SclmMember item2 = iter2.next();
				if (item.matches(item2)) {
					found = true;
					break;
				}
			}
			if (!found) {
				// We have two possibilities.
				// 1) Entry was deleted off host
				// 2) Entry was excluded with a filter
				// Therefore, we check our filter to see if the entry should have been included by the filter.
				if (filter!=null && item.matchesFilter(filter)) {
					// We know that this is case 1 from above, so the item is deleted off host
					iter.remove();
				}
			}
		}
	}

	/**
	 * Copies another project into this one without replacing child objects. Strings are compared
	 * ignoring case, so a value that differs only in case is not written and sends no
	 * notification. The name, alternate, both code pages, host version and DSN pattern of project
	 * must be non-null, because equalsIgnoreCase is called on them. promoteOnlyFromArchdef and
	 * globalInformation are not copied here.
	 */
	public void update(SclmProject project, SclmBaseFilter filter) {

		if (!project.getName().equalsIgnoreCase(getName())) {
			setName(project.getName());
		}
		if (!project.getAlternate().equalsIgnoreCase(getAlternate())) {
			setAlternate(project.getAlternate());
		}
		// Location is optional in the incoming project: only a non-null value replaces the current
		// one.
		if (project.getLocation() != null) {
			if (!project.getLocation().equalsIgnoreCase(getLocation())) {
				setLocation(project.getLocation());
			}
		}
		if (!project.getAsciiCodePage().equalsIgnoreCase(getAsciiCodePage())) {
			setAsciiCodePage(project.getAsciiCodePage());
		}
		if (!project.getEbcdicCodePage().equalsIgnoreCase(getEbcdicCodePage())) {
			setEbcdicCodePage(project.getEbcdicCodePage());
		}
		if (!project.getHostVersion().equalsIgnoreCase(getHostVersion())) {
			setHostVersion(project.getHostVersion());
		}
		if (!project.getRealDSNPattern().equalsIgnoreCase(getRealDSNPattern())) {
			setRealDSNPattern(project.getRealDSNPattern());
		}

		// Boolean attributes
		if (project.isChangeCodeRequired() != isChangeCodeRequired()) {
			setChangeCodeRequired(project.isChangeCodeRequired());
		}
		if (project.isForegroundBuildEnabled() != isForegroundBuildEnabled()) {
			setForegroundBuildEnabled(project.isForegroundBuildEnabled());
		}
		if (project.isForegroundPromoteEnabled() != isForegroundPromoteEnabled()) {
			setForegroundPromoteEnabled(project.isForegroundPromoteEnabled());
		}
		if (project.isDeploymentSecurityEnabled() != isDeploymentSecurityEnabled()) {
			setDeploymentSecurityEnabled(project.isDeploymentSecurityEnabled());
		}

		// Approvers
		if (project.getBuildApproverName() != null) {
			// A null approver name in project leaves the current value; a non-null one is always
			// written, even when equal.
			setBuildApproverName(project.getBuildApproverName());
		}
		if (project.getPromoteApproverName() != null) {
			setPromoteApproverName(project.getPromoteApproverName());
		}

		// EList attributes
		if (project.getBuildJobCards().size() > 0) {
			// When the incoming list is non-empty, clearing the build and promote job cards first
			// makes updateList rebuild them in the incoming order instead of keeping old
			// positions. When the incoming list is empty, updateList empties them anyway.
			getBuildJobCards().clear();
		}
		if (project.getPromoteJobCards().size() > 0) {
			getPromoteJobCards().clear();
		}
		updateList(getBuildJobCards(),project.getBuildJobCards());
		updateList(getPromoteJobCards(),project.getPromoteJobCards());
		updateList(getDeployJobCards(),project.getDeployJobCards());
		updateList(getCodePages(),project.getCodePages());

		// Too complex for an update list method
		updateGroupList(getGroups(), project.getGroups());
		// Only the incoming languages are passed, because the language merge edits this project's
		// list through addLanguage.
		updateLanguageList(project.getLanguages());
		updateTypeList(getTypes(), project.getTypes());
		// Members go through the filter-aware merge, so members outside the filter survive even
		// when project does not list them.
		updateMemberList(getMembers(),project.getMembers(),filter);
	}

	/**
	 * Linear search ignoring case that returns the first group whose name matches, or null when
	 * none does.
	 */
	public SclmGroup getGroupByName(String groupName) {
		Iterator<SclmGroup> iter = getGroups().iterator();
		while (iter.hasNext()) {
			SclmGroup g = iter.next();
			if (g.getName().equalsIgnoreCase(groupName)) {
				return g;
			}
		}
		return null;
	}

	public SclmType getTypeByName(String typeName) {
		Iterator<SclmType> iter = getTypes().iterator();
		while (iter.hasNext()) {
			SclmType t=iter.next();
			if (t.getName().equalsIgnoreCase(typeName)) {
				return t;
			}
		}
		return null;
	}

	/**
	 * Same case-insensitive lookup for languages; null comes back whenever no language matches,
	 * the name NONE included.
	 */
	public SclmLanguage getLanguageByName(String langName) {
		Iterator<SclmLanguage> iter = getLanguages().iterator();
		while (iter.hasNext()) {
			SclmLanguage l=iter.next();
			if (l.getName().equalsIgnoreCase(langName)) {
				return l;
			}
		}
		if(langName.equalsIgnoreCase("NONE")) {
			return null;
		} else {
			return null;
		}
	}

	/**
	 * Returns a new ArrayList of the languages stored as binary, in list order. Changing the
	 * returned list does not change the project, though its elements are the project's own
	 * objects.
	 */
	public List<SclmLanguage> getBinaryLanguages() {
		List<SclmLanguage> languages = getLanguages();
		List<SclmLanguage> filtered = new ArrayList<SclmLanguage>();
		for (Iterator<SclmLanguage> i = languages.iterator(); i.hasNext();) {
			SclmLanguage lang = i.next();
			if (lang.isStoredAsBinary()) {
				filtered.add(lang);
			}
		}
		return filtered;
	}

	public List<SclmLanguage> getLongnameLanguages() {
		List<SclmLanguage> languages = getLanguages();
		List<SclmLanguage> filtered = new ArrayList<SclmLanguage>();
		for (Iterator<SclmLanguage> i = languages.iterator(); i.hasNext();) {
			SclmLanguage lang = i.next();
			if (lang.isLongnameLanguage()) {
				filtered.add(lang);
			}
		}
		return filtered;
	}

	/**
	 * Complement of getLongnameLanguages: it holds every language for which isLongnameLanguage()
	 * is false, so each language appears in exactly one of the two results.
	 */
	public List<SclmLanguage> getShortnameLanguages() {
		List<SclmLanguage> languages = getLanguages();
		List<SclmLanguage> filtered = new ArrayList<SclmLanguage>();
		for (Iterator<SclmLanguage> i = languages.iterator(); i.hasNext();) {
			SclmLanguage lang = i.next();
			if (!lang.isLongnameLanguage()) {
				filtered.add(lang);
			}
		}
		return filtered;
	}

	/**
	 * Returns a new list of the groups flagged as development groups, in the order of the groups
	 * list.
	 */
	public List<SclmGroup> getDevelopmentGroups() {
		List<SclmGroup> groups = getGroups();
		List<SclmGroup> filtered = new ArrayList<SclmGroup>();
		for (Iterator<SclmGroup> i = groups.iterator(); i.hasNext();) {
			SclmGroup group = i.next();
			if (group.isDevelopmentGroup()) {
				filtered.add(group);
			}
		}
		return filtered;
	}
	/**
	 * With a filter, keeps the members whose base filters contain it; with null, copies every
	 * member. In both cases the result is a new list in member order.
	 */
	public List<SclmMember> getFilteredMembers(SclmBaseFilter filter) {
		List<SclmMember> allMembers=getMembers();
		List<SclmMember> filteredMembers = new ArrayList<SclmMember>();
		if (filter != null) {
			for (Iterator<SclmMember> iter = allMembers.iterator(); iter.hasNext();) {
				SclmMember mem = iter.next();
				// Filter on selected filter
				if (mem.getBaseFilters().contains(filter)) {
					filteredMembers.add(mem);
				}
			}
		} else {
			filteredMembers.addAll(allMembers);
		}
		return filteredMembers;
	}

	/**
	 * Adds a type condition compared by reference, so type must be the very SclmType object the
	 * members point to, not an equal copy. A null type selects the members whose type is null.
	 */
	public List<SclmMember> getFilteredMembers(SclmBaseFilter filter, SclmType type) {
		List<SclmMember> allMembers= getMembers();
		List<SclmMember> filteredMembers = new ArrayList<SclmMember>();
		if (filter != null) {
			for (Iterator<SclmMember> iter = allMembers.iterator(); iter.hasNext();) {
				SclmMember mem = iter.next();
				SclmType t=mem.getType();
				// Filter on selected filter
				if (mem.getBaseFilters().contains(filter)) {
					// Filter on current type
					if (type == t) {
						filteredMembers.add(mem);
					}
				}
			}
		} else {
			for (Iterator<SclmMember> iter = allMembers.iterator(); iter.hasNext();) {
				SclmMember mem = iter.next();
				SclmType t = mem.getType();
				// Filter on current type
				if (type == t) {
					filteredMembers.add(mem);
				}
			}
		}
		return filteredMembers;
	}

	/**
	 * Works like the type variant, but compares each member's group by reference with the group
	 * passed in.
	 */
	public List<SclmMember> getFilteredMembers(SclmBaseFilter filter,SclmGroup group) {
		List<SclmMember> allMembers= getMembers();
		List<SclmMember> filteredMembers = new ArrayList<SclmMember>();
		if (filter != null) {
			for (Iterator<SclmMember> iter = allMembers.iterator(); iter.hasNext();) {
				SclmMember mem = iter.next();
				// Filter on selected filter
				if (mem.getBaseFilters().contains(filter)) {
					// Filter on current group
					if (mem.getGroup() == group) {
						filteredMembers.add(mem);
					}
				}
			}
		} else {
			for (Iterator<SclmMember> iter = allMembers.iterator(); iter.hasNext();) {
				SclmMember mem = iter.next();
				// Filter on current group
				if (mem.getGroup() == group) {
					filteredMembers.add(mem);
				}
			}
		}

		return filteredMembers;
	}

	/**
	 * Group and type must be the same objects the members refer to; a member is kept only when the
	 * filter (if one is given), the group and the type all match.
	 */
	public List<SclmMember> getFilteredMembers(SclmBaseFilter filter,SclmGroup group, SclmType type) {
		List<SclmMember> allMembers= getMembers(); // All members
		List<SclmMember> filteredMembers= new ArrayList<SclmMember>(); // Our filtered members
		if (filter != null) {
			for (Iterator<SclmMember> iter = allMembers.iterator(); iter.hasNext();) {
				SclmMember mem = iter.next();
				// Filter on selected filter
				if (mem.getBaseFilters().contains(filter)) {
					// Filter on current group and type
					if (mem.getGroup() == group) {
						if (mem.getType() == type) {
							filteredMembers.add(mem);
						}
					}
				}
			}
		} else {
			for (Iterator<SclmMember> iter = allMembers.iterator(); iter.hasNext();) {
				SclmMember mem = iter.next();
				// Filter on current group and type
				if (mem.getGroup() == group) {
					if (mem.getType() == type) {
						filteredMembers.add(mem);
					}
				}
			}
		}
		return filteredMembers;
	}

	/**
	 * Sorts members by their natural ordering, the ordering addMember's binary search assumes.
	 * updateMemberList appends unmatched members at the end, so the list may need this sort before
	 * addMember can rely on it.
	 */
	public void sortMembers() {
		Collections.sort(getMembers());
	}

	public String[] getGroupNames() {
		// The array is sized from the list before the loop, and names are stored in list order.
		String groups[] = new String[getGroups().size()];
		int i = 0;
		for (Iterator<SclmGroup> iter = getGroups().iterator(); iter.hasNext();) {
			groups[i++] = iter.next().getName();
		}
		return groups;
	}

	/**
	 * Names come in the order getDevelopmentGroups returns them, unsorted.
	 */
	public String[] getDevelopmentGroupNames() {
		List<SclmGroup> developmentGroups = getDevelopmentGroups();
		String groups[] = new String[developmentGroups.size()];
		int i = 0;
		for (Iterator<SclmGroup> iter = developmentGroups.iterator(); iter.hasNext();) {
			groups[i++] = iter.next().getName();
		}

		return groups;
	}

	public String[] getLanguageNames() {
		String languages[] = new String[getLanguages().size()];
		int i=0;
		for (Iterator<SclmLanguage> iter = getLanguages().iterator(); iter.hasNext();) {
			languages[i++]=iter.next().getName();
		}

		return languages;
	}

	/**
	 * Collects into a growable list first because the number of short-name languages is not known
	 * in advance, then copies it to an array.
	 */
	public String[] getShortnameLanguageNames() {
		List<String> languages= new ArrayList<String>();
		for (Iterator<SclmLanguage> iter = getLanguages().iterator(); iter.hasNext();) {
			SclmLanguage lang = iter.next();
			if (!lang.isLongnameLanguage()) {
				languages.add(lang.getName());
			}
		}
		return languages.toArray(new String[languages.size()]);
	}

	public String[] getTypeNames() {
		String types[] = new String[getTypes().size()];
		int i = 0;
		for (Iterator<SclmType> iter = getTypes().iterator(); iter.hasNext();) {
			types[i++] = iter.next().getName();
		}
		return types;
	}

	/**
	 * Builds a localized multi-line summary with headings from NLS. It covers the name and
	 * definition, location, development groups, each group with level and authorization codes, and
	 * languages with their flags. It then adds types with record data, code pages, approvers,
	 * flags, global information, and bidi details when that option is on. Null values print as
	 * "null".
	 */
	public String getReport() {
		StringBuffer info = new StringBuffer(100);
		info.append(NLS.getString("SCLM.ProjName")).append(": ").append(getName()).append(" ").append(NLS.getString("SCLM.ProjDef")).append(": ").append(getAlternate()).append("\n");
		info.append(NLS.getString("SCLM.Location")).append(": ").append(getLocation()).append("\n");

		info.append(NLS.getString("ProjectInformation.DevGrp")).append("\n");
		String[] devGroups = getDevelopmentGroupNames();
		// Only the development group names are sorted; the later group, language and type sections
		// follow list order.
		Arrays.sort(devGroups);
		for (int i = 0; i < devGroups.length; i++) {
			info.append(devGroups[i]).append("\n");
		}

		info.append(NLS.getString("ProjectInformation.Grp")).append("\n");
		getGroupNames();
		Iterator<SclmGroup> iter = getGroups().iterator();
		while (iter.hasNext()) {
			SclmGroup g = iter.next();
			// Appending seven spaces and taking eight characters gives a fixed-width column: "DEV"
			// becomes "DEV" plus five spaces, and a longer name is cut to its first eight
			// characters.
			info.append((g.getName() + "       ").substring(0, 8)).append(" (").append(g.getLevel().toString()).append(")");
			// Authorization codes are joined with commas and no comma follows the last, so codes A
			// and B print as "A,B".
			String[] ac = g.getAuthorizationCodes().toArray(new String[g.getAuthorizationCodes().size()]);
			if (ac != null) {
				info.append("   ").append(NLS.getString("ProjectInformation.ac")).append(" ");
				for (int acIndex = 0; acIndex < ac.length; acIndex++) {
					info.append(ac[acIndex]).append((acIndex < ac.length - 1 ? "," : ""));
				}
			}

			info.append("\n");
		}

		info.append(NLS.getString("ProjectInformation.Lang")).append("\n");
		List<SclmLanguage> longnameLanguages =getLongnameLanguages();
		List<SclmLanguage> binaryLanguages = getBinaryLanguages();
		for (Iterator<SclmLanguage> iter1 = getLanguages().iterator();iter1.hasNext();) {
			SclmLanguage language = iter1.next();
			// Languages use the same eight-character column, padded from eight spaces.
			info.append((language.getName() + "        ").substring(0, 8));
			boolean needComma=false;
			// A language found by name, ignoring case, in the long-name list gets the long-name
			// label. needComma records this so that a following binary label is separated by a
			// comma.
			if (longnameLanguages.size() > 0) {
				for (Iterator<SclmLanguage> iter2 = longnameLanguages.iterator(); iter2.hasNext();) {
					SclmLanguage longLang = iter2.next();
					if (language.getName().equalsIgnoreCase(longLang.getName())) {
						info.append("  ").append(NLS.getString("SCLM.LongName"));
						needComma =true;
						break;
					}
				}
			}
			if (binaryLanguages.size() > 0) {
				for (Iterator<SclmLanguage> iter2 = binaryLanguages.iterator(); iter2.hasNext();) {
					SclmLanguage binaryLang = iter2.next();
					if (binaryLang.getName().equalsIgnoreCase(language.getName())) {
						if(needComma) {
							info.append(",");
						}
						info.append("  ").append(NLS.getString("TreeProjectView.NonTransLang"));
						break;
					}
				}
			}

			info.append("\n");
		}

		info.append(NLS.getString("ProjectInformation.Type")).append("\n");
		Iterator<SclmType> iter2 = getTypes().iterator();
		while (iter2.hasNext()) {
			SclmType t = iter2.next();
			// The record format is shown after a comma only when SCLMTeamPlugin.isNonEmptyString
			// accepts it: length 80 with format FB prints "(80, FB)", and without a format it
			// prints "(80)".
			String rf = ((SCLMTeamPlugin.isNonEmptyString(t.getRecordFormat())) ? (", " + t.getRecordFormat()) : "");
			info.append((t.getName() + "        ").substring(0, 8)).append(" (").append(String.format("%d", t.getRecordLength())).append(rf).append(")\n");
		}

		info.append(NLS.getString("ProjectInformation.AsciiCodePage")).append("\n");
		info.append(asciiCodePage).append("\n");
		info.append(NLS.getString("ProjectInformation.EbcdicCodePage")).append("\n");
		info.append(ebcdicCodePage).append("\n");

		info.append(NLS.getString("ProjectInformation.TranLang")).append("\n");
		for (Iterator<SclmLanguage> iter3 = binaryLanguages.iterator(); iter3.hasNext();) {
			info.append(iter3.next().getName()).append("\n");
		}
		info.append(NLS.getString("ProjectInformation.LongLang")).append("\n");
		for (Iterator<SclmLanguage> iter4 = longnameLanguages.iterator(); iter4.hasNext();) {
			info.append(iter4.next().getName()).append("\n");
		}

		info.append(NLS.getString("ProjectInformation.BuildApproverName")).append("\n");
		info.append(getBuildApproverName()).append("\n");

		info.append(NLS.getString("ProjectInformation.PromoteApproverName")).append("\n");
		info.append(getPromoteApproverName()).append("\n");

		info.append(NLS.getString("ProjectInformation.CCode")).append("\n");
		info.append(Boolean.toString(isChangeCodeRequired())).append("\n");

		info.append(NLS.getString("ProjectInformation.fgBuild")).append("\n");
		info.append(Boolean.toString(foregroundBuildEnabled)).append("\n");

		info.append(NLS.getString("ProjectInformation.fgPromote")).append("\n");
		info.append(Boolean.toString(foregroundPromoteEnabled)).append("\n");

		info.append(NLS.getString("ProjectInformation.GlobalInfo")).append("\n");
		// globalInformation must be non-null here. When every line of it is exactly NONE, as in
		// "NONE\nNONE", a single NONE line is printed; otherwise the whole text follows as it is.
		String[] globalArray = globalInformation.toString().split("\\n");
		boolean none = true;
		for (String g : globalArray) {
			if (!g.equals("NONE")) {
				none = false;
			}
		}
		info.append(none ? "NONE\n" : globalInformation.toString() + "\n");

		// The bidi section appears only when the plugin's SCLM data has "sclm bidi enabled" set,
		// and it lists only languages that carry bidi information.
		if (SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled")) {
			info.append(NLS.getString("ProjectInformation.BidiInfo")).append("\n");
			for (Iterator<SclmLanguage> iter5 = getLanguages().iterator(); iter5.hasNext();) {
				SclmLanguage lang = iter5.next();
				BidiInformation bidiInfo = lang.getBidiInformation();
				if (bidiInfo != null) {
					info.append(bidiInfo.toString()).append("\n");
				}
			}
		}

		return info.toString();
	}

	/**
	 * Finds a member with the same short name, group name and type name, all compared ignoring
	 * case; both members must have a non-null group and type. A match is updated from member and
	 * returned, so callers should keep using the returned object. Otherwise member is inserted in
	 * sorted position and returned itself.
	 */
	public SclmMember update(SclmMember member) {
		Iterator<SclmMember> iter=getMembers().iterator();
		while (iter.hasNext()) {
			SclmMember ourMember = iter.next();
			if (ourMember.getShortName().equalsIgnoreCase(member.getShortName()) &&
					ourMember.getGroup().getName().equalsIgnoreCase(member.getGroup().getName()) &&
					ourMember.getType().getName().equalsIgnoreCase(member.getType().getName())) {
				ourMember.update(member);
				return ourMember;
			}
		}

		// Not in our member list so add it
		addMember(member);

		return member;
	}

	/**
	 * Keys are compared ignoring case. For an existing key the cached entry keeps its object and
	 * key spelling, and only its concatenation is replaced in place through the live list
	 * getSyslibConcatenation returns. A new key appends newEntry itself.
	 */
	public void putSyslibEntry(SclmSyslibEntry newEntry) {
		String key = newEntry.getKey();
		EList<String> concat = getSyslibConcatenation(key);
		if (concat == null) {
			getSyslibCache().add(newEntry);
		} else {
			concat.clear();
			concat.addAll(newEntry.getSyslibConcatenation());
		}
	}

	/**
	 * Returns the entry's own list, not a copy, so changes to it change the cache; null means no
	 * entry has this key.
	 */
	public EList<String> getSyslibConcatenation(String key) {
		Iterator<SclmSyslibEntry> iter=getSyslibCache().iterator();
		while (iter.hasNext()) {
			SclmSyslibEntry e=iter.next();
			if (e.getKey().equalsIgnoreCase(key)) {
				return e.getSyslibConcatenation();
			}
		}

		return null;
	}

	/**
	 * Assumes the members are sorted by natural order. binarySearch returns the index of an equal
	 * member or -(insertion point) - 1. For sorted [a, c] and member b it returns -2, so b goes in
	 * at index 1, giving [a, b, c]. A member comparing equal to one already present is inserted at
	 * that one's position, ahead of it.
	 */
	public void addMember(SclmMember member) {
		int index=Collections.binarySearch(getMembers(), member);
		if (index < 0) {
			getMembers().add(-index-1, member);
		} else {
			getMembers().add(index, member);
		}
	}

	/**
	 * Adds the group when no group has its name, ignoring case, and returns it. Otherwise it
	 * copies the development flag and level onto the existing group and returns that group, so
	 * callers must use the returned object rather than the argument.
	 */
	public SclmGroup addGroup(SclmGroup group) {
		SclmGroup g = getGroupByName(group.getName());
		if (g == null) {
			getGroups().add(group);
			return group;
		} else {
			g.setDevelopmentGroup(group.isDevelopmentGroup());
			g.setLevel(group.getLevel());
			return g;
		}
	}

	/**
	 * Performs the same upsert for types, copying record format and record length onto an existing
	 * type with the same name.
	 */
	public SclmType addType(SclmType type) {
		SclmType t = getTypeByName(type.getName());
		if (t == null) {
			getTypes().add(type);
			return type;
		} else {
			t.setRecordFormat(type.getRecordFormat());
			t.setRecordLength(type.getRecordLength());
			return t;
		}
	}

	/**
	 * Upserts a language by name, ignoring case. An existing language's bidi information is
	 * replaced when only the new one exists or when the current one is not equal to the new one,
	 * which also clears it when the new one is null. If both are null, nothing changes. Long-name
	 * and binary flags are copied only when they differ, so unchanged values send no notification.
	 */
	public SclmLanguage addLanguage(SclmLanguage language) {
		SclmLanguage l = getLanguageByName(language.getName());
		if (l == null) {
			getLanguages().add(language);
			return language;
		} else {
			BidiInformation newInfo = language.getBidiInformation();
			BidiInformation baseInfo = l.getBidiInformation();
			if ((baseInfo == null && newInfo != null) || (baseInfo != null && !baseInfo.equals(newInfo))) {
				l.setBidiInformation(newInfo);
			}

			if (l.isLongnameLanguage() != language.isLongnameLanguage()) {
				l.setLongnameLanguage(language.isLongnameLanguage());
			}
			if (l.isStoredAsBinary() != language.isStoredAsBinary()) {
				l.setStoredAsBinary(language.isStoredAsBinary());
			}
			return l;
		}
	}

}
