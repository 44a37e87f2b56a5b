package com.ibm.etools.webedit.core.wysiwyg;

/**
 * Listens to the focus changes of the design view.
 */
public interface IHtmlSelectionListener {
	void selectionChanged(HtmlSelectionChangedEvent event);
}
