package com.ibm.etools.mapping.treehelper.mxsd;

import com.ibm.etools.mapping.treehelper.AbstractTreeNodeContentProvider;

import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDDerivationMethod;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * Walks the children that message trees show under a schema component: the terms of its content model
 * (element declarations and element references, wildcards, nested model groups, group references), in
 * schema order. A type's top-level model group is not shown itself; its terms are. A type extending
 * another complex type shows the base type's children first. Each walk adds to the given list and
 * answers whether there is any child; with a null list it only answers.
 */
public class MXSDContentProvider implements AbstractTreeNodeContentProvider {

	public boolean walkElementDeclaration(List children, XSDElementDeclaration element) {
		XSDTypeDefinition type = element.getResolvedElementDeclaration().getTypeDefinition();
		return type instanceof XSDComplexTypeDefinition
			&& walkComplexTypeDefinitionIncludingBaseType(children, (XSDComplexTypeDefinition) type);
	}

	public boolean walkComplexTypeDefinitionIncludingBaseType(List children, XSDComplexTypeDefinition type) {
		boolean found = false;
		XSDTypeDefinition base = type.getBaseTypeDefinition();
		if (type.getDerivationMethod() == XSDDerivationMethod.EXTENSION_LITERAL && base != type
			&& base instanceof XSDComplexTypeDefinition && base.getContainer() != null) {
			found = walkComplexTypeDefinitionIncludingBaseType(children, (XSDComplexTypeDefinition) base);
			if (found && children == null)
				return true;
		}
		if (type.getContent() instanceof XSDParticle) {
			XSDTerm term = ((XSDParticle) type.getContent()).getTerm();
			if (term instanceof XSDModelGroup)
				found |= walkModelGroup(children, (XSDModelGroup) term);
			else if (term != null)
				found |= add(children, term);
		}
		return found;
	}

	public boolean walkModelGroupDefinition(List children, XSDModelGroupDefinition definition) {
		XSDModelGroup group = definition.getResolvedModelGroupDefinition().getModelGroup();
		return group != null && walkModelGroup(children, group);
	}

	public boolean walkModelGroup(List children, XSDModelGroup group) {
		boolean found = false;
		for (Iterator it = group.getContents().iterator(); it.hasNext();) {
			XSDTerm term = ((XSDParticle) it.next()).getTerm();
			if (term instanceof XSDElementDeclaration || term instanceof XSDWildcard || term instanceof XSDModelGroup
				|| term instanceof XSDModelGroupDefinition) {
				found = add(children, term);
				if (children == null)
					return true;
			}
		}
		return found;
	}

	private static boolean add(List children, Object child) {
		if (children != null)
			children.add(child);
		return true;
	}
}
