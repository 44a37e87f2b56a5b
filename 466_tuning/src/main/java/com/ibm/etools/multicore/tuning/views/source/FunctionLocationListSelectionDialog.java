package com.ibm.etools.multicore.tuning.views.source;

import com.ibm.etools.multicore.tuning.views.nl.Messages;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * Lets the user pick one of several function definitions that match the function looked up; each is shown by
 * its signature.
 */
public class FunctionLocationListSelectionDialog extends ElementListSelectionDialog {

	public FunctionLocationListSelectionDialog(Shell shell) {
		super(shell, new LabelProvider());
		setTitle(Messages.NL_FunctionLocationListSelectionDialog_0);
		setMessage(Messages.NL_FunctionLocationListSelectionDialog_1);
		setMultipleSelection(false);
	}

	/** The chosen locations (callers read them as FunctionLocation[]). */
	@Override
	public FunctionLocation[] getResult() {
		Object[] result = super.getResult();
		if (result == null) {
			return null;
		}
		FunctionLocation[] locations = new FunctionLocation[result.length];
		System.arraycopy(result, 0, locations, 0, result.length);
		return locations;
	}
}
