/*
 * Attribute-view page for the extended data table tag that adds or removes per-row features: a row
 * action, a row edit, a row select and a select header button. updateData reads the selected table
 * node and calls buttonSetup for each feature to find any existing feature tag. It labels that
 * feature's button Add or Remove and then enables the buttons so that a row action excludes edit
 * and select, and the header button needs a select. All four buttons share one listener that
 * routes to handleAddFeatureButton, which uses the node fields cached by the last updateData to
 * decide whether to add or remove. After adding a row action or header button, it builds a
 * commented Java handler stub and passes it to addEvent, which writes the stub into the matching
 * event on the node's events adapter.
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
import com.ibm.etools.qev.model.IEvent;
import com.ibm.etools.qev.model.adapters.EventsNodeAdapter;
import com.ibm.etools.qev.model.impl.CompositeEventUpdater;
import com.ibm.etools.qev.view.QEVView;

import java.util.Iterator;

import org.eclipse.jface.window.Window;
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
	 * Table node selected at the last updateData; every feature search and every addFeature call
	 * starts from it.
	 */
	private Node dataTableNode = null;
	/**
	 * First row-action descendant (either tag kind) found by buttonSetup, or null; non-null puts
	 * the action button in Remove mode.
	 */
	private Node actionNode = null;
	/**
	 * First inputRowSelect descendant, or null; also gates the select header button and is
	 * refreshed by addSelectEventCode.
	 */
	private Node selectNode = null;
	/**
	 * First commandExRowEdit descendant, or null; non-null makes the edit button remove its
	 * column.
	 */
	private Node editNode = null;

	private Button editButton;
	private Button actionButton;
	private Button selectButton;
	private Button selectHeaderButton;

	private Label editLabel;
	private Label actionLabel;
	private Label selectLabel;
	private Label selectHeaderLabel;

	/**
	 * Pixel width of the wider of the Add and Remove labels, so a button keeps one width when
	 * updateData swaps its text.
	 */
	private int maxLen;

	/**
	 * One listener for all four buttons; the handler tells them apart by comparing the event
	 * source to each field.
	 */
	private SelectionAdapter featureButtonHandler = new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			handleAddFeatureButton(e);
		}
	};

	public DataTableRowActionPage() {
		super(Messages.DataTableRowActionPage_Title_0);
		// fireValueChange uses tagName as the target of launched commands.
		tagName = EXTENDED_PREFIX + "dataTableEx"; //$NON-NLS-1$
	}

	// override
	protected void create() {
		// Two equal-width columns: row action and edit on the left, select and select header on
		// the right.
		Composite container = createPageContainer(2, true);

		Composite leftContainer = createAreaComposite(container, 7);
		Composite rightContainer = createAreaComposite(container, 7);

		int addLen = JsfWidgetUtil.getLenInPixels(container, Messages.DataTableRowActionPage_Add_1);
		int removeLen = JsfWidgetUtil.getLenInPixels(container, Messages.DataTableRowActionPage_Remove);
		// For example, if Add measures 30 px and Remove 52 px, maxLen is 52 and each button's
		// widthHint becomes 62.
		maxLen = addLen >= removeLen ? addLen : removeLen;
		
		// The column builders read maxLen, so it must be computed before they run.
		createLeftColumn(leftContainer);
		createRightColumn(rightContainer);
	}

	/**
	 * @param parent
	 */
	private void createLeftColumn(Composite parent) {
		Composite twoCols = createAreaComposite(parent, 2, 7, 5, false);

		// create label for this column
		Label label = WidgetUtil.createLabel(getWidgetFactory(), twoCols,
				Messages.DataTableRowActionPage_Label_Left_2);
		// The factory may leave no layout data, so a new GridData is made; a span of 2 stretches
		// the heading over the button and label cells.
		GridData gd = (GridData) label.getLayoutData();
		if (gd == null)
			gd = new GridData();
		gd.horizontalSpan = 2;
		label.setLayoutData(gd);

		// create add/remove button and label
		actionButton = WidgetUtil.createButton(getWidgetFactory(), twoCols,
				Messages.DataTableRowActionPage_Add_1, SWT.FLAT, null);
		gd = (GridData) actionButton.getLayoutData();
		if (gd == null)
			gd = new GridData();
		// Same fixed height, top alignment and width for all four buttons, so the rows line up
		// when the labels change.
		gd.heightHint = JsfWidgetUtil.getButtonHeight(17);
		gd.verticalAlignment = SWT.BEGINNING;
		gd.grabExcessVerticalSpace = false;
		gd.widthHint = maxLen + 10;
		actionButton.setLayoutData(gd);

		actionLabel = WidgetUtil.createLabel(getWidgetFactory(), twoCols,
				Messages.DataTableRowActionPage_RowAction_4);

		actionButton.addSelectionListener(featureButtonHandler);

		editButton = WidgetUtil.createButton(getWidgetFactory(), twoCols,
				Messages.DataTableRowActionPage_Add_1, SWT.FLAT, null);
		gd = (GridData) editButton.getLayoutData();
		if (gd == null)
			gd = new GridData();
		gd.heightHint = JsfWidgetUtil.getButtonHeight(17);
		gd.verticalAlignment = SWT.BEGINNING;
		gd.grabExcessVerticalSpace = false;
		gd.widthHint = maxLen + 10;
		editButton.setLayoutData(gd);

		editLabel = WidgetUtil.createLabel(getWidgetFactory(), twoCols,
				Messages.DataTableRowActionPage_RowEdit_5);
		editButton.addSelectionListener(featureButtonHandler);

		// Indents the buttons under the column heading.
		setHorizontalIndent(new Control[] {
			actionButton, editButton
		}, 6);
	}

	private void createRightColumn(Composite parent) {
		Composite twoCols = createAreaComposite(parent, 2, 7, 5, false);

		// create label for this column
		Label label = WidgetUtil.createLabel(getWidgetFactory(), twoCols,
				Messages.DataTableRowActionPage_Label_Right_3);
		GridData gd = (GridData) label.getLayoutData();
		if (gd == null)
			gd = new GridData();
		gd.horizontalSpan = 2;
		label.setLayoutData(gd);

		// create add/remove button and label
		selectButton = WidgetUtil.createButton(getWidgetFactory(), twoCols,
				Messages.DataTableRowActionPage_Add_1, SWT.FLAT, null);
		gd = (GridData) selectButton.getLayoutData();
		if (gd == null)
			gd = new GridData();
		gd.heightHint = JsfWidgetUtil.getButtonHeight(17);
		gd.verticalAlignment = SWT.BEGINNING;
		gd.grabExcessVerticalSpace = false;
		gd.widthHint = maxLen + 10;
		selectButton.setLayoutData(gd);

		selectLabel = WidgetUtil.createLabel(getWidgetFactory(), twoCols,
				Messages.DataTableRowActionPage_RowSelect_6);
		selectButton.addSelectionListener(featureButtonHandler);

		selectHeaderButton = WidgetUtil.createButton(getWidgetFactory(), twoCols,
				Messages.DataTableRowActionPage_Add_1, SWT.FLAT, null);
		gd = (GridData) selectHeaderButton.getLayoutData();
		if (gd == null)
			gd = new GridData();
		gd.heightHint = JsfWidgetUtil.getButtonHeight(17);
		gd.verticalAlignment = SWT.BEGINNING;
		gd.grabExcessVerticalSpace = false;
		gd.widthHint = maxLen + 10;
		selectHeaderButton.setLayoutData(gd);
		selectHeaderLabel = WidgetUtil.createLabel(getWidgetFactory(), twoCols,
				Messages.DataTableRowActionPage_RowSelectHeader_7);
		selectHeaderButton.addSelectionListener(featureButtonHandler);

		setHorizontalIndent(new Control[] {
			selectButton, selectHeaderButton
		}, 6);
	}

	public void fireValueChange(AVData changedData) {
		// Attribute changes are sent as commands against this page's tag name.
		launchCommand(tagName, changedData);
	}

	/**
	 * handle any of the 4 buttons
	 * 
	 * @param e
	 */
	private void handleAddFeatureButton(SelectionEvent e) {
		// The source is compared by identity with the button fields, so only the four buttons
		// built here match a branch.
		Button button = (Button) e.getSource();
		if (button == editButton) { // add or remove the edit feature
			// editNode reflects the state at the last updateData; null means no edit tag was found
			// then.
			if (editNode == null) { // add feature
				DataTablePage.addFeature(dataTableNode, "commandExRowEdit", null, button.getText()); //$NON-NLS-1$
			} else { // remove the feature
				// Removing deletes the enclosing column found by findAncestor, not only the
				// feature tag.
				Node columnNode = FindNodeUtil.findAncestor(editNode, new String[] { "columnEx", "column" }, //$NON-NLS-1$ //$NON-NLS-2$
						new String[] { "dataTableEx", "column" }); //$NON-NLS-1$ //$NON-NLS-2$
				removeSubTag(columnNode);
			}
		} else if (button == actionButton) { // add or remove the action feature
			if (actionNode == null) { // add feature
				// The dialog chooses between a request-based and a command-based row action; on
				// cancel nothing is added.
				RowActionDialog dlg = new RowActionDialog(null);
				if (dlg.open() == Window.OK) {
					if (dlg.isRequest()) {
						DataTablePage.addFeature(dataTableNode, "requestRowAction", null, button.getText()); //$NON-NLS-1$
						// The event code runs after addFeature because it searches the table for
						// the tag that was just inserted.
						addRequestEventCode();
					} else {
						DataTablePage.addFeature(dataTableNode, "commandExRowAction", null, button.getText()); //$NON-NLS-1$
						addActionEventCode();
					}
				}
			} else {
				// Either action tag kind is removed by deleting its column, as with edit and
				// select.
				Node columnNode = FindNodeUtil.findAncestor(actionNode, new String[] { "columnEx", "column" }, //$NON-NLS-1$ //$NON-NLS-2$
						new String[] { "dataTableEx", "dataTable" } ); //$NON-NLS-1$ //$NON-NLS-2$
				
				removeSubTag(columnNode);
			}
		} else if (button == selectButton) { // add or remove the select feature
			if (selectNode == null) {
				DataTablePage.addFeature(dataTableNode, "inputRowSelect", null, button.getText()); //$NON-NLS-1$
			} else {
				Node columnNode = FindNodeUtil.findAncestor(selectNode, new String[] { "columnEx", "column" }, //$NON-NLS-1$ //$NON-NLS-2$
						new String[] { "dataTableEx", "dataTable" } ); //$NON-NLS-1$ //$NON-NLS-2$
				removeSubTag(columnNode);
			}
		} else if (button == selectHeaderButton) { // add the select header button
										//(currently does not support remove)
			Node node = DataTablePage.addBorderPanel(dataTableNode, "commandExButton", "header", button.getText()); //$NON-NLS-1$ //$NON-NLS-2$
			addSelectEventCode(node);
		}
	}

	/**
	 * update this page with the selected JSF node and tagname
	 * @param data
	 * 
	 */
	public void updateData(AVEditorContextProvider data) {
		// The superclass call must come first, because getSelectedNode depends on the data it
		// stores.
		super.updateData(data);
		dataTableNode = getSelectedNode();

		// With no selected node the buttons keep their previous text and enabled state.
		if (dataTableNode == null)
			return;

		// depending on child nodes of this dataTable set up the buttons accordingly
		editNode = buttonSetup(editButton, editLabel);
		actionNode = buttonSetup(actionButton, actionLabel);
		selectNode = buttonSetup(selectButton, selectLabel);

		// Everything is enabled first and then disabled by the rules below. For example, a table
		// with only inputRowSelect leaves the action button disabled and the header button
		// enabled.
		editButton.setEnabled(true);
		editLabel.setEnabled(true);
		selectButton.setEnabled(true);
		selectLabel.setEnabled(true);
		actionButton.setEnabled(true);
		actionLabel.setEnabled(true);
		selectHeaderButton.setEnabled(true);
		selectHeaderLabel.setEnabled(true);

		if (actionNode != null) { // if action feature exists disable all others
			editButton.setEnabled(false);
			editLabel.setEnabled(false);
			selectButton.setEnabled(false);
			selectLabel.setEnabled(false);
		}
		if (editNode != null || selectNode != null) { // if select or edit features exist, disable action
			actionButton.setEnabled(false);
			actionLabel.setEnabled(false);
		}
		// The header button's stub iterates the row selection, so it is only offered once a select
		// feature exists.
		if (selectNode == null) {
			selectHeaderButton.setEnabled(false);
			selectHeaderLabel.setEnabled(false);
		}
	}

	/**
	 * Chooses the tag names and label texts for the given button, searches the table for those
	 * tags, sets Remove or Add text, and returns the first match or null. It is only called with
	 * the edit, action and select buttons; for any other button tagName stays null.
	 */
	private Node buttonSetup(Button btn, Label label) {
		String addLabel = null;
		String removeLabel = null;
		String[] tagName = null;

		if (btn == editButton) {
			tagName = new String[] {
				"commandExRowEdit" //$NON-NLS-1$
			};
			addLabel = Messages.DataTableRowActionPage_RowEdit_5;
			removeLabel = Messages.DataTableRowActionPage_RowEditRemove;
		} else if (btn == actionButton) {
			// Both tag kinds count as a row action, so either one switches this button to Remove.
			tagName = new String[] {
				"commandExRowAction", "requestRowAction" //$NON-NLS-1$ //$NON-NLS-2$
			};
			addLabel = Messages.DataTableRowActionPage_RowAction_4;
			removeLabel = Messages.DataTableRowActionPage_RowActionRemove;
		} else if (btn == selectButton) {
			tagName = new String[] {
				"inputRowSelect" //$NON-NLS-1$
			};
			addLabel = Messages.DataTableRowActionPage_RowSelect_6;
			removeLabel = Messages.DataTableRowActionPage_RowSelectRemove;

		}
		NodeList nodes = FindNodeUtil.findDescendant(dataTableNode, tagName);
		Node node = null;
		if (nodes != null && nodes.getLength() > 0) { // if the node exists then
			// button label will be remove
			btn.setText(Messages.DataTableRowActionPage_Remove);
			label.setText(removeLabel);
			// Only the first match is kept, even if the table holds several of these tags.
			node = nodes.item(0);
		} else {
			btn.setText(Messages.DataTableRowActionPage_Add_1);
			label.setText(addLabel);
		}
		// The text changed and the label width may too, so the parent is laid out again.
		btn.getParent().layout();
		return node;
	}

	/**
	 * Finds the first commandExRowAction, builds getter names from its id and the table's var, and
	 * writes a commented stub under the jsf.action event.
	 */
	private void addActionEventCode() { // populate method with comments
		NodeList nodes = FindNodeUtil.findDescendant(dataTableNode,
				new String[] {
					"commandExRowAction" //$NON-NLS-1$
				});
		if (nodes == null || nodes.getLength() == 0)
			return; // can't find node
		// The newly added tag is recorded here as actionNode before the next updateData runs.
		actionNode = nodes.item(0);

		String actionID = "rowAction"; //$NON-NLS-1$
		if (actionNode.hasAttributes()) {
			Node attr = actionNode.getAttributes().getNamedItem("id"); //$NON-NLS-1$
			if (attr != null)
				actionID = attr.getNodeValue();
		}
		// Capitalizes the first letter of the id: the default "rowAction" gives "getRowAction".
		String actionGetMethod = "get" + actionID.substring(0, 1).toUpperCase() + actionID.substring(1); //$NON-NLS-1$

		String dataTableVar = "vardata"; //$NON-NLS-1$
		if (dataTableNode.hasAttributes()) {
			Node attr = dataTableNode.getAttributes().getNamedItem("var"); //$NON-NLS-1$
			if (attr != null)
				dataTableVar = attr.getNodeValue();
		}
		// Drops the first three characters of var and capitalizes the fourth: the default
		// "vardata" gives "getData", and "varitems" gives "getItems".
		String varGetMethod = "get" + dataTableVar.substring(3, 4).toUpperCase() + dataTableVar.substring(4); //$NON-NLS-1$

		StringBuffer event = new StringBuffer();
		event.append("// TODO Auto-generated method\n"); //$NON-NLS-1$
		event.append("//     Get the index of the selected row\n"); //$NON-NLS-1$
		event.append("//     int row = "); //$NON-NLS-1$
		event.append(actionGetMethod).append("().getRowIndex();\n"); //$NON-NLS-1$
		event.append("//\n"); //$NON-NLS-1$
		event.append("//     Copy key values from the selection to the request so they can be used in a database filter\n"); //$NON-NLS-1$
		event.append("//     For example, if the table has a column \"keyvalue\" and there is an SDO object that uses the\n"); //$NON-NLS-1$
		event.append("//     filter \"request.keyvalue\", then this code sets up the request so the filter will work\n"); //$NON-NLS-1$
		event.append("//     correctly\n"); //$NON-NLS-1$
		event.append("//     For V5.1 server use:\n"); //$NON-NLS-1$
		event.append("//     Object keyvalue = ").append(varGetMethod).append("().getDataObjectAccessBean(row).get(\"keyvalue\");\n"); //$NON-NLS-1$ //$NON-NLS-2$
		event.append("//     For V6 server use:\n"); //$NON-NLS-1$
		event.append("//     Object keyvalue = ((DataObject)").append(varGetMethod).append("().get(row)).get(\"keyvalue\");\n"); //$NON-NLS-1$ //$NON-NLS-2$
		event.append("//\n"); //$NON-NLS-1$
		event.append("//     getRequestScope().put(\"keyvalue\", keyvalue);\n"); //$NON-NLS-1$
		event.append("//\n"); //$NON-NLS-1$
		event.append("//     Specify the return value (a string) which is used by the navigation map to determine\n"); //$NON-NLS-1$
		event.append("//     the next page to display\n"); //$NON-NLS-1$
		event.append("\n"); //$NON-NLS-1$
		event.append("        return \"\";\n"); //$NON-NLS-1$
		// The event id is matched ignoring case in addEvent.
		addEvent(actionNode, event.toString(), "jsf.action"); //$NON-NLS-1$
	}

	/**
	 * Adapter class cached across all instances after the first lookup in addEvent.
	 */
	@SuppressWarnings({"unchecked", "deprecation"})
	private static Class eventsNodeAdapterClass;

	/**
	 * Same search as addActionEventCode but for requestRowAction; the stub needs no getter names
	 * and goes under the jsf.request event.
	 */
	private void addRequestEventCode() { // populate method with comments
		NodeList nodes = FindNodeUtil.findDescendant(dataTableNode,
				new String[] {
					"requestRowAction" //$NON-NLS-1$
				});
		if (nodes == null || nodes.getLength() == 0)
			return; // can't find node
		actionNode = nodes.item(0);

		StringBuffer event = new StringBuffer();
		event.append("// TODO Auto-generated method\n"); //$NON-NLS-1$
		event.append("//     Parameters are being passed to the next page automatically.\n"); //$NON-NLS-1$
		event.append("//     If that is enough, nothing needs to be done here.\n"); //$NON-NLS-1$
		event.append("//     Note that since the view would not be restored for this action, no components can be used in this method.\n"); //$NON-NLS-1$
		event.append("//\n"); //$NON-NLS-1$
		event.append("//     To get the parameter(s) value for the the selected row use:\n"); //$NON-NLS-1$
		event.append("//     Object paramValue = getRequestParam().get(\"paramName\");\n"); //$NON-NLS-1$
		event.append("//\n"); //$NON-NLS-1$
		event.append("//     Specify the return value (a string) which is used by the navigation map to determine\n"); //$NON-NLS-1$
		event.append("//     the next page to display\n"); //$NON-NLS-1$
		event.append("\n"); //$NON-NLS-1$
		event.append("        return \"\";\n"); //$NON-NLS-1$
		addEvent(actionNode, event.toString(), "jsf.request"); //$NON-NLS-1$
	}

	private void addSelectEventCode(Node buttonNode) { // populate method with comments
		// A null result from addBorderPanel means no button was created, so no stub is written.
		if(buttonNode == null)
			return;
		
		NodeList nodes = FindNodeUtil.findDescendant(dataTableNode,
				new String[] {
					"inputRowSelect" //$NON-NLS-1$
				});
		if (nodes == null || nodes.getLength() == 0)
			return; // can't find node
		// selectNode is refreshed here because the select tag may have been found before the
		// header button existed.
		selectNode = nodes.item(0);

		String selectValue = "bean"; //default //$NON-NLS-1$
		if (selectNode.hasAttributes()) {
			Node attr = selectNode.getAttributes().getNamedItem("value"); //$NON-NLS-1$
			if (attr != null)
				selectValue = attr.getNodeValue();
		}
		// Capitalizes the first letter of the select tag's value attribute: the default "bean"
		// gives "getBean".
		String selectGetMethod = "get" + selectValue.substring(0, 1).toUpperCase() + selectValue.substring(1); //$NON-NLS-1$

		String dataTableVar = "vardata"; //$NON-NLS-1$
		if (dataTableNode.hasAttributes()) {
			Node attr = dataTableNode.getAttributes().getNamedItem("var"); //$NON-NLS-1$
			if (attr != null)
				dataTableVar = attr.getNodeValue();
		}
		// Same three-character prefix rule as in addActionEventCode.
		String varGetMethod = "get" + dataTableVar.substring(3, 4).toUpperCase() + dataTableVar.substring(4); //$NON-NLS-1$

		StringBuffer event = new StringBuffer();
		event.append("// TODO Auto-generated method\n"); //$NON-NLS-1$
		event.append("//      Access the selection\n"); //$NON-NLS-1$
		event.append("//      The RowSelect component needs to have its value bound to values of either of the following types:\n"); //$NON-NLS-1$
		event.append("//      java.lang.Boolean[], primitive boolean[], java.lang.Integer[], primitive int[] or java.util.Collection\n"); //$NON-NLS-1$
		event.append("//      and also java.lang.Boolean (not array), in which case the value will be applied to all rows in the DataTable\n"); //$NON-NLS-1$
		event.append("//      For this example, we assume a boolean array is used.\n"); //$NON-NLS-1$
		event.append("//\n"); //$NON-NLS-1$
		event.append("//      Boolean[] selected = ").append(selectGetMethod).append("().getBooleanArray();\n");//$NON-NLS-1$ //$NON-NLS-2$
		event.append("//\n"); //$NON-NLS-1$
		event.append("//      Iterate over the selection\n"); //$NON-NLS-1$
		event.append("//      for(int i = 0; i < selected.length; i++) {\n"); //$NON-NLS-1$
		event.append("//          if(selected[i]) {\n"); //$NON-NLS-1$
		event.append("//              For V5.1 server use:\n"); //$NON-NLS-1$
		event.append("//              DataObjectAccessBean row = ").append(varGetMethod).append("().getDataObjectAccessBean(i);\n"); //$NON-NLS-1$ //$NON-NLS-2$
		event.append("//              For V6 server use:\n"); //$NON-NLS-1$
		event.append("//              DataObject row = (DataObject) ").append(varGetMethod).append("().get(i);\n"); //$NON-NLS-1$ //$NON-NLS-2$
		event.append("//              Do what you like with the selected row here\n"); //$NON-NLS-1$
		event.append("//          }\n"); //$NON-NLS-1$
		event.append("//      }\n"); //$NON-NLS-1$
		event.append("//\n"); //$NON-NLS-1$
		event.append("//      Specify the return value (a string) which is used by the navigation map to determine\n"); //$NON-NLS-1$
		event.append("//      the next page to display\n"); //$NON-NLS-1$
		event.append("\n"); //$NON-NLS-1$
		event.append("        return \"\";\n"); //$NON-NLS-1$
		// The stub goes on the new header button node, not on the select tag.
		addEvent(buttonNode, event.toString(), "jsf.action"); //$NON-NLS-1$
	}

	/**
	 * Loads the adapter class once and reads the given node's events adapter. It takes the first
	 * JSF event whose ID equals eventId ignoring case, and has its updater force-create the code
	 * as Java. If there is no adapter or no matching event it returns without writing anything.
	 */
	@SuppressWarnings("unchecked")
	private void addEvent(Node node, String eventCode, String eventId) {
		// The cast needs an IDOMNode; callers pass the action tag or a header button node, not
		// only the table.
		IDOMNode dataTableDOMNode = (IDOMNode) node;
		Class adapterClass = eventsNodeAdapterClass;
		if (adapterClass == null) {
			try {
				adapterClass = Class.forName(
				"com.ibm.etools.qev.model.adapters.EventsNodeAdapter"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				// A missing adapter class is rethrown as an Error, so the click fails instead of
				// silently writing nothing.
				throw new NoClassDefFoundError(e.getMessage());
			}
			eventsNodeAdapterClass = adapterClass;
		}
		EventsNodeAdapter adapter = (EventsNodeAdapter) dataTableDOMNode.getAdapterFor(adapterClass);
		AbstractJsfEvent jsfEditorEvent = null;
		if (adapter != null) {
			Iterator itr = adapter.getEvents();
			while (itr.hasNext()) {
				IEvent event = (IEvent) itr.next();
				if (event instanceof AbstractJsfEvent) {
					AbstractJsfEvent jsfEvent = (AbstractJsfEvent) event;
					if (jsfEvent.getID().equalsIgnoreCase(eventId)) {
						jsfEditorEvent = jsfEvent;
						break;
					}
				}
			}
		}
		if (jsfEditorEvent == null)
			return;
		CompositeEventUpdater updater = (CompositeEventUpdater) jsfEditorEvent.getEventUpdater();
		// With no updater the code is skipped, but an open events view is still reset.
		if (updater != null)
			updater.forceCreate(jsfEditorEvent, eventCode, "java", null); //$NON-NLS-1$
		// Reset so an open events view shows the newly created handler.
		if (QEVView.getViewInstance() != null)
			QEVView.getViewInstance().eventModelReset();
	}

	// override
	public void dispose() {
		// The buttons are disposed before the superclass dispose runs.
		editButton.dispose();
		actionButton.dispose();
		selectButton.dispose();
		selectHeaderButton.dispose();
		super.dispose();
	}
	
	public String getHelpId() {
		// Help ID shared by the whole data table component.
		return("dataTableEx"); //$NON-NLS-1$
	}

}
