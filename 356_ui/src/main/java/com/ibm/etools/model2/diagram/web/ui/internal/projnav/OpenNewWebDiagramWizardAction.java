/*
 * Defines a menu action that offers two separate operations. run() opens the diagram creation
 * wizard on the project last given to setProjectContext, and the action is enabled only while that
 * project is non-null. run(ISelection) instead opens the diagram file behind a single selected
 * navigator element in an editor. It reports an open failure through the JFace status handler.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.projnav;

import com.ibm.etools.model2.diagram.web.ui.internal.nls.Messages;
import com.ibm.etools.model2.diagram.web.ui.internal.wizards.DiagramCreationWizard;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.util.Policy;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.FrameworkUtil;

public class OpenNewWebDiagramWizardAction extends Action {	
	/**
	 * Set by the navigator's context menu before the action is shown; null leaves the action
	 * disabled and makes run() do nothing.
	 */
	private IProject projectContext;
	
	public OpenNewWebDiagramWizardAction() {
		this(Messages.WebDiagram);
	}
	
	public OpenNewWebDiagramWizardAction(String name) {
		super(name);
		// The icon is looked up inside this bundle by its symbolic name, so the path is relative
		// to the bundle root.
		ImageDescriptor imgDes = AbstractUIPlugin.imageDescriptorFromPlugin(
				FrameworkUtil.getBundle(getClass()).getSymbolicName(),
				"icons/obj16/webdiagram_wiz.gif"); //$NON-NLS-1$
		setImageDescriptor(imgDes);		
	}
	public boolean canActionBeAdded(IProject project) {
		if (project != null) {
			return true;
		}
		return false;
	}
	/**
	 * Enablement follows projectContext alone, through canActionBeAdded's null check.
	 */
	public boolean isEnabled() {
		if (canActionBeAdded(projectContext)) {
			return true;
		}
		return false;
	}
	public void run() {		
		DiagramCreationWizard wiz = new DiagramCreationWizard();
		
		IProject theProject = projectContext;
		// The wizard object is already constructed, but without a project it is never initialised
		// or shown.
		if (theProject == null) {
			return;
		}
		
		// The project is passed to the wizard as a one-element selection, so the wizard starts in
		// that project.
		wiz.init(PlatformUI.getWorkbench(), new StructuredSelection(theProject), true);
		// Display.getCurrent is only non-null on the UI thread, so this method is meant to run
		// there.
		Shell shell = Display.getCurrent().getActiveShell();
		WizardDialog dialog = new WizardDialog(shell,wiz);
		dialog.create();
		dialog.open();	
	}
	
	public void run(ISelection selection) {		
		// Casts without checking, so callers must pass a structured selection.
		IStructuredSelection ss = (IStructuredSelection)selection;
		// Only a selection of exactly one navigator element is handled; anything else is silently
		// ignored.
		if((ss.size()==1) && (ss.getFirstElement() instanceof WebDiagramProjNavElement)) {
			WebDiagramProjNavElement element = (WebDiagramProjNavElement)ss.getFirstElement();
			IFile file = (IFile) element.getAdapter(IFile.class);
			if (file==null) {
				return;
			}
			IWorkbenchWindow win = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			try {
			    IDE.openEditor(win.getActivePage(), file);
			} catch (PartInitException e) {
				// The error status names the file that failed to open and carries the
				// PartInitException as its cause.
				IStatus s = new Status(IStatus.ERROR, FrameworkUtil.getBundle(getClass()).getSymbolicName(), 
						IStatus.OK, NLS.bind(Messages.OpenEditorFailedForX, file.getName()), e);
				Policy.getStatusHandler().show(s, Messages.OpenFailed);
			}
		}		
	}
	
	public void setProjectContext(IProject project) {
		this.projectContext = project;
	}

}
