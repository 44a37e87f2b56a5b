package com.ibm.etools.systems.editor.actions;

import com.ibm.etools.systems.editor.SystemEditorResources;
import com.ibm.etools.systems.editor.internal.ISystemTextEditorConstants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.validators.ISystemValidator;

/**
 * Validate date used in filters.
 */
public class ValidatorDate implements ISystemValidator
{
    public static final String Copyright = "© Copyright IBM Corpporation 2005, 2008."; //$NON-NLS-1$

    public static final String DATE_FORMAT = "yyMMdd"; //$NON-NLS-1$

	private SystemMessage _error = null;
	private String _fromDate = null;
	private String msgTxt = null;
	private String msgDetails = null;

	/**
	 * Constructor.
	 */
	public ValidatorDate()
	{
		super();
	}

	/**
	 * Returns the maximum length that this validator will accept for an input string.
	 * @return the maximum length (yymmdd --> 6)
	 */
	public int getMaximumNameLength()
	{
		return 6;
	}

	/**
	 * This method returns a message object describing the result of the most recent validate invocation.
	 * @return SystemMessage describing the failure condition from the last call to validate. If null is returned here then the last validation succeeded and so there is no need to issue a message.
	 */
	public SystemMessage getSystemMessage()
	{
		return _error;
	}

	/**
	 * Validates format the date
	 * @param date the date typed by the user to be validated
	 * @return null if a valid date, or a message describing the problem otherwise.
	 */
	public SystemMessage validate(String date)
	{
		// Clearing first means a result from an earlier call never survives into this one, so
		// getSystemMessage always reflects the latest input.
		_error = null;

		if ((date == null) || (date.trim().length() == 0))
		{
    		msgTxt = SystemEditorResources.FILTER_FIELD_BLANK;
    		msgDetails = SystemEditorResources.FILTER_FIELD_BLANK_DETAILS;
			_error = new SimpleSystemMessage(ISystemTextEditorConstants.PLUGIN_ID,
											 "RSLG0601",  //$NON-NLS-1$
											 IStatus.ERROR, msgTxt, msgDetails);
		}
		else if (!date.equals("000000")) //$NON-NLS-1$
		{
			if (date.length() == 6)
			{
				try
				{
					// Parsed before the date check so a non-numeric year falls to the
					// NumberFormatException handler; a sign such as "+1" or "-1" can still parse
					// here.
					int year = (new Integer(date.substring(0, 2))).intValue();

					try
					{
						SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, Locale.US);

						// SimpleDateFormat is lenient by default, so "991332" parses by rolling
						// the month and day over into a later date rather than failing.
						Date dt = sdf.parse(date);

						String returnFormat = (new SimpleDateFormat(DATE_FORMAT, Locale.US)).format(dt);
		
						// Formatting back and comparing catches the lenient rollover: "990231"
						// becomes March 3 and formats as "990303", which differs from the input.
						if (!returnFormat.equals(date))
						{
							// The date is not valid.
							msgTxt = SystemEditorResources.FILTER_DATE_NOT_VALID;
							msgDetails = SystemEditorResources.FILTER_DATE_NOT_VALID_DETAILS;
							_error = new SimpleSystemMessage(ISystemTextEditorConstants.PLUGIN_ID,
											 				 "RSLG0602",  //$NON-NLS-1$
															 IStatus.ERROR, msgTxt, msgDetails);
						}
					}
					catch (ParseException e)
					{
						// The date is not valid.
			    		msgTxt = SystemEditorResources.FILTER_DATE_NOT_VALID;
			    		msgDetails = SystemEditorResources.FILTER_DATE_NOT_VALID_DETAILS;
						_error = new SimpleSystemMessage(ISystemTextEditorConstants.PLUGIN_ID,
										 				 "RSLG0602",  //$NON-NLS-1$
														 IStatus.ERROR, msgTxt, msgDetails);
					}

					// check if the year 2054 rolls.
					if ((_fromDate != null) && (_fromDate.length() == 6))
					{
						int yearFrom = (new Integer(_fromDate.substring(0, 2))).intValue();

						// if the IBM magic date was selected and user change to other than magic date but the
						// IBM magic date rolls then alert the user of the change.
						if (yearFrom >= 54 && yearFrom <= year)
						{
							// nothing to do, these conditions are OK.
						}
						else if (year <= 54)
						{
							// nothing to do, these conditions are OK.
						}
						else
						{
				    		msgTxt = SystemEditorResources.FILTER_DATE_CHANGED;
				    		msgDetails = SystemEditorResources.FILTER_DATE_CHANGED_DETAILS;
							// Severity is WARNING, not ERROR, so callers that check the level can
							// still accept the value.
							_error = new SimpleSystemMessage(ISystemTextEditorConstants.PLUGIN_ID,
											 				 "RSLG0603",  //$NON-NLS-1$
															 IStatus.WARNING, msgTxt, msgDetails);
						}
					}
				}
				catch (NumberFormatException e)
				{
					// the year does not contain numeric data.
		    		msgTxt = SystemEditorResources.FILTER_DATE_NOT_VALID;
		    		msgDetails = SystemEditorResources.FILTER_DATE_NOT_VALID_DETAILS;
					_error = new SimpleSystemMessage(ISystemTextEditorConstants.PLUGIN_ID,
									 				 "RSLG0602",  //$NON-NLS-1$
													 IStatus.ERROR, msgTxt, msgDetails);
				}
			}
			else
			{
    			msgTxt = SystemEditorResources.FILTER_DATE_NOT_VALID;
	    		msgDetails = SystemEditorResources.FILTER_DATE_NOT_VALID_DETAILS;
				_error = new SimpleSystemMessage(ISystemTextEditorConstants.PLUGIN_ID,
								 				 "RSLG0602",  //$NON-NLS-1$
												 IStatus.ERROR, msgTxt, msgDetails);
			}
		}

		return _error;
	}

    /**
     * Used by CellEditors to check if the contents of their editor is valid as it is typed in. If valid, return null.
     * If not valid, return the problem description as it will be displayed to the user.
     * @param s_in The string to check
     * @return null if s_in is a valid string, or a problem description if not
     */
    public String isValid(String s_in)
    {
        SystemMessage msg = validate(s_in);

        if (msg == null)
        {
            return null;
        }

        String msg_text = msg.getLevelOneText();

        // A message with blank level-one text counts as valid here, even though validate reported
        // a problem.
        if ((msg_text == null) || (msg_text.trim().length() < 1))
        {
        	return null;
        }
        else
        {
        	return msg_text;
        }
    }

    /**
     * Used by CellEditors to check if the contents of their editor is valid as it is typed in.
     * Simply calls {@link #isValid(String)}, after casting to a string
     * @param obj_in The value object to check.
     * @return null if obj_in is a valid string or not a string, or a problem description if not
     */
    public String isValid(Object obj_in)
    {
        if (obj_in instanceof String)
        {
            return isValid((String) obj_in);
        }
        
        // Any non-String value, including null, counts as valid.
        return null;
    }

	/**
	 * Sets the modified date for the validator.
	 */
	public void setCheckMagicYear(String str)
	{
		// Kept until replaced; every later validate call compares against this value, and null or
		// a length other than 6 skips the year check.
		_fromDate = str;
	}
}
