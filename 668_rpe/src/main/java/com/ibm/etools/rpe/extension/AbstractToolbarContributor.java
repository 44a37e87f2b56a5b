package com.ibm.etools.rpe.extension;

import com.ibm.etools.rpe.IEditorContext;

import org.eclipse.swt.widgets.ToolBar;

/**
 * Written (in no part): base of the contributors that add items to the browser toolbar above a rich
 * page editor's design pane. The editor asks each contributor enabled for its project once, when it
 * builds the toolbar, and disposes of them when the toolbar goes.
 */
public abstract class AbstractToolbarContributor {

	/** Adds this contributor's items to the toolbar of the given editor. */
	public abstract void contributeToolbarItems(ToolBar toolbar, IEditorContext editorContext);

	/** Releases what the contributor made; does nothing by default. */
	public void dispose() {
	}
}
