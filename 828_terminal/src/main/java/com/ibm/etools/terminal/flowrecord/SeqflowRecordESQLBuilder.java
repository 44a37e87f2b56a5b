package com.ibm.etools.terminal.flowrecord;

import com.ibm.etools.eflow.model.eflow.Composition;
import com.ibm.etools.eflow.model.eflow.FCMNode;
import com.ibm.etools.eflow.seqflow.Expression;
import com.ibm.etools.eflow.seqflow.Switch;
import com.ibm.etools.eflow.seqflow.impl.WhileImpl;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.builder.EsqlResourceProcessor;
import com.ibm.etools.mft.esql.parser.Routine;
import com.ibm.etools.sfm.Ras;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;

public class SeqflowRecordESQLBuilder {
	
    public static final String copyright = 
    	"Licensed Materials - Property of IBM " +
    	"AIMCSFM00 " +
    	"5724T07 " +
    	"(C) Copyright IBM Corp. 2005, 2007 All Rights Reserved. " +
    	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Target ESQL file; may be null, in which case save and getESQLModuleForWhileNode throw.
	 */
	private IFile esqlFile;
	/**
	 * Module texts, each a whole ESQL module; shared with the caller and created lazily when null.
	 */
	private Vector esqlModules;
	
	// these lines correspond to the template below and form the final ESQL module
	private static final String WHILE_TEMPLATE_LINE1 = "CREATE FILTER MODULE {0}_expression\n";
	private static final String WHILE_TEMPLATE_LINE2 = "\tCREATE PROCEDURE Main(\n";
	private static final String WHILE_TEMPLATE_LINE3 = "\t\tIN {1} REFERENCE {1}\n";
	private static final String WHILE_TEMPLATE_LINE4 = "\n";
	private static final String WHILE_TEMPLATE_LINE5 = "\t) RETURNS BOOLEAN\n";
	private static final String WHILE_TEMPLATE_LINE6 = "\tBEGIN\n";
	private static final String WHILE_TEMPLATE_LINE7 = "\t\tIF {1}.{2} = ''TRUE''\n";
	private static final String WHILE_TEMPLATE_LINE8 = "\t\t\tTHEN RETURN TRUE;\n";
	private static final String WHILE_TEMPLATE_LINE9 = "\t\t\tELSE RETURN FALSE;\n";
	private static final String WHILE_TEMPLATE_LINE10 = "\t\tEND IF;\n";
	private static final String WHILE_TEMPLATE_LINE11 = "\tEND;\n";
	private static final String WHILE_TEMPLATE_LINE12 = "\n";
	private static final String WHILE_TEMPLATE_LINE13 = "END MODULE;\n";

	/**
	 * One filter module per while node, named "<display name>_expression", whose Main returns TRUE
	 * only while the named field of the input message equals the string 'TRUE'.
	 */
	private static final String WHILE_TEMPLATE =
		WHILE_TEMPLATE_LINE1
		+ WHILE_TEMPLATE_LINE2
		+ WHILE_TEMPLATE_LINE3
		+ WHILE_TEMPLATE_LINE4
		+ WHILE_TEMPLATE_LINE5
		+ WHILE_TEMPLATE_LINE6
		+ WHILE_TEMPLATE_LINE7
		+ WHILE_TEMPLATE_LINE8
		+ WHILE_TEMPLATE_LINE9
		+ WHILE_TEMPLATE_LINE10
		+ WHILE_TEMPLATE_LINE11
		+ WHILE_TEMPLATE_LINE12
		+ WHILE_TEMPLATE_LINE13;
	
	/**
	 * Constructs a new SeqflowRecordESQLBuilder.
	 * 
	 * @param esqlFile the esql file to create ESQL for
	 * @param esqlModules the list of existing esql modules in the file, 
	 * to which this class will add
	 */
	public SeqflowRecordESQLBuilder(IFile esqlFile, Vector esqlModules) {
		this.esqlFile = esqlFile;
		this.esqlModules = esqlModules;
	}

	/**
	 * Gets the list of modules in the file, some of which this class
	 * may have added to with createESQLModuleForWhileNode(...).
	 */
	public Vector getESQLModules() {
		return this.esqlModules;
	}

	/**
	 * Saves the list of esql modules to file.
	 * 
	 * @throws SeqflowRecorderException if the file is null or cannot be saved
	 */
	public void save() throws SeqflowRecorderException {

		if (Ras.debug) {
			Ras.entry(1536, this.getClass().getName(), "save");
		}
		
		if(this.esqlFile == null) {
			throw new SeqflowRecorderException(49);
		}

		String content = null;
		if (this.esqlFile.exists()) {
			content = EsqlUtil.getContent(esqlFile);
		}
		
		if (this.esqlModules != null) {
			if (content == null) {
				content = "";
			}
			for(int i = 0; i < this.esqlModules.size(); i++) {
				String module = (String) this.esqlModules.get(i);
				// A module whose exact text already occurs in the file is not appended again, so
				// saving twice does not duplicate it; a module whose text was edited in the file
				// is appended anew.
				if (content.indexOf(module) == -1) {
					content = content + "\n\n" + module;
				}
			}
		}

		// content stays null only when the file does not exist and there is no module list, in
		// which case nothing is written and the file is not created.
		if (content != null) {
			try {
				// getBytes uses the platform default charset.
				InputStream inStream = new ByteArrayInputStream(content.getBytes());
				if (this.esqlFile.exists()) {
					// force is false, so writing fails with CoreException if the workspace file is
					// out of sync with the file system.
					this.esqlFile.setContents(inStream, false, true, new NullProgressMonitor());
				} else {
					this.esqlFile.create(inStream, false, new NullProgressMonitor());
				}
			} catch (CoreException e) {
				throw new SeqflowRecorderException(18, e);
			}
		}
		
	}

	/**
	 * Builds a while condition filter module for an FCM while node, 
	 * and returns a list of all esql modules in the file
	 * 
	 * @param whileNode the while node
	 * @param variableMessageName the name of the input message for which the loop
	 * node is filtering 
	 * @param loopVariableName the name of the loop index variable in the user seqflow file
	 * 
	 * @return a list of all esql modules in the file
	 * 
	 * @throws SeqflowRecorderException if the while node is null
	 */
	public Vector createESQLModuleForWhileNode(FCMNode whileNode,
								 String variableMessageName,
								 String loopVariableName) throws SeqflowRecorderException {

		if (Ras.debug) {
			Ras.entry(1536, this.getClass().getName(), 
					"createESQLModuleForWhileNode(" + whileNode + "," + variableMessageName + "," + loopVariableName + ")");
		}

		if (whileNode == null)  {
			throw new SeqflowRecorderException(45);
		}

		String module = null;		

		// MessageFormat treats single quotes as escapes, so the template writes ''TRUE'' to emit
		// 'TRUE' in the ESQL; {0} is the node display name, {1} the message name used as both
		// parameter name and type, {2} the loop variable field.
		module = MessageFormat.format(SeqflowRecordESQLBuilder.WHILE_TEMPLATE, 
				new Object[] { whileNode.getDisplayName(), variableMessageName, loopVariableName });
		
		if (this.esqlModules == null) {
			this.esqlModules = new Vector();
		}
		this.esqlModules.add(module);
		
		// make sure the esql modules and routines in the while node
		// persistent store are up to date
		Routine selectedRoutine = null;
		WhileImpl wi = (WhileImpl) whileNode.eClass();

		String moduleName = whileNode.getDisplayName() + "_expression";
		try {
			// The name parsed from the generated text replaces the default; if parsing fails or
			// yields other than exactly one module name, the default built from the display name
			// is kept.
			moduleName = SeqflowRecordESQLBuilder.this.getModuleNameFromModule(module, this.esqlFile);
		} catch (Exception e) {
			// keep the default module name
		}
		EsqlResourceProcessor proc = new EsqlResourceProcessor(this.esqlFile, module);
		Collection collection = proc.getModuleRoutines(moduleName);					
		// The first routine of the module is bound to the while node; if the module yields no
		// routines, the node is left without a routine but the module text stays in the list.
		if (collection != null && !collection.isEmpty()) {
			Iterator it = collection.iterator();				
			selectedRoutine = (Routine)it.next();
			// set the module name as XPATH URI in the new while node
			StringBuffer s =  new StringBuffer();
			// The routine records its module as a platform resource URI of the ESQL file plus an
			// XPath fragment, e.g.
			// "platform:/resource/P/esql/F.sfesql#//module[@name=Loop1_expression]".
			String uri = URI.createPlatformResourceURI(this.esqlFile.getFullPath().toString()).toString();
			s.append(uri)
			.append("#//module[@name=")
			.append(moduleName)
			.append("]");
			selectedRoutine.setModuleNameAsXPathURI(s.toString());
			wi.setESQLRoutine(selectedRoutine);
		}

		// module is always set by the format call above, so this always returns the shared module
		// list, not a copy.
		return module == null ? new Vector() : this.esqlModules;
	}
	

	/**
	 * Gets the esql in the esql module for a while node
	 * 
	 * @param whileNode the while node
	 * 
	 * @return A vector with just one element, the esql, or with no elements,
	 * if no esql is found
	 */
	public Vector getESQLModuleForWhileNode(FCMNode whileNode) throws SeqflowRecorderException {

		if (Ras.debug) {
			Ras.entry(1536, this.getClass().getName(), 
					"getESQLModuleForWhileNode(" + whileNode + ")");
		}

		if(this.esqlFile == null) {
			throw new SeqflowRecorderException(49);
		}

		if (whileNode == null)  {
			throw new SeqflowRecorderException(45);
		}

		// Looks up the module by the same "<display name>_expression" naming used when the module
		// was generated.
		String moduleName = whileNode.getDisplayName() + "_expression";
		String module = this.getESQLModule(this.esqlFile, moduleName);

		Vector v = new Vector();
		if (module != null) {
			v.add(module);
		}
		return v;
	}
	
	/**
	 * Gets all esql code in a switch node's expression children,
	 * in the format of a hashtable that maps name of file to vector of
	 * esql modules in that file
	 * 
	 * @param switchNode the switch node
	 * @return the map of esql files to esql modules in the file for the node
	 * 
	 * @throws SeqflowRecorderException if the node is null, is not a switch node,
	 * or an expression child has no esql file
	 */
	public Hashtable getESQLModulesForSwitchNode(FCMNode switchNode) throws SeqflowRecorderException {

		if (Ras.debug) {
			Ras.entry(1536, this.getClass().getName(), "getESQLModulesForSwitchNode(" + switchNode + ")");
		}

		if (switchNode == null)  {
			throw new SeqflowRecorderException(45);
		}

		// The node's eClass, not the node itself, carries the switch definition and its
		// composition.
		if (!(switchNode.eClass() instanceof Switch)) {
			throw new SeqflowRecorderException(48);
		}

		Hashtable fileToModules = new Hashtable();
		Vector expressions = new Vector();

		// get the expression children
		Switch sw = (Switch) switchNode.eClass();
		Composition composition = sw.getComposition();
		for (int i = 0; i < composition.getNodes().size(); i++) {
			FCMNode node = (FCMNode) composition.getNodes().get(i);
			// Only Expression nodes in the switch composition contribute ESQL; other nodes are
			// skipped.
			if (node instanceof Expression) {
				expressions.add(node);
			}			
		}

		// get the esql for the expression children
		for (int i = 0; i < expressions.size(); i++) {
			Expression exp = (Expression) expressions.get(i);
			IFile esqlFile = null;
			Routine routine = exp.getESQLRoutine();
			if (routine != null) {
				esqlFile = routine.getFilePathFromXPathURI();
			}
			// Every expression child must point at an ESQL file through its routine, otherwise the
			// whole lookup fails.
			if (esqlFile == null) {
				throw new SeqflowRecorderException(49);
			}

			String moduleName = routine.getModuleNameFromXPathURI();
			String module = this.getESQLModule(esqlFile, moduleName);
			// Modules not found in the known list or in the file are silently left out of the map.
			if (module != null) {
				Vector modules = new Vector();
				String filename = esqlFile.getName();
				// Keys are bare file names, so files with the same name in different folders share
				// one entry.
				if (fileToModules.containsKey(filename)) {
					modules = (Vector)fileToModules.get(filename);
				}
				modules.add(module);
				fileToModules.put(filename, modules);
			}
		}

		return fileToModules;
	}
	
	/**
	 * Gets the esql file for a seqflow file.  
	 * 
	 * @param seqflowFile the visual representation of the seqflow file
	 * @return the esql file associated with the given seqflow file:
	 * a file named after the seqflow with the .sfesql extension, in the
	 * esql folder of the seqflow's project. The file may not exist yet.
	 */
	public static IFile getESQLFileForFlow(IFile seqflowFile) {
		if (Ras.debug) {
			Ras.entry(1536, SeqflowRecordESQLBuilder.class.getName(), 
					"getESQLFileForFlow(" + seqflowFile + ")");
		}

        // get esql folder from prospective flow project
        IProject project = seqflowFile.getProject();
        IFolder folder = project.getFolder("esql");

        // get esql file from prospective esql folder
		IFile esqlFile = folder.getFile(seqflowFile.getFullPath().removeFileExtension().lastSegment() + ".sfesql");
		
		return esqlFile;
	}

	/**
	 * Gets an esql file by name in the esql folder of a seqflow file's project.  
	 * 
	 * @param filename the filename
	 * @param seqflowFile the visual representation of the seqflow file
	 * @return the esql file
	 */
	public static IFile getESQLFileByName(String filename, IFile seqflowFile) {
		if (Ras.debug) {
			Ras.entry(1536, SeqflowRecordESQLBuilder.class.getName(), 
					"getESQLFileByName(" + filename + ")");
		}

        // get esql folder from prospective flow project
        IProject project = seqflowFile.getProject();
        IFolder folder = project.getFolder("esql");
        
        // get esql file from prospective esql folder
		IFile esqlFile = folder.getFile(filename);
		
		return esqlFile;
	}

	/**
	 * This method takes a moduleFile reference and tries to find a module with 
	 * the given moduleName. If it finds a module it returns the module's text,
	 * else it returns null.
	 */
	private String getESQLModule(IFile moduleFile, String moduleName) throws SeqflowRecorderException {
		
		String module = null;
		
		// first check if the module is in the list of modules already known
		if (this.esqlModules != null) {
			// Checks cached module texts first; each check reparses the text and throws if it does
			// not hold exactly one module.
			for(int j = 0; j < this.esqlModules.size(); j++) {
				String mod = (String) this.esqlModules.get(j);
				if (moduleName.equals(this.getModuleNameFromModule(mod, moduleFile))) {
					module = mod;
					break;
				}
			}
		}

		// if the module was not found in the list of modules already, 
		// get the esql module from the file
		if (module == null && moduleFile.exists()) {
			
			String contents = EsqlUtil.getContent(moduleFile);
			
			// find the position of the named module inside the module file
			int[] position = EsqlUtil.findModulePosition(moduleFile, moduleName);
						
			if (position != null) {
				// position holds start and end offsets into the file content, end exclusive as
				// used by substring.
				module = contents.substring(position[0], position[1]);

				// add the module to the list of modules so that we don't have to go look for it again
				if (this.esqlModules == null) {
					this.esqlModules = new Vector();
				}
				// Caches the found module so later lookups and save see it; save skips it because
				// its text is already in the file.
				this.esqlModules.add(module);
			}			
		}
		
		return module;
	}

	/**
	 * This method takes a module and tries to determine the
	 * name of that module.
	 *
	 * @param module The text of the module
	 * @return the module name
	 * @throws SeqflowRecorderException if the file is null, or if no module name
	 * or more than one module name is found 
	 */
	private String getModuleNameFromModule(String module, IFile moduleFile) throws SeqflowRecorderException {
		if (Ras.debug) {
			Ras.entry(1536, this.getClass().getName(), "getModuleNameFromModule(" + module + ")");
		}
		
		if(moduleFile == null) {
			throw new SeqflowRecorderException(49);
		}

		String moduleName = null;
		
		EsqlResourceProcessor proc = new EsqlResourceProcessor(moduleFile, module);
		Collection modNames = proc.getModuleNames();
		// error out unless exactly one module is found
		if (modNames.size() != 1) {
			throw new SeqflowRecorderException(-1);
		}
		else {
			Iterator iter = modNames.iterator(); 
			moduleName = (String) iter.next();
		}
		
		return moduleName;
	}
}
