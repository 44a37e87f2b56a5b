package com.ibm.etools.mft.connector.ui.wizard;

import com.ibm.adapter.framework.registry.IConfiguration;
import com.ibm.ccl.discovery.ui.internal.data.DiscoveryConnection;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.model.ResourceAdapterElement;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_CategoryPage;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

/**
 * Customized version of J2CWizard_CategoryPage
 */
public class ConnectorWizard_CategoryPage extends J2CWizard_CategoryPage {
	
	private String helpContextId_ = null;
	
	/*
	 * Process the selected object from the page or previously display page
	 */
	@Override
	protected void processSelectedObject() {
		
		// First call super
		super.processSelectedObject();
		// If this object isn't selected. Don't need to process it
		if (!isModified() || (selectedObject_ == null)) {
			// Nothing changes unless the selection actually changed, so reselecting the same entry
			// keeps the current agent.
			return;
		}
		// As a new object is selected, create another agent instance. 
		if (selectedObject_ instanceof IConfiguration) {
			configuration_ = (IConfiguration)selectedObject_;
		}
		else if (selectedObject_ instanceof DiscoveryConnection) {
			configuration_ = ((DiscoveryConnection)selectedObject_).getConfiguration();
		}
		else if (selectedObject_ instanceof ResourceAdapterElement) {
			Object obj = ((ResourceAdapterElement)selectedObject_).getElement();
			if (obj instanceof IConfiguration) {
				configuration_ = (IConfiguration)obj;
			}
			else if (obj instanceof DiscoveryConnection) {
				configuration_ = ((DiscoveryConnection)obj).getConfiguration();
			}
		}
		// A fresh agent is created for every new selection. It may be null when creation fails.
		if (configuration_ != null) {
			agent_ = configuration_.createDiscoveryAgent();
		}
		// Expand the selected object to the first level
		treeViewer_.expandToLevel(selectedObject_, 1);
	}
	
	/**
	 * Constructor for ConnectorWizard_CategoryPage.
	 * @param pageName 
	 *        The name of the page.
	 * @param messageBundle
	 *        The J2C UI message bundle.
	 */
	public ConnectorWizard_CategoryPage(String pageName, J2CUIMessageBundle messageBundle) {
		super(pageName, messageBundle);
	}
	
	/**
	 * Set the help context id on the parent of the tree viewer.
	 * The arguments are not used.
	 */
	protected void setInfoHelp(Control[] helpList, String[] helpRefresh) {
		if ((treeViewer_ != null) && (treeViewer_.getControl() != null)) {
			Composite parent = treeViewer_.getControl().getParent();
			if ((parent != null) && (helpContextId_ != null)) {
				PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, helpContextId_);
			}
		}
	}
	
	public String getHelpContextId() {
    	return helpContextId_;
    }

	/**
	 * Applies the id at once if the tree already exists. Before the page is built the call does
	 * nothing, so the id must be applied again later.
	 */
	public void setHelpContextId(String helpContextId) {
    	this.helpContextId_ = helpContextId;
    	setInfoHelp(null, null);
    }
	
	/*
	 * Disable the Import Connections Action
	 */
	public void disableImportAction() {
		importAction_.setEnabled(false);
	}

	/*
	 * Enable the Import Connections Action
	 */
	public void enableImportAction() {
		importAction_.setEnabled(true);
	}

	/*
	 * Create the Help link
	 */
	protected void createHelpLink(IPropertyUIWidgetFactory widgetFactory, Composite composite) {
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.j2c.ui.internal.wizards.J2CWizard_CategoryPage#initPageTitle()
	 */
	protected void initPageTitle() {
		setTitle(messageBundle_.getMessage("DISC_UI_WIZARD_INIT_PAGE_TITLE"));
		setDescription(messageBundle_.getMessage("DISC_UI_WIZARD_INIT_PAGE_DESC"));
		setImageDescriptor(messageBundle_.getImageDescriptor(messageBundle_.getMessage("ICON_DISC_WIZARD_INIT_PAGE")));
		// Initialize the viewBy strings
		VIEWBY_NAME_ = messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_VIEWBY_NAME");
		VIEWBY_VENDOR_ = messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_VIEWBY_VENDOR");
		// This folder label is a literal and is not taken from the message bundle.
		VIEWBY_OTHERS_FOLDER_ = "Others";
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.j2c.ui.internal.wizards.J2CWizard_CategoryPage#initTreeViewer(TreeViewer)
	 */
	@Override
	protected void initTreeViewer(TreeViewer viewer) {
		// The label provider replaces the superclass one and is also stored in raLabelProvider_.
		// It must be set after the superclass has initialised the viewer.
		super.initTreeViewer(viewer);
		// Set the label provider
    	viewer.setLabelProvider(raLabelProvider_ = new ConnectorWizard_RAElementLabelProvider((J2CUIMessageBundle)messageBundle_));
        // Disable the Import Connections Action
    	disableImportAction();
	}

}
