/*
 * Builds an SWT panel that shows SCA composites in a tree, with push buttons for select all,
 * deselect all, expand and collapse, and an optional search-scope group whose radio buttons filter
 * the top-level projects by workspace, enclosing project, enclosing project plus references, or
 * working set. A caller constructs it, calls one of the create*TreeSelectionWidget methods, may
 * set the root object, scopes and current resource, and then calls initialize, which builds the
 * label, tree, buttons and scope group in that order. Tree and selection work is delegated to
 * compositeResourceGroup. Each scope switch snapshots checked, grayed and expanded state, swaps
 * the single currentFilter_ on the viewer, restores that state, re-enables the buttons and
 * notifies the scope listeners.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.controls.common;

import com.ibm.etools.sca.internal.composite.editor.custom.part.Trace;
import com.ibm.etools.sca.internal.composite.editor.part.AssemblyDiagramEditorPlugin;
import com.ibm.etools.sca.internal.core.model.ISCAArtifact;
import com.ibm.etools.sca.internal.core.model.ISCAComposite;
import com.ibm.etools.sca.internal.core.model.ISCAProject;
import com.ibm.etools.sca.internal.core.model.SCAModelManager;
import com.ibm.etools.sca.internal.core.model.SCAModelUtil;
import com.ibm.etools.sca.internal.ui.controls.common.AbstractSelectionListener;
import com.ibm.etools.sca.internal.ui.controls.common.IPackButtonAction;
import com.ibm.etools.sca.internal.ui.controls.common.ISelectionControl.SCOPE;
import com.ibm.etools.sca.internal.ui.navigator.node.NamespaceNode;
import com.ibm.etools.sca.internal.ui.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkingSet;
import org.eclipse.ui.IWorkingSetManager;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.IWorkingSetSelectionDialog;

/**
 * 
 * Assemble tree to Composite
 *
 */
public class CompositeSelectionControl 
						   implements ICompositeSelectionControl{

	
	/**
	 * Tree wrapper that owns the viewer; null until a create*TreeSelectionWidget method runs, and
	 * most methods dereference it without a check, so one of those must be called first.
	 */
	protected CompositeTreeGroup compositeResourceGroup;
	/**
	 * Open projects with composites, gathered by initialize when no root object was given; the
	 * list itself then becomes the root.
	 */
	protected List<IProject> input = new ArrayList<IProject>();
	protected boolean isRootObjectSet = false;
	protected Object rootObject=null; 
	/**
	 * Result of inRegularFontMode, passed on to the tree group when it is created.
	 */
	protected boolean useHeightHint;
	protected UIUtils uiUtils = new UIUtils(null);
	protected Font font;
	protected  Composite  composite;
	
	/**
	 * Every push button made by createNavigationControlButtonsGroup, in creation order;
	 * packButtons and handleButtonsEnablement act on all of them together.
	 */
	protected List<org.eclipse.swt.widgets.Button> buttons = new ArrayList<Button>();
	protected org.eclipse.swt.widgets.Button selectButton = null;
	protected org.eclipse.swt.widgets.Button deselectButton = null;
	protected org.eclipse.swt.widgets.Button expandAllButton;
    protected org.eclipse.swt.widgets.Button collapseAllButton;
    
    protected IResource resource_;
	/**
	 * Project of the current resource; it keeps its previous value when setCurrentResource gets
	 * null, and all enclosing-project filters read it at filter time.
	 */
	protected IProject project_;
    /**
     * The one scope filter installed on the viewer; null means workspace scope, where no scope
     * filter is applied.
     */
    protected ViewerFilter currentFilter_;
    protected ViewerFilter workingSetFilter_;
    protected ViewerFilter enclosingProjectFilter_;
    /**
     * Filled by the Choose dialog and read by workingSetFilter_.
     */
    protected Set<String> workingSetProjectNames_ = new HashSet<String>();
    /**
     * Enclosing project plus its directly referenced projects, rebuilt by setCurrentResource.
     */
    protected Set<String> enclosingProjectPlusReferencedProjectNames = new HashSet<String>();
    protected IWorkingSet[] workingSets_;
    protected TreeViewer treeViewer_;
    protected Button workspaceRadio_;
    protected Button workingSetRadio_;
    protected ViewerFilter	enclosingProjectPlusReferencesFilter_;
    /**
     * Which scopes are offered; read only while createSearchScope runs.
     */
    protected Map<SCOPE, Boolean> scopes;
    protected Button enclosingProjectPlusReferencesRadio_;
    protected Button enclosingProjectRadio_;
    /**
     * Snapshot taken by checkStateSnapShot and reapplied by restoreCheckState around each filter
     * change.
     */
    protected Object[] grayedElements_;
    protected Object[] checkedElements_;
    protected Object[] expandedElements_;
    private ArrayList<SelectionListener> searchScopeChangeListeners_;
	private String title;
	private String tooltip;

    /**
     * Constructor for CompositeSelectionControl.
     * @param parent
     * @param listLabel
     * @param toolTip  tool tip text for list lable
     */	
	protected CompositeSelectionControl(Composite parent, String listLabel , String toolTip ){
		// Font and display size are read from the parent before any child widget exists.
		font = parent.getFont();
		useHeightHint = inRegularFontMode(parent);
		composite = parent;
		
		// By default every scope is offered and the scope group is shown, because HIDE_ALL_SCOPE
		// is false; setSearchScope changes this only if called before initialize.
		scopes = new HashMap<SCOPE, Boolean>();
		scopes.put(SCOPE.HIDE_ALL_SCOPE, false);
		scopes.put(SCOPE.ENCLOSING_PROJECT, true);
		scopes.put(SCOPE.ENCLOSING_PROJECT_PLUS_DEPENDENCIES, true);
		scopes.put(SCOPE.WORKINGSET, true);
		scopes.put(SCOPE.WORKSPACE, true);
		
		searchScopeChangeListeners_ = new ArrayList<SelectionListener>();
		title = listLabel;
		tooltip = toolTip;
	}
	
	public void createCheckedTreeSelectionWidget(){
		// Only this checked variant gets select and deselect buttons, and clearSelection requires
		// it.
		this.compositeResourceGroup = new CompositeCheckedTreeGroup(composite, null, SWT.BORDER,useHeightHint );
		
	}
	
	public void createSingleSelectTreeSelectionWidget(){
		this.compositeResourceGroup = new CompositeTreeGroup(composite, null, SWT.SINGLE|SWT.BORDER,useHeightHint );
	}
	
	public void createMultiSelectTreeSelectionWidget(){
		this.compositeResourceGroup = new CompositeTreeGroup(composite, null, SWT.MULTI|SWT.BORDER ,useHeightHint );
		
	}
	/**
	 * Lays out four equal-width columns; for a checked tree the buttons list ends up ordered
	 * select, deselect, expand, collapse. initialize calls this once, and a second call would add
	 * another row and append more buttons to the list.
	 */
	public List<org.eclipse.swt.widgets.Button> createNavigationControlButtonsGroup(){
		Composite buttonComposite=new Composite(composite, SWT.NONE);
		 buttonComposite.setFont(font);
		 GridLayout layout = new GridLayout();
	     layout.numColumns = 4;
	     layout.makeColumnsEqualWidth = true;
	     buttonComposite.setLayout(layout);
	     buttonComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL
	                | GridData.VERTICAL_ALIGN_FILL));
	     
	     // For single- and multi-select trees selectButton and deselectButton stay null, which the
	     // listener and enable methods guard against.
	     if (compositeResourceGroup instanceof CompositeCheckedTreeGroup){
	    	  selectButton = uiUtils.createPushButton(buttonComposite, CompositeControlsMessages.SCA_SELECT_ALL_ARTIFACTS_LABEL_TEXT, null,null);
	    	 SelectionListener listener = new SelectionAdapter() {
		            public void widgetSelected(SelectionEvent e) {
		             ((CompositeCheckedTreeGroup)compositeResourceGroup).setAllSelections(true);
        
		            }
		         };
	  
		    selectButton.addSelectionListener(listener);
		    selectButton.setFont(font);
		    buttons.add(selectButton);
		
			deselectButton = uiUtils.createPushButton(buttonComposite, CompositeControlsMessages.SCA_UNSELECT_ALL_ARTIFACTS_LABEL_TEXT, null,null);
		    listener=new SelectionAdapter() {
		            public void widgetSelected(SelectionEvent e) {
		                 ((CompositeCheckedTreeGroup)compositeResourceGroup).setAllSelections(false);
		            }
		         };
		 
			deselectButton.addSelectionListener(listener);
			deselectButton.setFont(font);
			buttons.add(deselectButton);
			
	     }
	    
	     expandAllButton = uiUtils.createPushButton(buttonComposite, CompositeControlsMessages.SCA_EXPAND_ALL_BUTTON_TEXT, null, null);
		 SelectionListener listener = new SelectionAdapter() {
	            public void widgetSelected(SelectionEvent e) {
	                compositeResourceGroup.expandAll();
	            }
	         };
	           
		 expandAllButton.addSelectionListener(listener);	           
	     expandAllButton.setFont(font);
	     buttons.add(expandAllButton);
	      
	     collapseAllButton = uiUtils.createPushButton(buttonComposite, CompositeControlsMessages.SCA_COLLAPSE_ALL_BUTTON_TEXT, null, null);
	     listener = new SelectionAdapter() {
	            public void widgetSelected(SelectionEvent e) {
	            	compositeResourceGroup.collapseAll();
	            }
	         };  
	         
	     collapseAllButton.addSelectionListener(listener);
	     collapseAllButton.setFont(font);
	     buttons.add(collapseAllButton);
	     
		return buttons;
	}
    /**
     * Indicates whether the display is tall enough to fit more than fifty
     * lines of the parent's font.
     */
    private boolean inRegularFontMode(Composite parent) {
		// Compares the client-area height with the font height from FontData: a 1080 high area and
		// a font of 9 gives 120, above 50, so true; 400 and 10 gives 40, so false.
		int fontHeight = parent.getFont().getFontData()[0].getHeight();
		int displayHeight = parent.getDisplay().getClientArea().height;
		int displayHeightDividedByfontHeight = displayHeight / fontHeight;
		int MINIMUM_REQUIRED_WIDGET_COUNT = 50;
		if (displayHeightDividedByfontHeight > MINIMUM_REQUIRED_WIDGET_COUNT) {
		    return true;
		} 
       
        return false;
    }
    
	public void packButtons( IPackButtonAction pack){
		// Applies the action to each button in list order.
		for (Button b: buttons){
			pack.pack(b);
		}
	}
	
	public void addSelectionListenerToSelectAll(AbstractSelectionListener addAction){
		// Does nothing for non-checked trees, where no select-all button exists.
		if (selectButton != null){
			addAction.addToButton(selectButton);
		}
	}
	public void addSelectionListenerToDeselectAll(AbstractSelectionListener addAction){
		if (deselectButton != null){
			addAction.addToButton(deselectButton);
		}
	}
	
	// Returns the selected ISCAComposite objects; the list may be empty if nothing is selected
	 public List<ISCAComposite> getSelectedComposites(){
		 return compositeResourceGroup.getSelectedComposites();
	 }
		
	public List<Object> getSelected(){
		return compositeResourceGroup.getSelected();
	}
	
	 public boolean isEmpty(){
		 // True when the tree group reports no items.
		 if  (compositeResourceGroup.getItemsCount()==0){
			return true;
		 }
		 return false;
	 }
	 

		
	public void addListenerObject(Object listener){
		compositeResourceGroup.addListener(listener);
	}
	
	public void removeListenerObject(Object listener){
		compositeResourceGroup.removeListener(listener);
	}
	
	public void select(Object element){
		// Passed to the group's initialSelection.
		compositeResourceGroup.initialSelection(element);
	}
	
	public void initialize(){
		// A root given through setRootObject skips the project scan entirely.
		if (!isRootObjectSet){
			ISCAProject[] scaprojects = null;
			try {
				scaprojects = SCAModelUtil.convertSCAProjectsListToArray(SCAModelManager.getSCAProjectsList());
			} catch (CoreException e1) {
				
				if (Trace.DEBUG) {
					AssemblyDiagramEditorPlugin.getTrace().trace(null, e1.getMessage(), e1);
				}
				
			}
		    IProject[] projects= SCAModelUtil.convertSCAProjectsListToIProjectsWithCompositesArray(scaprojects);
		    if (projects!= null && projects.length!=0 ){
			    int projectSize = projects.length;
			    for (int i=0; i<projectSize; i++){
			    	// Null and closed projects are skipped; if none remain the list is still used
			    	// as the root, but if no projects came back at all rootObject stays null.
			    	if (projects[i]!=null  && projects[i].isOpen()) {
			    		 input.add(projects[i]);
			    	 }
			    }
			    	
			    this.rootObject = (Object) input;
			   
		    }	    
		}

	    Label listLabel = new Label(composite, SWT.NONE);	
		listLabel.setText(title);
		listLabel.setToolTipText(tooltip);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		listLabel.setLayoutData(gd);
		
		// The root must reach the group before its initialize builds the tree.
		compositeResourceGroup.setRootObject(this.rootObject);
		
		compositeResourceGroup.initialize();
		
		// Taken only after the group is initialized; the scope handlers, setIgnoredQNames and
		// updateTreeViewer all depend on it.
		treeViewer_ =  compositeResourceGroup.getTreeViewer();
		
		createNavigationControlButtonsGroup();
		
		// The key is always present since the constructor puts every scope; true skips the whole
		// scope group.
		boolean hideAllScope = scopes.get(SCOPE.HIDE_ALL_SCOPE);
		if (!hideAllScope) {
			createSearchScope();
		}
		
		// Disables every button when the tree has no items.
		handleButtonsEnablement();
		
	}
	
	public void setTreeContentProvider(ITreeContentProvider treeContentProvider){
		compositeResourceGroup.setTreeContentProvider(treeContentProvider);
	}
	
	public void setTreeLabelProvider(IBaseLabelProvider treeLabelProvider){
		compositeResourceGroup.setTreeLabelProvider(treeLabelProvider);
	}
	
	public void setSelectionListener(ISelectionChangedListener selectionListener){
		compositeResourceGroup.setSelectionListener(selectionListener);
	}
	
	public boolean isNothingSelected(){
		// A checked tree is judged by its check marks rather than by the viewer selection.
		if (compositeResourceGroup instanceof CompositeCheckedTreeGroup)
			return ((CompositeCheckedTreeGroup) compositeResourceGroup).isTreeFullyUnChecked();
		return	compositeResourceGroup.isNothingSelected();
	}
	
	 public  void enableExpansionButtons(boolean enabled){
	    	if (collapseAllButton!=null){
	    		collapseAllButton.setEnabled(enabled);
	    	}
	    	if (expandAllButton!=null){
	    		expandAllButton.setEnabled(enabled);
	    	}
	 }
	 
	 public void enableSelectionButtons(boolean enabled){
	    	if (selectButton!=null){
	    		selectButton.setEnabled(enabled);
	    	}
	    	if (deselectButton!=null){
	    		deselectButton.setEnabled(enabled);
	    	}
	 }
	 
	 /**
	  * Takes effect only if called before initialize; afterwards updateRootObject passes a new
	  * root straight to the group.
	  */
	 public void setRootObject(Object root){
		 isRootObjectSet = true;
		this.rootObject = root;
	 }
	 
	 public void updateRootObject(Object root){
		 compositeResourceGroup.setRoot(root);
	 }
	 
	public void updateTreeViewer(Object[] elements, String[] properties){
		 // Requires initialize to have run, since treeViewer_ is set there.
		 treeViewer_.update(elements,properties);
	 }
	 
	 /**
	  * Adds a filter, kept apart from the scope filter and never removed by scope switching, that
	  * hides ignored composite names. A namespace node stays only if some child composite name is
	  * not ignored: children A and B with ignored [A] leave [B] and it stays; ignored [A, B]
	  * leaves nothing and it is hidden. Must be called after initialize.
	  */
	 public void setIgnoredQNames(List<QName> qnames){
		this.compositeResourceGroup.setIgnoredQNames(qnames);
		ViewerFilter qnameFilter = new ViewerFilter() {

			public boolean select(Viewer viewer, Object parentElement,
					Object element) {
				
				if (element instanceof NamespaceNode) {
					NamespaceNode nsNode = (NamespaceNode)element;
					List<QName> childrenQName = new ArrayList<QName>();
					for (Object obj : nsNode.getChildren()) {
						if (obj instanceof ISCAComposite) {
							childrenQName.add(((ISCAComposite)obj).getName());
						}
						// File children are adapted to a composite so their names count as well.
						if (obj instanceof IFile) {
							ISCAComposite composite = (ISCAComposite)((IFile)obj).getAdapter(ISCAArtifact.class);
							childrenQName.add(composite.getName());
						}
					}
					// removeAll drops every occurrence of each ignored name.
					childrenQName.removeAll(qnames);
					return !childrenQName.isEmpty();
				}
				
				// Direct children of a namespace node are hidden only when their own name is
				// ignored.
				if (parentElement instanceof NamespaceNode) {
					if (element instanceof ISCAComposite) {
						return !qnames.contains(((ISCAComposite)element).getName());
					}
					if (element instanceof IFile) {
						ISCAComposite composite = (ISCAComposite)((IFile)element).getAdapter(ISCAArtifact.class);
						return !qnames.contains(composite.getName());
					}
				}
				
				if (element instanceof IProject) {
					IProject project = (IProject)element;
					ISCAProject scaProject = null;
					try {
						// A project whose SCA model cannot be built is hidden; otherwise it stays
						// only if at least one of its composites is not ignored.
						scaProject = SCAModelManager.createProject(project);
					} catch (CoreException e) {
						return false;
					}
					List<QName> projectCompositeQNames = new ArrayList<QName>();
					for (ISCAComposite composite : scaProject.getComposites()) {
						projectCompositeQNames.add(composite.getName());
					}
					projectCompositeQNames.removeAll(qnames);
					return !projectCompositeQNames.isEmpty();
				}
				
				// Any other element passes this filter.
				return true;
			}
			
		};
		
		treeViewer_.addFilter(qnameFilter);
		
    	// Only disables the buttons here; it never re-enables them.
    	if (compositeResourceGroup.getItemsCount()==0){
			for (Button b: buttons){
				b.setEnabled(false);
			}
		}
		
	 }
	 
    /**
     * Creates the three scope filters and the radio group, then applies the default scope. Each
     * filter rules only on IProject elements and passes everything else, so scoping happens at
     * project level. The filters read project_ and the name sets when they run, so later changes
     * show after a refresh.
     */
    protected void createSearchScope() {
    	enclosingProjectFilter_ = new ViewerFilter() {
			public boolean select(Viewer viewer, Object parentElement,
					Object element) {
				// Without a known project this filter hides nothing.
				if (project_ == null)
					return true;
				
				if (!(element instanceof IProject))
					return true;
				
				IProject project = (IProject)element;
				String projectName = project.getName();
				return projectName.equals(project_.getName());
			}
        };
		
        enclosingProjectPlusReferencesFilter_ = new ViewerFilter() {
			public boolean select(Viewer viewer, Object parentElement,
					Object element) {
				if (project_ == null)
					return true;
				
				if (!(element instanceof IProject))
					return true;
				
				IProject project = (IProject)element;
				return enclosingProjectPlusReferencedProjectNames.contains(project.getName());
			}
        };
		
        workingSetFilter_ = new ViewerFilter() {
			public boolean select(Viewer viewer, Object parentElement,
					Object element) {
				if (element instanceof IProject) {
					IProject project = (IProject)element;
				    String projectName = project.getName();
				    return workingSetProjectNames_.contains(projectName);
				}
				
				return true;
			}
        };
        
        Group scopeGroup = uiUtils.createGroup(composite, CompositeControlsMessages.SEARCH_SCOPE, null, null);
       
        // Three columns: radio, text and Choose button share the working-set row.
        final Composite scopeComposite = uiUtils.createComposite(scopeGroup, 3);
        
        workspaceRadio_ = uiUtils.createRadioButton(scopeComposite, CompositeControlsMessages.WORKSPACE, null, null);
        workspaceRadio_.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				if (treeViewer_ == null)
					return;
				
				// Snapshot first, because changing filters refreshes the tree; the state of
				// elements that stay visible is reapplied afterwards.
				checkStateSnapShot();
				
				if (currentFilter_ != null)
					treeViewer_.removeFilter(currentFilter_);
				// Workspace scope means no scope filter at all.
				currentFilter_ = null;
				
				restoreCheckState();
				
				handleButtonsEnablement();
				
				notifySearchScopeChangeListeners(e);
			}
        });
        
        boolean isWorkspaceScopeEnabled = scopes.get(SCOPE.WORKSPACE);
        // A disabled scope is hidden, not removed, so its radio still takes a grid cell.
        if (!isWorkspaceScopeEnabled) {
			workspaceRadio_.setEnabled(false);
			workspaceRadio_.setVisible(false);
		}
        
		enclosingProjectRadio_ = uiUtils.createRadioButton(scopeComposite, CompositeControlsMessages.ENCLOSING_PROJECT, null, null);
		enclosingProjectRadio_.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				if (treeViewer_ == null)
					return;
				
				checkStateSnapShot();
				
				if (currentFilter_ != null)
					treeViewer_.removeFilter(currentFilter_);
				currentFilter_ = enclosingProjectFilter_;
				treeViewer_.addFilter(currentFilter_);
				
				restoreCheckState();
				
				handleButtonsEnablement();
				
				notifySearchScopeChangeListeners(e);
			}

        });
		
		boolean isEnclosingProjectEnabled = scopes.get(SCOPE.ENCLOSING_PROJECT);
		// Also hidden while no project is known; setCurrentResource shows it again once one is.
		if (!isEnclosingProjectEnabled | project_ == null) {
			enclosingProjectRadio_.setEnabled(false);
			enclosingProjectRadio_.setVisible(false);
		}
        
        enclosingProjectPlusReferencesRadio_ = uiUtils.createRadioButton(scopeComposite, CompositeControlsMessages.ENCLOSING_PROJECT_PLUS_REFERENCES, null, null);
        enclosingProjectPlusReferencesRadio_.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				if (treeViewer_ == null)
					return;
				
				checkStateSnapShot();
				
				if (currentFilter_ != null)
					treeViewer_.removeFilter(currentFilter_);
				currentFilter_ = enclosingProjectPlusReferencesFilter_;
				treeViewer_.addFilter(currentFilter_);
				
				restoreCheckState();
				
				handleButtonsEnablement();
				
				notifySearchScopeChangeListeners(e);
			}
        	
        });
        
		boolean isEnclosingProjectDependenciesEnabled = scopes.get(SCOPE.ENCLOSING_PROJECT_PLUS_DEPENDENCIES);
		if (!isEnclosingProjectDependenciesEnabled | project_ == null) {
			enclosingProjectPlusReferencesRadio_.setEnabled(false);
			enclosingProjectPlusReferencesRadio_.setVisible(false);
		}
  
        workingSetRadio_ = uiUtils.createRadioButton(scopeComposite, CompositeControlsMessages.WORKING_SET, null, null);
        
        // The working-set filter is applied from this listener when the Choose handler sets the
        // text, but only while the working-set radio is selected. It does not notify scope
        // listeners, because the Choose handler does that itself.
        final Text workingSetText = new Text(scopeComposite, SWT.READ_ONLY | SWT.BORDER);
        workingSetText.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				if (treeViewer_ == null)
					return;
				
				if (!workingSetRadio_.getSelection())
					return;
				
				checkStateSnapShot();
				
				if (currentFilter_ != null)
					treeViewer_.removeFilter(currentFilter_);
				currentFilter_ = workingSetFilter_;
				treeViewer_.addFilter(currentFilter_);
				
				restoreCheckState();
				
				handleButtonsEnablement();
			}
        	
        });
        workingSetRadio_.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				if (treeViewer_ == null)
					return;
				
				checkStateSnapShot();
				
				if (currentFilter_ != null)
					treeViewer_.removeFilter(currentFilter_);
				currentFilter_ = workingSetFilter_;
				treeViewer_.addFilter(currentFilter_);
				
				restoreCheckState();
				
				handleButtonsEnablement();
				
				notifySearchScopeChangeListeners(e);
			}
        });
        GridData textData = new GridData(GridData.FILL_BOTH);
        workingSetText.setLayoutData(textData);
        
        Button choose = new Button(scopeComposite, SWT.PUSH);
        choose.setText(CompositeControlsMessages.CHOOSE_BUTTON);
        choose.addSelectionListener(new SelectionAdapter(){

			@Override
			public void widgetSelected(SelectionEvent e) {
				// Opens a multi-select working-set dialog preset with the previous choice.
				IWorkingSetManager workingSetManager = PlatformUI.getWorkbench().getWorkingSetManager();
				final IWorkingSetSelectionDialog dialog =
					workingSetManager.createWorkingSetSelectionDialog(composite.getShell(), true);
				dialog.setSelection(workingSets_);
				
				if (dialog.open() == Window.OK) {
					workingSets_ = dialog.getSelection();
					// Names are rebuilt from scratch on every OK.
					workingSetProjectNames_.clear();
					
					// Selecting the radio programmatically does not fire its selection listener;
					// the filter is installed by the text listener instead. An empty choice leaves
					// the radios as they are.
					if (workingSets_.length > 0) {
						workspaceRadio_.setSelection(false);
						enclosingProjectRadio_.setSelection(false);
						enclosingProjectPlusReferencesRadio_.setSelection(false);
						workingSetRadio_.setSelection(true);
						workingSetRadio_.setFocus();
					}
					
					boolean isWindowWorkingSet = false;
					String workingSetNames = "";
					for (IWorkingSet ws : workingSets_) {
						if (ws.isAggregateWorkingSet())
							isWindowWorkingSet = true;

						// Names are joined with the separator: sets A and B give A, separator, B.
						if (workingSetNames.length() > 0) {
							workingSetNames += CompositeControlsMessages.COMMA_SEPARATOR;
						}

						workingSetNames += ws.getName();

						IAdaptable[] elements = ws.getElements();
						for (IAdaptable element : elements) {
							Object project = element
									.getAdapter(IProject.class);
							// Only elements that adapt to IProject add a name; the instanceof
							// check also rejects null.
							if (project != null && project instanceof IProject) {
								String projectName = ((IProject) project)
										.getName();
								workingSetProjectNames_.add(projectName);
							}
						}
					}

					// An aggregate working set shows a fixed label instead of the names, though
					// its project names are still collected.
					if (isWindowWorkingSet) {
						workingSetText
								.setText(CompositeControlsMessages.WINDOW_WORKING_SET);
					} else {
						workingSetText.setText(workingSetNames);
					}
					
					notifySearchScopeChangeListeners(e);
				}
			}
        	
        });

		boolean isWorkingSetEnabled = scopes.get(SCOPE.WORKINGSET);
		if (!isWorkingSetEnabled) {
			workingSetRadio_.setEnabled(false);
			workingSetRadio_.setVisible(false);
			workingSetText.setEnabled(false);
			workingSetText.setVisible(false);
			choose.setEnabled(false);
			choose.setVisible(false);
		}
        
        // Default scope: with no project the workspace radio is selected and no filter is set;
        // otherwise the enclosing-plus-references filter is installed and its radio selected.
        // setSelection fires no events, so no snapshot or notification happens here.
        if (project_ == null) {
        	workspaceRadio_.setSelection(true);
        }
        else {
        	currentFilter_ = enclosingProjectPlusReferencesFilter_;
        	treeViewer_.addFilter(currentFilter_);
        	enclosingProjectPlusReferencesRadio_.setSelection(true);
        }       
    }

	/**
	 * Records the resource and its project, rebuilds the reference set, refreshes the tree so the
	 * filters see the new values, and reveals the enclosing-project radios once a project is
	 * known.
	 */
	public void setCurrentResource(IResource resource) {
		resource_ = resource;
		if(resource!=null)
			project_ = resource_.getProject();
		
		enclosingProjectPlusReferencedProjectNames.clear();
		// Runs with the old project_ when resource is null, so the set is rebuilt for that
		// project.
		buildProjectNamesForEnclosingProjectsPlusReferences(project_);
		
		// Before initialize there is no viewer, and the new values are simply used when the tree
		// is built.
		if (treeViewer_ != null) {
			checkStateSnapShot();
			
			treeViewer_.refresh();
			
			restoreCheckState();
		}
		
        if (project_ != null) {
        	if (enclosingProjectRadio_ != null) {
    			enclosingProjectRadio_.setEnabled(true);
    			enclosingProjectRadio_.setVisible(true);
        	}
        	
        	if (enclosingProjectPlusReferencesRadio_ != null) {
    			enclosingProjectPlusReferencesRadio_.setEnabled(true);
    			enclosingProjectPlusReferencesRadio_.setVisible(true);
        	}
		}
	}
	
	/**
	 * Adds the project and its direct references only, without following references further: if P
	 * references Q and Q references R, the set is {P, Q}.
	 */
	private void buildProjectNamesForEnclosingProjectsPlusReferences(IProject project) {
		if (project == null)
			return;

		String projectName = project.getName();
		// After the clear in setCurrentResource this only stops a repeat within the same build.
		if (enclosingProjectPlusReferencedProjectNames.contains(projectName)) {
			return;
		}
		
		// Added before the lookup, so the enclosing project stays in scope even if reading
		// references fails.
		enclosingProjectPlusReferencedProjectNames.add(projectName);
		
	    try {
	    	for (IProject reference : project.getReferencedProjects()) {
	    		if (!enclosingProjectPlusReferencedProjectNames.contains(reference.getName())) {
	    			enclosingProjectPlusReferencedProjectNames.add(reference.getName());
	    		}
	    	}
		} catch (CoreException e) {
			// Log a warning but do not stop the search.
            IStatus status = new Status(IStatus.WARNING,
                    "com.ibm.etools.sca.composite.editor", NLS.bind(
                        CompositeControlsMessages.ERROR_CANNOT_FIND_REFERENCED_PROJECT, project.getName()), e.getCause());
            // A failure is logged as a warning and the set keeps whatever names were added so far.
            AssemblyDiagramEditorPlugin.getInstance().getLog().log(status);
		}
		
	}
	
	private void handleButtonsEnablement() {
		// All buttons share one state: enabled only when the tree has items.
		boolean enabled = compositeResourceGroup.getItemsCount()!=0;
		for (Button b: buttons){
			b.setEnabled(enabled);
		}
	}
	
	/**
	 * Overwrites the previous snapshot; check and gray state are taken only from a checkbox
	 * viewer, expanded state from any tree.
	 */
	private void checkStateSnapShot() {
		if (treeViewer_ == null)
			return;
		
		if (treeViewer_ instanceof CheckboxTreeViewer) {
			CheckboxTreeViewer checkTreeViewer = (CheckboxTreeViewer)treeViewer_;
			grayedElements_ = checkTreeViewer.getGrayedElements();
			checkedElements_ = checkTreeViewer.getCheckedElements();
		}
		
		expandedElements_ = treeViewer_.getExpandedElements();
	}
	
	private void restoreCheckState() 
	{
		// A restore before any snapshot finds null arrays and changes nothing.
		if (treeViewer_ == null)
			return;
		
		if (treeViewer_ instanceof CheckboxTreeViewer) {
			CheckboxTreeViewer checkTreeViewer = (CheckboxTreeViewer)treeViewer_;
			if (grayedElements_ != null) {
				checkTreeViewer.setGrayedElements(grayedElements_);
			}

			if (checkedElements_ != null) {
				checkTreeViewer.setCheckedElements(checkedElements_);
			}
		}
		
		if (expandedElements_ != null) {
			treeViewer_.setExpandedElements(expandedElements_);
		}
	}

	public void setSearchScope(SCOPE scope, boolean enabled) {
		// The map is read only by initialize and createSearchScope, so calls after initialize have
		// no effect on the shown radios.
		scopes.put(scope, new Boolean(enabled));
	}
	
	public void addSearchScopeListener(SelectionListener listener) {
		searchScopeChangeListeners_.add(listener);
	}
	
	private void notifySearchScopeChangeListeners(SelectionEvent e) {
		// Each listener gets the same SelectionEvent through widgetSelected, in the order added.
		for (SelectionListener listerner : searchScopeChangeListeners_) {
			listerner.widgetSelected(e);
		}
	}
	
	public void setVisible(boolean visible) {
		// Acts on the parent composite given to the constructor, so every widget in it is
		// affected, not just this control's.
		composite.setVisible(visible);
	}
	
	public boolean getVisible() {
		return composite.getVisible();
	}

	public List<ISCAArtifact<?>> getSelectedArtifacts() {
		// Copies the selected composites into a new list typed as artifacts.
		return new ArrayList<ISCAArtifact<?>>(getSelectedComposites());
	}
	
	/**
	 * Requires a checked tree; any other group fails the cast with ClassCastException.
	 */
	public void clearSelection() {
		((CompositeCheckedTreeGroup)compositeResourceGroup).setAllSelections(false);
	}
	
}
