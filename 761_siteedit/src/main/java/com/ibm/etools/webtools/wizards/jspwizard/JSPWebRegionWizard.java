package com.ibm.etools.webtools.wizards.jspwizard;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.IWorkbench;

import com.ibm.etools.webtools.wizards.cgen.impl.WebRegionCodeGenModel;
import com.ibm.etools.webtools.wizards.impl.WebRegionWizard;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

/**
 * New JSP file wizard: one page names the folder and file; the code generation model
 * registered for the wizard's id (extension point com.ibm.etools.model2.base.webRegionCodeGenModels)
 * writes the file. Subclasses name their own id (and so their own models).
 */
public class JSPWebRegionWizard extends WebRegionWizard {

	public JSPWebRegionWizard() {
		setWindowTitle("New JSP File"); //$NON-NLS-1$
	}

	/** The id the wizard's code generation models are registered under. */
	public String getId() {
		return "com.ibm.etools.webtools.wizards.jspwizard.JSPWebRegionWizard"; //$NON-NLS-1$
	}

	protected IWTRegionData createRegionData() {
		return new JSPRegionData(WebRegionCodeGenModel.getModels(getId()));
	}

	protected IWizardPage[] createRegionDataPages() {
		return new IWizardPage[] { new JSPFilePage((JSPRegionData) regionData) };
	}

	/** The folder selected (or holding the selected file) is where the file goes. */
	public void init(IWorkbench wb, IStructuredSelection sel) {
		super.init(wb, sel);
		Object o = sel == null || sel.isEmpty() ? null : sel.getFirstElement();
		IResource r = o instanceof IResource ? (IResource) o
				: o instanceof IAdaptable ? (IResource) ((IAdaptable) o).getAdapter(IResource.class) : null;
		if (r != null)
			regionData.setDestinationFolder(r instanceof IContainer ? (IContainer) r : r.getParent());
	}
}
