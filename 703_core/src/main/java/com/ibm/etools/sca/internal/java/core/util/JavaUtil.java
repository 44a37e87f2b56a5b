/*
 * Static helpers for the Java side of the SCA tooling; they share no state beyond two constants.
 * They read a URL fully into bytes and split qualified names. They convert between package names
 * and target-namespace URIs. They walk the graph of required projects, force classpath containers
 * to resolve, and test supertype interfaces. They also turn JDT type signatures into a resolved
 * type name plus a flag saying whether the type is a collection or an array.
 */
package com.ibm.etools.sca.internal.java.core.util;

import com.ibm.etools.sca.internal.java.core.Activator;
import com.ibm.etools.sca.internal.java.core.Trace;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;

/**
 * JavaUtil.  Utility methods for working with Java-specific data
 */

public class JavaUtil {
	
	/**
	 * Fallback returned by getPackageNameFromTargetNamespace for a blank namespace or when any
	 * exception occurs during conversion.
	 */
	public static final String DEFAULT_PACKAGE_NAME = "org.temp";
	public static final String OBJECT = "java.lang.Object";
	
	/**
	 * Reads the stream in 8000-byte chunks and keeps each chunk with its filled count. It then
	 * copies the chunks into one array of the exact total size. Returns null if any exception is
	 * thrown.
	 */
	public static byte[] getBytes(URL url) {
		byte[] result = null;
		List<BufInfo> bufList = new ArrayList<BufInfo>();
		int size;
		int totalSize = 0;
		try {
		InputStream stream = url.openStream();
		BufInfo bufInfo = new BufInfo();
		// read returns -1 at end of stream, so the last empty chunk is never added to the list.
		size = stream.read(bufInfo.bytes);
		bufInfo.size = size;
		while(size != -1) {
			totalSize += size;
			bufList.add(bufInfo);
			bufInfo = new BufInfo();
			size = stream.read(bufInfo.bytes);
			bufInfo.size = size;
		}
		stream.close();
		
		// For example, reads of 8000 and 1500 bytes give a 9500-byte result, and the second chunk
		// is copied starting at offset 8000.
		result = new byte[totalSize];
		int start = 0;
		for(BufInfo info : bufList) {
			System.arraycopy(info.bytes, 0, result, start, info.size);
			start += info.size;
		}
		return result;
		} catch (Exception exc) {
			if (Trace.DEBUG) {
				Activator.getTrace().trace(null, exc.getMessage(), exc);
			}
		}
		return result;
	}
	
	/**
	 * A single read buffer; size records how many of its bytes are valid, since a read may fill it
	 * only partly.
	 */
	private static class BufInfo {
		public byte[] bytes = new byte[8000];
		public int size = 0;
	}
	
	/**
	 * Returns the text before the last dot: "a.b.C" gives "a.b". It returns null when there is no
	 * dot, or when the only dot is at index 0.
	 */
	public static String getPackageNameFromClassName(String className) {
        int lastDot = className.lastIndexOf(".");
        if (lastDot > 0) {
            String packageName = className.substring(0, lastDot);
            return packageName;
        }
        return null;
    }
    
    
    /**
     * "a.b.C" gives "C"; a name without a dot is returned unchanged.
     */
    public static String getSimpleClassNameFromQualifiedName(String className) {
        int lastDot = className.lastIndexOf(".");
        if (lastDot == -1) {
            return className;
        } else {
            return className.substring(lastDot + 1);
        }
    }
    
    public static String getNamespaceFromPackage(String packageName) {
		StringBuffer targetNamespace = new StringBuffer();				
		if (packageName == null)
			packageName = "";		
	
		StringTokenizer packString = new StringTokenizer(packageName, ".");
		while (packString.hasMoreTokens()) {
			// Each segment is inserted at the front, with a dot ahead of it if more follow, which
			// reverses the order.
			targetNamespace.insert(0, packString.nextToken());
			if (packString.hasMoreTokens())
				targetNamespace.insert(0, '.');
		}
		
		targetNamespace.append('/');
		targetNamespace.insert(0, "http://");
		return targetNamespace.toString();
	}
    
    
    /**
     * Derive a Java package name from a target namespace; returns the
     * default package name for an empty namespace or on error.
     */
    public static String getPackageNameFromTargetNamespace(String tns) {
    	
    	try {
    		
    		if (tns == null || tns.trim().length() == 0) {
        		return DEFAULT_PACKAGE_NAME;
    		}
    		
    		tns = tns.trim();  // get rid of any white space

    		// get rid of the http: or urn: part
    		if (tns.startsWith("http:") || tns.startsWith("HTTP:")) {
    			tns = tns.substring(5);
    		}
    		else if (tns.startsWith("urn:") || tns.startsWith("URN:")) {
    			tns = tns.substring(4);
    		}
    		
    		// get rid of any initial // or /
    		if (tns.startsWith("//")) {
    			tns = tns.substring(2);
    		}
    		else if (tns.startsWith("/")) {
        		tns = tns.substring(1);
    		}
    		
    		// if the last dot comes after the last slash and the suffix looks like a
    		// file extension, remove the extension
    		int dotloc = tns.lastIndexOf('.');
    		int slashloc = tns.lastIndexOf('/');
    		if (slashloc > 0 && slashloc < dotloc) {
        		String suffix = tns.substring(dotloc+1);
        		if (suffix.length() < 2 || Character.isDigit(suffix.charAt(0))) {
    				// it's not a filename extension at all
        		}
        		else {
            		tns = tns.substring(0, dotloc);
        		}
    		}
    		
    		// tokenize by the slashes and iterate through the tokens
    		StringTokenizer slashTokenizer = new StringTokenizer(tns, "/:");
    		boolean firstToken = true;
    		StringBuffer packageName = new StringBuffer();
    		int totalNumTokens = slashTokenizer.countTokens();
    		int totalCount = 0;
    		while (slashTokenizer.hasMoreTokens()) {
    			String token = slashTokenizer.nextToken();

    			// Percent-escapes are decoded before the token is sanitized.
    			token = URI.decode(token);
    			token = token.trim();
    			// Blank tokens are counted but skipped; firstToken stays true, so the next
    			// non-blank token is taken as the host.
    			if (token.length() == 0) {
    				totalCount++;
    				continue;
    			}
    			
        		// if it is the first token of the sequence, process it as the host and domain
        		if (firstToken) {
        			// Each host component has non-identifier characters replaced, is lowercased,
        			// and gets a leading underscore if it starts with a digit.
        			StringTokenizer dotTokenizer = new StringTokenizer(token, ".");
        			String comp = null;
        			String firstComponent = null;
        			String[] domainNameComponents = null;
        			int count = 0;
        			int numTokens = dotTokenizer.countTokens();
        			while (dotTokenizer.hasMoreTokens()) {
        				comp = dotTokenizer.nextToken();

            			comp = replaceNonIdentifiers(comp);
            			comp = comp.toLowerCase();
            			if (Character.isDigit(comp.charAt(0)))
            				comp = '_' + comp;
        				
    					if (firstComponent == null) {
    						firstComponent = comp;
    						// A leading "www" is dropped by sizing the component array one shorter
    						// and skipping its store.
    						if (firstComponent.equalsIgnoreCase("www")) {
    							domainNameComponents = new String[numTokens - 1];
    							continue;
    						}
    						else {
            					domainNameComponents = new String[numTokens];
    						}
    					}
    					
        				domainNameComponents[count++] = comp;
        			}

        			// if the host name is two or more components, then reverse the domain name components
    				if (numTokens > 1) {
        				if (comp.equals("com") || comp.equals("gov") || comp.equals("net")
        							|| comp.equals("org") || comp.equals("edu")) {
		        			for (int i=0; i<domainNameComponents.length; i++) {
		        				packageName.append(domainNameComponents[domainNameComponents.length-i-1]);
		        				if (i<domainNameComponents.length-1)
		        					packageName.append('.');
		        			}
        				}
        				else {
		        			for (int i=0; i<domainNameComponents.length; i++) {
		        				packageName.append(domainNameComponents[i]);
		        				if (i<domainNameComponents.length-1)
		        					packageName.append('.');
		        			}
        				}
	    			}
    				else {
	        			for (int i=0; i<domainNameComponents.length; i++) {
	        				packageName.append(domainNameComponents[i]);
	        				if (i<domainNameComponents.length-1)
	        					packageName.append('.');
	        			}
    				}
    				
	    			// A separator follows the host whenever the namespace had more than one token
	    			// in total, blank ones included.
	    			if (totalNumTokens > 1)
	    				packageName.append('.');

        			totalCount++;
    				firstToken = false;
        		}
        		else {
        			// otherwise treat it as a set of directories with a slash delimeter

        			StringTokenizer dotTokenizer2 = new StringTokenizer(token, ".");
	    			int tCount = 0;
	    			int tTotalNum = dotTokenizer2.countTokens();
	    			// The dotted segments of a path token are joined with dots, and each segment
	    			// is sanitized the same way as host components.
	    			while (dotTokenizer2.hasMoreTokens()) {
	    				String t = dotTokenizer2.nextToken();
	    				t = t.trim();
	    				if (t.length() == 0)
	    					continue;
	    				
	        			t = replaceNonIdentifiers(t);
	        			t = t.toLowerCase();
	        			if (Character.isDigit(t.charAt(0)))
	        				t = '_' + t;
	        			packageName.append(t);
	        			if (tCount<tTotalNum-1 && tTotalNum > 1)
	        				packageName.append('.');
	        			tCount++;
	    			}
        			
	    			if (totalCount<totalNumTokens-1 && totalNumTokens>2)
	    				packageName.append('.');

	    			totalCount++;
        		}
    		}
    		
    		return packageName.toString();
    	}
    	catch(Exception e) {
    		// Any runtime failure during conversion, such as an index or array error, falls back
    		// to the default package.
    		return DEFAULT_PACKAGE_NAME;
    	}
    }
    
    /**
     * Replaces every character that cannot appear inside a Java identifier with '_' and keeps the
     * length: "my-app" becomes "my_app".
     */
    private static String replaceNonIdentifiers(String s) {
    	StringBuffer buffer = new StringBuffer();
    	for (int i=0; i<s.length(); i++) {
    		if (Character.isJavaIdentifierPart(s.charAt(i))) {
    			buffer.append(s.charAt(i));
    		}
    		else { 
    			buffer.append('_');
    		}
    	}
    	
    	return buffer.toString();
    }
    
    
    
    /**
	 * Get all of the reachable java projects from this one.
	 */
	public static List<IProject> getAllReachableJavaProjects(IProject project, List<IProject> results) {
		
		// A null list returns a new empty list without visiting anything, so callers must pass a
		// list to collect into.
		if (results == null) {
			return new ArrayList<IProject>();
		}
		
		// check for basic error conditions
		if (project == null)
			return results;
		if (!project.exists())
			return results;
		// The visited check stops recursion when projects require each other in a cycle.
		if (results.contains(project))
			return results;
		
		// add the project
		 results.add(project);
		
		// make sure it's a java project
		boolean isJavaProject = false;
		try {
			isJavaProject = project.hasNature(JavaCore.NATURE_ID);
		} catch (CoreException exc) {
			return results;
		}
		if (!isJavaProject)
			return results;
		
		// find all of the reachable java projects
		IJavaProject javaProject = JavaCore.create(project);
		
		String[] projectNames = null;
		try {
			projectNames = javaProject.getRequiredProjectNames();
		} catch (JavaModelException exc) {
			return results;
		}
		if (projectNames == null)
			return results;

		for(String projectName : projectNames) {
			// getProject returns a handle even for a project that does not exist; the exists check
			// at the start of the recursive call filters it out.
			IProject childProject = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
			List<IProject> childResults = getAllReachableJavaProjects(childProject, results);
			for(IProject child : childResults) {
				if (!results.contains(child)) {
					results.add(child);
				}
			}
		}
		
		return results;
	}
	
	/**
	 * Force a resolving of the classpath container entries.  This is because
	 * the JDT performs a lazy resolution of the classpath entries.
	 * 
	 * @param project
	 * @throws CoreException
	 */
	public static void forceResolveClasspathEntries(IProject project)  throws CoreException {
		
		if (project.hasNature(JavaCore.NATURE_ID)) {
			IJavaProject jProject = JavaCore.create(project);
			IClasspathEntry[] entries = jProject.getRawClasspath();
			for(IClasspathEntry entry : entries) {
				if (entry.getEntryKind() == IClasspathEntry.CPE_CONTAINER) {
					// The returned roots are discarded; the call is made only because asking for a
					// container's roots forces JDT to resolve it. Projects without the Java nature
					// are left alone.
					jProject.findPackageFragmentRoots(entry);
				}
			}
		}
		
	}
	
	
	
	/**
	 * Builds the full supertype hierarchy without progress reporting and compares every inherited
	 * interface by fully qualified name; a null type gives false.
	 */
	public static boolean implementsInterface(IType type, String theInterface) throws JavaModelException {
		
		if (type == null)
			return false;

		ITypeHierarchy hierarchy = type.newSupertypeHierarchy(null);
		for(IType intf : hierarchy.getAllSuperInterfaces(type)) {
			if (intf.getFullyQualifiedName().equals(theInterface)) {
				return true;
			}
		}
		
		return false;
	}

	
 	/**
 	 * Output of determineType: the resolved type name, and whether the declared type was a
 	 * collection or an array of it.
 	 */
 	public static class ReflectionParam {
 		public String typeName = null;
 		public boolean isCollection = false;
 	};
 	
 	
 	/**
 	 * Matches exact names only, so wrapper types such as java.lang.Integer and other collections
 	 * return false.
 	 */
 	public static boolean isKnownPropertyType(String typeName) {
 		if (typeName.equals("byte") || typeName.equals("short") ||
 				typeName.equals("int") || typeName.equals("long") ||
 				 typeName.equals("float") || typeName.equals("double") ||
 				 typeName.equals("char") || typeName.equals("boolean") ||
 				 typeName.equals("java.util.Map") ||
 				 typeName.equals("java.lang.String") || typeName.equals("java.lang.Object"))
 			return true;
 		return false;
 	}
 	
 /**
  * Names that already contain a dot are returned as is. Simple names are resolved in the context
  * of the given type, for example "List" to "java.util.List". The result is null when the name
  * resolves to nothing or to more than one type.
  */
 public static String resolveFullName(IType type, String name) {
	 
	 if (name.indexOf('.') != -1)
		 return name;
	 
	 try {
		 
		 String[][] parts = type.resolveType(name);
		 if (parts == null || parts.length != 1)
			 return null;

		 String s = parts[0][0]+'.'+parts[0][1];
		 return s;
	} catch (JavaModelException e) {
		return null;
	}
}
 	

 /**
  * Recursive worker. depth counts how far it has descended into element types; only the top level
  * is looked up in the project and checked for Collection. With needIType set, a top-level type
  * missing from the project leaves typeName untouched.
  */
 private static IType determineType(ReflectionParam param, IType type, String signature, IProgressMonitor monitor, int depth, boolean needIType) throws JavaModelException {
 	
 	// Slash-separated names in a signature are rewritten with dots before the kind is read.
 	signature = signature.replace('/', '.');
 	int kind = Signature.getTypeSignatureKind(signature);
 	switch(kind) {
 	case Signature.CLASS_TYPE_SIGNATURE: {
 		// The erasure drops type arguments, so "QList<QString;>;" resolves from "List".
 		String fullyQualifiedName = resolveFullName(type, Signature.toString(Signature.getTypeErasure(signature)));
  		IType jdtType = null;
 		// Nested levels skip the lookup, so element types only set typeName and return null: for
 		// List<Foo> the result is Foo, a collection flag, and a null type.
 		if (fullyQualifiedName != null && depth == 0) {
 			
 			jdtType = type.getJavaProject().findType(fullyQualifiedName);
 			if (jdtType == null) {
 	 	 		if (!needIType) {
 	 	 			param.typeName = fullyQualifiedName;
 	 	 		}
 	 	 		return null;
 			}
 			
	 		ITypeHierarchy hierarchy = jdtType.newSupertypeHierarchy(monitor);
	 		
	 		for(IType intf : hierarchy.getAllSuperInterfaces(jdtType)) {
 				if (intf.getFullyQualifiedName().equals("java.util.Collection")) {
 		 			param.isCollection = true;
 					String[] args = Signature.getTypeArguments(signature);
 					
 					// A raw collection has no type argument, so its elements are taken as Object.
 					if (args.length == 0) {
 						param.typeName = "java.lang.Object";
 				 		return null;
 					}
 					// Only the first type argument is followed, with depth raised so that it is
 					// not treated as a collection itself.
 					return determineType(param, type, args[0], monitor, depth+1, needIType);
 				}
 			}    			
 		}

 		// The name is null here when resolveFullName could not resolve it.
 		param.typeName = fullyQualifiedName;
 		return jdtType;
 		}

 	case Signature.BASE_TYPE_SIGNATURE:
 		// Primitive signatures become Java keywords: "I" gives "int".
 		param.typeName = Signature.toString(signature);
 		return null;

 	case Signature.ARRAY_TYPE_SIGNATURE:
 		// arrays are treated as collections of their element type
 		param.isCollection = true;
 		// Element type strips every array dimension, so "[[I" also gives int with the collection
 		// flag set.
 		return determineType(param, type, Signature.getElementType(signature), monitor, depth+1, needIType);
 	case Signature.WILDCARD_TYPE_SIGNATURE:
 		// An upper-bounded wildcard ("? extends X") is replaced by its bound. Other wildcards fall
 		// through into the default case and become Object.
 		if (signature.charAt(0) == '+') {
 			return determineType(param, type, signature.substring(1), monitor, depth+1, needIType);
 		}
 	// Type variables and every other kind of signature are reported as java.lang.Object.
 	default:
 		param.typeName = OBJECT;
 		return null;
 	}
 	
 	
 }

 
 /**
  * Fills only param; the resolved JDT type is not returned.
  */
 public static void determineType(ReflectionParam param, IType type, String signature, IProgressMonitor monitor) throws JavaModelException {
 	determineType(param, type, signature, monitor, 0, false);
 }

 /**
  * Also returns the top-level JDT type when it is found in the project, and null for primitives,
  * arrays, collections and unresolved names.
  */
 public static IType determineIType(ReflectionParam param, IType type, String signature, IProgressMonitor monitor) throws JavaModelException {
 	return determineType(param, type, signature, monitor, 0, true);
 }


	
}
