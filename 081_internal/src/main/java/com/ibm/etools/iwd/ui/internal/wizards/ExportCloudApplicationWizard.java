/*
 * Exports selected workspace artifacts as a cloud application through a single wizard page, with
 * ExportCloudRunnable doing the writing. init stores the selection and dialog settings, and
 * addPages creates the page only when the component license check passes. performFinish then
 * copies the page's choices into the runnable and runs it as a workspace operation. An existing
 * target file leads to a Yes / Yes to all / No prompt, both for the archive path before the run
 * and, through an OverwriteMessageHandler, for resources the runnable reports during it.
 */
package com.ibm.etools.iwd.ui.internal.wizards;

import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.export.ExportCloudRunnable;
import com.ibm.etools.iwd.core.internal.export.OverwriteMessageHandler;
import com.ibm.etools.iwd.ui.Activator;
import com.ibm.etools.iwd.ui.internal.messages.Messages;
import com.ibm.etools.iwd.ui.internal.utils.IWDUIUtil;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Wizard used to export cloud applications.
 * 
 */
public class ExportCloudApplicationWizard extends Wizard implements
        IExportWizard
{
    /**
     * Key of this wizard's section in the plugin's dialog settings, so saved choices persist
     * between runs.
     */
    private static final String STORE_SECTION =
            "ExportCloudApplicationWizard"; //$NON-NLS-1$

    private IStructuredSelection theSelection;

    private ExportCloudApplicationWizardPage exportPage;

    /**
     * No operation. Overwrite was not selected.
     */
    private final static int NO = 2;

    /**
     * Overwrite all files.
     */
    private final static int YES_TO_ALL = 1;

    /**
     * Overwrite any existing file.
     */
    private final static int YES = 0;

    /**
     * When true, getExportArchiveFile skips the prompt; the same value is passed to the runnable
     * as its overwrite setting.
     */
    private boolean overwriteAll = false;

    /**
     * Construct the export cloud application wizard
     * 
     */
    public ExportCloudApplicationWizard()
    {
        super();
    }

    /**
     * Create the title for the wizard.
     * 
     * @param workbench
     *            The parent workbench.
     * @param selection
     *            The initial selection.
     */
    @Override
    public void init(IWorkbench workbench, IStructuredSelection selection)
    {
        this.theSelection = selection;
        setWindowTitle(Messages.EXPORT_CLOUD_APPLICATION);

        IDialogSettings masterSettings =
                Activator.getDefault().getDialogSettings();

        // Uses a dedicated section so these settings do not mix with other wizards' settings.
        setDialogSettings(getSettingsSection(masterSettings));
        // Needed so the container can show progress for the run in performFinish.
        setNeedsProgressMonitor(true);
    }

    /**
     * @param master
     *            The dialog master.
     * 
     * @return The dialog settings section for the wizard.
     */
    public IDialogSettings getSettingsSection(IDialogSettings master)
    {
        // A missing section comes back as null and is created on first use.
        IDialogSettings settings = master.getSection(STORE_SECTION);

        if (settings == null)
        {
            settings = master.addNewSection(STORE_SECTION);
        }
        return settings;
    }

    /**
     * Create the UI pages for the wizard.
     */
    @Override
    public void addPages()
    {
        // When the license check fails, no page is added and exportPage stays null.
        if (!(IWDUIUtil.getDefault().checkComponentLicense()))
        {
            return;
        }

        exportPage =
                new ExportCloudApplicationWizardPage(
                        "ExportCloudApplicationWizardPage", //$NON-NLS-1$
                        Messages.EXPORT_CLOUD_APPLICATION_DESCRIPTION,
                        Messages.EXPORT_CLOUD_APPLICATION_MESSAGE,
                        Activator
                                .getImageDescriptor("icons/wizban/cloud_app_exp_banner.png"), theSelection); //$NON-NLS-1$
        addPage(exportPage);
    }

    /**
     * Get the archive file for the export.
     * 
     * @return the archive path, or null if there is none or the user declined
     *         to overwrite an existing file.
     */
    public IPath getExportArchiveFile()
    {
        IPath path = exportPage.getExportArchiveFile();
        if (path != null)
        {
            File targetFile = path.toFile();
            if (targetFile.exists())
            {
                if (!overwriteAll)
                {
                    // YES and YES_TO_ALL both keep the path; only NO clears it.
                    if (displayOverwriteMessage(path) == NO)
                    {
                        path = null;
                    }
                }
            }
        }
        return path;
    }

    /**
     * Asks the user whether an existing file should be overwritten.
     * 
     * @param path
     *            the file that already exists
     * @return YES, YES_TO_ALL or NO
     */
    private int displayOverwriteMessage(IPath path)
    {
        // The indices follow the order of buttonLabels and equal the YES, YES_TO_ALL and NO
        // constants.
        int yesIndex = 0;
        int yesToAllIndex = 1;
        int noIndex = 2;
        String[] buttonLabels =
        { Messages.YES, Messages.YES_TO_ALL, Messages.NO };
        int defaultLabelIndex = 0;
        MessageDialog dialog =
                new MessageDialog(getShell(), Messages.TITLE_OVERWRITE, null,
                        Messages.bind(Messages.MSG_OVERWRITE,
                                path.lastSegment()), MessageDialog.NONE,
                        buttonLabels, defaultLabelIndex);

        // open returns the index of the pressed button, or -1 when the dialog is closed without
        // one.
        int returnCode = dialog.open();

        if (returnCode == yesIndex)
        {
            return YES;
        }
        else if (returnCode == yesToAllIndex)
        {
            return YES_TO_ALL;
        }
        // On escape/close
        else if (returnCode == noIndex || returnCode == -1)
        {
            return NO;
        }
        else
        // How did we get here.
        {
            return NO;
        }
    }

    /**
     * Finish the wizard and start a resource for export.
     * 
     * @return True if the operation was successful.
     */
    @Override
    public boolean performFinish()
    {
        // Settings are saved before the export runs.
        exportPage.saveSettings();
        final ExportCloudRunnable runnable = new ExportCloudRunnable();

        runnable.setResources(exportPage.getArtifactsToExport());

        runnable.setExportToDirectory(exportPage.exportToDirectory());
        runnable.setDestDir(exportPage.getExportDirectory());
        runnable.setExportSource(exportPage.exportSource());
        // Evaluated before the run, so its overwrite prompt appears before any export work. A
        // declined overwrite passes a null zip path.
        runnable.setExportZipFilePath(getExportArchiveFile());
        runnable.setOverwrite(overwriteAll);
        try
        {
            // With fork false the runnable runs on the UI thread, where the handler below can open
            // its dialog; cancel is enabled.
            getContainer().run(false, true, new IRunnableWithProgress()
            {
                @Override
                public void run(IProgressMonitor monitor)
                        throws InvocationTargetException, InterruptedException
                {
                    OverwriteMessageHandler handler =
                            new OverwriteMessageHandler()
                            {
                                @Override
                                public int shouldOverwrite()
                                {
                                    // The name the runnable reports is turned into a path so the
                                    // prompt shows only its last segment.
                                    return displayOverwriteMessage(new Path(
                                            existingResourceString));
                                }
                            };
                    runnable.setOverwriteMessageHandler(handler);
                    try
                    {
                        // Runs as one workspace operation scheduled on the root, with AVOID_UPDATE
                        // deferring resource change notifications until it ends.
                        ResourcesPlugin.getWorkspace().run(runnable,
                                ResourcesPlugin.getWorkspace().getRoot(),
                                IWorkspace.AVOID_UPDATE, monitor);
                    }
                    catch (CoreException e)
                    {
                        // Failures are only logged; the wizard's result comes from wroteResource
                        // alone.
                        CoreLogger.getDefault().logException(e);
                    }
                }
            });
        }
        catch (Exception e)
        {
            CoreLogger.getDefault().logException(e);
        }
        // Success depends only on whether the runnable reports having written a resource, even if
        // an exception was logged.
        if (runnable.wroteResource())
        {
            return true;
        }
        else
        {
            return false;
        }
    }
}
