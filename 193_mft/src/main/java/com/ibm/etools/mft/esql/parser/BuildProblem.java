package com.ibm.etools.mft.esql.parser;

/**
 * Error node; message defaults to "" and errorCode to -1 when not supplied.
 */
public class 
BuildProblem extends ErrorExpr
{
	public static final String copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected String message = "";
	protected int errorCode = -1;

	public
	BuildProblem(String xmiid,int tkIdx1,int tkIdx2)
	{
		super(xmiid,tkIdx1,tkIdx2);
	}

	/**
	 * Unlike the five-argument constructor, this stores msg even when it is null.
	 */
	public
	BuildProblem(String xmiid,String msg,int tkIdx1,int tkIdx2)
	{
		super(xmiid,tkIdx1,tkIdx2);
		message = msg;
	}

	public
	BuildProblem(String xmiid,String msg,int ec,int tkIdx1,int tkIdx2)
	{
		super(xmiid,tkIdx1,tkIdx2);
		if(msg != null)
		{
			message = msg;
		}

		// Negative codes are ignored, so -1 remains the unset marker; setErrorCode does not apply
		// this check.
		if(ec >= 0)
		{
			errorCode = ec;
		}
	}

	public int getErrorCode(){return errorCode;}

	public String getMessage(){return message;}

	public void setErrorCode(int newErrorCode){errorCode = newErrorCode;}

	public String 
	translate()
	{
	  return "";
	}	
}
