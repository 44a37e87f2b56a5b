/*
 * Stand-in for the maker's development-center Java parser (com.ibm.db2.tools.dev.dc.cm.parser.cc), outside code
 * that is not fetched. It reads the classes of a compilation unit and the methods declared directly in them
 * (modifiers, return type, name, parameter types), after removing comments and string/char literals; unbalanced
 * braces or parentheses are a parse error. The classes gathered before an error are kept. Only the members the
 * project calls.
 */
package com.ibm.db2.tools.dev.dc.cm.parser.cc;

import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.ibm.db2.tools.dev.dc.cm.parser.ClassInfo;
import com.ibm.db2.tools.dev.dc.cm.parser.MethodInfo;

public class CCJavaParser
{
    private static final Pattern CLASS = Pattern.compile("\\b(?:class|interface)\\s+([A-Za-z_$][\\w$]*)");
    private static final Pattern METHOD = Pattern.compile(
        "((?:\\b(?:public|protected|private|static|final|synchronized|native|abstract)\\s+)*)([\\w$.]+(?:\\s*\\[\\s*\\])*)\\s+([A-Za-z_$][\\w$]*)\\s*\\(([^()]*)\\)\\s*(?:throws\\s+[\\w$.,\\s]+)?[{;]");

    private LpexCharStream input;
    private Vector classes = new Vector();

    public CCJavaParser(LpexCharStream input) { this.input = input; }

    public void ReInit(LpexCharStream input)
    {
        this.input = input;
        classes = new Vector();
    }

    public Vector getClasses() { return classes; }

    /** Blanks comments and literals, keeping line breaks so offsets still give lines. */
    static String strip(String text)
    {
        StringBuffer b = new StringBuffer(text);
        for (int i = 0; i < b.length(); i++) {
            char c = b.charAt(i);
            if (c == '/' && i + 1 < b.length() && (b.charAt(i + 1) == '/' || b.charAt(i + 1) == '*')) {
                boolean line = b.charAt(i + 1) == '/';
                int end = line ? b.indexOf("\n", i) : b.indexOf("*/", i + 2);
                end = end < 0 ? b.length() : line ? end : end + 2;
                for (int j = i; j < end; j++) if (b.charAt(j) != '\n') b.setCharAt(j, ' ');
                i = end - 1;
            } else if (c == '"' || c == '\'') {
                int j = i + 1;
                while (j < b.length() && b.charAt(j) != c && b.charAt(j) != '\n') j += b.charAt(j) == '\\' ? 2 : 1;
                for (int k = i + 1; k < Math.min(j, b.length()); k++) b.setCharAt(k, ' ');
                i = j;
            }
        }
        return b.toString();
    }

    static int lineOf(String text, int offset, int firstLine)
    {
        int line = firstLine;
        for (int i = 0; i < offset && i < text.length(); i++) if (text.charAt(i) == '\n') line++;
        return line;
    }

    public void CompilationUnit() throws ParseException
    {
        String text = strip(String.join("\n", input.lines()));
        Vector open = new Vector(); // per open brace: the class it opens, or null for any other block
        int parens = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '(') {
                parens++;
            } else if (c == ')') {
                if (--parens < 0) throw error(text, i, "unexpected )");
            } else if (c == '{') {
                Matcher m = CLASS.matcher(text).region(lastBrace(text, i), i);
                ClassInfo declared = null;
                if (m.find()) {
                    declared = new ClassInfo(m.group(1));
                    classes.add(declared);
                } else if (!open.isEmpty() && open.lastElement() != null) {
                    addMethod((ClassInfo) open.lastElement(), text, i);
                }
                open.add(declared);
            } else if (c == '}') {
                if (open.isEmpty()) throw error(text, i, "unexpected }");
                open.remove(open.size() - 1);
            }
        }
        if (!open.isEmpty() || parens > 0) throw error(text, text.length(), "unexpected end of file");
    }

    /** Just after the last brace or semicolon before i (where a declaration ending at i starts). */
    private static int lastBrace(String text, int i)
    {
        return Math.max(Math.max(text.lastIndexOf('{', i - 1), text.lastIndexOf('}', i - 1)), text.lastIndexOf(';', i - 1)) + 1;
    }

    /** A method declaration whose body opens at the brace at i, declared directly in the class. */
    private void addMethod(ClassInfo owner, String text, int i)
    {
        Matcher mm = METHOD.matcher(text).region(lastBrace(text, i), i + 1);
        if (!mm.find() || mm.end() != i + 1) return;
        String type = mm.group(2).trim();
        if (type.matches("public|protected|private|static|final|synchronized|native|abstract|new|return|else")) return;
        String params = mm.group(4).trim();
        String[] types = params.length() == 0 ? new String[0] : params.split(",");
        for (int k = 0; k < types.length; k++) {
            String t = types[k].trim().replaceAll("\\bfinal\\s+", "").replaceAll("\\s*\\[\\s*\\]", "[]");
            int sp = t.lastIndexOf(' ');
            String name = sp < 0 ? "" : t.substring(sp + 1);
            t = sp < 0 ? t : t.substring(0, sp).trim();
            types[k] = name.endsWith("[]") ? t + "[]" : t;
        }
        owner.getMethods().add(new MethodInfo(owner, mm.group(1).trim(), type, mm.group(3), types));
    }

    private ParseException error(String text, int offset, String message)
    {
        int line = lineOf(text, offset, input.firstLine());
        return new ParseException(message + " at line " + line, new Token(offset < text.length() ? String.valueOf(text.charAt(offset)) : "", line));
    }
}
