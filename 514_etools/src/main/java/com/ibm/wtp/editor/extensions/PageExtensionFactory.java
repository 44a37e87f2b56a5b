package com.ibm.wtp.editor.extensions;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.componentcore.ArtifactEdit;

import com.ibm.etools.emf.workbench.ui.custom.widgets.ExtendedEditorPage;
import com.ibm.etools.emf.workbench.ui.custom.widgets.PageControlInitializer;

/**
 * Creates the pages an editor extension contributes (extension point com.ibm.wtp.editor.extensions.editorPageExtension,
 * one page id per element).
 */
public abstract class PageExtensionFactory {

	/** Creates the page of the contribution id; null when the factory has none. */
	public abstract ExtendedEditorPage createPage(Composite parent, PageControlInitializer initializer, String pageID);

	/** Whether the page applies to the edited artifact; all do by default. */
	public boolean shouldCreatePage(ArtifactEdit artifactEdit, String pageID) {
		return true;
	}
}
