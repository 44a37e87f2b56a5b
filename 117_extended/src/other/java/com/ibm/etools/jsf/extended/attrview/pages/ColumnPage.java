/*
 * Builds the attribute page for the extended column tag and writes edits back to the page source.
 * create lays out three area columns: id/style/class, size/nowrap/sort, and alignment/background.
 * fireValueChange sends each edit one of three ways. A class edit rewrites this column's entry in
 * the parent data table's comma-separated columnClasses. A sort edit creates, edits or removes a
 * sortHeader wrapper inside the column's header facet. Any other edit goes to launchCommand.
 * updateData reads the class entry and the sort order back into their pairs, and calculateColumns
 * sets the column index and count that both paths rely on.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVColorProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;
import com.ibm.etools.jsf.attrview.pairs.FileBrowseImportPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.PixelPercentPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.attrview.pairs.TrueFalsePair;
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

/**
 * Actual page UI for the tag 'columnEx'
 * 
 * @see com.ibm.etools.jsf.attrview.pages.JsfPage
 */
public class ColumnPage extends JsfPage {
	// UI container
	private Composite container = null;

	// Pairs, in order of their appearance in the page
	private IdPair idPair = null;

	private ClassPair classPair = null;

	private StylePair stylePair = null;

	private PixelPercentPair widthPair = null;

	private NumberSuffixPair heightPair = null;

	private TrueFalsePair nowrapPair = null;

	private DropDownPair horizontalPair = null;

	private DropDownPair verticalPair = null;

	private ColorPair colorPair = null;

	private FileBrowseImportPair imagePair = null;

	/**
	 * Built with a null attribute name because the sort order is not stored on the column;
	 * fireValueChange writes it to a sortHeader tag instead.
	 */
	private DropDownPair sortPair = null;
	/**
	 * Zero-based position of the selected column among the column children of its parent table.
	 * Starts at -1 and is set only by calculateColumns.
	 */
	private int currentColumn = -1;
	/**
	 * Number of column children in the parent table. It stays -1 until calculateColumns finds the
	 * selected column, and while it is not positive generateNewColumnClasses returns null.
	 */
	private int totalColumn = -1;

	/**
	 * Contructor for ColumnPage.
	 */
	public ColumnPage() {
		super("");
		tagName = EXTENDED_PREFIX + "columnEx";
	}

	/**
	 * Create attribute page container and its contents
	 */
	protected void create() {
		// Three area composites are added below, one for each group of pairs.
		container = createPageContainer(3, false);

		Composite comp = createAreaComposite(container, 7);
		createIdColumn(comp);

		comp = createAreaComposite(container, 7);
		createSizeColumn(comp);

		comp = createAreaComposite(container, 7);
		createAlignmentColumn(comp);
	}

	/**
	 * Create the id column
	 */
	private void createIdColumn(Composite parent) {
		idPair = new IdPair(this, new String[]{tagName}, parent);
		WidgetUtil.createSeparator(getWidgetFactory(), parent);
		Composite container2 = createAreaComposite(parent, 2, 7, false);
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), container2, Messages.ColumnPage_Style_1);
		stylePair = new StylePair(this, new String[]{tagName}, "style", container2); //$NON-NLS-1$

		// create another label for empty space
		new Label(container2, SWT.NONE);

		// The class pair gets a null attribute name because its value is kept in the parent
		// table's columnClasses, not on the column.
		classPair = new ClassPair(this, new String[]{tagName}, null, container2);
		resetPairContainer(idPair, 1, 3);

		resetPairContainer(stylePair, 0, 1);
		resetPairContainer(classPair, 0, 1);
		// Matches the widths of the style and class pairs that share container2.
		alignWidth(new HTMLPair[]{stylePair, classPair});

		// Pairs registered here are the ones the base page tracks for this page.
		addPairComponent(idPair);
		addPairComponent(stylePair);
		addPairComponent(classPair);

	}

	/**
	 * Create the size column
	 */
	private void createSizeColumn(Composite parent) {

		// Width
		Composite container2 = createAreaComposite(parent, 2, 6, false);
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), container2, Messages.ColumnPage_Size_2);
		widthPair = new PixelPercentPair(this, new String[]{tagName}, "width", container2, Messages.ColumnPage_Width_3); //$NON-NLS-1$ 

		// Height
		JsfWidgetUtil.createLabel(getWidgetFactory(), container2, "");
		heightPair = new NumberSuffixPair(this, new String[]{tagName}, "height", container2, Messages.ColumnPage_Height_4, Messages.ColumnPage_Pixel_12); //$NON-NLS-1$ //$NON-NLS-2$
		// Height is limited to numbers by this validator.
		heightPair.getData().setValidator(new JsfNumberValidator());

		// Nowrap
		JsfWidgetUtil.createLabel(getWidgetFactory(), container2, "");
		nowrapPair = new TrueFalsePair(this, new String[]{tagName}, "nowrap", container2, Messages.ColumnPage_DontWrap_5); //$NON-NLS-1$

		// Sort
		JsfWidgetUtil.createSeparator(getWidgetFactory(), parent);
		// retrieveMetaData fills attrValues and displayValues, which the next DropDownPair reads.
		// The choices come from sortHeader's defaultSortOrder, because that is the tag that holds
		// the sort value.
		retrieveMetaData(EXTENDED_PREFIX + "sortHeader", "defaultSortOrder", "http://www.ibm.com/jsf/html_extended");
		sortPair = new DropDownPair(this, new String[]{tagName}, null, parent, Messages.ColumnPage_Sort, attrValues, displayValues, false);

		// EndOfWidthColumn
		resetPairContainer(widthPair, 1, 3);
		resetPairContainer(heightPair, 1, 3);
		resetPairContainer(nowrapPair, 0, 0);
		resetPairContainer(sortPair, 1, 3);
		alignWidth(new HTMLPair[]{widthPair, heightPair, nowrapPair});

		addPairComponent(widthPair);
		addPairComponent(heightPair);
		addPairComponent(nowrapPair);
		addPairComponent(sortPair);
	}

	/**
	 * Create the alignment column
	 */
	private void createAlignmentColumn(Composite parent) {

		// Horizental/Vertical pair
		Composite container2 = createAreaComposite(parent, 2, 4, false);
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), container2, Messages.ColumnPage_Alignment_6);
		// Each retrieveMetaData call must come right before its DropDownPair, since both
		// drop-downs read the same attrValues and displayValues fields.
		retrieveMetaData(tagName, "align", "http://www.ibm.com/jsf/html_extended");
		horizontalPair = new DropDownPair(this, new String[]{tagName}, "align", container2, Messages.ColumnPage_AlignHoriz_7, attrValues, displayValues, false); //$NON-NLS-1$
		JsfWidgetUtil.createLabel(getWidgetFactory(), container2, "");
		retrieveMetaData(tagName, "valign", "http://www.ibm.com/jsf/html_extended");
		verticalPair = new DropDownPair(this, new String[]{tagName}, "valign", container2, Messages.ColumnPage_AlignVerital_8, attrValues, displayValues, false); //$NON-NLS-1$

		// Color/Image pair
		JsfWidgetUtil.createSeparator(getWidgetFactory(), parent);
		container2 = createAreaComposite(parent, 2, 7, false);

		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), container2, Messages.ColumnPage_Backgroud_9);
		AVColorProvider provider = new HTMLColorProvider();
		// Background color goes to bgcolor and the image below to background.
		colorPair = new ColorPair(this, new String[]{tagName}, "bgcolor", container2, Messages.ColumnPage_Color_10, provider); //$NON-NLS-1$

		JsfWidgetUtil.createLabel(getWidgetFactory(), container2, "");
		imagePair = new FileBrowseImportPair(this, new String[]{tagName}, container2, Messages.ColumnPage_Image_11, "background", 2); //$NON-NLS-1$ //$NON-NLS-2$
		((AttributeData) colorPair.getData()).removeValidator(ColorValidator.class);

		// BottomAlignPair
		resetPairContainer(horizontalPair, 1, 3);
		resetPairContainer(verticalPair, 1, 3);
		resetPairContainer(colorPair, 0, 0);
		resetPairContainer(imagePair, 0, 0);
		// Aligns widths within each group separately: first the two alignment drop-downs, then
		// color with image.
		alignWidth(new HTMLPair[]{horizontalPair, verticalPair});
		alignWidth(new HTMLPair[]{colorPair, imagePair});

		addPairComponent(horizontalPair);
		addPairComponent(verticalPair);
		addPairComponent(colorPair);
		addPairComponent(imagePair);
	}

	/**
	 * Reflect new values into the source
	 */
	public void fireValueChange(AVData data) {
		Node targeNode = getSelectedNode();
		// The selection may lie inside the column, so the enclosing columnEx is found, with
		// scriptCollector, view, subview and viewFragment given as bounds. If none is found, no
		// edit is made.
		targeNode = FindNodeUtil.findAncestor(targeNode, new String[]{"columnEx"}, new String[]{"scriptCollector", "view", "subview", "viewFragment"});
		if (targeNode == null) {
			return;
		}
		// The class is saved only when the column's parent is a dataTableEx or dataTable.
		// Otherwise the edit is dropped.
		if (data == classPair.getData()) {
			Node parent = targeNode.getParentNode();
			if (parent != null && (FindNodeUtil.isSameTagName(parent, parent.getNodeName(), EXTENDED_PREFIX + "dataTableEx") //$NON-NLS-1$
					|| FindNodeUtil.isSameTagName(parent, parent.getNodeName(), HTML_PREFIX + "dataTable"))) { //$NON-NLS-1$

				String newColumnClasses = null;
				// Must run before generateNewColumnClasses so the index and count match this
				// table.
				calculateColumns(parent, targeNode);
				String columnClasses = VisualizerUtil.getAttribute(parent, "columnClasses"); //$NON-NLS-1$
				String value = classPair.getPart().getValue();
				newColumnClasses = generateNewColumnClasses(columnClasses, value);

				HashMap<String, String> tempMap = new HashMap<String, String>();
				tempMap.put("columnClasses", newColumnClasses); //$NON-NLS-1$
				editTag(parent, tempMap);

			}
		} else if (data == sortPair.getData()) {
			String value = sortPair.getPart().getValue();
			// The sort order is kept on a sortHeader inside the column's header facet.
			Node facetNode = FindNodeUtil.getFacetNode(targeNode, "header");
			// With no header facet, one compound command adds the core taglib if needed, a facet
			// named header, a sortHeader carrying defaultSortOrder, and an outputText. All of it
			// runs as a single unit.
			if (facetNode == null && value != null) {
				// create facet and insert subtag in a compoundcommand in case something goes wrong
				JsfCompoundCommand compoundCommand = new JsfCompoundCommand(Messages.ColumnPage_Command);
				// Sets the insertion range on the column, so the facet is added as its child.
				JsfCommandUtil.setRangeToNode(targeNode, 0);
				HTMLEditDomain editDomain = ActionUtil.getActiveHTMLEditDomain();
				if (editDomain != null) {
					IDOMDocument document = (IDOMDocument) editDomain.getActiveModel().getDocument();
					// first add the facet tag
					String fPrefix = JsfCommandUtil.appendTaglibCommand(document, compoundCommand, "http://java.sun.com/jsf/core", "f");
					String tagName = fPrefix + ":" + "facet";
					CustomTagFactory factory = new CustomTagFactory(tagName);
					factory.pushAttribute("name", "header");
					compoundCommand.append(new InsertAsChildCommand(factory));
					HashMap<String, String> attrs = new HashMap<String, String>();
					attrs.put("defaultSortOrder", value);

					TagInsertionCommandBuilder.buildCommand(compoundCommand, "http://www.ibm.com/jsf/html_extended", "hx", "sortHeader", attrs);
					TagInsertionCommandBuilder.buildCommand(compoundCommand, "http://java.sun.com/jsf/html", "h", "outputText", null);
					launchCommand(compoundCommand);
				}
				return;
			}
			// Only the first sortHeader descendant is looked at.
			NodeList nl = FindNodeUtil.findDescendant(targeNode, new String[]{"sortHeader"});
			Node node = null;
			if (nl != null) {
				node = nl.item(0);
			}
			// Remove header wrapper
			if (node != null && value == null) {
				nl = FindNodeUtil.findChildren(node);
				for (int i = 0; i < nl.getLength(); i ++) {
					Node child = nl.item(i);
					node.removeChild(child);
					facetNode.appendChild(child);
				}
				removeSubTag(node);
				return ;
			} else if (node != null && value != null) {// edit existing header wrapper
				// When a wrapper already exists, only its defaultSortOrder is rewritten.
				editTag(node, "defaultSortOrder", value);
			} else if (node == null && value != null) {// Add header wrapper
				// get existing child
				nl = FindNodeUtil.findChildren(facetNode);
				Node child = null;
				if (nl != null && nl.getLength() > 0) {
					child = nl.item(0);
				}
				// In an empty facet, a new sortHeader with an outputText is inserted, using the
				// facet as the selected node.
				if (child == null) {
					JsfCompoundCommand compoundCommand = new JsfCompoundCommand(Messages.ColumnPage_Command);
					HashMap<String, String> attrs = new HashMap<String, String>();
					attrs.put("defaultSortOrder", value);
					JsfCommandUtil.setSelectedNode(facetNode);
					TagInsertionCommandBuilder.buildCommand(compoundCommand, "http://www.ibm.com/jsf/html_extended", "hx", "sortHeader", attrs);
					TagInsertionCommandBuilder.buildCommand(compoundCommand, "http://java.sun.com/jsf/html", "h", "outputText", null);
					launchCommand(compoundCommand);
					return;
				}
				facetNode.removeChild(child);
				HashMap<String, String> attrs = new HashMap<String, String>();
				attrs.put("defaultSortOrder", value);
				attrs.put("styleClass", "sortHeader");
				HTMLEditDomain editDomain = ActionUtil.getActiveHTMLEditDomain();
				if (editDomain != null) {
					IDOMDocument document = (IDOMDocument) editDomain.getActiveModel().getDocument();

					String projectName = null;
					projectName = JsfProjectUtil.getProjectForPage(document);
					// The id prefix comes from the project's settings for sortHeader, and
					// generateUniqueId makes it unique in this document.
					String prefix = JsfComponentUtil.getIdPrefix("http://www.ibm.com/jsf/html_extended", "sortHeader", projectName);
					String newId = JsfComponentUtil.generateUniqueId(document, prefix);
					attrs.put("id", newId);

					Node sortNode = addSubTag(EXTENDED_PREFIX + "sortHeader", attrs, facetNode);
					sortNode.appendChild(child);
				}
			}
		} else {
			launchCommand(tagName, data);
		}
	}

	/**
	 * Builds the columnClasses value with the class of the current column replaced.
	 * @param oldColumnClasses
	 * @param newClass
	 * @return the new columnClasses value, or null if all classes are empty
	 */
	private String generateNewColumnClasses(String oldColumnClasses, String newClass) {
		// Example: totalColumn 3, currentColumn 1, old "a,,c", newClass "x" gives "a,x,c". With
		// totalColumn 1 and an empty newClass, every entry is empty, so the result is null.
		String newColumnClasses = null;

		// Nothing is built until calculateColumns has found the column.
		if (this.totalColumn > 0) {
			String[] classes = new String[this.totalColumn];

			// init the classes
			for (int i = 0; i < this.totalColumn; i ++) {
				// Any column without an entry in the old value gets an empty class.
				classes[i] = ""; //$NON-NLS-1$  
			}

			// if oldColumnClasses != null, assign to the classes
			if (oldColumnClasses != null) {
				// Parse tab1,tab2,tab3 or tab1, tab2, tab3 etc ...
				StringBuffer strBuf = new StringBuffer();
				for (int k = 0; k < oldColumnClasses.length(); k ++) {
					if (oldColumnClasses.charAt(k) == ',') {
						// StringTokenizer merges adjacent delimiters. Putting a space before each
						// comma turns an empty entry into a blank token, so "a,,c" becomes "a ,
						// ,c", which trims to "a", "" and "c" and keeps each class at its index.
						strBuf.append(" ,"); //$NON-NLS-1$
					} else {
						strBuf.append(oldColumnClasses.charAt(k));
					}
				}

				StringTokenizer tokens = new StringTokenizer(strBuf.toString(), ","); //$NON-NLS-1$
				int i = 0;
				while (tokens.hasMoreTokens()) {
					// Entries past the table's column count are dropped.
					if (i >= this.totalColumn) {
						break;
					}
					classes[i] = tokens.nextToken().trim();
					i ++;
				}
			}

			// update the newClass
			classes[this.currentColumn] = (newClass != null && !newClass.equals("")) ? newClass : ""; //$NON-NLS-1$ //$NON-NLS-2$

			boolean bHasValue = false;

			// construct the new columnClasses
			newColumnClasses = ""; //$NON-NLS-1$
			// Joins the entries with plain commas and notes whether any of them is non-empty.
			for (int j = 0; j < this.totalColumn; j ++) {
				if (j != 0) {
					newColumnClasses = newColumnClasses + ","; //$NON-NLS-1$
				}
				newColumnClasses = newColumnClasses + classes[j];
				if (!classes[j].equals("")) { //$NON-NLS-1$
					bHasValue = true;
				}
			}

			// if all attrs are emptry, set value to null
			if (!bHasValue) {
				newColumnClasses = null;
			}

		}
		return newColumnClasses;
	}

	/**
	 * Refreshes the class and sort pairs from the document after the base class has loaded the
	 * pairs tied to attributes.
	 */
	@Override
	public void updateData(AVEditorContextProvider provider) {
		super.updateData(provider);

		Node targetNode = getSelectedNode();
		if (targetNode == null) {
			return;
		} // for data table
		Node parent = targetNode.getParentNode();
		if (parent != null && (FindNodeUtil.isSameTagName(parent, parent.getNodeName(), EXTENDED_PREFIX + "dataTableEx") //$NON-NLS-1$
				|| FindNodeUtil.isSameTagName(parent, parent.getNodeName(), HTML_PREFIX + "dataTable"))) { //$NON-NLS-1$

			// Sets currentColumn so the matching entry of columnClasses can be read.
			calculateColumns(parent, targetNode);

			// get class string
			classPair.getData().reset();
			String columnClasses = VisualizerUtil.getAttribute(parent, "columnClasses"); //$NON-NLS-1$
			String strClass = null;
			// Uses the same comma parsing as generateNewColumnClasses. If the entry is empty or
			// missing, the class pair stays reset and unspecified.
			if (columnClasses != null && !columnClasses.equals("")) { //$NON-NLS-1$
				// Parse tab1,tab2,tab3 or tab1, tab2, tab3 etc ...
				StringBuffer strBuf = new StringBuffer();
				for (int k = 0; k < columnClasses.length(); k ++) {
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
					if (this.currentColumn == i) {
						if (str != null && str.length() > 0) {
							strClass = str;
							classPair.getData().setValue(strClass);
							classPair.getData().setValueSpecified(true);
						}
						break;
					}
					i ++;
				}
			}
		}

		// Looks for a sortHeader under the selected node itself, not under the columnEx ancestor
		// that fireValueChange uses. A result is taken as found whenever the list is non-null, and
		// its first item gives the sort order.
		NodeList nl = FindNodeUtil.findDescendant(targetNode, new String[]{"sortHeader"});
		if (nl != null) {
			Node node = nl.item(0);
			String order = FindNodeUtil.findNodeAttribute(node, "defaultSortOrder");
			sortPair.getData().setValue(order);
			sortPair.getData().setValueSpecified(true);
		} else {
			sortPair.getData().setValue(null);
			sortPair.getData().setValueSpecified(false);
		}

	}

	/**
	 * Disposes each pair and clears its field before the base class is disposed.
	 */
	@Override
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
	 * Counts columnEx and column children of the table in document order. The selected column's
	 * position becomes currentColumn. Example: children column, text, columnEx (selected), column
	 * give currentColumn 1 and a total of 3.
	 */
	private void calculateColumns(Node dataTable, Node columnNode) {

		NodeList nodeList = dataTable.getChildNodes();
		int total = 0;
		for (int i = 0; i < nodeList.getLength(); i ++) {
			Node child = nodeList.item(i);
			// Because && binds tighter than ||, the null check on the node name applies only to
			// the columnEx test.
			if (child.getNodeName() != null && FindNodeUtil.isSameTagName(child, child.getNodeName(), EXTENDED_PREFIX + "columnEx") //$NON-NLS-1$
					|| FindNodeUtil.isSameTagName(child, child.getNodeName(), HTML_PREFIX + "column")) { //$NON-NLS-1$
				if (child == columnNode) {
					currentColumn = total;
				}
				total ++;
			}
		}

		// only take over the column count when the current column was found
		if (currentColumn != -1) {
			this.totalColumn = total;
		}

	}

	/**
	 * Returns the help id for this page.
	 */
	public String getHelpId() {
		return "columnEx"; //$NON-NLS-1$
	}
}
