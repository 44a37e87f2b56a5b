package com.ibm.etools.iseries.parsers;

import com.ibm.etools.iseries.edit.views.IISeriesEditorPromptAdapter;

/**
 * An LPEX parser of an IBM i source language that can prompt its statements.
 */
public interface IISeriesEditorParser {

	/** The statement prompter of the parser's language, or null when the language has none. */
	IISeriesEditorPromptAdapter getPromptAdapter();
}
