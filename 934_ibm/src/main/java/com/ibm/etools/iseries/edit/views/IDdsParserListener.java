package com.ibm.etools.iseries.edit.views;

import com.ibm.etools.iseries.dds.dom.synch.IDdsElementWithSource;

/** Listener of a DDS source editor's statement selection (for views such as the web settings view). */
public interface IDdsParserListener {

	/** True when the listener itself caused the current selection change. */
	boolean didInitiateSelection();

	/** The editor has no statement to show. */
	void disable();

	/** The editor is going away. */
	void disconnect();

	/** The statement's source changed. */
	void refresh(IDdsElementWithSource ddsElement, boolean readOnly);

	/** Another statement was selected in the editor. */
	void selectionChanged(IDdsElementWithSource ddsElement, boolean readOnly, Object initiator);
}
