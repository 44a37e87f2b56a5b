/*
 * Shows a resizable dialog that lets the user check workspace resources: a tree on one side holds
 * the containers under a given root and a list on the other holds the files of the selected
 * container. create() first builds the widgets through the inherited dialog machinery, which calls
 * createDialogArea, and then wires the check listener and the initial checks. The OK button stays
 * disabled until at least one element is checked. On OK the checked list items become the dialog
 * result.
 */
package com.ibm.etools.msg.editor.autofix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.internal.ide.misc.CheckboxTreeAndListGroup;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class ResourceSelectionDialog extends SelectionDialog {

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";   //$NON-NLS-1$

    // the root resource to display in the tree
    private IAdaptable root;

    /**
     * Created in createDialogArea, so it is null until create() has run; initializeDialog,
     * checkInitialSelections and okPressed all depend on it.
     */
    private CheckboxTreeAndListGroup selectionGroup;

    // sizing constants
    private final static int SIZING_SELECTION_WIDGET_WIDTH = 400;
    /**
     * Passed straight to the checkbox group as the preferred width and height of its tree and list
     * viewers.
     */
    private final static int SIZING_SELECTION_WIDGET_HEIGHT = 300;

    /**
     * Creates a workspace resource selection dialog.
     *
     * @param parentShell
     *            the parent shell
     * @param rootResource
     *            the root resource to display in the widget tree
     * @param message
     *            the message to be displayed at the top of this dialog, or
     *            <code>null</code> to display an empty message
     */
    public ResourceSelectionDialog(Shell parentShell, IAdaptable rootResource, String message) {

        super(parentShell);
        // A null message becomes an empty string, so getMessage() never returns null when
        // createMessageArea sets the label text.
        this.setTitle("");//$NON-NLS-1$
        this.root = rootResource;
        if (message != null) {
            this.setMessage(message);
        } else {
            this.setMessage(""); //$NON-NLS-1$
        }
        setShellStyle(getShellStyle() | SWT.RESIZE);

    }

    /*
     * Checks the files and containers given as initial selections.
     */
    private void checkInitialSelections() {

        // Every initial selection is cast to IResource, so callers must pass only resources;
        // anything else throws ClassCastException here.
        Iterator i = this.getInitialElementSelections().iterator();
        while (i.hasNext()) {
            IResource element = (IResource) i.next();

            // Files are checked in the list pane and every other resource type in the tree pane,
            // matching the two content providers built in createDialogArea.
            if (element.getType() == IResource.FILE) {
                this.selectionGroup.initialCheckListItem(element);
            } else {
                this.selectionGroup.initialCheckTreeItem(element);
            }
        }
    }

    @Override
    public void create() {
        super.create();
        // This must follow super.create(), because only then do the selection group and the OK
        // button exist for initializeDialog to use.
        this.initializeDialog();
    }

    public void checkStateChanged(CheckStateChangedEvent event) {
        this.getOkButton().setEnabled(this.selectionGroup.getCheckedElementCount() > 0);

    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
     */
    @Override
    protected void configureShell(Shell shell) {
        super.configureShell(shell);

    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected Control createDialogArea(Composite parent) {
        // page group
        Composite composite = (Composite) super.createDialogArea(parent);

        // The group takes a list as its input; the ArrayList branch of getResourceProvider turns
        // that list into the children of its first element, the root.
        ArrayList inputList = new ArrayList();
        inputList.add(this.root);

        this.createMessageArea(composite);

        // The tree provider keeps folders, projects and the workspace root, and the list provider
        // keeps only files. Both use the same bitmask filter, so a container never shows up in the
        // list and a file never shows up in the tree.
        this.selectionGroup = new CheckboxTreeAndListGroup(composite, inputList, this.getResourceProvider(IResource.FOLDER | IResource.PROJECT | IResource.ROOT), new WorkbenchLabelProvider(), this.getResourceProvider(IResource.FILE), new WorkbenchLabelProvider(),
                SWT.NONE, SIZING_SELECTION_WIDGET_WIDTH, SIZING_SELECTION_WIDGET_HEIGHT);

        ControlListener resizeListener = new ControlListener() {
            public void controlMoved(ControlEvent evt) {
            }

            // Packs every column of the file list each time the dialog area changes size, so
            // column widths follow the new width.
            public void controlResized(ControlEvent evt) {
                TableColumn[] columns = selectionGroup.getListTable().getColumns();
                for (int i = 0; i < columns.length; i++)
                    columns[i].pack();

            }

        };

        // when the area is resized, adjust the list columns to fit
        composite.addControlListener(resizeListener);

        // Create a blank composite with filling - allows for vertical aligning
        Composite blankComposite = new Composite(composite, SWT.NONE);
        // The empty composite has zero margins and fills both directions, so it takes up leftover
        // vertical space below the selection group.
        GridLayout blankLayout = new GridLayout();
        GridData layoutData = new GridData(GridData.FILL_BOTH);
        blankLayout.marginHeight = 0;
        blankLayout.marginWidth = 0;
        blankComposite.setLayout(blankLayout);
        blankComposite.setLayoutData(layoutData);

        return composite;
    }

    /**
     * resourceType is a bitmask of IResource type constants. A member is kept when its type shares
     * a bit with the mask. For example, a folder (type 2) against FOLDER|PROJECT|ROOT (2|4|8)
     * gives 2, which is greater than 0, so it is kept; a file (type 1) gives 0 and is dropped.
     */
    private ITreeContentProvider getResourceProvider(final int resourceType) {
        return new WorkbenchContentProvider() {
            @Override
            public Object[] getChildren(Object element) {
                if (element instanceof IContainer) {
                    IContainer dresourceroot = null;
                    {
                        dresourceroot = (IContainer) element;
                    }

                    IResource[] resourceroots = null;

                    try {
                        // If the member listing fails, for example because the container is closed
                        // or missing, the node shows no children instead of raising an error.
                        resourceroots = dresourceroot.members();
                    } catch (CoreException e) {
                        return new Object[0];
                    }

                    ArrayList resourcelist = new ArrayList();
                    for (int i = 0; i < resourceroots.length; i++) {
                        if ((resourceroots[i].getType() & resourceType) > 0)
                            resourcelist.add(resourceroots[i]);
                    }
                    return resourcelist.toArray();
                } else if (element instanceof ArrayList) {
                    // An empty list has no children; otherwise only the first element is expanded,
                    // which is the single root added in createDialogArea.
                    Iterator i = ((ArrayList) element).iterator();
                    if (i.hasNext())
                        return this.getChildren((i.next()));
                    else
                        return new Object[0];
                }
                return new Object[0];
            }
        };
    }

    /**
     * Initialize the dialog.
     */
    private void initializeDialog() {

        // Keeps the OK button enabled exactly while the group reports a checked count above zero.
        this.selectionGroup.addCheckStateListener(new ICheckStateListener() {
            public void checkStateChanged(final CheckStateChangedEvent event) {
                getOkButton().setEnabled(selectionGroup.getCheckedElementCount() > 0);
            }
        });

        // initialise the selections
        if (this.getInitialElementSelections() == null || this.getInitialElementSelections().isEmpty()) {
            // With no initial selection nothing is checked, so OK starts disabled. When initial
            // selections exist, the button keeps its default enabled state.
            this.getOkButton().setEnabled(false);

        } else {

            this.checkInitialSelections();
        }

    }

    /*
     * Returns all checked list items as the dialog result.
     */
    @Override
    protected void okPressed() {

        // Get all the check items
        Iterator temp = this.selectionGroup.getAllCheckedListItems();

        // The result holds only the checked list items, which are files, not the checked tree
        // containers.
        ArrayList checkedElements = new ArrayList();
        while (temp.hasNext()) {
            checkedElements.add(temp.next());
        }

        this.setResult(checkedElements);

        super.okPressed();
    }

    private static final int H_INDENT_TITLE = 7;
    private static final int V_INDENT_TITLE = 8;
    /**
     * Assigned in createMessageArea and read by TitleAreaLayout, so that layout only works after
     * createMessageArea has set it.
     */
    private Label titleLabel;

    /**
     * Creates the message area showing the dialog message.
     * 
     * @param composite
     *            the parent composite
     * @return the message label
     */
    protected Label createMessageArea(Composite composite) {

        // The label gets the custom layout below instead of a grid, so it can wrap to the
        // available width and sit inset from the edges.
        Composite workArea = new Composite(composite, SWT.NONE);
        this.titleLabel = new Label(workArea, SWT.WRAP);
        workArea.setLayout(new TitleAreaLayout());
        workArea.setLayoutData(new GridData(GridData.FILL_BOTH));

        this.titleLabel.setText(this.getMessage());

        return this.titleLabel;
    }

    class TitleAreaLayout extends Layout {
        public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

        @Override
        protected Point computeSize(Composite composite, int wHint, int hHint, boolean force) {

            // The hints are ignored: the size is the label's unwrapped natural size plus the
            // indents. A 200x15 label gives 207x23.
            Point right = ResourceSelectionDialog.this.titleLabel.computeSize(-1, -1, true);
            int height = V_INDENT_TITLE + right.y;
            int width = H_INDENT_TITLE + right.x;
            return new Point(width, height);
        }

        @Override
        protected void layout(Composite composite, boolean force) {

            int width = composite.getClientArea().width;
            // The label wraps to the client width less the left indent. A 400-pixel-wide area
            // wraps the text at 393 pixels and places the label at (7, 8).
            Point right = ResourceSelectionDialog.this.titleLabel.computeSize(width - H_INDENT_TITLE, -1, true);

            int left = 0;
            left = H_INDENT_TITLE;
            ResourceSelectionDialog.this.titleLabel.setBounds(left, V_INDENT_TITLE, right.x, right.y);
        }
    }

}
