package com.ibm.etools.mft.admin.topics.ui;

import com.ibm.etools.mft.admin.topics.actions.TopicsActionGroup;
import com.ibm.etools.mft.admin.ui.workbenchpart.EditorSelectionActionContributor;

/** The action bar contributor of the topics editor: its actions come from its action group. */
public class TopicsActionContributor extends EditorSelectionActionContributor {

	protected void createActionGroup() {
		setActionGroup(new TopicsActionGroup(getEditorPart()));
	}
}
