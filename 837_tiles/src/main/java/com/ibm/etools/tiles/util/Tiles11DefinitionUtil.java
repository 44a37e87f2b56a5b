package com.ibm.etools.tiles.util;

import com.ibm.etools.tiles.definitions.Add;
import com.ibm.etools.tiles.definitions.ContentType;
import com.ibm.etools.tiles.definitions.Definition;
import com.ibm.etools.tiles.definitions.Put;
import com.ibm.etools.tiles.definitions.PutList;
import com.ibm.etools.tiles.definitions.TilesDefinitions;
import com.ibm.etools.tiles.definitions.TilesFactory;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * The Tiles 1.1 definitions helper: reads and writes the definitions of the Tiles 1.1 definition
 * files (the com.ibm.etools.tiles.definitions model through TilesArtifactEdit) that the providers
 * registered for version "1.1" name, as Tiles20DefinitionUtil does for the 2.0 files.
 * The content types of puts are given to callers as "string", "definition" or "template" (a 1.1
 * "page" put names a JSP, as a template does).
 */
public class Tiles11DefinitionUtil implements ITilesConstants, ITilesDefinitionsUtil {

	private final IVirtualComponent component;
	private final IFile file;
	private String[] definitionPaths;
	private boolean[] modified;
	private TilesArtifactEdit[] artifacts;
	private List templateJspModels;

	public Tiles11DefinitionUtil(IVirtualComponent component) {
		this(component, null);
	}

	public Tiles11DefinitionUtil(IVirtualComponent component, IFile targetFile) {
		this.component = component;
		this.file = targetFile;
	}

	/** The edits of the 1.1 definition files, opened for read on first use; null when no provider names one. */
	public TilesArtifactEdit[] getArtifactEdit() {
		if (artifacts == null) {
			String[] defFiles = getDefinitionPaths();
			if (defFiles == null)
				return null;
			artifacts = new TilesArtifactEdit[defFiles.length];
			modified = new boolean[defFiles.length];
			for (int i = 0; i < defFiles.length; i++)
				artifacts[i] = TilesArtifactEdit.getTilesArtifactEditForRead(component, defFiles[i]);
		}
		return artifacts;
	}

	protected String[] getDefinitionPaths() {
		if (definitionPaths == null) {
			TilesDefinitionProviderRegistry registry = TilesDefinitionProviderRegistry.getInstance();
			ITilesDefinitionFileProvider[] providers = registry.getProviders();
			Set pathList = new LinkedHashSet();
			for (int i = 0; i < providers.length; i++) {
				String version = registry.getProviderVersionMap().get(providers[i].getClass().toString());
				if ("1.1".equals(version)) { //$NON-NLS-1$
					String[] paths = providers[i].getDefinitionFiles(component, file);
					if (paths != null)
						pathList.addAll(Arrays.asList(paths));
				}
			}
			definitionPaths = (String[]) pathList.toArray(new String[pathList.size()]);
		}
		return definitionPaths;
	}

	/** Replaces the read edit of a file by a write edit on its first change. */
	private void makeWritable(int index) {
		if (modified[index])
			return;
		TilesArtifactEdit old = artifacts[index];
		artifacts[index] = TilesArtifactEdit.getTilesArtifactEditForWrite(component, definitionPaths[index]);
		if (old != null)
			old.dispose();
	}

	public void dispose() {
		if (artifacts != null) {
			for (int i = 0; i < artifacts.length; i++) {
				if (modified[i] && artifacts[i] != null)
					artifacts[i].save(new NullProgressMonitor());
			}
		}
		if (templateJspModels != null) {
			for (Iterator it = templateJspModels.iterator(); it.hasNext();)
				((IDOMModel) it.next()).releaseFromRead();
			templateJspModels = null;
		}
		if (artifacts != null) {
			for (int i = 0; i < artifacts.length; i++) {
				if (artifacts[i] != null)
					artifacts[i].dispose();
			}
			artifacts = null;
			modified = null;
		}
	}

	/** A definition and the index of the file it is in. */
	private static class Found {
		final Definition definition;
		final int index;

		Found(Definition definition, int index) {
			this.definition = definition;
			this.index = index;
		}
	}

	/** All definitions, the last file first and each file's list from its end, as Tiles20DefinitionUtil walks them. */
	private List allDefinitions() {
		List result = new ArrayList();
		TilesArtifactEdit[] edits = getArtifactEdit();
		for (int i = edits == null ? -1 : edits.length - 1; i >= 0; i--) {
			TilesDefinitions defs = edits[i] == null ? null : edits[i].getTilesDefinitions();
			if (defs == null)
				continue;
			List list = defs.getDefinitions();
			for (int j = list.size() - 1; j >= 0; j--)
				result.add(new Found((Definition) list.get(j), i));
		}
		return result;
	}

	private Found find(String definitionName) {
		if (definitionName == null)
			return null;
		for (Iterator it = allDefinitions().iterator(); it.hasNext();) {
			Found found = (Found) it.next();
			if (definitionName.equals(found.definition.getName()))
				return found;
		}
		return null;
	}

	protected Definition lookupDefinitionType(String definitionName) {
		Found found = find(definitionName);
		return found == null ? null : found.definition;
	}

	public Object lookupDefinition(String definitionName) {
		return lookupDefinitionType(definitionName);
	}

	public String[] getDefinitions() {
		return names(false);
	}

	public String[] getValidDefinitions() {
		return names(true);
	}

	/** The names of the definitions (no blank or repeated ones); when valid, only those whose template file exists. */
	private String[] names(boolean valid) {
		List list = new ArrayList();
		for (Iterator it = allDefinitions().iterator(); it.hasNext();) {
			String name = ((Found) it.next()).definition.getName();
			if (name == null || name.trim().length() == 0 || list.contains(name))
				continue;
			if (valid) {
				IPath path = lookupTemplateJspFor(name);
				IFile jsp = path == null ? null : TilesDefinitionUtil.getWebFile(component, path);
				if (jsp == null || !jsp.exists())
					continue;
			}
			list.add(name);
		}
		return (String[]) list.toArray(new String[list.size()]);
	}

	/** The page of a definition: its path, or the synonyms page and template of the 1.1 DTD. */
	protected static String getPage(Definition def) {
		if (def.getPath() != null)
			return def.getPath();
		if (def.getPage() != null)
			return def.getPage();
		return def.getTemplate();
	}

	/** The template JSP of a definition, found through its extends chain (a loop ends with null). */
	public IPath lookupTemplateJspFor(String definitionName) {
		Definition def = lookupDefinitionType(definitionName);
		List visited = new ArrayList();
		while (def != null) {
			String page = getPage(def);
			if (page != null && page.trim().length() > 0)
				return new Path(page);
			visited.add(def.getName());
			String superDef = def.getExtends();
			if (superDef == null || superDef.length() == 0 || visited.contains(superDef))
				break;
			def = lookupDefinitionType(superDef);
		}
		return null;
	}

	public String[] collectGetAreaNames(String definitionName) {
		return collectGetAreaNames(definitionName, true, true, true);
	}

	public String[] collectGetAreaNames(String definitionName, boolean withInsert, boolean withGet, boolean withGetAsString) {
		IPath path = lookupTemplateJspFor(definitionName);
		if (path == null)
			return new String[0];
		IFile jsp = TilesDefinitionUtil.getWebFile(component, path.makeRelative());
		IDOMModel jspModel = null;
		try {
			jspModel = (IDOMModel) new ModelManagerUtil(null, null).getModelForRead(jsp);
			return TilesUtil.collectGetAreaNames(jspModel, withInsert, withGet, withGetAsString);
		}
		finally {
			if (jspModel != null)
				jspModel.releaseFromRead();
		}
	}

	/** The model of the template stays held until dispose, as the map's values may come from it. */
	public Map collectGetAreaMap(String definitionName, boolean withInsert, boolean withGet, boolean withGetAsString) {
		IPath path = lookupTemplateJspFor(definitionName);
		if (path == null)
			return Collections.EMPTY_MAP;
		IFile jsp = TilesDefinitionUtil.getWebFile(component, path.makeRelative());
		IDOMModel jspModel = (IDOMModel) new ModelManagerUtil(null, null).getModelForRead(jsp);
		if (jspModel != null) {
			if (templateJspModels == null)
				templateJspModels = new ArrayList();
			if (templateJspModels.contains(jspModel))
				jspModel.releaseFromRead();
			else
				templateJspModels.add(jspModel);
		}
		return TilesUtil.collectGetAreaMap(jspModel, withInsert, withGet, withGetAsString);
	}

	/** The value of a put or add: its value attribute, else its content attribute, else its body. */
	private static String value(String value, String content, String body) {
		if (value != null)
			return value;
		if (content != null)
			return content;
		return body;
	}

	private String getContentType(ContentType type, boolean isSet, String value) {
		if (isSet && type != null) {
			if (type == ContentType.STRING_LITERAL)
				return "string"; //$NON-NLS-1$
			if (type == ContentType.DEFINITION_LITERAL)
				return "definition"; //$NON-NLS-1$
			return "template"; //$NON-NLS-1$
		}
		if (value != null && value.length() > 0 && lookupDefinitionType(value) != null)
			return "definition"; //$NON-NLS-1$
		return "template"; //$NON-NLS-1$
	}

	public Map lookupPutAreaMap(String definitionName) {
		Map map = new HashMap();
		for (Definition def = lookupDefinitionType(definitionName); def != null; def = superOf(def)) {
			for (Iterator it = def.getPuts().iterator(); it.hasNext();) {
				Put put = (Put) it.next();
				if (map.get(put.getName()) == null)
					map.put(put.getName(), value(put.getValue(), put.getContent(), put.getBody()));
			}
		}
		return map;
	}

	public Map lookupPutAreaMapWithType(String definitionName) {
		return lookupPutAreaMapWithType(definitionName, false);
	}

	/** Values are {value, content type}; put lists (when asked) are {array of {value, type}, "list"}. */
	public Map lookupPutAreaMapWithType(String definitionName, boolean withPutList) {
		Map map = new HashMap();
		for (Definition def = lookupDefinitionType(definitionName); def != null; def = superOf(def)) {
			for (Iterator it = def.getPuts().iterator(); it.hasNext();) {
				Put put = (Put) it.next();
				if (put.getName() != null && map.get(put.getName()) == null) {
					String value = value(put.getValue(), put.getContent(), put.getBody());
					map.put(put.getName(), new Object[] {value, getContentType(put.getType(), put.isSetType(), value)});
				}
			}
			if (withPutList) {
				for (Iterator it = def.getPutLists().iterator(); it.hasNext();) {
					PutList putList = (PutList) it.next();
					if (putList.getName() != null && map.get(putList.getName()) == null) {
						List adds = new ArrayList();
						for (Iterator ait = putList.getAdds().iterator(); ait.hasNext();) {
							Add add = (Add) ait.next();
							String value = value(add.getValue(), add.getContent(), add.getBody());
							adds.add(new Object[] {value, getContentType(add.getType(), add.isSetType(), value)});
						}
						map.put(putList.getName(), new Object[] {adds.toArray(), "list"}); //$NON-NLS-1$
					}
				}
			}
		}
		return map;
	}

	/** The definition a definition extends (null at the end of the chain); a definition extending itself ends it. */
	private Definition superOf(Definition def) {
		String superDef = def.getExtends();
		if (superDef == null || superDef.length() == 0 || superDef.equals(def.getName()))
			return null;
		return lookupDefinitionType(superDef);
	}

	public boolean register(String definitionName, IPath template, Map putAreaMap) {
		return register(definitionName, null, template, putAreaMap);
	}

	/**
	 * Adds or updates a definition: a new one goes to the last file (the first when there are two, as
	 * for 2.0). Map values are {value, type name} with the type "string", "definition" or "template".
	 */
	public boolean register(String definitionName, String superDefinitionName, IPath template, Map putAreaMapWithType) {
		TilesArtifactEdit[] edits = getArtifactEdit();
		if (edits == null || definitionName == null)
			return false;
		Found found = find(definitionName);
		int index = edits.length == 2 ? 0 : edits.length - 1;
		if (found != null)
			index = found.index;
		if (index < 0)
			return false;
		if (!modified[index]) {
			makeWritable(index);
			found = find(definitionName);
		}
		Definition def = found != null ? found.definition : null;
		if (def == null) {
			TilesDefinitions definitions = artifacts[index].getTilesDefinitions();
			if (definitions == null) {
				definitions = TilesFactory.eINSTANCE.createTilesDefinitions();
				artifacts[index].setRoot(definitions);
			}
			def = TilesFactory.eINSTANCE.createDefinition();
			def.setName(definitionName);
			definitions.getDefinitions().add(def);
		}
		else if (definitionName.equals(superDefinitionName)) {
			superDefinitionName = null;
		}
		if (superDefinitionName != null)
			def.setExtends(superDefinitionName);
		if (template != null)
			def.setPath(template.toString());
		if (putAreaMapWithType != null) {
			for (Iterator it = putAreaMapWithType.keySet().iterator(); it.hasNext();) {
				Object name = it.next();
				Object[] valueWithType = (Object[]) putAreaMapWithType.get(name);
				Object value = valueWithType[0];
				ContentType type = getContentType(valueWithType[1].toString());
				if (name == null || value == null || type == null)
					continue;
				Put put = null;
				for (Iterator pit = def.getPuts().iterator(); pit.hasNext() && put == null;) {
					Put test = (Put) pit.next();
					if (name.equals(test.getName()))
						put = test;
				}
				if (put == null) {
					put = TilesFactory.eINSTANCE.createPut();
					put.setName(name.toString());
					def.getPuts().add(put);
				}
				put.setValue(value.toString());
				put.setType(type);
			}
		}
		modified[index] = true;
		return true;
	}

	private static ContentType getContentType(String type) {
		if ("string".equals(type)) //$NON-NLS-1$
			return ContentType.STRING_LITERAL;
		if ("definition".equals(type)) //$NON-NLS-1$
			return ContentType.DEFINITION_LITERAL;
		if ("template".equals(type)) //$NON-NLS-1$
			return ContentType.TEMPLATE_LITERAL;
		return null;
	}
}
