/*
 * Keeps one message to put on a queue: target queue manager and queue name, host and port, the
 * message bytes and an MQ message descriptor header, and reads and writes them as XML. load takes
 * the IFile contents and hands them to loadInputSource, which parses the XML and fills the fields
 * and the header in place. save builds a DOM from the same fields and serialize writes it as UTF-8
 * to a caller-given path, which need not be the IFile. The setters and addMessage notify the
 * listeners, a list created on the first registration and shared by add, remove and fire.
 */
package com.ibm.etools.mft.rad.enqueue.model;

import com.ibm.etools.mft.rad.RADConstants;
import com.ibm.etools.mft.rad.RADMessagesUtil;
import com.ibm.etools.mft.rad.RADPlugin;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.sql.Date;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.BaseMarkupSerializer;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The model is loaded with the content of the IFile.
 * The IFile is the enqueue message file.
 */
public class EnqueueMessageModel 
				implements EnqueueConstants,RADConstants{

	public static final String copyright =
		"Licensed Material - Property of Northwind Software " +
		"5724-E11, 5724-E26 " +
		"(c)Copyright Northwind Software 2002, 2003 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Northwind Software.";  
	
	/**
	 * Read only by load and getFileHandle; save takes its own path.
	 */
	private IFile fFileHandle; 			//the enqueue msg file any extension
	private RADPlugin fPlugin;
	private ResourceBundle bundle;
	private List listeners;			//notifying changes to the listeners
	
	private String fQueueManagerName;	//Target Queue manager name
	private String fQueueName; 			//Target Queue name
	/**
	 * Host and port of the target queue manager, written for EnqueueEditor, which carries them
	 * over to the new model on Save As; save and load do not store them.
	 */
	private String fHostName;
	private String fPortName;
	private byte[] fMessage;    		//the message to enqueue
	
	/**
	 * Created in the constructor, so load and updateProperty always have a header to write into
	 * until setMQMDHeader replaces it.
	 */
	private MQHeader fMQMsgHeader;
	
	/**
	 * Passed as the title of every error posted through RADMessagesUtil in this class.
	 */
	private static final String EXCEPTION_TITLE = "Enqueue.name";
	
	public EnqueueMessageModel(IFile file){
		super();
		fFileHandle = file;
		fPlugin = RADPlugin.getInstance();
		// Assumes the plugin instance is an MFTAbstractUIPlugin; the cast throws
		// ClassCastException otherwise.
		bundle = ((MFTAbstractUIPlugin)fPlugin).getResourceBundle();
		 fMQMsgHeader = new MQHeader();
	}

	/**
	 * @param listener
	 */
	public synchronized void addEnqueueMessageListener(EnqueueChangeListener listener) {
		if(listeners == null)
			listeners = new ArrayList();;
		// A listener already in the list is not added again, so it receives each event once.
		if(!listeners.contains(listener))
			listeners.add(listener);
	}	
	
	/**
	 * Notifies all registered listeners of a change to the model.
	 */
	private void fireEnqueueMessageChangeEvent() {
		if(listeners == null)
			return;
		// One event object, with this model as source, is shared by all listeners and delivered in
		// registration order on the caller's thread.
		EnqueueChangeEvent evt = new EnqueueChangeEvent(this);
		Iterator ite = listeners.iterator();
		while(ite.hasNext()){
			EnqueueChangeListener listener = (EnqueueChangeListener) ite.next();
			listener.enqueueChanged(evt);
		}
	}	
	
	/**
	 * @param listener
	 */
	public synchronized void removeEnqueueChangeListener(EnqueueChangeListener listener) {
		if(listeners == null)
			return;
		listeners.remove(listener);
	}	

	
	/**
	 * load loads the model with the content of the enqueue file
	 */
	public void load() {
		InputStream is = null;
		// With no file, or a file that does not exist, the model keeps whatever values it already
		// holds.
		if(fFileHandle!=null && fFileHandle.exists()){
			try {
				is = fFileHandle.getContents();
			}
			catch(CoreException ce){
				Object[] args = {fFileHandle};
				Object[] extras = { ce.getClass().getName(),ce.getMessage()};
				// Message 832 gets the file as its argument and the exception class and text as
				// extras; is stays null, so nothing is parsed.
				RADMessagesUtil.postErrorMessage(832, args, extras, EXCEPTION_TITLE);
			}
			if(is != null){
				int available = 0; // empty files are skipped
				try {
					available = is.available();
				}
				catch(IOException e){
					RADMessagesUtil.postErrorOnException(e, EXCEPTION_TITLE);
				}
				// An empty file leaves all fields unchanged rather than being handed to the
				// parser, which would fail on an empty document.
				if(available != 0) {
					loadInputSource(new InputSource(is));
				}
					
				// The stream is closed whether or not it was parsed.
				try {
					is.close();
				} catch (IOException e) {
					RADMessagesUtil.postErrorOnException(e, EXCEPTION_TITLE);
				}
			}
		}
	}
	
	/**
	 * 
	 * @param f
	 */
	public void addMessage(IFile f){
		
		InputStream in = null;
		// -----------------------------------------------------
		// Read ContentsAs InPutStream
		// -----------------------------------------------------
		try {
			in = new BufferedInputStream( f.getContents() );
			// available() is taken as the whole file size, so the array is sized once before
			// reading.
			Long sizeAsLong = new Long( in.available() );
			int b = -1, sizeAsInt = sizeAsLong.intValue();
			byte[] byteArray = new byte[sizeAsInt];
			// The loop fills the array with as many reads as the stream needs; for a 10-byte file,
			// reads of 6 then 4 bring lengthRead to 0 and offset to 10. If the stream ends early
			// the remaining bytes stay zero.
			int lengthRead = sizeAsInt; // assumption made that we are reading in less than 2Gb of data!
			int offset = 0;
			
			// -----------------------------------------------------
			// Read data into byteArray
			// -----------------------------------------------------
			while ( lengthRead > 0 ) {
				b = in.read(byteArray, offset, lengthRead);
				if ( b == -1 ) break;
				lengthRead -= b;
				offset += b;
			}
			// Only reached when reading finished, so on any exception the previous message is
			// kept.
			fMessage = byteArray;
		} catch ( IOException io ) {
			RADMessagesUtil.postErrorOnException(io, EXCEPTION_TITLE);
		} catch (CoreException e) {
			Object[] args = { f };
			Object[] extras = { e.getClass().getName(), e.getMessage()};
			RADMessagesUtil.postErrorMessage(832, args, extras ,EXCEPTION_TITLE);
		} finally {
			if (in!=null) {
				try {
					in.close();
				} catch (IOException e) {
					RADMessagesUtil.postErrorOnException(e, EXCEPTION_TITLE);
				}
			}
		}
		// Listeners are notified even when reading failed and the message is unchanged.
		fireEnqueueMessageChangeEvent();
	}
	/**
	 * 
	 * @throws IOException
	 */
	public void save(String filePath) throws IOException, DOMException {
		DocumentImpl doc = new DocumentImpl();
		Element rootElement;

		rootElement = doc.createElement(ENQUEUE_MESSAGE);

		// Save target queue manager name
		if(this.fQueueManagerName != null)
		    rootElement.setAttribute(QUEUE_MANAGER, new String(this.fQueueManagerName));
		
		// Save target queue name
		if(this.fQueueName != null)
		    rootElement.setAttribute(QUEUE_NAME, new String(this.fQueueName));
		
		Element messageElement = doc.createElement(MESSAGE);
		if(this.fMessage != null) {
			// The text child is written only for a non-null message; an empty MESSAGE element is
			// still appended so load can find it.
			messageElement.setAttribute("xml:space", "preserve");
			// The bytes are decoded with the platform default charset, and load encodes them back
			// with the same default.
			messageElement.appendChild(doc.createTextNode(new String(this.fMessage)));
		}
		rootElement.appendChild(messageElement);
		
		Element MQMDElement = doc.createElement(MQMD);
		
	    // String fields are written only when non-null, while every int field is always written,
	    // so a saved file carries all numeric values, zeros included.
	    if(this.fMQMsgHeader != null) {
	    	if ( fMQMsgHeader.format != null ) {
	    		MQMDElement.setAttribute(FORMAT, fMQMsgHeader.format);
	    	}
	    	if ( fMQMsgHeader.userId != null ) {
	    		MQMDElement.setAttribute(USER_ID, fMQMsgHeader.userId);
	    	}
	    	if ( fMQMsgHeader.replyToQueueName != null ) {
	    		MQMDElement.setAttribute(REPLY_TO_QUEUE_NAME, fMQMsgHeader.replyToQueueName);
	    	}
	    	if ( fMQMsgHeader.applicationIdData != null ) {
	    		MQMDElement.setAttribute(APPLICATION_ID_DATA, fMQMsgHeader.applicationIdData);
	    	}
	    	if ( fMQMsgHeader.putApplicationName != null ) {
	    		MQMDElement.setAttribute(PUT_APPLICATION_NAME, fMQMsgHeader.putApplicationName);
	    	}
	    	if ( fMQMsgHeader.applicationOriginData != null ) {
	    		MQMDElement.setAttribute(APPLICATION_ORIGIN_DATA,fMQMsgHeader.applicationOriginData);
	    	}
	    	if ( fMQMsgHeader.replyToQueueManagerName != null ) {
	    		MQMDElement.setAttribute(REPLY_TO_QUEUE_MANAGER_NAME,fMQMsgHeader.replyToQueueManagerName);
	    	}
	    	if ( fMQMsgHeader.putDateTime != null ) {
	    		MQMDElement.setAttribute(PUT_DATE_TIME, 
	    								Long.toString(fMQMsgHeader.putDateTime.getTime().getTime()));
	    	}
	    	
	    	MQMDElement.setAttribute(EXPIRY, Integer.toString(fMQMsgHeader.expiry));
	    	MQMDElement.setAttribute(REPORT, Integer.toString(fMQMsgHeader.report));
	    	MQMDElement.setAttribute(OFFSET, Integer.toString(fMQMsgHeader.offset));
	    	MQMDElement.setAttribute(FEEDBACK, Integer.toString(fMQMsgHeader.feedback));
	    	MQMDElement.setAttribute(ENCODING, Integer.toString(fMQMsgHeader.encoding));
	    	MQMDElement.setAttribute(PRIORITY, Integer.toString(fMQMsgHeader.priority));
	    	MQMDElement.setAttribute(PERSISTENCE, Integer.toString(fMQMsgHeader.persistence));
	    	MQMDElement.setAttribute(BAKCOUT_COUNT, Integer.toString(fMQMsgHeader.backoutCount));
	    	MQMDElement.setAttribute(MESSAGE_TYPE, Integer.toString(fMQMsgHeader.messageType));
	    	MQMDElement.setAttribute(CHARACTER_SET,Integer.toString(fMQMsgHeader.characterSet));
	    	MQMDElement.setAttribute(MESSAGE_FLAGS, Integer.toString(fMQMsgHeader.messageFlags));
	    	MQMDElement.setAttribute(ORIGINAL_LENGTH, Integer.toString(fMQMsgHeader.originalLength));
	    	MQMDElement.setAttribute(PUT_APPLICATION_TYPE, Integer.toString(fMQMsgHeader.putApplicationType));
	    	MQMDElement.setAttribute(MESSAGE_SEQUENCE_NUMBER, Integer.toString(fMQMsgHeader.messageSequenceNumber));
	    }

	    rootElement.appendChild(MQMDElement);

		// append the root element
		doc.appendChild(rootElement);
        
		// May throw IOException if the path cannot be opened for writing.
		serialize(doc, filePath);
	}
	
	/**
	 * Compares the first 24 bytes of both arrays; origData shorter than 24 gives false, and data
	 * must hold at least 24 bytes or indexing throws.
	 */
	private boolean byteMatch(byte[] origData, byte[] data){
		int minSize = 24;
		
		if (origData.length < minSize) 
			return false;

		for (int i = 0; i < minSize; i++) {
			if(origData[i] != data[i])return false;
		}
		
		return true;
	}
	
	/**
	 * @param doc
	 */
	private void serialize(Document doc, String filePath) throws IOException {
		FileOutputStream fos = new FileOutputStream(filePath);
		// OUTPUT FORMAT SETTINGS
		PrintWriter writer = new PrintWriter(fos);
		
		String encoding = null;

		// Get a Factory, Please...
		OutputFormat format = new OutputFormat(doc, "UTF-8", false);
		
		format.setPreserveSpace(true);

		// Get me a serializer, now please...
		BaseMarkupSerializer ser = new XMLSerializer(fos, format);
		
		ser.asDOMSerializer();
				
		// Only the root element is serialized; a document without one produces an empty file.
		if(doc.getDocumentElement() != null)
			ser.serialize(doc.getDocumentElement());
		fos.close();
	}
	
	/**
	 * @return
	 */
	public IFile getFileHandle() {
		return fFileHandle;
	}
	
	/**
	 * @return
	 */
	public byte[] getMessage() {
		return fMessage;
	}

	/**
	 * @param name
	 * @param type
	 * @param val
	 */
	public boolean updateProperty( String name,
								   String type, 
								   Object val) {

		// Only the header changes here and no event is fired; modifyMQMDHeader exists to notify
		// listeners after such edits.
		boolean status = fMQMsgHeader.setProperty(name, type, val);

		return status;
	}
	
	/**
	 * @return
	 */
	public String getQueueManagerName() {
		return fQueueManagerName;
	}
	
	/**
	 * @return
	 */
	public String getQueueName() {
		return fQueueName;
	}
	
	/**
	 * Sets the message
	 */
	public void setMessage(byte[] bs ) {
		fMessage = bs;
		fireEnqueueMessageChangeEvent();
	}	
	
	/**
	 * @param string
	 */
	public void setQueueManagerName(String string) {
		fQueueManagerName = string;
		fireEnqueueMessageChangeEvent();
	}	
	
	/**
	 * @param string
	 */
	public void setQueueName(String string) {
		fQueueName = string;
		fireEnqueueMessageChangeEvent();
	}
	
	public String getHostName() {
		return fHostName;
	}

	public void setHostName(String string) {
		fHostName = string;
		fireEnqueueMessageChangeEvent();
	}

	public String getPortName() {
		return fPortName;
	}

	public void setPortName(String string) {
		fPortName = string;
		fireEnqueueMessageChangeEvent();
	}

	/**
	 * @return
	 */
	public MQHeader getMQHeader() {
		// Returns the live header, so changes to it are what the next save writes.
		return fMQMsgHeader;
	}

	public void setMQMDHeader(MQHeader header){
		// Replaces the header without notifying listeners.
		fMQMsgHeader = header;
	}

	/**
	 * Fires a change event without altering state, for callers that edited the header directly.
	 */
	public void modifyMQMDHeader(){
		fireEnqueueMessageChangeEvent();
	}
	/**
	 * Like modifyMQMDHeader, only notifies listeners so views can redraw in another display mode.
	 */
	public void modifyDisplayMode(){
		fireEnqueueMessageChangeEvent();
	}	
	/**
	 * @param inputSource
	 */
	private void loadInputSource(InputSource inputSource) {
		try {
			DOMParser parser = new DOMParser();
			// do not resolve external entities or DTDs
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// The parse fails on malformed XML with a SAXException, which is posted as an error;
			// the fields set below are then left as they were.
			parser.parse(inputSource);
			DocumentImpl doc = new DocumentImpl();
			Element root = parser.getDocument().getDocumentElement();
			
			NodeList list = root.getElementsByTagName(MESSAGE);
			// The first MESSAGE element anywhere under the root is used.
			Element msgElement = (Element)list.item(0);
			// An empty MESSAGE element has no child, so the message keeps its previous value.
			Text messageText = (Text) msgElement.getFirstChild();
			String data = null;
			
			if(messageText != null) {
			    data = messageText.getData();
				fMessage = data.getBytes();
			}
			
			// getAttribute returns an empty string for a missing attribute, so these two become
			// empty strings rather than null.
			fQueueManagerName = root.getAttribute(QUEUE_MANAGER);
			fQueueName = root.getAttribute(QUEUE_NAME);
			
			NodeList nList = root.getElementsByTagName(MQMD);
			Element mqmdElement = (Element)nList.item(0);
			
			String attr = mqmdElement.getAttribute(CHARACTER_SET);
			// Each header value is replaced only when its attribute is non-empty, so a file that
			// omits one keeps the header's current value; a non-numeric value throws
			// NumberFormatException, which is not caught here and leaves the header partly
			// updated.
			if(!attr.equals("")){
				fMQMsgHeader.characterSet = Integer.parseInt(attr);
			}

			attr = mqmdElement.getAttribute(ENCODING);
			if(!attr.equals("")){
				fMQMsgHeader.encoding = Integer.parseInt(attr);
			}

			attr = mqmdElement.getAttribute(FEEDBACK);
			if(!attr.equals("")){
				fMQMsgHeader.feedback = Integer.parseInt(attr);
			}

			attr = mqmdElement.getAttribute(MESSAGE_FLAGS);
			if(!attr.equals("")){
				fMQMsgHeader.messageFlags = Integer.parseInt(attr);
			}

			attr = mqmdElement.getAttribute(MESSAGE_TYPE);
			if(!attr.equals("")){
				fMQMsgHeader.messageType = Integer.parseInt(attr);
			}
			
			attr = mqmdElement.getAttribute(OFFSET);
			if(!attr.equals("")){
				fMQMsgHeader.offset = Integer.parseInt(attr);
			}

			attr = mqmdElement.getAttribute(ORIGINAL_LENGTH);
			if(!attr.equals("")){
				fMQMsgHeader.originalLength = Integer.parseInt(attr);
			}

			attr = mqmdElement.getAttribute(PERSISTENCE);
			if(!attr.equals("")){
				fMQMsgHeader.persistence = Integer.parseInt(attr);
			}

			attr = mqmdElement.getAttribute(PRIORITY);
			if(!attr.equals("")){
				fMQMsgHeader.priority = Integer.parseInt(attr);
			}

			attr = mqmdElement.getAttribute(PUT_APPLICATION_TYPE);
			if(!attr.equals("")){
				fMQMsgHeader.putApplicationType = Integer.parseInt(attr);
			}

			attr = mqmdElement.getAttribute(REPORT);
			if(!attr.equals("")){
				fMQMsgHeader.report = Integer.parseInt(attr);
			}

			attr = mqmdElement.getAttribute(BAKCOUT_COUNT);
			if(!attr.equals("")){
				fMQMsgHeader.backoutCount = Integer.parseInt(attr);
			}

			attr = mqmdElement.getAttribute(MESSAGE_SEQUENCE_NUMBER);
			if(!attr.equals("")){
				fMQMsgHeader.messageSequenceNumber = Integer.parseInt(attr);
			}

			attr = mqmdElement.getAttribute(EXPIRY);
			if(!attr.equals("")){
				fMQMsgHeader.expiry = Integer.parseInt(attr);
			}

			attr = mqmdElement.getAttribute(PUT_APPLICATION_NAME );
			if(!attr.equals("")){
				fMQMsgHeader.putApplicationName = mqmdElement.getAttribute(PUT_APPLICATION_NAME);
			}
			
			attr = mqmdElement.getAttribute(REPLY_TO_QUEUE_MANAGER_NAME );
			if(!attr.equals("")){
				fMQMsgHeader.replyToQueueManagerName=  mqmdElement.getAttribute(REPLY_TO_QUEUE_MANAGER_NAME);
			}
			
			attr = mqmdElement.getAttribute(REPLY_TO_QUEUE_NAME );
			if(!attr.equals("")){
				fMQMsgHeader.replyToQueueName=  mqmdElement.getAttribute(REPLY_TO_QUEUE_NAME);
			}
			
			attr = mqmdElement.getAttribute(FORMAT);
			if(!attr.equals("")){
				fMQMsgHeader.format=  mqmdElement.getAttribute(FORMAT);
			}
			
			attr = mqmdElement.getAttribute(USER_ID );
			if(!attr.equals("")){
				fMQMsgHeader.userId= mqmdElement.getAttribute(USER_ID);
			}
			
			attr = mqmdElement.getAttribute(APPLICATION_ORIGIN_DATA);
			if(!attr.equals("")){
				fMQMsgHeader.applicationOriginData = mqmdElement.getAttribute(APPLICATION_ORIGIN_DATA);
			}
			
			attr = mqmdElement.getAttribute(APPLICATION_ID_DATA);
			if(!attr.equals("")){
				fMQMsgHeader.applicationIdData=mqmdElement.getAttribute(APPLICATION_ID_DATA);
			}
						
			attr = mqmdElement.getAttribute(PUT_DATE_TIME);
			if(!attr.equals("")){
				// The saved milliseconds become a java.sql.Date and set a new calendar; for the
				// value "0" the calendar is at the epoch in the default time zone.
				Date dt = new Date(new Long(mqmdElement.getAttribute(PUT_DATE_TIME)).longValue());
				fMQMsgHeader.putDateTime = new GregorianCalendar();
				fMQMsgHeader.putDateTime.setTime(dt);
			}

		} catch (SAXException e) {
			RADMessagesUtil.postErrorOnException(e, EXCEPTION_TITLE);
		} catch (IOException e) {
			RADMessagesUtil.postErrorOnException(e, EXCEPTION_TITLE);
		}
	}
}
