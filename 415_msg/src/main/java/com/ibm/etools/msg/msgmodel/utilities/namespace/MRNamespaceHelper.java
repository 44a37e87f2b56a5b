package com.ibm.etools.msg.msgmodel.utilities.namespace;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRNamespacePreference;
import com.ibm.etools.msg.msgmodel.MRXMLMessageRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.INamespaceURIPrefixPair;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFolder;

/**
 * Helper to process XML namespaces of MRM types and to access aspects of a
 * {@link com.ibm.etools.msg.coremodel.MRMessageSet} object's
 * namespace-related settings.
 * 
 */
public class MRNamespaceHelper {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * MRMessageSet belonging to the workbench project that this helper is
	 * assigned to (As other MRMessageSet objects may exist in other workbench
	 * projects)
	 */
	private MRMessageSet fMessageSet;

	private MSGMessageSetHelper fMessageSetHelper;

	private IFolder fMSetFolder;
	
	private IMessageSetCache fMessageSetCache;

	/**
	 * Constructor
	 * 
	 * @param msgSet
	 *            {@link MRMessageSet} belonging to the workbench project that
	 *            this helper is assigned to (As other MRMessageSet objects may
	 *            exist in other workbench projects)
	 */
	public MRNamespaceHelper(MRMessageSet msgSet) {
		fMessageSet = msgSet;
		fMessageSetHelper = new MSGMessageSetHelper(msgSet);
		fMSetFolder = MSGMessageSetUtils
				.getMessageSetFolderFromEMFObject(fMessageSet);
		// The cache is looked up once, from the message set's folder, and kept for the life of
		// this helper.
		fMessageSetCache = MessageSetCacheManager.getInstance()
				.getMessageSetCache(fMSetFolder);
	
	}

	/**
	 * Clone the passed {@link MRNamespacePreference} object
	 * 
	 * @param preference
	 *            {@link MRNamespacePreference} object
	 * @return result {@link MRNamespacePreference} object
	 */
	public static MRNamespacePreference cloneMRNamespacePreference(
			MRNamespacePreference preference) {
		// Only attributes that are set are copied, so an unset attribute stays unset in the clone
		// rather than becoming explicitly set to its default value.
		MRNamespacePreference result = EMFUtil.getMSGModelFactory()
				.createMRNamespacePreference();
		// Clone Location
		if (preference.isSetLocation()) {
			result.setLocation(preference.getLocation());
		}
		// Clone nsURI
		if (preference.isSetNsURI()) {
			result.setNsURI(preference.getNsURI());
		}
		// Clone Prefix
		if (preference.isSetPrefix()) {
			result.setPrefix(preference.getPrefix());
		}
		return result;
	}

	/**
	 * Sort List of {@link INamespaceURIPrefixPair} objects by namespace, in an
	 * alphabetical order
	 * 
	 * @param uriPrefixPairs
	 *            {@link INamespaceURIPrefixPair} object
	 * @return {@link List} {@link INamespaceURIPrefixPair} objects sorted by
	 *         namespace, in an alphabetical order
	 */
	public List sortNamespaceURIPrefixPairs(List uriPrefixPairs) {
		// The input list is copied to an array and left unchanged; a new ArrayList is returned.
		Object[] toArray = uriPrefixPairs.toArray();
		Arrays.sort(toArray, new NamespaceURIPrefixPairsComparator());
		List sortedList = new ArrayList();
		for (int idx = 0; idx < toArray.length; idx++) {
			sortedList.add(toArray[idx]);
		}
		return sortedList;
	}

	/**
	 * Sort List of {@link MRNamespacePreference} nsURI and location preference
	 * objects by namespace, in an alphabetical order
	 * 
	 * @param uriLocationPairs
	 *            {@link MRNamespacePreference} namespace and location preference
	 *            object
	 * @return {@link List} {@link MRNamespacePreference} nsURI and location
	 *         preference objects sorted by namespace, in an alphabetical order
	 */
	public List sortNamespaceURILocation(List uriLocationPairs) {
		Object[] toArray = uriLocationPairs.toArray();
		Arrays.sort(toArray, new NamespaceURILocationComparator());
		List sortedList = new ArrayList();
		for (int idx = 0; idx < toArray.length; idx++) {
			sortedList.add(toArray[idx]);
		}
		return sortedList;
	}

	/**
	 * Add an element of type {@link INamespaceURIPrefixPair} to a previously
	 * sorted list of such objects, maintaining the list's sort order (via a
	 * binary search). This is useful when you want to add an object and you
	 * don't want to bother sorting the entire list again.
	 * 
	 * <p>
	 * <b>Important:</b> This method assumes that the list is already sorted
	 * using the {@link NamespaceURIPrefixPairsComparator} sorter. Failure to do
	 * so may cause unforeseen exceptions.
	 * 
	 * @param sortedNamespaceURIPrefixPairs
	 *            {@link List} of {@link INamespaceURIPrefixPair} objects that is
	 *            sorted using the {@link NamespaceURIPrefixPairsComparator}
	 *            sorter.
	 * @param anObject
	 *            {@link INamespaceURIPrefixPair} to add to the list.
	 */
	public static void addToSortedNamespaceURIPrefixPairsList(
			List sortedNamespaceURIPrefixPairs, INamespaceURIPrefixPair anObject) {
		// binarySearch returns (-(insertion point) - 1) when no equal element is found; for
		// example -3 becomes index 2. An existing equal URI gives its own index, so duplicates are
		// inserted next to it.
		int index = Collections.binarySearch(sortedNamespaceURIPrefixPairs,
				anObject, new NamespaceURIPrefixPairsComparator());
		if (index < 0) {
			index = -(index + 1);
		}
		sortedNamespaceURIPrefixPairs.add(index, anObject);
	}

	/**
	 * Add an element of type {@link MRNamespacePreference} to a previously
	 * sorted list of such objects, maintaining the list's sort order (via a
	 * binary search). This is useful when you want to add an object and you
	 * don't want to bother sorting the entire list again.
	 * 
	 * <p>
	 * <b>Important:</b> This method assumes that the list is already sorted
	 * using the {@link NamespaceURILocationComparator} sorter. Failure to do so
	 * may cause unforeseen exceptions.
	 * 
	 * @param sortedUriLocationPairs
	 *            {@link List} of {@link MRNamespacePreference} objects that is
	 *            sorted using the {@link NamespaceURILocationComparator}
	 *            sorter.
	 * @param anObject
	 *            {@link MRNamespacePreference} to add to the list.
	 */
	public static void addToSortedNamespaceURILocationList(
			List sortedUriLocationPairs, MRNamespacePreference anObject) {

		// Same insertion rule as the prefix-pair list: a negative result r maps to -(r + 1), e.g.
		// -1 becomes 0, the front of the list.
		int index = Collections.binarySearch(sortedUriLocationPairs, anObject,
				new NamespaceURILocationComparator());

		if (index < 0) {
			index = -(index + 1);
		}
		sortedUriLocationPairs.add(index, anObject);
	}

	/**
	 * Return {@link List} of namespace and location preference
	 * {@link MRNamespacePreference} objects for a given {@link MRXMLMessageSetRep}
	 * object
	 * 
	 * @param msrep
	 *            {@link MRXMLMessageSetRep} object
	 * @return {@link List} of namespace and location preference
	 *         {@link MRNamespacePreference} objects for the given
	 *         {@link MRXMLMessageSetRep} object
	 */
	public List getNamespaceURILocationPairs(MRXMLMessageSetRep msrep) {
		List uriLocationPairs = new ArrayList();

		for (Iterator it = msrep.getMsetNSPreference().iterator(); it.hasNext();) {
			MRNamespacePreference preference = (MRNamespacePreference) it
					.next();
			if (isNamespaceURILocation(preference)) {
				uriLocationPairs.add(preference);
			}
		}

		return uriLocationPairs;
	}

	/**
	 * Return {@link List} of namespace and location preference
	 * {@link MRNamespacePreference} objects for a given {@link MRXMLMessageRep}
	 * object
	 * 
	 * @param msgrep
	 *            {@link MRXMLMessageRep} object
	 * @return {@link List} of namespace and location preference
	 *         {@link MRNamespacePreference} objects for the given
	 *         {@link MRXMLMessageRep} object
	 */
	public List getNamespaceURILocationPairs(MRXMLMessageRep msgrep) {
		List uriLocationPairs = new ArrayList();
		List namespaceURILocation = new ArrayList();
		
		// Message-level URI/location preferences are gathered first so that they take priority
		// over message set defaults for the same URI.
		for (Iterator it = msgrep.getMsgNSPreference().iterator(); it.hasNext();) {
			MRNamespacePreference preference = (MRNamespacePreference) it
					.next();
			if (isNamespaceURILocation(preference)) {
				namespaceURILocation.add(preference);
			}
		}
		uriLocationPairs.addAll(namespaceURILocation);
		
		// check message set level preferences
		MRMessageSetRep msrep = msgrep.getMessageSetDefaults();
		if (msrep != null) {
			if (msrep instanceof MRXMLMessageSetRep) {
				for (Iterator it = ((MRXMLMessageSetRep) msrep).getMsetNSPreference().iterator(); it.hasNext();) {
					MRNamespacePreference preference = (MRNamespacePreference) it.next();
					if (isNamespaceURILocation(preference)) {
						// A message set default is added only when the message rep has no entry
						// for the same nsURI. Message set defaults are not checked against each
						// other, so two defaults with one URI both get through.
						if (!isURIInMRNamespacePreferenceList(preference.getNsURI(), namespaceURILocation)) {
							uriLocationPairs.add(preference);
						}
					}
				}
			}
		}
		// The merged list is re-sorted because the message-set defaults were appended after the
		// message-level entries.
		return sortNamespaceURILocation(uriLocationPairs);
	}

	/**
	 * Return message set associated with this namespace helper, which was
	 * specified at the time of construction.
	 * 
	 * @return {@link MRMessageSet} object
	 */
	public MRMessageSet getMessageSet() {
		return fMessageSet;
	}

	/**
	 * Return message set helper associated with this namespace helper, which
	 * was instantiated at the time of construction.
	 * 
	 * @return {@link MSGMessageSetHelper} object
	 */
	public MSGMessageSetHelper getMessageSetHelper() {
		return fMessageSetHelper;
	}

	/**
	 * Return {@link List} of {@link INamespaceURIPrefixPair} objects built from
	 * the preferred prefix {@link MRNamespacePreference} objects of a given
	 * {@link MRXMLMessageSetRep} object, together with the target namespace
	 * prefix pairs of the message set cache
	 * 
	 * @param msrep
	 *            {@link MRXMLMessageSetRep} object
	 * @return sorted {@link List} of {@link INamespaceURIPrefixPair} objects
	 *         for the given {@link MRXMLMessageSetRep} object
	 */
	public List getPreferredPrefixPairs(MRXMLMessageSetRep msrep) {

		List allPrefixPairs = new ArrayList();
		List prefixNamesFromNamespacePrefMRObjects = new ArrayList();

		for (Iterator it = msrep.getMsetNSPreference().iterator(); it.hasNext();) {
			MRNamespacePreference preference = (MRNamespacePreference) it
					.next();
			// Only preferences with a prefix and a nsURI but no location qualify; URI/location
			// pairs and no-namespace locations are left out here.
			if (isPreferredPrefix(preference)) {
				// Keep the preference objects so that URIs they already
				// cover can be excluded from the message set cache result.
				allPrefixPairs.add(preference);
				// Each preference is wrapped as a NamespacePreferredPrefixPair so it can share one
				// list and one comparator with the cache pairs.
				prefixNamesFromNamespacePrefMRObjects
						.add(new NamespacePreferredPrefixPair(preference
								.getPrefix(), preference.getNsURI()));
			}
		}

		// Get URI/prefix pairs from the message set cache, skipping URIs
		// already in the MRNamespacePreference list
		List targetNamespacePairs = this.fMessageSetCache
				.getTargetNamespacePrefixURIPairs();
		// The cache may list the same URI more than once; only the first pair seen for each URI is
		// kept, so one URI never gets two prefixes from the cache.
		Collection uniqueURIPairs = extractDuplicateURIsFromURIPrefixPairs(targetNamespacePairs);
		for (Iterator it = uniqueURIPairs.iterator(); it.hasNext();) {
			INamespaceURIPrefixPair nprefixPair = (INamespaceURIPrefixPair) it
					.next();
			// A URI given a prefix by the message set's own preferences wins over any prefix the
			// cache holds for that URI.
			if (!isURIInMRNamespacePreferenceList(nprefixPair
					.getNamespaceURI(),
					allPrefixPairs)) {
				prefixNamesFromNamespacePrefMRObjects.add(nprefixPair);
			}
		}
		// The result is a new list sorted by URI, with pairs that have a null URI last.
		return sortNamespaceURIPrefixPairs(prefixNamesFromNamespacePrefMRObjects);
	}

	/**
	 * Return the no-namespace schema location {@link MRNamespacePreference}
	 * object for a given {@link MRXMLMessageSetRep} object.
	 * 
	 * @param msrep
	 *            {@link MRXMLMessageSetRep} object
	 * @return No-namespace schema location {@link MRNamespacePreference}
	 *         object, or <code>null</code> if none exists
	 */
	public MRNamespacePreference getNoNamespaceSchemaLocation(
			MRXMLMessageSetRep msrep) {
		for (Iterator it = msrep.getMsetNSPreference().iterator(); it.hasNext();) {
			MRNamespacePreference preference = (MRNamespacePreference) it
					.next();
			if (isNoNamespaceSchemaLocation(preference)) {
				return preference;
			}
		}
		return null;
	}

	/**
	 * Return the no-namespace schema location {@link MRNamespacePreference}
	 * object for a given {@link MRXMLMessageRep} object.
	 * 
	 * @param msgrep
	 *            {@link MRXMLMessageRep} object
	 * @return No-namespace schema location {@link MRNamespacePreference}
	 *         object, or <code>null</code> if none exists
	 */
	public MRNamespacePreference getNoNamespaceSchemaLocation(
			MRXMLMessageRep msgrep) {
		for (Iterator it = msgrep.getMsgNSPreference().iterator(); it.hasNext();) {
			MRNamespacePreference preference = (MRNamespacePreference) it
					.next();
			if (isNoNamespaceSchemaLocation(preference)) {
				return preference;
			}
		}
		// check message set level...
		MRMessageSetRep msrep = msgrep.getMessageSetDefaults();
		if (msrep != null) {
			// Reps that are not XML reps have no namespace preferences, so the result is null for
			// them.
			if (msrep instanceof MRXMLMessageSetRep) {
				for (Iterator it = ((MRXMLMessageSetRep) msrep).getMsetNSPreference().iterator(); it.hasNext();) {
					MRNamespacePreference preference = (MRNamespacePreference) it.next();
					if (isNoNamespaceSchemaLocation(preference)) {
						return preference;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Check if a given {@link MRNamespacePreference} object represents a
	 * preferred prefix.
	 * 
	 * @param namespacePreferenceObj
	 *            {@link MRNamespacePreference} object
	 * @return <code>true</code> if, and only if, the given
	 *         {@link MRNamespacePreference} object represents a preferred
	 *         prefix
	 */
	public boolean isPreferredPrefix(MRNamespacePreference namespacePreferenceObj) {
		if (namespacePreferenceObj == null) {
			return false;
		}
		// These three checks split preferences by which of prefix, nsURI and location are set; a
		// preference with some other mix matches none of them.
		return namespacePreferenceObj.isSetPrefix()
				&& namespacePreferenceObj.isSetNsURI()
				&& !namespacePreferenceObj.isSetLocation();
	}

	/**
	 * Check if a given {@link MRNamespacePreference} object represents a
	 * namespace URI and location pair.
	 * 
	 * @param namespacePreferenceObj
	 *            {@link MRNamespacePreference} object
	 * @return <code>true</code> if, and only if the given
	 *         {@link MRNamespacePreference} object represents a namespace URI
	 *         and location pair
	 */
	public boolean isNamespaceURILocation(
			MRNamespacePreference namespacePreferenceObj) {
		if (namespacePreferenceObj == null) {
			return false;
		}
		return !namespacePreferenceObj.isSetPrefix()
				&& namespacePreferenceObj.isSetNsURI()
				&& namespacePreferenceObj.isSetLocation();
	}

	/**
	 * Check if the given {@link MRNamespacePreference} object represents a
	 * no-namespace schema location.
	 * 
	 * @param namespacePreferenceObj
	 *            {@link MRNamespacePreference} object
	 * @return <code>true</code> if, and only if, the given
	 *         {@link MRNamespacePreference} object represents a no-namespace
	 *         schema location
	 */
	public boolean isNoNamespaceSchemaLocation(
			MRNamespacePreference namespacePreferenceObj) {
		if (namespacePreferenceObj == null) {
			return false;
		}
		return !namespacePreferenceObj.isSetPrefix()
				&& !namespacePreferenceObj.isSetNsURI()
				&& namespacePreferenceObj.isSetLocation();
	}

	/**
	 * Check if URI exists in a List of {@link MRNamespacePreference} objects.
	 * 
	 * @param uri
	 *            URI to search in the {@link List} of {@link MRNamespacePreference}
	 *            objects.
	 * @param mrNamespacePreferenceList
	 *            {@link List} of {@link MRNamespacePreference} objects.
	 * @return <code>true</code> if, and only if, the uri exists in a {@link List}
	 *         of {@link MRNamespacePreference} objects
	 */
	public boolean isURIInMRNamespacePreferenceList(String uri,
			List mrNamespacePreferenceList) {
		// A null URI never matches, even a preference whose nsURI is also null.
		if (uri == null || mrNamespacePreferenceList == null) {
			return false;
		}
		for (Iterator it = mrNamespacePreferenceList.iterator(); it.hasNext();) {
			MRNamespacePreference namespacePreferenceObj = (MRNamespacePreference) it
					.next();
			// Every element is cast to MRNamespacePreference; any other element type raises
			// ClassCastException.
			if (uri.equals(namespacePreferenceObj.getNsURI())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Extract first occurrences of unique URIs from a {@link List} of
	 * {@link INamespaceURIPrefixPair} objects.
	 * 
	 * @param uriPrefixPairs
	 *            A {@link List} of {@link INamespaceURIPrefixPair} objects.
	 * @return A {@link Collection} of {@link INamespaceURIPrefixPair} objects
	 *         having extracted the unique URIs from the passed {@link List} of
	 *         {@link INamespaceURIPrefixPair} objects.
	 */
	private Collection extractDuplicateURIsFromURIPrefixPairs(List uriPrefixPairs) {

		// Keyed by namespace URI. A Hashtable rejects null keys, so a pair whose URI is null makes
		// put throw NullPointerException.
		Hashtable uniqueURIHash = new Hashtable();

		for (Iterator it = uriPrefixPairs.iterator(); it.hasNext();) {
			INamespaceURIPrefixPair namespaceURIPrefixPair = (INamespaceURIPrefixPair) it
					.next();
			if (uniqueURIHash.get(namespaceURIPrefixPair.getNamespaceURI()) == null) {
				// URI doesn't exist in the hash table.
				uniqueURIHash.put(namespaceURIPrefixPair.getNamespaceURI(),
						namespaceURIPrefixPair);
			}
		}

		// Hashtable.values() has no defined order, so callers must sort the result themselves.
		return uniqueURIHash.values();
	}

	/**
	 * Comparator class used to sort MRM MRNamespacePreference nsURI and location
	 * pairs
	 * 
	 */
	public static class NamespaceURILocationComparator implements Comparator {
		public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
		/**
		 * Collator.getInstance() uses the default locale, so the sort order can change with the
		 * locale.
		 */
		protected Collator collator = Collator.getInstance();

		/**
		 * Two comparators count as equal only when they are the same instance.
		 */
		public boolean equals(Object object) {
			return this == object;
		}

		// Both arguments are MRNamespacePreference objects; a null nsURI
		// sorts after any non-null nsURI.
		public int compare(Object namespaceUriLocationObject1,
				Object namespaceUriLocationObject2) {
			String namespace1 = null;
			String namespace2 = null;
			try {
				namespace1 = ((MRNamespacePreference) namespaceUriLocationObject1)
						.getNsURI();
				namespace2 = ((MRNamespacePreference) namespaceUriLocationObject2)
						.getNsURI();

				// Null URIs sort after all non-null URIs, and two nulls compare equal.
				if (namespace1 == null && namespace2 == null) {
					return 0;
				} else if (namespace1 == null) {
					return 1;
				} else if (namespace2 == null) {
					return -1;
				}

				return collator.compare(namespace1, namespace2);
			} catch (Exception ex) {
				return 0;
			}
		}
	}

	/**
	 * Comparator class used to sort {@link INamespaceURIPrefixPair} objects by
	 * namespace URI
	 * 
	 */
	public static class NamespaceURIPrefixPairsComparator implements
			Comparator {
		public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
		/**
		 * Collator.getInstance() uses the default locale, so the sort order can change with the
		 * locale.
		 */
		protected Collator collator = Collator.getInstance();

		public boolean equals(Object object) {
			return this == object;
		}

		public int compare(Object namespaceUriLocationObject1,
				Object namespaceUriLocationObject2) {
			String namespace1 = null;
			String namespace2 = null;
			try {
				namespace1 = ((INamespaceURIPrefixPair) namespaceUriLocationObject1)
						.getNamespaceURI();
				namespace2 = ((INamespaceURIPrefixPair) namespaceUriLocationObject2)
						.getNamespaceURI();

				// Same ordering as NamespaceURILocationComparator: null URIs last, two nulls
				// equal.
				if (namespace1 == null && namespace2 == null) {
					return 0;
				} else if (namespace1 == null) {
					return 1;
				} else if (namespace2 == null) {
					return -1;
				}

				return collator.compare(namespace1, namespace2);
			} catch (Exception ex) {
				return 0;
			}
		}
	}
}
