/*
 * Eclipse perspective factory that builds the starting layout around a hidden editor area. A fixed
 * breadcrumb view and the workspace view sit above it, and the runtime and repository views split
 * off the workspace view. Placeholders are left for the toolbox, container, properties and
 * problems views. Relationship codes are IPageLayout constants: 2 is RIGHT, 3 is TOP and 4 is
 * BOTTOM.
 */
package com.ibm.etools.mft.integration.perspective.internal.perspective;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * Integration Development perspective layout
 */
public class IntegrationDevelopmentPerspective implements IPerspectiveFactory {

    public void createInitialLayout(IPageLayout layout) {
        String editorArea = layout.getEditorArea();
        // The hidden editor area still anchors every relative placement below.
        layout.setEditorAreaVisible(false);
        layout.addStandaloneView("com.ibm.etools.mft.integration.perspective.internal.breadcrumbView", false, 3, 0.03F, editorArea);
        layout.getViewLayout("com.ibm.etools.mft.integration.perspective.internal.breadcrumbView").setCloseable(false);
        layout.getViewLayout("com.ibm.etools.mft.integration.perspective.internal.breadcrumbView").setMoveable(false);

        layout.addStandaloneView("com.ibm.etools.mft.integration.perspective.views.workspaceView", false, 3, 0.8F, editorArea);
        layout.getViewLayout("com.ibm.etools.mft.integration.perspective.views.workspaceView").setCloseable(false);

        // Each reference view must already be in the layout, so the runtime view comes after the
        // workspace view and the repository view comes after the runtime view.
        layout.addView("com.ibm.etools.mft.broker.runtime.views.BrokerRuntimeView", 2, 0.7F, "com.ibm.etools.mft.integration.perspective.views.workspaceView");

        layout.addView("com.ibm.etools.mft.broker.repository.views.RepositoryView", 4, 0.5F, "com.ibm.etools.mft.broker.runtime.views.BrokerRuntimeView");

        // A placeholder only reserves a position; the toolbox and container views appear there
        // when they are opened later.
        layout.addPlaceholder("com.ibm.etools.mft.integration.perspective.internal.toolboxView", 2, 0.8F, editorArea);
        layout.getViewLayout("com.ibm.etools.mft.integration.perspective.internal.toolboxView").setCloseable(false);

        layout.addStandaloneViewPlaceholder("com.ibm.etools.mft.integration.perspective.internal.containerView", 3, 0.8F, editorArea, false);

        // The Property Sheet and Problems placeholders share one stacked folder below the editor
        // area, and both are made non-closeable.
        IFolderLayout folderLayout = layout.createFolder("propertiesFolder", 4, 0.7F, editorArea);
        folderLayout.addPlaceholder("org.eclipse.ui.views.PropertySheet");
        layout.getViewLayout("org.eclipse.ui.views.PropertySheet").setCloseable(false);

        folderLayout.addPlaceholder("org.eclipse.ui.views.ProblemView");
        layout.getViewLayout("org.eclipse.ui.views.ProblemView").setCloseable(false);
    }

    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2014, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
