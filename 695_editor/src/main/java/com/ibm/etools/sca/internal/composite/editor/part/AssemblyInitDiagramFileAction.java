package com.ibm.etools.sca.internal.composite.editor.part;

import com.ibm.etools.sca.DocumentRoot;
import com.ibm.etools.sca.util.ScaResourceFactoryImpl;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.diagram.core.DiagramEditingDomainFactory;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Initialize Diagram File on a .composite file: opens the New Diagram File wizard for the file's
 * composite. The action is enabled for one selected file only.
 */
public class AssemblyInitDiagramFileAction implements IObjectActionDelegate {

	private IWorkbenchPart targetPart;

	private URI domainModelURI;

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		this.targetPart = targetPart;
	}

	public void selectionChanged(IAction action, ISelection selection) {
		domainModelURI = null;
		action.setEnabled(false);
		if (!(selection instanceof IStructuredSelection) || selection.isEmpty()) {
			return;
		}
		IStructuredSelection structured = (IStructuredSelection) selection;
		if (structured.size() != 1 || !(structured.getFirstElement() instanceof IFile)) {
			return;
		}
		IFile file = (IFile) structured.getFirstElement();
		domainModelURI = URI.createPlatformResourceURI(file.getFullPath().toString(), true);
		action.setEnabled(true);
	}

	private Shell getShell() {
		return targetPart.getSite().getShell();
	}

	public void run(IAction action) {
		TransactionalEditingDomain editingDomain = DiagramEditingDomainFactory.getInstance().createEditingDomain();
		EObject diagramRoot = getDiagramRoot(editingDomain.getResourceSet(), domainModelURI);
		if (diagramRoot == null) {
			MessageDialog.openError(getShell(), Messages.InitDiagramFile_ResourceErrorDialogTitle,
					Messages.InitDiagramFile_ResourceErrorDialogMessage);
			return;
		}
		AssemblyNewDiagramFileWizard wizard = new AssemblyNewDiagramFileWizard(domainModelURI, diagramRoot, editingDomain);
		wizard.setWindowTitle(NLS.bind(Messages.InitDiagramFile_WizardTitle, "Composite")); //$NON-NLS-1$
		new WizardDialog(getShell(), wizard).open();
	}

	/** The composite of the model file (read as an SCA composite document), or null when it can't be read. */
	static EObject getDiagramRoot(ResourceSet resourceSet, URI modelURI) {
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(modelURI.fileExtension(), new ScaResourceFactoryImpl());
		try {
			Resource resource = resourceSet.getResource(modelURI, true);
			EObject root = resource.getContents().isEmpty() ? null : resource.getContents().get(0);
			return root instanceof DocumentRoot ? ((DocumentRoot) root).getComposite() : root;
		} catch (WrappedException ex) {
			AssemblyDiagramEditorPlugin.getInstance().logError("Unable to load resource: " + modelURI, ex); //$NON-NLS-1$
			return null;
		}
	}
}
