package com.ibm.etools.iseries.dds.dom.impl;

import com.ibm.etools.iseries.dds.dom.DomFactory;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.impl.AnnotationPackageImpl;
import com.ibm.etools.iseries.dds.dom.db.DbPackage;
import com.ibm.etools.iseries.dds.dom.db.impl.DbPackageImpl;
import com.ibm.etools.iseries.dds.dom.db.kwd.DbkwdPackage;
import com.ibm.etools.iseries.dds.dom.db.kwd.impl.DbkwdPackageImpl;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.DspkwdPackageImpl;
import com.ibm.etools.iseries.dds.dom.dev.impl.DevPackageImpl;
import com.ibm.etools.iseries.dds.dom.dev.prtkwd.PrtkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.prtkwd.impl.PrtkwdPackageImpl;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Metadata for the DDS model: holds one classifier per modeled type and answers feature lookups by
 * position within each class's structural feature list.
 */
public class DomPackageImpl extends EPackageImpl implements DomPackage {

	public static final String copyright = "\u00a9 Copyright Sample Vendor 2003, 2007. All rights reserved.";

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
	 * Creates the package; use {@link #init()} to obtain the initialized package.
	 */
	private DomPackageImpl() {
		// The namespace URI given here is the key under which the package is registered and later
		// looked up by init(); changing it in one place but not the others breaks the lookup.
		super("http:///com/ibm/etools/iseries/dds/dom.ecore", DomFactory.eINSTANCE);
	}

	/**
	 * Not synchronized: two threads calling init() for the first time at once could both pass this
	 * check before either sets it.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers and initializes this package and the packages it
	 * depends on, or returns the registered package if this was already done.
	 */
	public static DomPackage init() {
		// Once initialized, later calls look the package up in the global registry by namespace
		// URI rather than keeping a static instance, so the URI here must match the one passed to
		// the constructor.
		if (isInited)
			return (DomPackage)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom.ecore");

		// Obtain or create and register package
		DomPackageImpl theDomPackage = (DomPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom.ecore") instanceof DomPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom.ecore") : new DomPackageImpl());

		// The flag is set before the dependent packages are obtained, so a re-entrant call to
		// init() from one of their static initializers returns the registered package instead of
		// creating a second instance.
		isInited = true;

		// Obtain or create and register interdependencies
		DevPackageImpl theDevPackage = (DevPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev.ecore") instanceof DevPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev.ecore") : DevPackage.eINSTANCE);
		// Each dependent package is taken from the registry only if the registered object is the
		// expected implementation class; otherwise its eINSTANCE is used, which triggers that
		// package's own init on first access.
		DspkwdPackageImpl theDspkwdPackage = (DspkwdPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev/dspkwd.ecore") instanceof DspkwdPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev/dspkwd.ecore") : DspkwdPackage.eINSTANCE);
		PrtkwdPackageImpl thePrtkwdPackage = (PrtkwdPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev/prtkwd.ecore") instanceof PrtkwdPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev/prtkwd.ecore") : PrtkwdPackage.eINSTANCE);
		DbPackageImpl theDbPackage = (DbPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/db.ecore") instanceof DbPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/db.ecore") : DbPackage.eINSTANCE);
		DbkwdPackageImpl theDbkwdPackage = (DbkwdPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/db/kwd.ecore") instanceof DbkwdPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/db/kwd.ecore") : DbkwdPackage.eINSTANCE);
		AnnotationPackageImpl theAnnotationPackage = (AnnotationPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/annotation.ecore") instanceof AnnotationPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/annotation.ecore") : AnnotationPackage.eINSTANCE);

		// Create package meta-data objects
		theDomPackage.createPackageContents();
		// All packages create their contents before any of them is initialized, because
		// initialization sets up supertypes and reference types that point into classifiers owned
		// by the other packages.
		theDevPackage.createPackageContents();
		theDspkwdPackage.createPackageContents();
		thePrtkwdPackage.createPackageContents();
		theDbPackage.createPackageContents();
		theDbkwdPackage.createPackageContents();
		theAnnotationPackage.createPackageContents();

		// Initialize created meta-data
		theDomPackage.initializePackageContents();
		// Initialization runs only after every package has created its classifiers, so
		// cross-package references found here already exist.
		theDevPackage.initializePackageContents();
		theDspkwdPackage.initializePackageContents();
		thePrtkwdPackage.initializePackageContents();
		theDbPackage.initializePackageContents();
		theDbkwdPackage.initializePackageContents();
		theAnnotationPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theDomPackage.freeze();

		// Only this package is frozen here; the dependent packages are created and initialized but
		// not frozen by this method.
		return theDomPackage;
	}

	/**
	 * The classifier fields stay null until createPackageContents() has run, so these getters
	 * return null if called on a package that was not obtained through init().
	 */
	public EClass getFileLevel() {
		return fileLevelEClass;
	}

	/**
	 * Feature getters index into the class's own structural features, so the indices follow the
	 * order in which features are created; reordering or inserting a feature requires shifting
	 * every later index for that class.
	 */
	public EReference getFileLevel_Records() {
		// Index 0 is the first feature declared on the class itself, not counting features
		// inherited from supertypes.
		return (EReference)fileLevelEClass.getEStructuralFeatures().get(0);
	}

	public EReference getFileLevel_Model() {
		return (EReference)fileLevelEClass.getEStructuralFeatures().get(1);
	}

	public EReference getFileLevel_BottomComments() {
		return (EReference)fileLevelEClass.getEStructuralFeatures().get(2);
	}

	public EClass getRecord() {
		return recordEClass;
	}

	public EReference getRecord_File() {
		// For a record, the file reference comes first, then fields at 1 and name at 2; any
		// accessor that disagrees with the creation order returns the wrong feature or fails the
		// cast.
		return (EReference)recordEClass.getEStructuralFeatures().get(0);
	}

	public EReference getRecord_Fields() {
		return (EReference)recordEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getRecord_Name() {
		return (EAttribute)recordEClass.getEStructuralFeatures().get(2);
	}

	public EClass getNamedField() {
		return namedFieldEClass;
	}

	public EReference getNamedField_DataLength() {
		// The first three features of a named field are references and the rest are attributes, so
		// a casting mismatch would surface as a ClassCastException at these getters.
		return (EReference)namedFieldEClass.getEStructuralFeatures().get(0);
	}

	public EReference getNamedField_DecimalPosition() {
		return (EReference)namedFieldEClass.getEStructuralFeatures().get(1);
	}

	public EReference getNamedField_Reference() {
		return (EReference)namedFieldEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getNamedField_Name() {
		return (EAttribute)namedFieldEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getNamedField_Type() {
		return (EAttribute)namedFieldEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getNamedField_Usage() {
		return (EAttribute)namedFieldEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getNamedField_ReferenceField() {
		return (EAttribute)namedFieldEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getNamedField_DataTypeShiftChar() {
		return (EAttribute)namedFieldEClass.getEStructuralFeatures().get(7);
	}

	public EClass getKeyword() {
		return keywordEClass;
	}

	public EAttribute getKeyword_Id() {
		return (EAttribute)keywordEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getKeyword_Inherited() {
		return (EAttribute)keywordEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getKeyword_Implicit() {
		return (EAttribute)keywordEClass.getEStructuralFeatures().get(2);
	}

	public EClass getKeywordContainer() {
		return keywordContainerEClass;
	}

	public EReference getKeywordContainer_Keywords() {
		return (EReference)keywordContainerEClass.getEStructuralFeatures().get(0);
	}

	public EReference getKeywordContainer_DdsStatement() {
		return (EReference)keywordContainerEClass.getEStructuralFeatures().get(1);
	}

	public EClass getDdsComment() {
		return ddsCommentEClass;
	}

	public EReference getDdsComment_Line() {
		return (EReference)ddsCommentEClass.getEStructuralFeatures().get(0);
	}

	public EClass getKeywordParmComposite() {
		return keywordParmCompositeEClass;
	}

	public EReference getKeywordParmComposite_SourceLocation() {
		return (EReference)keywordParmCompositeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getKeywordParmComposite_DdsString() {
		return (EAttribute)keywordParmCompositeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getParmLeaf() {
		return parmLeafEClass;
	}

	public EAttribute getParmLeaf_DecoratorType() {
		return (EAttribute)parmLeafEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getParmLeaf_RawValue() {
		return (EAttribute)parmLeafEClass.getEStructuralFeatures().get(1);
	}

	public EClass getCommentContainer() {
		return commentContainerEClass;
	}

	public EReference getCommentContainer_Comments() {
		return (EReference)commentContainerEClass.getEStructuralFeatures().get(0);
	}

	public EClass getSpecialComment() {
		return specialCommentEClass;
	}

	public EReference getSpecialComment_ContinuationLines() {
		return (EReference)specialCommentEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSpecialComment_Id() {
		return (EAttribute)specialCommentEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getSpecialComment_Annotation() {
		return (EAttribute)specialCommentEClass.getEStructuralFeatures().get(2);
	}

	public EClass getAnnotationContainer() {
		return annotationContainerEClass;
	}

	public EReference getAnnotationContainer_DdsStatement() {
		return (EReference)annotationContainerEClass.getEStructuralFeatures().get(0);
	}

	public EReference getAnnotationContainer_Annotations() {
		return (EReference)annotationContainerEClass.getEStructuralFeatures().get(1);
	}

	public EClass getDBReference() {
		return dbReferenceEClass;
	}

	public EReference getDBReference_DatabaseFile() {
		return (EReference)dbReferenceEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDBReference_ReferencedField() {
		return (EReference)dbReferenceEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getDBReference_ResolvedLibrary() {
		return (EAttribute)dbReferenceEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getDBReference_FileFromREF() {
		return (EAttribute)dbReferenceEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getDBReference_RecordFromREF() {
		return (EAttribute)dbReferenceEClass.getEStructuralFeatures().get(4);
	}

	public EClass getLength() {
		return lengthEClass;
	}

	public EAttribute getLength_Value() {
		return (EAttribute)lengthEClass.getEStructuralFeatures().get(0);
	}

	public EClass getField() {
		return fieldEClass;
	}

	public EReference getField_Record() {
		return (EReference)fieldEClass.getEStructuralFeatures().get(0);
	}

	public EClass getDdsModel() {
		return ddsModelEClass;
	}

	public EReference getDdsModel_SourceFileInfo() {
		// A model's four references occupy indices 0 to 3 and its attributes start at 4, matching
		// the order in which they were added.
		return (EReference)ddsModelEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDdsModel_FileLevel() {
		return (EReference)ddsModelEClass.getEStructuralFeatures().get(1);
	}

	public EReference getDdsModel_SourceLines() {
		return (EReference)ddsModelEClass.getEStructuralFeatures().get(2);
	}

	public EReference getDdsModel_ErrorContainer() {
		return (EReference)ddsModelEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getDdsModel_HasSource() {
		return (EAttribute)ddsModelEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getDdsModel_DdsType() {
		return (EAttribute)ddsModelEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getDdsModel_SelfHealing() {
		return (EAttribute)ddsModelEClass.getEStructuralFeatures().get(6);
	}

	public EClass getObjectName() {
		return objectNameEClass;
	}

	public EAttribute getObjectName_Library() {
		return (EAttribute)objectNameEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getObjectName_Object() {
		return (EAttribute)objectNameEClass.getEStructuralFeatures().get(1);
	}

	public EClass getDdsStatement() {
		return ddsStatementEClass;
	}

	public EReference getDdsStatement_AnnotationContainer() {
		return (EReference)ddsStatementEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDdsStatement_CommentContainer() {
		return (EReference)ddsStatementEClass.getEStructuralFeatures().get(1);
	}

	public EReference getDdsStatement_KeywordContainer() {
		return (EReference)ddsStatementEClass.getEStructuralFeatures().get(2);
	}

	public EReference getDdsStatement_Line() {
		return (EReference)ddsStatementEClass.getEStructuralFeatures().get(3);
	}

	public EClass getDdsLine() {
		return ddsLineEClass;
	}

	public EAttribute getDdsLine_SequenceNumber() {
		return (EAttribute)ddsLineEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDdsLine_DateStamp() {
		return (EAttribute)ddsLineEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getDdsLine_TrailingComment() {
		return (EAttribute)ddsLineEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getDdsLine_DataArea() {
		return (EAttribute)ddsLineEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getDdsLine_LineIndex() {
		return (EAttribute)ddsLineEClass.getEStructuralFeatures().get(4);
	}

	public EClass getLineContainer() {
		return lineContainerEClass;
	}

	public EReference getLineContainer_Lines() {
		return (EReference)lineContainerEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getLineContainer_HasSequenceNumbers() {
		return (EAttribute)lineContainerEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getLineContainer_Ccsid() {
		return (EAttribute)lineContainerEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getLineContainer_MaintainSequenceNumbers() {
		return (EAttribute)lineContainerEClass.getEStructuralFeatures().get(3);
	}

	public EClass getSourceLocation() {
		return sourceLocationEClass;
	}

	public EReference getSourceLocation_Segments() {
		return (EReference)sourceLocationEClass.getEStructuralFeatures().get(0);
	}

	public EClass getIVisitableDdsElement() {
		// Classes with no getter for a feature here expose none of their own, so they are used as
		// supertypes or markers.
		return iVisitableDdsElementEClass;
	}

	public EClass getIDdsElement() {
		return iDdsElementEClass;
	}

	public EClass getIValidatableDdsElement() {
		return iValidatableDdsElementEClass;
	}

	public EAttribute getIValidatableDdsElement_InError() {
		// The in-error flag is the only feature declared directly on the validatable element
		// class.
		return (EAttribute)iValidatableDdsElementEClass.getEStructuralFeatures().get(0);
	}

	public EClass getINamedDdsElement() {
		return iNamedDdsElementEClass;
	}

	public EClass getReservedWordParm() {
		return reservedWordParmEClass;
	}

	public EAttribute getReservedWordParm_Id() {
		return (EAttribute)reservedWordParmEClass.getEStructuralFeatures().get(0);
	}

	public EClass getReference() {
		return referenceEClass;
	}

	public EReference getReference_ReferencingField() {
		// The referencing field is at index 0 of the reference class; subclasses such as the
		// database reference keep their own separate feature lists.
		return (EReference)referenceEClass.getEStructuralFeatures().get(0);
	}

}
