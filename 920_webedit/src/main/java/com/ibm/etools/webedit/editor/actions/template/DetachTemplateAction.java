/*
 * Offers an editor action that, once the user confirms in a dialog, produces a
 * DetachTemplateCommand to merge the page template's contents into the current page. The execute
 * path asks each time and builds a new command. The update path hands back one command that is
 * created lazily and then reused. The HTML edit domain is looked up through the active editor's
 * adapter, using a class object that is loaded by name once and kept in a static field.
 */
package com.ibm.etools.webedit.editor.actions.template;

import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.actions.design.HTMLEditorAction;
import com.ibm.etools.webpage.template.commands.DetachTemplateCommand;
import org.eclipse.wst.sse.ui.internal.IExtendedEditorAction;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.MessageDialog;

public class DetachTemplateAction extends HTMLEditorAction implements IExtendedEditorAction {
	private DetachTemplateCommand commandForUpdate;
	private HTMLEditDomain domain;
	
	public DetachTemplateAction() {

		super("pagetemplate.detachtemplate", ResourceHandler.getString("_UI_&Detach_template_1"), ResourceHandler.getString("_UI_Detach_template_2"), null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	protected Command getCommandForExec() {

		// A cancelled confirmation returns null, so no command is produced.
		if (MessageDialog.openConfirm(((HTMLCommandTarget) getTarget()).getDialogParent(), ResourceHandler.getString("_UI_Merge_Template_Into_Page_1"), ResourceHandler.getString("_UI_The_contents_of_the_page_template_will_be_merged_into_this_page_2")))	//$NON-NLS-1$ //$NON-NLS-2$
			return new DetachTemplateCommand();

		return null;
	}
	protected Command getCommandForUpdate() {

		// The command is created on the first call only, and every later call returns this same
		// instance.
		if (commandForUpdate == null)
			commandForUpdate = new DetachTemplateCommand();

		return commandForUpdate;
	}

	public boolean isVisible() {
		return true;
	}

	public void setActiveExtendedEditor(IExtendedSimpleEditor extEditor) {
		// A null editor leaves the previously resolved domain in place.
		if (extEditor != null) {
			domain = (HTMLEditDomain) ((IAdaptable) extEditor.getEditorPart()).getAdapter(htmlEditDomainClass == null ? (htmlEditDomainClass = loadClass("com.ibm.etools.webedit.common.editdomain.HTMLEditDomain")) : htmlEditDomainClass);	//$NON-NLS-1$
		}
	}

	/**
	 * Stays null until the first setActiveExtendedEditor call with an editor, which fills it and
	 * reuses it from then on.
	 */
	static Class htmlEditDomainClass;

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Wrapping the failure in NoClassDefFoundError turns the checked lookup exception into
			// an unchecked error, so callers need no throws clause.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
