package com.ibm.etools.mft.flow.compiler;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.api.IPropertyCompiler;
import com.ibm.etools.mft.bar.model.BrokerArchiveException;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EPackage;

/**
 * A helper class to run through the steps of property compilation, storing up 
 * the compiled values and the required details for generating the BAR (e.g. preserve whitespace), 
 * and the collection of files to be included in the BAR.
 */
public class PropertyCompilerDelegate {
	
	public static final String copyright = 
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " +
		"(c)Copyright Examplesoft Ltd. 2002, 2006 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP Schedule Contract " +
		"with Examplesoft Ltd.";
	
	/**
	 * The details for a compiled property
	 */
	public class CompiledPropertyDetails {
		
		/**
		 * The 'compiled' value (as a string). 
		 */
		private String compiledValue;
		
		/**
		 * Indicates if whitespace should be preserved.
		 */
		private boolean isWhitespacePreserved;
		
		/**
		 * Indicates if the details contain compatibility level info
		 */
		private boolean hasCompatibilityLevelInfo;
		
		/**
		 * The compatibility level required by this property 
		 */
		private String compatibilityLevel;
		
		/**
		 * A substitution string used to pass additional information to 
		 * produce a message indicating why the compatibility level has been set to 
		 * the given value. 
		 */
		private String compatibilityLevelReason;
		
		/**
		 * @param compiledValue The 'compiled' value (as a string).
		 * @param isWhitespacePreserved A flag indicating whether whitespace should be preserved.
		 */
		public CompiledPropertyDetails(String compiledValue, boolean isWhitespacePreserved) {
			this.compiledValue = compiledValue;
			this.isWhitespacePreserved = isWhitespacePreserved;
			this.hasCompatibilityLevelInfo = false;
		}
		
		/**
		 * @param compiledValue The 'compiled' value (as a string).
		 * @param isWhitespacePreserved A flag indicating whether whitespace should be preserved.
		 * @param compatibilityLevel Indicates the compatibility level required by the compiler 
		 * that created these compiled details.
		 * @param compatibilityLevelReason A substitution string used to pass additional information to 
		 * produce a message indicating why the compatibility level has been set to the given value.
		 */
		public CompiledPropertyDetails(String compiledValue, boolean isWhitespacePreserved,
				                       String compatibilityLevel, String compatibilityLevelReason) {
			
			this.compiledValue = compiledValue;
			this.isWhitespacePreserved = isWhitespacePreserved;
			this.hasCompatibilityLevelInfo = true;
			this.compatibilityLevel = compatibilityLevel;
			this.compatibilityLevelReason = compatibilityLevelReason;
		}
		
		/**
		 * Returns the 'compiled' value.
		 * @return the 'compiled' value.
		 */
		public String getCompiledValue() {
			return compiledValue;
		}

		/**
		 * Returns a flag indicating whether whitespace should be preserved. */
		public boolean isWhitespacePreserved() {
			return isWhitespacePreserved;
		}
		
		/**
		 * Returns a flag indicating whether compatibility level specified. 
		 * @return hasCompatibilityLevelInfo
		 */
		public boolean hasCompatibilityLevelInfo() { 
			return hasCompatibilityLevelInfo;
		}
		
		/**
		 * Returns the compatibility level required by the given property
		 * @return compatibilityLevel - will be null if hasCompatibilityLevelInfo returns false.
		 */
		public String getCompatibilityLevel() {
			return compatibilityLevel;
		}
		
		/**
		 * Returns additional information to produce a message indicating why the compatibility level 
		 * has been set to the given value.
		 * @return compatibilityLevelReason - will be null if hasCompatibilityLevelInfo returns false.
		 */
		public String getCompatibilityLevelReason() {
			return compatibilityLevelReason;
		}
		
	}

	/**
	 * The current Project
	 */
	private IProject project;
	
	/**
	 * The Message Flow name
	 */
	private String flowName;
	
	/**
	 * The compilation parameters
	 */
	private Properties compilationParameters;
	
	/**
	 * The properties (name as a string) to compiled details
	 */
	private Map propertiesToCompiledDetails;
	
	/**
	 * The files required for the BAR. 
	 */
	private Set dependencyFiles = null;
	
	/**
	 * @param project
	 * @param flowName The Message flowName 
	 * @param compilationParameters
	 * @param dependencyFiles The files required for the BAR.
	 */
	public PropertyCompilerDelegate(IProject project, String flowName, Properties compilationParameters,
			                        Set dependencyFiles) {
		this.project = project;
		this.flowName = flowName;
		this.compilationParameters = compilationParameters;
		this.dependencyFiles = dependencyFiles;
		propertiesToCompiledDetails = new HashMap();	
	}
	
	/**
	 * Calls compile on the given property if it is not marked as shared. If it is marked as shared 
	 * then a check is make against the parent attribute value to see if this property has already
	 * been compiled and uses its compiled details (if it has). If no compiled details can be found
	 * or created, null is stored. The compiled details are stored for later retrieval.
	 * @param value The actual property value
	 * @param isAttributeShared A flag indicating whether or not the property is marked as shared.
	 * @param parentAttributeName The name of the parent attribute for the parent object
	 * @param propDescriptor The property descriptor for this property
	 * @param block The grouping block
	 * @param blockPath The directory path within the project to this group block (used to build up
	 *                 the propery name key).
	 * @throws BrokerArchiveException
	 */
	public void compileAndStore(Object value, boolean isAttributeShared, String parentAttributeName, PropertyDescriptor propDescriptor, FCMBlock block,
			                    String blockPath) throws BrokerArchiveException {
		
		String name = propDescriptor.getDescribedAttribute().getName();
		// The key is the block path and the attribute name joined by a dot; a null blockPath gives
		// the text "null" as the prefix, so getCompiledDetails must build the key the same way to
		// find the entry.
		String propertyQualifiedName = new StringBuffer(String.valueOf(blockPath)).append(".").append(name).toString();		
		CompiledPropertyDetails details = null;
		
		if (isAttributeShared) {
			// get the directory path to the containing object (could just be in the parent folder) and
			// attempt to retrieve a previously compiled property from the parent attribute. Retrieve
			// the parent path as it is used as part of the unique key used to store compiled details. 
			int lastSeparatorPos = blockPath.lastIndexOf('.');
			
			// A shared property is never compiled here: it only reuses what the parent attribute
			// stored earlier, so the parent must be compiled first or null is stored. A path with
			// no dot, or a dot only at position 0, has no parent part and also leaves null.
			if (lastSeparatorPos > 0) {
				String parentPathAsString = blockPath.substring(0, lastSeparatorPos);
				// Example: blockPath "a.b.c" with parent attribute "p" looks up "a.b.p", the entry
				// the parent stored when it was compiled under block path "a.b".
				String parentPropertyQualifiedName = new StringBuffer(parentPathAsString).append(".").append(parentAttributeName).toString();
				
				// get the compiled value from the parent property
				details = (CompiledPropertyDetails)propertiesToCompiledDetails.get(parentPropertyQualifiedName);		
			}		
		} else {
			// see if the property has already been compiled and stored.
			details = (CompiledPropertyDetails)propertiesToCompiledDetails.get(propertyQualifiedName);
			
		    // A value already stored under this key is reused, so each property is compiled at
		    // most once per delegate.
		    if (details == null) {
			    details = compile(value, propDescriptor, block, blockPath);
		    }
		}
		
		// store compiled value so that it can be used later for BAR generation
		propertiesToCompiledDetails.put(propertyQualifiedName, details);		
	}			
		
	/**
	 * Compiles the given property, creates the corresponding CompiledPropertyDetails
	 * object (adding any required files to the dependencyFiles set) and returns it.
	 * If no compiler can be found for the property, null is returned. 
	 * @param propertyValue The actual property value
	 * @param propDescriptor The property descriptor for this property
	 * @param block The grouping block
	 * @param blockPath The directory path within the project to this group block (used to build up
	 *                 the propery name key).
	 * @return the compiled details for the given property
	 * @throws BrokerArchiveException
	 */
	private CompiledPropertyDetails compile(Object propertyValue, PropertyDescriptor propDescriptor, FCMBlock block,
            							String blockPath) throws BrokerArchiveException {
		
		// get the property compiler. If this is null, there is nothing more to do
		IPropertyCompiler compiler = getPropertyCompiler(propDescriptor);
		
		// A missing plugin id, class loader or compiler class all end here, and the property is
		// then stored without compiled details.
		if (compiler == null) {
			return null;
		}
		
		String compiledPropertyValue = null;
		
		try {
			// Parameters, project, node and schema must be set before compile is called; a plain
			// IPropertyCompiler gets none of these.
			if (compiler instanceof IInternalPropertyCompiler) {
				((IInternalPropertyCompiler)compiler).setParameters(compilationParameters);
				((IInternalPropertyCompiler)compiler).setProject(project);
				((IInternalPropertyCompiler)compiler).setNode(block);
				((IInternalPropertyCompiler)compiler).setSchema(getSchema(block));
			}		
		
			compiledPropertyValue = compiler.compile(propertyValue);			
		} catch (PropertyCompilerException e) {
			// error always throws, so a failed compile never reaches the code below and nothing is
			// stored for the property.
			error(e.getMessage(), e);
			
		} catch (CoreException e) {
			error(e.getMessage(), e);
		}
		
		// check with this compiler to determine if we need to preserve whitespace in the
		// final compiled value.
		boolean isWhitespacePreserved = compiler.isWhiteSpacePreserved();
		CompiledPropertyDetails compiledPropertyDetails = null;
		
		if (compiler instanceof IInternalPropertyCompiler) {
			String compatibilityLevel = ((IInternalPropertyCompiler)compiler).getCompatibilityLevel();
			String messageSubst = ((IInternalPropertyCompiler)compiler).getCompatibilityLevelReason();
			
			Set fileSet = ((IInternalPropertyCompiler)compiler).getDependencyFiles();
			
			// Dependency files are only gathered from internal compilers, and they go into the set
			// passed to the constructor; a null set there makes this line fail.
			dependencyFiles.addAll(fileSet);
			
			// Only this constructor marks the details as holding compatibility level information,
			// even when both values are null.
			compiledPropertyDetails = new CompiledPropertyDetails(compiledPropertyValue, isWhitespacePreserved, 
					                                              compatibilityLevel, messageSubst);
		} else {		
			// store the compiled value and the whitespace flag only
			compiledPropertyDetails = new CompiledPropertyDetails(compiledPropertyValue, isWhitespacePreserved);
		}
		
		return compiledPropertyDetails;
	}

	/**
	 * Returns the compiled details for a compiled property. If no compiled details exist, returns null.
	 * @param propDescriptor The property (descriptor)
	 * @param containerPath The directory path within the project to this group block (used to build up
	 *                 the propery name key).
	 * @return the compiled details for the given property, or null.
	 */
	public CompiledPropertyDetails getCompiledDetails(PropertyDescriptor propDescriptor, String containerPath) {
		String name = propDescriptor.getDescribedAttribute().getName();
		String propertyQualifiedName = new StringBuffer(String.valueOf(containerPath)).append(".").append(name).toString();
		return (CompiledPropertyDetails)propertiesToCompiledDetails.get(propertyQualifiedName);
	}

	/**
	 * Returns the property compiler for the given property descriptor.
	 * @param descriptor
	 * @return the corresponding property compiler
	 * @throws BrokerArchiveException
	 */
	private IPropertyCompiler getPropertyCompiler(PropertyDescriptor descriptor) 
		throws BrokerArchiveException {
		
		IPropertyCompiler compiler = null;
		
		String pluginId = getPluginId(descriptor);
		
		if (pluginId == null) {
			return null;
		}
		
        ClassLoader classLoader = MOF.getClassLoader(pluginId);
        
        if (classLoader == null) {
        	return null;
        }
        
        Class compilerClass = getCompilerClass(descriptor, classLoader);
        
        if (compilerClass == null) {
        	return null;
        }
        
        try {
			// Both failures go to error, which throws, so this method returns either a new
			// compiler or null from the earlier checks.
			compiler = (IPropertyCompiler)compilerClass.newInstance();
		} catch (IllegalAccessException e) {
			error("MessageFlowCompiler.IllegalAccessException", descriptor, e);				
		} catch (InstantiationException e) {
			error("MessageFlowCompiler.InstantiationException", descriptor, e);
		}
		
		return compiler;
	}
	
	/*
	 * Returns the plugin id from the orignal/overridden attribute
	 */
	private String getPluginId(PropertyDescriptor descriptor) {
		EAttribute attribute =  descriptor.getDescribedAttribute();
		EAttribute original = null;
		
		if (MOF.isAttributeOriginal(attribute)) {
			original = attribute;
		} else {
			List list = MOF.getOriginalOverriddenAttributes(descriptor.getDescribedAttribute());
			
			// For an overridden attribute the plugin id comes from the first original attribute in
			// the list; an empty list gives null and so no compiler.
			if (!list.isEmpty()) {
				original = (EAttribute)list.get(0);
			}
		}
		
		if (original == null) {
			return null;
		}
		
		return MOF.getPluginId(original);
	}
	
	/*
	 * Gets the compiler class from the given property descriptor using the supplied class loader
	 */
	private Class getCompilerClass(PropertyDescriptor propDescriptor, ClassLoader classLoader) 
		throws BrokerArchiveException {
		
		String compilerName = propDescriptor.getCompiler();
		Class compilerClass = null;		
		
		try {
			compilerClass = classLoader.loadClass(compilerName);					
		}
		catch(ClassNotFoundException cnfe) {
			error("MessageFlowCompiler.ClassNotFoundException", propDescriptor, cnfe);
		}
		
		return compilerClass;
	}
	
	/**
	 * Return the schema URI as a string (not as a URI)
	 * @param block
	 * @return
	 */
	private String getSchema(FCMBlock block) {
		EPackage pkg = MOF.getEPackage(block.eResource());
		String schema = pkg.getNsURI();
		Path path = new Path(schema);
		// Drops the last segment of the package namespace URI; for example "a/b/c" becomes "a/b".
		return path.removeLastSegments(1).toString();
	}
	
	/*
	 *  Handle any exceptions by throwing a broker exception
	 */
	private void error(String msgkey, PropertyDescriptor pd, Exception e)
			throws BrokerArchiveException {
      
		String pdName = pd.getPropertyName().getStringValue();
		// The second argument names the flow file by appending ".msgflow" to the flow name.
		String nlsArgs [] = {pdName, flowName + ".msgflow"};
        String errorMessage = MsgFlowToolingPlugin.getString(msgkey, nlsArgs);
        error(errorMessage, e);
        
	}
	
	/*
	 * Handle any exceptions by throwing a broker exception
	 */
	private void error(String errorMessage, Exception e) throws BrokerArchiveException {
		
		IStatus status = null;
		int severity = IStatus.ERROR;
		
		if (e instanceof PropertyCompilerException) {
			// A PropertyCompilerException keeps its own severity, so a warning from a compiler is
			// still thrown, with warning severity; every other exception is reported as an error.
			severity = ((PropertyCompilerException)e).getStatus().getSeverity();			
		}

		String label = (String) MsgFlowToolingPlugin.getInstance().getBundle().getHeaders().get(org.osgi.framework.Constants.BUNDLE_NAME);
        status = new Status(severity, label, 2, errorMessage, e);
        // Every path through this method throws, so callers can treat a call to error as ending
        // their own method.
        throw new BrokerArchiveException(status);
	}
}
