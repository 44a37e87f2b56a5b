/*
 * Runs a two-page editor over a TopicsModel built for the domain of the editor input: one page
 * pairs a topic tree with a topic ACL table, the other pairs a users tree with a user ACL
 * table-tree. init checks the input, listens to the shared BAElementsModel, creates the
 * TopicsModel from the domain's DomainControler, listens to it and populates it; the workbench
 * then calls createPages to build the widgets around that model. Model events reaching
 * adminModelChanged drive the dirty notification and the title image. In each page the left viewer
 * feeds the right one through a selection listener, and switchView moves between pages carrying
 * the selection along. dispose undoes the listener wiring, resets the model and frees the cached
 * title images.
 */
package com.ibm.etools.mft.admin.topics.ui;

import com.ibm.etools.mft.admin.IAdminConsoleConstants;
import com.ibm.etools.mft.admin.IContextIDs;
import com.ibm.etools.mft.admin.model.BAElementsModel;
import com.ibm.etools.mft.admin.model.BAWorkbenchModel;
import com.ibm.etools.mft.admin.model.DomainControler;
import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.model.MBDAModelMessages;
import com.ibm.etools.mft.admin.model.artifacts.Domain;
import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.MBDAPolicy;
import com.ibm.etools.mft.admin.model.artifacts.Principal;
import com.ibm.etools.mft.admin.model.event.BAEventObject;
import com.ibm.etools.mft.admin.model.event.BASelectionEvent;
import com.ibm.etools.mft.admin.model.event.IMBDANavigModelListener;
import com.ibm.etools.mft.admin.model.event.MBDAElementEvent;
import com.ibm.etools.mft.admin.model.event.MBDANavigModelEvent;
import com.ibm.etools.mft.admin.topics.model.ITopicsConstants;
import com.ibm.etools.mft.admin.topics.model.TopicsModel;
import com.ibm.etools.mft.admin.topics.outline.TopicsOutlinePage;
import com.ibm.etools.mft.admin.ui.ITreeViewerAdapter;
import com.ibm.etools.mft.admin.ui.workbenchpart.AdminElementImageDescriptor;
import com.ibm.etools.mft.admin.ui.workbenchpart.EditorSelectionActionContributor;
import com.ibm.etools.mft.admin.ui.workbenchpart.IAdminConsoleEditorInput;
import com.ibm.etools.mft.admin.ui.workbenchpart.IAdminEditor;
import com.ibm.etools.mft.admin.ui.workbenchpart.SelectionProvider;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;
import com.ibm.etools.mft.admin.util.Trace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.TableTree;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.MultiPageEditorPart;

public class TopicsMultiPageEditor extends MultiPageEditorPart 
        implements ITopicsConstants, FocusListener, 
            IAdminConsoleConstants, IMBDANavigModelListener,
            ITreeViewerAdapter, IAdminEditor {
    
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Holds the result of the last closeEditor call; it is a field because the anonymous Runnable
	 * cannot assign a local variable of the enclosing method.
	 */
	protected boolean isEditorClosed = false;

    private TopicsModel ivTopicsModel;
    /**
     * Remembers whether a dirty state has already been announced, so PROP_DIRTY fires on changes
     * between clean and dirty rather than on every model event.
     */
    private boolean savePreviouslyNeeded = false;
    
    private TopicsViewer topicsViewer;
    private TopicACLViewer topicACLViewer;
      
    private UsersViewer usersViewer;
    private UserACLViewer userACLViewer;
    
    /**
     * Stays null until getActionRelatedViewers first builds and caches the list.
     */
    protected ArrayList actionRelatedViewers;
    
    /**
     * The indices of the book pages.
     */
    private int topicUsersIndex;
    /**
     * Both indices are assigned by addPage in createPages, and the active-page checks compare
     * getActivePage against them.
     */
    private int userTopicsIndex;
    
    // Mapping from title image name to Image.
    protected Map ivIconImages = new HashMap(2);
    
    /**
     * Reset to false at the start of every populate and set by cancelPopulate; read through
     * isPopulateCanceled.
     */
    private boolean cancelPopulate;

    /**
     * Method savePreviouslyNeeded.
     * @return boolean
     */
    public boolean savePreviouslyNeeded() {
        return savePreviouslyNeeded;
    }

    /**
     * Method setSavePreviouslyNeeded.
     * @param savePreviouslyNeeded The savePreviouslyNeeded to set
     */
    public void setSavePreviouslyNeeded(boolean savePreviouslyNeeded) {
        this.savePreviouslyNeeded = savePreviouslyNeeded;
    }

    /**
     * @see org.eclipse.ui.part.EditorPart#init()
     */
    public void init(IEditorSite site, IEditorInput input)
        throws PartInitException {
        // Later code casts getEditorInput() to TopicsEditorInput, so any other input is rejected
        // before the part is initialised.
        if (!(input instanceof TopicsEditorInput)) {
            throw new PartInitException("Internal error in " + this.getClass().getName() + ".init(); " +
                "Invalid input");
        }
        
        super.init(site, input);
        
        Domain domain = ((TopicsEditorInput) input).getMBDAElement().getDomain();
        // getAdminEditorInput reads getEditorInput, which only returns the input once super.init
        // has stored it, so this must come after the super call.
        setPartName(getAdminEditorInput().getTitle());
        
        // Initialize images before creating the model.
        initTitleImages();
                
    	// The title images depend on the editor input and are created first; this listener
    	// registration is undone in dispose.
    	BAElementsModel baElementsModel = BAElementsModel.getInstance();
    	// listen to any change in the BA elements model
    	baElementsModel.addListener(this);

		DomainControler domainControler = baElementsModel.getDomainModelWith(domain).getDomainControler();    	
        // The model must exist before the next line, since getModel returns the field this call
        // sets.
        createBAModel(domainControler);
        // listen to the ba model
        this.getModel().addListener(this);
        
        // The model is filled here, before the workbench calls createPages, so the viewers are
        // built over a populated model.
        populate();
        AdminConsolePluginUtil.showOutlineView();

        // Initialize the selection provider, even though there are no items yet.
        getSite().setSelectionProvider(new SelectionProvider());
    }

    /**
     * The close is run through syncExec on the display thread so a caller on another thread can
     * use it; syncExec waits, so the field holds this call's result when it is returned.
     */
    public boolean closeEditor(final boolean save) {
    	getSite().getShell().getDisplay().syncExec(new Runnable() {
    		public void run() {    
    			isEditorClosed = getSite().getPage().closeEditor(TopicsMultiPageEditor.this, save);
    		}
    	});
    	
    	return this.isEditorClosed;
    }

    /**
     * @see org.eclipse.ui.IWorkbenchPart#doSaveAs()
     */
    public void doSaveAs() {
    }
    
    /**
     * Returning false keeps Save As from being offered, which is why doSaveAs has no body.
     */
    public boolean isSaveAsAllowed(){
    	return false;
    }

    /**
     * @see org.eclipse.ui.ISaveablePart#doSave(IProgressMonitor)
     */
    public void doSave(IProgressMonitor monitor) {
    	// The task is sized at 100 units and 5 are reported at once; the rest of the progress is
    	// left to the model, which receives the monitor before saving.
    	monitor.beginTask(IMBDANavigObjectConstants.SAVE_EDITOR, 100);
    	monitor.worked(5);
    	
        ivTopicsModel.setProgressMonitor(monitor);
        ivTopicsModel.save();
        
        monitor.done();
    }


    /**
     * The topic page is added first, and the initial selection is applied only after both pages
     * exist because it goes through topicsViewer.
     */
    protected void createPages() {
        createPageTopicUsers();
        createPageUserTopics();
        
        selectRevealInitialSelection();
    }
    
    /**
     * Builds the topic page: a multi-select topic tree on the left and a single-select ACL table
     * on the right, both sending focus and key events back to this editor.
     */
    protected void createPageTopicUsers() {
 		final SashForm sashForm = 
            new SashForm(getContainer(), SWT.HORIZONTAL);
 		
 		GridData layoutData = 
            new GridData(GridData.FILL_HORIZONTAL | 
                         GridData.GRAB_HORIZONTAL | 
                         GridData.FILL_VERTICAL |
                         GridData.GRAB_VERTICAL);
 		sashForm.setLayoutData(layoutData);
 		
 		// Create topics tree viewer (using the convenience layout)
 		Composite topicsComposite = createCompositeWithTitle(
            sashForm, PAGE_TOPICUSERS_TOPICS);
 		Tree topicsTree = 
            new Tree(topicsComposite, 
                     SWT.MULTI | 
                     SWT.BORDER | 
                     SWT.H_SCROLL | 
                     SWT.V_SCROLL);
 		topicsViewer = new TopicsViewer(topicsTree, ivTopicsModel);
 		topicsTree.addFocusListener(this);
 		topicsTree.addKeyListener(new KeyAdapter() {
 			public void keyPressed(KeyEvent e) {
                handleKeyPressed(e);
			}
 		});
        
 		// Create topic user tree table viewer (using the convenience layout)
 		Composite topicACLComposite = 
            createCompositeWithTitle(sashForm, PAGE_TOPICUSERS_TOPICACL);
 		Table topicACLTable = 
            new Table(topicACLComposite, 
                      SWT.FULL_SELECTION | 
                      SWT.BORDER | 
                      SWT.H_SCROLL | 
                      SWT.V_SCROLL | 
                      SWT.SINGLE);
 		topicACLViewer =
 			new TopicACLViewer(
 				topicACLTable, ivTopicsModel, getSite().getSelectionProvider());
        topicACLTable.addFocusListener(this);
        topicACLTable.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                handleKeyPressed(e);
            }
        });
 		
 		// Add selection listeners
 		topicsViewer.addSelectionChangedListener(topicACLViewer);
 		
 		// Set the sash form weights
 		sashForm.setWeights(new int[] { 25, 75 });

 		topicUsersIndex = addPage(sashForm);
        setPageText(topicUsersIndex, PAGE_TOPICUSERS);
    }
    
    /**
     * Wraps the input's initial element in a one-element selection and reveals it in the topic
     * tree; with a null element nothing is selected.
     */
    private void selectRevealInitialSelection() {
    	ArrayList lector = new ArrayList();
    	MBDAElement mbdaElement = ((TopicsEditorInput)this.getEditorInput()).getInitialSelection();
    	if (mbdaElement != null) {
    		lector.add(mbdaElement);
    		topicsViewer.getViewer().setSelection(new StructuredSelection(lector), true);
    	}
    }
    
    /**
     * Builds the user page in the same layout, but without focus or key listeners, so focusGained
     * and handleKeyPressed are only triggered from the topic page controls.
     */
    protected void createPageUserTopics() {
 		final SashForm sashForm = 
            new SashForm(getContainer(), SWT.HORIZONTAL);

 		GridData layoutData = 
            new GridData(GridData.FILL_HORIZONTAL | 
                           GridData.GRAB_HORIZONTAL | 
                           GridData.FILL_VERTICAL | 
                           GridData.GRAB_VERTICAL);
 		sashForm.setLayoutData(layoutData);

 		Composite composite;

 		// Create principal tree viewer (using the convenience layout)
 		composite = createCompositeWithTitle(
            sashForm, PAGE_USERTOPICS_USERS);
        
 		Tree usersTree = 
            new Tree(
                composite, 
                SWT.BORDER | 
                SWT.H_SCROLL | 
                SWT.V_SCROLL | 
                SWT.SINGLE);
 		usersViewer = 
            new UsersViewer(usersTree, ivTopicsModel);
 		
 		// Create principal topic tree table viewer (using the convenience layout)
 		composite = createCompositeWithTitle(
            sashForm, PAGE_USERTOPICS_USERACL);
 		TableTree userACLTableTree = 
            new TableTree(
                composite, 
                SWT.FULL_SELECTION | 
                SWT.BORDER | 
                SWT.H_SCROLL | 
                SWT.V_SCROLL | 
                SWT.SINGLE);
 		// A fresh GridData is made for the table-tree because a layout data object is not shared
 		// between SWT controls.
 		layoutData = 
            new GridData(
                GridData.FILL_HORIZONTAL | 
                GridData.GRAB_HORIZONTAL | 
                GridData.FILL_VERTICAL | 
                GridData.GRAB_VERTICAL);
 		userACLTableTree.setLayoutData(layoutData);
 		
 		userACLViewer = new UserACLViewer(
            userACLTableTree, ivTopicsModel, getSite().getSelectionProvider());
        
 		// Add selection listeners
 		usersViewer.addSelectionChangedListener(userACLViewer);
 		 		
 		// Set the sash form weights
 		sashForm.setWeights(new int[] { 25, 75 });

 		userTopicsIndex = addPage(sashForm);
        setPageText(userTopicsIndex, PAGE_USERTOPICS);
    }

    /**
     * Method refreshViewers.
     * <br>Refreshes all viewers.
     */
    protected void refreshViewers() {
    	//interdepency between topicsViewer and topicsACLViewer where 
    	//the model is exchanged
        if (topicsViewer != null) {    
    		// Setting the current selection again fires a selection change, so topicACLViewer
    		// re-reads its rows against the refreshed model before the tree itself refreshes.
    		ISelection current = topicsViewer.getViewer().getSelection();
    		topicsViewer.getViewer().setSelection(current);
        	topicsViewer.getViewer().refresh();
        }
        if (topicACLViewer != null) {
        	topicACLViewer.getViewer().refresh();
        }
        
        if (usersViewer != null) {    
            usersViewer.getViewer().refresh();
        }
        if (userACLViewer != null) {
            userACLViewer.getViewer().refresh();
        }
    }
    
    /**
     * Returns a bordered one-column composite whose first row is a title strip holding the label;
     * the caller's content control, created next in that composite, lands in the second row. The
     * help context is set on the parent each time.
     */
    protected Composite createCompositeWithTitle(Composite parent, String title) {
    	PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, IContextIDs.TOPICS_EDITOR);
    	
    	GridData layoutData;
        
        Composite composite = new Composite(parent, SWT.BORDER | SWT.SINGLE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        composite.setLayout(layout);
        
        int height = 32; 

        layoutData = 
            new GridData(GridData.FILL_HORIZONTAL);
        // With height at 32 the title strip gets a height hint of 16 pixels.
        layoutData.heightHint = height / 2;
        
        Composite title_composite = 
            new Composite(composite, SWT.SINGLE);
        title_composite.setLayoutData(layoutData);
        layout = new GridLayout();
        // The strip has three columns but only one label is added, so the label sits in the first
        // column.
        layout.numColumns = 3;
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        layout.horizontalSpacing = 0;
        layout.verticalSpacing = 0;
        layout.makeColumnsEqualWidth = false;
        title_composite.setLayout(layout);

        layoutData = 
            new GridData(
                    GridData.FILL_HORIZONTAL | 
                    GridData.VERTICAL_ALIGN_CENTER);

        Label label = new Label(title_composite, SWT.FLAT | SWT.CENTER);
        label.setText(title);
        label.setLayoutData(layoutData);
        
        return composite;
    }

    /**
     * @see org.eclipse.ui.ISaveablePart#isDirty()
     */
    public boolean isDirty() {
        // The dirty state belongs to the model; the editor only reports it.
        return getTopicsModel().isDirty();
    }
    
    /**
     * @return TopicsModel
     */
    public TopicsModel getTopicsModel() {
        return ivTopicsModel;
    }

    /**
     * @see org.eclipse.ui.part.WorkbenchPart#dispose()
     */
    public void dispose() {
    	// Viewers are disposed first, then both listener links are removed, the model is reset and
    	// its alerts refreshed, and finally the model stops notifying BAElementsModel, undoing the
    	// registration made in opened.
    	this.disposeViewers();
        // stop listening to the model
    	BAElementsModel.getInstance().removeListener(this);
        this.getModel().removeListener(this);
        this.getModel().reset();
        this.getModel().refreshAlerts();
        this.getModel().removeListener(BAElementsModel.getInstance());
        
        // Images made with createImage hold system resources and must be disposed explicitly.
        for (Iterator images = ivIconImages.values().iterator(); images.hasNext(); ) {
            ((Image) images.next()).dispose();
        }
        
        AdminConsolePluginUtil.hideOutlineView();
        
        super.dispose();
    }
    
    /**
     * Method disposeViewers.
     */
    private void disposeViewers() {
    	// All four viewers must exist, so this relies on createPages having run.
    	this.topicsViewer.dispose();
    	this.topicACLViewer.dispose();
    	this.usersViewer.dispose();
    	this.userACLViewer.dispose();
    }

    /**
     * Method populate.
     */
    public void populate() {
        // Clearing the flag first keeps a cancel from an earlier run from stopping this one.
        cancelPopulate = false;
        MbdaModelUtil.populateEditor(this);
    }
    
    /**
     * @see com.ibm.etools.mft.admin.model.event.IMBDANavigModelListener#adminModelChanged(BAEventObject)
     */
    public void adminModelChanged(BAEventObject event) {
		Trace.traceEnterMethod("TopicsMultiPageEditor.adminModelChanged(...)");
        Trace.traceInfo("Editor="+this.getTitle());
		Trace.traceInfo("Event="+event);
        
        // Nature 0 is handled as an MBDANavigModelEvent and nature 1 as an MBDAElementEvent; other
        // natures are ignored, and a nature that does not match the event's class would fail the
        // cast.
        switch (event.getNature()) {
        case 0:
            MBDANavigModelEvent modelEvent = (MBDANavigModelEvent) event;
            this.processModelWorkspaceEvent(modelEvent);
            break;
        
        case 1:
            MBDAElementEvent elementEvent = (MBDAElementEvent) event;
            this.processModelCMPEvent(elementEvent);
            break;
        
        default:
            break;
        }
        
		Trace.traceExitMethod("TopicsMultiPageEditor.adminModelChanged(...)");
    }
    
    /**
     * Method processModelWorkspaceEvent.
     * @param modelEvent
     */
    private void processModelWorkspaceEvent(MBDANavigModelEvent modelEvent) {
        // Example: model dirty and flag false, so the flag becomes true and PROP_DIRTY fires once;
        // the next such event finds the flag set and does nothing.
        if (this.isDirty() && !savePreviouslyNeeded()) {
            setSavePreviouslyNeeded(true);
            firePropertyChange(org.eclipse.ui.IWorkbenchPartConstants.PROP_DIRTY);
        }        
    }

    /**
     * Method processModelCMPEvent.
     * @param elementEvent
     */
    private void processModelCMPEvent(MBDAElementEvent elementEvent) {
        MBDAElement source = elementEvent.getMBDAElement();
        // Events from elements of other models are dropped by comparing the model object itself,
        // so only this editor's model affects it.
        if (source.getBAModel() != this.getModel()) {
            return;
        }
        
        switch (elementEvent.getType()) {
        // Type 11 recomputes the title image from the alert state of the topics root.
        case 11:
            updateTitleImage(getTopicsModel().getTopicsRoot());
            break;
            
        case 16:
            // For type 16 on a navigation object of type 10, this is the reverse of
            // processModelWorkspaceEvent: once the model is clean again after being reported
            // dirty, the flag is cleared and PROP_DIRTY fires.
            if (elementEvent.getNavigObject().getType() == 10) {
                if (!this.isDirty() && savePreviouslyNeeded()) {
                    setSavePreviouslyNeeded(false);
                    firePropertyChange(org.eclipse.ui.IWorkbenchPartConstants.PROP_DIRTY);
                }
            }
            break;
            
        case 40:
        	// Type 40 clears the flag without checking and fires PROP_DIRTY so the workbench reads
        	// isDirty again.
        	this.setSavePreviouslyNeeded(false);
            firePropertyChange(org.eclipse.ui.IWorkbenchPartConstants.PROP_DIRTY);
            break;
        }
    }

    /**
     * @see com.ibm.etools.mft.admin.model.BAModel#isOnDomainControler(DomainControler)
     */
    public boolean isOnDomainControler(DomainControler domainControler) {
        return getModel().isOnDomainControler(domainControler);
    }
    
    /**
     * Method getSelectionActionContributor.
     * @return EditorSelectionActionContributor
     */
    public EditorSelectionActionContributor getSelectionActionContributor() {
        // Returns null when the site's contributor is of another type; handleKeyPressed calls
        // through the result directly, so key handling relies on this contributor type.
        IEditorActionBarContributor contributor = this.getEditorSite().getActionBarContributor();
        if (contributor instanceof EditorSelectionActionContributor) {
            return (EditorSelectionActionContributor) contributor;
        } else {
            return null;
        }
    }

    /**
     * Method getActionRelatedViewers.
     * @return ArrayList
     */
    public ArrayList getActionRelatedViewers() {
    	// Built once and cached, holding the topic tree, topic ACL and user ACL viewers in that
    	// order; the viewers must already exist, so the first call has to come after createPages.
    	if (actionRelatedViewers == null) {
	        // Create viewers related actions
	        actionRelatedViewers = new ArrayList();
	        actionRelatedViewers.add(topicsViewer.getViewer());
	        actionRelatedViewers.add(topicACLViewer.getViewer());
	        actionRelatedViewers.add(userACLViewer.getViewer());
    	}
        return actionRelatedViewers;
    }

    /**
     * Method setTopicsModel.
     * @param topicsModel The topicsModel to set
     */
    public void setTopicsModel(TopicsModel topicsModel) {
        this.ivTopicsModel = topicsModel;
    }
    
    public TreeViewer getTreeViewer(){
    	// The users tree is returned only while it has keyboard focus; in every other case,
    	// including no focus in the editor, the topic tree is returned.
    	if(usersViewer.getViewer().getControl().isFocusControl()){
    	    return usersViewer.getTreeViewer();
    	}
    	else{
    		return topicsViewer.getTreeViewer();
    	}
    }
    
    public void setTreeViewer(TreeViewer treeViewer){
    	return;
    }

    public void focusGained(FocusEvent e) {
        // update the outline view, when the selection
        // has been changed in another view
        if(isTopicUsersPageActive()) {
            // Only on the topic page, the current tree selection is wrapped in a BASelectionEvent
            // and passed through adminModelChanged, which handles it by the nature the event
            // reports.
            adminModelChanged(new BASelectionEvent(this, getTreeViewer().getSelection()));
        }
    }

    public void focusLost(FocusEvent e) {
    }

    public void switchView(IStructuredSelection selection) {
        if(isUserTopicsPageActive()) {
            // switch to topicUsersPage
            getTreeViewer().setSelection(selection, true);
            setActivePage(topicUsersIndex);
        } else if(isTopicUsersPageActive()) {
            // switch to userTopicsPage
            try {
                // On the topic page the first selected element is treated as an MBDAPolicy; if it
                // is another type the error is traced, no principal is selected, and the page
                // still switches.
                MBDAPolicy policy = (MBDAPolicy)selection.getFirstElement();
                Principal principal = policy.getPrincipal();
                usersViewer.getViewer().setSelection(new StructuredSelection(principal));
                // Expanding everything shows all entries under the newly selected principal.
                userACLViewer.getTableTreeViewer().expandAll();
            }
            catch (ClassCastException cce) {
                Trace.traceMethodError("TopicsMultiPageEditor.switchView", "Selected object is not a MBDAPolicy");
            }
            setActivePage(userTopicsIndex);
        }
        // Both branches end with a refresh; when neither page is active only the refresh runs.
        refreshViewers();
    }

    public boolean isUserTopicsPageActive() {
        if(userTopicsIndex == getActivePage()) {
            return true;
        } else {
            return false;
        }
    }
    
    public boolean isTopicUsersPageActive() {
        if(topicUsersIndex == getActivePage()) {
            return true;
        } else {
            return false;
        }
    }

    public BAWorkbenchModel getModel() {
        // Returns the same object as getTopicsModel, typed as BAWorkbenchModel.
        return ivTopicsModel;
    }

    public void run(boolean fork, boolean cancelable, IRunnableWithProgress runnable) {
        // Runs the operation under a progress monitor parented to the workbench window's shell.
        AdminConsolePluginUtil.performInMonitor(this.getSite().getWorkbenchWindow().getShell(), fork, cancelable, runnable);
    }
    
    /**
     * Method handleKeyPressed.
     * <br>Forwards the key press to the action group of the contributor.
     * @param event
     */
    protected void handleKeyPressed(org.eclipse.swt.events.KeyEvent event) {
    	this.getSelectionActionContributor().getActionGroup().handleKeyPressed(event);
    }
    
    public void createBAModel(DomainControler domainControler) {
        // Called from init before listeners are attached; replacing the model later would leave
        // those listeners on the old model.
        this.setBAModel(new TopicsModel(domainControler));
    }
    
    protected void setBAModel(TopicsModel baModel) {
        ivTopicsModel = baModel;
    }
    
    public IAdminConsoleEditorInput getAdminEditorInput() {
        return (IAdminConsoleEditorInput) this.getEditorInput();
    }

    /**
     * Method opened.
     */
    public void opened() {
        // Makes BAElementsModel listen to this model, the reverse of the link made in init;
        // dispose removes it again.
        this.getModel().addListener(BAElementsModel.getInstance());
        this.getModel().refreshAlerts();
    }
    
    /**
     * Method initTitleImages.
     */
    protected void initTitleImages() {
    	// Create the normal icon
        String normalIconName = getNormalTitleIconName();
        ImageDescriptor normalImageDescriptor = 
            AdminConsolePluginUtil.getIconImageDescriptor(
                MBDAModelMessages.getInstance().getString(
                    normalIconName));
        // The icon name is resolved through MBDAModelMessages to the string handed to
        // getIconImageDescriptor, and the created image is cached under the name.
        ivIconImages.put(normalIconName, normalImageDescriptor.createImage());

        // Create the icon that shows there is an alert
        String alertIconName = getAlertTitleIconName();
        ImageDescriptor warningDescriptor = MbdaModelUtil.getWarningImageDescriptor();
        // The alert icon combines the warning descriptor with the normal descriptor; the constant
        // flag is passed to AdminElementImageDescriptor unchanged.
        ivIconImages.put(
                alertIconName,
                new AdminElementImageDescriptor(
                        normalImageDescriptor, 
                        warningDescriptor, 
                        17408).createImage());
    }
    
    /**
     * Method getNormalTitleIconName.
     * @return String
     */
    protected String getNormalTitleIconName() {
    	MBDAElement domainElement = this.getAdminEditorInput().getMBDAElement();
        // For an element key "k" the normal name is "k.icon" and the alert name is "k.icon.alert".
        return domainElement.getKey() + ".icon"; //$NON-NLS-1$
    }

    /**
     * Method getAlertTitleIconName.
     * @return String
     */
    protected String getAlertTitleIconName() {
        return getNormalTitleIconName() + ".alert"; //$NON-NLS-1$
    }
    
    /**
     * Method updateTitleImage.
     * @param element
     */
    protected void updateTitleImage(MBDAElement element) {
        int state = element.getAlertState();
        // Any positive alert state shows the alert icon; zero or a negative state shows the normal
        // one.
        if ( state > 0) {
            setTitleImage((Image) ivIconImages.get(getAlertTitleIconName()));
        }
        else {
            setTitleImage((Image) ivIconImages.get(getNormalTitleIconName()));
        }
    }

    public void cancelPopulate() {
         this.cancelPopulate = true;
    }

    public boolean isPopulateCanceled() {
        return cancelPopulate;
    }
    
    public Object getAdapter(Class clazz) {
         // Each request for an outline page creates a new TopicsOutlinePage from the current input
         // and model.
         if (clazz == org.eclipse.ui.views.contentoutline.IContentOutlinePage.class) {
            return new TopicsOutlinePage((TopicsEditorInput) getEditorInput(), this.getModel());
        }

        return super.getAdapter(clazz);
     }


	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.admin.ui.workbenchpart.IAdminEditor#getOpenTitle()
	 */
	public String getOpenTitle() {
		return IMBDANavigObjectConstants.OPEN_TOPICS;
	}

}
