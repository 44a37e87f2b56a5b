package com.ibm.etools.portlet.eis.actions;

import com.ibm.etools.portlet.eis.EISToolsPlugin;
import com.ibm.etools.portlet.eis.nls.UIResourceHandler;
import com.ibm.etools.portlet.pagedataview.JSFOnWPS51PlusPortletPageTypeInspector;
import com.ibm.etools.webedit.common.actions.CommandAction;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Convenience class for all "EIS SDO" Inserters.
 *
 * <p>
 * This class checks that the current page is a JSF Portlet, and shows
 * an error message if not. Then delegates calling the command for execution.
 * </p>
 */
public abstract class EISSDOInsertAction extends CommandAction {

	public EISSDOInsertAction(String id, String text, ImageDescriptor image, ImageDescriptor hoverImage, ImageDescriptor disableImage) {
		super(id, text, image, hoverImage, disableImage);
	}

	public EISSDOInsertAction() {
		super(null, null);
	}

	protected Command getCommandForExec() {
		// With no active model the page-type check is skipped and the command still runs.
		IDOMModel model = ActionUtil.getActiveHTMLEditDomain().getActiveModel();
		if (model != null) {
			// Only pages that are JSF portlets on the checked portal level may receive an EIS SDO
			// insert; any other page gets an error dialog and nothing runs.
			if (!JSFOnWPS51PlusPortletPageTypeInspector.isValidPageType(model.getDocument())) {
				IStatus status = new Status(IStatus.ERROR,
						EISToolsPlugin.getDefault().getBundle().getSymbolicName(),
						0,
						UIResourceHandler.EISSDOInsertAction_error_title,
						new RuntimeException());
				ErrorDialog.openError(EISToolsPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
					UIResourceHandler.EISSDOInsertAction_error_title,
					UIResourceHandler.EISSDOInsertAction_error_msg,
					status);
				// Returning null tells the caller there is nothing more to execute, because the
				// command has already run or been refused.
				return null;
			}
		}
		// The command runs here directly, and a null from the subclass is simply skipped.
		Command cmd = getCommand();
		if (cmd != null)
			cmd.execute();
		return null;
	}

	/**
	 * Subclasses must create their command for the execution.
	 *
	 * @return Command that is parameterized and ready for execution, or null.
	 */
	protected abstract Command getCommand();

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.common.actions.CommandAction#getCommandForUpdate()
	 */
	protected Command getCommandForUpdate() {
		// No command is offered for update, so state refresh never depends on a subclass command.
		return null;
	}
}
