/*
 * Hooks code-behind saving into the page designer's save-as and save-as-page-template operations.
 * For a JSF page with a code-behind adapter, the language's save preparation decides through
 * handleSaveAsTemplate which language and location the target should use.
 * CBModelSaveListener.savePageCode then saves the code and, for templates, records that choice.
 * Other kinds of save are ignored here.
 */
package com.ibm.etools.webtools.codebehind.internal.commands;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.page.SaveConfiguration;
import com.ibm.etools.webedit.common.page.SavePreparation;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.codebehind.api.CBLanguageInfo;
import com.ibm.etools.webtools.codebehind.api.CodeBehindLanguageRegistry;
import com.ibm.etools.webtools.codebehind.api.ICBLanguage;
import com.ibm.etools.webtools.codebehind.api.ICBLanguageFactory;
import com.ibm.etools.webtools.codebehind.api.ICBSavePreparation;
import com.ibm.etools.webtools.codebehind.core.api.CodeBehindCoreUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class CBTemplateSavePreparation implements SavePreparation {

	/**
	 * The editor domain is accepted but not kept.
	 */
	public CBTemplateSavePreparation(HTMLEditDomain pageDesigner) {
	}

	public boolean prepare(IFile sourceFile, IFile targetFile, IStructuredModel sm, SaveConfiguration saveConfig) {
		try{
		/*
		 * Only a save as page template or a save as may switch the code-behind language or location
		 */
		
		if(saveConfig.is("saveAsPageTemplate") || saveConfig.is("saveAs")) {
			CBLanguageInfo switchTo = new CBLanguageInfo();
			IDOMDocument targetXmlDoc = ((IDOMModel)sm).getDocument();
			
			 // Each early exit returns true so the save proceeds.
			 if (!JsfComponentUtil.isJsfPage(targetXmlDoc)) {
			
			 	return true;
			 }
		
			ICBLanguage targetCbAdapter = CodeBehindCoreUtil.getICBLanguage(targetXmlDoc);
			if(targetCbAdapter==null) {
				return true;
			}
			CBLanguageInfo targetInfo = targetCbAdapter.getCBInfo();
			ICBLanguageFactory factory = CodeBehindLanguageRegistry.getRegistry().getCodeBehindLanguageFactory(targetInfo.language);
			ICBSavePreparation prep = factory.getSavePreparation();
			
			if(prep!=null) {
				switchTo = prep.handleSaveAsTemplate(sourceFile,targetFile,targetXmlDoc,targetCbAdapter);
				// The target file's project, not the source file's, receives the code-behind code.
				CBModelSaveListener.savePageCode(targetXmlDoc, prep, switchTo, targetInfo, factory, targetCbAdapter, targetFile.getProject());				
			}
		}
		} catch(RuntimeException ex) {
			ex.printStackTrace();
		}
		// Returns true even after a runtime failure, so code-behind problems of that kind do not
		// block the save.
		return true;
	}

	/**
	 * No code-behind work is done after link fixup.
	 */
	public boolean prepareAfterLinkFixup(IFile sourceFile, IFile targetFile, IStructuredModel sm, SaveConfiguration saveConfig) {
		return true;
	}
}
