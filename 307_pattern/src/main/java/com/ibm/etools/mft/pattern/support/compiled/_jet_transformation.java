/*
 * Resolves template paths to compiled JET template classes. A static initializer builds a map from
 * each path to an ordinal once, at class load. `getTemplate` looks up the ordinal and a switch
 * creates a fresh instance of the matching class. Paths without an entry go to an optional
 * delegate loader, set per loader instance through `setDelegateLoader`. The map ordinals and
 * switch cases must stay in step, since a map entry without a case, or a case without an entry,
 * yields no local template.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jet.JET2Template;

/**
 * Loader that selects the compiled JET templates of this transformation by
 * template path, falling back to an optional delegate loader.
 */
@SuppressWarnings("all")
public class _jet_transformation implements org.eclipse.jet.JET2TemplateLoader, org.eclipse.jet.JET2TemplateLoaderExtension {
    /**
     * Until `setDelegateLoader` is called this stays null, and `getTemplate` then returns null for
     * any path not in the map.
     */
    private org.eclipse.jet.JET2TemplateLoader delegate = null;
	
	static { // static initialiser
		// The initial capacity matches the sixty entries added below.
		Map<String, Integer> map = new HashMap<String, Integer>(60);
		// Keys are matched exactly as written, as relative forward-slash paths with no
		// normalisation or case folding. Ordinals run densely from 0 to 59, and each is handled by
		// exactly one case in `getTemplate`.
		map.put("templates/dump.jet", 0);//$NON-NLS-1$
		// Class names do not follow the path: builders/category.jet maps to `_jet_category`, but
		// configuration/category.jet maps to `_jet_category_0`. The switch, not the name, tells
		// which class serves a path.
		map.put("templates/generator/builders/category.jet", 1);//$NON-NLS-1$
		map.put("templates/generator/builders/documentation.jet", 2);//$NON-NLS-1$
		map.put("templates/generator/builders/nls.jet", 3);//$NON-NLS-1$
		map.put("templates/generator/builders/pattern.jet", 4);//$NON-NLS-1$
		map.put("templates/generator/builders/plugin.jet", 5);//$NON-NLS-1$
		map.put("templates/generator/builders/resources.jet", 6);//$NON-NLS-1$
		map.put("templates/generator/configuration/category.jet", 7);//$NON-NLS-1$
		map.put("templates/generator/configuration/configuration.jet", 8);//$NON-NLS-1$
		map.put("templates/generator/configuration/file.jet", 9);//$NON-NLS-1$
		map.put("templates/generator/configuration/folder.jet", 10);//$NON-NLS-1$
		map.put("templates/generator/configuration/group.jet", 11);//$NON-NLS-1$
		map.put("templates/generator/configuration/parameter.jet", 12);//$NON-NLS-1$
		map.put("templates/generator/configuration/pattern.jet", 13);//$NON-NLS-1$
		map.put("templates/generator/configuration/plugin.jet", 14);//$NON-NLS-1$
		map.put("templates/generator/configuration/project.jet", 15);//$NON-NLS-1$
		map.put("templates/generator/configuration/resources.jet", 16);//$NON-NLS-1$
		map.put("templates/generator/documentation/category/overview.htm.jet", 17);//$NON-NLS-1$
		map.put("templates/generator/documentation/nls/.project.jet", 18);//$NON-NLS-1$
		map.put("templates/generator/documentation/nls/MANIFEST.MF.jet", 19);//$NON-NLS-1$
		map.put("templates/generator/documentation/nls/build.properties.jet", 20);//$NON-NLS-1$
		map.put("templates/generator/documentation/pattern/after.htm.jet", 21);//$NON-NLS-1$
		map.put("templates/generator/documentation/pattern/apply.htm.jet", 22);//$NON-NLS-1$
		map.put("templates/generator/documentation/pattern/before.htm.jet", 23);//$NON-NLS-1$
		map.put("templates/generator/documentation/pattern/complex.jet", 24);//$NON-NLS-1$
		map.put("templates/generator/documentation/pattern/constraints.htm.jet", 25);//$NON-NLS-1$
		map.put("templates/generator/documentation/pattern/overview.htm.jet", 26);//$NON-NLS-1$
		map.put("templates/generator/documentation/pattern/parameters.htm.jet", 27);//$NON-NLS-1$
		map.put("templates/generator/documentation/project/.project.jet", 28);//$NON-NLS-1$
		map.put("templates/generator/documentation/project/MANIFEST.MF.jet", 29);//$NON-NLS-1$
		map.put("templates/generator/documentation/project/build.properties.jet", 30);//$NON-NLS-1$
		map.put("templates/generator/documentation/project/plugin.properties.jet", 31);//$NON-NLS-1$
		map.put("templates/generator/documentation/project/plugin.xml.jet", 32);//$NON-NLS-1$
		map.put("templates/generator/documentation/project/toc.xml.jet", 33);//$NON-NLS-1$
		map.put("templates/generator/nls/project/.classpath.jet", 34);//$NON-NLS-1$
		map.put("templates/generator/nls/project/.project.jet", 35);//$NON-NLS-1$
		map.put("templates/generator/nls/project/MANIFEST.MF.jet", 36);//$NON-NLS-1$
		map.put("templates/generator/nls/project/build.properties.jet", 37);//$NON-NLS-1$
		map.put("templates/generator/nls/project/plugin.properties.jet", 38);//$NON-NLS-1$
		map.put("templates/generator/plugin/pattern/PatternMessages.java.jet", 39);//$NON-NLS-1$
		map.put("templates/generator/plugin/pattern/messages.properties.jet", 40);//$NON-NLS-1$
		map.put("templates/generator/plugin/pattern/params.xsd.jet", 41);//$NON-NLS-1$
		map.put("templates/generator/plugin/pattern/paramsmeta.xml.jet", 42);//$NON-NLS-1$
		map.put("templates/generator/plugin/pattern/templates/dump.jet.jet", 43);//$NON-NLS-1$
		map.put("templates/generator/plugin/pattern/templates/main.jet.jet", 44);//$NON-NLS-1$
		map.put("templates/generator/plugin/plugin/PatternBundle.java.jet", 45);//$NON-NLS-1$
		map.put("templates/generator/plugin/plugin/PatternPlugin.java.jet", 46);//$NON-NLS-1$
		map.put("templates/generator/plugin/project/.classpath.jet", 47);//$NON-NLS-1$
		map.put("templates/generator/plugin/project/.project.jet", 48);//$NON-NLS-1$
		map.put("templates/generator/plugin/project/MANIFEST.MF.jet", 49);//$NON-NLS-1$
		map.put("templates/generator/plugin/project/about.html.jet", 50);//$NON-NLS-1$
		map.put("templates/generator/plugin/project/about.ini.jet", 51);//$NON-NLS-1$
		map.put("templates/generator/plugin/project/about.mappings.jet", 52);//$NON-NLS-1$
		map.put("templates/generator/plugin/project/about.properties.jet", 53);//$NON-NLS-1$
		map.put("templates/generator/plugin/project/build.properties.jet", 54);//$NON-NLS-1$
		map.put("templates/generator/plugin/project/plugin.properties.jet", 55);//$NON-NLS-1$
		map.put("templates/generator/plugin/project/plugin.xml.jet", 56);//$NON-NLS-1$
		map.put("templates/generator/plugin/templates/dump.jet.jet", 57);//$NON-NLS-1$
		map.put("templates/generator/plugin/templates/main.jet.jet", 58);//$NON-NLS-1$
		map.put("templates/main.jet", 59);//$NON-NLS-1$
		// Assigning a static final field by simple name before its declaration is legal here.
		// Class initialization finishes before any `getTemplate` call, so every thread sees the
		// full map.
		pathToTemplateOrdinalMap = map;
	}
	
	/**
	 * JET2TemplateLoader implementation
	 */
	public JET2Template getTemplate(String path) {
		// Stays null when the path is unknown, which is the signal for trying the delegate below.
		org.eclipse.jet.JET2Template result = null;
		
		// A null path finds no entry, because no null key is ever put, so it falls through to the
		// delegate like any unknown path.
		Integer ordinal = pathToTemplateOrdinalMap.get(path);
		if (ordinal != null) {
			// For example, "templates/generator/configuration/resources.jet" gives 16 and a new
			// `_jet_resources_0`, while "templates/main.jet" gives 59 and a new `_jet_main`.
			switch (ordinal.intValue()) {
				// Each call builds a new instance; nothing is cached between calls.
				case 0:
					result = new _jet_dump();
					break;
				case 1:
					result = new _jet_category();
					break;
				case 2:
					result = new _jet_documentation();
					break;
				case 3:
					result = new _jet_nls();
					break;
				case 4:
					result = new _jet_pattern();
					break;
				case 5:
					result = new _jet_plugin();
					break;
				case 6:
					result = new _jet_resources();
					break;
				case 7:
					result = new _jet_category_0();
					break;
				case 8:
					result = new _jet_configuration();
					break;
				case 9:
					result = new _jet_file();
					break;
				case 10:
					result = new _jet_folder();
					break;
				case 11:
					result = new _jet_group();
					break;
				case 12:
					result = new _jet_parameter();
					break;
				case 13:
					result = new _jet_pattern_0();
					break;
				case 14:
					result = new _jet_plugin_0();
					break;
				case 15:
					result = new _jet_project_1();
					break;
				case 16:
					result = new _jet_resources_0();
					break;
				case 17:
					result = new _jet_overviewhtm_0();
					break;
				case 18:
					result = new _jet_project_3();
					break;
				case 19:
					result = new _jet_MANIFESTMF_2();
					break;
				case 20:
					result = new _jet_buildproperties_1();
					break;
				case 21:
					result = new _jet_afterhtm();
					break;
				case 22:
					result = new _jet_applyhtm();
					break;
				case 23:
					result = new _jet_beforehtm();
					break;
				case 24:
					result = new _jet_complex();
					break;
				case 25:
					result = new _jet_constraintshtm();
					break;
				case 26:
					result = new _jet_overviewhtm();
					break;
				case 27:
					result = new _jet_parametershtm();
					break;
				case 28:
					result = new _jet_project();
					break;
				case 29:
					result = new _jet_MANIFESTMF_0();
					break;
				case 30:
					result = new _jet_buildproperties_2();
					break;
				case 31:
					result = new _jet_pluginproperties();
					break;
				case 32:
					result = new _jet_pluginxml_0();
					break;
				case 33:
					// Ordinal 33 belongs to documentation/project/toc.xml.jet and creates the
					// fixed table-of-contents template.
					result = new _jet_tocxml();
					break;
				case 34:
					result = new _jet_classpath();
					break;
				case 35:
					result = new _jet_project_0();
					break;
				case 36:
					result = new _jet_MANIFESTMF();
					break;
				case 37:
					result = new _jet_buildproperties();
					break;
				case 38:
					result = new _jet_pluginproperties_1();
					break;
				case 39:
					result = new _jet_PatternMessagesjava();
					break;
				case 40:
					result = new _jet_messagesproperties();
					break;
				case 41:
					result = new _jet_paramsxsd();
					break;
				case 42:
					result = new _jet_paramsmetaxml();
					break;
				case 43:
					result = new _jet_dumpjet_0();
					break;
				case 44:
					result = new _jet_mainjet_0();
					break;
				case 45:
					result = new _jet_PatternBundlejava();
					break;
				case 46:
					result = new _jet_PatternPluginjava();
					break;
				case 47:
					result = new _jet_classpath_0();
					break;
				case 48:
					result = new _jet_project_2();
					break;
				case 49:
					result = new _jet_MANIFESTMF_1();
					break;
				case 50:
					result = new _jet_abouthtml();
					break;
				case 51:
					result = new _jet_aboutini();
					break;
				case 52:
					result = new _jet_aboutmappings();
					break;
				case 53:
					result = new _jet_aboutproperties();
					break;
				case 54:
					result = new _jet_buildproperties_0();
					break;
				case 55:
					result = new _jet_pluginproperties_0();
					break;
				case 56:
					result = new _jet_pluginxml();
					break;
				case 57:
					result = new _jet_dumpjet();
					break;
				case 58:
					result = new _jet_mainjet();
					break;
				case 59:
					result = new _jet_main();
					break;
			}
		}
		// The delegate is asked only when there is no local match, so a local path always shadows
		// the same path in the delegate.
		if (result == null && delegate != null)
			result = delegate.getTemplate(path);
		
		// Null when neither this loader nor the delegate knows the path, or when there is no
		// delegate.
		return result;
	}

	/**
	 * JET2TemplateLoaderExtension implementation
	 */
	public org.eclipse.jet.JET2TemplateLoader getDelegateLoader() {
		// Returns whatever was last passed to `setDelegateLoader`, or null if it was never called.
		return delegate;
	}
	
	/**
	 * JET2TemplateLoaderExtension implementation
	 */
	public void setDelegateLoader(org.eclipse.jet.JET2TemplateLoader loader) {
		// Replaces any earlier delegate, and passing null removes the fallback.
		this.delegate = loader;
	}
	
	/**
	 * Maps template paths to the ordinal of their implementation class.
	 */
	private static final Map<String, Integer> pathToTemplateOrdinalMap;
	
}
