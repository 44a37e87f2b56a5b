/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. Only the members the project calls are present.
 */
package com.ibm.as400.access;

import java.text.Bidi;

/**
 * Converts bidirectional (Arabic, Hebrew) text between the host's visual layout and Java's
 * logical layout, reordering it with the Unicode bidirectional algorithm. The Java string type
 * says the base direction of the Java text: 5 (implicit, left to right, the default) or 6
 * (implicit, right to left).
 */
public class AS400BidiTransform {
    private static final int[] BIDI_CCSIDS = { 420, 424, 425, 856, 862, 864, 867, 916, 1046, 1089, 1255, 1256,
            5351, 5352, 8612, 9238, 12708, 62211, 62224, 62234, 62235, 62245 };

    private final int ccsid;
    private int javaStringType = 5;
    private BidiConversionProperties properties = new BidiConversionProperties();

    public AS400BidiTransform(int ccsid) {
        this.ccsid = ccsid;
    }

    public static boolean isBidiCcsid(int ccsid) {
        for (int i = 0; i < BIDI_CCSIDS.length; i++) {
            if (BIDI_CCSIDS[i] == ccsid) return true;
        }
        return false;
    }

    /** Whether text of the CCSID is stored in visual order on the host (Arabic 420 and Hebrew 424 string type 4 CCSIDs). */
    public static boolean isVisual(int ccsid) {
        return ccsid == 420 || ccsid == 424 || ccsid == 8612 || ccsid == 12708 || ccsid == 62211 || ccsid == 62224;
    }

    public int getCcsid() { return ccsid; }
    public void setJavaStringType(int type) { javaStringType = type; }
    public int getJavaStringType() { return javaStringType; }
    public BidiConversionProperties getBidiConversionProperties() { return properties; }
    public void setBidiConversionProperties(BidiConversionProperties p) { properties = p; }

    /** Host (visual) text in Java (logical) order. */
    public String toJavaLayout(String hostText) {
        return reorder(hostText);
    }

    /** Java (logical) text in host (visual) order. */
    public String toAS400Layout(String javaText) {
        return reorder(javaText);
    }

    private String reorder(String text) {
        if (text == null || !Bidi.requiresBidi(text.toCharArray(), 0, text.length())) return text;
        Bidi bidi = new Bidi(text, javaStringType == 6 ? Bidi.DIRECTION_RIGHT_TO_LEFT : Bidi.DIRECTION_LEFT_TO_RIGHT);
        int runs = bidi.getRunCount();
        byte[] levels = new byte[runs];
        String[] parts = new String[runs];
        for (int i = 0; i < runs; i++) {
            levels[i] = (byte) bidi.getRunLevel(i);
            String run = text.substring(bidi.getRunStart(i), bidi.getRunLimit(i));
            parts[i] = (levels[i] % 2 == 1) ? new StringBuilder(run).reverse().toString() : run;
        }
        Bidi.reorderVisually(levels, 0, parts, 0, runs);
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < runs; i++) out.append(parts[i]);
        return out.toString();
    }
}
