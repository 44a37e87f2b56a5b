/*
 * A new-item wizard for content spot classes built on DataModelWizard. Its data model comes from
 * ContentSpotDataModelProvider, and its single page receives that model together with the
 * selection stored by init. The constructor sets the banner image, the plugin's dialog settings
 * and the window title.
 */
package com.ibm.etools.portlet.personalization.internal.contentspot.wizard.ui;

import com.ibm.etools.portlet.personalization.PznPlugin;
import com.ibm.etools.portlet.personalization.internal.contentspot.wizard.ContentSpotDataModelProvider;
import com.ibm.etools.portlet.personalization.nls.PersonalizationUI;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;

/**
 * Creates a new Contentspot class 
 * 
 */
public class ContentSpotCreationWizard extends DataModelWizard implements INewWizard {
	
	/**
	 * Loaded once, when the class is initialized, and shared by every instance.
	 */
	public static final ImageDescriptor DESC_CONTENT_SPOT_IMAGE = PznPlugin.getImageDescriptor("icons/spot_banner.gif");
	
	public ContentSpotCreationWizard() {
		super();
		setDefaultPageImageDescriptor(DESC_CONTENT_SPOT_IMAGE);
		setDialogSettings(PznPlugin.getDefault().getDialogSettings());
		setWindowTitle(PersonalizationUI.NewClassCreationWizard_title);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard#doAddPages()
	 */
	public void doAddPages() {
		// The page receives whatever selection init stored. Before init runs, that value is null.
		addPage(new ContentSpotCreationWizardPage(getDataModel(), getSelection()));
	}

	/**
	 * @see org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard#getDefaultProvider()
	 */
	protected IDataModelProvider getDefaultProvider() {
		// Supplies the provider that defines the data model's properties and default operation.
		return new ContentSpotDataModelProvider();
	}

	protected IStructuredSelection getSelection() {
		return selection;
	}

	private IStructuredSelection selection;
	/**
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection aSelection) {
		// Gives the wizard dialog a progress area for running the operation.
		setNeedsProgressMonitor(true);
		this.selection = aSelection;
	}
}
