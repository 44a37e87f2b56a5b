/*
 * Holds the connection settings, target class and package names, and SQL statement from which
 * source is generated, and turns JDBC type and parameter mode codes into names and Java types.
 * Four parallel arrays share one index, so entry t of sqlTypeNumbers pairs with entry t of
 * sqlTypeNames, javaTypesForSql and sqlTypeNamesForDisplay; the mode numbers pair with the mode
 * names the same way. Column and parameter metadata and the per-column method names are recomputed
 * on each call from the stored statement through SQLModelHelper, so setSQLStatement must come
 * first. Further helpers format Java code, double backslashes and strip double quotes for
 * embedding text in generated source.
 */
package com.ibm.etools.sqlj.template;

import com.ibm.etools.sqlquery.SQLSelectStatement;
import com.ibm.etools.sqlquery.SQLStatement;
import com.ibm.etools.sqlwizard.utils.FieldInfo;
import com.ibm.etools.sqlwizard.utils.SQLModelHelper;

import java.sql.Types;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.formatter.CodeFormatter;
import org.eclipse.jdt.internal.corext.util.CodeFormatterUtil;

public class BeanData implements IBeanData {
           
    public static final String copyright =
      "(c) Copyright IBM Corporation 2004."; 
	/**
	 * this array contains ints representing the sql parameter modes currently supported but may erroniously contain
	 *  additional modes, see sqlModeNames for the names corrisponding to each mode.
	 */
	static final int[] sqlModeNumbers = { 5,
	                                    		1,
			                                  	2,
			                                4,
			                                3 };
	/**
	 * this array contains strings representing the sql parameter modes currently supported but may erroniously contain
	 *  additional modes, see sqlModeNumbers for the ints corrisponding to each mode.
	 */
	static final String[] sqlModeNames = { new String( "Return"),
		                                   new String( "In"  ),
			                               new String( "InOut"  ),
			                               new String( "Out"),
			                               new String( "Result") };

   //same for sql types, the caller is responsible for ensuring the correct lengths, this array may erroniously contain types not recognised.
   static final int[] sqlTypeNumbers = { Types.CHAR,
	                                     Types.VARCHAR ,
	                                     Types.LONGVARCHAR,
	                                     Types.INTEGER,
	                                     Types.TINYINT,
	                                     Types.SMALLINT,
	                                     Types.DECIMAL,
	                                     Types.NUMERIC,
	                                     Types.BIT,
	                                     Types.BIGINT,
	                                     Types.REAL,
	                                     Types.FLOAT,
	                                     Types.DOUBLE,
	                                     Types.BINARY,
	                                     Types.VARBINARY,
	                                     Types.LONGVARBINARY,
	                                     Types.DATE,
	                                     Types.TIME,
	                                     Types.TIMESTAMP,
	                                     Types.BLOB,
	                                     Types.CLOB,
	                                     Types.DISTINCT,
	                                     Types.DATALINK
	                                	  };
	                                     
	/**
	 * this array contains strings representing the sql datatypes currently supported but may erroniously contain
	 *  additional types which are not recognised, see sqlTypeNumbers for the ints corrisponding to each mode.
	 */	                                     
	static final String[] sqlTypeNames = { new String( "CHAR"),
		                                   new String( "VARCHAR"  ),
			                               new String( "LONGVARCHAR"  ),
			                               new String( "INTEGER"),
			                               new String( "TINYINT"),
			                               new String( "SMALLINT"),
			                               new String( "DECIMAL"),
			                               new String( "NUMERIC"),
			                               new String( "BIT"),
			                               new String( "BIGINT"),
			                               new String( "REAL"),
			                               new String( "FLOAT"),
			                               new String( "DOUBLE"),
			                               new String( "BINARY"),
			                               new String( "VARBINARY"),
			                               new String( "LONGVARBINARY"),
			                               new String( "DATE"),
			                               new String( "TIME"),
			                               new String( "TIMESTAMP"),
			                               new String( "BLOB"),
			                               new String( "CLOB"),
			                               new String( "DISTINCT"),
			                               new String( "DATALINK") };
			                               

    /*this array provides the javatypes that represent, or are compatable with the equivalant
    RDBMS type(see static array types above) ,*/
	static final String[] javaTypesForSql = {  new String( "String" ),
	                                           new String( "String" ),
	                                           new String( "String" ),
	                                           new String( "int" ),
	                                           new String( "int" ),
	                                           new String( "short" ),
	                                           new String( "java.math.BigDecimal" ),
	                                           new String( "java.math.BigDecimal" ),
	                                           new String( "boolean" ),
	                                           new String( "long" ),
	                                           new String( "float" ),
	                                           new String( "double" ),
	                                           new String( "double" ),
	                                           new String( "byte[]" ),
	                                           new String( "byte[]" ),
	                                           new String( "byte[]" ),
	                                           new String( "java.sql.Date" ),
	                                           new String( "java.sql.Time" ),
	                                           new String( "java.sql.Timestamp" ),
	                                           new String( "byte[]" ),
	                                           new String( "String" ),
	                                           new String( "Object" ),
	                                           new String( "String" )
	                                          };
	
// These are the type names as shown to the user.
static final String[] sqlTypeNamesForDisplay = { new String( "char"),
		                                   new String( "varchar"  ),
			                               new String( "long varchar"  ),
			                               new String( "integer"),
			                               new String( "tinyint"),
			                               new String( "smallint"),
			                               new String( "decimal"),
			                               new String( "numeric"),
			                               new String( "bit"),
			                               new String( "bigint"),
			                               new String( "real"),
			                               new String( "float"),
			                               new String( "double"),
			                               new String( "binary"),
			                               new String( "varbinary"),
			                               new String( "long varbinary"),
			                               new String( "date"),
			                               new String( "time"),
			                               new String( "timestamp"),
			                               new String( "blob"),
			                               new String( "clob"),
			                               new String( "distinct"),
			                               new String( "datalink") };
			                               
	/**
	 * Connection settings are stored exactly as set, with no validation or copying; the getters
	 * return the same references, and null stays null.
	 */
	protected String driverName = null;
	protected String uRL = null;
	protected String userName = null;
	protected String password = null;
    protected boolean useDriverManager = true; /* true when code is generated for the
                                                 driver manager rather than a data source */

	/**
	 * This field contains the name of the data source, or null.
	 */
	protected String dataSourceName = null;
		
	/**
	 * Null until setSQLStatement is called; getColumnInfo, getParmInfo, getColMethodsNames and
	 * getSQLStatementString all read it, and the first three cast it to SQLSelectStatement, so a
	 * statement of any other kind makes them throw ClassCastException.
	 */
	protected SQLStatement sqlstatement = null;
	protected boolean limitRows = false;
	protected boolean autoCommit = true;
	protected String classname = null;
	protected String packageName = null;
    protected int authenticationStyle = 1;
	/**
	 * Plain accessors that accept any value; authenticationStyle, limitRows and autoCommit start
	 * as 1, false and true, and savePassword, declared further down, starts true.
	 */
	public boolean getLimitRows(){ return limitRows;}
	public boolean getAutoCommit(){ return autoCommit;	}
	public int getAuthenticationStyle() { return authenticationStyle;}
	public String getDataSourceName() { return dataSourceName;}
	public String getDriverName(){	return driverName;}
	public String getPassword(){ return password; }
	public boolean isSavePassword(){ 	return savePassword; }
	public boolean isUseDriverManager(){  return useDriverManager;}
	public String getURL(){ return uRL;	}
	public String getUserName() {	return userName;	}
	public void setDataSourceName(String dataSourceName) {  this.dataSourceName = dataSourceName; }
	public void setLimitRows( boolean b ) { this.limitRows = b;	}
	public void setAutoCommit( boolean b ) { this.autoCommit = b; }
	public void setAuthenticationStyle(int authenticationStyle) { this.authenticationStyle = authenticationStyle;	}
	public void setDriverName(String driverName) { this.driverName = driverName;}
	public void setPassword(String password) {	this.password = password; }
	public void setSavePassword(boolean savePassword) {	this.savePassword = savePassword; }
	public void setURL(String uRL) {	this.uRL = uRL;	}
	public void setUseDriverManager(boolean useDriverManager) {	this.useDriverManager = useDriverManager;	}
	public void setUserName(String userName) {	this.userName = userName;}

	protected boolean savePassword = true;

	
	/**
	 * Wraps each FieldInfo that SQLModelHelper reports for the select list in a SQLFieldInfo,
	 * keeping the helper's order and count.
	 */
	public ISQLFieldInfo[] getColumnInfo() {
		FieldInfo[] fieldInfo =  SQLModelHelper.instance().getSelectColumnInfo((SQLSelectStatement) this.getSQLStatement());
		SQLFieldInfo[] newFieldInfo= new SQLFieldInfo[fieldInfo.length];
		
		for(int f = 0; f<newFieldInfo.length; f++ )
			newFieldInfo[f] = new SQLFieldInfo( fieldInfo[f] );

		return newFieldInfo;
	}

	/**
	 * Same wrapping as getColumnInfo, but over the parameter info SQLModelHelper reports for the
	 * statement; a zero-length helper result gives an empty array.
	 */
	public ISQLFieldInfo[] getParmInfo(){
				FieldInfo[] fieldInfo = SQLModelHelper.instance().getParameterInfo((SQLSelectStatement)this.getSQLStatement());
		SQLFieldInfo[] newFieldInfo = new SQLFieldInfo[fieldInfo.length];

		for(int f = 0; f< newFieldInfo.length; f++ )
					newFieldInfo[f] = new SQLFieldInfo( fieldInfo[f] );

		return newFieldInfo;
	}

    public String getJavaPackageName(){ return this.packageName; }
    
    public void setJavaPackageName(String packName){ this.packageName = packName; }

	/**
	 * Flattens the statement text to one line: each line break, together with a carriage return
	 * just before it, becomes a single space, and the text on both sides is trimmed. For "SELECT
	 * *\r\n  FROM T" the newline is at 9 and the return at 8, so the pieces "SELECT *" and "FROM
	 * T" join as "SELECT * FROM T".
	 */
	public String getSQLStatementString(){
		String sqlstring = null;
		sqlstring = sqlstatement.toString();
		// The loop searches again from the start after each join and ends once no newline is left;
		// the trimming also drops leading and trailing blanks of the whole text on each pass.
		if( sqlstring!= null)
			while( sqlstring.indexOf('\n' ) != -1) {
				int index = sqlstring.indexOf('\n');
				// Checking the character before the newline removes a CRLF ending as a pair,
				// leaving no stray carriage return in the single-line result.
				if( sqlstring.charAt( index-1) == '\r')
					sqlstring = sqlstring.substring( 0, index-1).trim()+" "+sqlstring.substring( index+1).trim();
				else
					sqlstring = sqlstring.substring( 0, index).trim()+" "+sqlstring.substring( index+1).trim();
			}
			return sqlstring; 
	}
	public String getClassName(){ return this.classname; }
	public void setClassName(String cname){ this.classname = cname; }
	public SQLStatement getSQLStatement(){ return this.sqlstatement; }
	public void setSQLStatement( SQLStatement sqls ){ this.sqlstatement = sqls; }
			
	/**
	 * Returns the Java type name to declare for a java.sql.Types code; for example Types.BIGINT
	 * gives "long" and Types.DECIMAL gives "java.math.BigDecimal".
	 */
	public String getJavaTypeForSql(int type) {
		// map the old JDBC 1.0 date/time codes onto the current ones
		if(type == 9){
			type = Types.DATE; 
		} else if( type == 10){
			type = Types.TIME; 
		} else if( type == 11 ) 
			type = Types.TIMESTAMP;
		
		// Codes not found in sqlTypeNumbers fall back to "Object", so the result is never null.
		String result = "Object";
		// Linear scan of the parallel arrays in which the first match wins; code 11 is first
		// remapped to Types.TIMESTAMP, found at index 18, which gives "java.sql.Timestamp".
		for( int t = 0; t< sqlTypeNumbers.length; t++ )
			if(type == sqlTypeNumbers[t]){
				result = javaTypesForSql[t];   
				break; 
			}
		return result;
	}
	/**
	 * @param index
	 * @return the modename corresponding to an int mode
	 */
	public String getSqlModeName( int index ) {
		// Maps a mode code to its name by scanning sqlModeNumbers; 4 sits at index 3 and yields
		// "Out", while a code not in the table, such as 0, yields the empty string.
		String result = "";
    
		for( int m = 0; m<sqlModeNumbers.length; m++)
			if( index == sqlModeNumbers[m] ) {
				result = sqlModeNames[m];
				break;
			}
		return result;
	}
	/**
	 * Gives the java.sql.Types constant name for a code after the same 9/10/11 remapping as
	 * getJavaTypeForSql; for example Types.SMALLINT yields "SMALLINT".
	 */
	public String getSqlTypeName( int type ) {
		  
		if(type == 9){
			type = Types.DATE; 
		} else if( type == 10){
			type = Types.TIME; 
		} else if( type == 11 ) 
			type = Types.TIMESTAMP;
		 // Unlike getJavaTypeForSql, an unknown code yields the empty string, not a fallback name.
		 String result = "";
		 for( int t = 0; t< sqlTypeNumbers.length; t++ )
			 if(type == sqlTypeNumbers[t]){
				result = sqlTypeNames[t];   
				break; 
			}
		return result;
	}
	
	/**
	 * Same lookup, but it returns the lower-case name shown to the user; Types.LONGVARCHAR yields
	 * "long varchar", and unknown codes give the empty string.
	 */
	public String getSqlTypeNameForDisplay( int type ) {
		  
	  if(type == 9){
		    type = Types.DATE; 
		  } else if( type == 10){
			    type = Types.TIME; 
		  } else if( type == 11 ) 
			    type = Types.TIMESTAMP;
		 String result = "";
		 for( int t = 0; t< sqlTypeNumbers.length; t++ )
		  if(type == sqlTypeNumbers[t]){
			result = sqlTypeNamesForDisplay[t];   
			break; 
		  }
		return result;
     }
	
	/**
	 * Formats code as a whole compilation unit with the JDT formatter at the given indentation
	 * level, using the platform line separator and the current JavaCore options.
	 */
	public static String formatCode( String code, int indent ) {
	  return CodeFormatterUtil.format( 
								CodeFormatter.K_COMPILATION_UNIT, 
								code, 
								indent, 
								System.getProperties().getProperty("line.separator") , 
								JavaCore.getOptions() );
	}
	/**
	 * Doubles every back slash in the text, so that it survives being placed
	 * inside a Java string literal.
	 *
	 * @param text The string whose back slashes need to be dealt with.
	 * @return The string with all back slashes doubled.
	 */
	public String doubleBackslash (String text){
		int i = -1;
		StringBuffer bs = new StringBuffer( text );
		int x = 0;
		// The search runs over the original text while the inserts go into the copy; text must not
		// be null, because the StringBuffer constructor rejects null.
		do {
			i = text.indexOf("\\", i+1);
			if( i != -1 ) {
				// Each earlier insert shifts later characters one place right, so x is added to
				// the index found in text. For "a\b\c" the slashes are at 1 and 3, so the inserts
				// go at 1 and 4, giving "a\\b\\c".
				bs.insert( i+x,"\\");
				x++;
			}else
				break;
		}while(true); 
		
	  return bs.toString();
	}
	//builds a unique get method name for each selected column
	public String[] getColMethodsNames()
	{
    // Records every name already issued so that each later column gets a different one; v keeps
    // the names in column order for the result.
    Hashtable ht = new Hashtable();
    Vector v = new Vector();
    FieldInfo fieldInfos[] = SQLModelHelper.instance().getSelectColumnInfo((SQLSelectStatement)getSQLStatement());
    for(int k = 0; k < fieldInfos.length; k++)
    {
      String s;
      // Plain columns are named from their qualifier and column name; expression columns get
      // "ColExp" plus their index.
      if(!fieldInfos[k].isExpression())
      {
        String s1;
        // The alias, when present, is used as the qualifier; otherwise the table name is.
        if(fieldInfos[k].getAlias() != null && fieldInfos[k].getAlias() != "")
          s1 = fieldInfos[k].getAlias();
        else
          s1 = fieldInfos[k].getTable();
        String s2 = fieldInfos[k].getName();
        s = s1+'_'+s2;
        // Upper-cases only the first character, so table "emp" with column "name" becomes
        // "Emp_name"; the string is never empty here because it holds at least the underscore.
        s = s.substring(0, 1).toUpperCase()+s.substring(1);
        String capitalized = s;
        // Double quotes are removed and spaces turned into underscores so the name can form part
        // of a Java method name.
        s = removeQuotes(s).replace(' ', '_');
        int j;
        // While the name is taken, the suffixes 1, 2, ... are tried on the capitalized name until
        // one is unused, so a second "Emp_name" becomes "Emp_name1".
        for(j = 1; (Boolean)ht.get(s) != null; j++)
          s = capitalized + Integer.toString(j);

      } else
      {
        // Expression names are not looked up in ht, but they are still recorded below, so a later
        // plain column cannot reuse them.
        s = "ColExp"+fieldInfos[k].getIndex();
      }
      ht.put(s, new Boolean("true"));
      v.add(s);
    }
    return (String[])v.toArray(new String[v.size()]);
  }
  /**
   * Returns in with every double quote character removed; for example "\"A\".\"B\"" becomes "A.B".
   */
  public static String removeQuotes(String in)
  {
    int i = -1;
    int j = 0;
    StringBuffer stringbuffer = new StringBuffer(in);
    do
    {
      i = in.indexOf("\"", i + 1);
      if(i != -1)
      {
        // Each earlier deletion shifts the rest of the buffer one place left, so the index found
        // in in is reduced by j, the count of quotes removed so far.
        stringbuffer.deleteCharAt(i - j);
        j++;
      } else
      {
        return stringbuffer.toString();
      }
    } while(true);
  }
}
