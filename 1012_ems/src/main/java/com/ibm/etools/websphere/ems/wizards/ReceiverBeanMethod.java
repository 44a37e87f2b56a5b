package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.util.ReceiverCodeGenerator;

/**
 * Each <code>ReceiverBeanMethod</code> object describes one method of a receiver bean:
 * its name, signature, body and comment.
 * 
 * @see com.ibm.etools.websphere.ems.util.ReceiverCodeGenerator
 */ 

public class ReceiverBeanMethod {

 	protected String name;
	protected boolean dmChoice;
	/**
	 * Method kinds: 1 receive without timeout, 2 receive with timeout, 3 receive without waiting,
	 * 4 send reply.
	 */
	protected int type;
	protected boolean reply;
	protected boolean hasBody;
	protected boolean useIPName;
	protected String body;
	protected String signature;
	protected String returnType;
	protected String comment;
	protected String ipName;
	protected String parameterString;
	/**
	 * Constructor.
	 * @param name <code>String</code> the name of the method.
	 * @param dmChoice <code>boolean</code> denoting if the method uses data mapping.
	 * @param type <code>int</code> describing the Bean configuration.
	 * @param useIPName <code>boolean</code> that determines if the method uses the input port name.
	 * @param ipName <code>String</code> the input port name.
	 */
	public ReceiverBeanMethod( String name, boolean dmChoice, int type, boolean useIPName, String ipName ) {
		this.name = name;
		this.dmChoice = dmChoice;
		this.type = type;
		this.useIPName = useIPName;
		this.ipName = ipName;
		// Every method returns Message unless it is changed with setReturnType.
		returnType = "Message";
	}
	/**
	 * Retrieve the name of the method.
	 * @return <code>String</code> the name of the method.
	 */
	public String getName(){ return name; }
	/**
	 * Set the body for this method.
	 * @param body <code>String</code> describing the body for this method.
	 */
	public void setBody( String body ){ this.body = body; }
	/**
	 * Retrieve the body for this method.
	 * @return <code>String</code> body.
	 */
	public String getBody(){ return body; }
	/**
	 * Accessor.
	 * @return <code>String</code> describing the return type of the method.
	 */
	public String getReturnType() {return returnType;}
	/**
	 * Accessor to set the return type for this associated method.
	 * @param newReturnType <code>String</code> describing the return type.
	 */
	public void setReturnType( String newReturnType ){ returnType = newReturnType; }
	/**
	 * Method to generate the comment for this method.
	 * @return <code>String</code> comment.
	 */
	public String getComment(){ 
		// The comment is built once and cached; later changes to type or dmChoice do not affect
		// it.
		if ( comment != null )
			return comment;
		if ( !dmChoice ) {
			if ( type == 1 )
				comment = "\t * " + CmmPlugin.getString( "comment_receive_method_no_timeout" );
			if ( type == 2 )
				comment = "\t * " + CmmPlugin.getString( "comment_receive_method_timeout" );
			if ( type == 3 )
				comment = "\t * " + CmmPlugin.getString( "comment_receive_method_no_wait" );
			if ( type == 4 )
				comment = "\t * " + CmmPlugin.getString( "comment_method_to_send_reply" );
			// When type is outside 1 to 4, comment is still null here and the text "null" is
			// wrapped.
			comment = "\n\n\n\t/**\n" + comment + "\n\t */\n"; 
		} else {
			if ( type == 1 )
				comment = "\t * " + CmmPlugin.getString( "comment_dm_receive_method_no_timeout" );
			if ( type == 2 )
				comment = "\t * " + CmmPlugin.getString( "comment_dm_receive_method_timeout" );
			if ( type == 3 )
				comment = "\t * " + CmmPlugin.getString( "comment_dm_receive_method_no_wait" );
			if ( type == 4 )
				comment = "\t * " + CmmPlugin.getString( "comment_dm_send_reply_method" );
			comment = "\n\n\n\t/**\n" + comment + "\n\t */\n"; 
		}
		return comment;
	}
	/* 
	 * Setter for the parameter string longname for the input object.
	 * @param parameterString String containing parameter longname for the input object.
	 */
	public void setParameterString( String parameterString ){ this.parameterString = parameterString; }
	/**
	 * Retrieve the parameter longname for the input object.
	 * @return <code>String</code> input object longname
	 */
	public String getParameterString(){ return parameterString; }
	/**
	 * Getter for the Data mapping choice.
	 * @return <code>boolean</code>.
	 */
	public boolean getDataMappingChoice(){ return dmChoice; }
	/**
	 * Accessor
	 */
	public int getType(){ return type; }
	/**
	 * Determine if this method uses the input port name.
	 * @return <code>boolean</code> <code>true</code> if it uses the input port name, <code>false</code> otherwise.
	 */
	public boolean usesInputPortName(){ return useIPName; }
	/**
	 * Returns the signature of this method.
	 * @param noTab <code>boolean</code> <code>true</code> to return the signature without a leading tab.
	 * @return <code>String</code> signature.
	 */
	public String getSignature( boolean noTab ){ 
		if ( noTab )
			return signature;
		return "\t" + signature;
	}
	/**
	 * Builds the signature of this method, adding java.rmi.RemoteException to it when requested.
	 */
 	public String getSignature( boolean noTab, boolean hintParam, boolean remoteParam ){ 
 		// With data mapping, the signature set by setSignature is used as it is. Otherwise it is
 		// rebuilt on every call from name, type and the hint flag.
 		if ( !dmChoice ) 
 			signature = ReceiverCodeGenerator.getHintMethodName( name, false, useIPName, type == 2, type == 4, hintParam );
		// Add the remote exceptions part
		String correctSig = signature;
		// The exception is added only to the returned text, never to the stored signature, and
		// only once. For example, "foo()" becomes "foo(), java.rmi.RemoteException".
		if (remoteParam)
			if (signature.indexOf("java.rmi.RemoteException") < 0)
				correctSig += ", " + "java.rmi.RemoteException";
		if ( noTab )
			return correctSig;
		return "\t" + correctSig;
	}	
	public String getSignature() { return signature;}
	public void setSignature(String aSignature) {
		signature = aSignature;
	}
	public boolean isDmChoice() {
		return dmChoice;
	}

}
