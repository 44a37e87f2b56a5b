/*
 * Adds an editable combo for the "for" attribute to the basic message page, offering the component
 * ids found from the selected nodes. createGroupValue builds the part and its data holder. update
 * refills the id table, attaches it to the combo and loads the current "for" value before the base
 * update. fireCommand sends changes from that part as an attribute command and hands other parts
 * to the base page. The id group is built without the bind option, and no size group is built.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.ri.ResourceHandler;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.attrview.AttributesPage;
import com.ibm.etools.jsf.support.attrview.BasicsPage;
import com.ibm.etools.jsf.support.attrview.SelectionTable;
import com.ibm.etools.jsf.support.attrview.data.StringData;
import com.ibm.etools.jsf.support.attrview.parts.ComboPart;
import com.ibm.etools.jsf.support.attrview.parts.EditableComboPart;
import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;

import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.NodeList;

/**
 * Implementation of a Basic attribute view on the JSF Message entry.
 */

public class MessageBasicsPage extends BasicsPage {

	private static final String FOR = ResourceHandler
			.getString("UI_PROPPAGE_OutputErrors_ClientId__1"); //$NON-NLS-1$

	private StringData clientIdData = null;

	private EditableComboPart clientIdPart = null;

	/**
	 * A single table instance is reused across updates, and its items are replaced each time.
	 */
	private SelectionTable table = new SelectionTable();

	protected PropertyPart[] getOtherPropertyParts() {
		return new PropertyPart[] { clientIdPart };
	}

	protected void createGroupId() {
		((BasicsPage) this).setCreateBind(false);
		super.createGroupId();
	}

	protected void createGroupValue() {
		((AttributesPage) this).createSeparator(ResourceHandler
				.getString("UI_PROPPAGE_OutputErrors_ClientId_Separator__2")); //$NON-NLS-1$

		// The data holder and the part exist only after this method runs, so update and
		// fireCommand depend on it having been called first.
		clientIdData = new StringData("for"); //$NON-NLS-1$
		Composite c = ((AttributesPage) this).createArea(1, 4);
		clientIdPart = new EditableComboPart(c, FOR, table, true);
		((PropertyPart) clientIdPart).setValueListener(this);
	}

	protected void createGroupSize() {
		// DND do nothing
	}

	/*
	 * 
	 * @see com.ibm.etools.jsf.support.attrview.BasicsPage#dispose()
	 */
	public void dispose() {
		// The part is disposed after the base page and then cleared; the null check skips it when
		// it was never created or is already gone.
		super.dispose();
		if (clientIdPart != null) {
			((ComboPart) clientIdPart).dispose();
			clientIdPart = null;
		}
	}

	public void fireCommand(PropertyPart propertyPart) {
		if (propertyPart == clientIdPart) {
			((AttributesPage) this).fireAttributeCommand(null, clientIdData, clientIdPart);
		} else {
			super.fireCommand(propertyPart);
		}
	}

	public void update(NodeList nodeList) {
		// The table is refilled and set on the combo before the part shows the freshly loaded
		// value, so the current choices are in place when the value is displayed.
		table.setItems(FindNodeUtil.findComponentIdList(nodeList));
		((ComboPart) clientIdPart).setSelectionTable(table);
		clientIdData.update(nodeList);
		clientIdPart.update(clientIdData);
		super.update(nodeList);
	}
}
