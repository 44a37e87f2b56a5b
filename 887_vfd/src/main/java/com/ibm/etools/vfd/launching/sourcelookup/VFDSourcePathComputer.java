package com.ibm.etools.vfd.launching.sourcelookup;

import com.ibm.etools.vfd.plugin.VFDUtils;
import com.ibm.etools.vfd.ui.FlowUtils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.sourcelookup.ISourceContainer;
import org.eclipse.debug.core.sourcelookup.ISourcePathComputerDelegate;

/**
 * This path computer gets the Flow projects associated with a launch configuration
 * and creates one Flow project source container for each of them, so that each
 * Flow project appears as a single entry in the source lookup path.
 * 
 */
public class VFDSourcePathComputer implements ISourcePathComputerDelegate {

	public VFDSourcePathComputer() {
		super();
	}
	
	public static final String ID = "com.ibm.etools.mft.vfd.launching.sourcelookup.VFDSourcePathComputer"; //$NON-NLS-1$

	public String getId() {
		return ID;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.sourcelookup.ISourcePathComputerDelegate#computeSourceContainers(org.eclipse.debug.core.ILaunchConfiguration, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public ISourceContainer[] computeSourceContainers(ILaunchConfiguration configuration, IProgressMonitor monitor) throws CoreException {
		List containers = new ArrayList();
		List projects = new ArrayList();

		try {
			// The attribute holds a list of names; if it is missing, the empty default list is
			// kept, and on failure the error is logged and lookup goes on with no projects.
			projects = configuration.getAttribute("com.ibm.etools.mft.vfd.attr_projectname", projects); //$NON-NLS-1$
		} catch (CoreException e) {
			VFDUtils.logError(0, "can not get the launch configuration: ATTR_PROJECT_NAME. ", e);
		}
		
		for(int i = 0; i < projects.size(); i++)
		{
			// One name may match several projects, or none, in which case it is skipped.
			IProject[] associatedProjects = FlowUtils.findProjects((String)projects.get(i));
			if(associatedProjects.length == 0) {
				continue;
			}
			
			for(int j = 0; j < associatedProjects.length; j++) {
				FlowProjectSourceContainer container = new FlowProjectSourceContainer(associatedProjects[j], true);
				// Containers compare by project only, so a project reached through several names
				// is added once.
				if(!containers.contains(container))
					containers.add(container);
			}
		}
		return (ISourceContainer[]) containers.toArray(new ISourceContainer[containers.size()]);
	}
}
