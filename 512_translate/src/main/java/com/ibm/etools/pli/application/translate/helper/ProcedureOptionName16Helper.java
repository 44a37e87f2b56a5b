/*
 * Builds a NoMapOption of type NOMAP for a ProcedureOptionName16 parse node and fills its
 * parameters with one model Reference per identifier in the node's list, in list order. Each
 * reference comes from TranslateUtils.transformReference, is parented to the option and then
 * appended; location attributes are set after the loop.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.NoMapOption;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.ProcedureOptionType;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IIdentifiers;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IdentifiersList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName16;

import org.eclipse.core.runtime.Assert;

public class ProcedureOptionName16Helper implements VisitHelper<ProcedureOptionName16> {
    public static com.ibm.etools.pli.application.model.pli.PLINode getModelObject(ProcedureOptionName16 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
        NoMapOption option = PLIFactory.eINSTANCE.createNoMapOption();
        option.setProcedureOptionType(ProcedureOptionType.NOMAP);
        IdentifiersList idList = node.getParameters();
        // The parameter list must be non-null here; an empty list gives an option with no
        // parameters, the same shape ProcedureOptionName15Helper produces.
        for (int i=0; i<idList.size(); i++) {
            IIdentifiers id = idList.getIdentifiersAt(i);
            Reference ref = TranslateUtils.transformReference(id, info, visitor);
            // A null reference fails the translation through this assertion instead of leaving a
            // gap in the parameter list.
            Assert.isNotNull(ref);
            ref.setParent(option);
            option.getParameters().add(ref);
        }
        TranslateUtils.setLocationAttributes(node, option);
        
        return option;
    }
}
