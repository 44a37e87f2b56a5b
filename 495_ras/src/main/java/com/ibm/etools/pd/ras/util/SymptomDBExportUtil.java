/*
 * Builds one XML document as a single string from a TRCRuntime by appending fixed text fragments
 * and escaped attribute values to a StringBuffer in a strict order: the header with its DTD and a
 * timestamp, the runtime's attributes, then every symptom, solution and directive, then the
 * footer. Cross references use list positions. Symptom i gets the id Symptom_i, and its solutions
 * attribute names Solution_k, where k is that solution's index in the runtime's own solution list.
 * Directives are referenced from solutions the same way. The progress monitor is advanced once for
 * each item written.
 */
package com.ibm.etools.pd.ras.util;

import com.ibm.etools.symptomdb.TRCDirective;
import com.ibm.etools.symptomdb.TRCMatchPattern;
import com.ibm.etools.symptomdb.TRCRuntime;
import com.ibm.etools.symptomdb.TRCSolution;
import com.ibm.etools.symptomdb.TRCSymptom;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Handles exporting a symptom database into XML text.
 * 
 */
public class SymptomDBExportUtil {
	
	//define generators for exporting a symptom database to XML.
	protected final String NL = System.getProperties().getProperty("line.separator"); //$NON-NLS-1$
	/**
	 * Instance field evaluated when the object is constructed, so the "Created on" time is the
	 * construction time, not the time generate runs. It ends inside the opening quote of the
	 * runtime name attribute, so generate must append the name right after it. Only one runtime,
	 * with the fixed id Runtime_0, is ever written.
	 */
	protected final String HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + NL + //$NON-NLS-1$
	"" + NL + //$NON-NLS-1$
    "<!DOCTYPE symptomDatabase [" + NL + //$NON-NLS-1$
    "" + NL + //$NON-NLS-1$
    "<!ELEMENT symptomDatabase (runtime+)>" + NL + //$NON-NLS-1$
    "<!ATTLIST symptomDatabase>" + NL + //$NON-NLS-1$
    "" + NL + //$NON-NLS-1$
    "<!ELEMENT runtime (symptom+ , solution+ , directive*)>" + NL + //$NON-NLS-1$
    "<!ATTLIST runtime" + NL + //$NON-NLS-1$
    "    id ID #REQUIRED" + NL + //$NON-NLS-1$
    "    name CDATA #IMPLIED" + NL + //$NON-NLS-1$
    "    symptomUrl CDATA #IMPLIED" + NL + //$NON-NLS-1$
    "    localExternalFileLocation CDATA #IMPLIED>" + NL + //$NON-NLS-1$
    "" + NL + //$NON-NLS-1$
    "<!ELEMENT symptom (matchPattern+)>" + NL + //$NON-NLS-1$
    "<!ATTLIST symptom" + NL + //$NON-NLS-1$
    "    id ID #REQUIRED" + NL + //$NON-NLS-1$
    "    description CDATA #IMPLIED" + NL + //$NON-NLS-1$
    "    solutions IDREFS #REQUIRED>" + NL + //$NON-NLS-1$
    "" + NL + //$NON-NLS-1$
    "<!ELEMENT matchPattern EMPTY>" + NL + //$NON-NLS-1$
    "<!ATTLIST matchPattern" + NL + //$NON-NLS-1$
    "    name CDATA #IMPLIED" + NL + //$NON-NLS-1$
    "    value CDATA #REQUIRED>" + NL + //$NON-NLS-1$
    "" + NL + //$NON-NLS-1$
    "<!ELEMENT solution EMPTY>" + NL + //$NON-NLS-1$
    "<!ATTLIST solution" + NL + //$NON-NLS-1$
    "    id ID #REQUIRED" + NL + //$NON-NLS-1$
    "    description CDATA #IMPLIED" + NL + //$NON-NLS-1$
    "    directives IDREFS #IMPLIED>" + NL + //$NON-NLS-1$
    "" + NL + //$NON-NLS-1$
    "<!ELEMENT directive EMPTY>" + NL + //$NON-NLS-1$
    "<!ATTLIST directive" + NL + //$NON-NLS-1$
    "    id ID #REQUIRED" + NL + //$NON-NLS-1$
    "    description CDATA #IMPLIED" + NL + //$NON-NLS-1$
    "    directiveString CDATA #REQUIRED>" + NL + //$NON-NLS-1$
    "]>" + NL + //$NON-NLS-1$
    "" + NL + //$NON-NLS-1$
    "<!--  Created on " + //$NON-NLS-1$
    (new SimpleDateFormat("EEEE, MMMMM dd, yyyy 'at' h:mm:ss:SSSS a z")).format(new Date()) + //$NON-NLS-1$
    " -->" + NL + //$NON-NLS-1$
    "" + NL + //$NON-NLS-1$
    "<symptomDatabase>" + NL + //$NON-NLS-1$
    "    <runtime id=\"Runtime_0\" name=\""; //$NON-NLS-1$
    
    /**
     * Each attribute fragment closes the previous attribute's quote and opens the next one, so the
     * append order in generate must match this sequence exactly.
     */
    protected final String SYMPTOM_URL_ATTR = "\" symptomUrl=\""; //$NON-NLS-1$
    protected final String LOCAL_LOCATION_ATTR = "\" localExternalFileLocation=\""; //$NON-NLS-1$
    /**
     * Closes the last runtime attribute and the runtime start tag before the symptom elements.
     */
    protected final String SYMPTOMS_COMMENT = "\">" + NL + //$NON-NLS-1$
    "    " + NL + //$NON-NLS-1$
    "        <!-- Symptoms: -->" + NL; //$NON-NLS-1$
    protected final String SYMPTOM_START = "         " + NL + //$NON-NLS-1$
    "        <symptom id=\"Symptom_"; //$NON-NLS-1$
    protected final String DESCRIPTION_ATTR = "\" description=\""; //$NON-NLS-1$
    /**
     * Closes the description quote and adds a space; when a symptom has no solutions, the tag ends
     * with that space right before the closing bracket.
     */
    protected final String SOLUTIONS_SEPARATOR = "\" "; //$NON-NLS-1$
    protected final String SOLUTIONS_ATTR_START = "solutions=\""; //$NON-NLS-1$
    protected final String QUOTE = "\""; //$NON-NLS-1$
    protected final String TAG_CLOSE = ">"; //$NON-NLS-1$
    /**
     * Each match pattern starts on a new line as a child element of the open symptom tag.
     */
    protected final String MATCH_PATTERN_START = NL + 
    "            <matchPattern name=\""; //$NON-NLS-1$
    protected final String VALUE_ATTR = "\" value=\""; //$NON-NLS-1$
    protected final String MATCH_PATTERN_END = "\"/>"; //$NON-NLS-1$
    protected final String SYMPTOM_END = "               " + NL + //$NON-NLS-1$
    "        </symptom>"; //$NON-NLS-1$
    /**
     * The section comments are written even when their lists are empty.
     */
    protected final String SOLUTIONS_COMMENT = NL + NL + //$NON-NLS-1$
    "        <!-- Solutions: -->" + NL; //$NON-NLS-1$
    protected final String SOLUTION_START = "         " + NL + //$NON-NLS-1$
    "        <solution id=\"Solution_"; //$NON-NLS-1$
    protected final String SOLUTION_DESCRIPTION_ATTR = "\" description=\""; //$NON-NLS-1$
    protected final String SOLUTION_SEPARATOR = "\" "; //$NON-NLS-1$
    protected final String DIRECTIVES_ATTR_START = "directives=\""; //$NON-NLS-1$
    protected final String ATTR_END = "\""; //$NON-NLS-1$
    protected final String EMPTY_TAG_END = "/>"; //$NON-NLS-1$
    protected final String DIRECTIVES_COMMENT = NL + "     " + NL + //$NON-NLS-1$
    "        <!-- Directives: -->" + NL; //$NON-NLS-1$
    protected final String DIRECTIVE_START = NL + 
    "        <directive id=\"Directive_"; //$NON-NLS-1$
    protected final String DIRECTIVE_DESCRIPTION_ATTR = "\" description=\""; //$NON-NLS-1$
    protected final String DIRECTIVE_STRING_ATTR = "\" directiveString=\""; //$NON-NLS-1$
    protected final String DIRECTIVE_END = "\"/>"; //$NON-NLS-1$
    /**
     * Closes the single runtime element and the root element that HEADER opened.
     */
    protected final String FOOTER = NL +
    "    </runtime>" + NL + //$NON-NLS-1$
    "</symptomDatabase>"; //$NON-NLS-1$

	/**
	 * Converts a String to a non-null version with XML special characters escaped.
	 * @param value the String to be formatted
	 * @return String a non-null String that can be written into an XML attribute
	 */
	public String normalize(String value){
	    //handle null name
	    if(value == null){
	        // A null value is written as the literal text null, not as an empty attribute.
	        return "null"; //$NON-NLS-1$
	    }
	    // Escapes the five XML special characters, for example a<b & "c" becomes a&lt;b &amp;
	    // &quot;c&quot;, so the value can sit inside a double-quoted attribute.
	    StringBuffer result = new StringBuffer();
	    //loop through String chars, escaping special characters as needed
	    for(int i= 0; i < value.length(); i++){
	        char ch = value.charAt(i);
	        if(ch == '<'){
	            result.append("&lt;"); //$NON-NLS-1$
	        }
	        else if(ch == '>'){
	            result.append("&gt;"); //$NON-NLS-1$
	        }
	        else if(ch == '&'){
	            result.append("&amp;"); //$NON-NLS-1$
	        }
	        else if(ch == '\"'){
	            result.append("&quot;"); //$NON-NLS-1$
	        }
	        else if(ch == '\''){
	            result.append("&apos;"); //$NON-NLS-1$
	        }
	        else if(ch == '\r'){
	            // CR, LF and tab are written as character references, because XML attribute-value
	            // normalization would otherwise turn them into plain spaces when the file is
	            // parsed.
	            result.append("&#xD;"); //$NON-NLS-1$
	        }
	        else if(ch == '\n'){
	            result.append("&#xA;"); //$NON-NLS-1$
	        }
	        else if(ch == '\t'){
	            result.append("&#x9;"); //$NON-NLS-1$
	        }
	        else{
	            result.append(ch);
	        }
	    }
	    return result.toString();
	}	
	
	
    /**
     * Converts the root TRCRuntime into XML text.
     * @param root the TRCRuntime to be exported
	 * @param monitor a progress monitor
	 * @return the XML text
     */
    public String generate(TRCRuntime root, IProgressMonitor monitor){
    	TRCRuntime stub = root;
    	StringBuffer sb = new StringBuffer();

        List symptoms;
        List solutions;
        List directives;
        
    	// The name must come immediately after HEADER, because HEADER leaves the name attribute's
    	// quote open.
    	sb.append(HEADER);
    	sb.append(normalize(stub.getName()));
    	sb.append(SYMPTOM_URL_ATTR);
    	sb.append(normalize(stub.getSymptomUrl()));
    	sb.append(LOCAL_LOCATION_ATTR);
    	sb.append(normalize(stub.getLocalExternalFileLocation()));
    	sb.append(SYMPTOMS_COMMENT);
		// These three lists are read once and are also used for the indexOf lookups below, so ids
		// and references agree only while the lists are not changed during export.
		symptoms = stub.getSymptoms();
		solutions = stub.getSolutions();
		directives = stub.getDirectives();
		
		//work progress bar
		int workCycleCnt = symptoms.size() + solutions.size() + directives.size();
		// The 8000 work units are shared by integer division. With 3000 items, each item reports 2
		// units, 6000 in total. With more than 8000 items, each item reports 0.
		final int WORK_CYC = 8000;
		int symOfs = 0;
		int solOfs = 0;
		int dirOfs = 0;
		
		if(!symptoms.isEmpty()){		
			for(int i = 0; i < symptoms.size(); i++){
				TRCSymptom currSym = (TRCSymptom)symptoms.get(i);
				List currSols = currSym.getSolutions();
				String solStr = ""; //$NON-NLS-1$
				//handle solutions
				if(!currSols.isEmpty()){
					int j;
					// Every solution except the last is followed by a space. For solutions at list
					// positions 2 and 0 this builds "Solution_2 Solution_0".
					for(j = 0; j < currSols.size() - 1; j++){
						// indexOf matches by equals; a solution missing from the runtime list
						// yields -1, giving Solution_-1.
						int index = solutions.indexOf((TRCSolution)currSols.get(j));
						solStr = solStr + "Solution_" + index + " "; //$NON-NLS-1$ //$NON-NLS-2$
					}
					int index = solutions.indexOf((TRCSolution)currSols.get(j));
					solStr = solStr + "Solution_" + index; //$NON-NLS-1$
				}
				// The loop index becomes the id, which is the same number that other elements use
				// when they refer to this symptom.
				sb.append(SYMPTOM_START);
				sb.append(i);
				sb.append(DESCRIPTION_ATTR);
				sb.append(normalize(currSym.getDescription()));
				sb.append(SOLUTIONS_SEPARATOR);
				// The solutions attribute is left out entirely when the symptom has no solutions.
				if(!solStr.equals("")){ //$NON-NLS-1$
					sb.append(SOLUTIONS_ATTR_START);
					sb.append(solStr);
					sb.append(QUOTE);
				}
				// The start tag is closed with a bracket, not a slash, because match patterns
				// follow as child elements.
				sb.append(TAG_CLOSE);				
				List patterns = currSym.getPattern();
				if(!patterns.isEmpty()){					
					for(int j = 0; j < patterns.size(); j++){
						TRCMatchPattern currPat = (TRCMatchPattern)patterns.get(j);
						sb.append(MATCH_PATTERN_START);
						sb.append(normalize(currPat.getName()));
						sb.append(VALUE_ATTR);
						sb.append(normalize(currPat.getValue()));
						sb.append(MATCH_PATTERN_END);
					}
				}
				monitor.worked(WORK_CYC/workCycleCnt);
		        // The closing tag is written after the patterns and after the progress update.
		        sb.append(SYMPTOM_END);
			}
		}
        sb.append(SOLUTIONS_COMMENT);
		if(!solutions.isEmpty()){
			for(int i = 0; i < solutions.size(); i++){
				TRCSolution currSol =(TRCSolution)solutions.get(i);
				List currDirs = currSol.getDirectives();
				String dirStr = ""; //$NON-NLS-1$
				if(!currDirs.isEmpty()){
					int j;
					// Builds the directives attribute the same way as solStr, for example
					// "Directive_1 Directive_3", with positions taken from the runtime directive
					// list.
					for(j = 0; j < currDirs.size() - 1; j++){
						int index = directives.indexOf((TRCDirective)currDirs.get(j));
						dirStr = dirStr + "Directive_" + index + " "; //$NON-NLS-1$ //$NON-NLS-2$
					}
					int index = directives.indexOf((TRCDirective)currDirs.get(j));
					dirStr = dirStr + "Directive_" + index; //$NON-NLS-1$
				}
				sb.append(SOLUTION_START);
				sb.append(i);
				sb.append(SOLUTION_DESCRIPTION_ATTR);
				sb.append(normalize(currSol.getDescription()));
				sb.append(SOLUTION_SEPARATOR);
				// Solutions without directives get no directives attribute.
				if(!dirStr.equals("")){ //$NON-NLS-1$
					sb.append(DIRECTIVES_ATTR_START);
					sb.append(dirStr);
					sb.append(ATTR_END);
				}
				monitor.worked(WORK_CYC/workCycleCnt);
		        // A solution has no children, so its element is closed as an empty tag.
		        sb.append(EMPTY_TAG_END);
			}
		}
    	sb.append(DIRECTIVES_COMMENT);
		if(!directives.isEmpty()){
			for(int i = 0; i < directives.size(); i++){
				TRCDirective currDir = (TRCDirective)directives.get(i);
				// A directive's id is its position i in the runtime directive list, which is the
				// number solutions refer to.
				sb.append(DIRECTIVE_START);
				sb.append(i);
				sb.append(DIRECTIVE_DESCRIPTION_ATTR);
				sb.append(normalize(currDir.getDescription()));
				sb.append(DIRECTIVE_STRING_ATTR);
				sb.append(normalize(currDir.getDirectiveString()));
				monitor.worked(WORK_CYC/workCycleCnt);
				sb.append(DIRECTIVE_END);
			}
		}
        // The footer is appended even when every list was empty, so the result is always a
        // complete document.
        sb.append(FOOTER);
        return sb.toString();
    }
}
