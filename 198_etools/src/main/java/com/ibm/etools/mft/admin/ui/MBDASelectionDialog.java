/*
 * Shows a modal tree of the navigator's model so the user can pick one element, reusing the
 * navigator's content provider with a basic label provider and the admin sorter. The dialog
 * framework builds the tree in createDialogArea during super.createContents. createContents then
 * preselects the object passed to the constructor, and only after that wires the listeners. Each
 * selection change stores the selection, asks buildResult for a result list, enables OK only when
 * that list is non-null, and records the list as the dialog result. A double-click acts as OK, and
 * cancel clears the result.
 */
package com.ibm.etools.mft.admin.ui;

import com.ibm.etools.mft.admin.model.BAAbstractModel;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigObject;
import com.ibm.etools.mft.admin.navigators.ui.AdminNavigatorSorter;
import com.ibm.etools.mft.admin.navigators.ui.NavigatorBasicLabelProvider;
import com.ibm.etools.mft.admin.ui.workbenchpart.MBDATreeViewerPart;
import com.ibm.etools.mft.admin.util.IAdminUtilsConstants;

import java.util.List;
import java.util.Vector;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.dialogs.SelectionDialog;

public class MBDASelectionDialog extends SelectionDialog implements IAdminUtilsConstants {
    public static final String copyright = Copyright.copyrightStatement;
    private TreeViewer ivViewer;
    private IMBDANavigObject ivMBDANavigObject;
    /**
     * Latest selection reported by the viewer; it stays null until the user changes the selection,
     * because the initial preselection happens before any listener is attached.
     */
    private IStructuredSelection ivSelection;
    private MBDATreeViewerPart ivNavigator;

    /**
	 * MBDASelectionDialog is the constructor for the class MBDASelectionDialog.
	 */
    public MBDASelectionDialog(MBDATreeViewerPart navigator, IMBDANavigObject object) {
        super(navigator.getShell());
        ivMBDANavigObject = object;
        ivNavigator = navigator;
    }

    protected Control createContents(Composite parent) {
        Control contents = super.createContents(parent);
        IStructuredSelection currentSelection = new StructuredSelection(new Object[] { ivMBDANavigObject });
        // Preselects and reveals the constructor's object; this runs before addListeners, so it
        // neither enables OK nor stores a result.
        ivViewer.setSelection(currentSelection, true);
        // do not forget to wire listeners
        addListeners();
        return contents;

    }

    /** 
	 * Method declared on Dialog.
	 */

    protected Control createDialogArea(Composite parent) {
        //  create composite
        Composite contents = (Composite) super.createDialogArea(parent);
        // create message area
        createMessageArea(contents);
        // create a viewer

        Tree t = new Tree(contents, getTreeStyle());
        ivViewer = new TreeViewer(t);
        GridData data = new GridData(GridData.FILL_BOTH);
        // Size hints come from the shell's current client area: a 900 by 600 area gives a tree
        // hint 300 wide and 300 high.
        data.widthHint = (getShell().getClientArea().width) / 3;
        data.heightHint = (getShell().getClientArea().height) / 2;
        data.horizontalSpan = 3;
        ivViewer.getTree().setLayoutData(data);

        ivViewer.setContentProvider(getContentProvider());
        ivViewer.setLabelProvider(getNavigatorLabelProvider());
        ivViewer.setInput(getInput());
        ivViewer.setSorter(new AdminNavigatorSorter());

        return contents;
    }

    protected void cancelPressed() {
        // Clearing the result makes getResult return null after cancel, even if a selection change
        // had already stored a list.
        setResult(null);
        super.cancelPressed();
    }

    /**
     * Any non-null list, including this empty one, enables OK; a subclass returns null to keep OK
     * disabled for the current selection.
     */
    protected List buildResult() {
        // default implementation is to return an empty list
        return new Vector(0);
    }

    protected int getTreeStyle() {

        return SWT.BORDER | SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL;
    }

    protected IContentProvider getContentProvider() {
        // Shares the navigator viewer's content provider, so for the same model input the dialog
        // shows the same children as the navigator.
        return ivNavigator.getTreeViewer().getContentProvider();
    }

    public IStructuredSelection getSelection() {
        return ivSelection;
    }

    public TreeViewer getViewer() {
        return ivViewer;
    }
    public IMBDANavigObject getMBDANavigObject() {
        return ivMBDANavigObject;
    }
    protected BAAbstractModel getInput() {
        return ivNavigator.getModel();
    }

    protected ILabelProvider getNavigatorLabelProvider() {
        return new NavigatorBasicLabelProvider();
    }

    protected void addListeners() {
        getViewer().addDoubleClickListener(new IDoubleClickListener() {
            public void doubleClick(DoubleClickEvent evt) {
                okPressed();
            }
        });
        getViewer().addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent evt) {
                handleSelectionChanged(evt);
            }
        });
    }

    protected void handleSelectionChanged(SelectionChangedEvent evt) {
        ivSelection = (IStructuredSelection) evt.getSelection();

        List nl = buildResult();
        // The OK button may not exist yet if a selection event arrives before the button bar has
        // been built.
        if (getOkButton() != null)
            getOkButton().setEnabled(nl != null);

        setResult(nl);
    }
}
