package com.ibm.etools.mapping.treenode.mxsd;

import com.ibm.etools.mapping.treehelper.mxsd.MXSDContentProvider;
import com.ibm.etools.mapping.treehelper.mxsd.MXSDTreeNodeHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Node for a member of a substitution group; the model object is the substituting element, and the
 * head element is the one it stands in for.
 */
public class SubstitutingElementNode extends AbstractMXSDTreeNode implements ISubstitutingElementNode {

	private final XSDElementDeclaration element;
	private final XSDElementDeclaration headElement;

	public SubstitutingElementNode(XSDElementDeclaration element, XSDElementDeclaration headElement,
					MXSDTreeNodeHelper helper) {
		super(helper);
		this.element = element;
		this.headElement = headElement;
	}

	public XSDElementDeclaration getHeadElement() {
		return headElement;
	}

	public Object getModelObject() {
		return element;
	}

	public int getNodeID() {
		return 113;
	}

	public boolean hasMappableReference() {
		return true;
	}

	protected List getModelChildren() {
		List children = new ArrayList();
		((MXSDContentProvider) getHelper().getContentProvider()).walkElementDeclaration(children, element);
		return children;
	}

	public boolean hasModelChildren() {
		return ((MXSDContentProvider) getHelper().getContentProvider()).walkElementDeclaration(null, element);
	}
}
