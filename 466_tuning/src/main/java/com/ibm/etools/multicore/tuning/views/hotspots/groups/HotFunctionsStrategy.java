package com.ibm.etools.multicore.tuning.views.hotspots.groups;

import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionTimingModel;
import com.ibm.etools.multicore.tuning.data.model.api.IPerformanceTuningHotspotsModel;
import com.ibm.etools.multicore.tuning.data.model.api.IProcessModel;
import com.ibm.etools.multicore.tuning.data.model.api.IThreadModel;
import com.ibm.etools.multicore.tuning.views.Activator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Attempts to group threads together based on their 'top n' functions. For example, if functions 
 * "Foo" and "Bar" consume most of the time on three different threads, they will all end up in 
 * the same group. In general, it is a fine-grain way to pick out which threads *should be 
 * performing the same work at the same time*. It is useful in determining where to pay attention 
 * to implementing load balancing or similar strategies to give threads similar work to do.
 */
@SuppressWarnings("boxing")
public class HotFunctionsStrategy implements IGroupingStrategy {

    /**
     * Identifier of this grouping strategy.
     */
    public static final String ID = "com.ibm.etools.multicore.tuning.views.hotspots.groups.HotFunctionsStrategy"; //$NON-NLS-1$

    protected static final String TOP_N_PREFERENCE_KEY = "com.ibm.etools.multicore.tuning.views.hotspots.groups.HotFunctionsStrategy.topNfunctions"; //$NON-NLS-1$
    protected static final String AUTO_ENABLED_PREFERENCE_KEY = "com.ibm.etools.multicore.tuning.views.hotspots.groups.HotFunctionsStrategy.autoEnabled"; //$NON-NLS-1$

    /**
     * Sentinel passed as maxGroupsAllowed to mean no group limit; then each thread is keyed
     * directly by its own top n functions.
     */
    public static final int AUTO = -1;
   
    public static final int AUTO_MAX_GROUPS = 10;
    public static final int AUTO_TOP_N_FUNCTIONS = 5;
    
    /**
     * Builds the grouping once from the current preferences; later preference changes do not
     * affect the returned grouping.
     */
    @Override
    public IThreadGrouping createGrouping(final IPerformanceTuningHotspotsModel hotspotsModel, final IProcessModel processModel) {
        Map<Integer, Set<IFunctionModel>> threadIFuntionModelGrouping = null;
        if (isAutoEnabled()) {
            threadIFuntionModelGrouping = getAutoGrouping(hotspotsModel, processModel);
        } else {
            threadIFuntionModelGrouping = getTopNgrouping(getNumberOfTopFunctions(), hotspotsModel, processModel);
        }
        // Thread ids map to comma-separated function name lists, so threads with equal function
        // sets share one group name.
        final Map<Integer, String> threadGrouping = convertSetsToStrings(threadIFuntionModelGrouping);
        return new IThreadGrouping() {

            @Override
            public String getThreadGroup(int threadID) {
                // Returns null for a thread not in the grouping, or for the lone thread of a
                // single-thread process.
                return threadGrouping.get(threadID);
            }
        };
    }

    /**
     * Stores the manual top n count; values outside 1 to 50 fail the assertion, matching the
     * spinner range in the UI.
     */
    protected static void saveNumberOfTopFunctions(int n) {
        Assert.isTrue(n > 0 && n < 51); // Arbitrary, but reasonable
        IPreferenceStore store = Activator.getDefault().getPreferenceStore();
        store.setValue(TOP_N_PREFERENCE_KEY, n);
    }

    /**
     * Falls back to 3 when no top n count has been saved.
     */
    protected static int getNumberOfTopFunctions() {
        IPreferenceStore store = Activator.getDefault().getPreferenceStore();
        store.setDefault(TOP_N_PREFERENCE_KEY, 3);
        return store.getInt(TOP_N_PREFERENCE_KEY);
    }
    
    protected static void setAutoEnabled(boolean enabled) {
        IPreferenceStore store = Activator.getDefault().getPreferenceStore();
        store.setValue(AUTO_ENABLED_PREFERENCE_KEY, enabled);
    }
    
    /**
     * Auto grouping is on unless it has been turned off explicitly.
     */
    protected static boolean isAutoEnabled() {
        IPreferenceStore store = Activator.getDefault().getPreferenceStore();
        store.setDefault(AUTO_ENABLED_PREFERENCE_KEY, true);
        return store.getBoolean(AUTO_ENABLED_PREFERENCE_KEY);
    }
    
    /**
     * Auto mode tries each prefix of up to 5 top functions and picks the one closest to 10 groups.
     */
    private Map<Integer, Set<IFunctionModel>> getAutoGrouping(final IPerformanceTuningHotspotsModel hotspotsModel, 
                                                              final IProcessModel processModel) {

        return createTopFunctionGrouping(AUTO_TOP_N_FUNCTIONS, AUTO_MAX_GROUPS, hotspotsModel, processModel);
    }
    
    private Map<Integer, Set<IFunctionModel>> getTopNgrouping(int topNfunctions, final IPerformanceTuningHotspotsModel hotspotsModel,
                                                              final IProcessModel processModel) {
        return createTopFunctionGrouping(topNfunctions, AUTO, hotspotsModel, processModel);
    }
    
    
    /**
     * Returns an unmodifiable map of thread id to its set of hot functions; equal sets mean the
     * same group.
     */
    private Map<Integer, Set<IFunctionModel>> createTopFunctionGrouping(int topNfunctions, int maxGroupsAllowed, final IPerformanceTuningHotspotsModel hotspotsModel,
                                                                        final IProcessModel processModel) {
        final Collection<IThreadModel> threads = hotspotsModel.getThreads(processModel);
        // Capacity of size*4/3+1 keeps the map under the default 0.75 load factor without
        // rehashing, e.g. 9 threads give 13.
        Map<Integer, Set<IFunctionModel>> finalGrouping = new HashMap<>(threads.size() * 4 / 3 + 1);
        
       // Create temporary groupings for each of the n top functions
        List<Map<Integer, Set<IFunctionModel>>> nGroupings = new ArrayList<Map<Integer, Set<IFunctionModel>>>(topNfunctions);
        for(int i = 0; i < topNfunctions; i++) {
            nGroupings.add(i, new HashMap<Integer, Set<IFunctionModel>>(threads.size() * 4 / 3 + 1));
        }
        
        // A single thread gets a null set, which later becomes a null group name.
        if (threads.size() == 1) {
            // Add a single thread with no group
            IThreadModel thread = threads.iterator().next();
            finalGrouping.put(thread.getThreadID(), null);
            return Collections.unmodifiableMap(finalGrouping);
        }

        List<IFunctionTimingModel> topNfunctionTimingModels = null;
        Set<IFunctionModel> topNfunctionModels = null;
        Integer threadID = null;
        
        // Grab the top n functions for this thread
        for (IThreadModel thread : threads) {
            threadID = thread.getThreadID();
            // May return fewer than topNfunctions entries when the thread has fewer functions.
            topNfunctionTimingModels = hotspotsModel.getSortedFunctions(thread, topNfunctions, 0, 0);
            if (maxGroupsAllowed == AUTO) {
                // Only top n functions, no autogrouping
                topNfunctionModels = new HashSet<>(topNfunctionTimingModels.size() * 4 / 3 + 1);
                for (IFunctionTimingModel timingModel : topNfunctionTimingModels) {
                    topNfunctionModels.add(timingModel.getFunction());
                }
                finalGrouping.put(threadID, topNfunctionModels);
            } else {
                // Grouping i keys each thread by its top i+1 functions, so higher indexes give
                // finer groupings.
                for(int i = 0; i < topNfunctionTimingModels.size(); i++) {
                    // Find all the top functions for this thread
                    topNfunctionModels = new HashSet<>(i * 4 / 3 + 1);
                    for (int j = 0; j <= i; j++) {
                        topNfunctionModels.add(topNfunctionTimingModels.get(j).getFunction());
                    }
                    
                    // A thread with fewer functions than n reuses its longest prefix in every
                    // later grouping, so none of them leaves it out.
                    for(int k = i; k < nGroupings.size(); k++) {
                        // Add the thread to the remaining groupings
                        nGroupings.get(k).put(threadID, topNfunctionModels);
                    }
                }
            }
        }
        
        if (maxGroupsAllowed != AUTO) {
            finalGrouping = getBestGrouping(nGroupings, maxGroupsAllowed);
        }
        
        return Collections.unmodifiableMap(finalGrouping);
    }
    
    /**
     * Picks the grouping whose distinct-set count best fits maxGroupsAllowed, preferring more
     * groups while under the limit and fewer while over it. Returns null for an empty list.
     */
    private Map<Integer, Set<IFunctionModel>> getBestGrouping(List<Map<Integer, Set<IFunctionModel>>> groupings, int maxGroupsAllowed) {
        Map<Integer, Set<IFunctionModel>> bestGrouping = null;
        
        int currNumOfgroups;
        int bestGroupingNumOfgroups;

        for(Map<Integer, Set<IFunctionModel>> grouping : groupings) {
            if (bestGrouping == null || bestGrouping.isEmpty()) {
                bestGrouping = grouping;
            } else {
                // Groups are counted as distinct function sets, e.g. values {A},{A},{B} count as
                // 2.
                currNumOfgroups = new HashSet<Set<IFunctionModel>>(grouping.values()).size();
                bestGroupingNumOfgroups = new HashSet<Set<IFunctionModel>>(bestGrouping.values()).size();
                if (grouping != null && !grouping.isEmpty()) {

                    if (currNumOfgroups <= maxGroupsAllowed && bestGroupingNumOfgroups < maxGroupsAllowed && currNumOfgroups > bestGroupingNumOfgroups) {
                        // Use this if we are under maxGroups allowed (and we weren't previously) and we have more groups then our current best grouping
                        bestGrouping = grouping;
                    } else if (currNumOfgroups >= maxGroupsAllowed && bestGroupingNumOfgroups > maxGroupsAllowed && currNumOfgroups < bestGroupingNumOfgroups) {
                        // Use this if we haven't yet hit our maxGroup max (and we did previously) and we have less groups then our current best grouplng
                        bestGrouping = grouping;
                    } else if (currNumOfgroups <= maxGroupsAllowed && bestGroupingNumOfgroups > maxGroupsAllowed) {
                        // If our current grouping is under maxGroups and our best grouping isn't always use the current one
                        bestGrouping = grouping;
                    } 
                }
            }
        }
        return bestGrouping;
    }
    
    /**
     * Convert each set of IFunctionModels hit by a thread into a comma separated sorted list. 
     * In essence, this makes this information sortable and searchable.
     * @param map Thread ids mapped to the sets of IFunctionModels to be converted
     * @return Thread ids mapped to a comma-separated list of the names of the functions in their Set, sorted in order
     */
    private Map<Integer, String> convertSetsToStrings(Map<Integer, Set<IFunctionModel>> map) {
        Map<Integer, String> threadIdToGroupNameString = new HashMap<Integer, String>(map.size() * 4 / 3 + 1);
        
        // Each distinct set is turned into a string only once, however many threads share it.
        Set<Set<IFunctionModel>> ifmGroups = new HashSet<Set<IFunctionModel>>(map.values());
        Map<Set<IFunctionModel>, String> ifmGroupsToStrings = new HashMap<Set<IFunctionModel>, String>();
        
        StringBuilder builder = null;
        List<String> names = null;
        for (Set<IFunctionModel> value : ifmGroups) {
            if (value == null) {
                // This is the case where we only have one thread, and no groups were ever created
                continue;
            }
            
            int groupSize = value.size();
            builder = new StringBuilder(groupSize * 25); // Estimate 20 characters per function name plus a comma and a space for good measure
            names = new ArrayList<String>(groupSize);
            
            for (IFunctionModel function : value) {
                names.add(function.getFunctionName().getName());
            }
            
            // Sorting makes the name independent of set iteration order, so equal sets always give
            // equal strings.
            Collections.sort(names);
            int i = 0;
            for (String functionName : names) {
                // No separator after the last name, e.g. "a, b, c".
                if (++i == groupSize) {
                    builder.append(functionName);
                } else {
                    builder.append(functionName + ", ");
                }
            }
            ifmGroupsToStrings.put(value, builder.toString());
        }
        
        Set<IFunctionModel> functionsGroup = null;
        for (Map.Entry<Integer, Set<IFunctionModel>> entry : map.entrySet()) {
            functionsGroup = entry.getValue();
            if (functionsGroup == null) {
                threadIdToGroupNameString.put(entry.getKey(), null);
            } else {
                threadIdToGroupNameString.put(entry.getKey(), ifmGroupsToStrings.get(functionsGroup));
            }
        }
        
        return Collections.unmodifiableMap(threadIdToGroupNameString);
    }
}
