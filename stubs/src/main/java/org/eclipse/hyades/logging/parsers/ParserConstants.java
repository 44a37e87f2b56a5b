/*
 * Stand-in for Eclipse TPTP's static log parser framework (org.eclipse.hyades.logging.parsers),
 * which no registry serves: constants the parsers share.
 */
package org.eclipse.hyades.logging.parsers;

public interface ParserConstants {
    String LINE_SEPARATOR = System.getProperty("line.separator", "\n");
}
