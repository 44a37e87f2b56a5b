package com.ibm.etools.mft.flow.promotion;

import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;

import org.eclipse.jface.dialogs.IInputValidator;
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
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * This class allows the user to rename groups and properties in a tree.
 */
public class TreeItemRenamer {

	public static final String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private Tree tree;
	private NodeTreeViewer treeViewer;
	private TreeItem selectedItem;
	private TreeEditor treeEditor;
	private Text textEditor;
	private IInputValidator validator;
	private Composite textEditorParent;
	public boolean justDeactivated = false;
	private Shell shell;
	private static final String PROPERTY_QUALIFIER = "PromotionDialog."; //$NON-NLS-1$

	/**
	 * Constructs the TreeItemRenamer which allows the user to rename groups and properties in a tree.
	 */
	public TreeItemRenamer(Shell shell, NodeTreeViewer treeViewer) {
		this.shell = shell;
		this.treeViewer = treeViewer;
		tree = treeViewer.getTree();
		treeEditor = new TreeEditor(tree);
	}

	private void disposeTextWidget() {
		if (textEditorParent != null) {
			textEditorParent.dispose();
			textEditorParent = null;
			textEditor = null;
			treeEditor.setEditor(null, null);
		}
	}

	public void cancelRename() {
		if (isEditorActive()) {
			disposeTextWidget();
		}
	}

	public boolean isEditorActive() {
		if (textEditor != null) {
			return true;
		}
		return false;
	}

	/**
	 * Called when item renaming is requested.
	 */
	public void run(IInputValidator validator) {
		// If the text editor is already open, save changes. For example, the user clicked on another tree item.
		if (textEditor != null) {
			// An edit still open on another item is committed before a new one starts. It is not
			// discarded.
			saveChangesAndDispose();
		}

		// Remember the validator for saveChangesAndDispose.
		this.validator = validator;
		// Renaming needs exactly one selected tree item. Otherwise this returns before any widget
		// is created.
		if (tree.getSelection().length != 1) {
			return;
		}
		selectedItem = tree.getSelection()[0];

		treeViewer.getSelection();

		textEditorParent = new Composite(tree, SWT.NONE);

		// textEditor is set to invisible so that it is initially not shown for a very brief flash.
		textEditorParent.setVisible(false);

		// Draws a one pixel border around the textEditorParent widget.
		textEditorParent.addListener(SWT.Paint, new Listener() {
			public void handleEvent(Event e) {
				Point textSize = textEditor.getSize();
				Point parentSize = textEditorParent.getSize();
				// The border follows the text width plus a 2-pixel margin each side, clamped to
				// the parent. For example, text 100 wide in a 300-wide parent gives a 104-wide
				// rectangle.
				e.gc.drawRectangle(0, 0, Math.min(textSize.x + 4, parentSize.x - 1), parentSize.y - 1);
			}
		});

		textEditor = new Text(textEditorParent, SWT.NONE);
		textEditorParent.setBackground(textEditor.getBackground());
		// Resize the text field as its contents change.
		textEditor.addListener(SWT.Modify, new Listener() {
			public void handleEvent(Event e) {
				Point textSize = textEditor.computeSize(SWT.DEFAULT, SWT.DEFAULT);
				// Adjust for table editor tree column (the selection tree column).
				textSize.x += textSize.y;
				Point parentSize = textEditorParent.getSize();
				// The text sits at (2,1) inside the parent and leaves room for the drawn border.
				// Its width is capped at the parent width minus 4.
				textEditor.setBounds(2, 1, Math.min(textSize.x, parentSize.x - 4), parentSize.y - 2);
				textEditorParent.redraw();
			}
		});
		textEditor.addTraverseListener(new TraverseListener() {
			public void keyTraversed(TraverseEvent e) {
				switch (e.detail) {
				case SWT.TRAVERSE_ESCAPE:
					// Do not propagate the event.
					e.doit = false;
					disposeTextWidget();
					break;
				case SWT.TRAVERSE_RETURN:
					// Return is consumed so that it does not press the dialog's default OK button.
					e.doit = false;
					saveChangesAndDispose();
					break;
				}
			}
		});
		textEditor.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				// Commit the edit when Enter is released.
				if (e.character == '\r') {
					saveChangesAndDispose();
				}
			}
		});
		textEditor.addFocusListener(new FocusAdapter() {

			public void focusLost(FocusEvent e) {
				// Outside Windows, the save is posted so that pending events are processed first.
				if (SWT.getPlatform().equals("win32")) { //$NON-NLS-1$
					saveChangesAndDispose();
				} else {
					e.widget.getDisplay().asyncExec(new Runnable() {
						public void run() {
							saveChangesAndDispose();
						}
					});
				}
			}

		});
		textEditor.setText(selectedItem.getText());

		treeEditor.horizontalAlignment = SWT.LEFT;
		treeEditor.grabHorizontal = true;
		// The editor is attached while still hidden, so it appears only at its final place.
		treeEditor.setEditor(textEditorParent, selectedItem);

		// Once the text editor is placed, then show it.
		textEditorParent.setVisible(true);

		// Set the size of the bounds.
		Point textEditorSize = textEditor.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		// Adjust for table editor tree column (the selection tree column).
		textEditorSize.x += textEditorSize.y;
		Point parentSize = textEditorParent.getSize();
		textEditor.setBounds(2, 1, Math.min(textEditorSize.x, parentSize.x - 4), parentSize.y - 2);

		textEditorParent.redraw();
		textEditor.selectAll();
		textEditor.setFocus();
	}

	public void saveChangesAndDispose() {
		// Nothing to save if no rename is in progress.
		if (selectedItem == null) {
			return;
		}

		// Get the text from the editor widget,
		// touch up the text (trim whitespace from both ends).
		justDeactivated = true;
		String editorText = textEditor.getText().trim();
		// The widget is disposed before validation, so an error box never shows over a live
		// editor.
		disposeTextWidget();

		// Validate and apply data:
		String errorMessage = validator.isValid(editorText);
		// Text that is unchanged after trimming is not validated or applied, even if the validator
		// would reject it.
		if (!editorText.equals(selectedItem.getText())) {

			// Invalid text is reported and dropped. The item keeps its old name and the editor
			// stays closed.
			if (errorMessage != null) {
				MessageBox mb = new MessageBox(shell, SWT.OK | SWT.ICON_ERROR);
				mb.setText(MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER + "errorTitle")); //$NON-NLS-1$
				mb.setMessage(errorMessage);
				mb.open();
			} else {
				Object data = selectedItem.getData();
				String oldName = data instanceof PropertySpec ? ((PropertySpec) data).getSystemName() : selectedItem.getText();
				if (data instanceof GroupSpec) {
					((GroupSpec) data).setLabel(editorText);
				} else if (data instanceof PropertySpec) {
					((PropertySpec) data).setSystemName(editorText);
					((PropertySpec) data).setLabel(editorText);
				}
				treeViewer.refresh(null);
				treeViewer.contentsRenamed(data, oldName);
			}
		}

		// Mark as null so we know the editor is not active.
		selectedItem = null;
	}
}
