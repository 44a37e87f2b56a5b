package com.ibm.etools.iseries.dds.dom.impl;
import com.ibm.etools.iseries.dds.dom.DomFactory;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class DomPackageImpl extends EPackageImpl implements DomPackage {
    private EClass fileLevelEClass = null;
    private EClass recordEClass = null;
    private EClass namedFieldEClass = null;
    private EClass keywordEClass = null;
    private EClass keywordContainerEClass = null;
    private EClass ddsCommentEClass = null;
    private EClass keywordParmCompositeEClass = null;
    private EClass parmLeafEClass = null;
    private EClass commentContainerEClass = null;
    private EClass specialCommentEClass = null;
    private EClass annotationContainerEClass = null;
    private EClass dbReferenceEClass = null;
    private EClass lengthEClass = null;
    private EClass fieldEClass = null;
    private EClass ddsModelEClass = null;
    private EClass objectNameEClass = null;
    private EClass ddsStatementEClass = null;
    private EClass ddsLineEClass = null;
    private EClass lineContainerEClass = null;
    private EClass sourceLocationEClass = null;
    private EClass iVisitableDdsElementEClass = null;
    private EClass iDdsElementEClass = null;
    private EClass iValidatableDdsElementEClass = null;
    private EClass iNamedDdsElementEClass = null;
    private EClass reservedWordParmEClass = null;
    private EClass referenceEClass = null;
    private EClass lineSegmentEClass = null;
    private EClass inheritedLengthEClass = null;
    private EClass parmExpressionEClass = null;
    private EClass localFileInfoEClass = null;
    private EClass sourceFileInfoEClass = null;
    private EClass iSeriesMemberInfoEClass = null;
    private EClass parmContainerEClass = null;
    private EClass sourceReferenceEClass = null;
    private EClass errorContainerEClass = null;
    private EClass compileErrorEClass = null;
    private EClass iSourceLocatableEClass = null;
    private EEnum fieldTypeEEnum = null;
    private EEnum ddsTypeEEnum = null;
    private EEnum refStatusEEnum = null;
    private EEnum keywordIdEEnum = null;
    private EEnum reservedWordIdEEnum = null;
    private EEnum ddsLevelEEnum = null;
    private EEnum decoratorTypeEEnum = null;
    private EEnum usageEEnum = null;
    private EEnum parmNameEEnum = null;
    private EDataType hostJobInfoRefEDataType = null;
    private EDataType iVisitorEDataType = null;
    private EDataType connectionEDataType = null;
    private EDataType connectionFactoryEDataType = null;
    private EDataType eListEDataType = null;
    private EDataType iteratorEDataType = null;
    private EDataType objectEDataType = null;
    private EDataType uriEDataType = null;
    private EDataType inputStreamEDataType = null;
    private EDataType outputStreamEDataType = null;
    private EDataType numberFormatExceptionEDataType = null;
    private EDataType calendarEDataType = null;
    private EDataType sortedListEDataType = null;
    private EDataType ioExceptionEDataType = null;
    private EDataType referenceResolvingVisitorEDataType = null;
    private EDataType stringArrayEDataType = null;

    /**
     * Features are looked up by position in this class's own feature list, so the index has to
     * match the creation order in createPackageContents; index 0 is the reference created first.
     */
    public EAttribute getReference_SpecifiedRecordName() {
        return (EAttribute) referenceEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getReference_ResolvedRecordName() {
        return (EAttribute) referenceEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getReference_FieldName() {
        return (EAttribute) referenceEClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getReference_Status() {
        return (EAttribute) referenceEClass.getEStructuralFeatures().get(4);
    }

    public EAttribute getReference_OverrideType() {
        return (EAttribute) referenceEClass.getEStructuralFeatures().get(5);
    }

    public EAttribute getReference_OverrideLength() {
        return (EAttribute) referenceEClass.getEStructuralFeatures().get(6);
    }

    public EAttribute getReference_OverrideDecimals() {
        return (EAttribute) referenceEClass.getEStructuralFeatures().get(7);
    }

    public EClass getLineSegment() {
        return lineSegmentEClass;
    }

    /**
     * Index 0 is the reference and indexes 1 and 2 are the two attributes, in the order
     * createPackageContents creates them.
     */
    public EReference getLineSegment_Line() {
        return (EReference) lineSegmentEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getLineSegment_FirstCharacter() {
        return (EAttribute) lineSegmentEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getLineSegment_Length() {
        return (EAttribute) lineSegmentEClass.getEStructuralFeatures().get(2);
    }

    public EClass getInheritedLength() {
        return inheritedLengthEClass;
    }

    public EAttribute getInheritedLength_Increment() {
        return (EAttribute) inheritedLengthEClass.getEStructuralFeatures()
                .get(0);
    }

    public EAttribute getInheritedLength_ReferencedValue() {
        return (EAttribute) inheritedLengthEClass.getEStructuralFeatures()
                .get(1);
    }

    public EClass getParmExpression() {
        return parmExpressionEClass;
    }

    public EAttribute getParmExpression_ExpressionId() {
        return (EAttribute) parmExpressionEClass.getEStructuralFeatures().get(
                0);
    }

    public EClass getLocalFileInfo() {
        return localFileInfoEClass;
    }

    public EAttribute getLocalFileInfo_PathName() {
        return (EAttribute) localFileInfoEClass.getEStructuralFeatures()
                .get(0);
    }

    public EClass getSourceFileInfo() {
        return sourceFileInfoEClass;
    }

    public EReference getSourceFileInfo_DescriptionMetaData() {
        return (EReference) sourceFileInfoEClass.getEStructuralFeatures().get(
                0);
    }

    public EAttribute getSourceFileInfo_Ccsid() {
        return (EAttribute) sourceFileInfoEClass.getEStructuralFeatures()
                .get(1);
    }

    public EAttribute getSourceFileInfo_DdsType() {
        return (EAttribute) sourceFileInfoEClass.getEStructuralFeatures()
                .get(2);
    }

    public EAttribute getSourceFileInfo_Description() {
        return (EAttribute) sourceFileInfoEClass.getEStructuralFeatures()
                .get(3);
    }

    public EAttribute getSourceFileInfo_Connection() {
        return (EAttribute) sourceFileInfoEClass.getEStructuralFeatures()
                .get(4);
    }

    public EAttribute getSourceFileInfo_ConnectionName() {
        return (EAttribute) sourceFileInfoEClass.getEStructuralFeatures()
                .get(5);
    }

    public EAttribute getSourceFileInfo_HostJobInfo() {
        return (EAttribute) sourceFileInfoEClass.getEStructuralFeatures()
                .get(6);
    }

    public EAttribute getSourceFileInfo_Name() {
        return (EAttribute) sourceFileInfoEClass.getEStructuralFeatures()
                .get(7);
    }

    public EAttribute getSourceFileInfo_Timestamp() {
        return (EAttribute) sourceFileInfoEClass.getEStructuralFeatures()
                .get(8);
    }

    public EClass getISeriesMemberInfo() {
        return iSeriesMemberInfoEClass;
    }

    public EReference getISeriesMemberInfo_SourcePf() {
        return (EReference) iSeriesMemberInfoEClass.getEStructuralFeatures()
                .get(0);
    }

    public EAttribute getISeriesMemberInfo_Member() {
        return (EAttribute) iSeriesMemberInfoEClass.getEStructuralFeatures()
                .get(1);
    }

    public EAttribute getISeriesMemberInfo_MemberType() {
        return (EAttribute) iSeriesMemberInfoEClass.getEStructuralFeatures()
                .get(2);
    }

    public EClass getParmContainer() {
        return parmContainerEClass;
    }

    public EReference getParmContainer_Parms() {
        return (EReference) parmContainerEClass.getEStructuralFeatures().get(0);
    }

    public EClass getSourceReference() {
        return sourceReferenceEClass;
    }

    public EReference getSourceReference_ReferencedField() {
        return (EReference) sourceReferenceEClass.getEStructuralFeatures().get(
                0);
    }

    public EReference getSourceReference_ResolvedRecord() {
        return (EReference) sourceReferenceEClass.getEStructuralFeatures().get(
                1);
    }

    public EClass getErrorContainer() {
        return errorContainerEClass;
    }

    public EReference getErrorContainer_Errors() {
        return (EReference) errorContainerEClass.getEStructuralFeatures()
                .get(0);
    }

    public EClass getCompileError() {
        return compileErrorEClass;
    }

    public EReference getCompileError_Location() {
        return (EReference) compileErrorEClass.getEStructuralFeatures().get(0);
    }

    public EReference getCompileError_Element() {
        return (EReference) compileErrorEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getCompileError_MessageId() {
        return (EAttribute) compileErrorEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getCompileError_MessageData() {
        return (EAttribute) compileErrorEClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getCompileError_Timestamp() {
        return (EAttribute) compileErrorEClass.getEStructuralFeatures().get(4);
    }

    public EClass getISourceLocatable() {
        return iSourceLocatableEClass;
    }

    public EEnum getFieldType() {
        return fieldTypeEEnum;
    }

    public EEnum getDdsType() {
        return ddsTypeEEnum;
    }

    public EEnum getRefStatus() {
        return refStatusEEnum;
    }

    public EEnum getKeywordId() {
        return keywordIdEEnum;
    }

    public EEnum getReservedWordId() {
        return reservedWordIdEEnum;
    }

    public EEnum getDdsLevel() {
        return ddsLevelEEnum;
    }

    public EEnum getDecoratorType() {
        return decoratorTypeEEnum;
    }

    public EEnum getUsage() {
        return usageEEnum;
    }

    public EEnum getParmName() {
        return parmNameEEnum;
    }

    public EDataType getHostJobInfoRef() {
        return hostJobInfoRefEDataType;
    }

    public EDataType getIVisitor() {
        return iVisitorEDataType;
    }

    public EDataType getConnection() {
        return connectionEDataType;
    }

    public EDataType getConnectionFactory() {
        return connectionFactoryEDataType;
    }

    public EDataType getEList() {
        return eListEDataType;
    }

    public EDataType getIterator() {
        return iteratorEDataType;
    }

    public EDataType getObject() {
        return objectEDataType;
    }

    public EDataType getURI() {
        return uriEDataType;
    }

    public EDataType getInputStream() {
        return inputStreamEDataType;
    }

    public EDataType getOutputStream() {
        return outputStreamEDataType;
    }

    public EDataType getNumberFormatException() {
        return numberFormatExceptionEDataType;
    }

    public EDataType getCalendar() {
        return calendarEDataType;
    }

    public EDataType getSortedList() {
        return sortedListEDataType;
    }

    public EDataType getIOException() {
        return ioExceptionEDataType;
    }

    public EDataType getReferenceResolvingVisitor() {
        return referenceResolvingVisitorEDataType;
    }

    public EDataType getStringArray() {
        return stringArrayEDataType;
    }

    /**
     * The factory instance is held by the package superclass and cast here; if no DomFactory has
     * been set, the cast fails.
     */
    public DomFactory getDomFactory() {
        return (DomFactory) getEFactoryInstance();
    }

    /**
     * Set only by createPackageContents, so that its body runs once.
     */
    private boolean isCreated = false;

    /*
     * Creates the meta-model classes, enums and data types of the package,
     * with their features; later calls do nothing.
     */
    public void createPackageContents() {
        // Guard makes the method idempotent: a second call would otherwise create a second set of
        // classifiers with the same IDs and overwrite every field, leaving earlier getters'
        // results detached from the package.
        if (isCreated)
            return;
        // The flag is set before any classifier is built, so a re-entrant call made while the
        // contents are still being created also returns at once.
        isCreated = true;

        // The number passed to createEClass is the classifier ID, and IDs follow declaration
        // order, 0 to 61, across classes, then enums, then data types; inserting or moving a
        // classifier shifts every later ID.
        fileLevelEClass = createEClass(0);
        // Feature IDs are absolute within the class, counting inherited features first;
        // fileLevel's own references start at 5, so five features are expected to come from its
        // supertypes.
        createEReference(fileLevelEClass, 5);
        createEReference(fileLevelEClass, 6);
        createEReference(fileLevelEClass, 7);

        // The same creation order fixes the index each getter reads from getEStructuralFeatures(),
        // so a feature created here must stay in step with the get(n) call that reads it back.
        recordEClass = createEClass(1);
        createEReference(recordEClass, 5);
        createEReference(recordEClass, 6);
        createEAttribute(recordEClass, 7);

        // Own features start at 6 here, one past fileLevel's start of 5, so this class is expected
        // to carry one more inherited feature.
        namedFieldEClass = createEClass(2);
        createEReference(namedFieldEClass, 6);
        createEReference(namedFieldEClass, 7);
        createEReference(namedFieldEClass, 8);
        createEAttribute(namedFieldEClass, 9);
        createEAttribute(namedFieldEClass, 10);
        createEAttribute(namedFieldEClass, 11);
        createEAttribute(namedFieldEClass, 12);
        createEAttribute(namedFieldEClass, 13);

        keywordEClass = createEClass(3);
        createEAttribute(keywordEClass, 4);
        createEAttribute(keywordEClass, 5);
        createEAttribute(keywordEClass, 6);

        keywordContainerEClass = createEClass(4);
        createEReference(keywordContainerEClass, 1);
        createEReference(keywordContainerEClass, 2);

        ddsCommentEClass = createEClass(5);
        createEReference(ddsCommentEClass, 1);

        keywordParmCompositeEClass = createEClass(6);
        createEReference(keywordParmCompositeEClass, 1);
        createEAttribute(keywordParmCompositeEClass, 2);

        parmLeafEClass = createEClass(7);
        createEAttribute(parmLeafEClass, 3);
        createEAttribute(parmLeafEClass, 4);

        commentContainerEClass = createEClass(8);
        createEReference(commentContainerEClass, 1);

        specialCommentEClass = createEClass(9);
        createEReference(specialCommentEClass, 2);
        createEAttribute(specialCommentEClass, 3);
        createEAttribute(specialCommentEClass, 4);

        annotationContainerEClass = createEClass(10);
        createEReference(annotationContainerEClass, 1);
        createEReference(annotationContainerEClass, 2);

        // Own features begin at 8 and run to 12: three references then three attributes, each at a
        // fixed ID.
        dbReferenceEClass = createEClass(11);
        createEReference(dbReferenceEClass, 8);
        createEReference(dbReferenceEClass, 9);
        createEAttribute(dbReferenceEClass, 10);
        createEAttribute(dbReferenceEClass, 11);
        createEAttribute(dbReferenceEClass, 12);

        // Starts at feature 0, so this class is expected to inherit no structural features.
        lengthEClass = createEClass(12);
        createEAttribute(lengthEClass, 0);

        fieldEClass = createEClass(13);
        createEReference(fieldEClass, 5);

        ddsModelEClass = createEClass(14);
        createEReference(ddsModelEClass, 0);
        createEReference(ddsModelEClass, 1);
        createEReference(ddsModelEClass, 2);
        createEReference(ddsModelEClass, 3);
        createEAttribute(ddsModelEClass, 4);
        createEAttribute(ddsModelEClass, 5);
        createEAttribute(ddsModelEClass, 6);

        objectNameEClass = createEClass(15);
        createEAttribute(objectNameEClass, 0);
        createEAttribute(objectNameEClass, 1);

        ddsStatementEClass = createEClass(16);
        createEReference(ddsStatementEClass, 1);
        createEReference(ddsStatementEClass, 2);
        createEReference(ddsStatementEClass, 3);
        createEReference(ddsStatementEClass, 4);

        ddsLineEClass = createEClass(17);
        createEAttribute(ddsLineEClass, 0);
        createEAttribute(ddsLineEClass, 1);
        createEAttribute(ddsLineEClass, 2);
        createEAttribute(ddsLineEClass, 3);
        createEAttribute(ddsLineEClass, 4);

        lineContainerEClass = createEClass(18);
        createEReference(lineContainerEClass, 0);
        createEAttribute(lineContainerEClass, 1);
        createEAttribute(lineContainerEClass, 2);
        createEAttribute(lineContainerEClass, 3);

        sourceLocationEClass = createEClass(19);
        createEReference(sourceLocationEClass, 0);

        // Created with no features of its own; it exists so that other classes can name it as a
        // supertype.
        iVisitableDdsElementEClass = createEClass(20);

        iDdsElementEClass = createEClass(21);

        iValidatableDdsElementEClass = createEClass(22);
        createEAttribute(iValidatableDdsElementEClass, 0);

        iNamedDdsElementEClass = createEClass(23);

        // The single attribute has ID 5, so it sits after five features inherited from its
        // supertypes.
        reservedWordParmEClass = createEClass(24);
        createEAttribute(reservedWordParmEClass, 5);

        // Created in the order reference, then seven attributes, which is the order
        // getReference_SpecifiedRecordName through getReference_OverrideDecimals depend on when
        // they read get(1) to get(7).
        referenceEClass = createEClass(25);
        createEReference(referenceEClass, 0);
        createEAttribute(referenceEClass, 1);
        createEAttribute(referenceEClass, 2);
        createEAttribute(referenceEClass, 3);
        createEAttribute(referenceEClass, 4);
        createEAttribute(referenceEClass, 5);
        createEAttribute(referenceEClass, 6);
        createEAttribute(referenceEClass, 7);

        lineSegmentEClass = createEClass(26);
        createEReference(lineSegmentEClass, 0);
        createEAttribute(lineSegmentEClass, 1);
        createEAttribute(lineSegmentEClass, 2);

        // The IDs given here start at 1, while getInheritedLength_Increment and
        // getInheritedLength_ReferencedValue read the list at 0 and 1, because those getters index
        // this class's own feature list and not the feature ID.
        inheritedLengthEClass = createEClass(27);
        createEAttribute(inheritedLengthEClass, 1);
        createEAttribute(inheritedLengthEClass, 2);

        // Created with ID 4 but read back by getParmExpression_ExpressionId at index 0 of the
        // class's own features.
        parmExpressionEClass = createEClass(28);
        createEAttribute(parmExpressionEClass, 4);

        // Created with ID 9 but read back by getLocalFileInfo_PathName at index 0, which is the
        // first of this class's own features.
        localFileInfoEClass = createEClass(29);
        createEAttribute(localFileInfoEClass, 9);

        // The one reference followed by eight attributes must keep this order, since the getters
        // from getSourceFileInfo_DescriptionMetaData (index 0) to getSourceFileInfo_Timestamp
        // (index 8) read by position.
        sourceFileInfoEClass = createEClass(30);
        createEReference(sourceFileInfoEClass, 0);
        createEAttribute(sourceFileInfoEClass, 1);
        createEAttribute(sourceFileInfoEClass, 2);
        createEAttribute(sourceFileInfoEClass, 3);
        createEAttribute(sourceFileInfoEClass, 4);
        createEAttribute(sourceFileInfoEClass, 5);
        createEAttribute(sourceFileInfoEClass, 6);
        createEAttribute(sourceFileInfoEClass, 7);
        createEAttribute(sourceFileInfoEClass, 8);

        // The IDs run from 9 to 11 while getISeriesMemberInfo_SourcePf,
        // getISeriesMemberInfo_Member and getISeriesMemberInfo_MemberType read indexes 0 to 2 of
        // the class's own features.
        iSeriesMemberInfoEClass = createEClass(31);
        createEReference(iSeriesMemberInfoEClass, 9);
        createEAttribute(iSeriesMemberInfoEClass, 10);
        createEAttribute(iSeriesMemberInfoEClass, 11);

        parmContainerEClass = createEClass(32);
        createEReference(parmContainerEClass, 3);

        // These references get IDs 8 and 9 and are read back at own-feature indexes 0 and 1.
        sourceReferenceEClass = createEClass(33);
        createEReference(sourceReferenceEClass, 8);
        createEReference(sourceReferenceEClass, 9);

        errorContainerEClass = createEClass(34);
        createEReference(errorContainerEClass, 0);

        // Two references and then three attributes, matching getCompileError_Location at index 0
        // through getCompileError_Timestamp at index 4.
        compileErrorEClass = createEClass(35);
        createEReference(compileErrorEClass, 0);
        createEReference(compileErrorEClass, 1);
        createEAttribute(compileErrorEClass, 2);
        createEAttribute(compileErrorEClass, 3);
        createEAttribute(compileErrorEClass, 4);

        // This is the last EClass; enum IDs continue directly after it at 37.
        iSourceLocatableEClass = createEClass(36);

        // Enum IDs continue from the classes without a gap; adding a class before this point
        // shifts every enum and data type ID by one.
        fieldTypeEEnum = createEEnum(37);
        ddsTypeEEnum = createEEnum(38);
        refStatusEEnum = createEEnum(39);
        keywordIdEEnum = createEEnum(40);
        reservedWordIdEEnum = createEEnum(41);
        ddsLevelEEnum = createEEnum(42);
        decoratorTypeEEnum = createEEnum(43);
        usageEEnum = createEEnum(44);
        parmNameEEnum = createEEnum(45);

        // Data type IDs continue after the last enum at 45, and they end at 61.
        hostJobInfoRefEDataType = createEDataType(46);
        iVisitorEDataType = createEDataType(47);
        connectionEDataType = createEDataType(48);
        connectionFactoryEDataType = createEDataType(49);
        eListEDataType = createEDataType(50);
        iteratorEDataType = createEDataType(51);
        objectEDataType = createEDataType(52);
        uriEDataType = createEDataType(53);
        inputStreamEDataType = createEDataType(54);
        outputStreamEDataType = createEDataType(55);
        numberFormatExceptionEDataType = createEDataType(56);
        calendarEDataType = createEDataType(57);
        sortedListEDataType = createEDataType(58);
        ioExceptionEDataType = createEDataType(59);
        referenceResolvingVisitorEDataType = createEDataType(60);
        stringArrayEDataType = createEDataType(61);
    }

    /**
     * No code in this class reads or sets this flag.
     */
    private boolean isInitialized = false;
}
