/*
 * Describes one Java method from the symbol table as a JavaBaseProxy plus its argument list,
 * return type, public symbol and absolute URIs. Both constructors parse the display name, such as
 * "pkg.Cls.run(QString;, I) V", into arguments and a return type. JavaProtocolHelper may then
 * overwrite these through the setters with values cut from the public symbol.
 */
package com.ibm.etools.mft.java.protocol.helper;

import com.ibm.icu.util.StringTokenizer;

import java.util.ArrayList;
import java.util.Vector;

public class JavaMethodProxy extends JavaBaseProxy
{
	public static final String copyright =
			"Licensed Material - Property of IBM 5724-E11, 5724-E26 "	//$NON-NLS-1$
				+ "(c)Copyright IBM Corp. 2009, 2012 "		//$NON-NLS-1$
				+ "- All Rights Reserved. US Government Users Restricted Rights - "		//$NON-NLS-1$
				+ "Use,duplication or disclosure restricted by GSA ADP Schedule "			//$NON-NLS-1$
				+ "Contract with IBM Corp."; //$NON-NLS-1$	

	/**
	 * Stays null when the name has a non-empty parameter list, until setArgumentsSignature is
	 * called. Only empty or blank parentheses set it to "".
	 */
	private String argumentsString;
	private String returnType;
	private String language; 
	private Vector<String> arguments = new Vector<String>();
	private String publicSymbol; 
	private ArrayList<String> absUris; 
	
	public JavaMethodProxy(String filePath, String name, String projectCode, String start, String stop, String sym, ArrayList<String> data, ArrayList<String> uris_abs)
	{
		super(filePath, name, projectCode, start, stop);
		
		publicSymbol=sym; 
		absUris =uris_abs;
		
		// Uses the first '(' and the first ')'. With "run(QString;, I) V" the tokens are
		// "QString;" and " I", kept untrimmed, so getArgumentCount gives 2.
		int start_index = name.indexOf('(');
		int stop_index = name.indexOf(')');
		if (start_index+1 == stop_index)
		{
			argumentsString = ""; //$NON-NLS-1$
		}
		else
		{
			String one = name.substring(start_index + 1, stop_index).trim();
			if (one.length() > 0)
			{
				StringTokenizer tk = new StringTokenizer(one, ","); //$NON-NLS-1$
				while (tk.hasMoreTokens())
				{
					arguments.add(tk.nextToken());
				}
			}
			else
			{
				argumentsString = ""; //$NON-NLS-1$
			}
		}
		// Takes everything after ')', including its leading space, which here gives " V".
		returnType = name.substring(stop_index+1);
		
		
	}
	
	/**
	 * Parses the name exactly as the other constructor does, but has no file path or offsets, so
	 * both offsets stay 0.
	 */
	public JavaMethodProxy(String name, String sym, String projectCode, ArrayList<String> uris_abs)
	{
		super("", name, projectCode, "",""); 
		
		publicSymbol = sym; 
		absUris = uris_abs;
		
		int start_index = name.indexOf('(');
		int stop_index = name.indexOf(')');
		if (start_index+1 == stop_index){
			argumentsString = ""; //$NON-NLS-1$
		}else{
			String one = name.substring(start_index + 1, stop_index).trim();
			if(one.length() > 0){
				StringTokenizer tk = new StringTokenizer(one, ","); //$NON-NLS-1$
				while (tk.hasMoreTokens()){
					arguments.add(tk.nextToken());
				}
			}else{
				argumentsString = ""; //$NON-NLS-1$
			}
		}
		returnType = name.substring(stop_index+1);		
	}

	public String getArgumentsSignature()
	{
		return argumentsString;
	}
	
	public void setArgumentsSignature(String sig)
	{
		argumentsString = sig;
	}

	public String getReturnType()
	{
		return returnType;
	}
	public void setReturnType(String rt)
	{
		returnType = rt;
	}
	
	public int getArgumentCount()
	{
		return arguments.size();
	}

	public String getLanguage() {
		return language;
	}

	/**
	 * Returns the live vector, so changes made by the caller alter this proxy's arguments.
	 */
	public Vector getArguments() {
		return arguments;
	}
	
	public void setArguments(Vector<String> args) {
		arguments = args;
	}
	
	@Override
	public String toString()
	{
		return getName();
	}
	public String getPublicSymbol()
	{
		return publicSymbol;
	}
	public void setPublicSymbol(String newSym)
	{
		publicSymbol = newSym;
	}
	public ArrayList<String> getAbsUris()
	{
		return absUris;
	}
	public void setAbsUris(ArrayList<String> uris)
	{
		absUris = uris;
	}
}
