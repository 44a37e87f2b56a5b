package com.ibm.etools.mft.uri.classpath;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.util.connector.ConnectorProjectHelper;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Incrementally updates the Java classpath of well-known Java sub projects
 * (Java projects below broker-projects) based on file-changes of
 * ".project"-files.
 *
 */
public class ProjectFileChangeListener implements IResourceChangeListener,
	IResourceDeltaVisitor {

    /**
     * Events to nofify listener for.
     */
    public final static int EventsToListener =
	IResourceChangeEvent.POST_CHANGE;

    /**
     * ".project"-file has changed.
     */
    protected boolean projectFileChanged = false;

    /**
     * Thread for sequentially running the scheduled work
     * items. See {@link #runWorkspaceOperation} for details.
     */
    protected static Thread runningThread = null;
    
    /**
     * Shared by every listener instance; access is guarded by synchronizing on the list itself.
     */
    private static List<WorkspaceModifyOperation> operationsToRun = new ArrayList<WorkspaceModifyOperation>();

    static {
	// Started once, when the class loads, so exactly one worker thread runs the queue in order.
	if (runningThread == null) {
	    runningThread = new Thread() {

		@Override
		public void run() {

		    while (true) {
			WorkspaceModifyOperation op = null;

			synchronized (operationsToRun) {
			    if (operationsToRun.size() > 0) {
				// Operations run first in, first out, one at a time.
				op = operationsToRun.get(0);
				operationsToRun.remove(0);
			    }
			}

			if (op != null) {
			    try {
				try {
				    // Waits for auto and manual builds to finish so classpath changes are not made
				    // during a build; errors while waiting are ignored.
				    Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, new NullProgressMonitor());
				    Job.getJobManager().join(ResourcesPlugin.FAMILY_MANUAL_BUILD, new NullProgressMonitor());
				}
				catch (final Throwable e) {
				    // ignore
				}
				// Skips the operation if the platform is shutting down; the operation is still
				// taken off the queue.
				if (Platform.isRunning()) {
				    op.run(new NullProgressMonitor());
				}
			    }
			    catch (final Throwable e) {
				// A failing operation is logged and dropped, and the loop keeps serving later
				// ones.
				URIPlugin.getLogger().log(Level.SEVERE, e.getLocalizedMessage(), e);
				System.err.println("Erring ... " + op + " == " + op.getClass().getName());
			    }
			}
			else {
			    try {
				// Polls the empty queue every 200 ms.
				Thread.sleep(200);
			    }
			    catch (final InterruptedException e) {
				// ignore when interrupted
			    }
			}
		    }
		}
	    };
	    runningThread.start();
	}
    }

    /*
     * (non-Javadoc)
     *
     * @see org.eclipse.core.resources.IResourceChangeListener#resourceChanged(org.eclipse.core.resources.IResourceChangeEvent)
     */
    public void resourceChanged(final IResourceChangeEvent event) {

	try {
	    // The flag is reset per event, so one event triggers at most one update.
	    projectFileChanged = false;
	    event.getDelta().accept(this);
	}
	catch (final CoreException e) {
	    // ignore
	}
	// Only a changed ".project" file, which may change natures or references, starts the update.
	if (projectFileChanged) {
	    perform();
	}
    }

    /**
     * Determines the Java projects whose classpath container has to be added
     * or removed and schedules the update.
     */
    protected void perform() {

	// The project lists are taken when the event arrives, but the changes happen later on the
	// worker thread.
	final List<IProject> projectsToAddClassContainer = new ArrayList<IProject>();
	final List<IProject> projectsToRemoveClassContainer = new ArrayList<IProject>();
	final List<IProject> javaProjects = new ArrayList<IProject>();
	for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
	    if (MBProjectReferenceClasspathContainer.isJavaProject(project)) {
		javaProjects.add(project);
		// A Java project needs the container exactly when some application, library or broker
		// project references it; otherwise an existing one is removed.
		if (ApplicationLibraryHelper.getFirstApplicationOrLibraryOrBrokerProjectReferencingProject(project) != null) {
		    if (!MBProjectReferenceClasspathContainer.hasMBClassPathContainer(project)) {
			projectsToAddClassContainer.add(project);
		    }
		}
		else if (MBProjectReferenceClasspathContainer.hasMBClassPathContainer(project)) {
		    projectsToRemoveClassContainer.add(project);
		}
	    }
	}

	// Runs under the workspace build rule so it does not overlap builds.
	runWorkspaceOperation(new WorkspaceModifyOperation(ResourcesPlugin.getWorkspace().getRuleFactory().buildRule()) {

	    protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException,
		    InterruptedException {

		performOperation(projectsToAddClassContainer, projectsToRemoveClassContainer, javaProjects);
	    }
	}, false);
    }

    /**
     * The actual worker method, run by the scheduled operation.
     *
     * @param projectsToAddClassContainer
     *            projects that get the classpath container
     * @param projectsToRemoveClassContainer
     *            projects that lose the classpath container
     * @param javaProjects
     *            Java projects whose ".classpath" file is touched
     * @throws CoreException
     */
    protected synchronized void performOperation(final List<IProject> projectsToAddClassContainer, final List<IProject> projectsToRemoveClassContainer, final List<IProject> javaProjects)
	    throws CoreException {

	for (IProject project : projectsToAddClassContainer) {
	    MBProjectReferenceClasspathContainer.addContainer(project);
	}
	for (IProject project : projectsToRemoveClassContainer) {
	    MBProjectReferenceClasspathContainer.removeContainer(project);
	}

	for (IProject project : javaProjects) {
	    // connector projects are skipped
	    if (ConnectorProjectHelper.isConnectorProject(project) != null) {
		continue;
	    }

	    IFile classpathFile = project.getFile(".classpath");
	    if (classpathFile.exists()) {
		// Touching ".classpath" marks it changed so JDT and builders reread the classpath of every
		// Java project.
		classpathFile.touch(new NullProgressMonitor());
	    }
	}
    }

    /**
     * Called for inspecting specified deltas.
     * 
     * @param delta
     *            the delta to inspect
     * @return Whether the children should be traversed
     */
    public boolean visit(final IResourceDelta delta) throws CoreException {

	// projects
	if (delta.getResource() instanceof IProject) {
	    return true;
	}

	// workspace root
	if (delta.getResource() instanceof IWorkspaceRoot) {
	    return true;
	}

	// files
	if (delta.getResource() instanceof IFile
		&& ".project".equals(delta.getResource().getName())) { //$NON-NLS-1$
	    // Children are always visited, so a ".project" change anywhere in the delta is seen.
	    projectFileChanged = true;
	}
	return true;
    }

    /**
     * Queues an operation to be run by the background thread.
     *
     * @param op
     *            the procedure to run
     * @param fork
     *            not used
     */
    public static synchronized void runWorkspaceOperation(final WorkspaceModifyOperation op, final boolean fork) {

	// The fork argument is ignored; the operation always runs later on the single worker thread.
	synchronized (operationsToRun) {
	    operationsToRun.add(op);
	}
    }
}
