package com.ibm.etools.mapping.xsd;

import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.model.gplang.Expression;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDAttributeUseCategory;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConstraint;
import org.eclipse.xsd.XSDContentTypeCategory;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDConstants;

/**
 * Helper class containing a set of methods to extract information from
 * XML schema.
 */
public class XSDApiHelper {
	
	/**
	 * The standard XML Schema namespace URI.
	 */
	public static final String XML_SCHEMA_NAMESPACE = "http://www.w3.org/2001/XMLSchema"; //$NON-NLS-1$
	
	private static XSDApiHelper singletonInstance = null;
	private Map knownTypes = null;
	
	/**
	 * Get the singleton instance of this class.
	 * @return
	 */
	public static XSDApiHelper getInstance() {
		// Created on the first call; every later call returns the same instance.
		if (singletonInstance == null)
			singletonInstance = new XSDApiHelper();
		
		return singletonInstance;
	}
	
	private XSDApiHelper() {
		// By making the constructor private, we disallow direct creation of XSDApiHelper.
	}
	
	/*
	 * getKnownTypes is a private method, which allows the caller of it to find if
	 * the given type is a known primitive data type by querying on its name.
	 */
	private final Map getKnownTypes() {
		// Built once on first use. Each key maps to itself, so the map serves only for containsKey
		// lookups by type name.
		if (knownTypes == null) {
			String[] typeNames = new String[] {
				"hexBinary",
				"boolean", "string", "date", "time", "dateTime", "duration", //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
				"yearMonthDuration", "dayTimeDuration", //$NON-NLS-3$ //$NON-NLS-4$
				"decimal", "double", //$NON-NLS-3$ //$NON-NLS-4$
				"long", "integer", "int" //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-3$
			};
			// Capacity is 1.5 times the name count, for example 14 names give 14 + 7 = 21.
			knownTypes = new HashMap(typeNames.length+(typeNames.length/2));
			for (int i=0; i < typeNames.length; i++)
				knownTypes.put(typeNames[i], typeNames[i]);
		}
		return knownTypes;
	}
	
	public final Expression getDefaultValue(XSDElementDeclaration declaration) {
		// Reads the value and type from the declaration a reference points to.
		declaration = declaration.getResolvedElementDeclaration();
		String value = declaration.getLexicalValue();
		
		XSDTypeDefinition type = declaration.getTypeDefinition();
		if (type instanceof XSDSimpleTypeDefinition) {
			return getValueExpression(value, (XSDSimpleTypeDefinition)type);
		} else if (type != null) {
			// Any type that is not simple is cast to complex here.
			XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) type;
			XSDComplexTypeContent complexContent = complexType.getContent();
			// Only complex types with simple content yield a default; element-only, mixed or empty
			// content returns null.
			if (complexContent instanceof XSDSimpleTypeDefinition)
				return getValueExpression(value, (XSDSimpleTypeDefinition)complexContent);
		}
		
		return null;
	}
	
	public final Expression getDefaultValue(XSDAttributeDeclaration declaration) {
		XSDAttributeDeclaration resolved = declaration.getResolvedAttributeDeclaration();
		
		/*
		 * The value could be specific to Attribute Use.
		 */
		EObject who = declaration.eContainer();
		// Inside an attribute use, only the use's value is read; a null there gives null and the
		// declaration's own value is not tried.
		if (who instanceof XSDAttributeUse)
			return getValueExpression(((XSDAttributeUse)who).getLexicalValue(), resolved.getTypeDefinition());
		
		return getValueExpression(resolved.getLexicalValue(), resolved.getTypeDefinition());
	}
	
	/**
	 * Builds expression text from the nearest known built-in base type: string values are quoted,
	 * booleans become fn:true() or fn:false(), and other known types become a constructor call,
	 * for example "5" of a type derived from int gives xs:int("5"). With no known base the raw
	 * value is parsed. A null value gives null.
	 */
	private final Expression getValueExpression(String value, XSDSimpleTypeDefinition vsType) {
		if (value == null)
			return null;
			
		String exprString = null;
		
		XSDSimpleTypeDefinition type = getSchemaType(vsType);
		if (type != null && type.getName() != null) {
			String typeName = type.getName();
			if (typeName.equals("string"))
				exprString = "\"" + value + "\"";
			else if (typeName.equals("boolean")) {
				// "true" in any case or "1" gives true; anything else, including "0", gives false.
				if (value.equalsIgnoreCase("true") || value.equals("1"))
					exprString = "fn:true()";
				else
					exprString = "fn:false()";
			} else
				exprString = "xs:" + typeName + "(\"" + value + "\")";
		} else
			exprString = value;
		
		MappingExpressionParser parser = new MappingExpressionParser(exprString);
		return parser.getExpression();
	}
	
	/*
	 * getSchemaType(XSDSimpleTypeDefinition vsType) returns the root type of the
	 * given type if it is a known primitive data type else avoids trying to infinity.
	 * It returns null if either it finds loop or finds unknown primitive type.
	 */
	private XSDSimpleTypeDefinition getSchemaType(XSDSimpleTypeDefinition type) {
			
		// First climb out of user schemas to a type in the schema-for-schema namespace; a missing
		// base returns null.
		while (! XSDConstants.isSchemaForSchemaNamespace(type.getTargetNamespace())) {
			type = type.getBaseTypeDefinition();
			if (type == null) // avoid looping here in this condition.
				return null;
		}
		
		// Then climb the built-in types until a name in the known set is found, stopping with null
		// at a missing base or anyType.
		while (! getKnownTypes().containsKey(type.getName())) {
			type = type.getBaseTypeDefinition();
			if (type == null) // avoid looping here in this condition.
				return null;
			if (XSDConstants.isAnyType(type)) // avoid looping
				return null;
		}
		
		return type;
	}
	
	/**
	 * Answers whether the <b>{@link XSDAttributeDeclaration}</b> has a <b>{@link XSDConstraint}</b> FIXED.
	 * 
	 * @param declaration
	 * @return
	 */
	public final boolean hasFixedValue(XSDAttributeDeclaration declaration) {
		EObject who = declaration.eContainer();
		if (who instanceof XSDAttributeUse) {
			// Only an attribute use carries the constraint here, so a declaration outside a use
			// always answers false.
			if (((XSDAttributeUse)who).getConstraint() == XSDConstraint.FIXED_LITERAL)
				return true;
		}	
		return false;
	}

	/**
	 * Answers whether the <b>{@link XSDElementDeclaration}</b> has a <b>{@link XSDConstraint}</b> FIXED.
	 * 
	 * @param declaration
	 * @return
	 */
	public final boolean hasFixedValue(XSDElementDeclaration declaration) {
		return declaration.getConstraint() == XSDConstraint.FIXED_LITERAL;
	}
	
	/**
	 * Answers whether the <b>{@link XSDAttributeDeclaration}</b> has a <b>{@link XSDAttributeUseCategory}</b> PROHIBITED.
	 * 
	 * @param declaration
	 * @return
	 */
	public final boolean isProhibited(XSDAttributeDeclaration declaration) {
		EObject who = declaration.eContainer();
		if (who instanceof XSDAttributeUse) {
			XSDAttributeUseCategory use = ((XSDAttributeUse)who).getUse();
			if (XSDAttributeUseCategory.PROHIBITED_LITERAL == use)
				return true;
		}
		return false;
	}
	
	/**
	 * Answers whether the given type is a simple type or not. Returns true if it is Simple Type or it is a Complex Type with Simple Content.
	 * @param vType
	 * @return
	 */
	public final boolean isSimpleOrHasSimpleContent(XSDComplexTypeDefinition vType) {
		return XSDContentTypeCategory.SIMPLE_LITERAL == vType.getContentTypeCategory(); 
	}
	
	/**
	 * Answers whether the given type is a simple type or not. Returns true if it is Simple Type or it is a Complex Type with Simple Content.
	 * @param vType
	 * @return
	 */
	public final boolean isSimpleOrHasSimpleContent(XSDSimpleTypeDefinition vType) {
		return true;
	}
	
	/**
	 * Answers whether the given type is a simple type or not. Returns true if it is Simple Type or it is a Complex Type with Simple Content.
	 * 
	 * @param vType
	 * @return boolean
	 */
	public final boolean isSimpleOrHasSimpleContent(XSDTypeDefinition vType) {
		// Compares the exact eClass, so every type that is not complex goes to the simple
		// overload, which always answers true.
		if (vType.eClass() == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()) {
			return isSimpleOrHasSimpleContent((XSDComplexTypeDefinition)vType); 
		} else {
			return isSimpleOrHasSimpleContent((XSDSimpleTypeDefinition)vType);
		}
	}
	
	/**
	 * Answers whether the given type is a simple type or not. Returns true if it is Simple Type or it is a Complex Type with Simple Content.
	 * @param declaration
	 * @return
	 */
	public final boolean isSimpleTypeOrHasSimpleContent(XSDElementDeclaration declaration) {
		XSDTypeDefinition vType = declaration.getResolvedElementDeclaration().getType();
		return isSimpleOrHasSimpleContent(vType);
	}

	public final boolean isOfAbstractType(XSDFeature feature) {
		XSDTypeDefinition type = feature.getType();
		// A null or non-complex type always answers false.
		if (type != null && type.eClass() == XSDPackage.eINSTANCE
				.getXSDComplexTypeDefinition()) {
			return ((XSDComplexTypeDefinition) type).isAbstract();
		}
		return false;
	}
	
	/**
	 * Returns whether the given entity is a numeric data type as
	 * defined by XPATH particularly.
	 * @param type
	 * @return
	 */
	public final boolean isNumericDataType(XSDSimpleTypeDefinition type) {
		if (type != null) {
			XSDSimpleTypeDefinition rootType = type.getRootTypeDefinition();
			if (rootType != null) {
				String rootTypeName = rootType.getName();
				// An anonymous root falls back to the name of its base type.
				if (rootTypeName == null) {
					rootTypeName = rootType.getBaseType().getName();
				}
				// Types derived from decimal, such as int and long, have decimal as their root and
				// count as numeric.
				if ("decimal".equals(rootTypeName)) {
					return true;
				} else if ("double".equals(rootTypeName)) {
					return true;
				} else if ("float".equals(rootTypeName)) {
					return true;
				}
			}
		}
		return false;
	}
}
