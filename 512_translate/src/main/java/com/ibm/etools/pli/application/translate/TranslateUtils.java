/*
 * Turns nodes of a PL/I parser AST into model nodes built through PLIFactory, covering references,
 * expressions, constants, labels, conditions and initial-value items. Each transform method builds
 * the model object, copies the source span onto it with setLocationAttributes, links every child
 * to its new parent with setParent, and records the AST node against the result in the model
 * mapping held by TranslationInformation. References are also put into the unresolved-reference
 * mapping, keyed by the model reference with the AST node as value. transformExpression dispatches
 * on the AST type and hands references and constants to their own methods, while those call back
 * into transformExpression for subscripts and operands, so the methods recurse into each other.
 * The info object is the only state they share, and it is passed down unchanged through every
 * call.
 */
package com.ibm.etools.pli.application.translate;

import com.ibm.etools.pli.application.model.pli.Asterisk;
import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.BinaryExpression;
import com.ibm.etools.pli.application.model.pli.Condition;
import com.ibm.etools.pli.application.model.pli.ConditionName;
import com.ibm.etools.pli.application.model.pli.DotQualifiedReference;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.HandleQualifiedReference;
import com.ibm.etools.pli.application.model.pli.InfixOperator;
import com.ibm.etools.pli.application.model.pli.InfixOperatorType;
import com.ibm.etools.pli.application.model.pli.InitialItem;
import com.ibm.etools.pli.application.model.pli.IterationSpecification;
import com.ibm.etools.pli.application.model.pli.Literal;
import com.ibm.etools.pli.application.model.pli.LiteralType;
import com.ibm.etools.pli.application.model.pli.LocatorQualifiedReference;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.ParenthesizedExpression;
import com.ibm.etools.pli.application.model.pli.PrefixOperator;
import com.ibm.etools.pli.application.model.pli.PrefixOperatorType;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.model.pli.SimpleReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNodeToken;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.BasicReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CicsDFHRESPmacro;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CicsDFHVALUEmacro;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Condition0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Condition1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Condition10;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Condition11;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Condition12;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Condition13;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Condition14;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Condition15;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Condition16;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Condition17;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Condition18;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Condition2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Condition3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Condition4;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Condition5;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Condition6;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Condition7;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Condition8;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Condition9;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ElementaryExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ExpressionOrStarList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FigurativeConstant;
import com.ibm.systemz.pl1.editor.core.parser.Ast.HexGraphicBitCharLiteral0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.HexGraphicBitCharLiteral1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IAnyConditionKW;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IAttentionKW;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IAttributes;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IBasicReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ICondition;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IConstant;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IConversionKW;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpressionOrStar;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IFixedOverFlowKW;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IIdentifiers;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IItem;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IIterationItem;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IIterationSpecification;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ILabel;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ILabelReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ILocatorSign;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IMacroCall;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IMacroIdentifiers;
import com.ibm.systemz.pl1.editor.core.parser.Ast.INoConversionKW;
import com.ibm.systemz.pl1.editor.core.parser.Ast.INoFixedOverFlowKW;
import com.ibm.systemz.pl1.editor.core.parser.Ast.INoOverFlowKW;
import com.ibm.systemz.pl1.editor.core.parser.Ast.INoStringRangeKW;
import com.ibm.systemz.pl1.editor.core.parser.Ast.INoStringSizeKW;
import com.ibm.systemz.pl1.editor.core.parser.Ast.INoSubscriptRangeKW;
import com.ibm.systemz.pl1.editor.core.parser.Ast.INoUnderFlowKW;
import com.ibm.systemz.pl1.editor.core.parser.Ast.INoZeroDivideKW;
import com.ibm.systemz.pl1.editor.core.parser.Ast.INumberConstant;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IOverFlowKW;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IP2InfixOperators;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IP3InfixOperators;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IP5InfixOperators;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IP7InfixOperators;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IPrefixOp;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IPrefixOperators;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IQualifiedReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IStringRangeKW;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ISubscriptOrArgumentList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ISubscriptRangeKW;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IUnderFlowKW;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IZeroDivideKW;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Item;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ItemList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IterationItem0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IterationItem1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IterationSpecification0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IterationSpecification1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Label;
import com.ibm.systemz.pl1.editor.core.parser.Ast.LabelReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.LocatorQualifier;
import com.ibm.systemz.pl1.editor.core.parser.Ast.LocatorSign0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.MacroArgList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.MacroArgsList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.MacroCall0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NumberConstant0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NumberConstant1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NumberConstant2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.NumericPictureData;
import com.ibm.systemz.pl1.editor.core.parser.Ast.P1BinaryExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.P1InfixOperators;
import com.ibm.systemz.pl1.editor.core.parser.Ast.P2BinaryExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.P2InfixOperators0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.P2InfixOperators1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.P3BinaryExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.P3InfixOperators0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.P3InfixOperators1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.P4BinaryExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.P4InfixOperators;
import com.ibm.systemz.pl1.editor.core.parser.Ast.P5BinaryExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.P5InfixOperators0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.P5InfixOperators1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.P5InfixOperators2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.P5InfixOperators3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.P5InfixOperators4;
import com.ibm.systemz.pl1.editor.core.parser.Ast.P5InfixOperators5;
import com.ibm.systemz.pl1.editor.core.parser.Ast.P5InfixOperators6;
import com.ibm.systemz.pl1.editor.core.parser.Ast.P5InfixOperators7;
import com.ibm.systemz.pl1.editor.core.parser.Ast.P5InfixOperators8;
import com.ibm.systemz.pl1.editor.core.parser.Ast.P6BinaryExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.P6InfixOperators;
import com.ibm.systemz.pl1.editor.core.parser.Ast.P7BinaryExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.P7InfixOperators0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.P7InfixOperators1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.P7InfixOperators2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PrefixOp;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PrefixOperators0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PrefixOperators1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.QualifiedReference0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.QualifiedReference1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Reference0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Reference1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Reference2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.SignedIntegerLiteral;
import com.ibm.systemz.pl1.editor.core.parser.Ast.StringConstant0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.StringConstant1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.SubscriptOrArgumentList0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.SubscriptOrArgumentList1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.UnaryExpression;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import lpg.runtime.IAst;
import lpg.runtime.IToken;

import org.eclipse.core.runtime.Assert;

/**
 * <p>
 * The Utilities class for the translation from AST to Model.
 * </p>
 *
 */
public class TranslateUtils {

	/**
	 * Dispatches on five AST shapes: plain identifiers, a dot-qualified BasicReference, Reference0
	 * (locator or handle qualifier without subscripts), Reference1 (basic reference with
	 * subscripts) and Reference2 (qualifier plus subscripts). Every shape except plain identifiers
	 * recurses into its parts before building its own node, so children are complete and already
	 * mapped when the parent is created. If astRef matches none of the five, result stays null,
	 * nothing is recorded and null is returned, which trips the Assert.isNotNull checks of a
	 * recursive caller.
	 */
	public static final Reference transformReference(IReference astRef, TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		Object result = null;
		// Leaf case: no name is set on the SimpleReference here, so the AST node stored for it in
		// the unresolved-reference mapping at the end is what links this model node back to its
		// identifier.
		if( astRef instanceof IIdentifiers ) {
			// simpleref
			SimpleReference simpleRef = PLIFactory.eINSTANCE.createSimpleReference();
			setLocationAttributes((ASTNode) astRef, simpleRef);
			result = simpleRef;
		} else if( astRef instanceof BasicReference ) {
			// dotQualifiedRef
			DotQualifiedReference dotRef = PLIFactory.eINSTANCE.createDotQualifiedReference();
			IQualifiedReference qref = ((BasicReference) astRef).getQualifiedReference();
			// The qualified reference must be a QualifiedReference0 or QualifiedReference1; any
			// other implementation fails the cast. Its basic reference is transformed first and
			// becomes the structure part, so in a chain such as a.b.c the recursion nests to the
			// left and c is the member of the outer node.
			IBasicReference bref = qref instanceof QualifiedReference0 ? ((QualifiedReference0) qref).getBasicReference()
					: ((QualifiedReference1) qref).getBasicReference();
			Reference strucRef = transformReference(bref, info, visitor);
			// Assert.isNotNull throws an assertion failure if the recursive call met an AST shape
			// it does not handle.
			Assert.isNotNull(strucRef);
			strucRef.setParent(dotRef);
			dotRef.setStructure(strucRef);
			// Only QualifiedReference1 carries a subscript list on the structure part;
			// QualifiedReference0 adds nothing here.
			if( qref instanceof QualifiedReference1 ) {
				// handle subscripts
				SimpleReference lowest = getLowestLevelSimpleReference(strucRef);
				List<Expression> subscripts = handleSubscripts(
						((QualifiedReference1) qref).getSubscriptOrArgumentList(), info, visitor);
				// handleSubscripts leaves parent links unset, so each expression gets its parent
				// here before it is appended, keeping the source order of the subscripts.
				for( Expression exp : subscripts ) {
					exp.setParent(lowest);
					lowest.getSubscriptsOrArguments().add(exp);
				}
				// Widens the end of the subscripted simple reference to the last token of the
				// qualified reference so its span includes the parenthesised list; its begin
				// position, set earlier from the identifier, is kept.
				lowest.setEndLine(qref.getRightIToken().getEndLine());
				lowest.setEndColumn(qref.getRightIToken().getEndColumn());
			}

			// The member part is transformed after the structure part, and as an IIdentifiers it
			// always takes the first branch and becomes a SimpleReference.
			IIdentifiers id = ((BasicReference) astRef).getIdentifiers();
			Reference idRef = transformReference(id, info, visitor);
			Assert.isNotNull(idRef);
			idRef.setParent(dotRef);
			dotRef.setMember(idRef);

			// The span of the DotQualifiedReference covers the whole astRef, from the first
			// structure token to the member.
			setLocationAttributes((ASTNode) astRef, dotRef);
			result = dotRef;

		} else if( astRef instanceof Reference0 ) {
			// A sign of type LocatorSign0 selects a locator-qualified reference; every other sign
			// produces a handle-qualified reference. Both forms transform the qualifier's
			// reference first and the basic reference second.
			LocatorQualifier lq = ((Reference0) astRef).getLocatorQualifier();
			ILocatorSign sign = lq.getLocatorSign();
			if( sign instanceof LocatorSign0 ) {
				// locatorQualifiedRef
				LocatorQualifiedReference lref = PLIFactory.eINSTANCE.createLocatorQualifiedReference();

				// The reference on the qualifier side becomes the locator, and the basic reference
				// on the other side becomes the based variable.
				Reference locator = transformReference(lq.getReference(), info, visitor); 
				Assert.isNotNull(locator);
				locator.setParent(lref);
				lref.setLocator(locator);

				Reference based = transformReference(((Reference0) astRef).getBasicReference(), info, visitor);
				Assert.isNotNull(based);
				based.setParent(lref);
				lref.setBasedVariable(based);

				setLocationAttributes((ASTNode) astRef, lref);
				result = lref;
			} else {
				// handleQualifiedRef
				HandleQualifiedReference href = PLIFactory.eINSTANCE.createHandleQualifiedReference();

				// Same two-part layout as the locator branch, but the qualifier's reference is
				// stored as the handle and the basic reference as the typed structure.
				Reference handle = transformReference(lq.getReference(), info, visitor);
				Assert.isNotNull(handle);
				handle.setParent(href);
				href.setHandle(handle);

				Reference struc = transformReference(((Reference0) astRef).getBasicReference(), info, visitor);
				Assert.isNotNull(struc);
				struc.setParent(href);
				href.setTypedStructure(struc);
				setLocationAttributes((ASTNode) astRef, href);
				result = href;
			}
		} else if( astRef instanceof Reference1 ) {
			// No wrapper node is built for Reference1: the transformed basic reference itself is
			// returned with the subscripts appended to its innermost simple reference. Only the
			// first list of the repeatable subscript lists, at index 0, is read here.
			Reference ref1 = transformReference(((Reference1) astRef).getBasicReference(), info, visitor);
			// handle subscripts
			SimpleReference lowest = getLowestLevelSimpleReference(ref1);
			List<Expression> subscripts = handleSubscripts(((Reference1) astRef)
					.getSubscriptOrArgumentListRepeatable().getSubscriptOrArgumentListAt(0), info, visitor);
			for( Expression exp : subscripts ) {
				exp.setParent(lowest);
				lowest.getSubscriptsOrArguments().add(exp);
			}
			// The innermost simple reference ends at the closing token of the whole Reference1, so
			// its span covers the subscripts.
			lowest.setEndLine(astRef.getRightIToken().getEndLine());
			lowest.setEndColumn(astRef.getRightIToken().getEndColumn());
			// Overwrites the span that the recursive call set on ref1, widening it to the whole
			// astRef. The same model object was already recorded under the basic-reference node
			// during recursion and is recorded again under astRef at the end of this method.
			setLocationAttributes((ASTNode) astRef, ref1);
			result = ref1;
		} else if( astRef instanceof Reference2 ) {
			// Mirrors Reference0, choosing the locator or handle form by LocatorSign0, but also
			// attaches the first subscript list to the innermost simple reference of the based
			// variable or typed structure.
			LocatorQualifier lq = ((Reference2) astRef).getLocatorQualifier();
			ILocatorSign sign = lq.getLocatorSign();
			if( sign instanceof LocatorSign0 ) {
				// locatorQualifiedRef
				LocatorQualifiedReference lref = PLIFactory.eINSTANCE.createLocatorQualifiedReference();

				Reference locator = transformReference(lq.getReference(), info, visitor);
				Assert.isNotNull(locator);
				locator.setParent(lref);
				lref.setLocator(locator);

				Reference based = transformReference(((Reference2) astRef).getBasicReference(), info, visitor);
				Assert.isNotNull(based);
				based.setParent(lref);
				lref.setBasedVariable(based);

				// handle subscripts
				SimpleReference lowest = getLowestLevelSimpleReference(based);
				// As with Reference1, only the subscript list at index 0 of the repeatable list is
				// taken.
				List<Expression> subscripts = handleSubscripts(((Reference2) astRef)
						.getSubscriptOrArgumentListRepeatable().getSubscriptOrArgumentListAt(0), info, visitor);
				for( Expression exp : subscripts ) {
					exp.setParent(lowest);
					lowest.getSubscriptsOrArguments().add(exp);
				}
				lowest.setEndLine(astRef.getRightIToken().getEndLine());
				lowest.setEndColumn(astRef.getRightIToken().getEndColumn());
				// Both the innermost simple reference and the whole based variable get their end
				// moved to the closing token, because the subscripts written after the based
				// variable belong to it; the wrapper then gets the full span of astRef.
				based.setEndLine(astRef.getRightIToken().getEndLine());
				based.setEndColumn(astRef.getRightIToken().getEndColumn());
				setLocationAttributes((ASTNode) astRef, lref);
				result = lref;
			} else {
				// handleQualifiedRef
				HandleQualifiedReference href = PLIFactory.eINSTANCE.createHandleQualifiedReference();

				Reference handle = transformReference(lq.getReference(), info, visitor);
				Assert.isNotNull(handle);
				handle.setParent(href);
				href.setHandle(handle);

				// The typed structure is transformed and attached before its subscripts are added,
				// so getLowestLevelSimpleReference can walk it on the next step.
				Reference struc = transformReference(((Reference2) astRef).getBasicReference(), info, visitor);
				Assert.isNotNull(struc);
				struc.setParent(href);
				href.setTypedStructure(struc);

				// handle subscripts
				SimpleReference lowest = getLowestLevelSimpleReference(struc);
				List<Expression> subscripts = handleSubscripts(((Reference2) astRef)
						.getSubscriptOrArgumentListRepeatable().getSubscriptOrArgumentListAt(0), info, visitor);
				for( Expression exp : subscripts ) {
					exp.setParent(lowest);
					lowest.getSubscriptsOrArguments().add(exp);
				}
				lowest.setEndLine(astRef.getRightIToken().getEndLine());
				lowest.setEndColumn(astRef.getRightIToken().getEndColumn());
				// The typed structure, like the based variable in the locator branch, is widened
				// to the end of the subscript list.
				struc.setEndLine(astRef.getRightIToken().getEndLine());
				struc.setEndColumn(astRef.getRightIToken().getEndColumn());
				setLocationAttributes((ASTNode) astRef, href);
				result = href;
			}
		}

		// Only a recognised shape is recorded. The raw Map cast lets the untyped result be stored
		// without a compile-time type check; the unresolved mapping is keyed by the model
		// reference and stores its AST node as the value.
		if( result != null ) {
			((Map) info.getModelMapping()).put((ASTNode) astRef, result);
			info.getUnresolvedReferenceMapping().put((Reference) result, (IAst) astRef);
		}
		return (Reference) result;
	}

	/**
	 * A macro identifier always becomes a bare SimpleReference with no name or subscripts set
	 * here; both mappings record it, so the AST node remains the link to its text.
	 */
	public static final Reference transformReference(IMacroIdentifiers macroIdentifiers, TranslationInformation info,
			AbstractVisitor visitor) throws PLITranslateException {
		SimpleReference ref = PLIFactory.eINSTANCE.createSimpleReference();
		setLocationAttributes((ASTNode) macroIdentifiers, ref);
		info.getModelMapping().put((ASTNode) macroIdentifiers, ref);
		info.getUnresolvedReferenceMapping().put(ref, (IAst) macroIdentifiers);
		return ref;
	}

	/**
	 * For MacroCall0, each macro argument becomes a CHARACTER literal whose value is the argument
	 * node's toString text, appended as an argument of the reference in source order; a call with
	 * two arguments yields literals at positions 0 and 1. Any other IMacroCall implementation
	 * gives a bare SimpleReference.
	 */
	public static final Reference transformReference(IMacroCall macroCall, TranslationInformation info,
			AbstractVisitor visitor) throws PLITranslateException {
		SimpleReference ref = PLIFactory.eINSTANCE.createSimpleReference();
		if( macroCall instanceof MacroCall0 ) {
			MacroArgsList list = ((MacroCall0) macroCall).getMacroArgumentList();
			for( int i = 0; i < list.size(); i++ ) {
				MacroArgList mal = list.getMacroArgsAt(i);
				Literal literal = PLIFactory.eINSTANCE.createLiteral();
				literal.setType(LiteralType.CHARACTER);
				literal.setValue(mal.toString());
				setLocationAttributes(mal, literal);
				// Argument literals go only into the model mapping; the enclosing reference is the
				// single entry added to the unresolved-reference mapping.
				info.getModelMapping().put(mal, literal);
				literal.setParent(ref);
				ref.getSubscriptsOrArguments().add(literal);
			}
		}
		setLocationAttributes((ASTNode) macroCall, ref);
		info.getModelMapping().put((ASTNode) macroCall, ref);
		info.getUnresolvedReferenceMapping().put(ref, (IAst) macroCall);
		return ref;
	}

	/**
	 * Converts one subscript or argument list into model expressions in source order without
	 * setting their parents, so each caller must set the parent and add them. A null inner list
	 * gives an empty result, and callers then attach nothing but still move the end position.
	 */
	private static List<Expression> handleSubscripts(ISubscriptOrArgumentList subscriptOrArgumentList,
			TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		List<Expression> expressions = new ArrayList<>();
		// Anything that is not a SubscriptOrArgumentList0 is cast to SubscriptOrArgumentList1, so
		// a third implementation would fail here.
		ExpressionOrStarList list = subscriptOrArgumentList instanceof SubscriptOrArgumentList0 ? ((SubscriptOrArgumentList0) subscriptOrArgumentList)
				.getSubscriptOrArguments()
				: ((SubscriptOrArgumentList1) subscriptOrArgumentList).getSubscriptOrArguments();
		if( list != null ) {
			for( int i = 0; i < list.size(); i++ ) {
				IExpressionOrStar es = list.getExpressionOrStarAt(i);
				// An element that is an IExpression is transformed and mapped by
				// transformExpression; every other element is treated as an asterisk and mapped
				// here, since no transform call does it for it.
				if( es instanceof IExpression ) {
					IExpression astExp = (IExpression) es;
					Expression exp = transformExpression(astExp, info, visitor);
					Assert.isNotNull(exp);
					expressions.add(exp);
				} else {
					// Asterisk
					Asterisk asterisk = PLIFactory.eINSTANCE.createAsterisk();
					setLocationAttributes((ASTNode) es, asterisk);
					info.getModelMapping().put((ASTNode) es, asterisk);
					expressions.add(asterisk);
				}
			}
		}
		return expressions;
	}

	/**
	 * Follows the rightmost chain of a reference down to its SimpleReference: the member of a
	 * dot-qualified reference, the typed structure of a handle-qualified one, the based variable
	 * of a locator-qualified one. For p->x.y it goes locator to based variable x.y, then to member
	 * y, and returns y. Any other Reference subtype, or a null link, yields null.
	 */
	private static SimpleReference getLowestLevelSimpleReference(Reference ref) {
		SimpleReference simpleRef = null;
		if( ref instanceof DotQualifiedReference ) {
			simpleRef = getLowestLevelSimpleReference(((DotQualifiedReference) ref).getMember());
		} else if( ref instanceof HandleQualifiedReference ) {
			simpleRef = getLowestLevelSimpleReference(((HandleQualifiedReference) ref).getTypedStructure());
		} else if( ref instanceof LocatorQualifiedReference ) {
			simpleRef = getLowestLevelSimpleReference(((LocatorQualifiedReference) ref).getBasedVariable());
		} else if( ref instanceof SimpleReference ) {
			simpleRef = (SimpleReference) ref;
		}
		return simpleRef;
	}

	/**
	 * A LabelReference is its identifiers plus a subscript list: the identifiers are transformed
	 * and the first subscript list is appended to their innermost simple reference. A label
	 * reference that is itself an IReference is transformed directly, and any other kind returns
	 * null.
	 */
	public static Reference transformLabelReference(ILabelReference labelRef, TranslationInformation info,
			AbstractVisitor visitor) throws PLITranslateException {
		if( labelRef instanceof LabelReference ) {
			// getIdentifiers here yields an IReference, so it goes through the general
			// transformReference dispatch rather than the plain-identifier path alone.
			IReference astRef = ((LabelReference) labelRef).getIdentifiers();
			Reference ref = transformReference(astRef, info, visitor);
			Assert.isNotNull(ref);
			// handle subscripts
			SimpleReference lowest = getLowestLevelSimpleReference(ref);
			List<Expression> subscripts = handleSubscripts(((LabelReference) labelRef)
					.getSubscriptOrArgumentListRepeatable().getSubscriptOrArgumentListAt(0), info, visitor);
			for( Expression exp : subscripts ) {
				exp.setParent(lowest);
				lowest.getSubscriptsOrArguments().add(exp);
			}
			// The end positions of the innermost simple reference and of the whole reference are
			// taken from the right token of the identifiers node astRef, not from labelRef.
			lowest.setEndLine(astRef.getRightIToken().getEndLine());
			lowest.setEndColumn(astRef.getRightIToken().getEndColumn());
			ref.setEndLine(astRef.getRightIToken().getEndLine());
			ref.setEndColumn(astRef.getRightIToken().getEndColumn());
			return ref;
		} else if( labelRef instanceof IReference ) {
			return transformReference((IReference) labelRef, info, visitor);
		} else
			return null;
	}

	/**
	 * A Label of the integer-literal form becomes a SimpleReference whose only argument is that
	 * literal; every other ILabel becomes a bare SimpleReference. In both cases the reference is
	 * recorded in the model and unresolved-reference mappings.
	 */
	public static Reference transformLabelReference(ILabel astLabel, TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		SimpleReference ref = PLIFactory.eINSTANCE.createSimpleReference();
		if( astLabel instanceof Label ) {
			// integer_literal
			ASTNodeToken integerLiteral = ((Label) astLabel).getINTEGER_LITERAL();
			Literal literal = transformIntegerLiteral(integerLiteral, info, visitor);
			Assert.isNotNull(literal);
			ref.getSubscriptsOrArguments().add(literal);
		}

		setLocationAttributes((ASTNode) astLabel, ref);
		info.getModelMapping().put((ASTNode) astLabel, ref);
		info.getUnresolvedReferenceMapping().put(ref, (IAst) astLabel);
		return ref;
	}

	/**
	 * Dispatches on the constant kind: string constants become CHARACTER or GRAPHIC literals and
	 * number constants go to transformNumberConstant. Any IConstant not matched by a return below
	 * yields null.
	 */
	public static Expression transformConstant(IConstant astExp, TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		if( astExp instanceof FigurativeConstant ) {
			// handle CICS macros
			if( ((FigurativeConstant) astExp).getCicsDFHRESPmacro() != null ) {
				CicsDFHRESPmacro macro = ((FigurativeConstant) astExp).getCicsDFHRESPmacro();
				SimpleReference ref = PLIFactory.eINSTANCE.createSimpleReference();
				IIdentifiers astRef = macro.getCicsConditionValue();
				Reference sub = transformReference(astRef, info, visitor);
				Assert.isNotNull(sub);
				sub.setParent(ref);
				ref.getSubscriptsOrArguments().add(sub);
				setLocationAttributes((ASTNode) astExp, ref);
			}
			if( ((FigurativeConstant) astExp).getCicsDFHVALUEmacro() != null ) {
				CicsDFHVALUEmacro macro = ((FigurativeConstant) astExp).getCicsDFHVALUEmacro();
				SimpleReference ref = PLIFactory.eINSTANCE.createSimpleReference();
				IIdentifiers astRef = macro.getCicsCvdaNumericValue();
				Reference sub = transformReference(astRef, info, visitor);
				Assert.isNotNull(sub);
				sub.setParent(ref);
				ref.getSubscriptsOrArguments().add(sub);
				setLocationAttributes((ASTNode) astExp, ref);
			}

		} else if( astExp instanceof StringConstant0 ) {
			// The cast to ASTNodeToken selects the overload that also records the literal in the
			// model mapping; the IToken overload does not record it.
			return transformStringLiteral((ASTNodeToken) astExp, info, visitor);
		} else if( astExp instanceof StringConstant1 ) {
			return transformStringLiteral((StringConstant1) astExp, info, visitor);
		} else if( astExp instanceof INumberConstant ) {
			// Number constants of every listed kind are handled by transformNumberConstant, which
			// asserts that a literal type was found.
			return transformNumberConstant((INumberConstant) astExp, info, visitor);
		}
		return null;
	}

	/**
	 * References and constants return straight from their own transforms, which record their own
	 * mappings; every other result is built here and recorded once at the end. The binary branches
	 * follow the precedence levels P1 (exponent) up to P7 (or, xor): the left operand is the same
	 * level and the right operand the next tighter level. A chain a-b-c therefore becomes
	 * Subtraction(Subtraction(a,b),c).
	 */
	public static final Expression transformExpression(IExpression astExp, TranslationInformation info,
			AbstractVisitor visitor) throws PLITranslateException {
		Object result = null;
		if( astExp instanceof IReference )
			return transformReference((IReference) astExp, info, visitor);
		else if( astExp instanceof IConstant ) {
			return transformConstant((IConstant) astExp, info, visitor);
		} else if( astExp instanceof ElementaryExpression ) {
			// The inner expression must be non-null, since setParent is called on it directly.
			ParenthesizedExpression paren = PLIFactory.eINSTANCE.createParenthesizedExpression();
			Expression innerExp = transformExpression(((ElementaryExpression) astExp).getExpression(), info, visitor);
			innerExp.setParent(paren);
			paren.setExpression(innerExp);
			setLocationAttributes((ASTNode) astExp, paren);
			result = paren;
		} else if( astExp instanceof UnaryExpression ) {
			// get Prefix Operators
			Stack<IPrefixOperators> prefixStack = new Stack<IPrefixOperators>();
			IPrefixOp astOp = ((UnaryExpression) astExp).getPrefixOp();
			if( astOp instanceof IPrefixOperators ) {
				prefixStack.add((IPrefixOperators) astOp);
			} else {
				// The loop stops at the first node that is itself an IPrefixOperators, which ends
				// the chain and is pushed last.
				do {
					prefixStack.add(((PrefixOp) astOp).getPrefixOperators());
					astOp = ((PrefixOp) astOp).getPrefixOp();
				} while( !(astOp instanceof IPrefixOperators) );
				prefixStack.add((IPrefixOperators) astOp);
			}
			// For -¬x the stack holds [-, ¬]. Popping ¬ gives Unary(¬, x), which is then wrapped
			// in a new UnaryExpression; popping - completes Unary(-, Unary(¬, x)), and that outer
			// node is the result.
			com.ibm.etools.pli.application.model.pli.UnaryExpression unary = PLIFactory.eINSTANCE.createUnaryExpression();
			Expression e = transformExpression(((UnaryExpression) astExp).getElementaryExpression(), info, visitor);
			e.setParent(unary);
			unary.setExpression(e);
			while( !prefixStack.isEmpty() ) {
				IPrefixOperators prefixOp = prefixStack.pop();
				PrefixOperator op = PLIFactory.eINSTANCE.createPrefixOperator();
				// PrefixOperators0 maps to PLUS and PrefixOperators1 to MINUS; any other operator
				// node is taken as NOT.
				PrefixOperatorType type = prefixOp instanceof PrefixOperators0 ? PrefixOperatorType.PLUS
						: (prefixOp instanceof PrefixOperators1 ? PrefixOperatorType.MINUS : PrefixOperatorType.NOT);
				op.setType(type);
				setLocationAttributes((ASTNode) prefixOp, op);
				info.getModelMapping().put((ASTNode) prefixOp, op);
				op.setParent(unary);
				unary.setPrefixOperator(op);

				// Each level's span runs from its own operator to the end of the whole expression,
				// so inner levels start later than outer ones. setLocationAttributes on astExp is
				// not used because astExp always begins at the outermost operator.
				IToken lt = prefixOp.getLeftIToken();
				IToken rt = astExp.getRightIToken();
				unary.setBeginFile(lt.getILexStream().getFileName());
				unary.setBeginLine(lt.getLine());
				unary.setBeginColumn(lt.getColumn());
				unary.setEndFile(rt.getILexStream().getFileName());
				unary.setEndLine(rt.getEndLine());
				unary.setEndColumn(rt.getEndColumn());

				// While operators remain, the finished level becomes the operand of a fresh
				// UnaryExpression, which receives its operator and span on the next pass.
				if( !prefixStack.isEmpty() ) {
					com.ibm.etools.pli.application.model.pli.UnaryExpression newUnary = PLIFactory.eINSTANCE.createUnaryExpression();
					unary.setParent(newUnary);
					newUnary.setExpression(unary);
					unary = newUnary;
				}
			}

			// Only the outermost UnaryExpression is recorded under astExp; the inner wrappers have
			// no AST key in the model mapping.
			result = unary;
		} else if( astExp instanceof P7BinaryExpression ) {
			// xor/or
			IP7InfixOperators operator = ((P7BinaryExpression) astExp).getP7InfixOperators();
			// The operator node must be one of the types createBinaryExpression recognises,
			// otherwise it returns null and the next line fails on it.
			BinaryExpression expression = createBinaryExpression((IAst) operator);
			setLocationAttributes((P7BinaryExpression) astExp, expression);

			// binop(p7), binop(p6)
			IExpression astLeft = ((P7BinaryExpression) astExp).getP7BinaryExpression();
			// Left is transformed before right, so nested operands are built and recorded in
			// source order.
			Expression left = transformExpression(astLeft, info, visitor);
			left.setParent(expression);
			expression.setLeft(left);
			IExpression astRight = ((P7BinaryExpression) astExp).getP6BinaryExpression();
			Expression right = transformExpression(astRight, info, visitor);
			right.setParent(expression);
			expression.setRight(right);
			result = expression;

		} else if( astExp instanceof P6BinaryExpression ) {
			// and
			BinaryExpression expression = createBinaryExpression(((P6BinaryExpression) astExp).getP6InfixOperators());
			setLocationAttributes((P6BinaryExpression) astExp, expression);

			// binop(p6), binop(p5)
			IExpression astLeft = ((P6BinaryExpression) astExp).getP6BinaryExpression();
			Expression left = transformExpression(astLeft, info, visitor);
			left.setParent(expression);
			expression.setLeft(left);
			IExpression astRight = ((P6BinaryExpression) astExp).getP5BinaryExpression();
			Expression right = transformExpression(astRight, info, visitor);
			right.setParent(expression);
			expression.setRight(right);

			result = expression;
		} else if( astExp instanceof P5BinaryExpression ) {
			// >, <, =
			IP5InfixOperators operator = ((P5BinaryExpression) astExp).getP5InfixOperators();
			BinaryExpression expression = createBinaryExpression((IAst) operator);
			setLocationAttributes((P5BinaryExpression) astExp, expression);

			// binop(p5), binop(p4)
			IExpression astLeft = ((P5BinaryExpression) astExp).getP5BinaryExpression();
			Expression left = transformExpression(astLeft, info, visitor);
			left.setParent(expression);
			expression.setLeft(left);
			IExpression astRight = ((P5BinaryExpression) astExp).getP4BinaryExpression();
			Expression right = transformExpression(astRight, info, visitor);
			right.setParent(expression);
			expression.setRight(right);

			result = expression;
		} else if( astExp instanceof P4BinaryExpression ) {
			// ||
			BinaryExpression expression = createBinaryExpression(((P4BinaryExpression) astExp).getP4InfixOperators());
			setLocationAttributes((P4BinaryExpression) astExp, expression);

			// binop(p4), binop(p3)
			IExpression astLeft = ((P4BinaryExpression) astExp).getP4BinaryExpression();
			Expression left = transformExpression(astLeft, info, visitor);
			left.setParent(expression);
			expression.setLeft(left);
			IExpression astRight = ((P4BinaryExpression) astExp).getP3BinaryExpression();
			Expression right = transformExpression(astRight, info, visitor);
			right.setParent(expression);
			expression.setRight(right);

			result = expression;
		} else if( astExp instanceof P3BinaryExpression ) {
			// +- 
			IP3InfixOperators operator = ((P3BinaryExpression) astExp).getP3InfixOperators();
			BinaryExpression expression = createBinaryExpression((IAst) operator);
			setLocationAttributes((P3BinaryExpression) astExp, expression);

			// binop(p3), binop(p2)
			IExpression astLeft = ((P3BinaryExpression) astExp).getP3BinaryExpression();
			Expression left = transformExpression(astLeft, info, visitor);
			left.setParent(expression);
			expression.setLeft(left);
			IExpression astRight = ((P3BinaryExpression) astExp).getP2BinaryExpression();
			Expression right = transformExpression(astRight, info, visitor);
			right.setParent(expression);
			expression.setRight(right);

			result = expression;
		} else if( astExp instanceof P2BinaryExpression ) {
			// */
			IP2InfixOperators operator = ((P2BinaryExpression) astExp).getP2InfixOperators();
			BinaryExpression expression = createBinaryExpression((IAst) operator);
			setLocationAttributes((P2BinaryExpression) astExp, expression);

			// binop(p2), binop(p1)
			IExpression astLeft = ((P2BinaryExpression) astExp).getP2BinaryExpression();
			Expression left = transformExpression(astLeft, info, visitor);
			left.setParent(expression);
			expression.setLeft(left);
			IExpression astRight = ((P2BinaryExpression) astExp).getP1BinaryExpression();
			Expression right = transformExpression(astRight, info, visitor);
			right.setParent(expression);
			expression.setRight(right);

			result = expression;
		} else if( astExp instanceof P1BinaryExpression ) {
			// **
			BinaryExpression expression = createBinaryExpression(((P1BinaryExpression) astExp).getP1InfixOperators());
			setLocationAttributes((P1BinaryExpression) astExp, expression);

			// binop(p1), unaryExp
			IExpression astLeft = ((P1BinaryExpression) astExp).getP1BinaryExpression();
			Expression left = transformExpression(astLeft, info, visitor);
			left.setParent(expression);
			expression.setLeft(left);
			IExpression astRight = ((P1BinaryExpression) astExp).getUnaryExpression();
			Expression right = transformExpression(astRight, info, visitor);
			right.setParent(expression);
			expression.setRight(right);

			result = expression;
		}
		// Every case that built its object here is recorded under astExp; an unmatched AST type
		// leaves result null and returns null without recording anything.
		if( result != null )
			((Map) info.getModelMapping()).put((ASTNode) astExp, result);
		return (Expression) result;
	}
	
	/**
	 * Chooses the model subclass and the InfixOperatorType from the concrete operator node, for
	 * example P3InfixOperators0 gives an AdditionExpression with PLUS and P5InfixOperators3 a
	 * LessThanOrEqualExpression with LESS_THAN_OR_EQUAL. The InfixOperator is created up front but
	 * attached only when a subclass matched; otherwise null is returned.
	 */
	private static BinaryExpression createBinaryExpression(IAst operator) {
		Object result = null;
		InfixOperator op = PLIFactory.eINSTANCE.createInfixOperator();
		if( operator instanceof P3InfixOperators0 ) {
			result = PLIFactory.eINSTANCE.createAdditionExpression();
			op.setType(InfixOperatorType.PLUS);
		} else if( operator instanceof P3InfixOperators1 ) {
			result = PLIFactory.eINSTANCE.createSubtractionExpression();
			op.setType(InfixOperatorType.MINUS);
		} else if( operator instanceof P7InfixOperators1 ) {
			result = PLIFactory.eINSTANCE.createXorExpression();
			op.setType(InfixOperatorType.NOT);
		} else if( operator instanceof P7InfixOperators2 ) {
			result = PLIFactory.eINSTANCE.createXorExpression();
			op.setType(InfixOperatorType.NOT);
		} else if( operator instanceof P2InfixOperators0 ) {
			result = PLIFactory.eINSTANCE.createMultiplicationExpression();
			op.setType(InfixOperatorType.TIMES);
		} else if( operator instanceof P2InfixOperators1 ) {
			result = PLIFactory.eINSTANCE.createDivisionExpression();
			op.setType(InfixOperatorType.DIVIDED_BY);
		} else if( operator instanceof P6InfixOperators ) {
			result = PLIFactory.eINSTANCE.createAndExpression();
			op.setType(InfixOperatorType.AND);
		} else if( operator instanceof P7InfixOperators0 ) {
			result = PLIFactory.eINSTANCE.createOrExpression();
			op.setType(InfixOperatorType.OR);
		} else if( operator instanceof P5InfixOperators6 ) {
			result = PLIFactory.eINSTANCE.createGreaterThanExpression();
			op.setType(InfixOperatorType.GREATER_THAN);
		} else if( operator instanceof P5InfixOperators7 ) {
			result = PLIFactory.eINSTANCE.createLessThanExpression();
			op.setType(InfixOperatorType.LESS_THAN);
		} else if( operator instanceof P5InfixOperators8 ) {
			result = PLIFactory.eINSTANCE.createEqualsExpression();
			op.setType(InfixOperatorType.EQUAL);
		} else if( operator instanceof P1InfixOperators ) {
			result = PLIFactory.eINSTANCE.createExponentiationExpression();
			op.setType(InfixOperatorType.EXPONENTIATION);
		} else if( operator instanceof P5InfixOperators0 ) {
			result = PLIFactory.eINSTANCE.createNotLessThanExpression();
			op.setType(InfixOperatorType.NOT_LESS_THAN);
		} else if( operator instanceof P5InfixOperators1 ) {
			result = PLIFactory.eINSTANCE.createNotGreaterThanExpression();
			op.setType(InfixOperatorType.NOT_GREATER_THAN);
		} else if( operator instanceof P5InfixOperators2 ) {
			result = PLIFactory.eINSTANCE.createNotEqualsExpression();
			op.setType(InfixOperatorType.NOT_EQUAL);
		} else if( operator instanceof P5InfixOperators3 ) {
			result = PLIFactory.eINSTANCE.createLessThanOrEqualExpression();
			op.setType(InfixOperatorType.LESS_THAN_OR_EQUAL);
		} else if( operator instanceof P5InfixOperators4 ) {
			result = PLIFactory.eINSTANCE.createGreaterThanOrEqualExpression();
			op.setType(InfixOperatorType.GREATER_THAN_OR_EQUAL);
		} else if( operator instanceof P4InfixOperators ) {
			result = PLIFactory.eINSTANCE.createConcatenationExpression();
			op.setType(InfixOperatorType.CONCATENATION);
		} else if( operator instanceof P5InfixOperators5 ) {
			// LESS_THAN_OR_GREATER_THAN
			result = PLIFactory.eINSTANCE.createLessThanOrGreaterThanExpression();
			op.setType(InfixOperatorType.LESS_THAN_OR_GREATER_THAN);
		}
		// The infix operator takes the span of the operator token alone and becomes a child of the
		// expression; unlike prefix operators, it is not recorded in the model mapping.
		if( result != null ){
			setLocationAttributes((ASTNode)operator, op);
			((BinaryExpression) result).setInfixOperator(op);
			op.setParent((PLINode)result);
		}
		return (BinaryExpression) result;
	}

	/**
	 * The literal type is derived by LiteralTypeUtils from the text of the specific token, while
	 * the stored value is the text of the whole constant node.
	 */
	public static final Literal transformNumberConstant(INumberConstant astConstant, TranslationInformation info,
			AbstractVisitor visitor) throws PLITranslateException {
		LiteralType type = null;
		if( astConstant instanceof NumberConstant0 ) {
			type = LiteralTypeUtils.getIntegerLiteralType(((NumberConstant0) astConstant).getINTEGER_LITERAL().toString());
		} else if( astConstant instanceof NumberConstant1 ) {
			type = LiteralTypeUtils.getFloatLiteralType(((NumberConstant1) astConstant).getFLOAT_LITERAL().toString());
		} else if( astConstant instanceof NumberConstant2 ) {
			type = LiteralTypeUtils.getComplexLiteralType(((NumberConstant2) astConstant).getCOMPLEX_LITERAL().toString());
		} else if( astConstant instanceof HexGraphicBitCharLiteral0 ) {
			type = LiteralTypeUtils
					.getHexGraphicBitCharLiteralType(((HexGraphicBitCharLiteral0) astConstant).getHEX_GRAPHIC_BIT_CHAR_LITERAL()
							.toString());
		}
		else if( astConstant instanceof HexGraphicBitCharLiteral1 ) {
			// HexGraphicBitCharLiteral1 wraps its token in a node, so the text comes from that
			// node's IToken instead of the node itself.
			type = LiteralTypeUtils
					.getHexGraphicBitCharLiteralType(((HexGraphicBitCharLiteral1) astConstant).getHEX_GRAPHIC_BIT_CHAR_LITERAL().getIToken()
							.toString());
		}
		final Literal lit = PLIFactory.eINSTANCE.createLiteral();
		// If no branch matched, type is still null and this assertion fails before the literal is
		// used.
		Assert.isNotNull(type);
		lit.setType(type);
		lit.setValue(astConstant.toString());
		setLocationAttributes((ASTNode) astConstant, lit);
		info.getModelMapping().put((ASTNode) astConstant, lit);
		return lit;
	}

	/**
	 * Type and value both come from the token text, and the literal is recorded under the token
	 * node; literals never enter the unresolved-reference mapping.
	 */
	public static final Literal transformIntegerLiteral(ASTNodeToken integerLiteral, TranslationInformation info,
			AbstractVisitor visitor) throws PLITranslateException {
		Literal intLit = PLIFactory.eINSTANCE.createLiteral();
		LiteralType type = LiteralTypeUtils.getIntegerLiteralType(integerLiteral.toString());
		intLit.setType(type);
		intLit.setValue(integerLiteral.toString());
		setLocationAttributes(integerLiteral, intLit);
		info.getModelMapping().put(integerLiteral, intLit);
		return intLit;
	}
	
	/**
	 * Same steps as transformIntegerLiteral, but the text is taken from the whole
	 * SignedIntegerLiteral node, which is also the mapping key.
	 */
	public static final Literal transformSignedIntegerLiteral(SignedIntegerLiteral signedIntegerLiteral, TranslationInformation info,
			AbstractVisitor visitor) throws PLITranslateException {
		Literal intLit = PLIFactory.eINSTANCE.createLiteral();
		LiteralType type = LiteralTypeUtils.getIntegerLiteralType(signedIntegerLiteral.toString());
		intLit.setType(type);
		intLit.setValue(signedIntegerLiteral.toString());
		setLocationAttributes(signedIntegerLiteral, intLit);
		info.getModelMapping().put(signedIntegerLiteral, intLit);
		return intLit;
	}
	
	/**
	 * Builds a literal from one token and takes its span from that token only. It records nothing
	 * in the model mapping, whose keys everywhere else in this class are AST nodes.
	 */
	public static Literal transformStringLiteral(IToken stringLiteral, TranslationInformation info, AbstractVisitor visitor) {
		Literal strLit = PLIFactory.eINSTANCE.createLiteral();
		// The literal is GRAPHIC if any character in its text has a code of 0x3100 or above, and
		// CHARACTER otherwise, including for empty text.
		LiteralType type = containsGraphicChar(stringLiteral.toString())?LiteralType.GRAPHIC:LiteralType.CHARACTER;
		strLit.setType(type);
		strLit.setValue(stringLiteral.toString());
		setLocationAttributes(stringLiteral, strLit);
		return strLit;
	}
	
	/**
	 * Same as the IToken overload, but the span comes from the left and right tokens of the
	 * NumericPictureData node; it is not recorded in the model mapping either.
	 */
	public static Literal transformStringLiteral(NumericPictureData stringLiteral, TranslationInformation info, AbstractVisitor visitor) {
		Literal strLit = PLIFactory.eINSTANCE.createLiteral();
		LiteralType type = containsGraphicChar(stringLiteral.toString())?LiteralType.GRAPHIC:LiteralType.CHARACTER;
		strLit.setType(type);
		strLit.setValue(stringLiteral.toString());
		setLocationAttributes(stringLiteral, strLit);
		return strLit;
	}

	/**
	 * Same classification as the other string overloads, and the literal is also recorded under
	 * the token node in the model mapping.
	 */
	public static final Literal transformStringLiteral(ASTNodeToken stringLiteral, TranslationInformation info,
			AbstractVisitor visitor) throws PLITranslateException {
		Literal strLit = PLIFactory.eINSTANCE.createLiteral();
		LiteralType type = containsGraphicChar(stringLiteral.toString())?LiteralType.GRAPHIC:LiteralType.CHARACTER;
		strLit.setType(type);
		strLit.setValue(stringLiteral.toString());
		setLocationAttributes(stringLiteral, strLit);
		info.getModelMapping().put(stringLiteral, strLit);
		return strLit;
	}
	
	/**
	 * Same as the ASTNodeToken overload, with the StringConstant1 node supplying the text, the
	 * span and the mapping key.
	 */
	public static final Literal transformStringLiteral(StringConstant1 stringLiteral, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		Literal strLit = PLIFactory.eINSTANCE.createLiteral();
		LiteralType type = containsGraphicChar(stringLiteral.toString())?LiteralType.GRAPHIC:LiteralType.CHARACTER;
		strLit.setType(type);
		strLit.setValue(stringLiteral.toString());
		setLocationAttributes(stringLiteral, strLit);
		info.getModelMapping().put(stringLiteral, strLit);
		return strLit;
	}
	
	/**
	 * All attribute kinds are translated by AttributeFactory.getModelObject, which receives the
	 * same info and visitor.
	 */
	public static Attribute transformAttribute(IAttributes astAttr, TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		return AttributeFactory.getModelObject(astAttr, info, visitor);
	}

	/**
	 * The Condition0 to Condition18 subclasses are tested first and the keyword interfaces after
	 * them, so a node that matched both would take the earlier name. An unmatched node leaves the
	 * name null, and the Condition is still returned with no name set.
	 */
	public static Condition transformCondition(ICondition astCondition, TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		Condition condition = PLIFactory.eINSTANCE.createCondition();
		ConditionName name = null;
		if( astCondition instanceof Condition0 )
			name = ConditionName.AREA;
		else if( astCondition instanceof Condition1 )
			name = ConditionName.CONDITION;
		else if( astCondition instanceof Condition2 )
			name = ConditionName.ENDFILE;
		else if( astCondition instanceof Condition3 )
			name = ConditionName.ENDPAGE;
		else if( astCondition instanceof Condition4 )
			name = ConditionName.ERROR;
		else if( astCondition instanceof Condition5 )
			name = ConditionName.FINISH;
		else if( astCondition instanceof Condition6 )
			name = ConditionName.INVALIDOP;
		else if( astCondition instanceof Condition7 )
			name = ConditionName.KEY;
		else if( astCondition instanceof Condition8 )
			name = ConditionName.NAME;
		else if( astCondition instanceof Condition9 )
			name = ConditionName.NOINVALIDOP;
		else if( astCondition instanceof Condition10 )
			name = ConditionName.NOSIZE;
		else if( astCondition instanceof Condition11 )
			name = ConditionName.RECORD;
		else if( astCondition instanceof Condition12 )
			name = ConditionName.SIZE;
		else if( astCondition instanceof Condition13 )
			name = ConditionName.STORAGE;
		else if( astCondition instanceof Condition14 )
			name = ConditionName.TRANSMIT;
		else if( astCondition instanceof Condition15 )
			name = ConditionName.UNDEFINEDFILE;
		else if( astCondition instanceof Condition16 )
			name = ConditionName.ASSERTION;
		else if( astCondition instanceof Condition17 )
			name = ConditionName.CONFORMANCE;
		else if( astCondition instanceof Condition18 )
			name = ConditionName.NOCONFORMANCE;
		else if( astCondition instanceof IAnyConditionKW )
			name = ConditionName.ANYCONDITION;
		else if( astCondition instanceof IAttentionKW )
			name = ConditionName.ATTENTION;
		else if( astCondition instanceof IConversionKW )
			name = ConditionName.CONVERSION;
		else if( astCondition instanceof IFixedOverFlowKW )
			name = ConditionName.FIXEDOVERFLOW;
		else if( astCondition instanceof INoConversionKW )
			name = ConditionName.NOCONVERSION;
		else if( astCondition instanceof INoFixedOverFlowKW )
			name = ConditionName.NOFIXEDOVERFLOW;
		else if( astCondition instanceof INoOverFlowKW )
			name = ConditionName.NOOVERFLOW;
		else if( astCondition instanceof INoStringRangeKW )
			name = ConditionName.NOSTRINGRANGE;
		else if( astCondition instanceof INoStringSizeKW )
			name = ConditionName.NOSTRINGSIZE;
		else if( astCondition instanceof INoSubscriptRangeKW )
			name = ConditionName.NOSUBSCRIPTRANGE;
		else if( astCondition instanceof INoUnderFlowKW )
			name = ConditionName.NOUNDERFLOW;
		else if( astCondition instanceof INoZeroDivideKW )
			name = ConditionName.NOZERODIVIDE;
		else if( astCondition instanceof IOverFlowKW )
			name = ConditionName.OVERFLOW;
		else if( astCondition instanceof IStringRangeKW )
			name = ConditionName.STRINGRANGE;
		else if( astCondition instanceof ISubscriptRangeKW )
			name = ConditionName.SUBSCRIPTRANGE;
		else if( astCondition instanceof IUnderFlowKW )
			name = ConditionName.UNDERFLOW;
		else if( astCondition instanceof IZeroDivideKW )
			name = ConditionName.ZERODIVIDE;

		condition.setConditionName(name);
		// Only Condition1, 2, 3, 7, 8, 11, 14 and 15, which map to CONDITION, ENDFILE, ENDPAGE,
		// KEY, NAME, RECORD, TRANSMIT and UNDEFINEDFILE, carry a reference; every other condition
		// gets null here. For example, a Condition2 node becomes ENDFILE with its reference
		// transformed and attached as a child.
		IReference astRef = astCondition instanceof Condition1 ? ((Condition1) astCondition).getReference() :
			astCondition instanceof Condition2 ? ((Condition2) astCondition).getReference() :
				astCondition instanceof Condition3 ? ((Condition3) astCondition).getReference() :
					astCondition instanceof Condition7 ? ((Condition7) astCondition).getReference() :
						astCondition instanceof Condition8 ? ((Condition8) astCondition).getReference() :
							astCondition instanceof Condition11 ? ((Condition11) astCondition).getReference() :
							astCondition instanceof Condition14 ? ((Condition14) astCondition).getReference() :
								astCondition instanceof Condition15 ? ((Condition15) astCondition).getReference() : null;
		if (astRef != null){
			Reference ref = transformReference(astRef, info, visitor);
			Assert.isNotNull(ref);
			ref.setParent(condition);
			condition.setReference(ref);
		}
		setLocationAttributes((ASTNode)astCondition, condition);
		info.getModelMapping().put((ASTNode)astCondition, condition);
		return condition;
	}
	
	/**
	 * Wraps one initial-value item in an InitialItem. The content is an asterisk for Item, a
	 * transformed expression for IExpression, or an IterationSpecification. The outer InitialItem
	 * takes the item's span but is not recorded in the model mapping; only its content is.
	 */
	public static final InitialItem getInitialItem(IItem astItem, TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		InitialItem item = PLIFactory.eINSTANCE.createInitialItem();
		PLINode itemContent = null;
		if( astItem instanceof Item ){
			// Asterisk
			Asterisk asterisk = PLIFactory.eINSTANCE.createAsterisk();
			setLocationAttributes((ASTNode) astItem, asterisk);
			info.getModelMapping().put((ASTNode) astItem, asterisk);
			itemContent = asterisk;
		} else if( astItem instanceof IExpression ){
			Expression exp = transformExpression((IExpression) astItem, info, visitor);
			Assert.isNotNull(exp);
			itemContent = exp;
		} else if( astItem instanceof IIterationSpecification ){
			IterationSpecification spec = PLIFactory.eINSTANCE.createIterationSpecification();
			
			Expression iterationFactor = null;
			// IterationSpecification0 supplies its factor as an expression; any other
			// specification is treated as IterationSpecification1, whose factor is the STAR token
			// turned into an asterisk.
			if( astItem instanceof IterationSpecification0 ){
				iterationFactor = transformExpression(((IterationSpecification0) astItem).getExpression(), info, visitor);
				Assert.isNotNull(iterationFactor);
			} else {
				// Asterisk
				Asterisk asterisk = PLIFactory.eINSTANCE.createAsterisk();
				setLocationAttributes(((IterationSpecification1) astItem).getSTAR(), asterisk);
				info.getModelMapping().put(((IterationSpecification1) astItem).getSTAR(), asterisk);
				iterationFactor = asterisk;
			}
			iterationFactor.setParent(spec);
			spec.setIterationFactor(iterationFactor);
			
			// The iteration item is a single expression, a single asterisk, or a list of items.
			IIterationItem iterItem = astItem instanceof IterationSpecification0 ? ((IterationSpecification0) astItem).getIterationItem() : ((IterationSpecification1) astItem).getIterationItem();
			if( iterItem instanceof IExpression ){
				Expression exp = transformExpression((IExpression)iterItem, info, visitor);
				Assert.isNotNull(exp);
				exp.setParent(spec);
				spec.getIterationItem().add(exp);
			} else if( iterItem instanceof IterationItem0 ){
				Asterisk asterisk = PLIFactory.eINSTANCE.createAsterisk();
				setLocationAttributes((ASTNode) ((IterationItem0) iterItem).getSTAR(), asterisk);
				info.getModelMapping().put((ASTNode) ((IterationItem0) iterItem).getSTAR(), asterisk);
				asterisk.setParent(spec);
				spec.getIterationItem().add(asterisk);
			} else if( iterItem instanceof IterationItem1 ){
				// Each item in the list is translated by calling this method again, so nested
				// iteration specifications work at any depth. A list of two items yields two
				// InitialItem children in source order.
				ItemList list = ((IterationItem1) iterItem).getItemRepeatable();
				for( int i = 0; i<list.size(); i++ ){
					IItem ii =list.getItemAt(i);
					InitialItem initItem = getInitialItem(ii, info, visitor);
					Assert.isNotNull(initItem);
					initItem.setParent(spec);
					spec.getIterationItem().add(initItem);
				}
			}
			
			setLocationAttributes((ASTNode) astItem, spec);
			info.getModelMapping().put((ASTNode) astItem, spec);
			itemContent = spec;
		}
		// astItem must be one of the three kinds above, otherwise itemContent is still null at
		// this point.
		itemContent.setParent(item);
		item.setItemContent(itemContent);
		setLocationAttributes((ASTNode) astItem, item);
		return item;
	}

	/**
	 * Copies the begin position from the node's left token and the end position from its right
	 * token. The begin and end file names are read separately from each token's lex stream. The
	 * end uses getEndLine and getEndColumn, so a node ending in a token spanning columns 3 to 7
	 * ends at column 7.
	 */
	public static final void setLocationAttributes(ASTNode source, PLINode target) {
		IToken lt = ((ASTNode) source).getLeftIToken();
		IToken rt = ((ASTNode) source).getRightIToken();
		target.setBeginFile(lt.getILexStream().getFileName());
		target.setBeginLine(lt.getLine());
		target.setBeginColumn(lt.getColumn());
		target.setEndFile(rt.getILexStream().getFileName());
		target.setEndLine(rt.getEndLine());
		target.setEndColumn(rt.getEndColumn());
	}
	
	/**
	 * Both ends come from the same token: the begin line and column from its start, and the end
	 * line and column from its end.
	 */
	public static void setLocationAttributes(IToken source, PLINode target) {
		IToken lt = source;
		IToken rt = source;
		target.setBeginFile(lt.getILexStream().getFileName());
		target.setBeginLine(lt.getLine());
		target.setBeginColumn(lt.getColumn());
		target.setEndFile(rt.getILexStream().getFileName());
		target.setEndLine(rt.getEndLine());
		target.setEndColumn(rt.getEndColumn());
	}
	
	/**
	 * Scans from the first character and returns true at the first match; an empty string returns
	 * false.
	 */
	private static boolean containsGraphicChar(String s) {
		for (int i=0; i<s.length(); i++) {
			char c = s.charAt(i);
			if (isGraphicChar(c)) return true;
		}
		return false;
	}

	/**
	 * Any char code of 0x3100 or higher counts as graphic; every lower code does not.
	 */
	private static boolean isGraphicChar(char c) {
		if (c >= 0x3100) return true;
		return false;
	}
}
