/*
 * Provides the property page for a dataTable tag, using three side-by-side areas of attribute
 * pairs, three header/footer/caption check buttons and a column-management pair. Each pair is
 * registered with addPairComponent, and any edit goes through fireValueChange into a command
 * against tagName. updateData reads the selected node again and syncs the cached facet nodes and
 * button states. Clicking a button adds or removes a facet and then calls updateData. The static
 * helpers addFacet, addFeature and addBorderPanel each build one JsfCompoundCommand against the
 * active edit domain, moving the selection range before the insertion steps that depend on it, and
 * execute it once.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVColorProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.PixelPercentPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.attrview.validator.JsfNumberValidator;
import com.ibm.etools.jsf.palette.commands.ChangeRangeCommand;
import com.ibm.etools.jsf.palette.commands.InsertAsChildCommand;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.RestoreRangeCommand;
import com.ibm.etools.jsf.palette.commands.builder.TagInsertionCommandBuilder;
import com.ibm.etools.jsf.ri.attrview.pairs.DataTableColumnsPair;
import com.ibm.etools.jsf.ri.internal.nls.Messages;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.NumberSuffixPair;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.editor.attrview.pairs.ColorPair;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLColorProvider;

import java.util.HashMap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * This page provides an attrview for h:dataTable. It consists of three columns.
 * 
 * Column 1: Contains id, value binding, style, class and background color.
 * Column 2: Contains width, border, cell padding and cell spacing.
 * Column 3: Contains the header/footer/caption toggles and the column management pair.
 */

public class DataTablePage extends JsfPage {
	
	/**
	 * Cached nodes, set again on every updateData that finds a selected node; each facet field is
	 * null while the table has no facet of that name.
	 */
	private Node dataTableNode = null;
	private Node footerNode = null;
	private Node headerNode = null;
	private Node captionNode = null;


	/**
	 * Editors for the attributes of the first column, kept in fields so dispose can release them.
	 */
	protected IdPair namePair = null;
	protected BindToPair bindTo = null;
	protected ClassPair classPair = null;
	protected StylePair stylePair = null;

	/**
	 * Editors for the second column; border, padding and spacing are numeric and get a
	 * JsfNumberValidator, width does not.
	 */
	protected PixelPercentPair widthPair = null;
	protected NumberSuffixPair borderPair = null;
	protected NumberSuffixPair paddingPair = null;  // cellpadding
	protected NumberSuffixPair spacingPair = null;  // cellspacing
	protected DataTableColumnsPair tablePair = null;

	protected ColorPair backgroundPair = null;

	/**
	 * Check buttons whose checked state mirrors whether the matching facet exists; they share one
	 * listener.
	 */
	protected Button headerButton;
	protected Button footerButton;
	protected Button captionButton; 
	
	/**
	 * Passes an empty string to the superclass and binds the page to a single tag name, the
	 * prefixed dataTable, which every pair below targets.
	 */
	public DataTablePage() {
		super("");
		tagName = HTML_PREFIX + "dataTable"; //$NON-NLS-1$
		tagNames = new String[] { tagName };
	}

	protected void create() {
		// Three areas are laid out in one row, and each is filled by its own create method.
		Composite panel = createPageContainer(3, false);

		Composite cLeft = createAreaComposite(panel, 7);

		Composite cRight = createAreaComposite(panel, 7);

		Composite cTable = createAreaComposite(panel, 7);

		createIdColumn(cLeft);
		createWidthColumn(cRight);
		createTableColumn(cTable);
	}

	/**
	 * Builds the id, value binding, style, class and background pairs, each bound to tagName and
	 * to one attribute name, then registers them so the page can update them and get their
	 * changes.
	 */
	private void createIdColumn(Composite pairs) {
		// id name and bind to are above Style class color
		namePair = new IdPair(this, new String[] { tagName }, pairs);
		bindTo = new BindToPair(this, new String[] { tagName }, "value", pairs, Messages.DataTablePage_Value); //$NON-NLS-1$
		JsfWidgetUtil.createSeparator(getWidgetFactory(), pairs);
		// style and class next to each other
		Composite sideBySide = createAreaComposite(pairs, 2, 7, false);
		WidgetUtil.createCLabel(getWidgetFactory(), sideBySide, Messages.DataTablePage_Style);
		stylePair = new StylePair(this, new String[] { tagName }, "style", sideBySide); //$NON-NLS-1$
		// empty cell so the class pair lines up under the style pair
		new Label(sideBySide, 0);

		classPair = new ClassPair(this, new String[] { tagName }, "styleClass", sideBySide); //$NON-NLS-1$
		WidgetUtil.createSeparator(getWidgetFactory(), pairs);
		AVColorProvider colorProvider = new HTMLColorProvider();
		// Edits the bgcolor attribute, with colors offered by an HTMLColorProvider.
		backgroundPair = new ColorPair(this, new String[] { tagName }, "bgcolor", pairs, Messages.DataTablePage_Background, colorProvider, true); //$NON-NLS-1$
		backgroundPair.setStyleTagNames(new String[] { "BODY" }); //$NON-NLS-1$
		addPairComponent(namePair);
		addPairComponent(bindTo);
		addPairComponent(classPair);
		addPairComponent(stylePair);
		addPairComponent(backgroundPair);
		resetPairContainer(namePair, 1, 3);
		resetPairContainer(bindTo, 0, 1);
		resetPairContainer(classPair, 0, 1);
		resetPairContainer(stylePair, 0, 1);
		resetPairContainer(backgroundPair, 0, 0);
		// Aligns the widths of id with binding, and of class with style, so their fields line up.
		alignWidth(new HTMLPair[] { namePair, bindTo });
		alignWidth(new HTMLPair[] { classPair, stylePair });
	}

	/*
	 * Width, border, cell padding and cell spacing are in this column.
	 */
	private void createWidthColumn(Composite pairs) {
		// Builds the width, border, padding and spacing pairs, one per table attribute, all
		// registered and width-aligned the same way.
		widthPair = new PixelPercentPair(this, new String[] { tagName }, "width", pairs, Messages.DataTablePage_Width); //$NON-NLS-1$
		JsfWidgetUtil.createSeparator(getWidgetFactory(), pairs);
		borderPair = new NumberSuffixPair(this, new String[] { tagName }, "border", pairs, Messages.DataTablePage_Border, Messages.DataTablePage_Pixels); //$NON-NLS-1$
		paddingPair = new NumberSuffixPair(this, new String[] { tagName }, "cellpadding", pairs, Messages.DataTablePage_Padding, Messages.DataTablePage_Pixels); //$NON-NLS-1$
		spacingPair = new NumberSuffixPair(this, new String[] { tagName }, "cellspacing", pairs, Messages.DataTablePage_Spacing, Messages.DataTablePage_Pixels); //$NON-NLS-1$

		borderPair.getData().setValidator(new JsfNumberValidator());
		paddingPair.getData().setValidator(new JsfNumberValidator());
		spacingPair.getData().setValidator(new JsfNumberValidator());

		addPairComponent(widthPair);
		addPairComponent(borderPair);
		addPairComponent(paddingPair);
		addPairComponent(spacingPair);
		resetPairContainer(widthPair, 0, 3, 5);
		resetPairContainer(borderPair, 0, 3, 5);
		resetPairContainer(paddingPair, 0, 3, 5);
		resetPairContainer(spacingPair, 0, 3, 5);
		alignWidth(new HTMLPair[] { widthPair, borderPair, paddingPair, spacingPair });
	}

	/*
	 * The third column is for the column definitions. This has the column management pair.
	 */
	private void createTableColumn(Composite pairs) {
		// A four-cell row holds the Columns label followed by the three facet check buttons.
		Composite colText = createAreaComposite(pairs, 4, 7, true);
		JsfWidgetUtil.createLabel(getWidgetFactory(), colText, Messages.DataTablePage_Columns);
		headerButton = JsfWidgetUtil.createButton(getWidgetFactory(), colText, Messages.DataTablePage_Header, SWT.CHECK, null);
		footerButton = JsfWidgetUtil.createButton(getWidgetFactory(), colText, Messages.DataTablePage_Footer, SWT.CHECK, null);
		captionButton = JsfWidgetUtil.createButton(getWidgetFactory(), colText, Messages.DataTablePage_Caption, SWT.CHECK, null);

		// One adapter serves all three buttons; handleFacetButton tells them apart by the widget
		// identity of the event.
		SelectionAdapter selectionAdapter = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleFacetButton(e);
			}
		};

		headerButton.addSelectionListener(selectionAdapter);
		footerButton.addSelectionListener(selectionAdapter);
		captionButton.addSelectionListener(selectionAdapter);

		// The columns pair works on the table and its h:column and columnEx children.
		String[] tagNames = new String[] { HTML_PREFIX + "dataTable", //$NON-NLS-1$ 
				HTML_PREFIX + "column", //$NON-NLS-1$ 
				EXTENDED_PREFIX + "columnEx" }; //$NON-NLS-1$ 
		tablePair = new DataTableColumnsPair(this, pairs, null, tagNames);
		tablePair.setName(Messages.DataTablePage_DataTable_Column);
		addPairComponent(tablePair);
	}

	/**
	 * SWT has already flipped the checkbox when this runs, so getSelection gives the new state.
	 * Checked means a facet is added and then looked up again; unchecked asks for confirmation
	 * first. If the user answers No, nothing changes in the document, and the final updateData
	 * finds the facet still present and ticks the box again.
	 */
	public void handleFacetButton(SelectionEvent e) {
		Button btn = (Button) e.widget;
		if (btn == headerButton) {
			if (btn.getSelection()) {
				// The five-argument overload wraps the new header in a panelBox and adds no helper
				// tag.
				addFacet(dataTableNode, null, null, "header", Messages.DataTablePage_AddHeaderCommand); //$NON-NLS-1$
				NodeList facets = FindNodeUtil.findFacetNodeList(dataTableNode);
				headerNode = FindNodeUtil.findFacet(facets, "header"); //$NON-NLS-1$
			} else {
				MessageBox mb = new MessageBox(getPageContainer().getShell(), SWT.ICON_QUESTION | SWT.YES | SWT.NO);
				mb.setMessage(Messages.DataTablePage_RemoveHeader);
				if (mb.open() == SWT.YES) {
					// Removes the node cached by the last updateData, then clears the field so a
					// stale node is not reused.
					removeSubTag(headerNode);
					headerNode = null;
				}
			}
		} else if (btn == footerButton) {
			if (btn.getSelection()) {
				addFacet(dataTableNode, null, null, "footer", Messages.DataTablePage_AddFooterCommand); //$NON-NLS-1$
				NodeList facets = FindNodeUtil.findFacetNodeList(dataTableNode);
				footerNode = FindNodeUtil.findFacet(facets, "footer"); //$NON-NLS-1$
			} else {
				MessageBox mb = new MessageBox(getPageContainer().getShell(), SWT.ICON_QUESTION | SWT.YES | SWT.NO);
				mb.setMessage(Messages.DataTablePage_RemoveFooter);
				if (mb.open() == SWT.YES) {
					removeSubTag(footerNode);
					footerNode = null;
				}
			}
		} else if (btn == captionButton) {
			if (btn.getSelection()) {
				// when adding the caption, add an h:outputText as a child of the facet
				addFacet(dataTableNode, "http://java.sun.com/jsf/html", "outputText", "caption", Messages.DataTablePage_AddCaptionCommand, false); //$NON-NLS-1$
				NodeList facets = FindNodeUtil.findFacetNodeList(dataTableNode);
				captionNode = FindNodeUtil.findFacet(facets, "caption"); //$NON-NLS-1$
			} else {
				MessageBox mb = new MessageBox(getPageContainer().getShell(), SWT.ICON_QUESTION | SWT.YES | SWT.NO);
				mb.setMessage(Messages.DataTablePage_RemoveCaption);
				if (mb.open() == SWT.YES) {
					removeSubTag(captionNode);
					captionNode = null;
				}
			}
		}
		// Syncs the fields and checkboxes with the document after any change or cancel.
		updateData(getEditorContext());
	}

	/**
	 * Every pair change is sent as a command against the dataTable tag.
	 */
	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);
	}

	@Override
	public void updateData(AVEditorContextProvider editorContext) {
		// When no node is selected, the method returns early, leaving the facet fields and button
		// states as they were for the last selection.
		super.updateData(editorContext);
		// super selects the dataTable node
		dataTableNode = getSelectedNode();
		if (dataTableNode == null) {
			return;
		}
		// The value-binding pair needs the concrete node to resolve its target.
		bindTo.setTargetNode(dataTableNode);

		// check to set if the header/footer/caption buttons are toggled
		NodeList facets = FindNodeUtil.findFacetNodeList(dataTableNode);
		headerNode = FindNodeUtil.findFacet(facets, "header"); //$NON-NLS-1$
		footerNode = FindNodeUtil.findFacet(facets, "footer"); //$NON-NLS-1$
		captionNode = FindNodeUtil.findFacet(facets, "caption"); //$NON-NLS-1$

		// A box is ticked exactly when a facet of that name was found.
		headerButton.setSelection(headerNode != null);
		footerButton.setSelection(footerNode != null);
		captionButton.setSelection(captionNode != null);
	}

	/**
	 * Same as the full overload with bAddPanel set to true, so a panelBox is inserted when the
	 * facet has no content.
	 */
	public static void addFacet(Node targetNode, String helperTagURI, String helperTag, String targetFacetName, String commandName) {
		addFacet(targetNode, helperTagURI, helperTag, targetFacetName, commandName, true);
	}

	/**
	 * Does nothing when there is no active HTML edit domain. If the named facet is missing, an
	 * f:facet with that name is queued as a child of targetNode, with the core taglib prefix
	 * returned by appendTaglibCommand. If the facet exists, its first child becomes the container;
	 * an empty facet gets the range instead. setRangeToNode runs at once while the command is
	 * built, not at execute time.
	 */
	public static void addFacet(Node targetNode, String helperTagURI, String helperTag, String targetFacetName, String commandName, boolean bAddPanel) {

		HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
		if (actionTarget == null) {
			return;
		}
		Document page = actionTarget.getActiveModel().getDocument();
		JsfCompoundCommand command = new JsfCompoundCommand(commandName);
		NodeList facets = FindNodeUtil.findFacetNodeList(targetNode);

		Node targetContainer = null;

		Node targetFacet = getFacet(facets, targetFacetName);

		if (targetFacet == null) {
			// Puts the range at the start of the table so the queued InsertAsChildCommand places
			// the facet inside it.
			JsfCommandUtil.setRangeToNode(targetNode, 0);
			String taglibPrefix = JsfCommandUtil.appendTaglibCommand(page, command, "http://java.sun.com/jsf/core", "f"); //$NON-NLS-1$ //$NON-NLS-2$
			String fullTagName = taglibPrefix +":" +"facet"; //$NON-NLS-1$ //$NON-NLS-2$
			CustomTagFactory factory = new CustomTagFactory(fullTagName);
			factory.pushAttribute("name",targetFacetName);//$NON-NLS-1$
			command.append(new InsertAsChildCommand(factory));
		} else {
			NodeList facetContents = FindNodeUtil.findChildren(targetFacet);
			if (facetContents != null && facetContents.getLength() > 0)
				targetContainer = facetContents.item(0);

			if (targetContainer == null) {
				JsfCommandUtil.setRangeToNode(targetFacet, 0);
			}
		}

		// With a panel wanted and no container, a panelBox is queued at the current range; an
		// existing first child is reused by moving the range into it.
		if (bAddPanel) {
			if (targetContainer == null) {
				TagInsertionCommandBuilder.buildCommand(command, "http://www.ibm.com/jsf/html_extended", "hx", "panelBox", null); //$NON-NLS-1$ //$NON-NLS-2$
			} else {
				JsfCommandUtil.setRangeToNode(targetContainer, 0);
			}
		}

		// helperTagURI must be non-null whenever helperTag is set, since equals is called on it.
		// Unknown URIs fall back to the hx prefix. Example: the caption call passes the core html
		// URI, so prefix becomes h and the tag h:outputText is queued.
		if (helperTag != null) {
			// pick the taglib prefix that matches the helper tag's URI
			String prefix = "hx"; //$NON-NLS-1$
			if (helperTagURI.equals("http://java.sun.com/jsf/html")) { //$NON-NLS-1$
				prefix = "h"; //$NON-NLS-1$
			} else if (helperTagURI.equals("http://www.ibm.com/jsf/BrowserFramework")) { //$NON-NLS-1$
				prefix = "odc"; //$NON-NLS-1$
			} else if (helperTagURI.equals("http://www.ibm.com/jsf/rte")) { //$NON-NLS-1$
				prefix = "r"; //$NON-NLS-1$
			} else if (helperTagURI.equals("http://java.sun.com/jsf/core")) { //$NON-NLS-1$
				prefix = "f"; //$NON-NLS-1$
			}
			TagInsertionCommandBuilder.buildCommand(command, helperTagURI, prefix, helperTag, null);
		}

		// The final command collapses the selection back to the start of targetNode once the
		// insertions have run.
		Range newRange = ((DocumentRange) page).createRange();
		newRange.setStart(targetNode, 0);
		newRange.setEnd(targetNode, 0);
		command.append(new RestoreRangeCommand(newRange));
		// Everything is executed as one compound command named commandName.
		command.execute();
	}

	
	/**
	 * Returns the first facet whose name attribute equals name, or null when the list is null or
	 * nothing matches; name itself must not be null.
	 */
	private static Node getFacet(NodeList facets, String name) {
		if (facets != null) {
			for (int i = 0; i < facets.getLength(); i++) {
				if (name.equals(VisualizerUtil.getAttribute(facets.item(i), "name"))) { //$NON-NLS-1$
					return facets.item(i);
				}
			}
			return null;
		} else
			return null;
	}

	/*
	 * This public API is used for actions to drop a new row-feature into the data table. It inserts a new column holding featureTag.
	 */
	public static void addFeature(Node targetNode, String featureTag, HashMap<String, String> featureAttrs, String commandName) {
		// Queues a new h:column holding hx:featureTag with the given attributes, and runs them as
		// one command.
		JsfCompoundCommand command = new JsfCompoundCommand(commandName);
		boolean isTargetSet = false;
		// targetNode sent in is a datatable
		// if the first column holds a panelRowCategory, insert relative to that column
		if (!featureTag.equals("panelRowCategory")) {//$NON-NLS-1$
			NodeList columnNodes = FindNodeUtil.findDescendant(targetNode, new String[] { "column" }); //$NON-NLS-1$
			if (columnNodes != null && columnNodes.getLength() > 0) {
				Node firstColumn = columnNodes.item(0);
				NodeList categoryNodes = FindNodeUtil.findDescendant(firstColumn, new String[] { "panelRowCategory" }); //$NON-NLS-1$
				if (categoryNodes != null && categoryNodes.getLength() > 0) {
					JsfCommandUtil.setRangeToNode(firstColumn, 0);
					isTargetSet = true;
				}
			}
		}

		// Otherwise the selection collapses to the start of the table; with no active edit domain
		// the range is not applied, but the command is still built.
		if (!isTargetSet) {
			Range newRange = ((DocumentRange) targetNode.getOwnerDocument()).createRange();
			newRange.setStart(targetNode, 0);
			newRange.setEnd(targetNode, 0);
			if (ActionUtil.getActiveHTMLEditDomain() != null)
				ActionUtil.getActiveHTMLEditDomain().getSelectionMediator().setRange(newRange);
		}

		TagInsertionCommandBuilder.buildCommand(command, "http://java.sun.com/jsf/html", "h", "column", null); //$NON-NLS-1$ //$NON-NLS-2$
		TagInsertionCommandBuilder.buildCommand(command, "http://www.ibm.com/jsf/html_extended", "hx", featureTag, featureAttrs); //$NON-NLS-1$ //$NON-NLS-2$

		// Row-edit features get an hx:jspPanel, and category rows get an h:outputText followed by
		// a range change.
		if (featureTag.equals("commandExRowEdit")) {//$NON-NLS-1$
			TagInsertionCommandBuilder.buildCommand(command, "http://www.ibm.com/jsf/html_extended", "hx", "jspPanel", null); //$NON-NLS-1$ //$NON-NLS-2$
		} else if (featureTag.equals("panelRowCategory")) { //$NON-NLS-1$
			TagInsertionCommandBuilder.buildCommand(command, "http://java.sun.com/jsf/html", "h", "outputText", null); //$NON-NLS-1$ //$NON-NLS-2$
			command.append(new ChangeRangeCommand(1, (short) 1));
		}
		command.execute();
	}

	/*
	 * Adds a panelBox to the named datatable facet if it has no content yet, then inserts helperTag (if not null) into it.
	 * Upon return the selection is on the dataTable; the returned node is the start of the selection right after inserting.
	 */
	public static Node addBorderPanel(Node datatableNode, String helperTag, String targetFacetName, String commandName) {
		// Same as the full overload with no helper attributes.
		return addBorderPanel(datatableNode, helperTag, null, targetFacetName, commandName);
	}
	
	/**
	 * Uses the same facet lookup and creation as addFacet, but always adds a panelBox to an empty
	 * facet. Any helper tag is always placed under the html_extended URI with the hx prefix.
	 * Returns null when there is no active edit domain.
	 */
	public static Node addBorderPanel(Node datatableNode, String helperTag, HashMap<String, String> helperTagAttrs, String targetFacetName, String commandName)
	{

		HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
		if (actionTarget == null) {
			return null;
		}
		Document page = actionTarget.getActiveModel().getDocument();
		JsfCompoundCommand command = new JsfCompoundCommand(commandName);	
		NodeList facets = FindNodeUtil.findFacetNodeList(datatableNode);
	
		Node targetContainer = null;

		Node targetFacet = getFacet(facets, targetFacetName);

		if (targetFacet == null) {
			JsfCommandUtil.setRangeToNode(datatableNode, 0);
			String taglibPrefix = JsfCommandUtil.appendTaglibCommand(page, command, "http://java.sun.com/jsf/core", "f"); //$NON-NLS-1$ //$NON-NLS-2$
			String fullTagName = taglibPrefix +":" +"facet"; //$NON-NLS-1$ //$NON-NLS-2$
			CustomTagFactory factory = new CustomTagFactory(fullTagName); 
			factory.pushAttribute("name",targetFacetName);//$NON-NLS-1$
			command.append(new InsertAsChildCommand(factory));
		} else {
			NodeList facetContents = FindNodeUtil.findChildren(targetFacet);
			if (facetContents != null && facetContents.getLength() > 0)
				targetContainer = facetContents.item(0);

			if (targetContainer == null) {
				JsfCommandUtil.setRangeToNode(targetFacet, 0);
			}
		}

		if (targetContainer == null) 
		{
			TagInsertionCommandBuilder.buildCommand(command, "http://www.ibm.com/jsf/html_extended", "hx", "panelBox", null); //$NON-NLS-1$ //$NON-NLS-2$
		} else 
		{
			JsfCommandUtil.setRangeToNode(targetContainer, 0);
		}
			
		
		if (helperTag != null) {
			TagInsertionCommandBuilder.buildCommand(command, "http://www.ibm.com/jsf/html_extended", "hx", helperTag, helperTagAttrs);  //$NON-NLS-1$ //$NON-NLS-2$
		}
		command.execute();
		// Captures where the insertions left the selection before it is collapsed back to the
		// start of the table; that start container is what callers get back.
		Node lastSelectedNode = actionTarget.getSelectionMediator().getRange().getStartContainer();
		Range newRange = ((DocumentRange) page).createRange();
		newRange.setStart(datatableNode, 0);
		newRange.setEnd(datatableNode, 0);
		actionTarget.getSelectionMediator().setRange(newRange);
		return lastSelectedNode;
	}

	@Override
	public void dispose() {
		// Releases every pair and the three buttons before the superclass dispose; the buttons are
		// disposed directly, so create must have run first.
		dispose(namePair);
		dispose(bindTo);
		dispose(classPair);
		dispose(stylePair);

		dispose(widthPair);
		dispose(borderPair);
		dispose(paddingPair);
		dispose(spacingPair);
		dispose(tablePair);

		dispose(backgroundPair);

		headerButton.dispose();
		footerButton.dispose();
		captionButton.dispose();

		super.dispose();
	}

	/**
	 * Returns the help context id of this page.
	 */
	public String getHelpId() {
		// Fixed help context key for this page.
		return "dataTable"; //$NON-NLS-1$
	}
}
