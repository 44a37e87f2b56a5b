/*
 * Abstract base for physical format property pages that adds a reset action to the page's menu.
 * When run, the action creates one compound command, lets the subclass fill it through
 * resetPhysicalFromat, then executes it on the domain model's command stack as a single command.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;

public abstract class MXSDPhysicalFormatRepPage extends MXSDEditorAbstractPropertiesPage {

	public static final String copyright = "Licensed Material - Property of Example Vendor. All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Created with each page instance; getDomainModel is called only when the action runs.
	 */
	protected Action fResetPhysicalFormatAction = new Action(MSGEditorPlugin.getMSGString("Messages.Prop.WF.ResetPhysicalFormat.Action")) {

		public void run() {
			MSGCompoundCommand cmd = getDomainModel().getCommandFactory().createMSGCompoundCmd();
			resetPhysicalFromat(cmd);
			getDomainModel().getCommandStack().execute(cmd);
		}

	};

	public MXSDPhysicalFormatRepPage(MXSDElementImpl element) {
		// Pages built without a title get an empty string.
		this(element, "");

	}

	public MXSDPhysicalFormatRepPage(MXSDElementImpl element, String title) {
		super(element, title);
	}

	/**
	 * The command is executed right after this returns, so implementations only add their reset
	 * steps to it.
	 */
	public abstract void resetPhysicalFromat(MSGCompoundCommand cmd);

	public void addAddActions(IMenuManager mgr) {
		mgr.add(fResetPhysicalFormatAction);
	}

}
