package com.ibm.etools.websphere.ems.util;

import com.ibm.etools.java.Method;
import com.ibm.etools.java.impl.JavaClassImpl;
import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.wizards.CMMModel;
import com.ibm.etools.websphere.ems.wizards.SenderBeanMethod;

import java.util.Iterator;
import java.util.List;

/**
 * Utility for generating the sender bean method code
 */
public class SenderCodeGenerator {
	   //The Copyright
	   private final static String copyright = "(c) Copyright Example Corporation 2002.";
	
	
	   
	   public static final String ABSTRACTBODY = ";\n";
	   public static final String VOID = "void ";
	   public static final String LPAR ="(";
	   public static final String RPAR =")";
	   public static final String SPACE = " ";
	   public static final String DOTS ="... ";
	   public static final String THROWS = " throws ";
	   public static final String CMMEXC = "CMMException";
	   public static final String OP = "OutputPort ";
	   public static final String OPNAME = "op";
	   public static final String LONG = "long ";
	   public static final String TIMEOUT = "timeout";
	   public static final String COMMA = ", ";
	   public static final String CORR = "CMMResponseCorrelator ";
	   public static final String CORRNAME = "corr";
	   public static final String MSG = "Message";
	   public static final String MSGNAME = "request";
	   public static final String ARGNAME = "p";
	   public static final String SENDERCLASS = "CMMSender ";
	   public static final String SENDERNAME = "sender";
	   public static final String SETMESSAGETYPE = "setRequestMessageType";
	   public static final String FORMATTERCLASS = "CMMFormatter ";
	   public static final String FORMATTERNAME = "formatter";
	   public static final String OBJECT = "Object ";
	   public static final String GETMESSAGE = "getMessage";
	   public static final String UNFORMATTERCLASS = "CMMParser ";
	   public static final String UNFORMATTERNAME = "parser";
	   public static final String IF = "if ";
	   public static final String CONTAINSEXCEPTION = "containsException()";
	   public static final String GETEXCEPTION = "getException()";
	   public static final String FINALLY = "finally";
	   public static final String CLOSE = "close()";
	   public static final String LCURLY = "{";
	   public static final String RCURLY = "}";
	   public static final String TAB = "\t";
	   public static final String NL = "\n";
	   public static final String NLT1 = "\n\t";
	   public static final String NLT2 = "\n\t\t";
	   public static final String NLT3 = "\n\t\t\t";
	   public static final String NLT4 = "\n\t\t\t\t";
	   public static final String NLT5 = "\n\t\t\t\t\t";
	   public static final String NLT6 = "\n\t\t\t\t\t\t";
	   public static final String EQ = " = ";
	   public static final String SEMICOL = ";";	   
	   public static final String Q = "\"";
	   public static final String DOT = ".";
	   public static final String ADDINTPARAM = "addIntParameter";
	   public static final String ADDLONGPARAM = "addLongParameter";
	   public static final String ADDDOUBLEPARAM = "addDoubleParameter";
	   public static final String ADDFLOATPARAM = "addFloatParameter";
	   public static final String ADDSTRINGPARAM = "addStringParameter";
	   public static final String ADDBOOLEANPARAM = "addBooleanParameter";
	   public static final String ADDBYTEPARAM = "addByteParameter";
	   public static final String ADDCHARPARAM = "addCharParameter";
	   public static final String ADDSHORTPARAM = "addShortParameter";
	   public static final String ADDOBJECTPARAM = "addObjectParameter";
	   public static final String CMMFACT= "CMMFactory";
	   public static final String CMMFACTD= "CMMFactory.";
	   public static final String MESSAGEFACTORY= "MessageFactory";
	   public static final String FACTORYNAME= "factory";
	   public static final String GETMESSAGEFACTORY= "getMessageFactory";
	   public static final String CREATECMMFORMATTER= "createCMMFormatter";
	   public static final String CREATECMMUNFORMATTER= "createCMMParser";
	   public static final String CREATESENDER= "createSender";
	   public static final String RESPONSE= "response";
	   public static final String SEND= "sendRequest";
	   public static final String SENDSYNC= "sendRequestReceiveResponse";
	   public static final String SENDSYNCNW= "sendRequestReceiveResponseNoWait";
	   public static final String SENDASYNC= "sendRequestDeferredResponse";
	   public static final String RECEIVERESPONSE= "receiveResponse";
	   public static final String RECEIVERESPONSENW= "receiveResponseNoWait";
	   public static final String LATEREPLYMETHOD = "registerLateResponse";
	   public static final String TRY = "try";
	   public static final String CATCH = "catch";
	   public static final String RETURN = "return";
	   public static final String NEW = " new ";
	   public static final String EXC = "Exception";
	   public static final String EXCNAME = "exc";
	   public static final String THROWEXC = "{ throw exc;}";
	   public static final String THROW = " throw ";
	   public static final String EXCMESSAGE = "Unexpected Exception";
	   public static final String GETINT = "getIntParameter";
	   public static final String GETLONG = "getLongParameter";
	   public static final String GETFLOAT = "getFloatParameter";
	   public static final String GETDOUBLE = "getDoubleParameter";
	   public static final String GETBOOLEAN = "getBooleanParameter";
	   public static final String GETSTRING = "getStringParameter";
	   public static final String GETOBJECT = "getObjectParameter";
	   public static final String GETSHORT = "getShortParameter";
	   public static final String GETCHAR = "getCharParameter";
	   public static final String GETBYTE = "getByteParameter";
	   public static final String REMEXC = "java.rmi.RemoteException";
	
	 /**
	  * Return the method  signature ...the only thing missing is the final ";" 
	  * @param keepAll boolean whether to keep all exceptions or to strip
	  * @param throwOnError boolean whether to throw if the exception list cannot be parsed
	  * @return String array of method signatures
	  */
	   public static String[] getMethodsSignatures(
	   		String senderParam,
	   		String senderReturnType,
	   		String senderExceptions,
	   		SenderBeanMethod[] methods,
	   		boolean keepAll,
			boolean throwOnError) {
		   
		 //The signatures
		 String[] signatures = new String[methods.length];
		   
		 //Calculate the signatures 
		 for (int i = 0; i < methods.length; i++) {
		 	// Always passes true for noIndent, so each signature starts with no leading tab;
		 	// keepAll goes through as the expert flag of the exception extraction.
		 	signatures[i] = getMethodSignature(senderParam, senderReturnType, senderExceptions, methods[i],true,keepAll,throwOnError);
		 }
		 //Return
		 return signatures;
	   }
	
      /**
       * Return the  bean method signature
       */
       public static String getMethodSignature(
       		SenderBeanMethod method,
			CMMModel model,
       		boolean noIndent,
			boolean keepAll,
			boolean throwOnError) {
       	// Reads the sender parameter list, return type and exception text from the model, so the
       	// result matches what the body generator later assumes for the same model.
       	return getMethodSignature(
       			model.senderParam,
				model.senderReturnType,
				model.senderExceptions,
				method,
				noIndent,
				keepAll,
				throwOnError);
       }
      /**
       * Return the  bean method signature ...the only thing missing is the final "; " 
       */
       public static String getMethodSignature(
       		String senderParam,
       		String senderReturnType,
       		String senderExceptions,
       		SenderBeanMethod method,
       		boolean noIndent,
			boolean keepAll,
			boolean throwOnError) {
		   
       	//The return value
       	StringBuffer ret;
       	
       	//Indent?
       	if (noIndent) {
       	    // With noIndent the signature starts directly with the return type; otherwise one tab
       	    // is added, which fits a method declared at class level.
       	    ret = new StringBuffer();
       	} else {
       	    ret = new StringBuffer("\t");
       	}
       	
       	//Append the signature
       	ret.append(getSignatureNoException(
       			senderParam, senderReturnType, senderExceptions, 
      			method));
       	// The throws clause is always emitted, which holds because every known method type puts at
       	// least CMMException in its exception part; for an unknown type the exception part is
       	// empty and a bare " throws " is left.
       	ret.append(" throws ");
       	// Besides returning the exception text, this also stores it on the method through
       	// setSignatureExcPart, just as getSignatureNoException stores the part before it.
       	ret.append(getSignatureExceptionPart(
       			senderParam, senderReturnType, senderExceptions, method, 
       			keepAll,
      			throwOnError));
       	
       	return ret.toString();
       }
      /**
       * Return the  Target bean method signature 
       */
       public static String getTargetMethodSignature(String targetParam, String targetReturnType, String targetExceptions, String targetMethodName) {
       	//The return value
       	StringBuffer ret = new StringBuffer();
       	
       	//Append the signature (as a send/receive method with reply type 1)
       	ret.append(getSignatureNoException(targetParam, targetReturnType, targetExceptions, new SenderBeanMethod(targetMethodName, true, 2, 1, true, true, "")));
       	// Here the throws clause holds the given exceptions text exactly as passed, with no
       	// CMMException added; an empty targetExceptions leaves a bare " throws ".
       	ret.append(" throws ");
       	ret.append(targetExceptions);
       	
       	return ret.toString();
       }
       
      /**
       * Return the  Target bean method signature 
       */
       public static String getTargetMethodSignature(Method targetMethod, String[] argumentNames) {
       	//The return value
       	String returnType = getReturnTypeFromMethod(targetMethod);
       	// The exception list keeps CMMException entries because noCmm is false.
       	String exception = getExceptionListFromMethod(targetMethod, false);
       	
       	//Append the signature
       	return getTargetMethodSignature(getParamListFromMethod(targetMethod, argumentNames),
       								returnType, exception, targetMethod.getName());
       }
       
        /**
         * Get the method body 
         */
        public static String getMethodBody(
        				String[] targetParamNames, 
        				String[] targetParamTypes, 
						String targetReturnType,
						String[] targetExceptionNames,
						SenderBeanMethod method,
						String id) {

			//The indentation
			StringBuffer indent = new StringBuffer(NLT1);
			
			//Well the body
			StringBuffer ret = new StringBuffer();
        
			//Create the body
			ret.append(indent.toString());
			// The body opens with a newline, one tab and "{", and the indent then grows to two
			// tabs, so the sender statement, the try and the finally lie one level inside the
			// method.
			ret.append(LCURLY);
			indent.append(TAB);
			
			//Create the sender
			ret = addCommentNoNL(ret,indent.toString(),"create_sender_statement");
			// The sender is created before the try block, so the finally clause that closes it can
			// refer to a variable declared outside the try.
			ret.append(constructCreateSender(indent.toString(), method.usesOutputPortName(), method.getOpName()));
		 	
			//Try block
			ret.append(constructBeginTryBlock(indent.toString()));

			//Indent 2
			indent.append(TAB);
			
			//Check if we need to use the formatter (i.e.) data mapping has been selected
			//and the method is not a receive reply method (type 4)
			if (method.getDataMappingChoice() && method.getType() != 4 ) {
				//Create message factory
				ret = addCommentNoNL(ret,indent.toString(),"create_message_factory");
				// The factory, formatter, parameter and message statements are emitted only when
				// data mapping is on and the type is not 4, because type 4 sends nothing and only
				// reads the reply for an earlier request.
				ret.append(constructMessageFactoryCall(indent.toString(), SENDERNAME));
			 	
				//Create formatter
				ret = addCommentNoNL(ret,indent.toString(),"create_formatter");
				// The generated formatter is created from the "factory" variable declared by the
				// statement just before it, so these two must stay in this order.
				ret.append(constructFormatterCall(indent.toString()));
			
				//Add the parameters
				ret = addCommentNoNL(ret,indent.toString(),"add_parameters_send");
				// The add calls use the target parameter names and types index by index, so both
				// arrays must be the same length.
				ret.append(constructAddParamCalls(indent.toString(), targetParamNames, targetParamTypes));
			
				//Get the message object
				ret = addCommentNoNL(ret,indent.toString(),"get_message_send");
				// Declares the "request" variable that the type 1, 2 and 3 send calls use when
				// data mapping is on.
				ret.append(constructGetMessageCall(indent.toString()));
			}
			
			//Set message type....
			if (method.getType() != 4) {
				// The request message type is set for every type except 4; id is put between
				// quotes with no escaping, so a quote inside it would break the generated code.
				ret = addCommentNoNL(ret,indent.toString(),"set_message_type");
				// This uses the sender variable made by constructCreateSender, since both read
				// SENDERNAME.
				ret.append(constructSetMessageType(indent.toString(),SENDERNAME,id));
			}
			
			//Depending on the type
			//generate the body
			if (method.getType() == 1) {
				//Send only
				ret = addComment(ret,indent.toString(),"send");
				
				//Check what kind of routine to call (based on indeed whether method
				//was based as MessageInput ONLY with no formatting or not
				if (method.getDataMappingChoice()) {
					//Add send routine
					ret.append(constructSendCall(indent.toString(), new String[]{MSGNAME}));
				} else {
					//Just pass the ARGUMENTS
					ret.append(constructSendCall(indent.toString(),targetParamNames));
				}
									
			} if (method.getType() == 2) {
				//Synchronous send and receive
				//AND if we need to use the unformatter
				ret = addComment(ret,indent.toString(),"send_receive");

				//Extend indentation
				String indent1 =  indent.toString();
				// Two extra tabs are added here and never removed, so any code emitted with indent
				// after this block sits two levels deeper.
				indent.append(TAB);

				// indent2 is one tab deeper than indent1 and holds the inner try of the exception
				// block; indent, after the next append, is one tab deeper again and holds the
				// throw.
				String indent2 = indent.toString();
				indent.append(TAB);

				// With data mapping the raw reply goes into an Object named response, which the
				// parser reads later; without it the reply is cast to Message and returned
				// directly.
				if (method.getDataMappingChoice()) {
					//Initialize the Response
					ret.append(indent1);
					ret.append(OBJECT);
					ret.append(RESPONSE);
					ret.append(EQ);
				} else {
					//Initialize the Response
					ret.append(indent1);
					// The result is "return (Message)" followed at once by the send call, with no
					// space; this is still valid Java because a cast may be followed directly by
					// an identifier.
					ret.append(RETURN);
					ret.append(SPACE);
					ret.append(LPAR);
					ret.append(MSG);
					ret.append(RPAR);
				}
				
				// Passing true picks a send that waits for a reply, either with or without
				// blocking, as constructSendReceiveResponseCall chooses from the reply type.
				if (method.getDataMappingChoice()) {
					//Create the returned object, as we are not interested in
					//specifying a certain return type ( as mandated by the
					//Interface of the send receive formweork
					ret.append(constructSendReceiveResponseCall(true, method.getReplyType(), MSGNAME));
				} else {
				    // Without data mapping only the first target parameter is sent; with no
				    // parameters no call is emitted and "return (Message)" stays unfinished.
				    if (targetParamNames.length >= 1) {
						// Only targetParamNames[0] is sent; any other target parameters are not
						// passed on.
						ret.append(constructSendReceiveResponseCall(true, method.getReplyType(), targetParamNames[0]));
				    }
				}
												
				if (method.getDataMappingChoice()) {
					//Create unformatter
					ret = addComment(ret,indent1,"create_unformatter");
					// The parser reads the "response" variable declared above, so it is emitted
					// only on the data mapping path where that variable exists.
					ret.append(constructUnformatterCall(indent1, UNFORMATTERCLASS, 
						UNFORMATTERNAME, CREATECMMUNFORMATTER, RESPONSE));
										
					//Get the exception off the unformatter
					ret = addComment(ret,indent1,"process_exception");
					// This opens the "if (...) {" and the inner try but does not close the if; the
					// catch blocks and the RCURLY appended below finish that structure.
					ret.append(constructGetExceptionBlock(indent1, indent2, indent.toString()));
				
					//Check if we should generate the catch(Exception)
					//section
					if (targetExceptionNames != null) {
						// When targetExceptionNames is null no catch is emitted, which leaves the
						// inner try with neither catch nor finally.
						ret.append(constructExceptionCatchRethrowBlock(indent2, targetExceptionNames));
					}
									
					//Fix the rcurly
					ret.append(indent1);
					// Closes the if opened by constructGetExceptionBlock.
					ret.append(RCURLY);
				
					//Get the response
					//Create unformatter and extract the
					//response data
					ret = addComment(ret,indent1,"extract_response");
					
					//Create the return statement
					if (!targetReturnType.equals("")) {
					    // With an empty return type no return is emitted; constructReturnCall
					    // itself leaves out "return" for "void" and yields an empty call.
					    ret.append(constructReturnCall(indent1, targetReturnType, UNFORMATTERNAME));
					}
				}							
					
			}
		
			//The asynch version
			if (method.getType() == 3) {
				//Send with deferred response
				ret = addComment(ret,indent.toString(),"send_receive_deffered");

				//Keep indentation
				String indent1 =  indent.toString();

				//Initialize the Response
				ret.append(indent1);
				// Type 3 returns the correlator from the deferred send directly, so only the send
				// call follows the "return ".
				ret.append(RETURN);
				ret.append(SPACE);
				
				// Passing false always picks sendRequestDeferredResponse, whatever the reply type;
				// a reply type of 2 still adds the timeout argument.
				if (method.getDataMappingChoice()) {
					//Create the returned object, as we are not interested in
					//specifying a certain return type ( as mandated by the
					//Interface of the send receive formweork
					ret.append(constructSendReceiveResponseCall(false, method.getReplyType(), MSGNAME));
				} else {
				    // As for type 2, without parameters the "return " is left with nothing after
				    // it.
				    if (targetParamNames.length >= 1) {
				       // Only targetParamNames[0] is sent; any other target parameters are not
				       // passed on.
				       ret.append(constructSendReceiveResponseCall(false, method.getReplyType(), targetParamNames[0]));
				    }
				}
											
			}
		
			//Receive the reply for a previously sent request
			if (method.getType() == 4) {
				//Add spaces
				String indent1 =  NLT3;
				
				//Extract the response
				if (!method.getDataMappingChoice()) {
					//Create just return statement
					ret = addComment(ret,indent1,"extract_response");
					// indent1 is fixed to three tabs here, so it does not follow the indent built
					// above.
					ret.append(indent1);
					// Returns the reply cast to Message, using the reply type to pick between the
					// blocking and non-blocking receive.
					ret.append(RETURN);
					ret.append(SPACE);
					ret.append(LPAR);
					ret.append(MSG);
					ret.append(RPAR);
					// This call uses the "corr" parameter that the type 4 signature declares.
					ret.append(constructReceiveResponse(method.getReplyType()));
				} 
				
				// This is checked separately from the branch above, but exactly one of the two
				// runs, since they test opposite values of the same choice.
				if (method.getDataMappingChoice()) {
					//Get the response and create the returned message			
					ret = addComment(ret,indent1,"receive_response");
					// The raw reply is stored as an Object named response, and the parser below
					// reads that variable.
					ret.append(indent1);
					ret.append(OBJECT);
					ret.append(RESPONSE);
					ret.append(EQ);
					// This call uses the "corr" parameter that the type 4 signature declares.
					ret.append(constructReceiveResponse(method.getReplyType()));

					//Create unformatter and extract the
					//response data
					ret = addComment(ret,indent1,"create_unformatter");
					// The parser reads the "response" variable declared just above.
					ret.append(constructUnformatterCall(indent1, UNFORMATTERCLASS, 
						UNFORMATTERNAME, CREATECMMUNFORMATTER, RESPONSE));
										
					//Extend
					String indent2 =  indent1;
					// Example of the indents: indent2 has three tabs for the if, indent1 now has
					// four for the inner try, and indent3 has five for the throw.
					indent1 = indent1 + TAB;
					String indent3 = indent1 + TAB;
										
					//Get the exception off the unformatter
					ret = addComment(ret,indent2,"process_exception");
					// This opens the if block, which the catch blocks and the RCURLY below then
					// finish.
					ret.append(constructGetExceptionBlock(indent2, indent1, indent3));
				
					// When targetExceptionNames is null no catch is emitted, which leaves the
					// inner try with neither catch nor finally.
					if (targetExceptionNames != null) {
						//Here we check if we should add the catch Exception
						ret.append(constructExceptionCatchRethrowBlock(indent1, targetExceptionNames));
					}
				
					//Fix the rcurly
					ret.append(indent2);
					// Closes the if opened by constructGetExceptionBlock.
					ret.append(RCURLY);
				
					//Extract response
					if (!"".equals(targetReturnType) && !"void".equals(targetReturnType)) {
						//Get the response and create the returned message			
						ret = addComment(ret,indent2,"extract_response");
						//Create the return statement
						ret.append(constructReturnCall(indent2, targetReturnType, UNFORMATTERNAME));
					}
				}							
					
			}
		
			//The finally clause
			ret.append(constructFinallyClause(NLT2, SENDERNAME));
			
			//Close block
			ret.append(NLT1);
			// Closes the method body opened at the start, after the finally clause has closed the
			// try.
			ret.append(RCURLY);
			ret.append(NL);
		
			//Return
			return ret.toString();		
   }

   /**
    * Construct create sender statement
    */
   public static String constructCreateSender(String indent, boolean byName, String opName) {
   	   //The return value
   	   StringBuffer ret = new StringBuffer();
   	   
   	   // Example with byName true and opName "Q1": the result is the indent followed by CMMSender
   	   // sender = CMMFactory.createSender("Q1"); .
   	   ret.append(indent);
   	   ret.append(SENDERCLASS);
   	   ret.append(SENDERNAME);
   	   ret.append(EQ);
   	   ret.append(CMMFACTD);
   	   ret.append(CREATESENDER);
   	   ret.append(LPAR);
   	   // When byName is true the port is looked up by its name, written as a string literal; when
   	   // it is false the generated method's own "op" parameter is passed.
   	   if (byName) {
   	       // opName is quoted with no escaping, so it must not contain quote characters.
   	       ret.append(Q);
   	       ret.append(opName);
   	       ret.append(Q);      	
   	   } else {
   	       // This relies on the signature declaring "op", which it does exactly when
   	       // usesOutputPortName is false.
   	       ret.append(OPNAME);
   	   }
   	   ret.append(RPAR);
   	   ret.append(SEMICOL);
   	 
   	   //Return value  
   	   return ret.toString();
   }
   
   /**
    * Construct a message factory statement
    */
   public static String constructMessageFactoryCall(String indent, String senderName) {
   	   //The return value
   	   StringBuffer ret = new StringBuffer(indent);
   	   
   	   // The result is MessageFactory factory = sender.getMessageFactory(); behind the indent.
   	   ret.append(MESSAGEFACTORY);
   	   ret.append(SPACE);
   	   ret.append(FACTORYNAME);
   	   ret.append(EQ);
   	   ret.append(senderName);
   	   ret.append(DOT);
	   // The factory is obtained from the sender named by senderName, so the sender must be
	   // declared first.
	   ret.append(GETMESSAGEFACTORY);	
   	   ret.append(LPAR);
   	   ret.append(RPAR);
   	   ret.append(SEMICOL);
   	   
   	   //Return value  
   	   return ret.toString();
   }

   /**
    * Construct the formatter call
    */
   public static String constructFormatterCall(String indent) {
   	   //The return value
   	   StringBuffer ret = new StringBuffer(indent);
   	   
   	   // FORMATTERCLASS already ends in a space, so with SPACE the result is "CMMFormatter
   	   // formatter = CMMFactory.createCMMFormatter(factory);" with two spaces between type and
   	   // name.
   	   ret.append(FORMATTERCLASS);
   	   ret.append(SPACE);
   	   ret.append(FORMATTERNAME);
   	   ret.append(EQ);
   	   // The formatter is built from the "factory" variable made by constructMessageFactoryCall.
   	   ret.append(CMMFACTD);
   	   ret.append(CREATECMMFORMATTER);
   	   ret.append(LPAR);
   	   ret.append(FACTORYNAME);
   	   ret.append(RPAR);
   	   ret.append(SEMICOL);
   	   
   	   //Return value  
   	   return ret.toString();
   }

   /**
    * Construct an unformatter call
    */
   public static String constructUnformatterCall(String indent, String unformatterClass, String unformatterName, String creationMethod, String responseName) {
   	   //The return value
   	   StringBuffer ret = new StringBuffer(indent);
   	   
   	   // UNFORMATTERCLASS as passed already ends in a space, so the declaration has two spaces
   	   // between the type and the name.
   	   ret.append(unformatterClass);
   	   ret.append(SPACE);
   	   ret.append(unformatterName);
   	   ret.append(EQ);
   	   // The creation method is always called statically on CMMFactory, with the response variable
   	   // as its only argument.
   	   ret.append(CMMFACTD);
   	   ret.append(creationMethod);
   	   ret.append(LPAR);
   	   ret.append(responseName);
   	   ret.append(RPAR);
   	   ret.append(SEMICOL);
   	   
   	   //Return value  
   	   return ret.toString();
   } 
 
   /**
    * Construct the add parameters calls 
    */
   public static String constructAddParamCalls(String indent, String[] args, String[] types) {
   	  //The return buffer
   	  StringBuffer ret = new StringBuffer();
   	  
   	  //Construct the paremeters calls
   	  for (int i = 0; i < args.length; i ++) {
   	  	// Empty argument names are skipped; the types array is still read at the same index, so
   	  	// the two arrays stay aligned.
   	  	if (!args[i].equals("")) {
		   	ret.append(indent);
		   	// Each call is written on its own line at the given indent, with no trailing newline.
		   	ret.append(constructAddParamCall(args[i], types[i]));
   	  	}
   	  }
   	  	
   	  //The return value
   	  return ret.toString();
   }
   
 
   /**
    * Construct the add parameter call 
    */
   public static String constructAddParamCall(String arg, String type) {
   	   //The return buffer
   	   StringBuffer ret = new StringBuffer(FORMATTERNAME+DOT);
   	   
   	   //Add the type
   	   if ("int".equals(type)) {
   	   	// The adder method is chosen from the exact type text; both "String" and
   	   	// "java.lang.String" pick the string adder, and any other type, including boxed or array
   	   	// types, falls back to addObjectParameter.
   	   	ret.append(ADDINTPARAM);
   	   } else if ("long".equals(type)) {
   	   	ret.append(ADDLONGPARAM);
   	   } else if ("float".equals(type)) {
   	   	ret.append(ADDFLOATPARAM);
   	   } else if ("double".equals(type)) {
   	   	ret.append(ADDDOUBLEPARAM);
   	   } else if ("boolean".equals(type)) {
   	   	ret.append(ADDBOOLEANPARAM);
   	   } else if ("short".equals(type)) {
   	   	ret.append(ADDSHORTPARAM);
   	   } else if ("byte".equals(type)) {
   	   	ret.append(ADDBYTEPARAM);
   	   } else if ("char".equals(type)) {
   	   	ret.append(ADDCHARPARAM);
   	   } else if ("String".equals(type)) {
   	   	ret.append(ADDSTRINGPARAM);
   	   } else if ("java.lang.String".equals(type)) {
   	   	ret.append(ADDSTRINGPARAM);
   	   } else {
   	   	ret.append(ADDOBJECTPARAM);
   	   }
   	   	   	   
   	   //Add the arg
   	   ret.append(LPAR);
   	   // The argument name is written as given, with no quoting.
   	   ret.append(arg);
   	   ret.append(RPAR);
   	   ret.append(SEMICOL);
   	   	   	   	   
   	   //Return value
   	   return ret.toString();
   }

   /**
    * Construct the send and receive call 
    */
   public static String constructSendReceiveResponseCall(boolean send, int type, String arg) {
   	   //The return buffer
   	   StringBuffer ret = new StringBuffer();
   	   
   	   //Append the call
   	   ret.append(SENDERNAME);
   	   // The send method is chosen from the type and the send flag, and then the timeout argument
   	   // may be added after the message argument.
   	   ret.append(DOT);
   	   // Reply type 3 means the send that does not block, but only when send is true; when send is
   	   // false the deferred send is chosen for every reply type.
   	   if (type == 3) {
   	   		if (send) {
   	   		    ret.append(SENDSYNCNW);
   	   		} else {
   	   		    ret.append(SENDASYNC);
   	   		}
   	   } else {
   	   		if (send) {
   	   		    ret.append(SENDSYNC);
   	   		} else {
   	   		    ret.append(SENDASYNC);
   	   		}
  	   }
  	   
  	   //add the msg argument
   	   ret.append(LPAR);
   	   ret.append(arg);
   	   
   	   //Add the timeout argument
  	   if (type == 2) {
	   	   // Only reply type 2 adds the timeout argument; this assumes a "timeout" variable exists
	   	   // in the generated method, which the signature declares for reply type 2.
	   	   ret.append(COMMA);
	   	   ret.append(TIMEOUT);
  	   } 

  	   //Add parenthesis
   	   ret.append(RPAR);
   	   ret.append(SEMICOL);
   	   	   
   	   //Return value
   	   return ret.toString();
   }
   
   /**
    * Construct the receive response call
    */
   public static String constructReceiveResponse(int type) {
   	   //The return buffer
   	   StringBuffer ret = new StringBuffer();
   	   
   	   //Append the constructor
   	   ret.append(SENDERNAME);
   	   // Reply types 1 and 2 receive with blocking; every other value, 3 included, picks the
   	   // non-blocking receive.
   	   ret.append(DOT);
   	   if (type == 1 || 
   	   	   type == 2) {
   	       ret.append(RECEIVERESPONSE);
   	   } else {
   		     ret.append(RECEIVERESPONSENW);
   	   }
   	   //Add args
   	   ret.append(LPAR);
   	   // The call always reads the "corr" variable; only reply type 2 adds "timeout" after it.
   	   ret.append(CORRNAME);

   	   //Add timeout argument
   	   if (type == 2) {
   	   	ret.append(COMMA);
   	   	ret.append(TIMEOUT);
   	   }

   	   //Close paranthesis
   	   ret.append(RPAR);
   	   ret.append(SEMICOL);
   	   
   	   //Return value
   	   return ret.toString();
   }
   
   /**
    * Construct the return statement
    */
   public static String constructReturnCall( String indent, String returnType, String unformatterName) {
   	   //Return buffer
   	   StringBuffer ret = new StringBuffer(indent);
   	   
   	   //Append 
	   if (!returnType.trim().equals("void")) {
	   		//We do have an actual return to return
	   		ret.append(RETURN);
	   		// A "void" return type after trimming gets no "return " in front; the call part for
	   		// void is then empty, which leaves just the indent.
	   		ret.append(SPACE);
	   }
	   //Call
	   ret.append(constructGetObjectFromUnformatterCall(returnType, unformatterName));
   	   	   	     	     
   	   //Return value
   	   return ret.toString();
   }
   
 
   /**
    * Construct the get object call 
    */
   public static String constructGetMessageCall(String indent) {
   	  //The return buffer
   	  StringBuffer ret = new StringBuffer(indent);
   	  
   	  //Create method signature
   	  ret.append(OBJECT);
   	  // Declares "request" as an Object taken from the formatter, so this must come after the add
   	  // parameter calls that fill the formatter.
   	  ret.append(MSGNAME);
   	  ret.append(EQ);
   	  ret.append(FORMATTERNAME);
   	  ret.append(DOT);
   	  ret.append(GETMESSAGE);
   	  ret.append(LPAR);
   	  ret.append(RPAR);
   	  ret.append(SEMICOL);
   	  
   	  //Return value
   	  return ret.toString();
   }
   
   /**
    * Construct the getObjectFromUnformatter call 
    */
   public static String constructGetObjectFromUnformatterCall(String type, String unformatterName) {
   	  //The return buffer
   	  StringBuffer ret = new StringBuffer();
   	  
   	  //Construct the right method
   	  if (type.equals("int")) {
   	  	// Each primitive name and String maps to its own getter; the text must match exactly, so a
   	  	// type with spaces around it falls through to the cast branch unless it is void or empty.
   	  	ret.append(unformatterName);
   	  	ret.append(DOT);
   	  	ret.append(GETINT);
   	  } else if (type.equals("long")) {
   	  	ret.append(unformatterName);
   	  	ret.append(DOT);
   	  	ret.append(GETLONG);
   	  } else if (type.equals("float")) {
   	  	ret.append(unformatterName);
   	  	ret.append(DOT);
   	  	ret.append(GETFLOAT);
   	  } else if (type.equals("double")) {
   	  	ret.append(unformatterName);
   	  	ret.append(DOT);
   	  	ret.append(GETDOUBLE);
   	  } else if (type.equals("boolean")) {
   	  	ret.append(unformatterName);
   	  	ret.append(DOT);
   	  	ret.append(GETBOOLEAN);
   	  } else if (type.equals("char")) {
   	  	ret.append(unformatterName);
   	  	ret.append(DOT);
   	  	ret.append(GETCHAR);
   	  } else if (type.equals("short")) {
   	  	ret.append(unformatterName);
   	  	ret.append(DOT);
   	  	ret.append(GETSHORT);
   	  } else if (type.equals("byte")) {
   	  	ret.append(unformatterName);
   	  	ret.append(DOT);
   	  	ret.append(GETBYTE);
   	  } else if (type.equals("String")) {
   	  	ret.append(unformatterName);
   	  	ret.append(DOT);
   	  	ret.append(GETSTRING);
   	  } else if (type.equals("java.lang.String")) {
   	  	ret.append(unformatterName);
   	  	ret.append(DOT);
   	  	ret.append(GETSTRING);
   	  } else {
   	  	
   	  	//CHeck if we are not dealing with void
   	  	if ("void".equals(type.trim()) || "".equals(type.trim())) {
		   	//We have a void or empty type do not call the get object
		   	return "";
   	  	}
   	  	
   	  	//The generic object is cast to the return type
   	  	ret.append(LPAR);
   	  	// For any other type the result of the object getter is cast to the given type, for
   	  	// example (java.util.Date)parser.getObjectParameter(); .
   	  	ret.append(type);
   	  	ret.append(RPAR);
   	  	ret.append(unformatterName);
   	  	ret.append(DOT);	 
	   	  	ret.append(GETOBJECT);
   	  }
   	  // The empty argument list and the semicolon are added for every branch that did not return
   	  // early.
   	  ret.append(LPAR);
   	  ret.append(RPAR);
   	  ret.append(SEMICOL);
   	  
   	  //Return value
   	  return ret.toString();
   }


	/**
	 * Construct the get exception block 
	 */
	public static String constructGetExceptionBlock(
				String indent1, 
				String indent2, 
				String indent3) {
		
	  //The return buffer
      StringBuffer ret = new StringBuffer(indent1);

	  //Construct the if statement
	  ret.append(IF);
	  // Result, with the indents as newline and tab strings: if (parser.containsException()){ then
	  // try{ then throw parser.getException(); then } .
	  ret.append(LPAR);
	  ret.append(UNFORMATTERNAME);
	  ret.append(DOT);
   	  ret.append(CONTAINSEXCEPTION);
	  ret.append(RPAR);
   	  ret.append(LCURLY);
	  ret.append(indent2);
   	  ret.append(TRY);
   	  ret.append(LCURLY);
	  ret.append(indent3);
	  // THROW starts with a space, so the throw sits one space right of its indent.
	  ret.append(THROW);
	  ret.append(UNFORMATTERNAME);
	  ret.append(DOT);
	  ret.append(GETEXCEPTION);
	  ret.append(SEMICOL);
	  
	  // Closes only the inner try; the if stays open so the caller can add catch blocks and then
	  // close it.
	  ret.append(indent2);
	  ret.append(RCURLY);
	  
	  //Return
	  return ret.toString();
	}


	/**
	 * Construct the catch and rethrow blocks 
	 */
	public static String constructExceptionCatchRethrowBlock(String indent1, String[] excs) {
		
	  //The return buffer
      StringBuffer ret = new StringBuffer();
      
      //Construct the catches
      for (int i=0; i < excs.length+2; i++) {
         //The catch block
      	 ret.append(indent1);
    	 // The loop emits one catch for each given exception, then one for CMMException, then a
    	 // final one for Exception, in that order.
    	 ret.append(CATCH);
    	 ret.append(LPAR);
    	 // The order follows Java's catch rules, which need the more specific classes first: the
    	 // given exceptions, then CMMException, then Exception.
    	 if (i < excs.length) {
    	 	ret.append(excs[i]);
    	 } else if (i == excs.length) {
    	 	// This is reached when i equals excs.length, which is the second-to-last catch.
    	 	ret.append(CMMEXC);
    	 } else {
    	 	ret.append(EXC);
    	 }
    	 ret.append(SPACE);
    	 ret.append(EXCNAME);
    	 ret.append(RPAR);
    	 
    	 //Throw or rethrow
    	 if (i < excs.length+1) {
    	 	// The given exceptions and CMMException are thrown again unchanged.
    	 	ret.append(THROWEXC);
    	 } else {
    	 	//Exception rethrow
    	 	ret.append(LCURLY);
    	 	// Only the last catch, for Exception, wraps the exception in a new CMMException with a
    	 	// fixed message.
    	 	ret.append(THROW);
    	 	ret.append(NEW);		
    	 	ret.append(CMMEXC);
    	 	ret.append(LPAR);
    	 	ret.append(Q);
    	 	ret.append(EXCMESSAGE);
    	 	ret.append(Q);
    	 	ret.append(COMMA);
    	 	ret.append(EXCNAME);
    	 	ret.append(RPAR);
    	 	ret.append(SEMICOL);
    	 	// Example with excs = {"IOException"}: this emits three catches, for IOException,
    	 	// CMMException and Exception.
    	 	ret.append("}");	
    	 }  	 
      }
  	  //Return
  	  return ret.toString();
	}

	/**
	 * Construct the send call 
	 */
	public static String constructSendCall(String indent, String[] msgName) {		
	  //The return buffer
      StringBuffer ret = new StringBuffer(indent);

	  //Construct the send statement
	  ret.append(SENDERNAME);
	  // Only msgName[0] is sent; a null or empty array gives sendRequest() with no argument.
	  ret.append(DOT);
	  ret.append(SEND);
   	  ret.append(LPAR);
	  if (msgName != null && msgName.length > 0) {
	  		ret.append(msgName[0]);
	  }
   	  ret.append(RPAR);
	  ret.append(SEMICOL);
  	  
	  //Return
  	  return ret.toString();
	}

	/**
	 * Construct setMessageType 
	 */
	public static String constructSetMessageType(String indent, String senderName, String msgType) {		
	  //The return buffer
      StringBuffer ret = new StringBuffer(indent);

	  //Construct the set message type statement
	  ret.append(senderName);
	  // Result: sender.setRequestMessageType("<msgType>"); with the message type put between
	  // quotes with no escaping.
	  ret.append(DOT);
	  ret.append(SETMESSAGETYPE);
   	  ret.append(LPAR);
   	  ret.append(Q);
	  ret.append(msgType);
   	  ret.append(Q);
   	  ret.append(RPAR);
	  ret.append(SEMICOL);
  	  
	  //Return
  	  return ret.toString();
	}

   /**
    * add one line comment
    */
   public static StringBuffer addCommentNoNL(
			StringBuffer body,
   	   		String indent, 
			String comment) {
   	//Add the comment
	body.append(indent+"//"+TAB+CmmPlugin.getString(comment));
	//Return
	return body;
   }

   /**
    * add one line comment
    */
   public static StringBuffer addComment(
			StringBuffer body,
   	   		String indent, 
			String comment) {
   	//Add the comment
	body.append(NL+indent+"//"+TAB+CmmPlugin.getString(comment));
	//Return
	return body;
   }

   /**
    * Return the method hint comment
    */
   public static String getHintMethodName(
   		String methodName, 
   		boolean useObject, 
		boolean standardOncreate,
		int type, 
		boolean timeoutOnSend
		) {
   	    //The buffer for holding the 
   	    //method signature
        StringBuffer buf = new StringBuffer();
   	    
   	    //Construct
   	    if (type == 1) {
              //The signature is
   	    	      buf.append(VOID );
      		  // Type 1 hint: void name([OutputPort op, ]Message request) throws CMMException, or
      		  // "... )" in place of the message parameter when useObject is true.
      		  buf.append(methodName);
      		  buf.append(LPAR);
      		  // The OutputPort parameter is left out when standardOncreate is true.
      		  if (!standardOncreate) {
			      buf.append(OP);
			      buf.append(OPNAME);
			      buf.append(COMMA);
    		  }
      		  if (!useObject) {
      		 	buf.append(MSG );
      		 	buf.append(SPACE);
      		 	buf.append(MSGNAME);
      		 	buf.append(RPAR );
      		  } else {
				buf.append(DOTS);
      		 	buf.append(RPAR);
      		  }
   			  // THROWS begins and ends with spaces, so no extra spacing is needed around the
   			  // CMMException that follows.
   			  buf.append(THROWS );
   		      buf.append(CMMEXC);
      };
   	    
        // Type 2 hints differ on timeoutOnSend, which inserts "long timeout, " before the message,
        // and on useObject, which puts "..." in place of the concrete return and parameter types.
        if (type == 2) {
   	    	 if (!timeoutOnSend) {
   	    	   	 if (!useObject) {
				    buf.append(MSG );
				    buf.append(SPACE);
				    buf.append(methodName);
				    buf.append(LPAR);
	      			if (!standardOncreate) {
					      buf.append(OP);
					      buf.append(OPNAME);
					      buf.append(COMMA);
    		  		}
    		  		
				    buf.append(MSG );
				    buf.append(SPACE);
				    buf.append(MSGNAME);
				    buf.append(RPAR );
				    buf.append(THROWS );
			   	    buf.append(CMMEXC);
   	    		} else {
				    // With useObject the hint starts with "... " where the return type would be
				    // and ends "throws CMMException... ".
				    buf.append(DOTS);
				    buf.append(methodName);
				    buf.append(LPAR);
	      			if (!standardOncreate) {
					      buf.append(OP);
					      buf.append(OPNAME);
					      buf.append(COMMA);
    		  		}
				    buf.append(DOTS);
				    buf.append(RPAR);
				    buf.append(THROWS );
			   	    buf.append(CMMEXC);
				    buf.append(DOTS);
   	    		}
   	    	 } else {
			     if (!useObject) {
				    buf.append(MSG );
				    buf.append(SPACE);
				    buf.append(methodName);
				    buf.append(LPAR);
	      			if (!standardOncreate) {
					      buf.append(OP);
					      buf.append(OPNAME);
					      buf.append(COMMA);
    		  		}
				    // LONG already ends in a space, so this gives "long timeout, ".
				    buf.append(LONG);
				    buf.append(TIMEOUT);
				    buf.append(COMMA);
      		 	    buf.append(MSG );
      		 	    buf.append(SPACE);
      		 	    buf.append(MSGNAME);
      		 	    buf.append(RPAR );
				    buf.append(THROWS);
			   	    buf.append(CMMEXC);
			     } else {
				    buf.append(DOTS);
				    buf.append(methodName);
				    buf.append(LPAR);
	      			if (!standardOncreate) {
					      buf.append(OP);
					      buf.append(OPNAME);
					      buf.append(COMMA);
    		  		}
				    buf.append(LONG );
				    buf.append(TIMEOUT);
				    // Here "timeout" is followed straight by "... " with no comma before the
				    // placeholder.
				    buf.append(DOTS);
				    buf.append(RPAR );
				    buf.append(THROWS);
			   	    buf.append(CMMEXC);
				    buf.append(DOTS);
			    }

   	    	 	
   	    	 }
        };
        // Type 3 hints always return CMMResponseCorrelator, the handle used later to collect the
        // deferred reply.
        if (type == 3) {
   	    	 if (!useObject) {
				    buf.append(CORR );
				    buf.append(methodName);
				    buf.append(LPAR);
	      			if (!standardOncreate) {
					      buf.append(OP);
					      buf.append(OPNAME);
					      buf.append(COMMA);
    		  		}
				    buf.append(MSG );
				    buf.append(SPACE);
				    buf.append(MSGNAME);
				    buf.append(RPAR );
				    buf.append(THROWS );
			   	    buf.append(CMMEXC);
   	    	 } else {
				    buf.append(CORR );
				    buf.append(methodName);
				    buf.append(LPAR);
	      			if (!standardOncreate) {
					      buf.append(OP);
					      buf.append(OPNAME);
					      buf.append(COMMA);
    		  		}
				    buf.append(DOTS);
				    buf.append(RPAR );
				    buf.append(THROWS );
			   	    buf.append(CMMEXC);
  	    	}
        };
   	    // Type 4 hints take the correlator from the earlier deferred send, and a timeout too when
   	    // timeoutOnSend is true.
   	    if (type == 4) {
   	    	 if (!timeoutOnSend) {
		    	 if (!useObject) {
					  //Create method name
					  StringBuffer nameBuf = new StringBuffer(methodName);
					  nameBuf.append(LPAR);

					  buf.append(MSG );
					  buf.append(SPACE );
					  buf.append(nameBuf.toString());
	      			  if (!standardOncreate) {
						      buf.append(OP);
						      buf.append(OPNAME);
						      buf.append(COMMA);
    		  		  }
					  buf.append(CORR );
					  buf.append(CORRNAME);
					  buf.append(RPAR );
					  buf.append(THROWS);
					  buf.append(CMMEXC);
   	    		} else {
					  //Create method name
					  StringBuffer nameBuf = new StringBuffer(methodName);
					  nameBuf.append(LPAR);

				      buf.append(DOTS);
					  buf.append(nameBuf.toString());
	      			  if (!standardOncreate) {
						      buf.append(OP);
						      // In this branch OP, which already ends in a space, is followed by
						      // another SPACE, which gives two spaces before "op".
						      buf.append(SPACE);
						      buf.append(OPNAME);
						      buf.append(COMMA);
    		  		  }
					  buf.append(CORR );
					  buf.append(CORRNAME);
					  // A comma and "... " come after the correlator, which leaves room for more
					  // parameters in the hint.
					  buf.append(COMMA);
				      buf.append(DOTS);
   		              buf.append(RPAR );
   		              buf.append(THROWS);
			   	      buf.append(CMMEXC);
   		              buf.append(DOTS);
    	 		}
   	    	 } else {
	    	     if (!useObject) {
				     //Create method name
					 StringBuffer nameBuf = new StringBuffer(methodName);
					 nameBuf.append(LPAR);

					 buf.append(MSG );
					 buf.append(SPACE );
					 buf.append(nameBuf.toString());
	      			 if (!standardOncreate) {
						      buf.append(OP);
						      buf.append(SPACE);
						      buf.append(OPNAME);
						      buf.append(COMMA);
    	  			 }
					 buf.append(CORR );
					 buf.append(CORRNAME);
					 buf.append(COMMA);
					 buf.append(LONG );
					 buf.append(TIMEOUT);
					 buf.append(RPAR );
					 buf.append(THROWS );
			   	     buf.append(CMMEXC);
   	    		} else {
					 //Create method name
					 StringBuffer nameBuf = new StringBuffer(methodName);
					 nameBuf.append(LPAR);

				     // This branch never adds the OutputPort parameter, whatever standardOncreate
				     // is.
				     buf.append(DOTS);
					 buf.append(nameBuf.toString());
					 buf.append(CORR );
					 buf.append(CORRNAME);
  	      		     buf.append(COMMA);
					 buf.append(LONG );
					 buf.append(TIMEOUT);
					 buf.append(DOTS);
					 buf.append(RPAR );
					 buf.append(THROWS );
			   	     buf.append(CMMEXC);
					 buf.append(DOTS);
	    	    }
   	         }
       };
        
      	//Return signature
      	return buf.toString();
   }

   /**
    * Generates the bodies of all generated methods
    */
   public static void setGeneratedMethodsBody(
	   		CMMModel model) {
       
       //Execute for all methods
       Iterator it = model.generatedMethods.iterator();
       
       //Calculate the bodies
       while (it.hasNext()) {
      	   //Get the method
       	   SenderBeanMethod m = (SenderBeanMethod) it.next();
       	   
		   //Calculate and set the body
       	   m.setBody(getMethodBody(
      			    model.senderParamNames, 
      			    model.senderParamTypes, 
					model.senderReturnType,
					model.senderExcNames,
					m,
					model.ID));
       }
   }
   
   /**
    * Create the method signature ( no exceptions)
    */
   public static String getSignatureNoException(
      				SenderBeanMethod method,
					CMMModel model,
   			        boolean noIndent) {
   	
        //The signature buffer
    	StringBuffer buf;
    	
    	//Indent?
    	if (noIndent) {
    	    // With noIndent no leading tab is added; otherwise one tab comes before the signature.
    	    buf = new StringBuffer();
    	} else {
    	    buf = new StringBuffer(TAB);   		
    	}
    	
		//Create the signature
		buf.append(getSignatureNoException(
					model.senderParam, 
					model.senderReturnType, 
					model.senderExceptions, 
					method));  
		//Return
		return buf.toString();
   }
   
   /**
    * Create the method signature ( no exceptions)
    */
   public static String getSignatureNoException(
	  		String senderParam, 
			String senderReturnType, 
			String senderExceptions, 
            SenderBeanMethod method) {
   	//The method 
   	String methodName = method.getName();
   	
   	// COMMAIF holds either ", " or "" and separates the output port parameter from the sender
   	// parameters.
   	String COMMAIF = "";
   	
   	//The flag to add or not a comma
   	boolean addComma = senderParam.length() != 0 && !method.usesOutputPortName();
   	
   	//If the senderparameters is not empty
   	//We need to add a comma, as we will add the outport as
   	//first parameter
   	if (addComma) {
   	    // A comma is needed only when both "op" and a non-empty sender parameter list are written.
   	    COMMAIF = COMMA;
   	}

   	//Whether a parameter has already been added
   	boolean addOP = false;
   	
    //Create the sender ( no exceptions)
   	StringBuffer buf = new StringBuffer();
   	
   	//Depending on the type create method
   	if (method.getType() == 1) {
   	 
   	 	// Type 1 is always void; it only sends.
   	 	buf.append(VOID);
   	    buf.append(methodName);
   	    buf.append(LPAR);
   	    // The "op" parameter appears only when the port is not chosen by name, since createSender
   	    // then needs a port passed in.
   	    if (!method.usesOutputPortName()) {
	   	    buf.append(OP);
	   	    buf.append(OPNAME);
   	    }
   	    // Example: "void send(OutputPort op, String a)" when not using the name and senderParam is
   	    // "String a".
   	    buf.append(COMMAIF);
   	    buf.append(senderParam);
   	    buf.append(RPAR);
   	    
   	    //Set it
   	    method.setSignatureNoExc(buf.toString());
   	    
   	    //return
   	    return method.getSignatureNoExc();
   	    
   	} else if (method.getType() == 2) {

		//Return type
   	    if (senderReturnType.length() != 0) {
	   		// An empty return type gives void.
	   		buf.append(senderReturnType);
	   		buf.append(SPACE);
   	    } else {
	   		buf.append(VOID);
   	    }
   	    
   	    //Method name
   	    buf.append(methodName);
   	    buf.append(LPAR);
   	    
   	    //Ouptut port
   	    if (!method.usesOutputPortName()) {
	   	    // addOP records whether a parameter has been written, so later parameters know whether
	   	    // they need a leading comma.
	   	    buf.append(OP);
	   	    buf.append(OPNAME);
	   	    addOP = true;
   	    }
   	    
   	    //Add timeout?
   	    if (method.getReplyType() == 2) {
	   	    // The timeout needs a comma in front only if "op" came before it.
	   	    if (addOP) {
	   	    	COMMAIF = COMMA;
	   	    } else {
	   	    	COMMAIF = "";
	   	    }
	   	    // Example with no op and reply type 2: "Foo name(long timeout, String a)".
	   	    buf.append(COMMAIF);
	   	    buf.append(LONG);
	   	    buf.append(TIMEOUT);
	   	    addOP = true;
   	    }
   	    
   	    //Check on ever added COMMA such as outport op, or timeout
   	    if (senderParam.trim().length() != 0 && addOP) {
   	        // This check trims senderParam, while addComma above does not, so a sender parameter
   	        // text made only of spaces gives no comma here.
   	        COMMAIF = COMMA;
   	    } else {
   	        COMMAIF = "";   	    	
   	    }
	   		buf.append(COMMAIF);
	   		buf.append(senderParam);
	   		buf.append(RPAR);

   	   	   //Set it
   	   	   method.setSignatureNoExc(buf.toString());
   	   	   
		   //Return
   	   	   return method.getSignatureNoExc();   	    
   	    
   	} else if (method.getType() == 3) {

   	    
		//Always CMMResponseCorrelator
   	   	 buf.append(CORR);
	   	 buf.append(methodName);
	   	 buf.append(LPAR);
   	   	 if (!method.usesOutputPortName()) {
	   		buf.append(OP);
	   		buf.append(OPNAME);
   	     }

	   	 // The type 3 signature never takes a timeout; only the op comma rule applies.
	   	 buf.append(COMMAIF);
		 buf.append(senderParam);
	   	 buf.append(RPAR);
	   	 
   	   	 //Set it
	     method.setSignatureNoExc(buf.toString());
   	   	   
		 //Return
	     return method.getSignatureNoExc();   	    
   	    
	} else if (method.getType() == 4) {

		//The return type is the sender return type or void
   	    if (senderReturnType.length() != 0) {
	   		buf.append(senderReturnType);
	   		buf.append(SPACE);
   	    } else {
	   		buf.append(VOID);
   	    }
	 	buf.append(methodName);

   	    buf.append(LPAR);

   	    //Check the outport
   	    if (!method.usesOutputPortName()) {
	   	    // In type 4, OP, which already ends in a space, is followed by another SPACE, which
	   	    // gives "OutputPort  op, ".
	   	    buf.append(OP);
	   	    buf.append(SPACE);
	   	    buf.append(OPNAME);
	        buf.append(COMMA);
   	    }

   	    //Add the correlator
   	    buf.append(CORR);
   	    // The correlator is always a parameter here, so the generated body can pass "corr" to the
   	    // receive call.
   	    buf.append(CORRNAME);
		 
		 //Add timeout?
   	    if (method.getReplyType() == 2) {
	   	    // Only reply type 2 adds the timeout, matching constructReceiveResponse, which passes
	   	    // timeout only for that type.
	   	    buf.append(COMMA);
	   	    buf.append(LONG );
	   	    buf.append(TIMEOUT);
   	    }
   	    
   	    //Close outer parentheses
   	    buf.append(RPAR);

		//Set it
		method.setSignatureNoExc(buf.toString());
   	   	   
		//Return
		return method.getSignatureNoExc();   	    

	} else {
   	   //Unknown method type
   	   return "";
	}
   	
   }

  /**
    * Create the exception part of the 
    * method signature
    */
   public static String getSignatureExceptionPart(
      			SenderBeanMethod method,
	  		    CMMModel model,
				boolean exeptionHandlingModel,
				boolean vsAD) {
	    //The return buffer
        StringBuffer buf = new StringBuffer();
        
        //Get the exception part
    	buf.append(getSignatureExceptionPart(
					model.senderParam, 
					model.senderReturnType, 
					model.senderExceptions, 
					method,
					exeptionHandlingModel,
                    vsAD));            

    	//Return
    	return buf.toString();
    }
   
   /**
    * Create the exception part of the 
    * method signature
    */
   public static String getSignatureExceptionPart(
      			String senderParam, 
				String senderReturnType, 
				String senderExceptions, 
               	SenderBeanMethod method,
				boolean exeptionHandlingModel,
				boolean vsAD) {
        //The return value
	    String ret = ""; 
        
	    //Get the type
	  	int type = method.getType();
        
	    //return buffer
	    StringBuffer buf =  new StringBuffer();
	    
	    //Create exception part
	    if (type == 1) {

	    	// Send-only methods always throw just CMMException; the sender's exceptions are not
	    	// added.
	    	buf.append(CMMEXC);
	    	
	    	//Set it
			method.setSignatureExcPart(buf.toString());
   	   	   
		    //Return
			return method.getSignatureExcPart();   	    
			
  	    } else {
	    	
	    	//Extract the exception list from the 
	    	//sender exceptions
	    	String senderExcList = extractExcList(senderExceptions, exeptionHandlingModel, vsAD);
	    	
	    	//Resume
	    	if (type == 2) {
	    	    
	    	    // CMMException comes first, followed by the sender's exceptions when both the raw
	    	    // text and the extracted list are non-empty.
	    	    buf.append(CMMEXC);
	    	    
	    	    // Both the raw text and the extracted list must be non-empty, since extraction can
	    	    // produce an empty list from non-empty text.
	    	    if (senderExceptions.length() != 0 && !"".equals(senderExcList.trim())) {
   		    	   buf.append(COMMA);
   		           buf.append(senderExcList);
	    	    }
	    	    
		    	//Set it
				method.setSignatureExcPart(buf.toString());
		  	   
			    //Return
				return method.getSignatureExcPart();   	    
				
	    	    
	    	} else if (type == 3) {
			    
	    	    // The deferred send throws just CMMException; the target's exceptions are raised
	    	    // only when the reply is received in type 4.
	    	    buf.append(CMMEXC);
		    	//Set it
				method.setSignatureExcPart(buf.toString());
		   	   	   
			    //Return
				return method.getSignatureExcPart();   	    
		    	    
			} else if (type == 4) {
				
  	    	    // Type 4 takes the same exception rules as type 2.
  	    	    buf.append(CMMEXC);
	    	    // Both the raw text and the extracted list must be non-empty, since extraction can
	    	    // produce an empty list from non-empty text.
	    	    if (senderExceptions.length() != 0 && !"".equals(senderExcList.trim())) {
		    	       buf.append(COMMA);
		    	       buf.append(senderExcList);
	    	    }
		    	//Set it
				method.setSignatureExcPart(buf.toString());
			   	   
				//Return
				return method.getSignatureExcPart();   	    

		    }
	    }
	    
     	    	
	    //Return value	    
	    return ret;
    }

   /**
 	* This function constructs the exception list which
 	* will be used as a list of exceptions either on the SENDER or on the 
 	* Listener bean methods. In expert mode the whole list is returned,
 	* otherwise the exception names are extracted from it.
    */
   public static String extractExcList(String senderExceptions, boolean expert, boolean throwOnError) {
       
       //return value
       String ret = "";
       
       //Check on user indication
       if (expert) {
       	   //We need to give back the whole list in expert mode
       	   ret = senderExceptions;
       } else {
	       // In normal mode the names are extracted and joined with ", "; if extraction fails the
	       // raw text is kept, unless throwOnError is set.
	       try {
		       //Here we extract the list
		       //Normal mode we need to strip off the Exceptions 
		       //by default
		       String[] excs = 
		       		CMMUtils.extractExceptionNames(senderExceptions, !expert);
		       
		       //Check the list
		       if (excs != null && excs.length > 0) {
		           //Process
		           ret = excs[0];
		           // Example: names {"A","B","C"} give "A, B, C".
		           for (int i=1; i < excs.length; i++) {
		           		ret = ret + COMMA + excs[i];
		           }
		       }
		       
		  } catch (Exception e) {
		       //Check the flag if an IllegalArgumentException should be reported
		       if (throwOnError) {
			       // The exception is thrown with no message and without the original cause.
			       throw new IllegalArgumentException();
		       }
		       
		       //Return the whole list then
		       ret = senderExceptions;
		  }
	   }
	  	
	  //Return the list
	  return ret;
    }


    /**
    * Construct a String of the param list
    * from a method
    */
    public static String getParamListFromMethod(
    				Method method,
    				String[] argumentNames) {
                    
        //Check parameter
        if (method == null) {
        	// A null method gives an empty parameter list.
        	return "";
        }
         
      	//Get the signature
      	String sig = method.getSignature();
      	// The first "(" and the first ")" mark the parameter text; a signature that has neither
      	// throws IllegalArgumentException.
      	int startPara = sig.indexOf(LPAR), endPara = sig.indexOf(RPAR);
      	String param;
      	
      	//Check indices
      	if (startPara >= 0 && endPara >= 0) {
      	    // Example: "foo(int,java.lang.String)" gives "int,java.lang.String".
      	    param = sig.substring(startPara+1, endPara).trim();
      	} else {
     	    //Signature is not well formed
     	    throw new IllegalArgumentException();
      	}
      	
      	//Produce new one
      	if (!param.equals("")) {
	      	// The argument names must number at least the comma-separated types, or getParamList
	      	// goes past the end of the array.
	      	return getParamList(param, argumentNames).trim();
      	} else {
      	    return "";
      	}
    }

   /**
    * This code scans the parameter list ( the text inside the method parenthesis) and 
    * returns a parameter list with each type followed by its parameter name, separated by commas
    */
    public static String getParamList(String signature,
       	String[] paramNames) {

       //Construct the buffer
       StringBuffer buf = new StringBuffer();
       
       //The variabes
       int pos = 0, count = 0, comma;
    
       //Here we catch each parameter 
       //postion of the following parameter
       while((comma = signature.indexOf(COMMA.charAt(0), pos)) > 0) {
   		  //Add it
   		  buf.append(signature.substring(pos, comma));
      	  // Each type is followed by its matching name and then a comma with no space after it.
      	  buf.append(SPACE);
      	  // Throws ArrayIndexOutOfBoundsException if there are fewer names than types.
      	  buf.append(paramNames[count]);
      	  buf.append(",");
      	  count++;
          // The search for the next comma starts just past the current one.
          pos = comma+1;       
       }

       //Process the last piece of the parameter string
       buf.append(signature.substring(pos));
       // The last type is paired with paramNames[count], which is the name at index (number of
       // commas); for example "int,long" with {"a","b"} gives "int a,long b".
       buf.append(SPACE);
       buf.append(paramNames[count]);
      
       //Return the build
       return buf.toString();
       
    }

    /**
     * Contruct the return type
     */
    public static String getReturnTypeFromMethod(Method method) {
    	//Check for not null
    	if (method == null) return "void";
    	// A null method gives "void".
    	return method.getReturnType().getJavaName().trim();
    }

    /**
     * Construct the exception list
     */
    public static String getExceptionListFromMethod(Method method, boolean noCmm) {
    	//Check for not null
    	if (method == null) return "";
    	
    	//Iterate through the exception
    	List excs = method.getJavaExceptions();
    	// The first exception is handled apart so that no leading comma is written.
    	Iterator it = excs.iterator();
    	
    	//The first exception
    	String excList = "";
    	if (it.hasNext()) {
    	    JavaClassImpl java = (JavaClassImpl) it.next();
    	    if (noCmm) {
	    	    // With noCmm set, any name containing "CMMException" is left out, both here and in
	    	    // the loop below.
	    	    if (java.getJavaName().indexOf(CMMEXC) < 0) {
    	        	excList = java.getJavaName();
    	    	}
    	    } else {
    	    	excList = java.getJavaName();
    	    }
    	}
    	
    	//Append the remaining exceptions
    	boolean first = true;
    	while (it.hasNext()) {
    	    JavaClassImpl java = (JavaClassImpl) it.next();
    	    if (noCmm) {
	    	    if (java.getJavaName().indexOf(CMMEXC) >= 0) {
	    	    	continue;
	    	    }
    	    }
    	    // If the first exception was skipped, the next kept one starts the list with no comma
    	    // in front.
    	    if (first && "".equals(excList)) {
    	    	excList = java.getJavaName();
    	    	first = false;
    	    } else {
    	        excList = excList + COMMA + java.getJavaName();
    	    }
    	}
    	
    	//Return
    	return excList.trim();
    }
    
    /**
     * Get the late reply comment
     * @return String
     */
    public static String getLateReplyComment() {
        //The return comment's buffer
        StringBuffer ret = 
            new StringBuffer("\n\n\n\t/**\n\t * ");
            
        //Append actual comment	
        ret = ret.append(CmmPlugin.getString("comment_handle_late_replies_method"));
        
        //Close Javadoc
        ret = ret.append("\n\t */\n");
		//Return
		return ret.toString();
    }
    
    /**
     * Get the late reply method signature
     * @return String
     */
    public static String getLateReplySignature(boolean noIndent) {
       //The signature buffer
       //and maybe indent
       StringBuffer buf;
       // Same indent rule as the other signatures: one tab unless noIndent is set.
       if (noIndent) {
       	   buf = new StringBuffer();
       } else {
       	   buf = new StringBuffer(TAB);
       }

	   //Create method name
	   buf.append(VOID);
	   // The late reply method takes the correlator, which is passed on to
	   // CMMFactory.registerLateResponse in the body.
	   buf.append(LATEREPLYMETHOD);
	   buf.append(LPAR);
	   buf.append(CORR);
	   buf.append(SPACE);
	   buf.append(CORRNAME);
	   buf.append(RPAR);
	   buf.append(THROWS);
	   buf.append(CMMEXC);

      	//Return signature
      	return buf.toString();
    }

     /**
     * Get the late response method body
     * @return String
     */
    public static String getLateReplyBody() {
       //The body buffer
       StringBuffer buf = new StringBuffer(SPACE);
       
       //Add newline
       buf.append(NL+TAB);
       // The body starts after a space, so "{" is placed on the next line, one tab in.
       buf.append(LCURLY);
       buf.append(NLT2);
       buf.append(CMMFACTD);
       buf.append(LATEREPLYMETHOD);
       buf.append(LPAR);
       buf.append(CORRNAME);
       buf.append(RPAR);
       buf.append(SEMICOL);
       buf.append(NLT1);
       buf.append(RCURLY);
       
       //Add newline for next
       buf.append(NLT1);
       // Ends with a newline, then a tab, then another newline, which separates this method from
       // the next.
       buf.append(NL);
       
      	//Return body
      	return buf.toString();
    }

	/**
	 * Construct the  finally clause
	 */
	public static String constructFinallyClause(
				String indent, 
				String senderName) {
		
	  //The return buffer
      StringBuffer ret = new StringBuffer(indent+RCURLY);

      //Finally
      ret.append(indent+FINALLY);
      
      //Opening curly
      ret.append(indent+LCURLY);
      // Example with indent two tabs: } finally { sender.close(); } with each piece on its own
      // line; the leading "}" closes the try opened by constructBeginTryBlock.
      ret.append(indent+TAB);
      
      //Close sender
      ret.append(senderName+DOT);
      // The sender is closed in the finally, so it is released whether the try ends normally or by
      // an exception.
      ret.append(CLOSE);
      ret.append(SEMICOL);

      //Fix curly
      ret.append(indent+RCURLY);
      
      //Return
      return ret.toString();
	}

	/**
	 * Construct begin try block
	 */
	public static String constructBeginTryBlock(String indent) {
	  //Return
	  StringBuffer ret = new StringBuffer(indent);

	  //Construct
	  ret.append(TRY);
	  // The result is the indent followed by "try {"; the matching "}" comes from
	  // constructFinallyClause.
	  ret.append(SPACE);
   	  ret.append(LCURLY);

   	  //Return
   	  return ret.toString();
	}

}
