package com.ibm.etools.sqlj.template;

/**
 * The two constants are the values used for getAuthenticationStyle.
 */
public interface IBeanData {
	public static final int AUTHENTICATION_IN_METHOD = 0;
	public static final int AUTHENTICATION_BY_CALLER = 1;
	
	public String getJavaPackageName();
	
	public String getClassName();
	
	public boolean isUseDriverManager();  //required by template
	
	public String 	getSQLStatementString();   //required by template
	
    public ISQLFieldInfo[] getColumnInfo();   //required by template
    
    public String [] getColMethodsNames();  
    
    public ISQLFieldInfo[] getParmInfo();  //required by template
  
    public String getJavaTypeForSql(int j); //required by template
    
    public String getDriverName();  //required by template
    
    public String getDataSourceName();  //required by template
    
    public String getURL();  //required by template
    
    public int getAuthenticationStyle();  //required by template
    
    public String getUserName();  //required by template
    
    public String getPassword();  //required by template
   
 }
