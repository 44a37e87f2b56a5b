package com.ibm.etools.siteedit.internal.builder.model;

/**
 * The page a navigation tag is expanded in.
 */
public interface SitePageContext {
	/**
	 * Collects the output of one navigation tag and hands it to the tag numbered index.
	 */
	interface Writer {
		void out(String s);

		void commit(int index);

		/**
		 * Drops what was collected and not yet committed.
		 */
		void refresh();

		boolean isDirty();
	}
}
