/*
 * Reads marshalling parameters from a type descriptor and its instance descriptor, fills in
 * defaults and checks that enumerated values fall in their accepted ranges. Each lookup follows
 * the same pattern: use the value set on the type descriptor, otherwise fall back to the
 * PlatformCompilerInfo attached to the instance, otherwise use a fixed default or throw
 * IllegalArgumentException with a localized message from MarshallResource. The methods keep no
 * state of their own. Several of them depend on getPlatformInfo, so a missing platform info makes
 * them throw even when the type descriptor already holds the value.
 */
package com.ibm.etools.marshall;

import com.ibm.etools.marshall.util.ConversionUtils;
import com.ibm.etools.marshall.util.MarshallResource;
import com.ibm.etools.marshall.util.bidi.BidiFlag;
import com.ibm.etools.marshall.util.bidi.BidiFlagSet;
import com.ibm.etools.typedescriptor.ArrayTD;
import com.ibm.etools.typedescriptor.BaseTDType;
import com.ibm.etools.typedescriptor.Bi_DirectionStringTD;
import com.ibm.etools.typedescriptor.ExternalDecimalTD;
import com.ibm.etools.typedescriptor.FloatTD;
import com.ibm.etools.typedescriptor.InstanceTDBase;
import com.ibm.etools.typedescriptor.IntegerTD;
import com.ibm.etools.typedescriptor.NumberTD;
import com.ibm.etools.typedescriptor.PlatformCompilerInfo;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;
import com.ibm.etools.typedescriptor.StringTD;
import com.ibm.etools.typedescriptor.UnicodeExternalDecimalTD;

import org.eclipse.emf.common.util.EList;

public class MarshallParms {
	private static final String copyright = "Licensed Material - Property of Example Vendor - All Rights Reserved."
			.intern();

	/**
	 * Evaluates the size formula string through ConversionUtils. When the size is given in bits,
	 * integer division turns it into bytes and drops any remainder, so 12 bits becomes 1 byte and
	 * 16 bits becomes 2. An unset size throws rather than defaulting.
	 */
	public static int getSize(SimpleInstanceTD instanceTD) throws IllegalArgumentException {
		// Size is required
		if (!instanceTD.isSetSize()) {
			throw new IllegalArgumentException(MarshallResource.instance().getString("MARSHRT_SIZE_NOT_SET"));
		} else {
			String strSize = instanceTD.getSize();
			int size = ConversionUtils.evaluateFormula(strSize);
			if (instanceTD.isSetAttributeInBit() && instanceTD.getAttributeInBit())
				size = size / 8;
			return size;
		}
	}
	
	/**
	 * Uses the same bit-to-byte rule as getSize, so an offset of 20 bits becomes byte offset 2.
	 * The remaining 4 bits are dropped without any error.
	 */
	public static int getOffset(SimpleInstanceTD instanceTD) throws IllegalArgumentException {
		// Offset is required
		if (!instanceTD.isSetOffset()) {
			throw new IllegalArgumentException(MarshallResource.instance().getString("MARSHRT_OFFSET_NOT_SET"));
		} else {
			String strOffset = instanceTD.getOffset();
			int offset = ConversionUtils.evaluateFormula(strOffset);
			if (instanceTD.isSetAttributeInBit() && instanceTD.getAttributeInBit())
				offset = offset / 8;
			return offset;
		}
	}
	
	/**
	 * Uses the last ArrayTD in the array descriptor list, which describes the innermost containing
	 * array. A null or empty list and an unset stride both throw the same stride-not-set message.
	 * A stride given in bits is divided by 8 with truncation.
	 */
	public static int getStride(InstanceTDBase tdBase) throws IllegalArgumentException {
		// Stride is required
		EList arrayList = tdBase.getArrayDescr();
		ArrayTD arrayTD;
		if(arrayList == null || arrayList.isEmpty()) {
			throw new IllegalArgumentException(MarshallResource.instance().getString("MARSHRT_STRIDE_NOT_SET"));
		}
		// The last arrayTD represents the containing array
		else{
			// The list is a raw EList, so an element that is not an ArrayTD fails here with
			// ClassCastException.
			arrayTD = (ArrayTD)arrayList.get(arrayList.size()-1);
		}
		if (!arrayTD.isSetStride()) {
			throw new IllegalArgumentException(MarshallResource.instance().getString("MARSHRT_STRIDE_NOT_SET"));
		} else {
			String strSize = arrayTD.getStride();
			int stride = ConversionUtils.evaluateFormula(strSize);
			if (arrayTD.isSetStrideInBit() && arrayTD.getStrideInBit())
				stride = stride / 8;
			return stride;
		}
	}

	/**
	 * Takes the code page from the type descriptor first and from the platform default second, and
	 * throws if neither is set. Platform info is needed only when the type gives no code page, or
	 * when the code page is UTF-16.
	 */
	public static String getCodePage(StringTD typeDescriptor, SimpleInstanceTD instanceTD) throws IllegalArgumentException {
		String codePage = null;
		if (typeDescriptor.isSetCodepage()) {
			codePage = typeDescriptor.getCodepage();
		} else {
			// Use the default from the platform info. If not found throw an exception.
			PlatformCompilerInfo info = getPlatformInfo(instanceTD);
			if (info.isSetDefaultCodepage()) {
				codePage = info.getDefaultCodepage();
			}
			if (codePage == null) {
				throw new IllegalArgumentException(MarshallResource.instance().getString("MARSHRT_CODEPAGE_NOT_SET"));
			}
		}
		// a Codepage of UTF-16 does not indicate endianness: is it BE or LE?
		// only need to consider the endianness if the language is COBOL
		if (codePage.equalsIgnoreCase("UTF-16") && ("COBOL".equalsIgnoreCase(getLanguage(instanceTD)))) {
			if (isBigEndian(typeDescriptor, instanceTD)) {
				codePage = "UTF-16BE";
			} else {
				codePage = "UTF-16LE";
			}
		}
		return codePage;
	}

	/**
	 * Throws when the instance has no platform info, so callers can use the returned value without
	 * a null check.
	 */
	public static PlatformCompilerInfo getPlatformInfo(SimpleInstanceTD instanceTD) throws IllegalArgumentException {
		PlatformCompilerInfo info = null;
		if (instanceTD.getPlatformInfo() != null) {
			info = instanceTD.getPlatformInfo();
		}
		if (info == null) {
			throw new IllegalArgumentException(MarshallResource.instance().getString("MARSHRT_PLATFORM_INFO_NOT_SET"));
		}
		return info;
	}

	/**
	 * Returns 0 when no length encoding is set; otherwise it returns the numeric value of the
	 * enum.
	 */
	public static int getEncodingStyle(StringTD typeDescriptor) {
		int encodingStyle = 0;
		if (typeDescriptor.isSetLengthEncoding()) {
			encodingStyle = typeDescriptor.getLengthEncoding().getValue();
		} 
		return encodingStyle;
	}

	/**
	 * Defaults to one byte per character when the type descriptor does not set a character size.
	 */
	public static int getCharacterSize(StringTD typeDescriptor) {
		int charSize = 1;
		if (typeDescriptor.isSetCharacterSize()) {
			charSize = typeDescriptor.getCharacterSize();
		} 
		return charSize;
	}

	/**
	 * Returns null when no padding character is set, so callers must treat null as no padding.
	 */
	public static String getPaddingCharacter(StringTD typeDescriptor) {
		String padCharStr = null;
		if (typeDescriptor.isSetPaddingCharacter()) {
			padCharStr = typeDescriptor.getPaddingCharacter();
		} 
		return padCharStr;
	}

	public static String getFormatString(SimpleInstanceTD instanceTD) {
		String format = null;
		if (instanceTD.isSetFormat()) {
			format = instanceTD.getFormat();
		} 
		return format;
	}

	/**
	 * An unset justification gives 0. A set value is only checked, not changed: 0, 1 and 2 pass
	 * through unchanged and any other value throws with the number in the message.
	 */
	public static int getStringJustification(StringTD typeDescriptor) throws IllegalArgumentException {
		int justification = 0;
		if (typeDescriptor.isSetStringJustification()) {
			justification = typeDescriptor.getStringJustification().getValue();
			switch (justification) {
			case 0 :
				justification = 0;
				break;
			case 1 :
				justification = 1;
				break;
			case 2 :
				justification = 2;
				break;
			default:
				throw new IllegalArgumentException(
					MarshallResource.instance().getString("MARSHRT_STR_JUSTIFICATION_NOT_VALID",
						Integer.toString(justification)));
			}
		} 
		return justification;
	}

	/**
	 * Throws when the platform info is missing, and returns null when the platform info has no
	 * language set.
	 */
	public static String getLanguage(SimpleInstanceTD instanceTD) throws IllegalArgumentException {
		String language = null;
		PlatformCompilerInfo info = getPlatformInfo(instanceTD); 
		if (info.isSetLanguage()) {
			language = info.getLanguage();
		}		
		return language;
	}

	/**
	 * Precedence is the type descriptor's flag, then the platform default, then little-endian.
	 * Platform info is fetched before that test, so it must exist even when the type sets the
	 * flag.
	 */
	public static boolean isBigEndian(BaseTDType typeDescriptor, SimpleInstanceTD instanceTD) throws IllegalArgumentException  {
		boolean isBigEndian = false;
		// Little endian unless the type or the platform info says otherwise
		PlatformCompilerInfo info = getPlatformInfo(instanceTD);
		if (typeDescriptor.isSetBigEndian()) {
			isBigEndian = typeDescriptor.getBigEndian();
		} else if (info.isSetDefaultBigEndian()) {
			isBigEndian = info.getDefaultBigEndian();
		}
		return isBigEndian;
	}

	/**
	 * Defaults to a 4-byte length prefix when the type descriptor does not set one.
	 */
	public static int getPrefixLength(StringTD typeDescriptor) {
		int prefixLength = 4;
		if (typeDescriptor.isSetPrefixLength()) {
			prefixLength = typeDescriptor.getPrefixLength();
		} 
		return prefixLength;
	}

	/**
	 * Prefers the type's bidi attributes over the platform's and returns null when neither is
	 * present. Platform info must exist even if the type supplies the attributes.
	 */
	public static Bi_DirectionStringTD getBidiStringTD(StringTD typeDescriptor, SimpleInstanceTD instanceTD) throws IllegalArgumentException {
		Bi_DirectionStringTD bidiTD = null;
		PlatformCompilerInfo info = getPlatformInfo(instanceTD);
		
		if (typeDescriptor.getBidiAttributes() != null) {
			bidiTD = typeDescriptor.getBidiAttributes();
		} else if (info.getBidiAttributes() != null) {
			bidiTD = info.getBidiAttributes();
		}
		return bidiTD;
	}

	public static boolean getDBCSOnly(StringTD typeDescriptor) {
		boolean DBCSOnly = false;
		 if (typeDescriptor.isSetDBCSOnly()) {
		 	DBCSOnly = typeDescriptor.getDBCSOnly();
		 } 
		 return DBCSOnly;
	}
	
	/**
	 * Sets exactly one flag for each of five categories: text type, orientation, symmetric swap,
	 * numeral shapes and text shape. An out-of-range value in any category throws with only the
	 * bare number as the message. A null argument fails with NullPointerException at the first
	 * getter, so a null result from getBidiStringTD must be checked first.
	 */
	public static BidiFlagSet createBidiFlagSet(Bi_DirectionStringTD bidiTD) throws IllegalArgumentException {
		// create a flag list from values in the bidiTD instance
		BidiFlagSet flagSet = new BidiFlagSet();

		// *TEXT-TYPE
		switch (bidiTD.getTextType().getValue()) {
			case 0 : 
				flagSet.setOneFlag(BidiFlag.TYPE_IMPLICIT);
				break;
			case 1: 
				flagSet.setOneFlag(BidiFlag.TYPE_VISUAL);
				break;
			default: 
				throw new IllegalArgumentException(Integer.toString(bidiTD.getTextType().getValue()));
		}
		
		// *BIDI-ORIENTATION
		switch (bidiTD.getOrientation().getValue()) {
			case 0 :
				flagSet.setOneFlag(BidiFlag.ORIENTATION_LTR);
				break;
			case 1 : 
				flagSet.setOneFlag(BidiFlag.ORIENTATION_RTL);
				break;
			case 2 : 
				flagSet.setOneFlag(BidiFlag.ORIENTATION_CONTEXT_LTR);
				break;
			case 3 : 
				flagSet.setOneFlag(BidiFlag.ORIENTATION_CONTEXT_RTL);
				break;
			default: 		
				throw new IllegalArgumentException(Integer.toString(bidiTD.getOrientation().getValue()));
		}
		
		// *SYMMETRIC-SWAP
		if (bidiTD.getSymmetric()) {
			flagSet.setOneFlag(BidiFlag.SWAP_YES);
		}
		else {
			flagSet.setOneFlag(BidiFlag.SWAP_NO);
		}
		
		// *NUMERAL-SHAPES
		switch (bidiTD.getNumeralShapes().getValue()) {
			case 0: 
				flagSet.setOneFlag(BidiFlag.NUMERALS_NOMINAL);
				break;
			case 1: 
				flagSet.setOneFlag(BidiFlag.NUMERALS_NATIONAL);
				break;
			case 2: 
				flagSet.setOneFlag(BidiFlag.NUMERALS_CONTEXTUAL);
				break;
			default: 		
				throw new IllegalArgumentException(Integer.toString(bidiTD.getNumeralShapes().getValue()));
		}
		
		// *TEXT-SHAPE
		switch (bidiTD.getTextShape().getValue()) {
			case 0 :
				flagSet.setOneFlag(BidiFlag.TEXT_NOMINAL);
				break;
			case 1: 
				flagSet.setOneFlag(BidiFlag.TEXT_SHAPED);
				break;
			case 2: 
				flagSet.setOneFlag(BidiFlag.TEXT_INITIAL);
				break;
			case 3:
				flagSet.setOneFlag(BidiFlag.TEXT_MIDDLE);
				break;
			case 4: 
				flagSet.setOneFlag(BidiFlag.TEXT_FINAL);
				break;
			case 5: 
				flagSet.setOneFlag(BidiFlag.TEXT_ISOLATED);
				break;
			default: 		
				throw new IllegalArgumentException(Integer.toString(bidiTD.getTextShape().getValue()));
		}
	
		return flagSet;
	}

	/**
	 * Defaults to 0, which means no implied decimal places.
	 */
	public static int getVirtualDecimalPoint(NumberTD typeDescriptor)
		throws IllegalArgumentException {
		int decPt = 0;
		if (typeDescriptor.isSetVirtualDecimalPoint()) {
			decPt = typeDescriptor.getVirtualDecimalPoint();
		}
			return decPt;
	}

	/**
	 * Numbers count as signed unless the type descriptor explicitly sets them unsigned.
	 */
	public static boolean isSigned(NumberTD typeDescriptor)
		throws IllegalArgumentException {
		boolean isSigned = true;
		if (typeDescriptor.isSetSigned()) {
			isSigned = typeDescriptor.getSigned();
		}
		return isSigned;
	}

	/**
	 * Returns -1 when no sign format is set; every set value goes through the shared int mapping
	 * below.
	 */
	public static int getSignFormat(ExternalDecimalTD typeDescriptor) throws IllegalArgumentException {
		int signFormat = -1;
		if (typeDescriptor.isSetSignFormat()) {
			int TDSignFormat = typeDescriptor.getSignFormat().getValue();
			signFormat = getSignFormat(TDSignFormat);
		}
		return signFormat;
	}

	/**
	 * Shared by the ExternalDecimalTD and UnicodeExternalDecimalTD overloads, so both descriptor
	 * kinds map their values the same way.
	 */
	public static int getSignFormat(int TDSignFormat) throws IllegalArgumentException {
		int signFormat = -1;
			// Map the descriptor's sign format value to the marshaller's constant
			switch (TDSignFormat) {
				case 0 :
					signFormat = 0;
					break;
				case 1 :
					signFormat = 2;
					break;
				case 2 : 
					signFormat = 1; 
					break;
				case 3 :
					signFormat = 3;
					break;
				default :
					throw new IllegalArgumentException(
						MarshallResource.instance().getString("MARSHRT_EXTDEC_SIGN_FMT_NOT_VALID",
							Integer.toString(TDSignFormat)));
			}
		return signFormat;
	}

	public static int getSignFormat(UnicodeExternalDecimalTD typeDescriptor) throws IllegalArgumentException {
		int signFormat = -1;
		if (typeDescriptor.isSetSignFormat()) {
			int TDSignFormat = typeDescriptor.getSignFormat().getValue();
			signFormat = getSignFormat(TDSignFormat);
		}
		return signFormat;
	}

	/**
	 * Looks up the sign in the type, then in the platform default, and throws if neither is set.
	 * The value found is then checked against 0 to 2 and passed through unchanged.
	 */
	public static int getExternalDecimalSign(ExternalDecimalTD typeDescriptor, SimpleInstanceTD instanceTD)
	throws IllegalArgumentException {
		int edSign = 0;
		int TDEdSign = 0;
		if (typeDescriptor.isSetExternalDecimalSign()) {
			TDEdSign = typeDescriptor.getExternalDecimalSign().getValue();
		} else {
			PlatformCompilerInfo info = getPlatformInfo(instanceTD);
			if (info.isSetDefaultExternalDecimalSign()) {
				TDEdSign = info.getDefaultExternalDecimalSign().getValue();
			} else {
				throw new IllegalArgumentException(
				MarshallResource.instance().getString("MARSHRT_EXTDEC_SIGN_NOT_SET"));
			}
		} 
		switch (TDEdSign) {
			case 0 :
				edSign = 0;
				break;
			case 1 :
				edSign = 1;
				break;
			case 2 :
				edSign = 2;
				break;
			default :
				throw new IllegalArgumentException(
				MarshallResource.instance().getString("MARSHRT_EXTDEC_SIGN_NOT_VALID",
								Integer.toString(TDEdSign)));
		}
		return edSign;
	}

	/**
	 * Uses the same lookup order as getExternalDecimalSign. The initial value 1 is never returned,
	 * because every path either overwrites it in the switch or throws. Values 0 to 8 pass through
	 * unchanged.
	 */
	public static int getFloatType(FloatTD typeDescriptor, SimpleInstanceTD instanceTD)
	throws IllegalArgumentException {
		int floatType = 1;
		int TDFloatType = 0;
		if (typeDescriptor.isSetFloatType()) {
			TDFloatType = typeDescriptor.getFloatType().getValue();
		} else {
			PlatformCompilerInfo info = getPlatformInfo(instanceTD);
			if (info.isSetDefaultFloatType()) {
				TDFloatType = info.getDefaultFloatType().getValue();
			} else {
				throw new IllegalArgumentException(
				MarshallResource.instance().getString("MARSHRT_FLOAT_TYPE_NOT_SET"));
			}
		}
		
		switch (TDFloatType) {
			case 0 :
				floatType = 0;
				break;
			case 1 :
				floatType = 1;
				break;
			case 2 :
				floatType = 2;
				break;
			case 3 :
				floatType = 3;
				break;
			case 4 :
				floatType = 4;
				break;
			case 5 :
				floatType = 5;
				break;
			case 6 :
				floatType = 6;
				break;
			case 7 :
				floatType = 7;
				break;
			case 8 :
				floatType = 8;
				break;
			default :
				throw new IllegalArgumentException(
				MarshallResource.instance().getString("MARSHRT_FLOAT_TYPE_NOT_VALID",
				Integer.toString(TDFloatType)));
		}
		
		return floatType;
	}

	/**
	 * Unlike the float and external decimal lookups, sign coding has no platform fallback and must
	 * be set on the type. Values 0 to 4 pass through; anything else throws.
	 */
	public static int getSignCoding(IntegerTD typeDescriptor) throws IllegalArgumentException {
		int signCoding = 0;
		int TDSignCoding = 0;
		if (typeDescriptor.isSetSignCoding()) {
			TDSignCoding = typeDescriptor.getSignCoding().getValue();
		} else {
			throw new IllegalArgumentException(
				MarshallResource.instance().getString("MARSHRT_INT_SIGN_CODING_NOT_SET"));
		}
		switch (TDSignCoding) {
			case 0 :
				signCoding = 0;
				break;
			case 1 :
				signCoding = 1;
				break;
			case 2 :
				signCoding = 2;
				break;
			case 3 :
				signCoding = 3;
				break;
			case 4 :
				signCoding = 4;
				break;
			default :
				throw new IllegalArgumentException(
				MarshallResource.instance().getString("MARSHRT_INT_SIGN_CODING_NOT_VALID",
								Integer.toString(TDSignCoding)));
		}
		return signCoding;
	}
	/**
	 * Applies the same non-null, non-empty list test that getStride requires. A true result
	 * therefore gets past getStride's list check, although an unset stride can still throw.
	 */
	public static boolean isArray(InstanceTDBase tdBase){
		boolean isArray=false;
		EList arrayList = tdBase.getArrayDescr();
		if(arrayList!=null && !arrayList.isEmpty()){
			isArray=true;
		}
		return isArray;
	}
}
