/*
 * Incremental builder that routes each added, changed, removed or integrity-checked file in a
 * message set project to three delegates: message set, message category and message definition.
 * buildStart must run first, since it creates the shared resource set helper and the delegates;
 * until then the delegate list is empty. isBuildable records the message set folder of every file
 * a delegate accepts in msetMap, and buildEnd uses that map to reprocess all message category
 * files of those sets. It also registers itself with MSGModelReferentialValidator, which later
 * calls processFileIntegrity and clears fMSGResourceSetHelper when the integrity pass ends.
 */
package com.ibm.etools.msg.validation.mft.builder;

import com.ibm.etools.mft.builder.AbstractBuilder;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.mft.uri.URIResourceSet;
import com.ibm.etools.msg.builder.MSGModelResourceBuilderDelegate;
import com.ibm.etools.msg.builder.MSetResourceBuilder;
import com.ibm.etools.msg.builder.MXSDResourceBuilder;
import com.ibm.etools.msg.builder.MarkerUtilities;
import com.ibm.etools.msg.builder.MessageCategoryResourceBuilder;
import com.ibm.etools.msg.builder.v5compatability.IV5BuilderCompatabilityExtension;
import com.ibm.etools.msg.coremodel.utilities.TimeMeasurementUtil;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelException;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.msg.validation.TaskListMessages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * The Builder class simply coordinates various builder delegates.
 * 
 * There are three builder delegates, for message set files (mset), message
 * category files and message definition files (mxsd).
 */
public class MSGModelBuilder extends AbstractBuilder implements IV5BuilderCompatabilityExtension {

    public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

    /**
     * The builder class is loaded by name on first use and cached in msgModelBuilderClass before
     * being registered as a trace component.
     */
    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory
            .register(MSGModelBuilder.msgModelBuilderClass == null ? (MSGModelBuilder.msgModelBuilderClass = classForName("com.ibm.etools.msg.validation.mft.builder.MSGModelBuilder")) : MSGModelBuilder.msgModelBuilderClass, "WBIMessageModel"); //$NON-NLS-1$ //$NON-NLS-2$

    public static final String MSG_SET_BUILDER_ID = "com.ibm.etools.msg.validation.mft.builder.msetbuilder"; //$NON-NLS-1$

    /**
     * Shared by all three delegates created in buildStart; MSGModelReferentialValidator sets it to
     * null at the end of its integrity pass.
     */
    protected ResourceSetHelper fMSGResourceSetHelper;

    /**
     * Holds the delegates in the order message set, message category, message definition; each
     * file is offered to every delegate whose extension check accepts it.
     */
    private java.util.List fResourceDelegates;

    public MSGModelBuilder() {
        super();
        fResourceDelegates = new ArrayList();
    }


    /**
     * This checks specifically on message sets.
     * 
     * @see com.ibm.etools.msg.builder.v5compatability.IV5BuilderCompatabilityExtension#isBuildable(org.eclipse.core.resources.IFile)
     */
    public boolean isBuildable(IFile file) {
        // Only files in message set projects qualify. Before buildStart fills the delegate list,
        // the loop finds nothing, and only files with the "project" extension return true.
        if (MSGMessageSetUtils.isMessageSetProject(file.getProject())) {
            String ext = file.getFileExtension();
            for (MSGModelResourceBuilderDelegate delegate : (List<MSGModelResourceBuilderDelegate>) fResourceDelegates) {
                if (delegate.validResourceExtension(file)) {
                    // lazy put in MessageSet accumulations
                    IFolder mset = MSGMessageSetUtils.getMessageSetFolder(file);
                    if (mset != null) {
                        // The folder is used as both key and value, so a message set seen many
                        // times is stored once.
                        if (!msetMap.containsKey(mset))
                            msetMap.put(mset, mset);
                    }
                    return true;
                }
            }
            if ("project".equals(ext)) { //$NON-NLS-1$
                return true;
            }
        }
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.mft.builder.AbstractBuilder#buildStart(org.eclipse.core.runtime.IProgressMonitor)
     */
    public void buildStart(IProgressMonitor progressMonitor) throws CoreException {
        super.buildStart(progressMonitor);
        // A fresh resource set per build, with URIs resolved through the inherited search path.
        ResourceSet rs = new URIResourceSet();
        rs.setURIConverter(new PluggableURIConverter(fSearchPath));
        // The validator keeps only the first builder registered for a project.
        MSGModelReferentialValidator.addBuilder(this);
        fMSGResourceSetHelper = MSGResourceSetHelperFactory.getResourceSetHelper(rs, 1);
        // Clearing first stops repeated builds from adding duplicate delegates, which would
        // process each file more than once.
        fResourceDelegates.clear();
        fResourceDelegates.add(new MSetResourceBuilder(fMSGResourceSetHelper));
        fResourceDelegates.add(new MessageCategoryResourceBuilder(fMSGResourceSetHelper));
        fResourceDelegates.add(new MXSDResourceBuilder(fMSGResourceSetHelper));
    }


    public String getBuilderId() {
        return MSG_SET_BUILDER_ID;
    }


    public boolean isPassive() {
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * Flags a message set project that references other projects with a
     * problem marker.
     * 
     * @see
     * com.ibm.etools.msg.builder.v5compatability.IV5BuilderCompatabilityExtension#projectDescriptionChanged(org.eclipse.core.resources.IProject)
     */
    public void projectDescriptionChanged(final IProject project) {
        if (project == null || !project.exists()) {
            return;
        }
        try {
            MarkerUtilities.removeProjectRefProblemMarker(project);

            // Any referenced project at all causes the marker; the message uses the first message
            // set of the project.
            IResource[] rp = project.getReferencedProjects();
            if (rp.length > 0) {
                IFolder messageSetFolder = MSGMessageSetUtils.getFirstMessageSet(project);
                String messageSetName = messageSetFolder.getName();
                
                // The name defaults to the folder name and is replaced by the cached message set
                // name when the folder exists.
                if (messageSetFolder != null && messageSetFolder.exists()) {
                    messageSetName = MessageSetCacheManager.getInstance().getMessageSetCache(messageSetFolder)
                            .getMessageSetName();
                }
                MarkerUtilities.createProjectRefProblemMarker(project, TaskListMessages.getInstance().getString(
                        "TASK104", messageSetName)); //$NON-NLS-1$
            }
        } catch (Exception e) {
            // Any failure, including from the marker calls, is reported against the project
            // instead of being thrown.
            displayBuilderError(project, e);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.etools.msg.builder.v5compatability.IV5BuilderCompatabilityExtension#primeBuildCommand(org.eclipse.core.resources.IProjectDescription)
     */
    public boolean primeBuildCommand(IProjectDescription description) {
        boolean reference = false;
        ICommand[] newly;
        ICommand[] old = description.getBuildSpec();

        // The scan stops at the first command whose builder name matches this builder id.
        for (int i = 0; i < old.length; i++) {
            String name = old[i].getBuilderName();
            if (name.equals(MSG_SET_BUILDER_ID)) {
                reference = true;
                break;
            }
        }

        if (!reference) {
            ICommand msg = description.newCommand();
            msg.setBuilderName(MSG_SET_BUILDER_ID);
            // Copies the old commands in their order and appends the new one last; for example, a
            // spec of two commands becomes three, with this builder at index 2.
            newly = new ICommand[old.length + 1];
            for (int i = 0; i < old.length; i++) {
                newly[i] = old[i];
            }
            newly[newly.length - 1] = msg;
            description.setBuildSpec(newly);
        }

        // True only when the build spec was changed.
        return !(reference);
    }

    protected void processChangedFile(IFile file, IProgressMonitor progressMonitor) throws CoreException {
        // Files outside a message set are ignored entirely.
        if (!MSGMessageSetUtils.isInMessageSet(file)) {
            return;
        }

        for (MSGModelResourceBuilderDelegate delegate : (List<MSGModelResourceBuilderDelegate>) fResourceDelegates) {
            if (delegate.validResourceExtension(file)) {
                // Each delegate's failure is reported per file so the other delegates still run.
                try {
                    delegate.processChangedFile(file, progressMonitor);
                } catch (Exception e) {
                    displayBuilderError(file, e);
                }
            }
        }
    }


    protected void processAddedFile(IFile file, IProgressMonitor progressMonitor) throws CoreException {
        // file is added to the workspace or copied into the workspace
        if (!MSGMessageSetUtils.isInMessageSet(file)) {
            return;
        }
        
        // Runs before the delegates, for every added file inside a message set.
        SetDefaultEditorVisitor.setDefaultMXSDEditor(file);
        
        for (MSGModelResourceBuilderDelegate delegate : (List<MSGModelResourceBuilderDelegate>) fResourceDelegates) {
            if (delegate.validResourceExtension(file)) {
                try {
                    delegate.processAddedFile(file, progressMonitor);
                } catch (Exception e) {
                    // Unlike the other handlers, the stack trace is also printed before the error
                    // is posted.
                    e.printStackTrace();
                    displayBuilderError(file, e);
                }
            }
        }
    }


    /*************************************************************************
     * Passes the file to each delegate that handles its extension for an
     * integrity check.
     */
    public void processFileIntegrity(IFile file, IRow[] downLevelUpRows, IRow[] upLevelDownRows,
            IRow[] upLevelUpRows, IProgressMonitor progressMonitor) throws Exception {

        if (!MSGMessageSetUtils.isInMessageSet(file)) {
            return;
        }
        
        for (MSGModelResourceBuilderDelegate delegate : (List<MSGModelResourceBuilderDelegate>) fResourceDelegates) {
            if (delegate.validResourceExtension(file)) {
                // Exceptions are not caught here; MSGModelReferentialValidator, which calls this
                // method, ignores them.
                delegate.processFileIntegrity(file, progressMonitor);
            }
        }
    }


    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.mft.builder.AbstractBuilder#buildEnd(org.eclipse.core.runtime.IProgressMonitor)
     */
    protected void buildEnd(IProgressMonitor monitor) throws CoreException {
        // The individual file builds come first; category validation needs every message set that
        // isBuildable recorded during this build.
        super.buildEnd(monitor);
        // After doing the individual resource builds, call the validate all categories for each mset
        TimeMeasurementUtil tmu = TimeMeasurementUtil.getInstance().begin("validateAllCategories"); //$NON-NLS-1$

        // re-process every message category file of each accumulated message set

        for (Iterator iter = msetMap.keySet().iterator(); iter.hasNext();) {
            IFolder mset = (IFolder) iter.next();
            MSGMessageSetHelper msgHelper = new MSGMessageSetHelper(mset);
            for (Iterator msgCategories = msgHelper.getMessageCategoryFiles().iterator(); msgCategories.hasNext();) {
                IFile catFile = (IFile) msgCategories.next();
                try {
                    // Category files go through the same path as changed files, so only delegates
                    // that accept their extension see them.
                    processChangedFile(catFile, monitor);
                } catch (CoreException e) {
                    displayBuilderError(catFile, e);
                }
            }
        }
        tmu.endAndPrintMeasurements();
     
    }

    private void displayBuilderError(IResource file, Exception e) {
        String path = file.getFullPath().toOSString();

        String parm1 = path;
        Object[] sparms = { parm1 };
        // CoreException posts message 119 with the file path and its status; MSGModelException
        // posts its own number, title and parameters; anything else posts 119 without a status. In
        // every case the error is also written to the trace.
        if (e instanceof CoreException)
            MSGUtilitiesPlugin.getPlugin().postError(119, path, sparms, sparms, e, ((CoreException) e).getStatus());
        else if (e instanceof MSGModelException) {
            MSGModelException mme = (MSGModelException) e;
            MSGUtilitiesPlugin.getPlugin().postError(mme.getMessageNumber(), mme.getTitle(), mme.getSparms(),
                    mme.getRparms(), mme.getException());
        } else
            MSGUtilitiesPlugin.getPlugin().postError(119, path, sparms, sparms, e);
        tc.error("validate(), Error validating " + file.getFullPath().toOSString(), new Object[] { e }); //$NON-NLS-1$
    }

    protected void processRemovedFile(IFile file, IProgressMonitor progressMonitor) throws CoreException {
        // No message set check here, so every delegate whose extension check accepts the removed
        // file is called.
        for (MSGModelResourceBuilderDelegate delegate : (List<MSGModelResourceBuilderDelegate>) fResourceDelegates) {
            if (delegate.validResourceExtension(file)) {
                try {
                    delegate.processRemovedFile(file, progressMonitor);
                } catch (Exception e) {
                    displayBuilderError(file, e);
                }
            }
        }
    }

    /**
     * Same wrapping as in BuilderPlugin: a missing class becomes NoClassDefFoundError, which
     * during the static trace setup stops this class from loading.
     */
    static Class classForName(String string) {
        try {
            return Class.forName(string);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    // Accumulate MessageSets 
    Map msetMap = new HashMap(); 

    /**
     * Set by the static initializer of tc the first time the class is resolved.
     */
    static Class msgModelBuilderClass;
    
}
