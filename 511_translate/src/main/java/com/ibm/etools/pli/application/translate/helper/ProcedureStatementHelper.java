/*
 * Translates a parsed procedure statement into a model ProcedureStatement by building each piece
 * in turn: condition prefixes, the label prefix, parameters, and then every start clause (returns
 * attributes, recursive flag, options, scope and suppress attributes). Child model nodes come from
 * one of two places. Some come from TranslateUtils transform calls. Others come from making the
 * visitor visit an AST child and then reading the model object it stored in transInfo's model
 * mapping, so the visitor must record an entry for each such child. Each child has its parent set
 * to the new statement before it is attached, and the statement's own location is set last.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.Condition;
import com.ibm.etools.pli.application.model.pli.ConditionPrefix;
import com.ibm.etools.pli.application.model.pli.LabelPrefix;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.ProcedureOption;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ConditionList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ConditionPrefix0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ConditionPrefix1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DataAttributesList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileDeclAttributeList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IAttributes;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ICondition;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IConditionPrefix;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IConditionPrefixOptional;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IDataAttributes;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IFileDeclAttribute;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IIdentifiers;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IParametersOptional;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IProcedureOptionName;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IProcedureStartClause;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReturnsAttribute;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IScopeAttribute;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ISuppressAttribute;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IdentifiersList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ParametersOptional0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptionNameList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureOptions;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureStartClause0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureStartClause1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureStartClauseList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReturnsAttribute0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReturnsAttribute1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReturnsAttribute2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReturnsAttribute3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReturnsAttributeList;

import lpg.runtime.IToken;

import org.eclipse.core.runtime.Assert;

public class ProcedureStatementHelper implements VisitHelper<ProcedureStatement> {

	/**
	 * Only the static method is used, so no instances are created.
	 */
	private ProcedureStatementHelper() {
	}

	/**
	 * Builds and returns the new model node; every Assert fails at once if a sub-translation
	 * yields null or an object of the wrong model type.
	 */
	public static PLINode getModelObject(ProcedureStatement ps, final TranslationInformation transInfo, AbstractVisitor visitor) throws PLITranslateException {

		com.ibm.etools.pli.application.model.pli.ProcedureStatement s = PLIFactory.eINSTANCE.createProcedureStatement();

		IConditionPrefixOptional cpo = ps.getConditionPrefixOptional();
		// Condition prefixes form a chain in which ConditionPrefix1 holds a further prefix and
		// ConditionPrefix0 ends it. Each link becomes one model ConditionPrefix, appended in the
		// order the chain is walked, starting from the prefix held by the statement.
		if (cpo != null && cpo instanceof IConditionPrefix) {
			// process conditionPrefixes
			IConditionPrefix currentCP = (IConditionPrefix) cpo;
			while (currentCP != null) {
				ConditionList dos;
				if (currentCP instanceof ConditionPrefix0) {
					dos = ((ConditionPrefix0) currentCP).getConditions();
				} else {
					dos = ((ConditionPrefix1) currentCP).getConditions();
				}
				ConditionPrefix cp = PLIFactory.eINSTANCE.createConditionPrefix();

				// Conditions keep their source order inside the prefix, and a condition that fails
				// to translate stops the whole translation at the Assert.
				for (int i = 0; i < dos.size(); i++) {
					ICondition astCondition = dos.getConditionAt(i);
					Condition condition = TranslateUtils.transformCondition(astCondition, transInfo, visitor);
					Assert.isNotNull(condition);
					condition.setParent(cp);
					cp.getConditions().add(condition);
				}
				IToken lt = currentCP.getLeftIToken();
				// A ConditionPrefix1 contains the nested prefix, so its end is taken from its own
				// colon; this keeps the range from covering the nested prefixes that follow.
				IToken rt = currentCP instanceof ConditionPrefix1 ? ((ConditionPrefix1) currentCP).getCOLON().getIToken() : currentCP.getRightIToken();

				cp.setBeginFile(lt.getILexStream().getFileName());
				cp.setBeginLine(lt.getLine());
				cp.setBeginColumn(lt.getColumn());
				cp.setEndFile(rt.getILexStream().getFileName());
				cp.setEndLine(rt.getEndLine());
				cp.setEndColumn(rt.getEndColumn());

				// Registers the prefix so later lookups by this AST node find the model object.
				transInfo.getModelMapping().put((ASTNode) currentCP, cp);

				cp.setParent(s);
				s.getConditionPrefixes().add(cp);

				if (currentCP instanceof ConditionPrefix0) {
					currentCP = null;
				} else {
					currentCP = ((ConditionPrefix1) currentCP).getConditionPrefix();
				}
			}
		}
		// The label prefix is visited unconditionally, so the statement must carry one, and the
		// visitor must map it to a LabelPrefix or the Assert fails.
		ps.getLabelPrefix().accept(visitor);
		PLINode o = (PLINode) transInfo.getModelMapping().get(ps.getLabelPrefix());
		Assert.isTrue(o instanceof LabelPrefix);
		o.setParent(s);
		s.setLabelPrefix((LabelPrefix) o);

		IParametersOptional params = ps.getParametersOptional();
		// Only the ParametersOptional0 form carries a parameter list; for any other form the model
		// gets no parameters.
		if (params instanceof ParametersOptional0) {
			IdentifiersList idList = ((ParametersOptional0) params).getParameters();
			for (int i = 0; i < idList.size(); i++) {
				IIdentifiers id = idList.getIdentifiersAt(i);
				Reference ref = TranslateUtils.transformReference(id, transInfo, visitor);
				Assert.isTrue(ref != null);
				ref.setParent(s);
				s.getParameters().add(ref);
			}
		}
		// With no start clauses, the returns list, options and attributes stay at their defaults.
		ProcedureStartClauseList clauses = ps.getProcedureStartClausesOptional();
		if (clauses != null) {
			for (int i = 0; i < clauses.size(); i++) {
				IProcedureStartClause clause = clauses.getProcedureStartClauseAt(i);
				if (clause instanceof ProcedureStartClause0) {
					ReturnsAttributeList retAttrs = ((ProcedureStartClause0) clause).getReturnsAttributeRepeatable();
					if (retAttrs != null) {
						for (int j = 0; j < retAttrs.size(); j++) {
							IReturnsAttribute astAttr = retAttrs.getReturnsAttributeAt(j);
							// These four returns forms are visited and their mapped Attribute is
							// added as a single entry. A DataAttributesList is flattened into
							// several entries, and any other form is cast to IAttributes and
							// transformed directly.
							if (astAttr instanceof ReturnsAttribute0 || astAttr instanceof ReturnsAttribute1 || astAttr instanceof ReturnsAttribute2 || astAttr instanceof ReturnsAttribute3) {
								astAttr.accept(visitor);
								PLINode obj = (PLINode) transInfo.getModelMapping().get(astAttr);
								Assert.isTrue(obj instanceof Attribute);
								Attribute attr = (Attribute) obj;
								attr.setParent(s);
								s.getReturns().add(attr);
							} else if (astAttr instanceof DataAttributesList) {
								DataAttributesList daList = (DataAttributesList) astAttr;
								for (int k = 0; k < daList.size(); k++) {
									IDataAttributes da = daList.getDataAttributesAt(k);
									// A file declaration attribute list adds one returns entry per
									// element, each produced by visiting it. Any other data
									// attribute is translated as one entry.
									if (da instanceof FileDeclAttributeList) {
										FileDeclAttributeList fdaList = (FileDeclAttributeList) da;
										for (int m = 0; m < fdaList.size(); m++) {
											IFileDeclAttribute fda = fdaList.getFileDeclAttributeAt(m);
											fda.accept(visitor);
											PLINode fa = (PLINode) transInfo.getModelMapping().get(fda);
											Assert.isTrue(fa instanceof Attribute);
											fa.setParent(s);
											s.getReturns().add((Attribute) fa);
										}
									} else {
										Attribute a = TranslateUtils.transformAttribute(da, transInfo, visitor);
										Assert.isNotNull(a);
										a.setParent(s);
										s.getReturns().add(a);
									}
								}
							} else {
								Attribute attr = TranslateUtils.transformAttribute((IAttributes) astAttr, transInfo, visitor);
								Assert.isNotNull(attr);
								attr.setParent(s);
								s.getReturns().add(attr);
							}
						}
					}
				} else if (clause instanceof ProcedureStartClause1) {
					// The mere presence of this clause marks the procedure recursive; nothing else
					// is read from it.
					s.setRecursive(true);
				} else if (clause instanceof ProcedureOptions) {
					// Each option name is visited, and its mapped ProcedureOption is appended in
					// source order.
					ProcedureOptionNameList list = ((ProcedureOptions) clause).getProcedureOptionNameRepeatable();
					for (int j = 0; j < list.size(); j++) {
						IProcedureOptionName opt = list.getProcedureOptionNameAt(j);
						opt.accept(visitor);
						PLINode option = (PLINode) transInfo.getModelMapping().get(opt);
						Assert.isTrue(option instanceof ProcedureOption);
						option.setParent(s);
						s.getOptions().add((ProcedureOption) option);
					}
				} else {
					// Scope and suppress attributes are single-valued setters, so if the same kind
					// appears twice, the later clause replaces the earlier. Clause kinds not
					// matched here are ignored.
					if (clause instanceof IScopeAttribute) {
						Attribute attribute = TranslateUtils.transformAttribute((IScopeAttribute) clause, transInfo, visitor);
						Assert.isNotNull(attribute);
						attribute.setParent(s);
						s.setScopeAttribute(attribute);
					} else if (clause instanceof ISuppressAttribute) {
						Attribute attribute = TranslateUtils.transformAttribute((ISuppressAttribute) clause, transInfo, visitor);
						Assert.isNotNull(attribute);
						attribute.setParent(s);
						s.setSuppressAttribute(attribute);
					}
				}
			}
		}
		// Location is set from the whole AST statement after all children are attached.
		TranslateUtils.setLocationAttributes(ps, s);

		return s;
	}

}
