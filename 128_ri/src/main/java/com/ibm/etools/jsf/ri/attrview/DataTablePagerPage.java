/*
 * Attribute page for a data table's paging: an integer field bound to the rows attribute, plus
 * five push buttons that each add a pager or statistics control to the table's footer facet. All
 * buttons share one listener; handleAddButton matches the event source and calls
 * DataTablePage.addBorderPanel with a tag name and "footer", so the facet and a panelBox are
 * created when they are missing. update stores the first node, rebuilds the validator and
 * refreshes the field. Edits reach fireCommand, which writes the attribute only while the field is
 * valid and otherwise shows the field's message.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.ri.ResourceHandler;
import com.ibm.etools.jsf.support.attrview.AttributeValidator;
import com.ibm.etools.jsf.support.attrview.AttributesPage;
import com.ibm.etools.jsf.support.attrview.data.IntegerData;
import com.ibm.etools.jsf.support.attrview.events.PropertyValidationEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyValueEvent;
import com.ibm.etools.jsf.support.attrview.parts.CheckButtonsPart;
import com.ibm.etools.jsf.support.attrview.parts.IntegerPart;
import com.ibm.etools.jsf.support.attrview.parts.PartsUtil;
import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DataTablePagerPage extends AttributesPage {

	private final static String PAGESIZE = ResourceHandler.getString("UI_PROPPAGE_DataTable_PageSize"); //$NON-NLS-1$

	private final static String ADD_SIMPLE_PAGER = ResourceHandler.getString("UI_PROPPAGE_DataTable_Pager_SIMPLE"); //$NON-NLS-1$
	private final static String ADD_DELUXE_PAGER = ResourceHandler.getString("UI_PROPPAGE_DataTable_Pager_DELUXE"); //$NON-NLS-1$
	private final static String ADD_GOTO_PAGER = ResourceHandler.getString("UI_PROPPAGE_DataTable_Pager_GOTO"); //$NON-NLS-1$
	private final static String ADD_NUMBERLIST_PAGER = ResourceHandler.getString("UI_PROPPAGE_DataTable_Pager_NUMBERLIST"); //$NON-NLS-1$
	private final static String ADD_STATISTICS_CONTROL = ResourceHandler.getString("UI_PROPPAGE_DataTable_Pager_Statistics"); //$NON-NLS-1$

	/**
	 * Target of every footer insertion; set by update from the first node.
	 */
	private Node datagridNode = null;

	private IntegerData pageSizeData = null;
	private IntegerPart pageSizePart = null;
	
	private CheckButtonsPart typePart = null;

	private Button simplePagerButton = null;
	private Button nextPagerButton = null;
	private Button gotoPagerButton = null;
	private Button numberlistPagerButton = null;
	private Button statisticsButton = null;

	protected void align() {
		alignTitleWidth(new PropertyPart[] {
				pageSizePart
		});
	}

	public void create() {
		createGroup1();
		createGroup2();
	}

	private void createGroup1() {
		// The page-size field reads and writes the rows attribute.
		pageSizeData = new IntegerData("rows"); //$NON-NLS-1$

		Composite parent = createArea(1, 4);
		pageSizePart = new IntegerPart(parent, PAGESIZE);

		pageSizePart.setValueListener(this);
		// Value events are routed to fireCommand, and validation events go to the length check in
		// valueChanged.
		pageSizePart.setValidationListener(this);
	}

	private void createGroup2() {
		Composite parent = PartsUtil.createAreaComposite(getPane(), 1, 3, 1);

		simplePagerButton = PartsUtil.createButton(parent, ADD_SIMPLE_PAGER, SWT.PUSH, null);
		nextPagerButton = PartsUtil.createButton(parent, ADD_DELUXE_PAGER, SWT.PUSH, null);
		gotoPagerButton = PartsUtil.createButton(parent, ADD_GOTO_PAGER, SWT.PUSH, null);
		numberlistPagerButton = PartsUtil.createButton(parent, ADD_NUMBERLIST_PAGER, SWT.PUSH, null);
		statisticsButton = PartsUtil.createButton(parent, ADD_STATISTICS_CONTROL, SWT.PUSH, null);
		
		// All five buttons get the width of the widest one.
		PartsUtil.alignWidth(new Control[] {
			simplePagerButton, nextPagerButton, gotoPagerButton, numberlistPagerButton, statisticsButton
		});

		SelectionListener addListener =  new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleAddButton(e);
			}
		};
		
		simplePagerButton.addSelectionListener(addListener);
		nextPagerButton.addSelectionListener(addListener);
		gotoPagerButton.addSelectionListener(addListener);
		numberlistPagerButton.addSelectionListener(addListener);
		statisticsButton.addSelectionListener(addListener);

	}

	/**
	 * Example: on a table with no footer, the simple pager button creates f:facet name=footer, an
	 * hx:panelBox and hx:pagerSimple. If the footer already has content, the tag is inserted at
	 * the start of its first child. A source that matches no button does nothing.
	 */
	final void handleAddButton(SelectionEvent e) {

		if (e.getSource().equals(simplePagerButton)) {
			DataTablePage.addBorderPanel(datagridNode, "pagerSimple", "footer", ADD_SIMPLE_PAGER); //$NON-NLS-1$ //$NON-NLS-2$

		} else if (e.getSource().equals(nextPagerButton)) {
			DataTablePage.addBorderPanel(datagridNode, "pagerDeluxe", "footer", ADD_DELUXE_PAGER); //$NON-NLS-1$ //$NON-NLS-2$

		} else if (e.getSource().equals(gotoPagerButton)) {
			DataTablePage.addBorderPanel(datagridNode, "pagerGoto", "footer", ADD_GOTO_PAGER); //$NON-NLS-1$ //$NON-NLS-2$

		} else if (e.getSource().equals(numberlistPagerButton)) {
			DataTablePage.addBorderPanel(datagridNode, "pagerWeb", "footer", ADD_NUMBERLIST_PAGER); //$NON-NLS-1$ //$NON-NLS-2$
		
		} else if (e.getSource().equals(statisticsButton)) {
			DataTablePage.addBorderPanel(datagridNode, "outputStatistics", "footer", ADD_STATISTICS_CONTROL); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
	}

	/**
	 * Each widget is null-checked, disposed and then cleared.
	 */
	public void dispose() {
		super.dispose();

		if (pageSizePart != null) {
			pageSizePart.dispose();
			pageSizePart = null;
		}
		if (typePart != null) {
			typePart.dispose();
			typePart = null;
		}
		if (simplePagerButton != null) {
			simplePagerButton.dispose();
			simplePagerButton = null;
		}
		if (nextPagerButton != null) {
			nextPagerButton.dispose();
			nextPagerButton = null;
		}
		if (gotoPagerButton != null) {
			gotoPagerButton.dispose();
			gotoPagerButton = null;
		}
		if (numberlistPagerButton != null) {
			numberlistPagerButton.dispose();
			numberlistPagerButton = null;
		}
		if (statisticsButton != null) {
			statisticsButton.dispose();
			statisticsButton = null;
		}
	}

	/**
	 * An invalid value is never written to the node; the field's message is shown instead, and a
	 * valid value clears it.
	 */
	public void fireCommand(PropertyPart part) {

		if (pageSizePart != null && part == pageSizePart) {
			if (part.isInvalid() != true) {
				setMessage(null);
				fireAttributeCommand(null, pageSizeData, pageSizePart);
			}
			else {
				// validation must have failed
				setMessage(part.getMessage());
			}
		}
	}

	protected void postView() {
		super.postView();
	}

	/**
	 * The validator is rebuilt for the first node on each update and left null for an empty list.
	 * The message is cleared before the field is refreshed.
	 */
	public void update(NodeList nodelist) {
		attributeValidator = null;
		if(nodelist!=null && nodelist.getLength()>0){
			attributeValidator = new AttributeValidator(nodelist.item(0),new PropertyPart[]{pageSizePart});
		}
				
		
		setMessage(null);
		
		datagridNode = nodelist.item(0);

		pageSizeData.update(nodelist);

		pageSizePart.update(pageSizeData);

	}

	/**
	 * Checks the length of the new rows value against the attribute name, then shows the resulting
	 * message or clears it.
	 */
	public void valueChanged(PropertyValidationEvent e) {

		if (pageSizePart != null) {
			if (e.part == pageSizePart) {
		 		String key = pageSizeData.getAttributeName();
				String value = pageSizePart.getValue();
				validateValueChangeLength(e.part,key,value);
				if(e.part.isInvalid()!=true){
					setMessage(null);
				}else{
					setMessage(e.part.getMessage());
				}		
			}
		}
	}

	/**
	 * Each value change is forwarded to fireCommand, which decides whether to write it.
	 */
	public void valueChanged(PropertyValueEvent e) {

		fireCommand(e.part);
	}
}
