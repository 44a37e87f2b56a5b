/*
 * Reacts to the workspace radio, the browse button and the import checkbox, telling them apart by
 * event source and writing their state back into the page and its import options.
 */
package com.ibm.etools.msg.importer.framework.wizards;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Label;

final class TargetSelectionListener extends SelectionAdapter {
	private final MSDFromLanguageSourceSelectionPage page;

	private final Label directoryLabel;

	/**
	 * @param page
	 * @param directoryLabel
	 */
	TargetSelectionListener (MSDFromLanguageSourceSelectionPage page, Label directoryLabel) {
		this.page = page;
		this.directoryLabel = directoryLabel;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {

		Object widget = e.getSource();
		// Only the workspace radio has this listener. SWT also notifies a radio button when it
		// loses selection, so this branch runs when switching either way and reads both radios'
		// current state.
		if (widget.equals(page.fWorkspaceTargetButton)) {

			page.fSourceFileViewer.getTree().setEnabled( page.fWorkspaceTargetButton.getSelection() );
			
			// Set the state of the dir label, dir text, and the browse
			// button
			directoryLabel.setEnabled( page.fExternalTargetButton.getSelection() );
			page.fDirectoryText.setEnabled( page.fExternalTargetButton.getSelection() );
			page.fBrowseDirectoryButton.setEnabled( page.fExternalTargetButton.getSelection() );
			// Updates the mode before validatePage runs, so validation and the page's getters see
			// the new choice.
			page.setUseExternal( page.fExternalTargetButton.getSelection() );
			page.setPageComplete( page.validatePage() );

		} else if (widget.equals(page.fBrowseDirectoryButton)) {
			page.handleLocationBrowseButtonPressed();
		} else if (widget.equals(page.fImportExternalButton)) {
			page.fImportOptions.setToImportResource(page.fImportExternalButton.getSelection());
		}
	}
}
