/*
 * Chooses a version-specific definition helper for a web component and forwards definition queries
 * and registration to it. One of the two init methods must run first: it reads the component's
 * Tiles version and stores a helper for 1.1, 2.0 or 2.1 in utility. Every instance method after
 * getVersion forwards to that helper unchanged, while the file, path and version lookups call
 * TilesDefinitionUtil statically and work before init. dispose is forwarded to the helper as well.
 */
package com.ibm.etools.webpage.tiles.template.javaee;

import com.ibm.etools.tiles.util.ITilesDefinitionsUtil;
import com.ibm.etools.tiles.util.Tiles11DefinitionUtil;
import com.ibm.etools.tiles.util.Tiles20DefinitionUtil;
import com.ibm.etools.tiles.util.Tiles21DefinitionUtil;
import com.ibm.etools.tiles.util.TilesDefinitionUtil;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesDefinitionUtil;

import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class JavaEETilesDefinitionUtil implements ITilesDefinitionUtil {

	/**
	 * Null until initComponent or initComponentTargetFile runs; every forwarding method below
	 * dereferences it.
	 */
	ITilesDefinitionsUtil utility = null;

	public JavaEETilesDefinitionUtil() {
		utility = null;
	}

	/**
	 * No version found falls back to the 2.0 helper. "1.1" selects Tiles11 and "2.1" selects
	 * Tiles21. Any other string matches none of the checks and leaves utility as it was, which is
	 * null on a fresh instance. The checks are separate ifs, but the strings differ, so at most
	 * one matches.
	 */
	@Override
	public void initComponent(IVirtualComponent component) {
		String tilesVersion = getVersion(component);
		if (tilesVersion == null) {
			utility = new Tiles20DefinitionUtil(component);
		} else {
			if (tilesVersion.equals("1.1")) {
				utility = new Tiles11DefinitionUtil(component);
			}
			if (tilesVersion.equals("2.0")) {
				utility = new Tiles20DefinitionUtil(component);
			}
			if (tilesVersion.equals("2.1")) {
				utility = new Tiles21DefinitionUtil(component);
			}
		}
	}

	/**
	 * Same selection as initComponent, except that the version is looked up for the given target
	 * file and that file is passed to the chosen helper.
	 */
	@Override
	public void initComponentTargetFile(IVirtualComponent component,
			IFile targetFile) {
		String tilesVersion = getVersion(component, targetFile);
		if (tilesVersion == null) {
			utility = new Tiles20DefinitionUtil(component, targetFile);
		} else {
			if (tilesVersion.equals("1.1")) {
				utility = new Tiles11DefinitionUtil(component, targetFile);
			}
			if (tilesVersion.equals("2.0")) {
				utility = new Tiles20DefinitionUtil(component, targetFile);
			}
			if (tilesVersion.equals("2.1")) {
				utility = new Tiles21DefinitionUtil(component, targetFile);
			}
		}
	}

	/**
	 * These static helpers need no selected version, so they can be called before either init
	 * method.
	 */
	@Override
	public IFile getWebFile(IFile baseFile, IPath relativePath) {
		return TilesDefinitionUtil.getWebFile(baseFile, relativePath);
	}

	@Override
	public IFile getWebFile(IVirtualComponent component, IPath path) {
		return TilesDefinitionUtil.getWebFile(component, path);
	}

	@Override
	public IPath getWebFilePath(IVirtualComponent component, IFile file) {
		return TilesDefinitionUtil.getWebFilePath(component, file);
	}

	@Override
	public String getVersion(IVirtualComponent component) {
		return TilesDefinitionUtil.getVersion(component);
	}

	@Override
	public String getVersion(IVirtualComponent component,IFile targetFile) {
		return TilesDefinitionUtil.getVersion(component, targetFile);
	}

	/**
	 * Each forwarding method passes its arguments through and returns the helper's result as is.
	 */
	@Override
	public String[] collectGetAreaNames(String definitionName,
			boolean withInsert, boolean withGet, boolean withGetAsString) {
		return utility.collectGetAreaNames(definitionName, withInsert,
				withGet, withGetAsString);
	}

	@Override
	public Map collectGetAreaMap(String definitionName, boolean withInsert,
			boolean withGet, boolean withGetAsString) {
		return utility.collectGetAreaMap(definitionName, withInsert, withGet,
				withGetAsString);
	}

	@Override
	public String[] collectGetAreaNames(String definitionName) {
		return utility.collectGetAreaNames(definitionName);
	}

	/**
	 * Forwards to the helper; utility keeps its reference afterwards.
	 */
	@Override
	public void dispose() {
		utility.dispose();
	}

	@Override
	public Object[] getArtifactEdit() {
		return utility.getArtifactEdit();
	}

	@Override
	public String[] getDefinitions() {
		return utility.getDefinitions();
	}

	@Override
	public String[] getValidDefinitions() {
		return utility.getValidDefinitions();
	}

	@Override
	public Object lookupDefinition(String value) {
		return utility.lookupDefinition(value);
	}

	@Override
	public Map lookupPutAreaMap(String definitionName) {
		return utility.lookupPutAreaMap(definitionName);
	}

	@Override
	public Map lookupPutAreaMapWithType(String definitionName) {
		return utility.lookupPutAreaMapWithType(definitionName);
	}

	@Override
	public Map lookupPutAreaMapWithType(String definitionName,
			boolean withPutList) {
		return utility.lookupPutAreaMapWithType(definitionName,withPutList);
	}

	@Override
	public IPath lookupTemplateJspFor(String definitionName) {
		return utility.lookupTemplateJspFor(definitionName);
	}

	/**
	 * The first overload registers a definition from a template path and a put map. The second
	 * also takes a super definition name and a typed put map.
	 */
	@Override
	public boolean register(String definitionName, IPath template, Map putAreaMap) {
		return utility.register(definitionName, template, putAreaMap);
	}

	@Override
	public boolean register(String definitionName, String superDefinitionName,
			IPath template, Map putAreaMapWithType) {
		return utility.register(definitionName, superDefinitionName, template,
				putAreaMapWithType);
	}

}
