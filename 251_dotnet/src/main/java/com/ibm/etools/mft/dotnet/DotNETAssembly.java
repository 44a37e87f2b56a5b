package com.ibm.etools.mft.dotnet;

import com.ibm.etools.mft.dotnet.utility.AssemblyUtility;
import com.ibm.etools.mft.dotnet.utility.TypeUtility;
import com.ibm.patterns.dotnet.Assembly;
import com.ibm.patterns.dotnet.ClassType;
import com.ibm.patterns.dotnet.MethodType;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.osgi.util.NLS;

/**
 * Representation of .NET assembly file.
 * 
 */
public class DotNETAssembly {
	
	public static final String EMPTY_STRING = ""; //$NON-NLS-1$

	/**
	 * Platform line separator, used to put each reason on its own line in the invalid-assembly
	 * message.
	 */
	public static String NEWLINE = System.getProperty("line.separator"); //$NON-NLS-1$
	
	/**
	 * Base type names are compared by exact, unqualified string equality against each class's
	 * reported base type.
	 */
	public static String DOT_NET_COMPUTE_BASE_CLASS = "NBComputeNode"; //$NON-NLS-1$
	public static String DOT_NET_INPUT_BASE_CLASS = "NBEventInputConnector"; //$NON-NLS-1$
	public static String DOT_NET_INPUT_POLLING_CLASS = "NBPollingInputConnector"; //$NON-NLS-1$
	public static final char DOT = '.';
	
	private String fileName;
	private Assembly assembly;
	
	private List<ClassType> allClasses;
	private List<MethodType> allMethods;
	
	/**
	 * The assembly is scanned eagerly; any scan failure propagates from the constructor and no
	 * instance is created.
	 */
	public DotNETAssembly(String fileName) throws Exception {
		this.fileName = fileName;
		assembly = load();
	}
	
	private Assembly load() throws Exception {
		return AssemblyUtility.scanAssembly(fileName).getAssembly();
	}

	/**
	 * Returns the XMI representation of the assembly (.dotnet).
	 * 
	 * @return assembly
	 */
	public Assembly getAssembly() {
		return assembly;
	}
	
	/**
	 * Cached on first call; later calls return the same list the assembly model holds, not a copy.
	 */
	public List<ClassType> getAllClasses() {
		if(allClasses == null) {
			allClasses = assembly.getClasses().getClass_();
		}
		
		return allClasses;
	}

	/**
	 * Returns the classes derived from the main .NET compute node
	 * 
	 * @return list of .NET compute classes
	 */
	public List<ClassType> getDotNETComputeClasses() {
		 List<ClassType> allClasses = getAllClasses();
		 List<ClassType> dotNETComputeClasses = new ArrayList<ClassType>();
		 
		 for(ClassType cls : allClasses) {
			 if(DOT_NET_COMPUTE_BASE_CLASS.equals(cls.getBaseType())) {
				 dotNETComputeClasses.add(cls);
			 }
		 }
		 
		 return dotNETComputeClasses;
	}
	
	/**
	 * Returns the classes derived from the .NET event or polling input connector
	 * 
	 * @return list of .NET input classes
	 */
	public List<ClassType> getDotNETInputClasses() {
		 List<ClassType> allClasses = getAllClasses();
		 List<ClassType> dotNETInputClasses = new ArrayList<ClassType>();
		 
		 for(ClassType cls : allClasses) {
			 // A class counts as an input class if its base type is either the event connector or
			 // the polling connector.
			 if(DOT_NET_INPUT_BASE_CLASS.equals(cls.getBaseType()) ||
			    DOT_NET_INPUT_POLLING_CLASS.equals(cls.getBaseType())) {
				 dotNETInputClasses.add(cls);
			 }
		 }
		 
		 return dotNETInputClasses;
	}

	/**
	 * Returns the fully qualified names of the classes derived from the main .NET compute node
	 * 
	 * @return list of .NET compute class names
	 */
	public List<String> getDotNETComputeClassesAsStrings() {
		List<ClassType> classTypes = getDotNETComputeClasses();
		return classTypesToStrings(classTypes, true);
	}

	/**
	 * Returns the fully qualified names of the .NET input classes
	 * 
	 * @return list of .NET input class names
	 */
	public List<String> getDotNETInputClassesAsStrings() {
		List<ClassType> classTypes = getDotNETInputClasses();
		return classTypesToStrings(classTypes, true);
	}

	
	/**
	 * Returns the classes that are marked as 'IsVisible' and contain at least
	 * 1 method supported by ESQL.
	 * 
	 * @return list of visible classes with ESQL supported methods
	 */
	public List<ClassType> getNonDotNETComputeClasses() {
		// A class qualifies only when it is visible and has at least one method that TypeUtility
		// accepts for ESQL.
		List<ClassType> allClasses= getAllClasses();
		
		List<ClassType> trueNonDotNETCompute = new ArrayList<ClassType>();
		for(ClassType cls: allClasses) {
			if (cls.isVisible()) {
				if (hasEnabledMethods(cls)) {
					trueNonDotNETCompute.add(cls);
				}
			}
		}
		return trueNonDotNETCompute;		
	}
	
	/**
	 * Returns the fully qualified names of the classes returned by
	 * {@link #getNonDotNETComputeClasses()}.
	 * 
	 * @return list of class names
	 */
	public List<String> getNonDotNETComputeClassesAsStrings() {
		List<ClassType> classTypes = getNonDotNETComputeClasses();
		return classTypesToStrings(classTypes, true);
	}
	
	// ------------------------------------------------------------------
	// PRIVATE HELPER METHODS 
	// ------------------------------------------------------------------
	
	/**
	 * Converts the class types to their names, fully qualified or simple.
	 * 
	 * @param classTypes
	 * @param fullyQualified
	 * @return list of class names
	 */
	private List<String> classTypesToStrings(List<ClassType> classTypes, boolean fullyQualified) {
		
		List<String> classes = new ArrayList<String>(classTypes.size());
		String className = null;
		
		for(ClassType cls: classTypes) {
			if(fullyQualified) {
				className = getFullyQualifiedClassName(cls);
			} else {
				className = cls.getName();
			}
			
			classes.add(className);
		}
		
		return classes;
	}
	
	// ------------------------------------------------------------------
	// UI HELPER METHODS 
	// ------------------------------------------------------------------
	
	/**
	 * Returns true if the selected .NET assembly contains 1 or more .NET compute
	 * classes or 1 or more visible classes with ESQL supported methods.
	 * 
	 * @return
	 */
	public boolean isValid() {
		// Valid if either kind of class exists; input connector classes are not considered here.
		if (!isDotNETComputeValid() && !isComputeValid())
			return false;
		
		return true;
	}
	
	/**
	 * Returns true if the selected .NET assembly contains 1 or more classes
	 * derived from the main .NET compute node.
	 * 
	 * @return
	 */
	public boolean isDotNETComputeValid() {
		 List<ClassType> netClasses = getDotNETComputeClasses();
		 return !netClasses.isEmpty();
	}
	
	/**
	 * Returns true if the selected .NET assembly contains 1 or more classes
	 * derived from the .NET input connectors.
	 * 
	 * @return
	 */
	public boolean isDotNETInputValid() {
		 List<ClassType> netClasses = getDotNETInputClasses();
		 return !netClasses.isEmpty();
	}
	
	/**
	 * Returns true if the .NET assembly contains 1 or more visible classes
	 * which contain at least 1 method supported by ESQL.
	 * 
	 * @return
	 */
	public boolean isComputeValid() {
		List<ClassType> netClasses = getNonDotNETComputeClasses();
		return !netClasses.isEmpty();
	}
	
	/**
	 * Built once from the classes present at first call and cached; later changes to the model are
	 * not reflected.
	 */
	public List<MethodType> getAllMethods() {
		if(allMethods == null) {
			List<ClassType> classes = getAllClasses();
			allMethods = new ArrayList<MethodType>();
			for(ClassType cls: classes) {
				List<MethodType> methods = getMethods(cls);
				allMethods.addAll(methods);
			}
		}
		
		return allMethods;
	}

	public boolean hasEnabledMethods(ClassType cls) {
		List<MethodType> allMethods = getMethods(cls);
		
		for(MethodType method : allMethods) {
			// isESQLMethod returns non-null for a method ESQL cannot call, so only a null result
			// counts as enabled.
			if(TypeUtility.isESQLMethod(method) != null) {
				continue;   // if not esql supported, skip this method
			} else {
				return true;
			}
		}
		return false;
	}
	
	public List<MethodType> getMethods(ClassType cls) {
		return cls.getMethods().getMethod();
	}

	/**
	 * Return <code>MethodType</code> that matches the procedure name.
	 * If no match is found, <code>null</code> is returned.
	 * 
	 * @param procName
	 * @return
	 */
	public MethodType findMethodTypeFor(String procName) {
		List<MethodType> allMethods = getAllMethods();
		for(MethodType method: allMethods) {
			// The method's container is its methods list, whose container is the owning class.
			ClassType clazz = (ClassType) method.eContainer().eContainer();
			String className = getFullyQualifiedMethodName(clazz, method);
			
			// The first method whose qualified name matches wins, so of overloads with the same
			// name only the earliest is found.
			if(procName.equals(className)) {
				return method;
			}
		}
		return null;
	}
	
    // ------------------------------------------------------------------
	// Error dialog strings
    // ------------------------------------------------------------------
    
	public String getInvalidAssemblyError(boolean dotNETComputeIsValid, boolean computeIsValid, boolean dotNETInputIsValid) {
		
		// Each flag set to true appends one more explanatory line after the general message that
		// names the file.
		StringBuffer errorMessage = new StringBuffer(NLS.bind(Messages.dotNETAssemblyError_noValidClasses, fileName));
			
		if(dotNETComputeIsValid) { 
			errorMessage.append(NEWLINE).append(Messages.dotNETAssemblyError_noValidClasses_DotNETCompute);
		}
		if(dotNETInputIsValid) {
			errorMessage.append(NEWLINE).append(Messages.dotNETAssemblyError_noValidClasses_DotNETInput);
		} 
		if(computeIsValid) {
			errorMessage.append(NEWLINE).append(Messages.dotNETAssemblyError_noValidClasses_Compute1);
		}
		
		return errorMessage.toString();
	}
	
	// ------------------------------------------------------------------
	// STATIC STRING METHODS
	// ------------------------------------------------------------------
	/**
	 * Returns the fully qualified method name.  A period is used
	 * as the namespace separator and as the class/method separator.
	 * This is the name matched against procedure names in
	 * {@link #findMethodTypeFor(String)}.
	 * 
	 * @param cls
	 * @param method
	 * @return
	 */
	public static String getFullyQualifiedMethodName(ClassType cls, MethodType method) {
		String namespace = EMPTY_STRING;
		
		String nspace = cls.getNamespace();
		// An empty namespace adds no leading dot; for namespace "A.B", class "C" and method "m"
		// the result is "A.B.C.m".
		if(nspace.length() > 0) {
			namespace += nspace + DOT;  
		}

		return namespace + cls.getName() + DOT + method.getName();
	}
	
	/**
	 * Same rule as the method name without the method part: "A.B" and "C" give "A.B.C", an empty
	 * namespace gives "C".
	 */
	public static String getFullyQualifiedClassName(ClassType cls) {
		
		String namespace = EMPTY_STRING;
		String nspace = cls.getNamespace();
		if(nspace.length() > 0) {
			namespace += nspace + DOT;
		}
		
		return namespace + cls.getName();
	}

	
}
