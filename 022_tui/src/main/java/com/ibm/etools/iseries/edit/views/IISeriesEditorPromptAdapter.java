package com.ibm.etools.iseries.edit.views;

/**
 * The prompter of an IBM i source editor (the statement prompt the editor's language parser offers),
 * as an editor hands it out through getAdapter(IISeriesEditorPromptAdapter.class).
 */
public interface IISeriesEditorPromptAdapter {
}
