package com.ibm.etools.iseries.dds.tui.editor;

import com.ibm.etools.iseries.edit.views.IISeriesEditorPromptAdapter;

/**
 * The statement prompter of a designer editor: the prompter of its source page's parser, tied to the
 * designer editor it is handed out by.
 */
public class DesignerPromptAdapter implements IISeriesEditorPromptAdapter {

	protected IISeriesEditorPromptAdapter _sourceEditorAdapter = null;
	protected DesignerEditor _editor = null;

	public DesignerPromptAdapter(IISeriesEditorPromptAdapter sourceEditorAdapter, DesignerEditor editor) {
		_sourceEditorAdapter = sourceEditorAdapter;
		_editor = editor;
	}
}
