/*
 * Decides whether a workspace project is one of those checked for circular dependencies, by
 * testing it against a fixed set of nature ids.
 */
package com.ibm.etools.mft.projectdependency.validation;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class ProjectDependencyValidationUtils {
    /**
     * Filled once by the static block below; iteration order does not matter because a single
     * matching nature is enough.
     */
    private static final Set<String> INCLUDED_NATURES = new HashSet<String>();
    static {
        INCLUDED_NATURES.add("com.ibm.etools.mft.flow.messageflownature"); //$NON-NLS-1$
        INCLUDED_NATURES.add("com.ibm.etools.msg.validation.msetnature"); //$NON-NLS-1$
        INCLUDED_NATURES.add("com.ibm.etools.mft.jcn.jcnnature"); //$NON-NLS-1$
        INCLUDED_NATURES.add("com.ibm.etools.mft.bar.ext.barnature"); //$NON-NLS-1$
        INCLUDED_NATURES.add("com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature"); //$NON-NLS-1$
        INCLUDED_NATURES.add("com.ibm.etools.msgbroker.tooling.libraryNature"); //$NON-NLS-1$
    }
    
    public static boolean hasIncludedNature (IProject project) {
        try {
            for (String id : INCLUDED_NATURES) {
                if (project.hasNature(id)) {
                    return true;
                }
            }
        } catch (CoreException e) {
            return false;
        }
        
        return false;
    }
}
