/*
 * Converts a parser DoStatement into a model DoStatement whose type is always set. When the parser
 * gives a DO type, that node is visited and its model DoType is read back from the model mapping.
 * When it gives none, a fresh DoType1 is used.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.DoType;
import com.ibm.etools.pli.application.model.pli.DoType1;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IDoType;

import org.eclipse.core.runtime.Assert;

/**
 * Transform: DoStatement -> DoStatement, DoType
 */
public class DoStatementHelper implements VisitHelper<DoStatement> {

    public static PLINode getModelObject(DoStatement node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
        com.ibm.etools.pli.application.model.pli.DoStatement s = PLIFactory.eINSTANCE.createDoStatement();
        

        IDoType astType = node.getDoType();
        if(astType!=null) {
            // The visitor must register astType in the model mapping before the lookup; the
            // assertion below checks that the result is a DoType.
            astType.accept(visitor);
            PLINode o = (PLINode) info.getModelMapping().get(astType);
            Assert.isTrue(o instanceof DoType);
            o.setParent(s);
            s.setType((DoType) o);
        }
        else {
            // A DO with no type clause gets a default DoType1, so getType on the result is never
            // null.
            DoType1 type = PLIFactory.eINSTANCE.createDoType1();
            s.setType(type);
        }

        TranslateUtils.setLocationAttributes(node, s);
        return s;
    }

    
    
}
