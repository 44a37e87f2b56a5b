/*
 * Converts an EXTERNAL scope attribute into a model ExternalAttribute of type EXTERNAL. When the
 * source gives an environment name, it is carried as a string literal.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.ExternalAttribute;
import com.ibm.etools.pli.application.model.pli.Literal;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ScopeAttribute;

public class ScopeAttributeHelper implements VisitHelper<ScopeAttribute> {

    public static PLINode getModelObject(ScopeAttribute node, TranslationInformation info, AbstractVisitor visitor)
            throws PLITranslateException {
        // ScopeAttribute : 'EXTERNAL' '(' [StringLiteral] ')'
        ExternalAttribute result = PLIFactory.eINSTANCE.createExternalAttribute();
        TranslateUtils.setLocationAttributes(node, result);
        // The parenthesised name is optional. EXTERNAL alone leaves the environment name unset,
        // while EXTERNAL('name') gets a literal built from the STRING_LITERAL token, with the
        // attribute as its parent.
        if (node.getEnvironmentName() != null) {
            Literal lit = TranslateUtils.transformStringLiteral(node.getEnvironmentName().getSTRING_LITERAL(), info,
                    visitor);
            lit.setParent(result);
            result.setEnvironmentName(lit);
        }
        // The type is set on every path, so the attribute can be told apart by
        // AttributeType.EXTERNAL whether or not a name was given.
        result.setType(AttributeType.EXTERNAL);

        return result;
    }

}
