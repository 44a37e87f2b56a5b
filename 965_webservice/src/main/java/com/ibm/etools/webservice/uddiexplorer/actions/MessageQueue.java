/*
 * Collects status and error strings from the actions in one shared, lazily created instance and
 * hands them out as a single block, emptying the list each time it is read.
 */
package com.ibm.etools.webservice.uddiexplorer.actions;

import com.ibm.etools.webservice.util.HtmlUtils;

import java.util.Enumeration;
import java.util.Vector;

/**
 * <p>Message queue manager</p>
*/

public class MessageQueue { 
    private static MessageQueue fMessageQueue;
    private Vector<String> fMessageList = new Vector<String>();

    protected MessageQueue() {
    }

    public static MessageQueue getInstance() {
        if (fMessageQueue == null) {
            fMessageQueue = new MessageQueue();
        }
        return fMessageQueue;
    }
    
    public void addMessage(String message) {
        fMessageList.addElement(message);
    }
    
    /**
     * Joins every queued message, each followed by the HTML line separator, then clears the list,
     * so each message is returned only once; with nothing queued it returns an empty string.
     */
    public String getMessagesFromList() {

        StringBuffer messageBuffer = new StringBuffer();
        String eol = HtmlUtils.lineSeparator();

        if (fMessageList.size() == 0) {
            return "";
        }        
        
        Enumeration<String> messages = fMessageList.elements();
        
        while(messages.hasMoreElements()) {
            String currentMessage = (String)messages.nextElement();
            messageBuffer.append(currentMessage).append(eol);
        }

        fMessageList.removeAllElements();
        return messageBuffer.toString();
    }
}
