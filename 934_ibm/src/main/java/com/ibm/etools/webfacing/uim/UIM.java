/*
 * Holds the fixed vocabulary of UIM panel-group markup as shared single objects: end tags, start
 * tags that may name their closing tag and carry a flow flag, attributes, string constants, and
 * groupings of tags by context and of attributes by tag. The static block of UIM copies every
 * entry of the three _all arrays into two maps keyed by name. getTag and getAttribute then turn a
 * name in any letter case into the same instance held in the constants. Because each object is
 * unique, callers can compare tags with ==, as StartTag.isEndTag does.
 */
package com.ibm.etools.webfacing.uim;

import java.util.HashMap;
import java.util.Map;

public class UIM {
	static public final String Copyright = "(C) Copyright IBM Corp. 2000, 2002  All Rights Reserved.";
	static public final String COPYRIGHT = new String("© Copyright IBM Corporation 1999, 2007 all rights reserved");
	/**
	 * Maps each start and end tag name, as returned by toString, to its Tag instance. Start and
	 * end names do not clash here, because every end name carries a leading E that no start name
	 * has.
	 */
	private static final Map _tagMap = new HashMap();
	private static final Map _attributeMap = new HashMap();
	static {
		for (int i=0; i<Attribute._allAttributes.length; i++)
			_attributeMap.put(Attribute._allAttributes[i].toString(), Attribute._allAttributes[i]);
		for (int i=0; i<StartTag._allStartTags.length; i++)
			_tagMap.put(StartTag._allStartTags[i].toString(), StartTag._allStartTags[i]);
		for (int i=0; i<EndTag._allEndTags.length; i++)
			_tagMap.put(EndTag._allEndTags[i].toString(), EndTag._allEndTags[i]);
	}
	/**
	 * Only static lookups are offered, so no instances are made.
	 */
	private UIM(){}
	/**
	 * Upper-cases the name before the lookup because every key is an upper-case constant name, so
	 * "width" and "Width" both return Attribute.WIDTH. An unknown name yields null, and a null
	 * name throws NullPointerException from the toString call.
	 */
	public static Attribute getAttribute(String attrName) {
		return (Attribute)_attributeMap.get(attrName.toString().toUpperCase());
	}
	/**
	 * Uses the same case folding as getAttribute. The result is a StartTag or an EndTag: "ol"
	 * gives StartTag.OL and "eol" gives EndTag.OL. Callers must cast the result to reach the
	 * StartTag methods.
	 */
	public static Tag getTag(String tagName) {
		return (Tag)_tagMap.get(tagName.toString().toUpperCase());
	}
	/**
	 * Base of both tag kinds. A tag is identified only by its name, which toString returns and
	 * which serves as its lookup key.
	 */
	public abstract static class Tag{
	    public static final String COPYRIGHT = new String("© Copyright IBM Corporation 1999, 2007 all rights reserved");
		protected String _name = null;
		protected Tag(String name) {
			_name = name;
		}
		public String toString() {
			return _name;
		}
	}
	/**
	 * Closing tags. The private constructor limits instances to the constants below, so each end
	 * tag exists exactly once.
	 */
	public static class EndTag extends Tag{
	    public static final String COPYRIGHT = new String("© Copyright IBM Corporation 1999, 2007 all rights reserved");
		public static final Tag PNLGRP = new EndTag("EPNLGRP");
		public static final Tag HELP = new EndTag("EHELP");
		public static final Tag LINK = new EndTag("ELINK");
		public static final Tag NT = new EndTag("ENT");
		public static final Tag NOTE = new EndTag("ENOTE");
		public static final Tag CIT = new EndTag("ECIT");
		public static final Tag XMP = new EndTag("EXMP");
		public static final Tag FIG = new EndTag("EFIG");
		public static final Tag LINES = new EndTag("ELINES");
		public static final Tag RT = new EndTag("ERT");
		public static final Tag HP1 = new EndTag("EHP1");
		public static final Tag HP2 = new EndTag("EHP2");
		public static final Tag HP3 = new EndTag("EHP3");
		public static final Tag HP4 = new EndTag("EHP4");
		public static final Tag HP5 = new EndTag("EHP5");
		public static final Tag HP6 = new EndTag("EHP6");
		public static final Tag HP7 = new EndTag("EHP7");
		public static final Tag HP8 = new EndTag("EHP8");
		public static final Tag HP9 = new EndTag("EHP9");
		public static final Tag OL = new EndTag("EOL");
		public static final Tag SL = new EndTag("ESL");
		public static final Tag UL = new EndTag("EUL");
		public static final Tag DL = new EndTag("EDL");
		public static final Tag PARML = new EndTag("EPARML");
		public static final Tag PK = new EndTag("EPK");
		public static final Tag PV = new EndTag("EPV");
		/**
		 * Must stay below the constants. Static initializers run in text order, so an array placed
		 * earlier would hold nulls and the UIM static block would fail on toString.
		 */
		public static final Tag[] _allEndTags = {
			HELP,LINK,PNLGRP,NT,NOTE,CIT,XMP,FIG,LINES,RT,
			HP1,HP2,HP3,HP4,HP5,HP6,HP7,HP8,HP9,
			SL,UL,OL,DL,PARML,PK,PV
		};
		private EndTag(String name) {
			super(name);
		}
	}
	/**
	 * Opening tags, each optionally paired with the EndTag that closes it. Tags with no pair, such
	 * as P or LI, stand alone.
	 */
	public static class StartTag extends Tag{
	    public static final String COPYRIGHT = new String("© Copyright IBM Corporation 1999, 2007 all rights reserved");
		/**
		 * Null when the tag takes no closing tag. It is set only by the constructor.
		 */
		private Tag _endTag = null;
		/**
		 * False for LINK, CIT, RT, HP1 to HP9, PK and PV, and true for every other constant below.
		 */
		private boolean _breaksFlow = false;
		/**
		 * Referencing EndTag constants here initializes EndTag first, so each pairing receives a
		 * non-null object.
		 */
		public static final Tag PNLGRP = new StartTag("PNLGRP", EndTag.PNLGRP,true);
		public static final Tag HELP = new StartTag("HELP", EndTag.HELP,true);
		public static final Tag IMHELP = new StartTag("IMHELP", null,true);
		public static final Tag IMPORT = new StartTag("IMPORT", null,true);
		public static final Tag LINK = new StartTag("LINK", EndTag.LINK,false);
		public static final Tag P = new StartTag("P", null,true);
		public static final Tag PC = new StartTag("PC", null,true);
		public static final Tag NT = new StartTag("NT", EndTag.NT,true);
		public static final Tag NOTE = new StartTag("NOTE", EndTag.NOTE,true);
		public static final Tag XMP = new StartTag("XMP", EndTag.XMP,true);
		public static final Tag FIG = new StartTag("FIG", EndTag.FIG,true);
		public static final Tag FIGCAP = new StartTag("FIGCAP", null,true);
		public static final Tag LINES = new StartTag("LINES", EndTag.LINES,true);
		public static final Tag CIT = new StartTag("CIT", EndTag.CIT,false);
		public static final Tag RT = new StartTag("RT", EndTag.RT,false);
		public static final Tag HP1 = new StartTag("HP1", EndTag.HP1,false);
		public static final Tag HP2 = new StartTag("HP2", EndTag.HP2,false);
		public static final Tag HP3 = new StartTag("HP3", EndTag.HP3,false);
		public static final Tag HP4 = new StartTag("HP4", EndTag.HP4,false);
		public static final Tag HP5 = new StartTag("HP5", EndTag.HP5,false);
		public static final Tag HP6 = new StartTag("HP6", EndTag.HP6,false);
		public static final Tag HP7 = new StartTag("HP7", EndTag.HP7,false);
		public static final Tag HP8 = new StartTag("HP8", EndTag.HP8,false);
		public static final Tag HP9 = new StartTag("HP9", EndTag.HP9,false);
		public static final Tag XH1 = new StartTag("XH1", null,true);
		public static final Tag XH2 = new StartTag("XH2", null,true);
		public static final Tag XH3 = new StartTag("XH3", null,true);
		public static final Tag XH4 = new StartTag("XH4", null,true);
		public static final Tag H1 = new StartTag("H1", null,true);
		public static final Tag H2 = new StartTag("H2", null,true);
		public static final Tag H3 = new StartTag("H3", null,true);
		public static final Tag H4 = new StartTag("H4", null,true);
		public static final Tag OL = new StartTag("OL", EndTag.OL,true);
		public static final Tag SL = new StartTag("SL", EndTag.SL,true);
		public static final Tag UL = new StartTag("UL", EndTag.UL,true);
		public static final Tag LP = new StartTag("LP", null,true);
		public static final Tag LI = new StartTag("LI", null,true);
		public static final Tag DL = new StartTag("DL", EndTag.DL,true);
		public static final Tag DTHD = new StartTag("DTHD", null,true);
		public static final Tag DDHD = new StartTag("DDHD", null,true);
		public static final Tag DT = new StartTag("DT", null,true);
		public static final Tag DD = new StartTag("DD", null,true);
		public static final Tag PARML = new StartTag("PARML", EndTag.PARML,true);
		public static final Tag PD = new StartTag("PD", null,true);
		public static final Tag PT = new StartTag("PT", null,true);
		public static final Tag PK = new StartTag("PK", EndTag.PK,false);
		public static final Tag PV = new StartTag("PV", EndTag.PV,false);
		public static final Tag ISCH = new StartTag("ISCH", null,true);
		public static final Tag ISCHSYN = new StartTag("ISCHSYN", null,true);
		/**
		 * Follows the same ordering rule as EndTag._allEndTags. Every start-tag constant above
		 * appears here once, so getTag can find it.
		 */
		public static final Tag[] _allStartTags = {
			HELP,IMHELP,IMPORT,LINK,PNLGRP,NT,
			NOTE,CIT,XMP,FIG,FIGCAP,LINES,RT,
			HP1,HP2,HP3,HP4,HP5,HP6,HP7,HP8,HP9,ISCH,ISCHSYN,
			P,PC,XH1,XH2,XH3,XH4,H1,H2,H3,H4,
			OL,SL,UL,LP,LI,DL,
			DTHD,DDHD,DT,DD,PARML,PD,
			PT,PK,PV
		};
		/**
		 * Builds a tag that has no closing tag and a false flow flag.
		 */
		private StartTag(String name){
			this(name, null,false);
		}
		private StartTag(String name, Tag endTag, boolean breaksFlow){
			super(name);
			_endTag = endTag;
			_breaksFlow = breaksFlow;
		}
		public boolean breaksFlow(){
			return _breaksFlow;
		}
	    public Tag getEndTag(){
	    	return _endTag;
	    }
		/**
		 * True exactly when an end tag was paired at construction: OL, closed by EOL, returns
		 * true, but P returns false.
		 */
		public boolean needsEndTag(){
			if (_endTag !=null)
				return true;
			return false;
	    }
	    /**
	     * Compares by reference, which works because the constants and getTag hand out the same
	     * single instances. For a start tag with no pair, only a null argument gives true.
	     */
	    public boolean isEndTag(Tag tag) {
	    	return _endTag==tag ? true : false;
	    }
	}
	/**
	 * Attribute names held as single instances. The private constructor keeps the set fixed to
	 * these constants, all of which are listed in _allAttributes for getAttribute.
	 */
	public static class Attribute{
	    public static final String COPYRIGHT = new String("© Copyright IBM Corporation 1999, 2007 all rights reserved");
		public static final Attribute TXTCHRID = new Attribute("TXTCHRID");
		public static final Attribute BIDI = new Attribute("BIDI");
		public static final Attribute NAME = new Attribute("NAME");
		public static final Attribute WIDTH = new Attribute("WIDTH");
		public static final Attribute DEPTH = new Attribute("DEPTH");
		public static final Attribute NEWNAME = new Attribute("NEWNAME");
		public static final Attribute PNLGRP = new Attribute("PNLGRP");
		public static final Attribute PRDLIB = new Attribute("PRDLIB");
		public static final Attribute PERFORM = new Attribute("PERFORM");
		public static final Attribute COMPACT = new Attribute("COMPACT");
		public static final Attribute FRAME = new Attribute("FRAME");
		public static final Attribute DEF = new Attribute("DEF");
		public static final Attribute ROOTS = new Attribute("ROOTS");
		public static final Attribute ROOT = new Attribute("ROOT");
		/**
		 * Declared after the constants for the same initialization-order reason as the tag arrays.
		 */
		public static final Attribute[] _allAttributes = {
			BIDI,COMPACT,DEF,DEPTH,FRAME,NAME,NEWNAME,
			PERFORM,PNLGRP,PRDLIB,ROOT,ROOTS,TXTCHRID,WIDTH
		};
		private String _name = null;
		private Attribute(String name){
			_name = name;
		}
		public String toString() {
			return _name;
		}
	}
	/**
	 * Each string is created with new String, so it is a distinct object from an equal literal.
	 * Compare these values with equals, not ==.
	 */
	public static class Constant{
	    public static final String COPYRIGHT = new String("© Copyright IBM Corporation 1999, 2007 all rights reserved");
		public static final String SAME		= new String("SAME");
		public static final String DSPHELP	= new String("DSPHELP");
		public static final String NONE		= new String("NONE");
		public static final String RULE		= new String("RULE");
		public static final String RTL		= new String("RTL");
		public static final String LTR		= new String("LRT");
		public static final String ASTERISK	= new String("*");
		public static final String LIBL		= new String("LIBL");
		public static final String FWDSLASH	= new String("/");
		public static final int MAX_NAME_LEN	= 32;
	}
	/**
	 * Named groups of start tags, one array per context. Every entry is a StartTag constant and
	 * none is an EndTag; PNLGRP, for example, groups IMPORT, HELP and ISCHSYN.
	 */
	public static class ContextList{
	    public static final String COPYRIGHT = new String("© Copyright IBM Corporation 1999, 2007 all rights reserved");
		public static final Tag [] 
			  PNLGRP = 
			{ StartTag.IMPORT,StartTag.HELP,StartTag.ISCHSYN };
		public static final Tag [] 
			HELP = 
			{
				StartTag.IMHELP,StartTag.ISCH,StartTag.P,StartTag.PC,StartTag.NT,
				StartTag.NOTE,StartTag.XMP,StartTag.FIG,StartTag.LINES,StartTag.CIT,
				StartTag.XH1,StartTag.XH2,StartTag.XH3,StartTag.XH4,
				StartTag.H1,StartTag.H2,StartTag.H3,StartTag.H4,
				StartTag.HP1,StartTag.HP2,StartTag.HP3,StartTag.HP4,
				StartTag.HP5,StartTag.HP6,StartTag.HP7,StartTag.HP8,
				StartTag.HP9,StartTag.OL,StartTag.SL,StartTag.UL,
				StartTag.DL,StartTag.PARML
			};
		public static final Tag [] 
			SimpleList = 
			{
				StartTag.FIG,StartTag.LINES,StartTag.XMP,StartTag.NT,StartTag.NOTE,
				StartTag.P,StartTag.PC,StartTag.LP,StartTag.OL,StartTag.SL,
				StartTag.UL,StartTag.DL,StartTag.PARML
			};
		public static final Tag [] 
			Note = 
			{
				StartTag.P,StartTag.PC,StartTag.LINK,StartTag.RT,StartTag.HP1,
				StartTag.HP2,StartTag.HP3,StartTag.HP4,StartTag.HP5,StartTag.HP6,
				StartTag.HP7,StartTag.HP8,StartTag.HP9
			};
		public static final Tag [] 
			Paragraph = 
			{
				StartTag.LINK,StartTag.IMHELP,StartTag.RT,StartTag.PK,StartTag.PV,
				StartTag.CIT,StartTag.HP1,StartTag.HP2,StartTag.HP3,StartTag.HP4,
				StartTag.HP5,StartTag.HP6,StartTag.HP7,StartTag.HP8,StartTag.HP9
			};
		public static final Tag [] 
			UnformattedText = 
			{
				StartTag.LINK,StartTag.HP1,StartTag.HP2,StartTag.HP3,StartTag.HP4,
				StartTag.HP5,StartTag.HP6,StartTag.HP7,StartTag.HP8,StartTag.HP9
			};
		public static final Tag [] 
			Heading = 
			{ StartTag.RT,StartTag.PK };
		public static final Tag [] 
			FormattedText = 
			{
			 StartTag.LINK,StartTag.RT,StartTag.HP1,StartTag.HP2,StartTag.HP3,StartTag.HP4,
			 StartTag.HP5,StartTag.HP6,StartTag.HP7,StartTag.HP8,StartTag.HP9
			};
	}
	/**
	 * Attribute groups keyed by tag name, such as HELP with NAME, WIDTH and DEPTH. Lists holds
	 * COMPACT alone.
	 */
	public static class AttributeList{
	    public static final String COPYRIGHT = new String("© Copyright IBM Corporation 1999, 2007 all rights reserved");
		public static final Attribute PNLGRP[] =
				{Attribute.BIDI, Attribute.TXTCHRID};
		public static final Attribute HELP[] =
				{
					Attribute.NAME,
					Attribute.WIDTH,
					Attribute.DEPTH
				};
		public static final Attribute IMPORT[] =
				{
					Attribute.NAME,
					Attribute.NEWNAME,
					Attribute.PNLGRP,
					Attribute.PRDLIB
				};
		public static final Attribute IMHELP[] =
				{
					Attribute.NAME
				};
		public static final Attribute LINK[] =
		{
				Attribute.PERFORM
		};
		public static final Attribute FIG[] =
		{
				Attribute.FRAME
		};
		public static final Attribute PK[] =
		{
				Attribute.DEF
		};
		public static final Attribute ISCH[] =
		{
				Attribute.ROOTS
		};
		public static final Attribute ISCHSYN[] =
		{
				Attribute.ROOT
		};
		public static final Attribute Lists[] =
		{
				Attribute.COMPACT
		};
	}
}
