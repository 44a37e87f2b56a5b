/*
 * Builds a model ExecCicsStatement that keeps the raw source text of the statement body. It takes
 * the start offset of the first content token and the start offset of the closing semicolon, then
 * copies the characters between them straight from the lexer's input buffer.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.ExecCicsStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNodeToken;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ExecCicsStatement1;

import lpg.runtime.ILexStream;
import lpg.runtime.IToken;
import lpg.runtime.LexStream;

import org.eclipse.core.runtime.Assert;

/**
 * Helper to create an ExecCicsStatement which holds the source text of the exec CICS statement.
 */
public class ExecCicsStatement1Helper implements VisitHelper<ExecCicsStatement1> {

	public static PLINode getModelObject(ExecCicsStatement1 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {

		ExecCicsStatement execCicsStatement = PLIFactory.eINSTANCE.createExecCicsStatement();
		TranslateUtils.setLocationAttributes(node, execCicsStatement);
		// The text starts at the first token of the content and ends just before the semicolon, so
		// the semicolon itself is excluded.
		IToken start = node.getExecContentRepeatable().getLeftIToken();
		ASTNodeToken end = node.getSEMICOLON();
		int startOffset = start.getStartOffset();
		int endOffset = end.getLeftIToken().getStartOffset();
		ILexStream stream = start.getILexStream();
		// getInputChars is only on LexStream, and both offsets must index the same buffer, so both
		// tokens are required to come from this one stream.
		Assert.isTrue(stream instanceof LexStream);
		Assert.isTrue(stream == end.getIToken().getILexStream());
		// Copies endOffset minus startOffset characters: with a start of 10 and a semicolon at 25,
		// characters 10 to 24 are kept, including any spacing before the semicolon.
		String restOfStatement = String.copyValueOf(((LexStream)stream).getInputChars(), startOffset, endOffset - startOffset);
		execCicsStatement.setStatementCode(restOfStatement);
				
		return execCicsStatement;
	}	
}
