/*
 * Registration pair for listeners that receive model-changed and page-changed notifications.
 */
package com.ibm.etools.webedit.common.editdomain;

public interface HTMLEditorEventProvider {

	public void addHTMLEditorEventListener(HTMLEditorEventListener listener);

	public void removeHTMLEditorEventListener(HTMLEditorEventListener listener);

}
