/*
 * Rewrites an HTML string by inserting class attributes into table cells. Header cells get
 * table-header, and data cells alternate between table-base and table-alt by row. The public
 * augment walks the text with a cursor and tracks whether it is inside a row and whether that row
 * held a header cell. The private augment splices the attribute in, while lookFor, foundTag and
 * isLess decide which tag comes next.
 */
package com.ibm.etools.siteedit.sitelib.core;

public class ColorTableTagProxy {

    // Adds alternating row classes to <td> cells and a header class to <th> cells.
    public String augment (String source) {
        // Cursor into source. After each insertion it moves past the inserted text, so the same
        // tag is not found again.
        int next = 0;
        // Counts rows since the start or since the last header row. An odd count gives table-base
        // and an even count gives table-alt.
        int rowIndex = 0;
        boolean inTable = false;
        boolean inHeader = false;

        while (true) {
            // Recomputed on each pass because insertions change source. Tags are matched
            // case-insensitively, but the splice is done on the original text.
            String lowerSource = source.toLowerCase();

            if (inTable == false) {
                int trIndex = lookFor("<tr" , lowerSource , next);
                if (foundTag(trIndex)) {
                    inTable = true;
                    rowIndex++;
                    next = trIndex + "<tr".length();
                }
                else {
                    break;
                }
            }
            else {
                int trEnd = lookFor("</tr>" , lowerSource , next);
                int tdIndex = lookFor("<td" , lowerSource , next);
                int thIndex = lookFor("<th" , lowerSource , next);

                // Whichever of </tr>, <td and <th occurs first is handled. Closing a header row
                // resets rowIndex, so the next row counts as 1 and gets table-base, and the row
                // after it gets table-alt.
                if (foundTag(trEnd) && isLess(trEnd , tdIndex , thIndex)) {
                    inTable = false;
                    if (inHeader) {
                        inHeader = false;
                        rowIndex = 0;
                    }
                    next = trEnd + "</tr>".length();
                    continue;
                }

                if (foundTag(tdIndex) && isLess(tdIndex , trEnd , thIndex)) {
                    String attribute = attribute(rowIndex);
                    source = augment(source , tdIndex , "<td" , attribute);
                    // The spliced text is the tag, a space and the attribute, so this length puts
                    // the cursor just after the inserted attribute.
                    next = tdIndex + new StringBuffer().append("<td ").append(attribute).toString().length();
                    continue;
                }

                if (foundTag(thIndex) && isLess(thIndex , trEnd , tdIndex)) {
                    inHeader = true;
                    String attribute = attribute(-1);
                    source = augment(source , thIndex , "<th" , attribute);
                    next = thIndex + new StringBuffer().append("<th ").append(attribute).toString().length();
                    continue;
                }

                // No further tag was found inside the row, so processing stops.
                break;
            }
        }

        return source;
    }

    private int lookFor (String lookingFor , String source , int next) {
        return source.indexOf(lookingFor , next);
    }

    private boolean foundTag (int index) {
        return (index > -1);
    }

    /**
     * Returns true when index comes before each of the other indexes that were found. If neither
     * other tag was found, it compares against -1 and returns false, so the loop stops.
     */
    private boolean isLess (int index , int index2 , int index3) {
        if (index2 > -1 && index3 > -1) {
            return ((index < index2) && (index < index3));
        }
        if (index2 > -1) {
            return (index < index2);
        }
        return (index < index3);
    }

    private String attribute (int number) {
        if (number == -1)
            return "class=\"table-header\"";

        if (number % 2 == 1)
            return "class=\"table-base\"";
        else
            return "class=\"table-alt\"";
    }

    private String augment (String source , int tagIndex , String tag , String attribute) {
        int tagEnd = tagIndex + tag.length();
        String first = source.substring(0 , tagEnd);
        String rest = source.substring(tagEnd);
        return new StringBuffer().append(first).append(" ").append(attribute).append(rest).toString();
    }
}
