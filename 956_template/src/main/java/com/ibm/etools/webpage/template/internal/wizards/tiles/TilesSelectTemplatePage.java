/*
 * Lets the user pick a page template or a Tiles definition through a template selection widget
 * bound to the edited page's workspace file. Each selection is stored with the wizard's
 * setTemplate, then the listener is notified, and then the page is validated. Validation gives an
 * error when no template is set, and otherwise takes the facade's validateForApply result. The
 * page is complete while the result is below ERROR. Messages are shown only once the page has
 * become visible.
 */
package com.ibm.etools.webpage.template.internal.wizards.tiles;

import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webpage.template.ResourceHandler;
import com.ibm.etools.webpage.template.internal.wizards.ApplyTemplateValidationFacade;
import com.ibm.etools.webpage.template.internal.wizards.WizardMessageHolder;
import com.ibm.etools.webpage.template.tiles.TilesDefinitionElement;
import com.ibm.etools.webpage.template.wizards.applytpl.SelectTemplateListener;
import com.ibm.etools.webpage.template.wizards.pages.msg.IMsgWizPageCommon;
import com.ibm.etools.webpage.template.wizards.selecttpl.AbstractTemplateSelectionWidget;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Wizard page for selecting a page template or a Tiles definition.
 */
public class TilesSelectTemplatePage extends WizardPage {
	private AbstractTemplateSelectionWidget selectPT;
	/**
	 * The workspace file for the model's base location. It is null when that location is outside
	 * the workspace.
	 */
	private IFile file;
	private Object initialTemplate;
	private SelectTemplateListener listener;
	protected IDOMModel instanceModel;
	/**
	 * Stays false until the page is first shown, and keeps validation before that from showing a
	 * message.
	 */
	private boolean initialized;

	public TilesSelectTemplatePage(IDOMModel model, SelectTemplateListener listener) {
		super(ResourceHandler._UI_Select_Template_1);
		setTitle(ResourceHandler._UI_Apply_page_template_2);
		setDescription(ResourceHandler._UI_Select_a_page_template_3);
		file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(
				new Path(ModelManagerUtil.getBaseLocation(model)));
		instanceModel = model;
		this.listener = listener;
	}

	/**
	 *  (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NULL);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// help setup
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.webpage.template.apltpl0010"); //$NON-NLS-1$

		selectPT = new AbstractTemplateSelectionWidget(getShell(), file) {
			// The template is stored first so that the listener and validatePage both see the new
			// selection.
			protected void templateSelected(Object selection) {
				getTemplateWizard().setTemplate(selection);
				if (listener != null)
					listener.templateChanged();
				validatePage();
			}
		};
		selectPT.createControls(composite);
		selectPT.setAutoSelection(true);
		selectPT.setUseSampleTemplate(false);

		//set initial template page
		if (initialTemplate != null) {
			if (initialTemplate instanceof IPath) {
				IPath templateLocation = (IPath) initialTemplate;
				IFile templateFile = WebComponent.getFileForLocation(templateLocation);
				IVirtualComponent component = WebComponent.getComponent(templateFile);
				if (component != null && component.equals(WebComponent.getComponent(file)))
					selectPT.setInitialTemplateFile(templateLocation);
			} else if (initialTemplate instanceof TilesDefinitionElement) {
				IVirtualComponent component = ((TilesDefinitionElement) initialTemplate).getComponent();
				if (component != null && component.equals(WebComponent.getComponent(file)))
					selectPT.setInitialTemplateFile(initialTemplate);
			}
		}

		setControl(composite);
	}

	/**
	 *  (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		if (visible) {
			// Validation runs before initialized becomes true, so the first run on becoming
			// visible updates completeness but shows no message.
			validatePage();
			initialized = true;
		}
		super.setVisible(visible);
	}

	protected TilesTemplateWizard getTemplateWizard() {
		return (TilesTemplateWizard) getWizard();
	}

	private WizardMessageHolder getValidateResult() {
		WizardMessageHolder result = null;
		if (getTemplateWizard().getTemplate() == null)
			result = new WizardMessageHolder(IMessageProvider.ERROR, WizardMessageHolder.MISSING_TEMPLATE);
		else {
			result = ApplyTemplateValidationFacade.getInstance().validateForApply(getTemplateWizard().getTemplate(), instanceModel);
		}
		return result;
	}

	protected void validatePage() {
		WizardMessageHolder result = getValidateResult();

		// show the user message for a missing template
		if (result.getMessage() == WizardMessageHolder.MISSING_TEMPLATE) {
			result.setMessage(IMsgWizPageCommon.SELECT_PT_EMPTY_MSG, IMessageProvider.ERROR);
		}

		if (initialized)
			this.setMessage(result.getMessage(), result.getMessageType()); // start up page...omit showing message...
		// In JFace, NONE, INFORMATION and WARNING (0 to 2) are below ERROR (3), so only an error
		// blocks completion.
		this.setPageComplete(result.getMessageType() < IMessageProvider.ERROR);
	}

	/**
	 * This takes effect only when it is called before createControl, which is the only place that
	 * reads it.
	 */
	public void setInitialTemplate(Object tpl) {
		initialTemplate = tpl;
	}
}
