/*
 * Turns a JVM javacore text dump into a single Common Base Event. parseNext reads the dump line by
 * line and sorts each line by its first character. Tag lines start with a digit, two letters and a
 * tag name. They supply the creation time, JVM version, host name and address, and signal
 * subcomponent. All other tag lines become extended data elements, nested by their leading digit
 * through setExtendedDEVariable, mapCreator and addChild, which share the parent/child cursor.
 * Untagged lines open an element at a 'subcomponent dump routine' heading, set the time from a
 * 'date' line, or add their text as values of that element. createMessage fills the fixed message,
 * severity and stop situation, and setSourceComponent sets the component identity once reading
 * ends; the first call returns the event and later calls return null.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.util.ProductLocationFormatUtil;

import java.util.StringTokenizer;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;

/**
 * Holds one event in messages[0] per parse; most fields carry state between lines of the same dump
 * and between the helper methods.
 */
public class JavaCoreParser extends AbstractLogParser {
   
   /**
    * Node of the chain used to nest elements: ExtendedEles is the element for one tag line, Val
    * its level from the tag's leading digit, and next points to the node one level up (the level-0
    * node points to itself).
    */
   private class JavaCoreMap
   {
      ExtendedDataElement ExtendedEles;
      int Val;
      JavaCoreMap next;
   }//End JavaCoreMap
   /**
    * Current trimmed input line; setDateTime() and setExtendedDEVariable read and cut it in place,
    * so it must hold the tag line when they are called.
    */
   private String line = null;
   private String softwareName = null;
   private String ipAdd = null;
   private String hstName = null;
   private String subComp = null;
   /**
    * Cursor into the JavaCoreMap chain: child is the node for the latest tag line, parent the node
    * new children attach to; each level-0 line resets both.
    */
   JavaCoreMap parent = null;
   JavaCoreMap child = null;
   ComponentIdentification sourceComponentId = null;
   /**
    * Set after the first parseNext returns, so any later call returns null.
    */
   private boolean completed = false;
   String tempLine = null;
   /**
    * Element opened by the latest 'subcomponent dump routine' line; untagged lines that follow add
    * their text to its values.
    */
   ExtendedDataElement EDE = null;
   String eleName = null;
   int EDEIndex = 0;
   boolean isDate = false;
   String val = null;
   /**
    * Last non-empty line read, passed to the exception handler to locate a failure.
    */
   protected String currentline = null;

 /**
  * The single pattern matches the date and time strings that both setDateTime methods join with
  * one space.
  */
 public String[] getDefaultDateFormats() {
	   String[] formats = {"yyyy/MM/dd HH:mm:ss"};
	   return formats;
   }
   public String getName() {
      return "Javacore";
   }
   public String getVersion() {
      return "5.1.2";
   }//method_getVersion
   /**
    * Rebuilds the fixed parts of messages[arrayIndex]: a new global instance id, a new JVM
    * component identification that sourceComponentId then refers to, a stop situation, severity 50
    * and a fixed message with an empty message id. parseNext calls it after every processed line,
    * so the last call's values are returned, and setSourceComponent later completes that same
    * component identification.
    */
   private void createMessage()
      throws LogParserException {
      try {
         messages[arrayIndex].setGlobalInstanceId(Guid.generate());
         messages[arrayIndex].setSourceComponentId(eventFactory.createComponentIdentification());
         (messages[arrayIndex].getSourceComponentId()).init();
         sourceComponentId = messages[arrayIndex].getSourceComponentId();
         sourceComponentId.setComponentType("JVM");
         sourceComponentId.setComponentIdType("ProductName");
         createSituationInstanceVariable();
         (messages[arrayIndex]).setSeverity((short)50);

         // The literal is shorter than 1024 characters, so it becomes the message as is; the cut
         // to 1024 plus a 'message' element with the full text applies only to longer text.
         if(!("JVM CoreDump:Refer Extended Data Elements for details".toString().trim().equals(""))){
            if (("JVM CoreDump:Refer Extended Data Elements for details").length() > 1024){
               (messages[arrayIndex]).setMsg("JVM CoreDump:Refer Extended Data Elements for details".substring(0, 1024));
               ExtendedDataElement ede = createStringEDE("message", "JVM CoreDump:Refer Extended Data Elements for details");
               (messages[arrayIndex]).addExtendedDataElement(ede);
            }else{
               (messages[arrayIndex]).setMsg("JVM CoreDump:Refer Extended Data Elements for details");
            }
         }
         (messages[arrayIndex]).setMsgDataElement(eventFactory.createMsgDataElement());
         (messages[arrayIndex].getMsgDataElement()).init();
         (messages[arrayIndex].getMsgDataElement()).setMsgId("");

      }
      catch (Exception e) {
         getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"));        
      }//try catch end
   }//method_createMessage

   /**
    * Reads all remaining input in one call and builds one event. A line starting with a digit is a
    * tag line whose digit is its nesting level; any other line is free text tied to the current
    * element. Any exception ends reading; if the handler returns, the event is still finished and
    * returned.
    */
   public CommonBaseEvent[] parseNext()
      throws LogParserException {
      String temp = null;
      int startVal = 0;
      // Only slot 0 is used; every line fills the same event, which is returned as the only
      // non-null entry.
      arrayIndex = 0;
      messages[arrayIndex] = eventFactory.createCommonBaseEvent();
      messages[arrayIndex].init();
      CommonBaseEvent coreElement = (messages[arrayIndex]);
      
      try{
         while ((line = readALine())!= null){
            line = line.trim();
            // Only non-empty lines update currentline, so an error report names the last line with
            // content.
            if(line.length()>0)
            	currentline = line;
            
            // Blank lines, dash or equals separators, and NULL/null lines carry no data and also
            // skip createMessage.
            if (line.equals("") || line.startsWith("-") || line.startsWith("=") || 
               line.equalsIgnoreCase("NULL") || line.startsWith("NULL") || line.startsWith("null")){
               continue;
            }//End if
            char startId = line.charAt(0);
            // Digit lines give a level from 0 to 9; any other first character falls outside that
            // range and takes the else branch.
            startVal = startId - '0';
            if (startVal >= 0 && startVal <= 9){//if line starts with a number
               // line will always have "ddX" in format where X can be "T", "U", "I" etc and dd is a digit
               if (line.indexOf(" ") == -1){//IF there is no space in the line 
                  continue;
               }//End if
               // Drops the digit and the two letters after it, so '1TIDATETIME ...' gives
               // 'DATETIME'; the first space must lie at index 3 or later.
               temp = line.substring(3, line.indexOf(" "));
               temp = temp.trim();
                 
               if (temp.startsWith("DATETIME")){
                  setDateTime();
               }//if contains date & time
                 
               else if (temp.startsWith("FULLVERSION") || temp.startsWith("JAVAVERSION")){
                  // Cuts 14 characters, the length of both '1XHFULLVERSION' and '1XHJAVAVERSION',
                  // leaving the version text as softwareName.
                  line = line.substring(("1XHFULLVERSION").length(), line.length());
                  softwareName = line.trim();
               }//end if
                 
               else if ( temp.startsWith("HOSTNAME")){
                  // Keeps the text after the first colon, dropping the label before it.
                  line = line.substring(line.indexOf(":"), line.length());
                  line = line.trim();
                  line = line.substring(1, line.length());
                  line = line.trim();

                 // A further colon after position 0 splits host from address at the last colon:
                 // text 'H:A' gives hstName H and ipAdd A.
                 if (line.indexOf(":") > 0){
                        hstName = line.substring(0, line.lastIndexOf(":"));
                        line = line.substring(line.lastIndexOf(":"), line.length());
                        line = line.trim();
                        line = line.substring(1, line.length());
                        ipAdd = line;
                  }//end if      
                  else {//if there is no index of ":" in the string then subString is the HostName
                        hstName = line;
                  } 
               }//end if              
               else{
                  // SIGRECV lines are also stored as elements below; first the word after 'in' is
                  // taken as the subcomponent.
                  if(temp.startsWith("SIGRECV")){
                     
                     // Angle brackets become spaces so a bracketed name forms its own token.
                     line = line.replace('<', ' ');
                     line = line.replace('>', ' ');
                     StringTokenizer st = new StringTokenizer(line);
                     // Every token is scanned and each 'in' takes the next token, so the last 'in'
                     // wins.
                     while( st.hasMoreTokens() && !st.equals("at")){
                        if( st.nextToken().equals( new String("in")) ){
                           subComp = st.nextToken().toString();
                        }
                     }
                     subComp = subComp.trim();
                  }
                  // All other tag lines, SIGRECV included, become nested extended data elements.
                  setExtendedDEVariable(startVal, coreElement);
               }//end else                
            }// end of if( startVal >= 0 && startVal <= 9)
            else{
               // Lower-casing lets the heading phrase and the 'date' prefix match in any case.
               tempLine = line.toLowerCase();
               EDEIndex = tempLine.indexOf("subcomponent dump routine");
               isDate = tempLine.startsWith("date");
               if(EDEIndex != -1){
                  // The text before the phrase names a new value-less element, which later
                  // untagged lines fill.
                  eleName = line.substring(0,EDEIndex);
                  EDE = eventFactory.createExtendedDataElement();
                  EDE.setName(eleName);
                  EDE.setType("noValue");
                  (messages[arrayIndex]).addExtendedDataElement(EDE);
               }
               else if (isDate){
                  setDateTime(line);
               }
               else{
                  // Appends this line as one more value of EDE, which must already exist from an
                  // earlier heading line; otherwise the resulting exception ends the parse.
                  String[] values = (String[])null;
                  String[] newValues = (String[])null;
                  try{
                     // If the values cannot be read as an array, IllegalStateException leads to
                     // reading the single string value and wrapping it in a one-entry array.
                     values = EDE.getValuesAsStringArray();
                  }//try
                  catch(IllegalStateException e)
                  {
                     try{
                        val = EDE.getValuesAsString();
                        values = new String[1];
                        values[0] = val;
                     }
                     catch(IllegalStateException x){
                        x.printStackTrace();
                     }
                  }

                  if(values!=null) // this elements values length before added or updated
                  {
                     // Copies the old values and adds the trimmed line last, so two values become
                     // three; this path does not cut the line to 1024 characters.
                     newValues = new String[values.length + 1];
                     for(int i=0; i<values.length;i++)
                     {
                        newValues[i] = values[i];
                     }
                     newValues[newValues.length-1] = ((String)line.trim());
                     EDE.setValuesAsStringArray(newValues);
                  }
                  else{
                     // With no prior values the line is cut to 1024 characters and stored as the
                     // single string value.
                     if(line.length()>1024)
                     {
                            line = line.substring(0, 1024);
                     }
                     EDE.setValuesAsString((String)line.trim());
                  }
               }
               // Resets the per-line scratch fields before the next line.
               tempLine = "";
               EDEIndex = 0 ;
               eleName = "";
               isDate = false;
               val = "";
            }      
            createMessage(); 
            // Set only by a line that reached createMessage, which the check after the loop relies
            // on.
            recordCount =1;
         }//end while
         // Reports an error when nothing was read or no line reached createMessage.
         if(curLineNumber ==0L || recordCount == 0 ){
            getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
       }//end if
      }//end try  
      catch(Exception e){
         getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
                  curLineNumber, currentline);        
      }
      if(completed){//the single event has already been returned
         return null;
      }
      // Applies the host, version and subcomponent gathered from all lines to the component
      // identification made by the last createMessage call.
      setSourceComponent();
      // Clears every slot after the one event, so callers see a single entry followed by nulls.
      for(int i = arrayIndex+1; i < MessageArraySize; i++) {
              messages[i] = null;
      }
      
      completed = true;
      return messages;
   }//method_parseNext

   /**
    * Picks the location by priority: the address if a HOSTNAME line had one (also recording the
    * host name in a 'Host' element), else the host name, else the local host id and its format.
    * Component and subcomponent fall back to 'Javacore' and 'Unknown' when no version or signal
    * line supplied them.
    */
   private void setSourceComponent(){
 			if(ipAdd != null){
            sourceComponentId.setLocation(ipAdd);
            sourceComponentId.setLocationType(ProductLocationFormatUtil.getLocationType(ipAdd));
            (messages[arrayIndex]).addExtendedDataElement("Host",hstName);
         }
         
         else if(hstName != null && !hstName.equals("")){
            sourceComponentId.setLocation(hstName);
            sourceComponentId.setLocationType(ProductLocationFormatUtil.getLocationType(hstName));
         }
         
         else{
            sourceComponentId.setLocation(localHostId);
            sourceComponentId.setLocationType(localHostIdFormat);
         }//end else      
         if(softwareName != null && !(softwareName.equals(""))){
            sourceComponentId.setComponent(softwareName.trim());
         }//end if
         else {
            sourceComponentId.setComponent("Javacore");
         }//end else
         if (subComp != null && !(subComp.equals(""))){
            sourceComponentId.setSubComponent(subComp);
         }//end if
         else{
            sourceComponentId.setSubComponent("Unknown");
         }
                 
   }
   private void createSituationInstanceVariable()
   {
            // Marks the event as an externally reported stop situation with qualifier 'ABORT
            // INITIATED'.
            Situation cbeSituation = eventFactory.createSituation();
                cbeSituation.setCategoryName("StopSituation");
                StopSituation cbeStopSituation = eventFactory.createStopSituation();
                cbeStopSituation.setReasoningScope("EXTERNAL");
                cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
                cbeStopSituation.setSituationQualifier("ABORT INITIATED");
                cbeSituation.setSituationType(cbeStopSituation);
                (messages[arrayIndex]).setSituation( cbeSituation );
   }
   /**
    * Parses a DATETIME tag line held in the line field. After the 11-character tag is cut, the
    * first word is a label, the next is the date, the one after is skipped and the rest is the
    * time, so 'TAG Date: D at T' gives D and T. The joined text goes to the inherited formatter,
    * whose result also sets the sequence number.
    */
   private void setDateTime()
   {
      String coreDate = null;
      String coreTime = null;
      line = line.substring(("1TIDATETIME").length(), line.length());
      line = line.trim();
      line = line.substring(line.indexOf(" "), line.length());
      line = line.trim();
      coreDate = line.substring(0, line.indexOf(" "));
      line = line.substring(line.indexOf(" "), line.length());
      line = line.trim();
      line = line.substring(line.indexOf(" "), line.length());
      line = line.trim();
      coreTime = line;
      String creationTime = getFormattedCreationTime(coreDate.trim()+" "+coreTime.trim());
      messages[arrayIndex].setCreationTime(creationTime);
      messages[arrayIndex].setSequenceNumber( getSequenceNumber(creationTime ) );      
   }
   /**
    * Same parsing as setDateTime() for an untagged line starting with 'date'; the parameter
    * shadows the line field, which stays unchanged.
    */
   private void setDateTime(String line)
   {
      String coreDate = null;
      String coreTime = null;
      line = line.trim();
      line = line.substring(line.indexOf(" "), line.length());
      line = line.trim();
      coreDate = line.substring(0, line.indexOf(" "));
      line = line.substring(line.indexOf(" "), line.length());
      line = line.trim();
      line = line.substring(line.indexOf(" "), line.length());
      line = line.trim();
      coreTime = line;
      String creationTime = getFormattedCreationTime(coreDate.trim()+" "+coreTime.trim());
      messages[arrayIndex].setCreationTime(creationTime);
      messages[arrayIndex].setSequenceNumber( getSequenceNumber(creationTime) ); 
   }
   /**
    * Turns a tag line into an element at level index. At level 0 the tag word is dropped, the next
    * word names the element and the rest is its value; the element goes straight onto the event
    * and starts a new chain. Higher levels take the name from the tag minus its first three
    * characters and pass it to mapCreator.
    */
   private void setExtendedDEVariable(int index, CommonBaseEvent message)
   {
      String eleName = null;
      if(index == 0){
         line = line.substring(line.substring(0,line.indexOf(" ")).length(),line.length());
         line = line.trim();
         // A level-0 line needs a space after the name word; otherwise indexOf returns -1,
         // substring throws, and parseNext's catch reports it.
         eleName = line.substring(0, line.indexOf(" "));
         line = line.substring(line.substring(0,line.indexOf(" ")).length(), line.length());
         parent = new JavaCoreMap();
         child = parent;
         // The self-link makes following next from the root return the root rather than null.
         child.next = parent;
         child.Val = index;
         // An empty remainder gives a 'noValue' element instead of a string element.
         if(line.trim().equalsIgnoreCase("")){
            child.ExtendedEles = eventFactory.createExtendedDataElement();
            child.ExtendedEles.setType("noValue");
            child.ExtendedEles.setName(eleName);
         }
         else{
            child.ExtendedEles = createStringEDE(eleName,line.trim());
         }
         message.addExtendedDataElement(child.ExtendedEles);
      }//end if
      else if( index > 0){
         eleName = line.substring(3 , line.indexOf(" "));
         line = line.substring(line.substring(0,line.indexOf(" ")).length(), line.length());
         mapCreator(index, eleName, line.trim());
      }
   }//end method
   /**
    * Places a level-index element relative to the current child: deeper levels nest under child,
    * shallower ones attach further up the chain, and equal levels either extend the same element
    * or add a sibling.
    */
   private void mapCreator(int index, String eleName, String vals)
   {
      if(vals.length()> 1024){
        vals = vals.substring(0, 1024);
      }
      // A deeper level, such as a level-2 line after a level-1 line, makes the current child the
      // parent and attaches a new node under it.
      if(index > child.Val){
         parent = child;
         child = new JavaCoreMap();
         child.next = parent;
         child.Val = index;
         addChild(eleName,vals);
      }//end if index > child.Val
      
      else if( index < child.Val){    
         if(vals.equalsIgnoreCase("")){
            child.ExtendedEles = eventFactory.createExtendedDataElement();
            child.ExtendedEles.setName(eleName);
            child.ExtendedEles.setType("noValue");
         }//end if
         else{
            child.ExtendedEles = createStringEDE(eleName,vals);
         }//end else
         JavaCoreMap tempParent = null;
         // Each pass assigns the same parent.next, so after the loop tempParent is the node one
         // link above parent.
         for( int i = 0; i < child.Val - index ; i++){
            tempParent = parent.next;
         }
         (tempParent.next).ExtendedEles.addChild(child.ExtendedEles);
         parent = tempParent;
         if(child.Val - index == 1){
            parent.ExtendedEles.addChild(child.ExtendedEles);
         }   
         child.Val = index;
         tempParent = null;
         
      }// end index < child.Val 
      
      else if (index == child.Val){
         if(eleName.equals(child.ExtendedEles.getName())){
            child.Val = index;
            // Text starting with 'at', a stack frame, joins the existing string value after a
            // space and is capped again at 1024 characters.
            if(vals.indexOf("at") == 0){
               String val = child.ExtendedEles.getValuesAsString();
               vals = val + " " + vals;
               if(vals.length() > 1024){
                  vals = vals.substring(0,1024);
               }//end if
               child.ExtendedEles.setValuesAsString(vals);
            }//end if possible stack trace
            else{
               String[] values = (String[])null;
               String[] newValues = (String[])null;
               try{
                  // Other repeats of the name become one more array entry, falling back to the
                  // single string value when the element holds no array.
                  values = child.ExtendedEles.getValuesAsStringArray();
               }//try
               catch(IllegalStateException e){
                  try{
                     String val = child.ExtendedEles.getValuesAsString();
                     values = new String[1];
                     values[0] = val;
                  }//try
                  catch(IllegalStateException x){
                     x.printStackTrace();
                  }
               }
               if(values!=null) // this elements values length before added or updated
               {
                  newValues = new String[values.length + 1];
                  for(int i=0; i<values.length;i++){
                     newValues[i] = values[i];
                  }
                  newValues[newValues.length-1] = vals;
                  child.ExtendedEles.setValuesAsStringArray(newValues);
               }
               else{
                  child.ExtendedEles.setValuesAsString(vals);
               }
            }
         }// end if eleName. equals(child.ExtendedEles)
         
         else
         {
            // A different name at the same level is a sibling: a new node under the same parent.
            child = new JavaCoreMap();
            child.next = parent;
            child.Val = index;
            addChild(eleName, vals);
         }//end else 
      }//end else index == child.Val            
   }
   /**
    * Creates the element for the current child, 'noValue' when vals is empty, and adds it under
    * the parent's element; child and parent must already be set.
    */
   private void addChild(String eleName, String vals)
   {
      if(vals.equalsIgnoreCase("")){
         child.ExtendedEles = eventFactory.createExtendedDataElement();
         child.ExtendedEles.setName(eleName);
         child.ExtendedEles.setType("noValue");
      }//end if
      
      else{
         child.ExtendedEles = createStringEDE(eleName,vals);
      }//end else
      parent.ExtendedEles.addChild(child.ExtendedEles);
   }
}//class
