/*
 * Maps the AST node for a file-declaration attribute list to no model object at all.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileDeclAttributeList;

public class FileDeclAttributeListHelper implements VisitHelper<FileDeclAttributeList> {

	/**
	 * Returns null for every input, so a caller gets no model node for the list. Its items produce
	 * nothing through this helper.
	 */
	public static PLINode getModelObject(FileDeclAttributeList node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		return null;
	}
	
}
