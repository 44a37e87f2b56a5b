/*
 * Customizes the resource-adapter category page of the discovery wizard. It loads its title,
 * description, icon and view-by labels from the message bundle, swaps the tree's label provider
 * for EMDWizard_RAElementLabelProvider and leaves the help link out. It attaches a settable help
 * context to the composite that holds the tree. The id is kept in a field and applied through
 * setInfoHelp each time setHelpContextId is called, so it registers only if the tree viewer
 * already exists.
 */
package com.ibm.etools.mft.adapter.emd.ui.wizards;

import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_CategoryPage;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

public class EMDWizard_CategoryPage extends J2CWizard_CategoryPage {

	private String helpContextId_ = null;
	
	/**
	 * Constructor.
	 *
	 */
	public EMDWizard_CategoryPage(String pageName, J2CUIMessageBundle messageBundle) {
		super(pageName, messageBundle);
	}
	
	/**
	 * Ignores both arguments and registers only helpContextId_ on the parent of the tree control.
	 * It does nothing while the viewer, its control, that parent or the id is null, which is why
	 * setHelpContextId can pass nulls.
	 */
	protected void setInfoHelp(Control[] controls, String[] helpContextIds) {
		// register help context on the parent composite of the viewer.
		if (treeViewer_ != null && treeViewer_.getControl() != null) {
			Composite composite = treeViewer_.getControl().getParent();
			if (composite != null && helpContextId_ != null) {
				PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, helpContextId_);
			}
		}
		
	}
	
	public String getHelpContextId() {
		return helpContextId_;
	}
	
	/**
	 * The id is stored first and applied at once. If this runs before the tree is built, the id is
	 * kept but not registered by this call.
	 */
	public void setHelpContextId(String helpContextId) {
		helpContextId_ = helpContextId;
		setInfoHelp(null, null);
	}
	
	public void disableImportAction() {
		importAction_.setEnabled(false);
	}
	
	public void enableImportAction() {
		importAction_.setEnabled(true);
	}
	
    
    /**
     * Left empty so this page shows no help link.
     */
    protected void createHelpLink(IPropertyUIWidgetFactory uiWidgetFactory, Composite parent) {
    }
    
    protected void initPageTitle() {
    	setTitle(messageBundle_.getMessage("DISC_UI_WIZARD_INIT_PAGE_TITLE"));
    	setDescription(messageBundle_.getMessage("DISC_UI_WIZARD_INIT_PAGE_DESC"));
    	// The icon key is itself read from the bundle, and that value is then used to look up the
    	// image descriptor.
    	setImageDescriptor(messageBundle_.getImageDescriptor(messageBundle_.getMessage("ICON_DISC_WIZARD_INIT_PAGE")));
    	
    	VIEWBY_EISTYPE_ = messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_VIEWBY_EISTYPE");
    	VIEWBY_JCAVERSION_ = messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_VIEWBY_JCAVERSION");
    	VIEWBY_NAME_ = messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_VIEWBY_NAME");
    	VIEWBY_VENDOR_ = messageBundle_.getMessage("J2C_UI_WIZARDS_LABEL_VIEWBY_VENDOR");   	
    	// The fallback folder label is fixed text and is not read from the bundle.
    	VIEWBY_OTHERS_FOLDER_ = "Others";

    }
    
	protected void initTreeViewer(TreeViewer treeViewer) {
		super.initTreeViewer(treeViewer);
		
		// Replaces the label provider installed by the inherited setup, so this must run after
		// super.initTreeViewer.
		raLabelProvider_ = new EMDWizard_RAElementLabelProvider((J2CUIMessageBundle) messageBundle_);
		treeViewer.setLabelProvider(raLabelProvider_);
	}

}
