/*
 * Builds a wizard page that lists the other screens whose fields checksum matches the screen the
 * ScreenMergeWizard is currently handling, lets the user check them and change their order, and
 * shows a group of merge option checkboxes. createControl builds every widget, fills the table
 * once from getMatchedScreens, and wires listeners that keep the page-complete state and the arrow
 * buttons in step with the table. The wizard then reads the checked screens, in table order, and
 * the option flags through the public getters. Those getters read the widgets directly, so
 * createControl must have run before any of them is called.
 */
package com.ibm.etools.sfm.wizards.pages;

import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.sfm.wizards.ScreenMergeWizard;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

public class ScreenMergeSelectScreensPage extends WizardPage {

    public static final String copyright = "Licensed Materials - Property of Sample Corp. AIMCSFM00 (C) Copyright Sample Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Corp.";

    // UI Widgets
    private CheckboxTableViewer screenList;

    private Button selectAll;

    private Button upArrow;

    private Button downArrow;

    /**
     * Its selection listener enables or disables fieldMergeOverwrite, which is laid out as an
     * indented sub-option of this box.
     */
    private Button mergeFields;
    
    /**
     * Stays selected even while disabled, so doOverwriteNonDefaults reports its own state whatever
     * mergeFields says.
     */
    private Button fieldMergeOverwrite;

    private Button mergeFieldContents;

    private Button mergeRecos;

    /**
     * Read by the wizard through doDeleteOriginals; it defaults to checked.
     */
    private Button deleteOriginals;

    public ScreenMergeSelectScreensPage(String pageName) {
        super(pageName);
        setMessage("Select matching screens to merge into this screen");
    }

    /**
     * Lays out two columns: the left one stacks the label, the checkbox table, Select All and the
     * two arrows in a single column, and the right one holds the Merge Options group. The table
     * input is set only once here, because the content provider ignores input changes.
     */
    public void createControl(Composite parent) {
        Composite container = new Composite(parent, SWT.NONE);
        GridLayout gridLayout = new GridLayout();
        gridLayout.numColumns = 2;
        container.setLayout(gridLayout);

        //Listbox comp 
        Composite listbox = new Composite(container, SWT.NONE);
        GridLayout gcl = new GridLayout();
        gcl.numColumns = 1;
        listbox.setLayout(gcl);
        listbox.setLayoutData(new GridData(GridData.FILL_BOTH));

        // Label
        Label label = new Label(listbox, SWT.NONE);
        label.setText("Select and order screens to be merged");
        label.setLayoutData(new GridData(GridData.BEGINNING));

        // Screens List
        screenList = CheckboxTableViewer.newCheckList(listbox, SWT.BORDER);

        // Content provider for screens List
        screenList.setContentProvider(new IStructuredContentProvider() {

            // Only an ArrayList input produces rows, and getMatchedScreens always returns an
            // ArrayList.
            public Object[] getElements(Object inputElement) {
                if (inputElement instanceof ArrayList) {
                    return ((ArrayList) inputElement).toArray();
                } else
                    return null;
            }

            public void dispose() {
                // nothing to clean up
            }

            public void inputChanged(Viewer viewer, Object oldInput,
                    Object newInput) {
                // don't care about updates
            }

        });

        // Label provider for screens List
        screenList.setLabelProvider(new ITableLabelProvider() {

            public Image getColumnImage(Object element, int column) {
                return null;
            }

            // The table has one column, so only column 0 gets text; any other index falls through
            // to the empty string.
            public String getColumnText(Object element, int column) {
                String text = "";
                switch (column) {
                case 0:
                    // The cast holds because every element comes from getMatchedScreens, which
                    // adds only xmlScreen objects.
                    text = ((xmlScreen) element).getName();
                    break;
                }
                return text;
            }

            public void addListener(ILabelProviderListener listener) {
                //don't care about event providers
            }

            public void dispose() {
                //nothing to clean up
            }

            public boolean isLabelProperty(Object element, String property) {
                return false; //nothing changes here
            }

            public void removeListener(ILabelProviderListener listener) {
                // don't care
            }
        });

        // Calls getWizard(), so the page must already belong to a ScreenMergeWizard before
        // createControl runs, or the cast inside throws ClassCastException.
        final ArrayList input = getMatchedScreens();
        screenList.setInput(input);
        screenList.getTable().setLayoutData(new GridData(GridData.FILL_BOTH));

        // Checking or unchecking a row can change whether at least one screen is checked, so page
        // completion is recomputed on every change.
        screenList.addCheckStateListener(new ICheckStateListener() {
            public void checkStateChanged(CheckStateChangedEvent aEvent) {
                // Refresh the Next button.
                setPageComplete(isPageComplete());
            }
        });

        //check all button and arrows

        //Inner button
        selectAll = new Button(listbox, SWT.PUSH);
        // size the button for the longer of its two labels
        selectAll.setText("Select All".length() >= "Deselect All".length() ? "Select All"
                : "Deselect All");
        // "Select All" has 10 characters and "Deselect All" has 12, so the test above is false and
        // the button is measured with "Deselect All". Its label is then reset, and the width hint
        // keeps the button wide enough for either label.
        GridData gd = new GridData(GridData.BEGINNING);
        gd.widthHint = selectAll.computeSize(-1, -1).x;
        selectAll.setText("Select All");
        selectAll.setLayoutData(gd);

        selectAll.addSelectionListener(new SelectionListener() {
            // true means the next click checks every row and false means it unchecks them; the
            // value flips after each click and sets the label for the following one.
            private boolean checkstate = true; //start by selecting all
            public void widgetSelected(SelectionEvent aEvent) {
                // Do select/deselect
                for (int i = 0; i < screenList.getTable().getItemCount(); i++) {
                    // getElementAt walks the viewer's current order, so rows moved with the arrows
                    // are still all covered.
                    screenList
                            .setChecked(screenList.getElementAt(i), checkstate);
                }

                // deal with the button toggle
                checkstate = !checkstate;
                selectAll.setText(checkstate ? "Select All" : "Deselect All");
                // Refresh the Next button.
                setPageComplete(isPageComplete());
            }

            public void widgetDefaultSelected(SelectionEvent aEvent) {
                // do nothing
            }
        });

        //Inner button
        upArrow = new Button(listbox, SWT.ARROW | SWT.UP);
        upArrow.setLayoutData(new GridData(GridData.BEGINNING));

        upArrow.addSelectionListener(new SelectionListener() {

            public void widgetSelected(SelectionEvent aEvent) {
                StructuredSelection selection = (StructuredSelection) screenList
                        .getSelection();
                Object element = selection.getFirstElement();

                if (element == null)
                    return; //please select something

                // The index is taken before removal. For a screen at row 2, removing it and
                // inserting at 1 moves it up one place.
                int index = screenList.getTable().getSelectionIndex();
                // The check state is saved first, because removing the element from the viewer
                // drops its checkbox state.
                boolean isChecked = screenList.getChecked(element);
                screenList.remove(element);
                screenList.insert(element, index - 1);
                screenList.setChecked(element, isChecked);

                // Reselecting keeps the moved screen highlighted, and the selection events this
                // fires make the post-selection listener re-evaluate which arrows are enabled.
                screenList.setSelection(new StructuredSelection(element));
            }

            public void widgetDefaultSelected(SelectionEvent aEvent) {
                // do nothing
            }
        });

        //Inner button
        downArrow = new Button(listbox, SWT.ARROW | SWT.DOWN);
        downArrow.setLayoutData(new GridData(GridData.BEGINNING));

        downArrow.addSelectionListener(new SelectionListener() {

            public void widgetSelected(SelectionEvent aEvent) {
                StructuredSelection selection = (StructuredSelection) screenList
                        .getSelection();
                Object element = selection.getFirstElement();

                if (element == null)
                    return; //please select something

                // Mirror of the up arrow. With four rows and row 1 selected, removal leaves three
                // rows and the insert at 2 puts the screen one place lower.
                int index = screenList.getTable().getSelectionIndex();
                boolean isChecked = screenList.getChecked(element);
                screenList.remove(element);
                screenList.insert(element, index + 1);
                screenList.setChecked(element, isChecked);

                screenList.setSelection(new StructuredSelection(element));
            }

            public void widgetDefaultSelected(SelectionEvent aEvent) {
                // do nothing
            }
        });

        //right side of the merge page
        Composite radioButtons = new Composite(container, SWT.NONE);
        GridLayout gcr = new GridLayout();
        gcr.numColumns = 1;
        radioButtons.setLayout(gcr);
        radioButtons.setLayoutData(new GridData(GridData.FILL_VERTICAL));

        //enable and disable buttons when first created
        upArrow.setEnabled(false);
        downArrow.setEnabled(false);

        screenList
                .addPostSelectionChangedListener(new ISelectionChangedListener() {
                    public void selectionChanged(SelectionChangedEvent event) {
                        final int index = screenList.getTable()
                                .getSelectionIndex();
                        // Up needs a row above the selection, so it is disabled for row 0 and when
                        // nothing is selected (index -1).
                        upArrow.setEnabled(index > 0);
                        // With 3 rows, down is enabled for index 0 or 1 and disabled for index 2,
                        // the last row, and for -1.
                        downArrow.setEnabled(index > -1
                                && index < screenList.getTable()
                                        .getItemCount() - 1);
                    }
                });

        Group group = new Group(radioButtons, SWT.NONE);
        group.setText("Merge Options");
        group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        group.setLayout(new GridLayout());

        //option check boxes
        mergeFields = new Button(group, SWT.CHECK);
        mergeFields.setText("Merge field names");
        mergeFields.setLayoutData(new GridData(GridData.BEGINNING));
        mergeFields.setSelection(true); //default on
        mergeFields.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent aEvent) {
                fieldMergeOverwrite.setEnabled(mergeFields.getSelection());
            }

            // Handles the default-selection event the same way, so the sub-option follows this box
            // whichever event arrives.
            public void widgetDefaultSelected(SelectionEvent aEvent) {
                fieldMergeOverwrite.setEnabled(mergeFields.getSelection());
            }

        });
        
        fieldMergeOverwrite = new Button(group, SWT.CHECK);
        fieldMergeOverwrite.setText("Overwrite non-default names");
        GridData indentb4 = new GridData(GridData.BEGINNING);
        indentb4.horizontalIndent = 20; //indent this sub-option
        fieldMergeOverwrite.setLayoutData(indentb4);
        fieldMergeOverwrite.setSelection(true); //default on
        
        mergeFieldContents = new Button(group, SWT.CHECK);
        mergeFieldContents.setText("Merge field contents");
        mergeFieldContents.setLayoutData(new GridData(GridData.BEGINNING));
        mergeFieldContents.setSelection(false); //default off

        mergeRecos = new Button(group, SWT.CHECK);
        mergeRecos.setText("Merge screen recognitions");
        mergeRecos.setLayoutData(new GridData(GridData.BEGINNING));
        mergeRecos.setSelection(true); //defaults on

        deleteOriginals = new Button(group, SWT.CHECK);
        deleteOriginals.setText("Delete files upon merging");
        deleteOriginals.setLayoutData(new GridData(GridData.BEGINNING));
        deleteOriginals.setSelection(true); //defaults on

        // Finished!! Hook in the page content
        setControl(container);
    }

    /**
     * Overrides the wizard's completion check: Next or Finish is available only while at least one
     * screen is checked. It reads the viewer, so it needs createControl to have run.
     */
    public boolean isPageComplete() {
        return screenList.getCheckedElements().length > 0;
    }

    /**
     * Once this page is visited the user is presented with a list of screens in
     * this project that match the fields with the one being imported.
     * 
     * @return all screens matching the one currently being imported.
     */
    private ArrayList getMatchedScreens() {
        //these will be the ones you need to merge into this one
        final xmlScreen screen = ((ScreenMergeWizard) getWizard())
                .getCurrentScreen();

        // A local list that shadows the screenList viewer field within this method.
        ArrayList screenList = new ArrayList();

        //a) screen.fieldschecksum == screen fieldschecksum, other name
        Iterator screenIterator = ((ScreenMergeWizard) getWizard())
                .getAllScreens().values().iterator();
        while (screenIterator.hasNext()) {
            xmlScreen next = (xmlScreen) screenIterator.next();
            // Keeps screens with the same fields checksum (compared with ==) and excludes the one
            // whose name equals the current screen's, so the screen being merged into is never
            // offered as a source.
            if (next.getFieldsChecksum() == screen.getFieldsChecksum()
                    && !next.getName().equals(screen.getName())) {
                screenList.add(next);
            }
        }

        return screenList;
    }

    /**
     * Method to retrieve the list of screens the user has selected to merge. 
     * @return the checked screens
     */
    public Object[] getScreensToMerge() {
        // The checked screens come back in the table's row order, so the order set with the arrows
        // is the order the wizard receives.
        return screenList.getCheckedElements();
    }
    
    /**
     * @return Returns the deleteOriginals.
     */
    public boolean doDeleteOriginals() {
        return deleteOriginals.getSelection();
    }

    /**
     * @return Returns the mergeFields.
     */
    public boolean doMergeFieldsNames() {
        return mergeFields.getSelection();
    }

    /**
     * @return Returns the mergeFieldContents.
     */
    public boolean doMergeFieldContents() {
        return mergeFieldContents.getSelection();
    }
    
    /**
     * @return if the merge process should overwrite base names with source
     */
    public boolean doOverwriteNonDefaults() {
        // Returns this box's state even when it is disabled because "Merge field names" is
        // unchecked.
        return fieldMergeOverwrite.getSelection();
    }

    /**
     * @return Returns the mergeRecos.
     */
    public boolean doMergeRecos() {
        return mergeRecos.getSelection();
    }

}
