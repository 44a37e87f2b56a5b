package com.ibm.etools.iseries.core.dstore.common;

/**
 * Helpers for building CL commands on the host.
 */
public class ISeriesMiscUtil
{
    private ISeriesMiscUtil()
    {
    }

    /**
     * Returns the value as a CL parameter: unchanged when CL reads it as given (an uppercase name
     * of letters, digits and $ # @ _ . , or a special value such as *LAST), otherwise enclosed in
     * apostrophes with each embedded apostrophe doubled. An empty value becomes ''.
     * For example PATH stays PATH, /a:/b becomes '/a:/b' and it's becomes 'it''s'.
     */
    public static String addApostrophesIfRequired(String value)
    {
        if (value == null)
            return null;
        if (value.length() >= 2 && value.charAt(0) == '\'' && value.charAt(value.length() - 1) == '\'')
            return value;
        boolean required = value.length() == 0;
        for (int i = 0; i < value.length() && !required; i++)
        {
            char c = value.charAt(i);
            boolean nameChar = (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '$' || c == '#' || c == '@' || c == '_' || c == '.';
            if (!nameChar && !(i == 0 && c == '*' && value.length() > 1))
                required = true;
        }
        if (!required)
            return value;
        StringBuffer quoted = new StringBuffer(value.length() + 2).append('\'');
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            quoted.append(c);
            if (c == '\'')
                quoted.append('\'');
        }
        return quoted.append('\'').toString();
    }

    /**
     * Returns the message with each substitution variable %n (n = the given number) replaced by
     * the value. For example substitute("%1 is not installed", 1, "VARPG") gives
     * "VARPG is not installed". A null message stays null; a null value counts as empty.
     */
    public static String substitute(String message, int number, String value)
    {
        if (message == null)
            return null;
        String variable = "%" + number;
        String replacement = value == null ? "" : value;
        StringBuffer result = new StringBuffer(message.length());
        int from = 0;
        int at;
        while ((at = message.indexOf(variable, from)) >= 0)
        {
            // %1 must not match the start of %10
            int end = at + variable.length();
            if (end < message.length() && Character.isDigit(message.charAt(end)))
            {
                result.append(message.substring(from, end));
                from = end;
                continue;
            }
            result.append(message.substring(from, at)).append(replacement);
            from = end;
        }
        return result.append(message.substring(from)).toString();
    }
}
