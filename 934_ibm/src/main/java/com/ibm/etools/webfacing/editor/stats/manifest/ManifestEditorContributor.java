/*
 * Action contributor for the statistics editor, giving the base class the menu label &Plugin.
 */
package com.ibm.etools.webfacing.editor.stats.manifest;

import com.ibm.etools.webfacing.editor.stats.StatEditorContributor;

public class ManifestEditorContributor extends StatEditorContributor {
	public ManifestEditorContributor() {
		super("&Plugin"); //$NON-NLS-1$
	}
}
