package com.ibm.etools.mft.esql.lineage.data.source.xsd;

import com.ibm.etools.mft.esql.lineage.DataLineagePluginMessages;
import com.ibm.etools.mft.esql.lineage.data.source.GenerateDataDefinitionUtils;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDSchemaNamespaceURIPairHelper;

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
import org.eclipse.osgi.util.NLS;

/**
 * Generate NS Prefix and NS URI Pairs by scan the xsd files in the project.
 */

public class GenerateNameSpacePrefixURIPairForXsd extends GenerateDataDefinitionBaseForXsd {

    public static final String copyright = "Licensed Material - Property of Example Vendor (c)Copyright Example Vendor Corporation - All Rights Reserved."; //$NON-NLS-1$

    /**
     * Messages File for Data Lineage
     */
    protected IFile messageFile = null;

    /**
     * Name Space Prefix and Namespace URI Pair. The format of
     * <NS-Prefix>,<NS-URI> <NS-Prefix>,<NS-URI> <NS-Prefix>,<NS-URI> ... Each
     * "NS-Prefix,NS-URI" is separated by "\n".
     */
    String nsPrefixURIPairForXsd = ""; //$NON-NLS-1$

    /**
     * XSD message project
     */
    protected IProject xsdProject = null;

    // Workspace Folder, used by Export to File in Workspace
    IFolder fWorkspaceFolder = null;

    /**
     * Hash Map to store the Name Space URI X Name Space Prefix.
     */
    HashMap<String, String> fNSURIToNSPrefixMap = null;

    /*
     * progress monitor
     */
    private IProgressMonitor monitor;

    /**
     * Class constructor
     * 
     * @param project
     */
    public GenerateNameSpacePrefixURIPairForXsd(IProject project, HashMap<String, String> NSURIToNSPrefixMap,
	    IProgressMonitor monitor) {
	super(null);
	{
	    this.xsdProject = project;
	    this.fNSURIToNSPrefixMap = NSURIToNSPrefixMap;
	    this.monitor = monitor;
	}
    }

    /**
     * Generate Name Space Prefix URI Pairs
     * 
     */
    public void generate() {

	this.genNameSpacePrefixURIPairForXsd();

    }

    /**
     * Scan all xsd files referenced by the project and collect their Name
     * Space Prefix URI Pairs.
     * 
     */
    public void genNameSpacePrefixURIPairForXsd() {

	// Every xsd file referenced by the project is scanned, not only those inside it.
	List refXsdFileList = GenerateDataDefinitionUtils.getAllReferencedXsdFiles(this.xsdProject);
	// progress monitor counter
	int count = 1;
	int total = refXsdFileList.size();
	for (@SuppressWarnings({ "unchecked", "rawtypes" })
	Iterator itor = refXsdFileList.iterator(); itor.hasNext();) {
	    if (monitor.isCanceled()) {
		throw new OperationCanceledException();
	    }
	    IFile xsdFile = (IFile) itor.next();
	    // The count goes up before each file's text is appended, giving progress like "3 of 10".
	    monitor.subTask(NLS.bind(DataLineagePluginMessages.GeneratingNamespaceMappingFile, new Object[] {
		    xsdFile, new Integer(count++), new Integer(total) }));
	    // A null from the helper is appended as the text "null" by string concatenation.
	    this.nsPrefixURIPairForXsd = this.nsPrefixURIPairForXsd + genNameSpacePrefixURIPairFromXSD(xsdFile);
	}
    }

    /**
     * Generate Name Space Prefix URI Pairs for an xsd file.
     * 
     * @param xsdFile
     * @return NS Prefix,NS URI pairs as described in above.
     */
    public String genNameSpacePrefixURIPairFromXSD(IFile xsdFile) {

	String nsPrefixURIPairText = XSDSchemaNamespaceURIPairHelper.getInstance().getNameSpacePrefixURIPair(xsdFile);
	if (nsPrefixURIPairText == null) {
	    return null;
	}

	// Each line holds "prefix,URI"; lines with no comma are skipped.
	StringTokenizer strToken = new StringTokenizer(nsPrefixURIPairText, "\n"); //$NON-NLS-1$
	while (strToken.hasMoreTokens()) {
	    String line = strToken.nextToken();

	    int indx = line.indexOf(","); //$NON-NLS-1$
	    if (indx == -1) {
		continue;
	    }

	    // Splitting at the first comma keeps any later commas in the URI; both halves are trimmed.
	    addNSPrefixNSURI(line.substring(0, indx).trim(), line.substring(indx + 1).trim());
	}

	return nsPrefixURIPairText;
    }

    public void addNSPrefixNSURI(String aNSprefix, String aNSURI) {

	// The first non-empty prefix seen for a URI wins; later prefixes for the same URI are ignored.
	if (fNSURIToNSPrefixMap.containsKey(aNSURI)) {
	    // An "empty" NS prefix for a URI
	    if (fNSURIToNSPrefixMap.get(aNSURI).isEmpty() && !aNSprefix.isEmpty()) {
		String uniquePrefix = getUniqueNSPrefix(aNSprefix);
		fNSURIToNSPrefixMap.put(aNSURI, uniquePrefix);
	    }
	    // Match with existing prefix
	} else {
	    String uniquePrefix = getUniqueNSPrefix(aNSprefix);
	    fNSURIToNSPrefixMap.put(aNSURI, uniquePrefix);
	}
    }

    /**
     * Keeps prefixes unique across URIs by adding a counter: if "ns" and "ns1" are taken, the
     * result is "ns2".
     */
    private String getUniqueNSPrefix(String aNSprefix) {

	Collection values = fNSURIToNSPrefixMap.values();
	String originPrefix = aNSprefix;
	int index = 0;

	// The lookup scans every map value on each loop turn, so the cost grows with the map size and
	// the number of clashes.
	while (values.contains(aNSprefix)) {
	    aNSprefix = originPrefix + ++index;
	}

	return aNSprefix;
    }

    /**
     * Get Name Space Prefix X Name Space URI Pairs
     * 
     * @return NS Prefix,NS URI pairs as described in above.
     */
    public String getNameSpacePrefixURIPair() {
	return this.nsPrefixURIPairForXsd;
    }

    public HashMap<String, String> getNSURIToNSPrefixMap() {
	return this.fNSURIToNSPrefixMap;
    }
}
