/*
 * Provides a properties page that pairs a generation-info outline with an edit panel for the node
 * selected in it. synchDataReload takes the node tree's root from the shared synchronised input
 * and pushes it into the outline on the UI thread. The outline's selections come back through
 * selectionChanged, which records the node and calls nodeChanged. nodeChanged shows that node's
 * edit composite in a stack layout, creating and caching one composite per node on first use.
 * Property changes from those composites refresh the node in the outline and are passed on to this
 * editor's own listeners.
 */
package com.ibm.etools.sfm.editors;

import com.ibm.etools.sfm.composites.INodeEditComposite;
import com.ibm.etools.sfm.composites.NodeEditComposite;
import com.ibm.etools.sfm.generator.ICustomGUISupplier;
import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.sfm.views.pages.GenerationInfoOutline;
import com.ibm.etools.terminal.macro.DataTreeObject;

import java.util.Hashtable;

import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * The Class NodePropertiesEditor.
 */
public class NodePropertiesEditor extends NeoControlEditor implements SynchMultiPageEditor.SynchListener, ISelectionChangedListener {
    
    public static final String copyright = "Licensed Materials - Property of Sample Corp. AIMCSFM00 (C) Copyright Sample Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Corp.";
    
    /** The outline. */
    private GenerationInfoOutline outline;
    
    /** The root. */
    private Node root;
    
    /** The current node. */
    private Node currentNode;
    
    /** The control area. */
    private Composite controlArea;
    
    /** The property container. */
    private Composite propertyContainer;
    
    /** The property composites. */
    private Hashtable propertyComposites;

    /** The no selection. */
    private Composite noSelection;

    /** The no properties. */
    private Composite noProperties;
    
    /** The content outline page class. */
    private static Class iContentOutlinePageClass;

    /**
     * Instantiates a new node properties editor.
     *
     * @param title the title
     * @param description the description
     */
    public NodePropertiesEditor(String title, String description) {
        super(title, description);
        // The outline exists from construction, before any control is built, so getAdapter can
        // hand it out early and its selections reach this editor.
        outline = new GenerationInfoOutline();
        outline.addSelectionChangedListener(this);
    }

    /**
     * Creates the control.
     *
     * @param parent the parent
     */
    protected void createControl(Composite parent) {
        controlArea = parent;
        setScrollingContent(true);

        propertyContainer = new Composite(parent, SWT.NONE);
        propertyContainer.setBackground(parent.getBackground());
        // StackLayout shows only the child named as topControl. nodeChanged swaps that child
        // rather than rebuilding the panel.
        propertyContainer.setLayout(new StackLayout());
        propertyContainer.setLayoutData(new GridData(GridData.FILL_BOTH));

        // The cache is created here, so createControl must run before any selection reaches
        // nodeChanged.
        propertyComposites = new Hashtable();

        Composite comp;

        // The first top child is a one-column composite holding a prompt to pick an object in the
        // outline.
        comp = new Composite(propertyContainer, SWT.NONE);
        comp.setBackground(parent.getBackground());
        GridLayout topLayout = new GridLayout();
        topLayout.numColumns = 1;
        comp.setLayout(topLayout);
        Label noSelectionLabel = new Label(comp, SWT.NONE);
        noSelectionLabel.setText("Please select an object from the outline view");
        noSelectionLabel.setLayoutData(new GridData(GridData.FILL_BOTH));
        ((StackLayout) propertyContainer.getLayout()).topControl = comp;
        propertyContainer.layout();

        parent.pack(true);
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.sfm.editors.SynchMultiPageEditor.SynchListener#pageChangeFrom()
     */
    public boolean pageChangeFrom() {
        return true;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.sfm.editors.SynchMultiPageEditor.SynchListener#pageChangeTo(com.ibm.etools.sfm.editors.SynchMultiPageEditor.ISynchEditorInput)
     */
    public boolean pageChangeTo(SynchMultiPageEditor.ISynchEditorInput synchEditorInput) {
        return true;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.sfm.editors.SynchMultiPageEditor.SynchListener#synchDataReload(com.ibm.etools.sfm.editors.SynchMultiPageEditor.ISynchEditorInput)
     */
    public void synchDataReload(SynchMultiPageEditor.ISynchEditorInput synchEditorInput) {
        if (synchEditorInput instanceof SynchMultiPageEditor.ISynchEditorInput) {
            // Any non-null input passes the test above. Its synch data must be a
            // GenerationInfoPacket, or the cast throws ClassCastException. A null input keeps the
            // previous root.
            root = ((GenerationInfoEditor.GenerationInfoPacket) ((SynchMultiPageEditor.ISynchEditorInput) synchEditorInput)
                    .getSynchData()).root;
        }
        if (outline != null) {
            // The outline is updated later on the UI thread. run reads the root field when it
            // executes, so it sees the latest value.
            getEditorSite().getShell().getDisplay().asyncExec(new Runnable() {
                public void run() {
                    outline.setRoot(root);
                    outline.select(root);
                }
            });
        }
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
     */
    public void selectionChanged(SelectionChangedEvent event) {
        if (event.getSource() == outline) {
            ISelection selection = event.getSelection();
            // Only the first element of the selection counts. An empty selection gives null, which
            // matches neither test and changes nothing.
            Object selected = ((StructuredSelection) selection).getFirstElement();
            // Outline entries wrap their model object, so the wrapper is unwrapped before the Node
            // test.
            if (selected instanceof DataTreeObject) {
                selected = ((DataTreeObject) selected).getData();
            }
            // A selection that is not a node leaves currentNode and the visible panel as they
            // were.
            if (selected instanceof Node) {
                currentNode = (Node) selected;
                nodeChanged();
            }
        }
    }

    /**
     * Shows the property composite of the current node, creating it on first use.
     */
    private void nodeChanged() {
        Composite propertyComp = null;
        if (currentNode == null) {
            propertyComp = noSelection;
        } else {
            // Each node keeps a single composite, so its panel and any edits in it are reused when
            // the node is selected again.
            if (propertyComposites.containsKey(currentNode)) {
                propertyComp = (Composite) propertyComposites.get(currentNode);
            } else {
                if (currentNode instanceof ICustomGUISupplier) {
                    // A node that supplies its own GUI builds the composite itself. The result
                    // must also be an INodeEditComposite, or the listener registration below
                    // throws ClassCastException.
                    propertyComp = (Composite) ((ICustomGUISupplier)currentNode).createEditComposite(propertyContainer, SWT.NONE);
                } else {
                    propertyComp = new NodeEditComposite(currentNode, propertyContainer, SWT.NONE);
                }
                // The listener is added only when the composite is created, so reselecting a node
                // never registers it twice.
                propertyComposites.put(currentNode, propertyComp);
                ((INodeEditComposite) propertyComp).addPropertyChangeListener(this);
            }
        }
        ((StackLayout) propertyContainer.getLayout()).topControl = propertyComp;
        propertyContainer.layout();
        // Packing the control area resizes it to fit the newly shown panel.
        controlArea.pack(true);
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.part.MultiPageEditorPart#getAdapter(java.lang.Class)
     */
    public Object getAdapter(Class adapter) {
        // The IContentOutlinePage class is loaded once and kept in the static field. When that
        // exact class is requested, the generation-info outline is returned.
        if (adapter == (iContentOutlinePageClass == null ? (iContentOutlinePageClass = classForName("org.eclipse.ui.views.contentoutline.IContentOutlinePage")) : iContentOutlinePageClass)) {
            return outline;
        }
        return super.getAdapter(adapter);
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.sfm.editors.NeoControlEditor#propertyChange(org.eclipse.jface.util.PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent event) {
        // The superclass always sees the event first. Only changes from an edit composite also
        // refresh the current node's outline entry and are forwarded.
        super.propertyChange(event);
        if (event.getSource() instanceof INodeEditComposite) {
            outline.refresh(currentNode);
            firePropertyChangeEvent(event);
        }
    }
    
    /**
     * Class for name.
     *
     * @param class_name the class_name
     * @return the class
     */
    static Class classForName(String class_name) {
        try {
          return Class.forName(class_name);
        } catch (ClassNotFoundException e) {
            // A missing class becomes an unchecked error, so callers need no checked exception
            // handling.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
