/*
 * Maps a CopyKWOptional1 node to a StreamCopyOption that carries only the node's source location.
 * Unlike CopyKWOptional0Helper, no expression is translated and no file reference is set, so the
 * file stays as the factory leaves a new option. The info and visitor arguments are not read.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.StreamCopyOption;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CopyKWOptional1;

/**
 * Helper for CopyKWOptional1
 *
 */
public class CopyKWOptional1Helper implements VisitHelper<CopyKWOptional1> {

	/**
	 * @param node
	 *            - the node
	 * @param info
	 *            - the transformation information
	 * @param visitor
	 *            - the visitor
	 * @return the model object
	 * @throws PLITranslateException
	 */
	public static PLINode getModelObject(CopyKWOptional1 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		StreamCopyOption s = PLIFactory.eINSTANCE.createStreamCopyOption();
		TranslateUtils.setLocationAttributes(node, s);
		// The option is returned without a parent; the caller attaches it.
		return s;
	}
}
