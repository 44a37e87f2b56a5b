package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.Activator;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionSourceInfo;
import com.ibm.etools.multicore.tuning.data.model.api.IInlineEdgeModel;
import com.ibm.etools.multicore.tuning.data.model.api.IInlineNodeModel;
import com.ibm.etools.multicore.tuning.data.model.api.IInlinePath;
import com.ibm.etools.multicore.tuning.data.nl.Messages;
import com.ibm.etools.multicore.tuning.data.util.UNIXPathUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Stack;

/**
 * An implementation of the IInlinePath. Finds a path in the inline information graph for a
 * single offset.
 */
public class InlinePath implements IInlinePath {

    /**
     * A LinkedList variant that remembers the last access.
     */
    private class LinkedListWithMarker<E> extends LinkedList<E> {

        private static final long serialVersionUID = 98998888866669L;

        private static final int NOMATCH = -1;

        int latestVisitPosition = 0;

        public LinkedListWithMarker(
                Collection<? extends E> c
                ) {
            super(c);
        }

        public void setLatestVisitPosition(int position) {
            latestVisitPosition = position;
        }

        public int getLatestVisitPosition() {
            return latestVisitPosition;
        }

        /**
         * A marker of -1 means no match at this level; peeking then returns the head of the list.
         */
        public E peekLatestVisited() {
            if (latestVisitPosition == -1)
                return peek();
            return get(latestVisitPosition);
        }

        public void setLatestVisited(E latestVisited) {
            // Entries are compared by identity. If the element is absent, the marker is left
            // unchanged.
            for (int i=0; i<size(); i++)
                if (latestVisited == get(i)) {
                    latestVisitPosition = i;
                    break;
                }
        }

        /**
         * Any removal moves the marker back to the head of the list.
         */
        public void removeVisited(E visited) {
            remove(visited);
            latestVisitPosition = 0;
        }

        public void removeVisited() {
            remove(latestVisitPosition);
            latestVisitPosition=0;
        }

        public void reset() {
            latestVisitPosition = -1;
        }
        
        public boolean hasMatch() {
        	return latestVisitPosition != -1;
        }
    }

    private Stack<LinkedListWithMarker<IInlineEdgeModel>> state =
            new Stack<LinkedListWithMarker<IInlineEdgeModel>>();
    private HashSet<IInlineEdgeModel> childrenVisited =
            new HashSet<IInlineEdgeModel>();

    private Stack<Stack<LinkedListWithMarker<IInlineEdgeModel>>> checkpoints =
            new Stack<Stack<LinkedListWithMarker<IInlineEdgeModel>>>();
    private Stack<HashSet<IInlineEdgeModel>> childrenVisitedCheckpoints =
            new Stack<HashSet<IInlineEdgeModel>>();

    private NavigableMap<Long, OffsetSourceTimingModel> offsetLineMap;

    /**
     * Returned by validateState when no level's marker changed.
     */
    private static int PathStatus_UPTODATE = -1;
    private boolean hasBarrier = false;


    private OffsetSourceTimingModel info = null;

    public InlinePath(
            IInlineNodeModel rootNode,
            NavigableMap<Long, OffsetSourceTimingModel> offsetLineMap
            ) {
        this.offsetLineMap = offsetLineMap;
        // rootNode might be null if there is no inline data, but to keep the
        // caller code simple, we construct a path object anyhow and bail here if children cannot be
        // retrieved. Subsequent calls to find() will always return null.
        if (rootNode != null && rootNode.getChildEdges()!=null)
            state.push(new LinkedListWithMarker<IInlineEdgeModel>(rootNode.getChildEdges()));
        // root node of the checkpoint tree
        pushCheckPoint();
    }

    public void enableBarrier(boolean enable) {
        hasBarrier = enable;
    }

    public ArrayList<ArrayList<IInlineEdgeModel>> find(OffsetSourceTimingModel offsetToFind) {

        info = offsetToFind;

        // this loop handles backtracking when failing to find a valid
        // path connector
        while (!checkpoints.isEmpty()) {
            // This loop performs a depth-first traversal of the call graph
            // (hopefully the call graph is a tree in most cases)
            while (!state.isEmpty()) {

                LinkedListWithMarker<IInlineEdgeModel> q = state.peek();

                // An exhausted level is popped and its parent's marked edge is removed, so the
                // parent moves on to its next edge.
                if (q.isEmpty()) {
                    // nothing left on this level, clean up
                    state.pop();
                    // Running out of levels ends the search with no path, without restoring a
                    // checkpoint.
                    if (state.isEmpty())
                        return null;
                    LinkedListWithMarker<IInlineEdgeModel> parentq = state.peek();
                    parentq.removeVisited();
                    continue;
                }

                IInlineEdgeModel edge = q.peekLatestVisited();
                boolean stateModified = false;
                // first check the match of the top element on the stack
                if (edge.match(info)) {
                    boolean isCurrent = true;
                	if (hasBarrier) {
                		// if currently the traversal encounters a barrier, we need to check that all
                		// the nodes on the current stack are still in the latest visit state. this is
                		// to prevent such a scenario: some other function calls the target function
                		// after control returns from this target function. The re-entrant of the target
                		// function should not be matched because of the barrier, and the state needs
                		// to be cleaned up.
						int misMatchedLevel = validateState(info, state);
						// A barrier forces the marked edges on every level to be re-validated
						// before a match is accepted.
						isCurrent = misMatchedLevel == PathStatus_UPTODATE;
						if (!isCurrent) {
							cleanUpState(state, misMatchedLevel);
							stateModified = true;
						}
						// this flag must be reset, regardless of isCurrent is true or false
						hasBarrier = false;
					}
                    // run through the whole stack, if hit a conflicted edge, abort
                    // the rest
					if (isCurrent) {
                        ArrayList<ArrayList<IInlineEdgeModel>> result =
                                new ArrayList<ArrayList<IInlineEdgeModel>>(state.size()+1);

                        boolean connectable = true;
                        for (LinkedListWithMarker<IInlineEdgeModel> qi : state) {
                            ArrayList<IInlineEdgeModel> r = findClosestMatch(info, qi);
                            connectable = addToResult(result, r);
                            if (!connectable) {
                                state.pop();
                                break;
                            }
                        }
                        // Saving the state after a successful match lets the next call to find
                        // resume from this point, and lets backtracking return to it.
                        pushCheckPoint();
                        return result;
                    }
                }

                // If the top edge does not match, the parent levels are checked from the nearest
                // one downward to see whether the offset belongs to an enclosing edge.
                if (state.size()>1 && !stateModified) {
                    // else go back depth-wise by a certain level.
                    int stateDepth = state.size() - 1;

                    while (stateDepth > 0) {
                        LinkedListWithMarker<IInlineEdgeModel> parentq = state.get(--stateDepth);
                        IInlineEdgeModel parentEdge = parentq.peekLatestVisited();

                        if (parentEdge.match(info)) {
                            // so this is matched one level up the stack
                            // then in this case we should check and see if the remaining
                            // path is valid
                            boolean isCurrent = true;
                        	if (hasBarrier) {
                        		// the subsequent path needs to be run through the same barrier check.
                        		int misMatchedLevel = validateState(info, state);
                        		isCurrent = misMatchedLevel == PathStatus_UPTODATE;
                        		if (!isCurrent) {
									cleanUpState(state, misMatchedLevel);
									stateModified = true;
								}
                        		// this flag must be reset regardless of isCurrent being true or false.
                        		hasBarrier = false;
                        	}
							if (isCurrent) {

								ArrayList<ArrayList<IInlineEdgeModel>> result = new ArrayList<ArrayList<IInlineEdgeModel>>();

								boolean connectable = true;
								// Only the levels up to and including the matching parent form the
								// result. Levels that do not produce a match are skipped rather
								// than ending the chain.
								for (int i = 0; i <= stateDepth; i++) {
									LinkedListWithMarker<IInlineEdgeModel> qi =
											state.get(i);
									ArrayList<IInlineEdgeModel> r = findClosestMatch(info, qi);
									if (r != null) {
										connectable = addToResult(result, r);
										if (!connectable) {
											state.pop();
											break;
										}
									}
								}
                                pushCheckPoint();
    							return result;
							}
                        } else {
                            // A parent that does not match drops the level above it. Resetting the
                            // marker makes peekLatestVisited fall back to the head of that list.
                            state.pop();
                            parentq.reset();
                        }
                    }
                }
                // no match yet, so now keep digging deeper.
                if (!stateModified) {
					IInlineNodeModel calleeNode = edge.getCalleeNode();
					ArrayList<IInlineEdgeModel> childEdges = calleeNode.getChildEdges();
					// childrenVisited keeps an edge's subtree from being entered a second time
					// after backtracking to a checkpoint.
					if (childrenVisited.contains(edge)
							|| childEdges == null || childEdges.size() == 0) {
						// already looked in the subtree or no children at all, can't find
						// above in the state stack either, pop out the state and retry
						q.removeVisited(edge);
					} else {
						state.push(new LinkedListWithMarker<IInlineEdgeModel>(childEdges));
						childrenVisited.add(edge);
					}
				}
            }
            // restore the last checkpoint and backtrack
            popCheckPoint();
        }
        // exhausted all possibilities. no more path connector
        // to find
        return null;
    }

    /**
     * Preparing the state stack for the next search
     * - clean up the upper portion, the elements whose volatile read does not turn out
     *   not current any more needs to be removed. But still keep the children visited set
     *   so the volatile read only need to happen once.
     * - clean up the lower portion, the last elements that cannot provide a valid inline
     *   information should also be cleaned up
     */
	private void cleanUpState(
			Stack<LinkedListWithMarker<IInlineEdgeModel>> state,
			int misMatchedLevel) {
		// The mismatch level is converted into a stack index counted from the top: with five
		// levels and misMatchedLevel 1, the walk starts at index 3 and goes down to the bottom
		// list at index 0.
		int startingLevel = state.size()-1 - misMatchedLevel;
		int endingLevel = 0;
		while (startingLevel >= endingLevel) {
			LinkedListWithMarker<IInlineEdgeModel> q = state.get(startingLevel);
			// A level with a single candidate has no alternative to offer, so the top of the stack
			// is popped.
			if (q.size() == 1)
				state.pop();
			else if (!q.hasMatch()) {
				LinkedListWithMarker<IInlineEdgeModel> toBeRemoved = state.peek();
				while (toBeRemoved != q) {
					state.pop();
					toBeRemoved = state.peek();
				}
			}
			startingLevel--;
		}
	}

	private boolean addToResult(
            ArrayList<ArrayList<IInlineEdgeModel>> result,
            ArrayList<IInlineEdgeModel> edgesToAppend
            ) {
        // The first level is always added, even when it is null; later levels must be non-null to
        // be appended.
        if (result.size()==0) {
            result.add(edgesToAppend);
        } else {
        	if (edgesToAppend == null) {
        		Activator.logError(Messages.NL_Error_Inline_Edge_Extend);
        		return false;
        	}
            // check the new additions to the result can connect to
            // a previous element (if any exists)
            ArrayList<IInlineEdgeModel> previousEdges = result.get(result.size()-1);
            IInlineEdgeModel previousEdge = null;
            if (previousEdges != null && previousEdges.size()>0)
                previousEdge = previousEdges.get(0);
            // An empty previous level leaves the result unchanged but still reports the levels as
            // connectable.
            if (previousEdge == null) {
                    // this is an unexpected condition - previous element in the result set
                    // is empty. The new edges are not appended.
            	return true;
            } else {
                IInlineEdgeModel edgeToAppend = edgesToAppend.get(0);
                // Levels chain only when the previous edge's callee node is the very same object
                // as the new edge's caller node.
                if (previousEdge.getCalleeNode() == edgeToAppend.getCallerNode()) {
                    // fine, this is how a well formatted result should be
                    result.add(edgesToAppend);
                } else {
                    // stop further search
                	String[] variables = new String[] {String.valueOf(info.getOffset()), edgeToAppend.toString(), previousEdge.toString()};
                    Activator.logError(Messages.bind(Messages.NL_Error_Inline_Edge_Extend_1, variables));
                    return false;
                }
            }
        }
        return true;
    }

    public ArrayList<Integer> getCallsiteSourceLineNumbers() {

        if (state.size() == 0)
            return null;

        Deque<IInlineEdgeModel> q = state.get(0);
        if (q.size()==0)
            return null;

        ArrayList<Integer> results = new ArrayList<Integer>();

        IInlineEdgeModel edge = q.peekFirst();

        // With a single level, the line numbers come from the leading run of edges that share the
        // first edge's callee; the run stops at the first edge with a different callee.
        if (state.size()==1) {
            // this is a bit tricky. This is to handle cases where the inlined and
            // root function is the same. In this case we may return a list of
            // source line number other than the one of the callee
            // location
            Iterator<IInlineEdgeModel> iter = q.iterator();
            while (iter.hasNext()) {
                IInlineEdgeModel e = iter.next();
                if (!e.getCallee().equals(edge.getCallee()))
                    break;
                results.add(new Integer(e.getCallsiteSourceLineNumber()));
            }
        } else {
            // skip the root function
            results.add(new Integer(edge.getCallsiteSourceLineNumber()));
        }
        return results;
    }

    public void pushCheckPoint() {

        // Each level is copied into a new list that holds the same edge objects and keeps the same
        // marker. Later removals from the live state therefore do not alter the saved checkpoint.
        Stack<LinkedListWithMarker<IInlineEdgeModel>> stateCopy =
                new Stack<LinkedListWithMarker<IInlineEdgeModel>>();
        for (int i=0; i<state.size(); i++) {
            LinkedListWithMarker<IInlineEdgeModel> dq = state.elementAt(i);
            LinkedListWithMarker<IInlineEdgeModel> dqCopy = new LinkedListWithMarker<IInlineEdgeModel>(dq);
            dqCopy.setLatestVisitPosition(dq.getLatestVisitPosition());
            stateCopy.push(dqCopy);
        }

        checkpoints.push(stateCopy);
        // must be a shallow copy
        childrenVisitedCheckpoints.push(new HashSet<IInlineEdgeModel>(childrenVisited));

    }

    public void popCheckPoint() {
        // restore the state for the next round
        if (checkpoints.size() > 0) {
            // Restoring swaps in the saved stack object itself; it is not copied again.
            state = checkpoints.pop();
            childrenVisited = childrenVisitedCheckpoints.pop();
        }
    }

    private ArrayList<IInlineEdgeModel> findClosestMatch(
            OffsetSourceTimingModel info,
            LinkedListWithMarker<IInlineEdgeModel> qi
            ) {

        ArrayList<IInlineEdgeModel> r = new ArrayList<IInlineEdgeModel>();
        // get all the edges with the same callee function in this dq
        IInlineEdgeModel lastMatchedEdge = qi.peekLatestVisited();
        ArrayList<IInlineEdgeModel> candidates = new ArrayList<IInlineEdgeModel>();
        IFunctionModel lastMatchedEdgeCallee = lastMatchedEdge.getCallee();
        for (IInlineEdgeModel e : qi) {
            IFunctionModel comparedEdgeCallee = e.getCallee();
            if (!comparedEdgeCallee.hasSameFunctionInfo(lastMatchedEdgeCallee))
                continue;
            candidates.add(e);
        }

        IInlineEdgeModel bestMatch = findClosestMatchInOffsetMap(info, candidates);
        r.add(bestMatch);
        qi.setLatestVisited(bestMatch);

        return r;
    }

    private IInlineEdgeModel findClosestMatchInOffsetMap(
            OffsetSourceTimingModel offsetModel,
            ArrayList<IInlineEdgeModel> inlineEdges
            ) {

        // A single candidate needs no offset lookup.
        if (inlineEdges.size() == 1) {
            return inlineEdges.get(0);
        }

        IInlineEdgeModel sampleEdge = inlineEdges.get(0);
        IInlineNodeModel caller = sampleEdge.getCallerNode();
        IFunctionModel callerFunctionModel = caller.getFunction();
        if (callerFunctionModel == null)
            return inlineEdges.get(0);
        // get the source information of this caller
        int callerStartLine = 0, callerEndLine = 0;
        String callerSourceName = null;
        IFunctionSourceInfo fncSrcInfo = callerFunctionModel.getFunctionSourceInfo();
        if (fncSrcInfo != null) {
            Integer sourceStartLineNumber = fncSrcInfo.getSourceStartLineNumber();
            if (sourceStartLineNumber != null)
                callerStartLine = sourceStartLineNumber.intValue();
            Integer sourceEndLineNumber = fncSrcInfo.getSourceEndLineNumber();
            if (sourceEndLineNumber != null)
                callerEndLine = sourceEndLineNumber.intValue();
            callerSourceName = fncSrcInfo.getFileName();
        }
        OffsetSourceTimingModel offsetModelClosest = null;
        // The search starts at the greatest mapped offset not above the sample offset and walks to
        // lower offsets. It stops at the first entry whose line lies in the caller's line range
        // and whose file name is compatible with the caller's source file.
        Map.Entry<Long, OffsetSourceTimingModel> entry = offsetLineMap.floorEntry(offsetModel.getOffset());
        while (offsetModelClosest == null) {
            OffsetSourceTimingModel info = entry.getValue();

            int sourceLine = info.getLineNumber();
            String sourceFileName = info.getSourceFileName();
            if (sourceLine >= callerStartLine && sourceLine <= callerEndLine
            		&& UNIXPathUtils.isCompatibleFileName(sourceFileName, callerSourceName)) {
                offsetModelClosest = info;
                break;
            }

            entry = offsetLineMap.lowerEntry(entry.getKey());
            if (entry == null)
                // hit the end of the table
                break;
        }

        if (offsetModelClosest != null) {

            // pick the edge whose callsite line is nearest to the closest source line
            int closestedSourceLine = offsetModelClosest.getLineNumber();
            // Picks the edge whose callsite line is nearest the found line; on a tie the earlier
            // edge wins. For example, with found line 120 and callsite lines 118 and 125, the edge
            // at 118 (distance 2) is chosen.
            IInlineEdgeModel closestEdge = inlineEdges.get(0);
            int currentDistance = Integer.MAX_VALUE;
            for (IInlineEdgeModel edge : inlineEdges) {
                int distance = Math.abs(
                        Integer.parseInt(edge.getCallsiteSourceLineNumber())
                        - closestedSourceLine);
                if (distance < currentDistance) {
                    currentDistance = distance;
                    closestEdge = edge;
                }
            }
            if (closestEdge != null)
                return closestEdge;
        }
        return inlineEdges.get(0);
    }
    
    /*
     * check if the latest visited edges in the current state are still the closest match;
     * returns the lowest level whose latest visit changed, or PathStatus_UPTODATE
     */
	private int validateState(OffsetSourceTimingModel info, Stack<LinkedListWithMarker<IInlineEdgeModel>> state) {
		// The walk goes from the top of the stack down, and each changed level overwrites
		// misMatchLevel, so the value returned is the lowest index whose marker moved.
		int stateLevelsToCheck = state.size()-1;
		// starting from top stack, and go down
		int misMatchLevel = -1;
		int currentLevel = stateLevelsToCheck;
		while (currentLevel >= 0) {
			LinkedListWithMarker<IInlineEdgeModel> qi = state.get(currentLevel);
			int latestVisited = qi.getLatestVisitPosition();
			// findClosestMatch moves the marker of qi as a side effect; comparing the positions
			// before and after is what detects the change.
			findClosestMatch(info, qi);
			if (qi.getLatestVisitPosition() != latestVisited)
				misMatchLevel = currentLevel;
			currentLevel--;
		}
		if (misMatchLevel == -1)
			return PathStatus_UPTODATE;
		else
			return misMatchLevel;
	}

}
