package com.ibm.etools.webedit.editor.internal.attrview;

import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.part.PageBook;

/** Brings a page of the attributes view's page book to the front. */
public class PageBookUtil {
	private PageBookUtil() {
	}

	/** Shows page (a child of book) unless the book or the page is gone or the page is already shown. */
	public static void showPage(PageBook book, Control page) {
		if (book == null || book.isDisposed() || page == null || page.isDisposed() || page.getParent() != book)
			return;
		if (book.getLayout() instanceof org.eclipse.swt.custom.StackLayout && ((org.eclipse.swt.custom.StackLayout) book.getLayout()).topControl == page)
			return;
		book.showPage(page);
	}
}
