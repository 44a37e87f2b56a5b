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
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.tree.TreeNode;
import org.eclipse.emf.mapping.Mapping;
import org.eclipse.emf.mapping.MappingHelper;
import org.eclipse.emf.mapping.MappingRoot;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.mft.model.mfmap.MfmapPackage
 */
public class MfmapAdapterFactory extends AdapterFactoryImpl {
    /**
     * Held as a constant so the notice is kept in the class file.
     */
    public static final String copyright = "Licensed Material - Property of Example Vendor - All Rights Reserved.";

    /**
     * The cached model package.
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     */
    protected static MfmapPackage modelPackage;

    /**
     * Creates an instance of the adapter factory.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     */
    public MfmapAdapterFactory() {
        // The cache is static, so the first constructed factory sets it for all later instances;
        // reading eINSTANCE here also forces the package to initialize before any switch runs.
        if (modelPackage == null) {
            modelPackage = MfmapPackage.eINSTANCE;
        }
    }

    /**
     * Returns whether this factory is applicable for the type of the object.
     * <!-- begin-user-doc -->
     * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
     * <!-- end-user-doc -->
     * @return whether this factory is applicable for the type of the object.
     */
    public boolean isFactoryForType(Object object) {
        // The package object itself is accepted so the factory can be looked up by package as its
        // type key.
        if (object == modelPackage) {
            return true;
        }
        // Only objects whose EClass comes from this package qualify; instances of a subclass
        // defined in another package return false even if they extend a type from this model.
        if (object instanceof EObject) {
            // Identity comparison with the cached package works because the package is a singleton
            // registered once; a second package instance would not match.
            return ((EClassifier)((EObject)object).eClass()).getEPackage() == modelPackage;
        }
        return false;
    }

    /**
     * The switch the delegates to the <code>createXXX</code> methods.
     * <!-- begin-user-doc --> 
     * <!-- end-user-doc -->
     */
    protected MfmapSwitch modelSwitch =
        new MfmapSwitch() {
            // Each case returns the result of its create method; because every create method here
            // returns null, the switch falls through to more general types, and a subclass needs
            // only to override the create method for the most general type it wants to handle.
            public Object caseTransformStatement(TransformStatement object) {
                return createTransformStatementAdapter();
            }
            public Object caseTransformMappingHelper(TransformMappingHelper object) {
                return createTransformMappingHelperAdapter();
            }
            public Object caseMessageTreeNode(MessageTreeNode object) {
                return createMessageTreeNodeAdapter();
            }
            public Object caseTableAssignment(TableAssignment object) {
                return createTableAssignmentAdapter();
            }
            public Object caseMappingRoutineCollection(MappingRoutineCollection object) {
                return createMappingRoutineCollectionAdapter();
            }
            public Object caseSchema(Schema object) {
                return createSchemaAdapter();
            }
            public Object caseTransformMappingRoot(TransformMappingRoot object) {
                return createTransformMappingRootAdapter();
            }
            public Object caseMessageRootTreeNode(MessageRootTreeNode object) {
                return createMessageRootTreeNodeAdapter();
            }
            public Object caseBaseMessageMappingRoot(BaseMessageMappingRoot object) {
                return createBaseMessageMappingRootAdapter();
            }
            public Object caseWarehouseMappingRoot(WarehouseMappingRoot object) {
                return createWarehouseMappingRootAdapter();
            }
            public Object caseBaseDataMappingRoot(BaseDataMappingRoot object) {
                return createBaseDataMappingRootAdapter();
            }
            public Object caseMessageMappingRoot(MessageMappingRoot object) {
                return createMessageMappingRootAdapter();
            }
            public Object caseExtractMappingRoot(ExtractMappingRoot object) {
                return createExtractMappingRootAdapter();
            }
            public Object caseDataInsertMappingRoot(DataInsertMappingRoot object) {
                return createDataInsertMappingRootAdapter();
            }
            public Object caseDataUpdateMappingRoot(DataUpdateMappingRoot object) {
                return createDataUpdateMappingRootAdapter();
            }
            public Object caseDataDeleteMappingRoot(DataDeleteMappingRoot object) {
                return createDataDeleteMappingRootAdapter();
            }
            public Object caseRDBRootTreeNode(RDBRootTreeNode object) {
                return createRDBRootTreeNodeAdapter();
            }
            public Object caseRDBTreeNode(RDBTreeNode object) {
                return createRDBTreeNodeAdapter();
            }
            public Object caseBaseMFTTreeNode(BaseMFTTreeNode object) {
                return createBaseMFTTreeNodeAdapter();
            }
            public Object caseNamespaceDefinition(NamespaceDefinition object) {
                return createNamespaceDefinitionAdapter();
            }
            public Object caseMessageRepeatableTreeNode(MessageRepeatableTreeNode object) {
                return createMessageRepeatableTreeNodeAdapter();
            }
            public Object caseMessageRepeatInstanceTreeNode(MessageRepeatInstanceTreeNode object) {
                return createMessageRepeatInstanceTreeNodeAdapter();
            }
            public Object caseTransformMappingItem(TransformMappingItem object) {
                return createTransformMappingItemAdapter();
            }
            public Object caseMappingResource(MappingResource object) {
                return createMappingResourceAdapter();
            }
            public Object caseMappingRoutine(MappingRoutine object) {
                return createMappingRoutineAdapter();
            }
            public Object caseTransformMapping(TransformMapping object) {
                return createTransformMappingAdapter();
            }
            public Object caseOutputMessageBody(OutputMessageBody object) {
                return createOutputMessageBodyAdapter();
            }
            public Object caseInputGlobalTypeResource(InputGlobalTypeResource object) {
                return createInputGlobalTypeResourceAdapter();
            }
            public Object caseInputRDBResource(InputRDBResource object) {
                return createInputRDBResourceAdapter();
            }
            public Object caseOutputMessageResource(OutputMessageResource object) {
                return createOutputMessageResourceAdapter();
            }
            public Object caseMessageResource(MessageResource object) {
                return createMessageResourceAdapter();
            }
            public Object caseRDBResource(RDBResource object) {
                return createRDBResourceAdapter();
            }
            public Object caseUpdateStatement(UpdateStatement object) {
                return createUpdateStatementAdapter();
            }
            public Object caseInsertStatement(InsertStatement object) {
                return createInsertStatementAdapter();
            }
            public Object caseDeleteStatement(DeleteStatement object) {
                return createDeleteStatementAdapter();
            }
            public Object caseBaseMessageStatement(BaseMessageStatement object) {
                return createBaseMessageStatementAdapter();
            }
            public Object caseAssignmentStatement(AssignmentStatement object) {
                return createAssignmentStatementAdapter();
            }
            public Object caseConditionalAssignmentStatement(ConditionalAssignmentStatement object) {
                return createConditionalAssignmentStatementAdapter();
            }
            public Object caseSwitchStatement(SwitchStatement object) {
                return createSwitchStatementAdapter();
            }
            public Object caseSchemaNamespace(SchemaNamespace object) {
                return createSchemaNamespaceAdapter();
            }
            public Object caseRoutineNamespace(RoutineNamespace object) {
                return createRoutineNamespaceAdapter();
            }
            public Object caseMessageRepeatForAllTreeNode(MessageRepeatForAllTreeNode object) {
                return createMessageRepeatForAllTreeNodeAdapter();
            }
            public Object caseBuilderSymbol(BuilderSymbol object) {
                return createBuilderSymbolAdapter();
            }
            public Object caseCallStatement(CallStatement object) {
                return createCallStatementAdapter();
            }
            public Object caseCallArgument(CallArgument object) {
                return createCallArgumentAdapter();
            }
            public Object caseGlobalTypeResource(GlobalTypeResource object) {
                return createGlobalTypeResourceAdapter();
            }
            public Object caseOutputGlobalTypeResource(OutputGlobalTypeResource object) {
                return createOutputGlobalTypeResourceAdapter();
            }
            public Object caseOutputRDBResource(OutputRDBResource object) {
                return createOutputRDBResourceAdapter();
            }
            public Object caseInputMessageResource(InputMessageResource object) {
                return createInputMessageResourceAdapter();
            }
            public Object caseInputResource(InputResource object) {
                return createInputResourceAdapter();
            }
            public Object caseOutputResource(OutputResource object) {
                return createOutputResourceAdapter();
            }
            public Object casePropagatedMessage(PropagatedMessage object) {
                return createPropagatedMessageAdapter();
            }
            // These cases use plain Java and Eclipse interface types; they are only reached when
            // an object of this model also implements that interface, since the switch takes
            // EObject.
            public Object caseJavaUtilList(List object) {
                return createJavaUtilListAdapter();
            }
            public Object caseJavaUtilCollection(Collection object) {
                return createJavaUtilCollectionAdapter();
            }
            public Object caseJavaUtilVector(Vector object) {
                return createJavaUtilVectorAdapter();
            }
            public Object caseJavaUtilSet(Set object) {
                return createJavaUtilSetAdapter();
            }
            public Object caseEclipseProject(IProject object) {
                return createEclipseProjectAdapter();
            }
            // Cases for the EMF mapping and tree types come after the model types, so an override
            // for a model type takes precedence over one for its EMF base type.
            public Object caseMappingHelper(MappingHelper object) {
                return createMappingHelperAdapter();
            }
            public Object caseTreeNode(TreeNode object) {
                return createTreeNodeAdapter();
            }
            public Object caseMapping(Mapping object) {
                return createMappingAdapter();
            }
            public Object caseMappingRoot(MappingRoot object) {
                return createMappingRootAdapter();
            }
            // Reached when no case above returned non-null, either because the class has no case
            // here or because every applicable case, including inherited types, returned null;
            // with the shown defaults it yields null.
            public Object defaultCase(EObject object) {
                return createEObjectAdapter();
            }
        };

    /**
     * Creates an adapter for the <code>target</code>.
     * <!-- begin-user-doc -->
     * This implementation calls <code>modelSwitch.doSwitch(target)</code> to create the adapter.
     * <!-- end-user-doc -->
     */
    public Adapter createAdapter(Notifier target) {
        // The cast to EObject throws ClassCastException for a Notifier that is not an EObject, so
        // callers should check isFactoryForType first. A null result from the switch means no
        // adapter is created for the target.
        return (Adapter)modelSwitch.doSwitch((EObject)target);
    }


    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.TransformStatement <em>Transform Statement</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.TransformStatement
     */
    public Adapter createTransformStatementAdapter() {
        // Returning null lets dispatch continue to a supertype case; override to return a non-null
        // adapter to stop there.
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.TransformMappingHelper <em>Transform Mapping Helper</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.TransformMappingHelper
     */
    public Adapter createTransformMappingHelperAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.MessageTreeNode <em>Message Tree Node</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.MessageTreeNode
     */
    public Adapter createMessageTreeNodeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.TableAssignment <em>Table Assignment</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.TableAssignment
     */
    public Adapter createTableAssignmentAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.MappingRoutineCollection <em>Mapping Routine Collection</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.MappingRoutineCollection
     */
    public Adapter createMappingRoutineCollectionAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.Schema <em>Schema</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.Schema
     */
    public Adapter createSchemaAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.TransformMappingRoot <em>Transform Mapping Root</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.TransformMappingRoot
     */
    public Adapter createTransformMappingRootAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.MessageRootTreeNode <em>Message Root Tree Node</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.MessageRootTreeNode
     */
    public Adapter createMessageRootTreeNodeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.BaseMessageMappingRoot <em>Base Message Mapping Root</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.BaseMessageMappingRoot
     */
    public Adapter createBaseMessageMappingRootAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.WarehouseMappingRoot <em>Warehouse Mapping Root</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.WarehouseMappingRoot
     */
    public Adapter createWarehouseMappingRootAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.BaseDataMappingRoot <em>Base Data Mapping Root</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.BaseDataMappingRoot
     */
    public Adapter createBaseDataMappingRootAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.MessageMappingRoot <em>Message Mapping Root</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.MessageMappingRoot
     */
    public Adapter createMessageMappingRootAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.ExtractMappingRoot <em>Extract Mapping Root</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.ExtractMappingRoot
     */
    public Adapter createExtractMappingRootAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.DataInsertMappingRoot <em>Data Insert Mapping Root</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.DataInsertMappingRoot
     */
    public Adapter createDataInsertMappingRootAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.DataUpdateMappingRoot <em>Data Update Mapping Root</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.DataUpdateMappingRoot
     */
    public Adapter createDataUpdateMappingRootAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.DataDeleteMappingRoot <em>Data Delete Mapping Root</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.DataDeleteMappingRoot
     */
    public Adapter createDataDeleteMappingRootAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.RDBRootTreeNode <em>RDB Root Tree Node</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.RDBRootTreeNode
     */
    public Adapter createRDBRootTreeNodeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.RDBTreeNode <em>RDB Tree Node</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.RDBTreeNode
     */
    public Adapter createRDBTreeNodeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode <em>Base MFT Tree Node</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode
     */
    public Adapter createBaseMFTTreeNodeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.NamespaceDefinition <em>Namespace Definition</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.NamespaceDefinition
     */
    public Adapter createNamespaceDefinitionAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.MessageRepeatableTreeNode <em>Message Repeatable Tree Node</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.MessageRepeatableTreeNode
     */
    public Adapter createMessageRepeatableTreeNodeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.MessageRepeatInstanceTreeNode <em>Message Repeat Instance Tree Node</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.MessageRepeatInstanceTreeNode
     */
    public Adapter createMessageRepeatInstanceTreeNodeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.TransformMappingItem <em>Transform Mapping Item</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.TransformMappingItem
     */
    public Adapter createTransformMappingItemAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.MappingResource <em>Resource</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.MappingResource
     */
    public Adapter createMappingResourceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.MappingRoutine <em>Routine</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.MappingRoutine
     */
    public Adapter createMappingRoutineAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.TransformMapping <em>Transform Mapping</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.TransformMapping
     */
    public Adapter createTransformMappingAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.OutputMessageBody <em>Output Message Body</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.OutputMessageBody
     */
    public Adapter createOutputMessageBodyAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.InputGlobalTypeResource <em>Input Global Type Resource</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.InputGlobalTypeResource
     */
    public Adapter createInputGlobalTypeResourceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.InputRDBResource <em>Input RDB Resource</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.InputRDBResource
     */
    public Adapter createInputRDBResourceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.OutputMessageResource <em>Output Message Resource</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.OutputMessageResource
     */
    public Adapter createOutputMessageResourceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.MessageResource <em>Message Resource</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.MessageResource
     */
    public Adapter createMessageResourceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.RDBResource <em>RDB Resource</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.RDBResource
     */
    public Adapter createRDBResourceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.UpdateStatement <em>Update Statement</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.UpdateStatement
     */
    public Adapter createUpdateStatementAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.InsertStatement <em>Insert Statement</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.InsertStatement
     */
    public Adapter createInsertStatementAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.DeleteStatement <em>Delete Statement</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.DeleteStatement
     */
    public Adapter createDeleteStatementAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.BaseMessageStatement <em>Base Message Statement</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.BaseMessageStatement
     */
    public Adapter createBaseMessageStatementAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.AssignmentStatement <em>Assignment Statement</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.AssignmentStatement
     */
    public Adapter createAssignmentStatementAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.ConditionalAssignmentStatement <em>Conditional Assignment Statement</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.ConditionalAssignmentStatement
     */
    public Adapter createConditionalAssignmentStatementAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.SwitchStatement <em>Switch Statement</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.SwitchStatement
     */
    public Adapter createSwitchStatementAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.SchemaNamespace <em>Namespace</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.SchemaNamespace
     */
    public Adapter createSchemaNamespaceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.RoutineNamespace <em>Routine Namespace</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.RoutineNamespace
     */
    public Adapter createRoutineNamespaceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.MessageRepeatForAllTreeNode <em>Message Repeat For All Tree Node</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.MessageRepeatForAllTreeNode
     */
    public Adapter createMessageRepeatForAllTreeNodeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.BuilderSymbol <em>Builder Symbol</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.BuilderSymbol
     */
    public Adapter createBuilderSymbolAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.CallStatement <em>Call Statement</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.CallStatement
     */
    public Adapter createCallStatementAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.CallArgument <em>Call Argument</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.CallArgument
     */
    public Adapter createCallArgumentAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.GlobalTypeResource <em>Global Type Resource</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.GlobalTypeResource
     */
    public Adapter createGlobalTypeResourceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.OutputGlobalTypeResource <em>Output Global Type Resource</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.OutputGlobalTypeResource
     */
    public Adapter createOutputGlobalTypeResourceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.OutputRDBResource <em>Output RDB Resource</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.OutputRDBResource
     */
    public Adapter createOutputRDBResourceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.InputMessageResource <em>Input Message Resource</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.InputMessageResource
     */
    public Adapter createInputMessageResourceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.InputResource <em>Input Resource</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.InputResource
     */
    public Adapter createInputResourceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.OutputResource <em>Output Resource</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.OutputResource
     */
    public Adapter createOutputResourceAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.model.mfmap.PropagatedMessage <em>Propagated Message</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.model.mfmap.PropagatedMessage
     */
    public Adapter createPropagatedMessageAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '<em>Java Util List</em>'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see java.util.List
     */
    public Adapter createJavaUtilListAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '<em>Java Util Collection</em>'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see java.util.Collection
     */
    public Adapter createJavaUtilCollectionAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '<em>Java Util Vector</em>'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see java.util.Vector
     */
    public Adapter createJavaUtilVectorAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '<em>Java Util Set</em>'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see java.util.Set
     */
    public Adapter createJavaUtilSetAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '<em>Eclipse Project</em>'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see org.eclipse.core.resources.IProject
     */
    public Adapter createEclipseProjectAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link org.eclipse.emf.mapping.MappingHelper <em>Mapping Helper</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see org.eclipse.emf.mapping.MappingHelper
     */
    public Adapter createMappingHelperAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link org.eclipse.emf.edit.tree.TreeNode <em>Tree Node</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see org.eclipse.emf.edit.tree.TreeNode
     */
    public Adapter createTreeNodeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link org.eclipse.emf.mapping.Mapping <em>Mapping</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see org.eclipse.emf.mapping.Mapping
     */
    public Adapter createMappingAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link org.eclipse.emf.mapping.MappingRoot <em>Mapping Root</em>}'.
     * <!-- begin-user-doc -->
     * This default implementation returns null so that we can easily ignore cases;
     * it's useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * @return the new adapter.
     * @see org.eclipse.emf.mapping.MappingRoot
     */
    public Adapter createMappingRootAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for the default case.
     * <!-- begin-user-doc -->
     * This default implementation returns null.
     * <!-- end-user-doc -->
     * @return the new adapter.
     */
    public Adapter createEObjectAdapter() {
        // A null here means the target gets no adapter from this factory at all.
        return null;
    }

}
