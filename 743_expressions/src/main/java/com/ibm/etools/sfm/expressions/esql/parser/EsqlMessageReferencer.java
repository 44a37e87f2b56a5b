/*
 * Links an ESQL left value to XSD element declarations taken from a list of MRM messages, then
 * classifies the type of the last element it reached. The public updateReferences matches the left
 * value's identifier against message names, ignoring case and surrounding quotes. The private
 * overload then walks the PathComponentList recursively, matching each component against the child
 * elements of the element matched before it. Each is* query calls updateReferences before getType,
 * so it rewrites the message references stored in the model as a side effect.
 * getEsqlMessageChildren gives static access to the same child-element lookup.
 */
package com.ibm.etools.sfm.expressions.esql.parser;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.ComplexTypeDefinitionHelper;
import com.ibm.etools.sfm.expressions.esql.Identifier;
import com.ibm.etools.sfm.expressions.esql.LeftValue;
import com.ibm.etools.sfm.expressions.esql.PathComponentList;
import com.ibm.etools.sfm.expressions.esql.PathElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.ecore.XSDEcoreBuilder;

public class EsqlMessageReferencer {

	public static final String copyright = "Licensed Materials - Property of Acme AIMCSFM00 5724T07 (C) Copyright Acme Ltd. 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$

	/**
	 * Kept as the caller's list rather than a copy, and iterated on every updateReferences call.
	 */
	private List<MRMessage> messagesInScope;

	/**
	 * Codes returned by getType; UNKNOWN_TYPE also covers unresolved paths and classifiers that
	 * fit no other group.
	 */
	private static final int UNKNOWN_TYPE = 0;
	private static final int BOOLEAN_TYPE = 1;
	private static final int NUMERIC_TYPE = 2;
	private static final int STRING_TYPE = 3;
	private static final int COMPLEX_TYPE = 4;

	public EsqlMessageReferencer(List<MRMessage> messagesInScope) {
		this.messagesInScope = messagesInScope;
	}

	/*
	 * References an ESQL field to the right ESQL MRM.
	 * @param exp The left value of an expression
	 */
	public void updateReferences(LeftValue exp) {
		Identifier id = exp.getId();
		String messageName = removeQuotes(id.getToken());
		// clean-up the links
		exp.setMessageRef(null);
		for (final MRMessage mrMessage : messagesInScope) {
			String name = MRMessageHelper.getInstance().getMRMessageName(mrMessage);

			// When several messages match ignoring case, the break keeps the first one in list
			// order.
			if (messageName.equalsIgnoreCase(name)) {
				XSDElementDeclaration elemDecl = MRMessageHelper.getInstance().getXSDElementDeclaration(mrMessage);
				// Resolving an element reference gives the declaration that carries the real type
				// definition, which the path lookup and getType read.
				elemDecl = elemDecl.getResolvedElementDeclaration();
				exp.setMessageRef(elemDecl);
				break;
			}
		}
		// now check for subcomponents used in the path component list
		if (exp.getMessageRef() != null && exp.getPathComponentList() != null) {
			PathComponentList list = exp.getPathComponentList();
			updateReferences((XSDElementDeclaration) exp.getMessageRef(), list);
		}
	}

	public boolean isBoolean(LeftValue exp) {
		// Resolving first means the result reflects the current messagesInScope rather than
		// references left by earlier calls.
		updateReferences(exp);
		if (getType(exp) == BOOLEAN_TYPE) {
			return true;
		}
		return false;
	}

	public boolean isNumeric(LeftValue exp) {
		updateReferences(exp);
		if (getType(exp) == NUMERIC_TYPE) {
			return true;
		}
		return false;
	}

	public boolean isString(LeftValue exp) {
		updateReferences(exp);
		if (getType(exp) == STRING_TYPE) {
			return true;
		}
		return false;
	}

	public boolean isComplex(LeftValue exp) {
		updateReferences(exp);
		if (getType(exp) == COMPLEX_TYPE) {
			return true;
		}
		return false;
	}

	/**
	 * Without a path, the root reference is classified. The classifier that XSDEcoreBuilder gives
	 * the element's type is mapped by its instance class name. For example, "java.math.BigDecimal"
	 * yields NUMERIC_TYPE, an EEnum yields STRING_TYPE whatever its class, and an EClass yields
	 * COMPLEX_TYPE.
	 */
	private int getType(LeftValue exp) {

		int type = UNKNOWN_TYPE;

		List<String> booleanTypes = Arrays.asList(new String[] { "boolean" }); //$NON-NLS-1$
		List<String> stringTypes = Arrays.asList(new String[] { "java.lang.String" }); //$NON-NLS-1$
		List<String> numericTypes = Arrays.asList(new String[] { "byte", "short", "int", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				"long", "java.lang.Byte", "java.lang.Short", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				"java.lang.Integer", "java.lang.Long", "java.math.BigInteger", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				"float", "double", "java.lang.Float", "java.lang.Double", "java.math.BigDecimal" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

		Object lastMessageRef = exp.getMessageRef();
		if (exp.getPathComponentList() != null) {
			PathComponentList list = exp.getPathComponentList();
			PathElement el = list.getPathElement();
			// Only the final component's reference is kept, so a path whose last component did not
			// resolve yields UNKNOWN_TYPE.
			lastMessageRef = el.getMessageRef();
			while (list.getNext() != null) {
				list = list.getNext();
				el = list.getPathElement();
				lastMessageRef = el.getMessageRef();
			}
		}

		if (lastMessageRef != null && lastMessageRef instanceof XSDElementDeclaration) {
			XSDElementDeclaration decl = (XSDElementDeclaration) lastMessageRef;
			XSDEcoreBuilder xsdEcoreBuilder = new XSDEcoreBuilder();
			EClassifier eClassifier = xsdEcoreBuilder.getEClassifier(decl.getType());
			// A type with no classifier stays UNKNOWN_TYPE.
			if (eClassifier != null) {
				if (booleanTypes.contains(eClassifier.getInstanceClassName())) {
					type = BOOLEAN_TYPE;
				} else if (stringTypes.contains(eClassifier.getInstanceClassName())
						|| eClassifier instanceof EEnum) {
					type = STRING_TYPE;
				} else if (numericTypes.contains(eClassifier.getInstanceClassName())) {
					type = NUMERIC_TYPE;
				} else if (eClassifier instanceof EClass) {
					type = COMPLEX_TYPE;
				}
			}

		}

		return type;
	}

	/**
	 * Looks for the component among the first-level elements of the parent's complex type. Those
	 * come from the type's own model group, or else from a referenced group definition. A parent
	 * whose type is not complex leaves the component null, and the recursion stops.
	 */
	private void updateReferences(XSDElementDeclaration parent, PathComponentList list) {
		PathElement pe = list.getPathElement();
		Identifier id = pe.getNameClause();
		String messageName = removeQuotes(id.getToken());
		pe.setMessageRef(null);

		if (parent.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition typedef = (XSDComplexTypeDefinition) parent.getTypeDefinition();
			XSDModelGroup group = null;
			if (ComplexTypeDefinitionHelper.getInstance().hasXSDModelGroup(typedef)) {
				group = ComplexTypeDefinitionHelper.getInstance().getXSDModelGroup(typedef);
			} else if (ComplexTypeDefinitionHelper.getInstance().hasGroupRef(typedef)) {
				XSDModelGroupDefinition groupDef = ComplexTypeDefinitionHelper.getInstance().getGroupRef(typedef);
				groupDef = groupDef.getResolvedModelGroupDefinition();
				group = groupDef.getModelGroup();
			}
			// Returning here skips the recursion, so later components keep their earlier
			// references.
			if (group == null) {
				return;
			}
			List<XSDElementDeclaration> children = getFirstLevelElements(group);
			for (XSDElementDeclaration decl : children) {
				if (messageName.equalsIgnoreCase(decl.getName())) {
					pe.setMessageRef(decl);
					break;
				}
			}
		}

		// now check for nested elements
		if (pe.getMessageRef() != null && list.getNext() != null) {
			PathComponentList l = list.getNext();
			// Recurses with the matched child as the new parent, one level per path component.
			updateReferences((XSDElementDeclaration) pe.getMessageRef(), l);
		}

	}

	/**
	 * Flattens nested model groups and group references into resolved element declarations in
	 * schema order. For example, sequence(a, choice(b, c)) gives [a, b, c]. Other particle
	 * content, such as wildcards, is skipped.
	 */
	private static List<XSDElementDeclaration> getFirstLevelElements(XSDModelGroup group) {

		List<XSDElementDeclaration> decls = new ArrayList<XSDElementDeclaration>();

		List particles = group.getParticles();

		for (int i = 0; i < particles.size(); i++) {
			XSDParticle particle = (XSDParticle) particles.get(i);
			XSDParticleContent content = particle.getContent();
			if (content instanceof XSDModelGroup) {
				// recursion
				XSDModelGroup gr = (XSDModelGroup) content;
				decls.addAll(getFirstLevelElements(gr));
			} else if (content instanceof XSDModelGroupDefinition) {
				// recursion, but get the model group
				XSDModelGroupDefinition groupDef = (XSDModelGroupDefinition) content;
				groupDef = groupDef.getResolvedModelGroupDefinition();
				XSDModelGroup gr = groupDef.getModelGroup();
				// A group definition without a model group contributes nothing.
				if (gr != null) {
					decls.addAll(getFirstLevelElements(gr));
				}
			} else if (content instanceof XSDElementDeclaration) {
				XSDElementDeclaration decl = (XSDElementDeclaration) content;
				decl = decl.getResolvedElementDeclaration();
				decls.add(decl);
			}
		}

		return decls;
	}

	/**
	 * The leading and trailing double quotes are removed independently, one at most at each end,
	 * so "\"Order\"" and "\"Order" both become Order.
	 */
	private String removeQuotes(String id) {
		String rc = id;
		if (rc.startsWith("\"")) { //$NON-NLS-1$
			rc = rc.substring(1);
		}
		if (rc.endsWith("\"")) { //$NON-NLS-1$
			rc = rc.substring(0, rc.length() - 1);
		}
		return rc;
	}

	/**
	 * Returns null, not an empty list, for a null parent, a non-complex type, or a complex type
	 * with no group, so callers must check for null. Otherwise it returns the same flattened
	 * children that the path lookup searches.
	 */
	public static List<XSDElementDeclaration> getEsqlMessageChildren(XSDElementDeclaration parent) {
		List<XSDElementDeclaration> decls = new ArrayList<XSDElementDeclaration>();

		if (parent == null) {
			return null;
		}
		if (parent.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition typedef = (XSDComplexTypeDefinition) parent.getTypeDefinition();
			XSDModelGroup group = null;
			if (ComplexTypeDefinitionHelper.getInstance().hasXSDModelGroup(typedef)) {
				group = ComplexTypeDefinitionHelper.getInstance().getXSDModelGroup(typedef);
			} else if (ComplexTypeDefinitionHelper.getInstance().hasGroupRef(typedef)) {
				XSDModelGroupDefinition groupDef = ComplexTypeDefinitionHelper.getInstance().getGroupRef(typedef);
				groupDef = groupDef.getResolvedModelGroupDefinition();
				group = groupDef.getModelGroup();
			}
			if (group == null) {
				return null;
			}
			decls = getFirstLevelElements(group);
			return decls;
		}

		return null;
	}

}
