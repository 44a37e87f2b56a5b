/*
 * Reads Java method symbols from the dependency graph's symbol table and wraps them as
 * JavaMethodProxy objects. A single instance, created on first use, keeps the table obtained at
 * construction. getOverloadedMethods builds a prefix with createSymbolPrefix, keeps symbols that
 * start with it and have the requested argument count, and cuts the arguments and return type from
 * each symbol. getAllMethods wraps every method symbol with its file, offsets and project, and
 * filters the result by project state.
 */
package com.ibm.etools.mft.java.protocol.helper;

import com.ibm.etools.mft.builder.model.DependencyGraphSchema;
import com.ibm.etools.mft.builder.model.IDependencyGraphConstants;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.java.protocol.JavaProtocolComposer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

public class JavaProtocolHelper implements IDependencyGraphConstants
{
	
	public static final String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 "	//$NON-NLS-1$
			+ "(c)Copyright IBM Corp. 2009, 2012 "		//$NON-NLS-1$
			+ "- All Rights Reserved. US Government Users Restricted Rights - "		//$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule "			//$NON-NLS-1$
			+ "Contract with IBM Corp."; //$NON-NLS-1$	

	private static JavaProtocolHelper instance = null;
	
	private SymbolTable SYMBOL_TABLE = null; 
	
	private JavaProtocolHelper()
	{
		DependencyGraphSchema drSchema = DependencyGraphSchema.getInstance();
		SYMBOL_TABLE = drSchema.getSymbolTable();
		instance = this;
	}

	public static JavaProtocolHelper getInstance()
	{
		if (instance == null)
		{
			instance = new JavaProtocolHelper();
		}
		return instance;
	}
	
	public String createSymbolPrefix(String classNameFQN)
	{
		int idx = classNameFQN.lastIndexOf(JavaProtocolComposer.DOT);
		if (idx <= 0) return null;
		String fqn = classNameFQN.substring(0, idx);
		String suffix = classNameFQN.substring(idx+1);
		StringBuffer buffer = new StringBuffer();
		buffer.append(JavaProtocolComposer.JAVA_PROTOCOL_METHOD);
		buffer.append(fqn);
		buffer.append(JavaProtocolComposer.QUESTION_MARK_CHAR);
		buffer.append(suffix);
		buffer.append(JavaProtocolComposer.SHARP_CHAR);
		return buffer.toString();
	}
	
	public Collection<JavaMethodProxy> getOverloadedMethods(String className, int argumentCount)
	{
		ArrayList<JavaMethodProxy> list = new ArrayList<JavaMethodProxy>();
		String[] columnNames = { "PUBLIC_SYMBOL" }; //$NON-NLS-1$
		String symbol = createSymbolPrefix(className);
		// key that matches every public symbol denoting a Java method
		Object[] keys = {
				new Object() {
					@Override
					public boolean equals(Object aPublicSymbol) {
						return JavaProtocolComposer.isMethod((String)aPublicSymbol);
					}
				}
		};
		// The three lookups use the same keys, and the loop reads them with one index i. They must
		// therefore come back with the same length and row order.
		Object [] _PUBLIC_SYMBOLS = SYMBOL_TABLE.selectColumn(columnNames, keys, "PUBLIC_SYMBOL"); //$NON-NLS-1$
		Object [] _DATA_PROJECTS = SYMBOL_TABLE.selectColumn(columnNames, keys, "DATA"); //$NON-NLS-1$
		Object[] _ABS_URIS= SYMBOL_TABLE.selectColumn(columnNames,keys, "OBJ_ABSOLUTE_URI"); //$NON-NLS-1$

		int ct = _PUBLIC_SYMBOLS.length;
		JavaMethodProxy mtd = null;
		String other = ""; //$NON-NLS-1$
		for (int i = 0; i < ct; i++)
		{			
			String publicSym =  (String)_PUBLIC_SYMBOLS[i];			
			String projectCode = (String)_DATA_PROJECTS[i];
			// Because the prefix ends in '#', a method named runAll does not match a prefix built
			// for run.
			if (publicSym.startsWith(symbol))
			{
				ArrayList<String> uris_abs = new ArrayList<String>(1);
				uris_abs.add((String)_ABS_URIS[i]);
				
				mtd = new JavaMethodProxy(JavaProtocolComposer.getRoutineName(publicSym), publicSym, projectCode, uris_abs);				
			  	Vector<String> allParms = new Vector<String>();				
				// Skips the '(' that follows the '#'. For "...?run#(QString;, I, ) V," the
				// signature becomes "QString;, I, ". The loop then collects "QString;" and " I"
				// and stops at the comma after "V", which lies past end.
				int begin = symbol.length()+1;	
				int end = publicSym.indexOf(")", begin); //$NON-NLS-1$
				mtd.setArgumentsSignature(publicSym.substring(begin, end));
				
				int comma = -1;
				while ((comma = publicSym.indexOf(",", begin)) > 0 && comma < end)	 //$NON-NLS-1$
				{
					allParms.add(publicSym.substring(begin, comma));
				  	begin = comma + 1;
				}
				// A symbol with no parameters, "...#() V,", yields no arguments and so matches a
				// count of 0.
				if (allParms.size() == argumentCount)
				{	
					  mtd.setArguments(allParms);
					  // Skips ") " and the final ',' to give "V", replacing the return type parsed
					  // from the routine name.
					  mtd.setReturnType(publicSym.substring(end+2, publicSym.length()-1));
					  list.add(mtd);
				}
			}
		}
		return list;
	}
	
	public Collection<JavaMethodProxy> getAllMethods()
	{
		ArrayList<JavaMethodProxy> list = new ArrayList<JavaMethodProxy>();
		String[] columnNames = { "PUBLIC_SYMBOL" }; //$NON-NLS-1$
		// key that matches every public symbol denoting a Java method
		Object[] keys = {
				new Object() {
					@Override
					public boolean equals(Object aPublicSymbol) {
						return JavaProtocolComposer.isMethod((String)aPublicSymbol);
					}
				}
		};
		Object [] _PUBLIC_SYMBOLS = SYMBOL_TABLE.selectColumn(columnNames, keys, "PUBLIC_SYMBOL"); //$NON-NLS-1$
		Object[] _ABS_URIS= SYMBOL_TABLE.selectColumn(columnNames,keys, "OBJ_ABSOLUTE_URI"); //$NON-NLS-1$
		// OBJ_REFERENCE and OBJ_REFERENCE_STOP_OFFSET supply the proxy's start and stop offsets,
		// so they must hold numeric text or be empty. JavaBaseProxy parses them with
		// Integer.valueOf.
		Object [] _REFS = SYMBOL_TABLE.selectColumn(columnNames, keys, "OBJ_REFERENCE"); //$NON-NLS-1$
		Object [] _STOPS = SYMBOL_TABLE.selectColumn(columnNames, keys, "OBJ_REFERENCE_STOP_OFFSET"); //$NON-NLS-1$
		Object [] _DATA_PROJECTS = SYMBOL_TABLE.selectColumn(columnNames, keys, "DATA"); //$NON-NLS-1$

		int ct = _PUBLIC_SYMBOLS.length;
		JavaMethodProxy mtd = null;
		String other = ""; //$NON-NLS-1$
		for (int i = 0; i < ct; i++)
		{
			String publicSym =  (String)_PUBLIC_SYMBOLS[i];
			String uri_data=  (String)_ABS_URIS[i];
			String ref =  (String)_REFS[i];
			String stop = (String)_STOPS[i];
			String projectCode = (String)_DATA_PROJECTS[i];
			
			ArrayList<String> data = new ArrayList<String>(1); 
			data.add(projectCode);
			ArrayList<String> uris_abs = new ArrayList<String>(1); 
			uris_abs.add((String)_ABS_URIS[i]);

			mtd = new JavaMethodProxy(uri_data, JavaProtocolComposer.getRoutineName(publicSym), projectCode, ref, stop, publicSym, data, uris_abs);
			
			// getProject resolves the project code again on each call. Proxies with no resolvable
			// project are kept, as are those whose project is open.
			if ((mtd.getProject() == null) || (mtd.getProject().equals(other)) || mtd.getProject().isOpen())								
			{
					list.add(mtd);			
			}
		}
		return list;
	}
	
	  

}
