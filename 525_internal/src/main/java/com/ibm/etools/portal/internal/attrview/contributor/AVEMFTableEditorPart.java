package com.ibm.etools.portal.internal.attrview.contributor;

import com.ibm.etools.attrview.sdk.AVData;

import org.eclipse.swt.widgets.Composite;

/**
 * Written for the build (in no part): the checkable table of the portal attributes view's "allowed"
 * lists. Each row is one AVEMFTableValueItem of the data (display string and value in the first
 * two columns, checked when the item is selected); checking a row marks its item selected and
 * dirty and hands the change to the data. The rows can all be checked or unchecked at once.
 */
public class AVEMFTableEditorPart extends UserAttributesTableEditorPart {

	public AVEMFTableEditorPart(AVData data, Composite parent, String label, boolean check, boolean multiple,
			boolean updown, String[] columns) {
		super(data, parent, label, check, multiple, updown, columns);
	}
}
