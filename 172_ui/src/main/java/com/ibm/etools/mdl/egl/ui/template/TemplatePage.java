package com.ibm.etools.mdl.egl.ui.template;

import com.ibm.etools.mdl.MdlContext;
import com.ibm.etools.mdl.egl.ui.MdlUIPlugin;
import com.ibm.etools.mdl.util.WidgetTool;
import com.ibm.etools.webpage.template.ResourceHandler;
import com.ibm.etools.webpage.template.TemplatePlugin;
import com.ibm.etools.webpage.template.commands.ApplyTemplateCustomizerRegistry;
import com.ibm.etools.webpage.template.commands.IApplyTemplateCustomizer;
import com.ibm.etools.webpage.template.wizards.TemplateURLFixup;
import com.ibm.etools.webpage.template.wizards.WizardFileUtil;
import com.ibm.etools.webpage.template.wizards.applytpl.ITemplateValidationProvider;
import com.ibm.etools.webpage.template.wizards.applytpl.SelectTemplateListener;
import com.ibm.etools.webpage.template.wizards.selecttpl.AbstractSelectTemplateWidget;
import com.ibm.sse.model.xml.document.XMLModel;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * A wizard page where an optional checkbox enables choosing a page template, which is validated
 * against the target page's syntax, doctype, encoding and registered validation providers.
 */
public class TemplatePage extends WizardPage implements SelectionListener{
	
	
	
	// Create a checkbox and group for selecting the template from a list of page templates.
	private AbstractSelectTemplateWidget selectPT;
	IPath target;
	SelectTemplateListener listener;
	
	private boolean isXMLSyntaxJSP;
	private String docTypeId;
	private String encoding;
	private List selectTemplateCustomizers = null;
	private List validationProviders = null;
	private XMLModel instanceModel;
	private Button checkTemplateButton;
	
	/**
	 * This is the main constructor for the TemplatePage.
	 * 
	 * @param pageName -
	 *          the name of the page.
	 * @param title -
	 *          the title of the page (ignored).
	 * @param titleImage -
	 *          an image associated with the page (ignored).
	 * @param description -
	 *          the description of the page (ignored).
	 */
	public TemplatePage(String pageName, String title, ImageDescriptor titleImage, String description) {
		super(pageName, ResourceHandler.getString("_UI_Apply_page_template_2"), MdlUIPlugin.createImageDescriptor("mdlWizard.gif")); //$NON-NLS-1$
		this.setDescription(ResourceHandler.getString("_UI_Select_a_page_template_3")); //$NON-NLS-1$
		
	}
	/*
	 * Default constructor.
	 */
	public TemplatePage() {
		super(ResourceHandler.getString("_UI_Select_Template_1"));//$NON-NLS-1$
		this.setTitle(ResourceHandler.getString("_UI_Apply_page_template_2"));
		this.setDescription(ResourceHandler.getString("_UI_Select_a_page_template_3")); //$NON-NLS-1$
	}
	
	
	/**
	 * Constructs a Top level container and sets it as the current control for the <code>WizardPage</code>.
	 * 
	 */
	public void createControl(Composite parent) {
		
		// Create a composite with a simple grid layout
		Composite mainComposite = new Composite(parent, SWT.NONE);
		mainComposite.setLayout(new GridLayout());
		GridData gd = new GridData(GridData.FILL_BOTH);
		mainComposite.setLayoutData(gd);
		
		// Create the Select template checkbox
		checkTemplateButton = WidgetTool.createCheckButton(mainComposite, ResourceHandler.getString("_UI_Select_Template_1"));
		checkTemplateButton.setSelection(false);
		
		// Add this class as a selection listener
		checkTemplateButton.addSelectionListener(this);
		
		// Add F1 help
		WorkbenchHelp.setHelp(mainComposite, "com.ibm.etools.webpage.template.tplu0010"); //$NON-NLS-1$
		
		selectPT = new AbstractSelectTemplateWidget(getShell(), null) {
			
			// Called when the user picks a template. It stores the path, notifies the listener,
			// revalidates the page, and marks it complete unless validation reported an error.
			protected void setTemplateFile(IPath path) {
				target = path;
				if (listener != null)
					listener.templateChanged();
				validatePage(false);
				setPageComplete(getMessageType() != WizardPage.ERROR);
			}
		};
		
		// Create visual components of the AbstractSelectTemplateWidget in the current layout
		selectPT.createControls(mainComposite);
		
		// The picker starts disabled to match the unchecked checkbox. widgetSelected enables it
		// once the box is checked.
		selectPT.setEnabled(false);
		selectPT.setUseSampleTemplate(false);
		setControl(mainComposite); // Set the page, and go!
	}
	
	/**
	 * Checks run in priority order and only the first failing check sets a message. Errors block
	 * completion, while doctype and encoding mismatches are warnings. The location is stored only
	 * when every check passes. When init is true, a null target is not reported as missing.
	 */
	protected void validatePage(boolean init) {
		if (checkTemplateButton.getSelection()) {
			IFile iFile = (target == null) ? null : TemplatePlugin.getWorkspace().getRoot().getFileForLocation(target);
			WizardFileUtil file = new WizardFileUtil(target);
			try {
				if (init == false && target == null) {
					setMessage(ResourceHandler.getString("_UI_A_template_file_must_be_selected._1"), //$NON-NLS-1$
							WizardPage.ERROR);
					
				} else if (file.hasContentArea() == false) {
					setMessage(WizardFileUtil.MSG_NO_CONTENT_AREA, WizardPage.ERROR);
					
				} else if (errorMessage(file) != null) {
					setMessage(errorMessage(file), WizardPage.ERROR);
					
				} else if (isXMLSyntaxJSP != file.isXMLSyntaxJSP()) {
					setMessage(WizardFileUtil.MSG_JSP_SYNTAX_MISMATCH, WizardPage.ERROR);
					
				} else if (docTypeId != null && !docTypeId.equals(file.getDocTypeId())) {
					setMessage(WizardFileUtil.MSG_DOCTYPE_MISMATCH, WizardPage.WARNING);
					
				} else if (!TemplateURLFixup.isSample(target) && encoding != null && !encoding.equalsIgnoreCase(file.getEncoding())) {
					setMessage(MessageFormat.format(WizardFileUtil.MSG_ENCODING_MISMATCH, new Object[] { encoding, file.getEncoding()}), WizardPage.WARNING);
					
				} else {
					setMessage(null, WizardPage.NONE);
					setTemplateLocation(target);
				}
			} finally {
				file.dispose();
			}
		}
		
	}
	
	/**
	 * Returns the first non-null message from the validation providers in registration order, or
	 * null if there are no providers or none objects.
	 */
	private String errorMessage(WizardFileUtil file) {
		String errorMessage = null;
		if (validationProviders != null) {
			XMLModel templateModel = file.getModel();
			ListIterator iterator = validationProviders.listIterator();
			while (iterator.hasNext()) {
				ITemplateValidationProvider provider = (ITemplateValidationProvider) iterator.next();
				errorMessage = provider.validate(templateModel, instanceModel);
				if (errorMessage != null) {
					return errorMessage;
				}
			}
		}
		return errorMessage;
	}
	/**
	 * The customizer list is fetched once and cached. The provider list is rebuilt on every call,
	 * skipping customizers that have no validation provider.
	 */
	private List getValidationProviders() {
		if (selectTemplateCustomizers == null) {
			
			selectTemplateCustomizers = ApplyTemplateCustomizerRegistry.getInstance().getCustomizers();
		}
		validationProviders = new ArrayList();
		Iterator customizers = selectTemplateCustomizers.iterator();
		while (customizers.hasNext()) {
			IApplyTemplateCustomizer customizer = (IApplyTemplateCustomizer) customizers.next();
			ITemplateValidationProvider validationProvider = customizer.getValidationProvider();
			if (validationProvider != null) {
				validationProviders.add(validationProvider);
			}
		}
		return validationProviders;
	}
	
	
	/*
	 * Returns the selected template location, or null if none is selected.
	 */
	public IPath getTemplateLocation() {
		return target;
	}
	
	
	/*
	 * Stores the template location in the cluster's color table under key 0,
	 * or removes it when the location is null.
	 */
	public void setTemplateLocation(IPath target) {
		Hashtable colorTable = MdlContext.getTechManager().getModelTool().getCluster().getColors();
		if (colorTable == null) {
			colorTable = new Hashtable();
			MdlContext.getTechManager().getModelTool().getCluster().setColors(colorTable);
		}
		if (target != null) {
			// The key is Integer 0, so a target of null removes that entry rather than storing a
			// null value.
			colorTable.put(Integer.valueOf("0"), target);
		} else {
			colorTable.remove(Integer.valueOf("0"));
		}
	}
	
	/**
	 * With the checkbox cleared the page always counts as complete. On showing a checked page, any
	 * error or warning clears the selection and marks the page incomplete, so the user must pick
	 * again.
	 */
	public void setVisible(boolean visible) {
		if(!checkTemplateButton.getSelection()){
			setPageComplete(true);
		}
		if (visible) {
			if (checkTemplateButton.getSelection()) {
				
				setMessage(null, NONE);
				getValidationProviders();
				validatePage(true);
				if (getMessageType() == ERROR
					|| getMessageType() == WARNING
					) {
					
					// Reset the template selection
					selectPT.setInitialTemplateFile(null);
					setMessage(null, NONE);
					setPageComplete(false);
				}
				
			}
		}
		super.setVisible(visible);
		
	}
	public void widgetDefaultSelected(SelectionEvent e) {
	}
	
	public void widgetSelected(SelectionEvent e) {
		
		// Handle the checkbutton selection. Enable or disable the template selection group depending
		// on the check button selection.
		if(e.widget == checkTemplateButton)
		{
			selectPT.setEnabled(checkTemplateButton.getSelection());
			// Checking the box makes the page incomplete until a valid template is chosen.
			// Unchecking it makes the page complete and clears the stored location.
			this.setPageComplete(!checkTemplateButton.getSelection());
			if(checkTemplateButton.getSelection() == false) {
				target = null;
				selectPT.setInitialTemplateFile(null);
        
				setMessage(null, NONE);
				setTemplateLocation(target);
			}
		}
		
	}
	
	/*
	 * release resources
	 */
	public void dispose()
	{
		super.dispose();		
	}
}
