/*
 * Attribute page for the extended panelFormBox tag: three columns of controls edit the tag's
 * attributes, four check buttons add or remove the top, bottom, left and right f:facet children,
 * and a check box with a drop-down places a formMessagesArea tag inside one of those facets.
 * updateData reads the selected node and caches its four facet nodes, and handleFacetButton and
 * fireValueChange edit the document through those cached nodes. handleFacetButton ends by calling
 * updateData, so the buttons and drop-down are always reset from the document after a facet edit.
 * Changes from the messages check box and the facet drop-down are applied here as DOM edits; every
 * other pair change goes to launchCommand.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.CheckButtonPair;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.PixelPercentPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.taglib.design.DesignTimeTagAdapter;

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
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class FormBoxPage extends JsfPage {

	/**
	 * Parallel arrays: the value at index i is written to the position attribute, and the entry at
	 * the same index is what the drop-down shows.
	 */
	private final static String[] POSITION_CHOICES_VALUES = {Strings.DEFAULT, "left", "right", "over", "under"};
	private final static String[] POSITION_CHOICES = {Strings.DEFAULT, Messages._Left_1, Messages._Right_1, Messages.FormBox_Over_1, Messages.FormBox_Under_2};
	/**
	 * Index 0 to 3 means top, bottom, left, right in both arrays; the code below checks the cached
	 * facet nodes in this same order.
	 */
	private final static String[] FACET_TYPE_DISPLAY = {Messages.FormBoxPage_FacetTop_18, Messages.FormBoxPage_FacetBottom_19, Messages.FormBoxPage_FacetLeft_20, Messages.FormBoxPage_FacetRight_21};
	private final static String[] FACET_TYPE_VALUES = {"top", "bottom", "left", "right"};

	/**
	 * Indexes into FACET_TYPE_VALUES and FACET_TYPE_DISPLAY.
	 */
	private final static short FACET_TYPE_TOP = 0;
	private final static short FACET_TYPE_BOTTOM = 1;
	private final static short FACET_TYPE_LEFT = 2;
	private final static short FACET_TYPE_RIGHT = 3;
	/**
	 * formBoxNode is the node selected at the last updateData. Each facet field holds the f:facet
	 * child with the matching name, or null when that facet does not exist. updateData and
	 * handleFacetButton both reset them.
	 */
	private Node formBoxNode = null;
	private Node topNode = null;
	private Node bottomNode = null;
	private Node leftNode = null;
	private Node rightNode = null;

	private Composite connainer = null;
	private IdPair idPair = null;
	private StylePair stylePair = null;
	private ClassPair classPair = null;

	/**
	 * Retargeted at the current form box node on each updateData.
	 */
	private BindToPair labelPair = null;
	
	private PixelPercentPair widthContentPair = null;
	private PixelPercentPair widthLabelPair = null;
	private PixelPercentPair widthHelpPair = null;
	private CheckButtonPair showMessagesAreaPair = null;
	private DropDownPair facetPair = null;
	private DropDownPair labelPosPair = null;
	private DropDownPair helpPosPair = null;
	private CheckButtonPair showInPopupPair = null;

	/**
	 * Plain check buttons rather than pairs, so no attribute is bound to them; updateData sets
	 * their state from the cached facet nodes.
	 */
	private Button topButton;
	private Button bottomButton;
	private Button leftButton;
	private Button rightButton;

	/**
	 * Every pair on this page is built for this single tag name.
	 */
	public FormBoxPage() {
		super(""); //$NON-NLS-1$
		tagName = EXTENDED_PREFIX + "panelFormBox"; //$NON-NLS-1$
	}

	/**
	 * Each column helper creates its controls and also registers its pairs, so the three calls can
	 * run in any order.
	 */
	protected void create() {
		connainer = createPageContainer(3, false);
		Composite leftColumn = createAreaComposite(connainer, 7);
		Composite midColumn = createAreaComposite(connainer, 7);
		Composite rightColumn = createAreaComposite(connainer, 7);

		createLeftColumn(leftColumn);
		createMidColumn(midColumn);
		createRightColumn(rightColumn);
	}

	private void createLeftColumn(Composite parent) {
		idPair = new IdPair(this, new String[] {tagName}, parent);
		WidgetUtil.createSeparator(getWidgetFactory(), parent);
		Composite twoCols = createAreaComposite(parent, 2, 7, false);
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.FormItemPage_Style__3);
		stylePair = new StylePair(this, new String[] {tagName}, twoCols);
		// Empty label fills the caption cell of the class row in the two-column grid.
		new Label(twoCols, SWT.NONE);
		classPair = new ClassPair(this, new String[] {tagName}, twoCols);

		WidgetUtil.createSeparator(getWidgetFactory(), parent);
		labelPair = new BindToPair(this, new String[] {tagName}, "label", parent, Messages.FormItemPage_Label_1, true);

		resetPairContainer(idPair, 1, 3);
		resetPairContainer(stylePair, 0, 1);
		resetPairContainer(classPair, 0, 1);
		resetPairContainer(labelPair, 0, 1);

		alignWidth(new HTMLPair[] {stylePair, classPair});

		addPairComponent(idPair);
		addPairComponent(stylePair);
		addPairComponent(classPair);
		addPairComponent(labelPair);
	}

	private void createMidColumn(Composite parent) {
		JsfWidgetUtil.createLabel(getWidgetFactory(), parent, Messages.FormBoxPage_Label_8);
		Composite threeCols = createAreaComposite(parent, 3, 7, false);
		Label labelContent = JsfWidgetUtil.createLabel(getWidgetFactory(), threeCols, Messages.FormBoxPage_Content_9);
		widthContentPair = new PixelPercentPair(this, new String[] {tagName}, "widthContent", threeCols, Messages.FormBoxPage_WidthContent_1);
		// The content row has no position drop-down, so an empty label fills its third cell.
		new Label(threeCols, SWT.NONE);
		Label labelLabelSep = WidgetUtil.createSeparator(getWidgetFactory(), threeCols);
		// Assumes createSeparator gives the separator GridData; widening the span to 3 stretches
		// it across the whole row.
		GridData gridData = (GridData) labelLabelSep.getLayoutData();
		gridData.horizontalSpan = 3;
		labelLabelSep.setLayoutData(gridData);
		Label labelLabel = JsfWidgetUtil.createLabel(getWidgetFactory(), threeCols, Messages.FormBoxPage_Label_10);
		widthLabelPair = new PixelPercentPair(this, new String[] {tagName}, "widthLabel", threeCols, Messages.FormBoxPage_WidthLabel_2);
		labelPosPair = new DropDownPair(this, new String[] {tagName}, "labelPosition", threeCols, Messages.FormBoxPage_LabelPosition_4, POSITION_CHOICES_VALUES, POSITION_CHOICES, false);
		
		Label labelHelpSep = WidgetUtil.createSeparator(getWidgetFactory(), threeCols);
		gridData = (GridData) labelHelpSep.getLayoutData();
		gridData.horizontalSpan = 3;
		labelHelpSep.setLayoutData(gridData);

		Label labelHelp = JsfWidgetUtil.createLabel(getWidgetFactory(), threeCols, Messages.FormBoxPage_Help_11);
		widthHelpPair = new PixelPercentPair(this, new String[] {tagName}, "widthHelp", threeCols, Messages.FormBoxPage_WidthHelp_3);
		helpPosPair = new DropDownPair(this, new String[] {tagName}, "helpPosition", threeCols, Messages.FormBoxPage_HelpPosition_5, POSITION_CHOICES_VALUES, POSITION_CHOICES, false);
		// Fills the first cell so the show-in-popup check button, which is given a span of 2,
		// starts in the second column.
		new Label(threeCols, SWT.NONE);
		showInPopupPair = new CheckButtonPair(this, new String[] {tagName}, "showInPopup", threeCols, Messages.FormBoxPage_ShowInPopup_6, false, 2);
		resetPairContainer(widthContentPair, 1, 1);
		resetPairContainer(widthLabelPair, 1, 1);
		resetPairContainer(widthHelpPair, 1, 1);
		resetPairContainer(labelPosPair, 5, 1);
		resetPairContainer(helpPosPair, 5, 1);
		resetPairContainer(showInPopupPair, 0, 1);

		setHorizontalIndent(new Control[] {labelContent}, 10);
		setHorizontalIndent(new Control[] {labelLabelSep}, 10);
		setHorizontalIndent(new Control[] {labelLabel}, 10);
		setHorizontalIndent(new Control[] {labelHelpSep}, 10);
		setHorizontalIndent(new Control[] {labelHelp}, 10);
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
		topButton = JsfWidgetUtil.createButton(getWidgetFactory(), parent, Messages.FormBoxPage_TopFacet_12, SWT.CHECK, null);
		bottomButton = JsfWidgetUtil.createButton(getWidgetFactory(), parent, Messages.FormBoxPage_BottomFacet_13, SWT.CHECK, null);
		leftButton = JsfWidgetUtil.createButton(getWidgetFactory(), parent, Messages.FormBoxPage_LeftFacet_14, SWT.CHECK, null);
		rightButton = JsfWidgetUtil.createButton(getWidgetFactory(), parent, Messages.FormBoxPage_RightFacet_15, SWT.CHECK, null);

		Composite twoCols = createAreaComposite(parent, 2, 7, false);
		// This pair and facetPair are given no attribute name; fireValueChange catches their
		// changes by data identity before anything reaches launchCommand.
		showMessagesAreaPair = new CheckButtonPair(this, new String[] {tagName}, null, twoCols, Messages.FormBoxPage_ShowMessagesArea_7);
		// Starts with no items; updateFacetPair fills it with the facets that currently exist.
		facetPair = new DropDownPair(this, new String[] {tagName}, null, twoCols, "", null, null, false);
		// Ensures the combo has GridData, so the casts below cannot fail.
		if (((AVDropdownListPart) facetPair.getPart()).getComboControl().getLayoutData() == null) {
			((AVDropdownListPart) facetPair.getPart()).getComboControl().setLayoutData(new GridData());
		}
		// Width hint is the widest facet display name plus 25 pixels, so the longest name fits in
		// the combo.
		int maxWidth = JsfWidgetUtil.getTextExtentMax(twoCols, FACET_TYPE_DISPLAY).x + 25;
		((GridData) ((AVDropdownListPart) facetPair.getPart()).getComboControl().getLayoutData()).grabExcessHorizontalSpace = false;
		((GridData) ((AVDropdownListPart) facetPair.getPart()).getComboControl().getLayoutData()).horizontalAlignment = 32;
		((GridData) ((AVDropdownListPart) facetPair.getPart()).getComboControl().getLayoutData()).widthHint = maxWidth;

		// One listener is shared by all four buttons; handleFacetButton works out which facet to
		// change from e.widget.
		SelectionAdapter selectionAdapter = new SelectionAdapter() {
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

public void fireValueChange(AVData data) {
	// Messages-area check box changed: add or remove a formMessagesArea tag in the facet chosen in
	// the drop-down.
	if(data == showMessagesAreaPair.getData()) {
		Node node = null;
		// When the drop-down has no value yet, updateFacetPair rebuilds it and returns the first
		// existing facet, checking top, bottom, left, right in that order.
		String selected = (String)facetPair.getData().getValue();
		if (selected == null) {
			selected = updateFacetPair();
		}
		// Maps the chosen value to its cached facet node; an unmatched value leaves node null.
		if(selected.equals(FACET_TYPE_VALUES[0])) {
			node = topNode;
		} else
		if(selected.equals(FACET_TYPE_VALUES[1])) {
			node = bottomNode;
		} else
		if(selected.equals(FACET_TYPE_VALUES[2])) {
			node = leftNode;
		} else
		if(selected.equals(FACET_TYPE_VALUES[3])) {
			node = rightNode;
		}
		// A non-null value adds the messages area; a null value removes it.
		if (data.getValue() != null) {
			// A JSF facet holds a single child, so any element already in the facet must be
			// removed, after the user confirms, before the messages area goes in.
			Node child = getFirstChild(node);
			if (child != null) {
				MessageBox mb = new MessageBox(getPageContainer().getShell(), SWT.ICON_QUESTION | SWT.YES | SWT.NO);
				mb.setMessage(Messages.FormBoxPage_RemoveFacetContent_22);
				// Answering No returns before any edit, leaving the document and the rendering
				// untouched.
				if (mb.open() != SWT.YES) {
					return;
				}
				removeSubTag(child);
			}

			HashMap attrs = new HashMap();
			HTMLEditDomain actionTarget = ActionUtil.getActiveHTMLEditDomain();
			IDOMDocument doc = actionTarget.getActiveModel().getDocument();
			// Builds an id that is unique within the document, using the prefix the project has
			// for formMessagesArea in the extended namespace.
			String idPrefix = JsfComponentUtil.getIdPrefix("http://www.ibm.com/jsf/html_extended", "formMessagesArea", JsfProjectUtil.getProjectForPage(doc));
			String id = JsfComponentUtil.generateUniqueId(doc, idPrefix);
			attrs.put("id", id);
			addSubTag(EXTENDED_PREFIX + "formMessagesArea", attrs, node); 
			// Puts the caret back at the start of the form box after the insert.
			focusBackToFormBox();
		} else {
			// If the facet holds no messages area, nothing is removed.
			Node messagesAreaTag = FindNodeUtil.findValidatorNode(node, "formMessagesArea");
			if (messagesAreaTag != null) {
				removeSubTag(messagesAreaTag);
			}
		}
		refreshVisualizer(formBoxNode);
		return;
	}
	
	// Facet drop-down changed: move an existing messages area to the newly chosen facet.
	if(data == facetPair.getData()) {
		Node node = null;
		String selected = (String)facetPair.getData().getValue();
		if(selected.equals(FACET_TYPE_VALUES[0])) {
			node = topNode;
		} else
		if(selected.equals(FACET_TYPE_VALUES[1])) {
			node = bottomNode;
		} else
		if(selected.equals(FACET_TYPE_VALUES[2])) {
			node = leftNode;
		} else
		if(selected.equals(FACET_TYPE_VALUES[3])) {
			node = rightNode;
		}
		
		// Scans top, bottom, left, right and stops at the first facet holding a messages area;
		// oldNode is that facet. If none holds one, messagesAreaTag stays null and nothing is
		// moved.
		Node oldNode = null;
		Node messagesAreaTag = FindNodeUtil.findValidatorNode(topNode, "formMessagesArea");
		if (messagesAreaTag != null) {
			oldNode = topNode;
		} else {
			messagesAreaTag = FindNodeUtil.findValidatorNode(bottomNode, "formMessagesArea");
			if (messagesAreaTag != null) {
				oldNode = bottomNode;
			} else {
				messagesAreaTag = FindNodeUtil.findValidatorNode(leftNode, "formMessagesArea");
				if (messagesAreaTag != null) {
					oldNode = leftNode;
				} else {
					messagesAreaTag = FindNodeUtil.findValidatorNode(rightNode, "formMessagesArea");
					if (messagesAreaTag != null) {
						oldNode = rightNode;
					}
				}
			}
		}
		// Choosing the facet that already holds the area does nothing. Example: the area is in top
		// and the user picks left, so left's content is removed after confirmation, a copy is
		// added to left, and the original in top is removed.
		if (oldNode != node && messagesAreaTag != null) {
			Node child = getFirstChild(node);
			if (child != null) {
				MessageBox mb = new MessageBox(getPageContainer().getShell(), SWT.ICON_QUESTION | SWT.YES | SWT.NO);
				mb.setMessage(Messages.FormBoxPage_RemoveFacetContent_22);
				if (mb.open() != SWT.YES) {
					return;
				}
				removeSubTag(child);
			}

			// Copies every attribute of the old tag, id included, so the moved tag keeps its
			// settings; addSubTag receives only these attributes, so child nodes of the old tag
			// are not carried over.
			HashMap attrs = new HashMap();
			NamedNodeMap attributes = messagesAreaTag.getAttributes();
			for (int i = 0; i < attributes.getLength(); i++) {
				Node attr = attributes.item(i);
				attrs.put(attr.getNodeName(), attr.getNodeValue());
			}

			addSubTag(EXTENDED_PREFIX + "formMessagesArea",  //$NON-NLS-1$
				attrs,
				node);
			
			// The original is removed only after its copy has been added.
			removeSubTag(messagesAreaTag);
			focusBackToFormBox();
			refreshVisualizer(formBoxNode);
		}
		return;
	}
	
	// Every other pair maps to an attribute of the form box tag and is applied through the
	// standard command.
	launchCommand(tagName, data);
}

	/**
	 * Disposes each pair and clears its field before the superclass disposes the page.
	 */
	public void dispose() {
		dispose(idPair); idPair = null;
		dispose(stylePair); stylePair = null;
		dispose(classPair); classPair = null;
		dispose(labelPair); labelPair = null;
		dispose(showMessagesAreaPair); showMessagesAreaPair = null;
		dispose(facetPair); facetPair = null;
		dispose(widthContentPair); widthContentPair = null;
		dispose(widthLabelPair); widthLabelPair = null;
		dispose(widthHelpPair); widthHelpPair = null;
		dispose(labelPosPair); labelPosPair = null;
		dispose(helpPosPair); helpPosPair = null;
		dispose(showInPopupPair); showInPopupPair = null;
		super.dispose();
	}

	/**
	 * Checking a button adds an f:facet with that name under the form box. Unchecking removes it,
	 * asking first only when the facet holds an element. If the user declines, the facet and its
	 * cached node stay, and the closing updateData re-checks the button from the document.
	 */
	public void handleFacetButton(SelectionEvent e) {
		Button btn = (Button) e.widget;
		if (btn == topButton) {
			if (btn.getSelection()) {
				HashMap attrs = new HashMap();
				attrs.put("name", FACET_TYPE_VALUES[0]);
				// The new facet is found again by name so that its cached field points at the node
				// in the document.
				addSubTag(CORE_PREFIX + "facet", attrs, formBoxNode);
				NodeList facets = FindNodeUtil.findFacetNodeList(formBoxNode);
				topNode = FindNodeUtil.findFacet(facets, FACET_TYPE_VALUES[0]); 
				focusBackToFormBox();
			} else {
				if (getFirstChild(topNode) != null) {
					MessageBox mb = new MessageBox(getPageContainer().getShell(), SWT.ICON_QUESTION | SWT.YES | SWT.NO);
					mb.setMessage(Messages.FormBoxPage_RemoveFacet_17);
					if (mb.open() == SWT.YES) {
						removeSubTag(topNode);
						topNode = null;
					}
				} else {
					removeSubTag(topNode);
					topNode = null;
				}
			}
		} else
		if (btn == bottomButton) {
			if (btn.getSelection()) {
				HashMap attrs = new HashMap();
				attrs.put("name", FACET_TYPE_VALUES[1]);
				addSubTag(CORE_PREFIX + "facet", attrs, formBoxNode);
				NodeList facets = FindNodeUtil.findFacetNodeList(formBoxNode);
				bottomNode = FindNodeUtil.findFacet(facets, FACET_TYPE_VALUES[1]); 
				focusBackToFormBox();
			} else {
				if (getFirstChild(bottomNode) != null) {
					MessageBox mb = new MessageBox(getPageContainer().getShell(), SWT.ICON_QUESTION | SWT.YES | SWT.NO);
					mb.setMessage(Messages.FormBoxPage_RemoveFacet_17);
					if (mb.open() == SWT.YES) {
						removeSubTag(bottomNode);
						bottomNode = null;
					}
				} else {
					removeSubTag(bottomNode);
					bottomNode = null;
				}
			}
		} else
		if (btn == leftButton) {
			if (btn.getSelection()) {
				HashMap attrs = new HashMap();
				attrs.put("name", FACET_TYPE_VALUES[2]);
				addSubTag(CORE_PREFIX + "facet", attrs, formBoxNode);
				NodeList facets = FindNodeUtil.findFacetNodeList(formBoxNode);
				leftNode = FindNodeUtil.findFacet(facets, FACET_TYPE_VALUES[2]); 
				focusBackToFormBox();
			} else {
				if (getFirstChild(leftNode) != null) {
					MessageBox mb = new MessageBox(getPageContainer().getShell(), SWT.ICON_QUESTION | SWT.YES | SWT.NO);
					mb.setMessage(Messages.FormBoxPage_RemoveFacet_17);
					if (mb.open() == SWT.YES) {
						removeSubTag(leftNode);
						leftNode = null;
					}
				} else {
					removeSubTag(leftNode);
					leftNode = null;
				}
			}
		} else
		if (btn == rightButton) {
			if (btn.getSelection()) {
				HashMap attrs = new HashMap();
				attrs.put("name", FACET_TYPE_VALUES[3]);
				addSubTag(CORE_PREFIX + "facet", attrs, formBoxNode);
				NodeList facets = FindNodeUtil.findFacetNodeList(formBoxNode);
				rightNode = FindNodeUtil.findFacet(facets, FACET_TYPE_VALUES[3]); 
				focusBackToFormBox();
			} else {
				if (getFirstChild(rightNode) != null) {
					MessageBox mb = new MessageBox(getPageContainer().getShell(), SWT.ICON_QUESTION | SWT.YES | SWT.NO);
					mb.setMessage(Messages.FormBoxPage_RemoveFacet_17);
					if (mb.open() == SWT.YES) {
						removeSubTag(rightNode);
						rightNode = null;
					}
				} else {
					removeSubTag(rightNode);
					rightNode = null;
				}
			}
		}
		// updateData re-reads every facet node, the button states and the drop-down items after
		// the edit.
		refreshVisualizer(formBoxNode);
		updateData(getEditorContext());
	}

	public void updateData(AVEditorContextProvider editorContext) {
		super.updateData(editorContext);

		// With nothing selected this returns early; the cached facet nodes keep their values from
		// the previous call.
		formBoxNode = getSelectedNode();
		if (formBoxNode == null) {
			return;
		}
		labelPair.setTargetNode(formBoxNode);

		NodeList facets = FindNodeUtil.findFacetNodeList(formBoxNode);
		topNode = FindNodeUtil.findFacet(facets, FACET_TYPE_VALUES[0]); 
		bottomNode = FindNodeUtil.findFacet(facets, FACET_TYPE_VALUES[1]); 
		leftNode = FindNodeUtil.findFacet(facets, FACET_TYPE_VALUES[2]); 
		rightNode = FindNodeUtil.findFacet(facets, FACET_TYPE_VALUES[3]); 
		topButton.setSelection(topNode != null);
		bottomButton.setSelection(bottomNode != null);
		leftButton.setSelection(leftNode != null);
		rightButton.setSelection(rightNode != null);
		// Rebuilds the drop-down items before the scan below, so the value set there is one of the
		// listed facets.
		updateFacetPair();
		// All four facets are checked, and a later match overwrites the drop-down value. Example:
		// if both top and right hold a messages area, the drop-down ends at right.
		if (topNode != null) {
			Node messagesAreaTag = FindNodeUtil.findValidatorNode(topNode, "formMessagesArea");
			if (messagesAreaTag != null) {
				showMessagesAreaPair.getData().setValue(Boolean.toString(true));
				showMessagesAreaPair.getData().setValueSpecified(true);
				facetPair.getData().setValue(FACET_TYPE_VALUES[0]);
				facetPair.getData().setValueSpecified(true);
			}
		}
		if (bottomNode != null) {
			Node messagesAreaTag = FindNodeUtil.findValidatorNode(bottomNode, "formMessagesArea");
			if (messagesAreaTag != null) {
				showMessagesAreaPair.getData().setValue(Boolean.toString(true));
				showMessagesAreaPair.getData().setValueSpecified(true);
				facetPair.getData().setValue(FACET_TYPE_VALUES[1]);
				facetPair.getData().setValueSpecified(true);
			}
		}
		if (leftNode != null) {
			Node messagesAreaTag = FindNodeUtil.findValidatorNode(leftNode, "formMessagesArea");
			if (messagesAreaTag != null) {
				showMessagesAreaPair.getData().setValue(Boolean.toString(true));
				showMessagesAreaPair.getData().setValueSpecified(true);
				facetPair.getData().setValue(FACET_TYPE_VALUES[2]);
				facetPair.getData().setValueSpecified(true);
			}
		}
		if (rightNode != null) {
			Node messagesAreaTag = FindNodeUtil.findValidatorNode(rightNode, "formMessagesArea");
			if (messagesAreaTag != null) {
				showMessagesAreaPair.getData().setValue(Boolean.toString(true));
				showMessagesAreaPair.getData().setValueSpecified(true);
				facetPair.getData().setValue(FACET_TYPE_VALUES[3]);
				facetPair.getData().setValueSpecified(true);
			}
		}
	}

	public void updateControl() {
		super.updateControl();
		// The messages check box needs at least one facet to exist; the drop-down also needs the
		// check box to have a value.
		showMessagesAreaPair.setEnabled(topNode != null || bottomNode != null || leftNode != null || rightNode != null);
		facetPair.setEnabled((topNode != null || bottomNode != null || leftNode != null || rightNode != null) && showMessagesAreaPair.getData().getValue() != null);
	}

	// Rebuilds the facet drop-down from the existing facets and returns the facet to select
	private String updateFacetPair() {
		SelectData selData = (SelectData) facetPair.getData();
		String currentSelected = selData.getValue();
		// Items keep the fixed order top, bottom, left, right. The first existing facet becomes
		// the result, and a later facet replaces it only if it equals the current selection.
		// Example: top and left exist; a current value of left returns left, top returns top, and
		// bottom returns top because bottom no longer exists. With no facets the result is null.
		String newSelected = null;
		ArrayList facetList = new ArrayList();
		if (topNode != null) {
			facetList.add(new ValueItem(FACET_TYPE_DISPLAY[0], FACET_TYPE_VALUES[0], false));
			newSelected = FACET_TYPE_VALUES[0];
		}
		if (bottomNode != null) {
			facetList.add(new ValueItem(FACET_TYPE_DISPLAY[1], FACET_TYPE_VALUES[1], false));
			if (newSelected == null || FACET_TYPE_VALUES[1].equals(currentSelected)) {
				newSelected = FACET_TYPE_VALUES[1];
			}
		}
		if (leftNode != null) {
			facetList.add(new ValueItem(FACET_TYPE_DISPLAY[2], FACET_TYPE_VALUES[2], false));
			if (newSelected == null || FACET_TYPE_VALUES[2].equals(currentSelected)) {
				newSelected = FACET_TYPE_VALUES[2];
			}
		}
		if (rightNode != null) {
			facetList.add(new ValueItem(FACET_TYPE_DISPLAY[3], FACET_TYPE_VALUES[3], false));
			if (newSelected == null || FACET_TYPE_VALUES[3].equals(currentSelected)) {
				newSelected = FACET_TYPE_VALUES[3];
			}
		}
		int itemCount = facetList.size();
		ValueItem valueItems[];
		// With no facets the combo gets a single blank item instead of an empty list.
		if (itemCount == 0) {
			valueItems = new ValueItem[] { new ValueItem("", "", false) }; //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			valueItems = (ValueItem[]) facetList.toArray(new ValueItem[itemCount]);
		}
		selData.setItems(valueItems);
		selData.updateContents();
		return newSelected;
	}

	/**
	 * Returns the first element child, skipping text and comment nodes, or null if there is none;
	 * node must not be null.
	 */
	private Node getFirstChild(Node node) {
		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				return child;
			}
		}
		return null;
	}

	/**
	 * Adapter class, looked up once by name and then kept for every instance of this page.
	 */
	private static Class designTimeTagAdapterClass;

	/**
	 * Redraws the design-time rendering of the node. Nodes that are not IDOMNode, null included,
	 * and nodes with no adapter attached are ignored.
	 */
	private void refreshVisualizer(Node node) {
		if (!(node instanceof IDOMNode)) {
			return;
		}
		IDOMNode xNode = (IDOMNode) node;
		Class adapterClass = designTimeTagAdapterClass;
		if (adapterClass == null) {
			try {
				adapterClass = Class.forName("com.ibm.etools.webedit.taglib.design.DesignTimeTagAdapter");
			} catch (ClassNotFoundException e) {
				// A failed class lookup is rethrown as an Error with the same message.
				throw new NoClassDefFoundError(e.getMessage());
			}
			designTimeTagAdapterClass = adapterClass;
		}
		DesignTimeTagAdapter designTimeTagAdapter = (DesignTimeTagAdapter) xNode.getExistingAdapter(adapterClass);
		if (designTimeTagAdapter == null) {
			return;
		}
		designTimeTagAdapter.refresh();
	}

	/**
	 * A collapsed range at offset 0 of the form box puts the caret at its start; formBoxNode must
	 * be set and its document must support DocumentRange.
	 */
	private void focusBackToFormBox() {
		Range newRange = ((DocumentRange) formBoxNode.getOwnerDocument()).createRange();
		newRange.setStart(formBoxNode, 0);
		newRange.setEnd(formBoxNode, 0);
		ActionUtil.getActiveHTMLEditDomain().getSelectionMediator().setRange(newRange);
	}

	/**
	 * Help id for this page.
	 */
	public String getHelpId() {
		return "formBox";
	}

}
