/*
 * Finds precanned schemas and their version files in the plugin's canned XSD table, and maps a
 * chosen version to a path inside a project. Callers share one instance from getInstance. The
 * message-set index is built on first use and kept in a static table, which getSchemaFor and the
 * two-argument getSchemaVersionFor look up by id. get_Non_MessageSet_Schemas and the
 * three-argument getSchemaVersionFor rescan the plugin table on every call.
 * getXsdFilePathFromSchema builds the project-relative target path, and isXsdExists checks that
 * path against a project.
 */
package com.ibm.etools.msg.importer.precannedXsd.helpers;

import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDSchemaTargetNamespaceHelper;
import com.ibm.etools.msg.importer.precannedXsd.PrecannedSchema;
import com.ibm.etools.msg.importer.precannedXsd.PrecannedSchemaVersion;
import com.ibm.etools.msg.importer.precannedXsd.PrecannedXsdPlugin;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * singleton helper class to help process the precaned schemas<br>
 *
 */
public class PrecannedSchemaHelper {

	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Ltd. 2002, 2013 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$
	/**
	 * Created lazily by getInstance and never reset, so the same instance is returned for the rest
	 * of the run.
	 */
	private static PrecannedSchemaHelper _instance = null;
	/**
	 * Static cache keyed by schema id, filled once by getIndexedSchemas and never rebuilt
	 * afterwards.
	 */
	private static Hashtable<String, PrecannedSchema> fIndexedSchemas = null;
	/**
	 * Short descriptions of every version of every schema, filled once by getAllSchemaNames;
	 * duplicate descriptions are kept.
	 */
	private ArrayList<String> fSchemaNames;

	public static PrecannedSchemaHelper getInstance() {
		if (_instance == null) {
			_instance = new PrecannedSchemaHelper();
		}
		return _instance;
	}

	
	/**
	 * Returns a fresh list, so callers can change it without touching the cached index; its order
	 * follows the Hashtable and is not fixed.
	 */
	public List<PrecannedSchema> getAllSchemas() {
		List<PrecannedSchema> schemas = new ArrayList<PrecannedSchema>();
		schemas.addAll(getIndexedSchemas().values());
		return schemas;
	}

	// This will give only the MessageSet supported domain to the Wizard page
	public Hashtable<String, PrecannedSchema> getIndexedSchemas() {
		// Filled on the first call only; every later call returns the same table.
		if (fIndexedSchemas == null) {
			fIndexedSchemas = new Hashtable<String, PrecannedSchema>();
			for (Iterator<List<PrecannedSchema>> iterator = PrecannedXsdPlugin.getPlugin().getCannedXSD().values().iterator(); iterator
					.hasNext();) {
				for (PrecannedSchema s : iterator.next()) {
					List<PrecannedSchemaVersion> versions = s.getVersions();
					// newList only decides whether the schema qualifies, and the stored schema
					// still carries all its versions. For example, a schema with one message-set
					// version and one non-message-set version appears both here and in
					// get_Non_MessageSet_Schemas.
					List<PrecannedSchemaVersion> newList = new ArrayList<PrecannedSchemaVersion>();
					for (PrecannedSchemaVersion psv : versions) {
						if (psv.isMessageSet()) {
							newList.add(psv);
						}
					}
					// A schema with no versions, or with only non-message-set versions, is left
					// out.
					if (!newList.isEmpty()) {
						fIndexedSchemas.put(s.getId(), s);
					}
				}
			}
		}
		return fIndexedSchemas;
	}

	// This will give only the non MessageSet supported domains
	public Hashtable<String, PrecannedSchema> get_Non_MessageSet_Schemas() {
		// Built anew on each call and not cached, using the same steps as getIndexedSchemas with
		// the message-set test inverted.
		Hashtable<String, PrecannedSchema> sNonMessageSetSchemas = new Hashtable<String, PrecannedSchema>();
		for (Iterator<List<PrecannedSchema>> iterator = PrecannedXsdPlugin.getPlugin().getCannedXSD().values().iterator(); iterator
				.hasNext();) {
			for (PrecannedSchema s : iterator.next()) {
				List<PrecannedSchemaVersion> versions = s.getVersions();
				List<PrecannedSchemaVersion> newList = new ArrayList<PrecannedSchemaVersion>();
				for (PrecannedSchemaVersion psv : versions) {
					if (!psv.isMessageSet()) {
						newList.add(psv);
					}
				}
				if (!newList.isEmpty()) {
					sNonMessageSetSchemas.put(s.getId(), s);
				}
			}
		}
		return sNonMessageSetSchemas;
	}
	
	
	public List<String> getAllSchemaNames()
	 {
		// The list is cached after the first call, so the console output below happens only once.
		if (fSchemaNames == null) {
			fSchemaNames = new ArrayList<String>();
			for (Iterator<List<PrecannedSchema>> iterator = PrecannedXsdPlugin.getPlugin().getCannedXSD().values().iterator(); iterator
					.hasNext();) {
				for (PrecannedSchema s : iterator.next()) {
					System.out.println(""); //$NON-NLS-1$
					System.out.println(" precanned schema : " + s.getId()); //$NON-NLS-1$
					for (PrecannedSchemaVersion psv : s.getVersions()) {
						System.out.println("    version file : " + psv.getFile().getAbsolutePath()); //$NON-NLS-1$
						System.out.println("    version name : " + psv.getName()); //$NON-NLS-1$
						System.out.println("    version desc : " + psv.getShortDescription()); //$NON-NLS-1$
						// Each name comes from the version's short description, not from its name
						// or file.
						fSchemaNames.add(psv.getShortDescription());
					}

				}
			}
		}
		return fSchemaNames;
	}

	
	/**
	 * 
	 * @param version
	 *            if null, use the first one
	 */
	public File getSchemaFor(String schemaId, String version) {
		File f = null;

		// A null or empty id returns null without building the index.
		if (schemaId == null || schemaId.equals("")) { //$NON-NLS-1$
			return f;
		}

		if (version == null) {
			// A null version delegates to the single-argument form, which picks the first version.
			return getSchemaFor(schemaId);
		}

		Hashtable<String, PrecannedSchema> indexedDomains = getIndexedSchemas();
		if (indexedDomains.size() == 0) {
			// no domains set up
			return null;
		}

		// The id is lowercased before the lookup, and version names are compared ignoring case.
		// For id "ABC" and version "V1", the key "abc" is looked up and a version named "v1"
		// matches. The first match wins, and no match gives null.
		PrecannedSchema s = indexedDomains.get(schemaId.toLowerCase());
		if (s == null) {
			// schema id not found
			return null;
		}

		// we have a pre canned schema
		for (PrecannedSchemaVersion v : s.getVersions()) {
			if (v.getName().equalsIgnoreCase(version)) {
				f = v.getFile();
				break;
			}
		}

		return f;
	}

	public File getSchemaFor(String schemaId) {
		File f = null;

		if (schemaId == null || schemaId.equals("")) { //$NON-NLS-1$
			return f;
		}

		Hashtable<String, PrecannedSchema> indexedDomains = getIndexedSchemas();
		if (indexedDomains.size() == 0) {
			// no domains set up
			return null;
		}

		PrecannedSchema s = indexedDomains.get(schemaId.toLowerCase());
		// A schema with no versions returns null instead of failing on get(0).
		if (s == null || s.getVersions().size() == 0) {
			// schema id not found or no version of that schema found
			return null;
		}

		// we have a pre canned schema with versions
		// just return the 1st version

		f = s.getVersions().get(0).getFile();

		return f;
	}

	public PrecannedSchemaVersion getSchemaVersionFor(String schemaId,
			String version) {
		PrecannedSchemaVersion sv = null;

		if (schemaId == null || schemaId.equals("")) { //$NON-NLS-1$
			return sv;
		}

		Hashtable<String, PrecannedSchema> indexedDomains = getIndexedSchemas();
		if (indexedDomains.size() == 0) {
			// no domains set up
			return null;
		}

		PrecannedSchema s = indexedDomains.get(schemaId.toLowerCase());
		if (s == null) {
			// schema id not found
			return null;
		}

		if (version == null) {
			// A null version gives the first listed version, whatever its kind.
			return s.getVersions().get(0);
		}

		for (PrecannedSchemaVersion v : s.getVersions()) {
			if (v.getName().equalsIgnoreCase(version)) {
				sv = v;
				break;
			}
		}

		return sv;
	}

	public PrecannedSchemaVersion getSchemaVersionFor(String schemaId,
			String version, boolean messageSet) {
		PrecannedSchemaVersion sv = null;

		if (schemaId == null || schemaId.equals("")) { //$NON-NLS-1$
			return sv;
		}

		// Scans the full plugin table rather than the message-set index, so non-message-set
		// versions can be found here. The id must equal the schema id exactly. The first version
		// is returned whose name matches, or any name when version is null, and whose message-set
		// flag equals messageSet.
		for (Iterator<List<PrecannedSchema>> iterator = PrecannedXsdPlugin
				.getPlugin().getCannedXSD().values().iterator(); iterator
				.hasNext();) {
			for (PrecannedSchema s : iterator.next()) {
				if (s.getId().equals(schemaId)) {
					for (PrecannedSchemaVersion v : s.getVersions()) {
						if (version == null
								|| v.getName().equalsIgnoreCase(version)) {
							if (v.isMessageSet() == messageSet) {
								return v;
							}
						}
					}
				}
			}
		}

		return sv;
	}

	public IPath getXsdFilePathFromSchema(PrecannedSchemaVersion psVersion) {
		IPath xsdFilePath = null;
		// Only the last segment of this absolute path is kept, as the file name.
		IPath sourcePath = new Path(psVersion.getFile().getAbsolutePath());
		String targetFolder = psVersion.getTargetFolder();

		if (sourcePath != null) {
			IPath basePath = new Path("IBMdefined"); //$NON-NLS-1$
			String fileName = sourcePath.lastSegment();
			// Example for source file foo.xsd. A null target folder gives base/foo.xsd. "nsURI"
			// gives base/<folder from the schema's target namespace>/foo.xsd. Any other value,
			// such as "a/b", gives base/a/b/foo.xsd.
			if (targetFolder == null) {
				xsdFilePath = basePath.append(fileName);
			} else if (targetFolder.equals("nsURI")) { //$NON-NLS-1$
				// Reads the target namespace from the source file on disk, then turns that URI
				// into a relative folder path.
				String tnsURI = XSDSchemaTargetNamespaceHelper.getInstance()
						.getTargetNameSpaceURI(sourcePath);
				String nsFolder = URIToPackageGeneratorHelper
						.getPathFromNamespaceURI(tnsURI);
				xsdFilePath = basePath.append(nsFolder).append(fileName);
			} else {
				xsdFilePath = basePath.append(targetFolder).append(fileName);
			}
		}
		return xsdFilePath;
	}

	public boolean isXsdExists(IPath path, IProject project) {
		boolean isXsdExists = false;
		// The fixed base folder must exist in the project before the file itself is checked. The
		// path is project-relative, in the form getXsdFilePathFromSchema returns.
		if (project != null
				&& project
						.getFolder("IBMdefined") //$NON-NLS-1$
						.exists()) {
			if (path != null) {
				if (project.getFile(path).exists()) {
					isXsdExists = true;
				}
			}
		}

		return isXsdExists;
	}

	public boolean isXsdExists(PrecannedSchemaVersion psVersion, IProject project) {
		boolean isXsdExists = false;

		if (project != null
				&& project
						.getFolder("IBMdefined") //$NON-NLS-1$
						.exists()) {
			// The path is computed only after the project and the base folder are known to exist.
			IPath path = getXsdFilePathFromSchema(psVersion);
			return isXsdExists(path, project);
		}

		return isXsdExists;
	}
}
