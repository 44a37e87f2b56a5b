/*
 * Generates a new COBOL program from a template and stores it in one of three places: a workspace
 * file, a member of a partitioned data set, or a sequential data set on a host system. The program
 * name page picks the location: 1 is a partitioned data set, 2 is sequential and 3 is local.
 * canFinish ignores the allocation or local-file pages that do not match that location.
 * Property-change listeners pass the data set name from the name page to the allocation pages.
 * They also track whether the verify page holds the features last checked on the choose page. On
 * finish, buildTemplateContext and getInitialFileContents produce the text, and then
 * performFinishLocal or performFinishHost writes it and opens an editor on it.
 */
package com.ibm.etools.wdz.devtools.wizards;

import com.ibm.etools.wdz.devtools.DevToolsPlugin;
import com.ibm.etools.wdz.devtools.Ras;
import com.ibm.etools.wdz.devtools.Utils;
import com.ibm.etools.wdz.devtools.composites.NewProgramNameComposite;
import com.ibm.etools.wdz.devtools.composites.ProgramLocationComposite;
import com.ibm.etools.wdz.devtools.events.LocationChoiceListener;
import com.ibm.etools.wdz.devtools.features.Feature;
import com.ibm.etools.wdz.devtools.features.FeatureList;
import com.ibm.etools.wdz.devtools.template.TemplateContext;
import com.ibm.etools.wdz.devtools.template.TemplateFactory;
import com.ibm.etools.wdz.devtools.ui.Cobol;
import com.ibm.etools.wdz.devtools.ui.Messages;
import com.ibm.etools.wdz.devtools.ui.UIUtils;
import com.ibm.ftt.resources.zos.zosphysical.IZOSCatalog;
import com.ibm.ftt.resources.zos.zosphysical.IZOSDataSet;
import com.ibm.ftt.resources.zos.zosphysical.IZOSPartitionedDataSet;
import com.ibm.ftt.resources.zos.zosphysical.IZOSSequentialDataSet;
import com.ibm.ftt.resources.zos.zosphysical.IZOSSystemImage;
import com.ibm.ftt.ui.resources.core.editor.EditorOpener;
import com.ibm.ftt.ui.wizards.WizardsResources;
import com.ibm.ftt.ui.wizards.allocate.AllocateDataSetTypeWizardPage;
import com.ibm.ftt.ui.wizards.allocate.AllocateDataSetWizard;
import com.ibm.ftt.ui.wizards.allocate.AllocatePDSWizardPage;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Extends the data set allocation wizard so its allocation pages and system name handling can be
 * reused. It implements the location-choice callback so it can register itself on the program
 * location composite.
 */
public class NewCobolProgramWizard extends AllocateDataSetWizard implements
		Cobol, LocationChoiceListener {

	/**
	 * Resolved against the devtools UI plug-in in initializeDefaultPageImageDescriptor, not
	 * against this plug-in.
	 */
	private static final String DEFAULT_PAGE_ICON = "icons/newcobolprgrm_wiz.jpg"; //$NON-NLS-1$
	private WizardNewProgramPage progNamePage;

	/**
	 * The partitioned pair of pages is built with the folder flag true and the sequential pair
	 * with it false. The two pairs share the same page classes.
	 */
	private AllocateDataSetTypeWizardPage fAllocatePDSFunctionalWizardPage;
	private AllocatePDSWizardPage fAllocatePDSWizardPage;
	private AllocateDataSetTypeWizardPage fAllocateSDSFunctionalWizardPage;
	private AllocatePDSWizardPage fAllocateSDSWizardPage;
	
	private WizardNewLocalFilePage newLocalFilePage;

	private WizardChooseFeaturesPage choosepage;
	private WizardVerifyFeatureGenPage verifypage;

	/**
	 * Turned on only while the program name field has focus and the local file name is empty or
	 * still matches the program name; while it is on, each keystroke rewrites the default file
	 * name.
	 */
	private boolean copyingProgramFileName = false;
	/**
	 * Works like copyingProgramFileName, but for the partitioned member name field on the name
	 * page.
	 */
	private boolean copyingProgramNameToMemberName = false;
	
	/**
	 * Both listeners are created and registered in createPageControls; they stay null until then.
	 */
	IPropertyChangeListener dataSetListener = null;
	IPropertyChangeListener featureSetListener = null;
	
	/**<code>true</code> iff the Verify Features page has been shown since
	 * the features were last chosen on the choose page.
	 */
	public boolean sawVerifiedFeatureSet = false;

	/*
	 * handy page keys
	 */
	private static final String PROGRAM_NAME_PAGE = "programName"; //$NON-NLS-1$
	/**
	 * These names are passed to the page constructors and show up in the trace output from
	 * getNextPage and canFinish.
	 */
	private static final String LOCAL_FILENAME_PAGE = "newLocalFile"; //$NON-NLS-1$
	private static final String CHOOSE_FEATURES_PAGE = "chooseFeatures"; //$NON-NLS-1$
	private static final String VERIFY_FEATGEN_PAGE = "verifyFeatureGen"; //$NON-NLS-1$

	/**
	 * Lets the base wizard do its own setup first, then replaces the window title.
	 */
	public void init(final IWorkbench workbench,
			final IStructuredSelection currentSelection) {
		super.init(workbench,currentSelection);
		setWindowTitle(Messages.NewCobolProgramWizard_WINDOW_TITLE);
	}

	protected void initializeDefaultPageImageDescriptor() {
		setDefaultPageImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin(
				"com.ibm.etools.wdz.devtools.ui", DEFAULT_PAGE_ICON)); //$NON-NLS-1$
	}

	/**
	 * The order of addPage calls is the default page sequence that super.getNextPage follows:
	 * name, partitioned type and attributes, sequential type and attributes, local file, choose
	 * features, verify.
	 */
	public void addPages() {
		addPage(progNamePage = new WizardNewProgramPage(PROGRAM_NAME_PAGE,getSelection()));
		boolean fFolderFlag = true;
		
		addPage(fAllocatePDSFunctionalWizardPage = new AllocateDataSetTypeWizardPage(this, fFolderFlag, getSelection())); 
		fAllocatePDSFunctionalWizardPage.setTitle(WizardsResources.AllocatePDSFunctionalWizardPage_title); 
		fAllocatePDSFunctionalWizardPage.setDescription(WizardsResources.AllocatePDSFunctionalWizardPage_description); 

		addPage(fAllocatePDSWizardPage = new AllocatePDSWizardPage(this, fFolderFlag)); 
		fAllocatePDSWizardPage.setTitle(WizardsResources.AllocatePDSWizardPage_title);  
		fAllocatePDSWizardPage.setDescription(WizardsResources.AllocatePDSWizardPage_description); 
				
		// Each constructor reads the flag when it is called, so flipping it here affects only the
		// sequential pair that follows.
		fFolderFlag = false;
		addPage(fAllocateSDSFunctionalWizardPage = new AllocateDataSetTypeWizardPage(this, fFolderFlag, getSelection())); 
		// The sequential pages reuse the partitioned title and description resources.
		fAllocateSDSFunctionalWizardPage.setTitle(WizardsResources.AllocatePDSFunctionalWizardPage_title); 
		fAllocateSDSFunctionalWizardPage.setDescription(WizardsResources.AllocatePDSFunctionalWizardPage_description); 
		
		addPage(fAllocateSDSWizardPage = new AllocatePDSWizardPage(this, fFolderFlag));
		fAllocateSDSWizardPage.setTitle(WizardsResources.AllocatePDSWizardPage_title);  
		fAllocateSDSWizardPage.setDescription(WizardsResources.AllocatePDSWizardPage_description); 
		
		addPage(newLocalFilePage = new WizardNewLocalFilePage(LOCAL_FILENAME_PAGE, getSelection()));
		
		addPage(choosepage = new WizardChooseFeaturesPage(CHOOSE_FEATURES_PAGE));
		addPage(verifypage    = new WizardVerifyFeatureGenPage(VERIFY_FEATGEN_PAGE));
	}

	public void createPageControls(final Composite parent) {
		// Must run before the help registrations below, because getControl returns a page's
		// control only after the page has created it.
		super.createPageControls(parent);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
				fAllocatePDSFunctionalWizardPage.getControl(),
				"com.ibm.etools.wdz.devtools.cshelp.cobol_wizard_allocatepds"); //$NON-NLS-1$
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
				fAllocatePDSWizardPage.getControl(),
				"com.ibm.etools.wdz.devtools.cshelp.cobol_wizard_allocatepds"); //$NON-NLS-1$
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
				fAllocateSDSFunctionalWizardPage.getControl(),
				"com.ibm.etools.wdz.devtools.cshelp.cobol_wizard_allocatesds"); //$NON-NLS-1$
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
				fAllocateSDSWizardPage.getControl(),
				"com.ibm.etools.wdz.devtools.cshelp.cobol_wizard_allocatesds"); //$NON-NLS-1$

		final NewProgramNameComposite progNameC = progNamePage.getPageComposite();
		final ProgramLocationComposite progLocC = progNameC.getProgramLocationComposite();
		// Force the initialization.
		handleLocationChoiceEvent(progLocC.getProgramLocation());
		// Finally, add a listener to the composite.
		progLocC.addLocationChoiceListener(this);
		
		// Installation of code into widgets.
		// The validation code has to be in the program name page,
		// not in this wizard.  That way, the page can tell
		// us if we need to do anything for button enable/disable.
		
		progNameC.getProgramNameText().addFocusListener(new FocusAdapter() {
			// Decides whether typing in the program name should keep following into the other two
			// fields. Example: program name "PAYROLL" with member "PAYROLL" keeps member copying
			// on. A member the user typed as "PAY1" leaves it off.
			public void focusGained(final FocusEvent e) {
				final String localFileName = newLocalFilePage.getFileName();
				// Keep copying while the file name is empty or still follows the program name.
				if (localFileName.equals("") ||    //$NON-NLS-1$
						localFileName.equals(Utils.removeExtensionIfExists(
								progNamePage.getPageComposite().getProgramNameText().getText(),COBOL_EXT)))
					copyingProgramFileName = true;
				
				final String pdsMemberName = progNamePage.getPageComposite().getHostPDSComposite().getPdsMemberText().getText();
				// Keep copying while the member name is empty or still follows the program name.
				if (pdsMemberName.equals("") ||    //$NON-NLS-1$
						pdsMemberName.equals(progNamePage.getPageComposite().getProgramNameText().getText().toUpperCase()))
					copyingProgramNameToMemberName = true;
			}
			// Leaving the field stops both kinds of copying, so later edits the user makes to the
			// file or member name are not overwritten.
			public void focusLost(final FocusEvent e) {
				copyingProgramFileName = false;
				copyingProgramNameToMemberName = false;
			} 
		});
		progNameC.getProgramNameText().addModifyListener(new ModifyListener() {
			public void modifyText(final ModifyEvent e) {
				Ras.trace("ModifyEvent " + e);  //$NON-NLS-1$
				
				final String text = progNamePage.getPageComposite().getProgramNameText().getText();

				if (copyingProgramFileName)
					newLocalFilePage.setDefaultFileName(Utils.addExtensionIfDoesNotExist(
							text,COBOL_EXT));
				if (copyingProgramNameToMemberName) {
					String pdsMemberName = text;
					// Member names are cut to eight characters, so "PAYROLLRPT" becomes
					// "PAYROLLR".
					if (pdsMemberName.length() > 8)
						pdsMemberName = pdsMemberName.substring(0,8);
					progNamePage.getPageComposite().getHostPDSComposite().getPdsMemberText().setText(pdsMemberName);
				}
			}
		});

		
		// Handles events from the name page. A new system is forwarded as the base wizard's system
		// name. A new data set name is forwarded to all four allocation pages.
		dataSetListener = new IPropertyChangeListener() {
			public void propertyChange(final PropertyChangeEvent e) {
				Ras.trace("NewCobolProgramWizard - receiving property-change event on " + e.getProperty()); //$NON-NLS-1$
				final String key = e.getProperty(); 
				if (key.equals("dataset-system")) { //$NON-NLS-1$
					IZOSSystemImage system = (IZOSSystemImage)e.getNewValue();
					setSystemName(system.getName());
				} else if (key.equals("dataset-project")) { //$NON-NLS-1$
					// nothing to do
				} else if (key.equals("dataset-name")) { //$NON-NLS-1$
					String dsnName = (String)e.getNewValue();
					// An unqualified name gets the user ID as its first qualifier: user "USER1"
					// and name "COBOL" give "USER1.COBOL". Names that already contain a dot, or a
					// null user ID, leave the name unchanged.
					if ((dsnName.indexOf(".") == -1)){ //$NON-NLS-1$
						String userID = progNamePage.getPageComposite().getHostPDSComposite().getUserID();
						if (userID != null)
							dsnName = userID + "." + dsnName;  //$NON-NLS-1$
					}

					setDataSetName(dsnName);
				} else if (key.equals("program-name")) { //$NON-NLS-1$
					// nothing to do
				}
			}
		};	
		progNamePage.addPropertyChangeListener(dataSetListener);
		progNamePage.addPropertyChangeListener(dataSetListener);
		
		
		// Keeps sawVerifiedFeatureSet current. A new choice on the choose page clears it, and
		// showing the verify page sets it.
		featureSetListener = new IPropertyChangeListener() {
			public void propertyChange(final PropertyChangeEvent e) {
				Ras.trace("NewCobolProgramWizard - receiving property-change event on " + e.getProperty());  //$NON-NLS-1$
				final String key = e.getProperty();
				if (key.equals("choose-featureset")) { //$NON-NLS-1$
					// Choose page is now set.  Next page -- verify features -- must be re-copied.
					sawVerifiedFeatureSet = false;
				} else if (key.equals("showed-verify")) { //$NON-NLS-1$
					// The verify page reports that it was shown, so its copy of the checked
					// features matches the choose page.
					sawVerifiedFeatureSet = true;
				}
			}
		};
		// Listens on the choose page's composite but on the verify page itself, because those are
		// the objects that fire these events.
		choosepage.getPageComposite().addPropertyChangeListener(featureSetListener);
		verifypage.addPropertyChangeListener(featureSetListener);
	}

	/**
	 * Does nothing; local versus host handling is done in the finish routines.
	 */
	public void handleLocationChoiceEvent(final int choice) {
	}

	/**
	 * Exposes the base class ordering from the addPages sequence, bypassing the overridden
	 * getNextPage below.
	 */
	public IWizardPage getDefaultNextPage(final IWizardPage currentPage) {
		return super.getNextPage(currentPage);
	}

	/**
	 * Pages of type ValidatingPageChangeWizardPage pick their own successor. Both allocation
	 * attribute pages jump straight to the feature choice page. Any other page follows the
	 * addPages order. A null result ends the page sequence at the current page.
	 */
	public IWizardPage getNextPage(final IWizardPage currentPage) {
		
		// Default
		IWizardPage nextPage = null;
		
		if ((currentPage instanceof ValidatingPageChangeWizardPage)) {
			nextPage = currentPage.getNextPage();
		} else if (currentPage == fAllocatePDSWizardPage) {
			nextPage = choosepage;
		} else if (currentPage == fAllocateSDSWizardPage) {
			nextPage = choosepage;
		}
		else
			nextPage = super.getNextPage(currentPage);
		
		// Preferences are read on every call, so enabling or disabling features takes effect
		// without reopening the wizard. With zero enabled features, the choose page is never
		// reached.
		if (nextPage == choosepage) {
			final FeatureList featureList = FeatureList.createFromPreferences(
					DevToolsPlugin.getDefault().getPreferenceStore());
			if (featureList.howManyEnabled() == 0) 
				nextPage = null;
		}
		// With nothing checked on the choose page, the verify page has nothing to show, so the
		// sequence stops.
		if (nextPage == verifypage) {
			final Object[] checkedFeatures = choosepage.getPageComposite().getFeaturesViewer().getCheckedElements();
			if (checkedFeatures.length == 0)
				nextPage = null;
		}
		
		// Tracing only; it does not change nextPage.
		if (nextPage == fAllocatePDSFunctionalWizardPage) {
			Ras.trace("getNextPage = allocatePDSFunctionalWizardPage");  //$NON-NLS-1$
		} else if (nextPage == fAllocatePDSWizardPage) { 
			Ras.trace("getNextPage = allocatePDSWizardPage");  //$NON-NLS-1$
		} else if (nextPage == fAllocateSDSFunctionalWizardPage) {
			Ras.trace("getNextPage = allocateSDSFunctionalWizardPage");  //$NON-NLS-1$
		} else if (nextPage == fAllocateSDSWizardPage) { 
			Ras.trace("getNextPage = allocateSDSWizardPage");  //$NON-NLS-1$
		} else 
			Ras.trace("getNextPage = " + (nextPage == null ? "null" : nextPage.getName()));  //$NON-NLS-1$//$NON-NLS-2$
		
		return nextPage;
	}

	public boolean performFinish() {
		// A null from the name page's getNextPage(true) stops the finish and keeps the wizard
		// open.
		if (progNamePage.getNextPage(true) == null)
			return false;

		// Build the contents from the various wizard pages.
		final TemplateContext context = buildTemplateContext();
		final String finalContents = getInitialFileContents(context);
        
        try {
    		// The snippets view is opened before anything is written, whether or not the write
    		// later succeeds.
    		if ( progNamePage.getPageComposite().getSnippetsOpenCheckBox().getSelection() )
    			UIUtils.openSnippetsView();

            
			// A false result keeps the wizard open. An InterruptedException falls through to the
			// final return false without a message.
			return (isLocal() ? performFinishLocal(finalContents) : performFinishHost(finalContents));
		} catch(InterruptedException e) {
		} catch(InvocationTargetException e) {
			// The runnable wraps failures in InvocationTargetException. The wrapped cause and its
			// full stack trace are shown in the error dialog.
			final Throwable realException = e.getTargetException();
			final StringWriter sw = new StringWriter();
			final PrintWriter pw = new PrintWriter(sw,true);
			realException.printStackTrace(pw);
			MessageDialog.openError(getShell(), Messages.NewCobolProgramWizard_EXCEPTION_DIALOG_TITLE, 
					realException.getMessage() + "\n" + sw.toString()); //$NON-NLS-1$
			return false;
		}
		return false;
	}
	
	/**
	 * Reads the container and file name here on the UI thread, because the runnable runs in a
	 * forked thread where widgets may not be touched. A CoreException is wrapped so performFinish
	 * can report it.
	 */
	public boolean performFinishLocal(final String finalContents) 
												throws InterruptedException, InvocationTargetException {
		final String containerName = newLocalFilePage.getContainerFullPath().toString();
		final String fileName = newLocalFilePage.getFileName();
		final IRunnableWithProgress op = new IRunnableWithProgress() {
			public void run(final IProgressMonitor monitor)
				throws InvocationTargetException {
				try {
					doFinishLocal(containerName, fileName,finalContents, monitor);
				} catch(final CoreException e) {
					throw new InvocationTargetException(e);
				} finally {
					monitor.done();
				}
			}
		};
		// Forked and not cancelable, so the progress monitor cannot interrupt the file creation
		// halfway.
		getContainer().run(true, false, op);
		return true;
	}


	/**
	 * Checks the location against whether the data set exists. A partitioned set that is missing
	 * with allocation unchecked fails, and a sequential set that already exists fails. Otherwise a
	 * missing data set is allocated, and then the member is created or the sequential contents are
	 * written.
	 */
	public boolean performFinishHost(final String finalContents) 
									throws InterruptedException, InvocationTargetException {
		final String systemShortName = getSystemName();
  	    final String dataSetName = getDataSetName();
		final String memberName = getDataSetMemberName();
		final boolean isPDS = isPDS();
		// The allocate check box counts only for partitioned data sets; for sequential ones
		// createPDS is always false.
		final boolean createPDS = isPDS && getProgNamePage().
									getPageComposite().getHostPDSComposite().getAllocateCheckBox().getSelection();
		
		Ras.trace("\nNewCobolProgramWizard: performFinishHost(" + systemShortName //$NON-NLS-1$
				 	+ ", " + dataSetName //$NON-NLS-1$
				 	+ ", " + memberName //$NON-NLS-1$
				 	+ ", isPDS=" + isPDS //$NON-NLS-1$
				 	+ ", , create=" + createPDS //$NON-NLS-1$
				 	+ ", " + finalContents.substring(0,50) + "...)");  //$NON-NLS-1$//$NON-NLS-2$
		
		// Checked once by name; the result drives all three branches that follow.
		final boolean dsExists = UIUtils.dsnExists(systemShortName, null, dataSetName);
		if (isPDS && !createPDS &&
			!dsExists) {
			Ras.trace("ERROR: Do not create the PDS, but PDS " + dataSetName + " does not exist.");  //$NON-NLS-1$//$NON-NLS-2$
			return false;
		}
		if (!isPDS && dsExists) {
			Ras.trace("ERROR: Sequential data set " + dataSetName + " already exists.");  //$NON-NLS-1$//$NON-NLS-2$
			return false;
		}					
		if (!dsExists) {
			// Allocation goes through the attribute page that matches the data set type, using a
			// handle created for the name.
			final IZOSDataSet ds = UIUtils.createFolderHandle(systemShortName, dataSetName, isPDS);
			boolean success;
			
			if (isPDS) 
				success = getAllocatePDSWizardPage().finish(ds);
			else
				success = getAllocateSDSWizardPage().finish(ds);
				
			// Unhook from parent if failed.
			if (!success) {
				// On failure the handle is taken back out of its catalog's data set list. The
				// removal is done while holding that list's own lock.
				final IZOSCatalog catalog = ds.getCatalog();
				if (catalog != null) {
					final List dataSets = catalog.getDatasets();
					synchronized(dataSets) {
						dataSets.remove(ds);
					}
				}
				return false;
			}
			// Only newly allocated data sets are added to the name page's project. Only sequential
			// ones get the "cbl" mapping extension.
			UIUtils.addToSubProject(ds, progNamePage.getProjectName());
			
			if (!isPDS)
				UIUtils.addMappingExtensionIfNecessary(ds, "cbl");

		}
		if (isPDS) {
			// The name page creates the member. The partitioned set is then looked up by name to
			// open the member. A lookup or open error is only traced, and the finish still
			// succeeds.
			getProgNamePage().finishCreateMember(finalContents);
			
			try {
			    final IZOSPartitionedDataSet pds = 
			    	(IZOSPartitionedDataSet)UIUtils.findPDS(systemShortName, dataSetName);
			    EditorOpener.getInstance().open(pds.getMemberMap().get(memberName));
			} catch(final Exception e) { 
				Ras.trace("ERROR opening editor on " + systemShortName + "/" + dataSetName + "/" + memberName);  //$NON-NLS-1$
			}

		}
		else {
			try {
				final IZOSDataSet seqDS = UIUtils.findPDS(systemShortName, dataSetName);
				byte[] bytes;
				try {
					// The text is encoded as UTF-8, and the same "UTF-8" label is passed along
					// with the sequential composite's host codepage when the contents are set.
					bytes = finalContents.getBytes("UTF-8"); //$NON-NLS-1$
				} catch(final UnsupportedEncodingException e) {
					e.printStackTrace();
					bytes = new byte[0];
				}
				final ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
				((IZOSSequentialDataSet)seqDS).setContents(progNamePage.getPageComposite().getHostSDSComposite().getCodepage(),
												    inputStream, false, "UTF-8", null);  //$NON-NLS-1$
				EditorOpener.getInstance().open(seqDS);
			} catch(final Exception e) { 
				// Errors while writing or opening are only traced; true is still returned, so the
				// wizard closes.
				Ras.trace("ERROR opening editor on " + systemShortName + "/" + dataSetName); 
			}
		}
		return true;
	}

	/**
	 * Assume that the calling page decides whether or not it is complete.
	 * @return the template context for the new program
	 */
	protected TemplateContext buildTemplateContext() {
		final String programname = (isLocal() 
				? newLocalFilePage.getFileName()
				: progNamePage.getPageComposite().getProgramNameText().getText());
		
		// The COBOL program name always comes from the program name field, even when the file is
		// local.
		String programname2 = progNamePage.getPageComposite().getProgramNameText().getText(); 
		// Long names and names with special characters are quoted.
		if ((programname2.length() > 30) ||
				(programname2.indexOf('#') > -1) ||
				(programname2.indexOf('@') > -1) ||
				(programname2.indexOf('$') > -1))
			programname2 = "'" + programname2 + "'"; //$NON-NLS-1$//$NON-NLS-2$
				
		final boolean includeComments = progNamePage.getPageComposite().getCommentsGenCheckBox().getSelection();
		final TemplateContext context = new TemplateContext(programname2,includeComments);
		
		// If the verify page was not shown since the last choice, copy the checked features to it now.
		if (! sawVerifiedFeatureSet) {
			Ras.trace("Did not see verify page in order to copy correctly -- forcing");  //$NON-NLS-1$
			final Object[] checkedFeatures = choosepage.getPageComposite().getFeaturesViewer().getCheckedElements();
			verifypage.setCheckedFeatures(checkedFeatures);
		}
		
		// If the verify page was never created, a new feature from newFeature supplies the parts
		// instead.
		final Feature combinedTextFeature = ((verifypage == null)
												? WizardVerifyFeatureGenPage.newFeature()
										        : verifypage.getFeature());
		
		// Each data-division part that is not empty adds its section header, CRLF, its text and
		// CRLF, in file, working-storage, local-storage, linkage order. An empty part leaves out
		// its header as well. Example: only partsWS filled gives the working-storage header, CRLF,
		// the text, CRLF.
		final StringBuffer dataDivision = new StringBuffer();
		
		/** <code>{SECTION, feature-part}</code>.  Maps each feature part to the section
		 *  of the program skeleton it goes into.
		 */
		final String[][] mapFeatureToDTemplate = {
				{Cobol.FILE_SECTION         ,"partsFile" }, //$NON-NLS-1$
				{Cobol.WORKING_STORAGE_SECTION,"partsWS"}, //$NON-NLS-1$
				{Cobol.LOCAL_STORAGE_SECTION,"partsLS"  }, //$NON-NLS-1$
				{Cobol.LINKAGE_SECTION      ,"partsLink"}, //$NON-NLS-1$
		};
		for (int i = 0; i < mapFeatureToDTemplate.length; i++) {
			final String featureText = combinedTextFeature.getFeaturePart( mapFeatureToDTemplate[i][1]);
			if (!featureText.equals("")) { //$NON-NLS-1$
				dataDivision.append(mapFeatureToDTemplate[i][0]);
				dataDivision.append(Cobol.CRLF);
				dataDivision.append(featureText);
				dataDivision.append(Cobol.CRLF);
			}
		}
		// Unlike the data division, no CRLF follows the feature text here.
		final StringBuffer envDivision = new StringBuffer();
		final String[][] mapFeatureToETemplate = {
				{Cobol.INPUT_OUTPUT_SECTION ,"partsEnv" },  //$NON-NLS-1$
		};
		for (int i = 0; i < mapFeatureToETemplate.length; i++) {
			final String featureText = combinedTextFeature.getFeaturePart( mapFeatureToETemplate[i][1]);
			if (!featureText.equals("")) { //$NON-NLS-1$
				envDivision.append(mapFeatureToETemplate[i][0]); 
				envDivision.append(Cobol.CRLF);
				envDivision.append(featureText);
			} 
		}
		
		// These variable names are the ones the "program" template reads. proc_options is always
		// empty.
		context.putVariable("data_statements",   dataDivision.toString());  //$NON-NLS-1$
		context.putVariable("env_statements",    envDivision.toString());  //$NON-NLS-1$
		context.putVariable("proc_statements",  combinedTextFeature.getFeaturePart("partsProc"));  //$NON-NLS-1$ //$NON-NLS-2$
		context.putVariable("proc_options",		"");  //$NON-NLS-1$ //$NON-NLS-2$
		
		// The author field supplies the template's "user" variable.
		context.putVariable("user", progNamePage.getPageComposite().getAuthorText().getText()); //$NON-NLS-1$
		
		return context;
	}

	protected String getInitialFileContents(final TemplateContext context) {
	    String contents = null;
	   
		try {
			// Any Throwable, including errors from template lookup, is caught and reported in a
			// dialog instead of being thrown.
			contents = TemplateFactory.getFactory().getTemplate("program").evaluate(context);       //$NON-NLS-1$
		} catch (final Throwable t) {
			MessageDialog.openError(getShell(), Messages.NewCobolProgramWizard_GENERATION_ERROR_DIALOG_TITLE, 
					Messages.NewCobolProgramWizard_GENERATION_DIALOG_EXCEPTION 
					+ t.getLocalizedMessage() + "\n" + t.getStackTrace().toString()); //$NON-NLS-1$
			// contents stays null on failure
		}
		return contents;
	}

	private void doFinishHost(final String systemShortName, final String dataSetName, final String memberName, final boolean isPDS, 
			final boolean createPDS, 
			final String contents, final IProgressMonitor monitor)
			throws CoreException {
		monitor.beginTask(Messages.NewCobolProgramWizard_MONITOR_CREATING + dataSetName, 2);

		monitor.worked(1); 
		monitor.setTaskName(Messages.NewCobolProgramWizard_MONITOR_OPENING);
		monitor.worked(1); 
	}
	
	/**
	 * Runs inside the forked runnable and reports two units of progress. The container path must
	 * resolve to an existing project or folder; otherwise a CoreException ends the operation
	 * before any file is touched.
	 */
	private void doFinishLocal(final String containerName, final String fileName, 
							   final String contents, final IProgressMonitor monitor)
			throws CoreException {
		Ras.trace("NewCobolProgramWizard: performFinish()");  //$NON-NLS-1$
		
		// create the file
		monitor.beginTask(Messages.NewCobolProgramWizard_MONITOR_CREATING + fileName, 2);
		
		final IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		final IResource resource = root.findMember(new Path(containerName));
		if (resource == null || !resource.exists() || !(resource instanceof IContainer)) {
			throwCoreException("Container \"" + containerName + "\" does not exist."); //$NON-NLS-1$//$NON-NLS-2$
		}
		final IContainer container = (IContainer) resource;
		final IFile file = container.getFile(new Path(fileName));
		try {
			// The file's charset is used for encoding; for a new file this is the one inherited
			// from its container.
			final InputStream stream = openContentStream(contents, file.getCharset());
			// An existing file is overwritten with force and local history kept; otherwise it is
			// created.
			if (file.exists()) {
				file.setContents(stream, true, true, monitor);
			} else {
				file.create(stream, true, monitor);
			}
			file.setCharset(file.getCharset(), monitor);
			stream.close();
		}catch(final IOException e) {
		}catch(final Exception e) {
			// Exceptions other than IOException, such as an unknown charset from
			// openContentStream, are rethrown as a CoreException carrying their message.
			throwCoreException(e.getMessage());
		}
		monitor.worked(1);
		monitor.setTaskName(Messages.NewCobolProgramWizard_MONITOR_OPENING_LOCAL);
		// Opening the editor is UI work, so it is posted to the display thread instead of running
		// in this worker thread.
		getShell().getDisplay().asyncExec(new Runnable() {
			public void run() {
				final IWorkbenchPage page =
					PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
				try {
					IDE.openEditor(page, file, true);					
				} catch (final PartInitException e) {
				}
			}
		});
		monitor.worked(1);
	}

	/**
	 * Encodes the contents with the given encoding.
	 */
	private InputStream openContentStream(final String contents, final String encoding) throws Exception {
		// getBytes throws UnsupportedEncodingException for an unknown charset name; doFinishLocal
		// turns that into a CoreException.
		return new ByteArrayInputStream(contents.getBytes(encoding));
	}

	private void throwCoreException(final String message) throws CoreException {
		// The status has ERROR severity and carries only the message, with no nested exception.
		final IStatus status =
			new Status(IStatus.ERROR, "com.ibm.etools.wdz.dev.tools", IStatus.OK, message, null); //$NON-NLS-1$
		throw new CoreException(status);
	}

	public WizardChooseFeaturesPage getChoosepage() {
		return choosepage;
	}

	public boolean canFinish() {
		// Every page must be complete except the ones skipPage excludes. Example: with location 3
		// the four allocation pages are ignored, while the local file, choose and verify pages are
		// checked.
		for (int i = 0; i < getPages().length; i++) {
			if (skipPage(getPages()[i])) {
				Ras.trace("Skipping check on " + i + ":" + getPages()[i].getName());  //$NON-NLS-1$//$NON-NLS-2$
				continue;
			}
			if (! getPages()[i].isPageComplete()) {
				Ras.trace("Cannot finish because of " + i + ":" + getPages()[i].getName() + "(" + getPages()[i].getErrorMessage() + "///" + getPages()[i].getMessage() + ")");  //$NON-NLS-1$//$NON-NLS-2$
				return false;
			}
		}
		return true;
	}
	// Program locations: 1 = PDS, 2 = sequential data set, 3 = local file.
	private boolean skipPage(final IWizardPage page) {
		// Returns true only for a page tied to a location other than the chosen one. Example: with
		// location 2 the local file page and the partitioned pair are skipped. Pages tied to no
		// location are never skipped.
		if (page == newLocalFilePage) {
			if (progNamePage.getProgramLocation() != 3)
				return true;
			else return false;
		} else if (page == fAllocatePDSFunctionalWizardPage ||
				   page == fAllocatePDSWizardPage) {
			if (progNamePage.getProgramLocation() != 1)
				return true;
			else return false;
		} else if (page == fAllocateSDSFunctionalWizardPage ||
				   page == fAllocateSDSWizardPage) {
			if (progNamePage.getProgramLocation() != 2)
				return true;
			else return false;
		}
		return false;
	}

	public AllocateDataSetTypeWizardPage getAllocatePDSFunctionalWizardPage() {
		return fAllocatePDSFunctionalWizardPage;
	}
	public AllocatePDSWizardPage getAllocatePDSWizardPage() {
		return fAllocatePDSWizardPage;
	}
	public AllocateDataSetTypeWizardPage getAllocateSDSFunctionalWizardPage() {
		return fAllocateSDSFunctionalWizardPage;
	}
	public AllocatePDSWizardPage getAllocateSDSWizardPage() {
		return fAllocateSDSWizardPage;
	}

	public WizardNewLocalFilePage getNewLocalFilePage() {
		return newLocalFilePage;
	}

	public WizardNewProgramPage getProgNamePage() {
		return progNamePage;
	}
	
	public WizardVerifyFeatureGenPage getVerifypage() {
		return verifypage;
	}

	public void setSystemName(final String sysName) {
		Ras.trace("Setting system name = " + sysName);  //$NON-NLS-1$
		super.setSystemName(sysName);
	}

	/**
	 * Sends the same name to all four allocation pages whatever the location, so switching
	 * location keeps them in step. It also traces who called it.
	 */
	public void setDataSetName(final String name) {
		debugCaller("NCPW.setDataSetName("+ name + ")");  //$NON-NLS-1$
		fAllocatePDSFunctionalWizardPage.setDataSetName(name);
		fAllocatePDSWizardPage.setDataSetName(name);
		fAllocateSDSFunctionalWizardPage.setDataSetName(name);
		fAllocateSDSWizardPage.setDataSetName(name);
	}
	public String getDataSetName() {
		// The name is read from the name page, not from the allocation pages that setDataSetName
		// fills.
		return progNamePage.getDatasetName();
	}

	public String getDataSetMemberName() {
		return progNamePage.getPageComposite().getHostPDSComposite().getPdsMemberText().getText();
	}


	/**
	 * @return <code>true</code> iff the program goes to a local file
	 */
	public boolean isLocal() {
		// Location 2 is neither local nor partitioned, so a sequential target is the case where
		// isLocal and isPDS are both false.
		if (progNamePage.getProgramLocation() == 3)
			return true;
		return false;
	}
	public boolean isPDS() {
		if (progNamePage.getProgramLocation() == 1)
			return true;
		return false;
	}
	
	private void debugCaller(final String prefix) {
		final StringBuffer buf = new StringBuffer(prefix + '\n');
		final StackTraceElement [] ste = (new Throwable()).getStackTrace();
		// Frame 0 is debugCaller itself, so the loop starts at 1 and keeps at most four caller
		// frames (indexes 1 to 4).
		for (int i = 1; (i < ste.length) && (i < 5); i++) {
			buf.append('\t');
			buf.append(ste[i].getClassName());
			buf.append('.');
			buf.append(ste[i].getMethodName());
			buf.append("( Line "); //$NON-NLS-1$
			buf.append(ste[i].getLineNumber());
			buf.append(")\n"); //$NON-NLS-1$
		}
		Ras.trace(buf.toString());
	}

	/** Dummy property change method --- to satisfy interface */
	public void propertyChange(final PropertyChangeEvent event) {
		// ignore
	}
	
}
