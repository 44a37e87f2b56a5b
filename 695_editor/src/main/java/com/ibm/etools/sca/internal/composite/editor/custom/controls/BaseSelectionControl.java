/*
 * Shows a sorted, single-selection tree with Expand All and Collapse All buttons under it, and
 * reports each selection change to one caller-supplied listener. The content and label providers
 * must be set before createControls, because the tree viewer reads them only when it is created.
 * setRoot and the selection methods likewise need createControls to have run. Each reported
 * SelectionEvent has the tree as its widget and, in data, a Boolean from the content provider's
 * isElementOk telling whether the new selection is acceptable.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.controls;

import com.ibm.etools.sca.internal.ui.utils.UIUtils;

import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * A selection control. Allows enablement/disablement of the Tree and uses a
 * content provider supplied by the caller to validate the selected element.
 */
public class BaseSelectionControl extends Composite implements SelectionListener,
        ISelectionControl {

    private TreeViewer treeViewer;

    /**
     * Supplies the tree content and also judges whether the selected element is acceptable.
     */
    private ValidateSelectedContentProvider treeContentProvider;

    private IBaseLabelProvider treeLabelProvider;

    private Button expandAllButton;

    private Button collapseAllButton;

    private UIUtils uiUtils;
    
    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    private SelectionListener treeSelectionListener;
    
   

    public BaseSelectionControl(Composite parent, int style) {
        super(parent, style);
        uiUtils = new UIUtils(null);
    }

    @Override
    public Composite createControls() {

        GridLayout layout = new GridLayout();
        GridData gridData = new GridData(GridData.FILL_BOTH);
        gridData.verticalIndent = 5;
        gridData.horizontalIndent = 5;
        layout.makeColumnsEqualWidth = true;
        layout.marginHeight = 0;
        layout.marginWidth = 5;

        setLayout(layout);
        setLayoutData(gridData);

        // Single selection means the first element from getSelection is the whole selection.
        createTreeViewer(SWT.SINGLE | SWT.BORDER);
        
        createButtons();
        return this;
    }
   
    public void enableControls(boolean enabled) {
        treeViewer.getTree().setEnabled(enabled);
        // Selection is cleared whether enabling or disabling, so the tree always starts again with
        // nothing selected.
        treeViewer.getTree().setSelection(new TreeItem[0]);
        expandAllButton.setEnabled(enabled && enabled);
        collapseAllButton.setEnabled(enabled && enabled);
    }

    @Override
    public void setLabelProvider(IBaseLabelProvider labelProvider) {
        this.treeLabelProvider = labelProvider;
    }

    @Override
    public void setContentProvider(ValidateSelectedContentProvider contentProvider) {
        this.treeContentProvider = contentProvider;
    }

    @Override
    public void setRoot(Object root) {
        treeViewer.setInput(root);
    }

    @Override
    public void addSelectionListener(SelectionListener treeListener) {
        this.treeSelectionListener = treeListener;
    }
    
    
    @Override
    public Object getSelection() {
        // JFace returns null as the first element of an empty selection, so this is null when
        // nothing is selected.
        return ((IStructuredSelection)treeViewer.getSelection()).getFirstElement();
    }
    
    private void createTreeViewer(int treeStyle) {
        
        final Tree tree = new Tree(this, treeStyle);
        GridData data = new GridData(GridData.FILL_BOTH);
        tree.setLayoutData(data);
        tree.setFont(getFont());

        treeViewer = new TreeViewer(tree);
        treeViewer.setContentProvider(treeContentProvider);
        treeViewer.setLabelProvider(treeLabelProvider);
        // The plain ViewerComparator orders siblings by their label text.
        treeViewer.setComparator(new ViewerComparator() );
        
        TreeViewer viewer = treeViewer;
        viewer.addSelectionChangedListener(new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {

               // Selecting an element that isElementOk accepts delivers an event whose data is
               // Boolean.TRUE. Without a listener the selection change is not reported.
               if (treeSelectionListener != null) {
                    // forward the selection, flagging whether the element is valid
                    boolean isOk = treeContentProvider.isElementOk(getSelection());
                    
                    Event widgetEvent = new Event();
                    widgetEvent.widget = tree;
                    SelectionEvent evt = new SelectionEvent(widgetEvent);
                    evt.data = new Boolean(isOk);
                    treeSelectionListener.widgetSelected(evt);
               }
            }
        });
    }

    private void createButtons() {

        // Both buttons share one composite placed below the tree, in this control's default
        // single-column grid.
        Composite buttonComposite = uiUtils.createComposite(this, 2);

        expandAllButton = uiUtils
                .createPushButton(buttonComposite, CustomControlsMessages.SCA_EXPAND_ALL_BUTTON_TEXT,
                        null, null);
        expandAllButton.addSelectionListener(this);
        expandAllButton.setFont(getFont());
        
        collapseAllButton = uiUtils.createPushButton(buttonComposite,
                CustomControlsMessages.SCA_COLLAPSE_ALL_BUTTON_TEXT, null, null);
        collapseAllButton.addSelectionListener(this);
        collapseAllButton.setFont(getFont());
    }

    public void widgetDefaultSelected(SelectionEvent evt) {
    }

    /**
     * This instance listens only to the two buttons; tree selection is handled by the viewer
     * listener instead.
     */
    @Override
    public void widgetSelected(SelectionEvent evt) {

        if (evt.widget == expandAllButton) {
            treeViewer.expandAll();
        } else if (evt.widget == collapseAllButton) {
            treeViewer.collapseAll();
        }
    }
}
