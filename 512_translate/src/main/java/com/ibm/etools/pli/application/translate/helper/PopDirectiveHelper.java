/*
 * Creates a model PopDirective for a PopDirective parse node and sets only its location
 * attributes; no child or value of the parse node is read.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PopDirective;

public class PopDirectiveHelper implements VisitHelper<PopDirective> {
    public static com.ibm.etools.pli.application.model.pli.PLINode getModelObject(PopDirective node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
        // The model type is written out in full because the parse-tree PopDirective is imported
        // under the same simple name.
        com.ibm.etools.pli.application.model.pli.PopDirective s = PLIFactory.eINSTANCE.createPopDirective();
        TranslateUtils.setLocationAttributes(node, s);
        
        return s;
    }
}
