/*
 * Translates an AST file-keyword option into a model StreamFileOption. The option's expression is
 * transformed through TranslateUtils.transformExpression and must come back as a Reference, which
 * becomes the option's file and is parented to it.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.model.pli.StreamFileOption;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileKWOptional0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;

import org.eclipse.core.runtime.Assert;

public class FileKWOptional0Helper implements VisitHelper<FileKWOptional0> {

	/**
	 * The parent link is set on the expression before it is stored as the file, so the model tree
	 * is linked both ways. If the transform returns null or a non-Reference expression, the
	 * instanceof check is false and Eclipse's Assert.isTrue throws before anything is stored.
	 */
	public static PLINode getModelObject(FileKWOptional0 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		StreamFileOption s = PLIFactory.eINSTANCE.createStreamFileOption();
		
		IExpression astExp = node.getExpression();
		Expression exp = TranslateUtils.transformExpression(astExp, info, visitor);
		Assert.isTrue(exp instanceof Reference);
		exp.setParent(s);
		s.setFile((Reference)exp);
		TranslateUtils.setLocationAttributes(node, s);
		
		return s;
	}
	
}
