/*
 * Wizard that creates a new diagram file for an existing domain model and opens it in the editor.
 * The constructor sets up two pages. The first is a file creation page preset to the model's
 * folder and a unique name with the diagram extension. The second is a page where the user picks
 * the root model element. On finish the file is created, and a transactional command run through
 * the operation history builds a Composite diagram for the chosen root and adds it to a new
 * resource in the given editing domain's resource set. That resource is then saved and opened.
 */
package com.ibm.etools.sca.internal.composite.editor.part;

import com.ibm.etools.sca.internal.core.SCAPlatform;

import java.io.IOException;
import java.util.LinkedList;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.diagram.core.services.view.CreateDiagramViewOperation;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

public class AssemblyNewDiagramFileWizard extends Wizard {

	private WizardNewFileCreationPage myFileCreationPage;

	/**
	 * Declared as the base page type but always holds a DiagramRootElementSelectionPage, whose
	 * validation accepts only roots a Composite diagram can be made for.
	 */
	private ModelElementSelectionPage diagramRootElementSelectionPage;

	private TransactionalEditingDomain myEditingDomain;

	public AssemblyNewDiagramFileWizard(URI domainModelURI,
			EObject diagramRoot, TransactionalEditingDomain editingDomain) {
		// These checks run only when assertions are enabled; otherwise a null URI fails at the
		// first call on it below.
		assert domainModelURI != null : "Domain model uri must be specified";
		assert diagramRoot != null : "Doagram root element must be specified";
		assert editingDomain != null : "Editing domain must be specified";
		myFileCreationPage = new WizardNewFileCreationPage(
				Messages.AssemblyNewDiagramFileWizard_CreationPageName,
				StructuredSelection.EMPTY);
		myFileCreationPage
				.setTitle(Messages.AssemblyNewDiagramFileWizard_CreationPageTitle);
		myFileCreationPage
				.setDescription(NLS
						.bind(
								Messages.AssemblyNewDiagramFileWizard_CreationPageDescription,
								"Composite")); //$NON-NLS-1$ 
		// Base name for the diagram file is the last URI segment without its extension, with
		// escapes decoded; for platform:/resource/proj/app.composite this is "app".
		String fileName = URI.decode(domainModelURI.trimFileExtension()
				.lastSegment());
		IPath filePath;
		// The container is the URI's parent: a workspace path such as /proj for platform resource
		// URIs, a file system path for file URIs; any other scheme is rejected.
		if (domainModelURI.isPlatformResource()) {
			filePath = new Path(domainModelURI.trimSegments(1)
					.toPlatformString(true));
		} else if (domainModelURI.isFile()) {
			filePath = new Path(domainModelURI.trimSegments(1).toFileString());
		} else {
			throw new IllegalArgumentException("Unsupported URI: " //$NON-NLS-1$
					+ domainModelURI);
		}
		myFileCreationPage.setContainerFullPath(filePath);
		myFileCreationPage.setFileName(AssemblyDiagramEditorUtil
				.getUniqueFileName(filePath, fileName,
						"oasis_composite_diagram")); //$NON-NLS-1$

		diagramRootElementSelectionPage = new DiagramRootElementSelectionPage(
				Messages.AssemblyNewDiagramFileWizard_RootSelectionPageName);
		diagramRootElementSelectionPage
				.setTitle(Messages.AssemblyNewDiagramFileWizard_RootSelectionPageTitle);
		diagramRootElementSelectionPage
				.setDescription(Messages.AssemblyNewDiagramFileWizard_RootSelectionPageDescription);
		diagramRootElementSelectionPage.setModelElement(diagramRoot);
		myEditingDomain = editingDomain;
	}

	public void addPages() {
		// Order sets the page sequence: the file is named first, then the root element is chosen.
		addPage(myFileCreationPage);
		addPage(diagramRootElementSelectionPage);
	}

	public boolean performFinish() {
		LinkedList<IFile> affectedFiles = new LinkedList<IFile>();
		// The file is created before the command runs so it can be listed as an affected file and
		// its full path used for the resource URI.
		IFile diagramFile = myFileCreationPage.createNewFile();
		AssemblyDiagramEditorUtil.setCharset(diagramFile);
		affectedFiles.add(diagramFile);
		URI diagramModelURI = URI.createPlatformResourceURI(diagramFile
				.getFullPath().toString(), true);
		ResourceSet resourceSet = myEditingDomain.getResourceSet();
		// The resource is only created here; it is filled inside the command and saved after it
		// has run.
		final Resource diagramResource = resourceSet
				.createResource(diagramModelURI);
		AbstractTransactionalCommand command = new AbstractTransactionalCommand(
				myEditingDomain,
				Messages.AssemblyNewDiagramFileWizard_InitDiagramCommand,
				affectedFiles) {

			protected CommandResult doExecuteWithResult(
					IProgressMonitor monitor, IAdaptable info)
					throws ExecutionException {
				// The root is checked again at execution time, so a root that does not yield
				// visual ID 1000 returns an error result and nothing is added to the resource.
				int diagramVID = AssemblyVisualIDRegistry
						.getDiagramVisualID(diagramRootElementSelectionPage
								.getModelElement());
				// 1000 is the visual ID of the composite diagram
				if (diagramVID != 1000) {
					return CommandResult
							.newErrorCommandResult(Messages.AssemblyNewDiagramFileWizard_IncorrectRootError);
				}
				// The "Composite" type must match the type AssemblyVisualIDRegistry.getVisualID
				// checks for diagrams, or the diagram view would get visual ID -1.
				Diagram diagram = ViewService.createDiagram(
						diagramRootElementSelectionPage.getModelElement(),
						"Composite", //$NON-NLS-1$ 
						AssemblyDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
				diagramResource.getContents().add(diagram);
				return CommandResult.newOKCommandResult();
			}
		};
		try {
			// Running through the operation history executes the transactional command inside a
			// write transaction on the editing domain.
			OperationHistoryFactory.getOperationHistory().execute(command,
					new NullProgressMonitor(), null);
			// Save uses the platform-wide save options, then the saved resource is opened in an
			// editor.
			diagramResource.save(SCAPlatform.getSaveOptions());
			AssemblyDiagramEditorUtil.openDiagram(diagramResource);
		} catch (ExecutionException e) {
			AssemblyDiagramEditorPlugin.getInstance().logError(
					"Unable to create model and diagram", e); //$NON-NLS-1$
		} catch (IOException ex) {
			AssemblyDiagramEditorPlugin.getInstance().logError(
					"Save operation failed for: " + diagramModelURI, ex); //$NON-NLS-1$
		} catch (PartInitException ex) {
			AssemblyDiagramEditorPlugin.getInstance().logError(
					"Unable to open editor", ex); //$NON-NLS-1$
		}
		// Failures are only logged; the method still returns true, so the wizard closes in every
		// caught case.
		return true;
	}

	/**
	 * Root selection page that accepts an element only when the view service has a provider able
	 * to create a Composite diagram for it.
	 */
	private static class DiagramRootElementSelectionPage extends
			ModelElementSelectionPage {

		protected DiagramRootElementSelectionPage(String pageName) {
			super(pageName);
		}

		protected String getSelectionTitle() {
			return Messages.AssemblyNewDiagramFileWizard_RootSelectionPageSelectionTitle;
		}

		protected boolean validatePage() {
			if (selectedModelElement == null) {
				setErrorMessage(Messages.AssemblyNewDiagramFileWizard_RootSelectionPageNoSelectionMessage);
				return false;
			}
			// Asks the view service whether any provider can create a diagram view of type
			// Composite for the selected element, with the plugin's preference hint; on success
			// the error message is cleared.
			boolean result = ViewService.getInstance().provides(
					new CreateDiagramViewOperation(new EObjectAdapter(
							selectedModelElement),
							"Composite", AssemblyDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT)); //$NON-NLS-1$
			setErrorMessage(result ? null
					: Messages.AssemblyNewDiagramFileWizard_RootSelectionPageInvalidSelectionMessage);
			return result;
		}
	}
}
