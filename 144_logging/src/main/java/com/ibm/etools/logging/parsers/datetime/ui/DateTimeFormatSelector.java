/*
 * Keeps one shared format-selector UI in a static field and forwards each format-choice request to
 * it. When no UI is registered, it answers null so that callers keep their own default choice.
 */
package com.ibm.etools.logging.parsers.datetime.ui;

public class DateTimeFormatSelector {
	private static DateTimeFormatSelector _instance = null;
	private static IDateTimeFormatSelectorUI _formatSelector = null;

	public static DateTimeFormatSelector getInstance() {
		if (_instance == null) {
			_instance = new DateTimeFormatSelector();
		}
		return _instance;
	}

	// private constructor
	private DateTimeFormatSelector() {

	}

	/**
	 * The UI is stored before init is called. Any UI registered earlier is replaced and is not
	 * destroyed.
	 */
	public void registerSelectorUI(IDateTimeFormatSelectorUI selectorUI) {
		_formatSelector = selectorUI;
		_formatSelector.init();
	}

	public void deregisterSelectorUI() {
		_formatSelector.destroy();
		_formatSelector = null;
	}

	public synchronized String openValueSelectorDialog(String contextId,
			String filePath, String date, String[] values,
			String initialSelection, boolean readOnly, String title) {

		String selection = null;
		// With no UI registered, selection stays null and is returned as is.
		if (_formatSelector != null) {
			selection = _formatSelector.openValueSelectorDialog(contextId, filePath, date,
					values, initialSelection, readOnly, title);
		}

		return selection;
	}

}
