/*
 * Before a page is saved under a new name or as a template, this carries its code-behind reference
 * over. It acts only on JSF pages that have a code-behind adapter. The language's save preparation
 * picks the language and location to switch to. The work then passes to
 * CBModelSaveListener.savePageCode, using the new file's project. Other save configurations and
 * other pages are left untouched, and prepare returns true on every path.
 */
package com.ibm.etools.jsf.pagecode.internal.commands;

import com.ibm.etools.webtools.codebehind.api.CBLanguageInfo;
import com.ibm.etools.webtools.codebehind.api.CodeBehindLanguageRegistry;
import com.ibm.etools.webtools.codebehind.api.ICBLanguage;
import com.ibm.etools.webtools.codebehind.api.ICBLanguageFactory;
import com.ibm.etools.webtools.codebehind.api.ICBSavePreparation;
import com.ibm.etools.webtools.codebehind.core.api.CodeBehindCoreUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.page.SaveConfiguration;
import com.ibm.etools.webedit.common.page.SavePreparation;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * This class handles updating code behind ref entries when the file is copied
 */
public class CBTemplateSavePreparation implements SavePreparation {

	/**
	 * @param editor
	 */
	public CBTemplateSavePreparation(HTMLEditDomain editor) {
		super();
	}
	
	public boolean prepare(IFile currentFile, IFile newFile, IStructuredModel currentModel, SaveConfiguration config) {
		try {
				// Only the "saveAsPageTemplate" and "saveAs" configurations trigger the update; an
				// ordinary save skips straight to returning true.
				if ( (config.is("saveAsPageTemplate") || (config.is("saveAs")) )) {
					CBLanguageInfo switchTo = new CBLanguageInfo();
					IDOMDocument targetXmlDoc = ((IDOMModel) currentModel).getDocument();
					if (!JsfComponentUtil.isJsfPage(targetXmlDoc)) {
						// A non-jsf page; Nothing to worry about
						return true;
					}
					
					ICBLanguage targetCbAdapter = CodeBehindCoreUtil.getICBLanguage(targetXmlDoc);
					if (targetCbAdapter == null) {
						return true;
					}
					CBLanguageInfo targetInfo = targetCbAdapter.getCBInfo();
					ICBLanguageFactory factory = 
						CodeBehindLanguageRegistry.getRegistry().getCodeBehindLanguageFactory(targetInfo.language);
					ICBSavePreparation prep = factory.getSavePreparation();
					if (prep != null) {
						// The preparation's result replaces the empty switchTo. If it carries
						// neither a language nor a location, savePageCode keeps the page's current
						// language and location.
						switchTo = prep.handleSaveAsTemplate(currentFile, newFile, targetXmlDoc, targetCbAdapter);
						
						// The project passed on is newFile's, so save listeners are created for
						// the copy's project rather than the current file's.
						CBModelSaveListener.savePageCode(targetXmlDoc, prep, switchTo, targetInfo, 
									 					 factory, targetCbAdapter, newFile.getProject());
					}
				}			
		}		
		catch (RuntimeException exc) {
			// Runtime failures are printed and not rethrown, so prepare still returns true.
			exc.printStackTrace();
		}
		return true;
	}

	public boolean prepareAfterLinkFixup(IFile currentFile, IFile newFile, IStructuredModel currentModel, SaveConfiguration config) {
		return true;
	}

	
}
