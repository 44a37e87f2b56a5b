/*
 * Splits a dependency graph of messages, compounds and elements into sets of connected objects.
 * Callers fill the TreeMap returned by getAdjacencyList, call depthFirstSearch, then read the sets
 * through getResolvedSets. depthFirstSearch gives each node a per-uuid MRPdfs record and starts
 * depthFirstSearchVisit from each undiscovered node in comparator order, collecting one
 * MRPDependencySetMembers per root. The recursive visit pulls in any earlier set it reaches, and
 * small sets are folded together afterwards. fmDFS, fmCurrentSet, fmResolvedSets and timestamp are
 * state shared by both methods.
 */
package com.ibm.etools.msg.mrp.importer.utils;

import com.ibm.etools.msg.mrp.importer.core.MRPModel;
import com.ibm.etools.msg.mrp.importer.core.MRPObject;
import com.ibm.etools.msg.mrp.importer.core.MRPReference;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 *	<p>The MRPDependencies class contains a depth first search implementation
 *	that partitions the dependencies into dependency sets which may be exported to
 *	physical message dictionaries</p>
 *
 */

public class MRPDependencies {

	/**
	 *	<p> The copyright property for this class</p>
	 */

	public static final String copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 " +
		"(c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use,duplication " +
		"or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	 /**
	  * Node states: undiscovered until first visited, discovered while its visit is on the call
	  * stack, finished once all its references have been examined.
	  */
	 private static final int DFS_UNDISCOVERED = 0;
	 private static final int DFS_DISCOVERED = 1;
	 private static final int DFS_FINISHED = 2;
	
	 private MRPModel fMRPModel = null;
	 /**
	  * Maps a node uuid to its MRPdfs record; it is looked up by reference uuids too, so a
	  * referenced uuid that is not an adjacency-list key gives a null record.
	  */
	 private HashMap fmDFS = new HashMap();
	 /**
	  * Keys are MRPObject nodes; each value is an ArrayList of MRPReference read by
	  * depthFirstSearchVisit as that node's references.
	  */
	 private TreeMap fmAdjacencyList = new TreeMap(new MRPAdjListOrdering());
	 /**
	  * Set built by the current root's search; it joins fmResolvedSets only after that visit
	  * returns, so the merge search in depthFirstSearchVisit never finds it.
	  */
	 private MRPDependencySetMembers fmCurrentSet = null;
	 private ArrayList fmResolvedSets = new ArrayList();     // of <MRPDependencySetMembers>
	
	 private int timestamp = 0;

	public MRPDependencies(MRPModel model) {
		fMRPModel = model;
	}

	public TreeMap getAdjacencyList() {
		return fmAdjacencyList;
	}
	

	public Iterator getResolvedSets() {
		return fmResolvedSets.iterator();
	}

	public void depthFirstSearch(boolean partitioning) 
		throws MRPException{
       
  	    // Partitioning happens only above 1000 nodes; with 800 nodes a single set is recorded
  	    // whatever partitioning is.
  	    boolean doPartition = partitioning && fmAdjacencyList.size() > 1000;
  	    
  	   
  	    if (doPartition) {
		   // if doing partitioning, then need to create lookup tables and perform DFS algorithm

	      	   
		   Set entries = fmAdjacencyList.entrySet();


		   Iterator iterAdjListKeys = entries.iterator();
		   while (iterAdjListKeys.hasNext()) {
		      Map.Entry entry = (Map.Entry)iterAdjListKeys.next();
		      MRPObject nodeKey = (MRPObject)entry.getKey();
		      // All records are created before any visit, because a visit looks up the records of
		      // referenced nodes.
		      fmDFS.put( nodeKey.getUuid(), new MRPdfs() );
		   }

		   
		   // Roots are taken in comparator order, so messages seed sets before compounds and
		   // elements.
		   iterAdjListKeys = entries.iterator();
		   while (iterAdjListKeys.hasNext()) {
		      Map.Entry entry = (Map.Entry)iterAdjListKeys.next();
		      MRPObject nodeKey = (MRPObject)entry.getKey();
		      MRPdfs nodeDFS = (MRPdfs)fmDFS.get(nodeKey.getUuid());
		      if (nodeDFS.fDiscovery == DFS_UNDISCOVERED) {
		      	      fmCurrentSet = new MRPDependencySetMembers(partitioning, fMRPModel);
		      	      if (nodeKey.getMrpObjectKind().equals("MRElement")) {
		      	      	 fmCurrentSet.fElements.put(nodeKey.getUuid(), nodeKey);
		      	      }
		      	      else if (nodeKey.getMrpObjectKind().equals("MRMessage")) {
		      	      	 fmCurrentSet.fMessages.put(nodeKey.getUuid(),nodeKey);
		      	      }
		      	      else if (nodeKey.getMrpObjectKind().equals("MRCompound")) {
		      	      	 fmCurrentSet.fCompounds.put(nodeKey.getUuid(), nodeKey);
		      	      }
		      	      else {
		      		     throw new MRPException();
		      	      }
		      	      
		              depthFirstSearchVisit(nodeKey);
		              // add the set to resolvedSets, also when it has no connected elements
		              fmResolvedSets.add(fmCurrentSet);
		      }
		   }


		// let sets with fewer than 100 members soak up the following sets with fewer than 1000 members
		// this is to prevent extraneous small dependency sets from being created
		
		  MRPDependencySetMembers outputDepSet = null;
		  // Each output set below 100 absorbs following sets of under 1000 until it reaches 100; a
		  // following set of 1000 or more is skipped and left in place. Sizes 30, 50, 40, 2000,
		  // 90, 500 end as 120, 2000, 590.
		  Iterator iterResolvedSets = fmResolvedSets.iterator();
		  mainLoop: while (iterResolvedSets.hasNext()) {
		  	           outputDepSet = (MRPDependencySetMembers)iterResolvedSets.next();
		  	           while (outputDepSet.getSize() < 100) {
                          if (iterResolvedSets.hasNext()) {
                               MRPDependencySetMembers inputDepSet = (MRPDependencySetMembers)iterResolvedSets.next();
                               if (inputDepSet.getSize() < 1000) {
                           	      outputDepSet.putAll(inputDepSet);
                           	      iterResolvedSets.remove();
                               }
                          }
                          else {
                          	  break mainLoop;     // get out of processing entirely
                          }
		  	          }
		  }
		 
		  // The last output set ran out of followers below 100, so it absorbs the smallest other
		  // set: sizes 500 and 20 become one set of 520. outputDepSet is not null, since more than
		  // 1000 nodes leave at least one set.
		  if (outputDepSet.getSize() < 100) {    // final input set still hadn't reached 100
           // we need to get one more set, then get out of processing
		  	int smallestSize = fmAdjacencyList.size();
		  	MRPDependencySetMembers smallestSet = null;
		    Iterator it = fmResolvedSets.iterator();
		    while (it.hasNext()) {
		    	MRPDependencySetMembers depSet = (MRPDependencySetMembers)it.next();
		    	if (depSet != outputDepSet && depSet.getSize() < smallestSize) {
		    		smallestSize = depSet.getSize();
		    		smallestSet = depSet;
		    	}
		    }
		    if (smallestSet != null) {
		    	outputDepSet.putAll(smallestSet);
		    	fmResolvedSets.remove(smallestSet);
		    }
		  }
	   }
	   else {
	   	fmCurrentSet = new MRPDependencySetMembers(doPartition, fMRPModel);
	   	fmResolvedSets.add(fmCurrentSet );
	   }
	
	}
	
	/**
	 * Records the start time, adds each undiscovered referenced node to fmCurrentSet and recurses
	 * into it, and for a reference to a node finished earlier pulls in the resolved set holding
	 * it. Recursion depth grows with the longest reference chain.
	 */
	private void depthFirstSearchVisit(MRPObject node) 
	throws MRPException {
				
		MRPdfs nodeDFS = ((MRPdfs) fmDFS.get(node.getUuid()));
	    nodeDFS.fDiscovery = DFS_DISCOVERED;
	    nodeDFS.fStartTime = timestamp++;
	    
	    
	    // The lookup goes through MRPAdjListOrdering, matching by uuid or by kind and dict id
	    // rather than by equals.
	    ArrayList adjList = (ArrayList)fmAdjacencyList.get(node);
		Iterator iterAdjList = adjList.iterator();
	  
	   	while (iterAdjList.hasNext()) {
	       MRPReference adjReference = (MRPReference)iterAdjList.next();
		   MRPdfs adjDFS = (MRPdfs)fmDFS.get(adjReference.getUuid());
		   if (adjDFS.fDiscovery == DFS_UNDISCOVERED) {
		   	    	   MRPObject adjNode = null;
		   	           if (adjReference.getObjectKind().equals("MRElement")) {
		   	    	      adjNode = (MRPObject) fMRPModel.getElement(adjReference);
		   	    	      fmCurrentSet.fElements.put(adjReference.getUuid(), adjNode);
		   	           }
		   	           else if (adjReference.getObjectKind().equals("MRMessage")) {
		   	    	      adjNode = (MRPObject) fMRPModel.getMessage(adjReference);
		   	    	      fmCurrentSet.fMessages.put(adjReference.getUuid(), adjNode);
		   	           }
		              else if (adjReference.getObjectKind().equals("MRCompound")) {
		                  adjNode = (MRPObject) fMRPModel.getCompound(adjReference);
		                  fmCurrentSet.fCompounds.put(adjReference.getUuid(), adjNode);
		              }
		              else {
		           	     throw new MRPException();
		              }
		              
			          depthFirstSearchVisit(adjNode);
		   }
		   else if (adjDFS.fDiscovery == DFS_FINISHED) {
		   	// A finished node with an earlier start time may lie in an earlier root's set; if it
		   	// belongs to the current tree, no resolved set holds it and the search finds nothing.
		   	if (nodeDFS.fStartTime > adjDFS.fStartTime) {
                 // find the resolved set that contains the adjacent node
                 // and merge it into the current set
                 
                   Iterator iterResolvedSets = fmResolvedSets.iterator();
                   
                   setListEntries:       // search the resolved set list
                   while (iterResolvedSets.hasNext()) {
                      MRPDependencySetMembers setsEntry = (MRPDependencySetMembers)iterResolvedSets.next();
                      boolean adjNodeInSet = false;
                      if (adjReference.getObjectKind().equals("MRElement")) {
                      	adjNodeInSet = setsEntry.fElements.containsKey(adjReference.getUuid());
                      }
                      else if (adjReference.getObjectKind().equals("MRMessage")) {
                      	adjNodeInSet = setsEntry.fMessages.containsKey(adjReference.getUuid());
                      }
                      else if (adjReference.getObjectKind().equals("MRCompound")) {
                      	adjNodeInSet = setsEntry.fCompounds.containsKey(adjReference.getUuid());
                      }
                      else {
                      	throw new MRPException();
                      }
                      // All three maps of the matching set go into the current set and that set is
                      // removed, so two roots linked by a reference end in one set.
                      if (adjNodeInSet) {
                    	  fmCurrentSet.fCompounds.putAll(setsEntry.fCompounds);
                          fmCurrentSet.fElements.putAll(setsEntry.fElements);
                          fmCurrentSet.fMessages.putAll(setsEntry.fMessages);
                          iterResolvedSets.remove();    // remove from set, since now in new set
                          break setListEntries;         // can't be in more than 1 existing set, so get out
                      }
                   }
		   	}
		   }
     	}	    
	    // Finishing only after all references lets later visits tell a completed node from one on
	    // the current path.
	    nodeDFS.fDiscovery = DFS_FINISHED;	    
	}
	
	/**
	 * Orders keys as messages, compounds, then elements, by dict id within a kind. As compare
	 * overrides Comparator.compare, MRPException is unchecked and escapes TreeMap calls when
	 * either argument is not an MRPObject or the first has none of the three kinds. Same-kind
	 * objects with different uuids whose dict ids compare equal share one key.
	 */
	private class MRPAdjListOrdering implements Comparator {

		public static final String copyright = 
			"Licensed Material - Property of IBM 5724-E11, 5724-E26 " +
			"(c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. " +
			"US Government Users Restricted Rights - Use,duplication " +
			"or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
    	
		public int compare(Object o1, Object o2) 
		   throws MRPException {
		   
		   if (o1 instanceof MRPObject && o2 instanceof MRPObject) {
		   	   MRPObject ad1 = (MRPObject)o1;
		   	   MRPObject ad2 = (MRPObject)o2;
		   	   // same objects
		   	   if (ad1.getUuid().equals(ad2.getUuid())) {
		   	    	  return 0;
		   	   }
		       //  message allways comes first
		   	   if (ad1.getMrpObjectKind().equals("MRMessage")) {
		   	       if (ad2.getMrpObjectKind().equals("MRMessage")) {
                   	  return ad1.getDictId().compareTo(ad2.getDictId());
                   }
                   else {
                   	  return -1;       // sort message before everything else
                   }
		   	   }
		       // compound comes after message but before element
		   	   if (ad1.getMrpObjectKind().equals("MRCompound")) {
		   	   	   if (ad2.getMrpObjectKind().equals("MRElement")) {
		   	   	   	   return -1;         // sort compound before element
		   	   	   }
		   	   	   else if (ad2.getMrpObjectKind().equals("MRMessage")) {
		   	   	   	   return 1;          // sort compound after message
		   	   	   }
		   	   	   else {
	                   return ad1.getDictId().compareTo(ad2.getDictId());
	               }
		   	   }
		   	   // element comes last
		   	   else if (ad1.getMrpObjectKind().equals("MRElement")) {
		   	   	   if (ad2.getMrpObjectKind().equals("MRElement")) {
	                   return ad1.getDictId().compareTo(ad2.getDictId());
	               }
		   	   	   else {     // sort element after everything else
		   	   	   	  return 1;
		   	   	   }
		   	   }
		   
		   }
		   
		   throw new MRPException();
		}

		public boolean equals(Object comp) {
			
			if (!(comp instanceof MRPAdjListOrdering)) {
		    	return false;
		    }
		    
			return true;
		}

		}

    /**
     * Per-node search state: discovery state and discovery timestamp; no finish time is kept.
     */
    private class MRPdfs {

		public static final String copyright = 
			"Licensed Material - Property of IBM 5724-E11, 5724-E26 " +
			"(c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. " +
			"US Government Users Restricted Rights - Use,duplication " +
			"or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	    private int fDiscovery = DFS_UNDISCOVERED;
    	private int fStartTime = 0;
    	
	}
}
