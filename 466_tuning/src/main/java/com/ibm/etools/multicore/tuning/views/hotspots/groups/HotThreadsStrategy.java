package com.ibm.etools.multicore.tuning.views.hotspots.groups;

import com.ibm.etools.multicore.tuning.data.model.api.IPerformanceTuningHotspotsModel;
import com.ibm.etools.multicore.tuning.data.model.api.IProcessModel;
import com.ibm.etools.multicore.tuning.data.model.api.IThreadModel;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Attempts to group threads together based on their relative involvement in an applications 
 * execution. For example, if one thread consumes 2 times the average time on all threads in a 
 * profile, it may help to put that thread in a differently colored group, and investigate. It is 
 * important to note that different applications will have different inherent multi-threaded nature 
 * so if large differences in the color represented by this 'grouping strategy' is not large, 
 * there is nothing inherently wrong with the profile. For most applications, there will be 
 * differences, but a balanced application (most applications) will have an entire profile that is 
 * a more neutral color.
 */
public class HotThreadsStrategy implements IGroupingStrategy {

    /**
     * Preference holding the boost from 1 to 199; 100 is neutral.
     */
    protected static final String PREFERENCE_KEY = "com.ibm.etools.multicore.tuning.views.hotspots.groups.HotThreadsStrategy.boost"; //$NON-NLS-1$

    public static final String ID = "com.ibm.etools.multicore.tuning.views.hotspots.groups.HotThreadsStrategy"; //$NON-NLS-1$

    public static final String HOT_GROUP_NAME = Messages.NL_HotThreadsStrategy_Hot;
    public static final String WARM_GROUP_NAME = Messages.NL_HotThreadsStrategy_Warm;
    public static final String AVG_GROUP_NAME = Messages.NL_HotThreadsStrategy_Avg;
    public static final String COOL_GROUP_NAME = Messages.NL_HotThreadsStrategy_Cool;
    public static final String COLD_GROUP_NAME = Messages.NL_HotThreadsStrategy_Cold;

    /**
     * Neutral boost: it scales to a factor of exactly 1.
     */
    public static final int defaultBoost = 100;
    
    @Override
    public IThreadGrouping createGrouping(IPerformanceTuningHotspotsModel hotspotsModel, IProcessModel processModel) {

        // If there are no threads, the mean becomes a division by zero, but the loop below then
        // does nothing.
        final ArrayList<IThreadModel> threads = hotspotsModel.getThreads(processModel);
        int numThreads = threads.size();
        double total = processModel.getTimeTotal();
        double boost = getScaledBoost();
        
        // Thresholds at 0.4, 0.8, 1.2 and 1.6 of the mean, times the boost factor, split threads
        // into five bands. E.g. mean 10 and boost 1 give 4, 8, 12 and 16.
        double mean = total / numThreads; // Average time spent on one thread.
        double b1 = mean * 0.4 * boost;
        double b2 = mean * 0.8 * boost;
        double b3 = mean * 1.2 * boost;
        double b4 = mean * 1.6 * boost;
        
        final Map<Integer, String> threadMap = new HashMap<Integer, String>((numThreads * 4) / 3 + 1);
        double threadTime;
        
        for (IThreadModel thread : threads) {
            threadTime = thread.getTimeTotal();
            // Lower bounds are inclusive: a thread exactly at b1 is cool, not cold.
            if (threadTime < b1) {
                threadMap.put(thread.getThreadID(), COLD_GROUP_NAME);
            } else if (threadTime < b2) {
                threadMap.put(thread.getThreadID(), COOL_GROUP_NAME);
            } else if (threadTime < b3) {
                threadMap.put(thread.getThreadID(), AVG_GROUP_NAME);
            } else if (threadTime < b4) {
                threadMap.put(thread.getThreadID(), WARM_GROUP_NAME);
            } else {
                threadMap.put(thread.getThreadID(), HOT_GROUP_NAME);
            }
        }

        return new IThreadGrouping() {

            @Override
            public String getThreadGroup(int threadID) {
                return threadMap.get(threadID);
            }
        };
    }

    /**
     * Values outside 1 to 199 fail the assertion, matching the scale range in the UI.
     */
    protected static void saveBoost(int boost) {
        Assert.isTrue(boost > 0 && boost < 200); // Arbitrary, but reasonable
        IPreferenceStore store = Activator.getDefault().getPreferenceStore();
        store.setValue(PREFERENCE_KEY, boost);
    }

    protected static int getBoost() {
        IPreferenceStore store = Activator.getDefault().getPreferenceStore();
        store.setDefault(PREFERENCE_KEY, defaultBoost);
        return store.getInt(PREFERENCE_KEY);
    }
    
    /**
     * Maps boost 1..199 to factor 1.99..0.01; e.g. 150 gives 0.5, halving the thresholds so more
     * threads rank hotter.
     */
    private static double getScaledBoost() {
        int value = HotThreadsStrategy.getBoost();
        double boost = 2 - (value / 100.0);
        return boost;
    }

}
