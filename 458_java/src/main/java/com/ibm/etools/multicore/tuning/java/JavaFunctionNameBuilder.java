package com.ibm.etools.multicore.tuning.java;

import com.ibm.etools.multicore.tuning.model.languageextensions.IFunctionNameBuilder;

/**
 * Builds Java function names from their signature strings, so the core
 * plug-in does not need to know about Java specific names.
 */
public class JavaFunctionNameBuilder implements IFunctionNameBuilder {
	
		
	private static JavaFunctionNameBuilder instance = null;
	
	private JavaFunctionNameBuilder() {
		
	}
	
	/**
	 * Synchronized so concurrent first calls share one instance.
	 */
	public static synchronized JavaFunctionNameBuilder getInstance() {
		if(instance == null) {
			instance = new JavaFunctionNameBuilder();
		}
		return instance;
	}

	/**
	 * Currently we rely on the full Java signature for all function names. If this were to change
	 * This method would need to change as well.
	 */
	public JavaFunctionName getFunctionName(String functionName) {
		JavaFunctionName javafunc;
		try {
			javafunc = new JavaFunctionName(functionName);
		} catch (Exception e) {
			return null;
		}
		
		return javafunc;
	}

}
