package com.ibm.etools.mft.esql.ui;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * This is a dialog to represent a MultiStatus in an expandable message box format.
 */
public class EsqlDetailedMessageDialog extends Dialog {

	public static final String copyright = "Licensed Material - Property of Acme Software " //$NON-NLS-1$
		+ "5724-E11, 5724-E26 " //$NON-NLS-1$
		+ "(c)Copyright Acme Software 2002, 2003 - All Rights Reserved. " //$NON-NLS-1$
		+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
		+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

	private String severity =  "dialog_error_image"; //$NON-NLS-1$
		

	// Dialog strings
	private Button detailsButton;

	//The title of the dialog
	private String title;

	//The message to display
	private String message;

	//The details composite
	private Composite m_details;

	//The state of the details
	private boolean m_detailsVisible;
	
	//This is a suggested mask for determining if this detail will be displayed.
	private int displayMask = 65535;
	
	private IStatus status;
	private List statusList;

	/**
	 * Create a DetailedMessageDialog with the supplied parameters.
	 * @param shell Shell The parent of the shell.
	 * @param dialogTitle String The title of the dialog.
	 * @param reason String The description of the reason for the message.
	 * @param status IStatus The status for the dialog.
	 */
	private EsqlDetailedMessageDialog(
		Shell shell,
		String dialogTitle,
		String reason,
		IStatus status, int displayMask) {
		super(shell);
		title =
			dialogTitle == null ? JFaceResources.getString("Problem_Occurred") : dialogTitle; //$NON-NLS-1$

		// With no reason the status message is shown alone; otherwise both are merged through the
		// "Reason" pattern, so the status message always appears.
		message =
			reason == null
				? status.getMessage()
				: JFaceResources.format("Reason", new Object[] { reason, status.getMessage()}); //$NON-NLS-1$
		this.status = status;
		// Every constructor path dereferences status, so a null status is not accepted; only the
		// top-level children are kept here, and grandchildren are reached later through
		// populateMessage.
		statusList = Arrays.asList(status.getChildren());
		this.displayMask = displayMask;
		setShellStyle(
			SWT.DIALOG_TRIM
				| SWT.APPLICATION_MODAL
				| SWT.RESIZE);
	}
	
	/**
	 * @return Returns the severity of the displayed status (an image registry key such as
	 * "dialog_error_image", or NULL if no icon is to displayed) 
	 */
	public String getSeverity() {
		return severity;
	}

	/**
	 * Sets the severity of the displayed status
	 * @param severity an image registry key such as "dialog_error_image", or NULL
	 */
	public void setSeverity(String severity) {
		this.severity = severity;
	}

	/**
	 * Open an error dialog for displaying the supplied status 
	 * @param parent parent - the parent shell of the dialog, or null if none
	 * @param dialogTitle dialogTitle - the dialog's title, or null if none
	 * @param reason reason- the message to be displayed in the dialog
	 * @param status status - the status to be displayed in the drop-down details panel
	 * @param severity severity - an image registry key such as "dialog_error_image", or null if no icon is to displayed 
	 */
	public static int open(
		Shell parent,
		String dialogTitle,
		String reason,
		IStatus status, String severity) {
			
			// The default mask covers ERROR, WARNING and INFO, so OK and CANCEL children are left
			// out of the details text and do not make the dialog appear.
			return open(parent, dialogTitle, reason, status, IStatus.ERROR | IStatus.WARNING | IStatus.INFO, severity);
	}

	/**
	 * Open an error dialog for displaying the supplied status 
	 * @param parent parent - the parent shell of the dialog, or null if none
	 * @param dialogTitle dialogTitle - the dialog's title, or null if none
	 * @param reason reason- the message to be displayed in the dialog
	 * @param status status - the status to be displayed in the drop-down details panel
	 * @param displayMask - the mask for showing only the correct severities
	 * @param severity severity - an image registry key such as "dialog_error_image", or null if no icon is to displayed 
	 */
	public static int open(
		Shell parent,
		String dialogTitle,
		String reason,
		IStatus status,
		int displayMask, String severity) {
			EsqlDetailedMessageDialog dialog =
				new EsqlDetailedMessageDialog(parent, dialogTitle, reason, status, displayMask);
			dialog.setSeverity(severity);
		return dialog.open();
	}
	
	protected Image getImage() {
		return JFaceResources.getImageRegistry().get(getSeverity());
	}
	
	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		//Create a composite with standard margins and spacing
		Composite composite = (Composite) super.createDialogArea(parent);
		((GridLayout) composite.getLayout()).numColumns = 2;
		createMessageArea(composite);

		return composite;
	}

	protected Control createMessageArea(Composite composite) {
		//Create the main message

		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Image image = getImage();
		Label label;

		// A null severity key, or a key missing from the registry, gives no image, and then the
		// message label takes the first of the two grid columns.
		if (image != null) {
			label = new Label(composite, SWT.NULL);
			image.setBackground(label.getBackground());
			label.setImage(image);

			label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER | GridData.VERTICAL_ALIGN_BEGINNING));
		}

		if (message != null) {
			label = new Label(composite, SWT.WRAP);
			label.setText(message);
			GridData gd =
				new GridData(
					GridData.GRAB_HORIZONTAL
						| GridData.HORIZONTAL_ALIGN_FILL
						| GridData.VERTICAL_ALIGN_BEGINNING);
			// A width hint of 300 dialog units lets the wrapping label break long messages instead
			// of widening the dialog.
			gd.widthHint =
				convertHorizontalDLUsToPixels(300);
			label.setLayoutData(gd);
			label.setFont(composite.getFont());
		}

		return composite;
	}

	/**
	 * Create the details area showing the messages of the child statuses. 
	 */
	protected Composite createDetails(Composite parent) {
		m_details = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight =
			convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth =
			convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		m_details.setLayout(layout);

		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = 300;
		m_details.setLayoutData(gd);

		GridData gd2 = new GridData(GridData.FILL_BOTH);

		//The text widget will take care of scrollbars 
		Text text = new Text(m_details, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.WRAP | SWT.MULTI);
        text.setEditable(false);
        // This Color is created per toggle and never disposed here.
        text.setBackground(new Color(null, 255,255,255));

		text.setLayoutData(gd2);

		text.setFont(parent.getFont());
		text.setText(getMessage());

		m_detailsVisible = true;
		return m_details;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#buttonPressed(int)
	 */
	protected void buttonPressed(int id) {

		if (id == IDialogConstants.DETAILS_ID)
			toggleDetailsArea();
		else
			super.buttonPressed(id);
	}

	/**
	 * Toggle the details area from visible to hidden or hidden to visible.
	 */
	private void toggleDetailsArea() {
		// The height change is measured from preferred sizes before and after the toggle and added
		// to the current window size, so a size the user set by hand keeps its width and grows or
		// shrinks only by the details area.
		Point windowSize = getShell().getSize();
		Point oldSize = getShell().computeSize(SWT.DEFAULT, SWT.DEFAULT);

		// This relies on detailsButton existing, which holds only because the Details button, the
		// sole source of DETAILS_ID, is created just for a multi-status with children.
		if (m_detailsVisible) {
			m_details.dispose();
			m_detailsVisible = false;
			detailsButton.setText(IDialogConstants.SHOW_DETAILS_LABEL);

		} else {

			// The details widgets are rebuilt each time they are shown and disposed when hidden,
			// so the text always reflects statusList; m_detailsVisible is set inside
			// createDetails.
			m_details = createDetails((Composite) getContents());
			detailsButton.setText(IDialogConstants.HIDE_DETAILS_LABEL);
		}

		Point newSize = getShell().computeSize(SWT.DEFAULT, SWT.DEFAULT);
		getShell().setSize(
			new Point(
				windowSize.x,
				windowSize.y + (newSize.y - oldSize.y)));

	}
	
	/*
	 * Create the custom buttons required for this dialog.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		// create OK and Details buttons
		createButton(
			parent,
			IDialogConstants.OK_ID,
			IDialogConstants.OK_LABEL,
			true);
		// The Details button is offered only for a multi-status with at least one direct child,
		// since otherwise getMessage would yield nothing.
		if (status.isMultiStatus() && ! statusList.isEmpty()) 
			detailsButton =
				createButton(
					parent,
					IDialogConstants.DETAILS_ID,
					IDialogConstants.SHOW_DETAILS_LABEL,
					false);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#configureShell(Shell)
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);

		newShell.setText(title);
	}
	
	/**
	 * Gathers the messages.
	 * @return String - the messages where each message in order is delimited by a newline, a line of underscores and a newline.
	 */
	private String getMessage() {
		StringBuffer buffer = new StringBuffer();
		Iterator iter = statusList.iterator();
		while (iter.hasNext()) {
			IStatus iStatus = (IStatus) iter.next();
			populateMessage(buffer, iStatus, 0);
			// No separator follows the last entry, so the text never ends with a rule.
			if (iter.hasNext()) {
				buffer.append("\n"); //$NON-NLS-1$
				buffer.append("____________________________________________________________"); //$NON-NLS-1$
				buffer.append("\n"); //$NON-NLS-1$
			}
		}
		return buffer.toString();
	}
	
	/**
	 * Appends the message from iStatus to buffer, indented by two spaces per indentLevel.
	 * @param buffer
	 * @param iStatus
	 * @param indentLevel
	 */
	private void populateMessage(StringBuffer buffer, IStatus iStatus, int indentLevel) {
		// A status that fails the mask is skipped together with all of its children, even children
		// that would match.
		if (! iStatus.matches(displayMask))
			return;
		StringBuffer indentBuffer = new StringBuffer();
		for (int i=0; i < indentLevel; i++) 
			indentBuffer.append("  "); //$NON-NLS-1$
		indentBuffer.append(iStatus.getMessage());
		buffer.append(indentBuffer.toString());
		IStatus[] children = iStatus.getChildren();
		for (int i = 0; i < children.length; i++) {
			populateMessage(buffer, children[i], indentLevel + 1);
			// Siblings are separated by the underscore rule; a skipped sibling still gets a
			// separator, so empty sections can appear between rules.
			if (i < children.length - 1) {
				buffer.append("\n"); //$NON-NLS-1$
				buffer.append("____________________________________________________________"); //$NON-NLS-1$
				buffer.append("\n"); //$NON-NLS-1$
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.window.Window#open()
	 */
	public int open() {
		// When neither the status nor any child matches the mask, no window is created and the
		// call still reports OK, so callers cannot tell a suppressed dialog from an acknowledged
		// one.
		if (shouldDisplay(status, displayMask)) 
				return super.open();		
		return Dialog.OK;
	}

	
	/**
	 * A status with children is judged only by its children; its own severity is ignored. A
	 * childless status is judged by itself.
	 */
	protected static boolean shouldDisplay(IStatus status, int mask) {
		IStatus[] children = status.getChildren();
		if (children != null && children.length != 0) {
			for (int i = 0; i < children.length; i++) {
				if (children[i].matches(mask))
					return true;
			}
			return false;
		}
		return status.matches(mask);
	}
}
