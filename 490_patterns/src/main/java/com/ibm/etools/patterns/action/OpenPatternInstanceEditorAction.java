/*
 * Starts a new instance of a pattern. run needs the pattern and page setters called and the
 * pattern not to be a category. It asks for a name, builds the instance with createInstance and
 * opens the configuration editor on it. A configuration file is looked for first among dropped
 * file paths, then among dropped workspace resources, then in the current selection, and only the
 * first element of each is used. A file that is missing, not .xml or of another pattern is
 * ignored, and the instance keeps its defaults.
 */
package com.ibm.etools.patterns.action;

import com.ibm.etools.patterns.PatternsUIPlugin;
import com.ibm.etools.patterns.dialog.PatternInstanceNameDialog;
import com.ibm.etools.patterns.editor.PatternGenerateEditor;
import com.ibm.etools.patterns.editor.PatternGenerateEditorInput;
import com.ibm.etools.patterns.model.base.Pattern;
import com.ibm.etools.patterns.model.base.PatternUIInstance;
import com.ibm.etools.patterns.utils.PatternWorkbenchUtils;

import java.io.File;
import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.w3c.dom.Document;

/**
 * Starts a new instance of a pattern: asks for the instance's name (which becomes its project's)
 * and opens the pattern configuration editor on it. A configuration file of the same pattern,
 * selected or dropped onto the pattern, gives the new instance its parameter values.
 */
public class OpenPatternInstanceEditorAction extends Action {

	private Pattern pattern;
	private IWorkbenchPage page;
	private DropTargetEvent dropTargetEvent;
	private ISelection selectedResource;

	public void setPattern(Pattern pattern) {
		this.pattern = pattern;
	}

	public void setPage(IWorkbenchPage page) {
		this.page = page;
	}

	public void setDropTargetEvent(DropTargetEvent dropTargetEvent) {
		this.dropTargetEvent = dropTargetEvent;
	}

	public void setSelectedResource(ISelection selectedResource) {
		this.selectedResource = selectedResource;
	}

	public void run() {
		// A category cannot be instantiated, so run returns without a message.
		if (pattern == null || page == null || pattern.isCategory()) {
			return;
		}
		PatternInstanceNameDialog dialog = new PatternInstanceNameDialog(page.getWorkbenchWindow().getShell());
		// If the user cancels the name dialog, nothing is created.
		if (dialog.open() != Dialog.OK) {
			return;
		}
		PatternUIInstance instance = createInstance(dialog.getPatternInstanceName());
		try {
			page.openEditor(new PatternGenerateEditorInput(instance), PatternGenerateEditor.ID);
		} catch (PartInitException e) {
			// A failure to open the editor is only logged; the new instance is not kept anywhere
			// else.
			PatternsUIPlugin.getInstance().getLogger().log(Level.SEVERE, e.getMessage());
		}
	}

	/**
	 * @return the new instance, with the values of a given configuration of the pattern
	 */
	public PatternUIInstance createInstance(String instanceName) {
		PatternUIInstance instance = new PatternUIInstance(pattern);
		instance.setPatternInstanceName(instanceName);
		// Null means no usable configuration, so the instance keeps the values its constructor
		// gave it.
		Document values = readGivenConfiguration();
		if (values != null) {
			instance.setPovXml(values);
		}
		return instance;
	}

	private Document readGivenConfiguration() {
		File file = null;
		// Dropped file paths are checked first, so a drop wins over the selection even when both
		// are set.
		if (dropTargetEvent != null && dropTargetEvent.data instanceof String[] && ((String[]) dropTargetEvent.data).length > 0) {
			file = new File(((String[]) dropTargetEvent.data)[0]);
		} else if (dropTargetEvent != null && dropTargetEvent.data instanceof IResource[] && ((IResource[]) dropTargetEvent.data).length > 0) {
			// Dropped workspace resources count only when the first one is an IFile with a local
			// location.
			file = toFile(((IResource[]) dropTargetEvent.data)[0]);
		} else if (selectedResource instanceof IStructuredSelection) {
			Object first = ((IStructuredSelection) selectedResource).getFirstElement();
			if (first instanceof IAdaptable) {
				// The adapter may give a folder or project; toFile then returns null.
				file = toFile(((IAdaptable) first).getAdapter(IResource.class));
			}
		}
		// For example, "Config.XML" passes because the check ignores case, while "config.xml.bak"
		// and any directory are rejected.
		if (file == null || !file.isFile() || !file.getName().toLowerCase().endsWith(".xml")) { //$NON-NLS-1$
			return null;
		}
		try {
			Document document = PatternWorkbenchUtils.newDocumentBuilderFactory().newDocumentBuilder().parse(file);
			// The file must belong to this pattern: its root element's namespace must equal the
			// pattern id. A root with no namespace gives null here and is rejected.
			if (pattern.getId().equals(document.getDocumentElement().getNamespaceURI())) {
				return document;
			}
		} catch (Exception e) {
			// Parse errors are logged at INFO level and treated as if no configuration had been
			// given.
			PatternsUIPlugin.getInstance().getLogger().log(Level.INFO, e.getMessage());
		}
		return null;
	}

	private static File toFile(Object resource) {
		// getLocation is null for a resource whose local file-system location cannot be
		// determined; such resources give null.
		if (resource instanceof IFile && ((IFile) resource).getLocation() != null) {
			return ((IFile) resource).getLocation().toFile();
		}
		return null;
	}
}
