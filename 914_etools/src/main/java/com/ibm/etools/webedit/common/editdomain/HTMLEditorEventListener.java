package com.ibm.etools.webedit.common.editdomain;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Receives model changes and page switches. Page events carry HTMLEditorPageChangedEvent's own
 * page IDs.
 */
public interface HTMLEditorEventListener extends EventListener {

	// Called when model is changed
	public void	modelChanged(EventObject event);

	// Called after page is changed
	public void pageChanged(HTMLEditorPageChangedEvent event);

}
