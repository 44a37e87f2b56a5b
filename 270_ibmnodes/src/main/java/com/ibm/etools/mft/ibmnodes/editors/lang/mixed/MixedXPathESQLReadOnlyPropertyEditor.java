package com.ibm.etools.mft.ibmnodes.editors.lang.mixed;

import com.ibm.etools.mft.ibmnodes.editors.xpath.XPathReadOnlyPropertyEditor;

/**
 *
 * Mixed/Filter mode XPath/ESQL Read-only property section. However, another
 * class MixedXPathESQLReadOnlyCellPropertyEditor  extends this class in order to have similiar
 * read-only XPath/ESQL expression for the Mixed/Filter mode table editor.
 *
 */
public class MixedXPathESQLReadOnlyPropertyEditor extends XPathReadOnlyPropertyEditor {

	/**
	 * Id passed to the XPath editor framework so this variant is distinguished from the plain
	 * read-only editor.
	 */
	public String getXPathPropertyEditorId() {
		return "com.ibm.etools.mft.ibmnodes.editors.lang.mixed.MixedXPathESQLReadOnlyPropertyEditor"; //$NON-NLS-1$
	}
}
