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

import com.ibm.editors.utils.BidiFlagSet;

/** The code page and Bidi attributes of one side (Client or Server) of a conversion. */
public class BidiSystemProperties {
	private final String codePage;
	private final BidiFlagSet flags;

	public BidiSystemProperties(String codePage, BidiFlagSet flags) {
		this.codePage = codePage;
		this.flags = flags;
	}

	public String getCodePage() {
		return codePage;
	}

	public BidiFlagSet getBidiFlagSet() {
		return flags;
	}
}
