/*
 * Shows a list of collection messages in a resizable dialog that has only an OK button. An
 * optional extra message and an optional activity, shown as its label-provider icon and text,
 * appear above a ResultsComposite holding the messages. An empty list is shown as a single warning
 * instead. Both setters must be called before the dialog area is created, because createDialogArea
 * reads those fields only once.
 */
package com.ibm.etools.multicore.tuning.views.explorer.guide;

import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ui.explorer.TuningModelLabelProvider;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog containing a ResultsComposite.
 *
 */
public class ResultsDialog extends Dialog {
	
	/**
	 * Must not be null (asserted); handed to ResultsComposite.addMessages unchanged.
	 */
	private final List<CollectionMessage> messages;
	private Activity activity;
	private String extraMessage;
	
	public ResultsDialog(Shell parentShell, List<CollectionMessage> messages) {
		super(parentShell);
		Assert.isNotNull(messages);
		this.messages = messages;
		// Adds resizing to the default dialog shell style.
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}
	
	public void setActivity(Activity activity) {
		this.activity = activity;
	}
	
	public void setExtraMessage(String message) {
		this.extraMessage = message;
	}
	
	@Override
	protected Point getInitialSize() {
		// The dialog always opens at 440 by 340 pixels, whatever its content.
		return new Point(440, 340);
	}
	
	@Override
	protected Control createContents(Composite parent) {
		Control control = super.createContents(parent);
		
		Shell shell = getShell();
		shell.setText(Messages.NL_ResultsDialog_title);
		
		return control;
	}
	
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite page = new Composite(parent, SWT.NONE);
		page.setLayout(new GridLayout(1, false));
				
		GridData data;
		page.setLayoutData(data = new GridData(GridData.FILL_BOTH));
		// Asks for a dialog area about 300 pixels tall.
		data.heightHint = 300;
		
		// A null extra message or activity means that row is left out entirely.
		if (extraMessage != null) {
			Label label = new Label(page, SWT.WRAP);
			label.setText(extraMessage);
		}
		
		if (activity != null) {
			TuningModelLabelProvider labelProvider = new TuningModelLabelProvider();
			Image activityImage = labelProvider.getImage(activity);
			String name = labelProvider.getText(activity);
			
			CLabel nameLabel = new CLabel(page, SWT.NONE);
			nameLabel.setImage(activityImage);
			nameLabel.setText(name);
		}
		
		ResultsComposite resultsComposite = new ResultsComposite(page);
		resultsComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		// Shows a warning rather than an empty pane when there are no messages.
		if (messages.isEmpty()) {
			resultsComposite.addWarning(Messages.NL_ResultsDialog_warning);
		} else {
			resultsComposite.addMessages(messages);
		}
		
		return page;
	}
	
	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		// Replaces the default buttons with a single default OK button, so the dialog has no
		// Cancel.
		createButton(parent, OK, IDialogConstants.OK_LABEL, true);
	}
}
