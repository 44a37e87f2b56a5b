/*
 * Collects the accessibility findings for one file and turns them into markers through one
 * reporter that is held in a static field and shared by every instance. Each constructor call
 * either creates that reporter or overwrites its owner, helper and file, so all instances report
 * to whichever file was set last. Callers set a target region before calling setError or
 * setStatus, because both read the current target. Status 1 records the target as a skip root, and
 * isSkipped then answers for nodes beneath it.
 */
package com.ibm.etools.webaccessibility.result;

import com.ibm.etools.webaccessibility.ValidationResult;
import com.ibm.etools.webaccessibility.validation.WebAccessibilityHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.validation.internal.provisional.core.IReporter;
import org.eclipse.wst.validation.internal.provisional.core.IValidationContext;
import org.eclipse.wst.validation.internal.provisional.core.IValidator;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Validation result that reports errors through a shared
 * WebAccessibilityValidationReporter.
 *  
 */
public class ValidationResultImpl implements ValidationResult {
	
	/**
	 * Static, so it is created once and reused; a later constructor call redirects reporting for
	 * every existing instance too.
	 */
	private static WebAccessibilityValidationReporter reporter = null ;

	private int status;

	private IndexedRegion target;
	
	//This is the tag of which all contents will not be checked.
	private Node skip;

	public ValidationResultImpl(IValidator owner, IValidationContext helper, IReporter originalReporter ,IFile file) {
		super();
		// The helper argument is cast to WebAccessibilityHelper on both paths, so any other
		// IValidationContext fails with ClassCastException.
		if( reporter == null ){
			reporter = new WebAccessibilityValidationReporter(owner ,(WebAccessibilityHelper) helper , originalReporter,file);
		}
		else {
			reporter.setReporterMetaData(owner, (WebAccessibilityHelper) helper, originalReporter,file);
		}
	}

	public void setStatus(int status) {
		this.status = status;
		// Status 1 captures the current target as the skip root, so setTarget must come first; any
		// other status clears it. The target must also be a DOM Node for the cast to succeed.
		switch (status) {
			case 1 :
				skip = (Node)target ;
				break;
			default :				
				skip = null ;
				break;
		}
	}

	public final int getStatus() {
		return status;
	}
	
	public void setTarget(IndexedRegion node) {
		this.target = node;
	}

	public boolean isSkipped(Node node){
		return isParentFor(skip,node);
	}
	
	/**
	 * Searches parent's descendants depth first and matches by start offset, not identity. For
	 * example, if the skip element starts at 10 and a child starts at 15, a node starting at 15
	 * returns true. The parent itself is never compared. Every child and the node must be
	 * IndexedRegion.
	 */
	private boolean isParentFor(Node parent, Node node) {
		if( parent == null ){			return false ;		}
		NodeList children = parent.getChildNodes();
		if( children == null ){			return false ;		}
		for (int i = 0; i < children.getLength(); i++) {
			int position = ((IndexedRegion)children.item(i)).getStartOffset() - ((IndexedRegion)node).getStartOffset() ;
			if( position == 0 )		return true ;
			boolean answer = isParentFor(children.item(i),node);
			if( answer )					return true;			
		}
		return false;		
	}

	public void setError(int errorId, int severity, String catetory, String targetName ,String attribute, String message) {
		// Errors raised while no target is set are dropped silently.
		if ( target == null ) {			return;		}
		reporter.report(errorId, severity, catetory, targetName,attribute,message ,target);
	}

	public void clearMessages(Object target) throws CoreException {
		reporter.clear(target);
	}

	/**
	 * Separates ValidationResultImpl from the reporter it forwards to; the only implementation
	 * shown is WebAccessibilityValidationReporter.
	 */
	interface ValidationReporter {
		void setReporterMetaData(IValidator owner, WebAccessibilityHelper helper, IReporter originalReporter, IFile file);
		void setReporterMetaDataByValidator(String validatorId);
		void report(int errorId, int severity, String catetory, String targetName ,String attribute, String message, Object target);
	}
	
	public void setReporterMetaDataByValidator(String validatorId) {
		reporter.setReporterMetaDataByValidator(validatorId);
	}
}
