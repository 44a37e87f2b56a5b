/*
 * Declares the entry point for building mfmap model objects. It provides a shared eINSTANCE, a
 * no-argument create method for each model type, the generic create and string conversion methods
 * of EFactory, and helper creators that build tree nodes, resources, mapping items and statements
 * from existing objects. Callers reach it through eINSTANCE and can ask getMfmapPackage for the
 * matching package metadata.
 */
package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.esql.parser.ConstantDefinition;
import com.ibm.etools.mft.model.mfmap.AssignmentStatement;
import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.model.mfmap.BuilderSymbol;
import com.ibm.etools.mft.model.mfmap.CallArgument;
import com.ibm.etools.mft.model.mfmap.CallStatement;
import com.ibm.etools.mft.model.mfmap.ConditionalAssignmentStatement;
import com.ibm.etools.mft.model.mfmap.DataDeleteMappingRoot;
import com.ibm.etools.mft.model.mfmap.DataInsertMappingRoot;
import com.ibm.etools.mft.model.mfmap.DataUpdateMappingRoot;
import com.ibm.etools.mft.model.mfmap.DeleteStatement;
import com.ibm.etools.mft.model.mfmap.ExtractMappingRoot;
import com.ibm.etools.mft.model.mfmap.InputGlobalTypeResource;
import com.ibm.etools.mft.model.mfmap.InputMessageResource;
import com.ibm.etools.mft.model.mfmap.InputRDBResource;
import com.ibm.etools.mft.model.mfmap.InsertStatement;
import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.MappingRoutineCollection;
import com.ibm.etools.mft.model.mfmap.MessageMappingRoot;
import com.ibm.etools.mft.model.mfmap.MessageRepeatForAllTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageRepeatInstanceTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageRepeatableTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageRootTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageTreeNode;
import com.ibm.etools.mft.model.mfmap.MfmapFactory;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.OutputGlobalTypeResource;
import com.ibm.etools.mft.model.mfmap.OutputMessageBody;
import com.ibm.etools.mft.model.mfmap.OutputMessageResource;
import com.ibm.etools.mft.model.mfmap.OutputRDBResource;
import com.ibm.etools.mft.model.mfmap.PropagatedMessage;
import com.ibm.etools.mft.model.mfmap.RDBRootTreeNode;
import com.ibm.etools.mft.model.mfmap.RDBTreeNode;
import com.ibm.etools.mft.model.mfmap.RoutineNamespace;
import com.ibm.etools.mft.model.mfmap.Schema;
import com.ibm.etools.mft.model.mfmap.SchemaNamespace;
import com.ibm.etools.mft.model.mfmap.SchemaOptions;
import com.ibm.etools.mft.model.mfmap.SwitchStatement;
import com.ibm.etools.mft.model.mfmap.TableAssignment;
import com.ibm.etools.mft.model.mfmap.TransformMapping;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.TransformMappingItem;
import com.ibm.etools.mft.model.mfmap.TransformMappingRoot;
import com.ibm.etools.mft.model.mfmap.TransformStatement;
import com.ibm.etools.mft.model.mfmap.UpdateStatement;
import com.ibm.etools.mft.model.mfmap.WarehouseMappingRoot;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBTable;
import java.util.Collection;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.mapping.Mapping;

/**
 * The MfmapFactory type of the model (interface of MfmapFactoryImpl; written from the implementation and the
 * package metadata).
 */
public interface MfmapFactory extends org.eclipse.emf.ecore.EFactory {

	/**
	 * Interface fields are implicitly public static final, so this single MfmapFactoryImpl is
	 * built when the interface is initialized and is shared by every caller of eINSTANCE.
	 */
	MfmapFactory eINSTANCE = new com.ibm.etools.mft.model.mfmap.impl.MfmapFactoryImpl();

	/**
	 * This copy form takes an existing TableAssignment. It is the only one-argument
	 * createTableAssignment, so even a literal null resolves here without a cast.
	 */
	TableAssignment createTableAssignment(TableAssignment original);

	String getInputArgument(Object node);

	String generateUndefinedFunction(Collection callStatements);

	/**
	 * Declared to return the general TransformStatement, so callers cannot rely on one concrete
	 * statement type.
	 */
	TransformStatement createDefaultStatement(Collection picked, Collection target, TransformMappingRoot mappingRoot, boolean hasChildren);

	Collection createNamespaceDefinition(ConstantDefinition declareCst);

	BuilderSymbol createBuilderSymbol(String nameWithPrefix);

	/**
	 * There are two overloads, one keyed by a tree node and one by an int index, and both return a
	 * TransformMappingItem.
	 */
	TransformMappingItem createTransformMappingItemForRepeatBounds(BaseMFTTreeNode node);

	TransformMappingItem createTransformMappingItemForRepeatBounds(int index);

	TransformMappingItem createTransformMappingItem(TransformMappingItem original);

	TransformMappingItem createTransformMappingItem(BaseMFTTreeNode node);

	/**
	 * Takes an existing EMF Mapping, while the no-argument createTransformMapping further down
	 * takes no source object.
	 */
	TransformMapping createTransformMapping(Mapping mapping);

	/**
	 * Each creator from here to createInputMessageResource takes a tree node. The RDB ones take
	 * only an RDBTreeNode, the message-based ones add the IProject, the global-type ones also take
	 * a namespace Collection, and this one adds a wire format string.
	 */
	OutputMessageBody createOutputMessageBody(MessageTreeNode messageTree, IProject mappingProject, String wireFormat);

	OutputRDBResource createOutputRDBResource(RDBTreeNode aRdbBranch);

	OutputMessageResource createOutputMessageResource(MessageTreeNode mappingTreeNode, IProject mappingProject);

	InputRDBResource createInputRDBResource(RDBTreeNode rdbMappingTreeNode);

	OutputGlobalTypeResource createOutputGlobalTypeResource(MessageTreeNode branch, IProject mappingProject, Collection namespaces);

	InputGlobalTypeResource createInputGlobalTypeResource(MessageTreeNode branch, IProject mappingProject, Collection namespaces);

	InputMessageResource createInputMessageResource(MessageTreeNode mappingTreeNode, IProject mappingProject);

	/**
	 * All three message repeat creators take an EObject, an item name and a parent path. Only the
	 * repeatable one adds int minOccurs and maxOccurs, while MessageRepeatableTreeNode's own
	 * bounds are Integer.
	 */
	MessageRepeatForAllTreeNode createMessageRepeatForAllTreeNode(EObject eobj, String itemName, String parentPath);

	MessageRepeatInstanceTreeNode createMessageRepeatInstanceTreeNode(EObject eobj, String itemName, String parentPath);

	MessageRepeatableTreeNode createMessageRepeatableTreeNode(EObject eobj, String itemName, int minOccurs, int maxOccurs, String parentPath);

	/**
	 * Pseudo nodes are typed only as BaseMFTTreeNode and are built from path strings rather than
	 * from an EObject.
	 */
	BaseMFTTreeNode createPseudoTreeBranch(String path, String parentPath);

	BaseMFTTreeNode createPseudoRootNode(String rootName);

	MessageTreeNode createMessageTreeNode(EObject eobj, String itemName, String parentPath);

	MessageRootTreeNode createMsgMappingTreeNode(EObject eObject, boolean isSource, Collection declaredNamespaces, Collection typeURI, IProject mappingProject);

	/**
	 * The two overloads differ only in their first argument, a column or a table. Both return an
	 * RDBRootTreeNode and take the given SchemaOptions and user-defined schema string.
	 */
	RDBRootTreeNode createRDBMappingTreeNode(RDBColumn eDatabaseColumn, SchemaOptions schemaOption, String userDefinedSchema);

	RDBRootTreeNode createRDBMappingTreeNode(RDBTable eDatabaseTable, SchemaOptions schemaOption, String userDefinedSchema);

	/**
	 * The generic creation by EClass from EFactory, the reflective path alongside the typed create
	 * methods.
	 */
	EObject create(EClass eClass);

	/**
	 * createFromString and convertToString are the EFactory pair that converts an EDataType value
	 * to and from its string form.
	 */
	Object createFromString(EDataType eDataType, String initialValue);

	String convertToString(EDataType eDataType, Object instanceValue);

	/**
	 * From here to getMfmapPackage, each create method takes no argument and returns one object of
	 * the type its name gives. Several of them also exist as overloads among the argument-taking
	 * creators above.
	 */
	TransformMappingHelper createTransformMappingHelper();

	MessageTreeNode createMessageTreeNode();

	TableAssignment createTableAssignment();

	MappingRoutineCollection createMappingRoutineCollection();

	Schema createSchema();

	TransformMappingRoot createTransformMappingRoot();

	MessageRootTreeNode createMessageRootTreeNode();

	/**
	 * These mapping root creators match the six MappingRoutineType literals by name, next to the
	 * general createTransformMappingRoot above.
	 */
	WarehouseMappingRoot createWarehouseMappingRoot();

	MessageMappingRoot createMessageMappingRoot();

	ExtractMappingRoot createExtractMappingRoot();

	DataInsertMappingRoot createDataInsertMappingRoot();

	DataUpdateMappingRoot createDataUpdateMappingRoot();

	DataDeleteMappingRoot createDataDeleteMappingRoot();

	RDBRootTreeNode createRDBRootTreeNode();

	RDBTreeNode createRDBTreeNode();

	MessageRepeatableTreeNode createMessageRepeatableTreeNode();

	MessageRepeatInstanceTreeNode createMessageRepeatInstanceTreeNode();

	TransformMappingItem createTransformMappingItem();

	MappingRoutine createMappingRoutine();

	TransformMapping createTransformMapping();

	OutputMessageBody createOutputMessageBody();

	InputGlobalTypeResource createInputGlobalTypeResource();

	InputRDBResource createInputRDBResource();

	OutputMessageResource createOutputMessageResource();

	UpdateStatement createUpdateStatement();

	InsertStatement createInsertStatement();

	DeleteStatement createDeleteStatement();

	AssignmentStatement createAssignmentStatement();

	ConditionalAssignmentStatement createConditionalAssignmentStatement();

	SwitchStatement createSwitchStatement();

	SchemaNamespace createSchemaNamespace();

	RoutineNamespace createRoutineNamespace();

	MessageRepeatForAllTreeNode createMessageRepeatForAllTreeNode();

	/**
	 * createBuilderSymbol also has a one-argument form that takes a prefixed name string.
	 */
	BuilderSymbol createBuilderSymbol();

	CallStatement createCallStatement();

	CallArgument createCallArgument();

	OutputGlobalTypeResource createOutputGlobalTypeResource();

	OutputRDBResource createOutputRDBResource();

	InputMessageResource createInputMessageResource();

	PropagatedMessage createPropagatedMessage();

	/**
	 * Returns the MfmapPackage, the metadata for the classes and data types this factory builds.
	 */
	MfmapPackage getMfmapPackage();

}
