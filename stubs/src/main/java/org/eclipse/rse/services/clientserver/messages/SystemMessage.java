/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.clientserver.messages;

/** A message shown to the user: a first-level text and its longer help. */
public class SystemMessage
{
    private final String id;
    private final String levelOne;
    private final String levelTwo;

    public SystemMessage(String componentAbbr, String subComponentAbbr, String messageNumber, char type, String l1, String l2)
    {
        this.id = componentAbbr + subComponentAbbr + messageNumber + type;
        this.levelOne = l1;
        this.levelTwo = l2;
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
}
