package com.ibm.etools.jsf.client.vct.model;

import com.ibm.etools.jsf.client.core.utils.ODCNames;
import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.vct.command.InsertODCSolidCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;

import org.w3c.dom.Node;

/**
 * Model bean for one dataGrid column; converter children found under its tag are added as its
 * children.
 */
public class ODCDataGridCol
	extends AbstractODCControl
	implements ODCControl, ODCNames {
	private static final String CONTROL_NAME =
		ResourceHandler.getString("_UI_ODC_TOOLS_ODCDataGridCol_Data_Grid_Column_1"); //$NON-NLS-1$
	public static final String ID_PREFIX = "datagridcol"; //$NON-NLS-1$

	private String fId;
	private String fAttributeName;
	private String fColHead;
	private Boolean fIsReadOnly;
	private String fAlignment;
	private String fWidth;
	private Boolean fIsUnderlined;

	/**
	 * column in a dataGrid component
	 */
	public ODCDataGridCol() {
		super();
		// A new column starts out read-only; setNode replaces this with the tag's readOnly
		// attribute when a node is bound.
		setReadOnly(true);
	}

	/**
	 * @return Returns the fId.
	 */
	public String getId() {
		return fId;
	}

	/**
	 * @param id
	 *            The fId to set.
	 */
	public void setId(String id) {
		fId = id;
	}

	/**
	 * @return Returns the fAttributeName.
	 */
	public String getAttributeName() {
		return fAttributeName;
	}

	/**
	 * @param attributeName
	 *            The fAttributeName to set.
	 */
	public void setAttributeName(String attributeName) {
		this.fAttributeName = attributeName;
	}

	/**
	 * @return Returns the fColHead.
	 */
	public String getColHead() {
		return fColHead;
	}

	/**
	 * @param colHead
	 *            The fColHead to set.
	 */
	public void setColHead(String colHead) {
		this.fColHead = colHead;
	}

	/**
	 * @return Returns the fIsReadOnly.
	 */
	public boolean isReadOnly() {
		return getBooleanValue(fIsReadOnly);
	}

	/**
	 * @param isReadOnly
	 *            The fIsReadOnly to set.
	 */
	public void setReadOnly(boolean isReadOnly) {
		this.fIsReadOnly = getBooleanObject(fIsReadOnly, isReadOnly);
	}

	/**
	 * @return Returns the fAlignment.
	 */
	public String getAlignment() {
		return fAlignment;
	}

	/**
	 * @param alignment
	 *            The fAlignment to set.
	 */
	public void setAlignment(String alignment) {
		this.fAlignment = alignment;
	}

	/**
	 * @return Returns the fWidth.
	 */
	public String getWidth() {
		return fWidth;
	}

	/**
	 * @param width
	 *            The fWidth to set.
	 */
	public void setWidth(String width) throws ODCAttributeValueException {
		// Throws ODCAttributeValueException for a width that is not a non-negative integer, and
		// the old width is then kept.
		validateNonNegativeIntegerAttrValue(width);
		this.fWidth = width;
	}

	/**
	 * @return Returns the fIsUnderlined.
	 */
	public boolean isUnderlined() {
		return getBooleanValue(fIsUnderlined);
	}

	/**
	 * @param isUnderlined
	 *            The fIsUnderlined to set.
	 */
	public void setUnderlined(boolean isUnderlined) {
		this.fIsUnderlined = getBooleanObject(fIsUnderlined, isUnderlined);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.jsf.client.vct.model.AbstractODCControl#getInsertCommand()
	 */
	protected HTMLCommand getInsertCommand(NodeFactory factory) {
		return new InsertODCSolidCommand(factory);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.jsf.client.vct.model.AbstractODCControl#getControlName()
	 */
	protected String getControlName() {
		return CONTROL_NAME;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.jsf.client.vct.model.AbstractODCControl#getLocalTagName()
	 */
	protected String getLocalTagName() {
		return "dataGridCol"; //$NON-NLS-1$
	}

	/**
	 * Supplies the prefix used when this control's ids are built.
	 */
	protected String getIdPrefix() {
		return ID_PREFIX;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.jsf.client.vct.model.AbstractODCControl#setNode(Node)
	 */
	public void setNode(Node n) {
		super.setNode(n);

		fId = getAttribute("id"); //$NON-NLS-1$
		fAttributeName = getAttribute("attributeName"); //$NON-NLS-1$
		fColHead = getAttribute("colHead"); //$NON-NLS-1$
		fIsReadOnly = getBooleanAttribute("readOnly"); //$NON-NLS-1$
		fAlignment = getAttribute("alignment"); //$NON-NLS-1$
		fWidth = getAttribute("width"); //$NON-NLS-1$
		// The tag attribute is named underline, not underlined, and prepareForUpdate must use the
		// same name.
		fIsUnderlined = getBooleanAttribute("underline"); //$NON-NLS-1$

		// create converter objects for each converter child
		Node childNode = n.getFirstChild();
		while (childNode != null) {
			// Taken before the checks so the loop moves on safely whatever addChild does.
			Node nextChildNode = childNode.getNextSibling();
			// f:convertDateTime
			if ("f".equals(childNode.getPrefix())
				&& "convertDateTime".equals(childNode.getLocalName())) { //$NON-NLS-1$ //$NON-NLS-2$ 
				AbstractODCControl dtc = new ODCDateTimeConverter();
				dtc.setNode(childNode);
				addChild(dtc);
			}
			// f:convertNumber
			if ("f".equals(childNode.getPrefix())
				&& "convertNumber".equals(childNode.getLocalName())) { //$NON-NLS-1$ //$NON-NLS-2$ 
				AbstractODCControl dtc = new ODCNumberConverter();
				dtc.setNode(childNode);
				addChild(dtc);
			}
			// hx:maskConverter
			if("hx".equals(childNode.getPrefix()) && //$NON-NLS-1$
					ODCMaskConverter.TAG_NAME.equals(childNode.getLocalName())) {
				AbstractODCControl dtc = new ODCMaskConverter();
				dtc.setNode(childNode);
				addChild(dtc);
			}
			childNode = nextChildNode;
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.jsf.client.vct.model.AbstractODCControl#prepareForUpdate()
	 */
	public void prepareForUpdate() {
		setAttribute("id", fId); //$NON-NLS-1$
		setAttribute("attributeName", fAttributeName); //$NON-NLS-1$
		setAttribute("colHead", fColHead); //$NON-NLS-1$
		setAttribute("readOnly", fIsReadOnly); //$NON-NLS-1$
		setAttribute("alignment", fAlignment); //$NON-NLS-1$
		setAttribute("width", fWidth); //$NON-NLS-1$
		setAttribute("underline", fIsUnderlined); //$NON-NLS-1$
	}

}
