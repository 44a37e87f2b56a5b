package com.ibm.etools.msg.reporting.infrastructure.bidihandling;

import com.ibm.bidiTools.bdlayout.BidiConvert;
import com.ibm.bidiTools.bdlayout.BidiFlagSet;
import com.ibm.bidiTools.bdlayout.BidiText;
import com.ibm.etools.msg.reporting.infrastructure.ReportPlugin;
import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;
import com.ibm.etools.msg.reporting.infrastructure.messages.Messages;
import com.ibm.icu.text.BreakIterator;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * collection of methods handling BiDi conversion
 *
 */
public class BiDiUtils {
	static final String COPYRIGHT = "Acme Confidential \r\n" + //$NON-NLS-1$
			" OCO Source Materials \r\n" + //$NON-NLS-1$
			" 5724-I66 \r\n" + //$NON-NLS-1$
			" \u00A9 Copyright Acme Ltd. 2005, 2011."; //$NON-NLS-1$

	public static final String LTR_ORIENTATION = "LTR"; //$NON-NLS-1$

	public static final String RTL_ORIENTATION = "RTL"; //$NON-NLS-1$

	/**
	 * converts a String to BiDi meaning to rearrange the whole string to its right view
	 * @param inputString
	 * @param orientation
	 * @return the converted string, or null if the conversion failed
	 */
	public static String /* output */convertToBiDi(String inputString, String orientation) {
		String output = ""; //$NON-NLS-1$
		final String biDiInterDirectionFlags;
		final String biDiLangDirectionFlags;
		// Any orientation other than exactly "LTR", including "rtl" in lower case, falls to the
		// second flag set. A null orientation throws here, before the try block, so it is not
		// reported through handleFault.
		if (orientation.equals(LTR_ORIENTATION)) {
			biDiInterDirectionFlags = "ILYNN"; //$NON-NLS-1$
		} else {
			biDiInterDirectionFlags = "IRYNN"; //$NON-NLS-1$
		}

		try {
			// The output layout flags stay the same for both orientations. Only the input flags
			// depend on orientation.
			biDiLangDirectionFlags = "VLNNN";  //$NON-NLS-1$

			BidiFlagSet intraDirectionFlagSet = new BidiFlagSet(biDiInterDirectionFlags.toCharArray());
			BidiFlagSet langDirectionFlagSet = new BidiFlagSet(biDiLangDirectionFlags.toCharArray());

			// containsSpecialExpression always returns false, so the BidiText branch is the one
			// that runs. If the other branch is ever taken, output stays "" because the result of
			// convert is not kept.
			Converter biDiConvert = new Converter(inputString);
			if (biDiConvert.containsSpecialExpression()) {
				biDiConvert.convert(orientation);
			} else {
				output = new BidiText(intraDirectionFlagSet, inputString).transform(langDirectionFlagSet).toString();
			}

		} catch (Exception e) {
			ReportingManager.handleFault(BiDiUtils.class.getName() + "_11", //$NON-NLS-1$
					1, 2, null,
					ReportPlugin.getDefault(), Messages.BiDiHandling_BiDiNotConverted,
					Messages.getString_en("BiDiHandling_BiDiNotConverted"), //$NON-NLS-1$
					null, null, e);
			return null;
		}

		// Returns "" only when the special-expression branch is taken. A failed conversion returns
		// null, and callers concatenate or wrap that result without checking it.
		return output;
	}

	/**
	 *  splitText is allocated in order to split the inputString into sentences respectively phrases.
	 *  @param inputString
	 *  @return sentencesList sentencesList is an ArrayList which contains the splitted sentences of inputString.
	 */
	public static ArrayList splitText(String inputString) {
		ArrayList sentencesList = new ArrayList();
		try {
			BreakIterator boundary = BreakIterator.getSentenceInstance();
			boundary.setText(inputString);
			int start = boundary.first();
			// start always holds the previous boundary, so consecutive pieces neither overlap nor
			// leave gaps.
			for (int end = boundary.next(); end != BreakIterator.DONE; start = end, end = boundary.next()) {
				sentencesList.add(inputString.subSequence(start, end).toString());
			}
		} catch (Exception e) {
			ReportingManager.handleFault(BiDiUtils.class.getName() + "_21", //$NON-NLS-1$
					1, 2, null,
					ReportPlugin.getDefault(), Messages.BiDiHandling_TextNotSplitted,
					Messages.getString_en("BiDiHandling_TextNotSplitted"), //$NON-NLS-1$
					null, null, e);
			return null;
		}
		return sentencesList;
	}

	/**
	 * containsBiDi validates whether inputString contains BiDi arabic or hebrew characters
	 * @param input a String which will be validated for BiDi Arabic or hebrew characters
	 * @return true if the string contains BiDi characters
	 */
	public static boolean containsBiDi(String input) {
		short direction = 0;
		return (new BidiConvert().isBidiData(input, "-", "UTF-8")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Method removes the SVG Segment inside the XMLString. This SVG code is not relevant for any BIDI function
	 * @param inputXml
	 * @return outputXML
	 */
	public static String /* string */removesSVGSegment(String inputXml) {
		String outputXML = ""; //$NON-NLS-1$
		// The reluctant ".*?" together with DOTALL stops at the first closing tag, even across
		// line breaks. For example, "a<svg>x</svg>b<svg>y</svg>c" becomes "abc".
		String pattern = "<svg.*?(</svg>)"; //$NON-NLS-1$
		String[] sSplittedStrArrayed;
		try {
			// String.split drops trailing empty strings, which has no effect once the parts are
			// joined again. A "<svg" with no closing tag is left in place.
			sSplittedStrArrayed = Pattern.compile(pattern, Pattern.DOTALL).split(inputXml);

			for (int i = 0; i < sSplittedStrArrayed.length; i++) {
				outputXML = outputXML.concat(sSplittedStrArrayed[i]);
			}
		} catch (Exception e) {
			ReportingManager.handleFault(BiDiUtils.class.getName() + "_41", //$NON-NLS-1$
					1, 2, null,
					ReportPlugin.getDefault(), Messages.BiDiHandling_SVGNotRemoved,
					Messages.getString_en("BiDiHandling_SVGNotRemoved"), //$NON-NLS-1$
					null, null, e);
			return null;
		}
		return outputXML;
	}
}
