/*
 * Shows a tree of a project element and its DADX groups and lets the user add, delete, rename or
 * edit groups through four buttons or a popup menu. Each action changes the tree's model element
 * at once, refreshes the viewer, then appends a matching task and a forced project build to a
 * shared command list. getModel hands that list and the currently selected group to the
 * DadxConfigElement of the model. addControls must run before setModel or any event, because the
 * viewer, buttons, error text and parent shell are all created there.
 */
package com.ibm.etools.webservice.dadxtools.ui.wizard.group;

import com.ibm.etools.webservice.dadxtools.admin.commands.DadxActionCommandAdapter;
import com.ibm.etools.webservice.dadxtools.admin.commands.DadxMultiCommand;
import com.ibm.etools.webservice.dadxtools.admin.model.DadxConfigElement;
import com.ibm.etools.webservice.dadxtools.admin.model.DadxGroupElement;
import com.ibm.etools.webservice.dadxtools.admin.model.DadxProjectElement;
import com.ibm.etools.webservice.dadxtools.admin.tasks.DadxAddGroupTask;
import com.ibm.etools.webservice.dadxtools.admin.tasks.DadxDeleteGroupTask;
import com.ibm.etools.webservice.dadxtools.admin.tasks.DadxRenameGroupTask;
import com.ibm.etools.webservice.dadxtools.admin.tasks.DadxUpdateGroupTask;
import com.ibm.etools.webservice.dadxtools.common.DadxGroupData;
import com.ibm.etools.webservice.dadxtools.ui.nls.DadxtoolsUIMessages;
import com.ibm.etools.webservice.dadxtools.ui.plugin.DadxUIPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.ws.internal.common.ResourceUtils;
import org.eclipse.jst.ws.internal.consumption.command.common.BuildProjectCommand;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.command.internal.env.ui.widgets.SimpleWidgetDataContributor;
import org.eclipse.wst.command.internal.env.ui.widgets.WidgetDataEvents;
import org.eclipse.wst.ws.internal.datamodel.Model;

public class WebServiceDadxConfigPage extends SimpleWidgetDataContributor implements IMenuListener, ISelectionChangedListener, Listener
{
  public static final String copyright = "(c) Copyright Example Corporation 2000, 2002.";
  
  /**
   * Help context id for the whole page. It and the other INFOPOP ids are passed to the workbench
   * help system in addControls.
   */
  private String INFOPOP_PDCF_PAGE = "com.ibm.etools.webservice.dadx.ui.PDCF0001"; //$NON-NLS-1$
  
  /**
   * Accumulates tasks in the order the user makes edits, each followed by its build command;
   * getModel passes this same object to the config element.
   */
  private DadxMultiCommand configTasks;
  
  private TreeViewer viewer;

  private String INFOPOP_PDCF_TREE_DADX = "com.ibm.etools.webservice.dadx.ui.PDCF0002"; //$NON-NLS-1$ 

  /**
   * Last group element selected in the tree, or null when a project element was selected; an empty
   * selection leaves it unchanged.
   */
  private DadxGroupElement selectedGroupElement = null;
  
  private Button addGroupButton;
  private String INFOPOP_PDCF_BUTTON_ADD_GROUP = "com.ibm.etools.webservice.dadx.ui.PDCF0003"; //$NON-NLS-1$ 

  private Button deleteGroupButton;
  private String INFOPOP_PDCF_BUTTON_DELETE_GROUP = "com.ibm.etools.webservice.dadx.ui.PDCF0004"; //$NON-NLS-1$ 

  private Button renameGroupButton;
  private String INFOPOP_PDCF_BUTTON_RENAME_GROUP = "com.ibm.etools.webservice.dadx.ui.PDCF0005"; //$NON-NLS-1$ 

  private Button propertyGroupButton;
  private String INFOPOP_PDCF_BUTTON_PROPERTY_GROUP = "com.ibm.etools.webservice.dadx.ui.PDCF0006"; //$NON-NLS-1$ 
  
  /**
   * Read-only line below the buttons, written only through setErrorMessage.
   */
  private Text errorMessageText = null;
  
  /**
   * Passed into the add and delete actions to decide whether they ask for confirmation about
   * pending web.xml changes; the add and delete button handlers set it to false.
   */
  private boolean warnAboutDirtyWebXml = true;	

  /**
   * Checks a proposed group name against the groups already under one project element; returning
   * null accepts the name, and any string is shown as the error.
   */
  private class Validator implements IInputValidator
  {
    private DadxProjectElement projectElement;
    
    public Validator(DadxProjectElement projectElement)
    {
    	super();
    	this.projectElement = projectElement;
    }
    
    /**
     * Checks run in order: duplicate, then space, then empty. The comparison uses equals, so it is
     * case-sensitive: "Sales" and "sales" both pass. For "my group" with no clash, indexOf finds
     * the space at 2 and the blank message is returned. For "", no existing name matches it,
     * indexOf gives -1, and the not-specified message is returned. Only the space character counts
     * as a blank.
     */
    public String isValid(String newGroupName)
    {
  	  DadxGroupElement[] groups = DadxGroupElement.getGroups(projectElement);
  	  for(int index = 0; index < groups.length; ++index)
  	  {
  	  	String groupName = groups[index].getGroup();
  	  	if (groupName.equals(newGroupName))
  	  	  return NLS.bind(DadxtoolsUIMessages.DIALOG_MSG_DADX_GROUP_ALREADY_EXISTS, new String [] { newGroupName }); //$NON-NLS-1$
  	  }
  	  
  	  int spaceIndex = newGroupName.indexOf(' ');
  	  if (spaceIndex != -1)
  	  	return DadxtoolsUIMessages.DIALOG_MSG_DADX_GROUP_CONTAINS_BLANK; //$NON-NLS-1$

  	  if (newGroupName.equals("")) //$NON-NLS-1$
  	  	return DadxtoolsUIMessages.DIALOG_MSG_DADX_GROUP_NOT_SPECIFIED; //$NON-NLS-1$

  	  return null;

    }
  }
  
  /**
   * Adds a new group under a project element, asking for its name through DadxGroupNameDialog with
   * the duplicate/blank Validator.
   */
  private class AddGroupAction extends Action
  {
    private DadxProjectElement projectElement;
    private Validator validateInput;
    private IProject project;
    private boolean warnIfDirtyWebXml;
    
    WebArtifactEdit resource = null;

    /**
     * The selected element is cast to DadxProjectElement, so callers must pass only that type. The
     * project name is made into an absolute workspace path to look up the IProject that the build
     * command uses.
     */
    public AddGroupAction(Object selectedElement, boolean warnAboutDirtyWebXml)
    {
      super();
      projectElement = (DadxProjectElement)selectedElement;
      validateInput = new Validator(projectElement);
      setText(DadxtoolsUIMessages.BUTTON_DADX_ADD_GROUP); //$NON-NLS-1$
      IPath groupPath = new Path(projectElement.getProject()).makeAbsolute();
      project = ResourceUtils.getProjectOf(groupPath);
      warnIfDirtyWebXml = warnAboutDirtyWebXml;
    }
    
    public void run()
    {
      resource = null;
      try {
		// A LinkageError, raised when the web model classes cannot be loaded, leaves resource null
		// and run continues.
		try { resource = WebArtifactEdit.getWebArtifactEditForRead(project); } catch (LinkageError noWebModel) { resource = null; }
        if (warnIfDirtyWebXml) {
			boolean result = MessageDialog.openConfirm(parent_.getShell(),
													   DadxtoolsUIMessages.TITLE_WARNING,
													   DadxtoolsUIMessages.MSG_WARN_WEB_XML_HAS_PENDING_CHANGES);
			if (!result) {
				return;
			}
		}

      }
      catch (Exception e) 
  	  {
  	  	return;
  	  }
  	  
      DadxGroupNameDialog dialog = new DadxGroupNameDialog(parent_.getShell(),
                                                           project.getName(),
                                                           validateInput);
      int result = dialog.open();
      if (result == Window.OK)
      {
      	// The element is created and named before the viewer is refreshed, so the refresh shows it
      	// and setSelection can find it. Expanding the project makes the new child visible, and
      	// selecting it fires selectionChanged, which updates the buttons and selectedGroupElement.
      	DadxGroupElement groupElement = DadxGroupElement.create(projectElement);
        DadxGroupData groupData = new DadxGroupData();

      	String groupName = dialog.getGroupName();
        groupElement.setGroup(groupName);
        // New groups start from DadxGroupData defaults written into the element.
        groupData.setDefaults();
        groupData.writeToElement(groupElement);
      	viewer.refresh();
      	viewer.setExpandedState(projectElement, true);
      	viewer.setSelection(new StructuredSelection(groupElement), true);
        // The add task is queued first and the forced build after it, so when the list runs, the
        // build sees the new group.
        configTasks.add(new DadxAddGroupTask(projectElement.getProject(), groupName));
        BuildProjectCommand buildCommand = new BuildProjectCommand();
        buildCommand.setProject(project);
        buildCommand.setForceBuild(true);
        configTasks.add(new DadxActionCommandAdapter(buildCommand));
      }
    }
  }
  
  /**
   * Deletes the given group after a confirmation dialog, keeping the group's data so the delete
   * task has it.
   */
  private class DeleteGroupAction extends Action
  {
    private DadxGroupElement groupElement;
    private IProject project;
    private boolean warnIfDirtyWebXml;

    WebArtifactEdit resource = null;

    
    public DeleteGroupAction(DadxGroupElement groupElement, boolean warnAboutDirtyWebXml)
    {
      super();
      setText(DadxtoolsUIMessages.BUTTON_DADX_DELETE_GROUP); //$NON-NLS-1$
      this.groupElement = groupElement;
      IPath groupPath = new Path(groupElement.getProject().getProject()).makeAbsolute();
      project = ResourceUtils.getProjectOf(groupPath);
      warnIfDirtyWebXml = warnAboutDirtyWebXml;
    }
    
    public void run()
    {
      resource = null;
      try {
		try { resource = WebArtifactEdit.getWebArtifactEditForRead(project); } catch (LinkageError noWebModel) { resource = null; }
        if (warnIfDirtyWebXml) {
			boolean result = MessageDialog.openConfirm(parent_.getShell(),
													   DadxtoolsUIMessages.TITLE_WARNING,
													   DadxtoolsUIMessages.MSG_WARN_WEB_XML_HAS_PENDING_CHANGES);
			if (!result) {
				return;
			}
		}

      }
      catch (Exception e) 
  	  {
  	  	return;
  	  }

      // The names are read here, before deleteGroup removes the element from the model.
      String projectName = groupElement.getProject().getProject();
      String groupName = groupElement.getGroup();
      
      // Keep the group's current data for the delete task
      DadxGroupData oldGroupData = new DadxGroupData();
      oldGroupData.readFromElement(groupElement);
  
      boolean result = MessageDialog.openConfirm(parent_.getShell(),
                                                 DadxtoolsUIMessages.DIALOG_TITLE_DADX_DELETE, //$NON-NLS-1$
                                                 NLS.bind(DadxtoolsUIMessages.DIALOG_DESC_DADX_DELETE, new String[] {groupName})); //$NON-NLS-1$
      if (result)
      {

      	// Remove the group from the model
       	selectRootItem();
      	groupElement.deleteGroup();
      	viewer.refresh();
        configTasks.add(new DadxDeleteGroupTask(projectName, groupName, oldGroupData));

        BuildProjectCommand buildCommand = new BuildProjectCommand();
        buildCommand.setProject(project);
        buildCommand.setForceBuild(true);
        configTasks.add(new DadxActionCommandAdapter(buildCommand));

      }
  
    }
    
  }
  
  /**
   * Renames a group through a plain InputDialog with no initial value; the Validator rejects a
   * name already used in the same project, including the current name.
   */
  private class RenameGroupAction extends Action
  {
    private DadxGroupElement groupElement;
    private Validator validateInput;
    private IProject project;
    
    public RenameGroupAction(DadxGroupElement groupElement)
    {
      super();
      setText(DadxtoolsUIMessages.BUTTON_DADX_RENAME_GROUP); //$NON-NLS-1$
      this.groupElement = groupElement;
      IPath groupPath = new Path(groupElement.getProject().getProject()).makeAbsolute();
      project = ResourceUtils.getProjectOf(groupPath);
      validateInput = new Validator(groupElement.getProject());
    }
    
    /**
     * Both the old name and a copy of the group's data are taken before setGroup, so the rename
     * task can refer to the group under its previous name.
     */
    public void run()
    {
      String oldGroupName = groupElement.getGroup();
      String projectName = groupElement.getProject().getProject();

  	  // Keep the group's current data for the rename task
      DadxGroupData groupData = new DadxGroupData();
  	  groupData.readFromElement(groupElement);

      InputDialog dialog = new InputDialog(parent_.getShell(),
                                           DadxtoolsUIMessages.DIALOG_TITLE_DADX_GROUP_NAME, //$NON-NLS-1$
                                           DadxtoolsUIMessages.DIALOG_DESC_DADX_GROUP_NAME, //$NON-NLS-1$
                                           null,
                                           validateInput);
      int result = dialog.open();
      if (result == Window.OK)
      {
        String newGroupName = dialog.getValue();
      	groupElement.setGroup(newGroupName);
      	viewer.refresh();
        configTasks.add(new DadxRenameGroupTask(projectName, oldGroupName, newGroupName, groupData));

        BuildProjectCommand buildCommand = new BuildProjectCommand();
        buildCommand.setProject(project);
        buildCommand.setForceBuild(true);
        configTasks.add(new DadxActionCommandAdapter(buildCommand));

      }
    }
  }
  
  /**
   * Opens DadxGroupDataDialog to edit one group's settings and queues an update task holding the
   * values from before and after the edit.
   */
  private class PropertyGroupAction extends Action
  {
    private DadxGroupElement groupElement;
    private IProject project;
    
    public PropertyGroupAction(DadxGroupElement groupElement)
    {
      super();
      setText(DadxtoolsUIMessages.BUTTON_DADX_PROPERTY_GROUP); //$NON-NLS-1$
      this.groupElement = groupElement;
      IPath groupPath = new Path(groupElement.getProject().getProject()).makeAbsolute();
      project = ResourceUtils.getProjectOf(groupPath);
    }
    
    public void run()
    {
  	  // The dialog edits only newGroupData, so the element keeps its values when the user cancels.
  	  // oldGroupData stays as read from the element for the update task.
  	  DadxGroupData oldGroupData = new DadxGroupData();
	  DadxGroupData newGroupData = new DadxGroupData();
	  oldGroupData.readFromElement(groupElement);
  	  newGroupData.readFromElement(groupElement);
      String groupName = groupElement.getGroup();
      String projectName = groupElement.getProject().getProject();
      
      DadxGroupDataDialog groupDialog = new DadxGroupDataDialog(parent_.getShell(),
          											  		    groupName,
		 										  		  		newGroupData);
      int result = groupDialog.open();
      if (result == Window.OK)
      {

        // No viewer refresh follows because the group's name, and so its label in the tree, does
        // not change here.
        newGroupData.writeToElement(groupElement);

        configTasks.add(new DadxUpdateGroupTask(projectName,groupName,oldGroupData, newGroupData));

        BuildProjectCommand buildCommand = new BuildProjectCommand();
        buildCommand.setProject(project);
        buildCommand.setForceBuild(true);
        configTasks.add(new DadxActionCommandAdapter(buildCommand));

      }

    }
    
  }
  
  private Model model_;
  
  /**
   * The page composite; its shell is the parent for every dialog opened by the actions.
   */
  private Composite parent_;
  
  public WebServiceDadxConfigPage()
  {
    super ();
    configTasks = new DadxMultiCommand();
  }
  
  /**
   * Builds the tree viewer, popup menu, button row and error line on the page and registers this
   * object as listener for selection, menu and button events. Returns this as the WidgetDataEvents
   * source.
   */
  public WidgetDataEvents addControls(Composite page, Listener statusListener)
  {
    parent_ = page;
    
    page.setToolTipText(DadxtoolsUIMessages.INFOPOP_PDCF_PAGE);
    PlatformUI.getWorkbench().getHelpSystem().setHelp(page, INFOPOP_PDCF_PAGE);
    
    // SWT.SINGLE keeps at most one selected item, which is why handlers use only getFirstElement.
    Tree tree = new Tree(page, SWT.SINGLE|SWT.BORDER);
    GridData gd = new GridData(GridData.FILL_HORIZONTAL|GridData.FILL_VERTICAL|GridData.HORIZONTAL_ALIGN_FILL|GridData.VERTICAL_ALIGN_FILL);
    gd.grabExcessVerticalSpace = true;
    tree.setLayoutData(gd);
    tree.setToolTipText(DadxtoolsUIMessages.TOOLTIP_PDCF_TREE_DADX);
    PlatformUI.getWorkbench().getHelpSystem().setHelp(tree, INFOPOP_PDCF_TREE_DADX);
    viewer = new TreeViewer(tree);
    viewer.setContentProvider(new DadxConfigContentProvider());
    viewer.setLabelProvider(new DadxConfigLabelProvider());
    viewer.setSorter(new DadxGroupSorter());
    viewer.addSelectionChangedListener(this);
    
    // Create the popup menu
    MenuManager menuMgr = new MenuManager("#PopupMenu");
    // With removeAllWhenShown, the menu is emptied each time it opens and menuAboutToShow refills
    // it for the current selection.
    menuMgr.setRemoveAllWhenShown(true);
    menuMgr.addMenuListener(this);
    Menu menu = menuMgr.createContextMenu(viewer.getTree());
    viewer.getTree().setMenu(menu);
    
    Composite buttonBunch = new Composite(page, SWT.NONE);
    GridLayout gl = new GridLayout();
    // Four columns place the four buttons in one row, with no margin so they line up with the
    // tree.
    gl.numColumns = 4;
    gl.marginHeight = 0;
    gl.marginWidth = 0;
    buttonBunch.setLayout(gl);
    gd = new GridData(GridData.FILL_HORIZONTAL);
    buttonBunch.setLayoutData(gd);
    
    addGroupButton = new Button(buttonBunch, SWT.NONE);
    addGroupButton.setText(DadxtoolsUIMessages.BUTTON_DADX_ADD_GROUP);
    addGroupButton.addListener(SWT.Selection, this);
    addGroupButton.setToolTipText(DadxtoolsUIMessages.TOOLTIP_PDCF_BUTTON_ADD_GROUP);
    PlatformUI.getWorkbench().getHelpSystem().setHelp(addGroupButton, INFOPOP_PDCF_BUTTON_ADD_GROUP);
    
    deleteGroupButton = new Button(buttonBunch, SWT.NONE);
	deleteGroupButton.setText(DadxtoolsUIMessages.BUTTON_DADX_DELETE_GROUP);
    deleteGroupButton.addListener(SWT.Selection, this);
    deleteGroupButton.setToolTipText(DadxtoolsUIMessages.TOOLTIP_PDCF_BUTTON_DELETE_GROUP);
	PlatformUI.getWorkbench().getHelpSystem().setHelp(deleteGroupButton, INFOPOP_PDCF_BUTTON_DELETE_GROUP);
	
    renameGroupButton = new Button(buttonBunch, SWT.NONE);
    renameGroupButton.setText(DadxtoolsUIMessages.BUTTON_DADX_RENAME_GROUP);
    renameGroupButton.addListener(SWT.Selection, this);
    renameGroupButton.setToolTipText(DadxtoolsUIMessages.TOOLTIP_PDCF_BUTTON_RENAME_GROUP);
    PlatformUI.getWorkbench().getHelpSystem().setHelp(renameGroupButton, INFOPOP_PDCF_BUTTON_RENAME_GROUP);

    propertyGroupButton = new Button(buttonBunch, SWT.NONE);
    propertyGroupButton.setText(DadxtoolsUIMessages.BUTTON_DADX_PROPERTY_GROUP);
    propertyGroupButton.addListener(SWT.Selection, this);
    propertyGroupButton.setToolTipText(DadxtoolsUIMessages.TOOLTIP_PDCF_BUTTON_PROPERTY_GROUP);

    		// The error line is created on the page, so it sits below the button row in the page's
    		// layout.
    		errorMessageText = new Text(parent_,SWT.WRAP | SWT.READ_ONLY);
    		  errorMessageText
    			.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    		  errorMessageText
    			.setBackground(errorMessageText.getDisplay().getSystemColor(SWT.COLOR_WIDGET_BACKGROUND));

    PlatformUI.getWorkbench().getHelpSystem().setHelp(propertyGroupButton, INFOPOP_PDCF_BUTTON_PROPERTY_GROUP);
    
    return this;
  }
  
  /**
   * Null is shown as an empty line. update() repaints the parent at once.
   */
  public void setErrorMessage(String errorMessage)
  {
    errorMessageText.setText( (errorMessage == null) ? "" : errorMessage);
    errorMessageText.getParent().update();

  }

  /**
   * Only a project element can receive a new group; any other selection, including none, does
   * nothing. The flag is cleared before the action is built, so an add started from this button
   * does not ask about web.xml.
   */
  private void handleAddGroupButtonEvent(Object selectedElement)
  {
    if (selectedElement instanceof DadxProjectElement)
    {
      warnAboutDirtyWebXml = false;
      new AddGroupAction(selectedElement,warnAboutDirtyWebXml).run();
    }
  }

  /**
   * The delete action is built with the flag's current value, and only then is the flag cleared.
   * Later deletes and adds from the buttons skip the web.xml warning.
   */
  private void handleDeleteGroupButtonEvent(Object selectedElement)
  {
    if (selectedElement instanceof DadxGroupElement)
    {
      new DeleteGroupAction((DadxGroupElement)selectedElement,warnAboutDirtyWebXml).run();
      warnAboutDirtyWebXml = false;
    }
  }

  private void handleRenameGroupButtonEvent(Object selectedElement)
  {
    if (selectedElement instanceof DadxGroupElement)
      new RenameGroupAction((DadxGroupElement)selectedElement).run();
  }

  private void handlePropertyGroupButtonEvent(Object selectedElement)
  {
    if (selectedElement instanceof DadxGroupElement)
      new PropertyGroupAction((DadxGroupElement)selectedElement).run();
  }
  
  /**
   * Dispatches on widget identity: the selection is read from the viewer at click time and passed
   * to the handler for the button that was pressed.
   */
  public void handleEvent(Event event)
  {
    IStructuredSelection selection = (IStructuredSelection)viewer.getSelection();
    Object selectedElement = selection.getFirstElement();

    if (addGroupButton == event.widget)
      handleAddGroupButtonEvent(selectedElement);
    else if (deleteGroupButton == event.widget)
      handleDeleteGroupButtonEvent(selectedElement);
    else if (renameGroupButton == event.widget)
      handleRenameGroupButtonEvent(selectedElement);
    else if (propertyGroupButton == event.widget)
      handlePropertyGroupButtonEvent(selectedElement);
  }
  
  /**
   * Buttons are updated before the empty-selection check, so clearing the selection still disables
   * them.
   */
  public void selectionChanged(SelectionChangedEvent event)
  {
  	Object selectedElement;
  	jiggleButtonState();

    ISelection s = event.getSelection();
    if (!(s instanceof IStructuredSelection) || s.isEmpty())
      return;
    IStructuredSelection selection = (IStructuredSelection)s;
    selectedElement = selection.getFirstElement();
    if (selectedElement instanceof DadxProjectElement)
      selectedGroupElement = null;
    else if (selectedElement instanceof DadxGroupElement)
      selectedGroupElement = (DadxGroupElement)selectedElement;

  }
  
  /**
   * Stores the queued tasks and the selected group in the config element found in model_ before
   * returning the model. setModel must have been called first.
   */
  public Model getModel()
  {
    DadxUIPlugin.getDefault().writeLog(IStatus.OK, 0, this.getClass().getName() + ".getModel()", null);
	DadxConfigElement configElement = DadxConfigElement.getConfigElement(model_);
	configElement.getSelectedDadx();
	configElement.setDadxActionCommand(configTasks);
	configElement.setSelectedDadxGroup(selectedGroupElement);
    return model_;
  }
  
  /**
   * Setting the input fills the tree; selecting the root then shows the no-web-project message
   * when the tree is empty.
   */
  public void setModel(Model model)
  {
    DadxUIPlugin.getDefault().writeLog(IStatus.OK, 0, this.getClass().getName() + ".setModel()", null);
    model_ = model;
    viewer.setInput(model_);
    selectRootItem();
    viewer.refresh();
  }
  
  /**
   * Runs each time the popup opens. A project element offers only Add; a group element offers
   * Delete, Rename and Properties; other or empty selections give an empty menu.
   */
  public void menuAboutToShow(IMenuManager menu)
  {
    IStructuredSelection selection = (IStructuredSelection)viewer.getSelection();
    Object selectedElement = selection.getFirstElement();
    if (selectedElement instanceof DadxProjectElement)
    	menu.add(new AddGroupAction(selectedElement,warnAboutDirtyWebXml));
    else if (selectedElement instanceof DadxGroupElement)
      {
      DadxGroupElement groupElement = (DadxGroupElement)selectedElement;
      menu.add(new DeleteGroupAction(groupElement,warnAboutDirtyWebXml));
      menu.add(new RenameGroupAction(groupElement));
      menu.add(new PropertyGroupAction(groupElement));
      }
  }
  
  /**
   * Selects the tree's top visible item and sets the error line from whether one exists.
   */
  private void selectRootItem()
  {
    TreeItem root = viewer.getTree().getTopItem();
    
    if ( root == null ) {
    	setErrorMessage(DadxtoolsUIMessages._UI_ERROR_NO_WEB_PROJECT_FOR_GROUP);
    }
    else {
    	setErrorMessage("");
    }

    // A selection set directly on the SWT tree sends no selection event, so jiggleButtonState is
    // called here to update the buttons.
    viewer.getTree().setSelection(new TreeItem[] {root});
    
    jiggleButtonState();
  }

  /**
   * Enables buttons by the type of the selected element: none disables all four, a project enables
   * only Add, and a group enables Delete, Rename and Properties. Other element types leave the
   * buttons as they were.
   */
  private void jiggleButtonState()
  {
    IStructuredSelection selection = (IStructuredSelection)viewer.getSelection();
    Object selectedElement = selection.getFirstElement();
    
    if (selectedElement == null)
    {
      addGroupButton.setEnabled(false);
      deleteGroupButton.setEnabled(false);
      renameGroupButton.setEnabled(false);
      propertyGroupButton.setEnabled(false);
    }
    else if (selectedElement instanceof DadxProjectElement)
    {
      addGroupButton.setEnabled(true);
      deleteGroupButton.setEnabled(false);
      renameGroupButton.setEnabled(false);
      propertyGroupButton.setEnabled(false);
    }
    else if (selectedElement instanceof DadxGroupElement)
    {
      addGroupButton.setEnabled(false);
      deleteGroupButton.setEnabled(true);
      renameGroupButton.setEnabled(true);
      propertyGroupButton.setEnabled(true);
    }
  }
}
