/*
 * Backs the data model for adding a step to a batch job. It declares the accepted property keys,
 * seeds starting values in init, derives a default step class from the chosen type, and checks the
 * name, class and required properties. The same model is then handed to WCGAddStepOperation. The
 * class and interface checks need the project property set, and the uniqueness check also needs
 * the file property. Setting the type re-announces the class-name default, because that default is
 * derived from the type.
 */
package com.ibm.etools.wcg.core.datamodel;

import com.ibm.etools.wcg.core.BatchProjectUtilities;
import com.ibm.etools.wcg.core.Messages;
import com.ibm.etools.wcg.core.WCGCorePlugin;
import com.ibm.etools.wcg.model.provider.IFlexibleModelProvider;
import com.ibm.etools.wcg.model.xjcl.JobStepType;
import com.ibm.etools.wcg.model.xjcl.JobType;
import com.ibm.etools.wcg.operation.WCGAddStepOperation;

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
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.frameworks.internal.plugin.WTPCommonPlugin;

/**
 * WCG Step Data Model Provider.
 */
public class WCGStepDataModelProvider extends AbstractDataModelProvider implements IWCGStepDataModelProperties {
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#getPropertyNames()
	 */
	public Set getPropertyNames() {
		// Adds to the inherited key set rather than replacing it, so base properties stay valid.
		// Each key here must match the strings used in init, validate and the add-step operation,
		// since the model only knows declared keys.
		Set propertyNames = super.getPropertyNames();
		propertyNames.add("project");
		propertyNames.add("file");
		propertyNames.add("jobType");
		propertyNames.add("type");
		propertyNames.add("name");
		propertyNames.add("classname");
		propertyNames.add("bean-jndi-name");
		propertyNames.add("RequiredProps");
		propertyNames.add("OptionalProps");
		propertyNames.add("jobName");
		propertyNames.add("checkpontAlgoList");
		propertyNames.add("selectedCheckpontAlgo");
		propertyNames.add("resultsAlgoList");
		propertyNames.add("selectedResultAlgo");
		propertyNames.add("SUB_PROPS");
		return propertyNames;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#init()
	 */
	public void init() {
		// Starting at Messages.NONE_PATTERN keeps every type-dependent check in validate inactive.
		// It also leaves getDefaultProperty with no derived class name until a real type is
		// chosen.
		model.setProperty("type", Messages.NONE_PATTERN);
		// Empty sets give later readers of the algorithm lists a non-null collection to work with.
		model.setProperty("checkpontAlgoList", new HashSet());
		model.setProperty("resultsAlgoList", new HashSet());
		model.setStringProperty("jobType", "Batch");
		model.setProperty("SUB_PROPS", new HashSet());
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#getDefaultOperation()
	 */
	public IDataModelOperation getDefaultOperation() {
		// The operation receives this same model instance, so it works from the values that
		// validate examined.
		return new WCGAddStepOperation(model);
	}
	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#getDefaultProperty(java.lang.String)
	 */
	public Object getDefaultProperty(String propertyName) {
		
		// Reached only when classname has no explicit value. For example, type Generic yields the
		// GenericXDBatchStep adapter and Error Tolerant yields ThresholdBatchStep. Any other type
		// falls through to the inherited default.
		if ("classname".equals(propertyName) && model.isPropertySet("type")) {
			if ((model.getStringProperty("type")).equals("Generic"))
				return "com.ibm.websphere.batch.devframework.steps.technologyadapters.GenericXDBatchStep";
			else if ((model.getStringProperty("type")).equals("Error Tolerant"))
				return "com.ibm.websphere.batch.devframework.steps.technologyadapters.ThresholdBatchStep";
		}
		return super.getDefaultProperty(propertyName);
	}
	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#validate(java.lang.String)
	 */
	@SuppressWarnings("unchecked")
	public IStatus validate(String propertyName) {
		// A block that finds nothing wrong falls through to the inherited validate at the end
		// rather than returning OK itself. The exception is name, which returns the result of
		// validateName directly.
		if (propertyName.equals("type")) {
			String type = model.getStringProperty("type");
			// A step name is demanded only once a real type is picked; with the type empty or
			// NONE_PATTERN, an empty name passes here.
			if (!(type.isEmpty()) && !(type.equals(Messages.NONE_PATTERN))) {
				String name = model.getStringProperty("name");
				if (name.isEmpty()) {
					return WTPCommonPlugin.createErrorStatus(Messages.NAME_EMPTY);
				}
			}
		}
		
		if (propertyName.equals("name")) {
			return validateName();
		}
		
		if (propertyName.equals("classname")) {
			String type = model.getStringProperty("type");
			if (!(type.isEmpty()) && !(type.equals(Messages.NONE_PATTERN))) {
				String className = model.getStringProperty("classname");
				if (className.isEmpty()) {
					return WTPCommonPlugin.createErrorStatus(Messages.PATTERN_CLASS_MESSAGE);
				}
				else {
					IJavaProject javaProject = JavaCore.create((IProject) model.getProperty("project"));
					IType javaType = null;
					try {
						// findType returns null when the class is not visible on the project's
						// build path. For the custom step type, the class must also implement
						// BatchJobStepInterface, as judged by
						// BatchProjectUtilities.classUsesInterface.
						javaType = javaProject.findType(className);
						if (javaType == null) {
							return WTPCommonPlugin.createErrorStatus(NLS.bind(Messages.PATTERN_CLASS_UNRESOLVABLE,
									className));
						}
						else if (type.equals(Messages.STEP_TYPE_CUSTOM)) {
							if (!BatchProjectUtilities.classUsesInterface(
									"BatchJobStepInterface", false, javaProject,
									className)) {
								return WTPCommonPlugin.createErrorStatus(NLS.bind(Messages.CLASS_INTERFACE_INVALID,
										className, "BatchJobStepInterface"));
							}
						}
					}
					catch (JavaModelException e) {
						// A Java model failure is only logged. No error status is produced, so the
						// class name passes validation.
						WCGCorePlugin.logError(e);
					}
					
				}
			}
		}
		
		if (propertyName.equals("RequiredProps")) {
			String type = model.getStringProperty("type");
			if (!(type.isEmpty()) && !(type.equals(Messages.NONE_PATTERN))) {
				// Entries are checked in HashMap iteration order and the first failure is
				// returned. If two values are empty, only one is reported, and which one depends
				// on that order.
				HashMap<Pattern.Property, String> props = (HashMap<Pattern.Property, String>) model.getProperty("RequiredProps");
				if (props != null) {
					Set<Pattern.Property> keys = props.keySet();
					Iterator<Pattern.Property> it = keys.iterator();
					while (it.hasNext()) {
						Pattern.Property key = it.next();
						String value = props.get(key);
						if (value == null || value.isEmpty()) {
							return WTPCommonPlugin.createErrorStatus(NLS.bind(Messages.PROPERTY_VALUE_EMPTY,
									key.getName()));
						}
						else {
							// Only properties whose type is Pattern.INTERFACE get a class lookup;
							// any other non-empty value is accepted as entered.
							if (key.getType() != null && key.getType().equals(Pattern.INTERFACE)) {
								IJavaProject javaProject = JavaCore.create((IProject) model.getProperty("project"));
								IType javaType = null;
								try {
									javaType = javaProject.findType(value);
									if (javaType == null) {
										return WTPCommonPlugin.createErrorStatus(NLS.bind(
												Messages.PROPERTY_CLASS_UNRESOLVABLE, value));
									}
									else {
										String expectedInterface = key.getInterfaceName();
										// Source types are checked against the simple interface
										// name, binary types against the full name. For example,
										// a.b.Reader becomes Reader, while a name with no dot
										// stays whole because lastIndexOf gives -1 and the
										// substring starts at 0.
										if (!javaType.isBinary()) {
											expectedInterface = expectedInterface.substring(
													expectedInterface.lastIndexOf('.') + 1, expectedInterface.length());
										}
										
										if (!BatchProjectUtilities.classUsesInterface(expectedInterface, false,
												javaProject, value)) {
											return WTPCommonPlugin.createErrorStatus(NLS.bind(
													Messages.CLASS_INTERFACE_INVALID, value, expectedInterface));
										}
									}
								}
								catch (JavaModelException e) {
									// Logged only; the property then passes.
									WCGCorePlugin.logError(e);
								}
								
							}
							
						}
					}
				}
			}
		}
		return super.validate(propertyName);
	}
	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#propertySet(java.lang.String,
	 * java.lang.Object)
	 */
	@Override
	public boolean propertySet(String propertyName, Object propertyValue) {
		if ("type".equals(propertyName)) {
			// If the type changes and classname was never set explicitly, listeners are told its
			// default changed, since getDefaultProperty derives it from the type. An explicit
			// classname is left alone and no event fires.
			if (!model.isPropertySet("classname")) {
				
				model.notifyPropertyChange("classname", IDataModel.DEFAULT_CHG);
			}
		}
		return super.propertySet(propertyName, propertyValue);
	}
	
	/**
	 * Validate that the current step name is a unique step name within the
	 * job file for the current job.
	 * 
	 * @return {@link IStatus}
	 */
	protected IStatus validateName() {
		// Compares the name with each step of the job model, which is loaded through the facet's
		// model provider from the file's project-relative path. An empty name, or a file that is
		// null or absent, returns OK without loading anything.
		String name = model.getStringProperty("name");
		
		if (name != null && !name.isEmpty()) {
			IFile jobFile = (IFile) model.getProperty("file");
			if (jobFile != null && jobFile.exists()) {
				IPath modelPath = new Path(jobFile.getProjectRelativePath().toString());
				IProject project = (IProject) model.getProperty("project");
				IFlexibleModelProvider provider = (IFlexibleModelProvider) ModelProviderManager.getModelProvider(
						project, WCGCorePlugin.WCG_FACET_10);
				JobType job = (JobType) provider.getModelObject(modelPath);
				List<JobStepType> objList = job.getJobStep();
				// The comparison is exact and case-sensitive, and the first matching step ends the
				// search with a STEP_EXISTS error.
				for (JobStepType obj : objList) {
					if (obj.getName().equals(name)) {
						return WTPCommonPlugin.createErrorStatus(NLS.bind(Messages.STEP_EXISTS, name));
					}
				}
			}
		}
		return OK_STATUS;
	}
	
	
}
