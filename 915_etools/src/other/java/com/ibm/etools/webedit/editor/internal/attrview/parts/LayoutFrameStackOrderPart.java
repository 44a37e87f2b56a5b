/*
 * Shows the page's layout frames as a single-selection list and moves the selected frame up or
 * down in the stacking order. Selecting a non-body frame hands the editor focus to its node.
 * Selecting the body only marks the body entry as the one to keep selected. Up and Down swap the
 * selected index with its neighbour and launch a ChangeStackOrderCommand through the page.
 * update() syncs the list rows with the items in place, reconciles the selection and refreshes the
 * buttons.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVListPart;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.editor.internal.attrview.IHTMLEditorContextManager;
import com.ibm.etools.webedit.editor.internal.attrview.LayoutFrameNodeItem;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeStackOrderCommand;
import com.ibm.etools.webedit.utils.ControlUtil;
import com.ibm.etools.webedit.utils.LayoutFrame;
import com.ibm.etools.webedit.utils.internal.LayoutFrameImpl;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LayoutFrameStackOrderPart extends AVListPart {

	private static final String UP = ResourceHandler._UI_LAFSOP_0;
	private static final String DOWN = ResourceHandler._UI_LAFSOP_1;

	private static final String STACKORDER = ResourceHandler._UI_LAFSOP_2;

	private Button upButton;
	private Button downButton;
	/**
	 * Set when the body frame is picked; update() keeps the body entry selected across refreshes
	 * and clears the flag once no body frame is present.
	 */
	private boolean bodySelected;

	public LayoutFrameStackOrderPart(AVData dataComponent, Composite parent) {
		super(dataComponent, parent, STACKORDER);
	}

	protected void addListeners() {
		super.addListeners();

		if (upButton != null)
			upButton.addSelectionListener(this);

		if (downButton != null)
			downButton.addSelectionListener(this);
	}

	protected void createContents() {
		// Two columns: the list on the left and a column of Up/Down buttons on the right; the
		// label, when present, spans both.
		initializeContainer(2);

		if (getTitle() != null) {
			createLabel();
			WidgetUtil.setHorizontalSpan(getAccLabel(), 2);
		}

		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.horizontalAlignment = SWT.FILL;
		gridData.verticalAlignment = SWT.FILL;

		list = WidgetUtil.createList(getWidgetFactory(), getContainer(), null, SWT.SINGLE | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER, gridData);

		ControlUtil.setPreferredHeight(list);
		ControlUtil.setPreferredWidth(list);
		
		// create Action buttons
		Composite buttonArea = WidgetUtil.createAreaComposite(getWidgetFactory(), getContainer(), 1);
		// Keeps the buttons at the top of their column instead of centred beside a tall list.
		buttonArea.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		upButton = WidgetUtil.createButton(getWidgetFactory(), buttonArea, UP, SWT.PUSH, null);
		downButton = WidgetUtil.createButton(getWidgetFactory(), buttonArea, DOWN, SWT.PUSH, null);

		WidgetUtil.alignWidth(new Control[] { upButton, downButton });

		// Listeners are attached only after both buttons exist, because addListeners skips null
		// buttons.
		addListeners();
	}

	public void dispose() {
		super.dispose();
		dispose(upButton);
		upButton = null;
		dispose(downButton);
		downButton = null;
	}

	private void enableButtons() {
		// Moving needs at least two entries and exactly one selection. Example with three entries:
		// index 0 enables only Down, index 2 only Up, and index 1 both.
		if (list.getItemCount() <= 1 || list.getSelectionCount() != 1) {
			upButton.setEnabled(false);
			downButton.setEnabled(false);
		} else {
			int selection = list.getSelectionIndex();
			upButton.setEnabled(selection > 0);
			downButton.setEnabled(selection < list.getItemCount() - 1);
		}
	}

	protected LayoutFrame[] getLayoutFrames() {

		// Builds an array parallel to getItems(); an item that is not a LayoutFrameNodeItem leaves
		// null at its index, and no items gives null.
		AVValueItem[] items = getItems();

		if (items != null) {
			LayoutFrame[] frames = new LayoutFrame[items.length];
			for (int i = 0; i < items.length; i++) {
				if (items[i] != null && items[i] instanceof LayoutFrameNodeItem)
					frames[i] = ((LayoutFrameNodeItem) items[i]).getLayoutFrame();
			}
			return frames;
		} else
			return null;
	}

	private void handleDownButton() {

		if (list.getItemCount() < 2)
			return;

		// Swaps the selected entry with the next one; no selection (-1) or the last entry does
		// nothing.
		int s = list.getSelectionIndex();
		if (s < 0 || s == list.getItemCount() - 1)
			return;
		int t = s + 1;

		swapAndFire(s, t);
	}

	protected void handleListSelected() {
		// Cleared first so that choosing any non-body frame ends the sticky body selection.
		bodySelected = false;

		LayoutFrame[] layoutFrames = getLayoutFrames();
		if (layoutFrames != null) {
			int index = list.getSelectionIndex();
			if (index >= 0 && index < layoutFrames.length) {
				// the body only stays selected in the list; other frames get the editor focus
				Node node = layoutFrames[index].getNode();
				if (!LayoutFrameImpl.isBody(node)) {
					// Focus is passed only when the editor context is an
					// IHTMLEditorContextManager.
					AVEditorContextProvider context = getPage().getEditorContext();
					if (context != null && context instanceof IHTMLEditorContextManager) {
						((IHTMLEditorContextManager) context).setFocus(layoutFrames[index].getNode());
					}
				} else
					bodySelected = true;
			}
		}
		enableButtons();
	}

	private void handleUpButton() {

		if (list.getItemCount() < 2)
			return;

		int s = list.getSelectionIndex();
		// s < 1 covers both no selection (-1) and the first entry, which cannot move up.
		if (s < 1)
			return;
		int t = s - 1;

		swapAndFire(s, t);
	}

	protected void listSelected() {
	}

	protected void removeListeners() {
		super.removeListeners();

		if (upButton != null)
			upButton.removeSelectionListener(this);

		if (downButton != null)
			downButton.removeSelectionListener(this);
	}

	private void swapAndFire(int s, int t) {

		LayoutFrame[] layoutFrames = getLayoutFrames();

		// Both indices are checked against the current frames and must differ, so a stale
		// selection launches nothing; the reorder itself is left to ChangeStackOrderCommand, which
		// gets the frames and both indices.
		if (layoutFrames != null && s >= 0 && s < layoutFrames.length && t >= 0 && t < layoutFrames.length && s != t) {
			((HTMLPage) getPage()).launchCommand(new ChangeStackOrderCommand(getDataComponent(), ((HTMLPage) getPage()).getNodeListPicker(getDataComponent()), layoutFrames, s, t));
		}
	}

	/**
	 * Iterates through the model, adding, removing, or replacing values in the
	 * list as necessary to reflect the model. This does not clear the list;
	 * it keeps only the entry of the selected node (or of the body, if the
	 * body was selected) selected, and then enables the buttons.
	 */
	protected void update() {
		AVValueItem[] items = getItems();
		if (items != null && items.length > 0) {
			int selection = -1;
			int body = -1;
			LayoutFrame[] layoutFrames = getLayoutFrames();
			// The target row is the frame whose node is the first node of the current selection;
			// the body frame's index is recorded separately for the sticky body case.
			NodeList nodeList = ((NodeSelection) getDataComponent().getSelection()).getNodeList();
			for (int i = 0; i < layoutFrames.length; i++) {
				Node node = layoutFrames[i].getNode();
				if (nodeList.item(0) == node)
					selection = i;
				if (LayoutFrameImpl.isBody(node))
					body = i;
			}

			// Rows are rewritten only when their text differs and appended past the current count,
			// so unchanged rows keep their state.
			for (int i = 0; i < items.length; i++) {
				if (items[i] != null) {
					if (i < list.getItemCount()) {
						String str = list.getItem(i);
						if (str == null || !str.equals(items[i].getDisplayString())) {
							list.setItem(i, items[i].getDisplayString());
						}
					} else {
						list.add(items[i].getDisplayString());
					}
				}
			}

			// Remove excess list items
			if (items.length < list.getItemCount()) {
				// Example: five rows and three items removes indices 3 through 4.
				list.remove(items.length, list.getItemCount() - 1);
			}

			// A body choice outlives the refresh: its index replaces the selected-node target
			// while a body frame exists.
			if (bodySelected) {
				if (body != -1)
					selection = body;
				else
					bodySelected = false;
			}

			// Every selected row other than the target is deselected and the target selected if it
			// was not; with no target and no selection the list is cleared of selection.
			if (list.getSelectionCount() > 0) {
				boolean selected = false;
				int[] indices = list.getSelectionIndices();
				for (int i = 0; i < indices.length; i++) {
					if (indices[i] == selection)
						selected = true;
					else
						list.deselect(indices[i]);
				}
				if (!selected && selection != -1)
					select(selection);
			} else if (selection != -1) {
				select(selection);
			} else
				list.deselectAll();

			enableButtons();
		} else {
			// No items empties the list.
			list.removeAll();
		}
	}

	public void widgetSelected(SelectionEvent e) {
		if (e.widget == upButton)
			handleUpButton();
		else if (e.widget == downButton)
			handleDownButton();

		// The base handling runs after the button handling, so list selection events still reach
		// it.
		super.widgetSelected(e);
	}
}
