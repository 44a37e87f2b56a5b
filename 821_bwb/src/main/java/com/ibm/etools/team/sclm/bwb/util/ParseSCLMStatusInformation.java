/*
 * Turns the newline-separated status text for an SCLM member into one SCLMStatusInformation
 * object. parseResult walks the lines with a single StringTokenizer. On each known section header
 * it hands that same tokenizer to a section reader. The reader consumes lines up to its closing
 * tag, so the main loop resumes after the section. Account fields come from "name := value" lines,
 * four sections are kept as raw text, and the build map section is skipped.
 */
package com.ibm.etools.team.sclm.bwb.util;

import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamConstants;

import java.util.StringTokenizer;

public class ParseSCLMStatusInformation implements SCLMTeamConstants
{
    public static final String copyright = "Licensed Materials - Property of Example Corp. 5724-T07(C) Copyright Example Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public ParseSCLMStatusInformation()
    {
    }

    /**
     * Lines are trimmed before comparison, so headers may be indented. Any line that is not a
     * recognised header, including <MEMBER>, is ignored. Sections that never appear leave their
     * fields unset on the returned object.
     */
    public static SCLMStatusInformation parseResult(String result)
    {
        SCLMStatusInformation info = new SCLMStatusInformation();

        // Initialize a string tokenizer based on result data and parse it
        StringTokenizer st = new StringTokenizer(result, "\n");

        while (st.hasMoreTokens())
        {
            String currentLine = st.nextToken().trim();
            if (currentLine.equals("<MEMBER>"))
            {
                // Do nothing
            }

            else if (currentLine.equals("<ACCTINFO DETAILS>"))
            {
                parseAccountInfo(st, info);
            }

            else if (currentLine.equals("<INCLUDE DETAILS>"))
            {
                info.setIncludeDetails(parseInclude(st));
            }

            else if (currentLine.equals("<CCODE DETAILS>"))
            {
                info.setChangeCodeDetails(parseChangeCode(st));
            }

            else if (currentLine.equals("<USER ENTRY DETAILS>"))
            {
                info.setUserEntryDetails(parseUserEntry(st));
            }

            else if (currentLine.equals("<GROUP HIERARCHY DETAILS>"))
            {
                info.setGroupHierarchyDetails(parseGroup(st));
            }

            else if (currentLine.equals("<BUILD MAP DETAILS>"))
            {
                parseBuildMapInfo(st);
            }
        }

        return info;
    }

    // Skips the build map section
    private static void parseBuildMapInfo(StringTokenizer st)
    {
        // If the closing tag never arrives, nextToken throws NoSuchElementException once the input
        // runs out; every section reader below behaves the same way.
        String currentLine = st.nextToken().trim();
        while (!currentLine.equals("</BUILD MAP DETAILS>"))
        {
            currentLine = st.nextToken().trim();
        }
    }

    /**
     * The eleven lines after the header are read by position, not by name, in this fixed order:
     * member, group, type, language, create date, change date, last changed by, dataset, status,
     * access key, authorization code. A missing or reordered line shifts every later value into
     * the wrong setter. These lines are not trimmed because getValue trims the value.
     */
    private static void parseAccountInfo(StringTokenizer st, SCLMStatusInformation info)
    {
        String currentLine = st.nextToken();
        info.setMember(getValue(currentLine));

        currentLine = st.nextToken();
        info.setGroup(getValue(currentLine));

        currentLine = st.nextToken();
        info.setType(getValue(currentLine));

        currentLine = st.nextToken();
        info.setLanguage(getValue(currentLine));

        currentLine = st.nextToken();
        info.setCreateDate(getValue(currentLine));

        currentLine = st.nextToken();
        info.setChangeDate(getValue(currentLine));

        currentLine = st.nextToken();
        info.setLastChangeBy(getValue(currentLine));

        currentLine = st.nextToken();
        info.setDataset(getValue(currentLine));

        currentLine = st.nextToken();
        // Status is the only field lowercased here, so anything comparing it must use lowercase
        // text.
        info.setStatus(getValue(currentLine).toLowerCase());

        currentLine = st.nextToken();
        info.setAccessKey(getValue(currentLine));

        currentLine = st.nextToken();
        info.setAuthorizationCode(getValue(currentLine));
    }

    private static String parseInclude(StringTokenizer st)
    {
        String include = "";
        String currentLine = st.nextToken().trim();

        // Each trimmed line is appended with a trailing newline, so lines "A" and "B" before the
        // closing tag give "A\nB\n", and an empty section gives "". The change code, user entry
        // and group readers repeat this with their own closing tags.
        while (!currentLine.equals("</INCLUDE DETAILS>"))
        {
            include = include + currentLine + "\n";
            currentLine = st.nextToken().trim();
        }
        return include;
    }

    private static String parseChangeCode(StringTokenizer st)
    {
        String changeCode = "";
        String currentLine = st.nextToken().trim();

        while (!currentLine.equals("</CCODE DETAILS>"))
        {
            changeCode = changeCode + currentLine + "\n";
            currentLine = st.nextToken().trim();
        }
        return changeCode;
    }

    private static String parseUserEntry(StringTokenizer st)
    {
        String userEntry = "";
        String currentLine = st.nextToken().trim();

        while (!currentLine.equals("</USER ENTRY DETAILS>"))
        {
            userEntry = userEntry + currentLine + "\n";
            currentLine = st.nextToken().trim();
        }
        return userEntry;
    }

    private static String parseGroup(StringTokenizer st)
    {
        String group = "";
        String currentLine = st.nextToken().trim();

        while (!currentLine.equals("</GROUP HIERARCHY DETAILS>"))
        {
            group = group + currentLine + "\n";
            currentLine = st.nextToken().trim();
        }
        return group;
    }

    // Returns the trimmed text after the ":=" separator
    private static String getValue(String s)
    {
        // indexOf returns -1 when ":=" is absent, which makes start 1, so such a line yields
        // everything after its first character. For "  MEMBER := ABC " the separator is found and
        // the result is "ABC".
        int start = s.indexOf(":=") + ":=".length();
        int end = s.length();
        return s.substring(start, end).trim();
    }
}
