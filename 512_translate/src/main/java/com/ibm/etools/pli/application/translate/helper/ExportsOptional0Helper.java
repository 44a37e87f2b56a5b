package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.etools.pli.application.model.pli.ExportsAll;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ExportsOptional0;

/** EXPORTS(*): every procedure of the package is exported. */
public class ExportsOptional0Helper implements VisitHelper<ExportsOptional0> {
	public static PLINode getModelObject(ExportsOptional0 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		// ExportsAll holds no procedure names. The asterisk form is represented purely by the type
		// of the returned node.
		ExportsAll s = PLIFactory.eINSTANCE.createExportsAll();
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}
}
