/*
 * Builds a NoMapOption of type NOMAP for a ProcedureOptionName15 parse node, with location
 * attributes but no parameters.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.NoMapOption;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.ProcedureOptionType;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName15;

public class ProcedureOptionName15Helper implements VisitHelper<ProcedureOptionName15> {
    public static com.ibm.etools.pli.application.model.pli.PLINode getModelObject(ProcedureOptionName15 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
        NoMapOption option = PLIFactory.eINSTANCE.createNoMapOption();
        // ProcedureOptionName16Helper builds the same NoMapOption type with the same NOMAP value
        // but fills a parameter list; here the list is never touched, so the two forms differ only
        // in whether parameters are present.
        option.setProcedureOptionType(ProcedureOptionType.NOMAP);
        TranslateUtils.setLocationAttributes(node, option);
        
        return option;
    }
}
