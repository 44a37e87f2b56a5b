/*
 * Gathers namespace prefix and URI pairs from every MXSD file of one message set project. The
 * pairs go into a URI-to-prefix map owned by the caller, which is updated in place and can be
 * shared across several projects. For each file, a helper returns text lines of the form
 * "prefix,URI"; genNameSpacePrefixURIPairFromMXSD parses these lines, and addNSPrefixNSURI decides
 * whether to store a pair. A new URI keeps its prefix only if no other URI uses that prefix;
 * otherwise a number is appended to it.
 */
package com.ibm.etools.mft.esql.lineage.data.source.mset;

import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDSchemaNamespaceURIPairHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;

public class GenerateNameSpacePrefixURIPairForMset extends
		GenerateDataDefinitionBaseForMset {

	public static final String copyright = "Licensed Material - Property of IBM "
			+ "5724-E11, 5724-E26 "
			+ "(c)Copyright IBM Corporation 2002, 2015 "
			+ "- All Rights Reserved. "
			+ "US Government Users Restricted Rights "
			+ "- Use,duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp.";

	protected IFile messageFile = null;
	/**
	 * Holds the raw helper text for all files, appended in file order; it is never cleared, so
	 * repeated calls keep adding to it.
	 */
	String nsPrefixURIPairForMset = "";

	protected IProject msetProj;
	protected IFolder msetFolder;
	MSGMessageSetHelper msetHelper;

	IFolder fWorkspaceFolder = null;
	/**
	 * Keys are namespace URIs and values are prefixes; an empty value means no prefix has been
	 * found yet for that URI.
	 */
	HashMap<String, String> fNSURIToNSPrefixMap = null;

	private IProgressMonitor monitor;

	/**
	 * The map is kept by reference, so every pair found here shows up in the caller's map.
	 */
	public GenerateNameSpacePrefixURIPairForMset(IProject msetProj,

	HashMap<String, String> nsURIToNSPrefixMap, IProgressMonitor monitor) {
		super(null);
		this.msetProj = msetProj;
		msetFolder = MSGMessageSetUtils.getFirstMessageSetFolder(this.msetProj);
		this.msetHelper = new MSGMessageSetHelper(msetFolder);
		this.fNSURIToNSPrefixMap = nsURIToNSPrefixMap;
		this.monitor = monitor;
	}

	public String getMessageSetName() {
		return msetFolder.getName();
	}

	public void generate() {
		genNameSpacePrefixURIPairForMset();
	}

	public void genNameSpacePrefixURIPairForMset() {

		debug("Mset Name:" + this.getMessageSetName());
		List<IFile> mxsdList = this.msetHelper.getMessageSetMXSDFiles();

		int currentFileIndex = 1;
		int totalFiles = mxsdList.size();

		Iterator<IFile> mxsdIter = mxsdList.iterator();

		while (mxsdIter.hasNext()) {
			if (this.monitor.isCanceled())
				throw new OperationCanceledException();

			IFile mxsdFile = mxsdIter.next();
			// The progress text shows the file's place in the list, such as "a.mxsd [ 2/5 ]" for
			// the second of five files.
			this.monitor.subTask(mxsdFile.getName() + " [ " + currentFileIndex
					+ "/" + totalFiles + " ]");
			this.nsPrefixURIPairForMset = (this.nsPrefixURIPairForMset + genNameSpacePrefixURIPairFromMXSD(mxsdFile));
			currentFileIndex++;
		}

	}

	public String genNameSpacePrefixURIPairFromMXSD(IFile mxsdFile) {

		String namespacePrefixURIPair = XSDSchemaNamespaceURIPairHelper
				.getInstance().getNameSpacePrefixURIPair(mxsdFile);

		// Blank lines are dropped by the tokenizer; a line without a comma is skipped.
		StringTokenizer st = new StringTokenizer(namespacePrefixURIPair, "\n");
		while (st.hasMoreTokens()) {

			String cur = st.nextToken();
			int pos = cur.indexOf(",");
			if (pos == -1) {
				continue;
			}
			String namespacePrefix = cur.substring(0, pos).trim();
			String namespaceURI = cur.substring(pos + 1).trim();

			addNSPrefixNSURI(namespacePrefix, namespaceURI);
		}
		return namespacePrefixURIPair;
	}

	public void addNSPrefixNSURI(String namespacePrefix, String namespaceURI) {
		// A URI already in the map keeps a non-empty prefix; an empty one is replaced only when a
		// non-empty prefix arrives, made unique first.
		if (this.fNSURIToNSPrefixMap.containsKey(namespaceURI)) {
			if (((String) this.fNSURIToNSPrefixMap.get(namespaceURI))
					.isEmpty()) {
				if (!namespacePrefix.isEmpty()) {
					String nsPrefixGenerated = getUniqueNSPrefix(namespacePrefix);
					this.fNSURIToNSPrefixMap.put(namespaceURI,
							nsPrefixGenerated);
				}
			}
		} else {
			// A new URI is always stored, with an empty prefix if the file gave none.
			String nsPrefixGenerated = getUniqueNSPrefix(namespacePrefix);
			this.fNSURIToNSPrefixMap.put(namespaceURI, nsPrefixGenerated);
		}
	}

	/**
	 * Adds 1, 2, 3 and so on to the prefix until the result is not used by any URI; with "ns" and
	 * "ns1" taken, "ns" becomes "ns2".
	 */
	private String getUniqueNSPrefix(String targetPrefix) {
		String uniqxNSPrefix = targetPrefix;
		int index = 0;

		Collection allPrefixes = this.fNSURIToNSPrefixMap.values();
		// values() is a live view of the map, so prefixes stored earlier in this run are counted;
		// an empty prefix that is already in use becomes "1".
		while (allPrefixes.contains(uniqxNSPrefix)) {
			uniqxNSPrefix = targetPrefix + ++index;
		}

		return uniqxNSPrefix;
	}

	public String getNameSpacePrefixURIPair() {
		return this.nsPrefixURIPairForMset;
	}

	public HashMap<String, String> getNSURIToNSPrefixMap() {
		return this.fNSURIToNSPrefixMap;
	}

}
