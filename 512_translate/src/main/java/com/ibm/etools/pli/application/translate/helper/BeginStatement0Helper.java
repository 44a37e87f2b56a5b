package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.BeginStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.BeginStatement0;

/**
 * This class encapsulates the logic of transforming AST node ast.BeginStatement0 to model node
 * com.ibm.etools.pli.application.model.pli.BeginStatement.
 */
public class BeginStatement0Helper implements VisitHelper<BeginStatement0>{

	/**
	 * This method takes AST node BeginStatement0 and creates BeginStatement.
	 */
	public static PLINode getModelObject(BeginStatement0 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		// This is the form without options, so the statement gets an empty options list and only
		// its location.
		BeginStatement s = PLIFactory.eINSTANCE.createBeginStatement();
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}

}
