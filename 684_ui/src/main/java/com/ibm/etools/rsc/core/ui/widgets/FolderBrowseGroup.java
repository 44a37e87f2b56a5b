package com.ibm.etools.rsc.core.ui.widgets;

import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIWidgetFactory;
import com.ibm.etools.rsc.core.ui.util.TString;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.dialogs.ContainerSelectionDialog;

/**
 * A component for selecting a container path from the workspace.
 */
public class FolderBrowseGroup extends Composite implements Listener {
   // listener passed by the creator
   private Listener listener;

   // folder path
   private String startFolder;

   // message
   private String errorString;

   // Instance variables
   Composite parent;
   Text folderNameField;
   Button folderBrowseButton;
   Label folderLabel;
   IResource selectedFolder;
   boolean editable;

   /**
    * Constructor
    */

   public FolderBrowseGroup(Composite parent, Listener listener,
         String startFolder)

   {
      this(parent, listener, RSCCoreUIPlugin.getString("CUI_FOLDER_STR_UI_"),
            startFolder, false);
   }

   public FolderBrowseGroup(Composite parent, Listener listener,
         String startFolder, boolean editable)

   {
      this(parent, listener, RSCCoreUIPlugin.getString("CUI_FOLDER_STR_UI_"),
            startFolder, editable);
   }

   public FolderBrowseGroup(Composite parent, Listener listener,
         String labelString, String startFolder, boolean editable)

   {
      super(parent,SWT.NONE);
      this.parent = parent;
      this.listener = listener;
      setFont(parent.getFont());
      this.startFolder = startFolder;
      this.editable = editable;
      createContents(labelString);
   }

   /**
    * Creates the label, the folder name field and the browse button.
    */
   public void createContents(String labelText)

   {
      // UI Factory
      RSCCoreUIWidgetFactory factory = new RSCCoreUIWidgetFactory();

      // Three columns hold the label, the text field and the browse button in one row.
      GridLayout layout = new GridLayout();
      layout.numColumns = 3;
      setLayout(layout);
      GridData gd1 = new GridData();
      gd1.verticalAlignment = GridData.FILL;
      gd1.horizontalAlignment = GridData.FILL;
      this.setLayoutData(gd1);

      folderLabel = factory.createLabel(this, SWT.NONE);
      folderLabel.setText(labelText);

      // Folder name field
      folderNameField = factory.createText(this, 
         editable? SWT.BORDER : SWT.BORDER | SWT.READ_ONLY);

      // Setting the text before the Modify listener is added keeps this from reaching handleEvent;
      // the explicit validateFolderName call at the end of createContents covers the start value
      // instead.
      folderNameField.setText(startFolder);
      folderNameField.addListener(SWT.Modify, this);
      GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
      folderNameField.setLayoutData(gd2);

      // Browse button
      folderBrowseButton = factory.createButton(this, SWT.PUSH);
      folderBrowseButton.setText(RSCCoreUIPlugin.getString("CUI_BROWSEBTN_UI_"));
      folderBrowseButton.addListener(SWT.Selection, this);
      // When the group is not editable the field is read-only and the button disabled, so the
      // start folder cannot be changed from the UI.
      folderBrowseButton.setEnabled(editable);

      // Runs once so getErrorMessage and getFolder reflect the start folder before any edit
      // happens.
      validateFolderName();

   }

   /**
    * Sets the folder name field
    * @param text the value to set the field to.
    */
   public void setFolderNameField(String text)
   {
      folderNameField.setText(text);
   }

   /**
    * Answer the string in the folder name ui field
    *
    * @return java.lang.String
    */
   public String getFolderNameFieldValue()

   {
      return folderNameField.getText();
   }

   /**
     * Answer the browse button widget
     */
   public Button getBrowseButton()

   {
      return folderBrowseButton;
   }

   /**
     * Answer the folder name text widget
     */
   public Text getFolderNameField()

   {
      return folderNameField;
   }

   /**
    * This method is to enable/disable contained controls
    */
   public void setAllEnabled(boolean enabled)

   {
      getBrowseButton().setEnabled(enabled);
      getFolderNameField().setEnabled(enabled);
   }

   /**
    * This method is to enable contained folder name
    */
   public void enableNameField(boolean enabled)

   {
      getFolderNameField().setEnabled(enabled);
   }

   /**
    * This method is to enable contained browse button
    */
   public void enableBrowseButton(boolean enabled)

   {
      getBrowseButton().setEnabled(enabled);
   }

   /**
    * Answers the selected folder
    */
   public IResource getFolder()

   {
      return selectedFolder;
   }

   /**
   * An event has occurred. See if it is of interest to us.
   */
   public void handleEvent(Event event)

   {
      Widget source = event.widget;

      if (source == folderNameField)

      {
         // Something has changed in the folder name field. Validate it
         validateFolderName();
      }

      else if (source == folderBrowseButton)

      {
         handleContainerBrowseButtonPressed();
      }
   }

   /**
    * Validates the folder name and sets the error message
    * for an empty name, a closed project or a binary project
    */
   public void validateFolderName()

   {
      // An empty string means no error; every path below either leaves it empty or overwrites it
      // with one message.
      errorString = "";

      // An empty field clears the selection, so getFolder returns null while the field is empty.
      if (folderNameField.getText().length() < 1)

      {
         errorString = RSCCoreUIPlugin.getString("CUI_FOLDERBROWSEGRP_NOFOLDER_UI_");
         selectedFolder = null;
         return;
      }

      if (folderNameField.getText().length() >= 1)

      {
         IResource result = RSCCoreUIPlugin.getWorkspace().getRoot().findMember(
               new Path(folderNameField.getText()));
         // The selection is kept even when the resource does not exist or is not a container, so
         // getFolder can return such a resource.
         selectedFolder = result;

         if (result != null && result.exists())

         {
            // Only containers are checked for a closed or binary project; an existing file gets no
            // error message.
            if (selectedFolder instanceof IContainer)
            {
               IProject proj = ((IContainer) selectedFolder).getProject();
               
               if (proj != null) {
                  if (!proj.isOpen()) {
                     errorString =
                        RSCCoreUIPlugin.getString("CUI_PROJECTCLOSED_UI_");
                     // The %1 placeholder is replaced with the project name, for example "P1" for
                     // the path "/P1/src".
                     errorString =
                        TString.change(
                           errorString,
                           "%1",
                           proj.getName());
                  }
                  else if (RSCCoreUIUtil.isBinaryProject(proj))
                  {
                     errorString =
                        RSCCoreUIPlugin.getString("CUI_FOLDERBROWSEGRP_INVALIDFOLDER_UI_");
                     // Here %1 is replaced with the whole field text, not just the project name.
                     errorString =
                        TString.change(
                           errorString,
                           "%1",
                           getFolderNameFieldValue());
                  }
               }
            }
         }
         else
         {
            // Check if the project is closed or a binary project
            IPath projPath = new Path(folderNameField.getText());
            
            // For a path that does not exist yet, the first segment still names the project. For
            // "/P1/a/b" with 3 segments, removing 2 leaves "/P1".
            if ((projPath.segmentCount() >= 1)) {
               // A one-segment path at the workspace root resolves to a project, which is what
               // makes this cast hold.
               IProject proj = (IProject) RSCCoreUIPlugin.getWorkspace().getRoot().findMember(
                     projPath.removeLastSegments(projPath.segmentCount() - 1));

               // A missing project gives no error, so a path under an unknown project validates
               // clean.
               if (proj != null && proj.exists()) {
                  if (!proj.isOpen()) {
                     errorString =
                        RSCCoreUIPlugin.getString("CUI_PROJECTCLOSED_UI_");
                     errorString =
                        TString.change(
                           errorString,
                           "%1",
                           proj.getName());
                  }
                  else if (RSCCoreUIUtil.isBinaryProject(proj))
                  {
                     errorString =
                        RSCCoreUIPlugin.getString("CUI_FOLDERBROWSEGRP_INVALIDFOLDER_UI_");
                     errorString =
                        TString.change(
                           errorString,
                           "%1",
                           getFolderNameFieldValue());
                  }
               }
            }
         }
      }
   }

   /**
    * Answers an error string or an empty string if there is no error
    */
   public String getErrorMessage()

   {
      return errorString;
   }

   /**
    * Opens a container selection dialog and displays the user selected path
    * in this bar's text entry field.
    */
   protected void handleContainerBrowseButtonPressed()

   {
      IResource sourceResource = getSourceResource();
      // Only an existing container is passed to the dialog as its initial focus; anything else
      // opens it unfocused.
      IContainer currentContainer =
            sourceResource instanceof IContainer ? (IContainer) sourceResource : null;

      IPath selectedContainerPath = queryForContainer(currentContainer);

      // A cancelled dialog leaves both the field and the selection unchanged.
      if (selectedContainerPath == null)

		{
         return;
      }

      selectedFolder = RSCCoreUIPlugin.getWorkspace().getRoot().findMember(
            selectedContainerPath);

      // The text is only set when it differs, which avoids a needless Modify event and
      // revalidation. When it is set, the Modify listener runs validateFolderName, which
      // recomputes selectedFolder from the new text.
      if (selectedFolder != null && !selectedFolder.getFullPath().toString().equals(folderNameField.getText()))

		{
         folderNameField.setText(selectedFolder.getFullPath().toString());
      }
      
   }

   /**
    * Helper method. Display dialog and prompt user for a container path.
    */
   protected IPath queryForContainer(IContainer focus)

   {
      ContainerSelectionDialog containerDialog;

      containerDialog =
            new ContainerSelectionDialog(
               getShell(),
               focus,
               false,
               RSCCoreUIPlugin.getString("CUI_SELECTFOLDER_UI_"));

      // Closed projects are hidden, so a browse selection cannot land in a closed project.
      containerDialog.showClosedProjects(false);
      containerDialog.open();

      Object[] result = containerDialog.getResult();

      // Anything other than exactly one selected path counts as no choice.
      if (result == null || result.length != 1)

      {
         return null;
      }

      return (IPath) result[0];
   }

   /*
    *  Helper method that answers the resource indicated in the
    *  folder path field.  If the text does not indicate a valid resource
    *  path, null is answered.
    */
   protected IResource getSourceResource()

   {
      IWorkspace workspace = RSCCoreUIPlugin.getWorkspace();
      String text = folderNameField.getText();

      // Text that is not a valid file, folder or project path is answered as null without a
      // workspace lookup.
      if (workspace.validatePath(text, IResource.FILE | IResource.FOLDER | IResource.PROJECT).isOK())

      {
         if (workspace.getRoot().exists(new Path(text)))

         {
            return workspace.getRoot().findMember(new Path(text));
         }
         else
         {
            return null;
         }
      }

      return null;
   }
}
