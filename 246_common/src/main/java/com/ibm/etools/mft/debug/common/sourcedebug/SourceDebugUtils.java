/*
 * Classifies a WBISourceInfo, or a raw language string, by comparing the language with three
 * constants. JAVA marks a Java snippet, while JavaService and EJBService both count as port types
 * and each also has its own test. The sourceInfo variants only fetch getLanguage() and delegate to
 * the matching string variant. doesClassMethodExist separately checks, through reflection, whether
 * a class can be loaded and declares a method with a given name.
 */
package com.ibm.etools.mft.debug.common.sourcedebug;

import com.ibm.etools.mft.debug.logger.Logger;

import java.lang.reflect.Method;

public class SourceDebugUtils {
	static Logger logger = Logger.getLogger(SourceDebugUtils.class);
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n5724-I66\n(C) Copyright Example Corporation 2005, 2008. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\n" +
	"restricted by GSA ADP Schedule Contract with Example Corp.\n\n".intern();
	
	//Required Language strings must be defined.
	public static String JAVA = "JAVA";			
	/**
	 * Both this value and EJBService are accepted by isLanguagePortType.
	 */
	public static String JavaService = "JavaService";
	public static String EJBService = "EJBService";
	
	//language specific identifier methods, these methods allow distinguishing between different 
	//languages - it is separating "portTypes" from Java Snippets.
	public static boolean isSourceInfoPortType(WBISourceInfo sourceInfo){
		final String language = sourceInfo.getLanguage();		
		return isLanguagePortType(language);
	}
    
	public static boolean isSourceInfoJavaService(WBISourceInfo sourceInfo){
		final String language = sourceInfo.getLanguage();		
		return isLanguageJavaService(language);
	}
	
	public static boolean isSourceInfoEJBService(WBISourceInfo sourceInfo){
		final String language = sourceInfo.getLanguage();		
		return isLanguageEJBService(language);
	}
	
	public static boolean isLanguagePortType(String language){
		// The comparison is case-sensitive: "javaservice" gives false. A null language throws
		// NullPointerException here and in the other isLanguage methods.
		if(language.equals(JavaService) || language.equals(EJBService)){
			return true;
		}
		return false;
	}
    
    public static boolean isLanguageEJBService(String language){
        if (language.equals(EJBService)) {
                return true;
        }
            return false;
    }
    
    public static boolean isLanguageJavaService(String language){
        if (language.equals(JavaService)) {
                return true;
        }
            return false;
        }
         
	public static boolean isSourceInfoJavaSnippet(WBISourceInfo sourceInfo){
		final String language = sourceInfo.getLanguage();		
		return isLanguageJavaSnippet(language);
	}

	public static boolean isLanguageJavaSnippet(String language){
		if(language.equals(JAVA)){
			return true;
		}
		return false;
	}
    /**
     * Checks whether the named class can be loaded and declares a method with the given name.
     * @param className
     * @param methodName
     * @return true if the method was found
     */
    public static boolean doesClassMethodExist(String className, String methodName){
        try {
            Class clazz = null;

            //via Class.forName
            try {
                // The result is kept only if the system class loader attempt below fails. If that
                // attempt succeeds, its class replaces this one.
                clazz = Class.forName(className);
            } catch (Exception e) { // both retrievals may produce exceptions 
                logger.debug("error: ", e);                  
            }
            //via the system class loader
            try {
                // A failure here leaves clazz with whatever Class.forName found, so the method
                // proceeds when either loader can see the class.
                clazz = ClassLoader.getSystemClassLoader().loadClass(className);
            } catch (Exception e) { // both retrievals may produce exceptions 
                logger.debug("error: ", e);                  
            } 
            if(clazz != null){
                // getDeclaredMethods covers methods of any access declared by the class itself,
                // not inherited ones. Only the name is matched, so any overload counts.
                Method[] methods = clazz.getDeclaredMethods();
                for (int i = 0; i < methods.length; i++) {              
                    if (methods[i].getName().equals(methodName)) {
                        return true;
                    }       
                }
            } else {
                logger.debug("Cannot find "+className+"."+methodName);  
                return false;
            }
        } catch (Exception e) {
            // Exceptions raised while reflecting on a loaded class end up here and produce false
            // after being logged.
            logger.debug(e.getMessage());  
            logger.debug("Exception When looking for - "+className+"."+methodName);
        }
        // Reached when the class loaded but declares no method with that name, or after a caught
        // exception.
        return false;
    }
	
}
