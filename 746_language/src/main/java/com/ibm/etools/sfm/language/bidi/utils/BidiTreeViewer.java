package com.ibm.etools.sfm.language.bidi.utils;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;

/**
 * A concrete viewer based on an SWT <code>Tree</code> control. This
 * class adds an editor support to the standard tree viewer so that the
 * user can modify cell entries in a tree viewer by starting a cell editor.
 */
public class BidiTreeViewer extends TreeViewer {
    
    public static final String copyright =
      "Licensed Materials - Property of IBM " + //$NON-NLS-1$
      "AIMCSFM00 " + //$NON-NLS-1$
      "5724T07 " + //$NON-NLS-1$
      "(C) Copyright IBM Corp. 2005, 2008" + //$NON-NLS-1$
      " All Rights Reserved. " + //$NON-NLS-1$
      "US Government Users Restricted Rights - " + //$NON-NLS-1$
      "Use, duplication or disclosure restricted " + //$NON-NLS-1$
      "by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    
    /**
     * Created in the constructor after hookControl, so the mouse and traverse listeners must not
     * run before the constructor finishes.
     */
    private BidiTreeEditorImpl treeViewerImpl;

    /**
     * Starts at 1 and is only read back through getActiveColumn; this class never checks it
     * against the tree's columns.
     */
    private int activeColumn;
        
    /**
     * Create a new instance of the receiver on the given tree with default styles.
     * @param parent SWT parent widget
     */
    public BidiTreeViewer(Composite parent) {
        this(parent, SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
    }
    
    /**
     * Create a new instance of the receiver on a newly created tree with the
     * given style.
     *
     * @param parent the parent widget
     * @param style the style
     */
    public BidiTreeViewer(Composite parent, int style) {
        this(new Tree(parent, style));
    }
    
    /**
     * Create a tree viewer on an existing tree control.
     * @param tree  Underlying tree widget.
     */
    public BidiTreeViewer(Tree tree) {
        // The superclass constructor may call hookControl itself, so the explicit call below can
        // add the mouse and traverse listeners a second time; each event would then reach the
        // editor twice.
        super(tree);
        this.hookControl(tree);
        activeColumn=1;
        initTreeViewerImpl();
    }
    /**
     * Return the TreeItem that has the data element
     * @param obj The Object that was used as the data element.
     * @return TreeItem the tree item.
     */
    public TreeItem findTreeItem(Object obj) {
        // A null element returns null without searching the tree.
        if(obj!=null){
            return (TreeItem)findItem(obj);
        } else {
            return null;
        }
    }
    
    public int getActiveColumn(){
        return activeColumn;
    }
    public void setActiveColumn(int column){
        activeColumn=column;
    }
    
    /**
     * Returns the first selected tree item, or <code>null</code> if the
     * selection is empty.
     *
     * @return the first selected tree item, or <code>null</code> if none
     */
    public TreeItem findSelectedItem() {
        // The selection is read twice; the second read is assumed to match the first.
        Item[] items = this.getSelection(getTree());
        if (items == null || items.length == 0)
        {
            return null;
        }
        return (TreeItem) this.getSelection(getTree())[0];

    }
    /**
     * Cancels editing, if it is in progress.
     */
     public void cancelEditing() {
        treeViewerImpl.cancelEditing();
     }
     
    /**
     * Starts editing the given element.
     *
     * @param element the element
     * @param column  the column number
     */
    public void editElement(Object element, int column) {
        treeViewerImpl.editElement(element,column);
    }
    /**
     * Returns the cell editors of this tree viewer.
     *
     * @return the list of cell editors
     */
    public CellEditor[] getCellEditors() {
        return treeViewerImpl.getCellEditors();
    }
    /**
     * Returns the cell modifier of this tree viewer.
     *
     * @return the cell modifier, or <code>null</code> if not set
     */
    public ICellModifier getCellModifier() {
        return treeViewerImpl.getCellModifier();
    }
    /**
     * Returns the column properties of this tree viewer.
     *
     * @return the list of column properties
     */
    public Object[] getColumnProperties() {
        return treeViewerImpl.getColumnProperties();
    }

    /**
     * Routes mouse clicks and Return or Tab traversal to the editor so a cell editor can be
     * started from the keyboard as well as the mouse.
     */
    protected void hookControl(Control control) {
        super.hookControl(control);
        Tree treeControl=(Tree)control;

        // Setup mouse listener
        treeControl.addMouseListener(new MouseAdapter() {

            public void mouseDown(MouseEvent me) {
                treeViewerImpl.handleMouseDown(me);
            }            
            
        });

        treeControl.addTraverseListener(new TraverseListener() {

            public void keyTraversed(TraverseEvent e) {
                if (e.detail == SWT.TRAVERSE_RETURN
                        || e.detail == SWT.TRAVERSE_TAB_NEXT
                        || e.detail == SWT.TRAVERSE_TAB_PREVIOUS) {
                    // Cancels the default traversal so Return does not trigger a default button
                    // and Tab does not move focus out of the tree; the key opens a cell editor
                    // instead.
                    e.doit = false;
                    treeViewerImpl.activateCellEditor(e);
                }
            }
        });
    }
    private void initTreeViewerImpl() {
        treeViewerImpl = new BidiTreeEditorImpl(this);
    }
    /**
     * Return whether a cell editor is currently active.
     * @return <code>true</code> if a cell editor is currently active
     */
    public boolean isCellEditorActive() {
        return treeViewerImpl.isCellEditorActive();
    }
    /**
     * Sets the cell editors of this tree viewer.
     *
     * @param editors the list of cell editors
     */
    public void setCellEditors(CellEditor[] editors) {
        treeViewerImpl.setCellEditors(editors);
    }
    /**
     * Sets the cell modifier of this tree viewer. The cell modifier
     * is consulted whenever the element associated with a row is
     * modified. When this occurs, the modifier has the value of the
     * modified property from the editor passed to it.
     *
     * @param modifier the cell modifier, or <code>null</code>
     */
    public void setCellModifier(ICellModifier modifier) {
        treeViewerImpl.setCellModifier(modifier);
    }
    /**
     * Defines the column properties of this tree viewer. These are
     * user-defined strings that define the semantics of each column in the
     * table. Clients must use this mechanism to tell the cell modifier
     * what property is being modified for an item.
     *
     * @param columnProperties the list of column properties
     */
    public void setColumnProperties(String[] columnProperties) {
        treeViewerImpl.setColumnProperties(columnProperties);
    }

    /**
     * Creates an item with the given parent using the associated element node.
     *
     * @param parent the parent widget (a <code>Tree</code> or
     *  a <code>TreeItem</code>)
     * @param element the element
     * @param index where in the parent to create the item
     *  (<code>-1</code> means append)
     */
    protected void createTreeItem(Widget parent, Object element, int index) {
        // The label provider must be an UpdateBidiAttributesDialog1.MessageLabelProvider and every
        // element a MessageTreeObject; anything else fails with a ClassCastException.
        ITableLabelProvider prov= (ITableLabelProvider)getLabelProvider();
        boolean isNewProjectWizard=((UpdateBidiAttributesDialog1.MessageLabelProvider)prov).isFiltering();
        // While the provider is filtering, elements with no image in column 0 get no tree item at
        // all, so they are invisible and cannot be found by findTreeItem.
        if(isNewProjectWizard&&prov.getColumnImage(element, 0)==null)
        	return;
        
        Object curElement=((UpdateBidiAttributesDialog1.MessageTreeObject)element).getData();
        // The item must exist before expandToLevel, which works on items already in the tree.
        super.createTreeItem(parent, element, index);
        // Only elements whose data is an IFile are expanded, which limits automatic expansion to
        // the top file level.
        if(curElement instanceof IFile){//Identifying only the first level
        	   // An expanded flag opens the whole subtree; otherwise only the direct children are
        	   // shown.
        	   if(((UpdateBidiAttributesDialog1.MessageTreeObject)element).isExpanded){
                expandToLevel(element, TreeViewer.ALL_LEVELS);        		   
        	   }                
                 else
                  expandToLevel(element, 1);
        }
    }
}
