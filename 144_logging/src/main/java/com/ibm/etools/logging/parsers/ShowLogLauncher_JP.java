/*
 * Sets the JVM's default locale to Japanese, then reflectively runs the main method of the class
 * named by the first argument, handing it the remaining arguments and printing any failure's stack
 * trace.
 */
package com.ibm.etools.logging.parsers;

import java.lang.reflect.Method;
import java.util.Locale;

public class ShowLogLauncher_JP {

	public static void main (String[] args) {				
		System.setProperty("user.language","ja");
		System.setProperty("user.region","JP");
		Locale.setDefault(Locale.JAPAN);
		// At least one argument is required: with none, the length of -1 makes array creation
		// throw before the try block is reached.
		String [] showargs = new String[args.length - 1];
		System.arraycopy(args, 1, showargs, 0, showargs.length);		
		try {
			Class appClass = null;		
			appClass = Class.forName(args[0]);
			// the String[] class is looked up once and cached
			Method method = appClass.getMethod("main", new Class [] {stringArrayClass != null ? stringArrayClass : (stringArrayClass = Class.forName("[Ljava.lang.String;"))});
			// A null target works only because main is static; the array is wrapped so it arrives
			// as one argument.
			method.invoke(null, new Object [] {showargs});
		} 
		catch (Throwable t) {
			t.printStackTrace();
		} 
	}
	static public final String showLogLauncherCopyright =
	"Licensed Material - Property of Examplesoft\n\n" +
	"(C) Copyright Examplesoft Corp. " +
	"2003, 2005 " +
	" All Rights Reserved.\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure\n" +
	"restricted by GSA ADP Schedule Contract with Examplesoft Corp."; 
	/**
	 * Null until the first lookup above fills it.
	 */
	static Class stringArrayClass;
}
