/*
 * Command that opens the code-behind file of the page that holds a given node. If a JSF event was
 * passed in, its pre-open hook runs before the editor opens, and its post-open hook then receives
 * the opened editor. That editor is null when opening failed. The command cannot be undone and
 * uses the same label message as the edit action.
 */
package com.ibm.etools.jsf.events.internal.ui;

import com.ibm.etools.jsf.events.api.AbstractJsfEvent;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.webtools.codebehind.api.CBLanguageInfo;
import com.ibm.etools.webtools.codebehind.api.CodeBehindUtil;
import com.ibm.etools.webtools.codebehind.api.ICBLanguage;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.core.resources.IFile;
import org.eclipse.gef.commands.Command;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

/**
 * Launch the editor onto pagecode
 * 
 */
class LaunchPageCodeEditorCommand extends Command {
	private IDOMNode currentNode = null;
	private AbstractJsfEvent baseJsfEvent = null;
	private HTMLEditDomain domain;

	LaunchPageCodeEditorCommand(IDOMNode node, AbstractJsfEvent genEvent, HTMLEditDomain domain) {
		currentNode = node;
		baseJsfEvent = genEvent;
		this.domain = domain;
	}

	/**
	 * @see org.eclipse.gef.commands.Command#canExecute()
	 */
	public boolean canExecute() {
		return true;
	}

	/**
	 * @see org.eclipse.gef.commands.Command#canUndo()
	 */
	public boolean canUndo() {
		return false;
	}

	/**
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute() {
		IWorkbenchWindow window = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow();
		// This page is passed to openEditor, but openEditor opens the file on the active page it
		// looks up again itself.
		IWorkbenchPage page = window.getActivePage();
		if (baseJsfEvent != null) {
			baseJsfEvent.doPreEditorOpen(domain);
			IEditorPart editor = openEditor(currentNode, page);
			baseJsfEvent.doPostEditorOpen(domain, editor);
		} else {
			openEditor(currentNode, page);
		}
	}

	protected IEditorPart openEditor(IDOMNode currentNode, IWorkbenchPage page) {
		IEditorPart editor = null;
		IDOMDocument xdoc = null;
		// A document node is used as it is; any other node leads to its owner document, so a
		// selection inside the page and the page itself both work.
		if (currentNode.getNodeType() == Node.DOCUMENT_NODE) {
			xdoc = (IDOMDocument) currentNode;
		}

		else {
			xdoc = (IDOMDocument) currentNode.getOwnerDocument();
		}
		ICBLanguage cbAdapter = CodeBehindUtil.getICBLanguage(xdoc);
		// obtain the file to launch by looking at the document and then
		// finding the class reference.
		CBLanguageInfo cbInfo = cbAdapter.getCBInfo();
		IFile xmlDocFile = CodeBehindUtil.getFileForPage(xdoc);
		// The code-behind location is resolved relative to the project that holds the page file,
		// not relative to the page's folder.
		IFile file = xmlDocFile.getProject().getFile(cbInfo.location);
		if (file != null) {
			try {
				// The true argument activates the opened editor. A PartInitException leaves editor
				// null, and execute still runs the post-open hook with that null.
				editor = IDE.openEditor(PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getActivePage(), file, true);
			} catch (PartInitException e) {
			}
		}
		return editor;
	}

	/**
	 * @see org.eclipse.gef.commands.Command#getLabel()
	 */
	public String getLabel() {
		return Messages.EditPageCodeAction_1;
	}
}
