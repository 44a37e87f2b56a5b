/*
 * Drives a multi-page Eclipse new-file wizard that creates a mapping file linking relational
 * database sources to an XML document described by a DTD. Pages run in the order added: the
 * mapping file's folder and name, a choice between table/view sources and SQL statement sources,
 * the shared source selection page, the target DTD file, and the root element. getNextPage
 * reconfigures the source page when the user leaves the choice page and records the choice in
 * isRDBTableMap, which performFinish later reads to decide which source resources to pass on.
 * RootElementPage reads the chosen DTD back through the wizard and stores the parsed model and its
 * path in wizard fields. performFinish requires every page to be complete, creates the target
 * container and runs NewMappingModelOperation, then reveals and opens the new file.
 */
package com.ibm.etools.rmxeditor.wizards;

import com.ibm.etools.b2b.gui.ResourceFilter;
import com.ibm.etools.b2b.gui.WorkbenchUtility;
import com.ibm.etools.contentmodel.CMElementDeclaration;
import com.ibm.etools.contentmodel.CMNamedNodeMap;
import com.ibm.etools.contentmodel.mofimpl.DTDImpl;
import com.ibm.etools.contentmodel.util.CMDocumentBuilderRegistry;
import com.ibm.etools.dtd.DTDFile;
import com.ibm.etools.dtd.util.DTDMetrics;
import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.emf.mapping.domain.PluginAdapterFactoryMappingDomain;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.resource.Context;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.URIConverter;
import com.ibm.etools.emf.resource.impl.WorkbenchURIConverterImpl;
import com.ibm.etools.emf.workbench.plugin.EMFWorkbenchPlugin;
import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rmxeditor.RMXEditorPlugin;
import com.ibm.etools.sqlbuilder.wizards.SelectDBTablePage;
import com.ibm.etools.sqlquery.SQLStatement;

import java.io.File;
import java.util.Iterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.dialogs.ContainerGenerator;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;
import org.eclipse.ui.help.WorkbenchHelp;

public class NewRMXWizard
  extends Wizard
  implements INewWizard, IExecutableExtension
{

  public static final String copyright = "(c) Copyright IBM Corporation 2000, 2001, 2002.";

  /** Page for specifying the name of the mapping file. */
  protected MappingModelWizardNewFileCreationPage mappingModelPage;
  /** Selection obtained from workbench. */
  protected IStructuredSelection selection;
  /** Workbench. */
  protected IWorkbench workbench;


  protected RMXChoosePage rmxChoosePage;
  protected SelectDBTablePage sourceTablesPage;
  /**
   * Starts false, which selects the SQL statement path in performFinish; only getNextPage, when
   * called from the choice page, changes it.
   */
  protected boolean isRDBTableMap = false;
  protected SelectMappingSingleFilePage targetFilePage;
  protected RootElementPage rootElementPage;
  /**
   * OS path of the DTD last parsed by RootElementPage; compared with the current selection so the
   * same DTD is not parsed again on every visit.
   */
  protected String targetDTDFileName;
  /**
   * Parsed model of the target DTD; stays null if parsing in createModel throws.
   */
  protected DTDFile targetDTDFile;
  /**
   * Copied from the root element combo each time RootElementPage is hidden.
   */
  protected String targetRootElementName;

  public NewRMXWizard()
  {
    // The image path is resolved relative to the plugin class, which is looked up once through
    // class$ and cached in the static field below.
    setDefaultPageImageDescriptor(ImageDescriptor.createFromFile(class$com$ibm$etools$rmxeditor$RMXEditorPlugin == null ? (class$com$ibm$etools$rmxeditor$RMXEditorPlugin = NewRMXWizard.class$("com.ibm.etools.rmxeditor.RMXEditorPlugin")) : class$com$ibm$etools$rmxeditor$RMXEditorPlugin, "icons/newrdbxmlmap_wiz.gif"));
	setWindowTitle(RMXEditorPlugin.getRMXString("_UI_WIZARD_NEW_RDB_TO_XML_TITLE")); //$NON-NLS-1$
  }
  public IWizardPage getNextPage(IWizardPage thisPage)
  {
  	IWizardPage page = null;
	// Only leaving the choice page reconfigures the source page, so going back, switching the
	// choice and pressing Next again re-applies the matching settings before the source page is
	// shown.
	if (thisPage==rmxChoosePage) {
	  if (rmxChoosePage.isRDBTableMap()) {
	    sourceTablesPage.setTitle(RMXEditorPlugin.getRMXString("_UI_WIZARD_SOURCE_RDB_TABLES_HEADING")); //$NON-NLS-1$
	    sourceTablesPage.setDescription(RMXEditorPlugin.getRMXString("_UI_WIZARD_SOURCE_RDB_TABLES_EXPL")); //$NON-NLS-1$
        sourceTablesPage.addItemProvidersToShow("Views"); //$NON-NLS-1$
	    sourceTablesPage.setMultiSelect(true);
	    sourceTablesPage.setShowTables(true);
	    // Flags selecting which kinds of statements are listed
	    sourceTablesPage.setShowWhichStatements(1);
	    isRDBTableMap = true;
	  } else {
	    sourceTablesPage.setTitle(RMXEditorPlugin.getRMXString("_UI_WIZARD_SOURCE_SQL_QUERY_HEADING")); //$NON-NLS-1$
	    sourceTablesPage.setDescription(RMXEditorPlugin.getRMXString("_UI_WIZARD_SOURCE_SQL_QUERY_EXPL")); //$NON-NLS-1$
        // SQL mode hides the Views provider and allows only a single selection, whereas table mode
        // shows views and allows several tables.
        sourceTablesPage.removeItemProvidersToShow("Views"); //$NON-NLS-1$
	    sourceTablesPage.setMultiSelect(false);
	    sourceTablesPage.setShowTables(false);
	    sourceTablesPage.setShowWhichStatements(28);
	    isRDBTableMap = false;
	  }
	}
	// The page order itself comes from the base Wizard, which returns the page added after
	// thisPage in addPages, or null after the last one.
	return super.getNextPage(thisPage);
  }
  
  public void setInitializationData(IConfigurationElement config, String propertyName, Object data)
  {
  }

  /**
   * Initialize the wizard.
   * @param aWorkbench the workbench.
   * @param aSelection the structured selection.
   * @see IWorkbenchWizard#init(IWorkbench, IStructuredSelection)
   */
  public void init (IWorkbench aWorkbench, IStructuredSelection aSelection)
  {
    // addPages passes these two values to its pages, so init must run before addPages.
    workbench = aWorkbench;
    selection = aSelection;
  }

  /**
   * Check the name provided as a full path.  If the container doesn't exist it is created.
   *
   * @param aFullPath the full path of the container.
   */
  protected void checkAndCreateContainer(IPath aFullPath)
  {
    // findMember returns null when nothing exists at the path; only then is the folder chain
    // generated, with no progress monitor.
    if (ResourcesPlugin.getWorkspace().getRoot().findMember(aFullPath) == null)
    {
      try
      {
        // A CoreException here is only logged, so performFinish carries on and any failure shows
        // up later when the operation writes the file.
        ContainerGenerator generator = new ContainerGenerator(aFullPath);
        generator.generateContainer(null);
      } // End of try/catch block on ContainerGenerator
      catch (CoreException ex)
      {
        ((AbstractMessageLogger)RMXEditorPlugin.getPlugin().getMsgLogger()).write("### INTERNAL ERROR in NewRMXWizard: while checking or creating container."); //$NON-NLS-1$
        ((AbstractMessageLogger)RMXEditorPlugin.getPlugin().getMsgLogger()).writeCurrentThread();
      } // End of catch block on CoreException
    } // End if container not found
  } // End of checkAndCreateContainer

  /**
   * Create the mapping file and open it in the editor.
   * @return the finished status
   */
  public boolean performFinish()
  {
    // Every page is cast to WizardPage and asked for completeness; because RootElementPage clears
    // its seen flag when hidden, this passes only while that page is showing.
    IWizardPage[] pages= getPages();
    boolean isComplete= true;
    for (int i= 0; i < pages.length; i++)
      isComplete= isComplete && ((WizardPage)pages[i]).isPageComplete();
    if (!isComplete)
      return false;

    // Uses the folder entered on the first page, which may not exist yet.
    checkAndCreateContainer(mappingModelPage.getContainerFullPath());

    // MappingInfo is created from the same IFile that is later revealed and opened.
    MappingInfo mappingInfo = new MappingInfo(mappingModelPage.getMappingModelFile());
				
	mappingInfo.create();
	PluginAdapterFactoryMappingDomain mappingDomain = mappingInfo.getMappingDomain();
	// The new mapping model resource joins the domain's resource set, and that same set is handed
	// to the operation below.
	mappingDomain.getResourceSet().add(mappingInfo.getMappingModelResource());
	  
	// Send an operation to do all of the creation.
    NewMappingModelOperation mappingModelOperation =
      new NewMappingModelOperation(mappingModelPage.getMappingModelFile(),
                                   mappingDomain,
                                   mappingDomain.getResourceSet());
    // The choice recorded by getNextPage decides whether table/view or SQL statement resources
    // become the sources.
    if (isRDBTableMap) {
      mappingModelOperation.setSourceResources(getSourceTableAndViewResources());
    } else {
      mappingModelOperation.setSourceResources(getSourceSQLStatementResources());
    }
	mappingModelOperation.setTargetDTDFile(getTargetDTDFile());
	// Reads the combo's live text rather than targetRootElementName, which is only updated when
	// the page is hidden.
	mappingModelOperation.setTargetRootElementName(rootElementPage.targetRootElementCombo.getText());
	try
	{
	  // Runs without a progress monitor; revealing and opening the file happen only if the run
	  // does not throw.
	  mappingModelOperation.run(null);
	WorkbenchUtility.revealSelection(getMappingModelFile());
	WorkbenchUtility.openEditor(getMappingModelFile());
	return true;
	} // End of try ... catch
	catch (Exception e)
	{
      ((AbstractMessageLogger)RMXEditorPlugin.getPlugin().getMsgLogger()).write("### INTERNAL ERROR in NewRMXWizard: while attempting to performFinish."); //$NON-NLS-1$
      ((AbstractMessageLogger)RMXEditorPlugin.getPlugin().getMsgLogger()).writeCurrentThread();
	  // Any exception is logged and false is returned, so the base Wizard does not treat the
	  // finish as successful.
	  return false;
	} // End of catch block on Exception

  } // End performFinish method

  /**
   * Add the wizard pages
   */
  public void addPages()
  {
    mappingModelPage =
      new MappingModelWizardNewFileCreationPage(this,"Whatever",workbench,selection); //$NON-NLS-1$
    // Default name, replaced at the end of this method when the selection gives a folder.
    mappingModelPage.setFileName("rmxmap.rmx");  //$NON-NLS-1$
    mappingModelPage.setTitle(RMXEditorPlugin.getRMXString("_UI_WIZARD_CREATE_RDB_TO_XML_HEADING")); //$NON-NLS-1$
    mappingModelPage.setDescription(RMXEditorPlugin.getRMXString("_UI_WIZARD_CREATE_RDB_TO_XML_EXPL")); //$NON-NLS-1$
    addPage(mappingModelPage);
    
    //Choose between Table->XML or SQL->XML mapping
    rmxChoosePage = new RMXChoosePage();
	rmxChoosePage.setTitle(RMXEditorPlugin.getRMXString("_UI_WIZARD_RMX_CHOOSE_HEADING")); //$NON-NLS-1$
	rmxChoosePage.setDescription(RMXEditorPlugin.getRMXString("_UI_WIZARD_RMX_CHOOSE_EXPL")); //$NON-NLS-1$
	addPage(rmxChoosePage);

	sourceTablesPage = new SelectDBTablePage();
    // Restricts which databases the source page offers.
    sourceTablesPage.setDb2Only(true);
    addPage(sourceTablesPage);
    
	// Initial table-mode heading; getNextPage overwrites title and description according to the
	// user's choice.
	sourceTablesPage.setTitle(RMXEditorPlugin.getRMXString("_UI_WIZARD_SOURCE_RDB_TABLES_HEADING")); //$NON-NLS-1$
	sourceTablesPage.setDescription(RMXEditorPlugin.getRMXString("_UI_WIZARD_SOURCE_RDB_TABLES_EXPL")); //$NON-NLS-1$
	
    
	targetFilePage =
	  new SelectMappingSingleFilePage(workbench, selection, true);
	targetFilePage.setTitle(RMXEditorPlugin.getRMXString("_UI_WIZARD_TARGET_DTD_HEADING")); //$NON-NLS-1$
	targetFilePage.setDescription(RMXEditorPlugin.getRMXString("_UI_WIZARD_TARGET_DTD_EXPL")); //$NON-NLS-1$
    addPage(targetFilePage);

    // Only files with the .dtd extension are offered as targets.
    ResourceFilter resourceFilter = new ResourceFilter(new String [] {".dtd"}, null); //$NON-NLS-1$
	targetFilePage.addFilter(resourceFilter);
	
	// The page keeps a reference to this wizard so it can read the chosen DTD and store the parsed
	// model in wizard fields.
	rootElementPage = new RootElementPage(this);
	rootElementPage.setTitle(RMXEditorPlugin.getRMXString("_UI_WIZARD_ROOT_ELEMENT_HEADING")); //$NON-NLS-1$
	rootElementPage.setDescription(RMXEditorPlugin.getRMXString("_UI_WIZARD_ROOT_ELEMENT_EXPL")); //$NON-NLS-1$
	addPage(rootElementPage);

    // Start checks on selection.
    this.selection = selection;
    // The remaining steps only preset the folder and a free file name, and run only when the first
    // selected item is a workspace resource.
    if (selection==null || selection.isEmpty())
      return;
	Object selectedObject = selection.iterator().next();
	if (!(selectedObject instanceof IResource))
	  return;
	IResource selectedResource = (IResource)selectedObject;
	// A selected file stands for the folder or project that contains it.
	if (selectedResource instanceof IFile)
	  selectedResource = ((IFile)selectedResource).getParent();
    // Only allow a selection inside folder or project resources.
    if (!((selectedResource instanceof IFolder) || (selectedResource instanceof IProject)))
      return;
    // The cast to IContainer below holds because the check above leaves only folders and projects.
    mappingModelPage.setContainerFullPath(selectedResource.getFullPath());

    // Try to find a reasonable default name which does not already exist.
    String rdb2xmlmapExtension = (new Path("rmxmap.rmx")).removeFileExtension().toString(); //$NON-NLS-1$
    String rdb2xmlmapExtensionExtention = (new Path("rmxmap.rmx")).getFileExtension(); //$NON-NLS-1$
    String filename = rdb2xmlmapExtension + "." + rdb2xmlmapExtensionExtention; //$NON-NLS-1$
    // Example: with rmxmap.rmx and rmxmap1.rmx present, the loop tries rmxmap1.rmx (i becomes 2),
    // then rmxmap2.rmx, which is free and becomes the name.
    int i = 1;
    while (((IContainer)selectedResource).findMember(filename) != null)
     filename = rdb2xmlmapExtension + i++ + "." + rdb2xmlmapExtensionExtention; //$NON-NLS-1$
    mappingModelPage.setFileName(filename);

  } // End addPages method
  
  protected String getSourceModelsPageTitle()
  {
    return RMXEditorPlugin.getRMXString("_UI_WIZARD_SPECIFY_RDB_SCHEMA_TABLES_TITLE"); //$NON-NLS-1$
  } // End getSourceModelsPageTitle method

  protected String getSourceModelPageTitle()
  {
    return RMXEditorPlugin.getRMXString("_UI_WIZARD_SPECIFY_DTD_FOR_XML_TITLE"); //$NON-NLS-1$
  } // End getSourceModelPageTitle method

  public IFile getMappingModelFile()
  {
    return mappingModelPage.getMappingModelFile();
  } 
  
  /**
   * Maps each selected statement to the resource that contains it; the array is as long as the
   * selection, so an empty selection gives an empty array, and two statements in one resource give
   * that resource twice.
   */
  public Resource [] getSourceSQLStatementResources()
  {
    SQLStatement [] sqlStatementArray = sourceTablesPage.getStatements();
    int sqlStatementArrayLength = sqlStatementArray.length;
    Resource [] sqlStatementResources = new Resource [sqlStatementArrayLength];
    for (int i = 0; i < sqlStatementArrayLength; i++)
    {
      RefBaseObject refTable = (RefBaseObject)sqlStatementArray [i];
      sqlStatementResources [i] = refTable.refResource();
    } // end of for loop;
	return sqlStatementResources;
  }
  /**
   * Same mapping as for SQL statements, applied to the selected tables and views; each entry is
   * the containing resource, not the table itself.
   */
  public Resource [] getSourceTableAndViewResources()
  {
    RDBAbstractTable [] tablesAndViewsArray = sourceTablesPage.getTablesAndViews();
    int tablesAndViewsArrayLength = tablesAndViewsArray.length;
    Resource [] tableResources = new Resource [tablesAndViewsArrayLength];
    for (int i = 0; i < tablesAndViewsArrayLength; i++)
    {
      RefBaseObject refTable = (RefBaseObject)tablesAndViewsArray [i];
      tableResources [i] = refTable.refResource();
    } // end of for loop;
	return tableResources;
  } // End getSourceTableAndViewResources method
  
  public IFile getTargetDTDFile()
  {
    return targetFilePage.getFile();
  }
  

  /**
   * Page for specifying the name of the mapping file.
   */
  public static class MappingModelWizardNewFileCreationPage
    extends WizardNewFileCreationPage
  {
    protected IFile mappingModelFile; // Mapping file captured when the page is hidden.
	private final NewRMXWizard wizard;

    /**
     * Creates an instance of this class.
     * @param aName of the page.
     * @param aWorkbench <b>ignored<b>.
     * @param aSelection the structured selection.
     */
    public MappingModelWizardNewFileCreationPage(NewRMXWizard aWizard,
                                                 String aName,
                                                 IWorkbench aWorkbench,
                                                 IStructuredSelection aSelection)
    {
	    super(aName, aSelection);
    	wizard = aWizard;
    }
    public void createControl(Composite parent)
    {
      super.createControl(parent);
      // Set the initial completion state from validation.
      setPageComplete(this.validatePage());
    } // End of createControl method

    /**
     * Captures the file when the page is hidden, so the value reflects the last state the user
     * left the page in.
     */
    public void setVisible(boolean visibility)
    {
      super.setVisible(visibility);
      if (!visibility)
        mappingModelFile = getMappingModelFile();
    }

	/**
	 * Example: name "orders" in folder /proj/maps gives /proj/maps/orders.rmx, while "orders.xml"
	 * is used unchanged; null is returned when the folder or the name is missing.
	 */
	public IFile getMappingModelFile()
	{
	  if ((this.getContainerFullPath() != null) && (this.getFileName() != null))
	  {
        String filenameString = this.getFileName();
        Path filenamePath = new Path(filenameString);
        if (filenamePath.getFileExtension() == null)
        {
          // Default the file to a .rmx extension.
          filenameString = filenameString.concat (".rmx"); //$NON-NLS-1$
        } // End if no file extension
		return ResourcesPlugin.getWorkspace().getRoot().getFile(this.getContainerFullPath().append(filenameString));
	  } // End if valid container path and filename
	  else
	  {
	    return null;
	  } // End if path or filename were null
	} // End getMappingModelFile method

    protected boolean validatePage ()
    {
      // Clears any earlier message so only a failure found in this pass is shown.
      setErrorMessage(null);

      if (this.getContainerFullPath() != null)
      {
        // Keeps only the first segment, the project; for example /proj/a/b has three segments, two
        // are removed, leaving /proj.
        IPath projectPath = this.getContainerFullPath();
        int segmentCount = projectPath.segmentCount();
        projectPath = projectPath.removeLastSegments(segmentCount - 1);
        IProject targetProject = ResourcesPlugin.getWorkspace().getRoot().getProject(projectPath.toString());
		// Gets the EMF nature of the project (created if needed) to learn its model input folder
		// from the workbench URI converter.
		URIConverter wkbURIC = ((Context)EMFWorkbenchPlugin.getResourceHelper().createEMFNature(targetProject, null).getContext()).getURIConverter();
        if (wkbURIC instanceof WorkbenchURIConverterImpl)
        {
          IPath modelRoot = ((WorkbenchURIConverterImpl)wkbURIC).getInputContainer().getFullPath();
          // The folder rule applies only when the model root lies below the project, that is, has
          // more than one segment.
          if (modelRoot.segmentCount() > 1)
          {
            // Example with model root /proj/src: container /proj is too short and fails;
            // /proj/src/x is cut by one segment to /proj/src and passes; /proj/other/x becomes
            // /proj/other and fails.
            if (modelRoot.segmentCount() > this.getContainerFullPath().segmentCount())
            {
              this.setErrorMessage(RMXEditorPlugin.getRMXString("_ERROR_FILE_NOT_IN_CORRECT_DIR") + modelRoot ); //$NON-NLS-1$
              return false;
            }
            IPath testPath = this.getContainerFullPath().removeLastSegments(this.getContainerFullPath().segmentCount() - modelRoot.segmentCount());
            if (!(testPath.equals(modelRoot)))
            {
              this.setErrorMessage(RMXEditorPlugin.getRMXString("_ERROR_FILE_NOT_IN_CORRECT_DIR") + modelRoot); //$NON-NLS-1$
              return false;
            }
          }
        }
      }


	  // Validate extension
      String fileNameString = this.getFileName();
	  Path fileNamePath = new Path(fileNameString);
      String ext = fileNamePath.getFileExtension();

      if (ext != null)
      {
        // compareTo is case-sensitive, so "orders.RMX" is rejected as well as "orders.xml".
        int compareExtensionResult = ext.compareTo("rmx") ; //$NON-NLS-1$
        if (compareExtensionResult != 0)
        {
          setErrorMessage(RMXEditorPlugin.getRMXString("_ERROR_INVALID_FILE_EXTENSION")); //$NON-NLS-1$
          return false;
		} // End of compare non-empty mapping file extension
      } // End if mapping file extension exists
      // Validate that the file with the default extension doesn't already exist
      else if ((this.getContainerFullPath() != null) && (!this.getContainerFullPath().isEmpty()))
	  {
        // An empty name skips the duplicate check and is left to the base validation.
        int fileNameCompare = this.getFileName().compareTo(""); //$NON-NLS-1$
		if (fileNameCompare != 0)
        {
          // Non null filename with default extension.
          IPath checkPath = new Path(this.getContainerFullPath().toString()+'/'+this.getFileName() + ".rmx");  //$NON-NLS-1$
          if (ResourcesPlugin.getWorkspace().getRoot().findMember(checkPath) != null)
          {
            setErrorMessage(RMXEditorPlugin.getRMXString("_ERROR_FILE_ALREADY_EXISTS")); //$NON-NLS-1$
            return false;
  		  } // End if member already exists
        } // End if non null filename
      } // End if valid status duplicate filename
      // Base validation runs only after every check above has passed.
      return super.validatePage();
    } // End of validatePage method

  } // End of MappingModelWizardNewFileCreationPage class

  public static class RootElementPage extends WizardPage
  {
    protected Combo targetRootElementCombo;
    private final NewRMXWizard wizard;
    /**
     * Set when the page is shown and cleared when it is hidden, so it is true only while the page
     * is visible.
     */
    protected boolean sawThisPageAtLeastOnce;

    public RootElementPage(NewRMXWizard aWizard)
    {
      super("RootElement"); //$NON-NLS-1$
      wizard = aWizard;
      setTitle(RMXEditorPlugin.getRMXString("_UI_WIZARD_SELECT_ROOT_ELEMENT_HEADING")); //$NON-NLS-1$
      sawThisPageAtLeastOnce = false;
    }

    /**
     * The combo is an editable drop-down, so the user may pick a DTD element or type any other
     * name.
     */
    public void createControl (Composite parent)
    {
      Composite mainComposite = new Composite(parent, SWT.NONE);
      WorkbenchHelp.setHelp(mainComposite, "com.ibm.etools.mapping.rmxeditor.rmxc0200");  //$NON-NLS-1$
      GridLayout layout = new GridLayout();
      layout.marginWidth = 0;
      layout.marginHeight = 0;
	  layout.verticalSpacing = 10;
      mainComposite.setLayout(layout);

      // Target Root Element
      Group rootElementGroup = new Group(mainComposite, SWT.NONE);
      WorkbenchHelp.setHelp(rootElementGroup, "com.ibm.etools.mapping.rmxeditor.rmxc0210");  //$NON-NLS-1$
      GridData gridData = new GridData();
      gridData.horizontalAlignment = GridData.FILL;
      gridData.verticalAlignment = GridData.CENTER;
	  gridData.grabExcessHorizontalSpace = true;
	  gridData.grabExcessVerticalSpace = false;
      rootElementGroup.setLayoutData(gridData);
      GridLayout columnsLayout = new GridLayout();
      columnsLayout.numColumns = 2;
      rootElementGroup.setText(RMXEditorPlugin.getRMXString("_UI_GROUP_ROOT_ELEMENT")); //$NON-NLS-1$
      rootElementGroup.setLayout(columnsLayout);
      targetRootElementCombo = new Combo(rootElementGroup, SWT.BORDER | SWT.DROP_DOWN);
      WorkbenchHelp.setHelp(targetRootElementCombo, "com.ibm.etools.mapping.rmxeditor.rmxc0220");  //$NON-NLS-1$
      gridData = new GridData();
      gridData.horizontalAlignment = GridData.FILL;
	  gridData.grabExcessHorizontalSpace = true;
      gridData.verticalAlignment = GridData.CENTER;
      targetRootElementCombo.setLayoutData(gridData);

      setControl(mainComposite);

    }
    
    public void setVisible(boolean visible) {
  	  super.setVisible(visible);
  	  if (visible) {
  	    sawThisPageAtLeastOnce=true;
  		// Parses again only when no DTD has been parsed yet or the selected DTD's OS path differs
  		// from the one parsed last.
  		if (wizard.targetDTDFileName==null || !pathsMatch(wizard.targetDTDFileName,wizard.getTargetDTDFile().getLocation().toOSString())) {
  		  wizard.targetDTDFileName=wizard.getTargetDTDFile().getLocation().toOSString();
 		  wizard.targetDTDFile = createModel(wizard.targetDTDFileName, targetRootElementCombo);
  		}
  	  } else {
  	  	// Leaving the page makes it incomplete again and saves the chosen root element name in the
  	  	// wizard.
  	  	sawThisPageAtLeastOnce=false;
  		wizard.targetRootElementName = targetRootElementCombo.getText();
  	  }
    }
    
    /**
     * Matches two path lists element by element; a null list or a length difference gives false.
     */
    protected boolean pathsMatch(String [] if1, String [] if2) {
  	  if (if1==null || if2==null)
  	    return false;
  	  if (if1.length != if2.length)
  	    return false;
  	  for (int i=0;i<if1.length;i++) {
  	    if (!pathsMatch(if1[i],if2[i]))
  	      return false;
  	  }
  	  return true;
    }
    
    /**
     * File.compareTo compares the path strings as given, with case ignored on Windows and
     * significant on UNIX, so "a/../b" and "b" do not match; null on either side gives false.
     */
    protected boolean pathsMatch(String f1, String f2) {
  	  if (f1==null || f2==null)
  	 	return false;
  	  File file1 = new File(f1);
  	  File file2 = new File(f2);

  	  if (file1.compareTo(file2)==0)
  	    return true;
  	  return false;
    }
    
    /**
     * Builds the DTD model and a separate content-model document from the same path; the content
     * model supplies the element names and the DTD model feeds the reference metrics.
     */
    private DTDFile createModel(String name, Combo combo) {
  	DTDFile model=null;
  	try {
      model = DTDImpl.buildDTDModel(name);
  	  CMNamedNodeMap map = CMDocumentBuilderRegistry.getInstance().buildCMDocument(name).getElements();
	  // Each declared element name is appended to the combo as a choice.
	  for (Iterator elements=map.iterator(); elements.hasNext(); ) {
		String elementName = ((CMElementDeclaration)(elements.next())).getElementName();
		combo.add(elementName);
	  }
	  

  	  // With at least one element, the least-referenced element is preset as the likely root,
  	  // since a document root is seldom referenced by other elements.
  	  if (map.getLength()!=0) {
  		// Set initial value for the combo
  		DTDMetrics metrics = new DTDMetrics(model);
		ENamedElement leastReferenced = metrics.getLeastReferencedElement();
		combo.setText(leastReferenced.getName());
  	  }
  	  
 	}
 	catch (Exception e) {
      ((AbstractMessageLogger)RMXEditorPlugin.getPlugin().getMsgLogger()).write("### INTERNAL ERROR in NewRMXWizard: while ccreating model from : " + name  ); //$NON-NLS-1$
      ((AbstractMessageLogger)RMXEditorPlugin.getPlugin().getMsgLogger()).writeCurrentThread();
  	}
  	// Returns null if building the DTD model throws; a later exception is logged and the model
  	// built so far is still returned.
  	return model;
    }
    
    /**
     * Complete only while the page is visible and the combo holds non-empty text, whether picked
     * from the list or typed.
     */
    public boolean isPageComplete() {
      
	  return  sawThisPageAtLeastOnce && targetRootElementCombo!=null && targetRootElementCombo.getText()!=null && 
              targetRootElementCombo.getText().length()>0;

    }
  }
  
  /**
   * Cached Class for the plugin, filled on first use by the constructor.
   */
  static Class class$com$ibm$etools$rmxeditor$RMXEditorPlugin;
  /**
   * Loads the class by name and turns a missing class into a NoClassDefFoundError carrying the
   * original message.
   */
  static Class class$(String className) {
  	try {
  		return Class.forName(className);
  	} catch (ClassNotFoundException e) {
  		throw new NoClassDefFoundError(e.getMessage());
  	}
  }
}
