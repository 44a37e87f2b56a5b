package com.ibm.etools.msg.importer.framework.wizards;

import org.eclipse.swt.widgets.Composite;

/**
 * Root composite of the page; it takes focus only while the message set combo is enabled.
 */
final class PageComposite extends Composite {
	private final MSDFromLanguageSourceSelectionPage page;

	PageComposite  (MSDFromLanguageSourceSelectionPage page, Composite parent, int style) {
		super(parent, style);
		this.page = page;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.widgets.Widget#forceFocus()
	 */
	// Refuses focus while the message set combo is disabled.
	public boolean forceFocus() {
		// Returning false tells SWT that focus was not taken.
		if ( !page.fMessageSet.isEnabled() ) {
			return false;
		}
		return super.forceFocus();
	}

	/**
	 * Refuses focus while the message set combo is disabled.
	 */
	public boolean setFocus() {
		if ( !page.fMessageSet.isEnabled() ) {
			return false;
		}
		return super.setFocus();
	}
	
}
