package com.ibm.etools.patterns.utils.ui;

import com.ibm.etools.patterns.PatternsUIPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.forms.widgets.ToggleHyperlink;

/**
 * A section of the pattern configuration editor. Its title bar carries a status button showing
 * the worst status of the section's parameters; pressing it leads to the first parameter in
 * error.
 */
public class PatternGenerateEditorPagePOVSection extends Section {

	private final ToolBar statusBar;
	private final ToolItem statusButton;

	public PatternGenerateEditorPagePOVSection(Composite parent, int style) {
		super(parent, style);
		statusBar = new ToolBar(this, SWT.FLAT);
		statusButton = new ToolItem(statusBar, SWT.PUSH);
		setTextClient(statusBar);
		setStatusButton(null);
	}

	/**
	 * @return the twistie of the title bar, or <code>null</code>
	 */
	public ToggleHyperlink getToggle() {
		return toggle;
	}

	/**
	 * Shows the status on the status button; no status or an OK one hides the button.
	 */
	public void setStatusButton(IStatus status) {
		if (statusButton.isDisposed()) {
			return;
		}
		boolean show = status != null && !status.isOK();
		statusButton.setImage(show ? PatternsUIPlugin.getInstance().getToolkit().getStatusImage(status.getSeverity()) : null);
		statusButton.setToolTipText(show ? status.getMessage() : null);
		statusButton.setEnabled(show);
		statusBar.setVisible(show);
		statusBar.setBackground(getTitleBarBackground());
		layout(true);
	}

	public void addListenerToStatusButton(SelectionListener listener) {
		statusButton.addSelectionListener(listener);
	}
}
