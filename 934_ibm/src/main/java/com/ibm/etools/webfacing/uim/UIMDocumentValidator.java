package com.ibm.etools.webfacing.uim;

import com.ibm.as400ad.webfacing.common.WebfacingConstants;
import com.ibm.etools.webfacing.messages.Uimconversion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * 
 * The UIMDocumentValidator class checks the basic syntax and ordering of the
 * UIM document against UIM specification.
 * 
 * The specification consists of strict UIM syntax and hierarchy.
 * 
 * The basic flow is as follows: 1. Check if the tag is in correct context in UIM document
 * tree. 2. Check if the attributes of the tag are correct.
 * 
 * 
 */

public class UIMDocumentValidator implements IValidator {

    /** Copyright notice. */
    public static final String Copyright = "(C) Copyright IBM Corp. 2000, 2003.  All Rights Reserved."; //$NON-NLS-1$

    /**
     * Base validator for one UIM tag. One instance may be shared by several start tags (NT and
     * NOTE, for example), so it must hold only per-kind rules and no per-occurrence state.
     */
    public abstract class AnyTag {

        // What attributes we allow for this tag
        protected UIM.Attribute[] _attributes = new UIM.Attribute[0];

        // The tags allowed inside this tag
        protected UIM.Tag[] _context = new UIM.Tag[0];

        // The order value
        protected int _order = 0;

        // Whether tag can nest with itself
        protected boolean _nesting = false;

        // Whether tag allows text data children
        protected boolean _allowsText = true;

        AnyTag() {
        }

        /*------------------------------------------------------------------------------
        --	Methods
        --
        --	A default implementation of validateContext(plus any overriding subclasses)
        --	and validateAttributes(described below) are adequate for most UIM tags to
        --	be validated.
        --
        --	The default implementation of validateContext iterates through the collection
        --	of tags allowed inside the current tag and simply compares this
        --	collection to the passed in child tag.
        --
        --	The default implementation of validateAttributes iterates through the set of
        --	attributes passed in and simply compares the names of these attributes to the
        --	collection of valid attributes for this tag.  If any unknown attribute or any
        --	attribute other than the valid attributes is detected, an error is thrown.
        --	
        --	Those tags whose attribute(s) and/or content must be examined for others than
        --	mere existence(i.e. IMPORT) must provide additional logic to handle those
        --	tag-specific verification needs, since the attribute validation doesn't
        --	actually do that.
        --
        ------------------------------------------------------------------------------*/

        /**
         * Validate that the specified tag may appear inside the 'this' tag
         * 
         * @param tag
         *            the tag which will nest under the 'this' tag in the UIM definition.
         * 
         * @return boolean
         */
        public boolean validateContext(UIM.Tag tag) {
            // Compares by identity, so tags must be the shared UIM.Tag constants and not equal
            // copies of them.
            for (int i = 0; i < _context.length; ++i) {
                if (_context[i] == tag) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Validate that the specified attribute(s) belong to the 'this' tag.
         * 
         * @param attributes
         *            Map whose keys are the attribute names to be verified.
         * 
         * @return boolean
         *  
         */
        public boolean validateAttributes(Map attributes) throws UIMParserException {
            // An empty map passes with true. The first bad attribute throws, so any later
            // attributes are not checked.
            Iterator attrIter = attributes.keySet().iterator();
            boolean found = false;
            while (attrIter.hasNext()) {
                found = false;
                UIM.Attribute attr = UIM.getAttribute((String) attrIter.next());
                // The name is not a known UIM attribute at all. This differs from a known
                // attribute that is not allowed on this tag, which is UIM0080 below.
                if (attr == null) {
                    // if the value is wrong
                    String msgId = "UIM0230"; //$NON-NLS-1$
                    String msgStr = "Period missing or attribute value not correct for &1 tag."; //$NON-NLS-1$
                    throw new UIMParserException(msgId + " " + msgStr); //$NON-NLS-1$
                }
                for (int i = 0; i < _attributes.length; ++i) {
                    if (_attributes[i] == attr) {
                        found = true;
                        break;
                    }
                }
                // The attribute is a valid UIM attribute but is not allowed on this tag kind.
                if (!found) {
                    String msgId = "UIM0080"; //$NON-NLS-1$
                    String msgStr = Uimconversion.UIM0080;
                    msgStr = WebfacingConstants.replaceSubstring(msgStr,
                                                                 "&1", attr.toString());
                    throw new UIMParserException(msgId + " " + msgStr); //$NON-NLS-1$
                }
            }
            return true;
        }
    }

    public class PNLGRP extends AnyTag {
        public PNLGRP() {
            _attributes = UIM.AttributeList.PNLGRP;
            _context = UIM.ContextList.PNLGRP;
            _order = 1;
            _allowsText = false;
        }
    }

    /**
     * Adds the rule that NAME is required and may be at most 32 characters. A missing NAME returns
     * false rather than throwing, so validate() reports it as a generic UIM0080.
     */
    public class TagWithNameAttr extends AnyTag {
        public boolean validateAttributes(Map attributes) throws UIMParserException {
            if (super.validateAttributes(attributes)) {
                String name = (String) attributes.get(UIM.Attribute.NAME.toString());
                if (name == null) {
                    return false;
                } 
				// Need to check whether the length is > 32 chars, ERROR if > 32 chars.
				if (name.length() > 32) {
					String msgId = "UIM0110"; //$NON-NLS-1$					
					String msgStr = Uimconversion.UIM0110;
					msgStr = WebfacingConstants.replaceSubstring(
						msgStr,
						"&1",
						UIM.Attribute.NAME.toString());
					throw new UIMParserException(msgId + " " + msgStr); //$NON-NLS-1$
				}                               
                return true;
            }
            return false;
        }
    }

    public class HELP extends TagWithNameAttr {
        public HELP() {
            _attributes = UIM.AttributeList.HELP;
            _context = UIM.ContextList.HELP;
            _order = 11;
        }
    }

    /**
     * No _context is set, so any tag nested inside IMPORT fails the context check.
     */
    public class IMPORT extends TagWithNameAttr {
        public IMPORT() {
            _attributes = UIM.AttributeList.IMPORT;
            _order = 3;
            _allowsText = false;
        }

        /**
         * Relies on the superclass having already ensured NAME is present, so name is not null
         * here.
         */
        public boolean validateAttributes(Map attributes) throws UIMParserException {
            if (super.validateAttributes(attributes)) {
                String newname = (String) attributes.get(UIM.Attribute.NEWNAME.toString());
                String name = (String) attributes.get(UIM.Attribute.NAME.toString());
                String pnlgrp = (String) attributes.get(UIM.Attribute.PNLGRP.toString());
                // PNLGRP is required in addition to NAME. When it is missing, the method returns
                // false and validate() reports UIM0080.
                if (pnlgrp == null) {
                    return false;
                }
                // When NAME is the asterisk, NEWNAME may be omitted or set to SAME (compared
                // case-insensitively). Any other value throws UIM0140.
                if (name.equalsIgnoreCase(UIM.Constant.ASTERISK)) {
                    if (newname != null && !newname.equalsIgnoreCase(UIM.Constant.SAME)) {
                        // this is wrong new name is to be same as name if name is *;
                        String msgId = "UIM0140"; //$NON-NLS-1$
                        String msgStr = Uimconversion.UIM0140;
                        throw new UIMParserException(msgId + " " + msgStr); //$NON-NLS-1$
                    }
                }
                return true;
            }
            return false;
        }
    }

    public class IMHELP extends TagWithNameAttr {
        public IMHELP() {
            _attributes = UIM.AttributeList.IMHELP;
            _allowsText = false;
        }
    }

    /**
     * Shared base for list tags. Any list may nest inside itself, and it takes its allowed
     * children from the SimpleList context list.
     */
    public class BasicList extends AnyTag {
        public BasicList() {
            _context = UIM.ContextList.SimpleList;
            _nesting = true;
            _allowsText = true;
        }
    }

    public class SimpleList extends BasicList {
        public SimpleList() {
            _attributes = UIM.AttributeList.Lists;
        }

        /**
         * LI is accepted here in addition to the shared list context.
         */
        public boolean validateContext(UIM.Tag tag) {
            if (tag == UIM.StartTag.LI) {
                return true;
            }
            return super.validateContext(tag);
        }
    }

    public class DL extends BasicList {
        public DL() {
            _attributes = UIM.AttributeList.Lists;
        }

        public boolean validateContext(UIM.Tag tag) {
            if (tag == UIM.StartTag.DTHD || tag == UIM.StartTag.DDHD || tag == UIM.StartTag.DT || tag == UIM.StartTag.DD) {
                return true;
            }
            return super.validateContext(tag);
        }
    }

    /**
     * No _attributes is set, so any attribute given on PARML is rejected.
     */
    public class PARML extends BasicList {
        public PARML() {
            super();
        }

        /**
         * PT and PD are the item tags for PARML, the same way DT and DD are for DL.
         */
        public boolean validateContext(UIM.Tag tag) {
            if (tag == UIM.StartTag.PT || tag == UIM.StartTag.PD) {
                return true;
            }
            return super.validateContext(tag);
        }
    }

    public class Note extends AnyTag {
        public Note() {
            _context = UIM.ContextList.Note;
        }
    }

    public class Paragraph extends AnyTag {
        public Paragraph() {
            _context = UIM.ContextList.Paragraph;
            _nesting = true;
        }
    }

    public class Heading extends AnyTag {
        public Heading() {
            _context = UIM.ContextList.Heading;
            _nesting = true;
        }
    }

    public class FormattedText extends AnyTag {
        public FormattedText() {
            _context = UIM.ContextList.FormattedText;
            _nesting = true;
        }
    }

    public class LINK extends Heading {
        public LINK() {
            _attributes = UIM.AttributeList.LINK;
        }

        /**
         * PERFORM is required. Only its first space-separated token is checked, and it must equal
         * DSPHELP ignoring case. Anything after that token is not examined.
         */
        public boolean validateAttributes(Map attributes) throws UIMParserException {
            // there is a requirement for perform attirbute to be there
            // the word before the space which is assumed to be the separator is a dsphelp
            // beause that is the only thing supported by the editor
            // maybe a warning needs to be given for performs other than dsphelp
            if (super.validateAttributes(attributes)) {
                String perform = (String) attributes.get(UIM.Attribute.PERFORM.toString());
                if (perform == null) {
                    return false;
                }
                StringTokenizer performStr = new StringTokenizer(perform, " "); //$NON-NLS-1$
                // Only Dsphelp is supported in the editor.
                // currently there does not appear to be a formatting requirement for perform
                // attribute.
                String dsphelp = performStr.hasMoreTokens() ? performStr.nextToken() : null;
                // Returning false instead of throwing makes validate() report a generic UIM0080
                // for this tag.
                if (dsphelp != null && dsphelp.equalsIgnoreCase(UIM.Constant.DSPHELP)) {
                    return true;
                }
                return false;
            }
            return false;
        }
    }

    public class UnformattedText extends AnyTag {
        public UnformattedText() {
            _context = UIM.ContextList.UnformattedText;
        }
    }

    public class FIG extends UnformattedText {
        public FIG() {
            _attributes = UIM.AttributeList.FIG;
        }

        public boolean validateContext(UIM.Tag tag) {
            if (tag == UIM.StartTag.FIGCAP) {
                return true;
            }
            return super.validateContext(tag);
        }
    }

    public class PK extends FormattedText {
        public PK() {
            _attributes = UIM.AttributeList.PK;
        }
    }

    /**
     * Keys are UIM.StartTag constants and values are validators. Several keys share one instance.
     * A start tag with no entry here gets no context, attribute or text checks.
     */
    private Map _tagMap = new HashMap();

    /**
     * 
     * Standard constructor
     */

    public UIMDocumentValidator() {

        // adding all the tags to the map
        AnyTag vdtPNLGRP = new PNLGRP();
        AnyTag vdtHELP = new HELP();
        AnyTag vdtIMHELP = new IMHELP();
        AnyTag vdtIMPORT = new IMPORT();
        AnyTag vdtLINK = new LINK();
        AnyTag vdtFIG = new FIG();
        AnyTag vdtPK = new PK();
        AnyTag vdtNote = new Note();
        AnyTag vdtParagraph = new Paragraph();
        AnyTag vdtSimpleList = new SimpleList();
        AnyTag vdtDL = new DL();
        AnyTag vdtPARML = new PARML();
        AnyTag vdtHeading = new Heading();
        AnyTag vdtUnformattedText = new UnformattedText();
        AnyTag vdtFormattedText = new FormattedText();
        _tagMap.put(UIM.StartTag.PNLGRP, vdtPNLGRP);
        _tagMap.put(UIM.StartTag.HELP, vdtHELP);
        _tagMap.put(UIM.StartTag.IMHELP, vdtIMHELP);
        _tagMap.put(UIM.StartTag.IMPORT, vdtIMPORT);
        _tagMap.put(UIM.StartTag.LINK, vdtLINK);
        _tagMap.put(UIM.StartTag.NT, vdtNote);
        _tagMap.put(UIM.StartTag.NOTE, vdtNote);
        _tagMap.put(UIM.StartTag.P, vdtParagraph);
        _tagMap.put(UIM.StartTag.PC, vdtParagraph);
        _tagMap.put(UIM.StartTag.XMP, vdtUnformattedText);
        _tagMap.put(UIM.StartTag.LINES, vdtUnformattedText);
        _tagMap.put(UIM.StartTag.FIG, vdtFIG);
        _tagMap.put(UIM.StartTag.FIGCAP, vdtFormattedText);
        _tagMap.put(UIM.StartTag.CIT, vdtFormattedText);
        _tagMap.put(UIM.StartTag.HP1, vdtFormattedText);
        _tagMap.put(UIM.StartTag.HP2, vdtFormattedText);
        _tagMap.put(UIM.StartTag.HP3, vdtFormattedText);
        _tagMap.put(UIM.StartTag.HP4, vdtFormattedText);
        _tagMap.put(UIM.StartTag.HP5, vdtFormattedText);
        _tagMap.put(UIM.StartTag.HP6, vdtFormattedText);
        _tagMap.put(UIM.StartTag.HP7, vdtFormattedText);
        _tagMap.put(UIM.StartTag.HP8, vdtFormattedText);
        _tagMap.put(UIM.StartTag.HP9, vdtFormattedText);
        _tagMap.put(UIM.StartTag.H1, vdtHeading);
        _tagMap.put(UIM.StartTag.H2, vdtHeading);
        _tagMap.put(UIM.StartTag.H3, vdtHeading);
        _tagMap.put(UIM.StartTag.H4, vdtHeading);
        _tagMap.put(UIM.StartTag.SL, vdtSimpleList);
        _tagMap.put(UIM.StartTag.UL, vdtSimpleList);
        _tagMap.put(UIM.StartTag.OL, vdtSimpleList);
        _tagMap.put(UIM.StartTag.LP, vdtFormattedText);
        _tagMap.put(UIM.StartTag.LI, vdtFormattedText);
        _tagMap.put(UIM.StartTag.DL, vdtDL);
        _tagMap.put(UIM.StartTag.DTHD, vdtHeading);
        _tagMap.put(UIM.StartTag.DDHD, vdtHeading);
        _tagMap.put(UIM.StartTag.DT, vdtHeading);
        _tagMap.put(UIM.StartTag.DD, vdtFormattedText);
        _tagMap.put(UIM.StartTag.PARML, vdtPARML);
        _tagMap.put(UIM.StartTag.PT, vdtHeading);
        _tagMap.put(UIM.StartTag.PD, vdtFormattedText);
        _tagMap.put(UIM.StartTag.PK, vdtPK);
        _tagMap.put(UIM.StartTag.PV, vdtFormattedText);
    }

    /**
     * Checks one parse step, where newTag is about to open or close under currentTag. Context and
     * attribute problems are both collected and thrown together as one exception. A null
     * currentTag skips every check.
     */
    public void validate(UIMTag currentTag, UIM.Tag newTag, Map attributes) throws UIMParserException {

        List messages = new ArrayList();
        if (currentTag != null) {
            if (newTag instanceof UIM.EndTag) {
                // An end tag must close exactly the currently open start tag. For example, an end
                // tag for a different tag while P is open gives UIM0050.
                if (!((UIM.StartTag) currentTag.getTag()).isEndTag(newTag)) {
                    String msgId = "UIM0050"; //$NON-NLS-1$
                    String msgStr = Uimconversion.UIM0050;
                    msgStr = WebfacingConstants.replaceSubstring(msgStr,
                                                                 "&1", newTag.toString());
                    msgStr = WebfacingConstants.replaceSubstring(msgStr,
                                                                 "&2", currentTag.toString());
                    messages.add(msgId + " " + msgStr); //$NON-NLS-1$
                }
            } else {
                // The context check uses the validator of the enclosing tag, but the attribute
                // check below uses the validator of the new tag.
                AnyTag validator = (AnyTag) _tagMap.get(currentTag.getTag());
                // When the enclosing tag has no validator, nothing may nest inside it.
                if (validator == null) {
                    String msgId = "UIM0050"; //$NON-NLS-1$
                    String msgStr = Uimconversion.UIM0050;
                    msgStr = WebfacingConstants.replaceSubstring(msgStr,
                                                                 "&1", newTag.toString());
                    msgStr = WebfacingConstants.replaceSubstring(msgStr,
                                                                 "&2", currentTag.toString());
                    messages.add(msgId + " " + msgStr); //$NON-NLS-1$
                } else if (!validator.validateContext(newTag)) {
                    // only say its and error if the current tag can't nest within itself
                    if (!(currentTag.getTag() == newTag && validator._nesting)) {
                        String msgId = "UIM0050"; //$NON-NLS-1$
                        String msgStr = Uimconversion.UIM0050;
                        msgStr = WebfacingConstants.replaceSubstring(msgStr,
                                                                     "&1", newTag.toString());
                        msgStr = WebfacingConstants.replaceSubstring(msgStr,
                                                                     "&2", currentTag.toString());
                        messages.add(msgId + " " + msgStr); //$NON-NLS-1$
                    }
                }
                // A null map skips the attribute check, but an empty map is still checked.
                if (attributes != null) {
                    validator = (AnyTag) _tagMap.get(newTag);
                    if (validator != null) {
                        try {
                            // False means a required attribute is missing. &1 is left empty
                            // because no single attribute name applies.
                            if (!validator.validateAttributes(attributes)) {
                                String msgId = "UIM0080"; //$NON-NLS-1$
                                String msgStr = Uimconversion.UIM0080;
                                msgStr = WebfacingConstants.replaceSubstring(msgStr,
                                                                             "&1", ""); //$NON-NLS-1$ 
                                msgStr = WebfacingConstants.replaceSubstring(msgStr,
                                                                             "&2", newTag.toString());
                                messages.add(msgId + " " + msgStr); //$NON-NLS-1$ 
                            }
                        } catch (UIMParserException pe) {
                            messages.add(pe.getMessage());
                        }
                    }
                }
            }
        }
        if (messages.size() > 0) {
            throw new UIMParserException(messages);
        }
    }

    /**
     * Checks that text content may occur in the current tag; without a current tag
     * the PNLGRP end tag is reported as misplaced.
     * 
     * @param currentTag the tag that would contain the text
     * @throws UIMParserException
     *  
     */
    public void validateContent(UIMTag currentTag) throws UIMParserException {
        // Text with no open tag means the text comes after the document has been closed, so the
        // message names the PNLGRP end tag.
        if (currentTag == null) {
            String msgId = "UIM0170"; //$NON-NLS-1$
            String msgStr = Uimconversion.UIM0170;
            msgStr = WebfacingConstants.replaceSubstring(msgStr, "&1",
                                                         UIM.EndTag.PNLGRP.toString());
            throw new UIMParserException(msgId, msgStr);
        }
        AnyTag validator = (AnyTag) _tagMap.get(currentTag.getTag());
        // A tag with no validator accepts text.
        if (validator != null) {
            if (!validator._allowsText) {
                String msgId = "UIM0170"; //$NON-NLS-1$
                String msgStr = Uimconversion.UIM0170;
                msgStr = WebfacingConstants.replaceSubstring(msgStr,
                                                             "&1", currentTag.toString());
                throw new UIMParserException(msgId, msgStr);
            }
        }
    }
}
