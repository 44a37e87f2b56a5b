/*
 * Reads the file at the given path and returns the trimmed text between the first uppercase <BODY>
 * and the next </BODY>.
 */
package com.ibm.etools.siteedit.sitelib.core;

import java.io.FileReader;
import java.io.IOException;

public class HTMLParser {

    public String getBody (String originalHTML) throws IOException {
        FileReader in = new FileReader(originalHTML);

        String html = new String();

        int c;
        while ((c = in.read()) != -1) {
            html = new StringBuffer().append(html).append(String.valueOf((char)c)).toString();
        }

        // If <BODY> is missing, getAfterChop yields an empty string, so the result is empty.
        String html4 = Chopper.getBeforeChop(Chopper.getAfterChop(html , "<BODY>") , "</BODY>").trim();
        return html4;
    }

}
