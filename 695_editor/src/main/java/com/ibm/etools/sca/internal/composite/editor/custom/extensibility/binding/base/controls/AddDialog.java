/*
 * A JFace dialog that is set up through its setters before open(). createDialogArea then builds a
 * single-select tree viewer and attaches the stored providers, widget listeners and selection
 * listener. It sets the input, expands everything and paints listed items gray. okPressed copies
 * the viewer's selection into a field before the dialog closes, so callers read the choice from
 * getSelection after open returns.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.base.controls;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Offers a tree of choices (the kinds of binding that can be added, ...) and answers the chosen
 * one. Items of the gray-out list are shown gray; the caller decides, through its selection
 * listener, whether OK is enabled for a choice.
 */
public class AddDialog extends Dialog {

	private final String title;

	private final Object input;

	private ITreeContentProvider contentProvider;

	private ILabelProvider labelProvider;

	/**
	 * Each entry pairs a boxed SWT event type with its listener. Entries are only stored here and
	 * are attached to the tree in createDialogArea, so a listener added after the area is built is
	 * never attached.
	 */
	private final List<Object[]> treeListeners = new ArrayList<Object[]>();

	private ISelectionChangedListener selectionTreeListener;

	/**
	 * Membership is tested with contains, so it uses equals against each TreeItem's data.
	 */
	private List<?> grayOutTreeItemList = new ArrayList<Object>();

	private TreeViewer treeViewer;

	/**
	 * Starts as EMPTY, so getSelection never answers null when the dialog is cancelled.
	 */
	private ISelection selection = StructuredSelection.EMPTY;

	public AddDialog(Shell shell, String title, Object input) {
		super(shell);
		this.title = title;
		this.input = input;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(title);
	}

	public void setContentProvider(ITreeContentProvider contentProvider) {
		this.contentProvider = contentProvider;
	}

	public void setLabelProvider(ILabelProvider labelProvider) {
		this.labelProvider = labelProvider;
	}

	/** A listener of the tree's widget, for the event type (SWT.EraseItem, ...). */
	public void addTreeListener(int eventType, Listener listener) {
		treeListeners.add(new Object[] { Integer.valueOf(eventType), listener });
	}

	public void setSelectionTreeListener(ISelectionChangedListener listener) {
		this.selectionTreeListener = listener;
	}

	public void setGrayOutTreeItemList(List<?> items) {
		// A null list is replaced by an empty one, so grayOut can call contains without a null
		// check.
		this.grayOutTreeItemList = items == null ? new ArrayList<Object>() : items;
	}

	public TreeViewer getTreeViewer() {
		return treeViewer;
	}

	public Button getOKButton() {
		// Dialog.getButton answers null until the button bar has been created.
		return getButton(IDialogConstants.OK_ID);
	}

	/** The choice made when the dialog was closed with OK; empty otherwise. */
	public ISelection getSelection() {
		return selection;
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		// SWT.SINGLE means the selection holds at most one element.
		treeViewer = new TreeViewer(area, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL);
		GridData data = new GridData(GridData.FILL_BOTH);
		// The width and height hints, in pixels, set the tree's preferred size to 320 by 240.
		data.widthHint = 320;
		data.heightHint = 240;
		treeViewer.getTree().setLayoutData(data);
		if (contentProvider != null) {
			treeViewer.setContentProvider(contentProvider);
		}
		if (labelProvider != null) {
			treeViewer.setLabelProvider(labelProvider);
		}
		for (Object[] entry : treeListeners) {
			treeViewer.getTree().addListener(((Integer) entry[0]).intValue(), (Listener) entry[1]);
		}
		if (selectionTreeListener != null) {
			treeViewer.addSelectionChangedListener(selectionTreeListener);
		}
		// The input is set after the providers and listeners are attached, because the viewer asks
		// the content provider for elements at this point.
		treeViewer.setInput(input);
		// Expanding first makes TreeItems for the nested elements, so the recursive grayOut can
		// reach and color them.
		treeViewer.expandAll();
		grayOut(treeViewer.getTree().getItems());
		return area;
	}

	private void grayOut(TreeItem[] items) {
		for (TreeItem item : items) {
			// For example, if the list holds an element X, the item whose data equals X is drawn
			// gray at any depth, and its children are still visited.
			if (grayOutTreeItemList.contains(item.getData())) {
				item.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_GRAY));
			}
			grayOut(item.getItems());
		}
	}

	protected void okPressed() {
		// The selection is read before super.okPressed closes the dialog and disposes the tree.
		selection = treeViewer.getSelection();
		super.okPressed();
	}
}
