/*
 * Builds, for each DDS keyword, a tree of parameter definitions from leaves (bare values, quoted
 * literals, &fields, any-form values, reserved words) combined by sequence, alternation, bag and
 * repetition helpers. Every leaf helper goes through named(), so the first definition made for a
 * parameter name is registered and then reused by every later grammar; getDefinition finds a name
 * only after a keyword using it has been built. A second table, filled in the static initializer,
 * lists the words such as HI in DSPATR(HI) that a keyword takes as reserved words without a '*'. A
 * keyword with no case of its own accepts any parameters.
 */
package com.ibm.etools.iseries.dds.dom.parmdef;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.DecoratorType;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.ReservedWordId;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The parameter grammars of the DDS keywords: for a keyword, which parameters it takes, in what
 * order and form, each parameter that a keyword's accessors look up being named. A name stands
 * for the same kind of parameter in every keyword that uses it, so a definition can also be found
 * by its name alone. A keyword whose parameters have no grammar here takes any parameters.
 */
public final class ParmDefinitionFactory {

	/**
	 * Maps a parameter name to the first definition registered under it; it is static, shared by
	 * all keywords and never cleared, and it fills only as createParmDefinitions builds grammars.
	 */
	private static final Map NAMED = new HashMap();

	/** The words that keywords take as reserved words without the leading '*', by keyword. */
	private static final Map PLAIN_WORDS = new HashMap();

	/**
	 * Used twice: as DSPATR's plain words and, through wordBag, as the names of DSPATR's word
	 * parameters, so each entry must also be a ParmName name.
	 */
	private static final String[] DISPLAY_ATTRIBUTES = { "BL", "CS", "HI", "MDT", "ND", "OID", "PC", "PR", "RI", "SP", //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$//$NON-NLS-5$//$NON-NLS-6$//$NON-NLS-7$//$NON-NLS-8$//$NON-NLS-9$//$NON-NLS-10$
			"UL" }; //$NON-NLS-1$
	/**
	 * Same dual use for CHGINPDFT: plain words and parameter names of its word bag.
	 */
	private static final String[] INPUT_DEFAULTS = { "BL", "CS", "FE", "HI", "LC", "ME", "MF", "RI", "UL" }; //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$//$NON-NLS-5$//$NON-NLS-6$//$NON-NLS-7$//$NON-NLS-8$//$NON-NLS-9$
	/**
	 * Same dual use for CHECK: plain words and parameter names of its word bag.
	 */
	private static final String[] CHECK_CODES = { "AB", "ER", "FE", "LC", "M10", "M10F", "M11", "M11F", "ME", "MF", //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$//$NON-NLS-5$//$NON-NLS-6$//$NON-NLS-7$//$NON-NLS-8$//$NON-NLS-9$//$NON-NLS-10$
			"RB", "RL", "RLTB", "RZ", "VN", "VNE" }; //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$//$NON-NLS-5$//$NON-NLS-6$
	/**
	 * Shared by COMP and CMP, both for the plain-word table and for words(), which looks these up
	 * without a '*'.
	 */
	private static final String[] RELATIONS = { "EQ", "NE", "LT", "NL", "GT", "NG", "LE", "GE" }; //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$//$NON-NLS-5$//$NON-NLS-6$//$NON-NLS-7$//$NON-NLS-8$
	/**
	 * Colors enter only the plain-word table; there is no COLOR case below, so COLOR's parameters
	 * get the any-parameters grammar.
	 */
	private static final String[] COLORS = { "BLU", "GRN", "PNK", "RED", "TRQ", "WHT", "YLW" }; //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$//$NON-NLS-5$//$NON-NLS-6$//$NON-NLS-7$

	static {
		// Runs once at class load, before any lookup; only these seven keywords have plain words,
		// and every other keyword gets null from getPlainReservedWord.
		plain(KeywordId.DSPATR_LITERAL, DISPLAY_ATTRIBUTES);
		plain(KeywordId.CHGINPDFT_LITERAL, INPUT_DEFAULTS);
		plain(KeywordId.CHECK_LITERAL, CHECK_CODES);
		plain(KeywordId.COMP_LITERAL, RELATIONS);
		plain(KeywordId.CMP_LITERAL, RELATIONS);
		plain(KeywordId.COLOR_LITERAL, COLORS);
		plain(KeywordId.AUTO_LITERAL, new String[] { "RA", "RAB", "RAZ" }); //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
	}

	/**
	 * Only static members; never instantiated.
	 */
	private ParmDefinitionFactory() {
	}

	private static void plain(KeywordId keyword, String[] words) {
		Set set = new HashSet();
		for (int i = 0; i < words.length; i++) {
			set.add(words[i]);
		}
		// Each keyword gets its own set, even where two share an array, as COMP and CMP do; a
		// second call for the same keyword would replace the first set.
		PLAIN_WORDS.put(keyword, set);
	}

	/**
	 * The reserved word a keyword's parameter written without '*' stands for, such as HI in
	 * DSPATR(HI); null when the keyword takes the word as a plain name.
	 */
	public static ReservedWordId getPlainReservedWord(KeywordId keyword, String word) {
		Set words = (Set) PLAIN_WORDS.get(keyword);
		// Example: DSPATR with "hi" upper-cases to "HI", which is in its set, so the word is
		// looked up; TEXT has no set and gives null, as does a null word.
		if (words == null || word == null || !words.contains(word.toUpperCase())) {
			return null;
		}
		return ReservedWordId.reservedWordLookUp(word);
	}

	/** The definition registered under the name, or null. */
	public static ParmDefinition getDefinition(ParmName name) {
		// Null until a grammar that uses the name has been built, since nothing else registers
		// definitions.
		return (ParmDefinition) NAMED.get(name);
	}

	/** The first definition made for a name is the one registered for it. */
	private static ParmDefinition named(ParmDefinition definition) {
		// First registration wins: a later definition with the same name is dropped and the
		// registered one returned, so a shared name's form and default come from whichever keyword
		// was built first. Example: NAME_LIBRARY_OBJECT_LITERAL defaults to QUSRMSG if MSGCON is
		// built before REF, and to FILE the other way round.
		ParmDefinition known = (ParmDefinition) NAMED.get(definition.getName());
		if (known != null) {
			return known;
		}
		// A null name is never stored, so the lookup above misses for it and the definition is
		// returned unregistered.
		if (definition.getName() != null) {
			NAMED.put(definition.getName(), definition);
		}
		return definition;
	}

	private static ParmDefinition number(ParmName name, String defaultValue) {
		return named(new ParmLeafDefiniton(name, DecoratorType.NULL_LITERAL, true, defaultValue));
	}

	private static ParmDefinition literal(ParmName name) {
		return named(new ParmLeafDefiniton(name, DecoratorType.SINGLEQUOTED_LITERAL, false, "''")); //$NON-NLS-1$
	}

	private static ParmDefinition field(ParmName name) {
		// A field reference written with the ampersand decoration, defaulting to FIELD.
		return named(new ParmLeafDefiniton(name, DecoratorType.AMPERSAND_LITERAL, false, "FIELD")); //$NON-NLS-1$
	}

	private static ParmDefinition any(ParmName name, String defaultValue) {
		// Matches any one ParmLeaf whatever its form, but never a parenthesized group.
		return named(new AnyLeafDefinition(name, defaultValue));
	}

	private static ParmDefinition word(ParmName name) {
		return named(new ReservedWordDefinition(name));
	}

	private static ParmDefinition words(ParmName name, String[] sourceForms) {
		ReservedWordId[] ids = new ReservedWordId[sourceForms.length];
		for (int i = 0; i < ids.length; i++) {
			// Looked up by source text as given, such as "*JOB"; the RELATIONS words are passed
			// without a '*'.
			ids[i] = ReservedWordId.reservedWordLookUp(sourceForms[i]);
		}
		return named(new ReservedWordsDefinition(name, ids));
	}

	private static ParmDefinition optional(ParmDefinition definition) {
		// Marks the object itself and returns it; because named() shares leaves, the mark stays on
		// the shared instance in every grammar that holds it.
		definition.setOptional();
		return definition;
	}

	private static ParmDefinition seq(ParmDefinition[] parts) {
		// Sequences and alternations are built afresh on each call; only their leaves come from
		// the registry.
		ParmDefSequence s = new ParmDefSequence();
		for (int i = 0; i < parts.length; i++) {
			s.add(parts[i]);
		}
		return s;
	}

	private static ParmDefinition alt(ParmDefinition[] parts) {
		ParmDefAlternation a = new ParmDefAlternation();
		for (int i = 0; i < parts.length; i++) {
			a.add(parts[i]);
		}
		return a;
	}

	private static ParmDefBag bag(ParmName name, ParmDefinition[] parts) {
		ParmDefBag b = name == null ? new ParmDefBag() : new ParmDefBag(name);
		for (int i = 0; i < parts.length; i++) {
			// Every part is marked optional, so any of them may be left out.
			b.add(optional(parts[i]));
		}
		return b;
	}

	/** A bag of optional reserved words, each its own parameter name. */
	private static ParmDefBag wordBag(ParmName name, String[] wordNames) {
		ParmDefinition[] parts = new ParmDefinition[wordNames.length];
		for (int i = 0; i < parts.length; i++) {
			// The word is its own parameter name, e.g. "HI" names DSPATR's HI parameter.
			parts[i] = word(ParmName.getByName(wordNames[i]));
		}
		return bag(name, parts);
	}

	private static ParmDefinition anyParms() {
		// Zero or more parms, each a single value or a parenthesized group, as AnyParmDefinition
		// matches one at a time.
		ParmDefRepetition r = new ParmDefRepetition(new AnyParmDefinition());
		r.setOptional();
		return r;
	}

	/** The parameter grammar of a keyword of a file of the given DDS type. */
	public static ParmDefinition createParmDefinitions(KeywordId id, DdsType ddsType) {
		if (id == null) {
			// No keyword id: accept any parameters.
			return anyParms();
		}
		if (id == KeywordId.VALUES_LITERAL) {
			// Handled before the switch; the repetition itself is registered under
			// VALUES_REP_LITERAL, so a later call gets the first instance back.
			return named(new ParmDefRepetition(ParmName.VALUES_REP_LITERAL, any(ParmName.FIELD_VALUE_LITERAL, "''"))); //$NON-NLS-1$
		}
		// Composites are new on each call; only named leaves are reused across calls and keywords.
		switch (id.getValue()) {
		case KeywordId.TEXT:
			return literal(ParmName.TEXT_LITERAL);
		case KeywordId.DFT:
			return alt(new ParmDefinition[] { literal(ParmName.DFT_VALUE_LITERAL), any(ParmName.DFT_VALUE_LITERAL, "''") }); //$NON-NLS-1$
		case KeywordId.EDTCDE:
			// A code then an optional prefix, e.g. EDTCDE(J *) for asterisk fill.
			return seq(new ParmDefinition[] { any(ParmName.EDTCDE_CODE_LITERAL, "1"), //$NON-NLS-1$
					optional(any(ParmName.EDTCDE_PREFIX_LITERAL, "*")) }); //$NON-NLS-1$
		case KeywordId.EDTWRD:
			return literal(ParmName.EDTWRD_WORD_LITERAL);
		case KeywordId.MSGCON:
			// Length, message id and message file, e.g. MSGCON(10 MSG0001 QUSRMSG).
			return seq(new ParmDefinition[] { number(ParmName.LINE_LENGTH_LITERAL, "1"), //$NON-NLS-1$
					any(ParmName.MSGID_LITERAL, "MSG0001"), any(ParmName.NAME_LIBRARY_OBJECT_LITERAL, "QUSRMSG") }); //$NON-NLS-1$//$NON-NLS-2$
		case KeywordId.DSPSIZ: {
			ParmDefinition primaryName = any(ParmName.DSPSIZ_PRIMARY_CONDITION_NAME_LITERAL, "*DS3"); //$NON-NLS-1$
			ParmDefinition secondaryName = any(ParmName.DSPSIZ_SECONDARY_CONDITION_NAME_LITERAL, "*DS4"); //$NON-NLS-1$
			// Sized form, e.g. DSPSIZ(24 80 *DS3 27 132 *DS4): rows and columns, an optional
			// condition name, then an optional secondary size with its own name.
			ParmDefinition sized = seq(new ParmDefinition[] { number(ParmName.DSPSIZ_PRIMARY_ROW_LITERAL, "24"), //$NON-NLS-1$
					number(ParmName.DSPSIZ_PRIMARY_COL_LITERAL, "80"), optional(primaryName), //$NON-NLS-1$
					optional(seq(new ParmDefinition[] { number(ParmName.DSPSIZ_SECONDARY_ROW_LITERAL, "27"), //$NON-NLS-1$
							number(ParmName.DSPSIZ_SECONDARY_COL_LITERAL, "132"), optional(secondaryName) })) }); //$NON-NLS-1$
			// Names-only form, e.g. DSPSIZ(*DS3 *DS4); it holds the same name objects as the sized
			// form, so the optional() applied above also holds here.
			ParmDefinition compact = seq(new ParmDefinition[] { primaryName, optional(secondaryName) });
			return alt(new ParmDefinition[] { sized, compact });
		}
		case KeywordId.DATFMT:
			// A single date-format word out of these nine.
			return words(ParmName.DATFMT_ENUM_LITERAL, new String[] { "*JOB", "*MDY", "*DMY", "*YMD", "*JUL", "*ISO", //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$//$NON-NLS-5$//$NON-NLS-6$
					"*USA", "*EUR", "*JIS" }); //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		case KeywordId.TIMFMT:
			return words(ParmName.TIMFMT_ENUM_LITERAL, new String[] { "*HMS", "*ISO", "*USA", "*EUR", "*JIS" }); //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$//$NON-NLS-5$
		case KeywordId.DATSEP:
			// The JOB_LITERAL reserved word or a quoted separator character.
			return alt(new ParmDefinition[] { word(ParmName.JOB_LITERAL), literal(ParmName.DATSEP_CHAR_LITERAL) });
		case KeywordId.TIMSEP:
			return alt(new ParmDefinition[] { word(ParmName.JOB_LITERAL), literal(ParmName.TIMSEP_CHAR_LITERAL) });
		case KeywordId.DATE:
			// Unnamed bag: a source word and a century word, either or both.
			return bag(null, new ParmDefinition[] {
					words(ParmName.DATE_SOURCE_LITERAL, new String[] { "*JOB", "*SYS" }), //$NON-NLS-1$//$NON-NLS-2$
					words(ParmName.DATE_CENTURY_DIGITS_LITERAL, new String[] { "*YY" }) }); //$NON-NLS-1$
		case KeywordId.DSPATR:
			// Either a program-to-system &field or a bag of attribute words, each word its own
			// parameter.
			return alt(new ParmDefinition[] { field(ParmName.DSPATR_PRG_TO_SYS_FIELD_LITERAL),
					wordBag(ParmName.DSPATR_CODES_LITERAL, DISPLAY_ATTRIBUTES) });
		case KeywordId.CHGINPDFT:
			return wordBag(ParmName.CHGINPDFT_CODES_LITERAL, INPUT_DEFAULTS);
		case KeywordId.CHECK:
			return wordBag(ParmName.CHECK_CODES_LITERAL, CHECK_CODES);
		case KeywordId.COMP:
		case KeywordId.CMP:
			// A relation word, then the value to compare with, e.g. COMP(GT 0).
			return seq(new ParmDefinition[] { words(ParmName.COMP_REL_OP_ENUM_LITERAL, RELATIONS),
					any(ParmName.FIELD_VALUE_LITERAL, "0") }); //$NON-NLS-1$
		case KeywordId.RANGE:
			// Low then high value, each in any form.
			return seq(new ParmDefinition[] { any(ParmName.RANGE_LOW_LITERAL, "0"), any(ParmName.RANGE_HIGH_LITERAL, "0") }); //$NON-NLS-1$//$NON-NLS-2$
		case KeywordId.CLRL:
			// A line count or one of *END, *NO, *ALL.
			return alt(new ParmDefinition[] { number(ParmName.CLRL_NUMBER_LITERAL, "1"), //$NON-NLS-1$
					words(ParmName.CLRL_CONSTANT_LITERAL, new String[] { "*END", "*NO", "*ALL" }) }); //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
		case KeywordId.CNTFLD:
			return number(ParmName.CNTFLD_WIDTH_OF_COL_LITERAL, "1"); //$NON-NLS-1$
		case KeywordId.FLTPCN:
			// A precision word, then an optional number.
			return seq(new ParmDefinition[] { words(ParmName.FLTPCN_PRECISION_LITERAL, new String[] { "*SINGLE", "*DOUBLE" }), //$NON-NLS-1$//$NON-NLS-2$
					optional(number(ParmName.LINE_LENGTH_ALT_LITERAL, "0")) }); //$NON-NLS-1$
		case KeywordId.REF:
			return seq(new ParmDefinition[] { any(ParmName.NAME_LIBRARY_OBJECT_LITERAL, "FILE"), //$NON-NLS-1$
					optional(any(ParmName.REF_RECORD_LITERAL, "RECORD")) }); //$NON-NLS-1$
		case KeywordId.REFFLD:
			// A field name, then optionally the SRC reserved word or a file name.
			return seq(new ParmDefinition[] { any(ParmName.NAME_RECORD_FIELD_LITERAL, "FIELD"), //$NON-NLS-1$
					optional(alt(new ParmDefinition[] { word(ParmName.SRC_LITERAL),
							any(ParmName.NAME_LIBRARY_OBJECT_LITERAL, "FILE") })) }); //$NON-NLS-1$
		case KeywordId.CHKMSGID:
			return seq(new ParmDefinition[] { any(ParmName.MSGID_LITERAL, "MSG0001"), //$NON-NLS-1$
					any(ParmName.NAME_LIBRARY_OBJECT_LITERAL, "QUSRMSG"), optional(field(ParmName.MSG_DATA_FIELD_LITERAL)) }); //$NON-NLS-1$
		case KeywordId.ERRMSGID:
			// Message id and file, then an optional response number and an optional message-data
			// &field.
			return seq(new ParmDefinition[] { any(ParmName.MSGID_LITERAL, "MSG0001"), //$NON-NLS-1$
					any(ParmName.NAME_LIBRARY_OBJECT_LITERAL, "QUSRMSG"), //$NON-NLS-1$
					optional(number(ParmName.RESPONSE_INDICATOR_LITERAL, "1")), //$NON-NLS-1$
					optional(field(ParmName.MSG_DATA_FIELD_LITERAL)) });
		case KeywordId.MSGID: {
			// The suffix is either a &field or a plain value.
			ParmDefinition suffix = alt(new ParmDefinition[] { field(ParmName.MSGID_SUFFIX_FIELD_LITERAL),
					any(ParmName.MSGID_SUFFIX_LITERAL, "0001") }); //$NON-NLS-1$
			// The id is a &field, a prefix plus suffix, or a whole id.
			ParmDefinition msgId = alt(new ParmDefinition[] { field(ParmName.MSGID_FIELD_LITERAL),
					seq(new ParmDefinition[] { any(ParmName.MSGID_PREFIX_LITERAL, "MSG"), suffix }), //$NON-NLS-1$
					any(ParmName.MSGID_LITERAL, "MSG0001") }); //$NON-NLS-1$
			ParmDefinition file = alt(new ParmDefinition[] { words(ParmName.MSGID_SPECIAL_LITERAL, new String[] { "*NONE" }), //$NON-NLS-1$
					any(ParmName.NAME_LIBRARY_OBJECT_LITERAL, "QUSRMSG") }); //$NON-NLS-1$
			// Either a lone NONE_LITERAL word or an id followed by an optional file part.
			return alt(new ParmDefinition[] { word(ParmName.NONE_LITERAL), seq(new ParmDefinition[] { msgId, optional(file) }) });
		}
		case KeywordId.HLPARA: {
			// Four numbers: top row, left column, bottom row, right column.
			ParmDefinition area = seq(new ParmDefinition[] { number(ParmName.POS_ROW_LITERAL, "1"), //$NON-NLS-1$
					number(ParmName.POS_COL_LITERAL, "1"), number(ParmName.POS_ROW_BOTTOM_LITERAL, "1"), //$NON-NLS-1$//$NON-NLS-2$
					number(ParmName.POS_COL_RIGHT_LITERAL, "1") }); //$NON-NLS-1$
			ParmDefinition fld = seq(new ParmDefinition[] { word(ParmName.FLD_LITERAL), any(ParmName.NAME_FIELD_LITERAL, "FIELD"), //$NON-NLS-1$
					optional(number(ParmName.CHC_ID_LITERAL, "1")) }); //$NON-NLS-1$
			ParmDefinition cnst = seq(new ParmDefinition[] { word(ParmName.CNST_LITERAL), number(ParmName.HLP_ID_LITERAL, "1") }); //$NON-NLS-1$
			// A lone NONE_LITERAL or RCD_LITERAL word, a FLD_LITERAL word with a field name and
			// optional number, a CNST_LITERAL word with a help id, or the four-number area.
			return alt(new ParmDefinition[] { word(ParmName.NONE_LITERAL), word(ParmName.RCD_LITERAL), fld, cnst, area });
		}
		case KeywordId.HLPDOC:
			return seq(new ParmDefinition[] { any(ParmName.HLPDOC_LABEL_LITERAL, "LABEL"), //$NON-NLS-1$
					any(ParmName.HLPDOC_DOCUMENT_LITERAL, "DOCUMENT"), any(ParmName.HLPDOC_FOLDER_LITERAL, "FOLDER") }); //$NON-NLS-1$//$NON-NLS-2$
		case KeywordId.HLPPNLGRP:
			return seq(new ParmDefinition[] { any(ParmName.HLPPNLGRP_MODULE_NAME_LITERAL, "MODULE"), //$NON-NLS-1$
					any(ParmName.NAME_LIBRARY_OBJECT_LITERAL, "PNLGRP") }); //$NON-NLS-1$
		case KeywordId.HLPRCD:
			return seq(new ParmDefinition[] { any(ParmName.NAME_RECORD_LITERAL, "RECORD"), //$NON-NLS-1$
					optional(any(ParmName.NAME_LIBRARY_OBJECT_LITERAL, "FILE")) }); //$NON-NLS-1$
		case KeywordId.WINDOW: {
			ParmDefinition line = named(alt(new ParmDefinition[] { number(ParmName.POS_ROW_LITERAL, "1"), //$NON-NLS-1$
					field(ParmName.POS_ROW_FIELD_LITERAL) }));
			ParmDefinition position = alt(new ParmDefinition[] { number(ParmName.POS_COL_LITERAL, "1"), //$NON-NLS-1$
					field(ParmName.POS_COL_FIELD_LITERAL) });
			// The start is the DFT_LITERAL word or a line and position, each a number or a &field.
			ParmDefinition start = alt(new ParmDefinition[] { word(ParmName.DFT_LITERAL),
					seq(new ParmDefinition[] { line, position }) });
			ParmDefinition options = bag(null, new ParmDefinition[] { word(ParmName.MSGLIN_LITERAL),
					word(ParmName.NOMSGLIN_LITERAL), word(ParmName.RSTCSR_LITERAL), word(ParmName.NORSTCSR_LITERAL) });
			ParmDefinition defined = seq(new ParmDefinition[] { start, number(ParmName.WINDOW_LINES_LITERAL, "1"), //$NON-NLS-1$
					number(ParmName.WINDOW_POSITIONS_LITERAL, "1"), optional(options) }); //$NON-NLS-1$
			// A full window definition (start, lines, positions, optional option words), or a
			// single record name.
			return alt(new ParmDefinition[] { defined, any(ParmName.NAME_RECORD_LITERAL, "RECORD") }); //$NON-NLS-1$
		}
		case KeywordId.CCSID:
			// Unnamed bag, so each part may appear or not; the UCS-2 part is a number, a &field or
			// the REFC_LITERAL word, the names PRTF_CCSID's constants use.
			return bag(null, new ParmDefinition[] {
					alt(new ParmDefinition[] { number(ParmName.CCSID_UCS2_LITERAL, "13488"), //$NON-NLS-1$
							field(ParmName.CCSID_UCS2_FLD_LITERAL), word(ParmName.REFC_LITERAL) }),
					number(ParmName.CCSID_FLD_DSP_LEN_LITERAL, "1"), words(ParmName.MIN_LITERAL, new String[] { "*MIN" }), //$NON-NLS-1$//$NON-NLS-2$
					word(ParmName.CONVERT_LITERAL), word(ParmName.NOCONVERT_LITERAL),
					number(ParmName.CCSID_ALT_FLD_LEN_LITERAL, "1") }); //$NON-NLS-1$
		case KeywordId.COLHDG:
			// One to three quoted heading lines.
			return seq(new ParmDefinition[] { literal(ParmName.COLHDG_COL_ONE_LITERAL),
					optional(literal(ParmName.COLHDG_COL_TWO_LITERAL)), optional(literal(ParmName.COLHDG_COL_THREE_LITERAL)) });
		case KeywordId.VARLEN:
			// Marked optional, so VARLEN with no parameter matches too.
			return optional(number(ParmName.VARLEN_ALLOCATED_LENGTH_LITERAL, "0")); //$NON-NLS-1$
		case KeywordId.ALIAS:
			return any(ParmName.ALIAS_NAME_LITERAL, "NAME"); //$NON-NLS-1$
		default:
			// Keywords without a case here take any parameters.
			return anyParms();
		}
	}
}
