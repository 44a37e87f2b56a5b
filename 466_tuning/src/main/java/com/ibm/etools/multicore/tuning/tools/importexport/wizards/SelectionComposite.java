/*
 * Builds a labelled panel holding a single-selection project tree or table and, when requested, a
 * check-box activity table with Select All and Deselect All buttons below it. The private
 * constructor is reached only through the three factory methods. Each factory returns an anonymous
 * subclass whose getProjectWidget hands back whichever project field that variant creates. The
 * constructor builds every child at once, so callers can attach validation listeners as soon as a
 * factory returns. addValidateListener routes one listener to every selection source that exists
 * in that variant.
 */
package com.ibm.etools.multicore.tuning.tools.importexport.wizards;

import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.multicore.tuning.views.util.TableSingleCheckListener;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Tree;

/**
 * A composite widget with a project tree or table and, optionally, an activity
 * table beside it with a button strip underneath.
 * 
 */
public abstract class SelectionComposite<T> extends Composite {
    // One side is either a tree or a table of projects.
    // The optional other side is a table of activities.
    // Below the activity table is a button strip with a 'Select All' and a 'Deselect All' button. 
    
    private boolean isTree;
    /**
     * When false, activityTable and both buttons stay null and the layout has a single column.
     */
    private boolean createActivityTable;
    /**
     * Only one of projectTree and projectTable is created, chosen by isTree; the other stays null.
     */
    protected Tree projectTree;
    protected Table projectTable;
    private Table activityTable;
    private Button selectAllButton;
    private Button selectNoneButton;
    
    /**
     * Typed so that callers get a Tree or a Table without casting. Each factory subclass returns
     * the field that its flags cause to be built.
     */
    public abstract T getProjectWidget();

    private SelectionComposite(final Composite parent, final String treeLabel, final String tableLabel, boolean isTree, boolean createActivityTable) {
        super(parent, SWT.NONE);
        this.isTree = isTree;
        this.createActivityTable = createActivityTable;
        createControl(parent, treeLabel, tableLabel);
    }

    public static SelectionComposite<Tree> createWithProjectSessionTree(final Composite parent, final String treeLabel, final String tableLabel) {
        return new SelectionComposite<Tree>(parent, treeLabel, tableLabel, true, true) {
            @Override
            public Tree getProjectWidget() {
                return projectTree;
            }
        };
    }

    public static SelectionComposite<Table> createWithProjectTable(final Composite parent, final String treeLabel, final String tableLabel) {
        return new SelectionComposite<Table>(parent, treeLabel, tableLabel, false, true) {
            @Override
            public Table getProjectWidget() {
                return projectTable;
            }            
        };
    }
    
    /**
     * Passes a null activity label. The label is never used, because the activity label is only
     * created when an activity table is requested.
     */
    public static SelectionComposite<Table> createWithoutActivityTable(final Composite parent, final String treeLabel) {
        return new SelectionComposite<Table>(parent, treeLabel, null, false, false) {
            @Override
            public Table getProjectWidget() {
                return projectTable;
            }            
        };
    }
    
    private void createControl(final Composite parent, final String treeLabel, final String tableLabel) {
        if (createActivityTable) {
            setLayout(new GridLayout(2, true)); // two equal-width columns, tree/table and activities
        } else {
            setLayout(new GridLayout(1, true)); // single column
        }
        // Labels are added first so they fill the top grid row. In the two-column case the project
        // label sits over column one and the activity label over column two.
        Label projectLabel = new Label(this, SWT.NONE);
        projectLabel.setText(treeLabel);
        if (createActivityTable) {
            Label activityLabel = new Label(this, SWT.NONE);
            activityLabel.setText(tableLabel);
        }
        
        if (isTree) {
            projectTree = new Tree(this, SWT.BORDER | SWT.SINGLE);
            projectTree.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL));
        } else {
            projectTable = new Table(this, SWT.BORDER | SWT.SINGLE);
            projectTable.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL));
            // single-check behaviour for the project table
            projectTable.addListener(SWT.Selection, new TableSingleCheckListener());
        }

        if (createActivityTable) {
            activityTable = new Table(this, SWT.CHECK | SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
            activityTable.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL));
        
            // An empty label takes the first column of the last row, so the button strip falls
            // into the second column, under the activity table.
            Label buttonLabel = new Label(this, SWT.NONE);
            buttonLabel.setText(""); //$NON-NLS-1$
        
            Composite buttonArea = new Composite(this, SWT.NONE);
            buttonArea.setLayout(new GridLayout(2, true)); // two equal-width buttons
            GridData data = new GridData();
            // Right-aligns the button strip within its grid cell.
            data.horizontalAlignment = SWT.END;
            buttonArea.setLayoutData(data);
        
            selectAllButton = new Button(buttonArea, SWT.PUSH);
            selectAllButton.setText(Messages.NL_ActivityExportWizardPage_selectAll);
            selectAllButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
            selectAllButton.addSelectionListener(new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent e) {
                    // Checks every row programmatically, which sends no per-item events. The
                    // validation listener added to this button reacts to the change instead.
                    for (TableItem check : activityTable.getItems()) {
                        check.setChecked(true);
                    }
                }
            });
            
            selectNoneButton = new Button(buttonArea, SWT.PUSH);
            selectNoneButton.setText(Messages.NL_ActivityExportWizardPage_deselectAll);
            selectNoneButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
            selectNoneButton.addSelectionListener(new SelectionAdapter() {
                @Override
                public void widgetSelected(SelectionEvent e) {
                    for (TableItem check : activityTable.getItems()) {
                        check.setChecked(false);
                    }
                }
            });
        }    
    }

    /**
     * Call only after construction. The Selection listeners added here to the buttons come after
     * the check-all handlers, and SWT calls listeners in the order they were added, so validation
     * sees the updated check states.
     */
    public void addValidateListener(Listener listener) {
        if (projectTree != null) {
            projectTree.addListener(SWT.Selection, listener);
        }
        if (projectTable != null) {
            projectTable.addListener(SWT.Selection, listener);
        }
        // Guarded by the flag because activityTable and the buttons are null in the single-column
        // variant.
        if (createActivityTable) {
            activityTable.addListener(SWT.Selection, listener);
            selectAllButton.addListener(SWT.Selection, listener);
            selectNoneButton.addListener(SWT.Selection, listener);
        }
    }
    
    /**
     * Null unless the composite was built with an activity table.
     */
    public Table getActivityTable() {
        return activityTable;
    }
}
