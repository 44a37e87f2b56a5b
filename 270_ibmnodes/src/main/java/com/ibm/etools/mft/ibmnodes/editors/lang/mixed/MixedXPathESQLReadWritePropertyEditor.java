package com.ibm.etools.mft.ibmnodes.editors.lang.mixed;

import com.ibm.etools.mft.ibmnodes.editors.xpath.XPathReadWritePropertyEditor;

/**
 * Mixed/Filter mode XPath/ESQL Read-Write property section. However, another
 * class MixedXPathESQLReadWriteCellPropertyEditor extends this class in order
 * to have similiar read-write XPath/ESQL expression for the Mixed/Filter mode
 * table editor.
 * 
 */
public class MixedXPathESQLReadWritePropertyEditor extends
XPathReadWritePropertyEditor {

	/**
	 * Id passed to the XPath editor framework so this variant is distinguished from the plain
	 * read-write editor.
	 */
	public String getXPathPropertyEditorId() {
		return "com.ibm.etools.mft.ibmnodes.editors.lang.mixed.MixedXPathESQLReadWritePropertyEditor"; //$NON-NLS-1$
	}
}
