/*
 * Reads mfmap models during migration and keeps lookup state that the later steps share. A single
 * shared instance holds maps from prefix to namespace, namespace to prefix and root alias to name;
 * reset clears all three between models. getMappingRoutine fills the namespace maps from the first
 * routine it sees. getMappableRootName records aliases, and resolveMappableRootAlias reads them
 * back. The remaining methods derive map operation and submap file names, and build LoopControls
 * from repeat bounds by having the given AbstractArgumentManager locate the mappable behind each
 * parsed ESQL path.
 */
package com.ibm.etools.mft.mapping.migration;

import com.ibm.etools.mft.mapping.migration.expr.EsqlPath;
import com.ibm.etools.mft.mapping.migration.expr.ExpressionHelper;
import com.ibm.etools.mft.model.mfmap.CallStatement;
import com.ibm.etools.mft.model.mfmap.GlobalTypeResource;
import com.ibm.etools.mft.model.mfmap.MappingResource;
import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.MappingRoutineCollection;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.OutputResource;
import com.ibm.etools.mft.model.mfmap.RDBResource;
import com.ibm.etools.mft.model.mfmap.RoutineNamespace;
import com.ibm.etools.mft.model.mfmap.TransformMappingItem;
import com.ibm.etools.mft.model.mfmap.TransformStatement;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Helper for reading mfmap models.
 */
public class MfmapModelHelper {

	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public static final String MFMAP_EXTENSION = "mfmap";

	private static final String XSD_PREFIX = "xsd";
	private static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";
	/**
	 * Shared mutable instance: state from one model persists until reset is called.
	 */
	public static final MfmapModelHelper INSTANCE = new MfmapModelHelper();

	private Map prefixesToNamespaces = new HashMap();
	private Map namespacesToPrefixes = new HashMap();
	private Map rootAliasesToNames = new HashMap();
	
	private MfmapModelHelper() {
	}

	/**
	 * Returns this so callers can chain reset with a getter.
	 */
	public MfmapModelHelper reset() {
		rootAliasesToNames.clear();
		prefixesToNamespaces.clear();
		namespacesToPrefixes.clear();
		return this;
	}
	
	public MappingRoutineCollection getMappingRoutineCollection(Resource resource) {
		// Picks the first object of type MappingRoutineCollection among the resource's top-level
		// contents.
		return (MappingRoutineCollection)EcoreUtil.getObjectByType(resource.getContents(),
			MfmapPackage.eINSTANCE.getMappingRoutineCollection());
	}

	public MappingRoutine getMappingRoutine(Resource resource) {
		MappingRoutineCollection mrc = getMappingRoutineCollection(resource);
		// Only the first routine of the collection is read.
		MappingRoutine mr = (MappingRoutine)mrc.getRoutines().get(0);
		// The maps are filled only while empty, so namespaces from the first routine read after a
		// reset stay in place for later routines.
		if (this.prefixesToNamespaces.isEmpty()) {
			Iterator rnsList = mr.getNamespaces().iterator();
			while (rnsList.hasNext()) {
				RoutineNamespace rns = (RoutineNamespace)rnsList.next();
				this.prefixesToNamespaces.put(rns.getPrefix(), rns.getUri());
				this.namespacesToPrefixes.put(rns.getUri(), rns.getPrefix());
			}
			String nsFor = (String)this.prefixesToNamespaces.get(XSD_PREFIX);
			// An xsd prefix bound to another URI throws IllegalStateException; afterwards xsd
			// always maps to the XML Schema namespace, both ways.
			if (nsFor != null && !nsFor.equals(XSD_NS))
				throw new IllegalStateException();
			this.prefixesToNamespaces.put(XSD_PREFIX, XSD_NS);
			this.namespacesToPrefixes.put(XSD_NS, XSD_PREFIX);
		}
		return mr;
	}
	
	/**
	 * PrefixName to Namespace mappings set in mfmap'ed operations.
	 */
	public Map getPrefixesToNamezpaces() {
		return this.prefixesToNamespaces;
	}

	public String getNamespaceForPrefix(String prefix) {		
		return (String) prefixesToNamespaces.get(prefix);
	}
	
	public String getPrefixForNamespace(String ns) {
		return (String) namespacesToPrefixes.get(ns);
	}
	
	/**
	 * Returns the map operation name qualified with the schema folder from the
	 * collection.
	 */
	public String getMapOperationFullName(MappingRoutine mr, OutputResource forResource) {
		return getMapOperationFullName(mr.getMappingRoutineCollection().getNodeSchema(), getMapOperationSimpleName(mr, forResource));
	}

	/**
	 * Composes a name from the node schema and a map operation simple name.
	 */
	public String getMapOperationFullName(String nodeSchema, String mapOperationSimpleName) {
		// Example: schema "a.b" and name "m" give "a/b/m"; a null or empty schema gives just "m".
		return nodeSchema == null || nodeSchema.length() <= 0 ? mapOperationSimpleName : new StringBuffer().append(nodeSchema.replace('.', '/')).append("/").append(mapOperationSimpleName).toString();
	}

	/**
	 * Returns the map operation name for the given output of a routine.
	 * 
	 * @param mr
	 * @param forResource
	 * @return String
	 */
	public String getMapOperationSimpleName(MappingRoutine mr, OutputResource forResource) {
		return getMapOperationSimpleName(mr.getName(), mr.getOutputResources(), forResource);
	}
	
	public String getMapOperationSimpleName(String mrName, List outs, Object forResource) {
		// Example: with three outputs, the second one gives index 1, so n is 2 and the result is
		// "name_2"; a single output or a null resource keeps the plain name.
		if (outs.size() == 1 || forResource == null)
			return mrName;
		int n = 1 + outs.indexOf(forResource);
		return new StringBuffer().append(mrName).append("_").append(n).toString();
	}

	/**
	 * Returns a handle on the mfmap file called by the statement.
	 */
	public IFile getSubmapFile(CallStatement cs, IProject contextProject) {
		String typ = cs.getSchema();
		String proc = cs.getProcedure();
		// The file is looked up relative to the project root as schema folders, then procedure,
		// then ".mfmap".
		IFile file = contextProject.getFile(
			new StringBuffer()
				.append(getMapOperationFullName(typ, proc))
				.append(".")
				.append(MFMAP_EXTENSION)
				.toString());
		// note that if the CallStatement schema is not set and the file is
		// missing, retry with the node schema folder
		if ((typ == null || typ.length() == 0) && !file.exists()) {
			// The fallback uses the node schema of the collection holding the statement.
			typ = getMappingRoutineCollection(cs.eResource()).getNodeSchema();
			file = contextProject.getFile(new StringBuffer().append(getMapOperationFullName(typ, proc)).append(".").append(MFMAP_EXTENSION).toString());
		}
		return file;
	}

	public String getMappableRootName(MappingResource ofNode) {
		String name = null;
		// The EMF classifier ID picks the naming scheme; IDs not listed leave the name null.
		switch (ofNode.eClass().getClassifierID()) {

			case 10 : // t_x
			case 13 : // t_x
			case 29 : // t_x
				name = new StringBuffer().append("t_").append(ofNode.getNameInMappings()).toString();
				break;
			case 11 : // s_x
			case 31 : // s_x
				name = new StringBuffer().append("s_").append(ofNode.getNameInMappings()).toString();
				// Each s_ root overwrites the MsgRoot alias, so the last one named wins.
				this.rootAliasesToNames.put("MsgRoot", name);
				break;
			case 12 :
			case 30 :
				RDBResource rdb = (RDBResource)ofNode;
				String tns = rdb.getSchemaName();
				String ttn = rdb.getTableName();
				// the table name, qualified by its schema when there is one
				name = ttn;
				// Example: schema "S" and table "T" give "S.T"; a blank or null schema gives just
				// "T".
				if (tns != null && tns.trim().length() != 0)
					name = new StringBuffer().append(tns).append(".").append(ttn).toString();
				this.rootAliasesToNames.put("#T", name);
				// The same table name is reachable through #T, its mapping name and its bare table
				// name.
				this.rootAliasesToNames.put(rdb.getNameInMappings(), name);
				this.rootAliasesToNames.put(rdb.getTableName(), name);
				break;
		}
		return name;
	}
	
	/**
	 * Resolves the alias and returns what it was meant to be.
	 */
	public String resolveMappableRootAlias(String alias) {
		// Names with no recorded alias come back unchanged.
		String name = (String)this.rootAliasesToNames.get(alias);
		if (name == null)
			name = alias;
		return name;
	}
	
	/**
	 * Returns null when there are no repeat bounds; otherwise each bound adds the mappable located
	 * for its path as a loop variable.
	 */
	public LoopControl getLoopControl(TransformStatement ts, AbstractArgumentManager deducer) {
		/*
		 * Repeat logic.
		 */
		List repeats = ts.getRepeatBounds();
		if (repeats == null || repeats.size() == 0)
			return null;
		LoopControl lc = new LoopControl();
		Iterator it = repeats.iterator();
		while (it.hasNext()) {
			TransformMappingItem tmi = (TransformMappingItem)it.next();
			EsqlPath path = getEsqlPath(tmi, 2);
			// A bound with no path ends the loop at once, returning a fixed-count LoopControl and
			// dropping any variables gathered so far; its name must parse as a long, or Long
			// throws NumberFormatException.
			if (path == null) {
				// no path: the name holds a literal bound
				return new LoopControl(new Long(tmi.getName()));
			}
			lc.addVariable(deducer.locateMappable(path));
		}
		return lc;		
	}
	
	/**
	 * Single-bound form: null gives null, a pathless bound gives a fixed count from its name, and
	 * otherwise there is one located variable.
	 */
	public LoopControl getLoopControl(TransformMappingItem lb, AbstractArgumentManager deducer) {
		if (lb == null)
			return null;
		EsqlPath esqlPath = getEsqlPath(lb, 2);
		if (esqlPath == null) {
			return new LoopControl(new Long(lb.getName()));
		}
		LoopControl lc = new LoopControl();
		lc.addVariable(deducer.locateMappable(esqlPath));
		return lc;
	}
	
	public String getMessageSetName(GlobalTypeResource gtr) {
		String uri = gtr.getUri();
		int us = uri.indexOf('/');
		// Example: "set1/x.xsd" gives "set1"; the URI must contain a slash, because indexOf
		// returns -1 otherwise and substring throws.
		return uri.substring(0, us);
	}
	
	public EsqlPath getEsqlPath(TransformMappingItem tmi, int flags) {
		String path = tmi.getEsqlPath();
		// A null or blank path yields null rather than being parsed.
		return path == null || path.trim().length() == 0 ? null : ExpressionHelper.INSTANCE.parseFieldReference(path, flags);
	}

	public boolean stringsEqual(String one, String another) {
		// Null-safe equality: two nulls count as equal, and null never equals a non-null string.
		return one == null ? one == another : one.equals(another);
	}
}
