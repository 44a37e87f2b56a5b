package com.ibm.etools.webfacing.wizard.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Hashtable;

/**
 * This class provides the utility methods to load and instantiate classes
 * from the jar files specified by jarNames and className.
 * It uses the Java reflection classes. Loaded objects are cached
 * by class name.
 */

public class JarObjectLoader {

	/**
	 * Shared across all callers and keyed by class name alone, so different jar lists for one
	 * class name still get the first cached instance.
	 */
	private static Hashtable ht = new Hashtable();

	
	/**
	* method getAndSaveObject
	*
	* Routine to get a designated jar object.
	* First try to get the object from a hashtable.
	* If the object is not yet in the table, then get it from the
	* jar file specified and place it in the table.
	* The jar object hashtable is indexed by the class name.
	* Note if the jar file(s) have changed, this method doesn't
	* reread them once the object is in the table.
	*/
	public static Object getAndSaveObject(String[] jarNames, String className)
														throws
														java.net.MalformedURLException,
														java.lang.ClassNotFoundException,
														java.lang.InstantiationException,
														java.lang.IllegalAccessException

	{
		java.lang.Object			o;
		
		
		//Try pulling a copy from the hashtable first.
		o = (Object) ht.get(className);
		// A cache hit skips loading, so changed jar files are not seen.
		if(o != null) return(o);
		//Otherwise read it in from the jar file
		o = getObject(jarNames, className);
		if(o != null) {
			//Save it for subsequent requests
			ht.put(className, o);
		}	
		return(o);
	}
	
	public static Object getObject( String[] jarNames, String className)
	                throws
						MalformedURLException,
						ClassNotFoundException,
						InstantiationException,
						IllegalAccessException
 {
		URL  cons[] = new URL[jarNames.length];


		for (int i = 0; i < jarNames.length; i++) {
			// file URLs use forward slashes...convert backslashes
			String url = jarNames[i];
			url = url.replace('\\','/');
			url= "file:///" + url;
						
			cons[i] = new URL(url);
     
		}
		java.lang.ClassLoader cl = java.lang.ClassLoader.getSystemClassLoader();
		// The system loader is the parent, so a class it can already see is loaded from there
		// rather than from the jars.
		URLClassLoader ucl = new URLClassLoader(cons, cl);
		Class c = ucl.loadClass(className);
		// Needs an accessible no-argument constructor.
		Object o = c.newInstance();
		
		return(o);
	}

	public static String[] getServerList(Object evfCons)
	                throws
						MalformedURLException,
						ClassNotFoundException,
						InstantiationException,
						IllegalAccessException,
						NoSuchMethodException,
						InvocationTargetException

 {
 	// Looks up a public no-argument method by name through reflection.
 	Method m = evfCons.getClass().getMethod("ccGetServerList", null);

 	m.setAccessible(true);

	String[] serverList;
	serverList = (String[]) m.invoke(evfCons, null);
	return(serverList);
 }



	public static void main(String[] args) {
		String[] jars = { 
						"c:\\WDT400\\java\\classes.jar", 
						"c:\\WDT400\\java\\jt400.jar", 
						"c:\\wdt400\\java\\xerces.jar" };
		java.lang.String className = new String("evfCons");
		if(args.length > 0) {
			className = args[0];
			if(args.length > 1) {
				// Arguments after the first replace the default jar list entirely.
				jars = new String[args.length - 1];
				for(int i = 1; i< args.length; i++) {
					jars[i-1] = args[i];
				}
			}
		}
		try {
			Object tx = getAndSaveObject(jars, className);

			System.out.println("Object Loaded = " + tx.toString());

		String[] server = getServerList(tx);

		for(int i = 0; i < server.length; i++)
		 {
			System.out.println("Server " + i + " " + server[i] + "\n");
		}

		String svn = new String("203.0.113.4");
		String sx = serverNameToAlias(svn, tx);
		System.out.println("The alias for " + svn + " is " + sx);

		tx = getAndSaveObject(jars, className);
		svn = "same";
		sx = serverNameToAlias(svn, tx);

		System.out.println("The alias for " + svn + " is " + sx);

		tx = getAndSaveObject(jars, className);
		svn = "203.0.113.222";
		sx = serverNameToAlias(svn, tx);

		System.out.println("The alias for " + svn + " is " + sx);

		tx = getAndSaveObject(jars, className);
		svn = "testsys.example";
		sx = serverNameToAlias(svn, tx);

		System.out.println("The alias for " + svn + " is " + sx);
			
		} catch (Throwable ex) {
			System.out.println("Exception caught = " + ex);
			ex.printStackTrace();
		}	
	}

	public static String serverNameToAlias(String serverName, Object evfCons)
	                throws
						MalformedURLException,
						ClassNotFoundException,
						InstantiationException,
						IllegalAccessException,
						NoSuchMethodException,
						InvocationTargetException

 {
	Method m;
	String aliasName = null;

 	// Matches a method taking exactly one String parameter; serverName must not be null.
 	m = evfCons.getClass().getMethod("ccGetCODEServerName"
									, serverName.getClass());

 	m.setAccessible(true);
	aliasName = (String) m.invoke(evfCons, serverName);
	return(aliasName);
 }
}
