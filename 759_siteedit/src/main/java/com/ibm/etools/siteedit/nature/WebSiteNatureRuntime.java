package com.ibm.etools.siteedit.nature;

import com.ibm.etools.siteedit.core.Logger;
import com.ibm.etools.siteedit.internal.builder.ISiteCoreConstants;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Provides the core runtime configuration for Web Site Project.
 *
 */
public class WebSiteNatureRuntime implements IProjectNature, ISiteCoreConstants {

	private IProject project;
	
	
	public void configure() throws CoreException {
		
		installSiteNavBuilder();
		
		installSiteUpdateBuilder();
	}

	public void deconfigure() throws CoreException {
		
		deinstallSiteNavBuilder();
		deinstallSiteUpdateBuilder();
	}
	
	
	/**
	 * Returns true only when the build spec was rewritten. Both builders must already be present,
	 * or nothing is done.
	 */
	public boolean reconfigure() throws CoreException {
		
		if(!hasBuilder("com.ibm.etools.siteedit.SiteNavBuilder"))
			return false;
		
		if(!hasBuilder("com.ibm.etools.siteedit.SiteUpdateBuilder"))
			return false;
		
		int sdb = getBuilderOrder("com.ibm.etools.links.management.linksbuilder");
		int tb = getBuilderOrder("com.ibm.etools.webpage.template.templatebuilder");
		int exnb = getBuilderOrder("com.ibm.etools.siteedit.SiteNavBuilder");
		int ub = getBuilderOrder("com.ibm.etools.siteedit.SiteUpdateBuilder");
		int vb = getBuilderOrder("org.eclipse.wst.validation.validationbuilder");
		
		// A missing builder gives -1, so if neither the links nor the template builder is present,
		// startOrder is -1 and every index is valid.
		int startOrder = Math.max(sdb, tb);
		// With no validation builder there is no upper bound.
		int endOrder = (vb < 0) ? Integer.MAX_VALUE : vb; 
		
		boolean needsReconfigure = false;
		// The order must be strictly between the bounds; being equal to a bound cannot happen,
		// because each builder has its own index.
		if(!(startOrder < exnb && exnb < endOrder)) {
			needsReconfigure = true;
		}
		
		if(!(startOrder < ub && ub < endOrder)) {
			needsReconfigure = true;
		}
		
		if(!needsReconfigure)
			return false;
		

		IProjectDescription desc = project.getDescription();
		ArrayList<ICommand> cmds = new ArrayList<ICommand>(Arrays.asList(desc.getBuildSpec()));

		// The commands are taken by their index in the saved description; cmds is a copy of that
		// list in the same order.
		ICommand exnCmd = cmds.get(exnb);
		ICommand ubCmd = cmds.get(ub);
		cmds.remove(exnCmd);
		cmds.remove(ubCmd);

		// now get it again!
		sdb = getBuilderOrder("com.ibm.etools.links.management.linksbuilder");
		tb = getBuilderOrder("com.ibm.etools.webpage.template.templatebuilder");
		vb = getBuilderOrder("org.eclipse.wst.validation.validationbuilder");
		startOrder = Math.max(sdb, tb);
		
		// Both are inserted at the same index, so exnCmd ends up first and ubCmd right after it.
		cmds.add((startOrder + 1), ubCmd);
		cmds.add((startOrder + 1), exnCmd);

		desc.setBuildSpec(cmds.toArray(new ICommand[cmds.size()]));

		project.setDescription(desc, null);

		return true;
	}

	/**
	 * @see org.eclipse.core.resources.IProjectNature#getProject()
	 */
	public IProject getProject()
	{
		return project;
	}

	/**
	 * @see org.eclipse.core.resources.IProjectNature#setProject(org.eclipse.core.resources.IProject)
	 */
	public void setProject(IProject newProject)
	{
		project = newProject;
	}
	
	/**
	 * Method to determine whether a project has the Web Site Project nature.<br>
	 * Does not verify that the project nature framework is intact.
	 * 
	 * @param project the project to be checked.
	 * @return true if the project has the nature, false otherwise
	 */
	public static boolean hasWebSiteNatureRuntime(IProject project) {

		boolean isNature = false;

		// The check needs an existing project; a null or missing project counts as lacking the
		// nature.
		if (project != null && project.exists() && hasProjectNature("com.ibm.etools.siteedit.WebSiteNature", project)) {
			isNature = true;
		}

		return isNature;
	}

	/**
	 * Adds the Web Site Project nature the given project if it is not already installed.
	 * 
	 * @param project the project to set the nature on
	 * @param monitor the progress monitor
	 * @throws CoreException if a problem occurs adding the nature.
	 */
	public static void ensureWebSiteNature(IProject project, IProgressMonitor monitor) throws CoreException {

		if (!hasWebSiteNatureRuntime(project)) {
			IProjectDescription description = project.getDescription();
			String[] prevNatures = description.getNatureIds();
			// The nature goes at the end of the list and the other natures keep their order.
			String[] newNatures = new String[prevNatures.length + 1];
			System.arraycopy(prevNatures, 0, newNatures, 0, prevNatures.length);
			newNatures[prevNatures.length] = "com.ibm.etools.siteedit.WebSiteNature";
			description.setNatureIds(newNatures);
			project.setDescription(description, monitor);
		} //end if (!hasWebSiteNatureRuntime(project))
	} //end ensureWebSiteNature()

	/**
	 * Removes the Web Site Project nature from the indicated project if it is installed
	 * and activated.
	 * 
	 * @param project The project to remove the nature from.
	 */
	public static void removeWebSiteNature(IProject project) {
		if (hasWebSiteNatureRuntime(project)) {
			try {
				IProjectDescription description = project.getDescription();
				String[] prevNatures = description.getNatureIds();
				// The array is one shorter, which assumes the nature id is listed exactly once; a
				// repeated id would overflow it.
				String[] newNatures = new String[prevNatures.length - 1];

				int j = 0;
				for (int i = 0; i < prevNatures.length; i++) {
					if (!prevNatures[i].equals("com.ibm.etools.siteedit.WebSiteNature")) {
						newNatures[j] = prevNatures[i];
						j++;
					} //end if (!prevNatures[i].equals(WEB_SITE_NATURE))
				} //end for(int i=0;i<prevNatures.length;i++)

				description.setNatureIds(newNatures);
				project.setDescription(description, null);
			} catch (CoreException ce) {
				// Failures are only logged, so callers cannot tell whether the nature was removed.
				Logger.log(ce);
			} //end try/catch
		} //end if (hasWebSiteNatureRuntime(project))
	} //end removeWebSiteNature(IProject)

	/**
	 * Checks the installed natures on the indicated project and determines if the core
	 * project nature is on the project or not.
	 *
	 * @param nature	the nature to query for
	 * @param project	the project to query
	 * @return true if the nature is installed on the project, false otherwise.
	 */
	private static boolean hasProjectNature( String nature, IProject project) {
		boolean installed = false;
		if(nature != null && project != null) { //do a little error handling for null parms
			try {
				installed = project.hasNature(nature);
			}
			catch (CoreException ignored) {
				Logger.log(ignored);
			} //end try/catch
		} //end if(project != null
		return installed;
	} //end hasProjectNature(IProject)
	
	/**
	 * Any failure, such as a closed project, is logged and treated as the builder being absent.
	 */
	private boolean hasBuilder(String builder_id) {
		boolean hasBuilder = false;

		try {
			IProjectDescription desc = project.getDescription();
			ICommand[] builderCmds = desc.getBuildSpec();
			for (int cmdIdx = 0; cmdIdx < builderCmds.length; cmdIdx++) {
				if (builderCmds[cmdIdx].getBuilderName().equals(builder_id)) {
					hasBuilder = true;
					break;
				} //end if(builderCmds[cmdIdx].getBuilderName().equals(builder_id))
			} //end for(int cmdIdx=0;cmdIdx<builderCmds.length;cmdIdx++)

		} catch (Exception ex) {
			Logger.log(ex);
		} //end try/catch

		return hasBuilder;
	} //end hasBuilder

	/*
	 * assistant/accessor methods for builders and problem markers
	 * Note that since these are the runtime configurator, they
	 * work only against the data extant in the .project.
	 */

	/**
	 * Adds the Site Navigation builder to the builds for the project
	 * if it isn't already present.
	 */
	private void installSiteNavBuilder() throws CoreException {
		addToBuildSpec("com.ibm.etools.siteedit.SiteNavBuilder");
	} //end installSiteNavBuilder()

	/**
	 * Removes the Site Navigation builder from the builds for the project
	 * if it is present.
	 */
	private void deinstallSiteNavBuilder() throws CoreException {
		removeFromBuildSpec("com.ibm.etools.siteedit.SiteNavBuilder");
	} //end deinstallSiteNavBuilder()
	
	/**
	 * Adds the Site Update builder to the builds for the project
	 * if it isn't already present.
	 */
	private void installSiteUpdateBuilder() throws CoreException {
		addToBuildSpec("com.ibm.etools.siteedit.SiteUpdateBuilder");
	}
	
	/**
	 * Removes the Site Update  builder from the builds for the project
	 * if it is present.
	 */
	private void deinstallSiteUpdateBuilder() throws CoreException {
		removeFromBuildSpec("com.ibm.etools.siteedit.SiteUpdateBuilder");
	}

	/**
	 * Add the indicated builder to the build specification for the project if it
	 * is not already present. The builder is inserted before the validation builder
	 * when that one is present, otherwise at the end of the build list.
	 *
	 * @param builderId	the string ID of the builder being added
	 */
	private void addToBuildSpec(String builderId) throws CoreException {
		//get the build specification
		if(!hasBuilder(builderId)) {
			IProjectDescription description = project.getDescription();
			ICommand[] cmds = description.getBuildSpec();
	
			//create the new command
			ICommand builderCommand = description.newCommand();
			builderCommand.setBuilderName(builderId);
			
			//add the new command
			ICommand[] newCmds = new ICommand[cmds.length + 1];
			
	        // hasBuilder and getBuilderOrder match by the same name, so idx should never be -1
	        // here; if it were, insertion would fall back to the front.
	        if (hasBuilder("org.eclipse.wst.validation.validationbuilder")) {
	            int idx = getBuilderOrder("org.eclipse.wst.validation.validationbuilder");
	            if (idx == -1) {
	                idx = 0;
	            }
	            System.arraycopy(cmds, 0, newCmds, 0, idx);
	            newCmds[idx] = builderCommand;
	            System.arraycopy(cmds, idx, newCmds, (idx + 1), (cmds.length - idx));	            
	        }
	        else {
	            System.arraycopy(cmds, 0, newCmds, 0, cmds.length);
	            newCmds[newCmds.length - 1] = builderCommand;
	        }
	        
			//set the new build command set on the project
			description.setBuildSpec(newCmds);
			project.setDescription(description, null);
		}
	} //end addToBuildSpec(String)
	
	/**
	 * Removes the indicated builder from the build specification for the project
	 * if the builder is present.
	 *
	 * @param builderId	the string ID of the builder being removed
	 */
	private void removeFromBuildSpec(String builderId) throws CoreException {
		//get the build specification
		if(hasBuilder(builderId)) {
			IProjectDescription description = project.getDescription();
			ICommand[] cmds = description.getBuildSpec();

			//remove the builder command from the build specification
			int newCmdCtr = 0;
			// Sized for exactly one matching command; the same builder listed twice would overflow
			// the array.
			ICommand[] newCmds = new ICommand[cmds.length -1];
			for(int cmdIdx=0;cmdIdx<cmds.length;cmdIdx++) {
				if (!cmds[cmdIdx].getBuilderName().equals(builderId)) {
					newCmds[newCmdCtr] = cmds[cmdIdx];
					newCmdCtr++;
				} //end if (!cmds[cmdIdx].getBuilderName().equals(builderId))
			} //end for(int cmdIdx=0;cmdIdx<cmds.length;cmdIdx++)

			//set the new build command set on the project
			description.setBuildSpec(newCmds);
			project.setDescription(description, null);
		} //end if(hasBuilder(builderId))
	} //end removeFromBuildSpec(String)
	
	/**
	 * Returns the index of the first command with this builder name, or -1 if there is none.
	 */
	private int getBuilderOrder(String builderID) throws CoreException {
		int ret = -1;

		IProjectDescription description = project.getDescription();
		ICommand[] cmds = description.getBuildSpec();
		
		for (int i=0; i < cmds.length; i++) {
			if (cmds[i].getBuilderName().equals(builderID)) {
				ret = i;
				break;
			}
		}

		return ret;
	}
}
