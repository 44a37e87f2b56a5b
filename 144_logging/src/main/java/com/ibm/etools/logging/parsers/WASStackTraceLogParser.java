package com.ibm.etools.logging.parsers;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ConnectSituation;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.RequestSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;

/**
 * Turns WebSphere trace records that mention an exception into Common Base Events, one per record.
 * A record is a "[<time>]" header line followed by message lines and "at" frame lines.
 */
public class WASStackTraceLogParser extends AbstractLogParser {

	// Prevailing trace record being parsed.
	private String currentLine;

	StringBuffer reqCreationTimeBuff;

	StringBuffer messageBuffer;

	/**
	 * True when currentLine already holds the next header line, read ahead by buildTCSStack, so
	 * parseNext must not read again.
	 */
	private boolean parse = false;

	public void preParse() throws LogParserException {
		super.preParse();

		// Reset any previous state
		reqCreationTimeBuff = new StringBuffer();
		messageBuffer = new StringBuffer();
	}

	public CommonBaseEvent[] parseNext() throws LogParserException {
		CommonBaseEvent[] temp = null;
		arrayIndex = 0;
		// Only slot 0 is cleared, so the first event of each batch is always newly created; later
		// slots may still hold events from the previous batch.
		messages[arrayIndex] = null;

		// Parse the lines till an event data structure buffer is full or
		// end of file is reached.
		try {
			// Obtain the first line.
			while (true) {
				if (!parse)
					currentLine = readALine();
				// Determine if an end of file was found.
				if (currentLine != null) {
					// Perform activities depending on the start of a new entry.
					if (currentLine.startsWith("[")) { //$NON-NLS-1$
						// Header lines without "Exception" are passed over, as is every line not
						// starting with "[".
						if (checkStackRecord(currentLine)) {
							parseStackTrace();
							arrayIndex++;
							recordCount++;
							// End of input was reached inside the stack; the events built so far
							// are returned below.
							if (currentLine == null) {
								parse = false;
								break;
							}
						} else
							parse = false;
					}

					// Check if buffer is full
					if (arrayIndex == MessageArraySize) {
						arrayIndex = 0;
						return messages;
					}
				} else
					break;
			}

			// Reported when nothing was read or no record has been produced in any call so far.
			if (curLineNumber == 0 || recordCount == 0) {
				getExceptionHandler().handleException(
						LogParserUtilities
								.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_")); //$NON-NLS-1$
			}
		} catch (Throwable e) {
			getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), //$NON-NLS-1$
					curLineNumber, currentLine);
		}
		// make sure return last array if no error
		if (arrayIndex != 0) {
			// Fill with null whatever is left
			for (int i = arrayIndex; i < MessageArraySize; i++) {
				// Clear slots left from an earlier, fuller batch so readers stop at the first
				// null.
				messages[i] = null;
			}
			temp = messages;
			return temp;
		} else {
			temp = null;
			// indicate EOF
			setEndOfFile();
			return temp;
		}

	}

	/*
	 * Initialize the parser state.
	 */
	public void reset() {
		// The buffers are created in preParse; this only empties them.
		clearBuffer(messageBuffer);
		clearBuffer(reqCreationTimeBuff);
	}

	/*
	 * This method will parse the Stack Trace Log.
	 */
	private void parseStackTrace() {

		try {
			try {
				// An event left in this slot by an earlier batch is re-initialised and reused
				// instead of newly created.
				if (messages[arrayIndex] == null)
					messages[arrayIndex] = eventFactory
							.createCommonBaseEvent();

				// Initialize the Common Base Event.
				messages[arrayIndex].init();

				messages[arrayIndex].setGlobalInstanceId(Guid.generate());

				// Sets the field inside the CBE Header
				ComponentIdentification srcComponent = eventFactory
						.createComponentIdentification();
				srcComponent.init();

				srcComponent.setLocation(localHostId);
				srcComponent.setLocationType(localHostIdFormat);
				srcComponent.setComponentType("WebSphereApplicationServer"); //$NON-NLS-1$
				srcComponent.setComponent("WebSphereApplicationServer"); //$NON-NLS-1$
				srcComponent.setComponentIdType("ProductName"); //$NON-NLS-1$

				srcComponent.setSubComponent("Unknown"); //$NON-NLS-1$

				// Set the situation that this CBE represents.
				messages[arrayIndex].setSituation(createSituation(currentLine));

				// Set the message data elements
				messages[arrayIndex]
						.setMsgDataElement(eventFactory.createMsgDataElement());
				messages[arrayIndex].getMsgDataElement().init();
				messages[arrayIndex].getMsgDataElement().setMsgId(""); //$NON-NLS-1$
				// The message is collected here and completed in buildTCSException()
				clearBuffer(messageBuffer);
				// The full header line is kept before currentLine is cut down below;
				// buildTCSException then appends the message lines to it.
				messageBuffer.append(currentLine);
				// Processing the time
				messages[arrayIndex]
						.setCreationTime(getFormattedCreationTime(currentLine
								.substring(currentLine.indexOf("[") + 1, //$NON-NLS-1$
										currentLine.indexOf("]")))); //$NON-NLS-1$

				// Processing the Thread ID
				currentLine = currentLine.substring(currentLine.indexOf("]") + 1) //$NON-NLS-1$
						.trim();
				// From "[3/16/05 10:12:26:150 IST] 3fefbf60 ServletWrapp E SRVE0068E: ..." the
				// time came from between the brackets; the thread id is the next token,
				// "3fefbf60".
				srcComponent.setThreadId(currentLine.substring(0, currentLine
						.indexOf(" "))); //$NON-NLS-1$

				// Processing the Logger
				currentLine = currentLine.substring(currentLine.indexOf(" ")) //$NON-NLS-1$
						.trim();
				// The token after the thread id, e.g. "ServletWrapp", becomes the subcomponent.
				srcComponent.setSubComponent(currentLine.substring(0,
						currentLine.indexOf(" "))); //$NON-NLS-1$

				currentLine = currentLine.substring(currentLine.indexOf(" ")) //$NON-NLS-1$
						.trim();
				messages[arrayIndex].setSourceComponentId(srcComponent);

				// The first character after the logger is the record type; 'E' gives 50.
				messages[arrayIndex].setSeverity(getSeverity(currentLine
						.charAt(0)));

				// This ede has the nested EDE.
				ExtendedDataElement edeTCSException = buildTCSException();
				if (edeTCSException != null)
					messages[arrayIndex].addExtendedDataElement(edeTCSException);

				// buildTCSStack starts from the "at" line buildTCSException stopped on, so this
				// order must stay.
				ExtendedDataElement edeTCSStack = buildTCSStack();
				if (edeTCSStack != null)
					messages[arrayIndex].addExtendedDataElement(edeTCSStack);

			} catch (Exception e) {
				getExceptionHandler().handleException(
						e,
						LogParserUtilities
								.getResourceString("LOG_PARSER_CBE_ERROR_"), //$NON-NLS-1$
						curLineNumber, currentLine);
			}
		} catch (LogParserException ex) {
			try {
				getExceptionHandler().handleException(
						ex,
						LogParserUtilities
								.getResourceString("LOG_PARSER_CBE_ERROR_"), //$NON-NLS-1$
						curLineNumber, currentLine);
			} catch (Exception e) {
			}
		}
	}

	// Maps the record type character of a log entry to a CBE severity.
	private short getSeverity(char severity) {

		switch (severity) {

		case 'U':
		case 'Z':
			return 0x00;

		case 'A':
		case 'O':
		case 'I':
			return 0x0A;

		case 'W':
			return 0x1E;

		case 'E':
		case 'X':
			return 0X32;

		case 'F':
			return 0X3C;

		default:
			return 0X00;

		}

	}

	/*
	 * Builds the ExtendedDataElement data structure
	 */
	private ExtendedDataElement buildTCSException() throws LogParserException {
		// Reads message lines until the first line starting with "at", appending each to
		// messageBuffer after a space. If input ends first, the error is reported and no exception
		// element is added.
		try {
			// Create an EDE for TCS:Exception constant.
			ExtendedDataElement exceptionEDE = eventFactory
					.createExtendedDataElement();
			exceptionEDE.init();
			exceptionEDE.setName("TCS:Exception"); //$NON-NLS-1$
			exceptionEDE.setType("noValue"); //$NON-NLS-1$

			// Parse through all the lines of this stack trace
			while (true) {
				currentLine = readALine().trim();
				// "class" holds the text between "at" and "(": "at
				// com.ibm.servlet.CalculatorServlet.doGet(CalculatorServlet.java:103)" gives
				// "com.ibm.servlet.CalculatorServlet.doGet". The line stays in currentLine as the
				// first stack frame.
				if (currentLine.startsWith("at")) { //$NON-NLS-1$
					// create EDE for message and value
					exceptionEDE.addChild(createStringEDE("message", //$NON-NLS-1$
							messageBuffer.toString()));
					// create EDE for class and value
					exceptionEDE.addChild(createStringEDE("class", //$NON-NLS-1$
							currentLine.substring(
									currentLine.indexOf("at") + 2, //$NON-NLS-1$
									currentLine.indexOf("(")).trim())); //$NON-NLS-1$

					return exceptionEDE;
				}
				// current trace is in a new line..
				messageBuffer.append(new StringBuffer(" ").append(currentLine) //$NON-NLS-1$
						.toString());

			}
		} catch (Exception e) {
			getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("LOG_PARSER_CBE_ERROR_"), //$NON-NLS-1$
					curLineNumber, currentLine);
			return null;
		}
	}

	private void clearBuffer(StringBuffer stringBuffer) {
		stringBuffer.replace(0, stringBuffer.length(), ""); //$NON-NLS-1$
	}

	/*
	 * Builds Stack Trace
	 * 
	 * For eg:
	 * [3/16/05 10:12:26:150 IST] 3fe65f60 ServletWrapp E SRVE0068E: Uncaught
	 * exception thrown in one of the service methods of the servlet: LccServlet
	 * java.lang.ArrayIndexOutOfBoundsException: 12 at
	 * com.ibm.servlet.CalculatorServlet
	 * .doGet(CalculatorServlet.java:103)at
	 * com.ibm.servlet.CalculatorServlet
	 * .doPost(CalculatorServlet.java:190)at
	 * javax.servlet.http.HttpServlet.service(HttpServlet.java:759)at
	 * javax.servlet.http.HttpServlet.service(HttpServlet.java:874)at
	 * com.ibm.ws.webcontainer
	 * .servlet.ServletWrapper.service(ServletWrapper.java:1236)at
	 * com.ibm.ws.webcontainer.servlet.ServletWrapper
	 * .handleDestroy(ServletWrapper.java:648)at
	 * com.ibm.ws.webcontainer.servlet
	 * .ServletWrapper.destroy(ServletWrapper.java:644)at
	 * com.ibm.ws.webcontainer
	 * .servlet.ServletWrapper.service(ServletWrapper.java:1198)at
	 * com.ibm.ws.webcontainer
	 * .servlet.ServletWrapper.service(ServletWrapper.java:356)at
	 * com.ibm.ws.webcontainer.servlet.ServletWrapper.service(ServletWrapper.java:181)
	 * at
	 * com.ibm.ws.webcontainer.servlet.ServletWrapperImpl.handleRequest(ServletWrapperImpl.java:177)
	 * at com.ibm.ws.webcontainer.webapp.WebApp.handleRequest(WebApp.java:2991)
	 * at com.ibm.ws.webcontainer.webapp.WebGroup.handleRequest(WebGroup.java:
	 * 243) at
	 * com.ibm.ws.webcontainer.AlternateTP.virtualHostMap(AlternateTP.java:872)
	 * at
	 * com.ibm.ws.webcontainer.AlternateTP.invokeDispatchedRequest(AlternateTP.
	 * java:466) at
	 * com.ibm.ws.webcontainer.AlternateTP.processRequest(AlternateTP.java:416)
	 * at com.ibm.ws.webcontainer.AlternateTP.receiveTCP(AlternateTP.java:400)
	 * at
	 * com.ibm.ws.webcontainer.AlternateTP.receiveWrite(AlternateTP.java:350)
	 * at
	 * com.ibm.ws.webcontainer.AlternateTP.access$200(AlternateTP.java:54)at
	 * com.ibm.ws.webcontainer.AlternateTP$RECEIVE_WT.run(AlternateTP.java:175)
	 * at
	 * com.ibm.ws.util.ThreadPool$Worker.run(ThreadPool.java:904)[3/16/05 10:12:26:155 IST] 3fe65f60 ServletWrapp E SRVE0240E: An
	 * exception occurred while executing the destroy method on the servlet
	 * LccServlet javax.servlet.UnavailableException
	 * at com.ibm.servlet.CalculatorServlet.doGet(CalculatorServlet.java:103)
	 * at com.ibm.servlet.CalculatorServlet.doPost(CalculatorServlet.java:190)
	 * at javax.servlet.http.HttpServlet.service(HttpServlet.java:759)at
	 * javax.servlet.http.HttpServlet.service(HttpServlet.java:874)at
	 * com.ibm.ws.webcontainer
	 * .servlet.ServletWrapper.service(ServletWrapper.java:1236)at
	 * com.ibm.ws.webcontainer
	 * .servlet.ServletWrapper.handleDestroy(ServletWrapper.java:648)at
	 * com.ibm.ws.webcontainer
	 * .servlet.ServletWrapper.destroy(ServletWrapper.java:644)at
	 * com.ibm.ws.webcontainer
	 * .servlet.ServletWrapper.service(ServletWrapper.java:1198)at
	 * com.ibm.ws.webcontainer
	 * .servlet.ServletWrapper.service(ServletWrapper.java:356)at
	 * com.ibm.ws.webcontainer
	 * .servlet.ServletWrapper.service(ServletWrapper.java:181)at
	 * com.ibm.ws.
	 * webcontainer.servlet.ServletWrapperImpl.handleRequest(ServletWrapperImpl
	 * .java:177)at
	 * com.ibm.ws.webcontainer.webapp.WebApp.handleRequest(WebApp.java:2991)at
	 * com.ibm.ws.webcontainer.webapp.WebGroup.handleRequest(WebGroup.java:243)
	 * at
	 * com.ibm.ws.webcontainer.AlternateTP.virtualHostMap(AlternateTP.java:872)
	 * at
	 * com.ibm.ws.webcontainer.AlternateTP.invokeDispatchedRequest(AlternateTP
	 * .java:466)at
	 * com.ibm.ws.webcontainer.AlternateTP.processRequest(AlternateTP.java:416)
	 * at com.ibm.ws.webcontainer.AlternateTP.receiveTCP(AlternateTP.java:400)
	 * at
	 * com.ibm.ws.webcontainer.AlternateTP.receiveWrite(AlternateTP.java:350)at
	 * com.ibm.ws.webcontainer.AlternateTP.access$200(AlternateTP.java:54)at
	 * com.ibm.ws.webcontainer.AlternateTP$RECEIVE_WT.run(AlternateTP.java:175)
	 * at
	 * com.ibm.ws.util.ThreadPool$Worker.run(ThreadPool.java:904)[3/16/05 14:52:41:734 IST] 3feb5f60 org.apache. E SRVE0068E: Uncaught
	 * exception thrown in one of the service methods of the servlet: default
	 * java.lang.NullPointerException at
	 * org.apache.jsp._default.service(_default.java:69)at
	 * com.ibm.ws.jsp.runtime.HttpJspBase.service(HttpJspBase.java:103)at
	 * javax.servlet.http.HttpServlet.service(HttpServlet.java:760)at
	 * javax.servlet.http.HttpServlet.service(HttpServlet.java:874)at
	 * com.ibm.ws.webcontainer
	 * .servlet.ServletWrapper.service(ServletWrapper.java:1236)at
	 * com.ibm.ws.webcontainer.
	 * servlet.ServletWrapper.handleDestroy(ServletWrapper.java:648)at
	 * com.ibm.ws.webcontainer
	 * .servlet.ServletWrapper.destroy(ServletWrapper.java:644)at
	 * com.ibm.ws.webcontainer
	 * .servlet.ServletWrapper.service(ServletWrapper.java:1198)at
	 * com.ibm.ws.webcontainer
	 * .servlet.ServletWrapper.service(ServletWrapper.java:356)at
	 * com.ibm.ws.webcontainer
	 * .servlet.ServletWrapper.service(ServletWrapper.java:181)at
	 * com.ibm.ws.
	 * webcontainer.servlet.ServletWrapperImpl.handleRequest(ServletWrapperImpl
	 * .java:177)at
	 * com.ibm.ws.webcontainer.webapp.WebApp.handleRequest(WebApp.java:2991)at
	 * com.ibm.ws.webcontainer.webapp.WebGroup.handleRequest(WebGroup.java:243)
	 * at
	 * com.ibm.ws.webcontainer.AlternateTP.virtualHostMap(AlternateTP.java:872)
	 * at
	 * com.ibm.ws.webcontainer.AlternateTP.invokeDispatchedRequest(AlternateTP
	 * .java:466)at
	 * com.ibm.ws.webcontainer.AlternateTP.processRequest(AlternateTP.java:416)
	 * at com.ibm.ws.webcontainer.AlternateTP.receiveTCP(AlternateTP.java:400)
	 * at
	 * com.ibm.ws.webcontainer.AlternateTP.receiveWrite(AlternateTP.java:350)at
	 * com.ibm.ws.webcontainer.AlternateTP.access$200(AlternateTP.java:54)at
	 * com.ibm.ws.webcontainer.AlternateTP$RECEIVE_WT.run(AlternateTP.java:175)
	 * at
	 * com.ibm.ws.util.ThreadPool$Worker.run(ThreadPool.java:904)[3/16/05 10:09:39:616 IST] 3fefbf60 SystemWideLi I EJBH0007I:
	 * Location of Message-Driven Beans is server=server1. 10:10:42 INFO -
	 * [3/16/05 10:10:42:860 IST] 3fefbf60 MigratableRol I HAGR0201I: This
	 * server is starting to run.
	 */
	private ExtendedDataElement buildTCSStack() throws LogParserException {
		// Create an EDE for TCS:Stack constant.
		ExtendedDataElement rootEDE = eventFactory.createExtendedDataElement();
		// Builds one TCS:Frame per "at " line, up to the next header line or end of input.
		rootEDE.init();
		rootEDE.setName("TCS:Stack"); //$NON-NLS-1$
		rootEDE.setType("noValue"); //$NON-NLS-1$

		try {
			// Parse the trace lines until a line found with string "["
			while (currentLine != null) {
				// The header line stays in currentLine as the read-ahead line for parseNext.
				if (currentLine.startsWith("[")) //$NON-NLS-1$
					break;
				ExtendedDataElement baseEDE = eventFactory
						.createExtendedDataElement();
				baseEDE.init();
				baseEDE.setName("TCS:Frame"); //$NON-NLS-1$
				baseEDE.setType("noValue"); //$NON-NLS-1$

				ExtendedDataElement fileNameEDE = null;
				ExtendedDataElement lineNumberEDE = null;
				ExtendedDataElement methodEDE = null;

				if (currentLine.trim().startsWith("at ")) { //$NON-NLS-1$
					currentLine = currentLine.substring(
							currentLine.indexOf("at") + 2).trim(); //$NON-NLS-1$
					methodEDE = createStringEDE("func.method", currentLine //$NON-NLS-1$
							.substring(0, currentLine.indexOf("("))); //$NON-NLS-1$
					// "CalculatorServlet.doGet(CalculatorServlet.java:103)" gives method
					// "CalculatorServlet.doGet", filename "CalculatorServlet.java" and line number
					// "103".
					if (currentLine.indexOf("(") == currentLine.lastIndexOf("(")) { //$NON-NLS-1$ //$NON-NLS-2$
						fileNameEDE = createStringEDE("filename", //$NON-NLS-1$
								currentLine.substring(
										currentLine.indexOf("(") + 1, //$NON-NLS-1$
										currentLine.indexOf(":")).trim()); //$NON-NLS-1$
						lineNumberEDE = createStringEDE("lineNum", //$NON-NLS-1$
								currentLine.substring(
										currentLine.indexOf(":") + 1, //$NON-NLS-1$
										currentLine.indexOf(")")).trim()); //$NON-NLS-1$
						lineNumberEDE.setType("int"); //$NON-NLS-1$
					} else {
						// With more than one "(", only a filename is taken, from between the first
						// and the last "(", and no line number.
						fileNameEDE = createStringEDE("filename", //$NON-NLS-1$
								currentLine.substring(
										currentLine.indexOf("(") + 1, //$NON-NLS-1$
										currentLine.lastIndexOf("(")) //$NON-NLS-1$
										.trim());
					}
				}
				if (methodEDE != null)
					baseEDE.addChild(methodEDE);
				if (fileNameEDE != null)
					baseEDE.addChild(fileNameEDE);
				if (lineNumberEDE != null)
					baseEDE.addChild(lineNumberEDE);
				// Lines not starting with "at " add no frame; every frame that is added is tagged
				// JAVA with isJavaNative "true".
				if (methodEDE != null || fileNameEDE != null
						|| lineNumberEDE != null) {
					baseEDE.addChild(createStringEDE("type", "JAVA")); //$NON-NLS-1$ //$NON-NLS-2$
					baseEDE.addChild(createStringEDE("isJavaNative", "true")); //$NON-NLS-1$ //$NON-NLS-2$
					rootEDE.addChild(baseEDE);
				}

				// Read the next line.
				currentLine = readALine();
				// Set after every read so the line that ends the loop is not read over by
				// parseNext.
				parse = true;

			}

			return rootEDE;

		} catch (Exception e) {
			// The current line was not consumed; let the caller read the next one.
			parse = false;
			// Any parse error drops the whole TCS:Stack element, including frames already built.
			return null;
		}
	}

	/*
	 * Create Situation
	 */
	private Situation createSituation(String mesg) {

		// Connect and no-route exceptions give a ConnectSituation, InterruptedIOException a
		// RequestSituation, anything else a report situation.
		Situation cbeSituation = eventFactory.createSituation();
		if (mesg != null) {
			if (mesg.indexOf("java.net.ConnectException") != -1 //$NON-NLS-1$
					|| mesg
							.indexOf("java.net.NoRouteToHostException") != -1) { //$NON-NLS-1$
				ConnectSituation cbeconnectSituation = eventFactory
						.createConnectSituation();
				cbeconnectSituation.setReasoningScope("EXTERNAL"); //$NON-NLS-1$
				cbeconnectSituation.setSituationDisposition("AVAILABLE"); //$NON-NLS-1$
				cbeconnectSituation.setSuccessDisposition("UNSUCCESSFUL"); //$NON-NLS-1$
				cbeSituation.setCategoryName("ConnectSituation"); //$NON-NLS-1$
				cbeSituation.setSituationType(cbeconnectSituation);
				return cbeSituation;
			} else if (mesg
					.indexOf("java.io.InterruptedIOException") != -1) { //$NON-NLS-1$
				RequestSituation cberequestSituation = eventFactory
						.createRequestSituation();
				cberequestSituation.setReasoningScope("EXTERNAL"); //$NON-NLS-1$
				cberequestSituation.setSuccessDisposition("UNSUCCESSFUL"); //$NON-NLS-1$
				cberequestSituation.setSituationQualifier("REQUEST INITIATED"); //$NON-NLS-1$
				cbeSituation.setCategoryName("RequestSituation"); //$NON-NLS-1$
				cbeSituation.setSituationType(cberequestSituation);
				return cbeSituation;
			}
		}

		ReportSituation cbereportSituation = eventFactory
				.createReportSituation();
		// Set the Situation's attributes
		cbereportSituation.setReasoningScope("INTERNAL"); //$NON-NLS-1$
		cbereportSituation.setReportCategory("LOG"); //$NON-NLS-1$
		cbeSituation.setCategoryName("ReportSituation"); //$NON-NLS-1$
		cbeSituation.setSituationType(cbereportSituation);
		return cbeSituation;

	}

	/**
	 * True when the line contains "Exception" anywhere, e.g. "java.lang.NullPointerException".
	 */
	private boolean checkStackRecord(String line) {

		// Determine if this message is a Stack record.
		if (line.endsWith("Exception")) { //$NON-NLS-1$
			return true;
		} else if (line.indexOf("Exception") >= 0) { //$NON-NLS-1$
			return true;
		} else {
			return false;
		}
	}

	/*
	 * Returns the default Date Format of the Stack log
	 */
	public String[] getDefaultDateFormats() {
		// Matches header times such as "3/16/05 10:12:26:150 IST".
		return new String[] { "MM/dd/yy HH:mm:ss:S z" }; //$NON-NLS-1$
	}

	/*
	 * Returns the Parser Name
	 */
	public String getName() {
		return "WAS Stacktrace parser"; //$NON-NLS-1$
	}

}
