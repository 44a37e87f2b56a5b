package com.ibm.etools.mft.map.msgmap.analyze;

import com.ibm.etools.mapping.emf.AbstractMsgRdbStatementVisitor;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.MaplangPluginMessages;
import com.ibm.etools.mapping.maplang.AbstractTargetMapStatement;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.IMappableStatement;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.NamedMapStructureStatement;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ComplexTypeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.SimpleTypeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.mft.map.msgmap.MsgmapConverterPluginMessages;
import com.ibm.etools.mft.map.msgmap.utils.AnnotationCollection;
import com.ibm.etools.mft.map.msgmap.utils.CastCollection;
import com.ibm.etools.mft.map.msgmap.utils.ConversionFileDescriptor;
import com.ibm.etools.mft.map.msgmap.utils.ConversionMappingDescriptor;
import com.ibm.etools.mft.map.msgmap.utils.GDMUtils;
import com.ibm.etools.mft.map.msgmap.utils.IteratedSources;
import com.ibm.etools.mft.map.msgmap.utils.XSDUtils;
import com.ibm.etools.mft.map.msgmap.visitor.CollectMappableReferenceExpsStatementVisitor;
import com.ibm.etools.mft.map.msgmap.visitor.FindMappableReferenceExpsVisitor;
import com.ibm.etools.mft.map.msgmap.visitor.GetChildMapStructureVisitor;
import com.ibm.etools.mft.map.msgmap.visitor.MappableForEachVisitor;
import com.ibm.etools.mft.map.msgmap.visitor.SiblingMapStructureVisitor;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.Statement;
import com.ibm.msl.mapping.api.gdm.ConditionalMappingGroup;
import com.ibm.msl.mapping.api.gdm.ContainerMapping;
import com.ibm.msl.mapping.api.gdm.ElseIfMapping;
import com.ibm.msl.mapping.api.gdm.ForEachMapping;
import com.ibm.msl.mapping.api.gdm.GDMFactory;
import com.ibm.msl.mapping.api.gdm.GDMFactoryUtils;
import com.ibm.msl.mapping.api.gdm.IGDMContainerMapping;
import com.ibm.msl.mapping.api.gdm.IGDMInputOutput;
import com.ibm.msl.mapping.api.gdm.IGDMMapping;
import com.ibm.msl.mapping.api.gdm.IfMapping;
import com.ibm.msl.mapping.api.gdm.Mapping;
import com.ibm.msl.mapping.api.gdm.MappingDeclaration;
import com.ibm.msl.mapping.api.gdm.TaskMapping;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.eclipse.core.resources.IFile;
import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.osgi.util.NLS;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * Create a new mapping for each map statement.
 */
public class StatementToTransformConverter extends AbstractMsgRdbStatementVisitor {
    
    // the top-level mapping (from opened map file)
    private EditDomain msgmap;
    private MappingDeclaration gdmMappingDecl;

    // create a designator for each mappable reference
    private Map<MappableReferenceExpression, IGDMInputOutput> mre2designator;

    // stack of mappings
    private Stack<ConversionMappingDescriptor> mappingStack;
    private Stack<IGDMContainerMapping> conditionGroupBlock;

    // for tracking active foreach
    private IteratedSources iteratedSources;

    // cast handle
    private CastCollection casts;

    // descriptor of the file being converted
    private ConversionFileDescriptor fileDescript;

    /**
     * Constructor for initializing input data.
     * @param fileDescript Tracking destination of extra information.
     * @param msgmap The mapping model being converted.
     * @param gdmMappingDecl The mapping declaration that receives the generated mappings.
     * @param mre2designator Reference expressions are mapped to a designator.
     */
    public StatementToTransformConverter(ConversionFileDescriptor fileDescript, EditDomain msgmap, MappingDeclaration gdmMappingDecl,
            Map<MappableReferenceExpression, IGDMInputOutput> mre2designator) {
        this.fileDescript = fileDescript;
        this.msgmap = msgmap;
        this.gdmMappingDecl = gdmMappingDecl;
        this.mre2designator = mre2designator;

        // mapping stack setup
        this.mappingStack = new Stack<ConversionMappingDescriptor>();
        this.conditionGroupBlock = new Stack<IGDMContainerMapping>();

        // iterated source helper
        this.iteratedSources = new IteratedSources();
    }

    /**
     * Launch the statement processing.
     */
    public void convert() {

        // the base container for the map operation
        MapOperation mapOperation = this.msgmap.getMapOperation();
        IFile file = this.fileDescript.getBackupFile();

        // collect the casts used by the map operation
        this.casts = new CastPreprocessor(
            this.gdmMappingDecl, this.mre2designator, this.msgmap, file).process(mapOperation);

        // do once: the reference-to-path composer for the map operation
        MappableReferenceToIOPathComposer ioPathComposer = 
            new MappableReferenceToIOPathComposer(this.msgmap, this.casts, false,
                file.getFullPath().toString(), this.mre2designator);

        // save in root mapping
        this.pushMappingDescriptor(new ConversionMappingDescriptor(this.gdmMappingDecl, ioPathComposer));

        // process the map structure comprising the map operation
        mapOperation.accept(this);
    }

    public void visit(AttributeMsgStatement statement) {
        this.visitMappableStatement(statement, false);
    }

    /**
     * Always create a task. Cannot convert operation calls.
     */
    public void visit(CallOperationStatement statement) {
        this.createTaskForUnconvertibleStatement(statement);
    }

    public void visit(ColumnStatement statement) {
        this.visitMappableStatement(statement, false);
    }

    /**
     * Do not create a mapping element for ComplexTypeMsgStatement.
     */
    public void visit(ComplexTypeMsgStatement statement) {
        this.expandBlockContent(statement);
    }

    /**
     * Always create a task. Cannot convert DELETE.
     */
    public void visit(DeleteStatement statement) {
        this.createTaskForUnconvertibleStatement(statement);
    }

    public void visit(ElementMsgStatement statement) {
        
        // inserted container mapping
        boolean hasInsertedMapping = false;

        // cannot insert container mapping if there is no contents (that is not a mapFrom statement)
        boolean hasOnlyMapFromContent = true;
        for (Object obj : statement.getBlockContents()) {
            if (!(obj instanceof MapFromStatement)) {
                hasOnlyMapFromContent = false;
                break;
            }
        }

        // need to insert a container mapping if (i) there is content other than
        // mapFrom statements; and (ii) there are siblings that are mapped
        if (!hasOnlyMapFromContent && new SiblingMapStructureVisitor(statement).isMappedBySiblingStatement()) {
            // Pushes a new descriptor, so the visitMappableStatement call below places its mapping
            // inside the inserted container.
            this.insertContainerMapping(statement);
            hasInsertedMapping = true;
        }

        // Generates the mapping for the mapped structure and its content.
        this.visitMappableStatement(statement, !hasOnlyMapFromContent);

        // Transfer the cardinality from the head mapping to the container
        if (hasInsertedMapping) {
            // Pops the descriptor pushed by insertContainerMapping; cardinality moves only after
            // the content has been generated inside the container.
            GDMUtils.moveCardinalityFromHeadToContainer(this.popMappingDescriptor().getMapping());
        }
    }

    /**
     * Do not create a mapping element for InsertStatement.
     * Generate the mapping for the contents.
     */
    public void visit(InsertStatement statement) {
        this.expandBlockContent(statement);
    }

    /**
     * Do not create a mapping element for MsgTargetMapStatement.
     * Generate the mapping for the contents.
     */
    public void visit(MsgTargetMapStatement statement) {
        this.expandBlockContent(statement);
    }

    public void visit(StoredProcedureParameterStatement statement) {
        this.visitMappableStatement(statement, false);
    }

    /**
     * Always create a task, then generate the mapping for the contents.
     * Cannot convert SELECT.
     */
    public void visit(SelectStatement statement) {
        this.createTaskForUnconvertibleStatement(statement);
        this.expandBlockContent(statement);
    }

    /**
     * Do not create a mapping element for SimpleTypeMsgStatement.
     * Generate the mapping for the contents.
     */
    public void visit(SimpleTypeMsgStatement statement) {
        this.expandBlockContent(statement);
    }

    public void visit(StoredProcedureStatement statement) {
        this.createTaskForUnconvertibleStatement(statement);
    }

    /**
     * Always create a task, then generate the mapping for the contents.
     * Cannot convert UPDATE.
     */
    public void visit(UpdateStatement statement) {
        this.createTaskForUnconvertibleStatement(statement);
        this.expandBlockContent(statement);
    }

    public void visit(WildcardAttributeMsgStatement statement) {
        this.visitMappableStatement(statement, false);
    }

    public void visit(WildcardMsgStatement statement) {
        this.visitMappableStatement(statement, false);
    }

    /**
     * Generate a mapping for all the statements in a when condition.
     */
    public void visit(ConditionStatement statement) {

        // the position of this condition within its block (the first one opens the group)
        BlockOpenStatement blockOpen = statement.getBlockOpen();
        int statementIndex = blockOpen.getBlockContents().indexOf(statement);

        // evaluate
        this.visitConditionOrDefault(statement, statement.getCondition(), statementIndex == 0);
    }

    /**
     * Generate a mapping for all the statements in a default statement.
     */
    public void visit(DefaultStatement statement) {
        // A default has no condition and is never first, so it always becomes an else mapping of
        // the current group.
        this.visitConditionOrDefault(statement, null, false);
    }

    /**
     * Generate a mapping for all the statements in a for each statement.
     */
    public void visit(ForEachStatement statement) {
        Expression expr = statement.getSource();

        // is the source represented by a mappable reference?
        MappableReferenceExpression mre = null;
        if (expr instanceof MappableReferenceExpression) {
            mre = (MappableReferenceExpression)expr;
        }

        // is the source iterated?
        boolean isIterated = false;
        if (mre != null) {

            // get the mappable type from the source expression
            EObject mappable = mre.getLastSegment().getMappable();

            if (mappable instanceof XSDElementDeclaration) {
                XSDElementDeclaration xsdElement = (XSDElementDeclaration)mappable;
                isIterated = XSDUtils.isRepeatable(xsdElement);

            } else if (mappable instanceof XSDWildcard) {
                XSDWildcard xsdWildcard = (XSDWildcard)mappable;
                isIterated = XSDUtils.isRepeatable(xsdWildcard);

            } else if (mappable instanceof SelectStatement) {
                isIterated = true;
            }
        }

        // we need the mapping descriptor for paths
        ConversionMappingDescriptor descriptor = this.getCurrentMappingDescriptor();

        // get the source path expression
        String sourcePath = mre != null 
                          ? mre.getPath()
                          : " ";

        List<String> primaryPaths = Collections.emptyList();
        String originalPath = sourcePath; 

        // create the source path
        if (mre != null) {
            sourcePath = descriptor.getIOPathComposer().compose(this.iteratedSources, mre);
            primaryPaths = Collections.singletonList(sourcePath);
        }

        // do all the composers for the additional source inputs
        List<MappableReferenceExpression> supplementalReferences = new ArrayList<MappableReferenceExpression>();

        // get all mappable references beneath this one
        Set<MappableReferenceExpression> mappableReferences = new HashSet<MappableReferenceExpression>();
        mappableReferences.addAll(new CollectMappableReferenceExpsStatementVisitor().getMappableReferences(statement));

        // separate out mres that are parent containers 
        Set<MappableReferenceExpression> containers = mre != null 
            ? MappableReferenceExpressionHelper.getContainers(mappableReferences, mre) 
            : new HashSet<MappableReferenceExpression>();

        // remove the container references; they are added back after consolidation
        mappableReferences.removeAll(containers);

        // in case there are multiple references to the same instance, eliminate duplicates
        List<MappableReferenceExpression> materializedMre = MappableReferenceExpressionHelper.consolidateMappableReferences(mappableReferences, this.iteratedSources, this.msgmap);
        materializedMre.addAll(containers);
        List<String> additionalPrimaryInputs = new ArrayList<String>(materializedMre.size());

        // add the main source expression as the first
        supplementalReferences.add(mre);
        
        // at this point, paths from this mapping's mapping root have been consolidated
        for (MappableReferenceExpression supplementalReference : materializedMre) { 

            // the source's path
            String supplementalSourcePath = supplementalReference.getPath();
            // Skips the for-each source itself and everything beneath it ("/" separated); only
            // references outside the source become extra inputs.
            if (!supplementalSourcePath.equals(originalPath) &&
                !supplementalSourcePath.startsWith(originalPath + "/")) {

                // add to supplemental inputs
                String supplementalInputPath = descriptor.getIOPathComposer().compose(supplementalReference, this.iteratedSources, false, supplementalReference);
                additionalPrimaryInputs.add(supplementalInputPath);
                supplementalReferences.add(supplementalReference);
            }
        }

        // all output structures of the for-each
        List<MapStructureStatement> outputStructures = this.getForEachOutputStructures(statement);
        String singleTypeName = null;

        // further processing of output structures
        List<MappableReferenceExpression> outputReferences = new ArrayList<MappableReferenceExpression>(outputStructures.size());
        List<String> outputPaths = new ArrayList<String>(outputStructures.size());

        for (MapStructureStatement outputStructure : outputStructures) {

            // single type name for the output (required for cardinality reduction comment)
            if (!(outputStructure instanceof AbstractTargetMapStatement)) {
                EObject mappable = outputStructure.getMappable();
    
                if (mappable instanceof XSDElementDeclaration) {
                    XSDElementDeclaration element = (XSDElementDeclaration)mappable;
                    // Only a non-repeating element sets the name; the name then triggers the
                    // annotation about a repeating source going into a single target.
                    if (!XSDUtils.isRepeatable(element)) {
                        singleTypeName = element.getResolvedElementDeclaration().getName();
                    }
                } else if (mappable instanceof XSDAttributeDeclaration) {
                    XSDAttributeDeclaration attribute = (XSDAttributeDeclaration)mappable;
                    singleTypeName = attribute.getResolvedAttributeDeclaration().getName();
                } else if (mappable instanceof Column) {
                    singleTypeName = ((Column)mappable).getName();
                }
            }
            MappableReferenceExpression mre2 = MappableReferenceExpressionHelper.getMappableReference(outputStructure);

            // output path expression
            outputReferences.add(mre2);
            String outputPath = descriptor.getIOPathComposer().compose(mre2, outputStructure);
            outputPaths.add(outputPath);
        }

        // the main output
        String primaryOutput = outputPaths.isEmpty() 
                             ? null
                             : outputPaths.get(0);

        // the main input
        String primaryInput = primaryPaths.isEmpty()
                            ? null
                            : primaryPaths.get(0);

        // create the mapping
        ContainerMapping containerMapping = null;
        if (isIterated) {

            // create an iterated mapping
            containerMapping = GDMFactory.createForEachMapping(descriptor.getMapping(), primaryInput, primaryOutput);

            // add the other sources if appropriate
            GDMUtils.addAdditionalPrimaryInputs(containerMapping, primaryPaths);

            // if there are other source inputs specified
            if (!additionalPrimaryInputs.isEmpty()) {

                // rename the primary
                if (primaryPaths.size() == 1) {
                    String varnameBase = GDMUtils.getVariableNameBase(primaryInput);
                    String variableName = GDMFactoryUtils.getUniqueVariableName(containerMapping, varnameBase);
                    // Unique names are drawn from the container mapping, so each later name avoids
                    // those already given.
                    containerMapping.getFirstInput().setVariableName(variableName);
                }

                for (int paramIndex=0; paramIndex<additionalPrimaryInputs.size(); ++paramIndex) {
                    String variableNameBase = additionalPrimaryInputs.get(paramIndex);
                    variableNameBase = GDMUtils.getVariableNameBase(variableNameBase);
                    String variableName = GDMFactoryUtils.getUniqueVariableName(containerMapping, variableNameBase);
                    containerMapping.addSupplementalInput(additionalPrimaryInputs.get(paramIndex), variableName);
                }
            }

            // track the source for any target iterations
            this.iteratedSources.addIteratedSource(mre, (ForEachMapping)containerMapping);

        } else {

            // create an conditional mapping
            containerMapping = GDMFactory.createIfMapping(descriptor.getMapping(), primaryPaths.isEmpty() ? null : primaryPaths.get(0), primaryOutput);

            // rename the primary
            if (primaryPaths.size() == 1) {
                String varnameBase = GDMUtils.getVariableNameBase(primaryInput);
                String variableName = GDMFactoryUtils.getUniqueVariableName(containerMapping, varnameBase);
                containerMapping.getFirstInput().setVariableName(variableName);
            }

            // add the condition: fn:exists(...)
            String variableName = containerMapping.getFirstInput().getVariableName();
            StringBuilder buffer = new StringBuilder();
            buffer.append("fn:exists($");
            buffer.append(variableName);
            buffer.append(')');
            ((IfMapping)containerMapping).setCondition(buffer.toString());

            // add the other sources if appropriate
            GDMUtils.addAdditionalPrimaryInputs(containerMapping, primaryPaths);

            // if there are other source inputs specified
            if (!additionalPrimaryInputs.isEmpty()) {
                // Unlike the for-each branch, extra sources here become primary inputs and not
                // supplemental ones.
                for (int paramIndex=0; paramIndex<additionalPrimaryInputs.size(); ++paramIndex) {
                    String variableNameBase = additionalPrimaryInputs.get(paramIndex);
                    variableNameBase = GDMUtils.getVariableNameBase(variableNameBase);
                    variableName = GDMFactoryUtils.getUniqueVariableName(containerMapping, variableNameBase);
                    containerMapping.addPrimaryInput(additionalPrimaryInputs.get(paramIndex), variableName);
                }
            }
        }

        // add all other output targets
        GDMUtils.addAdditionalOutputs(containerMapping, outputPaths);

        // if this for-each is repeatable, and its target is not, create a comment
        if (isIterated && singleTypeName != null) {

            // priority id
            int PRIORITY_ID = AnnotationConstants.PrioritizedId_ForEachOutputNotRepeat;

            // the mapping must have documentation and annotation
            descriptor.getIOPathComposer().getAnnotationCollection().recordAnnotation(
                PRIORITY_ID,
                this.fileDescript.getBackupFile().getFullPath().toString(),
                AnnotationConstants.getDocumentationDescriptionKey(PRIORITY_ID),
                NLS.bind(AnnotationConstants.getDocumentationTextKey(PRIORITY_ID),
                    new String[] { sourcePath, singleTypeName, this.fileDescript.getMapName() }
                )
            );
        }

        // create the documentation and annotation
        AnnotationCollection annotationCollection = descriptor.getIOPathComposer().getAnnotationCollection();
        // Runs after the cardinality annotation is recorded, so that annotation competes for the
        // top priority slot.
        this.processAnnotation(containerMapping, annotationCollection);

        // save in child mapping
        MappableReferenceToIOPathComposer composer =
            new MappableReferenceToIOPathComposer(this.msgmap, this.casts,
                false, this.fileDescript.getBackupFile().getFullPath().toString(), containerMapping, supplementalReferences, outputReferences);

        // add the mapping and descriptor to the stack
        this.pushMappingDescriptor(new ConversionMappingDescriptor(containerMapping, composer));

        // generate the mapping for the content (if content is in body of foreach)
        this.expandBlockContent(statement);

        // done with the current mapping descriptor
        this.popMappingDescriptor();

        // Must remove the iterated source after the content has been mapped.
        if (isIterated) {
            // Must mirror addIteratedSource above; removing it before expansion would give the
            // nested content the wrong iteration context.
            this.iteratedSources.removeLastIteratedSource();
        }
    }

    /**
     * Do not create a mapping element for MapOperation.
     * Generate the mapping for the contents.
     */
    public void visit(MapOperation operation) {
        this.expandBlockContent(operation);
    }

    /**
     * Do nothing for MapFromStatement.
     */
    public void visit(MapFromStatement statement) {
        // Do Nothing
    }

    /**
     * Generate a mapping for when statement.
     * A single default statement only has its contents mapped; a single condition uses
     * the current mapping; multiple conditions get a conditional mapping group.
     */
    public void visit(QualifyStatement statement) {
        // An empty qualify block produces no mapping.
        int size = statement.getBlockContents().size();
        if (size == 0) {
            return;
        }

        // if original qualify matches implementation wrapping a condition,
        // then do not create a qualify statement in the mapping doc
        if (size == 1) {
            // A lone default is unconditional, so its statements are visited directly in the
            // current mapping, with no conditional wrapper.
            if (statement.getBlockContents().get(0) instanceof DefaultStatement) {
                for (Statement innerStatement : ((DefaultStatement)statement.getBlockContents().get(0)).getBlockContents()) {
                    innerStatement.accept(this);
                }
                return;
            }
        }

        // at this point need to add a qualify statemtent
        IGDMContainerMapping containerMapping = 
            (size > 1) 
                ? GDMFactory.createConditionalMappingGroup(this.getCurrentMappingDescriptor().getMapping())
                : this.getCurrentMappingDescriptor().getMapping();

        // visitConditionOrDefault reads this stack to find the parent of the if mapping and the
        // group for else-if and else.
        this.pushConditionalMappingStack(containerMapping);

        // generate the mappings for the conditions
        this.expandBlockContent(statement);

        // done with the conditional mapping
        this.popConditionalMappingStack();
    }

    // internal methods
    //------------------------------------------------------------------------------------

    /**
     * Create the mapping component for standard mappable statements.
     * 
     * @param mappable Generically refers to model objects that have mapFrom Expressions
     *   and optionally have a block of contents.
     * @param isIterated True if the block contents of the statement are to be mapped as well. 
     */
    private void visitMappableStatement(IMappableStatement mappable, boolean isIterated) {

        // add a mapping only when there is a mapFrom expression
        MapFromStatement mapFrom = mappable.getMapFrom();
        // A statement with no mapFrom, or with a mapFrom that has no value, produces no mapping,
        // but its block is still expanded when isIterated is true.
        if (mapFrom != null) {

            // references
            MappableReferenceExpression targetReference = 
                MappableReferenceExpressionHelper.getMappableReference(mapFrom);
            Expression source = mapFrom.getValue();

            // the target
            if (source != null) {

                ConversionMappingDescriptor descriptor = this.getCurrentMappingDescriptor();
                MappableReferenceToIOPathComposer composer = descriptor.getIOPathComposer();

                // target sub-path
                MapStructureStatement targetStatement = (MapStructureStatement)mappable;
                String targetPath = descriptor.getIOPathComposer().compose(targetReference, targetStatement);

                ExpressionToTransformConverter converter = 
                    new ExpressionToTransformConverter(
                        this.fileDescript, descriptor, this.casts, this.iteratedSources, targetReference, targetPath,
                        source, this.msgmap);

                // create the actual gdm mapping
                Mapping gdmMapping = converter.createMapping(isIterated);

                // create the documentation and annotation
                this.processAnnotation(gdmMapping, composer.getAnnotationCollection());
            }
        }

        // generate the statements in the group
        if (isIterated) {
            // Cast assumes that isIterated true is passed only for statements that open a block.
            this.expandBlockContent((BlockOpenStatement)mappable);
        }
    }

    /**
     * Generate a mapping for all the statements in a condition statement.
     */
    private void visitConditionOrDefault(BlockOpenStatement statement, Expression valueExpr, boolean isFirstCondition) {
        ConversionMappingDescriptor descriptor = this.getCurrentMappingDescriptor();

        // interate over references within the statement
        Set<MappableReferenceExpression> tmpReferences = new HashSet<MappableReferenceExpression>();
        tmpReferences.addAll(new CollectMappableReferenceExpsStatementVisitor().getMappableReferences(statement));

        // keep only unique paths for inputs from the mapping root
        List<MappableReferenceExpression> mappableReferences = 
            MappableReferenceExpressionHelper.consolidateMappableReferences(tmpReferences, this.iteratedSources, this.msgmap);

        // if created with a condition
        if (valueExpr != null) {

            // visit all value expressions to process
            List<MappableReferenceExpression> expressionRefs = 
                new FindMappableReferenceExpsVisitor().getReferences(valueExpr, true);

            // add any type specialization (these are not returned by the statement visitor)
            mappableReferences = MappableReferenceExpressionHelper.addMreWithTypeSpecialization(mappableReferences, expressionRefs);
        }

        // create the source path(s) and identify cardinality when required
        List<String> inputPathExprs = new ArrayList<String>(mappableReferences.size());
        for (MappableReferenceExpression tmpReference : mappableReferences) {

            // the source's path
            String inputPath = descriptor.getIOPathComposer().compose(this.iteratedSources, tmpReference);
            inputPath = GDMUtils.setCardinalityWhenRequired(tmpReference, inputPath, this.iteratedSources, statement);
            inputPathExprs.add(inputPath);
        }

        // get all mappable statements
        List<MapStructureStatement> structureStatements = new GetChildMapStructureVisitor().getMapStructures(statement);

        // do all targets
        List<MappableReferenceExpression> structureReferences =
            new ArrayList<MappableReferenceExpression>(structureStatements.size());
        List<String> outputPathExprs = new ArrayList<String>(structureStatements.size());

        for (MapStructureStatement tmpStatement : structureStatements) {

            // the statement's mre
            MappableReferenceExpression tmpReference = MappableReferenceExpressionHelper.getMappableReference(tmpStatement);

            // use the first occurrence for the output
            if (!structureReferences.contains(tmpReference)) {
                structureReferences.add(tmpReference);

                // the statement's path
                String outputPath = descriptor.getIOPathComposer().compose(tmpReference, tmpStatement);
                outputPathExprs.add(outputPath);
            }
        }

        // the main input
        String primaryInputPath = inputPathExprs.isEmpty() 
                                ? null
                                : inputPathExprs.get(0);

        // grab the first output as the primary
        String primaryOutputPath = outputPathExprs.isEmpty()
                                 ? null
                                 : outputPathExprs.get(0);

        IGDMMapping childMapping = null;

        // create the appropriate type of mapping
        if (isFirstCondition) {
            // The first condition hangs on the top conditional entry, which is either the group
            // or, for a single condition, the current mapping.
            childMapping = 
                GDMFactory.createIfMapping(this.getCurrentConditionalMapping(), primaryInputPath, primaryOutputPath);
        } else {
            if (valueExpr != null) {
                // Else-if and else need a ConditionalMappingGroup; when the top entry is not a
                // group, null is passed as the parent.
                childMapping = 
                    GDMFactory.createElseIfMapping(this.getCurrentConditionalGroup(), primaryInputPath, primaryOutputPath);
            } else {
                childMapping = 
                    GDMFactory.createElseMapping(this.getCurrentConditionalGroup(), primaryInputPath, primaryOutputPath);  
            }
        }

        // add the other inputs (the first is the primary)
        GDMUtils.addAdditionalPrimaryInputs((Mapping)childMapping, inputPathExprs);

        // add the other outputs (the first is the primary)
        GDMUtils.addAdditionalOutputs((Mapping)childMapping, outputPathExprs);

        // save in child mapping
        MappableReferenceToIOPathComposer composer = 
            new MappableReferenceToIOPathComposer(this.msgmap, this.casts,
                false, this.fileDescript.getBackupFile().getFullPath().toString(), childMapping, mappableReferences, structureReferences);

        // add the mapping and descriptor to the stack
        this.pushMappingDescriptor(new ConversionMappingDescriptor((IGDMContainerMapping)childMapping, composer));

        // if there was a condition, create an if Xpath
        if (valueExpr != null) {

            // input variable names      
            GDMUtils.setInputVariableNames(childMapping);

            // create the code
            ExpressionToCodeConverter converter = 
                new ExpressionToCodeConverter(GDMFactoryUtils.getMappingRoot(childMapping), this.iteratedSources, 
                    this.getCurrentMappingDescriptor().getIOPathComposer(), valueExpr, this.fileDescript, this.msgmap);

            // apply the expression
            if (childMapping instanceof IfMapping) {
                ((IfMapping)childMapping).setCondition(converter.createCode(this.iteratedSources));

            } else if (childMapping instanceof ElseIfMapping) {
                ((ElseIfMapping)childMapping).setCondition(converter.createCode(this.iteratedSources));
            }

            // review text content from the input mappable reference expressions
            List<String> textNodeNames = new ArrayList<String>(1);

            // iterate once more and identify text content inputs that require review 
            List<MappableReferenceExpression> tmpInputReferences = 
                new FindMappableReferenceExpsVisitor().getReferences(valueExpr, true);

            // loop over input and save the text content paths
            for (MappableReferenceExpression tmpInputReference : tmpInputReferences) {

                // get the type of the current element
                XSDTypeDefinition type = MappableReferenceExpressionHelper.getMappableType(this.msgmap, tmpInputReference);
                if (type != null) {

                    // conditionalize the review by type
                    if (XSDUtils.hasTextContent(type)) {
                        String inputPath = composer.compose(tmpInputReference, tmpInputReference);
                        textNodeNames.add(inputPath);
                    }
                }
            }

            // when there are text content inputs, record the annotation
            if (!textNodeNames.isEmpty()) {
                StringBuffer textContent = new StringBuffer();

                textContent.append(MsgmapConverterPluginMessages.Doc_Value_ReviewTextContent_Input);
                textContent.append("\n");

                for (String name : textNodeNames) {
                    textContent.append(name);
                    textContent.append("\n");
                }

                // append the closing summary message
                textContent.append(NLS.bind(MsgmapConverterPluginMessages.Doc_Value_ReviewTextContent,
                    this.fileDescript.getMapName()));

                // priority id
                int PRIORITY_ID = AnnotationConstants.PrioritizedId_TextContent;

                // the mapping must have documentation and annotation
                composer.getAnnotationCollection().recordAnnotation(
                    PRIORITY_ID,
                    this.fileDescript.getBackupFile().getFullPath().toString(),
                    AnnotationConstants.getDocumentationDescriptionKey(PRIORITY_ID),
                    textContent.toString()
                );
            }

            // create the documentation and annotation
            AnnotationCollection annotationCollection = composer.getAnnotationCollection();
            this.processAnnotation((Mapping)childMapping, annotationCollection);
        }

        // generate the mappings for all children
        this.expandBlockContent(statement);

        // remove when mapping processing finishes
        this.popMappingDescriptor();
    }

    /**
     * Insert a container mapping for the statement: a local mapping, or an if mapping
     * with the condition fn:true() when a local mapping cannot be used.
     * The descriptor of the new mapping is pushed onto the mapping stack.
     */
    private void insertContainerMapping(MapStructureStatement tmpStatement) {
        ConversionMappingDescriptor descriptor = this.getCurrentMappingDescriptor();

        // the output path of this statement
        MappableReferenceExpression mappableReference = MappableReferenceExpressionHelper.getMappableReference(tmpStatement);
        String outputPath = descriptor.getIOPathComposer().compose(mappableReference, tmpStatement);

        // identify all mre within this container statement
        CollectMappableReferenceExpsStatementVisitor visitor = new CollectMappableReferenceExpsStatementVisitor();
        Set<MappableReferenceExpression> mres = visitor.getMappableReferences(tmpStatement);

        // does the list contain multiple mappable references
        List<MappableReferenceExpression> lca = 
            MappableReferenceExpressionHelper.getLowestCommonAncestor(mres, this.iteratedSources, this.msgmap);

        // if the lowest common ancestor contains multiple entries ... or we do not
        // have mappings for all input paths in the current level
        boolean isWithinScope = true;
        Iterator<MappableReferenceExpression> it = lca.iterator();
        while (it.hasNext() && isWithinScope) {
            isWithinScope = this.isWithinMappingScope(it.next(), descriptor);
        }

        // do not use a local if the lca is multiple ... or we need an ancestor input but do not have it
        boolean isLocal = lca.size() <= 1 && isWithinScope;

        // if local, but output lies beneath a foreach, then we need to set the cardinality to use a conditional
        if (isLocal && !lca.isEmpty()) {
            MapPathSegment segment = lca.get(0).getLastSegment();
            EObject mappable = segment.getMappable();

            if (this.isRepeatable(mappable)) {
                MapStructureStatement statement = tmpStatement;
                mappable = statement.getMappable();

                if (this.isRepeatable(mappable)) {
                    MappableForEachVisitor visitor2 = new MappableForEachVisitor(segment);
                    if (!visitor2.hasInputBeenIterated(statement)) {
                        isLocal = false;
                    }
                } else {
                    MappableForEachVisitor visitor2 = new MappableForEachVisitor(segment);
                    if (visitor2.willInputBeIterated(statement)) {
                        isLocal = false;
                    }
                }
            }
        }

        Mapping childMapping;

        // we need the "lowest common ancestors" of all "mappable references" in the statement
        if (!isLocal) {
            // Out of scope: the ancestors are recomputed against the inputs the current mapping
            // has, instead of using the lowest common ancestor.
            if (!isWithinScope) {
                lca = this.getMinimalAncestors(descriptor, mres);
            }

            // do all inputs
            List<String> inputPaths = new ArrayList<String>(lca.size());
            for (MappableReferenceExpression aMappableReference : lca) {
                String inputPath = descriptor.getIOPathComposer().compose(aMappableReference, this.iteratedSources, tmpStatement);
                inputPaths.add(inputPath);
            }

            // create an if mapping
            childMapping = GDMFactory.createIfMapping(descriptor.getMapping(), inputPaths.get(0), outputPath);

            // add the other inputs (first is the primary)
            GDMUtils.addAdditionalPrimaryInputs(childMapping, inputPaths);
            ((IfMapping)childMapping).setCondition("fn:true()");

        } else {

            // do all inputs
            List<String> inputPaths = new ArrayList<String>(lca.size());
            String inputPath = null;
            if (!lca.isEmpty()) {
                inputPath = descriptor.getIOPathComposer().compose(lca.iterator().next(), this.iteratedSources, tmpStatement);
            }
            // A null path is added when lca is empty, so the list always has exactly one entry,
            // and that entry matches the primary input passed to the local mapping.
            inputPaths.add(inputPath);

            // create a local mapping
            childMapping = GDMFactory.createLocalMapping(descriptor.getMapping(), inputPath, outputPath);

            // add the other inputs (first is the primary)
            GDMUtils.addAdditionalPrimaryInputs(childMapping, inputPaths);
        }

        // save in child mapping
        MappableReferenceToIOPathComposer composer = 
            new MappableReferenceToIOPathComposer(this.msgmap, this.casts,
                false, this.fileDescript.getBackupFile().getFullPath().toString(), childMapping, lca, mappableReference);
        // Left on the stack; the caller, visit(ElementMsgStatement), pops it after the content has
        // been visited.
        this.pushMappingDescriptor(new ConversionMappingDescriptor((IGDMContainerMapping)childMapping, composer));
    }

    /**
     * Is the mappable element repeatable?
     * 
     * @param mappable May be an xsd element, an xsd wildcard, a select statement or a stored procedure statement
     */
    private boolean isRepeatable(EObject mappable) {
        // Select and stored procedure results always count as repeating; other mappables count as
        // single.
        if (mappable instanceof XSDElementDeclaration) {
            return XSDUtils.isRepeatable((XSDElementDeclaration)mappable);

        } else if (mappable instanceof XSDWildcard) {
            return XSDUtils.isRepeatable((XSDWildcard)mappable);

        } else if (mappable instanceof SelectStatement) {
            return true;

        } else if (mappable instanceof StoredProcedureStatement) {
            return true;
        }

        return false;
    }
    /**
     * Search for the output map structure statements of a for each statement.
     * Nested for each and qualify statements are searched as well.
     */
    private List<MapStructureStatement> getForEachOutputStructures(ForEachStatement statement) {
        List<MapStructureStatement> result = new ArrayList<MapStructureStatement>();

        // targets already added
        Set<MappableReferenceExpression> processedTargets = new HashSet<MappableReferenceExpression>();

        // iterate over the first level for any target output structures statements.
        for (Statement childStatement : statement.getBlockContents()) {

            // a map structure statement
            if (childStatement instanceof MapStructureStatement) {

                // use a designator shared for multiple outputs to the same target 
                MappableReferenceExpression statementRe = 
                    MappableReferenceExpressionHelper.getMappableReference((MapStructureStatement)childStatement); 

                // Outputs are deduplicated by reference across direct children, nested for-each
                // and qualify results, and the first occurrence wins.
                if (!processedTargets.contains(statementRe)) {
                    processedTargets.add(statementRe);
                    result.add((MapStructureStatement)childStatement);
                }
            
            } else if (childStatement instanceof ForEachStatement) {

                // iterate over the child statements of the loop
                List<MapStructureStatement> forEachOutputs = this.getForEachOutputStructures((ForEachStatement)childStatement);

                for (MapStructureStatement statementToAdd : forEachOutputs) {

                    // use a designator shared for multiple outputs to the same target 
                    MappableReferenceExpression statementRe = 
                        MappableReferenceExpressionHelper.getMappableReference(statementToAdd); 

                    if (!processedTargets.contains(statementRe)) {
                        processedTargets.add(statementRe);
                        result.add(statementToAdd);
                    }
                }

            } else if (childStatement instanceof QualifyStatement) {

                // iterate over the child statements of the condition
                List<MapStructureStatement> qualifyStatements = 
                    this.getOutputStructures((QualifyStatement)childStatement);
 
                for (MapStructureStatement qualifyStatement : qualifyStatements) {
                    MappableReferenceExpression statementRe = 
                        MappableReferenceExpressionHelper.getMappableReference(qualifyStatement);

                    if (!processedTargets.contains(statementRe)) {
                        processedTargets.add(statementRe);
                        result.add(qualifyStatement);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Search for the output map structure statements of a qualify statement.
     * The map structures beneath each block of the qualify statement are searched.
     */
    private List<MapStructureStatement> getOutputStructures(QualifyStatement statement) {
        List<MapStructureStatement> outputStructures = new ArrayList<MapStructureStatement>();

        // targets already added
        Set<MappableReferenceExpression> processedTargets = new HashSet<MappableReferenceExpression>();

        // iterate over the first level for any target output structures statements.
        for (Statement childStatement : statement.getBlockContents()) {

            // (is a map statement ...
            if (childStatement instanceof BlockOpenStatement) {

                // one of the outputs here could be a ForEachStatement, get all statements 
                // iterate over the child statements of the loop
                List<MapStructureStatement> foreachOutputs = 
                    new GetChildMapStructureVisitor().getMapStructures(childStatement);

                for (MapStructureStatement foreachOutput : foreachOutputs) {

                    // use a designator shared for multiple outputs to the same target 
                    MappableReferenceExpression statementRe = 
                        MappableReferenceExpressionHelper.getMappableReference(foreachOutput);

                    if (!processedTargets.contains(statementRe)) {
                        processedTargets.add(statementRe);
                        outputStructures.add(foreachOutput);
                    }
                }
            }
        }

        return outputStructures;
    }

    /**
     * Get the nearest enclosing map structure statement.
     */
    private MapStructureStatement getParentMapStructure(MapStructureStatement statement) {
        BlockOpenStatement blockOpen = statement.getBlockOpen();

        // done if directly a target map structure
        if (blockOpen instanceof MapStructureStatement) {
            return (MapStructureStatement)blockOpen;
        }

        // Walks up past non-structure blocks such as for-each or conditions; returns null at the
        // root.
        while (blockOpen != null) {
            blockOpen = blockOpen.getBlockOpen();
            if (blockOpen instanceof MapStructureStatement) {
                return (MapStructureStatement)blockOpen;
            }
        }

        return null;
    }

    /**
     * Get the previous/next sibling statement, which in GPLANG is a <code>MapStructureStatement</code>
     * or an <code>ForEachStatement</code>.
     * 
     * @param tmpStatement The current map structure statement whose sibling is required.
     * @param isBeforeCurrent True if the method shall return the prior sibling.
     * @return The immediate sibling of type <code>MapStructureStatement</code>.
     */
    private MapStructureStatement getSiblingMapStructure(MapStructureStatement tmpStatement, boolean isBeforeCurrent) {
        BlockOpenStatement blockOpen = tmpStatement.getBlockOpen();
        if (blockOpen == null) {
            return null;
        }

        // the participating statements for the check
        Statement currentStatement = tmpStatement;
        Statement siblingStatement = null;

        // remove any intermediate blocks
        while (blockOpen != null && (blockOpen instanceof MapStructureStatement || blockOpen instanceof ForEachStatement) == false) {
            currentStatement = blockOpen;
            blockOpen = blockOpen.getBlockOpen();
        }

        if (blockOpen == null) {
            return null;
        }

        // get all contents at that level
        List<Statement> contents = blockOpen.getBlockContents();

        // the index of the statement
        int index = contents.indexOf(currentStatement);
        int contentSize = contents.size();

        // Index -1 (statement not found) gives no previous sibling but can give the element at
        // index 0 as the next one.
        if (index > 0 && isBeforeCurrent) {
            siblingStatement = (Statement)contents.get(index -1);

        } else if (index < contentSize - 1 && !isBeforeCurrent) {
            siblingStatement = (Statement)contents.get(index +1);
        }

        if (siblingStatement instanceof MapStructureStatement) {
            return (MapStructureStatement)siblingStatement;

        } else if (siblingStatement instanceof BlockOpenStatement) {

            // identify the first map statement
            blockOpen = (BlockOpenStatement)siblingStatement;
            contents = blockOpen.getBlockContents();
            Statement mapStatement = null;

            // Descends through the first child of each nested block until a map structure is found
            // or a non-block ends the search.
            while (!contents.isEmpty()) {

                // look for map structure
                mapStatement = contents.get(0);
                if (mapStatement instanceof MapStructureStatement) {
                    return (MapStructureStatement)mapStatement;
                }

                // child content should either contain a map structure or a map structure's content
                if (mapStatement instanceof BlockOpenStatement == false) {
                    return null;
                }

                // look deeper
                blockOpen = (BlockOpenStatement)mapStatement;
                contents = ((BlockOpenStatement)mapStatement).getBlockContents();
            }
        }

        return null;
    }

    /**
     * Create a task. Do not generate mapping for contents.
     */
    private void createTaskForUnconvertibleStatement(Statement tmpStatement) {
        // the inputs of the error task
        List<MappableReferenceExpression> mresInDbContent = 
            MappableReferenceExpressionHelper.consolidateMappableReferences(
                new CollectMappableReferenceExpsStatementVisitor().getMappableReferences(tmpStatement), this.iteratedSources, this.msgmap);

        // output target statements
        List<BlockOpenStatement> structureStatements = 
            new GetChildMapStructureVisitor().getMapStructures(tmpStatement);

        List<MappableReferenceExpression> structureReferences =
            new ArrayList<MappableReferenceExpression>(structureStatements.size());

        for (BlockOpenStatement structureStatement : structureStatements) {
            MappableReferenceExpression structureReference = 
                MappableReferenceExpressionHelper.getMappableReference(structureStatement);
            structureReferences.add(structureReference);
        }

        ConversionMappingDescriptor descriptor = this.getCurrentMappingDescriptor();

        // all input paths
        List<String> inputPaths = new ArrayList<String>(mresInDbContent.size());
        for (MappableReferenceExpression tmpReference : mresInDbContent) {
            // Input and output paths here are composed without a target statement; the task
            // records only where data came from and where it went.
            String inputPath = descriptor.getIOPathComposer().compose(tmpReference, this.iteratedSources);
            inputPaths.add(inputPath);
        }

        List<String> outputPaths = new ArrayList<String>(structureReferences.size());
        for (MappableReferenceExpression structureReference : structureReferences) {
            String outputPath = descriptor.getIOPathComposer().compose(structureReference);
            outputPaths.add(outputPath);
        }

        // the main input
        String primaryInput = inputPaths.isEmpty() 
                            ? null
                            : inputPaths.get(0);

        // grab the first output as the primary
        String primaryOutput = outputPaths.isEmpty()
                             ? null
                             : outputPaths.get(0);

        // create the mapping
        TaskMapping childMapping = 
            GDMFactory.createTaskMapping(descriptor.getMapping(), primaryInput, primaryOutput);
        // Marked as an error task so the statement that cannot be converted stays visible in the
        // generated map.
        childMapping.setTaskType(TaskMapping.TaskType.ERROR);

        // add all other inputs
        GDMUtils.addAdditionalPrimaryInputs(childMapping, inputPaths);

        // add all other output targets
        GDMUtils.addAdditionalOutputs(childMapping, outputPaths);

        String statementName = this.getStatementDisplayName(tmpStatement);
        String descriptionKey = MsgmapConverterPluginMessages.Doc_Description_CannotConvertStatement;
        String valueKey = MsgmapConverterPluginMessages.Doc_Value_CannotConvertStatement;

        // create the documentation for the error
        childMapping.setDocumentation(
            this.fileDescript.getBackupFile().getFullPath().toString(),
            NLS.bind(descriptionKey, statementName, this.fileDescript.getBackupFileName()),
            NLS.bind(valueKey, statementName, this.fileDescript.getMapName())
        );
    }

    /**
     * Return an understandable name for a statement to include in the documentation.
     * @param tmpStatement The statement being documented.
     */
    private String getStatementDisplayName(Statement tmpStatement) {

        // case 1: target map
        if (tmpStatement instanceof AbstractTargetMapStatement) {
            return ((AbstractTargetMapStatement)tmpStatement).getTargetMapName();
        }

        // case 2: output structures
        else if (tmpStatement instanceof NamedMapStructureStatement) {
            return ((NamedMapStructureStatement)tmpStatement).getMappableName();

        } else if (tmpStatement instanceof WildcardMsgStatement) {
            return MaplangPluginMessages.StmtLabel_Wildcard_Element;

        } else if (tmpStatement instanceof WildcardAttributeMsgStatement) {
            return MaplangPluginMessages.StmtLabel_Wildcard_Attribute;
        }

        // case 3: statements with simple names, qualify statement names
        if (tmpStatement instanceof MapOperation) {
            return ((MapOperation)tmpStatement).getName();

        } else if (tmpStatement instanceof ForEachStatement) {
            return MaplangPluginMessages.StmtLabel_ForEachStatement;

        } else if (tmpStatement instanceof QualifyStatement) {
            return MaplangPluginMessages.StmtLabel_QualifyStatement;

        } else if (tmpStatement instanceof ConditionStatement) {
            BlockOpenStatement blockOpen = tmpStatement.getBlockOpen();
            int index = blockOpen.getBlockContents().indexOf(tmpStatement);

            // the first condition statement has the same text as the qualify statement
            if (index == 0) {
                return MaplangPluginMessages.StmtLabel_QualifyStatement;
            } else {
                return MaplangPluginMessages.StmtLabel_ConditionStatement;
            }

        } else if (tmpStatement instanceof DefaultStatement) {
            return MaplangPluginMessages.StmtLabel_DefaultStatement;

        } else if (tmpStatement instanceof SelectStatement) {
            return ((SelectStatement)tmpStatement).getRootName();

        } else if (tmpStatement instanceof StoredProcedureStatement) {
            return ((StoredProcedureStatement)tmpStatement).getRootName();
        }

        // default is the statement text
        return tmpStatement.getText();
    }

    /**
     * Add the top priority annotation as annotation and documentation of the mapping.
     * @param gdmMapping The current mapping being annotated.
     * @param annotationCollection The annotations to add to the mapping.
     */
    private void processAnnotation(Mapping gdmMapping, AnnotationCollection annotationCollection) {

        // get the top priority item
        String[] information = annotationCollection.getTopAnnotation();

        // handle all errors
        if (information != null) {

            // the annotation
            gdmMapping.addAnnotation("msgmap", information[1]);

            // the documentation
            gdmMapping.setDocumentation(information[0], information[1], information[2]);

            // clear the annotations
            annotationCollection.clear();
        }
    }

    /**
     * Test whether the mappable reference is within the existing scope for the mapping being created.
     * @param mappableReference The test subject.
     * @param descriptor Retrieve the id-to-path repository.
     * @return True if the mappable reference path lies in and has the scope of a mapping reference.
     */
    private boolean isWithinMappingScope(MappableReferenceExpression mappableReference, ConversionMappingDescriptor descriptor) {
        String mrepath = mappableReference.getPath();

        // search available iomap
        for (MappableReferenceExpression availableInput : descriptor.getIOPathComposer().getInputMappableReferences()) {
            String availablePath = availableInput.getPath();

            // Plain prefix test with no separator, so a reference whose path merely begins with
            // the same characters as an available input (for example "ab" against "a") also counts
            // as in scope.
            if (mrepath.equals(availablePath) || mrepath.startsWith(availablePath)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Get the element structure in the input.
     * @param descriptor Part of the repository used to search for paths.
     * @param mappableReferences The mappable references to filter.
     * @return A list of mappable references representing inputs that are not descendants of other inputs.
     */
    private List<MappableReferenceExpression> getMinimalAncestors(ConversionMappingDescriptor descriptor, Set<MappableReferenceExpression> mappableReferences) {

        Set<MappableReferenceExpression> availableInputs = descriptor.getIOPathComposer().getInputMappableReferences();

        // filter the set
        Set<MappableReferenceExpression> results = new HashSet<MappableReferenceExpression>(mappableReferences.size());

        for (MappableReferenceExpression mappableReference : mappableReferences) {

            // path to compare
            String mappablePath = mappableReference.getPath();
            boolean isAncestor = true;

            // search all mappable paths for a common ancestor
            for (Iterator<MappableReferenceExpression> it = availableInputs.iterator(); !isAncestor && it.hasNext(); ) {
                MappableReferenceExpression availableMappableReference = it.next();
                String availableMappablePath = availableMappableReference.getPath();

                // the target path is a self-ancestor
                if (mappablePath.equals(availableMappablePath)) {
                    isAncestor = false;
                    continue;
                }

                // check use of the disambiguation separator
                String separator = (availableMappableReference.getMapRoot() instanceof IMsgMapRoot)
                    ? "/" : ".";

                // the path of the available input as an ancestor prefix
                String ancestorPath = availableMappablePath + separator;

                // the available input is an ancestor of this path
                if (mappablePath.startsWith(ancestorPath)) {
                    isAncestor = false;
                }
            }

            // the path has no ancestor
            if (isAncestor) {
                results.add(mappableReference);
            }
        }

        // Results come from a HashSet, so the order of the returned list is not defined; callers
        // that use the first entry as the primary input get an arbitrary one.
        return new ArrayList<MappableReferenceExpression>(results);
    }

    /**
     * Push a new mapping descriptor into the mapping stack.
     */
    private void pushMappingDescriptor(ConversionMappingDescriptor descriptor) {
        this.mappingStack.push(descriptor);
    }

    /**
     * Get the mapping descriptor next in line.
     * @return The current mapping descriptor, or null if none.
     */
    private ConversionMappingDescriptor getCurrentMappingDescriptor() {
        // An empty stack yields null and not an exception; callers then fail when using the
        // descriptor.
        if (!this.mappingStack.isEmpty()) {
            return this.mappingStack.peek();
        }
        return null;
    }
    
    /**
     * Remove the mapping decriptor on the top of the stack.
     * @return The descriptor removed (may be null).
     */
    private ConversionMappingDescriptor popMappingDescriptor() {
        if (!this.mappingStack.isEmpty()) {
            return this.mappingStack.pop();
        }
        return null;
    }

    /**
     * Push a mapping into the conditional mapping stack.
     */
    private void pushConditionalMappingStack(IGDMContainerMapping mapping) {
        this.conditionGroupBlock.push(mapping);
    }

    /**
     * Get the current conditional mapping.
     * @return The current conditional mapping, or null if none.
     */
    private IGDMContainerMapping getCurrentConditionalMapping() {
        if (!this.conditionGroupBlock.isEmpty()) {
            return this.conditionGroupBlock.peek();
        }
        return null;
    }

    /**
     * Get the current conditional mapping, if it is a conditional mapping group.
     * @return The current conditional mapping group, or null if none.
     */
    private ConditionalMappingGroup getCurrentConditionalGroup() {
        IGDMContainerMapping currentMapping = this.getCurrentConditionalMapping();
        if (currentMapping instanceof ConditionalMappingGroup) {
            return (ConditionalMappingGroup)currentMapping;
        }
        return null;
    }

    /**
     * Remove the mapping on the top of the conditional mapping stack.
     * @return The mapping removed (may be null).
     */
    private IGDMContainerMapping popConditionalMappingStack() {
        if (!this.conditionGroupBlock.isEmpty()) {
            return this.conditionGroupBlock.pop();
        }
        return null;
    }
}
