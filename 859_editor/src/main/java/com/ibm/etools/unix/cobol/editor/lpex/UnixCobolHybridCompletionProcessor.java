/*
 * Supplies LPEX content assist for COBOL. It uses a syntax library chosen by COBOL level and a
 * language parser built for the file open in the editor. createSyntaxLibrary picks one of three
 * bundled syntax definition files. makeLanguageParser builds a parser only once the syntax
 * library, the verb list and the input file are all available.
 */
package com.ibm.etools.unix.cobol.editor.lpex;

import com.ibm.etools.unix.cobol.editor.contentassist.UnixCobolLanguageParser;
import com.ibm.ftt.common.language.cobol.contentassist.CobolLanguageParser;
import com.ibm.ftt.common.language.manager.contentassist.SyntaxLibrary;
import com.ibm.systemz.cobol.editor.lpex.contentassist.CobolHybridCompletionProcessor;

import org.eclipse.core.resources.IFile;

public class UnixCobolHybridCompletionProcessor extends CobolHybridCompletionProcessor {
	
	private static final String COBOL_SYNTAX_DEFINITION_FILE31 = "syntax/390cobol31.sdf"; //$NON-NLS-1$

	private static final String COBOL_SYNTAX_DEFINITION_FILE32 = "syntax/390cobol32.sdf"; //$NON-NLS-1$

	private static final String COBOL_SYNTAX_DEFINITION_FILE41 = "syntax/390cobol41.sdf"; //$NON-NLS-1$



	@Override
	public String getSyntaxDefinitionFile() {
		return COBOL_SYNTAX_DEFINITION_FILE31;
	}
	
	public String getSyntaxDefinitionFile32() {
		return COBOL_SYNTAX_DEFINITION_FILE32;
	}
	
    public String getSyntaxDefinitionFile41() {
            return COBOL_SYNTAX_DEFINITION_FILE41;
    }


	
	/**
	 * Level "CTS32" selects the 32 file and "CTS41" the 41 file. Any other value, including null,
	 * falls through to the 31 file returned by getSyntaxDefinitionFile. Every file is loaded from
	 * this editor plug-in's bundle.
	 */
	@Override
	public SyntaxLibrary createSyntaxLibrary(String cobolLevel){
            if ("CTS32".equals(cobolLevel)) //$NON-NLS-1$
                     return loadSyntaxLibrary(com.ibm.etools.unix.cobol.editor.Activator.getDefault().getBundle(), getSyntaxDefinitionFile32());
            else {
                     if ("CTS41".equals(cobolLevel)) //$NON-NLS-1$
                               return loadSyntaxLibrary(com.ibm.etools.unix.cobol.editor.Activator.getDefault().getBundle(), getSyntaxDefinitionFile41());
                     else                     		
                     return loadSyntaxLibrary(com.ibm.etools.unix.cobol.editor.Activator.getDefault().getBundle(), getSyntaxDefinitionFile());
            }
            
	}
	


	/**
	 * Returns null when any prerequisite is missing. cobolVerbs is cached after the first
	 * successful extraction, so later calls reuse it instead of extracting again.
	 */
	public CobolLanguageParser makeLanguageParser() {
		if (getSyntaxLibrary() == null) return null; 
		if (cobolVerbs == null) {
			cobolVerbs = extractCobolVerbs();
			if (cobolVerbs == null) return null;
		}
		IFile file =  getInputFile();
		if ( file == null) return null;
		CobolLanguageParser parser = new UnixCobolLanguageParser(getEditor(), file, cobolVerbs);
		return parser;
	}
}
