package com.ibm.etools.iseries.remotebuild.actions;

import com.ibm.etools.iseries.perspective.model.AbstractISeriesProject;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesResource;
import com.ibm.etools.iseries.remotebuild.RBMember;
import com.ibm.etools.iseries.remotebuild.RBPlugin;
import com.ibm.etools.iseries.remotebuild.RBProject;
import com.ibm.etools.iseries.remotebuild.RBResource;
import com.ibm.etools.iseries.remotebuild.RBResourceContext;
import com.ibm.etools.iseries.remotebuild.RBResourceVisitor;
import com.ibm.etools.iseries.remotebuild.RBStatus;
import com.ibm.etools.iseries.remotebuild.util.CompileCommandUtil;
import com.ibm.etools.iseries.remotebuild.util.SelectionUtil;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.ui.compile.SystemCompileCommand;
import com.ibm.etools.systems.core.ui.compile.SystemCompileProfile;
import com.ibm.etools.systems.core.ui.compile.SystemCompileType;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Pushes changes to an iSeries system one project at a time and compiles
 * the selected members there, using the specified command if one is set, or
 * otherwise the last-used command for the source type of each member.
 */
public abstract class CompileAction extends ResourceAction {

    // The compilation command to run
    private SystemCompileCommand command;

    // The type to which the command belongs
    private SystemCompileType type;
    
    private boolean isPrompting;
    
    /**
     * The push runs with no runnable context and shares this action's shell; a cancel in the push
     * cancels this action too.
     */
    protected RBStatus pushChanges(AbstractISeriesProject modelProject) {
        PushChangesAction action = new PushChangesAction();
        action.setShell(getShell());
        action.setRunnableContext(null);
        action.setSelection(new StructuredSelection(modelProject));
        action.run();
        if (action.isCanceled()) {
            setCanceled(true);
        }
        return action.getStatus();
    }
   
    /**
     * Pushes and compiles changes one project at a time
     * 
     * @see Action#run()
     */
    public void run() {
        // The status is OK unless otherwise noted
        setStatus(RBStatus.OK);
        // Group the given model resources by project
        List pairs = SelectionUtil.groupByProject(getSelection());
        // Process one project at a time
        Iterator pairIterator = pairs.iterator();
        // Cancelling stops before the next project; projects already compiled are not rolled back.
        while (pairIterator.hasNext() && !isCanceled()) {
            // Push any development changes to the iSeries
            Object[] next = (Object[])pairIterator.next();
            final AbstractISeriesProject modelProject =
                (AbstractISeriesProject)next[0];
            RBStatus status = push(modelProject);
            // A failed push is reported, but the compile still goes ahead unless the push was
            // cancelled.
            if (!status.isOK()) {
                showStatusMessage(status);
            }
            if (!isCanceled()) {
                final List modelResources = (List)next[1];
                IRunnableWithProgress runnable =
                    new IRunnableWithProgress() {
                    public void run(IProgressMonitor monitor) {
                        runForProject(modelProject, modelResources, monitor);
                        RBStatus projectStatus = getStatus();
                        if (!projectStatus.isOK()) {
                            showStatusMessage(projectStatus);
                        }
                    }
                };
                try {
                    // This runs in the UI thread (fork false) and can be cancelled (true).
                    getRunnableContext().run(false, true, runnable);
                } catch (Exception e) {
                    RBPlugin.logError(e);
                }
            }
            // The chosen command is saved as the type's last-used command after each project, so
            // the next run defaults to it.
            if (type != null && command != null) {
                type.setLastUsedCompileCommand(command);
                SystemCompileProfile profile = type.getParentProfile();
                profile.writeToDisk();
                String name = profile.getProfileName();
                CompileCommandUtil.setLastUsedProfileName(name);
            }
        }
    }
    
    protected RBStatus push(AbstractISeriesProject modelProject) {
        RBStatus status = RBStatus.OK;
        IPreferenceStore store = RBPlugin.getDefault().getPreferenceStore();
        // This preference decides whether only the selection or the whole project is pushed. In
        // the selection case the full selection is pushed once per project.
        if (store.getBoolean("pushSelectedEnabled")) { //$NON-NLS-1$
            // Push selected changes up front
            status = pushChangedSelected();
        } else {
            // Push all changes up front
            status = pushChanges(modelProject);
        }
        return status;
    }
    
    protected RBStatus pushChangedSelected() {
        ResourceAction action = new PushChangedSelectedAction();
        action.setShell(getShell());
        action.setSelection(getSelection());
        action.setRunnableContext(null);
        action.run();
        if (action.isCanceled()) {
            setCanceled(true);
        }
        return action.getStatus();
    }
    
    // Uses the RSE compile icon
    public ImageDescriptor getImageDescriptor() {
        ImageDescriptor imageDescriptor = SystemPlugin.getDefault().getImageDescriptor("com.ibm.etools.systems.compileIcon"); //$NON-NLS-1$
        return imageDescriptor;
    }
    
    /**
     * Compiles the given model resources of the given project.
     * 
     * @param modelProject the project the resources belong to
     * @param modelResources the model resources to compile
     * @param monitor the progress monitor
     * @return the status of the compile
     */
    protected abstract RBStatus runForProject(
        AbstractISeriesProject modelProject,
        List modelResources,
        IProgressMonitor monitor);
    
    /**
     * Returns the compile command to be run, if specified, or <code>null</code> 
     * otherwise
     * @return the command to be run, or <code>null</code> otherwise
     */
    public SystemCompileCommand getCommand() {
        return command;
    }
    
    /**
     * Returns whether this action should prompt the user
     * 
     * @return <code>true</code> if this action should prompt the user, or 
     * <code>false</code> otherwise
     */
    public boolean isPrompting() {
        return isPrompting;
    }

    /**
     * Returns the compile type to be run, if specified, or <code>null</code> 
     * otherwise
     * @return the compile type to be run, or <code>null</code> otherwise
     */
    public SystemCompileType getType() {
        return type;
    }
    
    /**
     * Specifies the command to be run, instead of using the default
     * command for the source type of the selection 
     * @param command the command to be run
     */
    public void setCommand(SystemCompileCommand command) {
        this.command = command;
    }
    
    /**
     * Specifies whether this action should prompt the user
     * 
     * @param isPrompting <code>true</code> if this action should prompt the 
     * user, or <code>false</code> otherwise
     */
    public void setPrompting(boolean isPrompting) {
        this.isPrompting = isPrompting;
    }
    
    /**
     * Specifies the type to which the command to be run belongs, if known, or 
     * <code>null</code> otherwise
     * @param type the type to which the command to be run belongs, or 
     * <code>null</code>
     */
    public void setType(SystemCompileType type) {
        this.type = type;
    }

    protected List getMembers(RBProject project, List modelResources) {
        RBResourceContext context = project.getContext();
        // Extract members from the internal model 
        final List members = new Vector();
        RBResourceVisitor hunter = new RBResourceVisitor() {
            public boolean visit(RBResource resource) {
                // Gender 6 denotes a member; mark 0 flags a found member
                boolean isMember =
                    resource.getGender() == 6;
                if (isMember) {
                    resource.setMark(0);
                }
                // Descend into everything except members
                return !isMember;
            }
        };
        RBResourceVisitor gatherer = new RBResourceVisitor() {
            public boolean visit(RBResource resource) {
                if (resource.hasMark(0)) {
                    members.add(resource);
                }
                // We should see all resources and members
                return true;
            }
        };
        // Pick off the members
        Iterator resourceIterator = modelResources.iterator();
        while (resourceIterator.hasNext()) {
            AbstractISeriesResource modelResource =
                (AbstractISeriesResource)resourceIterator.next();
            // Each resource marks its members
            RBResource resource = RBResource.makeFrom(modelResource, context);
            // A member reached from two selected resources is only marked, so it is gathered once.
            resource.accept(hunter);    
        }
        // Report results in a predictable order
        project.accept(gatherer);
        List result = CompileCommandUtil.sortMembers(members);
        return result;
    }

    protected SystemCompileCommand getCommand(RBMember member) {
        // An explicitly set command overrides the per-source-type last-used command for every
        // member.
        if (command != null) {
            return command;
        }
        String sourceType = member.getSourceType();
        SystemCompileCommand memberCommand =
            CompileCommandUtil.getLastUsedCompileCommand(sourceType);
        return memberCommand;
    }
    
}
