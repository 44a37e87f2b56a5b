package com.ibm.etools.unix.cobol.ui.actions;

import com.ibm.etools.unix.cobol.projects.CblMessages;

import java.util.List;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;

/**
 * The SCU Wizard allows the user to specify the various parameters required for the
 * invocation of the Source Conversion Utility (SCU).
 */
public class SCUWizard extends Wizard {
    
    protected SCUVersionSelectionPage scuVersionPage;
    protected SCUBasicOptionsPage basicOptionsPage;
    protected SCUAdvancedOptionsPage advancedOptionsPage;
    protected SCUIncludePathsPage includePathsPage;
    protected SCUFileNamesPage fileNamesPage;
    private List<IRemoteFile> filesToConvert;
    
    /**
     * The constructor's forceOldSCU argument is stored here unchanged and getForceOldSCU returns
     * it as is; the field name does not invert it.
     */
    private boolean forceNewSCU;    // value passed in as forceOldSCU, returned by getForceOldSCU()
    
    public SCUWizard(List<IRemoteFile> selectedFiles, boolean forceOldSCU) {
        filesToConvert = selectedFiles;
        setWindowTitle(CblMessages.RESID_CONVERT_TO_IBM_COBOL);
        forceNewSCU = forceOldSCU;
    }
    
    /**
     * Adds the wizard pages
     */
    public void addPages() {

        // If pages are added to the wizard or deleted from the wizard, the individual 
        // pages should be changed to maintain correct back/next paging order.
        
        scuVersionPage = new SCUVersionSelectionPage("page1");
        // Pages are shown in the order they are added, so the version page comes first and its
        // choice decides which options page the getters below read.
        addPage(scuVersionPage);         
        
        fileNamesPage = new SCUFileNamesPage("page2");
        addPage(fileNamesPage);

        advancedOptionsPage = new SCUAdvancedOptionsPage("page3");
        addPage(advancedOptionsPage);
        
        includePathsPage = new SCUIncludePathsPage("page4");
        addPage(includePathsPage);
        
        basicOptionsPage = new SCUBasicOptionsPage("page5");
        addPage(basicOptionsPage);
    }

    /**
     * @return The list of files to be converted
     */
    public List<IRemoteFile> getFilesToConvert() {
        return filesToConvert;
    }
    
    /**
     * @return The remote host of the first file to be converted
     */
    public IHost getHost() {
        // Needs at least one selected file: an empty list throws IndexOutOfBoundsException. All
        // files are assumed to share the first file's host.
        return filesToConvert.get(0).getHost();
    }
    
    /**
     * @return The force-old-SCU flag
     */
    public boolean getForceOldSCU() {
        return forceNewSCU;
    }
    
    /**
     * @return The getTargetNameString of the resource as entered by the user
     */
    public String getFilenameStr() {
        return fileNamesPage.getTargetNameString();
    }
    
    /**
     * @return The convert input format as chosen by user 
     */
    public SourceFormat getInputFormat() {
        // Both options pages hold input and output format, strip flag and tabs; the version page
        // decides which one is read, so the other page's values are ignored.
        if (getUseEnhancedSCU())
            return advancedOptionsPage.getInputFormat();
        return basicOptionsPage.getInputFormat();
    }
    
    /**
     * @return The convert output format as chosen by user 
     */
    public SourceFormat getOutputFormat() {
        if (getUseEnhancedSCU())
            return advancedOptionsPage.getOutputFormat();
        return basicOptionsPage.getOutputFormat();
    }
    
    /**
     * @return True if the SCU is to strip sequence numbers
     */
    public boolean getStripSeqNums() {
        if (getUseEnhancedSCU())
            return advancedOptionsPage.is_stripSequenceNumbersChecked();
        return basicOptionsPage.is_stripSequenceNumbersChecked();
    }
    
    /**
     * @return The tab stops
     */
    public int[] getTabStops() {
        if (getUseEnhancedSCU())
            return advancedOptionsPage.getTabs();
        return basicOptionsPage.getTabs();
    }
    
    /**
     * @return True if the SCU is to indent to area B (n.b. only valid for enhanced SCU,
     * default false)
     */
    public boolean getIndentToB() {
        // These advanced-only settings fall back to false, or to null for strings and arrays, when
        // the enhanced SCU is not chosen, whatever the advanced page shows.
        if (getUseEnhancedSCU())
            return advancedOptionsPage.is_indentToAreaBChecked();
        return false;
    }
    
    /**
     * @return True if the SCU is to move indicators (n.b. only valid for
     * enhanced SCU, default false)
     */
    public boolean getMoveIndicators() {
        if (getUseEnhancedSCU())
            return advancedOptionsPage.is_moveIndicatorsChecked();
        return false;
    }
    
    /**
     * @return True if the SCU is to add fix codes (n.b. only valid for 
     * enhanced SCU, default false)
     */
    public boolean getAddFixCodes() {
        if (getUseEnhancedSCU())
            return advancedOptionsPage.is_addFixTagsChecked();
        return false;
    }
    
    /**
     * @return True if the SCU is to convert copybooks as well (n.b. only valid for 
     * enhanced SCU, default false)
     */
    public boolean getConvertCopybooks() {
        if (getUseEnhancedSCU())
            return advancedOptionsPage.is_convertCopybooksChecked();
        return false;
    }
    
    /**
     * @return The target copybook directory (n.b. only valid for enhanced SCU, 
     * default null)
     */
    public String getTargetCpyDir() {
        if (getUseEnhancedSCU())
            return advancedOptionsPage.getTargetCopybookDirectory();
        return null;
    }
    
    /**
     * @return True if the user has specified that they want to use the enhanced SCU
     */
    public boolean getUseEnhancedSCU() {
        // Every option getter goes through this, so the version page must already have been
        // created by addPages before any getter is called.
        return scuVersionPage.getUseEnhancedSCU();
    }
    
    /**
     * @return The list of paths to include during the conversion. (n.b. only
     * valid for enhanced SCU, default null)
     */
    public String[] getIncludePaths() {
        if (getUseEnhancedSCU())
            return includePathsPage.getIncludePaths();
        return null;
    }
    
    /**
     * Called when user hits Finish.  Does nothing.
     */
    public boolean performFinish() {
        // Returns true so the dialog closes; the caller reads the chosen values through the
        // getters after the wizard ends.
        return true;
    }    
}
