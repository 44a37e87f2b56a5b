/*
 * A push-button action that opens a help resource by its path in the workbench help system.
 */
package com.ibm.etools.performance.optimize.ui.internal.editor.actions;

import com.ibm.etools.performance.optimize.ui.internal.Messages;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * This class is used to launch the help for the Optimize Workspace function
 * 
 *
 */
public class HelpAction extends Action {

	private final String helpURL;

	public HelpAction(String relativeURL) {
		// Normalizes the path to start with a slash: "topic/a.html" becomes "/topic/a.html", while
		// "/topic/a.html" is kept as is. A null argument throws here.
		if(relativeURL.startsWith("/")){//$NON-NLS-1$
			helpURL=relativeURL;
		}else{
			helpURL=new StringBuilder("/").append(relativeURL).toString();//$NON-NLS-1$
		}
		setToolTipText(Messages.TaskHelpContents);
		setText(Messages.TaskHelpContents);
		setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_LCL_LINKTO_HELP));
		// Disabled when no help UI is installed, so the action cannot be triggered in that case.
		setEnabled(PlatformUI.getWorkbench().getHelpSystem().hasHelpUI());
	}
	

	/**
	 * @see Action#getStyle()
	 */
	public int getStyle() {
		return Action.AS_PUSH_BUTTON;
	}


	/**
	 * @see Action#run()
	 */
	public void run() {
		PlatformUI.getWorkbench().getHelpSystem().displayHelpResource(helpURL);
	}
	
}
