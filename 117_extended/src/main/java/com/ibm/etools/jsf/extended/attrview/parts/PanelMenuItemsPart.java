/*
 * Edits the items of a panel menu through a five-column table: id, label, type, altClass and
 * disabled. Each add button builds a row whose type text picks the tags that addEntry inserts into
 * the page, and only then is the row added to the table. Cell edits go through editEntry, which
 * turns them into attribute edit commands or into f:attribute child tags. The update method stores
 * the first selected node in currentNode, and addEntry inserts link, request link and sub menu
 * entries under it, so update must run before those adds. Button clicks reach widgetSelected, and
 * enableButtons keeps Up and Down in step with the table.
 */
package com.ibm.etools.jsf.extended.attrview.parts;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfTextCellEditor;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.parts.JsfTableEditorPart;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.jsf.palette.commands.EditNodeAttributesCommand;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PanelMenuItemsPart extends JsfTableEditorPart {
  /**
   * Column indexes shared by cellEditors, the row arrays from createInitialValues and the add
   * handlers, and the order in getColumnNames and getColumnSizes; COLUMNS is their count.
   */
  private static final int ID_COL = 0;
  private static final int LABEL_COL = 1;
  private static final int TYPE_COL = 2;
  private static final int ALTCLASS_COL = 3;
  private static final int DISABLED_COL = 4;
  private static final int COLUMNS = 5;

  /**
   * The localized text shown in the Type column. addEntry and setLabel compare the row's type
   * against these strings, so a row's type must hold exactly one of these values to be handled.
   */
  private static final String BUTTON = Messages.Button_1;
  private static final String LINK = Messages.Hyperlink_2;
  private static final String REQUESTLINK = Messages.Requestlink_5;
  private static final String SEPARATOR = Messages.Separator_3;
  private static final String PANELMENU = Messages.PanelMenuItemsPage_Menu;

  private static final String NEWITEM = Messages.NewItem_1;

  protected Node parent = null;

  /**
   * Add buttons, each sent to its own handler by widgetSelected.
   */
  protected Button addCommandButton;
  protected Button addRequestLinkButton;
  protected Button addOutputLinkButton;
  protected Button addSeparatorButton;
  protected Button addSubPanelButton;

  private static final String DELETE = Messages.PanelActionbarItemsPage_Remove_3;

  private static final String UP = Messages.PanelActionbarItemsPage_Up_4;

  private static final String DOWN = Messages.PanelActionbarItemsPage_Down_5;

  public PanelMenuItemsPart(AVData dc, Composite parent, String title,
      boolean arrange, boolean buttons, boolean move, String description) {
    super(dc, parent, title, arrange, buttons, move, description);
  }

  /**
   * Lays the buttons out in a two-column grid filled row by row: request link with Remove, output
   * link with Up, command with Down, sub panel with a blank label, then separator.
   */
  protected void createButtons() {
    Composite comp = getJsfPage().createAreaComposite(buttonContainer, 2, 0, 7, false);

    GridData gridData = new GridData();
    gridData.heightHint = JsfWidgetUtil.getButtonHeight(19);
    addRequestLinkButton = WidgetUtil.createButton(getWidgetFactory(), comp,
        Messages.PanelActionbarItemsPage_Requestlink_H, 8,
        gridData);

    gridData = new GridData();
    gridData.heightHint = JsfWidgetUtil.getButtonHeight(19);
    deleteButton = WidgetUtil.createButton(getWidgetFactory(), comp, DELETE,
        8, gridData);

    gridData = new GridData();
    gridData.heightHint = JsfWidgetUtil.getButtonHeight(19);
    addOutputLinkButton = WidgetUtil.createButton(getWidgetFactory(),
        comp, Messages.PanelActionbarItemsPage_OutputLink,
        8, gridData);

    gridData = new GridData();
    gridData.heightHint = JsfWidgetUtil.getButtonHeight(19);
    upButton = WidgetUtil.createButton(getWidgetFactory(), comp, UP,
        8, gridData);

    gridData = new GridData();
    gridData.heightHint = JsfWidgetUtil.getButtonHeight(19);
    addCommandButton = WidgetUtil.createButton(getWidgetFactory(), comp,
        Messages.PanelActionbarItemsPage_Command_C, 8,
        gridData);

    gridData = new GridData();
    gridData.heightHint = JsfWidgetUtil.getButtonHeight(19);
    downButton = WidgetUtil.createButton(getWidgetFactory(), comp, DOWN,
        8, gridData);

    gridData = new GridData();
    gridData.heightHint = JsfWidgetUtil.getButtonHeight(19);
    addSubPanelButton = WidgetUtil.createButton(getWidgetFactory(), comp,
        Messages.PanelActionbarItemsPage_SubPanel_P, 8,
        gridData);

    // Blank label that fills the right cell beside the sub panel button, so the separator button
    // starts a new row in the left column.
    WidgetUtil.createLabel(getWidgetFactory(), comp, "");

    addSeparatorButton = WidgetUtil.createButton(getWidgetFactory(), comp,
        Messages.PanelActionbarItemsPage_Separator_S,
        8, gridData);

    // Gives all eight buttons one common width, whatever their label lengths.
    WidgetUtil.alignWidth(new Control[] { addCommandButton,
        addRequestLinkButton, addOutputLinkButton, addSeparatorButton,
        addSubPanelButton, deleteButton, upButton, downButton });

    addCommandButton.addSelectionListener(this);
    addRequestLinkButton.addSelectionListener(this);
    addOutputLinkButton.addSelectionListener(this);
    addSubPanelButton.addSelectionListener(this);
    addSeparatorButton.addSelectionListener(this);
    deleteButton.addSelectionListener(this);
    upButton.addSelectionListener(this);
    downButton.addSelectionListener(this);

    // Sets the starting enabled state once every button exists.
    enableButtons();
  }

  protected void createCellEditors() {

    // One editor per column, indexed by the column constants; the table shows a null entry as not
    // editable.
    cellEditors = new CellEditor[COLUMNS];
    cellEditors[ID_COL] = new JsfTextCellEditor(table);
    ((JsfTextCellEditor) cellEditors[ID_COL])
        .setName(Messages.PanelActionbarItemsPage_ID_1);

    cellEditors[LABEL_COL] = new JsfTextCellEditor(table);
    ((JsfTextCellEditor) cellEditors[LABEL_COL]).setName(Messages.Label_8);

    // the type column is not editable
    cellEditors[TYPE_COL] = null;

    // The combo editor works with Integer item indexes, and these overrides convert to and from
    // the "true"/"false" strings that the table rows hold. For example, doSetValue("false") finds
    // index 1 and passes Integer 1 to the superclass, and doGetValue returns getItem(1), which is
    // "false".
    cellEditors[ALTCLASS_COL] = new ComboBoxCellEditor(table,
        new String[] { Boolean.TRUE.toString(), Boolean.FALSE.toString() },
        SWT.READ_ONLY) {
      protected Object doGetValue() {
        CCombo cc = (CCombo) getControl();
        int i = cc.getSelectionIndex();
        return cc.getItem(i);
      }

      protected void doSetValue(Object value) {
        CCombo cc = (CCombo) getControl();
        int index = cc.indexOf((String) value);
        super.doSetValue(new Integer(index));
      }

      protected Control createControl(Composite parent) {
        CCombo cbCombo = (CCombo) super.createControl(parent);
        return cbCombo;
      }

    };

    // Same string-to-index conversion as the altClass editor, used for the disabled column.
    cellEditors[DISABLED_COL] = new ComboBoxCellEditor(table,
        new String[] { Boolean.TRUE.toString(), Boolean.FALSE.toString() },
        SWT.READ_ONLY) {
      protected Object doGetValue() {
        CCombo cc = (CCombo) getControl();
        int i = cc.getSelectionIndex();
        return cc.getItem(i);
      }

      protected void doSetValue(Object value) {
        CCombo cc = (CCombo) getControl();
        int index = cc.indexOf((String) value);
        super.doSetValue(new Integer(index));
      }

      protected Control createControl(Composite parent) {
        CCombo cbCombo = (CCombo) super.createControl(parent);
        return cbCombo;
      }

    };

  }

  /**
   * Inserts the tags for the new row's type into the page, then adds the row. With no active HTML
   * edit domain it returns before any change, so no row is added either.
   */
  protected void addEntry(String[] values) {
    HTMLEditDomain htmlDomain = ActionUtil.getActiveHTMLEditDomain();
    if (htmlDomain == null) {
      return;
    }

    Document document = htmlDomain.getActiveModel().getDocument();
    IProject project = JsfProjectUtil.getProjectForPage((IDOMDocument) document);
    
    // Looks up a panelMenu ancestor of the selected node, passing scriptCollector as the second
    // name list. Button and separator tags are inserted under this node.
    Node reference = getJsfPage().getSelectedNode();
    reference = FindNodeUtil.findAncestor(reference,
        new String[] { "panelMenu" }, new String[] { "scriptCollector" });

    // A command item is a single commandExButton tag, and its label is stored in its value
    // attribute. Each new tag gets an id that JsfComponentUtil builds from the tag's namespace URI
    // and name, made unique within the document.
    if (values[TYPE_COL].equals(BUTTON)) {
      Map<String, String> attrs = new HashMap<String, String>(3);
      attrs.put("value", values[LABEL_COL]);

      String folder = JsfComponentUtil.getIdPrefix(
          "http://www.ibm.com/jsf/html_extended", "commandExButton", project);
      attrs.put("id", JsfComponentUtil.generateUniqueId(document, folder));
      attrs.put("styleClass", "commandExButton");
      getJsfPage().addSubTag(
          getJsfPage().getEXTENDED_PREFIX() + "commandExButton", attrs,
          reference);
    } else if (values[TYPE_COL].equals(LINK)) {
      // A link is an outputLinkEx with an outputText child that holds the label. setLabel later
      // edits that child, not the link tag. The pair is inserted under currentNode.
      Map<String, String> attrs = new HashMap<String, String>(2);
      String folder = JsfComponentUtil.getIdPrefix(
          "http://www.ibm.com/jsf/html_extended", "outputLinkEx", project);
      attrs.put("id", JsfComponentUtil.generateUniqueId(document, folder));
      attrs.put("styleClass", "outputLinkEx");

      Map<String, String> attrs2 = new HashMap<String, String>(3);
      folder = JsfComponentUtil.getIdPrefix("http://java.sun.com/jsf/html",
          "outputText", project);
      attrs2.put("id", JsfComponentUtil.generateUniqueId(document, folder));
      attrs2.put("value", values[LABEL_COL]);
      attrs2.put("styleClass", "outputText");

      getJsfPage().addSubTagWithSubTag(
          currentNode,
          getJsfPage().getEXTENDED_PREFIX() + "outputLinkEx",
          attrs,
          getJsfPage().getHTML_PREFIX() + "outputText",
          attrs2);
    } else if (values[TYPE_COL].equals(REQUESTLINK)) {
      // Built the same way as the output link, with a requestLink tag as the outer element.
      Map<String, String> attrs = new HashMap<String, String>(2);
      String folder = JsfComponentUtil.getIdPrefix(
          "http://www.ibm.com/jsf/html_extended", "requestLink", project);
      attrs.put("id", JsfComponentUtil.generateUniqueId(document, folder));
      attrs.put("styleClass", "requestLink");

      Map<String, String> attrs2 = new HashMap<String, String>(3);
      folder = JsfComponentUtil.getIdPrefix("http://java.sun.com/jsf/html",
          "outputText", project);
      attrs2.put("id", JsfComponentUtil.generateUniqueId(document, folder));
      attrs2.put("value", values[LABEL_COL]);
      attrs2.put("styleClass", "outputText");

      getJsfPage().addSubTagWithSubTag(
          currentNode,
          getJsfPage().getEXTENDED_PREFIX() + "requestLink",
          attrs,
          getJsfPage().getHTML_PREFIX() + "outputText",
          attrs2);
    } else if (values[TYPE_COL].equals(SEPARATOR)) {
      // A separator stores its label in its own label attribute. A row added with the separator
      // button has an empty label, so the attribute is written as an empty string.
      Map<String, String> attrs = new HashMap<String, String>(3);
      String folder = JsfComponentUtil.getIdPrefix(
          "http://www.ibm.com/jsf/html_extended", "outputSeparator", project);
      attrs.put("id", JsfComponentUtil.generateUniqueId(document, folder));
      attrs.put("styleClass", "outputSeparator");
      attrs.put("label", values[LABEL_COL]);
      getJsfPage().addSubTag(
          getJsfPage().getEXTENDED_PREFIX() + "outputSeparator", attrs,
          reference);
    } else if (values[TYPE_COL].equals(PANELMENU)) {
      // A sub menu is a nested panelMenu holding an f:facet named header that wraps an outputText
      // with the label. setLabel's panel menu branch walks this same three-level shape.
      Map<String, String> attrs = new HashMap<String, String>(2);
      String folder = JsfComponentUtil.getIdPrefix(
          "http://www.ibm.com/jsf/html_extended", "panelMenu", project);
      attrs.put("id", JsfComponentUtil.generateUniqueId(document, folder));
      attrs.put("styleClass", "panelMenu");

      Map<String, String> attrs2 = new HashMap<String, String>(1);
      attrs2.put("name", "header");

      Map<String, String> attrs3 = new HashMap<String, String>(3);
      folder = JsfComponentUtil.getIdPrefix("http://java.sun.com/jsf/html",
          "outputText", project);
      attrs3.put("id", JsfComponentUtil.generateUniqueId(document, folder));
      attrs3.put("value", values[LABEL_COL]);
      attrs3.put("styleClass", "outputText");
      getJsfPage().addSubTagWithSubTagWithSubTag(currentNode,
          getJsfPage().getEXTENDED_PREFIX() + "panelMenu",
          attrs,
          getJsfPage().getCORE_PREFIX() + "facet",
          attrs2,
          getJsfPage().getHTML_PREFIX() + "outputText",
          attrs3);
    }

    // Runs for every type, so a type that matches none of the five branches still adds a table row
    // with no tag behind it.
    super.addEntry(values);
  }

  /**
   * Sends one cell edit to the matching update for that column. The type column has no branch
   * because it has no editor.
   */
  protected void editEntry(int index, int column, String value) {
    // get orig values before modification
    String[] row = extractDisplayStrings(index);
    // Stops when there is no row, or when StringUtil.compare matches the old cell text against the
    // new value, so an unchanged edit launches no command.
    if (row == null || StringUtil.compare(row[column], value)) {
      return;
    }
    Node node = getNode(index);
    if (column == LABEL_COL) {
      setLabel(node, value, row[TYPE_COL]);
    } else if (column == ID_COL) {
      ((HTMLPage) getPage()).launchCommand(new EditNodeAttributesCommand(node,
          "id", value));
    } else if (column == ALTCLASS_COL) {
      setAltClass(node, value);
    } else if (column == DISABLED_COL) {
      setDisabled(node, value);
    }
    // Refreshes the parent's visualization so the design view shows the edited item.
    VisualizerUtil.refreshNodeVisualization(node.getParentNode());

  }

  /**
   * Where the label lives depends on the item type: a value attribute for buttons and outputText,
   * a label attribute for separators, an outputText child for links, and the header facet for sub
   * menus.
   */
  private void setLabel(Node node, String value, String type) {
    if (type.equals(BUTTON))
      ((HTMLPage) getPage()).launchCommand(new EditNodeAttributesCommand(node,
          "value", value));
    else if (type.equals(SEPARATOR))
      ((HTMLPage) getPage()).launchCommand(new EditNodeAttributesCommand(node,
          "label", value));
    else if (type.equals(LINK)) {
      // Only the first outputText child is updated. If the link has none, the edit does nothing.
      NodeList nl = node.getChildNodes();
      for (int i = 0; i < nl.getLength(); i++) {
        Node n = nl.item(i);
        if (n.getLocalName() != null && n.getLocalName().equals("outputText")) {
          ((HTMLPage) getPage()).launchCommand(new EditNodeAttributesCommand(
              n, "value", value));
          return;
        }
      }
    } else if (type.equals(REQUESTLINK)) {
      NodeList nl = node.getChildNodes();
      for (int i = 0; i < nl.getLength(); i++) {
        Node n = nl.item(i);
        if (n.getLocalName() != null && n.getLocalName().equals("outputText")) {
          ((HTMLPage) getPage()).launchCommand(new EditNodeAttributesCommand(
              n, "value", value));
          return;
        }
      }
    } else if (type.equals(PANELMENU)) {
      // Sub menu labels need a document and project only to give an id to any outputText that has
      // to be created.
      HTMLEditDomain htmlDomain = ActionUtil.getActiveHTMLEditDomain();
      if (htmlDomain == null) {
        return;
      }

      Document document = htmlDomain.getActiveModel().getDocument();
      IProject project = JsfProjectUtil.getProjectForPage((IDOMDocument) document);

      Map<String, String> attrs2 = new HashMap<String, String>(1);
      attrs2.put("name", "header");

      Map<String, String> attrs3 = new HashMap<String, String>(3);
      String folder = JsfComponentUtil.getIdPrefix("http://java.sun.com/jsf/html",
          "outputText", project);
      attrs3.put("id", JsfComponentUtil.generateUniqueId(document, folder));
      attrs3.put("value", value);
      attrs3.put("styleClass", "outputText");

      // Takes the first child named facet, whatever its name attribute, and treats it as the
      // header.
      NodeList nl = node.getChildNodes();
      for (int i = 0; i < nl.getLength(); i++) {
        Node n = nl.item(i);
        if (n.getLocalName() != null && n.getLocalName().equals("facet")) {
          NodeList nl_facet = n.getChildNodes();
          for (int j = 0; j < nl_facet.getLength(); j++) {
            Node n_facet = nl_facet.item(j);

            String name = n_facet.getLocalName();
            // The first element in the facet is mapped from its tag name to a type string and
            // edited by recursion. A tag outside the list keeps its local name, so a plain
            // outputText header reaches the final outputText branch. A tag matching no branch is
            // left unchanged.
            if (n_facet.getNodeType() == Node.ELEMENT_NODE) {
              if ("commandExButton".equals(name)
                  || "commandButton".equals(name))
                name = BUTTON;
              else if ("outputLinkEx".equals(name)
                  || "outputLink".equals(name))
                name = LINK;
              else if ("requestLink".equals(name))
                name = REQUESTLINK;
              else if ("outputSeparator".equals(name))
                name = SEPARATOR;
              else if ("panelMenu".equals(name))
                name = PANELMENU;

              setLabel(n_facet, value, name);
              return;
            }
          }

          // The facet exists but holds no element, so a new outputText with the label is added
          // inside it.
          getJsfPage().addSubTag(getJsfPage().getHTML_PREFIX() + "outputText",
              attrs3, n);
          return;
        }
      }

      // There is no facet at all, so a header facet wrapping a labelled outputText is added to the
      // menu.
      getJsfPage().addSubTagWithSubTag(node, "facet", attrs2, "outputText",
          attrs3);

    } else if (type.equals("outputText")) {
      ((HTMLPage) getPage()).launchCommand(new EditNodeAttributesCommand(node,
          "value", value));
    }
  }

  /**
   * altClass is kept as an f:attribute child. When it exists, "true" rewrites its value and any
   * other value removes it. When it is missing, only "true" adds one, so "false" on an item
   * without the child changes nothing.
   */
  private void setAltClass(Node node, String value) {
    Node n = FindNodeUtil.findAttributeNode(node, "altClass");
    if (n != null) {
      if (value.equals(Boolean.TRUE.toString()))
        ((HTMLPage) getPage()).launchCommand(new EditNodeAttributesCommand(n,
            "value", value));
      else
        getJsfPage().removeSubTag(n);
    } else {
      if (value.equals(Boolean.TRUE.toString())) {
        Map<String, String> attrs = new HashMap<String, String>(2);
        attrs.put("value", value);
        attrs.put("name", "altClass");
        getJsfPage().addSubTag(
            getJsfPage().getCORE_PREFIX() + "attribute", attrs, node, true);
      }
    }
  }

  /**
   * Same rules as setAltClass, applied to the f:attribute named itemDisabled.
   */
  private void setDisabled(Node node, String value) {
    Node n = FindNodeUtil.findAttributeNode(node, "itemDisabled");
    if (n != null) {
      if (value.equals(Boolean.TRUE.toString()))
        ((HTMLPage) getPage()).launchCommand(new EditNodeAttributesCommand(n,
            "value", value));
      else
        getJsfPage().removeSubTag(n);
    } else {
      if (value.equals(Boolean.TRUE.toString())) {
        Map<String, String> attrs = new HashMap<String, String>(2);
        attrs.put("value", value);
        attrs.put("name", "itemDisabled");
        getJsfPage().addSubTag(
            getJsfPage().getCORE_PREFIX() + "attribute", attrs, node, true);
      }
    }
  }

  protected CellEditor[] getCellEditors() {
    return cellEditors;
  }

  protected String[] getColumnNames() {
    return new String[] { Messages.PanelActionbarItemsPage_ID_1, Messages.Label_8, Messages.Type_11,
        Messages.PanelMenuItemsPage_AltClass, Messages.PanelMenuItemsPage_Disabled };
  }

  protected String[] getMenuColumnNames() {
    return getColumnNames();
  }

  protected int[] getColumnSizes() {
    // One width per column, in the same order as getColumnNames.
    return new int[] { 62, 82, 82, 82, 82 };
  }

  /**
   * Defaults for a row created by the superclass: placeholder label, empty type and both flags
   * false.
   */
  protected String[] createInitialValues() {
    String[] values = new String[COLUMNS];
    values[ID_COL] = "";
    values[LABEL_COL] = NEWITEM;
    values[TYPE_COL] = "";
    values[ALTCLASS_COL] = Boolean.FALSE.toString();
    values[DISABLED_COL] = Boolean.FALSE.toString();

    return values;
  }

  /**
   * Reads the node list for the current selection through the page's picker and keeps its first
   * item before the superclass refreshes the table. An empty list makes currentNode null, because
   * NodeList.item returns null for an index out of range.
   */
  protected void update() {
    AVSelection selection = getPage().getSelection();
    NodeList nl = getJsfPage().getNodeListPicker(getDataComponent()).pickup(
        (NodeSelection) selection);

    currentNode = nl.item(0);
    boolean isdomnode = currentNode instanceof IDOMNode;
    super.update();
  }

  /**
   * Parent node for inserted links, request links and sub menus. It is written only by update.
   */
  private Node currentNode;

  /**
   * Add buttons go to their own handlers. Remove, Up, Down and any other widget go to the
   * superclass.
   */
  public void widgetSelected(SelectionEvent event) {
    if (event.widget == addRequestLinkButton)
      handleAddRequestLinkButton(event);
    else if (event.widget == addOutputLinkButton) {
      handleAddOutputLinkButton(event);
    } else if (event.widget == addCommandButton) {
      handleAddCommandButton(event);
    } else if (event.widget == addSubPanelButton) {
      handleAddSubPanelButton(event);
    } else if (event.widget == addSeparatorButton) {
      handleAddSeparatorButton(event);
    } else {
      super.widgetSelected(event);
    }
  }

  /**
   * Each add handler follows the same steps: it records the row count from before the insert in
   * savedSelections, sets the superclass flag add, builds a row with an empty id, a default label
   * and a fixed type, and calls addEntry.
   */
  protected void handleAddRequestLinkButton(SelectionEvent event) {

    savedSelections = new int[] { table.getItemCount() };
    add = true;

    String[] n = new String[3];
    n[ID_COL] = "";
    n[LABEL_COL] = Messages.PanelActionbarItemsPage_Requestlink_Label;
    n[TYPE_COL] = REQUESTLINK;

    addEntry(n);

    // The row count is read again after addEntry. That index is then selected, and focus goes to
    // the column given by getColumnAddIndex.
    int newIndex = table.getItemCount();
    if (table.getSelectionCount() > 0)
      table.deselectAll();
    table.select(newIndex);
    setRowSelectionIndex(new int[] { newIndex });
    setColumnSelectionIndex(new int[] { getColumnAddIndex() });

  }

  /**
   * Same steps as the request link handler, with the output link label and the LINK type, so
   * addEntry builds an outputLinkEx with an outputText child.
   */
  protected void handleAddOutputLinkButton(SelectionEvent event) {

    savedSelections = new int[] { table.getItemCount() };
    add = true;

    String[] n = new String[3];
    n[ID_COL] = "";
    n[LABEL_COL] = Messages.PanelActionbarItemsPage_OutputLink_Label;
    n[TYPE_COL] = LINK;

    addEntry(n);

    int newIndex = table.getItemCount();
    if (table.getSelectionCount() > 0)
      table.deselectAll();
    table.select(newIndex);
    setRowSelectionIndex(new int[] { newIndex });
    setColumnSelectionIndex(new int[] { getColumnAddIndex() });
  }

  /**
   * Same steps with the BUTTON type, which produces a single commandExButton.
   */
  protected void handleAddCommandButton(SelectionEvent event) {

    savedSelections = new int[] { table.getItemCount() };
    add = true;

    String[] n = new String[3];
    n[ID_COL] = "";
    n[LABEL_COL] = Messages.PanelActionbarItemsPage_Command_Label;
    n[TYPE_COL] = BUTTON;

    addEntry(n);

    int newIndex = table.getItemCount();
    if (table.getSelectionCount() > 0)
      table.deselectAll();
    table.select(newIndex);
    setRowSelectionIndex(new int[] { newIndex });
    setColumnSelectionIndex(new int[] { getColumnAddIndex() });

  }

  /**
   * Same steps with the PANELMENU type, which produces a nested panelMenu with a header facet.
   */
  protected void handleAddSubPanelButton(SelectionEvent event) {

    savedSelections = new int[] { table.getItemCount() };
    add = true;

    String[] n = new String[3];
    n[ID_COL] = "";
    n[LABEL_COL] = Messages.PanelActionbarItemsPage_Sub_Panel_Label;
    n[TYPE_COL] = PANELMENU;

    addEntry(n);

    int newIndex = table.getItemCount();
    if (table.getSelectionCount() > 0)
      table.deselectAll();
    table.select(newIndex);
    setRowSelectionIndex(new int[] { newIndex });
    setColumnSelectionIndex(new int[] { getColumnAddIndex() });

  }

  protected void handleAddSeparatorButton(SelectionEvent event) {

    savedSelections = new int[] { table.getItemCount() };
    add = true;

    String[] n = new String[3];
    n[ID_COL] = "";
    // Separators start with an empty label, unlike the other add handlers, which use a localized
    // default.
    n[LABEL_COL] = "";
    n[TYPE_COL] = SEPARATOR;

    addEntry(n);

    int newIndex = table.getItemCount();
    if (table.getSelectionCount() > 0)
      table.deselectAll();
    table.select(newIndex);
    setRowSelectionIndex(new int[] { newIndex });
    setColumnSelectionIndex(new int[] { getColumnAddIndex() });

  }

  /**
   * Column that gets the focus after an add, so the new item's id is the first cell offered for
   * editing.
   */
  protected int getColumnAddIndex()
  {
    return ID_COL;
  }

  /* Also updates the Up/Down buttons */
  public void enableButtons() {
    // The superclass runs first, and Up and Down are set after it, so these availability checks
    // decide those two buttons' final state.
    super.enableButtons();
    upButton.setEnabled(isUpAvailable());
    downButton.setEnabled(isDownAvailable());
  }
}
