/*
 * Shows an application's components and their workspace project associations in a wizard page.
 * When the page is built for archive import inside AcquireCloudAppsWizard, it also downloads the
 * checked components' archives from the server before moving on. createControl must run first to
 * build the AssociatedApplicationsComposite. Only then can setApplicationInformation,
 * setApplicationModelFileLocation and the signature setters feed it content; the first two rebuild
 * the wrapper list and revalidate the page. Check-box changes and model reloads set isModified_,
 * so getNextPage runs performPageFinish only once per change and then hands the updated wrappers
 * to the import page, and getAssociations merges those download results with later table edits.
 */
package com.ibm.etools.iwd.ui.internal.wizards;

import com.ibm.etools.iwd.core.internal.extensibility.IWDTypeRegistry;
import com.ibm.etools.iwd.core.internal.json.ApplicationModel;
import com.ibm.etools.iwd.core.internal.json.IWDJSONModelHelper;
import com.ibm.etools.iwd.core.internal.json.IWDJSONObject;
import com.ibm.etools.iwd.core.internal.json.JSONModelProperties;
import com.ibm.etools.iwd.core.internal.operations.core.GetApplicationArtifactOperation;
import com.ibm.etools.iwd.core.internal.operations.core.ListArtifactsOperation;
import com.ibm.etools.iwd.core.internal.server.connection.ConnectionManager;
import com.ibm.etools.iwd.core.internal.server.connection.IWDConnection;
import com.ibm.etools.iwd.core.internal.servercom.HTTPResponse;
import com.ibm.etools.iwd.ui.Activator;
import com.ibm.etools.iwd.ui.internal.common.ui.AssociatedApplicationsComposite;
import com.ibm.etools.iwd.ui.internal.common.ui.AssociationWrapper;
import com.ibm.etools.iwd.ui.internal.common.ui.IErrorMessageSupport;
import com.ibm.etools.iwd.ui.internal.debug.UITracer;
import com.ibm.etools.iwd.ui.internal.messages.Messages;
import com.ibm.etools.iwd.ui.internal.utils.IWDUIUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.wst.server.core.IServer;

/**
 * Wizard page that manages application model associations creation.
 */
public class CloudApplicationWizardAssociationsPage extends WizardPage
        implements ModifyListener, SelectionListener, IErrorMessageSupport
{
    /**
     * Created only in createControl. Every setter and setApplicationModel reaches through it, so
     * none of them may be called before the control exists.
     */
    private AssociatedApplicationsComposite appsComposite;
    private ApplicationModel appModel;
    private IFile appModelFile;
    private String appModelContents;
    private String layoutContents;
    private boolean editAssociationOnly;

    /**
     * Starts true so the first forward move performs the download. It is cleared only after a
     * successful performPageFinish and set again on every check-box toggle or model reload.
     */
    private boolean isModified_ = true;
    /**
     * Starts true and is recomputed by validatePage from whether a next page exists and, in import
     * mode, whether any archive is checked.
     */
    private boolean canFlipToNextPage_ = true;
    private boolean importArchive_;

    /**
     * Wrappers supplied by the three-argument setApplicationInformation. When non-null they
     * replace the list setApplicationModel would otherwise derive from the model's components.
     */
    private List<AssociationWrapper> compInfo_;
    /**
     * Snapshot taken from the composite in performPageFinish and then updated in place with
     * download results (project location, archive path, last modified). After a download it can
     * therefore differ from the table's own wrappers.
     */
    private List<AssociationWrapper> associations_;
    /**
     * Local files written by performPageFinish, holding one entry per distinct path, so
     * downloading the same archive name twice reuses one entry.
     */
    private List<IPath> importedFiles_ = new ArrayList<>(6);

    /**
     * Constructor for CloudApplicationWizardAssociationsPage.
     * 
     * @param pageName
     * @param title
     * @param description
     * @param titleImage
     * @param associationOnly
     * @param importArchive
     */
    protected CloudApplicationWizardAssociationsPage(String pageName,
            String title, String description, ImageDescriptor titleImage,
            boolean associationOnly, boolean importArchive)
    {
        super(pageName, title, titleImage);
        this.editAssociationOnly = associationOnly;
        this.importArchive_ = importArchive;
        setDescription(description);

    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
     */
    public void modifyText(ModifyEvent event)
    {
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetDefaultSelected(SelectionEvent event)
    {
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent event)
    {
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.wizard.WizardPage#canFlipToNextPage()
     */
    @Override
    public boolean canFlipToNextPage()
    {
        // Both must hold. Completeness follows the error message, while canFlipToNextPage_
        // additionally blocks moving on when there is no next page or, in import mode, no checked
        // archive.
        if (isPageComplete() && canFlipToNextPage_)
        {
            return true;
        }
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.wizard.WizardPage#getNextPage()
     */
    @Override
    public IWizardPage getNextPage()
    {
        // The default successor is computed first so it can be returned unchanged when no download
        // is pending.
        IWizardPage nextPage = super.getNextPage();
        if (isModified_ && importArchive_)
        {
            IWizard wizard = getWizard();
            if (wizard instanceof AcquireCloudAppsWizard)
            {
                if (canFlipToNextPage_)
                {
                    // Runs the blocking download. On success the flag is cleared so later calls do
                    // not download again, and the next page, which must be an
                    // ImportComponentArtifactsPage, receives the updated wrappers.
                    if (performPageFinish())
                    {
                        isModified_ = false;
                        ((ImportComponentArtifactsPage) nextPage)
                                .performInitPage(associations_);
                    }
                    else
                    {
                        // Returning this page keeps the wizard here after a failed or cancelled
                        // download.
                        nextPage = this;
                    }
                }
                else
                {
                    // With no archive checked, or no following page, null reports that there is no
                    // next page.
                    nextPage = null;
                }

            }
        }
        return nextPage;
    }

    /**
     * Downloads and imports any selected artifacts to the workspace.
     * 
     * @return false if the downloads cannot be completed or the user cancels
     *         them.
     */
    protected boolean performPageFinish()
    {
        // One-element arrays let the anonymous runnable write values that this method reads after
        // run returns. isOK starts true, so every path that skips the download reports success.
        final boolean[] isOK =
        { true };

        final String[] projName = new String[1];
        final String[] appID = new String[1];
        final IPath[] path = new IPath[1];

        final IWizard wizard = getWizard();
        // Captured before the checks, so associations_ mirrors the table even when no download
        // happens.
        associations_ = appsComposite.getAssociations();

        if (wizard instanceof AcquireCloudAppsWizard)
        {
            if (associations_ != null && !associations_.isEmpty())
            {
                IServer server =
                        ((AcquireCloudAppsWizard) wizard).getServerInstance();
                final IWDConnection connection =
                        ConnectionManager.getInstance().getConnection(server);
                // A null connection is only traced; isOK stays true and the wizard still advances.
                if (connection != null)
                {
                    // The application ID comes from the application selected on the wizard's apps
                    // page.
                    appID[0] = ((AcquireCloudAppsWizard) wizard).appsPage_.selectedApp_.details_.appID_;
                    // Property paths depend on the server version, so they are looked up for this
                    // connection's version.
                    final JSONModelProperties jProperties =
                            IWDTypeRegistry.getInstance().getJSONProperties(
                                    connection.getVersion());
                    try
                    {
                        // Runs forked and cancelable. Exceptions thrown inside arrive here wrapped
                        // in InvocationTargetException, and cancellation as InterruptedException.
                        getWizard().getContainer().run(true, true,
                                new IRunnableWithProgress()
                                {

                                    @Override
                                    public void run(IProgressMonitor monitor)
                                            throws InvocationTargetException,
                                            InterruptedException
                                    {
                                        try
                                        {
                                            List<AssociationWrapper> importFiles =
                                                    new ArrayList<>(6);

                                            for (AssociationWrapper wrapper : associations_)
                                            {
                                                if (wrapper.getImportArchive())
                                                {
                                                    importFiles.add(wrapper);
                                                }
                                            }
                                            // With nothing checked, isOK stays true and no server
                                            // call is made.
                                            if (importFiles.isEmpty())
                                            {
                                                return;
                                            }
                                            // Set false before any server work, so an early return
                                            // on cancel or on a bad response reports failure. Only
                                            // completing the whole loop sets it back to true.
                                            isOK[0] = false;

                                            // One unit for setup, one for the artifact listing and
                                            // one per archive; for 3 checked archives the task has
                                            // 5 units.
                                            monitor.beginTask("", //$NON-NLS-1$
                                                    importFiles.size() + 2);
                                            monitor.worked(1);

                                            // The configured property value is a path, and only
                                            // its last segment is used as the key read from each
                                            // listed artifact object.
                                            String nameProperty =
                                                    new Path(jProperties
                                                            .getProperty("paths/name")).lastSegment(); //$NON-NLS-1$
                                            String lastModifiedProperty =
                                                    new Path(jProperties
                                                            .getProperty("paths/last_modified")) //$NON-NLS-1$
                                                            .lastSegment();
                                            ListArtifactsOperation listOp =
                                                    new ListArtifactsOperation(
                                                            connection,
                                                            appID[0]);

                                            // The listing is needed only to copy each archive's
                                            // last-modified value onto its wrapper.
                                            listOp.execute(monitor, null);

                                            HTTPResponse resp =
                                                    listOp.getResponse();
                                            // If the listing fails, isOK stays false and no error
                                            // dialog is shown.
                                            if (resp.isGood())
                                            {
                                                IWDJSONModelHelper mHelper =
                                                        new IWDJSONModelHelper(
                                                                resp.getContent(),
                                                                "JSONArray"); //$NON-NLS-1$
                                                IWDJSONObject[] jObjs =
                                                        mHelper.getIWDJSONObjects();

                                                if (monitor.isCanceled())
                                                {
                                                    return;
                                                }

                                                monitor.worked(1);

                                                for (AssociationWrapper wrapper : importFiles)
                                                {
                                                    if (monitor.isCanceled())
                                                    {
                                                        return;
                                                    }
                                                    // path[0] is reused across iterations and, after the
                                                    // next step, holds the local target file.
                                                    path[0] =
                                                            wrapper.getArchivePath();
                                                    if (path[0] != null
                                                            && !path[0]
                                                                    .isEmpty())
                                                    {
                                                        String name =
                                                                path[0].lastSegment();

                                                        // Only the archive's file name is kept, and the
                                                        // download goes under the plugin state location; for
                                                        // example a/b/app.war is written to the state
                                                        // location as app.war.
                                                        path[0] =
                                                                Activator
                                                                        .getDefault()
                                                                        .getStateLocation()
                                                                        .append(name);

                                                        GetApplicationArtifactOperation operation =
                                                                new GetApplicationArtifactOperation(
                                                                        connection,
                                                                        appID[0],
                                                                        name,
                                                                        (path[0]
                                                                                .toFile()));

                                                        operation
                                                                .execute(monitor,
                                                                        null);

                                                        // Recorded before the response is checked, so the
                                                        // target of a failed download also appears in
                                                        // getImportedFiles.
                                                        if (importedFiles_
                                                                .indexOf(path[0]) == -1)
                                                        {
                                                            importedFiles_
                                                                    .add(path[0]);
                                                        }

                                                        HTTPResponse response =
                                                                operation.getResponse();
                                                        // A failed download stops the loop and leaves isOK
                                                        // false. Wrappers handled earlier keep their
                                                        // updates.
                                                        if (!response.isGood())
                                                        {
                                                            return;
                                                        }

                                                        // The project name is the local file name without
                                                        // its extension: app.war gives app.
                                                        projName[0] =
                                                                path[0].removeFileExtension().lastSegment();

                                                        wrapper.setProjectLocation(projName[0]);
                                                        wrapper.setArchivePath(path[0]);

                                                        // The first listed artifact whose name equals the
                                                        // file name supplies the last-modified value. If
                                                        // none matches, the wrapper's value is left
                                                        // unchanged.
                                                        for (IWDJSONObject jObj : jObjs)
                                                        {
                                                            String nameValue =
                                                                    jObj.getPropertyStringValue(nameProperty);
                                                            String lastModifiedValue =
                                                                    jObj.getPropertyStringValue(lastModifiedProperty);

                                                            if (name.equals(nameValue))
                                                            {
                                                                wrapper.setLastModified(lastModifiedValue);
                                                                break;
                                                            }
                                                        }
                                                    }
                                                    monitor.worked(1);
                                                }
                                                // Reached only after every checked archive was
                                                // handled without cancel or a failed response.
                                                isOK[0] = true;
                                            }
                                        }
                                        catch (Exception e)
                                        {
                                            throw new InvocationTargetException(
                                                    e, e.getLocalizedMessage());
                                        }
                                        finally
                                        {
                                            // Runs on every exit, including the early returns, so
                                            // the progress task is always closed.
                                            monitor.done();
                                        }
                                    }
                                });
                    }
                    catch (InterruptedException e)
                    {
                        // Cancelled by user
                        isOK[0] = false;
                    }
                    catch (Exception e)
                    {
                        // Any other failure, including exceptions wrapped by the runnable, is
                        // shown in an error dialog and makes the page stay put.
                        IWDUIUtil.getDefault().showExceptionMessage(
                                "com.ibm.etools.iwd.ui", e, getShell(), //$NON-NLS-1$
                                Messages.ERROR_TITLE, null);
                        isOK[0] = false;
                    }
                }
                else
                {
                    if (UITracer.getDefault().ErrorTracingEnabled)
                    {
                        UITracer.getDefault().traceMethod(4,
                                "CloudApplicationWizardAssociationsPage", //$NON-NLS-1$
                                "performPageFinish()", "Connection is null."); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                }
            }
        }
        return isOK[0];
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(Composite parent)
    {
        Composite base = new Composite(parent, SWT.NONE);
        base.setLayout(new GridLayout());

        // Signature, pattern type and version start null; setSignatureId, setPatternType and
        // setVersion supply them later.
        String signature = null;
        String patternType = null;
        String version = null;

        appsComposite =
                new AssociatedApplicationsComposite(base, signature,
                        patternType, version, this, SWT.NONE,
                        editAssociationOnly, importArchive_);

        if (importArchive_)
        {
            // Only in import mode do check-box changes trigger revalidation and re-arm the
            // download.
            appsComposite.addExternalUIListener(SWT.Selection, new Listener()
            {
                @Override
                public void handleEvent(Event e)
                {
                    // Only check toggles on table items matter; plain row selection is ignored.
                    if (e.item instanceof TableItem && e.detail == SWT.CHECK)
                    {
                        TableItem tItem = ((TableItem) e.item);
                        Table table = tItem.getParent();
                        TableItem[] items = table.getItems();

                        // Create list of AssociationWrapper objects from table
                        // items.
                        List<AssociationWrapper> wrappers =
                                new ArrayList<>(items.length);
                        // Every item's data must be an AssociationWrapper. The whole table is read
                        // so validation sees the current check state of every row, not just the
                        // toggled one.
                        for (TableItem item : items)
                        {
                            wrappers.add((AssociationWrapper) item.getData());
                        }

                        isModified_ = true;
                        validatePage(wrappers);

                    }
                }

            });
        }
        base.layout();
        setControl(base);
    }

    /**
     * Updates whether the wizard can move on from this page, based on which
     * archives are selected for import.
     * 
     * @param wrappers
     *            the current associations shown on the page.
     */
    protected void validatePage(List<AssociationWrapper> wrappers)
    {
        // Without a following page the wizard cannot advance, whatever is checked.
        canFlipToNextPage_ = super.getNextPage() != null;
        if (importArchive_ && wrappers != null)
        {
            // In import mode advancing needs at least one checked archive; for example, three rows
            // with none checked leave the flag false.
            canFlipToNextPage_ = false;
            for (AssociationWrapper wrapper : wrappers)
            {
                if (wrapper.getImportArchive())
                {
                    canFlipToNextPage_ = true;
                    break;
                }
            }
            IWizard wizard = getWizard();
            // The wizard's import page is marked complete exactly when no archive is checked.
            if (wizard instanceof AcquireCloudAppsWizard)
            {
                ((AcquireCloudAppsWizard) wizard).importPage_
                        .setPageComplete(!canFlipToNextPage_);
            }
        }
        // This page is always complete after validation. Only setErrorMessage marks it incomplete.
        setPageComplete(true);
    }

    /**
     * Set the information about the application that's to be set in this wizard
     * page.
     * 
     * @param appContents
     *            the application model serialized JSON string
     * @param appLayoutContents
     *            the layout json as a serialized string
     * @param compInfo
     *            the list of component information related to the layout.
     */
    public void setApplicationInformation(String appContents,
            String appLayoutContents, List<AssociationWrapper> compInfo)
    {
        // Stored so later calls to the other setters rebuild the model with the same contents,
        // layout and component list.
        appModelContents = appContents;
        layoutContents = appLayoutContents;
        compInfo_ = compInfo;
        setApplicationModel(appModelFile, appModelContents, layoutContents);
    }

    /**
     * Set the information about the application that's to be set in this wizard
     * page. Use this for the scenario where the application something like a
     * pattern has been read from the server. This will be considered as
     * "new content" and could undo the auto-associations that are read in from
     * the workspace.
     * 
     * @param appModelLocation
     *            The location of the application model in the workspace. This
     *            information will be used to resolve the associations.
     * @param appContents
     *            the application model serialized JSON string
     */
    public void setApplicationInformation(IPath appModelLocation,
            String appContents)
    {
        appModelContents = appContents;
        // The path is workspace-relative, and getFile returns a handle whether or not the file
        // exists.
        appModelFile =
                ResourcesPlugin.getWorkspace().getRoot()
                        .getFile(appModelLocation);
        // Layout contents and compInfo_ from earlier calls are reused unchanged.
        setApplicationModel(appModelFile, appModelContents, layoutContents);
    }

    /**
     * Set the application model file location in the workspace.
     * 
     * @param appModelLocation
     *            The location of the application model in the workspace. This
     *            information will be used to resolve the associations.
     */
    public void setApplicationModelFileLocation(IPath appModelLocation)
    {
        appModelFile =
                ResourcesPlugin.getWorkspace().getRoot()
                        .getFile(appModelLocation);
        setApplicationModel(appModelFile, appModelContents, layoutContents);
    }

    /**
     * Set the signature id.
     * 
     * @param signatureId
     *            The signature id from the signature JSON of the currently
     *            selected signature.
     */
    public void setSignatureId(String signatureId)
    {
        // Like the other two setters below, this forwards to the composite and needs createControl
        // to have run.
        appsComposite.setSignatureId(signatureId);
    }

    /**
     * Set the pattern type of the composite.
     * 
     * @param patternType
     *            The pattern type from the signature JSON.
     */
    public void setPatternType(String patternType)
    {
        appsComposite.setPatternType(patternType);
    }

    /**
     * Set the version of the composite.
     * 
     * @param version
     *            the version from the signature JSON.
     */
    public void setVersion(String version)
    {
        appsComposite.setVersion(version);
    }

    /**
     * Set the application model and resolve the auto-associations.
     * 
     * @param theAppModelFile
     *            the application model file.
     * @param theAppModelContents
     *            the application model serialized JSON string.
     * @param thelayoutContents
     *            the application layout model serialized JSON string.
     */
    private void setApplicationModel(IFile theAppModelFile,
            String theAppModelContents, String thelayoutContents)
    {
        // A new model is built on every call from the current file, contents and layout.
        appModel =
                new ApplicationModel(null, theAppModelFile, null, null,
                        theAppModelContents, thelayoutContents);

        List<String> applications = appModel.getComponents();
        List<AssociationWrapper> wrappers = this.compInfo_;

        // Without supplied component info, one wrapper is made per model component. It carries the
        // component's name, type and the associated project's full path, or null when the
        // component is unassociated.
        if (wrappers == null)
        {
            wrappers = new ArrayList<>();

            for (Iterator<String> appIt = applications.iterator(); appIt
                    .hasNext();)
            {
                String appId = appIt.next();
                // The association must be an IProject, or the cast fails.
                IProject associatedProject =
                        (IProject) appModel.getAssociationForComponent(appId);

                AssociationWrapper wrapper = new AssociationWrapper();

                wrapper.setApplicatioName(appId);
                wrapper.setType(appModel.getType(appId));
                if (associatedProject != null)
                {
                    wrapper.setProjectLocation(associatedProject
                            .getFullPath().toString());
                }
                else
                {
                    wrapper.setProjectLocation(null);
                }
                wrappers.add(wrapper);
            }
        }
        // Don't let the auto-associations be modified.
        if (theAppModelContents == null
                || theAppModelContents.trim().equals("")) //$NON-NLS-1$
        {
            // Null or whitespace-only contents count as empty here.
            appsComposite.setInitialComponentsAndAssociations(wrappers, false);
        }
        else
        {
            // If the application model contents are provided, then enable the
            // user to change the auto-associations.
            appsComposite.setInitialComponentsAndAssociations(wrappers, true);
        }
        // Any model reload re-arms the download and revalidates against the new wrappers.
        isModified_ = true;
        validatePage(wrappers);
    }

    /**
     * 
     * @return Gets the application model where associations have been resolved.
     */
    public ApplicationModel getApplicationModel()
    {
        return appModel;
    }

    public List<AssociationWrapper> getAssociations()
    {
        // The merge applies only in import mode after performPageFinish has captured a non-empty
        // list. Otherwise the table's wrappers are returned directly.
        if (importArchive_ && associations_ != null && !associations_.isEmpty())
        {
            // Entry i of the table list is matched with entry i of associations_. Both lists must
            // keep the same order, and the table must not have grown since the capture.
            List<AssociationWrapper> uiWrappers = appsComposite.getAssociations();

            for (int i = 0; i < uiWrappers.size(); i++)
            {
                // To preserve any import information that might have been
                // acquired above
                // we'll only set modified values in the association wrappers
                // here.
                if (!uiWrappers.get(i).getImportArchive())
                {
                    associations_.set(i, uiWrappers.get(i));
                }
            }
            // Returns the stored list itself, so callers hold the same object later calls modify.
            return associations_;
        }
        return appsComposite.getAssociations();
    }

    /**
     * Marks the page incomplete while an error message is shown.
     */
    public void setErrorMessage(String errorMsg)
    {
        super.setErrorMessage(errorMsg);
        // A null or whitespace-only message counts as cleared and marks the page complete.
        if (getErrorMessage() == null || getErrorMessage().trim().isEmpty())
        {
            super.setPageComplete(true);
        }
        else
        {
            super.setPageComplete(false);
        }
    }

    /**
     * Returns the live list, which grows with each new download path and is not cleared anywhere
     * in this class.
     */
    public List<IPath> getImportedFiles()
    {
        return importedFiles_;
    }
}
