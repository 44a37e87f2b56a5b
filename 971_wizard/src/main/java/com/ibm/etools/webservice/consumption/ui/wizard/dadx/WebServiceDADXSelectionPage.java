/*
 * Wizard page where the user names a DADX file, either by typing a workspace path or by browsing
 * for one. internalize fills the text field from the model's DadxConfigElement and also remembers
 * the service project. externalize writes the typed path back to the model and stores the resolved
 * resource on the WebServiceElement. Each text change and each browse click goes through
 * handleEvent, which revalidates the page. getValidMessage decides the outcome, and getPageStatus
 * turns any non-null message into an error status.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.dadx;

import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.common.DADXResourceFilter;
import com.ibm.etools.webservice.consumption.dadx.admin.model.DadxConfigElement;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.ui.plugin.Log;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServicePage;
import com.ibm.etools.webservice.ui.dialog.DialogUtils;

import org.eclipse.core.resources.IProject;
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
 * The wizard page for selecting a DADX resource
 */
public class WebServiceDADXSelectionPage extends WebServicePage implements Listener
{
  public static final String copyright = "(c) Copyright Acme Tools 2000, 2002.";
  /**
   * The INFOPOP constants are help context ids attached through WorkbenchHelp, while the TOOLTIP
   * constants are message keys resolved by getMessage.
   */
  private static final String INFOPOP_PDDS_PAGE = "com.ibm.etools.webservice.consumption.ui.PDDS0001";
  private static final String TOOLTIP_PDDS_PAGE = "%TOOLTIP_PDDS_PAGE";
  private Label dadxLabel_;
  private Text dadxText_;
  private static final String INFOPOP_PDDS_TEXT_DADX = "com.ibm.etools.webservice.consumption.ui.PDDS0002";
  private static final String TOOLTIP_PDDS_TEXT_DADX = "%TOOLTIP_PDDS_TEXT_DADX";
  private Button dadxBrowseButton_;
  private static final String INFOPOP_PDDS_BUTTON_BROWSE_DADX = "com.ibm.etools.webservice.consumption.ui.PDDS0003";
  private static final String TOOLTIP_PDDS_BUTTON_BROWSE_DADX = "%TOOLTIP_PDDS_BUTTON_BROWSE_DADX";
  private DADXResourceFilter filter_ = new DADXResourceFilter();
  /**
   * Service project read in internalize. While it is null, validation returns an empty-string
   * error and browsing starts at the workspace root.
   */
  private IProject project_;

  /**
   * WebServiceDADXSelectionPage constructor
   */
  public WebServiceDADXSelectionPage()
  {
    super("WebServiceDADXSelectionPage", getMessage("%PAGE_TITLE_DADX_SELECTION"), getMessage("%PAGE_DESC_DADX_SELECTION"));
  }

  /**
   * Builds a three-column row: label, text field, browse button. The page is the listener for both
   * the field's Modify events and the button's Selection events.
   */
  public void addControls(Composite parent)
  {
    parent.setToolTipText( getMessage(TOOLTIP_PDDS_PAGE) );
    WorkbenchHelp.setHelp(parent, new DialogPageContextComputer(this, INFOPOP_PDDS_PAGE));

    Composite composite = new Composite(parent, SWT.NULL);
    GridLayout gridLayout = new GridLayout();
    gridLayout.numColumns = 3;
    gridLayout.marginHeight = 0;
    gridLayout.marginWidth = 0;
    composite.setLayout(gridLayout);
    composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

    // DADXLabel
    dadxLabel_ = new Label(composite, SWT.WRAP);
    dadxLabel_.setText(getMessage("%LABEL_DADX_FILE_NAME"));
    dadxLabel_.setToolTipText( getMessage(TOOLTIP_PDDS_TEXT_DADX) );
    // DADXText
    dadxText_ = new Text(composite, SWT.SINGLE | SWT.BORDER);
    GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
    // Gives the field a preferred width of 256 pixels, while FILL_HORIZONTAL still lets it grow
    // with the dialog.
    gridData.widthHint = 256;
    dadxText_.setLayoutData(gridData);
    dadxText_.setText("");
    // The listener is added after the initial empty setText, so that first setText does not
    // trigger handleEvent. Later setText calls, from internalize and from browsing, do trigger it.
    dadxText_.addListener(SWT.Modify, this);
    dadxText_.setToolTipText( getMessage(TOOLTIP_PDDS_TEXT_DADX) );
    WorkbenchHelp.setHelp(dadxText_, new DialogPageContextComputer(this, INFOPOP_PDDS_TEXT_DADX));
    // Browse Button
    dadxBrowseButton_ = new Button(composite, SWT.NULL);
    dadxBrowseButton_.setText(getMessage("%BUTTON_BROWSE"));
    dadxBrowseButton_.addListener(SWT.Selection, this);
    dadxBrowseButton_.setToolTipText( getMessage(TOOLTIP_PDDS_BUTTON_BROWSE_DADX) );
    WorkbenchHelp.setHelp(dadxBrowseButton_, new DialogPageContextComputer(this, INFOPOP_PDDS_BUTTON_BROWSE_DADX));
  }

  /**
   * Initialize the widgets from the model's DadxConfigElement
   */
  public void internalize()
  {
    Log.write(this, "internalize", 0, "");
    DadxConfigElement config = DadxConfigElement.create(getModel());
    WebServiceElement wsElement = WebServiceElement.getWebServiceElement(getModel());
    // project_ has to be set before the setText below, because that setText fires Modify and the
    // validation it starts reads project_.
    project_ = wsElement.getServiceProject();
    dadxText_.setText(config.getSelectedDadx());
  }

  /**
   * Set the model's DadxConfigElement from the widgets.
   */
  public void externalize()
  {
    Log.write(this, "externalize", 0, "");
    DadxConfigElement config = DadxConfigElement.create(getModel());
    config.setSelectedDadx(dadxText_.getText());
    // The resource is looked up from the text as it is now, so a path that does not resolve can
    // store null here.
    WebServiceElement.getWebServiceElement(getModel()).setDADXResource(getDADXResource());
  }

  /**
   * Handle the event
   */
  public void handleEvent(Event event)
  {
    // Any other event, such as a Modify from the text field, only revalidates the page.
    if (dadxBrowseButton_ == event.widget)
    {
      handleDADXBrowseButtonEvent();
    }
    validatePageToStatus();
  }

  private void handleDADXBrowseButtonEvent()
  {
    // Browsing starts at the service project, or at the workspace root if there is none. The
    // resource named by the current text is passed as the starting selection.
    IResource root = project_;
    if ( root == null )
    {
      root = ResourceUtils.getWorkspaceRoot();
    }
    IResource resource = DialogUtils.browseResources(this.getShell(), root, getDADXResource(), filter_);
    // The chosen resource is copied into the field only if the DADX filter accepts it, so choosing
    // a rejected resource leaves the text unchanged. The setText fires Modify, so the page is
    // validated again.
    if (filter_.accepts(resource))
    {
      dadxText_.setText(resource.getFullPath().toString());
    }
  }

  private IResource getDADXResource()
  {
    return ResourceUtils.findResource( dadxText_.getText() );
  }

  /**
   * Returns null when the text is valid; anything else is treated as an error. The checks run in
   * this order: no project, empty text, filter error, path not found. For example, a path that
   * passes the filter but does not resolve returns the PAGE_MSG_NO_SUCH_DADX_FILE message with
   * that path filled in.
   */
  private String getValidMessage()
  {
    if (project_ == null)
    {
      return "";
    }
    if (dadxText_.getText().length() == 0)
    {
      return "";
    }
    IStatus status = filter_.statusOf(dadxText_.getText());
    if (status.matches(IStatus.ERROR))
    {
      return status.getMessage();
    }
    IResource resource = ResourceUtils.findResource(dadxText_.getText());
    if ( resource == null )
    {
      return getMessage("%PAGE_MSG_NO_SUCH_DADX_FILE", new Object[] { dadxText_.getText() } );
    }
    return null;
  }

  /**
   * Tells the WizarDialog whether to disable the finish button.
   */
  protected IStatus getPageStatus()
  {
  	String validMessage = this.getValidMessage();
  	// An empty string also counts as non-null, so a missing project or a blank field produces an
  	// ERROR status with an empty message. A valid page returns null rather than an OK status.
  	if (validMessage != null) {
	    return new Status(
		  IStatus.ERROR,
		  "com.ibm.etools.webservice.consumption.ui",
		  IStatus.OK,
		  validMessage,
		  null);
  	}
    return null;
  }
}
