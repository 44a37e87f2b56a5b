/*
 * Opens the editor that belongs to the selected element. run connects the domain if needed, then
 * stops if it is still disconnected, if there is no editable element or if the element is
 * restricted. Otherwise it opens the editor on the navigator view's workbench page. It then tells
 * an IAdminEditor it was opened, or closes it if population was canceled. changeId picks the
 * action id from the selected type, and the editable element comes from adapting the selection to
 * IEditableElement.
 */
package com.ibm.etools.mft.admin.navigators.actions;

import com.ibm.etools.mft.admin.actions.MBDAActionsMessages;
import com.ibm.etools.mft.admin.model.DomainModel;
import com.ibm.etools.mft.admin.model.artifacts.IEditableElement;
import com.ibm.etools.mft.admin.ui.workbenchpart.IAdminEditor;
import com.ibm.etools.mft.admin.ui.workbenchpart.MBDAViewPart;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;
import com.ibm.etools.mft.admin.util.Trace;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;

/**
 * Opens an editor to a user.
 *
 */
public class OpenEditorAction extends MBDAElementAction {
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public OpenEditorAction() {
		super(""); // id will be set later, depending on the action type
	}

	public void run() {
		final DomainModel domain = getActionContext().getDomainModel();
		final IEditableElement element = getEditableElement();
		
		// A connection is tried with the context's shell, and the state is checked again afterward
		// because the attempt may leave the domain disconnected.
		if (!domain.isConnected()) 
			MbdaModelUtil.connectDomainToCMP(getActionContext().getShell(), domain);
		
		if (!domain.isConnected() || element == null)
			return;

		// A restricted element shows error 901 with the element's label as the insert and opens
		// nothing.
		if (domain.hasBeenRestrictedByConfigManager(element, true)) {
			Object[] messageInserts = new Object[] {element.getLabel()};
			AdminConsolePluginUtil.openError(901, messageInserts, messageInserts);
			return;
        }

		MBDAViewPart navView = getActionContext().getMBDAViewPart();
		// A missing view gives a null page, which is traced and reported as error 873 with a
		// formatted message.
		IWorkbenchPage page = navView != null ? navView.getViewSite().getPage() : null;
		
		if (page == null) {
			String error = MBDAActionsMessages.getInstance().format("OpenTopologyEditorAction.trace.workbenchpagenull", element.getLabel());
			Trace.traceError(error);
			AdminConsolePluginUtil.openError(873, null, new String[]{error});
			return;
		}
		
		try {
			// The wait cursor is set before openEditor and reset on both the success path and the
			// PartInitException path.
			AdminConsolePluginUtil.setCursorToWait(AdminConsolePluginUtil.getShell());
			IEditorPart editor = page.openEditor(element.getEditorInput(), element.getEditorID());
			
			if (editor instanceof IAdminEditor) {
				IAdminEditor adminEditor = (IAdminEditor) editor;
				
				// A canceled population closes the editor with closeEditor(false); otherwise the
				// editor is told it has been opened.
				if (adminEditor.isPopulateCanceled())
					adminEditor.closeEditor(false);
				else
					adminEditor.opened();
			}
				
			AdminConsolePluginUtil.setCursorToDefault(AdminConsolePluginUtil.getShell());
		} catch (PartInitException e) {
			AdminConsolePluginUtil.openErrorOnException(e);
			AdminConsolePluginUtil.setCursorToDefault(AdminConsolePluginUtil.getShell());
		}
	}

	public boolean isValid() {
		// Because && binds tighter than ||, a type 8 selection is valid whatever the other checks
		// give.
		if (super.isValid() && getEditableElement() != null || getType() == 8)
			return true;
		
		return false;
	}

	protected void changeId() {
		// Change the ID depending on the action type.
		switch (getType()) {
			case 2:
				setId("OpenTopologyEditorAction");
				break;
			case 10:
			case 11:
				setId("OpenTopicsEditorAction");
				break;
			case 13:
				setId("OpenSubscriptionsEditorAction");
				break;
			case 15:
				setId("OpenEventLogEditorAction");
				break;
		}
	}
	
	/**
	 * Gets the IEditableElement the action should open an editor on.
	 * @return the selected IEditableElement
	 */
	@SuppressWarnings("unchecked")
	public IEditableElement getEditableElement() {
		Class editableElementClass = editableElementClass();
		return (IEditableElement) getMBDANavigObject().getAdapter(editableElementClass);
	}
	
	static Class editableElementClass;
	/**
	 * The Class object is looked up by name once and cached in the static field; a
	 * ClassNotFoundException is rethrown as NoClassDefFoundError.
	 */
	private static Class editableElementClass() {
		Class clazz = editableElementClass;
		if (clazz == null) {
			try {
				clazz = Class.forName("com.ibm.etools.mft.admin.model.artifacts.IEditableElement");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			editableElementClass = clazz;
		}
		return clazz;
	}
}
