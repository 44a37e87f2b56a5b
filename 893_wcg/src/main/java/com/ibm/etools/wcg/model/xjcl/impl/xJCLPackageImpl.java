/*
 * Builds and registers the EMF metamodel for the xJCL job-description schema: eighteen EClasses
 * covering jobs, job steps, properties, checkpoint and results algorithms, scheduling, listeners
 * and runs, plus a document root for the top-level XML elements. init() is the entry point. It
 * reuses or creates the single package instance, then calls createPackageContents, which makes
 * each class and its features in a fixed order. It then calls initializePackageContents, which
 * names and types those features, sets multiplicities and containment, and attaches
 * ExtendedMetaData annotations that map them to XML element and attribute names. The package is
 * then frozen and put into the global EPackage.Registry under its namespace URI. Feature getters
 * look up features by list position, so their indices must stay in step with the creation order.
 */
package com.ibm.etools.wcg.model.xjcl.impl;

import com.ibm.etools.wcg.model.xjcl.BatchDataStreamsType;
import com.ibm.etools.wcg.model.xjcl.BdsType;
import com.ibm.etools.wcg.model.xjcl.CheckpointAlgorithmRefType;
import com.ibm.etools.wcg.model.xjcl.CheckpointAlgorithmType;
import com.ibm.etools.wcg.model.xjcl.DocumentRoot;
import com.ibm.etools.wcg.model.xjcl.JobStepType;
import com.ibm.etools.wcg.model.xjcl.JobType;
import com.ibm.etools.wcg.model.xjcl.ListenerType;
import com.ibm.etools.wcg.model.xjcl.PropType;
import com.ibm.etools.wcg.model.xjcl.PropsType;
import com.ibm.etools.wcg.model.xjcl.ResultsAlgorithmType;
import com.ibm.etools.wcg.model.xjcl.ResultsAlgorithmsType;
import com.ibm.etools.wcg.model.xjcl.ResultsRefType;
import com.ibm.etools.wcg.model.xjcl.ReturncodeExpressionType;
import com.ibm.etools.wcg.model.xjcl.RunType;
import com.ibm.etools.wcg.model.xjcl.StepSchedulingCriteriaType;
import com.ibm.etools.wcg.model.xjcl.StepSchedulingType;
import com.ibm.etools.wcg.model.xjcl.SubstitutionPropsType;
import com.ibm.etools.wcg.model.xjcl.xJCLFactory;
import com.ibm.etools.wcg.model.xjcl.xJCLPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 */
public class xJCLPackageImpl extends EPackageImpl implements xJCLPackage {
	/**
	 * Each EClass field stays null until createPackageContents assigns it once; any getter that
	 * reads a field or a feature before that call returns null or throws a NullPointerException.
	 */
	private EClass batchDataStreamsTypeEClass = null;

	private EClass bdsTypeEClass = null;

	private EClass checkpointAlgorithmRefTypeEClass = null;

	private EClass checkpointAlgorithmTypeEClass = null;

	private EClass documentRootEClass = null;

	private EClass jobStepTypeEClass = null;

	/**
	 * Holds classifier 6, the job type, whose twelve features (0 to 11) make it the largest class
	 * apart from the document root.
	 */
	private EClass jobTypeEClass = null;

	private EClass propsTypeEClass = null;

	private EClass propTypeEClass = null;

	private EClass resultsAlgorithmsTypeEClass = null;

	private EClass resultsAlgorithmTypeEClass = null;

	private EClass resultsRefTypeEClass = null;

	private EClass returncodeExpressionTypeEClass = null;

	private EClass stepSchedulingCriteriaTypeEClass = null;

	private EClass stepSchedulingTypeEClass = null;

	/**
	 * Holds classifier 15; like the props type it owns a single containment list of prop objects,
	 * but it is a separate class with its own XML type name.
	 */
	private EClass substitutionPropsTypeEClass = null;

	/**
	 * The listener and run classes take classifier IDs 16 and 17, the last two IDs handed out in
	 * createPackageContents.
	 */
	private EClass listenerTypeEClass = null;

	private EClass runTypeEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * <!-- end-user-doc -->
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
	private xJCLPackageImpl() {
		// Passes the namespace URI and the factory singleton to EPackageImpl; the same URI string
		// is used again in init(), setNsURI, createResource and the registry, so all of these must
		// change together.
		super("http://core.wcg.etools.ibm.com/xsd/xJCL.xsd", xJCLFactory.eINSTANCE);
	}

	/**
	 * Static, so it is shared by every caller in the class loader; once set, later calls to init()
	 * skip construction and go straight to the registry.
	 */
	private static boolean isInited = false;

	/**
	 * <!-- begin-user-doc -->
	 * Returns the registered package, creating, initializing and registering it on the first call.
	 * <!-- end-user-doc -->
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static xJCLPackage init() {
		// On every call after the first, the package comes back from the registry by URI, not from
		// a field. What comes back is whatever the registry holds for that URI at the time of the
		// call.
		if (isInited) return (xJCLPackage)EPackage.Registry.INSTANCE.getEPackage("http://core.wcg.etools.ibm.com/xsd/xJCL.xsd");

		// Obtain or create and register package
		xJCLPackageImpl thexJCLPackage = (xJCLPackageImpl)(EPackage.Registry.INSTANCE.get("http://core.wcg.etools.ibm.com/xsd/xJCL.xsd") instanceof xJCLPackageImpl ? EPackage.Registry.INSTANCE.get("http://core.wcg.etools.ibm.com/xsd/xJCL.xsd") : new xJCLPackageImpl());

		// The flag is set before any contents are built. If init() is entered again while the
		// contents are still being built, it returns through the registry lookup instead of
		// building and freezing a second copy.
		isInited = true;

		// Initialize simple dependencies
		XMLTypePackage.eINSTANCE.eClass();

		// Create package meta-data objects
		thexJCLPackage.createPackageContents();

		// Initialize created meta-data
		thexJCLPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		thexJCLPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://core.wcg.etools.ibm.com/xsd/xJCL.xsd", thexJCLPackage);
		// At this point the returned instance is frozen and registered, so later registry lookups
		// by the namespace URI yield this same object.
		return thexJCLPackage;
	}

	/**
	 * Class getters return the stored field directly; feature getters such as the next one fetch a
	 * feature by its position in the owning class's feature list.
	 */
	public EClass getBatchDataStreamsType() {
		return batchDataStreamsTypeEClass;
	}

	/**
	 * Index 0 is the bds reference because createPackageContents creates it first for this class.
	 * If that order changed, this cast could meet an EAttribute and throw ClassCastException.
	 */
	public EReference getBatchDataStreamsType_Bds() {
		return (EReference)batchDataStreamsTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getBatchDataStreamsType_Timeout() {
		return (EAttribute)batchDataStreamsTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getBdsType() {
		return bdsTypeEClass;
	}

	/**
	 * For the bds class, positions 0 and 1 are attributes and 2 is the reference. Swapping the two
	 * createEAttribute/createEReference calls would make getBdsType_Props cast an EAttribute to
	 * EReference and fail.
	 */
	public EAttribute getBdsType_LogicalName() {
		return (EAttribute)bdsTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getBdsType_ImplClass() {
		return (EAttribute)bdsTypeEClass.getEStructuralFeatures().get(1);
	}

	public EReference getBdsType_Props() {
		return (EReference)bdsTypeEClass.getEStructuralFeatures().get(2);
	}

	public EClass getCheckpointAlgorithmRefType() {
		return checkpointAlgorithmRefTypeEClass;
	}

	public EAttribute getCheckpointAlgorithmRefType_Name() {
		return (EAttribute)checkpointAlgorithmRefTypeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getCheckpointAlgorithmType() {
		return checkpointAlgorithmTypeEClass;
	}

	public EAttribute getCheckpointAlgorithmType_Classname() {
		return (EAttribute)checkpointAlgorithmTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getCheckpointAlgorithmType_Props() {
		return (EReference)checkpointAlgorithmTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getCheckpointAlgorithmType_Name() {
		return (EAttribute)checkpointAlgorithmTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * The document-root getters below use indices 0 through 22, matching the twenty-three features
	 * created for documentRootEClass in exactly that order.
	 */
	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	/**
	 * Position 0 holds the mixed feature-map attribute; the derived root-element references and
	 * attributes come after it, starting at 3.
	 */
	public EAttribute getDocumentRoot_Mixed() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(1);
	}

	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(2);
	}

	public EReference getDocumentRoot_BatchDataStreams() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(3);
	}

	public EReference getDocumentRoot_Bds() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(4);
	}

	public EReference getDocumentRoot_CheckpointAlgorithm() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(5);
	}

	public EReference getDocumentRoot_CheckpointAlgorithmRef() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getDocumentRoot_Classname() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getDocumentRoot_ImplClass() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getDocumentRoot_JndiName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(9);
	}

	public EReference getDocumentRoot_Job() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(10);
	}

	public EReference getDocumentRoot_JobStep() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getDocumentRoot_LogicalName() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(12);
	}

	public EReference getDocumentRoot_Prop() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(13);
	}

	public EReference getDocumentRoot_Props() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(14);
	}

	public EReference getDocumentRoot_ResultsAlgorithm() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(15);
	}

	public EReference getDocumentRoot_ResultsAlgorithms() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(16);
	}

	public EReference getDocumentRoot_ResultsRef() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(17);
	}

	public EReference getDocumentRoot_ReturncodeExpression() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(18);
	}

	public EAttribute getDocumentRoot_SchedulingMode() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(19);
	}

	public EReference getDocumentRoot_StepScheduling() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(20);
	}

	public EReference getDocumentRoot_StepSchedulingCriteria() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(21);
	}

	public EReference getDocumentRoot_SubstitutionProps() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(22);
	}

	public EClass getJobStepType() {
		return jobStepTypeEClass;
	}

	public EAttribute getJobStepType_JndiName() {
		return (EAttribute)jobStepTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getJobStepType_Classname() {
		return (EAttribute)jobStepTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Job-step getters are not written in index order: step scheduling is 3, while run, at index
	 * 2, has its getter at the end of this group.
	 */
	public EReference getJobStepType_StepScheduling() {
		return (EReference)jobStepTypeEClass.getEStructuralFeatures().get(3);
	}

	public EReference getJobStepType_CheckpointAlgorithmRef() {
		return (EReference)jobStepTypeEClass.getEStructuralFeatures().get(4);
	}

	public EReference getJobStepType_BatchDataStreams() {
		return (EReference)jobStepTypeEClass.getEStructuralFeatures().get(5);
	}

	public EReference getJobStepType_Props() {
		return (EReference)jobStepTypeEClass.getEStructuralFeatures().get(6);
	}

	public EReference getJobStepType_ResultsRef() {
		return (EReference)jobStepTypeEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getJobStepType_Name() {
		return (EAttribute)jobStepTypeEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Run sits at position 2, between classname (1) and step scheduling (3), because
	 * createPackageContents creates the reference with ID 2 in that place.
	 */
	public EReference getJobStepType_Run() {
		return (EReference)jobStepTypeEClass.getEStructuralFeatures().get(2);
	}

	public EClass getJobType() {
		return jobTypeEClass;
	}

	public EAttribute getJobType_JobType() {
		return (EAttribute)jobTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getJobType_JndiName() {
		return (EAttribute)jobTypeEClass.getEStructuralFeatures().get(1);
	}

	public EReference getJobType_StepSchedulingCriteria() {
		return (EReference)jobTypeEClass.getEStructuralFeatures().get(2);
	}

	public EReference getJobType_CheckpointAlgorithm() {
		return (EReference)jobTypeEClass.getEStructuralFeatures().get(3);
	}

	public EReference getJobType_ResultsAlgorithms() {
		return (EReference)jobTypeEClass.getEStructuralFeatures().get(4);
	}

	public EReference getJobType_SubstitutionProps() {
		return (EReference)jobTypeEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Job step is at index 8 for the job class; props (6) and listener (7) come before it in the
	 * list even though their getters appear further down.
	 */
	public EReference getJobType_JobStep() {
		return (EReference)jobTypeEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getJobType_Name() {
		return (EAttribute)jobTypeEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getJobType_DefaultApplicationName() {
		return (EAttribute)jobTypeEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * Run is the last job feature, index 11, created after the two name attributes at 9 and 10.
	 */
	public EReference getJobType_Run() {
		return (EReference)jobTypeEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * Props sits at index 6, just after substitution props (5), matching the seventh create call
	 * for jobTypeEClass.
	 */
	public EReference getJobType_Props() {
		return (EReference)jobTypeEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Listener is at index 7, directly before job step at 8; its type is set without the this
	 * prefix in initializePackageContents, which makes no difference.
	 */
	public EReference getJobType_Listener() {
		return (EReference)jobTypeEClass.getEStructuralFeatures().get(7);
	}

	public EClass getPropsType() {
		return propsTypeEClass;
	}

	public EReference getPropsType_Prop() {
		return (EReference)propsTypeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getPropType() {
		return propTypeEClass;
	}

	public EAttribute getPropType_Name() {
		return (EAttribute)propTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPropType_Value() {
		return (EAttribute)propTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getResultsAlgorithmsType() {
		return resultsAlgorithmsTypeEClass;
	}

	public EReference getResultsAlgorithmsType_ResultsAlgorithm() {
		return (EReference)resultsAlgorithmsTypeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getResultsAlgorithmType() {
		return resultsAlgorithmTypeEClass;
	}

	public EAttribute getResultsAlgorithmType_Classname() {
		return (EAttribute)resultsAlgorithmTypeEClass.getEStructuralFeatures().get(0);
	}

	public EReference getResultsAlgorithmType_Props() {
		return (EReference)resultsAlgorithmTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getResultsAlgorithmType_Name() {
		return (EAttribute)resultsAlgorithmTypeEClass.getEStructuralFeatures().get(2);
	}

	public EClass getResultsRefType() {
		return resultsRefTypeEClass;
	}

	public EAttribute getResultsRefType_Name() {
		return (EAttribute)resultsRefTypeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getReturncodeExpressionType() {
		return returncodeExpressionTypeEClass;
	}

	public EAttribute getReturncodeExpressionType_Operator() {
		return (EAttribute)returncodeExpressionTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getReturncodeExpressionType_Step() {
		return (EAttribute)returncodeExpressionTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getReturncodeExpressionType_Value() {
		return (EAttribute)returncodeExpressionTypeEClass.getEStructuralFeatures().get(2);
	}

	public EClass getStepSchedulingCriteriaType() {
		return stepSchedulingCriteriaTypeEClass;
	}

	public EAttribute getStepSchedulingCriteriaType_SchedulingMode() {
		return (EAttribute)stepSchedulingCriteriaTypeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getStepSchedulingType() {
		return stepSchedulingTypeEClass;
	}

	public EReference getStepSchedulingType_ReturncodeExpression() {
		return (EReference)stepSchedulingTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getStepSchedulingType_Condition() {
		return (EAttribute)stepSchedulingTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getSubstitutionPropsType() {
		return substitutionPropsTypeEClass;
	}

	public EReference getSubstitutionPropsType_Prop() {
		return (EReference)substitutionPropsTypeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getListenerType() {
		return listenerTypeEClass;
	}
	
	public EAttribute getListenerType_Classname() {
		return (EAttribute)listenerTypeEClass.getEStructuralFeatures().get(0);
	}
	
	public EReference getListenerType_Props() {
		return (EReference)listenerTypeEClass.getEStructuralFeatures().get(1);
	}
	
	public EClass getRunType() {
		return runTypeEClass;
	}
	
	/**
	 * For the run class the reference comes last (index 2) after the instances (0) and jvm (1)
	 * attributes, though its getter is written first.
	 */
	public EReference getRunType_Props() {
		return (EReference)runTypeEClass.getEStructuralFeatures().get(2);
	}
	
	public EAttribute getRunType_Instances() {
		return (EAttribute)runTypeEClass.getEStructuralFeatures().get(0);
	}
	
	public EAttribute getRunType_Jvm() {
		return (EAttribute)runTypeEClass.getEStructuralFeatures().get(1);
	}
	
	/**
	 * Returns the factory held by the package, cast to the model's own factory type; the cast
	 * holds for the instance built by the private constructor, which passes xJCLFactory.eINSTANCE.
	 */
	public xJCLFactory getxJCLFactory() {
		return (xJCLFactory)getEFactoryInstance();
	}

	/**
	 * Per-instance guard, separate from the static isInited flag, so calling createPackageContents
	 * directly on the same object a second time does nothing.
	 */
	private boolean isCreated = false;

	/**
	 * <!-- begin-user-doc -->
	 * Creates the meta-model objects for the package. This method is
	 * guarded to have no affect on any invocation but its first.
	 * <!-- end-user-doc -->
	 */
	public void createPackageContents() {
		// Without this early return a second call would make a second set of EClasses, replace the
		// fields with them and shift every positional getter onto new objects.
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		batchDataStreamsTypeEClass = createEClass(0);
		// The integer passed to createEReference and createEAttribute is the feature ID. Each call
		// also appends to the class's feature list, so ID and list position coincide here, 0 then
		// 1.
		createEReference(batchDataStreamsTypeEClass, 0);
		createEAttribute(batchDataStreamsTypeEClass, 1);

		// Classifier IDs run 0 to 17 in the order classes are created here, one number per EClass.
		bdsTypeEClass = createEClass(1);
		createEAttribute(bdsTypeEClass, 0);
		createEAttribute(bdsTypeEClass, 1);
		createEReference(bdsTypeEClass, 2);

		checkpointAlgorithmRefTypeEClass = createEClass(2);
		createEAttribute(checkpointAlgorithmRefTypeEClass, 0);

		checkpointAlgorithmTypeEClass = createEClass(3);
		createEAttribute(checkpointAlgorithmTypeEClass, 0);
		createEReference(checkpointAlgorithmTypeEClass, 1);
		createEAttribute(checkpointAlgorithmTypeEClass, 2);

		// The document root gets twenty-three features, IDs 0 to 22. Only the first three (mixed,
		// prefix map, schema location) are storage features; the rest stand for possible top-level
		// elements.
		documentRootEClass = createEClass(4);
		createEAttribute(documentRootEClass, 0);
		createEReference(documentRootEClass, 1);
		createEReference(documentRootEClass, 2);
		createEReference(documentRootEClass, 3);
		createEReference(documentRootEClass, 4);
		createEReference(documentRootEClass, 5);
		createEReference(documentRootEClass, 6);
		createEAttribute(documentRootEClass, 7);
		createEAttribute(documentRootEClass, 8);
		createEAttribute(documentRootEClass, 9);
		createEReference(documentRootEClass, 10);
		createEReference(documentRootEClass, 11);
		createEAttribute(documentRootEClass, 12);
		createEReference(documentRootEClass, 13);
		createEReference(documentRootEClass, 14);
		createEReference(documentRootEClass, 15);
		createEReference(documentRootEClass, 16);
		createEReference(documentRootEClass, 17);
		createEReference(documentRootEClass, 18);
		createEAttribute(documentRootEClass, 19);
		createEReference(documentRootEClass, 20);
		createEReference(documentRootEClass, 21);
		createEReference(documentRootEClass, 22);

		// Job step: two attributes (0, 1), six references (2 to 7), then the name attribute (8);
		// the kind of each create call must match the cast in its getter.
		jobStepTypeEClass = createEClass(5);
		createEAttribute(jobStepTypeEClass, 0);
		createEAttribute(jobStepTypeEClass, 1);
		createEReference(jobStepTypeEClass, 2);
		createEReference(jobStepTypeEClass, 3);
		createEReference(jobStepTypeEClass, 4);
		createEReference(jobStepTypeEClass, 5);
		createEReference(jobStepTypeEClass, 6);
		createEReference(jobStepTypeEClass, 7);
		createEAttribute(jobStepTypeEClass, 8);

		// Job type: two attributes, seven references (2 to 8), two attributes (9, 10), then the
		// run reference (11).
		jobTypeEClass = createEClass(6);
		createEAttribute(jobTypeEClass, 0);
		createEAttribute(jobTypeEClass, 1);
		createEReference(jobTypeEClass, 2);
		createEReference(jobTypeEClass, 3);
		createEReference(jobTypeEClass, 4);
		createEReference(jobTypeEClass, 5);
		createEReference(jobTypeEClass, 6);
		createEReference(jobTypeEClass, 7);
		createEReference(jobTypeEClass, 8);
		createEAttribute(jobTypeEClass, 9);
		createEAttribute(jobTypeEClass, 10);
		createEReference(jobTypeEClass, 11);

		// Props type and substitution props type each have exactly one feature, a reference at
		// index 0.
		propsTypeEClass = createEClass(7);
		createEReference(propsTypeEClass, 0);

		propTypeEClass = createEClass(8);
		createEAttribute(propTypeEClass, 0);
		createEAttribute(propTypeEClass, 1);

		resultsAlgorithmsTypeEClass = createEClass(9);
		createEReference(resultsAlgorithmsTypeEClass, 0);

		resultsAlgorithmTypeEClass = createEClass(10);
		createEAttribute(resultsAlgorithmTypeEClass, 0);
		createEReference(resultsAlgorithmTypeEClass, 1);
		createEAttribute(resultsAlgorithmTypeEClass, 2);

		resultsRefTypeEClass = createEClass(11);
		createEAttribute(resultsRefTypeEClass, 0);

		// The return-code expression class carries three attributes and no references.
		returncodeExpressionTypeEClass = createEClass(12);
		createEAttribute(returncodeExpressionTypeEClass, 0);
		createEAttribute(returncodeExpressionTypeEClass, 1);
		createEAttribute(returncodeExpressionTypeEClass, 2);

		stepSchedulingCriteriaTypeEClass = createEClass(13);
		createEAttribute(stepSchedulingCriteriaTypeEClass, 0);

		stepSchedulingTypeEClass = createEClass(14);
		createEReference(stepSchedulingTypeEClass, 0);
		createEAttribute(stepSchedulingTypeEClass, 1);

		substitutionPropsTypeEClass = createEClass(15);
		createEReference(substitutionPropsTypeEClass, 0);

		// Listener: classname attribute (0) then props reference (1), matching
		// getListenerType_Classname and getListenerType_Props.
		listenerTypeEClass = createEClass(16);
		createEAttribute(listenerTypeEClass, 0);
		createEReference(listenerTypeEClass, 1);

		// Run: two attributes then one reference, so getRunType_Props reads position 2.
		runTypeEClass = createEClass(17);
		createEAttribute(runTypeEClass, 0);
		createEAttribute(runTypeEClass, 1);
		createEReference(runTypeEClass, 2);
	}

	/**
	 * Guards initializePackageContents the same way isCreated guards createPackageContents, so
	 * names, types and annotations are set at most once per instance.
	 */
	private boolean isInitialized = false;

	/**
	 * <!-- begin-user-doc -->
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- end-user-doc -->
	 */
	public void initializePackageContents() {
		// A repeated call returns early, which also stops addAnnotation from attaching duplicate
		// annotation entries to the same elements.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("xjcl");
		// The nsPrefix matches the name set just before; the nsURI repeats the value passed to the
		// constructor.
		setNsPrefix("xjcl");
		// This URI must equal the registry key used in init(), or registry lookups would not find
		// the package they expect.
		setNsURI("http://core.wcg.etools.ibm.com/xsd/xJCL.xsd");

		// Obtain other dependent packages
		XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

		// Initialize classes and features
		initEClass(batchDataStreamsTypeEClass, BatchDataStreamsType.class, "BatchDataStreamsType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Arguments after the type are: opposite (none), name, default value (none), lower bound 1
		// and upper bound -1 (EMF's unbounded marker). So each batch-data-streams object expects
		// one or more bds children, held by containment and never proxy-resolved.
		initEReference(getBatchDataStreamsType_Bds(), this.getBdsType(), null, "bds", null, 1, -1, BatchDataStreamsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Timeout is an optional single string: lower 0, upper 1, typed by the XML type package's
		// string, not by an integer type.
		initEAttribute(getBatchDataStreamsType_Timeout(), theXMLTypePackage.getString(), "timeout", null, 0, 1, BatchDataStreamsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(bdsTypeEClass, BdsType.class, "BdsType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Lower and upper bound 1 make the logical name required and single-valued; the
		// implementation class on the next line has the same bounds.
		initEAttribute(getBdsType_LogicalName(), theXMLTypePackage.getString(), "logicalName", null, 1, 1, BdsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getBdsType_ImplClass(), theXMLTypePackage.getString(), "implClass", null, 1, 1, BdsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Optional (0..1) containment of a props object, so the props child is owned by its bds
		// and goes away with it.
		initEReference(getBdsType_Props(), this.getPropsType(), null, "props", null, 0, 1, BdsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(checkpointAlgorithmRefTypeEClass, CheckpointAlgorithmRefType.class, "CheckpointAlgorithmRefType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The reference to a checkpoint algorithm is only a required name string, not an
		// EReference to the algorithm object; matching the name to a defined algorithm is left to
		// code outside this metamodel.
		initEAttribute(getCheckpointAlgorithmRefType_Name(), theXMLTypePackage.getString(), "name", null, 1, 1, CheckpointAlgorithmRefType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(checkpointAlgorithmTypeEClass, CheckpointAlgorithmType.class, "CheckpointAlgorithmType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getCheckpointAlgorithmType_Classname(), theXMLTypePackage.getString(), "classname", null, 1, 1, CheckpointAlgorithmType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getCheckpointAlgorithmType_Props(), this.getPropsType(), null, "props", null, 0, 1, CheckpointAlgorithmType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Checkpoint algorithms have both a required classname element and a required name
		// attribute; the annotations decide which is an element and which an attribute.
		initEAttribute(getCheckpointAlgorithmType_Name(), theXMLTypePackage.getString(), "name", null, 1, 1, CheckpointAlgorithmType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// The document root is built like the other classes, but its features pass null as
		// container class and most are marked transient, volatile and derived.
		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The mixed attribute is a feature map: zero or more entries (upper -1), not unique, so
		// repeated entries are allowed.
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The XMLNS prefix map and schema location are string-to-string map entries, held by
		// containment and marked transient so they are not saved as ordinary features.
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Upper bound -2 is EMF's unspecified-multiplicity marker. Together with transient,
		// volatile and derived, this marks the reference as having no field of its own in the
		// metamodel.
		initEReference(getDocumentRoot_BatchDataStreams(), this.getBatchDataStreamsType(), null, "batchDataStreams", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Bds(), this.getBdsType(), null, "bds", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_CheckpointAlgorithm(), this.getCheckpointAlgorithmType(), null, "checkpointAlgorithm", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_CheckpointAlgorithmRef(), this.getCheckpointAlgorithmRefType(), null, "checkpointAlgorithmRef", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		// The derived string attributes of the root are not unique, unlike the derived references,
		// which are declared unique.
		initEAttribute(getDocumentRoot_Classname(), theXMLTypePackage.getString(), "classname", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_ImplClass(), theXMLTypePackage.getString(), "implClass", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_JndiName(), theXMLTypePackage.getString(), "jndiName", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		// The job entry among the root features; a parsed xJCL document whose top element is job
		// would be reached through this reference on the document root.
		initEReference(getDocumentRoot_Job(), this.getJobType(), null, "job", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_JobStep(), this.getJobStepType(), null, "jobStep", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_LogicalName(), theXMLTypePackage.getString(), "logicalName", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Prop(), this.getPropType(), null, "prop", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Props(), this.getPropsType(), null, "props", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_ResultsAlgorithm(), this.getResultsAlgorithmType(), null, "resultsAlgorithm", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_ResultsAlgorithms(), this.getResultsAlgorithmsType(), null, "resultsAlgorithms", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_ResultsRef(), this.getResultsRefType(), null, "resultsRef", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_ReturncodeExpression(), this.getReturncodeExpressionType(), null, "returncodeExpression", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_SchedulingMode(), theXMLTypePackage.getString(), "schedulingMode", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_StepScheduling(), this.getStepSchedulingType(), null, "stepScheduling", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_StepSchedulingCriteria(), this.getStepSchedulingCriteriaType(), null, "stepSchedulingCriteria", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_SubstitutionProps(), this.getSubstitutionPropsType(), null, "substitutionProps", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		// Every job-step feature is optional (lower 0). Results refs are a list (upper -1); the
		// rest hold at most one value.
		initEClass(jobStepTypeEClass, JobStepType.class, "JobStepType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getJobStepType_JndiName(), theXMLTypePackage.getString(), "jndiName", null, 0, 1, JobStepType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJobStepType_Classname(), theXMLTypePackage.getString(), "classname", null, 0, 1, JobStepType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Run is initialised before step scheduling although their getters were declared in the
		// other order; init order is free because each call gets its feature object through the
		// getter.
		initEReference(getJobStepType_Run(), this.getRunType(), null, "run", null, 0, 1, JobStepType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getJobStepType_StepScheduling(), this.getStepSchedulingType(), null, "stepScheduling", null, 0, 1, JobStepType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getJobStepType_CheckpointAlgorithmRef(), this.getCheckpointAlgorithmRefType(), null, "checkpointAlgorithmRef", null, 0, 1, JobStepType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getJobStepType_BatchDataStreams(), this.getBatchDataStreamsType(), null, "batchDataStreams", null, 0, 1, JobStepType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getJobStepType_Props(), this.getPropsType(), null, "props", null, 0, 1, JobStepType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The only many-valued job-step feature: zero or more results-ref children, each contained
		// and keeping insertion order.
		initEReference(getJobStepType_ResultsRef(), this.getResultsRefType(), null, "resultsRef", null, 0, -1, JobStepType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJobStepType_Name(), theXMLTypePackage.getString(), "name", null, 0, 1, JobStepType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(jobTypeEClass, JobType.class, "JobType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getJobType_JobType(), theXMLTypePackage.getString(), "jobType", null, 0, 1, JobType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Unlike the job step's optional jndiName, the job's jndiName has lower bound 1, so it is
		// required.
		initEAttribute(getJobType_JndiName(), theXMLTypePackage.getString(), "jndiName", null, 1, 1, JobType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Exactly one step-scheduling-criteria child is expected (1..1), holding the scheduling
		// mode.
		initEReference(getJobType_StepSchedulingCriteria(), this.getStepSchedulingCriteriaType(), null, "stepSchedulingCriteria", null, 1, 1, JobType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// One or more checkpoint algorithms are declared on the job (1..-1); job steps then point
		// to one by name through their checkpoint-algorithm-ref.
		initEReference(getJobType_CheckpointAlgorithm(), this.getCheckpointAlgorithmType(), null, "checkpointAlgorithm", null, 1, -1, JobType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getJobType_ResultsAlgorithms(), this.getResultsAlgorithmsType(), null, "resultsAlgorithms", null, 0, 1, JobType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getJobType_SubstitutionProps(), this.getSubstitutionPropsType(), null, "substitutionProps", null, 0, 1, JobType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getJobType_Props(), this.getPropsType(), null, "props", null, 0, 1, JobType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getJobType_Listener(), getListenerType(), null, "listener", null, 0, 1, JobType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// A job expects at least one job step; the list is ordered, so step order in the model
		// follows the order in which children are added.
		initEReference(getJobType_JobStep(), this.getJobStepType(), null, "jobStep", null, 1, -1, JobType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The job name is required, while defaultApplicationName on the next line is optional;
		// both become XML attributes through their annotations.
		initEAttribute(getJobType_Name(), theXMLTypePackage.getString(), "name", null, 1, 1, JobType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJobType_DefaultApplicationName(), theXMLTypePackage.getString(), "defaultApplicationName", null, 0, 1, JobType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getJobType_Run(), this.getRunType(), null, "run", null, 0, 1, JobType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(propsTypeEClass, PropsType.class, "PropsType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// A props container expects at least one prop (1..-1), so an empty props element falls
		// below the declared lower bound.
		initEReference(getPropsType_Prop(), this.getPropType(), null, "prop", null, 1, -1, PropsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(propTypeEClass, PropType.class, "PropType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Both name and value of a prop are required single strings; the annotations make them XML
		// attributes of an empty element.
		initEAttribute(getPropType_Name(), theXMLTypePackage.getString(), "name", null, 1, 1, PropType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPropType_Value(), theXMLTypePackage.getString(), "value", null, 1, 1, PropType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(resultsAlgorithmsTypeEClass, ResultsAlgorithmsType.class, "ResultsAlgorithmsType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// A results-algorithms container expects one or more results-algorithm children.
		initEReference(getResultsAlgorithmsType_ResultsAlgorithm(), this.getResultsAlgorithmType(), null, "resultsAlgorithm", null, 1, -1, ResultsAlgorithmsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(resultsAlgorithmTypeEClass, ResultsAlgorithmType.class, "ResultsAlgorithmType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getResultsAlgorithmType_Classname(), theXMLTypePackage.getString(), "classname", null, 1, 1, ResultsAlgorithmType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getResultsAlgorithmType_Props(), this.getPropsType(), null, "props", null, 0, 1, ResultsAlgorithmType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// As with checkpoint algorithms, the classname is a required element and the name a
		// required attribute.
		initEAttribute(getResultsAlgorithmType_Name(), theXMLTypePackage.getString(), "name", null, 1, 1, ResultsAlgorithmType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(resultsRefTypeEClass, ResultsRefType.class, "ResultsRefType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// A results ref carries only a required name string, the same pattern as the
		// checkpoint-algorithm reference.
		initEAttribute(getResultsRefType_Name(), theXMLTypePackage.getString(), "name", null, 1, 1, ResultsRefType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(returncodeExpressionTypeEClass, ReturncodeExpressionType.class, "ReturncodeExpressionType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Operator, step and value are all required plain strings; no enumeration or number type
		// limits what they may contain.
		initEAttribute(getReturncodeExpressionType_Operator(), theXMLTypePackage.getString(), "operator", null, 1, 1, ReturncodeExpressionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getReturncodeExpressionType_Step(), theXMLTypePackage.getString(), "step", null, 1, 1, ReturncodeExpressionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getReturncodeExpressionType_Value(), theXMLTypePackage.getString(), "value", null, 1, 1, ReturncodeExpressionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(stepSchedulingCriteriaTypeEClass, StepSchedulingCriteriaType.class, "StepSchedulingCriteriaType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The scheduling mode is a required string with no enumerated values in this metamodel.
		initEAttribute(getStepSchedulingCriteriaType_SchedulingMode(), theXMLTypePackage.getString(), "schedulingMode", null, 1, 1, StepSchedulingCriteriaType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(stepSchedulingTypeEClass, StepSchedulingType.class, "StepSchedulingType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// A step-scheduling object expects one or more return-code expressions; the optional
		// condition string on the next line is stored beside them.
		initEReference(getStepSchedulingType_ReturncodeExpression(), this.getReturncodeExpressionType(), null, "returncodeExpression", null, 1, -1, StepSchedulingType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getStepSchedulingType_Condition(), theXMLTypePackage.getString(), "condition", null, 0, 1, StepSchedulingType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(substitutionPropsTypeEClass, SubstitutionPropsType.class, "SubstitutionPropsType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Same shape as the props container: a required, ordered list of prop children, but owned
		// by a different class.
		initEReference(getSubstitutionPropsType_Prop(), this.getPropType(), null, "prop", null, 1, -1, SubstitutionPropsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(listenerTypeEClass, ListenerType.class, "ListenerType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Listener classname is required; its props are optional.
		initEAttribute(getListenerType_Classname(), theXMLTypePackage.getString(), "classname", null, 1, 1, ListenerType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getListenerType_Props(), this.getPropsType(), null, "props", null, 0, 1, ListenerType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(runTypeEClass, RunType.class, "RunType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Instances and jvm are required strings, so any numeric meaning of instances is not
		// checked by this metamodel.
		initEAttribute(getRunType_Instances(), theXMLTypePackage.getString(), "instances", null, 1, 1, RunType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRunType_Jvm(), theXMLTypePackage.getString(), "jvm", null, 1, 1, RunType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getRunType_Props(), this.getPropsType(), null, "props", null, 0, 1, RunType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		// Create resource
		createResource("http://core.wcg.etools.ibm.com/xsd/xJCL.xsd");

		// Create annotations
		// http:///org/eclipse/emf/ecore/util/ExtendedMetaData
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Attaches ExtendedMetaData annotations that tell EMF's XML handling what each class and
	 * feature is called in the document and whether it is an element or an attribute. It is called
	 * once, at the end of initializePackageContents, after every feature exists.
	 */
	protected void createExtendedMetaDataAnnotations() {
		// Every annotation here uses this one source key, the key under which EMF's
		// ExtendedMetaData looks up these entries.
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		// Annotates the package itself. qualified set to false means local elements and attributes
		// are not namespace-qualified in documents.
		addAnnotation
		  (this,
		   source,
		   new String[] {
			   "qualified", "false"
		   });
		// Class annotations give the XML complex-type name and content kind; elementOnly means
		// child elements only, with no mixed text.
		addAnnotation
		  (batchDataStreamsTypeEClass,
		   source,
		   new String[] {
			   "name", "batch-data-streams_._type",
			   "kind", "elementOnly"
		   });
		// Feature annotations give the XML name, whether it is an element or an attribute, and
		// that it lives in the package's target namespace.
		addAnnotation
		  (getBatchDataStreamsType_Bds(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "bds",
			   "namespace", "##targetNamespace"
		   });
		// Although timeout is an EAttribute in Ecore, kind element means it is read and written as
		// a child element, not an XML attribute.
		addAnnotation
		  (getBatchDataStreamsType_Timeout(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "timeout",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (bdsTypeEClass,
		   source,
		   new String[] {
			   "name", "bds_._type",
			   "kind", "elementOnly"
		   });
		// The XML name uses hyphens (logical-name) while the Ecore feature is logicalName; this
		// annotation is what links the two.
		addAnnotation
		  (getBdsType_LogicalName(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "logical-name",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getBdsType_ImplClass(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "impl-class",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getBdsType_Props(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "props",
			   "namespace", "##targetNamespace"
		   });
		// Kind empty marks a type with no content; its data lives only in attributes, here the
		// name.
		addAnnotation
		  (checkpointAlgorithmRefTypeEClass,
		   source,
		   new String[] {
			   "name", "checkpoint-algorithm-ref_._type",
			   "kind", "empty"
		   });
		// This name is an XML attribute, where checkpoint-algorithm's classname below is an
		// element.
		addAnnotation
		  (getCheckpointAlgorithmRefType_Name(),
		   source,
		   new String[] {
			   "kind", "attribute",
			   "name", "name",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (checkpointAlgorithmTypeEClass,
		   source,
		   new String[] {
			   "name", "checkpoint-algorithm_._type",
			   "kind", "elementOnly"
		   });
		addAnnotation
		  (getCheckpointAlgorithmType_Classname(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "classname",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getCheckpointAlgorithmType_Props(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "props",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getCheckpointAlgorithmType_Name(),
		   source,
		   new String[] {
			   "kind", "attribute",
			   "name", "name",
			   "namespace", "##targetNamespace"
		   });
		// The root class has kind mixed, so its content goes through the mixed feature map
		// annotated next.
		addAnnotation
		  (documentRootEClass,
		   source,
		   new String[] {
			   "name", "",
			   "kind", "mixed"
		   });
		// The mixed feature is an element wildcard, the catch-all feature map for the root's
		// content.
		addAnnotation
		  (getDocumentRoot_Mixed(),
		   source,
		   new String[] {
			   "kind", "elementWildcard",
			   "name", ":mixed"
		   });
		// Maps the root's namespace prefix declarations to the xmlns attributes.
		addAnnotation
		  (getDocumentRoot_XMLNSPrefixMap(),
		   source,
		   new String[] {
			   "kind", "attribute",
			   "name", "xmlns:prefix"
		   });
		// Maps the schema-location map to the xsi:schemaLocation attribute.
		addAnnotation
		  (getDocumentRoot_XSISchemaLocation(),
		   source,
		   new String[] {
			   "kind", "attribute",
			   "name", "xsi:schemaLocation"
		   });
		// Each derived root feature names a global element; this one covers a top-level
		// batch-data-streams element.
		addAnnotation
		  (getDocumentRoot_BatchDataStreams(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "batch-data-streams",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getDocumentRoot_Bds(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "bds",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getDocumentRoot_CheckpointAlgorithm(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "checkpoint-algorithm",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getDocumentRoot_CheckpointAlgorithmRef(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "checkpoint-algorithm-ref",
			   "namespace", "##targetNamespace"
		   });
		// Simple string elements such as classname, impl-class and jndi-name are also listed as
		// global elements of the root.
		addAnnotation
		  (getDocumentRoot_Classname(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "classname",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getDocumentRoot_ImplClass(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "impl-class",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getDocumentRoot_JndiName(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "jndi-name",
			   "namespace", "##targetNamespace"
		   });
		// The top-level job element maps to the root's job reference.
		addAnnotation
		  (getDocumentRoot_Job(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "job",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getDocumentRoot_JobStep(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "job-step",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getDocumentRoot_LogicalName(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "logical-name",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getDocumentRoot_Prop(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "prop",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getDocumentRoot_Props(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "props",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getDocumentRoot_ResultsAlgorithm(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "results-algorithm",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getDocumentRoot_ResultsAlgorithms(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "results-algorithms",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getDocumentRoot_ResultsRef(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "results-ref",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getDocumentRoot_ReturncodeExpression(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "returncode-expression",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getDocumentRoot_SchedulingMode(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "scheduling-mode",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getDocumentRoot_StepScheduling(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "step-scheduling",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getDocumentRoot_StepSchedulingCriteria(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "step-scheduling-criteria",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getDocumentRoot_SubstitutionProps(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "substitution-props",
			   "namespace", "##targetNamespace"
		   });
		// The job-step complex type holds child elements only; its name is the one attribute among
		// its features.
		addAnnotation
		  (jobStepTypeEClass,
		   source,
		   new String[] {
			   "name", "job-step_._type",
			   "kind", "elementOnly"
		   });
		addAnnotation
		  (getJobStepType_JndiName(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "jndi-name",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getJobStepType_Classname(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "classname",
			   "namespace", "##targetNamespace"
		   });
		// Run inside a job step is a child element named run.
		addAnnotation
		  (getJobStepType_Run(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "run",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getJobStepType_StepScheduling(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "step-scheduling",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getJobStepType_CheckpointAlgorithmRef(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "checkpoint-algorithm-ref",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getJobStepType_BatchDataStreams(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "batch-data-streams",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getJobStepType_Props(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "props",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getJobStepType_ResultsRef(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "results-ref",
			   "namespace", "##targetNamespace"
		   });
		// The step name is written as an XML attribute, not an element.
		addAnnotation
		  (getJobStepType_Name(),
		   source,
		   new String[] {
			   "kind", "attribute",
			   "name", "name",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (jobTypeEClass,
		   source,
		   new String[] {
			   "name", "job_._type",
			   "kind", "elementOnly"
		   });
		// The Ecore feature jobType maps to a job-type child element.
		addAnnotation
		  (getJobType_JobType(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "job-type",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getJobType_JndiName(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "jndi-name",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getJobType_StepSchedulingCriteria(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "step-scheduling-criteria",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getJobType_CheckpointAlgorithm(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "checkpoint-algorithm",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getJobType_ResultsAlgorithms(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "results-algorithms",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getJobType_SubstitutionProps(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "substitution-props",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getJobType_Props(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "props",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getJobType_Listener(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "listener",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getJobType_JobStep(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "job-step",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getJobType_Name(),
		   source,
		   new String[] {
			   "kind", "attribute",
			   "name", "name",
			   "namespace", "##targetNamespace"
		   });
		// The Ecore name defaultApplicationName maps to the hyphenated XML attribute
		// default-application-name.
		addAnnotation
		  (getJobType_DefaultApplicationName(),
		   source,
		   new String[] {
			   "kind", "attribute",
			   "name", "default-application-name",
			   "namespace", "##targetNamespace"
		   });
		// Like the job step, a job can have a run child element.
		addAnnotation
		  (getJobType_Run(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "run",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (propsTypeEClass,
		   source,
		   new String[] {
			   "name", "props_._type",
			   "kind", "elementOnly"
		   });
		addAnnotation
		  (getPropsType_Prop(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "prop",
			   "namespace", "##targetNamespace"
		   });
		// Prop is an empty-content type; its name and value are both attributes.
		addAnnotation
		  (propTypeEClass,
		   source,
		   new String[] {
			   "name", "prop_._type",
			   "kind", "empty"
		   });
		addAnnotation
		  (getPropType_Name(),
		   source,
		   new String[] {
			   "kind", "attribute",
			   "name", "name",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getPropType_Value(),
		   source,
		   new String[] {
			   "kind", "attribute",
			   "name", "value",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (resultsAlgorithmsTypeEClass,
		   source,
		   new String[] {
			   "name", "results-algorithms_._type",
			   "kind", "elementOnly"
		   });
		addAnnotation
		  (getResultsAlgorithmsType_ResultsAlgorithm(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "results-algorithm",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (resultsAlgorithmTypeEClass,
		   source,
		   new String[] {
			   "name", "results-algorithm_._type",
			   "kind", "elementOnly"
		   });
		addAnnotation
		  (getResultsAlgorithmType_Classname(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "classname",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getResultsAlgorithmType_Props(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "props",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getResultsAlgorithmType_Name(),
		   source,
		   new String[] {
			   "kind", "attribute",
			   "name", "name",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (resultsRefTypeEClass,
		   source,
		   new String[] {
			   "name", "results-ref_._type",
			   "kind", "empty"
		   });
		addAnnotation
		  (getResultsRefType_Name(),
		   source,
		   new String[] {
			   "kind", "attribute",
			   "name", "name",
			   "namespace", "##targetNamespace"
		   });
		// A return-code expression is an empty element whose operator, step and value are all
		// attributes.
		addAnnotation
		  (returncodeExpressionTypeEClass,
		   source,
		   new String[] {
			   "name", "returncode-expression_._type",
			   "kind", "empty"
		   });
		addAnnotation
		  (getReturncodeExpressionType_Operator(),
		   source,
		   new String[] {
			   "kind", "attribute",
			   "name", "operator",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getReturncodeExpressionType_Step(),
		   source,
		   new String[] {
			   "kind", "attribute",
			   "name", "step",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getReturncodeExpressionType_Value(),
		   source,
		   new String[] {
			   "kind", "attribute",
			   "name", "value",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (stepSchedulingCriteriaTypeEClass,
		   source,
		   new String[] {
			   "name", "step-scheduling-criteria_._type",
			   "kind", "elementOnly"
		   });
		// Inside the criteria type, scheduling mode is a child element, not an attribute.
		addAnnotation
		  (getStepSchedulingCriteriaType_SchedulingMode(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "scheduling-mode",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (stepSchedulingTypeEClass,
		   source,
		   new String[] {
			   "name", "step-scheduling_._type",
			   "kind", "elementOnly"
		   });
		addAnnotation
		  (getStepSchedulingType_ReturncodeExpression(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "returncode-expression",
			   "namespace", "##targetNamespace"
		   });
		// Condition is an attribute of step-scheduling, sitting beside its return-code-expression
		// children.
		addAnnotation
		  (getStepSchedulingType_Condition(),
		   source,
		   new String[] {
			   "kind", "attribute",
			   "name", "condition",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (substitutionPropsTypeEClass,
		   source,
		   new String[] {
			   "name", "substitution-props_._type",
			   "kind", "elementOnly"
		   });
		addAnnotation
		  (getSubstitutionPropsType_Prop(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "prop",
			   "namespace", "##targetNamespace"
		   });
		// The listener type holds child elements only: classname and an optional props.
		addAnnotation
		  (listenerTypeEClass,
		   source,
		   new String[] {
			   "name", "listener_._type",
			   "kind", "elementOnly"
		   });
		addAnnotation
		  (getListenerType_Classname(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "classname",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getListenerType_Props(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "props",
			   "namespace", "##targetNamespace"
		   });
		// Run mixes both kinds: instances and jvm are attributes, and props is a child element.
		addAnnotation
		  (runTypeEClass,
		   source,
		   new String[] {
			   "name", "run_._type",
			   "kind", "elementOnly"
		   });
		// Instances is written as an XML attribute, so its value stays a string with no numeric
		// check in this model.
		addAnnotation
		  (getRunType_Instances(),
		   source,
		   new String[] {
			   "kind", "attribute",
			   "name", "instances",
			   "namespace", "##targetNamespace"
		   });
		addAnnotation
		  (getRunType_Jvm(),
		   source,
		   new String[] {
			   "kind", "attribute",
			   "name", "jvm",
			   "namespace", "##targetNamespace"
		   });
		// The last annotation in the method; it maps the run's props reference to a props child
		// element.
		addAnnotation
		  (getRunType_Props(),
		   source,
		   new String[] {
			   "kind", "element",
			   "name", "props",
			   "namespace", "##targetNamespace"
		   });
	}

} //xJCLPackageImpl
