package com.ibm.etools.mapping.treenode.mxsd;

import com.ibm.etools.mapping.treehelper.mxsd.MXSDTreeNodeHelper;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Derived-type node reached through a substitution group: it also carries the head element the
 * substitution is made for.
 */
public class SubstitutingDerivedTypeElementNode extends DerivedTypeElementNode implements ISubstitutingElementNode {

	private final XSDElementDeclaration headElement;

	public SubstitutingDerivedTypeElementNode(XSDTypeDefinition derivedType, XSDElementDeclaration baseTypeElement,
					XSDElementDeclaration headElement, MXSDTreeNodeHelper helper) {
		super(derivedType, baseTypeElement, helper);
		this.headElement = headElement;
	}

	public XSDElementDeclaration getHeadElement() {
		return headElement;
	}

	public int getNodeID() {
		return 112;
	}
}
