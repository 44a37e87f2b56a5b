package com.ibm.etools.portlet.wizard.internal.newportlet;

import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.internal.ui.PortletCodeGenGroup;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

/**
 * Generic class for creating a Portlet Settings Properties Page for a new Portlet.
 */
public abstract class PortletSettingsWizardPage extends DataModelWizardPage {
	/** Should remain unique within a wizard */
	protected static final String PAGE_ID = "portletSettings"; //$NON-NLS-1$

	/**
	 * @param pageDataModel the data model backing this page
	 */
	public PortletSettingsWizardPage(IDataModel pageDataModel) {
		// The page name is built from the selected portlet API, so one wizard can hold a settings
		// page per API without name clashes.
		super(pageDataModel, getUniquePageName(pageDataModel));

	}

	private static String getUniquePageName(IDataModel model) {
		String api = PortletDataModelUtil.getStringProperty(model, "IPortletCreationDataModelProperties.SELECTED_PORTLET_API"); //$NON-NLS-1$
		// String.valueOf turns a null API into "null", so the name is never null; pages for
		// different APIs get distinct names such as "<api>.portletSettings".
		return new StringBuilder(String.valueOf(api)).append("." ).append(PortletSettingsWizardPage.PAGE_ID ).toString();  //$NON-NLS-1$
	}

	
	/**
	 * @see DataModelWizardPage#getValidationPropertyNames()
	 */
	protected String[] getValidationPropertyNames() {
		return new String[] {
			"IPortletAPIExtensionDataModelProperties.PORTLET_NAME", //$NON-NLS-1$
			"IPortletTypeExtensionDataModelProperties.GENERATECUST", //$NON-NLS-1$
			"IPortletAPIExtensionDataModelProperties.CLASSPFX", //$NON-NLS-1$
			"IPortletAPIExtensionDataModelProperties.PACKAGE", //$NON-NLS-1$
			"IPortletAPIExtensionDataModelProperties.MODES", //$NON-NLS-1$
			"IPortletAPIExtensionDataModelProperties.superCLASSNAME" //$NON-NLS-1$
		};
	}
	
	/**
	 * @see DataModelWizardPage#showValidationErrorsOnEnter()
	 */
	protected boolean showValidationErrorsOnEnter() {
		// Errors for the properties above are shown as soon as the page opens, not only after the
		// first edit.
		return true;
	}
	
	protected Composite createTopLevelComposite(Composite parent) {
		
		// Create a ScrolledComposite within the parent composite.
		ScrolledComposite sc = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL );
		
		GridData gd1 = new GridData(GridData.FILL_BOTH);
		sc.setLayoutData(gd1);
		
		Composite composite = new Composite(sc, SWT.NONE);		
		GridLayout layout = new GridLayout();
		composite.setLayout(layout);
		GridData gd2 = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(gd2);
		
		// Create the groups
		createMarkupModeGroup(composite);
		// Groups are created in this order, which fixes their top-to-bottom order in the
		// one-column grid layout.
		createCodeGenGroup(composite);
		createLocaleGroup(composite);
		
		composite.setFocus();
		
		// Set the contexted help for the page
	    PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,  "com.ibm.etools.portlet.wizard.portletSettings"); //$NON-NLS-1$

		// The content must be set before sizing, since setSize reads the ScrolledComposite as the
		// composite's parent.
		sc.setContent(composite);	
		setSize(composite);
		return sc;
	}

	private void setSize(Composite composite) {
	    if(composite != null){
	      Point minSize = composite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
	      //the following will make sure the scrollbar calculates the scrolling area correctly
	      composite.setSize(minSize);					

	      // The page is returned wrapped in a ScrolledComposite, so the parent is expected to be
	      // one; if not, only the composite's own size is set and no scroll bounds apply.
	      if(composite.getParent() instanceof ScrolledComposite){
	        ScrolledComposite sc = (ScrolledComposite)composite.getParent();
	        // The minimum size is the content's preferred size, so scroll bars appear once the
	        // page is smaller than that.
	        sc.setMinSize(minSize);
	        // the expandHorizontals and expandVerticals set to 'true' will
	        // keep the scrolled composite expanded with the page
	        sc.setExpandHorizontal(true);
	        sc.setExpandVertical(true);
	      }
	    }
	  }

	
	protected abstract void createLocaleGroup(Composite parent);
	
	protected void createCodeGenGroup(Composite parent) {
		// The group registers its controls with synchHelper, so edits flow into the page's data
		// model.
		new PortletCodeGenGroup(parent, getDataModel(),  synchHelper);
		
	}
	
	protected abstract void createMarkupModeGroup(Composite parent);
		
 }
