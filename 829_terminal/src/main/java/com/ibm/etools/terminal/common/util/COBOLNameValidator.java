package com.ibm.etools.terminal.common.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Checks a COBOL data name: 1 to 30 letters, digits and hyphens, at least one letter, no hyphen
 * first or last, not a reserved word. convertToCobolName derives such a name from any text.
 */
public class COBOLNameValidator {

    public static final int VALID = 0;

    public static final int KEYWORD = 1;

    public static final int INVALID = 2;

    private static final int MAX_LENGTH = 30;

    private static final Set<String> RESERVED = new HashSet<String>(Arrays.asList(new String[] { "ACCEPT", "ACCESS", "ADD", "ADDRESS", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            "AFTER", "ALL", "ALSO", "ALTER", "AND", "ANY", "ARE", "AREA", "AT", "BEFORE", "BINARY", "BLANK", "BLOCK", "BY", "CALL", "CANCEL", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$ //$NON-NLS-14$ //$NON-NLS-15$ //$NON-NLS-16$
            "CHARACTER", "CLASS", "CLOSE", "CODE", "COMMA", "COMP", "COMPUTATIONAL", "COMPUTE", "CONTINUE", "COPY", "COUNT", "DATA", "DATE", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$
            "DELETE", "DISPLAY", "DIVIDE", "DIVISION", "ELSE", "END", "END-IF", "END-PERFORM", "ENTRY", "ENVIRONMENT", "EQUAL", "ERROR", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$
            "EVALUATE", "EXIT", "FALSE", "FD", "FILE", "FILLER", "FROM", "GIVING", "GO", "GOBACK", "GREATER", "IF", "IN", "INDEX", "INITIALIZE", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$ //$NON-NLS-14$ //$NON-NLS-15$
            "INPUT", "INSPECT", "INTO", "IS", "KEY", "LABEL", "LENGTH", "LESS", "LINKAGE", "MERGE", "MODE", "MOVE", "MULTIPLY", "NOT", "NULL", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$ //$NON-NLS-14$ //$NON-NLS-15$
            "NUMERIC", "OCCURS", "OF", "OPEN", "OR", "OUTPUT", "PERFORM", "PIC", "PICTURE", "POINTER", "PROCEDURE", "PROGRAM", "READ", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$
            "RECORD", "REDEFINES", "RETURN", "REWRITE", "SECTION", "SELECT", "SET", "SIZE", "SORT", "SPACE", "SPACES", "START", "STOP", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$
            "STRING", "SUBTRACT", "TABLE", "THAN", "THEN", "TIME", "TIMES", "TO", "TRUE", "UNTIL", "UP", "UPON", "USAGE", "USING", "VALUE", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$ //$NON-NLS-14$ //$NON-NLS-15$
            "VALUES", "VARYING", "WHEN", "WITH", "WORKING-STORAGE", "WRITE", "ZERO", "ZEROES", "ZEROS" })); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$

    private final int fValidity;

    public COBOLNameValidator(String name) {
        fValidity = validate(name);
    }

    /** VALID, KEYWORD or INVALID. */
    public int getValidity() {
        return fValidity;
    }

    private static int validate(String name) {
        if (name == null || name.length() == 0 || name.length() > MAX_LENGTH || name.startsWith("-") || name.endsWith("-")) //$NON-NLS-1$ //$NON-NLS-2$
            return INVALID;
        boolean letter = false;
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (Character.isLetter(c))
                letter = true;
            else if (!Character.isDigit(c) && c != '-')
                return INVALID;
        }
        if (!letter)
            return INVALID;
        return RESERVED.contains(name.toUpperCase()) ? KEYWORD : VALID;
    }

    /**
     * Leading characters up to the first letter are dropped, underscores become hyphens, other
     * characters that are not letters, digits or hyphens are dropped, letters are upper-cased and
     * the name is cut to 30 characters without a trailing hyphen; "" when the text has no letter.
     */
    public static String convertToCobolName(String text) {
        int start = 0;
        while (start < text.length() && !Character.isLetter(text.charAt(start)))
            start++;
        StringBuilder result = new StringBuilder();
        for (int i = start; i < text.length() && result.length() < MAX_LENGTH; i++) {
            char c = text.charAt(i) == '_' ? '-' : text.charAt(i);
            if (Character.isLetterOrDigit(c) || c == '-')
                result.append(Character.toUpperCase(c));
        }
        while (result.length() > 0 && result.charAt(result.length() - 1) == '-')
            result.setLength(result.length() - 1);
        return result.toString();
    }
}
