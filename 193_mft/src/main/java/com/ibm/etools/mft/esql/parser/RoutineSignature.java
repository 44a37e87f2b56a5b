/*
 * Represents the header of an ESQL routine: its name identifier, parameter declaration list,
 * return type keyword, and optional language and routine type keywords. The getters derive values
 * from these parts. These include a signature string of the form name:argumentCount, which
 * RoutineList uses to detect duplicate routines, and the return type name resolved through Scopes.
 * translate checks the name and translates the parts with Scopes lookup switched off, and produces
 * no text. setArguments works reflectively over the declared fields, and getPropertyGetters over
 * three getter methods cached in a static array.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.builder.ParseProblem;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import org.eclipse.core.resources.IMarker;

/**
 * Define the RoutineSignature node.
 * 
 * 
 */
public class RoutineSignature extends Expression
{
	public static final String copyright = "Licensed Material - Property of Example Corp. (c) Copyright Example Corp. All Rights Reserved.";

	private Identifier routineName;

	private ParamDeclList arguments;

	private KeyWord returnType;

	private KeyWord language;
	
	private KeyWord routineTypeKeyWord;

	/**
	 * Separates the routine name from the argument count in getSignitureString.
	 */
	public static String SIGNATURE_DELIMITER = ":";

	/**
	 * @param startOffset
	 * @param endOffset
	 */
	public RoutineSignature( String xmiid, int startOffset, int endOffset )
	{
		super( xmiid, startOffset, endOffset );
	}

	/**
	 * Create RoutineSignature constructor
	 * 
	 * @param routineName
	 * @param arguments
	 * @param returnType
	 * @param xmiid
	 * @param startOffset
	 * @param endOffset
	 */
	public RoutineSignature( String xmiid, Identifier routineName,
			ParamDeclList arguments, KeyWord returnType, int startOffset,
			int endOffset )
	{
		super( xmiid, startOffset, endOffset );

		this.routineName = routineName;
		this.arguments = arguments;
		this.returnType = returnType;
	}

	/**
	 * @return a Vector of argument modifiers
	 */
	public Vector getArgModifiers()
	{
		return arguments.getArgModifiers();
	}

	/**
	 * @return Returns a Vector of arguments for this routine signature
	 */
	public Vector getArguments()
	{
		// A signature without a parameter list yields a new empty Vector instead of null.
		if(arguments!=null)
			return arguments.getArguments();
		else
			return new Vector();
	}

	/**
	 * @return Returns the routine sig name
	 */
	public String getName()
	{
		return routineName.toString();
	}

	/**
	 * @return a routine signiture string
	 */
	public String getSignitureString()
	{
		// For a routine named foo with two parameters this gives foo:2; with no parameter list the
		// count is written as 0, the same as for an empty list.
		String signitureString = "";
		signitureString = routineName.toString() + SIGNATURE_DELIMITER;

		if (arguments != null)
		{
			signitureString = signitureString + arguments.size();
		} else
		{
			signitureString = signitureString + 0;
		}

		return signitureString;
	}

	/**
	 * @return a String signifying the return type of the routine
	 */
	public String getType()
	{
		// Gives the empty string for a routine with no return type, otherwise the full type name
		// that Scopes maps the return keyword to.
		String type = "";
		
		if (returnType != null)
		{
			type = Scopes.getFullTypeName(returnType.getKeyword());
		}
		
		return type;
	}

	/**
	 * @return true if the routine returns a value, false otherwise.
	 */
	public boolean isReturnRoutine()
	{
		// True exactly when a return type keyword is set, whether by the constructor or by
		// setReturnType.
		boolean is = false;
		
		if (returnType != null)
		{
			is = true;
		}
		
		return is;
	}

	/**
	 * @param vec
	 */
	public void setArguments(Vector vec)
	{
		// Reads the declared fields of the runtime class and passes vec on to each one whose
		// current value is a SyntaxNode, such as the name, parameter list and keywords; null
		// fields and fields that cannot be read are skipped.
		Field fiels[] = this.getClass().getDeclaredFields();
		if (fiels == null)
			return;
		for (int i = 0; i < fiels.length; i++)
		{
			Field fld = fiels[i];
			if (fld == null)
				continue;
			try
			{
				Object obj = fld.get(this);
				SyntaxNode node = null;
				if (obj != null && obj instanceof SyntaxNode)
				{
					node = (SyntaxNode) obj;
					node.setArguments(vec);
				}
			} catch (IllegalAccessException exc)
			{

			}
		}
	}

	/**
	 * @return the empty string
	 */
	public String translate()
	{
		// Lookup is off while the parts are translated and is turned back on before returning. An
		// empty routine name is reported with problem code 105 before the name is translated. The
		// parts' output is discarded, and the routine type keyword is not translated.
		Scopes.setLookupON(false);
		if (routineName.getIdString().equals(""))
		{
			Scopes.addBuildError(new ParseProblem(xmiid, routineName, 105, IMarker.SEVERITY_ERROR ));
		}
		routineName.translate();
		if (arguments != null)
			arguments.translate();
		if (returnType != null)
			returnType.translate();
		if (language != null)
			language.translate();
		Scopes.setLookupON(true);
		return "";
	}

	/**
	 * @return Returns the routineNameIdentifier.
	 */
	public Identifier getRoutineNameIdentifier()
	{
		return routineName;
	}

	/**
	 * @return Returns the arguments.
	 */
	public ParamDeclList getParamDeclList()
	{
		return arguments;
	}

	/**
	 * @return Returns the returnType keyword
	 */
	public KeyWord getReturnTypeKeyword()
	{
		return returnType;
	}
	
	/**
	 * Shared by all instances and built on the first call to getPropertyGetters.
	 */
	private static java.lang.reflect.Method[] properties = null;

	public java.lang.reflect.Method[] getPropertyGetters()
	{
		// Fills the getters in the order name identifier, parameter list, return type keyword; if
		// a lookup fails the error is logged and the partly filled array stays cached, so it is
		// not rebuilt on later calls.
		if(properties == null)
		{
			try
			{
				properties = new java.lang.reflect.Method[3];
				properties[0] = (routineSignatureClass == null? (routineSignatureClass = loadClass("com.ibm.etools.mft.esql.parser.RoutineSignature")) : routineSignatureClass).getMethod("getRoutineNameIdentifier", null);
				properties[1] = (routineSignatureClass == null? (routineSignatureClass = loadClass("com.ibm.etools.mft.esql.parser.RoutineSignature")) : routineSignatureClass).getMethod("getParamDeclList", null);
				properties[2] = (routineSignatureClass == null? (routineSignatureClass = loadClass("com.ibm.etools.mft.esql.parser.RoutineSignature")) : routineSignatureClass).getMethod("getReturnTypeKeyword", null);
			}
			catch (Exception exception)
			{
				EsqlUtil.logError(exception);
			}
		}
		return properties;
	}
	
	/**
	 * @param returnType
	 */
	public void setReturnType(KeyWord returnType)
	{
		this.returnType = returnType;
	}

	/**
	 * @param language
	 */
	public void setLanguage(KeyWord language)
	{
		this.language = language;
	}
	
	public KeyWord getRoutineTypeKeyWord() {
		return routineTypeKeyWord;
	}

	public void setRoutineTypeKeyWord(KeyWord routineTypeKeyWord) {
		this.routineTypeKeyWord = routineTypeKeyWord;
	}

	/**
	 * @return the language keyword
	 */
	public KeyWord getLanguage()
	{
		return language;
	}

	/**
	 * Wraps ClassNotFoundException in NoClassDefFoundError so the class cache in
	 * getPropertyGetters can be filled inline.
	 */
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static Class routineSignatureClass;
}
