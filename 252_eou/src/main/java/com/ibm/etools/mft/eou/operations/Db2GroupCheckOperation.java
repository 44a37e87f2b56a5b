package com.ibm.etools.mft.eou.operations;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Db2GroupCheckOperation extends EouOperation {

	public boolean hasOperationFailed(EouCommands results) {
		// The operation fails when any group required on the first output line is missing from the
		// second.
		return !isOutputOK(results.getStdOutput());
	}
	
	
	/**
	 * Checks that every group listed after the ':' on the first line of the output
	 * also appears in the group list after the ':' on the second line.
	 * 
	 * @param textToParse The output of the group check command.
	 * @return <code>true</code> if all groups of the first line are found in the second line. <code>false</code> otherwise.
	 */
	private boolean isOutputOK(String textToParse) {
		boolean result = false;
		// Without MULTILINE, ^ and $ anchor the whole text. So the output must be exactly two
		// lines joined by a single \n, and a trailing newline makes the match fail. Each greedy .*
		// takes up to the last ':' on its line.
		Matcher m2 = Pattern.compile("^.*:(.+)\n.*:(.+)$").matcher(textToParse); //$NON-NLS-1$
		if (m2.find()) { // both lines have the expected "name : groups" form
			String firstLine = (m2.group(1)).trim(); // the text after the ':' on the first line
			String lstDb2Groups[] = firstLine.split("\\s+"); //$NON-NLS-1$
			// After trim, split never gives an empty array. (.+) could still capture only spaces,
			// which trims to "", and that yields the one-element array [""].
			if (lstDb2Groups.length == 0) {
				return false;
			}
			List listDb2Groups = Arrays.asList(lstDb2Groups);
			String secondLine = (m2.group(2)).trim();
			List listActualGroups = Arrays.asList(secondLine.split("\\s+")); //$NON-NLS-1$
			// Order and duplicates do not matter. For example, "db2iadm1 dasadm1" passes against
			// "... db2iadm1 dasadm1 mqm" and fails when dasadm1 is absent.
			result = listActualGroups.containsAll(listDb2Groups);
		}
		return result;
	}
	
	/**
	 * Returns 1 on a mismatch so that main can count the failures.
	 */
	private int testOnce(String input, boolean expectingTrue) {
		boolean actualResult = isOutputOK(input);
		if (expectingTrue == actualResult) {
			return 0;
		} else {
			System.out.println("Test failed: expected <" + expectingTrue + "> for <" + input + ">");
			return 1;
		}
	}
	
	public static void main(String[] args) {
		
		int errors = 0;
		
		// main's test inputs have no ':' on the second line. Those inputs fail the regex, so
		// isOutputOK returns false for both.
		String groupsIWant = "users lp uucp dialout audio floppy cdrom console video db2iadm1 dasadm1 mqbrkrs mqm";
		String groupsDontWant = "users lp uucp dialout audio floppy cdrom console video db2iadm1 mqbrkrs mqm";
		String firstLine = "db2inst1 : db2iadm1 dasadm1"; 
		
		String goodValue = firstLine + "\n" + groupsIWant;
		String badValue = firstLine + "\n" + groupsDontWant;
		
		Db2GroupCheckOperation op = new Db2GroupCheckOperation();
		
		errors += op.testOnce(goodValue, true);
		errors += op.testOnce(badValue, false);
		
		System.out.println("Errors: " + errors);
	}
}
