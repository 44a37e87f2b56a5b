/*
 * Builds, on demand, the map of content areas for one Tiles definition so a wizard can tell which
 * areas a page inherits from its template and which the definition fills itself. Callers first set
 * the project and the definition, either as a name or as a ready element. getTemplate and
 * getPutValues then build their results lazily from those fields and keep them. The component
 * handed to the Tiles helpers is derived from the project each time it is needed.
 */
package com.ibm.etools.webpage.tiles.template.core.internal.util;

import com.ibm.etools.tiles.util.TilesDefinitionUtil;
import com.ibm.etools.tiles.util.TilesUtil;
import com.ibm.etools.webpage.template.tiles.TilesDefinitionElement;
import com.ibm.etools.webpage.template.tiles.util.TilesConfigContentAreaUtil;
import com.ibm.etools.webpage.template.wizards.tiles.TilesSampleDefinitionElement;
import com.ibm.etools.webpage.template.wizards.tiles.areas.ITilesPutMap;
import com.ibm.etools.webpage.template.wizards.util.SelectRegionsUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class PutMapImpl implements ITilesPutMap {

	/**
	 * Definition name; set directly, or copied from the element passed to setTilesDefinition.
	 */
	private String definition;

	private TilesDefinitionElement template;

	private IProject project;

	/**
	 * Area name to generated area data; null until the first getPutValues call, then kept.
	 */
	private Map contentMap;

	/**
	 * Built once from the current definition name and component, then reused; a later
	 * setTilesDefinition(String) does not replace an element that already exists.
	 */
	public Object getTemplate() {
		if (template == null) {
			template = new TilesDefinitionElement(definition,
				getComponent());
		}
		return template;
	}

	/**
	 * The file argument is not read, so every file gets the same cached map. Changing the
	 * definition after the first call does not rebuild it.
	 */
	public Map getPutValues(Object file) {
		if (contentMap == null) {
			initializeAreaMap();
		}
		return contentMap;
	}

	/**
	 * Always returns null, whatever source model is given.
	 */
	public IDOMModel createPreviewModel(IDOMModel srcModel) {
		return null;
	}

	public void setTilesDefinition(TilesDefinitionElement template) {
		this.template = template;
		this.definition = template.getDefinitionName();
	}

	public void setTilesDefinition(String definition) {
		this.definition = definition;
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	/**
	 * With no project set this yields null, and that null is what the element and the definition
	 * helper receive.
	 */
	private IVirtualComponent getComponent() {
		return project != null ? ComponentCore.createComponent(project) : null;
	}

	/**
	 * Reads the template field directly, so if only the string setter was used and getTemplate was
	 * never called, template is null and the definition-lookup branch runs.
	 */
	private void initializeAreaMap() {
		contentMap = new HashMap();
		List getAreas = null;
		Map mapInDef = null;

		if (template instanceof TilesSampleDefinitionElement) {
			// Sample elements are read from a temporary model, and the model is released once its
			// area names are collected.
			IDOMModel model = SelectRegionsUtil.getTempTemplateModelForRead(template);
			getAreas = Arrays.asList(TilesUtil.collectGetAreaNames(model,
				true, true, true));
			if (model != null) {
				model.releaseFromRead();
			}
		} else {
			// The helper is disposed as soon as the area names and the put map have been read.
			TilesDefinitionUtil util = new TilesDefinitionUtil(getComponent());
			getAreas = Arrays.asList(util.collectGetAreaNames(definition,
				true, true, true));
			mapInDef = util.lookupPutAreaMap(definition);
			util.dispose();
		}

		// areas found in the template start out inherited (type 0)
		for (Iterator it = getAreas.iterator(); it.hasNext();) {
			Object getName = it.next();
			contentMap.put(getName, TilesConfigContentAreaUtil.generateData(
				0, "")); //$NON-NLS-1$
		}

		// areas put by the definition itself are marked as own (type 1)
		if (mapInDef != null) {
			// Runs after the first loop, so a name in both overwrites its type 0 entry: with
			// template areas header, body and footer and a definition that puts body, header and
			// footer stay type 0 and body becomes type 1.
			for (Iterator it = mapInDef.keySet().iterator(); it.hasNext();) {
				Object putName = it.next();
				contentMap.put(putName, TilesConfigContentAreaUtil.generateData(
					1, null));
			}
		}
	}



}
