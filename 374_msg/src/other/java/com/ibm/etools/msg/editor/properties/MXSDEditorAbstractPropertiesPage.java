/*
 * Base class for MXSD editor property pages. It keeps the element the page was opened for and
 * passes that element's domain model, with an optional tab name, to the PropertiesPage
 * constructor. It gives subclasses the root schema through the same element.
 */
package com.ibm.etools.msg.editor.properties;

import com.ibm.etools.msg.editor.viewers.elements.MXSDElementImpl;
import org.eclipse.xsd.XSDSchema;

/**
 * The top level properties page for MXSD Editor Properties.
 */
public abstract class MXSDEditorAbstractPropertiesPage extends PropertiesPage {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected MXSDElementImpl fMXSDElementImpl;

	public MXSDEditorAbstractPropertiesPage(MXSDElementImpl mxsdElementImpl) {
		super(mxsdElementImpl.getDomainModel());
		fMXSDElementImpl = mxsdElementImpl;
	}

	public MXSDEditorAbstractPropertiesPage(MXSDElementImpl mxsdElementImpl, String tabName) {
		super(mxsdElementImpl.getDomainModel(), tabName);
		fMXSDElementImpl = mxsdElementImpl;
	}
	/**
	 * Subclasses such as the XML message representation page use this to reach the schema that the
	 * collection adapter is keyed on.
	 */
	protected XSDSchema getRootSchema() {
		return fMXSDElementImpl.getRootSchema();
	}
}
