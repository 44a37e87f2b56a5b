// Stand-in for the integration developer's visual editor framework (com.ibm.wbit.visual.editor, the maker's library):
// the framework's shared graphics provider, the parent of each editor's own.
package com.ibm.wbit.visual.editor.common;

import com.ibm.wbit.visual.editor.graphics.GraphicsProvider;

public class VisualEditorUtils {

	private static GraphicsProvider shared;

	public static synchronized GraphicsProvider getGraphicsProvider() {
		if (shared == null)
			shared = new GraphicsProvider(null);
		return shared;
	}
}
