package com.ibm.etools.mapping.treenode.mxsd;

import com.ibm.etools.mapping.treehelper.mxsd.MXSDContentProvider;
import com.ibm.etools.mapping.treehelper.mxsd.MXSDTreeNodeHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Node for an element shown as one of its derived (xsi) types; the model object is the type, the
 * element it is cast from is the base type element.
 */
public class DerivedTypeElementNode extends AbstractMXSDTreeNode implements IDerivedTypeElementNode {

	private final XSDTypeDefinition derivedType;
	private final XSDElementDeclaration baseTypeElement;

	public DerivedTypeElementNode(XSDTypeDefinition derivedType, XSDElementDeclaration baseTypeElement,
					MXSDTreeNodeHelper helper) {
		super(helper);
		this.derivedType = derivedType;
		this.baseTypeElement = baseTypeElement;
	}

	public XSDElementDeclaration getBaseTypeElement() {
		return baseTypeElement;
	}

	public Object getModelObject() {
		return derivedType;
	}

	public int getNodeID() {
		return 101;
	}

	public boolean hasMappableReference() {
		return true;
	}

	/** The content of the derived type, base type's children first. */
	protected List getModelChildren() {
		List children = new ArrayList();
		walkType(children);
		return children;
	}

	public boolean hasModelChildren() {
		return walkType(null);
	}

	private boolean walkType(List children) {
		return derivedType instanceof XSDComplexTypeDefinition
			&& ((MXSDContentProvider) getHelper().getContentProvider()).walkComplexTypeDefinitionIncludingBaseType(
							children, (XSDComplexTypeDefinition) derivedType);
	}
}
