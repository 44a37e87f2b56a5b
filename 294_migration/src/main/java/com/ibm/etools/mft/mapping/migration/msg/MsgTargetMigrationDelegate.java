/*
 * Turns message-set mapping content into a map operation. Each input or output resource becomes a
 * source or target root parameter, typed by a MessageHandle stored in the output resource; a
 * target also gets a root map statement that later target contexts build under. Transform
 * statements are sent by class to assignment, conditional and switch handlers. Each handler asks a
 * MsgTargetStatementContext for target block statements and fills them through MapAssignmentBlock.
 * In mode 0 the first PROPERTY_AND_BODY_LITERAL input is remembered so later outputs of that kind
 * can copy its properties; this happens only if inputs are migrated before outputs.
 */
package com.ibm.etools.mft.mapping.migration.msg;

import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.msg.MessageKind;
import com.ibm.etools.mapping.msg.MsgFactory;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mft.mapping.migration.AbstractMigrationDelegate;
import com.ibm.etools.mft.mapping.migration.AbstractModelHelperDelegate;
import com.ibm.etools.mft.mapping.migration.AbstractStatementFactory;
import com.ibm.etools.mft.mapping.migration.AbstractTargetStatementContext;
import com.ibm.etools.mft.mapping.migration.InlinedMapArgumentManager;
import com.ibm.etools.mft.mapping.migration.LoopControl;
import com.ibm.etools.mft.mapping.migration.MapAssignmentBlock;
import com.ibm.etools.mft.mapping.migration.MappablePath;
import com.ibm.etools.mft.mapping.migration.StandaloneMapArgumentManager;
import com.ibm.etools.mft.mapping.migration.common.MapRootNameGeneratorPool;
import com.ibm.etools.mft.model.mfmap.AssignmentStatement;
import com.ibm.etools.mft.model.mfmap.ConditionalAssignmentStatement;
import com.ibm.etools.mft.model.mfmap.GlobalTypeResource;
import com.ibm.etools.mft.model.mfmap.InputResource;
import com.ibm.etools.mft.model.mfmap.MappingResource;
import com.ibm.etools.mft.model.mfmap.MappingRoutineType;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.OutputMessageBody;
import com.ibm.etools.mft.model.mfmap.OutputResource;
import com.ibm.etools.mft.model.mfmap.PropagatedMessage;
import com.ibm.etools.mft.model.mfmap.SwitchStatement;
import com.ibm.etools.mft.model.mfmap.TransformStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public class MsgTargetMigrationDelegate extends AbstractMigrationDelegate {

	/**
	 * Generates the source and target root parameter names; it is fetched from the shared pool, so
	 * the names it hands out continue across delegates that use the same generator.
	 */
	private MsgMapRootNameGenerator rootNameGenerator = MapRootNameGeneratorPool.INSTANCE.getMsgRootNameGenerator();
	/**
	 * Map root of the first PROPERTY_AND_BODY_LITERAL input seen in mode 0. While it is null,
	 * output properties get only literal values and no header copy is made.
	 */
	private MapRoot singleSourceMapRoot;
	
	/**
	 * For creating a standalone mapping
	 */
	public MsgTargetMigrationDelegate(MapOperation mapOperation, StandaloneMapArgumentManager argManager, 
			IProject project, Resource resource, MappingRoutineType mappingType) {
		super(mapOperation, argManager, project, resource, mappingType);
	}

	/**
	 * For creating an inlined mapping
	 */
	public MsgTargetMigrationDelegate(BlockOpenStatement expansionBlock, 
			InlinedMapArgumentManager argManager, AbstractTargetStatementContext targetContext, 
			AbstractMigrationDelegate parent) {
		super(expansionBlock, argManager, targetContext, parent);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.mapping.migration.AbstractMigrationDelegate#createModelHelper()
	 */
	protected AbstractModelHelperDelegate createModelHelper() {
		return XsdModelHelper.INSTANCE;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.mapping.migration.AbstractMigrationDelegate#createStatementFactory(com.ibm.etools.mft.mapping.migration.AbstractModelHelperDelegate, com.ibm.etools.mft.model.mfmap.MappingRoutineType)
	 */
	protected AbstractStatementFactory createStatementFactory(AbstractModelHelperDelegate modelHelper, MappingRoutineType mappingType) {
		return new MsgStatementFactory(modelHelper, mappingType);
	}
	
	private XsdModelHelper getConcreteModelHelper() {
		// The cast holds only because createModelHelper returns XsdModelHelper; a subclass
		// returning another helper would fail here.
		return (XsdModelHelper) modelHelper;
	}
	
	public void migrateResource(InputResource resource) {
		// The base migration runs first; only afterwards are the message kind checked and the
		// path's map root read.
		super.migrateResource(resource);
		if (mode == 0) {
			MappablePath message = getMappableRoot((MappingResource) resource);
			MessageKind messageKind = getConcreteModelHelper().getMessageKind(message);
			// Only the first qualifying input is kept; later ones never replace it, so their
			// properties are never copied into outputs.
			if (messageKind == MessageKind.PROPERTY_AND_BODY_LITERAL && singleSourceMapRoot == null) {
				singleSourceMapRoot = message.getMapRoot();
			}
		}
	}
	
	public void migrateResource(OutputResource resource) {
		super.migrateResource(resource);
		if (mode == 0) {
			MappablePath message = getMappableRoot((MappingResource) resource);
			MessageKind messageKind = getConcreteModelHelper().getMessageKind(message);
			if (messageKind == MessageKind.PROPERTY_AND_BODY_LITERAL) {
				// Only outputs of this kind get routing-label handling, message splitting and a
				// properties header.
				handleMessageSplitting(resource, message);
				Map propertyValues = null;
				// Only an OutputMessageBody gets literal values, keyed by the property element
				// names that mapPropertiesHeader looks up. For example, a body with no wire format
				// yields MessageSet and MessageType literals, while MessageFormat is later copied
				// from the source root or skipped. Other output resources pass null, so the whole
				// properties header is copied from the source root if there is one.
				if (resource.eClass() == MfmapPackage.eINSTANCE.getOutputMessageBody()) {
					OutputMessageBody target = (OutputMessageBody) resource;
					propertyValues = new HashMap();
					propertyValues.put("MessageSet", expr.createStringLiteral(mfmap.getMessageSetName(target))); //$NON-NLS-1$
					propertyValues.put("MessageType", expr.createStringLiteral(getConcreteModelHelper().getName(message.peek()))); //$NON-NLS-1$
					if (target.getWireFormat() != null) {
						propertyValues.put("MessageFormat", expr.createStringLiteral(target.getWireFormat())); //$NON-NLS-1$
					}
				}
				mapPropertiesHeader(singleSourceMapRoot, message.getMapRoot(), propertyValues);
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.mapping.migration.AbstractMigrationDelegate#migrate(com.ibm.etools.mft.model.mfmap.InputResource, com.ibm.etools.mft.mapping.migration.MappablePath)
	 */
	protected void migrate(InputResource resource, MappablePath message) {
		// the root should always be a global type, don't try to handle any other type
		GlobalTypeResource resource1 = (GlobalTypeResource) resource;
		MsgSourceMapRoot rootParam = MsgFactory.eINSTANCE.createMsgSourceMapRoot();
		mapOperation.getEParameters().add(rootParam);
		rootParam.setEType(createMessageHandle((GlobalTypeResource) resource1, message));
		rootParam.setRootName(rootNameGenerator.generateSourceRootName());
		// Setting the map root on the path lets later mappable references built from this path
		// resolve against the new source parameter.
		message.setMapRoot(rootParam);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.mapping.migration.AbstractMigrationDelegate#migrate(com.ibm.etools.mft.model.mfmap.OutputResource, com.ibm.etools.mft.mapping.migration.MappablePath)
	 */
	protected void migrate(OutputResource resource, MappablePath message) {
		// the root should always be a global type, don't try to handle any other type
		GlobalTypeResource resource1 = (GlobalTypeResource) resource;
		// Unlike a source, a target also adds a MsgTargetMapStatement to the operation body. It is
		// linked to its parameter through the generated root name and stored as the delegate's
		// root statement.
		MsgTargetMapRoot rootParam = MsgFactory.eINSTANCE.createMsgTargetMapRoot();
		mapOperation.getEParameters().add(rootParam);
		rootParam.setEType(createMessageHandle((GlobalTypeResource) resource1, message));
		rootParam.setRootName(rootNameGenerator.generateTargetRootName());
		MsgTargetMapStatement rootStatement = MsgFactory.eINSTANCE.createMsgTargetMapStatement();
		mapOperation.getBlockContents().add(rootStatement);
		this.rootStatement = rootStatement;
		rootStatement.setTargetMapName(rootParam.getRootName());
		message.setMapRoot(rootParam);
	}
	
	private MessageHandle createMessageHandle(GlobalTypeResource resource, MappablePath message) {
		MessageHandle handle = MsgFactory.eINSTANCE.createMessageHandle();
		// The handle is added to the output resource, so it is held and saved there rather than in
		// the parameter that uses it as its type.
		outputResource.getContents().add(handle);
		EObject mappable = message.peek();
		handle.setMessageSetName(mfmap.getMessageSetName(resource));
		handle.setNamespaceName(getConcreteModelHelper().getNamespaceName(mappable));
		handle.setSimpleName(getConcreteModelHelper().getName(mappable));
		// The message kind is read from the whole path, not just the top mappable.
		handle.setMessageKind(getConcreteModelHelper().getMessageKind(message));
		return handle;
	}
	
	private void handleMessageSplitting(OutputResource resource, MappablePath message) {
		// Splitting applies only when this resource is the body of a PropagatedMessage; any other
		// output returns at once.
		if (resource.eContainingFeature() != MfmapPackage.eINSTANCE.getPropagatedMessage_Body())
			return;
		
		PropagatedMessage output = (PropagatedMessage) resource.eContainer();
		
		if (output.getTargetNodeLabel() != null) {
			// A target node label is written as a string literal to the LocalEnvironment
			// destination label field, placed under the same target root as the message.
			MappablePath label = getConcreteModelHelper().loadHeaderElement("LocalEnvironment.Destination.RouterList.DestinationData.labelName"); //$NON-NLS-1$
			label.setMapRoot(message.getMapRoot());
			mapHeaderElement(label, expr.createStringLiteral(output.getTargetNodeLabel()));
		}
		
		message = message.complete();
		
		MappablePath[] arguments = extractSourceMappablePaths(output.getSourcePath(), message);
		
		// The repeat bound becomes loop control, so the routes may sit inside loops over repeating
		// sources. Each route gets a reference to the first source path extracted from the
		// propagated message's source path.
		List routes = getTargetContext(message, arguments, mfmap.getLoopControl(output.getRepeatBound(), argManager)).getTargets();
		for (Iterator i=routes.iterator(); i.hasNext();) {
			BlockOpenStatement route = (BlockOpenStatement) i.next();
			MapAssignmentBlock assignmentBlock = new MapAssignmentBlock(route, message);
			assignmentBlock.assignValue(expr.createMappableReference(arguments[0]));
		}
	}

	/**
	 * With no literal values, the whole properties header is copied from source to target, or
	 * nothing happens when there is no source root. With values, each message property is written
	 * one by one: the literal if its name has one, else a copy from the source root, else it is
	 * skipped.
	 */
	private void mapPropertiesHeader(MapRoot sourceMap, MapRoot targetMap, Map propertyValues) {
		if (propertyValues == null || propertyValues.isEmpty()) {
			if (sourceMap == null)
				return;
			MappablePath property = getConcreteModelHelper().loadPropertiesHeader();
			property.setMapRoot(targetMap);
			// A clone is needed so the source version can point at the source root while the
			// property keeps the target root; repointing one object would move the target too.
			MappablePath sourceVersion = (MappablePath) property.clone();
			sourceVersion.setMapRoot(sourceMap);
			mapHeaderElement(property, expr.createMappableReference(sourceVersion));
			return;
		}
		
		List properties = getConcreteModelHelper().loadMessageProperties();
		for (Iterator i=properties.iterator(); i.hasNext();) {
			MappablePath property = (MappablePath) i.next();
			property.setMapRoot(targetMap);
			// Values are matched by the property element's simple name, so the map keys must match
			// the helper's property names exactly.
			Expression value = (Expression) propertyValues.get(modelHelper.getName(property.peek()));
			if (value == null) {
				if (sourceMap == null)
					continue;
				MappablePath sourceVersion = (MappablePath) property.clone();
				sourceVersion.setMapRoot(sourceMap);
				value = expr.createMappableReference(sourceVersion);
			}
			mapHeaderElement(property, value);
		}
	}
	
	private void mapHeaderElement(MappablePath property, Expression value) {
		// Header fields have no sources and no loop control, and only the first target statement
		// returned is filled.
		List targets = getTargetContext(property, new MappablePath[0], null).getTargets();
		BlockOpenStatement target = (BlockOpenStatement) targets.get(0);
		MapAssignmentBlock assignmentBlock = new MapAssignmentBlock(target, property);
		assignmentBlock.assignValue(value);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.mapping.migration.AbstractMigrationDelegate#migrate(com.ibm.etools.mft.model.mfmap.TransformStatement)
	 */
	protected void migrate(TransformStatement statement) {

		// classifier ids within the mfmap package: 20 = assignment, 21 = conditional assignment, 22 = switch
		switch(statement.eClass().getClassifierID()) {
		// Any other transform statement class matches no case and is dropped without output.
		case 20:
			migrate((AssignmentStatement) statement);
			break;
		case 21:
			migrate((ConditionalAssignmentStatement) statement);
			break;
		case 22:
			migrate((SwitchStatement) statement);
			break;
		}
		
	}

	private void migrate(AssignmentStatement statement) {

		MappablePath targetPath = getTargetMappablePath(statement.getTarget());
		// Source paths are taken relative to the target path, so the context can wrap targets in
		// loops over repeating sources.
		MappablePath[] sourceExpressions = extractSourceMappablePaths(statement.getExpression(), targetPath);
		
		AbstractTargetStatementContext targetContext = getTargetContext(targetPath, sourceExpressions, 
				getLoopControl(statement));
		
		List assignments = targetContext.getTargets();
		for (Iterator i=assignments.iterator(); i.hasNext();) {
			BlockOpenStatement assignment = (BlockOpenStatement) i.next();
			MapAssignmentBlock assignmentBlock = new MapAssignmentBlock(assignment, targetPath);
			// The expression is migrated again for each block because the result depends on the
			// block it is assigned into.
			Expression assignExpression = migrateAssignmentExpression(statement.getExpression(), assignmentBlock);
			assignmentBlock.assignValue(assignExpression);
		}
			
	}

	private void migrate(ConditionalAssignmentStatement statement) {
		
		MappablePath targetPath = getTargetMappablePath(statement.getTarget());
		// Sources come from both the expression and the condition, so repeating fields used only
		// in the condition also shape the loop context.
		MsgTargetStatementContext targetContext = (MsgTargetStatementContext) getTargetContext(targetPath, 
				extractSourceMappablePaths(statement.getExpression(), statement.getCondition(), null, targetPath), 
				getLoopControl(statement));
		
		List conditions = null;
		List assignments = null;
				
		// When the condition is judged redundant, plain targets are used and no condition
		// statements are built. Otherwise the ConditionStatement branches are collected into the
		// list and the assignments are placed inside them.
		boolean eliminateCondition = expr.isRedundantCondition(statement);
		if (eliminateCondition == false) {
			conditions = new LinkedList();
			assignments = targetContext.getTargets(MaplangPackage.eINSTANCE.getConditionStatement(), conditions);
		} else {
			assignments = targetContext.getTargets();
		}
		
		for (Iterator i=assignments.iterator(); i.hasNext();) {
			BlockOpenStatement statement1 = (BlockOpenStatement) i.next();
			MapAssignmentBlock assignmentBlock = new MapAssignmentBlock(statement1, targetPath);
			assignmentBlock.assignValue(migrateAssignmentExpression(statement.getExpression(), assignmentBlock));
		}
		
		// Conditions are set only after all assignments are filled, each migrated against its own
		// ConditionStatement.
		if (eliminateCondition == false) {
			for (Iterator i=conditions.iterator(); i.hasNext();) {
				ConditionStatement statement2 = (ConditionStatement) i.next();
				statement2.setCondition(migrateConditionExpression(statement.getCondition(), statement2));
			}
		}
		
	}
		
	private void migrate(SwitchStatement statement) {
		
		MappablePath targetPath = getTargetMappablePath(statement.getTarget());
		LoopControl loopControl = getLoopControl(statement);
		
		MsgTargetStatementContext targetContext;
		List conditions;
		List assignments;
		
		// Each case gets its own target context whose sources include the switch's main
		// expression. Its condition becomes a lenient equality between the case value and that
		// main expression.
		for (Iterator i = statement.getConditionalAssignments().iterator(); i.hasNext();) {
			ConditionalAssignmentStatement conditionalAssignment = (ConditionalAssignmentStatement) i.next();

			// a new target context is established for each conditional assignment
			MsgTargetStatementContext ctx = (MsgTargetStatementContext) getTargetContext(targetPath, 
					extractSourceMappablePaths(conditionalAssignment.getExpression(),
							conditionalAssignment.getCondition(),
							statement.getMainExpression(),
							targetPath),
							loopControl);
			
			targetContext = ctx;
				
			conditions = new LinkedList();
			assignments = targetContext.getTargets(MaplangPackage.eINSTANCE.getConditionStatement(), conditions);
			
			for (Iterator j = assignments.iterator(); j.hasNext();) {
				BlockOpenStatement statement1 = (BlockOpenStatement) j.next();
				MapAssignmentBlock assignmentBlock = new MapAssignmentBlock(statement1, targetPath);
				assignmentBlock.assignValue(migrateAssignmentExpression(conditionalAssignment.getExpression(), assignmentBlock));
			}
			
			for (Iterator j = conditions.iterator(); j.hasNext();) {
				ConditionStatement statement2 = (ConditionStatement) j.next();
				statement2.setCondition(expr.createLenientEquality(conditionalAssignment.getCondition(), 
						statement.getMainExpression(), statement2, argManager));
			}
			
		}
		
		// The default assignment is placed under DefaultStatement branches. Its sources come only
		// from its own expression, not from the main expression.
		if (statement.getDefaultAssignment() != null) {
			AssignmentStatement defaultAssignment = statement.getDefaultAssignment();
			
			MsgTargetStatementContext ctx = (MsgTargetStatementContext) getTargetContext(targetPath, 
					extractSourceMappablePaths(defaultAssignment.getExpression(), targetPath), 
					loopControl);
			
			targetContext = ctx;
			
			assignments = new LinkedList();
			// The new list only collects the default branches; the returned statements under them
			// then replace it as the assignment list.
			assignments = targetContext.getTargets(MaplangPackage.eINSTANCE.getDefaultStatement(), assignments);
			
			for (Iterator j = assignments.iterator(); j.hasNext();) {
				BlockOpenStatement statement1 = (BlockOpenStatement) j.next();
				MapAssignmentBlock assignmentBlock = new MapAssignmentBlock(statement1, targetPath);
				assignmentBlock.assignValue(migrateAssignmentExpression(defaultAssignment.getExpression(), assignmentBlock));
			}
			
		}
		
	}

	/**
	 * Merges the source paths of up to three expressions in the order e1, e2, e3. Null or empty
	 * strings and null results are skipped, so this returns an empty array, never null, when none
	 * apply.
	 */
	private MappablePath[] extractSourceMappablePaths(String e1, String e2, String e3, MappablePath target) {
		List paths = new LinkedList();
		MappablePath[] tmp;
		if (e1 != null && e1.length() > 0) {
			tmp = extractSourceMappablePaths(e1, target);
			if (tmp != null)
				paths.addAll(Arrays.asList(tmp));
		}
		if (e2 != null && e2.length() > 0) {
			tmp = extractSourceMappablePaths(e2, target);
			if (tmp != null)
				paths.addAll(Arrays.asList(tmp));
		}
		if (e3 != null && e3.length() > 0) {
			tmp = extractSourceMappablePaths(e3, target);
			if (tmp != null)
				paths.addAll(Arrays.asList(tmp));
		}
		return (MappablePath[]) paths.toArray(new MappablePath[paths.size()]);
	}

	protected AbstractTargetStatementContext createTargetContext(MappablePath targetPath,
			MappablePath[] sourcePaths, LoopControl loopControl) {
		// The casts to MsgTargetStatementContext in the conditional and switch handlers rely on
		// contexts being built here.
		return new MsgTargetStatementContext(targetPath, sourcePaths, loopControl, statementFactory);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.mapping.migration.AbstractMigrationDelegate#handleSubmapCall(
	 * 		com.ibm.etools.model.gplang.Expression, 
	 * 		com.ibm.etools.mft.mapping.migration.MappablePath, 
	 * 		com.ibm.etools.mft.mapping.migration.MappablePath[], com.ibm.etools.mft.mapping.migration.LoopControl)
	 */
	protected void handleSubmapCall(Expression submapCall, MappablePath targetPath,
			MappablePath[] sourcePaths, LoopControl loopControl) {

		// The submap call is assigned as-is to every target, without being migrated per block as
		// the assignment handlers do.
		List targets = getTargetContext(targetPath, sourcePaths, loopControl).getTargets();
		for (Iterator i=targets.iterator(); i.hasNext();) {
			BlockOpenStatement target = (BlockOpenStatement) i.next();
			MapAssignmentBlock assignment = new MapAssignmentBlock(target, targetPath);
			assignment.assignValue(submapCall);
		}
	}

}
