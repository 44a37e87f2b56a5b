/*
 * Reports which server runtime a project targets. getRuntime maps a project to its faceted project
 * and returns that project's primary runtime. isTargetedAt scans the runtime's components for one
 * whose type id and version string both equal the ones asked for. The WAS 5.1, 6.0 and 6.1 checks
 * differ only in the version string they pass, and isUseWDOCodeGen is true only for the 5.1 match.
 */
package com.ibm.etools.sdo.ui.internal.util;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;

public class SDORuntimeUtil {

	protected static String WAS_AST_RUNTIME_ID = "com.ibm.ws.ast.st.runtime"; //$NON-NLS-1$
	
	protected static String WAS_AST_V51_RUNTIME_VERSION_ID = "5.1"; //$NON-NLS-1$
	protected static String WAS_AST_V60_RUNTIME_VERSION_ID = "6.0"; //$NON-NLS-1$
	protected static String WAS_AST_V61_RUNTIME_VERSION_ID = "6.1";	 //$NON-NLS-1$
	
	
	public static boolean isTargetedAtWASV51( IRuntime runtime ) {
		return isTargetedAt( runtime, WAS_AST_RUNTIME_ID, WAS_AST_V51_RUNTIME_VERSION_ID );
	}

	public static boolean isTargetedAtWASV60( IRuntime runtime ) {
		return isTargetedAt( runtime, WAS_AST_RUNTIME_ID, WAS_AST_V60_RUNTIME_VERSION_ID );
	}
	
	public static boolean isTargetedAtWASV61( IRuntime runtime ) {
		return isTargetedAt( runtime, WAS_AST_RUNTIME_ID, WAS_AST_V61_RUNTIME_VERSION_ID );
	}

	
	/**
	 * A null runtime gives false. Both strings must match exactly, so a component with version
	 * "6.0.2" does not satisfy "6.0". A RuntimeException from one component is printed and the
	 * scan moves on to the next component.
	 */
	protected static boolean isTargetedAt( IRuntime runtime, String runtimeId, String runtimeVersion ) {
		boolean allowed = false;
		if (runtime != null )
		{
			List comps = runtime.getRuntimeComponents();
			for (Iterator iter = comps.iterator(); iter.hasNext();) {
				IRuntimeComponent component = (IRuntimeComponent) iter.next();
				
				try {
					String id = component.getRuntimeComponentType().getId();
					String version = component.getRuntimeComponentVersion().getVersionString();
					
					if (runtimeId.equals(id) && runtimeVersion.equals(version)) {
						allowed = true;
						break;
					}
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}
		return allowed;
	}

	/**
	 * Returns null if the project is null, or if ProjectFacetsManager.create throws a
	 * CoreException, which is printed, or if it returns null.
	 */
	public static IRuntime getRuntime( IProject project ) {
		IRuntime runtime = null;
		IFacetedProject facetProj = null;
		if (project != null ) {
			try {
				facetProj = ProjectFacetsManager.create( project);
			} catch (CoreException e) {
				e.printStackTrace();
			}
			if (facetProj != null) {
				runtime = facetProj.getPrimaryRuntime();
			}
		}
		return runtime;
	}

	public static boolean serverIsAllowed(IRuntime serverTarget) {
		return true;  // every runtime, including none, is accepted
	}

	/**
	 * WDO code generation is chosen only for a WAS 5.1 target, so a null runtime or any other
	 * version gives false.
	 */
	public static boolean isUseWDOCodeGen( IRuntime serverTarget ) {
		return isTargetedAtWASV51( serverTarget );
	}

}
