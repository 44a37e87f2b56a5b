/*
 * Builds the attribute-view page for the extended column tag, laying out three side-by-side areas:
 * id, style and class; size, wrapping and sort; and alignment and background. create builds the
 * editor pairs and registers them, updateData loads their values from the selected node, and
 * fireValueChange writes edits back. The class edit is not stored on the column; it is read from
 * and written into the parent data table's comma-separated columnClasses list, at this column's
 * position. The sort edit adds, edits or removes a header facet and a sortHeader wrapper under the
 * column. calculateColumns sets currentColumn and totalColumn, and generateNewColumnClasses
 * depends on both, so it runs first.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVColorProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.CheckButtonPair;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;
import com.ibm.etools.jsf.attrview.pairs.FileBrowseImportPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.PixelPercentPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.attrview.validator.JsfNumberValidator;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.jsf.palette.commands.InsertAsChildCommand;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.builder.TagInsertionCommandBuilder;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.editor.attrview.pairs.ColorPair;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLColorProvider;
import com.ibm.etools.webedit.editor.internal.attrview.validator.ColorValidator;

import java.util.HashMap;
import java.util.StringTokenizer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ColumnPage extends JsfPage {

  /**
   * Values written to the align attribute, matched by index to the HORIZONTAL_CHOICES labels, so
   * both arrays must keep the same order and length.
   */
  private static final String[] HORIZONTAL_CHOICES_VALUES =
    new String[]{
        Strings.DEFAULT,
        "left",
        "center",
        "right"};

  private static final String[] HORIZONTAL_CHOICES =
    new String[]{
        Strings.DEFAULT,
        Messages.ColumnPage_Left_13,
        Messages.ColumnPage_Center_14,
        Messages.ColumnPage_Right_15};

  /**
   * Values written to the valign attribute, matched by index to VERTICAL_CHOICES.
   */
  private static final String[] VERTICAL_CHOICES_VALUES =
    new String[]{
        Strings.DEFAULT,
        "top",
        "middle",
        "bottom"};

  private static final String[] VERTICAL_CHOICES =
    new String[]{
        Strings.DEFAULT,
        Messages.ColumnPage_Top_16,
        Messages.ColumnPage_Middle_17,
        Messages.ColumnPage_Bottom_18};
        
  /**
   * Labels for the sort drop-down; entry i is shown for SORT_CHOICES_VALUES[i].
   */
  private static final String[] SORT_CHOICES =
    new String[] {
      Messages.ColumnPage_SortNone,
      Messages.ColumnPage_SortAsc,
      Messages.ColumnPage_SortAscOn,
      Messages.ColumnPage_SortDesc,
      Messages.ColumnPage_SortDescOn,
      Messages.ColumnPage_SortBi,
      Messages.ColumnPage_SortBiUp,
      Messages.ColumnPage_SortBiDown
    };
  
  /**
   * Values used as defaultSortOrder on a sortHeader. The leading null means no sort, which
   * fireValueChange treats as a request to unwrap and remove an existing sortHeader.
   */
  private static final String[] SORT_CHOICES_VALUES =
    new String[] {
      null,
      "sortasc",
      "sortascon",
      "sortdesc",
      "sortdescon",
      "sortbi",
      "sortbiup",
      "sortbidown"
    };


  /** user interface */
  private Composite container = null;

  /** id pair */
  private IdPair idPair = null;

  /** class pair */
  private ClassPair classPair = null;

  /** style pair */
  private StylePair stylePair = null;

  /** width pippair */
  private PixelPercentPair widthPair = null;

  /** height pippair */
  private NumberSuffixPair heightPair = null;

  /** no wrap pair */
  private CheckButtonPair nowrapPair = null;

  /** horizontal alignment pair */
  private DropDownPair horizontalPair = null;

  /** vertical alignment pair */
  private DropDownPair verticalPair = null;

  /** background color pair */
  private ColorPair colorPair = null;

  /** background image pair */
  private FileBrowseImportPair imagePair = null;
  
  /** sort pair */
  private DropDownPair sortPair = null;

  /** index */
  private int currentColumn = -1;

  /** total column number */
  private int totalColumn = -1;

  public ColumnPage() {
    super(""); //$NON-NLS-1$
    // Every pair on the page is bound to this single tag name.
    tagName = new StringBuffer(EXTENDED_PREFIX).append("columnEx").toString(); //$NON-NLS-1$
  }

  protected void create() {
    // Three area columns, filled left to right by the three helpers below.
    container = createPageContainer(3, false);
    createIdColumn(createAreaComposite(container, 7));
    createSizeColumn(createAreaComposite(container, 7));
    createAlignmentColumn(createAreaComposite(container, 7));
  }

  private void createIdColumn(Composite parent) {
    idPair = new IdPair(this, new String[] { tagName }, parent);
    WidgetUtil.createSeparator(getWidgetFactory(), parent);

    Composite twoCols = createAreaComposite(parent, 2, 7, false);
    JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.ColumnPage_Style_1);
    stylePair = new StylePair(this, new String[] { tagName }, "style", twoCols); //$NON-NLS-1$

    // Empty label fills the left grid cell so the class pair sits under the style pair.
    new Label(twoCols, SWT.NONE);
    classPair = new ClassPair(this, new String[] { tagName }, null, twoCols);

    resetPairContainer(idPair, 1, 3);
    resetPairContainer(stylePair, 0, 1);
    resetPairContainer(classPair, 0, 1);

    // Style and class share a width. Each pair is registered through addPairComponent.
    alignWidth(new HTMLPair[] { stylePair, classPair });
    addPairComponent(idPair);
    addPairComponent(stylePair);
    addPairComponent(classPair);
  }

  private void createSizeColumn(Composite parent) {
    Composite twoCols = createAreaComposite(parent, 2, 6, false);
    JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.ColumnPage_Size_2);
    widthPair = new PixelPercentPair(this, new String[] { tagName }, "width", twoCols, Messages.ColumnPage_Width_3); //$NON-NLS-1$
    // Blank label keeps the two-column grid in step before the next pair.
    JsfWidgetUtil.createLabel(getWidgetFactory(), twoCols, ""); //$NON-NLS-1$
    heightPair = new NumberSuffixPair(this, new String[] { tagName }, "height", twoCols, Messages.ColumnPage_Height_4, Messages.ColumnPage_Pixel_12); //$NON-NLS-1$
    // Only height gets a number validator here; width is left to PixelPercentPair.
    heightPair.getData().setValidator(new JsfNumberValidator());
    JsfWidgetUtil.createLabel(getWidgetFactory(), twoCols, ""); //$NON-NLS-1$
    nowrapPair = new CheckButtonPair(this, new String[] { tagName }, "nowrap", twoCols, Messages.ColumnPage_DontWrap_5); //$NON-NLS-1$
    
    JsfWidgetUtil.createSeparator(getWidgetFactory(), parent);
    // The null attribute name means no attribute of the column tag holds this value.
    // fireValueChange handles it by building or editing a sortHeader instead of calling
    // launchCommand.
    sortPair = new DropDownPair(this, new String[] { tagName }, null, parent, Messages.ColumnPage_Sort, SORT_CHOICES_VALUES, SORT_CHOICES, false);      

    resetPairContainer(widthPair, 1, 3);
    resetPairContainer(heightPair, 1, 3);
    resetPairContainer(nowrapPair, 0, 0);
    resetPairContainer(sortPair, 1, 3);

    alignWidth(new HTMLPair[] { widthPair, heightPair, nowrapPair });
    addPairComponent(widthPair);
    addPairComponent(heightPair);
    addPairComponent(nowrapPair);
    addPairComponent(sortPair);
  }

  private void createAlignmentColumn(Composite parent) {
    Composite twoCols = createAreaComposite(parent, 2, 4, false);
    JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.ColumnPage_Alignment_6);
    horizontalPair = new DropDownPair(this, new String[] { tagName }, "align", twoCols, Messages.ColumnPage_AlignHoriz_7, HORIZONTAL_CHOICES_VALUES, HORIZONTAL_CHOICES, false); //$NON-NLS-1$
    JsfWidgetUtil.createLabel(getWidgetFactory(), twoCols, ""); //$NON-NLS-1$
    verticalPair = new DropDownPair(this, new String[] { tagName }, "valign", twoCols, Messages.ColumnPage_AlignVerital_8, VERTICAL_CHOICES_VALUES, VERTICAL_CHOICES, false); //$NON-NLS-1$
    JsfWidgetUtil.createSeparator(getWidgetFactory(), parent);
    twoCols = createAreaComposite(parent, 2, 7, false);
    JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.ColumnPage_Backgroud_9);
    
    AVColorProvider colorProvider = new HTMLColorProvider();
   
    colorPair = new ColorPair(this, new String[] { tagName }, "bgcolor", twoCols, Messages.ColumnPage_Color_10, colorProvider); //$NON-NLS-1$
    JsfWidgetUtil.createLabel(getWidgetFactory(), twoCols, ""); //$NON-NLS-1$
    // Writes the background attribute through a file browse and import field.
    imagePair = new FileBrowseImportPair(this, new String[] { tagName }, twoCols, Messages.ColumnPage_Image_11, "background", 2); //$NON-NLS-1$
    // The cast to AttributeData is needed to reach removeValidator.
    AttributeData data = (AttributeData)colorPair.getData();
    // empty the validator, because in JSP, this will actually be an el item, which nobody can tell until action time.
    data.removeValidator(ColorValidator.class);

    resetPairContainer(horizontalPair, 1, 3);
    resetPairContainer(verticalPair, 1, 3);
    resetPairContainer(colorPair, 0, 0);
    resetPairContainer(imagePair, 0, 0);

    alignWidth(new HTMLPair[] { horizontalPair, verticalPair });
    alignWidth(new HTMLPair[] { colorPair, imagePair });
    addPairComponent(horizontalPair);
    addPairComponent(verticalPair);
    addPairComponent(colorPair);
    addPairComponent(imagePair);
  }

  public void fireValueChange(AVData data) {
    Node targetNode = getSelectedNode();
    // Walks up from the selection to the nearest columnEx and stops at the listed container tags.
    // With no match the edit is dropped.
    targetNode = FindNodeUtil.findAncestor(targetNode, new String[]{"columnEx"}, new String[]{"scriptCollector", "view", "subview", "viewFragment"}); //$NON-NLS-1$
    if (targetNode == null)
      return;
      
    // Class edits apply only when the column's parent is a dataTableEx or dataTable. Otherwise
    // nothing is written.
    if (data == classPair.getData()) {
      Node parent = targetNode.getParentNode();
      if (parent != null &&
           (parent.getNodeName().equals(EXTENDED_PREFIX + "dataTableEx") ||
            parent.getNodeName().equals(HTML_PREFIX + "dataTable"))) { //$NON-NLS-1$
        // Refreshes currentColumn and totalColumn before the list is rebuilt. Example: for three
        // columns, old columnClasses "a,b", this column at index 1 and value "x", the new value is
        // "a,x,".
        calculateColumns(parent, targetNode);
        String columnClasses = VisualizerUtil.getAttribute(parent, "columnClasses"); //$NON-NLS-1$
        String value = classPair.getPart().getValue();
        String newColumnClasses = generateNewColumnClasses(columnClasses, value);
        HashMap map = new HashMap();
        map.put("columnClasses", newColumnClasses); //$NON-NLS-1$
        editTag(parent, map);
      }
    } else if (data == sortPair.getData()) {
        String value = sortPair.getPart().getValue();        
        Node headerFacet = FindNodeUtil.getFacetNode(targetNode, "header");
        // No header facet exists yet and a sort was chosen. One compound command inserts f:facet
        // name="header" into the column, then a sortHeader carrying defaultSortOrder, then an
        // outputText, and executes them together.
        if (headerFacet == null && value != null) {
          // need to add a header
          JsfCompoundCommand command = new JsfCompoundCommand(Messages.ColumnPage_Command);
          // Places the insertion point at the column before the commands are built.
          JsfCommandUtil.setRangeToNode(targetNode, 0);
          HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
          IDOMDocument doc = actionTarget.getActiveModel().getDocument();
          String taglibPrefix = JsfCommandUtil.appendTaglibCommand(doc, command, "http://java.sun.com/jsf/core", "f");
          // The facet tag name uses the core-taglib prefix returned by appendTaglibCommand.
          String fullTagName = taglibPrefix + ':' + "facet";
          CustomTagFactory factory = new CustomTagFactory(fullTagName);
          factory.pushAttribute("name", "header");
          InsertAsChildCommand newInsertCommand = new InsertAsChildCommand(factory);
          command.append(newInsertCommand);
          HashMap attrs = new HashMap();
          attrs.put("defaultSortOrder", value);
          TagInsertionCommandBuilder.buildCommand(command, "http://www.ibm.com/jsf/html_extended", "hx", "sortHeader", attrs);
          TagInsertionCommandBuilder.buildCommand(command, "http://java.sun.com/jsf/html", "h", "outputText", null);
          command.execute();
        } else {
          // Only the first sortHeader found under the column is considered.
          NodeList sortHeaderNodes = FindNodeUtil.findDescendant(targetNode, new String[] {"sortHeader"});
          Node sortHeaderNode = null;
          if (sortHeaderNodes != null) {
            sortHeaderNode = sortHeaderNodes.item(0);
          }
          // Sort cleared: the sortHeader's children are moved up into the header facet before the
          // sortHeader is removed, so the header content stays.
          if (sortHeaderNode != null && value == null) {
            // need to remove sortheader
            NodeList children = FindNodeUtil.findChildren(sortHeaderNode);
            for (int i = 0; i < children.getLength(); i++) {
              Node child = children.item(i);
              sortHeaderNode.removeChild(child);
              headerFacet.appendChild(child);
            }
            removeSubTag(sortHeaderNode);
          } else if (sortHeaderNode != null && value != null) {
            // need to edit sortheader
            editTag(sortHeaderNode, "defaultSortOrder", value);
          } else if (sortHeaderNode == null && value != null) {
            // first check to see if there are any existing children of the header facet
            NodeList children = FindNodeUtil.findChildren(headerFacet);
            Node child = null;
            if (children != null && children.getLength() > 0) {
              child = children.item(0);
            }
            // Empty facet: a new sortHeader with an outputText is inserted as the facet's content.
            if (child == null) {
              JsfCompoundCommand command = new JsfCompoundCommand(Messages.ColumnPage_Command);
              HashMap attrs = new HashMap();
              attrs.put("defaultSortOrder", value);
              JsfCommandUtil.setSelectedNode(headerFacet);
              TagInsertionCommandBuilder.buildCommand(command, "http://www.ibm.com/jsf/html_extended", "hx", "sortHeader", attrs);
              TagInsertionCommandBuilder.buildCommand(command, "http://java.sun.com/jsf/html", "h", "outputText", null);
              command.execute();
            } else {
              // need to reparent the child
              headerFacet.removeChild(child);
              HashMap attrs = new HashMap();
              attrs.put("defaultSortOrder", value);
              attrs.put("styleClass", "sortHeader");
              HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
              IDOMDocument doc = actionTarget.getActiveModel().getDocument();
              // The id prefix for sortHeader comes from the page's project, and the id is made
              // unique within the document.
              String idPrefix = JsfComponentUtil.getIdPrefix("http://www.ibm.com/jsf/html_extended", "sortHeader", JsfProjectUtil.getProjectForPage(doc));
              String id = JsfComponentUtil.generateUniqueId(doc, idPrefix);
              attrs.put("id", id);
              Node node = addSubTag(EXTENDED_PREFIX + "sortHeader", attrs, headerFacet);
              node.appendChild(child);
            }
          }
        }
    } else {
      // All other pairs are plain attributes of the column tag and go through launchCommand.
      launchCommand(tagName, data);
    }
  }

  /**
   * Rebuilds columnClasses with one slot per column, from index 0 to totalColumn-1, and puts
   * newClass (or "" when it is null or empty) into slot currentColumn. It returns null when
   * totalColumn is not positive, or when every slot ends up empty. Example: two columns, old "a",
   * clearing column 0 gives ["",""] and returns null. Clearing column 0 of "a,b" instead gives
   * ",b".
   */
  private String generateNewColumnClasses(String oldColumnClasses, String newClass) {
    String currentToken;
    String[] classes = null;
    String newColumnClasses = null;

    // expected number of tokens exist
    if (totalColumn > 0) {
      // set old information
      classes = new String[totalColumn];
      {
        for (int i = 0; i < totalColumn; i++) {
          classes[i] = ""; //$NON-NLS-1$
        }

        if (oldColumnClasses != null) {
          // A space is put before each comma so empty slots survive tokenizing. StringTokenizer
          // skips empty tokens, but "a , ,c" yields "a ", " " and "c", which trim to "a", "" and
          // "c", so positions stay aligned with columns.
          StringBuffer strBuf = new StringBuffer();
          for (int k = 0; k < oldColumnClasses.length(); k++) {
            if (oldColumnClasses.charAt(k) == ',') {
              strBuf.append(" ,"); //$NON-NLS-1$
            } else {
              strBuf.append(oldColumnClasses.charAt(k));
            }
          }
          StringTokenizer tokens = new StringTokenizer(strBuf.toString(), ","); //$NON-NLS-1$
          int i = 0;
          // Tokens beyond totalColumn are ignored. Missing trailing tokens leave their slots as
          // "".
          while (tokens.hasMoreTokens() && i < totalColumn) {
            currentToken = tokens.nextToken().trim();
            classes[i] = currentToken;
            if (i == totalColumn)
              break;
            else
              i++;
          }
        }
      }

      // over write current value
      classes[currentColumn] = (newClass != null && !newClass.equals("")) ? newClass : ""; //$NON-NLS-1$ //$NON-NLS-2$
      // Joins every slot with commas, including empty ones, and notes whether any slot holds a
      // class.
      boolean bHasValue = false;
      newColumnClasses = ""; //$NON-NLS-1$
      // parse new data
      for (int j = 0; j < totalColumn; j++) {
        if (j != 0) {
          newColumnClasses += ","; //$NON-NLS-1$
        }
        newColumnClasses += classes[j];

        if (!classes[j].equals("")) {
          bHasValue = true;
        }
      }

      // All slots empty gives null instead of a string of bare commas.
      if (!bHasValue)
        newColumnClasses = null;
    }

    return newColumnClasses;
  }

  public void updateData(AVEditorContextProvider editorContext) {
    // Unlike fireValueChange, this uses the selected node itself as the column, with no ancestor
    // search.
    super.updateData(editorContext);

    // get target node
    Node targetNode = getSelectedNode();

    if (targetNode == null)
      return;

    Node parent = targetNode.getParentNode();
    if (parent != null &&
           (parent.getNodeName().equals(EXTENDED_PREFIX + "dataTableEx") ||
            parent.getNodeName().equals(HTML_PREFIX + "dataTable"))) { //$NON-NLS-1$
      calculateColumns(parent, targetNode);
      // Reset first, so a column whose slot is empty or missing shows no class.
      classPair.getData().reset();

      String columnClasses = VisualizerUtil.getAttribute(parent, "columnClasses"); //$NON-NLS-1$

      if ((columnClasses != null) && (!columnClasses.equals(""))) { //$NON-NLS-1$

        // Same space-before-comma step as in generateNewColumnClasses, so token i matches column
        // i.
        StringBuffer strBuf = new StringBuffer();
        for (int k = 0; k < columnClasses.length(); k++) {
          if (columnClasses.charAt(k) == ',') {
            strBuf.append(" ,"); //$NON-NLS-1$
          } else {
            strBuf.append(columnClasses.charAt(k));
          }
        }
        StringTokenizer tokens = new StringTokenizer(strBuf.toString(), ","); //$NON-NLS-1$
        int i = 0;
        while (tokens.hasMoreTokens()) {
          String str = tokens.nextToken().trim();

          // Stops at this column's token. An empty token leaves the reset value in place.
          if (currentColumn == i) {
            if (str != null && str.length() > 0) {
              classPair.getData().setValue(str);
              classPair.getData().setValueSpecified(true);
            }
            break;
          } else
            i++;
        }
      }
    }
    
    
    // The first sortHeader under the column supplies the shown sort order. With none, the value is
    // null and unspecified, which matches the null first entry of SORT_CHOICES_VALUES.
    NodeList sortHeaderNodes = FindNodeUtil.findDescendant(targetNode, new String[] {"sortHeader"});
    if (sortHeaderNodes != null) {
      Node sortHeaderNode = sortHeaderNodes.item(0);
      String order = FindNodeUtil.findNodeAttribute(sortHeaderNode, "defaultSortOrder");
      sortPair.getData().setValue(order);
      sortPair.getData().setValueSpecified(true);
    } else {
      sortPair.getData().setValue(null);
      sortPair.getData().setValueSpecified(false);
    }
 
  }

  /**
   * Each pair is disposed and its field cleared before the superclass disposes the page.
   */
  public void dispose() {
    dispose(idPair);
    idPair = null;
    dispose(stylePair);
    stylePair = null;
    dispose(classPair);
    classPair = null;
    dispose(widthPair);
    widthPair = null;
    dispose(heightPair);
    heightPair = null;
    dispose(nowrapPair);
    nowrapPair = null;
    dispose(horizontalPair);
    horizontalPair = null;
    dispose(verticalPair);
    verticalPair = null;
    dispose(colorPair);
    colorPair = null;
    dispose(imagePair);
    imagePair = null;
    dispose(sortPair);
    sortPair = null;
    
    super.dispose();
  }

  /**
   * Counts the columnEx and column children of the table in document order, and records
   * columnNode's position in currentColumn. Example: children [column, text, columnEx (target),
   * column] give currentColumn 1 and total 3. totalColumn is only updated once currentColumn is
   * set.
   */
  private void calculateColumns(Node dataTableNode, Node columnNode) {
    NodeList nodeList = null;
    Node child;
    int total = 0;
    nodeList = dataTableNode.getChildNodes();
    for (int i = 0; i < nodeList.getLength(); i++) {
      child = nodeList.item(i);
      if ((child.getNodeName() != null) &&
         child.getNodeName().equals(EXTENDED_PREFIX + "columnEx") || //$NON-NLS-1$
         child.getNodeName().equals(HTML_PREFIX + "column")) { //$NON-NLS-1$

        if (child == columnNode)
          currentColumn = total;

        total++;
      }
    }
    if (currentColumn != -1)
      totalColumn = total;
  }
  
  /**
   * Help id shared with the extended column tag.
   */
  public String getHelpId() {
    return "columnEx";
  }  
}
