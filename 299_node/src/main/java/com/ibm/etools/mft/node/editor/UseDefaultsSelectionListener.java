package com.ibm.etools.mft.node.editor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * A selection listener on the default node option.
 */
final class UseDefaultsSelectionListener extends SelectionAdapter {
	// Ties the selection listener back to the properties panel.
	final NodePropertiesComposite composite;

	UseDefaultsSelectionListener(NodePropertiesComposite composite) {
		this.composite = composite;
	}

	public void widgetSelected(SelectionEvent e) {
		// Copies the checkbox state into the node spec, then marks the editor dirty so the change
		// can be saved.
		composite.fNode.setUseDefaults(composite.fDefaultButton.getSelection());
		composite.fEditor.editorContentsChanged();
	}
}
