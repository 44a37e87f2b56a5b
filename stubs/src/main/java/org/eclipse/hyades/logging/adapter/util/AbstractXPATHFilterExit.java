/*
 * Stand-in for Eclipse TPTP's Generic Log Adapter runtime (org.eclipse.hyades.logging.adapter.util),
 * which no registry serves: a filter exit that reads a record's severity and creation time (through
 * the subclass) and tests them against an XPath filter of the form
 * /CommonBaseEvent[@severity >= 30 and @creationTime > '2005-01-01T00:00:00Z' or ...].
 * Comparisons (=, !=, <, <=, >, >=) on @severity (numbers) and @creationTime (xsd:dateTime) are
 * joined by "and" (binding tighter) and "or"; without a predicate every record passes.
 */
package org.eclipse.hyades.logging.adapter.util;

import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.hyades.logging.events.cbe.util.EventHelpers;

public abstract class AbstractXPATHFilterExit implements IFilterExit {
    private static final Pattern TERM = Pattern.compile("\\s*@(severity|creationTime)\\s*(!=|<=|>=|=|<|>)\\s*(?:'([^']*)'|\"([^\"]*)\"|([^\\s\\]]+))\\s*");

    private String expression;
    private short currentSeverity;
    private String currentCreationTime = "";

    public AbstractXPATHFilterExit() throws InstantiationException {
    }

    /** The severity the subclass reads from a raw record. */
    public abstract short parseSeverity(String record);

    /** The creation time (xsd:dateTime) the subclass reads from a raw record. */
    public abstract String parseTime(String record);

    public void setConfiguration(Hashtable config) throws InstantiationException {
        setFilter((String) config.get("filter"));
    }

    public void setFilter(String expression) {
        this.expression = expression;
    }

    public short getCurrentSeverity() {
        return currentSeverity;
    }

    public String getCurrentCreationTime() {
        return currentCreationTime;
    }

    /** Unreadable records or filter terms fail with an AdapterException. */
    public boolean filter(String record) throws org.eclipse.hyades.logging.adapter.AdapterException {
        try {
            return test(record);
        } catch (RuntimeException e) {
            throw new org.eclipse.hyades.logging.adapter.AdapterException(e.getMessage(), e);
        }
    }

    private boolean test(String record) {
        currentSeverity = parseSeverity(record);
        currentCreationTime = parseTime(record);
        if (expression == null) return true;
        int open = expression.indexOf('[');
        int close = expression.lastIndexOf(']');
        if (open < 0 || close < open) return true;
        String predicate = expression.substring(open + 1, close);
        String[] alternatives = predicate.split("\\s+or\\s+");
        for (int i = 0; i < alternatives.length; i++) {
            String[] terms = alternatives[i].split("\\s+and\\s+");
            boolean all = true;
            for (int j = 0; j < terms.length && all; j++) all = term(terms[j]);
            if (all) return true;
        }
        return false;
    }

    private boolean term(String term) {
        Matcher m = TERM.matcher(term);
        if (!m.matches()) throw new IllegalArgumentException("Unsupported filter term: " + term);
        String value = m.group(3) != null ? m.group(3) : m.group(4) != null ? m.group(4) : m.group(5);
        int cmp;
        if (m.group(1).equals("severity")) {
            cmp = Double.compare(currentSeverity, Double.parseDouble(value));
        } else {
            long a = EventHelpers.dateToLong(currentCreationTime);
            long b = EventHelpers.dateToLong(value);
            cmp = a < b ? -1 : a == b ? 0 : 1;
        }
        String op = m.group(2);
        if (op.equals("=")) return cmp == 0;
        if (op.equals("!=")) return cmp != 0;
        if (op.equals("<")) return cmp < 0;
        if (op.equals("<=")) return cmp <= 0;
        if (op.equals(">")) return cmp > 0;
        return cmp >= 0;
    }
}
