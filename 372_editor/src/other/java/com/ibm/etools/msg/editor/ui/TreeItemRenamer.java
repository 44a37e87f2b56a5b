/*
 * Provides in-place renaming of the selected tree item. run lays a bordered Text inside a
 * Composite over the item through a TreeEditor and fills it with the adapter's name value. Escape
 * discards the edit through disposeTextWidget. Return, key release and focus loss all save through
 * saveChangesAndDispose, which validates the name and then renames through the adapter.
 * fTextEditor is non-null while an editor is open, which is what isEditorActive tests.
 */
package com.ibm.etools.msg.editor.ui;

import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.table.mxsd.IMXSDElementTableTreeAdapter;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TreeEditor;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;

public class TreeItemRenamer {

	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$

	private TreeViewer fTreeViewer;
	private TreeItem fSelectedItem;
	private TreeEditor treeEditor;
	private Text fTextEditor;
	private IInputValidator fValidator;
	private Composite fTextEditorParent;
	/**
	 * Set to true after each save; nothing in this class reads or resets it.
	 */
	public boolean fJustDeactivated = false;
	private Shell shell;

	public TreeItemRenamer (Shell shell, TreeViewer treeViewer) {
		this.shell = shell;
		this.fTreeViewer = treeViewer;
		treeEditor = new TreeEditor(fTreeViewer.getTree ());
	}

	/**
	 * Disposing the parent composite also disposes its Text child; clearing both fields and
	 * detaching the TreeEditor makes isEditorActive return false.
	 */
	private void disposeTextWidget() {
		if (fTextEditorParent != null) {
			fTextEditorParent.dispose();
			fTextEditorParent = null;
			fTextEditor = null;
			treeEditor.setEditor(null, null);
		}
	}

	public void cancelRename() {
		if (isEditorActive()) {
			disposeTextWidget();
		}
	}

	public boolean isEditorActive() {
		if (fTextEditor != null) {
			return true;
		}
		return false;
	}

	public void run(IInputValidator validator) {
		if (fTextEditor != null) {
			// An editor is still open; save and close it before opening a new one.
			saveChangesAndDispose();
		}

		fValidator = validator;
		// Precondition: the tree has at least one selected item, otherwise index 0 throws
		// ArrayIndexOutOfBoundsException.
		fSelectedItem = fTreeViewer.getTree().getSelection()[0];
		fTreeViewer.getSelection();

		fTextEditorParent = new Composite(fTreeViewer.getTree(), SWT.NONE);
		// Kept hidden until the TreeEditor has placed it over the item, so the size-based layout
		// below uses real bounds.
		fTextEditorParent.setVisible(false);
		fTextEditorParent.addListener(SWT.Paint, new Listener() {
			public void handleEvent(Event e) {
				Point textSize = fTextEditor.getSize();
				Point parentSize = fTextEditorParent.getSize();
				// Border width is the text width plus 4, capped at the parent width minus 1 so the
				// right edge stays visible; a 60-pixel text in a 200-pixel parent gives a 64-pixel
				// rectangle.
				e.gc.drawRectangle (0, 0, Math.min(textSize.x + 4, parentSize.x - 1), parentSize.y -1);
			}
		});

		fTextEditor = new Text(fTextEditorParent, SWT.NONE);
		fTextEditorParent.setBackground(fTextEditor.getBackground());

		fTextEditor.addListener(SWT.Modify, new Listener() {
			public void handleEvent(Event e) {
				Point textSize = fTextEditor.computeSize(SWT.DEFAULT, SWT.DEFAULT);
				// Adds the line height as slack, so a 50x15 preferred size becomes 65 wide, capped
				// at the parent width minus 4 and placed at (2,1) inside the border.
				textSize.x += textSize.y;
				Point parentSize = fTextEditorParent.getSize();
				fTextEditor.setBounds(2, 1, Math.min(textSize.x, parentSize.x - 4), parentSize.y - 2);
				fTextEditorParent.redraw();
			}
		});
		fTextEditor.addTraverseListener(new TraverseListener() {
			public void keyTraversed(TraverseEvent e) {
				if (e.detail == SWT.TRAVERSE_ESCAPE) {
					// Clearing doit stops Escape and Return from also traversing to the shell's
					// default handling.
					e.doit = false;
					disposeTextWidget();
				} else if (e.detail == SWT.TRAVERSE_RETURN) {
					e.doit = false;
					saveChangesAndDispose();
				}
			}
		});
		fTextEditor.addKeyListener (new KeyAdapter() {
			public void keyReleased (KeyEvent event) {
				// If both this and the Return traversal fire, the second save returns early
				// because fSelectedItem is already null.
				if (event.character == SWT.CR) {
					saveChangesAndDispose();
				}
			}
		});
		fTextEditor.addFocusListener(new FocusAdapter() {
			@Override
            public void focusLost(FocusEvent fe) {
				// On win32 the changes are saved right away; on other platforms
				// saveChangesAndDispose() is run asynchronously.
				if (SWT.getPlatform().equals("win32")) { //$NON-NLS-1$
					saveChangesAndDispose();
				}
				else {
					// Off win32 the save runs later from the display's event queue, after the
					// focus change finishes.
					fe.widget.getDisplay().asyncExec(new Runnable(){
                        public void run() {
        					saveChangesAndDispose();
                        }});
				}
			}
		});

		// fill in initial cell value

		IMXSDElementTableTreeAdapter adapter = (IMXSDElementTableTreeAdapter) ((MSGElementImpl) fSelectedItem.getData()).getAdapter(IMXSDElementTableTreeAdapter.class);
		
		// The item data must be an MSGElementImpl; with no adapter or a non-String name, the text
		// starts empty.
		if ( adapter != null){
			Object name = adapter.getCellEditorNameValue();
			if (name instanceof String) {
				fTextEditor.setText((String) name);
			}
		}
		treeEditor.horizontalAlignment = SWT.LEFT;
		treeEditor.grabHorizontal = true;
		// Only after the TreeEditor sizes the composite over the item is it shown and the text
		// laid out as the Modify listener does.
		treeEditor.setEditor(fTextEditorParent, fSelectedItem);
		fTextEditorParent.setVisible(true);
		Point textSize = fTextEditor.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		textSize.x += textSize.y; 	// Leave extra room for newly typed letters.
		Point parentSize = fTextEditorParent.getSize();
		fTextEditor.setBounds(2, 1, Math.min(textSize.x, parentSize.x - 4), parentSize.y - 2);
		fTextEditorParent.redraw();
		// Selecting all text lets the first keystroke replace the old name.
		fTextEditor.selectAll();
		fTextEditor.setFocus();
	}

	/**
	 * True only while saveChangesAndDispose runs; the finally block resets it even after an early
	 * return or exception.
	 */
	private boolean fIsSavingChanges;
	
	public void saveChangesAndDispose() {
		try {
			if (fIsSavingChanges) {
				return;  // if we're already saving changes, return immediately to avoid a re-entrant save
			}
			fIsSavingChanges = true;
			
			// After a completed save fSelectedItem is null, so later calls, such as a queued
			// focus-loss save, do nothing.
			if (fSelectedItem == null) {
				return;  // There's been a re-entry
			}
	
			String newName = fTextEditor.getText();
			String errorMessage = null;
			if (fValidator != null) {
				// if a validator was provided, use it
				errorMessage = fValidator.isValid(newName);
			}
			// An unchanged name shows no error and renames nothing, but the editor is still closed
			// below.
			if (!newName.equals(fSelectedItem.getText())) {	// if no change in the name passed in ignore.
				if (errorMessage != null) {
					String title = CoreModelUtilitiesPlugin.getMSGString("MSGModel.Dialog.Error.Title"); //$NON-NLS-1$
					WorkbenchUtil.displayError(title, errorMessage);
				} else {  // if the name is valid do the renaming.
					IMXSDElementTableTreeAdapter adapter = (IMXSDElementTableTreeAdapter) ((MSGElementImpl) fSelectedItem.getData()).getAdapter(IMXSDElementTableTreeAdapter.class);
					if (adapter != null) {
						adapter.modifyTableNameValue(newName);
					}
				}
	
			}
	
			disposeTextWidget();
			fJustDeactivated = true;
			// Clearing the item makes any pending save stop at the null check.
			fSelectedItem = null;
		}
		finally {
			fIsSavingChanges = false;
		}
	}

}
