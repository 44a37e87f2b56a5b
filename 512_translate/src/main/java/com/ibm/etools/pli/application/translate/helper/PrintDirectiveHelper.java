/*
 * Creates a model PrintDirective for a PrintDirective parse node and sets only its location
 * attributes; no child or value of the directive is read.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PrintDirective;

public class PrintDirectiveHelper implements VisitHelper<PrintDirective> {
    public static com.ibm.etools.pli.application.model.pli.PLINode getModelObject(PrintDirective node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
        // The model type is written out in full because the parse-tree PrintDirective is imported
        // under the same simple name.
        com.ibm.etools.pli.application.model.pli.PrintDirective s = PLIFactory.eINSTANCE.createPrintDirective();
        TranslateUtils.setLocationAttributes(node, s);
        
        return s;
    }
}
