/*
 * Collects what the wizard needs to create a COBOL source or copybook file: the file type, the
 * target workspace folder, the base name, the extension and an optional template. createControl
 * builds the widgets and then runs the update methods in a fixed order, and the page itself
 * listens to its own widgets, re-running those updates and validatePage whenever input changes.
 * The template list widget keeps its Template objects as widget data, in the same order as its
 * visible names, so a selection index maps straight to a template. The wizard's performFinish
 * first calls saveDefaultFileExtension and then reads getFileName, getFileExtension, getFolder and
 * getTemplate, and the last extension used is kept in the plugin preference store separately for
 * each file type.
 */
package com.ibm.etools.unix.cobol.projects.wizards;

import com.ibm.etools.unix.cobol.projects.Activator;
import com.ibm.etools.unix.cobol.projects.CblHelp;
import com.ibm.etools.unix.cobol.projects.CblMessages;
import com.ibm.etools.unix.cobol.projects.templates.CobolTemplateManager;

import java.util.ArrayList;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.text.templates.Template;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.rse.ui.Mnemonics;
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
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;
import org.eclipse.ui.views.navigator.ResourceComparator;

/**
 * Registers itself as the modify and selection listener of its own widgets, so widgetSelected
 * tells events apart by comparing event.widget with each field.
 */
public class NewCobolFileWizardPage extends WizardPage 
	implements ModifyListener, SelectionListener
{
	public static final String copyright =
		"(c) Copyright IBM Corporation 2005, 2009.";

	/**
	 * Extensions offered in the combo while the source radio is selected; the copybook array below
	 * is offered while the copybook radio is selected, and updateFileExtension swaps between the
	 * two.
	 */
	protected static String[] FILE_EXTENSIONS_SOURCE =
		new String[] { "cbl", "cob", "CBL", "COB" }; //$NON-NLS-1$  //$NON-NLS-2$
	protected static String[] FILE_EXTENSIONS_COPYBOOK = 
		new String[] { "cpy", "CPY" }; //$NON-NLS-1$  //$NON-NLS-2$


   protected Button _buttonBrowseFolder = null;
   protected Button _buttonConfigureTemplates = null;
   protected Button _checkUseTemplate = null;
   protected Composite _composite = null;
   /**
    * Set only by initializeFolderName and doBrowseForFolder, each of which also writes its path
    * into the read-only folder text, so the text shown and the container returned by getFolder
    * change together.
    */
   protected IContainer _container = null;
   protected Combo _comboFileExtension = null;
   protected List _listboxTemplates = null;
   protected Button _radioCobol = null;
   protected Button _radioCopybook = null;
   protected IStructuredSelection _selection = null;
   protected Text _textFolder = null;
   protected Text _textFilename = null;
   protected Text _textPreview = null;

   
   /**
    * The selection must not be null, because initializeFolderName calls isEmpty on it without a
    * null check.
    */
   protected NewCobolFileWizardPage(String pageName, IStructuredSelection selection)
   {
      super(pageName);
      _selection = selection;
   }
   
   public void createControl(Composite compositeParent) 
   {
      
      _composite = new Composite(compositeParent, SWT.NULL);
      
      GridLayout layout = new GridLayout();
      _composite.setLayout(layout);
      
      GridData gridData = null;
      Group groupFileType = null;
      Group groupFile = null;
      Composite compositeRow = null;
      Label label = null;
      Group groupContent =  null;
      
      //////////////////////////////////////////////////
      // Group: File type
      //////////////////////////////////////////////////
      groupFileType = new Group(_composite, SWT.NULL);
      gridData = new GridData(GridData.FILL_HORIZONTAL);
      groupFileType.setLayoutData(gridData);
      groupFileType.setText(CblMessages.NewCobolFileWizardPage_Type);
         
      layout = new GridLayout();
      groupFileType.setLayout(layout);
         
      // Radio: Cobol source
      _radioCobol = new Button(groupFileType, SWT.RADIO);
      gridData = new GridData(GridData.FILL_BOTH);
      _radioCobol.setLayoutData(gridData);
      _radioCobol.setText(CblMessages.NewCobolFileWizardPage_Cobol_source);
      _radioCobol.setToolTipText(CblMessages.NewCobolFileWizardPage_Select_the_type_of_file_to_create);
      // Source is the default type, so the first pass through updateFileExtension and
      // updateTemplateListbox loads source extensions and source templates.
      _radioCobol.setSelection(true);
      _radioCobol.addSelectionListener(this);
         
      // Radio: Cobol copybook
      _radioCopybook = new Button(groupFileType, SWT.RADIO);
      gridData = new GridData(GridData.FILL_BOTH);
      _radioCopybook.setLayoutData(gridData);
      _radioCopybook.setText(CblMessages.NewCobolFileWizardPage_Cobol_copybook);
      _radioCopybook.setToolTipText(CblMessages.NewCobolFileWizardPage_Select_the_type_of_file_to_create);
      _radioCopybook.addSelectionListener(this);
         
         
      //////////////////////////////////////////////////
      // Group: File
      //////////////////////////////////////////////////
      groupFile = new Group(_composite, SWT.NULL);
      gridData = new GridData(GridData.FILL_HORIZONTAL);
      groupFile.setLayoutData(gridData);
      groupFile.setText(CblMessages.NewCobolFileWizardPage_Location);
         
      layout = new GridLayout();
      // Four columns give two rows: folder label, folder text spanning two cells and the Browse
      // button; then name label, name text, the "." label and the extension combo.
      layout.numColumns = 4;
      groupFile.setLayout(layout);
         
      // Label: Folder
      label = new Label(groupFile, SWT.NULL);
      gridData = new GridData();
      label.setLayoutData(gridData);
      label.setText(CblMessages.NewCobolFileWizardPage_Source_folderXcolonX);
         
      // Text: Path name
      _textFolder = new Text(groupFile, SWT.BORDER | SWT.READ_ONLY);
      gridData = new GridData(GridData.FILL_HORIZONTAL);
      gridData.horizontalSpan = 2;
      _textFolder.setLayoutData(gridData);
      _textFolder.setToolTipText(CblMessages.NewCobolFileWizardPage_The_name_of_the_folder_to_contain_the_file);
      // Setting the text from code also fires this listener, so choosing a folder in the browse
      // dialog revalidates the page.
      _textFolder.addModifyListener(this);
         
      // Button: Browse
      _buttonBrowseFolder = new Button(groupFile, SWT.PUSH);
      gridData = new GridData();
      gridData.horizontalAlignment = GridData.FILL;
      _buttonBrowseFolder.setLayoutData(gridData);
      _buttonBrowseFolder.setText(CblMessages.NewCobolFileWizardPage_BrowseXellipsesX);
      _buttonBrowseFolder.setToolTipText(CblMessages.NewCobolFileWizardPage_Select_a_folder_to_contain_the_file);
      _buttonBrowseFolder.addSelectionListener(this);
         
         
      // Label: Name
      label = new Label(groupFile, SWT.NULL);
      gridData = new GridData();
      label.setLayoutData(gridData);
      label.setText(CblMessages.NewCobolFileWizardPage_File_nameXcolonX);
         
      // Text: Name
      _textFilename = new Text(groupFile, SWT.BORDER);
      gridData = new GridData(GridData.FILL_HORIZONTAL);
      _textFilename.setLayoutData(gridData);
      _textFilename.setToolTipText(CblMessages.NewCobolFileWizardPage_Specify_the_name_of_the_file_to_create);
      _textFilename.addModifyListener(this);
         
      // Label: "."
      label = new Label(groupFile, SWT.NULL);
      gridData = new GridData();
      label.setLayoutData(gridData);
      label.setText("."); //$NON-NLS-1$
         
      // Combo: Extension
      _comboFileExtension = new Combo (groupFile, SWT.DROP_DOWN);
      gridData = new GridData();
      gridData.horizontalAlignment = GridData.FILL;
      _comboFileExtension.setLayoutData(gridData);
      _comboFileExtension.setToolTipText(CblMessages.NewCobolFileWizardPage_Select_or_enter_a_file_extension);
      _comboFileExtension.addModifyListener(this);
      // These items are replaced straight away by updateFileExtension during the initialisation at
      // the end of this method.
      for (String strFileExtension : FILE_EXTENSIONS_SOURCE)
      {
         _comboFileExtension.add(strFileExtension);
      }


      //////////////////////////////////////////////////
      // Group: Content
      //////////////////////////////////////////////////
      groupContent = new Group(_composite, SWT.NULL);
      gridData = new GridData(GridData.FILL_BOTH);
      groupContent.setLayoutData(gridData);
      groupContent.setText(CblMessages.NewCobolFileWizardPage_Content);
      
      layout = new GridLayout();
      groupContent.setLayout(layout);
      
      // Checkbox: Use a template
      compositeRow = new Composite(groupContent, SWT.NULL);
      gridData = new GridData(GridData.FILL_HORIZONTAL);
      compositeRow.setLayoutData(gridData);
      
      layout = new GridLayout();
      layout.marginHeight = 0;
      layout.marginWidth = 0;
      compositeRow.setLayout(layout);
      
      _checkUseTemplate = new Button(compositeRow, SWT.CHECK);
      gridData = new GridData();
      _checkUseTemplate.setLayoutData(gridData);
      _checkUseTemplate.setText(CblMessages.NewCobolFileWizardPage_Initialize_the_file_content_from_a_template);
      _checkUseTemplate.addSelectionListener(this);
      
      // Row: Templates
      compositeRow = new Composite(groupContent, SWT.NULL);
      gridData = new GridData(GridData.FILL_BOTH);
      gridData.minimumHeight = 150;
      compositeRow.setLayoutData(gridData);
      
      layout = new GridLayout();
      // Two equal columns: the label and the Configure button on the first row, then the template
      // list and its preview side by side below.
      layout.makeColumnsEqualWidth = true;
      layout.numColumns = 2;
      layout.marginHeight = 0;
      layout.marginWidth = 0;
      compositeRow.setLayout(layout);
      
      // Label: Templates
      label = new Label(compositeRow, SWT.NULL);
      gridData = new GridData();
      gridData.horizontalAlignment = SWT.CENTER;
      gridData.verticalAlignment = 16777224;
      label.setLayoutData(gridData);
      label.setText(CblMessages.NewCobolFileWizardPage_Templates);
      
      // Button: "Configure ..."
      _buttonConfigureTemplates = new Button(compositeRow, SWT.PUSH);
      gridData = new GridData();
      gridData.horizontalAlignment = 16777224;
      _buttonConfigureTemplates.setLayoutData(gridData);
      _buttonConfigureTemplates.setText(CblMessages.NewCobolFileWizardPage_ConfigureXellipsesX);
      _buttonConfigureTemplates.setToolTipText(CblMessages.NewCobolFileWizardPage_CreateXcommaX_modify_and_remove_templates);
      _buttonConfigureTemplates.addSelectionListener(this);
      
      // Listbox: available templates
      _listboxTemplates = new List(compositeRow, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
      gridData = new GridData(GridData.FILL_BOTH);
      _listboxTemplates.setLayoutData(gridData);
      _listboxTemplates.setToolTipText(CblMessages.NewCobolFileWizardPage_Select_a_template_to_use);
      _listboxTemplates.addSelectionListener(this);
      
      // Text: Template content
      _textPreview = new Text(compositeRow, SWT.READ_ONLY 
						| SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
      gridData = new GridData(GridData.FILL_BOTH);
      _textPreview.setLayoutData(gridData);
      _textPreview.setToolTipText(CblMessages.NewCobolFileWizardPage_The_content_of_the_selected_template);
      _textPreview.setFont(JFaceResources.getTextFont());
      
      
      setControl(_composite);

      // Mnemonics are assigned only after all labelled controls exist, so every button and label
      // is taken into account.
      new Mnemonics().setOnWizardPage(true).setMnemonics(compositeParent);
      
      CblHelp.setHelp(compositeParent, CblHelp.NewCobolFileWizard);
         

      // Initialize dialog control contents
      initializeFolderName();
      updateFileExtension();
      updateTemplateListbox();
      updateTemplatePreview();
      updateUserInterfaceControls();
      _textFilename.setFocus();
      validatePage();
   }


   /**
    * Provider for the folder browser, showing only folders.
    */
   private ITreeContentProvider getFolderProvider()
   {
      // Restricts the browse tree to containers: the workspace root yields its projects, any other
      // container yields its non-file members, and every other element yields no children.
      return new WorkbenchContentProvider() 
      {
			public Object[] getChildren (Object objResource)
         {
            if (objResource instanceof IWorkspaceRoot)
            {
               IWorkspaceRoot workspace = (IWorkspaceRoot) objResource;
               IProject[] projects = workspace.getProjects();
               return projects;
            }
            else if (objResource instanceof IContainer)
            {
            	IResource[] members = (IResource[]) null;
            	IContainer container = (IContainer) objResource;
            	try
            	{
            		members = container.members();
            	}
            	catch (CoreException exc)
            	{
            		// If members cannot be read the node simply shows no children instead of
            		// letting the exception reach the dialog.
            		return new Object[0];
            	}

            	ArrayList<IResource> results = new ArrayList<IResource>();
            	for (int i=0; i<members.length; i++)
            	{
            	   // Resource types are bit flags, so masking with FILE keeps folders and projects
            	   // and drops only files.
            	   if ((members[i].getType() & IResource.FILE) == 0)
            	   {
            	      results.add(members[i]);
            	   }
            	}

            	return results.toArray();
            }
            else
               return new Object[0];
         }

      };
   }
   
   
   /**
    * User pressed "Browse" for folder
    */
   protected void doBrowseForFolder()
   {
   	// Create and display folder selection dialog
   	ElementTreeSelectionDialog dialog =
   		new ElementTreeSelectionDialog
   			(getShell(), new WorkbenchLabelProvider(), getFolderProvider());
   	// With the workspace root as input, the first tree level comes from the projects branch of
   	// getFolderProvider.
   	dialog.setInput(ResourcesPlugin.getWorkspace().getRoot());
   	dialog.setTitle(CblMessages.NewCobolFileWizardPage_Folder_selection);
   	dialog.setMessage(CblMessages.NewCobolFileWizardPage_Select_a_folder_to_contain_the_file);
   	ResourceComparator comparator = new ResourceComparator(ResourceComparator.NAME);
   	dialog.setComparator(comparator);
   	dialog.setDoubleClickSelects(true);
   	dialog.setAllowMultiple(false);
      int iResult = dialog.open();
      // Cancelling leaves the earlier container and folder text untouched.
      if (iResult != Dialog.OK) return;
   	
   	// Get the selected folder
   	IResource resource = (IResource) dialog.getFirstResult();
   	// Guards the cast below in case the dialog hands back a resource that is not a container.
   	if (resource instanceof IContainer == false) return;
   	
   	_container = (IContainer) resource;
      // Full workspace path, for example "/proj/src" for folder src in project proj; validatePage
      // only checks that this text is non-empty.
      String strPath = resource.getFullPath().toString();
   		
   	// Update workspace path in dialog control
      _textFolder.setText(strPath);
   }
   
   
   /**
    * Returns the wizard page's control
    */
   @Override
   public Control getControl() 
   {
      // Returns null until createControl has run.
      return _composite;
   }
   
   
   /**
    * Return the default file extension for Cobol copybooks
    */
   protected String getDefaultCopybookFileExtension()
   {
      IPreferenceStore store = Activator.getDefault().getPreferenceStore();
      String strFileExtension = store.getString("defaultCobolCopybookFileExtension"); //$NON-NLS-1$
      // An unset preference reads back as an empty string, so the first use falls back to "cpy";
      // the source version below falls back to "cbl" the same way.
      if (strFileExtension == null || strFileExtension.length() == 0)
      {
         strFileExtension = "cpy"; //$NON-NLS-1$
      }
      return strFileExtension;
   }
   
   /**
    * Return the default file extension for Cobol source files
    */
   protected String getDefaultSourceFileExtension()
   {
      IPreferenceStore store = Activator.getDefault().getPreferenceStore();
      String strFileExtension = store.getString("defaultCobolSourceFileExtension"); //$NON-NLS-1$
      if (strFileExtension == null || strFileExtension.length() == 0)
      {
         strFileExtension = "cbl"; //$NON-NLS-1$
      }
      return strFileExtension;
   }

   
   /**
    * Returns the currently specified file extension.
    */
   public String getFileExtension()
   {
   	// Returned exactly as typed, without trimming; the wizard joins it as name + "." + extension,
   	// so "PAYROLL" and "cbl" become "PAYROLL.cbl".
   	return _comboFileExtension.getText();
   }
   
   
   /**
    * Returns the currently specified file name.
    */
   public String getFileName()
   {
   	return _textFilename.getText();
   }

   
   /**
    * Returns the selected container, or null if none selected.
    */
   public IContainer getFolder()
   {
   	return _container;
   }
   
   
   /**
    * Returns the currently selected template, or null if
    * no template is selected.
    */
   public Template getTemplate()
   {
   	// No template is returned while the checkbox is off, even if a list item is still selected.
   	if (_checkUseTemplate.getSelection() == false) return null;

   	int iSelected = _listboxTemplates.getSelectionIndex();
   	if (iSelected < 0) return null;
   	
   	// Relies on updateTemplateListbox having stored the list in the same order as the items, so
   	// index i is template i.
   	ArrayList<Template> templates = (ArrayList<Template>) _listboxTemplates.getData();

   	return templates.get(iSelected);
   }

   
    /**
     * Initialize the "location" field from the selection.
     */
   protected void initializeFolderName()
   {
      // Sanity checks
      if (_selection.isEmpty()) return;
      // Only a tree selection is used; any other selection type leaves the folder empty and
      // validatePage then asks for one.
      if (_selection instanceof TreeSelection == false) return;
      
      TreeSelection treeSelection = (TreeSelection) _selection;
      
      Object objElement = treeSelection.getFirstElement();
      // A selected container is used directly; a selected file contributes its parent; any other
      // element leaves _container unchanged, which is null on first use.
      if (objElement instanceof IContainer)
         _container = (IContainer) objElement;
      if (objElement instanceof IFile)
      {
         IFile file = (IFile) objElement;
         _container = file.getParent();
      }
      
      // Update the folder field
      if (_container != null)
      {
         // This setText fires modifyText, so validation runs here too, before the extension combo
         // is filled; createControl validates again at the end.
         _textFolder.setText(_container.getFullPath().toString());
      }
      else
      {
         _textFolder.setText(""); //$NON-NLS-1$
      }
   }
   
   
   /**
    * Return whether or not "Cobol copybook" option was selected
    */
   public boolean isCopybook()
   {
      return _radioCopybook.getSelection();
   }
 
   
   /**
    * Revalidate the page when a text field changes.
    */
	public void modifyText(ModifyEvent arg0) 
	{
   	// Shared by the folder, name and extension fields, so each keystroke re-checks the whole page.
   	validatePage();
	}
		
   /**
    * Save the default file extension
    */
   public void saveDefaultFileExtension()
   {
      String strExtension = _comboFileExtension.getText();
      // An empty extension is not saved, so the stored preference keeps its earlier value.
      if (strExtension.length() == 0) return;
      
      // The radio state picks which preference key receives the extension, so a copybook extension
      // never overwrites the source default.
      if (_radioCobol.getSelection())
      {
         setDefaultSourceFileExtension(strExtension);
      }
      else
      {
         setDefaultCopybookFileExtension(strExtension);
      }
   }
   
   
   /**
    * Save default Cobol copybook file extension
    */
   protected void setDefaultCopybookFileExtension(String strExtension)
   {
      IPreferenceStore store = Activator.getDefault().getPreferenceStore();
      // performFinish calls this path before creating the file, so the extension is remembered
      // even when file creation then fails.
      store.setValue("defaultCobolCopybookFileExtension", strExtension); //$NON-NLS-1$
   }


   /**
    * Save default Cobol source file extension
    */
   protected void setDefaultSourceFileExtension(String strExtension)
   {
      IPreferenceStore store = Activator.getDefault().getPreferenceStore();
      store.setValue("defaultCobolSourceFileExtension", strExtension); //$NON-NLS-1$
   }
   
   
   /**
    * Update the file extension combo box
    */
   protected void updateFileExtension()
   {
       String strExtension = null;
       String[] straFileExtensions = (String[]) null;
       if (_radioCobol.getSelection())
       {
           straFileExtensions = FILE_EXTENSIONS_SOURCE;
           strExtension = getDefaultSourceFileExtension();
       }
       else
       {
           straFileExtensions = FILE_EXTENSIONS_COPYBOOK;
           strExtension = getDefaultCopybookFileExtension();
       }
       // setText may show a value that is not among the items, for example a saved preference such
       // as "cobol"; the combo's modify listener then revalidates the page.
       _comboFileExtension.removeAll();
       _comboFileExtension.setItems(straFileExtensions);
       _comboFileExtension.setText(strExtension);
   }


   /**
    * Update the Templates listbox
    */
   protected void updateTemplateListbox()
   {
       CobolTemplateManager templateManager = CobolTemplateManager.getInstance();
       
       java.util.List<Template> listCustomTemplates = null;
       java.util.List<Template> listPredefinedTemplates = null;
       
       if (_radioCobol.getSelection())
       {
           listCustomTemplates = templateManager.getCustomSourceFileTemplates();
           listPredefinedTemplates = templateManager.getPredefinedSourceFileTemplates();
       }
       else
       {
           listCustomTemplates = templateManager.getCustomCopybookTemplates();
           listPredefinedTemplates = templateManager.getPredefinedCopybookTemplates();
       }
       
       // Custom templates come before predefined ones
       ArrayList<Template> listTemplates = new ArrayList<Template>();
       // Custom templates come first, then predefined: with 2 custom and 3 predefined, indices 0-1
       // are custom and 2-4 predefined, and the first custom one is preselected.
       for (Template template : listCustomTemplates)
       {
           listTemplates.add(template);
       }
       for (Template template : listPredefinedTemplates)
       {
           listTemplates.add(template);
       }
       
       _listboxTemplates.removeAll();
       // The data is replaced before the empty check so getTemplate and updateTemplatePreview
       // never read a list left over from the other file type.
       _listboxTemplates.setData(listTemplates);
       if (listTemplates.isEmpty()) 
       {
           _textPreview.setText(""); //$NON-NLS-1$
           return;
       }
       for (int i=0; i<listTemplates.size(); i++)
       {
           Template template = listTemplates.get(i);
           _listboxTemplates.add(template.getName());
       }
       // Selecting from code does not fire a selection event in SWT, so callers run
       // updateTemplatePreview themselves afterwards.
       _listboxTemplates.setSelection(0);
   }
 
   
   /**
    * Update the Template preview field
    */
   protected void updateTemplatePreview()
   {
   	// The preview is cleared when templates are off or nothing is selected, which matches
   	// getTemplate returning null in the same cases.
   	if (_checkUseTemplate.getSelection() == false
   	    || _listboxTemplates.getSelectionCount() == 0) 
   	{
   	    _textPreview.setText(""); //$NON-NLS-1$
   	    return;
   	}

	String strPreview = ""; //$NON-NLS-1$
		
   	ArrayList<Template> listTemplates = (ArrayList<Template>) _listboxTemplates.getData();

   	int iIndex = _listboxTemplates.getSelectionIndex();
   	// The index is valid here because the selection count was checked above and the data list
   	// matches the items.
   	Template template = listTemplates.get(iIndex);
   	strPreview = template.getPattern();
   		
   	_textPreview.setText(strPreview);
   }

   
   /**
    * Update the enablement of all user interface controls
    */
   protected void updateUserInterfaceControls()
   {
       //////////////////////////////////////////////////////////////
       // Enable or disable controls by enablement rules
       //////////////////////////////////////////////////////////////
       
       // Template controls only enabled when switch is on
       boolean bTemplate = _checkUseTemplate.getSelection();
       // Only the list and Configure button follow the checkbox; the preview is read-only and is
       // emptied by updateTemplatePreview when the box is off.
       _listboxTemplates.setEnabled(bTemplate);
       _buttonConfigureTemplates.setEnabled(bTemplate);
   }
   
 
   /**
    * Validate the page input and update the error message
    */
   protected boolean validatePage()
   {
      // Validate folder
      boolean bValid = true;
      // Checks run in order and only the first failure is reported: with both folder and name
      // empty, only the folder message is shown.
      if (_textFolder.getText().length() == 0)
      {
         bValid = false;
         setErrorMessage(CblMessages.NewCobolFileWizardPage_Select_a_folder_to_contain_the_file);
      }

  	   else if (_textFilename.getText().length() == 0)
  	   {
   			bValid = false;
   			setErrorMessage(CblMessages.NewCobolFileWizardPage_Specify_the_name_of_the_file_to_create);
   	   }
  	   
       else if (_comboFileExtension.getText().length() == 0)
      {
         bValid = false;
         setErrorMessage(CblMessages.NewCobolFileWizardPage_Specify_the_file_extension_of_the_file);
      }
  	   
  	   // Check if the file already exists
  	   else if (_container != null)
  	   {
  	       // Any existing member with that name blocks the page, whether file or folder; for
  	       // example name "PAYROLL" and extension "cbl" look up "PAYROLL.cbl" in the chosen
  	       // container.
  	       IResource resource = _container.findMember
  	           (_textFilename.getText() + "." + _comboFileExtension.getText(), false); //$NON-NLS-1$
  	       if (resource != null)
  	       {
  	           bValid = false;
  	           setErrorMessage("A file with the same name already exists");
  	       }
  	   }

      
   	// Set page completion status
   	setPageComplete(bValid);
   	
   	// Clear error message if no complaints
   	if (bValid) setErrorMessage(null);
   	
   	// The error message is cleared only after completion is set, so a valid page shows no stale
   	// message from an earlier failure.
   	return bValid;
   }
    
   /**
    * Handles default selection for a widget
    */
	public void widgetDefaultSelected(SelectionEvent arg0) 
	{
	}

	/**
	 * Event handler for widget selection events
	 */
	public void widgetSelected(SelectionEvent event) 
	{
		// Dispatches on widget identity, since this page is the selection listener for every
		// button, the checkbox and the list.
		if (event.widget == _buttonBrowseFolder)
			doBrowseForFolder();
			
		else if (event.widget == _buttonConfigureTemplates)
		{
		    // Display Templates Preferences dialog
		    Shell shell = Display.getCurrent().getActiveShell();
	        // Opens the preferences dialog at the templates page; templates are reloaded after
	        // open returns so additions or removals show up in the list.
	        PreferenceDialog prefDialog =
	        	PreferencesUtil.createPreferenceDialogOn(shell, 
	        	    "aix.cobol.preferences.templates", null, null); //$NON-NLS-1$
	        prefDialog.open(); // Opens the UI
	        
	        // Reload templates from Templates Preferences page 
	        // and update UI
		    updateTemplateListbox();
		    // The reloaded list selects its first entry, so the preview shows that template rather
		    // than the one chosen before.
		    updateTemplatePreview();
		}
		
		else if (event.widget == _checkUseTemplate)
      {
         // Enablement first, then the preview, which fills or clears depending on the checkbox.
         updateUserInterfaceControls();
         updateTemplatePreview();
      }
		
		else if (event.widget == _listboxTemplates)
			updateTemplatePreview();
		 
		else if (event.widget == _radioCobol)
		{
		    // A type change swaps the extension, the template list and the preview, then
		    // revalidates because the new extension can create or remove a name clash. SWT also
		    // sends an event to the radio being deselected, so this work may run twice per switch;
		    // it reads the current radio state, so the result is the same.
		    updateFileExtension();
		    updateTemplateListbox();
		    updateTemplatePreview();
            validatePage();
		}
		
		else if (event.widget == _radioCopybook)
        {
            // Same steps as the source branch; each method reads which radio is now selected, so
            // this branch is handled identically.
            updateFileExtension();
            updateTemplateListbox();
            updateTemplatePreview();
            validatePage();
        }
	}
		
}
