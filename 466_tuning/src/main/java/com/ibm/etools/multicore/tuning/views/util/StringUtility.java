/*
 * Finds where the literal parts of a wildcard pattern occur in a text, where '?' needs at least
 * one text character and '*' needs none. getMatchingRegions first splits the pattern into literal
 * segments and wildcard marks, both kept as start-and-length pairs. It then searches the text for
 * each segment in order, starting after the previous hit plus the number of '?' in the wildcards
 * between them, which getQuestionMarksLength counts.
 */
package com.ibm.etools.multicore.tuning.views.util;

import java.util.ArrayList;

public class StringUtility
{
    /**
     * Returned for an empty or wildcard-only pattern, where there is nothing to locate; null
     * instead means the text cannot match.
     */
    private final static int[] EMPTY_REGIONS = new int[] {};

    /**
     * Returns an array of Start index & length pairs for matching regions of given pattern string
     * or null if there is no matching & pattern words are null.
     */
    public final static int[] getMatchingRegions(final String inPattern, final String inText, final boolean caseSensitive)
    {
        String text = inText;
        String pattern = inPattern;

        if (text == null)
        {
            return null;
        }

        // questions counts '?' and others counts literal characters; their sum is the fewest text
        // characters a match can use, since '*' may match nothing.
        int questions = 0;
        int others = 0;

        int slength = 0;
        int mlength = 0;

        // Both lists alternate start index and length; the pattern "a?c*d" gives segments [0,1,
        // 2,1, 4,1] and marks [1,1, 3,1].
        final ArrayList<Integer> segmentRegions = new ArrayList<Integer>();
        final ArrayList<Integer> markRegions = new ArrayList<Integer>();

        // Length check & find segment & mark regions
        char previous = 0;
        char cur;
        final int patternLength = pattern.length();
        for (int i = 0; i < patternLength; i++)
        {
            cur = pattern.charAt(i);
            switch (cur)
            {
                case '?':
                    questions++;
                    // A wildcard closes any open literal segment by recording its length, and
                    // records a mark start only when no wildcard run is open, so "?*" forms one
                    // mark.
                    if (slength > 0)
                    {
                        segmentRegions.add(Integer.valueOf(slength));
                        slength = 0;
                    }
                    if (mlength == 0)
                    {
                        markRegions.add(Integer.valueOf(i));
                    }
                    mlength++;
                    break;
                case '*':
                    if (slength > 0)
                    {
                        segmentRegions.add(Integer.valueOf(slength));
                        slength = 0;
                    }
                    if (mlength == 0)
                    {
                        markRegions.add(Integer.valueOf(i));
                    }
                    mlength++;
                    break;
                default:
                    others++;
                    // previous starts as 0, so the first character opens a segment just as a
                    // literal after a wildcard does; further literals only grow slength.
                    if (previous == 0 || previous == '?' || previous == '*')
                    {
                        segmentRegions.add(Integer.valueOf(i));
                    }
                    slength++;
                    if (mlength > 0)
                    {
                        markRegions.add(Integer.valueOf(mlength));
                        mlength = 0;
                    }
                    break;
            }
            previous = cur;
            // On the last character the run still open is closed, so each list ends with a length.
            if (i == (patternLength - 1))
            {
                if (slength > 0)
                {
                    segmentRegions.add(Integer.valueOf(slength));
                }
                if (mlength > 0)
                {
                    markRegions.add(Integer.valueOf(mlength));
                }
            }
        }

        // Each '?' and each literal uses one text character, so "a?c*d" needs a text of at least 4
        // characters.
        if (text.length() < (questions + others))
        {
            return null;
        }

        if (segmentRegions.size() == 0)
        {
            return EMPTY_REGIONS;
        }

        // Segment and mark region lists must both hold index & length pairs
        if (segmentRegions.size() % 2 != 0)
        {
            return null;
        }

        if (markRegions.size() % 2 != 0)
        {
            return null;
        }

        if (!caseSensitive)
        {
            pattern = pattern.toLowerCase();
            text = text.toLowerCase();
        }

        // Is there segment in the starting of pattern
        boolean isSegmentAhead = false;
        // A first segment at index 0 means the pattern opens with a literal, so marks trail
        // segments by one pair; otherwise each mark precedes the segment at the same list
        // position.
        if (segmentRegions.get(0).intValue() == 0)
        {
            isSegmentAhead = true;
        }

        final int regionCount = 2;
        final int[] matchingRegion = new int[segmentRegions.size()];
        if (isSegmentAhead)
        {
            int index = 0;
            int startPosition = 0;
            int delta = 0;
            int iter = 0;
            for (; iter < segmentRegions.size(); iter = iter + regionCount)
            {
                int segmentIndex = segmentRegions.get(iter).intValue();
                int segmentLength = segmentRegions.get(iter + 1).intValue();
                String segment = pattern.substring(segmentIndex, segmentIndex + segmentLength);
                // From the second segment on, the wildcard run just before segment pair iter sits
                // at mark pair iter-2; the first segment has none, so delta stays 0.
                if (iter > 1)
                {
                    int markIndex = markRegions.get(iter - 2).intValue();
                    int markLength = markRegions.get(iter - 1).intValue();
                    String markPart = pattern.substring(markIndex, markIndex + markLength);
                    delta = getQuestionMarksLength(markPart);
                }
                // The '?' count only sets a minimum gap, and indexOf may find the segment further
                // on. For "a?c*d" on "xabcyd", "a" is found at 1, "c" is searched from 2+1 and
                // found at 3, and "d" is searched from 4 and found at 5, giving [1,1,3,1,5,1].
                int found = text.indexOf(segment, startPosition + delta);
                if (found == -1)
                {
                    return null;
                }
                matchingRegion[index] = found;
                index++;
                matchingRegion[index] = segmentLength;
                index++;
                // The next search begins after this hit, so segments match in pattern order
                // without overlapping.
                startPosition = found + segmentLength;
            }
            return matchingRegion;
        }
        else
        {
            int index = 0;
            int startPosition = 0;
            int delta = 0;
            int iter = 0;
            for (; iter < segmentRegions.size(); iter = iter + regionCount)
            {
                int segmentIndex = segmentRegions.get(iter).intValue();
                int segmentLength = segmentRegions.get(iter + 1).intValue();
                String segment = pattern.substring(segmentIndex, segmentIndex + segmentLength);
                // Here even the first search skips the count of leading '?'; "?b" on "ab" searches
                // for "b" from index 1.
                int markIndex = markRegions.get(iter).intValue();
                int markLength = markRegions.get(iter + 1).intValue();
                String markPart = pattern.substring(markIndex, markIndex + markLength);
                delta = getQuestionMarksLength(markPart);
                int found = text.indexOf(segment, startPosition + delta);
                if (found == -1)
                {
                    return null;
                }
                matchingRegion[index] = found;
                index++;
                matchingRegion[index] = segmentLength;
                index++;
                startPosition = found + segmentLength;
            }
            return matchingRegion;
        }
    }

    /**
     * Counts '?' in a wildcard run; '*' adds nothing because it may match no characters.
     */
    private static int getQuestionMarksLength(final String part)
    {
        int length = 0;
        for (int i = 0; i < part.length(); i++)
        {
            if (part.charAt(i) == '?')
            {
                length++;
            }
        }
        return length;
    }
}
