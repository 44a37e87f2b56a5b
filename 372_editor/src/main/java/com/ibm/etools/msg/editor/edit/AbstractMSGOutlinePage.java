/*
 * Creates the outline tree in createControl, filled by the subclass's content and label providers
 * and rooted at the domain model's root element. The tree viewer reports its selection changes to
 * this page, which re-sends them to its own listeners with itself as the source. init makes the
 * page the site's selection provider, so the workbench sees those events. The context menu is
 * emptied before each showing and refilled by this page as its menu listener. Both F2 and
 * setSelection with rename start in-place renaming, gated by canRenameTreeItem.
 */
package com.ibm.etools.msg.editor.edit;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.IPageSite;
import org.eclipse.ui.part.Page;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

import com.ibm.etools.msg.editor.actions.ActionManager;
import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.elements.util.MSGElementSelectionDelegate;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.ui.TreeItemRenamer;

/**
 * Outline page of the message set editors: a tree of the domain model's root element, whose
 * selection is passed on to the page's listeners; F2 renames the selected item in place when the
 * subclass allows it, through its rename validator.
 */
public abstract class AbstractMSGOutlinePage extends Page implements IContentOutlinePage, ISelectionChangedListener, IMenuListener, KeyListener {

    private final DomainModel fDomainModel;

    /**
     * Listeners of the page's selection, not the tree's; the events they receive have the page as
     * their source.
     */
    private final ListenerList fListeners = new ListenerList();

    /**
     * Null until createControl runs; most methods below check for that before touching it.
     */
    private TreeViewer fTreeViewer;

    private TreeItemRenamer fTreeItemRenamer;

    private String fHelpContextID;

    protected ILabelProvider fLabelProvider;

    /**
     * Created in createControl next to the viewer; refreshRoot asks it to select the root object.
     */
    protected MSGElementSelectionDelegate fSelectionDelegate;

    public AbstractMSGOutlinePage(DomainModel domainModel) {
        fDomainModel = domainModel;
    }

    public DomainModel getDomainModel() {
        return fDomainModel;
    }

    public ActionManager getActionManager() {
        return fDomainModel.getEditor().getActionManager();
    }

    public void setHelpContextID(String id) {
        fHelpContextID = id;
    }

    public abstract ITreeContentProvider getContentProvider();

    public abstract ILabelProvider getLabelProvider();

    protected abstract IInputValidator getRenameValidator();

    /** Subclasses create their actions here. */
    protected void createActions() {
    }

    /** Subclasses add drag and drop to the tree here. */
    protected void initDragAndDrop() {
    }

    /**
     * The default forbids renaming, so F2 and the rename flag of setSelection do nothing until a
     * subclass allows the element.
     */
    protected boolean canRenameTreeItem(Object object) {
        return false;
    }

    /** The page's actions are created when its contributions are made. */
    public void makeContributions(IMenuManager menuManager, IToolBarManager toolBarManager, IStatusLineManager statusLineManager) {
        super.makeContributions(menuManager, toolBarManager, statusLineManager);
        // Actions are created here, after the superclass contributions, and independently of
        // createControl.
        createActions();
    }

    public void createControl(Composite parent) {
        fTreeViewer = new TreeViewer(parent, SWT.H_SCROLL | SWT.V_SCROLL | SWT.SINGLE);
        fTreeViewer.addSelectionChangedListener(this);
        // Level 2 opens the top-level items so their children show at once.
        fTreeViewer.setAutoExpandLevel(2);
        fTreeViewer.setContentProvider(getContentProvider());
        fTreeViewer.setLabelProvider(getLabelProvider());
        // Providers are set before the input, because setInput asks the content provider for
        // elements.
        fTreeViewer.setInput(getTreeViewerRoot());
        fSelectionDelegate = new MSGElementSelectionDelegate(fDomainModel, fTreeViewer);
        // Runs after the input and selection delegate exist, so a subclass's drag and drop setup
        // may rely on them.
        initDragAndDrop();
        fTreeItemRenamer = new TreeItemRenamer(parent.getShell(), fTreeViewer);
        MenuManager menuManager = new MenuManager();
        // Emptying the menu before each showing lets the listener rebuild it for the current
        // selection.
        menuManager.setRemoveAllWhenShown(true);
        menuManager.addMenuListener(this);
        fTreeViewer.getControl().setMenu(menuManager.createContextMenu(fTreeViewer.getControl()));
        fTreeViewer.getControl().addKeyListener(this);
        if (fHelpContextID != null)
            PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, fHelpContextID);
    }

    public void init(IPageSite pageSite) {
        super.init(pageSite);
        // The site's selection provider is this page rather than the tree viewer; its events are
        // the ones forwarded by selectionChanged.
        pageSite.setSelectionProvider(this);
    }

    public Control getControl() {
        return fTreeViewer == null ? null : fTreeViewer.getControl();
    }

    public TreeViewer getTreeViewer() {
        return fTreeViewer;
    }

    public TreeItemRenamer getTreeItemRenamer() {
        return fTreeItemRenamer;
    }

    /** The element whose children are the outline's top level. */
    public MSGElementImpl getTreeViewerRoot() {
        return fDomainModel.getRootMSGElement();
    }

    public void refresh() {
        if (fTreeViewer != null)
            fTreeViewer.refresh();
    }

    /** Shows the model's root again (after a reload) and selects its first child. */
    public void refreshRoot() {
        if (fTreeViewer == null)
            return;
        // A reload may replace the root object: a new root needs setInput, while the same root
        // only needs a refresh.
        if (fTreeViewer.getInput() != getTreeViewerRoot())
            fTreeViewer.setInput(getTreeViewerRoot());
        else
            refresh();
        fSelectionDelegate.selectRootObject();
    }

    public void setFocus() {
        if (fTreeViewer != null)
            fTreeViewer.getControl().setFocus();
    }

    public void addSelectionChangedListener(ISelectionChangedListener listener) {
        fListeners.add(listener);
    }

    public void removeSelectionChangedListener(ISelectionChangedListener listener) {
        fListeners.remove(listener);
    }

    public ISelection getSelection() {
        return fTreeViewer == null ? StructuredSelection.EMPTY : fTreeViewer.getSelection();
    }

    public void setSelection(ISelection selection) {
        // A plain selection reveals the elements but never renames.
        setSelection(selection, false, true);
    }

    /** Selects (and, if asked, reveals) the elements; with rename, starts renaming the selected item when allowed. */
    public void setSelection(ISelection selection, boolean rename, boolean reveal) {
        if (fTreeViewer == null)
            return;
        fTreeViewer.setSelection(selection, reveal);
        // Only the first selected element is checked for renaming, and only after the selection is
        // applied, so the renamer works on that item.
        if (rename && selection instanceof IStructuredSelection
                && canRenameTreeItem(((IStructuredSelection) selection).getFirstElement()))
            fTreeItemRenamer.run(getRenameValidator());
    }

    public void selectionChanged(SelectionChangedEvent event) {
        // The event is rebuilt with this page as its source, so listeners see the page rather than
        // the inner tree viewer.
        SelectionChangedEvent forward = new SelectionChangedEvent(this, event.getSelection());
        for (Object listener : fListeners.getListeners())
            ((ISelectionChangedListener) listener).selectionChanged(forward);
    }

    public void keyPressed(KeyEvent e) {
        // F2 with an empty selection passes null to canRenameTreeItem, which the default answers
        // with false.
        if (e.keyCode == SWT.F2 && canRenameTreeItem(((IStructuredSelection) getSelection()).getFirstElement()))
            fTreeItemRenamer.run(getRenameValidator());
    }

    public void keyReleased(KeyEvent e) {
    }
}
