package com.ibm.etools.msg.dictionary;

import com.ibm.etools.msg.coremodel.utilities.report.MSGReport;
import com.ibm.etools.msg.coremodel.utilities.report.Messages;

import java.io.OutputStream;
import java.io.PrintWriter;

import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;

/**
 * This Class contains information for the reporting of errors when creating a dictionary.
 */
public class DictionaryReport extends MSGReport {

	public static final String copyright = IDictionaryConstants.copyright;

	private boolean usingNamespaces = false;

	private boolean usingSupressElementDelimiter = false;

	private int value64BitCount = 0;

	private int valueCWF64BitIntCount = 0;

	private int valueCWF64BitIntEDCount = 0;

	private int valueCWF64BitIntPDCount = 0;

	private int valueDurationCount = 0;

	private int valueSignEbcdicCustomCount = 0;

	private int valueTDSObserveElementLengthNumericCount = 0;

	private int valueEncNullLitFillCount = 0;

	private int valueCWFRptEndOfBitstrm = 0;

	private int valueMessageAliasCount = 0;

	private int valueIVACount = 0;

	private int valueXMLOutputXSITypePolicyCount = 0;

	public static final int COMPAT_v5_NAMESPACE_URI = 176;

	public static final int COMPAT_v5_NAMESPACE = 177;

	public static final int COMPAT_v5_DST = 178;

	public static final int COMPAT_v5_LENIENT_DATETIMES = 183;

	public static final int COMPAT_v5_SUPRESS = 186;

	public static final int COMPAT_v5_SUPRESS_MSET = 187;

	public static final int COMPAT_v5_TIMEZONE_USED = 188;

	public static final int COMPAT_v5_64_BIT = 189;

	public static final int COMPAT_v5_DURATION = 200;

	public static final int COMPAT_v6_0_MESSAGE_ALIAS = 209;

	public static final int COMPAT_v6_0_INTERPRET_VALUE_AS = 250;

	public static final int COMPAT_v6_PRESERVE_UTC_FORMAT = 254;

	// This event is used to log compilation failures.
	public static final int COMPILE_FAILED = 182;

	public static final int COMPAT_v5_CWF_SKIP_TRAIL = 179;

	public static final int COMPAT_v5_0_2_CWF_64_BIT_INT = 197;

	public static final int COMPAT_v5_0_2_CWF_64_BIT_INT_PD = 198;

	public static final int COMPAT_v5_0_2_CWF_64_BIT_INT_ED = 199;

	public static final int COMPAT_v5_0_3_CWF_SIGN_EBC_CUST = 201;

	public static final int COMPAT_v5_0_4_CWF_OUTPUT_POLICY = 205;

	public static final int COMPAT_v5_0_4_CWF_ENC_NULL_LIT_FILL = 206;

	public static final int COMPAT_v6_0_CWF_RPT_END_BSTREAM = 208;

	public static final int COMPAT_v5_XML_XSD_NULL = 180;

	public static final int COMPAT_v5_XML_NAMESPACE = 181;

	public static final int COMPAT_v6_XML_VERSION = 251;

	public static final int COMPAT_v6_SUPPRESS_XML_ENCODING = 252;
	
	public static final int COMPAT_v6_XML_OUTPUT_XSITYPE_POLICY = 253;
	
	public static final int COMPAT_v6_XML_OUTPUT_XSITYPE_POLICY2 = 255;

	public static final int COMPAT_v5_0_3_TDS_STRICT_NUMERIC = 202;

	public static final int COMPAT_v5_0_4_TDS_OBSERVE_ELEMENT_LENGTH = 203;

	public static final int COMPAT_v5_0_4_TDS_TLOG = 204;

	private static final int MAX_64_BIT_WARNINGS = 10;

	private static final int MAX_CWF_64_BIT_INT_WARNINGS = 10;

	private static final int MAX_CWF_64_BIT_INT_PD_WARNINGS = 10;

	private static final int MAX_CWF_64_BIT_INT_ED_WARNINGS = 10;

	private static final int MAX_DURATION_WARNINGS = 10;

	private static final int MAX_SIGN_EBC_CUST_WARNINGS = 10;

	private static final int MAX_ENC_NULL_LIT_FILL_WARNINGS = 10;

	private static final int MAX_CWF_RPT_END_OF_BITSTRM = 10;

	private static final int MAX_MESSAGE_ALIAS_WARNINGS = 10;

	private static final int MAX_INTERPRET_VALUE_AS_WARNINGS = 10;
	
	private static final int MAX_XML_OUTPUT_XSITYPE_POLICY_WARNINGS = 10;

	private static final int MAX_OBSERVE_ELEMENT_LENGTH_NUMERIC_WARNINGS = 10;

	public static final String WarningLimit = "DictGen.UserLog.WarningLimitReached"; //$NON-NLS-1$

	public static final String InterpretLengthMax = "DictGen.UserLog.InterpretLengthMax"; //$NON-NLS-1$

	public static final String InterpretLengthBoth = "DictGen.UserLog.InterpretLengthBoth"; //$NON-NLS-1$

	/**
	 * The report is built on a new PrintWriter over the given stream, using the plugin's resource
	 * bundle.
	 */
	DictionaryReport(OutputStream outputStream) {
		super(
			false,
			DictionaryPlugin.getPlugin().getResourceBundle(),
			new PrintWriter(outputStream));
	}

	/**
	 * Add an error or a warning message.
	 * 
	 * @param msgNumber
	 *            The messages Number
	 * @param parms
	 *            Any required parameters used to format the situation message.
	 * @return the situation and reason written, or null if the message was suppressed
	 */
	public String[] addWarning(int msgNumber, String[] parms) {

		// once namespaces are in use, the namespace warnings are not reported
		if (msgNumber == COMPAT_v5_NAMESPACE)
			usingNamespaces = true;
		// The flag is set before this test, so the COMPAT_v5_NAMESPACE message itself is still
		// written; only namespace URI and XML namespace warnings that arrive after it are dropped,
		// while earlier ones were already written.
		if (usingNamespaces
			&& (msgNumber == COMPAT_v5_NAMESPACE_URI || msgNumber == COMPAT_v5_XML_NAMESPACE))
			return null;

		// once the message set suppresses element delimiters, the suppress warning is not reported
		if (msgNumber == COMPAT_v5_SUPRESS_MSET)
			usingSupressElementDelimiter = true;
		// Same ordering as for namespaces: COMPAT_v5_SUPRESS warnings written before the message
		// set warning stay in the report, and only later ones return null.
		if (usingSupressElementDelimiter && msgNumber == COMPAT_v5_SUPRESS)
			return null;

		// Stop this message from being output more than 10 times
		if (msgNumber == COMPAT_v5_64_BIT) {
			// Every capped warning follows this pattern: the first ten calls fall through and are
			// written, the eleventh writes one WarningLimit info naming this message number and
			// bumps the counter to 11, and from then on the counter stays above the limit so
			// nothing more, not even the info, is written.
			if (value64BitCount >= MAX_64_BIT_WARNINGS) {
				if (value64BitCount == MAX_64_BIT_WARNINGS) {
					// Reached limit so add this so user knows
					addInfo(WarningLimit, new Integer(COMPAT_v5_64_BIT).toString());
					// Moving past the limit here is what stops the limit notice from repeating;
					// without it every later call would log WarningLimit again.
					value64BitCount++;
				}
				return null;
			}
			value64BitCount++;
		}

		// Stop this message from being output more than 10 times
		if (msgNumber == COMPAT_v5_0_2_CWF_64_BIT_INT) {
			if (valueCWF64BitIntCount >= MAX_CWF_64_BIT_INT_WARNINGS) {
				if (valueCWF64BitIntCount == MAX_CWF_64_BIT_INT_WARNINGS) {
					// Reached limit so add this so user knows
					addInfo(WarningLimit, new Integer(COMPAT_v5_0_2_CWF_64_BIT_INT).toString());
					valueCWF64BitIntCount++;
				}
				return null;
			}
			valueCWF64BitIntCount++;
		}

		// Stop this message from being output more than 10 times
		if (msgNumber == COMPAT_v5_0_2_CWF_64_BIT_INT_PD) {
			if (valueCWF64BitIntPDCount >= MAX_CWF_64_BIT_INT_PD_WARNINGS) {
				if (valueCWF64BitIntPDCount == MAX_CWF_64_BIT_INT_PD_WARNINGS) {
					// Reached limit so add this so user knows
					addInfo(WarningLimit, new Integer(COMPAT_v5_0_2_CWF_64_BIT_INT_PD).toString());
					valueCWF64BitIntPDCount++;
				}
				return null;
			}
			valueCWF64BitIntPDCount++;
		}

		// Stop this message from being output more than 10 times
		if (msgNumber == COMPAT_v5_0_2_CWF_64_BIT_INT_ED) {
			if (valueCWF64BitIntEDCount >= MAX_CWF_64_BIT_INT_ED_WARNINGS) {
				if (valueCWF64BitIntEDCount == MAX_CWF_64_BIT_INT_ED_WARNINGS) {
					// Reached limit so add this so user knows
					addInfo(WarningLimit, new Integer(COMPAT_v5_0_2_CWF_64_BIT_INT_ED).toString());
					valueCWF64BitIntEDCount++;
				}
				return null;
			}
			valueCWF64BitIntEDCount++;
		}

		// Stop this message from being output more than 10 times
		if (msgNumber == COMPAT_v5_DURATION) {
			if (valueDurationCount >= MAX_DURATION_WARNINGS) {
				if (valueDurationCount == MAX_DURATION_WARNINGS) {
					// Reached limit so add this so user knows
					addInfo(WarningLimit, new Integer(COMPAT_v5_DURATION).toString());
					valueDurationCount++;
				}
				return null;
			}
			valueDurationCount++;
		}

		// Stop this message from being output more than 10 times
		if (msgNumber == COMPAT_v5_0_3_CWF_SIGN_EBC_CUST) {
			if (valueSignEbcdicCustomCount >= MAX_SIGN_EBC_CUST_WARNINGS) {
				if (valueSignEbcdicCustomCount == MAX_SIGN_EBC_CUST_WARNINGS) {
					// Reached limit so add this so user knows
					addInfo(WarningLimit, new Integer(COMPAT_v5_0_3_CWF_SIGN_EBC_CUST).toString());
					valueSignEbcdicCustomCount++;
				}
				return null;
			}
			valueSignEbcdicCustomCount++;
		}

		// Stop this message from being output more than 10 times
		if (msgNumber == COMPAT_v5_0_4_TDS_OBSERVE_ELEMENT_LENGTH) {
			// This counter is bumped by COMPAT_v5_0_4_TDS_OBSERVE_ELEMENT_LENGTH; message numbers
			// without a counter in this method, such as COMPAT_v5_0_4_TDS_TLOG, are never capped.
			if (valueTDSObserveElementLengthNumericCount >= MAX_OBSERVE_ELEMENT_LENGTH_NUMERIC_WARNINGS) {
				if (valueTDSObserveElementLengthNumericCount == MAX_OBSERVE_ELEMENT_LENGTH_NUMERIC_WARNINGS) {
					// Reached limit so add this so user knows
					addInfo(WarningLimit, new Integer(
						COMPAT_v5_0_4_TDS_OBSERVE_ELEMENT_LENGTH).toString());
					valueTDSObserveElementLengthNumericCount++;
				}
				return null;
			}
			valueTDSObserveElementLengthNumericCount++;
		}

		// Stop this message from being output more than 10 times
		if (msgNumber == COMPAT_v5_0_4_CWF_ENC_NULL_LIT_FILL) {
			if (valueEncNullLitFillCount >= MAX_ENC_NULL_LIT_FILL_WARNINGS) {
				if (valueEncNullLitFillCount == MAX_ENC_NULL_LIT_FILL_WARNINGS) {
					// Reached limit so add this so user knows
					addInfo(WarningLimit, new Integer(COMPAT_v5_0_4_CWF_ENC_NULL_LIT_FILL).toString());
					valueEncNullLitFillCount++;
				}
				return null;
			}
			valueEncNullLitFillCount++;
		}
		
		// Stop this message from being output more than 10 times
		if (msgNumber == COMPAT_v6_0_CWF_RPT_END_BSTREAM) {
			if (valueCWFRptEndOfBitstrm >= MAX_CWF_RPT_END_OF_BITSTRM) {
				if (valueCWFRptEndOfBitstrm == MAX_CWF_RPT_END_OF_BITSTRM) {
					// Reached limit so add this so user knows
					addInfo(WarningLimit, new Integer(COMPAT_v6_0_CWF_RPT_END_BSTREAM).toString());
					valueCWFRptEndOfBitstrm++;
				}
				return null;
			}
			valueCWFRptEndOfBitstrm++;
		}
		
		// Stop this message from being output more than 10 times
		if (msgNumber == COMPAT_v6_0_MESSAGE_ALIAS) {
			if (valueMessageAliasCount >= MAX_MESSAGE_ALIAS_WARNINGS) {
				if (valueMessageAliasCount == MAX_MESSAGE_ALIAS_WARNINGS) {
					// Reached limit so add this so user knows
					addInfo(WarningLimit, new Integer(COMPAT_v6_0_MESSAGE_ALIAS).toString());
					valueMessageAliasCount++;
				}
				return null;
			}
			valueMessageAliasCount++;
		}
		
		// Stop this message from being output more than 10 times
		if (msgNumber == COMPAT_v6_0_INTERPRET_VALUE_AS) {
			if (valueIVACount >= MAX_INTERPRET_VALUE_AS_WARNINGS) {
				if (valueIVACount == MAX_INTERPRET_VALUE_AS_WARNINGS) {
					// Reached limit so add this so user knows
					addInfo(WarningLimit, new Integer(COMPAT_v6_0_INTERPRET_VALUE_AS).toString());
					valueIVACount++;
				}
				return null;
			}
			valueIVACount++;
		}
		
		// Stop this message from being output more than 10 times
		if (msgNumber == COMPAT_v6_XML_OUTPUT_XSITYPE_POLICY2) {
			// Only COMPAT_v6_XML_OUTPUT_XSITYPE_POLICY2 is capped;
			// COMPAT_v6_XML_OUTPUT_XSITYPE_POLICY has no counter and is written every time.
			if (valueXMLOutputXSITypePolicyCount >= MAX_XML_OUTPUT_XSITYPE_POLICY_WARNINGS) {
				if (valueXMLOutputXSITypePolicyCount == MAX_XML_OUTPUT_XSITYPE_POLICY_WARNINGS) {
					// Reached limit so add this so user knows
					addInfo(WarningLimit, new Integer(COMPAT_v6_XML_OUTPUT_XSITYPE_POLICY2).toString());
					valueXMLOutputXSITypePolicyCount++;
				}
				return null;
			}
			valueXMLOutputXSITypePolicyCount++;
		}
		
		
		// Suppressed calls return earlier, so warningCount counts only warnings that were actually
		// written.
		warningCount++;
		// Situation and reason are formatted from the same parms and written as a pair followed by
		// a blank line.
		String situation = Messages.getInstance().getSituation(msgNumber, parms);
		String reason = Messages.getInstance().getReason(msgNumber, parms);

		writer.println(situation);
		writer.println(reason);
		writer.println(""); //$NON-NLS-1$
		// Flushing after each warning keeps the file up to date if generation stops partway.
		flushReportToFile();
		return new String[] {
			situation,
			reason };
	}

	/**
	 * This method gets the path of an XSDComponent.
	 * 
	 * @param comp
	 * @return <class>String</class>
	 */
	public static String getPath(XSDConcreteComponent comp) {
		// A schema is the root of the path and adds nothing, so a top level element named a yields
		// "/a".
		if (comp instanceof XSDSchema)
			return ""; //$NON-NLS-1$
		// The container chain is walked before this component is added, giving root first order,
		// for example "/order/item".
		String preceedingPath = getPath(comp.getContainer());
		if (comp instanceof XSDFeature) {
			// Element and attribute references add the name of the feature they resolve to, not
			// the reference itself.
			XSDFeature feature = ((XSDFeature) comp).getResolvedFeature();
			preceedingPath += "/" + feature.getName(); //$NON-NLS-1$
		} else if (comp instanceof XSDModelGroup) {
		} else if (comp instanceof XSDParticle) {
		} else if (comp instanceof XSDAttributeUse) {
		} else if (comp instanceof XSDNamedComponent)
			preceedingPath += "/" + ((XSDNamedComponent) comp).getAliasName(); //$NON-NLS-1$
		else
			preceedingPath += "/*"; //$NON-NLS-1$
		// Model groups, particles and attribute uses add no step, so the path lists only the named
		// parts between the schema and this component.
		return preceedingPath;
	}

}
