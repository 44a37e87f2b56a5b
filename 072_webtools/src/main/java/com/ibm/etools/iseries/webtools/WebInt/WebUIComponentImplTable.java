package com.ibm.etools.iseries.webtools.WebInt;

import java.util.Hashtable;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * @see WebUIComponent This is the table implementation; it is different than the
 *      other implementations in that it implements additional functionality
 *      via the WebUIComponentTable interface
 */
public class WebUIComponentImplTable extends WebUIComponentImpl implements WebUIComponentTable {

	public static final String Copyright = "(C) Copyright Example Vendor 2000, 2002, 2005  All Rights Reserved.";

	protected static final String STR_PARM_FLDNAME = "name";

	protected static final String STR_PARM_FLDCNT = "fieldCount";

	protected static final String STR_PARM_FLD_CT = "type";

	protected static final String STR_PARM_TYPE_DEFAULT = "label";

	protected Element tableNode;

	private final String taglibPrefix;
	
	/**
	 * @param elemNode
	 *            the element to use for initialization
	 */
	public WebUIComponentImplTable(Element elemNode, IDOMDocument doc, String taglibPrefix) {
		// initialize the base class
		super(elemNode, doc);
		this.taglibPrefix = taglibPrefix;
		xVCTtype = 11;
		// This is the same element as xVCTElement, kept under a table-specific name.
		tableNode = elemNode;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.webtools.WebInt.WebUIComponentTable#getFieldName()
	 */
	public String getFieldName() {
		// Reads the DOM attribute directly rather than xParamAndValues, so it reflects later DOM
		// edits that the cached table does not.
		NamedNodeMap attributesMap = tableNode.getAttributes();
		if (attributesMap != null) {
			Node fcNode = attributesMap.getNamedItem(STR_PARM_FLDNAME);
			if (fcNode != null) {
				return fcNode.getNodeValue();
			}
		}
		return "";
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.webtools.WebInt.WebUIComponentTable#setFieldName(java.lang.String)
	 */
	public void setFieldName(String strVal) {
		NamedNodeMap attributesMap = tableNode.getAttributes();
		if (attributesMap != null) {
			Node fcNode = attributesMap.getNamedItem(STR_PARM_FLDNAME);
			if (fcNode != null) {
				// Only an existing "name" attribute is changed, and xParamAndValues is not
				// touched. After this call, getName still returns the value cached at
				// construction.
				fcNode.setNodeValue(strVal);
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.webtools.WebInt.WebUIComponentTable#getFieldCount()
	 */
	public int getFieldCount() {
		NamedNodeMap attributesMap = tableNode.getAttributes();
		if (attributesMap != null) {
			Node fcNode = attributesMap.getNamedItem(STR_PARM_FLDCNT);
			if (fcNode != null) {
				String fcNodeVal = fcNode.getNodeValue();
				// A missing or empty "fieldCount" gives 0. Non-numeric text is logged and also
				// gives 0, so callers cannot tell these cases apart.
				if (fcNodeVal != null && fcNodeVal.length() > 0) {
					try {
						int fc = Integer.parseInt(fcNodeVal);
						return fc;
					} catch (NumberFormatException e) {
						WebIntPlugin.logExceptionError("IWTL0006", e);
						return 0;
					}
				}
				return 0;
			}
		}
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.webtools.WebInt.WebUIComponentTable#getFieldType(int)
	 */
	public String getFieldType(int i) {

		// Columns are looked up as child tags named prefix + ":TableField". For example, prefix
		// "w" gives "w:TableField".
		Node subfieldNode = WebUIParser.findSubfieldNodeByColumn(tableNode, taglibPrefix + ":"
				+ "TableField", i);
		if (subfieldNode != null) {
			NamedNodeMap attributesMap = subfieldNode.getAttributes();
			if (attributesMap != null) {
				Node ftNode = attributesMap.getNamedItem(STR_PARM_FLD_CT);
				if (ftNode != null) {
					return ftNode.getNodeValue();
				} else {
					// A column tag without a "type" attribute counts as a label. A column that is
					// not found returns "" instead.
					return STR_PARM_TYPE_DEFAULT;
				}
			}
		}
		return "";
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.webtools.WebInt.WebUIComponentTable#getSubfieldName(int)
	 */
	public String getSubfieldName(int i) {
		Node subfieldNode = WebUIParser.findSubfieldNodeByColumn(tableNode, taglibPrefix + ":"
				+ "TableField", i);
		if (subfieldNode != null) {
			NamedNodeMap attributesMap = subfieldNode.getAttributes();
			if (attributesMap != null) {
				Node ftNode = attributesMap.getNamedItem(STR_PARM_FLDNAME);
				if (ftNode != null) {
					return ftNode.getNodeValue();
				}
			}
		}
		return "";
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.webtools.WebInt.WebUIComponentTable#setSubfieldName(int, java.lang.String)
	 */
	public void setSubfieldName(int i, String newName) {
		// A null or empty name is ignored, so the subfield attribute can never be blanked through
		// this call.
		if (newName == null || newName.length() == 0)
			return;
		Node subfieldNode = WebUIParser.findSubfieldNodeByColumn(tableNode, taglibPrefix + ":"
				+ "TableField", i);
		if (subfieldNode != null) {
			NamedNodeMap attributesMap = subfieldNode.getAttributes();
			if (attributesMap != null) {
				Node ftNode = attributesMap.getNamedItem(STR_PARM_FLDNAME);
				if (ftNode != null) {
					// The column's "name" attribute is rewritten only if it already exists. No
					// attribute is created for a column that lacks one.
					ftNode.setNodeValue(newName);
				}
			}
		}
	}

	/**
	 * Update the parameters for the table. Note this is defined in the
	 * WebUIComponent interface
	 * <hr>
	 * 
	 * @see WebUIComponent
	 */
	public void setParamAndValues(Hashtable ht) {

		super.setParamAndValues(ht);

		return;
	}

	/**
	 * @return true if the component should support mapping to input parameters
	 */
	public boolean canMapToInput() {
		// The table is output only: input mapping is false, while output mapping and runtime
		// attributes are true.
		return (false);
	}

	/**
	 * @return true if the component should support mapping to output parameters
	 */
	public boolean canMapToOutput() {
		return (true);
	}

	/**
	 * @return true if the component supports runtime dynamic attributes
	 */
	public boolean supportsRuntimeAttributes() {
		return (true);
	}
}
