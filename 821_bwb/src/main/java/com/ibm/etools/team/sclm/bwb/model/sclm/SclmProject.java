/*
 * Declares the contract of an SCLM project model object. It combines single-valued properties that
 * have paired getters and setters with list-valued features (job cards, code pages, groups, types,
 * languages, members and the syslib cache) that have getters but no setters. On top of these it
 * adds lookup by name, name arrays, filtered member queries and merge operations.
 */
package com.ibm.etools.team.sclm.bwb.model.sclm;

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
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;

/**
 * An SCLM project at a location: its groups, types, languages, members and host settings.
 */
public interface SclmProject extends EObject {

	String getName();

	void setName(String newName);

	String getAlternate();

	void setAlternate(String newAlternate);

	String getLocation();

	void setLocation(String newLocation);

	String getAsciiCodePage();

	void setAsciiCodePage(String newAsciiCodePage);

	String getEbcdicCodePage();

	void setEbcdicCodePage(String newEbcdicCodePage);

	String getHostVersion();

	void setHostVersion(String newHostVersion);

	String getRealDSNPattern();

	void setRealDSNPattern(String newRealDSNPattern);

	/**
	 * These three job-card lists, like every list feature of this interface, have no setter. Their
	 * content is reached only through the list each getter returns.
	 */
	EList<String> getBuildJobCards();

	EList<String> getPromoteJobCards();

	EList<String> getDeployJobCards();

	EList<SclmGroup> getGroups();

	EList<SclmType> getTypes();

	EList<SclmLanguage> getLanguages();

	EList<SclmMember> getMembers();

	EList<String> getCodePages();

	boolean isChangeCodeRequired();

	void setChangeCodeRequired(boolean newChangeCodeRequired);

	boolean isForegroundBuildEnabled();

	void setForegroundBuildEnabled(boolean newForegroundBuildEnabled);

	boolean isForegroundPromoteEnabled();

	void setForegroundPromoteEnabled(boolean newForegroundPromoteEnabled);

	boolean isDeploymentSecurityEnabled();

	void setDeploymentSecurityEnabled(boolean newDeploymentSecurityEnabled);

	boolean isPromoteOnlyFromArchdef();

	void setPromoteOnlyFromArchdef(boolean newPromoteOnlyFromArchdef);

	String getGlobalInformation();

	void setGlobalInformation(String newGlobalInformation);

	String getPromoteApproverName();

	void setPromoteApproverName(String newPromoteApproverName);

	String getBuildApproverName();

	void setBuildApproverName(String newBuildApproverName);

	EList<SclmSyslibEntry> getSyslibCache();

	/**
	 * Takes another project together with a filter. The void update(SclmMember) further down is a
	 * separate overload that returns a member.
	 */
	void update(SclmProject project, SclmBaseFilter filter);

	/**
	 * Lookup by name for groups, types and languages. Each of the three takes a single name
	 * string.
	 */
	SclmGroup getGroupByName(String groupName);

	SclmType getTypeByName(String typeName);

	SclmLanguage getLanguageByName(String langName);

	List<SclmLanguage> getBinaryLanguages();

	List<SclmLanguage> getLongnameLanguages();

	List<SclmLanguage> getShortnameLanguages();

	List<SclmGroup> getDevelopmentGroups();

	/**
	 * The four getFilteredMembers overloads all take a filter and differ only in whether they also
	 * take a group, a type or both.
	 */
	List<SclmMember> getFilteredMembers(SclmBaseFilter filter);

	List<SclmMember> getFilteredMembers(SclmBaseFilter filter, SclmType type);

	List<SclmMember> getFilteredMembers(SclmBaseFilter filter,SclmGroup group);

	List<SclmMember> getFilteredMembers(SclmBaseFilter filter,SclmGroup group, SclmType type);

	void sortMembers();

	/**
	 * Name arrays parallel the object-list getters. Development groups and shortname languages
	 * each have their own array.
	 */
	String[] getGroupNames();

	String[] getDevelopmentGroupNames();

	String[] getLanguageNames();

	String[] getShortnameLanguageNames();

	String[] getTypeNames();

	String getReport();

	SclmMember update(SclmMember member);

	/**
	 * putSyslibEntry takes a whole SclmSyslibEntry, while getSyslibConcatenation is looked up by a
	 * key string, the same kind of value SclmSyslibEntry.getKey returns.
	 */
	void putSyslibEntry(SclmSyslibEntry newEntry);

	EList<String> getSyslibConcatenation(String key);

	/**
	 * addMember returns nothing, whereas addGroup, addType and addLanguage each return an object
	 * of the type they were given.
	 */
	void addMember(SclmMember member);

	SclmGroup addGroup(SclmGroup group);

	SclmType addType(SclmType type);

	SclmLanguage addLanguage(SclmLanguage language);
}
