/*
 * Drives a rename wizard for one element of a refactoring. The constructor takes the element from
 * the refactoring's first argument and picks a name validator and a local-name helper for its
 * element type. The input page sends every edit of its text field to validateNewName. That method
 * first records the derived local name in the shared rename arguments, then stops at the first
 * failing check: name rules, file-name rules, required file suffixes, and references that would
 * break.
 */
package com.ibm.etools.mft.refactor.ui.wizards;

import com.ibm.bpm.index.search.IElementRefSearcher;
import com.ibm.bpm.index.util.QName;
import com.ibm.etools.mft.index.MBIndexConstants;
import com.ibm.etools.mft.index.search.ElementRefSearcher;
import com.ibm.etools.mft.refactor.ui.IFileNameValidate;
import com.ibm.etools.mft.refactor.ui.ILocalNameUtils;
import com.ibm.etools.mft.refactor.ui.MBRefactorUtils;
import com.ibm.etools.mft.refactor.ui.RefactorUIPluginMessages;
import com.ibm.etools.mft.refactor.ui.change.RenameArguments;
import com.ibm.etools.mft.refactor.ui.pages.RenameInputWizardPage;
import com.ibm.etools.mft.refactor.ui.validation.INameValidate;
import com.ibm.wbit.refactor.ChangeArguments;
import com.ibm.wbit.refactor.Refactoring;
import com.ibm.wbit.refactor.elementlevel.IElement;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

public class MBRenameRefactoringWizard extends MBRefactoringWizard {
	
	public static final String copyright = "Licensed Material - Property of Sample Vendor " +
		 "  5724-I66 (C) Copyright Sample Vendor 2005, 2011 - All Rights Reserved." +
		  " Note to U.S. Government Users Restricted Rights -" +
		  " Use, duplication or disclosure " +
		  "restricted by GSA ADP Schedule Contract with Sample Vendor.".intern();

	private String fInputPageDescription;
	
	private RenameArguments changeArgs;
	
	private INameValidate validator;
	
	private ILocalNameUtils localNameUtils;

	private RenameInputWizardPage fInputPage;

	private String initValue;

	public MBRenameRefactoringWizard(Refactoring ref) {
		super(ref, 4);
		setDefaultPageTitle(RefactorUIPluginMessages.MBRefactor_renamePage_title);		
		fInputPageDescription= RefactorUIPluginMessages.MBRefactor_renamePage_description;
		
	
		// Index 0 must hold RenameArguments, or this cast throws; the helpers below are chosen by
		// the changing element's type.
		changeArgs = (RenameArguments)ref.getArguments()[0];		
		validator = MBRefactorUtils.getElementValidator(changeArgs.getChangingElement().getElementType());	
		localNameUtils = MBRefactorUtils.getLocalNameUtils(changeArgs.getChangingElement().getElementType());
	}
	
	/**
	 * @param ref
	 * @param value initial value shown in the input page's edit field
	 */
	public MBRenameRefactoringWizard(Refactoring ref,String value) {
		 this(ref);
		 // With the one-argument constructor initValue stays null, and that null is still passed
		 // to the page in addUserInputPages.
		 this.initValue = value;
		
	}
		
	protected void addUserInputPages() {
		IElement element = changeArgs.getChangingElement();		
	
		String currentName = localNameUtils.getEditableName(element); 
			// The page is built from the element's editable name, and the optional initial edit
			// value is set on it afterwards.
			fInputPage= createInputPage(fInputPageDescription, currentName);
		fInputPage.setInitialEditValue(initValue);
		addPage(fInputPage);
	}
	
	protected RenameInputWizardPage createInputPage(String message, String initialName) {
		// The anonymous subclass sends the page's field validation to the wizard, so every check
		// lives in validateNewName.
		return new RenameInputWizardPage(message, true, initialName,changeArgs){
			protected RefactoringStatus validateTextField(String newName) {
				return MBRenameRefactoringWizard.this.validateNewName(newName);
			}};
	}	

	protected RefactoringStatus validateNewName(String newName){
		IElement element = changeArgs.getChangingElement();
		
		String newLocalName = localNameUtils.getNewLocalName(element,newName);		
		// The new local name is stored before any check runs, so a rejected name is recorded too,
		// and the suffix loop below can read it when changeArgs is among the refactoring's
		// arguments.
		changeArgs.setNewLocalName(newLocalName);
		
		RefactoringStatus status;
		
		status = validator.validateNewName(newName);
		
		if (!status.isOK())
			return status;
		
		// The file-specific check runs only for file-aware validators while the page keeps file
		// names synchronized. Otherwise the status stays the OK result from the basic check.
		if (validator instanceof IFileNameValidate){
			if (fInputPage.isSynchronizeFileName()){
				status = ((IFileNameValidate)validator).validateNewName(newName, fInputPage.getInitialValue(), element.getContainingFile());
			}
		}
		if (!status.isOK())
			return status;
		
		// Every rename argument is checked, not only this element. For example, an MXSD file whose
		// new local name is "Order.xsd" fails because it does not end in "mxsd".
		ChangeArguments[] changeArguments = ((Refactoring)getRefactoring()).getArguments();
		if (changeArguments != null) {
			for (int i = 0; i < changeArguments.length; i++) {
				if (changeArguments[i] instanceof RenameArguments) {
					RenameArguments r = (RenameArguments) changeArguments[i];
					QName changingElementType = r.getChangingElement().getElementType();
					if ((changingElementType ==  MBIndexConstants.INDEX_QNAME_MXSDFILE) && !r.getNewLocalName().endsWith("mxsd")) {
						return RefactoringStatus.create(new Status(IStatus.ERROR, "com.ibm.etools.mft.refactor.ui", RefactorUIPluginMessages.RenameInputWizardPage_error_invalid_mxsd_file_name, null));
					}
					if ((changingElementType ==  MBIndexConstants.INDEX_QNAME_WSDLFILE) && !r.getNewLocalName().endsWith("wsdl")) {
						return RefactoringStatus.create(new Status(IStatus.ERROR, "com.ibm.etools.mft.refactor.ui", RefactorUIPluginMessages.RenameInputWizardPage_error_invalid_wsdl_file_name, null));
					}				
				}
			}
		}	
		
		// When references will not be rewritten, any existing reference to the element's type and
		// name is an error. An interrupted search falls through to success.
		if (!((Refactoring)getRefactoring()).isUpdateReferences()) {
			IElementRefSearcher searcher = new ElementRefSearcher();        			
			
			try {				
				if (searcher.findReferencesTo(element.getElementType(), element.getElementName(), new NullProgressMonitor()).length>0){
					return RefactoringStatus.createErrorStatus(RefactorUIPluginMessages.RenameInputWizardPage_references_broken);
				}				
			}
			catch(InterruptedException ex){
				// interrupted search is ignored
			}
		}
		
		// An empty RefactoringStatus counts as OK, which lets the page accept the name.
		return new RefactoringStatus();
	}
}
