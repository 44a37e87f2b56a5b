/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.clientserver.messages;

/** A message shown to the user: a first-level text and its longer help. */
public class SystemMessage
{
    private final String id;
    private String levelOne;
    private String levelTwo;
    private char indicator;

    public SystemMessage(String componentAbbr, String subComponentAbbr, String messageNumber, char type, String l1, String l2)
    {
        this.id = componentAbbr + subComponentAbbr + messageNumber + type;
        this.levelOne = l1;
        this.levelTwo = l2;
        this.indicator = type;
    }

    public String getFullMessageID()
    {
        return id;
    }

    public String getLevelOneText()
    {
        return levelOne;
    }

    public String getLevelTwoText()
    {
        return levelTwo;
    }

    /** A message of a full id (as it is shown), its type and texts. */
    protected SystemMessage(String fullId, char type, String l1, String l2)
    {
        this.id = fullId;
        this.levelOne = l1;
        this.levelTwo = l2;
        this.indicator = type;
    }

    /** The message's type: I(nformation), W(arning), E(rror), Q(uestion), U(nexpected). */
    public char getIndicator()
    {
        return indicator;
    }

    public void setIndicator(char indicator)
    {
        this.indicator = indicator;
    }

    /** Puts the values in the texts for their variables %1, %2, ... */
    public SystemMessage makeSubstitution(Object[] values)
    {
        for (int i = 0; i < values.length; i++)
        {
            String value = values[i] == null ? "" : values[i].toString(); //$NON-NLS-1$
            levelOne = sub(levelOne, String.valueOf(prefixChar) + (i + 1), value); //$NON-NLS-1$
            levelTwo = sub(levelTwo, String.valueOf(prefixChar) + (i + 1), value); //$NON-NLS-1$
        }
        return this;
    }

    public SystemMessage makeSubstitution(Object value1, Object value2)
    {
        return makeSubstitution(new Object[] {value1, value2});
    }

    public SystemMessage makeSubstitution(Object value)
    {
        return makeSubstitution(new Object[] {value});
    }

    /** The text with each occurrence of the variable replaced by the value. */
    public static String sub(String text, String variable, String value)
    {
        if (text == null || variable == null || variable.length() == 0)
            return text;
        StringBuffer result = new StringBuffer();
        int from = 0;
        int at;
        while ((at = text.indexOf(variable, from)) >= 0)
        {
            result.append(text.substring(from, at)).append(value);
            from = at + variable.length();
        }
        return result.append(text.substring(from)).toString();
    }

    // ---- added for the IBM i RSE integration (052_rse) ----
    public static final char COMPLETION = 'C';
    public static final char INFORMATION = 'I';
    public static final char INQUIRY = 'Q';
    public static final char WARNING = 'W';
    public static final char ERROR = 'E';
    public static final char UNEXPECTED = 'U';

    /** The id without the type letter at its end. */
    public String getMessageNumber()
    {
        return id != null && id.length() > 0 && Character.isLetter(id.charAt(id.length() - 1)) ? id.substring(0, id.length() - 1) : id;
    }

    public SystemMessage makeSubstitution(Object value1, Object value2, Object value3)
    {
        return makeSubstitution(new Object[] { value1, value2, value3 });
    }

    public SystemMessage makeSubstitution(Object value1, Object value2, Object value3, Object value4)
    {
        return makeSubstitution(new Object[] { value1, value2, value3, value4 });
    }

    /** How many distinct substitution variables (%1, %2, ...) the texts hold. */
    public int getNumSubstitutionVariables()
    {
        int n = 0;
        String all = (levelOne == null ? "" : levelOne) + (levelTwo == null ? "" : levelTwo); //$NON-NLS-1$ //$NON-NLS-2$
        while (all.indexOf("%" + (n + 1)) >= 0) //$NON-NLS-1$
            n++;
        return n;
    }

    private char prefixChar = '%';

    /** The character in front of a substitution variable's number (% by default, & for host messages). */
    public void setPrefixChar(char prefix)
    {
        prefixChar = prefix;
    }

    public char getPrefixChar()
    {
        return prefixChar;
    }
}
