/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.validators;

import java.util.Arrays;
import java.util.Collection;
import java.util.Vector;

import org.eclipse.rse.services.clientserver.messages.SystemMessage;

/** Checks that a name is not empty, passes the syntax check, and is not in a list of existing names. */
public class ValidatorUniqueString implements ISystemValidator
{
    public static final boolean CASE_SENSITIVE = true;
    public static final boolean CASE_INSENSITIVE = false;

    protected boolean caseSensitive;
    protected String[] existingList;
    protected SystemMessage currentMessage;
    protected SystemMessage msg_Empty;
    protected SystemMessage msg_NonUnique;
    protected SystemMessage msg_Invalid;
    protected ISystemValidator syntaxValidator;

    public ValidatorUniqueString(String[] existingList, boolean caseSensitive)
    {
        this.caseSensitive = caseSensitive;
        setExistingNamesList(existingList);
    }

    public ValidatorUniqueString(Vector existingList, boolean caseSensitive)
    {
        this.caseSensitive = caseSensitive;
        setExistingNamesList(existingList);
    }

    public ValidatorUniqueString(Collection existingList, boolean caseSensitive)
    {
        this.caseSensitive = caseSensitive;
        setExistingNamesList(existingList == null ? null : (String[]) existingList.toArray(new String[existingList.size()]));
    }

    public void setSyntaxValidator(ISystemValidator v)
    {
        syntaxValidator = v;
    }

    public void setExistingNamesList(String[] existingList)
    {
        this.existingList = existingList == null ? null : (String[]) existingList.clone();
        if (this.existingList != null && !caseSensitive)
            for (int i = 0; i < this.existingList.length; i++)
                this.existingList[i] = this.existingList[i].toLowerCase();
        if (this.existingList != null)
            Arrays.sort(this.existingList);
    }

    public void setExistingNamesList(Vector existingList)
    {
        setExistingNamesList(existingList == null ? null : (String[]) existingList.toArray(new String[existingList.size()]));
    }

    public String[] getExistingNamesList()
    {
        return existingList;
    }

    public void setCaseSensitive(boolean caseSensitive)
    {
        this.caseSensitive = caseSensitive;
    }

    public void setErrorMessages(SystemMessage msg_Empty, SystemMessage msg_NonUnique)
    {
        this.msg_Empty = msg_Empty;
        this.msg_NonUnique = msg_NonUnique;
    }

    public void setErrorMessages(SystemMessage msg_Empty, SystemMessage msg_NonUnique, SystemMessage msg_Invalid)
    {
        setErrorMessages(msg_Empty, msg_NonUnique);
        this.msg_Invalid = msg_Invalid;
    }

    public String isValid(Object input)
    {
        if (!(input instanceof String))
            return null;
        return isValid((String) input);
    }

    public String isValid(String newText)
    {
        currentMessage = null;
        if (newText == null || newText.trim().length() == 0)
            currentMessage = msg_Empty;
        else
        {
            String t = caseSensitive ? newText.trim() : newText.trim().toLowerCase();
            if (existingList != null && Arrays.binarySearch(existingList, t) >= 0)
                currentMessage = msg_NonUnique;
            else if (syntaxValidator != null)
            {
                syntaxValidator.isValid(newText);
                currentMessage = syntaxValidator.getSystemMessage();
            }
            else
                currentMessage = isSyntaxOk(newText);
        }
        return currentMessage == null ? null : getSystemMessageText(currentMessage);
    }

    /** Subclasses check the syntax here: null when valid. */
    public SystemMessage isSyntaxOk(String newText)
    {
        return null;
    }

    public String getSystemMessageText(SystemMessage msg)
    {
        return msg == null ? null : msg.getLevelOneText();
    }

    public SystemMessage getSystemMessage()
    {
        return currentMessage;
    }

    public SystemMessage validate(String text)
    {
        if (isValid(text) != null)
            return currentMessage;
        return null;
    }

    public int getMaximumNameLength()
    {
        return -1;
    }

    /** Lower-cases the text outside double quotes; quoted parts keep their case. */
    protected String quotedToLowerCase(String input)
    {
        StringBuffer b = new StringBuffer(input.length());
        boolean inQuotes = false;
        for (int i = 0; i < input.length(); i++)
        {
            char c = input.charAt(i);
            if (c == '"')
                inQuotes = !inQuotes;
            b.append(inQuotes ? c : Character.toLowerCase(c));
        }
        return b.toString();
    }
}
