/*
 * Attribute page for a data table node: it shows editable id and value-binding fields plus two
 * groups of push buttons that insert header/footer facets or row features into the page being
 * edited. update keeps the first selected node as datatableNode, refreshes both fields and then
 * calls setVisibleOptions, which relabels, tags (setData) and shows or hides the buttons according
 * to which facets and row-feature tags already exist. The button handlers read that tag and pass
 * it to the static addBorderPanel or addFeature, which place the caret inside the node and run one
 * compound insertion command. create must run before update, because update and setVisibleOptions
 * use the parts and buttons it builds.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.RestoreRangeCommand;
import com.ibm.etools.jsf.palette.commands.builder.TagInsertionCommandBuilder;
import com.ibm.etools.jsf.ri.ResourceHandler;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.attrview.AttributesPage;
import com.ibm.etools.jsf.support.attrview.data.StringData;
import com.ibm.etools.jsf.support.attrview.events.PropertyValidationEvent;
import com.ibm.etools.jsf.support.attrview.parts.BindPart;
import com.ibm.etools.jsf.support.attrview.parts.PartsUtil;
import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;
import com.ibm.etools.jsf.support.attrview.parts.StringPart;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.jsf.util.constants.ExtendedTags;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

import java.util.HashMap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class DataTablePage extends AttributesPage {

	private final static String VALUE = ResourceHandler.getString("UI_PROPPAGE_Output_Basics_Value_1"); //$NON-NLS-1$
	private final static String ID = ResourceHandler.getString("Id__4"); //$NON-NLS-1$

	private final static String ADD_HEADER = ResourceHandler.getString("UI_PROPPAGE_DataTable_Add_Header"); //$NON-NLS-1$
	private final static String ADD_FOOTER = ResourceHandler.getString("UI_PROPPAGE_DataTable_Add_Footer"); //$NON-NLS-1$
	/**
	 * The length of this array fixes the number of border buttons at two, in header, footer order.
	 */
	private final static String [] ADD_BORDER = {ADD_HEADER, ADD_FOOTER};
	private final static String ADD_ROWACTION = ResourceHandler.getString("UI_PROPPAGE_DataTable_Add_RowAction"); //$NON-NLS-1$
	private final static String ADD_ROWSELECT = ResourceHandler.getString("UI_PROPPAGE_DataTable_Add_RowSelect"); //$NON-NLS-1$
	private final static String ADD_ROWEDIT = ResourceHandler.getString("UI_PROPPAGE_DataTable_Add_RowEdit"); //$NON-NLS-1$
	private final static String ADD_ROWCATERGORY = ResourceHandler.getString("UI_PROPPAGE_DataTable_Add_RowCategory"); //$NON-NLS-1$
	/**
	 * setVisibleOptions addresses addFeatureButtons[0] through [3] directly, so this array must
	 * keep at least four entries.
	 */
	private final static String [] ADD_FEATURE = {ADD_ROWACTION, ADD_ROWSELECT, ADD_ROWEDIT, ADD_ROWCATERGORY};

	/**
	 * First node of the most recent update list; every insertion targets it, and it stays null
	 * until update runs.
	 */
	private Node datatableNode = null;

	private StringData idData = null;
	private StringPart idPart = null;

	private StringData bindData = null;
	private BindPart bindPart = null;

	/**
	 * A button's index does not bind it to a label, because setVisibleOptions reassigns each
	 * button's text and data on every refresh.
	 */
	private Button[] addBorderButtons = new Button[ADD_BORDER.length];
	private Button[] addFeatureButtons = new Button[ADD_FEATURE.length];

	public void align() {
		alignTitleWidth(new PropertyPart[] {
				idPart,
				bindPart
		});
	}

	/**
	 * Builds the id/value area, then a separator, then the two button columns.
	 */
	public void create() {
		createGroup1();
		createSeparator();
		createGroup3();
	}

	private void createGroup1() {
		idData = new StringData("id"); //$NON-NLS-1$
		bindData = new StringData("value"); //$NON-NLS-1$

		Composite parent = createArea(1, 4);
		idPart = new StringPart(parent, ID);
		bindPart = new BindPart(parent, VALUE);

		idPart.setValueListener(this);
		bindPart.setValueListener(this);
	}

	/**
	 * Builds a two-column container: border buttons on the left, feature buttons on the right.
	 */
	private void createGroup3() {
		Composite container = PartsUtil.createAreaComposite(getPane(), 2, 3, 1);
		Composite parent1 = PartsUtil.createAreaComposite(container, 1, 4, 4);
		Composite parent2 = PartsUtil.createAreaComposite(container, 1, 4, 4);
		SelectionListener addBorderListener =  new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleAddBorderButton(e);
			}
		};
		SelectionListener addFeatureListener =  new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleAddFeatureButton(e);
			}
		};

		// buttons start with the longest label so that they are wide enough for any label
		int len;
		// Example: with a 10-character header label and a 12-character footer label, lenMaxIndex
		// ends at 1, so both buttons start with the footer label. A tie keeps the earlier index
		// because the test is strictly greater.
		int max = 0;
		int lenMaxIndex = 0;
		for (int i=0; i < ADD_BORDER.length; i++) {
			len = ADD_BORDER[i].length();
			if (len > max) {
				max = len;
				lenMaxIndex = i;
			}
		}
		for (int i=0; i < addBorderButtons.length; i++) {
			addBorderButtons[i] = PartsUtil.createButton(parent1, ADD_BORDER[lenMaxIndex], SWT.PUSH, null);
			addBorderButtons[i].addSelectionListener(addBorderListener);
		}
		// Widths are aligned after all buttons exist, so each one keeps the width of the longest
		// label even after it is relabelled.
		PartsUtil.alignWidth(addBorderButtons);

		max = 0;
		lenMaxIndex = 0;
		for (int i=0; i < ADD_FEATURE.length; i++) {
			len = ADD_FEATURE[i].length();
			if (len > max) {
				max = len;
				lenMaxIndex = i;
			}
		}
		for (int i=0; i < addFeatureButtons.length; i++) {
			addFeatureButtons[i] = PartsUtil.createButton(parent2, ADD_FEATURE[lenMaxIndex], SWT.PUSH, null);
			addFeatureButtons[i].addSelectionListener(addFeatureListener);
		}
		PartsUtil.alignWidth(addFeatureButtons);
	}

	/**
	 * The button's data is the facet name stored by setVisibleOptions and its text becomes the
	 * command label. Because feature is null, addBorderPanel adds only the facet and/or a
	 * panelBox.
	 */
	final void handleAddBorderButton(SelectionEvent e) {

		Button source = (Button)e.getSource();

		addBorderPanel(datatableNode, null, (String)source.getData(), source.getText());

	}

	/**
	 * The button's data is the row-feature tag name set by setVisibleOptions; no extra attributes
	 * are passed.
	 */
	final void handleAddFeatureButton(SelectionEvent e) {

		Button source = (Button)e.getSource();

		addFeature(datatableNode, (String)source.getData(), null, source.getText());

	}

	public void setVisibleOptions () {

		NodeList facetNodeList = FindNodeUtil.findFacetNodeList(datatableNode);

		// buttonIndex packs the visible buttons at the front. Example: if a header facet exists
		// and a footer facet does not, button 0 becomes the add-footer button and button 1 is
		// hidden.
		int buttonIndex = 0;
		if (null == getFacet(facetNodeList, "header")) { //$NON-NLS-1$
			addBorderButtons[buttonIndex].setVisible(true);
			addBorderButtons[buttonIndex].setText(ADD_HEADER);
			addBorderButtons[buttonIndex].setData("header"); //$NON-NLS-1$
			buttonIndex++;
		}
		if (null == getFacet(facetNodeList, "footer")) { //$NON-NLS-1$
			addBorderButtons[buttonIndex].setVisible(true);
			addBorderButtons[buttonIndex].setText(ADD_FOOTER);
			addBorderButtons[buttonIndex].setData("footer"); //$NON-NLS-1$
			buttonIndex++;
		}
		// Any buttons left over once the missing facets are covered are hidden.
		while (buttonIndex < addBorderButtons.length) {
			addBorderButtons[buttonIndex++].setVisible(false);
		}

		// All feature buttons are hidden first and all four are shown only when the table contains
		// none of the four row-feature tags, so adding any one of them hides every feature button.
		for (int i=0; i < addFeatureButtons.length; i++) {
			addFeatureButtons[i].setVisible(false);
		}

		NodeList rowNodeList = FindNodeUtil.findDescendant(datatableNode, new String[] {"commandExRowAction", "inputRowSelect", "commandExRowEdit", "panelRowCategory"});  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$

		if (null == rowNodeList || 0 == rowNodeList.getLength()) {
			addFeatureButtons[0].setVisible(true);
			addFeatureButtons[0].setText(ADD_ROWACTION);
			addFeatureButtons[0].setData("commandExRowAction"); //$NON-NLS-1$
			addFeatureButtons[1].setVisible(true);
			addFeatureButtons[1].setText(ADD_ROWSELECT);
			addFeatureButtons[1].setData("inputRowSelect"); //$NON-NLS-1$
			addFeatureButtons[2].setVisible(true);
			addFeatureButtons[2].setText(ADD_ROWEDIT);
			addFeatureButtons[2].setData("commandExRowEdit"); //$NON-NLS-1$
			addFeatureButtons[3].setVisible(true);
			addFeatureButtons[3].setText(ADD_ROWCATERGORY);
			addFeatureButtons[3].setData("panelRowCategory"); //$NON-NLS-1$
		}

		// The value field is re-enabled on each refresh and disabled only when a value is already
		// bound and the node has children from GRID_BODY_TAGS.
		bindPart.setEnabled(true);
		if (null != bindData.getValue()) {
			NodeList gridBodyNodeList = FindNodeUtil.findChildren(datatableNode, ExtendedTags.GRID_BODY_TAGS);
			if (null != gridBodyNodeList && 0 < gridBodyNodeList.getLength()) {
				bindPart.setEnabled(false);
			}
		}
	}

	/**
	 * The list must hold at least one node because item(0) is used directly. Each data object is
	 * updated before its part, and setVisibleOptions runs last because it reads bindData.
	 */
	public void update(NodeList nodelist) {
		datatableNode = nodelist.item(0);

		setMessage(null);

		idData.update(nodelist);

		idPart.update(idData);

		bindData.update(nodelist);

		bindPart.update(bindData);

		setVisibleOptions();
	}

	/**
	 * Validation events have no effect on this page.
	 */
	public void valueChanged(PropertyValidationEvent e) {}

	/**
	 * Puts a collapsed range at the start of parent, then builds h:column followed by hx:<feature>
	 * with attrs in that order; commandExRowEdit also gets an hx:jspPanel. All steps go into one
	 * compound command named commandText, which is executed once. An active HTML edit domain is
	 * required.
	 */
	public static void addFeature(Node parent, String feature, HashMap attrs, String commandText) {

		HTMLSelectionMediator mediator;

		HTMLCommandTarget domain = ActionUtil.getActiveHTMLEditDomain();
		IDOMDocument doc = (IDOMDocument)domain.getActiveModel().getDocument();
		JsfCompoundCommand command = null;

		command = new JsfCompoundCommand(commandText);

		// A collapsed range at offset 0 of parent places the caret before its first child, so the
		// builder inserts there.
		Range rang = ((DocumentRange)doc).createRange();
		rang.setStart(parent, 0);
		rang.setEnd(parent, 0);
		mediator = (HTMLSelectionMediator)domain.getSelectionMediator();
		mediator.setRange(rang);

		TagInsertionCommandBuilder.buildCommand(command, "http://java.sun.com/jsf/html",  "h", "column", null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		TagInsertionCommandBuilder.buildCommand(command, "http://www.ibm.com/jsf/html_extended", "hx", feature, attrs); //$NON-NLS-1$ //$NON-NLS-2$

		if (feature.equals("commandExRowEdit")) { //$NON-NLS-1$
			TagInsertionCommandBuilder.buildCommand(command, "http://www.ibm.com/jsf/html_extended", "hx", "jspPanel", null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

		command.execute();
	}

	/**
	 * There are three cases. With no matching facet, the caret goes to the start of parent and
	 * f:facet name=facetName plus an hx:panelBox are built. With an empty facet, the caret goes
	 * inside the facet and only a panelBox is built. With a facet that has children, the caret
	 * goes to the start of its first child and no panel is built. After that, hx:<feature> is
	 * built when feature is non-null, and the caret is restored to the start of parent.
	 */
	public static void addBorderPanel(Node parent, String feature, String facetName, String commandText) {

		JsfCompoundCommand command = null;
		HTMLSelectionMediator mediator;

		HTMLCommandTarget domain = ActionUtil.getActiveHTMLEditDomain();
		IDOMDocument doc = (IDOMDocument)domain.getActiveModel().getDocument();
		command = new JsfCompoundCommand(commandText);

		NodeList nl = FindNodeUtil.findFacetNodeList(parent);

		Node insertNode = null;
		Node facetNode = getFacet(nl, facetName);

		if (null == facetNode) {
			Range rang = ((DocumentRange)doc).createRange();
			rang.setStart(parent, 0);
			rang.setEnd(parent, 0);
			mediator = (HTMLSelectionMediator)domain.getSelectionMediator();
			mediator.setRange(rang);

			HashMap attrs = new HashMap();
			attrs.put("name", facetName); //$NON-NLS-1$
			TagInsertionCommandBuilder.buildCommand(command, "http://java.sun.com/jsf/core",  "f", "facet", attrs); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		} else {
			nl = FindNodeUtil.findChildren(facetNode);
			if (null != nl && 0 < nl.getLength()) {
				insertNode = nl.item(0);
			}
			if (null == insertNode) {
				Range rang = ((DocumentRange)doc).createRange();
				rang.setStart(facetNode, 0);
				rang.setEnd(facetNode, 0);
				mediator = (HTMLSelectionMediator)domain.getSelectionMediator();
				mediator.setRange(rang);
			}
		}

		// insertNode is null both when no facet existed and when the facet was empty; in either
		// case a panelBox is needed to hold the content.
		if (null == insertNode) {
			TagInsertionCommandBuilder.buildCommand(command, "http://www.ibm.com/jsf/html_extended", "hx", "panelBox", null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		} else {
			Range rang = ((DocumentRange)doc).createRange();
			rang.setStart(insertNode, 0);
			rang.setEnd(insertNode, 0);
			mediator = (HTMLSelectionMediator)domain.getSelectionMediator();
			mediator.setRange(rang);
		}

		if (null != feature) {
			TagInsertionCommandBuilder.buildCommand(command, "http://www.ibm.com/jsf/html_extended", "hx", feature, null); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// The restore step is appended last, so it runs after every insertion and returns the
		// selection to the start of the table.
		Range rangR = ((DocumentRange)doc).createRange();
		rangR.setStart(parent, 0);
		rangR.setEnd(parent, 0);
		command.append(new RestoreRangeCommand(rangR));

		command.execute();
	}

	/**
	 * Returns the first node in nl whose name attribute equals facetName, or null for a null list
	 * or no match. facetName must be non-null because equals is called on it.
	 */
	private static Node getFacet(NodeList nl, String facetName) {
		if (null != nl) {
			for (int i = 0; i < nl.getLength(); i++) {
				if (facetName.equals(VisualizerUtil.getAttribute(nl.item(i), "name"))) { //$NON-NLS-1$
					return nl.item(i);
				}
			}
		} else {
			return null;
		}
		return null;
	}

	/**
	 * The button loops have no null check, so this relies on create having run; each reference is
	 * cleared after disposal.
	 */
	public void dispose() {
		super.dispose();

		if (idPart != null) {
			idPart.dispose();
			idPart = null;
		}
		if (bindPart != null) {
			bindPart.dispose();
			bindPart = null;
		}
		for (int i = 0; i < addBorderButtons.length; i++) {
			addBorderButtons[i].dispose();
			addBorderButtons[i] = null;
		}
		for (int i = 0; i < addFeatureButtons.length; i++) {
			addFeatureButtons[i].dispose();
			addFeatureButtons[i] = null;
		}
	}

	/**
	 * Routes an edit of either field to fireAttributeCommand with its matching data; any other
	 * part is ignored.
	 */
	public void fireCommand(PropertyPart part) {
		if (part == idPart) {
			fireAttributeCommand(null, idData, idPart);
		} else if (part == bindPart) {
			fireAttributeCommand(null, bindData, bindPart);
		}
	}
}
