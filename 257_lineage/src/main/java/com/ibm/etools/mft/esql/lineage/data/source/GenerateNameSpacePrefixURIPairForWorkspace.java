/*
 * Walks every workspace project and collects namespace prefix/URI information. Message set
 * projects go to the message-set generator and application or library projects to the XSD
 * generator, and each generator gets this object's URI-to-prefix map and the monitor. Their text
 * results are concatenated in project order into one string. After all projects, any URI still
 * mapped to an empty prefix gets a generated one.
 */
package com.ibm.etools.mft.esql.lineage.data.source;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.esql.lineage.data.source.mset.GenerateDataDefinitionBaseForMset;
import com.ibm.etools.mft.esql.lineage.data.source.mset.GenerateNameSpacePrefixURIPairForMset;
import com.ibm.etools.mft.esql.lineage.data.source.xsd.GenerateNameSpacePrefixURIPairForXsd;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public class GenerateNameSpacePrefixURIPairForWorkspace extends GenerateDataDefinitionBaseForMset {

  public static final String	copyright	= "Licensed Material - Property of Example Corp. (c) Copyright Example Corp. - All Rights Reserved.";
  protected IFile				  messageFile		= null;
  /**
   * Starts empty and grows by one generator's text per matching project. generate never resets it,
   * so a second call appends again.
   */
  String						      nsPrefixURIPairForWS = "";
	
  protected IProject			  msetProj;
  protected IFolder				  msetFolder;

  MSGMessageSetHelper			  msetHelper;

  IFolder fWorkspaceFolder = null;
  /**
   * Its own map, created here, which is passed to each per-project generator and then completed by
   * updateEmptyNSPrefix.
   */
  HashMap<String, String> fNSURIToNSPrefixMap = new HashMap<String, String>();
  
  private IProgressMonitor monitor;

  
	public GenerateNameSpacePrefixURIPairForWorkspace(IProgressMonitor monitor) {
		super(null);
		this.monitor = monitor;
	}

	public void generate() {
		List<IProject> projs = (List<IProject>) (List) WorkspaceHelper.getAllProjects();
		Iterator<IProject> itr = projs.iterator();
		while (itr.hasNext()) {
			IProject proj = itr.next();
			
			if (WorkspaceHelper.isMessageSetProject(proj)) {
				GenerateNameSpacePrefixURIPairForMset genMset;
				genMset = new GenerateNameSpacePrefixURIPairForMset(proj, getNSURIToNSPrefixMap(), monitor);
				genMset.generate();		
				nsPrefixURIPairForWS = nsPrefixURIPairForWS + genMset.getNameSpacePrefixURIPair();
			} else if (ApplicationLibraryHelper.isApplicationOrLibraryProject(proj)) {
				//Processing the XSD schemas of application and library projects.
				GenerateNameSpacePrefixURIPairForXsd genXsd;
				genXsd = new GenerateNameSpacePrefixURIPairForXsd(proj, getNSURIToNSPrefixMap(), monitor);
				genXsd.generate();		
				nsPrefixURIPairForWS = nsPrefixURIPairForWS + genXsd.getNameSpacePrefixURIPair();
			}
			// Counted for every project, including those of neither kind, so a caller sizing the
			// task should use the project count.
			monitor.worked(1);
		}
		// Runs once, after the loop, so the generated numbering covers URIs from all projects.
		updateEmptyNSPrefix();
	}

	public String getNameSpacePrefixURIPair() {
		return nsPrefixURIPairForWS;
	}

	/**
	 * Gives genNS0, genNS1 and so on to each URI whose prefix is empty, in sorted URI order, so
	 * the numbering does not depend on HashMap order. For example urn:a (empty), urn:b (b) and
	 * urn:c (empty) become genNS0, b and genNS1. Iterating a TreeSet copy lets put run on the map
	 * during the loop; a null prefix value throws NullPointerException.
	 */
	void updateEmptyNSPrefix() {
		
		//update the empty namespace prefixes
		TreeSet<String> namespaceURIs = new TreeSet<String>(fNSURIToNSPrefixMap.keySet());
		Iterator<String> itr = namespaceURIs.iterator();
		String nsPrefixBase = "genNS";
		int count = 0;
		while (itr.hasNext()) {
			String nsURI = (String)itr.next();
			if (fNSURIToNSPrefixMap.get(nsURI).isEmpty())
				fNSURIToNSPrefixMap.put(nsURI, nsPrefixBase+count++);
		}	
	}

	void dump() {
		System.out.println("begin -- workspace nsURI Dump ---");
		TreeSet<String> namespaceURIs = new TreeSet<String>(fNSURIToNSPrefixMap.keySet());
		Iterator<String> itr = namespaceURIs.iterator();
		while (itr.hasNext()) {
			String nsURI = (String)itr.next();
			String prefix = (String)fNSURIToNSPrefixMap.get(nsURI);
			System.out.println("Prefix : " + prefix + " nsURI: " + nsURI);
		}	
		System.out.println("end -- workspace nsURI Dump ---");
	}

  public HashMap<String, String> getNSURIToNSPrefixMap () {
    return fNSURIToNSPrefixMap;
  }

  
  /**
   * Prints the entries sorted by prefix, which puts equal prefixes next to each other; it does not
   * remove or change any entry.
   */
  public void detectDuplicateValues() {
  	List<Map.Entry<String, String>> detectedDupValues = GenerateNameSpacePrefixURIPairForWorkspace.sortByValue(fNSURIToNSPrefixMap);
  	System.out.println(detectedDupValues);
  }
  
  /**
   * Copies the entries into a list and sorts them by each value's natural order. Collections.sort
   * is stable, so entries with equal values keep the map's iteration order. The map itself is left
   * unchanged, and a null value would throw during comparison.
   */
  static public <K,V extends Comparable> List<Map.Entry<K,V>> sortByValue(Map<K,V> map) {
	    List<Map.Entry<K,V>> result = new ArrayList<Map.Entry<K,V>>(map.size());
	    result.addAll(map.entrySet());
	    Collections.sort(result, new Comparator<Map.Entry<K,V>>() {
	        @Override
	        public int compare(Map.Entry<K,V> e1, Map.Entry<K,V> e2) {
	            return e1.getValue().compareTo(e2.getValue());
	        }
	    });
	    return result;
	}
	
}
