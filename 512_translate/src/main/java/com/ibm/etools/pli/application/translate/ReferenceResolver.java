/*
 * Runs after translation, linking each model Reference to the model object that declares it.
 * resolveReferences walks the unresolved-reference map (model reference to tree node), and for
 * each tree node getDeclaration finds the declaring tree node and turns it into a model object. It
 * does this either through the model mapping filled by the structure visitors or by creating a new
 * implicit declaration for names with no explicit one. Both visitors must have finished first,
 * because a declaration with no mapping entry either fails an assertion or stays unresolved.
 */
package com.ibm.etools.pli.application.translate;

import com.ibm.etools.pli.application.model.pli.DeclarePart;
import com.ibm.etools.pli.application.model.pli.DefineAliasStatement;
import com.ibm.etools.pli.application.model.pli.DefineOrdinalStatement;
import com.ibm.etools.pli.application.model.pli.ImplicitBuiltinDeclaration;
import com.ibm.etools.pli.application.model.pli.ImplicitDeclaration;
import com.ibm.etools.pli.application.model.pli.Label;
import com.ibm.etools.pli.application.model.pli.MacroDeclarePart;
import com.ibm.etools.pli.application.model.pli.OrdinalValue;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLIName;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.model.pli.StructurePart;
import com.ibm.etools.pli.application.model.pli.XDefineAliasStatement;
import com.ibm.etools.pli.application.model.pli.XDefineOrdinalStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.BasicReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IMacroCall;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Identifiers;
import com.ibm.systemz.pl1.editor.core.parser.Ast.LabelReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.MacroCall0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.MacroCall1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.MacroIdentifiers;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Reference0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Reference1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Reference2;
import com.ibm.systemz.pl1.editor.core.symbolTable.BuiltinSymbols;
import com.ibm.systemz.pl1.editor.core.symbolTable.ImplicitIdentifier;

import java.util.Map;
import java.util.Set;

import lpg.runtime.IAst;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.ecore.EObject;

/**
 * Takes the unresolved reference mapping and sets the appropriate declarations
 * on each reference.
 * 
 */
public class ReferenceResolver {

	/**
	 * Supplies both the unresolved-reference map being walked and the model mapping used for
	 * lookups.
	 */
	protected TranslationInformation info;

	/**
	 * Constructs the resolver
	 * 
	 * @param info
	 *            The structure containing the mappings for the translation.
	 */
	public ReferenceResolver(TranslationInformation info) {
		this.info = info;
	}

	/**
	 * For each unresolved reference, find its corresponding model object(s) and
	 * set the references in the model correctly.
	 */
	public void resolveReferences() {
		// Keys are model references; values are the tree nodes they were translated from.
		Map<Reference, IAst> map = info.getUnresolvedReferenceMapping();
		Set<Reference> keys = map.keySet();

		for (Reference r : keys) {
			IAst entry = map.get(r);
			// A reference with no tree node is skipped and keeps no declaration.
			if (entry != null) {
				try {
					EObject decl = getDeclaration(r, entry);
					if (decl != null) {
						// A null result leaves the reference's declaration as it was, so an
						// unresolved name never overwrites an earlier value.
						r.setDeclaration(decl);
					}
				} catch (PLITranslateException e) {
				}
			}
		}
	}

	/**
	 * Attempts to find the proper model object to refer to based on the given
	 * reference.
	 * 
	 * @param ref
	 *            The model reference object
	 * @param astRef
	 *            The ast reference to resolve.
	 * @return The model object for the declaration node.
	 * @throws PLITranslateException
	 *             if the translation could not be completed.
	 */
	private EObject getDeclaration(Reference ref, IAst astRef)
			throws PLITranslateException {

		EObject result = null;
		IAst astDecl = null;

		// Identifiers is the base case; the Reference and BasicReference branches below unwrap
		// down to it.
		if (astRef instanceof Identifiers) {
			astDecl = ((Identifiers) astRef).getDeclaration();
			if (astDecl != null) {
				// An implicit identifier has no declaring statement, so a new model declaration is
				// made. Each call creates a new object, so two references to the same undeclared
				// name get two separate declarations.
				if (astDecl instanceof ImplicitIdentifier) {
					// The builtin check uses the reference node as context; a hit yields
					// ImplicitBuiltinDeclaration, a miss yields a plain ImplicitDeclaration.
					if (BuiltinSymbols.getBuiltinSymbols().getSymbol(
							astDecl.toString(), astRef) != null) {
						ImplicitBuiltinDeclaration d = PLIFactory.eINSTANCE
								.createImplicitBuiltinDeclaration();
						d.setName(((ImplicitIdentifier) astDecl).toString());
						result = d;
					} else {
						ImplicitDeclaration d = PLIFactory.eINSTANCE
								.createImplicitDeclaration();
						d.setName(((ImplicitIdentifier) astDecl).toString());
						result = d;
					}
				} else {
					PLINode modelNode = info.getModelMapping().get(astDecl);
					// An explicit declaration must already be in the model mapping; if not,
					// Eclipse's Assert throws a runtime AssertionFailedException.
					Assert.isNotNull(modelNode);

					if (modelNode instanceof PLIName) {
						// When the name sits directly inside one of these declaring containers,
						// the reference points at the container, which carries the attributes,
						// rather than at the bare name.
						if (modelNode.getParent() instanceof DeclarePart) {
							result = modelNode.getParent();
						} else if (modelNode.getParent() instanceof MacroDeclarePart) {
							result = modelNode.getParent();
						} else if (modelNode.getParent() instanceof DefineAliasStatement) {
							result = modelNode.getParent();
						} else if (modelNode.getParent() instanceof XDefineAliasStatement) {
							result = modelNode.getParent();
						} else if (modelNode.getParent() instanceof StructurePart) {
							result = modelNode.getParent();
						} else if (modelNode.getParent() instanceof DefineOrdinalStatement) {
							result = modelNode.getParent();
						} else if (modelNode.getParent() instanceof XDefineOrdinalStatement) {
							result = modelNode.getParent();
						} else if (modelNode.getParent() instanceof OrdinalValue) {
							result = modelNode.getParent();
						} else {
							// A name with any other parent is returned unchanged.
							result = modelNode;
						}
					} else if (modelNode instanceof Label) {
						result = modelNode;
					} else {
						result = modelNode;
					}
				}
			}
		} else if (astRef instanceof BasicReference) {
				// Example: a Reference0 unwraps to its BasicReference, which unwraps to
				// Identifiers, so two recursive calls reach the base case.
				result = getDeclaration(ref, ((BasicReference) astRef).getIdentifiers());
		} else if (astRef instanceof Reference0) {
			result = getDeclaration(ref, (IAst) ((Reference0) astRef).getBasicReference());
		} else if (astRef instanceof Reference1) {
			result = getDeclaration(ref, (IAst) ((Reference1) astRef).getBasicReference());
		} else if (astRef instanceof Reference2) {
			result = getDeclaration(ref, (IAst) ((Reference2) astRef).getBasicReference());
		} else if (astRef instanceof LabelReference) {
			// No assertion here: a label reference whose declaration has no mapping yields null,
			// and the reference is left unset.
			astDecl = ((LabelReference) astRef).getDeclaration();
			PLINode modelNode = info.getModelMapping().get(astDecl);
			result = modelNode;
		} else if (astRef instanceof com.ibm.systemz.pl1.editor.core.parser.Ast.Label) {
			astDecl = ((com.ibm.systemz.pl1.editor.core.parser.Ast.Label) astRef).getDeclaration();
			PLINode modelNode = info.getModelMapping().get(astDecl);
			// A plain Label, unlike a LabelReference, must have a mapped declaration.
			Assert.isNotNull(modelNode);
			result = modelNode;
		} else if (astRef instanceof IMacroCall) {
			// Only MacroCall0 is told apart; any other IMacroCall is cast to MacroCall1.
			MacroIdentifiers macId = astRef instanceof MacroCall0 ? ((MacroCall0)astRef).getMacroIdentifiers() : ((MacroCall1)astRef).getMacroIdentifiers();
			astDecl = macId.getDeclaration();
			if (astDecl != null) {
				if (astDecl instanceof ImplicitIdentifier) {
					// Same implicit and builtin handling as for Identifiers, with the call node as
					// the context for the builtin lookup.
					if (BuiltinSymbols.getBuiltinSymbols().getSymbol(
							astDecl.toString(), astRef) != null) {
						ImplicitBuiltinDeclaration d = PLIFactory.eINSTANCE
								.createImplicitBuiltinDeclaration();
						d.setName(((ImplicitIdentifier) astDecl).toString());
						result = d;
					} else {
						ImplicitDeclaration d = PLIFactory.eINSTANCE
								.createImplicitDeclaration();
						d.setName(((ImplicitIdentifier) astDecl).toString());
						result = d;
					}
				} else {
					PLINode modelNode = info.getModelMapping().get(astDecl);
					// A missing mapping gives null here instead of failing an assertion.
					result = modelNode;
				}
			}
		} else if (astRef instanceof MacroIdentifiers) {
			MacroIdentifiers macId = (MacroIdentifiers) astRef;
			astDecl = macId.getDeclaration();
			if (astDecl != null) {
				if (astDecl instanceof ImplicitIdentifier) {
					if (BuiltinSymbols.getBuiltinSymbols().getSymbol(
							astDecl.toString(), astRef) != null) {
						ImplicitBuiltinDeclaration d = PLIFactory.eINSTANCE
								.createImplicitBuiltinDeclaration();
						d.setName(((ImplicitIdentifier) astDecl).toString());
						result = d;
					} else {
						ImplicitDeclaration d = PLIFactory.eINSTANCE
								.createImplicitDeclaration();
						d.setName(((ImplicitIdentifier) astDecl).toString());
						result = d;
					}
				} else {
					PLINode modelNode = info.getModelMapping().get(astDecl);
					result = modelNode;
				}
			}
		}

		// Any tree node type not handled above returns null, so its reference stays unresolved.
		return result;
	}
}
