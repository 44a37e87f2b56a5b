/*
 * Decides whether the WAS 6.1 JAXRS library provider is enabled for a faceted project. It gets the
 * project from the enablement expression context, works out its target runtime and accepts only a
 * runtime that is not a stub and whose type id is the WebSphere 6.1 portal id.
 */
package com.ibm.etools.portlet.jaxrs.internal.project.facet.v61;

import com.ibm.ast.ws.jaxrs.util.LibraryProviderUtil;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IProject;
import org.eclipse.jst.common.project.facet.core.libprov.EnablementExpressionContext;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectBase;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.internal.FacetedProjectWorkingCopy;
import org.eclipse.wst.server.core.IRuntime;

public final class JAXRSLibraryPropertyTester extends PropertyTester {
	
	public static final String JAXRS_FACET_ID = "jst.jaxrs";
	/**
	 * Looked up once when the class loads, so that a working copy can be asked about its JAXRS
	 * facet.
	 */
	public static final IProjectFacet FACET_JAXRS = ProjectFacetsManager
	.getProjectFacet(JAXRS_FACET_ID);
	
	/**
	 * Returns true when the target runtime of the faceted project is a non-stub
	 * WebSphere 6.1 portal runtime. For a working copy, the JAXRS facet must also
	 * have a pending action. Otherwise it returns false.
	 */
	public boolean test(Object receiver, String property, Object[] args,
			Object value) {
		
		if (receiver instanceof EnablementExpressionContext) {						
			EnablementExpressionContext context = (EnablementExpressionContext) receiver;
			IFacetedProjectBase fp = context.getFacetedProject();
			IRuntime targetRuntime = null;
			// For a working copy, the runtime is read only when the JAXRS facet has a pending
			// action. With no action, targetRuntime stays null and the test returns false.
			if( fp instanceof FacetedProjectWorkingCopy) {
				FacetedProjectWorkingCopy fpwc = (FacetedProjectWorkingCopy)fp;
				IFacetedProject.Action action = fpwc.getProjectFacetAction(FACET_JAXRS);
				if( ( action != null) && (fpwc != null) ) {
					targetRuntime = LibraryProviderUtil.getTargetRuntime( fpwc );
				}				
			} else {
				IProject project = fp.getProject();
				if( project != null ) {
					targetRuntime = LibraryProviderUtil.getTargetRuntime( project );
				} 
			}
			// The runtime type is checked for null before its id is read. A stub runtime fails
			// even if its id matches.
			if ((targetRuntime != null) && (targetRuntime.getRuntimeType() != null) && (!targetRuntime.isStub())) {
				if ("com.ibm.ws.ast.st.runtime.v61.portal".equals(targetRuntime.getRuntimeType().getId())) {
					return true;
				}
			}			
		}		
		return false;
	}
}
