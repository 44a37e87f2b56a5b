package com.ibm.etools.mft.admin.util;

import com.ibm.etools.draw2d.ColorConstants;
import com.ibm.etools.mft.admin.ui.IPropertiesConstants;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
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
 * Simple "OK" message dialog which allow for the display of multi-value error
 * descriptions and association severities (error/warning/information)
 */
public class DetailedMessageDialog extends Dialog
	implements IPropertiesConstants
{

	public final static String copyright =
		"Licensed Material - Property of Sample Software Co. 5724-E11, 5724-E26 " +
		"(c)Copyright Sample Software Co. 2002, 2003 - All Rights Reserved. US Government " +
		"Users Restricted Rights - Use,duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Sample Software Co.";

	/**
	 * Image registry key used for the icon; open() replaces it with the caller's severity.
	 */
	private String severity = "dialog_error_image";
	private Button detailsButton;


	private String title;
	private String message;
	private Composite m_details;
	private boolean m_detailsVisible;
	/**
	 * By default every severity bit is set, so all statuses pass the mask.
	 */
	private int displayMask = 0xFFFF;
	private IStatus status;
	private List statusList;

	private DetailedMessageDialog(Shell parentShell, String title, String message, IStatus status,
	  int displayMask)
	{
		super(parentShell);
		// The message uses the status message alone, or the caller's message with the status
		// message as its reason.
		this.title = title == null ? JFaceResources.getString("Problem_Occurred")
				: title;
		this.message = message == null ? status.getMessage()
				:
				JFaceResources
						.format("Reason", new Object[]{ message, status.getMessage() });
		this.status = status;		
		// Only the direct children are kept; the details text and the Details button both depend
		// on this list.
		statusList = Arrays.asList(status.getChildren());
		this.displayMask = displayMask;
		setShellStyle(SWT.DIALOG_TRIM |
		  SWT.RESIZE | SWT.APPLICATION_MODAL);
	}
	
	/**
	 * Gets the error severity 
	 * @return the image key of the severity
	 */
	public String getSeverity()
	{
		return severity;
	}
	
	/**
	 * Sets the error severity
	 * @param severity the image key of the severity
	 */
	public void setSeverity(String severity)
	{
		this.severity = severity;
	}
      

	/**
	 * Opens a DetailedMessageDialog
	 * @param parentShell -- shell over which dialog is to be displayed
	 * @param title -- title of the dialog
	 * @param message -- basic message to be displayed at the top
	 * @param status -- the multi-status objects which holds error texts
	 * 
	 */
	public static int open( Shell parentShell, String title, String message, IStatus status,
	  String severity)
	{
		// The mask covers INFO, WARNING and ERROR, so OK and CANCEL statuses are filtered out.
		return open(parentShell, title, message, status, IStatus.INFO | IStatus.WARNING | IStatus.ERROR, severity);
	}


	/**
	 * Opens a DetailedMessageDialog
	 * @param parentShell -- shell over which dialog is to be displayed
	 * @param title -- title of the dialog
	 * @param message -- basic message to be displayed at the top
	 * @param status -- the multi-status objects which holds error texts
	 * @param displayMask -- bitwise switch of which severities are to be displayed. 
	 * 
	 */
	public static int open( Shell parentShell, String title, String message, IStatus status,
	  int displayMask, String severity)
	{
		DetailedMessageDialog m_dialog = new DetailedMessageDialog(parentShell, title,
		  message, status, displayMask);
		m_dialog.setSeverity(severity);
		return m_dialog.open();
	}
      
	/**
	 * Returns the dialog image to be displayed
	 */
	protected Image getImage()
	{
		return JFaceResources.getImageRegistry().get(getSeverity());
	}
      
	/**
	 * Creates the message area containing the title and message
	 */
	protected Control createDialogArea( Composite parent)
	{
		// create composite
		Composite composite = (Composite)  super.createDialogArea(parent);
		((GridLayout)composite.getLayout()).numColumns = 2;

		// create message and message area
		createMessageArea(composite);

		return  composite;
	}
      
	/**
	 * Creates the message area containing the title and message
	 */
	protected Control createMessageArea(Composite composite)
	{
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(gridData);

		// create image  
		Image image = getImage();
		if (image != null) {
			Label imageLabel = new Label(composite, SWT.NULL);
			// The image background is set to the label's so it blends with the dialog.
			image.setBackground(imageLabel.getBackground());
			imageLabel.setImage(image);
			
			gridData = new GridData(GridData.HORIZONTAL_ALIGN_CENTER | GridData.VERTICAL_ALIGN_BEGINNING);
			imageLabel.setLayoutData(gridData);
		}

		// create message
		if (message != null) {
			Label messageLabel = new Label(composite, SWT.WRAP);
			messageLabel.setText(message);
			gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
			// Width hint of 300 dialog units makes long messages wrap rather than widen the
			// dialog.
			gridData.widthHint = convertHorizontalDLUsToPixels(300);
			messageLabel.setLayoutData(gridData);
			messageLabel.setFont(composite.getFont());
		}
		return  composite;
	}

	/**
	 * Creates the details area where the error texts contained in the multi-status
	 * passed into the constructor are displayed.
	 */
	protected Composite createDetails( Composite parent)
	{
		// create the details area
		GridLayout layout = null;
		GridData data = null;

		m_details = new Composite(parent, SWT.NONE);
		// create a layout with spacing and margins appropriate for the font
		// size.
		layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = convertVerticalDLUsToPixels(7);
		layout.marginWidth = convertHorizontalDLUsToPixels(7);

		m_details.setLayout(layout);
		data = new GridData(GridData.VERTICAL_ALIGN_FILL
		  | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		// Fixed 300-pixel height; longer text scrolls inside the read-only text field.
		data.heightHint = 300;
		m_details.setLayoutData(data);

		// create message
		data = new GridData(GridData.VERTICAL_ALIGN_FILL
		  | GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		Text errorText = new Text(m_details, SWT.MULTI | SWT.WRAP | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		errorText.setEditable(false);
		errorText.setBackground(ColorConstants.white);
		errorText.setLayoutData(data);
		errorText.setFont(parent.getFont());
		errorText.setText(getMessage());
		// Building the area is what marks it visible; toggleDetailsArea relies on this flag.
		m_detailsVisible = true;
		return m_details;

	}

	protected void buttonPressed( int buttonId )
	{
		// 13 is the id given to the Details button in createButtonsForButtonBar.
		if (buttonId == 13)
			toggleDetailsArea();
		else
			super.buttonPressed(buttonId);
	}
   

	/**
	 * Toggles between the details area being shown and not shown
	 */
	private void toggleDetailsArea()
	{
		Point oldSize = getShell().getSize();
		// The size before the toggle is measured so only the height difference is applied, and the
		// user's width is kept.
		Point newSize = getShell().computeSize(- 1, - 1);

		if (m_detailsVisible) {
			m_details.dispose();
			m_detailsVisible = false;
			detailsButton.setText(IDialogConstants.SHOW_DETAILS_LABEL);
		}
		else
		{
			m_details = createDetails(((Composite)getContents()));
			detailsButton.setText(IDialogConstants.HIDE_DETAILS_LABEL);
		}

		Point shellSize = getShell().computeSize(- 1, - 1);
		// For example, a shell of 400x200 that gains a 150-pixel-high details area becomes
		// 400x350.
		getShell().setSize(new Point(oldSize.x, oldSize.y +
		  (shellSize.y - newSize.y)));
	}

	protected void createButtonsForButtonBar( Composite parent )
	{
		// create the OK button, and a details button when there are child statuses
		
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		// The Details button only exists for a multi-status with children, so toggleDetailsArea is
		// reachable only then.
		if (this.status.isMultiStatus() && !this.statusList.isEmpty())
			detailsButton = createButton(parent, 13, IDialogConstants.SHOW_DETAILS_LABEL, false);
	}
      
	protected void configureShell( Shell parent )
	{
		super.configureShell(parent);
		parent.setText(title);
	}

	/**
	 * Put all the error texts contained in the multi-status into a displaying format
	 */
	private String getMessage()
	{
		StringBuffer sb = new StringBuffer();
		
		for (Iterator iterator = statusList.iterator(); iterator.hasNext();)
		{
			IStatus element = (IStatus) iterator.next();		
			populateMessage(sb, element, 0);
			// A rule line separates the top-level children but is not added after the last one.
			if (iterator.hasNext())
			{
				sb.append("\n");//$NON-NLS-1$
				sb.append("____________________________________________________________"); //$NON-NLS-1$
				sb.append("\n"); 	//$NON-NLS-1$
			}
		} 	
		return sb.toString();
      
	}
     
    private void populateMessage( StringBuffer sb, IStatus status, int level)
	{
		// A status that fails the mask is skipped together with all of its children, even those
		// that would match.
		if (status.matches(displayMask)) {
			StringBuffer text = new StringBuffer();
			// Each level of nesting indents the message by two spaces.
			for (int i = 0; i < level; i++)
				text.append("  ");
			text.append((status.getMessage()));
			sb.append(text.toString());
			IStatus[] children = status.getChildren();
			for (int i = 0; i < children.length; i++) {
				populateMessage(sb, children[i], level + 1);
				// Always true inside the loop, so a rule follows every child, the last one
				// included.
				if (i < children.length)
				{
					sb.append("\n");//$NON-NLS-1$
					sb.append("____________________________________________________________"); //$NON-NLS-1$
					sb.append("\n"); 	//$NON-NLS-1$
				}
			}
		}
	}

     
    public int open()
	{
		// When nothing passes the mask the dialog is never shown, and OK is returned as if the
		// user had confirmed.
		if (shouldDisplay(status, displayMask)) {
			return super.open();
		}
		return Window.OK;
	}
     
	/**
	 * Helper method for open. Fully display if there is something in the status
	 * that makes it through the mask. If there is nothing that makes it through
	 * then don't display at all.
	 */
	protected static boolean shouldDisplay(IStatus status, int mask) 
	{
		IStatus[] children = status.getChildren();
		// A leaf status is tested itself; a status with children is judged only by its direct
		// children.
		if (children == null || children.length == 0)
				return status.matches(mask);
			for (int i = 0; i < children.length; i++) {
				if (children[i].matches(mask))
						return true;
			}
		return false;
	}

}
