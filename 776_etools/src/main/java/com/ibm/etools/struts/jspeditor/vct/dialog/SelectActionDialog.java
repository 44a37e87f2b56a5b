/*
 * Shows a resizable dialog for picking a Struts action mapping from a tree of the project's
 * modules and actions, and lets the user create a new action or module from inside it. Tree
 * selection events update the shared fields actionMappingResult and lastSelectedModule, and they
 * also update the dialog result and the OK button. A concrete mapping can be accepted at once. A
 * wildcard mapping needs a typed path that matches its pattern, and okPressed writes that path
 * into the chosen element before the base dialog closes. setIgnoreModule and setShowOnlyModule
 * only take effect if they are called before the dialog area is built.
 */
package com.ibm.etools.struts.jspeditor.vct.dialog;

import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.web.WebUtil;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.core.util.ActionMappingWildcardUtil;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.treeviewer.AddActionMappingAction;
import com.ibm.etools.struts.treeviewer.OpenNewModuleWizardAction;
import com.ibm.etools.struts.util.StrutsSearchUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Works with ActionDialogElement entries and plain module-name strings, both of which the tree can
 * hold.
 */
public class SelectActionDialog extends SelectionDialog {
	
	/**
	 * Holds the chosen tree element, or null when a module node or nothing is selected;
	 * isOKEnabled and okPressed both read it.
	 */
	private ActionDialogElement actionMappingResult;
	private Label actionPathDescription;
	private Group actionPathGroup;
	private Label actionPathLabel;
	private Label actionPathPreview;
	private Text actionPathText;
	
	/**
	 * This is the placeholder text for a disabled wildcard group; it binds the example path with
	 * "*" appended.
	 */
	private String DEFAULT_DESCRIPTION = NLS.bind(ResourceHandler.action_selection_dialog_wildcard_path_description,ResourceHandler.action_selection_dialog_wildcard_path_example + "*");
	private String DEFAULT_EXAMPLE = NLS.bind(ResourceHandler.action_selection_dialog_wildcard_path_example_label,ResourceHandler.action_selection_dialog_wildcard_path_example);
	/**
	 * Used as the height hint of the dialog area; DIALOG_WIDTH only sizes the wrapping description
	 * label, minus 20.
	 */
	private int DIALOG_HEIGHT = 400;
	private int DIALOG_WIDTH = 400;
	private String ignoreModule;
	/**
	 * Records the module of the last selected action or module node, so that new actions are
	 * created in it.
	 */
	private String lastSelectedModule = null;
	private IProject project;
	private String showOnlyModule;
	private TreeViewer treeViewer;
	
	public SelectActionDialog(Shell shell, IProject project) {
		super(shell);
		this.project = project;
		setTitle(ResourceHandler.ui_proppage_dlg_select_action_title);
		// Adds SWT.RESIZE to the inherited shell style, which lets the tree grow with the dialog.
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}
	
	/* (non-Javadoc)
	 * Method declared on Dialog.
	 */
	protected Control createButtonBar(Composite parent) {
		Control control =  super.createButtonBar(parent);
		// OK starts disabled because nothing is selected yet; this must follow
		// super.createButtonBar, which creates the button.
		getOkButton().setEnabled(false);
		return control;
	}
	protected Control createDialogArea(Composite parent) {
	    
        Composite child = new Composite(parent,SWT.NONE);
        child.setFont(parent.getFont());
        
        GridLayout gl = new GridLayout();
        gl.marginWidth = 8;
        gl.marginHeight = 8;
        child.setLayout(gl);
        GridData gd = new GridData(GridData.FILL_BOTH);
        gd.heightHint = DIALOG_HEIGHT;
        child.setLayoutData(gd);
        
        Label label = new Label(child,SWT.LEFT);
        label.setText(ResourceHandler.ui_proppage_dlg_select_action_label);
        
        Composite mainContent=new Composite(child,SWT.NONE);
        gl = new GridLayout();
        gl.numColumns = 2;
        mainContent.setLayout(gl);
        // The tree and the side buttons fill the two columns of mainContent; the wildcard group
        // goes into child, below them.
        mainContent.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        
        createTreeConrols(mainContent);
        createWildcardPathEntryControls(child);
        createSideButtonControls(mainContent);
        
        return child;
	}

	private void createSideButtonControls(Composite parent) {
		Composite actionSelectionbuttonBar = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		actionSelectionbuttonBar.setLayout(layout);
		actionSelectionbuttonBar.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		
		Button newAction = new Button(actionSelectionbuttonBar, SWT.NONE);
		newAction.setText(ResourceHandler.NewAction);
		newAction.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false));
		newAction.addSelectionListener(new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent e) {
				handleNewActionButtonSelected();
			}
		});
		// This later call replaces the GridData set above, so the button ends up filling
		// horizontally.
		newAction.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// The New Module button is created only when the dialog is not limited to one module.
		if(getShowOnlyModule()==null){
			Button newModule = new Button(actionSelectionbuttonBar, SWT.NONE);
			newModule.setText(ResourceHandler.NewModule);
			newModule.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false));
			newModule.addSelectionListener(new SelectionAdapter(){
				@Override
				public void widgetSelected(SelectionEvent e) {
					handleNewModuleButtonSelected();
				}
			});
			newModule.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		}
	}

	private void createTreeConrols(Composite parent) {
		Composite viewerCol = new Composite(parent,SWT.NONE);
		viewerCol.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		GridLayout viewerLayout = new GridLayout();
		viewerLayout.marginHeight = 0;
		viewerLayout.marginWidth = 0;
		viewerCol.setLayout(viewerLayout);
        treeViewer = new TreeViewer(viewerCol,
                SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
        // Expanding all levels shows every module together with its actions without user clicks.
        treeViewer.setAutoExpandLevel(TreeViewer.ALL_LEVELS);
        treeViewer.setLabelProvider(new ActionLabelProvider());
		// The content provider receives the module filters only here, so changing them afterwards
		// does not change the tree.
		treeViewer.setContentProvider(new ActionContentProvider(getIgnoreModule(),getShowOnlyModule()));
		treeViewer.addDoubleClickListener(new IDoubleClickListener() {
			
			public void doubleClick(DoubleClickEvent event) {
				handleDoubleClick();
			}

		});
		treeViewer.addSelectionChangedListener(new ISelectionChangedListener(){
			public void selectionChanged(SelectionChangedEvent event) {
				handleSelectionChanged(event);
			}});

		treeViewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
		treeViewer.setInput(project);
	}

	private void createWildcardPathEntryControls(Composite parent) {
		actionPathGroup = new Group(parent,SWT.NONE);
        GridData data = new GridData(SWT.FILL, GridData.CENTER, true, false);
		actionPathGroup.setLayoutData(data);
		GridLayout agl = new GridLayout();
		agl.numColumns = 2;
		actionPathGroup.setLayout(agl);
		actionPathGroup.setText(ResourceHandler.action_selection_dialog_wildcard_path_entry_group_title);
		actionPathDescription = new Label(actionPathGroup,SWT.WRAP);
		data = new GridData(SWT.FILL, SWT.FILL, true, true);
		data.horizontalSpan=2;
		// The width hint keeps the wrapping description within the dialog width, and heightHint
		// leaves room for two lines.
		data.widthHint = DIALOG_WIDTH -20;
		data.heightHint = 30;
		actionPathDescription.setText(DEFAULT_DESCRIPTION);
		actionPathDescription.setLayoutData(data);
		
		actionPathPreview = new Label(actionPathGroup,SWT.NONE);
		data = new GridData(SWT.FILL, SWT.FILL, true, true);
		data.horizontalSpan=2;
		actionPathPreview.setText(DEFAULT_EXAMPLE);
		actionPathPreview.setLayoutData(data);
		
		actionPathLabel = new Label(actionPathGroup,SWT.NONE);
		actionPathLabel.setText(ResourceHandler.action_selection_dialog_wildcard_path_label);
        data = new GridData(SWT.BEGINNING, GridData.CENTER, false, false);
		data.horizontalSpan=1;
		actionPathLabel.setLayoutData(data);
		
		actionPathText = new Text(actionPathGroup,SWT.BORDER);
        data = new GridData(SWT.FILL, GridData.CENTER, true, false);
        data.horizontalSpan=1;
        actionPathText.setLayoutData(data);
        
        // OK enablement is checked again on every keystroke, so a wildcard path is validated while
        // it is typed.
        actionPathText.addModifyListener(new ModifyListener(){

			public void modifyText(ModifyEvent e) {
				getOkButton().setEnabled(isOKEnabled());				
			}});
	}


	public String getIgnoreModule() {
		return ignoreModule;
	}
	
	public String getShowOnlyModule() {
		return showOnlyModule;
	}

	private void handleDoubleClick() {
		// A double click acts as OK, but only when OK would be enabled at that moment.
		if(isOKEnabled())
			okPressed();		
	}

	private void handleNewActionButtonSelected() {
		IVirtualComponent component = Model2Util.findComponent(project); 
		
		AddActionMappingAction action = null;
		// When limited to one module, the action is built with its second flag false and pinned to
		// that module.
		if(getShowOnlyModule()!=null){
			action = new AddActionMappingAction("",false,false); //$NON-NLS-1$
			action.setModule(getShowOnlyModule());		
		}else
			action = new AddActionMappingAction("",true,false); //$NON-NLS-1$
		action.setShell(getShell());
		// A previously selected module overrides the choice above: the action stops using all
		// config files and targets that module.
		if(lastSelectedModule!=null){
			action.setUseAllConfigFiles(false);
			action.setModule(lastSelectedModule);
		}
		action.setComponent(component);
		action.run();
		final ActionMapping mapping = action.getResult();
		final String fileName = action.getConfigFileName();
		// The code below runs only when the action returns a mapping.
		if(mapping != null){
		String module = getShowOnlyModule();
		if(module == null){
			module = (lastSelectedModule!=null ? lastSelectedModule : null);
			if(module==null)
				module = ""; //$NON-NLS-1$
		}
		if (fileName != null) {
			IContainer container = WebUtil.getDocumentRootContainer(project);
			// The config file name is resolved against the project's document-root container to
			// get a workspace file.
			IPath strutsFilePath = container.getFullPath().append(fileName);
			final IFile strutsFile = ResourcesPlugin.getWorkspace().getRoot().getFile(strutsFilePath);
			try {
				// This runs forked and not cancelable; the lookups happen off the UI thread while
				// progress is shown.
				PlatformUI.getWorkbench().getProgressService().run(true, false, new IRunnableWithProgress(){

					public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
						// There are two work units, one for the module lookup and one for the link
						// search.
						SubMonitor sub = SubMonitor.convert(monitor, 2);
						String module = StrutsReferencesUtil.getModuleForIFile(strutsFile, sub.newChild(1));
						// initiate analysis on the file
						ReferenceManager.getReferenceManager().requestAnalysis(strutsFile);
		
						// The link is searched in the module derived from the config file itself.
						final ILink actionLink = StrutsSearchUtil.getActionMappingLink(project, mapping.getPath(), module, sub.newChild(1));
						final StructuredSelection sel = new StructuredSelection(new ActionDialogElement(actionLink)); 
						// The dialog may already be closed when the background work ends, so the
						// shell and display are checked before UI work is posted back to the
						// display thread.
						if (getShell() != null && !getShell().isDisposed() && getShell().getDisplay() != null && !getShell().getDisplay().isDisposed())
							getShell().getDisplay().asyncExec(new Runnable() {
								public void run() {
									// This is checked again when the runnable executes, because
									// the tree may have been disposed in the meantime.
									if(!treeViewer.getControl().isDisposed()){
										treeViewer.refresh();
										//Select the newly created link
										treeViewer.setSelection(sel,true);
									}
								}
							});
					}});
			} catch (Exception e) {
				// Failures are only printed, and the dialog stays open with its current selection.
				e.printStackTrace();
			}
		}
		}
	}

	private void handleNewModuleButtonSelected() {
		//select the newly created module
		OpenNewModuleWizardAction action = new OpenNewModuleWizardAction("",getShell());
		IVirtualComponent component = Model2Util.findComponent(project); 
		action.setComponent(component);
		action.setShell(getShell());
		action.run();
				
		// The result is a module name; selecting it as a String matches the module nodes of the
		// tree, and handleSelectionChanged treats those as modules.
		final String module = action.getResult();
		if(module!=null){
			final StructuredSelection sel = new StructuredSelection(module);
			// Refresh and selection are posted to the display thread so they run after the wizard
			// has returned.
			this.getShell().getDisplay().asyncExec(new Runnable(){
				public void run() {
					treeViewer.refresh();
					treeViewer.setSelection(sel,true);
				}});
		}
	}

	private void handleSelectionChanged(SelectionChangedEvent event) {
		ISelection selection = event.getSelection();
		if(selection instanceof IStructuredSelection) {
			Object object = ((IStructuredSelection)selection).getFirstElement();
			// Picking an action remembers its module as well as the element.
			if(object instanceof ActionDialogElement){
				actionMappingResult = (ActionDialogElement)object;
				lastSelectedModule = actionMappingResult.getModule();
			} else if(object instanceof String){
				lastSelectedModule = (String)object;
				actionMappingResult = null;
			}
		}
		// The result is always a one-element list, and that element may be null. It holds the same
		// object that okPressed may later update.
		setResult(Collections.singletonList(actionMappingResult));
		Button okButton= getOkButton();
		// Path entry is enabled only for a selected mapping that is not concrete, which means a
		// wildcard one.
		setActionPathEntryEnabled(actionMappingResult!=null && !actionMappingResult.isConcrete());
		okButton.setEnabled(isOKEnabled());
	}
	
	private boolean isOKEnabled(){
		boolean enabled = false;
		if(actionMappingResult!=null){
			// Concrete mappings need no further input.
			if(actionMappingResult.isConcrete()){
				enabled = true;
			}else{
				ActionMappingWildcardUtil util = actionMappingResult.getActionMappingWildcardUtil();
					// For a wildcard mapping, OK depends solely on whether the typed text matches
					// the mapping's pattern, as judged by its wildcard util.
					enabled = util.actionPathMatchesPattern(actionPathText.getText());
			}			
		}		
		return enabled;
	}
	
	protected void okPressed() {
		if(actionMappingResult!=null && !actionMappingResult.isConcrete()){
			// The typed runtime path replaces the pattern path on the element. The result list set
			// earlier refers to this element, so callers see the updated path.
			actionMappingResult.setPath(actionPathText.getText());
		}
		// The base class closes the dialog.
		super.okPressed();
	}
	
	private void setActionPathEntryEnabled(boolean enabled){
		actionPathGroup.setEnabled(enabled);
		actionPathDescription.setEnabled(enabled);
		actionPathPreview.setEnabled(enabled);
		actionPathLabel.setEnabled(enabled);
		actionPathText.setEnabled(enabled);
		// When enabled, the group shows this mapping's pattern and an example runtime path, and
		// the typed text is kept. When disabled, the defaults come back and the text is cleared.
		if(enabled && actionMappingResult!=null){
			actionPathDescription.setText(NLS.bind(ResourceHandler.action_selection_dialog_wildcard_path_description,actionMappingResult.getPath()));
			actionPathPreview.setText(NLS.bind(ResourceHandler.action_selection_dialog_wildcard_path_example_label,actionMappingResult.getActionMappingWildcardUtil().getExampleRuntimePath()));
		}else{
			actionPathDescription.setText(DEFAULT_DESCRIPTION);
			actionPathPreview.setText(DEFAULT_EXAMPLE);
			actionPathText.setText(""); //$NON-NLS-1$
		}
	}

	/**
	 * This only affects the tree if it is called before the dialog is opened.
	 */
	public void setIgnoreModule(String ignoreModule) {
		this.ignoreModule = ignoreModule;
	}

	/**
	 * If a module is set before opening, the tree is limited to that module, the New Module button
	 * is hidden, and new actions go to that module.
	 */
	public void setShowOnlyModule(String showOnlyModule) {
		this.showOnlyModule = showOnlyModule;
	}

	/**
	 * The refresh is posted to the display thread, so callers need not run on it; the shell must
	 * still exist.
	 */
	protected void updateViewer() {
		getShell().getDisplay().asyncExec(new Runnable(){
			public void run() {
				treeViewer.refresh();	
			}}); 
	}

}
