/*
 * Flattens an IBidiOptions object into string key/value pairs in a java.util.Properties: the two
 * code pages, the source ("local") and destination ("host") flag sets, the Arabic shaping options,
 * and the word-break and round-trip switches. The public constants name the keys and the text
 * values, so code that reads the Properties can compare against the same strings. The only method,
 * setProperties, is static and reads the options in a fixed order: local flags, then host flags,
 * then Arabic options, then the two booleans.
 */
package com.ibm.etools.wdz.common.bidi.utils;

import com.ibm.bidiTools.bdlayout.ArabicOption;
import com.ibm.bidiTools.bdlayout.ArabicOptionSet;
import com.ibm.bidiTools.bdlayout.BidiFlag;
import com.ibm.bidiTools.bdlayout.BidiFlagSet;
import com.ibm.ftt.bidi.extensions.IBidiOptions;

import java.util.Properties;

/**
 * Writes the settings of a set of bidi options into a {@link Properties}
 * object as string keys and values.
 */
public class BCTProperties {
	
	 /**
	  * Key names; setProperties writes these same strings as literals rather than through the
	  * constants, so renaming a key here has to be repeated there.
	  */
	 public static final String LOCAL_CP     = "localCP";
	 public static final String HOST_CP      = "hostCP";
	 public static final String LOCAL_TYPE   = "localType";
	 public static final String HOST_TYPE    = "hostType";
	 public static final String LOCAL_ORIENT = "localOrient";
	 public static final String HOST_ORIENT  = "hostOrient";
	 public static final String LOCAL_SYMSWAP = "localSymSwap";
	 public static final String HOST_SYMSWAP  = "hostSymSwap";
	 public static final String LOCAL_NUMSWAP = "localNumSwap";
	 public static final String HOST_NUMSWAP  = "hostNumSwap";
	 public static final String LOCAL_SHAPING = "localShaping";
	 public static final String HOST_SHAPING  = "hostShaping";
	 public static final String LAM_ALEF      = "lamAlef";
	 public static final String SEEN_TAIL     = "seenTail";
	 public static final String YEH_HAMZA     = "yehHamza";
	 public static final String TASHKEEL      = "tashkeel";
	 public static final String WORD_BREAK    = "wordBreak";
	 public static final String ROUND_TRIP    = "roundTrip";
		
		 /**
		  * Value texts. Some are shared between groups, e.g. "Nominal" for both shaping and
		  * numerals and "Auto" for all four Arabic modes, so a value only has meaning together
		  * with its key.
		  */
		 public static final String IMPLICIT = "Implicit";
		 public static final String VISUAL   = "Visual";
		 public static final String LTR      = "LTR";
		 public static final String RTL      = "RTL";
		 
		 /**
		  * Symmetric swap is written as Yes/No, while word break and round trip use On/Off.
		  */
		 public static final String SYM_SWAP_ON  = "Yes";
		 public static final String SYM_SWAP_OFF = "No";
		 
		 public static final String SHAPING_SHAPED  = "Shaped";
		 public static final String SHAPING_NOMINAL = "Nominal";
		 public static final String SHAPING_FINAL    = "Final";
		 public static final String SHAPING_INITIAL = "Initial";
		 public static final String SHAPING_MIDDLE  = "Middle";
		 public static final String SHAPING_ISOLATED = "Isolated";
		 
		 public static final String NUMERALS_NOMINAL    = "Nominal";
		 public static final String NUMERALS_NATIONAL   = "National";
		 public static final String NUMERALS_CONTEXTUAL = "Contextual";
		 
		 public static final String LAMALEF_AUTO    = "Auto";
		 public static final String LAMALEF_ATBEGIN = "At Begin";
		 public static final String LAMALEF_ATEND   = "At End";
		 public static final String LAMALEF_NEAR    = "Near";
		 
		 public static final String SEENTAIL_AUTO    = "Auto";
		 public static final String SEENTAIL_NEAR    = "Near";
		 
		 public static final String YEHHAMZA_AUTO    = "Auto";
		 public static final String YEHHAMZA_NEAR    = "Near";
		 
		 public static final String TASHKEEL_AUTO    = "Auto";
		 public static final String TASHKEEL_ATBEGIN = "At Begin";
		 public static final String TASHKEEL_ATEND   = "At End";
		 public static final String TASHKEEL_KEEP    = "Keep";
		 
		 public static final String WORD_BREAK_ON    = "On";
		 public static final String WORD_BREAK_OFF   = "Off";
		 
		 public static final String ROUND_TRIP_ON    = "On";
		 public static final String ROUND_TRIP_OFF   = "Off";
		 
		/**
		 * Returns false and leaves properties untouched when bo is null; otherwise writes the keys
		 * and returns true. Entries already under the same keys are replaced. A multi-valued
		 * setting whose value matches none of its branches is not written, so that key keeps
		 * whatever it held before or stays absent.
		 */
		public static boolean setProperties(Properties properties, IBidiOptions bo)
		{
			if (bo == null)
				return false;
		
			// The code pages are put as returned by the options, with no conversion to String.
			properties.put("localCP",bo.getSourceCodePage());
			properties.put("hostCP",bo.getDestinationCodePage());
			// The flag set is cast to BidiFlagSet; an options object carrying a different
			// implementation throws ClassCastException here.
			BidiFlagSet bfs = (BidiFlagSet)bo.getSrcFlagSet();
			// Type and orientation are two-way choices: anything not implicit is written as
			// Visual, and anything not RTL as LTR.
			if (bfs.getType() == BidiFlag.TYPE_IMPLICIT) {
				properties.put("localType",IMPLICIT);
			}
			else 
			{
				properties.put("localType", VISUAL);
			}
			
			if (bfs.getOrientation() == BidiFlag.ORIENTATION_RTL) {
				properties.put("localOrient", RTL);
			}
			else 
			{
				properties.put("localOrient", LTR);
			}
			// Only SWAP_YES gives "Yes"; every other swap value is written as "No".
			if (bfs.getSwap() == BidiFlag.SWAP_YES) {
				properties.put("localSymSwap",SYM_SWAP_ON);
			}
			else 
			{
				properties.put("localSymSwap", SYM_SWAP_OFF);
			}
			// Shaping has six recognised text values and no fallback branch; a value outside them
			// leaves localShaping unwritten.
			if (bfs.getText() == BidiFlag.TEXT_SHAPED) {
				properties.put("localShaping",SHAPING_SHAPED);
			}
			else if (bfs.getText() == BidiFlag.TEXT_NOMINAL) {
				properties.put("localShaping",SHAPING_NOMINAL);
			}
			else if (bfs.getText() == BidiFlag.TEXT_MIDDLE) {
				properties.put("localShaping",SHAPING_MIDDLE);
			}
			else if (bfs.getText() == BidiFlag.TEXT_ISOLATED) {
				properties.put("localShaping",SHAPING_ISOLATED);
			}
			else if (bfs.getText() == BidiFlag.TEXT_INITIAL) {
				properties.put("localShaping",SHAPING_INITIAL);
			}
			else if (bfs.getText() == BidiFlag.TEXT_FINAL) {
				properties.put("localShaping",SHAPING_FINAL);
			}
			// The numeral shape is stored under the localNumSwap key, with three recognised values
			// and no fallback.
			if (bfs.getNumerals() == BidiFlag.NUMERALS_NOMINAL) {
				properties.put("localNumSwap",NUMERALS_NOMINAL);
			}
			else if (bfs.getNumerals() == BidiFlag.NUMERALS_NATIONAL) {
				properties.put("localNumSwap",NUMERALS_NATIONAL);
			}
			else if (bfs.getNumerals() == BidiFlag.NUMERALS_CONTEXTUAL) {
				properties.put("localNumSwap",NUMERALS_CONTEXTUAL);
			}
			// bfs is reused for the destination set; the host block mirrors the local one key for
			// key.
			bfs = (BidiFlagSet)bo.getDestFlagSet();
			if (bfs.getType() == BidiFlag.TYPE_IMPLICIT) {
				properties.put("hostType",IMPLICIT);
			}
			else
			{
				properties.put("hostType",VISUAL);
			}
			if (bfs.getOrientation() == BidiFlag.ORIENTATION_RTL) {
				properties.put("hostOrient",RTL);
			}
			else
			{
				properties.put("hostOrient",LTR);
			}

			if (bfs.getSwap() == BidiFlag.SWAP_YES) {
				properties.put("hostSymSwap",SYM_SWAP_ON);
			}
			else 
			{
				properties.put("hostSymSwap",SYM_SWAP_OFF);
			}
			
			if (bfs.getText() == BidiFlag.TEXT_SHAPED) {
				properties.put("hostShaping",SHAPING_SHAPED);
			}
			else if (bfs.getText() == BidiFlag.TEXT_NOMINAL) {
				properties.put("hostShaping",SHAPING_NOMINAL);
			}
			else if (bfs.getText() == BidiFlag.TEXT_MIDDLE) {
				properties.put("hostShaping",SHAPING_MIDDLE);
			}
			else if (bfs.getText() == BidiFlag.TEXT_ISOLATED) {
				properties.put("hostShaping",SHAPING_ISOLATED);
			}
			else if (bfs.getText() == BidiFlag.TEXT_INITIAL) {
				properties.put("hostShaping",SHAPING_INITIAL);
			}
			else if (bfs.getText() == BidiFlag.TEXT_FINAL) {
				properties.put("hostShaping",SHAPING_FINAL);
			}
			
			if (bfs.getNumerals() == BidiFlag.NUMERALS_NOMINAL) {
				properties.put("hostNumSwap",NUMERALS_NOMINAL);
			}
			else if (bfs.getNumerals() == BidiFlag.NUMERALS_NATIONAL) {
				properties.put("hostNumSwap",NUMERALS_NATIONAL);
			}
			else if (bfs.getNumerals() == BidiFlag.NUMERALS_CONTEXTUAL) {
				properties.put("hostNumSwap",NUMERALS_CONTEXTUAL);
			}
			
			// The Arabic option set is cast the same way, and each of its four modes is written
			// only when it matches a listed constant.
			ArabicOptionSet aos = (ArabicOptionSet)bo.getArabicOptionSet();
			
			if (aos.getLamAlefMode() == ArabicOption.LAMALEF_AUTO) {
				properties.put("lamAlef",LAMALEF_AUTO);
			}
			else if (aos.getLamAlefMode() == ArabicOption.LAMALEF_ATBEGIN) {
				properties.put("lamAlef",LAMALEF_ATBEGIN);
			}
			else if (aos.getLamAlefMode() == ArabicOption.LAMALEF_ATEND) {
				properties.put("lamAlef",LAMALEF_ATEND);
			}
			else if (aos.getLamAlefMode() == ArabicOption.LAMALEF_NEAR) {
				properties.put("lamAlef",LAMALEF_NEAR);
			}
			
			if (aos.getSeenMode() == ArabicOption.SEEN_AUTO) {
				properties.put("seenTail",SEENTAIL_AUTO);
			}
			else if (aos.getSeenMode() == ArabicOption.SEEN_NEAR) {
				properties.put("seenTail",SEENTAIL_NEAR);
			}
			if (aos.getYehHamzaMode() == ArabicOption.YEHHAMZA_AUTO) {
				properties.put("yehHamza",YEHHAMZA_AUTO);
			}
			else if (aos.getYehHamzaMode() == ArabicOption.YEHHAMZA_TWO_CELL_NEAR) {
				properties.put("yehHamza",YEHHAMZA_NEAR);
			}
			if (aos.getTashkeelMode() == ArabicOption.TASHKEEL_AUTO) {
				properties.put("tashkeel",TASHKEEL_AUTO);
			}
			else if (aos.getTashkeelMode() == ArabicOption.TASHKEEL_CUSTOMIZED_ATBEGIN) {
				properties.put("tashkeel",TASHKEEL_ATBEGIN);
			}
			else if (aos.getTashkeelMode() == ArabicOption.TASHKEEL_CUSTOMIZED_ATEND) {
				properties.put("tashkeel",TASHKEEL_ATEND);
			}
			else if (aos.getTashkeelMode() == ArabicOption.TASHKEEL_KEEP) {
				properties.put("tashkeel",TASHKEEL_KEEP);
			}
			// The two booleans always produce a value, so wordBreak and roundTrip are present
			// after every successful call.
			if (bo.isWordBreak()) {
				properties.put("wordBreak",WORD_BREAK_ON);
			}
			else
			{
				properties.put("wordBreak",WORD_BREAK_OFF);
			}
			if (bo.isRoundTrip()) {
				properties.put("roundTrip",ROUND_TRIP_ON);
			}
			else
			{
				properties.put("roundTrip",ROUND_TRIP_OFF);
			}
			return true;
		}
	}
