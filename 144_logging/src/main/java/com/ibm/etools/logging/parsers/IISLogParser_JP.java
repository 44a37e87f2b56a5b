/*
 * Declares an empty subclass, so all its parsing behaviour is inherited unchanged from
 * IISLogParser.
 */
package com.ibm.etools.logging.parsers;

public class IISLogParser_JP extends IISLogParser {

}
