package com.ibm.etools.multicore.tuning.tools.importexport.wizards;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Given a collection of Charset objects sort them according to the given
 * priority and invalid patterns.
 * Note: All filtering is based on charset name {@link Charset#name()}
 */
public class ToolExportEncodingSort {
    /**
     * <p>Charsets that match these patterns will be returned first in the list in the order of the patterns.</p> 
     * <p>Charset patterns may match names - so (e.g.) UTF-8 may be matched by either of the following:</p> 
     * <code>UTF-8</code>
     * <code>.*UTF.*</code>
     */
    private final Pattern[]           _highPriorityCharsets;
    /**
     * <p>Charsets that match these patterns will be returned last in the list.</p> 
     * <p>Charset patterns may match names - so (e.g.) UTF-8 may be matched by either of the following:</p> 
     * <code>UTF-8</code>
     * <code>.*UTF.*</code>
     */
    private final Pattern[]           _lowPriorityCharsets;
    /**
     * <p>Charsets that match these patterns will not be returned in the list</p> 
     * <p>Charset patterns may match names - so (e.g.) UTF-8 may be matched by either of the following:</p> 
     * <code>UTF-8</code>
     * <code>.*UTF.*</code>
     */
    private final Pattern[]           _invalidCharsets;

    /**
     * Compares charsets with natural sort.
     */
    public static class EncodingComparator implements Comparator<Charset> {
        @Override
        public int compare(Charset o1, Charset o2) {
            // Fixed locale so lower-casing does not change with the user's default locale.
            String charset1 = o1.name().toLowerCase(Locale.ENGLISH);
            String charset2 = o2.name().toLowerCase(Locale.ENGLISH);
            // Compare all the string prefixes without any digits, in the strings
            // Then use integer compare any digits to the end of the prefix.
            // Continue in the same way until all characters are compared.
            while(!charset1.isEmpty() && !charset2.isEmpty()) {
                String[]tokens1 = getNonNumericNumericPair(charset1);
                String[]tokens2 = getNonNumericNumericPair(charset2);
                int stringCompRet = tokens1[0].compareTo(tokens2[0]);
                if(stringCompRet != 0)
                    return stringCompRet;
                
                // if one is empty then if the other isn't then the one without
                // numerics should be compared as less than
                if(tokens1[1].isEmpty() || tokens2[1].isEmpty()) {
                    stringCompRet = tokens1[1].compareTo(tokens2[1]);
                    if(stringCompRet != 0)
                        return stringCompRet;
                }
                else {
                    // BigInteger avoids overflow on long digit runs; leading zeros compare equal,
                    // e.g. "01" and "1".
                    BigInteger digits1 = new BigInteger(tokens1[1]);
                    BigInteger digits2 = new BigInteger(tokens2[1]);
                    stringCompRet = digits1.compareTo(digits2);
                    if(stringCompRet != 0)
                        return stringCompRet;
                }
                
                // Drops the compared prefix and digits; the loop ends when either side is
                // exhausted and the remaining tails decide.
                charset1 = charset1.substring(tokens1[0].length() + tokens1[1].length());
                charset2 = charset2.substring(tokens2[0].length() + tokens2[1].length());
            }
            // Equal names give 0, so a TreeSet keeps only one of two charsets with matching
            // lower-cased names.
            return charset1.compareTo(charset2);
        }
    }

    private static final Pattern NUMERIC_PATTERN = Pattern.compile("\\d+"); //$NON-NLS-1$
    public ToolExportEncodingSort(Pattern[] highPri, Pattern[] lowPri, Pattern[] invalid) {
        _highPriorityCharsets = highPri;
        _lowPriorityCharsets = lowPri;  
        _invalidCharsets = invalid;
    }
    
    /**
     * Each charset lands in at most one bucket: high wins over invalid, and invalid ones are
     * dropped unless they are high.
     */
    public List<Charset> sortedCharsets(Set<Charset> unsortedInput) {
        // Comparator used for all sorted sets
        Comparator<Charset> sorter = new EncodingComparator();
        // Split the input set between our three sorted buckets
        TreeSet<Charset> sortedHighPrioritySet = new TreeSet<Charset>(sorter);
        TreeSet<Charset> sortedNormalPrioritySet = new TreeSet<Charset>(sorter);
        TreeSet<Charset> sortedLowPrioritySet = new TreeSet<Charset>(sorter);
        
        // A null pattern array makes findMatch throw; callers must pass empty arrays instead.
        for(Charset charset: unsortedInput) {
            // Check if current charset name matches one of the patterns 
            // If it does then add to set.
            if(findMatch(charset, _highPriorityCharsets) != null) {
                sortedHighPrioritySet.add(charset);
            }
            // if it wasn't high priority then skip it if it's invalid
            else if(findMatch(charset, _invalidCharsets) == null) {
                // if it matches a low priority pattern then add it to low priority bucket
                if(findMatch(charset, _lowPriorityCharsets) != null) {
                    sortedLowPrioritySet.add(charset);
                }
                // if it's neither high nor low then add to normal bucket
                else {
                    sortedNormalPrioritySet.add(charset);
                }
            }
        }
        int count = sortedHighPrioritySet.size() + sortedNormalPrioritySet.size() + sortedLowPrioritySet.size();
        ArrayList<Charset> sortedFinalList = new ArrayList<Charset>(count);

        // high priority are special since they are expected to follow the specified pattern order
        // so we need to go though the patterns and get all matches for each pattern
        for (Pattern pattern : _highPriorityCharsets) {
            for(Charset charset: sortedHighPrioritySet) {
                if (pattern.matcher(charset.name()).matches() && !sortedFinalList.contains(charset)) 
                    sortedFinalList.add(charset);
            }
        }
        // All normal and low are sorted in output list
        sortedFinalList.addAll(sortedNormalPrioritySet);
        // Normal entries come before low ones; both are naturally sorted.
        sortedFinalList.addAll(sortedLowPrioritySet);
        return sortedFinalList;
    }
    private Pattern findMatch(Charset charset, Pattern[] patterns) {
        for(Pattern pattern: patterns) {
            if (pattern.matcher(charset.name()).matches())
                return pattern; 
        }
        return null;
    }

    /**
     * For the string {@code in} this method places the substring before the
     * first match of {@code NUMERIC_PATTERN} in the first element of the
     * returned string array and the matched digits in the second element.
     * If there are no digits, the whole string is the first element and the
     * second element is empty.<br>
     * So for example <br>
     * {@code String[] tokens = getNonNumericNumericPair("ibm-lp1234abc")}<br>
     * would return:<br>
     * {@code tokens[0]="ibm-lp"}<br>
     * {@code tokens[1]="1234"}<br>
     * @param in input string
     * @return string array as described above
     */
    public static String[] getNonNumericNumericPair(String in) {
        // Only the first digit run is split off; for example "ibm-1047" gives "ibm-" and "1047".
        Matcher matchNumeric = NUMERIC_PATTERN.matcher(in);
        String result[] = new String[2];

        if(matchNumeric.find()) {
            int start = matchNumeric.start();
            int end = matchNumeric.end();
            result[0] = in.substring(0, start);
            result[1] = in.substring(start, end);
        }
        else {
            result[0] = in;
            result[1] = ""; //$NON-NLS-1$
        }
        return result;
    }
}
