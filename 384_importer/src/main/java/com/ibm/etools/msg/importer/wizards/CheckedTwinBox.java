/*
 * Builds a two-pane chooser with a plain list on the left, a checkbox tree on the right, and four
 * buttons between them that move the selected items or all items across. Both viewers' content
 * providers read the leftContents and rightContents vectors. Each move therefore edits the vectors
 * under the box's lock and then resets each viewer's input so it re-reads them. After any
 * selection change or move, updateButtons enables each button only when it has something to act
 * on. getCheckedContents reports which right-hand items are checked by matching tree rows to the
 * right vector by position.
 */
package com.ibm.etools.msg.importer.wizards;

import java.util.Vector;

import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TreeItem;

// rightList is a tree of checkbox elements 
public class CheckedTwinBox extends Composite {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	Label leftLabel;
	Label rightLabel;
	ListViewer leftList;                            // the left list
	CheckboxTreeViewer rightList;                   // the checkable "right" list
	Vector leftContents=new Vector();               // the left box contents
	Vector rightContents = new Vector();            // the right box contents
	Button button1, button2;
	Button button3, button4;
	/**
	 * Read and written only through isCheckRightContents and setCheckRightContents here.
	 */
	boolean checkRightContents=false;
	
	/**
	 * Values accepted by addListenerToButtons, selecting button1 (<), button2 (>), button3 (>>)
	 * and button4 (<<) respectively.
	 */
	public static final int BUTTON_RIGHT_TO_LEFT=1;
	public static final int BUTTON_LEFT_TO_RIGHT=2;
	public static final int BUTTON_ALL_LEFT_TO_RIGHT=3;
	public static final int BUTTON_ALL_RIGHT_TO_LEFT=4;
	
	public CheckedTwinBox(Composite parent, int arg1) {
		super(parent, arg1);
		
		LabelProvider labelProvider = new LabelProvider();
		
		// compute margins and button width from the font metrics
		GC gc = new GC(parent);
		FontMetrics fontMetrics = gc.getFontMetrics();
		// Spacing scales with the font: with average char width 7 and height 16, margin = 1,
		// vMargin = 2, hGap = 4, vGap = 8 and buttonWidth = 32.
		int margin=fontMetrics.getAverageCharWidth()>>2;
		int vMargin=fontMetrics.getHeight()>>3;
		int hGap=margin<<2;
		int vGap=vMargin<<2;
		int buttonWidth=fontMetrics.getHeight()<<1;
		gc.dispose();
		
		// set layout
		FormLayout form;
		setLayout(form = new FormLayout());
		
		// left label
		leftLabel = new Label(this, SWT.NONE);
		leftLabel.setText("left");
		FormData forms1 = new FormData();  // -> left label
		forms1.left = new FormAttachment(0, 0);
		forms1.top = new FormAttachment(0, 0);
		// Ends the label where the left list ends: the buttons span buttonWidth either side of the
		// centre, and the list stops hGap short of them.
		forms1.right = new FormAttachment(50, -hGap-buttonWidth);
		leftLabel.setLayoutData(forms1);
		
		// right label
		rightLabel = new Label(this, SWT.NONE);
		rightLabel.setText("right");
		forms1 = new FormData();
		forms1.left = new FormAttachment(50, hGap+buttonWidth);
		forms1.top = new FormAttachment(0, 0);
		forms1.right = new FormAttachment(100, 0);
		rightLabel.setLayoutData(forms1);
		
		// panel
		Composite contents = new Composite(this, SWT.NONE);
		contents.setLayout(form = new FormLayout());
		forms1 = new FormData();
		forms1.left = new FormAttachment(0, 0);
		forms1.right = new FormAttachment(100, 0);
		forms1.bottom = new FormAttachment(100, 0);
		forms1.top = new FormAttachment(rightLabel, vMargin);
		contents.setLayoutData(forms1);
		
		// button
		button1 = new Button(contents, SWT.PUSH);
		button1.setText(" < "); //$NON-NLS-1$
		forms1 = new FormData();  // -> button 1
		// button1 (<) and button2 (>) stack upward from vGap above the vertical centre, while
		// button3 (>>) and button4 (<<) stack downward from vGap below it, forming a centred
		// column 2 * buttonWidth wide.
		forms1.bottom = new FormAttachment(50, -vGap);
		forms1.left = new FormAttachment(50, -buttonWidth);
		forms1.right = new FormAttachment(50, buttonWidth);
		button1.setLayoutData(forms1);
		
		button2 = new Button(contents, SWT.PUSH);
		button2.setText(" > "); //$NON-NLS-1$
		forms1 = new FormData();  // -> button 2
		forms1.bottom = new FormAttachment(button1, -vGap);
		forms1.left = new FormAttachment(50, -buttonWidth);
		forms1.right = new FormAttachment(50, buttonWidth);
		button2.setLayoutData(forms1);
		
		button3 = new Button(contents, SWT.PUSH);
		button3.setText(" >> "); //$NON-NLS-1$
		forms1 = new FormData();  // -> button 3
		forms1.top = new FormAttachment(50, vGap);
		forms1.left = new FormAttachment(50, -buttonWidth);
		forms1.right = new FormAttachment(50, buttonWidth);
		button3.setLayoutData(forms1);
		button3.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// Moves every left item to the right under the same lock the synchronized methods
				// use; only items actually removed are added.
				synchronized(CheckedTwinBox.this) {
					Object[] contents = leftContents.toArray();
					for (int i=0; i<contents.length; i++)
						if (leftContents.remove(contents[i]))
							rightContents.add(contents[i]);
				}
				rightList.getTree().forceFocus();
				// The content providers ignore the input, so setting it to an empty string just
				// makes each viewer rebuild from the vectors.
				leftList.setInput("");
				rightList.setInput("");
				updateButtons();
			}});
		                  
		button4 = new Button(contents, SWT.PUSH);
		button4.setText(" << "); //$NON-NLS-1$
		forms1 = new FormData();  // -> button 4
		forms1.top = new FormAttachment(button3, vGap);
		forms1.left = new FormAttachment(50, -buttonWidth);
		forms1.right = new FormAttachment(50, buttonWidth);
		button4.setLayoutData(forms1);
		button4.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				synchronized(CheckedTwinBox.this) {
					Object[] contents = rightContents.toArray();
					for (int i=0; i<contents.length; i++)
						if (rightContents.remove(contents[i]))
							leftContents.add(contents[i]);
				}
				// Mirror of the >> handler, moving everything from right to left and focusing the
				// left list.
				leftList.getList().forceFocus();
				leftList.setInput("");
				rightList.setInput("");
				updateButtons();
			}});
		                  
		// left list
		leftList = new ListViewer (contents);
		leftList.getList().setLayoutData(forms1 = new FormData());  // -> left list
		forms1.left = new FormAttachment(0, 0);
		forms1.right = new FormAttachment(button4, -hGap);
		forms1.top = new FormAttachment(0, 0);
		forms1.bottom = new FormAttachment(100, 0);
		leftList.setLabelProvider(labelProvider);
		leftList.setContentProvider(new IStructuredContentProvider() {
			public Object[] getElements(Object arg0) {
				return leftContents.toArray();
			}
			public void inputChanged(Viewer arg0, Object arg1, Object arg2) {
			}
			public void dispose() {
			}
		});
		// Selection changes on either side re-evaluate the < and > buttons through updateButtons.
		leftList.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent arg0) {
				updateButtons();
			}});
			                   
		// right list
		rightList = new CheckboxTreeViewer(contents, SWT.BORDER | SWT.MULTI);
		rightList.getTree().setLayoutData(forms1 = new FormData()); // -> right list
		forms1.left = new FormAttachment(button4, hGap);
		forms1.right = new FormAttachment(100, 0);
		forms1.top = new FormAttachment(0, 0);
		forms1.bottom = new FormAttachment(100, 0);
		rightList.setLabelProvider(labelProvider);
		// Every right item is a top-level leaf with no children and no parent.
		rightList.setContentProvider(new ITreeContentProvider() {
			public Object[] getElements(Object arg0) {
				return rightContents.toArray();
			}

			public void inputChanged(Viewer arg0, Object arg1, Object arg2) {
			}

			public void dispose() {
			}

			public Object[] getChildren(Object arg0) {
				return null;
			}

			public Object getParent(Object arg0) {
				return null;
			}

			public boolean hasChildren(Object arg0) {
				return false;
			}
		});
		rightList.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent arg0) {
				updateButtons();
			}});
			
		// Added only after both viewers exist, because ContentMover captures the viewer references
		// when it is constructed; the >> and << handlers read the fields only when clicked.
		button1.addSelectionListener(new ContentMover(this, rightList, leftList, rightContents, leftContents));
		button2.addSelectionListener(new ContentMover(this, leftList, rightList, leftContents, rightContents));
		// Sets the initial state: with both vectors empty and nothing selected, all four buttons
		// start disabled.
		updateButtons();
	}
	
	public void setLabelText(String leftText, String rightText) {
		leftLabel.setText(leftText);
		rightLabel.setText(rightText);
	}
	
	/**
	 * Copies the array into leftContents under the vector's lock, and a null array leaves it
	 * empty; setInput refreshes the list from the vector, then the buttons are re-evaluated.
	 */
	public void setLeftContents(Object[] list) {
		synchronized(leftContents) {
			leftContents.removeAllElements();
			if (list!=null)
				for (int i=0; i<list.length; i++)
					leftContents.add(list[i]);
			leftList.setInput(list);
		}
		updateButtons();
	}
	
	public void setRightContents(Object[] list) {
		synchronized(rightContents) {
			rightContents.removeAllElements();
			if (list!=null)
				for (int i=0; i<list.length; i++)
					rightContents.add(list[i]);
			rightList.setInput(list);
		}
		updateButtons();
	}
	
	public Object[] getLeftContents() {
		return leftContents.toArray();
	}
	
	public Object[] getRightContents() {
		return rightContents.toArray();
	}
	
	/**
	 * Maps checked rows to objects by position, relying on the tree showing rightContents in
	 * vector order; [a, b, c] with rows 1 and 2 checked returns [b, c].
	 */
	public synchronized Object[] getCheckedContents() {
		 TreeItem[] rightTreeItems = rightList.getTree().getItems();
		 Object[] rightContentsArray = rightContents.toArray();
		 Vector checkedList = new Vector(rightTreeItems.length);
		 for (int i=0; i<rightTreeItems.length; ++i)
		 	if (rightTreeItems[i].getChecked())
		 		checkedList.add(rightContentsArray[i]);
		 	
		 return checkedList.toArray();
	}
	
	public void setLabelProvider(ILabelProvider newProvider) {
		leftList.setLabelProvider(newProvider);
		rightList.setLabelProvider(newProvider);
	}
	
	/**
	 * Enables < and > only when the side they take from has a selection, and >> and << only when
	 * the side they empty is non-empty.
	 */
	void updateButtons() {
		button1.setEnabled(!rightList.getSelection().isEmpty());
		button2.setEnabled(!leftList.getSelection().isEmpty());
		button3.setEnabled(leftContents.size()>0);
		button4.setEnabled(rightContents.size()>0);
	}
	
	/**
	 * Sets the check mark on every top-level row of the right tree to value.
	 */
	public synchronized void selectAllRightContents(boolean value) {
		TreeItem[] items = rightList.getTree().getItems();
		rightContents.toArray();
		
		for (int i=0; i<items.length; i++) {
			items[i].setChecked(value);
		}
	}

	public boolean isCheckRightContents() {
		return checkRightContents;
	}
	
	public void setCheckRightContents(boolean checkRightContents) {
		this.checkRightContents = checkRightContents;
	}	
	
	
	/**
	 * Attaches an extra listener to the button picked by a BUTTON_ constant, alongside its
	 * built-in move; any other value adds nothing.
	 */
	public void addListenerToButtons(int button, SelectionListener listener) {
		Button b=null;
		
		switch (button) {
			case BUTTON_RIGHT_TO_LEFT : b=button1; break;
			case BUTTON_LEFT_TO_RIGHT : b=button2; break;
			case BUTTON_ALL_LEFT_TO_RIGHT : b=button3; break;
			case BUTTON_ALL_RIGHT_TO_LEFT : b=button4; break;
			default : return ;
		}
		
		b.addSelectionListener(listener);		
	}

	/**
	 * Moves the selected items of one viewer to the other. Each instance holds the box's own
	 * vectors and viewers, so a move changes the box's state directly.
	 */
	static class ContentMover extends SelectionAdapter implements SelectionListener {
		public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

		final StructuredViewer fromList;
		final StructuredViewer toList;
		final Vector fromContents;
		final Vector toContents;
		private final CheckedTwinBox box;
		ContentMover(CheckedTwinBox box, StructuredViewer fromList, StructuredViewer toList, Vector fromContents, Vector toContents) {
			this.box = box;
			this.fromList = fromList;
			this.toList = toList;
			this.fromContents = fromContents;
			this.toContents = toContents;
		}

		public void widgetSelected(SelectionEvent event) {
			Object[] items = ((StructuredSelection)fromList.getSelection()).toArray();
			// Records where the first selected item found in fromContents sat before removal, so
			// the selection can stay at that place afterwards.
			int oldIndex=-1;
			synchronized(box) {
				for (int i=0; i<items.length; i++) {
					if (oldIndex<0)
						oldIndex = fromContents.indexOf(items[i]);
					if (fromContents.remove(items[i]))
						toContents.add(items[i]);
				}
				fromList.setInput("");
				toList.setInput("");
				// From [a, b, c, d], moving [b, c] gives oldIndex 1 and leaves [a, d], so d is
				// selected. Moving [c, d] gives oldIndex 2 and leaves [a, b]; since 2 is not above
				// 2, the last item b is selected.
				int index = fromContents.size();
				if (index > oldIndex)  // select the next item in the list if any
					fromList.setSelection(new StructuredSelection(fromContents.elementAt(oldIndex)));
				else if (index > 0)  // otherwise select the last item in the list
					fromList.setSelection(new StructuredSelection(fromContents.elementAt(index-1)));
			}
			// Runs after the lock is released, refreshing the enabled state for the new contents
			// and selection.
			box.updateButtons();
		}
	}
}
