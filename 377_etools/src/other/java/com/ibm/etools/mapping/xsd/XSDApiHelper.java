/*
 * Builds default-value expressions for XML Schema element and attribute declarations and answers
 * yes/no questions about schema components: fixed values, prohibited use, simple content, abstract
 * types and numeric types. One shared instance comes from getInstance, and its only state is a
 * table of built-in type names that is filled on first use. getDefaultValue resolves the
 * declaration and finds its simple type. getValueExpression then uses getSchemaType to find the
 * nearest known built-in ancestor of that type, wraps the lexical value in the expression syntax
 * chosen by that ancestor, and parses the text.
 */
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

public class XSDApiHelper {

 
    /**
     * The Schema for the Schema namespace URI
     */
    public static final String XML_SCHEMA_NAMESPACE = "http://www.w3.org/2001/XMLSchema";

    /**
     * Created by the first getInstance call and returned by every later call.
     */
    private static XSDApiHelper singletonInstance;
    
    /**
     * Filled by getKnownTypes on first use; each key maps to itself and only the keys are looked
     * up.
     */
    private Map knownTypes = null;
    
    public static XSDApiHelper getInstance(){
        if(singletonInstance == null){
            singletonInstance = new XSDApiHelper();
        }
        return singletonInstance;
    }
    
    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private XSDApiHelper(){

    }

    private final Map getKnownTypes(){
        if (this.knownTypes == null){
            String[] types =
            {
                "hexBinary", //$NON-NLS-1$
                "boolean", //$NON-NLS-1$
                "string", //$NON-NLS-1$
                "date", //$NON-NLS-1$
                "time", //$NON-NLS-1$
                "dateTime", //$NON-NLS-1$
                "duration", //$NON-NLS-1$
                "yearMonthDuration", //$NON-NLS-1$
                "dayTimeDuration", //$NON-NLS-1$
                "decimal", //$NON-NLS-1$
                "double", //$NON-NLS-1$
                "long", //$NON-NLS-1$
                "integer", //$NON-NLS-1$
                "int" //$NON-NLS-1$
            };
            // A capacity of 14 + 7 = 21 stays above the 14 entries at the default 0.75 load factor
            // (21 * 0.75 = 15.75), so filling the map causes no rehash.
            this.knownTypes = new HashMap(types.length + types.length / 2);
            for (int x = 0; x < types.length; ++x) {
                this.knownTypes.put(types[x], types[x]);
            }
        }
        return knownTypes;
    }

    /**
     * Resolves a reference first, so both the lexical value and the type come from the referenced
     * declaration; a null lexical value gives null.
     */
    public final Expression getDefaultValue(XSDElementDeclaration element){
        element = element.getResolvedElementDeclaration();
        String lexicalValue = element.getLexicalValue();
        
        XSDTypeDefinition typeDefinition = element.getTypeDefinition();
        if (typeDefinition instanceof XSDSimpleTypeDefinition){
            XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition)typeDefinition;
            return getValueExpression(lexicalValue, simpleType);
        } else if (typeDefinition != null){
            XSDComplexTypeContent content = ((XSDComplexTypeDefinition)typeDefinition).getContent();
            if (content instanceof XSDSimpleTypeDefinition){
                return getValueExpression(lexicalValue, (XSDSimpleTypeDefinition)content);
            }
        }
        return null;
        
    }

    /**
     * Resolves a reference, then takes the lexical value from the attribute use holding the
     * resolved declaration if there is one, otherwise from the declaration itself; both paths use
     * the declaration's own simple type.
     */
    public final Expression getDefaultValue(XSDAttributeDeclaration attribute){
        attribute = attribute.getResolvedAttributeDeclaration();
        
        EObject container = attribute.eContainer();
        if(container instanceof XSDAttributeUse){
            return getValueExpression(((XSDAttributeUse)container).getLexicalValue(), attribute.getTypeDefinition());
        }

        return getValueExpression(attribute.getLexicalValue(), attribute.getTypeDefinition());

    }

    /**
     * Examples: string "abc" becomes "abc" in double quotes; boolean "TRUE" or "1" becomes
     * fn:true(), and any other text, such as "0", becomes fn:false(); decimal "1.5" becomes
     * xs:decimal("1.5"). With no known built-in ancestor the raw lexical text is parsed as it
     * stands.
     */
    private final Expression getValueExpression(String lexicalValue, XSDSimpleTypeDefinition typeDefinition){
        if (lexicalValue == null){
            return null;
        }
        String expressionText = null; 
        XSDSimpleTypeDefinition schemaType = getSchemaType(typeDefinition);
        if (schemaType == null || schemaType.getName() == null){
            expressionText = lexicalValue;
        } else {
            String schemaTypeName = schemaType.getName();
            if (schemaTypeName.equals("string")){ //$NON-NLS-1$
                expressionText = new StringBuffer("\"").append(lexicalValue).append("\"").toString(); //$NON-NLS-1$ //$NON-NLS-2$
            } else if (schemaTypeName.equals("boolean")){ //$NON-NLS-1$
                if (lexicalValue.equalsIgnoreCase("true") || lexicalValue.equals("1")){ //$NON-NLS-1$ //$NON-NLS-2$
                    expressionText = "fn:true()"; //$NON-NLS-1$
                } else {
                    expressionText = "fn:false()"; //$NON-NLS-1$
                }
            } else {
                expressionText = new StringBuffer("xs:").append(schemaTypeName).append("(\"").append(lexicalValue).append("\")").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
        }

        MappingExpressionParser parser = new MappingExpressionParser(expressionText);
        return parser.getExpression();

    }
    
    /**
     * The outer loop climbs base types until it reaches a type in the schema-for-schema namespace.
     * The inner loop then climbs built-in types until one is in the known table, returning null at
     * anyType. For example, a user type restricting xs:positiveInteger passes through
     * nonNegativeInteger and stops at integer, so its value is written as xs:integer(...).
     */
    private XSDSimpleTypeDefinition getSchemaType(XSDSimpleTypeDefinition typeDefinition){
        XSDSimpleTypeDefinition simpleType = typeDefinition;
        
        while (simpleType != null){
            String namespace = simpleType.getTargetNamespace();
            if(XSDConstants.isSchemaForSchemaNamespace(namespace)){              
                while (simpleType != null && !XSDConstants.isAnyType(simpleType)){
                    if (getKnownTypes().containsKey(simpleType.getName())){
                        return simpleType;
                    } else {
                        simpleType = simpleType.getBaseTypeDefinition();
                    }
                }
                return null;
            }
            simpleType = simpleType.getBaseTypeDefinition();
        }
            return null;
    }
    
    /**
     * For a reference the resolved declaration's constraint decides; otherwise an enclosing
     * attribute use's constraint takes precedence over the declaration's own. A default constraint
     * gives false.
     */
    public final boolean hasFixedValue(XSDAttributeDeclaration attributeDeclaration){
        XSDConstraint constraint;
        if(attributeDeclaration.isAttributeDeclarationReference()){
            constraint = attributeDeclaration.getResolvedAttributeDeclaration().getConstraint();
        } else {
            EObject container = attributeDeclaration.eContainer();
            if(container instanceof XSDAttributeUse){
                constraint = ((XSDAttributeUse)container).getConstraint();
            } else {
                constraint = attributeDeclaration.getConstraint();
            }
        }
        if(XSDConstraint.FIXED_LITERAL == constraint){
            return true;
        } else {
            return false;
        }
        
    }

    public final boolean hasFixedValue(XSDElementDeclaration elementDeclaration){
        XSDConstraint constraint = elementDeclaration.getResolvedElementDeclaration().getConstraint();
        if(XSDConstraint.FIXED_LITERAL == constraint){
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Only a declaration held directly in an attribute use whose use is prohibited answers true; a
     * declaration with no enclosing attribute use gives false.
     */
    public final boolean isProhibited(XSDAttributeDeclaration attributeDeclaration){
        EObject container = attributeDeclaration.eContainer();
        if(container instanceof XSDAttributeUse){
            XSDAttributeUseCategory use = ((XSDAttributeUse)container).getUse();
            if(XSDAttributeUseCategory.PROHIBITED_LITERAL == use){
                return true;
            }
        }
        return false;
    }

    /**
     * Only the simple content category counts; element-only, mixed and empty content give false.
     */
    public final boolean isSimpleOrHasSimpleContent(XSDComplexTypeDefinition type){
        XSDContentTypeCategory contentCategory = type.getContentTypeCategory();
        if(XSDContentTypeCategory.SIMPLE_LITERAL == contentCategory){
            return true;
        } else {
            return false;
        }
    }

    /**
     * A simple type always has simple content, so the answer does not depend on the argument.
     */
    public final boolean isSimpleOrHasSimpleContent(XSDSimpleTypeDefinition type){
        return true;
    }

    /**
     * Dispatches on the exact EClass; any type that is not exactly a complex type definition is
     * treated as a simple type.
     */
    public final boolean isSimpleOrHasSimpleContent(XSDTypeDefinition type){
        if(type.eClass() == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()){
            return isSimpleOrHasSimpleContent((XSDComplexTypeDefinition)type);
        } else {
            return isSimpleOrHasSimpleContent((XSDSimpleTypeDefinition)type);
        }
    }

    public final boolean isSimpleTypeOrHasSimpleContent(XSDElementDeclaration elementDeclaration){
        XSDElementDeclaration resolvedElement = elementDeclaration.getResolvedElementDeclaration();
        // The type is taken from the resolved declaration, so an element reference is judged by
        // the type of the element it refers to.
        XSDTypeDefinition xsdTypeDefinition = (XSDTypeDefinition) resolvedElement.getType();
        return isSimpleOrHasSimpleContent(xsdTypeDefinition);
    }
 
    /**
     * Only a complex type can be reported abstract here; a null type or a simple type gives false.
     */
    public final boolean isOfAbstractType(XSDFeature xsdFeature){
        XSDTypeDefinition xsdType = xsdFeature.getType();
        if(xsdType != null && xsdType.eClass() == XSDPackage.eINSTANCE.getXSDComplexTypeDefinition()){
            XSDComplexTypeDefinition ctd = (XSDComplexTypeDefinition)xsdType;
            return ctd.isAbstract();
        }
        return false;
    }
    
    /**
     * Compares the root type's name with decimal, double and float; a null type or a null root
     * gives false.
     */
    public final boolean isNumericDataType(XSDSimpleTypeDefinition type) {
    	if(type != null){
    		XSDSimpleTypeDefinition root = type.getRootTypeDefinition();
    		if(root != null){
    			String rootName = root.getName();
    			// An unnamed root falls back to the name of its base type.
    			if(rootName == null) 
    				rootName = root.getBaseType().getName();
    			if("decimal".equals(rootName)) return true;
    			if("double".equals(rootName)) return true;
    			if("float".equals(rootName)) return true;
    		}    			
    	}
    	return false;
    }
}
