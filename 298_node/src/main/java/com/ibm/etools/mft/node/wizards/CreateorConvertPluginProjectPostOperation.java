/*
 * Finishes setting up a new or converted plug-in project. execute adds three project natures, and
 * for a converted project also resets the src and bin folders on the classpath. It then builds the
 * plug-in manifest, creates the initial help contexts file and saves the category, reporting four
 * units of progress. Steps run in order without rollback, and the nature and classpath helpers
 * report their own failures instead of throwing.
 */
package com.ibm.etools.mft.node.wizards;

import com.ibm.etools.mft.node.NodeToolingStrings;
import com.ibm.etools.mft.node.resource.PaletteModel;
import com.ibm.etools.mft.node.resource.UDNHelpContextsUtil;
import com.ibm.etools.mft.node.resource.UDNPDEUtil;
import com.ibm.etools.mft.uri.udn.UDNUtils;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IClasspathAttribute;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class CreateorConvertPluginProjectPostOperation extends
		WorkspaceModifyOperation {

	/**
	 * Set once in the constructor: converting chooses whether addSrcBin runs, and the category id
	 * and name go to the palette model.
	 */
	IProject theProject = null;
	boolean converting = false;
	String categoryID = null;
	String categoryName = null;

	public CreateorConvertPluginProjectPostOperation(IProject aProject,
			boolean wasConverting, String categoryID2, String categoryName2) {
		this.theProject = aProject;
		this.converting = wasConverting;
		this.categoryID = categoryID2;
		this.categoryName = categoryName2;
	}

	@Override
	protected void execute(IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {
		monitor.beginTask("", 4); //$NON-NLS-1$
		monitor.subTask(NodeToolingStrings.Updating_Project_Natures);
		addProjectNatures(null, theProject);
		if(converting){
			addSrcBin(theProject);
		}
		monitor.worked(1);
		monitor.subTask(NodeToolingStrings.Creating_Additional_Files);

		UDNPDEUtil.buildPluginManifest(theProject, new NullProgressMonitor());
		monitor.worked(1);

		UDNHelpContextsUtil.createInitialHelpContextsFile(theProject);
		monitor.worked(1);

		// Set the category
		PaletteModel paletteModel = new PaletteModel(theProject);
		paletteModel.setCategoryId(categoryID);
		paletteModel.setCategoryName(categoryName);

		paletteModel.save();
		monitor.worked(1);

		monitor.done();
	}

	/**
	 * Each of the three nature ids is appended only if absent, so existing natures keep their
	 * order and repeated runs add no duplicates. A failure reading or writing the description is
	 * posted as an error with the exception's class and message; after a read failure nothing is
	 * written.
	 */
	protected static void addProjectNatures(IProgressMonitor monitor, IProject theProject) {

		IProjectDescription desc = null;
		try {
			desc = theProject.getDescription();
		} catch (CoreException ce) {
			Object[] msgInstance = new Object[1];
			msgInstance[0] = ce.getClass().getName();
			Object[] msgParam = new Object[2];
			msgParam[0] = ce.getClass().getName();
			msgParam[1] = ce.getMessage();
			UtilityPlugin.getInstance().postError(
					800,
					NodeToolingStrings.NewPluginNodeProjectWizard_error_creating,
					msgInstance, msgParam, ce);
			return;
		}
		List<String> natures = new ArrayList<String>(Arrays.asList(desc.getNatureIds()));
		if (!natures.contains("com.ibm.etools.mft.node.messageNodeNature")) { //$NON-NLS-1$
			natures.add("com.ibm.etools.mft.node.messageNodeNature"); //$NON-NLS-1$
		}
		if (!natures.contains("com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature")) { //$NON-NLS-1$
			natures.add("com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature"); //$NON-NLS-1$
		}
		if (!natures.contains("org.eclipse.jdt.core.javanature")) { //$NON-NLS-1$
			natures.add("org.eclipse.jdt.core.javanature"); //$NON-NLS-1$
		}
		desc.setNatureIds(natures.toArray(new String[natures.size()]));
		try {
			theProject.setDescription(desc, monitor);
		} catch (CoreException ce) {
			Object[] msgInstance = new Object[1];
			msgInstance[0] = ce.getClass().getName();
			Object[] msgParam = new Object[2];
			msgParam[0] = ce.getClass().getName();
			msgParam[1] = ce.getMessage();
			UtilityPlugin.getInstance().postError(
					800,
					NodeToolingStrings.NewPluginNodeProjectWizard_error_creating,
					msgInstance, msgParam, ce);
		}
	}

	/**
	 * Makes 'bin' the output folder and 'src' the only source folder. Each folder is created if
	 * missing and deleted if JavaCore gives no Java element for it. Every existing source entry is
	 * then dropped, while libraries, containers and other entries keep their order, and the new
	 * src entry goes last. Any exception is passed to UDNUtils.handleError, so the later steps of
	 * execute still run.
	 */
	private void addSrcBin(IProject project) {
		try {
			IJavaProject javaProject = JavaCore.create(project);
			IFolder binFolder = project.getFolder("bin");  //$NON-NLS-1$
			if (!binFolder.exists()) {
				binFolder.create(true, true, null);
			}
			if (binFolder.exists() && JavaCore.create(binFolder) == null)
				binFolder.delete(true, null);
			javaProject.setOutputLocation(project.getFullPath().append("bin"), null); //$NON-NLS-1$

			IFolder srcFolder = project.getFolder("src");  //$NON-NLS-1$
			if (!srcFolder.exists()) {
				srcFolder.create(true, true, null);
			}
			if (srcFolder.exists() && JavaCore.create(srcFolder) == null)
				srcFolder.delete(true, null);

			IClasspathEntry srcEntry = null;
			IClasspathEntry[] prevEntries = javaProject.getRawClasspath();
			ArrayList<IClasspathEntry> list = new ArrayList<IClasspathEntry>();
			if (prevEntries != null && prevEntries.length > 0) {
				for (int i=0; i < prevEntries.length; i++) {
					int kind = prevEntries[i].getEntryKind();
					if (kind != IClasspathEntry.CPE_SOURCE) {
						list.add(prevEntries[i]);
					}
				}
			}
			srcEntry = JavaCore.newSourceEntry(project.getFullPath().append("src"), //$NON-NLS-1$
					new IPath[0], new IPath[0], null, new IClasspathAttribute[0]);
			if (srcEntry != null) {
				list.add(srcEntry);
			}
			javaProject.setRawClasspath(list.toArray(new IClasspathEntry[0]), null);

		} catch (Exception e) {
			UDNUtils.handleError(e);
		}
	}

}
