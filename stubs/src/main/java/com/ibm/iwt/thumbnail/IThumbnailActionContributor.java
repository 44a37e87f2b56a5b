// Stand-in for com.ibm.iwt.thumbnail.IThumbnailActionContributor (IBM web tooling library, not served):
// adds actions for a file to the thumbnail views' context menu and names the file's default (open) action.
package com.ibm.iwt.thumbnail;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;

public interface IThumbnailActionContributor {

	void contributeContextMenuFor(IMenuManager menu, FileInfo input);

	boolean isActive();

	IAction getDefaultActionFor(FileInfo input);
}
