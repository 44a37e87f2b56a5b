/*
 * Implements the debug project nature along with static helpers that add or remove the nature and
 * its builder by rewriting the project description. Adding the nature through addNature and
 * setDescription leads the platform to call configure, which puts the builder command at the front
 * of the build spec. Removing the nature leads to deconfigure and removeBuilder. Each helper reads
 * the description, builds a new array of nature ids or build commands, and writes it back with
 * setDescription. Failures are reported through the plugin's error dialog and a false or early
 * return. Two filters and getSelectedProjects list the workspace projects with or without the
 * nature.
 */
package com.ibm.etools.webtools.debug.config;

import com.ibm.etools.webtools.debug.FireclipsePlugin;
import com.ibm.etools.webtools.debug.build.Builder;

import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Pattern;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;

public class ProjectNature implements IProjectNature {
 	/**
 	 * The lazy body is group 1 and runs from the first script open tag to the next closing tag.
 	 * The alternation with \n and \r lets the body span lines, because "." does not match line
 	 * breaks by default.
 	 */
 	public static Pattern prototype_scripts = Pattern.compile("(?:<script.*?>)((\\n|\\r|.)*?)(?:<\\/script>)"); //$NON-NLS-1$
	/**
	 * Group 1 holds the attribute text of the open tag and group 2 holds the body; [\s\S] spans
	 * line breaks. For example, <script src="a.js"></script> gives group 1 ` src="a.js"` and an
	 * empty group 2.
	 */
	public static Pattern scripts = Pattern.compile("(?:<script(.*?)>)(([\\s\\S]*?))(?:<\\/script>)"); //$NON-NLS-1$
	/**
	 * Matches self-closing script tags only, with the attribute text in group 1.
	 */
	public static Pattern scripts_xul = Pattern.compile("(?:<script(.*?)/>)"); //$NON-NLS-1$
	/**
	 * Same shape as scripts, but matching is case-sensitive, so only upper-case SCRIPT tags match.
	 */
	public static Pattern SCRIPTS = Pattern.compile("(?:<SCRIPT(.*?)>)(([\\s\\S]*?))(?:<\\/SCRIPT>)"); //$NON-NLS-1$
	/**
	 * Accepts the attribute name in any letter case and optional spaces around the equals sign. It
	 * captures the value up to the next quote of either kind; for example, SRC = 'lib/x.js'
	 * captures lib/x.js.
	 */
	public static Pattern src= Pattern.compile("[Ss][Rr][Cc]\\s*?=\\s*?[\"']([^\"']*)[\"']"); //$NON-NLS-1$

	/**
	 * True only when the plugin instance exists, is debugging, and the config debug option equals
	 * "true" ignoring case. Every console trace in this class is gated on it.
	 */
	private static boolean debug() {
		final String debugOption = "com.ibm.etools.webtools.debug/debug/config"; //$NON-NLS-1$
		final String optionValue = Platform.getDebugOption(debugOption);
		if( FireclipsePlugin.getInstance() != null &&
			FireclipsePlugin.getInstance().isDebugging() &&
				"true".equalsIgnoreCase(optionValue)) { //$NON-NLS-1$
			return true;
        }
		return false;
    }
	
	/**
	 * configure and deconfigure both act on this field, so it must be set through setProject
	 * before either is called.
	 */
	protected IProject project;

	public void configure() throws CoreException {
		if (debug())System.out.println ("com.ibm.etools.webtools.debug.config.ProjectNature.configure"); //$NON-NLS-1$
		// The boolean result is dropped; any failure has already been shown to the user.
		addBuilderSuccessfully(project);
	}
	
	public void deconfigure() throws CoreException {
		if (debug())System.out.println ("com.ibm.etools.webtools.debug.config.ProjectNature.deconfigure"); //$NON-NLS-1$
		removeBuilder(project);
	}

	public IProject getProject() {
		if (debug())System.out.println ("com.ibm.etools.webtools.debug.config.ProjectNature.getProject"); //$NON-NLS-1$
		return project;
	}

	public void setProject(IProject project) {
		if (debug())System.out.println ("com.ibm.etools.webtools.debug.config.ProjectNature.setProject"); //$NON-NLS-1$
		this.project = project;
	}
    
	/**
	 * On CoreException both filters show an error and return false, so a project whose nature
	 * cannot be read appears in neither list.
	 */
	static public ProjectSelectionFilter fireclipse_selection_filter = new ProjectSelectionFilter() {
		public boolean accept(IProject project) {
			try {
	            return project.hasNature("com.ibm.etools.webtools.debug.nature"); //$NON-NLS-1$
            } catch (CoreException e) {
            	FireclipsePlugin.showError(e, Messages.ProjectNature_Failed_to_filter_projects_for_nature_id);
            	return false;
            }
        }};

		static public ProjectSelectionFilter fireclipse_rejection_filter = new ProjectSelectionFilter() {
			public boolean accept(IProject project) {
				try {
		            return !project.hasNature("com.ibm.etools.webtools.debug.nature"); //$NON-NLS-1$
	            } catch (CoreException e) {
	            	FireclipsePlugin.showError(e, Messages.ProjectNature_Failed_to_filter_projects_for_nature_id);
	            	return false;
	            }
	        }};

	public static ICommand[] getCommands(IProject project) {
		IProjectDescription project_desc = getProjectDescription(project);
		
		// A null result means the description could not be read, and the error has already been
		// shown.
		if (project_desc == null)
			return null;

		ICommand[] commands = project_desc.getBuildSpec();
		
		return commands;
	}
	
	/**
	 * Returns the position of the first command with the debug builder's name, or -1 if there is
	 * none, including for an empty array.
	 */
	public static int getFireclipseBuilderCommandIndex(ICommand[] commands) {
		int index = -1;
		for (int i = 0; i < commands.length; ++i) {
			if (debug())System.out.println("Fireclipse.ProjectNature checking builder named " + commands[i].getBuilderName());  //$NON-NLS-1$
			if (commands[i].getBuilderName().equals("com.ibm.etools.webtools.debug.build.Builder")) { //$NON-NLS-1$
				if (debug())System.out.println("Fireclipse.ProjectNature found builder named com.ibm.etools.webtools.debug.build.Builder");  //$NON-NLS-1$
				index = i;
				break;
			}
		}
		return index;
	}

	public static ICommand getFireclipseBuilder (IProject project) {
		ICommand[] commands = getCommands(project);
		int i = getFireclipseBuilderCommandIndex(commands);
		ICommand result = commands[i];
		return result;
	}
	
	/**
	 * Uses an exact, case-sensitive comparison; an empty array yields false.
	 */
	public static boolean hasNature (final String[] natures, final String natureID) {
		boolean found = false;
		for (int i = 0; i < natures.length; ++i) {
			if (debug())System.out.println("Fireclipse.ProjectNature checking nature "+natures[i]+" against "+natureID); //$NON-NLS-1$ //$NON-NLS-2$
			if (natures[i].equals(natureID)) {
				if (debug())System.out.println("Fireclipse.ProjectNature found nature named "+natureID);  //$NON-NLS-1$
				found = true;
				break;
			}
		}
		return found;
	}
	
	public static IProjectDescription getProjectDescription (final IProject project) {
		IProjectDescription project_desc = null;
		try {
			// On CoreException it shows an error and returns null, and every caller in this class
			// stops when it gets null.
			project_desc = project.getDescription();
		} catch (CoreException e) {
			FireclipsePlugin.showError(e, "Failed to get description of project for addBuilder"); //$NON-NLS-1$
			return null;
		}
		return project_desc;
	}
	
	public static boolean addBuilderSuccessfully (final IProject project) {
		IProjectDescription project_desc = getProjectDescription(project);

		if (project_desc == null)
			return false;

		ICommand[] commands = project_desc.getBuildSpec();

		int found = getFireclipseBuilderCommandIndex(commands);
		
		if (found != -1) {
			// What if the builder already exists, such as during re-import of the project archive into eclipse?
			// Should we then remove it and then re-add it? Or should we give up?
			// After all, if the builder already exists but is disabled, or invalid for any reason, should
			// not the user want to recreate it? No, because if they wanted that then when might they take
			// more drastic measures than just recreating the builder.
			// Well, we will give up for now.
			FireclipsePlugin.showError(Messages.bind(Messages.ProjectNature_Failed_to_add_Builder__already_have_, "com.ibm.etools.webtools.debug.build.Builder")); //$NON-NLS-1$
			// An existing builder is reported to the user but still counted as success, so no
			// second copy is added.
			return true;
		}

		if (debug())System.out.println("Fireclipse.ProjectNature adding builder named com.ibm.etools.webtools.debug.build.Builder");  //$NON-NLS-1$
		ICommand command = project_desc.newCommand();
		command.setBuilderName("com.ibm.etools.webtools.debug.build.Builder"); //$NON-NLS-1$
		
		// The new command goes at index 0 and the others shift one place right, so [A, B] becomes
		// [debug builder, A, B] and this builder runs first.
		ICommand[] newCommands = new ICommand[commands.length + 1];
		System.arraycopy(commands, 0, newCommands, 1, commands.length);
		newCommands[0] = command;
		// setBuildSpec changes only this description object; nothing is stored until
		// setDescription succeeds.
		project_desc.setBuildSpec(newCommands);
		
		try {
			project.setDescription(project_desc, null);
		} catch (CoreException e) {
			FireclipsePlugin.showError(e, "Failed to setDescription in addBuilder com.ibm.etools.webtools.debug.build.Builder"); //$NON-NLS-1$
			return false;
		}
		
		if (debug())System.out.println("Fireclipse.ProjectNature added builder named com.ibm.etools.webtools.debug.build.Builder");  //$NON-NLS-1$
		// Loads the Builder class by instance and by name only to print trace output. A
		// ClassNotFoundException is printed and the method still returns true.
		try {
			Builder b = new Builder();
			if (debug())System.out.println("Fireclipse.ProjectNature: the class for Builder is named " + b.getClass().getCanonicalName()); //$NON-NLS-1$
			Class builder = Class.forName("com.ibm.etools.webtools.debug.build.Builder"); //$NON-NLS-1$
			if (debug())System.out.println("Fireclipse.ProjectNature: the class forName com.ibm.etools.webtools.debug.build.Builder is named " + builder.getCanonicalName()); //$NON-NLS-1$
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return true;
	}
	
	public static boolean addNature (final IProject project, final String natureID, final String addWhat) {
		
		IProjectDescription project_desc = getProjectDescription(project);

		if (project_desc == null)
			return false;
		
		String[] natures = project_desc.getNatureIds();

		boolean found = hasNature(natures, "com.ibm.etools.webtools.debug.nature"); //$NON-NLS-1$
		
		// If the debug nature id is already present, it shows an error and returns false without
		// asking the user.
		if (found) {
			FireclipsePlugin.showError(Messages.bind(Messages.ProjectNature_Failed_to_add_Nature_already_have, natureID));
			return false;
		}
		
		try {
			// Cancelling the confirmation returns false with the project left unchanged.
			if (!MessageDialog.openConfirm(null, Messages.ProjectNature_Add_Nature, Messages.bind(Messages.ProjectNature_Add_, addWhat, project_desc.getName()))) return false;
			
		    // Appends the id at the end, so [a] becomes [a, natureID].
		    String[] newNatures = new String[natures.length + 1];
		    System.arraycopy(natures, 0, newNatures, 0, natures.length);
		    newNatures[natures.length] = natureID;
		    project_desc.setNatureIds(newNatures);

		    // Storing a description that gains a nature makes the platform run that nature's
		    // configure, which adds the builder.
		    project.setDescription(project_desc, null);
		} catch (CoreException e) {
			FireclipsePlugin.showError(e, Messages.bind(Messages.ProjectNature_Failed_to_setDescription_in_addNature_, natureID));
			return false;
		}
		return true;
	}

	public static boolean removeNature (final IProject project, final String natureID, final String removeWhat) {
		IProjectDescription project_desc = getProjectDescription(project);

		if (project_desc == null)
			return false;

		String[] natures = project_desc.getNatureIds();

		boolean found = hasNature(natures, "com.ibm.etools.webtools.debug.nature"); //$NON-NLS-1$
		
		if (!found) {
			FireclipsePlugin.showError(Messages.bind(Messages.ProjectNature_Failed_to_remove_Nature__no_such_, natureID));
			return false;
		}
		
		try {
			if (!MessageDialog.openConfirm(null, Messages.ProjectNature_Remove_Nature, Messages.bind(Messages.ProjectNature_Remove_, removeWhat, project_desc.getName())))
				return false;
			// Copies every id except natureID into an array one shorter, so natureID must appear
			// exactly once; for example, [a, debug, b] becomes [a, b].
			String[] newNatures = new String[natures.length - 1];
			int j = 0;
			for (int i = 0; i < natures.length; ++i) if (!natures[i].equals(natureID)) newNatures[j++ ] = natures[i];
		    project_desc.setNatureIds(newNatures);

		    project.setDescription(project_desc, null);
		} catch (CoreException e) {
			FireclipsePlugin.showError(e, Messages.bind(Messages.ProjectNature__to_setDescription_to_addNature_, natureID));
			return false;
		}
		return true;
	}
	
	public static void removeBuilder(IProject project) {
		IProjectDescription project_desc = getProjectDescription(project);
		
		if (project_desc == null)
			return;

		ICommand[] commands = project_desc.getBuildSpec();
		// A missing build spec is a silent return, while a spec without the builder shows an
		// error.
		if (commands == null)
			return;
			
		int found = getFireclipseBuilderCommandIndex(commands);
		
		if (found == -1) {
			FireclipsePlugin.showError(Messages.bind(Messages.ProjectNature_Failed_to_remove_Builder__no_such_, "com.ibm.etools.webtools.debug.build.Builder")); //$NON-NLS-1$
			return;
		}
		if (debug())System.out.println("Fireclipse.ProjectNature removing builder named com.ibm.etools.webtools.debug.build.Builder");  //$NON-NLS-1$
		// Keeps the other commands in their order, so [debug builder, A, B] becomes [A, B]. The
		// array is one shorter than the original.
		ICommand[] newCommands = new ICommand[commands.length - 1];
		int j = 0;
		for (int i = 0; i < commands.length; ++i) {
			if (!commands[i].getBuilderName().equals("com.ibm.etools.webtools.debug.build.Builder")) //$NON-NLS-1$
				newCommands[j++ ] = commands[i];
		}
		project_desc.setBuildSpec(newCommands);
		
		try {
			// A failed write is shown to the user, and the project keeps its old build spec.
			project.setDescription(project_desc, null);
		} catch (CoreException e) {
			FireclipsePlugin.showError(e, 
					Messages.bind(Messages.ProjectNature__to_setDescription_to_remove_builder_, 
							"com.ibm.etools.webtools.debug.build.Builder")); //$NON-NLS-1$
		}
	}

	public static Vector getSelectedProjects (ProjectSelectionFilter projectSelectionFilter) {
		IProject[] projects;
		Vector selected;
		final IWorkspace workspace = ResourcesPlugin.getWorkspace();
		projects = workspace.getRoot().getProjects();
		selected = new Vector();
		// A null filter accepts every project, and projects are kept in the order that the
		// workspace root returns them.
		for (int i = 0; i < projects.length; ++i) 
			if (projectSelectionFilter == null || projectSelectionFilter.accept(projects[i]))
				selected.add(projects[i]);
		return selected;
	}

	public static IProject[] getFireclipseProjects() {
		IProject[] projects;
		Vector v = getSelectedProjects(fireclipse_selection_filter);
		if (v == null) return new IProject[0];
		projects = new IProject[v.size()];
		Iterator i = v.iterator();
		// Copies the vector into an array in iteration order.
		for (int ip = 0; i.hasNext();) projects[ip++] = (IProject)i.next();
		return projects;
	}
	
}
