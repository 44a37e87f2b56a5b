// Stand-in for the maker's z/OS UI layer (com.ibm.ftt.ui.*), which is never fetched: there is no
// z/OS host here, data sets live in the stand-in resource layer's catalogs. Only the members the
// project calls are present.
package com.ibm.ftt.ui.wizards.allocate;

import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

import com.ibm.ftt.resources.zos.PBResourceMvsUtils;
import com.ibm.ftt.resources.zos.zosphysical.IZOSDataSet;

/**
 * Allocates a data set on a z/OS system: a type page and an allocation page per kind of data set.
 * Subclasses add their pages and say which data set (name, partitioned or not) is allocated.
 */
public abstract class AllocateDataSetWizard extends Wizard implements INewWizard, IPropertyChangeListener {
	private IWorkbench workbench;
	private IStructuredSelection selection;
	private String systemName;

	public void init(IWorkbench workbench, IStructuredSelection currentSelection) {
		this.workbench = workbench;
		this.selection = currentSelection;
		setNeedsProgressMonitor(true);
		initializeDefaultPageImageDescriptor();
	}

	/** Sets the image of the wizard's pages; none by default. */
	protected void initializeDefaultPageImageDescriptor() {
	}

	public IWorkbench getWorkbench() {
		return workbench;
	}

	public IStructuredSelection getSelection() {
		return selection;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	public String getSystemName() {
		return systemName;
	}

	/** Hands the data set name to the pages. */
	public void setDataSetName(String name) {
	}

	/** The name of the data set to allocate. */
	public abstract String getDataSetName();

	/** Whether the data set to allocate is partitioned. */
	public boolean isPDS() {
		return true;
	}

	/**
	 * Allocates the data set on the system with the attributes of the allocation page of its
	 * kind; false when the system or data set name is missing or the allocation failed.
	 */
	public boolean performFinish() {
		if (systemName == null || getDataSetName() == null)
			return false;
		Object handle = PBResourceMvsUtils.getResource(PBResourceMvsUtils.findSystem(systemName),
				new org.eclipse.core.runtime.Path(getDataSetName()), isPDS());
		if (!(handle instanceof IZOSDataSet))
			return false;
		IWizardPage[] pages = getPages();
		for (int i = 0; i < pages.length; i++) {
			if (pages[i] instanceof AllocatePDSWizardPage && ((AllocatePDSWizardPage) pages[i]).isPartitioned() == isPDS())
				return ((AllocatePDSWizardPage) pages[i]).finish((IZOSDataSet) handle);
		}
		return false;
	}

	public void propertyChange(PropertyChangeEvent event) {
	}
}
