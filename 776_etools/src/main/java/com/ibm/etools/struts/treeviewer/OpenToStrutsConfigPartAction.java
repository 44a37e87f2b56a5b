package com.ibm.etools.struts.treeviewer;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.struts.nls.ResourceHandler;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.texteditor.ITextEditor;

/**
 * Opens the struts-config file of a link (an action mapping, form bean, forward, exception or form
 * property) and selects the link's text in it.
 */
public class OpenToStrutsConfigPartAction extends AbstractEditorAction {

	public OpenToStrutsConfigPartAction() {
		super();
	}

	public OpenToStrutsConfigPartAction(String actionText) {
		super(actionText);
	}

	public String getDefaultActionLabel() {
		return ResourceHandler.WebStructure_action_OpenToPart;
	}

	/** @return the struts-config file of the link, or null */
	protected IFile getFile() {
		if (link == null || link.getContainer() == null)
			return null;
		IResource resource = link.getContainer().getResource();
		return resource instanceof IFile && resource.exists() ? (IFile) resource : null;
	}

	public boolean canActionBeAdded() {
		return getFile() != null;
	}

	protected IEditorPart openEditor(IFile file) {
		return ILinkActionUtilities.openEditorOnFile(file);
	}

	public void run() {
		IFile file = getFile();
		if (file == null)
			return;
		IEditorPart editor = openEditor(file);
		ITextEditor textEditor = editor == null ? null : (ITextEditor) editor.getAdapter(ITextEditor.class);
		TextRange range = link.getLinkLocation();
		if (textEditor != null && range != null)
			textEditor.selectAndReveal(range.getOffset(), range.getLength());
	}

	public ILink getLink() {
		return link;
	}
}
