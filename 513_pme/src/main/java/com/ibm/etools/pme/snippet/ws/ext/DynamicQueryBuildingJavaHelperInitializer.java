package com.ibm.etools.pme.snippet.ws.ext;

import com.ibm.etools.j2ee.internal.java.insertion.JavaInsertionHelper;

import java.text.MessageFormat;

import org.eclipse.jst.j2ee.common.EjbRef;

public class DynamicQueryBuildingJavaHelperInitializer {
	/**
	 * Templates for the generated snippet, joined with a StringBuffer.
	 */
	private static String CREATE_TEMP1 ="String queryString = \" select object(ejb) from {0} ejb where {1} \" ;\n\n ";
	private static String TRY_STRING = "try { \n InitialContext ic =  new InitialContext(); \n";
	/**
	 * {0} is replaced by the JNDI name property, which defaults to java:comp/env/ejb/query.
	 */
	private static String CREATE_TEMP2 ="QueryLocalHome  qh =  ( QueryLocalHome) ic.lookup(\"{0}\");\n ";
	/**
	 * Closes the try opened by TRY_STRING, so the templates must be appended in order:
	 * CREATE_TEMP1, TRY_STRING, CREATE_TEMP2, Query_String.
	 */
	private static String Query_String = "QueryLocal qb = qh.create();\n\n // if the query statement contains any parameters the second argument  " +
					"\n // in the following call will not be null\n    \tQueryLocalIterator it = qb.executeQuery(queryString, null, null);\n    \twhile (it.hasNext() ) { \n" +
					" \t\t     IQueryTuple tuple = (IQueryTuple) it.next();\n" +
					" \t\t     Object ejb = tuple.getObject(1) ; \n" +
					"     \t}\n\n  }" +
					" catch (QueryException e) {" +
					" \n  \t// TODO - Handle exception" +
					"\n  } catch (Exception e) { \n  \t// TODO - Handle exception\n  } \n";

	
	protected DynamicQuerySnippetDataModel model;
	
	protected JavaInsertionHelper helper;
	
	public DynamicQueryBuildingJavaHelperInitializer(DynamicQuerySnippetDataModel model, JavaInsertionHelper helper){
		this.model = model;
		this.helper = helper; //Usually null
	}
	
	/**
	 * Use the model to initialize the JavaInsertionHelper. 
	 */
	public JavaInsertionHelper initializeHelper(){
		//Create a helper if one is not passed in
		if (helper == null) {
			helper = new JavaInsertionHelper();
		}
		//Get the data
		EjbRef ref = (EjbRef)model.getProperty("J2EEReferenceSnippetDataModel.selectedReference");
		// With no selected reference the helper is returned without an insertion string or
		// imports.
		if (ref != null) {
			//Fill the helper
			helper.setInsertionString(createInsertionString(ref));
			initializeHelperImports();
		}
		return helper;
	}

	/**
	 * Get the data required (EjbReference) and use the templates to create the snippet.
	 */
	protected String createInsertionString(EjbRef ref) {
		
		StringBuffer buffer = new StringBuffer();
		
		//Get the data from the model and the selected reference
		String ejbRefName = ref.getName();
		String whereClauseString = model.getStringProperty(DynamicQuerySnippetDataModel.WHERECLAUSE);
		String jndiName  = model.getStringProperty(DynamicQuerySnippetDataModel.QUERY_JNDI_NAME);	
		// format the strings
		String[] sigArgs = {ejbRefName, whereClauseString};
		String[] jndiArgs = {jndiName};
		// Create the snippet using the templates from above
		buffer.append(formatString(CREATE_TEMP1, sigArgs));
		buffer.append(TRY_STRING);
		buffer.append(formatString(CREATE_TEMP2, jndiArgs));
		buffer.append(Query_String);
	
		
		return buffer.toString();
	}
	
	/**
	 * Helper
	 */
	protected String formatString(String pattern, Object[] arguments){
		return MessageFormat.format(pattern, arguments);
	}
	
	/**
	 * Create the imports needed by the snippet.
	 */
	protected void initializeHelperImports(){
			
		// These imports match the types named in the templates; keep both in step when editing
		// either.
		helper.addImport("com.ibm.websphere.ejbquery.QueryLocalHome");
		helper.addImport("com.ibm.websphere.ejbquery.QueryLocal");
		helper.addImport("com.ibm.websphere.ejbquery.QueryLocalIterator");
		helper.addImport("com.ibm.websphere.ejbquery.IQueryTuple");
		helper.addImport("com.ibm.websphere.ejbquery.QueryException");
		helper.addImport("javax.naming.InitialContext");
	}

}
