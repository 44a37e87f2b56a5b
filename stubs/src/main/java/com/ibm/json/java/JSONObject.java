/*
 * Stand-in for the maker's JSON4J library (com.ibm.json.java), the maker's, which is never fetched.
 * Only the members the project calls are present.
 */
package com.ibm.json.java;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A JSON object as a map from names to values: String, Long or Double, Boolean, null,
 * JSONObject, or a List of values for an array.
 */
public class JSONObject extends HashMap<String, Object> implements JSONArtifact
{
    private static final long serialVersionUID = 1L;

    /** Reads one JSON object from the UTF-8 stream. */
    public static JSONObject parse(InputStream in) throws IOException
    {
        return parse(new InputStreamReader(in, "UTF-8")); //$NON-NLS-1$
    }

    public static JSONObject parse(String text) throws IOException
    {
        return parse(new StringReader(text));
    }

    public static JSONObject parse(Reader reader) throws IOException
    {
        StringBuilder b = new StringBuilder();
        char[] buf = new char[4096];
        for (int n; (n = reader.read(buf)) > 0;)
            b.append(buf, 0, n);
        Parser p = new Parser(b.toString());
        Object value = p.value();
        p.skipSpace();
        if (!(value instanceof JSONObject) || p.pos < p.text.length())
            throw new IOException("Not a JSON object"); //$NON-NLS-1$
        return (JSONObject)value;
    }

    /** This object as compact JSON text: names and strings quoted and escaped, maps and lists nested. */
    public String serialize() throws IOException
    {
        StringBuilder b = new StringBuilder();
        write(this, b);
        return b.toString();
    }

    /** This object as JSON text; verbose puts each member on its own line, indented by four spaces. */
    public String serialize(boolean verbose) throws IOException
    {
        if (!verbose)
            return serialize();
        StringBuilder b = new StringBuilder();
        writeIndented(this, b, 0);
        return b.toString();
    }

    static void writeIndented(Object value, StringBuilder b, int depth) throws IOException
    {
        if (value instanceof java.util.Map || value instanceof java.util.Collection)
        {
            boolean map = value instanceof java.util.Map;
            java.util.Collection<?> items = map ? ((java.util.Map<?, ?>)value).entrySet() : (java.util.Collection<?>)value;
            b.append(map ? '{' : '[');
            if (items.isEmpty())
            {
                b.append(map ? '}' : ']');
                return;
            }
            boolean first = true;
            for (Object item : items)
            {
                if (!first)
                    b.append(',');
                first = false;
                b.append('\n');
                indent(b, depth + 1);
                if (map)
                {
                    java.util.Map.Entry<?, ?> e = (java.util.Map.Entry<?, ?>)item;
                    write(String.valueOf(e.getKey()), b);
                    b.append(": "); //$NON-NLS-1$
                    writeIndented(e.getValue(), b, depth + 1);
                }
                else
                    writeIndented(item, b, depth + 1);
            }
            b.append('\n');
            indent(b, depth);
            b.append(map ? '}' : ']');
        }
        else
            write(value, b);
    }

    private static void indent(StringBuilder b, int depth)
    {
        for (int i = 0; i < depth; i++)
            b.append("    "); //$NON-NLS-1$
    }

    /** Reads one JSON value (object, array, string, number, literal) that is all of the text. */
    static Object parseValue(String text) throws IOException
    {
        Parser p = new Parser(text);
        Object value = p.value();
        p.skipSpace();
        if (p.pos < p.text.length())
            throw new IOException("Text after the JSON value"); //$NON-NLS-1$
        return value;
    }

    static void write(Object value, StringBuilder b) throws IOException
    {
        if (value == null || value instanceof Boolean || value instanceof Number)
            b.append(String.valueOf(value));
        else if (value instanceof java.util.Map)
        {
            b.append('{');
            boolean first = true;
            for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>)value).entrySet())
            {
                if (!first)
                    b.append(',');
                first = false;
                write(String.valueOf(e.getKey()), b);
                b.append(':');
                write(e.getValue(), b);
            }
            b.append('}');
        }
        else if (value instanceof java.util.Collection)
        {
            b.append('[');
            boolean first = true;
            for (Object o : (java.util.Collection<?>)value)
            {
                if (!first)
                    b.append(',');
                first = false;
                write(o, b);
            }
            b.append(']');
        }
        else
        {
            String s = value.toString();
            b.append('"');
            for (int i = 0; i < s.length(); i++)
            {
                char c = s.charAt(i);
                switch (c)
                {
                    case '"': b.append("\\\""); break; //$NON-NLS-1$
                    case '\\': b.append("\\\\"); break; //$NON-NLS-1$
                    case '\n': b.append("\\n"); break; //$NON-NLS-1$
                    case '\r': b.append("\\r"); break; //$NON-NLS-1$
                    case '\t': b.append("\\t"); break; //$NON-NLS-1$
                    default:
                        if (c < 0x20 || c == '\u2028' || c == '\u2029')
                            b.append(String.format("\\u%04x", (int)c)); //$NON-NLS-1$
                        else
                            b.append(c);
                }
            }
            b.append('"');
        }
    }

    private static final class Parser
    {
        final String text;
        int pos;

        Parser(String text)
        {
            this.text = text;
        }

        void skipSpace()
        {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos)))
                pos++;
        }

        char next() throws IOException
        {
            skipSpace();
            if (pos >= text.length())
                throw new IOException("Unexpected end of JSON text"); //$NON-NLS-1$
            return text.charAt(pos);
        }

        void expect(char c) throws IOException
        {
            if (next() != c)
                throw new IOException("Expected '" + c + "' at " + pos); //$NON-NLS-1$ //$NON-NLS-2$
            pos++;
        }

        Object value() throws IOException
        {
            char c = next();
            if (c == '{')
            {
                pos++;
                JSONObject o = new JSONObject();
                if (next() == '}')
                {
                    pos++;
                    return o;
                }
                do
                {
                    String name = string();
                    expect(':');
                    o.put(name, value());
                }
                while (comma());
                expect('}');
                return o;
            }
            if (c == '[')
            {
                pos++;
                List<Object> a = new JSONArray();
                if (next() == ']')
                {
                    pos++;
                    return a;
                }
                do
                    a.add(value());
                while (comma());
                expect(']');
                return a;
            }
            if (c == '"')
                return string();
            if (text.startsWith("true", pos)) //$NON-NLS-1$
                return word(4, Boolean.TRUE);
            if (text.startsWith("false", pos)) //$NON-NLS-1$
                return word(5, Boolean.FALSE);
            if (text.startsWith("null", pos)) //$NON-NLS-1$
                return word(4, null);
            int start = pos;
            while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0) //$NON-NLS-1$
                pos++;
            String num = text.substring(start, pos);
            try
            {
                return num.matches("-?\\d+") ? (Object)Long.valueOf(num) : (Object)Double.valueOf(num); //$NON-NLS-1$
            }
            catch (NumberFormatException e)
            {
                throw new IOException("Bad JSON value at " + start); //$NON-NLS-1$
            }
        }

        private Object word(int length, Object value)
        {
            pos += length;
            return value;
        }

        private boolean comma() throws IOException
        {
            if (next() == ',')
            {
                pos++;
                return true;
            }
            return false;
        }

        String string() throws IOException
        {
            expect('"');
            StringBuilder b = new StringBuilder();
            while (true)
            {
                if (pos >= text.length())
                    throw new IOException("Unterminated JSON string"); //$NON-NLS-1$
                char c = text.charAt(pos++);
                if (c == '"')
                    return b.toString();
                if (c != '\\')
                {
                    b.append(c);
                    continue;
                }
                char e = text.charAt(pos++);
                switch (e)
                {
                    case 'n': b.append('\n'); break;
                    case 't': b.append('\t'); break;
                    case 'r': b.append('\r'); break;
                    case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    case 'u': b.append((char)Integer.parseInt(text.substring(pos, pos + 4), 16)); pos += 4; break;
                    default: b.append(e);
                }
            }
        }
    }
}
