package com.ibm.etools.jsf.internal.databind.templates;

import com.ibm.etools.jsf.internal.databind.templates.resolvers.BaseVariableResolver;
import com.ibm.etools.jsf.internal.databind.templates.resolvers.TaglibResolver;
import com.ibm.etools.jsf.internal.databind.templates.simple.resolvers.SimpleTaglibResolver;
import com.ibm.etools.webtools.library.common.templates.CommonTemplateVariableResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Taglib dependencies of a template, held either as a string of
 * "prefix:uri" entries or as a map of uri to prefix.
 */
public class TaglibDependencies {
	
	/**
	 * Either form may be the only one given; the other is derived lazily on first request and
	 * cached.
	 */
	private String dependenciesAsString = null;
	private Map<String, String> dependencyMap = null;

	/**
	 * 
	 * @param dependencyMap 	map of uri:prefix combination.
	 */
	public TaglibDependencies(Map<String, String> dependencyMap) {
		this.dependencyMap = dependencyMap;
	}

	/**
	 * 
	 * @param dependenciesAsString 	String of taglib dependencies. Format: "prefix:uri;prefix:uri..."
	 */
	public TaglibDependencies(String dependenciesAsString) {
		this.dependenciesAsString = dependenciesAsString;
	}
	
	
	public String getDependenciesAsString() {
		if (dependenciesAsString == null) {
			dependenciesAsString = convertMapToLibString(dependencyMap);
		}
		return dependenciesAsString;
	}
	
	public Map<String, String> getDependencyMap() {
		if (dependencyMap == null) {
			// A null string yields a null map, so callers here must handle null.
			dependencyMap = convertLibStringToMap(dependenciesAsString);
		}
		return dependencyMap;
	}
	
	public List<CommonTemplateVariableResolver> createTaglibResolvers(BaseVariableResolver baseResolver) {
		Map<String, String> taglibMap = getDependencyMap();
		// No dependencies gives null instead of an empty list.
		if (taglibMap != null) {
			List<CommonTemplateVariableResolver> resolvers = new ArrayList<CommonTemplateVariableResolver>();
			
			Set<String> libs = taglibMap.keySet();
			Iterator<String> t = libs.iterator();
			while (t.hasNext()) {
				String uri = (String) t.next();
				// The URI serves as both the first and last argument, with the prefix in between.
				resolvers.add(new TaglibResolver(baseResolver, uri, (String) taglibMap.get(uri), uri));
			}
			return resolvers;
		}
		return null;
	}	

	/**
	 * This method returns the list of simple taglib resolvers
	 * 
	 * @return list of simple taglib resolvers
	 */
	public List<CommonTemplateVariableResolver> createSimpleTaglibResolvers() {
		Map<String, String> taglibMap = getDependencyMap();
		if (taglibMap != null) {
			List<CommonTemplateVariableResolver> resolvers = new ArrayList<CommonTemplateVariableResolver>();
			
			Set<String> libs = taglibMap.keySet();
			Iterator<String> t = libs.iterator();
			while (t.hasNext()) {
				String uri = (String) t.next();
				// simple taglib resolver
				resolvers.add(new SimpleTaglibResolver(uri, (String) taglibMap.get(uri), uri));
			}
			return resolvers;
		}
		return null;
	}

	/**
	 * Converts a string representation for taglib requirements (uri and prefix)
	 * in the format prefix:uri;prefix:uri ...
	 * to a map of uri to prefix.
	 *
	 * @param requiredLibsString
	 * @return
	 */
	private static Map<String, String> convertLibStringToMap(String requiredLibsString) {
		if (requiredLibsString != null) {
			StringTokenizer tokenizer = new StringTokenizer(requiredLibsString, ";"); //$NON-NLS-2$
			Map<String, String> libMap = new HashMap<String, String>();
			while (tokenizer.hasMoreTokens()) {
				String s = tokenizer.nextToken();
				int index = s.indexOf(':');
				// A token without a colon has index -1, so the whole token becomes the URI and the
				// prefix is empty.
				libMap.put(s.substring(index+1), s.substring(0, index));
			}
			return libMap;
		}
		return null;
	}

	/**
	 * Converts the map of uri to prefix to a string of required taglibs, in
	 * the format prefix:uri;prefix:uri;...
	 *
	 * @param libMap
	 * @return
	 */
	private static String convertMapToLibString(Map<String, String> libMap) {
		if (libMap != null) {
			Iterator<Map.Entry<String, String>> libs = libMap.entrySet().iterator();
			StringBuilder sb = new StringBuilder();
			while(libs.hasNext()) {
				Map.Entry<String, String> entry = (Map.Entry<String, String>)libs.next();
				// Entry order follows the map's iteration order, so a round trip may reorder the
				// entries.
				if (sb.length() != 0)
					sb.append(';'); //$NON-NLS-2$
				sb.append(entry.getValue()).append(':').append(entry.getKey()); //$NON-NLS-2$
			}
			return sb.toString();
		}
		return null;
	}


	
}
