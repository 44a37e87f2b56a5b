package com.ibm.etools.iseries.rse.ui;

import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;

/**
 * Link to the DDS TUI Editor in use.
 *
 */
public interface IDdsTuiEditLink {
	/**
	 * Implementations come from the ddsTuiPluginLink extension point; browseOnly asks for a
	 * read-only open.
	 */
	public QSYSSystemBaseAction getSdEditorOpenAction(boolean browseOnly);

	public QSYSSystemBaseAction getRdEditorOpenAction(boolean browseOnly);
}
