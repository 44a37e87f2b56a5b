/*
 * Declares a single void callback that is handed a StructuredTextEditor instance.
 */
package com.ibm.etools.webedit.editor.internal.page.source;

import org.eclipse.wst.sse.ui.StructuredTextEditor;

public interface IStructuredTextEditorDelayUpdate {
	public void updateStructuredTextEditor(StructuredTextEditor editor);
}
