package com.ibm.etools.rmxeditor.wizards.GenerateDADWizard;

import com.ibm.etools.b2b.gui.resources.FileValidator;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rmxeditor.RMXEditorPlugin;
import com.ibm.etools.sqlquery.SQLStatement;
import com.ibm.etools.sqlquery.VendorHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.mapping.Mapping;
import org.eclipse.emf.mapping.domain.PluginAdapterFactoryMappingDomain;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * GenerateDADWizard is invoked whenever the user decides to generate
 * a Data Access Definition file. This wizard consists of three pages. The
 * first page allows the user to specify the directory and the name of the
 * DAD file. The second page allows the user to enclose the generated XML
 * document in a wrapper tag. The third page allows the user to specify
 * information for the generation of the test harness.
 */
public class GenerateDADWizard extends Wizard
{
	public static final String copyright = "(c) Copyright Sample Vendor 2000, 2001, 2002.";

	// Wizard pages
	protected GenerateDADPage generateDADPage;
	protected DADAdvancedOptionsPage advancedOptionsPage;
	protected GenerateTestHarnessPage generateTestHarnessPage;

	// The target from the first page
	protected IFile dadFile;

	// The container target from the first page
	protected IPath containerFullPath;

	// Save user's selection for OS option in the test harness page
	protected boolean generateOnWindowsPlatform;

	// Is the data access definition valid
	protected boolean isValid;

	// The default filename of the generated dad file
	public String filename;

	protected boolean isDB2_8orGreater = false;

	/**
	 * The constructor for a GenerateDADWizard.
	 *
	 * @param filename  the default name of the generated dad file.
	 * @param domain  the mapping domain whose input database is checked.
	 */
	public GenerateDADWizard(String filename, PluginAdapterFactoryMappingDomain domain)
	{
		this.filename = filename;
		dadFile = null;
		containerFullPath = null;
		generateOnWindowsPlatform = true;
		isValid = true;

		setNeedsProgressMonitor(true);

		// Must run before addPages, since the test harness page is built with the resulting DB2
		// flag.
		checkDB(domain);

		setWindowTitle(RMXEditorPlugin.getRMXString("_UI_WIZARD_GENERATE_DAD_TITLE"));
		setDefaultPageImageDescriptor(ImageDescriptor.createFromFile(RMXEditorPlugin.class,"icons/gendad_wiz.gif"));
	}

	protected void checkDB(PluginAdapterFactoryMappingDomain domain)
	{
		PluginAdapterFactoryMappingDomain mdomain = domain;
		// Only the first mapping input is inspected; a table or SQL statement gives its database,
		// anything else leaves the flag false.
		EList inputs = ((Mapping)mdomain.getMappingRoot()).getInputs();
		Object obj = inputs.isEmpty() ? null : inputs.get(0);
		if (obj!=null)
		{
			RDBDatabase db = null;
			if (obj instanceof RDBAbstractTable)
				db = ((RDBAbstractTable)obj).getDatabase();
			else if (obj instanceof SQLStatement)
				db = ((SQLStatement)obj).getDatabase();
			
			if (db!=null)
			{
				VendorHelper vendorHelper = new VendorHelper(db);
				isDB2_8orGreater = vendorHelper.isDB2_8orGreater();
			}
		}
	}

	/**
	 * Returns whether or not the Data Access Definition is valid.
	 **/
	public boolean isValid()
	{
		return isValid;
	}

	/**
	 * Returns the wrapper tag name as specified by the user on the
	 * Advanced Options DAD page.
	 **/
	public String getWrapperTagName()
	{
		return advancedOptionsPage.getWrapperTagName();
	}

	/**
	 * Create all the pages for the wizard.
	 */
	public void addPages()
	{
		// Create the generate Data Access Definition page
		generateDADPage = new GenerateDADPage((IStructuredSelection) ((ISelectionService) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()).getSelection(), filename);
		addPage(generateDADPage);

		advancedOptionsPage = new DADAdvancedOptionsPage();
		addPage(advancedOptionsPage);

		// Create the generate Test Harness page		
		generateTestHarnessPage = new GenerateTestHarnessPage(isDB2_8orGreater);
		addPage(generateTestHarnessPage);

		// force update of window title
		getContainer().updateWindowTitle();
	}

	public IWizardPage getNextPage(IWizardPage page)
	{
		// Records the container when leaving the first page so the test harness page can default
		// to it.
		if (page == generateDADPage)
			containerFullPath = generateDADPage.getContainerFullPath();

		// Pushed just before the test harness page is shown; if the first page was never left,
		// null is passed.
		if (page == advancedOptionsPage)
			generateTestHarnessPage.setInitialTarget(containerFullPath);

		return super.getNextPage(page);
	}

	public IPath getContainerFullPath()
	{
		return containerFullPath;
	}

	/**
	 * The framework calls this when the user presses the Finish button
	 * regardless of which page we are currently on. We can do the actual
	 * creation here or delegate to another method. It is what we return
	 * that matters: if we return false, the Finish button will not close 
	 * the wizard.
	 */
	public boolean performFinish()
	{
		boolean isPerformFinished = false;
		try
		{		
			String dadFileName = generateDADPage.getFileName();

			Path dadPath = new Path(dadFileName);
			String fileExtension = dadPath.getFileExtension();
			// Appends ".dad" when missing so the file handle and the page's name agree; other
			// extensions were already refused by validatePage.
			if (fileExtension == null)
				generateDADPage.setFileName(dadFileName.concat(".dad"));

			IFile targetFile = generateDADPage.getFileHandle();
			// A failed validation shows an error, marks the result invalid, yet still returns true
			// so the wizard closes.
			if( FileValidator.validate(targetFile))
			{

				// Existing file is force-deleted and recreated rather than overwritten.
				if (targetFile.exists())
					targetFile.delete(true, null);
			
				dadFile = (IFile)generateDADPage.createNewFile();

			
				if (dadFile != null)
				{
					containerFullPath = generateDADPage.getContainerFullPath();	
					// Pulls the test harness values into the page before its completeness is
					// checked below.
					generateTestHarnessPage.setData();

					// Test that the necessary information has been specified
					if (generateDADPage.isPageComplete() && generateTestHarnessPage.isPageComplete())
					{ 
						if (generateTestHarness())
						{
							((AbstractUIPlugin)RMXEditorPlugin.getPlugin()).getPreferenceStore().setValue("SQLLIB", getSqllibPath());
							// The extender path is saved only before DB2 8, where the page asks
							// for it.
							if (!isDB2_8orGreater)
								((AbstractUIPlugin)RMXEditorPlugin.getPlugin()).getPreferenceStore().setValue("DB2EXTENDER", getDb2ExtenderPath());
							((AbstractUIPlugin)RMXEditorPlugin.getPlugin()).getPreferenceStore().setValue("XMLDIR", getXMLDirPath());

							// The platform choice is only updated when a harness is generated;
							// otherwise the default of true stays.
							if (generateTestHarnessPage.generateOnWindowsPlatform())
								generateOnWindowsPlatform = true;
							else
								generateOnWindowsPlatform = false;	
						}	
					
						isValid = true;
						isPerformFinished =  true;
					}
				}
			}
			else
			{
				FileValidator.displayValidateError();
				isValid = false;
				isPerformFinished = true;
			}
		}
		catch (Exception e)
		{
			/* We have an unexpected error. */
			e.printStackTrace();
		}

		return isPerformFinished;
	}

	/**
	* Returns whether or not the test harness should be generated
	* on a Windows or UNIX platform.
	*
	* @return boolean
	**/
	public boolean generateOnWindowsPlatform()
	{
		return generateOnWindowsPlatform;
	}

	/**
	* Return a reference to the generated dad file.
	**/
	public IFile getDADFile()
	{
		return dadFile;
	}

	/**
	* The methods in the following section are simple get
	* methods for the test harness settings.
	**/
	public String getDirectoryPath()
	{
		return generateTestHarnessPage.getDirectoryPath();
	}

	public String getSqllibPath()
	{
		return generateTestHarnessPage.getSqllibPath();
	}

	public String getDb2ExtenderPath()
	{
		return generateTestHarnessPage.getDb2ExtenderPath();
	}

	public String getXMLDirPath()
	{
		return generateTestHarnessPage.getXMLDirPath();
	}

	/**
	* Returns whether or not the test harness should be generated.
	**/
	public boolean generateTestHarness()
	{
		return generateTestHarnessPage.generateTestHarness();
	}

	/**
	* Returns the test harness page's option for creating the
	* directories specified by the user.
	**/
	public boolean createDirectoriesIfNecessary()
	{
		return generateTestHarnessPage.createDirectoriesIfNecessary();
	}

	/**
	* Returns whether the test harness files should be overwritten or
	* not if they already exist.
	**/
	public boolean overwriteExistingFiles()
	{
		return generateTestHarnessPage.overwriteExistingFiles();
	}

}
