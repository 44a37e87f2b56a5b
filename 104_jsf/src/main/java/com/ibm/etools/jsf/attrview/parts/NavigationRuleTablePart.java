/*
 * Shows, in an attributes view part, the navigation cases that apply to the selected command
 * component, and lets the user set its action or outcome in a combo. fillNavigationRules reads
 * every faces-config file of the project and sorts cases into a Global branch (rules without
 * from-view-id) and a Page branch (rules whose from-view-id is the current page). It stores each
 * row's rule kind, config file and redirect data as item data, and the edit and delete handlers
 * read that data back. Add and edit open NavigationEditDialog, while delete removes the matching
 * case itself through a writable artifact edit. As a faces-config change listener, the part
 * refills itself through update() whenever the listener reports a change.
 */
package com.ibm.etools.jsf.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.facesconfig.util.FacesResourceChangeListener;
import com.ibm.etools.jsf.facesconfig.util.IFacesConfigChangeEvent;
import com.ibm.etools.jsf.facesconfig.util.IFacesConfigChangeListener;
import com.ibm.etools.jsf.facesconfig.util.JSFFacesConfigUtil;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.pagecode.api.CodeBehindUtil;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.dialogs.NavigationEditDialog;
import com.ibm.etools.jsf.support.dialogs.SelectFacesActionDialog;
import com.ibm.etools.jsf.util.EditDomainUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.qev.view.QEVView;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.faces.FacesAction;
import com.ibm.etools.references.web.faces.FacesLinkUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeSelection;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webtools.model.ModelManager;
import com.ibm.etools.webtools.model.WebModelCreationException;
import com.ibm.etools.webtools.model.api.WebPage;
import com.ibm.etools.webtools.model.util.ModelUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationCaseType;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationRuleType;
import org.eclipse.jst.jsf.facesconfig.emf.RedirectType;
import org.eclipse.jst.jsf.facesconfig.emf.RedirectViewParamType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Listens to its own widgets: selection events from the buttons, tree, combo and menu items all
 * arrive in widgetSelected, while the modify, key and mouse methods serve only the action combo.
 */
public class NavigationRuleTablePart extends AVPart implements IFacesConfigChangeListener, ModifyListener, KeyListener, MouseListener {
  private static final String ADD = Messages.Navigation_Add_7;
  private static final String DELETE = Messages.Navigation_Delete_9;
  private static final String EDIT = Messages.Navigation_Edit_8;

  // Internal strings
  private static final String OUTCOME = Messages.UI_PROPPAGE_Navigation_Alias_2;
  private static final String ACTION = Messages.UI_PROPPAGE_Navigation_ActionRef_3;
  private static final String PAGE = Messages.UI_PROPPAGE_Navigation_ToPage_4;
  private static final String IFEXPRESSIONCOLUMN = Messages.UI_PROPPAGE_Navigation_IfExpression_31;
  /**
   * Keys for TreeItem.setData on case rows; the Global and Page header rows carry none of them,
   * which is how enableButtons and the double-click handler tell headers from cases.
   */
  private static final String TYPE = "Type"; //$NON-NLS-1$
  private static final String CONFIGFILE = "ConfigFile"; //$NON-NLS-1$
  /**
   * Values stored under TYPE; handleDeleteButton uses them to decide whether the matching rule
   * must lack or have a from-view-id.
   */
  private static final String TYPE_GLOBAL = "Global"; //$NON-NLS-1$
  private static final String TYPE_PAGE = "Page"; //$NON-NLS-1$
  private static final String REDIRECT = "Redirect"; //$NON-NLS-1$
  /**
   * Values stored under REDIRECT and REDIRECTINCLUDEVIEWPARAMS; the edit handler turns them back
   * into booleans by comparing with REDIRECT_YES.
   */
  private static final String REDIRECT_YES = "Yes"; //$NON-NLS-1$
  private static final String REDIRECT_NO = "No"; //$NON-NLS-1$
  private static final String REDIRECTPARAM = "RedirectParam"; //$NON-NLS-1$
  private static final String REDIRECTINCLUDEVIEWPARAMS = "RedirectIncludeViewParams"; //$NON-NLS-1$

  /**
   * The order fixes the text indexes used throughout: 0 outcome, 1 target page, 2 action, 3
   * if-expression. The sizes are the initial widths and also the weights handleTableResized scales
   * by.
   */
  private static final String[] COLUMNS = { OUTCOME, PAGE, ACTION, };
  private static final int[] COLUMNSIZES = { 120, 100, 100 };

  /**
   * Chosen when the project has the JSF 2.0 facet, which adds the if-expression column.
   */
  private static final String[] COLUMNS_2 = { OUTCOME, PAGE, ACTION, IFEXPRESSIONCOLUMN };
  private static final int[] COLUMNSIZES_2 = { 120, 100, 100, 100 };

  // Instance variables
  private Tree tree;
  private TreeColumn[] treeColumns;
  private Composite buttonContainer;
  private Button addButton, deleteButton, editButton;

  /**
   * Width last handled by handleTableResized, so repeated resize events at the same width do no
   * work.
   */
  private int nCurrentTableWidth = 0;
  /**
   * Last page path found by getCurrentPageName, returned again when no HTML edit domain is active.
   */
  private String currentPageName = null;
  /**
   * When false, the first line is labelled for outcomes only and the action menu button is hidden.
   */
  private boolean bSupportActions = true;
  private CCombo actionCombo;
  private Button actionButton;
  /**
   * Last combo text handed on by a combo selection, so selecting the same entry again fires no
   * second value change.
   */
  private String oldActionValue;
  /**
   * Built on the first press of the action button and reused until disposed, together with its two
   * items.
   */
  protected Menu menu;
  private MenuItem selectItem;
  private MenuItem qevItem;

  /**
   * Defaults to offering the action-selection button.
   */
  public NavigationRuleTablePart(AVData data, Composite parent, String title) {
    this(data, parent, title, true);
  }

  /**
   * The older attributes view parts' constructor (label, then the read-only, mnemonic and fill-line
   * flags), which the tag libraries' navigation parts call. This part has none of those modes: it
   * is editable, without mnemonic and lays out its own lines, which is what every caller asks for
   * (false, false, false).
   */
  public NavigationRuleTablePart(AVData data, Composite parent, String title, boolean readOnly, boolean hasMnemonic, boolean fillLine) {
    this(data, parent, title);
  }

  /**
   * The flag is stored before createContents because the first line's label and the button's
   * visibility are read there.
   */
  public NavigationRuleTablePart(AVData data, Composite parent, String title, boolean bSupportActions) {
    super(data, parent, title);
    this.bSupportActions = bSupportActions;
    createContents(parent);
  }

  /** The label of the first line (the action combo); the tag libraries' parts give their own. */
  protected String getFirstLineLabelText() {
    return bSupportActions ? Messages.NavigationRuleTablePart_ActionOrOutcome : Messages.NavigationRuleTablePart_Outcome;
  }

  /**
   * Builds the combo line, then the captioned tree with its button column, and registers for
   * faces-config changes last. The tree's columns are fixed here, so a later change of the facet
   * does not add or drop the if-expression column on an existing part.
   */
  protected void createContents(Composite parent) {
    // Combo and button
    Composite actionContainer = JsfWidgetUtil.createAreaComposite(getWidgetFactory(), parent, 3, false, 0, 0);
    JsfWidgetUtil.createLabel(getWidgetFactory(), actionContainer, getFirstLineLabelText());
    actionCombo = JsfWidgetUtil.createCombo(getWidgetFactory(), actionContainer, true, false);
    actionCombo.addSelectionListener(this);
    actionCombo.addModifyListener(this);
    actionCombo.addFocusListener(this);
    actionCombo.addKeyListener(this);
    actionCombo.addMouseListener(this);

    actionButton = JsfWidgetUtil.createImageButton(getWidgetFactory(), actionContainer, "qev_edit", //$NON-NLS-1$
        Messages.NavigationRuleTablePart_SelectOrCode, Messages.NavigationRuleTablePart_SelectOrCode);
    actionButton.addSelectionListener(this);
    // Hidden rather than left out, so the comparison in widgetSelected and the dispose call still
    // find a created button.
    if (!bSupportActions)
      actionButton.setVisible(false);

    // Table
    String caption = Messages.UI_PROPPAGE_Navigation_Label_5;
    JsfWidgetUtil.createLabel(getWidgetFactory(), parent, caption);
    Composite tableButtonContainer = JsfWidgetUtil.createAreaComposite(getWidgetFactory(), parent, 2, false, 0, 0);
    // Keeps the helper's GridLayout and changes only its margin.
    GridLayout layout = (GridLayout) tableButtonContainer.getLayout();
    layout.marginHeight = 7;
    tableButtonContainer.setLayout(layout);
    Composite tableContainer = JsfWidgetUtil.createAreaComposite(getWidgetFactory(), tableButtonContainer, 1, false, 0, 0);
    buttonContainer = JsfWidgetUtil.createAreaComposite(getWidgetFactory(), tableButtonContainer, 1, false, 0, 2);
    layout = (GridLayout) buttonContainer.getLayout();
    layout.verticalSpacing = 0;
    buttonContainer.setLayout(layout);
    GridData gridData = (GridData) buttonContainer.getLayoutData();
    gridData.horizontalAlignment = 128;
    gridData.grabExcessHorizontalSpace = false;
    buttonContainer.setLayoutData(gridData);

    // SWT.SINGLE means at most one row is selected, which the handlers rely on when they read only
    // selection[0].
    tree = new Tree(tableContainer, SWT.FULL_SELECTION | SWT.SINGLE);
    gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.GRAB_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
    gridData.heightHint = 70;
    tree.setLayoutData(gridData);
    tree.setHeaderVisible(true);
    tree.setLinesVisible(true);

    // Set up columns
    treeColumns = new TreeColumn[getColumnNames().length];
    // The column count follows getColumnNames, the same facet check used by the cell editors and
    // column sizes.
    for (int i = 0; i < getColumnNames().length; i++) {
      treeColumns[i] = new TreeColumn(tree, 8388608);
      treeColumns[i].setText(getColumnNames()[i]);
      treeColumns[i].setWidth(getColumnSizes()[i]);
    }

    tree.addSelectionListener(this);
    tree.addControlListener(new ControlAdapter() {
      public void controlResized(ControlEvent e) {
        handleTableResized();
      }
    });
    // Double-click edits only when exactly one selected item carries TYPE data, so double-clicking
    // a Global or Page header opens no dialog.
    tree.addMouseListener(new MouseAdapter() {
      public void mouseDoubleClick(MouseEvent e) {
        int count = tree.getSelectionCount();
        TreeItem[] selection = tree.getSelection();
        for (int i = 0, n = count; i < n; i++) {
          String itemType = (String) selection[i].getData(TYPE);
          if (itemType == null)
            count--;
        }
        if (count == 1)
          handleEditButton(null);
      }
    });

    // The change listener is added after every widget that update() touches exists; dispose
    // removes it again.
    createButtons();
    FacesResourceChangeListener.getFacesResourceChangeListener().addFacesConfigChangeListener(this);
  }

  /**
   * Stacks three equal-width push buttons in the right column; enableButtons sets their state
   * after each fill and each tree selection.
   */
  protected void createButtons() {
    // Buttons
    GridData gridData;

    gridData = new GridData();
    gridData.heightHint = JsfWidgetUtil.getButtonHeight(19);
    addButton = WidgetUtil.createButton(getWidgetFactory(), buttonContainer, ADD, SWT.PUSH, gridData);

    gridData = new GridData();
    gridData.heightHint = JsfWidgetUtil.getButtonHeight(19);
    deleteButton = WidgetUtil.createButton(getWidgetFactory(), buttonContainer, DELETE, SWT.PUSH, gridData);

    gridData = new GridData();
    gridData.heightHint = JsfWidgetUtil.getButtonHeight(19);
    editButton = WidgetUtil.createButton(getWidgetFactory(), buttonContainer, EDIT, SWT.PUSH, gridData);

    // Align all pushbuttons
    WidgetUtil.alignWidth(new Control[] { addButton, deleteButton, editButton });

    // Register for notification
    addButton.addSelectionListener(this);
    deleteButton.addSelectionListener(this);
    editButton.addSelectionListener(this);
  }

  protected void addEntry(String[] values) {

  }

  protected void editEntry(int row, int column, String value) {

  }

  /**
   * One slot per column, matching getColumnNames for the same project.
   */
  protected CellEditor[] getCellEditors() {
    if (JsfProjectUtil.hasJsf20Facet(JsfProjectUtil.getProject())) {
      return new CellEditor[4];
    }
    return new CellEditor[3];
  }

  protected String[] getColumnNames() {
    if (JsfProjectUtil.hasJsf20Facet(JsfProjectUtil.getProject())) {
      return COLUMNS_2;
    }
    return COLUMNS;
  }

  protected String[] getMenuColumnNames() {
    if (JsfProjectUtil.hasJsf20Facet(JsfProjectUtil.getProject())) {
      return COLUMNS_2;
    }
    return COLUMNS;
  }

  protected int[] getColumnSizes() {
    if (JsfProjectUtil.hasJsf20Facet(JsfProjectUtil.getProject())) {
      return COLUMNSIZES_2;
    }
    return COLUMNSIZES;
  }

  protected String[] createInitialValues() {
    return null;
  }

  /**
   * Refills the tree and the combo's list, then shows the data's value in the combo. It resets the
   * part instead when no value is specified or the combo is gone.
   */
  protected void update() {
    setValid(true);
    fillNavigationRules();
    AVData data = getDataComponent();
    if (data != null && data.isValueSpecified() && actionCombo != null && !actionCombo.isDisposed()) {
      String value = data.getValue();
      actionCombo.setText(value);
      setAmbiguous(data.isAmbiguous());
    }
    else {
      reset();
    }
  }

  // The action combo's listeners (the later attributes view SDK's AVPart no longer is one): typing
  // marks the part modified; Enter or leaving the combo hands the value to the data.
  public void modifyText(ModifyEvent e) {
    // Text set while isUpdating() reports true, as during update(), is not counted as a user edit.
    if (!isUpdating())
      setModified(true);
  }

  public void keyPressed(KeyEvent e) {
    // Only Enter commits typed text; other keys just mark the part modified through modifyText.
    if (e.character == SWT.CR)
      fireValueChange();
  }

  public void keyReleased(KeyEvent e) {
  }

  public void mouseDoubleClick(MouseEvent e) {
  }

  public void mouseUp(MouseEvent e) {
  }

  public void widgetSelected(SelectionEvent e) {
    if (e.widget == editButton) {
      handleEditButton(e);
    }
    else if (e.widget == addButton) {
      handleAddButton(e);
    }
    else if (e.widget == deleteButton) {
      handleDeleteButton(e);
    }
    else if (e.widget == actionButton) {
      handleActionButton(e);
    }
    else if (e.widget == selectItem) {
      handleSelectActionMenuItem(e);
    }
    else if (e.widget == qevItem) {
      handleQEVMenuItem(e);
    }
    else if (e.widget == tree) {
      enableButtons();
    }
    else if (e.widget == actionCombo) {
      // Fires only when the text differs from the last fired value: picking "success" twice in a
      // row fires once.
      if (!((CCombo) e.widget).getText().equals(oldActionValue)) {
        oldActionValue = ((CCombo) e.widget).getText();
        if (isAmbiguous()) {
          setAmbiguous(false);
        }
        setModified(true);
        fireValueChange();
      }
    }
    // Every event, including those handled above, still reaches the superclass.
    super.widgetSelected(e);
  }

  protected void handleAddButton(SelectionEvent e) {
    boolean bIsTemplate = false;
    // Needs an HTMLNodeSelection with at least one node; without an enclosing command component no
    // dialog opens.
    Node currentNode = findCommandNode(((HTMLNodeSelection) getPage().getSelection()).getNodeList().item(0));
    if (currentNode == null)
      return;
    if (currentNode instanceof IDOMNode) {
      String baseLoc = ((IDOMNode) currentNode).getModel().getBaseLocation();
      // A model whose base location ends in ".jtpl" opens the dialog in template mode.
      if (baseLoc != null)
        if (baseLoc.endsWith(".jtpl")) //$NON-NLS-1$
          bIsTemplate = true;
    }
    // Null outcome, action and page and false global and redirect flags open the dialog for a new
    // case; the offered action list is the component's own action attribute.
    NavigationEditDialog dialog = new NavigationEditDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
        null, null, null, false, false, bIsTemplate);
    dialog.setActionRefList(getActionRefList());
    dialog.open();
  }

  /**
   * Hands the dialog the selected row's shown texts and stored item data as the case's old values,
   * along with the config file the row came from.
   */
  protected void handleEditButton(SelectionEvent e) {
    boolean bIsTemplate = false;
    Node currentNode = findCommandNode(((HTMLNodeSelection) getPage().getSelection()).getNodeList().item(0));
    if (currentNode == null)
      return;
    if (currentNode instanceof IDOMNode) {
      String baseLoc = ((IDOMNode) currentNode).getModel().getBaseLocation();
      if (baseLoc != null)
        if (baseLoc.endsWith(".jtpl")) //$NON-NLS-1$
          bIsTemplate = true;
    }

	TreeItem[] selection = tree.getSelection();
	String sOldOutcome = selection[0].getText(0);
	String sOldActionRef = selection[0].getText(2);
	String sOldToPage = selection[0].getText(1);
	// fillNavigationRules sets TYPE, REDIRECT and CONFIGFILE on every case row, and this method is
	// reached from the button or double-click only when exactly one case row is selected.
	boolean bOldIsGlobal = selection[0].getData(TYPE).toString().equals(TYPE_GLOBAL);
	boolean bOldIsRedirect = selection[0].getData(REDIRECT).toString().equals(REDIRECT_YES);
	String sOldIfExpr = null;
	// Column 3 exists only under the JSF 2.0 facet; otherwise the dialog gets null for the
	// if-expression.
	if (JsfProjectUtil.hasJsf20Facet(JsfProjectUtil.getProject())) {
	  sOldIfExpr = selection[0].getText(3);
	}
	// The parameter string is absent when the case has no redirect or the facet is missing;
	// include-view-params counts as true only when stored as REDIRECT_YES.
	String sOldRedirectParams = selection[0].getData(REDIRECTPARAM) != null ? selection[0].getData(REDIRECTPARAM).toString() : null;
	boolean bOldIncludeViewParams = selection[0].getData(REDIRECTINCLUDEVIEWPARAMS) != null && selection[0].getData(REDIRECTINCLUDEVIEWPARAMS).toString().equals(REDIRECT_YES);
	String configFileName = selection[0].getData(CONFIGFILE).toString();

    NavigationEditDialog dialog = new NavigationEditDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
        sOldOutcome, sOldActionRef, sOldToPage, bOldIsGlobal, bOldIsRedirect, sOldIfExpr, sOldRedirectParams, bOldIncludeViewParams, bIsTemplate, configFileName);
    dialog.setActionRefList(getActionRefList());
    dialog.open();
  }

  /**
   * After confirmation, removes the first case in the row's config file that matches the row's
   * four column texts and saves the file. The tree is not refilled here; refills come through
   * update().
   */
  protected void handleDeleteButton(SelectionEvent e) {
    if (!MessageDialog.openConfirm(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), Messages.Navigation_ConfirmRemove,
        Messages.Navigation_Remove)) {
      return;
    }

    TreeItem[] selection = tree.getSelection();
    String sOldOutcome = selection[0].getText(0);
    String sOldToPage = selection[0].getText(1);
    String sOldActionRef = selection[0].getText(2);
    String sOldIfExpr = selection[0].getText(3);
    boolean bIsGlobal = selection[0].getData(TYPE).toString().equals(TYPE_GLOBAL);
    String configFileName = selection[0].getData(CONFIGFILE).toString();

    NavigationCaseType navCase;
    FacesConfigArtifactEdit edit = null;

    // Page rules are matched against this path, so without one nothing is removed.
    String currentPageName = getCurrentPageName();
    if (currentPageName == null)
      return;
    try {
      // Opens only the row's own config file; the finally block disposes the edit whether or not a
      // match was found.
      edit = FacesConfigArtifactEdit.getFacesConfigArtifactEditForWrite(JsfProjectUtil.getProject(), configFileName);
      if (edit.getFacesConfig() != null) {
        EList navRules = edit.getFacesConfig().getNavigationRule();
        boolean bFound = false;
        for (int i = 0; i < navRules.size(); i++) {
          NavigationRuleType navRule = (NavigationRuleType) navRules.get(i);
          String sFromTreeId = navRule.getFromViewId() != null ? navRule.getFromViewId().getTextContent() : null;
          // Global rules have no from-view-id, page rules have one
          if (!((sFromTreeId != null && !sFromTreeId.equals("")) || bIsGlobal) || ((sFromTreeId != null && //$NON-NLS-1$
              !sFromTreeId.equals("")) && bIsGlobal)) //$NON-NLS-1$
          {
            continue;
          }
          // For page rules the from-view-id must equal the current page path ignoring case:
          // "/pages/A.jsp" matches "/pages/a.jsp".
          if (bIsGlobal || currentPageName.equalsIgnoreCase(sFromTreeId)) {
            EList navCases = navRule.getNavigationCase();
            for (int j = 0; j < navCases.size(); j++) {
              navCase = (NavigationCaseType) navCases.get(j);
              String sOutcome = navCase.getFromOutcome() != null ? navCase.getFromOutcome().getTextContent() : null;
              // A blank outcome or action becomes the dialog's placeholder string, the same text
              // fillNavigationRules shows, so it compares equal to the row's text.
              if (sOutcome == null || sOutcome.equals(""))
                sOutcome = NavigationEditDialog.ANYOUTCOME;
              String sActionRef = navCase.getFromAction() != null ? navCase.getFromAction().getTextContent() : null;
              if (sActionRef == null || sActionRef.equals(""))
                sActionRef = NavigationEditDialog.ANYACTION;
              String sToPage = navCase.getToViewId() != null ? navCase.getToViewId().getTextContent() : null;
              String sIfExpr = navCase.getIf() != null ? navCase.getIf().getTextContent() : null;
              // A missing if-expression compares as empty, matching a row whose column 3 was never
              // set.
              if (sIfExpr == null) {
                sIfExpr = "";
              }
              // A case without to-view-id never matches here.
              if (sOutcome.equals(sOldOutcome) && sActionRef.equals(sOldActionRef) && (sToPage != null && sToPage.equals(sOldToPage)) && sIfExpr.equals(sOldIfExpr)) {
                navCases.remove(navCase);
                // Removing the last case of a rule also removes the now-empty rule before saving.
                if (navCases.size() == 0)
                  navRules.remove(navRule);
                edit.save(null);
                bFound = true;
                // Stops at the first match, so an identical case later in the file stays.
                break;
              }
            }
            if (bFound)
              break;
          }
        }
      }
    }
    finally {
      if (edit != null) {
        edit.dispose();
      }
    }

  }

  /**
   * Rebuilds the tree and the combo's list. The early checks before removeAll return with the
   * previous content still shown; a missing page path after removeAll leaves the tree empty.
   */
  private void fillNavigationRules() {
    AVPage page = getPage();
    if (page == null)
      return;

    HTMLNodeSelection selection = (HTMLNodeSelection) page.getSelection();
    if (selection == null) {
      return;
    }
    NodeList nodeList = selection.getNodeList();
    if (nodeList == null || nodeList.getLength() == 0)
      return;
    Node currentNode = findCommandNode(nodeList.item(0));
    if (currentNode == null)
      return;
    if (tree == null || actionCombo == null)
      return;

    TreeItem pageItem = null, globalItem = null;
    boolean bIsThisPage;
    boolean bIsFirstGlobalItem = true;
    boolean bIsFirstPageItem = true;

    IProject project = JsfProjectUtil.getProject();
    if (project == null)
      return;

    tree.removeAll();
    actionCombo.removeAll();

    // Under JSF 2.0 the combo first offers every display name as an absolute path, e.g.
    // "pages/a.xhtml" becomes "/pages/a.xhtml"; outcomes are appended later.
    if (JsfProjectUtil.hasJsf20Facet(project)) {
      try {
        IFile file = ModelUtil.getFileFor(((IDOMDocument) currentNode.getOwnerDocument()).getModel());
        WebPage webpage = ModelManager.getModel(project).getPage(file);

        // The edit domain is set only around getDisplayNames and unset in finally, also when the
        // page model cannot be created.
        HTMLEditDomain editDomain = ModelUtil.getEditDomain(webpage);
        EditDomainUtil.setEditDomain(editDomain);

        String[] pageNames = JsfProjectUtil.getDisplayNames();
        for (String pageName : pageNames) {
          if (!pageName.startsWith("/")) { //$NON-NLS-1$
            pageName = "/" + pageName; //$NON-NLS-1$
          }
          actionCombo.add(pageName);
        }
      } catch (WebModelCreationException e) {
        // continue - this isn't fatal
      } finally {
        EditDomainUtil.unsetEditDomain();
      }
    }

    if (currentNode instanceof IDOMNode) {
      FacesConfigArtifactEdit edit = null;
      String currentPageName = getCurrentPageName();
      if (currentPageName == null)
        return;
      if (project == null)
        return;
      String[] configFileNames = JSFFacesConfigUtil.getFacesConfigPaths(project);
      // Two passes over every config file: pass 0 adds only Global cases and pass 1 only Page
      // cases, so the Global branch is created first. Each pass opens and disposes every file
      // again.
      for (int numOfArtifactEdits = 0; numOfArtifactEdits < 2; numOfArtifactEdits++) {
        for (int numOfConfigFiles = 0; numOfConfigFiles < configFileNames.length; numOfConfigFiles++) {
          try {
            edit = FacesConfigArtifactEdit.getFacesConfigArtifactEditForRead(project, configFileNames[numOfConfigFiles]);
            if (edit == null || edit.getFacesConfig() == null)
              continue;
            EList navRules = edit.getFacesConfig().getNavigationRule();

            // Four passes per file order the cases: 0 with both outcome and action, 1 outcome
            // only, 2 action only, 3 neither. Each case fits exactly one pass, so it is listed
            // once; a case with only from-action appears in pass 2.
            for (int num = 0; num < 4; num++) {
              for (int i = 0; i < navRules.size(); i++) {
                NavigationRuleType navRule = (NavigationRuleType) navRules.get(i);
                String sFromTreeId = navRule.getFromViewId() != null ? navRule.getFromViewId().getTextContent() : null;
                // Rules with no from-view-id count as global, rules whose from-view-id equals the
                // current page ignoring case count as page rules, and any other rule is skipped.
                if (sFromTreeId == null || sFromTreeId.equals(""))
                  bIsThisPage = false;
                else if (currentPageName.equalsIgnoreCase(sFromTreeId))
                  bIsThisPage = true;
                else
                  continue;
                EList navCases = navRule.getNavigationCase();
                for (int j = 0; j < navCases.size(); j++) {
                  NavigationCaseType navCase = (NavigationCaseType) navCases.get(j);
                  String sOutcome = navCase.getFromOutcome() != null ? navCase.getFromOutcome().getTextContent() : null;
                  String sActionRef = navCase.getFromAction() != null ? navCase.getFromAction().getTextContent() : null;
                  String sIfExpr = navCase.getIf() != null ? navCase.getIf().getTextContent() : null;

                  if (num == 0 && (sOutcome == null || sOutcome.equals("") || sActionRef == null || sActionRef.equals(""))) {//$NON-NLS-1$ //$NON-NLS-2$
                    continue;
                  }
                  else if (num == 1 && (sOutcome == null || sOutcome.equals("") || (sActionRef != null && !sActionRef.equals("")))) { //$NON-NLS-1$ //$NON-NLS-2$
                    continue;
                  }
                  else if (num == 2 && ((sOutcome != null && !sOutcome.equals("")) || sActionRef == null || sActionRef.equals(""))) { //$NON-NLS-1$ //$NON-NLS-2$
                    continue;
                  }
                  else if (num == 3 && ((sOutcome != null && !sOutcome.equals("")) || (sActionRef != null && !sActionRef.equals("")))) { //$NON-NLS-1$ //$NON-NLS-2$
                    continue;
                  }

                  String sToPage = navCase.getToViewId() != null ? navCase.getToViewId().getTextContent() : null;

                  TreeItem tableItem;
                  if (bIsThisPage) {
                    if (numOfArtifactEdits == 0)
                      continue;

                    // The header is created on the first case of its kind, so an empty branch
                    // never appears.
                    if (bIsFirstPageItem) {
                      pageItem = new TreeItem(tree, SWT.NONE);
                      pageItem.setText(Messages.Navigation_PageString_3);
                      bIsFirstPageItem = false;
                    }
                    tableItem = new TreeItem(pageItem, SWT.NONE);
                    // This row data tells edit and delete the rule kind and which file to open.
                    tableItem.setData(TYPE, TYPE_PAGE);
                    tableItem.setData(CONFIGFILE, configFileNames[numOfConfigFiles]);
                  }
                  else {
                    if (numOfArtifactEdits == 1)
                      continue;

                    if (bIsFirstGlobalItem) {
                      globalItem = new TreeItem(tree, SWT.NONE);
                      globalItem.setText(Messages.Navigation_GlobalString_4);
                      bIsFirstGlobalItem = false;
                    }
                    tableItem = new TreeItem(globalItem, SWT.NONE);
                    tableItem.setData(TYPE, TYPE_GLOBAL);
                    tableItem.setData(CONFIGFILE, configFileNames[numOfConfigFiles]);
                  }

                  RedirectType redirect = navCase.getRedirect();
                  if (redirect != null) {
                    tableItem.setData(REDIRECT, REDIRECT_YES);
                    if (JsfProjectUtil.hasJsf20Facet(project)) {
                      // Stored only when true, so an absent value reads as false in the edit
                      // handler.
                      if (redirect.isIncludeViewParams()) {
                        tableItem.setData(REDIRECTINCLUDEVIEWPARAMS, REDIRECT_YES);
                      }
                      // Joins name=value pairs with "&": view params a=1 and b=2 give "a=1&b=2".
                      String sViewParams = ""; //$NON-NLS-1$
                      EList viewParams = redirect.getViewParam();
                      for (int k = 0; k < viewParams.size(); k++) {
                        if (k != 0) {
                          sViewParams += "&"; //$NON-NLS-1$
                        }
                        RedirectViewParamType viewParam = (RedirectViewParamType) viewParams.get(k);
                        String name = viewParam.getName() != null ? viewParam.getName().getTextContent() : null;
                        String value = viewParam.getValue() != null ? viewParam.getValue().getTextContent() : null;
                        if (name != null && value != null && !name.equals("") && !value.equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
                          sViewParams += (name + "=" + value); //$NON-NLS-1$
                        }
                      }
                      tableItem.setData(REDIRECTPARAM, sViewParams);
                    }
                  }
                  else {
                    tableItem.setData(REDIRECT, REDIRECT_NO);
                  }

                  // Only real outcomes join the combo's list; blank ones show the placeholder in
                  // the row.
                  if (sOutcome != null && !sOutcome.equals(""))//$NON-NLS-1$
                  {
                    tableItem.setText(sOutcome);
                    actionCombo.add(sOutcome);
                  }
                  else {
                    tableItem.setText(NavigationEditDialog.ANYOUTCOME);
                  }

                  if (sActionRef != null && !sActionRef.equals(""))//$NON-NLS-1$
                    tableItem.setText(2, sActionRef);
                  else
                    tableItem.setText(2, NavigationEditDialog.ANYACTION);

                  if (sIfExpr != null && !sIfExpr.equals("")) {
                    tableItem.setText(3, sIfExpr);
                  }
                  // A missing to-view-id leaves column 1 empty.
                  if (sToPage != null)
                    tableItem.setText(1, sToPage);
                }
              }
            }
          }
          finally {
            // Also runs when continue skips a file whose edit or faces-config is missing.
            if (edit != null) {
              edit.dispose();
            }
          }
        }
      }
    }

    // Expands each top-level header so every case is visible after a refill.
    TreeItem[] tableItems = tree.getItems();
    for (int i = 0; i < tableItems.length; i++) {
      TreeItem item = tableItems[i];
      item.setExpanded(true);
    }

    // enable necessary buttons
    enableButtons();
  }

  /**
   * Returns the current page's path relative to the web root by cutting the active model's base
   * location after the root folder's full path. With root "/Proj/WebContent" and base
   * "/Proj/WebContent/pages/a.jsp" the result is "/pages/a.jsp". Without an active HTML edit
   * domain it returns the cached path; otherwise it returns null when any step yields nothing.
   */
  private String getCurrentPageName() {
    HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
    if (actionTarget == null)
      return currentPageName;
    IProject project = JsfProjectUtil.getProject();
    if (project != null) {
      IVirtualComponent component = ComponentCore.createComponent(project);
      if (component != null) {
        IVirtualFolder rootFolder = component.getRootFolder();
        if (rootFolder != null) {
          IContainer folder = rootFolder.getUnderlyingFolder();
          if (folder != null) {
            IPath folderPath = folder.getFullPath();
            if (folderPath != null) {
              String root = folderPath.toString();
              if (root != null) {
                IDOMModel domModel = actionTarget.getActiveModel();
                if (domModel != null) {
                  String fullPath = domModel.getBaseLocation();
                  if (fullPath != null) {
                    int index, n;
                    String currentPageName = null;
                    n = root.length();
                    // If the root does not occur in the location, the whole location is used
                    // unchanged.
                    if ((index = fullPath.indexOf(root)) != -1)
                      currentPageName = fullPath.substring(index + n);
                    else
                      currentPageName = fullPath;
                    // Only a found path is cached; the local variable shadows the field.
                    this.currentPageName = currentPageName;
                    return currentPageName;
                  }
                }
              }
            }
          }
        }
      }
    }
    return null;
  }

  // Returns the action attribute of the selected command node, if it has one
  public String[] getActionRefList() {
    String sRef = null;
    Node node = findCommandNode(((HTMLNodeSelection) getPage().getSelection()).getNodeList().item(0));

    if (node == null)
      return null;

    NamedNodeMap attrs = node.getAttributes();

    for (int j = 0; j < attrs.getLength(); j++) {
      Node attribute = attrs.item(j);
      if (attribute.getNodeName().equalsIgnoreCase("action")) { //$NON-NLS-1$
        sRef = attribute.getNodeValue();
        break;
      }
    }

    if (sRef != null)
      return new String[] { sRef };
    else
      return new String[0];
  }

  /**
   * Counts only selected items with TYPE data, so selecting a header disables both buttons; edit
   * needs exactly one case row, delete at least one.
   */
  protected void enableButtons() {
    int count = tree.getSelectionCount();
    TreeItem[] selection = tree.getSelection();
    for (int i = 0, n = count; i < n; i++) {
      String itemType = (String) selection[i].getData(TYPE);
      if (itemType == null)
        count--;
    }

    editButton.setEnabled(count == 1);
    deleteButton.setEnabled(count > 0);
  }

  /**
   * Scales each column's initial size to the tree width less 20 pixels, with a floor of 50. A
   * 360-wide tree gives 340: three columns totalling 320 get 340*120/320=127, then 106 and 106;
   * four columns totalling 420 get 97, 80, 80 and 80.
   */
  protected void handleTableResized() {
    if (tree == null)
      return;
    int width = tree.getSize().x - 20;
    if (width == nCurrentTableWidth)
      return;
    nCurrentTableWidth = width;

    int totalWidth = 0;
    for (int i = 0; i < getColumnSizes().length; i++)
      totalWidth += getColumnSizes()[i];
    // Avoids dividing by zero in the scaling below.
    if (totalWidth == 0)
      return;

    // Also bounded by the tree's real column count, since getColumnSizes checks the facet again at
    // each resize.
    for (int i = 0; i < getColumnSizes().length && i < tree.getColumnCount(); i++) {
      int columnWidth = width * getColumnSizes()[i] / totalWidth;
      if (columnWidth < 50)
        columnWidth = 50;
      tree.getColumn(i).setWidth(columnWidth);
    }
  }

  /**
   * Finds the nearest enclosing element whose name is in the first list; both lists are passed to
   * FindNodeUtil.findAncestor.
   */
  protected Node findCommandNode(Node node) {
    return FindNodeUtil.findAncestor(node, new String[] { "commandLink", //$NON-NLS-1$
        "commandButton", "button", "link", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        "commandExButton", "commandExRowAction", "commandExRowEdit", //$NON-NLS-1$ //$NON-NLS-2$  //$NON-NLS-3$
        "requestLink", "requestRowAction" },  //$NON-NLS-1$ //$NON-NLS-2$ 
        new String[] { "scriptCollector" });
  }

  /**
   * asyncExec queues update() on the display thread, where SWT widgets may be touched, and returns
   * at once.
   */
  public void resourceChanged(IFacesConfigChangeEvent event) {
    Display curDisplay = Display.getDefault();
    if (curDisplay != null) {
      curDisplay.asyncExec(new Runnable() {
        public void run() {
          update();
        }
      });
    }
  }

  /**
   * Unregisters so later faces-config changes no longer queue update() for this disposed part.
   */
  public void dispose() {
    super.dispose();
    dispose(actionCombo);
    dispose(addButton);
    dispose(deleteButton);
    dispose(actionButton);
    dispose(qevItem);
    dispose(selectItem);
    dispose(menu);
    dispose(tree);
    FacesResourceChangeListener.getFacesResourceChangeListener().removeFacesConfigChangeListener(this);
  }

  /**
   * Shows the two-item menu just below the action button.
   */
  protected void handleActionButton(SelectionEvent e) {
    if (menu == null || menu.isDisposed()) {
      menu = new Menu(actionButton);
      selectItem = new MenuItem(menu, SWT.PUSH);
      selectItem.setText(Messages.NavigationRuleTablePart_SelectAction);
      selectItem.addSelectionListener(this);
      qevItem = new MenuItem(menu, SWT.PUSH);
      qevItem.setText(Messages.NavigationRuleTablePart_CodeAction);
      qevItem.addSelectionListener(this);
    }

    Point p = actionButton.getLocation();
    Rectangle r = actionButton.getBounds();
    // A button at (200, 10) with height 24 puts the menu at (200, 34) in its parent, which is then
    // converted to display coordinates.
    p.y += r.height;
    p = actionButton.getParent().toDisplay(p);
    menu.setLocation(p.x, p.y);
    menu.setVisible(true);

  }

  /**
   * Scopes the action dialog to the page code bean's link when an edit domain is available. The
   * chosen action is wrapped as an expression, e.g. "pc.doIt" becomes "#{pc.doIt}", committed like
   * Enter, and the view's data is then refreshed.
   */
  private void handleSelectActionMenuItem(SelectionEvent e) {
    ILink pagecodeBean = null;
    IProject project = JsfProjectUtil.getProject();
    HTMLEditDomain editDomain = EditDomainUtil.getEditDomain();
    if (editDomain != null) {
      IDOMDocument doc = editDomain.getActiveModel().getDocument();
      String pagecodeBeanName = CodeBehindUtil.getManagedBeanName(doc);
      pagecodeBean = FacesLinkUtil.getManagedBeanLink(pagecodeBeanName, project);
    }

    SelectFacesActionDialog dlg = new SelectFacesActionDialog(getParent().getShell(), project, pagecodeBean);
    if (dlg.open() == SelectFacesActionDialog.OK) {
      Object[] result = dlg.getResult();
      if (result != null && result.length > 0) {
        FacesAction selectedAction = (FacesAction) result[0];
        String actionStr = "#{" + selectedAction.getBeanActionName() + "}";  //$NON-NLS-1$  //$NON-NLS-2$
        actionCombo.setText(actionStr);
        setModified(true);
        fireValueChange();
        // update the properties view to display latest data
        getPage().updateData(getDataComponent().getSelection().getEditorContextProvider());
      }
    }
  }

  /**
   * Opens the view with that id and, if its current event is not "jsf.action", selects the table
   * row whose IEvent has that ID; a failure to open the view is ignored.
   */
  private void handleQEVMenuItem(SelectionEvent e) {
    // show QEV view
    IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
    try {
      // bring the QEV view
      IViewPart view = page.showView("com.ibm.etools.qev.view.QEVView"); //$NON-NLS-1$
      if (view != null) {
        if (((QEVView)view).getCurrentEvent() != null &&
            !((QEVView)view).getCurrentEvent().getID().equals("jsf.action"))	{ //$NON-NLS-1$
          for (org.eclipse.swt.widgets.TableItem item : ((QEVView)view).getEventTableViewer().getTable().getItems()) // QEVView selects by IEvent
            if (item.getData() instanceof com.ibm.etools.qev.model.IEvent && "jsf.action".equals(((com.ibm.etools.qev.model.IEvent)item.getData()).getID())) ((QEVView)view).selectEvent((com.ibm.etools.qev.model.IEvent)item.getData()); //$NON-NLS-1$
        }
      }
    }
    catch (PartInitException ex) {
    }
  }

  /**
   * Empty combo text is reported as null, meaning no value rather than an empty string.
   */
  public String getValue() {
    String value = actionCombo.getText();
    if (value != null && value.length() > 0)
      return value;
    return null;
  }
}
