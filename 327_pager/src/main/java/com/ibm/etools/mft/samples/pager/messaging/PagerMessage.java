package com.ibm.etools.mft.samples.pager.messaging;

import com.ibm.mq.MQException;
import com.ibm.mq.MQMessage;

import java.io.IOException;
import java.io.StringReader;
import java.util.Date;

import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.XMLMemento;

public class PagerMessage 
{

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	private String text;
	private boolean isRead;
	private Date date;
	
	/**
	 * Creates a pager message from an MQMessage.
	 * @param inMsg
	 * @throws IOException 
	 */
	public PagerMessage(MQMessage inMsg) throws IOException {
		super();
		int len;
		String tmpmsg = null;
		// Comparison is made after trimming, so the blank-padded format name matches.
		if (inMsg.format.trim().equals("MQHRF2  ".trim())) //$NON-NLS-1$
		{
			MQRFH2 rfh2 = null;
			try {
				rfh2 = new MQRFH2(inMsg); // Retrieve the RFH2 header and position the message data.
			} catch (MQException e) {
				// If the header fails to parse, the cursor goes back to the start and the whole
				// body is read as plain text.
				try { inMsg.seek(0); } catch (IOException e2) {} // RFH2 incorrectly indicated when absent!
			} catch (IOException e) {
				try { inMsg.seek(0); } catch (IOException e2) {} // RFH2 incorrectly indicated when absent!
			}
			// Reads from the current position up to the end, so after a good RFH2 only the data
			// past the header is taken.
			tmpmsg = inMsg.readString(inMsg.getMessageLength() - inMsg.getDataOffset());
		}
		else
		{ int i=0;
		  // Bodies without RFH2 are read as raw bytes and decoded as UTF-16, matching the 1200
		  // character set MQConnection.putText sets.
		  len = inMsg.getMessageLength() - inMsg.getDataOffset();
		  byte[] b = new byte[len];
		  while (i < b.length){
			  b[i++] = inMsg.readByte();
		  }
		  tmpmsg = new String(b, "UTF-16");
		}
		
		// If the text is wrapped in an XML memento, extract the Text child's data.

		try
		{ StringReader sr = new StringReader(tmpmsg);
		  // Text that is not XML keeps the raw string, because the WorkbenchException is dropped.
		  XMLMemento pmem = XMLMemento.createReadRoot(sr);
		  XMLMemento ptext = (XMLMemento)pmem.getChild("Text");// Reference to the text field node //$NON-NLS-1$
		  if (ptext != null) tmpmsg = (String)ptext.getTextData();
		}
		catch (WorkbenchException e){}

		text = tmpmsg;// Set the text field to the return value
		// Uses the put time set by the queue manager, not the time the message was received.
		date = inMsg.putDateTime.getTime();
	}
	
	/**
	 * Creates a pager mesage from the supplied text.
	 * @param inText
	 */
	public PagerMessage(String inText) {
		super();
		text = inText;
		isRead = false;
		// Locally made messages carry the creation time, since there is no put time.
		date = new Date(); //Time stamp the message as now.
	}
	
	/** 
	 * Returns the text of this PagerMessage.
	 */
	public String getText() { return text; }
	
	/** 
	 * Returns the timeStamp of this PagerMessage.
	 */
	public Date getTimeStamp() { return date; }
	
	/** 
	 * Returns true if this PagerMessage has been displayed to the user.
	 */
	public boolean isRead() { return isRead; }
	
	/**
	 * Marks this PagerMessage as having been displayed to the user.
	 */
	public void markRead() { this.isRead = true; }

}
