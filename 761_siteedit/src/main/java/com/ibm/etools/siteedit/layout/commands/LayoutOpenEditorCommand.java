/*
 * Opens the file named by a shared element's content attribute in the workbench's active page,
 * resolving the name against the node through FileUtil. It does nothing when the node is null or
 * not shared, when the name is empty, or when no workbench, window or page is available.
 */
package com.ibm.etools.siteedit.layout.commands;

import com.ibm.etools.siteedit.layout.editor.FileUtil;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.editor.util.Logger;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Open PageDesigner
 */
public class LayoutOpenEditorCommand extends HTMLCommand {
	private static final String COMMAND_OPEN = "Open.PageDesigner";
	private Node node = null;
	public LayoutOpenEditorCommand() {
		super(COMMAND_OPEN);
	}
	public LayoutOpenEditorCommand(Node node) {
		super(COMMAND_OPEN);
		this.node = node;
	}
	protected void doExecute() {
		if (node == null)
			return;
		if(!FileUtil.isShared(node)) return;
		String fileName = ((Element)node).getAttribute("content");
		// An empty or absent content attribute leaves nothing to open.
		if(fileName==null || fileName.length()<1)	return;
		IFile file = FileUtil.getFile(node, fileName);

		IWorkbench wb = PlatformUI.getWorkbench();
		if(wb==null) return;
		IWorkbenchWindow window = wb.getActiveWorkbenchWindow();
		if(window==null) return;
		IWorkbenchPage page = window.getActivePage();
		if(page==null) return;
	    try {
			org.eclipse.ui.ide.IDE.openEditor(page, file);
		} catch (PartInitException e) {
			// A failure to open the editor is logged by its message and not rethrown.
			Logger.log(e.getMessage());
		}
	}

}
