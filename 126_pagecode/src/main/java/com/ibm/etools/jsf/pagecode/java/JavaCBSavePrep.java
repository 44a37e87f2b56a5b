package com.ibm.etools.jsf.pagecode.java;

import com.ibm.etools.jsf.pagecode.api.CBLanguageInfo;
import com.ibm.etools.jsf.pagecode.api.CodeBehindUtil;
import com.ibm.etools.jsf.pagecode.api.ICBLanguage;
import com.ibm.etools.jsf.pagecode.api.ICBSavePreparation;
import com.ibm.etools.jsf.pagecode.core.api.CodeBehindCoreUtil;
import com.ibm.etools.jsf.pagecode.internal.CBLanguageAdapter;
import com.ibm.etools.jsf.pagecode.internal.commands.SwitchCBBindingsCommand;
import com.ibm.etools.jsf.pagecode.java.extensions.CopyCBModelTask;
import com.ibm.etools.jsf.pagecode.java.extensions.MoveCBModelTask;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.javamodel.api.JavaModelManager;

import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Prepares Java code behind for "Save As" and "Save As Template".
 * 1) If the current page and the target have the same Java code behind info,
 *    the code behind class is copied into the target's package, a new managed
 *    bean is created and the target document's bindings are switched to it.
 * 2) If the current page has no code behind and the target uses Java code behind,
 *    the code behind file is moved into the target's package.
 * 3) If the current page has no code behind and the target uses another language,
 *    the target's code behind info is used as is.
 */
public class JavaCBSavePrep implements ICBSavePreparation {

	/**
	 * Based on the current file and its code behind, creates the appropriate
	 * code behind for the file represented by the target.
	 * @param currentFile Current file
	 * @param targetFile Target file
	 * @param targetXmlDoc DOM document for target file
	 * @param targetCbAdapter CB adapter for target file
	 * @return The code behind info to use for the target file; empty if nothing was done.
	 */
	public CBLanguageInfo handleSaveAsTemplate(IFile currentFile, IFile targetFile, IDOMDocument targetXmlDoc, ICBLanguage targetCbAdapter) {
		// Returned as is when the current page is not a JSF page, when an exception is caught, or
		// when a Java-to-Java copy is skipped because the infos differ.
		CBLanguageInfo switchTo = new CBLanguageInfo();
		CBLanguageInfo targetInfo = targetCbAdapter.getCBInfo();
		try {
			if(JsfComponentUtil.isJsfPage(currentFile)) {
				IModelManager manager = StructuredModelManager.getModelManager();
				IStructuredModel currentModel = null;
				try {
					// Read-only model; every path through the finally releases it, so it must not
					// be kept or edited past this block.
					currentModel = manager.getModelForRead(currentFile);
					IDOMDocument currentXmlDoc = ((IDOMModel)currentModel).getDocument();
					ICBLanguage currentCBAdapter = CodeBehindCoreUtil.getICBLanguage(currentXmlDoc);
					// The raw info is read, not getCBInfo(), so that a page with no code behind of
					// its own shows up as null here.
					CBLanguageInfo currentInfo = ((CBLanguageAdapter)currentCBAdapter).getRawCBInfo();				
					if( currentInfo != null ) {
						// Is current doc also a Java codebehind location & language?
						if( currentInfo.equals(targetInfo)
								&& currentInfo.language.equalsIgnoreCase("java") ) {	//-$NON-NLS-1$
							// Copy first, then create the bean: createManagedBean must see the
							// copied class's target file. If the copy is skipped, switchTo stays
							// empty but the bean and rebinding still run.
							switchTo = copyCodeBehindFile(currentFile, targetFile, currentInfo, targetInfo);
							// Rebind the target document from the old managed bean to the new one
							String oldBean = CodeBehindUtil.getManagedBeanName(currentXmlDoc);
							// The old bean name is passed so the new bean can be derived from it;
							// the result is the name the target's bindings are switched to.
							String newBean = FacesConfigUtil.createManagedBean(targetFile.getProject(), targetFile, oldBean, null, null, false);
							SwitchCBBindingsCommand rebind = new SwitchCBBindingsCommand(targetXmlDoc, oldBean, newBean);
							rebind.execute();
						}

					}else{
						// If the source document, which has no codebehind, is being saved
						// as a Java template then move the codebehind
						if( targetInfo.language.equalsIgnoreCase("java") ) { //-$NON-NLS-1$
							// Move the code behind file next to the target page
							switchTo = moveCodeBehindFile(currentFile, targetFile, targetInfo);						
						}else{
							// Another language has nothing to move, so the target's own info is
							// handed back unchanged.
							switchTo = targetInfo;						
						}
					}
				} finally {
					// currentModel stays null when getModelForRead throws, so the release is
					// guarded.
					if(null != currentModel) {
						currentModel.releaseFromRead();
					}
				}
			}
		} catch (IOException e) {
			// IO and core failures are printed and swallowed, so callers only ever see a possibly
			// empty info.
			e.printStackTrace();
		} catch (CoreException e) {					
			e.printStackTrace();
		}
		return switchTo;
	}
	
	/**
	 * Moves the code behind Java file represented by the given info into the
	 * package generated for the target file.
	 * @return The code behind info for the moved file
	 */
	public CBLanguageInfo moveCodeBehindFile(IFile currentFile, IFile targetFile, CBLanguageInfo currentInfo) {
		
		CBLanguageInfo switchTo = new CBLanguageInfo();
		
		// Build the model based on the current code behind source
		JavaModel model = JavaModelManager.getInstance().getModel("codebehind", currentFile.getProject(), currentInfo.location); //$NON-NLS-1$
		try {
		    IVirtualComponent component = ComponentCore.createComponent( targetFile.getProject());
		    IPath jsfPath = JavaCodeUtil.getWebContentRelativePath(component, targetFile.getFullPath());	    
			// This overload differs from the one in copyCodeBehindFile, which passes false as a
			// third argument.
			IPackageFragment destination = JavaLocationGenerator.getDestinationPackage(targetFile.getProject(), jsfPath);
			if( null != destination ) {
				MoveCBModelTask moveCmd = new MoveCBModelTask();
				moveCmd.setDestination(destination);
				
				// Now perform the move 
				model.runBackgroundJavaTaskAsJob(moveCmd, null);
				
				IFolder folder = null;
				try {
					folder = (IFolder) destination.getCorrespondingResource();				
					String cbFileName = model.getJavaFile().getName();
					// findMember returns null if the file is not yet in the destination folder,
					// and the next line would then fail.
					IFile newCbFile = (IFile) folder.findMember(cbFileName);
				    switchTo.location = newCbFile.getProjectRelativePath().makeAbsolute();
				} catch (JavaModelException e1) {					
					e1.printStackTrace();
				}
			}
			// Language is set even when no destination was found, so the result can have a
			// language but no location.
			switchTo.language = currentInfo.language;
		} finally {
			model.release();
		}
		return switchTo;
	}
	
	

	/**
	 * Copies the code behind Java file of the current page into the package
	 * generated for the target file and creates a managed bean entry for the copy.
	 * @param currentFile The current page.
	 * @param targetFile The page the copy is made for.
	 * @param currentInfo The code behind info of the current page.
	 * @param targetInfo The code behind info of the target page.
	 * @return The code behind info for the copy; empty if no copy was made.
	 */
	public CBLanguageInfo copyCodeBehindFile(IFile currentFile, IFile targetFile, CBLanguageInfo currentInfo, CBLanguageInfo targetInfo) {
		CBLanguageInfo switchTo = new CBLanguageInfo();
		
		// Build the model based on the current code behind source
		JavaModel currentModel = JavaModelManager.getInstance().getModel("codebehind", currentFile.getProject(), currentInfo.location); //$NON-NLS-1$
	    IVirtualComponent component = ComponentCore.createComponent( targetFile.getProject());
	    IPath jsfPath = JavaCodeUtil.getWebContentRelativePath(component, targetFile.getFullPath());
		IPackageFragment destination = JavaLocationGenerator.getDestinationPackage(targetFile.getProject(), jsfPath, false);
		if( null != destination ) {
			CopyCBModelTask copyCmd = new CopyCBModelTask();
			copyCmd.setDestination(destination);
			// The copy is named after the target page, so getNewCUName below must derive the same
			// name to find it.
			copyCmd.setNewName( targetFile.getName() );
			// With force off, an existing file in the destination is not overwritten.
			copyCmd.setForce(false);
			
			// Now perform the copy
			try {
				currentModel.runBackgroundJavaTaskAsJob(copyCmd, null);				
			} finally {
				currentModel.release();
			}
			
			// Open the new code behind model in order to add the bean
			IFolder destinationFolder = JavaLocationGenerator.getDestinationFolder(targetFile.getProject(), jsfPath);
			// Looks the copy up by the target page name; null means the copy is not there, and
			// switchTo is returned empty.
			IFile newCBFile = JavaCodeUtil.getNewCUName(destinationFolder, targetFile.getName());
			if( null != newCBFile ) {
				IPath newFilePath = newCBFile.getProjectRelativePath().makeAbsolute();
				// Reuses the variable for a second model over the new file; it is released
				// separately from the first.
				currentModel = JavaModelManager.getInstance().getModel( "codebehind", newCBFile.getProject(), newFilePath); //$NON-NLS-1$
				CreateManagedBeanEntryTask createBeanCmd = new CreateManagedBeanEntryTask(targetFile);
				try {
					currentModel.runBackgroundJavaTaskAsJob(createBeanCmd, null);
				} finally {
					currentModel.release();
				}
				switchTo.language = targetInfo.language;
				switchTo.location = newFilePath;
			}
		}
		return switchTo;
	}

	/**
	 * @param targetXmlDoc DOM document of the target page
	 * @return true if the target page is a JSF page.
	 */
	public boolean shouldBeSaved(IDOMDocument targetXmlDoc) {
		boolean isJsfPage = false;
		isJsfPage = JsfComponentUtil.isJsfPage(targetXmlDoc);
		return isJsfPage;
	}

}
