/*
 * Reads and edits Tiles 2.0 definition files for a web component through artifact edits.
 * getDefinitionPaths gathers the files from registered providers tagged "2.0", and getArtifactEdit
 * opens one read edit per file, with the modified array kept parallel to it. Lookups walk every
 * definition through DefinitionTypeIterator, last file first, and follow extends chains for
 * templates and put attributes. register20 and remove swap a file's read edit for a write edit the
 * first time they change it, find the definition again in the new model, and mark the file
 * modified. dispose must be called last: it saves modified files, including edits parked in the
 * cache by setTargetFile, and releases all edits and held JSP models.
 */
package com.ibm.etools.tiles.util;

import com.ibm.etools.tiles.tiles20.definitions.model.AddAttributeType;
import com.ibm.etools.tiles.tiles20.definitions.model.DefinitionType;
import com.ibm.etools.tiles.tiles20.definitions.model.PutAttributeType;
import com.ibm.etools.tiles.tiles20.definitions.model.PutListAttributeType;
import com.ibm.etools.tiles.tiles20.definitions.model.TilesConfig20Factory;
import com.ibm.etools.tiles.tiles20.definitions.model.TilesDefinitionsType;
import com.ibm.etools.tiles.tiles20.definitions.model.TypeType;
import com.ibm.etools.tiles.tiles20.definitions.model.TypeType1;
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

public class Tiles20DefinitionUtil implements ITilesConstants, ITilesDefinitionsUtil {
	
	private final IVirtualComponent component;
	/**
	 * Passed to each provider to choose definition files; it may be null.
	 */
	private IFile file;
	
	/**
	 * Resolved lazily; index i here matches index i in artifacts and modified.
	 */
	private String[] definitionPaths;
	
	/**
	 * Flag per file that its edit is the write edit and has unsaved changes; dispose saves only
	 * these files.
	 */
	private boolean[] modified;
	private Tiles20ArtifactEdit[] artifacts;
	/**
	 * Template JSP models kept open for read by collectGetAreaMap, each held once until dispose
	 * releases it.
	 */
	private List templateJspModels;

	/**
	 * Path mapped to Object[]{Boolean modified, Tiles20ArtifactEdit} for edits set aside by
	 * setTargetFile, so they can be reused or saved and disposed later.
	 */
	private Map artifactsCache;

	public Tiles20DefinitionUtil(IVirtualComponent component) {
		this.component = component;
	}
	
	public Tiles20DefinitionUtil(IVirtualComponent component, IFile targetFile) {
		this.component = component;
		file = targetFile;
	}
	
	/**
	 * Does nothing when the file is unchanged (both null or equal). Otherwise the open edits are
	 * parked in the cache, so the next getArtifactEdit call resolves paths for the new file.
	 */
	public void setTargetFile(IFile targetFile) {
		if (file == null && targetFile == null) {
			return;
		}
		if (file != null) if (file.equals(targetFile)) {
			return;
		}
		file = targetFile;
		
		cacheArtifacts();
	}

	/**
	 * Opens the edits lazily on first use. A path whose edit is in the cache gets that edit back
	 * with its modified flag, so unsaved changes survive a target file switch. Every other path
	 * gets a fresh read edit that is not marked modified.
	 */
	public Tiles20ArtifactEdit[] getArtifactEdit() {
		if (artifacts == null) {
			String[] defFiles = getDefinitionPaths();
			if (defFiles == null) {
				return null;
			}
			artifacts = new Tiles20ArtifactEdit[defFiles.length];
			modified = new boolean[defFiles.length];
			for (int i = 0; i < defFiles.length; i++) {
				Object[] cached;
				// Removing the entry hands the edit back to the active array, so
				// disposeCachedArtifacts cannot save or dispose it a second time.
				if (artifactsCache != null && (cached = 
						(Object[]) artifactsCache.remove(defFiles[i])) != null) {
					artifacts[i] = (Tiles20ArtifactEdit) cached[1];
					modified[i] = ((Boolean) cached[0]).booleanValue();
				}
				else {
					artifacts[i] = Tiles20ArtifactEdit.
							getTilesArtifactEditForRead(component, defFiles[i]);
					modified[i] = false;
				}
			}
		}
		return artifacts;
	}

	/**
	 * Only providers whose entry in the registry's version map, keyed by the provider's class
	 * string, equals "2.0" contribute paths.
	 */
	protected String[] getDefinitionPaths() {
		if (definitionPaths == null) {
			ITilesDefinitionFileProvider[] providers = 
					TilesDefinitionProviderRegistry.getInstance().getProviders();
			Set pathList = new HashSet();
			for (int i = 0; providers != null && i < providers.length; i++) {
				HashMap map = TilesDefinitionProviderRegistry.getInstance().getProviderVersionMap();
				String version = (String)map.get(providers[i].getClass().toString());
				if (version != null && version.equals("2.0")) {
					String[] paths = providers[i].getDefinitionFiles(component, file);
					if (paths != null) {
						pathList.addAll(Arrays.asList(paths));
					}
				}
			}
			// The set merges paths that several providers return. Its iteration order sets each
			// file's index, which decides lookup precedence and which file register20 writes to.
			definitionPaths = (String[]) pathList.toArray(new String[pathList.size()]);
			
		}
		return definitionPaths;
	}

	/**
	 * Returns null for a negative index, an index past the end, or any index of 2 or more.
	 */
	protected Tiles20ArtifactEdit getArtifactEdit(int index) {
		Tiles20ArtifactEdit[] artifactEdits = getArtifactEdit();
		if (artifactEdits != null && index >= 0 && index < artifactEdits.length &&
				index < 2) {
			return artifactEdits[index];
		}
		return null;
	}
	
	/**
	 * Requires definitionPaths and artifacts to be filled by getArtifactEdit. Model objects taken
	 * from the old edit belong to the disposed model afterwards, so callers must look them up
	 * again.
	 */
	protected void switchArtifactEdit(int index) {
		Tiles20ArtifactEdit oldArtifact = artifacts[index];
		artifacts[index] = Tiles20ArtifactEdit.getTilesArtifactEditForWrite(component,
				definitionPaths[index]);
		if (oldArtifact != null) {
			oldArtifact.dispose();
		}
	}
	
	/**
	 * @see ITilesDefinitionsUtil#dispose()
	 */
	public void dispose() {
		// Cached edits go first, so their saves happen before the active ones; an edit taken back
		// from the cache is no longer in the map.
		disposeCachedArtifacts();
		
		if (artifacts != null) {
			for (int i = 0; i < artifacts.length; i++) {
				if (modified[i] && artifacts[i] != null) {
					artifacts[i].save(new NullProgressMonitor());
				}
			}
			modified = null;
		}
		if (templateJspModels != null) {
			Iterator it = templateJspModels.iterator();
			while (it.hasNext()) {
				((IDOMModel) it.next()).releaseFromRead();
			}
		}
		if (artifacts != null) {
			for (int i = 0; i < artifacts.length; i++) {
				// Every active edit is disposed whether or not it was saved above.
				artifacts[i].dispose();
			}
			artifacts = null;
		}
	}
	
	private void disposeCachedArtifacts() {
		if (artifactsCache != null) {
			Iterator it = artifactsCache.keySet().iterator();
			while (it.hasNext()) {
				Object[] cache = (Object[]) artifactsCache.get(it.next());
				// Entries missing a flag or an edit are skipped and are neither saved nor
				// disposed.
				if (cache != null && cache[0] != null && cache[1] != null) {
					if (((Boolean) cache[0]).booleanValue()) {
						((Tiles20ArtifactEdit) cache[1]).save(new NullProgressMonitor());
					}
					((Tiles20ArtifactEdit) cache[1]).dispose();
				}
			}
			artifactsCache = null;
		}
	}

	/**
	 * Does nothing when no edits are open. An existing cache entry for the same path is replaced.
	 */
	private void cacheArtifacts() {
		if (artifacts == null) {
			return;
		}
		if (artifactsCache == null) {
			artifactsCache = new HashMap();
		}
		for (int i = 0; i < artifacts.length; i++) {
			Object value = new Object[] {new Boolean(modified[i]), artifacts[i]};
			artifactsCache.put(definitionPaths[i], value);
		}
		// Clearing all three arrays makes the next getArtifactEdit recompute paths and pull
		// matching edits back out of the cache.
		definitionPaths = null;
		artifacts = null;
		modified = null;
	}
	
	/**
	 * @see ITilesDefinitionsUtil#collectGetAreaNames(java.lang.String)
	 */
	public String[] collectGetAreaNames(String definitionName) {
		return collectGetAreaNames(definitionName, true, true, true);
	}
	
	/**
	 * @see ITilesDefinitionsUtil#collectGetAreaNames(java.lang.String, boolean, boolean, boolean)
	 */
	public String[] collectGetAreaNames(String definitionName,
			boolean withInsert, boolean withGet, boolean withGetAsString) {
		// Returns an empty array when neither the definition nor any definition it extends names a
		// template.
		IPath path = lookupTemplateTypeJspFor(definitionName);
		if (path == null) {
			return new String[0];
		}
		IFile jsp = TilesDefinitionUtil.getWebFile(component, path.makeRelative());
		
		IDOMModel jspModel = null;
		try {
			// The model is held only for this call; the finally block releases it even if
			// collecting throws.
			jspModel = (IDOMModel) new ModelManagerUtil(null, null).getModelForRead(jsp);
			return TilesUtil.collectGetAreaNames(jspModel, withInsert, withGet, withGetAsString);
		}
		finally {
			if (jspModel != null) {
				jspModel.releaseFromRead();
			}
		}
	}
	
	/**
	 * @see ITilesDefinitionsUtil#collectGetAreaMap(java.lang.String, boolean, boolean, boolean)
	 */
	public Map collectGetAreaMap(String definitionName, boolean withInsert, boolean withGet,
			boolean withGetAsString) {
		IPath path = lookupTemplateTypeJspFor(definitionName);
		if (path == null) {
			return Collections.EMPTY_MAP;
		}
		IFile jsp = TilesDefinitionUtil.getWebFile(component, path.makeRelative());
		
		// Unlike collectGetAreaNames, the model stays open after returning because the map may
		// still refer to it. If this model is already held, the extra read just taken is released,
		// so each model is released only once in dispose.
		IDOMModel jspModel = (IDOMModel) new ModelManagerUtil(null, null).getModelForRead(jsp);
		if (jspModel != null) {
			if (templateJspModels == null) {
				templateJspModels = new ArrayList();
			}
			if (templateJspModels.contains(jspModel)) {
				jspModel.releaseFromRead();
			}
			else {
				templateJspModels.add(jspModel);
			}
		}
		return TilesUtil.collectGetAreaMap(jspModel, withInsert, withGet, withGetAsString);
	}
	
	/**
	 * @see ITilesDefinitionsUtil#register(java.lang.String,
	 * 		org.eclipse.core.runtime.IPath, java.util.Map)
	 */
	public boolean register(String definitionName, IPath template, Map putAreaMap) {
		return register20(definitionName, null, template, putAreaMap);
	}
	
	/**
	 * Does nothing when there are no files, the name is null, or no definition has that name.
	 */
	public void remove(String definitionName) {
		if (getArtifactEdit() == null) {
			return;
		}
		if (definitionName == null) {
			return;
		}
		DefinitionTypeIdentifier id = lookupDefinitionTypeIdentifierFor(definitionName);
		if (id == null) {
			return;
		}
		// The first change to a file opens its write edit. The lookup runs again because the old
		// DefinitionType belongs to the disposed read model.
		if (!modified[id.index()]) {
			switchArtifactEdit(id.index()); //get write ArtifactEdit
			id = lookupDefinitionTypeIdentifierFor(definitionName); //re-find
		}
		
		DefinitionType def = id.getDefinitionType();
		if (def != null) {
			TilesDefinitionsType definitions = getArtifactEdit(id.index()).getTilesDefinition();
			definitions.getDefinition().remove(def);
			modified[id.index()] = true;
		}
		// Also drops unnamed, empty definitions from the same file, which marks the file modified
		// if any are found.
		cleanupSampleDefinitionTypeEntry(id.index());
	}
	/**
	 * A definition together with the artifact edit and index it was found in.
	 */
	public class DefinitionTypeIdentifier { 
		private final Tiles20ArtifactEdit edit;
		private final DefinitionType deftyp;
		private final int index;
		public DefinitionTypeIdentifier(Tiles20ArtifactEdit edit, int index, DefinitionType deftyp) {
			this.edit = edit;
			this.deftyp = deftyp;
			this.index = index;
		}
		public Tiles20ArtifactEdit getTilesArtifactEdit() {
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
	 * Walks the definitions from the last artifact edit to the first,
	 * each definition list in reverse order.
	 */
	public class DefinitionTypeIterator {
		/**
		 * Stays -1 when there are no files, so hasNext is false and next returns null.
		 */
		int artifactIndex = -1;
		ListIterator it;
		
		public DefinitionTypeIterator() {
			if (getArtifactEdit() == null) {
				return;
			}
			this.artifactIndex = getArtifactEdit().length - 1;
			initIterator();
		}
		private void initIterator() {
			if (artifactIndex < 0) {
				return;
			}
			TilesDefinitionsType definitions = 
					getArtifactEdit(artifactIndex).getTilesDefinition();
			if (definitions == null) {
				return;
			}
			List defList = definitions.getDefinition();
			it = defList.listIterator(defList.size());
		}
		/**
		 * Peeks without moving: when the current file is used up, it scans lower-indexed files for
		 * any non-empty definition list, skipping files with no root.
		 */
		public boolean hasNext() {
			if (it != null && it.hasPrevious()) {
				return true;
			}
			for (int index = this.artifactIndex; index > 0;) {
				TilesDefinitionsType definitions = 
						getArtifactEdit(--index).getTilesDefinition();
				if (definitions == null) {
					continue;
				}
				List defList = definitions.getDefinition();
				if (defList != null && defList.size() > 0) {
					return true;
				}
			}
			return false;
		}
		/**
		 * Steps back to the previous file and recurses until it finds a definition. It returns
		 * null only after file 0 is used up.
		 */
		public DefinitionTypeIdentifier next() {
			if (it != null && it.hasPrevious()) {
				DefinitionType def = (DefinitionType) it.previous();
				return new DefinitionTypeIdentifier(getArtifactEdit(artifactIndex),
						artifactIndex, def);
			}
			if (artifactIndex > 0) {
				artifactIndex--;
				initIterator();
				return next();
			}
			return null;
		}
	}

	/**
	 * Names come in iteration order with blanks dropped and duplicates kept once. Example: file 0
	 * holds [a, b] and file 1 holds [c, a]; the walk gives a, c, b, a and the result is [a, c, b].
	 */
	public String[] getDefinitionsType() {
		DefinitionTypeIterator it = new DefinitionTypeIterator();
		List list = new ArrayList();
		while (it.hasNext()) {
			DefinitionType def = it.next().getDefinitionType();
			if (def.getName() != null) if (def.getName().trim().length() > 0) {
				if (!list.contains(def.getName())) {
					list.add(def.getName());
				}
			}
		}
		String defs[] = new String[list.size()];
		list.toArray(defs);
		
		return defs;
	}
	
	/**
	 * Same walk as getDefinitionsType, but a name is kept only when its template, found through
	 * the extends chain, resolves to an existing web file.
	 */
	public String[] getValidDefinitionsType() {
		DefinitionTypeIterator it = new DefinitionTypeIterator();
		List list = new ArrayList();
		while (it.hasNext()) {
			DefinitionType def = it.next().getDefinitionType();
			if (def.getName() != null) if (def.getName().trim().length() > 0) {
				if (!list.contains(def.getName())) {
					IPath path = lookupTemplateTypeJspFor(def.getName());
					if (path != null) {
						IFile file = TilesDefinitionUtil.getWebFile(component, path);
						if (file != null && file.exists()) {
							list.add(def.getName());
						}						
					}
				}				
			}
		}
		String defs[] = new String[list.size()];
		list.toArray(defs);
		
		return defs;
	}

	/**
	 * The first match in iterator order wins, so a name defined twice resolves to the last copy in
	 * the highest-indexed file.
	 */
	protected DefinitionTypeIdentifier lookupDefinitionTypeIdentifierFor(String definitionName) {
		if (definitionName == null) {
			return null;
		}
		DefinitionTypeIterator it = new DefinitionTypeIterator();
		while (it.hasNext()) {
			DefinitionTypeIdentifier id = it.next();
			DefinitionType def = id.getDefinitionType();
			if (definitionName.equals(def.getName())) {
				return id;
			}
		}
		return null;
	}

	protected DefinitionType lookupDefinitionType(String definitionName) {
		DefinitionTypeIdentifier id = lookupDefinitionTypeIdentifierFor(definitionName);
		return (id != null) ? id.getDefinitionType() : null;
	}
	
	/**
	 * @see ITilesDefinitionsUtil#lookupTemplateJspFor(java.lang.String)
	 */
	public IPath lookupTemplateTypeJspFor(String definitionName) {
		// Follows extends until a definition has a non-blank template. allDefs stops cycles: if a
		// extends b and b extends a and neither has a template, the walk records a, moves to b,
		// records b, sees a already listed and returns null.
		DefinitionType def = lookupDefinitionType(definitionName);

		List allDefs = new ArrayList();
		while (def != null) {
			String page = getPage(def);
			if (page != null)
				if (page.trim().length() > 0) {
					return new Path(page);
				}
			allDefs.add(def.getName());
			String superDef = def.getExtends();
			if (superDef != null)
				if (superDef.length() > 0 && !allDefs.contains(superDef)) {
					def = lookupDefinitionType(superDef);
					continue;
				}
			break;
		}
		return null;
	}
	
	/**
	 * 
	 * @return java.lang.String
	 */
	protected static String getPage(DefinitionType def) {
		String path = def.getTemplate();
		return path;
	}
	
	/**
	 * An explicit type maps 0 to "string", 1 to "template" and 2 to "definition". Otherwise a
	 * value that names a known definition counts as "definition", and everything else counts as
	 * "template".
	 */
	protected String getContentType(AddAttributeType add) {
		if (add == null) {
			return null;
		}
		TypeType1 type = add.getType();
		if (add.isSetType()){
			if (type.getValue() == 0){
				return "string";
			}else if (type.getValue() == 2){
				return "definition";
			}else if (type.getValue() == 1){
				return "template";
			}				
		}
		String value = getAddAttributeValue(add);
		if (value != null && value.length() > 0) {
			if (lookupDefinitionType(value) != null) {
				return "definition";
			}
		}
		return "template";
	}
	
	/**
	 * Same rules as the AddAttributeType overload, applied to a put attribute's TypeType.
	 */
	protected String getContentType(PutAttributeType put) {
		if (put == null) {
			return null;
		}
		TypeType type = put.getType();
		if (put.isSetType()) {
			if (type.getValue() == 0) {
				return "string";
			} else if (type.getValue() == 2) {
				return "definition";
			} else if (type.getValue() == 1) {
				return "template";
			}
		}
		String value = getPutAttributeValue(put);
		if (value != null && value.length() > 0) {
			if (lookupDefinitionType(value) != null) {
				return "definition";
			}
		}
		return "template";
	}
	
	protected static String getPutAttributeValue(PutAttributeType put) {
		if (put == null) {
			return null;
		}
		String value = put.getValue();
		return value;
	}
	
	/**
	 * Collects name to value pairs along the extends chain. The child is read before its parents,
	 * so its values win over inherited ones, but a null value leaves the slot open for a parent.
	 */
	public Map lookupPutAttributeAreaMap(String definitionName) {
		Map map = new HashMap();
		
		if (definitionName == null) {
			return map;
		}
		
		DefinitionType def = lookupDefinitionType(definitionName);
		while (def != null) {
			for (Iterator pit = def.getPutAttribute().iterator(); pit.hasNext();) {
				PutAttributeType put = (PutAttributeType) pit.next();
				if (map.get(put.getName()) == null) {
					map.put(put.getName(), getPutAttributeValue(put));
				}
			}
			String superDef = def.getExtends();
			if (superDef != null)
				if (superDef.length() > 0) {
					def = lookupDefinitionType(superDef);
					continue;
				}
			return map;
		}
		return map;
	}
	
	/**
	 * @see ITilesDefinitionsUtil#lookupPutAreaMapWithType(java.lang.String)
	 */
	public Map lookupPutAreaMapWithType(String definitionName) {
		return lookupPutAttributeAreaMapWithType(definitionName);
	}

	public Map lookupPutAttributeAreaMapWithType(String definitionName) {
		return lookupPutAttributeAreaMapWithType(definitionName, false);
	}

	/**
	 * Each put becomes name to Object[]{value, content type}. With withPutList, each put-list
	 * becomes name to Object[]{array of Object[]{value, type} pairs, "list"}. Puts are added
	 * before put-lists, so a put wins over a put-list of the same name, and child entries win over
	 * inherited ones.
	 */
	public Map lookupPutAttributeAreaMapWithType(String definitionName, boolean withPutList) {
		Map map = new HashMap();
		
		if (definitionName == null) {
			return map;
		}
		
		DefinitionType def = lookupDefinitionType(definitionName);
		while (def != null) {
			for (Iterator pit = def.getPutAttribute().iterator(); pit.hasNext();) {
				PutAttributeType put = (PutAttributeType) pit.next();
				// Puts without a name are left out of the map.
				if (map.get(put.getName()) == null && put.getName() != null) {
					map.put(put.getName(), new Object[] {
							getPutAttributeValue(put), getContentType(put)});
				}
			}
			if (withPutList) {
				for (Iterator plit = def.getPutListAttribute().iterator(); plit.hasNext();) {
					PutListAttributeType putList = (PutListAttributeType) plit.next();
					if (map.get(putList.getName()) == null && putList.getName() != null) {
						map.put(putList.getName(), new Object[] {
								getAddAttributeTagsListWithType(putList).toArray(),
								"list"});
					}
				}
			}
			String superDef = def.getExtends();
			if (superDef != null)
				if (superDef.length() > 0) {
					def = lookupDefinitionType(superDef);
					continue;
				}
			return map;
		}
		return map;
	}

	/**
	 * Returns null for a null put-list. Otherwise it returns one {value, content type} pair per
	 * add attribute, in declaration order.
	 */
	protected List getAddAttributeTagsListWithType(PutListAttributeType putList) {
		if (putList == null) {
			return null;
		}
		List adds = new ArrayList();
		for (Iterator it = putList.getAddAttribute().iterator(); it.hasNext();) {
			AddAttributeType add = (AddAttributeType) it.next();
			adds.add(new Object[]{getAddAttributeValue(add), getContentType(add)});
		}
		return adds;
	}
	
	protected static String getAddAttributeValue(AddAttributeType add) {
		if (add == null) {
			return null;
		}
		String value = add.getValue();
		return value;
	}

	/**
	 * Removes definitions in the given file that have a blank name and no put or put-list
	 * attributes. The file is matched by edit identity, so this must run after any
	 * switchArtifactEdit.
	 */
	private void cleanupSampleDefinitionTypeEntry(int defArtifactIndex) {
		DefinitionTypeIterator it = new DefinitionTypeIterator();
		Tiles20ArtifactEdit edit = getArtifactEdit(defArtifactIndex);
		while (it.hasNext()) {
			DefinitionTypeIdentifier id = it.next();
			if (id.getTilesArtifactEdit() != edit) {
				continue;
			}
			DefinitionType def = id.getDefinitionType();
			String name = def.getName();
			if (name != null && name.trim().length() > 0
					|| (def.getPutAttribute().size() + def.getPutListAttribute().size()) > 0) {
				continue;
			}
			TilesDefinitionsType definitions = 
					getArtifactEdit(defArtifactIndex).getTilesDefinition();
			definitions.getDefinition().remove(def);
			modified[defArtifactIndex] = true;
		}
	}
	
	/**
	 * Creates the definition if it is missing, then sets extends, template and put attributes from
	 * the arguments. Null arguments leave existing values unchanged. Returns false only when there
	 * are no files or the name is null.
	 */
	public boolean register20(String definitionName, String superDefinitionName, IPath template, Map putAreaMapWithType) {
		if (getArtifactEdit() == null) {
			return false;
		}
		if (definitionName == null) {
			return false;
		}
		DefinitionTypeIdentifier id = lookupDefinitionTypeIdentifierFor(definitionName);
		
		// new definitions go to the last file, or to the first one when there are two
		int index;
		index = getArtifactEdit().length - 1;
		if (getArtifactEdit().length==2) index = 0;
		
		// An existing definition is always updated in the file it already lives in.
		if (id != null) {
			index = id.index();
		}
		// Reached when there are no files, because length - 1 is -1.
		if (index < 0) {
			return false;
		}
		// A file already marked modified already has its write edit, so switching happens at most
		// once per file.
		if (!modified[index]) {
			switchArtifactEdit(index); //get write ArtifactEdit
			id = lookupDefinitionTypeIdentifierFor(definitionName); //re-find
		}
		
		DefinitionType def = (id != null) ? id.getDefinitionType() : null;
		if (def == null) {
			TilesDefinitionsType definitions = getArtifactEdit(index).getTilesDefinition();
			// An empty file gets a new definitions root before the first definition is added.
			if (definitions == null) {
				definitions = TilesConfig20Factory.eINSTANCE.createTilesDefinitionsType();
				getArtifactEdit(index).setRoot(definitions);
			}
			def = TilesConfig20Factory.eINSTANCE.createDefinitionType();
			def.setName(definitionName);
			definitions.getDefinition().add(def);
		}
		else {
			// Ignores a request for a definition to extend itself; this check runs only for
			// definitions that already exist.
			if (definitionName.equals(superDefinitionName)) {
				superDefinitionName = null;
			}
		}
		if (superDefinitionName != null) {
			def.setExtends(superDefinitionName);
		}
		if (template != null) {
			setPage(def, template.toString());
		}
		
		// Each value must be Object[]{value, type name}. For example "header" mapped to
		// {"/header.jsp", "template"} sets or creates put header with value /header.jsp and type
		// TEMPLATE. Entries whose type is "list" or any other unknown name get a null TypeType and
		// are skipped.
		if (putAreaMapWithType != null) for (Iterator nit = putAreaMapWithType.keySet().iterator(); nit.hasNext();) {
			Object name = nit.next();
			Object[] valueWithType = (Object[]) putAreaMapWithType.get(name);
			Object value = valueWithType[0];
			String type = valueWithType[1].toString();
			TypeType typeType = getTypeType(type);
			
			if (name == null || value == null || typeType == null) {
				continue;
			}
			PutAttributeType put = null;
			// An existing put of the same name is reused, so its value and type are overwritten
			// rather than duplicated.
			for (Iterator pit = def.getPutAttribute().iterator(); pit.hasNext();) {
				PutAttributeType testPut = 
					(PutAttributeType) pit.next();
				if (name.equals(testPut.getName())) {
					put = testPut;	
					break;
				}
			}
			if (put == null) {
				put = TilesConfig20Factory.eINSTANCE.createPutAttributeType();
				put.setName(name.toString());
				def.getPutAttribute().add(put);
			}
			setPutAttributeValue(put, value.toString());
			put.setType(typeType);
		}
		
		// The file is marked modified even when no put was written, so dispose saves it.
		cleanupSampleDefinitionTypeEntry(index);
		modified[index] = true;
		return true;
	}
	
	protected static void setPage(
		DefinitionType def,
		String page) {
		if (def == null) {
			return;
		}
		if (page == null) {
			return;
		}
		def.setTemplate(page);
	}
	
	/**
	 * Matching is exact and case-sensitive; any other string, including "list", gives null.
	 */
	protected static TypeType getTypeType(String type) {
		if ("string".equals(type)) {
			return TypeType.STRING;
		}
		if ("definition".equals(type)) {
			return TypeType.DEFINITION;
		}
		if ("template".equals(type)) {
			return TypeType.TEMPLATE;
		}
		return null;
	}
	
	protected static void setPutAttributeValue(PutAttributeType put, String value) {
		if (put == null) {
			return;
		}
		if (value == null) {
			return;
		}
		
		put.setValue(value);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.tiles.util.ITilesDefinitionsUtil#getDefinitions()
	 */
	public String[] getDefinitions() {
		return getDefinitionsType();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.tiles.util.ITilesDefinitionsUtil#getValidDefinitions()
	 */
	public String[] getValidDefinitions() {
		return getValidDefinitionsType();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.tiles.util.ITilesDefinitionsUtil#lookupDefinition(java.lang.String)
	 */
	public Object lookupDefinition(String definitionName) {
		return lookupDefinitionType(definitionName);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.tiles.util.ITilesDefinitionsUtil#lookupPutAreaMap(java.lang.String)
	 */
	public Map lookupPutAreaMap(String definitionName) {
		return lookupPutAttributeAreaMap(definitionName);
	}


	/* (non-Javadoc)
	 * @see com.ibm.etools.tiles.util.ITilesDefinitionsUtil#lookupPutAreaMapWithType(java.lang.String, boolean)
	 */
	public Map lookupPutAreaMapWithType(String definitionName,
			boolean withPutList) {
		return lookupPutAttributeAreaMapWithType(definitionName, withPutList);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.tiles.util.ITilesDefinitionsUtil#lookupTemplateJspFor(java.lang.String)
	 */
	public IPath lookupTemplateJspFor(String definitionName) {
		return lookupTemplateTypeJspFor(definitionName);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.tiles.util.ITilesDefinitionsUtil#register(java.lang.String, java.lang.String, org.eclipse.core.runtime.IPath, java.util.Map)
	 */
	public boolean register(String definitionName,String superDefinitionName, IPath template, Map putAreaMapWithType) {
		return register20(definitionName, superDefinitionName, template,putAreaMapWithType);
	}
} // Tiles20DefinitionUtil
