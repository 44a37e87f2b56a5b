/*
 * Serves one lazily made instance. LocalHistoryPageSource.getFile decides both which objects can
 * show history and which file a new BidiLocalHistoryPage is given as input.
 */
package com.ibm.etools.wdz.common.bidi.history;

import org.eclipse.core.resources.IFile;
import org.eclipse.team.internal.ui.history.LocalHistoryPageSource;
import org.eclipse.team.ui.history.HistoryPageSource;
import org.eclipse.team.ui.history.IHistoryPageSource;
import org.eclipse.ui.part.Page;

/** History page source of the local history of files, shown on Bidi-aware history pages. */
public class BidiLocalHistoryPageSource extends HistoryPageSource {
	private static BidiLocalHistoryPageSource instance;

	/**
	 * Synchronized so that concurrent first calls make only one instance.
	 */
	public static synchronized IHistoryPageSource getInstance() {
		if (instance == null) {
			instance = new BidiLocalHistoryPageSource();
		}
		return instance;
	}

	public boolean canShowHistoryFor(Object object) {
		return LocalHistoryPageSource.getFile(object) != null;
	}

	public Page createPage(Object object) {
		IFile file = LocalHistoryPageSource.getFile(object);
		BidiLocalHistoryPage page = new BidiLocalHistoryPage();
		// A page is still returned when no file is found, just without input.
		if (file != null) {
			page.setInput(file);
		}
		return page;
	}
}
