package com.ibm.etools.iseries.core.api;

import com.ibm.as400.access.AS400Message;
import com.ibm.etools.iseries.comm.interfaces.ISeriesJobName;

/** A host message returned by a command (id, text, type, severity). */
public class ISeriesMessage
{
    private final AS400Message message;

    public ISeriesMessage(AS400Message message)
    {
        this.message = message;
    }

    public String getMessageID()
    {
        return message.getID();
    }

    public String getMessage()
    {
        return message.getText();
    }

    public int getMessageSeverityInt()
    {
        return message.getSeverity();
    }

    public String getMessageType()
    {
        switch (message.getType())
        {
            case AS400Message.COMPLETION: return "COMPLETION"; //$NON-NLS-1$
            case AS400Message.DIAGNOSTIC: return "DIAGNOSTIC"; //$NON-NLS-1$
            case AS400Message.INFORMATIONAL: return "INFORMATIONAL"; //$NON-NLS-1$
            case AS400Message.INQUIRY: return "INQUIRY"; //$NON-NLS-1$
            case AS400Message.ESCAPE: return "ESCAPE"; //$NON-NLS-1$
            default: return String.valueOf(message.getType());
        }
    }

    /**
     * The job that a "Job NUMBER/USER/NAME submitted ..." message (CPC1221) names, or null when
     * the text names none.
     */
    public ISeriesJobName getSubmittedJobInformation()
    {
        String text = getMessage();
        if (text == null)
            return null;
        String[] words = text.split("\\s+"); //$NON-NLS-1$
        for (int i = 0; i < words.length; i++)
        {
            String[] parts = words[i].split("/"); //$NON-NLS-1$
            if (parts.length == 3 && parts[0].matches("\\d{6}")) //$NON-NLS-1$
                return new ISeriesJobName(parts[2], parts[1], parts[0]);
        }
        return null;
    }
}
