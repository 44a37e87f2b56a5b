/*
 * Implements a flow debug breakpoint whose whole state lives in attributes of a workspace marker.
 * That state covers the enabled and persisted flags, active, temp, stepInto, an install counter,
 * the display, reference and XMI IDs, an anchor point and a hint. The full constructor creates the
 * marker on a given file inside one workspace runnable, fills in every attribute, and only then
 * calls registerBreakpoint, which subclasses implement along with getMarkerType. Each setter
 * rereads its attribute and writes only when the value changes. setMarker clears leftover install
 * state when a breakpoint is rebuilt from an existing marker.
 */
package com.ibm.etools.mft.debug.flow.breakpoints;

import com.ibm.etools.mft.debug.common.breakpoint.WBIBreakpoint;
import com.ibm.etools.mft.debug.internal.model.IMBBreakpoint;

import java.util.Objects;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IBreakpoint;

abstract public class AbstractFlowBreakpoint extends WBIBreakpoint implements
		IMBBreakpoint {

	/**
	 * Marker attribute key for the install counter; an absent attribute counts as 0.
	 */
	public static final String INSTALL_COUNT = "install_count"; //$NON-NLS-1$

	public AbstractFlowBreakpoint() {
		super();
	}

	public AbstractFlowBreakpoint(final IMarker marker) {
		super(marker);
	}

	public AbstractFlowBreakpoint(final IFile file, final String refId,
			final boolean visible, final boolean enabled,
			final String displayID, final String xmiID, final boolean active,
			final boolean temp, final String anchorPoint, final String hint)
			throws CoreException {
		super();

		// Running these steps as one workspace runnable turns marker creation, all attribute
		// writes and registration into a single batched workspace operation.
		IWorkspaceRunnable wr = new IWorkspaceRunnable() {
			public void run(IProgressMonitor monitor) throws CoreException {
				getModelIdentifier();
				// The marker type comes from the subclass, so it decides which breakpoint kind the
				// new marker belongs to.
				AbstractFlowBreakpoint.this.setMarkerOnly(file
						.createMarker(getMarkerType()));
				IMarker marker = ensureMarker();
				marker.setAttribute(IBreakpoint.ID,
						getModelIdentifier());
				marker.setAttribute(IBreakpoint.ENABLED,
						enabled ? Boolean.TRUE : Boolean.FALSE);
				// Persistence is the inverse of temp: with temp true, PERSISTED and persistent are
				// both false while the temp attribute is true.
				marker.setAttribute(IBreakpoint.PERSISTED,
						temp ? Boolean.FALSE : Boolean.TRUE);
				marker.setAttribute("anchorPoint", anchorPoint); //$NON-NLS-1$
				marker.setAttribute("hint", hint); //$NON-NLS-1$

				marker.setAttribute("isVisible", visible ? Boolean.TRUE : Boolean.FALSE); //$NON-NLS-1$;
				marker.setAttribute("refID", refId); //$NON-NLS-1$;

				marker.setAttribute("xmiid", xmiID); //$NON-NLS-1$

				marker.setAttribute("active", active ? Boolean.TRUE : Boolean.FALSE); //$NON-NLS-1$

				marker.setAttribute("displayID", displayID); //$NON-NLS-1$
				marker.setAttribute("temp", temp ? Boolean.TRUE : Boolean.FALSE); //$NON-NLS-1$

				// The generalBreakpointMarker keys repeat xmiID and displayID under other names.
				// setXmiID and setDisplayID later change only xmiid and displayID, not these
				// copies.
				marker
						.setAttribute(
								"com.ibm.etools.mft.debug.common.generalBreakpointMarker.objectId", xmiID); //$NON-NLS-1$
				marker
						.setAttribute(
								"com.ibm.etools.mft.debug.common.generalBreakpointMarker.pluginId", "com.ibm.etools.mft.debug.flow"); //$NON-NLS-1$ //$NON-NLS-2$
				marker
						.setAttribute(
								"com.ibm.etools.mft.debug.common.generalBreakpointMarker.version", "6.1.0"); //$NON-NLS-1$ //$NON-NLS-2$
				marker
						.setAttribute(
								"com.ibm.etools.mft.debug.common.generalBreakpointMarker.breakpointLabel", displayID); //$NON-NLS-1$
				marker
						.setAttribute(
								"persistent", temp ? Boolean.FALSE //$NON-NLS-1$
										: Boolean.TRUE);
				marker
						.setAttribute(
								"com.ibm.etools.mft.debug.common.generalBreakpointMarker.deployedType", file.getName()); //$NON-NLS-1$

				// Registration must come last, because subclass implementations read the temp
				// attribute from the marker to decide whether to add this breakpoint to the
				// breakpoint manager.
				registerBreakpoint();
			}
		};
		try {
			ResourcesPlugin.getWorkspace().run(wr, null);
		} catch (CoreException e) {
			// DebugException keeps the original status, so callers still receive the failure as a
			// CoreException.
			throw new DebugException(e.getStatus());
		}

	}

	abstract protected String getMarkerType();

	public boolean isActive() throws CoreException {
		return getMarker().getAttribute("active", false); //$NON-NLS-1$
	}

	public void setActive(boolean active) throws CoreException {
		// Writes only on a change, passing the new value to the superclass before storing it on
		// the marker.
		if (isActive() != active) {
			super.setActive(active);
			getMarker().setAttribute("active", active); //$NON-NLS-1$
		}
	}

	public boolean isStepInto() {
		return getMarker().getAttribute("stepInto", false); //$NON-NLS-1$
	}

	public void setStepInto(boolean stepInto) throws CoreException {
		if (isStepInto() != stepInto) {
			getMarker().setAttribute("stepInto", stepInto); //$NON-NLS-1$
		}
	}

	public void incrementInstallCount() throws CoreException {

		setAttribute(INSTALL_COUNT, getInstallCount() + 1);

	}

	/**
	 * Stops at zero: with a count of 0 the call does nothing, so the counter never goes negative.
	 */
	public void decrementInstallCount() throws CoreException {

		int installCount = getInstallCount();
		if (installCount > 0) {
			setAttribute(INSTALL_COUNT, installCount - 1);
		}

	}

	public boolean isInstalled() throws CoreException {

		if (getInstallCount() > 0) {
			return true;
		}
		return false;

	}

	public int getInstallCount() throws CoreException {
		return getMarker().getAttribute(INSTALL_COUNT, 0);
	}

	public String getDisplayID() throws CoreException {
		return (String) getMarker().getAttribute("displayID"); //$NON-NLS-1$
	}

	public void setDisplayID(String displayID) throws CoreException {
		// Objects.equals lets null match null, so setting an absent ID to null writes nothing.
		if (!Objects.equals(getDisplayID(), displayID)) {
			getMarker().setAttribute("displayID", displayID); //$NON-NLS-1$
		}
	}

	public boolean isTemp() {
		return getMarker().getAttribute("temp", false); //$NON-NLS-1$
	}

	public void setTemp(boolean temp) throws CoreException {
		if (isTemp() != temp) {
			getMarker().setAttribute("temp", temp); //$NON-NLS-1$
		}
	}

	/**
	 * The constructor stores this fixed value as the marker's IBreakpoint.ID.
	 */
	public String getModelIdentifier() {
		return "com.ibm.etools.mft.debug.flow.model.FlowModelPresentation"; //$NON-NLS-1$
	}

	public void setMarker(IMarker marker) throws CoreException {
		super.setMarker(marker);
		configureAtStartup();
	}

	/**
	 * A marker that still shows installs is reset: a stored count of 2 with active true becomes 0
	 * and false. With a count of 0, active keeps whatever value was stored.
	 */
	private void configureAtStartup() throws CoreException {
		if (isInstalled()) {
			getMarker().setAttribute(INSTALL_COUNT, 0);
			getMarker().setAttribute("active", false); //$NON-NLS-1$
		}
	}

	public String getRefID() throws CoreException {
		Object obj = getMarker().getAttribute("refID"); //$NON-NLS-1$
		if (obj == null) {
			return null;
		}
		return (String) obj;
	}

	public void setRefID(String refID) throws CoreException {
		if (!Objects.equals(getRefID(), refID)) {
			getMarker().setAttribute("refID", refID); //$NON-NLS-1$
		}
	}

	public String getHint() throws CoreException {
		Object obj = getMarker().getAttribute("hint"); //$NON-NLS-1$
		if (obj == null) {
			return null;
		}
		return (String) obj;
	}

	public void setHint(String hint) throws CoreException {
		if (!Objects.equals(getHint(), hint)) {
			getMarker().setAttribute("hint", hint); //$NON-NLS-1$
		}
	}

	public String getXmiID() throws CoreException {
		Object obj = getMarker().getAttribute("xmiid"); //$NON-NLS-1$
		if (obj == null) {
			return null;
		}
		return (String) obj;
	}

	public void setXmiID(String xmiID) throws CoreException {
		if (!Objects.equals(getXmiID(), xmiID)) {
			getMarker().setAttribute("xmiid", xmiID); //$NON-NLS-1$
		}
	}

	/**
	 * The marker's resource is cast to IFile; the full constructor creates the marker on a file.
	 */
	public IFile getFile() {
		return (IFile) getMarker().getResource();
	}

}
