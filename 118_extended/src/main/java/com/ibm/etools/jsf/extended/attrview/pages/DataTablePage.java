/*
 * Builds the attribute-view page for the extended data table tag: three column areas hold
 * attribute pairs for id, binding, style, class and background, then width, border, padding and
 * spacing, then a column list with header, footer and caption check boxes. updateData re-reads the
 * selected table node, caches its header, footer and caption facets, and sets each check box from
 * whether that facet exists. Checking a box runs addFacet; unchecking asks for confirmation,
 * removes the cached facet node, and refreshes through updateData. The static helpers each build
 * one compound editor command that inserts tags at the current selection range, then put the range
 * back at the start of the table node.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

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
import com.ibm.etools.jsf.extended.attrview.pairs.DataTableColumnsPair;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.jsf.palette.commands.ChangeRangeCommand;
import com.ibm.etools.jsf.palette.commands.InsertAsChildCommand;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.RestoreRangeCommand;
import com.ibm.etools.jsf.palette.commands.builder.TagInsertionCommandBuilder;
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

public class DataTablePage extends JsfPage{

	/**
	 * Set by updateData from the current selection; stays null until the first update, and
	 * handleFacetButton passes it to addFacet.
	 */
	private Node dataTableNode = null;
	/**
	 * The header, footer and caption fields hold the table's facet with that name attribute, or
	 * null when none exists. handleFacetButton hands them to removeSubTag.
	 */
	private Node footerNode = null;
	private Node headerNode = null;
	private Node captionNode = null;

	protected IdPair namePair = null;
	protected BindToPair bindTo = null;
	protected ClassPair classPair = null;
	protected StylePair stylePair = null;
	protected PixelPercentPair widthPair = null;
	protected NumberSuffixPair borderPair = null;
	protected NumberSuffixPair paddingPair = null;
	protected NumberSuffixPair spacingPair = null;
	
	protected DataTableColumnsPair tablePair = null;
	protected ColorPair backgroundPair = null;
	

	protected Button headerButton;
	protected Button footerButton;
	protected Button captionButton;


	public DataTablePage(){
		// The empty title goes to JsfPage. The tag name and the single-entry tagNames array are
		// what every pair below is bound to.
		super("");

		// set target tag name
		tagName =  EXTENDED_PREFIX +"dataTableEx";
		tagNames = new String[]{tagName};
	}

	protected void create(){
		// Three page columns, one per area composite. Each area is filled by its own create method
		// in left-to-right order.
		Composite container = createPageContainer(3, false);

		Composite idContainer = createAreaComposite(container, 7);
		Composite widthContainer = createAreaComposite(container, 7);
		Composite tableContainer = createAreaComposite(container, 7);

		createIdColumn(idContainer);
		createWidthColumn(widthContainer);
		createTableColumn(tableContainer);
	}

	private void createIdColumn(Composite parent){
		namePair = new IdPair(this, new String[]{tagName}, parent);
		bindTo = new BindToPair(this, new String[]{tagName}, "value", parent, Messages.DataTablePage_Value);
		JsfWidgetUtil.createSeparator(getWidgetFactory(), parent);

		// style - class
		Composite twoCols = createAreaComposite(parent, 2, 7, false);
		WidgetUtil.createCLabel(getWidgetFactory(), twoCols, Messages.DataTablePage_Style);
		stylePair = new StylePair(this, new String[]{tagName}, "style", twoCols);
		// dummy label for GridLayout
		new Label(twoCols,0);
		classPair = new ClassPair(this, new String[]{tagName}, "styleClass", twoCols);
		
		WidgetUtil.createSeparator(getWidgetFactory(), parent);

		AVColorProvider colorProvider = new HTMLColorProvider();
		backgroundPair = new ColorPair(this, new String[]{tagName}, "bgcolor", parent,
				Messages.DataTablePage_Background, colorProvider, true);
		// The background colour pair is given BODY as its style tag name, in addition to the table
		// tag it edits.
		backgroundPair.setStyleTagNames( new String[]{"BODY"} );
		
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
		
		// Pairs in one array share a label width, so id and value line up, and so do style and
		// class.
		alignWidth(new HTMLPair[] {namePair, bindTo});
		alignWidth(new HTMLPair[] {classPair, stylePair});
	}
	private void createWidthColumn(Composite parent){
		widthPair = new PixelPercentPair(this, new String[]{tagName}, "width", parent, Messages.DataTablePage_Width);
		JsfWidgetUtil.createSeparator(getWidgetFactory(), parent);

		// The border, cellpadding and cellspacing attributes all use the same pixel suffix label.
		// The number validators set below reject letters in each of them.
		borderPair = new NumberSuffixPair(this, new String[]{tagName}, "border", parent, Messages.DataTablePage_Border, Messages.DataTablePage_Pixels);
		paddingPair = new NumberSuffixPair(this, new String[]{tagName}, "cellpadding", parent, Messages.DataTablePage_Padding, Messages.DataTablePage_Pixels);
		spacingPair = new NumberSuffixPair(this, new String[]{tagName}, "cellspacing", parent, Messages.DataTablePage_Spacing, Messages.DataTablePage_Pixels);

		// Doesn't allow non-digit (a,b,c, ...)
		( (NumberSuffixPair) borderPair).getData().setValidator(new JsfNumberValidator());
		( (NumberSuffixPair) paddingPair).getData().setValidator(new JsfNumberValidator());
		( (NumberSuffixPair) spacingPair).getData().setValidator(new JsfNumberValidator());
		
		addPairComponent(widthPair);
		addPairComponent(borderPair);
		addPairComponent(paddingPair);
		addPairComponent(spacingPair);

		resetPairContainer(widthPair, 0 , 3, 5);
		resetPairContainer(borderPair, 0, 3, 5);
		resetPairContainer(paddingPair, 0, 3, 5);
		resetPairContainer(spacingPair, 0, 3, 5);
		
		
		alignWidth(new HTMLPair[] {widthPair, borderPair, paddingPair, spacingPair});
	}

	private void createTableColumn(Composite parent){
		// label and input table should be vertical alignment
		Composite threeCols = createAreaComposite(parent, 4, 7, true);
		JsfWidgetUtil.createLabel(getWidgetFactory(), threeCols, Messages.DataTablePage_Columns);
		headerButton = JsfWidgetUtil.createButton(getWidgetFactory(), threeCols, 
				Messages.DataTablePage_Header, SWT.CHECK, null);
		footerButton = JsfWidgetUtil.createButton(getWidgetFactory(), threeCols,
				Messages.DataTablePage_Footer, SWT.CHECK, null);
		captionButton = JsfWidgetUtil.createButton(getWidgetFactory(), threeCols, 
				Messages.DataTablePage_Caption, SWT.CHECK, null);

		// One adapter serves all three check boxes; handleFacetButton tells them apart by
		// comparing e.widget with each button field.
		SelectionAdapter selectionAdapter = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {

				handleFacetButton(e);
				
			}
		};
		headerButton.addSelectionListener(selectionAdapter);
		footerButton.addSelectionListener(selectionAdapter);
		captionButton.addSelectionListener(selectionAdapter);

		// This local array shadows the field. It lets the columns pair see the table tag and both
		// column tag kinds.
		String[] tagNames = new String[] {EXTENDED_PREFIX +"dataTableEx", 
				EXTENDED_PREFIX +"columnEx", HTML_PREFIX +"column"};
		tablePair = new DataTableColumnsPair(this, parent,null, tagNames);
		tablePair.setName("dataTable Column");
		
		addPairComponent(tablePair);

	}
	
	/**
	 * SWT has already flipped the check state when this runs, so getSelection gives the new state.
	 * If the user answers No to removal, the facet node stays cached. The updateData call at the
	 * end then re-checks the box, because the facet still exists.
	 */
	public void handleFacetButton(SelectionEvent e){
		Button btn = (Button) e.widget;
		if(btn == headerButton){
			if(btn.getSelection()){
				// Header and footer pass no helper tag and use the overload that adds a panel, so
				// the new facet receives a panelBox.
				addFacet(dataTableNode, null, null, "header",
						Messages.DataTablePage_AddHeaderCommand);
				NodeList facets = FindNodeUtil.findFacetNodeList(dataTableNode);
				headerNode=FindNodeUtil.findFacet(facets, "header");
			}else{
				MessageBox mb = new MessageBox(getPageContainer().getShell(),
				         SWT.YES | SWT.NO | SWT.ICON_QUESTION);
				 mb.setMessage(Messages.DataTablePage_RemoveHeader);
				 if (mb.open()==SWT.YES){
					 removeSubTag(headerNode);
					 headerNode = null;
				 }
			}
		}else if(btn == footerButton){
			if(btn.getSelection()){
				addFacet(dataTableNode, null, null, "footer",
						Messages.DataTablePage_AddFooterCommand);
				NodeList facets = FindNodeUtil.findFacetNodeList(dataTableNode);
				footerNode=FindNodeUtil.findFacet(facets, "footer");
			}else{
				MessageBox mb = new MessageBox(getPageContainer().getShell(),
				         SWT.YES | SWT.NO | SWT.ICON_QUESTION);
				 mb.setMessage(Messages.DataTablePage_RemoveFooter);
				 if (mb.open()==SWT.YES){
					 removeSubTag(footerNode);
					 footerNode = null;
				 }
			}
		}else if(btn == captionButton){
			if(btn.getSelection()){
				// The caption passes outputText under the standard html URI with no panel, so its
				// facet gets an h:outputText directly.
				addFacet(dataTableNode, "http://java.sun.com/jsf/html","outputText", "caption",
						Messages.DataTablePage_AddCaptionCommand,false);				
				NodeList facets = FindNodeUtil.findFacetNodeList(dataTableNode);
				captionNode =FindNodeUtil.findFacet(facets, "caption");
			}else{
				MessageBox mb = new MessageBox(getPageContainer().getShell(),
				         SWT.YES | SWT.NO | SWT.ICON_QUESTION);
				 mb.setMessage(Messages.DataTablePage_RemoveCaption);
				 if (mb.open()==SWT.YES){
					 removeSubTag(captionNode);
					 captionNode = null;
				 }
			}
		}
		// Re-reads the selection and facets so the fields and check boxes match the document after
		// the command or removal.
		updateData(getEditorContext());		
	}
	public void fireValueChange(AVData data){
		// Every pair change is issued as a command against the data table tag.
		launchCommand(tagName, data);
	}

	public void updateData(AVEditorContextProvider editorContext){
		super.updateData(editorContext);

		dataTableNode = getSelectedNode();
		// With nothing selected, the binding target and check boxes keep their previous state.
		if(dataTableNode == null) return;

		bindTo.setTargetNode(dataTableNode);

		NodeList facets = FindNodeUtil.findFacetNodeList(dataTableNode);
		// The facet list is fetched once and searched for each of the three names; a missing name
		// yields null and an unchecked box.
		headerNode = FindNodeUtil.findFacet(facets, "header");
		footerNode= FindNodeUtil.findFacet(facets, "footer");
		captionNode = FindNodeUtil.findFacet(facets, "caption");
		headerButton.setSelection(headerNode != null);
		footerButton.setSelection(footerNode != null);
		captionButton.setSelection(captionNode != null);
	}

	public static void addFacet(Node targetNode, String helperTagURI,
			String helperTag, String targetFacetName, String commandName)
	{
		// Adds a panelBox by default.
		addFacet(targetNode, helperTagURI, helperTag, targetFacetName, commandName, true);
	}
	
	public static void addFacet(Node targetNode, String helperTagURI,
			String helperTag, String targetFacetName, String commandName, boolean bAddPanel)
	{
		// Needs an active HTML edit domain and model. All insertions are appended to one compound
		// command, which executes at the end as a single edit.
		HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
		Document page = actionTarget.getActiveModel().getDocument();
		JsfCompoundCommand command = new JsfCompoundCommand(commandName);
		NodeList facets = FindNodeUtil.findFacetNodeList(targetNode);

		Node targetContainer = null;
		// Matches the facet by its name attribute. For example, "caption" finds f:facet
		// name="caption", if present.
		Node targetFacet = getFacet(facets, targetFacetName);
		
		if(targetFacet == null){
			// add 'facet'
			JsfCommandUtil.setRangeToNode(targetNode, 0);
			String taglibPrefix = JsfCommandUtil.appendTaglibCommand(page,
					command, "http://java.sun.com/jsf/core",
							"f");
			// The tag name is built from the prefix returned by appendTaglibCommand, not from the
			// literal "f".
			String fullTagName = taglibPrefix + ":" + "facet";
			CustomTagFactory factory = new CustomTagFactory(fullTagName);
			factory.pushAttribute("name", targetFacetName);
			command.append(new InsertAsChildCommand(factory));
		}
		else {
			NodeList facetContents = FindNodeUtil.findChildren(targetFacet);
			// An existing facet's first child becomes the container for later inserts. An empty
			// facet instead gets the range placed inside it.
			if(facetContents != null && facetContents.getLength() > 0){
				targetContainer = facetContents.item(0);
			}
			if(targetContainer == null) {
				JsfCommandUtil.setRangeToNode(targetFacet, 0);
			}
		}
		
		// When a panel is wanted, a facet without content receives a new hx:panelBox, while a
		// facet with content has the range moved to its first child.
		if(bAddPanel) {
		// add panelBox
			if (targetContainer == null)
			{
				TagInsertionCommandBuilder.buildCommand(command,
						"http://www.ibm.com/jsf/html_extended", "hx", "panelBox", null);
			}
			else
			{
				JsfCommandUtil.setRangeToNode(targetContainer, 0);
			}
		}
		if(helperTag != null){
			// Maps known taglib URIs to fixed prefixes; any other URI falls back to "hx".
			// helperTagURI must not be null whenever helperTag is given, because equals is called
			// on it.
			String prefix ="hx";
			if(helperTagURI.equals("http://java.sun.com/jsf/html")){
				prefix = "h";
			}else if(helperTagURI.equals("http://www.ibm.com/jsf/BrowserFramework")){
				prefix = "odc";
			}else if(helperTagURI.equals("http://www.ibm.com/jsf/rte")){
				prefix = "r";
			}else if(helperTagURI.equals("http://java.sun.com/jsf/core")){
				prefix = "f";
			}
			TagInsertionCommandBuilder.buildCommand(command,
					helperTagURI, prefix, helperTag, null);
		}
		
		// Appended as the final step, so once the insertions run, the range collapses back to the
		// start of the target node.
		Range newRange = ((DocumentRange) page).createRange();
		newRange.setStart(targetNode, 0);
		newRange.setEnd(targetNode, 0);		
		command.append(new RestoreRangeCommand(newRange));
		command.execute();
	}
	/**
	 * Returns the first facet whose name attribute equals name, or null when the list is null or
	 * nothing matches. name must be non-null.
	 */
	private static Node getFacet(NodeList facets, String name)
	{
		if(facets!=null){
			for(int i = 0; i< facets.getLength(); i++){
				if(name.equals(VisualizerUtil.getAttribute(facets.item(i), "name"))){
					return facets.item(i);
				}
			}
			return null;
		}
		return null;
	}
	/**
	 * Adds a new columnEx to the table, holding featureTag with featureAttrs, plus a follow-up tag
	 * for two features: jspPanel for commandExRowEdit, and outputText for panelRowCategory.
	 */
	public static void addFeature(Node targetNode, 
			String featureTag, HashMap featureAttrs, String commandName) {

		JsfCompoundCommand command = new JsfCompoundCommand(commandName);

		boolean isTargetSet = false;
	
		// For any feature except panelRowCategory, the insertion point becomes the start of the
		// first columnEx when that column already contains a panelRowCategory. Otherwise the range
		// is set at the start of the table node.
		if (!featureTag.equals("panelRowCategory"))
		{
			NodeList columnNodes = FindNodeUtil.findDescendant(targetNode, new String[] {"columnEx"});
			if (columnNodes!=null && columnNodes.getLength()>0){
				Node firstColumn = columnNodes.item(0);
				NodeList categoryNodes = FindNodeUtil.findDescendant(firstColumn, new String[]{"panelRowCategory"});
				if (categoryNodes!=null && categoryNodes.getLength()>0)
				{
					JsfCommandUtil.setRangeToNode(firstColumn, 0);
					isTargetSet = true;
				}
			}
		}
		
		if (!isTargetSet)
		{
			// Set on the selection mediator immediately rather than through a command, so the
			// range is in place before the command is built and executed.
			Range newRange = ((DocumentRange) targetNode.getOwnerDocument()).createRange();
			newRange.setStart(targetNode, 0);
			newRange.setEnd(targetNode, 0);
			ActionUtil.getActiveHTMLEditDomain().getSelectionMediator().setRange(newRange);
		}
		
		// insert "columnEx"
		TagInsertionCommandBuilder.buildCommand(command,
						"http://www.ibm.com/jsf/html_extended", "hx", "columnEx", null);


		TagInsertionCommandBuilder.buildCommand(command,
					"http://www.ibm.com/jsf/html_extended", "hx", featureTag, featureAttrs);
		if(featureTag.equals("commandExRowEdit")){
			TagInsertionCommandBuilder.buildCommand(command,
					"http://www.ibm.com/jsf/html_extended", "hx", "jspPanel", null);
		} else if(featureTag.equals("panelRowCategory")) {
			TagInsertionCommandBuilder.buildCommand(command,
					"http://java.sun.com/jsf/html", "h", "outputText", null);
			command.append(new ChangeRangeCommand(1, (short) 1));
		}
		command.execute();
		
	}	
	
	
	/**
	 * 
	 * @param datatableNode the target dataTable node where the facet is added
	 * @param helperTag if helpTag is non-null, corresponding helper tag is added to the facet
	 * @return first selected node in the compound command construct
	 */
	public static Node addBorderPanel(
			Node datatableNode, String helperTag, String targetFacetName, String commandName) {
		// Same as the full overload, with no attributes for the helper tag.
		return addBorderPanel(datatableNode, helperTag, null, targetFacetName, commandName);
	}

	/**
	 * Shares addFacet's facet handling but always ensures a panel, and inserts an optional helper
	 * tag from the extended taglib with the hx prefix. Unlike addFacet, it executes first and then
	 * restores the range directly.
	 */
	public static Node addBorderPanel(
			Node datatableNode, String helperTag, HashMap helperTagAttrs, String targetFacetName, String commandName) {
		HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
		Document page = actionTarget.getActiveModel().getDocument();
		JsfCompoundCommand command = new JsfCompoundCommand(commandName);
		NodeList facets = FindNodeUtil.findFacetNodeList(datatableNode);
		
		Node targetContainer = null;
		Node targetFacet = getFacet(facets, targetFacetName);
		
		if(targetFacet == null){
			// add 'facet'
			JsfCommandUtil.setRangeToNode(datatableNode, 0);
			String taglibPrefix = JsfCommandUtil.appendTaglibCommand(page,
					command, "http://java.sun.com/jsf/core",
							"f");
			String fullTagName = taglibPrefix + ":" + "facet";
			CustomTagFactory factory = new CustomTagFactory(fullTagName);
			factory.pushAttribute("name", targetFacetName);
			command.append(new InsertAsChildCommand(factory));
		}
		else {
			NodeList facetContents = FindNodeUtil.findChildren(targetFacet);
			if(facetContents != null && facetContents.getLength() > 0){
				targetContainer = facetContents.item(0);
			}
			if(targetContainer == null) {
				JsfCommandUtil.setRangeToNode(targetFacet, 0);
			}
		}
		
		// add panelBox
			if (targetContainer == null)
			{
				TagInsertionCommandBuilder.buildCommand(command,
						"http://www.ibm.com/jsf/html_extended", "hx", "panelBox", null);
			}
			else
			{
				JsfCommandUtil.setRangeToNode(targetContainer, 0);
			}

		if(helperTag != null){
				TagInsertionCommandBuilder.buildCommand(command,
						"http://www.ibm.com/jsf/html_extended", "hx", helperTag, helperTagAttrs);
		}		
		
		command.execute();
		// Read after execution and before the range is reset. It is the start container of the
		// selection the inserts left behind, which is the node returned to the caller.
		Node lastSelectedNode = actionTarget.getSelectionMediator().getRange().getStartContainer();		
		// restore to the original range
		Range newRange = ((DocumentRange) page).createRange();
		newRange.setStart(datatableNode, 0);
		newRange.setEnd(datatableNode, 0);
		// Puts the selection back at the start of the data table node, so the page keeps editing
		// the table.
		actionTarget.getSelectionMediator().setRange(newRange);		
		
		return lastSelectedNode;
	}
		
	public void dispose(){
		// Disposes every pair registered on this page, then the three check boxes. The superclass
		// dispose runs last.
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


	public String getHelpId(){
		// Same value as the tag's local name, used as the page's help context id.
		return "dataTableEx";
	}
}
