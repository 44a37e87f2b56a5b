package com.ibm.etools.webtools.customtag.jstl.palette;

import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.editor.actions.design.HTMLEditorAction;
import com.ibm.etools.webtools.customtag.jstl.commands.InsertJSTLNodeAsChildCommand;
import com.ibm.etools.webtools.customtag.jstl.common.JSTLUtil;
import com.ibm.etools.webtools.customtag.support.common.SourceEditorUtil;

import org.eclipse.gef.commands.Command;

/**
 * Palette action that inserts a JSTL tag as a child node. The action id selects the tag factory.
 */
public class InsertJSTLTagAction extends HTMLEditorAction {
	/**
	 * Constructor for InsertJSTLTagAction.
	 * @param id String
	 * @param text String
	 */
	public InsertJSTLTagAction(String id, String text) {
		super(id, text);
	}

	/**
	 * Constructor for InsertJSTLTagAction.
	 * @param id String
	 * @param text String
	 * @param ImageUri String
	 */
	public InsertJSTLTagAction(String id, String text, String ImageUri) {
		super(id, text, ImageUri);
	}

	/**
	 * Constructor for InsertJSTLTagAction.
	 * @param id String
	 * @param text String
	 * @param ImageUri String
	 * @param helpContextId String
	 */
	public InsertJSTLTagAction(String id, String text, String ImageUri, String helpContextId) {
		super(id, text, ImageUri, helpContextId);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.editor.actions.design.HTMLEditorAction#getCommandForExec()
	 */
	protected Command getCommandForExec() {
		return getCommand();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.editor.actions.design.HTMLEditorAction#getCommandForUpdate()
	 */
	protected Command getCommandForUpdate() {
		return getCommand();
	}

	/**
	 * Returns null when the target model is not JSP-enabled, so no command is available to execute
	 * or update. Otherwise it builds a fresh insert command from the factory matched to this
	 * action's id. The same logic serves both execution and enablement updates.
	 */
	protected Command getCommand() {
		if (!SourceEditorUtil.isJSPEnabled(getTarget().getModel())) {
			return null;
		} else {
			CustomTagFactory factory = JSTLUtil.getJSTLTagFactory(getId());
			InsertJSTLNodeAsChildCommand command = new InsertJSTLNodeAsChildCommand(factory);
			return command;
		}
	}

}
