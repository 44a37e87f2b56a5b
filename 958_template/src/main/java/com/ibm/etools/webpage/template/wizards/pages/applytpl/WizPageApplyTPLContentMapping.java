/*
 * Wizard page that maps content from the chosen source page into the template's content areas
 * using a DOM tree widget. The widget reports messages and states back to the page, and any state
 * other than ERROR marks the page complete. Each time the page is shown, it compares the wizard's
 * data model and source model with the ones it last used and refreshes only what changed.
 */
package com.ibm.etools.webpage.template.wizards.pages.applytpl;

import com.ibm.etools.webpage.template.wizards.applytpl.selectregions.AbstractSpecifyContentDomTreeWidget;
import com.ibm.etools.webpage.template.wizards.model.ApplyTemplateDataModel;
import com.ibm.etools.webpage.template.wizards.pages.composer.IApplyTplComposeInfo;
import com.ibm.etools.webpage.template.wizards.pages.msg.IMsgCommonParts;
import com.ibm.etools.webpage.template.wizards.pages.msg.IMsgWizPageCommon;
import com.ibm.etools.webpage.template.wizards.util.WizardsInfopopIDConstant;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class WizPageApplyTPLContentMapping extends WizardPage implements IMsgCommonParts, IMsgWizPageCommon {
	/**
	 * Set in createControl; setVisible uses it, so the controls must exist before the page is
	 * shown.
	 */
	private IApplyTplComposeInfo wizard;
	private ApplyTemplateDataModel templateProxy;
	/**
	 * Last template and source given to the widget; equals checks against them in setVisible avoid
	 * rebuilding unchanged parts.
	 */
	private ApplyTemplateDataModel templateProxyCache = null;
	private IDOMModel sourceFileModelCache = null;

	protected AbstractSpecifyContentDomTreeWidget widDomTree;
	
	public WizPageApplyTPLContentMapping() {
		// Set title for page
		super(COMMON_CONTENT_MAPPING_TITLE);
		this.setTitle(COMMON_CONTENT_MAPPING_TITLE);
		this.setDescription(CONTENT_MAPPING_WIZ_PAGE_DESC);
	}

	public void createControl(Composite parent) {
		wizard = (IApplyTplComposeInfo) getWizard();

		Composite container = new Composite(parent, SWT.NULL);
		container.setLayout(new GridLayout());
		container.setLayoutData(new GridData(GridData.FILL_HORIZONTAL|GridData.FILL_VERTICAL));

		PlatformUI.getWorkbench().getHelpSystem().setHelp(container, WizardsInfopopIDConstant.CONTENT_MAPPING_ID);
		
		widDomTree = new AbstractSpecifyContentDomTreeWidget(){
			protected void setMessageToPage(String message, int flag) {
				WizPageApplyTPLContentMapping.this.validatePage(message, flag);
			}

			protected void setPageState(int state) {
				if (state != IMessageProvider.ERROR) {
					WizPageApplyTPLContentMapping.this.setPageComplete(true);
				} else {
					WizPageApplyTPLContentMapping.this.setPageComplete(false);
				}
			}

		};
		widDomTree.createControls(container);

		setControl(container);
	}

	public void setVisible(boolean visible) {
		if (visible) {
			templateProxy = wizard.getApplyTemplateDataModel();
			IDOMModel sourceFileModel = wizard.getSourceFileModel();
			// Without both models the widget is left untouched, but the message is still cleared.
			if (templateProxy != null && sourceFileModel != null) {
				boolean doUpdateTemplate = false;
				boolean doUpdateSource = false;

				if (!templateProxy.equals(templateProxyCache)) {
					doUpdateTemplate = true;
					templateProxyCache = templateProxy;
				}
				if (!sourceFileModel.equals(sourceFileModelCache)) {
					doUpdateSource = true;
					sourceFileModelCache = sourceFileModel;;
				}

				// If both changed, the widget gets the new template and source. If only the
				// template changed, the current source is set on the new data model before the
				// content areas are rebuilt. If only the source changed, just the source is
				// swapped.
				if (doUpdateTemplate && doUpdateSource) {
					widDomTree.setTemplateProxy(templateProxy);
					widDomTree.initContentAreaInfo(doUpdateSource);	//Initialize table part of page
					widDomTree.changeSourceFile(sourceFileModel);
				} else if (doUpdateTemplate){
					widDomTree.setTemplateProxy(templateProxy);
					templateProxy.setSourceModel(sourceFileModel);
					widDomTree.initContentAreaInfo(doUpdateSource);	//Initialize table part of page
				} else if (!doUpdateTemplate && doUpdateSource){
					widDomTree.changeSourceFile(sourceFileModel);
				}
			}
			
			setMessage(null);
		}
		super.setVisible(visible);
	}

	protected final void disposeThumbnail() {
		if (widDomTree != null)
			widDomTree.disposeThumbnail();
	}

	/**
	 * A null message clears the page message with type NONE and ignores the flag.
	 */
	protected void validatePage(String message, int flag) {
		if( message == null)
			setMessage(null, IMessageProvider.NONE);
		else
			setMessage(message,flag);
	}

}
