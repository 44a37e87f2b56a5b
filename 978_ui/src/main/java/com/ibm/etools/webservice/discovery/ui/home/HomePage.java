/*
 * Builds the discovery wizard's home page, a header plus three sections, each holding a hyperlink
 * and a read-only wrapped description. Clicking a link fills a map of navigation keys and passes
 * it to the wizard's navigate method, which picks the next page from those keys. A resize listener
 * on the body composite shares lastBounds, indent and boundsDiff with the layout code, and
 * rewidths the three descriptions whenever the body's width changes enough. createControl reaches
 * the owning wizard through getWSDiscoveryWizard and getWizard, so it needs the page to be
 * attached to a WebServiceDiscoveryWizard that has an owning dialog with a progress monitor.
 */
package com.ibm.etools.webservice.discovery.ui.home;

import com.ibm.etools.webservice.discovery.ui.DiscoveryUIMessages;
import com.ibm.etools.webservice.discovery.ui.WebServiceDiscoveryDialog;
import com.ibm.etools.webservice.discovery.ui.WebServiceDiscoveryWizard;
import com.ibm.etools.webservice.discovery.ui.WebServiceDiscoveryWizardPage;
import com.ibm.etools.webservice.discovery.ui.plugin.WebServiceDiscoveryUIPlugin;
import com.ibm.etools.webtools.flatui.WidgetFactory;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.dialogs.ProgressIndicator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;

/**
 * Web Service Discovery Wizard Home Page.  Provides information and choices for the Web Service Discovery Wizard.
 */
public class HomePage extends WebServiceDiscoveryWizardPage
{
  private static final String pageName = "HomePage";
  /**
   * Bounds of the body composite when the descriptions were last resized. It starts at width 0, so
   * the first resize wider than boundsBuffer always triggers a relayout.
   */
  protected Rectangle lastBounds = new Rectangle(0,0,0,0);
  protected int indent = 10;
  /**
   * Overwritten in createControl with the total horizontal space a description loses inside its
   * section, then subtracted from the body width.
   */
  protected int boundsDiff = 10;
  /**
   * Width changes of this many pixels or fewer are ignored by the resize listener, which avoids a
   * relayout on every small change.
   */
  protected int boundsBuffer = 10;
    

  /*
   * Constructor
   */
  public HomePage(byte id)
  {
    // The page id byte is handed to the superclass together with the fixed page name.
    super(pageName, id);
    this.setTitle(DiscoveryUIMessages.HOME_PAGE_TITLE);
    this.setDescription(DiscoveryUIMessages.HOME_PAGE_DESC);
  }

  /*
   * Create the user interface elements for the page.
   */
  public void createControl(Composite parent)
  {
    FormToolkit toolkit = new FormToolkit(parent.getDisplay());


    WidgetFactory wf = getWSDiscoveryWizard().getWidgetFactory();
	
    parent.setBackground(wf.getBackgroundColor());
    setImageDescriptor(
      WebServiceDiscoveryUIPlugin.getImageDescriptor("icons/wizban/home_wiz.gif"));
	// Element 0 is the page's top-level control, which gets the help context and becomes the page
	// control. Element 1 is the body that holds the three sections.
	Composite[] composites = addHeader(parent);
	setBannerText(DiscoveryUIMessages.HOME_PAGE_TITLE);
	getBannerComposite().setFocus();
	Composite control = composites[0];
    PlatformUI.getWorkbench().getHelpSystem().setHelp(control,
                                                  "com.ibm.etools.webservice.discovery.ui.home");

    Composite composite = composites[1];
    GridLayout layout = new GridLayout();
    layout.marginWidth  = 15;
    layout.marginHeight = 15;
    composite.setLayout(layout);
    
    Composite uddiComposite = wf.createComposite(composite);
    layout = new GridLayout();
    layout.marginWidth  = 5;
    layout.marginHeight = 10;
    uddiComposite.setLayout(layout);

    Hyperlink uddiLink = toolkit.createHyperlink(uddiComposite, DiscoveryUIMessages.HOME_LINK_UDDI, SWT.NONE);
    uddiLink.addHyperlinkListener(new IHyperlinkListener()
    {
      public void linkActivated(HyperlinkEvent e)
      {
        WebServiceDiscoveryWizard wizard = (WebServiceDiscoveryWizard)getWizard();
        Map hashMap = new HashMap();
        // Page id 1 is the only key this link sends.
        hashMap.put("NavigationHelper.PAGE_ID", new Byte((byte) 1));
        wizard.navigate(hashMap);
      }

      public void linkEntered(HyperlinkEvent e) {}

      public void linkExited(HyperlinkEvent e) {}
    });
    PlatformUI.getWorkbench().getHelpSystem().setHelp(uddiLink,
                                                  "com.ibm.etools.webservice.discovery.ui.homeUddiLink");    
    
    final Text uddiText = wf.createText(uddiComposite, DiscoveryUIMessages.HOME_UDDI_DESC, SWT.WRAP);
    uddiText.setEditable(false);

    Composite urlComposite = wf.createComposite(composite);
    layout = new GridLayout();
    layout.marginWidth  = 5;
    layout.marginHeight = 10;
    urlComposite.setLayout(layout);

    Hyperlink urlLink = toolkit.createHyperlink(urlComposite, DiscoveryUIMessages.HOME_LINK_URL, SWT.NONE);
    urlLink.addHyperlinkListener(new IHyperlinkListener()
    {
      public void linkActivated(HyperlinkEvent e)
      {
        WebServiceDiscoveryWizard wizard = (WebServiceDiscoveryWizard)getWizard();
        Map hashMap = new HashMap();
        hashMap.put("NavigationHelper.PAGE_ID", new Byte((byte) 2));
        wizard.navigate(hashMap);
      }

      public void linkEntered(HyperlinkEvent e) {}

      public void linkExited(HyperlinkEvent e) {}
    });
    PlatformUI.getWorkbench().getHelpSystem().setHelp(urlLink,
                                                  "com.ibm.etools.webservice.discovery.ui.homeURLLink");    
    
    final Text urlText = wf.createText(urlComposite, DiscoveryUIMessages.HOME_URL_DESC, SWT.WRAP);
    urlText.setEditable(false);

    Composite workspaceComposite = wf.createComposite(composite);
    layout = new GridLayout();
    layout.marginWidth  = 5;
    layout.marginHeight = 10;
    workspaceComposite.setLayout(layout);
   
    Hyperlink workspaceLink = toolkit.createHyperlink(workspaceComposite, DiscoveryUIMessages.HOME_LINK_LOCAL, SWT.NONE);
    workspaceLink.addHyperlinkListener(new IHyperlinkListener()
    {
      public void linkActivated(HyperlinkEvent e)
      {
        WebServiceDiscoveryWizard wizard = (WebServiceDiscoveryWizard)getWizard();
        Map hashMap = new HashMap();
        // This sends the same page id as the URL link, plus preset values for the URL type and the
        // WSDL combo, so the workspace choice opens the URL page already filled in.
        hashMap.put("NavigationHelper.PAGE_ID", new Byte((byte) 2));
        hashMap.put("URLPAGE.urlType", new Integer(1));
        hashMap.put("WSDLPAGE.wsdlCombo", "ws:myworkspace");
        wizard.navigate(hashMap);
      }

      public void linkEntered(HyperlinkEvent e) {}

      public void linkExited(HyperlinkEvent e) {}
    });
    PlatformUI.getWorkbench().getHelpSystem().setHelp(workspaceLink,
                                                  "com.ibm.etools.webservice.discovery.ui.homeWorkspaceLink");    
    
    Text workspaceText = wf.createText(workspaceComposite, DiscoveryUIMessages.HOME_LOCAL_DESC, SWT.WRAP);
    workspaceText.setEditable(false);

   // Here layout is the workspace section's layout, whose marginWidth is 5, so boundsDiff = 2*5 +
   // 10 + 10 = 30. A body 500 pixels wide then gives descriptions a widthHint of 470.
   boundsDiff = 2 * layout.marginWidth + indent + boundsBuffer;

    GridData data = new GridData();
    uddiLink.setLayoutData(data);
        
    data = new GridData();
    data.horizontalIndent = indent;
    // A fixed starting width, used until the first qualifying resize replaces it with one based on
    // the body width.
    data.widthHint = 300;
    uddiText.setLayoutData(data);

    data = new GridData();
    urlLink.setLayoutData(data);
        
    data = new GridData();
    data.horizontalIndent = indent;
    data.widthHint = 300;
    urlText.setLayoutData(data);

    data = new GridData();
    workspaceLink.setLayoutData(data);
        
    data = new GridData();
    data.horizontalIndent = indent;
    data.widthHint = 300;
    workspaceText.setLayoutData(data);

    setControl(control);

    composite.addControlListener(new ControlListener()
    {
      public void controlResized(ControlEvent e)
      {
        Rectangle bounds = composite.getBounds();
        // Example: lastBounds.width is 0 and the body becomes 400 wide, so 400 > 10 and the texts
        // get widthHint 370. A later width of 405 differs by only 5, so it is skipped.
        if (Math.abs(bounds.width - lastBounds.width) > boundsBuffer)
        {
          lastBounds = bounds;

          Control[] controls = {uddiText, urlText, workspaceText};

          for (int i = 0; i < controls.length; i++)
          {
            // Each control gets its own GridData object, because SWT layout data must not be
            // shared between controls.
            GridData gridData = new GridData();
            gridData.horizontalIndent = indent;
            gridData.widthHint = lastBounds.width - boundsDiff;
            controls[i].setLayoutData(gridData);
          }  

          // Passing true flushes the cached sizes, so the new width hints take effect and the text
          // wraps again.
          composite.layout(true);
        }
      }

      public void controlMoved(ControlEvent e)
      {
        // do nothing
      }
    });
	
	// Give the dialog's progress monitor the page background colour
    WebServiceDiscoveryWizard wizard = (WebServiceDiscoveryWizard)getWizard();
	WebServiceDiscoveryDialog dialog = wizard.getOwningDialog();
	// The cast requires the dialog's progress monitor to be an SWT Composite. Any other type
	// throws ClassCastException.
	Composite pMonitor = (Composite)dialog.getProgressMonitorImpl();
	pMonitor.setBackground(wf.getBackgroundColor());
	Control[] children = pMonitor.getChildren();
	for (int i = 0; i < children.length; i++) {
	  children[i].setBackground(wf.getBackgroundColor());
	  // The recoloring goes only one level deeper than the monitor's direct children, and only
	  // inside a ProgressIndicator.
	  if (children[i] instanceof ProgressIndicator) {
	     Control[] grandChildren = ((ProgressIndicator)children[i]).getChildren();
	     for (int j = 0; j < grandChildren.length; j++) {
	       grandChildren[j].setBackground(wf.getBackgroundColor());
	     }
	  }
	}
	// The monitor's parent is recolored too, so the area around the monitor matches the page.
	pMonitor.getParent().setBackground(wf.getBackgroundColor());
  }

	
}
