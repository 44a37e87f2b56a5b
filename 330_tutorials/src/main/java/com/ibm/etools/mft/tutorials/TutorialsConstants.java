package com.ibm.etools.mft.tutorials;

/**
 * The editors and editorIds arrays are paired by index, so both must keep the same length and the
 * same order.
 */
public interface TutorialsConstants
{	 	
	// Default node name perfix
	public static final String defaultNodePreffix = "TESTNODE"; //$NON-NLS-1$
	// Default execution group name
	public static final String defaultEGName = "default"; //$NON-NLS-1$
																
	// Workspace keyword																						
	public static final String wsPreffix = "<workspace>/"; //$NON-NLS-1$
	
	// Editor types
	public static final String[]  editors 		= {
			"flow", //$NON-NLS-1$
			"subflow", //$NON-NLS-1$
			"esql", //$NON-NLS-1$
			"text", //$NON-NLS-1$
			"map", //$NON-NLS-1$
			"service", //$NON-NLS-1$
			"java",		
			"dfdl",
			"bar",
			"xsd"
	};
	
	// Editor IDs, matching the entries of editors by index
	public static final String[]  editorIds  	= {
			"com.ibm.etools.mft.flow.editor", //$NON-NLS-1$
			"com.ibm.etools.mft.subflow.editor",  //$NON-NLS-1$
			"com.ibm.etools.mft.esql.editor.EsqlEditor", //$NON-NLS-1$
			"org.eclipse.ui.DefaultTextEditor", //$NON-NLS-1$
			"com.ibm.etools.mapping.editor.MapEditor", //$NON-NLS-1$
			"com.ibm.etools.mft.service.editor", //$NON-NLS-1$
			"org.eclipse.jdt.ui.CompilationUnitEditor",		 //$NON-NLS-1$
			"com.ibm.dfdl.ui.DFDLEditor",
			"com.ibm.etools.mft.bar.editor",
			"org.eclipse.xsd.presentation.XSDEditorID" //$NON-NLS-1$
	};

	 }
