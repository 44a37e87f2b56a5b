/*
 * Builds Java source text, as strings, for a message-receiving bean and for the data class it
 * returns. setReceivingMethodsSignature and setGeneratedMethodsBody read settings from a CMMModel
 * and write signatures and bodies back onto its ReceiverBeanMethod objects. Method type 4 marks
 * the reply method and every other type a receiving method, and that choice selects between
 * parallel builders for both signatures and bodies. Bodies are built from a receiver-creation
 * statement, a try block, the receiving or reply statements and a finally clause, several of which
 * come from SenderCodeGenerator. The LMF helpers emit a constructor, fields and getters that share
 * p0, p1, ... names given in collection order.
 */
package com.ibm.etools.websphere.ems.util;

import com.ibm.etools.websphere.ems.wizards.CMMModel;
import com.ibm.etools.websphere.ems.wizards.LMFMethod;
import com.ibm.etools.websphere.ems.wizards.ReceiverBeanMethod;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class ReceiverCodeGenerator {
	private static final String copyright = "(c) Copyright Sample Corporation 2002.";
	
	/**
	 * Fragments spliced into generated code; IP, RECEIVER, CORR, PUBLIC and PARSER end in a space
	 * so a variable name can be appended directly, and the GET* values already include "()" so
	 * they follow "parser." as complete calls.
	 */
	public final static String IP = "InputPort "; 
	public final static String IPNAME = "ip";
	public final static String RECEIVER = "CMMReceiver ";
	public final static String RECEIVERIMPL = "CMMReceiverImpl";
	public final static String RECEIVERNAME = "receiver";
	public final static String CREATERECEIVER = "createReceiver";
	public final static String LMFNAME = "obj";
	public final static String CORR = "CMMReplyCorrelator ";
	public final static String CORRNAME = "corr";
	public final static String SETPARAM = "addParameter";
	public final static String SENDREPLY = "sendReply";
	public final static String RECEIVE = "receive";
	public final static String RECEIVENOWAIT = "receiveNoWait";
	public final static String RECEIVEREQ = "receiveRequest";
	public final static String RECEIVEREQNOWAIT = "receiveRequestNoWait";
	public final static String REQUESTNAME = "request";
	public final static String JMSREQ = "JMSRequest";
	public final static String PUBLIC = "public ";
	public final static String GETCORRELATOR = "getCorrelator";
	public final static String GETINT = "getIntParameter()";
	public final static String GETLONG = "getLongParameter()";
	public final static String GETFLOAT = "getFloatParameter()";
	public final static String GETDOUBLE = "getDoubleParameter()";
	public final static String GETBOOLEAN = "getBooleanParameter()";
	public final static String GETSTRING = "getStringParameter()";
	public final static String GETOBJECT = "getObjectParameter()";
	public final static String GETRESULT = "getVoidParameter()";
	public final static String PARSER = "CMMParser ";
	public final static String PARSERNAME = "parser";
	public final static String CREATEPARSER = "createCMMParser";
	public final static String SETREPLYMESSAGETYPE = "setReplyMessageType";
	public final static String THISD = "this.";
		
	/**
	 * Method getMethodSignatures.<br>
	 * Gets the method signatures for the methods
	 * 
	 * @param methods
	 * @param receivingType
	 * @param isDecl
	 * @param receiveRequests
	 * @param replyParam
	 * @return String[]
	 */
	public static String[] getMethodSignatures(Collection methods, String receivingType, boolean isDecl,
											boolean receiveRequests, String replyParam) {
		// Mutates every method in place by forcing its return type to receivingType before
		// building the signature; the returned array follows iteration order and is empty for an
		// empty collection.
		Iterator i = methods.iterator();
		String[] s = new String[methods.size()];
		int index = 0;
		ReceiverBeanMethod mmethod;
		while (i.hasNext()) {
			mmethod = (ReceiverBeanMethod) i.next();
			mmethod.setReturnType(receivingType);
			mmethod.setSignature(getMethodSignature(mmethod, isDecl, receiveRequests, replyParam));
			s[index++] = mmethod.getSignature();
		}		
		return s;
	}
	
	/**
	 * Method getMethodSignature.<br>
	 * Gets the signature of the method
	 * 
	 * @param method
	 * @param isDecl
	 * @param receiveRequests
	 * @param replyParam
	 * @return String
	 */
	public static String getMethodSignature(ReceiverBeanMethod method, boolean isDecl, boolean receiveRequests,
											String replyParam) {
		String m = method.getName();
		StringBuffer ret = new StringBuffer(); 
		
		// method type 4 is the reply method, type 2 receives with a timeout
		if (method.getType() != 4) {
			String lrt = method.getReturnType();
			boolean usem = method.usesInputPortName();
			boolean t = method.getType() == 2;
			// t2 records whether the ip parameter was written, so the comma is placed only between
			// two parameters and never before a lone timeout.
			boolean t2 = false;
			
			ret.append(lrt);
			ret.append(" ").append(m).append("(");
			if (!usem) {
				ret.append(IP).append(IPNAME);
				t2 = true;
			}
			if (t) {
				if (t2) {
					ret.append(", ");
				}
				ret.append("long ").append("timeout");
			}	
			ret.append(")").append(" throws ").append("CMMException");
			// The extra Exception is declared only when not receiving requests, matching the
			// generated body that rethrows the exception taken from the parser.
			if (!receiveRequests) {
				ret.append(", ").append("Exception");
			}
			// isDecl is true only for the remote interface list, so only those signatures declare
			// RemoteException.
			if (isDecl) {
				ret.append(", ").append("java.rmi.RemoteException");
			}
		} else {
			// return the reply method
			if (!method.getDataMappingChoice()) {
				// Without data mapping the reply signature is the full hint text, e.g. "void
				// reply(CMMReplyCorrelator corr, InputPort ip, Message request) throws
				// CMMException", which contains two spaces after void.
				ret.append(getHintMethodName(m, false, method.usesInputPortName(), false, true, false));
				if (isDecl) {
					ret.append(", ").append("java.rmi.RemoteException");
				}
			} else {
				// With data mapping the caller's replyParam string is used verbatim as the whole
				// parameter list.
				ret.append("void ").append(method.getName()).append("(")
				   .append(replyParam).append(")")
				   .append(" throws ").append("CMMException");
				if (isDecl) {
					ret.append(", ").append("java.rmi.RemoteException");
				}
			}  
		}
		
		return ret.toString(); 
	}
	
	/**
	 * Method getHintMethodName.<br>
	 * Gets the hint text shown for a receiving or reply method
	 * 
	 * @param methodName
	 * @param abbreviated shows "..." in place of the return type or trailing parameters
	 * @param usesInputPortName
	 * @param hasTimeout
	 * @param isReply
	 * @param returnsJMSRequest
	 * @return String
	 */
	public static String getHintMethodName(String methodName, boolean abbreviated, boolean usesInputPortName, 
											boolean hasTimeout, boolean isReply, boolean returnsJMSRequest) {
		// hasTimeout and returnsJMSRequest only matter for receiving methods; for a reply only
		// abbreviated and usesInputPortName change the text.
		StringBuffer ret = new StringBuffer();
		
		if (!isReply) {
			if (!hasTimeout) {
				// The abbreviated form writes "..." where the return type would be, e.g. "...
				// receive(InputPort ip) throws CMMException".
				if (!abbreviated) {
					if (returnsJMSRequest) {
						ret.append(JMSREQ);
					} else {
						ret.append("Message");
					}
					ret.append(" ").append(methodName)
					   .append("(");
					if (!usesInputPortName) {
						ret.append(IP).append(IPNAME);
					}
					ret.append(")").append(" throws ").append("CMMException");
				} else {
					ret.append("... ").append(methodName)
					   .append("(");
					if (!usesInputPortName) {
						ret.append(IP).append(IPNAME);
					}
					ret.append(")").append(" throws ").append("CMMException");
				}
			} else {
				if (!abbreviated) {
					if (returnsJMSRequest) {
						ret.append(JMSREQ);
					} else {
						ret.append("Message");
					}
					ret.append(" ").append(methodName)
					   .append("(");
					if (!usesInputPortName) {
						// Unlike the no-timeout branch, ip is always followed by ", " here because
						// the timeout parameter always comes after it.
						ret.append(IP).append(IPNAME).append(", ");
					}
					ret.append("long ").append("timeout").append(")").append(" throws ").append("CMMException");
				} else {
					ret.append("... ").append(methodName)
						.append("(");
					if (!usesInputPortName) {
						ret.append(IP).append(IPNAME).append(", ");
					}
					ret.append("long ").append("timeout").append(")").append(" throws ").append("CMMException");
				}
			}
		} else {
			if (!abbreviated) {
				ret.append("void ").append(" ").append(methodName).append("(")
				   .append(getReplyParamForNonDM(usesInputPortName)).append(")").append(" throws ").append("CMMException");
			} else {
				// Abbreviated reply with usesInputPortName true yields "void
				// reply(CMMReplyCorrelator corr, ... ) throws CMMException"; when false,
				// "InputPort ip" is written straight before "... " with no comma.
				ret.append("void ").append(methodName).append("(")
					.append(CORR).append(CORRNAME).append(", ");
					if (!usesInputPortName) {
						ret.append(IP).append(IPNAME);
					}
 					ret.append("... ").append(")").append(" throws ").append("CMMException");
			}
		}
		return ret.toString();	
	}
	
	/** 
	 * Method getMethodBody.<br>
	 * Gets the body of the method
	 * 
	 * @param method
	 * @param receiveOne
	 * @param reply
	 * @param rt
	 * @param usenm
	 * @param nm
	 * @param ID
	 * @param replyID
	 * @param receiveRequests
	 * @param replyParamTypes
	 * @param replyParamNames
	 * @return String
	 */
	public static String getMethodBody(ReceiverBeanMethod method, boolean receiveOne, boolean reply, 
										String rt, boolean usenm, String nm, String ID, String replyID,
										boolean receiveRequests, String[] replyParamTypes, String[] replyParamNames) {
		// The body opens with a space, newline and tab so it can be appended directly after a
		// signature string.
		StringBuffer ret = new StringBuffer(" ");
		ret.append("\n\t").append("{");  
		String ind = "\n\t\t";  
		boolean reqcorr = false;
		// Any type other than 4 gets receiving statements; type 4 gets reply-sending statements.
		if (method.getType() != 4) {
			reqcorr = true;
		}
		boolean usesDM = method.getDataMappingChoice();
				
		String receiverName = RECEIVERNAME;
		// All later text goes into the buffer returned by the helper, which is what the method
		// finally returns.
		StringBuffer createReceiverBuffer = SenderCodeGenerator.addCommentNoNL(ret, ind, "create_receiver");
		// When usenm is false the created receiver reads the ip parameter, so the model's
		// useIPName must agree with each method's usesInputPortName, which decides whether the
		// signature declares ip.
		createReceiverBuffer.append(constructCreateReceiverSupport(ind, usenm, nm, method.isDmChoice()));
		
		createReceiverBuffer.append(SenderCodeGenerator.constructBeginTryBlock(ind));
	
		String ind1 = "\n\t\t\t";
		
		if (reqcorr) {
			createReceiverBuffer.append(constructReceivingMethod(ind1, method, receiveOne, reply, rt, 
																usenm, nm, ID, receiveRequests));
		} else {
			createReceiverBuffer.append(constructSendReplyMethod(ind1, ID, replyID, replyParamTypes, replyParamNames, usesDM));
		}

		// The finally clause is given the receiver variable name so the generated code can release
		// the receiver opened above.
		createReceiverBuffer.append(SenderCodeGenerator.constructFinallyClause("\n\t\t", receiverName));
		
		createReceiverBuffer.append("\n\t").append("}");
		createReceiverBuffer.append("\n");	
		return createReceiverBuffer.toString();
	}
	
	/**
	 * Method setGeneratedMethodsBody.<br>
	 * Sets the method bodies 
	 * 
	 * @param ejbModel
	 */
	public static void setGeneratedMethodsBody(CMMModel ejbModel) {
		// Only the generated-method list receives bodies; remote and local methods keep just their
		// signatures.
		Collection methods = ejbModel.receiverGeneratedMethods;		
		Iterator i = methods.iterator();
		
		while (i.hasNext()) {
			ReceiverBeanMethod method = (ReceiverBeanMethod) i.next();
			method.setBody(getMethodBody(method, ejbModel.receiveOne, ejbModel.receiverReply, 
										ejbModel.receivingType, 
										ejbModel.useIPName, ejbModel.ipName, ejbModel.ID, 
										ejbModel.replyID, 
										ejbModel.receiveRequests,
										ejbModel.replyParamTypes, ejbModel.replyParamNames));
		}
		
	}

	/**
	 * Method getReplyParamForNonDM.<br>
	 * Gets the parameters for the reply method that are not data mapped
	 * 
	 * @param usenm
	 * @return String
	 */
	public static String getReplyParamForNonDM(boolean usenm) {
		// Example: usenm false gives "CMMReplyCorrelator corr, InputPort ip, Message request";
		// usenm true omits the ip parameter.
		StringBuffer ret = new StringBuffer(CORR).append(CORRNAME).append(", ");
		if (!usenm) {
			ret.append(IP).append(IPNAME).append(", ");
		}
		ret.append("Message").append(" ").append(REQUESTNAME);
		return ret.toString();
	}
		
	/**
	 * Method getLMFConstructor.<br>
	 * Gets the constructor for the LMF
	 * 
	 * @param name
	 * @param useBigDecimal
	 * @param datePackage
	 * @param dateClass
	 * @param methods
	 * @param isLocal
	 * @return String
	 */
	public static String getLMFConstructor(String name, boolean useBigDecimal,
											String datePackage, String dateClass, Collection methods,
											boolean isLocal) {
		// Example with name "Order", isLocal true: "public Order (CMMParser parser,
		// CMMReplyCorrelator corr)  throws CMMException {" followed by "this.corr = corr;" and one
		// assignment per field.
		StringBuffer ret = new StringBuffer(LMFMethod.getLMFConstructorComment());
		ret.append("\n\t").append(PUBLIC).append(name).append(" ")
		   .append("(").append(PARSER).append(PARSERNAME);
		   if (isLocal) {
				ret.append(", ").append(CORR).append(CORRNAME);
		   }
		ret.append(")").append(" ").append(" throws ").append("CMMException")
		   .append("\n\t")
		   .append("{");
		if (isLocal) {
			ret.append("\n\t\t").append(THISD).append(CORRNAME).append(" = ").append(CORRNAME).append(";");
		}
		
		Iterator i = methods.iterator();
		int index = 0;
		while (i.hasNext()) {
			// The line break is written before the correlator check, so a skipped getCorrelator
			// entry still leaves an empty line in the constructor.
			ret.append("\n\t\t");
			LMFMethod method = (LMFMethod) i.next();
			if (GETCORRELATOR.equals(method.getGetterName())) {
				continue;
			}
			// Each remaining method fills the next field from the parser, e.g. an int getter gives
			// "this.p0 = parser.getIntParameter();"; index must advance exactly as in
			// constructLMFFields so the names match the declared fields.
			ret.append(THISD).append("p" + index).append(" = ").append(constructGetObjectCall(method.getReturnType(), 
																								1, PARSERNAME));
			index++;
		}
		ret.append("\n\t").append("}");
		ret.append("\n");	
		return ret.toString();
	}
	

	/**
	 * Method constructLMFGetters.<br>
	 * Constructs the LMF getters
	 * 
	 * @param methods
	 * @param isLocal
	 * @return String[]
	 */
	public static String[] constructLMFGetters(Collection methods, boolean isLocal) {
		Iterator i = methods.iterator();
		ArrayList ret = new ArrayList();
		int index = 0;
		while (i.hasNext()) {
			LMFMethod method = (LMFMethod) i.next();
			// The correlator getter is dropped unless local; when local it is emitted and returns
			// the corr field rather than a numbered one.
			if (!isLocal) {
				if (GETCORRELATOR.equals(method.getGetterName())) {
					continue;
				}
			}
			StringBuffer sb = new StringBuffer(LMFMethod.getLMFGetterComment());
			// Output is one line such as "public int getAmount(){return p0;}" preceded by the
			// shared getter comment.
			sb.append("\n\t").append(PUBLIC).append(method.getReturnType()).append(" ").append(method.getGetterName()).append("(")
			  .append(")").append("{").append("return").append(" ");
			if (GETCORRELATOR.equals(method.getGetterName())) {
				if (isLocal) {
					sb.append(CORRNAME);
				}
			} else {
				sb.append("p" + index);
			}
			sb.append(";").append("}").append("\n");
			ret.add(sb.toString());
			// index advances for every emitted getter, including the correlator one in the local
			// case.
			index++;
		}
		return (String[]) ret.toArray(new String[ret.size()]);
	}

	/**
	 * Method constructGetCorrelator.<br>
	 * Constructs the get correlator method string
	 * 
	 * @return String
	 */
	public static String constructGetCorrelator() {
		StringBuffer sb = new StringBuffer(LMFMethod.getLMFCorrelatorGetterComment());
		// Because CORR already ends in a space, the text reads "public CMMReplyCorrelator
		// getCorrelator(){return corr;}".
		sb.append("\n\t").append(PUBLIC).append(CORR).append(" ").append(GETCORRELATOR).append("(")
		  .append(")").append("{").append("return").append(" ").append(CORRNAME).append(";").append("}").append("\n");
		return sb.toString();
	}
	
	/**
	 * Method constructLMFFields.<br>
	 * Constructs the LMF fields
	 * 
	 * @param methods
	 * @param isLocal
	 * @return String[]
	 */
	public static String[] constructLMFFields(Collection methods, boolean isLocal) {
				
		ArrayList ret = new ArrayList();
		Iterator i = methods.iterator();
		
		// The corr field is declared only for local classes, matching the constructor parameter
		// and the assignment that getLMFConstructor adds for the same flag.
		if (isLocal) {
			StringBuffer sb1 = new StringBuffer("\n\t");
			sb1.append(CORR).append(CORRNAME).append(";").append("\n");
			ret.add(sb1.toString());
		}
		
		int index = 0;
		while (i.hasNext()) {
			LMFMethod method = (LMFMethod) i.next();
			// The correlator entry is skipped and does not consume an index, so the remaining
			// methods are numbered p0, p1, ... exactly as in the constructor.
			if (GETCORRELATOR.equals(method.getGetterName())) {
				continue;
			}
		
			StringBuffer sb1 = new StringBuffer("\n\t");
			sb1.append(method.getReturnType()).append(" ").append("p" + index).append(";").append("\n");
			ret.add(sb1.toString());
			index++;
		}
		return (String[]) ret.toArray(new String[ret.size()]);	
	}
			
	
	/**
	 * Method constructReturnCall.<br>
	 * 
	 * @param ind1
	 * @param rt
	 * @param sbType
	 * @param parName
	 * @return String
	 */
	public static String constructReturnCall(String ind1, String rt, int sbType, String parName) {
		StringBuffer ret;
		// For void the statement has no return keyword, e.g. "parser.getVoidParameter();";
		// otherwise e.g. "return parser.getLongParameter();".
		if (!rt.trim().equals("void")) {		
			ret = new StringBuffer(ind1 + "return");
			ret.append(" ");
		} else {
			ret = new StringBuffer(ind1);
		}
		ret.append(constructGetObjectCall(rt, sbType, parName));
		
		return ret.toString();
	}
	
	/**
	 * Method constructGetObjectCall.<br>
	 * 
	 * @param rt
	 * @param sbType
	 * @param parName
	 * @return String
	 */
	public static String constructGetObjectCall(String rt, int sbType, String parName) {
		StringBuffer ret = new StringBuffer();
		
		// Primitive and String comparisons are exact, so " int" with a leading space falls through
		// to the cast branch, while the void test trims first.
		if (rt.equals("int")) {
			ret.append(parName).append(".").append(GETINT);
		} else if (rt.equals("long")) {
			ret.append(parName).append(".").append(GETLONG);
		} else if (rt.equals("float")) {
			ret.append(parName).append(".").append(GETFLOAT);
		} else if (rt.equals("double")) {
			ret.append(parName).append(".").append(GETDOUBLE);
		} else if (rt.equals("boolean")) {
			ret.append(parName).append(".").append(GETBOOLEAN);
		} else if (rt.equals("String") ||
				   rt.equals("java.lang.String")) {
			ret.append(parName).append(".").append(GETSTRING);
		} else {
			if (rt.trim().equals("void")) {
				ret.append(parName).append(".").append(GETRESULT);
			} else {
				// Any other type is cast from the generic getter, e.g. rt "java.util.Date" gives
				// "(java.util.Date)parser.getObjectParameter();".
				ret.append("(").append(rt).append(")").append(parName).append(".").append(GETOBJECT);
			}
		}
		// The semicolon is always appended here, so callers must not add their own.
		ret.append(";");
		
		return ret.toString();
	}
	
	/**
	 * Method constructCreateReceiverSupport.<br>
	 * 
	 * @param ind
	 * @param usense
	 * @param nm
	 * @param isDMChoice
	 * @return String
	 */
	public static String constructCreateReceiverSupport(String ind, boolean usense, 
														String nm, boolean isDMChoice) {
		StringBuffer ret = new StringBuffer(ind).append(
		RECEIVER).append(RECEIVERNAME).append(" = ").append(
		"CMMFactory.").append(
		CREATERECEIVER);
		
		ret.append("(");
		
		// With usense true the name is written as a quoted literal, e.g. nm "Q1" gives
		// "CMMReceiver receiver = CMMFactory.createReceiver("Q1");"; otherwise the ip parameter is
		// passed.
		if (usense) {
			ret.append("\"").append(nm).append("\"");	
		} else {
			ret.append(IPNAME);		
		} 	
						
		ret.append(")").append(";");
		return ret.toString();
	}	
			
		
	/**
	 * Method constructReceiveRequest.<br>
	 * 
	 * @param ind
	 * @param rt method type: 3 receives without waiting, 2 receives with a timeout
	 * @return String
	 */
	public static String constructReceiveRequest(String ind, int rt) {
		StringBuffer ret = new StringBuffer(ind);
		ret.append(RECEIVERNAME).append(".");
		// The rt parameter is a method type, not a return type: 3 gives
		// "receiver.receiveRequestNoWait();", 2 gives "receiver.receiveRequest(timeout);", any
		// other value "receiver.receiveRequest();".
		if (rt == 3) {
			ret.append(RECEIVEREQNOWAIT);
		} else {
			ret.append(RECEIVEREQ);
		}
		ret.append("(");
		if (rt == 2) {
			ret.append("timeout");
		} 
		ret.append(")").append(";");
		return ret.toString();
	}
	
	/**
	 * Method setReceivingMethodsSignature.<br>
	 * Sets the signature of the generated, remote and local receiving methods
	 * 
	 * @param cmm
	 */
	public static void setReceivingMethodsSignature(CMMModel cmm){
		// Generated and local methods are built with isDecl false; only the remote list is built
		// with isDecl true and thus declares RemoteException.
		String[] generatedMethodsSignatures = getMethodSignatures(cmm.receiverGeneratedMethods, 
														cmm.receivingType, false, cmm.receiveRequests, cmm.replyParam);
		int index = 0;
		// Signatures are written back by position, which relies on the collection iterating in the
		// same order as during getMethodSignatures.
		for (Iterator it = cmm.receiverGeneratedMethods.iterator(); it.hasNext();) {
			ReceiverBeanMethod m = (ReceiverBeanMethod) it.next();
			m.setSignature(generatedMethodsSignatures[index++]);
		}
		String[] remoteMethodsSignatures = getMethodSignatures(cmm.receiverRemoteMethods, 
														cmm.receivingType, true, cmm.receiveRequests, cmm.replyParam);
		
		index = 0;
		for (Iterator it = cmm.receiverRemoteMethods.iterator(); it.hasNext();) {
			ReceiverBeanMethod m = (ReceiverBeanMethod) it.next();
			m.setSignature(remoteMethodsSignatures[index++]);
		}
		
		Iterator it = cmm.receiverLocalMethods.iterator();
		index = 0;
		String[] localMethodsSignatures = getMethodSignatures(cmm.receiverLocalMethods,
				cmm.receivingType, false, cmm.receiveRequests, cmm.replyParam);
		while (it.hasNext()) {
			ReceiverBeanMethod m = (ReceiverBeanMethod) it.next();
			m.setSignature(localMethodsSignatures[index++]);
		}
		
	}
	
	/**
	 * Method constructGetReplyCorrelator.<br>
	 * 
	 * @param ind
	 * @param rparam
	 * @return String
	 */
	public static String constructGetReplyCorrelator(String ind, String rparam) {
		StringBuffer ret = new StringBuffer(ind);
		// Example with rparam "request": "CMMReplyCorrelator corr =
		// receiver.getCorrelator(request);".
		ret.append(CORR).append(CORRNAME).append(" = ")
			.append(RECEIVERNAME).append(".").append(GETCORRELATOR).append("(")
			.append(rparam).append(")").append(";");
		return ret.toString();
	}
	
	/**
	 * Method constructReceivingMethod.<br>
	 * 
	 * @param ind
	 * @param method
	 * @param receiveOne
	 * @param reply
	 * @param rt
	 * @param usenm
	 * @param nm
	 * @param ID
	 * @param receiveRequests
	 * @return String
	 */
	public static String constructReceivingMethod(String ind, ReceiverBeanMethod method, boolean receiveOne, 
											boolean reply, 
											String rt, boolean usenm, String nm, String ID,
											boolean receiveRequests) {
		
		StringBuffer ret = new StringBuffer();
		boolean reqcorr = false;
		if (method.getType() != 4) {
			reqcorr = true;
		}
		boolean usesDM = method.getDataMappingChoice();
				
		String receiverName = RECEIVERNAME;
		
		String outerIndent = ind;
		StringBuffer setMessageTypeBuffer = SenderCodeGenerator.addCommentNoNL(ret, ind, "set_message_type_ssb");
		setMessageTypeBuffer.append(SenderCodeGenerator.constructSetMessageType(outerIndent, receiverName, ID));
		
		StringBuffer receiveMsgBuffer;
		// Here reply is the model-wide reply setting, not the method type; with neither data
		// mapping nor reply the message itself is returned in one statement.
		if (usesDM || reply) {
			receiveMsgBuffer = SenderCodeGenerator.addCommentNoNL(setMessageTypeBuffer, outerIndent, "receive_message");
		} else {
			receiveMsgBuffer = SenderCodeGenerator.addComment(setMessageTypeBuffer, outerIndent, "receive_message");
		}
	
		
		if (!usesDM && !reply) {
			// No space follows return, so the line reads
			// "return(Message)receiver.receiveRequest();" or the timeout or no-wait variant.
			receiveMsgBuffer.append(outerIndent + "return");
			String cast = "(Message)";
			receiveMsgBuffer.append(cast).append(constructReceiveRequest("", method.getType()));
		} else {
			// Otherwise the message is held in a request variable so the correlator, parser and
			// returned object can all be built from it.
			receiveMsgBuffer.append(outerIndent).append("Object ").append(REQUESTNAME).
							 append(" = ");
			receiveMsgBuffer.append(constructReceiveRequest("", method.getType()));
			if (reply) {
				receiveMsgBuffer = SenderCodeGenerator.addComment(receiveMsgBuffer, outerIndent, "get_correlator");
				receiveMsgBuffer.append(constructGetReplyCorrelator(outerIndent, REQUESTNAME));
			}
			
			// if data mapping has been selected, add the logic to create the unformatter
			// and then construct the logic to extract the LMF input data
			if (usesDM) {
				receiveMsgBuffer = SenderCodeGenerator.addComment(receiveMsgBuffer, outerIndent, "create_unformatter_ssb");
				receiveMsgBuffer.append(SenderCodeGenerator.constructUnformatterCall(outerIndent, PARSER, PARSERNAME, 
															CREATEPARSER, REQUESTNAME));
				// if not receiving requests, the exception needs to be processed
				if (!receiveRequests) {
					// This rethrow is why getMethodSignature declares Exception when
					// receiveRequests is false.
					receiveMsgBuffer.append(constructExtractException(ind));
				}
				
			}
			// The branches below are exclusive: a reply without the DM choice returns a
			// JMSRequest, else receiveOne returns a single typed value, else data mapping returns
			// a new rt instance.
			if (!method.isDmChoice() && reply) {
				receiveMsgBuffer = SenderCodeGenerator.addComment(receiveMsgBuffer, outerIndent, "create_jms_request");
				receiveMsgBuffer.append(constructNewJMSRequest(outerIndent));
			} else if (receiveOne){
				// a single object is received; return it
				if (!"".equals(rt) && !"void".equals(rt)) {
					receiveMsgBuffer = SenderCodeGenerator.addComment(receiveMsgBuffer, outerIndent, "extract_received_object");
					receiveMsgBuffer.append(constructReturnCall(outerIndent, rt, method.getType(), PARSERNAME));
				} 
			} else {
				if (usesDM) {
					receiveMsgBuffer = SenderCodeGenerator.addComment(receiveMsgBuffer, outerIndent, "create_lmf");
					// The reply flag is passed as isLocal, so the generated constructor call
					// includes corr exactly when a reply is configured, and the LMF class must be
					// built with the same flag.
					receiveMsgBuffer.append(constructNewLMF(outerIndent, rt, PARSERNAME, reply));
				}
			}
		}
		return receiveMsgBuffer.toString();
	}
	
	/**
	 * Method constructExtractException.<br>
	 * 
	 * @param ind
	 * @return String
	 */
	public static String constructExtractException(String ind) {
		StringBuffer ret = new StringBuffer(ind);
		// Example with ind "\n\t\t\t": "if (parser.containsException()){" then " throw
		// parser.getException();" on a deeper line, then "}".
		ret.append("if ").append("(").append(PARSERNAME).append(".").append("containsException()")
		   .append(")").append("{").append(ind + "\t").append(" throw ").append(PARSERNAME)
		   .append(".").append("getException()").append(";").append(ind).append("}");	 	
		return ret.toString();
	}
		
		
	/**
	 * Method constructNewJMSRequest.<br>
	 * 
	 * @param ind
	 * @return String
	 */
	public static String constructNewJMSRequest(String ind) {
		StringBuffer ret = new StringBuffer(ind);
		// Relies on request and corr having been declared earlier in the same generated body, as
		// constructReceivingMethod does for replies.
		ret.append("return").append(" ").append("new ")
		   .append(JMSREQ).append("(").append("(").append("Message").append(")").
		   append(REQUESTNAME).append(", ").append(CORRNAME).append(")").append(";");			 	
		return ret.toString();
	}
	
	
	/**
	 * Method constructSendReplyMethod.<br>
	 * 
	 * @param ind
	 * @param ID
	 * @param replyID
	 * @param replyParamTypes
	 * @param replyParamNames
	 * @param usesDM
	 * @return String
	 */
	public static String constructSendReplyMethod(String ind, String ID, String replyID,
											  String[] replyParamTypes, String[] replyParamNames, boolean usesDM) {
		StringBuffer sb = new StringBuffer();
		
		StringBuffer sb2;
		
		// Without data mapping only replyParamNames[1] is passed, so "receiver.sendReply(corr,
		// msg);" for two or more names and "receiver.sendReply(corr);" for fewer; entry 0 is never
		// sent.
		if (!usesDM) {
			sb2 = SenderCodeGenerator.addCommentNoNL(sb, ind, "send_reply_ssb");
			sb2.append(constructSetReplyMessageType(ind, replyID));
			sb2.append(ind + RECEIVERNAME).append(".").append(SENDREPLY).append("(");
			sb2.append(CORRNAME);
			int length = replyParamNames.length;
			if (length >= 2) {
				sb2.append(", " + replyParamNames[1]);
			}  
			sb2.append(");");
		} else {
			sb.append(SenderCodeGenerator.constructMessageFactoryCall(ind, RECEIVERNAME));
			sb2 = SenderCodeGenerator.addComment(sb, ind, "create_formatter_ssb");
			sb2.append(SenderCodeGenerator.constructFormatterCall(ind));
			sb2 = SenderCodeGenerator.addComment(sb2, ind, "formatter_add_reply_param");
					
			// for this given operation type add in the reply parameter names and types
			int length = replyParamNames.length;
			if (length > 1) {
					
				String[] pn = new String[length-1];
				System.arraycopy(replyParamNames, 1, pn, 0, length-1);
				String[] pt = new String[replyParamNames.length - 1];
				System.arraycopy(replyParamTypes, 1, pt, 0, length-1);
				sb2.append(SenderCodeGenerator.constructAddParamCalls(ind, pn, pt));
			}
			
			sb2.append(SenderCodeGenerator.constructGetMessageCall(ind));
			// The reply message type is set after the message is built and before sendReply, in
			// both branches.
			sb2.append(constructSetReplyMessageType(ind, replyID));
			sb2 = SenderCodeGenerator.addComment(sb2, ind, "send_reply_ssb");
			sb2.append(ind + RECEIVERNAME).append(".").append(SENDREPLY).append("(");
			// The emitted call passes request, so a variable of that name must be in scope in the
			// generated reply body at this point.
			sb2.append(CORRNAME).append(", ").append(REQUESTNAME).append(");");
		}
		return sb2.toString();
	}
	
		
	/**
	 * Method constructSetReplyMessageType.<br>
	 * 
	 * @param ind
	 * @param replyID
	 * @return String
	 */
	public static String constructSetReplyMessageType(String ind, String replyID) {
		// Example with replyID "R1": "receiver.setReplyMessageType("R1");"; the ID is placed
		// between quotes as written.
		StringBuffer ret = new StringBuffer(ind).append(RECEIVERNAME).append(".")
				.append(SETREPLYMESSAGETYPE).append("(").append("\"").append(replyID)
				.append("\"").append(")").append(";");

		return ret.toString();
	} 
	
	/**
	 * Method constructNewLMF.<br>
	 * 
	 * @param ind
	 * @param name
	 * @param parserName
	 * @param isLocal
	 * @return String
	 */
	public static String constructNewLMF(String ind, String name, String parserName, boolean isLocal) {
		// Example with name "Order" and isLocal true: "return new Order(parser, corr);", which
		// must match the constructor from getLMFConstructor built with the same isLocal.
		StringBuffer ret = new StringBuffer(ind);
		ret.append("return").append(" ").append("new ").append(name).append("(").append(parserName);
		if (isLocal) {
			ret.append(", ").append(CORRNAME);
		}
		ret.append(")").append(";");	
		return ret.toString();
	}

}
