package com.ibm.etools.iseries.edit.language.model;

import com.ibm.etools.iseries.dds.dom.DdsModel;

/**
 * The DDS model of the source in an LPEX editor, as the editor's adapter contributor hands it out
 * (getAdapter(editor, IDdsLanguageModel.class)).
 */
public interface IDdsLanguageModel {

	/** The model parsed from the editor's source; null until the source is parsed. */
	DdsModel getDdsModel();
}
