/*
 * Declares a member's attributes as EMF getters and setters, including references to its group,
 * type and language, its change and build map groups, its build map type, and the filters it
 * appears under. The build map group and type, the change group and the member version have unset
 * and isSet methods, which in EMF tell a value set explicitly apart from the default. matches,
 * matchesFilter, update and compareTo are declared for comparing members, testing them against
 * filters and merging member data.
 */
package com.ibm.etools.team.sclm.bwb.model.sclm;

import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import java.util.Collection;
import java.util.Iterator;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;

/**
 * A member of an SCLM project: its name, group, type, language, status and host attributes.
 */
public interface SclmMember extends IAdaptable, Comparable<SclmMember>, EObject {

	/**
	 * IncludeMembersAction writes the short name as the first parameter of an INCL or INCLD
	 * statement and shows it first in its member list.
	 */
	String getShortName();

	void setShortName(String newShortName);

	String getLongName();

	void setLongName(String newLongName);

	/**
	 * The group may be null; the include dialog then shows empty parentheses.
	 */
	SclmGroup getGroup();

	void setGroup(SclmGroup newGroup);

	/**
	 * A null type is allowed; IncludeMembersAction then writes an empty type parameter.
	 */
	SclmType getType();

	void setType(SclmType newType);

	SclmMemberStatus getStatus();

	void setStatus(SclmMemberStatus newStatus);

	String getAuthorizationCode();

	void setAuthorizationCode(String newAuthorizationCode);

	String getAccessKey();

	void setAccessKey(String newAccessKey);

	boolean isBuildMapAvailable();

	void setBuildMapAvailable(boolean newBuildMapAvailable);

	SclmGroup getBuildMapGroup();

	void setBuildMapGroup(SclmGroup newBuildMapGroup);

	/**
	 * After this call, isSetBuildMapGroup reports false until a value is set again.
	 */
	void unsetBuildMapGroup();

	boolean isSetBuildMapGroup();

	SclmLanguage getLanguage();

	void setLanguage(SclmLanguage newLanguage);

	Integer getHostBidiAttributes();

	void setHostBidiAttributes(Integer newHostBidiAttributes);

	Integer getLocalBidiAttributes();

	void setLocalBidiAttributes(Integer newLocalBidiAttributes);

	String getSecuritySubproject();

	void setSecuritySubproject(String newSecuritySubproject);

	String getDateChanged();

	void setDateChanged(String newDateChanged);

	String getLocalEncoding();

	void setLocalEncoding(String newLocalEncoding);

	boolean isBuildMapOnly();

	void setBuildMapOnly(boolean newBuildMapOnly);

	String getChangeCode();

	void setChangeCode(String newChangeCode);

	/**
	 * The list holds SclmBaseFilter objects, so pattern filters and archdef filters can both
	 * appear in it.
	 */
	EList<SclmBaseFilter> getBaseFilters();

	String getPhysicalDataSet();

	void setPhysicalDataSet(String newPhysicalDataSet);

	String getChangeUserId();

	void setChangeUserId(String newChangeUserId);

	Integer getMemberVersion();

	void setMemberVersion(Integer newMemberVersion);

	void unsetMemberVersion();

	boolean isSetMemberVersion();

	String getCreationDate();

	void setCreationDate(String newCreationDate);

	String getCreationTime();

	void setCreationTime(String newCreationTime);

	String getPromoteUserId();

	void setPromoteUserId(String newPromoteUserId);

	String getPromoteDate();

	void setPromoteDate(String newPromoteDate);

	String getPromoteTime();

	void setPromoteTime(String newPromoteTime);

	String getPredecessorDate();

	void setPredecessorDate(String newPredecessorDate);

	String getPredecessorTime();

	void setPredecessorTime(String newPredecessorTime);

	SclmGroup getChangeGroup();

	void setChangeGroup(SclmGroup newChangeGroup);

	void unsetChangeGroup();

	boolean isSetChangeGroup();

	String getAuthorizationCodeChange();

	void setAuthorizationCodeChange(String newAuthorizationCodeChange);

	String getTranslatorVersion();

	void setTranslatorVersion(String newTranslatorVersion);

	String getBuildMapName();

	void setBuildMapName(String newBuildMapName);

	SclmType getBuildMapType();

	void setBuildMapType(SclmType newBuildMapType);

	void unsetBuildMapType();

	boolean isSetBuildMapType();

	String getBuildMapDate();

	void setBuildMapDate(String newBuildMapDate);

	String getBuildMapTime();

	void setBuildMapTime(String newBuildMapTime);

	String getDescription();

	void setDescription(String newDescription);

	String getAccountStatus();

	void setAccountStatus(String newAccountStatus);

	boolean matches(SclmMember member);

	/**
	 * Takes any SclmBaseFilter, so either kind of filter can be passed.
	 */
	boolean matchesFilter(SclmBaseFilter filter);

	void update(SclmMember iMember);

	SclmProject getProject();

	/**
	 * Redeclared from Comparable<SclmMember> so that members can be sorted among themselves.
	 */
	int compareTo(SclmMember o);
}
