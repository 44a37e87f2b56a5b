/*
 * Lets the user add, delete, rename and edit the settings of DADX groups shown in a tree of
 * project and group elements, through buttons or a context menu that offer only the actions
 * fitting the selected element. Each action changes the model element at once, refreshes the
 * viewer and queues a matching group task followed by a project build task on one shared
 * MultiTask. internalize gives that MultiTask the wizard's resource context and refreshes the
 * tree, and externalize hands the MultiTask and the last selected group to the config element. Add
 * and delete first check whether the web application edit model has unsaved changes and may ask
 * the user to confirm.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.dadx;

import com.ibm.etools.webservice.command.MultiTask;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.command.common.BuildProjectTask;
import com.ibm.etools.webservice.consumption.dadx.admin.DadxGroupData;
import com.ibm.etools.webservice.consumption.dadx.admin.model.DadxConfigElement;
import com.ibm.etools.webservice.consumption.dadx.admin.model.DadxGroupElement;
import com.ibm.etools.webservice.consumption.dadx.admin.model.DadxProjectElement;
import com.ibm.etools.webservice.consumption.dadx.admin.tasks.DadxAddGroupTask;
import com.ibm.etools.webservice.consumption.dadx.admin.tasks.DadxDeleteGroupTask;
import com.ibm.etools.webservice.consumption.dadx.admin.tasks.DadxRenameGroupTask;
import com.ibm.etools.webservice.consumption.dadx.admin.tasks.DadxUpdateGroupTask;
import com.ibm.etools.webservice.consumption.ui.plugin.Log;
import com.ibm.etools.webservice.consumption.ui.wizard.TaskWizard;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServicePage;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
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
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import com.ibm.etools.webservice.consumption.ui.help.DialogPageContextComputer;
import com.ibm.etools.webservice.consumption.ui.help.WorkbenchHelp;

/**
 * Wizard page for adding, deleting, renaming and editing the DADX groups
 * of a web project.
 */
public class WebServiceDadxConfigPage extends WebServicePage
  implements IMenuListener, ISelectionChangedListener, Listener {

  /**
   * Help context id for the whole page; the other INFOPOP fields are ids for the tree and for each
   * button, each attached in addControls.
   */
  private String INFOPOP_PDCF_PAGE = "com.ibm.etools.webservice.consumption.ui.PDCF0001";

  /**
   * Collects the tasks queued by the four actions, in the order the user performs them; created
   * once in the constructor and passed to the config element by externalize.
   */
  private MultiTask configTasks;
  
  // UI description.
  private TreeViewer viewer;
  private String INFOPOP_PDCF_TREE_DADX = "com.ibm.etools.webservice.consumption.ui.PDCF0002";

  // UI controls.
  private DadxGroupElement selectedGroupElement = null;

  /**
   * All four buttons send their Selection events to handleEvent, and jiggleButtonState enables
   * them according to the type of the selected element.
   */
  private Button addGroupButton;
  private String INFOPOP_PDCF_BUTTON_ADD_GROUP = "com.ibm.etools.webservice.consumption.ui.PDCF0003";
  private Button deleteGroupButton;
  private String INFOPOP_PDCF_BUTTON_DELETE_GROUP = "com.ibm.etools.webservice.consumption.ui.PDCF0004";
  private Button renameGroupButton;
  private String INFOPOP_PDCF_BUTTON_RENAME_GROUP = "com.ibm.etools.webservice.consumption.ui.PDCF0005";
  private Button propertyGroupButton;
  private String INFOPOP_PDCF_BUTTON_PROPERTY_GROUP = "com.ibm.etools.webservice.consumption.ui.PDCF0006";

  // Cleared after the first add or delete started from a button, so the
  // dirty web.xml warning is not shown again for later button actions.
  private boolean warnAboutDirtyWebXml = true;

  /**
   * Builds the page with its id, localized title and description, and creates the empty task list
   * before any control exists.
   */
  public WebServiceDadxConfigPage() {
    super(
      "WebServiceDadxConfigPage",
      getMessage("%PAGE_TITLE_DADX_CONFIG"),
      getMessage("%PAGE_DESC_DADX_CONFIG")); 
    // The MultiTask label and description come from message keys through the same getMessage
    // lookup used for the page title.
    configTasks = new MultiTask(getMessage("%TASK_LABEL_WPS_DADX_CONFIG"), getMessage("%TASK_DESC_WPS_DADX_CONFIG"));

    // not complete yet...
    setPageComplete(false);
  }

  /**
   * Add controls to the dialog.
   */
  @Override
  public void addControls(Composite topLevel) 
  {
    // Each control below gets a tooltip and a help context the same way, each with its own INFOPOP
    // id.
    topLevel.setToolTipText(getMessage("%TOOLTIP_PDCF_PAGE"));
    WorkbenchHelp.setHelp(topLevel, new DialogPageContextComputer(this ,INFOPOP_PDCF_PAGE));

    // SWT.SINGLE limits the tree to one selected element, which is why every handler and
    // menuAboutToShow look only at getFirstElement.
    Tree tree = new Tree(topLevel, SWT.SINGLE | SWT.BORDER);

    GridData data;
    // FILL_BOTH plus grabbing vertical space lets the tree take the height left above the button
    // row.
    data = new GridData(GridData.FILL_BOTH);
    data.grabExcessVerticalSpace = true;
    tree.setLayoutData(data);
    tree.setToolTipText(getMessage("%TOOLTIP_PDCF_TREE_DADX"));
    WorkbenchHelp.setHelp(tree, new DialogPageContextComputer(this,INFOPOP_PDCF_TREE_DADX));

    // The content provider builds the tree from the wizard model given to setInput; the label
    // provider supplies the text of project and group nodes.
    viewer = new TreeViewer(tree);
    viewer.setContentProvider(new DadxConfigContentProvider()); 
    viewer.setLabelProvider(new DadxConfigLabelProvider());
    viewer.setInput(getModel());
    // Registering the page makes selectionChanged run on each user selection, keeping the buttons
    // and selectedGroupElement in step with the tree.
    viewer.addSelectionChangedListener(this);

    MenuManager manager = new MenuManager("#PopupMenu");
    // With remove-all-when-shown the menu is emptied before every showing and menuAboutToShow
    // refills it, so its actions always match the current selection.
    manager.setRemoveAllWhenShown(true);
    manager.addMenuListener(this);

    Menu menu = manager.createContextMenu(viewer.getTree());
    viewer.getTree().setMenu(menu);

    Composite buttonsComposite = new Composite(topLevel, SWT.NONE);
    GridLayout layout = new GridLayout();
    // Four columns put all four buttons in one row; zero margins line the row up with the tree
    // edges.
    layout.numColumns = 4;
    layout.marginHeight = 0;
    layout.marginWidth = 0;
    buttonsComposite.setLayout(layout);
    buttonsComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    addGroupButton = new Button(buttonsComposite, SWT.NONE);
    addGroupButton.setText(getMessage("%BUTTON_DADX_ADD_GROUP"));
    // The page itself is the Listener; handleEvent tells the buttons apart by comparing the event
    // widget.
    addGroupButton.addListener(SWT.Selection, this);
    addGroupButton.setToolTipText(getMessage("%TOOLTIP_PDCF_BUTTON_ADD_GROUP"));
    WorkbenchHelp.setHelp(addGroupButton, new DialogPageContextComputer(this,INFOPOP_PDCF_BUTTON_ADD_GROUP));

    deleteGroupButton = new Button(buttonsComposite, SWT.NONE);
    deleteGroupButton.setText(getMessage("%BUTTON_DADX_DELETE_GROUP"));
    deleteGroupButton.addListener(SWT.Selection, this);
    deleteGroupButton.setToolTipText(getMessage("%TOOLTIP_PDCF_BUTTON_DELETE_GROUP"));
    WorkbenchHelp.setHelp(deleteGroupButton, new DialogPageContextComputer(this,INFOPOP_PDCF_BUTTON_DELETE_GROUP));

    renameGroupButton = new Button(buttonsComposite, SWT.NONE);
    renameGroupButton.setText(getMessage("%BUTTON_DADX_RENAME_GROUP"));
    renameGroupButton.addListener(SWT.Selection, this);
    renameGroupButton.setToolTipText(getMessage("%TOOLTIP_PDCF_BUTTON_RENAME_GROUP"));
    WorkbenchHelp.setHelp(renameGroupButton, new DialogPageContextComputer(this,INFOPOP_PDCF_BUTTON_RENAME_GROUP));

    propertyGroupButton = new Button(buttonsComposite, SWT.NONE);
    propertyGroupButton.setText(getMessage("%BUTTON_DADX_PROPERTY_GROUP"));
    propertyGroupButton.addListener(SWT.Selection, this);
    propertyGroupButton.setToolTipText(getMessage("%TOOLTIP_PDCF_BUTTON_PROPERTY_GROUP"));
    WorkbenchHelp.setHelp(propertyGroupButton,new DialogPageContextComputer(this,INFOPOP_PDCF_BUTTON_PROPERTY_GROUP));

    // Select the root item as a default.
    selectRootItem();
  }
  
  /**
   * Reads the single selected element and dispatches to the handler of the button that fired. Each
   * handler checks the element type itself, so a press with an unsuitable selection does nothing.
   */
  public void handleEvent(Event e) 
  {
    // getFirstElement returns null for an empty selection, and null fails every instanceof check
    // in the handlers.
    Object currentSelection = ((IStructuredSelection) viewer.getSelection()).getFirstElement();

    // handle add group button.
    if (addGroupButton == e.widget) 
    {
      this.handleAddGroupButtonEvent(currentSelection);
    }

    // handle delete group button.
    else if (deleteGroupButton == e.widget) 
    {
      this.handleDeleteGroupButtonEvent(currentSelection);
    }

    // handle rename group button.
    else if (renameGroupButton == e.widget) 
    {
      this.handleRenameGroupButtonEvent(currentSelection);
    }

    // handle property group button.
    else if (propertyGroupButton == e.widget) 
    {
      this.handlePropertyGroupButtonEvent(currentSelection);
    }
  }
  
  /**
   * Checks widget selections and performs the appropriate action.
   */
  private void handleAddGroupButtonEvent(Object currentSelection) 
  {
    // Add group button event.
    if (currentSelection instanceof DadxProjectElement) 
    {
      // Add applies only to a project element; a group or an empty selection is ignored.
      new AddGroupAction(this, currentSelection, warnAboutDirtyWebXml).run();
      // Cleared once run returns, whether the user confirmed, cancelled or the web nature lookup
      // failed, so no later button add or delete shows the warning.
      warnAboutDirtyWebXml = false;
    }
  }

  private void handleDeleteGroupButtonEvent(Object currentSelection) 
  {
    if (currentSelection instanceof DadxGroupElement) 
    {
      // Delete applies only to a group element and shares the warning flag with add, clearing it
      // the same way.
      new DeleteGroupAction(this, (DadxGroupElement) currentSelection, warnAboutDirtyWebXml).run();
      warnAboutDirtyWebXml = false;
    }
  }

  private void handleRenameGroupButtonEvent(Object currentSelection) 
  {
    if (currentSelection instanceof DadxGroupElement) 
    {
      // Rename and property edits do not check the web.xml state and leave the warning flag alone.
      new RenameGroupAction(this, (DadxGroupElement) currentSelection).run();
    }
  }

  private void handlePropertyGroupButtonEvent(Object currentSelection) 
  {
    if (currentSelection instanceof DadxGroupElement) 
    {
      new PropertyGroupAction(this, (DadxGroupElement) currentSelection).run();
    }
  }

  /**
   * This method will be called when the selection in the DADX tree
   * is changed.
   */
  public void selectionChanged(SelectionChangedEvent event) 
  {
    // Enable the appropriate UI.
    jiggleButtonState();

    // Update the flags on the page.
    ISelection viewSelection = event.getSelection();
    // An empty or non-structured selection leaves selectedGroupElement as it was, although the
    // buttons were still updated above.
    if (viewSelection instanceof IStructuredSelection && !viewSelection.isEmpty()) 
    {
      Object selectedElement = ((IStructuredSelection) viewSelection).getFirstElement();
      
      if (selectedElement instanceof DadxProjectElement) 
      {
        // Selecting the project clears the group, so externalize then records no selected group.
        selectedGroupElement = null;
      } 
      else if (selectedElement instanceof DadxGroupElement) 
      {
        // The last selected group is kept here and written to the config element by externalize.
        selectedGroupElement = (DadxGroupElement) selectedElement;
      }
    } 
  }

  /**
   * Stores the page's information in the model object.
   */
  public void externalize() 
  {
    Log.write(this, "externalize", 0, "");

    // The config element comes from the same wizard model that feeds the tree.
    DadxConfigElement configElement = DadxConfigElement.getConfigElement(getModel());

    configElement.getSelectedDadx();
    
    // Handing over the task list is the only way the changes queued on this page leave it.
    configElement.setActionTask(configTasks);
    
    // Null when the project element was the last thing selected or no group was ever selected.
    configElement.setSelectedDadxGroup(selectedGroupElement);
  }

  /**
   * This is called to internalize the data from the model
   * so that it is available for use by this page.
   */
  public void internalize() 
  {
    // The wizard is cast to TaskWizard to get the resource context for the tasks; the refresh that
    // follows shows model changes made since the tree was built.
    Log.write(this, "internalize", 0, "");
    
    // store the resource context used for this soap.
    configTasks.setResourceContext(((TaskWizard)this.getWizard()).getResourceContext());
    
    // Just refresh everything.
    viewer.refresh();
  }

  //===========================================================================
  // Inner class - Validator - checks a new group name.
  //===========================================================================
  private class Validator implements IInputValidator {
    /**
     * The project whose existing groups are checked for name clashes.
     */
    private DadxProjectElement projectElement;

    public Validator(DadxProjectElement projectElement) {
      this.projectElement = projectElement;
    }

    /*
     * @see org.eclipse.jface.dialogs.IInputValidator#isValid(java.lang.String)
     */
    public String isValid(String newText) {
      // Verify that the group name does not exis on this project already.
      DadxGroupElement[] groups = DadxGroupElement.getGroups(projectElement);

      // Checks run in the order duplicate, blank, empty, and the first failing one supplies the
      // message; returning null tells the InputDialog the text is valid, and OK stays disabled
      // while a message is returned. For example, "a b" with no group of that name passes the
      // duplicate check and fails on the space.
      for (int i = 0; i < groups.length; i++) {
        // The comparison is exact and case-sensitive; when renaming, the group's current name is
        // in this list too, so keeping the same name is rejected as a duplicate.
        if (groups[i].getGroup().equals(newText)) {
          // The clashing name is substituted into the message text.
          return getMessage("%DIALOG_MSG_DADX_GROUP_ALREADY_EXISTS", new String[] { newText });
        }
      }

      // Verify that the group name does not have any blanks in it.
      if (newText.indexOf(' ') != -1) {
        // Only the space character is tested here.
        return getMessage("%DIALOG_MSG_DADX_GROUP_CONTAINS_BLANK");
      }

      // Verify that the group name has atleast one character.
      if (newText.equals("")) {
        return getMessage("%DIALOG_MSG_DADX_GROUP_NOT_SPECIFIED");
      }

      return null;
    }
  }

  //===========================================================================
  // Inner class - AddGROUPAction - add a group.
  //===========================================================================
  private static class AddGroupAction extends Action 
  {
    /**
     * A static nested class, so the page is passed in explicitly and the inner Validator is built
     * with page.new.
     */
    private DadxProjectElement projectElement;
    private Validator validateInput;
    private IProject project;
    private J2EEWebNatureRuntime nature;
    private WebEditModel resource;
    private boolean warnIfDirtyWebXml;
    private final String webProjectNature = "com.ibm.etools.j2ee.WebNature"; 
    private final WebServiceDadxConfigPage page;
    
    public AddGroupAction(WebServiceDadxConfigPage page, Object selectedObject, boolean warnIfDirtyWebXml) 
    {
      this.page = page;
      this.projectElement = (DadxProjectElement) selectedObject;
      // The validator is bound to this project, so each change of the dialog text is checked
      // against the project's groups as they stand at that moment.
      this.validateInput = page.new Validator(projectElement);
      setText(getMessage("%BUTTON_DADX_ADD_GROUP"));

      // The project name becomes an absolute path, for example "MyWeb" becomes "/MyWeb", which
      // ResourceUtils resolves to the IProject used for the edit model check and the build task.
      Path projectPath = (Path) new Path(projectElement.getProject()).makeAbsolute();
      project = ResourceUtils.getProjectOf(projectPath);

      // A copy of the page flag taken at construction; an action built for the context menu keeps
      // the value the flag had when the menu opened.
      this.warnIfDirtyWebXml = warnIfDirtyWebXml;
    }

    /*
     * @see IAction#run()
     */
    public void run()
    {
      try { // Any failure to read the web nature cancels the action.
            // The web nature's edit model reports whether web.xml has unsaved changes.
            J2EEWebNatureRuntime nature = J2EEWebNatureRuntime.getRuntime(project);
           WebEditModel  ce = nature.getWebAppEditModel();

           
           // With no pending changes, or once the warning flag is off, the name dialog opens
           // without asking; declining the confirmation ends the action with nothing changed or
           // queued.
           if(ce.isDirty()){
             if(warnIfDirtyWebXml)
             {
               if(!MessageDialog.openConfirm(page.getShell(),
                                             getMessage("%TITLE_WARNING"),
                                             getMessage("%MSG_WARN_WEB_XML_HAS_PENDING_CHANGES", null)))
               {
                 return;
               }
             }
           }
         }
         catch(Exception e)
         {
           return;
         }

      // Opens with no initial text; the validator decides whether OK can be pressed.
      InputDialog dialog =
        new InputDialog(
          page.getShell(),
          getMessage("%DIALOG_TITLE_DADX_GROUP_NAME"),
          getMessage("%DIALOG_DESC_DADX_GROUP_NAME"),
          null,
          validateInput);

      if (dialog.open() == Window.OK) {
        // The group element is created under the selected project in the model before its name and
        // default settings are written to it.
        DadxGroupElement groupElement = DadxGroupElement.create(projectElement);
        DadxGroupData groupData = new DadxGroupData();

        String groupName = dialog.getValue();
        groupElement.setGroup(groupName); // Must always be set.
        // Defaults are set on a DadxGroupData and then copied into the element, so a new group
        // starts from the settings that class defines.
        groupData.setDefaults();
        groupData.writeToElement(groupElement);

        // Refreshing after the model change makes the new group appear in the tree.
        page.viewer.refresh();
        // The group task goes in ahead of the build task; every change on this page adds this same
        // pair.
        page.configTasks.add(new DadxAddGroupTask(projectElement.getProject(),groupName));
        page.configTasks.add(new BuildProjectTask(project, true));
      }
    }
  }

  //===========================================================================
  // Inner class - deleteGROUPAction - delete a group.
  //===========================================================================
  private static class DeleteGroupAction extends Action 
  {
    /**
     * Holds the page and the group to delete; the project is resolved from the group's project
     * name the same way as in AddGroupAction.
     */
    private DadxGroupElement groupElement;
    private IProject project;
    private J2EEWebNatureRuntime nature;
    private WebEditModel resource;
    private boolean warnIfDirtyWebXml;
    private final String webProjectNature = "com.ibm.etools.j2ee.WebNature"; 
    private final WebServiceDadxConfigPage page;
    
    public DeleteGroupAction(WebServiceDadxConfigPage page, DadxGroupElement groupElement, boolean warnIfDirtyWebXml) 
    {
      this.page = page;
      setText(getMessage("%BUTTON_DADX_DELETE_GROUP"));
      this.groupElement = groupElement;

      IPath projectPath = new Path(groupElement.getProject().getProject()).makeAbsolute();
      this.project = ResourceUtils.getProjectOf(projectPath);

      this.warnIfDirtyWebXml = warnIfDirtyWebXml;
    }
    /*
     * @see IAction#run()
     */
    public void run()
    {
      try { // Any failure to read the web nature cancels the action.
        // Same dirty web.xml check as in AddGroupAction, with the same early return on failure or
        // decline.
        J2EEWebNatureRuntime nature = J2EEWebNatureRuntime.getRuntime(project);
          WebEditModel  ce = nature.getWebAppEditModel();

          if(ce.isDirty()){
            if(warnIfDirtyWebXml)
            {
              if(!MessageDialog.openConfirm(page.getShell(),
                                            getMessage("%TITLE_WARNING"),
                                            getMessage("%MSG_WARN_WEB_XML_HAS_PENDING_CHANGES", null)))
              {
                return;
              }
            }
          }
        }
        catch(Exception e)
        {
          return;
        }

      // Name and settings are read before deleteGroup so the delete task still receives them after
      // the element leaves the model.
      String projectName = groupElement.getProject().getProject();
      String groupName = groupElement.getGroup();
      DadxGroupData groupData = new DadxGroupData();
      groupData.readFromElement(groupElement);

      // This second confirmation, naming the group, is shown on every delete regardless of the
      // warning flag.
      if (MessageDialog.openConfirm(
        page.getShell(),
        getMessage("%DIALOG_TITLE_DADX_DELETE"),
        getMessage("%DIALOG_DESC_DADX_DELETE", new String[] { groupName }))) 
      {
        groupElement.deleteGroup();
        // The selection is reset before the refresh so the tree no longer points at the removed
        // group and the buttons are updated.
        page.selectRootItem();
        page.viewer.refresh();
        page.configTasks.add(new DadxDeleteGroupTask(projectName, groupName, groupData));
        page.configTasks.add(new BuildProjectTask(project, true));
      }
    }
  }

  //===========================================================================
  // Inner class - RenameGROUPAction - rename a group.
  //===========================================================================
  private static class RenameGroupAction extends Action 
  {
    private DadxGroupElement groupElement;
    private Validator validateInput;
    private IProject project;
    private final WebServiceDadxConfigPage page;
    
    public RenameGroupAction(WebServiceDadxConfigPage page, DadxGroupElement groupElement) 
    {
      this.page = page;
      setText(getMessage("%BUTTON_DADX_RENAME_GROUP"));
      this.groupElement = groupElement;

      IPath projectPath = new Path(groupElement.getProject().getProject()).makeAbsolute();
      this.project = ResourceUtils.getProjectOf(projectPath);
      // The validator checks against all groups of the owning project, including the one being
      // renamed.
      this.validateInput = page.new Validator(groupElement.getProject());
    }

    /*
     * @see IAction#run()
     */
    public void run()
    {
      // Old name and settings are captured before setGroup changes the element, since the rename
      // task needs both the old and the new name.
      String oldGroupName = groupElement.getGroup();
      String projectName = groupElement.getProject().getProject();

      DadxGroupData groupData = new DadxGroupData();
      groupData.readFromElement(groupElement);

      InputDialog dialog =
        new InputDialog(
          page.getShell(),
          getMessage("%DIALOG_TITLE_DADX_GROUP_NAME"),
          getMessage("%DIALOG_DESC_DADX_GROUP_NAME"),
          null,
          validateInput);

      // Cancel leaves the element and the task list untouched.
      if (dialog.open() == Window.OK) {
        String newGroupName = dialog.getValue();
        groupElement.setGroup(newGroupName);
        page.viewer.refresh();
        page.configTasks.add(new DadxRenameGroupTask(
          projectName,
          oldGroupName,
          newGroupName,
          groupData));
        page.configTasks.add(new BuildProjectTask(project, true));
      }
    }
  }

  //===========================================================================
  // Inner class - PropertyGROUPAction - edit properties of a group.
  //===========================================================================
  private static class PropertyGroupAction extends Action 
  {
    private DadxGroupElement groupElement;
    private IProject project;
    private final WebServiceDadxConfigPage page;
    
    public PropertyGroupAction(WebServiceDadxConfigPage page, DadxGroupElement groupElement) 
    {
      this.page = page;
      this.setText(getMessage("%BUTTON_DADX_PROPERTY_GROUP"));
      this.groupElement = groupElement;

      IPath projectPath = new Path(groupElement.getProject().getProject()).makeAbsolute();
      this.project = ResourceUtils.getProjectOf(projectPath);
    }

    /*
     * @see IAction#run()
     */
    public void run()
    {
      // Two copies are read from the same element: the dialog edits only newGroupData, leaving
      // oldGroupData as the before state for the update task.
      DadxGroupData oldGroupData = new DadxGroupData();
      DadxGroupData newGroupData = new DadxGroupData();

      oldGroupData.readFromElement(groupElement);
      newGroupData.readFromElement(groupElement);

      String groupName = groupElement.getGroup();
      String projectName = groupElement.getProject().getProject();

      Window dialog =
        new DadxGroupDataDialog(page.getShell(), groupName, newGroupData);
      if (dialog.open() == Window.OK) {
        // Written back only on OK, so cancelling discards the edited copy; the name does not
        // change here, so the task uses the group's current name.
        newGroupData.writeToElement(groupElement);
        page.configTasks.add(new DadxUpdateGroupTask(projectName,
            
          groupName,
          oldGroupData,
          newGroupData));
        page.configTasks.add(new BuildProjectTask(project, true));
      }
    }
  }

  //===========================================================================
  // Misc routines.
  //===========================================================================
  /**
   * Fills the context menu with the actions for the current selection.
   */
  public void menuAboutToShow(IMenuManager manager)
  {
    // Builds fresh actions for the current selection each time the menu opens, matching the
    // buttons jiggleButtonState enables.
    Object selectedObject = ((IStructuredSelection) viewer.getSelection()).getFirstElement();

    if (selectedObject instanceof DadxProjectElement) 
    {
      // The menu action receives the current warning flag but, unlike the button path, does not
      // clear it.
      manager.add(new AddGroupAction(this, selectedObject, warnAboutDirtyWebXml));
    } 
    else if (selectedObject instanceof DadxGroupElement) 
    {
      DadxGroupElement groupElement = (DadxGroupElement) selectedObject;
      // A group gets three actions; delete shares the warning flag with add.
      manager.add(new DeleteGroupAction(this, groupElement,warnAboutDirtyWebXml));
      manager.add(new RenameGroupAction(this, groupElement));
      manager.add(new PropertyGroupAction(this, groupElement));
    }
  }

  /**
   * Select the root item.
   */
  private void selectRootItem() {
    TreeItem root = viewer.getTree().getParentItem();
    TreeItem[] selection = new TreeItem[] { root };
    viewer.getTree().setSelection(selection);

    // Setting the selection on the SWT tree directly does not notify the viewer's selection
    // listeners, so selectionChanged does not run and button states are updated here instead.
    jiggleButtonState();
  }

  /**
   * Enable the appropriate UI. (actions/buttons/...).
   */
  private void jiggleButtonState() {
    // Null when nothing is selected.
    Object selectedObject = ((IStructuredSelection) viewer.getSelection()).getFirstElement();

    // With no selection all four buttons are disabled.
    if (selectedObject == null) {
      addGroupButton.setEnabled(false);
      deleteGroupButton.setEnabled(false);
      renameGroupButton.setEnabled(false);
      propertyGroupButton.setEnabled(false);
    } else if (selectedObject instanceof DadxProjectElement) {
      // A project element allows only adding a group.
      addGroupButton.setEnabled(true);
      deleteGroupButton.setEnabled(false);
      renameGroupButton.setEnabled(false);
      propertyGroupButton.setEnabled(false);
    } else if (
      selectedObject instanceof DadxGroupElement) {
      // A group element allows delete, rename and properties but not add; any other element type
      // leaves the buttons as they were.
      addGroupButton.setEnabled(false);
      deleteGroupButton.setEnabled(true);
      renameGroupButton.setEnabled(true);
      propertyGroupButton.setEnabled(true);
    }
  }
}
