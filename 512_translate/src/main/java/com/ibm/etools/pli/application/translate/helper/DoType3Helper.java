/*
 * Converts the parser's DO-with-specification forms into a model DoType3. The result holds a
 * converted reference and a list of DoSpecification. The statement form carries a repeatable
 * specification list, while the directive form carries exactly one specification. Each
 * specification is visited, and its model object is read back from the model mapping in
 * TranslationInformation, then parented to the DoType3.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.DoSpecification;
import com.ibm.etools.pli.application.model.pli.DoType3;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DoDirectiveType3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IDoDirectiveType3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IDoType3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Specification;
import com.ibm.systemz.pl1.editor.core.parser.Ast.SpecificationList;

import org.eclipse.core.runtime.Assert;

/**
 * Transform: DoType3 -> DoType3, (DoType3, Reference, DoSpecification) 
 */
public class DoType3Helper implements VisitHelper<ASTNode> {

    public static PLINode getModelObject(ASTNode node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
        Assert.isTrue(node instanceof IDoDirectiveType3 || node instanceof IDoType3);
        DoType3 type = PLIFactory.eINSTANCE.createDoType3();
        
        {
            // Any node that is not a DoDirectiveType3 is cast to the AST DoType3. The AST class is
            // fully qualified because the model class imported here has the same simple name.
            IReference astRef = node instanceof DoDirectiveType3 ? ((DoDirectiveType3)node).getReference() : ((com.ibm.systemz.pl1.editor.core.parser.Ast.DoType3)node).getReference();
            Reference ref = TranslateUtils.transformReference(astRef, info, visitor);
            // The reference is required for both forms; a null conversion fails the assertion.
            Assert.isNotNull(ref);
            ref.setParent(type);
            type.setReference(ref);
        }
        
        {// specification list
            // In the statement form, each Specification is added in order. For example, a list of
            // three specifications yields three DoSpecification entries, at model indices 0 to 2.
            if( !(node instanceof DoDirectiveType3) ) {
                SpecificationList specList = ((com.ibm.systemz.pl1.editor.core.parser.Ast.DoType3)node).getSpecificationRepeatable();
                for(int i=0; i<specList.size(); i++) {
                    Specification spec = specList.getSpecificationAt(i);
                    spec.accept(visitor);
                    PLINode o = (PLINode) info.getModelMapping().get(spec);
                    // The visitor must map each Specification to a DoSpecification, or the
                    // assertion fails.
                    Assert.isTrue(o instanceof DoSpecification);
                    o.setParent(type);
                    type.getSpecifications().add((DoSpecification) o);
                }
            }
            else {
                // The directive form has a single getSpecification, so its result list always
                // holds exactly one entry.
                Specification spec = ((DoDirectiveType3)node).getSpecification();
                spec.accept(visitor);
                PLINode o = (PLINode) info.getModelMapping().get(spec);
                Assert.isTrue(o instanceof DoSpecification);
                o.setParent(type);
                type.getSpecifications().add((DoSpecification) o);
            }
        }
        
        TranslateUtils.setLocationAttributes(node, type);
        return type;
    }


}
