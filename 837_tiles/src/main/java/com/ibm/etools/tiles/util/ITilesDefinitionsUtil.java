package com.ibm.etools.tiles.util;

import java.util.Map;

import org.eclipse.core.runtime.IPath;

/**
 * What a Tiles definitions helper offers for one Tiles version (1.1, 2.0 or 2.1) of a web component:
 * reading the definitions of its definitions files, the areas (attributes) a definition puts and its
 * template gets, and registering new definitions. TilesDefinitionUtil picks the implementation by the
 * component's Tiles facet version and forwards to it.
 */
public interface ITilesDefinitionsUtil {

	/** The attribute names the definition's template reads with insert/get/getAsString tags, as selected. */
	String[] collectGetAreaNames(String definitionName, boolean withInsert, boolean withGet, boolean withGetAsString);

	/** The areas the definition's template reads, keyed by name, as selected. */
	Map collectGetAreaMap(String definitionName, boolean withInsert, boolean withGet, boolean withGetAsString);

	/** The attribute names the definition's template reads with any of those tags. */
	String[] collectGetAreaNames(String definitionName);

	/** Releases the artifact edits opened on the definitions files. */
	void dispose();

	/** The artifact edits of the component's definitions files (version-specific types). */
	Object[] getArtifactEdit();

	/** The names of all definitions. */
	String[] getDefinitions();

	/** The names of the definitions that resolve to a template. */
	String[] getValidDefinitions();

	/** The model object of the named definition, or null. */
	Object lookupDefinition(String definitionName);

	/** Attribute name to value of the definition's puts, inherited ones included. */
	Map lookupPutAreaMap(String definitionName);

	/** Attribute name to value and type of the definition's puts, inherited ones included. */
	Map lookupPutAreaMapWithType(String definitionName);

	/** As lookupPutAreaMapWithType(String), with or without the put lists. */
	Map lookupPutAreaMapWithType(String definitionName, boolean withPutList);

	/** The template JSP of the definition (through the definitions it extends), or null. */
	IPath lookupTemplateJspFor(String definitionName);

	/** Adds (or replaces) a definition of the template with the given puts; true when saved. */
	boolean register(String definitionName, IPath template, Map putAreaMap);

	/** Adds (or replaces) a definition extending another one, with typed puts; true when saved. */
	boolean register(String definitionName, String superDefinitionName, IPath template, Map putAreaMapWithType);
}
