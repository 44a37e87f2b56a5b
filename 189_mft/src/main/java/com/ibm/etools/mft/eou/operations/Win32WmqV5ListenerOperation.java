package com.ibm.etools.mft.eou.operations;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Post-processor for the WebSphere MQ V5 listener configuration result.
 * <p>
 * Parses the command output for confirmation of successful activation of the
 * listener.
 * </p>
 * 
 */
public final class Win32WmqV5ListenerOperation extends EouOperation {
	  /*
         * FIELDS
	  */
	  private Pattern pattern;

	  /**
	   * Fully-qualified constructor.
	   * 
	   * @param listenerName The listener name.
	   */
	  public Win32WmqV5ListenerOperation(final String listenerName) {
		// compile a regex pattern for matching the listener name,
			// preceded by ':' and followed by whitespace so that
			// partial listener names don't match
			final StringBuffer regex = new StringBuffer(":");//$NON-NLS-1$
			// The listener name is inserted as regex syntax without quoting, so metacharacters in
			// it change the match. An invalid name makes compile throw PatternSyntaxException from
			// the constructor, before hasOperationFailed can catch it.
			regex.append(listenerName + "\\s");//$NON-NLS-1$
			this.pattern = Pattern.compile(regex.toString());
	  }

	  /* (non-Javadoc)
         * @see com.ibm.etools.mft.eou.operations.EouOperation#hasOperationFailed(com.ibm.etools.mft.eou.operations.EouCommands)
         */
  	  public boolean hasOperationFailed(final EouCommands commands) {
            /*
             * Failure condition:
             * 1. Listener name does not exist in output.
             */
            final String result =
                    new StringBuffer().append(commands.getStdOutput()).append(commands.getStdError()).toString();
            // A null output or error stream is appended as the text "null" and does not cause a
            // failure.
            boolean failed = false;
            try {
                // is the listener name in the output?
                failed = !this.pattern.matcher(result).find();
            } catch (PatternSyntaxException e) {
                // the pattern could not be used
            	failed = true;
            }
            return failed;
      }
}
