package com.ibm.etools.websphere.tools.servers.util;

import com.ibm.etools.websphere.tools.util.Tracer;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Implementation of the socket communication protocol among 
 * server launch client (SLC.rar), and server
 */
public class DefaultSocketProtocol {
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	public static final char MSG_SEPARATOR_TOKEN = '&';
	
	private static final Random fgRandom= new Random(System.currentTimeMillis());

	
	/**
	 * Find an unused port number in the range minPort - maxPort to be used in
	 * communication. Returns -1 if none is found after 10 tries.
	 * 
	 * @return int
	 * @param host String
	 */
	public static int findUnusedLocalPort(String host, int minPort, int maxPort){
		// A connection refused (ConnectException, a SocketException) means nothing listens there,
		// so the port is taken as free; other IOExceptions just try another port. A successful
		// connect means the port is in use, and that socket is left open.
		for (int i= 0; i < 10; i++) {
			int port= getRandomPort(minPort, maxPort);
			try {
				new Socket(host, port);
			} catch (SocketException e) {
				return port;
			} catch (IOException e) {
			}
		}
		return -1;
	}
	
	private static int getRandomPort(int minPort, int maxPort) {
		// The result lies in minPort to maxPort - 1, never maxPort itself; for example minPort
		// 8000 and maxPort 8010 give 8000 to 8009.
		return (int)(fgRandom.nextFloat() * (maxPort - minPort)) + minPort;
	}
	
	/**
	 * Check whether port number is in use.
	 * 
	 * @return boolean
	 * @param port int
	 */
	static Class cachedClass;
	
	/**
	 * Returns false only if a ServerSocket can be bound on the port; a security refusal is also
	 * reported as in use.
	 */
	public static boolean isPortInUse(int port){
		ServerSocket socket;
		
		boolean inUse = true;
		socket = null;
		try{
			socket = new ServerSocket(port);
			inUse = false;
		} catch ( IOException e ) {
			// The Class object is looked up once and kept in cachedClass for later trace calls.
			Class cacheClass = cachedClass;
			if (cacheClass == null) {
				try {
					cacheClass = Class.forName("com.ibm.etools.websphere.tools.servers.util.DefaultSocketProtocol");
				} catch(ClassNotFoundException exc){
					throw new NoClassDefFoundError(exc.getMessage());
				}
				cachedClass = cacheClass;
			}
			Tracer.trace(cacheClass,
				"Warning: The port number " + port + " is in use.\n\t" +	e.toString());
		} catch ( SecurityException e ) {
			Class cacheClass = cachedClass;
			if (cacheClass == null) {
				try {
					cacheClass = Class.forName("com.ibm.etools.websphere.tools.servers.util.DefaultSocketProtocol");
				} catch(ClassNotFoundException exc){
					throw new NoClassDefFoundError(exc.getMessage());
				}
				cachedClass = cacheClass;
			}
			Tracer.trace(cacheClass,
				"Warning: The port number " + port + " is in use.\n\t" +	e.toString());
		} finally {
			// The probe socket is closed at once, so the port is free again when this returns
			// false, though another process may take it before the caller binds it.
			if ( socket != null )
			{
				try {
					socket.close ();
				} catch ( IOException e ) {
					Class cacheClass = cachedClass;
					if (cacheClass == null) {
						try {
							cacheClass = Class.forName("com.ibm.etools.websphere.tools.servers.util.DefaultSocketProtocol");
						} catch(ClassNotFoundException exc){
							throw new NoClassDefFoundError(exc.getMessage());
						}
						cachedClass = cacheClass;
					}
					Tracer.trace(cacheClass,
						"Warning: Cannot close the socket " +
							 port + e.toString());
				}
			}
		}
		return inUse;
		
	}
	
	public static void main(String[] args){
		String input = "fljjad";
		Vector v = parseReceivedString(input);
		System.out.println(
			"The parsed message is:");
		for (int i = 0; i < v.size(); i++){
			System.out.println("\t" + (String)v.elementAt(i));
		}
		String str = "ldafj&dalkfj&&dsfjl";
		String strReturn = prepareSendStr(str);
		System.out.println("\nThe prepared string is: " + strReturn);	
		String strIn = "ldafjdalkfj&dsfj&&l";
		String strRet = retrieveActualMsg(strIn);
		System.out.println("\nThe actual string is: " + strRet);
		
		String cmd = "asdf";
		String body = "sdflkg&jgslfdg";
		String msgReturn = pendMsgStr(cmd, body);
			System.out.println("\nPended message string is: " + msgReturn);
		
			
	}
	
	/**
	 * Parse the string read from the socket into its messages,
	 * split at single MSG_SEPARATOR_TOKENs.
	 * Doubled tokens are kept inside a message and restored by retrieveActualMsg.
	 * 
	 * @return java.util.Vector
	 * @param str String
	 */
	public static Vector parseReceivedString(String str){
		// A null input gives an empty Vector, and an empty input also gives an empty Vector
		// because begin 0 is past the last index -1.
		Vector vec = new Vector();
		if(str != null){
			
			int cmdIndex = str.indexOf(MSG_SEPARATOR_TOKEN );
			int length = str.length() - 1;	//Index of the last character
			int begin = 0;
			String strTmp = null;
			
			while(cmdIndex != -1){
				// A separator in the last position cannot be the start of a doubled pair, so it
				// always ends a message.
				if(cmdIndex < length){
					if(str.charAt(cmdIndex+1) == MSG_SEPARATOR_TOKEN ){
						// Escaped separator: skip both characters
						cmdIndex = str.indexOf(MSG_SEPARATOR_TOKEN , cmdIndex+2);
						continue;
					}
				}
				
				strTmp = str.substring(begin, cmdIndex);					
				vec.addElement(retrieveActualMsg(strTmp));
				
				// The next message starts just after the single separator; for "a&b" this gives
				// the messages "a" and "b", while a trailing "&" adds no empty last message.
				cmdIndex++;
				begin = cmdIndex;
				strTmp = null;				
				
				cmdIndex = str.indexOf(MSG_SEPARATOR_TOKEN , cmdIndex);
			}
			
			
			//Get last string after token
			if(begin <= length){
				strTmp = str.substring(begin);
				vec.addElement(retrieveActualMsg(strTmp));
			}
		}
		return vec;
	}
	
	/**
	 * Pend command message and message string, separated by the token of MSG_SEPARATOR_TOKEN.
	 * 
	 * @return String
	 * @param cmd String
	 * @param msg String
	 */
	public static String pendMsgStr(String cmd, String msg){
		String retMsgStr = "";
		// With an empty or null command only the message is returned, unescaped; with an empty or
		// null message only the command is returned, so no separator is added in either case.
		if(cmd != null && cmd.length() > 0){
			if(msg != null && msg.length() > 0){
				retMsgStr = cmd;
				retMsgStr += MSG_SEPARATOR_TOKEN ;
				retMsgStr += prepareSendStr(msg);
			}else
				retMsgStr = cmd;
		}else{
			if(msg != null && msg.length() > 0)
				retMsgStr = msg;
		}
		
		return retMsgStr;
	}
	
	/**
	 * Each single separator in str becomes a doubled one; for example "a&b" gives "a&&b". Runs of
	 * separators and leading or trailing ones are not kept the same, so "a&&b" also gives "a&&b"
	 * and "&a" gives "a".
	 */
	public static String prepareSendStr(String str){
		String strReturn = new String();
		
		if(str != null){
			int index = str.indexOf(MSG_SEPARATOR_TOKEN );
			int length = str.length() - 1;	//Index of the last character
			int begin = 0;
			String strTmp = null;
			StringBuffer sb = new StringBuffer();
			boolean firstTime = true;
			
			while(index != -1){
				// Text between two adjacent separators is empty, but the doubled pair is still
				// written before it.
				strTmp = str.substring(begin, index);
				if(firstTime)
					firstTime = false;
				else
					sb.append(MSG_SEPARATOR_TOKEN).append(MSG_SEPARATOR_TOKEN);
				sb.append(strTmp);
				
				begin = index + 1;
				index = str.indexOf(MSG_SEPARATOR_TOKEN , begin);
			}
			
			if(begin <= length){
				strTmp = str.substring(begin);
				if(firstTime)
					firstTime = false;
				else
					sb.append(MSG_SEPARATOR_TOKEN).append(MSG_SEPARATOR_TOKEN);
				sb.append(strTmp);
			}
			strReturn = sb.toString();
		}
		return strReturn;		
	}
	
	/**
	 * Split the message read from the socket at the first MSG_SEPARATOR_TOKEN
	 * into the command and the message.
	 * If there is no message, the second element in the return array is null.
	 * 
	 * @return java.lang.String[]
	 * @param str java.lang.String
	 */
	public static String[] readSocketMsg(String str){
		// For null or empty input both elements of the array are null.
		String[] strArr = new String[2];
		if(str != null && str.length() > 0){
			int index = str.indexOf(MSG_SEPARATOR_TOKEN );
			// A separator in the last position leaves the whole string, including the separator,
			// as the command with no message.
			if(index == -1 || index+1 >= str.length()){
				strArr[0] = str;
				strArr[1] = null;
			}else{
				strArr[0] = str.substring(0, index);
				strArr[1] = str.substring(index+1);
			}
		}
		
		return strArr;
	}

	/**
	 * Retrieve the actual message string being sent/received.
	 * 
	 * @return String
	 * @param msg String
	 */
	public static String retrieveActualMsg(String msg){
		String strReturn = new String();
		if(msg != null){
			char [] arr = new char [2];
			arr[0] = MSG_SEPARATOR_TOKEN ;
			arr[1] = MSG_SEPARATOR_TOKEN ;
			String msgToMatch = new String(arr);
			// StringTokenizer treats each '&' as a delimiter on its own and drops empty tokens, so
			// any run of separators becomes one separator; for example "a&&b" gives "a&b" and
			// "a&b" also gives "a&b".
			StringTokenizer st = new StringTokenizer(msg, msgToMatch);
			StringBuffer sb = new StringBuffer();
			boolean firstTime = true;
			String strTmp = null;
			while(st.hasMoreElements()){
				strTmp = (String)st.nextElement();
				if(firstTime)
					firstTime = false;
				else
					sb.append(MSG_SEPARATOR_TOKEN );
				sb.append(strTmp);
				strTmp = null;
			}
			strReturn = sb.toString();
		}
			return strReturn;			
			
	}
	
}
