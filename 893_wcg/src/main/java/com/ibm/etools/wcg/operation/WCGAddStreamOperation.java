/*
 * Adds one batch data stream, built from the data model, to a named step of the job model that
 * belongs to the chosen file. The execute method gets the facet's model provider for the project
 * and runs the edit inside provider.modify for the file's project-relative path. Inside that edit,
 * getStep finds the step by name and setStreams builds the stream from the "name", "impl-class",
 * "RequiredProps" and "OptionalProps" properties. If no step matches, the model is left unchanged
 * and the status is still OK.
 */
package com.ibm.etools.wcg.operation;

import com.ibm.etools.wcg.core.WCGCorePlugin;
import com.ibm.etools.wcg.core.datamodel.Pattern;
import com.ibm.etools.wcg.model.provider.IFlexibleModelProvider;
import com.ibm.etools.wcg.model.xjcl.BatchDataStreamsType;
import com.ibm.etools.wcg.model.xjcl.BdsType;
import com.ibm.etools.wcg.model.xjcl.JobStepType;
import com.ibm.etools.wcg.model.xjcl.JobType;
import com.ibm.etools.wcg.model.xjcl.PropType;
import com.ibm.etools.wcg.model.xjcl.PropsType;
import com.ibm.etools.wcg.model.xjcl.xJCLFactory;

import java.util.HashMap;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * This class adds a new logical and implementation batch data stream to the XJCL, based on the user's chosen pattern.
 */
public class WCGAddStreamOperation extends AbstractDataModelOperation {

    public WCGAddStreamOperation(IDataModel model) {
        super(model);
    }

    @Override
    public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        IProject project = (IProject)model.getProperty("project");
        final IFile file = (IFile)model.getProperty("file");
        
        final IFlexibleModelProvider provider = (IFlexibleModelProvider) ModelProviderManager.getModelProvider(project, WCGCorePlugin.WCG_FACET_10);
        // The same project-relative path is the key for both modify and getModelObject, so the job
        // that is edited is the one loaded for this file.
        final IPath modelPath = new Path(file.getProjectRelativePath().toString());
        
        provider.modify(new Runnable() {

            @Override
            public void run() {
                JobType job = (JobType) provider.getModelObject(modelPath);
                String stepName = model.getStringProperty("StepName");
                JobStepType step = getStep(job, stepName);
                
                // A step name with no match in the job adds nothing, and no error is reported.
                if(step != null) {
                    setStreams(step);
                }
            }
            
        }, modelPath, true);
        

        return Status.OK_STATUS;
    }
    
    /**
     * Gets the job step with the specified name from the job, or null.
     */
    protected JobStepType getStep(JobType job, String name) {
        // The scan stops at the first step whose name equals the given name, so with duplicate
        // names the earlier step wins; a null result means no match.
        JobStepType stepResult = null;
        List<JobStepType> stepList = job.getJobStep();
        for(JobStepType step : stepList) {
            if(step.getName().equals(name)) {
                stepResult = step;
                break;
            }
        }

        return stepResult;
    }
    
    /**
     * Adds a batch data stream built from the data model to the step.
     */
    protected void setStreams(JobStepType step) {
        IDataModel stream = model;
        BatchDataStreamsType bdsList = step.getBatchDataStreams();
        String name = stream.getStringProperty("name");

        // If there is none, create one
        if (step.getBatchDataStreams() == null) {
            // A newly created list is only attached to the step at the end, when a stream is
            // actually added.
            bdsList = xJCLFactory.eINSTANCE.createBatchDataStreamsType();
        }
        
        // A null or empty name adds no stream, and the step's existing streams stay as they were.
        if(name != null && !name.isEmpty()) {
            BdsType bds = xJCLFactory.eINSTANCE.createBdsType();
            bds.setLogicalName( name );
            bds.setImplClass( stream.getStringProperty("impl-class") );
            
            // set the props if there are any props
            HashMap<Pattern.Property, String> requiredProps =  (HashMap<Pattern.Property, String>)stream.getProperty("RequiredProps");
            PropsType props = bds.getProps();
            // Tracks whether any required property exists, so that no empty Props element is
            // attached; for example, a map with two entries gives one Props element holding two
            // Prop elements.
            boolean added = false;
            for(Pattern.Property key : requiredProps.keySet() ) {
                added = true;
                if (props == null) {
                    props = xJCLFactory.eINSTANCE.createPropsType();
                }

                PropType propType = xJCLFactory.eINSTANCE.createPropType();
                propType.setName(key.getName());
                propType.setValue(requiredProps.get(key));
                props.getProp().add(propType);
            }
            
            // The required loop builds props without attaching it, so it is attached here.
            if( added ) {
                bds.setProps(props);
            }

            HashMap<Pattern.Property, String> optionalprops =  (HashMap<Pattern.Property, String>) stream.getProperty("OptionalProps");
            // The "OptionalProps" map must be present; only entries with a non-empty value are
            // written, so {a:"", b:"x"} adds only b.
            for(Pattern.Property key : optionalprops.keySet() ) {
                String value = optionalprops.get(key);
                if (value != null && !value.isEmpty()) {
                    if (props == null) {
                        props = xJCLFactory.eINSTANCE.createPropsType();
                        // Attaching the new props at once lets the line below call bds.getProps()
                        // safely.
                        bds.setProps(props);
                    }
    
                    PropType propType = xJCLFactory.eINSTANCE.createPropType();
                    propType.setName(key.getName());
                    propType.setValue(optionalprops.get(key));
                    bds.getProps().getProp().add(propType);
                }
            }
            
            // Add the bds to the bds list
            bdsList.getBds().add(bds);
            // Setting the list back is needed when it was newly created above; for an existing
            // list this keeps the same reference.
            step.setBatchDataStreams(bdsList);
        }
    }

}
