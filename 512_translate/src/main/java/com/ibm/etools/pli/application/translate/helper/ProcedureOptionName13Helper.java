/*
 * Maps a ProcedureOptionName13 parse node to a ProcedureOption of type FROMALIEN, with location
 * attributes copied from the node.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.ProcedureOption;
import com.ibm.etools.pli.application.model.pli.ProcedureOptionType;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName13;

public class ProcedureOptionName13Helper implements VisitHelper<ProcedureOptionName13> {
    public static com.ibm.etools.pli.application.model.pli.PLINode getModelObject(ProcedureOptionName13 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
        ProcedureOption option = PLIFactory.eINSTANCE.createProcedureOption();
        // As with the other plain procedure options, the type is set before the location
        // attributes, and the node's children are not read, so the option carries no value besides
        // FROMALIEN.
        option.setProcedureOptionType(ProcedureOptionType.FROMALIEN);
        TranslateUtils.setLocationAttributes(node, option);
        
        return option;
    }
}
