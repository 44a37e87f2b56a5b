/*
 * Builds the basics attribute page for a panel grid: an id group built with the bind flag turned
 * off, no value group, and a size group with columns and width fields. update reloads both size
 * fields from the selected nodes and rebuilds the validator from the first node. valueChanged
 * checks each edit and shows the edited part's message or clears it; fireCommand writes the
 * attribute only when the part is valid. createGroupSize must run before update, because update
 * uses the data and part fields without null checks.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.ri.ResourceHandler;
import com.ibm.etools.jsf.support.attrview.AttributeValidator;
import com.ibm.etools.jsf.support.attrview.AttributesPage;
import com.ibm.etools.jsf.support.attrview.BasicsPage;
import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.support.attrview.data.AttributeData;
import com.ibm.etools.jsf.support.attrview.data.DimensionData;
import com.ibm.etools.jsf.support.attrview.events.PropertyEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyValidationEvent;
import com.ibm.etools.jsf.support.attrview.parts.DimensionPart;
import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;

import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.NodeList;

public class PanelGridBasicsPage extends BasicsPage {

	/**
	 * Label for the columns field, read from the resource bundle.
	 */
	private static final String COLUMNS = ResourceHandler.getString("UI_PROPPAGE_PanelGrid_Basics_Column_1"); //$NON-NLS-1$

	/**
	 * Each data object holds an attribute name and the value loaded from the nodes, and the paired
	 * part is its input widget; both are created in createGroupSize and the parts are released in
	 * dispose.
	 */
	private DimensionData columnData = null;
	private DimensionPart columnPart = null;
	private DimensionData widthData = null;
	private DimensionPart widthPart = null;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.jsf.support.attrview.AttributesPage#getOtherPropertyParts()
	 */
	protected PropertyPart[] getOtherPropertyParts() {
		// Returns the two size parts; before createGroupSize runs, both entries are null.
		return new PropertyPart[] { columnPart, widthPart };
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.jsf.support.attrview.BasicsPage#createGroupValue()
	 */
	protected void createGroupValue() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.jsf.support.attrview.BasicsPage#createGroupId()
	 */
	protected void createGroupId() {
		// The flag is set before delegating, so the base id group is built with it already off.
		setCreateBind(false);
		super.createGroupId();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.jsf.support.attrview.BasicsPage#createGroupSize()
	 */
	protected void createGroupSize() {
		createSeparator(SIZE);
		columnData = new DimensionData("columns"); // not localizable //$NON-NLS-1$
		// Width units are paired by position: no suffix with the pixels label and "%" with the
		// percent label.
		widthData = new DimensionData("width", new String[] { null, "%" }, //$NON-NLS-1$ //$NON-NLS-2$
				new String[] { Strings.PIXELS, Strings.PERCENT });
		// grouped
		Composite group = createArea(1, 4);
		columnPart = new DimensionPart(group, COLUMNS);
		widthPart = new DimensionPart(group, WIDTH, widthData.getSuffixTable());
		// The page listens to both parts, so their edits reach valueChanged and fireCommand on
		// this page.
		columnPart.setValueListener(this);
		widthPart.setValueListener(this);
		columnPart.setValidationListener(this);
		widthPart.setValidationListener(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.jsf.support.attrview.BasicsPage#dispose()
	 */
	public void dispose() {
		// After the parts are disposed and nulled, the null checks in fireCommand and valueChanged
		// let later events fall through to the base or be ignored.
		super.dispose();
		if (columnPart != null) {
			columnPart.dispose();
			columnPart = null;
		}
		if (widthPart != null) {
			widthPart.dispose();
			widthPart = null;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.jsf.support.attrview.AttributesPage#fireCommand(com.ibm.etools.jsf.support.attrview.parts.PropertyPart)
	 */
	public void fireCommand(PropertyPart part) {
		// Parts are matched by identity, not by attribute name.
		if (widthPart != null && part == widthPart) {
			if (!part.isInvalid()) {
				// valid
				setMessage(null);
				// Only a valid value is written; an invalid one leaves the attribute as it is and
				// shows the part's message instead.
				fireAttributeCommand(null, widthData, widthPart);
			} else {
				// invalid
				setMessage(part.getMessage());
			}
		} else if (columnPart != null && part == columnPart) {
			if (!part.isInvalid()) {
				// valid
				setMessage(null);
				fireAttributeCommand(null, columnData, columnPart);
			} else {
				// invalid
				setMessage(part.getMessage());
			}
		} else {
			// Any part other than the two size parts is handled by the base page.
			super.fireCommand(part);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.jsf.support.attrview.BasicsPage#update(org.w3c.dom.NodeList)
	 */
	public void update(NodeList nodeList) {
		// The base page updates its own parts first, then this page refreshes the size fields.
		super.update(nodeList);
		// validators
		attributeValidator = null;
		if (nodeList != null && nodeList.getLength() > 0) {
			// Only the first selected node backs the validator, even when several nodes are
			// selected.
			attributeValidator = new AttributeValidator(nodeList.item(0), new PropertyPart[] { columnPart, widthPart });
		}
		// clear message
		setMessage(null);
		// widthPart
		widthData.update(nodeList);
		// The data is updated before the part, because the part displays what the data just
		// loaded.
		widthPart.update(widthData);
		// columnPart
		columnData.update(nodeList);
		columnPart.update(columnData);
	}

	public void valueChanged(PropertyValidationEvent ev) {
		if (widthPart != null && ev.part == widthPart) {
			String name = widthData.getAttributeName();
			String value = widthPart.getValue();
			// Width is checked with the rule that accepts either a length or a percentage.
			validateValueChangeLengthPercent(ev.part, name, value);
			if (!ev.part.isInvalid()) {
				// valid
				setMessage(null);
			} else {
				// invalid
				setMessage(ev.part.getMessage());
			}

		} else if (columnPart != null && ev.part == columnPart) {
			String name = columnData.getAttributeName();
			String value = columnPart.getValue();
			// Columns is checked with the plain length rule, so a percentage is not accepted here.
			validateValueChangeLength(ev.part, name, value);

			if (!ev.part.isInvalid()) {
				// valid
				setMessage(null);
			} else {
				// invalid
				setMessage(ev.part.getMessage());
			}
		}
	}

}
