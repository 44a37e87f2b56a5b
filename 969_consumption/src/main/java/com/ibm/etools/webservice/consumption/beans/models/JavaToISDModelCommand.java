/*
 * Builds the server-side deployment model of a web service from a Java bean or EJB class. execute
 * fetches the model elements, derives the bean's base name in setDefaults and skips the rebuild
 * when the Java element already holds that name. Otherwise loadModel reflects the class through
 * the Java MOF nature and records per-method signatures, return types, parameter names and types,
 * and encoding bytes. Bean-typed parameters are queued in fMapping and fTypes, then expanded
 * through their setters by processNestedMappings. buildModel copies the collected tables into the
 * provider and Java elements; the instance fields carry data between these steps, so loadModel
 * must run before buildModel.
 */
package com.ibm.etools.webservice.consumption.beans.models;

import com.ibm.etools.java.ArrayType;
import com.ibm.etools.java.JavaClass;
import com.ibm.etools.java.JavaHelpers;
import com.ibm.etools.java.JavaParameter;
import com.ibm.etools.java.Method;
import com.ibm.etools.java.impl.JavaClassImpl;
import com.ibm.etools.java.plugin.IJavaMOFNature;
import com.ibm.etools.java.plugin.JavaMOFNatureRuntime;
import com.ibm.etools.webservice.command.ProgressCommand;
import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.BeanTypeMapFactory;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.ISDElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.JavaElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.MappingElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.MappingRegistry;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.ProviderElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.ServiceElement;
import com.ibm.etools.webservice.consumption.plugin.Log;
import com.ibm.etools.webservice.consumption.plugin.WebServiceConsumptionPlugin;
import com.ibm.etools.webservice.datamodel.BasicElement;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.plugin.WebServicePlugin;

import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class JavaToISDModelCommand extends Task
{
	public static final String copyright = "(c) Copyright Sample Vendor 2000, 2002.";
  private static String LABEL = "%TASK_LABEL_JAVA_TO_ISD";
	private static String DESCRIPTION = "%TASK_DESC_JAVA_TO_ISD";
	private static String JAVA_EXTENSION = ".java";
	private static String CLASS_EXTENSION = ".class";

	private static String DEFAULT_PROXY_FOLDERNAME = "proxy";
	private static String DEFAULT_PROXY_EXT = "Proxy";
	/**
	 * Starting encoding byte for each method; loadModel narrows it with the two literal-XML bytes
	 * below, as traced there.
	 */
	private static byte DEFAULT_ENCODING_AND_VISIBILITY = 7;
	private static byte OUTPUT_LITERAL_XML_ENCODING = 5;
	private static byte INPUT_LITERAL_XML_ENCODING = 3;

	/**
	 * Signatures of the accepted methods, space-separated, in the same order as fReturnType.
	 */
	private StringBuffer fMethods;
	private Vector fMethodNames;
	private StringBuffer fReturnType;
	private String fClassName;
	private String fBeanName;
	private String fJavaBeanPath;
	private String fbeanBaseName;
	private IProject fProject;

	private boolean hasMapping;
	/**
	 * Maps a bean type's reflection name to a Boolean that is false when the type first appeared
	 * as parameter 0 and true otherwise; loadModel clears it after each method, so it only spans
	 * one method's parameters and their nested beans.
	 */
	private HashMap fMapping;
	/**
	 * Queue of bean type names still to expand; processNestedMappings appends to it while walking
	 * it, and loadModel clears it with fMapping.
	 */
	private Vector fTypes;
	private Hashtable fParamType;
	private Hashtable fEncodingAndVisibility;
	private Hashtable fParamName;
	private Hashtable fUserSelected;
	private Set fJavaMOFMethods;

	/**
	 * Each of these three tables maps a method signature to that method's element-map vector
	 * below; the three vectors are kept parallel, one entry per recorded parameter or nested
	 * attribute.
	 */
	private Hashtable fMethodsAndTypesForElementMap;
	private Hashtable fMethodsAndNamesForElementMap;
	private Hashtable fMethodsAndIsFromInputForElementMap;
	/**
	 * Per-method working vectors; loadModel replaces them for each accepted method, and
	 * processNestedMappings appends to whichever set is current.
	 */
	private Vector fParamTypesForElementMap;
	private Vector fParamNamesForElementMap;	
	private Vector fIsParamFromInputForElementMap;	
	
	private ISDElement isdElement;
	private MappingElement mappingElement;
	private JavaElement javaElement;
	private WebServiceElement wse;
	
public JavaToISDModelCommand() {
	super(WebServiceConsumptionPlugin.getMessage(LABEL), WebServiceConsumptionPlugin.getMessage(DESCRIPTION));
	hasMapping = false;
}
/**
 * The model given here is the one execute reads back through getModel.
 */
public JavaToISDModelCommand(Model aModel) {
	super(WebServiceConsumptionPlugin.getMessage(LABEL), WebServiceConsumptionPlugin.getMessage(DESCRIPTION));
    setModel(aModel);
	hasMapping = false;	
}
/**
 * Offers no command-line form, so writeCommandLine below writes nothing.
 */
public boolean hasCommandLine() {
	return false;
}
public void writeCommandLine(OutputStream out) {}

/**
 * Any exception from the steps below is logged and reported as one ERROR status instead of
 * propagating.
 */
public void execute() {
    try {
        IProgressMonitor aProgressMonitor = getProgressMonitor();
        aProgressMonitor.subTask(WebServiceConsumptionPlugin.getMessage("%PROGRESS_INFO_BEGIN_LOADING_MODEL"));        
        wse = (WebServiceElement) WebServiceElement.getWebServiceElement(getModel());
        isdElement = ISDElement.getServerISDElement(getModel());
        // The service and provider elements are fetched here only for the side effect of the call;
        // their results are not kept.
        ServiceElement.getServiceElement(isdElement);
        ProviderElement.getProviderElement(isdElement);
        mappingElement = MappingElement.getMappingElement(isdElement);
        javaElement = JavaElement.getJavaElement(isdElement);
        
        setDefaults(aProgressMonitor);
        // setDefaults reports an ERROR status when no bean is selected, so the rest must not run
        // without a bean path.
        if(!this.isSuccessful())
			return;

		// If the Java element already names this bean's base name, the model is left as it is and
		// no OK status is reported.
		String oldServiceElement = javaElement.getClassName();
	    if(oldServiceElement != null){
		  if(oldServiceElement.equals(fbeanBaseName))
			return;
		}

        // loadModel fills the field tables that buildModel reads, so the order matters and a
        // failed load stops before anything is written.
        loadModel(aProgressMonitor);
		if (!this.isSuccessful())
			return;
        buildModel();
        getStatusMonitor().reportStatus(new Status(IStatus.OK, "com.ibm.etools.webservice.consumption", 0, "", null));
    } catch (Exception e) {
        Log.write(this, "execute", 4, "Error in generating ISD model from Java bean.");
        Log.write(this, "execute", 4, e);
        getStatusMonitor().reportStatus(new Status(IStatus.ERROR, 
                                                   "com.ibm.etools.webservice.consumption", 
                                                   0,
                                                   WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_JAVA_TO_ISD"),
                                                   e));
    }
}

/**
 * Reads the selected bean name from the ISD element and keeps the text after its last dot as
 * fbeanBaseName, e.g. "a.b.Foo" gives "Foo"; a name without a dot is kept whole.
 */
private void setDefaults(IProgressMonitor aProgressMonitor) throws CoreException {
    try {
	    fJavaBeanPath = isdElement.getJavaBeanName();
		if(fJavaBeanPath == null) {
			Log.write(this,"setDefaults",4,"Java bean is null");
			String msg = WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_JAVA_NOT_YET_SELECTED");
			getStatusMonitor().reportStatus(new Status(IStatus.ERROR, 
																								 "com.ibm.etools.webservice.consumption", 
																								 0,
																								 msg, 
																								 null));
	    	return;
   		}
		
   		fbeanBaseName = fJavaBeanPath;
		if(fJavaBeanPath.lastIndexOf('.') != -1)
			fbeanBaseName = fJavaBeanPath.substring(fJavaBeanPath.lastIndexOf('.') + 1,fJavaBeanPath.length());
		// The service project is the default project for reflection; loadModel may replace it with
		// a selected EJB project.
		fProject = wse.getServiceProject();
    } catch (Exception e) {
        Log.write(this, "setDefaults", 4, "Error in setting ISD model defaults.");
        Log.write(this, "setDefaults", 4, e);
        getStatusMonitor().reportStatus(new Status(IStatus.ERROR, 
                                                   "com.ibm.etools.webservice.consumption", 
                                                   0, 
                                                   WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_JAVA_TO_ISD"),
                                                   e));
    }

}
/**
 * Every table is allocated anew at the start, so a redo does not carry over results from an
 * earlier run.
 */
private void loadModel(IProgressMonitor aProgressMonitor) throws CoreException {
    try {

		fEncodingAndVisibility = new Hashtable();
		fReturnType = new StringBuffer();
		fParamName = new Hashtable();
		fParamType = new Hashtable();
		fUserSelected = new Hashtable();
		fMethods = new StringBuffer();
		fMethodNames = new Vector();
		fJavaMOFMethods = new HashSet();
		fMapping = new HashMap();
		fTypes = new Vector();
		fMethodsAndTypesForElementMap = new Hashtable();
		fMethodsAndNamesForElementMap = new Hashtable();
		fMethodsAndIsFromInputForElementMap = new Hashtable();
			
        String pluginPath = new String();
        //Find the soap binding 
        BindingInfo bindingInfo = null;
        Enumeration bindings = wse.getBindings();
        // Stops at the binding named with the default SOAP binding name; a new binding is created
        // only when the enumeration yields no binding at all.
        while(bindings.hasMoreElements()){
          bindingInfo = (BindingInfo) bindings.nextElement();
          if(((BasicElement)bindingInfo).getName().equals(BindingInfo.DEFAULT_SOAP_BINDINGNAME))
 			break;
        }
        
        if(bindingInfo == null)
          bindingInfo = new BindingInfo(wse,BindingInfo.DEFAULT_SOAP_BINDINGNAME);
          
        
        // Fills the binding's proxy folder, package and base name from the bean name before the
        // class is reflected.
        DefaultsForJavaToProxyTask(bindingInfo,BindingInfo.DEFAULT_SOAP_BINDINGNAME);
        
		String fName = fJavaBeanPath;
		// A trailing ".java" or ".class", in any letter case, is cut so that "Foo.java" reflects
		// as "Foo".
		if((fJavaBeanPath.toLowerCase().endsWith(JAVA_EXTENSION) ||
		    (fJavaBeanPath.toLowerCase().endsWith(CLASS_EXTENSION))))
			fName = fName.substring(0,fName.lastIndexOf('.'));

		ProviderElement providerElement = (ProviderElement) ProviderElement.getProviderElement(isdElement);
		// When an EJB project is selected on the provider, the class is looked up there instead of
		// in the service project.
		IProject project = providerElement.getEJBProjectSelected();
		if(project != null)
			fProject = project;
	
	    // load the java bean or ejb
	    IJavaMOFNature javaMOFNature = JavaMOFNatureRuntime.createRuntime(fProject);
	    JavaClass javaClass = (JavaClass) JavaClassImpl.reflect(fName, javaMOFNature.getContext());
	    // reflect can return a proxy for a class that does not exist, so existence is checked and
	    // an ERROR status reported before any methods are read.
	    if (!javaClass.isExistingType()) {
	        Log.write(this,"loadModel",4,WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_JAVA_MOF_REFLECT_FAILED", new String[] {fName}));
	        String msg = WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_JAVA_MOF_REFLECT_FAILED", new String[] {fName
});
	        getStatusMonitor().reportStatus(new Status(IStatus.ERROR, 
	                                                   "com.ibm.etools.webservice.consumption", 
	                                                   0,
	                                                   msg, 
	                                                   null));
	        return;
	    }

	    fClassName = javaClass.getQualifiedName();
		fBeanName = fClassName;
		String className = fClassName;
		// The simple class name is used below to drop methods named like the class.
		if(fClassName.lastIndexOf('.') != -1)
			className = fClassName.substring(fClassName.lastIndexOf('.') + 1,fClassName.length());
		// size counts every listed method, kept or ignored, and is used to name unnamed
		// parameters; i is the position of the current parameter.
		int size = 0;
		int i = 0;

	    List javaMethods = javaClass.getPublicMethodsExtended();
	    Method method;
	    Iterator iter = javaMethods.iterator();
	    while (iter.hasNext()) {
	    	byte beanEncoding = DEFAULT_ENCODING_AND_VISIBILITY;
		    Vector paramNames = new Vector();
	    	method = (Method) iter.next();
	    	boolean ignoreMethod = false;

		    // A method is dropped when its name equals the simple class name, when its signature
		    // was already accepted (as a public method list that includes inherited methods can
		    // repeat one), or when it is declared by javax.ejb.EJBObject or java.lang.Object.
		    if(className.equals(method.getName()) ||
		    	(isDuplicateMethodName(method.getMethodElementSignature())) ||
				(method.getContainingJavaClass().getJavaName().equalsIgnoreCase("javax.ejb.EJBObject")) || 
				(method.getContainingJavaClass().getJavaName().equalsIgnoreCase("javax.ejb.EJBObject[]")) ||
				(method.getContainingJavaClass().getJavaName().equalsIgnoreCase("java.lang.Object")) ||
				(method.getContainingJavaClass().getJavaName().equalsIgnoreCase("java.lang.Object[]"))) 
				ignoreMethod = true;

			if(!ignoreMethod) {
				Vector paramTypes = new Vector();
				fParamTypesForElementMap = new Vector();
				fParamNamesForElementMap = new Vector();
				fIsParamFromInputForElementMap = new Vector();
				fJavaMOFMethods.add(method);
				fMethods = fMethods.append(method.getMethodElementSignature() + " ");
				fReturnType = fReturnType.append(method.getReturnParameter().getJavaType().getJavaName() + " ");
				// A method returning org.w3c.dom.Element starts from the output literal byte 5
				// instead of 7.
				if(method.getReturnParameter().getJavaType().getJavaName().equals("org.w3c.dom.Element"))
					beanEncoding = OUTPUT_LITERAL_XML_ENCODING;
											
					// Adding the signature here is what makes isDuplicateMethodName reject later
					// copies.
					fMethodNames.add(method.getMethodElementSignature());
					boolean userSelected = false;
		
					i = 0;
					Iterator iterParam = method.getParameters().iterator();
					while(iterParam.hasNext()){
					JavaParameter param = (JavaParameter)iterParam.next();
					paramTypes.add(param.getJavaType().getJavaName());
					   
					// An unnamed parameter gets a generated name from the method counter and
					// position, e.g. the second parameter of the third listed method becomes
					// "method2_inType1".
					if(param.getName() == null || param.getName().equalsIgnoreCase(""))
					  paramNames.add("method"+size+"_inType"+i);
					else
					  paramNames.add(param.getName());
					  
					Class innerClass = null;
					  boolean isArray = false;
					  // isArray becomes true only for arrays of primitives, which are then handled
					  // like primitives and never mapped as beans.
					  if(param.getJavaType().isArray()) {
						  ArrayType outerType = (ArrayType) param.getJavaType();
						  JavaHelpers innerHelper = outerType.getComponentTypeAsHelper();
						  if(innerHelper.isPrimitive())
						    isArray = true;
						}
					  
					boolean defaultMapping = false;
					if ((!param.getJavaType().isPrimitive()) && (!isArray)) {
						// defaultMapping is true when this bean type, or the component type of an
						// array, is already a key in fMapping, that is when it already appeared
						// earlier in the same method.
						if(!fMapping.isEmpty())
							if(param.getJavaType().isArray()) {
								if(fMapping.containsKey(((JavaClass) ((ArrayType) param.getJavaType()).getComponentTypeAsHelper()).getQualifiedNameForReflection()))
									defaultMapping = true;	
							}	
							else if(fMapping.containsKey(((JavaClass) (param.getJavaType())).getQualifiedNameForReflection()))
								defaultMapping = true;
						// A bean type met for the first time in this method is queued for nested
						// expansion and marked false when it is parameter 0, true for any later
						// position.
						if((!defaultMapping) && (MappingRegistry.getMapFactory(param) instanceof BeanTypeMapFactory)){   										
							if(param.getJavaType().isArray()){
								fTypes.add(((JavaClass) ((ArrayType) param.getJavaType()).getComponentTypeAsHelper()).getQualifiedNameForReflection());
								if(i==0)
									fMapping.put(((JavaClass) ((ArrayType) param.getJavaType()).getComponentTypeAsHelper()).getQualifiedNameForReflection(),new Boolean(false));
								else
									fMapping.put(((JavaClass) ((ArrayType) param.getJavaType()).getComponentTypeAsHelper()).getQualifiedNameForReflection(),new Boolean(true));
							}	
							else {	
								fTypes.add(((JavaClass) (param.getJavaType())).getQualifiedNameForReflection());
								if(i==0)
									fMapping.put(((JavaClass) (param.getJavaType())).getQualifiedNameForReflection(),new Boolean(false));
								else
									fMapping.put(((JavaClass) (param.getJavaType())).getQualifiedNameForReflection(),new Boolean(true));
							}	
							hasMapping = true;												
						}
					} 
					// With element-based mapping, parameters other than a void type or one named
					// "result" are added to the three parallel element-map vectors, with parameter
					// 0 marked false and later ones true.
					if(WebServicePlugin.getInstance().getCodeGenerationContext().isElementBaseMapping()) {	
						if((!param.getJavaType().getJavaName().equals("void")) && 
						   (!((JavaParameter)param).getName().equals("result"))) {
							fParamTypesForElementMap.add(param.getJavaType().getJavaName());
							fParamNamesForElementMap.add(((JavaParameter)param).getName());	
							if(i==0)
								fIsParamFromInputForElementMap.add(new Boolean(false));	
							else
								fIsParamFromInputForElementMap.add(new Boolean(true));	
							// When a bean type reappears at a later position, every element-map
							// entry of that type is flipped to true, and if the first entry has
							// that type it is renamed to this parameter's name.
							if ((defaultMapping) && (i>0)) {
									if(param.getJavaType().isArray()) {
										if(!isArray)
											fMapping.put(((JavaClass) ((ArrayType) param.getJavaType()).getComponentTypeAsHelper()).getQualifiedNameForReflection(),new Boolean(true));	
									}	
									else if (!param.getJavaType().isPrimitive())
										fMapping.put(((JavaClass) (param.getJavaType())).getQualifiedNameForReflection(),new Boolean(true));
								for(int index = 0; index < fIsParamFromInputForElementMap.size(); index++) {
									if(((String)fParamTypesForElementMap.get(index)).equals(param.getJavaType().getJavaName()))
										fIsParamFromInputForElementMap.setElementAt((new Boolean(true)),index);
								}
								if(((String)fParamTypesForElementMap.get(0)).equals(param.getJavaType().getJavaName()))//Set the first member of the first param to be the actual parameter name.
									fParamNamesForElementMap.setElementAt(((JavaParameter)param).getName(),0);
							}
						}
					}
					i++;
					}
					
					// Nested setters are expanded before the tables are stored;
					// processNestedMappings appends the setter parameter types to this method's
					// paramTypes, so the stored list and the encoding scan below include them.
					if(!fMapping.isEmpty()){
					  processNestedMappings(fMapping, javaMOFNature, paramTypes);
					  fMapping.clear();
					  fTypes.clear();
					}	
					fMethodsAndTypesForElementMap.put(method.getMethodElementSignature(),fParamTypesForElementMap);
					fMethodsAndNamesForElementMap.put(method.getMethodElementSignature(),fParamNamesForElementMap);
					fMethodsAndIsFromInputForElementMap.put(method.getMethodElementSignature(),fIsParamFromInputForElementMap);
					fParamType.put(method.getMethodElementSignature(),paramTypes);
					fParamName.put(method.getMethodElementSignature(),paramNames);
										
					// The scan starts at index 1, so parameter 0 never changes the byte; an
					// Element parameter ANDs it with 3, e.g. 7 & 3 = 3, or 5 & 3 = 1 when the
					// return type was also Element.
					for (int z=1; z< paramTypes.size(); z++) {
						if(paramTypes.elementAt(z).equals("org.w3c.dom.Element"))
							beanEncoding = (byte) (beanEncoding & INPUT_LITERAL_XML_ENCODING);
					}
					fEncodingAndVisibility.put(method.getMethodElementSignature(),new Byte(beanEncoding));
					// userSelected is always stored as false for every accepted method.
					fUserSelected.put(method.getMethodElementSignature(),new Boolean(userSelected));
				}
				size++;
			}

    } catch (Exception e) {
        Log.write(this, "loadModel", 4, "Error in creating ISD model from Java bean.");
        Log.write(this, "loadModel", 4, e);
        getStatusMonitor().reportStatus(new Status(IStatus.ERROR, 
                                                   "com.ibm.etools.webservice.consumption", 
                                                   0, 
                                                   WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_JAVA_TO_ISD"),
                                                   e));
    }
}

/**
 * Re-runs the whole command, which reloads every table from scratch.
 */
public void redo() {
  execute();
}

/**
 * Hands the collected tables to the provider element and records the qualified bean name on the
 * Java element; the method and return-type strings are trimmed of the trailing space left by
 * appending.
 */
private void buildModel() {
	ProviderElement providerElement = (ProviderElement) ProviderElement.getProviderElement(isdElement);
    providerElement.setMethods(fMethods.toString().trim());
    providerElement.setReturnType(fReturnType.toString().trim());
    providerElement.setEncodingAndVisibility(fEncodingAndVisibility);
	providerElement.setJavaMOFMethods(fJavaMOFMethods);
    providerElement.setParamType(fParamType);
	providerElement.setParamName(fParamName);
	providerElement.setUserSelected(fUserSelected);

  	providerElement.setParamTypesForElementMaps(fMethodsAndTypesForElementMap);
  	providerElement.setParamNamesForElementMaps(fMethodsAndNamesForElementMap);
  	providerElement.setIsParamFromInputForElementMaps(fMethodsAndIsFromInputForElementMap);
	
	javaElement.setClassName(fBeanName);
}

/**
 * Expands queued bean types breadth-first through their setter methods, adding each setter
 * parameter to paramTypes and to the current element-map vectors. A type is queued only when it is
 * not yet a key in mappings and is then added as a key, so each type enters fTypes at most once
 * per call, and walking the growing list ends. A type that cannot be reflected even as an inner
 * class reports an ERROR status and ends the whole walk, leaving later types unexpanded.
 */
public void processNestedMappings(HashMap mappings, IJavaMOFNature javaMOFNature, Vector paramTypes) {
	for(int a=0; a<fTypes.size(); a++) {
	    String beanType = (String)fTypes.get(a);
	    JavaClass javaClass = (JavaClass) JavaClassImpl.reflect(beanType, javaMOFNature.getContext());
        if (!javaClass.isExistingType()) {
			// A missing type is retried with its last dot turned into "$", so "a.b.Outer.Inner" is
			// looked up as "a.b.Outer$Inner".
			int index = beanType.lastIndexOf('.');
			if(index != -1) // if the type does not exist, this might be an internal class, so we first try to find out whether this class is an inner class, so that we can use $ in the name. 
				beanType = beanType.substring(0,index)+"$"+beanType.substring(index+1,beanType.length());
			javaClass = (JavaClass) JavaClassImpl.reflect(beanType, javaMOFNature.getContext());
			if (!javaClass.isExistingType()) {
		     	Log.write(this,"processNestedMappings",4,WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_JAVA_MOF_REFLECT_FAILED", new String[] {beanType}));
				String msg = WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_JAVA_MOF_REFLECT_FAILED", new String[] {beanType});
				getStatusMonitor().reportStatus(new Status(IStatus.ERROR, 
				"com.ibm.etools.webservice.consumption", 
				0,
				msg, 
				null));
				return;
			}
		}
	    // This overwrites the fClassName field set by loadModel with the nested bean's name.
	    fClassName = javaClass.getQualifiedName();
		String className = fClassName;
		if(fClassName.lastIndexOf('.') != -1)
			className = fClassName.substring(fClassName.lastIndexOf('.') + 1,fClassName.length());

	    List javaMethods =  javaClass.getPublicMethodsExtended();
	    Method method = null;
	    Iterator iter = javaMethods.iterator();
	    while (iter.hasNext()) {
	    	method = (Method) iter.next();
	    	boolean ignoreMethod = false;
	    	// Only methods whose signature starts with "set" are expanded; those named like the
	    	// class or declared by javax.ejb.EJBObject or java.lang.Object are dropped as in
	    	// loadModel.
	    	if(className.equals(method.getName()) ||
				(!method.getMethodElementSignature().startsWith("set")) || 
				(method.getContainingJavaClass().getJavaName().equalsIgnoreCase("javax.ejb.EJBObject")) || 
				(method.getContainingJavaClass().getJavaName().equalsIgnoreCase("javax.ejb.EJBObject[]")) ||
				(method.getContainingJavaClass().getJavaName().equalsIgnoreCase("java.lang.Object")) ||
				(method.getContainingJavaClass().getJavaName().equalsIgnoreCase("java.lang.Object[]"))) 
				ignoreMethod = true;

			if(!ignoreMethod) {
				Iterator iterParam = method.getParameters().iterator();
				while(iterParam.hasNext()) {
					JavaParameter param = (JavaParameter)iterParam.next();
					paramTypes.add(param.getJavaType().getJavaName());

					// A parameter is skipped only when it both has type void and is named
					// "result".
					if(!((param.getJavaType().getJavaName().equals("void")) && (((JavaParameter)param).getName().equals("result")))){
						Class innerClass = null;
						  boolean isArray = false;
						  if(param.getJavaType().isArray()) {
							  ArrayType outerType = (ArrayType) param.getJavaType();
							  JavaHelpers innerHelper = outerType.getComponentTypeAsHelper();
							  if(innerHelper.isPrimitive())
							    isArray = true;
							}						
								
						boolean defaultMapping = false;
						if ((!param.getJavaType().isPrimitive()) && (!isArray)) {
							if(!mappings.isEmpty())
								if(param.getJavaType().isArray()) {
									if(mappings.containsKey(((JavaClass) ((ArrayType) param.getJavaType()).getComponentTypeAsHelper()).getQualifiedNameForReflection()))
										defaultMapping = true;	
								}	
								else if(mappings.containsKey(((JavaClass) (param.getJavaType())).getQualifiedNameForReflection()))
									defaultMapping = true;
							if((!defaultMapping) && (MappingRegistry.getMapFactory(param) instanceof BeanTypeMapFactory)){  
								// A newly found nested bean inherits the input flag of the bean it
								// was found in, so a type reached from parameter 0 stays false.
								Boolean isFromInput = (Boolean) mappings.get(fTypes.elementAt(a));															
								if(param.getJavaType().isArray()){
									fTypes.add(((JavaClass) ((ArrayType) param.getJavaType()).getComponentTypeAsHelper()).getQualifiedNameForReflection());
									mappings.put(((JavaClass) ((ArrayType) param.getJavaType()).getComponentTypeAsHelper()).getQualifiedNameForReflection(),isFromInput);
								}	
								else {	
									fTypes.add(((JavaClass) (param.getJavaType())).getQualifiedNameForReflection());
									mappings.put(((JavaClass) (param.getJavaType())).getQualifiedNameForReflection(),isFromInput);
								}	
								hasMapping = true;												
							}
						} 
						if(WebServicePlugin.getInstance().getCodeGenerationContext().isElementBaseMapping()) {
	
								// The element-map name is the property name from the setter, and
								// the input flag is taken from the enclosing bean, defaulting to
								// false when it has none.
								fParamNamesForElementMap.add(getAttributeNameFromMethod(method,param));
								fParamTypesForElementMap.add(param.getJavaType().getJavaName());
								Boolean isFromInput = (Boolean) mappings.get(fTypes.elementAt(a));															
								if(isFromInput != null)					
									fIsParamFromInputForElementMap.add(isFromInput);	
								else
									fIsParamFromInputForElementMap.add(new Boolean(false));										
							// For any bean after the first in the queue, a repeated type flips its
							// element-map entries to true and, when the first entry has that type,
							// renames it to the setter's property name.
							if ((a>0) && (defaultMapping)) {
								for(int index = 0; index < fIsParamFromInputForElementMap.size(); index++) {
									if(((String)fParamTypesForElementMap.get(index)).equals(param.getJavaType().getJavaName()))
										fIsParamFromInputForElementMap.setElementAt((new Boolean(true)),index);
								}
								if(((String)fParamTypesForElementMap.get(0)).equals(param.getJavaType().getJavaName()))//Set the first member of the first param to be the actual parameter name.
									fParamNamesForElementMap.setElementAt(getAttributeNameFromMethod(method,param),0);
							}
						}
					}
				}
			}
		}
	}
}





/**
 * Derives proxy settings from the bean name and the service project's Java source folder; its
 * local fbeanBaseName shadows the field, which is left untouched. For "a.b.Foo" with binding name
 * B, the package is "proxy.B.a.b" and the base name "FooProxy"; without a dot the package is
 * "proxy.B".
 */
public void DefaultsForJavaToProxyTask(BindingInfo bindingInfo, String bindingName) {
    String fbeanFileName = isdElement.getJavaBeanName();
    String fbeanBaseName = fbeanFileName;
    if(fbeanFileName.lastIndexOf('.') != -1)
      fbeanBaseName = fbeanFileName.substring(fbeanFileName.lastIndexOf('.') + 1,fbeanFileName.length());
    	
	IPath sourceFolderPath  = ResourceUtils.getJavaSourceLocation(wse.getServiceProject());  
	// Without a source location an ERROR status is reported and the binding's proxy settings are
	// left unchanged.
	if(sourceFolderPath == null) {
      Log.write(this,"setDefaults",4,"Java bean is null");
      String msg = WebServiceConsumptionPlugin.getMessage("%MSG_ERROR_JAVA_NOT_YET_SELECTED");
      getStatusMonitor().reportStatus(new Status(IStatus.ERROR, 
                                                 "com.ibm.etools.webservice.consumption", 
                                                 0,
                                                 msg, 
                                                 null));
      return;
    }      
                   
	bindingInfo.setProxyFolderPathName(sourceFolderPath.toString());	   
  
    String beanFilePackage = "";
	if(fbeanFileName.indexOf('.') != -1)
	  beanFilePackage = fbeanFileName.substring(0,fbeanFileName.lastIndexOf('.'));
	  
	if(beanFilePackage == "")
	  bindingInfo.setProxyPackagePathName(DEFAULT_PROXY_FOLDERNAME+"."+bindingName);
	else
	  bindingInfo.setProxyPackagePathName(DEFAULT_PROXY_FOLDERNAME+"."+bindingName+"."+beanFilePackage);
	
	bindingInfo.setProxyBaseName(fbeanBaseName+DEFAULT_PROXY_EXT);
	
}



/**
 * Linear scan of the signatures accepted so far; before loadModel allocates fMethodNames, or while
 * it is empty, nothing counts as a duplicate.
 */
private boolean isDuplicateMethodName(String methodSig){
	if(fMethodNames == null)
		return false;
	else if(fMethodNames.size() > 0){
		for (Enumeration keys = fMethodNames.elements(); keys.hasMoreElements();) {
			String key = (String)keys.nextElement();
			if (key.equals(methodSig))
				return true;
		}
	}	
	return false;
}

/**
 * Turns a setter name into a property name by dropping the first three characters and lower-casing
 * the next one, e.g. "setFirstName" gives "firstName"; names of three characters or fewer fall
 * back to the parameter's own name.
 */
private String getAttributeNameFromMethod(Method method, JavaParameter param) {
	String methodName = method.getName();
	if(methodName.length() <= 3) //The first 3 characters of the method are always set or get which will not be in the attribute name
		return param.getName();
	else
		return String.valueOf(methodName.charAt(3)).toLowerCase().concat(methodName.substring(4,methodName.length()));
	}
}
