package com.ibm.etools.wdt.server.ui.internal.security.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Text;

import com.ibm.etools.wdt.server.core.security.SecurityContext;
import com.ibm.etools.wdt.server.core.security.SecurityElement;
import com.ibm.etools.wdt.server.core.security.operations.CommonOperations;

/**
 * An action run by an Add button beside a name field: it adds an element of the name in the field
 * to the server's security configuration and to the tree. The name listener enables it only for
 * a valid name that is not in use yet.
 */
public abstract class AbstractButtonAction extends Action {

	protected final TreeViewer viewer;
	protected final Button button;
	protected final SecurityContext context;
	protected final SecurityElement root;
	protected final Text nameText;
	protected final CommonOperations ops = new CommonOperations();

	protected AbstractButtonAction(TreeViewer viewer, Button button, SecurityContext context, SecurityElement root, Text nameText) {
		this.viewer = viewer;
		this.button = button;
		this.context = context;
		this.root = root;
		this.nameText = nameText;
		setText(button.getText());
		disable();
		setEnabled(false);
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (isEnabled() && AbstractButtonAction.this.context != null)
					run();
			}
		});
	}

	/** Enables the Add button. */
	public void enable() {
		if (!button.isDisposed())
			button.setEnabled(true);
	}

	/** Disables the Add button. */
	public void disable() {
		if (!button.isDisposed())
			button.setEnabled(false);
	}

	/** The name in the field. */
	protected String getName() {
		return nameText.getText().trim();
	}

	/** Shows the new element in the tree, selected, and clears the name field for the next one. */
	protected void added(SecurityElement element) {
		root.addChild(element);
		viewer.refresh();
		viewer.setSelection(new StructuredSelection(element), true);
		nameText.setText(""); //$NON-NLS-1$
	}
}
