/*
 * Stand-in for the content evaluation library of the maker's Autonomic Computing toolkit
 * (com.ibm.ac.content.evaluation), the maker's, which is not to be had. Only the members the
 * project calls are present.
 */
package com.ibm.ac.content.evaluation.utils;

import com.ibm.ac.content.evaluation.ICondition;
import com.ibm.ac.content.evaluation.IContentProvider;
import com.ibm.ac.content.evaluation.IExpressionProvider;
import com.ibm.ac.content.evaluation.exceptions.UnSupportedExpressionException;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;

/**
 * Content and expressions of Common Base Events. An expression is one or more comparisons joined
 * by "and" (all must hold) or "or" (one must): FIELD OP VALUE, where FIELD is a property of the
 * event (msg, severity, priority, extensionName, creationTime, ...), a property of one of its parts
 * (sourceComponentId.component, reporterComponentId.location, msgDataElement.msgId,
 * situation.categoryName) or extendedDataElements.NAME (the element's first value); OP is one of
 * = != &lt; &lt;= &gt; &gt;= contains startsWith endsWith matches; VALUE is a quoted string or a
 * number. Values compare as numbers when both sides are numbers. Anything else (an XPath, say) is
 * not understood.
 */
public class CBEContentExpressionProvider implements IContentProvider, IExpressionProvider {
    private static final Pattern COMPARISON = Pattern.compile(
            "\\s*([A-Za-z][A-Za-z0-9_]*(?:\\.[A-Za-z0-9_.\\-]+)?)\\s*(!=|<=|>=|=|<|>|\\bcontains\\b|\\bstartsWith\\b|\\bendsWith\\b|\\bmatches\\b)\\s*('[^']*'|\"[^\"]*\"|-?[0-9]+(?:\\.[0-9]+)?)\\s*");
    private static final Pattern JOIN = Pattern.compile("\\s+(and|or)\\s+", Pattern.CASE_INSENSITIVE);

    public boolean accepts(Object content) {
        return content instanceof CommonBaseEvent;
    }

    public String getValue(Object content, String field) {
        CommonBaseEvent event = (CommonBaseEvent) content;
        int dot = field.indexOf('.');
        if (dot < 0)
            return property(event, field);
        String part = field.substring(0, dot);
        String rest = field.substring(dot + 1);
        if (part.equals("extendedDataElements")) {
            for (Iterator i = event.getExtendedDataElements().iterator(); i.hasNext();) {
                ExtendedDataElement x = (ExtendedDataElement) i.next();
                if (rest.equals(x.getName()))
                    return x.getValues().isEmpty() ? x.getHexValue() : String.valueOf(x.getValues().get(0));
            }
            return null;
        }
        Object child = get(event, part);
        return child == null ? null : property(child, rest);
    }

    public ICondition compile(String expression) throws UnSupportedExpressionException {
        final List comparisons = new ArrayList();
        String joiner = null;
        Matcher join = JOIN.matcher(expression);
        int start = 0;
        while (true) {
            boolean more = join.find();
            String piece = expression.substring(start, more ? join.start() : expression.length());
            Matcher m = COMPARISON.matcher(piece);
            if (!m.matches())
                throw new UnSupportedExpressionException("Not a comparison of event fields: " + piece.trim());
            String value = m.group(3);
            if (value.startsWith("'") || value.startsWith("\""))
                value = value.substring(1, value.length() - 1);
            comparisons.add(new String[] { m.group(1), m.group(2), value });
            if (!more)
                break;
            String j = join.group(1).toLowerCase();
            if (joiner != null && !joiner.equals(j))
                throw new UnSupportedExpressionException("Mixed and/or without brackets: " + expression);
            joiner = j;
            start = join.end();
        }
        final boolean any = "or".equals(joiner);
        return new ICondition() {
            public boolean holds(Object content, IContentProvider provider) {
                for (int i = 0; i < comparisons.size(); i++) {
                    String[] c = (String[]) comparisons.get(i);
                    boolean holds = compare(provider.getValue(content, c[0]), c[1], c[2]);
                    if (holds && any)
                        return true;
                    if (!holds && !any)
                        return false;
                }
                return !any;
            }
        };
    }

    static boolean compare(String actual, String op, String expected) {
        if (actual == null)
            return op.equals("!=");
        if (op.equals("contains"))
            return actual.indexOf(expected) >= 0;
        if (op.equals("startsWith"))
            return actual.startsWith(expected);
        if (op.equals("endsWith"))
            return actual.endsWith(expected);
        if (op.equals("matches"))
            return actual.matches(expected);
        int order;
        try {
            order = Double.compare(Double.parseDouble(actual.trim()), Double.parseDouble(expected.trim()));
        } catch (NumberFormatException notNumbers) {
            order = actual.compareTo(expected);
        }
        if (op.equals("="))
            return order == 0;
        if (op.equals("!="))
            return order != 0;
        if (op.equals("<"))
            return order < 0;
        if (op.equals("<="))
            return order <= 0;
        if (op.equals(">"))
            return order > 0;
        return order >= 0;
    }

    private static String property(Object target, String name) {
        Object value = get(target, name);
        return value == null ? null : String.valueOf(value);
    }

    private static Object get(Object target, String name) {
        if (name.length() == 0)
            return null;
        try {
            Method getter = target.getClass().getMethod("get" + Character.toUpperCase(name.charAt(0)) + name.substring(1));
            return getter.invoke(target);
        } catch (Exception e) {
            return null;
        }
    }
}
