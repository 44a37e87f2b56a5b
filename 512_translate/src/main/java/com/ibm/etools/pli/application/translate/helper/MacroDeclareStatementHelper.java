/*
 * Translates a parsed PL/I declare, either a declare directive or a declare statement, into a
 * MacroDeclareStatement model tree. getModelObject picks the AST form and hands each top-level
 * part to one of four getMacroDeclarePart overloads, chosen by the part's static type, and these
 * recurse through factored lists. Each MacroDeclarePart holds one item, either a PLIName or a
 * MacroFactoredDeclarePartItem of child parts, plus optional bounds and attributes. Most created
 * nodes receive source locations from their AST node and are stored in info's model mapping under
 * that node. Bounds and file attributes are built by the visitor, and the code reads them back
 * from the same mapping, so the visit must run before the lookup.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.Bound;
import com.ibm.etools.pli.application.model.pli.Bounds;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.MacroDeclarePart;
import com.ibm.etools.pli.application.model.pli.MacroDeclarePartItem;
import com.ibm.etools.pli.application.model.pli.MacroDeclareStatement;
import com.ibm.etools.pli.application.model.pli.MacroFactoredDeclarePartItem;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLIName;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AttributeGroupAOptional;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AttributeGroupCOptional0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AttributeGroupCOptional1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AttributeGroupCOptional2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AttributesList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.BoundsList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DeclareDirPart0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DeclareDirPart1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DeclareDirPart2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DeclareDirPart3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DeclareDirPartList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DeclareDirective;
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.ICharacterKW;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IDeclareDirPart;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IDeclareName;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IDeclareParameter;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IDeclarePart;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExternalKW;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IFileDeclAttribute;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IIdentifierDescription;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IIdentifiers;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IInternalKW;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IdentifierDescription0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IdentifierDescription1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IdentifiersList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.InitialAttr0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.InitialAttr1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.InitialAttr2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.InitialAttr3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.MacroAttributeList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OptionalBoundsRepeatable;

import org.eclipse.core.runtime.Assert;

/**
 * Has no fields; all work is done in static methods that share state only through the
 * TranslationInformation passed in.
 */
public class MacroDeclareStatementHelper implements
		VisitHelper<ASTNode> {

	/**
	 * Accepts only a DeclareDirective or a DeclareStatement; the assert throws Eclipse's
	 * AssertionFailedException for anything else. Parts are translated in AST order, so the
	 * statement's parts list keeps source order. The statement itself is returned but not put into
	 * the model mapping here.
	 */
	public static PLINode getModelObject(ASTNode node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {

	Assert.isTrue((node instanceof DeclareDirective) || (node instanceof DeclareStatement));
    MacroDeclareStatement statement = PLIFactory.eINSTANCE.createMacroDeclareStatement();
	// Directive parts have static type IDeclareDirPart and statement parts IDeclarePart, which
	// selects different getMacroDeclarePart overloads below.
	if (node instanceof DeclareDirective) {
		DeclareDirective dcl = (DeclareDirective)node;
		DeclareDirPartList astParts = dcl.getDeclareDirPartRepeatable();
		for (int i = 0; i < astParts.size(); i++) {
			IDeclareDirPart astPart = astParts.getDeclareDirPartAt(i);
			MacroDeclarePart part = getMacroDeclarePart(astPart, info, visitor);
			// The parent link is set before the part joins the containment list, the same order
			// used for every child in this class.
			part.setParent(statement);
			statement.getParts().add(part);
		}
	}
	else {
		DeclareStatement declStmt = (DeclareStatement) node;
		DeclarePartList astParts = declStmt.getDeclarePartRepeatable();
		for (int i = 0; i < astParts.size(); i++) {
			IDeclarePart astPart = astParts.getDeclarePartAt(i);
			MacroDeclarePart part = getMacroDeclarePart(astPart, info, visitor);
			part.setParent(statement);
			statement.getParts().add(part);
		}
	}
    // The location is set after all parts are built, and it spans the whole declare node.
    TranslateUtils.setLocationAttributes(node, statement);
    return statement;
}
	/**
	 * Handles the two declare statement part shapes: DeclarePart0 declares a single name, and
	 * DeclarePart1 declares a parenthesized list of parameters. Bounds and attributes written
	 * after the name or list attach to this outer part. The finished part is stored in the mapping
	 * under astPart.
	 */
	private static MacroDeclarePart getMacroDeclarePart(IDeclarePart astPart,
			TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		// DeclarePart0, DeclarePart1
		MacroDeclarePart part = PLIFactory.eINSTANCE.createMacroDeclarePart();
		MacroDeclarePartItem partItem = null;
		// A single name becomes a PLIName whose text is the declare name node's toString. The name
		// is mapped under that name node, separately from the part.
		if (astPart instanceof DeclarePart0) {
			PLIName name = PLIFactory.eINSTANCE.createPLIName();
			IDeclareName dn = ((DeclarePart0) astPart).getDeclareName();
			name.setName(dn.toString());
			TranslateUtils.setLocationAttributes((ASTNode) dn, name);
			info.getModelMapping().put((ASTNode) dn, name);
			partItem = name;
		} else if (astPart instanceof DeclarePart1) {
			// identifiers
			MacroFactoredDeclarePartItem factoredItem = PLIFactory.eINSTANCE.createMacroFactoredDeclarePartItem();
			// Each parameter is translated by the IDeclareParameter overload, which recurses for
			// nested lists. For a list of two names, this yields one part whose factored item
			// holds two child parts, while shared bounds and attributes stay on this outer part.
			DeclareParameterList params = ((DeclarePart1) astPart).getDeclareParameters();
			for (int i = 0; i < params.size(); i++) {
				MacroDeclarePart paramPart = getMacroDeclarePart(params.getDeclareParameterAt(i), info, visitor);
				paramPart.setParent(factoredItem);
				factoredItem.getParts().add(paramPart);
			}
			// The factored item is keyed by the parameter list node because astPart itself is
			// later mapped to the enclosing part.
			TranslateUtils.setLocationAttributes(params, factoredItem);
			info.getModelMapping().put(params, factoredItem);
			partItem = factoredItem;
		}
		partItem.setParent(part);
		part.setItem(partItem);

		// bounds
		OptionalBoundsRepeatable optBoundsList = (astPart instanceof DeclarePart0) ? ((DeclarePart0) astPart).getOptionalBoundsRepeatable() : ((DeclarePart1) astPart).getOptionalBoundsRepeatable();
		// Both the optional wrapper and its inner list may be null, and either case means the part
		// has no dimensions.
		if (optBoundsList != null && optBoundsList.getBoundsRepeatable() != null) {
			BoundsList boundsList = optBoundsList.getBoundsRepeatable();
			for (int i = 0; i < boundsList.size(); i++) {
				IBounds astBounds = boundsList.getBoundsAt(i);
				Bounds bounds = null;
				// A bound written as a bare expression is built directly as a Bounds with only an
				// upper bound. For a dimension of 10, the result is a Bounds whose upperBound
				// wraps the expression 10, and no lower bound is set.
				if (astBounds instanceof IExpression) {
				    bounds = PLIFactory.eINSTANCE.createBounds();
				    Bound upper = PLIFactory.eINSTANCE.createBound();
				    Expression exp = TranslateUtils.transformExpression((IExpression)astBounds, info, visitor);
				    Assert.isNotNull(exp);
				    exp.setParent(upper);
				    upper.setExpression(exp);
				    TranslateUtils.setLocationAttributes((ASTNode)astBounds, upper);
				    upper.setParent(bounds);
				    bounds.setUpperBound(upper);
				    TranslateUtils.setLocationAttributes((ASTNode)astBounds, bounds);
				}
				else {	
					// Other bound forms are translated by the visitor, which must leave a Bounds
					// in the mapping under astBounds. The assert fails if nothing, or something
					// else, was stored.
					astBounds.accept(visitor);
					PLINode mapped = info.getModelMapping().get(astBounds);
					Assert.isTrue (mapped instanceof Bounds);
					bounds = (Bounds) mapped;
				}
				bounds.setParent(part);
				part.getBounds().add(bounds);
			}
		}
		// Attributes are read from whichever part shape this is; a null list means no attributes.
		AttributesList attrs = (astPart instanceof DeclarePart0) ? ((DeclarePart0) astPart).getOptionalAttributeRepeatable() : ((DeclarePart1) astPart).getOptionalAttributeRepeatable();
		if (attrs != null) {
			for (int i = 0; i < attrs.size(); i++) {
				IAttributes astAttr = attrs.getAttributesAt(i);
				// A FileDeclAttributeList groups several attributes. Each member is visited and
				// its mapped Attribute is re-parented to this part, so it ends up as a direct
				// attribute of the part, not a nested group.
				if (astAttr instanceof FileDeclAttributeList) {
					FileDeclAttributeList fdaList = (FileDeclAttributeList) astAttr;
					for (int j = 0; j < fdaList.size(); j++) {
						IFileDeclAttribute fda = fdaList.getFileDeclAttributeAt(j);
						fda.accept(visitor);
						PLINode attr = info.getModelMapping().get(fda);
						Assert.isTrue(attr instanceof Attribute);
						attr.setParent(part);
						part.getAttributes().add((Attribute)attr);
					}
				}
				else {
					// Every other attribute form goes through TranslateUtils.transformAttribute,
					// which must return a non-null result or the assert fails.
					Attribute attribute = TranslateUtils.transformAttribute(astAttr, info, visitor);
					Assert.isNotNull(attribute);
					attribute.setParent(part);
					part.getAttributes().add(attribute);
				}
			}
		}
		// The location and mapping are set last, after all children, covering the whole declare
		// part.
		TranslateUtils.setLocationAttributes((ASTNode) astPart, part);
		info.getModelMapping().put((ASTNode) astPart, part);
		return part;
	}
	/**
	 * Mirrors the IDeclarePart overload for the entries inside a parenthesized parameter list.
	 * DeclareParameter1 is itself a nested list and recurses into this method. Any other parameter
	 * must be a DeclareParameter0, or the cast in the else branch throws ClassCastException.
	 */
	private static MacroDeclarePart getMacroDeclarePart(IDeclareParameter declareParameter, TranslationInformation info, AbstractVisitor visitor) 
		throws PLITranslateException {
		MacroDeclarePart part = PLIFactory.eINSTANCE.createMacroDeclarePart();
		MacroDeclarePartItem item = null;
		MacroDeclarePartItem partItem;
		if (declareParameter instanceof DeclareParameter1) {
			// identifiers
			MacroFactoredDeclarePartItem factoredItem = PLIFactory.eINSTANCE.createMacroFactoredDeclarePartItem();
			// Recursion depth follows the nesting depth of parentheses in the source.
			DeclareParameterList params = ((DeclareParameter1) declareParameter).getDeclareParameters();
			for (int i = 0; i < params.size(); i++) {
				MacroDeclarePart paramPart = getMacroDeclarePart(params.getDeclareParameterAt(i), info, visitor);
				paramPart.setParent(factoredItem);
				factoredItem.getParts().add(paramPart);
			}
			TranslateUtils.setLocationAttributes(params, factoredItem);
			info.getModelMapping().put(params, factoredItem);
			partItem = factoredItem;
		} 
		else {
			// A single parameter becomes a PLIName, mapped under its declare name node, the same
			// way a top-level DeclarePart0 name is handled.
			PLIName name = PLIFactory.eINSTANCE.createPLIName();
			IDeclareName dn = ((DeclareParameter0) declareParameter).getDeclareName();
			name.setName(dn.toString());
			TranslateUtils.setLocationAttributes((ASTNode) dn, name);
			info.getModelMapping().put((ASTNode) dn, name);
			partItem = name;
		}
		partItem.setParent(part);
		part.setItem(partItem);

		// Only DeclareParameter0 contributes bounds at this level. A nested list gets no bounds on
		// its own part, although its children may have some.
		if (declareParameter instanceof DeclareParameter0) {
			// bounds
			OptionalBoundsRepeatable optBoundsList = ((DeclareParameter0) declareParameter).getOptionalBoundsRepeatable();
			// Each bound is handled as in the statement-part overload: a bare expression becomes
			// an upper-only Bounds, and any other form is visited and read back from the mapping.
			if (optBoundsList != null && optBoundsList.getBoundsRepeatable() != null) {
				BoundsList boundsList = optBoundsList.getBoundsRepeatable();
				for (int i = 0; i < boundsList.size(); i++) {
					IBounds astBounds = boundsList.getBoundsAt(i);
					Bounds bounds = null;
					if (astBounds instanceof IExpression) {
					    bounds = PLIFactory.eINSTANCE.createBounds();
					    Bound upper = PLIFactory.eINSTANCE.createBound();
					    Expression exp = TranslateUtils.transformExpression((IExpression)astBounds, info, visitor);
					    Assert.isNotNull(exp);
					    exp.setParent(upper);
					    upper.setExpression(exp);
					    TranslateUtils.setLocationAttributes((ASTNode)astBounds, upper);
					    upper.setParent(bounds);
					    bounds.setUpperBound(upper);
					    TranslateUtils.setLocationAttributes((ASTNode)astBounds, bounds);
					}
					else {	
						astBounds.accept(visitor);
						PLINode mapped = info.getModelMapping().get(astBounds);
						Assert.isTrue (mapped instanceof Bounds);
						bounds = (Bounds) mapped;
					}
					bounds.setParent(part);
					part.getBounds().add(bounds);
				}
			}
		}
		// Both parameter shapes may carry attributes, so the list is read from either subtype.
		AttributesList attrs = (declareParameter instanceof DeclareParameter0) ? ((DeclareParameter0) declareParameter).getOptionalAttributeRepeatable() : ((DeclareParameter1) declareParameter).getOptionalAttributeRepeatable();
		if (attrs != null) {
			for (int i = 0; i < attrs.size(); i++) {
				IAttributes astAttr = attrs.getAttributesAt(i);
				// Grouped file attributes are flattened onto the part, and everything else is
				// passed to transformAttribute, as in the statement-part overload.
				if (astAttr instanceof FileDeclAttributeList) {
					FileDeclAttributeList fdaList = (FileDeclAttributeList) astAttr;
					for (int j = 0; j < fdaList.size(); j++) {
						IFileDeclAttribute fda = fdaList.getFileDeclAttributeAt(j);
						fda.accept(visitor);
						PLINode attr = info.getModelMapping().get(fda);
						Assert.isTrue(attr instanceof Attribute);
						attr.setParent(part);
						part.getAttributes().add((Attribute)attr);
					}
				}
				else {
					Attribute attribute = TranslateUtils.transformAttribute(astAttr, info, visitor);
					Assert.isNotNull(attribute);
					attribute.setParent(part);
					part.getAttributes().add(attribute);
				}
			}
		}
		// The part is keyed by the parameter node, so the factored item and the part for the same
		// parameter have different keys.
		TranslateUtils.setLocationAttributes((ASTNode) declareParameter, part);
		info.getModelMapping().put((ASTNode) declareParameter, part);
		return part;
	}
	/**
	 * Handles directive parts in three shapes. IIdentifierDescription declares a name or nested
	 * list with optional bounds and directive attributes. DeclareDirPart0 and DeclareDirPart1
	 * declare a single identifier with a builtin or ENTRY keyword. The remaining shapes,
	 * DeclareDirPart2 and DeclareDirPart3, declare a parameter list with one of those keywords.
	 */
	private static MacroDeclarePart getMacroDeclarePart(IDeclareDirPart astPart, TranslationInformation info, AbstractVisitor visitor)
		throws PLITranslateException {
	MacroDeclarePart part = PLIFactory.eINSTANCE.createMacroDeclarePart();
	MacroDeclarePartItem item = null;
	if (astPart instanceof IIdentifierDescription) {
		// IdentifierDescription0, IdentifierDescription1
		MacroDeclarePartItem partItem;
		// IdentifierDescription1 holds further directive parts and recurses into this same
		// overload for each of them.
		if (astPart instanceof IdentifierDescription1) {
			// identifiers
			MacroFactoredDeclarePartItem factoredItem = PLIFactory.eINSTANCE.createMacroFactoredDeclarePartItem();
			DeclareDirPartList dirParts = ((IdentifierDescription1) astPart).getDeclareDirPartRepeatable();
			for (int i = 0; i < dirParts.size(); i++) {
				IDeclareDirPart dirPart = dirParts.getDeclareDirPartAt(i);
				MacroDeclarePart declPart = getMacroDeclarePart(dirPart, info, visitor);
				declPart.setParent(factoredItem);
				factoredItem.getParts().add(declPart);
			}
			TranslateUtils.setLocationAttributes(dirParts, factoredItem);
			info.getModelMapping().put(dirParts, factoredItem);
			partItem = factoredItem;
		} else {
			PLIName name = PLIFactory.eINSTANCE.createPLIName();
			// IdentifierDescription0 supplies the name text through its identifiers node, and the
			// name is mapped under that node.
			IIdentifiers id = ((IdentifierDescription0) astPart).getIdentifiers();
			name.setName(id.toString());
			TranslateUtils.setLocationAttributes((ASTNode) id, name);
			info.getModelMapping().put((ASTNode) id, name);
			partItem = name;
		}
		partItem.setParent(part);
		part.setItem(partItem);

		// bounds
		OptionalBoundsRepeatable optBoundsList = (astPart instanceof IdentifierDescription0) ? ((IdentifierDescription0) astPart).getOptionalBoundsRepeatable() : ((IdentifierDescription1) astPart).getOptionalBoundsRepeatable();
		// Bounds follow the same two routes as in the other overloads: an upper-only Bounds for a
		// bare expression, or a visitor-built Bounds fetched from the mapping.
		if (optBoundsList != null && optBoundsList.getBoundsRepeatable() != null) {
			BoundsList boundsList = optBoundsList.getBoundsRepeatable();
			for (int i = 0; i < boundsList.size(); i++) {
				IBounds astBounds = boundsList.getBoundsAt(i);
				Bounds bounds = null;
				if (astBounds instanceof IExpression) {
				    bounds = PLIFactory.eINSTANCE.createBounds();
				    Bound upper = PLIFactory.eINSTANCE.createBound();
				    Expression exp = TranslateUtils.transformExpression((IExpression)astBounds, info, visitor);
				    Assert.isNotNull(exp);
				    exp.setParent(upper);
				    upper.setExpression(exp);
				    TranslateUtils.setLocationAttributes((ASTNode)astBounds, upper);
				    upper.setParent(bounds);
				    bounds.setUpperBound(upper);
				    TranslateUtils.setLocationAttributes((ASTNode)astBounds, bounds);
				}
				else {	
					astBounds.accept(visitor);
					PLINode mapped = info.getModelMapping().get(astBounds);
					Assert.isTrue (mapped instanceof Bounds);
					bounds = (Bounds) mapped;
				}
				bounds.setParent(part);
				part.getBounds().add(bounds);
			}
		}
		// Directive attributes arrive as a MacroAttributeList of mixed element types. Each element
		// is matched by type instead of going through transformAttribute, and an element matching
		// no case adds no attribute.
		MacroAttributeList optAttributes = (astPart instanceof IdentifierDescription0) ? ((IdentifierDescription0) astPart).getOptionalIdentifierAttributes() : ((IdentifierDescription1) astPart).getOptionalIdentifierAttributes();
		if (optAttributes != null) {
			MacroAttributeList attributes = optAttributes;
			for (Object element : attributes.getArrayList()) {
				// AttributeGroupAOptional becomes a precision spec attribute typed FIXED. Only the
				// type is set here; no precision values are read.
				if (element instanceof AttributeGroupAOptional) {
					Attribute attr = PLIFactory.eINSTANCE.createPrecisionSpecAttribute();
					AttributeType type = AttributeType.FIXED;
					attr.setType(type);
					TranslateUtils.setLocationAttributes((ASTNode) element, attr);
	                info.getModelMapping().put((ASTNode) element, attr);
					attr.setParent(part);
					part.getAttributes().add(attr);
				}
				else if (element instanceof ICharacterKW) {
					Attribute attr = PLIFactory.eINSTANCE.createReferableLengthAttribute();
					AttributeType type = AttributeType.CHARACTER;
					attr.setType(type);
					TranslateUtils.setLocationAttributes((ASTNode) element, attr);
	                info.getModelMapping().put((ASTNode) element, attr);
					attr.setParent(part);
					part.getAttributes().add(attr);
				}
				else if (element instanceof IExternalKW) {
					Attribute attr = PLIFactory.eINSTANCE.createAttribute();
					AttributeType type = AttributeType.EXTERNAL;
					attr.setType(type);
					TranslateUtils.setLocationAttributes((ASTNode) element, attr);
	                info.getModelMapping().put((ASTNode) element, attr);
					attr.setParent(part);
					part.getAttributes().add(attr);
				}
				else if (element instanceof IInternalKW) {
					Attribute attr = PLIFactory.eINSTANCE.createAttribute();
					AttributeType type = AttributeType.INTERNAL;
					attr.setType(type);
					TranslateUtils.setLocationAttributes((ASTNode) element, attr);
	                info.getModelMapping().put((ASTNode) element, attr);
					attr.setParent(part);
					part.getAttributes().add(attr);
				}
				else if (element instanceof AttributeGroupCOptional0) {
					Attribute attr = PLIFactory.eINSTANCE.createAttribute();
					AttributeType type = AttributeType.NOSCAN;
					attr.setType(type);
					TranslateUtils.setLocationAttributes((ASTNode) element, attr);
	                info.getModelMapping().put((ASTNode) element, attr);
					attr.setParent(part);
					part.getAttributes().add(attr);
				}
				else if (element instanceof AttributeGroupCOptional1) {
					Attribute attr = PLIFactory.eINSTANCE.createAttribute();
					AttributeType type = AttributeType.SCAN;
					attr.setType(type);
					TranslateUtils.setLocationAttributes((ASTNode) element, attr);
	                info.getModelMapping().put((ASTNode) element, attr);
					attr.setParent(part);
					part.getAttributes().add(attr);
				}
				else if (element instanceof AttributeGroupCOptional2) {
					Attribute attr = PLIFactory.eINSTANCE.createAttribute();
					AttributeType type = AttributeType.RESCAN;
					attr.setType(type);
					TranslateUtils.setLocationAttributes((ASTNode) element, attr);
	                info.getModelMapping().put((ASTNode) element, attr);
					attr.setParent(part);
					part.getAttributes().add(attr);
				}
				else if (element instanceof InitialAttr0) {
					Attribute attr = (Attribute) InitialAttr0Helper.getModelObject((InitialAttr0) element, info, visitor);
	                info.getModelMapping().put((ASTNode) element, attr);
					attr.setParent(part);
					part.getAttributes().add(attr);
				}
				else if (element instanceof InitialAttr1) {
					Attribute attr = (Attribute) InitialAttr1Helper.getModelObject((InitialAttr1) element, info, visitor);
	                info.getModelMapping().put((ASTNode) element, attr);
					attr.setParent(part);
					part.getAttributes().add(attr);
				}
				else if (element instanceof InitialAttr2) {
					Attribute attr = (Attribute) InitialAttr2Helper.getModelObject((InitialAttr2) element, info, visitor);
	                info.getModelMapping().put((ASTNode) element, attr);
					attr.setParent(part);
					part.getAttributes().add(attr);
				}
				else if (element instanceof InitialAttr3) {
					Attribute attr = (Attribute) InitialAttr3Helper.getModelObject((InitialAttr3) element, info, visitor);
	                info.getModelMapping().put((ASTNode) element, attr);
					attr.setParent(part);
					part.getAttributes().add(attr);
				}
			}
		}
		// The part is registered only after its item, bounds and attributes are complete.
		TranslateUtils.setLocationAttributes((ASTNode) astPart, part);
		info.getModelMapping().put((ASTNode) astPart, part);
	} else if (astPart instanceof DeclareDirPart0 || astPart instanceof DeclareDirPart1) {
		// DeclareDirPart0, DeclareDirPart1
		MacroDeclarePartItem partItem;
		// DeclareDirPart0 and DeclareDirPart1 both expose a single identifiers node, which becomes
		// the part's PLIName.
		IIdentifiers id = (astPart instanceof DeclareDirPart0) ? ((DeclareDirPart0) astPart).getIdentifiers() : ((DeclareDirPart1) astPart).getIdentifiers();
		PLIName name = PLIFactory.eINSTANCE.createPLIName();
		name.setName(id.toString());
		TranslateUtils.setLocationAttributes((ASTNode) id, name);
		info.getModelMapping().put((ASTNode) id, name);
		partItem = name;
		partItem.setParent(part);
		part.setItem(partItem);

		Attribute attribute = null;
		// Only DeclareDirPart0 or DeclareDirPart1 reach this branch. DeclareDirPart0 gets a plain
		// BUILTIN attribute, and DeclareDirPart1 gets an EntryAttribute typed ENTRY.
		if (astPart instanceof DeclareDirPart0 || astPart instanceof DeclareDirPart2) {
			attribute = PLIFactory.eINSTANCE.createAttribute();
			AttributeType type = AttributeType.BUILTIN;
			attribute.setType(type);
		} else {
			attribute = PLIFactory.eINSTANCE.createEntryAttribute();
			AttributeType type = AttributeType.ENTRY;
			attribute.setType(type);
		}
		// The attribute's location and mapping key are the keyword node itself, either builtin or
		// ENTRY, not the whole part.
		ASTNode astAttr = (astPart instanceof DeclareDirPart0) ? ((DeclareDirPart0) astPart).getbuiltin()
				: (astPart instanceof DeclareDirPart1) ?  ((DeclareDirPart1) astPart).getENTRYKW() 
				: (astPart instanceof DeclareDirPart2) ?  ((DeclareDirPart2) astPart).getbuiltin() 
				: ((DeclareDirPart3) astPart).getENTRYKW();
		TranslateUtils.setLocationAttributes((ASTNode) astAttr, attribute);
        info.getModelMapping().put((ASTNode) astAttr, attribute);
		attribute.setParent(part);
		part.getAttributes().add(attribute);

		TranslateUtils.setLocationAttributes((ASTNode) astPart, part);
		info.getModelMapping().put((ASTNode) astPart, part);
	} else {
		// DeclareDirPart2, DeclareDirPart3

		MacroDeclarePartItem partItem;
		// Here astPart is taken to be DeclareDirPart2 or DeclareDirPart3. Each parameter
		// identifier becomes its own child part through the IIdentifiers overload. For three
		// identifiers, the factored item holds three name-only parts, and the single keyword
		// attribute goes on the outer part.
		IdentifiersList ids = (astPart instanceof DeclareDirPart2) ? ((DeclareDirPart2) astPart).getParameters() : ((DeclareDirPart3) astPart).getParameters();
		MacroFactoredDeclarePartItem factoredItem = PLIFactory.eINSTANCE.createMacroFactoredDeclarePartItem();
		for (int i = 0; i < ids.size(); i++) {
			IIdentifiers id = ids.getIdentifiersAt(i);
			MacroDeclarePart idPart = getMacroDeclarePart(id, info, visitor);
			idPart.setParent(factoredItem);
			factoredItem.getParts().add(idPart);
		}
		TranslateUtils.setLocationAttributes(ids, factoredItem);
		info.getModelMapping().put(ids, factoredItem);
		partItem = factoredItem;
		partItem.setParent(part);
		part.setItem(partItem);

		Attribute attribute = null;
		// In this branch DeclareDirPart2 gets a plain BUILTIN attribute and DeclareDirPart3 an
		// ENTRY EntryAttribute.
		if (astPart instanceof DeclareDirPart0 || astPart instanceof DeclareDirPart2) {
			attribute = PLIFactory.eINSTANCE.createAttribute();
			AttributeType type = AttributeType.BUILTIN;
			attribute.setType(type);
		} else {
			attribute = PLIFactory.eINSTANCE.createEntryAttribute();
			AttributeType type = AttributeType.ENTRY;
			attribute.setType(type);
		}
		ASTNode astAttr = (astPart instanceof DeclareDirPart0) ? ((DeclareDirPart0) astPart).getbuiltin()
				: (astPart instanceof DeclareDirPart1) ? ((DeclareDirPart1) astPart).getENTRYKW() 
				: (astPart instanceof DeclareDirPart2) ? ((DeclareDirPart2) astPart).getbuiltin() 
				: ((DeclareDirPart3) astPart).getENTRYKW();
		// The same keyword node is used for the location and the mapping key as in the
		// single-identifier branch.
		TranslateUtils.setLocationAttributes(astAttr, attribute);
		info.getModelMapping().put(astAttr, attribute);
		attribute.setParent(part);
		part.getAttributes().add(attribute);

		TranslateUtils.setLocationAttributes((ASTNode) astPart, part);
		info.getModelMapping().put((ASTNode) astPart, part);
	}
	// Each branch has already set the location and mapping on this part before it is returned.
	return part;
}
	/**
	 * Builds a name-only part with no bounds and no attributes. It is used for identifiers inside
	 * a directive's parameter list.
	 */
	private static MacroDeclarePart getMacroDeclarePart(IIdentifiers id, TranslationInformation info, AbstractVisitor visitor) 
		throws PLITranslateException {
	// an identifier string
	MacroDeclarePart part = PLIFactory.eINSTANCE.createMacroDeclarePart();

	PLIName name = PLIFactory.eINSTANCE.createPLIName();
	name.setName(id.toString());
	TranslateUtils.setLocationAttributes((ASTNode) id, name);
	// Only the PLIName is registered under id. The part takes its location from the same node but
	// is not put in the mapping, so a lookup by id yields the name.
	info.getModelMapping().put((ASTNode) id, name);
	name.setParent(part);
	part.setItem(name);

	TranslateUtils.setLocationAttributes((ASTNode) id, part);
	return part;
}

}
