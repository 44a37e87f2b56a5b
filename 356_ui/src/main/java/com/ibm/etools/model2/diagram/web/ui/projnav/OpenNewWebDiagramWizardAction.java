package com.ibm.etools.model2.diagram.web.ui.projnav;

import com.ibm.etools.model2.diagram.web.ui.WebUIPlugin;
import com.ibm.etools.model2.diagram.web.ui.nls.Messages;
import com.ibm.etools.model2.diagram.web.ui.wizards.DiagramCreationWizard;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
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

/**
 * Opens the new web diagram wizard, or the editor of a web diagram node.
 */
public class OpenNewWebDiagramWizardAction extends Action {

	/** The project the wizard is opened for */
	private IProject projectContext;

	public OpenNewWebDiagramWizardAction(String text) {
		super(text);
		setImageDescriptor(WebUIPlugin
				.getImageDescriptor("icons/obj16/webdiagram_wiz.gif")); //$NON-NLS-1$
	}

	public OpenNewWebDiagramWizardAction() {
		this(Messages.WebDiagram);

	}

	/**
	 * @param project
	 */
	public void setProjectContext(IProject project) {
		// Without a project context, run() opens nothing and isEnabled() returns false.
		projectContext = project;
	}

	/**
	 * Open the create new web diagram wizard.
	 */
	public void run() {

		DiagramCreationWizard wizard = new DiagramCreationWizard();
		IProject project = projectContext;
		// Without a project context the wizard is never opened.
		if (project == null)
			return;

		// The project is passed as the initial selection, so the wizard starts in that project.
		wizard.init(WebUIPlugin.getDefault().getWorkbench(),
				new StructuredSelection(project), true);
		// Display.getCurrent() is non-null only on the UI thread, so run() must be called there.
		Shell shell = Display.getCurrent().getActiveShell();
		WizardDialog dialog = new WizardDialog(shell, wizard);
		if (dialog == null) {
			return;
		}

		// create() builds the dialog's controls before open() shows it.
		dialog.create();
		dialog.open();
	}

	/*
	 * This is called when the user double-clicks a web diagram model node
	 */
	public void run(ISelection selection) {
		// The cast assumes a structured selection. WebDiagramActionExtension checks for that
		// before calling.
		IStructuredSelection ss = (IStructuredSelection) selection;
		// Only a single selected diagram node opens an editor. Multiple selections and other
		// elements are ignored.
		if (ss.size() == 1
				&& ss.getFirstElement() instanceof WebDiagramProjNavElement) {
			WebDiagramProjNavElement element = (WebDiagramProjNavElement) ss
			.getFirstElement();
			// Nodes that do not adapt to a file are ignored.
			IFile file = (IFile) element.getAdapter(IFile.class);
			if (file == null)
				return;
			IWorkbenchWindow window = PlatformUI.getWorkbench()
			.getActiveWorkbenchWindow();
			// If opening fails, the failure is logged and also shown to the user.
			try {
				IDE.openEditor(window.getActivePage(), file);
			} catch (PartInitException e) {
				WebUIPlugin
				.getLogger()
				.log(
						NLS
						.bind(
								Messages.OpenEditorFailedForX,
								file.getName()));
				MessageDialog
				.openInformation(
						window
						.getShell(),
						Messages.OpenFailed,
						NLS
						.bind(
								Messages.OpenEditorFailedForX,
								file
								.getName()));
			}
		}
	}

	/**
	 * Check if the action can be added to the context menu
	 * @param project
	 * @return true if a project is given
	 */
	public boolean canActionBeAdded(IProject project) {
		if (project != null) {
			return true;
		}
		return false;
	}

	/**
	 * @see org.eclipse.jface.action.IAction#isEnabled()
	 */
	public boolean isEnabled() {
		// Enabled exactly when a project context has been set.
		if (canActionBeAdded(projectContext)) {
			return true;
		}
		return false;
	}
}
