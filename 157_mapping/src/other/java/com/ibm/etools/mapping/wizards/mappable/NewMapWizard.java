/*
 * Runs a two-page workbench wizard that creates a new map file: the file page picks the file and
 * the mappable page picks the map sources and targets. The workbench calls init, which stores the
 * selection before addPages hands it to the file page. On Finish, performFinish reads both pages
 * and sets project references from the chosen source and target projects. It then writes the file,
 * queues opening the editor and revealing the file on the UI thread, and chooses which next-step
 * info to show by whether any source declares result sets.
 */
package com.ibm.etools.mapping.wizards.mappable;

import com.ibm.etools.mapping.dialogs.mappable.util.CreateNewMapFileHelper;
import com.ibm.etools.mapping.dialogs.mappable.util.MapProjectReferenceUtil;
import com.ibm.etools.mapping.dialogs.mappable.util.NewMapNextStepInfo;
import com.ibm.etools.mapping.dialogs.mappable.util.OpenEditorRunnable;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.plugin.MappingPluginMessages;
import com.ibm.etools.mapping.rdb.emf.RDBStoredProcedureFunctionHandle;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ISetSelectionTarget;

/**
 * 
 * New Map Wizard
 * 
 */
public class NewMapWizard extends Wizard implements INewWizard,
		IExecutableExtension {
	private IStructuredSelection selection;
	private IConfigurationElement fConfigElement;
	private NewMapWizardFilePage filePage;
	private NewMapWizardMappablePage mappablePage;

	public NewMapWizard() {
		super();
		// The banner image is loaded once here and shown on every page that does not set its own
		// image.
		setDefaultPageImageDescriptor(MappingPlugin.getInstance().getImageDescriptor("wizban/newdatatransformmap_wiz.gif"));//$NON-NLS-1$
		setNeedsProgressMonitor(true);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages() {
		// The selection is whatever init stored, or null if addPages runs before init.
		filePage = new NewMapWizardFilePage("filePage", selection); //$NON-NLS-1$
		addPage(filePage);
		mappablePage = new NewMapWizardMappablePage();
		addPage(mappablePage);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.IWizard#createPageControls(org.eclipse.swt.widgets.Composite)
	 */
	public void createPageControls(Composite pageContainer) {
		// set F1 help
		PlatformUI.getWorkbench().getHelpSystem().setHelp(pageContainer, "com.ibm.etools.mft.mapping.NewMapWizard"); //$NON-NLS-1$
		// Help is attached to the container before the base class builds the page controls inside
		// it.
		super.createPageControls(pageContainer);
	}
	
	NewMapWizardFilePage getFilePage() {
		return filePage;
	}

	/**
	 * Stores the current object selection for the file page and sets the window title.
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.selection = selection;
		setWindowTitle(MappingPluginMessages.NewMapWizard_title);
	}
	
	/**
	 * This method is called when 'Finish' button is pressed in the wizard. Creates the map file,
	 * opens it in an editor and reveals it in the active part.
	 */
	public boolean performFinish() {
		// This may be a handle for a file that does not exist yet; the helper below creates it.
		IFile mapFile = filePage.getSelectedFile();
		List mapSources = mappablePage.getMapSources();
		List mapTargets = mappablePage.getMapTargets();
		
		Set sourceAndTargetProjects = mappablePage.getSourceAndTargetProjects();
		// Project references are set before the file is created, using the union of source and
		// target projects.
		new MapProjectReferenceUtil().setProjectReference(mapFile.getProject(), sourceAndTargetProjects);
		new CreateNewMapFileHelper(mapFile, mapSources, mapTargets, getContainer()).create();
		OpenEditorRunnable runnable = new OpenEditorRunnable(mapFile);
		// Opening the editor is queued on the display thread, so it runs after this method returns
		// rather than during the Finish call.
		Display.getDefault().asyncExec(runnable);

		// A source that declares result sets gets the result-set follow-up; otherwise the general
		// next-step info is shown.
		if (checkResultSet(mapSources)) {
			NewMapNextStepInfo.runWithRS();
		} else {
			NewMapNextStepInfo.showNewMapNextStepInfoIfNecessary();
		}
		
        // The file is revealed only when it now exists and the active part can take a selection;
        // the reveal is also queued, so it follows the queued editor opening.
        if (mapFile.exists()) {
          	IWorkbenchPart focusPart = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart();
            if (focusPart instanceof ISetSelectionTarget) {
        		Display.getDefault().asyncExec(new Runnable() {
        			public void run() {
        	        	StructuredSelection selection = new StructuredSelection(mapFile);
        	        	((ISetSelectionTarget)focusPart).selectReveal(selection);
        			}
        		});
            }
        }
		// Finish always reports success, so the wizard closes.
		return true;
	}
	
	/**
	 * Stores the configuration element of this wizard.
	 */
	public void setInitializationData(
			IConfigurationElement config,
			String propertyName,
			Object data)
			throws CoreException {
		fConfigElement = config;

	}
	
	/**
	 * Returns true at the first stored-procedure handle whose getMaxResultSets is above 0. For
	 * example, [other, handle with 2] gives true, while an empty list or handles with 0 give
	 * false.
	 */
	private boolean checkResultSet(List list) {
		for (Iterator it = list.iterator(); it.hasNext();) {
			Object obj = it.next();
			if ((obj instanceof RDBStoredProcedureFunctionHandle)) {
				if (((RDBStoredProcedureFunctionHandle)obj).getMaxResultSets()>0) {
					return true;
				}
			}
		}//for
		return false;
	}
}
