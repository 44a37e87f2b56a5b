package com.ibm.etools.wdz.uml.util;

import com.ibm.etools.adm.ApplicationDeploymentManager;
import com.ibm.etools.adm.resources.IADMDeploymentSystem;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMDeploymentSystem;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiAttributes;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiNumSwapping;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiSymSwapping;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiTextOrientation;
import com.ibm.etools.wdz.uml.transform.zapgdata.model.BidiTextType;

/**
 * <p>
 * Reads properties related to BiDi from the MVS system.
 * </p>
 * 
 */
public class BidiUtil {

	/**
	 * <p>
	 * Supported codepages.
	 * </p>
	 */
	public static String[] codepages =
		{ "IBM-037", "IBM-273", "IBM-277", "IBM-278", "IBM-280", "IBM-284",
				"IBM-285", "IBM-297", "IBM-420", "IBM-424", "IBM-425",
				"IBM-500", "IBM-803", "IBM-870", "IBM-871", "IBM-875",
			    "IBM-930", "IBM-933", "IBM-935", "IBM-937", "IBM-939",
				"IBM-1047", "IBM-1140", "IBM-1141",
				"IBM-1142", "IBM-1143", "IBM-1444", "IBM-1145", "IBM-1146",
				"IBM-1147", "IBM-1148", "IBM-1149", "IBM-1152", 
				"IBM-1364", "IBM-1371", "IBM-1388", "IBM-1390", "IBM-1399" };

	/**
	 * <p>
	 * Gets the codepage from the MVS system.
	 * </p>
	 * 
	 * @param mvsSystemName
	 *            The name of the MVS system defined.
	 * @return The code page
	 */
	public static String getMvsCodePage(
		String mvsSystemName)
	{

		if (mvsSystemName != null)
		{
			ApplicationDeploymentManager deploymentManager =
				new ApplicationDeploymentManager();
			IADMDeploymentSystem deploymentSystem =
				deploymentManager.getDeploymentSystem(
					mvsSystemName, "WDZ-MVS");
			if (deploymentSystem != null)
			{
				MVSADMDeploymentSystem mvsDS =
					(MVSADMDeploymentSystem) deploymentSystem;
				return mvsDS.getCodePage();
			}
		}
		// A null system name or an unknown system falls back to IBM-037.
		return "IBM-037";
	}

	/**
	 * <p>
	 * Is the passed in Code Page a Bidi Code Page?
	 * </p>
	 * 
	 * @param codePage
	 * @return <code>true</code> if Bidi Code Page, <code>false</code>
	 *         otherwise
	 */
	public static boolean isBidiCodepage(
		String codePage)
	{
		if (codePage == null)
		{
			return false;
		}

		// endsWith is called on the literal, so any suffix matches, for example "424", "" or
		// "-803".
		if ("IBM-420".endsWith(codePage)
			|| "IBM-424".endsWith(codePage)
			|| "IBM-803".endsWith(codePage))
		{
			return true;
		}

		return false;
	}

	/**
	 * <p>
	 * Is the passed in Code Page an Arabic Code Page?
	 * </p>
	 * 
	 * @param codePage
	 * @return <code>true</code> if the codepage is Arabic, otherwise false.
	 */
	public static boolean isArabicCodepage(
		String codePage)
	{
		if (codePage == null)
		{
			return false;
		}

		// The same suffix matching applies here, so "420" or an empty string also counts as
		// Arabic.
		if ("IBM-420".endsWith(codePage))
		{
			return true;
		}

		return false;
	}

	/**
	 * <p>
	 * Given a valid Code Page get the index of the Code Page.
	 * </p>
	 * 
	 * @param codePage
	 * @return the index of the codepage, or -1 if not found.
	 */
	public static int findIndexForCodepage(
		String codePage)
	{

		int pos = -1;
		// Matching is exact and case sensitive, and a null code page gives -1.
		for (int i = 0; i < codepages.length; i++)
		{
			if (codepages[i].equals(codePage))
			{
				pos = i;
				break;
			}
		}

		return pos;
	}

	/**
	 * <p>
	 * Get the text attribute string.
	 * </p>
	 * 
	 * @param bidiAttr
	 * @param codepage
	 * @return the text attribute string for the passed in Bidi attribute and
	 *         Code Page.
	 */
	public static String getBidiAttributeString(
		BidiAttributes bidiAttr,
		String codepage)
	{
		StringBuffer textAttributes = new StringBuffer();

		if (!bidiAttr.isEnableConversions())
		{
			// With conversions off, only NONE is written before the Arabic swap check; that check
			// still reads the text type and orientation.
			textAttributes.append("NONE");
		}
		else
		{
			// The literals are joined with no separators, for example type, then orientation, then
			// SYMSWAP and NUMSWAP.
			textAttributes.append(bidiAttr.getTextType().getLiteral());
			textAttributes.append(bidiAttr.getTextOrientation().getLiteral());
		}

		/*
		 * Symmetric Swapping and Numeric Swapping attributes are added only
		 * for the Arabic Code Page with visual, right-to-left text.
		 */

		if (BidiUtil.isArabicCodepage(codepage)
			&& bidiAttr.getTextType() == BidiTextType.VISUAL_LITERAL
			&& bidiAttr.getTextOrientation() == BidiTextOrientation.RTL_LITERAL)
		{
			if (bidiAttr.getSymSwapping() == BidiSymSwapping.ON_LITERAL)
			{
				textAttributes.append("SYMSWAP");
			}

			if (bidiAttr.getNumSwapping() == BidiNumSwapping.ON_LITERAL)
			{
				textAttributes.append("NUMSWAP");
			}
		}
		return textAttributes.toString();
	}
}
