package com.ibm.etools.patterns.generation.compiled;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2TemplateLoader;
import org.eclipse.jet.JET2TemplateLoaderExtension;

/**
 * Loads JET templates. Compilation of templates in /templates
 * @generated
 */
public class _jet_transformation implements JET2TemplateLoader, JET2TemplateLoaderExtension {

	private JET2TemplateLoader delegate = null;

	public _jet_transformation() {
	}
	private static final Map<String,Integer> pathToTemplateOrdinalMap = new HashMap<String,Integer>(47);
	static {
		pathToTemplateOrdinalMap.put("templates/dump.jet", new Integer(0));
		pathToTemplateOrdinalMap.put("templates/generator/builders/category.jet", new Integer(1));
		pathToTemplateOrdinalMap.put("templates/generator/builders/documentation.jet", new Integer(2));
		pathToTemplateOrdinalMap.put("templates/generator/builders/pattern.jet", new Integer(3));
		pathToTemplateOrdinalMap.put("templates/generator/builders/plugin.jet", new Integer(4));
		pathToTemplateOrdinalMap.put("templates/generator/builders/resources.jet", new Integer(5));
		pathToTemplateOrdinalMap.put("templates/generator/configuration/category.jet", new Integer(6));
		pathToTemplateOrdinalMap.put("templates/generator/configuration/configuration.jet", new Integer(7));
		pathToTemplateOrdinalMap.put("templates/generator/configuration/file.jet", new Integer(8));
		pathToTemplateOrdinalMap.put("templates/generator/configuration/folder.jet", new Integer(9));
		pathToTemplateOrdinalMap.put("templates/generator/configuration/pattern.jet", new Integer(10));
		pathToTemplateOrdinalMap.put("templates/generator/configuration/plugin.jet", new Integer(11));
		pathToTemplateOrdinalMap.put("templates/generator/configuration/project.jet", new Integer(12));
		pathToTemplateOrdinalMap.put("templates/generator/configuration/resources.jet", new Integer(13));
		pathToTemplateOrdinalMap.put("templates/generator/documentation/category/overview.htm.jet", new Integer(14));
		pathToTemplateOrdinalMap.put("templates/generator/documentation/pattern/after.htm.jet", new Integer(15));
		pathToTemplateOrdinalMap.put("templates/generator/documentation/pattern/apply.htm.jet", new Integer(16));
		pathToTemplateOrdinalMap.put("templates/generator/documentation/pattern/before.htm.jet", new Integer(17));
		pathToTemplateOrdinalMap.put("templates/generator/documentation/pattern/complex.jet", new Integer(18));
		pathToTemplateOrdinalMap.put("templates/generator/documentation/pattern/constraints.htm.jet", new Integer(19));
		pathToTemplateOrdinalMap.put("templates/generator/documentation/pattern/overview.htm.jet", new Integer(20));
		pathToTemplateOrdinalMap.put("templates/generator/documentation/pattern/parameters.htm.jet", new Integer(21));
		pathToTemplateOrdinalMap.put("templates/generator/documentation/project/.project.jet", new Integer(22));
		pathToTemplateOrdinalMap.put("templates/generator/documentation/project/MANIFEST.MF.jet", new Integer(23));
		pathToTemplateOrdinalMap.put("templates/generator/documentation/project/build.properties.jet", new Integer(24));
		pathToTemplateOrdinalMap.put("templates/generator/documentation/project/plugin.properties.jet", new Integer(25));
		pathToTemplateOrdinalMap.put("templates/generator/documentation/project/plugin.xml.jet", new Integer(26));
		pathToTemplateOrdinalMap.put("templates/generator/documentation/project/toc.xml.jet", new Integer(27));
		pathToTemplateOrdinalMap.put("templates/generator/plugin/pattern/PatternMessages.java.jet", new Integer(28));
		pathToTemplateOrdinalMap.put("templates/generator/plugin/pattern/messages.properties.jet", new Integer(29));
		pathToTemplateOrdinalMap.put("templates/generator/plugin/pattern/params.xsd.jet", new Integer(30));
		pathToTemplateOrdinalMap.put("templates/generator/plugin/pattern/paramsmeta.xml.jet", new Integer(31));
		pathToTemplateOrdinalMap.put("templates/generator/plugin/plugin/PatternBundle.java.jet", new Integer(32));
		pathToTemplateOrdinalMap.put("templates/generator/plugin/plugin/PatternPlugin.java.jet", new Integer(33));
		pathToTemplateOrdinalMap.put("templates/generator/plugin/project/.classpath.jet", new Integer(34));
		pathToTemplateOrdinalMap.put("templates/generator/plugin/project/.project.jet", new Integer(35));
		pathToTemplateOrdinalMap.put("templates/generator/plugin/project/MANIFEST.MF.jet", new Integer(36));
		pathToTemplateOrdinalMap.put("templates/generator/plugin/project/about.html.jet", new Integer(37));
		pathToTemplateOrdinalMap.put("templates/generator/plugin/project/about.ini.jet", new Integer(38));
		pathToTemplateOrdinalMap.put("templates/generator/plugin/project/about.mappings.jet", new Integer(39));
		pathToTemplateOrdinalMap.put("templates/generator/plugin/project/about.properties.jet", new Integer(40));
		pathToTemplateOrdinalMap.put("templates/generator/plugin/project/build.properties.jet", new Integer(41));
		pathToTemplateOrdinalMap.put("templates/generator/plugin/project/plugin.properties.jet", new Integer(42));
		pathToTemplateOrdinalMap.put("templates/generator/plugin/project/plugin.xml.jet", new Integer(43));
		pathToTemplateOrdinalMap.put("templates/generator/plugin/templates/dump.jet.jet", new Integer(44));
		pathToTemplateOrdinalMap.put("templates/generator/plugin/templates/main.jet.jet", new Integer(45));
		pathToTemplateOrdinalMap.put("templates/main.jet", new Integer(46));
	}

	public JET2Template getTemplate(String path) {
		Integer ordinal = pathToTemplateOrdinalMap.get(path);
		if (ordinal != null)
			switch (ordinal.intValue()) {
				case 0 :
					return new _jet_dump();
				case 1 :
					return new _jet_category_0();
				case 2 :
					return new _jet_documentation();
				case 3 :
					return new _jet_pattern_0();
				case 4 :
					return new _jet_plugin_0();
				case 5 :
					return new _jet_resources_0();
				case 6 :
					return new _jet_category();
				case 7 :
					return new _jet_configuration();
				case 8 :
					return new _jet_file();
				case 9 :
					return new _jet_folder();
				case 10 :
					return new _jet_pattern();
				case 11 :
					return new _jet_plugin();
				case 12 :
					return new _jet_project_1();
				case 13 :
					return new _jet_resources();
				case 14 :
					return new _jet_overviewhtm();
				case 15 :
					return new _jet_afterhtm();
				case 16 :
					return new _jet_applyhtm();
				case 17 :
					return new _jet_beforehtm();
				case 18 :
					return new _jet_complex();
				case 19 :
					return new _jet_constraintshtm();
				case 20 :
					return new _jet_overviewhtm_0();
				case 21 :
					return new _jet_parametershtm();
				case 22 :
					return new _jet_project_0();
				case 23 :
					return new _jet_MANIFESTMF();
				case 24 :
					return new _jet_buildproperties();
				case 25 :
					return new _jet_pluginproperties_0();
				case 26 :
					return new _jet_pluginxml();
				case 27 :
					return new _jet_tocxml();
				case 28 :
					return new _jet_PatternMessagesjava();
				case 29 :
					return new _jet_messagesproperties();
				case 30 :
					return new _jet_paramsxsd();
				case 31 :
					return new _jet_paramsmetaxml();
				case 32 :
					return new _jet_PatternBundlejava();
				case 33 :
					return new _jet_PatternPluginjava();
				case 34 :
					return new _jet_classpath();
				case 35 :
					return new _jet_project();
				case 36 :
					return new _jet_MANIFESTMF_0();
				case 37 :
					return new _jet_abouthtml();
				case 38 :
					return new _jet_aboutini();
				case 39 :
					return new _jet_aboutmappings();
				case 40 :
					return new _jet_aboutproperties();
				case 41 :
					return new _jet_buildproperties_0();
				case 42 :
					return new _jet_pluginproperties();
				case 43 :
					return new _jet_pluginxml_0();
				case 44 :
					return new _jet_dumpjet();
				case 45 :
					return new _jet_mainjet();
				case 46 :
					return new _jet_main();
			}
		return (delegate != null) ? delegate.getTemplate(path) : null;
	}

	public JET2TemplateLoader getDelegateLoader() {
		return delegate;
	}

	public void setDelegateLoader(JET2TemplateLoader delegate) {
		this.delegate = delegate;
	}

}
