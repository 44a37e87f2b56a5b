package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * Combo/text property editor with a Browse button on the same row as its field. Subclasses give
 * the button's action in getBrowseButtonListener; they may relabel or dispose the button after
 * createControls.
 */
public abstract class AbstractComboTextWithBrowsePropertyEditor extends AbstractComboTextPropertyEditor {

	protected Button browseButton;

	/** The action run when the Browse button is pressed. */
	public abstract SelectionListener getBrowseButtonListener();

	public void createControls(Composite parent) {
		super.createControls(parent);
		((GridLayout) comp.getLayout()).numColumns = 2;
		browseButton = new Button(comp, SWT.PUSH);
		browseButton.setText(IBMNodesResources.getString("ExternalResourcePropertyEditor.browse")); //$NON-NLS-1$
		browseButton.addSelectionListener(getBrowseButtonListener());
		comp.layout();
	}

	/** The Browse button follows the enablement of the field. */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (browseButton != null && !browseButton.isDisposed()) {
			browseButton.setEnabled(enabled);
		}
	}
}
