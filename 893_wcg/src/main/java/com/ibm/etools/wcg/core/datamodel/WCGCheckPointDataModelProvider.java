/*
 * Defines and validates a data model describing a checkpoint algorithm for a batch job, and hands
 * it to the operation that acts on it. init seeds the type with the none pattern and empty sets
 * for taken names and substitution properties. validate then checks each field; for a real pattern
 * type it needs a name, a class resolvable in the project and, for the custom type, implementing
 * the checkpoint interface, plus a value for each required property. Duplicate names are checked
 * against the job file when it exists, otherwise against NAMES. Type lookups use the project under
 * PROJECT, which must be set first.
 */
package com.ibm.etools.wcg.core.datamodel;

import com.ibm.etools.wcg.core.BatchProjectUtilities;
import com.ibm.etools.wcg.core.Messages;
import com.ibm.etools.wcg.core.WCGCorePlugin;
import com.ibm.etools.wcg.model.provider.IFlexibleModelProvider;
import com.ibm.etools.wcg.model.xjcl.CheckpointAlgorithmType;
import com.ibm.etools.wcg.model.xjcl.JobType;
import com.ibm.etools.wcg.operation.CheckPointAlgorithmOperation;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.frameworks.internal.plugin.WTPCommonPlugin;

public class WCGCheckPointDataModelProvider extends AbstractDataModelProvider implements
                IWCGCheckPointAlgorithmDataModelProperties {

    /**
     * Adds each key of the interface, including the inherited SUB_PROPS, to the inherited names so
     * the model knows them.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Set getPropertyNames() {
        Set propertyNames = super.getPropertyNames();
        propertyNames.add(PROJECT);
        propertyNames.add(JOB_FILE);
        propertyNames.add(TYPE);
        propertyNames.add(NAME);
        propertyNames.add(CLASSNAME);
        propertyNames.add(REQUIREDPROPS);
        propertyNames.add(OPTIONALPROPS);
        propertyNames.add(JOBNAME);
        propertyNames.add(NAMES);
        propertyNames.add(SUB_PROPS);
        propertyNames.add(JOB_TYPE);
        return propertyNames;
    }

    @Override
    public IDataModelOperation getDefaultOperation() {
        // The operation receives this same model and so works from the values validated here.
        return (new CheckPointAlgorithmOperation(this.model));
    }

    /**
     * TYPE starts as the none pattern, so the type-dependent checks in validate pass until a real
     * pattern is picked. NAMES and SUB_PROPS start as empty sets rather than null, so validateName
     * can iterate NAMES directly.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void init() {
        this.model.setProperty(TYPE, Messages.NONE_PATTERN);
        model.setProperty(NAMES, new HashSet<String>());
        model.setProperty(SUB_PROPS, new HashSet<Pattern.Property>());

    }

    @SuppressWarnings("unchecked")
    @Override
    public IStatus validate(String propertyName) {
        // Only the exact job type "Compute Intensive" is rejected; any other job type falls
        // through to the remaining checks.
        if(propertyName.equals(JOB_TYPE)) {
            String propertyType = this.model.getStringProperty(JOB_TYPE);
            if(propertyType.equals("Compute Intensive"))
                return WTPCommonPlugin.createErrorStatus(Messages.NOT_APPLICABLE);
        }
        // A name is required only once a real pattern type is chosen: type set to a pattern with
        // NAME "" gives NAME_EMPTY, reported against TYPE rather than NAME.
        if (propertyName.equals(TYPE)) {
            String type = model.getStringProperty(TYPE);

            if (!type.isEmpty() && !type.equals(Messages.NONE_PATTERN)) {
                String name = model.getStringProperty(NAME);
                if (name.isEmpty())
                    return WTPCommonPlugin.createErrorStatus(Messages.NAME_EMPTY);
            }

        }
        // Name uniqueness needs the job file or the NAMES set, so it lives in validateName.
        if (propertyName.equals(NAME)) {
            return (validateName());
        }
        if (propertyName.equals(CLASSNAME)) {

            String type = model.getStringProperty(TYPE);

            // With no type or the none pattern, the class name is not checked at all.
            if (!type.isEmpty() && !type.equals(Messages.NONE_PATTERN)) {
                String className = model.getStringProperty(CLASSNAME);
                if (className.isEmpty()) {
                    return WTPCommonPlugin.createErrorStatus(Messages.PATTERN_CLASS_MESSAGE);
                } else {
                    IJavaProject javaProject = JavaCore.create((IProject) model.getProperty(PROJECT));
                    IType javaType = null;
                    try {
                        // A name that no type in the project resolves to yields the unresolvable
                        // error.
                        javaType = javaProject.findType(className);
                        if (javaType == null)
                            return WTPCommonPlugin.createErrorStatus(NLS.bind(Messages.PATTERN_CLASS_UNRESOLVABLE,
                                            className));
                        else {
                            // Only the custom checkpoint type must implement
                            // CheckpointPolicyAlgorithm, looked up by simple name. Other pattern
                            // types only need the class to resolve.
                            if (type.equals(Messages.CUSTOM_CHECKPOINT_ALGO))

                                if (!BatchProjectUtilities.classUsesInterface("CheckpointPolicyAlgorithm", false,
                                                javaProject, className))
                                    return WTPCommonPlugin.createErrorStatus(NLS.bind(Messages.CLASS_INTERFACE_INVALID,
                                                    className, "CheckpointPolicyAlgorithm"));
                        }
                    } catch (JavaModelException e) {
                        // The exception is logged and not turned into an error, so validation
                        // continues to the inherited check.
                        WCGCorePlugin.logError(e);
                    }

                }
            }

        }
        // Each required property must have a non-empty value. The first empty one found stops
        // validation, and since the map is a HashMap, which key is reported first among several
        // empty ones is not fixed.
        if (propertyName.equals(REQUIREDPROPS)) {

            String type = model.getStringProperty(TYPE);

            if (!type.isEmpty() && !type.equals(Messages.NONE_PATTERN)) {
                HashMap<Pattern.Property, String> props = (HashMap<Pattern.Property, String>) model.getProperty(REQUIREDPROPS);
                if (props != null) {
                    for (Pattern.Property key : props.keySet()) {
                        String value = props.get(key);
                        if (value == null || value.isEmpty()) {
                            return WTPCommonPlugin.createErrorStatus(NLS.bind(Messages.PROPERTY_VALUE_EMPTY, key.getName()));
                        } else {
                            // Only properties typed as Pattern.INTERFACE are checked as classes;
                            // others just need a non-empty value.
                            if (key.getType() != null && key.getType().equals(Pattern.INTERFACE)) {
                                IJavaProject javaProject = JavaCore.create((IProject) model.getProperty(PROJECT));
                                IType javaType = null;
                                try {
                                    javaType = javaProject.findType(value);
                                    if (javaType == null)
                                        return WTPCommonPlugin.createErrorStatus(NLS.bind(
                                                        Messages.PROPERTY_CLASS_UNRESOLVABLE, value));
                                    else {
                                        String expectedInterface = key.getInterfaceName();
                                        // For a source type the interface is cut to its simple
                                        // name, so "a.b.Worker" becomes "Worker". Binary types
                                        // keep the full name. A name with no dot gives lastIndexOf
                                        // -1, so the whole string is kept.
                                        if (!javaType.isBinary()) {
                                            expectedInterface = expectedInterface.substring(expectedInterface
                                                            .lastIndexOf('.') + 1, expectedInterface.length());
                                        }
                                        if (!BatchProjectUtilities.classUsesInterface(expectedInterface, false,
                                                        javaProject, value))
                                            return WTPCommonPlugin.createErrorStatus(NLS.bind(
                                                            Messages.CLASS_INTERFACE_INVALID, value, expectedInterface));
                                    }
                                } catch (JavaModelException e) {
                                    // The failure is logged and the loop moves on to the next
                                    // required property.
                                    WCGCorePlugin.logError(e);
                                }
                            }
                        }
                    }
                }
            }
        }
        // All other properties, and fields that passed the checks above, get the inherited
        // validation.
        return super.validate(propertyName);
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean propertySet(String propertyName, Object propertyValue) {

        return super.propertySet(propertyName, propertyValue);
    }

    /**
     * An empty or null name passes here; emptiness is reported by the TYPE check. Matching is
     * exact and case-sensitive, so "Chk1" passes when "chk1" exists.
     */
    @SuppressWarnings("unchecked")
    protected IStatus validateName() {

        String name = model.getStringProperty(NAME);

        if (name != null && !name.isEmpty()) {
            IFile jobFile = (IFile) model.getProperty(JOB_FILE);

            // An existing job file is the source of truth; the NAMES set is used only before the
            // file exists.
            if (jobFile != null && jobFile.exists()) {

                // The job model is looked up by the file's path relative to its project.
                IPath modelPath = new Path(jobFile.getProjectRelativePath().toString());

                IProject project = (IProject) model.getProperty(PROJECT);
                // The model provider is fetched for the project under PROJECT and the WCG facet,
                // and supplies the parsed job.
                IFlexibleModelProvider provider = (IFlexibleModelProvider) ModelProviderManager.getModelProvider(project,
                                WCGCorePlugin.WCG_FACET_10);
                JobType job = (JobType) provider.getModelObject(modelPath);

                List<CheckpointAlgorithmType> chkList = job.getCheckpointAlgorithm();
                for (CheckpointAlgorithmType chk : chkList) {
                    if (chk.getName().equals(name))
                        return WTPCommonPlugin.createErrorStatus(NLS.bind(Messages.CJKPOINT_EXISTS, name));
                }
            } else {
                // Never null after init, which sets it to an empty set.
                HashSet<String> names = (HashSet<String>) model.getProperty(NAMES);
                for (Iterator<String> iterator = names.iterator(); iterator.hasNext();) {
                    String storedName = iterator.next();
                    if (name.equals(storedName)) {
                        return WTPCommonPlugin.createErrorStatus(NLS.bind(Messages.CJKPOINT_EXISTS, name));
                    }

                }
            }
        }
        // Reached when the name is empty or matches no existing checkpoint algorithm.
        return (OK_STATUS);
    }
    

}
