/*
 * Translates a parsed DECLARE statement into a model DeclareStatement, building one DeclarePart
 * for each AST part. A single name becomes a PLIName item, and a factored group becomes a
 * FactoredDeclarePartItem. The group's parts are built through the two getDeclarePart overloads
 * calling each other, so groups may nest to any depth. Bounds and attributes are translated inline
 * through TranslateUtils, or handed to the shared visitor and then fetched from the model mapping
 * in TranslationInformation. Parts, names, factored items and levels are stored in that mapping
 * under their AST nodes.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.Bound;
import com.ibm.etools.pli.application.model.pli.Bounds;
import com.ibm.etools.pli.application.model.pli.DeclarePart;
import com.ibm.etools.pli.application.model.pli.DeclarePartItem;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.FactoredDeclarePartItem;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLIName;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AttributesList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.BoundsList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DeclareParameter0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DeclareParameter1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DeclareParameterList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DeclarePart0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DeclarePart1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DeclarePartList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DeclareStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileDeclAttributeList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IAttributes;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IBounds;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IDeclareName;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IDeclareParameter;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IDeclarePart;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IFileDeclAttribute;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Level;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OptionalBoundsRepeatable;

import org.eclipse.core.runtime.Assert;

/**
 * Translates a DECLARE statement into a DeclareStatement: one DeclarePart per declared item, with
 * its structure level, its bounds and its attributes, the way MacroDeclareStatementHelper does for
 * macro declarations.
 */
public class DeclareStatementHelper implements VisitHelper<DeclareStatement> {

	public static PLINode getModelObject(DeclareStatement node, TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		com.ibm.etools.pli.application.model.pli.DeclareStatement statement = PLIFactory.eINSTANCE.createDeclareStatement();
		DeclarePartList astParts = node.getDeclarePartRepeatable();
		// Each part gets both an explicit parent and a place in the statement's parts list, in
		// source order, and the statement's location comes from the whole DECLARE node.
		for (int i = 0; i < astParts.size(); i++) {
			DeclarePart part = getDeclarePart(astParts.getDeclarePartAt(i), info, visitor);
			part.setParent(statement);
			statement.getParts().add(part);
		}
		TranslateUtils.setLocationAttributes(node, statement);
		return statement;
	}

	/**
	 * DeclarePart0 declares one name, DeclarePart1 a factored group; both may carry a level,
	 * bounds and attributes.
	 */
	static DeclarePart getDeclarePart(IDeclarePart astPart, TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		DeclarePart part = PLIFactory.eINSTANCE.createDeclarePart();
		DeclarePartItem partItem;
		Level astLevel;
		OptionalBoundsRepeatable optBoundsList;
		AttributesList attrs;
		// Only DeclarePart0 and DeclarePart1 are expected here; any other IDeclarePart fails the
		// cast in the else branch.
		if (astPart instanceof DeclarePart0) {
			DeclarePart0 part0 = (DeclarePart0) astPart;
			partItem = getName(part0.getDeclareName(), info);
			astLevel = part0.getLevel();
			optBoundsList = part0.getOptionalBoundsRepeatable();
			attrs = part0.getOptionalAttributeRepeatable();
		} else {
			DeclarePart1 part1 = (DeclarePart1) astPart;
			// A factored group recurses through getFactoredItem and the IDeclareParameter
			// overload, so inner groups are fully built before this part gets its item.
			partItem = getFactoredItem(part1.getDeclareParameters(), info, visitor);
			astLevel = part1.getLevel();
			optBoundsList = part1.getOptionalBoundsRepeatable();
			attrs = part1.getOptionalAttributeRepeatable();
		}
		partItem.setParent(part);
		part.setItem(partItem);
		// The level is optional; when it is present, LevelHelper builds it and this method records
		// it in the mapping under the AST level node.
		if (astLevel != null) {
			com.ibm.etools.pli.application.model.pli.Level level = (com.ibm.etools.pli.application.model.pli.Level) LevelHelper
					.getModelObject(astLevel, info, visitor);
			info.getModelMapping().put(astLevel, level);
			level.setParent(part);
			part.setLevel(level);
		}
		// Bounds are added before attributes. Each helper returns at once on a null list, so a
		// bare name yields a part with only its item.
		addBounds(part, optBoundsList, info, visitor);
		addAttributes(part, attrs, info, visitor);
		TranslateUtils.setLocationAttributes((ASTNode) astPart, part);
		// The part is mapped only after its item, level, bounds and attributes are in place.
		info.getModelMapping().put((ASTNode) astPart, part);
		return part;
	}

	private static PLIName getName(IDeclareName dn, TranslationInformation info) {
		PLIName name = PLIFactory.eINSTANCE.createPLIName();
		// The declared name is the AST name node's toString text, taken as is.
		name.setName(dn.toString());
		TranslateUtils.setLocationAttributes((ASTNode) dn, name);
		info.getModelMapping().put((ASTNode) dn, name);
		return name;
	}

	private static FactoredDeclarePartItem getFactoredItem(DeclareParameterList params, TranslationInformation info,
			AbstractVisitor visitor) throws PLITranslateException {
		FactoredDeclarePartItem factoredItem = PLIFactory.eINSTANCE.createFactoredDeclarePartItem();
		// Builds one DeclarePart per parameter, in order, each parented to the factored item; the
		// item's location covers the whole parameter list.
		for (int i = 0; i < params.size(); i++) {
			DeclarePart paramPart = getDeclarePart(params.getDeclareParameterAt(i), info, visitor);
			paramPart.setParent(factoredItem);
			factoredItem.getParts().add(paramPart);
		}
		TranslateUtils.setLocationAttributes(params, factoredItem);
		info.getModelMapping().put(params, factoredItem);
		return factoredItem;
	}

	/** One item of a factored group: DeclareParameter1 is a nested group, DeclareParameter0 a name. */
	private static DeclarePart getDeclarePart(IDeclareParameter declareParameter, TranslationInformation info,
			AbstractVisitor visitor) throws PLITranslateException {
		DeclarePart part = PLIFactory.eINSTANCE.createDeclarePart();
		DeclarePartItem partItem;
		AttributesList attrs;
		// Unlike the top-level overload, this one reads no level, and a nested group gets no
		// bounds; only a plain name inside a group reads its bounds.
		if (declareParameter instanceof DeclareParameter1) {
			partItem = getFactoredItem(((DeclareParameter1) declareParameter).getDeclareParameters(), info, visitor);
			attrs = ((DeclareParameter1) declareParameter).getOptionalAttributeRepeatable();
		} else {
			DeclareParameter0 param0 = (DeclareParameter0) declareParameter;
			partItem = getName(param0.getDeclareName(), info);
			addBounds(part, param0.getOptionalBoundsRepeatable(), info, visitor);
			attrs = param0.getOptionalAttributeRepeatable();
		}
		partItem.setParent(part);
		part.setItem(partItem);
		addAttributes(part, attrs, info, visitor);
		TranslateUtils.setLocationAttributes((ASTNode) declareParameter, part);
		info.getModelMapping().put((ASTNode) declareParameter, part);
		return part;
	}

	private static void addBounds(DeclarePart part, OptionalBoundsRepeatable optBoundsList, TranslationInformation info,
			AbstractVisitor visitor) throws PLITranslateException {
		// Either null means no bounds were written, and the part keeps an empty bounds list.
		if (optBoundsList == null || optBoundsList.getBoundsRepeatable() == null) {
			return;
		}
		BoundsList boundsList = optBoundsList.getBoundsRepeatable();
		for (int i = 0; i < boundsList.size(); i++) {
			IBounds astBounds = boundsList.getBoundsAt(i);
			Bounds bounds;
			// A bound given as a single expression becomes a Bounds holding only an upper bound,
			// with no lower bound set.
			if (astBounds instanceof IExpression) {
				bounds = PLIFactory.eINSTANCE.createBounds();
				Bound upper = PLIFactory.eINSTANCE.createBound();
				Expression exp = TranslateUtils.transformExpression((IExpression) astBounds, info, visitor);
				// Assert.isNotNull throws AssertionFailedException when TranslateUtils returns no
				// expression, which stops the translation of this statement.
				Assert.isNotNull(exp);
				exp.setParent(upper);
				upper.setExpression(exp);
				TranslateUtils.setLocationAttributes((ASTNode) astBounds, upper);
				upper.setParent(bounds);
				bounds.setUpperBound(upper);
				TranslateUtils.setLocationAttributes((ASTNode) astBounds, bounds);
			} else {
				// Other bound forms are translated by the visitor, which must leave a Bounds in
				// the model mapping under this AST node; accept has to run before the lookup, or
				// the assertion below fails.
				astBounds.accept(visitor);
				PLINode mapped = info.getModelMapping().get(astBounds);
				Assert.isTrue(mapped instanceof Bounds);
				bounds = (Bounds) mapped;
			}
			bounds.setParent(part);
			part.getBounds().add(bounds);
		}
	}

	private static void addAttributes(DeclarePart part, AttributesList attrs, TranslationInformation info,
			AbstractVisitor visitor) throws PLITranslateException {
		if (attrs == null) {
			return;
		}
		for (int i = 0; i < attrs.size(); i++) {
			IAttributes astAttr = attrs.getAttributesAt(i);
			// A file declaration attribute list is flattened: each entry becomes its own Attribute
			// on the part, built by the visitor and then fetched from the mapping.
			if (astAttr instanceof FileDeclAttributeList) {
				FileDeclAttributeList fdaList = (FileDeclAttributeList) astAttr;
				for (int j = 0; j < fdaList.size(); j++) {
					IFileDeclAttribute fda = fdaList.getFileDeclAttributeAt(j);
					fda.accept(visitor);
					PLINode attr = info.getModelMapping().get(fda);
					Assert.isTrue(attr instanceof Attribute);
					attr.setParent(part);
					part.getAttributes().add((Attribute) attr);
				}
			} else {
				// Every other attribute form is translated in one call, and a null result fails
				// the assertion.
				Attribute attribute = TranslateUtils.transformAttribute(astAttr, info, visitor);
				Assert.isNotNull(attribute);
				attribute.setParent(part);
				part.getAttributes().add(attribute);
			}
		}
	}
}
