package com.ibm.etools.mapping.treenode.mxsd;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * A message tree node that shows a member of a substitution group in place of its head element.
 */
public interface ISubstitutingElementNode {

	/**
	 * @return the head element of the substitution group this node's element substitutes for
	 */
	public XSDElementDeclaration getHeadElement();
}
