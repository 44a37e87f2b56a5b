/*
 * Abstract base for physical format property pages that puts a reset action in the context menu.
 * Running the action creates an empty compound command on the page's editing domain and passes it
 * to the subclass through resetPhysicalFromat. It then executes the filled command on the domain
 * model's command stack as a single command.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;

/**
 * All MSD physical format pages extend this page, which
 * provides at least a Reset PhysicalFormat menu item.
 */
public abstract class MXSDPhysicalFormatRepPage extends MXSDEditorAbstractPropertiesPage {

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	/**
	 * Built once per page at field initialisation; the anonymous run method reaches the enclosing
	 * page through MXSDPhysicalFormatRepPage.this.
	 */
	private Action fResetPhysicalFormatAction = new Action(MSGEditorPlugin.getMSGString("Messages.Prop.WF.ResetPhysicalFormat.Action")) {//$NON-NLS-1$
		public void run() {
			MSGCompoundCommand command = new MSGCompoundCommand(MXSDPhysicalFormatRepPage.this.getEditingDomain());
			resetPhysicalFromat(command);
			MXSDPhysicalFormatRepPage.this.getDomainModel().getCommandStack().execute(command);
		}
	};
	
    public MXSDPhysicalFormatRepPage(MXSDElementImpl obj) {
        this(obj, ""); //$NON-NLS-1$
    }

    public MXSDPhysicalFormatRepPage(MXSDElementImpl obj, String title) {
        super(obj, title);
    }

	/**
	 * run executes the command right after this returns, so implementations only append their
	 * reset sub-commands to it.
	 */
	public abstract void resetPhysicalFromat(MSGCompoundCommand command);
	
	/**
	 * Adds the same action instance each time the menu is built.
	 */
	public void createAddMenuItems(IMenuManager contextMenu) {
		contextMenu.add(this.fResetPhysicalFormatAction);
	}
}
