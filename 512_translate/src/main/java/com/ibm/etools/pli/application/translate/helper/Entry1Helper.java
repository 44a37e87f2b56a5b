/*
 * Translates a PL/I ENTRY attribute parse node into an EntryAttribute model object that holds one
 * ParameterDescription per parameter descriptor, in source order. Each descriptor's AST class
 * picks the model type: a structure description with a level, or a non-structure description that
 * may carry an asterisk. It also picks which of bounds and attributes are read. Some children are
 * translated here directly. Others, namely levels, non-expression bounds and file-declare
 * attributes, are handed to the shared visitor and read back from the model mapping in
 * TranslationInformation, so the visitor must register its results there. Every child gets its
 * source location, a parent link and a place in its owner's containment list.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.AlignmentAttributes;
import com.ibm.systemz.pl1.editor.core.parser.Ast.BoundsList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.DescrList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Entry1;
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.LikeAttr;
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
 * Stateless helper; its only member is a static method, so callers invoke it on the class rather
 * than through an instance.
 */
public class Entry1Helper implements VisitHelper<Entry1> {
	
	/**
	 * Builds and returns a fresh EntryAttribute for the given node. It relies on the visitor
	 * storing, in info's model mapping, a Level, Bounds or Attribute for each level, bounds or
	 * file-declare node it accepts, because results are read back from that map right after each
	 * accept call. If a lookup yields the wrong type or transformation yields null, an Eclipse
	 * Assert check throws, which aborts the whole entry translation.
	 */
	static public PLINode getModelObject(Entry1 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		EntryAttribute entry = PLIFactory.eINSTANCE.createEntryAttribute();
		// The type is set explicitly so consumers that switch on AttributeType see ENTRY even
		// though the object is already an EntryAttribute.
		entry.setType(AttributeType.ENTRY);
		
		// The entry's source location comes from the whole Entry1 node, so it spans every
		// descriptor inside it.
		TranslateUtils.setLocationAttributes(node, entry);
		
		// Visit Descrs
		DescrList astList = node.getDescrRepeatable();
		// Descriptors are handled strictly in list order, so the parameter descriptions keep
		// source order; an empty list yields an entry with no parameter descriptions.
		for (int i = 0; i < astList.size(); i++)
		{
			IDescr astDescr = astList.getDescrAt(i);
			
			// Both stay null until a branch matches; a null attributeList means the attribute pass
			// below adds nothing for this descriptor.
			ParameterDescription description = null;
			ParameterAttributesList attributeList = null;
			
			// A bare attribute list becomes a non-structure description with no asterisk and no
			// bounds, only the attributes translated further down.
			if (astDescr instanceof ParameterAttributesList) {
				description = PLIFactory.eINSTANCE.createNonStructureParameterDescription();
				attributeList = ((ParameterAttributesList)astDescr);
			}
			else if (astDescr instanceof ParameterDescr0) 
			{
				// The asterisk form makes a non-structure description that carries only an
				// Asterisk, located at the STAR token; no attribute list is read for this form.
				description = PLIFactory.eINSTANCE.createNonStructureParameterDescription();
				Asterisk asterisk = PLIFactory.eINSTANCE.createAsterisk();
				TranslateUtils.setLocationAttributes(((ParameterDescr0)astDescr).getSTAR(), asterisk);
				asterisk.setParent(description);
				((NonStructureParameterDescription)description).setAsterisk(asterisk);
			}
			else if (astDescr instanceof ParameterDescr1) 
			{
				description = PLIFactory.eINSTANCE.createNonStructureParameterDescription();
				Asterisk asterisk = PLIFactory.eINSTANCE.createAsterisk();
				TranslateUtils.setLocationAttributes(((ParameterDescr1)astDescr).getSTAR(), asterisk);
				// Here the Asterisk is also registered in the model mapping under its STAR token,
				// so later lookups by that token resolve to this object.
				info.getModelMapping().put(((ParameterDescr1)astDescr).getSTAR(), asterisk);
				asterisk.setParent(description);
				((NonStructureParameterDescription)description).setAsterisk(asterisk);
				
				// Attributes following the asterisk are collected for the shared attribute pass.
				attributeList = ((ParameterDescr1)astDescr).getParameterAttributesRepeatable();
			}
			else if (astDescr instanceof ParameterDescr2) 
			{
				// The bounds form adds one Bounds per entry in the bounds list, keeping their
				// order, and then reads the trailing attributes.
				description = PLIFactory.eINSTANCE.createNonStructureParameterDescription();
				
				BoundsList boundsList = ((ParameterDescr2)astDescr).getBoundsRepeatable();
				
				for (int j = 0; j < boundsList.size(); j++)
				{
					IBounds astBounds = boundsList.getBoundsAt(j);
					
					Bounds bounds = null;
					
					// A bound written as a plain expression is built here instead of by the
					// visitor. For example, an expression 10 becomes a Bounds whose only child is
					// an upper Bound wrapping the translated 10; no lower bound is set.
					if (astBounds instanceof IExpression) {
						bounds = PLIFactory.eINSTANCE.createBounds();

						Bound upper = PLIFactory.eINSTANCE.createBound();
						Expression exp = TranslateUtils.transformExpression(((IExpression)astBounds), info, visitor);
						// transformExpression must return a model expression; a null result fails
						// the assertion instead of leaving an empty Bound.
						Assert.isNotNull(exp);
						exp.setParent(upper);
						upper.setExpression(exp);
						// The Bound and its enclosing Bounds both take the location of the same
						// expression node, since the source has no separate text for either.
						TranslateUtils.setLocationAttributes((ASTNode)astBounds, upper);
						upper.setParent(bounds);
						bounds.setUpperBound(upper);
						TranslateUtils.setLocationAttributes((ASTNode)astBounds, bounds);
					}
					else {
						// Other bounds shapes are translated by the visitor, which must store a
						// Bounds for this exact node in the model mapping; the assertion enforces
						// that before the cast.
						astBounds.accept(visitor);
						PLINode boundsNode = info.getModelMapping().get(astBounds);
						Assert.isTrue(boundsNode instanceof Bounds);
						
						bounds = (Bounds)boundsNode;
					}
					
					// Parent link and containment-list insertion are both done so navigation works
					// from either direction.
					bounds.setParent(description);
					description.getBounds().add(bounds);
					
				}
				
				// Attributes after the bounds are read only once all bounds are attached.
				attributeList = ((ParameterDescr2)astDescr).getParameterAttributesRepeatable();
				
			}
			else if (astDescr instanceof StructDescrPart0) 
			{
				// Structure descriptor without trailing attributes: only the level and any
				// optional bounds are recorded, and attributeList stays null.
				description = PLIFactory.eINSTANCE.createStructureParameterDescription();
				
				((StructDescrPart0)astDescr).getLevel().accept(visitor);
				// The level node is visited on the line before this lookup, so the visitor's
				// result is already in the model mapping when it is read here.
				PLINode levelNode = info.getModelMapping().get(((StructDescrPart0)astDescr).getLevel());
				Assert.isTrue(levelNode instanceof Level);
				// The Level produced by the visitor is re-parented under this description.
				levelNode.setParent(description);
				((StructureParameterDescription)description).setLevel((Level)levelNode);
				
				OptionalBoundsRepeatable obr = ((StructDescrPart0)astDescr).getOptionalBoundsRepeatable();
				
				// Both the optional wrapper and its inner list may be absent; either being null
				// simply leaves the description without bounds.
				if (obr != null && obr.getBoundsRepeatable() != null) {
					BoundsList boundsList = obr.getBoundsRepeatable();

					for (int j = 0; j < boundsList.size(); j++)
					{
						IBounds astBounds = boundsList.getBoundsAt(j);
						
						Bounds bounds = null;
						
						// Same split as for non-structure bounds: expressions become an upper-only
						// Bounds here, and anything else goes through the visitor.
						if (astBounds instanceof IExpression) {
							bounds = PLIFactory.eINSTANCE.createBounds();

							Bound upper = PLIFactory.eINSTANCE.createBound();
							Expression exp = TranslateUtils.transformExpression(((IExpression)astBounds), info, visitor);
							Assert.isNotNull(exp);
							exp.setParent(upper);
							upper.setExpression(exp);
							TranslateUtils.setLocationAttributes((ASTNode)astBounds, upper);
							upper.setParent(bounds);
							bounds.setUpperBound(upper);
							TranslateUtils.setLocationAttributes((ASTNode)astBounds, bounds);
						}
						else {
							// The visitor result is asserted to be a Bounds; any other type stops
							// translation.
							astBounds.accept(visitor);
							PLINode boundsNode = info.getModelMapping().get(astBounds);
							Assert.isTrue(boundsNode instanceof Bounds);
							
							bounds = (Bounds)boundsNode;
						}
						
						bounds.setParent(description);
						description.getBounds().add(bounds);
						
					}
				}
			}
			else if (astDescr instanceof StructDescrPart1) 
			{
				// Structure descriptor with attributes: level and optional bounds as in the
				// previous branch, plus a trailing attribute list.
				description = PLIFactory.eINSTANCE.createStructureParameterDescription();
				
				((StructDescrPart1)astDescr).getLevel().accept(visitor);
				PLINode levelNode = info.getModelMapping().get(((StructDescrPart1)astDescr).getLevel());
				Assert.isTrue(levelNode instanceof Level);
				levelNode.setParent(description);
				((StructureParameterDescription)description).setLevel((Level)levelNode);
				
				OptionalBoundsRepeatable obr = ((StructDescrPart1)astDescr).getOptionalBoundsRepeatable();
				
				// Missing optional bounds are skipped exactly as in the previous branch.
				if (obr != null && obr.getBoundsRepeatable() != null) {
					BoundsList boundsList = obr.getBoundsRepeatable();

					for (int j = 0; j < boundsList.size(); j++)
					{
						IBounds astBounds = boundsList.getBoundsAt(j);
						
						Bounds bounds = null;
						
						// An expression bound gets a new Bounds whose only Bound is the upper one,
						// both located at the expression node.
						if (astBounds instanceof IExpression) {
							bounds = PLIFactory.eINSTANCE.createBounds();

							Bound upper = PLIFactory.eINSTANCE.createBound();
							Expression exp = TranslateUtils.transformExpression(((IExpression)astBounds), info, visitor);
							Assert.isNotNull(exp);
							exp.setParent(upper);
							upper.setExpression(exp);
							TranslateUtils.setLocationAttributes((ASTNode)astBounds, upper);
							upper.setParent(bounds);
							bounds.setUpperBound(upper);
							TranslateUtils.setLocationAttributes((ASTNode)astBounds, bounds);
						}
						else {
							// Non-expression bounds rely on the visitor registering a Bounds in
							// the model mapping.
							astBounds.accept(visitor);
							PLINode boundsNode = info.getModelMapping().get(astBounds);
							Assert.isTrue(boundsNode instanceof Bounds);
							
							bounds = (Bounds)boundsNode;
						}
						
						bounds.setParent(description);
						description.getBounds().add(bounds);
						
					}
				}
				
				// Unlike the previous structure form, this one feeds its attributes into the
				// shared attribute pass.
				attributeList = ((StructDescrPart1)astDescr).getParameterAttributesRepeatable();
				
			}
			
			// translate attributes
			if (description != null) {
				
				// A description is null only when the descriptor matched none of the branches
				// above, and such a descriptor is not added to the entry at all. A null attribute
				// list skips straight to location and parenting.
				if (attributeList != null) {
					
					for (int j = 0; j < attributeList.size(); j++)
					{
						IParameterAttributes parameterAttribute = attributeList.getParameterAttributesAt(j);
						
						// IDataAttributes is tested first, so a node that is a data attribute is
						// never handled by the keyword branches below, whatever other interfaces
						// it implements.
						if (parameterAttribute instanceof IDataAttributes) {
							// visit data attribute list
							if (parameterAttribute instanceof FileDeclAttributeList) {
								// A file-declare list is flattened: each of its attributes becomes
								// a separate entry in the description's attribute list, in order.
								FileDeclAttributeList fdaList = ((FileDeclAttributeList)parameterAttribute);
								
								for (int k = 0; k < fdaList.size(); k++) 
								{
									// visit file declare attribute
									IFileDeclAttribute fda = fdaList.getFileDeclAttributeAt(k);
									// Each file-declare attribute is visited individually and its
									// Attribute read back from the model mapping; a non-Attribute
									// result fails the assertion.
									fda.accept(visitor);
									PLINode attr = info.getModelMapping().get(fda);
									Assert.isTrue(attr instanceof Attribute);
									attr.setParent(description);
									description.getAttributes().add((Attribute)attr);
								}
							}
							else {
								// Other data attributes are translated through TranslateUtils, and
								// a null result fails the assertion.
								Attribute attribute = TranslateUtils.transformAttribute(((IAttributes)parameterAttribute), info, visitor);
								Assert.isNotNull(attribute);
								attribute.setParent(description);
								description.getAttributes().add(attribute);
							}
							
						}
						else if (parameterAttribute instanceof IAssignableKW)
						{
							// Keyword attributes carry no operands, so each becomes a plain
							// Attribute of a fixed type. It is located at its keyword node and
							// registered in the model mapping so it can be found later by that
							// node.
							Attribute attribute = PLIFactory.eINSTANCE.createAttribute();
							attribute.setType(AttributeType.ASSIGNABLE);
							TranslateUtils.setLocationAttributes((ASTNode)parameterAttribute, attribute);
							info.getModelMapping().put((ASTNode)parameterAttribute, attribute);
							
							attribute.setParent(description);
							description.getAttributes().add(attribute);
						}
						else if (parameterAttribute instanceof IConnectedKW)
						{
							// Same pattern as the ASSIGNABLE case, with type CONNECTED.
							Attribute attribute = PLIFactory.eINSTANCE.createAttribute();
							attribute.setType(AttributeType.CONNECTED);
							TranslateUtils.setLocationAttributes((ASTNode)parameterAttribute, attribute);
							info.getModelMapping().put((ASTNode)parameterAttribute, attribute);
							
							attribute.setParent(description);
							description.getAttributes().add(attribute);
						}
						else if (parameterAttribute instanceof INonAssignableKW)
						{
							// NONASSIGNABLE keyword, built and registered like the other keyword
							// attributes.
							Attribute attribute = PLIFactory.eINSTANCE.createAttribute();
							attribute.setType(AttributeType.NONASSIGNABLE);
							TranslateUtils.setLocationAttributes((ASTNode)parameterAttribute, attribute);
							info.getModelMapping().put((ASTNode)parameterAttribute, attribute);
							
							attribute.setParent(description);
							description.getAttributes().add(attribute);
						}
						else if (parameterAttribute instanceof INonConnectedKW)
						{
							// NONCONNECTED keyword, built and registered the same way.
							Attribute attribute = PLIFactory.eINSTANCE.createAttribute();
							attribute.setType(AttributeType.NONCONNECTED);
							TranslateUtils.setLocationAttributes((ASTNode)parameterAttribute, attribute);
							info.getModelMapping().put((ASTNode)parameterAttribute, attribute);
							
							attribute.setParent(description);
							description.getAttributes().add(attribute);
						}
						else if (parameterAttribute instanceof IUnalignedKW)
						{
							// UNALIGNED keyword becomes an Attribute of type UNALIGNED.
							Attribute attribute = PLIFactory.eINSTANCE.createAttribute();
							attribute.setType(AttributeType.UNALIGNED);
							TranslateUtils.setLocationAttributes((ASTNode)parameterAttribute, attribute);
							info.getModelMapping().put((ASTNode)parameterAttribute, attribute);
							
							attribute.setParent(description);
							description.getAttributes().add(attribute);
						}
						else if (parameterAttribute instanceof AlignmentAttributes)
						{
							// Any AlignmentAttributes node maps to ALIGNED; nothing further is
							// read from the node.
							Attribute attribute = PLIFactory.eINSTANCE.createAttribute();
							attribute.setType(AttributeType.ALIGNED);
							TranslateUtils.setLocationAttributes((ASTNode)parameterAttribute, attribute);
							info.getModelMapping().put((ASTNode)parameterAttribute, attribute);
							
							attribute.setParent(description);
							description.getAttributes().add(attribute);					
						}
						else if (parameterAttribute instanceof ParameterAttributes0)
						{
							// The numbered ParameterAttributes classes are told apart only by
							// class: 0 gives BYADDR, 1 BYVALUE, 2 OPTIONAL, 3 CONTROLLED, 4
							// NATIVE, 5 LIMITED, 6 INONLY, 7 OUTONLY, 8 INOUT, 9 LIST and 10
							// VARIABLE.
							Attribute attribute = PLIFactory.eINSTANCE.createAttribute();
							attribute.setType(AttributeType.BYADDR);
							TranslateUtils.setLocationAttributes((ASTNode)parameterAttribute, attribute);
							info.getModelMapping().put((ASTNode)parameterAttribute, attribute);
							
							attribute.setParent(description);
							description.getAttributes().add(attribute);
						}
						else if (parameterAttribute instanceof ParameterAttributes1)
						{
							Attribute attribute = PLIFactory.eINSTANCE.createAttribute();
							attribute.setType(AttributeType.BYVALUE);
							TranslateUtils.setLocationAttributes((ASTNode)parameterAttribute, attribute);
							info.getModelMapping().put((ASTNode)parameterAttribute, attribute);
							
							attribute.setParent(description);
							description.getAttributes().add(attribute);
						}
						else if (parameterAttribute instanceof ParameterAttributes2)
						{
							// OPTIONAL attribute, created and registered like the other keyword
							// forms.
							Attribute attribute = PLIFactory.eINSTANCE.createAttribute();
							attribute.setType(AttributeType.OPTIONAL);
							TranslateUtils.setLocationAttributes((ASTNode)parameterAttribute, attribute);
							info.getModelMapping().put((ASTNode)parameterAttribute, attribute);
							
							attribute.setParent(description);
							description.getAttributes().add(attribute);
						}
						else if (parameterAttribute instanceof ParameterAttributes3)
						{
							Attribute attribute = PLIFactory.eINSTANCE.createAttribute();
							attribute.setType(AttributeType.CONTROLLED);
							TranslateUtils.setLocationAttributes((ASTNode)parameterAttribute, attribute);
							info.getModelMapping().put((ASTNode)parameterAttribute, attribute);
							
							attribute.setParent(description);
							description.getAttributes().add(attribute);
						}
						else if (parameterAttribute instanceof ParameterAttributes4)
						{
							// NATIVE attribute from ParameterAttributes4.
							Attribute attribute = PLIFactory.eINSTANCE.createAttribute();
							attribute.setType(AttributeType.NATIVE);
							TranslateUtils.setLocationAttributes((ASTNode)parameterAttribute, attribute);
							info.getModelMapping().put((ASTNode)parameterAttribute, attribute);
							
							attribute.setParent(description);
							description.getAttributes().add(attribute);
						}
						else if (parameterAttribute instanceof ParameterAttributes5)
						{
							Attribute attribute = PLIFactory.eINSTANCE.createAttribute();
							attribute.setType(AttributeType.LIMITED);
							TranslateUtils.setLocationAttributes((ASTNode)parameterAttribute, attribute);
							info.getModelMapping().put((ASTNode)parameterAttribute, attribute);
							
							attribute.setParent(description);
							description.getAttributes().add(attribute);
						}
						else if (parameterAttribute instanceof ParameterAttributes6)
						{
							// INONLY attribute from ParameterAttributes6.
							Attribute attribute = PLIFactory.eINSTANCE.createAttribute();
							attribute.setType(AttributeType.INONLY);
							TranslateUtils.setLocationAttributes((ASTNode)parameterAttribute, attribute);
							info.getModelMapping().put((ASTNode)parameterAttribute, attribute);
							
							attribute.setParent(description);
							description.getAttributes().add(attribute);
						}
						else if (parameterAttribute instanceof ParameterAttributes7)
						{
							Attribute attribute = PLIFactory.eINSTANCE.createAttribute();
							attribute.setType(AttributeType.OUTONLY);
							TranslateUtils.setLocationAttributes((ASTNode)parameterAttribute, attribute);
							info.getModelMapping().put((ASTNode)parameterAttribute, attribute);
							
							attribute.setParent(description);
							description.getAttributes().add(attribute);
						}
						else if (parameterAttribute instanceof ParameterAttributes8)
						{
							// INOUT attribute from ParameterAttributes8.
							Attribute attribute = PLIFactory.eINSTANCE.createAttribute();
							attribute.setType(AttributeType.INOUT);
							TranslateUtils.setLocationAttributes((ASTNode)parameterAttribute, attribute);
							info.getModelMapping().put((ASTNode)parameterAttribute, attribute);
							
							attribute.setParent(description);
							description.getAttributes().add(attribute);
						}
						else if (parameterAttribute instanceof ParameterAttributes9)
						{
							Attribute attribute = PLIFactory.eINSTANCE.createAttribute();
							attribute.setType(AttributeType.LIST);
							TranslateUtils.setLocationAttributes((ASTNode)parameterAttribute, attribute);
							info.getModelMapping().put((ASTNode)parameterAttribute, attribute);
							
							attribute.setParent(description);
							description.getAttributes().add(attribute);
						}
						else if (parameterAttribute instanceof ParameterAttributes10)
						{
							// VARIABLE attribute from ParameterAttributes10.
							Attribute attribute = PLIFactory.eINSTANCE.createAttribute();
							attribute.setType(AttributeType.VARIABLE);
							TranslateUtils.setLocationAttributes((ASTNode)parameterAttribute, attribute);
							info.getModelMapping().put((ASTNode)parameterAttribute, attribute);
							
							attribute.setParent(description);
							description.getAttributes().add(attribute);
						}
						else if (parameterAttribute instanceof LikeAttr)
						{
							Attribute attribute = PLIFactory.eINSTANCE.createAttribute();
							attribute.setType(AttributeType.LIST);
							TranslateUtils.setLocationAttributes((ASTNode)parameterAttribute, attribute);
							info.getModelMapping().put((ASTNode)parameterAttribute, attribute);
							
							attribute.setParent(description);
							description.getAttributes().add(attribute);
						}
						
					}
					
					
				}
				
				// The description's location is taken from the whole descriptor node, covering its
				// level or asterisk, bounds and attributes together.
				TranslateUtils.setLocationAttributes((ASTNode)astDescr, description);
				
				// Only descriptions built by a matched branch reach this point, and each is
				// attached to the entry both by parent link and in its parameter-description list.
				description.setParent(entry);
				entry.getParameterDescriptions().add(description);
			}
			
		}
		
		// The returned entry is not put into the model mapping here.
		return entry;
	}
}
