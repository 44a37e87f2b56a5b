/*
 * Collects an interval, trace or opm data file on a host and an open remote project to import it
 * into, and keeps the wizard's Finish state in step with both. createControl builds a file browse
 * area and a single-column project table, fills the table, then validates once; each area's
 * validate listener calls validatePage again. The file checks, including a remote existence
 * lookup, run only when the path changed or has not yet passed, and their result is cached in
 * validFilePath so that clicking a project skips them. The wizard reads the result through
 * getProject, getHost and getFilePath.
 */
package com.ibm.etools.multicore.tuning.tools.importexport.wizards;

import com.ibm.etools.multicore.tuning.model.ui.explorer.TuningModelLabelProvider;
import com.ibm.etools.multicore.tuning.views.wizards.NewSessionWizard;
import com.ibm.etools.multicore.tuning.remote.RemoteUtils;
import com.ibm.etools.multicore.tuning.tools.ContextHelp;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * Wizard page for obtaining the input file for data file import. A data file
 * contains data for a single activity: an interval data file (etm), trace data
 * file (etz) or an opm file.
 * 
 */
public class ImportDataFileWizardPage extends WizardPage {
    public static final String NAME = ImportCmdlineMainPage.class.getName(); //$NON-NLS-1$
    
    /**
     * Accepted suffixes without the dot; validatePage matches them case-insensitively and joins
     * them with commas for the error text.
     */
    private static final String[] EXTENSIONS = new String[] {"etm", "etz", "opm"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    private SelectionComposite<Table> selectArea;
    private FileBrowseComposite fileArea;
    /**
     * True only after the current path has passed every file check, which lets a project selection
     * change skip checking the file again.
     */
    private boolean validFilePath=false;

    protected ImportDataFileWizardPage() {
        super(NAME);
        setTitle(Messages.NL_ImportDataFileWizardPage_title);
        setMessage(Messages.NL_ImportDataFileWizardPage_message);
    }

    public void createControl(Composite parent) {
        Composite page = new Composite(parent, SWT.NONE);
        page.setLayout(new GridLayout(1,false));
        setControl(page);
                
        fileArea = FileBrowseComposite.createForOpen(page, new String[][] {EXTENSIONS});
        fileArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // A path edit forces the file checks to run again.
        fileArea.addValidateListener(new Listener() {
            public void handleEvent(Event event) {
                validatePage(true);
            }
        });
        
        selectArea = SelectionComposite.createWithoutActivityTable(page, Messages.NL_ActivityImportWizardPage_projectList);
        selectArea.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.VERTICAL_ALIGN_FILL));
        // A project selection passes false, so the cached file result is reused and the remote
        // lookup is not repeated.
        selectArea.addValidateListener(new Listener() {
            public void handleEvent(Event event) {
                validatePage(false);
            }
        });
                
        // Runs after selectArea is created because it fills that composite's table. The first
        // validation then sets the initial completion state and message.
        fillProjectTable();
        validatePage(true);
        ContextHelp.setHelp(page, "ActivityImport"); //$NON-NLS-1$
    }

    private void fillProjectTable() {
        List<IProject> projects = NewSessionWizard.getAllOpenRemoteProjects();
        Table projectTable = selectArea.getProjectWidget();
        TuningModelLabelProvider provider = new TuningModelLabelProvider();
        for (IProject project : projects) {
            TableItem item = new TableItem(projectTable, SWT.NONE);
            item.setText(provider.getText(project));
            item.setImage(provider.getImage(project));
            // Storing the project as item data is what lets getProject map the selected row back
            // to an IProject.
            item.setData(project);
        }
    }
    
    /**
     * Returns the project of the first selected row. It returns null when nothing is selected or
     * when the row holds data other than an IProject.
     */
    public IProject getProject() {
        TableItem[] items = selectArea.getProjectWidget().getSelection();
        if (items == null || items.length == 0) {
            return null;
        }
        Object data = items[0].getData();
        return (data instanceof IProject) ? (IProject)data : null;
    }

    public IHost getHost() {
        return fileArea.getHost();
    }
    
    public String getFilePath() {
        return fileArea.getFilePath();
    }
    
    private void validatePage(boolean filePathChanged) {
        // Resets to the default prompt so that an earlier error does not linger once the input
        // becomes valid.
        setMessage(Messages.NL_ImportDataFileWizardPage_message);

        //Do not perform file validation unless filePath was changed or hasn't been validated before
        if(!validFilePath ||  filePathChanged) {
            // Cleared before checking, so any early return leaves the path marked unchecked and
            // the next call checks it again.
            validFilePath=false;
            String hostFilePath = fileArea.getHostFilePathString();//may not exist and may not be of valid format
            // An empty path only blocks Finish and shows no error message.
            if (hostFilePath == null || hostFilePath.isEmpty()) {
                setPageComplete(false);
                return;
            }
            if(!fileArea.hasValidFilePath()) {
                setPageComplete(false);
                setMessage(Messages.NL_ImportDataFileWizardPage_remotePathFormatError, IMessageProvider.ERROR);
                return;
            }
            boolean validExt=false;
            for(String ext: EXTENSIONS) {
                // Lowercasing lets, for example, 'run1.ETM' match 'etm'.
                if(hostFilePath.toLowerCase().endsWith("." + ext)) { //$NON-NLS-1$
                    validExt=true;
                    break;
                }
            }
            if(!validExt) {
                setPageComplete(false);
                StringBuilder allowed = new StringBuilder();
                String sep = ""; //$NON-NLS-1$
                // Builds 'etm,etz,opm': the separator is empty for the first entry and a comma
                // after that.
                for(String ext: EXTENSIONS) {
                    allowed.append(sep).append(ext);
                    sep=","; //$NON-NLS-1$
                }
                setMessage(NLS.bind(Messages.NL_ImportDataFileWizardPage_fileExtensionError,allowed), IMessageProvider.ERROR);
                return;
            }
            
            // The data file must exist on the selected host.
            if (!RemoteUtils.doesFileExist(getHost(), getFilePath())) {
                setPageComplete(false);
                setMessage(Messages.NL_ImportDataFileWizardPage_noFileExistsError, IMessageProvider.ERROR);
                return;
            }
            
            validFilePath=true;
        }
        
        // Checked on every call, whether or not the file checks ran. A missing project is shown as
        // information, not as an error.
        if (getProject() == null) {
            setPageComplete(false);
            setMessage(Messages.NL_ImportDataFileWizardPage_selectProjectMessage, IMessageProvider.INFORMATION);
            return;
        }
        
        setPageComplete(true);
    }
}
