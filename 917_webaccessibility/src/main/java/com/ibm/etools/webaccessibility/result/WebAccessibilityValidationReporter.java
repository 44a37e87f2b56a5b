/*
 * Converts errors on document regions into markers on the current file and clears a file's
 * markers. Owner, helper, file and validator id are mutable fields that the two metadata setters
 * overwrite, so each report uses the values set last. The originalReporter argument is accepted
 * but not stored.
 */
package com.ibm.etools.webaccessibility.result;

import com.ibm.etools.webaccessibility.validation.WebAccessibilityHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.validation.internal.provisional.core.IReporter;
import org.eclipse.wst.validation.internal.provisional.core.IValidator;

class WebAccessibilityValidationReporter implements ValidationResultImpl.ValidationReporter {

	private IValidator owner;
	private WebAccessibilityHelper helper;
	private String validatorId ;
	private IFile file;

	WebAccessibilityValidationReporter(IValidator owner, WebAccessibilityHelper helper, IReporter originalReporter,IFile file2) {
		super();
		this.owner = owner;
		this.helper = helper;
		this.file = file2;
	}

	/**
	 * Only IFile targets are cleared, with DEPTH_INFINITE; null and any other object are ignored.
	 */
	public void clear(Object target) throws CoreException {
		if (target == null)			return;
		if (!(target instanceof IResource))			return;
		if (!(target instanceof IFile))			return;
		IFile file = (IFile) target;
		WebAccessibilityTaskListHelper tHelper = WebAccessibilityTaskListHelper.getHelper();			
		tHelper.removeTask(file,IResource.DEPTH_INFINITE);
	}

	public void report(int errorId, int severity, String category,String targetName, String attribute, String message,Object object) {
		if (!(object instanceof IndexedRegion))			return;
		IndexedRegion target = (IndexedRegion) object;		
		int offset = target.getStartOffset();
		int length = target.getEndOffset() - target.getStartOffset();
		int lineNo = helper.getLineNo(target) + 1 ; //Marker line numbers start from 1.
		WebAccessibilityTaskListHelper tlHelper = WebAccessibilityTaskListHelper.getHelper();
		tlHelper.addMarker(errorId,severity,category,targetName,attribute,message,offset,length,lineNo,file,owner,validatorId);
	}

	public void setReporterMetaData(IValidator owner2, WebAccessibilityHelper helper, IReporter originalReporter, IFile file){
		this.owner = owner2;
		this.helper = helper;
		this.file = file;
	}
	
	public void setReporterMetaDataByValidator(String validatorId){
		this.validatorId = validatorId;
	}
}
