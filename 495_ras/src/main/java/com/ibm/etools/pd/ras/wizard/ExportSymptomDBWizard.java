package com.ibm.etools.pd.ras.wizard;

import com.ibm.etools.pd.ras.RASPlugin;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Wizard that exports the symptom database.
 */

public class ExportSymptomDBWizard extends Wizard implements IExportWizard {
	private final static String kCBIBMCopyright = "IBM Confidential OCO Source Materials 5724-D14 (c) Copyright IBM Corp. 2002";
	private ExportSymptomDBWizardPage page;
	private IFile selFile;
	/**
	 * Constructor for ExportSymptomDBWizard.
	 */
	public ExportSymptomDBWizard() {
		super();
		// Progress reporting is enabled so the page's finish work can run under a progress
		// monitor.
		setNeedsProgressMonitor(true);
	}

	public IFile getFile(){
		return selFile;
	}
	
	/**
	 * Adding the page to the wizard.
	 */
	public void addPages() {
		setWindowTitle(RASPlugin.getResourceString("STR_EXPORT_SYMPTOM_DB_WIZARD_TITLE")); //$NON-NLS-1$
		super.addPages();
		// The page is created here, so performFinish must not run before addPages.
		page = new ExportSymptomDBWizardPage(RASPlugin.getResourceString("STR_EXPORT_SYMPTOM_DB_PTITLE")); //$NON-NLS-1$
		addPage(page);
	}

	/**
	 * We will accept the selection in the workbench to see if
	 * we can initialize from it.
	 * @param selection
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		if (selection instanceof IStructuredSelection) {
			Iterator it = selection.iterator();
			if (it.hasNext()) {
				
		     Object selobj = it.next();
    		// A selection of more than one item sets no file, so the wizard starts without a
    		// preselected target.
    		if (it.hasNext()) {
    			selFile = null;
    		} else {
				IResource selres = null;
				if (selobj instanceof IResource) {
					selres = (IResource) selobj;
				}

				// A single non-resource selection leaves selFile unchanged; a resource that is not
				// a file clears it.
				if (selres != null) {
					if (selres.getType() == IResource.FILE)
						selFile = (IFile) selres;
					else
						selFile = null;	
				}
    		}
			}
		}
	}
	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {
		// The export itself and its success result are delegated to the page.
		return page.performFinish();		
	}
}
