/*
 * Listens for selections on the twin selection page and enables the select/deselect buttons only
 * while the right-hand list holds at least one definition.
 */
package com.ibm.etools.msg.importer.framework.wizards;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class GenMsgBaseTwinSelectionPage$2 extends SelectionAdapter {
	final GenMsgBaseTwinSelectionPage this$0;

	GenMsgBaseTwinSelectionPage$2(GenMsgBaseTwinSelectionPage twinSelectionPage1) {
		this$0 = twinSelectionPage1;
	}

	/**
	 * getRightContents() must return an array here, never null, because its length is read
	 * directly.
	 */
	public void widgetSelected(SelectionEvent e) {
		// enable the select/deselect buttons only while the right side holds definitions
		this$0.fSelectDeselect.setButtonsEnabled(this$0.fStructDefinitions.getRightContents().length > 0);
	}
}
