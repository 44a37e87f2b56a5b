/*
 * Splits the objects of an MRP model into groups by a depth-first search over an adjacency list
 * keyed by MRPObject, whose values are lists of MRPReference. Every object that a group member
 * references ends up in the same group. Callers fill the live map returned by getAdjacencyList,
 * call depthFirstSearch, then read the groups from getResolvedSets. The search and its recursive
 * visit share fmDFS (per-uuid visit state), fmCurrentSet (the group being built) and
 * fmResolvedSets (finished groups), so depthFirstSearchVisit only works once depthFirstSearch has
 * set these up. Small groups are then merged toward a minimum size.
 */
package com.ibm.etools.msg.mrp.importer.utils;

import com.ibm.etools.msg.mrp.importer.core.MRPModel;
import com.ibm.etools.msg.mrp.importer.core.MRPObject;
import com.ibm.etools.msg.mrp.importer.core.MRPReference;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.TreeMap;

public class MRPDependencies {

    public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

    /**
     * Orders keys as MRMessage before MRCompound before MRElement, and by dictId within a kind,
     * after first returning 0 for equal uuids. TreeMap also uses this for lookups, so two objects
     * of one kind with the same dictId count as one key. Any other kind, or an argument that is
     * not an MRPObject, throws MRPException. Example: a message against an element gives -1, and
     * an element against a compound gives 1.
     */
    private class MRPAdjListOrdering implements Comparator {
        public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

        public int compare(Object obj1, Object obj2) throws MRPException {
            if ((obj1 instanceof MRPObject) && (obj2 instanceof MRPObject)) {
                MRPObject mrpObj1 = (MRPObject) obj1;
                MRPObject mrpObj2 = (MRPObject) obj2;

                if (mrpObj1.getUuid().equals(mrpObj2.getUuid())) {
                    return 0;
                } else if (mrpObj1.getMrpObjectKind().equals("MRMessage")) {
                    if (mrpObj2.getMrpObjectKind().equals("MRMessage")) {
                        return mrpObj1.getDictId().compareTo(mrpObj2.getDictId());
                    } else {
                        return -1;
                    }
                } else if (mrpObj1.getMrpObjectKind().equals("MRCompound")) {
                    if (mrpObj2.getMrpObjectKind().equals("MRElement")) {
                        return -1;
                    } else if (mrpObj2.getMrpObjectKind().equals("MRMessage")) {
                        return 1;
                    } else {
                        return mrpObj1.getDictId().compareTo(mrpObj2.getDictId());
                    }
                } else if (mrpObj1.getMrpObjectKind().equals("MRElement")) {
                    if (mrpObj2.getMrpObjectKind().equals("MRElement")) {
                        return mrpObj1.getDictId().compareTo(mrpObj2.getDictId());
                    } else {
                        return 1;
                    }
                }
                throw new MRPException();
            }
            throw new MRPException();
        }

        /**
         * Every instance of this ordering is equal to every other, since it has no state.
         */
        public boolean equals(Object obj) {
            if (!(obj instanceof MRPAdjListOrdering)) {
                return false;
            }
            return true;
        }
    }

    /**
     * A vertex is DISCOVERED while its visit is on the stack and FINISHED once its references are
     * all walked.
     */
    private static final int DFS_UNDISCOVERED = 0;
    private static final int DFS_DISCOVERED = 1;
    private static final int DFS_FINISHED = 2;

    private class MRPdfs {
        public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";
        private int fDiscovery = DFS_UNDISCOVERED;
        /**
         * Discovery time from the shared counter, used to tell whether a finished neighbour was
         * reached first.
         */
        private int fStartTime = 0;
    }

    private MRPModel fMRPModel = null;
    private HashMap fmDFS = new HashMap();
    private TreeMap fmAdjacencyList = new TreeMap(new MRPAdjListOrdering());
    private MRPDependencySetMembers fmCurrentSet = null;
    private ArrayList fmResolvedSets = new ArrayList();
    /**
     * Incremented on each discovery and never reset, so start times keep growing across calls.
     */
    private int timestamp = 0;

    public MRPDependencies(MRPModel mrpModel) {
        fMRPModel = mrpModel;
    }

    public TreeMap getAdjacencyList() {
        return fmAdjacencyList;
    }

    public Iterator getResolvedSets() {
        return fmResolvedSets.iterator();
    }

    public void depthFirstSearch(boolean multipleMXSD) throws MRPException {
        // Splitting happens only when multipleMXSD is set and there are more than 1000 objects;
        // 800 objects give one whole-model set.
        boolean mudt = (multipleMXSD && (fmAdjacencyList.size() > 1000) ? true : false);

        if (mudt) {
            Iterator uuids = fmAdjacencyList.entrySet().iterator();

            while (uuids.hasNext()) {
                Map.Entry thisEntry = (Map.Entry) uuids.next();

                // State must exist before any visit, because visits look targets up by uuid
                // without a null check, so every referenced uuid must also be a key.
                fmDFS.put(((MRPObject) thisEntry.getKey()).getUuid(), new MRPdfs());
            }

            uuids = fmAdjacencyList.entrySet().iterator();

            while (uuids.hasNext()) {
                Map.Entry thisEntry = (Map.Entry) uuids.next();
                MRPObject mrpObj = (MRPObject) thisEntry.getKey();

                // Each key still undiscovered here roots a new group, and keys reached from
                // earlier roots are skipped; keys come in comparator order, messages first.
                if (((MRPdfs) fmDFS.get(mrpObj.getUuid())).fDiscovery == DFS_UNDISCOVERED) {
                    fmCurrentSet = new MRPDependencySetMembers(mudt, fMRPModel);

                    if (mrpObj.getMrpObjectKind().equals("MRElement")) {
                        fmCurrentSet.fElements.put(mrpObj.getUuid(), mrpObj);
                    } else if (mrpObj.getMrpObjectKind().equals("MRMessage")) {
                        fmCurrentSet.fMessages.put(mrpObj.getUuid(), mrpObj);
                    } else if (mrpObj.getMrpObjectKind().equals("MRCompound")) {
                        fmCurrentSet.fCompounds.put(mrpObj.getUuid(), mrpObj);
                    } else {
                        throw new MRPException();
                    }
                    depthFirstSearchVisit(mrpObj);
                    fmResolvedSets.add(fmCurrentSet);
                }
            }

            Iterator objI = null;

            objI = fmResolvedSets.iterator();

            // merge small sets together so that each one reaches a minimum size
            while (objI.hasNext()) {
                MRPDependencySetMembers small = (MRPDependencySetMembers) objI.next();

                // Absorbs and removes following sets under 1000 objects until this one reaches
                // 100, stepping over larger ones. Example: sizes 30, 50, 40 give 80, then 120.
                while (small.getSize() < 100) {
                    if (objI.hasNext()) {
                        MRPDependencySetMembers larger = (MRPDependencySetMembers) objI.next();
                        if (larger.getSize() < 1000) {
                            small.putAll(larger);
                            objI.remove();
                        }
                    } else {
                        // With no later set left, the smallest other set is merged in once and the
                        // method returns, even if the total is still under 100. minSize starts at
                        // the total object count. Example: 20 left over beside sets of 500 and 300
                        // takes the 300 set, giving 320.
                        if (small.getSize() < 100) {
                            int minSize = fmAdjacencyList.size();
                            MRPDependencySetMembers minSet = null;
                            ListIterator lIter = fmResolvedSets.listIterator();

                            while (lIter.hasNext()) {
                                MRPDependencySetMembers oSet = (MRPDependencySetMembers) lIter.next();
                                if ((oSet != small) && (oSet.getSize() < minSize)) {
                                    minSize = oSet.getSize();
                                    minSet = oSet;
                                }
                            }
                            if (minSet != null) {
                                small.putAll(minSet);
                                fmResolvedSets.remove(minSet);
                            }
                        }
                        return;
                    }
                }
            }
            return;
        }
        // else just create a single "set" containing the entire collection
        fmCurrentSet = new MRPDependencySetMembers(mudt, fMRPModel);
        fmResolvedSets.add(fmCurrentSet);
    }

    /**
     * An undiscovered target is fetched from the model by its kind, added to the current set and
     * visited recursively.
     */
    private void depthFirstSearchVisit(MRPObject mrpObj) throws MRPException {
        MRPdfs mrpDfs = (MRPdfs) fmDFS.get(mrpObj.getUuid());

        mrpDfs.fDiscovery = DFS_DISCOVERED;
        mrpDfs.fStartTime = timestamp++;

        ArrayList adjList = (ArrayList) fmAdjacencyList.get(mrpObj);
        MRPObject oMRPobj = null;
        Iterator objI = null;
        MRPReference v = null;
        boolean found = false;

        Iterator iterV = adjList.iterator();

        while (iterV.hasNext()) {
            found = false;

            v = (MRPReference) iterV.next();
            MRPdfs vDfs = (MRPdfs) fmDFS.get(v.getUuid());

            if (vDfs.fDiscovery == DFS_UNDISCOVERED) {
                oMRPobj = null;
                if (v.getObjectKind().equals("MRElement")) {
                    oMRPobj = fMRPModel.getElement(v);
                    fmCurrentSet.fElements.put(v.getUuid(), oMRPobj);
                } else if (v.getObjectKind().equals("MRMessage")) {
                    oMRPobj = fMRPModel.getMessage(v);
                    fmCurrentSet.fMessages.put(v.getUuid(), oMRPobj);
                } else if (v.getObjectKind().equals("MRCompound")) {
                    oMRPobj = fMRPModel.getCompound(v);
                    fmCurrentSet.fCompounds.put(v.getUuid(), oMRPobj);
                } else {
                    throw new MRPException();
                }
                depthFirstSearchVisit(oMRPobj);
                continue;
            }
            // A target still DISCOVERED is on the current path and already in the current set, so
            // it is ignored. A FINISHED target with an earlier start time may sit in a set
            // completed under an earlier root; that set is merged in and removed. If the target
            // finished inside the current tree, no resolved set holds it and nothing changes.
            if (vDfs.fDiscovery == DFS_FINISHED) {
                if (mrpDfs.fStartTime > vDfs.fStartTime) {
                    // pull the already resolved set holding v into the current set
                    objI = fmResolvedSets.iterator();
                    while (objI.hasNext()) {
                        MRPDependencySetMembers dependantMrpDsm = (MRPDependencySetMembers) objI.next();
                        if (v.getObjectKind().equals("MRElement")) {
                            found = dependantMrpDsm.fElements.containsKey(v.getUuid());
                        } else if (v.getObjectKind().equals("MRMessage")) {
                            found = dependantMrpDsm.fMessages.containsKey(v.getUuid());
                        } else if (v.getObjectKind().equals("MRCompound")) {
                            found = dependantMrpDsm.fCompounds.containsKey(v.getUuid());
                        } else {
                            throw new MRPException();
                        }
                        if (found) {
                            fmCurrentSet.fCompounds.putAll(dependantMrpDsm.fCompounds);
                            fmCurrentSet.fElements.putAll(dependantMrpDsm.fElements);
                            fmCurrentSet.fMessages.putAll(dependantMrpDsm.fMessages);
                            objI.remove();
                            break;
                        }
                    }
                }
            }
        }
        // Set only after all references are handled, so later visits treat this vertex as
        // complete.
        mrpDfs.fDiscovery = DFS_FINISHED;
    }
}
