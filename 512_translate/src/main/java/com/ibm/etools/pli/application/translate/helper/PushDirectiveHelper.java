/*
 * Maps a parsed PushDirective to a new, empty model PushDirective that holds only the source
 * location of the parser node. The info and visitor arguments go unused, since this directive has
 * no child nodes to translate here.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PushDirective;

public class PushDirectiveHelper implements VisitHelper<PushDirective> {

	public static PLINode getModelObject(PushDirective node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		
		// The model type is fully qualified because the imported parser class has the same simple
		// name, PushDirective.
		com.ibm.etools.pli.application.model.pli.PushDirective pushDirective = PLIFactory.eINSTANCE
				.createPushDirective();
		TranslateUtils.setLocationAttributes(node, pushDirective);
		return pushDirective;

	}

}
