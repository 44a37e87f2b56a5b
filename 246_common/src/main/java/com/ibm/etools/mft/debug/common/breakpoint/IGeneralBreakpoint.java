/*
 * Defines the marker-backed state shared by the breakpoints in this package: attribute key strings
 * and the accessors that read and write them. In WBIBaseBreakpoint and WBIBreakpoint each getter
 * reads the breakpoint's marker and each setter writes to it, which is why most methods throw
 * CoreException. A marker must be attached before these accessors are used. The priority constants
 * are plain integers with no accessor of their own.
 */
package com.ibm.etools.mft.debug.common.breakpoint;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.model.IBreakpoint;

/**
 * Extends the platform IBreakpoint, so implementations also carry its enabled state and marker
 * handling.
 */
public interface IGeneralBreakpoint extends IBreakpoint {
	
	public static final String COPYRIGHT = "\n\n" + //$NON-NLS-1$
			"Licensed Materials - Property of Example Vendor\n" + //$NON-NLS-1$
			"5724-I66\n" + //$NON-NLS-1$
			"(C) Copyright Example Vendor 2005, 2008. All Rights Reserved.\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); //$NON-NLS-1$

	public static final String GENERAL_BREAKPOINT_MARKER_ID = "com.ibm.etools.mft.debug.common.generalBreakpointMarker"; //$NON-NLS-1$
	
	public static final String PLUGIN_ID = "com.ibm.etools.mft.debug.common.generalBreakpointMarker.pluginId"; //$NON-NLS-1$	
	
	public static final String VERSION = "com.ibm.etools.mft.debug.common.generalBreakpointMarker.version"; //$NON-NLS-1$
	
	public static final String BP_LABEL = "com.ibm.etools.mft.debug.common.generalBreakpointMarker.breakpointLabel"; //$NON-NLS-1$

	public static final String OBJECT_ID = "com.ibm.etools.mft.debug.common.generalBreakpointMarker.objectId"; //$NON-NLS-1$
	
	public static final String IMAGE = "com.ibm.etools.mft.debug.common.generalBreakpointMarker.image"; //$NON-NLS-1$
	
	/**
	 * An unqualified key, unlike the prefixed keys around it.
	 */
	public static final String PERSISTENT = "persistent"; //$NON-NLS-1$
	
	public static final String DEPLOYED_TYPE = "com.ibm.etools.mft.debug.common.generalBreakpointMarker.deployedType"; //$NON-NLS-1$

	public static final int ACTIVEBP_PRIORITY = 1;
	
	/**
	 * GLOBAL and LOCAL share one value, as do STATUS and ACTIVE, so code cannot tell these pairs
	 * apart by value alone.
	 */
	public static final int PRIORITY_GLOBAL = 30; 
	public static final int PRIORITY_STATUS = 80;
	public static final int PRIORITY_ACTIVE = 80;
	public static final int PRIORITY_LOCAL = 30;
	
	public String getObjectID() throws CoreException;
	
	public void setObjectID( String objectID ) throws CoreException;
	
	public boolean isVisible() throws CoreException;
	
	public void setVisible( boolean visible ) throws CoreException;
		
	/**
	 * WBIBreakpoint returns 5 when the marker has no priority set, which matches none of the
	 * priority constants above.
	 */
	public int getPriority() throws CoreException;
	
	public void setPriority( int priority ) throws CoreException;
	
	public String getPluginId() throws CoreException;
	
	public void setPluginId( String pluginId ) throws CoreException;
	
	public String getVersion() throws CoreException;
	
	public void setVersion( String version ) throws CoreException;
	
	public boolean isActive() throws CoreException;
	
	public void setActive( boolean active ) throws CoreException;
	
	public String getImage() throws CoreException;
	
	public void setImage( String image ) throws CoreException;
	
	public boolean isInstalled() throws CoreException;
	
	public void setInstalled(boolean active) throws CoreException;
	
	public String getDeployedType() throws CoreException;
	
	public void setDeployedType( String deployedType ) throws CoreException;
	
	/**
	 * Unlike the other accessors, these declare no CoreException, so implementations handle marker
	 * failures themselves. WBIBaseBreakpoint ignores write failures and returns an empty string
	 * when the read fails.
	 */
	public void setLabel( String label );
	
	public String getLabel();
}
