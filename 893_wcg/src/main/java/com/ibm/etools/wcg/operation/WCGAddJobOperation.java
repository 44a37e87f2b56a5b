package com.ibm.etools.wcg.operation;

import com.ibm.etools.wcg.core.BatchProjectUtilities;
import com.ibm.etools.wcg.core.WCGCorePlugin;
import com.ibm.etools.wcg.core.datamodel.IWCGJobDataModelProperties;
import com.ibm.etools.wcg.core.datamodel.Pattern;
import com.ibm.etools.wcg.model.provider.IFlexibleModelProvider;
import com.ibm.etools.wcg.model.xjcl.BatchDataStreamsType;
import com.ibm.etools.wcg.model.xjcl.BdsType;
import com.ibm.etools.wcg.model.xjcl.CheckpointAlgorithmRefType;
import com.ibm.etools.wcg.model.xjcl.CheckpointAlgorithmType;
import com.ibm.etools.wcg.model.xjcl.JobStepType;
import com.ibm.etools.wcg.model.xjcl.JobType;
import com.ibm.etools.wcg.model.xjcl.PropType;
import com.ibm.etools.wcg.model.xjcl.PropsType;
import com.ibm.etools.wcg.model.xjcl.ResultsAlgorithmType;
import com.ibm.etools.wcg.model.xjcl.ResultsAlgorithmsType;
import com.ibm.etools.wcg.model.xjcl.ResultsRefType;
import com.ibm.etools.wcg.model.xjcl.StepSchedulingCriteriaType;
import com.ibm.etools.wcg.model.xjcl.SubstitutionPropsType;
import com.ibm.etools.wcg.model.xjcl.xJCLFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.internal.emfworkbench.WorkbenchResourceHelper;

/**
 * Operation that creates a new job xJCL file and adds related elements based on the values that are set in the data model 
 * 
 */
public class WCGAddJobOperation extends AbstractDataModelOperation implements IWCGJobDataModelProperties {
    /**
     * Not read below. Each property key is written out in full where it is used.
     */
    static final String PROP_PREFIX = "IWCGBatchStepDataModelProperties.";
    protected ClassLoader oldLoader;

    public WCGAddJobOperation(IDataModel dataModel) {
        super(dataModel);
    }

    /**
     * Every edit to the xJCL model happens inside provider.modify. The model is read again
     * afterwards only to find the file that backs it.
     */
    @Override
    public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        // Get the xJCL file path from the data model
        String jobName = model.getStringProperty("IWCGBatchStepDataModelProperties.job-name");


        // FOLDER is joined to the job name with no separator added, so FOLDER must end with one.
        // For example, "batch/" + "MyJob" + ".xml" gives "batch/MyJob.xml". The provider resolves
        // this path against the project.
        String fileName = model.getStringProperty("IWCGBatchStepDataModelProperties.FOLDER") + jobName + ".xml";
        // Get instance of the IFlexibleModelProvider
        final IFlexibleModelProvider provider = (IFlexibleModelProvider) ModelProviderManager.getModelProvider(
                getProject(), WCGCorePlugin.WCG_FACET_10);
        final IPath path = new Path(fileName);
        // The model object is fetched inside run rather than before it, so the edits go to the
        // object the provider is modifying.
        Runnable runnable = new Runnable() {
            public void run() {
                // Retrieve the JobType from the xJCL model
                JobType job = (JobType) provider.getModelObject(path);
                // This relies on getModelObject returning a non-null JobType for the new path.
                job.setName(jobName);

                // Root level elements that can be set from the batch job model page of the new batch job wizard
                job.setJobType(model.getStringProperty("IWCGBatchStepDataModelProperties.BATCH_JOB_TYPE"));
                job.setJndiName(model.getStringProperty("IWCGBatchStepDataModelProperties.controller-jndi-name"));

                // try to set the defaultApplicationName
                IProject earProject = BatchProjectUtilities.getEarProjectForBatchProject(getProject());

                // With no EAR project, no default application name is written.
                if (null != earProject) {
                    // we only set this if the EAR project is available
                    job.setDefaultApplicationName(earProject.getName());
                }

                // Step scheduling criteria can also be set from the batch job page
                StepSchedulingCriteriaType stepSchedulingCriteria = xJCLFactory.eINSTANCE.createStepSchedulingCriteriaType();
                // Steps are always scheduled sequentially
                stepSchedulingCriteria.setSchedulingMode("sequential");

                // add it to the job
                job.setStepSchedulingCriteria(stepSchedulingCriteria);

                // Subelements that can be set from the batch job model page of the new batch job wizard
                setCheckPointAlgorithm(job);
                setResultstAlgorithm(job);
                setSubstitutionProperties(job);

                // Set the step. Must be done after checkpoint and result algorithm
                JobStepType step = setStep(job);

                // setStep returns only the last named step, so every stream goes to that one step.
                // If no step had a name it returns null, and no streams are written.
                if (step != null) {
                    // Set the streams
                    setStreams(step);
                }

            }

        };
        // Modify the operation to be within boundries set by IFlexibleModelProvider
        provider.modify(runnable, path, true);

        // The job is read again after modify so that its backing workspace file can be found.
        JobType job = (JobType) provider.getModelObject(path);

        // put the IFile for the xJCL into the datamodel for the java operation
        IFile file = WorkbenchResourceHelper.getFile(job);
        // With no backing file, the data model property is left as it was.
        if (file != null) {

            // set it in the data model
            model.setProperty("IWCGBatchStepDataModelProperties.com.ibm.websphere.batch.simulator.xjcldir", file);
        }

        return Status.OK_STATUS;
    }

    /**
     * @return the project that this operation is run against
     */
    private IProject getProject() {
        // PROJECT holds a project name. getProject returns a handle whether or not the project
        // exists.
        String projName = getDataModel().getStringProperty(
                "IWCGBatchStepDataModelProperties.PROJECT");
        return ResourcesPlugin.getWorkspace().getRoot().getProject(projName);
    }

    /**
     * Sets the xJCL sub elements for a checkPointAlgorithmType element JobType
     * 
     * @param job
     *            the JobType from the xJCL file
     */
    protected void setCheckPointAlgorithm(JobType job) {
        // The list must be non-null. Null entries are skipped, and entries with no name add
        // nothing to the job.
        ArrayList<IDataModel> chkList = (ArrayList<IDataModel>) model.getProperty("IWCGBatchStepDataModelProperties.CHECHPOINT_ALGORITHM_DM");

        for (IDataModel checkPointDM : chkList) {

            if (checkPointDM != null) {

                // Only implemented if the checkpoint algorithm name is not null
                String checkPointName = checkPointDM.getStringProperty("name");
                if (checkPointName != null && !checkPointName.isEmpty()) {
                    // Create a checkPointAlgorithm Type
                    CheckpointAlgorithmType checkPoint = xJCLFactory.eINSTANCE.createCheckpointAlgorithmType();

                    // Set the basic properties
                    checkPoint.setClassname(checkPointDM.getStringProperty("classname"));
                    checkPoint.setName(checkPointDM.getStringProperty("name"));

                    // Create a properties element with the required parameters
                    HashMap<Pattern.Property, String> map = (HashMap<Pattern.Property, String>) checkPointDM.getProperty("RequiredProps");

                    // This flag keeps an empty props element from being attached when the required
                    // map is empty.
                    boolean propsAdded = false;

                    // A newly created algorithm has no props. A new PropsType is attached only
                    // once at least one required property has gone into it.
                    PropsType props = checkPoint.getProps();
                    if (map != null) {
                        if (!map.isEmpty()) { 
                            Iterator iterator = map.keySet().iterator();

                            while (iterator.hasNext()) {
                                Pattern.Property key = (Pattern.Property) iterator.next();
                                propsAdded = true;

                                if (props == null) {
                                    props = xJCLFactory.eINSTANCE.createPropsType();
                                }
                                PropType propType = xJCLFactory.eINSTANCE.createPropType();
                                propType.setName(key.getName());
                                propType.setValue(map.get(key));
                                props.getProp().add(propType);
                            }
                            if (propsAdded) {
                                checkPoint.setProps(props);
                            }
                        }
                    }

                    // Only optional values that are non-null and non-empty are written, and a
                    // blank cell counts as unset. Required properties are written whatever their
                    // value.
                    HashMap<Pattern.Property, String> optionalprops = (HashMap<Pattern.Property, String>) checkPointDM.getProperty("OptionalProps");

                    if (optionalprops != null) {
                        for (Pattern.Property key : optionalprops.keySet()) {
                            // Checks the value has been set. This will create unnecessary
                            // elements if we don't use the CellEditor
                            String value = optionalprops.get(key);
                            if (value != null && !value.isEmpty()) {
                                // adds the optional property values
                                if (props == null) {
                                    // No required property attached a props element yet, so it is
                                    // created and attached here before use.
                                    props = xJCLFactory.eINSTANCE.createPropsType();
                                    checkPoint.setProps(props);
                                }

                                PropType propType = xJCLFactory.eINSTANCE.createPropType();
                                propType.setName(key.getName());
                                propType.setValue(optionalprops.get(key));
                                props.getProp().add(propType);
                                checkPoint.getProps().getProp().add(propType);
                            }
                        }
                    }

                    // Add to the list of checkPointAlgorithms
                    job.getCheckpointAlgorithm().add(checkPoint);
                }
            }
        }
    }

    /**
     * Sets the results algorithm for a job
     * 
     * @param job
     *            the job
     */
    protected void setResultstAlgorithm(JobType job) {
        // The list must be non-null. Null entries and entries with no name are skipped. All named
        // entries share one results algorithms container.
        ArrayList<IDataModel> rsList = (ArrayList<IDataModel>) model.getProperty("IWCGBatchStepDataModelProperties.RESULTS_ALGORITHM_DM");

        for (IDataModel dm : rsList) {
            if (dm != null) {
                // Only implemented if the results algorithm name is not null
                String name = dm.getStringProperty("name");
                if (name != null && !name.isEmpty()) {
                    ResultsAlgorithmsType resultsAlgorithms = job.getResultsAlgorithms();
                    // The job's existing container is reused so that several algorithms collect in
                    // one element.
                    if (resultsAlgorithms == null) {
                        // create a results algorithms element
                        resultsAlgorithms = xJCLFactory.eINSTANCE.createResultsAlgorithmsType();
                    }
                    ResultsAlgorithmType resultsAlgorithm = xJCLFactory.eINSTANCE.createResultsAlgorithmType();
                    // Set the basic properties
                    resultsAlgorithm.setClassname(dm.getStringProperty("classname"));
                    resultsAlgorithm.setName(dm.getStringProperty("name"));

                    PropsType props = resultsAlgorithm.getProps();
                    // The required properties are written with whatever value the map holds,
                    // including null.
                    HashMap<Pattern.Property, String> map = (HashMap) dm.getProperty("RequiredProps");
                    // Sets the required properties if a map exists
                    if (map != null) {
                        boolean propsAdded = false;
                        Iterator iterator = map.keySet().iterator();

                        while (iterator.hasNext()) {
                            Pattern.Property key = (Pattern.Property) iterator.next();
                            propsAdded = true;

                            if (props == null) {
                                props = xJCLFactory.eINSTANCE.createPropsType();
                            }
                            PropType propType = xJCLFactory.eINSTANCE.createPropType();
                            propType.setName(key.getName());
                            propType.setValue(map.get(key));
                            props.getProp().add(propType);
                        }

                        if (propsAdded) {
                            resultsAlgorithm.setProps(props);
                        }
                    }

                    // sets the optional props

                    HashMap<Pattern.Property, String> optionalprops = (HashMap) dm.getProperty("OptionalProps");
                    if (optionalprops != null) {
                        // Iterates over all the optional properties and sets their value
                        // Creating a properties elements as necessary
                        for (Pattern.Property key : optionalprops.keySet()) {

                            String value = optionalprops.get(key);
                            // Checks the value has been set. This will create unnecessary elements if we
                            // don't use the CellEditor
                            if (value != null && !value.isEmpty()) {

                                // adds the values that exist
                                if (props == null) {
                                    props = xJCLFactory.eINSTANCE.createPropsType();
                                    // No required property attached a props element, so it is
                                    // created and attached here before the add below.
                                    resultsAlgorithm.setProps(props);
                                }
                                PropType propType = xJCLFactory.eINSTANCE.createPropType();
                                propType.setName(key.getName());
                                propType.setValue(optionalprops.get(key));

                                resultsAlgorithm.getProps().getProp().add(propType);
                            }
                        }
                    }

                    // add the resultAlgorithm to the list of results algorithms and add it
                    // to the job
                    resultsAlgorithms.getResultsAlgorithm().add(resultsAlgorithm);
                    // Setting the same container again on later iterations leaves the job
                    // unchanged.
                    job.setResultsAlgorithms(resultsAlgorithms);

                }
            }
        }

    }

    /**
     * Sets the substitution props for the job if they have been set
     * 
     * @param job
     *            the job
     */
    protected void setSubstitutionProperties(JobType job) {
        // Substitution properties are optional. When present, the nested model's "props" map must
        // be non-null.
        IDataModel subprops = (IDataModel) model.getProperty("IWCGBatchStepDataModelProperties.SUBSTITUTION_PROPS");
        if (subprops != null) {
            HashMap<String, String> map = (HashMap<String, String>) subprops.getProperty("props");
            if (!map.isEmpty()) {
                SubstitutionPropsType subsProps = job.getSubstitutionProps();

                if (subsProps == null) {
                    subsProps = xJCLFactory.eINSTANCE.createSubstitutionPropsType();

                }
                for (String key : map.keySet()) {
                    String value = (String) map.get(key);
                    // Null values are skipped, but empty strings are still written as properties.
                    if (value == null) {
                        continue;
                    }
                    PropType propType = xJCLFactory.eINSTANCE.createPropType();
                    propType.setName(key);
                    propType.setValue(map.get(key));
                    subsProps.getProp().add(propType);
                }

                // This is reached only for a non-empty map. The element can still hold no
                // properties if every value was null.
                job.setSubstitutionProps(subsProps);
            }
        }
    }

    /**
     * Sets the step for the xjcl job. Must be done after the check point and results algorithms have been set
     * 
     * @param job
     *            the job
     * @return the step that was set. Will be used to set the batch streams for the op
     */
    protected JobStepType setStep(JobType job) {
        // Step models in the list must be non-null. Steps with no name are skipped, and every
        // named step is added to the job in list order.
        ArrayList<IDataModel> stepList = (ArrayList<IDataModel>) model.getProperty("IWCGBatchStepDataModelProperties.STEPS");
        // This ends up as the last named step, or null if there was none.
        JobStepType jobStep = null;
        for (IDataModel stepModel : stepList) {

            String name = stepModel.getStringProperty("name");
            if (name != null && !name.isEmpty()) {
                jobStep = xJCLFactory.eINSTANCE.createJobStepType();

                jobStep.setName(name);
                jobStep.setClassname(stepModel.getStringProperty("classname"));

                HashMap<Pattern.Property, String> requiredProps = (HashMap) stepModel.getProperty("RequiredProps");

                // Create a properties element for the required property values
                PropsType props = jobStep.getProps();
                if (requiredProps != null) {
                    boolean added = false;
                    Iterator iterator = requiredProps.keySet().iterator();

                    while (iterator.hasNext()) {
                        Pattern.Property key = (Pattern.Property) iterator.next();
                        added = true;
                        if (props == null) {
                            props = xJCLFactory.eINSTANCE.createPropsType();
                        }
                        PropType propType = xJCLFactory.eINSTANCE.createPropType();
                        propType.setName(key.getName());
                        // Retrieve the value from the hash map
                        propType.setValue(requiredProps.get(key));
                        props.getProp().add(propType);
                    }
                    if (added) {
                        jobStep.setProps(props);
                    }
                }
                // Identifies if any optional values of the optional properties have been set, if so
                // creates the prop elements
                HashMap<Pattern.Property, String> optionalprops = (HashMap<Pattern.Property, String>) stepModel.getProperty("OptionalProps");
                if (optionalprops != null) {
                    for (Pattern.Property key : optionalprops.keySet()) {

                        // Checks the value has been set. This will create unnecessary elements if we
                        // don't use the CellEditor
                        String value = optionalprops.get(key);
                        if (value != null && !value.isEmpty()) {
                            // Optional properties exist, create a props element if one doesn't exist already
                            if (props == null) {
                                props = xJCLFactory.eINSTANCE.createPropsType();
                                // This attaches the props element only when no required property
                                // already did.
                                jobStep.setProps(props);
                            }
                            PropType propType = xJCLFactory.eINSTANCE.createPropType();
                            propType.setName(key.getName());

                            // retrieve the value for the property from the hashmap
                            propType.setValue(optionalprops.get(key));
                            jobStep.getProps().getProp().add(propType);
                        }
                    }
                }

                // Sets the checkpoint algorithm ref
                if (!stepModel.getStringProperty("selectedCheckpontAlgo").isEmpty()) {
                    CheckpointAlgorithmRefType chkRefType = xJCLFactory.eINSTANCE.createCheckpointAlgorithmRefType();
                    chkRefType.setName(stepModel.getStringProperty("selectedCheckpontAlgo"));
                    jobStep.setCheckpointAlgorithmRef(chkRefType);
                }

                // add the result algorithm ref
                if (!stepModel.getStringProperty("selectedResultAlgo").isEmpty()) {
                    ResultsRefType resultRefType = xJCLFactory.eINSTANCE.createResultsRefType();
                    resultRefType.setName(stepModel.getStringProperty("selectedResultAlgo"));
                    // A step holds a single checkpoint reference but a list of results references.
                    jobStep.getResultsRef().add(resultRefType);
                }
                // Add to the list of steps, setting it on the job model is covered when the operation finishes
                job.getJobStep().add(jobStep);
            }
        }
        // return the last step that was added
        return jobStep;
    }

    /**
     * Sets the streams for the operation
     * 
     * @param step
     *            the step that was added
     */
    protected void setStreams(JobStepType step) {
        // The list must be non-null. Every stream in it is meant for the one step passed in.
        ArrayList<IDataModel> streams = (ArrayList<IDataModel>) model.getProperty("IWCGBatchStepDataModelProperties.STREAMS");
        BatchDataStreamsType bdsList = null;
        // Loops through the streams and adds them to the list
        for (IDataModel stream : streams) {
            String name = stream.getStringProperty("name");

            if (step.getBatchDataStreams() == null) {
                bdsList = xJCLFactory.eINSTANCE.createBatchDataStreamsType();
            }
            if (name == null || name.isEmpty()) {
                continue;
            }
            BdsType bds = xJCLFactory.eINSTANCE.createBdsType();

            bds.setLogicalName(name);
            String className = stream.getStringProperty("impl-class");
            if (className == null || className.isEmpty()) {
                break;
            }

            bds.setImplClass(stream.getStringProperty("impl-class"));
            // Unlike the other methods, this one has no null check, so both the required and
            // optional maps must be non-null for each stream.
            HashMap<Pattern.Property, String> requiredProps = (HashMap) stream.getProperty("RequiredProps");

            // sets the required properties for the bds
            PropsType props = bds.getProps();
            boolean added = false;
            Iterator iterator = requiredProps.keySet().iterator();

            while (iterator.hasNext()) {
                Pattern.Property key = (Pattern.Property) iterator.next();
                added = true;
                if (props == null) {
                    props = xJCLFactory.eINSTANCE.createPropsType();
                }
                PropType propType = xJCLFactory.eINSTANCE.createPropType();
                propType.setName(key.getName());
                propType.setValue(requiredProps.get(key));
                props.getProp().add(propType);
            }
            if (added) {
                bds.setProps(props);
            }
            HashMap<Pattern.Property, String> optionalprops = (HashMap) stream.getProperty("OptionalProps");
            // sets the optional properties
            for (Pattern.Property key : optionalprops.keySet()) {
                // Checks the value has been set. This will create unnecessary elements if we
                // don't use the CellEditor
                String value = optionalprops.get(key);
                if (value != null && !value.isEmpty()) {
                    // add the optional properties
                    if (props == null) {
                        props = xJCLFactory.eINSTANCE.createPropsType();
                        // This attaches the props element only when no required property already
                        // did.
                        bds.setProps(props);
                    }

                    PropType propType = xJCLFactory.eINSTANCE.createPropType();
                    propType.setName(key.getName());
                    propType.setValue(optionalprops.get(key));

                    bds.getProps().getProp().add(propType);
                }
            }
            // add to the list of streams, needs to be added to the step seperately
            bdsList.getBds().add(bds);
            // The streams element is set on the step again for each stream added.
            step.setBatchDataStreams(bdsList);

        }

    }

}
