/*
 * Project selection dialog that lists only projects whose Struts version is at least a given
 * minimum, with its title and messages taken from localized resources.
 */
package com.ibm.etools.struts.wizards;

import com.ibm.etools.j2ee.common.dialogs.ProjectSelectionDialog;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.nls.ResourceHandler;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Shell;

public class StrutsProjectSelectionDialog extends ProjectSelectionDialog {
	private final int minimumStrutsVersion;

	public StrutsProjectSelectionDialog(Shell parent) {
		// A minimum of 0 admits every project whose version lookup gives 0 or more, so projects
		// that report -1 are left out.
		this(parent, 0);
	}

	public StrutsProjectSelectionDialog(Shell parent, int minimumStrutsVersion) {
		super(parent);
		this.minimumStrutsVersion = minimumStrutsVersion;
		setTitle(ResourceHandler.ProjectSelectionDialog_title);
		setMessage(ResourceHandler.ProjectSelectionDialog_message);
		setNoProjectsAvailableText(ResourceHandler.ProjectSelectionDialog_noProjects);
	}

	protected boolean includeProject(IProject resource) {
		return StrutsProjectCoreUtil.getStrutsVersion(resource) >= minimumStrutsVersion;
	}
}
