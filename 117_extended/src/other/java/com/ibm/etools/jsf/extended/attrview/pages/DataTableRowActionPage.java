/*
 * Builds an attribute-view page for an extended data table tag where the user adds or removes row
 * features: a row action, a row edit, a row select, and a header button tied to row selection.
 * updateData takes the selected table node, looks for existing feature tags beneath it, caches
 * them in fields, and switches each button between Add and Remove while enforcing which features
 * may coexist. All four buttons share one listener that routes to handleAddFeatureButton, which
 * inserts tags through DataTablePage or deletes enclosing columns found with FindNodeUtil. After
 * inserting an action or header button, it generates stub handler code and attaches it to the new
 * tag through that node's events adapter.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.events.api.AbstractJsfEvent;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.util.constants.ExtendedTags;
import com.ibm.etools.qev.model.IEvent;
import com.ibm.etools.qev.model.adapters.EventsNodeAdapter;
import com.ibm.etools.qev.model.impl.CompositeEventUpdater;
import com.ibm.etools.qev.view.QEVView;

import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DataTableRowActionPage extends JsfPage {
	/**
	 * Table tag being edited; it is set by updateData and read by every handler and code
	 * generator, so it stays null until the page is first updated.
	 */
	private Node dataTableNode = null;
	/**
	 * This node and the two below hold the first matching feature tag found by buttonSetup, or
	 * null when the feature is absent; null makes the matching button add the feature, non-null
	 * makes it remove it.
	 */
	private Node actionNode = null;
	private Node selectNode = null;
	private Node editNode = null;
	private Button editButton, actionButton, selectButton, selectHeaderButton;
	private Label editLabel, actionLabel, selectLabel, selectHeaderLabel;
	/**
	 * Width in pixels of the wider of the Add and Remove captions, so a button keeps its size when
	 * its caption toggles.
	 */
	private int maxLen;
	/**
	 * Language argument handed to forceCreate when generated handler code is attached.
	 */
	private static final String JAVA = "codebehind java"; //$NON-NLS-1$
	
	/**
	 * tagName is the tag that fireValueChange passes to launchCommand.
	 */
	public DataTableRowActionPage(){
		super(Messages.DataTableRowActionPage_Title_0);
	    tagName = EXTENDED_PREFIX + "dataTableEx"; //$NON-NLS-1$
	}
	
	/**
	 * Both captions are measured before the columns are built because every feature button reads
	 * maxLen for its width hint.
	 */
	protected void create() {
		Composite container = createPageContainer(2, true);
		Composite leftContainer = createAreaComposite(container, 7);
		Composite rightContainer = createAreaComposite(container, 7);
		int addLen = JsfWidgetUtil.getLenInPixels(container, Messages.DataTableRowActionPage_Add_1);
		int removeLen = JsfWidgetUtil.getLenInPixels(container, Messages.DataTableRowActionPage_Remove);
		// For example, if Add measures 30 px and Remove 52 px, maxLen is 52 and each button gets a
		// width hint of 62.
		maxLen = (addLen >= removeLen) ? addLen : removeLen;
		createLeftColumn(leftContainer);
		createRightColumn(rightContainer);
	}
	
	private void createLeftColumn(Composite parent) {
		Composite twoCols = createAreaComposite(parent, 2, 7, 5, false);
		Label label = WidgetUtil.createLabel(getWidgetFactory(), twoCols, Messages.DataTableRowActionPage_Label_Left_2);
		// The label may come back without layout data, so a fresh GridData is made before spanning
		// the heading across both grid columns.
		GridData gd = (GridData)label.getLayoutData();
		if (gd == null)
			gd = new GridData();
		gd.horizontalSpan = 2;
		label.setLayoutData(gd);
		actionButton = WidgetUtil.createButton(getWidgetFactory(), twoCols, Messages.DataTableRowActionPage_Add_1, SWT.FLAT, null);
		gd = (GridData)actionButton.getLayoutData();
		if (gd == null)
			gd = new GridData();
		// The height, top alignment and fixed width keep each button aligned with the label beside
		// it in the two-column grid.
		gd.heightHint = JsfWidgetUtil.getButtonHeight(17);
		gd.verticalAlignment = SWT.BEGINNING;
		gd.grabExcessVerticalSpace = false;
		gd.widthHint = maxLen + 10;
		actionButton.setLayoutData(gd);
		actionLabel = WidgetUtil.createLabel(getWidgetFactory(), twoCols, Messages.DataTableRowActionPage_RowAction_4);
		actionButton.addSelectionListener(featureButtonHandler);
		editButton = WidgetUtil.createButton(getWidgetFactory(), twoCols, Messages.DataTableRowActionPage_Add_1, SWT.FLAT, null);
		gd = (GridData)editButton.getLayoutData();
		if (gd == null)
			gd = new GridData();
		gd.heightHint = JsfWidgetUtil.getButtonHeight(17);
		gd.verticalAlignment = SWT.BEGINNING;
		gd.grabExcessVerticalSpace = false;
		gd.widthHint = maxLen + 10;
		editButton.setLayoutData(gd);
		editLabel = WidgetUtil.createLabel(getWidgetFactory(), twoCols, Messages.DataTableRowActionPage_RowEdit_5);
		editButton.addSelectionListener(featureButtonHandler);		
		// Indents only the buttons so they sit under the column heading.
		setHorizontalIndent(new Control[]{actionButton, editButton}, 6);
	}
	
	/**
	 * Mirrors createLeftColumn, holding the row-select button and the header button that depends
	 * on it.
	 */
	private void createRightColumn(Composite parent) {
		Composite twoCols = createAreaComposite(parent, 2, 7, 5, false);
		Label label = WidgetUtil.createLabel(getWidgetFactory(), twoCols, Messages.DataTableRowActionPage_Label_Right_3);
		GridData gd = (GridData)label.getLayoutData();
		if (gd == null)
			gd = new GridData();
		gd.horizontalSpan = 2;
		label.setLayoutData(gd);
		selectButton = WidgetUtil.createButton(getWidgetFactory(), twoCols, Messages.DataTableRowActionPage_Add_1, SWT.FLAT, null);
		gd = (GridData)selectButton.getLayoutData();
		if (gd == null)
			gd = new GridData();
		gd.heightHint = JsfWidgetUtil.getButtonHeight(17);
		gd.verticalAlignment = SWT.BEGINNING;
		gd.grabExcessVerticalSpace = false;
		gd.widthHint = maxLen + 10;
		selectButton.setLayoutData(gd);
		selectLabel = WidgetUtil.createLabel(getWidgetFactory(), twoCols, Messages.DataTableRowActionPage_RowSelect_6);
		selectButton.addSelectionListener(featureButtonHandler);
		selectHeaderButton = WidgetUtil.createButton(getWidgetFactory(), twoCols, Messages.DataTableRowActionPage_Add_1, SWT.FLAT, null);
		gd = (GridData)selectHeaderButton.getLayoutData();
		if (gd == null)
			gd = new GridData();
		gd.heightHint = JsfWidgetUtil.getButtonHeight(17);
		gd.verticalAlignment = SWT.BEGINNING;
		gd.grabExcessVerticalSpace = false;
		gd.widthHint = maxLen + 10;
		selectHeaderButton.setLayoutData(gd);
		selectHeaderLabel = WidgetUtil.createLabel(getWidgetFactory(), twoCols, Messages.DataTableRowActionPage_RowSelectHeader_7);
		selectHeaderButton.addSelectionListener(featureButtonHandler);
		setHorizontalIndent(new Control[]{selectButton, selectHeaderButton}, 6);
	}
	
	/**
	 * Any attribute change is sent as a command against this page's table tag.
	 */
	public void fireValueChange(AVData data) {
		launchCommand(tagName, data);
	}

	/**
	 * Shared by all four feature buttons; the clicked button is identified by comparing the event
	 * source with the button fields.
	 */
	private SelectionAdapter featureButtonHandler = new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			handleAddFeatureButton(e);
		}
	};

	/**
	 * Each button acts as a toggle driven by its cached node: null means insert the feature,
	 * non-null means remove the column that holds it.
	 */
	private void handleAddFeatureButton(SelectionEvent e){
		Button button = (Button)e.getSource();
		if (button == editButton) {
			if(editNode == null) {
				DataTablePage.addFeature(dataTableNode, "commandExRowEdit", null, button.getText()); //$NON-NLS-1$
			} else {
				// Removes the whole enclosing column, not just the edit tag, so no empty column is
				// left in the table.
				Node columnNode = FindNodeUtil.findAncestor(editNode, new String [] { "columnEx", "column" }, //$NON-NLS-1$ //$NON-NLS-2$
						new String [] {"dataTableEx", "column"}); //$NON-NLS-1$ //$NON-NLS-2$
				removeSubTag(columnNode);
			}
		} else if (button == actionButton) {
			if(actionNode == null) {
				// A return of 0 from open is treated as confirmation; any other value leaves the
				// table untouched.
				RowActionDialog dlg = new RowActionDialog(null);
				int ret = dlg.open();
				if(ret == 0) {
					// The dialog's choice decides both the tag inserted and which stub handler is
					// generated for it.
					if(dlg.isRequest()){
						DataTablePage.addFeature(dataTableNode, "requestRowAction", null, button.getText()); //$NON-NLS-1$
						addRequestEventCode();
					}
					else{
						DataTablePage.addFeature(dataTableNode, "commandExRowAction", null, button.getText()); //$NON-NLS-1$
						addActionEventCode();
					}
				}
			} else {
				Node columnNode = FindNodeUtil.findAncestor(actionNode, new String [] { "columnEx", "column" }, //$NON-NLS-1$ //$NON-NLS-2$
							new String [] {"dataTableEx", "dataTable"}); //$NON-NLS-1$ //$NON-NLS-2$
				removeSubTag(columnNode);
			}
		} else if (button == selectButton){
			if (selectNode == null) {
				DataTablePage.addFeature(dataTableNode, "inputRowSelect", null, button.getText()); //$NON-NLS-1$
			} else { //remove the row select column and the selection tags
				// Removing row selection also strips every selection tag under the table, since
				// those tags have nothing to work with once the row-select column is gone.
				Node columnNode = FindNodeUtil.findAncestor(selectNode, new String [] { "columnEx", "column" }, //$NON-NLS-1$ //$NON-NLS-2$
						new String [] {"dataTableEx", "dataTable"}); //$NON-NLS-1$ //$NON-NLS-2$
				removeSubTag(columnNode);
				//remove selection tags if any
				NodeList nodes = FindNodeUtil.findDescendant(dataTableNode, ExtendedTags.SELECTION_TAGS);
				if(nodes != null) {
					for(int i = 0; i < nodes.getLength(); i++){
						Node node = nodes.item(i);
						removeSubTag(node);
					}
				}
				return;
			}
		} else if (button == selectHeaderButton){
			// The header button is only ever added here; updateData enables it only while a
			// row-select tag exists, and the new node receives generated selection code.
			Node node = DataTablePage.addBorderPanel(dataTableNode, "commandExButton", "header", button.getText());  //$NON-NLS-1$ //$NON-NLS-2$
			addSelectEventCode(node);
		}
	}
	
	/**
	 * Recomputes the cached nodes and captions from the document each time, then enables every
	 * control before applying the exclusion rules below.
	 */
	public void updateData(AVEditorContextProvider editorContext) {
		super.updateData(editorContext);
		// With no selected table node, the buttons keep their earlier state and cached nodes.
		dataTableNode = getSelectedNode();
		if(dataTableNode == null)
			return;
		editNode = buttonSetup(editButton, editLabel);
		actionNode = buttonSetup(actionButton, actionLabel);
		selectNode = buttonSetup(selectButton, selectLabel);
		editButton.setEnabled(true);
		editLabel.setEnabled(true);
		selectButton.setEnabled(true);
		selectLabel.setEnabled(true);
		actionButton.setEnabled(true);
		actionLabel.setEnabled(true);
		selectHeaderButton.setEnabled(true);
		selectHeaderLabel.setEnabled(true);
		// A row action excludes edit and select, so when one exists those two are greyed out.
		if(actionNode != null) {
			editButton.setEnabled(false);
			editLabel.setEnabled(false);
			selectButton.setEnabled(false);
			selectLabel.setEnabled(false);
		}
		// Conversely, an existing edit or select tag blocks adding a row action; for example, a
		// table with only inputRowSelect has action disabled and edit still enabled.
		if(editNode != null || selectNode != null ) {
			actionButton.setEnabled(false);
			actionLabel.setEnabled(false);
		}
		
		// The header button has nothing to drive without a row-select tag.
		if(selectNode == null) {
			selectHeaderButton.setEnabled(false);
			selectHeaderLabel.setEnabled(false);
		}
	}
	
	/**
	 * Maps the button to the tag names that mark its feature, then sets the caption and
	 * description from whether any such tag is found; it returns the first match, or null.
	 */
	private Node buttonSetup(Button btn, Label label) {
		String addLabel = null;
		String removeLabel = null;
		// This local shadows the tagName field, and only the three toggle buttons are ever passed
		// in.
		String[] tagName = null;
		if(btn == editButton) {
			tagName = new String[] {"commandExRowEdit"}; //$NON-NLS-1$
			addLabel = Messages.DataTableRowActionPage_RowEdit_5;
			removeLabel = Messages.DataTableRowActionPage_RowEditRemove;
		} else if(btn == actionButton){
			// Either kind of row action counts, so one button covers both forms the dialog can
			// insert.
			tagName = new String[] {"commandExRowAction", "requestRowAction"}; //$NON-NLS-1$ //$NON-NLS-2$
			addLabel = Messages.DataTableRowActionPage_RowAction_4;
			removeLabel = Messages.DataTableRowActionPage_RowActionRemove;
		} else if(btn == selectButton){
			tagName = new String[] {"inputRowSelect"}; //$NON-NLS-1$
			addLabel = Messages.DataTableRowActionPage_RowSelect_6;
			removeLabel = Messages.DataTableRowActionPage_RowSelectRemove;
		}
		NodeList nodes = FindNodeUtil.findDescendant(dataTableNode, tagName);
		Node node = null;
		if(nodes != null && nodes.getLength() > 0) {
			btn.setText(Messages.DataTableRowActionPage_Remove);
			label.setText(removeLabel);
			node = nodes.item(0);
		} else {
			btn.setText(Messages.DataTableRowActionPage_Add_1);
			label.setText(addLabel);
		}	
		// The captions change length, so the parent is laid out again to resize the labels.
		btn.getParent().layout();
		return node;
	}
	
	/**
	 * Looks up the just-inserted commandExRowAction tag and attaches a stub action handler whose
	 * hint code names getters derived from the tag's id and the table's var.
	 */
	private void addActionEventCode() {
		NodeList nodes = FindNodeUtil.findDescendant(dataTableNode, new String[] {"commandExRowAction"}); //$NON-NLS-1$
		if(nodes == null || nodes.getLength() == 0)
			return;
		// The cached node is refreshed so it points at the tag now in the document.
		actionNode = nodes.item(0);
		String actionID = "rowAction"; //$NON-NLS-1$
		if(actionNode.hasAttributes()){
			Node attr = ((actionNode.getAttributes()).getNamedItem("id")); //$NON-NLS-1$
			if (attr != null)
				actionID = attr.getNodeValue();
		}
		// With the default id this yields getRowAction, used in the hint code that reads the
		// selected row index.
		String actionGetMethod = computeActionGetMethod(actionID);
		String dataTableVar = "vardata"; //$NON-NLS-1$
		if(dataTableNode.hasAttributes()){
			Node attr = ((dataTableNode.getAttributes()).getNamedItem("var")); //$NON-NLS-1$
			if (attr != null)
				dataTableVar = attr.getNodeValue();
		}
		String varGetMethod = computeVarGetMethod(dataTableVar);
		StringBuffer event = new StringBuffer();
		event.append("// TODO Auto-generated method\n") //$NON-NLS-1$
		.append("//     Get the index of the selected row\n") //$NON-NLS-1$
		.append("//     int row = ")  //$NON-NLS-1$
		.append(actionGetMethod).append("().getRowIndex();\n") //$NON-NLS-1$
		.append("//\n") //$NON-NLS-1$
		.append("//     Copy key values from the selection to the request so they can be used in a database filter\n") //$NON-NLS-1$
		.append("//     For example, if using JPA and your database entity has an attribute \"ID\" and you have a query that uses the\n") //$NON-NLS-1$
		.append("//     filter \"request.ID\", then this code sets up the request so the filter will work\n") //$NON-NLS-1$
		.append("//     correctly:\n") //$NON-NLS-1$
		.append("//     Integer keyValue = ").append(varGetMethod).append("().get(row).getID();\n") //$NON-NLS-1$ //$NON-NLS-2$
		.append("//     getRequestScope().put(\"ID\", keyValue);\n") //$NON-NLS-1$
		.append("//\n") //$NON-NLS-1$
		.append("//     Or if using SDO, if the table has a column \"keyvalue\" and there is an SDO object that uses the\n") //$NON-NLS-1$
		.append("//     filter \"request.keyvalue\", then this code sets up the request so the filter will work\n") //$NON-NLS-1$
		.append("//     correctly:\n") //$NON-NLS-1$
		.append("//     Object keyvalue = ((DataObject)").append(varGetMethod).append("().get(row)).get(\"keyvalue\");\n") //$NON-NLS-1$ //$NON-NLS-2$
		.append("//     getRequestScope().put(\"keyvalue\", keyvalue);\n") //$NON-NLS-1$
		.append("//\n") //$NON-NLS-1$
		.append("//\n") //$NON-NLS-1$
		.append("//     Specify the return value (a string) which is used by the navigation map to determine\n") //$NON-NLS-1$
		.append("//     the next page to display\n") //$NON-NLS-1$
		.append("\n") //$NON-NLS-1$
		.append("        return \"\";\n"); //$NON-NLS-1$
		// The stub is attached to the jsf.action event of the action tag itself.
		addEvent(actionNode, event.toString(), "jsf.action"); //$NON-NLS-1$
	}

	/**
	 * Same lookup as addActionEventCode but for requestRowAction; the stub only explains parameter
	 * access and needs no derived getter names.
	 */
	private void addRequestEventCode() {
		NodeList nodes = FindNodeUtil.findDescendant(dataTableNode, new String[] {"requestRowAction"}); //$NON-NLS-1$
		if(nodes == null || nodes.getLength() == 0)
			return;
		actionNode = nodes.item(0);
		StringBuffer event = new StringBuffer();
		event.append("// TODO Auto-generated method\n") //$NON-NLS-1$
		.append("//     Parameters are being passed to the next page automatically.\n") //$NON-NLS-1$
		.append("//     If that is enough, nothing needs to be done here.\n") //$NON-NLS-1$
		.append("//     Note that since the view would not be restored for this action, no components can be used in this method.\n") //$NON-NLS-1$
		.append("//\n") //$NON-NLS-1$
		.append("//     To get the parameter(s) value for the the selected row use:\n") //$NON-NLS-1$
		.append("//     Object paramValue = getRequestParam().get(\"paramName\");\n") //$NON-NLS-1$
		.append("//\n") //$NON-NLS-1$
		.append("//     Specify the return value (a string) which is used by the navigation map to determine\n") //$NON-NLS-1$
		.append("//     the next page to display\n") //$NON-NLS-1$
		.append("\n") //$NON-NLS-1$
		.append("        return \"\";\n"); //$NON-NLS-1$
		addEvent(actionNode, event.toString(), "jsf.request"); //$NON-NLS-1$
	}

	/**
	 * The stub goes on the new header button, while the getter names come from the row-select
	 * tag's value attribute and the table's var attribute.
	 */
	private void addSelectEventCode(Node buttonNode) {
		if(buttonNode == null)
			return;
		NodeList nodes = FindNodeUtil.findDescendant(dataTableNode, new String[] {"inputRowSelect"}); //$NON-NLS-1$
		if(nodes == null || nodes.getLength() == 0)
			return;
		selectNode = nodes.item(0);
		String selectValue = "bean"; //$NON-NLS-1$
		if(selectNode.hasAttributes()){
			Node attr = ((selectNode.getAttributes()).getNamedItem("value")); //$NON-NLS-1$
			if (attr != null)
				selectValue = attr.getNodeValue();
		}
		// The default value bean gives getBean.
		String selectGetMethod = computeSelectGetMethod(selectValue);
		String dataTableVar = "vardata"; //$NON-NLS-1$
		if(dataTableNode.hasAttributes()){
			Node attr = ((dataTableNode.getAttributes()).getNamedItem("var")); //$NON-NLS-1$
			if (attr != null)
				dataTableVar = attr.getNodeValue();
		}
		String varGetMethod = computeVarGetMethod(dataTableVar);
		StringBuffer event = new StringBuffer();
		event.append("// TODO Auto-generated method\n") //$NON-NLS-1$
		.append("//      Access the selection\n") //$NON-NLS-1$
		.append("//      The RowSelect component needs to have its value bound to values of either of the following types:\n") //$NON-NLS-1$
		.append("//      java.lang.Boolean[], primitive boolean[], java.lang.Integer[], primitive int[] or java.util.Collection\n") //$NON-NLS-1$
		.append("//      and also java.lang.Boolean (not array), in which case the value will be applied to all rows in the DataTable\n") //$NON-NLS-1$
		.append("//      For this example, we assume a boolean array is used.\n") //$NON-NLS-1$
		.append("//\n") //$NON-NLS-1$
		.append("//      Boolean[] selected = ").append(selectGetMethod).append("().getBooleanArray();\n") //$NON-NLS-1$ //$NON-NLS-2$
		.append("//\n") //$NON-NLS-1$
		.append("//      Iterate over the selection\n") //$NON-NLS-1$
		.append("//      for(int i = 0; i < selected.length; i++) {\n") //$NON-NLS-1$
		.append("//          if(selected[i]) {\n") //$NON-NLS-1$
		.append("//              Entity row = ").append(varGetMethod).append("().get(i);\n") //$NON-NLS-1$ //$NON-NLS-2$
		.append("//              // or for SDO, use: DataObject row = (DataObject) ").append(varGetMethod).append("().get(i);\n") //$NON-NLS-1$ //$NON-NLS-2$
		.append("//              Do what you like with the selected row here\n") //$NON-NLS-1$
		.append("//          }\n") //$NON-NLS-1$
		.append("//      }\n") //$NON-NLS-1$
		.append("//\n") //$NON-NLS-1$
		.append("//      Specify the return value (a string) which is used by the navigation map to determine\n") //$NON-NLS-1$
		.append("//      the next page to display\n") //$NON-NLS-1$
		.append("\n") //$NON-NLS-1$
		.append("        return \"\";\n"); //$NON-NLS-1$
		addEvent(buttonNode, event.toString(), "jsf.action"); //$NON-NLS-1$
	}

	/**
	 * Finds the event with the given id on the node, ignoring case, and force-creates its handler
	 * body with the given code; if the node has no adapter or no such event, nothing is written.
	 */
	private void addEvent(Node node, String eventCode, String eventId) {
		EventsNodeAdapter adapter = (EventsNodeAdapter)((IDOMNode)node).getAdapterFor(EventsNodeAdapter.class);
		AbstractJsfEvent jsfEditorEvent = null;
		if (adapter != null) {
			for (Iterator itr = adapter.getEvents(); itr.hasNext(); ) {
				IEvent event = (IEvent)itr.next();
				if (event instanceof AbstractJsfEvent) {
					AbstractJsfEvent jsfEvent = (AbstractJsfEvent)event;
					if (jsfEvent.getID().equalsIgnoreCase(eventId)) {
						jsfEditorEvent = jsfEvent;
						break;
					}
				}
			}
		}
		
		if (jsfEditorEvent == null) 
			return;
		
		CompositeEventUpdater updater = (CompositeEventUpdater)jsfEditorEvent.getEventUpdater();
		if (updater != null)
			updater.forceCreate(jsfEditorEvent, eventCode, JAVA, null);
		// The events view, when open, is reset so it shows the newly created handler.
		if(QEVView.getViewInstance() != null) 
			QEVView.getViewInstance().eventModelReset();
	}

	/**
	 * The feature buttons are disposed before the base page's own disposal.
	 */
	public void dispose(){
    	editButton.dispose();
    	actionButton.dispose();
    	selectButton.dispose();
    	selectHeaderButton.dispose();
        super.dispose();
    }
	
    public String getHelpId() {
        return "dataTableEx"; //$NON-NLS-1$
    }

	/**
	 * Capitalises the first character and prefixes get, so rows becomes getRows; null or empty
	 * gives getSelect.
	 */
	private String computeSelectGetMethod(String selectValue) {
		if(selectValue == null || selectValue.length() < 1)
			return "getSelect"; //$NON-NLS-1$
		return "get" + selectValue.substring(0, 1).toUpperCase() + selectValue.substring(1); //$NON-NLS-1$
	}
	
	/**
	 * Drops the first three characters before capitalising, so the default vardata becomes getData
	 * and varcustomer becomes getCustomer; anything shorter than four characters gives getVar.
	 */
	private String computeVarGetMethod(String dataTableVar) {
		if(dataTableVar == null || dataTableVar.length() < 4)
			return "getVar"; //$NON-NLS-1$
		return "get" + dataTableVar.substring(3, 4).toUpperCase() + dataTableVar.substring(4); //$NON-NLS-1$
	}
	/**
	 * Capitalises the first character, so rowAction becomes getRowAction; null or empty gives
	 * getAction.
	 */
	private String computeActionGetMethod(String actionId) {
		if(actionId == null || actionId.length() < 1)
			return "getAction"; //$NON-NLS-1$
		return "get" + actionId.substring(0, 1).toUpperCase() + actionId.substring(1); //$NON-NLS-1$
	}
}
