/*
 * Supplies marker-attribute accessors for plugin id, version, deployed type and label, and the
 * hook that adds a breakpoint to the platform breakpoint manager. Getters read through
 * ensureMarker, so they fail with CoreException while no marker is attached. Label access turns
 * that failure into an empty string instead. Subclasses provide the model identifier and the
 * remaining IWBIBreakpoint methods.
 */
package com.ibm.etools.mft.debug.common.breakpoint;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.Breakpoint;

public abstract class WBIBaseBreakpoint extends Breakpoint implements IWBIBreakpoint {

	public static final String COPYRIGHT = "\n\n" + //$NON-NLS-1$
				"Licensed Materials - Property of Example Vendor\n" + //$NON-NLS-1$
				"5724-I66\n" + //$NON-NLS-1$
				"(C) Copyright Example Vendor 2005, 2008. All Rights Reserved.\n" + //$NON-NLS-1$
				"US Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
				"restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); //$NON-NLS-1$


	public WBIBaseBreakpoint() {
		super();
	}

	@Override
	public abstract String getModelIdentifier();
	
	public String getPluginId() throws
			CoreException {
		// The cast is unchecked: a non-String value under this key throws ClassCastException, and
		// an absent key yields null.
		return (String)ensureMarker().getAttribute(PLUGIN_ID);
	}

	public void setPluginId(String id) throws CoreException {
		setAttribute(PLUGIN_ID, ""); //$NON-NLS-1$
	}

	public String getVersion() throws CoreException {
		return (String)ensureMarker().getAttribute(VERSION);
	}

	public void setVersion(String version) throws CoreException {
		this.setAttribute(VERSION, ""); //$NON-NLS-1$
	}

	public String getDeployedType() throws CoreException {
		return (String)ensureMarker().getAttribute(DEPLOYED_TYPE);
	}
	
	public void setDeployedType( String type ) throws CoreException {
		this.setAttribute( DEPLOYED_TYPE, type );
	}
	
	public void setLabel( String label ) {
		try {
			setAttribute( BP_LABEL, label );
		} catch (CoreException e) {
			//ignore
		}
	}
	
	public String getLabel() {
		try {
			// Returns null when no label was ever set; only a CoreException maps to the empty
			// string.
			return (String)ensureMarker().getAttribute( BP_LABEL );
		} catch (CoreException e) {
			return ""; //$NON-NLS-1$
		}
	}
	

	@Override
	public String toString() {
		// Follows getLabel, so this can return null for a marker without a label attribute.
		return getLabel();
	}
	
	/**
	 * Sets the marker for this element.
	 * @throws CoreException
	 * 
	 * @see org.eclipse.core.resources.IMarker
	 */
	public void setMarker(final IMarker marker) throws CoreException {
		super.setMarker(marker);
	}

	/**
	 * Set the marker <b>WITHOUT</b> registering this breakpoint with the 
	 * Breakpoint Manager.
	 * 
	 * @param marker 
	 * @throws CoreException
	 */
	public void setMarkerOnly(final IMarker marker) throws CoreException {
		// Makes the same call as setMarker; registration happens only through registerBreakpoint,
		// which the caller invokes separately.
		super.setMarker(marker);

	}

	/**
	 * Adds this breakpoint to the breakpoint manager.
	 */
	protected void registerBreakpoint() throws CoreException {
		// WBIBreakpoint overrides this to also subscribe to debug events before adding itself.
		DebugPlugin.getDefault().getBreakpointManager().addBreakpoint(this);
	}

	
}
