/*
 * Builds and exposes the EMF meta-model for the DDS document object model: the classes, features,
 * operations, enumerations and data types that describe DdsModel, FileLevel, Record, NamedField,
 * Keyword, DdsLine and their helpers. The static init method registers this package and obtains
 * six dependent packages, then builds all of them in two phases. In the first phase
 * createPackageContents makes every classifier and feature object; only after every package has
 * done that does initializePackageContents set supertypes, types, opposite references, operations
 * and enum literals. The many getters read the fields filled in the first phase, and each feature
 * getter indexes a class's own feature list, so its index must match the creation order. A flag
 * guards each phase so repeat calls do nothing, and init freezes the finished package.
 */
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
import com.ibm.etools.iseries.comm.interfaces.IISeriesConnection;
import com.ibm.etools.iseries.comm.interfaces.IISeriesConnectionFactory;
import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.CommentContainer;
import com.ibm.etools.iseries.dds.dom.CompileError;
import com.ibm.etools.iseries.dds.dom.DBReference;
import com.ibm.etools.iseries.dds.dom.DdsComment;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.DecoratorType;
import com.ibm.etools.iseries.dds.dom.ErrorContainer;
import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.dom.FieldType;
import com.ibm.etools.iseries.dds.dom.FileLevel;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.INamedDdsElement;
import com.ibm.etools.iseries.dds.dom.ISeriesMemberInfo;
import com.ibm.etools.iseries.dds.dom.ISourceLocatable;
import com.ibm.etools.iseries.dds.dom.IValidatableDdsElement;
import com.ibm.etools.iseries.dds.dom.IVisitableDdsElement;
import com.ibm.etools.iseries.dds.dom.InheritedLength;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.Length;
import com.ibm.etools.iseries.dds.dom.LineContainer;
import com.ibm.etools.iseries.dds.dom.LineSegment;
import com.ibm.etools.iseries.dds.dom.LocalFileInfo;
import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.ObjectName;
import com.ibm.etools.iseries.dds.dom.ParmContainer;
import com.ibm.etools.iseries.dds.dom.ParmExpression;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.RefStatus;
import com.ibm.etools.iseries.dds.dom.Reference;
import com.ibm.etools.iseries.dds.dom.ReservedWordId;
import com.ibm.etools.iseries.dds.dom.ReservedWordParm;
import com.ibm.etools.iseries.dds.dom.SourceFileInfo;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.SourceReference;
import com.ibm.etools.iseries.dds.dom.SpecialComment;
import com.ibm.etools.iseries.dds.dom.Usage;
import com.ibm.etools.iseries.dds.dom.fldformat.IHostJobInfo;
import com.ibm.etools.iseries.dds.dom.visitor.IVisitor;
import com.ibm.etools.iseries.dds.dom.visitor.ReferenceResolvingVisitor;
import com.ibm.etools.iseries.dds.util.SortedList;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Iterator;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EOperation;

/**
 * One field per classifier starts as null and is set in createPackageContents, so every classifier
 * getter returns null until that phase has run. EPackageImpl supplies the builder helpers used
 * below (createEClass, createEReference, initEClass, initEReference, addEOperation and the rest),
 * and DomPackage is the interface that callers use to reach the meta-objects.
 */
public class DomPackageImpl extends EPackageImpl implements DomPackage {

	public static final String copyright = "\u00a9 Copyright Sample Vendor 2003, 2007. All rights reserved.";

	/**
	 * The EClass fields from here down to the enum fields are declared in the same order as their
	 * createEClass calls, which hand out classifier IDs 0 to 36, so this field is ID 0 and
	 * iSourceLocatableEClass is ID 36.
	 */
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

	/**
	 * Nine enumerations follow; createPackageContents gives them classifier IDs 37 to 45,
	 * continuing directly after the last EClass.
	 */
	private EEnum fieldTypeEEnum = null;

	private EEnum ddsTypeEEnum = null;

	private EEnum refStatusEEnum = null;

	private EEnum keywordIdEEnum = null;

	private EEnum reservedWordIdEEnum = null;

	private EEnum ddsLevelEEnum = null;

	private EEnum decoratorTypeEEnum = null;

	private EEnum usageEEnum = null;

	private EEnum parmNameEEnum = null;

	/**
	 * Sixteen data types follow, with classifier IDs 46 to 61. They let operations and attributes
	 * use plain Java types such as streams, iterators, Calendar and String arrays as Ecore
	 * classifiers.
	 */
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
		// The namespace URI passed to EPackageImpl must match, character for character, the URI
		// that init looks up in the registry and the URI set again by setNsURI in
		// initializePackageContents. If they differed, a later call to init would look under a
		// different key and would not get back the instance built here.
		super("http:///com/ibm/etools/iseries/dds/dom.ecore", DomFactory.eINSTANCE);
	}

	/**
	 * Static, so every call to init in the same class loader shares it. Once it is true, init does
	 * no building and only answers from the global package registry.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers and initializes this package and the packages it
	 * depends on, or returns the registered package if this was already done.
	 */
	public static DomPackage init() {
		// On a repeat call the result is whatever the registry holds under this URI, cast to
		// DomPackage. No instance is stored here, so the registry is the only record of the built
		// package.
		if (isInited)
			return (DomPackage)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom.ecore");

		// Obtain or create and register package
		DomPackageImpl theDomPackage = (DomPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom.ecore") instanceof DomPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom.ecore") : new DomPackageImpl());

		// The flag is set before the dependent packages are obtained and before any building
		// starts. Any nested call to init made while those packages are being reached therefore
		// returns the registry entry instead of starting a second build.
		isInited = true;

		// Obtain or create and register interdependencies
		DevPackageImpl theDevPackage = (DevPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev.ecore") instanceof DevPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev.ecore") : DevPackage.eINSTANCE);
		// Each dependency uses the same lookup as the Dev package above: the registry entry is
		// used if it is already the implementation class; otherwise the interface's eINSTANCE is
		// read. The result is cast to the implementation class because the next steps call the
		// phase methods on it directly.
		DspkwdPackageImpl theDspkwdPackage = (DspkwdPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev/dspkwd.ecore") instanceof DspkwdPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev/dspkwd.ecore") : DspkwdPackage.eINSTANCE);
		PrtkwdPackageImpl thePrtkwdPackage = (PrtkwdPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev/prtkwd.ecore") instanceof PrtkwdPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev/prtkwd.ecore") : PrtkwdPackage.eINSTANCE);
		DbPackageImpl theDbPackage = (DbPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/db.ecore") instanceof DbPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/db.ecore") : DbPackage.eINSTANCE);
		DbkwdPackageImpl theDbkwdPackage = (DbkwdPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/db/kwd.ecore") instanceof DbkwdPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/db/kwd.ecore") : DbkwdPackage.eINSTANCE);
		// The annotation package is needed by this package in particular: SpecialComment takes one
		// of its classes as a supertype, and AnnotationContainer, SpecialComment and
		// SourceFileInfo take its Annotation and FileDescription classes as feature types.
		AnnotationPackageImpl theAnnotationPackage = (AnnotationPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/annotation.ecore") instanceof AnnotationPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/annotation.ecore") : AnnotationPackage.eINSTANCE);

		// Create package meta-data objects
		theDomPackage.createPackageContents();
		// All seven packages create their contents before any of them initializes. Initialization
		// of one package refers to classifiers that belong to another, such as Device and
		// ConditionableKeyword from the dev package used as parameter types in KeywordContainer
		// operations. Those objects must already exist, which they would not if each package were
		// created and initialized in turn.
		theDevPackage.createPackageContents();
		theDspkwdPackage.createPackageContents();
		thePrtkwdPackage.createPackageContents();
		theDbPackage.createPackageContents();
		theDbkwdPackage.createPackageContents();
		theAnnotationPackage.createPackageContents();

		// Initialize created meta-data
		theDomPackage.initializePackageContents();
		// Initialization runs in the same order as creation. This package's run is guarded by
		// isInitialized, so a second call through any path leaves the meta-data as built.
		theDevPackage.initializePackageContents();
		theDspkwdPackage.initializePackageContents();
		thePrtkwdPackage.initializePackageContents();
		theDbPackage.initializePackageContents();
		theDbkwdPackage.initializePackageContents();
		theAnnotationPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theDomPackage.freeze();

		// Only this package is frozen by this method; the six dependent packages are created and
		// initialized here but freeze is not called on them. The return value is the same instance
		// that the constructor placed in the registry.
		return theDomPackage;
	}

	/**
	 * Classifier getters return the field set in createPackageContents, and return null if that
	 * phase has not yet run for this instance.
	 */
	public EClass getFileLevel() {
		return fileLevelEClass;
	}

	/**
	 * Feature getters index getEStructuralFeatures, which lists only the features declared on this
	 * class itself, in the order createPackageContents created them. Feature IDs count inherited
	 * features first, so list index 0 here is the reference made with feature ID 5: inError from
	 * IValidatableDdsElement holds ID 0 and the four DdsStatement references hold IDs 1 to 4.
	 */
	public EReference getFileLevel_Records() {
		return (EReference)fileLevelEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Index 1 is the model back-reference, created second for FileLevel with feature ID 6; the
	 * cast to EReference holds only while that creation order is kept.
	 */
	public EReference getFileLevel_Model() {
		return (EReference)fileLevelEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Index 2, created with feature ID 7, is the last FileLevel feature; FileLevel declares
	 * references only, no attributes.
	 */
	public EReference getFileLevel_BottomComments() {
		return (EReference)fileLevelEClass.getEStructuralFeatures().get(2);
	}

	public EClass getRecord() {
		return recordEClass;
	}

	/**
	 * Record inherits the five features of the DdsStatement chain (IDs 0 to 4) and none from
	 * INamedDdsElement, which declares operations only. Its own features, file, fields and name,
	 * therefore have IDs 5, 6 and 7 but list indices 0, 1 and 2.
	 */
	public EReference getRecord_File() {
		return (EReference)recordEClass.getEStructuralFeatures().get(0);
	}

	public EReference getRecord_Fields() {
		return (EReference)recordEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * The name attribute is at index 2 because the two references were created before it; the
	 * getter's cast to EAttribute depends on that order.
	 */
	public EAttribute getRecord_Name() {
		return (EAttribute)recordEClass.getEStructuralFeatures().get(2);
	}

	public EClass getNamedField() {
		return namedFieldEClass;
	}

	/**
	 * NamedField's first supertype is Field, which adds the record reference as ID 5 after the
	 * five DdsStatement-chain features, so NamedField's own features start at ID 6. Worked
	 * through: dataLength is ID 6 at index 0 and dataTypeShiftChar is ID 13 at index 7.
	 */
	public EReference getNamedField_DataLength() {
		return (EReference)namedFieldEClass.getEStructuralFeatures().get(0);
	}

	public EReference getNamedField_DecimalPosition() {
		return (EReference)namedFieldEClass.getEStructuralFeatures().get(1);
	}

	public EReference getNamedField_Reference() {
		return (EReference)namedFieldEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Index 3 is the first NamedField attribute: the three references dataLength, decimalPosition
	 * and reference were created ahead of the five attributes.
	 */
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

	/**
	 * Keyword's own features start at ID 4. Its first supertype, ParmContainer, brings inError
	 * (0), sourceLocation (1) and ddsString (2) from KeywordParmComposite plus parms (3);
	 * INamedDdsElement adds none.
	 */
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

	/**
	 * KeywordContainer inherits only inError at ID 0 through IVisitableDdsElement, so keywords is
	 * ID 1 at index 0 and the DdsStatement back-reference is ID 2 at index 1.
	 */
	public EReference getKeywordContainer_Keywords() {
		return (EReference)keywordContainerEClass.getEStructuralFeatures().get(0);
	}

	public EReference getKeywordContainer_DdsStatement() {
		return (EReference)keywordContainerEClass.getEStructuralFeatures().get(1);
	}

	public EClass getDdsComment() {
		return ddsCommentEClass;
	}

	/**
	 * DdsComment has a single own feature: ID 1 after the inherited inError, index 0 in its own
	 * list.
	 */
	public EReference getDdsComment_Line() {
		return (EReference)ddsCommentEClass.getEStructuralFeatures().get(0);
	}

	public EClass getKeywordParmComposite() {
		return keywordParmCompositeEClass;
	}

	/**
	 * KeywordParmComposite declares sourceLocation (ID 1) and ddsString (ID 2) after inError;
	 * ISourceLocatable, its second supertype, declares an operation but no features.
	 */
	public EReference getKeywordParmComposite_SourceLocation() {
		return (EReference)keywordParmCompositeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getKeywordParmComposite_DdsString() {
		return (EAttribute)keywordParmCompositeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getParmLeaf() {
		return parmLeafEClass;
	}

	/**
	 * ParmLeaf's two attributes follow the three KeywordParmComposite features, so decoratorType
	 * is ID 3 at index 0 and rawValue is ID 4 at index 1.
	 */
	public EAttribute getParmLeaf_DecoratorType() {
		return (EAttribute)parmLeafEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getParmLeaf_RawValue() {
		return (EAttribute)parmLeafEClass.getEStructuralFeatures().get(1);
	}

	public EClass getCommentContainer() {
		return commentContainerEClass;
	}

	/**
	 * The comments list is created with ID 1, after the inherited inError, and is index 0 here.
	 */
	public EReference getCommentContainer_Comments() {
		return (EReference)commentContainerEClass.getEStructuralFeatures().get(0);
	}

	public EClass getSpecialComment() {
		return specialCommentEClass;
	}

	/**
	 * continuationLines is created with ID 2, following DdsComment's inError (0) and line (1), and
	 * is index 0 in SpecialComment's own list; id and annotation follow at IDs 3 and 4.
	 */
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

	/**
	 * AnnotationContainer's back-reference to its statement is created first (ID 1, index 0) and
	 * the annotations list second (ID 2, index 1).
	 */
	public EReference getAnnotationContainer_DdsStatement() {
		return (EReference)annotationContainerEClass.getEStructuralFeatures().get(0);
	}

	public EReference getAnnotationContainer_Annotations() {
		return (EReference)annotationContainerEClass.getEStructuralFeatures().get(1);
	}

	public EClass getDBReference() {
		return dbReferenceEClass;
	}

	/**
	 * Reference, the only supertype of DBReference, declares eight features (IDs 0 to 7), so
	 * databaseFile is ID 8 at index 0 and recordFromREF is ID 12 at index 4.
	 */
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

	/**
	 * Length has no supertype, so its single value attribute has both ID 0 and index 0.
	 */
	public EAttribute getLength_Value() {
		return (EAttribute)lengthEClass.getEStructuralFeatures().get(0);
	}

	public EClass getField() {
		return fieldEClass;
	}

	/**
	 * Field's only own feature is the record back-reference, ID 5 after the five
	 * DdsStatement-chain features.
	 */
	public EReference getField_Record() {
		return (EReference)fieldEClass.getEStructuralFeatures().get(0);
	}

	public EClass getDdsModel() {
		return ddsModelEClass;
	}

	/**
	 * DdsModel is given no supertype in initializePackageContents, so its feature IDs 0 to 6 and
	 * list indices coincide: four references first, then three attributes.
	 */
	public EReference getDdsModel_SourceFileInfo() {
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

	/**
	 * ObjectName has no supertype; library and object are IDs and indices 0 and 1.
	 */
	public EAttribute getObjectName_Library() {
		return (EAttribute)objectNameEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getObjectName_Object() {
		return (EAttribute)objectNameEClass.getEStructuralFeatures().get(1);
	}

	public EClass getDdsStatement() {
		return ddsStatementEClass;
	}

	/**
	 * DdsStatement's references were created with IDs 1 to 4 because inError, inherited through
	 * IVisitableDdsElement, holds ID 0; in its own list they sit at indices 0 to 3.
	 */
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

	/**
	 * DdsLine has no supertype, so its five attributes have IDs 0 to 4 equal to their indices.
	 */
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

	/**
	 * LineContainer has no supertype; the lines reference comes first at index 0, then three
	 * attributes.
	 */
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

	/**
	 * SourceLocation's only feature is the segments list at ID 0.
	 */
	public EReference getSourceLocation_Segments() {
		return (EReference)sourceLocationEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * IVisitableDdsElement declares no features of its own, only the accept operation, so it has
	 * no feature getters.
	 */
	public EClass getIVisitableDdsElement() {
		return iVisitableDdsElementEClass;
	}

	public EClass getIDdsElement() {
		return iDdsElementEClass;
	}

	public EClass getIValidatableDdsElement() {
		return iValidatableDdsElementEClass;
	}

	/**
	 * inError is the one feature declared on IValidatableDdsElement. Every class below
	 * IVisitableDdsElement inherits it as feature ID 0, which is why their own feature IDs start
	 * at 1 or higher.
	 */
	public EAttribute getIValidatableDdsElement_InError() {
		return (EAttribute)iValidatableDdsElementEClass.getEStructuralFeatures().get(0);
	}

	public EClass getINamedDdsElement() {
		return iNamedDdsElementEClass;
	}

	public EClass getReservedWordParm() {
		return reservedWordParmEClass;
	}

	/**
	 * ReservedWordParm's id attribute is ID 5, following ParmLeaf's five features (inError,
	 * sourceLocation, ddsString, decoratorType, rawValue).
	 */
	public EAttribute getReservedWordParm_Id() {
		return (EAttribute)reservedWordParmEClass.getEStructuralFeatures().get(0);
	}

	public EClass getReference() {
		return referenceEClass;
	}

	/**
	 * Reference has no supertype, so its IDs match its indices: referencingField 0, then seven
	 * attributes 1 to 7.
	 */
	public EReference getReference_ReferencingField() {
		return (EReference)referenceEClass.getEStructuralFeatures().get(0);
	}


    /**
     * Indices 1 to 7 are the attributes, in the same order as their createEAttribute calls for
     * referenceEClass.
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
     * LineSegment has no supertype; line is ID 0, firstCharacter 1 and length 2.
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

    /**
     * Length's value attribute holds ID 0, so InheritedLength's increment is ID 1 at index 0 and
     * referencedValue is ID 2 at index 1.
     */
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

    /**
     * ParmExpression inherits the four ParmContainer features (IDs 0 to 3), so expressionId is ID
     * 4 and index 0.
     */
    public EAttribute getParmExpression_ExpressionId() {
        return (EAttribute) parmExpressionEClass.getEStructuralFeatures().get(
                0);
    }

    public EClass getLocalFileInfo() {
        return localFileInfoEClass;
    }

    /**
     * SourceFileInfo declares nine features (IDs 0 to 8), so LocalFileInfo's pathName is ID 9 at
     * index 0.
     */
    public EAttribute getLocalFileInfo_PathName() {
        return (EAttribute) localFileInfoEClass.getEStructuralFeatures()
                .get(0);
    }

    public EClass getSourceFileInfo() {
        return sourceFileInfoEClass;
    }

    /**
     * SourceFileInfo has no supertype; descriptionMetaData is its only reference, at index 0, and
     * attributes follow at 1 to 8.
     */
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

    /**
     * ISeriesMemberInfo also extends SourceFileInfo, so sourcePf, member and memberType are IDs 9,
     * 10 and 11 at indices 0, 1 and 2.
     */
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

    /**
     * parms is ID 3, after the three KeywordParmComposite features that ParmContainer inherits.
     */
    public EReference getParmContainer_Parms() {
        return (EReference) parmContainerEClass.getEStructuralFeatures().get(0);
    }

    public EClass getSourceReference() {
        return sourceReferenceEClass;
    }

    /**
     * SourceReference extends Reference, so its two references take IDs 8 and 9 at indices 0 and
     * 1.
     */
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

    /**
     * ErrorContainer has no supertype; errors is ID 0.
     */
    public EReference getErrorContainer_Errors() {
        return (EReference) errorContainerEClass.getEStructuralFeatures()
                .get(0);
    }

    public EClass getCompileError() {
        return compileErrorEClass;
    }

    /**
     * CompileError has no supertype; two references at IDs 0 and 1 precede three attributes at 2
     * to 4.
     */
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

    /**
     * ISourceLocatable declares no features; KeywordParmComposite gets the getSourceLocation
     * operation from it.
     */
    public EClass getISourceLocatable() {
        return iSourceLocatableEClass;
    }

    /**
     * Enum getters return the EEnum objects made with classifier IDs 37 to 45; the literals are
     * added only in initializePackageContents.
     */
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

    /**
     * Data type getters return the EDataType objects made with classifier IDs 46 to 61; their Java
     * instance classes are bound only in initializePackageContents.
     */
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
     * Returns the factory instance held by the package, cast to DomFactory; it is the
     * DomFactory.eINSTANCE passed to the constructor unless another factory has been set since.
     */
    public DomFactory getDomFactory() {
        return (DomFactory) getEFactoryInstance();
    }

    /**
     * Per-instance guard for the first build phase, separate from the static isInited flag used by
     * init.
     */
    private boolean isCreated = false;

    /*
     * Creates the meta-model classes, enums and data types of the package,
     * with their features; later calls do nothing.
     */
    public void createPackageContents() {
        // A second call returns at once, so the classifier objects made by the first call are
        // never replaced.
        if (isCreated)
            return;
        isCreated = true;

        // createEClass takes a classifier ID, and each following createEReference or
        // createEAttribute takes a feature ID and appends the feature to that class's own list.
        // The order of these calls fixes the indices the feature getters use; reordering them
        // without updating those getters would make a getter return the wrong feature or fail its
        // cast.
        fileLevelEClass = createEClass(0);
        createEReference(fileLevelEClass, 5);
        createEReference(fileLevelEClass, 6);
        createEReference(fileLevelEClass, 7);

        // The feature IDs here are chosen before any supertype is set; they anticipate the
        // hierarchy that initializePackageContents wires later, where Record's first supertype is
        // DdsStatement with its five-feature chain.
        recordEClass = createEClass(1);
        createEReference(recordEClass, 5);
        createEReference(recordEClass, 6);
        createEAttribute(recordEClass, 7);

        // Starting at 6 accounts for the five DdsStatement-chain features plus Field's record
        // reference; five attributes follow the three references.
        namedFieldEClass = createEClass(2);
        createEReference(namedFieldEClass, 6);
        createEReference(namedFieldEClass, 7);
        createEReference(namedFieldEClass, 8);
        createEAttribute(namedFieldEClass, 9);
        createEAttribute(namedFieldEClass, 10);
        createEAttribute(namedFieldEClass, 11);
        createEAttribute(namedFieldEClass, 12);
        createEAttribute(namedFieldEClass, 13);

        // Keyword's IDs begin at 4 because its first supertype, ParmContainer, already carries
        // four features.
        keywordEClass = createEClass(3);
        createEAttribute(keywordEClass, 4);
        createEAttribute(keywordEClass, 5);
        createEAttribute(keywordEClass, 6);

        // IDs 1 and 2 leave ID 0 for inError, which comes through IVisitableDdsElement.
        keywordContainerEClass = createEClass(4);
        createEReference(keywordContainerEClass, 1);
        createEReference(keywordContainerEClass, 2);

        ddsCommentEClass = createEClass(5);
        createEReference(ddsCommentEClass, 1);

        // KeywordParmComposite's IDs 1 and 2 also leave room for inherited inError; ParmLeaf and
        // ParmContainer then continue numbering from 3.
        keywordParmCompositeEClass = createEClass(6);
        createEReference(keywordParmCompositeEClass, 1);
        createEAttribute(keywordParmCompositeEClass, 2);

        // ParmLeaf continues from KeywordParmComposite's last ID 2.
        parmLeafEClass = createEClass(7);
        createEAttribute(parmLeafEClass, 3);
        createEAttribute(parmLeafEClass, 4);

        commentContainerEClass = createEClass(8);
        createEReference(commentContainerEClass, 1);

        // SpecialComment continues after DdsComment's inError (0) and line (1).
        specialCommentEClass = createEClass(9);
        createEReference(specialCommentEClass, 2);
        createEAttribute(specialCommentEClass, 3);
        createEAttribute(specialCommentEClass, 4);

        annotationContainerEClass = createEClass(10);
        createEReference(annotationContainerEClass, 1);
        createEReference(annotationContainerEClass, 2);

        // DBReference continues after Reference's eight features, IDs 0 to 7.
        dbReferenceEClass = createEClass(11);
        createEReference(dbReferenceEClass, 8);
        createEReference(dbReferenceEClass, 9);
        createEAttribute(dbReferenceEClass, 10);
        createEAttribute(dbReferenceEClass, 11);
        createEAttribute(dbReferenceEClass, 12);

        // Length has no supertype, so numbering restarts at 0.
        lengthEClass = createEClass(12);
        createEAttribute(lengthEClass, 0);

        // Field's single reference is ID 5, after the DdsStatement chain.
        fieldEClass = createEClass(13);
        createEReference(fieldEClass, 5);

        // DdsModel has no supertype; its seven features are numbered 0 to 6.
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

        // DdsStatement's references are numbered 1 to 4, after the inherited inError.
        ddsStatementEClass = createEClass(16);
        createEReference(ddsStatementEClass, 1);
        createEReference(ddsStatementEClass, 2);
        createEReference(ddsStatementEClass, 3);
        createEReference(ddsStatementEClass, 4);

        // DdsLine has no supertype; its attributes are numbered from 0.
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

        // The interface-style classes IVisitableDdsElement, IDdsElement and INamedDdsElement get
        // no features here; they exist for the supertype links and the operations added later.
        iVisitableDdsElementEClass = createEClass(20);

        iDdsElementEClass = createEClass(21);

        iValidatableDdsElementEClass = createEClass(22);
        // inError, ID 0, is the feature that pushes the IDs of every class under
        // IVisitableDdsElement up by one.
        createEAttribute(iValidatableDdsElementEClass, 0);

        iNamedDdsElementEClass = createEClass(23);

        reservedWordParmEClass = createEClass(24);
        // ID 5 follows ParmLeaf's five features.
        createEAttribute(reservedWordParmEClass, 5);

        // Reference's eight features are numbered from 0 because it has no supertype; DBReference
        // and SourceReference continue after them.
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

        inheritedLengthEClass = createEClass(27);
        // InheritedLength continues after Length's value attribute at ID 0.
        createEAttribute(inheritedLengthEClass, 1);
        createEAttribute(inheritedLengthEClass, 2);

        parmExpressionEClass = createEClass(28);
        // ID 4 follows ParmContainer's four features.
        createEAttribute(parmExpressionEClass, 4);

        localFileInfoEClass = createEClass(29);
        // ID 9 follows SourceFileInfo's nine features, which are created further down with IDs 0
        // to 8.
        createEAttribute(localFileInfoEClass, 9);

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

        iSeriesMemberInfoEClass = createEClass(31);
        // The same numbering from 9 as LocalFileInfo, because both extend SourceFileInfo.
        createEReference(iSeriesMemberInfoEClass, 9);
        createEAttribute(iSeriesMemberInfoEClass, 10);
        createEAttribute(iSeriesMemberInfoEClass, 11);

        parmContainerEClass = createEClass(32);
        // ID 3 follows the three KeywordParmComposite features.
        createEReference(parmContainerEClass, 3);

        sourceReferenceEClass = createEClass(33);
        // IDs 8 and 9 follow Reference's eight features.
        createEReference(sourceReferenceEClass, 8);
        createEReference(sourceReferenceEClass, 9);

        errorContainerEClass = createEClass(34);
        createEReference(errorContainerEClass, 0);

        compileErrorEClass = createEClass(35);
        createEReference(compileErrorEClass, 0);
        createEReference(compileErrorEClass, 1);
        createEAttribute(compileErrorEClass, 2);
        createEAttribute(compileErrorEClass, 3);
        createEAttribute(compileErrorEClass, 4);

        iSourceLocatableEClass = createEClass(36);

        // Enum IDs continue straight after the last EClass ID, 36, so classifier IDs stay
        // contiguous across classes, enums and data types.
        fieldTypeEEnum = createEEnum(37);
        ddsTypeEEnum = createEEnum(38);
        refStatusEEnum = createEEnum(39);
        keywordIdEEnum = createEEnum(40);
        reservedWordIdEEnum = createEEnum(41);
        ddsLevelEEnum = createEEnum(42);
        decoratorTypeEEnum = createEEnum(43);
        usageEEnum = createEEnum(44);
        parmNameEEnum = createEEnum(45);

        // Data type IDs continue after the last enum ID, 45, running to 61.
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
     * Per-instance guard for the second build phase.
     */
    private boolean isInitialized = false;


	/**
	 * Flag indicating if the Package is already initialized
	 */
	

	public void initializePackageContents() {
		// A second call returns at once, so supertypes, operations and literals are not added a
		// second time.
		if (isInitialized) return;
		isInitialized = true;
		
		// Set package information
		setName("dom");
		// The namespace prefix is set here; the name and URI are set beside it so the package can
		// be looked up and serialized under them.
		setNsPrefix("ibm.dds");
		// Repeats the URI given to the constructor; both must agree with the key init uses.
		setNsURI("http:///com/ibm/etools/iseries/dds/dom.ecore");
		
		// Obtain the package registry
		EPackage.Registry packageRegistry = EPackage.Registry.INSTANCE;
		
		// Obtain reference to dependent packages if any
		DevPackage theDevPackage = (DevPackage)packageRegistry.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev.ecore");
		// The dependent packages are read back from the registry by URI and cast to their
		// interfaces, so init, or some other registration under these URIs, must have happened
		// first. Without it these lookups return null and the later calls on these packages cannot
		// succeed.
		DbPackage theDbPackage  = (DbPackage)  packageRegistry.getEPackage("http:///com/ibm/etools/iseries/dds/dom/db.ecore");
		AnnotationPackage theAnnotationPackage  = (AnnotationPackage)  packageRegistry.getEPackage("http:///com/ibm/etools/iseries/dds/dom/annotation.ecore");
		// Only the dev, db and annotation packages are added as subpackages here; the three
		// keyword packages that init also builds are not added by this method.
		getESubpackages().add(theDevPackage);
		getESubpackages().add(theDbPackage);
		getESubpackages().add(theAnnotationPackage);
		
		// Reference super types
		// fileLevel
		fileLevelEClass.getESuperTypes().add(getDdsStatement());
		// record
		recordEClass.getESuperTypes().add(getDdsStatement());
		// Supertype order matters: DdsStatement comes first, so its features take the lowest
		// feature IDs in Record's full feature list, matching the IDs 5 to 7 used in
		// createPackageContents.
		recordEClass.getESuperTypes().add(getINamedDdsElement());
		// namedField
		namedFieldEClass.getESuperTypes().add(getField());
		// Field is NamedField's first supertype, which places record at ID 5 and NamedField's own
		// features from ID 6.
		namedFieldEClass.getESuperTypes().add(getINamedDdsElement());
		// keyword
		keywordEClass.getESuperTypes().add(getParmContainer());
		// ParmContainer first, then INamedDdsElement: a Keyword is itself a parameter container,
		// so keyword parameters hang directly off the keyword.
		keywordEClass.getESuperTypes().add(getINamedDdsElement());
		// keywordContainer
		keywordContainerEClass.getESuperTypes().add(getIVisitableDdsElement());
		// DdsComment
		ddsCommentEClass.getESuperTypes().add(getIVisitableDdsElement());
		// keywordParmComposite
		keywordParmCompositeEClass.getESuperTypes().add(getIVisitableDdsElement());
		// KeywordParmComposite gets inError through IVisitableDdsElement and the getSourceLocation
		// operation through ISourceLocatable.
		keywordParmCompositeEClass.getESuperTypes().add(getISourceLocatable());
		// parmLeaf
		parmLeafEClass.getESuperTypes().add(getKeywordParmComposite());
		// commentContainer
		commentContainerEClass.getESuperTypes().add(getIVisitableDdsElement());
		// specialComment
		specialCommentEClass.getESuperTypes().add(getDdsComment());
		// This supertype belongs to the annotation package, which is why that package's
		// classifiers must already exist before this method runs.
		specialCommentEClass.getESuperTypes().add(theAnnotationPackage.getAnnotationPersister());
		// annotationContainer
		annotationContainerEClass.getESuperTypes().add(getIVisitableDdsElement());
		// dBReference
		dbReferenceEClass.getESuperTypes().add(getReference());
		// Field
		fieldEClass.getESuperTypes().add(getDdsStatement());
		// DdsStatement
		ddsStatementEClass.getESuperTypes().add(getIVisitableDdsElement());
		// IVisitableDdsElement
		iVisitableDdsElementEClass.getESuperTypes().add(getIValidatableDdsElement());
		// IValidatableDdsElement
		iValidatableDdsElementEClass.getESuperTypes().add(getIDdsElement());
		// INamedDdsElement
		iNamedDdsElementEClass.getESuperTypes().add(getIDdsElement());
		// reservedWordParm
		reservedWordParmEClass.getESuperTypes().add(getParmLeaf());
		// inheritedLength
		inheritedLengthEClass.getESuperTypes().add(getLength());
		// parmExpression
		parmExpressionEClass.getESuperTypes().add(getParmContainer());
		// localFileInfo
		localFileInfoEClass.getESuperTypes().add(getSourceFileInfo());
		// iSeriesMemberInfo
		iSeriesMemberInfoEClass.getESuperTypes().add(getSourceFileInfo());
		// parmContainer
		parmContainerEClass.getESuperTypes().add(getKeywordParmComposite());
		// sourceReference
		sourceReferenceEClass.getESuperTypes().add(getReference());

		// Initialize classes and features; add operations and parameters
		// FileLevel
		initEClass(fileLevelEClass, FileLevel.class, "FileLevel", true, false, true);
			// records is a many-valued containment list (upper bound -1) whose opposite is
			// Record.file. The nine flags after FileLevel.class read: transient false, volatile
			// false, changeable true, containment true, resolve proxies false, unsettable false,
			// unique true, derived false, ordered true. As a containment list it owns its Records:
			// adding a Record to another FileLevel removes it from this one.
			initEReference(getFileLevel_Records(), getRecord(), getRecord_File(), "records", null, 0, -1, FileLevel.class, false, false, true, true, false, false, true, false, true);
			// model is the container side of DdsModel.fileLevel: transient, so it is not written
			// when the model is saved, and not containment. Its 1..1 bounds express that a
			// FileLevel expects to sit inside exactly one DdsModel.
			initEReference(getFileLevel_Model(), getDdsModel(), getDdsModel_FileLevel(), "model", null, 1, 1, FileLevel.class, true, false, true, false, false, false, true, false, true);
			// bottomComments contains a single CommentContainer and has no opposite, so the
			// comment container cannot navigate back to its FileLevel through the meta-model.
			initEReference(getFileLevel_BottomComments(), getCommentContainer(), null, "bottomComments", null, 1, 1, FileLevel.class, false, false, true, true, false, false, true, false, true);
			
			// The op variable declared here is reused for every later operation in the method.
			// addEOperation records only the signature, here a getRecord taking a String name and
			// returning at most one Record.
			EOperation op = addEOperation(fileLevelEClass, getRecord(), "getRecord", 0, 1);
			addEParameter(op, ecorePackage.getEString(), "name", 0, 1);
			// Operations without parameters need no op variable; the return of addEOperation is
			// simply discarded.
			addEOperation(fileLevelEClass, getRecord(), "getLastRecord", 0, 1);
		
		// Record
		initEClass(recordEClass, Record.class, "Record", true, false, true);	
			// file is the transient back-reference of FileLevel.records; setting either side
			// updates the other because each names the other as opposite.
			initEReference(getRecord_File(), getFileLevel(), getFileLevel_Records(), "file", null, 1, 1, Record.class, true, false, true, false, false, false, true, false, true);
			// fields contains Fields and is the opposite of Field.record. Field is abstract and an
			// interface in the meta-model, so the list holds instances of its subclasses such as
			// NamedField.
			initEReference(getRecord_Fields(), getField(), getField_Record(), "fields", null, 0, -1, Record.class, false, false, true, true, false, false, true, false, true);
		
			// The attribute flags after Record.class read: transient false, volatile false,
			// changeable true, unsettable false, ID false, unique true, derived false, ordered
			// true. The same pattern recurs on most plain attributes below.
			initEAttribute(getRecord_Name(), ecorePackage.getEString(), "name", null, 0, 1, Record.class, false, false, true, false, false, true, false, true);
		
		// getLastField returns at most one Field; findNamedField below narrows the result type to
		// NamedField.
		addEOperation(recordEClass, getField(), "getLastField", 0, 1);
		op = addEOperation(recordEClass, getNamedField(), "findNamedField", 0, 1);
			addEParameter(op, ecorePackage.getEString(), "name", 0, 1);
		
		// NamedField
		initEClass(namedFieldEClass, NamedField.class, "NamedField", true, false, true);	
			// dataLength and decimalPosition each contain a Length object rather than holding an
			// int, so a field can carry an InheritedLength subtype with increment and
			// referencedValue instead of a fixed value.
			initEReference(getNamedField_DataLength(), getLength(), null, "dataLength", null, 0, 1, NamedField.class, false, false, true, true, false, false, true, false, true);
			initEReference(getNamedField_DecimalPosition(), getLength(), null, "decimalPosition", null, 0, 1, NamedField.class, false, false, true, true, false, false, true, false, true);
			// reference contains the field's Reference and is the opposite of
			// Reference.referencingField. Reference is abstract, so the object held is a
			// DBReference or a SourceReference.
			initEReference(getNamedField_Reference(), getReference(), getReference_ReferencingField(), "reference", null, 0, 1, NamedField.class, false, false, true, true, false, false, true, false, true);
		
			initEAttribute(getNamedField_Name(), ecorePackage.getEString(), "name", null, 0, 1, NamedField.class, false, false, true, false, false, true, false, true);
			// type is transient, so the FieldType value is not written when the model is saved;
			// unlike name and usage, it is not persisted with the model.
			initEAttribute(getNamedField_Type(), this.getFieldType(), "type", null, 0, 1, NamedField.class, true, false, true, false, false, true, false, true);
			initEAttribute(getNamedField_Usage(), this.getUsage(), "usage", null, 0, 1, NamedField.class, false, false, true, false, false, true, false, true);
			initEAttribute(getNamedField_ReferenceField(), ecorePackage.getEBoolean(), "referenceField", null, 0, 1, NamedField.class, false, false, true, false, false, true, false, true);
			// dataTypeShiftChar is the only NamedField attribute with a default literal; the
			// literal is stored here as a string and is the value reported before any set.
			initEAttribute(getNamedField_DataTypeShiftChar(), ecorePackage.getEChar(), "dataTypeShiftChar", "32", 0, 1, NamedField.class, false, false, true, false, false, true, false, true);
			
			// The three-argument form declares an operation with no return type; setDataLength and
			// the other setters below return nothing.
			op = addEOperation(namedFieldEClass, null, "setDataLength");
				addEParameter(op, ecorePackage.getEInt(), "length", 0, 1);
			// Each length and decimal value has a pair of operations: a setter taking an int and a
			// getter returning it as an int, hiding the Length object the field contains.
			addEOperation(namedFieldEClass, ecorePackage.getEInt(), "getDataLengthAsInt", 0, 1);
			
			// The increment setters take the same int type as the plain setters; the Length
			// subtype that an increment belongs to is decided by the implementation, not by this
			// signature.
			op = addEOperation(namedFieldEClass, null, "setDataLengthIncrement");
				addEParameter(op, ecorePackage.getEInt(), "increment", 0, 1);
			op = addEOperation(namedFieldEClass, null, "setDecimalPosition");
				addEParameter(op, ecorePackage.getEInt(), "decimals", 0, 1);
			// getDecimalPositionAsInt mirrors getDataLengthAsInt for the decimalPosition
			// reference.
			addEOperation(namedFieldEClass, ecorePackage.getEInt(), "getDecimalPositionAsInt", 0, 1);
			op = addEOperation(namedFieldEClass, null, "setDecimalPositionIncrement");
				addEParameter(op, ecorePackage.getEInt(), "increment", 0, 1);
		
			// Both checks return EBoolean with 0..1 bounds, like every single-valued result in
			// this method.
			addEOperation(namedFieldEClass, ecorePackage.getEBoolean(), "isDecimalPositionSpecified", 0, 1);
			addEOperation(namedFieldEClass, ecorePackage.getEBoolean(), "isEditingSpecified", 0, 1);
		
			
		// Keyword
		initEClass(keywordEClass, Keyword.class, "Keyword", false, false, true);	
			// id uses the KeywordId enum defined later in this same method; the enum object
			// already exists from createPackageContents, so using it here before its literals are
			// added is allowed.
			initEAttribute(getKeyword_Id(), this.getKeywordId(), "id", null, 0, 1, Keyword.class, false, false, true, false, false, true, false, true);
			// inherited and implicit are plain booleans with no default literal, so they start as
			// false.
			initEAttribute(getKeyword_Inherited(), ecorePackage.getEBoolean(), "inherited", null, 0, 1, Keyword.class, false, false, true, false, false, true, false, true);
			initEAttribute(getKeyword_Implicit(), ecorePackage.getEBoolean(), "implicit", null, 0, 1, Keyword.class, false, false, true, false, false, true, false, true);
		
		
		// keywordContainer
		initEClass(keywordContainerEClass, KeywordContainer.class, "KeywordContainer", false, false, true);	
			// keywords contains its Keywords and has no opposite, so a Keyword reaches its
			// container only through the generic EMF container link, not through a named feature.
			initEReference(getKeywordContainer_Keywords(), getKeyword(), null, "keywords", null, 0, -1, KeywordContainer.class, false, false, true, true, false, false, true, false, true);
			// The back-reference is named DdsStatement with a capital D; the name given here is
			// the one reflective access and serialization use. It is transient and the opposite of
			// DdsStatement.keywordContainer.
			initEReference(getKeywordContainer_DdsStatement(), getDdsStatement(), getDdsStatement_KeywordContainer(), "DdsStatement", null, 1, 1, KeywordContainer.class, true, false, true, false, false, false, true, false, true);
			
			// size and getKeywordAt give indexed access to the keywords list through operations
			// rather than through the list feature.
			addEOperation(keywordContainerEClass, ecorePackage.getEInt(), "size", 0, 1);
			
			op = addEOperation(keywordContainerEClass, getKeyword(), "getKeywordAt", 0, 1);
				addEParameter(op, ecorePackage.getEInt(), "idx", 0, 1);

			// findKeyword is declared twice; this one takes only the id, the one below adds a
			// Device, and the two are told apart by parameter count.
			op = addEOperation(keywordContainerEClass, getKeyword(), "findKeyword", 0, 1);
				addEParameter(op, this.getKeywordId(), "id", 0, 1);
			// findKeywords returns the Iterator data type defined in this package, so several
			// keywords with the same id can be returned.
			op = addEOperation(keywordContainerEClass, getIterator(), "findKeywords", 0, 1); 
				addEParameter(op, this.getKeywordId(), "id", 0, 1);

			op = addEOperation(keywordContainerEClass, getKeyword(), "findKeyword", 0, 1); 
				addEParameter(op, this.getKeywordId(), "id", 0, 1);
				// Device comes from the dev package, another cross-package use that needs that
				// package's contents created first.
				addEParameter(op, theDevPackage.getDevice(), "dsz", 0, 1);
			// findKeywordWithParm takes a keyword id and a reserved-word id and returns the
			// matching parameter composite, not the keyword.
			op = addEOperation(keywordContainerEClass, getKeywordParmComposite(), "findKeywordWithParm", 0, 1);
				addEParameter(op, this.getKeywordId(), "kwdId", 0, 1);
				addEParameter(op, this.getReservedWordId(), "parmId", 0, 1);
					
			// setKeywordForDevice takes a ConditionableKeyword from the dev package and the Device
			// it applies to.
			op = addEOperation(keywordContainerEClass, null, "setKeywordForDevice"); 
				addEParameter(op, theDevPackage.getConditionableKeyword(), "kwd", 0, 1);									
				addEParameter(op, theDevPackage.getDevice(), "device", 0, 1);
			// isKeywordSpecified, removeKeyword and createKeyword are each keyed by a KeywordId;
			// createKeyword also takes the DdsType of the file.
			op = addEOperation(keywordContainerEClass, ecorePackage.getEBoolean(), "isKeywordSpecified", 0, 1);
				addEParameter(op, this.getKeywordId(), "id", 0, 1);
			op = addEOperation(keywordContainerEClass, getKeyword(), "removeKeyword", 0, 1);
				addEParameter(op, this.getKeywordId(), "id", 0, 1);	
			op = addEOperation(keywordContainerEClass, getKeyword(), "createKeyword", 0, 1);
				addEParameter(op, this.getKeywordId(), "id", 0, 1);	
				addEParameter(op, this.getDdsType(), "fileType", 0, 1);

		
		// DdsComment
		initEClass(ddsCommentEClass, DdsComment.class, "DdsComment", false, false, true);	
			// line points to a DdsLine without containing it; the lines themselves are contained
			// by LineContainer.lines, which DdsModel holds as sourceLines.
			initEReference(getDdsComment_Line(), getDdsLine(), null, "line", null, 1, 1, DdsComment.class, false, false, true, false, false, false, true, false, true);
	
			
		// keywordParmComposite
		initEClass(keywordParmCompositeEClass, KeywordParmComposite.class, "KeywordParmComposite", true, false, true);	
			// sourceLocation contains a SourceLocation, so each parameter composite owns its own
			// record of where it sits in the source.
			initEReference(getKeywordParmComposite_SourceLocation(), getSourceLocation(), null, "sourceLocation", null, 0, 1, KeywordParmComposite.class, false, false, true, true, false, false, true, false, true);
			
			// ddsString is transient, volatile and not changeable: it has no stored value, is read
			// through its getter, and cannot be set with eSet.
			initEAttribute(getKeywordParmComposite_DdsString(), ecorePackage.getEString(), "ddsString", null, 0, 1, KeywordParmComposite.class, true, true, false, false, false, true, false, true);
			
		// parmLeaf
		initEClass(parmLeafEClass, ParmLeaf.class, "ParmLeaf", false, false, true);	
			// decoratorType uses the DecoratorType enum, whose literals are added near the end of
			// this method.
			initEAttribute(getParmLeaf_DecoratorType(), getDecoratorType(), "decoratorType", null, 0, 1, ParmLeaf.class, false, false, true, false, false, true, false, true);
			// rawValue is one of the few attributes here given a default literal.
			initEAttribute(getParmLeaf_RawValue(), ecorePackage.getEString(), "rawValue", "", 0, 1, ParmLeaf.class, false, false, true, false, false, true, false, true);
			
			// isNumeric reports on the leaf's value; the body that decides it is not part of the
			// meta-model.
			addEOperation(parmLeafEClass, ecorePackage.getEBoolean(), "isNumeric", 0, 1);
			
			// setDdsString is declared as an operation on ParmLeaf because the inherited ddsString
			// attribute is not changeable; this is how a leaf's text is set.
			op = addEOperation(parmLeafEClass, null, "setDdsString");
				addEParameter(op, ecorePackage.getEString(), "parmString", 0, 1);
				
			// addSegment, getSegment, getSegmentCount and replaceSegmentAt treat the leaf's value
			// as an indexed list of string segments.
			op = addEOperation(parmLeafEClass, null, "addSegment");
				addEParameter(op, ecorePackage.getEString(), "segment", 0, 1);
			op = addEOperation(parmLeafEClass, ecorePackage.getEString(), "getSegment", 0, 1);
				addEParameter(op, ecorePackage.getEInt(), "index", 0, 1);
			
			addEOperation(parmLeafEClass, ecorePackage.getEInt(), "getSegmentCount", 0, 1);
			
			// replaceSegmentAt takes the new segment first and the index second; callers must keep
			// that order.
			op = addEOperation(parmLeafEClass, null, "replaceSegmentAt");
				addEParameter(op, ecorePackage.getEString(), "segment", 0, 1);
				addEParameter(op, ecorePackage.getEInt(), "index", 0, 1);
		
			
		// commentContainer
		initEClass(commentContainerEClass, CommentContainer.class, "CommentContainer", false, false, true);
			// comments contains its DdsComments with no opposite, the same pattern as keywords.
			initEReference(getCommentContainer_Comments(), getDdsComment(), null, "comments", null, 0, -1, CommentContainer.class, false, false, true, true, false, false, true, false, true);
	
			// size and getCommentAt mirror the indexed access of KeywordContainer.
			addEOperation(commentContainerEClass, ecorePackage.getEInt(), "size", 0, 1);
			
			op = addEOperation(commentContainerEClass, getDdsComment(), "getCommentAt", 0, 1);
				addEParameter(op, ecorePackage.getEInt(), "idx", 0, 1);
			
			
		// specialComment
		initEClass(specialCommentEClass, SpecialComment.class, "SpecialComment", false, false, true);	
			// continuationLines is many-valued but not containment: a special comment points to
			// extra DdsLines that LineContainer owns.
			initEReference(getSpecialComment_ContinuationLines(), getDdsLine(), null, "continuationLines", null, 0, -1, SpecialComment.class, false, false, true, false, false, false, true, false, true);
		
			initEAttribute(getSpecialComment_Id(), ecorePackage.getEString(), "id", null, 0, 1, SpecialComment.class, false, false, true, false, false, true, false, true);
			// annotation is transient and volatile but changeable, so it can be set although it
			// has no stored value and is not saved directly.
			initEAttribute(getSpecialComment_Annotation(), ecorePackage.getEString(), "annotation", null, 0, 1, SpecialComment.class, true, true, true, false, false, true, false, true);
		
			// getDdsLevel returns a DdsLevel literal; generateAtTop returns a boolean.
			addEOperation(specialCommentEClass, getDdsLevel(), "getDdsLevel", 0, 1);
			addEOperation(specialCommentEClass, ecorePackage.getEBoolean(), "generateAtTop", 0, 1);
		
			
		// annotationContainer
		initEClass(annotationContainerEClass, AnnotationContainer.class, "AnnotationContainer", false, false, true);	
			// Back-reference to the owning statement, transient and opposite to
			// DdsStatement.annotationContainer.
			initEReference(getAnnotationContainer_DdsStatement(), getDdsStatement(), getDdsStatement_AnnotationContainer(), "DdsStatement", null, 1, 1, AnnotationContainer.class, true, false, true, false, false, false, true, false, true);
			// annotations contains Annotation objects from the annotation package, and its
			// opposite is that package's Annotation.annotationContainer; both ends must exist,
			// which the create-then-initialize order ensures.
			initEReference(getAnnotationContainer_Annotations(), theAnnotationPackage.getAnnotation(), theAnnotationPackage.getAnnotation_AnnotationContainer(), "annotations", null, 0, -1, AnnotationContainer.class, false, false, true, true, false, false, true, false, true);
			// getAnnotationAt gives indexed access; getAnnotation returns the EList data type
			// declared in this package.
			op = addEOperation(annotationContainerEClass, theAnnotationPackage.getAnnotation(), "getAnnotationAt", 0, 1);
				addEParameter(op, ecorePackage.getEInt(), "idx", 0, 1);
				
			addEOperation(annotationContainerEClass, getEList(), "getAnnotation", 0, 1);
			
		// dbReference
		initEClass(dbReferenceEClass, DBReference.class, "DBReference", false, false, true);	
			// databaseFile contains an ObjectName, library and object, naming the file the
			// reference points into.
			initEReference(getDBReference_DatabaseFile(), getObjectName(), null, "databaseFile", null, 0, 1, DBReference.class, false, false, true, true, false, false, true, false, true);
			// referencedField contains the referenced NamedField and has lower bound 1, whereas
			// SourceReference.referencedField below only points to a field held elsewhere.
			initEReference(getDBReference_ReferencedField(), getNamedField(), null, "referencedField", null, 1, 1, DBReference.class, false, false, true, true, false, false, true, false, true);
			
			// resolvedLibrary is a plain string; fileFromREF and recordFromREF are booleans next
			// to it.
			initEAttribute(getDBReference_ResolvedLibrary(), ecorePackage.getEString(), "resolvedLibrary", null, 0, 1, DBReference.class, false, false, true, false, false, true, false, true);
			initEAttribute(getDBReference_FileFromREF(), ecorePackage.getEBoolean(), "fileFromREF", null, 0, 1, DBReference.class, false, false, true, false, false, true, false, true);
			initEAttribute(getDBReference_RecordFromREF(), ecorePackage.getEBoolean(), "recordFromREF", null, 0, 1, DBReference.class, false, false, true, false, false, true, false, true);
		
		
		// length
		initEClass(lengthEClass, Length.class, "Length", false, false, true);	
			// value is a plain int with no default literal.
			initEAttribute(getLength_Value(), ecorePackage.getEInt(), "value", null, 0, 1, Length.class, false, false, true, false, false, true, false, true);
			
			// copyWithValue returns a Length rather than changing this one, taking the new value
			// as its only parameter.
			op = addEOperation(lengthEClass, getLength(), "copyWithValue", 0, 1);
				addEParameter(op, ecorePackage.getEInt(), "newLength", 0, 1);
		
			
		// Field
		initEClass(fieldEClass, Field.class, "Field", true, true, true);	
			// Field is declared abstract and an interface; record is its container back-reference
			// and the opposite of Record.fields.
			initEReference(getField_Record(), getRecord(), getRecord_Fields(), "record", null, 1, 1, Field.class, true, false, true, false, false, false, true, false, true);
		
		
		// ddsModel
		initEClass(ddsModelEClass, DdsModel.class, "DdsModel", false, false, true);	
			// DdsModel contains its four parts, sourceFileInfo, fileLevel, sourceLines and
			// errorContainer, each 1..1, so the model is the root that owns the whole parsed file.
			initEReference(getDdsModel_SourceFileInfo(), getSourceFileInfo(), null, "sourceFileInfo", null, 1, 1, DdsModel.class, false, false, true, true, false, false, true, false, true);
			// fileLevel is the opposite of FileLevel.model, which lets a FileLevel reach its model
			// through that feature.
			initEReference(getDdsModel_FileLevel(), getFileLevel(), getFileLevel_Model(), "fileLevel", null, 1, 1, DdsModel.class, false, false, true, true, false, false, true, false, true);
			initEReference(getDdsModel_SourceLines(), getLineContainer(), null, "sourceLines", null, 1, 1, DdsModel.class, false, false, true, true, false, false, true, false, true);
			initEReference(getDdsModel_ErrorContainer(), getErrorContainer(), null, "errorContainer", null, 1, 1, DdsModel.class, false, false, true, true, false, false, true, false, true);

			// hasSource is stored and persisted; ddsType below is transient, volatile and
			// changeable, so it has no stored value of its own.
			initEAttribute(getDdsModel_HasSource(), ecorePackage.getEBoolean(), "hasSource", null, 0, 1, DdsModel.class, false, false, true, false, false, true, false, true);
			initEAttribute(getDdsModel_DdsType(), this.getDdsType(), "ddsType", null, 0, 1, DdsModel.class, true, true, true, false, false, true, false, true);
			// selfHealing has a default literal, so it reports that default until it is set.
			initEAttribute(getDdsModel_SelfHealing(), ecorePackage.getEBoolean(), "selfHealing", "true", 0, 1, DdsModel.class, false, false, true, false, false, true, false, true);
			
			// getCcsid and getConnection are operations on the model; the connection type is the
			// Connection data type defined at the end of this method.
			addEOperation(ddsModelEClass, ecorePackage.getEInt(), "getCcsid", 0, 1);
			
			addEOperation(ddsModelEClass, this.getConnection(), "getConnection", 0, 1);
			
			// resolveReferences takes no parameters and returns nothing.
			addEOperation(ddsModelEClass, null, "resolveReferences");
			
			// saveAsXMI is declared twice, once with a String path and once with a URI; both
			// declare the IOException data type as a thrown exception.
			op = addEOperation(ddsModelEClass, null, "saveAsXMI");
				addEParameter(op, ecorePackage.getEString(), "targetFile", 0, 1);
				addEException(op, getIOException());
			
			op = addEOperation(ddsModelEClass, null, "saveAsXMI");
				addEParameter(op, this.getURI(), "targetURI", 0, 1);
				addEException(op, getIOException());
				
			// The six boolean checks that follow each report one aspect of the model's file kind.
			addEOperation(ddsModelEClass, ecorePackage.getEBoolean(), "isDatabaseFile", 0, 1);
			
			addEOperation(ddsModelEClass, ecorePackage.getEBoolean(), "isDspf", 0, 1);
			
			addEOperation(ddsModelEClass, ecorePackage.getEBoolean(), "isPrtf", 0, 1);
			
			addEOperation(ddsModelEClass, ecorePackage.getEBoolean(), "isPf", 0, 1);
			
			addEOperation(ddsModelEClass, ecorePackage.getEBoolean(), "isLf", 0, 1);
			
			addEOperation(ddsModelEClass, ecorePackage.getEBoolean(), "isDeviceFile", 0, 1);
				
			
			
		// objectName
		initEClass(objectNameEClass, ObjectName.class, "ObjectName", false, false, true);	
			// library and object are plain strings with no defaults.
			initEAttribute(getObjectName_Library(), ecorePackage.getEString(), "library", null, 0, 1, ObjectName.class, false, false, true, false, false, true, false, true);
			initEAttribute(getObjectName_Object(), ecorePackage.getEString(), "object", null, 0, 1, ObjectName.class, false, false, true, false, false, true, false, true);
			
			
		// ddsStatement
		initEClass(ddsStatementEClass, DdsStatement.class, "DdsStatement", true, false, true);	
			// annotationContainer, commentContainer and keywordContainer are contained 1..1 by
			// every statement; annotationContainer and keywordContainer have back-references,
			// commentContainer does not.
			initEReference(getDdsStatement_AnnotationContainer(), getAnnotationContainer(), getAnnotationContainer_DdsStatement(), "annotationContainer", null, 1, 1, DdsStatement.class, false, false, true, true, false, false, true, false, true);
			initEReference(getDdsStatement_CommentContainer(), getCommentContainer(), null, "commentContainer", null, 1, 1, DdsStatement.class, false, false, true, true, false, false, true, false, true);
			initEReference(getDdsStatement_KeywordContainer(), getKeywordContainer(), getKeywordContainer_DdsStatement(), "keywordContainer", null, 1, 1, DdsStatement.class, false, false, true, true, false, false, true, false, true);
			// line points to the statement's DdsLine without containing it; the line stays owned
			// by the model's LineContainer.
			initEReference(getDdsStatement_Line(), getDdsLine(), null, "line", null, 1, 1, DdsStatement.class, false, false, true, false, false, false, true, false, true);
		
			
		// ddsLine
		initEClass(ddsLineEClass, DdsLine.class, "DdsLine", false, false, true);	
			
			// sequenceNumber and lineIndex are ints; dateStamp, trailingComment and dataArea are
			// strings, all stored and persisted.
			initEAttribute(getDdsLine_SequenceNumber(), ecorePackage.getEInt(), "sequenceNumber", null, 0, 1, DdsLine.class, false, false, true, false, false, true, false, true);
			initEAttribute(getDdsLine_DateStamp(), ecorePackage.getEString(), "dateStamp", null, 0, 1, DdsLine.class, false, false, true, false, false, true, false, true);
			initEAttribute(getDdsLine_TrailingComment(), ecorePackage.getEString(), "trailingComment", null, 0, 1, DdsLine.class, false, false, true, false, false, true, false, true);
			initEAttribute(getDdsLine_DataArea(), ecorePackage.getEString(), "dataArea", null, 0, 1, DdsLine.class, false, false, true, false, false, true, false, true);	
			initEAttribute(getDdsLine_LineIndex(), ecorePackage.getEInt(), "lineIndex", null, 0, 1, DdsLine.class, false, false, true, false, false, true, false, true);	
			
			// This run of boolean operations classifies a DdsLine; each is registered with no
			// parameters and returns at most one EBoolean.
			addEOperation(ddsLineEClass, ecorePackage.getEBoolean(), "isComment", 0, 1);
			addEOperation(ddsLineEClass, ecorePackage.getEBoolean(), "isFileCommentTerminator", 0, 1);
			addEOperation(ddsLineEClass, ecorePackage.getEBoolean(), "isEndOfFile", 0, 1);
			addEOperation(ddsLineEClass, ecorePackage.getEBoolean(), "isNamedField", 0, 1);
			addEOperation(ddsLineEClass, ecorePackage.getEBoolean(), "isConstantField", 0, 1);
			addEOperation(ddsLineEClass, ecorePackage.getEBoolean(), "isRecord", 0, 1);
			addEOperation(ddsLineEClass, ecorePackage.getEBoolean(), "isSpecialComment", 0, 1);
			addEOperation(ddsLineEClass, ecorePackage.getEBoolean(), "isSpecialCommentContinued", 0, 1);
			addEOperation(ddsLineEClass, ecorePackage.getEBoolean(), "isKeyword", 0, 1);
			addEOperation(ddsLineEClass, ecorePackage.getEBoolean(), "isHelp", 0, 1);
			addEOperation(ddsLineEClass, ecorePackage.getEBoolean(), "isFieldLocationLine", 0, 1);
			addEOperation(ddsLineEClass, ecorePackage.getEBoolean(), "isConditioningLine", 0, 1);
			addEOperation(ddsLineEClass, ecorePackage.getEBoolean(), "isJoin", 0, 1);
			addEOperation(ddsLineEClass, ecorePackage.getEBoolean(), "isKey", 0, 1);
			addEOperation(ddsLineEClass, ecorePackage.getEBoolean(), "isSelectOmit", 0, 1);
			addEOperation(ddsLineEClass, ecorePackage.getEBoolean(), "isBlank", 0, 1);
			addEOperation(ddsLineEClass, ecorePackage.getEBoolean(), "isContinued", 0, 1);
			addEOperation(ddsLineEClass, ecorePackage.getEBoolean(), "isContinuedRespectingFollowingSpaces", 0, 1);
			addEOperation(ddsLineEClass, ecorePackage.getEBoolean(), "isContinuedWithNextNonBlank", 0, 1);
			addEOperation(ddsLineEClass, ecorePackage.getEBoolean(), "isConditioned", 0, 1);
			// getReservedChar, getReferenceChar, getDataTypeChar and getUsageChar return single
			// EChar values from the line.
			addEOperation(ddsLineEClass, ecorePackage.getEChar(), "getReservedChar", 0, 1);
			addEOperation(ddsLineEClass, ecorePackage.getEBoolean(), "isReferencedField", 0, 1);
			addEOperation(ddsLineEClass, ecorePackage.getEChar(), "getReferenceChar", 0, 1);
			addEOperation(ddsLineEClass, ecorePackage.getEBoolean(), "isFieldLengthBlank", 0, 1);
			addEOperation(ddsLineEClass, ecorePackage.getEChar(), "getDataTypeChar", 0, 1);
			addEOperation(ddsLineEClass, ecorePackage.getEChar(), "getUsageChar", 0, 1);
			addEOperation(ddsLineEClass, ecorePackage.getEBoolean(), "isDecimalPositionsBlank", 0, 1);
			addEOperation(ddsLineEClass, ecorePackage.getEBoolean(), "isFieldRowBlank", 0, 1);
			addEOperation(ddsLineEClass, ecorePackage.getEBoolean(), "isFieldColBlank", 0, 1);
			
			// The string getters return named areas of the line; only their names and return types
			// are recorded here.
			addEOperation(ddsLineEClass, ecorePackage.getEString(), "getSourceLine", 0, 1);
			addEOperation(ddsLineEClass, ecorePackage.getEString(), "getPrefixArea", 0, 1);
			addEOperation(ddsLineEClass, ecorePackage.getEString(), "getCommentString", 0, 1);
			addEOperation(ddsLineEClass, ecorePackage.getEString(), "getPositionalArea", 0, 1);
			addEOperation(ddsLineEClass, ecorePackage.getEString(), "getSpecialCommentId", 0, 1);
			addEOperation(ddsLineEClass, ecorePackage.getEString(), "getConditionArea", 0, 1);
			addEOperation(ddsLineEClass, ecorePackage.getEString(), "getNameArea", 0, 1);
			addEOperation(ddsLineEClass, ecorePackage.getEString(), "getFieldLength", 0, 1);
			addEOperation(ddsLineEClass, ecorePackage.getEString(), "getDecimalPositions", 0, 1);
			addEOperation(ddsLineEClass, ecorePackage.getEString(), "getFieldRow", 0, 1);
			addEOperation(ddsLineEClass, ecorePackage.getEString(), "getFieldCol", 0, 1);
			addEOperation(ddsLineEClass, ecorePackage.getEString(), "getFunctionArea", 0, 1);
			
			// Two parse operations take a single string: parseUnsequencedSourceLine takes the data
			// area, parseSequencedSourceLine takes the whole line.
			op = addEOperation(ddsLineEClass, null, "parseUnsequencedSourceLine");
				addEParameter(op, ecorePackage.getEString(), "dataArea", 0, 1);
				
			op = addEOperation(ddsLineEClass, null, "parseSequencedSourceLine");
				addEParameter(op, ecorePackage.getEString(), "line", 0, 1);
				
			// setDataArea takes an int to insert, a begin and an end position, and a notify flag,
			// in that order.
			op = addEOperation(ddsLineEClass, null, "setDataArea");
				addEParameter(op, ecorePackage.getEInt(), "intToInsert", 0, 1);
				addEParameter(op, ecorePackage.getEInt(), "begin", 0, 1);
				addEParameter(op, ecorePackage.getEInt(), "end", 0, 1);
				addEParameter(op, ecorePackage.getEBoolean(), "notify", 0, 1);
				
			// setDateStamp takes the Calendar data type, while the dateStamp attribute itself is a
			// string.
			op = addEOperation(ddsLineEClass, null, "setDateStamp");
				addEParameter(op, this.getCalendar(), "date", 0, 1);
				
			// setFieldRelativeCol takes a column count as its only parameter.
			op = addEOperation(ddsLineEClass, null, "setFieldRelativeCol");	
				addEParameter(op, ecorePackage.getEInt(), "columns", 0, 1);	

		
		// lineContainer
		initEClass(lineContainerEClass, LineContainer.class, "LineContainer", false, false, true);	
			// lines contains every DdsLine of the model; statements, comments, segments and
			// special comments only point into this list.
			initEReference(getLineContainer_Lines(), getDdsLine(), null, "lines", null, 0, -1, LineContainer.class, false, false, true, true, false, false, true, false, true);
			
			initEAttribute(getLineContainer_HasSequenceNumbers(), ecorePackage.getEBoolean(), "hasSequenceNumbers", null, 0, 1, LineContainer.class, false, false, true, false, false, true, false, true);
			// ccsid here is transient, volatile and changeable, unlike the stored ccsid attribute
			// on SourceFileInfo.
			initEAttribute(getLineContainer_Ccsid(), ecorePackage.getEInt(), "ccsid", null, 0, 1, LineContainer.class, true, true, true, false, false, true, false, true);
			initEAttribute(getLineContainer_MaintainSequenceNumbers(), ecorePackage.getEBoolean(), "maintainSequenceNumbers", null, 0, 1, LineContainer.class, false, false, true, false, false, true, false, true);
			
			// add takes a String line and returns the DdsLine that the container creates for it.
			op = addEOperation(lineContainerEClass, getDdsLine(), "add", 0, 1);
				addEParameter(op, ecorePackage.getEString(), "line", 0, 1);
		
		// sourceLocation
		initEClass(sourceLocationEClass, SourceLocation.class, "SourceLocation", false, false, true);	
			// segments has lower bound 1 and no upper bound, so a valid SourceLocation has at
			// least one LineSegment.
			initEReference(getSourceLocation_Segments(), getLineSegment(), null, "segments", null, 1, -1, SourceLocation.class, false, false, true, true, false, false, true, false, true);
		
			// addSegment takes the line, the first column and a length, the same three values a
			// LineSegment stores.
			op = addEOperation(sourceLocationEClass, null, "addSegment");
				addEParameter(op, getDdsLine(), "line", 0, 1);
				addEParameter(op, ecorePackage.getEInt(), "firstColumn", 0, 1);
				addEParameter(op, ecorePackage.getEInt(), "length", 0, 1);
				
			// getSourceString, addLocation and getIntersection work on the location as a whole;
			// getIntersection takes begin and end ints and returns a new SourceLocation.
			addEOperation(sourceLocationEClass, ecorePackage.getEString(), "getSourceString", 0, 1);
			
			op = addEOperation(sourceLocationEClass, null, "addLocation");
				addEParameter(op, getSourceLocation(), "add", 0, 1);
			op = addEOperation(sourceLocationEClass, getSourceLocation(), "getIntersection", 0, 1);
				addEParameter(op, ecorePackage.getEInt(), "begin", 0, 1);
				addEParameter(op, ecorePackage.getEInt(), "end", 0, 1);
		
			
		// iVisitableDdsElement
		initEClass(iVisitableDdsElementEClass, IVisitableDdsElement.class, "IVisitableDdsElement", true, true, true);	
			// accept takes the IVisitor data type; every class below IVisitableDdsElement inherits
			// this operation.
			op = addEOperation(iVisitableDdsElementEClass, null, "accept");
				addEParameter(op, getIVisitor(), "visitor", 0, 1);
		
		
		// iDdsElement
		initEClass(iDdsElementEClass, IDdsElement.class, "IDdsElement", true, true, true);	
			
			// getParent and setParent both use IDdsElement itself as the type, so the parent of
			// any element is again an element.
			addEOperation(iDdsElementEClass, getIDdsElement(), "getParent", 0, 1);
			
			op = addEOperation(iDdsElementEClass, null, "setParent");
				addEParameter(op, getIDdsElement(), "parent", 0, 1);
			
			// getModel returns the DdsModel that an element belongs to; isInError returns a
			// boolean.
			addEOperation(iDdsElementEClass, this.getDdsModel(), "getModel", 0, 1);
			
			addEOperation(iDdsElementEClass, ecorePackage.getEBoolean(), "isInError", 0, 1);
						
		
		// iValidatableDdsElement
		initEClass(iValidatableDdsElementEClass, IValidatableDdsElement.class, "IValidatableDdsElement", true, true, true);	
			// inError is a stored boolean with no default literal, so it starts false.
			initEAttribute(getIValidatableDdsElement_InError(), ecorePackage.getEBoolean(), "inError", null, 0, 1, IValidatableDdsElement.class, false, false, true, false, false, true, false, true);
		
		
		// iNamedDdsElement
		initEClass(iNamedDdsElementEClass, INamedDdsElement.class, "INamedDdsElement", true, true, true);	
			// getName is the only member of INamedDdsElement, shared by Record, NamedField and
			// Keyword.
			addEOperation(iNamedDdsElementEClass, ecorePackage.getEString(), "getName", 0, 1);
			
		
		// reservedWordParm
		initEClass(reservedWordParmEClass, ReservedWordParm.class, "ReservedWordParm", false, false, true);	
			// id uses the ReservedWordId enum, whose literals are added further down.
			initEAttribute(getReservedWordParm_Id(), this.getReservedWordId(), "id", null, 0, 1, ReservedWordParm.class, false, false, true, false, false, true, false, true);
		
			
		// reference
		initEClass(referenceEClass, Reference.class, "Reference", true, false, true);	
			
			// referencingField is the transient back-reference of NamedField.reference, lower
			// bound 1.
			initEReference(getReference_ReferencingField(), getNamedField(), getNamedField_Reference(), "referencingField", null, 1, 1, Reference.class, true, false, true, false, false, false, true, false, true);
		
			// specifiedRecordName and resolvedRecordName are separate strings, so the name written
			// in the source and the one found on resolution can differ.
			initEAttribute(getReference_SpecifiedRecordName(), ecorePackage.getEString(), "specifiedRecordName", null, 0, 1, Reference.class, false, false, true, false, false, true, false, true);
			initEAttribute(getReference_ResolvedRecordName(), ecorePackage.getEString(), "resolvedRecordName", null, 0, 1, Reference.class, false, false, true, false, false, true, false, true);
			initEAttribute(getReference_FieldName(), ecorePackage.getEString(), "fieldName", null, 0, 1, Reference.class, false, false, true, false, false, true, false, true);
			// status uses the RefStatus enum; the three override flags that follow are booleans.
			initEAttribute(getReference_Status(), getRefStatus(), "status", null, 0, 1, Reference.class, false, false, true, false, false, true, false, true);
			initEAttribute(getReference_OverrideType(), ecorePackage.getEBoolean(), "overrideType", null, 0, 1, Reference.class, false, false, true, false, false, true, false, true);
			initEAttribute(getReference_OverrideLength(), ecorePackage.getEBoolean(), "overrideLength", null, 0, 1, Reference.class, false, false, true, false, false, true, false, true);
			initEAttribute(getReference_OverrideDecimals(), ecorePackage.getEBoolean(), "overrideDecimals", null, 0, 1, Reference.class, false, false, true, false, false, true, false, true);
			
			// resolve and computeReferencedField take the model and the ReferenceResolvingVisitor
			// data type, in that order.
			op = addEOperation(referenceEClass, null, "resolve");
				addEParameter(op, this.getDdsModel(), "model", 0, 1);
				addEParameter(op, this.getReferenceResolvingVisitor(), "visitor", 0, 1);
				
			op = addEOperation(referenceEClass, null, "computeReferencedField");
				addEParameter(op, this.getDdsModel(), "model", 0, 1);
				addEParameter(op, this.getReferenceResolvingVisitor(), "visitor", 0, 1);
		
			// applyReference has no parameters and no result; getReferencedField and
			// setReferencedField follow as an operation pair.
			addEOperation(referenceEClass, null, "applyReference");
			
			addEOperation(referenceEClass, getNamedField(), "getReferencedField", 0, 1);
			
			op = addEOperation(referenceEClass, null, "setReferencedField");
				addEParameter(op, getNamedField(), "field", 0, 1);
			
				
		// lineSegment
		initEClass(lineSegmentEClass, LineSegment.class, "LineSegment", false, false, true);	
			// line points to the DdsLine a segment covers, without containing it.
			initEReference(getLineSegment_Line(), getDdsLine(), null, "line", null, 1, 1, LineSegment.class, false, false, true, false, false, false, true, false, true);
			
			// firstCharacter and length are the two ints that bound the segment within its line.
			initEAttribute(getLineSegment_FirstCharacter(), ecorePackage.getEInt(), "firstCharacter", null, 0, 1, LineSegment.class, false, false, true, false, false, true, false, true);
			initEAttribute(getLineSegment_Length(), ecorePackage.getEInt(), "length", null, 0, 1, LineSegment.class, false, false, true, false, false, true, false, true);
			
			
		// inheritedLength
		initEClass(inheritedLengthEClass, InheritedLength.class, "InheritedLength", false, false, true);	
			// increment and referencedValue are both ints stored beside the inherited value.
			initEAttribute(getInheritedLength_Increment(), ecorePackage.getEInt(), "increment", null, 0, 1, InheritedLength.class, false, false, true, false, false, true, false, true);
			initEAttribute(getInheritedLength_ReferencedValue(), ecorePackage.getEInt(), "referencedValue", null, 0, 1, InheritedLength.class, false, false, true, false, false, true, false, true);
			
			// Both copy operations return a new InheritedLength with one value replaced.
			op = addEOperation(inheritedLengthEClass, getInheritedLength(), "copyWithReferencedValue", 0, 1);
				addEParameter(op, ecorePackage.getEInt(), "value", 0, 1);
			
			op = addEOperation(inheritedLengthEClass, getInheritedLength(), "copyWithIncrement", 0, 1);
				addEParameter(op, ecorePackage.getEInt(), "increment", 0, 1);
			
			
		// parmExpression
		initEClass(parmExpressionEClass, ParmExpression.class, "ParmExpression", false, false, true);	
			// expressionId is transient, volatile and not changeable, so it is computed on read
			// and cannot be set through eSet.
			initEAttribute(getParmExpression_ExpressionId(), this.getReservedWordId(), "expressionId", null, 0, 1, ParmExpression.class, true, true, false, false, false, true, false, true);
			
		
		// localFileInfo
		initEClass(localFileInfoEClass, LocalFileInfo.class, "LocalFileInfo", false, false, true);	
			// pathName is the only feature that LocalFileInfo adds to SourceFileInfo.
			initEAttribute(getLocalFileInfo_PathName(), ecorePackage.getEString(), "pathName", null, 0, 1, LocalFileInfo.class, false, false, true, false, false, true, false, true);
			
		// sourceFileInfo
		initEClass(sourceFileInfoEClass, SourceFileInfo.class, "SourceFileInfo", true, false, true);	
			// descriptionMetaData points, without containment, to a FileDescription from the
			// annotation package and has lower bound 1.
			initEReference(getSourceFileInfo_DescriptionMetaData(), theAnnotationPackage.getFileDescription(), null, "descriptionMetaData", null, 1, 1, SourceFileInfo.class, false, false, true, false, false, false, true, false, true);
			// ccsid is unsettable (the fourth flag), so an unset value can be told apart from one
			// set equal to the default literal.
			initEAttribute(getSourceFileInfo_Ccsid(), ecorePackage.getEInt(), "ccsid", "37", 0, 1, SourceFileInfo.class, false, false, true, true, false, true, false, true);
			initEAttribute(getSourceFileInfo_DdsType(), getDdsType(), "ddsType", null, 0, 1, SourceFileInfo.class, false, false, true, false, false, true, false, true);
			
			// description and connection are transient and volatile, so neither is saved with the
			// model; connection uses the Connection data type.
			initEAttribute(getSourceFileInfo_Description(), ecorePackage.getEString(), "description", null, 0, 1, SourceFileInfo.class, true, true, true, false, false, true, false, true);
			initEAttribute(getSourceFileInfo_Connection(), this.getConnection(), "connection", null, 0, 1, SourceFileInfo.class, true, true, true, false, false, true, false, true);
			initEAttribute(getSourceFileInfo_ConnectionName(), ecorePackage.getEString(), "connectionName", null, 0, 1, SourceFileInfo.class, false, false, true, false, false, true, false, true);
			// hostJobInfo is transient and not changeable, so it cannot be set through eSet; name
			// below is also transient, volatile and not changeable.
			initEAttribute(getSourceFileInfo_HostJobInfo(), this.getHostJobInfoRef(), "hostJobInfo", null, 0, 1, SourceFileInfo.class, true, false, false, false, false, true, false, true);
			initEAttribute(getSourceFileInfo_Name(), ecorePackage.getEString(), "name", null, 0, 1, SourceFileInfo.class, true, true, false, false, false, true, false, true);
			// timestamp uses the Calendar data type and is stored.
			initEAttribute(getSourceFileInfo_Timestamp(), this.getCalendar(), "timestamp", null, 0, 1, SourceFileInfo.class, false, false, true, false, false, true, false, true);
				
		// ISeriesMemberInfo
		initEClass(iSeriesMemberInfoEClass, ISeriesMemberInfo.class, "ISeriesMemberInfo", false, false, true);	
			// sourcePf contains an ObjectName naming the source physical file.
			initEReference(getISeriesMemberInfo_SourcePf(), getObjectName(), null, "sourcePf", null, 0, 1, ISeriesMemberInfo.class, false, false, true, true, false, false, true, false, true);
			
			initEAttribute(getISeriesMemberInfo_Member(), ecorePackage.getEString(), "member", null, 0, 1, ISeriesMemberInfo.class, false, false, true, false, false, true, false, true);
			// memberType is transient, volatile and changeable, while member above is stored.
			initEAttribute(getISeriesMemberInfo_MemberType(), ecorePackage.getEString(), "memberType", null, 0, 1, ISeriesMemberInfo.class, true, true, true, false, false, true, false, true);
		
			
		// parmContainer
		initEClass(parmContainerEClass, ParmContainer.class, "ParmContainer", true, false, true);	
			// parms contains KeywordParmComposites, and ParmContainer is itself a
			// KeywordParmComposite, so parameters can nest to any depth, for example a
			// ParmExpression inside a Keyword.
			initEReference(getParmContainer_Parms(), getKeywordParmComposite(), null, "parms", null, 0, -1, ParmContainer.class, false, false, true, true, false, false, true, false, true);
			
			// getParmAt gives indexed access; the find, create and remove operations below are
			// keyed by the ParmName enum.
			op = addEOperation(parmContainerEClass, getKeywordParmComposite(), "getParmAt", 0, 1);
				addEParameter(op, ecorePackage.getEInt(), "idx", 0, 1);
			op = addEOperation(parmContainerEClass, getKeywordParmComposite(), "findNamedParm", 0, 1);
				addEParameter(op, this.getParmName(), "name", 0, 1);
			op = addEOperation(parmContainerEClass, getKeywordParmComposite(), "createNamedParm", 0, 1);
				addEParameter(op, this.getParmName(), "name", 0, 1);
			op = addEOperation(parmContainerEClass, getKeywordParmComposite(), "removeNamedParm", 0, 1);
				addEParameter(op, this.getParmName(), "name", 0, 1);
			// setNamedParmIntValue takes an int, while setNamedParmValue takes the Object data
			// type.
			op = addEOperation(parmContainerEClass, null, "setNamedParmIntValue");
				addEParameter(op, this.getParmName(), "name", 0, 1);
				addEParameter(op, ecorePackage.getEInt(), "value", 0, 1);
			op = addEOperation(parmContainerEClass, null, "setNamedParmValue");
				addEParameter(op, this.getParmName(), "name", 0, 1);
				addEParameter(op, this.getObject(), "value", 0, 1);
		
		
		// sourceReference
		initEClass(sourceReferenceEClass, SourceReference.class, "SourceReference", false, false, true);	
			// referencedField points to a field without containing it and is unsettable, so it can
			// be told apart from an explicitly set value.
			initEReference(getSourceReference_ReferencedField(), getNamedField(), null, "referencedField", null, 1, 1, SourceReference.class, false, false, true, false, false, true, true, false, true);
			// resolvedRecord is transient, so the record found on resolution is not saved with the
			// model.
			initEReference(getSourceReference_ResolvedRecord(), getRecord(), null, "resolvedRecord", null, 1, 1, SourceReference.class, true, false, true, false, false, false, true, false, true);

		
		// errorContainer
		initEClass(errorContainerEClass, ErrorContainer.class, "ErrorContainer", false, false, true);	
			// errors contains the model's CompileErrors.
			initEReference(getErrorContainer_Errors(), getCompileError(), null, "errors", null, 0, -1, ErrorContainer.class, false, false, true, true, false, false, true, false, true);
		
			// addError is declared twice; this form takes a SourceLocation, the form below omits
			// it, and both return the new CompileError.
			op = addEOperation(errorContainerEClass, getCompileError(), "addError", 0, 1);
				addEParameter(op, ecorePackage.getEString(), "messageId", 0, 1);
				addEParameter(op, this.getStringArray(), "messageData", 0, 1);
				addEParameter(op, getSourceLocation(), "location", 0, 1);				
				addEParameter(op, this.getIDdsElement(), "element", 0, 1);
			op = addEOperation(errorContainerEClass, getCompileError(), "addError", 0, 1);
				addEParameter(op, ecorePackage.getEString(), "messageId", 0, 1);
				addEParameter(op, this.getStringArray(), "messageData", 0, 1);
				addEParameter(op, this.getIDdsElement(), "element", 0, 1);					
			
			// getErrorsOrderedBySequenceNumber returns the SortedList data type.
			addEOperation(errorContainerEClass, this.getSortedList(), "getErrorsOrderedBySequenceNumber", 0, 1);
				
		// compileError
		initEClass(compileErrorEClass, CompileError.class, "CompileError", false, false, true);	
			// location contains the error's SourceLocation; element points to an IDdsElement
			// without containing it.
			initEReference(getCompileError_Location(), getSourceLocation(), null, "location", null, 0, 1, CompileError.class, false, false, true, true, false, false, true, false, true);
			initEReference(getCompileError_Element(), getIDdsElement(), null, "element", null, 0, 1, CompileError.class, false, false, true, false, false, false, true, false, true);
		
			
			initEAttribute(getCompileError_MessageId(), ecorePackage.getEString(), "messageId", null, 0, 1, CompileError.class, false, false, true, false, false, true, false, true);
			// messageData uses the StringArray data type; timestamp is an ELong.
			initEAttribute(getCompileError_MessageData(), this.getStringArray(), "messageData", null, 0, 1, CompileError.class, false, false, true, false, false, true, false, true);
			initEAttribute(getCompileError_Timestamp(), ecorePackage.getELong(), "timestamp", null, 0, 1, CompileError.class, false, false, true, false, false, true, false, true);
			
			// getResolvedLocation returns a SourceLocation.
			addEOperation(compileErrorEClass, getSourceLocation(), "getResolvedLocation", 0, 1);
			
		
		// iSourceLocatable
		initEClass(iSourceLocatableEClass, ISourceLocatable.class, "ISourceLocatable", true, true, true);	
			// getSourceLocation returns a SourceLocation for every class that has ISourceLocatable
			// as a supertype.
			addEOperation(iSourceLocatableEClass, getSourceLocation(), "getSourceLocation", 0, 1);
			
		
		// Initialize enums and add enum literals
		initEEnum(fieldTypeEEnum, FieldType.class, "FieldType");
			// addEEnumLiteral adds each literal object from the Java enum class to the EEnum, and
			// the order of these calls is the order of the EEnum's literal list. Each literal's
			// own value and name come from FieldType itself.
			addEEnumLiteral(fieldTypeEEnum, FieldType.FT_ALPHA_LITERAL);
			addEEnumLiteral(fieldTypeEEnum, FieldType.FT_NUMERIC_LITERAL);
			addEEnumLiteral(fieldTypeEEnum, FieldType.FT_FLOAT_SINGLE_LITERAL);
			addEEnumLiteral(fieldTypeEEnum, FieldType.FT_FLOAT_DOUBLE_LITERAL);
			addEEnumLiteral(fieldTypeEEnum, FieldType.FT_DATE_LITERAL);
			addEEnumLiteral(fieldTypeEEnum, FieldType.FT_TIME_LITERAL);
			addEEnumLiteral(fieldTypeEEnum, FieldType.FT_TIMESTAMP_LITERAL);
			addEEnumLiteral(fieldTypeEEnum, FieldType.FT_DBCS_OPEN_LITERAL);
			addEEnumLiteral(fieldTypeEEnum, FieldType.FT_DBCS_JUST_LITERAL);
			addEEnumLiteral(fieldTypeEEnum, FieldType.FT_DBCS_EITHER_LITERAL);
			addEEnumLiteral(fieldTypeEEnum, FieldType.FT_PUREDBCS_LITERAL);
			addEEnumLiteral(fieldTypeEEnum, FieldType.FT_DB_PACKED_LITERAL);
			addEEnumLiteral(fieldTypeEEnum, FieldType.FT_DB_BINARY_LITERAL);
			addEEnumLiteral(fieldTypeEEnum, FieldType.FT_DB_HEX_LITERAL);
			addEEnumLiteral(fieldTypeEEnum, FieldType.FT_DB_BINARY_CHAR_LITERAL);
		
		// DdsType has four literals, added in this order.
		initEEnum(ddsTypeEEnum, DdsType.class, "DdsType");
			addEEnumLiteral(ddsTypeEEnum, DdsType.DSPF_LITERAL);
			addEEnumLiteral(ddsTypeEEnum, DdsType.PRTF_LITERAL);
			addEEnumLiteral(ddsTypeEEnum, DdsType.PF_LITERAL);
			addEEnumLiteral(ddsTypeEEnum, DdsType.LF_LITERAL);
		
		// RefStatus has five literals; Reference.status uses this enum.
		initEEnum(refStatusEEnum, RefStatus.class, "RefStatus");
			addEEnumLiteral(refStatusEEnum, RefStatus.UNRESOLVED_LITERAL);
			addEEnumLiteral(refStatusEEnum, RefStatus.RESOLVED_LITERAL);
			addEEnumLiteral(refStatusEEnum, RefStatus.NOT_FOUND_LITERAL);
			addEEnumLiteral(refStatusEEnum, RefStatus.COMM_ERROR_LITERAL);
			addEEnumLiteral(refStatusEEnum, RefStatus.RESOLVING_LITERAL);
		
		// KeywordId lists every keyword id the model knows; the order of these calls is the order
		// of the EEnum's literal list.
		initEEnum(keywordIdEEnum, KeywordId.class, "KeywordId");
			addEEnumLiteral(keywordIdEEnum, KeywordId.INVALID_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.ALARM_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.ALIAS_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.ALTHELP_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.ALTNAME_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.ALTPAGEDWN_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.ALTPAGEUP_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.ALWGPH_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.ALWROL_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.ASSUME_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.AUTO_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.BLANKS_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.BLINK_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.BLKFOLD_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CA01_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CA02_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CA03_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CA04_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CA05_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CA06_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CA07_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CA08_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CA09_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CA10_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CA11_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CA12_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CA13_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CA14_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CA15_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CA16_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CA17_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CA18_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CA19_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CA20_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CA21_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CA22_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CA23_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CA24_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CF01_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CF02_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CF03_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CF04_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CF05_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CF06_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CF07_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CF08_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CF09_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CF10_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CF11_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CF12_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CF13_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CF14_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CF15_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CF16_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CF17_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CF18_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CF19_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CF20_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CF21_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CF22_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CF23_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CF24_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CHANGE_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CHCACCEL_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CHCAVAIL_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CHCCTL_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CHCSLT_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CHCUNAVAIL_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CHECK_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CHGINPDFT_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CHKMSGID_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CHOICE_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CHRID_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CLEAR_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CLRL_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CMP_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CNTFLD_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.COLOR_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.COMP_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CSRINPONLY_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CSRLOC_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.DATE_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.DATFMT_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.DATSEP_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.DFT_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.DFTVAL_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.DLTCHK_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.DLTEDT_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.DSPATR_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.DSPMOD_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.DSPRL_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.DSPSIZ_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.DUP_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.EDTCDE_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.EDTMSK_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.EDTWRD_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.ENTFLDATR_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.ERASE_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.ERASEINP_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.ERRMSG_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.ERRMSGID_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.ERRSFL_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.FLDCSRPRG_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.FLTFIXDEC_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.FLTPCN_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.FRCDTA_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.GETRETAIN_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.HELP_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.HLPARA_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.HLPBDY_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.HLPCLR_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.HLPCMDKEY_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.HLPDOC_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.HLPEXCLD_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.HLPFULL_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.HLPID_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.HLPPNLGRP_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.HLPRCD_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.HLPRTN_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.HLPSCHIDX_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.HLPSEQ_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.HLPSHELF_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.HLPTITLE_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.HOME_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.IGCALTTYP_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.IGCCNV_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.INDARA_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.INDTXT_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.INVITE_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.INZINP_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.INZRCD_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.KEEP_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.LOCK_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.LOGINP_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.LOGOUT_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.LOWER_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.MAPVAL_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.MDTOFF_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.MLTCHCFLD_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.MNUBAR_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.MNUBARCHC_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.MNUBARDSP_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.MNUBARSEP_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.MNUBARSW_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.MNUCNL_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.MOUBTN_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.MSGALARM_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.MSGCON_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.MSGID_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.MSGLOC_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.NOCCSID_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.OPENPRT_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.OVERLAY_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.OVRATR_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.OVRDTA_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.PAGEDOWN_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.PAGEUP_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.PASSRCD_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.PRINT_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.PROTECT_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.PSHBTNCHC_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.PSHBTNFLD_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.PULLDOWN_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.PUTOVR_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.PUTRETAIN_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.RANGE_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.REF_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.REFFLD_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.RETCMDKEY_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.RETKEY_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.RETLCKSTS_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.RMVWDW_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.ROLLDOWN_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.ROLLUP_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.RTNCSRLOC_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.RTNDTA_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SETOF_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SETOFF_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SFL_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SFLCHCCTL_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SFLCLR_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SFLCSRPRG_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SFLCSRRRN_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SFLCTL_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SFLDLT_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SFLDROP_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SFLDSP_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SFLDSPCTL_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SFLEND_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SFLENTER_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SFLFOLD_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SFLINZ_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SFLLIN_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SFLMLTCHC_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SFLMODE_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SFLMSG_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SFLMSGID_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SFLMSGKEY_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SFLMSGRCD_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SFLNXTCHG_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SFLPAG_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SFLPGMQ_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SFLRCDNBR_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SFLRNA_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SFLROLVAL_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SFLRTNSEL_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SFLSCROLL_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SFLSIZ_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SFLSNGCHC_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SLNO_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SNGCHCFLD_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SYSNAME_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.TEXT_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.TIME_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.TIMFMT_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.TIMSEP_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.UNLOCK_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.USER_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.USRDFN_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.USRDSPMGT_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.USRRSTDSP_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.VALNUM_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.VALUES_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.VLDCMDKEY_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.WDWBORDER_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.WDWTITLE_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.WINDOW_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.WRDWRAP_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.UNKNOWN_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.HTML_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.GRDATR_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.GRDBOX_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.GRDCLR_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.GRDLIN_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.GRDRCD_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.WDWTOOL_LITERAL);
			// MAX_TOKEN_LITERAL is added in the middle of the list like any other literal; the
			// literals after it continue the same list.
			addEEnumLiteral(keywordIdEEnum, KeywordId.MAX_TOKEN_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.ABSVAL_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.ALTSEQ_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.ALWNULL_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CCSID_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.COLHDG_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.DESCEND_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.DIGIT_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.FCFO_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.FIFO_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.FORMAT_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.LIFO_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.NOALTSEQ_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.REFSHIFT_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SIGNED_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.UNIQUE_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.UNSIGNED_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.VARLEN_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.ZONE_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.ALL_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CONCAT_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.DYNSLT_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.JDFTVAL_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.JDUPSEQ_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.JFILE_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.JFLD_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.JOIN_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.JREF_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.PFILE_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.REFACCPTH_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.RENAME_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SST_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.TRNTBL_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.BARCODE_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.BOX_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CDEFNT_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CHRSIZ_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CPI_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CVTDTA_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.DFNCHR_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.DFNLIN_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.DRAWER_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.ENDPAGE_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.FNTCHRSET_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.FONT_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.GDF_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.HIGHLIGHT_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.IGCANKCNV_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.IGCCDEFNT_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.IGCCHRRTT_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.LINE_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.LPI_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.PAGNBR_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.PAGRTT_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.PAGSEG_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.POSITION_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.PRTQLTY_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SKIPA_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SKIPB_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SPACEA_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SPACEB_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.TRNSPY_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.TXTRTT_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.UNDERLINE_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.ALWWRT_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CANCEL_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CNLINVITE_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.CONFIRM_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.DETACH_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.ENDGRP_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.EOS_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.EVOKE_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.FAIL_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.FMH_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.FMTNAME_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.NEGRSP_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.RCVCANCEL_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.RCVCONFIRM_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.RCVDETACH_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.RCVENDGRP_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.RCVFAIL_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.RCVFMH_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.RCVNEGRSP_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.RCVTRNRND_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.RECID_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.RQSWRT_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.RSPCONFIRM_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SECURITY_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SUBDEV_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.SYNLVL_LITERAL);
			addEEnumLiteral(keywordIdEEnum, KeywordId.TIMER_LITERAL);
		
			
		// ReservedWordId lists the reserved words used by ReservedWordParm.id,
		// ParmExpression.expressionId and findKeywordWithParm.
		initEEnum(reservedWordIdEEnum, ReservedWordId.class, "ReservedWordId");
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.UNKNOWN_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.AB_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.ALL_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.AUTOENT_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.AUTOENTNN_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.AUTOSLT_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.AUTOSLTENH_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.BL_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.BLANK_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.BLU_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.BOTTOM_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CA01_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CA02_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CA03_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CA04_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CA05_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CA06_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CA07_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CA08_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CA09_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CA10_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CA11_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CA12_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CA13_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CA14_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CA15_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CA16_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CA17_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CA18_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CA19_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CA20_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CA21_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CA22_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CA23_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CA24_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CENTER_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CF01_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CF02_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CF03_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CF04_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CF05_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CF06_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CF07_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CF08_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CF09_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CF10_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CF11_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CF12_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CF13_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CF14_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CF15_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CF16_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CF17_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CF18_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CF19_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CF20_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CF21_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CF22_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CF23_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CF24_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CHAR_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CHARS_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CLEAR_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CNST_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.COLOR_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CONVERT_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CS_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CUR_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.CURSOR_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.DFT_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.DMY_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.DOUBLE_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.DS1_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.DS2_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.DS3_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.DS4_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.DSPATR_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.E00_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.E01_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.E02_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.E03_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.E04_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.E05_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.E06_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.E07_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.E08_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.E09_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.E1_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.E10_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.E11_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.E12_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.E13_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.E14_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.E15_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.END_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.ENTER_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.EQ_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.ER_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.ERASE_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.EUR_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.FE_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.FLD_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.GE_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.GRN_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.GT_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.GUTTER_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.HELP_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.HI_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.HMS_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.HOME_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.ISO_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.JIS_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.JOB_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.JUL_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.LC_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.LE_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.LEFT_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.LEN_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.LIST_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.LT_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.M10_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.M10F_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.M11_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.M11F_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.MDT_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.MDTOFF_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.MDTON_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.MDY_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.ME_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.MF_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.MIN_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.MORE_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.MOUSE_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.MSGLIN_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.MSI_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.ND_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.NE_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.NG_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.NL_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.NO_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.NOAUTOENT_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.NOAUTOSLT_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.NOCONVERT_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.NOCURSOR_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.NOMSGLIN_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.NONE_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.NOQUEUE_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.NORM_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.NORSTCSR_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.NOSEPARATOR_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.NOSLTIND_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.NUMCOL_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.NUMROW_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.OID_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.PC_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.PGM_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.PGM1_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.PGM2_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.PLUS_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.PNK_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.PR_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.PRINT_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.QUEUE_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.RA_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.RAB_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.RAZ_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.RB_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.RCD_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.RECNAME_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.RED_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.REFC_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.RI_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.RIGHT_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.RL_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.RLTB_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.ROLLDOWN_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.ROLLUP_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.RSTCSR_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.RZ_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.SCRBAR_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.SEPARATOR_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.SINGLE_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.SLD_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.SLP_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.SLR_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.SLTIND_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.SMD_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.SMP_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.SMR_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.SP_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.SPACEB_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.SRC_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.SRD_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.SRP_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.SRR_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.SYS_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.SYS1_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.SYS2_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.TEXT_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.TITLE_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.TOP_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.TRQ_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.UL_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.ULD_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.ULP_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.ULR_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.UMD_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.UMP_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.UMR_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.UNPR_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.UPC2_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.UPC5_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.UPCA_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.UPCE_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.URD_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.URP_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.URR_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.USA_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.USR1_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.USR2_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.VAR_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.VN_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.VNE_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.WHT_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.WIDE_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.WINDOW_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.Y_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.YLW_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.YMD_LITERAL);
			addEEnumLiteral(reservedWordIdEEnum, ReservedWordId.YY_LITERAL);	
		
		// DdsLevel has nine literals; SpecialComment.getDdsLevel returns one of them.
		initEEnum(ddsLevelEEnum, DdsLevel.class, "DdsLevel");
			addEEnumLiteral(ddsLevelEEnum, DdsLevel.FILE_LITERAL);
			addEEnumLiteral(ddsLevelEEnum, DdsLevel.RECORD_LITERAL);
			addEEnumLiteral(ddsLevelEEnum, DdsLevel.FIELD_LITERAL);
			addEEnumLiteral(ddsLevelEEnum, DdsLevel.KEYWORD_LITERAL);
			addEEnumLiteral(ddsLevelEEnum, DdsLevel.HSPEC_LITERAL);
			addEEnumLiteral(ddsLevelEEnum, DdsLevel.KEY_LITERAL);
			addEEnumLiteral(ddsLevelEEnum, DdsLevel.JOIN_LITERAL);
			addEEnumLiteral(ddsLevelEEnum, DdsLevel.SELECTOMIT_LITERAL);
			addEEnumLiteral(ddsLevelEEnum, DdsLevel.FILERECORD_LITERAL);
		
		// DecoratorType has six literals and is the type of ParmLeaf.decoratorType.
		initEEnum(decoratorTypeEEnum, DecoratorType.class, "DecoratorType");
			addEEnumLiteral(decoratorTypeEEnum, DecoratorType.NULL_LITERAL);
			addEEnumLiteral(decoratorTypeEEnum, DecoratorType.GRAPHIC_LITERAL);
			addEEnumLiteral(decoratorTypeEEnum, DecoratorType.HEX_LITERAL);
			addEEnumLiteral(decoratorTypeEEnum, DecoratorType.SINGLEQUOTED_LITERAL);
			addEEnumLiteral(decoratorTypeEEnum, DecoratorType.DOUBLEQUOTED_LITERAL);
			addEEnumLiteral(decoratorTypeEEnum, DecoratorType.AMPERSAND_LITERAL);
		
		// Usage has eight literals and is the type of NamedField.usage.
		initEEnum(usageEEnum, Usage.class, "Usage");
			addEEnumLiteral(usageEEnum, Usage.DEFAULT_LITERAL);
			addEEnumLiteral(usageEEnum, Usage.INPUT_LITERAL);
			addEEnumLiteral(usageEEnum, Usage.OUTPUT_LITERAL);
			addEEnumLiteral(usageEEnum, Usage.BOTH_LITERAL);
			addEEnumLiteral(usageEEnum, Usage.HIDDEN_LITERAL);
			addEEnumLiteral(usageEEnum, Usage.PROGRAM_TO_SYSTEM_LITERAL);
			addEEnumLiteral(usageEEnum, Usage.MESSAGE_LITERAL);
			addEEnumLiteral(usageEEnum, Usage.NEITHER_LITERAL);
		
		
		
		// ParmName lists the named parameter slots that the ParmContainer operations look up.
		initEEnum(parmNameEEnum, ParmName.class, "ParmName");
			addEEnumLiteral(parmNameEEnum, ParmName.UNKNOWN_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.EMPTY_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.CHC_ID_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.FIELD_VALUE_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.HLP_ID_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.LINE_LENGTH_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.LINE_LENGTH_ALT_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.MSGID_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.MSG_DATA_FIELD_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.NAME_DSPSIZ_IBM_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.NAME_FIELD_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.NAME_LIBRARY_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.NAME_LIBRARY_OBJECT_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.NAME_OBJECT_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.NAME_RECORD_FIELD_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.NAME_RECORD_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.POS_ROW_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.POS_ROW_BOTTOM_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.POS_ROW_FIELD_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.POS_COL_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.POS_COL_RIGHT_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.POS_COL_FIELD_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.RESPONSE_INDICATOR_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.TEXT_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.ALIAS_NAME_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.CCSID_UCS2_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.CCSID_UCS2_FLD_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.CCSID_FLD_DSP_LEN_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.CCSID_DSP_POS_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.CCSID_LEN_SEQUENCE_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.CHECK_CODES_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.CHGINPDFT_CODES_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.CLRL_LINES_TO_CLEAR_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.CLRL_NUMBER_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.CLRL_CONSTANT_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.CNTFLD_WIDTH_OF_COL_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.COLHDG_COL_ONE_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.COLHDG_COL_TWO_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.COLHDG_COL_THREE_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.COMP_REL_OP_ENUM_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.DATE_SOURCE_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.DATE_CENTURY_DIGITS_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.DATFMT_ENUM_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.DATSEP_CHAR_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.DFT_VALUE_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.DSPATR_CODES_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.DSPATR_PRG_TO_SYS_FIELD_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.DSPSIZ_PRIMARY_ROW_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.DSPSIZ_PRIMARY_COL_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.DSPSIZ_PRIMARY_CONDITION_NAME_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.DSPSIZ_SECONDARY_ROW_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.DSPSIZ_SECONDARY_COL_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.DSPSIZ_SECONDARY_CONDITION_NAME_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.EDTCDE_CODE_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.EDTCDE_PREFIX_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.EDTWRD_WORD_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.FLTPCN_PRECISION_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.GRD_COLOR_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.GRD_LINTYP_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.GRD_CONTROL_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.GRDLIN_POS_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.GRDLIN_TYPE_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.GRDLIN_POS_VALUE_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.HLPDOC_LABEL_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.HLPDOC_DOCUMENT_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.HLPDOC_FOLDER_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.HLPPNLGRP_MODULE_NAME_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.MSGID_PREFIX_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.MSGID_SUFFIX_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.MSGID_ID_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.MSGID_FIELD_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.MSGID_FILE_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.MSGID_SPECIAL_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.RANGE_LOW_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.RANGE_HIGH_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.REF_RECORD_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.TIMFMT_ENUM_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.TIMSEP_CHAR_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.VALUES_REP_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.VARLEN_ALLOCATED_LENGTH_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.WINDOW_START_LINE_ALTERNATION_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.WINDOW_START_POSITION_ALTERNATION_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.WINDOW_LINES_LITERAL);
			addEEnumLiteral(parmNameEEnum, ParmName.WINDOW_POSITIONS_LITERAL);
		
		
		// Initialize data types
			initEDataType(hostJobInfoRefEDataType, IHostJobInfo.class, "HostJobInfoRef", false, false);
			// initEDataType binds each data type to its Java class; the fourth argument is the
			// serializable flag, true for IVisitor and most of the types that follow.
			initEDataType(iVisitorEDataType, IVisitor.class, "IVisitor", true, false);
			initEDataType(connectionEDataType, IISeriesConnection.class, "Connection", true, false);
			initEDataType(connectionFactoryEDataType, IISeriesConnectionFactory.class, "ConnectionFactory", true, false);
			initEDataType(eListEDataType, EList.class, "EList", true, false);
			initEDataType(iteratorEDataType, Iterator.class, "Iterator", true, false);
			initEDataType(objectEDataType, Object.class, "Object", true, false);
			initEDataType(uriEDataType, URI.class, "URI", true, false);
			initEDataType(inputStreamEDataType, InputStream.class, "InputStream", true, false);
			initEDataType(outputStreamEDataType, OutputStream.class, "OutputStream", true, false);
			initEDataType(numberFormatExceptionEDataType, NumberFormatException.class, "NumberFormatException", true, false);
			initEDataType(calendarEDataType, Calendar.class, "Calendar", true, false);
			// SortedList, IOException and ReferenceResolvingVisitor are marked not serializable,
			// as HostJobInfoRef is.
			initEDataType(sortedListEDataType, SortedList.class, "SortedList", false, false);
			initEDataType(ioExceptionEDataType, IOException.class, "IOException", false, false);
			initEDataType(referenceResolvingVisitorEDataType, ReferenceResolvingVisitor.class, "ReferenceResolvingVisitor", false, false);
			// StringArray is bound to String[] and marked serializable. After the data types are
			// bound, the method places the package in a resource under its own namespace URI.
			initEDataType(stringArrayEDataType, String[].class, "StringArray", true, false);

		// Create resource
		createResource("http:///com/ibm/etools/iseries/dds/dom.ecore");
	}

} //DomPackageImpl
