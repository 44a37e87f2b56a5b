package com.ibm.etools.iseries.edit.views;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.synch.IDdsElementWithSource;

/** Adapter of a DDS source editor (getAdapter) through which views follow its parsed statements. */
public interface IDdsParserAdapter {

	/** The kind of DDS member in the editor (display file, printer file, ...). */
	DdsType getDdsType();

	IDdsElementWithSource getCurrentSelection();

	boolean getReadOnlyState();

	void addStatementSelectionListener(IDdsParserListener listener);

	void removeSelectionListener(IDdsParserListener listener);

	/** Marks an undo step in the editor. */
	void setUndoCheckpoint();
}
