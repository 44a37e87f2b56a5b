/*
 * Lists as top-level elements the workspace projects that are accessible and pass
 * MbdaModelUtil.isADProject, ignoring the input element. Children below each project come from
 * WorkbenchContentProvider.
 */
package com.ibm.etools.mft.admin.ui.provider;

import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.ui.model.WorkbenchContentProvider;

public class MBDAResourceNavigatorContentProvider extends WorkbenchContentProvider implements IMBDANavigObjectConstants {
  
  public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";
  
	public MBDAResourceNavigatorContentProvider() {
		super();
	}

	public Object[] getElements(Object element) {
		IProject[] allProjects = AdminConsolePluginUtil.getWorkspace().getRoot().getProjects();
		// The Vector is sized to the total project count, which is the upper bound on matches. An
		// empty workspace gives an empty array.
		Vector accProjects = new Vector(allProjects.length);
		for (int i = 0; i < allProjects.length; i++)
			if ((allProjects[i].isAccessible()) && (MbdaModelUtil.isADProject(allProjects[i])))
				accProjects.add(allProjects[i]);
		return accProjects.toArray();
	}
}
