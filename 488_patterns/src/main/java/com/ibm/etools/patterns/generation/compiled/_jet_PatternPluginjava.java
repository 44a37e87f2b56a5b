/*
 * Emits the Java source of a plugin class named PatternPlugin into a JET2Writer, writing one fixed
 * line at a time followed by the host line separator. Two spots in the text come from the model at
 * generation time: the package name and the PLUGIN_ID string. Each is filled by a c:get tag that
 * evaluates the XPath $currentPlugin/package against the JET2Context. The two TagInfo constants
 * carry the tag name and select attribute those runtime tags need, and generate keeps no other
 * state between calls. The emitted class offers a lazily set singleton and logger, a list of
 * registered classes queried by reflection for strings, and message lookup from properties files
 * in the plugin's OSGi bundle and an optional .nl1 fragment.
 */
package com.ibm.etools.patterns.generation.compiled;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_PatternPluginjava implements JET2Template {
    private static final String JET_CONTROL_TAGS_NAMESPACE = "org.eclipse.jet.controlTags"; //$NON-NLS-1$
    
    /**
     * Taken from the JVM that runs the generator, so the emitted file gets that machine's line
     * endings rather than a fixed one.
     */
    private static final String NL = System.getProperty("line.separator"); //$NON-NLS-1$
    
    /**
     * Describes the c:get tag that writes the package name: the select attribute holds the XPath
     * evaluated against the context's current model when the tag runs.
     */
    private static final TagInfo PACKAGE_GET_TAG_INFO = 
        new TagInfo("c:get", //$NON-NLS-1$
            38,
            9,
            new String[] {
                "select" //$NON-NLS-1$
            },
            new String[] {
                "$currentPlugin/package" //$NON-NLS-1$
            }
        );

    /**
     * Describes the c:get tag that fills the emitted PLUGIN_ID literal; its select path is the
     * same $currentPlugin/package used for the package name, so both spots receive the same model
     * value.
     */
    private static final TagInfo PLUGIN_ID_GET_TAG_INFO = 
        new TagInfo("c:get", //$NON-NLS-1$
            64,
            42,
            new String[] {
                "select" //$NON-NLS-1$
            },
            new String[] {
                "$currentPlugin/package" //$NON-NLS-1$
            }
        );

    public _jet_PatternPluginjava() {
        super();
    }

    /**
     * Output is produced strictly in the order of the write calls and tag runs below, so moving a
     * write moves that text in the generated file; the context must hold a model in which
     * $currentPlugin resolves for the two c:get tags.
     */
    public void generate(final JET2Context context, final JET2Writer __out)
    {
        JET2Writer out = __out;
        out.write("/**"); //$NON-NLS-1$
        out.write(NL);
        out.write(" * Pattern program for use with IBM WebSphere Message Broker v7."); //$NON-NLS-1$
        out.write(NL);
        out.write(" *"); //$NON-NLS-1$
        out.write(NL);
        out.write(" * COPYRIGHT NOTICE AND LICENSE"); //$NON-NLS-1$
        out.write(NL);
        out.write(" * \ufffd Copyright International Business Machines Corporation 2009, 2010"); //$NON-NLS-1$
        out.write(NL);
        out.write(" * Licensed Materials - Property of IBM"); //$NON-NLS-1$
        out.write(NL);
        out.write(" *"); //$NON-NLS-1$
        out.write(NL);
        out.write(" * On condition that the user is also then a licensed user of the specific "); //$NON-NLS-1$
        out.write(NL);
        out.write(" * version of the IBM product named above, this pattern program may be   "); //$NON-NLS-1$
        out.write(NL);
        out.write(" * used, executed, copied and modified without obligation to make any  "); //$NON-NLS-1$
        out.write(NL);
        out.write(" * royalty payment to IBM, as follows:"); //$NON-NLS-1$
        out.write(NL);
        out.write(" *"); //$NON-NLS-1$
        out.write(NL);
        out.write(" * (a) for the user's own instruction and study; and"); //$NON-NLS-1$
        out.write(NL);
        out.write(" *"); //$NON-NLS-1$
        out.write(NL);
        out.write(" * (b) in order to develop one or more applications designed to run with an IBM"); //$NON-NLS-1$
        out.write(NL);
        out.write(" *     WebSphere Message Broker software product, either (i) for the licensed user's"); //$NON-NLS-1$
        out.write(NL);
        out.write(" *     own internal use or (ii) for redistribution by the licensed user, as part of  "); //$NON-NLS-1$
        out.write(NL);
        out.write(" *     such an application and in the licensed user's own product or products."); //$NON-NLS-1$
        out.write(NL);
        out.write(" *"); //$NON-NLS-1$
        out.write(NL);
        out.write(" * No other rights under copyright are granted without prior written permission"); //$NON-NLS-1$
        out.write(NL);
        out.write(" * of International Business Machines Corporation."); //$NON-NLS-1$
        out.write(NL);
        out.write(" *"); //$NON-NLS-1$
        out.write(NL);
        out.write(" * In all other respects, the licensing terms and conditions associated with"); //$NON-NLS-1$
        out.write(NL);
        out.write(" * the above-named IBM product continue to apply without modification."); //$NON-NLS-1$
        out.write(NL);
        out.write(" *"); //$NON-NLS-1$
        out.write(NL);
        out.write(" * NO WARRANTY "); //$NON-NLS-1$
        out.write(NL);
        out.write(" * These materials and this sample program illustrate programming techniques. "); //$NON-NLS-1$
        out.write(NL);
        out.write(" * They have not been thoroughly tested under all conditions. "); //$NON-NLS-1$
        out.write(NL);
        out.write(" *"); //$NON-NLS-1$
        out.write(NL);
        out.write(" * IBM therefore cannot and does not in any way guarantee, warrant represent "); //$NON-NLS-1$
        out.write(NL);
        out.write(" * or imply the reliability, serviceability, or function of this sample program. "); //$NON-NLS-1$
        out.write(NL);
        out.write(" * "); //$NON-NLS-1$
        out.write(NL);
        out.write(" * To the fullest extent permitted by applicable law, this program is provided by  "); //$NON-NLS-1$
        out.write(NL);
        out.write(" * IBM \"As Is\", without warranty of any kind (express or implied), including without  "); //$NON-NLS-1$
        out.write(NL);
        out.write(" * limitation any implied warranty of merchantability (satisfactory quality) or fitness "); //$NON-NLS-1$
        out.write(NL);
        out.write(" * for any particular purpose."); //$NON-NLS-1$
        out.write(NL);
        out.write(" */"); //$NON-NLS-1$
        out.write(NL);
        // The package line is built in three pieces: this literal, the value written by the c:get
        // tag, then the ".plugin;" suffix, e.g. a model value com.acme.orders gives "package
        // com.acme.orders.plugin;".
        out.write("package "); //$NON-NLS-1$
        // Runtime tags need this sequence: create from the factory, set the parent (null because
        // no other tag encloses it), attach the TagInfo, then doStart writes the selected value
        // into out and doEnd closes the tag.
        RuntimeTagElement _c_get_2 = context.getTagFactory().createRuntimeTag("org.eclipse.jet.controlTags", "get", "c:get", PACKAGE_GET_TAG_INFO); //$NON-NLS-1$ //$NON-NLS-2$
        _c_get_2.setRuntimeParent(null);
        _c_get_2.setTagInfo( PACKAGE_GET_TAG_INFO );
        _c_get_2.doStart(context, out);
        _c_get_2.doEnd();
        
        out.write(".plugin;"); //$NON-NLS-1$
        out.write(NL);
        out.write(NL);
        out.write("import java.io.IOException;"); //$NON-NLS-1$
        out.write(NL);
        out.write("import java.lang.reflect.Method;"); //$NON-NLS-1$
        out.write(NL);
        out.write("import java.net.URL;"); //$NON-NLS-1$
        out.write(NL);
        out.write("import java.net.URLClassLoader;"); //$NON-NLS-1$
        out.write(NL);
        out.write("import java.util.Enumeration;"); //$NON-NLS-1$
        out.write(NL);
        out.write("import java.util.Locale;"); //$NON-NLS-1$
        out.write(NL);
        out.write("import java.util.MissingResourceException;"); //$NON-NLS-1$
        out.write(NL);
        out.write("import java.util.ResourceBundle;"); //$NON-NLS-1$
        out.write(NL);
        out.write("import java.util.Vector;"); //$NON-NLS-1$
        out.write(NL);
        out.write("import java.util.logging.Level;"); //$NON-NLS-1$
        out.write(NL);
        out.write("import java.util.logging.Logger;"); //$NON-NLS-1$
        out.write(NL);
        out.write(NL);
        out.write("import org.eclipse.core.runtime.FileLocator;"); //$NON-NLS-1$
        out.write(NL);
        out.write("import org.eclipse.core.runtime.Platform;"); //$NON-NLS-1$
        out.write(NL);
        out.write("import org.eclipse.core.runtime.Plugin;"); //$NON-NLS-1$
        out.write(NL);
        out.write("import org.eclipse.jet.JET2Context;"); //$NON-NLS-1$
        out.write(NL);
        out.write("import org.eclipse.jet.XPathContextExtender;"); //$NON-NLS-1$
        out.write(NL);
        out.write("import org.eclipse.osgi.util.NLS;"); //$NON-NLS-1$
        out.write(NL);
        out.write("import org.osgi.framework.Bundle;"); //$NON-NLS-1$
        out.write(NL);
        out.write(NL);
        // From here on, the emitted source is plain fixed text, apart from the PLUGIN_ID value
        // inserted further down.
        out.write("/**"); //$NON-NLS-1$
        out.write(NL);
        out.write(" * Class to load resources such as images from the plugin. "); //$NON-NLS-1$
        out.write(NL);
        out.write(" */"); //$NON-NLS-1$
        out.write(NL);
        out.write("public class PatternPlugin extends Plugin {	"); //$NON-NLS-1$
        out.write(NL);
        // Opens the string literal without closing it; the c:get output that follows becomes the
        // literal's contents and the write after it supplies the closing quote.
        out.write("	public static final String PLUGIN_ID = \""); //$NON-NLS-1$
        RuntimeTagElement _c_get_3 = context.getTagFactory().createRuntimeTag("org.eclipse.jet.controlTags", "get", "c:get", PLUGIN_ID_GET_TAG_INFO); //$NON-NLS-1$ //$NON-NLS-2$
        _c_get_3.setRuntimeParent(null);
        _c_get_3.setTagInfo( PLUGIN_ID_GET_TAG_INFO );
        _c_get_3.doStart(context, out);
        _c_get_3.doEnd();
        
        // Emits a double quote, then a semicolon and a NON-NLS marker, which closes the literal
        // opened above, e.g. producing PLUGIN_ID = "com.acme.orders"; //$NON-NLS-1$ in the
        // generated file.
        out.write("\"; //$NON-NLS-1$"); //$NON-NLS-1$
        out.write(NL);
        out.write("	private static PatternPlugin instance;	"); //$NON-NLS-1$
        out.write(NL);
        out.write("	private static Logger logInstance;	"); //$NON-NLS-1$
        out.write(NL);
        // The emitted list is a Vector, and addBundle appends to it; getString walks it in
        // insertion order, so earlier-registered classes win when several supply the same key.
        out.write("	private static Vector<Class<?>> bundles = new Vector<Class<?>>();"); //$NON-NLS-1$
        out.write(NL);
        // The base name "plugin" makes the fallback lookup search for plugin.properties and its
        // locale variants such as plugin_fr.properties on the bundle's class path.
        out.write("	private static final String PLUGIN_BUNDLE_RESOURCES_NAME = \"plugin\"; //$NON-NLS-1$"); //$NON-NLS-1$
        out.write(NL);
        out.write("	private static final String GET_STRING_METHOD_NAME = \"getStringStatic\"; //$NON-NLS-1$	"); //$NON-NLS-1$
        out.write(NL);
        out.write("	"); //$NON-NLS-1$
        out.write(NL);
        out.write("	/**"); //$NON-NLS-1$
        out.write(NL);
        out.write("	 * Loads the plugin if not already loaded."); //$NON-NLS-1$
        out.write(NL);
        out.write("	 * In the majority of cases, the plugin is loaded"); //$NON-NLS-1$
        out.write(NL);
        out.write("	 * 	by the Eclipse platform due to dependencies."); //$NON-NLS-1$
        out.write(NL);
        out.write("	 *"); //$NON-NLS-1$
        out.write(NL);
        out.write("	 * @return Returns the instance of the plugin."); //$NON-NLS-1$
        out.write(NL);
        out.write("	 */"); //$NON-NLS-1$
        out.write(NL);
        // Creates an instance only when none exists; because the emitted constructor also assigns
        // instance, an object the platform constructs itself becomes the value returned here
        // afterwards.
        out.write("	public static final PatternPlugin getInstance() {"); //$NON-NLS-1$
        out.write(NL);
        out.write("		if (instance == null) {"); //$NON-NLS-1$
        out.write(NL);
        out.write("			instance = new PatternPlugin();"); //$NON-NLS-1$
        out.write(NL);
        out.write("		}"); //$NON-NLS-1$
        out.write(NL);
        out.write("		return instance;"); //$NON-NLS-1$
        out.write(NL);
        out.write("	}"); //$NON-NLS-1$
        out.write(NL);
        out.write(NL);
        // No duplicate check is made, so a class added twice is queried twice by getString.
        out.write("	public static final void addBundle(Class<?> bundle) {"); //$NON-NLS-1$
        out.write(NL);
        out.write("		bundles.add(bundle);"); //$NON-NLS-1$
        out.write(NL);
        out.write("	}"); //$NON-NLS-1$
        out.write(NL);
        out.write("	"); //$NON-NLS-1$
        out.write(NL);
        out.write("	public PatternPlugin() {"); //$NON-NLS-1$
        out.write(NL);
        out.write("		instance = this;"); //$NON-NLS-1$
        out.write(NL);
        out.write("	}"); //$NON-NLS-1$
        out.write(NL);
        out.write("	"); //$NON-NLS-1$
        out.write(NL);
        out.write("	/**"); //$NON-NLS-1$
        out.write(NL);
        out.write("	 * @return Returns the instance of this plugins logging mechanism."); //$NON-NLS-1$
        out.write(NL);
        out.write("	 */"); //$NON-NLS-1$
        out.write(NL);
        // Uses a java.util.logging Logger named after PLUGIN_ID and caches it in a static field,
        // so all callers share one logger.
        out.write("	public static final Logger getLogger() {"); //$NON-NLS-1$
        out.write(NL);
        out.write("		if (logInstance == null) {"); //$NON-NLS-1$
        out.write(NL);
        out.write("			logInstance = Logger.getLogger(PLUGIN_ID);"); //$NON-NLS-1$
        out.write(NL);
        out.write("		}"); //$NON-NLS-1$
        out.write(NL);
        out.write("		return logInstance;"); //$NON-NLS-1$
        out.write(NL);
        out.write("	}"); //$NON-NLS-1$
        out.write(NL);
        out.write(NL);
        out.write("	/**"); //$NON-NLS-1$
        out.write(NL);
        out.write("	 * Returns the string from the pattern plugin's property "); //$NON-NLS-1$
        out.write(NL);
        out.write("	 * resource bundle or the key if it was not found."); //$NON-NLS-1$
        out.write(NL);
        out.write("	 */"); //$NON-NLS-1$
        out.write(NL);
        // Every registered class is asked in turn; the first non-null answer is returned, and only
        // when all of them give null or fail does the lookup fall back to the plugin's own
        // properties bundle.
        out.write("	public final String getString(String key) {"); //$NON-NLS-1$
        out.write(NL);
        out.write("		Enumeration<?> elements = bundles.elements();"); //$NON-NLS-1$
        out.write(NL);
        out.write("		while (elements.hasMoreElements()) {"); //$NON-NLS-1$
        out.write(NL);
        out.write("			Class<?> bundleClass = (Class<?>) elements.nextElement();"); //$NON-NLS-1$
        out.write(NL);
        out.write("		    try {"); //$NON-NLS-1$
        out.write(NL);
        // getDeclaredMethod finds only a method declared in that class itself, not an inherited
        // one, and it must take exactly one String parameter.
        out.write("		    	Method method = bundleClass.getDeclaredMethod(GET_STRING_METHOD_NAME, String.class);"); //$NON-NLS-1$
        out.write(NL);
        out.write("		    	if (method != null) {"); //$NON-NLS-1$
        out.write(NL);
        // A null receiver is passed, so getStringStatic must be static; the result is cast to
        // String.
        out.write("		    		String value = (String) method.invoke(null, new Object[] { key });"); //$NON-NLS-1$
        out.write(NL);
        out.write("		        	if (value != null) {"); //$NON-NLS-1$
        out.write(NL);
        out.write("		        		return value;"); //$NON-NLS-1$
        out.write(NL);
        out.write("		        	}"); //$NON-NLS-1$
        out.write(NL);
        out.write("		    	}"); //$NON-NLS-1$
        out.write(NL);
        // Any failure for one class, such as a missing method, a non-static method or a failed
        // cast, is printed and the loop moves to the next registered class instead of aborting the
        // lookup.
        out.write("		    } catch (Throwable exception) { "); //$NON-NLS-1$
        out.write(NL);
        out.write("		    	exception.printStackTrace();"); //$NON-NLS-1$
        out.write(NL);
        out.write("		    }"); //$NON-NLS-1$
        out.write(NL);
        out.write("		}		"); //$NON-NLS-1$
        out.write(NL);
        // The fallback goes through getPatternBundle with the base name "plugin" and this plugin's
        // own ID.
        out.write("		return getPatternBundle(PLUGIN_BUNDLE_RESOURCES_NAME).getString(key);		"); //$NON-NLS-1$
        out.write(NL);
        out.write("	}"); //$NON-NLS-1$
        out.write(NL);
        out.write("	"); //$NON-NLS-1$
        out.write(NL);
        out.write("	/**"); //$NON-NLS-1$
        out.write(NL);
        out.write("	 * Returns the string from the pattern plugin's property resource bundle"); //$NON-NLS-1$
        out.write(NL);
        out.write("	 * complete with parameter substitutions, or the 'key' if not found."); //$NON-NLS-1$
        out.write(NL);
        out.write("	 */"); //$NON-NLS-1$
        out.write(NL);
        // Each parameter's toString is treated as an XPath expression and resolved against the
        // current XPath context object, and the result overwrites that element in the caller's
        // array, so the array passed in is changed in place. For example, parms {"$pattern/name"}
        // might become {"Orders"}, and a format "Created {0}" then binds to "Created Orders".
        out.write("	public final String getMessage(JET2Context context, String key, Object[] parms) {"); //$NON-NLS-1$
        out.write(NL);
        out.write(NL);
        out.write("		// Locate values from the POV model"); //$NON-NLS-1$
        out.write(NL);
        out.write("	    XPathContextExtender xpathContext = XPathContextExtender.getInstance(context);"); //$NON-NLS-1$
        out.write(NL);
        out.write("	    for (int index = 0; index < parms.length; index++) {"); //$NON-NLS-1$
        out.write(NL);
        out.write("	    	String result = xpathContext.resolveAsString("); //$NON-NLS-1$
        out.write(NL);
        out.write("	    		xpathContext.currentXPathContextObject(), "); //$NON-NLS-1$
        out.write(NL);
        out.write("	    			parms[index].toString());"); //$NON-NLS-1$
        out.write(NL);
        out.write("	    			"); //$NON-NLS-1$
        out.write(NL);
        out.write("	    	parms[index] = result;"); //$NON-NLS-1$
        out.write(NL);
        out.write("	    }"); //$NON-NLS-1$
        out.write(NL);
        out.write("	    "); //$NON-NLS-1$
        out.write(NL);
        out.write("		String baseMessageFormat = getString(key);"); //$NON-NLS-1$
        out.write(NL);
        // When the looked-up text equals the key itself, the key is returned without binding, so
        // placeholders are only substituted into text that came from a resource.
        out.write("		if (baseMessageFormat.equals(key) == false) {"); //$NON-NLS-1$
        out.write(NL);
        out.write("			return NLS.bind(baseMessageFormat, parms);"); //$NON-NLS-1$
        out.write(NL);
        out.write("		}"); //$NON-NLS-1$
        out.write(NL);
        out.write("		return key;"); //$NON-NLS-1$
        out.write(NL);
        out.write("	}"); //$NON-NLS-1$
        out.write(NL);
        out.write(NL);
        out.write("	/**"); //$NON-NLS-1$
        out.write(NL);
        out.write("	 * Returns the string from the pattern plugin's property resource bundle"); //$NON-NLS-1$
        out.write(NL);
        out.write("	 * complete with parameter substitutions, or the key if it was not found."); //$NON-NLS-1$
        out.write(NL);
        out.write("	 */"); //$NON-NLS-1$
        out.write(NL);
        // Same lookup and binding as the context variant, but the parameters are passed to
        // NLS.bind as given, with no XPath resolution.
        out.write("	public final String getMessage(String key, Object[] parms) {"); //$NON-NLS-1$
        out.write(NL);
        out.write("		String baseMessageFormat = getString(key);"); //$NON-NLS-1$
        out.write(NL);
        out.write("		if (baseMessageFormat.equals(key) == false) {"); //$NON-NLS-1$
        out.write(NL);
        out.write("			return NLS.bind(baseMessageFormat, parms);"); //$NON-NLS-1$
        out.write(NL);
        out.write("		}"); //$NON-NLS-1$
        out.write(NL);
        out.write("		return key;"); //$NON-NLS-1$
        out.write(NL);
        out.write("	}"); //$NON-NLS-1$
        out.write(NL);
        out.write("	"); //$NON-NLS-1$
        out.write(NL);
        out.write("	/**"); //$NON-NLS-1$
        out.write(NL);
        out.write("	 * Returns the resource bundle for a particular pattern."); //$NON-NLS-1$
        out.write(NL);
        out.write("	 */"); //$NON-NLS-1$
        out.write(NL);
        // Fixes the plugin ID to PLUGIN_ID so the lookup searches this plugin's own bundle.
        out.write("	private static ResourceBundle getPatternBundle(String bundleName) {"); //$NON-NLS-1$
        out.write(NL);
        out.write("		return getPatternBundle(bundleName, PLUGIN_ID);"); //$NON-NLS-1$
        out.write(NL);
        out.write("	}"); //$NON-NLS-1$
        out.write(NL);
        out.write("	"); //$NON-NLS-1$
        out.write(NL);
        out.write("	/**"); //$NON-NLS-1$
        out.write(NL);
        out.write("	 * Returns the resource bundle for a particular pattern in a specified plugin."); //$NON-NLS-1$
        out.write(NL);
        out.write("	 */"); //$NON-NLS-1$
        out.write(NL);
        // Returns null when no installed bundle has the given ID, or when the named resource
        // bundle cannot be loaded.
        out.write("	private static ResourceBundle getPatternBundle(String bundleName, String pluginID) {"); //$NON-NLS-1$
        out.write(NL);
        out.write("		"); //$NON-NLS-1$
        out.write(NL);
        out.write("		// Try to find this bundle in the plugin space		"); //$NON-NLS-1$
        out.write(NL);
        out.write("		Bundle bundle = Platform.getBundle(pluginID);"); //$NON-NLS-1$
        out.write(NL);
        // The fragment named pluginID plus ".nl1" is optional; it holds translated properties
        // files and is only added to the search path when installed.
        out.write("		Bundle nlsBundle = Platform.getBundle(pluginID + \".nl1\");"); //$NON-NLS-1$
        out.write(NL);
        out.write("		"); //$NON-NLS-1$
        out.write(NL);
        out.write("		if (bundle == null) {"); //$NON-NLS-1$
        out.write(NL);
        out.write("			return null;"); //$NON-NLS-1$
        out.write(NL);
        out.write("		}"); //$NON-NLS-1$
        out.write(NL);
        out.write("		"); //$NON-NLS-1$
        out.write(NL);
        // getEntry("/") gives the bundle's root; FileLocator.resolve turns it into a URL a
        // URLClassLoader can read, and if that fails the unresolved URL is kept and the failure is
        // only logged at FINE.
        out.write("		URL url = bundle.getEntry(\"/\");"); //$NON-NLS-1$
        out.write(NL);
        out.write("		try {"); //$NON-NLS-1$
        out.write(NL);
        out.write("			url = FileLocator.resolve(url);"); //$NON-NLS-1$
        out.write(NL);
        out.write("		} catch (IOException exception) {"); //$NON-NLS-1$
        out.write(NL);
        out.write("			String message = exception.getLocalizedMessage();"); //$NON-NLS-1$
        out.write(NL);
        out.write("			getLogger().log(Level.FINE, message, exception);"); //$NON-NLS-1$
        out.write(NL);
        out.write("		}"); //$NON-NLS-1$
        out.write(NL);
        out.write(NL);
        out.write("		URL nlURL = null;"); //$NON-NLS-1$
        out.write(NL);
        out.write("		"); //$NON-NLS-1$
        out.write(NL);
        out.write("		// Location of the NLS which holds the translated properties file from the fragment"); //$NON-NLS-1$
        out.write(NL);
        // Both the fragment itself and its root entry may be absent, and each case leaves nlURL
        // null so only the host bundle is searched.
        out.write("		if (nlsBundle != null) {"); //$NON-NLS-1$
        out.write(NL);
        out.write("			nlURL = nlsBundle.getEntry(\"/\");"); //$NON-NLS-1$
        out.write(NL);
        out.write("			if (nlURL != null) {"); //$NON-NLS-1$
        out.write(NL);
        out.write("				try {"); //$NON-NLS-1$
        out.write(NL);
        out.write("					nlURL = FileLocator.resolve(nlURL);"); //$NON-NLS-1$
        out.write(NL);
        out.write("				} catch (IOException exception) {"); //$NON-NLS-1$
        out.write(NL);
        out.write("					String message = exception.getLocalizedMessage();"); //$NON-NLS-1$
        out.write(NL);
        out.write("					getLogger().log(Level.FINE, message, exception);"); //$NON-NLS-1$
        out.write(NL);
        out.write("				}"); //$NON-NLS-1$
        out.write(NL);
        out.write("			}"); //$NON-NLS-1$
        out.write(NL);
        out.write("		}"); //$NON-NLS-1$
        out.write(NL);
        out.write("				"); //$NON-NLS-1$
        out.write(NL);
        out.write("		try {"); //$NON-NLS-1$
        out.write(NL);
        out.write("		"); //$NON-NLS-1$
        out.write(NL);
        out.write("			// Load resource bundle using the above two locations"); //$NON-NLS-1$
        out.write(NL);
        // The host bundle's URL comes first, so where both locations hold a file with the same
        // name the host's copy is found; locale files present only in the fragment are still found
        // there.
        out.write("			URL[] urls = new URL[] { url };"); //$NON-NLS-1$
        out.write(NL);
        out.write("			if (nlURL != null) {"); //$NON-NLS-1$
        out.write(NL);
        out.write("				urls = new URL[] { url, nlURL };"); //$NON-NLS-1$
        out.write(NL);
        out.write("			}"); //$NON-NLS-1$
        out.write(NL);
        out.write("		"); //$NON-NLS-1$
        out.write(NL);
        // A new class loader is built on every call and used only to locate properties files under
        // the default locale.
        out.write("			URLClassLoader classLoader =  new URLClassLoader(urls);"); //$NON-NLS-1$
        out.write(NL);
        out.write("			return java.util.ResourceBundle.getBundle("); //$NON-NLS-1$
        out.write(NL);
        out.write("				bundleName, Locale.getDefault(), classLoader);"); //$NON-NLS-1$
        out.write(NL);
        out.write("				"); //$NON-NLS-1$
        out.write(NL);
        // A missing bundle is logged at FINE and the method falls through to return null.
        out.write("		} catch (MissingResourceException exception) {"); //$NON-NLS-1$
        out.write(NL);
        out.write("			String message = exception.getLocalizedMessage();"); //$NON-NLS-1$
        out.write(NL);
        out.write("			getLogger().log(Level.FINE, message, exception);"); //$NON-NLS-1$
        out.write(NL);
        out.write("		}"); //$NON-NLS-1$
        out.write(NL);
        out.write("		return null;"); //$NON-NLS-1$
        out.write(NL);
        out.write("	}	"); //$NON-NLS-1$
        out.write(NL);
        out.write("}"); //$NON-NLS-1$
        out.write(NL);
    }
}
