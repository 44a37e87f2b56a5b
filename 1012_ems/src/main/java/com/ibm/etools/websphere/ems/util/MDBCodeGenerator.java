/*
 * Generates Java source text, as strings, for the message-handling body of a message-driven bean.
 * getMDBCase is the entry point: it opens a try block, optionally adds an if on the JMS type, and
 * hands off to either the parser-based (DM) or the raw-message (non-DM) body builder. Each body
 * builder chains the small construct* helpers and closes the braces the entry point opened. Every
 * method is static and keeps no state. The helpers do share a naming contract through the
 * constants: variables declared by one emitted fragment, such as parser, replySender,
 * initialContext, home, obj and param0..N, are referenced by fragments emitted later in the same
 * scope.
 */
package com.ibm.etools.websphere.ems.util;

import com.ibm.etools.java.JavaParameter;
import com.ibm.etools.java.Method;
import com.ibm.etools.websphere.ems.wizards.CMMModel;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.ENamedElement;

/**
 * Stateless holder of static code-fragment builders. The constants are pieces of generated code,
 * so renaming one changes every fragment that declares or reads that variable or call.
 */
public class MDBCodeGenerator
{
  private final static String copyright = "(c) Copyright Example Corporation 2002.";
  public static final String ABSTRACTBODY = ";\n";
  /**
   * UNFORMATTER, FORMATTER and REPLYSENDER end in a space so a variable name can follow directly,
   * giving for example "CMMParser parser".
   */
  public static final String UNFORMATTER = "CMMParser ";
  public static final String UNFORMATTERNAME = "parser";
  public static final String CREATEUNFORMATTER = "createCMMParser";
  public static final String FORMATTER = "Formatter ";
  public static final String FORMATTERNAME = "formatter";
  public static final String CREATEFORMATTER = "createCMMFormatter";
  public static final String REPLYSENDER = "CMMReplySender ";
  /**
   * Declared by constructCreateReplySender and called on by constructSetReplyMessageType and every
   * emitted sendReply statement; the names must stay identical for the generated code to compile.
   */
  public static final String REPLYSENDERNAME = "replySender";
  public static final String CREATEREPLYSENDER = "createReplySender";
  /**
   * In the DM case this holds the target's result, typed by its return type, inside the inner try.
   * constructSetExceptionSendReplyBlock declares a second "Object reply" only after that try's
   * closing brace, so the two declarations sit in different scopes.
   */
  public static final String REPLYNAME = "reply";
  public static final String SETREPLYMESSAGETYPE = "setReplyMessageType";
  public static final String IF = "if ";
  public static final String GETJMSTYPE = "getJMSType()";
  public static final String JMSEXC = "JMSException";
  public static final String MESSAGETYPE = "javax.jms.Message";
  public static final String EQUALS = "equals";
  /**
   * Wraps values such as the selection ID and JNDI names in quotes so they become string literals
   * in the generated code.
   */
  public static final String Q = "\"";
  public static final String SETEXCEPTION = "setException";
  public static final String GETMESSAGE = "getMessage()";
  /**
   * The getter names already include "()", so they can be appended straight after "parser.".
   */
  public static final String GETINT = "getIntParameter()";
  public static final String GETLONG = "getLongParameter()";
  public static final String GETFLOAT = "getFloatParameter()";
  public static final String GETDOUBLE = "getDoubleParameter()";
  public static final String GETBOOLEAN = "getBooleanParameter()";
  public static final String GETSTRING = "getStringParameter()";
  public static final String GETOBJECT = "getObjectParameter()";
  public static final String GETSHORT = "getShortParameter()";
  public static final String GETCHAR = "getCharParameter()";
  public static final String GETBYTE = "getByteParameter()";
  /**
   * Prefix for generated argument names. constructGetParameterCall declares param0, param1 and so
   * on, and constructMethodCall passes the same names, so both must use this prefix.
   */
  public static final String PARAM = "param";
  /**
   * The type names from CHAR through LSTRING are compared verbatim by getCorrespondingCall. STRING
   * and LSTRING both map to the string getter.
   */
  public static final String CHAR = "char";
  public static final String SHORT = "short";
  public static final String BYTE = "byte";
  public static final String INT = "int";
  public static final String LONG = "long";
  public static final String FLOAT = "float";
  public static final String DOUBLE = "double";
  public static final String BOOLEAN = "boolean";
  public static final String STRING = "String";
  public static final String LSTRING = "java.lang.String";
  public static final String CONTEXT = "javax.naming.Context";
  public static final String CONTEXTNAME = "initialContext";
  public static final String INITCONTEXT = "javax.naming.InitialContext()";
  public static final String PORTABLEOBJ = "javax.rmi.PortableRemoteObject";
  /**
   * Prepended to the EJB reference inside lookup calls; for example, ejbRef "ejb/Foo" becomes
   * "java:comp/env/ejb/Foo".
   */
  public static final String PREFIXLOOKUP = "java:comp/env/";
  public static final String NARROW = "narrow";
  public static final String HOMENAME = "home";
  /**
   * Variable name for the created bean. constructMethodCall prefixes calls with "obj." whenever
   * the target is not the bean's own method.
   */
  public static final String REMOTENAME = "obj";
  public static final String CREATE = "create()";
  public static final String LOOKUP = "lookup";
  public static final String CLASS = "class";
  public static final String LOGEXCEPTION = "handleException";
  public static final String SENDREPLY = "sendReply";
  public static final String HANDLEEXC = "handleException";
  public static final String HANDLEMSG = "handleMessage";
  /**
   * EXCEPTIONHOMENAME and EXCEPTIONOBJ differ from HOMENAME and REMOTENAME, so the exception
   * handler's lookup does not redeclare home or obj in the same generated scope.
   */
  public static final String EXCEPTIONHOMENAME = "excHome";
  public static final String EXCEPTIONOBJ = "excObj";
 

  
  /**
   * Builds the whole case. It emits an outer try at two tabs, then, when model.ID is non-empty, an
   * if at three tabs. The chosen body builder emits the matching closing braces and the
   * JMSException catch, so it must be edited together with this method.
   */
  public static String getMDBCase( CMMModel model, String message, boolean DMMessage )
  {
     StringBuffer buff = new StringBuffer();
     boolean hasReplyMdb;
     // Any mdbReplyType other than 1 turns on reply generation; for example, a value of 0 or 2
     // gives true.
     if( model.mdbReplyType != 1 )
        hasReplyMdb = true;
     else
        hasReplyMdb = false;
     buff.append(SenderCodeGenerator.constructBeginTryBlock("\n\t\t"));
     String sourceCodeIndent;
     // An empty ID emits no if, and both body builders test the same condition before emitting the
     // brace that would close it.
     if( ! "".equals(model.ID ) )
     {
       sourceCodeIndent = "\n\t\t\t";
       buff = SenderCodeGenerator.addCommentNoNL(buff, sourceCodeIndent, "selection_criteria");
       buff.append(constructIfClause(sourceCodeIndent, message, model.ID));
     }
     else
     {
        buff.append("// No selection criteria - use for late response only");
     }
     // DM messages are decoded through a parser into typed parameters. Non-DM messages are passed
     // to the target unchanged.
     if( DMMessage )
     {
        sourceCodeIndent = "\n\t\t\t\t";
        buff.append(constructSourceCodeDMCase(sourceCodeIndent, model, message, hasReplyMdb));
     }
     else
     {
        sourceCodeIndent = "\n\t\t\t\t";
        buff.append(constructSourceCodeNonDMCase(sourceCodeIndent, model, message, hasReplyMdb));
     }
     return( buff.toString() );
  }

  /**
   * Builds the parser-based body. Each nested try adds one tab. With a reply and indent1 at four
   * tabs, the reply try opens at four tabs, the inner try at five, and the statements inside sit
   * at six.
   */
  public static String constructSourceCodeDMCase(String indent1, CMMModel model, String message, boolean hasReply )
  {
     StringBuffer buff = new StringBuffer();
     String indent;
     indent = indent1;
     // The extra outer try lets the catch from constructSetExceptionSendReplyBlock store a failure
     // in the formatter while still reaching the reply send after it.
     if( hasReply )
     {
        // Create Reply sender and reply formatter
        buff.append(SenderCodeGenerator.constructBeginTryBlock(indent1));
        indent = "\n\t\t\t\t\t";
        buff = SenderCodeGenerator.addCommentNoNL(buff, indent, "create_reply_sender");
        buff.append(constructCreateReplySender(indent, message));
        buff.append(SenderCodeGenerator.constructMessageFactoryCall(indent, REPLYSENDERNAME ));
        buff = SenderCodeGenerator.addCommentNoNL(buff, indent, "create_reply_formatter");
        buff.append(SenderCodeGenerator.constructFormatterCall(indent ));
     }
     // The inner try is always opened. Its body is indented one level deeper when the reply try
     // wraps it.
     buff.append(SenderCodeGenerator.constructBeginTryBlock(indent ));
     if( hasReply )
     {
        indent = "\n\t\t\t\t\t\t";
     }
     else
     {
        indent = "\n\t\t\t\t\t";
     }
     buff = SenderCodeGenerator.addCommentNoNL(buff, indent, "create_parser");
     buff.append(SenderCodeGenerator.constructUnformatterCall(indent, UNFORMATTER, UNFORMATTERNAME, CREATEUNFORMATTER, message));
     // Getting ejb Target
     if( ! model.ownMethod )
     {
        buff = SenderCodeGenerator.addComment(buff, indent, "create_ejb");
        buff.append(constructEJBTargetCreation(indent,
                                               model.ejbHome,
                                               model.ejbRef,
                                               model.ejbRemote,
                                               model.callRemoteMethod ));
     }
     // When the target is the bean's own method but the exception handler is an EJB, nothing else
     // declares initialContext, yet the exception section's lookup reads it. If both targets are
     // own methods, no context is needed.
     if( model.ownMethod && (! model.exceptionOwnMethod) )
     {
        // The exception-handling may also take place on a remote object.
        buff.append(indent);
        buff.append(constructInitialContextCall());
     }
     // Exception section
     // Add exception-handling section only if the MDB does not receive requests.
     if( ! model.receiveRequests )
     {
        buff.append(constructExceptionSection(indent,
                                              model.exceptionOwnMethod,
                                              model.exceptionEjbHome, 
                                              model.exceptionEjbRemote, 
                                              model.exceptionEjbRef, 
                                              ((ENamedElement)model.exceptionTargetMethod).getName() ));
     }
     // Extracting parameters
     buff = SenderCodeGenerator.addComment(buff, indent, "extract_parameters");
     // Parameters are extracted in declaration order as param0 upward, which matches the names
     // constructMethodCall emits next.
     buff.append(constructExtractParametersCalls(indent, model.targetMethod ));
     if( hasReply )
     {
        // Setting the reply message type
        buff = SenderCodeGenerator.addComment(buff, indent, "set_reply_type");
        buff.append(constructSetReplyMessageType(indent,
                                                 model.replyID ));
     }
     // The Java name of the return type decides the result handling: "void" gives a bare call;
     // anything else declares "<type> reply =" in front of the call.
     String returnType = model.targetMethod.getReturnType().getJavaName().trim();
     // Invoking ejb method
     buff = SenderCodeGenerator.addComment(buff, indent, "invoke_method");
     if (!returnType.equals("void"))
     {
        buff.append(indent);
        buff.append(returnType);
        buff.append(" ");
        buff.append(REPLYNAME );
        buff.append(" = ");
     }
     else
     {
        buff.append(indent);
     }
     // Passing true for callWithParameters makes the call use param0..N, counted from the same
     // parameter list that was just extracted.
     buff.append(constructMethodCall( model.ownMethod,
                                      ((ENamedElement)model.targetMethod).getName(),
                                      ((List)(model.targetMethod.getParameters())).size(),
                                      true,
                                      true,
                                      message ));
     if( hasReply )
     {
        // Only a non-void result is added to the formatter. For void, the reply is sent with
        // whatever the formatter already holds.
        if( ! returnType.equals("void") )
        {
           // Extracting the reply from the return value of the called method
           buff = SenderCodeGenerator.addComment(buff, indent, "set_reply");
           buff.append(indent);
           buff.append(SenderCodeGenerator.constructAddParamCall( REPLYNAME, returnType ));
        }
        // There needs to be a catch block
        indent = "\n\t\t\t\t\t";
        // This brace closes the inner try at five tabs, so the catch that follows handles
        // invocation failures. The reply statements after that catch run on both the success path
        // and the failure path.
        buff.append(indent);
        buff.append( "}");
        // Set Exception and Send Reply
        buff.append(constructSetExceptionSendReplyBlock(indent));
        // Ending
        buff.append(indent + "return" + ";");
     }
     else
     {
        buff.append(indent + "return" + ";");
     }
     indent = "\n\t\t\t\t";
     if (!"".equals(model.ID))
     {
         buff.append(indent + "}");
     }
     // Catch for the handler try at four tabs: any exception goes to CMMFactory.handleException
     // with the message, and the handler then returns.
     buff.append(constructHandleExceptionBlock(indent, message ));
     buff.append("\n\t\t\t" + "}");
     // finish if block
     buff.append("\n\t\t" + "}");
     // finish try block
     buff.append(constructHandleJMSException("\n\t\t" ));
     return buff.toString();
  }

  /**
   * Builds the raw-message body. No parser or formatter is created. The message is passed as the
   * only argument (callWithParameters is false), and a non-void result is typed as
   * javax.jms.Message and passed straight to sendReply.
   */
  public static String constructSourceCodeNonDMCase(String indent1, CMMModel model, String message, boolean hasReply )
  {
     StringBuffer buff = new StringBuffer();
     buff.append(SenderCodeGenerator.constructBeginTryBlock(indent1));
     String indent = "\n\t\t\t\t\t";
     if( hasReply )
     {
        buff = SenderCodeGenerator.addCommentNoNL(buff, indent, "create_reply_sender");
        buff.append(constructCreateReplySender(indent, message));
     }
     // Getting ejb Target
     if( ! model.ownMethod )
     {
        buff = SenderCodeGenerator.addCommentNoNL(buff, indent, "create_ejb");
        buff.append(constructEJBTargetCreation(indent,
                                               model.ejbHome, 
                                               model.ejbRef, 
                                               model.ejbRemote,
                                               model.callRemoteMethod ));
     }
     if( hasReply )
     {
        // Setting the reply message type
        buff = SenderCodeGenerator.addComment(buff, indent, "set_reply_type");
        buff.append(constructSetReplyMessageType(indent,
                                                 model.replyID ));
     }
     buff = SenderCodeGenerator.addCommentNoNL(buff, indent, "invoke_method");
     buff.append(indent);
     // Unlike the DM case, this uses the return type's plain name. Both "void" and an empty name
     // lead to sendReply() with no argument.
     String returnType = ((ENamedElement)model.targetMethod.getReturnType()).getName().trim();
     if( ! returnType.equals("void") )
     {
        buff.append(MESSAGETYPE);
        buff.append(" ");
        buff.append(REPLYNAME );
        buff.append(" = ");
     }
     buff.append(constructMethodCall(model.ownMethod,
                                     ((ENamedElement)model.targetMethod).getName(),
                                     ((List)(model.targetMethod.getParameters())).size(),
                                     true, false, message ));
     if( hasReply )
     {
        buff = SenderCodeGenerator.addComment(buff, indent, "send_reply");
        buff.append(indent);
        buff.append(REPLYSENDERNAME);
        buff.append(".");
        buff.append(SENDREPLY);
        buff.append("(");
        if( ! "void".equals(returnType ) &&
             ! "".equals(returnType ) )
        buff.append(REPLYNAME );
        buff.append(")");
        buff.append(";");
     }
     buff.append(indent + "return"+ ";");
     // Closes the try opened at indent1 so the exception catch can follow it.
     buff.append("\n\t\t\t\t" + "}");
     buff.append(constructHandleExceptionBlock("\n\t\t\t\t", message ));
     buff.append("\n\t\t\t" + "}");
     // finish if block
     if (!"".equals(model.ID))
     { buff.append("\n\t\t" + "}");}
     // finish try block
     buff.append(constructHandleJMSException("\n\t\t" ));
     return buff.toString();
  }

  public static String constructSetReplyMessageType( String indent, 
                                               String id )
  {
    // Emits, for example, replySender.setReplyMessageType("ID1"); with id placed verbatim between
    // the quotes.
    StringBuffer buff = new StringBuffer(indent);

    buff.append( REPLYSENDERNAME + "." + SETREPLYMESSAGETYPE + "(" + Q);
    buff.append( id + Q + ")" + ";");
    return( buff.toString() );
  }
  /* This method returns the corresponding call to a given library java type.
     For example if javaType = int, it returns getIntParameter() */
  public static String getCorrespondingCall(String javaType )
  {
    // Matching is exact and case-sensitive. Any other type name, such as Integer, java.util.Date
    // or an array type, falls through to getObjectParameter, which constructGetParameterCall then
    // casts.
    if ( javaType.equals(INT) )
    { return( GETINT );}
    if ( javaType.equals(LONG) )
    { return( GETLONG);}
    if ( javaType.equals(FLOAT ) )
    { return( GETFLOAT);}
    if ( javaType.equals(DOUBLE ) )
    { return( GETDOUBLE);}
    if ( javaType.equals(BOOLEAN ) )
    { return( GETBOOLEAN);}
    if ( javaType.equals(SHORT ) )
    { return( GETSHORT);}
    if ( javaType.equals(BYTE ) )
    { return( GETBYTE);}
    if ( javaType.equals(CHAR ) )
    { return( GETCHAR);}
    if ( javaType.equals(STRING ) )
    { return( GETSTRING);}
    if ( javaType.equals(LSTRING ) )
    { return( GETSTRING);}
    return( GETOBJECT );
  }

  /* This method constructs a string representing a call to an ejb method.
     For example a call to a method foo with 3 arguments becomes: obj.foo(param0, param1, param2);
     if the call is remote, the stub name is obj.
     Otherwise, if the call is local, no stub name is added. */
  public static String constructMethodCall(boolean local, 
                                        String methodName, 
                                        int numParams, 
                                        boolean constructSemiColon, 
                                        boolean callWithParameters,
                                        String message )
  {
    StringBuffer buff = new StringBuffer();
    if( ! local )
    {buff.append(REMOTENAME + ".");}
    buff.append(methodName + "(");
    if( callWithParameters )
    {
       // With zero parameters the call is "name()". With three it is "name(param0, param1,
       // param2)", built by appending ", paramN" for each index from 1 upward.
       if( ( numParams ) > 0 )
       {
          // Adds first parameter
          String allParams = PARAM + "0";
          // Adds other parameters to the list
          for( int cpt = 1; cpt < (numParams ); ++cpt )
          { allParams = allParams + ", " + PARAM + (cpt ); }
          buff.append(allParams);
       }
    }
    else
    {
       // In message mode numParams is ignored and the message variable is the only argument.
       buff.append(message);
    }
    buff.append(")");
    if (constructSemiColon)
    {buff.append(";");}
    return( buff.toString() );
  }

  /* This method constructs a string representing a get call to the parser.
     For example it returns: TYPE paramN = ( TYPE )parser.getObjectParameter(); */
  public static String constructGetParameterCall(String indent, String type, int index )
  {
    // Example: type "int" at index 0 gives "int param0 = parser.getIntParameter();". Type
    // "java.util.Date" at index 2 gives "java.util.Date param2 =
    // (java.util.Date)parser.getObjectParameter();". Only the object getter needs the cast.
    String ejbIndex = PARAM + (index );
    String paramType = getCorrespondingCall(type);
    StringBuffer buff = new StringBuffer(indent);
    buff.append(type);
    buff.append(" ");
    buff.append(ejbIndex );
    buff.append(" = ");
    if (paramType.equals(GETOBJECT))
    {buff.append("(" + type + ")");}
    buff.append(UNFORMATTERNAME + ".");
    buff.append(paramType + ";");
    return( buff.toString() );
  }

  public static String constructCallDeclaration()
  {
    // Produces "CMMParser parser;"; the space comes from the UNFORMATTER constant.
    StringBuffer buff = new StringBuffer(UNFORMATTER );
    buff.append(UNFORMATTERNAME + ";");
    return( buff.toString() );
  }

  public static String constructCallInitialization(String message )
  {
    // Produces "parser = CMMFactory.createCMMParser(<message>, \"\");", where the second argument
    // is a literal with nothing between its quotes.
    StringBuffer buff = new StringBuffer(UNFORMATTERNAME + " = ");
    buff.append("CMMFactory" + ".");
    buff.append(CREATEUNFORMATTER + "(" + message + ", " + Q);
    buff.append(Q + ")");
    buff.append(";");
    return( buff.toString() );
  }

  public static String constructInitialContextCall()
  {
     // Declares the variable that every lookup and narrow fragment reads, so it has to be emitted
     // earlier in the same scope.
     StringBuffer buff = new StringBuffer(CONTEXT);
     buff.append(" ");
     buff.append(CONTEXTNAME);
     buff.append(" = ");
     buff.append(" new ");
     buff.append(INITCONTEXT + ";");
     return( buff.toString() );
  }

  public static String constructNarrowCall(String ejbHomeType, 
                                           String homeName, 
                                           String ejbRef )
  {
     // Example: for "FooHome", "home" and "ejb/Foo", it produces FooHome home =
     // (FooHome)javax.rmi.PortableRemoteObject.narrow(initialContext.lookup("java:comp/env/ejb/Foo"),
     // FooHome.class);
     StringBuffer buff = new StringBuffer(ejbHomeType);
     buff.append(" ");
     buff.append(homeName);
     buff.append(" = ");
     buff.append( "(" + ejbHomeType + ")" );
     buff.append(PORTABLEOBJ + ".");
     buff.append(NARROW + "(");
     buff.append(CONTEXTNAME + ".");
     buff.append(LOOKUP + "(" + Q + PREFIXLOOKUP + ejbRef + Q);
     buff.append(")" + ", ");
     buff.append(ejbHomeType + ".");
     buff.append(CLASS + ")" + ";");
     return( buff.toString() );
  }

  public static String constructLookupCall(String ejbHome,
                                    String homeName,
                                    String ejbRef )
  {
    // Same lookup as constructNarrowCall but with a plain cast of the lookup result and no narrow
    // step.
    StringBuffer buff = new StringBuffer(ejbHome);
    buff.append(" ");
    buff.append(homeName);
    buff.append(" = ");
    buff.append( "(" + ejbHome + ")" );
    buff.append(CONTEXTNAME + ".");
    buff.append(LOOKUP + "(" + Q + PREFIXLOOKUP + ejbRef + Q);
    buff.append(")" + ";");
    return( buff.toString() );
  }

  public static String constructEjbCreateCall(String homeName, 
                                              String remote,
                                              String targetName )
  {
    // Produces "<remote> <targetName> = <homeName>.create();", for example "Foo obj =
    // home.create();".
    StringBuffer buff = new StringBuffer(remote);
    buff.append(" ");
    buff.append(targetName);
    buff.append(" = ");
    buff.append(homeName + "." + CREATE);
    buff.append(";");
    return( buff.toString() );
  }

  public static String constructEJBTargetCreation(String indent,
                                                  String ejbHome,
                                                  String ejbRef,
                                                  String remote, 
                                                  boolean narrow )
  {
     // Emits three statements on separate indented lines: the context, the home, and the bean. The
     // narrow flag, fed from model.callRemoteMethod, selects a PortableRemoteObject narrow or a
     // plain cast for the home.
     StringBuffer buff = new StringBuffer(indent);
     buff.append(constructInitialContextCall());
     buff.append(indent);
     if( narrow )
     {buff.append(constructNarrowCall(ejbHome, HOMENAME, ejbRef ));}
     else
     {buff.append(constructLookupCall(ejbHome, HOMENAME, ejbRef ));}
     buff.append(indent);
     buff.append(constructEjbCreateCall(HOMENAME, remote, REMOTENAME ));
     return( buff.toString() );
  }

  public static String constructHandleMessage(String indent, String message )
  {
    // Produces "CMMFactory.handleMessage(<message>);" followed by a newline, after the leading
    // indent.
    StringBuffer buff = new StringBuffer(indent);
    buff.append("CMMFactory" + "."  );
    buff.append(HANDLEMSG + "(" + message + ")");
    buff.append(";");
    buff.append("\n");
    return( buff.toString() );
  }

  public static String constructCreateReplySender(String indent, String message )
  {
     // Produces "CMMReplySender replySender = CMMFactory.createReplySender(<message>);", which
     // declares the sender later reply statements call on.
     StringBuffer buff = new StringBuffer();
     buff.append(indent);
     buff.append(REPLYSENDER);
     buff.append(REPLYSENDERNAME);
     buff.append(" = ");
     buff.append("CMMFactory" + ".");
     buff.append(CREATEREPLYSENDER);
     buff.append("(" + message + ")");
     buff.append(";");
     return( buff.toString() );
  }

  public static String constructIfClause(String indent, String message, String id )
  {
    // Produces if ("ID".equals(message.getJMSType())){. With the literal as receiver, a null JMS
    // type yields false instead of throwing.
    StringBuffer buff = new StringBuffer(indent);
    buff.append(IF);
    buff.append("(" + Q);
    buff.append(id + Q);
    buff.append("." + EQUALS);
    buff.append("(" + message + ".");
    buff.append(GETJMSTYPE + ")");
    buff.append(")");
    buff.append("{");
    return( buff.toString() );
  }

  public static String constructExtractParametersCalls(String indent, Method targetMethod )
  {
    StringBuffer buff = new StringBuffer();
    int cpt = 0;
    // Walks the parameters in order with a counter from 0, using each parameter's Java type name.
    // An empty parameter list returns an empty string.
    Iterator params = ((List)(targetMethod.getParameters())).iterator();
    while ( (params.hasNext()) )
    {
      buff.append(constructGetParameterCall(indent, ((JavaParameter)(params.next())).getJavaType().getJavaName(), cpt++));
    }
    return( buff.toString() );
  }

  public static String constructSetExceptionSendReplyBlock(String indent )
  {
    // Emits catch (Exception exc) { formatter.setException(exc); }, then Object reply =
    // formatter.getMessage(); and replySender.sendReply(reply);. It relies on formatter and
    // replySender being declared before the enclosing try.
    StringBuffer buff = new StringBuffer(indent);
    buff.append("catch"+ "(");
    buff.append("Exception" + " ");
    buff.append("exc" + ")" + " ");
    buff.append("{");
    buff = SenderCodeGenerator.addCommentNoNL(buff,indent + "\t", "set_exception");
    buff.append(indent + "\t");
    buff.append(FORMATTERNAME + ".");
    buff.append(SETEXCEPTION + "(");
    buff.append("exc" + ")");
    buff.append(";");
    buff.append(indent + "}");
    buff.append( indent);
    buff.append("Object ");
    buff.append("reply" + " = ");
    buff.append(FORMATTERNAME + ".");
    buff.append(GETMESSAGE );
    buff.append(";");
    buff = SenderCodeGenerator.addCommentNoNL(buff,indent, "send_reply");
    buff.append(indent);
    buff.append(REPLYSENDERNAME);
    buff.append(".");
    buff.append(SENDREPLY + "(");
    buff.append(REPLYNAME );
    buff.append(")");
    buff.append(";");
    return( buff.toString() );
  }

  /////////////////////////////////////////////////
  // MDB
  /////////////////////////////////////////////////

  public static String constructHandleExceptionBlock(String indent1, String message )
  {
    // Emits a catch that passes the message and the exception to CMMFactory.handleException and
    // then returns. The caller must emit the closing brace of a try just before it.
    StringBuffer buff = new StringBuffer(indent1);
    buff.append("catch"+   "(");
    buff.append("Exception" + " ");
    buff.append("exc" + ")" + " ");
    buff.append("{");
    buff = SenderCodeGenerator.addCommentNoNL(buff,indent1 + "\t", "handle_exception");
    buff.append(indent1 + "\t");
    buff.append("CMMFactory" + ".");
    buff.append(HANDLEEXC + "(");
    buff.append(message + ", ");
    buff.append("exc" + ")");
    buff.append(";");
    buff.append(indent1 + "\t" + "return" );
    buff.append( ";" );
    buff.append(indent1 + "}");
    return( buff.toString() );
  }

  public static String constructHandleJMSException( String indent )
  {
    // Emits a JMSException catch whose body holds only a comment and no statements.
    StringBuffer buff = new StringBuffer(indent);
    buff.append("catch");
    buff.append(" ");
    buff.append("(");
    buff.append(JMSEXC );
    buff.append(" ");
    buff.append("exc");
    buff.append(")");
    buff.append("{");
    buff = SenderCodeGenerator.addCommentNoNL(buff,indent + "\t", "jms_exception");
    buff.append(indent + "}");
    return( buff.toString() );
  }

  public static String constructExceptionSection( String indent,
                                               boolean local,
                                               String homeName, 
                                               String remoteName, 
                                               String ejbRef, 
                                               String methodName )
  {
    // Emits an if on parser.containsException() that fetches the exception, calls the handler
    // method with it and returns, so parameter extraction and the normal call are skipped. For a
    // remote handler it first looks up the home with a plain cast and creates excObj, which needs
    // parser and initialContext declared earlier.
    StringBuffer buff = new StringBuffer(indent);
    
    buff = SenderCodeGenerator.addCommentNoNL(buff, indent, "comment_exception_section");
    buff.append(indent);
    buff.append(IF );
    buff.append( "(");
    buff.append(UNFORMATTERNAME + ".");
    buff.append("containsException()");
    buff.append(")");
    buff.append("{");
    buff.append( indent + "\t");
    buff.append( "Exception" + " " );
    buff.append( "exc" );
    buff.append(" = ");
    buff.append( UNFORMATTERNAME + "." );
    buff.append("getException()");
    buff.append(";");
    if (!local)
    {
      buff.append(indent + "\t");
      buff.append(constructLookupCall(homeName, EXCEPTIONHOMENAME, ejbRef));
      buff.append(indent + "\t");
      buff.append(constructEjbCreateCall(EXCEPTIONHOMENAME, remoteName, EXCEPTIONOBJ));
    }
    buff.append(indent + "\t");
    if (!local)
    {buff.append(EXCEPTIONOBJ + ".");}
    buff.append(methodName);
    buff.append("(");
    buff.append("exc");
    buff.append(")");
    buff.append(";");
    buff.append(indent + "\t");
    buff.append("return");
    buff.append(";");
    buff.append( indent );
    buff.append( "}" );
    return( buff.toString() );
  }

}
