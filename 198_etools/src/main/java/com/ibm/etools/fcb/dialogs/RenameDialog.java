/*
 * Prompts for a new node name in a standard input dialog prefilled with the current name. A
 * validator rejects a name that equals the original name, is empty, or matches the display name of
 * any node in the given composition. Each rejection is reported as a localized message, and a null
 * result accepts the text. The help context id is attached to the parent shell passed in.
 */
package com.ibm.etools.fcb.dialogs;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.fcb.plugin.FCBPlugin;

import java.util.Iterator;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class RenameDialog extends InputDialog
{
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Holds the original name and the composition so each keystroke can be checked against the
	 * nodes that already exist.
	 */
	private static class NodeRenameValidator implements IInputValidator {
		public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
		private String origName;
		private Composition composition;
		
		public NodeRenameValidator(String origName, Composition composition)
		{
			super();
			this.origName = origName;
			this.composition = composition;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.dialogs.IInputValidator#isValid(java.lang.String)
		 */
		public String isValid(String newText) {
			// The unchanged name is tested first, so the node's own name gets this message rather
			// than the duplicate-name one.
			if (origName.equals(newText)) {
				return FCBPlugin.getString("rnmd0003");
			} else if ("".equals(newText)) { //$NON-NLS-1$
				return FCBPlugin.getString("rnmd0004");
			} else {
				// The comparison is exact and case sensitive, so a name that differs from an
				// existing node only in case passes.
				for (Iterator iter = composition.getNodes().iterator(); iter
						.hasNext();) {
					FCMNode node = (FCMNode) iter.next();
					if (node.getDisplayName().equals(newText)) {
						return FCBPlugin.getString("rnmd0005");
					}
				}
				return null;
			}
		}
	}
	
	public RenameDialog(String origName, Composition composition, Shell parentShell)
	{			
			
			// InputDialog runs the validator as the text changes and shows its message, keeping OK
			// disabled while the result is non-null.
			super(parentShell,
				FCBPlugin.getString("rnmd0001"), //$NON-NLS-1$
				FCBPlugin.getString("rnmd0002"), //$NON-NLS-1$
				origName,
				new NodeRenameValidator(origName, composition));
			PlatformUI.getWorkbench().getHelpSystem().setHelp(parentShell, "com.ibm.etools.mft.fcb.NodeRenameDialog");
	}
}
