/*
 * Reads an FFDC incident file with readALine until it returns null and returns the Incident built
 * from the last "------Start" header, or null if there is none. Lines before that header are
 * skipped. The header supplies a time and a key; the first Exception, Source and probeid lines
 * fill single fields; Stack Dump lines go into the stack. Dump and Object type lines start a
 * captured-data tree that lines indented by 2, 4 and 6 spaces extend, and the default-dump block
 * attaches that tree.
 */
package com.ibm.etools.logging.parsers;

import org.eclipse.hyades.logging.parsers.LogParserException;

/**
 * WebSphere Application Server V6 FFDC LogParser
 */

public class WASv6FFDCLogParser extends AbstractFFDCLogParser {

	private static final String STR_START = "------Start";
	private static final String STR_EXCEPTION = "Exception =";
	private static final String STR_SOURCE = "Source =";
	private static final String STR_PROBE_ID = "probeid =";
	private static final String STR_STACK_DUMP = "Stack Dump =";
	private static final String STR_DUMP_CALLER = "Dump of callerThis = ";
	private static final String STR_DUMP = "Dump of ";
	private static final String STR_OBBJECT_TYPE = "Object type = ";
	private static final String STR_PERFORMING_DEFAULT_DUMP = "==> Performing default dump";
	private static final String STR_KEY = "key";

	/**
	 * Set to 1 when a branch has already read ahead, so the outer loop handles that line instead
	 * of reading past it; it is cleared after each pass.
	 */
	private int newrecord = 0;
	private StringBuffer msgTemp = new StringBuffer();
	private String dumpMessage = "";
	private String key = "";
	private boolean objectFlag;
	private boolean exceptionFlag;
	private boolean sourceFlag;
	private boolean probeFlag;
	private boolean dumpFlag;

	protected Incident getIncident() throws LogParserException {

		Incident result = null;
		String node1 = "";
		String node2 = "";
		String node3 = "";
		String creationTimeString;
		int index = 0;
		// Exception, source, probe, dump and object lines after the first of each kind are
		// ignored, and these flags are reset only at the start of a call.
		objectFlag = true;
		exceptionFlag = true;
		sourceFlag = true;
		probeFlag = true;
		dumpFlag = true;

		resetRecordBuffers();

		ComplexFormattable headFormattable = new ComplexFormattable("", "");
		ComplexFormattable rootFormattable = new ComplexFormattable("", "");
		ComplexFormattable child1Formattable = new ComplexFormattable("", "");
		ComplexFormattable child2Formattable = new ComplexFormattable("", "");

		curLine = readALine();
		while (curLine != null) {
			if (curLine.trim().length() == 0) {
				// empty line.  ignore
			} else if (result == null && !curLine.startsWith(STR_START)) {
				// skip lines before the first incident header
			} else if (curLine.startsWith(STR_START)) {
				// The time is the text between the first '[' and the first ']'. The key starts
				// three characters after the first "key", so "key = X#1" gives "X#1".
				creationTimeString = curLine
						.substring(curLine.indexOf("[") + 1, curLine.indexOf(
								"]", 0));
				index = curLine.indexOf(STR_KEY);
				msgTemp = new StringBuffer("");
				msgTemp.append(curLine.substring(index + STR_KEY.length() + 3));
				curLine = readALine();
				newrecord = 1;
				// The key continues across following lines and stops at an empty line, the end of
				// input or an Exception line; that line is then handled on the next pass.
				while ((curLine != null && curLine.length() != 0 && !curLine
						.startsWith(STR_EXCEPTION)))
				{
					msgTemp.append(curLine);
					curLine = readALine();
				}
				key = msgTemp.toString();
				result = new Incident(creationTimeString, key);
			} else if (curLine.startsWith(STR_EXCEPTION)) {
				if (exceptionFlag) {
					// Skips one character after "Exception =", while the Source value keeps
					// whatever follows its prefix, including a leading space.
					result.setException(curLine.substring(STR_EXCEPTION
							.length() + 1));
					exceptionFlag = false;
				}
			} else if (curLine.startsWith(STR_SOURCE)) {
				if (sourceFlag) {
					result.setSourceId(curLine.substring(STR_SOURCE.length()));
					sourceFlag = false;
				}
			} else if (curLine.startsWith(STR_PROBE_ID)) {
				if (probeFlag) {
					result.setProbeId(curLine.substring(STR_PROBE_ID.length()
							+ 1));
					probeFlag = false;
				}
			} else if (curLine.startsWith(STR_STACK_DUMP)) {
				dumpMessage = curLine.substring(STR_STACK_DUMP.length() + 1);
				result.addStackLine(dumpMessage);
				curLine = readALine();
				newrecord = 1;
				// Collects lines until one starts with "Dump of callerThis = ", which the Dump
				// branch then handles.
				while (curLine != null && !curLine.startsWith(STR_DUMP_CALLER)) {
					result.addStackLine(curLine);
					curLine = readALine();
				}
			} else if (curLine.startsWith(STR_DUMP)
					|| curLine.startsWith("Dump of ")) {
				if (dumpFlag) {
					// The node name is the text between "Dump of " and the character before '=',
					// so "Dump of callerThis = " gives "callerThis".
					headFormattable = new ComplexFormattable(curLine.substring(
							"Dump of ".length(), curLine.indexOf('=') - 1),
							"");
				}
				dumpFlag = false;
			} else if (curLine.startsWith(STR_OBBJECT_TYPE)
					|| curLine.startsWith("Object type = ")) {
				if (objectFlag) {
					if ((curLine.substring("Object type = ".length()))
							.length() != 0
							&& (curLine
									.substring("Object type = ".length()) != null)) {
						rootFormattable = new ComplexFormattable("Object Type",
								curLine.substring(STR_OBBJECT_TYPE.length()));
					} else {
						rootFormattable = new ComplexFormattable("", "");
					}
					curLine = readALine();
					// An empty or space-indented next line is not an instance name, so it is kept
					// for the next pass; any other line becomes "Instance Name".
					if (curLine.length() == 0 || curLine.charAt(0) == ' ') {
						newrecord = 1;
					} else {
						headFormattable.add(new SimpleFormattable(
								"Instance Name", curLine));
					}
					headFormattable.add(rootFormattable);
					objectFlag = false;
				}
			} else if (curLine.startsWith(STR_PERFORMING_DEFAULT_DUMP)
					|| curLine.startsWith("==> Performing default dump")) {
				msgTemp = new StringBuffer("");
				// Consumes every remaining line, so the outer loop ends after this branch; the
				// tree is attached only if a Dump line was seen and the text is not blank.
				do
				{
					if (curLine.length() != 0) {
						msgTemp.append(curLine);
					}
					curLine = readALine();
				} while (curLine != null);
				newrecord = 1;
				if (!dumpFlag && msgTemp.toString().trim().length() != 0) {
					headFormattable.add(new SimpleFormattable("Dump Object",
							msgTemp.toString()));
					result.addCapturedData(headFormattable);
				}
			} else if (curLine.startsWith(" ")) {
				if (curLine.trim().length() == 0) {
					// curLine has nothing
				} else if (curLine.startsWith("  ")) {
					// Indent depth picks the level: 6 spaces go under the latest 4-space node, 4
					// under the latest 2-space node, 2 under the object-type node. The name runs
					// from the indent to the character before '=', and the value starts two
					// characters after it.
					if (curLine.startsWith("    ")) {
						if (curLine.startsWith("      ")) {
							index = curLine.indexOf('=');
							if (curLine.length() >= "      ".length()) {
								if (index > -1) {
									node3 = curLine.substring("      ".length(),
											index - 1);
								}
							}
							SimpleFormattable child3Formattable;
							if ((curLine.substring(index + 1).trim()).length() != 0) {
								msgTemp = new StringBuffer("");
								msgTemp.append(curLine.substring(index + 2));
								curLine = readALine();
								while (curLine != null
										&& !curLine.startsWith(" ")) {
									if (curLine.length() != 0) {
										msgTemp.append(curLine);
									}
									curLine = readALine();
								}
								child3Formattable = new SimpleFormattable(
										node3, msgTemp.toString());
								newrecord = 1;
							} else {
								child3Formattable = new SimpleFormattable(node3,
										"");
							}
							child2Formattable.add(child3Formattable);
						} else {
							index = curLine.indexOf('=');
							if (curLine.length() >= "    ".length()) {
								if (index > -1)
									node2 = curLine.substring("    ".length(),
											index - 1);
							}
							if ((curLine.substring(index + 1).trim()).length() != 0) {
								msgTemp = new StringBuffer("");
								msgTemp.append(curLine.substring(index + 2));
								curLine = readALine();
								while (curLine != null
										&& !curLine.startsWith(" ")) {
									if (curLine.length() != 0) {
										msgTemp.append(curLine);
									}
									curLine = readALine();
								}
								child2Formattable = new ComplexFormattable(
										node2, msgTemp.toString());
								newrecord = 1;
							} else {
								child2Formattable = new ComplexFormattable(
										node2, "");
							}
							child1Formattable.add(child2Formattable);
						}
					} else {
						index = curLine.indexOf('=');
						if (curLine.length() >= "  ".length()) {
							if (index > -1) {
								node1 = curLine.substring("  ".length(),
										index - 1);
							}
						}
						if ((curLine.substring(index + 1).trim()).length() != 0) {
							msgTemp = new StringBuffer("");
							msgTemp.append(curLine.substring(index + 2));
							curLine = readALine();
							while (curLine != null && !curLine.startsWith(" ")) {
								if (curLine.length() != 0) {
									msgTemp.append(curLine);
								}
								curLine = readALine();
							}
							child1Formattable = new ComplexFormattable(node1,
									msgTemp.toString());
							newrecord = 1;
						} else {
							child1Formattable = new ComplexFormattable(node1,
									"");
						}
						rootFormattable.add(child1Formattable);
					}
				}
			}
			// Reads the next line only when no branch has already moved curLine forward.
			if (newrecord == 0)
				curLine = readALine();
			newrecord = 0;
		}
		return result;
	}

	/**
	 * Clears the state that carries across loop passes so each call starts empty.
	 */
	private void resetRecordBuffers() {
		newrecord = 0;
		dumpMessage = "";
		msgTemp = new StringBuffer("");
		key = "";
	}

}
