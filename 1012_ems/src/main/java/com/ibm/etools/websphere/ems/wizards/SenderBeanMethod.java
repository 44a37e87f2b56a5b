/*
 * Holds the settings for one generated sender-bean method and turns them into source text: a
 * return type, a Javadoc block and a signature line. The int type, and for type 4 also replyType,
 * selects the text, while dmChoice picks between two sets of comment keys and between a generated
 * and a stored signature. Return type and comment are built on first request and cached in their
 * fields. Signature regeneration overwrites signatureNoExc, and the two setters supply both
 * signature parts when the stored path is used.
 */
package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.util.SenderCodeGenerator;

public class SenderBeanMethod {
	private static final String copyright = "(c) Copyright Example Vendor 2002.";
	
	protected String name;
	protected boolean dmChoice;
	protected int type;
	protected int replyType;
	protected boolean hasBody;
	protected boolean useOPName;
	
	protected String body;
	protected String signatureNoExc;
	protected String signatureExcPart;
	protected String returnType;
	protected String comment;
	protected String opName;
	
	public SenderBeanMethod(String name, boolean dmChoice, int type, int replyType, boolean hasBody, boolean useOPName, String opName) {
		this.name = name;
		this.dmChoice = dmChoice;
		this.type = type;
		this.replyType = replyType;
		this.hasBody = hasBody;
		this.useOPName = useOPName;
		this.opName = opName;
	}
	
	public String getName() {
		return name;
	}
	
	public void setBody(String body) {
		this.body = body;
	}
	public String getBody() {
		return body;
	}

	/**
	 * Caches the result. Type 1 gives "void" in either mode. Otherwise a type is mapped only when
	 * dmChoice is false, so a data-mapping method of another type returns null, and that null is
	 * not cached.
	 */
	public String getReturnType() {
		if (returnType != null) {
			return returnType;
		}
		if (type == 1) {
			returnType = "void";
		}
		if (!dmChoice) {
			if (type == 2) {
				returnType = "javax.jms.Message";
			}
			if (type == 3) {
				returnType = "CMMCorrelator";
			}
			if (type == 4) {
				returnType = "javax.jms.Message";
			}
		}
		
		return returnType;
	}
	
	/**
	 * Cached after the first call; a later change to type or dmChoice is not reflected.
	 */
	public String getComment() {
		if (comment != null) {
			return comment;
		}
		// Each branch reads a localized text by key, with the "comment_dm_" keys used in
		// data-mapping mode.
		if (!dmChoice) {
			if (type == 1) {
				comment = "\t * " + CmmPlugin.getString("comment_send_method_no_reply");
			}
			if (type == 2) {
				comment = "\t * " + CmmPlugin.getString("comment_send_method_sync_reply");
			}
			if (type == 3) {
				comment = "\t * " + CmmPlugin.getString("comment_send_method_async_reply");
			}
			if (type == 4) {
				if (replyType == 1) {
					comment = "\t * " + CmmPlugin.getString("comment_method_receive_response_no_timeout");
				}
				if (replyType == 2) {
					comment = "\t * " + CmmPlugin.getString("comment_method_receive_response_timeout");
				}
				if (replyType == 3) {
					comment = "\t * " + CmmPlugin.getString("comment_method_receive_response_no_wait");
				}
			}

			// Wraps the single " * " line into a Javadoc block led by three blank lines, so it can
			// be inserted between generated members.
			comment = "\n\n\n\t/**\n" + comment + "\n\t */\n";
		} else {
			if (type == 1) {
				comment = "\t * " + CmmPlugin.getString("comment_dm_send_method_no_reply");
			}
			if (type == 2) {
				comment = "\t * " + CmmPlugin.getString("comment_dm_send_method_sync_reply");
			}
			if (type == 3) {
				comment = "\t * " + CmmPlugin.getString("comment_dm_send_method_async_reply");
			}
			if (type == 4) {
				if (replyType == 1) {
					comment = "\t * " + CmmPlugin.getString("comment_dm_method_receive_response_no_timeout");
				}
				if (replyType == 2) {
					comment = "\t * " + CmmPlugin.getString("comment_dm_method_receive_response_timeout");
				}
				if (replyType == 3) {
					comment = "\t * " + CmmPlugin.getString("comment_dm_method_receive_response_no_wait");
				}
			}

			comment = "\n\n\n\t/**\n" + comment + "\n\t */\n";
		}

		return comment;
	}

	public boolean getDataMappingChoice() {
		return dmChoice;
	}
	public int getType() {
		return type;
	}
	public int getReplyType() {
		return replyType;
	}

	/**
	 * In the generated path, the text returned by SenderCodeGenerator must contain "throws". Only
	 * the part before it is saved in signatureNoExc.
	 */
	public String getSignature(boolean withoutTab, boolean withRemoteException, boolean useStoredSignature) {
		String signature;
		// The generated path passes replyType == 2 as its last argument. The stored path joins
		// signatureNoExc and signatureExcPart with a space, so both must already be set.
		if (!dmChoice && !useStoredSignature) {
			signature = SenderCodeGenerator.getHintMethodName(name, false, useOPName, type, (replyType == 2));
			signatureNoExc = signature.substring(0, signature.indexOf("throws"));
		} else {
			signature = signatureNoExc + " " + signatureExcPart;
		}

		if (!withRemoteException) {
			if (withoutTab) {
				return signature;
			} else {
				return "\t" + signature;
			}                
		} else {
			// Appends to the existing throws list, e.g. "void send() throws X" becomes "void
			// send() throws X, java.rmi.RemoteException".
			signature = signature
				+ ", "
				+ "java.rmi.RemoteException";
			if (withoutTab) {
				return signature;
			} else {
				return "\t" + signature;
			}                
		}
	}


	public boolean usesOutputPortName() {
		return useOPName;
	}
	
	public String getSignatureNoExc() {
		return signatureNoExc;
	}
	public void setSignatureNoExc(String signatureNoExc) {
		this.signatureNoExc = signatureNoExc;
	}
	public String getSignatureExcPart() {
		return signatureExcPart;
	}
	public void setSignatureExcPart(String signatureExcPart) {
		this.signatureExcPart = signatureExcPart;
	}
	public boolean isDmChoice() {
		return dmChoice;
	}
	public String getOpName() {
		return opName;
	}
}
