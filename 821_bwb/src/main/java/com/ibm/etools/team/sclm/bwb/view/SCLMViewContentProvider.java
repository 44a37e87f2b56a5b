/*
 * Keeps the list of root elements the SCLM tree shows and answers the tree viewer from it.
 * getElements returns those roots whatever the viewer's input is. Children, parent and image come
 * from the TreeElement itself, and any other object is a leaf without a parent. setShowExtraInfo
 * decides whether getText appends an element's extra information.
 */
package com.ibm.etools.team.sclm.bwb.view;

import java.util.ArrayList;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;

/**
 * Content and labels of the SCLM trees: the roots it holds, and below them each element's
 * children. A label is the element's name (and label), followed, when asked for, by its extra
 * information (such as the time a project was loaded).
 */
public class SCLMViewContentProvider extends LabelProvider implements ITreeContentProvider, ILabelProvider {

	/**
	 * The roots, in the order they were added; addContent keeps them unique by equals, but
	 * setContents copies its array as it is.
	 */
	private final ArrayList<ITreeRootElement> contents = new ArrayList<ITreeRootElement>();

	private boolean showExtraInfo;

	public void setShowExtraInfo(boolean show) {
		showExtraInfo = show;
	}

	/**
	 * The array is a fresh copy, so callers cannot change the roots through it.
	 */
	public ITreeRootElement[] getContents() {
		return contents.toArray(new ITreeRootElement[contents.size()]);
	}

	public void setContents(ITreeRootElement[] roots) {
		contents.clear();
		// A null array leaves the tree empty.
		if (roots != null) {
			for (int i = 0; i < roots.length; i++) {
				contents.add(roots[i]);
			}
		}
	}

	public void addContent(ITreeRootElement root) {
		// A root already present keeps its place instead of moving to the end.
		if (!contents.contains(root)) {
			contents.add(root);
		}
	}

	public void removeContent(ITreeRootElement root) {
		contents.remove(root);
	}

	public void clearContent() {
		contents.clear();
	}

	/**
	 * The input is ignored, so every viewer input shows the same roots.
	 */
	public Object[] getElements(Object inputElement) {
		return getContents();
	}

	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof TreeElement) {
			return ((TreeElement) parentElement).getChildren();
		}
		// An empty array rather than null, since the viewer asks for children of any element it
		// shows.
		return new Object[0];
	}

	public Object getParent(Object element) {
		if (element instanceof TreeElement) {
			return ((TreeElement) element).getParent();
		}
		return null;
	}

	public boolean hasChildren(Object element) {
		return element instanceof TreeElement && ((TreeElement) element).hasChildren();
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	@Override
	public String getText(Object element) {
		// String.valueOf gives "null" for a null element; for example, name "PROJ" with extra "X"
		// becomes "PROJ  X".
		String text = String.valueOf(element);
		if (showExtraInfo && element instanceof TreeElement) {
			String extra = ((TreeElement) element).extraInfo();
			// A null or empty extra adds nothing, so there are no trailing spaces.
			if (TreeElement.isNonEmptyString(extra)) {
				text += "  " + extra; //$NON-NLS-1$
			}
		}
		return text;
	}

	@Override
	public Image getImage(Object element) {
		if (element instanceof TreeElement) {
			return ((TreeElement) element).getImage();
		}
		return null;
	}
}
