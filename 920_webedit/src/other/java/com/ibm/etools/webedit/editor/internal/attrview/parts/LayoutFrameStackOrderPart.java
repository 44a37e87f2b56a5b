package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVListPart;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLEditorContextManager;
import com.ibm.etools.webedit.editor.internal.attrview.LayoutFrameNodeItem;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeStackOrderCommand;
import com.ibm.etools.webedit.utils.ControlUtil;
import com.ibm.etools.webedit.utils.LayoutFrame;
import com.ibm.etools.webedit.utils.internal.LayoutFrameImpl;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Layout Frame list. Displays the existing Layout Frames in the stack and
 * allows the ordering to be changed.
 * 
 *  
 */
public class LayoutFrameStackOrderPart extends AVListPart {

	private final static String UP = ResourceHandler._UI_LAFSOP_0; 

	private final static String DOWN = ResourceHandler._UI_LAFSOP_1; 

	private final static String STACKORDER = ResourceHandler._UI_LAFSOP_2;

	private Button upButton;

	private Button downButton;

	/**
	 * True if the body has been selected
	 */
	private boolean bodySelected;

	/**
	 * @param data
	 * @param container
	 */
	public LayoutFrameStackOrderPart(AVData data, Composite container) {
		super(data, container, STACKORDER);

	}

	/**
	 * @see AVListPart#addListeners()
	 */
	protected void addListeners() {
		super.addListeners();
		if (upButton != null)
			upButton.addSelectionListener(this);
		if (downButton != null)
			downButton.addSelectionListener(this);
	}

	/**
	 * Creates the content area containing the list, Up and Down buttons.
	 * 
	 * @see AVListPart#createContents()
	 */
	protected void createContents() {
		// Two grid columns are used: the list on the left and the button column on the right. The
		// title label spans both.
		initializeContainer(2);

		if (getTitle() != null) {
			createLabel();
			WidgetUtil.setHorizontalSpan(getAccLabel(), 2);
		}

		GridData gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.FILL;
		list = WidgetUtil.createList(getWidgetFactory(), getContainer(), null,
				SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.SINGLE, gd);
		ControlUtil.setPreferredHeight(list);
		ControlUtil.setPreferredWidth(list);
		Composite areaComp = WidgetUtil.createAreaComposite(getWidgetFactory(),
				getContainer(), 1);
		areaComp.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		upButton = WidgetUtil.createButton(getWidgetFactory(), areaComp, UP, SWT.PUSH, null);
		downButton = WidgetUtil.createButton(getWidgetFactory(), areaComp, DOWN, SWT.PUSH, null);
		WidgetUtil.alignWidth(new Control[]{upButton, downButton});
		addListeners();
	}

	/**
	 * @see AVUIPart#dispose()
	 */
	public void dispose() {
		super.dispose();
		dispose(upButton);
		upButton = null;
		dispose(downButton);
		downButton = null;
	}

	/**
	 * Manages whether the Up and Down buttons are enabled based on the number
	 * of items in the list and the current selection.
	 */
	private void enableButtons() {
		// Moving only makes sense with at least two items and exactly one selected. Up is disabled
		// on the first row and Down on the last.
		if (list.getItemCount() > 1 && list.getSelectionCount() == 1) {
			int index = list.getSelectionIndex();
			upButton.setEnabled(index > 0);
			downButton.setEnabled(index < list.getItemCount() - 1);
		} else {
			upButton.setEnabled(false);
			downButton.setEnabled(false);
		}
	}

	/**
	 * Returns an array of layout frames based on the getItems() array of
	 * AVValueItems
	 */
	protected LayoutFrame[] getLayoutFrames() {
		AVValueItem[] items = getItems();
		if (items != null) {
			LayoutFrame[] layoutFrames = new LayoutFrame[items.length];
			for (int ix = 0; ix < items.length; ix++) {
				// Items that are not LayoutFrameNodeItem leave null entries, so the array length
				// stays equal to the item count and indices match list rows.
				if ((items[ix] != null)
						&& (items[ix] instanceof LayoutFrameNodeItem)) {
					layoutFrames[ix] = ((LayoutFrameNodeItem) items[ix])
							.getLayoutFrame();
				}
			}
			return layoutFrames;
		}
		return null;
	}

	/**
	 * Handles pressing the down button; shifts the layout frame down one level
	 * by firing a command
	 */
	private void handleDownButton() {
		if (list.getItemCount() < 2)
			return;
		int row = list.getSelectionIndex();
		if (row < 0 || row == list.getItemCount() - 1)
			return;
		swapAndFire(row, row + 1);
	}

	/**
	 * Manages selection in the list. Selecting the body does not move the
	 * editor focus; it is only remembered so that update() keeps it selected.
	 * Any other frame gets the editor focus.
	 */
	protected void handleListSelected() {
		// The flag is cleared on every selection and set again only when the body is chosen. The
		// body never receives editor focus.
		bodySelected = false;
		LayoutFrame[] layoutFrames = getLayoutFrames();
		if (layoutFrames != null) {
			int selection = list.getSelectionIndex();
			if (selection >= 0 && selection < layoutFrames.length) {
				Node node = layoutFrames[selection].getNode();
				if (!LayoutFrameImpl.isBody(node)) {
					AVEditorContextProvider contextProvider = getPage()
							.getEditorContext();
					if (contextProvider != null
							&& contextProvider instanceof HTMLEditorContextManager) {

						((HTMLEditorContextManager) contextProvider)
								.setFocus(layoutFrames[selection].getNode());
					}
				} else {
					bodySelected = true;
				}
			}
		}
		enableButtons();
	}

	/**
	 * Handles pressing the up button; shifts the layout frame up one level
	 * by firing a command
	 */
	private void handleUpButton() {
		if (list.getItemCount() < 2)
			return;
		int row = list.getSelectionIndex();
		if (row < 1)
			return;
		swapAndFire(row, row - 1);
	}
	/**
	 * @see AVListPart#listSelected()
	 */
	protected void listSelected() {
	}

	/**
	 * @see AVUIPart#removeListeners()
	 */
	protected void removeListeners() {
		super.removeListeners();
		if (upButton != null)
			upButton.removeSelectionListener(this);
		if (downButton != null)
			downButton.removeSelectionListener(this);
	}

	/**
	 * Fires the command that shifts the layout frame/node
	 */
	private void swapAndFire(int row1, int row2) {
		LayoutFrame[] layoutFrames = getLayoutFrames();
		// Both row numbers must fall inside the frame array and must differ, otherwise no command
		// is fired.
		if (layoutFrames != null && row1 >= 0 && row1 < layoutFrames.length
				&& row2 >= 0 && row2 < layoutFrames.length && row1 != row2) {
			((HTMLPage) getPage()).launchCommand(new ChangeStackOrderCommand(
					getDataComponent(), ((HTMLPage) getPage())
							.getNodeListPicker(getDataComponent()),
					layoutFrames, row1, row2));
		}

	}

	/**
	 * @see AVPart#update()
	 */
	protected void update() {
		AVValueItem[] items = getItems();
		if (items != null && items.length > 0) {
			int sel = -1;
			int body = -1;
			LayoutFrame[] layoutFrames = getLayoutFrames();
			// This assumes the selection is a NodeSelection. The row whose node is the first
			// selected node becomes the row to select.
			NodeList nodesList = ((NodeSelection) getDataComponent()
					.getSelection()).getNodeList();
			for (int ix = 0; ix < layoutFrames.length; ix++) {
				Node node = layoutFrames[ix].getNode();
				if (nodesList.item(0) == node) {
					sel = ix;
				}
				if (LayoutFrameImpl.isBody(node)) {
					body = ix;
				}
			}
			// List rows are reused in place and only changed text is reset, which avoids
			// rebuilding the whole list. Extra rows are trimmed after the loop.
			for (int ix = 0; ix < items.length; ix++) {
				if (items[ix] != null) {
					if (ix < list.getItemCount()) {
						String item = list.getItem(ix);
						if (item == null
								|| !item.equals(items[ix].getDisplayString())) {
							list.setItem(ix, items[ix].getDisplayString());
						}
					} else {
						list.add(items[ix].getDisplayString());
					}
				}
			}
			if (items.length < list.getItemCount()) {
				list.remove(items.length, list.getItemCount() - 1);
			}
			// A remembered body selection wins over the editor selection. If the body is gone, the
			// flag is dropped.
			if (bodySelected) {
				if (body != -1) {
					sel = body;
				} else {
					bodySelected = false;
				}
			}
			if (list.getSelectionCount() >  0) {
				int[] selection = list.getSelectionIndices();
				boolean found = false;
				// Every selected row except the target is cleared. The target is selected only if
				// it was not already selected.
				for (int i = 0; i < selection.length; i++) {
					if (selection[i] == sel) {
						found = true;
					}
					else  {
						list.deselect(selection[i]);
					}
				}
				if (!found && sel != -1)
					select(sel);
			} else  if (sel != -1) {
				select(sel);
			} else {
				list.deselectAll();
			}
			enableButtons();
			return;
		} 
		// When there are no items, the list is emptied. The buttons are left as they were.
		list.removeAll();
	}

	/**
	 * Handles the Up and Down buttons, then passes the event on.
	 */
	public void widgetSelected(SelectionEvent event) {
		if (event.widget == upButton) {
			handleUpButton();
		} else if (event.widget == downButton) {
			handleDownButton();
		}
		// Button events are handled first, then the event is passed to the superclass, which also
		// receives list events.
		super.widgetSelected(event);

	}

}
