/*
 * Builds a composite with two flat tree viewers on either side of a column of four push buttons
 * that move items between two backing Vectors. Each viewer's content provider ignores its input
 * and reads its own Vector, so every setInput call here only forces a redraw after the Vectors
 * have changed. The move-all buttons shift elements between the Vectors directly. The single-item
 * buttons hand the selection to the overridable addContentFromLeftToRightView and give its result
 * to the target viewer. Every action ends in updateButtons, which enables each button from the
 * current selections and Vector sizes.
 */
package com.ibm.etools.mft.wizard.editor.property.editors;

import com.ibm.etools.mft.wizard.editor.internal.Activator;
import com.ibm.etools.mft.wizard.editor.internal.Messages;

import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Two labelled tree views side by side, with buttons to move items between them.
 */
@Deprecated
public class CheckedTwinBox extends Composite {
	/**
	 * Listener for a single-item move button, bound to one source viewer and one target viewer:
	 * button1 moves right to left and button2 moves left to right. It never edits the Vectors
	 * itself, so what the views show changes only if the override of addContentFromLeftToRightView
	 * changes them.
	 */
	class ContentMover extends SelectionAdapter implements SelectionListener {
		final StructuredViewer fromList;
		final StructuredViewer toList;
		final Vector fromContents;
		final Vector toContents;

		ContentMover(StructuredViewer from, StructuredViewer to, Vector fromContents, Vector toContents) {
			this.fromList = from;
			this.toList = to;
			this.fromContents = fromContents;
			this.toContents = toContents;
		}

		public void widgetSelected(SelectionEvent e) {
			// move elements
			StructuredSelection selection = (StructuredSelection) fromList.getSelection();
			Object[] selected = selection.toArray();

			synchronized (CheckedTwinBox.this) {
				Object[] elements = null;
				try {
					// Both directions call the same hook with the source selection and a snapshot
					// of the target Vector. The returned array becomes the target's input, but the
					// content providers ignore input, so the target still redraws from its Vector.
					elements = addContentFromLeftToRightView(selected, toContents.toArray());
				} catch (CoreException e1) {
					// On failure the error is logged and shown, elements stays null, and the
					// target viewer is still given null as input.
					Activator.log(e1);
					MessageDialog.openError(getShell(), Messages.ERROR_ADDING_OBJECT_TITLE, e1.getMessage());
				}
				toList.setInput(elements);
			}
			// Runs outside the lock, after the target viewer has been refreshed, so button states
			// reflect the new selection and contents.
			updateButtons();
		}
	}

	public static final String copyright = 
		"Licensed Materials - Property of IBM " + //$NON-NLS-1$ 
		"(C) Copyright IBM Corporation 2011, 2015  All Rights Reserved. " + //$NON-NLS-1$ 
		"US Government Users Restricted Rights - " + //$NON-NLS-1$ 
		"Use, duplication or disclosure restricted by " + //$NON-NLS-1$ 
		"GSA ADP Schedule Contract with IBM Corp.";	//$NON-NLS-1$

	Label leftLabel;

	Label rightLabel;

	TreeViewer leftList;

	TreeViewer rightList;

	/**
	 * Backing list for the left viewer. Its content provider returns a fresh array of this Vector
	 * on every refresh, so this, not the viewer input, decides what the view shows.
	 */
	Vector leftContents = new Vector();

	Vector rightContents = new Vector();

	Button button1;

	Button button2;

	Button button3;

	Button button4;

	boolean checkRightContents = false;

	/**
	 * Move moving items from <b>right</b> to <b>left</b>.
	 */
	public final static int BUTTON_RIGHT_TO_LEFT = 1;

	/**
	 * Move moving items from <b>left</b> to <b>right</b>.
	 */
	public final static int BUTTON_LEFT_TO_RIGHT = 2;

	/**
	 * Move all of items from <b>left</b> to <b>right</b>.
	 */
	public final static int BUTTON_ALL_LEFT_TO_RIGHT = 3;

	/**
	 * Move all of items from <b>right</b> to <b>left</b>.
	 */
	public final static int BUTTON_ALL_RIGHT_TO_LEFT = 4;

	public CheckedTwinBox(Composite parent, int style) {
		super(parent, style);

		// getBackground is overridden below to return the parent's colour, so this composite and
		// every child given getBackground() take on the parent's background.
		setBackground(getBackground());

		// The GC is created only to read font metrics and is disposed right after, because it
		// holds a native resource.
		GC gc = new GC(parent);
		final FontMetrics fontMetrics = gc.getFontMetrics();
		// Worked example with an average character width of 7 and a height of 16: average = 7>>2 =
		// 1, calcGapH = 1<<2 = 4, calcGapV = 16>>3 = 2, calcGapVMiddle = 8, calcGapHMiddle = 32,
		// which makes each button 64 pixels wide around the centre line.
		final int average = fontMetrics.getAverageCharWidth() >> 2;
		final int calcGapV = fontMetrics.getHeight() >> 3;
		final int calcGapH = average << 2;
		final int calcGapVMiddle = calcGapV << 2;
		final int calcGapHMiddle = fontMetrics.getHeight() << 1;
		gc.dispose();

		setLayout(new FormLayout());

		// top label
		leftLabel = new Label(this, SWT.NONE);
		leftLabel.setBackground(getBackground());
		FormData labelFormData = null;
		leftLabel.setLayoutData(labelFormData = new FormData());
		labelFormData.left = new FormAttachment(0, 0);
		labelFormData.top = new FormAttachment(0, 0);
		// The label ends calcGapH + calcGapHMiddle left of centre, the same as the left tree's
		// right edge: button4's left side is at centre minus calcGapHMiddle, and the tree sits
		// calcGapH further left.
		labelFormData.right = new FormAttachment(50, -calcGapH - calcGapHMiddle);

		rightLabel = new Label(this, SWT.NONE);
		rightLabel.setBackground(getBackground());
		labelFormData = null;
		rightLabel.setLayoutData(labelFormData = new FormData());
		labelFormData.left = new FormAttachment(50, calcGapH + calcGapHMiddle);
		labelFormData.top = new FormAttachment(0, 0);
		labelFormData.right = new FormAttachment(100, 0);

		// button panel
		Composite panel = new Composite(this, SWT.NONE);
		panel.setBackground(getBackground());
		panel.setLayout(new FormLayout());
		FormData formData = null;
		panel.setLayoutData(formData = new FormData());
		formData.left = new FormAttachment(0, 0);
		formData.right = new FormAttachment(100, 0);
		formData.bottom = new FormAttachment(100, 0);
		formData.top = new FormAttachment(rightLabel, calcGapV);

		// button 1
		button1 = new Button(panel, SWT.PUSH);
		button1.setBackground(getBackground());
		final String text = "<"; //$NON-NLS-1$
		button1.setText(text);
		formData = null;
		button1.setLayoutData(formData = new FormData());
		// Buttons "<" and ">" stack upwards from calcGapVMiddle above the vertical centre, and
		// ">>" and "<<" stack downwards from calcGapVMiddle below it.
		formData.bottom = new FormAttachment(50, -calcGapVMiddle);
		formData.left = new FormAttachment(50, -calcGapHMiddle);
		formData.right = new FormAttachment(50, calcGapHMiddle);

		// button 2
		button2 = new Button(panel, SWT.PUSH);
		button2.setBackground(getBackground());
		button2.setText(">"); //$NON-NLS-1$
		formData = null;
		button2.setLayoutData(formData = new FormData());
		formData.bottom = new FormAttachment(button1, -calcGapVMiddle);
		formData.left = new FormAttachment(50, -calcGapHMiddle);
		formData.right = new FormAttachment(50, calcGapHMiddle);
		// This listener only refreshes button states; the actual move for button2 comes from the
		// ContentMover added at the end of the constructor.
		button2.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				updateButtons();
			}
		});

		// button 3
		button3 = new Button(panel, SWT.PUSH);
		button3.setBackground(getBackground());
		button3.setText(">>"); //$NON-NLS-1$
		formData = null;
		button3.setLayoutData(formData = new FormData());
		formData.top = new FormAttachment(50, calcGapVMiddle);
		formData.left = new FormAttachment(50, -calcGapHMiddle);
		formData.right = new FormAttachment(50, calcGapHMiddle);
		button3.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				synchronized (CheckedTwinBox.this) {
					// The loop walks a snapshot, so removing from the live Vector is allowed. With
					// duplicates such as [a, a, b], each pass removes one occurrence, so right
					// gains a, a, b.
					Object[] objects = leftContents.toArray();
					for (int i = 0; i < objects.length; i++) {
						boolean removed = leftContents.remove(objects[i]);
						if (removed) {
							rightContents.add(objects[i]);
						}
					}
				}

				rightList.getTree().forceFocus();

				// The "" input value is arbitrary; setting any input makes each viewer re-read its
				// Vector.
				leftList.setInput(""); //$NON-NLS-1$
				rightList.setInput(""); //$NON-NLS-1$
				updateButtons();
			}
		});

		// button 4
		button4 = new Button(panel, SWT.PUSH);
		button4.setBackground(getBackground());
		button4.setText("<<"); //$NON-NLS-1$
		formData = null;
		button4.setLayoutData(formData = new FormData());
		formData.top = new FormAttachment(button3, calcGapVMiddle);
		formData.left = new FormAttachment(50, -calcGapHMiddle);
		formData.right = new FormAttachment(50, calcGapHMiddle);
		button4.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				synchronized (CheckedTwinBox.this) {
					Object[] objects = rightContents.toArray();
					for (int i = 0; i < objects.length; i++) {
						boolean removed = rightContents.remove(objects[i]);
						if (removed) {
							leftContents.add(objects[i]);
						}
					}
				}
				leftList.setInput(""); //$NON-NLS-1$
				rightList.setInput(""); //$NON-NLS-1$
				updateButtons();
			}
		});

		// left content view
		leftList = new TreeViewer(panel, SWT.BORDER | SWT.SINGLE);
		leftList.getTree().setBackground(getBackground());

		formData = null;
		leftList.getTree().setLayoutData(formData = new FormData());
		formData.left = new FormAttachment(0, 0);
		// Both trees attach to button4's sides, which share their left and right attachments with
		// the other three buttons, so the trees meet the button column with a calcGapH gap.
		formData.right = new FormAttachment(button4, -calcGapH);
		formData.top = new FormAttachment(0, 0);
		formData.bottom = new FormAttachment(100, 0);
		leftList.setLabelProvider(getLeftViewLabelProvider());
		leftList.setContentProvider(getLeftViewContentProvider());
		leftList.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {
				updateButtons();
			}
		});

		// right content view
		rightList = new TreeViewer(panel, SWT.BORDER | SWT.SINGLE);
		rightList.getTree().setBackground(getBackground());

		formData = null;
		rightList.getTree().setLayoutData(formData = new FormData());
		formData.left = new FormAttachment(button4, calcGapH);
		formData.right = new FormAttachment(100, 0);
		formData.top = new FormAttachment(0, 0);
		formData.bottom = new FormAttachment(100, 0);
		rightList.setLabelProvider(getRightViewLabelProvider());
		rightList.setContentProvider(getRightViewContentProvider());
		rightList.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {
				updateButtons();
			}
		});

		// add button listener - default
		button1.addSelectionListener(new ContentMover(rightList, leftList, rightContents, leftContents));
		button2.addSelectionListener(new ContentMover(leftList, rightList, leftContents, rightContents));

		// Sets the initial button states. The Vectors start empty and nothing is selected, so all
		// four buttons begin disabled.
		updateButtons();
	}

	/**
	 * Answer <code>Color</code>.
	 */
	public Color getBackground() {
		return getParent().getBackground();
	}

	/**
	 * Called from the constructor, so an override runs before a subclass's own field initialisers
	 * have run.
	 */
	protected IBaseLabelProvider getLeftViewLabelProvider() {
		return new LabelProvider();
	}

	protected IContentProvider getLeftViewContentProvider() {
		return new ITreeContentProvider() {

			public void dispose() {
				// nop
			}

			// Returning null here while hasChildren returns false keeps the tree a flat list.
			public Object[] getChildren(Object parentElement) {
				return null;
			}

			public Object[] getElements(Object inputElement) {
				return leftContents.toArray();
			}

			public Object getParent(Object element) {
				return null;
			}

			public boolean hasChildren(Object element) {
				return false;
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
				// nop
			}

		};
	}

	protected IBaseLabelProvider getRightViewLabelProvider() {
		return new LabelProvider();
	}

	protected IContentProvider getRightViewContentProvider() {
		return new ITreeContentProvider() {

			public void dispose() {
				// nop
			}

			public Object[] getChildren(Object parentElement) {
				return null;
			}

			public Object[] getElements(Object inputElement) {
				return rightContents.toArray();
			}

			public Object getParent(Object element) {
				return null;
			}

			public boolean hasChildren(Object element) {
				return false;
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}

		};
	}

	/**
	 * Overriding this method for being called when items are moved.
	 * 
	 * @param selected
	 *            items selected in the source view
	 * @param overallContents
	 *            items in the target view
	 * @return the new input for the target view
	 * 
	 * @throws CoreException
	 */
	protected Object[] addContentFromLeftToRightView(Object[] selected, Object[] overallContents) throws CoreException {
		// The default returns an empty array, so ContentMover gives the target viewer an empty
		// input, and the Vectors stay unchanged.
		return new Object[0];
	}

	/**
	 * An unknown type returns silently. The given listener is added alongside the listeners
	 * already on that button, not in place of them.
	 */
	public void addListenerToButtons(final int type, final SelectionListener listener) {
		Button button = null;
		switch (type) {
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

	/**
	 * @return the elements shown in the right view
	 */
	public Object[] getCheckedContents() {
		// Copies as many leading elements of rightContents as the right tree has top-level items;
		// with 3 items, that is the first three elements.
		synchronized (this) {
			final Tree tree = rightList.getTree();
			final TreeItem[] children = tree.getItems();
			final Object[] rightViewElements = rightContents.toArray();
			final Vector v = new Vector(children.length);
			for (int i = 0; i < children.length; i++) {
				v.add(rightViewElements[i]);
			}
			return v.toArray();
		}
	}

	public Object[] getLeftContents() {
		return leftContents.toArray();
	}

	public Object[] getRightContents() {
		return rightContents.toArray();
	}

	/**
	 * @return checkRightContents
	 */
	public boolean isCheckRightContents() {
		return checkRightContents;
	}

	/**
	 * Sets the checked state of every item in the right view.
	 */
	public synchronized void selectAllRightContents(boolean checked) {
		// Only top-level items are changed, which covers every item because the content providers
		// return no children.
		Tree tree = rightList.getTree();
		TreeItem[] children = tree.getItems();
		rightContents.toArray();
		for (int i = 0; i < children.length; i++) {
			children[i].setChecked(checked);
		}
	}

	public void setCheckRightContents(boolean checkRightContents) {
		this.checkRightContents = checkRightContents;
	}

	public void setLabelProvider(ILabelProvider labelProvider) {
		leftList.setLabelProvider(labelProvider);
		rightList.setLabelProvider(labelProvider);
	}

	public void setLabelText(String left, String right) {
		leftLabel.setText(left);
		rightLabel.setText(right);
	}

	/**
	 * This locks the Vector itself, not this composite, which is the lock used by the move
	 * buttons. A null array leaves the list empty.
	 */
	public void setLeftContents(Object[] contents) {
		synchronized (leftContents) {
			leftContents.removeAllElements();
			if (contents != null) {
				for (int i = 0; i < contents.length; i++) {
					leftContents.add(contents[i]);
				}
			}
		}
		// -1 is the viewer's value for expanding every level.
		leftList.setAutoExpandLevel(-1);
		leftList.setInput(contents);
		updateButtons();
	}

	public void setRightContents(Object[] contents) {
		synchronized (rightContents) {
			rightContents.removeAllElements();
			if (contents != null) {
				for (int i = 0; i < contents.length; i++) {
					rightContents.add(contents[i]);
				}
			}
			rightList.setAutoExpandLevel(-1);
			rightList.setInput(contents);
		}
		updateButtons();
	}

	/**
	 * Single moves need a selection in their source view; move-all needs a non-empty source
	 * Vector.
	 */
	void updateButtons() {
		button2.setEnabled(!leftList.getSelection().isEmpty());
		button1.setEnabled(!rightList.getSelection().isEmpty());
		button3.setEnabled(leftContents.size() > 0);
		button4.setEnabled(rightContents.size() > 0);
	}
}
