/*
 * Collects bidirectional-text attributes for the source and target of a generated COBOL assignment
 * or comparison, and turns them into COBOL statements that call a conversion routine through
 * expanded templates. Parsers drive one shared instance through phases:
 * setNeedsSourceAttributes(true) opens the source phase, setNeedsTargetAttributes switches to the
 * target, and the attribute, name and length setters write into whichever side is active. A
 * multi-source value (concatenation or overlay) gets one MultiSourceTab per part, indexed by
 * counter. getBidiStatement emits one conversion per differing segment, getBidiStatement2 folds
 * segments into one chain, and getBidiStatementComp emits comparison calls.
 */
package com.ibm.etools.sfm.cia.generator.util;

import static com.ibm.etools.seqflow.reader.LanguageBinding.CRLF;
import static com.ibm.etools.sfm.cia.generator.sequenceflow.CobolFlowLanguageBinding.COBOL_LEVEL;

import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.LeftValue;
import com.ibm.etools.mft.esql.parser.PathElement;
import com.ibm.etools.sfm.cia.esql.cobol.COBOLAssignment;
import com.ibm.etools.sfm.cia.esql.cobol.COBOLCHAR;
import com.ibm.etools.sfm.cia.esql.cobol.COBOLConcatenate;
import com.ibm.etools.sfm.cia.esql.cobol.COBOLIdentifier;
import com.ibm.etools.sfm.cia.esql.cobol.COBOLLeftValue;
import com.ibm.etools.sfm.cia.esql.cobol.COBOLPathElement;
import com.ibm.etools.sfm.cia.generator.sequenceflow.Template;
import com.ibm.etools.sfm.language.LanguagePlugin;
import com.ibm.etools.sfm.language.bidi.BidiTools;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;

import java.io.ByteArrayInputStream;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Bidi attributes processor.
 */

public class BidiHelper {
    public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 5724T07(C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Used as a whole literal for terminal targets and one-side defaults. Once upper-cased it
     * matches the string getAttributes builds from DEFAULT_TEXT_TYPE plus
     * DEFAULT_TEXT_ORIENTATION, so both routes compare equal.
     */
    public static final String DEFAULT_ATTRIBUTES = "VisualLTR";

    public static final String DEFAULT_TEXT_TYPE = "Visual";

    public static final String DEFAULT_TEXT_ORIENTATION = "LTR";

    /**
     * Appended to the attribute string whenever the SYMSWAP key is present; the value stored under
     * the key is never read.
     */
    public static final String DEFAULT_SYMSWAP = "SymSwap";

    public static final String DEFAULT_NUMSWAP = "NumSwap";

    public static final String DEFAULT_TEXT_IN_MAPS = "VisuallLTR";

    /**
     * Keys of the attribute hashtables; getAttributes reads TYPE and ORIENT as values and the two
     * swap keys only for presence.
     */
    public static final String TEXT_TYPE = "TYPE";

    public static final String TEXT_ORIENTATION = "ORIENT";

    public static final String SYMMETRIC_SWAPPING = "SYMSWAP";

    public static final String NUMERIC_SWAPPING = "NUMSWAP";

    /**
     * When present, its value is looked up in bidiMsgFields; a match makes the attributes a
     * runtime field reference such as "METAIN OF BIDIMSG" instead of a quoted literal.
     */
    public static final String DYNAMIC = "DYNAMIC";

    /**
     * Only its presence on the target side matters: it forces the default attribute literal and
     * changes which one-side default is chosen.
     */
    public static final String TERMINAL = "TERMINAL";

    /**
     * Searched for inside generated attribute strings; a hit means the attributes are only known
     * at run time, so the conversion gets wrapped in an IF.
     */
    public static final String BIDIMSG_NAME = "BIDIMSG";

    public static final String BIDIMSG_FILE_NAME = "bidimsg.sfmxsd";

    /**
     * Selectors for getAttributes(int) and getAttributes(int, int).
     */
    public static final int SOURCE_ATTRIBUTES = 0;

    public static final int TARGET_ATTRIBUTES = 1;

    public static final int TARGET_RESULT = 0;

    public static final int TARGET_CHAIN = 1;

    /**
     * Static, so it is shared by every instance and survives resetInstance; setQualifierName
     * compares new target qualifiers with it to set theSameMessage.
     */
    static String lastMsgName = null;
    private static BidiHelper instance = null;
    /**
     * Field, qualifier, secondary qualifier and index of the target (or single-source) data item.
     * They are concatenated with no separator into the data string and the LENGTH OF expressions
     * of every generated call.
     */
    private String fieldName = null;
    private String qualifierName = null;
    private String secondaryQualifierName = "";
    private String qualifierIndex = "";

    /**
     * Only stored and returned here; setNeedsSourceAttributes(true),
     * setNeedsTargetAttributes(true) and the comparison builder set it.
     */
    private boolean needsBidiAttributes = false;

    private StringBuffer bidiStatements;

    // a parse progress indicator (parsing source or target portion of attribute declaration)
    private boolean needsSourceAttributes = false;

    /**
     * When true, setFieldName, setQualifierName and setQualifierIndex fill the instance fields,
     * and attribute writes go to targetAttributes.
     */
    private boolean needsTargetAttributes = false;

    private Hashtable sourceAttributes = null;

    private Hashtable targetAttributes = null;

    /**
     * ONE_SIDE flag for a single source; a multi-source keeps the flag per MultiSourceTab instead.
     */
    private boolean isOneSide = false;

    /**
     * Set only by setMultiSource; getBidiStatement clears it when no segment was registered
     * (counter still -1).
     */
    private boolean isMultiSource = false;

    /**
     * True once any segment saw an OVERLAY; getBidiStatement then rewrites the segment list before
     * generating.
     */
    private boolean isOverlayed = false;

    /**
     * Index of the current MultiSourceTab in v, or -1 when none exists.
     * setNeedsSourceAttributes(true) advances it, the generation loops reuse it as their loop
     * index, and getBidiStatement sets it back to -1 at the end.
     */
    private int counter = -1;

    private int bidiRCIndx; //the index of the next BIDI-RC to generate
    private int bidiStrIndx; //the index of BIDI-TEMP-STRING to generate
    //set while the assignment of a comparison operand is being generated
    private boolean isFromBidiComparission = false;
    //contains MultiSourceTab objects
    private Vector v;

    /**
     * 1 selects the combined transformation of getBidiStatement2 for multi-source values; any
     * other value generates one transformation per segment. The constructor replaces this default
     * with a plugin property.
     */
    private int algNum = 2; //number of algorithm to use

    /**
     * Plugin trace property minus one; below 2 the plain templates are used, otherwise the
     * alternative pair.
     */
    private int traceLevel = 1;

    /**
     * Index 0 flags METAIN and index 1 METAOUT, matching the fields array in autoSaveAttributes;
     * set through setFieldExists.
     */
    private boolean[] targetSpecialFields = new boolean[2];

    /**
     * True when the target qualifier repeats the last message name; autoSaveAttributes then emits
     * nothing.
     */
    private boolean theSameMessage = false;

    /**
     * Working unit of getBidiStatement2: attributes plus a length made of a symbolic part (strLen)
     * and a numeric part (digitLen), which adjacent segments add up when they merge.
     */
    public class Segment {
        public Hashtable attrs;

        public Hashtable result;

        /**
         * Symbolic length such as "LENGTH OF X"; empty when the length is purely numeric.
         */
        public String strLen = "";

        //"offset" of the datastring according to text-chain (combined attributes)

        public int digitLen;

        /**
         * ONE_SIDE flag; the attributes are then derived from plugin properties or the target
         * instead of from attrs.
         */
        boolean oneSide;
    }

    /**
     * One source part of a multi-source value, holding its own attributes, names and length. The
     * overlay fields describe the FROM/FOR positions of an overlaid part.
     */
    public class MultiSourceTab {
        public Hashtable attrs;

        public String qualifierName;

        public String secondaryQualifierName;

        public String qualifierIndex;

        public String fieldName;

        /**
         * A positive value is a literal character count; 0 means the length comes from strLen or
         * from LENGTH OF the field; a negative value makes the length LENGTH OF the field plus
         * textLength + 1.
         */
        public int textLength;

        /**
         * Symbolic length expression; a value starting with " -" means a remainder running to the
         * end of the field.
         */
        public String strLen;

        public boolean isOneSide;

        public boolean isOverlayed;

        /**
         * FROM and FOR positions of an OVERLAY, numeric or symbolic; the setters store them only
         * after setOverlayed marked the tab.
         */
        public int overlayFromInt;

        public String overlayFromStr;

        public int overlayForInt;

        public String overlayForStr;

        /**
         * Numeric correction added to a symbolic length; the overlay rewrite sets it, for example
         * -1 for a symbolic FROM position.
         */
        public int addInt;

        public MultiSourceTab() {
            attrs = new Hashtable();
            qualifierName = null;
            fieldName = null;
            qualifierIndex = "";
            secondaryQualifierName = "";
            textLength = 0;
            strLen = "";
            isOneSide = false;
            isOverlayed = false;
            addInt = 0;
            overlayForInt = 0;
            overlayFromInt = 0;
            overlayForStr = "";
            overlayFromStr = "";
        }

        /**
         * Copies the names, attributes and length of another part but starts with no overlay data,
         * so the copy can stand for the remainder after an overlay.
         */
        public MultiSourceTab(MultiSourceTab orig) {
            attrs = (Hashtable) orig.attrs.clone();
            fieldName = orig.fieldName;
            qualifierName = orig.qualifierName;
            secondaryQualifierName = orig.secondaryQualifierName;
            qualifierIndex = orig.qualifierIndex;
            textLength = orig.textLength;
            strLen = orig.strLen;
            isOneSide = orig.isOneSide;
            isOverlayed = false;
            addInt = 0;
            overlayForInt = 0;
            overlayFromInt = 0;
            overlayForStr = "";
            overlayFromStr = "";
        }
    }

    /**
     * Maps a DYNAMIC attribute value, the name of one of the two BidiTools sets, to the field of
     * the BIDIMSG message that carries those attributes at run time.
     */
    private static Hashtable bidiMsgFields = new Hashtable();
    static {
        bidiMsgFields.put(BidiTools.ESET_ATTRS_RECEIVE.getName(), "METAIN");
        bidiMsgFields.put(BidiTools.ESET_ATTRS_REPLY.getName(), "METAOUT");
    }

    /**
     * Static buffer filled by autoSaveAttributes and read through getResultingAttributes; each
     * autoSaveAttributes call replaces its content.
     */
    private static StringBuffer resultingAttrs = new StringBuffer("");

    /**
     * Reads the concatenation algorithm and trace level from plugin properties and starts both the
     * BIDI-RC and the BIDI-TEMP-STRING indexes at 1.
     */
    private BidiHelper() {
        bidiStatements = new StringBuffer(100);
        sourceAttributes = new Hashtable();
        targetAttributes = new Hashtable();
        algNum = LanguagePlugin.getDefault().getBidiIntProperty("bidiConcatAlgorithm");
        traceLevel = LanguagePlugin.getDefault().getBidiIntProperty("bidiEngineTraceLevel") - 1;
        counter = -1;
        bidiRCIndx = 1;
        bidiStrIndx = 1;
    }

    /**
     * Lazily creates the shared instance; all parser callbacks see the same state until
     * resetInstance is called.
     */
    public static BidiHelper getInstance() {
        if (instance == null) {
            instance = new BidiHelper();
        }
        return instance;
    }

    /**
     * Keeps the last used message name.
     */
    static void setLastMsgName(String name) {
        lastMsgName = name;
    }

    /**
     * Drops the shared instance so the next getInstance starts with empty tables and indexes reset
     * to 1. lastMsgName and resultingAttrs are static and stay as they are.
     */
    public static void resetInstance() {
        instance = null;
    }

    public static String getResultingAttributes() {
        return resultingAttrs.toString();
    }

    public void setMultiSource() {
        isMultiSource = true;
    }

    public boolean isMultiSource() {
        return isMultiSource;
    }

    /**
     * Return current field name.
     */
    public String getFieldName() {
        return fieldName;
    }

    /**
     * Set the field name. If several fields are encountered consecutively (e.g. two fields of a data structure), into
     * the field name will be written the last (innermost field) name and appended the next one.
     * 
     * @param fieldName
     *            the field name
     */
    public void setFieldName(String fieldName) {
        // In the target phase the first name is stored as is, and each later name qualifies the
        // earlier ones: "A" then "B" gives "B OF A". A name ending in BIDI-TEMP-STRING instead
        // becomes the current indexed temporary and clears the qualifier.
        if (needsTargetAttributes) {
            if (this.fieldName == null || this.fieldName.length() == 0) {
                this.fieldName = fieldName;
            } else {
                if (fieldName != null && fieldName.endsWith("BIDI-TEMP-STRING")) {
                    this.fieldName = "BIDI-TEMP-STRING(" + bidiStrIndx + ")";
                    this.qualifierName = "";
                } else {
                    this.fieldName = fieldName + " OF " + this.fieldName;
                }
            }
        } else if (isMultiSource) {
            // note, that there is no support for testing/validation of parameter name and qualifier name
            MultiSourceTab tab = (MultiSourceTab) v.elementAt(counter);
            // Multi-source path: writes into the current tab at counter, so
            // setNeedsSourceAttributes(true) must have created it first.
            tab.fieldName = fieldName;
            if (tab.fieldName == null || tab.fieldName.length() == 0) {
                tab.fieldName = fieldName;
            } else {
                if (!tab.fieldName.equals(fieldName)) {
                    tab.fieldName = fieldName + " OF " + tab.fieldName;
                }
            }
        }
    }

    /**
     * Returns qualifier (message name) of the field.
     * 
     * @return the qualifier of the field
     */
    public String getQualifierName() {
        return qualifierName;
    }

    /**
     * Returns the name of the next qualifier (message name before last) -- 2-level qualification
     * 
     * @return the qualifier's qualifier
     */
    public String getSecondaryQualifierName() {
        return secondaryQualifierName;
    }

    /**
     * Sets the name of a qualifier (message name).
     * 
     * @param qualifierName
     *            the qualifier name
     */
    public void setQualifierName(String qualifierName) {
        // A different second qualifier in the target phase pushes the earlier one into
        // secondaryQualifierName, giving two-level qualification. The lastMsgName comparison
        // decides whether the same message is being reused.
        boolean done = false;
        if (needsTargetAttributes) {
            // reset values in case of the second segment
            if (this.qualifierName != null && !this.qualifierName.equals(qualifierName)) {
                setLastMsgName(qualifierName);
                secondaryQualifierName = this.qualifierName;
                this.qualifierName = qualifierName;
                done = true;
            }

            // Only the first qualifier of a target can set theSameMessage, and any qualifier other
            // than lastMsgName clears it.
            if (this.qualifierName == null && qualifierName.equals(lastMsgName)) {
                theSameMessage = true;
            } else if (!qualifierName.equals(lastMsgName)) {
                theSameMessage = false;
            }
            if (!done) {
                this.qualifierName = qualifierName;
                setLastMsgName(qualifierName);
            }

        } else if (isMultiSource) {
            MultiSourceTab tab = (MultiSourceTab) v.elementAt(counter);
            // Multi-source parts keep two levels the same way: a differing new qualifier moves the
            // old one to the secondary slot.
            if (!qualifierName.equals(tab.qualifierName) && tab.qualifierName != null) {
                tab.secondaryQualifierName = tab.qualifierName;
            }
            tab.qualifierName = qualifierName;
        }
    }

    /**
     * Sets the index expression of a qualifier.
     * 
     * @param qualifierIndex
     *            the index expression
     */
    public void setQualifierIndex(String qualifierIndex) {
        // An index is kept only once a qualifier exists, so an index seen before any qualifier is
        // dropped.
        if (needsTargetAttributes) {
            if (this.qualifierName != null) {
                this.qualifierIndex = qualifierIndex;
            }
        } else if (isMultiSource) {
            MultiSourceTab tab = (MultiSourceTab) v.elementAt(counter);
            if (tab.qualifierName != null) {
                tab.qualifierIndex = qualifierIndex;
            }
        }
    }

    /**
     * Returns the the index expression of a qualifier (if exists).
     * 
     * @return the index expression of the qualifier
     */
    public String getQualifierIndex() {
        return qualifierIndex;
    }

    /**
     * Checks if any bidi attribute is needed at this moment.
     */
    public boolean isNeedsBidiAttributes() {
        return needsBidiAttributes;
    }

    /**
     * Sets the flag "it is necessary to apply BIDI attributes at this moment".
     */
    public void setNeedsBidiAttributes(boolean needsAttributes) {
        this.needsBidiAttributes = needsAttributes;
    }

    /**
     * Sets the boolean flag "it is necessary to get source BIDI attributes from the property"
     */
    public void setNeedsSourceAttributes(boolean needsSource) {
        // Opening a source phase ends a running target phase. For multi-source values that also
        // discards the previous list of parts. Each true call then adds a fresh part and moves
        // counter to it.
        if (needsTargetAttributes) {
            needsTargetAttributes = false;
            if (isMultiSource && v != null) {
                v.removeAllElements();
                v = null;
            }
        }
        this.needsSourceAttributes = needsSource;
        if (needsSource) {
            this.needsBidiAttributes = true;
            if (isMultiSource) {
                if (v == null) {
                    v = new Vector();
                }
                v.add(new MultiSourceTab());
                counter++;
            }
        }
    }

    /**
     * Sets the boolean flag "it is necessary to get target BIDI attributes from the property"
     */
    public void setNeedsTargetAttributes(boolean needsTarget) {
        // Switching to the target is only accepted right after a source phase, and it always
        // closes that phase, even when needsTarget is false.
        if (!needsSourceAttributes) {
            return;
        }
        needsSourceAttributes = false;
        this.needsTargetAttributes = needsTarget;
        if (needsTarget) {
            this.needsBidiAttributes = true;
        }
    }

    /**
     * Checks if it is necessary to get source BIDI attributes from the property
     */
    public boolean isNeedsSourceAttributes() {
        return needsSourceAttributes;
    }

    /**
     * Checks if it is necessary to get target BIDI attributes from the property
     */
    public boolean isNeedsTargetAttributes() {
        return needsTargetAttributes;
    }

    /**
     * Indicates that ONE_SIDE operation generation is started
     */
    public void setOneSide() {
        // Marks either the single source or the current multi-source part; getAttributes and
        // resultForSegments then derive that part's attributes from plugin properties.
        if (!isMultiSource) {
            isOneSide = true;
        } else {
            MultiSourceTab tab = (MultiSourceTab) v.elementAt(counter);
            tab.isOneSide = true;
        }
    }

    /**
     * Indicates that an OVERLAY clause is started to be processed
     */
    public void setOverlayed() {
        // Besides marking the current part, sets the instance flag so getBidiStatement knows it
        // must rewrite the segment list.
        if (!isMultiSource) {
            return; //should not be called for the single-source
        }
        MultiSourceTab tab = (MultiSourceTab) v.elementAt(counter);
        tab.isOverlayed = true;
        isOverlayed = true;
    }

    /**
     * Sets the length of the current segment in attribute matching from the given text.
     */
    public void setTextLength(String strLen) {
        if (!isMultiSource) {
            return; //should not be called for the single-source
        }
        MultiSourceTab tab = (MultiSourceTab) v.elementAt(counter);
        // Counts the characters of a literal minus its two delimiters: "'ABC'" gives 3, and
        // anything shorter than two characters gives 0.
        tab.textLength = strLen.length();
        if (tab.textLength >= 2) {
            tab.textLength -= 2; //the two enclosing characters are not counted
        } else {
            tab.textLength = 0;
        }
    }

    /**
     * Sets the length of the current segment in attribute matching.
     */
    public void setTextLength(int strLen) {
        if (!isMultiSource) {
            return; //should not be called for the single-source
        }
        MultiSourceTab tab = (MultiSourceTab) v.elementAt(counter);
        tab.textLength = strLen;
    }

    public void setStrLength(String strLen) {
        if (!isMultiSource) {
            return; //should not be called for the single-source
        }
        MultiSourceTab tab = (MultiSourceTab) v.elementAt(counter);
        tab.strLen = strLen;
    }

    public void setOverlayFrom(int len) {
        if (!isMultiSource) {
            return; //should not be called for the single-source
        }
        MultiSourceTab tab = (MultiSourceTab) v.elementAt(counter);
        // FROM/FOR values reach a part only after setOverlayed marked it; earlier calls are
        // ignored.
        if (!tab.isOverlayed) {
            return;
        }
        tab.overlayFromInt = len;
    }

    public void setOverlayFrom(String len) {
        if (!isMultiSource) {
            return; //should not be called for the single-source
        }
        MultiSourceTab tab = (MultiSourceTab) v.elementAt(counter);
        if (!tab.isOverlayed) {
            return;
        }
        tab.overlayFromStr = len;
    }

    public void setOverlayFor(int len) {
        if (!isMultiSource) {
            return; //should not be called for the single-source
        }
        MultiSourceTab tab = (MultiSourceTab) v.elementAt(counter);
        if (!tab.isOverlayed) {
            return;
        }
        tab.overlayForInt = len;
    }

    public void setOverlayFor(String len) {
        if (!isMultiSource) {
            return; //should not be called for the single-source
        }
        MultiSourceTab tab = (MultiSourceTab) v.elementAt(counter);
        if (!tab.isOverlayed) {
            return;
        }
        tab.overlayForStr = len;
    }

    /**
     * Sets the default attributes to the properties - Visual + LTR
     */
    public void setDefaultAttributes() {
        // Because setAttribute never overwrites an existing value, this only fills TYPE and ORIENT
        // when they are still missing.
        setAttribute(TEXT_TYPE, DEFAULT_TEXT_TYPE);
        setAttribute(TEXT_ORIENTATION, DEFAULT_TEXT_ORIENTATION);
    }

    /**
     * Sets zero, one or two BIDI attributes into the hastable according to hastable key value.
     * 
     * @param key
     *            the hastable key
     * @param value
     *            the new value
     */
    public void setAttribute(String key, String value) {
        setAttribute(key, value, false);
    }

    /**
     * Sets zero, one or two BIDI attributes into the hastable according to hastable key value. Also has the parameter to
     * indicate that the value should be replaced.
     * 
     * @param key
     *            the hastable key
     * @param value
     *            the new value
     * @param reset
     *            replace an already set value
     */
    public void setAttribute(String key, String value, boolean reset) {
        // First write wins: a key that already has a value on the active side is kept unless reset
        // is true.
        if (getAttribute(key) != null && !reset) {
            return; // do not update the value in case it is set already
        }
        // The active side follows the phase: the source table, or the current part when
        // multi-source, while needsSourceAttributes is set; the target table otherwise.
        if (needsSourceAttributes) {
            if (!isMultiSource) {
                sourceAttributes.put(key, value);
            } else {
                MultiSourceTab tab = (MultiSourceTab) v.elementAt(counter);
                tab.attrs.put(key, value);
            }
        } else {
            targetAttributes.put(key, value); //it is for the target!!!
        }
    }

    /**
     * Returns the value of bidi attribute from the hastable.
     * 
     * @param key
     *            the attribute key
     * @return the actual value
     */
    public String getAttribute(String key) {
        // Reads from the same side setAttribute would write to, so checks and writes always
        // concern the same table.
        if (needsSourceAttributes) {
            if (!isMultiSource) {
                return (String) sourceAttributes.get(key);
            }
            MultiSourceTab tab = (MultiSourceTab) v.elementAt(counter);
            return (String) tab.attrs.get(key);
        }
        return (String) targetAttributes.get(key);
    }

    /**
     * Removes the key with it's ewquisite value from the attributes hastable.
     * 
     * @param key
     *            the attribute key
     */
    public void removeAttribute(String key) {
        if (getAttribute(key) == null) {
            return;
        }
        if (needsSourceAttributes) {
            if (!isMultiSource) {
                sourceAttributes.remove(key);
            } else {
                MultiSourceTab tab = (MultiSourceTab) v.elementAt(counter);
                tab.attrs.remove(key);
            }
        } else {
            targetAttributes.remove(key);
        }
    }

    /**
     * Returns the list of selected attributes (source or target). If the first (source) attribute is not set up and
     * type = 0 is passed, the returned value equals the target attributes.
     * 
     * @param type
     *            the attributes type to return
     * @return the list of attributes in the proper form
     */
    public String getAttributes(int type) {
        return getAttributes(type, 0);
    }

    /**
     * Returns the list of attributes of the given table in the proper form.
     * 
     * @param table
     *            the attributes table to proceed
     * @return the list of attributes in the proper form
     */
    public String getAttributes(Hashtable table) {
        return getAttributes(table, false);
    }

    // calculate segment with new attributes
    public Hashtable resultForSegments(Segment s0, Segment s1) {
        // Each segment's effective attributes come first: its own table, or for a ONE_SIDE segment
        // the target's attributes or a LTR default whose type depends on the plugin properties and
        // the TERMINAL key.
        Hashtable result[] = { new Hashtable(), new Hashtable() };
        Segment[] s = { s0, s1 };
        for (int i = 0; i < 2; i++) {
            if (!s[i].oneSide) {
                result[i] = (Hashtable) s[i].attrs.clone();
            } else {
                if (!LanguagePlugin.getDefault().getBidiProperty("bidiTextInMapping")) {
                    result[i] = (Hashtable) targetAttributes.clone();
                } else {
                    result[i].put(TEXT_ORIENTATION, DEFAULT_TEXT_ORIENTATION);
                    if (targetAttributes.get(TERMINAL) == null) {
                        if (LanguagePlugin.getDefault().getBidiProperty("bidiLogicalInNotTerm")) {
                            result[i].put(TEXT_TYPE, "LOGICAL");
                        } else {
                            result[i].put(TEXT_TYPE, "VISUAL");
                        }
                    } else {
                        if (!LanguagePlugin.getDefault().getBidiProperty("bidiLogicalInTerm")) {
                            result[i].put(TEXT_TYPE, "LOGICAL");
                        } else {
                            result[i] = (Hashtable) targetAttributes.clone();
                        }
                    }
                }
            }
            // Segments are checked in order: the first whose effective attributes already equal
            // the target, or any segment when a dynamic runtime reference is involved, is returned
            // unchanged, skipping the merge below.
            if (getAttributes(TARGET_ATTRIBUTES).equalsIgnoreCase(getAttributes(result[i]))
                    || result[i].get(DYNAMIC) != null || targetAttributes.get(DYNAMIC) != null) {
                Hashtable ret = (Hashtable) result[i].clone();
                return ret;
            }
        }
        Hashtable ret = new Hashtable();
        // get average attribute
        if (!result[0].get(TEXT_TYPE).equals(result[1].get(TEXT_TYPE))) {
            ret.put(TEXT_TYPE, targetAttributes.get(TEXT_TYPE));
        } else {
            ret.put(TEXT_TYPE, result[0].get(TEXT_TYPE));
        }
        if (!result[0].get(TEXT_ORIENTATION).equals(result[1].get(TEXT_ORIENTATION))) {
            ret.put(TEXT_ORIENTATION, targetAttributes.get(TEXT_ORIENTATION));
        } else {
            ret.put(TEXT_ORIENTATION, result[0].get(TEXT_ORIENTATION));
        }
        // A swap flag on both sides is kept; on only one side it is taken only when the target
        // also has it; on neither it stays absent.
        if (result[0].get(SYMMETRIC_SWAPPING) != null && result[1].get(SYMMETRIC_SWAPPING) != null) {
            ret.put(SYMMETRIC_SWAPPING, result[0].get(SYMMETRIC_SWAPPING));
        } else {
            if (result[0].get(SYMMETRIC_SWAPPING) != null || result[1].get(SYMMETRIC_SWAPPING) != null) {
                if (targetAttributes.get(SYMMETRIC_SWAPPING) != null) {
                    ret.put(SYMMETRIC_SWAPPING, targetAttributes.get(SYMMETRIC_SWAPPING));
                }
            }
        }
        if (result[0].get(NUMERIC_SWAPPING) != null && result[1].get(NUMERIC_SWAPPING) != null) {
            ret.put(NUMERIC_SWAPPING, result[0].get(NUMERIC_SWAPPING));
        } else {
            if (result[0].get(NUMERIC_SWAPPING) != null || result[1].get(NUMERIC_SWAPPING) != null) {
                if (targetAttributes.get(NUMERIC_SWAPPING) != null) {
                    ret.put(NUMERIC_SWAPPING, targetAttributes.get(NUMERIC_SWAPPING));
                }
            }
        }
        return ret;
    }

    /**
     * Returns the list of attributes of the given table in the proper form.
     * 
     * @param table
     *            the attributes table to proceed
     * @param oneSide
     *            indicates if the ONE-SIDE-CONVERSION for this segment is set up
     * @return the list of attributes in the proper form
     */
    public String getAttributes(Hashtable table, boolean oneSide) {
        StringBuffer buf = new StringBuffer(50);
        // ONE_SIDE segments ignore the table: depending on the mapping and terminal properties
        // they get a quoted default literal or the full target attribute string.
        if (oneSide) {
            if (LanguagePlugin.getDefault().getBidiProperty("bidiTextInMapping")) {
                if (targetAttributes.get(TERMINAL) == null) {
                    if (LanguagePlugin.getDefault().getBidiProperty("bidiLogicalInNotTerm")) {
                        buf.append("'" + DEFAULT_TEXT_IN_MAPS + "'");
                    } else {
                        buf.append("'" + DEFAULT_ATTRIBUTES + "'");
                    }
                } else {
                    if (!LanguagePlugin.getDefault().getBidiProperty("bidiLogicalInTerm")) {
                        buf.append("'" + DEFAULT_TEXT_IN_MAPS + "'");
                    } else {
                        buf.append(getAttributes(TARGET_ATTRIBUTES));
                    }
                }
            } else {
                buf.append(getAttributes(TARGET_ATTRIBUTES));
            }
            return buf.toString().toUpperCase();
        }
        // A DYNAMIC value known to bidiMsgFields yields an unquoted field reference, for example
        // "METAIN OF BIDIMSG", evaluated at run time.
        if (table.get(DYNAMIC) != null) {
            String bidiMsgField = (String) bidiMsgFields.get(table.get(DYNAMIC));
            if (bidiMsgField != null) {
                buf.append(bidiMsgField).append(" OF BIDIMSG");
                return buf.toString().toUpperCase();
            }
        }
        // Missing type or orientation fall back to Visual and LTR, so an empty table renders as
        // 'VISUALLTR'.
        if (table.get(TEXT_TYPE) != null) {
            buf.append((String) table.get(TEXT_TYPE));
        } else {
            buf.append(DEFAULT_TEXT_TYPE);
        }
        if (table.get(TEXT_ORIENTATION) != null) {
            buf.append((String) table.get(TEXT_ORIENTATION));
        } else {
            buf.append(DEFAULT_TEXT_ORIENTATION);
        }
        if (table.get(SYMMETRIC_SWAPPING) != null) {
            buf.append(DEFAULT_SYMSWAP);
        }
        if (table.get(NUMERIC_SWAPPING) != null) {
            buf.append(DEFAULT_NUMSWAP);
        }
        // Example: TYPE=Logical, ORIENT=RTL and any SYMSWAP value give 'LOGICALRTLSYMSWAP'.
        // Callers compare these strings ignoring case to decide whether a conversion is needed.
        return "'" + buf.toString().toUpperCase() + "'";
    }

    /**
     * Returns the list of selected attributes (source or target). If the first (source) attribute is not set up and
     * type = 0 is passed, the returned value equals the target attributes.
     * 
     * @param type
     *            the attributes type to return
     * @param index
     *            the index of segment, currently is needed only for MULTI-SOURCE
     * @return the list of attributes in the proper form
     */
    public String getAttributes(int type, int index) {
        // Target requests always read targetAttributes. Source requests read sourceAttributes, or
        // for multi-source the part at index together with that part's ONE_SIDE flag.
        Hashtable table = (type == SOURCE_ATTRIBUTES) ? sourceAttributes : targetAttributes;
        boolean oneSide = isOneSide;
        if (type == TARGET_ATTRIBUTES) {
            table = targetAttributes;
        } else if (!isMultiSource) {
            table = sourceAttributes;
        } else {
                MultiSourceTab tab = (MultiSourceTab) v.elementAt(index);
                table = tab.attrs;
                oneSide = tab.isOneSide;
            }

        StringBuffer buf = new StringBuffer(50);
        // A ONE_SIDE source ignores its own attributes: the result is a quoted default chosen by
        // the mapping and terminal properties, or the whole target string.
        if (type == SOURCE_ATTRIBUTES && oneSide) {
            if (LanguagePlugin.getDefault().getBidiProperty("bidiTextInMapping")) {
                if (targetAttributes.get(TERMINAL) == null) {
                    if (LanguagePlugin.getDefault().getBidiProperty("bidiLogicalInNotTerm")) {
                        buf.append("'" + DEFAULT_TEXT_IN_MAPS + "'");
                    } else {
                        buf.append("'" + DEFAULT_ATTRIBUTES + "'");
                    }
                } else {
                    if (!LanguagePlugin.getDefault().getBidiProperty("bidiLogicalInTerm")) {
                        buf.append("'" + DEFAULT_TEXT_IN_MAPS + "'");
                    } else {
                        buf.append(getAttributes(TARGET_ATTRIBUTES));                        
                    }
                }
            } else {
                buf.append(getAttributes(TARGET_ATTRIBUTES));
            }
            return buf.toString().toUpperCase();
        }
        if (table.get(DYNAMIC) != null) {
            String bidiMsgField = (String) bidiMsgFields.get(table.get(DYNAMIC));
            if (bidiMsgField != null) {
                buf.append(bidiMsgField).append(" OF BIDIMSG");
                return buf.toString().toUpperCase();
            }
        } else {
            // A target with the TERMINAL key and no dynamic value always uses the default
            // attribute literal, regardless of its TYPE or ORIENT entries.
            if (type == TARGET_ATTRIBUTES && table.get(TERMINAL) != null) {
                buf.append("'" + DEFAULT_ATTRIBUTES + "'");
                return buf.toString().toUpperCase();
            }
        }
        return getAttributes(table);
    }

    /**
     * Returns the resulting BIDI statement or an empty String, if BIDI attributes aren't needed at this moment.
     */
    public String getBidiStatement(int codePage) {

        // Non-bidi code pages produce no code at all, and none of the collected state is consumed
        // or reset.
        if (!BidiTools.isBidiCodePage(codePage)) {
            return "";
        }

        //check for META...
        if (fieldName != null && (fieldName.equals("METAIN") || fieldName.equals("METAOUT"))) {
            // Assignments to the special METAIN/METAOUT fields produce no conversion; only the
            // saved-attribute code is refreshed, and the returned text is empty.
            return autoSaveAttributes().toString();
        }

        // counter stays -1 when no multi-source part was registered, so the value is handled as a
        // single source.
        if (counter < 0) {
            isMultiSource = false;
        }

        // offset collects the symbolic part of the running start position and digitalOffsetPart
        // the numeric part. The latter starts at 1 because COBOL reference modification (start :
        // length) is 1-based. ind is the last segment index the generation loop visits.
        String dataLen = "";
        StringBuffer offset = new StringBuffer("");
        StringBuffer oldOffset = new StringBuffer("");
        int digitalOffsetPart = 1;
        int oldDigitalOffsetPart = 1;
        int ind = counter;
        boolean isOverlayLoop = false;
        Vector rs = new Vector();
        int tabAdded = 0;
        boolean doNotGenerate = false;
        // Each overlaid part is combined with the part that follows it (the string being overlaid)
        // and replaced by up to three parts: the prefix before FROM, the overlay itself and the
        // remainder (tab2).
        if (isOverlayed) {
            for (int i = 0; i < v.size(); i++) {
                MultiSourceTab tab1 = (MultiSourceTab) v.elementAt(i);
                if (tab1.isOverlayed && i < v.size() - 1) {
                    isOverlayLoop = true;
                    tabAdded = 0;
                    MultiSourceTab tab = (MultiSourceTab) v.elementAt(i + 1);
                    MultiSourceTab tab2 = new MultiSourceTab(tab);
                    // Without any known length, the remainder starts out as the whole following
                    // field.
                    if (tab2.textLength == 0 && tab2.strLen.length() == 0) {
                        tab2.strLen = "LENGTH OF " + tab.fieldName + tab.secondaryQualifierName
                                + tab.qualifierName + (tab.qualifierIndex);
                    }

                    //from-values add
                    if (tab1.overlayFromInt != 0) {
                        // A numeric FROM of 4 leaves a 3-character prefix. A symbolic FROM becomes
                        // the prefix length with a -1 correction in addInt.
                        tab.textLength = tab1.overlayFromInt - 1;
                        tab.strLen = "";
                    } else {
                        if (tab1.overlayFromStr.length() > 0) {
                            tab.strLen = tab1.overlayFromStr;
                            tab.textLength = 0;
                            tab.addInt = -1;
                        }
                    }
                    // An empty prefix (for example FROM 1) adds no part.
                    if (tab.textLength != 0 || tab.strLen.length() != 0) {
                        rs.addElement(tab);
                        tabAdded++;
                    }

                    //for-values add
                    if (tab1.overlayForInt != 0) {
                        // The overlay's own length is its FOR value when given; otherwise the
                        // length set earlier from the overlaying text stays.
                        tab1.textLength = tab1.overlayForInt;
                        tab1.strLen = "";
                    } else {
                        if (tab1.overlayForStr.length() != 0) {
                            tab1.strLen = tab1.overlayForStr;
                            tab1.textLength = 0;
                        }
                    }

                    rs.addElement(tab1);
                    tabAdded++;

                    //correct value of string length
                    if (tab.textLength != 0 && tab1.textLength != 0 && tab2.textLength != 0) {
                        // Example: a 10-character field with FROM 4 FOR 2 gives prefix 3 and
                        // overlay 2, leaving a remainder of 5. When prefix plus overlay cover the
                        // whole field exactly, no remainder part is added, and neither is the ind
                        // adjustment below.
                        if (tab.textLength + tab1.textLength != tab2.textLength) {
                            tab2.textLength = tab2.textLength - tab.textLength - tab1.textLength;
                            tab2.strLen = "";
                        } else {
                            continue;
                        }
                    } else {
                        // With any symbolic length, the remainder becomes total minus overlay
                        // minus prefix. The numeric parts add up in addInt and the symbolic parts
                        // are subtracted through changeSign, so "A + 1" contributes " - A - 1".
                        if (tab2.textLength != 0) {
                            tab2.addInt += tab2.textLength;
                        }
                        if (tab1.textLength != 0) {
                            tab2.addInt -= tab1.textLength;
                        }
                        if (tab.textLength != 0) {
                            tab2.addInt -= tab.textLength;
                        }
                        tab2.strLen += ((tab1.strLen.length() > 0) ? " - " : "") + changeSign(tab1.strLen)
                                + ((tab.strLen.length() > 0) ? " - " : "") + changeSign(tab.strLen);
                        tab2.addInt += tab.addInt + tab1.addInt;
                    }

                    rs.addElement(tab2);
                    tabAdded++;
                    // Two original parts were replaced by tabAdded new ones, so the last index
                    // grows by tabAdded - 2; in the 3/2/5 example ind grows by one.
                    ind += tabAdded - 2;

                } else {
                    // Skips the part just consumed as the overlaid string, so it is not copied a
                    // second time.
                    if (isOverlayLoop) {
                        isOverlayLoop = false;
                        continue;
                    }
                    rs.addElement(tab1);
                }
            }
            // The rewritten list replaces v in place; later loops index into it through counter.
            v.removeAllElements();
            for (int i = 0; i < rs.size(); i++) {
                v.addElement(rs.elementAt(i));
            }
        }

        /* Algorithm N1. Create one combined transformation for all of the segments */
        if (algNum == 1 && isMultiSource && counter > 0) {
            // Algorithm 1 applies only when there are at least two source parts; the special-field
            // code is appended the same way as in the per-segment path.
            return getBidiStatement2(codePage) + autoSaveAttributes().toString();
        }

        bidiStatements = new StringBuffer();
        // Generation restarts at the first part; the loop below visits parts 0 through ind.
        counter = 0;

        do {
            String dataStr;
            doNotGenerate = false;
            if (isMultiSource) {
                MultiSourceTab tab = (MultiSourceTab) v.elementAt(counter);
                // The start position of this part is the symbolic offset plus the numeric part:
                // "1" for the first part, then e.g. "LENGTH OF A + 1" after a symbolic part.
                oldOffset = new StringBuffer(offset.toString());
                oldDigitalOffsetPart = digitalOffsetPart;
                if (digitalOffsetPart != 0) {
                    if (digitalOffsetPart > 0 && oldOffset.toString().length() > 0) {
                        oldOffset.append(" + ");
                    }
                    oldOffset.append(oldDigitalOffsetPart);
                }

                //check initial conditions to generate at this segment
                StringBuffer buf = new StringBuffer(fieldName + secondaryQualifierName + qualifierName
                        + qualifierIndex + " (" + oldOffset.toString() + " : ");
                // A ONE_SIDE part without any length is skipped entirely. With a numeric length it
                // is handled here, and the numeric branch further down leaves it alone.
                if (tab.isOneSide) {
                    if (tab.textLength <= 0 && tab.strLen.length() == 0) {
                        counter++;
                        continue;
                    }
                    if (tab.textLength > 0) {
                        buf.append(tab.textLength + ")");
                        dataLen = "" + tab.textLength;
                        digitalOffsetPart += (tab.textLength);
                        // A numeric part shorter than two characters still advances the offset but
                        // gets no conversion statement.
                        if (tab.textLength < 2) {
                            doNotGenerate = true;
                        }
                    }
                }
                // Symbolic lengths: with no strLen the part spans LENGTH OF its own field plus
                // addInt, written as " + 2" or " -1" and left out when zero.
                if (tab.textLength == 0) {
                    int dig = tab.addInt;
                    if (tab.strLen.length() == 0) {
                        String strDig = (dig > 0) ? " + " + dig : ((dig < 0) ? (" " + dig) : "");
                        buf.append("LENGTH OF " + tab.fieldName + tab.secondaryQualifierName
                                + tab.qualifierName + tab.qualifierIndex + (strDig) + ")");

                        dataLen = "LENGTH OF " + tab.fieldName + tab.secondaryQualifierName
                                + tab.qualifierName + tab.qualifierIndex;
                        if (offset.toString().length() > 0) {
                            offset.append(" + ");
                        }
                        offset.append(dataLen);
                        digitalOffsetPart += dig;
                        dataLen += strDig;
                    } else {
                        // A strLen starting with " -" is a remainder running to the end, so LENGTH
                        // OF the field is put in front of it and one more character is counted.
                        boolean toEnd = tab.strLen.startsWith(" -");
                        if (!toEnd) {
                            dataLen = tab.strLen;
                        } else {
                            dataLen = "LENGTH OF " + tab.fieldName + tab.secondaryQualifierName
                                    + tab.qualifierName + tab.qualifierIndex + tab.strLen;
                            dig++;
                        }
                        buf.append(dataLen + ((dig > 0) ? (" + " + dig) : ((dig < 0) ? (" " + dig) : "")) + ")");
                        if (offset.toString().length() > 0) {
                            offset.append(" + ");
                        }
                        offset.append(dataLen);
                        dataLen += ((dig > 0) ? (" + " + dig) : ((dig < 0) ? (" " + dig) : ""));
                        digitalOffsetPart += dig;
                    }
                } else {
                    // Trace for the 3/2/5 overlay: the parts become "(1 : 3)", "(4 : 2)" and "(6 :
                    // 5)", since digitalOffsetPart grows from 1 to 4 and then 6.
                    if (tab.textLength > 0) {
                        if (!tab.isOneSide) {
                            buf.append(tab.textLength + ")");
                            dataLen = "" + tab.textLength;
                            digitalOffsetPart += tab.textLength;
                            if (tab.textLength < 2) {
                                doNotGenerate = true;
                            }
                        }
                    } else {
                        // A negative length means LENGTH OF the field shortened by textLength + 1
                        // characters, and the offset advances by the same amounts.
                        buf.append("LENGTH OF " + tab.fieldName + tab.secondaryQualifierName + tab.qualifierName
                                + tab.qualifierIndex + ((tab.textLength + 1) == 0 ? "" : "" + (tab.textLength + 1))
                                + ")");
                        dataLen = "LENGTH OF " + tab.fieldName + tab.secondaryQualifierName + tab.qualifierName
                                + tab.qualifierIndex + ((tab.textLength + 1) == 0 ? "" : "" + (tab.textLength + 1));
                        if (offset.toString().length() > 0) {
                            offset.append(" + ");
                        }
                        offset.append("LENGTH OF " + tab.fieldName + tab.secondaryQualifierName + tab.qualifierName
                                + tab.qualifierIndex);
                        digitalOffsetPart += (tab.textLength + 1);
                    }
                }
                dataStr = buf.toString();
            } else {
                // Single source: the loop runs exactly once, over the whole item with its full
                // LENGTH OF.
                counter = -1;
                // no multi-source
                ind = -1;
                dataStr = fieldName + secondaryQualifierName + qualifierName + qualifierIndex;
                dataLen = "LENGTH OF " + fieldName + secondaryQualifierName + qualifierName + qualifierIndex;
            }

            // A statement is generated only when the source attributes of this part differ,
            // ignoring case, from the target's, and the part is not too short.
            if (fieldName != null && !getAttributes(SOURCE_ATTRIBUTES, counter).equalsIgnoreCase(getAttributes(TARGET_ATTRIBUTES))
                    && !doNotGenerate) {
                Properties bidiProps = new Properties();
                bidiProps.put("MAT_BIDI_DATASTR", dataStr);
                bidiProps.put("MAT_BIDI_DATASTRLEN", dataLen);

                int i;
                String attrs, prop1, prop2, lenAttrs;
                String inAttrs = "";
                String outAttrs = "";
                for (i = 0; i < 2; i++) {
                    if (i == 0) {
                        attrs = getAttributes(SOURCE_ATTRIBUTES, counter);
                        inAttrs = attrs;
                        // The round-trip option replaces the closing quote: 'VISUALLTR' becomes
                        // 'VISUALLTRROUNDTRIP'.
                        if (LanguagePlugin.getDefault().getBidiProperty("bidiRoundTrip")) {
                            attrs = attrs.substring(0, attrs.length() - 1) + "ROUNDTRIP'";
                        }
                        prop1 = "MAT_BIDI_INATTR";
                        prop2 = "MAT_BIDI_INATTRLEN";
                    } else {
                        attrs = getAttributes(TARGET_ATTRIBUTES);
                        outAttrs = attrs;
                        prop1 = "MAT_BID_OUTATTR";
                        prop2 = "MAT_BID_OUTATTRLEN";
                    }
                    // Quoted literals pass their length without the two quotes ('VISUALLTR' gives
                    // 9). Runtime references pass a LENGTH OF expression instead.
                    if (attrs.startsWith("'")) {
                        lenAttrs = "" + (attrs.length() - 2);
                    } else {
                        lenAttrs = "LENGTH OF " + attrs;
                    }
                    bidiProps.put(prop1, attrs);
                    bidiProps.put(prop2, lenAttrs);
                }

                // add fixed attributes and generate the message
                String cp = codePage + "";
                bidiProps.put("MAT_BIDI_CODEPAGE", "'" + cp + "'");
                bidiProps.put("MAT_BIDI_CODEPAGELEN", cp.length() + "");
                bidiProps.put("MAT_BIDI_WRAPPER_NAME",
                        "'" + LanguagePlugin.getDefault().getBidiTextProperty("bidiEngineLocation") + "'");
                bidiProps.put("MAT_TRACELEVEL", traceLevel);
                //case when use of bidimsg is required
                StringBuffer dCheckStart = new StringBuffer("");
                String dCheckEnd = CRLF + COBOL_LEVEL[1] + "END-IF";
                boolean isRuntime = false;
                // When either side refers to the BIDIMSG message the attributes are only known at
                // run time, so the call is wrapped in IF in NOT EQUAL out ... END-IF.
                if (inAttrs.indexOf(BIDIMSG_NAME) >= 0 || outAttrs.indexOf(BIDIMSG_NAME) >= 0) {
                    dCheckStart.append(CRLF + COBOL_LEVEL[1]);
                    dCheckStart.append("IF " + inAttrs + " NOT EQUAL " + outAttrs + CRLF);
                    isRuntime = true;
                }
                try {
                    // A failure to load or expand the template is swallowed, and that part then
                    // contributes no statement.
                    Template tmpl = (traceLevel < 2) ? new Template(new ByteArrayInputStream(CiaCommonPlugin.getTemplate("DFHMABIN", null)))
                            : new Template(new ByteArrayInputStream(CiaCommonPlugin.getTemplate("DFHMABID", null)));
                    bidiStatements.append((isRuntime ? dCheckStart.toString() : "") + tmpl.expand(bidiProps)
                            + (isRuntime ? dCheckEnd.toString() : ""));
                } catch (Exception e) {
                    //Do Nothing
                }
            }

            counter++;
        } while (counter <= ind);

        // Resets the part index so the next assignment starts without a current part; the appended
        // autoSaveAttributes result is empty and only refreshes the saved-attribute buffer.
        counter = -1;
        return bidiStatements.append(autoSaveAttributes()).toString();
    }

    /*
     * Creates one transformation for all of the segments. This transformation consists of code transforming onside and
     * result attributes of segments into the one segment with result attributes and transforming the result segment
     * into target attributes.
     */
    public String getBidiStatement2(int codePage) {
        // First pass turns parts into Segments and merges neighbours; second pass folds all
        // segments into the first, one at a time.
        int qt = v.size();
        int ind = 0; //segments qt
        Vector vs = new Vector();
        bidiStatements = new StringBuffer();

        counter = 0;
        do {
            //correct initial conditions of the segment
            MultiSourceTab tab = (MultiSourceTab) v.elementAt(counter);
            // ONE_SIDE parts with a negative length are dropped here, unlike in getBidiStatement.
            if (tab.isOneSide && tab.textLength < 0) {
                counter++;
                continue;
            }

            boolean createNew = true;
            Segment s = new Segment();
            s.attrs = (Hashtable) tab.attrs.clone();
            s.oneSide = tab.isOneSide;
            // The length becomes strLen plus digitLen, following the same cases as
            // getBidiStatement: numeric, LENGTH OF the field plus addInt, a given expression, a
            // remainder to the end, or a negative adjustment.
            if (tab.textLength > 0) {
                s.strLen = "";
                s.digitLen = tab.textLength;
            } else {
                if (tab.textLength == 0) {
                    if (tab.strLen.length() == 0) {
                        s.strLen = "LENGTH OF " + tab.fieldName + tab.secondaryQualifierName
                                + tab.qualifierName + tab.qualifierIndex;
                        s.digitLen = tab.addInt;
                    } else {
                        boolean toEnd = tab.strLen.startsWith(" -");
                        if (!toEnd) {
                            s.strLen = tab.strLen;
                        } else {
                            s.strLen = "LENGTH OF " + tab.fieldName + tab.secondaryQualifierName
                                    + tab.qualifierName + tab.qualifierIndex + tab.strLen;
                            s.digitLen = 1;
                        }
                        s.digitLen += tab.addInt;
                    }
                } else {
                    s.strLen = "LENGTH OF " + tab.fieldName + tab.secondaryQualifierName
                            + tab.qualifierName + tab.qualifierIndex;
                    s.digitLen = tab.textLength + 1;
                }
            }

            //check for concatenate
            if (ind > 0) {
                Segment s1 = (Segment) vs.elementAt(ind - 1);
                // A segment merges into the previous one when either is a numeric length below 2,
                // or both render the same attribute string. Example: a 3-character and a
                // 1-character segment become one of length 4.
                if ((s.strLen.length() == 0 && s.digitLen < 2) || (s1.strLen.length() == 0 && s1.digitLen < 2) || getAttributes(s.attrs, s.oneSide)
                        .equalsIgnoreCase(getAttributes(s1.attrs, s1.oneSide))) {
                    createNew = false;
                    //concatenate
                    if (s1.strLen.length() == 0 && s1.digitLen < 2) {
                        // A tiny previous segment takes over the newcomer's attributes; a tiny
                        // newcomer leaves the previous attributes alone. Otherwise the merged
                        // segment stays ONE_SIDE only if both were.
                        s1.attrs = (Hashtable) s.attrs.clone();
                        s1.oneSide = s.oneSide;
                    } else {
                        if (!(s.strLen.length() == 0 && s.digitLen < 2)) {
                            s1.oneSide = s1.oneSide && s.oneSide;
                        }
                    }
                    s1.strLen = s1.strLen + ((s1.strLen.length() > 0 && s.strLen.length() > 0) ? " + " : "")
                            + s.strLen;
                    s1.digitLen += s.digitLen;
                }

            }
            if (createNew) {
                vs.addElement(s);
                ind++;
            }
            counter++;
        } while (counter < qt);

        // Each step converts the accumulated segment s0 and the next segment s1 to a shared
        // compromise attribute set, then merges s1 into s0. Example: s0 of 3 and s1 of 5 get
        // offsets 1 and 4, and s0 becomes 8 long.
        for (int i = 1; i < ind; i++) {
            Segment s0 = (Segment) vs.elementAt(0);
            Segment s1 = (Segment) vs.elementAt(i);

            //generate statement, but not for the last segment...
            //(segments are processed from beginning to the end!)
            s0.result = resultForSegments(s0, s1);
            s1.result = (Hashtable) s0.result.clone();

            // A side whose attributes already render as the compromise needs no statement; s1's
            // offset is computed from s0 before the merge.
            if (!getAttributes(s0.attrs, s0.oneSide).equals(getAttributes(s0.result))) {
                bidiStatements.append(generateTransformForSegment(s0, null, codePage));
            }

            if (!getAttributes(s1.attrs, s1.oneSide).equals(getAttributes(s0.result))) {
                bidiStatements.append(generateTransformForSegment(s1, s0, codePage));
            }

            //compute the resulting segment: reput s1 into s0
            s0.attrs = (Hashtable) s0.result.clone();
            s0.strLen += (s0.strLen.length() > 0 && s1.strLen.length() > 0) ? " + " : "";
            s0.strLen += s1.strLen;
            s0.digitLen += s1.digitLen;
            s0.oneSide = false;
        }

        //check cnversion attributes
        Segment s = (Segment) vs.elementAt(0);
        // Final step: the whole field, with its full LENGTH OF, is converted from the accumulated
        // attributes to the target's when they differ.
        if (!getAttributes(s.attrs, s.oneSide).equals(getAttributes(TARGET_ATTRIBUTES))) {
            bidiStatements.append(generateTransformForSegment(s, null, codePage, true));
        }
        return bidiStatements.toString();
    }

    /**
     * Returns the resulting BIDI comparison statement or an empty String, if the code page is not a BIDI one.
     */
    public String getBidiStatementComp(int codePage, String operand, Expression lExpr, Expression rExpr) {
        // Builds a call that compares two operands after bidi conversion, with the right operand's
        // attributes collected as target. Operands may be fields, literals or concatenations.
        if (!BidiTools.isBidiCodePage(codePage)) {
            return "";
        }

        StringBuffer result = new StringBuffer();
        String dataLen1 = "";
        String dataLen2 = "";
        String lFieldName = null;
        String lQualifierName = "";
        String lUsingType = null;
        String rFieldName = null;
        String rQualifierName = "";
        String rUsingType = null;

        // A field operand turns on source mode before its message attributes are gathered, so
        // attribute writes made during that call land on the source side.
        if (lExpr instanceof LeftValue) {
            setNeedsSourceAttributes(true);
            setNeedsBidiAttributes(true);
            lFieldName = retrieveFieldName((LeftValue) lExpr);
            lQualifierName = retrieveQualifierName((LeftValue) lExpr);
            lUsingType = "BY REFERENCE";

            XSDElementDeclaration mElement = (XSDElementDeclaration)((LeftValue) lExpr).getId().getUserObject();
            PathElement pe = ((LeftValue) lExpr).getTerms().getFirstTerm(0);
            XSDElementDeclaration eElement = null;
            if (pe instanceof COBOLPathElement) {
                eElement = ((COBOLPathElement) pe).getXSDElementDeclaration();
            }
            CiaPluginUtil.setBidiMessageAttributes(eElement, mElement, true);

        } else if ((Object) lExpr instanceof COBOLCHAR) {
            // Literal operands are passed as quoted text BY CONTENT; their attributes are not
            // collected here.
            lFieldName = "'" + ((COBOLCHAR) (Object) lExpr).getVal() + "'";
            lUsingType = "BY CONTENT";
        } else if ((Object) lExpr instanceof COBOLConcatenate) {
            setNeedsBidiAttributes(true);
            // A concatenated operand is first assigned into a BIDI-TEMP-STRING temporary and then
            // compared by reference.
            fieldName = ((COBOLLeftValue) ((COBOLConcatenate) (Object) lExpr).getLhs()).getId().getId();

            COBOLIdentifier cobolId = new COBOLIdentifier(null, "BIDI-TEMP-STRING", 0, 0);
            COBOLLeftValue cobolLeftValue = new COBOLLeftValue(null, cobolId, null, 0, 0);
            COBOLAssignment cobolAssignment = new COBOLAssignment(null, cobolLeftValue, lExpr, 0, 0);
            cobolAssignment.setCodePage(codePage);
            // The flag stays raised only while the assignment text is generated, so the assignment
            // code can ask isFromBidiComparission() whether it runs for a comparison operand.
            isFromBidiComparission = true;
            result = new StringBuffer(cobolAssignment.toString());
            isFromBidiComparission = false;
            lUsingType = "BY REFERENCE";
            // The operand refers to the slot below the current bidiStrIndx, which is where the
            // assignment just generated is expected to have placed its result.
            lFieldName = "BIDI-TEMP-STRING(" + (bidiStrIndx - 1) + ")";
        }

        if (rExpr instanceof LeftValue) {
            // With the source phase closed, attribute writes for the right operand go to
            // targetAttributes.
            setNeedsSourceAttributes(false);
            setNeedsBidiAttributes(true);
            rFieldName = retrieveFieldName((LeftValue) rExpr);
            rQualifierName = retrieveQualifierName((LeftValue) rExpr);
            rUsingType = "BY REFERENCE";

                XSDElementDeclaration mElement = (XSDElementDeclaration)((LeftValue) rExpr).getId().getUserObject();
                PathElement pe = ((LeftValue) rExpr).getTerms().getFirstTerm(0);
                XSDElementDeclaration eElement = null;
                if (pe instanceof COBOLPathElement) {
                    eElement = ((COBOLPathElement) pe).getXSDElementDeclaration();
                }
                CiaPluginUtil.setBidiMessageAttributes(eElement, mElement, true);

        } else if ((Object) rExpr instanceof COBOLCHAR) {
            rFieldName = "'" + ((COBOLCHAR) (Object) rExpr).getVal() + "'";
            rUsingType = "BY CONTENT";
        } else if ((Object) rExpr instanceof COBOLConcatenate) {
            // Clears the current part index before generating the temporary assignment for the
            // right operand.
            counter = -1;
            setNeedsBidiAttributes(true);
            fieldName = ((COBOLLeftValue) ((COBOLConcatenate) (Object) rExpr).getLhs()).getId().getId();

            COBOLIdentifier cobolId = new COBOLIdentifier(null, "BIDI-TEMP-STRING", 0, 0);
            COBOLLeftValue cobolLeftValue = new COBOLLeftValue(null, cobolId, null, 0, 0);
            COBOLAssignment cobolAssignment = new COBOLAssignment(null, cobolLeftValue, rExpr, 0, 0);
            cobolAssignment.setCodePage(codePage);

            isFromBidiComparission = true;
            result = result.append(cobolAssignment.toString());
            isFromBidiComparission = false;
            rUsingType = "BY REFERENCE";
            rFieldName = "BIDI-TEMP-STRING(" + (bidiStrIndx - 1) + ")";
        }

        // Source mode is turned back on before both attribute strings are read for the comparison.
        setNeedsSourceAttributes(true);
        String srcAttrs = getAttributes(SOURCE_ATTRIBUTES);
        if (LanguagePlugin.getDefault().getBidiProperty("bidiRoundTrip")) {
            srcAttrs = srcAttrs.substring(0, srcAttrs.length() - 1) + "ROUNDTRIP'";
        }
        String trgAttrs = getAttributes(TARGET_ATTRIBUTES);
        String dataStr1 = lFieldName + lQualifierName;
        String dataStr2 = rFieldName + rQualifierName;

        // Matching attributes need no conversion: a root comparison becomes a plain COBOL IF. A
        // nested one falls through to the conversion call anyway.
        if (srcAttrs.equalsIgnoreCase(trgAttrs) && isRootOperand()) {
            result = result.append(CRLF + COBOL_LEVEL[1] + "IF " + dataStr1 + " " + operand + " " + dataStr2 + CRLF);
            return result.toString();
        }

        dataLen1 = "LENGTH OF " + lFieldName + lQualifierName;
        dataLen2 = "LENGTH OF " + rFieldName + rQualifierName;

        Properties bidiProps = new Properties();

        bidiProps.put("BY_CONT_REF1", lUsingType);
        bidiProps.put("MAT_BIDI_DATASTR1", dataStr1);
        bidiProps.put("MAT_BIDI_DATASTRLEN1", dataLen1);
        bidiProps.put("BY_CONT_REF2", rUsingType);
        bidiProps.put("MAT_BIDI_DATASTR2", dataStr2);
        bidiProps.put("MAT_BIDI_DATASTRLEN2", dataLen2);
        bidiProps.put("MAT_BIDI_STR1_ATTR", srcAttrs);
        // Unlike the conversion calls, these lengths count the whole string including its quotes.
        bidiProps.put("MAT_BIDI_STR1_ATTR_LEN", srcAttrs.length());
        bidiProps.put("MAT_BIDI_STR2_ATTR", trgAttrs);
        bidiProps.put("MAT_BIDI_STR2_ATTR_LEN", trgAttrs.length());

        // add fixed attributes and generate the message
        String cp = codePage + "";
        bidiProps.put("MAT_BIDI_CODEPAGE", "'" + cp + "'");
        bidiProps.put("MAT_BIDI_CODEPAGELEN", cp.length());
        bidiProps.put("MAT_BIDI_WRAPPER_NAME", "'FEJBDCMP'");
        bidiProps.put("MAT_TRACELEVEL", traceLevel);
        bidiProps.put("MAT_BIDI_OPERAND", "'" + operand + "'");
        bidiProps.put("MAT_BIDI_OPERAND_LEN", operand.length());

        // Every comparison reserves its own BIDI-RC slot; the IF below tests the slot just used.
        bidiProps.put("MAT_BIDIRC_INDX", bidiRCIndx++);

        Template tmpl = null;
        try {
            tmpl = (traceLevel < 2) ? new Template(new ByteArrayInputStream(CiaCommonPlugin.getTemplate("FEJMACMP", null)))
                    : new Template(new ByteArrayInputStream(CiaCommonPlugin.getTemplate("FEJERCMP", null)));
            result = result.append(tmpl.expand(bidiProps));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only a comparison directly under an IF/THEN/ELSE opens the IF on the return code; nested
        // ones leave the result in BIDI-RC for their caller.
        if (isRootOperand()) {
            result = result.append(CRLF + COBOL_LEVEL[1] + "IF ( " + "BIDI-RC(" + (bidiRCIndx - 1) + ") = 0) "
                    + CRLF);
        }

        return result == null ? null : result.toString();
    }

    /**
     * Converts a segment of the current target field to its compromise attributes; s0 is the
     * accumulated segment before it and sets the start offset.
     */
    public String generateTransformForSegment(Segment s, Segment s0, int codePage) {
        return generateTransformForSegment(s, s0, codePage, false);
    }

    public String generateTransformForSegment(Segment s, Segment s0, int codePage, boolean isLast) {
        //generate segment, s0 - prev.segments
        Properties bidiProps = new Properties();

        // The data string is the current field, reference-modified to the segment unless isLast
        // asks for the whole field.
        StringBuffer dataStr = new StringBuffer(fieldName + secondaryQualifierName + qualifierName + qualifierIndex);
        StringBuffer dataLen = new StringBuffer();
        if (isLast) {
            dataLen.append("LENGTH OF " + fieldName + secondaryQualifierName + qualifierName + qualifierIndex);
        } else {
            StringBuffer dataOffs = new StringBuffer();
            // Length forms: numeric only ("5"), symbolic only ("LENGTH OF X"), or combined with a
            // sign ("LENGTH OF X + 2", "LENGTH OF X -1").
            if (s.strLen.length() == 0 && s.digitLen > 0) {
                dataLen.append(s.digitLen + "");
            } else if (s.digitLen == 0 && s.strLen.length() > 0) {
                dataLen.append(s.strLen);
            } else {
                dataLen.append(s.strLen
                        + ((s.digitLen < 0) ? (" " + s.digitLen) : (" + " + s.digitLen)));
            }
            if (s0 == null) {
                dataOffs.append("1");
            } else {
                // The segment starts right after s0: s0 of numeric length 3 gives offset 4, and s0
                // of "LENGTH OF A" with digitLen 0 gives "LENGTH OF A + 1".
                int intOffs = s0.digitLen + 1;
                if (s0.strLen.length() == 0 && intOffs > 0) {
                    dataOffs.append(intOffs + "");
                } else if (intOffs == 0 && s0.strLen.length() > 0) {
                    dataOffs.append(s0.strLen);
                } else {
                    dataOffs.append(s0.strLen
                            + ((intOffs < 0) ? (" " + intOffs) : (" + " + intOffs)));
                }
            }

            dataStr.append("(" + dataOffs.toString() + " : " + dataLen.toString() + ")");
        }
        bidiProps.put("MAT_BIDI_DATASTR", dataStr);
        bidiProps.put("MAT_BIDI_DATASTRLEN", dataLen);

        String inAttrs = "";
        String outAttrs = "";
        int i;
        for (i = 0; i < 2; i++) {
            String attrs, prop1, prop2, lenAttrs;
            if (i == 0) {
                attrs = getAttributes(s.attrs, s.oneSide);
                if (LanguagePlugin.getDefault().getBidiProperty("bidiRoundTrip")) {
                    attrs = attrs.substring(0, attrs.length() - 1) + "ROUNDTRIP'";
                }
                inAttrs = attrs;
                prop1 = "MAT_BIDI_INATTR";
                prop2 = "MAT_BIDI_INATTRLEN";
            } else {
                // Intermediate segments convert to their compromise set; only the last,
                // whole-field step converts to the target attributes.
                attrs = (isLast) ? getAttributes(TARGET_ATTRIBUTES) : getAttributes(s.result);
                outAttrs = attrs;
                prop1 = "MAT_BID_OUTATTR";
                prop2 = "MAT_BID_OUTATTRLEN";
            }
            if (attrs.startsWith("'")) {
                lenAttrs = "" + (attrs.length() - 2);
            } else {
                lenAttrs = "LENGTH OF " + attrs;
            }
            bidiProps.put(prop1, attrs);
            bidiProps.put(prop2, lenAttrs);
        }

        // add fixed attributes and generate the message
        String cp = codePage + "";
        bidiProps.put("MAT_BIDI_CODEPAGE", "'" + cp + "'");
        bidiProps.put("MAT_BIDI_CODEPAGELEN", cp.length() + "");
        bidiProps.put("MAT_BIDI_WRAPPER_NAME",
                "'" + LanguagePlugin.getDefault().getBidiTextProperty("bidiEngineLocation") + "'");
        bidiProps.put("MAT_TRACELEVEL", traceLevel);

        // case when use of bidimsg is required 
        StringBuffer dCheckStart = new StringBuffer("");
        String dCheckEnd = CRLF + COBOL_LEVEL[1] + "END-IF";
        boolean isRuntime = false;
        // As in getBidiStatement, runtime BIDIMSG attributes wrap the call in a check so it only
        // runs when in and out differ.
        if (inAttrs.indexOf(BIDIMSG_NAME) >= 0 || outAttrs.indexOf(BIDIMSG_NAME) >= 0) {
            dCheckStart.append(CRLF + COBOL_LEVEL[1]);
            dCheckStart.append("IF " + inAttrs + " NOT EQUAL " + outAttrs + CRLF);
            isRuntime = true;
        }

        try {
            Template tmpl = (traceLevel < 2) ? new Template(new ByteArrayInputStream(CiaCommonPlugin.getTemplate("DFHMABIN", null)))
                    : new Template(new ByteArrayInputStream(CiaCommonPlugin.getTemplate("DFHMABID", null)));
            // Template errors make this segment contribute an empty string.
            return (isRuntime ? dCheckStart.toString() : "") + tmpl.expand(bidiProps).toString()
                    + (isRuntime ? dCheckEnd.toString() : "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Swaps every plus and minus so a length expression can be subtracted: "A - B + 1" becomes "A
     * + B - 1". Every other character is copied unchanged.
     */
    public String changeSign(String str) {
        StringBuffer res = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c == '-') {
                res.append('+');
            } else if (c == '+') {
                res.append('-');
            } else {
                res.append(c);
            }
        }
        return res.toString();
    }

    public StringBuffer autoSaveAttributes() {
        // Each call replaces the previous content of the shared static buffer.
        resultingAttrs.delete(0, resultingAttrs.length());
        // Reusing the same message adds no default-attribute code.
        if (theSameMessage) {
            return new StringBuffer("");
        }

        String[] fields = { "METAIN", "METAOUT" };

        StringBuffer result = new StringBuffer();

        for (int i = 0; i < fields.length; i++) {
            // For each special field present on the target, emits code that moves the target
            // attribute string into that field when it holds only spaces and low-values.
            if (targetSpecialFields[i]) {
                String attrs = getAttributes(TARGET_ATTRIBUTES);
                result.append(CRLF + COBOL_LEVEL[1] + "IF " + fields[i] + secondaryQualifierName + qualifierName
                        + qualifierIndex + " EQUAL SPACES AND LOW-VALUES THEN" + CRLF + COBOL_LEVEL[1]
                        + "MOVE " + attrs + " TO " + fields[i] + secondaryQualifierName + qualifierName
                        + qualifierIndex + CRLF + COBOL_LEVEL[1] + "END-IF ." + CRLF);

            }
        }

        resultingAttrs.append(result);
        // The generated code is kept only in resultingAttrs; the returned buffer is always empty,
        // so callers appending it add nothing.
        return new StringBuffer("");
    }

    /* marks whether the special field exists on the target side */
    public void setFieldExists(int type, boolean exists) {
        // type 0 selects METAIN and 1 METAOUT; any other value is outside the two-element array.
        targetSpecialFields[type] = exists;
    }

    //fieldname and namequalifier for relcompare
    private String retrieveFieldName(LeftValue expr) {
        if (expr == null) {
            return null;
        }
        // The terms of the path give the field name used in the comparison, and getId gives the
        // qualifier; null input yields null.
        return expr.getTerms().toString();
    }

    //fieldname and namequalifier for relcompare
    private String retrieveQualifierName(LeftValue expr) {
        if (expr == null) {
            return null;
        }
        return expr.getId().toString();
    }

    public int getBidiRCIndx() {
        return bidiRCIndx;
    }

    public int getBidiStrIndx() {
        return bidiStrIndx;
    }

    public void incBidiStrIndx() {
        bidiStrIndx++;
    }

    private boolean isRootOperand() {
        // Looks at the call stack: frame 3 is the method that called getBidiStatementComp's
        // caller. The operand counts as root only when that method belongs to a class whose name
        // ends with COBOLIfThenElse.
        Exception e = new Exception();
        StackTraceElement[] stackTraceArr = e.getStackTrace();
        if (stackTraceArr.length > 4
                && stackTraceArr[3].getClassName().endsWith("COBOLIfThenElse")) {
            return true;
        }

        return false;
    }

    /**
     * Lets assignment generation tell whether it builds the temporary for a comparison operand;
     * true only while getBidiStatementComp is generating that assignment.
     */
    public boolean isFromBidiComparission() {
        return isFromBidiComparission;
    }
}
