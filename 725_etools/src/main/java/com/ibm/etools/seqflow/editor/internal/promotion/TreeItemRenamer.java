/*
 * Provides in-place renaming of the first selected item in a NodeTreeViewer's tree. run places a
 * bordered Text over that item through a TreeEditor. Escape discards the edit, while Return, an
 * Enter key release or loss of focus call saveChangesAndDispose. That method checks the trimmed
 * text with the validator given to run, then either shows an error box or writes the name into the
 * item's GroupSpec or PropertySpec data and refreshes the viewer. A non-null textEditor means an
 * edit is open, and a null selectedItem makes later save calls return at once.
 */
package com.ibm.etools.seqflow.editor.internal.promotion;

import com.ibm.etools.seqflow.editor.SequenceFlowEditorPlugin;

import java.util.ResourceBundle;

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
 * TreeItemRenamer is a class that provides a user interface for renaming items in a tree. 
 */
public class TreeItemRenamer {
	public static final String copyright = "Licensed Materials - Property of IBM 5724-E11" +
						  "5724-E26" + 
						  "AIMCSFM00 (C) Copyright IBM Corp. 2002, 2005 All Rights Reserved. " +
						  "US Government Users Restricted Rights - Use, duplication or " +
						  "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private Tree tree;
private NodeTreeViewer treeViewer;
private TreeItem selectedItem;
	private TreeEditor treeEditor;
	private Text textEditor;
	private IInputValidator validator;
	private Composite textEditorParent;
	public boolean justDeactivated = false;
	private Shell shell;
	private ResourceBundle bundle;
	private final static String PROPERTY_QUALIFIER = "PromotionDialog.";

/**
 * @param shell org.eclipse.swt.widgets.Shell
 * @param msgTree NodeTreeViewer
 */
public TreeItemRenamer(Shell shell, NodeTreeViewer msgTree) 
{
	super();

	this.shell = shell;
	treeViewer = msgTree;
	tree = msgTree.getTree();
	// One TreeEditor is made per renamer and reused by every run; disposeTextWidget only detaches
	// it.
	treeEditor = new TreeEditor(tree);
	bundle = SequenceFlowEditorPlugin.getInstance().getResourceBundle();	
}

/**************************************************************************************************
 * Dispose the text widget used to edit the tree node.
 **************************************************************************************************/
private void disposeTextWidget() {
	// Disposing the parent Composite also disposes the Text inside it, so clearing both fields
	// here keeps isEditorActive accurate. A second call does nothing.
	if (textEditorParent != null) {
		textEditorParent.dispose();
		textEditorParent = null;
		textEditor = null;
		treeEditor.setEditor(null, null);

	}
}
/**
 *  If the editor is active, cancel the edits.
 */
public void cancelRename() 
{
	if (isEditorActive()) {
		disposeTextWidget();
	}
}
/**************************************************************************************************
 * Return true if the rename editor is active.
 **************************************************************************************************/
public boolean isEditorActive() 
{
	return (textEditor != null);
}

public void run(IInputValidator validator) {
	// An edit that is still open is committed before a new one starts.
	if (textEditor != null) {
		saveChangesAndDispose();
	}
	this.validator = validator;
	 // only the first selected item is renamed
	TreeItem[] selection = tree.getSelection();
	// run needs a non-empty tree selection.
	selectedItem = selection[0];
	treeViewer.getSelection();
	textEditorParent = new Composite(tree, SWT.NONE);
	// The composite stays hidden until setEditor has placed it over the item.
	textEditorParent.setVisible(false);
	textEditorParent.addListener(SWT.Paint, new Listener() 
	{
		public void handleEvent(Event event) 
		{
			Point textSize = textEditor.getSize();
			Point parentSize = textEditorParent.getSize();
			// Draws the border just around the text. For example, text 60 wide in a parent 200
			// wide gives a rectangle 64 wide, while a parent 50 wide caps it at 49.
			event.gc.drawRectangle(0, 0, Math.min(textSize.x + 4, parentSize.x - 1), parentSize.y - 1);
		}
	}
);

	textEditor = new Text(textEditorParent, SWT.NONE);
	textEditorParent.setBackground(textEditor.getBackground());
	textEditor.addListener(SWT.Modify, new Listener() 
	{
		public void handleEvent(Event e) 
		{
			 Point size = textEditor.computeSize(SWT.DEFAULT, SWT.DEFAULT);
			 // The preferred width is widened by the line height. For example, 80x16 becomes 96,
			 // which a parent 90x20 caps to 86 wide and 18 high at offset (2,1).
			 size.x += size.y;
			 Point parentSize = textEditorParent.getSize();
			 textEditor.setBounds(2, 1, Math.min(size.x, parentSize.x - 4), parentSize.y - 2);
			 textEditorParent.redraw();
		}
	}
);

	textEditor.addTraverseListener(new TraverseListener() 
	{
		public void keyTraversed(TraverseEvent e) 
		{
			if (e.detail == SWT.TRAVERSE_ESCAPE) 
			{
				// cancel the rename
				e.doit = false;
				disposeTextWidget();
			}
			else if (e.detail == SWT.TRAVERSE_RETURN) 
			{
				e.doit = false;
				saveChangesAndDispose();
			}
		}
	}
);

	textEditor.addKeyListener(new KeyAdapter() 
	{
		public void keyReleased(KeyEvent e) 
		{
			if (e.character == '\r') 
			{
				// Enter key triggers same action as loss of focus
				saveChangesAndDispose();
			}
		}
	}
);

	// Several triggers can fire for one edit, so saveChangesAndDispose sets selectedItem to null
	// at its end, which makes later calls return early.
	textEditor.addFocusListener(new FocusAdapter() 
	{
		public void focusLost (FocusEvent e)
		{
			if (SWT.getPlatform().equals("win32"))
			{
				saveChangesAndDispose();
			}
			else
			{
				// on other platforms the changes are saved asynchronously
				e.widget.getDisplay().asyncExec(new Runnable() 
				{
					public void run() 
					{
						saveChangesAndDispose();
					}
				});
			}
		}
	});


	textEditor.setText(selectedItem.getText());

	treeEditor.horizontalAlignment = SWT.LEFT;
	// grabHorizontal stretches the composite across the item's width. The text is then sized the
	// same way the Modify listener sizes it.
	treeEditor.grabHorizontal = true;
	treeEditor.setEditor(textEditorParent, selectedItem);
	textEditorParent.setVisible(true);
	Point textEditorSize = textEditor.computeSize(SWT.DEFAULT, SWT.DEFAULT);
	textEditorSize.x += textEditorSize.y;
	Point parentSize = textEditorParent.getSize();
	textEditor.setBounds(2, 1, Math.min(textEditorSize.x, parentSize.x - 4), parentSize.y - 2);
	textEditorParent.redraw();
	// Selecting all the text lets the first keystroke replace the old name.
	textEditor.selectAll();
	textEditor.setFocus();

}
/***************************************************************************************************
 * Validate the new name and apply to the part.
 **************************************************************************************************/
public void saveChangesAndDispose()
{
	if (selectedItem == null)
		return;
	
	justDeactivated = true;
	// The text is read before disposeTextWidget, because the widget no longer exists afterwards.
	String newName = textEditor.getText().trim();
	disposeTextWidget();
	String errorMessage = validator.isValid(newName);
	// An unchanged name is dropped without a message, even if the validator rejected it.
	if ( !newName.equals(selectedItem.getText()) )
	{
		if (errorMessage != null)
		{
			MessageBox messageBox = new MessageBox(shell, SWT.OK | SWT.ICON_ERROR);
			// The title comes from the plugin bundle key "PromotionDialog.errorTitle". The message
			// is the validator's own text.
			messageBox.setText(bundle.getString(PROPERTY_QUALIFIER + "errorTitle"));
			messageBox.setMessage(errorMessage);
			messageBox.open();

		} // end if ((errorMessage != null))
		else // name is valid
		{
			Object item = selectedItem.getData();
			// A GroupSpec gets only a new label. A PropertySpec gets both a system name and a
			// label. Any other data is left unchanged, but the tree is still refreshed.
			if (item instanceof GroupSpec)
			{
				GroupSpec group = (GroupSpec)item;
				group.setLabel(newName);
			}
			else if (item instanceof PropertySpec)
			{
				PropertySpec property = (PropertySpec)item;
				property.setSystemName(newName);
				property.setLabel(newName);
			}

			// update the tree nodes
			treeViewer.refresh(null);
			treeViewer.contentsUpdated();
			
		}
	}
	selectedItem = null;
}
}
