/*
 * Lets the user choose which user attributes a producer parameter set marks as selected. A
 * checkbox table lists the fixed default attributes followed by any user-defined ones. Checking,
 * unchecking and the select-all and deselect-all buttons all edit the live
 * "selectedUserAttributes" list inside fProducerParams as the user goes. The constructor first
 * copies both attribute lists, and close writes those copies back unless OK was pressed, so Cancel
 * or closing the window undoes every change. The nested AddUserAttrDialog asks for one new
 * attribute name and reads the same producer parameters to reject names already defined.
 */
package com.ibm.etools.portal.internal.dialogs;

import com.ibm.etools.portal.internal.model.commands.ParameterConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class WSRPUserAttrDialog extends Dialog {

    /**
     * Inner, non-static class, so it reads the enclosing dialog's fProducerParams to detect
     * duplicate names.
     */
    class AddUserAttrDialog extends Dialog {

        private Text fNewAttrText;

        private String fNewAttr;

        public AddUserAttrDialog(Shell parentShell) {
            super(parentShell);
        }

        protected Control createDialogArea(Composite parent) {
            Control control = super.createDialogArea(parent);
            Composite comp = (Composite) control;
            ((GridLayout) comp.getLayout()).numColumns = 2;
            Label label = new Label(comp, SWT.NULL);
            label.setText(Messages._UI_WSRPUserAttrDialog_0);

            fNewAttrText = new Text(comp, SWT.BORDER);

            GridData data = new GridData(GridData.FILL_HORIZONTAL);
            data.widthHint = 200;
            fNewAttrText.setLayoutData(data);
            fNewAttrText.addModifyListener(new ModifyListener() {
                public void modifyText(ModifyEvent e) {
                    // The typed name is trimmed and compared exactly against each user-defined
                    // attribute. A match disables OK and stops, so a duplicate such as "dept"
                    // cannot be added twice. Otherwise OK is enabled only for non-empty text.
                    Text t = (Text) e.getSource();
                    String s = t.getText().trim();
                    Button okButton = getButton(IDialogConstants.OK_ID);
                    List userDefAttrList = (List) fProducerParams
                            .getParameter("userDefinedUserAttributes");
                    if (userDefAttrList != null) {
                        Iterator iterator = userDefAttrList.iterator();
                        while (iterator.hasNext()) {
                            if (s.equals(iterator.next())) {
                                okButton.setEnabled(false);
                                return;
                            }
                        }
                    }
                    if (okButton != null) {
                        okButton
                                .setEnabled(s.length() > 0);
                    }
                }
            });
            return comp;
        }

        /**
         * OK starts disabled because the name field starts empty and no modify event has fired
         * yet.
         */
        protected Control createButtonBar(Composite parent) {
            Control control = super.createButtonBar(parent);
            Button okButton = getButton(IDialogConstants.OK_ID);
            okButton.setEnabled(false);
            return control;
        }

        /**
         * Stores the trimmed name before the dialog closes; getNewAttr returns null if OK was
         * never pressed.
         */
        protected void okPressed() {
            fNewAttr = fNewAttrText.getText().trim();
            super.okPressed();
        }

        public String getNewAttr() {
            return fNewAttr;
        }

        protected void configureShell(Shell newShell) {
            super.configureShell(newShell);

            newShell
                    .setText(Messages._UI_WSRPUserAttrDialog_1);
        }

    }

    ProducerParameter fProducerParams;

    private CheckboxTableViewer fTableViewer;

    /**
     * Index 0 holds the copy of the user-defined attributes and index 1 the copy of the selected
     * attributes. Either entry is null when the matching parameter was absent.
     */
    private List[] fInitialData;

    protected String[] fDefaultAttr = ParameterConstants.USERATTRIBUTES_DATA;

    /**
     * Set only by okPressed; close reads it to choose between keeping the edits and restoring the
     * copies.
     */
    private boolean fOkPressed;

    public WSRPUserAttrDialog(Shell shell, ProducerParameter parameters) {
        super(shell);
        setShellStyle(getShellStyle() | SWT.RESIZE);
        fProducerParams = parameters;
        cloneUserAttributeData();
    }

    /**
     * Copies each list into a new ArrayList, so later edits to the live lists do not reach the
     * copies. An absent parameter stays null, and close later sets that parameter back to null.
     */
    private void cloneUserAttributeData() {
        fInitialData = new List[2];
        List userDefAttrList = (List) fProducerParams
                .getParameter("userDefinedUserAttributes");
        fInitialData[0] = null;
        if (userDefAttrList != null) {
            fInitialData[0] = new ArrayList();
            Iterator iterator = userDefAttrList.iterator();
            while (iterator.hasNext()) {
                fInitialData[0].add(((String) iterator.next()).substring(0));
            }
        }
        List selectedList = (List) fProducerParams
                .getParameter("selectedUserAttributes");
        fInitialData[1] = null;
        if (selectedList != null) {
            fInitialData[1] = new ArrayList();
            Iterator iterator = selectedList.iterator();
            while (iterator.hasNext()) {
                fInitialData[1].add(((String) iterator.next()).substring(0));
            }
        }
    }

    protected Control createDialogArea(Composite parent) {
        Control control = super.createDialogArea(parent);
        Composite comp = (Composite) control;

        Label label = new Label(comp, SWT.NULL);
        label.setText(Messages._UI_WSRPUserAttrDialog_2);

        Composite tableButtonArea = new Composite(comp, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.horizontalSpacing = 0;
        layout.verticalSpacing = 0;
        GridData data = new GridData(GridData.FILL_BOTH);
        data.verticalAlignment = GridData.BEGINNING;
        tableButtonArea.setLayout(layout);
        tableButtonArea.setLayoutData(data);

        Table table = new Table(tableButtonArea, SWT.CHECK | SWT.BORDER);
        data = new GridData(GridData.FILL_BOTH);
        table.setLayoutData(data);

        fTableViewer = new CheckboxTableViewer(table);
        fTableViewer.setContentProvider(new IStructuredContentProvider() {

            // Table rows are the default attributes first, then the user-defined ones. For
            // example, 3 defaults and 2 user-defined names give a 5-element array with the
            // defaults at 0 to 2. Input that is not a UIActionParameter gives an empty table.
            public Object[] getElements(Object inputElement) {
                if (inputElement instanceof UIActionParameter) {
                    UIActionParameter p = (UIActionParameter) inputElement;
                    List userDefindedAttr = (List) p
                            .getParameter("userDefinedUserAttributes");
                    String[] attrs = new String[fDefaultAttr.length
                            + (userDefindedAttr != null ? userDefindedAttr
                                    .size() : 0)];
                    System.arraycopy(fDefaultAttr, 0, attrs, 0,
                            fDefaultAttr.length);
                    if (userDefindedAttr != null) {
                        System.arraycopy(userDefindedAttr.toArray(), 0, attrs,
                                fDefaultAttr.length, userDefindedAttr.size());
                    }
                    return attrs;
                }
                return new Object[0];
            }

            public void dispose() {

            }

            public void inputChanged(Viewer viewer, Object oldInput,
                    Object newInput) {

            }

        });
        fTableViewer.setLabelProvider(new ILabelProvider() {

            public Image getImage(Object element) {
                return null;
            }

            public String getText(Object element) {
                return element.toString();
            }

            public void addListener(ILabelProviderListener listener) {
            }

            public void dispose() {

            }

            public boolean isLabelProperty(Object element, String property) {
                return false;
            }

            public void removeListener(ILabelProviderListener listener) {

            }

        });
        // Initial check marks come from the selected list; if that parameter is absent, nothing is
        // checked.
        fTableViewer.setInput(fProducerParams);
        List checkedElements = (List) fProducerParams
                .getParameter("selectedUserAttributes");
        if (checkedElements != null) {
            fTableViewer.setCheckedElements(checkedElements.toArray());
        }

        fTableViewer.addCheckStateListener(new ICheckStateListener() {

            // Each click updates the selected list in fProducerParams immediately rather than on
            // OK. Elements are the attribute strings supplied by the content provider.
            public void checkStateChanged(CheckStateChangedEvent event) {
                String element = (String) event.getElement();
                if (event.getChecked()) {
                    checkButtonSelected(element);
                } else {
                    checkButtonDeselected(element);
                }
            }
        });
        createButtonArea(tableButtonArea);

        return control;
    }

    private void createButtonArea(Composite tableButtonArea) {
        Composite buttonParent = new Composite(tableButtonArea, SWT.NONE);

        GridData data = new GridData();
        data.verticalAlignment = GridData.BEGINNING;
        data.grabExcessVerticalSpace = true;
        buttonParent.setLayoutData(data);
        GridLayout layout = new GridLayout();
        buttonParent.setLayout(layout);

        Button selectButton = new Button(buttonParent, SWT.PUSH);
        selectButton
                .setText(Messages._UI_SelectWSRPRemotePortletDialog_3);
        data = new GridData(GridData.FILL_HORIZONTAL);
        selectButton.setLayoutData(data);
        selectButton.addSelectionListener(new SelectionListener() {

            public void widgetDefaultSelected(SelectionEvent e) {

            }

            public void widgetSelected(SelectionEvent e) {
                selectAllButtonSelected();
            }

        });

        Button deselectButton = new Button(buttonParent, SWT.PUSH);
        deselectButton
                .setText(Messages._UI_SelectWSRPRemotePortletDialog_4);
        data = new GridData(GridData.FILL_HORIZONTAL);
        deselectButton.setLayoutData(data);
        deselectButton.addSelectionListener(new SelectionListener() {

            public void widgetDefaultSelected(SelectionEvent e) {

            }

            public void widgetSelected(SelectionEvent e) {
                deselectButtonSelected();
            }

        });

    }

    /**
     * Removes each row's text from the selected list first. setAllChecked changes the check marks
     * programmatically and does not notify the check-state listener.
     */
    protected void deselectButtonSelected() {
        TableItem items[] = fTableViewer.getTable().getItems();
        for (int i = 0; i < items.length; i++) {
            TableItem item = items[i];
            checkButtonDeselected(item.getText());
        }

        fTableViewer.setAllChecked(false);
    }

    /**
     * Adds each row's text through checkButtonSelected, which also creates the list if it is
     * missing and skips names already present. setAllChecked then updates the visible check marks.
     */
    protected void selectAllButtonSelected() {
        TableItem items[] = fTableViewer.getTable().getItems();
        for (int i = 0; i < items.length; i++) {
            TableItem item = items[i];
            checkButtonSelected(item.getText());
        }

        fTableViewer.setAllChecked(true);
    }

    /**
     * Does nothing when the list is absent or does not contain the element. An absent list is not
     * created here.
     */
    void checkButtonDeselected(String element) {
        List selectedList = (List) fProducerParams
                .getParameter("selectedUserAttributes");
        if (selectedList != null && selectedList.contains(element)) {
            selectedList.remove(element);
        }
    }

    /**
     * Creates and registers the selected list on first use. The contains check keeps each
     * attribute at most once, even when select-all runs after single clicks.
     */
    void checkButtonSelected(String element) {
        List selectedList = (List) fProducerParams
                .getParameter("selectedUserAttributes");
        if (selectedList == null) {
            selectedList = new ArrayList();
            fProducerParams
                    .setParameter(
                            "selectedUserAttributes",
                            selectedList);
        }

        if (!selectedList.contains(element)) {
            selectedList.add(element);
        }
    }

    protected void okPressed() {
        fOkPressed = true;
        super.okPressed();
    }

    /**
     * Unless OK was pressed, both parameters are reset to the copies taken in the constructor,
     * undoing any check changes made while the dialog was open.
     */
    public boolean close() {
        if (!fOkPressed) {
            fProducerParams
                    .setParameter(
                            "userDefinedUserAttributes",
                            fInitialData[0]);
            fProducerParams.setParameter(
                    "selectedUserAttributes",
                    fInitialData[1]);
        }
        return super.close();
    }

    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);

        newShell.setText(Messages._UI_WSRPUserAttrDialog_3);
        // Gives the shell a fixed starting size of 300 by 300; the constructor made it resizable.
        newShell.setSize(300, 300);
    }

}
