package com.ibm.etools.team.sclm.bwb.perspective;

import com.ibm.etools.team.sclm.bwb.model.view.SclmExplorerView;
import com.ibm.etools.team.sclm.bwb.model.view.SclmFilterView;
import com.ibm.etools.team.sclm.bwb.model.view.SclmTableView;
import com.ibm.etools.team.sclm.bwb.view.SCLMView;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * The SCLM perspective (its id is this class's name): the workspace projects and the SCLM
 * explorer and filters on the left, the editors in the middle, the SCLM members table, the SCLM
 * view and the outline on the right and below.
 */
public class SCLMPerspective implements IPerspectiveFactory {

	public void createInitialLayout(IPageLayout layout) {
		String editorArea = layout.getEditorArea();

		IFolderLayout left = layout.createFolder("left", IPageLayout.LEFT, 0.25f, editorArea); //$NON-NLS-1$
		left.addView(IPageLayout.ID_PROJECT_EXPLORER);
		left.addView(SclmExplorerView.ID);
		left.addView(SclmFilterView.ID);

		IFolderLayout right = layout.createFolder("right", IPageLayout.RIGHT, 0.75f, editorArea); //$NON-NLS-1$
		right.addView(SCLMView.ID);
		right.addView(IPageLayout.ID_OUTLINE);

		IFolderLayout bottom = layout.createFolder("bottom", IPageLayout.BOTTOM, 0.7f, editorArea); //$NON-NLS-1$
		bottom.addView(SclmTableView.ID);
		bottom.addView(IPageLayout.ID_PROBLEM_VIEW);
		bottom.addView(IPageLayout.ID_PROP_SHEET);

		layout.addShowViewShortcut(SclmExplorerView.ID);
		layout.addShowViewShortcut(SclmFilterView.ID);
		layout.addShowViewShortcut(SclmTableView.ID);
		layout.addShowViewShortcut(SCLMView.ID);
	}
}
