/*
 * Feeds a JFace tree viewer two levels: the input List's entries as roots, and each
 * SelectIconPaletteCategory's palette items as its children. Any other input or element yields an
 * empty array.
 */
package com.ibm.etools.jsf.library.internal.ui.editor.dialogs;

import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/** Tree of the icon dialog: the input list of palette categories, each with its palette items. */
public class SelectIconPaletteTreeProvider implements ITreeContentProvider {
	public Object[] getElements(Object input) {
		return input instanceof List ? ((List<?>) input).toArray() : new Object[0];
	}

	public Object[] getChildren(Object parent) {
		return parent instanceof SelectIconPaletteCategory ? ((SelectIconPaletteCategory) parent).getPaletteItems().toArray() : new Object[0];
	}

	/**
	 * Returns null for every element, so an item carries no link back to its category.
	 */
	public Object getParent(Object element) {
		return null;
	}

	public boolean hasChildren(Object element) {
		return element instanceof SelectIconPaletteCategory && !((SelectIconPaletteCategory) element).getPaletteItems().isEmpty();
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
