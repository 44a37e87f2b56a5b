/*
 * Collects two text logs for compiling one message flow and writes each to a caller's stream. The
 * update methods append lines to the service-log buffer, except ESQL rows, which go into a set
 * that generateServiceLog prints under a table header. generateUserLog builds the user report from
 * localized plugin strings and the time elapsed since construction. Neither buffer is ever
 * cleared, so each generate call writes everything appended so far.
 */
package com.ibm.etools.mft.flow.compiler;

import com.ibm.etools.mft.bar.model.ByteBuffer;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

public class MessageFlowCompilerLog {

	public static final String copyright =
		"Licensed Material - Property of Acme 5724-E11, 5724-E26 "
			+ "(c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with Acme Ltd.";

	/**
	 * Plain-text service log: the load, compile and exception lines, followed by the final status
	 * and the ESQL table that generateServiceLog adds.
	 */
	private ByteBuffer serviceLogBuffer;

	private ByteBuffer userLogBuffer;

	private int warningCount;

	/**
	 * Holds the construction time in milliseconds until a successful generateUserLog replaces it
	 * with the elapsed seconds.
	 */
	private double timeInSeconds;

	private String flowName;

	//this is to collect esql stat information for service log
	private HashSet esqlStat = new HashSet();
	
	
	
	/**
	 * Constructor for MessageFlowCompilerLog.
	 */
	public MessageFlowCompilerLog(String flowName) {
		super();
		this.flowName = flowName;
		userLogBuffer = new ByteBuffer(0);
		serviceLogBuffer = new ByteBuffer(0);
		warningCount = 0;
		timeInSeconds = new Date().getTime();
	}

	public void updateSvcLogWithLoading(String msg) {

		msg = new StringBuffer("Message flow ").append(flowName).append(" successfully loaded").toString();
		byte[] temp = new StringBuffer(msg).append("\n").toString().getBytes();
		serviceLogBuffer.append(temp, temp.length);
	}

	public void updateSvcLogWithCompiling(String msg) {

		msg = new StringBuffer("Message flow ").append(flowName).append(" successfully compiled").toString();
		byte[] temp = new StringBuffer(msg).append("\n").toString().getBytes();
		serviceLogBuffer.append(temp, temp.length);
	}

	public void updateSvcLogWithException(String msg, Exception e) {

		// The message gets no newline, so the stack trace starts right after it on the same line.
		serviceLogBuffer.append(msg.getBytes(), msg.getBytes().length);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		e.printStackTrace(ps);
		byte[] temp = baos.toByteArray();
		serviceLogBuffer.append(temp, temp.length);
	}

	public void updateSvcLogWithESQL(String nodeName, String title, String tempTerm, String resource) {
		//extract the node name
		nodeName = nodeName.substring(nodeName.lastIndexOf(".") + 1);
		// Pads or cuts the first three fields to 20 characters so rows line up under the header;
		// resource is left as is and ends the row. Example: "flow.Compute1" was reduced to
		// "Compute1" above and is now padded with 12 spaces.
		nodeName = spaceNormalize(nodeName);
		title = spaceNormalize(title);
		tempTerm = spaceNormalize(tempTerm);
		String msg = new StringBuffer(nodeName).append(title).append(tempTerm).append(resource).toString();
		byte[] temp = new StringBuffer(msg).append("\n").toString().getBytes();
		// Rows are kept as byte arrays and written by generateServiceLog in the set's iteration
		// order.
		esqlStat.add(temp);
	}

	/**
	 * Appends 25 spaces and then keeps the first 20 characters, so the substring never runs short:
	 * "Node" becomes "Node" plus 16 spaces, a 30-character name is cut to 20, and null becomes
	 * "null" plus 16 spaces.
	 */
	private String spaceNormalize(String input) {
		return new StringBuffer(String.valueOf(input)).append("                         ").toString().substring(0, 20);
	}

	public void generateServiceLog(OutputStream out, int status, String msg) {

		// Status 0 adds the success line and the ESQL table, and status 4 adds the failure line
		// and an optional reason; any other status writes the buffer with nothing added.
		if (status == 0) {

			byte[] temp = new StringBuffer("Message flow ").append(flowName).append(" successfully added to archive file\n\n").toString().getBytes();
			serviceLogBuffer.append(temp, temp.length);

			// The header columns use the same 20-character padding as the rows built by
			// updateSvcLogWithESQL.
			String eaList = new StringBuffer(spaceNormalize("Node")).append(spaceNormalize("Flow")).append(spaceNormalize("Version")).append(spaceNormalize("Reason")).append("\n").toString();
			eaList = new StringBuffer(eaList).append("----------------------------------------------------------------------------------------------------\n").toString();
			temp = eaList.getBytes();
			serviceLogBuffer.append(temp, temp.length);
			Iterator i= esqlStat.iterator();
			while (i.hasNext()) {
				temp =(byte[]) i.next();
				serviceLogBuffer.append(temp, temp.length);
			}
		} else if (status == 4) {

			byte[] temp = new StringBuffer("Message flow ").append(flowName).append(" failed to be added to archive file. ").append("\n").toString().getBytes();
			serviceLogBuffer.append(temp, temp.length);
			if (msg != null) {
				temp = new StringBuffer(msg).append("\n").toString().getBytes();
				serviceLogBuffer.append(temp, temp.length);
			}

		}

		try {
			out.write(serviceLogBuffer.getBytes());
		} catch (IOException e) {
		}
	}

	public void generateUserLog(OutputStream out, int status, String msg, String esqlLevel) {

		// Each call starts with a blank line and the localized processing-file line naming the
		// flow.
		byte[] temp = new StringBuffer("\n").append(MsgFlowToolingPlugin.getString("MessageFlowCompilerReport.processingfile")).append(" ").append(flowName).append("\n").toString().getBytes();
		userLogBuffer.append(temp, temp.length);

		if (status == 0) {

			String statusInfo = new StringBuffer(String.valueOf(MsgFlowToolingPlugin.getString("MessageFlowCompilerReport.success", new String[]{ flowName }))).append("\n").toString();
			temp = statusInfo.getBytes();
			userLogBuffer.append(temp, temp.length);

			//time
			timeInSeconds = (new Date().getTime() - timeInSeconds) / 1000;
			// timeInSeconds was set on the line above from the start time in milliseconds: a start
			// at 1,000,000 ms and a finish at 1,002,500 ms give 2.5, which "####.####" formats as
			// "2.5".
			temp = new StringBuffer(String.valueOf(MsgFlowToolingPlugin.getString("MessageFlowCompilerReport.elapsedtime"))).append(" ").append(new DecimalFormat("####.####").format(timeInSeconds)).append(" ").append(MsgFlowToolingPlugin.getString("MessageFlowCompilerReport.seconds")).append(".\n").toString().getBytes();
			userLogBuffer.append(temp, temp.length);
		}


		else if (status == 4) {

			String statusInfo = new StringBuffer(String.valueOf(MsgFlowToolingPlugin.getString("MessageFlowCompilerReport.failure", new String[]{ flowName }))).append("\n").toString();
			temp = statusInfo.getBytes();
			userLogBuffer.append(temp, temp.length);
			//get the reason 
			if ((msg == null) || (msg.trim().length() == 0))
				msg = MsgFlowToolingPlugin.getString("MessageFlowCompilerReport.referToServiceLog");
			// A null or blank reason was replaced above by the localized pointer to the service
			// log.
			temp = new StringBuffer(String.valueOf(msg)).append("\n").toString().getBytes();
			userLogBuffer.append(temp, temp.length);
		}

		//add the esql level
		String esqlStr = new StringBuffer(String.valueOf(MsgFlowToolingPlugin.getString("MessageFlowCompilerReport.undeterminedEsqlLevel", new String[]{ flowName }))).append("\n").toString();
		// Without an ESQL level the undetermined-level message is kept; otherwise the message
		// names both the flow and the level.
		if (esqlLevel != null)
			esqlStr = new StringBuffer(String.valueOf(MsgFlowToolingPlugin.getString("MessageFlowCompilerReport.esqlLevel", new String[]{ flowName, esqlLevel }))).append("\n").toString();
		temp = esqlStr.getBytes();
		userLogBuffer.append(temp, temp.length);

		try {
			out.write(userLogBuffer.getBytes());
		} catch (IOException e) {
		}
	}

	/**
	 * Returns the warningCount.
	 * @return int
	 */
	public int getWarningCount() {
		return warningCount;
	}

	/**
	 * Sets the warningCount.
	 * @param warningCount The warningCount to set
	 */
	public void setWarningCount(int warningCount) {
		this.warningCount = warningCount;
	}

}
