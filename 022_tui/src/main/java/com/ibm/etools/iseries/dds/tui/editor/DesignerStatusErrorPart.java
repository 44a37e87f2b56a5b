package com.ibm.etools.iseries.dds.tui.editor;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

/**
 * The page a designer editor shows instead of its pages when it cannot be opened: the icon and
 * message of a status.
 */
public class DesignerStatusErrorPart extends EditorPart {

	protected IStatus _status = null;
	protected Composite _composite = null;

	public DesignerStatusErrorPart(IStatus status) {
		_status = status;
	}

	public void createPartControl(Composite parent) {
		_composite = new Composite(parent, SWT.NONE);
		_composite.setLayout(new GridLayout(2, false));
		Label labelImage = new Label(_composite, SWT.NONE);
		int iImage = _status.getSeverity() == IStatus.ERROR ? SWT.ICON_ERROR
				: _status.getSeverity() == IStatus.WARNING ? SWT.ICON_WARNING : SWT.ICON_INFORMATION;
		labelImage.setImage(parent.getDisplay().getSystemImage(iImage));
		labelImage.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		Label labelMessage = new Label(_composite, SWT.WRAP);
		labelMessage.setText(_status.getMessage());
		labelMessage.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		setSite(site);
		setInput(input);
	}

	public void doSave(IProgressMonitor monitor) {
	}

	public void doSaveAs() {
	}

	public boolean isDirty() {
		return false;
	}

	public boolean isSaveAsAllowed() {
		return false;
	}

	public void setFocus() {
		if (_composite != null)
			_composite.setFocus();
	}
}
