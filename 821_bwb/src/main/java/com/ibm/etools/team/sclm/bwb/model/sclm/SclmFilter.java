package com.ibm.etools.team.sclm.bwb.model.sclm;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;

/**
 * A filter on the members of a project by name, group, type, language, authority and change code patterns.
 */
public interface SclmFilter extends SclmBaseFilter {

	String getMemberFilter();

	void setMemberFilter(String newMemberFilter);

	String getGroupFilter();

	void setGroupFilter(String newGroupFilter);

	String getTypeFilter();

	void setTypeFilter(String newTypeFilter);

	String getLanguageFilter();

	void setLanguageFilter(String newLanguageFilter);

	String getAuthorityCodeFilter();

	void setAuthorityCodeFilter(String newAuthorityCodeFilter);

	String getChangeCodeFilter();

	void setChangeCodeFilter(String newChangeCodeFilter);
}
