/*
 * Holds the scoring rules for an application score card and answers score queries against them.
 * The rules are read once from an XML template into a lazily created singleton. Rules are kept per
 * OS family in two maps from category ID to category. Each category holds scored child entries
 * and, for the Java level, translation entries. OS versions live in two further maps that dev and
 * compiler-version entries reach through an OS reference ID. Each query picks the family's
 * category, asks its children's match methods in turn, and returns the first matching entry's
 * score with the category maximum as a ScoreResult.
 */
package com.ibm.etools.multicore.tuning.data.scorecard.impl;

import com.ibm.etools.multicore.tuning.data.model.api.IHostModel;
import com.ibm.etools.multicore.tuning.data.nl.Messages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScoreCardTemplate {
	public static final String copyright = "(c) Copyright IBM Corp 2012."; //$NON-NLS-1$
	
	//categories
	public static final String DEV = "dev"; //$NON-NLS-1$
	/**
	 * Category IDs are the keys into both template maps; the dev and testbed queries spell their
	 * keys as literals rather than through these constants.
	 */
	public static final String COMPILER_VERSION = "compiler_version"; //$NON-NLS-1$
	public static final String COMPILER_OPLEVEL = "compiler_oplevel"; //$NON-NLS-1$
	public static final String IPA_PDF_FDPR = "ipa_pdf_fdpr"; //$NON-NLS-1$
	public static final String TEST_BED = "testbed"; //$NON-NLS-1$
	public static final String JAVA_LEVEL = "java_level"; //$NON-NLS-1$
	
	//Platform vendor name
	public static final String AIX="AIX"; //$NON-NLS-1$
	/**
	 * Vendor names are compared case-insensitively with OSVersion and host values; getFullName
	 * prints a vendor equal to IBM with the AIX prefix instead.
	 */
	public static final String IBM = "IBM"; //$NON-NLS-1$
	public static final String RHEL = "REDHAT"; //$NON-NLS-1$
	public static final String SLES = "SUSE";	 //$NON-NLS-1$
	public static final String POWERLINUX = "POWERLINUX"; //$NON-NLS-1$
	
	//Toolchain tool vendor name
	public static final String AT = "AT"; //$NON-NLS-1$

	//OS version
	public static final String OS_VERSION_LEVEL_AIX = "TL";	 //$NON-NLS-1$
	/**
	 * Labels that getFullName puts in front of the TL and fixpack numbers, chosen by vendor; only
	 * the IBM vendor gets a fixpack label.
	 */
	public static final String OS_VERSION_SP_AIX = "SP"; //$NON-NLS-1$
	public static final String OS_VERSION_LEVEL_SLES = "SP"; //$NON-NLS-1$
	public static final String OS_VERSION_LEVEL_RHEL = "Update";	 //$NON-NLS-1$
	
	/**
	 * Compiler name that CompilerOPLevel.match(boolean, String) tests against to split entries
	 * into the XLC group and the non-XLC group.
	 */
	public static final String XLC = "XLC"; //$NON-NLS-1$
	
	/**
	 * Set once by instance(); every query and every inner entry works against this one object's
	 * maps.
	 */
	private static ScoreCardTemplate _instance = null;
	
 	/**
 	 * Set through setVersion and returned by getVersion; the scoring code never reads it.
 	 */
 	private String _version; //AppScoreCard.xml version
 	private HWEntry _hw; // The hardware entry from the template
 	private HashMap<String, ScoreCardTemplateCategory> _aixTemplate = new HashMap<String, ScoreCardTemplateCategory>(); // The aix template
 	/**
 	 * OS versions keyed by their ID and filled by addOSVersion; DevEntry and CompilerVersionOption
 	 * resolve their osRefID here, so an entry and its OS version must sit in the same family's
 	 * map.
 	 */
 	private HashMap<String, OSVersion> _aixOSVersions;
 	private HashMap<String, ScoreCardTemplateCategory> _linuxTemplate = new HashMap<String, ScoreCardTemplateCategory>(); // The linux template
 	private HashMap<String, OSVersion> _linuxOSVersions;
 	/**
 	 * Vendor-to-OSVersion cache of the top-scoring dev entries, built on the first
 	 * findHigestDevEnvOSRef call and never rebuilt afterwards.
 	 */
 	private HashMap<String, OSVersion> _highestScoreDevEnvOSVersions;

 	/**
 	 * Operators an entry can apply; ScoreComparableEntry maps template keywords onto them, and any
 	 * operator a match method has no case for yields false.
 	 */
 	enum CompOPR {
 		BELOW,
 		EQUALANDBELOW,
 		EQUAL,
 		EQUALANDABOVE,
 		ABOVE,
 		EXCLUDE,
 		NA
 	}

	//comparison keywords used in the template
	static String EQUAL = "equal"; //$NON-NLS-1$
	/**
	 * Keywords are matched case-insensitively, so "EqualAndAbove" also parses; TRUE is the value
	 * that turns on regex matching in CompilerOPLevel and FDPR.
	 */
	static String EQUALANDABOVE = "equalAndAbove"; //$NON-NLS-1$
	static String EQUALANDBELOW = "equalAndBelow"; //$NON-NLS-1$
	static String BELOW = "below"; //$NON-NLS-1$
	static String EXCLUDE = "exclude"; //$NON-NLS-1$
	static String TRUE = "true"; //$NON-NLS-1$
	
	/**
	 * Root of every template element; the ID is also the key the element is stored under in its
	 * parent map.
	 */
	public class ScoreCardTemplateEntry {
		private String _id;
		public ScoreCardTemplateEntry (String id) {
			_id = id;
		}
		
		public String getID() {
			return _id;
		}
	}
	
	/**
	 * Holds the hardware named by setCurrentHW; getLatestPlatform returns its name.
	 */
	public class HWEntry extends ScoreCardTemplateEntry{
		private String _name;
		
		public HWEntry(String id, String name) {
			super(id);
			_name = name;
		}
		public String getName() {
			return _name;
		}
	}
	
	/**
	 * A scored group of entries; queries report getMaxScore as the total a matching child's score
	 * is out of.
	 */
	public class ScoreCardTemplateCategory extends ScoreCardTemplateEntry{
		private String _name;
		private int _maxScore;
		/**
		 * Both child maps stay null until their first add, so getChildren and
		 * getTranslationChildren can return null and callers must check.
		 */
		private Map<String, ScoreCardTemplateEntry> _children;
		private Map<String, ScoreCardTemplateEntry> _translationChildren;
		
		public ScoreCardTemplateCategory(String id, String name, int maxScore) {
			super(id);
			_name = name;
			_maxScore = maxScore;
		}
		public int getMaxScore(){
			return _maxScore;
		}
		public String getName() {
			return _name;
		}
		
		/**
		 * Putting a second child under an existing ID replaces the first.
		 */
		public void addChild(String id, ScoreCardTemplateEntry child) {
			if (_children == null) {
				_children = new HashMap<String, ScoreCardTemplateEntry>();
			}
			
			_children.put(id, child);
		}
		
		public Map<String, ScoreCardTemplateEntry> getChildren() {
			return _children;
		}
		
		public void addTranlsationChild(String id, ScoreCardTemplateEntry child) {
			if (_translationChildren == null) {
				_translationChildren = new HashMap<String, ScoreCardTemplateEntry>();
			}
			
			_translationChildren.put(id, child);
		}
		
		public Map<String, ScoreCardTemplateEntry> getTranslationChildren() {
			return _translationChildren;
		}
		
	}
	
	/**
	 * Keeps version parts as strings; the match methods parse version, TL and fixpack with
	 * Float.parseFloat, so template values must be numeric there.
	 */
	public class OSVersion extends ScoreCardTemplateEntry{
		private String _vendor;
		private String _version;
		private String _tl;
		private String _fixpack;
		private String _fullName = null;
		
		public OSVersion(String id, String vendor, String version, String tl, String fixpack) {
			super(id);
			_vendor = vendor;
			_version = version;
			_tl = tl;
			_fixpack = fixpack;
		}
		
		public String getVendor() {
			return _vendor;
		}
		
		public String getVersion() {
			return _version;
		}
		
		public String getTL() {
			return _tl;
		}
		
		public String getFixpack() {
			return _fixpack;
		}
		
		/**
		 * Builds the display name once and caches it. Parts are joined with no separators. For
		 * example, vendor "X", version "11", TL "2" and fixpack "1" give "X1121", because only the
		 * listed vendors get level labels.
		 */
		public String getFullName() {
			if (_fullName == null) {
				StringBuffer full = new StringBuffer();
				if (_vendor.equalsIgnoreCase(IBM)) {
					full.append(AIX);
				} else {
					full.append(_vendor);
				}
				full.append(_version);
				// An empty or null TL is left out entirely, along with its label.
				if (_tl!=null && !_tl.equals("")) {
					String level = "";
					if (_vendor.equalsIgnoreCase(IBM))
						level = OS_VERSION_LEVEL_AIX;
					if (_vendor.equalsIgnoreCase(RHEL))
						level = OS_VERSION_LEVEL_RHEL;
					else if (_vendor.equalsIgnoreCase(SLES))
						level = OS_VERSION_LEVEL_SLES;
					full.append(level).append(_tl);
				}
				if (_fixpack!=null && !_fixpack.equals("")) {
					String fixpack = "";
					if (_vendor.equalsIgnoreCase(IBM))
						fixpack = OS_VERSION_SP_AIX;
					full.append(fixpack).append(_fixpack);
				}
				_fullName = full.toString();
			}
			return _fullName;
		}
	}

	public class ScoreComparableEntry extends ScoreCardTemplateEntry{
		private CompOPR _operator;
		private int _score;
			
		/**
		 * An unparsable score becomes -1, and a missing or unknown keyword becomes NA, so a bad
		 * template entry matches nothing under the operator-based match methods.
		 */
		public ScoreComparableEntry(String id, String comparison, String score) {
			super(id);
			try {
				_score = new Integer(score);
			}catch (NumberFormatException e) {
				_score = -1;
			}
			if (comparison == null || comparison.trim().length() == 0) {
				_operator = CompOPR.NA;
			} else if (comparison.equalsIgnoreCase(EQUAL)) {
				_operator = CompOPR.EQUAL;
			} else if (comparison.equalsIgnoreCase(EQUALANDABOVE)) {
				_operator = CompOPR.EQUALANDABOVE;
			} else if (comparison.equalsIgnoreCase(EQUALANDBELOW)) {
				_operator = CompOPR.EQUALANDBELOW;
			} else if (comparison.equalsIgnoreCase(BELOW)) {
				_operator = CompOPR.BELOW;
			} else if (comparison.equalsIgnoreCase(EXCLUDE)) {
				_operator = CompOPR.EXCLUDE;
			} else {
				_operator = CompOPR.NA;
			}
		}
		
		public CompOPR getOpr(){
			return _operator;
		}
		
		public int getScore(){
			return _score;
		}
	}
	
	/**
	 * A development-environment rule that scores a host OS against the OS version named by
	 * osRefID.
	 */
	public class DevEntry extends ScoreComparableEntry {
		private String _osRefID;
		
		public DevEntry(String id, String osRefID, String comparison, String score){
			super(id, comparison, score);
			_osRefID = osRefID;
		}
		
		public String getOSRefID(){
			return _osRefID;
		}
		
		/**
		 * Compares vendor, then version, TL and fixpack as floats in that order, like a version
		 * tuple. With template 7.1/3/5 under EQUALANDBELOW, a host at 7.1/2/9 matches because the
		 * versions tie and TL 2 < 3, so the fixpack is never checked.
		 */
		public boolean match(String osName, String vendor, String version, String tl, String fixpack){	
			Map<String, OSVersion> osVersions = null;
			// Any OS name other than AIX selects the Linux OS-version map.
			if (osName.equalsIgnoreCase(AIX))
				osVersions = _aixOSVersions;
			else
				osVersions = _linuxOSVersions;
			
			// The referenced OS version must exist and carry numeric version, TL and fixpack
			// values; this method has no null check here.
			OSVersion osVersion = osVersions.get(_osRefID);
			String vendorTemplate = osVersion.getVendor();
			float versionTemplate = Float.parseFloat(osVersion.getVersion());
			float tlTemplate = Float.parseFloat(osVersion.getTL());
			float fixpackTemplate = Float.parseFloat(osVersion.getFixpack());
		
			// Missing host parts count as an empty vendor or as 0, so a host with no TL or fixpack
			// sorts below any positive template value.
			String vendor_check = (vendor== null)? "" : vendor;
			float version_check = (version == null)? 0 : Float.parseFloat(version);
			float tl_check = (tl == null)? 0 : Float.parseFloat(tl);
			float fixpack_check = (fixpack == null)? 0 : Float.parseFloat(fixpack);
			
			if (!vendor_check.equalsIgnoreCase(vendorTemplate)) 
				return false;
			// Every branch of each case returns, so no case falls through to the next.
			switch (this.getOpr()) {
			case BELOW:
				if (version_check < versionTemplate)
					return true;
				else if (version_check > versionTemplate)
					return false;
				else {
					if (tl_check < tlTemplate)
						return true;
					else if (tl_check > tlTemplate)
						return false;
					else {
						// BELOW needs the fixpack strictly lower when version and TL tie, so an
						// exact match fails; EQUALANDBELOW below differs only by using <=.
						if (fixpack_check < fixpackTemplate)
							return true;
						else
							return false;
					}
				}
			case EQUALANDBELOW:
				if (version_check < versionTemplate)
					return true;
				else if (version_check > versionTemplate)
					return false;
				else {
					if (tl_check < tlTemplate)
						return true;
					else if (tl_check > tlTemplate)
						return false;
					else {
						if (fixpack_check <= fixpackTemplate)
							return true;
						else
							return false;
					}
				}
			case EQUAL:
				// Exact float equality on all three parts, so "7.10" equals "7.1".
				if (version_check == versionTemplate && tl_check == tlTemplate && fixpack_check==fixpackTemplate)
					return true;
				else 
					return false;
			case EQUALANDABOVE:
			   if (version_check > versionTemplate)
			      return true;
			   else if (version_check < versionTemplate)
			      return false;
			   else {
				   if (tl_check > tlTemplate) {
					      return true;
					   }
					   else if (tl_check < tlTemplate) {
					      return false;
					   }
				   else {
					   if (fixpack_check >= fixpackTemplate) {
						      return true;
						   }
						   else {
							   return false;
						   }
				   }
			   }
			}
				
			// Reached for EXCLUDE, ABOVE and NA, which never match here.
			return false;
		}
	}
	
	/**
	 * A compiler-version rule that can be matched on the compiler version, on the toolchain
	 * version, or on the host OS version.
	 */
	public class CompilerVersionOption extends ScoreComparableEntry {
		private String _compiler;
		private String _toolChain;
		private String _toolChainVersion;
		private String _osRefID;
		private String _version; 

		public CompilerVersionOption(String id, String compiler, String osRefID, String version, String toolChain, String toolChainVersion, String comparison, String score){
			super(id, comparison, score);
			_compiler = compiler;
			_toolChain = toolChain;
			_toolChainVersion = toolChainVersion;
			_osRefID = osRefID;
			_version = version;
		}
		
		public String getCompiler(){
			return _compiler;
		}
		
		public String getToolChain() {
			return _toolChain;
		}
		
		public String getToolChainVersion() {
			return _toolChainVersion;
		}
		
		/**
		 * Both version strings are parsed as floats, so a non-numeric version throws
		 * NumberFormatException. With template "11.1" under EQUALANDABOVE, "12.1" matches and
		 * "11.0" does not; the null checks below never fail after construction.
		 */
		public boolean match(String compiler, String version) {
			if (!compiler.equalsIgnoreCase(_compiler))
				return false;
			Float versionNumber;
			Float versionInTemplate;
			versionNumber = new Float(version);
			versionInTemplate = new Float(_version);
			switch (getOpr()) {
				case EQUALANDBELOW:
					if (versionNumber != null && versionNumber.compareTo(versionInTemplate) <= 0)
						return true;
					break;
				case EQUAL:
					if (versionNumber != null && versionNumber.compareTo(versionInTemplate) == 0)
						return true;
					break;
				case EQUALANDABOVE:
					if (versionNumber != null && versionNumber.compareTo(versionInTemplate) >= 0)
						return true;
					break;
			}
			return false;
		}
		
		/**
		 * A null toolChain skips the toolchain-name check, but a null toolChainVersion always
		 * fails; the versions are then compared as floats, as in the two-argument match.
		 */
		public boolean match(String compiler, String toolChain, String toolChainVersion){
			if (!compiler.equalsIgnoreCase(_compiler))
				return false;
			if (toolChain != null && !toolChain.equalsIgnoreCase(_toolChain))
				return false;
			if (toolChainVersion == null)
				return false;
			Float toolChainVersionNumber;
			Float toolChainVersionInTemplate;
			toolChainVersionNumber = new Float(toolChainVersion);
			toolChainVersionInTemplate = new Float(_toolChainVersion);
			switch (getOpr()) {
				case EQUALANDBELOW:
					if (toolChainVersionNumber != null && toolChainVersionNumber.compareTo(toolChainVersionInTemplate) <= 0)
						return true;
					break;
				case EQUAL:
					if (toolChainVersionNumber != null && toolChainVersionNumber.compareTo(toolChainVersionInTemplate) == 0)
						return true;
					break;
				case EQUALANDABOVE:
					if (toolChainVersionNumber != null && toolChainVersionNumber.compareTo(toolChainVersionInTemplate) >= 0)
						return true;
					break;
			}
			return false;
		}
		
		/**
		 * A null compiler or vendor skips that check, and a missing OS reference fails. Otherwise
		 * the host OS is compared with the referenced version like DevEntry.match, but only
		 * EQUALANDBELOW, EQUAL and EQUALANDABOVE can succeed.
		 */
		public boolean match(String compiler, String osName, String vendor, String version, String tl, String fixpack) {
			if (compiler != null && !_compiler.equalsIgnoreCase(compiler))
				return false;
			
			Map<String, OSVersion> osVersions = null;
			// osName decides which family's OS-version map resolves _osRefID; an unmatched name
			// falls to Linux.
			if (osName.equalsIgnoreCase(AIX))
				osVersions = _aixOSVersions;
			else
				osVersions = _linuxOSVersions;
			
			OSVersion osVersionTemplate = osVersions.get(_osRefID);
			
			if (osVersionTemplate == null)
				return false;
		
			String vendorTemplate = osVersionTemplate.getVendor();
			
			if (vendor != null && !vendor.equalsIgnoreCase(vendorTemplate))
				return false;
		
			float versionTemplate = Float.parseFloat(osVersionTemplate.getVersion());
			float tlTemplate = Float.parseFloat(osVersionTemplate.getTL());
			float fixpackTemplate = Float.parseFloat(osVersionTemplate.getFixpack());
		
			float version_check = (version == null)? 0 : Float.parseFloat(version);
			float tl_check = (tl == null)? 0 : Float.parseFloat(tl);
			float fixpack_check = (fixpack == null)? 0 : Float.parseFloat(fixpack);
			
			switch (this.getOpr()) {
			case EQUALANDBELOW:
				if (version_check < versionTemplate)
					return true;
				else if (version_check > versionTemplate)
					return false;
				else {
					if (tl_check < tlTemplate)
						return true;
					else if (tl_check > tlTemplate)
						return false;
					else {
						if (fixpack_check <= fixpackTemplate)
							return true;
						else
							return false;
					}
				}
			case EQUAL:
				if (version_check == versionTemplate && tl_check == tlTemplate && fixpack_check==fixpackTemplate)
					return true;
				else 
					return false;
			case EQUALANDABOVE:
			   if (version_check > versionTemplate)
			      return true;
			   else if (version_check < versionTemplate)
			      return false;
			   else {
				   if (tl_check > tlTemplate) {
					      return true;
					   }
					   else if (tl_check < tlTemplate) {
					      return false;
					   }
				   else {
					   if (fixpack_check >= fixpackTemplate) {
						      return true;
						   }
						   else {
							   return false;
						   }
				   }
			   }
			}
				
			return false;
		}
	}
	
	/**
	 * An optimisation-level rule: a compiler, an option string that is literal or a regex, and an
	 * operator.
	 */
	public class CompilerOPLevel extends ScoreComparableEntry {
		private String _compiler = "";
		private String _toolChain = "";
		private String _toolChainVersion = "";
		private String _opOption = "";
		private boolean _isPattern = false;
		
		private Pattern _pattern;
		
		public CompilerOPLevel(String id, String compiler, String toolChain, String toolChainVersion, String comparison, String score,  String opOption, String isPattern) {
			super(id, comparison, score);
			_compiler = compiler;
			_toolChain = toolChain;
			_toolChainVersion = toolChainVersion;
			_opOption = opOption;
			// isPattern must not be null; an invalid regex makes the constructor throw
			// PatternSyntaxException.
			_isPattern = isPattern.equalsIgnoreCase(TRUE);
			if (_isPattern) {
				_pattern = Pattern.compile(opOption);
			}
		}

		public String getOpOption()
		{
			return _opOption;
		}
		

		/**
		 * The rule applies only when its compiler is XLC exactly when isXLC is true. Options are
		 * then compared with String.compareTo, character by character, so with template "-O2"
		 * under EQUALANDABOVE, "-O3" matches because '3' > '2'. A null option never matches.
		 */
		public boolean match(boolean isXLC, String opOption) {
			if (isXLC && !_compiler.equalsIgnoreCase(XLC))
				return false;
			if (!isXLC && _compiler.equalsIgnoreCase(XLC))
				return false;
			
			if (opOption != null) {
				switch (getOpr()) {
				case EQUALANDBELOW:
					if (opOption.compareTo(_opOption) <= 0)
						return true;
					break;
				case EQUAL:
					if (opOption.compareTo(_opOption) == 0)
						return true;
					break;
				case EQUALANDABOVE:
					if (opOption.compareTo(_opOption) >= 0)
						return true;
					break;
				// EXCLUDE matches every option except the one named in the template.
				case EXCLUDE:
					if (opOption.compareTo(_opOption) == 0)
						return false;
					else {
						return true;
					}
				}
			}
			
			return false;
		}
		
		/**
		 * Pattern rules need the whole option to match the regex (matches(), not find()), so
		 * "-O[23]" accepts "-O3" but not "-O3 -g"; a null option with a pattern rule throws.
		 * Literal rules need exact, case-sensitive equality.
		 */
		public boolean match(String compiler, String opOption, String pattern) {
			if (!compiler.equalsIgnoreCase(_compiler))
				return false;
			
			if (_isPattern) {
				return _pattern.matcher(opOption).matches();
			} 
			else {
				if (opOption != null && opOption.equals(_opOption))
					return true;
			}
			
			return false;
		}
		
		/**
		 * A null compiler skips the compiler check. Either the toolchain name or the toolchain
		 * version matching is enough, but the option must then equal the template option exactly.
		 */
		public boolean match(String compiler, String toolChain, String toolChainVersion, String opOption) {
			if (compiler != null) {
				if (!compiler.equalsIgnoreCase(_compiler))
					return false;
			} 
			if ((toolChain != null && toolChain.equalsIgnoreCase(_toolChain)) || 
				(toolChainVersion != null && toolChainVersion.equalsIgnoreCase(_toolChainVersion))) {
					if (opOption != null && opOption.equals(_opOption))
						return true;
			}
				
			return false;
		}
	}
	
	/**
	 * A symbol rule whose score is kept as the raw template string, not parsed.
	 */
	public class FDPR extends ScoreCardTemplateEntry {
		private String _symbol;
		private boolean _isPattern;
		private String _score;
		
		private Pattern _pattern;
		
		public FDPR(String id, String symbol, String isPattern, String score) {
			super(id);
			_symbol = symbol;
			_score = score;
			_isPattern = isPattern.equalsIgnoreCase(TRUE);
			if (_isPattern) {
				_pattern = Pattern.compile(symbol);
			}
		}
		
		/**
		 * Pattern rules must match the whole symbol; other rules use exact equality.
		 */
		public boolean isMatch(String symbol) {
			if (_isPattern) {
				return _pattern.matcher(symbol).matches();
			}
			else {
				return symbol.equals(_symbol);
			}
		}

		public String getScore(){
			return _score;
		}
	}
	
	/**
	 * A CPU rule comparing the host CPU model name with the template name.
	 */
	public class TestBed extends ScoreComparableEntry {
		private String _name;
		
		public TestBed(String id, String name, String Comparison, String score) {
			super(id, Comparison, score);
			_name = name;
		}
		
		/**
		 * Names are ordered case-insensitively as strings, not as numbers, so under EQUALANDABOVE
		 * with template "B1", "b2" matches; a null name never matches.
		 */
		public boolean match(String cpuName) {
			if (cpuName == null)
				return false;
			
			switch (getOpr()) {
			case EQUALANDBELOW:
				if (cpuName.compareToIgnoreCase(_name) <= 0)
					return true;
				break;
			case EQUAL:
				if (cpuName.equalsIgnoreCase(_name))
					return true;
				break;
			case EQUALANDABOVE:
				if (cpuName.compareToIgnoreCase(_name) >= 0)
					return true;
				break;
			}
			
			return false;
		}
	}
	
	/**
	 * A Java level rule that holds when every one of its property conditions holds.
	 */
	public class JavaLevel extends ScoreCardTemplateEntry{
		private ArrayList<ScoreCondition> conditions;
		private String _name;
		private int _score;

		public JavaLevel(String id, String name, ArrayList<ScoreCondition> conditions, String score){
			super(id);
			_name = name;
			this.conditions = conditions;
			try {
				_score = new Integer(score);
			}catch (NumberFormatException e) {
				_score = -1;
			}
		}
	
		/**
		 * Each condition looks up its property and searches it with find(), so a partial match is
		 * enough. EQUAL needs only a hit, while EQUALANDABOVE also parses the chosen capture group
		 * and the condition value as doubles. With value "1.6", a group of "1.7" passes and "1.5"
		 * fails. An empty condition list matches.
		 */
		public boolean match(Properties p){
			for (Iterator<ScoreCondition> it=conditions.iterator(); it.hasNext();) {
				ScoreCondition condition = it.next();
				String propertyValue = p.getProperty(condition.getProperty());

				if (propertyValue == null)
					return false;
				
				// The pattern is compiled again on every call, since it is not cached on the
				// condition.
				Pattern pattern = Pattern.compile(condition.getPattern());
				
				Matcher matcher = pattern.matcher(propertyValue);

				// If anyone of the condition can't be matched, the java level won't be considered.
				if (!matcher.find()) {
					return false;
				}
				
				switch(condition.getOpr()) {
					case EQUAL:
						break;
					case EQUALANDABOVE:
						String groupValue = matcher.group(condition.getGroupNumber());
						if (groupValue == null)
							return false;
						double d1 = Double.valueOf(groupValue);
						double d2 = Double.valueOf(condition.getValue());
						if (d1 < d2)
							return false;
						break;
					// Any other operator on a condition rejects the whole level.
					default:
						return false;
				}
			}
			
			return true;
		}
		
		public int getScore(){
			return _score;
		}

		public String getName(){
			return _name;
		}
	}
	
	/**
	 * Extracts named values from Java properties for TranslatorUtil; the name argument is not
	 * stored.
	 */
	public class JavaTranslation extends ScoreCardTemplateEntry{
		private ArrayList<TranslationCondition> conditions;
		private Map<String, String> entries = new HashMap<String, String>();
		
		public JavaTranslation(String id, String name, ArrayList<TranslationCondition> conditions) {
			super(id);
			this.conditions = conditions;
		}
		
		/**
		 * Clearing first keeps values from an earlier call from leaking into this one. If a later
		 * condition fails, the map can still hold values captured from earlier conditions in this
		 * call.
		 */
		public boolean match(Properties p) {
			entries.clear();

			for (Iterator<TranslationCondition> it=conditions.iterator(); it.hasNext();) {
				TranslationCondition condition = it.next();
				
				String propertyValue = p.getProperty(condition.getProperty());
				
				if (propertyValue == null)
					return false;
				
				Pattern pattern = Pattern.compile(condition.getPattern());
				
				Matcher matcher = pattern.matcher(propertyValue);

				// If anyone of the condition can't be matched, the translation will not be considered.
				if (!matcher.find()) {
					return false;
				}
				
				// The value stored under the condition's name is the chosen capture group; a group
				// that did not take part gives null and fails the match.
				String matchedGroupValue = matcher.group(condition.getGroupNumber());
				if (matchedGroupValue == null)
					return false;
				
				entries.put(condition.getName(), matchedGroupValue);
			}
			
			return true;
			
		}
		
		/**
		 * Returns the live map filled by the last match call, not a copy.
		 */
		public Map<String, String> getTranslationEntries() {
			return entries;
		}
		
	}
	
	/**
	 * Only the OS-version maps are built here; the template maps are initialised at their
	 * declaration, and the cache waits for findHigestDevEnvOSRef.
	 */
	private ScoreCardTemplate(){
		_aixOSVersions = new HashMap<String, OSVersion>();
		_linuxOSVersions = new HashMap<String, OSVersion>();
	}
	
	/**
	 * Pairs a matched entry's score with its category's maximum; getTotalScore returns that
	 * maximum.
	 */
	public class ScoreResult {
		private int _itemScore;
		private int _categoryMax;
		
		public ScoreResult(int itemScore, int categoryMax) {
			_itemScore = itemScore;
			_categoryMax = categoryMax;
		}
		
		public int getItemScore() {
			return _itemScore;
		}
		
		public int getTotalScore() {
			return _categoryMax;
		}
	}

	
	/**
	 * Creates the singleton and fills it from the template on first call; the check and assignment
	 * are unsynchronised.
	 */
	public static ScoreCardTemplate instance() {
		if (_instance == null) {
			_instance = new ScoreCardTemplate();
			loadTemplate(_instance);
		}
		return _instance;
	}
	
	/**
	 * Hands the new, empty instance to the loader together with the template path; the add and set
	 * methods below are the only non-private ways to put rules into it.
	 */
	private static void loadTemplate(ScoreCardTemplate template) {
		ScoreCardTemplateLoader loader = new ScoreCardTemplateLoader();
		loader.load("schema/AppScoreCard.xml", template);
	}

	//Lazily initialised, not thread safe
	private static Map<String,String> _jvmDescriptionMap = null;
	private static void loadJVMDescriptions(){
		_jvmDescriptionMap = new HashMap<String, String>();
		_jvmDescriptionMap.put("ibm_java7", Messages.NL_JVM_DESCRIPTION_ibm_java7); //$NON-NLS-1$		
		_jvmDescriptionMap.put("ibm_java6_vm26", Messages.NL_JVM_DESCRIPTION_ibm_java6_vm26); //$NON-NLS-1$		
		_jvmDescriptionMap.put("ibm_java6_sr7", Messages.NL_JVM_DESCRIPTION_ibm_java6_sr7); //$NON-NLS-1$		
		_jvmDescriptionMap.put("ibm_java", Messages.NL_JVM_DESCRIPTION_ibm_java); //$NON-NLS-1$		
		_jvmDescriptionMap.put("other_java", Messages.NL_JVM_DESCRIPTION_other_java); //$NON-NLS-1$		
	}
	
	/**
	 * Builds the name-to-message map on first use; unknown names return null.
	 */
	public static String getJVMDescription(String name){
		if (_jvmDescriptionMap == null){
			loadJVMDescriptions();
		}
		
		return _jvmDescriptionMap.get(name);
	}

	
	/**
	 * Sentinel for both parts of a ScoreResult when a dev or testbed score cannot be produced.
	 */
	public static final int NA = -1;
	/**
	 * The host's OS type picks the family map, while the host's OS name decides which OS-version
	 * map each DevEntry checks. The first matching child in HashMap iteration order supplies the
	 * score, so the result is only well defined if ranges do not overlap.
	 */
	public ScoreResult queryDevEnvScore(IHostModel hostModel) {
		IHostModel.OSType osType = hostModel.getHostOSType();
		Map<String, ScoreCardTemplateCategory> entries;
		if (osType.equals(IHostModel.OSType.AIX)) {
			entries = _aixTemplate;
		} else {
			entries = _linuxTemplate;
		}
		
		ScoreCardTemplateCategory devEnvCategory = entries.get("dev"); //$NON-NLS-1$
		if (devEnvCategory != null) {
			int maxScore = devEnvCategory.getMaxScore();
			int itemScore = 0;
			String osName = hostModel.getHostOSName();
			String vendor = hostModel.getHostOSVendor();
			String version = hostModel.getHostOSVersionNumber();
			String tl = hostModel.getHostOSVersionLevel();
			String fixPack = hostModel.getHostOSVersionPack();	
			Map<String, ScoreCardTemplateEntry> children = devEnvCategory.getChildren();
			if (children != null) {
				Collection<ScoreCardTemplateEntry> devs = children.values();			
				Iterator<ScoreCardTemplateEntry> iter = devs.iterator();
				DevEntry devEntry = null;
				while(iter.hasNext()){
					devEntry = (DevEntry)iter.next();
					boolean match = devEntry.match(osName, vendor, version, tl, fixPack);
					if (match){
						itemScore = devEntry.getScore();
						return new ScoreResult(itemScore,maxScore);
					}
				}
			}
		}
		
		// Returned when the category or its children are missing, and also when no child matches,
		// which differs from the other queries that return 0 with the maximum.
		return new ScoreResult(NA,NA);
	}
	
	/**
	 * Unlike the dev query, a testbed category with children but no match returns score 0 out of
	 * the category maximum.
	 */
	public ScoreResult queryTestBedScore(IHostModel hostModel) {
		IHostModel.OSType osType = hostModel.getHostOSType();
		Map<String, ScoreCardTemplateCategory> entries;
		if (osType.equals(IHostModel.OSType.AIX)) {
			entries = _aixTemplate;
		} else {
			entries = _linuxTemplate;
		}
		
		ScoreCardTemplateCategory testBedCategory = entries.get("testbed"); //$NON-NLS-1$
		if (testBedCategory != null) {
			int maxScore = testBedCategory.getMaxScore();
			int itemScore = 0;
			// The host's CPU type must be non-null; a null model name just makes every entry fail.
			String cpuName = hostModel.getHostCPUType().getCPUModelName();
			Map<String, ScoreCardTemplateEntry> children = testBedCategory.getChildren();
			if (children != null) {
				Collection<ScoreCardTemplateEntry> devs = children.values();			
				Iterator<ScoreCardTemplateEntry> iter = devs.iterator();
				TestBed testBedEntry = null;
				while(iter.hasNext()){
					testBedEntry = (TestBed)iter.next();
					boolean match = testBedEntry.match(cpuName);
					if (match){
						itemScore = testBedEntry.getScore();
						break;
					}
				}
				return new ScoreResult(itemScore,maxScore);
			}
		}
		
		return new ScoreResult(NA,NA);

	}
		
	public String getVersion(){
		return _version;
	}
	
	
	/**
	 * OS names other than AIX and POWERLINUX (case-insensitive) are silently ignored; an existing
	 * category with the same ID is replaced.
	 */
	public void addCategory(String OS, ScoreCardTemplateCategory category){
		if (OS.equalsIgnoreCase(AIX)) {
			_aixTemplate.put(category.getID(), category);
		}
		else if (OS.equalsIgnoreCase(POWERLINUX)) {
			_linuxTemplate.put(category.getID(), category);
		}
	}
	
	/**
	 * Every OS name other than AIX reads the Linux map, so getCategory("other", "dev") returns the
	 * Linux dev category.
	 */
	public ScoreCardTemplateCategory getCategory(String OS, String categoryID){
		if (OS.equalsIgnoreCase(AIX)) {
			return _aixTemplate.get(categoryID);
		}
		
		return _linuxTemplate.get(categoryID);
	}
	
	public void addOSVersion(String OS, OSVersion osVersion){
		if (OS.equalsIgnoreCase(AIX)) {
			_aixOSVersions.put(osVersion.getID(), osVersion);
		}
		else if (OS.equalsIgnoreCase(POWERLINUX)) {
			_linuxOSVersions.put(osVersion.getID(), osVersion);
		}
	}
	
	public void setVersion(String version){
		_version = version;
	}
	
	public void setCurrentHW(HWEntry hwEntry) {
		_hw = hwEntry;
	}
	

	/**
	 * Returns an empty string when no hardware entry has been set.
	 */
	public String getLatestPlatform() {
		if (_hw != null) {
			return _hw.getName();
		}
		else 
			return ""; //$NON-NLS-1$
	}
	
	/**
	 * Fills the cache on first call with the top dev entry's OS version for each family, keyed by
	 * vendor. If both families share a vendor, the Linux entry overwrites the AIX one. The vendor
	 * lookup is case-sensitive, and an unknown vendor makes highestVersion null.
	 */
	public String findHigestDevEnvOSRef(String Vendor) {
		if (_highestScoreDevEnvOSVersions == null) {
			_highestScoreDevEnvOSVersions = new HashMap<String, OSVersion>();
			OSVersion osVersion = null;
			DevEntry highestEntry = retrieveHighestScoreDevEnvOSversions(AIX);
			if (highestEntry != null) {
				 osVersion = _aixOSVersions.get(highestEntry.getOSRefID());
				 _highestScoreDevEnvOSVersions.put(osVersion.getVendor(), osVersion);
			}
			
			highestEntry = retrieveHighestScoreDevEnvOSversions(POWERLINUX);
			if (highestEntry != null) {
				 osVersion = _linuxOSVersions.get(highestEntry.getOSRefID());
				 _highestScoreDevEnvOSVersions.put(osVersion.getVendor(), osVersion);
			}
		
		}
		OSVersion highestVersion = _highestScoreDevEnvOSVersions.get(Vendor);
		return highestVersion.getFullName();
	}
	

	
	/**
	 * Scans the family's dev entries for the highest score. Ties go to the entry seen last,
	 * because of >=, so the choice among equal scores follows HashMap order. Scores below 0, such
	 * as the -1 for an unparsable score, are never picked, and null is returned when none
	 * qualifies.
	 */
	private DevEntry retrieveHighestScoreDevEnvOSversions(String osType) {
		ScoreCardTemplateCategory devEnvCategory;
		devEnvCategory = osType.equals(AIX) ? _aixTemplate.get("dev") :  _linuxTemplate.get("dev"); //$NON-NLS-1$ //$NON-NLS-2$
		int highestScore = 0;
		DevEntry highestEntry = null;
		if (devEnvCategory != null) {
			Map<String, ScoreCardTemplateEntry> children = devEnvCategory.getChildren();
			if (children != null) {
				Collection<ScoreCardTemplateEntry> devs = children.values();			
				Iterator<ScoreCardTemplateEntry> iter = devs.iterator();
				DevEntry devEntry;
				while(iter.hasNext()){
					devEntry = (DevEntry)iter.next();
					if (devEntry.getScore() >= highestScore) {
						highestScore = devEntry.getScore();
						highestEntry = devEntry;
					}
				}
				return highestEntry;
			}
		}

		return highestEntry;
	}
	
	/**
	 * osType is compared case-sensitively with AIX, unlike addCategory, and the compiler-version
	 * category must exist. With no match, the score is 0 out of the category maximum.
	 */
	public ScoreResult queryCompilerVersionScore(String osType, String compilerName, String compilerVersion) {
		ScoreCardTemplateCategory compilerVersionCategory = osType.equals(AIX) ? _aixTemplate.get(COMPILER_VERSION)
																				: _linuxTemplate.get(COMPILER_VERSION);
		int maxScore = compilerVersionCategory.getMaxScore();
		int itemScore = 0;
		Map<String, ScoreCardTemplateEntry> children = compilerVersionCategory.getChildren();
		if (children != null) {
			Collection<ScoreCardTemplateEntry> compilerVersionOptions = children.values();			
			Iterator<ScoreCardTemplateEntry> iter = compilerVersionOptions.iterator();
			CompilerVersionOption optionEntry;
			while(iter.hasNext()){
				optionEntry = (CompilerVersionOption)iter.next();
				boolean match = optionEntry.match(compilerName, compilerVersion);
				if (match){
					itemScore = optionEntry.getScore();
					break;
				}
			}
		}
		
		return new ScoreResult(itemScore, maxScore);
	}
	
	/**
	 * Passes osType through as the OS name that selects the OS-version map inside
	 * CompilerVersionOption.match.
	 */
	public ScoreResult queryCompilerVersionScore(String osType, String compilerName, String vendor, String osVersion, String tl, String fixpack) {
		ScoreCardTemplateCategory compilerVersionCategory = osType.equals(AIX) ? _aixTemplate.get(COMPILER_VERSION)
				: _linuxTemplate.get(COMPILER_VERSION);
		int maxScore = compilerVersionCategory.getMaxScore();
		int itemScore = 0;
		Map<String, ScoreCardTemplateEntry> children = compilerVersionCategory.getChildren();
		if (children != null) {
			Collection<ScoreCardTemplateEntry> compilerVersionOptions = children.values();			
			Iterator<ScoreCardTemplateEntry> iter = compilerVersionOptions.iterator();
			CompilerVersionOption optionEntry;
			while(iter.hasNext()){
				optionEntry = (CompilerVersionOption)iter.next();
				boolean match = optionEntry.match(compilerName, osType, vendor, osVersion, tl, fixpack);
				if (match){
					itemScore = optionEntry.getScore();
					break;
				}
			}
		}
		
		return new ScoreResult(itemScore, maxScore);
	}
	
	/**
	 * Only entries that name a toolchain are considered, and each is matched as the AT toolchain
	 * against the given toolchain version.
	 */
	public ScoreResult queryATCCompilerVersionScore(String osType, String compilerName, String toolChainVersion) {
		ScoreCardTemplateCategory compilerVersionCategory = osType.equals(AIX) ? _aixTemplate.get(COMPILER_VERSION)
				: _linuxTemplate.get(COMPILER_VERSION);
		int maxScore = compilerVersionCategory.getMaxScore();
		int itemScore = 0;
		Map<String, ScoreCardTemplateEntry> children = compilerVersionCategory.getChildren();
		if (children != null) {
			Collection<ScoreCardTemplateEntry> compilerVersionOptions = children.values();			
			Iterator<ScoreCardTemplateEntry> iter = compilerVersionOptions.iterator();
			CompilerVersionOption optionEntry;
			while(iter.hasNext()){
				optionEntry = (CompilerVersionOption)iter.next();
				String toolChain = optionEntry.getToolChain();
				if (toolChain == null || toolChain.trim().length()<=0)
					continue;
				boolean match = optionEntry.match(compilerName, AT, toolChainVersion);
				if (match){
					itemScore = optionEntry.getScore();
					break;
				}
			}
		}
		
		return new ScoreResult(itemScore, maxScore);
	}
	
	/**
	 * First matching entry in HashMap order wins; both the op-level category and opLevel's XLC
	 * grouping come from the caller.
	 */
	public ScoreResult queryOPLevelScore(String osType, boolean isXLC, String opLevel) {
		ScoreCardTemplateCategory compilerOpLevelCategory = osType.equals(AIX) ? _aixTemplate.get(COMPILER_OPLEVEL)
				: _linuxTemplate.get(COMPILER_OPLEVEL);
		int maxScore = compilerOpLevelCategory.getMaxScore();
		int itemScore = 0;
		Map<String, ScoreCardTemplateEntry> children = compilerOpLevelCategory.getChildren();
		if (children != null) {
			Collection<ScoreCardTemplateEntry> compilerOpLevelOptions = children.values();			
			Iterator<ScoreCardTemplateEntry> iter = compilerOpLevelOptions.iterator();
			CompilerOPLevel optionEntry;
			while(iter.hasNext()){
				optionEntry = (CompilerOPLevel)iter.next();
				boolean match = optionEntry.match(isXLC, opLevel);
				if (match){
					itemScore = optionEntry.getScore();
					break;
				}
			}
		}
		
		return new ScoreResult(itemScore, maxScore);
	}
	
	/**
	 * Maximum for a module is the compiler-version maximum plus the op-level maximum; both
	 * categories must exist for the family.
	 */
	public int queryModuleMaxScore(IHostModel.OSType osType) {
		boolean isAIX = osType.equals(IHostModel.OSType.AIX);
		ScoreCardTemplateCategory compilerVersionCategory = isAIX ? _aixTemplate.get(COMPILER_VERSION) : _linuxTemplate.get(COMPILER_VERSION);
		ScoreCardTemplateCategory compilerOpLevelCategory = isAIX ? _aixTemplate.get(COMPILER_OPLEVEL) : _linuxTemplate.get(COMPILER_OPLEVEL);
	
		return (compilerVersionCategory.getMaxScore() + compilerOpLevelCategory.getMaxScore());
	}
	
	public int queryJavaMaxScore(IHostModel.OSType osType) {
		ScoreCardTemplateCategory javaLevelCategory = osType.equals(IHostModel.OSType.AIX) ? _aixTemplate.get(JAVA_LEVEL) : _linuxTemplate.get(JAVA_LEVEL);
		
		return javaLevelCategory.getMaxScore();
	}
	
	/**
	 * Children are tried in numeric order of their IDs, so "2" comes before "10" and the earliest
	 * matching level wins. Returns null when the category has no children, and 0 out of the
	 * maximum when none match.
	 */
	public ScoreResult queryIndividualJavaScore(Properties p, IHostModel.OSType osType) {
		ScoreCardTemplateCategory javaLevelCategory = osType.equals(IHostModel.OSType.AIX) ? _aixTemplate.get(JAVA_LEVEL) : _linuxTemplate.get(JAVA_LEVEL);
		int maxScore = javaLevelCategory.getMaxScore();
		int itemScore = 0;
		Map<String, ScoreCardTemplateEntry> children = javaLevelCategory.getChildren();
		if (children == null)
			return null;
		
		List<String> keyList = new ArrayList<String>(children.keySet());
		Collections.sort(keyList, new StrIDComparator());
		for(String key : keyList) {
			JavaLevel optionEntry = (JavaLevel)children.get(key);
			if (optionEntry.match(p)) {
				itemScore = optionEntry.getScore();
				break;
			}
		}
		return new ScoreResult(itemScore, maxScore);
	}
	
	/**
	 * Returns the description of the first level, in numeric ID order, whose score equals the
	 * category maximum, or null when none does.
	 */
	public String getBestPracticeJVMString(IHostModel.OSType osType) {
		ScoreCardTemplateCategory javaLevelCategory = osType.equals(IHostModel.OSType.AIX) ? _aixTemplate.get(JAVA_LEVEL) : _linuxTemplate.get(JAVA_LEVEL);
		int maxScore = javaLevelCategory.getMaxScore();
		Map<String, ScoreCardTemplateEntry> children = javaLevelCategory.getChildren();
		if (children == null)
			return null;
		
		List<String> keyList = new ArrayList<String>(children.keySet());
		Collections.sort(keyList, new StrIDComparator());
		for(String key : keyList) {
			JavaLevel optionEntry = (JavaLevel)children.get(key);
			if (optionEntry.getScore() == maxScore) {
				return getJVMDescription(optionEntry.getName());
			}			
			
		}
		
		return null;
	}
	
	public ScoreResult queryIPAScore() {
		return null;
	}
	
	public ScoreResult queryFDPRScore() {
		return null;
	}
	
	public ScoreResult queryPDFScore() {
		return null;
	}
	
	
	/**
	 * Reads translation children from the Java level category, in numeric ID order. The first one
	 * whose conditions all match is rendered by TranslatorUtil; otherwise an empty string comes
	 * back.
	 */
	public String getTranslatedJavaInfo(Properties p, IHostModel.OSType osType) {
		ScoreCardTemplateCategory javaTranslationCategory = osType.equals(IHostModel.OSType.AIX) ? _aixTemplate.get(JAVA_LEVEL) : _linuxTemplate.get(JAVA_LEVEL);
		StringBuilder sb = new StringBuilder();

		Map<String, ScoreCardTemplateEntry> children = javaTranslationCategory.getTranslationChildren();
		
		if (children == null)
			return ""; //$NON-NLS-1$
		List<String> keyList = new ArrayList<String>(children.keySet());
		Collections.sort(keyList, new StrIDComparator());
		
		for (String key : keyList) {
			JavaTranslation translationEntry = (JavaTranslation)children.get(key);
			if (translationEntry.match(p)) {
				sb.append(TranslatorUtil.translateJavaInfo(translationEntry.getTranslationEntries()));
				break;
			}
		}
		
		return sb.toString();
	}

	/**
	 * Orders string IDs by their integer value, so "9" sorts before "10"; if either ID is not an
	 * integer the pair compares as equal.
	 */
	static class StrIDComparator implements Comparator<String> {

		@Override
		public int compare(String arg0, String arg1) {
			try {
				int id0 = Integer.valueOf(arg0);
				int id1 = Integer.valueOf(arg1);
				return id0 - id1;
			}
			catch (Exception e) {
				return 0;
			}
			
		}
		
	}
	
}
