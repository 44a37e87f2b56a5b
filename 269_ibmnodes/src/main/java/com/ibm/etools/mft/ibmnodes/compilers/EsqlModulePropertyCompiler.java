/*
 * Resolves a node's ESQL module property to one module symbol, compiles it with an EsqlCompiler
 * and collects the jar files of the Java routines that module calls. compile normalises the
 * reference through composeModuleURI and looks it up in the dependency-graph symbol table along
 * the project's messaging search path. On a single match it records dependencies and hands the
 * symbol and file URI to a fresh compiler. The compatibility getters read that compiler, so they
 * rely on an earlier successful compile.
 */
package com.ibm.etools.mft.ibmnodes.compilers;

import com.ibm.etools.esql.lang.compiler.EsqlCompiler;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.esql.protocol.helper.EsqlProtocolHelper;
import com.ibm.etools.mft.flow.compiler.PropertyCompilerException;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;
import com.ibm.etools.mft.jcn.java.protocol.ClassProtocolHelper;
import com.ibm.etools.mft.jcn.util.JarFileHelper;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * This compiler finds dependencies for the ESQL module properties of nodes.
 */
public class EsqlModulePropertyCompiler extends ExternalResourcePropertyCompiler {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Inc. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    private static final String  PROPERTY_QUALIFIER = "EsqlModulePropertyCompiler."; //$NON-NLS-1$
  	private static final URIPlugin          URI_PLUGIN = (URIPlugin) URIPlugin.getInstance(); //$NON-NLS-1$ 
	private SymbolTable symbolTable;
	private EsqlCompiler esqlCompiler;
	/**
	 * Grows with every successful compile on this instance; nothing here clears it.
	 */
	private Set dependencyFiles=new HashSet();
	
	public EsqlModulePropertyCompiler() {
		symbolTable = URI_PLUGIN.getDependencyGraphSchema().getSymbolTable();
	}
	
	/**
	 * Returns the ESQL compiler's output for the one matching module, or throws
	 * PropertyCompilerException when the reference matches no symbol or several.
	 */
	public String compile(Object value)
		throws PropertyCompilerException, CoreException {
		String referenceName = value.toString();
		String compiledValue = composeModuleURI(referenceName,false);

		IRow[] rows = getSymbolTableRows(compiledValue);
		// A miss is retried with the text after the last '#' upper-cased, so a symbol ending
		// '#abc' is tried again as '#ABC', and that form is what is compiled.
		if (rows.length == 0) {
			String moduleName = compiledValue;
			int index = compiledValue.lastIndexOf("#"); //$NON-NLS-1$
			if (index != -1) {
				moduleName = moduleName.substring(0, index + 1) + moduleName.substring(index + 1).toUpperCase(); //for esql module main
				rows = getSymbolTableRows(moduleName);
				compiledValue = moduleName;
			}	
		}
		if (rows.length == 0) {
			//unlocatable case
			String message = IBMNodesResources.getString("EsqlModulePropertyCompiler.unlocatable", new Object[] { referenceName }); //$NON-NLS-1$
			throw ( new PropertyCompilerException(new Status(IStatus.ERROR,"com.ibm.etools.mft.ibmnodes", 0, message, null)) ); //$NON-NLS-1$
		} else if (rows.length > 1) {
			//ambiguous case
			String message = IBMNodesResources.getString("EsqlModulePropertyCompiler.ambiguous", new Object[] { referenceName }); //$NON-NLS-1$
			throw ( new PropertyCompilerException(new Status(IStatus.ERROR,"com.ibm.etools.mft.ibmnodes", 0, message, null)) ); //$NON-NLS-1$
		} else {
			// The matching row's absolute URI locates the file holding the module.
			String dataURI = (String) rows[0].getColumnValue(symbolTable.OBJ_ABSOLUTE_URI_COLUMN);
			computeDependencyFiles(dataURI,compiledValue);
			// Kept in the field so the compatibility getters report on the latest compile.
			esqlCompiler=new EsqlCompiler();
			compiledValue = esqlCompiler.compile(compiledValue,dataURI,project,parameters);
		}
		return compiledValue;
	}

	public String getReferencedSymbol(Object value) {
		String referenceName = value.toString();
		// Passes true so a trailing Main subroutine is kept, unlike compile.
		return composeModuleURI(referenceName,true);
	}

	private IRow[] getSymbolTableRows( String refName ) {
			String[] columns = { "PUBLIC_SYMBOL" };
			String[] values = { refName };
			// Matches PUBLIC_SYMBOL exactly, limited to what the project's messaging search path
			// can reach.
			IRow[] rows = symbolTable.selectRowsWithSearchPath(columns, values, new MessagingSearchPath(project));
		return rows;
	}

	/*
	 * @see com.ibm.etools.mft.api.IPropertyCompiler#isWhiteSpacePreserved()
	 */
	public boolean isWhiteSpacePreserved() {
		return true;
	}

	/**
	 * Needs a prior successful compile, since esqlCompiler is assigned only there.
	 */
	public String getCompatibilityLevel() {
		return esqlCompiler.getCompatibilityLevel();
	}
	
	public String getCompatibilityLevelReason(){
		 return esqlCompiler.getCompatibilityLevelReason();
	}

	/**
	 * A reference not already in ESQL protocol form becomes the Main subroutine of a module in
	 * dotSeparatedSchema. For compile, a main-module symbol then drops the last case-sensitive
	 * 'Main' plus the character before it, or, failing that, a final dot segment equal to Main in
	 * any case together with its dot.
	 */
	private String composeModuleURI(String refName,boolean isSearchSymbol) {
		String symbol = refName;
		if (!EsqlProtocolComposer.isEsqlProtocol(symbol))
			symbol = EsqlProtocolComposer.composeEsqlModuleScopeSubroutineSymbol(dotSeparatedSchema, refName, "Main"); //$NON-NLS-1$
		if(!isSearchSymbol && EsqlProtocolComposer.isMainModule(symbol) ){
			int index = symbol.lastIndexOf( "Main" );
			if (index >= 0)
				symbol = symbol.substring( 0, index - 1 );
			else {
				index = symbol.lastIndexOf(".");
				String subroutinePart = symbol.substring(index+1);
				if(subroutinePart.equalsIgnoreCase("Main"))
				     symbol=symbol.substring(0,index);
					
			}
		}
		return symbol;
	}
	
	public Set getDependencyFiles(){
		return dependencyFiles;
	}
	
	private void computeDependencyFiles(String absoluteURI,String initialURI){
		 // The key joins the module file's URI and the module name from the resolved symbol with
		 // '#'.
		 String moduleKey=absoluteURI+"#"+EsqlProtocolComposer.getModuleName(initialURI);//$NON-NLS-1$
		 EsqlProtocolHelper JRHelper=new EsqlProtocolHelper();
		 Iterator classNames=JRHelper.getModuleJavaRoutinesCalls(moduleKey).iterator();
		 // The set means each class's jars are looked up once even when several calls name it.
		 HashSet classNameSet=new HashSet();
		 while(classNames.hasNext()){
			 String className=(String)classNames.next();
			 ClassProtocolHelper classProtocol=ClassProtocolHelper.getInstance();
			 classNameSet.add(classProtocol.getClassNameFromURI(className));
		 }
		 Iterator classNameIterator=classNameSet.iterator();
		 while(classNameIterator.hasNext()){
			 String className=(String)classNameIterator.next();
		    dependencyFiles.addAll(JarFileHelper.getInstance().getJarFileSet(className));		 
		 }
	}

}
