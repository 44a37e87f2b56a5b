/*
 * Reads and edits the Tiles 2.1 definition files of a web component. Definition file paths come
 * from registered providers whose version map entry is "2.1". Each path gets an artifact edit that
 * is opened for read and swapped for a write edit the first time a definition in it changes; a
 * parallel modified array marks which edits dispose must save. Lookups walk every definition
 * through DefinitionTypeIterator and then follow the extends chain to find templates and put
 * attributes. Changing the target file parks the open edits in a cache keyed by path, so the next
 * getArtifactEdit can reuse them.
 */
package com.ibm.etools.tiles.util;

import com.ibm.etools.tiles.tiles21.definitions.model.AddAttributeType;
import com.ibm.etools.tiles.tiles21.definitions.model.CascadeType1;
import com.ibm.etools.tiles.tiles21.definitions.model.DefinitionType;
import com.ibm.etools.tiles.tiles21.definitions.model.PutAttributeType;
import com.ibm.etools.tiles.tiles21.definitions.model.PutListAttributeType;
import com.ibm.etools.tiles.tiles21.definitions.model.TilesConfig21Factory;
import com.ibm.etools.tiles.tiles21.definitions.model.TilesDefinitionsType;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class Tiles21DefinitionUtil implements ITilesConstants, ITilesDefinitionsUtil {

	private final IVirtualComponent component;
	private IFile file;/* can be null */
	/**
	 * Built lazily by getDefinitionPaths and cleared by cacheArtifacts; index i here matches
	 * artifacts[i] and modified[i].
	 */
	private String[] definitionPaths;
	/**
	 * modified[i] is set once a change has been made through artifacts[i]; dispose and
	 * disposeCachedArtifacts save only edits flagged here.
	 */
	private boolean[] modified;
	private Tiles21ArtifactEdit[] artifacts;
	/**
	 * Template JSP models read by collectGetAreaMap, each held once and released from read in
	 * dispose.
	 */
	private List/* <IDOMModel> */ templateJspModels;
	/**
	 * Filled by cacheArtifacts and drained by getArtifactEdit when a path comes back; entries
	 * still left are saved if flagged and disposed in disposeCachedArtifacts.
	 */
	private Map/*<String, Object[]{Boolean, Tiles21ArtifactEdit}>*/ artifactsCache;
	
	public Tiles21DefinitionUtil(final IVirtualComponent component) {
		this.component = component;
	}
	public Tiles21DefinitionUtil(final IVirtualComponent component, final IFile targetFile) {
		this.component = component;
		this.file = targetFile;
	}
	/**
	 * Does nothing when the file is unchanged (both null or equal); otherwise the current edits
	 * are parked and the paths are recomputed for the new file on the next access.
	 */
	public void setTargetFile(final IFile targetFile) {
		if ((file == null) && (targetFile == null)) {
			return;
		}
		if ((file != null) && file.equals(targetFile)) {
			return;
		}
		file = targetFile;
		cacheArtifacts();
	}
	@Override
	public Tiles21ArtifactEdit[] getArtifactEdit() {
		if (artifacts == null) {
			String[] defFiles = getDefinitionPaths();
			if (defFiles == null) {
				return null;
			}
			artifacts = new Tiles21ArtifactEdit[defFiles.length];
			modified = new boolean[defFiles.length];
			for (int i = 0; i < defFiles.length; i++) {
				Object[] cached = null;
				// Removing the entry passes ownership of the edit to artifacts, so
				// disposeCachedArtifacts will not save or dispose it a second time.
				if ((artifactsCache != null) &&
					(null != (cached = (Object[])artifactsCache.remove(defFiles[i]))))
				{
					artifacts[i] = (Tiles21ArtifactEdit)cached[1];
					modified[i] = ((Boolean)cached[0]).booleanValue();
				} else {
					artifacts[i] = Tiles21ArtifactEdit.getTilesArtifactEditForRead(component, defFiles[i]);
					modified[i] = false;
				}
			}
		}
		return artifacts;
	}
	/**
	 * Paths are collected in a HashSet, so duplicates across providers are dropped and the array
	 * order does not follow provider order. The result is kept until cacheArtifacts clears it.
	 */
	protected String[] getDefinitionPaths() {
		if (definitionPaths == null) {
			ITilesDefinitionFileProvider[] providers = TilesDefinitionProviderRegistry.getInstance().getProviders();
			Set pathList = new HashSet();
			for (int i = 0; (providers != null) && (i < providers.length); i++) {
				HashMap<Object, String> map = TilesDefinitionProviderRegistry.getInstance().getProviderVersionMap();
				// The version map is keyed by the provider class's toString() form, so only
				// providers registered as "2.1" contribute paths.
				String version = map.get(providers[i].getClass().toString());
				if (version == null || !version.equals("2.1"))
					continue;
				String[] paths = providers[i].getDefinitionFiles(component, file);
				if (paths != null) {
					pathList.addAll(Arrays.asList(paths));
				}
			}
			definitionPaths = (String[])pathList.toArray(new String[pathList.size()]);
		}
		return definitionPaths;
	}
	
	/**
	 * Returns null rather than failing when there are no artifacts or the index is out of range.
	 */
	protected Tiles21ArtifactEdit getArtifactEdit(final int index) {
		Tiles21ArtifactEdit[] artifactEdits = getArtifactEdit();
		if ((artifactEdits == null) || (index < 0) || (index >= artifactEdits.length)) {
			return null;
		}
		return artifactEdits[index];
	}
	
	/**
	 * Replaces the read edit at slot i with a write edit for the same path and disposes the old
	 * one. Definition objects taken from the old edit should not be used afterwards, which is why
	 * callers look the definition up again after this call. Expects getArtifactEdit to have filled
	 * artifacts and definitionPaths.
	 */
	protected void switchArtifactEdit(final int i) {
		Tiles21ArtifactEdit oldArtifact = artifacts[i];
		artifacts[i] = Tiles21ArtifactEdit.getTilesArtifactEditForWrite(component, definitionPaths[i]);
		if (oldArtifact != null) {
			oldArtifact.dispose();
		}
	}

	/**
	 * Cached edits are handled first. Modified edits are saved before any edit is disposed, and
	 * template models are released in between.
	 */
	@Override
	public void dispose() {
		disposeCachedArtifacts();
		if (artifacts != null) {
			for (int i = 0; i < artifacts.length; i++) {
				if (modified[i] && (artifacts[i] != null)) {
					artifacts[i].save(new NullProgressMonitor());
				}
			}
			modified = null;
		}
		if (templateJspModels != null) {
			for (Iterator it = templateJspModels.iterator(); it.hasNext(); ) {
				((IDOMModel)it.next()).releaseFromRead();
			}
		}
		if (artifacts != null) {
			for (int i = 0; i < artifacts.length; i++) {
				artifacts[i].dispose();
			}
			artifacts = null;
		}
	}
	
	/**
	 * Saves each parked edit whose flag is true, then disposes it; entries missing either element
	 * are skipped.
	 */
	private void disposeCachedArtifacts() {
		if (artifactsCache != null) {
			Object[] cache;
			for (Iterator it = artifactsCache.keySet().iterator(); it.hasNext(); ) {
				cache = (Object[])artifactsCache.get(it.next());
				if ((cache != null) && (cache[0] != null) && (cache[1] != null)) {
					if (((Boolean)cache[0]).booleanValue()) {
						((Tiles21ArtifactEdit)cache[1]).save(new NullProgressMonitor());
					}
					((Tiles21ArtifactEdit)cache[1]).dispose();
				}
			}
			artifactsCache = null;
		}
	}
	/**
	 * Moves every open edit, with its modified flag, into the cache under its path. It then clears
	 * paths, artifacts and flags so the next getArtifactEdit recomputes them for the current file.
	 */
	private void cacheArtifacts() {
		if (artifacts == null) {
			return;
		}
		if (artifactsCache == null) {
			artifactsCache = new HashMap();
		}
		Object[] value;
		for (int i = 0; i < artifacts.length; i++) {
			value = new Object[]{Boolean.valueOf(modified[i]), artifacts[i]};
			artifactsCache.put(definitionPaths[i], value);
		}
		definitionPaths = null;
		artifacts = null;
		modified = null;
	}
	
	/**
	 * Collect getAreaName list from the template used in the definition.
	 * It catches both the get tag and insert tag for a particular definition.
	 * @param definitionName
	 * @return String[] for the get area names. Empty array if no contents available.
	 */
	@Override
	public String[] collectGetAreaNames(final String definitionName) {
		return collectGetAreaNames(definitionName, true, true, true);
	}

	/**
	 * Finds the template through the extends chain and returns an empty array when none resolves.
	 * The JSP model is released in finally even if collecting the names throws.
	 */
	@Override
	public String[] collectGetAreaNames(final String definitionName,
										final boolean withInsert,
										final boolean withGet,
										final boolean withGetAsString) {
		IPath path = lookupTemplateTypeJspFor(definitionName);
		if (path == null) {
			return new String[0];
		}
		IFile jsp = TilesDefinitionUtil.getWebFile(component, path.makeRelative());
		IDOMModel jspModel = null;
		try {
			jspModel = (IDOMModel)new ModelManagerUtil(null, null).getModelForRead(jsp);
			return TilesUtil.collectGetAreaNames(jspModel, withInsert, withGet, withGetAsString);
		} finally {
			if (jspModel != null) {
				jspModel.releaseFromRead();
			}
		}
	}
	
	/**
	 * Unlike collectGetAreaNames, the model stays read until dispose. If the same model is already
	 * held, the extra read reference is released at once, so the list keeps one reference per
	 * model. A null model is still passed on to TilesUtil.
	 */
	@Override
	public Map collectGetAreaMap(final String definitionName,
								 final boolean withInsert,
								 final boolean withGet,
								 final boolean withGetAsString) {
		IPath path = lookupTemplateTypeJspFor(definitionName);
		if (path == null) {
			return Collections.EMPTY_MAP;
		}
		IFile jsp = TilesDefinitionUtil.getWebFile(component, path.makeRelative());
		IDOMModel jspModel = (IDOMModel)new ModelManagerUtil(null, null).getModelForRead(jsp);
		if (jspModel != null) {
			if (templateJspModels == null) {
				templateJspModels = new ArrayList();
			}
			if (templateJspModels.contains(jspModel)) {
				jspModel.releaseFromRead();
			} else {
				templateJspModels.add(jspModel);
			}
		}
		return TilesUtil.collectGetAreaMap(jspModel, withInsert, withGet, withGetAsString);
	}

	/**
	 * Register a value for a definition.<br>
	 * If there is no definition for such definition name, then such definition is generated.<br>
	 * It the template IS NOT null, then its page path is set to that of template.<br>
	 * It the putArea IS NOT null, then its put area map is put into real definition type object.<br>
	 * Note: no cleanup of the put area map is done here.<br>
	 * Note: It doesn't change the 'extends' attribute of the definition.
	 * 
	 * @param definitionName
	 * @param template
	 * @param putAreaMap
	 * @return true iff edit is valid and register action succeeds.
	 */
	@Override
	public boolean register(final String definitionName, final IPath template, final Map putAreaMap) {
		return register21(definitionName, null, template, putAreaMap);
	}

	/**
	 * If the holding file has not been modified yet, it is switched to a write edit and the
	 * definition looked up again, so the removal acts on the write edit's list. Nameless
	 * definitions with no put entries in that file are then pruned.
	 */
	public void remove(final String definitionName) {
		if ((getArtifactEdit() == null) || (definitionName == null)) {
			return;
		}
		
		DefinitionTypeIdentifier id = lookupDefinitionTypeIdentifierFor(definitionName);
		if (id == null) {
			return;
		}
		
		if (!modified[id.index()]) {
			switchArtifactEdit(id.index());
			id = lookupDefinitionTypeIdentifierFor(definitionName);
		}
		DefinitionType def = id.getDefinitionType();
		if (def != null) {
			TilesDefinitionsType definitions = getArtifactEdit(id.index()).getTilesDefinition();
			definitions.getDefinition().remove(def);
			modified[id.index()] = true;
		}
		cleanupSampleDefinitionTypeEntry(id.index());
	}

	/**
	 * Pairs a definition with the edit it came from and that edit's slot in artifacts, so callers
	 * can switch, edit or flag the right file.
	 */
	public class DefinitionTypeIdentifier {
		final private Tiles21ArtifactEdit edit;
		final private DefinitionType deftyp;
		final private int index;
		
		public DefinitionTypeIdentifier(final Tiles21ArtifactEdit edit, final int index, final DefinitionType deftyp) {
			this.edit = edit;
			this.deftyp = deftyp;
			this.index = index;
		}
		public Tiles21ArtifactEdit getTilesArtifactEdit() {
			return edit;
		}
		public DefinitionType getDefinitionType() {
			return deftyp;
		}
		public int index() {
			return index;
		}
	}
	
	/**
	 * Iterates the definitions of all artifacts backwards, from the last artifact to the first.
	 */
	public class DefinitionTypeIterator {
		/**
		 * -1 means there are no artifacts to walk.
		 */
		int artifactIndex = -1;
		/**
		 * Positioned at the end of the current artifact's list and moved with previous().
		 */
		ListIterator/*<DefinitionType>*/ it;
		
		public DefinitionTypeIterator() {
			if (getArtifactEdit() == null) {
				return;
			}
			artifactIndex = getArtifactEdit().length - 1;
			initIterator();
		}
		
		/**
		 * When an artifact has no root definitions, the old iterator is left in place; it is
		 * already exhausted, so next simply moves on to the artifact before it.
		 */
		private void initIterator() {
			if (artifactIndex < 0) {
				return;
			}
			TilesDefinitionsType definitions;
			definitions = getArtifactEdit(artifactIndex).getTilesDefinition();
			if (definitions == null) {
				return;
			}
			List defList = definitions.getDefinition();
			it = defList.listIterator(defList.size());
		}
		
		/**
		 * Checks ahead without moving. Example: with three artifacts, the list at index 2
		 * exhausted, index 1 empty and index 0 holding two definitions, the loop looks at 1 and
		 * then 0 and returns true.
		 */
		public boolean hasNext() {
			if ((it != null) && it.hasPrevious()) {
				return true;
			}
			for (int index = artifactIndex; index > 0; ) {
				TilesDefinitionsType definitions = getArtifactEdit(--index).getTilesDefinition();
				if (definitions == null) {
					continue;
				}
				List defList = definitions.getDefinition();
				if (defList != null && (defList.size() > 0)) {
					return true;
				}
			}
			return false;
		}
		
		/**
		 * When the current list is exhausted, steps down one artifact and recurses until a
		 * definition is found or index 0 is done; it returns null when nothing is left.
		 */
		public DefinitionTypeIdentifier next() {
			if ((it != null) && it.hasPrevious()) {
				DefinitionType def = (DefinitionType)it.previous();
				return new DefinitionTypeIdentifier(getArtifactEdit(artifactIndex), artifactIndex, def);
			} else if (artifactIndex > 0) {
				--artifactIndex;
				initIterator();
				return next();
			}
			return null;
		}
	}
	
	/**
	 * Returns distinct, non-blank names in iteration order: last artifact first, and each file's
	 * definitions from the end.
	 */
	public String[] getDefinitionsType() {
		DefinitionTypeIterator it = new DefinitionTypeIterator();
		List list = new ArrayList();
		while (it.hasNext()) {
			DefinitionType def = it.next().getDefinitionType();
			if ((def.getName() != null) && (def.getName().trim().length() > 0) && !list.contains(def.getName())) {
				list.add(def.getName());
			}
		}
		String[] defs = new String[list.size()];
		list.toArray(defs);
		return defs;
	}
	
	/**
	 * Keeps only names whose template, resolved through the extends chain, maps to an existing web
	 * file.
	 */
	public String[] getValidDefinitionsType() {
		DefinitionTypeIterator it = new DefinitionTypeIterator();
		List list = new ArrayList();
		while (it.hasNext()) {
			DefinitionType def = it.next().getDefinitionType();
			if ((def.getName() != null) && (def.getName().trim().length() > 0) && !list.contains(def.getName())) {
				IPath path = lookupTemplateTypeJspFor(def.getName());
				if (path != null) {
					IFile file = TilesDefinitionUtil.getWebFile(component, path);
					if ((file != null) && file.exists()) {
						list.add(def.getName());
					}
				}
			}
		}
		String[] defs = new String[list.size()];
		list.toArray(defs);
		return defs;
	}
	
	/**
	 * With duplicate names the first hit wins, which is the last occurrence in the last artifact,
	 * because the iterator runs backwards.
	 */
	protected DefinitionTypeIdentifier lookupDefinitionTypeIdentifierFor(final String definitionName) {
		if (definitionName == null) {
			return null;
		}
		DefinitionTypeIterator it = new DefinitionTypeIterator();
		DefinitionTypeIdentifier id;
		DefinitionType def;
		while (it.hasNext()) {
			id = it.next();
			def = id.getDefinitionType();
			if (definitionName.equals(def.getName())) {
				return id;
			}
		}
		return null;
	}
	
	protected DefinitionType lookupDefinitionType(final String definitionName) {
		DefinitionTypeIdentifier id = lookupDefinitionTypeIdentifierFor(definitionName);
		return (id != null) ? id.getDefinitionType() : null;
	}

	/**
	 * Follows extends until a definition with a non-blank template is found. Visited names stop
	 * cycles: for A extends B, B extends A and neither having a template, A and B are recorded,
	 * B's parent A is already seen, and null is returned. A parent name that matches no definition
	 * also ends the walk with null.
	 */
	public IPath lookupTemplateTypeJspFor(final String definitionName) {
		DefinitionType def = lookupDefinitionType(definitionName);
		List allDefs = new ArrayList();
		while (def != null) {
			String page = getPage(def);
			if ((page != null) && (page.trim().length() > 0)) {
				return new Path(page);
			}
			allDefs.add(def.getName());
			/* search completed without any hit */
			/* see whether or not it should be retried with base name */
			String superDef = def.getExtends();
			if ((superDef == null) || (superDef.length() <= 0) || allDefs.contains(superDef)) {
				return null;
			}
			/* see if it can be found with base definition name */
			def = lookupDefinitionType(superDef);
		}
		return null;
	}
	
	protected static String getPage(final DefinitionType def) {
		String path = def.getTemplate();
		return path;
	}

	/**
	 * Obtain add attribute's content type.
	 * 
	 * @param add
	 * @return "string", "definition", "template", "page"
	 */
	protected String getContentType(final AddAttributeType add) {
		if (add == null) {
			return null;
		}
		String type = add.getType();
		CascadeType1 castype = CascadeType1.get(type);
		if (castype.getValue() == 1) {
			if (type.equals("STRING")) {
				return "string";
			} else if (type.equals("DEFINITION")) {
				return "definition";
			} else if (type.equals("TEMPLATE")) {
				return "template";
			}
		}
		String value = getAddAttributeValue(add);
		if (value != null && (value.length() > 0) && (lookupDefinitionType(value) != null)) {
			return "definition";
		}
		return "page";
	}

	/**
	 * Obtain put attribute's content type.
	 * 
	 * @param put
	 * @return "string", "definition", "template"
	 */
	protected String getContentType(final PutAttributeType put) {
		if (put == null) {
			return null;
		}
		String type = put.getType();
		CascadeType1 castype = CascadeType1.get(type);
		if (castype.getValue() == 1) {
			if (type.equals("STRING")) {
				return "string";
			} else if (type.equals("DEFINITION")) {
				return "definition";
			} else if (type.equals("TEMPLATE")) {
				return "template";
			}
		}
		String value = getPutAttributeValue(put);
		if (value != null && (value.length() > 0) && (lookupDefinitionType(value) != null)) {
			return "definition";
		}
		return "template";
	}

	/**
	 * Collects name-to-value pairs from the definition and then its ancestors, and the first value
	 * seen wins, so children override parents. Example: child title=X, parent title=Y and body=Z
	 * gives {title=X, body=Z}.
	 */
	public Map lookupPutAttributeAreaMap(final String definitionName) {
		Map map = new HashMap();
		if (definitionName == null) {
			return map;
		}
		DefinitionType def = lookupDefinitionType(definitionName);
		while (def != null) {
			Iterator pit;
			PutAttributeType put;
			for (pit = def.getPutAttribute().iterator(); pit.hasNext(); ) {
				put = (PutAttributeType)pit.next();
				if (map.get(put.getName()) == null) {
					map.put(put.getName(), getPutAttributeValue(put));
				}
			}
			/* search completed. */
			/* see whether or not it should be retried with base definition name */
			String superDef = def.getExtends();
			if ((superDef == null) || (superDef.length() <= 0)) {
				return map;
			}
			/* see if it can be found with base definition name */
			def = lookupDefinitionType(superDef);
		}
		return map;
	}
	
	public Map lookupPutAttributeAreaMapWithType(final String definitionName) {
		return lookupPutAttributeAreaMapWithType(definitionName, false);
	}

	/**
	 * Values are {value, contentType} arrays, and entries with a null name are skipped. With
	 * withPutList, each put-list adds {array of {value, type} pairs, "list"} unless a closer
	 * definition already supplied that name.
	 */
	public Map lookupPutAttributeAreaMapWithType(final String definitionName, boolean withPutList) {
		Map map = new HashMap();
		if (definitionName == null) {
			return map;
		}
		DefinitionType def = lookupDefinitionType(definitionName);
		while (def != null) {
			Iterator pit;
			PutAttributeType put;
			for (pit = def.getPutAttribute().iterator(); pit.hasNext(); ) {
				put = (PutAttributeType)pit.next();
				if ((map.get(put.getName()) == null) && (put.getName() != null)) {
					map.put(put.getName(), new Object[]{getPutAttributeValue(put), getContentType(put)});
				}
			}
			if (withPutList) {
				Iterator plit;
				PutListAttributeType putList;
				for (plit = def.getPutListAttribute().iterator(); plit.hasNext(); ) {
					putList = (PutListAttributeType)plit.next();
					if ((map.get(putList.getName()) == null) && (putList.getName() != null)) {
						map.put(putList.getName(), new Object[]{getAddAttributeTagsListWithType(putList).toArray(), "list"});
					}
				}
			}
			/* search completed. */
			/* see whether or not it should be retried with base definition name */
			String superDef = def.getExtends();
			if ((superDef == null) || (superDef.length() <= 0)) {
				return map;
			}
			/* see if it can be found with base definition name */
			def = lookupDefinitionType(superDef);
		}
		return map;
	}

	protected static String getPutAttributeValue(final PutAttributeType put) {
		if (put == null) {
			return null;
		}
		String value = put.getValue();
		return value;
	}

	/**
	 * One {value, contentType} pair per add-attribute, in list order; returns null for a null
	 * put-list.
	 */
	protected List getAddAttributeTagsListWithType(final PutListAttributeType putList) {
		if (putList == null) {
			return null;
		}
		List adds = new ArrayList();
		for (Iterator it = putList.getAddAttribute().iterator(); it.hasNext(); ) {
			AddAttributeType add = (AddAttributeType)it.next();
			adds.add(new Object[]{getAddAttributeValue(add), getContentType(add)});
		}
		return adds;
	}

	protected static String getAddAttributeValue(final AddAttributeType add) {
		if (add == null) {
			return null;
		}
		String value = add.getValue();
		return value;
	}
	
	/**
	 * Removes, from the given artifact only, definitions that have a blank name and no put or
	 * put-list attributes, and flags that artifact as modified. Entries from other artifacts are
	 * matched by edit identity and skipped.
	 */
	private void cleanupSampleDefinitionTypeEntry(final int defArtifactIndex) {
		DefinitionTypeIterator it = new DefinitionTypeIterator();
		Tiles21ArtifactEdit edit = getArtifactEdit(defArtifactIndex);
		DefinitionTypeIdentifier id;
		DefinitionType def;
		String name;
		while (it.hasNext()) {
			id = it.next();
			if (id.getTilesArtifactEdit() != edit) {
				/* we skip modification operation for other artifacts */
				continue;
			}
			def = id.getDefinitionType();
			name = def.getName();
			if (((name == null) || (name.trim().length() <= 0)) &&
				((def.getPutAttribute().size() + def.getPutListAttribute().size()) <= 0))
			{
				TilesDefinitionsType definitions = getArtifactEdit(defArtifactIndex).getTilesDefinition();
				definitions.getDefinition().remove(def);
				modified[defArtifactIndex] = true;
			}
		}
	}
	
	/**
	 * Register a value for a definition.<br>
	 * If there is no definition for such definition name, then such definition is generated.<br>
	 * If the superDefinitionName ISN'T null, then its 'extends' attribute will be set to the superDefinitionName.<br> 
	 * If the template IS NOT null, then its page path is set to that of template.<br>
	 * If the putAreaMapWithType IS NOT null, then its put area map is put into real definition type object.<br>
	 * Note: no cleanup of the put area map is done here.<br>
	 * @param definitionName
	 * @param superDefinitionName	can be <b>null</b>.
	 * @param template
	 * @param putAreaMapWithType	maps put names to {value, type} arrays.
	 * @return true iff edit is valid and register action succeeds.
	 */
	public boolean register21(final String definitionName,
							String superDefinitionName,
							final IPath template, final Map putAreaMapWithType)
	{
		if ((getArtifactEdit() == null) || (definitionName == null)) {
			return false;
		}
		int index;
		DefinitionTypeIdentifier id = lookupDefinitionTypeIdentifierFor(definitionName);
		// A new definition goes into the last artifact; an existing one is edited in the file that
		// holds it.
		index = getArtifactEdit().length - 1;
		if (id != null) {
			index = id.index();
		}
		// Negative only when there are no artifacts at all.
		if (index < 0) {
			return false;
		}
		// The first change to a file switches it to a write edit, and the definition must be
		// looked up again so the write edit's object is the one changed.
		if (!modified[index]) {
			switchArtifactEdit(index);
			id = lookupDefinitionTypeIdentifierFor(definitionName);
		}
		DefinitionType def = (id != null) ? id.getDefinitionType() : null;
		if (def == null) {
			TilesDefinitionsType definitions = getArtifactEdit(index).getTilesDefinition();
			// A file with no root element gets a new definitions root before the definition is
			// added.
			if (definitions == null) {
				definitions = TilesConfig21Factory.eINSTANCE.createTilesDefinitionsType();
				getArtifactEdit(index).setRoot(definitions);
			}
			def = TilesConfig21Factory.eINSTANCE.createDefinitionType();
			def.setName(definitionName);
			definitions.getDefinition().add(def);
		} else {
			// Only an existing definition is kept from extending itself; its extends value is then
			// left untouched.
			if (definitionName.equals(superDefinitionName)) {
				superDefinitionName = null;
			}
		}
		/**
		 * precondition: def != null
		 */
		if (superDefinitionName != null) {
			def.setExtends(superDefinitionName);
		}
		if (template != null) {
			setPage(def, template.toString());
		}
		if (putAreaMapWithType != null) {
			Object name, value;
			Object[] valueWithType;
			String type;
			// Each map value is expected to be an Object[] of {value, type}. An existing put
			// attribute with the same name is updated; otherwise a new one is appended. Names
			// absent from the map are left as they are.
			for (Iterator nit = putAreaMapWithType.keySet().iterator(); nit.hasNext(); ) {
				name = nit.next();
				valueWithType = (Object[])putAreaMapWithType.get(name);
				value = valueWithType[0];
				type = valueWithType[1].toString();
				if ((name != null) && (value != null)) {
					PutAttributeType put = null, testPut;
					for (Iterator pit = def.getPutAttribute().iterator(); pit.hasNext(); ) {
						testPut = (PutAttributeType)pit.next();
						if (name.equals(testPut.getName())) {
							put = testPut;
							break;
						}
					}
					if (put == null) {
						put = TilesConfig21Factory.eINSTANCE.createPutAttributeType();
						put.setName(name.toString());
						def.getPutAttribute().add(put);
					}
					setPutAttributeValue(put, value.toString());
					put.setType(type);
				}
			}
		}
		// The file is flagged modified even when nothing in the map applied, so dispose will save
		// it.
		cleanupSampleDefinitionTypeEntry(index);
		modified[index] = true;
		return true;
	}
	
	protected static void setPage(final DefinitionType def, final String page) {
		if ((def == null) || (page == null)) {
			return;
		}
		def.setTemplate(page);
	}
	
	protected static void setPutAttributeValue(final PutAttributeType put, final String value) {
		if ((put == null) || (value == null)) {
			return;
		}
		put.setValue(value);
	}

	/* interface method */
	@Override
	public String[] getDefinitions() {
		return getDefinitionsType();
	}

	/* interface method */
	@Override
	public String[] getValidDefinitions() {
		return getValidDefinitionsType();
	}

	/* interface method */
	@Override
	public Object lookupDefinition(String definitionName) {
		return lookupDefinitionType(definitionName);
	}

	/* interface method */
	@Override
	public Map lookupPutAreaMap(String definitionName) {
		return lookupPutAttributeAreaMap(definitionName);
	}

	/* interface method */
	@Override
	public Map lookupPutAreaMapWithType(String definitionName) {
		return lookupPutAttributeAreaMapWithType(definitionName);
	}

	/* interface method */
	@Override
	public Map lookupPutAreaMapWithType(String definitionName, boolean withPutList) {
		return lookupPutAttributeAreaMapWithType(definitionName, withPutList);
	}

	/* interface method */
	@Override
	public IPath lookupTemplateJspFor(String definitionName) {
		return lookupTemplateTypeJspFor(definitionName);
	}

	/* interface method */
	@Override
	public boolean register(String definitionName, String superDefinitionName, IPath template, Map putAreaMapWithType) {
		return register21(definitionName, superDefinitionName, template, putAreaMapWithType);
	}
}
