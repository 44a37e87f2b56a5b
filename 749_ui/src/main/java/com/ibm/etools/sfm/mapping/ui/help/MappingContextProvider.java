/*
 * Picks a help context id according to which kind of mapping element the given context describes,
 * then asks the Eclipse help system for that context; the transform-specific lookup returns null
 * for every mapping.
 */
package com.ibm.etools.sfm.mapping.ui.help;

import com.ibm.ccl.mapping.Mapping;
import com.ibm.ccl.mapping.MappingDeclaration;
import com.ibm.ccl.mapping.MappingRoot;
import com.ibm.ccl.mapping.ui.help.IMappingContext;

import org.eclipse.help.HelpSystem;
import org.eclipse.help.IContext;

public class MappingContextProvider extends
        com.ibm.ccl.mapping.ui.help.MappingContextProvider {

	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    protected IContext getPartContext(IMappingContext context) {
        // Fallback id, kept when none of the checks below match.
        String contextId = "com.ibm.etools.sfm.fmap0012"; //$NON-NLS-1$
        // The checks run in order and the first match wins, so a context matching several tests
        // gets the id of the earliest one.
        if (context.isSource())
            contextId = "com.ibm.etools.sfm.fmap0013"; //$NON-NLS-1$
        else if (context.isTarget())
            contextId = "com.ibm.etools.sfm.fmap0014"; //$NON-NLS-1$
        else if (context.isTransform())
            contextId = "com.ibm.etools.sfm.fmap0015"; //$NON-NLS-1$
        else if (context.getModelObject() instanceof MappingDeclaration)
            contextId = "com.ibm.etools.sfm.fmap0016"; //$NON-NLS-1$
        else if (context.isSourceDesignator())
            contextId = "com.ibm.etools.sfm.fmap0017"; //$NON-NLS-1$
        else if (context.isTargetDesignator())
            contextId = "com.ibm.etools.sfm.fmap0018"; //$NON-NLS-1$
        else if (context.getModelObject() instanceof MappingRoot) {
            contextId = "com.ibm.etools.sfm.fmap0019"; //$NON-NLS-1$
        }
        return HelpSystem.getContext(contextId);
    }

    /**
     * Returns null for every mapping, so no transform-specific context is supplied from here.
     */
    protected IContext getTransformContext(Mapping mapping) {
        return null;
    }
}
