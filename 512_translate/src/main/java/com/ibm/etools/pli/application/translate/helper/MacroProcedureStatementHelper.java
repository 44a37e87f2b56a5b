/*
 * Translates a macro PROCEDURE statement into a MacroProcedureStatement. It attaches the label
 * prefix, then each declared parameter as a Reference, then scans the start clauses. RETURNS
 * clauses add attributes to the returns list, and the STATEMENT clause sets a flag. Children come
 * either from visiting an AST node and reading the shared model mapping, or from TranslateUtils
 * transform calls, and each is reparented under the statement before it is added.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.LabelPrefix;
import com.ibm.etools.pli.application.model.pli.MacroProcedureStatement;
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.ParametersOptional0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureStartClause0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureStartClause2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureStartClauseList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ProcedureStatement1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReturnsAttribute0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReturnsAttribute1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReturnsAttribute2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReturnsAttribute3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReturnsAttributeList;

import org.eclipse.core.runtime.Assert;

public class MacroProcedureStatementHelper implements VisitHelper<ProcedureStatement1> {
	
	public static PLINode getModelObject(ProcedureStatement1 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		MacroProcedureStatement s = PLIFactory.eINSTANCE.createMacroProcedureStatement();
		
		// The label prefix is used without a null check, so this path requires the procedure
		// statement to carry a label list; a null list would throw at accept.
		LabelList ll = node.getLabelPrefix();
		ll.accept(visitor);
		PLINode o = (PLINode) info.getModelMapping().get(ll);
		Assert.isTrue(o instanceof LabelPrefix);
		o.setParent(s);
		s.setLabelPrefix((LabelPrefix) o);
		
		IParametersOptional params = node.getParametersOptional();
				
		// Only the ParametersOptional0 form lists parameters; any other form leaves the parameters
		// list empty.
		if ((Object)params instanceof ParametersOptional0) {
			IdentifiersList idList = ((ParametersOptional0) (Object)params).getParameters();
			// Parameters are added in declaration order, so a parameter list of A and B ends as a
			// reference to A followed by a reference to B.
			for (int i = 0; i < idList.size(); i++) {
				IIdentifiers id = idList.getIdentifiersAt(i);
				Reference ref = TranslateUtils.transformReference(id, info, visitor);
				Assert.isTrue(ref != null);
				ref.setParent(s);
				s.getParameters().add(ref);
			} // end for				
		}
		
		ProcedureStartClauseList clauses = node.getProcedureStartClausesOptional();
		
		// process returns attributes and the STATEMENT option if present
		if (clauses != null) {
			// Every clause is examined in turn, so a second RETURNS clause appends further
			// attributes to the same returns list.
			for (int i = 0; i < clauses.size(); i++) {
				IProcedureStartClause clause = clauses.getProcedureStartClauseAt(i);
								
				if ((Object)clause instanceof ProcedureStartClause0) {
					ReturnsAttributeList retAttrs = ((ProcedureStartClause0) (Object)clause).getReturnsAttributeRepeatable();
										
					if (retAttrs != null) {
						for (int j = 0; j < retAttrs.size(); j++) {
							IReturnsAttribute astAttr = retAttrs.getReturnsAttributeAt(j);							
							
							// The four ReturnsAttribute variants are visited and looked up in the
							// mapping like other children, and each yields one Attribute.
							if (astAttr instanceof ReturnsAttribute0 || astAttr instanceof ReturnsAttribute1 || 
								astAttr instanceof ReturnsAttribute2 || astAttr instanceof ReturnsAttribute3 ) {
								
								astAttr.accept(visitor);
								PLINode obj = (PLINode) info.getModelMapping().get(astAttr);
								Assert.isTrue(obj instanceof Attribute);
								Attribute attr = (Attribute) obj;
								attr.setParent(s);
								s.getReturns().add(attr);
							} else if (astAttr instanceof DataAttributesList) {		
								
								// A DataAttributesList expands to one returns entry per element,
								// and a nested FileDeclAttributeList is flattened further so that
								// each file attribute becomes its own entry. For example, two data
								// attributes where the second is a file list of three give four
								// entries.
								DataAttributesList daList = (DataAttributesList)astAttr;
								for (int k = 0; k < daList.size(); k++) {
									IDataAttributes da = daList.getDataAttributesAt(k);
									if ((Object)da instanceof FileDeclAttributeList) {
										FileDeclAttributeList fdaList = (FileDeclAttributeList)(Object)da;
										for (int m = 0; m < fdaList.size(); m++) {
											IFileDeclAttribute fda = fdaList.getFileDeclAttributeAt(m);
											fda.accept(visitor);
											PLINode fa = (PLINode) info.getModelMapping().get(fda);
											Assert.isTrue(fa instanceof Attribute);
											fa.setParent(s);
											s.getReturns().add((Attribute) fa);
										}
										
									} else {
										// Non-file data attributes go through
										// TranslateUtils.transformAttribute, whose result must be
										// non-null or the assertion fails.
										Attribute attribute = TranslateUtils.transformAttribute(da, info, visitor);
										Assert.isNotNull(attribute);
										attribute.setParent(s);
										s.getReturns().add(attribute);
									}
								}								
							} else {
								// Any other returns form is cast to IAttributes, so an element
								// that does not implement it raises a ClassCastException.
								Attribute attr = TranslateUtils.transformAttribute((IAttributes) astAttr, info, visitor);
								Assert.isNotNull(attr);
								attr.setParent(s);
								s.getReturns().add(attr);								
							}		
						} // end for
						
					} // end if
					
				} else if ((Object)clause instanceof ProcedureStartClause2) { // STATEMENT
					// The flag records only that the clause is present, and clause kinds other
					// than these two are passed over by this loop.
					s.setStatement(true);					
				}				
			}			
		} // end if
										
		// Location is set only after all children have been attached.
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}

}
