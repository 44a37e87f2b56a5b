/*
 * Shows layout frames as a list in stack order, with Up and Down buttons, and keeps the rows and
 * the selection in step with the data component's items. update() rebuilds the rows from
 * getItems() and selects the row whose frame node is the first selected node, or the body row if
 * the user last picked it. Picking a row moves editor focus to that frame's node unless it is the
 * body. The buttons launch a ChangeStackOrderCommand that swaps the selected frame with its
 * neighbour, and the bodySelected flag carries a body pick from the list to the next update().
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.AVValueItemUtil;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.editor.internal.attrview.IHTMLEditorContextManager;
import com.ibm.etools.webedit.editor.internal.attrview.LayoutFrameNodeItem;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeStackOrderCommand;
import com.ibm.etools.webedit.utils.LayoutFrame;
import com.ibm.etools.webedit.utils.internal.LayoutFrameImpl;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LayoutFrameStackOrderPart extends AVPart implements
		AVSelectComponent {
	private static final String UP = ResourceHandler.getString("_UI_LAFSOP_0"); //$NON-NLS-1$
	private static final String DOWN = ResourceHandler
			.getString("_UI_LAFSOP_1"); //$NON-NLS-1$
	private static final String STACKORDER = ResourceHandler
			.getString("_UI_LAFSOP_2"); //$NON-NLS-1$

	private List list;
	private Button upButton;
	private Button downButton;
	/**
	 * Set when the user picks the body row, so update() keeps that row selected even though the
	 * body is not the selected node; cleared if no body row remains.
	 */
	private boolean bodySelected = false;

	public LayoutFrameStackOrderPart(AVData data, Composite parent) {
		super(data, parent, STACKORDER);
		createContents();
	}

	/**
	 * Builds a one-column container: an optional title label, a list that fills the spare space,
	 * then a right-aligned two-column composite holding Up and Down buttons of equal width. This
	 * part listens to all three widgets and dispatches in widgetSelected.
	 */
	protected void createContents() {
		initializeContainer(1);

		// label
		if (getTitle() != null) {
			createLabel();
		}

		// list
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.FILL;
		list = WidgetUtil.createList(getWidgetFactory(), getContainer(), null,
				SWT.SINGLE | SWT.BORDER, gridData);

		// container (2 columns)
		Composite cmp = WidgetUtil.createAreaComposite(getWidgetFactory(),getContainer(), 2);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.END;
		gridData.grabExcessHorizontalSpace = true;
		gridData.verticalAlignment = GridData.FILL;
		cmp.setLayoutData(gridData);

		// up button
		upButton = WidgetUtil.createButton(getWidgetFactory(), cmp, UP, SWT.PUSH,null);

		// down button
		downButton = WidgetUtil.createButton(getWidgetFactory(), cmp, DOWN, SWT.PUSH,null);

		// make the sizes of two buttons uniform
		WidgetUtil.alignWidth(new Control[] { upButton, downButton });

		// Add listener.
		list.addSelectionListener(this);
		upButton.addSelectionListener(this);
		downButton.addSelectionListener(this);
	}

	public void dispose() {
		super.dispose();

		dispose(list);
		list = null;
		dispose(upButton);
		upButton = null;
		dispose(downButton);
		downButton = null;
	}

	/**
	 * Both buttons need at least two rows and exactly one selected row; Up is off on row 0 and
	 * Down on the last row, so with 3 rows and row 2 selected only Up is enabled.
	 */
	private void enableButtons() {
		if ((list.getItemCount() > 1) && (list.getSelectionCount() == 1)) {
			int index = list.getSelectionIndex();
			upButton.setEnabled(index > 0);
			downButton.setEnabled(index < list.getItemCount() - 1);
		} else {
			upButton.setEnabled(false);
			downButton.setEnabled(false);
		}
	}

	public Control getFocusControl() {
		if (list.isFocusControl()) {
			return list;
		}

		return super.getFocusControl();
	}

	/**
	 * Delegates to the data component when it is a select component; otherwise reports no items.
	 */
	public int getItemCount() {
		if (getDataComponent() instanceof AVSelectComponent)
			return ((AVSelectComponent) getDataComponent()).getItemCount();

		return 0;
	}

	/**
	 * A null result makes getLayoutFrames return null and makes update() clear the list.
	 */
	public AVValueItem[] getItems() {
		if (getDataComponent() instanceof AVSelectComponent)
			return ((AVSelectComponent) getDataComponent()).getItems();

		return null;
	}

	public List getListControl() {
		return list;
	}

	/**
	 * The result is parallel to getItems(): an item that is not a LayoutFrameNodeItem leaves a
	 * null slot at its index, so each index still matches a list row.
	 */
	protected LayoutFrame[] getLayoutFrames() {
		AVValueItem[] nodeItems = getItems();
		if (nodeItems != null) {
			LayoutFrame[] layoutFrames = new LayoutFrame[nodeItems.length];
			for(int i = 0; i < nodeItems.length; i ++ ){
				if(nodeItems[i]!=null && nodeItems[i] instanceof LayoutFrameNodeItem){
					layoutFrames[i] =((LayoutFrameNodeItem)nodeItems[i]).getLayoutFrame();
				}
			}
			return layoutFrames;
		}
		return null;
	}

	public int getSelectionIndex() {
		return list.getSelectionIndex();
	}

	public String getValue() {
		int index = getSelectionIndex();
		return AVValueItemUtil.getValue(getItems(), index);
	}

	/**
	 * Does nothing with fewer than two rows, with no selection (index -1) or with the last row
	 * selected; otherwise swaps row i with row i+1.
	 */
	private void handleDownButton() {
		if (list.getItemCount() < 2) {
			return;
		}

		int i = list.getSelectionIndex();
		if (i >= 0 && i != list.getItemCount() - 1) {
			swapAndFire(i, i + 1);
		}
	}

	private void handleListSelected() {
		// Reset first so that the flag stays set only when the body row is picked now.
		bodySelected = false;
		
		LayoutFrame[] layoutFrames = getLayoutFrames();
		if (layoutFrames != null) {
			int selection = list.getSelectionIndex();
			if (0 <= selection && selection < layoutFrames.length) {
				// The body frame gets no editor focus; the pick is remembered in bodySelected
				// instead.
				if (!LayoutFrameImpl.isBody(layoutFrames[selection].getNode())) {
					AVEditorContextProvider provider = getPage().getEditorContext();
					if (provider != null && provider instanceof IHTMLEditorContextManager) {
						((IHTMLEditorContextManager)provider).setFocus(layoutFrames[selection].getNode());
					}
				} else {
					bodySelected = true;
				}
			}
		}
		enableButtons();
	}

	/**
	 * Up needs a selected row at index 1 or higher, which swaps it with the row above.
	 */
	private void handleUpButton() {
		if (list.getItemCount() < 2) {
			return;
		}

		int i = list.getSelectionIndex();
		if (i < 1) {
			return;
		}

		swapAndFire(i, i - 1);
	}

	/**
	 * True only when a row is selected; no selection gives -1 and fails the lower bound.
	 */
	public boolean isSpecified() {
		int index = getSelectionIndex();
		return (0 <= index && index < list.getItemCount());
	}

	public void reset() {
		super.reset();
		list.select(-1);
	}

	protected void select(int index) {
		list.select(index);
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		list.setEnabled(isEnabled());
	}

	/**
	 * Checks that both indexes are in range and differ, then passes the whole frame array and both
	 * indexes to a ChangeStackOrderCommand launched through the HTMLPage; the list rows themselves
	 * are not reordered here.
	 */
	private void swapAndFire(int index1, int index2) {
		LayoutFrame[] layoutFrames = getLayoutFrames();
		if (layoutFrames != null && 0 <= index1 && index1 < layoutFrames.length && 0 <= index2 && index2 < layoutFrames.length && index1 != index2) {
			((HTMLPage)getPage()).launchCommand(new ChangeStackOrderCommand(getDataComponent(), ((HTMLPage)getPage()).getNodeListPicker(getDataComponent()), layoutFrames, index1, index2));
		}
	}

	protected void update() {
		AVValueItem[] nodeItems = getItems();
		if (nodeItems != null && nodeItems.length > 0) {
			// frameIndex becomes the row of the first selected node and bodyIndex the last row
			// holding a body frame; -1 means not found.
			int frameIndex = -1;
			int bodyIndex = -1;
			LayoutFrame[] layoutFrames = getLayoutFrames();
			NodeList selectedList = ((NodeSelection)getDataComponent().getSelection()).getNodeList();
			for (int i = 0; i < layoutFrames.length; i++) {
				Node node = layoutFrames[i].getNode();
				if (selectedList.item(0) == node) {
					frameIndex = i;
				}
				if (LayoutFrameImpl.isBody(node)) {
					bodyIndex = i;
				}
			}
			for (int i = 0; i < nodeItems.length; i++) {
				if(nodeItems[i]!=null){
					if (i < list.getItemCount()) {
						String value = list.getItem(i);
						if (value == null || !value.equals(nodeItems[i])) {
							list.setItem(i, nodeItems[i].getDisplayString());
						}
					} else {
						list.add(nodeItems[i].getDisplayString());
					}
				}
			}
			// Drops trailing rows beyond the item count; with 5 rows and 3 items, rows 3 to 4 are
			// removed.
			if (nodeItems.length < list.getItemCount()) {
				list.remove(nodeItems.length, list.getItemCount() - 1);
			}
			// A remembered body pick overrides the selected node; if no body row remains, the flag
			// is cleared.
			if (bodySelected) {
				if (bodyIndex != -1) {
					frameIndex = bodyIndex;
				} else {
					bodySelected = false;
				}
			}
			// Keeps only the frameIndex row selected: with row 1 selected and frameIndex 2, row 1
			// is deselected and row 2 selected. If frameIndex is -1, every selected row is
			// deselected.
			if (list.getSelectionCount() > 0) {
				int[] selection = list.getSelectionIndices();
				boolean canSelect = false;
				for (int i = 0; i < selection.length; i++) {
					if (selection[i] == frameIndex) {
						canSelect = true;
					} else {
						list.deselect(selection[i]);
					}
				}
				if (!canSelect && frameIndex != -1) {
					select(frameIndex);
				}
			} else if (frameIndex != -1) {
				select(frameIndex);
			} else {
				list.deselectAll();
			}
			enableButtons();
		} else {
			// With no items, every row is cleared.
			list.removeAll();
		}
	}

	/**
	 * The matching handler runs before the superclass sees the event.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.widget == list) {
			handleListSelected();
		} else if (e.widget == upButton) {
			handleUpButton();
		} else if (e.widget == downButton) {
			handleDownButton();
		}
		super.widgetSelected(e);
	}
}
