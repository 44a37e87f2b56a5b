/*
 * Builds a model EntryStatement from a parsed entry statement by translating its parameters and
 * clauses into child model objects. Parameters become References, and the clauses are split by
 * type into returns attributes, entry options and a scope attribute. Each child has its parent set
 * to the new entry before it is added to the matching collection. Some returns attributes are
 * translated by visiting the AST node and then reading the result back from the model mapping in
 * info, so the visitor must record the model object for each node it visits. Option names are
 * handled by transformEntryOption, and the source location is copied last.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.EntryOption;
import com.ibm.etools.pli.application.model.pli.EntryOptionType;
import com.ibm.etools.pli.application.model.pli.LinkageOption;
import com.ibm.etools.pli.application.model.pli.NoMapOption;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AssemblerKW0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AssemblerKW1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DataAttributesList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EntryStOptionName0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EntryStOptionName1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EntryStOptionName10;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EntryStOptionName11;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EntryStOptionName12;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EntryStOptionName13;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EntryStOptionName14;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EntryStOptionName15;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EntryStOptionName16;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EntryStOptionName17;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EntryStOptionName18;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EntryStOptionName19;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EntryStOptionName2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EntryStOptionName20;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EntryStOptionName21;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EntryStOptionName22;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EntryStOptionName23;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EntryStOptionName24;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EntryStOptionName25;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EntryStOptionName26;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EntryStOptionName27;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EntryStOptionName28;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EntryStOptionName3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EntryStOptionName4;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EntryStOptionName5;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EntryStOptionName6;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EntryStOptionName7;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EntryStOptionName8;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EntryStOptionName9;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EntryStOptionNameList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EntryStOptionsOptional;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EntryStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.EntryStatementClauseList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileDeclAttributeList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IAttributes;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IDataAttributes;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IEntryStOptionName;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IEntryStatementClause;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IFileDeclAttribute;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IIdentifiers;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IParametersOptional;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReturnsAttribute;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IScopeAttribute;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IdentifiersList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ParametersOptional0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReturnsAttribute0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReturnsAttribute1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReturnsAttribute2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReturnsAttribute3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReturnsAttributeList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReturnsOptional;

import org.eclipse.core.runtime.Assert;

/**
 * Holds no fields; all work is done in static methods, so the result depends only on the node,
 * info and visitor passed in.
 */
public class EntryStatementHelper implements VisitHelper<EntryStatement> {

	/**
	 * Creates the empty model entry first so that every translated child can be parented to it,
	 * then fills parameters, returns, options and the scope attribute in one pass over the AST.
	 */
	public static PLINode getModelObject(EntryStatement node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		com.ibm.etools.pli.application.model.pli.EntryStatement entry = PLIFactory.eINSTANCE.createEntryStatement();

		IParametersOptional parms = node.getParametersOptional();
		// Only the ParametersOptional0 form carries a parameter list; any other form leaves the
		// entry's parameter list empty.
		if (parms instanceof ParametersOptional0) {
			ParametersOptional0 parms0 = (ParametersOptional0) parms;
			IdentifiersList list = parms0.getParameters();
			for (int i = 0; i < list.size(); i++) {
				IIdentifiers astRef = list.getIdentifiersAt(i);
				// Each identifier becomes one Reference, added in source order, so parameter
				// positions match the statement; a null result fails the assertion instead of
				// adding a hole.
				Reference ref = TranslateUtils.transformReference(astRef, info, visitor);
				Assert.isNotNull(ref);
				ref.setParent(entry);
				entry.getParameters().add(ref);
			}
		}
		// With no clause list, the entry keeps only its parameters and location.
		if (node.getEntryStatementClausesOptional() != null) {
			EntryStatementClauseList clauseList = node.getEntryStatementClausesOptional();
			for (int i = 0; i < clauseList.size(); i++) {
				IEntryStatementClause clause = clauseList.getEntryStatementClauseAt(i);
				// Clauses are handled in source order, and the clause's AST type chooses the model
				// collection it feeds; a clause matching none of the four branches is skipped.
				if (clause instanceof ReturnsOptional) {
					ReturnsOptional retOpt = (ReturnsOptional) clause;

					ReturnsAttributeList list = retOpt.getReturnsAttributeRepeatable();
					// A returns clause with no attribute list adds nothing to the returns
					// collection.
					if (list != null) {
						for (int j = 0; j < list.size(); j++) {
							IReturnsAttribute astAttr = list.getReturnsAttributeAt(j);
							// These four returns attribute forms are translated by visiting them;
							// the visitor is expected to store the resulting Attribute in the
							// model mapping keyed by the AST node, which is read back on the next
							// line.
							if (astAttr instanceof ReturnsAttribute0 || astAttr instanceof ReturnsAttribute1 || astAttr instanceof ReturnsAttribute2 || astAttr instanceof ReturnsAttribute3) {
								astAttr.accept(visitor);
								PLINode obj = (PLINode) info.getModelMapping().get(astAttr);
								Assert.isTrue(obj instanceof com.ibm.etools.pli.application.model.pli.Attribute);
								com.ibm.etools.pli.application.model.pli.Attribute attr = (com.ibm.etools.pli.application.model.pli.Attribute) obj;
								attr.setParent(entry);
								entry.getReturns().add(attr);
							} else if (astAttr instanceof DataAttributesList) {
								DataAttributesList daList = (DataAttributesList) astAttr;
								for (int k = 0; k < daList.size(); k++) {
									IDataAttributes da = daList.getDataAttributesAt(k);
									if (da instanceof FileDeclAttributeList) {
										FileDeclAttributeList fdaList = (FileDeclAttributeList) da;
										for (int m = 0; m < fdaList.size(); m++) {
											IFileDeclAttribute fda = fdaList.getFileDeclAttributeAt(m);
											// Same visit-then-lookup pattern as above, applied per
											// file declaration attribute; the assertion fails if
											// the visitor mapped the node to anything but an
											// Attribute.
											fda.accept(visitor);
											PLINode fa = (PLINode) info.getModelMapping().get(fda);
											Assert.isTrue(fa instanceof com.ibm.etools.pli.application.model.pli.Attribute);
											fa.setParent(entry);
											entry.getReturns().add((com.ibm.etools.pli.application.model.pli.Attribute) fa);
										}
									} else {
										// Other data attributes are converted directly by
										// transformAttribute without going through the model
										// mapping.
										com.ibm.etools.pli.application.model.pli.Attribute attribute = TranslateUtils.transformAttribute(da, info, visitor);
										Assert.isNotNull(attribute);
										attribute.setParent(entry);
										entry.getReturns().add(attribute);
									}
								}
							} else {
								// Any returns attribute form not matched above is handed to
								// transformAttribute as a general attribute.
								com.ibm.etools.pli.application.model.pli.Attribute attr = TranslateUtils.transformAttribute((IAttributes) astAttr, info, visitor); 
								Assert.isNotNull(attr);
								attr.setParent(entry);
								entry.getReturns().add(attr);
							}
						}
					}
				} else if (clause instanceof EntryStOptionsOptional) {
					EntryStOptionsOptional astOptions = (EntryStOptionsOptional) clause;
					
					// Each name in the options list yields exactly one EntryOption, so a list of
					// three names adds three options in the same order.
					EntryStOptionNameList list = astOptions.getEntryStOptionNameRepeatable();
					for (int k = 0; k < list.size(); k++) {
						IEntryStOptionName astName = list.getEntryStOptionNameAt(k);
						EntryOption option = transformEntryOption(astName, info, visitor);
						Assert.isNotNull(option);
						option.setParent(entry);
						entry.getOptions().add(option);
					}
				}else if (clause instanceof IEntryStOptionName) {
					IEntryStOptionName astName = (IEntryStOptionName) clause;
					EntryOption option = transformEntryOption(astName, info, visitor);
					Assert.isNotNull(option);
					option.setParent(entry);
					entry.getOptions().add(option);
				} else if (clause instanceof IScopeAttribute) {
					Attribute attribute = TranslateUtils.transformAttribute((IScopeAttribute)clause, info, visitor);
					Assert.isNotNull(attribute);
					attribute.setParent(entry);
					entry.setScopeAttribute(attribute);
				}
			}
		}
		// Location is copied after all children are attached, and the fully built entry is
		// returned.
		TranslateUtils.setLocationAttributes(node, entry);
		return entry;
	}

	/**
	 * Translates a single entry option name into its model option.
	 */
	private static EntryOption transformEntryOption(IEntryStOptionName astName, TranslationInformation info,
			AbstractVisitor visitor) throws PLITranslateException {
		// Stays null only until the plain-option branch assigns it; the parameterised branch
		// returns its own object early.
		EntryOption option = null;
		// These three forms carry a parameter list, so they need a NoMapOption that can hold
		// References; the parameterless forms with the same option types are handled in the plain
		// branch.
		if (astName instanceof EntryStOptionName11 || astName instanceof EntryStOptionName13 || astName instanceof EntryStOptionName15) {
			NoMapOption nomap = PLIFactory.eINSTANCE.createNoMapOption();
			// Location is set here because this branch returns at its end and never reaches the
			// shared location call below.
			TranslateUtils.setLocationAttributes((ASTNode) astName, nomap);
			IdentifiersList astIdList = null;
			// The outer condition guarantees exactly one of these three branches matches, so
			// astIdList is assigned before the loop reads it.
			if (astName instanceof EntryStOptionName15) {
				nomap.setEntryOptionType(EntryOptionType.NOMAPOUT);
				EntryStOptionName15 astEntry = (EntryStOptionName15) astName;
				astIdList = astEntry.getParameters();
			} else if (astName instanceof EntryStOptionName11) {
				nomap.setEntryOptionType(EntryOptionType.NOMAP);
				EntryStOptionName11 astEntry = (EntryStOptionName11) astName;
				astIdList = astEntry.getParameters();
			} else if (astName instanceof EntryStOptionName13) {
				nomap.setEntryOptionType(EntryOptionType.NOMAPIN);
				EntryStOptionName13 astEntry = (EntryStOptionName13) astName;
				astIdList = astEntry.getParameters();
			}
			for (int j = 0; j < astIdList.size(); j++) {
				IIdentifiers astId = astIdList.getIdentifiersAt(j);
				// Each identifier in the option's list becomes a Reference parented to the option,
				// not to the entry.
				Reference ref = TranslateUtils.transformReference(astId, info, visitor);
				ref.setParent(nomap);
				nomap.getParameters().add(ref);
			}
			return nomap;
		}else{
			// Starts as a plain EntryOption whose type is chosen by the AST class below; a form
			// matched by no branch here, such as EntryStOptionName20, comes back with no type set
			// by this method.
			EntryOption name = PLIFactory.eINSTANCE.createEntryOption();
			if (astName instanceof EntryStOptionName0) {
				name.setEntryOptionType(EntryOptionType.BYADDR);
			} else if (astName instanceof EntryStOptionName1) {
				name.setEntryOptionType(EntryOptionType.BYVALUE);
			} else if (astName instanceof EntryStOptionName2) {
				name.setEntryOptionType(EntryOptionType.RETCODE);
			} else if (astName instanceof EntryStOptionName3) {
				name.setEntryOptionType(EntryOptionType.COBOL);
			} else if (astName instanceof EntryStOptionName4) {
				name.setEntryOptionType(EntryOptionType.FORTRAN);
			} else if (astName instanceof EntryStOptionName5) {
				name.setEntryOptionType(EntryOptionType.DESCRIPTOR);
			} else if (astName instanceof EntryStOptionName6) {
				name.setEntryOptionType(EntryOptionType.NODESCRIPTOR);
			} else if (astName instanceof EntryStOptionName7) {
				name.setEntryOptionType(EntryOptionType.DLLINTERNAL);
			} else if (astName instanceof EntryStOptionName8) {  // no option type is set for this one
			} else if (astName instanceof EntryStOptionName9) {
				// LINKAGE replaces the plain option with a LinkageOption so that the linkage text,
				// taken from the AST node's toString, can be stored on it.
				name = PLIFactory.eINSTANCE.createLinkageOption();
				name.setEntryOptionType(EntryOptionType.LINKAGE);
				((LinkageOption) name).setLinkage( ((EntryStOptionName9) astName).getLinkage().toString());
			} else if (astName instanceof EntryStOptionName10) {
				// EntryStOptionName10, 12 and 14 map to the same types as the parameterised NoMap
				// forms but produce an option with no parameters.
				name.setEntryOptionType(EntryOptionType.NOMAP);
			} else if (astName instanceof EntryStOptionName12) {
				name.setEntryOptionType(EntryOptionType.NOMAPIN);
			} else if (astName instanceof EntryStOptionName14) {
				name.setEntryOptionType(EntryOptionType.NOMAPOUT);
			} else if (astName instanceof EntryStOptionName16) {
				name.setEntryOptionType(EntryOptionType.IRREDUCIBLE);
			} else if (astName instanceof EntryStOptionName17) {
				name.setEntryOptionType(EntryOptionType.REDUCIBLE);
			} else if (astName instanceof EntryStOptionName18) {
				name.setEntryOptionType(EntryOptionType.REENTRANT);
			} else if (astName instanceof EntryStOptionName19) {
				name.setEntryOptionType(EntryOptionType.FETCHABLE);
			} else if (astName instanceof EntryStOptionName20) {
			} else if (astName instanceof EntryStOptionName21) {
				// EntryStOptionName21 and 22 map to the same types as 16 and 17.
				name.setEntryOptionType(EntryOptionType.IRREDUCIBLE);
			} else if (astName instanceof EntryStOptionName22) {
				name.setEntryOptionType(EntryOptionType.REDUCIBLE);
			}
			else if (astName instanceof EntryStOptionName23) {
				name.setEntryOptionType(EntryOptionType.ORDER);
			} else if (astName instanceof EntryStOptionName24) {
				name.setEntryOptionType(EntryOptionType.REORDER);
			} else if (astName instanceof EntryStOptionName25) {
				name.setEntryOptionType(EntryOptionType.NORETURN);	
			} else if (astName instanceof EntryStOptionName26) {
				name.setEntryOptionType(EntryOptionType.AMODE31);	
			} else if (astName instanceof EntryStOptionName27) {
				name.setEntryOptionType(EntryOptionType.AMODE64);
			} else if (astName instanceof EntryStOptionName28) {
				name.setEntryOptionType(EntryOptionType.CMPAT);
			}else if (astName instanceof AssemblerKW0 || astName instanceof AssemblerKW1) {
				// Both assembler keyword forms produce the same ASSEMBLER type.
				name.setEntryOptionType(EntryOptionType.ASSEMBLER);
			}
			option = name;
		}
		// Because name may have been replaced by a LinkageOption before this point, the location
		// is set on whichever object is finally returned.
		TranslateUtils.setLocationAttributes((ASTNode) astName, option);
		return option;
	}

}
