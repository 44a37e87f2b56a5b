/*
 * Shows a modal, resizable message dialog for an IStatus: an icon for the severity the caller
 * sets, a message built from the optional reason and the status's own message, an OK button and,
 * for a multi-status that has children, a Details button. The static open methods build the
 * dialog, set the severity and call open. open returns OK without showing anything when no child
 * matches the display mask, or, for a status with no children, when the status itself does not
 * match. Pressing Details toggles a read-only text area that lists the matching children and their
 * descendants, indented by depth and separated by rule lines. Each toggle also grows or shrinks
 * the shell vertically by the change in preferred height.
 */
package com.ibm.etools.mft.admin.ui;

import com.ibm.etools.mft.admin.model.IPropertiesConstants;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.draw2d.ColorConstants;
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
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 *         A simple message dialog with a detail errors button
 */
public class DetailedMessageDialog extends Dialog implements IPropertiesConstants 
{

  public static final String copyright =
    "Licensed Material - Property of IBM 5724-E11, 5724-E26 "+
    "(c)Copyright IBM Corp. 2002, 2006 - "+
    "All Rights Reserved. "+
    "US Government Users Restricted Rights - "+
    "Use,duplication or disclosure restricted by GSA ADP "+
    "Schedule Contract with IBM Corp.";

  /**
   * Used only to choose the icon. It does not depend on the status's own severity, and it stays
   * ERROR until setSeverity is called.
   */
  private int severity = IStatus.ERROR ;

  private Button detailsButton;

  private String title;

  private String message;

  private Composite m_details ;

  /**
   * True while the details area exists. createDetails sets it and toggleDetailsArea clears it when
   * the area is disposed.
   */
  private boolean m_detailsVisible ;

  /**
   * To set specific filters.
   */
  private int displayMask = 65535 ;

  private IStatus status ;

  /**
   * The top-level children of the status, fixed at construction; both the Details button check and
   * the details text work from this list.
   */
  private List statusList ;

  private DetailedMessageDialog(Shell parentShell,
                                String dialogTitle,
                                String reason,
                                IStatus status,
                                int displayMask)
  {
    super(parentShell);
    // A null title falls back to the JFace problem string.
    this.title = dialogTitle == null 
    ? JFaceResources.getString("Problem_Occurred")
    : dialogTitle;
    // A null reason leaves only the status message; otherwise both are combined through the JFace
    // "Reason" format. status must not be null, because its message and children are read here.
    this.message = reason == null 
    ? status.getMessage() 
    : JFaceResources.format("Reason", new Object[] 
         { reason, status.getMessage() });
    this.status = status;
    this.statusList = Arrays.asList(status.getChildren());
    this.displayMask = displayMask;
    // RESIZE lets the user enlarge the details text; APPLICATION_MODAL blocks the other windows of
    // the application while the dialog is open.
    setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE | SWT.APPLICATION_MODAL);
  }
  
  public int getSeverity() 
  {
    return severity; 
  }

  public void setSeverity(int severity) 
  {
    this.severity = severity; 
  }

  public static int open(Shell parentShell,
                         String dialogTitle,
                         String explanation,
                         IStatus status,
                         int severity)
  {
    // The mask is the four flags ORed together, and matches tests severity & mask != 0. For
    // example, a WARNING child gives 2 & 7 = 2 and matches, while an OK child, whose severity is
    // 0, and a CANCEL child, 8 & 7 = 0, do not.
    return open(parentShell, 
      dialogTitle, 
      explanation, 
      status, 
      IStatus.OK | IStatus.INFO | IStatus.WARNING | IStatus.ERROR, 
      severity);
  }

  public static int open(Shell parentShell,
                         String dialogTitle,
                         String explanation,
                         IStatus status,
                         int displayMask,
                         int severity)
  {
    DetailedMessageDialog dialog = new DetailedMessageDialog(parentShell, 
    dialogTitle, 
    explanation, 
    status, 
    displayMask);
    dialog.setSeverity(severity);
    // This goes through the overridden open, so the call can return OK without the dialog ever
    // appearing.
    return dialog.open();
  }

  /**
   * Returns the image to use for this message dialog.
   * Subclasses may override to supply a different image.
   *
   * @return the image, or <code>null</code> if no image
   * is to be used
   */
  protected Image getImage() 
  {
    // Any severity other than INFO or WARNING, including OK and CANCEL, gets the error icon.
    switch (getSeverity())
    {
      case IStatus.INFO:
        return getSWTImage(SWT.ICON_INFORMATION);
        
      case IStatus.WARNING:
        return getSWTImage(SWT.ICON_WARNING);
        
      default:
        return getSWTImage(SWT.ICON_ERROR);
    }
  }

  /*
   * (non-Javadoc)
   * Method declared on Dialog.
   */
  protected Control createDialogArea(Composite parent) 
  {
    Composite dlgArea = (Composite)super.createDialogArea(parent) ;
    ((GridLayout) dlgArea.getLayout()).numColumns = 2;
    createMessageArea(dlgArea) ;
    return dlgArea ;
  }

  /**
   * Creates and returns the SWT control for the customized body 
   * of this dialog.
   *
   * @param parent the parent composite to contain the dialog 
   * area
   * @return the dialog control
   */
  protected Control createMessageArea(Composite parent) 
  {
    parent.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    // create image
    Image image = getImage();
    if (image != null) 
    {
      Label imageLabel = new Label(parent, SWT.NULL);
      image.setBackground(imageLabel.getBackground());
      imageLabel.setImage(image);
      GridData gd = new GridData(
        GridData.HORIZONTAL_ALIGN_CENTER
       | GridData.VERTICAL_ALIGN_BEGINNING);
      imageLabel.setLayoutData(gd);
    }

    // create message
    if (message != null) 
    {
      Label label = new Label(parent, SWT.WRAP);
      label.setText(message);
      GridData gd = new GridData(
        GridData.FILL_HORIZONTAL
       | GridData.VERTICAL_ALIGN_BEGINNING);
      // The minimum width hint lets the wrapping label compute a multi-line height instead of
      // stretching to one long line.
      gd.widthHint = convertHorizontalDLUsToPixels(IDialogConstants.MINIMUM_MESSAGE_AREA_WIDTH);
      label.setLayoutData(gd);
      label.setFont(parent.getFont());
    }

    return parent ;
  }

  protected Composite createDetails(Composite parent) 
  {
    m_details = new Composite(parent, SWT.NONE);
    GridLayout gl = new GridLayout() ;
    gl.numColumns = 1 ;
    gl.marginHeight = convertVerticalDLUsToPixels(
        IDialogConstants.VERTICAL_MARGIN);
    gl.marginWidth = convertHorizontalDLUsToPixels(
        IDialogConstants.HORIZONTAL_MARGIN);
    m_details.setLayout(gl);
    GridData gridData = new GridData(GridData.FILL_BOTH);
    // A 300-pixel height hint gives the initial size; with FILL_BOTH the area can still grow when
    // the shell is enlarged.
    gridData.heightHint = 300 ;
    m_details.setLayoutData(gridData) ;

    gridData = new GridData(GridData.FILL_BOTH);
    Text text = new Text(m_details, SWT.MULTI | SWT.WRAP | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
    text.setEditable(false);
    text.setBackground(ColorConstants.white);
    text.setLayoutData(gridData);
    text.setFont(parent.getFont());
    // The text is rebuilt from the status children each time the area is created.
    text.setText(getMessage()) ;
    m_detailsVisible = true ;

    return m_details;
  }

  /*
   * (non-Javadoc) Method declared on Dialog.
   */
  protected void buttonPressed(int id) 
  {
    if (id == IDialogConstants.DETAILS_ID) 
    {
      // The Details id is handled here so the dialog stays open. Every other id, such as OK, goes
      // to the inherited handling, which closes the dialog.
      toggleDetailsArea();
    } 
    else 
    {
      super.buttonPressed(id);
    }
  }

  private void toggleDetailsArea() 
  {
    Point windowSize = getShell().getSize();
    // The preferred size is measured before the change so that only the difference in preferred
    // height is added, keeping any size the user already set.
    Point oldSize = getShell().computeSize(SWT.DEFAULT, SWT.DEFAULT);
    if (m_detailsVisible) 
    {
      // Disposing the area, rather than hiding it, takes it out of the layout; the next toggle
      // builds a fresh one.
      m_details.dispose();
      m_detailsVisible = false;
      detailsButton.setText(IDialogConstants.SHOW_DETAILS_LABEL);
    } 
    else 
    {
      // The area is added as the last child of the shell's top composite, after the dialog area
      // and button bar.
      m_details = createDetails((Composite) getContents());
      detailsButton.setText(IDialogConstants.HIDE_DETAILS_LABEL);
    }

    Point newSize = getShell().computeSize(SWT.DEFAULT, SWT.DEFAULT);
    // For example, a 400x200 shell whose preferred height goes from 180 to 480 becomes 400x500;
    // closing the details reverses the change.
    getShell().setSize(new Point(windowSize.x, windowSize.y + (newSize.y - oldSize.y)));
  }

  /**
   * Adds buttons to this dialog's button bar.
   * <p>
   * The <code>Dialog</code> implementation of this framework
   * method adds a standard set of buttons using the 
   * <code>IDialogConstants.BUTTON_ID</code>s.
   * Subclasses may override.
   * </p>
   *
   * @param parent the button bar composite
   */
  protected void createButtonsForButtonBar(Composite parent) 
  {
    createButton(
      parent,
      IDialogConstants.OK_ID,
      IDialogConstants.OK_LABEL,
      true);

    // Without this button detailsButton stays null, and toggleDetailsArea, which uses it, is
    // reached only through this button's id.
    if (status.isMultiStatus() && !statusList.isEmpty()) 
    {
      detailsButton = createButton(
        parent,
        IDialogConstants.DETAILS_ID,
        IDialogConstants.SHOW_DETAILS_LABEL,
        false);
    }
  }

  /**
   * @see Dialog#configureShell(Shell)
   */
  protected void configureShell(Shell newShell) 
  {
    super.configureShell(newShell);
    newShell.setText(title);
  }

  /**
   * Returns filtered message.
   */
  private String getMessage() 
  {
    StringBuffer messageBuffer = new StringBuffer() ;

    // Each top-level child is rendered with its descendants, and a rule line goes between children
    // but not after the last one.
    Iterator itStatus = statusList.iterator() ;
    while (itStatus.hasNext()) 
    {
      populateMessage(messageBuffer, (IStatus) itStatus.next(), 0);
      if (itStatus.hasNext()) 
      {
        messageBuffer.append("\n");
        messageBuffer.append("____________________________________________________________");
        messageBuffer.append("\n");
      }
    }

    return messageBuffer.toString();
  }


  /**
   * Generates message.
   */
  private void populateMessage(StringBuffer messageBuffer, IStatus status, int indent) 
  {
    // A status that fails the mask is dropped together with all its descendants, because the
    // recursion stops here.
    if (!status.matches(displayMask))
      return;

    StringBuffer messageLine = new StringBuffer() ;
    // Two spaces per level of depth, so a status at indent 2 starts with four spaces.
    for (int i = 0; i < indent; i++) 
    {
      messageLine.append("  ");
    }
    messageLine.append(status.getMessage());
    messageBuffer.append(messageLine.toString()) ;
    IStatus[] statusArray = status.getChildren();
    for (int i = 0; i < statusArray.length; i++) 
    {
      // Children are rendered one level deeper, and a rule line is appended after each one.
      populateMessage(messageBuffer, statusArray[i], indent + 1);
      if (i < statusArray.length) 
      {
        messageBuffer.append("\n");
        messageBuffer.append("____________________________________________________________");
        messageBuffer.append("\n");
      }
    }
  }

  /**
   * only open the the dialog if exist child with matching with filter.
   * 
   * @see org.eclipse.jface.window.Window#open()
   */
  public int open() 
  {
    // When nothing matches, the dialog is never created and the caller receives OK as if the user
    // had confirmed it.
    if (shouldDisplay(status, displayMask)) 
    {
      return super.open();
    }
    else 
    {
      return Window.OK;
    }
  }

  /**
   * Returns true if child status match with mask.
   */
  protected static boolean shouldDisplay(IStatus status, int displayMask) 
  {
    // Only direct children are tested, not deeper descendants. With the mask 7 from the
    // five-argument open, a multi-status holding only OK children shows nothing, while a childless
    // ERROR status (4 & 7 = 4) is shown.
    IStatus[] statusArray = status.getChildren();
    if (statusArray == null || statusArray.length == 0) 
    {
      return status.matches(displayMask);
    } 
    else 
    {
      for (int i = 0; i < statusArray.length; i++) 
      {
        if (statusArray[i].matches(displayMask)) 
        {
          return true;
        }
      }
      return false;
    }
  }
  
  
  /**
   * Returns the Image to be displayed.
   * @param imageID Corresponds to one of the 
   * int constant image id's defined in SWT 
   */
  private Image getSWTImage(final int imageID)
  {
    // The lookup falls back from this dialog's shell to the parent shell and then to the current
    // thread's display, so it works before the dialog's own shell exists.
    Shell shell = getShell();
    if (shell == null)
      shell = getParentShell();
      
    final Display display;
    if (shell == null)
      display = Display.getCurrent();
    else
      display = shell.getDisplay();
      
    final Image images[] = new Image[1];
    // syncExec runs the lookup on the display's UI thread and waits for it to finish. The
    // one-element array carries the result out of the anonymous Runnable. System images belong to
    // the display and are not disposed here.
    display.syncExec(new Runnable() 
    {
      public void run() 
      {
        images[0] = display.getSystemImage(imageID);
      }
    });
    return images[0];
  }  
}
