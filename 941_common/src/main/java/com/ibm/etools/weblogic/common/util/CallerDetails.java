package com.ibm.etools.weblogic.common.util;

import java.io.PrintWriter;
import java.io.Writer;

/**
 * Holder class for Caller Details.
 **/
public class CallerDetails
	{
	private String callerClass = "";
	private String callerMethod = "";
	private String callerSourceFile = "";
	private int callerSourceLine = -1;
	private transient int callerLevel = 0;
	private transient Throwable stackTrace = null;


	//
	// Constructor
	//
	/**
	 * Public constructor.
	 * 
	 * @param atLevel (int) number of stack trace levels to skip
	 * @throws java.lang.IllegalArgumentException if level less than zero
	 **/
	public CallerDetails(int atLevel)
		{
		super();
		if (atLevel<0)
			{
			throw new IllegalArgumentException("level must be >= 0: "+atLevel);
			}
		// The stack is captured here, at construction, and parsed only on first access. So the
		// frames belong to the point where this object was created, not to where a getter is later
		// called.
		stackTrace = new Exception("stack trace");
		// Three extra frames are skipped past the requested level. Trace output starts with the
		// exception's own header line, then this constructor's frame, then the frame of whoever
		// called it. A level of 0 therefore lands on that caller.
		callerLevel = atLevel + 3;
		}


	/**
	 * Get the calling class name
	 * 
	 * @return (String) class name
	 **/
	public String callerClass()
		{
		getCallerDetails();
		return callerClass;
		}


	/**
	 * Get calling method name
	 * 
	 * @return (String) method name
	 **/
	public String callerMethod()
		{
		getCallerDetails();
		return callerMethod;		
		}


	/**
	 * Get source file name for call statement
	 * Defaults to "" if source file cannot be determined.
	 * 
	 * @return (String) source file name
	 **/
	public String callerSourceFile()
		{
		getCallerDetails();
		return callerSourceFile;		
		}


	/**
	 * Get line number for call statement
	 * Defaults to -1 if source line number cannot be determined.
	 * 
	 * @return (int) line number
	 **/
	public int callerSourceLine()
		{
		getCallerDetails();
		return callerSourceLine;		
		}


	/**
	 * Reconstruct the call stack to determine details about correct caller
	 **/
	private void getCallerDetails()
		{
		if (stackTrace!=null)
			{
			StackTraceWriter traceWriter = new StackTraceWriter(this,callerLevel);
			stackTrace.printStackTrace(traceWriter);
			// The trace is dropped after one parse, so later getters reuse the stored fields and
			// do no further parsing.
			stackTrace = null;
			}
		}


	//	
	// Inner Class to receive trace
	//
	private static class StackTraceWriter extends PrintWriter
		{
		final CallerDetails callerDetails;
		private boolean completed;
		private int currentLevel;
		private int maxLevel;


		public StackTraceWriter(CallerDetails details, int toLevel)
			{
			super(new Writer()
				{
				public void write(char[] cbuf,int off,int len) {}
				public void flush() {}
				public void close() {}
				});
			callerDetails = details;
			completed = false;
			currentLevel = 0;
			// maxLevel is one more than toLevel, so toLevel+1 lines are skipped before a line is
			// parsed.
			maxLevel = toLevel+1; // e.g. one line below the trace for stack[0]
			}


		public void println(char[] x)
			{
			if (!completed)
				{
				processStackLine(new String(x));
				}
			}


		public void println(String x)
			{
			if (!completed)
				{
				processStackLine(x);
				}
			}


		public void println(Object x)
			{
			if (!completed)
				{
				processStackLine(x.toString());
				}
			}


		private void processStackLine(String stackLine)
			{
			if (!completed)
				{
				// Only the first line at or past maxLevel is parsed; after that, completed makes
				// every later line a no-op.
				if (currentLevel>=maxLevel)
					{
					completed = true;
					String className = "";
					String methodName = "";
					String srcFile = "";
					int srcLine = -1;
					int methodNameStart = 0;
					int methodNameEnd = stackLine.length();
					for (int i=0; i<stackLine.length(); i++)
						{
						char c = stackLine.charAt(i);
						if ((c==' ') || (c=='\t'))
							{
							// The method name starts after the last space or tab before '('. In a
							// line such as "\tat a.B.m(B.java:12)", that is "a.B.m".
							methodNameStart = i+1;
							}
						else if (c=='(')
							{
							methodNameEnd = i;
							int srcFileStart = methodNameEnd + 1;
							int srcFileEnd = stackLine.length();
							String srcInfo = stackLine.substring(srcFileStart);
							// lastIndexOf is used so a ':' inside the file part cannot be taken
							// for the line separator. If there is no ':', this gives 0 and the
							// whole bracket text up to ')' is taken as the file name.
							int srcLineStart = srcInfo.lastIndexOf(":")+1;
							if (srcLineStart>0)
								{
								srcFileEnd = srcFileStart+srcLineStart-1;
								int srcLineEnd = srcInfo.indexOf(")",srcLineStart);
								if (srcLineEnd>0)
									{
									String digits = srcInfo.substring(srcLineStart,srcLineEnd);
									try
										{
										// "(B.java:12)" gives file "B.java" and line 12. Text that
										// is not a number leaves the line at -1.
										srcLine = Integer.parseInt(digits);
										}
									catch (NumberFormatException nfe)
										{
										// Swallow exception
										// srcLine remains at default
										}
									}
								}
							else
								{
								srcFileEnd = stackLine.lastIndexOf(")");
								}
							srcFile = stackLine.substring(srcFileStart,srcFileEnd);
							break;
							}
						} // for
					// The last '.' before '(' splits the class from the method. "a.B.m" gives
					// class "a.B" and method "m". If there is no dot, the class stays "".
					int dotAt = stackLine.lastIndexOf(".",methodNameEnd);				
					if (dotAt>=0)
						{
						className = stackLine.substring(methodNameStart,dotAt);
						methodName = stackLine.substring(dotAt+1,methodNameEnd);					
						}
					else
						{
						methodName = stackLine.substring(methodNameStart,methodNameEnd);
						}
					callerDetails.callerClass = className;
					callerDetails.callerMethod = methodName;
					callerDetails.callerSourceFile = srcFile;
					callerDetails.callerSourceLine = srcLine;
					}
				else
					{
					currentLevel++;
					}
				} // if
			}
		}

}
