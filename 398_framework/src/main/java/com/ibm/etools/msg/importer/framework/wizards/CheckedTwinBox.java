/*
 * A two-list chooser: items sit in a plain list on the left and move to a checkbox tree on the
 * right, and back again, by four buttons between them. Two vectors hold the contents. Both
 * viewers' providers ignore their input and read those vectors, so every move edits a vector and
 * then calls setInput to refresh. updateButtons runs after each change and enables each button
 * from the current selections and sizes. Callers can read either side, or only the checked items
 * on the right.
 */
package com.ibm.etools.msg.importer.framework.wizards;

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

public class CheckedTwinBox extends Composite {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	Label leftLabel;
	Label rightLabel;
	ListViewer leftList;
	CheckboxTreeViewer rightList;
	/**
	 * Backing store of the left list, in display order; changes appear only after a setInput
	 * refresh.
	 */
	Vector leftContents = new Vector();
	/**
	 * Backing store of the right tree; getCheckedContents pairs its positions one-to-one with the
	 * tree's top-level items.
	 */
	Vector rightContents = new Vector();
	/**
	 * By label: button1 "<" moves the right selection left, button2 ">" moves the left selection
	 * right, button3 ">>" moves everything right, and button4 "<<" moves everything left.
	 */
	Button button1;
	Button button2;
	Button button3;
	Button button4;
	boolean checkRightContents = false;
	
	/**
	 * Ids accepted by addListenerToButtons, one per button; any other value is ignored there.
	 */
	public static final int BUTTON_RIGHT_TO_LEFT = 1;	
	public static final int BUTTON_LEFT_TO_RIGHT = 2;
	public static final int BUTTON_ALL_LEFT_TO_RIGHT = 3;
	public static final int BUTTON_ALL_RIGHT_TO_LEFT = 4;
	
	public CheckedTwinBox(Composite parent, int style) {
		super(parent, style);

		LabelProvider labelProvider = new LabelProvider();
		// spacing derived from the parent's font metrics
		GC gc = new GC(parent);
		FontMetrics metrics = gc.getFontMetrics();
		int charWidth = metrics.getAverageCharWidth(), charHeight = metrics.getHeight();
		// Shifts derive the gaps: with an average character width of 8 and a height of 16 pixels,
		// dX=2, dY=2, dialogunitXs=8, dialogunitYs=8 and buttonSpace=32, so each button is 64
		// pixels wide.
		int dX = charWidth >> 2, dY = charHeight >> 3, dialogunitXs = dX << 2, dialogunitYs = dY << 2, buttonSpace = charHeight << 1;
		// The GC is needed only for the metrics, and SWT graphics resources must be released by
		// hand.
		gc.dispose();

		setLayout(new FormLayout());
		leftLabel = new Label(this, SWT.NONE);
		leftLabel.setText("left");
		FormData tempFD;
		leftLabel.setLayoutData(tempFD = new FormData());
		tempFD.left = new FormAttachment(0, 0);
		tempFD.top = new FormAttachment(0, 0);
		// Each label stops where its list does, half the button width plus dialogunitXs from the
		// centre, so the labels line up over the lists.
		tempFD.right = new FormAttachment(50, -dialogunitXs - buttonSpace);
		rightLabel = new Label(this, SWT.NONE);
		rightLabel.setText("right");
		rightLabel.setLayoutData(tempFD = new FormData());
		tempFD.left = new FormAttachment(50, dialogunitXs + buttonSpace);
		tempFD.top = new FormAttachment(0, 0);
		tempFD.right = new FormAttachment(100, 0);

		Composite listsComposite = new Composite(this, SWT.NONE);
		listsComposite.setLayout(new FormLayout());
		listsComposite.setLayoutData(tempFD = new FormData());
		tempFD.left = new FormAttachment(0, 0);
		tempFD.right = new FormAttachment(100, 0);
		tempFD.bottom = new FormAttachment(100, 0);
		tempFD.top = new FormAttachment(rightLabel, dY);

		button1 = new Button(listsComposite, SWT.PUSH);
		button1.setText(" < ");
		button1.setLayoutData(tempFD = new FormData());
		// The buttons stack around the vertical centre: button1 ends dialogunitYs above it with
		// button2 above that, and button3 starts dialogunitYs below it with button4 beneath. All
		// four share the same centred edges.
		tempFD.bottom = new FormAttachment(50, -dialogunitYs);
		tempFD.left = new FormAttachment(50, -buttonSpace);
		tempFD.right = new FormAttachment(50, buttonSpace);

		button2 = new Button(listsComposite, SWT.PUSH);
		button2.setText(" > ");
		button2.setLayoutData(tempFD = new FormData());
		tempFD.bottom = new FormAttachment(button1, -dialogunitYs);
		tempFD.left = new FormAttachment(50, -buttonSpace);
		tempFD.right = new FormAttachment(50, buttonSpace);

		button3 = new Button(listsComposite, SWT.PUSH);
		button3.setText(" >> ");
		button3.setLayoutData(tempFD = new FormData());
		tempFD.top = new FormAttachment(50, dialogunitYs);
		tempFD.left = new FormAttachment(50, -buttonSpace);
		tempFD.right = new FormAttachment(50, buttonSpace);

		button3.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				synchronized (CheckedTwinBox.this) {
					// Iterating a snapshot lets items be removed from the vector during the loop;
					// each item is appended on the right in its old order.
					Object[] oA = leftContents.toArray();
					for (int i = 0; i < oA.length; ++i)
						if (leftContents.remove(oA[i]))
							rightContents.add(oA[i]);
				}
				// Focus moves to the side that now holds the items. Both viewers are then
				// refreshed, since their providers ignore the empty-string input and re-read the
				// vectors.
				rightList.getTree().forceFocus();
				leftList.setInput("");
				rightList.setInput("");
				updateButtons();
			}
		});

		button4 = new Button(listsComposite, SWT.PUSH);
		button4.setText(" << ");
		button4.setLayoutData(tempFD = new FormData());
		tempFD.top = new FormAttachment(button3, dialogunitYs);
		tempFD.left = new FormAttachment(50, -buttonSpace);
		tempFD.right = new FormAttachment(50, buttonSpace);

		button4.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				synchronized (CheckedTwinBox.this) {
					Object[] oA = rightContents.toArray();
					for (int i = 0; i < oA.length; ++i)
						if (rightContents.remove(oA[i]))
							leftContents.add(oA[i]);
				}
				leftList.getList().forceFocus();
				leftList.setInput("");
				rightList.setInput("");
				updateButtons();
			}
		});

		leftList = new ListViewer(listsComposite);
		leftList.getList().setLayoutData(tempFD = new FormData());
		tempFD.left = new FormAttachment(0, 0);
		// Both lists attach to button4's edges, which every button shares, leaving dialogunitXs
		// between each list and the button column.
		tempFD.right = new FormAttachment(button4, -dialogunitXs);
		tempFD.top = new FormAttachment(0, 0);
		tempFD.bottom = new FormAttachment(100, 0);
		leftList.setLabelProvider(labelProvider);
		// Returns the vector's current elements whatever the input, so setInput with any value
		// acts as a refresh.
		leftList.setContentProvider(new IStructuredContentProvider() {
			public Object[] getElements(Object inputElement) {
				return leftContents.toArray();
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}

			public void dispose() {
			}
		});
		leftList.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				updateButtons();
			}
		});

		rightList = new CheckboxTreeViewer(listsComposite, SWT.MULTI | SWT.BORDER);
		rightList.getTree().setLayoutData(tempFD = new FormData());
		tempFD.left = new FormAttachment(button4, dialogunitXs);
		tempFD.right = new FormAttachment(100, 0);
		tempFD.top = new FormAttachment(0, 0);
		tempFD.bottom = new FormAttachment(100, 0);
		rightList.setLabelProvider(labelProvider);
		// The tree is flat: no element has children, so its top-level items are all of its rows
		// and line up with rightContents.
		rightList.setContentProvider(new ITreeContentProvider() {
			public Object[] getElements(Object inputElement) {
				return rightContents.toArray();
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}

			public void dispose() {
				
			}

			public Object[] getChildren(Object parentElement) {
				return null;
			}

			public Object getParent(Object element) {
				return null;
			}

			public boolean hasChildren(Object element) {
				return false;
			}
		});

		rightList.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				updateButtons();
			}
		});

		// The two single-item movers are one class with source and target swapped. They are
		// registered here, so they run before any listener added later through
		// addListenerToButtons.
		button1.addSelectionListener(new ContentMover(rightList, leftList, rightContents, leftContents));
		button2.addSelectionListener(new ContentMover(leftList, rightList, leftContents, rightContents));
		updateButtons();
	}

	public void setLabelText(String leftText, String rightText) {
		leftLabel.setText(leftText);
		rightLabel.setText(rightText);
	}

	/**
	 * Replaces the left side with the array's elements; null leaves it empty. The array passed to
	 * setInput only triggers the refresh, because the provider reads the vector.
	 */
	public void setLeftContents(Object[] contents) {
		synchronized (leftContents) {
			leftContents.removeAllElements();
			if (contents != null)
				for (int i = 0; i < contents.length; ++i)
					leftContents.add(contents[i]);
			leftList.setInput(contents);
		}
		updateButtons();
	}

	public void setRightContents(Object[] contents) {
		synchronized (rightContents) {
			rightContents.removeAllElements();
			if (contents != null)
				for (int i = 0; i < contents.length; ++i)
					rightContents.add(contents[i]);
			rightList.setInput(contents);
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
	 * Walks the tree items and rightContents side by side, relying on the provider returning
	 * rightContents unsorted. With rightContents [a, b, c] and the first and third rows checked,
	 * the result is [a, c].
	 */
	public synchronized Object[] getCheckedContents() {
		TreeItem[] items = rightList.getTree().getItems();
		Object[] contents = rightContents.toArray();
		Vector newContents = new Vector(items.length);
		for (int i = 0; i < items.length; ++i)
			if (items[i].getChecked())
				newContents.add(contents[i]);

		return newContents.toArray();
	}

	public void setLabelProvider(ILabelProvider labelProvider) {
		leftList.setLabelProvider(labelProvider);
		rightList.setLabelProvider(labelProvider);
	}

	/**
	 * Single moves need a selection on their source side, and bulk moves need at least one item
	 * there, so no move button is enabled with nothing to move.
	 */
	void updateButtons() {
		button2.setEnabled(!leftList.getSelection().isEmpty());
		button1.setEnabled(!rightList.getSelection().isEmpty());
		button3.setEnabled(leftContents.size() > 0);
		button4.setEnabled(rightContents.size() > 0);
	}

	/**
	 * Moves the selected items of one viewer to the end of the other's vector, then reselects a
	 * neighbour in the source so repeated clicks keep working down the list.
	 */
	class ContentMover extends SelectionAdapter implements SelectionListener {
		public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2011 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
		final StructuredViewer fromList;
		final StructuredViewer toList;
		final Vector fromContents;
		final Vector toContents;

		ContentMover(StructuredViewer fromList, StructuredViewer toList, Vector fromContents, Vector toContents) {
			this.fromList = fromList;
			this.toList = toList;
			this.fromContents = fromContents;
			this.toContents = toContents;
		}

		public void widgetSelected(SelectionEvent e) {
			// Relies on updateButtons keeping this button disabled while the selection is empty,
			// so anchor ends non-negative.
			Object[] itemsToMove = ((StructuredSelection) fromList.getSelection()).toArray();

			// anchor is the source index of the first selected item, read before any removal.
			int anchor = -1;
			synchronized (CheckedTwinBox.this) {
				for (int i = 0; i < itemsToMove.length; ++i) {
					if (anchor < 0)
						anchor = fromContents.indexOf(itemsToMove[i]);
					if (fromContents.remove(itemsToMove[i]))
						toContents.add(itemsToMove[i]);
				}
				fromList.setInput("");
				toList.setInput("");
				// reselect the item now at the first moved position, or the last remaining one
				int sensibleAnchor = fromContents.size();
				// Example: from [a, b, c, d], moving b and c gives anchor 1 and leaves [a, d], so
				// d is selected; moving c and d gives anchor 2 and leaves [a, b], so b is
				// selected; moving all leaves nothing selected.
				if (sensibleAnchor > anchor)
					fromList.setSelection(new StructuredSelection(fromContents.elementAt(anchor)));
				else if (sensibleAnchor > 0)
					fromList.setSelection(new StructuredSelection(fromContents.elementAt(sensibleAnchor - 1)));
			}
			updateButtons();
		}
	}

	/**
	 * Sets the same check state on every row; the tree is flat, so the top-level items are all of
	 * them.
	 */
	public synchronized void selectAllRightContents(boolean check) {
		TreeItem[] items = rightList.getTree().getItems();
		Object[] contents = rightContents.toArray();
		for (int i = 0; i < items.length; ++i) {
			items[i].setChecked(check);
		}		
	}
	
	public boolean isCheckRightContents() {
		return checkRightContents;
	}
	
	public void setCheckRightContents(boolean checkRightContents) {
		this.checkRightContents = checkRightContents;
	}
	
	
	/**
	 * Adds a listener to the button matching buttonId, alongside its built-in handler; an unknown
	 * id adds nothing.
	 */
	public void addListenerToButtons(int buttonId, SelectionListener listener ){
		Button button = null;
		switch (buttonId) {
		case BUTTON_ALL_LEFT_TO_RIGHT:
			button = button3;
			break;
		case BUTTON_ALL_RIGHT_TO_LEFT:
			button = button4;
			break;

		case BUTTON_LEFT_TO_RIGHT:
			button = button2;
			break;

		case BUTTON_RIGHT_TO_LEFT:
			button = button1;
			break;

		default:
			return;
		}
		button.addSelectionListener(listener);
	}
}
