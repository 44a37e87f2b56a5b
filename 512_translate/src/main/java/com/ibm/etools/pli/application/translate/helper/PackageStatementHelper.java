/*
 * Translates a package-start AST node into a model PackageStatement, building its parts in a fixed
 * order: condition prefixes, then the label, then the package phrases (exports, options,
 * reserves), and finally the statement's own source span. Condition prefixes and the label are
 * built here directly and registered in the translation's model mapping. Phrases are instead
 * passed to the visitor, and their model objects are fetched back from that mapping by AST node.
 * Each child gets the statement as its parent. Condition prefixes are read only for the
 * PackageStart0 form, while the label and the phrase list are read from either form.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Condition;
import com.ibm.etools.pli.application.model.pli.ConditionPrefix;
import com.ibm.etools.pli.application.model.pli.Exports;
import com.ibm.etools.pli.application.model.pli.Label;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.PackageOption;
import com.ibm.etools.pli.application.model.pli.PackageStatement;
import com.ibm.etools.pli.application.model.pli.Reserves;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNodeToken;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ConditionList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ConditionPrefix0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ConditionPrefix1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ICondition;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IConditionPrefix;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExportsOptional;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IIdentifiers;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ILabel;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IPackageOptionName;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IPackagePhrase;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IPackageStart;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReservesOptional;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PackageOptionNameList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PackageOptionsOptional0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PackagePhraseList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PackageStart0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PackageStart1;

import lpg.runtime.IToken;

import org.eclipse.core.runtime.Assert;

public class PackageStatementHelper implements VisitHelper<ASTNode> {

	public static PLINode getModelObject(ASTNode node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		// The casts below to PackageStart0 or PackageStart1 depend on the node being one of the
		// package-start forms.
		Assert.isTrue(node instanceof IPackageStart);
		PackageStatement s = PLIFactory.eINSTANCE.createPackageStatement();
		
		/*
		 * Now 0 or more condition prefixes.
		 */
		if (node instanceof PackageStart0)
		{
			// Condition prefixes form a chain in which a ConditionPrefix1 links to the next prefix
			// and any other prefix ends the walk. For example, a ConditionPrefix1 followed by a
			// ConditionPrefix0 gives two model prefixes, added in the order they are reached.
			for (IConditionPrefix currentCP = ((PackageStart0)node).getConditionPrefix(); currentCP != null; currentCP = currentCP instanceof ConditionPrefix1 ? ((ConditionPrefix1)currentCP).getConditionPrefix() : null)
			{
				// Any prefix that is not a ConditionPrefix0 is assumed here to be a
				// ConditionPrefix1.
				ConditionList conditions = (currentCP instanceof ConditionPrefix0) ? ((ConditionPrefix0)currentCP).getConditions() : ((ConditionPrefix1)currentCP).getConditions();
				ConditionPrefix cp = PLIFactory.eINSTANCE.createConditionPrefix();
				for (int i = 0; i < conditions.size(); i++)
				{
					ICondition astCondition = conditions.getConditionAt(i);
					
					// A null conversion result fails the assertion, so the prefix's condition list
					// never holds a gap.
					Condition condition = TranslateUtils.transformCondition(astCondition, info, visitor);
					Assert.isNotNull(condition);
					condition.setParent(cp);
					cp.getConditions().add(condition);
				}
				IToken lt = currentCP.getLeftIToken();
				// A chained prefix contains the next prefix as a child, so its own span is cut off
				// at its colon token instead of running over the rest of the chain.
				IToken rt = currentCP instanceof ConditionPrefix1 ? ((ConditionPrefix1)currentCP).getCOLON().getIToken() : currentCP.getRightIToken();
				// The span is filled in by hand rather than through setLocationAttributes, so that
				// the end can be the colon token.
				cp.setBeginFile(lt.getILexStream().getFileName());
				cp.setBeginLine(lt.getLine());
				cp.setBeginColumn(lt.getColumn());
				cp.setEndFile(rt.getILexStream().getFileName());
				cp.setEndLine(rt.getEndLine());
				cp.setEndColumn(rt.getEndColumn());				
				// Registering the prefix lets later lookups by AST node find this model object.
				info.getModelMapping().put((ASTNode)currentCP, cp);
				cp.setParent(s);
				s.getConditionPrefixes().add(cp);
			}
		}
		
		/*
		 * Label.
		 */
		ILabel astLabel = node instanceof PackageStart0 ? ((PackageStart0)node).getLabel() : ((PackageStart1)node).getLabel();
		Label label = PLIFactory.eINSTANCE.createLabel();
		// A plain label is itself the identifiers node, whereas a Label node wraps identifiers
		// together with an integer literal.
		IIdentifiers id = astLabel instanceof com.ibm.systemz.pl1.editor.core.parser.Ast.Label ? ((com.ibm.systemz.pl1.editor.core.parser.Ast.Label)astLabel).getIdentifiers() : (IIdentifiers)astLabel;
		label.setName(id.toString());
		if (astLabel instanceof com.ibm.systemz.pl1.editor.core.parser.Ast.Label)
		{
			ASTNodeToken integerLiteral = ((com.ibm.systemz.pl1.editor.core.parser.Ast.Label)astLabel).getINTEGER_LITERAL();
			// The subscript defaults to 1. A literal reading 3 yields 3, but on any parse failure
			// the value stays 1, and a subscripted label always receives exactly one subscript.
			Integer intValue = 1;
			try {
				intValue = Integer.parseInt(integerLiteral.toString());
			} catch (Throwable e) {
				// OK, forget it
			}
			label.getSubscripts().add(intValue);
		}
		TranslateUtils.setLocationAttributes((ASTNode)astLabel, label);
		// The label is registered under its AST node in the same way as the condition prefixes.
		info.getModelMapping().put((ASTNode)astLabel, label);
		label.setParent(s);
		s.setLabel(label);
		
		/*
		 * package phrases: exports, options, reserves
		 */
		PackagePhraseList ppl = node instanceof PackageStart0 ? ((PackageStart0)node).getPackagePhrasesOptional(): ((PackageStart1)node).getPackagePhrasesOptional() ;
		// If the phrase list is empty, exports, options and reserves are all left unset.
		for (int i = 0; i < ppl.size(); i++)
		{
			IPackagePhrase pp = ppl.getPackagePhraseAt(i);
			
			/*
			 * Exports.
			 */
			if (pp instanceof IExportsOptional)
			{
				// Visiting the phrase must put its model object into the mapping under this same
				// node; if it is missing or of another type, the assertion fails.
				pp.accept(visitor);
				PLINode o = (PLINode)info.getModelMapping().get(pp);
				Assert.isTrue(o instanceof Exports);
				o.setParent(s);
				s.setExports((Exports)o);
			}
			
			/*
			 * package option list.
			 */
			else if (pp instanceof PackageOptionsOptional0)
			{
				PackageOptionNameList options = ((PackageOptionsOptional0)pp).getPackageOptionNameRepeatable();
				for (int j = 0; j < options.size(); j++)
				{
					IPackageOptionName astOption = options.getPackageOptionNameAt(j);
					// Options are visited one at a time and appended in source order; a repeated
					// option is added again.
					astOption.accept(visitor);
					PLINode o = (PLINode)info.getModelMapping().get(astOption);
					Assert.isTrue(o instanceof PackageOption);
					o.setParent(s);
					s.getOptions().add((PackageOption)o);
				}
			}
			
			/*
			 * Reserves.
			 */
			else if (pp instanceof IReservesOptional)
			{
				// Reserves follow the same visit-then-lookup protocol as exports.
				pp.accept(visitor);
				PLINode o = (PLINode)info.getModelMapping().get(pp);
				Assert.isTrue(o instanceof Reserves);
				o.setParent(s);
				s.setReserves((Reserves)o);
			}
		}

		// The statement's own span, covering the whole start node, is set last.
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}

}
