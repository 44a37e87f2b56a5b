/*
 * Supplies the property names, initial values and validation for a data model describing one
 * results-algorithm entry of a job, with ResultsAlgorithmOperation as its default operation.
 * Class-name and required-property checks run only when a pattern type other than the none choice
 * is selected. In those checks, each class must resolve in the Java project held by the "project"
 * property and, where required, implement an expected interface. Name clashes are checked against
 * the NAMES set while the job file does not yet exist, and against the results algorithms already
 * in the loaded job model once it does.
 */
package com.ibm.etools.wcg.core.datamodel;

import com.ibm.etools.wcg.core.BatchProjectUtilities;
import com.ibm.etools.wcg.core.Messages;
import com.ibm.etools.wcg.core.WCGCorePlugin;
import com.ibm.etools.wcg.model.provider.IFlexibleModelProvider;
import com.ibm.etools.wcg.model.xjcl.JobType;
import com.ibm.etools.wcg.model.xjcl.ResultsAlgorithmType;
import com.ibm.etools.wcg.model.xjcl.ResultsAlgorithmsType;
import com.ibm.etools.wcg.operation.ResultsAlgorithmOperation;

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

public class WCGResultAlgorithmDataModelProvider extends AbstractDataModelProvider implements	IWCGResultsAlgorithmDataModelProperties {
	public Set getPropertyNames() {
		Set names = super.getPropertyNames();
		names.add("project"); //$NON-NLS-1$
		names.add("file"); //$NON-NLS-1$
		names.add("type"); //$NON-NLS-1$
		names.add("name"); //$NON-NLS-1$
		names.add("classname"); //$NON-NLS-1$
		names.add("RequiredProps"); //$NON-NLS-1$
		names.add("OptionalProps"); //$NON-NLS-1$
		names.add("jobName"); //$NON-NLS-1$
		names.add("NAMES"); //$NON-NLS-1$
		names.add("SUB_PROPS"); //$NON-NLS-1$
		names.add("jobType"); //$NON-NLS-1$
		return names;
	}

	public IDataModelOperation getDefaultOperation() {
		return new ResultsAlgorithmOperation(model);
	}
	

	public void init() {
		// Starting at the none pattern keeps the class and property checks off until another type
		// is chosen.
		model.setProperty("type", Messages.NONE_PATTERN); //$NON-NLS-1$
		model.setProperty("NAMES", new HashSet()); //$NON-NLS-1$
		model.setProperty("SUB_PROPS", new HashSet()); //$NON-NLS-1$
	}
	

	public IStatus validate(String propertyName) {
		if (propertyName.equals("jobType")) { //$NON-NLS-1$

			String propertyType = model.getStringProperty("jobType"); //$NON-NLS-1$
			
			// Results algorithms are rejected for compute-intensive jobs; the string matches the
			// stored value offered by the job provider's BATCH_JOB_TYPE descriptors.
			if (propertyType.equals("Compute Intensive")){ //$NON-NLS-1$
		    	return WTPCommonPlugin.createErrorStatus(Messages.NOT_APPLICABLE);
			}
		}	
		
		if (propertyName.equals("type")) { //$NON-NLS-1$
			String type = model.getStringProperty("type"); //$NON-NLS-1$
			if(!type.isEmpty() && !type.equals(Messages.NONE_PATTERN)) {
				String name = model.getStringProperty("name"); //$NON-NLS-1$
				if(name.isEmpty()) {
					return WTPCommonPlugin.createErrorStatus(Messages.NAME_EMPTY);
				}
			}
		}
		if(propertyName.equals("name")) { //$NON-NLS-1$
			return validateName();
		}
	
		
		if(propertyName.equals("classname")) { //$NON-NLS-1$
			String type = model.getStringProperty("type"); //$NON-NLS-1$
			
			if(!type.isEmpty() && !type.equals(Messages.NONE_PATTERN)) {
				
				String className = model.getStringProperty("classname"); //$NON-NLS-1$
				if(className.isEmpty()) {
					return WTPCommonPlugin.createErrorStatus(Messages.PATTERN_CLASS_MESSAGE);
				}
				// The class name is resolved as a fully qualified name through the Java project; a
				// null result means it cannot be found on the project's build path.
				IJavaProject javaProject = JavaCore.create((IProject)model.getProperty("project")); //$NON-NLS-1$
				IType javaType = null;
				try {
					javaType = javaProject.findType(className);
					if(javaType == null) {
						return WTPCommonPlugin.createErrorStatus(NLS.bind(Messages.PATTERN_CLASS_UNRESOLVABLE, className));
					} 
										
					// Only the custom result-algorithm type also requires the class to implement
					// ResultsAlgorithm; other types need only a resolvable class.
					if(type.equals(Messages.CUSTOM_RESULT_ALGO)){ 
						if (!BatchProjectUtilities.classUsesInterface("ResultsAlgorithm",false,javaProject,className)){ //$NON-NLS-1$
							return WTPCommonPlugin.createErrorStatus(NLS.bind(Messages.CLASS_INTERFACE_INVALID, className, "ResultsAlgorithm")); //$NON-NLS-1$
			    		}
					}
					
				} catch (JavaModelException e) {
					// A Java model failure is only logged, so validation falls through to
					// super.validate rather than reporting an error.
					WCGCorePlugin.logError(e);
				} 	
			}
		}
		
		if(propertyName.equals("RequiredProps")) { //$NON-NLS-1$
			String type = model.getStringProperty("type"); //$NON-NLS-1$
			if(!type.isEmpty() && !type.equals(Messages.NONE_PATTERN)) {			
				// Maps each required pattern property to its entered value. The first empty value,
				// or the first failed class check, stops validation, in HashMap iteration order.
				HashMap<Pattern.Property,String> props = (HashMap<Pattern.Property,String>) model.getProperty("RequiredProps"); //$NON-NLS-1$
				if(props != null) {
					Iterator<Pattern.Property> iter = props.keySet().iterator(); 
					while(iter.hasNext()) {
						Pattern.Property key = iter.next();
						String value = props.get(key);
						if(value == null || value.isEmpty()) {
							return WTPCommonPlugin.createErrorStatus(NLS.bind(Messages.PROPERTY_VALUE_EMPTY, key.getName()));
						}
						else if(key.getType() != null && key.getType().equals(Pattern.INTERFACE)) { 
							IJavaProject javaProject = JavaCore.create((IProject)model.getProperty("project")); //$NON-NLS-1$
							IType javaType = null;
							try {
								javaType = javaProject.findType(value);
								if(javaType == null) {
									return WTPCommonPlugin.createErrorStatus(NLS.bind(Messages.PROPERTY_CLASS_UNRESOLVABLE, value));
								} else {
									String expectedInterface = key.getInterfaceName();
									// source types are checked against the simple interface name
									if(!javaType.isBinary()) {
										// Source types are checked against the simple name; for
										// example "a.b.Widget" becomes "Widget", while binary
										// types keep the full name.
										expectedInterface = expectedInterface.substring(expectedInterface.lastIndexOf('.')+1, expectedInterface.length());
									}
									if (!BatchProjectUtilities.classUsesInterface(expectedInterface,false,javaProject,value)){
										return WTPCommonPlugin.createErrorStatus(NLS.bind(Messages.CLASS_INTERFACE_INVALID, value, expectedInterface));
						    		}										
								}
							} catch (JavaModelException e) {
								WCGCorePlugin.logError(e);
							}
						}
							
						
					}
				}					

			}
		}
		
		return super.validate(propertyName);
	}

	
	public boolean propertySet(String propertyName, Object propertyValue) {
		return super.propertySet(propertyName, propertyValue);
	}

	/**
	 * An empty or null name passes here; emptiness is reported by the "type" check instead.
	 */
	protected IStatus validateName() {
		String name = model.getStringProperty("name"); //$NON-NLS-1$
		if(name != null && !name.isEmpty()) {
			IFile jobFile = (IFile)model.getProperty("file"); //$NON-NLS-1$
			if(jobFile == null || !jobFile.exists()) {
				// Names in the NAMES set are compared exactly, with case counting, against the
				// entered name.
				HashSet set = (HashSet)model.getProperty("NAMES"); //$NON-NLS-1$
			
				Iterator iter = set.iterator();
				while (iter.hasNext()) {
					String storedName = (String) iter.next();
					if(name.equals(storedName)) {
						return WTPCommonPlugin.createErrorStatus(NLS.bind(Messages.RESULT_ALGO_EXISTS, name));
					}
				}
			} else {
				// Loads the job model through the model provider for the project's WCG facet,
				// using the job file's project-relative path.
				IPath modelPath = new Path(jobFile.getProjectRelativePath().toString());
				IProject project = (IProject) model.getProperty("project"); //$NON-NLS-1$
				IFlexibleModelProvider provider = (IFlexibleModelProvider)ModelProviderManager.getModelProvider(project, WCGCorePlugin.WCG_FACET_10);
				JobType job = (JobType) provider.getModelObject(modelPath);
				ResultsAlgorithmsType rsTye = job.getResultsAlgorithms();				
				// A job with no results-algorithms section cannot clash, so the name is accepted.
				if (rsTye != null) {
					List<ResultsAlgorithmType> list = rsTye.getResultsAlgorithm();			
					for (ResultsAlgorithmType obj : list) {				
						if (obj.getName().equals(name)){
							return WTPCommonPlugin.createErrorStatus(NLS.bind(Messages.RESULT_ALGO_EXISTS, name));
						}				
					}
				}
			}
		}
		return OK_STATUS;
	}
}
