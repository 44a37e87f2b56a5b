/*
 * Judges a DB2 bind step by joining its standard output and error and scanning them for
 * SQLSTATE=<digits> codes. The step fails if any code other than 42884 appears, while text with no
 * codes passes. main runs isTextOk on sample strings and prints whether each gives the expected
 * outcome.
 */
package com.ibm.etools.mft.eou.operations;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinuxDb2BindOperation extends EouOperation {

    private static Pattern sqlStatePattern = Pattern.compile("SQLSTATE=(\\d+)");
    
       
    public boolean hasOperationFailed(EouCommands oc) {
        String s = oc.getStdOutput();
        String e = oc.getStdError();
    	
        String text = s + e;

        return !isTextOk(text);
    }

    private boolean isTextOk(String text) {
        Matcher matcher = sqlStatePattern.matcher(text);
        int lastMatchEnd = 0;
        // Each search resumes where the last match ended, and \d+ takes every digit, so
        // "SQLSTATE=428840" captures 428840 and fails, as does "SQLSTATE=4288".
        while (matcher.find(lastMatchEnd)) {
            lastMatchEnd = matcher.end();
            String value = matcher.group(1);
            if (!value.equals("42884")) {
                // A code that was not 42884
                return false;
            }
        }
        
        return true;
    }
    
    public static void main(String[] args) {
        LinuxDb2BindOperation dbBindOp = new LinuxDb2BindOperation();
        
        String[] okStrings = {"",
                              "SQLSTATE=42884",
                              "\n\t"
                              +"\b"+"SQLSTATE=42884"+"\t\b"
                              +"\n\r"
        };
        for (int i = 0; i < okStrings.length; i++) {
            boolean isTextOk = dbBindOp.isTextOk(okStrings[i]);
            System.out.println(isTextOk ? "success"
                                        : "failure: "+okStrings[i]);
        }
        String[] badStrings = {"SQLSTATE=4288",
                               "SQLSTATE=428840"};
        for (int i = 0; i < badStrings.length; i++) {
            boolean isTextBad = !dbBindOp.isTextOk(badStrings[i]);
            System.out.println(isTextBad ? "success"
                                         : "failure: "+badStrings[i]);
        }
    }
}
