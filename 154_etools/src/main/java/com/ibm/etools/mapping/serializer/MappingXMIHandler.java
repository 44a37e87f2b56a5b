/*
 * Rebuilds expression objects while an XMI map file is loaded. When the factory creates an
 * Expression that carries text, that text is run through MappingExpressionParser and the parsed
 * expression is returned in place of the factory object. Every other object is returned unchanged.
 */
package com.ibm.etools.mapping.serializer;

import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.model.gplang.ErrorInExpression;
import com.ibm.etools.model.gplang.Expression;

import java.util.Map;

import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.SAXXMIHandler;

public class MappingXMIHandler extends SAXXMIHandler
{

    public MappingXMIHandler(XMLResource xmiResource, XMLHelper helper, Map options)
    {
        super(xmiResource, helper, options);
    }
    
    /**
     * Override super implementation to delegate parsing of 
     * expression text to instance of MappingExpressionParser
     */
    protected EObject createObjectFromFactory(EFactory factory, String name) 
    {
        EObject eObject = super.createObjectFromFactory(factory, name);
        // Only Expression objects with text are reparsed. A null object, a non-expression or an
        // expression with null text is returned as the factory made it.
        if (eObject != null && eObject instanceof Expression) 
        {
            Expression expr = (Expression)eObject;
            if (expr.getText() != null) 
            {
                MappingExpressionParser parser = new MappingExpressionParser(expr.getText());
                Expression newExpr = parser.getExpression();
                // If the parser yields no expression, the factory object is kept.
                if (newExpr != null) 
                {                    
                    // A factory ErrorInExpression is replaced by a successful parse as is. In
                    // every other case the parsed result takes its type and name from the factory
                    // object, so those values survive the swap.
                    if (!(newExpr instanceof ErrorInExpression) && 
                         (expr instanceof ErrorInExpression)) {
                        eObject = newExpr;    
                    } else {
                        newExpr.setEType(expr.getEType());
                        newExpr.setName(expr.getName());
                        eObject = newExpr;
                    }
                }
            }
        }
        
        return eObject;
    }

}
