package com.ibm.etools.sqlbuilder.views.source;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.text.ITextOperationTarget;

/**
 * An action of the SQL source viewer that runs one text operation (content assist, content tip) of the
 * viewer's text operation target. Its label, tool tip and description come from the bundle under the
 * given prefix (prefix + "label", "tooltip", "description"), when the bundle has them.
 */
public class SourceViewerAction extends Action {

	private final ITextOperationTarget target;
	private final int operationCode;

	public SourceViewerAction(ResourceBundle bundle, String prefix, ITextOperationTarget target, int operationCode) {
		this.target = target;
		this.operationCode = operationCode;
		String label = getString(bundle, prefix + "label"); //$NON-NLS-1$
		if (label != null)
			setText(label);
		String tooltip = getString(bundle, prefix + "tooltip"); //$NON-NLS-1$
		if (tooltip != null)
			setToolTipText(tooltip);
		String description = getString(bundle, prefix + "description"); //$NON-NLS-1$
		if (description != null)
			setDescription(description);
	}

	private static String getString(ResourceBundle bundle, String key) {
		if (bundle == null)
			return null;
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			return null;
		}
	}

	/** Runs the operation when the target can do it now. */
	public void run() {
		if (target != null && target.canDoOperation(operationCode))
			target.doOperation(operationCode);
	}
}
