/*
 * Decides whether the JAX-RS library provider applies to a faceted project by checking its target
 * runtime. test accepts only an EnablementExpressionContext. It takes the runtime from a working
 * copy with a pending JAX-RS facet action, or from the existing project. It answers true only for
 * a non-stub runtime whose type id is the v80 portal id.
 */
package com.ibm.etools.portlet.jaxrs.internal.project.facet.v8;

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

/**
 * JAX-RS Library property tester.
 */
public final class JAXRSLibraryPropertyTester extends PropertyTester   {
    
    public static final String JAXRS_FACET_ID = "jst.jaxrs"; //$NON-NLS-1$

    
    /**
     * Resolved once, when the class is initialized, and used to ask the working copy for a pending
     * JAX-RS facet action.
     */
    public static final IProjectFacet FACET_JAXRS = ProjectFacetsManager.getProjectFacet( JAXRS_FACET_ID );
    
    /**
     * Default constructor
     */
    public JAXRSLibraryPropertyTester() {
    	//no-op
    }
    /*
     * 
     * @see org.eclipse.core.expressions.IPropertyTester#test(java.lang.Object, java.lang.String, java.lang.Object[], java.lang.Object)
     */
    public boolean test(final Object receiver, final String property, final Object[] args, final Object value){
        // The property name, args and expected value are not consulted; the answer depends only on
        // the receiver.
        if( receiver instanceof EnablementExpressionContext){
            final EnablementExpressionContext context = (EnablementExpressionContext)receiver;
            final IFacetedProjectBase fp = context.getFacetedProject();
            IRuntime targetRuntime = null;
            // A working copy yields a runtime only when it holds an action for the JAX-RS facet.
            // Without such an action the runtime stays null and the test returns false.
            if(fp instanceof FacetedProjectWorkingCopy){

                final FacetedProjectWorkingCopy fpwc = (FacetedProjectWorkingCopy)fp;

                final IFacetedProject.Action  action = fpwc.getProjectFacetAction( FACET_JAXRS );

                if( action != null &&  fpwc != null ){
                    targetRuntime = LibraryProviderUtil.getTargetRuntime(fpwc );

                }
            }
            else{

                // An existing faceted project supplies its own target runtime; a null project
                // leaves the runtime null.
                final IProject project = fp.getProject();
                if( project != null ){
                    // Get the runtime from the target runtime
                    targetRuntime = LibraryProviderUtil.getTargetRuntime(project );                  
                }
            }
            // Each condition guards the next: a missing runtime type would break the id lookup,
            // and a stub runtime is rejected even if its type id matches.
            if( targetRuntime != null && 
                    targetRuntime.getRuntimeType() != null && 
                    !targetRuntime.isStub() &&
                    "com.ibm.ws.ast.st.runtime.v80.portal".equals(targetRuntime.getRuntimeType().getId())){ //$NON-NLS-1$
                return true;
            }
        }
        return false;
    }

}
