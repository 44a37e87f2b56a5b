/*
 * Defines the EMF metadata for the xJCL job-description model. It gives an integer ID to each
 * modelled class and to each feature within a class, plus the namespace name, URI and prefix under
 * which the package is known. It also declares accessor methods that return the Ecore EClass,
 * EAttribute and EReference objects for those classes and features. A single package instance is
 * built through xJCLPackageImpl.init(), and the nested Literals interface caches that instance's
 * metadata objects as constants. Reflective EMF code can then use either the numeric IDs or the
 * cached objects.
 */
package com.ibm.etools.wcg.model.xjcl;

import com.ibm.etools.wcg.model.xjcl.impl.xJCLPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Extends EPackage, so callers that know only Ecore can still look up these classifiers by name or
 * ID through the inherited EPackage methods.
 */
public interface xJCLPackage extends EPackage
{
  /**
   * Package name as Ecore reports it; it has the same text as the prefix below.
   */
  String eNAME = "xjcl"; //$NON-NLS-1$
  /**
   * Namespace URI that identifies this package; EMF package registries and XML serialization key
   * on this string, so changing it breaks loading of documents written with the old URI.
   */
  String eNS_URI = "http://core.wcg.etools.ibm.com/xsd/xJCL.xsd"; //$NON-NLS-1$
  String eNS_PREFIX = "xjcl"; //$NON-NLS-1$
  /**
   * Initialized when this interface is first initialized; every Literals constant reads from it,
   * so any use of Literals forces init() to have run first.
   */
  xJCLPackage eINSTANCE = xJCLPackageImpl.init();
  /**
   * Class IDs run from 0 to 17, one per modelled class, and each must equal that classifier's
   * position in the package built by the implementation.
   */
  int BATCH_DATA_STREAMS_TYPE = 0;
  /**
   * Feature IDs restart at 0 inside each class and count that class's own features, so the same
   * number means different features in different classes.
   */
  int BATCH_DATA_STREAMS_TYPE__BDS = 0;
  int BATCH_DATA_STREAMS_TYPE__TIMEOUT = 1;
  /**
   * The FEATURE_COUNT equals the highest feature ID plus one: here IDs 0 and 1 give a count of 2.
   */
  int BATCH_DATA_STREAMS_TYPE_FEATURE_COUNT = 2;
  int BDS_TYPE = 1;
  int BDS_TYPE__LOGICAL_NAME = 0;
  int BDS_TYPE__IMPL_CLASS = 1;
  int BDS_TYPE__PROPS = 2;
  /**
   * Three features, logical name (0), implementation class (1) and props (2), give a count of 3.
   */
  int BDS_TYPE_FEATURE_COUNT = 3;
  int CHECKPOINT_ALGORITHM_REF_TYPE = 2;
  int CHECKPOINT_ALGORITHM_REF_TYPE__NAME = 0;
  int CHECKPOINT_ALGORITHM_REF_TYPE_FEATURE_COUNT = 1;
  int CHECKPOINT_ALGORITHM_TYPE = 3;
  int CHECKPOINT_ALGORITHM_TYPE__CLASSNAME = 0;
  int CHECKPOINT_ALGORITHM_TYPE__PROPS = 1;
  int CHECKPOINT_ALGORITHM_TYPE__NAME = 2;
  int CHECKPOINT_ALGORITHM_TYPE_FEATURE_COUNT = 3;
  /**
   * The document root is the container class for top-level XML elements; each feature from 3
   * upward matches one element that can appear as the document's outermost element.
   */
  int DOCUMENT_ROOT = 4;
  /**
   * The first three root features hold mixed content, the xmlns prefix map and the
   * xsi:schemaLocation entries, which is why the element features start at 3.
   */
  int DOCUMENT_ROOT__MIXED = 0;
  int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;
  int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;
  /**
   * Global elements are numbered in alphabetical order of their names, from batch data streams at
   * 3 through substitution props at 22.
   */
  int DOCUMENT_ROOT__BATCH_DATA_STREAMS = 3;
  int DOCUMENT_ROOT__BDS = 4;
  int DOCUMENT_ROOT__CHECKPOINT_ALGORITHM = 5;
  int DOCUMENT_ROOT__CHECKPOINT_ALGORITHM_REF = 6;
  int DOCUMENT_ROOT__CLASSNAME = 7;
  int DOCUMENT_ROOT__IMPL_CLASS = 8;
  int DOCUMENT_ROOT__JNDI_NAME = 9;
  int DOCUMENT_ROOT__JOB = 10;
  int DOCUMENT_ROOT__JOB_STEP = 11;
  int DOCUMENT_ROOT__LOGICAL_NAME = 12;
  int DOCUMENT_ROOT__PROP = 13;
  int DOCUMENT_ROOT__PROPS = 14;
  int DOCUMENT_ROOT__RESULTS_ALGORITHM = 15;
  int DOCUMENT_ROOT__RESULTS_ALGORITHMS = 16;
  int DOCUMENT_ROOT__RESULTS_REF = 17;
  int DOCUMENT_ROOT__RETURNCODE_EXPRESSION = 18;
  int DOCUMENT_ROOT__SCHEDULING_MODE = 19;
  int DOCUMENT_ROOT__STEP_SCHEDULING = 20;
  int DOCUMENT_ROOT__STEP_SCHEDULING_CRITERIA = 21;
  int DOCUMENT_ROOT__SUBSTITUTION_PROPS = 22;
  /**
   * Features 0 through 22 give a count of 23; adding a global element means renumbering every root
   * ID after its insertion point and raising this count.
   */
  int DOCUMENT_ROOT_FEATURE_COUNT = 23;
  /**
   * A job step carries its JNDI name, class name, run settings, scheduling, checkpoint reference,
   * data streams, props, results reference and name.
   */
  int JOB_STEP_TYPE = 5;
  int JOB_STEP_TYPE__JNDI_NAME = 0;
  int JOB_STEP_TYPE__CLASSNAME = 1;
  /**
   * Run has ID 2 here even though its accessor is declared last among the job step accessors, so
   * the IDs, not the order of the getters, define the feature positions.
   */
  int JOB_STEP_TYPE__RUN = 2;
  int JOB_STEP_TYPE__STEP_SCHEDULING = 3;
  int JOB_STEP_TYPE__CHECKPOINT_ALGORITHM_REF = 4;
  int JOB_STEP_TYPE__BATCH_DATA_STREAMS = 5;
  int JOB_STEP_TYPE__PROPS = 6;
  int JOB_STEP_TYPE__RESULTS_REF = 7;
  int JOB_STEP_TYPE__NAME = 8;
  /**
   * Nine job step features, IDs 0 to 8.
   */
  int JOB_STEP_TYPE_FEATURE_COUNT = 9;
  /**
   * The job class has the most features of any class apart from the document root.
   */
  int JOB_TYPE = 6;
  /**
   * The job-type attribute has ID 0 although its getter and Literals entry come last in their
   * lists; the same ID-versus-declaration mismatch applies to RUN (11), PROPS (6) and LISTENER
   * (7).
   */
  int JOB_TYPE__JOB_TYPE = 0;
  int JOB_TYPE__JNDI_NAME = 1;
  int JOB_TYPE__STEP_SCHEDULING_CRITERIA = 2;
  int JOB_TYPE__CHECKPOINT_ALGORITHM = 3;
  int JOB_TYPE__RESULTS_ALGORITHMS = 4;
  int JOB_TYPE__SUBSTITUTION_PROPS = 5;
  int JOB_TYPE__PROPS = 6;
  int JOB_TYPE__LISTENER = 7;
  int JOB_TYPE__JOB_STEP = 8;
  int JOB_TYPE__NAME = 9;
  int JOB_TYPE__DEFAULT_APPLICATION_NAME = 10;
  int JOB_TYPE__RUN = 11;
  /**
   * IDs 0 to 11 give twelve job features.
   */
  int JOB_TYPE_FEATURE_COUNT = 12;
  /**
   * Props and prop are separate classes: a props container holds a list of prop entries under its
   * single feature.
   */
  int PROPS_TYPE = 7;
  int PROPS_TYPE__PROP = 0;
  int PROPS_TYPE_FEATURE_COUNT = 1;
  /**
   * A prop is a plain name/value pair, with both values held as attributes.
   */
  int PROP_TYPE = 8;
  int PROP_TYPE__NAME = 0;
  int PROP_TYPE__VALUE = 1;
  int PROP_TYPE_FEATURE_COUNT = 2;
  int RESULTS_ALGORITHMS_TYPE = 9;
  int RESULTS_ALGORITHMS_TYPE__RESULTS_ALGORITHM = 0;
  int RESULTS_ALGORITHMS_TYPE_FEATURE_COUNT = 1;
  int RESULTS_ALGORITHM_TYPE = 10;
  int RESULTS_ALGORITHM_TYPE__CLASSNAME = 0;
  int RESULTS_ALGORITHM_TYPE__PROPS = 1;
  int RESULTS_ALGORITHM_TYPE__NAME = 2;
  int RESULTS_ALGORITHM_TYPE_FEATURE_COUNT = 3;
  int RESULTS_REF_TYPE = 11;
  int RESULTS_REF_TYPE__NAME = 0;
  int RESULTS_REF_TYPE_FEATURE_COUNT = 1;
  /**
   * A return-code expression combines an operator, a step name and a value, with each held as an
   * attribute; it is held by step scheduling through feature 0 of that class.
   */
  int RETURNCODE_EXPRESSION_TYPE = 12;
  int RETURNCODE_EXPRESSION_TYPE__OPERATOR = 0;
  int RETURNCODE_EXPRESSION_TYPE__STEP = 1;
  int RETURNCODE_EXPRESSION_TYPE__VALUE = 2;
  int RETURNCODE_EXPRESSION_TYPE_FEATURE_COUNT = 3;
  int STEP_SCHEDULING_CRITERIA_TYPE = 13;
  int STEP_SCHEDULING_CRITERIA_TYPE__SCHEDULING_MODE = 0;
  int STEP_SCHEDULING_CRITERIA_TYPE_FEATURE_COUNT = 1;
  /**
   * Step scheduling pairs a return-code expression reference (0) with a condition attribute (1).
   */
  int STEP_SCHEDULING_TYPE = 14;
  int STEP_SCHEDULING_TYPE__RETURNCODE_EXPRESSION = 0;
  int STEP_SCHEDULING_TYPE__CONDITION = 1;
  int STEP_SCHEDULING_TYPE_FEATURE_COUNT = 2;
  /**
   * Substitution props has the same one-feature shape as props, a list of prop entries, but is a
   * distinct class with its own ID.
   */
  int SUBSTITUTION_PROPS_TYPE = 15;
  int SUBSTITUTION_PROPS_TYPE__PROP = 0;
  int SUBSTITUTION_PROPS_TYPE_FEATURE_COUNT = 1;
  /**
   * Listener and run take the last two class IDs, 16 and 17, after the alphabetically ordered
   * classes; adding a class means choosing an ID that does not collide with these.
   */
  int LISTENER_TYPE = 16;
  int LISTENER_TYPE__CLASSNAME = 0;
  int LISTENER_TYPE__PROPS = 1;
  int LISTENER_TYPE_FEATURE_COUNT = 2;
  /**
   * Run settings hold instance count and JVM as attributes next to a props reference.
   */
  int RUN_TYPE = 17;
  int RUN_TYPE__INSTANCES = 0;
  int RUN_TYPE__JVM = 1;
  int RUN_TYPE__PROPS = 2;
  int RUN_TYPE_FEATURE_COUNT = 3;

  /**
   * Each EClass getter returns the metadata object for one class; the getters named Class_Feature
   * return that class's attribute or reference at the matching feature ID.
   */
  EClass getBatchDataStreamsType();

  /**
   * Returns an EReference because bds entries are contained model objects, whereas timeout, which
   * is a plain value, comes back as an EAttribute.
   */
  EReference getBatchDataStreamsType_Bds();

  EAttribute getBatchDataStreamsType_Timeout();

  EClass getBdsType();

  EAttribute getBdsType_LogicalName();

  EAttribute getBdsType_ImplClass();

  EReference getBdsType_Props();

  EClass getCheckpointAlgorithmRefType();

  EAttribute getCheckpointAlgorithmRefType_Name();

  EClass getCheckpointAlgorithmType();

  EAttribute getCheckpointAlgorithmType_Classname();

  EReference getCheckpointAlgorithmType_Props();

  EAttribute getCheckpointAlgorithmType_Name();

  /**
   * Returns the class whose instances wrap a whole parsed document; the job element is reached
   * through the Job feature of the root.
   */
  EClass getDocumentRoot();

  EAttribute getDocumentRoot_Mixed();

  EReference getDocumentRoot_XMLNSPrefixMap();

  EReference getDocumentRoot_XSISchemaLocation();

  EReference getDocumentRoot_BatchDataStreams();

  EReference getDocumentRoot_Bds();

  EReference getDocumentRoot_CheckpointAlgorithm();

  EReference getDocumentRoot_CheckpointAlgorithmRef();

  EAttribute getDocumentRoot_Classname();

  EAttribute getDocumentRoot_ImplClass();

  EAttribute getDocumentRoot_JndiName();

  EReference getDocumentRoot_Job();

  EReference getDocumentRoot_JobStep();

  EAttribute getDocumentRoot_LogicalName();

  EReference getDocumentRoot_Prop();

  EReference getDocumentRoot_Props();

  EReference getDocumentRoot_ResultsAlgorithm();

  EReference getDocumentRoot_ResultsAlgorithms();

  EReference getDocumentRoot_ResultsRef();

  EReference getDocumentRoot_ReturncodeExpression();

  EAttribute getDocumentRoot_SchedulingMode();

  EReference getDocumentRoot_StepScheduling();

  EReference getDocumentRoot_StepSchedulingCriteria();

  EReference getDocumentRoot_SubstitutionProps();

  /**
   * Attribute getters cover simple values and reference getters cover nested elements, so the job
   * step's JNDI name and name are attributes while scheduling, data streams and run are
   * references.
   */
  EClass getJobStepType();

  EAttribute getJobStepType_JndiName();

  EAttribute getJobStepType_Classname();

  EReference getJobStepType_StepScheduling();

  EReference getJobStepType_CheckpointAlgorithmRef();

  EReference getJobStepType_BatchDataStreams();

  EReference getJobStepType_Props();

  EReference getJobStepType_ResultsRef();

  EAttribute getJobStepType_Name();

  /**
   * Pairs with the constant JOB_STEP_TYPE__RUN, whose value is 2 despite this getter's position.
   */
  EReference getJobStepType_Run();

  /**
   * Job getters follow the same split: JNDI name, name, default application name and job type are
   * attributes, and the rest are references.
   */
  EClass getJobType();

  EAttribute getJobType_JndiName();

  EReference getJobType_StepSchedulingCriteria();

  EReference getJobType_CheckpointAlgorithm();

  EReference getJobType_ResultsAlgorithms();

  EReference getJobType_SubstitutionProps();

  EReference getJobType_JobStep();

  EAttribute getJobType_Name();

  EAttribute getJobType_DefaultApplicationName();

  EReference getJobType_Run();

  EReference getJobType_Props();

  EReference getJobType_Listener();

  /**
   * Pairs with JOB_TYPE__JOB_TYPE, feature ID 0.
   */
  EAttribute getJobType_JobType();

  EClass getPropsType();

  EReference getPropsType_Prop();

  EClass getPropType();

  EAttribute getPropType_Name();

  EAttribute getPropType_Value();

  EClass getResultsAlgorithmsType();

  EReference getResultsAlgorithmsType_ResultsAlgorithm();

  EClass getResultsAlgorithmType();

  EAttribute getResultsAlgorithmType_Classname();

  EReference getResultsAlgorithmType_Props();

  EAttribute getResultsAlgorithmType_Name();

  EClass getResultsRefType();

  EAttribute getResultsRefType_Name();

  EClass getReturncodeExpressionType();

  EAttribute getReturncodeExpressionType_Operator();

  EAttribute getReturncodeExpressionType_Step();

  EAttribute getReturncodeExpressionType_Value();

  EClass getStepSchedulingCriteriaType();

  EAttribute getStepSchedulingCriteriaType_SchedulingMode();

  EClass getStepSchedulingType();

  EReference getStepSchedulingType_ReturncodeExpression();

  EAttribute getStepSchedulingType_Condition();

  EClass getSubstitutionPropsType();

  EReference getSubstitutionPropsType_Prop();

  EClass getListenerType();

  EAttribute getListenerType_Classname();

  EReference getListenerType_Props();

  EClass getRunType();

  EReference getRunType_Props();

  EAttribute getRunType_Instances();

  EAttribute getRunType_Jvm();

  /**
   * Returns the factory tied to this package, which is used to create instances of the classes
   * described here.
   */
  xJCLFactory getxJCLFactory();

  /**
   * Holds the metadata objects themselves, not integers, so code can compare features by identity,
   * for example when matching a notification's feature against a constant.
   */
  public interface Literals
  {
    /**
     * Each constant is fetched once, when Literals is initialized, and keeps whatever object
     * eINSTANCE returned at that moment.
     */
    EClass BATCH_DATA_STREAMS_TYPE = eINSTANCE.getBatchDataStreamsType();
    EReference BATCH_DATA_STREAMS_TYPE__BDS = eINSTANCE.getBatchDataStreamsType_Bds();
    EAttribute BATCH_DATA_STREAMS_TYPE__TIMEOUT = eINSTANCE.getBatchDataStreamsType_Timeout();
    EClass BDS_TYPE = eINSTANCE.getBdsType();
    EAttribute BDS_TYPE__LOGICAL_NAME = eINSTANCE.getBdsType_LogicalName();
    EAttribute BDS_TYPE__IMPL_CLASS = eINSTANCE.getBdsType_ImplClass();
    EReference BDS_TYPE__PROPS = eINSTANCE.getBdsType_Props();
    EClass CHECKPOINT_ALGORITHM_REF_TYPE = eINSTANCE.getCheckpointAlgorithmRefType();
    EAttribute CHECKPOINT_ALGORITHM_REF_TYPE__NAME = eINSTANCE.getCheckpointAlgorithmRefType_Name();
    EClass CHECKPOINT_ALGORITHM_TYPE = eINSTANCE.getCheckpointAlgorithmType();
    EAttribute CHECKPOINT_ALGORITHM_TYPE__CLASSNAME = eINSTANCE.getCheckpointAlgorithmType_Classname();
    EReference CHECKPOINT_ALGORITHM_TYPE__PROPS = eINSTANCE.getCheckpointAlgorithmType_Props();
    EAttribute CHECKPOINT_ALGORITHM_TYPE__NAME = eINSTANCE.getCheckpointAlgorithmType_Name();
    EClass DOCUMENT_ROOT = eINSTANCE.getDocumentRoot();
    EAttribute DOCUMENT_ROOT__MIXED = eINSTANCE.getDocumentRoot_Mixed();
    EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = eINSTANCE.getDocumentRoot_XMLNSPrefixMap();
    EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = eINSTANCE.getDocumentRoot_XSISchemaLocation();
    EReference DOCUMENT_ROOT__BATCH_DATA_STREAMS = eINSTANCE.getDocumentRoot_BatchDataStreams();
    EReference DOCUMENT_ROOT__BDS = eINSTANCE.getDocumentRoot_Bds();
    EReference DOCUMENT_ROOT__CHECKPOINT_ALGORITHM = eINSTANCE.getDocumentRoot_CheckpointAlgorithm();
    EReference DOCUMENT_ROOT__CHECKPOINT_ALGORITHM_REF = eINSTANCE.getDocumentRoot_CheckpointAlgorithmRef();
    EAttribute DOCUMENT_ROOT__CLASSNAME = eINSTANCE.getDocumentRoot_Classname();
    EAttribute DOCUMENT_ROOT__IMPL_CLASS = eINSTANCE.getDocumentRoot_ImplClass();
    EAttribute DOCUMENT_ROOT__JNDI_NAME = eINSTANCE.getDocumentRoot_JndiName();
    EReference DOCUMENT_ROOT__JOB = eINSTANCE.getDocumentRoot_Job();
    EReference DOCUMENT_ROOT__JOB_STEP = eINSTANCE.getDocumentRoot_JobStep();
    EAttribute DOCUMENT_ROOT__LOGICAL_NAME = eINSTANCE.getDocumentRoot_LogicalName();
    EReference DOCUMENT_ROOT__PROP = eINSTANCE.getDocumentRoot_Prop();
    EReference DOCUMENT_ROOT__PROPS = eINSTANCE.getDocumentRoot_Props();
    EReference DOCUMENT_ROOT__RESULTS_ALGORITHM = eINSTANCE.getDocumentRoot_ResultsAlgorithm();
    EReference DOCUMENT_ROOT__RESULTS_ALGORITHMS = eINSTANCE.getDocumentRoot_ResultsAlgorithms();
    EReference DOCUMENT_ROOT__RESULTS_REF = eINSTANCE.getDocumentRoot_ResultsRef();
    EReference DOCUMENT_ROOT__RETURNCODE_EXPRESSION = eINSTANCE.getDocumentRoot_ReturncodeExpression();
    EAttribute DOCUMENT_ROOT__SCHEDULING_MODE = eINSTANCE.getDocumentRoot_SchedulingMode();
    EReference DOCUMENT_ROOT__STEP_SCHEDULING = eINSTANCE.getDocumentRoot_StepScheduling();
    EReference DOCUMENT_ROOT__STEP_SCHEDULING_CRITERIA = eINSTANCE.getDocumentRoot_StepSchedulingCriteria();
    EReference DOCUMENT_ROOT__SUBSTITUTION_PROPS = eINSTANCE.getDocumentRoot_SubstitutionProps();
    EClass JOB_STEP_TYPE = eINSTANCE.getJobStepType();
    EAttribute JOB_STEP_TYPE__JNDI_NAME = eINSTANCE.getJobStepType_JndiName();
    EAttribute JOB_STEP_TYPE__CLASSNAME = eINSTANCE.getJobStepType_Classname();
    EReference JOB_STEP_TYPE__STEP_SCHEDULING = eINSTANCE.getJobStepType_StepScheduling();
    EReference JOB_STEP_TYPE__CHECKPOINT_ALGORITHM_REF = eINSTANCE.getJobStepType_CheckpointAlgorithmRef();
    EReference JOB_STEP_TYPE__BATCH_DATA_STREAMS = eINSTANCE.getJobStepType_BatchDataStreams();
    EReference JOB_STEP_TYPE__PROPS = eINSTANCE.getJobStepType_Props();
    EReference JOB_STEP_TYPE__RESULTS_REF = eINSTANCE.getJobStepType_ResultsRef();
    EAttribute JOB_STEP_TYPE__NAME = eINSTANCE.getJobStepType_Name();
    EReference JOB_STEP_TYPE__RUN = eINSTANCE.getJobStepType_Run();
    EClass JOB_TYPE = eINSTANCE.getJobType();
    EAttribute JOB_TYPE__JNDI_NAME = eINSTANCE.getJobType_JndiName();
    EReference JOB_TYPE__STEP_SCHEDULING_CRITERIA = eINSTANCE.getJobType_StepSchedulingCriteria();
    EReference JOB_TYPE__CHECKPOINT_ALGORITHM = eINSTANCE.getJobType_CheckpointAlgorithm();
    EReference JOB_TYPE__RESULTS_ALGORITHMS = eINSTANCE.getJobType_ResultsAlgorithms();
    EReference JOB_TYPE__SUBSTITUTION_PROPS = eINSTANCE.getJobType_SubstitutionProps();
    EReference JOB_TYPE__JOB_STEP = eINSTANCE.getJobType_JobStep();
    EAttribute JOB_TYPE__NAME = eINSTANCE.getJobType_Name();
    EAttribute JOB_TYPE__DEFAULT_APPLICATION_NAME = eINSTANCE.getJobType_DefaultApplicationName();
    EReference JOB_TYPE__RUN = eINSTANCE.getJobType_Run();
    EReference JOB_TYPE__PROPS = eINSTANCE.getJobType_Props();
    EReference JOB_TYPE__LISTENER = eINSTANCE.getJobType_Listener();
    EAttribute JOB_TYPE__JOB_TYPE = eINSTANCE.getJobType_JobType();
    EClass PROPS_TYPE = eINSTANCE.getPropsType();
    EReference PROPS_TYPE__PROP = eINSTANCE.getPropsType_Prop();
    EClass PROP_TYPE = eINSTANCE.getPropType();
    EAttribute PROP_TYPE__NAME = eINSTANCE.getPropType_Name();
    EAttribute PROP_TYPE__VALUE = eINSTANCE.getPropType_Value();
    EClass RESULTS_ALGORITHMS_TYPE = eINSTANCE.getResultsAlgorithmsType();
    EReference RESULTS_ALGORITHMS_TYPE__RESULTS_ALGORITHM = eINSTANCE.getResultsAlgorithmsType_ResultsAlgorithm();
    EClass RESULTS_ALGORITHM_TYPE = eINSTANCE.getResultsAlgorithmType();
    EAttribute RESULTS_ALGORITHM_TYPE__CLASSNAME = eINSTANCE.getResultsAlgorithmType_Classname();
    EReference RESULTS_ALGORITHM_TYPE__PROPS = eINSTANCE.getResultsAlgorithmType_Props();
    EAttribute RESULTS_ALGORITHM_TYPE__NAME = eINSTANCE.getResultsAlgorithmType_Name();
    EClass RESULTS_REF_TYPE = eINSTANCE.getResultsRefType();
    EAttribute RESULTS_REF_TYPE__NAME = eINSTANCE.getResultsRefType_Name();
    EClass RETURNCODE_EXPRESSION_TYPE = eINSTANCE.getReturncodeExpressionType();
    EAttribute RETURNCODE_EXPRESSION_TYPE__OPERATOR = eINSTANCE.getReturncodeExpressionType_Operator();
    EAttribute RETURNCODE_EXPRESSION_TYPE__STEP = eINSTANCE.getReturncodeExpressionType_Step();
    EAttribute RETURNCODE_EXPRESSION_TYPE__VALUE = eINSTANCE.getReturncodeExpressionType_Value();
    EClass STEP_SCHEDULING_CRITERIA_TYPE = eINSTANCE.getStepSchedulingCriteriaType();
    EAttribute STEP_SCHEDULING_CRITERIA_TYPE__SCHEDULING_MODE = eINSTANCE.getStepSchedulingCriteriaType_SchedulingMode();
    EClass STEP_SCHEDULING_TYPE = eINSTANCE.getStepSchedulingType();
    EReference STEP_SCHEDULING_TYPE__RETURNCODE_EXPRESSION = eINSTANCE.getStepSchedulingType_ReturncodeExpression();
    EAttribute STEP_SCHEDULING_TYPE__CONDITION = eINSTANCE.getStepSchedulingType_Condition();
    EClass SUBSTITUTION_PROPS_TYPE = eINSTANCE.getSubstitutionPropsType();
    EReference SUBSTITUTION_PROPS_TYPE__PROP = eINSTANCE.getSubstitutionPropsType_Prop();
    EClass LISTENER_TYPE = eINSTANCE.getListenerType();
    EAttribute LISTENER_TYPE__CLASSNAME = eINSTANCE.getListenerType_Classname();
    EReference LISTENER_TYPE__PROPS = eINSTANCE.getListenerType_Props();
    EClass RUN_TYPE = eINSTANCE.getRunType();
    EReference RUN_TYPE__PROPS = eINSTANCE.getRunType_Props();
    EAttribute RUN_TYPE__INSTANCES = eINSTANCE.getRunType_Instances();
    /**
     * The last literal corresponds to RUN_TYPE__JVM, feature 1 of class 17, so Literals covers the
     * same classes and features as the integer IDs, though in a partly different order.
     */
    EAttribute RUN_TYPE__JVM = eINSTANCE.getRunType_Jvm();
  }
}
