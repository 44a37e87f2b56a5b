/*
 * Scans every method of the model's type, reads its Javadoc, and for the paramBean, resultBean and
 * action tags parses an id. For each key it keeps one more than the highest id seen, starting from
 * "1" and stored as a string. AddJavaBeanUITask reads the result through getSuggestedIds after
 * executeTask.
 */
package com.ibm.etools.jsf.pagecode.jsf.support.dialogs;

import com.ibm.etools.jsf.pagecode.pdm.util.DocletParser;
import com.ibm.etools.javamodel.model.AbstractJavaModelTask;
import com.ibm.etools.javamodel.model.JavaDocInfo;
import com.ibm.etools.javamodel.model.JavaModel;
import com.ibm.etools.javamodel.commands.ReadMethodCommand;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

/**
* Compute suggested IDs for property elements that we need to initialize.
*
*/
public class IDProviderTask extends AbstractJavaModelTask{
	
	private Map suggestedIds;
	/**
	 * Order matters: for each method only the first key whose tag yields a parsable id is counted.
	 */
	private String[] keys = new String[]{"paramBean", "resultBean", "action"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	
	public IDProviderTask(){
		suggestedIds = new HashMap();
		
		suggestedIds.put("paramBean", "1"); //$NON-NLS-1$ //$NON-NLS-2$
		suggestedIds.put("resultBean", "1"); //$NON-NLS-1$ //$NON-NLS-2$
		suggestedIds.put("action", "1"); //$NON-NLS-1$ //$NON-NLS-2$

	}
	
	public String getDisplayName() {
		return "MethodIDProviderTask"; //$NON-NLS-1$
	}

	public void executeTask(JavaModel model, IProgressMonitor monitor) throws JavaModelException {
		// 1. get all methods from the JavaModel
		IType type = model.getType();
		IMethod[] methods = type.getMethods();
		
		// Each method is read back by name alone, so overloaded methods share one lookup.
		for(int i = 0; i < methods.length; i++){
			ReadMethodCommand rCmd = new ReadMethodCommand();
			rCmd.setIdentifier(methods[i].getElementName());
			rCmd.execute(model, monitor);
			JavaDocInfo jdInfo= rCmd.getJavadoc();

			if(jdInfo != null){			
				for(int j = 0; j < keys.length; j++){
					if(processEntry(jdInfo, keys[j]))
						break;
				}
			}
		}
	}
	
	private boolean processEntry(JavaDocInfo jdInfo, String entryName){
		boolean ret = false;
		// 1. get the comment string
		try{
			String commentString = jdInfo.getCommentForTag(entryName);
			
			if(commentString != null){
				// 2. get an integer value from the comment
				DocletParser dParser = new DocletParser(commentString);
				Map parsedValues = dParser.parse();
				String commentId = (String)parsedValues.get("id"); //$NON-NLS-1$
				
				if(commentId != null){
					// A found id at or above the stored value raises it to id + 1, e.g. stored "1"
					// and id 3 give "4", after which an id 2 changes nothing; a non-numeric id
					// throws NumberFormatException, leaving the value as it is and returning false
					// so the next key is tried.
					int id = Integer.parseInt(commentId);
					
					int currentMax = Integer.parseInt((String)suggestedIds.get(entryName));
					if(id >= currentMax){
						id++;
						suggestedIds.put(entryName, String.valueOf(id));
					}
					ret = true;
				}
			}
		}
		catch(NumberFormatException e){
			// just don't reset the value
		}
		return ret;
	}
	
	public Map getSuggestedIds(){
		return suggestedIds;
	}
}
