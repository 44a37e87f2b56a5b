/*
 * Decides whether the JAX-RS library provider is enabled. test returns true only when the receiver
 * is an EnablementExpressionContext whose project targets a runtime that is not a stub and whose
 * runtime type ID is the portal ID checked below. For a faceted project working copy, the runtime
 * is looked up from the working copy, and only when it holds an action for the jst.jaxrs facet.
 * For any other faceted project, the runtime is looked up from its underlying project.
 */
package com.ibm.etools.portlet.jaxrs.internal.project.facet.v7;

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

    public static final String JAXRS_FACET_ID = "jst.jaxrs"; //$NON-NLS-1$
    /**
     * Resolved once, when the class loads, and used to find the pending JAX-RS facet action in a
     * working copy.
     */
    public static final IProjectFacet FACET_JAXRS = ProjectFacetsManager.getProjectFacet(JAXRS_FACET_ID);
    
    public boolean test(final Object receiver, final String property, 
                        final Object[] args, final Object value) {
                
        if (receiver instanceof EnablementExpressionContext) {

            final EnablementExpressionContext context = (EnablementExpressionContext) receiver;
            final IFacetedProjectBase fp = context.getFacetedProject();
            IRuntime targetRuntime = null;

            if ( fp instanceof FacetedProjectWorkingCopy ) {
            	final FacetedProjectWorkingCopy fpwc = (FacetedProjectWorkingCopy) fp;
                final IFacetedProject.Action action = fpwc.getProjectFacetAction(FACET_JAXRS);
                
                // With no pending action for the JAX-RS facet, targetRuntime stays null and the
                // test falls through to false.
                if (action != null && fpwc != null) {
                    targetRuntime = LibraryProviderUtil.getTargetRuntime(fpwc);
                }
            } 
            else {
                final IProject project = fp.getProject();
                
                if (project != null) {
                    targetRuntime = LibraryProviderUtil.getTargetRuntime(project);
                }
            }            
            // The runtime type is checked for null before its ID is read.
            if ((targetRuntime != null) && (targetRuntime.getRuntimeType() != null)) {
            	if (!targetRuntime.isStub() && ("com.ibm.ws.ast.st.runtime.v70.portal".equals(targetRuntime.getRuntimeType().getId()))) //$NON-NLS-1$
                return true;
            }          
        }
        // Any other receiver, a missing runtime or type, a stub runtime or a different runtime
        // type all give false.
        return false;
    }
}
