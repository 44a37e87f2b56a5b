package com.ibm.etools.multicore.tuning.views.source;

import com.ibm.etools.multicore.tuning.data.lookup.ISourceLookupDetail;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionSourceDetail;
import java.util.List;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ListDialog;

/**
 * Lets the user choose the source file of a function when several candidate files were found; each candidate
 * is shown by its path.
 */
public class SourceSelectionDialog extends ListDialog {
	private IFunctionSourceDetail detail;

	public SourceSelectionDialog(Shell shell, String title, String message, List<IFunctionSourceDetail> details) {
		super(shell);
		setTitle(title);
		setMessage(message);
		setContentProvider(ArrayContentProvider.getInstance());
		setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				ISourceLookupDetail lookup = ((IFunctionSourceDetail) element).getSourceLookupDetail();
				return lookup == null ? "" : lookup.getPath(); //$NON-NLS-1$
			}
		});
		setInput(details);
		if (!details.isEmpty()) {
			setInitialSelections(new Object[] { details.get(0) });
		}
	}

	@Override
	protected void okPressed() {
		super.okPressed();
		Object[] result = getResult();
		detail = result != null && result.length > 0 ? (IFunctionSourceDetail) result[0] : null;
	}

	/** The candidate chosen, or null when none was. */
	public IFunctionSourceDetail getFunctionSourceDetail() {
		return detail;
	}
}
