/*
 * Builds and drives the attribute-view page for the extended formMessagesArea tag, showing its id,
 * style and class fields in a left column, text bindings and display drop-downs in a middle
 * column, and two check boxes in a right column. create lays out these widgets. updateData takes
 * the selected node as the target and sets the check boxes from whether "info" and "error" facets
 * are present. Toggling a check box adds or removes the matching facet child under that node. It
 * then refreshes the design-time rendering and calls updateData again, so every widget matches the
 * document.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.pairs.BindToPair;
import com.ibm.etools.jsf.attrview.pairs.ClassPair;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;
import com.ibm.etools.jsf.attrview.pairs.IdPair;
import com.ibm.etools.jsf.attrview.pairs.StylePair;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.editparts.design.IDesignTimeTagAdapter;

import java.util.HashMap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class FormMessagesAreaPage extends JsfPage {
	
	/**
	 * Stored values, matched by index to SHOWHELP_CHOICES display labels; both arrays have eight
	 * entries and must keep the same order, with the default entry first.
	 */
	private static final String[] SHOWHELP_CHOICES_VALUES = new String[] {Strings.DEFAULT, "info", "error", "both", "always", "errors", "either", "none"}; //$NON-NLS-7$ //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
	private static final String[] SHOWHELP_CHOICES = new String[] {Strings.DEFAULT, Messages.FormBox_MessagesArea_Info_5, Messages.FormBox_MessagesArea_Error_6, Messages.FormBox_Both_11, Messages.FormBox_MessagesArea_Always_3, Messages.FormBox_Errors_10, Messages.FormBox_Either_12, Messages.FormBox_MessagesArea_None_4}; 
	
	/**
	 * Stored values for showErrors, matched by index to the four labels in SHOWERRORS_CHOICES, so
	 * a change to one array needs the same change to the other.
	 */
	private static final String[] SHOWERRORS_CHOICES_VALUES = new String[] {Strings.DEFAULT, "list", "table", "none"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	private static final String[] SHOWERRORS_CHOICES = new String[] {Strings.DEFAULT, Messages.FormBox_List_7, Messages.FormBox_Table_8, Messages.FormBox_MessagesArea_None_4};
	
	private Composite container = null;
	private IdPair idPair = null;
	private StylePair stylePair = null;
	private ClassPair classPair = null;
	private BindToPair infoTextPair = null;
	private BindToPair errorTextPair = null;
	private DropDownPair showHelpPair = null;
	private DropDownPair showErrorsPair = null;
	private Button infoButton;
	private Button errorButton;
	
	/**
	 * The selected formMessagesArea element, set by updateData; facet adding, facet lookup and
	 * focus restoring all act on it.
	 */
	private Node formMsgAreaNode;
	/**
	 * Facet child of formMsgAreaNode named "info", or null when updateData or a removal finds
	 * none.
	 */
	private Node infoNode;
	private Node errorNode;
	

	public FormMessagesAreaPage() {
		super(""); //$NON-NLS-1$
		// The full tag name is EXTENDED_PREFIX followed by "formMessagesArea"; every pair is
		// created against this one name.
		tagName = new StringBuffer(String.valueOf(EXTENDED_PREFIX)).append("formMessagesArea").toString(); //$NON-NLS-1$
	}	
		
	protected void create () {
		// Four grid columns hold three areas, because the middle area below spans two of them.
		container = createPageContainer(4, false);
		Composite leftColumn = createAreaComposite(container, 7);
		Composite midColumn = createAreaComposite(container, 7);
		GridData gridData = (GridData) midColumn.getLayoutData();
		gridData.horizontalSpan = 2;
		midColumn.setLayoutData(gridData);
		Composite rightColumn = createAreaComposite(container, 7);
		createLeftColumn(leftColumn);
		createMidColumn(midColumn);
		createRightColumn(rightColumn);		
	}

	/**
	 * @param parent
	 */
	private void createLeftColumn(Composite parent) {
		//id
		idPair = new IdPair(this, new String[] {tagName}, parent);
		JsfWidgetUtil.createSeparator(getWidgetFactory(), parent);
		//style pair
		Composite twoCols = createAreaComposite(parent, 2, 7, false);
		JsfWidgetUtil.createBufferedLabel(getWidgetFactory(), twoCols, Messages.FormItemPage_Style__3);
		stylePair = new StylePair(this, new String[] {tagName}, twoCols);
		new Label(twoCols, SWT.NONE);
		//class pair
		classPair = new ClassPair(this, new String[] {tagName}, twoCols);
		new Label(twoCols, SWT.NONE);

		
		resetPairContainer(idPair, 1, 3);
		resetPairContainer(stylePair, 0, 1);
		resetPairContainer(classPair, 0, 1);
		
		// Gives the class and style fields one shared width so they line up in the two-column
		// grid.
		alignWidth(new HTMLPair[] {classPair, stylePair});
		
		addPairComponent(idPair);
		addPairComponent(stylePair);
		addPairComponent(classPair);
	}
	
	/**
	 * @param parent
	 */
	private void createMidColumn(Composite parent) {
		// The two binding pairs get their target node later, in updateData, once a node is
		// selected.
		infoTextPair = new BindToPair(this, new String []{tagName}, "infoText", parent, Messages.FormMessagesAreaPage_InfoText_1, true); //$NON-NLS-1$
		errorTextPair = new BindToPair(this, new String []{tagName}, "errorText", parent, Messages.FormMessagesAreaPage_ErrorText_2, true); //$NON-NLS-1$
		showHelpPair = new DropDownPair(this, new String []{tagName}, "showHelp", parent, Messages.FormMessagesAreaPage_ShowHelp_3, SHOWHELP_CHOICES_VALUES, SHOWHELP_CHOICES, false); //$NON-NLS-1$
		showErrorsPair = new DropDownPair(this, new String []{tagName}, "showErrors", parent, Messages.FormMessagesAreaPage_ShowErrors_4, SHOWERRORS_CHOICES_VALUES, SHOWERRORS_CHOICES, false); //$NON-NLS-1$

		resetPairContainer(infoTextPair, 0, 1);
		resetPairContainer(errorTextPair, 0, 1);
		resetPairContainer(showHelpPair, 1, 3);
		resetPairContainer(showErrorsPair, 1, 3);

		addPairComponent(infoTextPair);
		addPairComponent(errorTextPair);
		addPairComponent(showHelpPair);
		addPairComponent(showErrorsPair);
		
		// Each call aligns only the pairs in its group, so the text bindings and the drop-downs
		// line up among themselves.
		alignWidth(new HTMLPair[] {infoTextPair, errorTextPair});
		alignWidth(new HTMLPair[] {showHelpPair, showErrorsPair});
	}
	
	/**
	 * @param parent
	 */
	private void createRightColumn(Composite parent) {
		infoButton = JsfWidgetUtil.createButton(getWidgetFactory(), parent, Messages.FormMessagesAreaPage_ShowInfoFacet_5,
			SWT.CHECK, null);
		errorButton = JsfWidgetUtil.createButton(getWidgetFactory(), parent, Messages.FormMessagesAreaPage_ShowErrorFacet_6,
			SWT.CHECK, null);
		// One listener serves both check boxes; handleFacetButton tells them apart by comparing
		// the event widget.
		SelectionAdapter selectionAdapter = new SelectionAdapter () {
			public void widgetSelected(SelectionEvent e) {
				handleFacetButton(e);				
			}
		};
		infoButton.addSelectionListener(selectionAdapter);
		errorButton.addSelectionListener(selectionAdapter);
	}
	
	/**
	 * Sends the changed attribute data as a command against this page's tag name.
	 */
	public void fireValueChange (AVData data) {
		launchCommand(tagName, data);
	}
	
	/**
	 * Each pair is disposed, then its field is cleared, before the superclass cleans up the page.
	 */
	public void dispose() {
		dispose(idPair); 
		idPair = null; 
		dispose(stylePair); 
		stylePair = null; 
		dispose(classPair); 
		classPair = null;
		dispose(infoTextPair); 
		infoTextPair = null; 
		dispose(errorTextPair); 
		errorTextPair = null;
		dispose(showHelpPair); 
		showHelpPair = null; 
		dispose(showErrorsPair); 
		showErrorsPair = null;
		super.dispose ();
	}
	
	
	public String getHelpId() {
		return "formMessage"; //$NON-NLS-1$
	}	

	
	// utilities
	
	private Node getFirstChild(Node node) {
		// Returns the first child that is an element, skipping text and comment nodes, or null
		// when there is none; handleFacetButton uses this to tell whether a facet still holds
		// content.
		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE)
				return child;
		}
		return null;
	}	
	
	
	/**
	 * Returns without action when the node is not an IDOMNode or has no existing design-time
	 * adapter; otherwise it asks the adapter to refresh so the design view redraws.
	 */
	private void refreshVisualizer(Node node) {
		if (!(node instanceof IDOMNode))
			return;
		IDOMNode xNode = (IDOMNode) node;

		final String clazzName = "com.ibm.etools.webedit.editparts.design.IDesignTimeTagAdapter";  //$NON-NLS-1$
		Class clazz = designTimeTagAdapterClass;

		if (clazz == null) {
			try {
				// The adapter class is looked up once and kept in the static field; a lookup
				// failure is turned into a NoClassDefFoundError.
				clazz = Class.forName(clazzName);
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			designTimeTagAdapterClass = clazz;
		}

		IDesignTimeTagAdapter designTimeTagAdapter = (IDesignTimeTagAdapter) xNode.getExistingAdapter(clazz);
		if (designTimeTagAdapter == null)
			return;
		designTimeTagAdapter.refresh();
	}
	/**
	 * Shared by all instances of the page and filled on the first refreshVisualizer call.
	 */
	static Class designTimeTagAdapterClass;

	private void focusBackToFormMsgArea(){
		// A collapsed range at offset 0 of the form messages element, handed to the active
		// editor's selection mediator so the selection returns to that element after a facet is
		// inserted.
		Range newRange = ((DocumentRange)formMsgAreaNode.getOwnerDocument()).createRange();
		newRange.setStart(formMsgAreaNode, 0);
		newRange.setEnd(formMsgAreaNode, 0);
		ActionUtil.getActiveHTMLEditDomain().getSelectionMediator().setRange(newRange);
	}
	
	
	/**
	 * Checking a box inserts a facet element named CORE_PREFIX plus "facet" with the matching name
	 * attribute under formMsgAreaNode, then finds it again by name. Unchecking removes the facet,
	 * asking for confirmation first only when it has an element child.
	 */
	public void handleFacetButton(SelectionEvent e) {
		Button btn = (Button) e.widget;
		
		if (btn == infoButton) {
			if (btn.getSelection()) {
				HashMap attrs = new HashMap();
				attrs.put("name", "info"); //$NON-NLS-1$ //$NON-NLS-2$
				addSubTag (new StringBuffer(String.valueOf(CORE_PREFIX)).append("facet").toString(), attrs, formMsgAreaNode); //$NON-NLS-1$
				NodeList facets = FindNodeUtil.findFacetNodeList(formMsgAreaNode);
				infoNode = FindNodeUtil.findFacet(facets,"info"); //$NON-NLS-1$
				focusBackToFormMsgArea();
			}
			else {
				if ( (getFirstChild(infoNode) != null)) {
					MessageBox mb = new MessageBox(getPageContainer().getShell(), SWT.ICON_QUESTION | SWT.YES
							| SWT.NO);
					mb.setMessage(Messages.FormBoxPage_RemoveFacet_17);
					// If the user answers No, the facet is kept; the updateData call at the end
					// then finds it again and checks the box once more.
					if (mb.open() == SWT.YES) {
						removeSubTag(infoNode);
						infoNode = null;
					}
				}
				else {
					// An empty facet is removed without a prompt.
					removeSubTag(infoNode);
					infoNode = null;
				}
			}			
		} else if (btn == errorButton) {
			if (btn.getSelection()) {			
				HashMap attrs = new HashMap();
				attrs.put("name", "error"); //$NON-NLS-1$ //$NON-NLS-2$
				addSubTag(new StringBuffer(String.valueOf(CORE_PREFIX)).append("facet").toString(), attrs, formMsgAreaNode); //$NON-NLS-1$
				NodeList facets = FindNodeUtil.findFacetNodeList(formMsgAreaNode);
				errorNode = FindNodeUtil.findFacet(facets,"error"); //$NON-NLS-1$
				focusBackToFormMsgArea();
			}
			else {
				if ( (getFirstChild(errorNode) != null)){
					MessageBox mb = new MessageBox(getPageContainer().getShell(), SWT.ICON_QUESTION | SWT.YES
							| SWT.NO);
					mb.setMessage(Messages.FormBoxPage_RemoveFacet_17);
					if (mb.open() == SWT.YES) {
						removeSubTag(errorNode);
						errorNode = null;
					}
				}
				else {
					removeSubTag(errorNode);
					errorNode = null;
				}
			}				
		}
		// Runs after every branch so the design view and all widgets, check boxes included, follow
		// the document change.
		refreshVisualizer(formMsgAreaNode);
		updateData(getEditorContext());
	}

	
	/**
	 * Sets the target from the current selection; if nothing is selected it returns early, and the
	 * binding targets and check boxes keep their earlier state.
	 */
	public void updateData(AVEditorContextProvider ep) {
		super.updateData(ep);
		formMsgAreaNode = getSelectedNode();
		if (formMsgAreaNode == null) return;
		errorTextPair.setTargetNode(formMsgAreaNode);
		infoTextPair.setTargetNode(formMsgAreaNode);
		NodeList facets = FindNodeUtil.findFacetNodeList(formMsgAreaNode);
		infoNode = FindNodeUtil.findFacet(facets,"info"); //$NON-NLS-1$
		errorNode = FindNodeUtil.findFacet(facets,"error"); //$NON-NLS-1$

		// Each box is checked exactly when its facet exists, so the box shows the document state
		// rather than the last click.
		infoButton.setSelection(infoNode != null);
		errorButton.setSelection(errorNode != null);
	}		
}
