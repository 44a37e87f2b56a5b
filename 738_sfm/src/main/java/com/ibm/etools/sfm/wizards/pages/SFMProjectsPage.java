/*
 * Collects the name of a flow project, an optional set of associated interface message, terminal
 * app and message projects, and a location for new projects. Each of the four choices is held in a
 * ProjectSelection, which stores either a typed name for a new project or an existing IProject
 * chosen from a list. Every widget listener updates its selection and then calls dialogChanged.
 * That method re-reads the checkboxes, checks the flow project and then each checked associated
 * project, checks that the names are distinct, and sets the error message and page completeness.
 * The getters depend on widgets and ProjectSelection objects that only createControl creates, so
 * they can only be used after the page control exists.
 */
package com.ibm.etools.sfm.wizards.pages;

import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.terminal.common.util.ServiceFlowModelerUtils;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

public class SFMProjectsPage extends WizardPage
{
   public static final String copyright = "Licensed Materials - Property of Example Corp. " + //$NON-NLS-1$
      "AIMCSFM00 (C) Copyright Example Corp. 2005 All Rights Reserved. " + //$NON-NLS-1$
      "US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
      "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

   private Label flowProjectLabel;
   private Button useDefaultLocation;
   private Label locationLabel;
   private Text locationText;
   private Button locationBrowse;
   /**
    * Workspace root location, captured in the constructor; getLocation returns it while the
    * default-location box is checked.
    */
   private IPath defaultLocation;
   private Label associatedProjectsLabel;
   private Button interfaceMessageProjectCheck;
   private Button terminalAppProjectCheck;
   private Button messageProjectCheck;
   /**
    * Full project lists from the plugin. The flow combo lists every entry in this order, so its
    * selection index is also an index into this array.
    */
   private IProject[] flowProjects;
   private IProject[] interfaceMessageProjects;
   /**
    * The terminal app and message combos show only a filtered subset of these arrays, so a combo
    * index cannot be used to index them; findProjectByName maps the shown name back instead.
    */
   private IProject[] terminalAppProjects;
   private IProject[] messageProjects;
   private Combo flowProjectCombo;
   private Text interfaceMessageProjectText;
   private Combo terminalAppProjectCombo;
   private Combo messageProjectCombo;
   /**
    * These stay null until createControl runs, and the listeners and getters dereference them.
    */
   private ProjectSelection flowProject = null;
   private ProjectSelection interfaceMessageProject = null;
   private ProjectSelection terminalAppProject = null;
   private ProjectSelection messageProject = null;
   /**
    * Cached checkbox states. Their starting values set the initial checkbox and enablement state,
    * and each dialogChanged call refreshes them from the widgets.
    */
   private boolean interfaceMessageProjectChecked = false;
   private boolean messageProjectChecked = false;
   private boolean terminalAppProjectChecked = true;
   /**
    * Written by dialogChanged: true when the flow project is an existing project or a typed name
    * that passed validation. The flow combo's modify listener reads it right after calling
    * dialogChanged.
    */
   private boolean flowProjectOkay;
   
   /**
    * Holds at most one of a typed name or an existing project, because each setter clears the
    * other. For example, set("Foo") gives getName "Foo" and getProject null, while set(p) gives
    * getProject p and getName p.getName(). A null project is how validation recognises a project
    * that is still to be created.
    */
   private class ProjectSelection
   {
      private String name = null;
      private IProject project = null;
      
      public void set(String name)
      {
         this.name = name;
         this.project = null;
      }
      
      public void set(IProject project)
      {
         this.project = project;
         this.name = null;
      }
      
      public String getName()
      {
         return project != null ? project.getName() : name;
      }

      public IProject getProject()
      {
         return project;
      }
   }
   
   // Constructor

   public SFMProjectsPage()
   {
      // Page name passed to the wizard framework.
      super("NeoProjectFilePage"); //$NON-NLS-1$
      defaultLocation =
         neoPlugin.getWorkspace().getRoot().getLocation();
   }

   // Controllers
   public void createControl(Composite parent)
   {
      Composite composite = null;
      // The selections must exist before any listener can fire, and before the dialogChanged(true)
      // call near the end of this method.
      this.flowProject = new ProjectSelection();
      this.interfaceMessageProject = new ProjectSelection();
      this.terminalAppProject = new ProjectSelection();
      this.messageProject = new ProjectSelection();

      setTitle(neoPlugin.getString("PROJWIZARD_FILE_PAGE_TITLE")); //$NON-NLS-1$
      setMessage(neoPlugin.getString("PROJWIZARD_FILE_PAGE_DESCRIPTION")); //$NON-NLS-1$

      composite = new Composite(parent, SWT.NONE);
      GridLayout layout = new GridLayout();
      layout.numColumns = 1;
      layout.verticalSpacing = 9;
      composite.setLayout(layout);

      // Flow Project name and associated
      createFlowProjectComposite(composite);

      // Location of project
      useDefaultLocation = new Button(composite, SWT.CHECK);
      useDefaultLocation
         .setText(
            neoPlugin
               .getString("PROJWIZARD_FILE_PAGE_DEFAULT_LOCATION")); //$NON-NLS-1$
      // Checking the default location disables the manual location controls, and unchecking it
      // enables them.
      useDefaultLocation.addSelectionListener(new SelectionListener()
      {
         public void widgetDefaultSelected(SelectionEvent e)
         {
            widgetSelected(e);
         }

         public void widgetSelected(SelectionEvent e)
         {
            enableLocationControls(!useDefaultLocation.getSelection());
         }
      });

      Composite subGroup = new Composite(composite, SWT.NONE);
      subGroup
         .setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      layout = new GridLayout();
      layout.numColumns = 3;
      layout.verticalSpacing = 9;
      subGroup.setLayout(layout);
      locationLabel = new Label(subGroup, SWT.NONE);
      locationLabel
         .setText(neoPlugin.getString("PROJWIZARD_FILE_PAGE_LOCATION")); //$NON-NLS-1$
      // location entry field
      locationText =
         new Text(subGroup, SWT.BORDER | SWT.SINGLE);
      locationText.setLayoutData(
         new GridData(GridData.FILL_HORIZONTAL));
      // The default path is put in before the modify listener is attached, so this setText
      // triggers no validation while the associated-project widgets do not exist yet.
      locationText.setText(defaultLocation.toOSString());
      locationText.addModifyListener(new ModifyListener()
      {
         public void modifyText(ModifyEvent e)
         {
            dialogChanged();
         }
      });

      locationBrowse = new Button(subGroup, SWT.PUSH);
      locationBrowse
         .setText(
            neoPlugin.getString("PROJWIZARD_FILE_PAGE_BROWSE")); //$NON-NLS-1$
      locationBrowse.addSelectionListener(new SelectionListener()
      {
         public void widgetDefaultSelected(SelectionEvent e)
         {
            widgetSelected(e);
         }

         public void widgetSelected(SelectionEvent e)
         {
            handleBrowse();
         }
      });

      // Associated projects
      associatedProjectsLabel = new Label(composite, SWT.NONE);
      associatedProjectsLabel.setText(
         neoPlugin
            .getString("PROJWIZARD_FILE_PAGE_ASSOCIATED_PROJS_LABEL")); //$NON-NLS-1$
      // Built after the flow section because validation reads the associated-project checkboxes,
      // and those exist only once this returns.
      addAssociatedProjectsComposite(composite);

      // initial validation, without showing an error message yet
      dialogChanged(true);
      // Setting the selection in code does not send a selection event, so the location controls
      // are disabled explicitly on the next line.
      useDefaultLocation.setSelection(true);
      enableLocationControls(false);

      flowProjectCombo.setFocus();
      WorkbenchHelp.setHelp(
         composite,
         "com.ibm.etools.sfm.neow0000"); //$NON-NLS-1$
      setControl(composite);
   }

   private void createFlowProjectComposite(Composite composite)
   {
      Composite subGroup = new Composite(composite, SWT.NONE);
      subGroup
         .setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      GridLayout layout = new GridLayout();
      layout.numColumns = 2;
      layout.verticalSpacing = 9;
      subGroup.setLayout(layout);
      flowProjectLabel = new Label(subGroup, SWT.NONE);
      flowProjectLabel
         .setText(
            neoPlugin.getString("PROJWIZARD_FLOW_PROJ")); //$NON-NLS-1$
      flowProjectLabel.setLayoutData(
         new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
      flowProjectCombo =
         new Combo(
            subGroup,
            SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);

      flowProjectCombo.setLayoutData(
         new GridData(GridData.FILL_HORIZONTAL));
      // Any edit, typed or from picking an item, stores the text as a name and clears any resolved
      // project. When that name validates, the interface message box is checked and its field
      // enabled, so that a companion project name is asked for.
      flowProjectCombo.addModifyListener(new ModifyListener()
      {
         public void modifyText(ModifyEvent e)
         {
            if (e.getSource() == flowProjectCombo)
            {
               String flowProjectName = flowProjectCombo.getText();
               flowProject.set(flowProjectName);
               dialogChanged();
               
               if (flowProjectOkay)
               {
                  interfaceMessageProjectCheck.setSelection(true);
                  interfaceMessageProjectText.setEnabled(true);
               }
            }
         }
      });
      // Add items
      flowProjects =
         neoPlugin.getServiceFlowModelerFlowProjects();
      for (int index = 0; index < flowProjects.length; index++)
      {
         flowProjectCombo.add(flowProjects[index].getName());
      }
      // Picking a list item replaces the typed name with the matching existing IProject, then sets
      // up the interface message field from that project.
      flowProjectCombo.addSelectionListener(new SelectionListener()
      {
         public void widgetSelected(SelectionEvent e)
         {
            if (e.getSource() == flowProjectCombo)
            {
               int index = flowProjectCombo.getSelectionIndex();
               // getSelectionIndex returns -1 when the text matches no chosen list item; then only
               // revalidation happens.
               if (index > -1)
               {
                  flowProject.set(flowProjects[index]);
                  try
                  {
                     // If the existing flow project already has an interface message project, its
                     // name is shown with the box cleared and the field disabled, so it is not
                     // validated as a new project. Otherwise the box is checked so a new name is
                     // needed.
                     IProject imProject = ServiceFlowModelerUtils.getInterfaceMessageProjectFromFlowProject(flowProject.getProject());
                     String imProjectName = "";
                     if (imProject != null)
                     {
                        imProjectName = imProject.getName();
                        interfaceMessageProjectCheck.setSelection(false);
                        interfaceMessageProjectText.setEnabled(false);
                     }
                     else
                     {
                        interfaceMessageProjectCheck.setSelection(true);
                        interfaceMessageProjectText.setEnabled(true);
                  }
                     // setText fires the interface message field's modify listener, which stores
                     // the name and revalidates before control returns here.
                     interfaceMessageProjectText.setText(imProjectName);
            }
                  catch (CoreException ce)
                     {
                  }
               }
               dialogChanged();
            }
         }
         public void widgetDefaultSelected(SelectionEvent e)
         {
            widgetSelected(e);
         }
      });

   }

   private void addAssociatedProjectsComposite(Composite parent)
   {
      Composite subGroup = new Composite(parent, SWT.NONE);
      subGroup
         .setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
      GridLayout layout = new GridLayout();
      layout.numColumns = 3;
      layout.verticalSpacing = 9;
      subGroup.setLayout(layout);
      this.interfaceMessageProjectCheck =
         new Button(subGroup, SWT.CHECK);
      // The user can never toggle this box; only the flow combo listeners change its selection.
      this.interfaceMessageProjectCheck.setEnabled(false);

      Label lab1 = new Label(subGroup, SWT.NONE);
      lab1.setText(
         neoPlugin
            .getString("PROJWIZARD_IM_PROJ")); //$NON-NLS-1$
      interfaceMessageProjectText =
         new Text(subGroup, SWT.BORDER | SWT.SINGLE);
      interfaceMessageProjectText.setLayoutData(
         new GridData(GridData.FILL_HORIZONTAL));
      interfaceMessageProjectText.addModifyListener(new ModifyListener()
      {
         public void modifyText(ModifyEvent e)
         {
            String imProjectName =
               interfaceMessageProjectText.getText();
            // The interface message choice is only ever stored as a name, never as an IProject, so
            // when checked it is always validated as a new project.
            interfaceMessageProject.set(imProjectName);
            dialogChanged();
         }
      });

      interfaceMessageProjectCheck.setSelection(
         interfaceMessageProjectChecked);
      interfaceMessageProjectText.setEnabled(
         interfaceMessageProjectChecked);

      terminalAppProjectCheck = new Button(subGroup, SWT.CHECK);
      GridData gd = new GridData();
      gd.horizontalSpan = 2;
      terminalAppProjectCheck.setLayoutData(gd);
      terminalAppProjectCheck.setText(
         neoPlugin.getString("PROJWIZARD_TERMINAL_APP_PROJ")); //$NON-NLS-1$
      // Enables the combo to match the box. When checked, the current combo text is recorded again
      // as a name, which drops any IProject that was resolved earlier.
      terminalAppProjectCheck.addSelectionListener(new SelectionListener()
      {

         public void widgetSelected(SelectionEvent e)
         {
            if (e.getSource() == terminalAppProjectCheck)
            {
               boolean checked = terminalAppProjectCheck.getSelection();
               terminalAppProjectCombo.setEnabled(checked);
               if (checked)
               {
                  String terminalAppProjectName = terminalAppProjectCombo.getText();
                  terminalAppProject.set(terminalAppProjectName);
               }
               dialogChanged();
            }
         }

         public void widgetDefaultSelected(SelectionEvent e)
         {
            widgetSelected(e);
         }
      });
      terminalAppProjectCombo =
         new Combo(subGroup, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
      terminalAppProjectCombo.setLayoutData(
         new GridData(GridData.FILL_HORIZONTAL));
      terminalAppProjects = neoPlugin.getServiceFlowModelerTerminalAppProjects();
      // Typed text is recorded as a name for a new project; the selection listener below replaces
      // it with an IProject when a list item is picked.
      terminalAppProjectCombo.addModifyListener(new ModifyListener()
      {
         public void modifyText(ModifyEvent e)
         {
            if (e.getSource() == terminalAppProjectCombo)
            {
               String terminalAppProjectName =
                  terminalAppProjectCombo.getText();
               terminalAppProject.set(terminalAppProjectName);
               dialogChanged();
            }
         }
      });
      // only projects not yet referenced by another project are offered
      for (int index = 0; index < terminalAppProjects.length; index++)
      {
         if (terminalAppProjects[index].getReferencingProjects().length > 0)
         {
            continue;
         }
         terminalAppProjectCombo.add(terminalAppProjects[index].getName());
      }
      terminalAppProjectCombo.addSelectionListener(
         new SelectionListener()
      {

         public void widgetSelected(SelectionEvent e)
         {
            if (e.getSource() == terminalAppProjectCombo)
            {
               int index = terminalAppProjectCombo.getSelectionIndex();
               if (index > -1)
               {
                  // The shown item is mapped back through findProjectByName because of the
                  // filtered list; it yields null if no project has that exact name.
                  terminalAppProject.set(findProjectByName(terminalAppProjects, terminalAppProjectCombo.getItem(index)));
               }
               else
               {
                  terminalAppProject = null;
               }
               dialogChanged();
            }
         }

         public void widgetDefaultSelected(SelectionEvent e)
         {
            widgetSelected(e);
         }
      });
      // Initial state comes from the field, which starts true, so the terminal app combo starts
      // enabled.
      terminalAppProjectCheck.setSelection(
         terminalAppProjectChecked);
      terminalAppProjectCombo.setEnabled(
         terminalAppProjectChecked);

      messageProjectCheck = new Button(subGroup, SWT.CHECK);
      gd = new GridData();
      gd.horizontalSpan = 2;
      messageProjectCheck.setLayoutData(gd);
      messageProjectCheck.setText(
         neoPlugin
            .getString("PROJWIZARD_MESSAGE_PROJ")); //$NON-NLS-1$
      messageProjectCheck.addSelectionListener(new SelectionListener()
      {

         public void widgetSelected(SelectionEvent e)
         {
            if (e.getSource() == messageProjectCheck)
            {
               boolean checked = messageProjectCheck.getSelection();
               messageProjectCombo.setEnabled(checked);
               if (checked)
               {
                  String messageProjectName = messageProjectCombo.getText();
                  messageProject.set(messageProjectName);
               }
               dialogChanged();
            }
         }

         public void widgetDefaultSelected(SelectionEvent e)
         {
            widgetSelected(e);
         }
      });
      messageProjectCombo =
         new Combo(subGroup, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
      messageProjectCombo.setLayoutData(
         new GridData(GridData.FILL_HORIZONTAL));
      // Filled the same way as the terminal app list; only unreferenced message projects are
      // shown.
      messageProjects = neoPlugin.getServiceFlowModelerMessageProjects();
      // only projects not yet referenced by another project are offered
      for (int index = 0; index < messageProjects.length; index++)
      {
         if (messageProjects[index].getReferencingProjects().length > 0)
         {
            continue;
         }
         messageProjectCombo.add(messageProjects[index].getName());
      }
      messageProjectCombo.addModifyListener(new ModifyListener()
      {
         public void modifyText(ModifyEvent e)
         {
            if (e.getSource() == messageProjectCombo)
            {
               String messageProjectName =
                  messageProjectCombo.getText();
               messageProject.set(messageProjectName);
               dialogChanged();
            }
         }
      });
      messageProjectCombo.addSelectionListener(new SelectionListener()
      {

         public void widgetSelected(SelectionEvent e)
         {
            if (e.getSource() == messageProjectCombo)
            {
               int index = messageProjectCombo.getSelectionIndex();
               if (index > -1)
               {
                  // Same name-to-project mapping as for the terminal app combo.
                  messageProject.set(findProjectByName(messageProjects, messageProjectCombo.getItem(index)));
               }
               dialogChanged();
            }
         }

         public void widgetDefaultSelected(SelectionEvent e)
         {
            widgetSelected(e);
         }
      });
      // The message project box starts unchecked, with its combo disabled.
      messageProjectCheck.setSelection(messageProjectChecked);
      messageProjectCombo.setEnabled(messageProjectChecked);
   }

   // combo items are a filtered subset, so map the shown name back to its project
   private IProject findProjectByName(IProject[] projects, String projectName)
   {
      // Linear search that returns the first exact, case-sensitive name match, or null when the
      // array has none.
      for (int index = 0; index < projects.length; index++)
      {
         if (projects[index].getName().equals(projectName))
         {
            return projects[index];
         }
      }
      return null;
   }

   private void handleBrowse()
   {
      DirectoryDialog dialog =
         new DirectoryDialog(locationText.getShell());
      dialog.setMessage(
         neoPlugin
            .getString("PROJWIZARD_FILE_PAGE_BROWSE_MSG")); //$NON-NLS-1$
      // The dialog opens at the typed location only if it is an existing directory; otherwise the
      // dialog keeps its own default start.
      String filterPath = locationText.getText();
      if (!filterPath.equals("")) //$NON-NLS-1$
      {
         File file = new File(filterPath);
         if (file.exists())
         {
            //Check that it is a directory
            if (file.isDirectory())
            {
               dialog.setFilterPath(filterPath);
            }
         }
      }
      String selectedPath = dialog.open();
      // open returns null on cancel, leaving the text unchanged. A chosen path goes through
      // setText, which fires the modify listener and revalidates.
      if (selectedPath != null)
      {
         locationText.setText(selectedPath);
      }
   }

   private void dialogChanged() {
      dialogChanged(false);
   }

   /**
    * Next is offered only if the terminal app box was checked at the last validation, the page is
    * complete, and the wizard has a following page.
    */
   public boolean canFlipToNextPage() {
       return (terminalAppProjectChecked && isPageComplete() && getNextPage() != null) ;
   }
   
   /**
    * Validation runs in a fixed order and keeps the first error found. The steps are the flow
    * project, then the interface message, terminal app and message projects if checked and new,
    * then name uniqueness. With init true the page-complete flag is still set, but the error text
    * stays hidden.
    */
   private void dialogChanged(boolean init)
   {
      interfaceMessageProjectChecked =
         interfaceMessageProjectCheck.getSelection();
      messageProjectChecked = messageProjectCheck.getSelection();
      terminalAppProjectChecked = terminalAppProjectCheck.getSelection();
      // When the box is unchecked and the combo text matches a listed project, ignoring case, the
      // text is cleared. Clearing it fires the combo's modify listener, which stores an empty name
      // and runs a nested dialogChanged(false) before this call continues. Text that matches no
      // item is left as it is.
      if (!terminalAppProjectChecked)
      {
         String[] items = terminalAppProjectCombo.getItems();
         if (items != null)
         {
            for (int i = 0; i < items.length; i++)
            {
               if (terminalAppProjectCombo.getText().equalsIgnoreCase(items[i]))
               {
                  terminalAppProjectCombo.setText(""); //$NON-NLS-1$
                  break;
               }
            }
         }
      }
      if (!messageProjectChecked)
      {
         String[] items = messageProjectCombo.getItems();
         if (items != null)
         {
            for (int i = 0; i < items.length; i++)
            {
               if (messageProjectCombo.getText().equalsIgnoreCase(items[i]))
               {
                  messageProjectCombo.setText(""); //$NON-NLS-1$
                  break;
               }
            }
         }
      }

      // The location is used only when checking the names of projects that are still to be
      // created.
      IPath projectPath = new Path(getLocation());
      String message = null;
      // An existing flow project needs no name or location check.
      if (flowProject.getProject() == null)
      {
         message = getErrorMessageFromProjectName(
            flowProject.getName(), 
            projectPath, 
            neoPlugin.getString("PROJWIZARD_FLOW_PROJ"));
      }
      flowProjectOkay = (message == null);
      // Associated projects are checked only once the flow project is valid, so at most one
      // message is reported.
      if (flowProjectOkay)
      {
         if (interfaceMessageProjectCheck.getSelection() &&
             interfaceMessageProject.getProject() == null)
         {
            message = getErrorMessageFromProjectName(
               interfaceMessageProject.getName(), 
               projectPath, 
               neoPlugin.getString("PROJWIZARD_IM_PROJ"));
         }
         
         // Each later check runs only while no earlier error was found; a checked box with a
         // resolved IProject is accepted as it is.
         if (message == null &&
             terminalAppProjectCheck.getSelection() &&
             terminalAppProject.getProject() == null)
         {
            message = getErrorMessageFromProjectName(
               terminalAppProject.getName(), 
               projectPath, 
               neoPlugin.getString("PROJWIZARD_TERMINAL_APP_PROJ"));
         }
               
         if (message == null &&
             messageProjectCheck.getSelection() &&
             messageProject.getProject() == null)
         {
            message = getErrorMessageFromProjectName(
               messageProject.getName(), 
               projectPath, 
               neoPlugin.getString("PROJWIZARD_MESSAGE_PROJ"));

         }
         // The uniqueness check compares raw widget texts, so it also covers existing projects.
         if (message == null && !checkProjectNamesOnPageUnique())
         {
            message = neoPlugin
                    .getString("PROJWIZARD_DUPLICATE_PROJECT_NAMES");
         }
      }
      updateStatus(message, init);
   }
   
   /**
    * Returns null when the name is acceptable, or the label followed by a space and the first
    * failing reason. The reasons are checked in this order: empty name, a project with that name
    * already exists, the workspace rejects "/name" as a project path, or the location is unusable.
    * For example, an empty flow name gives the flow label plus the no-project message.
    */
   private String getErrorMessageFromProjectName(String projectNameText, IPath projectPath, String msg)
   {
      String errorMessage = null;
      if (projectNameText == null || projectNameText.length() == 0)
      {
         errorMessage = msg
            + " "
            + neoPlugin.getString("PROJWIZARD_ERROR_NO_PROJECT"); //$NON-NLS-1$ //$NON-NLS-2$
      }
      else
      {
         if (doesProjectExist(projectNameText))
         {
            errorMessage = msg
               + " "
               + neoPlugin.getString(
                  "PROJWIZARD_ERROR_PROJECT_ALREADY_EXISTS"); //$NON-NLS-1$
         }
         else if (!neoPlugin
            .getWorkspace()
            .validatePath(
               "/" + projectNameText, IResource.PROJECT) //$NON-NLS-1$
            .isOK())
         {
            errorMessage = msg
               + " "
               + neoPlugin.getString(
                  "PROJWIZARD_ERROR_INVALID_PROJECT_NAME"); //$NON-NLS-1$
         }
         else if (
            projectPath
               .toOSString()
               .equals("")
               || !projectPath
                  .isAbsolute()
               || (projectPath
                  .getDevice()
                  != null
               && !(new File(
                     projectPath
                        .getDevice())
                        .exists()))
               || !projectPath
                  .isValidPath(
                     projectPath
                        .toOSString()))
         {
            errorMessage = msg
               + " "
               + neoPlugin.getString(
                  "PROJWIZARD_ERROR_INVALID_LOCATION"); //$NON-NLS-1$
         }
      }
      return errorMessage;
   }

   /**
    * Exact, case-sensitive comparison against every project in the workspace root; it stops at the
    * first match.
    */
   private boolean doesProjectExist(String projectName)
   {
      IProject[] projects =
         neoPlugin.getWorkspace().getRoot().getProjects();
      boolean match = false;
      for (int ii = 0; ii < projects.length; ii++)
      {
         if (projects[ii].getName().equals(projectName))
         {
            match = true;
            break;
         }
      }
      return match;
   }

   /**
    * Label, text field and browse button are always enabled or disabled together.
    */
   private void enableLocationControls(boolean enabled)
   {
      locationLabel.setEnabled(enabled);
      locationText.setEnabled(enabled);
      locationBrowse.setEnabled(enabled);
   }

   private void updateStatus(String message, boolean init)
   {
      // During the initial call the error text is cleared, but the page-complete flag still
      // reflects the validation result.
      if (init)
         setErrorMessage(null);
      else
      setErrorMessage(message);
      setPageComplete(message == null);
   }

   // Getters

   public String getProjectName()
   {
      return getFlowProjectName();
   }

   public boolean isDefaultLocation()
   {
      return useDefaultLocation.getSelection();
   }

   /**
    * Returns the workspace root path while the default box is checked; otherwise it returns the
    * text as typed, which may be empty.
    */
   public String getLocation()
   {
      String locStr = "";
      if (isDefaultLocation())
         locStr = defaultLocation.toOSString();
      else
         locStr = locationText.getText();
      return locStr;
   }

   /**
    * The name of the existing project if one was picked, otherwise the typed text.
    */
   public String getFlowProjectName()
   {
      return flowProject.getName();
   }

   /**
    * The name getters for associated projects return null whenever the matching box is unchecked,
    * whatever the field holds.
    */
   public String getInterfaceMessageProjectName()
   {
      String imProjectStr = null;
      if (interfaceMessageProjectCheck.getSelection())
      {
         imProjectStr = interfaceMessageProject.getName();
      }
      return imProjectStr;
   }

   public String getTerminalAppProjectName()
   {
      String terminalProjectStr = null;
      if (terminalAppProjectCheck.getSelection())
      {
         terminalProjectStr = terminalAppProject.getName();
      }
      return terminalProjectStr;
   }

   public String getMessageProjectName()
   {
      String messageProjectStr = null;
      if (messageProjectCheck.getSelection())
      {
         messageProjectStr = messageProject.getName();
      }
      return messageProjectStr;
   }
   
   public IProject getFlowProject()
   {
      return flowProject.getProject();
   }

   /**
    * In the shown code interfaceMessageProject is only set from text, so this returns a project
    * only if a name setter is bypassed; when the box is unchecked it returns null.
    */
   public IProject getInterfaceMessageProject()
   {
      IProject imProject = null;
      if (interfaceMessageProjectCheck.getSelection())
      {
         imProject = interfaceMessageProject.getProject();
      }
      return imProject;
   }

   /**
    * The local variable shadows the field, so the field is read through this.
    */
   public IProject getTerminalAppProject()
   {
      IProject terminalAppProject = null;
      if (terminalAppProjectCheck.getSelection())
      {
         terminalAppProject = this.terminalAppProject.getProject();
      }
      return terminalAppProject;
   }

   public IProject getMessageProject()
   {
      IProject messageProject = null;
      if (messageProjectCheck.getSelection())
      {
         messageProject = this.messageProject.getProject();
      }
      return messageProject;
   }

   /**
    * Compares the texts of each pair of fields, counting only checked boxes, with exact
    * case-sensitive equality. For example, flow "A" with the message box checked and "A" typed
    * there returns false.
    */
   private boolean checkProjectNamesOnPageUnique()
   {
      if (interfaceMessageProjectCheck.getSelection() && 
          interfaceMessageProjectText.getText().equals(flowProjectCombo.getText()))
      {
         return false;
      }
      if (terminalAppProjectCheck.getSelection() && 
          terminalAppProjectCombo.getText().equals(flowProjectCombo.getText()))
      {
         return false;
      }
      if (messageProjectCheck.getSelection() && 
          messageProjectCombo.getText().equals(flowProjectCombo.getText()))
      {
         return false;
      }
      if (interfaceMessageProjectCheck.getSelection() && 
             terminalAppProjectCheck.getSelection() &&
             interfaceMessageProjectText.getText().equals(terminalAppProjectCombo.getText()))
      {
         return false;
      }
      if (interfaceMessageProjectCheck.getSelection() && 
             messageProjectCheck.getSelection() &&
             interfaceMessageProjectText.getText().equals(messageProjectCombo.getText()))
      {
         return false;
      }
      if (terminalAppProjectCheck.getSelection() && 
             messageProjectCheck.getSelection() &&
             terminalAppProjectCombo.getText().equals(messageProjectCombo.getText()))
      {
         return false;
      }
      return true;
   }
   
   /**
    * These return the states cached by the last dialogChanged call, not the live checkbox states.
    */
   public boolean getInterfaceMessageProjectChecked()
   {
      return this.interfaceMessageProjectChecked;
   }

	public boolean getMessageProjectChecked() {
		return this.messageProjectChecked;
	}

	public boolean getTerminalAppProjectChecked() {
		return this.terminalAppProjectChecked;
	}
}
