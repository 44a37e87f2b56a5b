/*
 * Builds a wizard page with a single-selection tree in which the user assembles service, URL,
 * operation and parameter elements through a right-click menu. addControls creates a private view
 * model, seeds it with a root node and a service element, and binds it to the tree viewer.
 * menuAboutToShow rebuilds the popup on each showing, offering add, delete and properties actions
 * chosen by the selected element's type. The nested actions change the model and then update the
 * viewer directly. externalize hands the view model and the namespace table to a root element in
 * the wizard model, and internalize reads the service project that getPageStatus checks.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.url;

import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.ui.plugin.Log;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServicePage;
import com.ibm.etools.webservice.consumption.url.model.BaseElement;
import com.ibm.etools.webservice.consumption.url.model.ChildrenElements;
import com.ibm.etools.webservice.consumption.url.model.NamespaceTableEntry;
import com.ibm.etools.webservice.consumption.url.model.OperationElement;
import com.ibm.etools.webservice.consumption.url.model.ParameterElement;
import com.ibm.etools.webservice.consumption.url.model.ServiceElement;
import com.ibm.etools.webservice.consumption.url.model.URLElement;
import com.ibm.etools.webservice.consumption.url.model.URLRootElement;
import com.ibm.etools.webservice.datamodel.BasicElement;
import com.ibm.etools.webservice.datamodel.BasicModel;
import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.datamodel.Model;

import java.util.Hashtable;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;
import com.ibm.etools.webservice.consumption.ui.help.DialogPageContextComputer;
import com.ibm.etools.webservice.consumption.ui.help.WorkbenchHelp;

/**
 * The config page shown in wizard that allows the user to specify the URLs
 * that invoke a WebService and the operations and parameters used by the services.
 */
public class WebServiceURLConfigPage extends WebServicePage implements IMenuListener
{

  public final static String copyright = "(c) Copyright Example Company 2000, 2002.";

  // Infopops
  private final static String INFOPOP_PRCF_PAGE = "com.ibm.etools.webservice.consumption.ui.PRCF0001";
  private final static String TOOLTIP_PRCF_PAGE = "%TOOLTIP_PRCF_PAGE";
  private final static String INFOPOP_PRCF_TREE_URL = "com.ibm.etools.webservice.consumption.ui.PRCF0002";
  private final static String TOOLTIP_PRCF_TREE_URL = "%TOOLTIP_PRCF_TREE_URL";

  // Composite controls
  private TreeViewer viewer;

  /**
   * Created in addControls and null until then; externalize passes whatever it holds at that time
   * to the wizard model.
   */
  private Model viewModel;
  /**
   * Namespace table keyed by namespace string, seeded in the constructor with the schema namespace
   * entry. The same table object goes to every parameter dialog and to the root element in
   * externalize.
   */
  private Hashtable namespaceInfo;
  /**
   * Filled by internalize; while it is null getPageStatus reports an error.
   */
  private IProject project_;

  /**
   * Constructor.
   */
  public WebServiceURLConfigPage()
  {
    super("WebServiceDadxConfigPage", getMessage("%PAGE_TITLE_URL_CONFIG"), getMessage("%PAGE_DESC_URL_CONFIG"));
    // The page starts incomplete, and no code in this class marks it complete.
    setPageComplete(false);
    namespaceInfo = new Hashtable();
    // The default schema namespace is registered up front, so the table is never empty when
    // dialogs or externalize receive it.
    NamespaceTableEntry nameSpaceEntry = new NamespaceTableEntry();
    nameSpaceEntry.addSchemaNamespace();
    namespaceInfo.put(ParameterElement.getSchemaNameSpaceDefault(), nameSpaceEntry);
  }

  /**
   * @see WebServicePage#addControls(Composite)
   */
  public void addControls(Composite parent)
  {
    parent.setToolTipText(getMessage(TOOLTIP_PRCF_PAGE));
    WorkbenchHelp.setHelp(parent, new DialogPageContextComputer(this, INFOPOP_PRCF_PAGE));

    FillLayout layout = new FillLayout();
    parent.setLayout(layout);
    // Setting the type after setLayout still takes effect, because FillLayout reads it only when
    // it lays out the children.
    layout.type = SWT.HORIZONTAL;

    Tree tree = new Tree(parent, SWT.SINGLE | SWT.BORDER);
    tree.setToolTipText(getMessage(TOOLTIP_PRCF_TREE_URL));
    WorkbenchHelp.setHelp(tree, new DialogPageContextComputer(this, INFOPOP_PRCF_TREE_URL));

    viewer = new TreeViewer(tree);
    viewModel = new BasicModel("URLViewModel");
    // The model gets a plain root node before ServiceElement.create is called on it; the whole
    // model, not the root, becomes the viewer input.
    viewModel.setRootElement(new BasicElement("root", viewModel)); // put a root node here
    ServiceElement.create(viewModel);
    viewer.setContentProvider(new URLConfigContentProvider());
    viewer.setLabelProvider(new URLConfigLabelProvider());
    viewer.setInput(viewModel);

    // create a menu manager
    MenuManager mgr = new MenuManager("#PopupMenu");
    // The menu is cleared before each showing so menuAboutToShow can rebuild it from the current
    // selection; without this, actions would pile up on every right-click.
    mgr.setRemoveAllWhenShown(true);
    mgr.addMenuListener(this);
    Menu contextMenu = mgr.createContextMenu(viewer.getTree());
    viewer.getTree().setMenu(contextMenu);
  }

  /**
   * @see WebServicePage#externalize()
   */
  public void externalize()
  {
    Log.write(this, "externalize", 0, "");
    // Creates the URL root element in the wizard model and attaches this page's tree model and
    // namespace table to it.
    URLRootElement root = URLRootElement.create(getModel());
    root.setViewModel(viewModel);
    root.setNamespaces(namespaceInfo);
  }

  /**
   * @see WebServicePage#internalize()
   */
  public void internalize()
  {
    Log.write(this, "internalize", 0, "");
    WebServiceElement wsElement = WebServiceElement.getWebServiceElement(getModel());
    project_ = wsElement.getServiceProject();
  }

  /**
   * Called before the context menu is shown.
   * 
   * @see IMenuListener#menuAboutToShow(IMenuManager)
   */
  public void menuAboutToShow(IMenuManager manager)
  {
    // Only the first selected element is used, which matches the single-selection tree.
    Object selection = ((IStructuredSelection) viewer.getSelection()).getFirstElement();
    if (selection instanceof ChildrenElements) // ServiceElement URLElement OperationElement
      manager.add(new AddAction(this, selection));
    // Deletion is offered for every element except the service element and a parameter flagged as
    // a return value.
    if (!(selection instanceof ServiceElement) && !(selection instanceof ParameterElement && ((ParameterElement) selection).getIsReturn())) // all except ServiceElement ParameterElement(return)
      manager.add(new DeleteAction(this, (Element) selection));
    // Properties is always offered; PropertyAction.run picks the dialog from the element's type.
    manager.add(new PropertyAction(this, selection));
  }

  /**
   * Context-menu action that appends a child to a container element. Its label depends on the
   * container: a service gets "add URL", a URL gets "add operation" and an operation gets "add
   * parameter". Any other container is left without text.
   */
  private static class AddAction extends Action
  {
    private ChildrenElements childrenElements;
    private final WebServiceURLConfigPage configPage;

    public AddAction(WebServiceURLConfigPage page, Object ce)
    {
      super();
      this.configPage = page;
      this.childrenElements = (ChildrenElements) ce;
      if (ce instanceof ServiceElement)
        setText(getMessage("%ACTION_URL_ADD_URL"));
      else if (ce instanceof URLElement)
        setText(getMessage("%ACTION_URL_ADD_OPERATION"));
      else if (ce instanceof OperationElement)
        setText(getMessage("%ACTION_URL_ADD_PARAMETER"));
    }

    public void run()
    {
      // The child is created in the model first, then added to the viewer under its parent,
      // expanded fully and refreshed so it shows at once.
      BaseElement newChild = childrenElements.addChild();
      configPage.viewer.add(childrenElements, newChild);
      configPage.viewer.expandToLevel(newChild, TreeViewer.ALL_LEVELS);
      configPage.viewer.internalRefresh(newChild);
    }
  }

  /**
   * Removes the element from the model first and then from the viewer, keeping the tree in step
   * with the model.
   */
  private static class DeleteAction extends Action
  {
    private Element elementToDelete;
    private final WebServiceURLConfigPage configPage;

    public DeleteAction(WebServiceURLConfigPage page, Element e)
    {
      super();
      this.configPage = page;
      setText(getMessage("%ACTION_URL_DELETE"));
      this.elementToDelete = e;
    }

    public void run()
    {
      elementToDelete.remove();
      configPage.viewer.remove(elementToDelete);
    }
  }

  /**
   * Opens the properties dialog that matches the selected element's type. The element is refreshed
   * afterwards whether or not a dialog matched or was cancelled.
   */
  private static class PropertyAction extends Action
  {
    private Object elementSelected;
    private final WebServiceURLConfigPage configPage;

    public PropertyAction(WebServiceURLConfigPage page, Object e)
    {
      super();
      this.configPage = page;
      setText(getMessage("%ACTION_URL_PROPERTIES"));
      this.elementSelected = e;
    }

    public void run()
    {
      if (elementSelected instanceof ServiceElement)
      {
        new URLServiceDialog(configPage.getShell(), (ServiceElement) elementSelected).open();
      }
      else if (elementSelected instanceof URLElement)
      {
        new URLURLDialog(configPage.getShell(), (URLElement) elementSelected).open();
      }
      else if (elementSelected instanceof OperationElement)
      {
        new URLOperationDialog(configPage.getShell(), (OperationElement) elementSelected).open();
      }
      else if (elementSelected instanceof ParameterElement)
      {
        // Only the parameter dialog also receives the page's shared namespace table.
        new URLParameterDialog(configPage.getShell(), (ParameterElement) elementSelected, configPage.namespaceInfo).open();
      }
      configPage.viewer.internalRefresh(elementSelected);
    }
  }

  /**
   * Returns an empty message while no service project is known, null otherwise.
   */
  private String getValidMessage()
  {
    // Returns an empty string rather than null so that getPageStatus still builds an error status,
    // although that status carries no message text.
    if (project_ == null)
      return "";
    return null;
  }

  /**
   * @see WebServicePage#getPageStatus()
   */
  protected IStatus getPageStatus()
  {
    String msg = getValidMessage();
    if (msg != null)
      return new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption.ui", 0, msg, null);
    else
      return null;
  }

}
