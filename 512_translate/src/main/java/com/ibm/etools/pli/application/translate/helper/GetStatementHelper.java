/*
 * Turns a parsed GET statement into either a GetStringStatement or a GetFileStatement model node.
 * One pass over the statement's attribute list collects a string expression, a file option, a data
 * specification, a copy option and a skip option. Whether a string expression was found then
 * decides which model type is built and which of the collected pieces become its children.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.DataSpecification;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.GetFileStatement;
import com.ibm.etools.pli.application.model.pli.GetStringStatement;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.StreamCopyOption;
import com.ibm.etools.pli.application.model.pli.StreamFileOption;
import com.ibm.etools.pli.application.model.pli.StreamSkipOption;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.GetAttributes;
import com.ibm.systemz.pl1.editor.core.parser.Ast.GetAttributesList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.GetStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ICopyKWOptional;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IDataSpecificationOptional;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IFileKWOptional;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IGetAttributes;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ISkipKWOptional;

import org.eclipse.core.runtime.Assert;

public class GetStatementHelper implements VisitHelper<GetStatement> {

	public static PLINode getModelObject(GetStatement node, TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		// get attributes
		Expression stringExp = null;
		DataSpecification spec = null;
		StreamFileOption fileOption = null;
		StreamCopyOption copyOption = null;
		StreamSkipOption skipOption = null;

		// If the same kind of attribute appears more than once, the later one overwrites the
		// earlier one in its local variable; an attribute that matches none of the branches is
		// skipped.
		GetAttributesList list = node.getGetAttributesRepeatable();
		for (int i = 0; i < list.size(); i++) {
			IGetAttributes a = list.getGetAttributesAt(i);
			if (a instanceof GetAttributes) {
				// The expression is translated directly rather than through a visit, and a null
				// result fails the Eclipse assertion with an AssertionFailedException.
				IExpression astExp = ((GetAttributes) a).getExpression();
				stringExp = TranslateUtils.transformExpression(astExp, info, visitor);
				Assert.isNotNull(stringExp);
			} else if (a instanceof IFileKWOptional) {
				// The visit must come first: the lookup that follows reads the model object the
				// visit stored in the model mapping for this AST node, and the type assertion
				// fails if that object is absent or of another kind.
				a.accept(visitor);
				PLINode o = info.getModelMapping().get(a);
				Assert.isTrue(o instanceof StreamFileOption);
				fileOption = (StreamFileOption)o;
			} else if (a instanceof IDataSpecificationOptional) {
				a.accept(visitor);
				PLINode o = info.getModelMapping().get(a);
				Assert.isTrue(o instanceof DataSpecification);
				spec = (DataSpecification)o;
			} else if (a instanceof ICopyKWOptional) {
				a.accept(visitor);
				PLINode o = info.getModelMapping().get(a);
				Assert.isTrue(o instanceof StreamCopyOption);
				copyOption = (StreamCopyOption)o;
			} else if (a instanceof ISkipKWOptional) {
				a.accept(visitor);
				PLINode o = info.getModelMapping().get(a);
				Assert.isTrue(o instanceof StreamSkipOption);
				skipOption = (StreamSkipOption)o;
			}
		}

		// is it a GetStringStatement or a GetFileStatement?
		com.ibm.etools.pli.application.model.pli.GetStatement s = null;
		Object o;
		// Example: a string expression plus a data specification yields a GetStringStatement with
		// both as children; a file, copy or skip option collected in the loop is not attached in
		// this branch and keeps no parent.
		if (stringExp != null) {
			o = PLIFactory.eINSTANCE.createGetStringStatement();
			stringExp.setParent((PLINode) o);
			((GetStringStatement)o).setString(stringExp);
			
			if (spec != null) {
				spec.setParent((PLINode) o);
				((com.ibm.etools.pli.application.model.pli.GetStatement)o).setDataSpecification(spec);
			}
		} else {
			// Without a string expression the result is a GetFileStatement even when no file
			// option was found, in which case its file stays unset.
			o = PLIFactory.eINSTANCE.createGetFileStatement();
			
			if (fileOption != null) {
				fileOption.setParent((PLINode) o);
				((GetFileStatement)o).setFile(fileOption);
			}
			
			if (spec != null) {
				spec.setParent((PLINode) o);
				((com.ibm.etools.pli.application.model.pli.GetStatement)o).setDataSpecification(spec);
			}
			
			if (copyOption != null) {
				copyOption.setParent((PLINode) o);
				((GetFileStatement)o).setCopy(copyOption);
			}
			
			if (skipOption != null) {
				skipOption.setParent((PLINode) o);
				((GetFileStatement)o).setSkip(skipOption);
				
			}
		}
		
		// Location is set on whichever concrete statement was created, once all its children have
		// been attached.
		TranslateUtils.setLocationAttributes(node, (PLINode)o);
		return (PLINode) o;
	}
}
