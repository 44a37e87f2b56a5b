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
 * Helper class that simplifies the use of the XSD API to help complete mapping 
 * tasks for XSD models.
 *
 */

public class XSDApiHelper {
    

	/**
	 * The namespace for the XML Schema for schema documents
	 */
	public static final String XML_SCHEMA_NAMESPACE = "http://www.w3.org/2001/XMLSchema"; //$NON-NLS-1$

	/**
	 * Created on first call to getInstance; the check there is unsynchronized, so first use from
	 * two threads can build two instances.
	 */
	private static XSDApiHelper singletonInstance;
    
	/**
	 * Built lazily by getKnownTypes and never changed afterwards; keys and values are the same
	 * built-in type names.
	 */
	private Map<String, String> knownTypes = null;
    
	/**
	 * Returns the singleton instance of this class
	 * @return the single instance of this class
	 */
	public static XSDApiHelper getInstance() {
		if (singletonInstance == null) {
			singletonInstance = new XSDApiHelper();
		}
		return singletonInstance;		
	}

	private XSDApiHelper() {}
    
	/**
	 * Names not in the list are resolved to their nearest listed built-in ancestor by
	 * getSchemaType, so adding a name here changes which xs: constructor a default value is
	 * wrapped in.
	 */
	private final Map getKnownTypes(){
		if (knownTypes == null) {
			String knownSchemaTypes [] = {
					"hexBinary", "boolean", //$NON-NLS-1$ //$NON-NLS-2$
					"string", "date", "time", "dateTime", "duration", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
					"yearMonthDuration", "dayTimeDuration", //$NON-NLS-1$ //$NON-NLS-2$
					"decimal", "double", //$NON-NLS-1$ //$NON-NLS-2$
					"long", "integer", "int" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			};
            
			// Capacity of length plus half keeps the default 0.75 load factor from forcing a
			// rehash; the 14 names give 21 slots.
			knownTypes = new HashMap(knownSchemaTypes.length +
					knownSchemaTypes.length / 2);
			for (int i = 0; i < knownSchemaTypes.length; i++) {
				knownTypes.put(knownSchemaTypes[i],knownSchemaTypes[i]);
			}
		}
		return knownTypes;
	}
    
	/**
	 * Returns the initial/default value for the given element declaration. This may
	 * be supplied through the lexical value of the element declaration itself, or 
	 * through the lexical value of the simple type or simple content of the 
	 * element's type definition, which ever is the first to occur in the hierarchy 
	 * of the element.
	 *  
	 * @param anElementDeclaration the element declaration to get
	 * the initial/default value for
	 * @return the initial/default value of the given element declaration
	 */
	public final Expression getDefaultValue(XSDElementDeclaration anElementDeclaration) {
		// Resolving first makes a ref="..." element read the value and type of the global
		// declaration it points to.
		XSDElementDeclaration origDecl = anElementDeclaration.getResolvedElementDeclaration();
		String value = origDecl.getLexicalValue();
		XSDTypeDefinition type = origDecl.getTypeDefinition();
		// The value expression can be defined in two places: either at the simple
		// type definition itself, or if the type definition is defined as a 
		// complex content, where the value expression is defined as part of the 
		// simple content.
		if ( type instanceof XSDSimpleTypeDefinition ) {
			XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition)type;
			return getValueExpression( value, simpleType );
		} else {
			if (type != null) {
				// Any non-simple type here is treated as complex; only simple content carries a
				// default value, so element-only or mixed content yields null.
				XSDComplexTypeContent content = ((XSDComplexTypeDefinition)type).getContent();
				if (content instanceof XSDSimpleTypeDefinition)
					return getValueExpression(value, (XSDSimpleTypeDefinition)content);
				else
					return null;
				
			} else {
				return null;
			}
		}
	}
    
	/**
	 * Returns the initial/default value for the given attribute declaration.
	 * The lexical value of an attribute use always takes the precedence over
	 * the lexical value of the attribute declaration it is pointing to in
	 * the case that there indeed is a lexical value defined in the attribute
	 * use.
	 * 
	 * @param anAttributeDeclaration the attribute declaration to get the initial/default
	 * value for
	 * @return the initial/default value of the given attribute declaration
	 */
	public final Expression getDefaultValue(XSDAttributeDeclaration anAttributeDeclaration) {
		XSDAttributeDeclaration origDecl = 
			anAttributeDeclaration.getResolvedAttributeDeclaration();
		// An attribute that sits inside an attribute use takes the use's value even when it is
		// null, which getValueExpression then turns into a null result.
		EObject attributeUse = (EObject)origDecl.eContainer();
		if (attributeUse instanceof XSDAttributeUse) {
			return getValueExpression( 
					((XSDAttributeUse)attributeUse).getLexicalValue(), 
					origDecl.getTypeDefinition());
		} else {
			return getValueExpression(origDecl.getLexicalValue(),
					origDecl.getTypeDefinition());
		}

	}
    
	/**
	 * Turns a lexical default into mapping-expression text and parses it; a null lexical value
	 * gives null.
	 */
	private final Expression getValueExpression(String s, XSDSimpleTypeDefinition type) {
		if (s == null) {
			return null;
		}
		Object expr = null;
		String resultExpr;
		// Only the nearest known built-in ancestor decides the form of the expression; a type with
		// none leaves the raw text to the parser.
		XSDSimpleTypeDefinition schemaType = getSchemaType(type);
        
		if (schemaType != null && schemaType.getName() != null) {
			String schemaTypeName = schemaType.getName();
			// The string value is quoted without escaping, so an embedded double quote ends up in
			// the parsed text as is.
			if (schemaTypeName.equals("string")) //$NON-NLS-1$
				resultExpr = new StringBuilder().append("\"").append(s).append("\"").toString(); //$NON-NLS-1$ //$NON-NLS-2$
			else if (schemaTypeName.equals("boolean")) //$NON-NLS-1$
			{
				// Only "true" in any case or "1" counts as true; every other value, including
				// "false", "0" and malformed text, becomes fn:false().
				if (s.equalsIgnoreCase("true") || s.equals("1")) //$NON-NLS-1$ //$NON-NLS-2$
					resultExpr = "fn:true()"; //$NON-NLS-1$
				else resultExpr = "fn:false()"; //$NON-NLS-1$
			}	
			else 
				resultExpr = new StringBuilder().append("xs:").append(schemaTypeName).append("(\"").append(s).append("\")").toString(); //$NON-NLS-4$ //$NON-NLS-1$
		} else {
			// With no known built-in ancestor the lexical value is parsed as an expression
			// unchanged.
			resultExpr = s;
		}
        
		MappingExpressionParser parser = new MappingExpressionParser(resultExpr);
        
		return parser.getExpression();
	}
    
	/**
	 * Climbs user-defined base types to the first schema-for-schema type, then climbs built-ins
	 * until a known name is found; reaching anyType or a null base returns null. A null argument
	 * is not checked.
	 */
	private XSDSimpleTypeDefinition getSchemaType(
			XSDSimpleTypeDefinition simpleType) {
		do {
			if(XSDConstants.isSchemaForSchemaNamespace(simpleType.getTargetNamespace())) {
				// walk up the built-in hierarchy until a known type or anyType is reached
				do {
					// For example a user type restricting xs:short climbs short, then int, and
					// returns int.
					if(getKnownTypes().containsKey(simpleType.getName()))
						return simpleType;
					simpleType = simpleType.getBaseTypeDefinition();
					if (simpleType == null)
						return null;
				} while (!XSDConstants.isAnyType(simpleType));
				return null;
			}
			simpleType = simpleType.getBaseTypeDefinition();
		} while (simpleType != null);
		return null;
	}
    
	/**
	 * Test on whether a fixed value is indicated in an attribute declaration
	 * @param declaration attribute definition to test
	 * return true if a fixed value is defined 
	 */
	public final boolean hasFixedValue(XSDAttributeDeclaration declaration) {
	    XSDConstraint constraint = null;
		// If we are referencing to another attribute decl
		// use that one instead of looking at the reference's constraint
	    if (declaration.isAttributeDeclarationReference()) {
	    	// A reference carries no use of its own, so only the global declaration's constraint
	    	// counts here.
	    	declaration = (XSDAttributeDeclaration)declaration.getResolvedAttributeDeclaration();
	    	constraint = declaration.getConstraint();
	    } else {
	    	// take the constraint from the attribute use's constraint instead of
	    	// from the attribute decl's constraint.
	    	EObject attributeUse = (EObject)declaration.eContainer();
	    	if (attributeUse instanceof XSDAttributeUse) {
	    		// The use's constraint is taken even when the declaration itself also has one.
	    		constraint = ((XSDAttributeUse)attributeUse).getConstraint();
	    	} else {
				constraint = declaration.getConstraint();	    		
	    	}
	    }

	    if (constraint == XSDConstraint.FIXED_LITERAL) {
	    	return true;
	    }
	    return false;
	}
    
	/**
	 * Test on whether a fixed value is indicated in an element declaration
	 * @param declaration element declaration to test
	 * return true if a fixed value is defined
	 */
	public final boolean hasFixedValue(XSDElementDeclaration declaration) {
        if (declaration.getResolvedElementDeclaration().getConstraint() == 
            XSDConstraint.FIXED_LITERAL) {
            return true;
        }
	    return false;	
	}

	/**
	 * Returns true if the attribute has it's use set to "prohibited". This can be specified
	 * in an element declaration or an element definition, but NOT in a named attribute group
	 * definition (since that is simply a set of attribute declarations).  
	 * @param decl attribute declaration to test
	 * @return true if the attribute is prohibited
	 */
	public final boolean isProhibited(XSDAttributeDeclaration decl) {
		// Only a declaration owned by an attribute use can be prohibited; global declarations and
		// group members always give false.
		EObject attributeUse = (EObject)decl.eContainer();
		if (attributeUse instanceof XSDAttributeUse) {
			if (XSDAttributeUseCategory.PROHIBITED_LITERAL ==
					((XSDAttributeUse)attributeUse).getUse()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns true if the complex type contains simple content
	 * @param type complex type definition
	 * @return true if the complex type has simple content
	 */
	public final boolean isSimpleOrHasSimpleContent(XSDComplexTypeDefinition type) {
	    if (XSDContentTypeCategory.SIMPLE_LITERAL == type.getContentTypeCategory()) {
	        return true;
	    }
	    return false;
	}
    
	/**
	 * The simple type always returns true
	 * @return true unconditionally
	 */
	public final boolean isSimpleOrHasSimpleContent(XSDSimpleTypeDefinition type) {
		return true;
	}
    
	/**
	 * Test if the given type definition is or has simple content
	 * @param xsdType type definition to test
	 * @return true if there is simple content
	 */
	public final boolean isSimpleOrHasSimpleContent(XSDTypeDefinition xsdType) {
		// The exact eClass is compared, so anything that is not exactly a complex type definition
		// is cast to a simple type and reported as simple.
		if (xsdType.eClass() == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()) {
			return isSimpleOrHasSimpleContent(
				((XSDComplexTypeDefinition)xsdType));
		} else {
			return isSimpleOrHasSimpleContent(
				((XSDSimpleTypeDefinition)xsdType));
		}
	}
    
	/**
	 * Test if the type of the given element declaration is, or has simple content
	 * @param elementDecl element declaration to test
	 * @return true if the type definition of the element declaration is or has
	 * simpleContent
	 */
	public final boolean isSimpleTypeOrHasSimpleContent(XSDElementDeclaration elementDecl) {
		return isSimpleOrHasSimpleContent(elementDecl.getResolvedElementDeclaration().getType());
	}
    
	/**
	 * Tests if the given element declaration refers to a complex type that has mixed content
	 */
	public final boolean isComplexTypeWithMixedContent(XSDElementDeclaration declaration) {
		XSDTypeDefinition typeFromDeclaration = declaration.getResolvedElementDeclaration().getType();
		if (typeFromDeclaration instanceof XSDComplexTypeDefinition) {
			return isComplexTypeWithMixedContent((XSDComplexTypeDefinition)typeFromDeclaration);
		}
		return false;
	}

	/**
	 * Tests if the given complex type has mixed content
	 */
	public final boolean isComplexTypeWithMixedContent(XSDComplexTypeDefinition complexTypeDef) {
		// Compares the int value against MIXED rather than the literal object.
		if (complexTypeDef.getContentTypeCategory().getValue() == XSDContentTypeCategory.MIXED) {
			return true;
		}
		return false;
	}
	
	/**
	 * Tests if the specified feature is declared to be an abstract type. Applies to features
	 * of type xsd:element, xsd:attribute.
	 * @param def -  XSDFeature object.
	 * @return  true if the feature points to an abstract type.
	 */
	public final boolean isOfAbstractType(XSDFeature def){
		boolean isAbstract = false;
		// Uses the declared type without resolving a reference; simple types are never abstract
		// here.
		XSDTypeDefinition typeDef = def.getType();
		if (typeDef != null) {
			if (typeDef.eClass() == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()){
				isAbstract = ((XSDComplexTypeDefinition)typeDef).isAbstract();
			}
		}
		return isAbstract;
	}
	
	/**
	 * Tests if the given simple data type is a numeric (decimal, double, float) data type.
	 */
	public final boolean isNumericDataType(XSDSimpleTypeDefinition typeDefinition) {
		if (typeDefinition != null) {
			XSDSimpleTypeDefinition rootTypeDef = typeDefinition.getRootTypeDefinition();
			if (rootTypeDef !=null) {
				String rootTypeName = rootTypeDef.getName();
				if (rootTypeName == null) {
					// An anonymous root falls back to the name of its base type.
					rootTypeName = rootTypeDef.getBaseType().getName();
				}
				if ("decimal".equals(rootTypeName)) { //$NON-NLS-1$
					return true;
				}
				if ("double".equals(rootTypeName)) { //$NON-NLS-1$
					return true;
				}
				if ("float".equals(rootTypeName)) { //$NON-NLS-1$
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Tests if the given simple data type is a bitstream (hexBinary) data type.
	 */
	public final boolean isBitstreamDataType(XSDSimpleTypeDefinition typeDefinition) {
		// Unlike isNumericDataType, a null argument is not checked here.
		XSDSimpleTypeDefinition rootTypeDef = typeDefinition.getRootTypeDefinition();
		if(rootTypeDef !=null){
			String rootTypeName = rootTypeDef.getName();
			if(rootTypeName==null){
				rootTypeName = rootTypeDef.getBaseType().getName();
			}
		if ("hexBinary".equals(rootTypeName)) { //$NON-NLS-1$
			return true;
		}
		}
		return false;
	}

	/**
	 * Whether a block attribute ("block" or "blockDefault" of the component's DOM element) allows
	 * the derivation: false when it lists the keyword or "#all"; true when the attribute is absent.
	 */
	private static boolean permits(org.eclipse.xsd.XSDConcreteComponent component, String attribute, String keyword) {
		org.w3c.dom.Element e = component == null ? null : component.getElement();
		if (e == null || !e.hasAttribute(attribute)) {
			return true;
		}
		String[] tokens = e.getAttribute(attribute).trim().split("\\s+"); //$NON-NLS-1$
		for (int i = 0; i < tokens.length; i++) {
			if (tokens[i].equals(keyword) || tokens[i].equals("#all")) { //$NON-NLS-1$
				return false;
			}
		}
		return true;
	}

	/** False when the schema's blockDefault blocks substitution groups. */
	public boolean isPermitElementSubstitution(org.eclipse.xsd.XSDSchema schema) {
		return permits(schema, "blockDefault", "substitution"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** False when the element's block (or, without one, its schema's blockDefault) blocks substitution. */
	public boolean isPermitElementSubstitution(org.eclipse.xsd.XSDElementDeclaration element) {
		if (element == null) return true;
		org.w3c.dom.Element e = element.getElement();
		if (e != null && e.hasAttribute("block")) { //$NON-NLS-1$
			return permits(element, "block", "substitution"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return isPermitElementSubstitution(element.getSchema());
	}

	/** False when the schema's blockDefault blocks derivation by extension. */
	public boolean isPermitTypeExtension(org.eclipse.xsd.XSDSchema schema) {
		return permits(schema, "blockDefault", "extension"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** False when the type's block blocks derivation by extension. */
	public boolean isPermitTypeExtension(org.eclipse.xsd.XSDComplexTypeDefinition type) {
		return permits(type, "block", "extension"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** False when the schema's blockDefault blocks derivation by restriction. */
	public boolean isPermitTypeRestriction(org.eclipse.xsd.XSDSchema schema) {
		return permits(schema, "blockDefault", "restriction"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** False when the type's block blocks derivation by restriction. */
	public boolean isPermitTypeRestriction(org.eclipse.xsd.XSDComplexTypeDefinition type) {
		return permits(type, "block", "restriction"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
