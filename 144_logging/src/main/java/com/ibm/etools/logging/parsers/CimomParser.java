/*
 * Turns CIMOM log lines into Common Base Events, handed back in batches. parseNext reads lines and
 * keeps only those whose first dash is at index 14 and first space at index 18. For each kept line
 * it fills a reused event in the inherited messages array through createMessage. createMessage has
 * the single SANFSRec instance split the line into timestamp, optional one-letter severity,
 * message id or component[subcomponent], and text. It then sets the event's message, source
 * component and a situation picked by keyword search of the upper-cased text. reset must run
 * before each record, because parseRec appends onto its msg field; only version is kept from one
 * record to the next.
 */
package com.ibm.etools.logging.parsers;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ConfigureSituation;
import org.eclipse.hyades.logging.events.cbe.ConnectSituation;
import org.eclipse.hyades.logging.events.cbe.CreateSituation;
import org.eclipse.hyades.logging.events.cbe.FeatureSituation;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.RequestSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;

public class CimomParser extends AbstractLogParser {
	
	/**
	 * Also handed to the exception handler as context for the line being parsed when an error
	 * occurs.
	 */
	private String curLine;	// contains the currently being processed line read from the file
	private String msg = "";	// to hold the message extracted from input file
	private String tempmsg = ""; // to hold the message extracted from input file in upper case
	/**
	 * Filled once, from the first message holding "CIMOM VERSION:", and then kept for the parser's
	 * lifetime, since reset does not clear it.
	 */
	private String version = ""; // to hold the CIMOM version number
	private String msgId = "";  // to hold message id
	
	/**
	 * One instance is reused for every record, so its fields are only valid between reset and the
	 * next parseRec.
	 */
	SANFSRec rec = new SANFSRec();
	
	public String getVersion() {
		return "5.1.2";
	}

	public String getName() {
		return "CIMOM Log Parser";
	}

	public String[] getDefaultDateFormats() {
		// The first pattern has the shape of the padded timestamp that parseRec builds from an
		// 18-character first token, such as "20050101120000-0500".
		return new String[] {"yyyyMMddHHmmssZ","yyyy-MM-dd HH:mm:ss,z"};
	}

	public CommonBaseEvent[] parseNext() throws LogParserException {
		
		CommonBaseEvent[] temp=null;
		// Each call starts a new batch in slot 0, overwriting the events returned by the previous
		// call.
		arrayIndex = 0;
		try {
		while((curLine=readALine())!=null) { 

			// The two index checks select record lines whose first token is 14 digits, a dash and
			// three characters, such as "20050101120000-500 I ..."; any other line, including a
			// blank one, is skipped without producing an event.
			if ((curLine.trim()).length() > 0 && curLine.indexOf('-') == 14 && curLine.indexOf(' ') == 18) {
				reset();
				// Event objects from earlier batches are reused and re-initialised rather than
				// created again.
				if (messages[arrayIndex] == null ) { 
					messages[arrayIndex] = eventFactory.createCommonBaseEvent();
				}
				messages[arrayIndex].init(); //by default
				messages[arrayIndex].setGlobalInstanceId(Guid.generate());
				
				messages[arrayIndex].setSourceComponentId(eventFactory.createComponentIdentification());
				messages[arrayIndex].getSourceComponentId().init();
				
				// createMessage parses the field curLine, so the line read above must not be
				// replaced before this call.
				createMessage(messages[arrayIndex]);
				
				arrayIndex++;
				recordCount++;
			} 
			// A full batch returns at once; the next call resumes with the next line that
			// readALine returns.
			if(arrayIndex==MessageArraySize) {
				// the array is full: reset the index and return the whole batch
				arrayIndex = 0;
				return messages;
			}
		}
		
		// recordCount is not reset in this method, so this error is raised when no line was read
		// or no record has been built since the count started.
		if(curLineNumber==0 || recordCount == 0) // no line could be read
							// also check whether there is one complete message
							// or not. If a file contains only one invalid line, then
							// we return an exception in order to not to mis-interpret
							// engine by making it believe we've reached eof.
			getExceptionHandler().handleException(LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"));
		}
		catch(Throwable exc) {
			getExceptionHandler().handleException(exc,LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"),curLineNumber,curLine);
		}
		// Slots after the last filled one are nulled so that events left from an earlier, fuller
		// batch are not returned again.
		if(arrayIndex!=0) { // some (1 to MessageArraySize-1) messages have been created
			for(int i=arrayIndex; i<MessageArraySize; i++) { // set the rest of the messages to null
				messages[i] = null;
			}
			temp=messages; // return them all
		}
		else {
			// Returning null is used only when this call built no event, and it marks end of file.
			temp = null; // return null
			setEndOfFile(); // indicate eof has been reached
		}
		
		return temp;
	}
	
	/*
	====================================================================================================
	createMessage(CommonBaseEvent cbe)
	======================================================================================================
	Main function to extract the information from the input file
	Extracts the following:
	1. CreationTime
	2. Severity
	3. Origin
	4. MsgId
	5. MsgDataElement - include only if the message id is available
	======================================================================================================
	 */
	
	public void createMessage(CommonBaseEvent cbe) throws LogParserException{
		
		try {
		
		// Splits curLine into the rec fields read below; parse errors are reported inside parseRec
		// and leave the unset fields empty.
		rec.parseRec(curLine);

		//timestamp
		cbe.setCreationTime(rec.getCreationTime());
		cbe.setSequenceNumber(getSequenceNumber(rec.getCreationTime()));

		//severity
		if (rec.hasSeverity()) 
			cbe.setSeverity(rec.getSeverity()); 

		msg = rec.getMsg();
		msgId= rec.getMsgId();
		// The upper-cased copy is taken before the id prefix is added, so situation keywords are
		// searched in the message text only.
		tempmsg = msg.toUpperCase();
		// For example, id "ABC1234567" and text "Server started" give "ABC1234567:Server started";
		// when the line carried a component[subcomponent] token, msgId is empty and the result
		// starts with ":".
		msg = msgId + ":" + msg;
		
		/* msg */
		if (msg.length() > 1024) {
			// Messages longer than 1024 characters are cut to 1024 for the event, and the full
			// text is kept in a "message" extended data element.
			cbe.setMsg(msg.substring(0, 1024));
			cbe.addExtendedDataElement(createStringEDE("message", msg.toString()));
		} else {
			cbe.setMsg(msg.toString());
		}

		/* SOURCECOMPONENTID */
		cbe.getSourceComponentId().setLocation(localHostId);
		cbe.getSourceComponentId().setLocationType(localHostIdFormat);
		// An empty component means the line had no bracketed token, so the id is a real message id
		// and the component name is built from the cached version.
		if(rec.getComponent().equals("")) {
			cbe.getSourceComponentId().setComponent("CIM Agent"+setVersion(tempmsg));
			/* msgdataelement */
			cbe.setMsgDataElement(createMsgDataElement(msgId));
		} else {
			cbe.getSourceComponentId().setComponent(rec.getComponent());
		}
		cbe.getSourceComponentId().setComponentType("CIM_AGENT");
		cbe.getSourceComponentId().setComponentIdType("ProductName");		
		if(rec.getSubComponent().equals("")) {
			cbe.getSourceComponentId().setSubComponent("Unknown");
		} else {
			cbe.getSourceComponentId().setSubComponent(rec.getSubComponent());
		}
		/* situation */
		cbe.setSituation(createSituation(tempmsg));

		} catch (Exception exc) {
			// This pattern should be followed in all the log parser.. 
			//this is the catch block invoked at the last
			// whatever error occurs, this is what gets called ultimately
			getExceptionHandler().handleException(exc,LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_CBE"),curLineNumber,curLine);
		}
	}
		
	/**
	 * To create the MsgDataElement
	 * @param msgId
	 * @return messageDataElement
	 * @throws LogParserException
	 */
		private MsgDataElement createMsgDataElement(String msgId) throws LogParserException{
		
			MsgDataElement msgDataElement=eventFactory.createMsgDataElement();
			msgDataElement.init();
			msgDataElement.setMsgId(msgId);
			// Ids of any length other than 10 or 8 get no id type.
			if(msgId.length()==10){
				msgDataElement.setMsgIdType("IBM5.4.1");
			}
			else if(msgId.length()==8){
				msgDataElement.setMsgIdType("IBM3.4.1");
			}
			
					return msgDataElement;
		}
		
		
	/**
	 * To set Cimom version
	 * @param msg
	 * @return versionnumber
	 */
	private String setVersion(String msg){
		// Once a version is found, later messages never change it; until then the suffix is empty
		// and the component is just "CIM Agent".
		if(version.equals("")) {
			int ind = msg.indexOf("CIMOM VERSION:");
			if(ind != -1) {
				// Takes everything after the first colon in the message, so "CIMOM VERSION: 1.2"
				// yields " 1.2" and the component becomes "CIM Agent 1.2".
				version = msg.substring((msg.indexOf(":")+1),(msg.length()));
			}
		}
		return version;
	}
	
		/**
		 * The predicates read the field tempmsg, which createMessage sets first, and they are
		 * tested in a fixed order. A message holding several keywords takes the first match; for
		 * example "CONNECT REQUEST STARTED" becomes a StartSituation.
		 */
		private Situation createSituation(String msg) throws LogParserException{
	
			Situation cbeSituation = eventFactory.createSituation();
			try {
				if(StartSituation()){
					
					StartSituation cbeStartSituation = eventFactory.createStartSituation();
					cbeStartSituation.setReasoningScope("INTERNAL");
					cbeStartSituation.setSuccessDisposition(setStartSuccessDisposition());
		/* situationQualifier -- this is optional attribute of start situatuion */				
					cbeStartSituation.setSituationQualifier(setStartSituationQualifier());
					cbeSituation.setCategoryName("StartSituation");
					cbeSituation.setSituationType(cbeStartSituation);
					
					cbeStartSituation = null;
				}
				else if (FeatureSituation()){
					FeatureSituation cbeFeatureSituation = eventFactory.createFeatureSituation();
					cbeFeatureSituation.setReasoningScope("INTERNAL");
					cbeFeatureSituation.setFeatureDisposition("AVAILABLE");
					cbeSituation.setCategoryName("FeatureSituation");
					cbeSituation.setSituationType(cbeFeatureSituation);
				}
				else if (ConfigureSituation()){
					ConfigureSituation cbeConfigureSituation = eventFactory.createConfigureSituation();
					cbeConfigureSituation.setReasoningScope("INTERNAL");
					cbeConfigureSituation.setSuccessDisposition(setSuccessDisposition());
					cbeSituation.setCategoryName("ConfigureSituation");
					cbeSituation.setSituationType(cbeConfigureSituation);
				}
				else if (RequestSituation()) {
					RequestSituation cberequestSituation = eventFactory.createRequestSituation();
					cberequestSituation.setReasoningScope("EXTERNAL");
					cberequestSituation.setSuccessDisposition("SUCCESSFUL");
					cberequestSituation.setSituationQualifier("REQUEST COMPLETED");
					cbeSituation.setCategoryName("RequestSituation");
					cbeSituation.setSituationType(cberequestSituation);
						
				}
				else if (ConnectSituation()){
					ConnectSituation cbeconnectSituation = eventFactory.createConnectSituation();
					cbeconnectSituation.setReasoningScope("INTERNAL");
					cbeconnectSituation.setSituationDisposition(setConnectSituationDisposition());
					cbeconnectSituation.setSuccessDisposition(setSuccessDisposition());
					cbeSituation.setCategoryName("ConnectSituation");
					cbeSituation.setSituationType(cbeconnectSituation);
				}
				else if (CreateSituation()) {
					CreateSituation cbecreateSituation = eventFactory.createCreateSituation();
					cbecreateSituation.setReasoningScope("INTERNAL");
					cbecreateSituation.setSuccessDisposition("SUCCESSFUL");
					cbeSituation.setCategoryName("CreateSituation");
					cbeSituation.setSituationType(cbecreateSituation);
				}
				else {
					ReportSituation cbeReportSituation = eventFactory.createReportSituation();
					cbeReportSituation.setReasoningScope("INTERNAL");
					cbeReportSituation.setReportCategory("LOG");
					cbeSituation.setCategoryName("ReportSituation");
					cbeSituation.setSituationType(cbeReportSituation);
					cbeReportSituation = null;
				}
					
			} catch (Exception e) {
				getExceptionHandler().handleException(e,LogParserUtilities.getResourceString("CIMOM_LOG_PARSER_ERROR_"),curLineNumber,curLine);
			}
			return cbeSituation;
		}

		private boolean ConnectSituation() {
			if(tempmsg.indexOf("CONNECT") != -1 ) {
				return true;
			}
			return false;
		}
	
		private boolean CreateSituation() {
			if(tempmsg.indexOf("CREATE") != -1) {
				return true;
			}
			return false;
		}


		private boolean RequestSituation() {
			if(tempmsg.indexOf("REQUEST") != -1) {
				return true;
			}
			return false;
		}

		private boolean ConfigureSituation() {
			if(tempmsg.indexOf("CONFIGURE") != -1) {
				return true;
			}
			return false;
		}

		/**
		 * This is a substring match, so "NOT" anywhere in the upper-cased text makes the
		 * disposition UNSUCCESSFUL.
		 */
		private String setSuccessDisposition() {
			if(tempmsg.indexOf("NOT") != -1 ) {
				return "UNSUCCESSFUL";
			}
			return "SUCCESSFUL";
		}

		/**
		 * This is a substring match, so words such as "INACTIVE" also select a FeatureSituation.
		 */
		private boolean FeatureSituation() {
			if(tempmsg.indexOf("ACTIVE") != -1) {
				return true;
			}
			return false;
		}

		
		private boolean StartSituation(){
			if(tempmsg.indexOf("START") != -1 
					|| tempmsg.indexOf("INITIALIZED") != -1 ) {
				return true;
			}
			return false;
		}

		
		/**
		 * A connect message holding "WAITING" is reported as AVAILABLE; every other one as CLOSED.
		 */
		private String setConnectSituationDisposition(){
			if(tempmsg.indexOf("WAITING") != -1) {
				return "AVAILABLE";
			}
			return "CLOSED";
		}
		
		private String setStartSuccessDisposition(){
			if(tempmsg.indexOf("FAIL") != -1 || tempmsg.indexOf("NOT") != -1) {
				return "UNSUCCESSFUL";
			}
			return "SUCCESSFUL";
		}
		
		/**
		 * STARTING is tested before RESTART, so "RESTARTING" gives "START INITIATED". When called
		 * from createSituation the third test always matches, because a StartSituation needs START
		 * or INITIALIZED, so null is not returned there.
		 */
		private String setStartSituationQualifier(){
			if(tempmsg.indexOf("STARTING") != -1) {
				return "START INITIATED";
			} else if (tempmsg.indexOf("RESTART") != -1) {
				return "RESTART INITIATED";
			} else if (tempmsg.indexOf("START") != -1 || tempmsg.indexOf("FAILED") != -1 || tempmsg.indexOf("INITIALIZED") != -1) {
				return  "START COMPLETED";
			}
			return null;
		}

		/**
		 * version is deliberately left alone so the cached CIMOM version persists across records.
		 */
		private void reset(){
			rec.reset();
			msg = "";
			tempmsg = "";
			msgId = "";
		}
		
	/**
	 * Holds the fields split out of one log line; parseRec fills them and the getters serve
	 * createMessage.
	 */
	class SANFSRec
	{
		private String creationDateTime = "";

		private short severity = 0;

		private String msgId = ""; //msg label

		private String msg = "";

		private String component = "";

		private String subComponent = "";

		private static final char INFORMATION = 'I';

		private static final char WARNING = 'W';

		private static final char ERROR = 'E';

		private static final char SEVERE = 'S';

		private int sevIndex = 0;

		/**
		 * Token count of the current line; parseRec uses it to check there are at least four
		 * tokens and to find where the message text ends.
		 */
		private int noofStrings = 0;

		/**
		 * Index of the first token of message text; it may equal the token count when the line has
		 * no text.
		 */
		private int msgIndex = 0;
		
		private String[] tokenStrings = null;

		private boolean hasSev = false;

		public String getCreationTime()
		{
			return creationDateTime;
		}

		public short getSeverity()
		{
			return severity;
		}

		public String getMsgId()
		{
			return msgId;
		}

		public String getMsg()
		{
			return msg;
		}

		public String getComponent()
		{
			return component;
		}

		public String getSubComponent()
		{
			return subComponent;
		}


		public boolean hasSeverity()
		{
			return hasSev;
		}
		
		public void reset() {
			creationDateTime = "";

			severity = 0;

			msgId = "";

			msg = "";

			component = "";

			subComponent = "";
			
			tokenStrings = null;
		}

		public void parseRec(String rec) throws LogParserException
		{
			try {
			tokenStrings = getSplitStrings(rec);
			noofStrings = tokenStrings.length;

			msgIndex = 0;

			// Lines with fewer than four tokens leave every field as reset set it, so the event
			// gets empty time, id and message.
			if (noofStrings >= 4)
			{
				// Here the timezone part is padded with a zero after the dash:
				// "20050101120000-500" becomes "20050101120000-0500".
				if (tokenStrings[0].length() == 18)
				{
					creationDateTime = getFormattedCreationTime (tokenStrings[0].substring(0,15) + "0" + tokenStrings[0].substring(15,18));
					sevIndex = 1; 
				}
				else
				{
					// Otherwise the date and time are taken to be two tokens, so the severity
					// moves to index 2.
					creationDateTime = getFormattedCreationTime (tokenStrings[0] + " " + tokenStrings[1]);
					sevIndex = 2; 
				}

				// A one-character token is a severity letter and shifts the id and text one token
				// right; for example "... E ABC1234567 text" gives severity 50, id "ABC1234567",
				// text from index 3.
				if (tokenStrings[sevIndex].length() == 1)
				{
					hasSev = true;
					severity = parseSeverity(tokenStrings[sevIndex]);
					msgId = tokenStrings[sevIndex + 1]; 
					msgIndex = sevIndex + 2;
				}
				else 
				{
					hasSev = false;
					msgId = tokenStrings[sevIndex]; 
					msgIndex = sevIndex + 1;
				}
				
				// For tokens [ts, "I", "Comp[sub", "part]", "text", "here"], the component is
				// "Comp" and the subcomponent "sub part"; msgId is then cleared, so no message
				// data element is added.
				if(msgId.indexOf("[") != -1 ) {
					component = msgId.substring(0, msgId.indexOf("["));
					subComponent = parseSubComponent(msgId,tokenStrings[msgIndex]);
					msgId = "";
				}
				
				if(msgIndex != noofStrings ) {
					
					// Skips the token that ended the bracketed subcomponent so it is not repeated
					// in the message text.
					if(tokenStrings[msgIndex].indexOf("]") != -1) {
						msgIndex = msgIndex + 1;
					}
					// Rejoins the remaining tokens with single spaces; the last token may itself
					// hold spaces because of the split limit.
					for(int i= msgIndex; i <= (tokenStrings.length-1); i++) {
						msg = msg + " " + tokenStrings[i];
					}
					msg = msg.trim();
				}
			}

			} catch (Exception throwable) {
				getExceptionHandler().handleException(throwable,LogParserUtilities.getResourceString("CIMOM_LOG_PARSER_ERROR_"),curLineNumber,curLine);
			}

		}	

		/**
		 * To extract the sub component from the input message.
		 * @param firstStr
		 * @param secondStr
		 * @return subcomponent
		 */
		private String parseSubComponent(String firstStr, String secondStr) throws LogParserException{
			try {
				String subComponent = "";
				
			// The whole subcomponent lies inside the first token, for example "Comp[sub]" gives
			// "sub".
			if(firstStr.indexOf("]") != -1) {
				subComponent = firstStr.substring(firstStr.indexOf("[")+1,firstStr.indexOf("]"));
			}
			// The subcomponent spans two tokens; the text after "[" and the text before "]" are
			// joined with a space.
			if(secondStr.indexOf("]") != -1 ) {
				subComponent = firstStr.substring(firstStr.indexOf("[")+1,firstStr.length()) + " " + secondStr.substring(0,secondStr.indexOf("]"));
			}
			return subComponent;
			} catch (Exception throwable) {
				getExceptionHandler().handleException(throwable,LogParserUtilities.getResourceString("CIMOM_LOG_PARSER_ERROR_"),curLineNumber,curLine);
			}	
			return null;
		}
		
		private short parseSeverity(String seve)
		{
			//Informational (10), Warning (30), Error (50), Severe (60), Unknown (0)
			char  sev = seve.charAt(0);
			// Besides returning the value, this also stores it in the severity field.
			switch (sev)
			{
			case INFORMATION:
				severity = 10;
				break;
			case WARNING:
				severity = 30;
				break;
			case ERROR:
				severity = 50;
				break;
			case SEVERE:
				severity = 60;
				break;
			default:
				severity = 0;
			break;
			}
			return severity;
		}

		private String[] getSplitStrings(String str)
		{
			if (str == null && str == "")
				return null;
			
			// The limit of 7 splits off at most six tokens and leaves the rest of the line, spaces
			// included, in the seventh; consecutive spaces yield empty tokens.
			return str.split(" ", 7);
		}	
	}
}
