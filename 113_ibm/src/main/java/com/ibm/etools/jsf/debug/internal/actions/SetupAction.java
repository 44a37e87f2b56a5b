package com.ibm.etools.jsf.debug.internal.actions;

import com.ibm.etools.jsf.debug.internal.nls.Messages;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ListSelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Main trace setup action; finds all projects that tracing can be added to and allows the user to
 * choose which project to target with tracing.
 *
 */
public class SetupAction extends Action {
	private static final String RUNTIME_FOLDER = "/runtime/"; //$NON-NLS-1$
	private static final String JSF_TRACE_JAR = "jsf-trace.jar"; //$NON-NLS-1$
	private static final String WEB_CONTENT_WEB_INF_LIB = "/WebContent/WEB-INF/lib"; //$NON-NLS-1$
	private static final String TITLE = Messages.SetupAction_3;

	/**
	 * Basic constructor
	 */
	public SetupAction() {
		
	}

	@Override
	public void run() {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IProject[] projects = root .getProjects();
		ArrayList<IProject> potentialProjects = new ArrayList<IProject>();
		ArrayList<IProject> selectedProjects = new ArrayList<IProject>();
		for (IProject project : projects) {
			if (canAddTracingToProject(project)) {
				potentialProjects.add(project);
			}
		}

		// An empty list means every project either lacks the lib folder or already holds the trace
		// jar, so the user is told why nothing happens.
		if (potentialProjects.size() == 0) {
			// none
			MessageBox msgBox;
			msgBox = new MessageBox(
					PlatformUI.getWorkbench().getActiveWorkbenchWindow()
							.getShell(), SWT.ICON_ERROR | SWT.OK);
			msgBox.setText(TITLE);
			msgBox.setMessage(Messages.SetupAction_4);
			msgBox.open();

			return;
		} else if (potentialProjects.size() == 1) {
			// if only one, we'll use it without prompting
			selectedProjects = potentialProjects;
		} else {
			// otherwise, prompt for project
			ListSelectionDialog dlg = new ListSelectionDialog(PlatformUI
					.getWorkbench().getActiveWorkbenchWindow().getShell(),
					ResourcesPlugin.getWorkspace().getRoot(),
					new ProjectContentProvider(), new WorkbenchLabelProvider(),
					Messages.SetupAction_5);
			dlg.setTitle(TITLE);
			dlg.open();

			// Cancel or close ends the action without touching any project; an OK with nothing
			// ticked leaves the list empty and no prompt appears.
			if (dlg.getReturnCode() != ListSelectionDialog.OK) {
				return;
			}
			Object[] results = dlg.getResult();
			for (Object object : results) {
				selectedProjects.add((IProject) object);
			}
		}
		
		// Each chosen project gets its own yes/no prompt; answering no skips only that project.
		for (IProject project : selectedProjects) {
			// prompt for confirmation
			MessageBox msgBox = new MessageBox(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), SWT.ICON_QUESTION | SWT.YES | SWT.NO);

			msgBox.setText(TITLE);
			StringBuilder builder = new StringBuilder();
			builder.append(Messages.bind(Messages.SetupAction_6, project.getName()));
			builder.append("\n\n"); //$NON-NLS-1$
			builder.append(Messages.SetupAction_8);
			builder.append("\n\n"); //$NON-NLS-1$
			builder.append(Messages.SetupAction_10);
			msgBox.setMessage(builder.toString());
			
			if (msgBox.open() == SWT.YES) {
				// The jar path is relative to this bundle's root, so "/runtime/jsf-trace.jar" must
				// exist inside the plugin.
				copyJar(project, RUNTIME_FOLDER + JSF_TRACE_JAR);
			}
		}
	}

	/**
	 * Copies specified jar to the new project's lib
	 * @param project IProject to copy to
	 * @param jarName String
	 */
	private void copyJar(IProject project, String jarName) {
		try {
			// locate project lib folder
			IContainer webInfLibFolder = project.getFolder(WEB_CONTENT_WEB_INF_LIB);
			
			// resolve the jar bundled with this plugin
			String sourcePath = FileLocator.toFileURL(FileLocator.find(Platform.getBundle("com.ibm.etools.jsf.debug"), new Path(jarName), null)).getPath().toString(); //$NON-NLS-1$
			
			File sourceFile = new File(sourcePath);
			// The target name is taken from the resolved file, so it stays "jsf-trace.jar", the
			// same name canAddTracingToProject looks for.
			IFile copyFile = webInfLibFolder.getFile(new Path(sourceFile.getName()));
			FileInputStream sourceStream = new FileInputStream(sourceFile);

			// copy in jar
			if (!copyFile.exists()) {
				copyFile
						.create(sourceStream, true,	null);
			} else {
				copyFile.setContents(sourceStream, true, false, null);
			}
			// The stream is closed only on success; a CoreException from create or setContents
			// skips this line.
			sourceStream.close();
		} catch (CoreException e) {
		} catch (IOException e) {
		}
	}
	
	/**
	 * Checks that the project has a lib folder and that the trace jar has not yet been added to it
	 * @param project IProject to check
	 * @return boolean
	 */
	private boolean canAddTracingToProject(IProject project) {
		IContainer webInfLibFolder = project.getFolder(WEB_CONTENT_WEB_INF_LIB);
		if (!webInfLibFolder.exists()) {
			return false;
		}
		
		// Any resource of that name, file or folder, counts as already set up.
		IResource jarFile = webInfLibFolder.findMember(JSF_TRACE_JAR);
		if (jarFile != null) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * IContentProvider for the project tree
	 */
	class ProjectContentProvider extends WorkbenchContentProvider {
		@Override
		public Object[] getElements(Object element) {
			Object[] elements = super.getElements(element);
			ArrayList<IProject> projects = new ArrayList<IProject>();
			for (Object object : elements) {
				if (object instanceof IProject) {
					IProject project = (IProject)object;
					if (canAddTracingToProject(project)) {
						projects.add(project);
					}
				}
			}
			
			return projects.toArray();
		}		
	}
}
