package com.ibm.etools.webpage.template.editor.internal.actions;

import com.ibm.etools.webedit.common.actions.CommandAction;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webpage.template.FileTypeHandler;
import com.ibm.etools.webpage.template.commands.ApplyTemplateCustomizerRegistry;
import com.ibm.etools.webpage.template.commands.IApplyTemplateCustomizer;
import com.ibm.etools.webpage.template.commands.ITemplateValidationProvider;
import com.ibm.etools.webpage.template.editor.ResourceHandler;
import com.ibm.etools.webpage.template.util.TemplateURLFixup;
import com.ibm.etools.webpage.template.wizards.util.WizardFileUtil;
import com.ibm.etools.webtools.internal.WebFileExtensions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.sse.core.internal.document.DocumentReader;
import org.eclipse.wst.sse.ui.internal.IExtendedEditorAction;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Apply or Replace Template Action base class.
 * 
 * This class is a main part of Apply and Replace Template Action. The Apply
 * template action is opened when there is no conent area in the active HTML
 * file; otherwise, the Replace template action opened.
 * 
 * This class does the following:
 * <UL>
 * <LI>
 * It creates a ApplyTemplateAction and a ReplaceTemplateAction and set the
 * targetTemplateLocation.
 * <LI>
 * It checks the status of its commands; see UpdateCommand inner class.
 * <LI>
 * It checks whether to open this selected template against the active HTML
 * file.
 * <LI>
 * According to the status, it invoke the enabled action.
 * </UL>
 */
public class ApplyOrReplaceTemplateAction extends CommandAction implements IExtendedEditorAction {

	/** Target HTML extended editor */
	private IExtendedSimpleEditor target;

	/**
	 * Real instance of a ApplyTemplateAction.
	 */
	private ApplyTemplateAction applyAction;

	/**
	 * Real instance of a ReplaceTemplateAction.
	 */
	private ReplaceTemplateAction replaceAction;

	/**
	 * Specified template location
	 */
	private IPath targetTemplateLocation;

	/**
	 * An instance of this action's UpdateCommand
	 */
	private Command commandForUpdate = new UpdateCommand();
    /**
     * Filled once in the constructor; validationProviders is rebuilt from these customizers on
     * every call to getValidationProviders.
     */
    private List selectTemplateCustomizers = null;
    private List validationProviders = null;

	/**
	 * Update Command of this action. It sets the status of this action.
	 * 
	 * This checks the active page type and the file type of the active HTML
	 * file.
	 */
	class UpdateCommand extends RangeCommand {

		/** Constructor */
		UpdateCommand() {
			super(""); //$NON-NLS-1$
		}

		/**
		 * Return whether the current focused view is not the source page and
		 * the active file is not a template.
		 * 
		 * @return boolean
		 */
		protected boolean canDoExecute() {
			// 2: source page
			if (ApplyOrReplaceTemplateAction.this.getTarget().getActivePageType() == 2)
				return false;

			IDOMModel model = ApplyOrReplaceTemplateAction.this.getTarget().getActiveModel();

			/*
			 * disable apply/replace template action when editor is an
			 * htpl or jtpl.
			 */
			String fileType = FileTypeHandler.getFileType(ModelManagerUtil.getBaseLocation(model));
			// Template files themselves cannot have a template applied or replaced.
			if ("htpl".equals(fileType) || "jtpl".equals(fileType)) //$NON-NLS-1$ //$NON-NLS-2$
				return false;

			return true;
		}

		protected void doExecute() {
		}
	}

	/** Constructor */
	public ApplyOrReplaceTemplateAction() {
		super("pagetemplate.applyorreplacetemplate", ResourceHandler._UI__Apply_replace_template_1, ResourceHandler._UI_Apply_or_replace_template_2, null, null, null); //$NON-NLS-1$
		getValidationProviders();
	}

	/**
	 * Return command implementation.
	 * 
	 * After checking whether opening selected template against the current HTML
	 * file, return Apply Template Action's command when it is enabled;
	 * otherwise, Replace Template Action's command when it is enabled. If both
	 * Apply and Replace Action's commands cannot be executed, return null.
	 * 
	 * @return Command
	 */
	protected Command getCommandForExec() {

		// Validation runs only when a template location was set; without one the page checks and
		// their dialogs are skipped.
		if (targetTemplateLocation != null) {
			// The extended editor's part takes precedence over the action's own target when one
			// was supplied.
			HTMLCommandTarget localTarget = (target != null) ? (HTMLCommandTarget) target.getEditorPart() : getTarget(); 
			if (!validatePage(localTarget)) {
				return null;
			}
		}

		ApplyTemplateAction aAction = getApplyAction();
		aAction.setActiveExtendedEditor(target);
		if (targetTemplateLocation != null)
			aAction.setTargetTemplateLocation(targetTemplateLocation);
		// Apply is tried first. Replace is reached only when apply's update command is null or
		// cannot execute, so a page without content areas is applied to and any other page is
		// replaced.
		Command command = aAction.getCommandForUpdate();
		if (command != null) {
			if (command instanceof RangeCommand) {
				// The update command needs the current selection before canExecute, because it
				// evaluates against the editor's range.
				HTMLSelectionMediator mediator = target != null ? ((HTMLCommandTarget) target.getEditorPart()).getSelectionMediator() : getTarget().getSelectionMediator();             
				((RangeCommand)command).setSelectionMediator(mediator);
			}

			if (command.canExecute()) {
				command = aAction.getCommandForExec();
				// The extension context and the extend id are copied from the chosen sub-action,
				// so extensions see the action that actually runs.
				setCommandExtensionContext(aAction.getCommandExtensionContext());
				allowExtend(aAction.getId());
				return command;
			}
		}

		ReplaceTemplateAction rAction = getReplaceAction();
		rAction.setActiveExtendedEditor(target);
		if (targetTemplateLocation != null)
			rAction.setTargetTemplateLocation(targetTemplateLocation);
		command = rAction.getCommandForUpdate();
		if (command != null) {
			if (command instanceof RangeCommand) {
			    HTMLSelectionMediator mediator = target != null ? ((HTMLCommandTarget) target.getEditorPart()).getSelectionMediator() : getTarget().getSelectionMediator();             
				((RangeCommand)command).setSelectionMediator(mediator);
			}

			if (command.canExecute()) {
				command = rAction.getCommandForExec();
				setCommandExtensionContext(rAction.getCommandExtensionContext());
				allowExtend(rAction.getId());
				return command;
			}
		}

		// Null means neither apply nor replace applies to the current page.
		return null;
	}

	/**
	 * whether or not this selected template can applied to the HTML page
	 * 
	 * @param localTarget
	 *            the current HTML page
	 * @return whether or not this selected template can applied to the HTML
	 *         page
	 */
	protected boolean validatePage(HTMLCommandTarget localTarget) {

		IDOMModel targetModel = localTarget.getActiveModel();
		// Only JSP documents can be XML-syntax; every other type counts as false, which must match
		// the template in the check below.
		boolean isXMLSyntaxJSP = (targetModel.getDocument().isJSPType()) ? targetModel.getDocument().isJSPDocument() : false;
		String docTypeId = targetModel.getDocument().getDocumentTypeId();
		String encoding = ""; //$NON-NLS-1$
		IContentDescription contentDescription = null;
		try {
			contentDescription = Platform.getContentTypeManager().getDescriptionFor(new DocumentReader(targetModel.getStructuredDocument()), ModelManagerUtil.getBaseLocation(targetModel), IContentDescription.ALL);
		} catch (IOException ioe) {
			//no content type for this
		}
		// The encoding stays an empty string when the content type lookup fails, and becomes null
		// when no charset is found; a null encoding skips the encoding check.
		if (contentDescription != null)
			encoding = (String) contentDescription.getProperty(IContentDescription.CHARSET);

		WizardFileUtil wUtil = new WizardFileUtil(targetTemplateLocation);
		// Computed before the checks below, so every validation provider runs even when an earlier
		// check rejects the page.
		String errmsg = errorMessage(wUtil, targetModel);
		try {

			// A JSP template may not be applied to a file with an HTML extension.
			if (FileTypeHandler.getFileType(targetTemplateLocation.toString()).equalsIgnoreCase("jtpl")) { //$NON-NLS-1$ 
				// show error message when user tries to apply a JSP
				// template on an HTML file.
				if (WebFileExtensions.isHTMLType((new Path(ModelManagerUtil.getBaseLocation(targetModel))).getFileExtension())) {
					MessageDialog.openError(localTarget.getDialogParent(), ResourceHandler._UI_Apply_or_replace_template_2, WizardFileUtil.MSG_HTML_WITH_JTPL); 
					return false;
				}
			}

			// The checks run in a fixed order, and the first failing one shows its dialog and ends
			// validation; only a doctype or encoding mismatch lets the user continue.
			if (ModelManagerUtil.getBaseLocation(targetModel).equals(targetTemplateLocation.toString())) {
				MessageDialog.openError(localTarget.getDialogParent(), ResourceHandler._UI_Apply_or_replace_template_2, WizardFileUtil.MSG_TEMPLATE_ITSELF); 
				return false;
			} else if (!wUtil.hasContentArea()) {
				MessageDialog.openError(localTarget.getDialogParent(), ResourceHandler._UI_Apply_or_replace_template_2, WizardFileUtil.MSG_NO_CONTENT_AREA); 
				return false;
			} else if (errmsg != null) {
				MessageDialog.openError(localTarget.getDialogParent(), ResourceHandler._UI_Apply_or_replace_template_2, errmsg); 
				return false;
			} else if (isXMLSyntaxJSP != wUtil.isXMLSyntaxJSP()) {
				MessageDialog.openError(localTarget.getDialogParent(), ResourceHandler._UI_Apply_or_replace_template_2, WizardFileUtil.MSG_JSP_SYNTAX_MISMATCH); 
				return false;
			} else if ((docTypeId != null) && !docTypeId.equals(wUtil.getDocTypeId())) {
				if (MessageDialog.openConfirm(localTarget.getDialogParent(), ResourceHandler._UI_Apply_or_replace_template_2, WizardFileUtil.MSG_DOCTYPE_MISMATCH_ASK_OK)) {
					return true;
				} else {
					return false;
				}
			} else {
				// Sample templates skip the encoding check; otherwise a differing charset,
				// compared without case, needs the user's confirmation.
				if (TemplateURLFixup.isSample(targetTemplateLocation) == false && encoding != null && !encoding.equalsIgnoreCase(wUtil.getEncoding())) {

					String message = NLS.bind(WizardFileUtil.MSG_ENCODING_MISMATCH_ASK_OK, encoding, wUtil.getEncoding());
					if (MessageDialog.openConfirm(localTarget.getDialogParent(), ResourceHandler._UI_Apply_or_replace_template_2, message)) {
						return true;
					} else {
						return false;
					}
				}
				return true;
			}
		} finally {
			// Releases the template model that WizardFileUtil loaded, whichever branch returns.
			wUtil.dispose();
		}
	}

	private String errorMessage(WizardFileUtil wUtil, IDOMModel instanceModel) {
		String errorMessage = null;
		if (validationProviders != null) {
			IDOMModel templateModel = wUtil.getModel();
			ListIterator providers = validationProviders.listIterator();
			while (providers.hasNext()) {
				ITemplateValidationProvider validationProvider = (ITemplateValidationProvider) providers.next();
				// The first provider to return a non-null message wins, and the remaining
				// providers are not consulted.
				errorMessage = validationProvider.validate(templateModel, instanceModel);
				if (errorMessage != null) {
					break;
				}
			}				
		}	
		return errorMessage;
	}	

	/**
	 * Provider order follows the registry's customizer order, which is the order errorMessage
	 * checks them in.
	 */
	private List getValidationProviders () {
		if(selectTemplateCustomizers == null) {
			selectTemplateCustomizers = ApplyTemplateCustomizerRegistry.getInstance().getCustomizers();
		}
		
		/**
		 * Put the templatevalidationprovider to the validationproviders
		 */
        validationProviders = new ArrayList();
		Iterator it = selectTemplateCustomizers.iterator();
		while (it.hasNext()) {
			IApplyTemplateCustomizer cstmzr = (IApplyTemplateCustomizer) it.next();
			ITemplateValidationProvider tvp = cstmzr.getValidationProvider();
			if (tvp != null) {				
				validationProviders.add(tvp);
			}
		}	
		return validationProviders;
	}
	
	/**
	 * Returns an instance of this action's UpdateCommand.
	 * 
	 * @return Command
	 */
	protected Command getCommandForUpdate() {
		return commandForUpdate;
	}

	/**
	 * Return the command used for drag and drop.
	 * 
	 * @return Command
	 */
	public Command getCommandForDnDExec() {
		// Drag and drop goes through the same validation and apply-or-replace choice as the menu
		// action.
		return getCommandForExec();
	}

	/**
	 * Return whether this action is visible.
	 * 
	 * Because we want to see this is apply or replace action in the popup menu,
	 * always return true.
	 * 
	 * @return boolean
	 */
	public boolean isVisible() {
		return true;
	}

	/**
	 * Set targetEditor to this action.
	 * 
	 * @param targetEditor
	 *            Target HTML extended editor
	 */
	public void setActiveExtendedEditor(IExtendedSimpleEditor targetEditor) {
		target = targetEditor;
	}

	/**
	 * Return an instace fo ApplyTemplateAction.
	 * 
	 * If there is no instance yet, create one; otherwise, just return existing
	 * instance.
	 * 
	 * @return ApplyTemplateAction
	 */
	public ApplyTemplateAction getApplyAction() {
		if (applyAction == null) {
			applyAction = new ApplyTemplateAction();
		}
		return applyAction;
	}

	/**
	 * Return an instace of ReplaceTemplateAction.
	 * 
	 * If there is no instance yet, create one; otherwise, just return existing
	 * instance.
	 * 
	 * @return ReplaceTemplateAction
	 */
	public ReplaceTemplateAction getReplaceAction() {
		if (replaceAction == null) {
			replaceAction = new ReplaceTemplateAction();
		}
		return replaceAction;
	}

	/**
	 * Set the specified path to the target template location in this action's
	 * instance.
	 * 
	 * @param path
	 *            Specified path to be set to this action's targetTemplate
	 *            location
	 */
	public void setTargetTemplateLocation(IPath path) {
		targetTemplateLocation = path;
	}
}
