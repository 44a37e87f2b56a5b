/*
 * Runs a single-page wizard that creates a composite file and then opens it in an editor. init
 * records the selection, and addPages builds the creation page from that selection and any target
 * project set beforehand. performFinish reads the page's values on the UI thread and runs the
 * creation as a forked workspace operation with progress. It then opens the new file unless the
 * wizard was marked secondary. Afterwards getCompositePath exposes the created file's path to
 * whoever launched the wizard.
 */
package com.ibm.etools.sca.internal.composite.creation.ui.wizards;

import com.ibm.etools.sca.internal.composite.creation.ui.Activator;
import com.ibm.etools.sca.internal.composite.creation.ui.Trace;
import com.ibm.etools.sca.internal.core.SCAPlatform;
import com.ibm.etools.sca.internal.ui.wizards.SCABaseWizard;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.ide.IDE;

/**
 * This wizard is responsible for invoking appropriate pages for creating a
 * new Composite file.
 */
public class NewCompositeWizard extends SCABaseWizard implements INewWizard {

	/** The icon file in plugins folder. */
	private static final String NEWCOMPOSITE_WIZARD_GIF = "icons/newcomposite.gif"; //$NON-NLS-1$

	/**
	 * Created in addPages; performFinish reads every input from it, so it must not be called
	 * before the pages exist.
	 */
	private CompositeCreationPage newCompositePage;
	
	private IStructuredSelection selection;

	/**
	 * When true, finishing skips opening an editor on the new file.
	 */
	private boolean isSecondary;
	
	/** The target project (perhaps null) for the composite creation */
	private IProject target;
	
	/**
	 * Assigned only inside the workspace operation, so it stays null until the creation step has
	 * run; getCompositePath reads it.
	 */
	private IFile compositeFile;

	public NewCompositeWizard() {
		super();
		setDefaultPageImageDescriptor(Activator
				.getImageDescriptor(NEWCOMPOSITE_WIZARD_GIF));
		setWindowTitle(CompositeWizardMessages.TITLE_NEW_COMPOSITE_WIZARD);
		setNeedsProgressMonitor(true);
	}

	/**
	 * Always returns true, so the wizard closes even when the operation failed or was interrupted;
	 * such failures are only traced when Trace.DEBUG is on.
	 */
	public boolean performFinish() {
		String path = newCompositePage.getPath(); // the first segment is
													// the project name
		IPath fullPath = new Path(path);
		// For a page path "MyProj/src/a.composite", the project is "MyProj", fileName is
		// "a.composite", compositePath is "MyProj/src", and the file is later looked up as
		// "src/a.composite" inside the project.
		String projectName = fullPath.segment(0); // get the appropriate project
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(
				projectName);
		final String compositeName = newCompositePage.getCompositeName();
        final String namespace = newCompositePage.getCompositeNamespace();
		final String fileName = fullPath.lastSegment();
		final IPath compositePath = fullPath.removeLastSegments(1);
		final boolean autowire = newCompositePage.getAutoWire();
		final List<QName> intentsList = newCompositePage.getIntents();

		// Captured here on the UI thread, because the forked operation runs on a worker thread
		// where the active workbench window is not available.
		final IWorkbenchPage page = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getActivePage();
		
		try {
			// Forked and cancelable; the operation is scheduled with the project as its rule.
			getContainer().run(true, true,
					new WorkspaceModifyOperation(project) {
						protected void execute(IProgressMonitor monitor)
								throws CoreException,
								InvocationTargetException, InterruptedException {
							
							// Four units in all: three after creation and refresh, one after the
							// editor step.
							monitor.beginTask("", 4); //$NON-NLS-1$
							
							// Do all the work!!
							SCAPlatform.createSCAComposite(fileName, compositePath, compositeName, namespace, autowire, intentsList);	
							
							compositeFile  = project.getFile(fullPath.removeFirstSegments(1));
							// Refreshes the resource so the workspace sees the file that
							// createSCAComposite wrote.
							compositeFile.refreshLocal(IResource.DEPTH_ONE, monitor);
							
							monitor.worked(3);
							
							// On cancel the composite already exists; only the editor step is
							// skipped.
							if (monitor.isCanceled()) {
								return;
							}
							
							// Open an editor on the new file
							if (!isSecondary) {
								if (page != null && compositeFile != null) {
									monitor
											.subTask(CompositeWizardMessages
													.bind(
															CompositeWizardMessages.MSG_OPENING_EDITOR,
															compositeFile
																	.getName()));
									// Opening an editor touches SWT widgets, so it runs on the UI
									// thread, and syncExec blocks the operation until it is done.
									Display.getDefault().syncExec(new Runnable() {
										public  void run() {
											try {
												IDE.openEditor(page, compositeFile, true);
											}
											catch (PartInitException e) {
												// Catch the exception here, so that
												// we can customize
												// the message.
												IStatus errStatus = new Status(
														IStatus.ERROR,
														"com.ibm.etools.sca.composite.creation.ui", //$NON-NLS-1$
														CompositeWizardMessages.ERROR_COMPOSITE_EDITOR_INIT,
														e);
												Activator.getDefault().getLog().log(
														errStatus);
												Shell topShell = PlatformUI
														.getWorkbench()
														.getActiveWorkbenchWindow()
														.getShell();
												MessageDialog
														.openWarning(
																topShell,
																CompositeWizardMessages.TITLE_WARNING_DIALOG_CANNOT_OPEN_EDITOR,
																CompositeWizardMessages
																		.bind(
																				CompositeWizardMessages.MESSAGE_WARNING_DIALOG_CANNOT_OPEN_EDITOR,
																				compositeFile
																						.getName()));
											}
										}
									});
								} else {
									// With no active page this exception ends the operation; run
									// wraps it in an InvocationTargetException, which is only
									// traced below.
									throw new CoreException(
											new Status(
													IStatus.ERROR,
													"com.ibm.etools.sca.composite.creation.ui", //$NON-NLS-1$
													CompositeWizardMessages.ERROR_COMPOSITE_EDITOR_INIT));
								}
							}
							
							monitor.worked(1);
							monitor.done();
						}
					});

		} catch (InvocationTargetException e) {
			if (Trace.DEBUG)
				Activator.getTrace().trace(null, e.getMessage(), e);
		} catch (InterruptedException e) {
			if (Trace.DEBUG)
				Activator.getTrace().trace(null, e.getMessage(), e);
		}
		return true;
	}

	/**
	 * Record the workbench and initial selection.
	 */
	@Override
	public void init(IWorkbench workbench, IStructuredSelection aSelection) {
		super.init(workbench, aSelection);
		// Stored for addPages, which passes it to the creation page.
		selection = aSelection;
	}

	public void addPages() {
		newCompositePage = new CompositeCreationPage(
				CompositeWizardMessages.PAGE_NAME_NEWCOMPOSITE, selection);
		// setTargetProject must be called before the pages are added, or this target is ignored.
		newCompositePage.setTargetProject(target); // Could be null
		addPage(newCompositePage);
	}
	
	public IPath getCompositePath() {
		if (compositeFile != null) {
			return compositeFile.getFullPath();
		} else {
			// Null until performFinish has reached the creation step.
			return null;
		}
	}
	
	public void setSecondaryProcess(boolean isSecondary) {
		this.isSecondary = isSecondary;
	}
	
	public void setTargetProject(IProject project) {
		this.target = project;
	}
}
