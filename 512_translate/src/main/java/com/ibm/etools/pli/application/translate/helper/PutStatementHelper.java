/*
 * Builds the model PUT statement from a parsed PUT by walking its attribute list once, turning
 * each attribute into a model node and keeping the latest of each kind. Child options come from
 * visiting the attribute and reading back the node the visitor stored in the model mapping under
 * that attribute. After the loop, a translated string expression yields a PutStringStatement with
 * the string and data specification. Otherwise a PutFileStatement gets whichever file, data
 * specification and control option were found. The statement's location is set last, whichever
 * kind was built.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.DataSpecification;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.PutFileStatement;
import com.ibm.etools.pli.application.model.pli.PutStringStatement;
import com.ibm.etools.pli.application.model.pli.StreamControlOption;
import com.ibm.etools.pli.application.model.pli.StreamFileOption;
import com.ibm.etools.pli.application.model.pli.StreamLineOption;
import com.ibm.etools.pli.application.model.pli.StreamPageOption;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IDataSpecificationOptional;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IFileKWOptional;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IPageSkipLineKWOptional;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IPutAttributes;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PutAttributes;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PutAttributesList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PutStatement;

import org.eclipse.core.runtime.Assert;

public class PutStatementHelper implements VisitHelper<PutStatement> {

	public static PLINode getModelObject(PutStatement node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		Expression exp = null;
		DataSpecification dataSpec = null;
		StreamFileOption fileOption = null;
		StreamControlOption skipOption = null;
		// Later attributes of the same kind overwrite earlier ones, so with two data
		// specifications only the last is kept; the control option has one exception, handled
		// below.
		PutAttributesList list = node.getPutAttributesRepeatable();
		for (int i = 0; i < list.size(); ++i) {
			IPutAttributes att = list.getPutAttributesAt(i);
			if (att instanceof PutAttributes) {
				IExpression e = ((PutAttributes) att).getExpression();
				exp = TranslateUtils.transformExpression(e, info, visitor);
				// An expression that fails to translate stops the build with an Eclipse assertion
				// failure instead of giving a string PUT with no string.
				Assert.isNotNull(exp);
			} else if (att instanceof IFileKWOptional) {
				PLINode op = null;
				// The lookup below relies on this visit, because the visitor's handler records the
				// model node in the mapping; a missing entry fails the instanceof assert, since
				// null is not an instance.
				att.accept(visitor);
				op = info.getModelMapping().get(att);
				Assert.isTrue(op instanceof StreamFileOption);
				fileOption = (StreamFileOption) op;
			} else if (att instanceof IDataSpecificationOptional) {
				PLINode op = null;
				att.accept(visitor);
				op = info.getModelMapping().get(att);
				Assert.isTrue(op instanceof DataSpecification);
				dataSpec = (DataSpecification) op;
			} else if (att instanceof IPageSkipLineKWOptional) {
				PLINode op = null;
				att.accept(visitor);
				op = info.getModelMapping().get(att);
				Assert.isTrue(op instanceof StreamControlOption);
				// If a LINE option is already held when a PAGE option arrives, the line becomes
				// the page's child and the page takes the line's begin file, line and column. For
				// example, LINE(2) held and then PAGE seen leaves PAGE as the single control
				// option, holding LINE(2) and starting where LINE did. Any other order simply
				// replaces the held option.
				if (skipOption != null
						&& skipOption instanceof StreamLineOption
						&& op instanceof StreamPageOption) {
					// PUT FILE () PAGE LINE(n)
					skipOption.setParent(op);
					((StreamPageOption) op)
							.setLineOption((StreamLineOption) skipOption);
					op.setBeginFile(skipOption.getBeginFile());
					op.setBeginLine(skipOption.getBeginLine());
					op.setBeginColumn(skipOption.getBeginColumn());
					skipOption = (StreamControlOption) op;
				} else {
					skipOption = (StreamControlOption) op;
				}
			}
		}
		com.ibm.etools.pli.application.model.pli.PutStatement pLIStatement = null;

		// A string expression decides the kind; any file or control option gathered with it is
		// dropped, since only the string and data specification are attached.
		if (exp != null) {
			// PutStringStatement
			pLIStatement = PLIFactory.eINSTANCE.createPutStringStatement();
			exp.setParent(pLIStatement);
			((PutStringStatement) pLIStatement).setString(exp);
			if (dataSpec != null) {
				dataSpec.setParent(pLIStatement);
				((PutStringStatement) pLIStatement)
						.setDataSpecification(dataSpec);
			}
		} else {
			// PutFileStatement
			pLIStatement = PLIFactory.eINSTANCE.createPutFileStatement();
			// Every part is optional, so a PUT with none of them yields an empty PutFileStatement.
			if (fileOption != null) {
				fileOption.setParent(pLIStatement);
				((PutFileStatement) pLIStatement).setFile(fileOption);
			}
			if (dataSpec != null) {
				dataSpec.setParent(pLIStatement);
				((PutFileStatement) pLIStatement)
						.setDataSpecification(dataSpec);
			}
			if (skipOption != null) {
				skipOption.setParent(pLIStatement);
				((PutFileStatement) pLIStatement).setControlOption(skipOption);
			}
		}
		TranslateUtils.setLocationAttributes(node, pLIStatement);
		return pLIStatement;
	}
}
