/*
 * Backs the data model for adding a batch data stream to a step of a job. StepName, StepClass and
 * StreamTyp describe the target step and the kind of stream. These drive a default logical name
 * and a uniqueness check limited to that step's existing streams. The type decides whether an
 * implementation class and required properties are checked against the project's Java types. The
 * same model is then handed to WCGAddStreamOperation.
 */
package com.ibm.etools.wcg.core.datamodel;

import com.ibm.etools.wcg.core.BatchProjectUtilities;
import com.ibm.etools.wcg.core.Messages;
import com.ibm.etools.wcg.core.WCGCorePlugin;
import com.ibm.etools.wcg.model.provider.IFlexibleModelProvider;
import com.ibm.etools.wcg.model.xjcl.BatchDataStreamsType;
import com.ibm.etools.wcg.model.xjcl.BdsType;
import com.ibm.etools.wcg.model.xjcl.JobStepType;
import com.ibm.etools.wcg.model.xjcl.JobType;
import com.ibm.etools.wcg.operation.WCGAddStreamOperation;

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

/**
 * WCG Stream Data Model Provider.
 */
public class WCGStreamDataModelProvider extends AbstractDataModelProvider implements IWCGStreamDataModelProperties {
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#getPropertyNames()
	 */
	public Set getPropertyNames() {
		// StepName, StepClass and StreamTyp carry the context of the step the stream is added to.
		// They are read by getDefaultProperty and validateName rather than validated themselves.
		Set propertyNames = super.getPropertyNames();
		propertyNames.add("project");
		propertyNames.add("file");
		propertyNames.add("type");
		propertyNames.add("name");
		propertyNames.add("impl-class");
		propertyNames.add("RequiredProps");
		propertyNames.add("OptionalProps");
		propertyNames.add("StepName");
		propertyNames.add("StepClass");
		propertyNames.add("StreamTyp");
		propertyNames.add("SUB_PROPS");
		return propertyNames;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#init()
	 */
	public void init() {
		// As with steps, NONE_PATTERN keeps the type, impl-class and RequiredProps checks inactive
		// until a real type is chosen.
		model.setProperty("type", Messages.NONE_PATTERN);
		model.setProperty("SUB_PROPS", new HashSet());
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#getDefaultOperation()
	 */
	public IDataModelOperation getDefaultOperation() {
		// The operation receives this same model, so it works from the values that validate
		// examined.
		return new WCGAddStreamOperation(model);
	}
	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#getDefaultProperty(java.lang.String)
	 */
	public Object getDefaultProperty(String propertyName) {
		
		if (propertyName.equals("name")) {
			String stepClass = model.getStringProperty("StepClass");
			// The name default applies only when StepClass equals one of the two adapter class
			// names. For example, the ThresholdBatchStep adapter with StreamTyp OUTPUT gives
			// outputStream. Any other step class, or a stream type other than INPUT, OUTPUT or
			// ERROR, uses the inherited default.
			if (stepClass != null
					&& !stepClass.isEmpty()
					&& (stepClass
							.equals("com.ibm.websphere.batch.devframework.steps.technologyadapters.GenericXDBatchStep") || stepClass
							.equals("com.ibm.websphere.batch.devframework.steps.technologyadapters.ThresholdBatchStep"))) {
				// StreamTyp must be set whenever the step class matches, because its value is used
				// here without a null check.
				PatternUtil.StreamType streamType = (PatternUtil.StreamType) model.getProperty("StreamTyp");
				if (streamType.equals(PatternUtil.StreamType.INPUT))
					return "inputStream";
				else if (streamType.equals(PatternUtil.StreamType.OUTPUT))
					return "outputStream";
				else if (streamType.equals(PatternUtil.StreamType.ERROR))
					return "errorStream";
			}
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
		if (propertyName.equals("type")) {
			String type = model.getStringProperty("type");
			// A logical name is demanded only once a real type is chosen; with the type empty or
			// NONE_PATTERN, an empty name passes.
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
		
		if (propertyName.equals("impl-class")) {
			String type = model.getStringProperty("type");
			if (!(type.isEmpty()) && !(type.equals(Messages.NONE_PATTERN))) {
				String className = model.getStringProperty("impl-class");
				if (className.isEmpty()) {
					return WTPCommonPlugin.createErrorStatus(Messages.PATTERN_CLASS_MESSAGE);
				}
				else {
					IJavaProject javaProject = JavaCore.create((IProject) model.getProperty("project"));
					IType javaType = null;
					try {
						// findType returns null for a class not visible on the build path. For the
						// custom reader/writer type, the class must also implement
						// BatchDataStream, as judged by BatchProjectUtilities.classUsesInterface.
						javaType = javaProject.findType(className);
						if (javaType == null) {
							return WTPCommonPlugin.createErrorStatus(NLS.bind(Messages.PATTERN_CLASS_UNRESOLVABLE,
									className));
						}
						else if (type.equals(Messages.CUSTOM_READER_WRITER)) {
							if (!BatchProjectUtilities.classUsesInterface("BatchDataStream", false, javaProject,
									className)) {
								return WTPCommonPlugin.createErrorStatus(NLS.bind(Messages.CLASS_INTERFACE_INVALID,
										className, "BatchDataStream"));
							}
						}
					}
					catch (JavaModelException e) {
						// A Java model failure is only logged, so the implementation class passes
						// validation.
						WCGCorePlugin.logError(e);
					}
					
				}
			}
		}
		
		if (propertyName.equals("RequiredProps")) {
			String type = model.getStringProperty("type");
			if (!(type.isEmpty()) && !(type.equals(Messages.NONE_PATTERN))) {
				// Entries are checked in HashMap order and the first failure is returned, so only
				// one empty value is reported at a time.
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
							// Only interface-typed properties are looked up as classes; other
							// non-empty values are accepted as entered.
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
										// For a source type the expected interface is cut to its
										// simple name, e.g. a.b.Writer becomes Writer. A binary
										// type keeps the full name.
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
		
		// No stream property triggers extra notifications; the inherited handling is used
		// unchanged.
		return super.propertySet(propertyName, propertyValue);
	}
	
	/**
	 * Validate that the current stream name is a unique stream logical name
	 * within the selected job step of the job file for the current job.
	 * 
	 * @return {@link IStatus}
	 */
	protected IStatus validateName() {
		// Clashes are looked for only among the streams of the step named by StepName. With no
		// StepName, no step of that name, or a step without a BatchDataStreams element, any name
		// passes.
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
				String stepName = model.getStringProperty("StepName");
				JobStepType step = null;
				if (stepName != null && !stepName.isEmpty()) {
					// The loop does not stop at a match, so if several steps share StepName, the
					// last one is the step checked.
					for (JobStepType obj : objList) {
						if (obj.getName().equals(model.getStringProperty("StepName")))
							step = obj;
					}
				}
				
				if (step != null) {
					BatchDataStreamsType bdss = step.getBatchDataStreams();
					if (bdss != null) {
						List<BdsType> bdsList = bdss.getBds();
						for (BdsType bds : bdsList) {
							// Logical names compare exactly and case-sensitively; the first clash
							// returns STREAM_EXISTS.
							if (bds.getLogicalName().equals(name))
								return WTPCommonPlugin.createErrorStatus(NLS.bind(Messages.STREAM_EXISTS, name));
						}
					}
				}
			}
		}
		return OK_STATUS;
	}
	
	
}
