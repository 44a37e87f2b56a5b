package com.ibm.etools.webtools.codebehind.java.extensions;

import com.ibm.etools.webtools.codebehind.java.nls.Messages;
import com.ibm.etools.javamodel.model.AbstractJavaModelTask;
import com.ibm.etools.javamodel.model.JavaModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IJavaElement;

public class JavaCBModel extends JavaModel {
	
	public JavaCBModel(IProject project, IPath codeBehindFile) {
		super(project, codeBehindFile);
	}
	
	public String getDocletClassificationKey() {
		return  "pcElementClass";
	}
	
	/**
	 * The key "pcElementClass" with the values action, data or tag picks a label, and data and tag
	 * depend on field or method. Any other combination returns null so the default description is
	 * used.
	 */
	public String getDocletDescription(int javaelementtype, String key, String value){
		if( "pcElementClass".equals(key) ){  //$NON-NLS-1$
			if( "action".equals(value) ){ 	// Now classify click action
				return Messages.JavaCBModel_0; 
			}
			else if( "data".equals(value) ){  // Now classify data.
				if( IJavaElement.FIELD == javaelementtype ){
					return Messages.JavaCBModel_1; 
				}
				else if( IJavaElement.METHOD == javaelementtype ){
					return Messages.JavaCBModel_2;  
				}
			}
			else if( "tag".equals(value) ){ // Now classify tags.
				if( IJavaElement.FIELD == javaelementtype ){ 
					return Messages.JavaCBModel_3; 
				}
				else if( IJavaElement.METHOD == javaelementtype ){ 
					return Messages.JavaCBModel_4; 
				}
			}
		}
		
		return null; // Not a special case, use default knowledge provided on tab
	}
	
	
	/**
	 * Override in subclasses to create a specific prepare for use task.
	 * @return
	 */
	protected AbstractJavaModelTask getPrepareTask(){
		return new PrepareCBModelTask();
	}
}
