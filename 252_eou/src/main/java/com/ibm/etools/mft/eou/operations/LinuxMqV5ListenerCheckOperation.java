/*
 * Judges an MQ listener check from the command's standard output, which must hold a line of
 * exactly RUNMQLSR_COUNT-> followed by digits. The check fails if no such line exists or the first
 * one reports 0. main runs testOnce on sample outputs and prints whether each verdict matches the
 * expected one.
 */
package com.ibm.etools.mft.eou.operations;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LinuxMqV5ListenerCheckOperation extends EouOperation {

    public boolean hasOperationFailed(EouCommands ec) {
        // Check results for at least one runmqlsr

        String s = ec.getStdOutput();
        return isOutputBad(s);
    }


    private static boolean isOutputBad(String s) {
        Pattern listenerCountPattern
            = Pattern.compile("^RUNMQLSR_COUNT->(\\d+)$", Pattern.MULTILINE);
        Matcher m = listenerCountPattern.matcher(s);
        // MULTILINE lets ^ and $ match at line bounds, so "x\nRUNMQLSR_COUNT->2\n" passes; only
        // the first matching line is read.
        if (!m.find()) {
            return true;
        } else {
            String value = m.group(1);
            if (value.equals("0")) {
                // There must be at least one listener
                return true;
            } else {
                return false;
            }
        }
    }

    private static void testOnce(String s, boolean expectedBad) {
        if (isOutputBad(s)==expectedBad) {
            System.out.println("Correct");
        } else {
            System.out.println("Failure: "
                               +"expected="+expectedBad+" but "
                               +"actual result="+isOutputBad(s));
        }
    }

    public static void main(String[] args) {
        testOnce("", true);
        testOnce("RUNMQLSR_COUNT->0\n", true);
        testOnce("RUNMQLSR_COUNT->1\n", false);
        testOnce("RUNMQLSR_COUNT->5\n", false);
        testOnce("RUNMQLSR_COUNT->10\n", false);
    }
}
