/*
 * Content provider for message set trees that can narrow the workspace root's children to message
 * set projects drawn from the plugin's interface and message projects. All other elements are
 * handled by the inherited provider.
 */
package com.ibm.etools.sfm.external.wizards;

import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.coremodel.utilities.ui.providers.MessageSetContentProvider;
import com.ibm.etools.sfm.neoPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;

public class SFMMessageSetContentProvider extends MessageSetContentProvider {
    public static final String copyright = "Licensed Materials - Property of IBM " + //$NON-NLS-1$
            "AIMCSFM00 (C) Copyright IBM Corp. 2005" + //$NON-NLS-1$
            " All Rights Reserved. " + //$NON-NLS-1$
            "US Government Users Restricted Rights - Use, duplication or " + //$NON-NLS-1$
            "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Kept here because getChildren needs the flag to decide whether to replace the root's
     * children.
     */
    private boolean showMsetProjectsOnly;

    public SFMMessageSetContentProvider(boolean doShowMessageSetProjectsOnly, boolean showOnlyFiles) {
        super(doShowMessageSetProjectsOnly, showOnlyFiles);
        showMsetProjectsOnly = doShowMessageSetProjectsOnly;
    }

    public Object[] getChildren(Object element) {
        // When the flag is false, even the workspace root falls through to the superclass.
        if (element instanceof IWorkspaceRoot && showMsetProjectsOnly) {
            IWorkspaceRoot rt = (IWorkspaceRoot) element;
            // Projects come from the plugin rather than the root, and any that is not a message
            // set project is dropped, so the result may be empty.
            IProject[] projs = neoPlugin.getInterfaceAndMessageProjects();
            List mstProjRes = new ArrayList();
            for (int i = 0; i < projs.length; i++) {
                if (MessageSetUtils.isMessageSetProject(projs[i]))
                    mstProjRes.add(projs[i]);
            }
            return mstProjRes.toArray();
        }
        return super.getChildren(element);
    }

}
