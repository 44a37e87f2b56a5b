/*
 * Dispatches an EMF model object to a handler method chosen by its concrete type and returns
 * whatever that handler produces. doSwitch reads the object's EClass and checks that it belongs to
 * the package held in the static modelPackage field. It then picks a branch by classifier ID,
 * casts the object, and calls the case methods for its own type and then its supertypes, most
 * specific first. It stops at the first non-null result and otherwise ends in defaultCase. Every
 * case method here returns null, so a subclass overrides only the handlers it needs, and a null
 * return means "not handled, try the next supertype".
 */
package com.ibm.etools.mft.model.mfmap.util;

import com.ibm.etools.mft.model.mfmap.AssignmentStatement;
import com.ibm.etools.mft.model.mfmap.BaseDataMappingRoot;
import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.model.mfmap.BaseMessageMappingRoot;
import com.ibm.etools.mft.model.mfmap.BaseMessageStatement;
import com.ibm.etools.mft.model.mfmap.BuilderSymbol;
import com.ibm.etools.mft.model.mfmap.CallArgument;
import com.ibm.etools.mft.model.mfmap.CallStatement;
import com.ibm.etools.mft.model.mfmap.ConditionalAssignmentStatement;
import com.ibm.etools.mft.model.mfmap.DataDeleteMappingRoot;
import com.ibm.etools.mft.model.mfmap.DataInsertMappingRoot;
import com.ibm.etools.mft.model.mfmap.DataUpdateMappingRoot;
import com.ibm.etools.mft.model.mfmap.DeleteStatement;
import com.ibm.etools.mft.model.mfmap.ExtractMappingRoot;
import com.ibm.etools.mft.model.mfmap.GlobalTypeResource;
import com.ibm.etools.mft.model.mfmap.InputGlobalTypeResource;
import com.ibm.etools.mft.model.mfmap.InputMessageResource;
import com.ibm.etools.mft.model.mfmap.InputRDBResource;
import com.ibm.etools.mft.model.mfmap.InputResource;
import com.ibm.etools.mft.model.mfmap.InsertStatement;
import com.ibm.etools.mft.model.mfmap.MappingResource;
import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.MappingRoutineCollection;
import com.ibm.etools.mft.model.mfmap.MessageMappingRoot;
import com.ibm.etools.mft.model.mfmap.MessageRepeatForAllTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageRepeatInstanceTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageRepeatableTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageResource;
import com.ibm.etools.mft.model.mfmap.MessageRootTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageTreeNode;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.NamespaceDefinition;
import com.ibm.etools.mft.model.mfmap.OutputGlobalTypeResource;
import com.ibm.etools.mft.model.mfmap.OutputMessageBody;
import com.ibm.etools.mft.model.mfmap.OutputMessageResource;
import com.ibm.etools.mft.model.mfmap.OutputRDBResource;
import com.ibm.etools.mft.model.mfmap.OutputResource;
import com.ibm.etools.mft.model.mfmap.PropagatedMessage;
import com.ibm.etools.mft.model.mfmap.RDBResource;
import com.ibm.etools.mft.model.mfmap.RDBRootTreeNode;
import com.ibm.etools.mft.model.mfmap.RDBTreeNode;
import com.ibm.etools.mft.model.mfmap.RoutineNamespace;
import com.ibm.etools.mft.model.mfmap.Schema;
import com.ibm.etools.mft.model.mfmap.SchemaNamespace;
import com.ibm.etools.mft.model.mfmap.SwitchStatement;
import com.ibm.etools.mft.model.mfmap.TableAssignment;
import com.ibm.etools.mft.model.mfmap.TransformMapping;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.TransformMappingItem;
import com.ibm.etools.mft.model.mfmap.TransformMappingRoot;
import com.ibm.etools.mft.model.mfmap.TransformStatement;
import com.ibm.etools.mft.model.mfmap.UpdateStatement;
import com.ibm.etools.mft.model.mfmap.WarehouseMappingRoot;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.tree.TreeNode;
import org.eclipse.emf.mapping.Mapping;
import org.eclipse.emf.mapping.MappingHelper;
import org.eclipse.emf.mapping.MappingRoot;

public class MfmapSwitch {

	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Inc. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

	/**
	 * Shared by all instances. The constructor fills it from MfmapPackage.eINSTANCE, and doSwitch
	 * compares each object's EClass container against it to decide whether the classifier IDs in
	 * its switch apply.
	 */
	protected static MfmapPackage modelPackage;

	/**
	 * Stores the package reference only while it is still null, so every later instance reuses the
	 * value the first one stored.
	 */
	public MfmapSwitch() {
		if (modelPackage == null) {
			modelPackage = MfmapPackage.eINSTANCE;
		}
	}

	/**
	 * Returns the first non-null result along the object's type chain, or whatever defaultCase
	 * returns. A null argument throws NullPointerException at the eClass call. Because null means
	 * "continue", an override cannot return null as a final answer; the call falls through to the
	 * supertype handlers and then to defaultCase. For example, a subclass that overrides only
	 * caseTransformMappingRoot gets its value for objects of classifier 6, 9, 11, 12, 13, 14 and
	 * 15, since each of those branches calls it before caseMappingRoot.
	 */
	public Object doSwitch(EObject theEObject) {
		EClass theEClass = theEObject.eClass();
		// Classifier IDs are only unique within one package. An object whose EClass lives in any
		// other package therefore skips the switch and goes straight to defaultCase, rather than
		// being matched by a number that means something else there.
		if (theEClass.eContainer() == modelPackage) {
			// The ID alone picks the branch, and each branch's cast relies on this package's class
			// with that ID having the type named in the branch.
			switch (theEClass.getClassifierID()) {
				// A TransformMappingHelper falls back to caseMappingHelper, the EMF mapping
				// library's helper type, before defaultCase.
				case 1: {
					TransformMappingHelper transformMappingHelper = (TransformMappingHelper)theEObject;
					Object result = caseTransformMappingHelper(transformMappingHelper);
					if (result == null) result = caseMappingHelper(transformMappingHelper);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				// Tree-node branches 2, 7, 16, 17, 20, 21 and 41 all end with caseBaseMFTTreeNode
				// and then caseTreeNode from the EMF edit tree. Overriding those two therefore
				// catches every tree-node kind dispatched here.
				case 2: {
					MessageTreeNode messageTreeNode = (MessageTreeNode)theEObject;
					Object result = caseMessageTreeNode(messageTreeNode);
					if (result == null) result = caseBaseMFTTreeNode(messageTreeNode);
					if (result == null) result = caseTreeNode(messageTreeNode);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				// TableAssignment has no supertype handler in this chain, so a null from
				// caseTableAssignment goes directly to defaultCase. Branches 4, 5, 22, 24, 25, 42,
				// 44 and 51 behave the same way for their own types.
				case 3: {
					TableAssignment tableAssignment = (TableAssignment)theEObject;
					Object result = caseTableAssignment(tableAssignment);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				case 4: {
					MappingRoutineCollection mappingRoutineCollection = (MappingRoutineCollection)theEObject;
					Object result = caseMappingRoutineCollection(mappingRoutineCollection);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				case 5: {
					Schema schema = (Schema)theEObject;
					Object result = caseSchema(schema);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				// A TransformMappingRoot tries its own handler first, then caseMappingRoot and
				// caseMapping, the two EMF mapping library types it falls back to.
				case 6: {
					TransformMappingRoot transformMappingRoot = (TransformMappingRoot)theEObject;
					Object result = caseTransformMappingRoot(transformMappingRoot);
					if (result == null) result = caseMappingRoot(transformMappingRoot);
					if (result == null) result = caseMapping(transformMappingRoot);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				case 7: {
					MessageRootTreeNode messageRootTreeNode = (MessageRootTreeNode)theEObject;
					Object result = caseMessageRootTreeNode(messageRootTreeNode);
					if (result == null) result = caseMessageTreeNode(messageRootTreeNode);
					if (result == null) result = caseBaseMFTTreeNode(messageRootTreeNode);
					if (result == null) result = caseTreeNode(messageRootTreeNode);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				// Worked trace for a WarehouseMappingRoot when a subclass overrides only
				// caseMappingRoot to return a string. caseWarehouseMappingRoot and
				// caseTransformMappingRoot return null, caseMappingRoot returns the string, and
				// caseMapping and defaultCase are never called.
				case 9: {
					WarehouseMappingRoot warehouseMappingRoot = (WarehouseMappingRoot)theEObject;
					Object result = caseWarehouseMappingRoot(warehouseMappingRoot);
					if (result == null) result = caseTransformMappingRoot(warehouseMappingRoot);
					if (result == null) result = caseMappingRoot(warehouseMappingRoot);
					if (result == null) result = caseMapping(warehouseMappingRoot);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				// Message and extract roots (11, 12) pass through caseBaseMessageMappingRoot
				// before caseTransformMappingRoot. For these two kinds, a base-message override
				// therefore wins over a transform-root override.
				case 11: {
					MessageMappingRoot messageMappingRoot = (MessageMappingRoot)theEObject;
					Object result = caseMessageMappingRoot(messageMappingRoot);
					if (result == null) result = caseBaseMessageMappingRoot(messageMappingRoot);
					if (result == null) result = caseTransformMappingRoot(messageMappingRoot);
					if (result == null) result = caseMappingRoot(messageMappingRoot);
					if (result == null) result = caseMapping(messageMappingRoot);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				case 12: {
					ExtractMappingRoot extractMappingRoot = (ExtractMappingRoot)theEObject;
					Object result = caseExtractMappingRoot(extractMappingRoot);
					if (result == null) result = caseBaseMessageMappingRoot(extractMappingRoot);
					if (result == null) result = caseTransformMappingRoot(extractMappingRoot);
					if (result == null) result = caseMappingRoot(extractMappingRoot);
					if (result == null) result = caseMapping(extractMappingRoot);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				// The three data roots (13, 14, 15) share caseBaseDataMappingRoot as their first
				// fallback, ahead of the transform-root chain.
				case 13: {
					DataInsertMappingRoot dataInsertMappingRoot = (DataInsertMappingRoot)theEObject;
					Object result = caseDataInsertMappingRoot(dataInsertMappingRoot);
					if (result == null) result = caseBaseDataMappingRoot(dataInsertMappingRoot);
					if (result == null) result = caseTransformMappingRoot(dataInsertMappingRoot);
					if (result == null) result = caseMappingRoot(dataInsertMappingRoot);
					if (result == null) result = caseMapping(dataInsertMappingRoot);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				case 14: {
					DataUpdateMappingRoot dataUpdateMappingRoot = (DataUpdateMappingRoot)theEObject;
					Object result = caseDataUpdateMappingRoot(dataUpdateMappingRoot);
					if (result == null) result = caseBaseDataMappingRoot(dataUpdateMappingRoot);
					if (result == null) result = caseTransformMappingRoot(dataUpdateMappingRoot);
					if (result == null) result = caseMappingRoot(dataUpdateMappingRoot);
					if (result == null) result = caseMapping(dataUpdateMappingRoot);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				case 15: {
					DataDeleteMappingRoot dataDeleteMappingRoot = (DataDeleteMappingRoot)theEObject;
					Object result = caseDataDeleteMappingRoot(dataDeleteMappingRoot);
					if (result == null) result = caseBaseDataMappingRoot(dataDeleteMappingRoot);
					if (result == null) result = caseTransformMappingRoot(dataDeleteMappingRoot);
					if (result == null) result = caseMappingRoot(dataDeleteMappingRoot);
					if (result == null) result = caseMapping(dataDeleteMappingRoot);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				// An RDBRootTreeNode reaches caseRDBTreeNode before the generic tree-node
				// handlers. An RDB-node override therefore also covers root nodes unless
				// caseRDBRootTreeNode returns non-null first.
				case 16: {
					RDBRootTreeNode rdbRootTreeNode = (RDBRootTreeNode)theEObject;
					Object result = caseRDBRootTreeNode(rdbRootTreeNode);
					if (result == null) result = caseRDBTreeNode(rdbRootTreeNode);
					if (result == null) result = caseBaseMFTTreeNode(rdbRootTreeNode);
					if (result == null) result = caseTreeNode(rdbRootTreeNode);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				case 17: {
					RDBTreeNode rdbTreeNode = (RDBTreeNode)theEObject;
					Object result = caseRDBTreeNode(rdbTreeNode);
					if (result == null) result = caseBaseMFTTreeNode(rdbTreeNode);
					if (result == null) result = caseTreeNode(rdbTreeNode);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				// The repeatable, repeat-instance and repeat-for-all nodes (20, 21, 41) fall back
				// to caseMessageTreeNode, as the message root node in branch 7 does.
				case 20: {
					MessageRepeatableTreeNode messageRepeatableTreeNode = (MessageRepeatableTreeNode)theEObject;
					Object result = caseMessageRepeatableTreeNode(messageRepeatableTreeNode);
					if (result == null) result = caseMessageTreeNode(messageRepeatableTreeNode);
					if (result == null) result = caseBaseMFTTreeNode(messageRepeatableTreeNode);
					if (result == null) result = caseTreeNode(messageRepeatableTreeNode);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				case 21: {
					MessageRepeatInstanceTreeNode messageRepeatInstanceTreeNode = (MessageRepeatInstanceTreeNode)theEObject;
					Object result = caseMessageRepeatInstanceTreeNode(messageRepeatInstanceTreeNode);
					if (result == null) result = caseMessageTreeNode(messageRepeatInstanceTreeNode);
					if (result == null) result = caseBaseMFTTreeNode(messageRepeatInstanceTreeNode);
					if (result == null) result = caseTreeNode(messageRepeatInstanceTreeNode);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				case 22: {
					TransformMappingItem transformMappingItem = (TransformMappingItem)theEObject;
					Object result = caseTransformMappingItem(transformMappingItem);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				case 24: {
					MappingRoutine mappingRoutine = (MappingRoutine)theEObject;
					Object result = caseMappingRoutine(mappingRoutine);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				case 25: {
					TransformMapping transformMapping = (TransformMapping)theEObject;
					Object result = caseTransformMapping(transformMapping);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				// OutputMessageBody has the longest chain. It tries output message resource,
				// message resource, output resource, global type resource and mapping resource, in
				// that order, before defaultCase.
				case 26: {
					OutputMessageBody outputMessageBody = (OutputMessageBody)theEObject;
					Object result = caseOutputMessageBody(outputMessageBody);
					if (result == null) result = caseOutputMessageResource(outputMessageBody);
					if (result == null) result = caseMessageResource(outputMessageBody);
					if (result == null) result = caseOutputResource(outputMessageBody);
					if (result == null) result = caseGlobalTypeResource(outputMessageBody);
					if (result == null) result = caseMappingResource(outputMessageBody);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				// Here caseGlobalTypeResource is tried before caseInputResource, while branch 48
				// tries caseInputResource first. With both overridden, an InputGlobalTypeResource
				// gets the global-type result and an InputMessageResource gets the input result.
				case 27: {
					InputGlobalTypeResource inputGlobalTypeResource = (InputGlobalTypeResource)theEObject;
					Object result = caseInputGlobalTypeResource(inputGlobalTypeResource);
					if (result == null) result = caseGlobalTypeResource(inputGlobalTypeResource);
					if (result == null) result = caseInputResource(inputGlobalTypeResource);
					if (result == null) result = caseMappingResource(inputGlobalTypeResource);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				// RDB resources (28, 47) try caseRDBResource before the input or output handler,
				// and every resource branch ends in caseMappingResource.
				case 28: {
					InputRDBResource inputRDBResource = (InputRDBResource)theEObject;
					Object result = caseInputRDBResource(inputRDBResource);
					if (result == null) result = caseRDBResource(inputRDBResource);
					if (result == null) result = caseInputResource(inputRDBResource);
					if (result == null) result = caseMappingResource(inputRDBResource);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				case 29: {
					OutputMessageResource outputMessageResource = (OutputMessageResource)theEObject;
					Object result = caseOutputMessageResource(outputMessageResource);
					if (result == null) result = caseMessageResource(outputMessageResource);
					if (result == null) result = caseOutputResource(outputMessageResource);
					if (result == null) result = caseGlobalTypeResource(outputMessageResource);
					if (result == null) result = caseMappingResource(outputMessageResource);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				// Update, insert, delete and call statements (32, 33, 34, 43) fall back straight
				// to caseTransformStatement.
				case 32: {
					UpdateStatement updateStatement = (UpdateStatement)theEObject;
					Object result = caseUpdateStatement(updateStatement);
					if (result == null) result = caseTransformStatement(updateStatement);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				case 33: {
					InsertStatement insertStatement = (InsertStatement)theEObject;
					Object result = caseInsertStatement(insertStatement);
					if (result == null) result = caseTransformStatement(insertStatement);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				case 34: {
					DeleteStatement deleteStatement = (DeleteStatement)theEObject;
					Object result = caseDeleteStatement(deleteStatement);
					if (result == null) result = caseTransformStatement(deleteStatement);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				// Assignment, conditional assignment and switch statements (36, 37, 38) go through
				// caseBaseMessageStatement before caseTransformStatement.
				case 36: {
					AssignmentStatement assignmentStatement = (AssignmentStatement)theEObject;
					Object result = caseAssignmentStatement(assignmentStatement);
					if (result == null) result = caseBaseMessageStatement(assignmentStatement);
					if (result == null) result = caseTransformStatement(assignmentStatement);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				case 37: {
					ConditionalAssignmentStatement conditionalAssignmentStatement = (ConditionalAssignmentStatement)theEObject;
					Object result = caseConditionalAssignmentStatement(conditionalAssignmentStatement);
					if (result == null) result = caseBaseMessageStatement(conditionalAssignmentStatement);
					if (result == null) result = caseTransformStatement(conditionalAssignmentStatement);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				case 38: {
					SwitchStatement switchStatement = (SwitchStatement)theEObject;
					Object result = caseSwitchStatement(switchStatement);
					if (result == null) result = caseBaseMessageStatement(switchStatement);
					if (result == null) result = caseTransformStatement(switchStatement);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				// Both namespace kinds (39, 40) share caseNamespaceDefinition as their only
				// fallback.
				case 39: {
					SchemaNamespace schemaNamespace = (SchemaNamespace)theEObject;
					Object result = caseSchemaNamespace(schemaNamespace);
					if (result == null) result = caseNamespaceDefinition(schemaNamespace);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				case 40: {
					RoutineNamespace routineNamespace = (RoutineNamespace)theEObject;
					Object result = caseRoutineNamespace(routineNamespace);
					if (result == null) result = caseNamespaceDefinition(routineNamespace);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				case 41: {
					MessageRepeatForAllTreeNode messageRepeatForAllTreeNode = (MessageRepeatForAllTreeNode)theEObject;
					Object result = caseMessageRepeatForAllTreeNode(messageRepeatForAllTreeNode);
					if (result == null) result = caseMessageTreeNode(messageRepeatForAllTreeNode);
					if (result == null) result = caseBaseMFTTreeNode(messageRepeatForAllTreeNode);
					if (result == null) result = caseTreeNode(messageRepeatForAllTreeNode);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				case 42: {
					BuilderSymbol builderSymbol = (BuilderSymbol)theEObject;
					Object result = caseBuilderSymbol(builderSymbol);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				case 43: {
					CallStatement callStatement = (CallStatement)theEObject;
					Object result = caseCallStatement(callStatement);
					if (result == null) result = caseTransformStatement(callStatement);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				case 44: {
					CallArgument callArgument = (CallArgument)theEObject;
					Object result = caseCallArgument(callArgument);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				// Mirrors branch 27 on the output side: the global-type handler comes before the
				// output handler.
				case 46: {
					OutputGlobalTypeResource outputGlobalTypeResource = (OutputGlobalTypeResource)theEObject;
					Object result = caseOutputGlobalTypeResource(outputGlobalTypeResource);
					if (result == null) result = caseGlobalTypeResource(outputGlobalTypeResource);
					if (result == null) result = caseOutputResource(outputGlobalTypeResource);
					if (result == null) result = caseMappingResource(outputGlobalTypeResource);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				case 47: {
					OutputRDBResource outputRDBResource = (OutputRDBResource)theEObject;
					Object result = caseOutputRDBResource(outputRDBResource);
					if (result == null) result = caseRDBResource(outputRDBResource);
					if (result == null) result = caseOutputResource(outputRDBResource);
					if (result == null) result = caseMappingResource(outputRDBResource);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				// Tries the message resource handler, then the input handler, then the global type
				// handler. Branch 27 calls the last two in the opposite order.
				case 48: {
					InputMessageResource inputMessageResource = (InputMessageResource)theEObject;
					Object result = caseInputMessageResource(inputMessageResource);
					if (result == null) result = caseMessageResource(inputMessageResource);
					if (result == null) result = caseInputResource(inputMessageResource);
					if (result == null) result = caseGlobalTypeResource(inputMessageResource);
					if (result == null) result = caseMappingResource(inputMessageResource);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				case 51: {
					PropagatedMessage propagatedMessage = (PropagatedMessage)theEObject;
					Object result = casePropagatedMessage(propagatedMessage);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				// Any ID of this package without a branch here goes to defaultCase with no
				// type-specific handler tried.
				default: return defaultCase(theEObject);
			}
		}
		// Reached for every object whose class belongs to a different package.
		return defaultCase(theEObject);
	}

	/**
	 * This one has no branch of its own. doSwitch reaches it only as the fallback for statement
	 * branches 32, 33, 34, 36, 37, 38 and 43.
	 */
	public Object caseTransformStatement(TransformStatement object) {
		return null;
	}

	public Object caseTransformMappingHelper(TransformMappingHelper object) {
		return null;
	}

	public Object caseMessageTreeNode(MessageTreeNode object) {
		return null;
	}

	public Object caseTableAssignment(TableAssignment object) {
		return null;
	}

	public Object caseMappingRoutineCollection(MappingRoutineCollection object) {
		return null;
	}

	public Object caseSchema(Schema object) {
		return null;
	}

	/**
	 * Called directly by branch 6 and as an early fallback by branches 9, 11, 12, 13, 14 and 15.
	 * An override here therefore applies to every mapping-root kind dispatched.
	 */
	public Object caseTransformMappingRoot(TransformMappingRoot object) {
		return null;
	}

	public Object caseMessageRootTreeNode(MessageRootTreeNode object) {
		return null;
	}

	/**
	 * Reached only from branches 11 and 12, between their own handler and
	 * caseTransformMappingRoot.
	 */
	public Object caseBaseMessageMappingRoot(BaseMessageMappingRoot object) {
		return null;
	}

	public Object caseWarehouseMappingRoot(WarehouseMappingRoot object) {
		return null;
	}

	/**
	 * Reached only from branches 13, 14 and 15, as their first fallback.
	 */
	public Object caseBaseDataMappingRoot(BaseDataMappingRoot object) {
		return null;
	}

	public Object caseMessageMappingRoot(MessageMappingRoot object) {
		return null;
	}

	public Object caseExtractMappingRoot(ExtractMappingRoot object) {
		return null;
	}

	public Object caseDataInsertMappingRoot(DataInsertMappingRoot object) {
		return null;
	}

	public Object caseDataUpdateMappingRoot(DataUpdateMappingRoot object) {
		return null;
	}

	public Object caseDataDeleteMappingRoot(DataDeleteMappingRoot object) {
		return null;
	}

	public Object caseRDBRootTreeNode(RDBRootTreeNode object) {
		return null;
	}

	/**
	 * Called directly for branch 17 and as the first fallback for branch 16.
	 */
	public Object caseRDBTreeNode(RDBTreeNode object) {
		return null;
	}

	/**
	 * Shared fallback for all seven tree-node branches, after the node's own handler and any
	 * message or RDB node handler.
	 */
	public Object caseBaseMFTTreeNode(BaseMFTTreeNode object) {
		return null;
	}

	/**
	 * Reached only from branches 39 and 40.
	 */
	public Object caseNamespaceDefinition(NamespaceDefinition object) {
		return null;
	}

	public Object caseMessageRepeatableTreeNode(MessageRepeatableTreeNode object) {
		return null;
	}

	public Object caseMessageRepeatInstanceTreeNode(MessageRepeatInstanceTreeNode object) {
		return null;
	}

	public Object caseTransformMappingItem(TransformMappingItem object) {
		return null;
	}

	/**
	 * The last type-specific step for all seven resource branches before defaultCase.
	 */
	public Object caseMappingResource(MappingResource object) {
		return null;
	}

	public Object caseMappingRoutine(MappingRoutine object) {
		return null;
	}

	public Object caseTransformMapping(TransformMapping object) {
		return null;
	}

	public Object caseOutputMessageBody(OutputMessageBody object) {
		return null;
	}

	public Object caseInputGlobalTypeResource(InputGlobalTypeResource object) {
		return null;
	}

	public Object caseInputRDBResource(InputRDBResource object) {
		return null;
	}

	public Object caseOutputMessageResource(OutputMessageResource object) {
		return null;
	}

	/**
	 * Reached from branches 26, 29 and 48, ahead of the input, output and global-type handlers.
	 */
	public Object caseMessageResource(MessageResource object) {
		return null;
	}

	/**
	 * Reached only from branches 28 and 47, before their input or output handler.
	 */
	public Object caseRDBResource(RDBResource object) {
		return null;
	}

	public Object caseUpdateStatement(UpdateStatement object) {
		return null;
	}

	public Object caseInsertStatement(InsertStatement object) {
		return null;
	}

	public Object caseDeleteStatement(DeleteStatement object) {
		return null;
	}

	/**
	 * Reached only from branches 36, 37 and 38.
	 */
	public Object caseBaseMessageStatement(BaseMessageStatement object) {
		return null;
	}

	public Object caseAssignmentStatement(AssignmentStatement object) {
		return null;
	}

	public Object caseConditionalAssignmentStatement(ConditionalAssignmentStatement object) {
		return null;
	}

	public Object caseSwitchStatement(SwitchStatement object) {
		return null;
	}

	public Object caseSchemaNamespace(SchemaNamespace object) {
		return null;
	}

	public Object caseRoutineNamespace(RoutineNamespace object) {
		return null;
	}

	public Object caseMessageRepeatForAllTreeNode(MessageRepeatForAllTreeNode object) {
		return null;
	}

	public Object caseBuilderSymbol(BuilderSymbol object) {
		return null;
	}

	public Object caseCallStatement(CallStatement object) {
		return null;
	}

	public Object caseCallArgument(CallArgument object) {
		return null;
	}

	/**
	 * Tried by branches 26, 27, 29, 46 and 48, at different positions relative to the input and
	 * output handlers in each.
	 */
	public Object caseGlobalTypeResource(GlobalTypeResource object) {
		return null;
	}

	public Object caseOutputGlobalTypeResource(OutputGlobalTypeResource object) {
		return null;
	}

	public Object caseOutputRDBResource(OutputRDBResource object) {
		return null;
	}

	public Object caseInputMessageResource(InputMessageResource object) {
		return null;
	}

	/**
	 * Reached from branches 27, 28 and 48.
	 */
	public Object caseInputResource(InputResource object) {
		return null;
	}

	/**
	 * Reached from branches 26, 29, 46 and 47.
	 */
	public Object caseOutputResource(OutputResource object) {
		return null;
	}

	public Object casePropagatedMessage(PropagatedMessage object) {
		return null;
	}

	/**
	 * Returns null like the other handlers. No branch of doSwitch calls this one or the
	 * Collection, Vector, Set and IProject handlers below, so an override takes effect only when a
	 * caller invokes it directly.
	 */
	public Object caseJavaUtilList(List object) {
		return null;
	}

	public Object caseJavaUtilCollection(Collection object) {
		return null;
	}

	public Object caseJavaUtilVector(Vector object) {
		return null;
	}

	public Object caseJavaUtilSet(Set object) {
		return null;
	}

	public Object caseEclipseProject(IProject object) {
		return null;
	}

	/**
	 * The only fallback for branch 1 after caseTransformMappingHelper.
	 */
	public Object caseMappingHelper(MappingHelper object) {
		return null;
	}

	/**
	 * The last type-specific step for every tree-node branch.
	 */
	public Object caseTreeNode(TreeNode object) {
		return null;
	}

	/**
	 * Comes after caseMappingRoot in all seven mapping-root branches, making it the last
	 * type-specific step there.
	 */
	public Object caseMapping(Mapping object) {
		return null;
	}

	public Object caseMappingRoot(MappingRoot object) {
		return null;
	}

	/**
	 * The final step of every path through doSwitch, including objects from other packages and
	 * unlisted IDs. Because this returns null, doSwitch returns null whenever no override produced
	 * a value.
	 */
	public Object defaultCase(EObject object) {
		return null;
	}

}
