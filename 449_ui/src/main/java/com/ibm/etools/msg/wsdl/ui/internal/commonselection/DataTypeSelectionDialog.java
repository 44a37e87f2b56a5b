package com.ibm.etools.msg.wsdl.ui.internal.commonselection;

import com.ibm.etools.msg.wsdl.ui.IEMessages;
import com.ibm.etools.msg.wsdl.ui.commom.QName;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog to pick a data type (built-in types, business objects, simple types, elements) of the
 * kinds named by the selectable type QName, from the scope's project.
 */
public class DataTypeSelectionDialog extends SelectionDialog {

	/** Drops artifacts whose file no longer exists in the workspace (stale index entries). */
	private static final ISelectionFilter EXISTING_FILES = new ISelectionFilter() {
		public Object[] filter(Object[] list) {
			if (list == null)
				return null;
			List kept = new ArrayList();
			for (Object element : list)
				if (!(element instanceof ArtifactElement) || ((ArtifactElement) element).getPrimaryFile() == null
						|| ((ArtifactElement) element).getPrimaryFile().exists())
					kept.add(element);
			return kept.toArray();
		}
	};

	public DataTypeSelectionDialog(Shell shell, QName selectableType, IResource scope) {
		super(shell, scope, selectableType);
	}

	protected void setDialogLabels() {
		fTitle = IEMessages.DIALOG_DATATYPE_TITLE;
		setTitle(fTitle);
		setMessage(IEMessages.DIALOG_DATATYPE_MESSAGE);
		fErrorMessage = IEMessages.DIALOG_DATATYPE_ERROR_MESSAGE;
		setUpperListLabel(IEMessages.DIALOG_DATATYPE_MATCHES);
		setLowerListLabel(IEMessages.DIALOG_SELECTION_QUALIFIER);
		setFilter("*"); //$NON-NLS-1$
	}

	/** When on, artifacts whose file does not exist are not offered. */
	public void setPerformFilePathValidation(boolean performFilePathValidation) {
		if (performFilePathValidation)
			addSelectionFilter(EXISTING_FILES);
		else
			removeSelectionFilter(EXISTING_FILES);
	}

	protected Text createFilterText(org.eclipse.swt.widgets.Composite parent) {
		Text text = super.createFilterText(parent);
		text.setToolTipText(IEMessages.DIALOG_DATATYPE_FILTER_TOOLTIP);
		return text;
	}
}
