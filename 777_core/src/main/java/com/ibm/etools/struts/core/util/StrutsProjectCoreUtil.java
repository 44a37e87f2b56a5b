/*
 * Answers version questions about the Struts facet installed on a project. Every check goes
 * through getStrutsVersion, which reads the installed web.struts facet version and converts its
 * version string to an int. isStruts treats -1 as no Struts facet. Each predicate first calls
 * isStruts and then compares the int with 1, 2 or 3. getJavaVersion derives a Java level string
 * from the same test.
 */
package com.ibm.etools.struts.core.util;

import com.ibm.etools.model2.base.facet.ProjectFacetUtil;
import com.ibm.etools.struts.core.facet.StrutsVersionMediator;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class StrutsProjectCoreUtil {

	/**
	 * Returns "1.4" only for a 1.2 or 1.3 facet; a 1.1 facet, no Struts facet or a null project
	 * all give "1.3".
	 */
	public static final String getJavaVersion(IProject project) {
		if (StrutsProjectCoreUtil.isStruts1_2OrHigher(project)) {

			return "1.4"; //$NON-NLS-1$

		} else {
			return "1.3"; //$NON-NLS-1$
		}
	}

	// Returns -1 when the project has no Struts facet installed
	public static final int getStrutsVersion(IProject project) {
		if (project == null) {
			return -1;
		} else {
			// The aliased lookup returns the installed facet version or null; the predicates below
			// compare the mediator's int with 1, 2 and 3.
			IProjectFacetVersion projectFacetVersion = ProjectFacetUtil.getInstalledFacetVersionAliased(project, "web.struts"); //$NON-NLS-1$
			if (projectFacetVersion != null) {
				String strutsVersion = projectFacetVersion.getVersionString();

				return StrutsVersionMediator.getStrutsVersionIntFor(strutsVersion);

			} else {
				return -1;
			}
		}
	}

	public static final boolean isStruts(IProject project) {
		int strutsVersion = StrutsProjectCoreUtil.getStrutsVersion(project);
		if (strutsVersion != -1) {
			return true;
		} else {
			return false;
		}
	}

	public static final boolean isStruts1_1(IProject project) {
		if (!StrutsProjectCoreUtil.isStruts(project)) {
			return false;
		}

		if (StrutsProjectCoreUtil.getStrutsVersion(project) == 1) {
			return true;
		} else {
			return false;
		}
	}

	public static final boolean isStruts1_1OrHigher(IProject project) {
		if (!StrutsProjectCoreUtil.isStruts(project)) {
			return false;
		}
		// An int other than -1, 1, 2 or 3 makes isStruts true but this false.
		if (StrutsProjectCoreUtil.isStruts1_1(project) || StrutsProjectCoreUtil.isStruts1_2(project) || isStruts1_3(project)) {
			return true;
		} else {
			return false;
		}
	}

	public static final boolean isStruts1_2(IProject project) {
		if (!StrutsProjectCoreUtil.isStruts(project)) {
			return false;
		}

		if (StrutsProjectCoreUtil.getStrutsVersion(project) == 2) {
			return true;
		} else {
			return false;
		}
	}

	public static final boolean isStruts1_2OrHigher(IProject project) {
		if (!StrutsProjectCoreUtil.isStruts(project)) {
			return false;
		}
		// Only versions 2 and 3 pass, so a 1.1 facet gives false; ActionMappingWildcardUtil relies
		// on this check to turn wildcard handling on or off.
		if (StrutsProjectCoreUtil.isStruts1_2(project) || isStruts1_3(project)) {
			return true;
		} else {
			return false;
		}
	}

	public static final boolean isStruts1_3(IProject project) {
		if (!StrutsProjectCoreUtil.isStruts(project)) {
			return false;
		}
		if (StrutsProjectCoreUtil.getStrutsVersion(project) == 3) {
			return true;
		} else {
			return false;
		}
	}
}
