/*
 * Translates a parsed DEFINE STRUCTURE statement into a model XDefineStructureStatement that holds
 * an ordered list of StructureParts. The first part is built inline from the statement's level,
 * identifiers and optional attribute, and each minor structure is then turned into its own part by
 * getStructurePart. Levels, non-expression bounds and file declaration attributes are translated
 * by visiting them with the shared visitor and reading the result back from the model mapping in
 * TranslationInformation. Each node translated here is also recorded in that mapping.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.Bound;
import com.ibm.etools.pli.application.model.pli.Bounds;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLIName;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.StructurePart;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AlignmentAttributes;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AttributeOptional0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AttributeOptional1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AttributeOptional2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.BoundsList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileDeclAttributeList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IAttributeOptional;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IAttributes;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IBounds;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IFileDeclAttribute;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IIdentifiers;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IMinorStructureAttributes;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IMinorStructureName;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IMinorStructures;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Level;
import com.ibm.systemz.pl1.editor.core.parser.Ast.MinorStructureAttributesList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.MinorStructures0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.MinorStructures1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.MinorStructuresList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.MinorStructuresOptional;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OptionalBoundsRepeatable;
import com.ibm.systemz.pl1.editor.core.parser.Ast.XDefineStructureStatement;

import lpg.runtime.IToken;

import org.eclipse.core.runtime.Assert;

public class XDefineStructureStatementHelper implements
		VisitHelper<XDefineStructureStatement> {

	/**
	 * Builds the statement model by creating the leading part first and then appending one part
	 * per minor structure, so the list of structure parts follows the order of the source.
	 */
	public static PLINode getModelObject(XDefineStructureStatement node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		// Declare
		com.ibm.etools.pli.application.model.pli.XDefineStructureStatement s = PLIFactory.eINSTANCE
				.createXDefineStructureStatement();
		// The leading part of the statement; it is not put in the model mapping, while minor
		// structure parts are.
		StructurePart part = PLIFactory.eINSTANCE.createStructurePart();
		PLINode o = null;

		// Level
		Level astLevel = node.getLevel();
		// The visitor stores the translated Level in the model mapping, so accept must run before
		// the lookup below or the lookup finds nothing.
		astLevel.accept(visitor);
		o = (PLINode) info.getModelMapping().get(astLevel);
		// Fails if the visit produced no Level or some other kind of node.
		Assert.isTrue(o instanceof com.ibm.etools.pli.application.model.pli.Level);
		o.setParent(part);
		part.setLevel((com.ibm.etools.pli.application.model.pli.Level) o);

		// Identifiers
		IIdentifiers astName = node.getIdentifiers();
		PLIName name = PLIFactory.eINSTANCE.createPLIName();
		// The structure name is the text of the identifiers node, not a translated expression.
		name.setName(astName.toString());
		TranslateUtils.setLocationAttributes((ASTNode) astName, name);
		// Registers the name so later lookups by the AST node find this PLIName.
		info.getModelMapping().put((ASTNode) astName, name);
		name.setParent(part);
		part.setStructurePartItem(name);

		// Attributes
		IAttributeOptional attrOpt = node.getAttributeOptional();
		// The single optional attribute becomes one Attribute on the leading part; with none, the
		// part has no attributes.
		if (attrOpt != null) {
			Attribute attr = PLIFactory.eINSTANCE.createAttribute();
			// AttributeOptional0 and AttributeOptional1 both map to UNION, AlignmentAttributes
			// maps to ALIGNED, AttributeOptional2 maps to NULLINIT, and any other variant falls
			// through to UNALIGNED.
			if (attrOpt instanceof AttributeOptional0) {
				attr.setType(AttributeType.UNION);
			} else if (attrOpt instanceof AlignmentAttributes) {
				attr.setType(AttributeType.ALIGNED);
			} else if (attrOpt instanceof AttributeOptional1) {
				attr.setType(AttributeType.UNION);
			} else if (attrOpt instanceof AttributeOptional2) {
				attr.setType(AttributeType.NULLINIT);
			} else {
				attr.setType(AttributeType.UNALIGNED);
			}
			TranslateUtils.setLocationAttributes((ASTNode) attrOpt, attr);
			info.getModelMapping().put((ASTNode) attrOpt, attr);
			attr.setParent(part);
			part.getAttributes().add(attr);
		}

		IToken lt = astLevel.getLeftIToken();
		IToken rt = (attrOpt == null) ? astName.getRightIToken()
				: attrOpt.getRightIToken();
		part.setBeginFile(lt.getILexStream().getFileName());
		part.setBeginLine(lt.getLine());
		part.setBeginColumn(lt.getColumn());
		part.setEndFile(rt.getILexStream().getFileName());
		part.setEndLine(rt.getEndLine());
		part.setEndColumn(rt.getEndColumn());
		// The leading part is added before any minor part, so it is always at index 0.
		part.setParent(s);
		s.getStructureParts().add(part);

		// Minor Structures
		MinorStructuresOptional minors = node.getMinorStructuresOptional();
		// Without minor structures the statement holds only the leading part.
		if (minors != null) {
			MinorStructuresList list = minors.getMinorStructuresRepeatable();
			for (int i = 0; i < list.size(); i++) {
				IMinorStructures minor = list.getMinorStructuresAt(i);
				// Each minor part is parented to the statement directly, so nesting is shown by
				// level numbers rather than by the tree.
				StructurePart minorPart = getStructurePart(minor, info, visitor);
				minorPart.setParent(s);
				s.getStructureParts().add(minorPart);
			}
		}
		// The statement's location covers the whole AST node, which is wider than the leading
		// part's span.
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}

	/**
	 * Builds one StructurePart from a minor structure, expecting a MinorStructures0 or a
	 * MinorStructures1; only the MinorStructures1 form carries attributes.
	 */
	private static StructurePart getStructurePart(IMinorStructures minor,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		// Declare
		StructurePart part = PLIFactory.eINSTANCE.createStructurePart();
		PLINode o = null;
		// Both variants expose a level, which is translated the same way as for the leading part.
		Level astLevel = (minor instanceof MinorStructures0) ? ((MinorStructures0) minor)
				.getLevel()
				: ((MinorStructures1) minor).getLevel();
		astLevel.accept(visitor);
		o = (PLINode) info.getModelMapping().get(astLevel);
		Assert.isTrue(o instanceof com.ibm.etools.pli.application.model.pli.Level);
		o.setParent(part);
		part.setLevel((com.ibm.etools.pli.application.model.pli.Level) o);

		// Identifiers
		IMinorStructureName astName = (minor instanceof MinorStructures0) ? ((MinorStructures0) minor)
				.getMinorStructureName()
				: ((MinorStructures1) minor).getMinorStructureName();
		PLIName name = PLIFactory.eINSTANCE.createPLIName();
		name.setName(astName.toString());
		TranslateUtils.setLocationAttributes((ASTNode) astName, name);
		info.getModelMapping().put((ASTNode) astName, name);
		name.setParent(part);
		part.setStructurePartItem(name);

		// Bounds
		OptionalBoundsRepeatable obr = (minor instanceof MinorStructures0) ? ((MinorStructures0) minor)
				.getOptionalBoundsRepeatable()
				: (minor instanceof MinorStructures1) ? ((MinorStructures1) minor)
						.getOptionalBoundsRepeatable() : null;
		// Each bound in the list adds one Bounds to the part, in source order.
		if (obr != null) {
			BoundsList boundsList = obr.getBoundsRepeatable();
			for (int i = 0; i < boundsList.size(); i++) {
				IBounds astBounds = boundsList.getBoundsAt(i);
				Bounds bounds = null;
				// A plain expression bound becomes a Bounds with only an upper bound, whose
				// expression is translated directly.
				if (astBounds instanceof IExpression) {
					bounds = PLIFactory.eINSTANCE.createBounds();
					Bound upper = PLIFactory.eINSTANCE.createBound();
					Expression exp = TranslateUtils.transformExpression(
							(IExpression) astBounds, info, visitor);
					Assert.isNotNull(exp);
					exp.setParent(upper);
					upper.setExpression(exp);
					TranslateUtils.setLocationAttributes((ASTNode) astBounds, upper);
					upper.setParent(bounds);
					bounds.setUpperBound(upper);
					TranslateUtils.setLocationAttributes((ASTNode) astBounds, bounds);
				} else {
					// Other bound forms are visited, and the visitor must leave a Bounds in the
					// model mapping.
					astBounds.accept(visitor);
					o = (PLINode) info.getModelMapping().get(astBounds);
					Assert.isTrue(o instanceof Bounds);
					bounds = (Bounds) o;
				}
				bounds.setParent(part);
				part.getBounds().add(bounds);
			}
		}

		// Minor Structure Attributes
		if (minor instanceof MinorStructures1) {
			MinorStructureAttributesList list = ((MinorStructures1) minor)
					.getMinorStructureAttributesRepeatable();
			for (int i = 0; i < list.size(); i++) {
				IMinorStructureAttributes astAttr = list
						.getMinorStructureAttributesAt(i);
				// A file declaration attribute list expands into one Attribute per entry, each
				// obtained by visiting it and reading the mapping.
				if (astAttr instanceof FileDeclAttributeList) {
					FileDeclAttributeList fdaList = (FileDeclAttributeList)astAttr;
					for (int j = 0; j < fdaList.size(); j++) {
						IFileDeclAttribute fda = fdaList.getFileDeclAttributeAt(j);
						fda.accept(visitor);
						PLINode attr = (PLINode)info.getModelMapping().get(fda);
						Assert.isTrue(attr instanceof Attribute);
						attr.setParent(part);
						part.getAttributes().add((Attribute) attr);
					}
				}
				else {
					// Any other attribute node is treated as IAttributes and translated by
					// TranslateUtils.
					Attribute attribute = TranslateUtils.transformAttribute((IAttributes)astAttr, info, visitor);
					Assert.isNotNull(attribute);
					attribute.setParent(part);
					part.getAttributes().add(attribute);
				}
			}
		}

		TranslateUtils.setLocationAttributes((ASTNode) minor, part);
		// Unlike the leading part, each minor part is recorded in the model mapping under its AST
		// node.
		info.getModelMapping().put((ASTNode) minor, part);
		return part;
	}

}
