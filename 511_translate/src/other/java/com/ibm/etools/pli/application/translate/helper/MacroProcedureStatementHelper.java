/*
 * Builds the model MacroProcedureStatement for a preprocessor procedure, covering its label
 * prefix, parameters, RETURNS attributes and IS flag. The label prefix, file declaration
 * attributes and the four ReturnsAttribute forms become model objects by being visited, after
 * which the result is read from info's model mapping, so each accept must precede its lookup.
 * Parameters and all other attributes go through TranslateUtils instead. Every child is parented
 * to the statement before it is added, and collections keep the AST order.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.LabelPrefix;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DataAttributesList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileDeclAttributeList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IAttributes;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IDataAttributes;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IFileDeclAttribute;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IIdentifiers;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IParametersOptional;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IProcedureStartClause;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReturnsAttribute;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IdentifiersList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.LabelList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.MacroProcedureStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ParametersOptional0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureStartClause0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureStartClause2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureStartClauseList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReturnsAttribute0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReturnsAttribute1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReturnsAttribute2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReturnsAttribute3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReturnsAttributeList;

import org.eclipse.core.runtime.Assert;

public class MacroProcedureStatementHelper implements VisitHelper<MacroProcedureStatement> {

	private MacroProcedureStatementHelper() {

	}

	public static PLINode getModelObject(final MacroProcedureStatement node, final TranslationInformation info,
			final AbstractVisitor visitor) throws PLITranslateException {
		final com.ibm.etools.pli.application.model.pli.MacroProcedureStatement s = PLIFactory.eINSTANCE.createMacroProcedureStatement();

		// The node must have a label list, because a null one fails at the accept call.
		LabelList ll = node.getLabelPrefix();
		ll.accept(visitor);
		PLINode o = (PLINode)info.getModelMapping().get(ll);
		Assert.isTrue(o instanceof LabelPrefix);
		o.setParent(s);
		s.setLabelPrefix((LabelPrefix)o);

		IParametersOptional params = node.getParametersOptional();
		// Only ParametersOptional0 carries a parameter list, so any other form leaves the
		// parameters empty.
		if (params instanceof ParametersOptional0) {
			IdentifiersList idList = ((ParametersOptional0)params).getParameters();
			for (int i = 0; i < idList.size(); ++i) {
				IIdentifiers id = idList.getIdentifiersAt(i);
				Reference ref = TranslateUtils.transformReference(id, info, visitor);
				Assert.isTrue(ref != null);
				ref.setParent(s);
				s.getParameters().add(ref);
			}
		}

		ProcedureStartClauseList clauses = node.getProcedureStartClausesOptional();
		// A null clause list leaves returns empty and the IS flag unset; clauses of other kinds
		// are ignored.
		if (clauses != null) {
			for (int i = 0; i < clauses.size(); ++i) {
				IProcedureStartClause clause = clauses.getProcedureStartClauseAt(i);
				if (clause instanceof ProcedureStartClause0) {
					// iterate through RETURNS attributes
					ReturnsAttributeList retAttrs = ((ProcedureStartClause0)clause).getReturnsAttributeRepeatable();
					if (retAttrs != null) {
						for (int j = 0; j < retAttrs.size(); ++j) {
							IReturnsAttribute astAttr = retAttrs.getReturnsAttributeAt(j);
							// The four ReturnsAttribute forms go to the visiting branch below, and
							// anything else is handled either as a list of data attributes or as a
							// single attribute.
							if (!(astAttr instanceof ReturnsAttribute0) && !(astAttr instanceof ReturnsAttribute1) &&
									!(astAttr instanceof ReturnsAttribute2) && !(astAttr instanceof ReturnsAttribute3)) {
								if (astAttr instanceof DataAttributesList) {
									DataAttributesList daList = (DataAttributesList)astAttr;
									for (int k = 0; k < daList.size(); ++k) {
										IDataAttributes da = daList.getDataAttributesAt(k);
										if (da instanceof FileDeclAttributeList) {
											FileDeclAttributeList fdaList = (FileDeclAttributeList)da;
											// Each file declaration attribute in the list is
											// visited and appended separately, so a list of three
											// adds three entries to returns.
											for (int m = 0; m < fdaList.size(); ++m) {
												IFileDeclAttribute fda = fdaList.getFileDeclAttributeAt(m);
												fda.accept(visitor);
												PLINode fa = (PLINode)info.getModelMapping().get(fda);
												Assert.isTrue(fa instanceof Attribute);
												fa.setParent(s);
												s.getReturns().add((Attribute)fa);
											}
										}
										else {
											// any other data attribute is
											// transformed like other PL/I
											// node attributes.
											Attribute attribute = TranslateUtils.transformAttribute(da, info, visitor);
											Assert.isNotNull(attribute);
											attribute.setParent(s);
											s.getReturns().add(attribute);
										}
									}
								}
								else {
									// A return attribute here is cast to IAttributes, so a node
									// that does not implement it throws ClassCastException.
									Attribute attr = TranslateUtils.transformAttribute((IAttributes)astAttr, info, visitor);
									Assert.isNotNull(attr);
									attr.setParent(s);
									s.getReturns().add(attr);
								}
							}
							else {
								// Visiting must precede the lookup, since the visitor is what
								// stores this attribute's model object in the mapping.
								astAttr.accept(visitor);
								PLINode obj = (PLINode)info.getModelMapping().get(astAttr);
								Assert.isTrue(obj instanceof Attribute);
								Attribute attr = (Attribute)obj;
								attr.setParent(s);
								s.getReturns().add(attr);
							}
						}
					}
				}
				else if (clause instanceof ProcedureStartClause2) {
					// is statement
					s.setStatement(true);
				}
			}
		}

		// Location is set from the whole AST node only after all children are attached.
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}
}
