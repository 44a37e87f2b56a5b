/*
 * Finds the simple type that gives an XSD attribute or element its value, plus the built-in XSD
 * type that simple type derives from, so physical validation can ask whether the value is a union,
 * list or atomic. Instances come only from the static factory, which picks the simple type and
 * then looks up its built-in base. The two fields are set once in the constructor and never
 * change.
 */
package com.ibm.etools.msg.validation.physical;

import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.ComplexTypeDefinitionHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.SimpleTypeDefinitionHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.WMQI21Helper;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

class ResolvedSimpleType {

	public static final String copyright = "Licensed Material - Property of Acme Example 5724-E11, 5724-E26 (c)Copyright Acme Example 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Example."; //$NON-NLS-1$

	private XSDSimpleTypeDefinition simpleType = null;
	private XSDSimpleTypeDefinition builtinType = null;

	private ResolvedSimpleType(XSDSimpleTypeDefinition simple, XSDSimpleTypeDefinition builtin) {
		simpleType = simple;
		builtinType = builtin;
	}

	/**
	 * Returns null when the feature's type has no container. Otherwise it always returns an
	 * instance, whose fields may still be null, so callers check isResolved.
	 */
	public static ResolvedSimpleType getResolvedSimpleType(XSDFeature feature) {

		XSDTypeDefinition featureType = feature.getType();

		// A type without a container is not resolved
		if (featureType.eContainer() == null) {
			return null;
		}

		XSDSimpleTypeDefinition simple = null;

		if (featureType instanceof XSDSimpleTypeDefinition) {
			simple = (XSDSimpleTypeDefinition) featureType;
		} else {
			// Any type that is not simple is handled as an element declaration with a complex
			// type, and both casts rely on that.
			XSDElementDeclaration element = (XSDElementDeclaration) feature;
			XSDComplexTypeDefinition complex = (XSDComplexTypeDefinition) featureType;
			XSDElementDeclaration baseElem = WMQI21Helper.getInstance().getMRMBaseTypeUnderElementWithMRMBaseType(element);
			// An MRMBaseType extension on the element takes priority over the complex type's own
			// simple base type.
			if (baseElem != null) {
				// The element carries an MRMBaseType extension; its type is the simple type
				simple = (XSDSimpleTypeDefinition) baseElem.getTypeDefinition();
			} else {
				simple = ComplexTypeDefinitionHelper.getInstance().getSimpleBaseType(complex);
			}
		}		

		XSDSimpleTypeDefinition builtin = null;
		// With no simple type found, builtin stays null too, so isResolved will report false.
		if (simple != null) {
			builtin = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInBaseSimpleType(simple);
		}

		return new ResolvedSimpleType(simple, builtin);
	}

	public XSDSimpleTypeDefinition getSimpleType() {
		return simpleType;
	}

	public XSDSimpleTypeDefinition getBuiltinSimpleType() {
		return builtinType;
	}

	/**
	 * Both types are needed, because a simple type whose built-in base could not be found is still
	 * treated as unresolved.
	 */
	public boolean isResolved() {
		return ((simpleType != null) && (builtinType != null));
	}

	public boolean isUnion() {
		return SimpleTypeDefinitionHelper.getInstance().isUnion(simpleType);
	}

	public boolean isList() {
		return SimpleTypeDefinitionHelper.getInstance().isList(simpleType);
	}

	public boolean isAtomic() {
		return SimpleTypeDefinitionHelper.getInstance().isAtomic(simpleType);
	}

}
