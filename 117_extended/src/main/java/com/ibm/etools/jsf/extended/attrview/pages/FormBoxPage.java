/*
 * Builds the attribute-view page for the extended panelFormBox tag in three columns: id, style,
 * class and label; content, label and help widths and positions; and facet toggles plus a
 * messages-area option. updateData reads the selected form box, caches its top, bottom, left and
 * right facet elements in fields, and syncs the buttons and drop-down to them. handleFacetButton
 * adds or removes facet elements and then calls updateData so the cached nodes match the document
 * again. fireValueChange handles the messages-area check box and facet drop-down itself, adding,
 * moving or removing a formMessagesArea child inside a facet; all other pairs go to launchCommand.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.CheckButtonPair;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.PixelPercentPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.attrview.pairs.TrueFalsePair;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class FormBoxPage extends JsfPage {
	
	/**
	 * Display labels match FACET_TYPE_VALUES by index, and the FACET_TYPE_* constants index both
	 * arrays, so all three must keep the same order.
	 */
	private static final String[] FACET_TYPE_DISPLAY = {Messages.FormBoxPage_FacetTop_18, Messages.FormBoxPage_FacetBottom_19, Messages.FormBoxPage_FacetLeft_20, Messages.FormBoxPage_FacetRight_21};
	private static final String[] FACET_TYPE_VALUES = {"top","bottom","left","right"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	private static final short FACET_TYPE_TOP = 0;
	private static final short FACET_TYPE_BOTTOM = 1;
	private static final short FACET_TYPE_LEFT = 2;
	private static final short FACET_TYPE_RIGHT = 3;
	
	/**
	 * Set from the selected node in updateData; each facet field caches that form box's facet of
	 * the same side, or null when it has none.
	 */
	private Node formBoxNode = null;
	private Node topNode = null;
	private Node bottomNode = null;
	private Node leftNode = null;
	private Node rightNode = null;
	private Composite container = null;
	private IdPair idPair = null;
	private StylePair stylePair = null;
	private ClassPair classPair = null;
	private BindToPair labelPair = null;
	private PixelPercentPair widthContentPair = null;
	private PixelPercentPair widthLabelPair = null;
	private PixelPercentPair widthHelpPair = null;
	private CheckButtonPair showMessagesAreaPair = null;
	private DropDownPair facetPair = null;
	private DropDownPair labelPosPair = null;
	private DropDownPair helpPosPair = null;
	private TrueFalsePair showInPopupPair = null;
	/**
	 * Each button's selection state is read as "this facet exists": checked means add, unchecked
	 * means remove.
	 */
	private Button topButton;
	private Button bottomButton;
	private Button leftButton;
	private Button rightButton;
	
	public FormBoxPage() {
		super(""); //$NON-NLS-1$
		tagName = EXTENDED_PREFIX + "panelFormBox"; //$NON-NLS-1$
	}
	
	/**
	 * The container has three columns, and each gets an area composite filled by its own helper.
	 */
	protected void create() {
		container = createPageContainer(3, false);
		Composite leftColumn = createAreaComposite(container, 7);
		Composite midColumn = createAreaComposite(container, 7);
		Composite rightColumn = createAreaComposite(container, 7);
		createLeftColumn(leftColumn);
		createMidColumn(midColumn);
		createRightColumn(rightColumn);
	}
	
	private void createLeftColumn(Composite parent) {
		idPair = new IdPair(this, new String[]{tagName}, parent);
		
		WidgetUtil.createSeparator(getWidgetFactory(),parent);
		Composite twoCols = createAreaComposite(parent, 2, 7, false);
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.FormItemPage_Style__3);
		stylePair = new StylePair(this, new String[]{tagName}, twoCols);
		// Empty cell under the style label so classPair sits in the second column, under the style
		// field.
		new Label(twoCols, SWT.NONE);
		classPair = new ClassPair(this, new String[]{tagName}, twoCols);
		
		WidgetUtil.createSeparator(getWidgetFactory(),parent);
		// Bound to the "label" attribute; updateData points it at the current form box with
		// setTargetNode.
		labelPair = new BindToPair(this, new String[]{tagName}, "label", parent, Messages.FormItemPage_Label_1, true); //$NON-NLS-1$
		
		resetPairContainer(idPair, 1, 3);
		resetPairContainer(stylePair, 0,1);
		resetPairContainer(classPair, 0,1);
		resetPairContainer(labelPair, 0,1);
		alignWidth(new HTMLPair[]{stylePair, classPair});
		addPairComponent(idPair);
		addPairComponent(stylePair);
		addPairComponent(classPair);
		addPairComponent(labelPair);
	}
	
	private void createMidColumn(Composite parent) {
		JsfWidgetUtil.createLabel(getWidgetFactory(),parent, Messages.FormBoxPage_Label_8);
		// Grid rows are section label, width pair, then position pair or an empty filler, so each
		// row uses exactly three cells.
		Composite threeCols = createAreaComposite(parent, 3, 7, false);
		Label labelContent = JsfWidgetUtil.createLabel(getWidgetFactory(), threeCols, Messages.FormBoxPage_Content_9);
		widthContentPair = new PixelPercentPair(this, new String[]{tagName}, "widthContent", threeCols, Messages.FormBoxPage_WidthContent_1); //$NON-NLS-1$
	
		// Fills the third cell of the Content row so the separator below starts a new row.
		new Label(threeCols, SWT.NONE);
		
		// The separator's own GridData is widened to span all three columns, making it a
		// full-width divider.
		Label labelLabelSep = WidgetUtil.createSeparator(getWidgetFactory(),threeCols);
		GridData gridData = (GridData)labelLabelSep.getLayoutData();
		gridData.horizontalSpan = 3;
		labelLabelSep.setLayoutData(gridData);
		
		Label labelLabel = JsfWidgetUtil.createLabel(getWidgetFactory(), threeCols, Messages.FormBoxPage_Label_10);
		widthLabelPair = new PixelPercentPair(this, new String[]{tagName}, "widthLabel", threeCols, Messages.FormBoxPage_WidthLabel_2); //$NON-NLS-1$
		
		// retrieveMetaData fills the inherited attrValues and displayValues fields read by the
		// next constructor; it must run again before the help drop-down because it overwrites the
		// same fields.
		retrieveMetaData(tagName, "labelPosition", "http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$ //$NON-NLS-2$
		labelPosPair = new DropDownPair(this, new String[]{tagName}, "labelPosition", threeCols, Messages.FormBoxPage_LabelPosition_4, attrValues, displayValues, false); //$NON-NLS-1$
		
		Label labelHelpSep = WidgetUtil.createSeparator(getWidgetFactory(), threeCols);
		gridData = (GridData)labelHelpSep.getLayoutData();
		gridData.horizontalSpan = 3;
		labelHelpSep.setLayoutData(gridData);
		
		Label labelHelp = JsfWidgetUtil.createLabel(getWidgetFactory(), threeCols, Messages.FormBoxPage_Help_11);
		widthHelpPair = new PixelPercentPair(this, new String[]{tagName}, "widthHelp", threeCols, Messages.FormBoxPage_WidthHelp_3);  //$NON-NLS-1$
		
		retrieveMetaData(tagName, "helpPosition", "http://www.ibm.com/jsf/html_extended"); //$NON-NLS-1$ //$NON-NLS-2$
		helpPosPair = new DropDownPair(this, new String[]{tagName}, "helpPosition", threeCols, Messages.FormBoxPage_HelpPosition_5, attrValues, displayValues, false); //$NON-NLS-1$
		
		// Filler so showInPopupPair lands in the second column, under the width fields.
		new Label(threeCols, SWT.NONE);
		
		showInPopupPair = new TrueFalsePair(this, new String[]{tagName}, "showInPopup", threeCols, Messages.FormBoxPage_ShowInPopup_6, false, false); //$NON-NLS-1$
		
		resetPairContainer(widthContentPair, 1, 1);
		resetPairContainer(widthLabelPair, 1, 1);
		resetPairContainer(widthHelpPair, 1, 1);
		resetPairContainer(labelPosPair, 5, 1);
		resetPairContainer(helpPosPair, 5, 1);
		resetPairContainer(showInPopupPair, 0, 1);
		
		// Indents sub-section labels and separators by 10 pixels so they read as children of the
		// section label above.
		setHorizontalIndent(new Control[]{labelContent}, 10);
		setHorizontalIndent(new Control[]{labelLabelSep}, 10);
		setHorizontalIndent(new Control[]{labelLabel}, 10);
		setHorizontalIndent(new Control[]{labelHelpSep}, 10);
		setHorizontalIndent(new Control[]{labelHelp}, 10);
		
		alignWidth(new HTMLPair[] {widthContentPair, widthLabelPair, widthHelpPair});
		alignWidth(new HTMLPair[] {labelPosPair, helpPosPair});
		addPairComponent(widthContentPair);
		addPairComponent(widthLabelPair);
		addPairComponent(labelPosPair);
		addPairComponent(widthHelpPair);
		addPairComponent(helpPosPair);
		addPairComponent(showInPopupPair);
	}
		
	private void createRightColumn(Composite parent) {
		topButton = JsfWidgetUtil.createButton(getWidgetFactory(), parent, Messages.FormBoxPage_TopFacet_12, GridData.HORIZONTAL_ALIGN_BEGINNING, null);
		bottomButton = JsfWidgetUtil.createButton(getWidgetFactory(), parent, Messages.FormBoxPage_BottomFacet_13, GridData.HORIZONTAL_ALIGN_BEGINNING, null);
		leftButton = JsfWidgetUtil.createButton(getWidgetFactory(), parent, Messages.FormBoxPage_LeftFacet_14, GridData.HORIZONTAL_ALIGN_BEGINNING, null);
		rightButton =JsfWidgetUtil.createButton(getWidgetFactory(), parent, Messages.FormBoxPage_RightFacet_15, GridData.HORIZONTAL_ALIGN_BEGINNING, null);
		Composite twoCols = createAreaComposite(parent, 2, 7, false);
		// Created with no attribute name, so its changes are caught by identity in fireValueChange
		// instead of being written through launchCommand.
		showMessagesAreaPair = new CheckButtonPair(this, new String[]{tagName}, null, twoCols, Messages.FormBoxPage_ShowMessagesArea_7);
		// Also bound to no attribute and created with no items; updateFacetPair fills its list
		// from the facets that exist.
		facetPair = new DropDownPair(this, new String[]{tagName}, null, twoCols, "", null, null, false); //$NON-NLS-1$
		// Makes sure the combo has a GridData before the casts below change it.
		if(((AVDropdownListPart)facetPair.getPart()).getComboControl().getLayoutData() == null) {
			((AVDropdownListPart)facetPair.getPart()).getComboControl().setLayoutData(new GridData());
		}

		// Fixed width: the widest facet label's text extent plus 25 pixels, so every label fits
		// without the combo stretching across the column.
		int maxWidth = JsfWidgetUtil.getTextExtentMax(twoCols, FACET_TYPE_DISPLAY).x + 25;
		((GridData)((AVDropdownListPart)facetPair.getPart()).getComboControl().getLayoutData()).grabExcessHorizontalSpace = false;
		((GridData)((AVDropdownListPart)facetPair.getPart()).getComboControl().getLayoutData()).horizontalAlignment = GridData.HORIZONTAL_ALIGN_BEGINNING;
		((GridData)((AVDropdownListPart)facetPair.getPart()).getComboControl().getLayoutData()).widthHint = maxWidth;
		
		// One listener serves all four buttons; handleFacetButton tells them apart by e.widget.
		SelectionAdapter selectionAdapter = new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent e) {
				handleFacetButton(e);
			}
		};
		topButton.addSelectionListener(selectionAdapter);
		bottomButton.addSelectionListener(selectionAdapter);
		leftButton.addSelectionListener(selectionAdapter);
		rightButton.addSelectionListener(selectionAdapter);
		
		resetPairContainer(showMessagesAreaPair, 0, 1);
		resetPairContainer(facetPair, 0, 1);
		addPairComponent(showMessagesAreaPair);
		addPairComponent(facetPair);
	}
		
	/**
	 * Compares the changed data object by identity to find its pair; the messages-area check box
	 * and facet drop-down edit child elements rather than attributes.
	 */
	public void fireValueChange(AVData data) {
		if (data == showMessagesAreaPair.getData()) {
			Node node = null;
			String selected = facetPair.getData().getValue();
			// With nothing chosen, updateFacetPair rebuilds the list and returns the first
			// existing facet in top, bottom, left, right order.
			if(selected==null)
				selected = updateFacetPair();
			if(selected.equals(FACET_TYPE_VALUES[FACET_TYPE_TOP]))
				node = topNode;
			else if(selected.equals(FACET_TYPE_VALUES[FACET_TYPE_BOTTOM]))
				node = bottomNode;
			else if(selected.equals(FACET_TYPE_VALUES[FACET_TYPE_LEFT]))
				node = leftNode;
			else if(selected.equals(FACET_TYPE_VALUES[FACET_TYPE_RIGHT]))
				node = rightNode;
	
			// Add a messages area element
			// that contains the messages area fragment
			if(data.getValue() != null) {
				// A checked box gives a non-null value. The facet's existing element content is
				// replaced: the user confirms, declining leaves everything unchanged, and only the
				// first element child is removed.
				Node child = getFirstChild(node);
				if(child != null) {
					MessageBox mb = new MessageBox(getPageContainer().getShell(), SWT.ICON_QUESTION|SWT.YES|SWT.NO);
					mb.setMessage(Messages.FormBoxPage_RemoveFacetContent_22);
					if(mb.open() != SWT.YES)
						return;
					removeSubTag(child);
				}
				
				// The new messages area gets a unique id built from the project's prefix for
				// formMessagesArea; nothing is added when no HTML edit domain is active.
				HashMap<String, String> attrs = new HashMap<String, String>();
				HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
				if(actionTarget != null) {
					IDOMDocument doc = actionTarget.getActiveModel().getDocument();
					String idPrefix = JsfComponentUtil.getIdPrefix("http://www.ibm.com/jsf/html_extended", "formMessagesArea", JsfProjectUtil.getProjectForPage(doc)); //$NON-NLS-1$ //$NON-NLS-2$
					String id = JsfComponentUtil.generateUniqueId(doc, idPrefix);
					attrs.put("id", id); //$NON-NLS-1$
					addSubTag(EXTENDED_PREFIX + "formMessagesArea", attrs, node); //$NON-NLS-1$
					// Puts the editor selection back on the form box after the insert.
					focusBackToFormBox();
				}
			}
			
			// Remove the messages area element if one exists
			else {
				// Unchecked: the messages area found under the chosen facet, if any, is deleted.
				Node messagesAreaTag = FindNodeUtil.findValidatorNode(node, "formMessagesArea"); //$NON-NLS-1$
				if(messagesAreaTag!=null)
					removeSubTag(messagesAreaTag);
			}
			
			VisualizerUtil.refreshNodeVisualization(formBoxNode);
		}
		else if(data == facetPair.getData()) {
			// Drop-down changed: an existing messages area moves to the newly chosen facet.
			Node node = null;
			String selected = facetPair.getData().getValue();	
			if(selected.equals(FACET_TYPE_VALUES[FACET_TYPE_TOP]))
				node = topNode;
			else if(selected.equals(FACET_TYPE_VALUES[FACET_TYPE_BOTTOM]))
				node = bottomNode;
			else if(selected.equals(FACET_TYPE_VALUES[FACET_TYPE_LEFT]))
				node = leftNode;
			else if(selected.equals(FACET_TYPE_VALUES[FACET_TYPE_RIGHT]))
				node = rightNode;							
			
			// Facets are searched top, bottom, left, right, and the first one holding a messages
			// area becomes oldNode; if none holds one, messagesAreaTag stays null and nothing
			// moves.
			Node oldNode = null;
			Node messagesAreaTag = FindNodeUtil.findValidatorNode(topNode, "formMessagesArea"); //$NON-NLS-1$
			if(messagesAreaTag != null)
				oldNode = topNode;
			else {
				messagesAreaTag = FindNodeUtil.findValidatorNode(bottomNode, "formMessagesArea"); //$NON-NLS-1$
				if(messagesAreaTag != null)
					oldNode = bottomNode;
				else {
					messagesAreaTag = FindNodeUtil.findValidatorNode(leftNode, "formMessagesArea"); //$NON-NLS-1$
					if(messagesAreaTag != null)
						oldNode = leftNode;
					else {
						messagesAreaTag = FindNodeUtil.findValidatorNode(rightNode, "formMessagesArea"); //$NON-NLS-1$
						if(messagesAreaTag != null)
							oldNode = rightNode;
					}
				}
			}
			// Moves only when a messages area exists and the target facet differs from its current
			// one.
			if(oldNode != node && messagesAreaTag != null) {
				Node child = getFirstChild(node);
				if(child != null) {
					MessageBox mb = new MessageBox(getPageContainer().getShell(), SWT.ICON_QUESTION|SWT.YES|SWT.NO);
					mb.setMessage(Messages.FormBoxPage_RemoveFacetContent_22);
					if(mb.open() != SWT.YES)
						return;
					removeSubTag(child);
				}
				
				// Copies every attribute, including id, onto the new element, and adds it before
				// removing the old one, so the settings survive the move.
				HashMap<String, String> attrs = new HashMap<String, String>();
				NamedNodeMap attributes = messagesAreaTag.getAttributes();
				for(int i=0; i<attributes.getLength(); i++) {
					Node attr = attributes.item(i);
					attrs.put(attr.getNodeName(), attr.getNodeValue());
				}
				addSubTag(EXTENDED_PREFIX + "formMessagesArea", attrs, node); //$NON-NLS-1$
				removeSubTag(messagesAreaTag);	
				focusBackToFormBox();
				VisualizerUtil.refreshNodeVisualization(formBoxNode);
			}
		}
		else
		{
			// Every attribute-bound pair is written to the form box tag through launchCommand.
			launchCommand(tagName, data);
		}
	}
	
	/**
	 * Disposes each pair and clears its reference before the superclass disposes the page.
	 */
	public void dispose()
	{
		dispose(idPair);
		idPair = null;
		dispose(stylePair);
		stylePair = null;
		dispose(classPair);
		classPair = null;
		dispose(labelPair);
		labelPair = null;
		dispose(showMessagesAreaPair);
		showMessagesAreaPair = null;
		dispose(facetPair);
		facetPair = null;
		dispose(widthContentPair);
		widthContentPair = null;
		dispose(widthLabelPair);
		widthLabelPair = null;
		dispose(widthHelpPair);
		widthHelpPair = null;
		dispose(labelPosPair);
		labelPosPair = null;
		dispose(helpPosPair);
		helpPosPair = null;
		dispose(showInPopupPair);
		showInPopupPair = null;
		
		super.dispose();
	}
		
	/**
	 * Checked adds a core facet named after the side under the form box, then finds it again by
	 * name to cache the new node. Unchecked removes the facet, asking first only when it holds
	 * element content.
	 */
	public void handleFacetButton(SelectionEvent e) {
		Button btn = (Button)e.widget;
		if(btn == topButton) {
			if(btn.getSelection()==true) {// Add a facet
				HashMap<String, String> attrs = new HashMap<String, String>();
				attrs.put("name","top"); //$NON-NLS-1$ //$NON-NLS-2$
				addSubTag(CORE_PREFIX + "facet", attrs, formBoxNode); //$NON-NLS-1$
				// Refresh to get the facet that was just added
				NodeList facets = FindNodeUtil.findFacetNodeList(formBoxNode);
				topNode = FindNodeUtil.findFacet(facets, "top"); //$NON-NLS-1$
				focusBackToFormBox();
			}
			else // Remove a facet
			{
				// If the user declines here the facet stays; updateData at the end re-checks the
				// button from the document.
				Node child = getFirstChild(topNode);
				if(child != null) {
					MessageBox mb = new MessageBox(getPageContainer().getShell(), SWT.ICON_QUESTION|SWT.YES|SWT.NO);
					mb.setMessage(Messages.FormBoxPage_RemoveFacet_17);
					if(mb.open()==SWT.YES) {
						removeSubTag(topNode);
						topNode = null;
					}
				}
				else {
					removeSubTag(topNode);
					topNode = null;
				}
			}
		}
		else if(btn == bottomButton) {
			if(btn.getSelection()==true) {// Add a facet
				HashMap<String, String> attrs = new HashMap<String, String>();
				attrs.put("name","bottom"); //$NON-NLS-1$ //$NON-NLS-2$
				addSubTag(CORE_PREFIX + "facet", attrs, formBoxNode); //$NON-NLS-1$
				// Refresh to get the facet that was just added
				NodeList facets = FindNodeUtil.findFacetNodeList(formBoxNode);
				bottomNode = FindNodeUtil.findFacet(facets, "bottom"); //$NON-NLS-1$
				focusBackToFormBox();
			}
			else // Remove a facet
			{
				Node child = getFirstChild(bottomNode);
				if(child != null) {
					MessageBox mb = new MessageBox(getPageContainer().getShell(), SWT.ICON_QUESTION|SWT.YES|SWT.NO);
					mb.setMessage(Messages.FormBoxPage_RemoveFacet_17);
					if(mb.open()==SWT.YES) {
						removeSubTag(bottomNode);
						bottomNode = null;
					}
				}
				else {
					removeSubTag(bottomNode);
					bottomNode = null;
				}
			}
		}
		else if(btn == leftButton) {
			if(btn.getSelection()==true) {// Add a facet
				HashMap<String, String> attrs = new HashMap<String, String>();
				attrs.put("name","left"); //$NON-NLS-1$ //$NON-NLS-2$
				addSubTag(CORE_PREFIX + "facet", attrs, formBoxNode); //$NON-NLS-1$
				// Refresh to get the facet that was just added
				NodeList facets = FindNodeUtil.findFacetNodeList(formBoxNode);
				leftNode = FindNodeUtil.findFacet(facets, "left"); //$NON-NLS-1$
				focusBackToFormBox();
			}
			else // Remove a facet
			{
				Node child = getFirstChild(leftNode);
				if(child != null) {
					MessageBox mb = new MessageBox(getPageContainer().getShell(), SWT.ICON_QUESTION|SWT.YES|SWT.NO);
					mb.setMessage(Messages.FormBoxPage_RemoveFacet_17);
					if(mb.open()==SWT.YES) {
						removeSubTag(leftNode);
						leftNode = null;
					}
				}
				else {
					removeSubTag(leftNode);
					leftNode = null;
				}
			}
		}
		else if(btn == rightButton) {
			if(btn.getSelection()==true) {// Add a facet
				HashMap<String, String> attrs = new HashMap<String, String>();
				attrs.put("name","right"); //$NON-NLS-1$ //$NON-NLS-2$
				addSubTag(CORE_PREFIX + "facet", attrs, formBoxNode); //$NON-NLS-1$
				// Refresh to get the facet that was just added
				NodeList facets = FindNodeUtil.findFacetNodeList(formBoxNode);
				rightNode = FindNodeUtil.findFacet(facets, "right"); //$NON-NLS-1$
				focusBackToFormBox();
			}
			else // Remove a facet
			{
				Node child = getFirstChild(rightNode);
				if(child != null) {
					MessageBox mb = new MessageBox(getPageContainer().getShell(), SWT.ICON_QUESTION|SWT.YES|SWT.NO);
					mb.setMessage(Messages.FormBoxPage_RemoveFacet_17);
					if(mb.open()==SWT.YES) {
						removeSubTag(rightNode);
						rightNode = null;
					}
				}
				else {
					removeSubTag(rightNode);
					rightNode = null;
				}
			}
		}
		
		// Refreshes the rendering and re-reads the model, so buttons, cached nodes and drop-down
		// match the document after any add or remove.
		VisualizerUtil.refreshNodeVisualization(formBoxNode);
		updateData(getEditorContext());
	}
	
	/**
	 * Returns early with no selected node, leaving the earlier cached facet nodes in place.
	 */
	public void updateData(AVEditorContextProvider editorContext) {
		super.updateData(editorContext);
	
		formBoxNode = getSelectedNode();
		if(formBoxNode == null)
			return;
		labelPair.setTargetNode(formBoxNode);
		NodeList facets = FindNodeUtil.findFacetNodeList(formBoxNode);
	
		// Read data in from the model and update the fields in the view
		topNode = FindNodeUtil.findFacet(facets, "top"); //$NON-NLS-1$
		bottomNode = FindNodeUtil.findFacet(facets, "bottom"); //$NON-NLS-1$
		leftNode = FindNodeUtil.findFacet(facets, "left"); //$NON-NLS-1$
		rightNode = FindNodeUtil.findFacet(facets, "right"); //$NON-NLS-1$
	
		// Buttons mirror facet existence, so a facet added or removed outside this page shows
		// correctly.
		topButton.setSelection(topNode != null);
		bottomButton.setSelection(bottomNode != null);
		leftButton.setSelection(leftNode != null);
		rightButton.setSelection(rightNode != null);
		
		// Fill the drop-down list with available facets
		updateFacetPair();
		
		// Now select the correct facet
		// top
		if(topNode != null) {
			// Checks run top, bottom, left, right, so if several facets hold a messages area the
			// last one found sets the drop-down, with right winning over left.
			Node messagesAreaTag = FindNodeUtil.findValidatorNode(topNode, "formMessagesArea"); //$NON-NLS-1$
			if(messagesAreaTag != null) {
				showMessagesAreaPair.getData().setValue(Boolean.toString(true));
				showMessagesAreaPair.getData().setValueSpecified(true);
				facetPair.getData().setValue("top"); //$NON-NLS-1$
				facetPair.getData().setValueSpecified(true);
			}
		}
		
		// bottom
		if(bottomNode != null) {
			Node messagesAreaTag = FindNodeUtil.findValidatorNode(bottomNode, "formMessagesArea"); //$NON-NLS-1$
			if(messagesAreaTag != null) {
				showMessagesAreaPair.getData().setValue(Boolean.toString(true));
				showMessagesAreaPair.getData().setValueSpecified(true);
				facetPair.getData().setValue("bottom"); //$NON-NLS-1$
				facetPair.getData().setValueSpecified(true);
			}
		}
		
		// left
		if(leftNode != null) {
			Node messagesAreaTag = FindNodeUtil.findValidatorNode(leftNode, "formMessagesArea"); //$NON-NLS-1$
			if(messagesAreaTag != null) {
				showMessagesAreaPair.getData().setValue(Boolean.toString(true));
				showMessagesAreaPair.getData().setValueSpecified(true);
				facetPair.getData().setValue("left"); //$NON-NLS-1$
				facetPair.getData().setValueSpecified(true);
			}
		}
		
		// right
		if(rightNode != null) {
			Node messagesAreaTag = FindNodeUtil.findValidatorNode(rightNode, "formMessagesArea"); //$NON-NLS-1$
			if(messagesAreaTag != null) {
				showMessagesAreaPair.getData().setValue(Boolean.toString(true));
				showMessagesAreaPair.getData().setValueSpecified(true);
				facetPair.getData().setValue("right"); //$NON-NLS-1$
				facetPair.getData().setValueSpecified(true);
			}
		}
	}
	
	/**
	 * The check box is enabled only when at least one facet exists; the drop-down also needs the
	 * check box checked, meaning a non-null value.
	 */
	public void updateControl() {
		super.updateControl();
		
		showMessagesAreaPair.setEnabled(topNode!=null || bottomNode!=null || leftNode!=null || rightNode!=null);
		facetPair.setEnabled((topNode!=null || bottomNode!=null || leftNode!=null || rightNode!=null) && (showMessagesAreaPair.getData().getValue()!=null));
	}
	
	/**
	 * Lists existing facets in top, bottom, left, right order and returns a default choice: the
	 * current value if that facet still exists, else the first existing facet, else null. Example:
	 * current "left" with top and left present returns "left"; current "right" with only top and
	 * left present returns "top".
	 */
	private String updateFacetPair() {
		SelectData selData = (SelectData)facetPair.getData();
		String currentSelected = selData.getValue();
		String newSelected = null;
		ArrayList<ValueItem> facetList = new ArrayList<ValueItem>();
		if(topNode != null) {
			facetList.add(new ValueItem(FACET_TYPE_DISPLAY[FACET_TYPE_TOP], FACET_TYPE_VALUES[FACET_TYPE_TOP], false));
			newSelected = FACET_TYPE_VALUES[FACET_TYPE_TOP];
		}
		if(bottomNode != null) {
			facetList.add(new ValueItem(FACET_TYPE_DISPLAY[FACET_TYPE_BOTTOM], FACET_TYPE_VALUES[FACET_TYPE_BOTTOM], false));
			if(newSelected==null || FACET_TYPE_VALUES[FACET_TYPE_BOTTOM].equals(currentSelected))
				newSelected = FACET_TYPE_VALUES[FACET_TYPE_BOTTOM];
		}
		if(leftNode != null) {
			facetList.add(new ValueItem(FACET_TYPE_DISPLAY[FACET_TYPE_LEFT], FACET_TYPE_VALUES[FACET_TYPE_LEFT], false));
			if(newSelected==null || FACET_TYPE_VALUES[FACET_TYPE_LEFT].equals(currentSelected))
				newSelected = FACET_TYPE_VALUES[FACET_TYPE_LEFT];
		}
		if(rightNode != null) {
			facetList.add(new ValueItem(FACET_TYPE_DISPLAY[FACET_TYPE_RIGHT], FACET_TYPE_VALUES[FACET_TYPE_RIGHT], false));
			if(newSelected==null || FACET_TYPE_VALUES[FACET_TYPE_RIGHT].equals(currentSelected))
				newSelected = FACET_TYPE_VALUES[FACET_TYPE_RIGHT];
		}
		int itemCount = facetList.size();		
		ValueItem[] showCharts;
		// With no facets the combo gets a single blank item instead of an empty list.
		if(itemCount == 0)
			showCharts = new ValueItem[]{new ValueItem("", "", false)}; //$NON-NLS-1$ //$NON-NLS-2$
		else
			showCharts = facetList.toArray(new ValueItem[itemCount]);
		// updateContents pushes the new items to the combo after setItems.
		selData.setItems(showCharts);
		selData.updateContents();

		return newSelected;
	}
	
	/**
	 * Returns the first element child, skipping text and comment nodes, or null when there is
	 * none; node must not be null.
	 */
	private Node getFirstChild(Node node) {
		NodeList children = node.getChildNodes();
		for(int i=0; i<children.getLength(); i++) {
			Node child = children.item(i);
			if(child.getNodeType() == Node.ELEMENT_NODE)
				return child;
		}
		return null;
	}
	
	private void focusBackToFormBox() {
		// A collapsed range at offset 0 inside the form box, applied only when an HTML edit domain
		// is active.
		Range newRange = ((DocumentRange) formBoxNode.getOwnerDocument()).createRange();
		newRange.setStart(formBoxNode, 0);
		newRange.setEnd(formBoxNode, 0);
		if(ActionUtil.getActiveHTMLEditDomain() != null)
			ActionUtil.getActiveHTMLEditDomain().getSelectionMediator().setRange(newRange);
	}

	public String getHelpId() {
		return "formBox";
	}

}
