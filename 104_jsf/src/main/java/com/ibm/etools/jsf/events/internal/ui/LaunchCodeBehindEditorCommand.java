/*
 * Opens the code-behind source file for the page that holds the owning action's selected node, as
 * a GEF command that cannot be undone. execute reads the selected node and the event cached on the
 * action. When an event is present, it is told before the editor opens, and told again afterwards
 * with the resulting editor part. openEditor goes from the node to its document, reads the
 * code-behind location from the document's ICBLanguage adapter, and resolves that path in the
 * page's project.
 */
package com.ibm.etools.jsf.events.internal.ui;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.events.api.AbstractJsfEvent;
import com.ibm.etools.webtools.codebehind.api.CBLanguageInfo;
import com.ibm.etools.webtools.codebehind.api.CodeBehindUtil;
import com.ibm.etools.webtools.codebehind.api.ICBLanguage;
import com.ibm.sed.model.Notifier;
import com.ibm.sed.model.xml.XMLDocument;
import com.ibm.sed.model.xml.XMLNode;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.gef.commands.Command;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.w3c.dom.Node;

class LaunchCodeBehindEditorCommand extends Command {

	private final CodeBehindActionBase fAction;

	LaunchCodeBehindEditorCommand(CodeBehindActionBase action) {
		fAction = action;
	}

	public boolean canExecute() {
		return true;
	}

	public boolean canUndo() {
		return false;
	}

	public void execute() {
		XMLNode me = fAction.getSelectedNode();
		IWorkbench work = JsfPlugin.getDefault().getWorkbench();
		IWorkbenchPage page = work.getActiveWorkbenchWindow().getActivePage();
		AbstractJsfEvent event = fAction.getJsfEditorEvent();
		// The event stays null for actions that never set it, such as ViewServerCodeAction, so the
		// editor then opens without the pre- and post-open hooks.
		if (event != null) {
			event.doPreEditorOpen(fAction.getDomain());
			IEditorPart editor = openEditor(me, page);
			event.doPostEditorOpen(fAction.getDomain(), editor);
		} else {
			openEditor(me, page);
		}
	}

	protected IEditorPart openEditor(XMLNode node, IWorkbenchPage page) {
		IEditorPart editor = null;
		// A selected document node is its own document; any other node maps to its owner document.
		XMLDocument doc = (XMLDocument) ((node.getNodeType() == Node.DOCUMENT_NODE) ?
				node:
				node.getOwnerDocument());
		// Get the code-behind file that goes with the document
		ICBLanguage l = (ICBLanguage) ((Notifier) doc).getAdapterFor
			    (icbLanguageClass == null ? 
			    icbLanguageClass = loadClass
					    ("com.ibm.etools.webtools.codebehind.api.ICBLanguage"):
			    icbLanguageClass);
		CBLanguageInfo cbInfo = l.getCBInfo();
		IFile f = ((IContainer) CodeBehindUtil.getFileForPage(doc)
				.getProject()).getFile(cbInfo.location);
		// Open the code-behind file
		if (f != null) {
			// A PartInitException is swallowed here, so the method returns null when the editor
			// cannot be opened.
			try {
				editor = page.openEditor(f);
			} catch (PartInitException e) {
			}
		}
		return editor;
	}

	/**
	 * Returns the label for this Command
	 * 
	 * @return The label for this Command
	 */
	public String getLabel() {
		return "";
	}

	/*
	 * Returns the class with the specified name.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Loaded by name on first use in #openEditor(.)
	 */
	static Class icbLanguageClass;
	
}
