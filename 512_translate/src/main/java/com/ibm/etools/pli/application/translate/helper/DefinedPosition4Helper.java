/*
 * Translates a DefinedPosition4 node into an ISubDefinedAttribute of type DEFINED. The translated
 * reference becomes its variable. Each iSUB reference in the node is stored only as its text, not
 * as a model expression. The texts keep their source order, and the attribute's location covers
 * the whole node.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.ISubDefinedAttribute;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DefinedPosition4;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ISubRef;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ISubRefList;

import org.eclipse.core.runtime.Assert;

/**
 * Visit helper for node {@link DefinedPosition4}.
 */
public class DefinedPosition4Helper implements VisitHelper<DefinedPosition4>
{

    public static PLINode getModelObject(DefinedPosition4 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException
    {
        ISubDefinedAttribute defined = PLIFactory.eINSTANCE.createISubDefinedAttribute();
        defined.setType(AttributeType.DEFINED);
        IReference astRef = node.getReference();
        Reference ref = TranslateUtils.transformReference(astRef, info, visitor);
        // A null reference fails here with an AssertionFailedException before it is parented.
        Assert.isNotNull(ref);
        ref.setParent(defined);
        defined.setVariable(ref);
        ISubRefList isubs=node.getISubRefs();
        // Each entry's toString text is appended as-is, so duplicates are kept and no expression
        // model is built. An empty list leaves getISubExpression empty.
        for(int i=0;i<isubs.size();i ++){
        	ISubRef isub=isubs.getISubRefAt(i);
        	defined.getISubExpression().add(isub.toString());
        }
        TranslateUtils.setLocationAttributes(node, defined);
        return defined;
    }

}
