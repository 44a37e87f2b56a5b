/*
 * Reuses the WebSphere publish section unchanged within this package.
 */
package com.ibm.etools.portal.server.tools.common.ui.editor;

import com.ibm.ws.ast.st.common.ui.internal.editor.ServerEditorPublishSection;

public class WebSphereEditorPublishSection extends ServerEditorPublishSection {
	
}
