/*
 * Builds an ENTRY attribute model node from an Entry2 parse node by walking its parameter
 * descriptors in order. Each descriptor is sorted by its parse class into a non-structure or a
 * structure parameter description. Its asterisk, bounds and level parts are either built here or
 * obtained by visiting them and reading back the node the visitor stored in the translation's
 * model mapping. Where a descriptor carries a parameter attribute list, each entry becomes an
 * Attribute child, either a translated data attribute or a keyword attribute with a fixed
 * AttributeType. Every finished description is parented to the entry attribute and appended in
 * source order.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Asterisk;
import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.AttributeType;
import com.ibm.etools.pli.application.model.pli.Bound;
import com.ibm.etools.pli.application.model.pli.Bounds;
import com.ibm.etools.pli.application.model.pli.EntryAttribute;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.Level;
import com.ibm.etools.pli.application.model.pli.NonStructureParameterDescription;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.ParameterDescription;
import com.ibm.etools.pli.application.model.pli.StructureParameterDescription;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.BoundsList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DescrList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Entry2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.FileDeclAttributeList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IAssignableKW;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IAttributes;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IBounds;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IConnectedKW;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IDataAttributes;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IDescr;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IFileDeclAttribute;
import com.ibm.systemz.pl1.editor.core.parser.Ast.INonAssignableKW;
import com.ibm.systemz.pl1.editor.core.parser.Ast.INonConnectedKW;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IParameterAttributes;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IUnalignedKW;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IVariableKW;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OptionalBoundsRepeatable;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ParameterAttributes0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ParameterAttributes1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ParameterAttributes10;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ParameterAttributes2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ParameterAttributes3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ParameterAttributes4;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ParameterAttributes5;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ParameterAttributes6;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ParameterAttributes7;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ParameterAttributes8;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ParameterAttributes9;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ParameterAttributesList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ParameterDescr0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ParameterDescr1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ParameterDescr2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.StructDescrPart0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.StructDescrPart1;

import org.eclipse.core.runtime.Assert;

/**
 * Only a static entry point is defined, so no state is held between translations; everything
 * shared lives in the TranslationInformation passed in.
 */
public class Entry2Helper implements VisitHelper<Entry2> {

	/**
	 * Returns the EntryAttribute. Several parts are produced by calling accept(v) on a parse child
	 * and then looking that child up in ti's model mapping, so the visitor is expected to have
	 * stored a node of the asserted type for it. Otherwise an assertion throws.
	 */
	public static PLINode getModelObject(Entry2 astNode, TranslationInformation ti, AbstractVisitor v)
			throws PLITranslateException {
		EntryAttribute modelObj = PLIFactory.eINSTANCE.createEntryAttribute();

		// The type is fixed to ENTRY whatever the descriptors contain.
		modelObj.setType(AttributeType.ENTRY);

		// The entry's location comes from the whole Entry2 node and does not depend on the
		// descriptions added below.
		TranslateUtils.setLocationAttributes(astNode, modelObj);
		// Iterate through each entry parameter description
		DescrList astList = astNode.getDescrRepeatable();
		// An empty descriptor list yields an entry attribute with no parameter descriptions.
		for (int i = 0; i < astList.size(); i++) {
			IDescr astDescr = astList.getDescrAt(i);
			// Create either a structure or a nonstructure parameter
			// descr, depending on what kind of entry parameter it is.
			ParameterDescription modelParamDescr = null;
			// pal stays null for the ParameterDescr0 and StructDescrPart0 kinds, which have no
			// attribute list, so the attribute loop below is skipped for them.
			ParameterAttributesList pal = null;
			// A bare attribute list is itself a descriptor. It gives a non-structure description
			// with no asterisk or bounds, and the list itself is reused as pal.
			if (astDescr instanceof ParameterAttributesList) {
				ParameterAttributesList ll = (ParameterAttributesList) astDescr;
				modelParamDescr = PLIFactory.eINSTANCE.createNonStructureParameterDescription();
				pal = ll;
			} else if (astDescr instanceof ParameterDescr0) {
				// ParameterDescr0 is a lone asterisk, so the description holds only an Asterisk
				// node.
				modelParamDescr = PLIFactory.eINSTANCE.createNonStructureParameterDescription();
				Asterisk asterisk = PLIFactory.eINSTANCE.createAsterisk();
				// The asterisk's location is taken from the STAR token, not from the whole
				// descriptor.
				TranslateUtils.setLocationAttributes(((ParameterDescr0) astDescr).getSTAR(), asterisk);
				asterisk.setParent(modelParamDescr);
				((NonStructureParameterDescription) modelParamDescr).setAsterisk(asterisk);
			} else if (astDescr instanceof ParameterDescr1) {
				modelParamDescr = PLIFactory.eINSTANCE.createNonStructureParameterDescription();
				Asterisk asterisk = PLIFactory.eINSTANCE.createAsterisk();
				TranslateUtils.setLocationAttributes(((ParameterDescr1) astDescr).getSTAR(), asterisk);
				// Unlike the ParameterDescr0 branch, this registers the STAR token in the model
				// mapping, so a later lookup by that token finds this asterisk.
				ti.getModelMapping().put(((ParameterDescr1) astDescr).getSTAR(), asterisk);
				asterisk.setParent(modelParamDescr);
				((NonStructureParameterDescription) modelParamDescr).setAsterisk(asterisk);
				// ParameterDescr1 adds an attribute list after the asterisk; it is handled by the
				// shared loop below.
				pal = ((ParameterDescr1) astDescr).getParameterAttributesRepeatable();
			} else if (astDescr instanceof ParameterDescr2) {
				// ParameterDescr2 carries dimension bounds followed by an attribute list.
				modelParamDescr = PLIFactory.eINSTANCE.createNonStructureParameterDescription();
				BoundsList boundsList = ((ParameterDescr2) astDescr).getBoundsRepeatable();
				for (int j = 0; j < boundsList.size(); j++) {
					IBounds astBounds = boundsList.getBoundsAt(j);
					Bounds bounds = null;
					// A bound written as a bare expression becomes a Bounds holding only an upper
					// Bound. For example, if the bound is the expression 10, the upper Bound wraps
					// the translated 10 and no lower bound is set.
					if (astBounds instanceof IExpression) {
						bounds = PLIFactory.eINSTANCE.createBounds();

						Bound upper = PLIFactory.eINSTANCE.createBound();
						Expression exp = TranslateUtils.transformExpression((IExpression) astBounds, ti, v);
						Assert.isNotNull(exp);
						exp.setParent(upper);
						upper.setExpression(exp);

						// Both the Bound and its enclosing Bounds take the location of the same
						// expression node, since no separate node exists for either.
						TranslateUtils.setLocationAttributes((ASTNode) astBounds, upper);
						upper.setParent(bounds);
						bounds.setUpperBound(upper);

						TranslateUtils.setLocationAttributes((ASTNode) astBounds, bounds);
					} else {
						// Any other bound form is translated by visiting it. The visitor must have
						// stored a Bounds for that node in the mapping, or the assertion throws.
						astBounds.accept(v);
						PLINode boundModel = ti.getModelMapping().get(astBounds);
						Assert.isTrue(boundModel instanceof Bounds);
						bounds = (Bounds) boundModel;
					}
					// Bounds are appended in source order, so their index in the list matches the
					// dimension position.
					bounds.setParent(modelParamDescr);
					modelParamDescr.getBounds().add(bounds);
				}
				pal = ((ParameterDescr2) astDescr).getParameterAttributesRepeatable();
			} else if (astDescr instanceof StructDescrPart0) {
				// StructDescrPart0 is a structure descriptor with a level and optional bounds but
				// no attribute list.
				modelParamDescr = PLIFactory.eINSTANCE.createStructureParameterDescription();
				((StructDescrPart0) astDescr).getLevel().accept(v);
				// The level must be visited before this lookup, since the mapping entry is written
				// by the visitor; the result must be a Level.
				PLINode model = ti.getModelMapping().get(((StructDescrPart0) astDescr).getLevel()); 
				Assert.isTrue(model instanceof Level);
				model.setParent(modelParamDescr);
				((StructureParameterDescription) modelParamDescr).setLevel((Level) model);
				OptionalBoundsRepeatable obr = ((StructDescrPart0) astDescr).getOptionalBoundsRepeatable();
				// Either the optional wrapper or its inner list may be null. In both cases no
				// bounds are added.
				if (obr != null && obr.getBoundsRepeatable() != null){
					BoundsList boundsList = obr.getBoundsRepeatable();
					for (int j = 0; j < boundsList.size(); j++) {
						IBounds astBounds = boundsList.getBoundsAt(j);
						Bounds bounds = null;
						// Bounds are handled as in the ParameterDescr2 branch: expressions get a
						// Bounds with only an upper bound, and other forms come from the visitor's
						// mapping.
						if (astBounds instanceof IExpression) {
							bounds = PLIFactory.eINSTANCE.createBounds();

							Bound upper = PLIFactory.eINSTANCE.createBound();
							Expression exp = TranslateUtils.transformExpression((IExpression) astBounds, ti, v);
							Assert.isNotNull(exp);
							exp.setParent(upper);
							upper.setExpression(exp);

							TranslateUtils.setLocationAttributes((ASTNode) astBounds, upper);
							upper.setParent(bounds);
							bounds.setUpperBound(upper);

							TranslateUtils.setLocationAttributes((ASTNode) astBounds, bounds);
						} else {
							astBounds.accept(v);
							PLINode boundModel = ti.getModelMapping().get(astBounds);
							Assert.isTrue(boundModel instanceof Bounds);
							bounds = (Bounds) boundModel;
						}
						bounds.setParent(modelParamDescr);
						modelParamDescr.getBounds().add(bounds);
					}
				}
			} else if (astDescr instanceof StructDescrPart1) {
				// StructDescrPart1 is handled like StructDescrPart0, except that it also carries
				// an attribute list, read after the level and bounds.
				modelParamDescr = PLIFactory.eINSTANCE.createStructureParameterDescription();
				((StructDescrPart1) astDescr).getLevel().accept(v);
				PLINode model = ti.getModelMapping().get(((StructDescrPart1) astDescr).getLevel());
				Assert.isTrue(model instanceof Level);
				model.setParent(modelParamDescr);
				((StructureParameterDescription) modelParamDescr).setLevel((Level) model);
				OptionalBoundsRepeatable obr = ((StructDescrPart1) astDescr).getOptionalBoundsRepeatable();
				// A missing wrapper or inner list again means no bounds, but the attribute list is
				// still read afterwards.
				if (obr != null && obr.getBoundsRepeatable() != null){
					BoundsList boundsList = obr.getBoundsRepeatable();

					for (int j = 0; j < boundsList.size(); j++) {
						IBounds astBounds = boundsList.getBoundsAt(j);
						Bounds bounds = null;
						if (astBounds instanceof IExpression) {
							bounds = PLIFactory.eINSTANCE.createBounds();

							Bound upper = PLIFactory.eINSTANCE.createBound();
							Expression exp = TranslateUtils.transformExpression((IExpression) astBounds, ti, v);
							Assert.isNotNull(exp);
							exp.setParent(upper);
							upper.setExpression(exp);

							TranslateUtils.setLocationAttributes((ASTNode) astBounds, upper);
							upper.setParent(bounds);
							bounds.setUpperBound(upper);

							TranslateUtils.setLocationAttributes((ASTNode) astBounds, bounds);
						} else {
							astBounds.accept(v);
							PLINode boundModel = ti.getModelMapping().get(astBounds);
							Assert.isTrue(boundModel instanceof Bounds);
							bounds = (Bounds) boundModel;
						}
						bounds.setParent(modelParamDescr);
						modelParamDescr.getBounds().add(bounds);
					}
				}
				// Taken last, so in this branch the level and bounds are added before any
				// attributes.
				pal = ((StructDescrPart1) astDescr).getParameterAttributesRepeatable();
			}
			// modelParamDescr is null only when the descriptor matches none of the six kinds
			// above. Such a descriptor adds nothing to the entry.
			if (modelParamDescr != null) {
				if (pal != null) {
					// Attributes are appended in source order, and one that matches no branch
					// below adds nothing.
					for (int j = 0; j < pal.size(); j++) {
						IParameterAttributes pa = pal.getParameterAttributesAt(j);
						// The data-attribute test comes first, so a node that is both a data
						// attribute and one of the keyword types is translated as data.
						if (pa instanceof IDataAttributes) {
							// A file declaration list is expanded into one Attribute per file
							// attribute. Each one is produced by visiting it and reading the
							// mapping, and must be an Attribute.
							if (pa instanceof FileDeclAttributeList) {

								FileDeclAttributeList fdaList = (FileDeclAttributeList) pa;
								for (int k = 0; k < fdaList.size(); k++) {
									IFileDeclAttribute fda = fdaList.getFileDeclAttributeAt(k);
									fda.accept(v);
									PLINode attr = ti.getModelMapping().get(fda);
									Assert.isTrue(attr instanceof Attribute);
									attr.setParent(modelParamDescr);
									modelParamDescr.getAttributes().add((Attribute) attr);
								}
							} else {
								// Every other data attribute goes through transformAttribute,
								// which must return a node; a null result fails the assertion.
								Attribute attr = TranslateUtils.transformAttribute((IAttributes) pa, ti, v);
								Assert.isNotNull(attr);
								attr.setParent(modelParamDescr);
								modelParamDescr.getAttributes().add(attr);
							}
						}
						// For all other ASTs describing types like aligned,
						// byaddr, etc, create an attribute node describing
						// the type
						else if (pa instanceof IAssignableKW) {
							// Each keyword branch builds a bare Attribute whose only content is
							// its AttributeType and location. It is registered in the model
							// mapping under the keyword's parse node so that lookups by that node
							// find it.
							Attribute attr = PLIFactory.eINSTANCE.createAttribute();
							attr.setType(AttributeType.ASSIGNABLE);
							TranslateUtils.setLocationAttributes((ASTNode) pa, attr);
							ti.getModelMapping().put((ASTNode) pa, attr);
							attr.setParent(modelParamDescr);
							modelParamDescr.getAttributes().add(attr);
						} else if (pa instanceof IConnectedKW) {
							Attribute attr = PLIFactory.eINSTANCE.createAttribute();
							attr.setType(AttributeType.CONNECTED);
							TranslateUtils.setLocationAttributes((ASTNode) pa, attr);
							ti.getModelMapping().put((ASTNode) pa, attr);
							attr.setParent(modelParamDescr);
							modelParamDescr.getAttributes().add(attr);
						} else if (pa instanceof INonAssignableKW) {
							Attribute attr = PLIFactory.eINSTANCE.createAttribute();
							attr.setType(AttributeType.NONASSIGNABLE);
							TranslateUtils.setLocationAttributes((ASTNode) pa, attr);
							ti.getModelMapping().put((ASTNode) pa, attr);
							attr.setParent(modelParamDescr);
							modelParamDescr.getAttributes().add(attr);
						} else if (pa instanceof INonConnectedKW) {
							Attribute attr = PLIFactory.eINSTANCE.createAttribute();
							attr.setType(AttributeType.NONCONNECTED);
							TranslateUtils.setLocationAttributes((ASTNode) pa, attr);
							ti.getModelMapping().put((ASTNode) pa, attr);
							attr.setParent(modelParamDescr);
							modelParamDescr.getAttributes().add(attr);
						} else if (pa instanceof IUnalignedKW) {
							Attribute attr = PLIFactory.eINSTANCE.createAttribute();
							attr.setType(AttributeType.UNALIGNED);
							TranslateUtils.setLocationAttributes((ASTNode) pa, attr);
							ti.getModelMapping().put((ASTNode) pa, attr);
							attr.setParent(modelParamDescr);
							modelParamDescr.getAttributes().add(attr);
						} else if (pa instanceof IVariableKW) {
							Attribute attr = PLIFactory.eINSTANCE.createAttribute();
							attr.setType(AttributeType.VARIABLE);
							TranslateUtils.setLocationAttributes((ASTNode) pa, attr);
							ti.getModelMapping().put((ASTNode) pa, attr);
							attr.setParent(modelParamDescr);
							modelParamDescr.getAttributes().add(attr);
						} else if (pa instanceof ParameterAttributes0) {
							Attribute attr = PLIFactory.eINSTANCE.createAttribute();
							attr.setType(AttributeType.ALIGNED);
							TranslateUtils.setLocationAttributes((ASTNode) pa, attr);
							ti.getModelMapping().put((ASTNode) pa, attr);
							attr.setParent(modelParamDescr);
							modelParamDescr.getAttributes().add(attr);
						} else if (pa instanceof ParameterAttributes1) {
							Attribute attr = PLIFactory.eINSTANCE.createAttribute();
							attr.setType(AttributeType.BYADDR);
							TranslateUtils.setLocationAttributes((ASTNode) pa, attr);
							ti.getModelMapping().put((ASTNode) pa, attr);
							attr.setParent(modelParamDescr);
							modelParamDescr.getAttributes().add(attr);
						} else if (pa instanceof ParameterAttributes2) {
							Attribute attr = PLIFactory.eINSTANCE.createAttribute();
							attr.setType(AttributeType.BYVALUE);
							TranslateUtils.setLocationAttributes((ASTNode) pa, attr);
							ti.getModelMapping().put((ASTNode) pa, attr);
							attr.setParent(modelParamDescr);
							modelParamDescr.getAttributes().add(attr);
						} else if (pa instanceof ParameterAttributes3) {
							Attribute attr = PLIFactory.eINSTANCE.createAttribute();
							attr.setType(AttributeType.OPTIONAL);
							TranslateUtils.setLocationAttributes((ASTNode) pa, attr);
							ti.getModelMapping().put((ASTNode) pa, attr);
							attr.setParent(modelParamDescr);
							modelParamDescr.getAttributes().add(attr);
						} else if (pa instanceof ParameterAttributes4) {
							Attribute attr = PLIFactory.eINSTANCE.createAttribute();
							attr.setType(AttributeType.CONTROLLED);
							TranslateUtils.setLocationAttributes((ASTNode) pa, attr);
							ti.getModelMapping().put((ASTNode) pa, attr);
							attr.setParent(modelParamDescr);
							modelParamDescr.getAttributes().add(attr);
						} else if (pa instanceof ParameterAttributes5) {
							Attribute attr = PLIFactory.eINSTANCE.createAttribute();
							attr.setType(AttributeType.NATIVE);
							TranslateUtils.setLocationAttributes((ASTNode) pa, attr);
							ti.getModelMapping().put((ASTNode) pa, attr);
							attr.setParent(modelParamDescr);
							modelParamDescr.getAttributes().add(attr);
						} else if (pa instanceof ParameterAttributes6) {
							Attribute attr = PLIFactory.eINSTANCE.createAttribute();
							attr.setType(AttributeType.LIMITED);
							TranslateUtils.setLocationAttributes((ASTNode) pa, attr);
							ti.getModelMapping().put((ASTNode) pa, attr);
							attr.setParent(modelParamDescr);
							modelParamDescr.getAttributes().add(attr);
						} else if (pa instanceof ParameterAttributes7) {
							Attribute attr = PLIFactory.eINSTANCE.createAttribute();
							attr.setType(AttributeType.INONLY);
							TranslateUtils.setLocationAttributes((ASTNode) pa, attr);
							ti.getModelMapping().put((ASTNode) pa, attr);
							attr.setParent(modelParamDescr);
							modelParamDescr.getAttributes().add(attr);
						} else if (pa instanceof ParameterAttributes8) {
							Attribute attr = PLIFactory.eINSTANCE.createAttribute();
							attr.setType(AttributeType.OUTONLY);
							TranslateUtils.setLocationAttributes((ASTNode) pa, attr);
							ti.getModelMapping().put((ASTNode) pa, attr);
							attr.setParent(modelParamDescr);
							modelParamDescr.getAttributes().add(attr);
						} else if (pa instanceof ParameterAttributes9) {
							Attribute attr = PLIFactory.eINSTANCE.createAttribute();
							attr.setType(AttributeType.INOUT);
							TranslateUtils.setLocationAttributes((ASTNode) pa, attr);
							ti.getModelMapping().put((ASTNode) pa, attr);
							attr.setParent(modelParamDescr);
							modelParamDescr.getAttributes().add(attr);
						} else if (pa instanceof ParameterAttributes10) {
							Attribute attr = PLIFactory.eINSTANCE.createAttribute();
							attr.setType(AttributeType.LIST);
							TranslateUtils.setLocationAttributes((ASTNode) pa, attr);
							ti.getModelMapping().put((ASTNode) pa, attr);
							attr.setParent(modelParamDescr);
							modelParamDescr.getAttributes().add(attr);
						}
					}
				}
				// The description's location spans the whole descriptor node and is set only once
				// all its children are attached.
				TranslateUtils.setLocationAttributes((ASTNode) astDescr, modelParamDescr);
				// Descriptions are appended in the order of the descriptor list, so index i in
				// getParameterDescriptions matches the i-th recognised descriptor when none are
				// skipped.
				modelParamDescr.setParent(modelObj);
				modelObj.getParameterDescriptions().add(modelParamDescr);
			}
		}
		// The attribute is returned without being stored in ti's model mapping here.
		return modelObj;
	}
}
