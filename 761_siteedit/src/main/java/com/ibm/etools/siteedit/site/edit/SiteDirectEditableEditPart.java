package com.ibm.etools.siteedit.site.edit;

/**
 * An edit part of the site editor whose labels (the title label has target id 1) can be edited in place.
 * Written here (no part holds this type): the members its implementers (page, shared page and group edit
 * parts) mark as coming from it; LabelEditMonitor keeps the one being edited.
 */
public interface SiteDirectEditableEditPart {

	/** The text the editor starts from for the current target label. */
	String getDirectEditTargetText();

	/** Shows the text being typed in the current target label. */
	void setDirectEditingTextToLabel(String currentEditText);

	/** The id of the label being edited. */
	int getDirectEditTargetId();

	void setDirectTargetId(int targetId);

	/** Starts editing the label of the id; false when it cannot be edited. */
	boolean performDirectEdit(int labelId);

	/** Ends the current edit. */
	void finishDirectEditing();
}
