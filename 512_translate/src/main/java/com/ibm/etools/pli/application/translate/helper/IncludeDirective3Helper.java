/*
 * Turns a labelled include directive parse node into a MacroXIncludeStatement model object. The
 * label prefix is translated first, by sending the visitor over it and reading the result back
 * from the shared model mapping in TranslationInformation. Each filename then becomes a
 * MemberIncludable child. Each child is also stored in that mapping under its filename node, so
 * later steps can look it up by parse node.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.LabelPrefix;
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.IncludeDirective3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.LabelList;

import org.eclipse.core.runtime.Assert;

public class IncludeDirective3Helper implements VisitHelper<IncludeDirective3> {

	public static PLINode getModelObject(IncludeDirective3 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		MacroXIncludeStatement s = PLIFactory.eINSTANCE.createMacroXIncludeStatement();

		// Attach label prefix
		LabelList ll = node.getLabelPrefix();
		// Visiting must come first, because the mapping lookup below only finds the prefix once
		// the visitor has translated it. A missing result, or one of the wrong type, fails the
		// assertion. The prefix is read without a null check, so the node must carry one.
		ll.accept(visitor);
		PLINode o = (PLINode) info.getModelMapping().get(ll);
		Assert.isTrue(o instanceof LabelPrefix);
		o.setParent(s);
		s.setLabelPrefix((LabelPrefix) o);

		// copy includes from node
		AbsoluteFilenameList nameList = node.getAbsoluteFilenameRepeatable();
		// An empty filename list still yields a statement, just with no includes. Otherwise the
		// includes keep the order of the list.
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

		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}

}
