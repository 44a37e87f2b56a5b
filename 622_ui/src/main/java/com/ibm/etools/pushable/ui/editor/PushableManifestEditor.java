/*
 * Edits a project's remote mapping in two panes: a left tree of local pushable resources with a
 * host field and editable type and remote-name columns, and a right tree of remote resources. init
 * clones the project's LocalPushableProject and attaches an EContentAdapter that marks the editor
 * dirty and mirrors host changes into the text field, so createPartControl must run after init
 * because it reads that clone. Each painted local row gets an Apply button, enabled only while the
 * remote tree's selection is valid for that row, which copies the remote id, name and host into
 * the clone. doSave writes the clone to the .RemoteMapping file, waits for the auto build, then
 * calls PushableParser.merge with the manager's model while the dirty listener is detached.
 */
package com.ibm.etools.pushable.ui.editor;

import com.ibm.etools.pushable.PushableProjectManager;
import com.ibm.etools.pushable.PushableRemoteResource;
import com.ibm.etools.pushable.internal.PushableAdapterFactory;
import com.ibm.etools.pushable.internal.PushableParser;
import com.ibm.etools.pushable.internal.PushableProviderManager;
import com.ibm.etools.pushable.resource.LocalPushableContainer;
import com.ibm.etools.pushable.resource.LocalPushableProject;
import com.ibm.etools.pushable.resource.LocalPushableResource;
import com.ibm.etools.pushable.resource.modelPackage;
import com.ibm.etools.pushable.sync.PushableSubscriber;
import com.ibm.etools.pushable.ui.action.LocalPushableClearAction;
import com.ibm.etools.pushable.ui.action.LocalPushablePropertiesAction;
import com.ibm.etools.pushable.ui.internal.PushableUINLS;
import com.ibm.etools.pushable.ui.viewer.PushableResourceContentProvider;
import com.ibm.etools.pushable.ui.viewer.PushableResourceLabelProvider;
import com.ibm.etools.pushable.ui.viewer.RemotePushableResourceContentProvider;
import com.ibm.etools.pushable.ui.viewer.RemotePushableResourceLabelProvider;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.TreeEditor;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.team.core.TeamException;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.BaseSelectionListenerAction;
import org.eclipse.ui.ide.IGotoMarker;
import org.eclipse.ui.part.EditorPart;

public class PushableManifestEditor extends EditorPart implements IGotoMarker {
    /**
     * The copyright notice for this file.
     */ 
    public static final String COPYRIGHT = "(C) Copyright Northwind Labs 2007 All Rights Reserved"; //$NON-NLS-1$
    
    /**
     * The local viewer's input is a one-element Vector holding the clone; the remote viewer's
     * input is the IProject itself.
     */
    private TreeViewer localTreeViewer;
    private TreeViewer remoteTreeViewer;
    /**
     * Kept in a field so doSave can detach and reattach it around the merge, and dispose can
     * remove it.
     */
    private Adapter dirtyListener;
    private Text hostText;
    private IProject project;
    /**
     * A clone of the manager's model, so edits here stay out of the shared model until doSave.
     */
    private LocalPushableProject lpProject;
    /**
     * One TreeEditor per tree item that has been painted; the paint listener checks it to avoid a
     * second button, and each item's dispose listener removes its entry.
     */
    HashMap<TreeItem,TreeEditor> editorMap = new HashMap<TreeItem,TreeEditor>();
    /**
     * Changed only through setDirty, so PROP_DIRTY fires once per real transition.
     */
    private boolean dirty = false;
    /**
     * Created lazily by getMenuListener and reused for every menu show.
     */
    protected IMenuListener menuListener;
    protected BaseSelectionListenerAction deleteAction;
    protected BaseSelectionListenerAction propertiesAction;

    /**
     * Maps the local tree's column properties onto the model; only the type and remote-name
     * properties are editable, the local-name column has no cell editor.
     */
    private class LocalTreeCellModifier implements ICellModifier {
        public boolean canModify(Object element, String property){
            if( PushableManifestEditor.LOCAL_TREE_REMOTE_NAME.equals(property)){
                return true;
            }else if(PushableManifestEditor.LOCAL_TREE_TYPE_ID.equals(property)){
                return true;
            }
            return false;
        }

        /**
         * The combo box cell editor works with indexes, so the type column returns the id's
         * position in ids; for example an id stored at ids index 2 yields 2, and an unset id
         * yields 0, the blank entry.
         */
        public Object getValue(Object element, String property) {
            LocalPushableResource resource = null;
            if (element instanceof LocalPushableResource) {
                resource = (LocalPushableResource) element;
                if (PushableManifestEditor.LOCAL_TREE_REMOTE_NAME.equals(property)){
                    if (resource.isSetName())
                        return resource.getName();
                    return ""; //$NON-NLS-1$
                } else if (PushableManifestEditor.LOCAL_TREE_TYPE_ID.equals(property)){
                    if (resource.isSetId()){
                        return Integer.valueOf(ids.indexOf(resource.getId()));
                    }
                    else
                        return Integer.valueOf(0);
                }
            }
            return null;
        }

        /**
         * JFace may hand in the TreeItem rather than the model element, so it is unwrapped first.
         */
        public void modify(Object element, String property, Object value) {
            if (element instanceof TreeItem)
                element = ((TreeItem)element).getData();
            LocalPushableResource resource = null;
            if (element instanceof LocalPushableResource) {
                resource = (LocalPushableResource) element;
                if ( PushableManifestEditor.LOCAL_TREE_REMOTE_NAME.equals(property)){
                    // A null or empty name unsets the feature instead of storing an empty string,
                    // so isSetName is false afterwards and getValue shows "".
                    if (value != null && ! value.equals("")){ //$NON-NLS-1$
                        resource.setName(value.toString());
                    }
                    else {
                        resource.unsetName();
                    }
                } else if( LOCAL_TREE_TYPE_ID.equals(property)){
                    // Index 0 is the blank combo entry and clears the id; any other index looks up
                    // ids, for example 1 selects the first provider id.
                    if( ((Integer)value).equals(0)){
                        resource.unsetId();
                    }else{
                        resource.setId((String)ids.elementAt((Integer) value));
                    }
                }
            }
        }
    }
    
    /**
     * Property names in column order: resource, type, location; setColumnProperties passes them in
     * this order.
     */
    private static final String LOCAL_TREE_LOCAL_NAME = "localName"; //$NON-NLS-1$
    private static final String LOCAL_TREE_TYPE_ID = "localId"; //$NON-NLS-1$
    private static final String LOCAL_TREE_REMOTE_NAME = "remoteName"; //$NON-NLS-1$

    /**
     * Index-aligned with the type combo labels, with the empty string at index 0; static, so each
     * createPartControl call replaces it for every open editor.
     */
    private static Vector<String> ids;
    /**
     * Ties one Apply button's enabled state to the remote tree's selection, and stops listening
     * when the button is disposed so the provider never calls into a dead widget.
     */
    private class ButtonEnabler implements ISelectionChangedListener, DisposeListener {
        private Button button;
        private ISelectionProvider provider;
        
        private ButtonEnabler(Button button, ISelectionProvider provider){
            this.button = button;
            this.provider=provider;
            button.addDisposeListener(this);
            provider.addSelectionChangedListener(this);
        }
        
        public void widgetDisposed(DisposeEvent e) {
           provider.removeSelectionChangedListener(this);
        }
        
        public void selectionChanged(SelectionChangedEvent event) {
            // Only the first element of the selection is considered; anything but an ObjectWrapper
            // disables the button.
            Object obj = ((IStructuredSelection) event.getSelection()).getFirstElement();
            if( obj instanceof RemotePushableResourceContentProvider.ObjectWrapper){
                String id = ((RemotePushableResourceContentProvider.ObjectWrapper)obj).getId();
                String host = ((RemotePushableResourceContentProvider.ObjectWrapper)obj).getHost();
                obj = ((RemotePushableResourceContentProvider.ObjectWrapper)obj).getObject();
                if(obj==null){
                    button.setEnabled(false);
                    return;
                }
                // The adapter factory resolves the wrapped object into a remote resource for its
                // id and host; null means no adapter and the button stays disabled.
                PushableRemoteResource rRes = PushableAdapterFactory.getPushableRemoteResource(id, host, obj);
                if (rRes == null) {
                    button.setEnabled(false);
                }else{
                    // The button's data is the row's LocalPushableResource, set in the paint
                    // listener.
                    boolean valid = rRes.isValid(((LocalPushableResource)(button).getData()).getResource());
                    button.setEnabled(valid);
                   LocalPushableResource lRes = (LocalPushableResource)button.getData();
                   // The tooltip is updated only when valid, so an invalid selection leaves the
                   // previous tooltip in place.
                   if( valid){
                       button.setToolTipText(NLS.bind(PushableUINLS.editor_button_apply_tooltip, lRes.getResource().getProjectRelativePath().toPortableString(), rRes.getName()));
                   }
                }
                
            }else{
                button.setEnabled(false);
            }
        }
    }
    
    
    /**
     * Writes through the file system path rather than the workspace API, so refreshLocal is needed
     * afterwards to sync the workspace; dirty is cleared only when save returns true, while the
     * merge step runs either way.
     */
    public void doSave(IProgressMonitor monitor) {
        OutputStream os;
        try {
            IFile mappingFile = project.getFile(".RemoteMapping"); //$NON-NLS-1$
            os = new FileOutputStream(mappingFile.getLocation().toFile());
            if (lpProject.save(os)) {
                setDirty(false);

                // refresh the mapping file in the workspace
                mappingFile.refreshLocal(IResource.DEPTH_ZERO, monitor);
            }
            // wait for the auto build, then merge without the dirty listener attached
            showBusy(true);
            // Detached so changes the merge makes to the clone do not mark the editor dirty again.
            lpProject.eAdapters().remove(dirtyListener);
            try {
                // Blocks until every job in the auto-build family has finished, with no progress
                // monitor.
                org.eclipse.core.runtime.jobs.Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
                PushableParser.merge(lpProject, PushableProjectManager.getLocalPushableProject(project));
            }catch(Exception e){
                //swallow this.
            }finally {
                // In finally so the listener is restored and the busy state cleared even if the
                // join or merge throws.
                lpProject.eAdapters().add(dirtyListener);
                showBusy(false);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (CoreException e) {
            e.printStackTrace();
        }
    }

    /**
     * lpProject can be null when init hit a CoreException, hence the check before removing the
     * adapter.
     */
    public void dispose(){
        super.dispose();
        if (lpProject != null) {
            lpProject.eAdapters().remove(this.dirtyListener);
        }
        this.localTreeViewer.removeSelectionChangedListener(deleteAction);
        this.localTreeViewer.removeSelectionChangedListener(propertiesAction);
    }

    public void doSaveAs() {
    }

    public void init(IEditorSite site, IEditorInput input) throws PartInitException {
        setSite(site);
        // The input must adapt to an IFile; its project decides which model and mapping file are
        // edited.
        project = ((IFile) input.getAdapter(IFile.class)).getProject();
        setInput(input);
        
        try {
            lpProject = PushableProjectManager.getLocalPushableProject(project);
            lpProject = (LocalPushableProject)lpProject.clone();
            // Assigned inline so the same adapter instance can be detached later.
            lpProject.eAdapters().add(this.dirtyListener = new EContentAdapter(){
                public void notifyChanged(Notification notification) {
                    super.notifyChanged(notification);
                    if (((Object)modelPackage.eINSTANCE.getLocalPushableProject_Host()).equals(notification.getFeature())) {
                        // The equality check stops a loop: setting the text fires the modify
                        // listener, which calls setHost and notifies again.
                        if (!hostText.getText().equals(lpProject.getHost()))
                            hostText.setText(lpProject.getHost());
                    }
                    // Only SET and UNSET of id, mapped, name and host count; once dirty, later
                    // notifications skip the check.
                    if (!isDirty() && (notification.getEventType() == Notification.SET || notification.getEventType() == Notification.UNSET)) {
                        if (((Object)modelPackage.eINSTANCE.getLocalPushableResource_Id()).equals(notification.getFeature()) ||
                                ((Object)modelPackage.eINSTANCE.getLocalPushableResource_Mapped()).equals(notification.getFeature()) ||
                                ((Object)modelPackage.eINSTANCE.getLocalPushableResource_Name()).equals(notification.getFeature()) ||
                                ((Object)modelPackage.eINSTANCE.getLocalPushableProject_Host()).equals(notification.getFeature()))
                                {
                            setDirty(true);
                        }
                    }
                    
                }
                
            });
        } catch (CoreException e) {
            e.printStackTrace();
        }
    }

    public boolean isDirty() {
        return dirty ;
    }
    
    /**
     * Ignores calls that do not change the flag, so listeners see one PROP_DIRTY per transition.
     */
    public void setDirty(boolean dirty){
        if( this.dirty!=dirty){
            this.dirty=dirty;
            firePropertyChange(IEditorPart.PROP_DIRTY);
        }
    }

    public boolean isSaveAsAllowed() {
        return false;
    }

    /**
     * Lays out a horizontal sash: the left composite holds the host row and the local tree, the
     * right side the remote tree.
     */
    public void createPartControl(Composite parent) {
        SashForm sash = new SashForm(parent, SWT.HORIZONTAL);
        sash.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
        Composite composite = new Composite(sash, SWT.NONE);
        
        composite.setLayout(new GridLayout(2,false));
        Label label = new Label(composite, SWT.NONE);
        label.setText(PushableUINLS.editor_Host_Label);
        label.setLayoutData(new GridData(GridData.BEGINNING,GridData.CENTER,false,false));
        hostText = new Text(composite, SWT.BORDER | SWT.SINGLE);
        hostText.setLayoutData(new GridData(GridData.FILL,GridData.CENTER,true,false));
        // Skips a null or empty host so setText never receives null.
        if( lpProject !=null && lpProject.getHost() !=null && lpProject.getHost().length()>0){
            hostText.setText(lpProject.getHost());
        }
        // Every keystroke writes the host into the clone, which fires the dirty listener.
        hostText.addModifyListener(new ModifyListener(){

            public void modifyText(ModifyEvent e) {
                if( lpProject !=null){
                    lpProject.setHost(((Text)e.widget).getText());
                }
            }
            
        });
        
        // Four columns: resource, type, location, and the Apply column at index 3, which holds the
        // buttons.
        Tree tree  = new Tree(composite, SWT.FULL_SELECTION | SWT.SINGLE);
        tree.setLayoutData(new GridData(GridData.FILL,GridData.FILL,true,true,2,1));
        tree.setHeaderVisible(true);
        TreeColumn tc  = new TreeColumn(tree,SWT.LEFT);
        tc.setText(PushableUINLS.editor_table_resource_header);
        tc.setWidth(175);
        tc.setResizable(true);
        tc = new TreeColumn(tree,SWT.LEFT);
        tc.setResizable(true);
        tc.setText(PushableUINLS.editor_table_type_header);
        tc.setWidth(40);
        tc = new TreeColumn(tree,SWT.LEFT);
        tc.setResizable(true);
        tc.setText(PushableUINLS.editor_table_location_header);
        tc.setWidth(200);
        tc = new TreeColumn(tree,SWT.LEFT);
        tc.setResizable(false);
        tc.setText(PushableUINLS.editor_table_apply_header);
        tc.setWidth(100);
        // The context menu is refilled through getMenuListener each time it is about to show.
        MenuManager menuManager = new MenuManager();
        menuManager.addMenuListener(getMenuListener());
        
        this.localTreeViewer = new TreeViewer(tree);
        tree.setMenu(menuManager.createContextMenu(tree));
        this.localTreeViewer.setContentProvider(new PushableResourceContentProvider());
        
        this.localTreeViewer.setLabelProvider(new PushableResourceLabelProvider());
        // Hides local resources that PushableSubscriber does not supervise; on a TeamException,
        // and for any non-resource element, the element is shown.
        this.localTreeViewer.addFilter(new ViewerFilter(){
            public boolean select(Viewer viewer, Object parentElement, Object element) {
                if( element!=null && element instanceof LocalPushableResource){
                    try {
                        return PushableSubscriber.getInstance().isSupervised(((LocalPushableResource)element).getResource());
                    } catch (TeamException e) {
                        return true;
                    }
                }
                
                return true;
            }
            
        });
        // Wrapping the clone in a list makes the project itself appear as the single root.
        Vector<LocalPushableProject> roots = new Vector<LocalPushableProject>() ;
        roots.add(lpProject);
        this.localTreeViewer.setInput(roots);
        // Only three properties are named, so the Apply column has no property and no cell editor.
        localTreeViewer.setColumnProperties(new String[]{LOCAL_TREE_LOCAL_NAME, LOCAL_TREE_TYPE_ID, LOCAL_TREE_REMOTE_NAME});
        localTreeViewer.setCellModifier(new LocalTreeCellModifier());
        // getIds is read only for its length; the array is replaced by one with an extra leading
        // slot, so two providers give three labels: "", then each provider's label.
        String[] labels = PushableProviderManager.getIds();
        labels = new String[labels.length + 1];
       
        ids = new Vector<String>();
        labels[0]=""; //$NON-NLS-1$
        ids.add(""); //$NON-NLS-1$
        for (int i=1;i<labels.length;i++) {
            ids.add(PushableProviderManager.getIds()[i-1]);
            // ids.get(i) is the id just added at index i, keeping labels and ids aligned.
            labels[i] = PushableProviderManager.getLabel(ids.get(i));
        }
        
        // The resource and Apply columns get null and so are not editable; the type combo is
        // read-only and yields indexes into labels.
        this.localTreeViewer.setCellEditors(new CellEditor[] { 
            null, 
            new ComboBoxCellEditor(tree, labels, SWT.READ_ONLY | SWT.SIMPLE),
            new TextCellEditor(tree,SWT.NONE),
            null});
        // Containers get category 3 and other resources 7, so folders sort above files; within a
        // category the default label ordering applies.
        this.localTreeViewer.setSorter(new ViewerSorter(){
            public int category(Object element) {
                if( element instanceof LocalPushableContainer){
                    return 3;
                }else if ( element instanceof LocalPushableResource){
                    return 7;
                }
                return super.category(element);
            }
        });
        
        // Buttons are created lazily, when a row is first painted, and at most once per item
        // thanks to editorMap.
        tree.addListener(SWT.PaintItem, new Listener(){
            public void handleEvent(Event event) {
                if (editorMap.containsKey((TreeItem)event.item))
                    return;
                final TreeEditor ed = new TreeEditor((Tree)event.widget);
                editorMap.put((TreeItem)event.item, ed);
                

                final Button button = new Button((Tree)event.widget, SWT.PUSH);
                button.setText(PushableUINLS.editor_button_apply_label);
                button.pack();
                button.setEnabled(false);
                button.setData(event.item.getData());                
                new ButtonEnabler(button, remoteTreeViewer);
                
                // The editor takes the packed button's width; column 3 is packed only when the
                // first button is added, so it fits the button once.
                ed.minimumWidth = button.getSize().x;
                ed.horizontalAlignment = SWT.CENTER;
                ed.setEditor(button, (TreeItem)event.item,3);
                if( editorMap.size()==1){
                    ((Tree)event.widget).getColumn(3).pack();
                }
                
                button.addSelectionListener( new SelectionListener(){

                    public void widgetDefaultSelected(SelectionEvent e) {
                       widgetSelected(e);                        
                    }

                    // Reads the remote selection's first wrapper, stores its id and the remote
                    // name on the row's resource, then walks parents up to the
                    // LocalPushableProject and sets its host.
                    public void widgetSelected(SelectionEvent e) {
                        RemotePushableResourceContentProvider.ObjectWrapper objWrap = 
                            (RemotePushableResourceContentProvider.ObjectWrapper)((IStructuredSelection) remoteTreeViewer.getSelection()).getFirstElement();
                        Object data = (LocalPushableResource)button.getData();
                        ((LocalPushableResource)data).setId(objWrap.getId());
                        PushableRemoteResource rRes = PushableAdapterFactory.getPushableRemoteResource(objWrap.getId(), objWrap.getHost(), objWrap.getObject());
                        ((LocalPushableResource)data).setName(rRes.getName());
                        // Stops at the first LocalPushableProject ancestor, or when a parent is
                        // null.
                        while( data!=null){
                            LocalPushableContainer container = ((LocalPushableResource)data).getParent();
                            data = container;
                            if( container instanceof LocalPushableProject)
                                break;
                        }
                        if( data!=null && data instanceof LocalPushableProject){
                            ((LocalPushableProject)data).setHost(objWrap.getHost());
                        }
                        
                    }
                    
                });
                
                // Disposing the item disposes its editor and drops the map entry, so a recreated
                // item gets a fresh button.
                event.item.addDisposeListener( new DisposeListener(){

                    public void widgetDisposed(DisposeEvent e) {
                        editorMap.get(e.widget).dispose();
                        editorMap.remove(e.widget);
                    }
                
                });
            }
            
        });
        
        // Reuses the tree variable for the remote tree in the sash's right pane.
        tree = new Tree(sash, SWT.SINGLE);
        remoteTreeViewer = new TreeViewer(tree);
        remoteTreeViewer.setContentProvider(new RemotePushableResourceContentProvider());
        remoteTreeViewer.setLabelProvider(new RemotePushableResourceLabelProvider());
        remoteTreeViewer.setInput(project);
        
       // Must follow the creation of localTreeViewer, since the actions register on its selection.
       createActions();
       registerGlobalAction();
    }

    public void setFocus() {
        // Guards against a disposed tree when focus is requested after the widgets are gone.
        if (localTreeViewer.getTree() != null && !localTreeViewer.getTree().isDisposed())
            localTreeViewer.getTree().setFocus();
    }

    /**
     * Handles only mapping-problem markers whose LOCATION is a project-relative portable path, and
     * selects and reveals the matching row.
     */
    public void gotoMarker(IMarker marker) {
        try {
            if (marker.getType().equals("com.ibm.etools.pushable.mappingProblem")) { //$NON-NLS-1$
                Object loc = marker.getAttribute(IMarker.LOCATION);
                if (loc != null && loc instanceof String) {
                    // findMember returns only existing resources; the file and folder handles
                    // below let paths match even when nothing exists there in the workspace.
                    IResource res = project.findMember(Path.fromPortableString((String)loc));
                    LocalPushableResource lpRes = lpProject.findPushableResource(res);
                    if( res==null || lpRes==null ){
                        res = project.getFile(Path.fromPortableString((String)loc));
                        lpRes = lpProject.findPushableResource(res);
                        if( res==null || lpRes==null ){
                            res = project.getFolder(Path.fromPortableString((String)loc));
                            lpRes = lpProject.findPushableResource(res);
                        }
                    }
                    if (lpRes != null){
                        localTreeViewer.setSelection(new StructuredSelection(lpRes),true);
                    }
                }
            }
        } catch (CoreException e) {
            e.printStackTrace();
        }
    }

    
    /**
     * Both actions follow the local tree's selection; dispose removes them again.
     */
    protected void createActions() {
        deleteAction = new LocalPushableClearAction();
        localTreeViewer.addSelectionChangedListener(deleteAction);
        
        propertiesAction = new LocalPushablePropertiesAction();
        localTreeViewer.addSelectionChangedListener(propertiesAction);
    }

    /**
     * Routes the workbench Delete and Properties commands to these actions while this editor is
     * active.
     */
    protected void registerGlobalAction() {
        getEditorSite().getActionBars().setGlobalActionHandler(
                ActionFactory.DELETE.getId(),
                deleteAction);
        getEditorSite().getActionBars().setGlobalActionHandler(
                ActionFactory.PROPERTIES.getId(),
                propertiesAction);
    }

    protected void fillContextMenu(IMenuManager menu) {
        // Cleared first because the listener fires on every show; otherwise the items would pile
        // up.
        menu.removeAll();
        menu.add(deleteAction);
        menu.add(new Separator());
        menu.add(propertiesAction);
    }

    /**
     * Creates the listener once and returns the same instance on later calls.
     */
    public IMenuListener getMenuListener(){
        if( menuListener==null){
            menuListener = new IMenuListener(){
                public void menuAboutToShow(IMenuManager manager) {
                    fillContextMenu(manager);
                }  
            };
        }
        return menuListener;
    }
}
