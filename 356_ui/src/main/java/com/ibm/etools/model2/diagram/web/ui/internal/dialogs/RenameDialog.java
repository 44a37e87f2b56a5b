/*
 * Dialog for typing a new value for a diagram name property. The field starts with the property's
 * edit string. Every change is validated through PropertyDisplayService and shown in the dialog's
 * status, and the parsed form of the latest text is kept for getNewName. Both validation and
 * parsing go through the property, so the dialog holds no naming rules of its own.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.dialogs;

import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.ui.internal.services.PropertyDisplayService;
import com.ibm.etools.model2.diagram.web.ui.internal.nls.Messages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.StatusDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.osgi.framework.FrameworkUtil;

public class RenameDialog extends StatusDialog {
	
	private final String initialText;
	private String newName;
	private final Property nameProperty;

	public RenameDialog(Shell shell, Property nameProperty) {
		super(shell);
		this.nameProperty = nameProperty;
		initialText = PropertyDisplayService.getInstance().getEditString(nameProperty);
		// Until the dialog area is built, getNewName returns the unparsed initial edit string.
		newName = initialText;
		setTitle(Messages.Rename);
	}

	/*
	 * <b>Overrides</b>
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		GridData data = new GridData(GridData.FILL_BOTH);
		data.widthHint=300;
		composite.setLayoutData(data);
		Label label = new Label(composite, SWT.NONE);
		label.setText(Messages.EnterNewName);
		final Text nameText = new Text(composite, SWT.BORDER);
		nameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				String rawText = nameText.getText();
				updateTextAndStatus(rawText);
			}
		});
		// The listener is added before setText, so setting the text can run it too; the direct
		// call below makes sure the status reflects the initial text either way.
		nameText.setText(initialText);
		nameText.selectAll();
		updateTextAndStatus(initialText);
		nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return composite;
	}

	/*
	 * <b>API</b>
	 */
	public String getNewName() {
		return newName;
	}

	/*
	 * <b>Internal</b>
	 */
	private void updateTextAndStatus(String rawText) {
		// A null result from isValid means no problem, and it is turned into an OK status that
		// clears any earlier error.
		IStatus valid = PropertyDisplayService.getInstance().isValid(nameProperty, rawText);
		if (valid != null) {
			updateStatus(valid);
		} else {
			IStatus status = new Status(IStatus.OK, FrameworkUtil.getBundle(this.getClass()).getSymbolicName(), IStatus.OK, "", null); //$NON-NLS-1$
			updateStatus(status);
		}
		
		// newName is updated even when the text is invalid, so it always holds the parse of the
		// latest text, whatever the status.
		String parsedText = PropertyDisplayService.getInstance().parseEditedString(nameProperty, rawText);
		newName = parsedText;
	}
}
