/*
 * Stand-in for the maker's Bidi conversion table parser (commonParser), which no registry serves. It reads
 * a conversion table file of this form:
 *   <BidiConversion>
 *     <System name="Client" codepage="Cp1255" type="TYPE_IMPLICIT" orientation="ORIENTATION_LTR"
 *             swap="SWAP_YES" numerals="NUMERALS_NOMINAL" text="TEXT_NOMINAL"/>
 *     <System name="Server" codepage="IBM-424" type="TYPE_VISUAL" .../>
 *     <Conversion lamalef="LAMALEF_AUTO" seen="SEEN_AUTO" yehhamza="YEHHAMZA_AUTO"
 *                 tashkeel="TASHKEEL_AUTO" wordbreak="false" roundtrip="true"/>
 *   </BidiConversion>
 * (attribute values name the constants of com.ibm.editors.utils.BidiFlag and ArabicOption; missing
 * ones keep their defaults). Only the members the project calls are present.
 */
package commonParser;

import com.ibm.editors.utils.ArabicOptionSet;

/** The Arabic shaping options and round trip / word break settings of a conversion. */
public class BidiConvProperties {
	private final ArabicOptionSet arabicOptions;
	private final boolean wordBreak;
	private final boolean roundTrip;

	public BidiConvProperties(ArabicOptionSet arabicOptions, boolean wordBreak, boolean roundTrip) {
		this.arabicOptions = arabicOptions;
		this.wordBreak = wordBreak;
		this.roundTrip = roundTrip;
	}

	public ArabicOptionSet getArabicOptions() {
		return arabicOptions;
	}

	public boolean isWordBreakOn() {
		return wordBreak;
	}

	public boolean isRoundTripOn() {
		return roundTrip;
	}
}
