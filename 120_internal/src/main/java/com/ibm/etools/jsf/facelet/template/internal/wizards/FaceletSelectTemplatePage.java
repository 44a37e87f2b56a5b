/*
 * Wizard page that lets the user pick a Facelet template for the page being edited, limited by a
 * template filter. A preset template is accepted only when it lies in the same web component as
 * the page. Each selection is stored on the owning wizard and reported to an optional listener. It
 * is then validated, which updates the page message and completion flag. The owning wizard must
 * implement FaceletTemplateWizard, since the page casts to it. The message area is updated only
 * after the page has first been shown.
 */
package com.ibm.etools.jsf.facelet.template.internal.wizards;

import com.ibm.etools.jsf.facelet.internal.webpage.JTPLTemplateFilter;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webedit.viewer.utils.ModelManagerUtil;
import com.ibm.etools.webpage.template.ResourceHandler;
import com.ibm.etools.webpage.template.internal.wizards.ApplyTemplateValidationFacade;
import com.ibm.etools.webpage.template.internal.wizards.WizardMessageHolder;
import com.ibm.etools.webpage.template.wizards.applytpl.SelectTemplateListener;
import com.ibm.etools.webpage.template.wizards.pages.msg.IMsgWizPageCommon;
import com.ibm.etools.webpage.template.wizards.selecttpl.AbstractTemplateSelectionWidget;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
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

public class FaceletSelectTemplatePage extends WizardPage  {

	private AbstractTemplateSelectionWidget selectPT;
	private IFile file;
	private Object initialTemplate;
	private SelectTemplateListener listener;
	protected IDOMModel instanceModel;
	private boolean initialized;

	protected FaceletSelectTemplatePage(IDOMModel instanceModel, SelectTemplateListener listener) {
		super(ResourceHandler._UI_Select_Template_1);
		setTitle(ResourceHandler._UI_Apply_page_template_2);
		setDescription(ResourceHandler._UI_Select_a_page_template_3);
		
		// Resolves the workspace file for the model's base location; it is null when that location
		// is outside the workspace. The file anchors both the selection widget and the
		// same-component check.
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		IPath path = new Path(ModelManagerUtil.getBaseLocation(instanceModel));
		file = root.getFileForLocation(path);
		this.instanceModel = instanceModel;
		this.listener = listener;
	}
	

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.webpage.template.apltpl0010"); //$NON-NLS-1$
		selectPT = new AbstractTemplateSelectionWidget(getShell(), file) {
			protected void templateSelected(Object selection) {
				getTemplateWizard().setTemplate(selection);
				if(listener != null) {
					listener.templateChanged();
				}
				validatePage();
			}
		};
		selectPT.addFilter(new JTPLTemplateFilter());
		selectPT.setRequiresTilesSamplePane(false);
		selectPT.createControls(composite);
		selectPT.setAutoSelection(true);
		selectPT.setUseSampleTemplate(false);
		
		// A preset template is shown only when it resolves to the same virtual component as the
		// edited page; otherwise the widget starts with no initial choice. setInitialTemplate
		// takes effect only if it is called before createControl.
		if(initialTemplate != null && initialTemplate instanceof IPath) {
			// Check if this has template selected is for the same project
			// In fact selecting a template from a different hierarchy is not allowed
			IPath path = (IPath)initialTemplate;
			IFile selectedFile = WebComponent.getFileForLocation(path);
			IVirtualComponent selectedTemplateComponent = WebComponent.getComponent(selectedFile);
			IVirtualComponent referenceComponent = WebComponent.getComponent(file);
			if(selectedTemplateComponent != null && selectedTemplateComponent.equals(referenceComponent)) {
				selectPT.setInitialTemplateFile(path);
			}
		}
		
		setControl(composite);
	}

	public void setVisible(boolean visible) {
		if (visible) {
			validatePage();
			// The flag is set after validatePage runs. As a result, the first showing updates only
			// completion and not the message, so no error is shown before the user acts.
			initialized = true;
		}
		super.setVisible(visible);
	}

	protected FaceletTemplateWizard getTemplateWizard() {
		return (FaceletTemplateWizard) getWizard();
	}

	private WizardMessageHolder getValidateResult() {
		WizardMessageHolder result = null;
		if (this.getTemplateWizard().getTemplate() == null) {
			result = new WizardMessageHolder(IMessageProvider.ERROR, WizardMessageHolder.MISSING_TEMPLATE);
		} else {
			result = ApplyTemplateValidationFacade.getInstance().validateForApply(
				this.getTemplateWizard().getTemplate(), instanceModel);
		}

		return result;
	}
	protected void validatePage() {
		WizardMessageHolder result = this.getValidateResult();
		// A missing template is reported with the page's own empty-selection text, still as an
		// error.
		if(result.getMessage() == WizardMessageHolder.MISSING_TEMPLATE) {
			result.setMessage(IMsgWizPageCommon.SELECT_PT_EMPTY_MSG, IMessageProvider.ERROR);
		}
		if (initialized) {
			setMessage(result.getMessage(), result.getMessageType());
		}
		// Only results below ERROR severity, such as INFORMATION or WARNING, let the page
		// complete.
		setPageComplete(result.getMessageType() < IMessageProvider.ERROR);
	}	

	public void setInitialTemplate(Object tpl) {
		this.initialTemplate = tpl;
	}

}
