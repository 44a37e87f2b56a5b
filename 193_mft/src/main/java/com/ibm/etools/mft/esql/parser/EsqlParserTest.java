/*
 * Console harness for SqlParser: initializeTester reads option flags and may redirect standard
 * input to a file, then performTest reads one logical line at a time until end of input or a line
 * starting with quit. Each line is parsed after reloading the parser tables, and every reported
 * problem is printed with a caret marker under its span, the count being totalled over the
 * session. The -tree option dumps the parsed tree by calling each expression's property getters
 * reflectively. Flags and the input buffer are static, shared by readInput and the dump helpers.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.builder.ParseProblem;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Vector;

public class EsqlParserTest {

	public static final String copyright =
    "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Inc. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - "
    + "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
    
	final static String compute="Compute";
	/**
	 * Running total of problems over all parses, reported once the loop ends.
	 */
	private int errorCount;
	/**
	 * Current logical line, filled by readInput and replaced before each read.
	 */
	private static StringBuffer in;
	private static boolean echo;
	private static boolean pl;
	private static boolean debug;
	private static boolean verbose;
	private static boolean tree;
	private SqlParser fp;

	public EsqlParserTest() {
	    super();
        errorCount = 0;
	}



  /**
   * Prints the node indented by depth tabs, then calls each property getter: list results go to
   * dumpList, expression results recurse, other values print as getter name followed by the value.
   * A null getter result ends the walk of the remaining properties.
   */
  protected static void dumpExpression(int depth, Expression e) throws Exception {
    for ( int i = 0; i < depth; i++ )
      System.out.print('\t');
    System.out.println("EXPR: " +e);
    depth++;
    if ( e == null )
      return;
    Method[] getters =e.getPropertyGetters();
    if ( getters == null )
      return;
    for ( int i = 0; i < getters.length; i++ ) {
      Object obj = getters[i].invoke(e, (Object[])null);
      if ( obj == null )
        return;
      if ( obj instanceof ExpressionList ) {
        dumpList(depth + 1, (ExpressionList)obj);
      } else {
        for ( int j = 0; j < depth; j++ )
          System.out.print( '\t');
        System.out.print(getters[i].getName());
        if ( obj instanceof  Expression ) {
          dumpExpression(depth + 1, (Expression)obj);
        } else {
          System.out.print(": ");
          System.out.println(obj.toString());
        }
      }
    }
  }

  protected static void dumpList(int depth, ExpressionList l) throws Exception {
    int cnt = l.getEntryCount();
    for ( int i = 0; i < depth; i++ )
      System.out.print( '\t');
    System.out.println("LIST: " +l);
    for ( int i = 0; i < cnt; i++ ) {
      // i % cnt is zero only when i is 0, so one newline comes before the first entry.
      if ( i % cnt == 0 ) {
          System.out.print('\n');
      }
      Object obj = l.elementAt(i);
      if ( obj instanceof ExpressionList )
        dumpList(depth + 1, (ExpressionList)obj);
      else
        dumpExpression(depth + 1, (Expression)obj);      
    }
  }
	
	

	protected static void dumpTree(ExpressionList list) throws Exception {
	  dumpList(1, list);
	}

	protected static void dumpTree(StatementList list) throws Exception {
	  dumpList(1, list);
	}

	
	/**
	 * Tables are reloaded from a fixed path before every parse; a failure is only logged and
	 * parsing goes on.
	 */
	protected void initializeParser(SqlParser parser) {
		FileInputStream fcsin;
		DataInputStream datain;

		try {
			fcsin = new FileInputStream("d:\\ide\\WSWB-SDK-2.0.1\\eclipse\\workspace\\com.ibm.etools.mft.esql\\SqlParser.tables");
			datain = new DataInputStream(fcsin);
			SqlParser.initParserTables(datain);
			datain.close();
			fcsin.close();
		} catch (Exception x) {
			EsqlUtil.logError(x);
		}
	}
	
	protected void initializeTester(String[] argv) {
			File file;

			fp = new SqlParser();
			in = new StringBuffer();
			echo = false;
			pl = false;
			debug = false;
			verbose = false;
			tree = false;

			// Recognises -debug, -verbose and -tree; any other argument naming an existing file
			// replaces standard input and turns on echo, so the text read is printed back.
			if (argv.length > 0) {
				for (int i = 0; i < argv.length; i++) {
				if (argv[i].equals("-debug")) {
					debug = true;
				} else if (argv[i].equals("-verbose")) {
					verbose = true;
				} else if (argv[i].equals("-tree")) {
					tree = true;
				} else {
					try {
						file = new File(argv[i]);
						if (file.exists()) {
							System.setIn(new FileInputStream(file));
								echo = true;
						}
					} catch (FileNotFoundException x) {
						EsqlUtil.logError(x);
					}
				}
			}
		}

		if (debug)
				fp.setDebug(true);
		if (verbose)
				fp.setVerbose(true);
	}



	public static void main(String[] args) throws Exception {
		EsqlParserTest parser = new EsqlParserTest();
		parser.initializeTester(args);
		System.out.print(
			"Enter SQL strings to test the parser.\n> ");
		System.out.flush();
		
		try {
			parser.performTest(parser.fp);
		} catch (Exception x) {
			EsqlUtil.logError(x);
		}
				System.out.println("\ndone.");

	}
	
	protected void performParse(SqlParser parser,String sSqlString) throws Exception {
		
		Vector err = new Vector();
		initializeParser(parser);
		parser.setParseString(sSqlString, new DefaultSyntaxNodeFactory());
		SyntaxNode			list = parser.parse();
		Vector routs = null;
		int errs = 0;
		ParseProblem pr = null;
		routs = parser.getSqlErrors();
		if (echo)
			System.out.println();
		// The tree is dumped only for an error-free parse, with the result taken to be a
		// RoutineList.
		if (tree) {
			if (routs.size() == 0)
				dumpTree((RoutineList)list);
		}
		errs = routs.size();
		if (errs != 0) {
			System.out.println("ERRORS in this pass: " + errs);
		}
		errorCount += errs;
		// With start 5 and end 8, four spaces, then two spaces and a caret, then three more carets
		// are printed before the message.
		for(int i = 0; i < errs; i++) {
			pr = (ParseProblem)routs.elementAt(i);
			int j;
			for(j = 1; j < pr.getStartPosition(); j++)
				System.out.print(" ");
			System.out.print("  ^");
			for(; j < pr.getEndPosition(); j++)
				System.out.print("^");
				System.out.println("\t" + pr.getMessage());
		}
	}
	
	protected void performTest(SqlParser parser) throws Exception {
		int ret;
		String sSqlString;

		while (true) {
			in = new StringBuffer();
			ret = readInput();
			if (ret == -1)
				break;
			sSqlString = in.toString();
			if (echo)
				System.out.print(sSqlString);
			// The check is on a case-insensitive prefix, so QUIT; or quitting also ends the
			// session.
			if (sSqlString.length() >= 4 &&
				sSqlString.substring(0, 4).equalsIgnoreCase("quit"))
				break;
			performParse(parser,sSqlString);
			System.out.print("> ");
			System.out.flush();
			}
		if(errorCount != 0)
			System.out.println("There are "+errorCount+ " ERRORS.");
		else
			System.out.println("OK - No errors.");
		}
	


	private static void printClassName(Object obj) {
		System.out.println("The class of "+
			obj+" is "+obj.getClass().getName());
	}
	
	/**
	 * Fills in with one logical line: a backslash is dropped and the next character is stored as
	 * is, so a backslash before LF or CR LF joins lines while keeping the LF. Returns the newline
	 * at line end or -1 at end of input, which stops performTest.
	 */
	private static int readInput() throws IOException {
		int ret;

		ret = System.in.read();
		while (ret != '\n' && ret != -1) {
			if (ret == '\\') {
				ret = System.in.read();
				if (ret != -1) {
					if (ret == '\r') {
						ret = System.in.read();
						if (ret == '\n') {
							in.append((char)ret);
							ret = System.in.read();
						}
						continue;
					} else {
						in.append((char)ret);
						ret = System.in.read();
					}
				}
			} else {
				in.append((char)ret);
				ret = System.in.read();
			}
		}
		return ret;
	}
}
