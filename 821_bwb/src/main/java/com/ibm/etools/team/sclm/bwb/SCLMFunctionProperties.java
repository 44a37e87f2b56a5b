package com.ibm.etools.team.sclm.bwb;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmBaseFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.model.view.listener.SclmSelectionListener;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;

import com.ibm.etools.team.sclm.bwb.util.MemberInformation;
import com.ibm.etools.team.sclm.bwb.view.TreeElement;
import com.ibm.etools.team.sclm.bwb.view.TreeGroup;
import com.ibm.etools.team.sclm.bwb.view.TreeMember;
import com.ibm.etools.team.sclm.bwb.view.TreeProjectView;
import com.ibm.etools.team.sclm.bwb.view.TreeType;
import com.ibm.etools.team.sclm.bwb.view.compare.CompareTreeNewMemberElement;

import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * The parameters of one SCLM function as the host service reads them: SCLMFUNC names the function,
 * PROJECT and PROJDEF the project and its alternate definition, REPDGRP the development group,
 * GROUP, TYPE, MEMBER and LANG the member. Values that are unknown are left out.
 */
public class SCLMFunctionProperties extends Properties {

	private static final long serialVersionUID = 1L;

	public static final String PROJECT = "PROJECT"; //$NON-NLS-1$
	public static final String PROJDEF = "PROJDEF"; //$NON-NLS-1$
	public static final String DEVGROUP = "REPDGRP"; //$NON-NLS-1$
	public static final String GROUP = "GROUP"; //$NON-NLS-1$
	public static final String TYPE = "TYPE"; //$NON-NLS-1$
	public static final String MEMBER = "MEMBER"; //$NON-NLS-1$
	public static final String LANGUAGE = "LANG"; //$NON-NLS-1$

	public SCLMFunctionProperties() {
		super();
	}

	/** Sets a value; a null value removes the key (Properties takes no nulls). */
	public synchronized Object setProperty(String key, String value) {
		if (value == null) {
			return remove(key);
		}
		return super.setProperty(key, value);
	}

	/** The project, its alternate definition and the development group of the selected filter. */
	public void setProperties(SclmProject project) {
		setProperty(PROJECT, project.getName());
		setProperty(PROJDEF, project.getAlternate());
		SclmBaseFilter filter = SclmSelectionListener.getSelectedFilter();
		if (filter != null && filter.getDevelopmentGroup() != null && filter.getProject() == project) {
			setProperty(DEVGROUP, filter.getDevelopmentGroup().getName());
		}
	}

	/** The member's project, group, type, name and language. */
	public void setProperties(SclmMember member) {
		SclmProject project = SclmResourceManager.getProjectFor(member);
		if (project != null) {
			setProperties(project);
		}
		String group = member.getGroup() != null ? member.getGroup().getName() : null;
		if (getProperty(DEVGROUP) == null) {
			setProperty(DEVGROUP, group);
		}
		setProperty(GROUP, group);
		setProperty(TYPE, member.getType() != null ? member.getType().getName() : null);
		setProperty(MEMBER, member.getShortName());
		setProperty(LANGUAGE, member.getLanguage() != null ? member.getLanguage().getName() : null);
	}

	/**
	 * From the SCLM properties of a workspace resource: the project's name, definition and
	 * development group, and for a file its group, type, member and language.
	 */
	public void setProperties(IResource res) {
		setProperty(PROJECT, PrptyMng.getPersistentProperty(res.getProject(), PrptyMng.QprojectName));
		setProperty(PROJDEF, PrptyMng.getPersistentProperty(res.getProject(), PrptyMng.Qprojdef));
		setProperty(DEVGROUP, PrptyMng.getPersistentProperty(res.getProject(), PrptyMng.QdevGroup));
		if (res.getType() == IResource.FILE) {
			setProperty(GROUP, PrptyMng.getPersistentProperty(res, PrptyMng.Qgroup));
			setProperty(TYPE, PrptyMng.getPersistentProperty(res, PrptyMng.Qtype));
			setProperty(MEMBER, PrptyMng.getPersistentProperty(res, PrptyMng.Qmember));
			setProperty(LANGUAGE, PrptyMng.getPersistentProperty(res, PrptyMng.Qlanguage));
		}
	}

	/** Project, definition, development group, type and language (of a member to be added). */
	public void setProperties(String project, String projDef, String devGroup, String type, String language) {
		setProperty(PROJECT, project);
		setProperty(PROJDEF, projDef);
		setProperty(DEVGROUP, devGroup);
		setProperty(GROUP, devGroup);
		setProperty(TYPE, type);
		setProperty(LANGUAGE, language);
	}

	/** Project, definition, development group, and the type, group and name of a member. */
	public void setProperties(String project, String projDef, String devGroup, String type, String group,
			String member) {
		setProperty(PROJECT, project);
		setProperty(PROJDEF, projDef);
		setProperty(DEVGROUP, devGroup);
		setProperty(TYPE, type);
		setProperty(GROUP, group);
		setProperty(MEMBER, member);
	}

	/**
	 * From an element of the SCLM view: the project, definition and development group of its
	 * project node, and the group, type, member and language of the nodes it is or lies below.
	 */
	public void setProperties(TreeElement element) {
		TreeProjectView project = element.getProject();
		if (project != null) {
			setProperty(PROJECT, project.getProjectName());
			setProperty(PROJDEF, project.getProjDef());
			setProperty(DEVGROUP, project.getDevGroup());
		}
		for (TreeElement e = element; e != null && e != project; e = e.getParent()) {
			if (e instanceof TreeMember) {
				setProperty(MEMBER, e.getName());
				MemberInformation info = ((TreeMember) e).getMemberInfo();
				if (info != null) {
					setProperty(GROUP, info.getGroup());
					setProperty(TYPE, info.getType());
					setProperty(LANGUAGE, info.getLanguage());
				}
			} else if (e instanceof TreeType && getProperty(TYPE) == null) {
				setProperty(TYPE, e.getName());
			} else if (e instanceof TreeGroup && getProperty(GROUP) == null) {
				setProperty(GROUP, e.getName());
			}
		}
	}

	/** For an SCLM member not in the workspace project that is compared with SCLM. */
	public void setProperties(CompareTreeNewMemberElement element, IProject project) {
		setProperties(project);
		SclmMember member = element.getInfo();
		if (member != null) {
			setProperty(GROUP, member.getGroup() != null ? member.getGroup().getName() : null);
			setProperty(TYPE, member.getType() != null ? member.getType().getName() : null);
			setProperty(MEMBER, member.getShortName());
			setProperty(LANGUAGE, member.getLanguage() != null ? member.getLanguage().getName() : null);
		} else {
			setProperty(MEMBER, element.getName());
		}
	}
}
