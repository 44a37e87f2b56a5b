/*
 * Evaluates two properties for core expressions. "targetedRuntime" maps a project's primary facet
 * runtime to a server runtime type id and matches that id against the expected value as a regular
 * expression. "availableRuntime" is true when any defined server runtime's type id matches that
 * expression. Any other property name, or an argument of the wrong type, yields false.
 */
package com.ibm.etools.javaee.internal.cdi.ui;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.server.core.ServerCore;

/**
 * Property tester for the targeted and the available server runtimes.
 *
 */
public class RuntimeTester extends PropertyTester {

    /*
     * (non-Javadoc)
     *
     * @see org.eclipse.core.expressions.IPropertyTester#test(java.lang.Object,
     * java.lang.String, java.lang.Object[], java.lang.Object)
     */
    @Override
    public boolean test(final Object receiver, final String property, final Object[] args,
            final Object expectedVal) {

        // This stays false unless one of the branches below finds a match.
        boolean result = false;

        if ("targetedRuntime".equals(property)) { //$NON-NLS-1$

            // The receiver must be a project and the expected value a String, which is used as a
            // regex pattern.
            if (receiver instanceof IProject && expectedVal instanceof String) {

                try {
                    IFacetedProject fProject = ProjectFacetsManager.create((IProject) receiver);

                    if(fProject != null) {
                        IRuntime facetedRuntime = fProject.getPrimaryRuntime();

                        if(facetedRuntime != null) {
                            // String.matches needs the whole id to match. The pattern "abc.*"
                            // matches "abcdef", but "bc" does not. If no server runtime has a
                            // matching name, the id is "", which only a pattern such as ".*"
                            // accepts.
                            result = getRuntimeTypeId(facetedRuntime).matches((String) expectedVal);
                        }
                    }

                } catch (Exception e) {
                    // ignored; the result stays false
                }
            }
        }
        else if ("availableRuntime".equals(property)) { //$NON-NLS-1$
            if (expectedVal instanceof String) {
                for (org.eclipse.wst.server.core.IRuntime available : ServerCore.getRuntimes()) {

                    // A runtime with no type or no type id is skipped instead of failing the loop.
                    if ( (available.getRuntimeType() != null) &&
                         (available.getRuntimeType().getId() != null) &&
                         (available.getRuntimeType().getId().matches((String)expectedVal)) ) {
                        // The loop stops at the first matching runtime, since one match is enough.
                        result = true;
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Links a facet runtime to a server runtime only by equal names. The first server runtime
     * whose name matches supplies the type id, and "" is returned when none matches.
     */
    private String getRuntimeTypeId( IRuntime runtime){

        String result="";

        for (org.eclipse.wst.server.core.IRuntime rt : ServerCore.getRuntimes()) {
            if(rt.getName().equals(runtime.getName())){
                result=rt.getRuntimeType().getId();
                break;
            }

        }
        return result;

    }
}
