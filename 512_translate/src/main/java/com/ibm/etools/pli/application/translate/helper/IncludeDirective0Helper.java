/*
 * Builds a MacroIncludeStatement from a parsed include directive. It creates one MemberIncludable
 * for each file name in the directive, in list order, parents each one to the statement and adds
 * it to the statement's include list.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.MacroIncludeStatement;
import com.ibm.etools.pli.application.model.pli.MemberIncludable;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbsoluteFilenameList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IAbsoluteFilename;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IncludeDirective0;

public class IncludeDirective0Helper implements VisitHelper<IncludeDirective0> {

	public static PLINode getModelObject(IncludeDirective0 node, TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		MacroIncludeStatement s = PLIFactory.eINSTANCE
				.createMacroIncludeStatement();
		AbsoluteFilenameList nameList = node.getAbsoluteFilenameRepeatable();
		for (int i=0; i<nameList.size(); i++) {
			IAbsoluteFilename name = nameList.getAbsoluteFilenameAt(i);
			MemberIncludable inc = PLIFactory.eINSTANCE.createMemberIncludable();
			// The member string is whatever toString returns for the file name node, and it is
			// stored without further processing.
			inc.setMember(name.toString());
			TranslateUtils.setLocationAttributes((ASTNode) name, inc);
			// Each name node is registered in the model mapping here, so later lookups of that AST
			// node find its MemberIncludable without visiting it; an empty name list gives a
			// statement with no includes.
			info.getModelMapping().put((ASTNode) name, inc);
			inc.setParent(s);
			s.getIncludes().add(inc);
		}
		
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}
}
