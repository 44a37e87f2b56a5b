/*
 * Turns an unlabelled include directive parse node into a MacroXIncludeStatement model object
 * holding one MemberIncludable per filename, in source order. Each include takes its member text
 * from the string form of its filename node and gets that node's source location. It is then
 * stored in the shared model mapping under that node and parented to the statement before being
 * added.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.MacroXIncludeStatement;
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.IncludeDirective2;

public class IncludeDirective2Helper implements VisitHelper<IncludeDirective2> {

	public static PLINode getModelObject(IncludeDirective2 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		MacroXIncludeStatement s = PLIFactory.eINSTANCE.createMacroXIncludeStatement();

		// no label prefix

		// copy includes from node
		AbsoluteFilenameList nameList = node.getAbsoluteFilenameRepeatable();
		// With no filenames the statement is still returned, with an empty include list.
		for (int i = 0; i < nameList.size(); ++i) {
			IAbsoluteFilename name = nameList.getAbsoluteFilenameAt(i);
			MemberIncludable inc = PLIFactory.eINSTANCE
					.createMemberIncludable();
			inc.setMember(name.toString());
			TranslateUtils.setLocationAttributes((ASTNode) name, inc);
			info.getModelMapping().put((ASTNode) name, inc);
			inc.setParent(s);
			s.getIncludes().add(inc);
		}

		// The statement's location spans the whole directive node, while each include keeps only
		// its own filename's location.
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}

}
