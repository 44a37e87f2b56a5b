/*
 * Produces, as a string, the Java source of a class named HandleInvalidSession for a web region
 * template. generate writes a package statement from the region data's package prefix plus beans,
 * then imports, then the class header, constructor and fields, and closes the class. It then calls
 * setupStrutsConfig on the creation operation and returns the text after codeFormat. The emitted
 * constructor takes an AS400 connection from the HTTP session and program settings from servlet
 * context parameters. It then calls a cleanup program or service program procedure, tracing any
 * failure.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.webtools.wizards.cgen.WTCodeFormatter;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;
import com.ibm.etools.webtools.wizards.templates.IWebRegionTemplate;

public class WebIntInvalidSession implements IWebRegionTemplate 
{
	/**
	 * Used only by generate, which calls setupStrutsConfig on it, so it must be non-null by then.
	 */
	private CreateWebIntOperation _createOp = null;

	/**
	 * @param createOp
	 */
	public WebIntInvalidSession(CreateWebIntOperation createOp) {
		_createOp = createOp;
	}

	/**
	 * @param sb
	 */
	private void genImport(StringBuffer sb) 
	{

		// All emitted lines end in CRLF; the whole text is passed through codeFormat before it is
		// returned.
		sb.append("\r\n"); //$NON-NLS-1$
		
		sb.append(
			"/**\r\n*Description - Handle invalid session\r\n*/\r\n"); //$NON-NLS-1$

		

sb.append("import javax.servlet.http.*;\r\n"); //$NON-NLS-1$ 
sb.append("import javax.servlet.ServletContext;\r\n"); //$NON-NLS-1$ 
sb.append("import com.ibm.as400.access.*;\r\n"); //$NON-NLS-1$ 
sb.append("import com.ibm.iseries.webint.util.Trace;\r\n"); //$NON-NLS-1$ 
	}
		
	/**
	 * @param sb
	 */


	private void genConstructor(StringBuffer sb) 
{

	// The emitted constructor does its work at construction time. getSession(true) creates a
	// session when none exists, and the connection is read from the session attribute
	// wdt400.as400.
	sb.append("  public HandleInvalidSession( HttpServletRequest request, ServletContext sc) \r\n"); //$NON-NLS-1$ 
	sb.append("  {\r\n"); //$NON-NLS-1$ 
	sb.append("HttpSession session = request.getSession(true);\r\n"); //$NON-NLS-1$ 
	sb.append("as400 = (AS400)session.getAttribute(\"wdt400.as400\");\r\n"); //$NON-NLS-1$ 
	// Library, program, entry point and program type come from servlet context init parameters,
	// and any of them can be null.
	sb.append("libName = sc.getInitParameter(\"WDT_PROCEDURELIB\");\r\n"); //$NON-NLS-1$ 
	sb.append("pgmName = sc.getInitParameter(\"WDT_SERVICEPROG\");\r\n"); //$NON-NLS-1$ 
	sb.append("entryName = sc.getInitParameter(\"WDT_ENTRYPOINT\");\r\n"); //$NON-NLS-1$ 
	sb.append("pgmType = sc.getInitParameter(\"WDT_PROGRAMTYPE\");\r\n"); //$NON-NLS-1$ 
	// Example: WDT_PROCEDURELIB MYLIB, WDT_SERVICEPROG CLEANUP and WDT_PROGRAMTYPE *srvpgm give
	// /QSYS.LIB/MYLIB.LIB/CLEANUP.SRVPGM, since the comparison ignores case. Any other type gives
	// .PGM. Without a library or program, cleanupPgmName stays null.
	sb.append("if(libName!=null && pgmName!=null )\r\n"); //$NON-NLS-1$ 
	sb.append("  {\r\n"); //$NON-NLS-1$ 
	sb.append("if(pgmType.equalsIgnoreCase(SRVPGM))\r\n"); //$NON-NLS-1$ 
	sb.append("  cleanupPgmName = \"/QSYS.LIB/\" + libName + \".LIB/\" + pgmName + \".SRVPGM\";\r\n"); //$NON-NLS-1$ //$NON-NLS-2$ 
	sb.append("else\r\n"); //$NON-NLS-1$ 
	sb.append("  cleanupPgmName = \"/QSYS.LIB/\" + libName + \".LIB/\" + pgmName + \".PGM\";\r\n"); //$NON-NLS-1$ //$NON-NLS-2$ 
	sb.append("  }\r\n"); //$NON-NLS-1$ 
	sb.append("try\r\n"); //$NON-NLS-1$ 
	sb.append("  {\r\n"); //$NON-NLS-1$ 
	// No call is made unless both a connection and a program path exist. An entry point selects a
	// ServiceProgramCall with that procedure; otherwise a plain ProgramCall runs the program.
	sb.append("if((  as400 != null ) && (cleanupPgmName != null))\r\n"); //$NON-NLS-1$ 
	sb.append("  {\r\n"); //$NON-NLS-1$ 
	sb.append("if(entryName != null)\r\n"); //$NON-NLS-1$ 
	sb.append("  {\r\n"); //$NON-NLS-1$ 
	sb.append("try\r\n"); //$NON-NLS-1$ 
	sb.append("  {\r\n"); //$NON-NLS-1$ 
	sb.append("ServiceProgramCall cleanupPgm = new ServiceProgramCall(as400);\r\n"); //$NON-NLS-1$ 
	sb.append("cleanupPgm.setProgram(cleanupPgmName);\r\n"); //$NON-NLS-1$ 
	sb.append("cleanupPgm.setProcedureName(entryName);\r\n"); //$NON-NLS-1$ 
	// run returns false when the call fails, and each returned AS400Message text is then traced on
	// its own line.
	sb.append("if ( !cleanupPgm.run( ) )\r\n"); //$NON-NLS-1$ 
	sb.append("  {\r\n"); //$NON-NLS-1$ 
	sb.append("AS400Message[] msgList = cleanupPgm.getMessageList();\r\n"); //$NON-NLS-1$ 
	sb.append("// Customer Error Trace\r\n"); //$NON-NLS-1$ 
	sb.append("//-----------------------------------------\r\n"); //$NON-NLS-1$ 
	sb.append("Trace.string(\"The following erros occurred when cleanup procedure, \" + entryName + \" in service program, \" + cleanupPgmName + \" is invoked.\");\r\n"); //$NON-NLS-1$ //$NON-NLS-2$ 
	sb.append("for (int i=0; i<msgList.length; i++)\r\n"); //$NON-NLS-1$ 
	sb.append("  {\r\n"); //$NON-NLS-1$ 
	sb.append("Trace.string(msgList[i].getText());\r\n"); //$NON-NLS-1$ 
	sb.append("  }\r\n"); //$NON-NLS-1$ 
	sb.append("  }\r\n"); //$NON-NLS-1$ 
	sb.append("  }\r\n"); //$NON-NLS-1$ 
	// Catching Throwable keeps a failed cleanup call from leaving the constructor; the failure is
	// only traced.
	sb.append("catch(Throwable e )\r\n"); //$NON-NLS-1$ 
	sb.append("  {\r\n"); //$NON-NLS-1$ 
	sb.append("// Customer Error Trace\r\n"); //$NON-NLS-1$ 
	sb.append("//-----------------------------------------\r\n"); //$NON-NLS-1$ 
	sb.append("Trace.string(\"Exception occured when invoking cleanup procedure, \" + entryName + \" in service program, \" + cleanupPgmName + \" : \" + e );\r\n"); //$NON-NLS-1$ //$NON-NLS-2$ 
	sb.append("  }\r\n"); //$NON-NLS-1$ 
	sb.append("  }\r\n"); //$NON-NLS-1$ 

	sb.append("else\r\n"); //$NON-NLS-1$ 
	sb.append("  {\r\n"); //$NON-NLS-1$ 
	sb.append("try\r\n"); //$NON-NLS-1$ 
	sb.append("  {\r\n"); //$NON-NLS-1$ 
	sb.append("ProgramCall cleanupPgm = new ProgramCall(as400);\r\n"); //$NON-NLS-1$ 
	sb.append("cleanupPgm.setProgram(cleanupPgmName);\r\n"); //$NON-NLS-1$ 
	sb.append("if ( !cleanupPgm.run( ) )\r\n"); //$NON-NLS-1$ 
	sb.append("  {\r\n"); //$NON-NLS-1$ 
	sb.append("AS400Message[] msgList = cleanupPgm.getMessageList();\r\n"); //$NON-NLS-1$ 
	sb.append("// Customer Error Trace\r\n"); //$NON-NLS-1$ 
	sb.append("//-----------------------------------------\r\n"); //$NON-NLS-1$ 
	sb.append("Trace.string(\"The following erros occurred when cleanup procedure, \" + cleanupPgmName + \" is invoked.\");\r\n"); //$NON-NLS-1$ //$NON-NLS-2$ 
	sb.append("for (int i=0; i<msgList.length; i++)\r\n"); //$NON-NLS-1$ 
	sb.append("  {\r\n"); //$NON-NLS-1$ 
	sb.append("Trace.string(msgList[i].getText());\r\n"); //$NON-NLS-1$ 
	sb.append("  }\r\n"); //$NON-NLS-1$ 
	sb.append("  }\r\n"); //$NON-NLS-1$ 
	sb.append("  }\r\n"); //$NON-NLS-1$ 
	sb.append("catch(Throwable e )\r\n"); //$NON-NLS-1$ 
	sb.append("  {\r\n"); //$NON-NLS-1$ 
	sb.append("Trace.string(\"Exception occured when invoking cleanup procedure, \" + cleanupPgmName + \" : \" + e );\r\n"); //$NON-NLS-1$ //$NON-NLS-2$ 
	sb.append("  }\r\n"); //$NON-NLS-1$ 
	sb.append("  }\r\n"); //$NON-NLS-1$ 
	sb.append("  }\r\n"); //$NON-NLS-1$ 
	sb.append("  }\r\n"); //$NON-NLS-1$ 
	// The outer handler catches only IllegalStateException and traces its message only when
	// Trace.traceon is set.
	sb.append("catch ( IllegalStateException e )\r\n"); //$NON-NLS-1$ 
	sb.append("  {\r\n"); //$NON-NLS-1$ 

	sb.append("if ( Trace.traceon) Trace.string( \"Caught exception \" + e.getMessage() );\r\n"); //$NON-NLS-1$ 
	sb.append("  }\r\n"); //$NON-NLS-1$ 
	
	// Closes the emitted constructor; the fields below land in the class body opened by
	// genClassBegin.
	sb.append("  }\r\n"); //$NON-NLS-1$ 
	
	sb.append("private String libName = null;\r\n"); //$NON-NLS-1$ 
	sb.append("private String pgmName = null;\r\n"); //$NON-NLS-1$ 
	sb.append("private String entryName = null;\r\n"); //$NON-NLS-1$ 
	sb.append("private String cleanupPgmName = null;\r\n"); //$NON-NLS-1$ 
	sb.append("private String pgmType = null;\r\n"); //$NON-NLS-1$ 
	sb.append("private AS400 as400 = null;\r\n"); //$NON-NLS-1$ 
	sb.append("private static final String SRVPGM = \"*SRVPGM\";\r\n"); //$NON-NLS-1$ 



}

	/**
	 * @param sb
	 */
	private void genClassBegin(StringBuffer sb) {
		sb.append("\r\n\r\n"); //$NON-NLS-1$
		sb.append("public class HandleInvalidSession\r\n"); //$NON-NLS-1$
		sb.append("{\r\n"); //$NON-NLS-1$
		// The class's closing brace is not written here; generate appends it after this returns.
		genConstructor(sb);
	}

	/**
	 * @param rdata
	 * @return String
	 */
	public String generate(IWTRegionData rdata) 
	{
		StringBuffer sb = new StringBuffer();
		
		// rdata must be a WTWebIntRegionData, or this cast throws ClassCastException.
		WTWebIntRegionData regionData = (WTWebIntRegionData) rdata;
		
		String packageName = regionData.getJavaPackagePrefix();
		
		//Generate the package statement for the class
		
		//Write package statement
		sb.append("\r\n" + "package ");
		// Example: prefix app.web gives package app.web.beans; a null or empty prefix gives
		// package beans.
		if(packageName != null && !"".equals(packageName)){
			sb.append( packageName + "." + "beans");
		}else{
			sb.append("beans");
		}
		sb.append(";");
		
		
		// Order matters: package, imports, then class header with constructor and fields, then the
		// closing brace.
		genImport(sb);
		genClassBegin(sb);
		sb.append("\r\n"); //$NON-NLS-1$
		sb.append("}\r\n"); //$NON-NLS-1$
		// Runs on every generate call, as a side effect on the creation operation, before the
		// source is returned.
		_createOp.setupStrutsConfig();
		return codeFormat(sb.toString());
	}

	/**
	 * @param sourceString
	 * @return String
	 */
	public static String codeFormat(String sourceString) 
	{
		// Passes the JVM's line.separator property to the formatter together with the text.
		return WTCodeFormatter.formatJava(sourceString, 0, System.getProperties().getProperty("line.separator")); //$NON-NLS-1$
	}
}
