/*
 * Static string helpers: XML entity escaping and unescaping through paired tables, removal of
 * blank lines, and conversion between a (line, column) position and a character index where
 * "\r\n", "\r" and "\n" each count as one line break.
 */
package com.ibm.etools.siteedit.internal.builder.common;

import org.eclipse.wst.sse.core.utils.StringUtils;

public final class StringUtil {

    private StringUtil() {}

    public static String escapeXml(String xml) {
        // "&" is replaced first so the ampersands added by later entities are not escaped again.
        for (int i = 0; i < xmlSrc.length; i++) {
            xml = StringUtils.replace(xml, xmlSrc[i], xmlDst[i]);
        }
        return xml;
    }

    /**
     * Runs in reverse so "&amp;" is restored last; "&#034;" and "&quot;" both map back to a double
     * quote.
     */
    public static String unescapeXml(String xml) {
        for (int i = xmlSrc.length - 1; i >= 0; i--) {
            xml = StringUtils.replace(xml, xmlDst[i], xmlSrc[i]);
        }
        return xml;
    }

    private static final String[] xmlSrc = { "&", "<", ">", "'", "\"", "\"" };

    private static final String[] xmlDst = { "&amp;", "&lt;", "&gt;", "&#039;", "&#034;", "&quot;" };

    /**
     * Removes lines that contain only spaces, tabs or carriage returns.
     */
    public static String removeEmptyLine(final String src) {
        char[] in = src.toCharArray();
        char[] out = new char[src.length()];
        {
            int pOut = 0;
            boolean fBlankLine = true;
            // Index in out where the current line began; when a line turns out blank, pOut is
            // reset here to discard it.
            int pPrevBOL = 0;
            for (int i = 0; i < in.length; i++) {
                char c = in[i];
                switch (c) {
                    case '\n':
                        if (fBlankLine) {
                            pOut = pPrevBOL;
                        } else {
                            out[pOut++] = c;
                            pPrevBOL = pOut;
                        }
                        fBlankLine = true;
                        break;
                    case ' ':
                    case '\t':
                    case '\r':
                        out[pOut++] = c;
                        break;
                    default:
                        out[pOut++] = c;
                        fBlankLine = false;
                }
            }
            if (fBlankLine) {
                pOut = pPrevBOL;
            }

            // The original string is returned when nothing was removed.
            if (in.length == pOut) {
                return src;
            }
            return String.valueOf(out, 0, pOut);
        }
    }

    public static int getIndexOfTextPos(final String s, int line, final int pos) {
        int base = 0;
        while (line > 0) {
            switch (s.charAt(base++)) {
                // After consuming a following '\n', the case falls through so "\r\n" counts as a
                // single line break.
                case '\r':
                    if ((base < s.length()) && (s.charAt(base) == '\n')) {
                        base++;
                    }
                case '\n':
                    line--;
                    break;
            }
        }
        return base + pos;
    }

    public static int getLineOfTextIndex(final String s, final int index) {
        int line = 0;
        for (int i = 0; i < index; i++) {
            switch (s.charAt(i)) {
                case '\r':
                    if ((i + 1 < s.length()) && (s.charAt(i + 1) == '\n')) {
                        i++;
                    }
                case '\n':
                    line++;
                    break;
            }
        }
        return line;
    }
}
