/*
 * Builds a compile report for one message flow as bytes in a buffer and writes it to a stream on
 * request. The constructor records the start time, addFlowName and addWarning append localized
 * lines, and each warning also bumps a counter. getReport then appends a heading and a success or
 * failure section chosen by the code, and writes everything buffered so far. All fixed wording
 * comes from the tooling plugin's resource bundle.
 */
package com.ibm.etools.mft.flow.compiler;

import com.ibm.etools.mft.bar.model.ByteBuffer;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.Date;
import java.util.ResourceBundle;

/*
 * Message flow compiler report
 */
public class MessageFlowCompilerReport {
	
	private OutputStream stream ;
	private ByteBuffer buffer ;	
	private String flowName ;
	private int warningCount ;	
	/**
	 * Holds a millisecond timestamp from construction until a successful getReport turns it into
	 * elapsed seconds.
	 */
	private double timeInSeconds ;
	private ResourceBundle bundle ;
	
	
	public static final String copyright =
     "Licensed Material - Property of Example Corp " +  //$NON-NLS-1$
     "5724-E11, 5724-E26 " +   //$NON-NLS-1$
     "(c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. " +   //$NON-NLS-1$
     "US Government Users Restricted Rights - Use,duplication or " +    //$NON-NLS-1$
     "disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
		
	/**
	 * Constructs a message flow compiler report
	 */
	public MessageFlowCompilerReport(String flowName) {
		this.flowName = flowName ;
		this.bundle = ((MFTAbstractUIPlugin)MsgFlowToolingPlugin.getInstance()).getResourceBundle() ;
		this.buffer = new ByteBuffer(0) ;
		this.warningCount = 0 ;		
		// Stores the start time in milliseconds, not seconds, so getReport can subtract it from
		// the current time later.
		timeInSeconds = new Date().getTime() ;
	}
	
	public void addFlowName (String flow) {
		// getBytes uses the platform default charset, so the report bytes follow that encoding.
		byte[] string = new StringBuffer()
			.append(bundle.getString("MessageFlowCompilerReport.processingfile")) //$NON-NLS-1$
			.append(" ") //$NON-NLS-1$
			.append(flow)
			.append("\n") //$NON-NLS-1$
			.toString().getBytes() ;
		buffer.append(string, string.length) ;
	}
	
    public void addWarning (String string) {
		byte[] warning = new StringBuffer()
			.append(bundle.getString("MessageFlowCompilerReport.warning")) //$NON-NLS-1$
			.append(" ") //$NON-NLS-1$
			.append(string)
			.append("\n") //$NON-NLS-1$
			.toString().getBytes() ;
		buffer.append(warning, warning.length) ;
		// Counts only addWarning calls, unless setWarningCount replaces the value.
		warningCount++ ;
    }
    
	public void getReport(OutputStream stream, int code, String string) {
		// The leading newline separates the final heading from any lines added earlier.
		byte[] report = new StringBuffer().append("\n")
			.append(bundle.getString("MessageFlowCompilerReport.processingfile")) //$NON-NLS-1$
			.append(" ") //$NON-NLS-1$
			.append(flowName).append("\n") //$NON-NLS-1$
			.toString().getBytes() ;
		buffer.append(report, report.length) ;
				    
		// 0 = success, 4 = failure
		if (code == 0) {
			report = new StringBuffer()
				.append(MessageFormat.format(bundle.getString("MessageFlowCompilerReport.success") //$NON-NLS-1$
						, new String[]{flowName}))
				.append("\n").toString().getBytes() ; //$NON-NLS-1$
			buffer.append(report, report.length) ;
			// Elapsed milliseconds are divided by 1000; for example, a start at 5000 ms and now at
			// 7350 ms gives 2.35 seconds.
			timeInSeconds = (new Date().getTime() - timeInSeconds) / 1000 ;
			report = new StringBuffer().append(bundle.getString("MessageFlowCompilerReport.elapsedtime")) //$NON-NLS-1$
				.append(" ") //$NON-NLS-1$
				.append(new DecimalFormat("####.####").format(timeInSeconds)) //$NON-NLS-1$
				.append(" ") //$NON-NLS-1$
				.append(bundle.getString("MessageFlowCompilerReport.seconds")) //$NON-NLS-1$
				.append(".\n").toString().getBytes() ; //$NON-NLS-1$
			buffer.append(report, report.length) ;
		}
		else if (code == 4) {
			report = new StringBuffer()
				.append(MessageFormat.format(bundle.getString("MessageFlowCompilerReport.failure") //$NON-NLS-1$
					, new String[]{flowName}))
					.append("\n").toString().getBytes() ; //$NON-NLS-1$
			buffer.append(report, report.length) ;
			// The extra detail is optional, and a null value adds no line.
			if (string != null) {
				report = new StringBuffer()
					.append(string).append("\n").toString().getBytes() ; //$NON-NLS-1$
				buffer.append(report, report.length) ;
			}
		}
		
		try {
			// Writes the whole buffer, including earlier flow-name and warning lines; an
			// IOException is caught and not rethrown.
			stream.write(buffer.getBytes()) ;
		} catch (IOException e) {
		}
	}

	/**
	 * @return Returns the warningCount.
	 */
	public int getWarningCount() {
		return warningCount;
	}

	/**
	 * @param warningCount The warningCount to set.
	 */
	public void setWarningCount(int warningCount) {
		// Changes only the counter, not the warning lines already in the buffer.
		this.warningCount = warningCount;
	}
}
