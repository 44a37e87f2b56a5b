package com.ibm.etools.mapping.viewer.lines;

import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.editor.MapEditor;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.treenode.AbstractTreeNode;
import com.ibm.etools.mapping.treenode.SourceMappableRootNode;
import com.ibm.etools.mapping.treenode.TargetMappableRootNode;

import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.TreeEvent;
import org.eclipse.swt.events.TreeListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Tree;

/**
 * Viewer that lays out the source tree, a line canvas and the target tree side by side, and
 * redraws the canvas whenever selection, scrolling, expansion or the model changes.
 */
public class MappingLineViewer extends Viewer
        implements ISelectionChangedListener, IMappingViewer, MappingsModelListener, TreeListener {

    /**
     * The multi-page editor that contains this viewer.
     */
    protected MapEditor editor;

    /**
     * The canvas Composite that is between the control of the source tree viewer
     * and the control of the target tree viewer.
     */
    protected Composite linesControl;

    /**
     * The MappingLinesModel that is viewed with this viewer.
     */
    private MappingLinesModel mappingLinesModel;

    /**
     * The SWT TreeViewer for getting information about source data structures that
     * are displayed in the source tree.
     */
    private DataTreeViewer sourceTreeViewer;

    /**
     * The SWT TreeViewer for getting information about target data structures that
     * are displayed in the target tree.
     */
    private DataTreeViewer targetTreeViewer;

    /**
     * The main control for this viewer, which contains all the other controls.
     */
    protected SashForm treeSash;

    // Off while a command makes many mapping changes; see setRefreshForModel.
    private boolean refreshForModel = true;

    /**
     * Constructs an instance of this viewer.
     * 
     * @param editor the MapEditor that contains this viewer.
     */
    public MappingLineViewer(MapEditor editor) {
        this.editor = editor;
    }

    /**
     * This viewer's controls are created so that they are displayed in parent.
     */
    public void createControl(Composite parent) {
        // The sash's children are laid out in creation order, so the source tree, canvas and
        // target tree must be created in exactly this sequence.
        treeSash = new SashForm(parent, SWT.HORIZONTAL);

        // mappingLinesModel is normally still null here, because setInput runs later and passes
        // the model to each tree viewer itself.
        sourceTreeViewer = new DataTreeViewer(treeSash, editor, mappingLinesModel, 1);
        linesControl = new Composite(treeSash, SWT.BORDER);
        linesControl.setBackground(GraphicsConstants.backgroundColor);
        targetTreeViewer = new DataTreeViewer(treeSash, editor, mappingLinesModel, 2);
        // The paint listener reads the source and target viewers in its constructor, so it must be
        // added after both viewers exist.
        linesControl.addPaintListener(new MappingLinesPaintListener(this));

        // Weights follow child order: each tree gets 5/12 of the width and the line canvas gets
        // 2/12.
        treeSash.setWeights(new int[] { 5, 2, 5 });

        sourceTreeViewer.init();
        targetTreeViewer.init();

        ISelectionChangedListener selectionChangedListener = new ISelectionChangedListener() {
            public void selectionChanged(SelectionChangedEvent event) {
                refresh();
            }
        };
        sourceTreeViewer.addPostSelectionChangedListener(selectionChangedListener);
        targetTreeViewer.addPostSelectionChangedListener(selectionChangedListener);
        // One listener serves both trees: scroll-bar moves and item selection in either tree shift
        // item positions, so the lines have to be redrawn.
        DataTreeScrollSelectionListener scrollSelectionListener = new DataTreeScrollSelectionListener(this);
        Tree tree = sourceTreeViewer.getTree();
        tree.getVerticalBar().addSelectionListener(scrollSelectionListener);
        tree.addSelectionListener(scrollSelectionListener);
        tree = targetTreeViewer.getTree();
        tree.getVerticalBar().addSelectionListener(scrollSelectionListener);
        tree.addSelectionListener(scrollSelectionListener);
        // Expanding or collapsing a node in either tree moves the rows below it, which triggers
        // treeExpanded or treeCollapsed.
        sourceTreeViewer.getTree().addTreeListener(this);
        targetTreeViewer.getTree().addTreeListener(this);
        // Must run last, after both tree viewers exist, since it calls into each of them.
        initEditDomainListeners();
    }

    /**
     * Remove all EditDomain listeners. Leaves this class ready for garbage
     * collection.
     */
    public void disposeEditDomainListeners() {
        sourceTreeViewer.disposeEditDomainListeners();
        targetTreeViewer.disposeEditDomainListeners();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.Viewer#getControl()
     */
    public Control getControl() {
        return treeSash;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.mapping.editor.IMappingViewer#getEditor()
     */
    public com.ibm.etools.mapping.editor.MapEditor getEditor() {
        return editor;
    }

    /**
     * @return the control that receives the focus, which is the main control.
     */
    public Control getFocusControl() {
        return getControl();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.Viewer#getInput()
     */
    public Object getInput() {
        return mappingLinesModel;
    }

    /**
     * Gets all of the MappingItems for display in this viewer.
     * 
     * @return the list of MappingItems
     */
    public List getMappingItems() {
        // With no input set, an empty list is returned so painters can iterate without checking
        // for null.
        return mappingLinesModel != null ? mappingLinesModel.mappingItems : Collections.EMPTY_LIST;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.Viewer#getSelection()
     */
    public ISelection getSelection() {
        // Both branches return an empty selection; this viewer never reports a selection of its
        // own.
        if (treeSash == null || treeSash.isDisposed()) {
            return StructuredSelection.EMPTY;
        }
        return StructuredSelection.EMPTY;
    }

    /**
     * @return the source DataTreeViewer.
     */
    public DataTreeViewer getSourceTreeViewer() {
        return sourceTreeViewer;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.mapping.editor.IMappingViewer#getStatusLine()
     */
    public IStatusLineManager getStatusLine() {
        return editor.getStatusLine();
    }

    /**
     * Returns a List containing the top-level TargetMappable items.
     * @return list of target roots
     */
    public List getTargetRoots() {
        // Unlike getMappingItems, this has no null check, so it must not be called before
        // setInput.
        return mappingLinesModel.getTargetRoots();
    }

    /**
     * @return the target DataTreeViewer.
     */
    public DataTreeViewer getTargetTreeViewer() {
        return targetTreeViewer;
    }

    /*
     * @see com.ibm.etools.mapping.editor.IMappingViewer#getTreeUsage()
     */
    public int getTreeUsage() {
        return 22;
    }

    /**
     * Add EditDomain listeners.
     */
    public void initEditDomainListeners() {
        sourceTreeViewer.initEditDomainListeners();
        targetTreeViewer.initEditDomainListeners();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.mapping.viewer.lines.MappingsModelListener#mappingModelChanged(com.ibm.etools.mapping.viewer.lines.MappingItemChangeEvent)
     */
    public void mappingModelChanged(MappingItemChangeEvent event) {
        if (refreshForModel)
            refresh();
    }

    /**
     * Turns the redraw on mapping model changes off while a command makes many of them, and back
     * on (with one redraw) when it is done.
     */
    public void setRefreshForModel(boolean value) {
        refreshForModel = value;
        if (value)
            refresh();
    }

    /**
     * Refresh the DataTreeViewers that are being viewed.
     */
    public void refresh() {
        // getCurrent is null off the UI thread, and then no redraw is scheduled at all.
        Display display = org.eclipse.swt.widgets.Display.getCurrent();
        if (display != null) {
            // The redraw is deferred to a later turn of the event loop, so the controls may have
            // been disposed by the time it runs; the check below guards for that.
            display.asyncExec(new Runnable() {
                public void run() {
                    if (!treeSash.isDisposed() && !linesControl.isDisposed()) {
                        treeSash.redraw();
                        linesControl.redraw();
                    }
                }
            });
        }
    }

    /**
     * Selection has changed, so refresh the canvas.
     */
    public void selectionChanged(SelectionChangedEvent event) {
        // refresh the canvas.
        refresh();
    }

    /**
     * Sets the MappingLinesModel to view and links it to the source and target trees.
     * 
     * @param input the MappingLinesModel
     */
    public void setInput(Object input) {
        // Any input that is not a MappingLinesModel is ignored, and the current model is kept.
        if (!(input instanceof MappingLinesModel)) {
            return;
        }

        // The previous model is disposed before being replaced, so a model passed in again is
        // disposed before it is reused.
        if (mappingLinesModel != null) {
            mappingLinesModel.dispose();
        }
        MappingLinesModel newMappingLinesModel = (MappingLinesModel) input;
        this.mappingLinesModel = newMappingLinesModel;
        // The viewer subscribes to the new model's change events, which lead to refresh().
        mappingLinesModel.addMappingsModelListener(this);
        mappingLinesModel.setSourceTreeViewer(sourceTreeViewer);
        mappingLinesModel.setTargetTreeViewer(targetTreeViewer);

        EditDomain editDomain = editor.getEditDomain();

        // Tell the mappings model to set up its MappingItems.
        MapOperation mapOperation = editDomain.getMapOperation();
        // init builds the model's MappingItems, and this happens before the tree inputs are
        // rebuilt.
        mappingLinesModel.init();

        Object oldInput;
        if (sourceTreeViewer != null) {
            oldInput = sourceTreeViewer.getInput();
            // The old root node is disposed before the new one is set, so one root node per tree
            // is live at a time.
            if (oldInput != null) {
                // discard last input
                ((AbstractTreeNode) oldInput).dispose();
            }
            // When there is no map operation, the tree is cleared rather than left showing the old
            // root.
            if (mapOperation != null) {
                // Now link up the source mappable tree to the source TreeViewer.
                sourceTreeViewer.setMappingsModel(newMappingLinesModel);
                SourceMappableRootNode sourceRootNode = new SourceMappableRootNode(editDomain, sourceTreeViewer);
                sourceTreeViewer.setInput(sourceRootNode);
            } else {
                sourceTreeViewer.setMappingsModel(newMappingLinesModel);
                sourceTreeViewer.setInput(null);
            }
        }
        if (targetTreeViewer != null) {
            oldInput = targetTreeViewer.getInput();
            if (oldInput != null) {
                // discard last input
                ((AbstractTreeNode) oldInput).dispose();
            }
            if (mapOperation != null) {
                // Now link up the target mappable tree to the target TreeViewer.
                targetTreeViewer.setMappingsModel(newMappingLinesModel);
                TargetMappableRootNode targetRootNode = new TargetMappableRootNode(editDomain, targetTreeViewer);
                targetTreeViewer.setInput(targetRootNode);
            } else {
                targetTreeViewer.setMappingsModel(newMappingLinesModel);
                targetTreeViewer.setInput(null);
            }
        }
        // The canvas is redrawn directly because setInput runs on the UI thread when it creates
        // controls.
        linesControl.redraw();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.Viewer#setSelection(org.eclipse.jface.viewers.ISelection, boolean)
     */
    public void setSelection(ISelection selection, boolean reveal) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.events.TreeListener#treeCollapsed(org.eclipse.swt.events.TreeEvent)
     */
    public void treeCollapsed(TreeEvent e) {
        linesControl.redraw();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.events.TreeListener#treeExpanded(org.eclipse.swt.events.TreeEvent)
     */
    public void treeExpanded(TreeEvent e) {
        linesControl.redraw();
    }

}
