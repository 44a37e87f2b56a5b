package com.ibm.etools.wdz.devtools.dataset.presentation;

/**
 * Adapter for IDatasetApplicationMessageListeners that do not implement the entire 
 * interface
 */
public class DatasetApplicationMessageAdapter implements IDatasetApplicationMessageListener {
	/**
	 * This method is called by the page when an error message has been
	 * determined. The adapter provides a default/empty always so
	 * clients only have to override what they do not like.
	 */
	public void errorMessageChanged() {
		/* Empty */
	}

	/**
	 * This method is called by the page when an info message has been
	 * determined. The adapter provides a default/empty always so
	 * clients only have to override what they do not like.
	 */
	public void infoMessageChanged() {
		/* Empty */
	}
}
