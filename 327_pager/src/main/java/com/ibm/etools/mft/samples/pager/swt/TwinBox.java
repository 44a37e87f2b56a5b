/*
 * A composite with two multi-select lists side by side and four centred buttons between them that
 * move the selected items, or all items, from one side to the other. Each list's items live in a
 * Vector that its content provider returns as an array. A move therefore edits the vectors and
 * then calls setInput so the viewers re-read them. ContentMover handles the single-selection moves
 * and the local MoveAll classes move everything. updateButtons runs after every move, selection
 * change and content reset, and enables only the buttons that have something to move.
 */
package com.ibm.etools.mft.samples.pager.swt;

import com.ibm.etools.mft.samples.pager.AbstractPagerApplication;

import java.util.Vector;

import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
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

/**
 * The TwinBox class provides a user interface for selecting elements from one
 * of two tables, and moving them between them. Bindings exist for this user
 * interface to JFace Abstract Viewers.
 */
public class TwinBox extends Composite {
	public static final String copyright = "(c) Copyright Example Corp. All Rights Reserved.";

	Label leftLabel;
	Label rightLabel;

	ListViewer leftList;
	ListViewer rightList;

	/**
	 * These vectors are the model; the viewers only mirror them after a setInput call.
	 */
	Vector leftContents = new Vector();
	Vector rightContents = new Vector();

	/**
	 * button1 is < (right to left), button2 is > (left to right), button3 is >> (all to the right)
	 * and button4 is << (all to the left).
	 */
	Button button1;
	Button button2;
	Button button3;
	Button button4;

	String rightLabelText = AbstractPagerApplication.getResourceString("twinBox.rightLabelText");
	String leftLabelText = AbstractPagerApplication.getResourceString("twinBox.leftLabelText");

	public TwinBox(Composite parent, int style) {
		super(parent, style);

		LabelProvider labelProvider = new LabelProvider();

		GC fontMetricsGC = new GC(parent);
		FontMetrics f = fontMetricsGC.getFontMetrics();
		// The shifts round the spacing to the font. An average width of 7 gives av 1 and a side
		// margin of 4; a height of 17 gives ht 2, a vertical margin of 8 and a central margin of
		// 34, so each button is 68 pixels wide.
		int av = f.getAverageCharWidth() >> 2;
		int ht = f.getHeight() >> 3;
		int leftRightMargin = av << 2;
		int topBottomMargin = ht << 2;
		int centralMargin = f.getHeight() << 1;
		fontMetricsGC.dispose();

		FormLayout fl;
		setLayout((fl = new FormLayout()));

		leftLabel = new Label(this, 0);
		leftLabel.setText(leftLabelText);
		FormData fd;
		leftLabel.setLayoutData((fd = new FormData()));
		fd.left = new FormAttachment(0, 0);
		fd.top = new FormAttachment(0, 0);
		fd.right = new FormAttachment(50, -leftRightMargin - centralMargin);

		rightLabel = new Label(this, 0);
		rightLabel.setText(rightLabelText);
		rightLabel.setLayoutData((fd = new FormData()));
		fd.left = new FormAttachment(50, leftRightMargin + centralMargin);
		fd.top = new FormAttachment(0, 0);
		fd.right = new FormAttachment(100, 0);

		Composite buttonComp = new Composite(this, 0);
		buttonComp.setLayout((fl = new FormLayout()));
		buttonComp.setLayoutData((fd = new FormData()));
		fd.left = new FormAttachment(0, 0);
		fd.right = new FormAttachment(100, 0);
		fd.bottom = new FormAttachment(100, 0);
		// The button composite fills everything below the right label, with a gap of ht, and also
		// holds both lists.
		fd.top = new FormAttachment(rightLabel, ht);

		button1 = new Button(buttonComp, SWT.PUSH);
		button1.setText(" < ");
		button1.setLayoutData((fd = new FormData()));
		// < and > stack upward from just above the vertical middle, and >> and << stack downward
		// from just below it. All four share the same left and right attachments around the
		// horizontal centre.
		fd.bottom = new FormAttachment(50, -topBottomMargin);
		fd.left = new FormAttachment(50, -centralMargin);
		fd.right = new FormAttachment(50, centralMargin);
		button2 = new Button(buttonComp, SWT.PUSH);
		button2.setText(" > ");
		button2.setLayoutData((fd = new FormData()));
		fd.bottom = new FormAttachment(button1, -topBottomMargin);
		fd.left = new FormAttachment(50, -centralMargin);
		fd.right = new FormAttachment(50, centralMargin);
		button3 = new Button(buttonComp, SWT.PUSH);
		button3.setText(" >> ");
		button3.setLayoutData((fd = new FormData()));
		fd.top = new FormAttachment(50, topBottomMargin);
		fd.left = new FormAttachment(50, -centralMargin);
		fd.right = new FormAttachment(50, centralMargin);

		class MoveAll extends SelectionAdapter {
			public void widgetSelected(SelectionEvent e) {
				synchronized (TwinBox.this) {
					// Iterates over a toArray snapshot so that removing from leftContents does not
					// disturb the loop; each remove takes one occurrence, so duplicates all move.
					Object[] list = leftContents.toArray();
					for (int ix = 0; ix < list.length; ix++) {
						if (leftContents.remove(list[ix])) {
							rightContents.add(list[ix]);
						}
					}
				}
				// Focus goes to the destination list. Setting any input makes both viewers refresh
				// from the vectors, because the content providers ignore the input.
				rightList.getList().forceFocus();
				leftList.setInput("");
				rightList.setInput("");
				updateButtons();
			}
		};
		button3.addSelectionListener(new MoveAll());

		button4 = new Button(buttonComp, SWT.PUSH);
		button4.setText(" << ");
		button4.setLayoutData((fd = new FormData()));
		fd.top = new FormAttachment(button3, topBottomMargin);
		fd.left = new FormAttachment(50, -centralMargin);
		fd.right = new FormAttachment(50, centralMargin);

		class MoveAll2 extends SelectionAdapter {
			public void widgetSelected(SelectionEvent e) {
				synchronized (TwinBox.this) {
					Object[] list = rightContents.toArray();
					for (int ix = 0; ix < list.length; ix++) {
						if (rightContents.remove(list[ix])) {
							leftContents.add(list[ix]);
						}
					}
				}

				leftList.getList().forceFocus();
				leftList.setInput("");
				rightList.setInput("");
				updateButtons();
			}
		};
		button4.addSelectionListener(new MoveAll2());

		// Because every button shares the same left and right attachments, the lists attach to
		// button4's sides to stay clear of the whole button column.
		leftList = new ListViewer(buttonComp, SWT.BORDER | SWT.MULTI);
		leftList.getList().setLayoutData((fd = new FormData()));
		fd.left = new FormAttachment(0, 0);
		fd.right = new FormAttachment(button4, -leftRightMargin);
		fd.top = new FormAttachment(0, 0);
		fd.bottom = new FormAttachment(100, 0);
		leftList.setLabelProvider(labelProvider);

		IContentProvider leftContentProvider = new IStructuredContentProvider() {
			// The input argument is ignored; the list always shows whatever leftContents holds
			// right now.
			public Object[] getElements(Object inputElement) {
				return leftContents.toArray();
			}

			public void dispose() {
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}
		};
		leftList.setContentProvider(leftContentProvider);
		leftList.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				updateButtons();
			}
		});

		rightList = new ListViewer(buttonComp, SWT.BORDER | SWT.MULTI);
		rightList.getList().setLayoutData((fd = new FormData()));
		fd.left = new FormAttachment(button4, leftRightMargin);
		fd.right = new FormAttachment(100, 0);
		fd.top = new FormAttachment(0, 0);
		fd.bottom = new FormAttachment(100, 0);
		rightList.setLabelProvider(labelProvider);
		IContentProvider rightContentProvider = new IStructuredContentProvider() {
			public Object[] getElements(Object inputElement) {
				return rightContents.toArray();
			}

			public void dispose() {
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}
		};
		rightList.setContentProvider(rightContentProvider);
		rightList.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				updateButtons();
			}
		});

		// The same mover class serves both directions; only the order of the lists and vectors
		// passed in changes.
		button1.addSelectionListener(new ContentMover(this, rightList, leftList, rightContents, leftContents));
		button2.addSelectionListener(new ContentMover(this, leftList, rightList, leftContents, rightContents));

		// Both vectors are empty and nothing is selected yet, so this disables all four buttons.
		updateButtons();
	}

	public void setLabelText(String leftLabelText, String rightLabelText) {
		this.leftLabel.setText(leftLabelText);
		this.rightLabel.setText(rightLabelText);
	}

	/**
	 * Copies the array into the vector; a null array just leaves the side empty.
	 */
	public void setLeftContents(Object[] input) {
		synchronized (leftContents) {
			leftContents.removeAllElements();
			if (input != null) {
				for (int ix = 0; ix < input.length; ix++) {
					leftContents.add(input[ix]);
				}
			}
			// The array is passed as input only to trigger a refresh, because the content provider
			// reads the vector.
			leftList.setInput(input);
		}
		updateButtons();
	}

	public void setRightContents(Object[] input) {
		synchronized (rightContents) {
			rightContents.removeAllElements();
			if (input != null) {
				for (int ix = 0; ix < input.length; ix++) {
					rightContents.add(input[ix]);
				}
			}
			rightList.setInput(input);
		}
		updateButtons();
	}

	/**
	 * Returns a fresh array, so a caller changing it does not alter the box.
	 */
	public Object[] getLeftContents() {
		return leftContents.toArray();
	}

	public Object[] getRightContents() {
		return rightContents.toArray();
	}

	public void setLabelProvider(ILabelProvider labelProvider) {
		leftList.setLabelProvider(labelProvider);
		rightList.setLabelProvider(labelProvider);
	}

	/**
	 * The single-item buttons depend on the selection in the source list; the move-all buttons
	 * depend only on whether the source vector has items.
	 */
	void updateButtons() {
		button2.setEnabled(!leftList.getSelection().isEmpty());
		button1.setEnabled(!rightList.getSelection().isEmpty());
		button3.setEnabled((leftContents.size() > 0));
		button4.setEnabled((rightContents.size() > 0));
	}

	/**
	 * Moves the selected items from one list's vector to the other and keeps a nearby item
	 * selected in the source list.
	 */
	static class ContentMover extends SelectionAdapter implements SelectionListener {
		public static final String copyright = "(c) Copyright Example Corp. All Rights Reserved.";
		final ListViewer fromList;
		final ListViewer toList;
		final Vector fromContents;
		final Vector toContents;
		private final TwinBox twinBox;

		ContentMover(
				TwinBox twinBox,
				ListViewer fromList,
				ListViewer toList,
				Vector fromContents,
				Vector toContents) {
			super();
			this.twinBox = twinBox;
			this.fromList = fromList;
			this.toList = toList;
			this.fromContents = fromContents;
			this.toContents = toContents;
		}

		public void widgetSelected(SelectionEvent e) {
			StructuredSelection ss = (StructuredSelection) fromList.getSelection();
			Object[] sel = ss.toArray();
			int deletedIndex = -1;
			synchronized (twinBox) {
				for (int ix = 0; ix < sel.length; ix++) {
					// Records the position of the first selected item found in fromContents, the
					// slot the next selection will occupy.
					if (deletedIndex < 0) {
						deletedIndex = fromContents.indexOf(sel[ix]);
					}
					if (fromContents.remove(sel[ix])) {
						toContents.add(sel[ix]);
					}
				}
				fromList.setInput("");
				toList.setInput("");

				// From [A,B,C,D] with B and C moved, deletedIndex is 1 and [A,D] remains, so D is
				// selected. Moving C and D gives index 2 with [A,B] left, so the last item, B, is
				// selected. An emptied list gets no selection.
				int newListSize = fromContents.size();
				if (newListSize > deletedIndex) {
					fromList.setSelection(new StructuredSelection(fromContents.elementAt(deletedIndex)));
				} else if (newListSize > 0) {
					fromList.setSelection(new StructuredSelection(fromContents.elementAt(newListSize - 1)));
				}
			}
			twinBox.updateButtons();
		}
	}

}
