package com.ibm.etools.mft.rad.ui;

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
import org.eclipse.swt.widgets.Decorations;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * A dialog that displays a reason for the problem and the details of the problem. The dialog
 * is only opened if the status (or one of its children) matches the display mask.
 */
public class RADDetailedMessageDialog extends Dialog 
{
	public static final String copyright = "Licensed Material - Property of Acme " +
	"5724-E11, 5724-E26 " +
	"(c)Copyright Acme 2002, 2003 - " +
	"All Rights Reserved. US Government Users " +
	"Restricted Rights - Use,duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with Acme.";
	
	private String severity = "dialog_error_image"; //$NON-NLS-1$
	private Button detailsButton;
	private String title;
	private String message;
	private Composite m_details;
	private boolean m_detailsVisible;
	// all severity bits
	private int displayMask = 65535;
	private IStatus status;
	private List statusList;


	/**
	 * Creates a new detailed message dialog.
	 * 
	 * @param parentShell the parent shell
	 * @param dialogTitle the dialog's title, or <code>null</code> for the default title
	 * @param reason the reason, or <code>null</code> to show only the status message
	 * @param status the status to display
	 * @param displayMask the severity mask of the statuses the details area should display
	 * @see IStatus#getSeverity ()
	 */
	private RADDetailedMessageDialog(Shell parentShell, String dialogTitle, String reason, IStatus status, int displayMask) 
	{
		super(parentShell);
		this.title = (dialogTitle == null) ? JFaceResources.
		                                     getString("Problem_Occurred") : //$NON-NLS-1$
		                                   dialogTitle;
		// With a reason, the status message is combined into the JFace "Reason" format string;
		// without one, the status message is shown on its own. status must not be null, because
		// its message and children are read here.
		this.message = (reason == null) ? status.getMessage() : 
						JFaceResources.format("Reason", //$NON-NLS-1$
											  new Object[] { reason, status.getMessage() } );
		this.status = status;
		// The children are fixed at construction time; later changes to the status do not reach
		// the details text.
		this.statusList = Arrays.asList(status.getChildren());
		this.displayMask = displayMask;
		setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE | SWT.APPLICATION_MODAL);
	}

	/**
	 * Gets the severity level to use to display the detailed message.
	 * 
	 * @return The severity level to use to display the detailed message. It is
	 * the key of the image in the JFace image registry.
	 */
	public String getSeverity() 
	{
		return severity;
	}

	/**
	 * Sets the severity level to use to display the detailed message.
	 * 
	 * @param severity The severity. It should be the key of an image in the JFace image registry.
	 */
	public void setSeverity(String severity) 
	{
		this.severity = severity;
	}


	/**
	 * Opens an error dialog to display the given error. Use this method if the
	 * error object is complex and needs to be displayed with its
	 * hierarchy.
	 * 
	 * @param shell the shell to use to create the error dialog
	 * @param dialogTitle the title to use for this error dialog
	 * @param reason the reason to use for this error dialog
	 * @param status the error to display
	 * @param severity The severity
	 * @see IStatus#getSeverity ()
	 */
	public static int open (Shell shell, String dialogTitle, String reason, 
							IStatus status, String severity) 
	{
		// These four flags make up the default mask, so CANCEL statuses are left out of both the
		// details text and the display check.
		return open (shell, dialogTitle, reason, status, IStatus.OK 
													 		| IStatus.INFO 
															| IStatus.WARNING 
															| IStatus.ERROR, 
															severity);
	} 


	/**
	 * Opens an error dialog to display the given error. Use this method if the
	 * error object is complex and needs to be displayed with its
	 * hierarchy.
	 * 
	 * @param shell the shell to use to create the error dialog
	 * @param dialogTitle the title to use for this error dialog
	 * @param reason the reason to use for this error dialog
	 * @param status the error to display
	 * @param displayMask the severity mask of the statuses the details area should display
	 * @param severity The severity
	 * @see IStatus#getSeverity ()
	 */
	public static int open (Shell shell, String dialogTitle, String reason, 
							IStatus status, int displayMask, String severity) 
	{
		RADDetailedMessageDialog messageDialog = new RADDetailedMessageDialog 
															(shell, dialogTitle,
															 reason, status, 
															 displayMask);
		// The severity is set before open so that getImage can read it while the dialog area is
		// being built.
		messageDialog.setSeverity(severity);
		return messageDialog.open();
	} 


	protected Image getImage()
	{
		// This returns null when the key is not registered, and createMessageArea then leaves out
		// the image label.
		return JFaceResources.getImageRegistry().get(getSeverity());
	}
	
	/* (non-Javadoc)
	 * Method declared on Dialog.
	 */
	protected Control createDialogArea(Composite parent) 
	{
		// create composite
		Composite parentComposite = (Composite)super.createDialogArea(parent);
		((GridLayout)parentComposite.getLayout()).numColumns = 2;
		createMessageArea(parentComposite);
		return parentComposite;
	}

	/**
	 * Create the area the message will be shown in.
	 * @param composite 
	 * @return org.eclipse.swt.widgets.Composite
	 */
	protected Control createMessageArea(Composite composite)
	{
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(gd);
		// get the image
		Image image = getImage();
		if (image != null)
		{
			Label imageLabel = new Label(composite, SWT.NULL);
			image.setBackground(imageLabel.getBackground());
			imageLabel.setImage(image);
			gd = new GridData(
				GridData.HORIZONTAL_ALIGN_CENTER |
					GridData.VERTICAL_ALIGN_BEGINNING);
			imageLabel.setLayoutData(gd);
		}

		// create message
		if (message != null) 
		{
			Label messageLabel = new Label(composite, SWT.WRAP);
			messageLabel.setText(message);
			gd =
				new GridData(
					GridData.FILL_HORIZONTAL
						| GridData.VERTICAL_ALIGN_BEGINNING);
			// The wrap width is fixed at 300 dialog units, so long messages wrap instead of
			// widening the dialog.
			gd.widthHint = convertHorizontalDLUsToPixels(300);
			messageLabel.setLayoutData(gd);
			messageLabel.setFont(composite.getFont());
		}
		
		return composite;
	}

	/**
	 * Create the details area for this dialog
	 * @param parent
	 * @return org.eclipse.swt.widgets.Composite
	 */
	protected Composite createDetails (Composite parent)
	{
		// create the details area
		m_details = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		m_details.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL
				| GridData.GRAB_VERTICAL);
		// The height hint is in pixels, not dialog units.
		gd.heightHint = 300;
		m_details.setLayoutData(gd);

		// Create the text field to display the details.
		gd = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL
				| GridData.GRAB_VERTICAL);

		Text text = new Text(m_details, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
		text.setEditable(false);
		// The white Color is created on every toggle and nothing disposes it.
		text.setBackground(new Color(null, 255, 255, 255));
		text.setLayoutData(gd);
		text.setFont(parent.getFont());
		
		// Populate the text widget with the details.  
		text.setText(getMessage());

		m_detailsVisible = true;

		return m_details;
	}

	/* (non-Javadoc)
	 * Method declared on Dialog.
	 */
	protected void buttonPressed(int id) 
	{
		if (id == IDialogConstants.DETAILS_ID) 
		{
			// was the details button pressed?
			toggleDetailsArea();
		} 
		else 
		{
			super.buttonPressed(id);
		}
	}

	/**
	 * Does all the magic to repack the dialog and show / hide the details area.
	 */
	private void toggleDetailsArea() 
	{
		// The current window size is kept so that a width the user resized to survives. Only the
		// height changes, by the difference between the preferred heights before and after the
		// details area is added or removed.
		Point windowSize = ((Decorations)getShell()).getSize();
		Point oldSize = getShell().computeSize(SWT.DEFAULT, SWT.DEFAULT);

		if (m_detailsVisible) 
		{
			// The details composite is disposed rather than hidden and is rebuilt by createDetails
			// on the next toggle, which also sets m_detailsVisible back to true.
			m_details.dispose();
			m_detailsVisible = false;
			detailsButton.setText(IDialogConstants.SHOW_DETAILS_LABEL);
		} 
		else 
		{
			// detailsButton is only created for a multi-status with children, so this toggle is
			// reachable only in that case.
			m_details = createDetails((Composite)getContents());
			detailsButton.setText(IDialogConstants.HIDE_DETAILS_LABEL);
		}
		Point newSize = getShell().computeSize(SWT.DEFAULT, SWT.DEFAULT);
		getShell().setSize(new Point(windowSize.x,windowSize.y+(newSize.y-oldSize.y)));
	}

	/* (non-Javadoc)
	 * Method declared on Dialog.
	 */
	protected void createButtonsForButtonBar(Composite parent) 
	{
		// create OK and Details buttons
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL,
	             	 true);
		// The Details button appears only when there are child statuses to list. A plain status
		// shows just the message area.
		if (status.isMultiStatus() && !statusList.isEmpty())
		{
			detailsButton = createButton(parent, IDialogConstants.DETAILS_ID,
										 IDialogConstants.SHOW_DETAILS_LABEL, false);
		}
	}

	/*
	 * @see Window.configureShell(Shell)
	 */
	protected void configureShell(Shell shell) 
	{
		super.configureShell(shell);
		((Decorations)shell).setText(title);
	}

	private String getMessage() 
	{
		// Builds the details text from the direct children only; the root status message is
		// already shown in the message label. Top-level entries are separated by a rule line, with
		// no separator after the last one.
		StringBuffer sb = new StringBuffer();
		Iterator iter = statusList.iterator(); 
		while(iter.hasNext())
		{
			populateMessage(sb, (IStatus)iter.next(), 0);
			if(iter.hasNext())
			{
				sb.append("\n"); //$NON-NLS-1$
				sb.append("____________________________________________________________"); //$NON-NLS-1$
				sb.append("\n"); //$NON-NLS-1$
			}
		}
		return sb.toString();
	}
	
	/**
	 * Appends one status and, recursively, all of its children, indenting two spaces per nesting
	 * level. A status that fails the display mask is skipped together with its whole subtree, even
	 * if some descendants would match.
	 */
	private void populateMessage(StringBuffer sb, IStatus status, int nestedLevels)
	{
		// message line
		if (!status.matches(displayMask))
		{
			return;
		}
		
		StringBuffer indentBuffer = new StringBuffer();
		for (int i = 0; i < nestedLevels; i++)
		{
			indentBuffer.append("  "); //$NON-NLS-1$
		}
		
		indentBuffer.append(status.getMessage());
		sb.append(indentBuffer.toString());
		
		IStatus [] children = status.getChildren();
		for(int j=0; j< children.length; j++)
		{
			populateMessage(sb, children[j], nestedLevels+1);
			// j is always below children.length inside this loop, so a rule line follows every
			// child, including the last.
			if(j<children.length)
			{
				sb.append("\n"); //$NON-NLS-1$
				sb.append("____________________________________________________________"); //$NON-NLS-1$
				sb.append("\n"); //$NON-NLS-1$
			}
		}
	}
	
	/**
	 * @see Dialog#open()
	 */
	public int open() 
	{
		// When nothing matches the mask, the dialog is never shown and OK is returned, so callers
		// cannot tell whether the user saw it.
		if (shouldDisplay(status, displayMask))
		{
			return super.open();
		}
		
		return OK;
	}

	/**
	 * Returns whether the status of this error dialog matches the given
	 * display mask.
	 * 
	 * @param aStatus the status object to check against
	 * @param mask the display mask
	 * @return <code>true</code> if there is at least one matching status
	 * in this dialog, and <code>false</code> if no matching status
	 */
	protected static boolean shouldDisplay(IStatus aStatus, int mask)
	{
		// A status with no children is judged on its own severity. Once it has children, only the
		// direct children are checked; the parent's own severity and the grandchildren are
		// ignored.
		IStatus[] children = aStatus.getChildren();
		if (children == null || children.length == 0)
		{
			return aStatus.matches(mask);
		}

		for (int i = 0; i < children.length; i++)
		{
			if (children[i].matches(mask))
			{
				return true;
			}
		}
		return false;
	}
}
