/*
 * Matches source names to target names and returns a map from each matched target tree node to the
 * source value linked with it. Both indexes are keyed by name strings and hold collections as
 * values. mapByExactName links identical keys and removes them from the target index it is given.
 * mapByProbableName scores each source key against every target key that shares at least one
 * character with it, using an in-order character match that may skip some characters of the
 * shorter name. It keeps the best-scoring targets that reach the threshold. Both methods report
 * work to the progress monitor.
 */
package com.ibm.etools.mapping.wizards.mapsource;

import java.text.Collator;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class MapByName
{
    public static final String copyright = "Licensed Material - Property of Example Vendor. All Rights Reserved.";

    /**
     * Used in two ways: as the percentage of the shorter name's characters that must match in
     * order, and as the lowest score a probable match may have.
     */
    private static final int PROBABILITY_THRESHHOLD = 78;

    private static Collator _collator;
    static {
        _collator= Collator.getInstance();
        _collator.setStrength(Collator.PRIMARY);
    }

    /**
     * Indexes the target keys by character, then for each source key scores each target key that
     * shares a character with it. The shorter key is the base passed to computeProbability; when
     * the lengths are equal, the target is the base. Competition starts at the threshold: a higher
     * score replaces the best list and an equal one is appended. Ties are therefore all kept, and
     * a key scoring under 78 is never linked.
     */
    Map mapByProbableName(IProgressMonitor monitor, Map sourceIndex, Map targetIndex) throws InterruptedException {
        Map linkMap= new HashMap();
        Set targetKeys= targetIndex.keySet();
        Set sourceKeys= sourceIndex.keySet();
        TreeMap index= new TreeMap();
        computeAlphabet2Name(targetKeys, index);
        float progress= 0, requiredProgress= 100f / sourceKeys.size();
        Iterator sources= sourceKeys.iterator();
        while (sources.hasNext()) {
            List bestTargets= new BasicEList();
            int bestProbability= PROBABILITY_THRESHHOLD;
            String sourceKey= (String)sources.next();
            int sourceKeyLength = sourceKey.length();
            Set alreadyTested= new HashSet();
            for (int i= 0; i < sourceKey.length(); i++) {
                Character character= new Character(sourceKey.charAt(i));
                Set selectedKeys= (Set)index.get(character);
                if (selectedKeys == null)
                    continue;
                for (Iterator keys= selectedKeys.iterator(); keys.hasNext();) {
                    Object key= keys.next();
                    // A target key that shares several characters with the source appears under
                    // each of them; alreadyTested keeps it from being scored twice.
                    if (alreadyTested.contains(key))
                        continue;
                    alreadyTested.add(key);
                    String targetKey= (String)key;
                    String baseString, testString;
                    if (targetKey.length() > sourceKeyLength) {
                        baseString= sourceKey;
                        testString= targetKey;
                    } else {
                        baseString= targetKey;
                        testString= sourceKey;
                    }
                    int probability= computeProbability(baseString, testString, monitor);
                    if (probability > bestProbability) {
                        bestTargets.clear();
                        bestProbability= probability;
                        bestTargets.add(targetKey);
                    } else if (probability == bestProbability) {
                        bestTargets.add(targetKey);
                    }
                }
            }
            // Each tree node of every best target receives the source value. If a node already
            // holds a list from an earlier source key, the missing elements are appended, so a
            // node matched by several source names collects all their values without duplicates.
            Iterator targets= bestTargets.iterator();
            while (targets.hasNext()) {
                Collection targetPropertyTreeNodes= (Collection)targetIndex.get(targets.next());
                Object value= sourceIndex.get(sourceKey);
                Iterator targetKeys2= targetPropertyTreeNodes.iterator();
                while (targetKeys2.hasNext()) {
                    Object targetKey= targetKeys2.next();
                    EList link= (EList)linkMap.get(targetKey);
                    if (link == null) {
                        linkMap.put(targetKey, value);
                    } else {
                        EList values= (EList)value;
                        Iterator iterator= values.iterator();
                        while (iterator.hasNext()) {
                            Object element= iterator.next();
                            if (!link.contains(element))
                                link.add(element);
                        }
                    }
                }
            }
            // Each source key is worth 100 / size units. Whole units are reported once at least
            // one has built up, and the remainder is dropped. With 40 source keys, each adds 2.5,
            // so worked(2) is called per key and 80 units are reported in total.
            progress += requiredProgress;
            if (progress >= 1) {
                monitor.worked((int)progress);
                progress= 0;
            }
        }
        return linkMap;
    }
    
    /**
     * Links each target node under an identical key to the source key's collection, then removes
     * that key from the passed targetIndex. Keys whose target value is missing or not a collection
     * are left alone. Cancellation is checked only after all keys, and 10 units of work are then
     * reported.
     */
    Map mapByExactName(IProgressMonitor monitor, Map sourceIndex, Map targetIndex) throws InterruptedException {
        Map linkMap= new HashMap();
        // map identical names
        Iterator iterator= sourceIndex.keySet().iterator();
        while (iterator.hasNext()) {
            Object key= iterator.next();
            Object appropriateTreeNodes= targetIndex.get(key);
            if (appropriateTreeNodes instanceof Collection) {
                Collection value= (Collection)appropriateTreeNodes;
                Collection sourceValue= (Collection)sourceIndex.get(key);
                Iterator targetNodes= value.iterator();
                while (targetNodes.hasNext()) {
                    Object node= targetNodes.next();
                    linkMap.put(node, sourceValue);
                }
                targetIndex.remove(key);
            }
        }
        if (monitor.isCanceled())
            throw new InterruptedException();
        monitor.worked(10);
        return linkMap;
    }

    /**
     * Scores how well string1, the shorter name, appears in order inside string2. Each pass drops
     * nbVoids characters of string1 (the void positions) and greedily matches the rest against
     * string2 from each start position. A first matched character scores 8. Each later one scores
     * 10, 8, 2 or 1 when 0, 1, 2 or 3 characters of string2 were skipped since the previous match,
     * and nothing after a longer gap. The best raw sum over all passes is normalised by the base
     * length.
     */
    private int computeProbability(String string1, String string2, IProgressMonitor monitor) {
        int[] aEnthropie= { 10, 8, 2, 1 };
        int[] voids, voids2;
        char[] testString;
        int probability= 0;
        // This is the ceiling of 78 percent of the base length. For 7 characters, (546 + 99) / 100
        // = 6, so nbVoids is 1. For 10 characters it is 8, leaving 2 voids.
        int minCharactersCount= (string1.length() * PROBABILITY_THRESHHOLD
                + 99)
                / 100;
        int nbVoids= string1.length() - minCharactersCount;
        voids= initVoids(string1.length(), nbVoids);
        testString= new char[string1.length() - nbVoids];
        while (true) {
            if (monitor.isCanceled())
                throw new OperationCanceledException();
            // build test string (excluding the void positions)
            fillTestString(string1, nbVoids, voids, testString);

            // walk through target string and match test string
            scan: for (int i= 0; i < string2.length() - testString.length; i++) {
                // try to match res with target string starting at position i
                int pos1= i;
                // Each start position begins a fresh sum and gap count.
                int probabilitySum= 0;
                int voidCount= 0;
                int pos2= 0;
                // A matching character advances both strings and resets the gap; a mismatch
                // advances only string2 and widens the gap.
                while (pos2 < testString.length && pos1 < string2.length()) {
                    if (testString[pos2] == string2.charAt(pos1)) {
                        if (pos2 == 0)
                            probabilitySum += aEnthropie[1];
                        else
                            switch (voidCount) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                    probabilitySum += aEnthropie[voidCount];
                                default:
                                    break;
                            }
                        pos2++;
                        pos1++;
                        voidCount= 0;
                    } else {
                        pos1++;
                        voidCount++;
                    }
                }
                // The whole test string matched. This counts the voids sitting at the very end of
                // string1 (one for voids [6] in a 7-character base). If there are none, the sum is
                // a candidate as it stands. Otherwise, those trailing dropped characters are tried
                // against the rest of string2 after pos1.
                if (pos2 >= testString.length) {
                    int pos= voids.length - 1;
                    int count= 0;
                    while (pos >= 0 && voids[pos] == string1.length() - count - 1) {
                        count++;
                        pos--;
                    }
                    if (++pos >= nbVoids) {
                        if (probabilitySum > probability)
                            probability= probabilitySum;
                    } else {
                            voids2= new int[nbVoids - pos];
                            // Starts with all trailing voids (the last nbVoids2 of voids) and
                            // tries one fewer each time every placement has failed.
                            loop: for (int nbVoids2= voids2.length; nbVoids2 > 0; nbVoids2--) {
                                if (monitor.isCanceled())
                                    throw new OperationCanceledException();
                                for (int j= 0; j < nbVoids2; j++)
                                    voids2[j]= voids[nbVoids - nbVoids2 + j];
                                for (;;) {
                                    //compute probability of the target string between pos1 and remaining characters
                                    pos2= 0;
                                    int localPos= pos1;
                                    voidCount= 0;
                                    while (pos2 < nbVoids2 && localPos < string2.length()) {
                                        if (string2.charAt(localPos) != string1.charAt(voids2[pos2]))
                                            voidCount++;
                                        else {
                                            if (pos2 == 0)
                                                probabilitySum += aEnthropie[1];
                                            else
                                                switch (voidCount) {
                                                    case 0:
                                                    case 1:
                                                    case 2:
                                                    case 3:
                                                        probabilitySum += aEnthropie[voidCount];
                                                        break;
                                                    default:
                                                        break;
                                                }
                                            pos2++;
                                            voidCount= 0;
                                        }
                                        localPos++;
                                    }

                                    // Not all of them matched, so the void positions shift toward
                                    // the end of string1 and the match is retried. Once every
                                    // position sits at the end, the outer loop continues with one
                                    // fewer character.
                                    if (pos2 < nbVoids2) {
                                        pos= 0;
                                        int max= string1.length() - (nbVoids2);
                                        while (pos < nbVoids2 && voids2[pos] == max) {
                                            max++;
                                            pos++;
                                        }
                                        if (pos < nbVoids2)
                                            voids2[pos]++;
                                        else {
                                            continue loop;
                                        }
                                        for (int j= pos - 1; j >= 0; j--)
                                            voids2[j]= voids2[j + 1] - 1;
                                        continue;
                                    }
                                    // A successful tail match records its score. If every
                                    // character of string1 has now been matched, no further start
                                    // positions are tried.
                                    if (probabilitySum > probability)
                                        probability= probabilitySum;
                                    if (testString.length + nbVoids2 == string1.length())
                                        break scan;
                                    else
                                        break loop;
                                }
                            }
                    }
                }
            }
            //increase skipped characters
            int pos= 0;
            // Moves to the next set of void positions, walking them from the end of string1 toward
            // the start. With two voids in 10 characters the sets go [8,9], [7,9], … [0,9], [7,8],
            // …, and the search stops after [0,1]. With no voids there is a single pass.
            while (pos < nbVoids && voids[pos] == pos)
                pos++;
            if (pos >= nbVoids)
                break;
            voids[pos]--;
            for (int j= pos - 1; j >= 0; j--)
                voids[j]= voids[j + 1] - 1;
        }
        // Shifting (probability × 100) right by 3 divides by 8, the first-character score, before
        // dividing by the base length. For "address" against "addresses", "addres" matches
        // contiguously for 8 + 5 × 10 = 58 and the dropped final "s" then matches for 8 more. The
        // total of 66 gives 6600 >> 3 = 825, and 825 / 7 = 117.
        return (((probability * 100) >> 3) / string1.length());
    }

    /**
     * Copies, in order, the characters of string1 that are not at a void position; "address" with
     * voids [6] gives "addres".
     */
    private void fillTestString(String string1, int nbVoids, int[] voids, char[] testString) {
        int pos2;
        pos2= 0;
        for (int index1= 0; index1 < testString.length; index1++) {
            for (int j= 0; j < nbVoids; j++)
                if (pos2 == voids[j])
                    pos2++;
            testString[index1]= string1.charAt(pos2);
            pos2++;
        }
    }

    /**
     * Places the voids on the last nbVoids positions, for example [8, 9] for 10 characters and 2
     * voids. When nbVoids is 0 the array is empty.
     */
    private int[] initVoids(int length1, int nbVoids) {
        int[] voids= new int[nbVoids];
        int count= length1 - 1;
        for (int i= voids.length - 1; i >= 0; i--) {
            voids[i]= count;
            count--;
        }
        return voids;
    }

    /**
     * Maps each character to the set of keys containing it, so mapByProbableName scores only
     * targets that share a character with the source. Characters compare exactly, so upper and
     * lower case form separate entries. A null index leaves nothing recorded.
     */
    private void computeAlphabet2Name(Set keys, TreeMap index) {
        Iterator iterator= keys.iterator();
        while (iterator.hasNext()) {
            String key= (String)iterator.next();
            for (int i= 0; i < key.length(); i++) {
                Character character= new Character(key.charAt(i));
                if (index != null) {
                    Set keySet= (Set)index.get(character);
                    if (keySet == null) {
                        Set newKeySet= new HashSet(1);
                        index.put(character, newKeySet);
                        newKeySet.add(key);
                    } else
                        keySet.add(key);
                }
            }
        }
    }
}
