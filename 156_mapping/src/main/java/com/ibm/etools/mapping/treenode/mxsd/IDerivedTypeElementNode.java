package com.ibm.etools.mapping.treenode.mxsd;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * A message tree node that shows a type derived from the declared type of an element (an xsi:type
 * choice); its model object is the derived type definition.
 */
public interface IDerivedTypeElementNode {

	/**
	 * @return the element whose declared type the shown type derives from
	 */
	public XSDElementDeclaration getBaseTypeElement();
}
