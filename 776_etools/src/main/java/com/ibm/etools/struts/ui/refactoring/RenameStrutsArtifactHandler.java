/*
 * Starts a rename refactoring for the Struts link behind the current selection. execute adapts the
 * first selected element to an ILink and chooses a rename processor from the link's specialized
 * type id. It then works out where the old name sits in the file. Exception links use a trimmed
 * range of the link text. Action, form-bean and forward links search for the name after an
 * attribute marker ("path=" or "name=") in the link's context text. Only when a position is found
 * does it open a RenameTextWizard over that file range.
 */
package com.ibm.etools.struts.ui.refactoring;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.references.refactoring.processor.FileTextRange;
import com.ibm.etools.references.refactoring.processor.RenameTextRangeProcessor;
import com.ibm.etools.references.ui.refactoring.RenameTextWizard;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.refactoring.processors.RenameActionMappingProcessor;
import com.ibm.etools.struts.refactoring.processors.RenameFormBeanProcessor;
import com.ibm.etools.struts.refactoring.processors.RenameGlobalExceptionProcessor;
import com.ibm.etools.struts.refactoring.processors.RenameGlobalForwardProcessor;
import com.ibm.etools.struts.refactoring.processors.RenameLocalExceptionProcessor;
import com.ibm.etools.struts.refactoring.processors.RenameLocalForwardProcessor;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ltk.ui.refactoring.RefactoringWizardOpenOperation;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * Rename handler for struts ILink objects.  Selects the correct refactoring processor based on the content of the ILink.
 */
public class RenameStrutsArtifactHandler extends AbstractHandler {

    /**
     * Form-bean and forward names are searched for after this marker in the context text.
     */
    private static final String NAME_ATTRIBUTE = "name="; //$NON-NLS-1$
    /**
     * Action mapping names are searched for after this marker, because the rename targets the
     * mapping's path.
     */
    private static final String PATH_ATTRIBUTE = "path="; //$NON-NLS-1$
    
	/**
	 * Constructor for RenameStrutsArtifactHandler
	 */
	public RenameStrutsArtifactHandler() {
		super();
	}

	/**
	 * @see IHandler#execute(ExecutionEvent)
	 */
	public Object execute(ExecutionEvent event) throws ExecutionException {
		Shell activeShell = HandlerUtil.getActiveShell(event);
		ISelection sel = HandlerUtil.getCurrentSelection(event);
		if (sel instanceof IStructuredSelection) {
			Object o = ((IStructuredSelection)sel).getFirstElement();
			// Elements that are not IAdaptable, or that do not adapt to ILink, leave the handler
			// doing nothing, and it returns null.
			if (o instanceof IAdaptable) {
				ILink link = (ILink)((IAdaptable)o).getAdapter(ILink.class);
				
				if (link != null) {
				    RenameTextRangeProcessor processor = null;
				    String attribute = null;
				    // If no branch matches the type id, processor and attribute stay null and
				    // offset stays -1, so no wizard is opened.
				    if ("struts.action.link".equals(link.getSpecializedType().getId())) {
				        processor = new RenameActionMappingProcessor(); 
				        attribute = PATH_ATTRIBUTE;
				    }
				    else if ("struts.formbean.link".equals(link.getSpecializedType().getId()) || 
				            "struts.actionformbean.link".equals(link.getSpecializedType().getId())) {
				        processor = new RenameFormBeanProcessor(); 
				        attribute = NAME_ATTRIBUTE;
                    }
                    else if ("struts.exception.link".equals(link.getSpecializedType().getId())) { //$NON-NLS-1$
                        // A missing scope parameter counts as global. Only a present value other
                        // than "global" selects the local processor.
                        String scope = link.getParameter("struts.paramScope"); //$NON-NLS-1$
                        boolean isLocal = scope != null && !scope.equals("global"); //$NON-NLS-1$
                        if (isLocal) 
                            processor = new RenameLocalExceptionProcessor();
                        else
                            processor = new RenameGlobalExceptionProcessor();
                    }
                    else if ("struts.forward.link".equals(link.getSpecializedType().getId())) { //$NON-NLS-1$
                        String scope = link.getParameter("struts.paramScope"); //$NON-NLS-1$
                        boolean isLocal = scope != null && !scope.equals("global"); //$NON-NLS-1$
                        if (isLocal) 
                            processor = new RenameLocalForwardProcessor();
                        else
                            processor = new RenameGlobalForwardProcessor();
                        attribute = NAME_ATTRIBUTE;
				    }
				    int offset = -1;
                    int length = -1;
                    String oldTxt = null;
				    // Exception links set no attribute, so their position comes from the trimmed
				    // link range and not from a search of the context text.
				    if ("struts.exception.link".equals(link.getSpecializedType().getId())) { //$NON-NLS-1$
				        if (link.getLinkLocation() != null) {	
				            TextRange range = AbstractWebProvider.createTrimmedRange(link);
                            // The range offset is relative to the link text, so it is added to the
                            // link's start offset in the file to give an absolute file offset.
                            offset = link.getLinkLocation().getOffset() + range.getOffset();
                            length = range.getLength();
                            oldTxt = link.getLinkText().substring(range.getOffset(), range.getLength() + range.getOffset());
				        }
				        
                    }
				    else if (link.getName() != null && attribute != null){
				        String context = link.getContextText();
				        // Example: with context text `<action path="/login"` and attribute
				        // "path=", the marker is found at 8. The name search then starts at 13 and
				        // finds "/login" at 14. The file offset becomes the context start plus 14,
				        // and the length is 6.
				        int index = context.indexOf(attribute);
				        index = context.indexOf(link.getName(), index + attribute.length());
					if (index >= 0) {
						offset = link.getContextLocation().getOffset() + index;
                                length = link.getName().length();
                                oldTxt = link.getContextText().substring(index, length + index);
					}

				    }
					// An offset of -1 means no position was found, so no refactoring is started.
					if (offset >= 0){
                            FileTextRange fileTextRange;
                            fileTextRange = new FileTextRange((IFile) link.getContainer().getResource(), length, offset);

					RenameTextWizard wizard = new RenameTextWizard(oldTxt, fileTextRange, processor);
					RefactoringWizardOpenOperation operation= new RefactoringWizardOpenOperation(wizard);
					try{
						// Runs the wizard on the active shell with the localized title. If it is
						// interrupted, the exception is caught and nothing more happens.
						operation.run(activeShell, ResourceHandler.RenameStrutsArtifactHandler_RenameStrutsArtifact);		 	
					} catch(InterruptedException exception) {
						//Do nothing
					} 
				}
				}
			}
		}
		return null;
	}
}
