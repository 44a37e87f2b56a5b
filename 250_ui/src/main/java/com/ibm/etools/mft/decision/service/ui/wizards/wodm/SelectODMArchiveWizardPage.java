/*
 * Wizard page where the user picks a target project and a rule application archive, and which
 * checks that pair before the wizard can go on. Changes in the container selector, the file
 * selector or the overwrite checkbox each call validatePage. validatePage parses the archive into
 * a RuleApplicationImportJAR, shows the derived ".rules" name, and sets the error message and page
 * completion. After validation, callers read the parsed archive through
 * getRuleApplicationImportJAR and the import file through getSelectedFile. For an archive outside
 * the workspace, getSelectedFile creates a derived linked file in the chosen project and records
 * it so deleteTempFiles can remove it later.
 */
package com.ibm.etools.mft.decision.service.ui.wizards.wodm;

import com.ibm.etools.mft.decision.service.ui.DecisionServiceUI;
import com.ibm.etools.mft.decision.service.ui.Messages;
import com.ibm.etools.mft.decision.service.ui.utils.RuleApplicationImportJAR;
import com.ibm.etools.mft.decision.service.ui.wizards.common.ContainerSelector;
import com.ibm.etools.mft.decision.service.ui.wizards.common.ContainerSelectorListener;
import com.ibm.etools.mft.decision.service.ui.wizards.common.FileSelector;
import com.ibm.etools.mft.decision.service.ui.wizards.common.FileSelectorListener;
import com.ibm.etools.mft.navigator.UIMnemonics;
import com.ibm.etools.mft.flow.pdhelp.PDHelpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

@SuppressWarnings("restriction")
public class SelectODMArchiveWizardPage extends WizardPage
{
	/**
	 * Page identifier passed to the progressive disclosure help IDs of the container selector and
	 * the overwrite checkbox.
	 */
	private static String CLASS_ID = SelectODMArchiveWizardPage.class.getSimpleName();	
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private IStructuredSelection fSelection;
	/**
	 * Name prefix for linked temp files; selecting "/tmp/app.jar" gives
	 * ".odm_import_temp_app.jar_temp_" in the selected project.
	 */
	private static final String PREFIX_OF_TEMP_IFILE = ".odm_import_temp_"; //$NON-NLS-1$
	/**
	 * Workspace full paths of the linked temp files created so far, each stored once.
	 */
	private List<String> fTempFiles = new ArrayList<String>();
	
	private ContainerSelector fContainerSelector;
	private FileSelector fFileSelector;
	private Text fDecisionServiceName;
	private Button fOverwriteExistingFileButton;
	private boolean fCopyImportFile = false;
	/**
	 * Mirrors the checkbox; while false, validatePage rejects a target file that already exists on
	 * disk.
	 */
	private boolean fOverwriteExistingFile = false;
	/**
	 * Null until an archive parses; validation replaces it, so it reflects the latest selection.
	 */
	private RuleApplicationImportJAR fRuleApplicationImportJAR;

    private Composite comp = null;

	public SelectODMArchiveWizardPage( String pageName, IStructuredSelection selection )
	{
		super(pageName);
		fSelection = selection;
		
		setTitle(Messages.Importer_Title);
		setDescription(Messages.Importer_Description);
	}

	/**
	 * Skips paths already recorded, so deleteTempFiles visits each link at most once.
	 */
	private void keepTrackOfTempFile(IFile fileToTrack) {
		if (fTempFiles != null) {
			String fullPath = fileToTrack.getFullPath().toString();
			if (!fTempFiles.contains(fullPath)) {
				fTempFiles.add(fullPath);
			}
		}
	}

	/**
	 * Resolves each recorded path against the workspace root and force-deletes it if present; a
	 * failure is logged and the loop goes on. The list is cleared afterwards even if some
	 * deletions failed.
	 */
	public void deleteTempFiles() {
		if (fTempFiles != null) {
			for (String ele : fTempFiles) {
				try {
					IFile file = ResourcesPlugin.getWorkspace().getRoot()
							.getFile(new Path(ele));
					if (file != null && file.exists()) {
						file.delete(true, new NullProgressMonitor());
					}
				} catch (Exception e) {
					DecisionServiceUI.getLogger().log(Level.SEVERE,
							e.getLocalizedMessage(), e);
				}
			}
			fTempFiles.clear();
		}
	}

    public void dispose() {
        super.dispose();

        // The file selector exists only after createControl, hence the null check.
        if( fFileSelector != null )
            fFileSelector.dispose();
    }
	
	/**
	 * @return name of the decision service file (e.g. "DecisionService.rules")
	 */
	public String getDecisionService() {
		// Needs createControl to have run; the text stays empty until an archive parses, so this
		// returns "" rather than null.
		return fDecisionServiceName.getText().trim();
	}
	

	/**
	 * Returns the currently selected container where the decision service will be created
	 * @return container or null if nothing selected
	 */
	public IProject getSelectedContainer()
	{
		return fContainerSelector.getSelectedContainer();
	}
	
	/**
	 * Returns the path of the currently selected archive file
	 * @return path or null if nothing selected
	 */
	private IPath getSelectedPath()
	{
		return fFileSelector.getSelectedPath();
	}
	
	/**
	 * Caller of this method should also check hasValidRuleApp().
	 * @return whether the import file should be copied
	 */
	public boolean copyImportFile() {
		return fCopyImportFile;
	}
	
	/**
	 * Returns the actual import 'file'.
	 * <p>
	 * For an external selection, a linked temp file is created in the selected container.
	 * Caller of this method should also check hasValidRuleApp() and copyImportFile().
	 */
	public IFile getSelectedFile() {
		// remove temp links left over from a previous external selection
		deleteTempFiles();
		
		// A workspace file is returned as is; only an external path needs a link.
		boolean external = fFileSelector.isExternal();
		IFile fileFromUI = fFileSelector.getSelectedFile();
		
		if( !external )
			return fileFromUI;
		
		IPath selectedPath = fFileSelector.getSelectedPath();
		// The link lives in the selected container, so a container must be selected before this
		// call.
		final IFile tmpFile = getSelectedContainer().getFile(new StringBuilder(
				PREFIX_OF_TEMP_IFILE).append(selectedPath.lastSegment())
				.append("_temp_").toString()); //$NON-NLS-1$

		try {
			// A leftover resource with the same name is removed first so the link can be created
			// afresh.
			if (tmpFile.exists()) {
				tmpFile.delete(true, new NullProgressMonitor());
			}
			tmpFile.createLink(selectedPath, IResource.NONE, null);
			// Marked derived and tracked so the next call or deleteTempFiles removes it.
			tmpFile.setDerived(true, new NullProgressMonitor());
			keepTrackOfTempFile(tmpFile);
		} catch (Exception e) {
			DecisionServiceUI.getLogger().log(Level.SEVERE,
					e.getLocalizedMessage(), e);
		}

		return tmpFile;
	}

	/**
	 * Builds the page and leaves it incomplete; validation runs at once only when the initial
	 * selection already supplies both a container and an archive path.
	 */
	public void createControl(Composite parent)
	{
		//move all the non-shell specific controls to body composite
		comp = new Composite(parent,SWT.NONE);
		
		GridLayout gl = new GridLayout();
		gl.numColumns = 1;
		comp.setLayout(gl);
		
		fContainerSelector = new ContainerSelector(comp, true, true, true, true, fSelection) ;
		fContainerSelector.addListener(new ContainerSelectorListener() 
		{
			public void containerSelected(ContainerSelector selector) {
				validatePage();
			}
		});
		fContainerSelector.setProgressiveDisclosureIDs("com.ibm.etools.mft.decision.service.ui", CLASS_ID); //$NON-NLS-1$
		
		// The label and read-only name field are placed in the container selector's own composite
		// so they line up with its fields.
		Composite parentCont = (Composite) fContainerSelector.getComposite();
		Label l = new Label(parentCont,SWT.NONE);
		l.setText(Messages.Importer_DecisionServiceFile_label);
		
		fDecisionServiceName = new Text(parentCont, SWT.BORDER );
		// Display only; validatePage writes the derived name here.
		fDecisionServiceName.setEditable(false);
		fDecisionServiceName.setEnabled(false);
		
		GridData gd = new GridData(GridData.FILL, SWT.END, true, false);
		gd.horizontalIndent += 5;
		fDecisionServiceName.setLayoutData(gd);
		fDecisionServiceName.setText("");
		
		fFileSelector = new FileSelector(comp,fSelection);
		fFileSelector.addListener(new FileSelectorListener() 
		{
			public void fileSelected(FileSelector selector) {
				validatePage();
			}
		});
		
		fOverwriteExistingFileButton = new Button(comp, SWT.CHECK);
		fOverwriteExistingFileButton.setText(Messages.Importer_OverwriteExistingDecisionService);
		fOverwriteExistingFileButton.addSelectionListener( new SelectionListener() 
		{
			public void widgetSelected(SelectionEvent e) {
				fOverwriteExistingFile = fOverwriteExistingFileButton.getSelection();
				validatePage();
			}
			public void widgetDefaultSelected(SelectionEvent e) {
				fOverwriteExistingFile = fOverwriteExistingFileButton.getSelection();
				validatePage();
			}
		} );
		fOverwriteExistingFileButton.setData("PDControlHelp", PDHelpUtils.getUniqueContextIDForWizardPageField("com.ibm.etools.mft.decision.service.ui", CLASS_ID, "overwrite")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		
		// Applied after every control exists so each can receive a mnemonic.
		UIMnemonics.setWizardPageMnemonics(parent);
		String helpContextId = "com.ibm.etools.mft.decision.service.ui" + ".DecisionServiceODMImportWizard"; //$NON-NLS-1$ //$NON-NLS-2$
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, helpContextId);

		PDHelpUtils.activateProgressiveDisclosureForWizardPageFields(comp);
		
		setControl(comp);
		setErrorMessage(null);
		setPageComplete(false);
		
		if (getSelectedContainer()!=null && getSelectedPath()!=null)
			validatePage();
		
	}
	
    /**
     * Resizes the body composite to its preferred size, ignoring calls before creation or after
     * disposal.
     */
    public void fixSize() {
        if( comp != null && !comp.isDisposed() ) {
            Point newSize = comp.computeSize(SWT.DEFAULT, SWT.DEFAULT);
           comp.setSize(newSize);
        }
    }

	/**
	 * Checks in order: container, archive path, archive parse, rule sets, then an existing target
	 * file; the first failing check sets the message and returns.
	 */
	private void validatePage()
	{
		setErrorMessage(null);
		
		if( !fContainerSelector.isValidSelection() )
		{
			if( fContainerSelector.getErrorMessage() == null )
				setErrorMessage(Messages.Importer_Project_Not_Specified);
			else
				setErrorMessage(fContainerSelector.getErrorMessage());

			setPageComplete(false);
			return;
		}
		
		IPath selectedPath = getSelectedPath();
		
		// Clears the previously shown name when no archive is selected.
		if( selectedPath == null || selectedPath.isEmpty() )
		{
			fDecisionServiceName.setText("");
			setPageComplete(false);
			return;
		}
		
		// updateRuleApp has already set the error message and marked the page incomplete.
		if( !updateRuleApp() )
		{
			return;
		}
		else
		{
			fDecisionServiceName.setText( getSelectedRuleAppName() + ".rules" );

			if( !hasRuleSets() )
			{
				setErrorMessage(NLS.bind(Messages.Importer_NoRulesets,selectedPath.lastSegment()));
				setPageComplete(false);
				return;
			}
			
			// An archive whose rule sets were all rejected shows a warning yet leaves the page
			// complete, so the user can still go to the next page.
			if( !hasAcceptableRuleSets() ) {
				setErrorMessage(NLS.bind(Messages.Importer_NoValidRulesetsNextPage,selectedPath.lastSegment()));
				setPageComplete(true);				
				return;
			}
		}
		
		if( getSelectedContainer() != null && getDecisionService() != null )
		{
			// The target is the project's filesystem location plus the derived name; project
			// "/ws/P" and app "Loan" give "/ws/P/Loan.rules".
			IPath targetLocation = getSelectedContainer().getLocation().append(getDecisionService());
			
			if( targetLocation.toFile().exists() && !fOverwriteExistingFile  )
			{
				setErrorMessage( NLS.bind(Messages.Importer_DecisionServiceExists,targetLocation.lastSegment()) );
				setPageComplete(false);
				return;
			}
		}
			
		setPageComplete(true);
	}
	
	/**
	 * Clears the previous parse first, so any failure leaves the field null and returns false. The
	 * exception message is compared with the unsupported-archive text to choose between the two
	 * error messages.
	 */
	private boolean updateRuleApp()
	{
		String jarName = getSelectedPath().toFile().getAbsolutePath();
		fRuleApplicationImportJAR = null;

		try
		{
			fRuleApplicationImportJAR = new RuleApplicationImportJAR(jarName);
		}
		catch( Exception e )
		{
			if( Messages.ODMImporter_RulesetArchiveUnsupported.equals( e.getMessage() ) )
			{
				setErrorMessage(NLS.bind(Messages.ODMImporter_RulesetArchiveUnsupported,getSelectedPath().lastSegment()));
				setPageComplete(false);				
			}
			else {
				setErrorMessage(NLS.bind(Messages.Importer_InvalidRuleApplicationArchive,getSelectedPath().lastSegment()));
				setPageComplete(false);
			}
		}
				
		if( fRuleApplicationImportJAR != null )
			return true;
		
		return false;
		
	}
	
	private String getSelectedRuleAppName() {
		return fRuleApplicationImportJAR.getName();
	}

	/**
	 * False only when the archive has neither accepted nor rejected rule sets.
	 */
	private boolean hasRuleSets()
	{
		if( fRuleApplicationImportJAR.getRuleSets().isEmpty() && fRuleApplicationImportJAR.getRejectedRuleSets().isEmpty() )
			return false;
			
		return true;
	}

	/**
	 * Requires fRuleApplicationImportJAR to be non-null; callers run it only after a successful
	 * parse.
	 */
	private boolean hasAcceptableRuleSets() {
		return !fRuleApplicationImportJAR.getRuleSets().isEmpty();
	}
	
	/**
	 * True only when the last validation parsed an archive with at least one accepted rule set.
	 */
	public boolean hasValidRuleApp()
	{
		if( fRuleApplicationImportJAR != null && hasAcceptableRuleSets() )
			return true;
		
		return false;
	}
	
	/**
	 * Returns null if the last validation could not parse the archive.
	 */
	public RuleApplicationImportJAR getRuleApplicationImportJAR()
	{
		return fRuleApplicationImportJAR;
	}
	

}
