/*
 * An import wizard that chains a selection page and a review page, then, on finish, imports the
 * chosen rule-application archive and shows the result. init narrows the workbench selection to
 * one decision-service namespace or one resource, and that selection seeds the first page. The
 * review page reads the parsed archive back from the first page. performFinish builds the target
 * path from the first page's project and name, runs the import operation in the wizard container,
 * removes temporary files, selects the new file in open views, and opens it in an editor. Static
 * helpers find the active workbench window and shell and return null when none is available.
 */
package com.ibm.etools.mft.decision.service.ui.wizards.wodm;

import com.ibm.etools.mft.decision.service.ui.DecisionServiceUI;
import com.ibm.etools.mft.decision.service.ui.Messages;
import com.ibm.etools.mft.navigator.resource.element.lib.LibraryNamespace;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderDecisionService;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.ISetSelectionTarget;

public class ImportWODMArchiveWizard extends Wizard implements IImportWizard
{
	private IStructuredSelection fSelection;
	
	SelectODMArchiveWizardPage pageOne;
	ReviewODMArchiveWizardPage pageTwo;

	public ImportWODMArchiveWizard()
	{
		super();
		initializeDefaultPageImageDescriptor();
	}

	protected void initializeDefaultPageImageDescriptor()
	{
		setDefaultPageImageDescriptor(DecisionServiceUI.getDefault().getImageDescriptor("wizban/new_decisionservice_wiz.gif")); //$NON-NLS-1$
	}
	
	public boolean performFinish()
	{
		// Check that all pages are complete
		IWizardPage[] pages = getPages();
		
		// Any incomplete page blocks finishing and keeps the wizard open.
		for (int i = 0, len = pages.length; i < len; i++)
		{
			if (!((WizardPage) pages[i]).isPageComplete())
			{
				return false;
			}
		}
		
		IFile odmArchiveFile = pageOne.getSelectedFile();
		IProject project = pageOne.getSelectedContainer();
		String deployableName = pageOne.getDecisionService();
		boolean copyImportFile = pageOne.copyImportFile();
		
		// For project /Proj and the name Svc, the target resolves to /Proj/Svc; the file may not
		// exist yet.
		IPath path = project.getFullPath().append(deployableName);
		IFile decisionServiceFile = ResourcesPlugin.getWorkspace().getRoot().getFile(path);

		CreateDecisionServiceFromODMArchiveOperation op = new CreateDecisionServiceFromODMArchiveOperation(decisionServiceFile, odmArchiveFile, project, copyImportFile);
		
		try
		{			
			// The operation runs forked and cancelable, so the dialog stays responsive while the
			// archive is processed.
			getContainer().run(true, true, op);
			
			// Temporary files are removed here and again in the finally block, so they are also
			// cleared when the run throws.
			pageOne.deleteTempFiles();
						
			decisionServiceFile.refreshLocal(0, null);
			
			selectAndReveal(decisionServiceFile); 
			
			IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), decisionServiceFile, true);
		}
		catch (Exception e)
		{
			// The error goes to the plugin log and true is still returned, so the dialog closes
			// without opening the file.
			DecisionServiceUI.getDefault().getLog().log(new Status(IStatus.ERROR, "com.ibm.etools.mft.decision.service.ui", 0, e.getMessage(), e));
			return true;
		}
		finally
		{
			pageOne.deleteTempFiles();
		}
		
		return true;
	}

	public void addPages()
	{
		// fSelection is filled by init, so the first page is seeded only if init ran before pages
		// are added.
		pageOne = new SelectODMArchiveWizardPage(SelectODMArchiveWizardPage.class.getName(), fSelection);

		addPage(pageOne);
		
		pageTwo = new ReviewODMArchiveWizardPage(ReviewODMArchiveWizardPage.class.getName());
		
		addPage(pageTwo);
	}
	
	public void init(IWorkbench workbench, IStructuredSelection selection) 
	{
		IStructuredSelection sel = selection;
		
		// A namespace is kept only when its parent is a decision-service folder; any other
		// namespace leaves the selection as given. Other selections are reduced to one resource,
		// or to an empty selection when none can be resolved.
		if ( sel != null && ! sel.isEmpty() )
		{
			Object firstSelectedObject = sel.getFirstElement();
			List list = new ArrayList();
			
			if ( firstSelectedObject  instanceof LibraryNamespace )
			{
				LibraryNamespace ns = (LibraryNamespace)firstSelectedObject;
				
				if ( ns.getParent() instanceof VirtualFolderDecisionService )
				{
					list.add(firstSelectedObject);
					sel = new StructuredSelection(list);
				}
			}
			else
			{
				IResource element = NavigatorUtils.getSelectedResource((IStructuredSelection) sel);
		
				if (element != null)
				{
					if (element != null) 
					{
						list = new ArrayList();
						list.add(element);
						sel = new StructuredSelection(list);
					}
				}
				else
				{
					sel = StructuredSelection.EMPTY;
				}
			}
		}
		
		fSelection = sel;
		setWindowTitle(Messages.Importer_Title);
	}
	
	public static void selectAndReveal(final IResource resource) 
	{
		final IWorkbenchWindow window = getActiveWorkbenchWindow();
		
		if (window == null)
			return;
		
		final IWorkbenchPage page = window.getActivePage();
		
		if (page == null)
			return;
		
		List<IWorkbenchPartReference> parts = new ArrayList<IWorkbenchPartReference>();
	
		// Views and editors are both searched, so every open part that can show a selection will
		// reveal the new file.
		parts.addAll((Collection<? extends IWorkbenchPartReference>) Arrays.asList(page.getViewReferences()));
		parts.addAll((Collection<? extends IWorkbenchPartReference>) Arrays.asList(page.getEditorReferences()));
		
		final StructuredSelection selection = new StructuredSelection(resource);

		for (Iterator<IWorkbenchPartReference> it = parts.iterator(); it.hasNext();) 
		{
			IWorkbenchPartReference reference = it.next();
			// Passing false avoids restoring parts that have not been created yet, so only parts
			// that are already live are updated.
			IWorkbenchPart part = reference.getPart(false);
			
			ISetSelectionTarget target = null;
			
			if (part instanceof ISetSelectionTarget) 
				target = (ISetSelectionTarget) part;
			else if (part != null)
				target = (ISetSelectionTarget) part.getAdapter(ISetSelectionTarget.class);

			if (target != null) 
			{
				final ISetSelectionTarget finalTarget = target;
				// The reveal is posted asynchronously to the display thread, so it runs after the
				// current UI work completes.
				getActiveWorkbenchShell().getDisplay().asyncExec(new Runnable() 
				{
					public void run() 
					{
						finalTarget.selectReveal(selection);
					}
				});
			}
		}
	}
	
	public static IWorkbenchWindow getActiveWorkbenchWindow() 
	{
		return getWorkbench().getActiveWorkbenchWindow();
	}
	
	public static IWorkbench getWorkbench() 
	{
		// Returns null when the workbench is not running, which lets callers give up instead of
		// failing.
		return PlatformUI.isWorkbenchRunning() ? PlatformUI.getWorkbench() : null;
	}

	public static Shell getActiveWorkbenchShell() {
		IWorkbench workBench = getWorkbench();
		if (workBench == null) {
			return null;
		}
		IWorkbenchWindow window = workBench.getActiveWorkbenchWindow();
		if (window == null) {
			return null;
		}
		return window.getShell();
	}
	
	/**
	 * Disallow the finish button until the Rule App Archive is selected and the resulting Rule Set(s) validated.
	 */
	public boolean canFinish()
	{
		// Both pages must be complete, and the first page must hold a valid rule application,
		// since the review page marks itself complete even when none is valid.
		if ( pageOne.isPageComplete() && pageTwo.isPageComplete() && pageOne.hasValidRuleApp() )
		{
			return true;
		}
		return false;
	}
	
	/* Specify size of dialog in this method */
	public void createPageControls(Composite pageContainer) 
	{
		super.createPageControls(pageContainer);
		// The shell is sized only after every page control exists, then the first page adjusts its
		// own layout.
		getShell().setSize(350, 500);
		pageOne.fixSize();
	}
}
