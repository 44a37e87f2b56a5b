/*
 * Reports global names that occur more than once within one message set. Each public check fetches
 * the message set cache for the folder given at construction and loads every component of one kind
 * into a fresh QuickLookUpTable that groups components sharing a key. It then adds components from
 * chameleon-namespace schemas reached from the files already seen, keyed under the including
 * file's target namespace. extractErrorMessages turns each group of two or more into one error
 * CacheDiagnostic per member whose schema file exists. validateMSETGlobalNames runs all seven
 * checks and concatenates their lists; the checks share no state, so any one can also be called
 * alone.
 */
package com.ibm.etools.msg.validation;

import com.ibm.etools.msg.msgmodel.utilities.cache.IMSGNamedComponent;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MSGNamedComponent;
import com.ibm.etools.msg.utilities.cache.MXSDCache;
import com.ibm.etools.msg.utilities.cache.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.Assert;

/**
 * 
 * This class is intended to provide global MSET validation.
 * 
 * MXSD validation is localized validation that examines a single MXSD file.
 * Some validation requires evaluation of the global names in a message set.
 * Global names must be unique. The global names checked here are element
 * names, complexType names, simpleType names, attribute names, attributeGroup
 * names, model group definition names and message names. The names are
 * checked against the message set cache and the duplicates are reported as
 * diagnostics.
 * 
 */
public class GlobalMSETNameValidator {

	public static final String copyright = "Licensed Material - Property of Sampleworks"
		+ " 5724-E11, 5724-E26" + " (c)Copyright Sampleworks Ltd. 2002, 2003"
		+ " - All Rights Reserved. US Government Users Restricted Rights"
		+ " - Use,duplication or disclosure restricted by GSA ADP Schedule"
		+ " Contract with Sampleworks Ltd.";

	/**
	 * Message set folder used both to find the cache and to resolve each component's schema href
	 * to a workspace file.
	 */
	private IFolder fMSetFolder = null;

	/**
	 * Constructor for GlobalMSETNameValidator.
	 */
	public GlobalMSETNameValidator(IFolder messageSetFolder) {
		super();
		// A null folder fails here at construction rather than later inside a cache lookup.
		Assert.isNotNull(messageSetFolder);
		fMSetFolder = messageSetFolder;
	}

	/**
	 * 
	 * Validates that the global names are unique across the message set.
	 * 
	 */
	public List validateMSETGlobalNames() {
		// Results appear in the order of the calls below; each check builds its own table, so
		// names of one kind are never grouped with names of another kind.
		List results = new ArrayList();
		results.addAll(validateMSetGlobalElementDeclarationNames());
		results.addAll(validateMSetGlobalComplexTypeDefinitionNames());
		results.addAll(validateMSetGlobalSimpleTypeDefinitionNames());
		results.addAll(validateMSetGlobalModelGroupDefinitionNames());
		results.addAll(validateMSetGlobalAttributeGroupDefinitionNames());
		results.addAll(validateMSetGlobalAttributeDeclarationNames());
		results.addAll(validateMSetMRMessageNames());
		return results;
	}

	/**
	 * Template for the five other namespace-keyed checks: top-level pass, chameleon pass, then
	 * extractErrorMessages with a kind-specific message key.
	 */
	public List validateMSetGlobalElementDeclarationNames() {
		//get message set cache instance
		IMessageSetCache cache =
			MessageSetCacheManager
				.getInstance()
				.getMessageSetCache(fMSetFolder);

		//get a list of global element declarations
		List globalElementDecls = cache.getGlobalElementDeclarations("*");

		// A new table per call, so entries from an earlier validation never carry over into this
		// one.
		QuickLookUpTable quickLookupTable = new QuickLookUpTable(this);
		//build global element table for lookup
		Iterator it = globalElementDecls.iterator();
		while (it.hasNext()) {
			IMSGNamedComponent globalElementDecl =
				(IMSGNamedComponent) it.next();
			// Top-level declarations are keyed by whatever getTargetNamespaceURI returns; two
			// declarations share a group only when those strings are equal.
			quickLookupTable.put(
				globalElementDecl.getTargetNamespaceURI(),
				globalElementDecl);
			// Records the declaring file's MXSD cache; the HashSet keeps each cache once, so a
			// file holding many declarations has its chameleon includes scanned once.
			quickLookupTable.addMXSDFile(globalElementDecl);
		}
		//iterate thru the mxsd hash set to process chameleon namespaces
		MXSDCache mxsd;
		// Only caches recorded above are visited, so chameleon schemas are checked here only when
		// reached from a file that itself declared a global element.
		Iterator itMXSDs = quickLookupTable.getMXSDFiles().iterator();
		while (itMXSDs.hasNext()) {
			mxsd = (MXSDCache) itMXSDs.next();
			// Chameleon components take the including file's namespace, not one of their own.
			String targetNS = mxsd.getTargetNamespace();
			Iterator mxsdItr =
				mxsd.getChameleonNamespaceMXSDCaches().iterator();
			while (mxsdItr.hasNext()) {
				MXSDCache chamMXSDCache = (MXSDCache) mxsdItr.next();
				globalElementDecls = chamMXSDCache.getGlobalElementDeclarations();
				Iterator globalElementDeclsItr = globalElementDecls.iterator();
				while (globalElementDeclsItr.hasNext()) {
					IMSGNamedComponent globalElementDecl =
						(IMSGNamedComponent) globalElementDeclsItr.next();
					// Key is the namespace, a '#', then the local name; for example namespace
					// urn:a and name Order give the key urn:a#Order.
					quickLookupTable.put(
						targetNS + "#" + globalElementDecl.getName(),
						globalElementDecl);
				}
			}
		}
		// Converts groups of two or more into diagnostics; the key selects the message text.
		List results = extractErrorMessages(quickLookupTable, "TASK200");
		return results;
	}

	/**
	 * Same two-pass pattern as the element check, applied to attribute group definitions.
	 */
	public List validateMSetGlobalAttributeGroupDefinitionNames() {
		//get the mset cache
		IMessageSetCache cache =
			MessageSetCacheManager
				.getInstance()
				.getMessageSetCache(fMSetFolder);
		//get global attribute group list
		List agList = cache.getGlobalAttributeGroupDefinitions("*");

		QuickLookUpTable quickLookupTable = new QuickLookUpTable(this);
		//build the table
		Iterator it = agList.iterator();
		while (it.hasNext()) {
			IMSGNamedComponent ag = (IMSGNamedComponent) it.next();
			quickLookupTable.put(ag.getTargetNamespaceURI(), ag);
			quickLookupTable.addMXSDFile(ag);
		}
		//iterate thru the mxsd hash set to process chameleon namespaces
		MXSDCache mxsd;
		Iterator itMXSDs = quickLookupTable.getMXSDFiles().iterator();
		while (itMXSDs.hasNext()) {
			mxsd = (MXSDCache) itMXSDs.next();
			String targetNS = mxsd.getTargetNamespace();
			Iterator mxsdItr =
				mxsd.getChameleonNamespaceMXSDCaches().iterator();
			while (mxsdItr.hasNext()) {
				MXSDCache chamMXSDCache = (MXSDCache) mxsdItr.next();
				agList = chamMXSDCache.getGlobalAttributeGroupDefinitions();
				Iterator globalAgsItr = agList.iterator();
				while (globalAgsItr.hasNext()) {
					IMSGNamedComponent gAttr =
						(IMSGNamedComponent) globalAgsItr.next();
					quickLookupTable.put(
						targetNS + "#" + gAttr.getName(),
						gAttr);
				}
			}
		}

		List results = extractErrorMessages(quickLookupTable, "TASK205");
		return results;
	}

	/**
	 * Same two-pass pattern as the element check, applied to global attribute declarations.
	 */
	public List validateMSetGlobalAttributeDeclarationNames() {
		//get the mset cache
		IMessageSetCache cache =
			MessageSetCacheManager
				.getInstance()
				.getMessageSetCache(fMSetFolder);
		//retrieve a list of global attribute decls
		List gAttrList = cache.getGlobalAttributeDeclarations("*");

		QuickLookUpTable quickLookupTable = new QuickLookUpTable(this);
		//build the table
		Iterator it = gAttrList.iterator();
		while (it.hasNext()) {
			IMSGNamedComponent gAttr = (IMSGNamedComponent) it.next();
			quickLookupTable.put(gAttr.getTargetNamespaceURI(), gAttr);
			quickLookupTable.addMXSDFile(gAttr);
		}

		//iterate thru the mxsd hash set to process chameleon namespaces
		MXSDCache mxsd;
		Iterator itMXSDs = quickLookupTable.getMXSDFiles().iterator();
		while (itMXSDs.hasNext()) {
			mxsd = (MXSDCache) itMXSDs.next();
			String targetNS = mxsd.getTargetNamespace();
			Iterator mxsdItr =
				mxsd.getChameleonNamespaceMXSDCaches().iterator();
			while (mxsdItr.hasNext()) {
				MXSDCache chamMXSDCache = (MXSDCache) mxsdItr.next();
				gAttrList = chamMXSDCache.getGlobalAttributeDeclarations();
				Iterator globalAttrItr = gAttrList.iterator();
				while (globalAttrItr.hasNext()) {
					IMSGNamedComponent gAttr =
						(IMSGNamedComponent) globalAttrItr.next();
					quickLookupTable.put(
						targetNS + "#" + gAttr.getName(),
						gAttr);
				}
			}
		}
		List results = extractErrorMessages(quickLookupTable, "TASK206");
		return results;
	}

	/**
	 * Messages are grouped by plain name, with no namespace and no chameleon pass, and are
	 * reported here rather than through extractErrorMessages because the text also names the
	 * message set.
	 */
	public List validateMSetMRMessageNames() {
		IMessageSetCache cache =
			MessageSetCacheManager
				.getInstance()
				.getMessageSetCache(fMSetFolder);
		List mrPairList = cache.getMRMessages("*");
		List results = new ArrayList();
		QuickLookUpTable quickLookupTable = new QuickLookUpTable(this);

		//build the quicklookup table
		Iterator it = mrPairList.iterator();
		while (it.hasNext()) {
			IMSGNamedComponent mrPair = (IMSGNamedComponent) it.next();
			quickLookupTable.put(mrPair.getName(), mrPair);
		}
		Collection values = quickLookupTable.values();
		Iterator mrIter = values.iterator();
		while (mrIter.hasNext()) {
			List mrList = (List) mrIter.next();
			// A group of one is a unique name; in a larger group every member is reported, so two
			// clashing messages give two errors, one in each file.
			if (mrList.size() > 1) {
				Iterator repeatedMR = mrList.iterator();
				while (repeatedMR.hasNext()) {
					// The cast expects the cache to return MSGNamedComponent instances, which
					// carry the schema file href.
					MSGNamedComponent mrNode =
						(MSGNamedComponent) repeatedMR.next();
					String mXsdName = mrNode.getMXSDFileHref();
					// The href is resolved relative to the message set folder; members whose file
					// does not exist are skipped, so a group can yield fewer diagnostics than it
					// has members.
					IFile fileResource =
						MSGResourceHelper.getIFileFromURI(
							mXsdName,
							fMSetFolder);
					if (fileResource.exists()) {
						// Message arguments are the message name and the message set name.
						String strMsg =
							TaskListMessages.getInstance().getString(
								"TASK204",
								mrNode.getName(),
								cache.getMessageSetName());
						// The diagnostic points at the file and at the component's own href inside
						// it.
						CacheDiagnostic diagnostic =
							new CacheDiagnostic(
								fileResource,
								mrNode.getHref(),
								strMsg,
								MSGDiagnostic.ERROR);
						results.add(diagnostic);
					}
				}
			}
		}
		return results;
	}

	/**
	 * Same two-pass pattern as the element check, applied to global complex type definitions.
	 */
	public List validateMSetGlobalComplexTypeDefinitionNames() {
		//get mset cache
		IMessageSetCache cache =
			MessageSetCacheManager
				.getInstance()
				.getMessageSetCache(fMSetFolder);
		//retrieve a list of global complex type definitions
		List globalCTList = cache.getGlobalComplexTypeDefinitions("*");

		QuickLookUpTable quickLookupTable = new QuickLookUpTable(this);
		//build the look up table
		Iterator it = globalCTList.iterator();
		while (it.hasNext()) {
			IMSGNamedComponent globalCT = (IMSGNamedComponent) it.next();
			quickLookupTable.put(globalCT.getTargetNamespaceURI(), globalCT);
			quickLookupTable.addMXSDFile(globalCT);
		}

		//iterate thru the mxsd hash set to process chameleon namespaces
		MXSDCache mxsd;
		Iterator itMXSDs = quickLookupTable.getMXSDFiles().iterator();
		while (itMXSDs.hasNext()) {
			mxsd = (MXSDCache) itMXSDs.next();
			String targetNS = mxsd.getTargetNamespace();
			Iterator mxsdItr =
				mxsd.getChameleonNamespaceMXSDCaches().iterator();
			while (mxsdItr.hasNext()) {
				MXSDCache chamMXSDCache = (MXSDCache) mxsdItr.next();
				globalCTList =
					chamMXSDCache.getGlobalComplexTypeDefinitions();
				Iterator globalCTItr = globalCTList.iterator();
				while (globalCTItr.hasNext()) {
					IMSGNamedComponent globalCT =
						(IMSGNamedComponent) globalCTItr.next();
					quickLookupTable.put(
						targetNS + "#" + globalCT.getName(),
						globalCT);
				}
			}
		}
		List results = extractErrorMessages(quickLookupTable, "TASK201");
		return results;
	}

	/**
	 * Same two-pass pattern as the element check, applied to global simple type definitions.
	 */
	public List validateMSetGlobalSimpleTypeDefinitionNames() {
		IMessageSetCache cache =
			MessageSetCacheManager
				.getInstance()
				.getMessageSetCache(fMSetFolder);
		List sTypeList = cache.getGlobalSimpleTypeDefinitions("*");

		QuickLookUpTable quickLookupTable = new QuickLookUpTable(this);
		Iterator it = sTypeList.iterator();
		while (it.hasNext()) {
			IMSGNamedComponent sType = (IMSGNamedComponent) it.next();
			quickLookupTable.put(sType.getTargetNamespaceURI(), sType);
			quickLookupTable.addMXSDFile(sType);
		}

		//iterate thru the mxsd hash set to process chameleon namespaces
		MXSDCache mxsd;
		Iterator itMXSDs = quickLookupTable.getMXSDFiles().iterator();
		while (itMXSDs.hasNext()) {
			mxsd = (MXSDCache) itMXSDs.next();
			String targetNS = mxsd.getTargetNamespace();
			Iterator mxsdItr =
				mxsd.getChameleonNamespaceMXSDCaches().iterator();
			while (mxsdItr.hasNext()) {
				MXSDCache chamMXSDCache = (MXSDCache) mxsdItr.next();
				sTypeList = chamMXSDCache.getGlobalSimpleTypeDefinitions();
				Iterator globalSTypeItr = sTypeList.iterator();
				while (globalSTypeItr.hasNext()) {
					IMSGNamedComponent gAttr =
						(IMSGNamedComponent) globalSTypeItr.next();
					quickLookupTable.put(
						targetNS + "#" + gAttr.getName(),
						gAttr);
				}
			}
		}
		List results = extractErrorMessages(quickLookupTable, "TASK202");
		return results;
	}

	/**
	 * Same two-pass pattern as the element check, applied to model group definitions.
	 */
	public List validateMSetGlobalModelGroupDefinitionNames() {
		//get mset cache
		IMessageSetCache cache =
			MessageSetCacheManager
				.getInstance()
				.getMessageSetCache(fMSetFolder);
		//retrieve global model groups from mset cache
		List globalMGList = cache.getGlobalModelGroupDefinitions("*");

		QuickLookUpTable quickLookupTable = new QuickLookUpTable(this);
		//build lookup table
		Iterator it = globalMGList.iterator();
		while (it.hasNext()) {
			IMSGNamedComponent gMG = (IMSGNamedComponent) it.next();
			quickLookupTable.put(gMG.getTargetNamespaceURI(), gMG);
			quickLookupTable.addMXSDFile(gMG);
		}

		//iterate thru the mxsd hash set to process chameleon namespaces
		MXSDCache mxsd;
		Iterator itMXSDs = quickLookupTable.getMXSDFiles().iterator();
		while (itMXSDs.hasNext()) {
			mxsd = (MXSDCache) itMXSDs.next();
			String targetNS = mxsd.getTargetNamespace();
			Iterator mxsdItr =
				mxsd.getChameleonNamespaceMXSDCaches().iterator();
			while (mxsdItr.hasNext()) {
				MXSDCache chamMXSDCache = (MXSDCache) mxsdItr.next();
				globalMGList =
					chamMXSDCache.getGlobalModelGroupDefinitions();
				Iterator globalMGrpItr = globalMGList.iterator();
				while (globalMGrpItr.hasNext()) {
					IMSGNamedComponent globalMG =
						(IMSGNamedComponent) globalMGrpItr.next();
					quickLookupTable.put(
						targetNS + "#" + globalMG.getName(),
						globalMG);
				}
			}
		}
		List results = extractErrorMessages(quickLookupTable, "TASK203");
		return results;
	}
	/**
	 * extract report message if there are duplicate global names.
	 * @param quickLookUpTable
	 * @param errorMessageKey
	 */
	private List extractErrorMessages(
		QuickLookUpTable quickLookUpTable,
		String errorMessageKey) {
		// Shared by the six namespace-keyed checks; only the message key differs between callers.
		List results = new ArrayList();
		Collection values = quickLookUpTable.values();
		Iterator glrIter = values.iterator();
		while (glrIter.hasNext()) {
			List glrList = (List) glrIter.next();
			// Example: two components under one key in files A and B give two diagnostics, one
			// anchored in each file; a key holding a single component gives none.
			if (glrList.size() > 1) {
				Iterator repeatedGlr = glrList.iterator();
				while (repeatedGlr.hasNext()) {
					MSGNamedComponent glrNode =
						(MSGNamedComponent) repeatedGlr.next();
					String mXsdName = glrNode.getMXSDFileHref();
					IFile fileResource =
						MSGResourceHelper.getIFileFromURI(
							mXsdName,
							fMSetFolder);
					// Skips members whose schema file is not present in the workspace.
					if (fileResource.exists()) {
						// The only message argument is the component's target namespace URI
						// string.
						String strMsg =
							TaskListMessages.getInstance().getString(
								errorMessageKey,
								glrNode.getTargetNamespaceURI());
						CacheDiagnostic diagnostic =
							new CacheDiagnostic(
								fileResource,
								glrNode.getHref(),
								strMsg,
								MSGDiagnostic.ERROR);
						results.add(diagnostic);
					}
				}
			}
		}
		return results;
	}

	/**
	 * 
	 * ArrayValueMap with 1 key mapped to many values iff their key is
	 * identical.
	 * 
	 */
	protected static class QuickLookUpTable extends ArrayValueMap {

		public static final String copyright =
			"Licensed Material - Property of Sampleworks"
				+ " 5724-E11, 5724-E26"
				+ " (c)Copyright Sampleworks Ltd. 2002, 2003"
				+ " - All Rights Reserved. US Government Users Restricted Rights"
				+ " - Use,duplication or disclosure restricted by GSA ADP Schedule"
				+ " Contract with Sampleworks Ltd.";

		/**
		 * MXSD caches of the files that contributed a top-level component; filled by addMXSDFile
		 * and read back by the chameleon pass.
		 */
		private HashSet fMXSDSet = null;
		private final GlobalMSETNameValidator validator;

		/**
		 * Each check creates one table and passes the validator in.
		 */
		protected QuickLookUpTable(GlobalMSETNameValidator v) {
			validator = v;
			fMXSDSet = new HashSet();
		}
		/**
		 * Called only for top-level components, never in the chameleon loops, so the set does not
		 * grow while those loops iterate it.
		 */
		public void addMXSDFile(IMSGNamedComponent namedComponent) {
			fMXSDSet.add(namedComponent.getMXSDCache());
		}

		/**
		 * Returns the live set, not a copy.
		 */
		public HashSet getMXSDFiles() {
			return fMXSDSet;
		}
	}

}
