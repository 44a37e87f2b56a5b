package com.ibm.etools.webtools.sdo.actions;

import com.ibm.etools.webtools.sdo.ui.nls.ResourceHandler;

import org.eclipse.help.HelpSystem;
import org.eclipse.help.IContext;
import org.eclipse.help.IHelpResource;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;

/**
 * Custom MessageDialog implementation to display the information about the Configure SDO Libraries
 * action that needs to be done in order to use SDO on a Page.  This dialog also provides
 * a help link that is launched in the helps system and a "dont ask" checkbox that sets
 * the preference to suppress this informational message.
 */
class ConfigureSDOMessageDialog extends MessageDialog implements IHyperlinkListener {
	// Hyperlink to access help
	private Hyperlink linkToHelp;
	// "dont ask" button, if its selected the informational message should be suppressed.
	private Button dontAsk;
	// Informational popup should be suppressed.
	private boolean suppress;
	// Name of the SDO action being performed that needs information about the SDO Configure Libraries action.
	private String sdoName;
	// contextId used for this message.
	private String helpContextId;

	/**
	 * Create the dialog.
	 * @param sdoName Name of the SDO action being performed that needs information about the SDO Configure Libraries action.
	 * @param helpContextId The context id used for this information popup.
	 * @param parentShell The parent shell.
	 */
	public ConfigureSDOMessageDialog(String sdoName, String helpContextId, Shell parentShell) {
		// The message text gets the SDO name as argument {0}, and the dialog has a single OK
		// button at index 0, which is also the default.
		super(parentShell, ResourceHandler.getString("ConfigureSDOMessageDialog.title"), //$NON-NLS-1$
			null,
			ResourceHandler.getString("ConfigureSDOMessageDialog.message", new String[] { sdoName }), //$NON-NLS-1$
			MessageDialog.INFORMATION,
			new String[] { IDialogConstants.OK_LABEL }, 0);
		this.sdoName = sdoName;
		this.helpContextId = helpContextId;
	}

	/**
	 * This creates the content area of the message dialog.
	 */
	protected Control createDialogArea(Composite parent) {
		// The base area is built first so the link and checkbox land below the message and image
		// in the parent grid.
		Control control = super.createDialogArea(parent);
		// Create the help hyperlink.
		final FormToolkit toolkit = new FormToolkit(parent.getDisplay());
		// The toolkit's default background would differ from the dialog, so it is matched to the
		// parent before the hyperlink is made.
		toolkit.setBackground(parent.getBackground());
		linkToHelp = toolkit.createHyperlink(parent, ResourceHandler.getString("ConfigureSDOMessageDialog.linkText", new String[] { sdoName }), //$NON-NLS-1$
			SWT.WRAP);
		// Sets the layout data of the control returned by the base class, aligning it at the start
		// of its cell.
		control.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		// Add listener to remove factory when disposed()
		control.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				toolkit.dispose();
			}
		});

		linkToHelp.addHyperlinkListener(this);
		// Two empty labels fill the next grid row, so the checkbox container starts on a fresh
		// row.
		new Label(parent, SWT.NONE); // spacer
		new Label(parent, SWT.NONE); // spacer

		// Container for the "dont ask" checkbox
		Composite separator = new Composite(parent, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.marginWidth = 20;
		separator.setLayout(gl);
		GridData gdata = new GridData(GridData.FILL_BOTH);
		// The span of 2 lets the checkbox container stretch across both columns of the parent
		// grid.
		gdata.horizontalSpan = 2;
		separator.setLayoutData(gdata);

		dontAsk = new Button(separator, SWT.CHECK);
		dontAsk.setText(ResourceHandler.getString("ConfigureSDOMessageDialog.dontAsk")); //$NON-NLS-1$
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		dontAsk.setLayoutData(gd);

		return control;
	}

	/**
	 * @see org.eclipse.ui.forms.events.IHyperlinkListener#linkEntered(org.eclipse.ui.forms.events.HyperlinkEvent)
	 */
	public void linkEntered(HyperlinkEvent evt) {
	}

	/**
	 * @see org.eclipse.ui.forms.events.IHyperlinkListener#linkExited(org.eclipse.ui.forms.events.HyperlinkEvent)
	 */
	public void linkExited(HyperlinkEvent evt) {
	}

	/**
	 * @see org.eclipse.ui.forms.events.IHyperlinkListener#linkActivated(org.eclipse.ui.forms.events.HyperlinkEvent)
	 */
	public void linkActivated(HyperlinkEvent evt) {
		// Assumes the context id resolves and has at least one related topic; otherwise this fails
		// with a null pointer or an index error.
		IContext helpContext = HelpSystem.getContext(helpContextId);
		IHelpResource[] topics = helpContext.getRelatedTopics();
		PlatformUI.getWorkbench().getHelpSystem().displayHelpResource(topics[0].getHref());
	}

	/** 
	 * Overrides method from Dialog
	 * This implementation of will be called when a button is pressed.
	 */
	protected void buttonPressed(int buttonId) {
		// The checkbox is read here because its widget is disposed once the dialog closes;
		// getSuppress reads the copied flag afterwards.
		if (dontAsk.getSelection()) {
			this.suppress = true;
		}
		super.buttonPressed(buttonId);
	}

	/**
	 * Method to determine if the "dont ask" button was checked meaning that the informational
	 * message about using SDO and the Configure Libraries task should be suppressed.
	 * @return True if the informational message should be suppressed else false.
	 */
	public boolean getSuppress() {
		return suppress;
	}
}
