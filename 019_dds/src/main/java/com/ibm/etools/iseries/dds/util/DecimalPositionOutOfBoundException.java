/*
 * A checked exception that can carry a message ID and substitution strings alongside the usual
 * message and cause; the (String, String[]) constructor stores both and also passes the ID up as
 * the exception's message.
 */
package com.ibm.etools.iseries.dds.util;

public class DecimalPositionOutOfBoundException extends Exception{

	/**
	 * Both fields stay null unless the (String, String[]) constructor is used, so getMsgID and
	 * getMessageData return null for exceptions built with any of the other four constructors.
	 */
	private String msgID = null;
	private String[] messageData = null;

	/**
	 * Constructor for DecimalPositionOutOfBoundException.
	 */
	public DecimalPositionOutOfBoundException() {
		super();
	}

	/**
	 * Constructor for DecimalPositionOutOfBoundException.
	 * @param message
	 */
	public DecimalPositionOutOfBoundException(String message) {
		super(message);
	}

	/**
	 * Constructor for DecimalPositionOutOfBoundException.
	 * @param message
	 * @param cause
	 */
	public DecimalPositionOutOfBoundException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Constructor for DecimalPositionOutOfBoundException.
	 * @param cause
	 */
	public DecimalPositionOutOfBoundException(Throwable cause) {
		super(cause);
	}
	
	public DecimalPositionOutOfBoundException(String msgID, String[] messageData) {
		super(msgID);
		this.msgID = msgID;
		this.messageData = messageData;
	}
	
	public String[] getMessageData(){
		return messageData;
	}

	public String getMsgID(){
		return msgID;
	}

}
