/*
 * Converts a PL/I ALLOCATE statement from the parser AST into the model's AllocateStatement.
 * getModelObject walks each controlled part and builds an Allocation that holds the translated
 * variable reference and, when there is one, an options object. createBounds turns dimension
 * bounds into model Bounds. createAllocateOptions chooses between based options (IN/SET
 * references) and controlled options (level, dimensions, attributes), and addAttribute translates
 * each single attribute into the controlled options. Every created child gets its parent set and
 * its begin/end file, line and column copied from AST tokens. Several results are also recorded in
 * info's model mapping, the same mapping createBounds reads back after visiting a Bounds node.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.AllocateOptions;
import com.ibm.etools.pli.application.model.pli.Allocation;
import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.BasedAllocateOptions;
import com.ibm.etools.pli.application.model.pli.Bound;
import com.ibm.etools.pli.application.model.pli.Bounds;
import com.ibm.etools.pli.application.model.pli.ControlledAllocateOptions;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.InitialCallAttribute;
import com.ibm.etools.pli.application.model.pli.InitialItem;
import com.ibm.etools.pli.application.model.pli.InitialValueAttribute;
import com.ibm.etools.pli.application.model.pli.Level;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.model.pli.ValueAttribute;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AllocateAttribute0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AllocateAttribute1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AllocateAttribute2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AllocateAttribute3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AllocateAttribute4;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AllocateAttribute5;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AllocateAttributes0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AllocateAttributes1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AllocateControlledPart0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AllocateControlledPart1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AllocateControlledPart2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AllocateControlledPart3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AllocateControlledPartList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AllocateStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.BoundsList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CallArgument;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CallArgumentList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IAllocateAttributes;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IAllocateControlledPart;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IBounds;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ICallArgument;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IIdentifiers;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IItem;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ILocationReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.InitialAttribute0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.InitialAttribute1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ItemList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.LocationReference0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.LocationReference1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.LocationReference2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.LocationReference3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OptionalBoundsRepeatable;

import java.util.ArrayList;
import java.util.List;

import lpg.runtime.IToken;

import org.eclipse.core.runtime.Assert;

/**
 * Helper class to translate the PL/I AST Allocate
 * Statements to the corresponding model object.
 */
public class AllocateStatementHelper implements VisitHelper<AllocateStatement>{

	/**
	 * Builds one Allocation per controlled part, in source order. The part's concrete class
	 * decides which pieces exist: with or without a Level, and with or without trailing allocate
	 * attributes. Only the attribute-bearing shapes go through createAllocateOptions; the other
	 * two build ControlledAllocateOptions inline.
	 */
	public static PLINode getModelObject(AllocateStatement node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		// visit AllocateStatement
		//for each AllocateControlledPart in AllocateControlledPartRepeatable
		com.ibm.etools.pli.application.model.pli.AllocateStatement allocStatement = PLIFactory.eINSTANCE.createAllocateStatement();
		
		AllocateControlledPartList allocations = node.getAllocateControlledPartRepeatable();
		for(int i = 0; i < allocations.size(); i++) {
			Allocation alloc = PLIFactory.eINSTANCE.createAllocation();
			// The parent link is set right away, but the Allocation is appended to the statement's
			// list only at the end of the iteration, after its location is filled in.
			alloc.setParent(allocStatement);
			IAllocateControlledPart ith = allocations.getAllocateControlledPartAt(i);
			// Shape with Level, bounds and attributes: level and bounds are handed to
			// createAllocateOptions, which attaches them and places the options' begin position at
			// the level.
			if(ith instanceof AllocateControlledPart0) {
				//AllocateControlledPart0: Reference + Level + OptionalBoundsRepeatable + AllocateAttributes
				AllocateControlledPart0 type0 = (AllocateControlledPart0)ith;
				//visit Reference
				Reference variable = TranslateUtils.transformReference(type0.getReference(), info, visitor);
				variable.setParent(alloc);
				alloc.setVariable(variable);
				//visit Level
				Level level = (Level)LevelHelper.getModelObject(type0.getLevel(), info, visitor);
				//visit OptionalBoundsRepeatable
				List<Bounds> boundsList = createBounds(type0.getOptionalBoundsRepeatable(), info, visitor);
				//visit AllocateAttributes
				AllocateOptions options = createAllocateOptions(level, boundsList, type0.getAllocateAttributes(), info, visitor);
				options.setParent(alloc);
				alloc.setOptions(options);
			} else if(ith instanceof AllocateControlledPart1) {
				//AllocateControlledPart1: Reference + OptionalBoundsRepeatable + AllocateAttributes
				AllocateControlledPart1 type1 = (AllocateControlledPart1) ith;
				//visit Reference
				Reference variable = TranslateUtils.transformReference(type1.getReference(), info, visitor);
				variable.setParent(alloc);
				alloc.setVariable(variable);
				//visit OptionalBoundsRepeatable
				List<Bounds> boundsList = createBounds(type1.getOptionalBoundsRepeatable(), info, visitor);
				//visit AllocateAttributes
				AllocateOptions options = createAllocateOptions(null, boundsList, type1.getAllocateAttributes(), info, visitor);
				options.setParent(alloc);
				alloc.setOptions(options);
			} else if(ith instanceof AllocateControlledPart2) {
				//AllocateControlledPart2: Reference + Level + OptionalBoundsRepeatable
				AllocateControlledPart2 type2 = (AllocateControlledPart2) ith;
				//visit Reference
				Reference variable = TranslateUtils.transformReference(type2.getReference(), info, visitor);
				variable.setParent(alloc);
				alloc.setVariable(variable);
				//visit Level
				Level level = (Level)LevelHelper.getModelObject(type2.getLevel(), info, visitor);
				//visit OptionalBoundsRepeatable
				List<Bounds> boundsList = createBounds(type2.getOptionalBoundsRepeatable(), info, visitor);
				//create AllocateOptions
				ControlledAllocateOptions options = PLIFactory.eINSTANCE.createControlledAllocateOptions();
				// Guards against LevelHelper yielding no model Level; the option is then created
				// without one.
				if(level != null) {
					level.setParent(options);
					options.setLevel(level);
				}
				if(boundsList != null) {
					for(Bounds bounds : boundsList) {
						bounds.setParent(options);
						options.getDimension().add(bounds);
					}
				}
				// The begin position always comes from the AST Level token, even when the model
				// Level was null, because the token is read from the AST node and not from the
				// model.
				IToken lt = type2.getLevel().getLeftIToken();
				IToken rt;
				// The end position is the Level's last token when there are no bounds. With bounds
				// such as (5,10), it is the last token of the bounds group, so the span covers
				// level and dimensions.
				if(boundsList == null || boundsList.size() <= 0) {
					rt = type2.getLevel().getRightIToken();
				} else {
					rt = type2.getOptionalBoundsRepeatable().getRightIToken();
				}
				options.setBeginFile(lt.getILexStream().getFileName());
				options.setBeginLine(lt.getLine());
				options.setBeginColumn(lt.getColumn());
				options.setEndFile(rt.getILexStream().getFileName());
				options.setEndLine(rt.getEndLine());
				options.setEndColumn(rt.getEndColumn());
				options.setParent(alloc);
				alloc.setOptions(options);
			} else if(ith instanceof AllocateControlledPart3) {
				//AllocateControlledPart3: Reference + OptionalBoundsRepeatable
				AllocateControlledPart3 type3 = (AllocateControlledPart3) ith;
				//visit Reference
				Reference variable = TranslateUtils.transformReference(type3.getReference(), info, visitor);
				variable.setParent(alloc);
				alloc.setVariable(variable);
				//visit OptionalBoundsRepeatable
				List<Bounds> boundsList = createBounds(type3.getOptionalBoundsRepeatable(), info, visitor);
				//create AllocateOptions
				if(boundsList != null && boundsList.size() > 0) {
					ControlledAllocateOptions options = PLIFactory.eINSTANCE.createControlledAllocateOptions();
					for(Bounds bounds : boundsList) {
						bounds.setParent(options);
						options.getDimension().add(bounds);
					}
					TranslateUtils.setLocationAttributes(type3.getOptionalBoundsRepeatable(), options);
					options.setParent(alloc);
					alloc.setOptions(options);
				}
			} //otherwise null
			// Every allocation, including one whose part matched none of the four shapes, gets its
			// location from the AST part before it is added.
			TranslateUtils.setLocationAttributes((ASTNode) ith, alloc);
			allocStatement.getAllocations().add(alloc);
		}
		TranslateUtils.setLocationAttributes(node, allocStatement);
		return allocStatement;
	}
	
	/**
	 * Returns a new list, empty rather than null when the AST has no bounds group. Callers
	 * therefore see a size of 0 for the no-dimension case.
	 */
	private static List<Bounds> createBounds(OptionalBoundsRepeatable optBoundsList, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		//create Bounds
		List<Bounds>bl = new ArrayList<Bounds>();
		if(optBoundsList == null || optBoundsList.getBoundsRepeatable() == null) {
			return bl;
		}
		BoundsList boundsList = optBoundsList.getBoundsRepeatable();
		for(int i=0; i<boundsList.size(); i++) {
			IBounds astBounds = boundsList.getBoundsAt(i);
			// A bare expression used as a bound becomes Bounds with only an upper Bound; no lower
			// bound is set. Both the Bound and the Bounds take their location from the same AST
			// expression.
			if(astBounds instanceof IExpression) {
				//add an upper bound to the newly created bounds instance
				Bounds bounds = PLIFactory.eINSTANCE.createBounds();
				Bound upper = PLIFactory.eINSTANCE.createBound();
				Expression exp = TranslateUtils.transformExpression((IExpression)astBounds, info, visitor);
				// Fails through Eclipse Assert, throwing AssertionFailedException, if the
				// expression could not be translated, rather than attaching null.
				Assert.isNotNull(exp);
				exp.setParent(upper);
				upper.setExpression(exp);
				TranslateUtils.setLocationAttributes((ASTNode) astBounds, upper);
				upper.setParent(bounds);
				bounds.setUpperBound(upper);
				TranslateUtils.setLocationAttributes((ASTNode) astBounds, bounds);
				bl.add(bounds);
			} else {
				//the IBounds is a Bounds
				astBounds.accept(visitor);
				PLINode o = (PLINode) info.getModelMapping().get((ASTNode)astBounds);
				Assert.isTrue(o instanceof Bounds);
				bl.add((Bounds)o);
			}
		}
		return bl;
	}
	
	/**
	 * Returns BasedAllocateOptions for location-reference attributes and ControlledAllocateOptions
	 * otherwise. The level and bounds arguments are used only by the controlled branch; a based
	 * result ignores them.
	 */
	private static AllocateOptions createAllocateOptions(Level level, List<Bounds> boundsList, IAllocateAttributes astAttr, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		if(astAttr instanceof ILocationReference) {
			BasedAllocateOptions bOpts = PLIFactory.eINSTANCE.createBasedAllocateOptions();
			IReference inRef = null; IReference setRef = null;
			// Each of the four location-reference forms fills IN, SET or both. Forms 2 and 3 read
			// getReference and getReference7 in opposite roles: form 2 takes IN from getReference,
			// and form 3 takes IN from getReference7.
			if(astAttr instanceof LocationReference0) {
				inRef = ((LocationReference0)astAttr).getReference();
			} else if(astAttr instanceof LocationReference1) {
				setRef = ((LocationReference1)astAttr).getReference();
			} else if(astAttr instanceof LocationReference2) {
				inRef = ((LocationReference2)astAttr).getReference();
				setRef = ((LocationReference2)astAttr).getReference7();
			} else if(astAttr instanceof LocationReference3) {
				inRef = ((LocationReference3)astAttr).getReference7();
				setRef = ((LocationReference3)astAttr).getReference();
			}
			
			// A missing IN or SET reference leaves that property unset on the based options.
			if(inRef != null) {
				Reference ref = TranslateUtils.transformReference(inRef, info, visitor);
				Assert.isNotNull(ref);
				ref.setParent(bOpts);
				bOpts.setIn(ref);
			}
			
			if(setRef != null) {
				Reference ref = TranslateUtils.transformReference(setRef, info, visitor);
				Assert.isNotNull(ref);
				ref.setParent(bOpts);
				bOpts.setSet(ref);
			}
			
			// The based options are registered under the attribute node so later lookups by AST
			// node find them.
			info.getModelMapping().put((ASTNode) astAttr, bOpts);
			TranslateUtils.setLocationAttributes((ASTNode) astAttr, bOpts);
			return bOpts;
		} else {
			ControlledAllocateOptions cOpts = PLIFactory.eINSTANCE.createControlledAllocateOptions();
			// The two combined-attribute forms differ only in the order of initial and allocate
			// attributes. Calling addAttribute in that same order keeps the model attribute list
			// in source order.
			if(astAttr instanceof AllocateAttributes0) {
				addAttribute(cOpts, ((AllocateAttributes0) astAttr).getInitialAttribute(), info, visitor);
				addAttribute(cOpts, ((AllocateAttributes0) astAttr).getAllocateAttribute(), info, visitor);
			} else if(astAttr instanceof AllocateAttributes1) {
				addAttribute(cOpts, ((AllocateAttributes1) astAttr).getAllocateAttribute(), info, visitor);
				addAttribute(cOpts, ((AllocateAttributes1) astAttr).getInitialAttribute(), info, visitor);
			} else {
				// Any other attribute node is a single attribute and goes straight to
				// addAttribute, which adds nothing if it matches no known kind.
				addAttribute(cOpts, astAttr, info, visitor);
			}
			
			if(level != null) {
				level.setParent(cOpts);
				cOpts.setLevel(level);
			}
			if(boundsList != null) {
				for(Bounds bounds : boundsList) {
					bounds.setParent(cOpts);
					cOpts.getDimension().add(bounds);
				}
			}
			
			// TODO: Refactor
			// begin/end NPE checking
			String beginFile = level != null ? level.getBeginFile() :
				(boundsList != null && boundsList.size() > 0) ? boundsList.get(0).getBeginFile() : astAttr.getLeftIToken().getILexStream().getFileName();
			// The begin position is taken from the level if present, else from the first bound,
			// else from the attribute's first token. For example, with a level and two bounds,
			// begin is the level's position and the bounds are skipped. End always comes from the
			// attribute's last token.
			int beginLine =  level != null ? level.getBeginLine() :
				(boundsList != null && boundsList.size() > 0) ? boundsList.get(0).getBeginLine() : astAttr.getLeftIToken().getLine();
			int beginColumn =  level != null ? level.getBeginColumn() :
				(boundsList != null && boundsList.size() > 0) ? boundsList.get(0).getBeginColumn() : astAttr.getLeftIToken().getColumn();
			String endFile = astAttr.getRightIToken().getILexStream().getFileName();
			int endLine = astAttr.getRightIToken().getEndLine();
			int endColumn = astAttr.getRightIToken().getEndColumn();
			
			cOpts.setBeginFile(beginFile);
			cOpts.setBeginLine(beginLine);
			cOpts.setBeginColumn(beginColumn);
			cOpts.setEndFile(endFile);
			cOpts.setEndLine(endLine);
			cOpts.setEndColumn(endColumn);
			return cOpts;
		}
	}
	
	/**
	 * Appends one translated attribute to cOpts. AllocateAttribute0 to 5 become ValueAttributes
	 * typed CHARACTER, BIT, GRAPHIC, WIDECHAR, UCHAR and AREA, each holding its translated
	 * expression. The two initial forms become INITIAL value or call attributes. A null argument
	 * matches no instanceof test, so nothing is added.
	 */
	private static void addAttribute(ControlledAllocateOptions cOpts, IAllocateAttributes allocateAttribute, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		List<Attribute> atts = cOpts.getAttributes();
		if(allocateAttribute instanceof AllocateAttribute0) {
			ValueAttribute valAtt = PLIFactory.eINSTANCE.createValueAttribute();
			valAtt.setType(AttributeType.CHARACTER);
			valAtt.setExpression(TranslateUtils.transformExpression(((AllocateAttribute0) allocateAttribute).getExpression(), info, visitor));
			// The expression is checked for null before its parent is set; otherwise the next line
			// would fail with a NullPointerException instead of an assertion failure.
			Assert.isNotNull(valAtt.getExpression());
			valAtt.getExpression().setParent(valAtt);
			TranslateUtils.setLocationAttributes((ASTNode) allocateAttribute, valAtt);
			valAtt.setParent(cOpts);
			atts.add(valAtt);
			// Each translated attribute is recorded in the model mapping under its AST node.
			info.getModelMapping().put((ASTNode) allocateAttribute, valAtt);
		} else if(allocateAttribute instanceof AllocateAttribute1) {
			ValueAttribute valAtt = PLIFactory.eINSTANCE.createValueAttribute();
			valAtt.setType(AttributeType.BIT);
			valAtt.setExpression(TranslateUtils.transformExpression(((AllocateAttribute1) allocateAttribute).getExpression(), info, visitor));
			Assert.isNotNull(valAtt.getExpression());
			valAtt.getExpression().setParent(valAtt);
			TranslateUtils.setLocationAttributes((ASTNode) allocateAttribute, valAtt);
			valAtt.setParent(cOpts);
			atts.add(valAtt);
			info.getModelMapping().put((ASTNode) allocateAttribute, valAtt);
		} else if(allocateAttribute instanceof AllocateAttribute2) {
			ValueAttribute valAtt = PLIFactory.eINSTANCE.createValueAttribute();
			valAtt.setType(AttributeType.GRAPHIC);
			valAtt.setExpression(TranslateUtils.transformExpression(((AllocateAttribute2) allocateAttribute).getExpression(), info, visitor));
			Assert.isNotNull(valAtt.getExpression());
			valAtt.getExpression().setParent(valAtt);
			TranslateUtils.setLocationAttributes((ASTNode) allocateAttribute, valAtt);
			valAtt.setParent(cOpts);
			atts.add(valAtt);
			info.getModelMapping().put((ASTNode) allocateAttribute, valAtt);
		} else if(allocateAttribute instanceof AllocateAttribute3) {
			ValueAttribute valAtt = PLIFactory.eINSTANCE.createValueAttribute();
			valAtt.setType(AttributeType.WIDECHAR);
			valAtt.setExpression(TranslateUtils.transformExpression(((AllocateAttribute3) allocateAttribute).getExpression(), info, visitor));
			Assert.isNotNull(valAtt.getExpression());
			valAtt.getExpression().setParent(valAtt);
			TranslateUtils.setLocationAttributes((ASTNode) allocateAttribute, valAtt);
			valAtt.setParent(cOpts);
			atts.add(valAtt);
			info.getModelMapping().put((ASTNode) allocateAttribute, valAtt);
		} else if(allocateAttribute instanceof AllocateAttribute4) {
			ValueAttribute valAtt = PLIFactory.eINSTANCE.createValueAttribute();
			valAtt.setType(AttributeType.UCHAR);
			valAtt.setExpression(TranslateUtils.transformExpression(((AllocateAttribute4) allocateAttribute).getExpression(), info, visitor));
			Assert.isNotNull(valAtt.getExpression());
			valAtt.getExpression().setParent(valAtt);
			TranslateUtils.setLocationAttributes((ASTNode) allocateAttribute, valAtt);
			valAtt.setParent(cOpts);
			atts.add(valAtt);
			info.getModelMapping().put((ASTNode) allocateAttribute, valAtt);
		} else if (allocateAttribute instanceof AllocateAttribute5){
			ValueAttribute valAtt = PLIFactory.eINSTANCE.createValueAttribute();
			valAtt.setType(AttributeType.AREA);
			valAtt.setExpression(TranslateUtils.transformExpression(((AllocateAttribute5) allocateAttribute).getExpression(), info, visitor));
			Assert.isNotNull(valAtt.getExpression());
			valAtt.getExpression().setParent(valAtt);
			TranslateUtils.setLocationAttributes((ASTNode) allocateAttribute, valAtt);
			valAtt.setParent(cOpts);
			atts.add(valAtt);
			info.getModelMapping().put((ASTNode) allocateAttribute, valAtt);
		} else if (allocateAttribute instanceof InitialAttribute0) {
			InitialAttribute0 ia = (InitialAttribute0) allocateAttribute;
			InitialValueAttribute initial = PLIFactory.eINSTANCE.createInitialValueAttribute();
			initial.setType(AttributeType.INITIAL);
			ItemList astList = ia.getItemRepeatable();
			for (int i = 0; i < astList.size(); i++) {
				IItem astItem = astList.getItemAt(i);
				InitialItem initItem = TranslateUtils.getInitialItem(astItem, info, visitor);
				Assert.isNotNull(initItem);
				initItem.setParent(initial);
				initial.getItems().add(initItem);
			}
			TranslateUtils.setLocationAttributes(ia, initial);
			info.getModelMapping().put(ia, initial);
			initial.setParent(cOpts);
			atts.add(initial);
		} else if (allocateAttribute instanceof InitialAttribute1) {
			// INITIAL CALL form: the called name becomes callRef, and each call argument becomes
			// an Expression in the arguments list.
			InitialCallAttribute initCallAttribute = PLIFactory.eINSTANCE.createInitialCallAttribute();
			initCallAttribute.setType(AttributeType.INITIAL);
			IIdentifiers astCallIdent = ((InitialAttribute1) allocateAttribute).getIdentifiers();
			// Set call name
			Reference callRef = TranslateUtils.transformReference(astCallIdent, info, visitor);
			callRef.setParent(initCallAttribute);
			initCallAttribute.setCallRef(callRef);
			// Set call arguments
			CallArgumentList args = ((InitialAttribute1) allocateAttribute).getCallArgumentRepeatable();
			for(int i=0; i<args.size(); i++) {
				ICallArgument astArg = args.getCallArgumentAt(i);
				Expression arg = null;
				// An argument of the concrete CallArgument class becomes an Asterisk node and is
				// mapped here. Every other argument is cast to IExpression and translated, so a
				// non-expression argument would throw ClassCastException.
				if(astArg instanceof CallArgument) {
					arg = PLIFactory.eINSTANCE.createAsterisk();
					TranslateUtils.setLocationAttributes((ASTNode) astArg, arg);
					info.getModelMapping().put((ASTNode) astArg, arg);
				} else {
					arg = TranslateUtils.transformExpression((IExpression) astArg, info, visitor);
				}
				Assert.isNotNull(arg);
				arg.setParent(initCallAttribute);
				initCallAttribute.getArguments().add(arg);
			}
			TranslateUtils.setLocationAttributes((ASTNode) allocateAttribute, initCallAttribute);
			initCallAttribute.setParent(cOpts);
			atts.add(initCallAttribute);
			// Update model mapping
			info.getModelMapping().put((ASTNode) allocateAttribute, initCallAttribute);
		}
	}
}
