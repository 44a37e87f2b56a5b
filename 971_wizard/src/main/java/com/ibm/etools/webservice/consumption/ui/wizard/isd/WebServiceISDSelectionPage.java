/*
 * A wizard page that lets the user name an ISD file, either by typing a path into a text field or
 * by picking one in a resource browse dialog filtered by ISDResourceFilter. internalize copies the
 * filename from the model's server ISD element into the field, and externalize writes the field's
 * trimmed text back to that element. Modify events on the field and selection events on the button
 * both go through handleEvent, which then revalidates the page. getPageStatus turns the message
 * from getValidMessage into an error status. addControls has to run before internalize,
 * handleEvent or validation, because those use the widgets it creates.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.isd;

import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.common.ISDResourceFilter;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.ISDElement;
import com.ibm.etools.webservice.consumption.ui.plugin.Log;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServicePage;
import com.ibm.etools.webservice.ui.dialog.DialogUtils;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import com.ibm.etools.webservice.consumption.ui.help.DialogPageContextComputer;
import com.ibm.etools.webservice.consumption.ui.help.WorkbenchHelp;

/**
 * The page is its own listener for both the text field and the browse button, so handleEvent tells
 * the two apart by widget.
 */
public class WebServiceISDSelectionPage extends WebServicePage implements Listener {
  public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

  private static final String INFOPOP_PIID_PAGE = "com.ibm.etools.webservice.consumption.ui.PIID0001";
  private static final String TOOLTIP_PIID_PAGE = "%TOOLTIP_PIID_PAGE";

  // isd file
  private Label isdFileLabel_;
  private Text isdFileText_;
  private static final String INFOPOP_PIID_TEXT_ISD_FILE = "com.ibm.etools.webservice.consumption.ui.PIID0002";
  private static final String TOOLTIP_PIID_TEXT_ISD_FILE = "%TOOLTIP_PIID_TEXT_ISD_FILE";

  private Button isdResourceBrowseButton_;
  private static final String INFOPOP_PIID_BUTTON_ISD_RESOURCE_BROWSE = "com.ibm.etools.webservice.consumption.ui.PIID0004";
  private static final String TOOLTIP_PIID_BUTTON_ISD_RESOURCE_BROWSE = "%TOOLTIP_PIID_BUTTON_ISD_RESOURCE_BROWSE";

  private ISDResourceFilter filter_ = new ISDResourceFilter();
  /**
   * Holds the value last read from the model in internalize; externalize reads the text field
   * instead of this field.
   */
  private String fISDFilename;

  public WebServiceISDSelectionPage() {
    super("WebServiceISDSelectionPage", getMessage("%PAGE_TITLE_WSISD"), getMessage("%PAGE_DESC_WSISD"));
  }

  public void addControls(Composite parent) {
    parent.setToolTipText(WebServicePage.getMessage(TOOLTIP_PIID_PAGE));
    WorkbenchHelp.setHelp(parent, new DialogPageContextComputer(this, INFOPOP_PIID_PAGE));

    // -----------------------------------------------------
    // PARENT COMPOSITE CONTAINING ALL COMPONENTS ON PAGE
    Composite mainComp = new Composite(parent, SWT.NONE);

    GridLayout layout = new GridLayout();
    layout.numColumns = 4;
    layout.marginHeight = 0;
    layout.marginWidth = 0;
    mainComp.setLayout(layout);

    mainComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    // -----------------------------------------------------
    // LABEL for isd file name
    isdFileLabel_ = new Label(mainComp, SWT.WRAP);
    isdFileLabel_.setText(WebServicePage.getMessage("%LABEL_ISD_NAME"));
    isdFileLabel_.setToolTipText(WebServicePage.getMessage(TOOLTIP_PIID_TEXT_ISD_FILE));

    // -----------------------------------------------------
    // TEXT for isd file name
    isdFileText_ = new Text(mainComp, SWT.SINGLE | SWT.BORDER);

    GridData data = new GridData(GridData.FILL_HORIZONTAL);
    // The width hint gives the field a preferred size, and FILL_HORIZONTAL still lets it stretch
    // with the page.
    data.widthHint = 256;

    isdFileText_.setLayoutData(data);
    isdFileText_.setText("");
    // Every edit fires Modify, so the page is revalidated on each keystroke.
    isdFileText_.addListener(SWT.Modify, this);
    isdFileText_.setToolTipText(WebServicePage.getMessage(TOOLTIP_PIID_TEXT_ISD_FILE));
    WorkbenchHelp.setHelp(isdFileText_, new DialogPageContextComputer(this, INFOPOP_PIID_TEXT_ISD_FILE));

    // -----------------------------------------------------
    // BUTTON for isd file selection, launches
    // resource file selection dialog
    isdResourceBrowseButton_ = new Button(mainComp, SWT.NONE);
    isdResourceBrowseButton_.setText(WebServicePage.getMessage("%BUTTON_BROWSE_FILES"));
    isdResourceBrowseButton_.addListener(SWT.Selection, this);
    isdResourceBrowseButton_.setToolTipText(WebServicePage.getMessage(TOOLTIP_PIID_BUTTON_ISD_RESOURCE_BROWSE));
    WorkbenchHelp.setHelp(isdResourceBrowseButton_, new DialogPageContextComputer(this, INFOPOP_PIID_BUTTON_ISD_RESOURCE_BROWSE));
  }

  public void internalize() {
    Log.write(this, "internalize", 0, "");

    // Copy info from datamodel to the page
    fISDFilename = (ISDElement.getServerISDElement(getModel())).getISDFilename();
    // SWT Text rejects null, so a model with no filename is shown as an empty field.
    if (fISDFilename != null) {
      isdFileText_.setText(fISDFilename);
    } else {
      isdFileText_.setText("");
    }
    enableInputs();
  }

  public void externalize() {
    Log.write(this, "externalize", 0, "");
    // Copy info from page to the datamodel
    (ISDElement.getServerISDElement(getModel())).setISDFilename(getISDFilename());
  }

  private String getISDFilename() {
    return isdFileText_.getText().trim();
  }

  /**
   * @param e Details of the Event Received
   */
  public void handleEvent(Event e) {
    // Widgets are matched by identity. Events from any other widget skip both handlers but still
    // reach validation.
    if (isdFileText_ == e.widget) {
      handleISDTextEvent();
    } else if (isdResourceBrowseButton_ == e.widget) {
      handleISDResourceBrowseButtonEvent();
    }
    // Validation runs after either handler, so a path filled in by the browse dialog is checked as
    // well.
    validatePageToStatus();
  }
  private void handleISDTextEvent() {
  }

  private void handleISDResourceBrowseButtonEvent() {
    // Browsing starts at the service project from the model and falls back to the workspace root
    // when no project is set.
    IResource start = WebServiceElement.getWebServiceElement(getModel()).getServiceProject();
    if (start == null) {
      start = ResourceUtils.getWorkspaceRoot();
    }

    // The resource matching the current text is passed in as the dialog's starting selection.
    IResource isdResource = DialogUtils.browseResources(getShell(), start, getISDResource(), filter_);

    // The field changes only for a resource the filter accepts. setText then fires Modify, which
    // revalidates again.
    if (filter_.accepts(isdResource)) {
      isdFileText_.setText(isdResource.getFullPath().toString());
    }
  }

  private IResource getISDResource() {
    return ResourceUtils.findResource(isdFileText_.getText());
  }

  private void enableInputs() {
    isdResourceBrowseButton_.setEnabled(true);
    isdFileText_.setEnabled(true);
  }

  private void disableInputs() {
    isdResourceBrowseButton_.setEnabled(false);
    isdFileText_.setEnabled(false);
  }

  private void disableBrowse() {
    isdResourceBrowseButton_.setEnabled(false);

  }

  /**
   * A null return means the page is valid. An empty string means the page is not complete but
   * shows no error: for example, an empty field returns "", which getPageStatus still wraps in an
   * ERROR status. Otherwise the filter's error message is returned first, and then a not-found
   * message if no resource matches the text.
   */
  private String getValidMessage() {
    if (isdFileText_.getText().length() == 0) {
      return "";
    }
    IStatus status = filter_.statusOf(isdFileText_.getText());
    if (status.matches(IStatus.ERROR)) {
      return status.getMessage();
    }
    IResource resource = ResourceUtils.findResource(isdFileText_.getText());
    if (resource == null) {
      return getMessage("%PAGE_MSG_ISD_NOT_VALID", new Object[] { isdFileText_.getText()
      });
    }

    return null;
  }

  /**
   * Any non-null message, even an empty one, blocks the page with an error status; null means no
   * problem.
   */
  protected IStatus getPageStatus() {
    String msg = getValidMessage();
    if (msg != null) {
      return new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption.ui", 0, msg, null);
    }
    return null;
  }
}
