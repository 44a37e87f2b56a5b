/*
 * Converts a ProcedureOptionName14 parse node into a LinkageOption of type LINKAGE that also
 * records the linkage named in the node as a string.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.LinkageOption;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.ProcedureOptionType;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionName14;

public class ProcedureOptionName14Helper implements VisitHelper<ProcedureOptionName14> {
    public static com.ibm.etools.pli.application.model.pli.PLINode getModelObject(ProcedureOptionName14 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
        LinkageOption option = PLIFactory.eINSTANCE.createLinkageOption();
        option.setProcedureOptionType(ProcedureOptionType.LINKAGE);
        // The linkage is stored as the toString text of the parse node's linkage child rather than
        // as a model node, so getLinkage must return a non-null value or this call throws
        // NullPointerException.
        option.setLinkage(node.getLinkage().toString());
        TranslateUtils.setLocationAttributes(node, option);
        
        return option;
    }
}
