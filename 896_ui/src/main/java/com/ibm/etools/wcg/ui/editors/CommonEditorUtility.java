package com.ibm.etools.wcg.ui.editors;

import com.ibm.etools.wcg.core.BatchProjectUtilities;
import com.ibm.etools.wcg.gen.j2ee.BatchGenException;
import com.ibm.etools.wcg.ui.WCGUIPlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Helpers shared by the xJCL editor's creation services and hyperlinks: the xJCL file and project
 * behind the editor, the job type of that file, and the element children of a DOM node before
 * and after a wizard has edited the document.
 */
public class CommonEditorUtility {

	/** The workspace file the editor is open on, or null when its input is not a workspace file. */
	public static IFile getFile(IEditorPart editor) {
		IEditorInput input = editor.getEditorInput();
		if (input instanceof IFileEditorInput) {
			return ((IFileEditorInput) input).getFile();
		}
		return (IFile) input.getAdapter(IFile.class);
	}

	/** The project holding the editor's file, or null when the editor is not on a workspace file. */
	public static IProject getProject(IEditorPart editor) {
		IFile file = getFile(editor);
		return file == null ? null : file.getProject();
	}

	/** The job type of the editor's xJCL file (see BatchProjectUtilities.getJobType); null when it cannot be read. */
	public static String getJobType(IEditorPart editor) {
		try {
			return BatchProjectUtilities.getJobType(getFile(editor));
		} catch (BatchGenException e) {
			WCGUIPlugin.logError(e);
			return null;
		}
	}

	/** The element children of the node, in document order. */
	public static Element[] getChildElements(Element node) {
		List<Element> elements = new ArrayList<Element>();
		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				elements.add((Element) child);
			}
		}
		return elements.toArray(new Element[elements.size()]);
	}

	/** The element children of the node that are not among the earlier snapshot, in document order. */
	public static Element[] getNewChildElements(Element[] oldElements, Element node) {
		List<Element> old = Arrays.asList(oldElements);
		List<Element> added = new ArrayList<Element>();
		for (Element child : getChildElements(node)) {
			if (!old.contains(child)) {
				added.add(child);
			}
		}
		return added.toArray(new Element[added.size()]);
	}
}
