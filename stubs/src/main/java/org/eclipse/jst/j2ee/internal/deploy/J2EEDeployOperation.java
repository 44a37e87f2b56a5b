// Stand-in for org.eclipse.jst.j2ee.internal.deploy.J2EEDeployOperation of Eclipse Web Tools 3.x
// (org.eclipse.jst.j2ee), which no registry serves (Maven Central's Web Tools 2.0 copy lacks
// getAffectedProjects). Deployers come from application-server tooling that can't be had here, so
// the operation deploys nothing: it checks the projects it is given and touches no other project.
package org.eclipse.jst.j2ee.internal.deploy;

import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

public class J2EEDeployOperation extends AbstractDataModelOperation {

	private static final String PLUGIN_ID = "org.eclipse.jst.j2ee"; //$NON-NLS-1$

	private final Object[] selection;

	private final Set<IProject> affectedProjects = new LinkedHashSet<IProject>();

	private MultiStatus multiStatus = new MultiStatus(PLUGIN_ID, 0, "Deploy", null); //$NON-NLS-1$

	public J2EEDeployOperation(Object[] selection) {
		this.selection = selection;
	}

	/** Fails for a selected project that is not open; deploys nothing otherwise. */
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		for (Object o : selection) {
			if (o instanceof IProject && !((IProject) o).isAccessible()) {
				multiStatus.add(new Status(IStatus.ERROR, PLUGIN_ID, "Project is not open: " + ((IProject) o).getName())); //$NON-NLS-1$
			}
		}
		return multiStatus;
	}

	/** Projects other than the selected ones that deployers changed. */
	public Set<IProject> getAffectedProjects() {
		return affectedProjects;
	}

	public MultiStatus getMultiStatus() {
		return multiStatus;
	}

	public void setMultiStatus(IStatus status) {
		multiStatus.add(status);
	}
}
