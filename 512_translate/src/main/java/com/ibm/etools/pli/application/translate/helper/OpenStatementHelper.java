/*
 * Translates an OPEN statement into a model OpenStatement with one OpenOptionsGroup per
 * file-options group, in source order. For each group it wraps an optional file reference in a
 * FileReferenceClause. It then gathers the group's options from its two option lists onto a stack
 * and drains it, turning PAGESIZE, TITLE and LINESIZE into expressions on the group and each other
 * option into an Attribute. Every model node created takes its location from the matching AST node
 * and gets its parent link set.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.FileReferenceClause;
import com.ibm.etools.pli.application.model.pli.OpenOptionsGroup;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileOptions0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileOptions1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileOptions10;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileOptions2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileOptions3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileOptions4;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileOptions5;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileOptions6;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileOptions7;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileOptions8;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileOptions9;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileOptionsGroup;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileOptionsGroupList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileOptionsList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IBufferedKW;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IFileOptions;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ISequentialKW;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IUnbufferedKW;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OpenStatement;

import java.util.Stack;

public class OpenStatementHelper implements VisitHelper<OpenStatement> {

	public static PLINode getModelObject(OpenStatement node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		com.ibm.etools.pli.application.model.pli.OpenStatement statement = PLIFactory.eINSTANCE.createOpenStatement();
		TranslateUtils.setLocationAttributes(node, statement);
		// The stack is shared across groups but is fully drained at the end of each group, so
		// options never carry over from one group to the next.
		Stack<IFileOptions> fileOptions = new Stack<IFileOptions>();
		FileOptionsGroupList list = node.getFileOptionsGroupsRepeatable();
		for (int i = 0; i < list.size(); i++) {
			FileOptionsGroup group = list.getFileOptionsGroupAt(i);
			OpenOptionsGroup openOptionsGroup = PLIFactory.eINSTANCE.createOpenOptionsGroup();
			TranslateUtils.setLocationAttributes(group, openOptionsGroup);
			statement.getOpenGroups().add(openOptionsGroup);
			openOptionsGroup.setParent(statement);
			if (group.getReference() != null) {
				Reference reference = TranslateUtils.transformReference(group.getReference(), info, visitor);
				// When the reference cannot be translated, the group keeps no file reference
				// clause and translation goes on with its options.
				if (reference != null) {
					// The reference and its clause both take the location of the AST reference, so
					// they share the same span.
					TranslateUtils.setLocationAttributes((ASTNode) group.getReference(), reference);
					FileReferenceClause clause = PLIFactory.eINSTANCE.createFileReferenceClause();
					TranslateUtils.setLocationAttributes((ASTNode) group.getReference(), clause);
					clause.setFileReference(reference);
					reference.setParent(clause);
					openOptionsGroup.setFileReference(clause);
					clause.setParent(openOptionsGroup);
				}
			}

			// Either option list may be null; a null list just adds nothing to the stack.
			if (group.getFileOptionsRepeatable() != null) {
				FileOptionsList list2 = group.getFileOptionsRepeatable();
				for (int j = 0; j < list2.size(); j++) {
					IFileOptions option = list2.getFileOptionsAt(j);
					fileOptions.push(option);
				}
			}

			// Options from this second list are pushed after the first list, so they are popped,
			// and handled, before it.
			if (group.getFileOptionsRepeatable6() != null) {
				FileOptionsList list2 = group.getFileOptionsRepeatable6();
				for (int j = 0; j < list2.size(); j++) {
					IFileOptions option = list2.getFileOptionsAt(j);
					fileOptions.push(option);
				}
			}

			// Popping reverses order: options A, B, C pushed in that order are handled C, B, A, so
			// attributes end up in reverse source order. Because pageSize, title and lineSize are
			// single setters, when one of them appears twice the one popped last, which is the
			// earlier in source, is the one kept.
			while (!fileOptions.isEmpty()) {
				IFileOptions option = fileOptions.pop();
				if (option instanceof FileOptions10) {
					FileOptions10 pageSize = (FileOptions10) option;
					Expression e = TranslateUtils.transformExpression(pageSize.getExpression(), info, visitor);
					TranslateUtils.setLocationAttributes(pageSize, e);
					openOptionsGroup.setPageSize(e);
					e.setParent(openOptionsGroup);
					// The continue skips attribute creation, since these three options become
					// expressions on the group rather than attributes.
					continue;
				}

				if (option instanceof FileOptions8) {
					FileOptions8 title = (FileOptions8) option;
					Expression e = TranslateUtils.transformExpression(title.getExpression(), info, visitor);
					TranslateUtils.setLocationAttributes(title, e);
					openOptionsGroup.setTitle(e);
					e.setParent(openOptionsGroup);
					continue;
				}

				if (option instanceof FileOptions9) {
					FileOptions9 lineSize = (FileOptions9) option;
					Expression e = TranslateUtils.transformExpression(lineSize.getExpression(), info, visitor);
					TranslateUtils.setLocationAttributes(lineSize, e);
					openOptionsGroup.setLineSize(e);
					e.setParent(openOptionsGroup);
					continue;
				}

				// An option matching none of the tests below still gets an Attribute, but with no
				// setType call, so it keeps whatever type the factory gives a new Attribute.
				Attribute attribute = PLIFactory.eINSTANCE.createAttribute();
				if (option instanceof FileOptions0)
					attribute.setType(AttributeType.STREAM);
				else if (option instanceof FileOptions1)
					attribute.setType(AttributeType.RECORD);
				else if (option instanceof FileOptions2)
					attribute.setType(AttributeType.INPUT);
				else if (option instanceof FileOptions3)
					attribute.setType(AttributeType.OUTPUT);
				else if (option instanceof FileOptions4)
					attribute.setType(AttributeType.UPDATE);
				else if (option instanceof FileOptions5)
					attribute.setType(AttributeType.DIRECT);
				else if (option instanceof FileOptions6)
					attribute.setType(AttributeType.KEYED);
				else if (option instanceof FileOptions7)
					attribute.setType(AttributeType.PRINT);
				else if (option instanceof IBufferedKW)
					attribute.setType(AttributeType.BUFFERED);
				else if (option instanceof ISequentialKW)
					attribute.setType(AttributeType.SEQUENTIAL);
				else if (option instanceof IUnbufferedKW)
					attribute.setType(AttributeType.UNBUFFERED);
				attribute.setParent(openOptionsGroup);
				openOptionsGroup.getAttributes().add(attribute);
				// The cast assumes every option popped here is also an ASTNode.
				TranslateUtils.setLocationAttributes((ASTNode) option, attribute);
			}
		}
		return statement;
	}
}
