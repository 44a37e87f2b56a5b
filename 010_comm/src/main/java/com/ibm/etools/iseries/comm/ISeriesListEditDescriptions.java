package com.ibm.etools.iseries.comm;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.SystemValue;
import com.ibm.etools.iseries.comm.interfaces.IISeriesEditDescriptionsInfo;
import com.ibm.etools.iseries.comm.interfaces.ISeriesEditDescriptionsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads what editing numbers and dates on a system depends on: the currency symbol, date format and
 * separators, decimal format and time separator (system values QCURSYM, QDATFMT, QDATSEP, QDECFMT,
 * QTIMSEP) and the masks of the user-defined edit codes 5 to 9.
 */
public class ISeriesListEditDescriptions extends ISeriesAbstractHostAPIProcessor
{
	private static final String USER_EDIT_CODES = "56789";
	private static final int MASK_PRECISION = 15;
	private static final int MASK_DECIMALS = 2;

	public ISeriesListEditDescriptions(AS400 system)
	{
		super(system);
	}

	public IISeriesEditDescriptionsInfo getEditCodeInformation() throws Exception
	{
		ISeriesEditDescriptionsInfo info = new ISeriesEditDescriptionsInfo();
		info.setCurrencySymbol(firstChar(value("QCURSYM"), '$'));
		info.setDateFormat(value("QDATFMT"));
		info.setDateSeparator(firstChar(value("QDATSEP"), '/'));
		// QDECFMT: blank for a period, J or I for a comma as decimal separator
		String decfmt = value("QDECFMT");
		info.setDecimalSeparator(decfmt == null || decfmt.trim().length() == 0 ? '.' : ',');
		info.setTimeSeparator(firstChar(value("QTIMSEP"), ':'));
		info.setUserID(getSystem().getUserId());
		List masks = new ArrayList();
		ISeriesConvertEditCode converter = new ISeriesConvertEditCode(getSystem());
		for (int i = 0; i < USER_EDIT_CODES.length(); i++)
			masks.add(converter.createEditMask(USER_EDIT_CODES.charAt(i), ' ', MASK_PRECISION, MASK_DECIMALS));
		info.setEditDescriptions(masks);
		return info;
	}

	private String value(String name) throws Exception
	{
		Object value = new SystemValue(getSystem(), name).getValue();
		return value == null ? null : value.toString();
	}

	private static char firstChar(String value, char none)
	{
		return value == null || value.length() == 0 ? none : value.charAt(0);
	}
}
