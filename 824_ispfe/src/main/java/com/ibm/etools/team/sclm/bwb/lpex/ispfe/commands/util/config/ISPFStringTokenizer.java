package com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util.config;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This splits ISPF command text on whitespace, but keeps quoted strings, including the blanks
 * inside them, as single tokens. All tokens are built at construction time.
 */
public class ISPFStringTokenizer {
    private final String stream;
    private final List<String> tokens = new ArrayList<String>();
    private Iterator<String> iterator;
    
    public ISPFStringTokenizer(String text) {
        stream = text;
        tokenize();
        iterator = tokens.iterator();
    }

    public int countTokens() {
        return tokens.size();
    }

    private void tokenize() {
        int index = 0;
        char firstChar;
        StringBuffer thisToken = new StringBuffer();
        boolean inQuotes;
        char quoteChar;
        
        // For empty or blank text there are no tokens, which also keeps charAt from running past
        // the end below.
        if (stream.trim().length() == 0)
            return;
        
        // outer loop to separate tokens out of the text
        while (true) {

            // skip over any initial whitespace
            firstChar = stream.charAt(index++);
            while (Character.isWhitespace(firstChar) && index < stream.length()) {
                firstChar = stream.charAt(index++);
            }
            // This stops when only trailing whitespace is left, so no empty token is added.
            if (index >= stream.length() && Character.isWhitespace(firstChar))
                return;
            
            // if token is enclosed in quotes, we'll copy text
            // (including blanks) until quote is found at the end of token
            quoteChar = firstChar;
            // The quote characters stay in the token; for example, 'a b' becomes one token, quotes
            // included.
            inQuotes = (firstChar == '\'' || firstChar == '\"');
            thisToken.append(firstChar);
            
            // look for delimited character data
            // e.g. C'....'
            if (!inQuotes && index < stream.length()) {
                char secondChar = stream.charAt(index);
                if (secondChar == '\'' || secondChar == '\"') {
                    // Prefixes such as C, P, R and T before a quote start a delimited string; for
                    // example, c'x y' becomes one token with its prefix kept.
                    switch (firstChar) {
                        case 'C':
                        case 'c':
                        case 'P':
                        case 'p':
                        case 'R':
                        case 'r':
                        case 'T':
                        case 't':
                            quoteChar = secondChar;
                            inQuotes = true;
                            thisToken.append(secondChar);
                            ++index;
                            break;
                        default:
                            break;
                    }
                }
            }
            
            // inner loop to process remaining characters of one token
            while (true) {
                if (index >= stream.length()) {
                    // last token
                    if (thisToken.length() > 0) {
                        tokens.add(thisToken.toString());
                    }
                    return;
                }
                
                // get next char
                char nextChar = stream.charAt(index++);
                
                // inside quotes, a quote followed by whitespace or the
                // end of the text is the terminator
                if (inQuotes) {
                    // A quote only ends the string when whitespace or the end of the text follows
                    // it, so 'it's' stays one token. An unclosed quote runs on to the end of the
                    // text.
                    if (nextChar == quoteChar
                     && (index >= stream.length() || Character.isWhitespace(stream.charAt(index)))) {
                        // here it is the terminator
                        thisToken.append(nextChar);
                        inQuotes = false;
                        tokens.add(thisToken.toString());
                        thisToken.setLength(0);

                        if (index >= stream.length()) {
                            // last token
                            if (thisToken.length() > 0) {
                                tokens.add(thisToken.toString());
                            }
                            return;
                        }
                        break; // exit inner loop for next token
                    } else {
                        thisToken.append(nextChar);
                    }
                } else {
                    // if next char is whitespace, we have the complete parm
                    // we can now process it and exit inner loop for next token
                    if (Character.isWhitespace(nextChar)) {
                        tokens.add(thisToken.toString());
                        thisToken.setLength(0);

                        if (index >= stream.length()) {
                            // last token
                            if (thisToken.length() > 0) {
                                tokens.add(thisToken.toString());
                            }
                            return;
                        }
                        break; // exit inner loop for next token
                    } else {
                        thisToken.append(nextChar);
                    }
                }

                if (index >= stream.length()) {
                    // last token
                    if (thisToken.length() > 0) {
                        tokens.add(thisToken.toString());
                    }
                    return;
                }
            } // inner loop
        } // outer loop
    }

    public boolean hasMoreTokens() {
        return iterator.hasNext();
    }

    /**
     * Throws NoSuchElementException once the tokens are used up; check hasMoreTokens first.
     */
    public String next() {
        return iterator.next();
    }
}
