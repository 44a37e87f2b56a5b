package com.ibm.etools.logging.parsers.ui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * DoubleCList provides a UI harness for larger sets of data.
 * It is a support wrapper for two CList (CompositeList) items.
 */
public class DoubleCList {

    // The composite holding the lists and buttons
    Composite groupWidget;

    // Event data value sent with selection notifications
    public static final int SORT_COL_CHANGE = 4;

    // The lists for source and target
    public CList sourceList;
    public CList targetList;

    // The labels for the lists
    public Label targetListLabel;
    public Label sourceListLabel;

    // The commands used to add/remove from the lists
    public Button add;
    public Button remove;
    public Button addAll;
    public Button removeAll;

    private ArrayList listeners = new ArrayList();
    private ArrayList modifyListeners = new ArrayList();

    private ListSelListener lstListener = null;

    /**
     * The selection listener.
     */
    class ListSelListener implements SelectionListener {
        public void widgetSelected(SelectionEvent e) {
            // Keeps selection in one list at a time: selecting in one list clears the selection in
            // the other, so the add and remove buttons never act on both lists at once.
            if ((e.widget == sourceList.getList()) && (sourceList.getSelectedItem() != null)) {
                targetList.clearSelection();
            } else {
                if ((e.widget == targetList.getList()) && (targetList.getSelectedItem() != null)) {
                    sourceList.clearSelection();
                }
            }

            // If event did not occur on list the message has to be generated from
            // here
            if ((e.widget != sourceList.getList()) && (e.widget != targetList.getList())) {
                if (e.data != sourceList)
                    e.data = new Integer(SORT_COL_CHANGE);
                fireSelectionNotification(e);
            }
        }

        public void widgetDefaultSelected(SelectionEvent e) {
            if (e.widget == sourceList.getList()) {
                Object srcItem = sourceList.getSelectedItem();
                if (srcItem != null) {
                    sourceList.remove(srcItem);
                    targetList.add(srcItem);
                    sourceList.clearSelection();
                }
            } else if (e.widget == targetList.getList()) {
                Object targetItem = targetList.getSelectedItem();
                if (targetItem != null) {
                    targetList.remove(targetItem);
                    sourceList.add(targetItem);
                    targetList.clearSelection();
                }
            }

            e.data = new Integer(SORT_COL_CHANGE);
            fireSelectionNotification(e);
        }
    }

    /**
     * The button listener.
     */
    class ButtonListener implements SelectionListener {
        public void widgetDefaultSelected(SelectionEvent e) {
        }

        public void widgetSelected(SelectionEvent e) {
            if (e.widget == add) {
                // The selection is read into an array before the loop, so removing items from the
                // source list does not shift the indices being walked.
                String[] selected = sourceList.getSelectedItems();
                for (int i = 0; i < selected.length; i++) {
                    targetList.add(selected[i]);
                    sourceList.remove(selected[i]);
                }
                sourceList.clearSelection();
                fireModifyNotification(null);
            } else if (e.widget == addAll) {
                // Every item is copied first and the source list is cleared in one call
                // afterwards. Removing items one by one inside this loop would skip every other
                // item as the indices shift.
                for (int i = 0; i < sourceList.getList().getItemCount(); i++) {
                    Object track = sourceList.getItem(i);
                    targetList.add(track);
                }
                sourceList.getList().removeAll();
                fireModifyNotification(null);
            } else if (e.widget == remove) {
                String[] selected = targetList.getSelectedItems();
                for (int i = 0; i < selected.length; i++) {
                    sourceList.add(selected[i]);
                    targetList.remove(selected[i]);
                }
                targetList.clearSelection();
                fireModifyNotification(null);
            } else if (e.widget == removeAll) {
                // Same copy-then-clear order as the add-all branch, for the same reason.
                for (int i = 0; i < targetList.getList().getItemCount(); i++) {
                    Object track = targetList.getItem(i);
                    sourceList.add(track);
                }
                targetList.getList().removeAll();
                fireModifyNotification(null);
            }

            // Every button press, including a press of a button this listener does not handle,
            // ends with a SORT_COL_CHANGE selection notification after any modify notification.
            e.data = new Integer(SORT_COL_CHANGE);
            fireSelectionNotification(e);
        }
    }

    /**
     * Constructor sets up the internals with the incoming environment.
     * parent Composite - the parent widget
     * style int - the SWT style defined for this widget
     * title String - of the widget to be used
     * sourceText String - text for the description of the source list
     * elements
     * targetText String - text for the description of the target list
     * elements
     */
    public DoubleCList(Composite parent, int style, String title, String sourceText, String targetText) {

        // Draw the internals of your DoubleCList
        createDoubleList(parent, sourceText, targetText);

        // Listen to the buttons that cause the useful work to happen
        ButtonListener btnLstner = new ButtonListener();
        add.addSelectionListener(btnLstner);
        remove.addSelectionListener(btnLstner);
        addAll.addSelectionListener(btnLstner);
        removeAll.addSelectionListener(btnLstner);

        // Listen to the list widgets in the event of selection changes
        lstListener = new ListSelListener();
        sourceList.addSelectionListener(lstListener);
        targetList.addSelectionListener(lstListener);
    }

    /**
     * Adds items to the specified list. Will not add empty strings.
     */
    private void addItems(CList list, List items) {
        for (int j = 0; j < items.size(); j++) {
            Object item = items.get(j);
            if (item == null || item.toString().trim().equals(""))
                continue;

            list.add(item);
        }
    }

    /**
     * Add an item to the source list.
     */
    public void addSourceItem(String item) {
        List list = new ArrayList(1);
        list.add(item);
        addItems(sourceList, list);
    }

    /**
     * Add items to the source list.
     */
    public void addSourceItems(List list) {
        addItems(sourceList, list);
    }

    /**
     * Add an item to the target list.
     */
    public void addTargetItem(String item) {
        List list = new ArrayList(1);
        list.add(item);
        addItems(targetList, list);
        fireModifyNotification(null);
    }

    /**
     * Add items to the target list.
     */
    public void addTargetItems(List list) {
        addItems(targetList, list);
        fireModifyNotification(null);
    }

    /**
     * Create the internal structure for the DoubleCList.
     */
    public void createDoubleList(Composite composite, String sourceText, String targetText) {

        // Setup the layout for the widget
        groupWidget = composite;
        GridLayout layout = new GridLayout();
        // Four columns: source list, button column, target list, and a second spacer column,
        // matching the order in which the children are created below.
        layout.numColumns = 4;
        groupWidget.setLayout(layout);

        // Setup the source list
        sourceList = new CList(groupWidget, sourceText);
        GridData gd = new GridData();
        gd.horizontalAlignment = GridData.FILL;
        gd.grabExcessHorizontalSpace = true;
        gd.verticalAlignment = GridData.FILL;
        gd.grabExcessVerticalSpace = true;
        sourceList.getList().setLayoutData(gd);

        Composite buttonInternalWidget = new Composite(groupWidget, SWT.NULL);
        GridLayout blayout = new GridLayout();
        blayout.numColumns = 1;
        buttonInternalWidget.setLayout(blayout);

        // A spacer label that grabs the extra vertical space and pushes the buttons to the bottom
        // of their column.
        Label spacingLabelTop = new Label(buttonInternalWidget, SWT.PUSH);
        spacingLabelTop.setText("");
        GridData spec = new GridData();
        spec.grabExcessVerticalSpace = true;
        spec.verticalAlignment = GridData.FILL;
        spacingLabelTop.setLayoutData(spec);

        add = new Button(buttonInternalWidget, SWT.PUSH);
        add.setText(">");
        spec = new GridData();
        spec.horizontalAlignment = GridData.FILL;
        add.setLayoutData(spec);
        remove = new Button(buttonInternalWidget, SWT.PUSH);
        remove.setText("<");
        spec = new GridData();
        spec.horizontalAlignment = GridData.FILL;
        remove.setLayoutData(spec);
        addAll = new Button(buttonInternalWidget, SWT.PUSH);
        addAll.setText(">>");
        spec = new GridData();
        spec.horizontalAlignment = GridData.FILL;
        addAll.setLayoutData(spec);
        removeAll = new Button(buttonInternalWidget, SWT.PUSH);
        removeAll.setText("<<");
        spec = new GridData();
        spec.horizontalAlignment = GridData.FILL;
        removeAll.setLayoutData(spec);

        // The target list
        targetList = new CList(groupWidget, targetText);
        gd = new GridData();
        gd.horizontalAlignment = GridData.FILL;
        gd.grabExcessHorizontalSpace = true;
        gd.verticalAlignment = GridData.FILL;
        gd.grabExcessVerticalSpace = true;
        targetList.getList().setLayoutData(gd);

        Composite buttonInt2Widget = new Composite(groupWidget, SWT.NULL);
        blayout = new GridLayout();
        blayout.numColumns = 1;
        buttonInt2Widget.setLayout(blayout);
        Label spacingLabelBottom = new Label(buttonInt2Widget, SWT.PUSH);
        spacingLabelBottom.setText("");
        spec = new GridData();
        spec.grabExcessVerticalSpace = true;
        spec.verticalAlignment = GridData.FILL;
        spacingLabelBottom.setLayoutData(spec);
    }

    /**
     * Add the elements from the incoming ArrayList into the source list.
     */
    public void initializeSourceList(ArrayList initialElements) {
        // Unlike addItems, this adds each element's toString() without filtering, so a null
        // element throws here.
        Object[] initList = initialElements.toArray();
        for (int idx = 0; idx < initList.length; idx++)
            sourceList.add(initList[idx].toString());

        // The first source item is selected only when the list is not empty.
        if (initialElements.size() > 0) {
            sourceList.setSelectedIndex(0);
        }
    }

    /**
     * Add the elements from incoming ArrayList into the target list.
     */
    public void initializeTargetList(ArrayList initialElements) {
        Object[] initList = initialElements.toArray();
        for (int idx = 0; idx < initList.length; idx++)
            targetList.add(initList[idx].toString());
    }

    public void enable(boolean enable) {
        add.setEnabled(enable);
        addAll.setEnabled(enable);
        remove.setEnabled(enable);
        removeAll.setEnabled(enable);

        sourceList.enable(enable);
        targetList.enable(enable);
    }

    /**
     * Find the incoming object inside the specified list.
     */
    public Object findInList(CList list, Object obj) {

        for (int i = 0; i < list.getList().getItemCount(); i++) {
            Object next = list.getItem(i);
            if (itemsEqual(next, obj))
                return next;
        }

        return null;
    }

    /**
     * Returns all the items from the specified list. Will not include empty strings
     * 
     * @return java.util.List of (non empty) strings
     */
    private List getItems(CList list) {
        List items = new ArrayList();

        for (int i = 0; i < list.getList().getItemCount(); i++) {
            Object next = list.getItem(i);
            if (next != null && !next.toString().trim().equals(""))
                items.add(next);
        }

        return items;
    }

    /**
     * Returns all the items in the source list.
     * 
     * @return java.util.List of (non empty) strings
     */
    public List getSourceItems() {
        return getItems(sourceList);
    }

    /**
     * Returns all the items in the target list.
     * 
     * @return java.util.List of (non empty) strings
     */
    public List getTargetItems() {
        return getItems(targetList);
    }

    /**
     * Get the text that represents the DoubleCList element.
     * Concatentates the text for all the items in the target
     * list.
     * @return String - flatpack representation of target list
     */
    public String getText() {
        List cListItem = getTargetItems();
        String item = cListItem.toString();
        return item;
    }

    /*
     * Returns the undercovers widget for the DoubleCList.
     * @return Composite the widget
     */
    public Composite getWidget() {
        return groupWidget;
    }

    /*
     * Returns true if the item is in the indicated list. False otherwise.
     */
    private boolean isInList(CList list, Object obj) {
        for (int i = 0; i < list.getList().getItemCount(); i++) {
            Object next = list.getItem(i);
            if (itemsEqual(next, obj))
                return true;
        }

        return false;
    }

    /*
     * Returns true if the item is in the source list. False otherwise.
     */
    public boolean isInSourceList(Object obj) {
        return isInList(sourceList, obj);
    }

    /*
     * Returns true if the item is in the target list. False otherwise.
     */
    public boolean isInTargetList(Object obj) {
        return isInList(targetList, obj);
    }

    /*
     * Utility routine to determine if two items are equivalent.
     */
    private boolean itemsEqual(Object nextObj, Object obj) {
        if (nextObj.toString().equals(obj.toString()))
            return true;
        else
            return false;
    }

    /*
     * Removes all items from both lists.
     */
    public void removeAll() {
        targetList.getList().removeAll();
        sourceList.getList().removeAll();
    }

    /*
     * Removes the given item from the specified list.
     */
    private void removeFromList(CList list, Object obj) {
        for (int i = 0; i < list.getList().getItemCount(); i++) {
            Object next = findInList(list, obj);
            if (next != null)
                list.remove(next);
        }
    }

    /*
     * Removes the given item from the source list.
     */
    public void removeFromSource(Object obj) {
        removeFromList(sourceList, obj);
    }

    /*
     * Removes the given item from the target list.
     */
    public void removeFromTarget(Object obj) {
        removeFromList(targetList, obj);
        fireModifyNotification(null);
    }

    /**
     * Enables or disables both lists of the widget.
     */
    public void setEnabled(boolean isVisible) {
        targetList.getList().setEnabled(isVisible);
        sourceList.getList().setEnabled(isVisible);
    }

    /**
     * Set the focus on the DoubleCList.
     */
    public void setFocus() {
        sourceList.setFocus();
    }

    /**
     * Sets the text on the tooltip control for this widget.
     * @param text - String the text
     */
    public void setToolTipText(String text) {
        sourceList.setToolTipText(text);
        targetList.setToolTipText(text);
    }

    /**
     * Adds a new SelectionListener to respond to specific user
     * driven events into the DoubleList structure.
     * @param listener - SelectionListener to be added
     */
    public void addSelectionListener(SelectionListener listener) {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    /**
     * Removes a SelectionListener from the DoubleCList.
     * @param - SelectionListener - the listener to be removed.
     */
    public void removeSelectionListener(SelectionListener listener) {
        // Besides dropping the given listener, this also detaches the internal list listener from
        // both lists, which turns off the one-selection-at-a-time rule and double-click moves.
        listeners.remove(listener);
        sourceList.removeSelectionListener(lstListener);
        targetList.removeSelectionListener(lstListener);
    }

    /**
     * Notify the listeners that something has selected something
     * in the DoubleCList.
     * @param e - Selectionvent to respond to
     */
    public void fireSelectionNotification(SelectionEvent e) {
        for (int i = 0; i < listeners.size(); i++)
            ((SelectionListener) listeners.get(i)).widgetSelected(e);
    }

    /**
     * Listeners are always called with a null event, so they must not read its fields.
     */
    public void fireModifyNotification(ModifyEvent e) {
        for (int i = 0; i < modifyListeners.size(); i++) {
            ((TargetModifyListener) modifyListeners.get(i)).listModified(e);
        }
    }

    public void addModifyListener(TargetModifyListener listener) {
        if (!modifyListeners.contains(listener))
            modifyListeners.add(listener);
    }

    public void removeModifyListener(SelectionListener listener) {
        modifyListeners.remove(listener);
    }

    /**
     * updateButtons
     * This method enables/disables the buttons based on the number of elements present currently
     * and selected currently in each of the lists.
     */
    protected void updateButtons() {
        targetList.getItemCount();
        int[] targetSel = targetList.getSelectedIndices();
        int[] sourceSel = sourceList.getSelectedIndices();

        if ((targetList.getItemCount() != 0) && (sourceList.getItemCount() != 0)) {
            // Both lists have elements
            if ((targetSel.length == 0) && (sourceSel.length == 0)) {
                // if nothing is selected, do not enable
                remove.setEnabled(false);
                add.setEnabled(false);
            } else if ((targetSel.length != 0) && (sourceSel.length == 0)) {
                // Select the things in the target
                remove.setEnabled(true);
                add.setEnabled(false);
            } else if ((targetSel.length == 0) && (sourceSel.length != 0)) {
                // Select the things in the source
                remove.setEnabled(false);
                add.setEnabled(true);
            }
            removeAll.setEnabled(true);
            addAll.setEnabled(true);
        } else if ((targetList.getItemCount() == 0) && (sourceList.getItemCount() != 0)) {
            // Something in the source list, nothing in the target list
            if (sourceSel.length == 0)
                add.setEnabled(false);
            else
                add.setEnabled(true);
            removeAll.setEnabled(false);
            remove.setEnabled(false);
            addAll.setEnabled(true);
        } else if ((targetList.getItemCount() != 0) && (sourceList.getItemCount() == 0)) {
            // Something in the target list, nothing in the source list
            if (targetSel.length == 0)
                remove.setEnabled(false);
            else
                remove.setEnabled(true);
            removeAll.setEnabled(true);
            addAll.setEnabled(false);
            add.setEnabled(false);
        } else if ((targetList.getItemCount() == 0) && (sourceList.getItemCount() == 0)) {
            // If no elements in both lists -- disable everything
            remove.setEnabled(false);
            removeAll.setEnabled(false);
            addAll.setEnabled(false);
            add.setEnabled(false);
        }
    }
}
