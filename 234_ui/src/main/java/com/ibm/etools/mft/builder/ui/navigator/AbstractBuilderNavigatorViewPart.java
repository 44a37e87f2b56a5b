/*
 * Provides the base for a workbench view that shows workspace resources in a tree and keeps its
 * view state between sessions. The workbench calls init, which reads the sorter type, filter
 * patterns, expanded and selected elements and scroll positions from a memento into the initial*
 * fields. createPartControl later builds the ResourceTreeViewer and applies those values, so init
 * has to run first. saveState writes the same items back under the IStateConstants tags, encoding
 * each tree element as a RESOURCE-prefixed workspace path, and decodeTreeElement maps such paths
 * back through the subclass's tree content provider. Subclasses supply the default filters, the
 * content providers and optionally a file name validator.
 */
package com.ibm.etools.mft.builder.ui.navigator;

import com.ibm.etools.mft.builder.ui.navigator.internal.ResourceFilter;
import com.ibm.etools.mft.builder.ui.navigator.internal.ResourceSorter;
import com.ibm.etools.mft.builder.ui.navigator.internal.ResourceTreeViewer;
import com.ibm.etools.mft.builder.ui.navigator.providers.AbstractTreeContentProvider;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.eclipse.ui.part.ViewPart;

/**
 * Builder Navigator View Part.
 */
public abstract class AbstractBuilderNavigatorViewPart extends ViewPart implements ISetSelectionTarget, IStateConstants {

    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
                                           + "(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
                                           + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
                                           + "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    /**
     * Scroll positions read by restoreState, which raises negative values to 0; createPartControl
     * applies them to the tree's scroll bars.
     */
    private int initialVerticalBar;
    private int initialHorizontalBar;
    /**
     * Sorter type code from the memento, or ISorterConstants.DEFAULT_SORTER when the memento has
     * none.
     */
    private int initialSorter;
    /**
     * Elements decoded from saved paths; paths that no longer resolve to an element are dropped,
     * so these arrays hold only live elements.
     */
    private Object[] initialExpandedElements;
    private IStructuredSelection initialSelection;
    /**
     * Null until createPartControl runs; saveState and setFocus return early while it is null.
     */
    private ResourceTreeViewer treeViewer;

    /**
     * This initializer runs while this class is being constructed, before subclass fields are set,
     * so getDefaultFilters must not depend on subclass instance state; restoreState replaces the
     * value later.
     */
    private String[] filters = getDefaultFilters();

    /**
     * Filter patterns used when the memento has no readable filters section.
     */
    protected abstract String[] getDefaultFilters();
    
    public abstract AbstractTreeContentProvider getTreeContentProvider();
    
    public abstract IContentProvider getFileContentProvider();
    
    public abstract IContentProvider getContainerContentProvider();

    public abstract IContentProvider getProjectContentProvider();

    /**
     * By default every name is accepted for any extension; subclasses override this to validate
     * new file names.
     */
    public IInputValidator getFileNameInputValidator(String extension) {
        return unsupported;
    }  
    
    /**
     * JFace reads a null result from isValid as valid input, so this validator accepts every
     * string.
     */
    private IInputValidator unsupported = new IInputValidator(){
        public String isValid(String newText) {
            return null;
        }
    };

    public void createPartControl(Composite parent, String navigatorHelpContextId) {
        treeViewer = new ResourceTreeViewer(this, parent, navigatorHelpContextId);
        treeViewer.setInitialSorter(initialSorter);
        treeViewer.setInitialFilters(filters);        
        // The sorter and filters are set before init, so the first population of the tree already
        // uses them.
        treeViewer.init();
        treeViewer.setExpandedElements(initialExpandedElements);
        treeViewer.setSelection(initialSelection, true);
        // Scroll positions are applied last because the reveal done by setSelection can scroll the
        // tree.
        treeViewer.getTree().getVerticalBar().setSelection(initialVerticalBar);
        treeViewer.getTree().getHorizontalBar().setSelection(initialHorizontalBar);
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.ui.part.ViewPart#init(org.eclipse.ui.IViewSite, org.eclipse.ui.IMemento)
     */
    public void init(IViewSite site, IMemento memento) throws PartInitException {
        // init(site) lets ViewPart record the site first; restoreState then fills the initial*
        // fields. With a null memento each read throws inside its try block, so every item falls
        // back to its default.
        init(site);
        restoreState(memento);
    }

    /**
     * Restore this view to the state given in the memento. Any current state is discarded.
     */
    private void restoreState(IMemento memento) {
        // sorter
        try {       
            // A missing tag yields a null Integer, so intValue throws and the catch picks the
            // default sorter.
            initialSorter = memento.getInteger(TAG_SORTER).intValue();
        }catch(Exception ex ) {
            initialSorter = ISorterConstants.DEFAULT_SORTER;
        }
        // filter
        try {       
            // A missing filters child makes filtersMem null and the defaults apply, while a
            // present but empty section yields a zero-length array, meaning no patterns at all.
            IMemento filtersMem = memento.getChild(TAG_FILTERS);
            IMemento [] filtersChildren = filtersMem.getChildren(TAG_FILTER);
            filters = new String[filtersChildren.length];
            for (int i = 0; i < filtersChildren.length; i++) {
                filters[i]=filtersChildren[i].getString(TAG_ELEMENT);
            }
        }catch(Exception ex ) {
            filters = getDefaultFilters();
        }
        
        // expanded
        try {
            IMemento childMem = memento.getChild(TAG_EXPANDED);            
            ArrayList elements = new ArrayList();
            IMemento [] elementMem = childMem.getChildren(TAG_ELEMENT);

            for (int i = 0; i < elementMem.length; i++) {
                // decodeTreeElement returns null for paths whose resource no longer exists, so
                // those entries are skipped.
                Object element = decodeTreeElement( elementMem[i].getString(TAG_PATH) );
                if (element != null) {
                    elements.add(element);
                }
            }
            initialExpandedElements = elements.toArray();
        }catch(Exception ex) {
            initialExpandedElements = new Object[0];
        }
        
        // selection
        try {
            IMemento childMem = memento.getChild(TAG_SELECTION);            
            ArrayList elements = new ArrayList();
            IMemento [] elementMem = childMem.getChildren(TAG_ELEMENT);

            for (int i = 0; i < elementMem.length; i++) {
                Object element = decodeTreeElement( elementMem[i].getString(TAG_PATH) );
                if (element != null) {
                    elements.add(element);
                }
            }
            initialSelection = new StructuredSelection(elements);
        }catch(Exception ex) {
            initialSelection = new StructuredSelection();
        }
        
        // vertical scrollbar
        try {
            String posStr = memento.getString(TAG_VERTICAL_POSITION);
            // A null or non-numeric string makes the Integer constructor throw, which gives 0; a
            // stored "-5" parses and is then clamped to 0.
            initialVerticalBar = new Integer(posStr).intValue();
            if (initialVerticalBar<0) {
                initialVerticalBar = 0;
            }
        }catch(Exception ex) {
            initialVerticalBar = 0;
        }
        
        // horizontal scrollbar
        try {
            String posStr = memento.getString(TAG_HORIZONTAL_POSITION);
            initialHorizontalBar = new Integer(posStr).intValue();
            if (initialHorizontalBar<0) {
                initialHorizontalBar = 0;
            }
        }catch(Exception ex) {
            initialHorizontalBar = 0;
        }
    }

    /**
     * @see org.eclipse.ui.part.ViewPart#saveState(org.eclipse.ui.IMemento)
     */
    public void saveState(IMemento memento) {
        // Before the control exists there is no viewer state to record.
        if (treeViewer==null) {
            if (memento!=null) {
                memento.putMemento(memento);
            }
            return;
        }
        // sorter
        ViewerSorter sorter = treeViewer.getSorter();
        // Only a ResourceSorter's type is stored; without a sorter tag, restore falls back to the
        // default sorter.
        if (sorter instanceof ResourceSorter)
            memento.putInteger(TAG_SORTER, ((ResourceSorter) sorter).getType());
        // Filters
        IMemento filtersMem = memento.createChild(TAG_FILTERS);            
        ViewerFilter[] filters = treeViewer.getFilters();
        if (filters != null && filters.length>0) {
            for (int filter = 0; filter < filters.length; filter++) {
                // Only the patterns of the first ResourceFilter are stored; the break stops the
                // scan after it.
                if (filters[filter] instanceof ResourceFilter) {
                    String[] patterns = ((ResourceFilter) filters[filter]).getPatterns();
                    if (patterns.length>0) {
                        for (int i = 0; i < patterns.length; i++) {
                            IMemento child = filtersMem.createChild(TAG_FILTER);            
                            child.putString(TAG_ELEMENT, patterns[i]);
                        }
                    }
                    break;
                }
            }
        }
        
        // selection
        Object[] selectedElements = ((IStructuredSelection)treeViewer.getSelection()).toArray();
        // With nothing selected no selection child is written; restore then hits a null child and
        // uses an empty selection.
        if (selectedElements.length>0) {
            IMemento selectionMem = memento.createChild(TAG_SELECTION);            
            for (int i = 0; i < selectedElements.length; i++) {   
                // Elements that do not adapt to IResource encode as null and are not saved.
                String encoded = encodeTreeElement(selectedElements[i]);
                if (encoded != null) {
                    IMemento elementMem = selectionMem.createChild(TAG_ELEMENT);            
                    elementMem.putString(TAG_PATH, encoded);
                }
            }
        }
        // expanded
        Object[] expandedElements = treeViewer.getExpandedElements();
        if (expandedElements.length>0) {
            IMemento expandedMem = memento.createChild(TAG_EXPANDED);            
            for (int i = 0; i < expandedElements.length; i++) {   
                String encoded = encodeTreeElement(expandedElements[i]);
                if (encoded != null) {
                    IMemento elementMem = expandedMem.createChild(TAG_ELEMENT);            
                    elementMem.putString(TAG_PATH, encoded);
                }
            }
        }
        // scrollbars
        int position;
        ScrollBar bar = treeViewer.getTree().getVerticalBar();
        // A tree created without that scroll style has a null bar, so 0 is stored for it.
        position = (bar != null) ? bar.getSelection() : 0;
        memento.putString(TAG_VERTICAL_POSITION, String.valueOf(position)); //$NON-NLS-1$
        
        bar = treeViewer.getTree().getHorizontalBar();
        position = (bar != null) ? bar.getSelection() : 0;
        memento.putString(TAG_HORIZONTAL_POSITION, String.valueOf(position)); //$NON-NLS-1$
    }
    
    /**
     * Reverses encodeTreeElement by splitting on TOKEN: the first token must equal RESOURCE and
     * the second is the workspace path. A project is returned as is; any other resource is mapped
     * to its tree element by the content provider. A missing resource, an unknown type or any
     * exception gives null.
     */
    private Object decodeTreeElement(String path) {
        try {
            AbstractTreeContentProvider content = getTreeContentProvider();
            IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
            StringTokenizer tok = new StringTokenizer( path, TOKEN);
            String type = tok.nextToken();
            if (RESOURCE.equals(type)) {
                String resPath = tok.nextToken();
                // findMember returns null for a path that no longer exists, and the instanceof
                // test then fails, so null is returned.
                IResource res = (IResource)root.findMember(resPath);
                if (res instanceof IResource) {
                    if (res instanceof IProject) {
                        return res;
                    }
                    Object element = content.getElement(res);
                    return element;
                }
            }
        }catch(Exception ex) {
        }
        return null;
    }

    private String encodeTreeElement(Object object) {
        if (object instanceof IAdaptable) {
            IResource res = (IResource)((IAdaptable)object).getAdapter(IResource.class);
            if (res != null) {
                return new StringBuilder(RESOURCE).append(TOKEN).append(res.getFullPath()).toString();
            }
        }
        return null;
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.part.ISetSelectionTarget#selectReveal(org.eclipse.jface.viewers.ISelection)
     */
    public void selectReveal(ISelection selection) {
        // An empty selection leaves the current one unchanged; redraw is switched off so that
        // expanding items to reveal the selection paints only once.
        if (!selection.isEmpty()) {
            treeViewer.getControl().setRedraw(false);
            treeViewer.setSelection(selection, true);
            treeViewer.getControl().setRedraw(true);
        }
    }
    
    public void setFocus() {
        if (treeViewer==null) {
            return;
        }
        Tree tree = treeViewer.getTree();
        // The tree may already be disposed when the view is closing, so it only takes focus while
        // it is alive.
        if (tree != null && !tree.isDisposed()) {
            tree.setFocus();
            return;
        }
    }

    public ISelection getSelection(){
        return treeViewer.getSelection();
    }

}
