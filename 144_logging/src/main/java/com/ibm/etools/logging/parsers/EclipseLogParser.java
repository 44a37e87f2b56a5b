package com.ibm.etools.logging.parsers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.AssociationEngine;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;

/**
 * Parses the Eclipse .log format. !SESSION, !ENTRY and !SUBENTRY each become an event, and entries
 * and subentries are linked to their session and to their parent.
 */
public class EclipseLogParser extends AbstractLogParser {

    /**
     * This SimpleDateFormat is static and shared, and SimpleDateFormat is not thread-safe, so
     * parsing from more than one thread at once can corrupt results.
     */
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss.SSS"); //$NON-NLS-1$

    private static final int UNKNOWN = -1;

    private static final int SESSION = 0;
    
    private static final int ENTRY = 1;
    
    private static final int SUBENTRY = 2;

    // Store the parents.
    private List parents = new ArrayList();

    // Unget mechanism.
    private String buffer;

    // The inferred session source ID.
    private String sessionId;

    // The session sequence number.
    private long seqNum;
    
    private AssociationEngine sessionAssoc;
    
    private AssociationEngine subentryAssoc;

    /**
     * Each parse run gets new association engine IDs and restarts sequence numbers at 0.
     */
    public void preParse() throws LogParserException {
        super.preParse();
        
        // Create the session association engine.
        sessionAssoc = EventFactory.eINSTANCE.createAssociationEngine();
        sessionAssoc.setId(Guid.generate());
        sessionAssoc.setName("Session entries"); //$NON-NLS-1$
        sessionAssoc.setType("Correlated"); //$NON-NLS-1$
        
        // Create the subentry association engine.
        subentryAssoc = EventFactory.eINSTANCE.createAssociationEngine();
        subentryAssoc.setId(Guid.generate());
        subentryAssoc.setName("Subentries"); //$NON-NLS-1$
        subentryAssoc.setType("Correlated"); //$NON-NLS-1$
        
        seqNum = 0;
    }

    // We have to read multiple lines ahead for the stack trace when there
    // are stack traces. We store the last line read here.
    private String bufReadLine() throws LogParserException {
        if (buffer != null) {
            String result = buffer;
            buffer = null;
            return result;
        } else {
            return readALine();
        }
    }
    // High level parse method
    public CommonBaseEvent[] parseNext() throws LogParserException {
        String line = null;
        try {
            arrayIndex = 0;

            int type = UNKNOWN;
            // Lines that start no event are skipped. The read-ahead line left in buffer by
            // readMultiline is handed out first, so a following event header is not lost.
            while ((line = bufReadLine()) != null) {
                type = eventStart(line);
                if (type != UNKNOWN) {
                    messages[arrayIndex] = parseEvent(line, type);
                    arrayIndex++;
                    recordCount++;
                    if (arrayIndex == MessageArraySize) {
                        arrayIndex = 0;
                        return messages;
                    }
                }
            }
            if (curLineNumber == 0 || recordCount == 0) {
                getExceptionHandler()
                        .handleException(
                                LogParserUtilities
                                        .getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
            }
        } catch (Exception e) {
            getExceptionHandler()
            .handleException(
                    e,
                    LogParserUtilities
                            .getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
                    curLineNumber, line);
        }
        if (arrayIndex == 0) {
            setEndOfFile();
            return null;
        } else {

            for (int index = arrayIndex; index < MessageArraySize; index++) {
                messages[index] = null;
            }
            return messages;
        }
    }

    /**
     * Determine whether the line begins an event.
     */
    protected static int eventStart(String line) {
        if (line.startsWith("!SESSION")) //$NON-NLS-1$
            return SESSION;
        else if (line.startsWith("!ENTRY")) //$NON-NLS-1$
            return ENTRY;
        else if (line.startsWith("!SUBENTRY")) //$NON-NLS-1$
            return SUBENTRY;
        else
            return UNKNOWN;
    }

    /**
     * Determine whether the line begins a token (event or message or stack).
     */
    protected static boolean tokenStart(String line) {
        if (line.startsWith("!MESSAGE")) //$NON-NLS-1$
            return true;
        else if (line.startsWith("!STACK")) //$NON-NLS-1$
            return true;
        else if (eventStart(line) != UNKNOWN)
            return true;
        else
            return false;
    }

    /**
     * Process a !SESSION, !ENTRY or !SUBENTRY.
     */
    protected CommonBaseEvent parseEvent(String line, int type) throws LogParserException {
        CommonBaseEvent event = null;
        switch (type) {
        case SESSION:
            // Generate the session start event.
            event = processSession(line);
            
            // Remember the ID for the item.
            sessionId = event.getGlobalInstanceId();
            
            // Read the rest of the session tag.
            readSessionProperties(event);
            break;
        case ENTRY:
            // Generate the entry event.
            event = processEntry(line, false);

            // Read the rest of the entry.
            readMessage(event);
            readStack(event);
            
            // Add the association back to the session.
            if (sessionId != null)
                event.addAssociatedEvent(sessionAssoc.getName(), sessionAssoc.getType(), 
                        sessionAssoc.getId(), new String[] { sessionId });
            
            // Reset the state.
            parents.clear();
            // parents holds event IDs by nesting depth: index 0 is the current entry, and index n
            // is the latest subentry at depth n.
            parents.add(event.getGlobalInstanceId());
            break;
        case SUBENTRY:
            // Generate the subentry event.
            event = processEntry(line, true);
            
            // Read the rest of the entry.
            readMessage(event);
            readStack(event);
            
            // Add the association back to the session.
            if (sessionId != null)
                event.addAssociatedEvent(sessionAssoc.getName(), sessionAssoc.getType(), 
                        sessionAssoc.getId(), new String[] { sessionId });
            
            // Retrieve the depth.
            List elements = event.getExtendedDataElements("depth");
            if (elements.size() > 0) {
                ExtendedDataElement depth = (ExtendedDataElement) elements.get(0);
                if (depth != null) {
                    int depthInt = depth.getValuesAsInt();
                    
                    // Set up the new parent list.
                    setNewParent(event.getGlobalInstanceId(), depthInt);
                    
                    // Use the parent one back as the parent ID.
                    String parentId = (String) parents.get(depthInt - 1);
                    event.addAssociatedEvent(subentryAssoc.getName(), subentryAssoc.getType(), 
                            subentryAssoc.getId(), new String[] { parentId });
                }
            }
            break;
        }
        
        return event;
    }
    
    /**
     * If depth is beyond the end of the list, the ID is appended rather than placed at that index.
     * Entries deeper than depth are left as they were.
     */
    private void setNewParent(String eventId, int depth) {
        if (depth + 1 > parents.size()) {
            parents.add(eventId);
        } else {
            parents.set(depth, eventId);
        }
    }

    /**
     * Read the !SESSION property keys and values.
     * 
     * @param event
     * @throws LogParserException
     */
    protected void readSessionProperties(CommonBaseEvent event) throws LogParserException {
        // Reads name/value lines until a blank line or a line with neither ":" nor "=". Such a
        // line is used up and not pushed back.
        String line;
        while ((line = readALine()) != null) {
            if (line.trim().length() == 0)
                return;
            int sep = line.indexOf(':');
            if (sep == -1)
            	sep = line.indexOf('=');
            if (sep == -1)
                return;
            String name = line.substring(0, sep);
            String value = line.substring(sep+1, line.length());
            event.addExtendedDataElement(name, value);
        }
    }

    /**
     * Read the by line !MESSAGE content.
     * 
     * @param event
     * @throws LogParserException
     */
    protected void readMessage(CommonBaseEvent event) throws LogParserException {
        String[] message = readMultiline("!MESSAGE "); //$NON-NLS-1$
        if (message != null)
            if (message.length != 1) {
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < message.length; i++)
                    sb.append(message[i]).append('\n');
                event.setMsg(sb.toString());
            }
        	  else
        		event.setMsg(message[0]);        	
    }

    /**
     * Read the by line !STACK content.
     * 
     * @param event
     * @throws LogParserException
     */
    protected void readStack(CommonBaseEvent event) throws LogParserException{
        String[] stack = readMultiline("!STACK "); //$NON-NLS-1$
        if (stack != null)
            event.addExtendedDataElement("stacktrace", stack); //$NON-NLS-1$
            // This return runs whether or not a stack was read; only the call above it depends on
            // the null check.
            return;
    }

    /**
     * Read a multi-line sequence for the !MESSAGE or !STACK tokens.
     */
    protected String[] readMultiline(String token) throws LogParserException {
        // Returns null and pushes the line back when the next line does not start with token.
        // Continuation lines are read until the next token start, and that line is pushed back for
        // the next reader.
        String line = bufReadLine();
        if (line == null)
            return null;
        if (line.startsWith(token)) {
            List strings = new ArrayList();
            strings.add(line.substring(token.length()));
            while (((line = readALine()) != null) && (!tokenStart(line)))
                strings.add(line);
            if (line != null && tokenStart(line))
                buffer = line;
            return (String[]) strings.toArray(new String[strings.size()]);
        } else {
            buffer = line;
            return null;
        }
    }


    public String getName() {
        return "Eclipse Log Parser"; //$NON-NLS-1$
    }

    public String getVersion() {
        return "1.0"; //$NON-NLS-1$        
    }

    /**
     * Process a session item.
     */
    protected CommonBaseEvent processSession(String content) {
        // Save off the date.
        long date = parseDate(content.substring(9, 32));
        
        // Create the session CommonBaseEvent.
        CommonBaseEvent event = EventFactory.eINSTANCE.createCommonBaseEvent();
        event.setGlobalInstanceId(Guid.generate());
        event.setSequenceNumber(seqNum++);
        event.setCreationTimeAsLong(date);
        
        // Set the reporter.
        event.setReporterComponentId(createComponentIdentification("framework")); //$NON-NLS-1$
        
        // Set the source.
        event.setSourceComponentId(createComponentIdentification("framework")); //$NON-NLS-1$
        
        // Set the situation
        Situation situation = EventFactory.eINSTANCE.createSituation();
        situation.setStartSituation("INTERNAL", "START INITIATED", "SUCCESSFUL"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$  
        event.setSituation(situation);        
        return event;
    }

    /**
     * Process an entry or subentry item.
     */
    protected CommonBaseEvent processEntry(String content, boolean subentry) {
        StringTokenizer stok = new StringTokenizer(content, " "); //$NON-NLS-1$
        // Tokenizing on spaces, fewer than 5 tokens means the line carries no severity or code
        // fields, so those are skipped.
        boolean byFramework = (stok.countTokens() < 5);
        stok.nextToken();

        // Create the event.
        CommonBaseEvent event = EventFactory.eINSTANCE.createCommonBaseEvent();
        event.setGlobalInstanceId(Guid.generate());
        event.setSequenceNumber(seqNum++);

        if (subentry) {
            // Get the depth if this is a subentry and add it as an extended data element.
        	int depthInt = parseShort(stok.nextToken());
        	event.addExtendedDataElementWithIntValue("depth",depthInt); //$NON-NLS-1$
        }

        // Get the plug-in ID which will be the reporter and the source.
        String pluginId = stok.nextToken();
        event.setReporterComponentId(createComponentIdentification(pluginId));
        event.setSourceComponentId(createComponentIdentification(pluginId));
        
        if (!byFramework) {
            // Get the severity.
        	short severity = parseShort(stok.nextToken()); 
        	severity = convertSeverity(severity);
        	event.setSeverity(severity);

            // Get the code.
        	int codeInt = parseShort(stok.nextToken());
        	event.addExtendedDataElementWithIntValue("code",codeInt);  //$NON-NLS-1$
        }

        // Generate the date string from the remaining tokens and set the 
        // timestamp.
        StringBuffer dateBuffer = new StringBuffer();
        // The date spans several tokens, so they are joined with a trailing space;
        // SimpleDateFormat ignores text after a match.
        while (stok.hasMoreTokens()) {
            dateBuffer.append(stok.nextToken()).append(" "); //$NON-NLS-1$
        }
        long date = parseDate(dateBuffer.toString());
        event.setCreationTimeAsLong(date);

        // Set the situation
        Situation situation = EventFactory.eINSTANCE.createSituation();
        situation.setReportSituation("INTERNAL", "LOG"); //$NON-NLS-1$ //$NON-NLS-2$
        event.setSituation(situation);
        
        return event;
    }

    /**
     * Convert the Eclipse severity, which is a bit flag, to the standard 
     * severity.
     */
    private static short convertSeverity(short severity) {
        // 0 and 8 become 0, 1 becomes 10, 2 becomes 30 and 4 becomes 60. Any other value, a
        // combined bit set such as 6 for example, passes through unchanged.
        switch (severity) {
        case 0:
        	/* OK: convert to severity 0 */
            return 0;  
        case 1:
        	/* INFO: convert to severity 10 */
            return 10;  
        case 2:
        	/* WARNING: convert to severity 30 */
            return 30; 
        case 4:
        	/* ERROR: convert to severity 60 */
            return 60;
        case 8:
        	/* CANCEL: convert to severity 0 */
            return 0;
        default:
            return severity;
        }
    }
    
    private ComponentIdentification createComponentIdentification(String pluginId) {
        ComponentIdentification component = EventFactory.eINSTANCE
                .createComponentIdentification();
        component.setComponent("Eclipse"); //$NON-NLS-1$
        component.setComponentIdType("ProductName"); //$NON-NLS-1$
        component.setSubComponent(pluginId);
        component.setLocation(localHostId);
        component.setLocationType(localHostIdFormat);
        return component;
    }
    
    /**
     * A date that cannot be parsed becomes 0, which is the epoch, rather than failing the event.
     */
    private static long parseDate(String date) {
        try {
            return DATE_FORMAT.parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
    
    private static short parseShort(String token) {
        try {
            return Short.parseShort(token);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
