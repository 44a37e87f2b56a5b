/*
 * Stand-in for Eclipse TPTP's static log parser framework (org.eclipse.hyades.logging.parsers),
 * which no registry serves: a parser that can also follow a growing log. It numbers events that
 * share a creation time, applies the sensor filter exit named by "filterExitClass" with the
 * XPath in "filter", and lets the subclass mark the end of the current input.
 */
package org.eclipse.hyades.logging.parsers;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.eclipse.hyades.logging.adapter.util.IFilterExit;

public abstract class MonitoringParser extends Parser {
    /** Sequence numbers of events per creation time. */
    protected SequenceNumbers seqNums = new SequenceNumbers();
    protected IFilterExit filterExitClassInstance;
    private boolean endOfFile;

    public void setConfiguration(Hashtable config) throws LogParserException {
        super.setConfiguration(config);
        Object exitClass = config.get("filterExitClass");
        if (exitClass != null) {
            try {
                filterExitClassInstance = (IFilterExit) Class.forName(exitClass.toString(), true, getClass().getClassLoader()).newInstance();
            } catch (Exception e) {
                throw new LogParserException("Cannot create filter exit " + exitClass, e);
            }
            filterExitClassInstance.setFilter((String) config.get("filter"));
        }
    }

    public void preParse() throws LogParserException {
        super.preParse();
        endOfFile = false;
        seqNums = new SequenceNumbers();
    }

    /** Marks the end of the current input: parse() stops asking for batches. */
    protected void setEndOfFile() {
        endOfFile = true;
    }

    protected boolean isEndOfFile() {
        return endOfFile;
    }

    /** Numbers events with equal creation times 0, 1, 2 ... in the order asked. */
    public static class SequenceNumbers {
        private final Map counts = new HashMap();

        public long getSequenceNumber(String creationTime) {
            Long last = (Long) counts.get(creationTime);
            long next = last == null ? 0 : last.longValue() + 1;
            counts.put(creationTime, new Long(next));
            return next;
        }
    }
}
