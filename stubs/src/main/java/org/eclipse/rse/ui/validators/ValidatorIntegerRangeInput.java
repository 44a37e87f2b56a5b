/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.validators;

import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/** Accepts a whole number between a minimum and a maximum (inclusive). */
public class ValidatorIntegerRangeInput implements ISystemValidator
{
    protected int minRange;
    protected int maxRange;
    protected SystemMessage currentMessage;
    private boolean blankAllowed;

    public ValidatorIntegerRangeInput(int minRange, int maxRange)
    {
        setRange(minRange, maxRange);
    }

    public ValidatorIntegerRangeInput(int minRange, int maxRange, boolean allowBlank)
    {
        this(minRange, maxRange);
        blankAllowed = allowBlank;
    }

    public void setRange(int minRange, int maxRange)
    {
        this.minRange = minRange;
        this.maxRange = maxRange;
    }

    public void setBlankAllowed(boolean allowBlank)
    {
        blankAllowed = allowBlank;
    }

    public String isValid(Object input)
    {
        return input == null ? isValid((String) null) : isValid(input.toString());
    }

    public String isValid(String input)
    {
        currentMessage = null;
        if (input == null || input.trim().length() == 0)
        {
            if (!blankAllowed)
                currentMessage = new SimpleSystemMessage("org.eclipse.rse.ui", "RSEG1187", 4, "Enter a number"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        else
        {
            try
            {
                long v = Long.parseLong(input.trim());
                if (v >= minRange && v <= maxRange)
                    number = (int) v;
                if (v < minRange || v > maxRange)
                    currentMessage = new SimpleSystemMessage("org.eclipse.rse.ui", "RSEG1189", 4, //$NON-NLS-1$ //$NON-NLS-2$
                            "Enter a number from " + minRange + " to " + maxRange); //$NON-NLS-1$ //$NON-NLS-2$
            }
            catch (NumberFormatException e)
            {
                currentMessage = new SimpleSystemMessage("org.eclipse.rse.ui", "RSEG1188", 4, "Not a valid number: " + input); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
        }
        return currentMessage == null ? null : currentMessage.getLevelOneText();
    }

    public SystemMessage validate(String text)
    {
        isValid(text);
        return currentMessage;
    }

    public SystemMessage getSystemMessage()
    {
        return currentMessage;
    }

    public int getMaximumNameLength()
    {
        return Math.max(String.valueOf(maxRange).length(), String.valueOf(minRange).length());
    }

    private int number;

    /** The number of the last valid input. */
    public int getNumber()
    {
        return number;
    }
}
