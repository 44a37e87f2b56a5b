/*
 * Wizard page that shows a tree mapping the page's contents onto regions of the chosen page
 * template. createControl builds the tree widget and routes its messages and error state back to
 * this page. Each time the page becomes visible, it reads the template and source models from the
 * wizard's region data. It aligns the encoding of generated pages with the template's, then pushes
 * into the tree only the models that changed since the last showing. Hiding the page releases the
 * tree's thumbnail.
 */
package com.ibm.etools.iseries.webtools.template.wizard;

import com.ibm.etools.iseries.webtools.WebInt.WTWebIntRegionData;
import com.ibm.etools.iseries.webtools.WebInt.WebIntFileUtils;
import com.ibm.etools.iseries.webtools.WebInt.WebIntResources;
import com.ibm.etools.iseries.webtools.WebInt.WebIntWizardHelpIDs;
import com.ibm.etools.iseries.webtools.WebInt.WebInterActionWiz;
import com.ibm.etools.iseries.webtools.WebInt.WebUIParser;
import com.ibm.etools.iseries.webtools.template.util.PageTemplateIWCLUtil;
import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.wizards.applytpl.selectregions.AbstractSpecifyContentDomTreeWidget;
import com.ibm.etools.webpage.template.wizards.model.ApplyTemplateDataModel;
import com.ibm.etools.webpage.template.wizards.model.StaticApplyTemplateDataModel;
import com.ibm.etools.webpage.template.wizards.model.TemplateWizardDataModel;
import com.ibm.etools.webpage.template.wizards.pages.msg.IMsgCommonParts;
import com.ibm.etools.webpage.template.wizards.pages.msg.IMsgWizPageCommon;
import com.ibm.etools.webpage.template.wizards.util.SelectRegionsUtil;
import com.ibm.etools.webpage.template.wizards.util.WizardFileUtil;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Wizard page that maps the page contents to the regions of the selected page template.
 */


public class ApplyIWCLMappingPage extends WizardPage implements IMsgCommonParts, IMsgWizPageCommon {
 
	public static final String Copyright = "(C) Copyright Example Software 2004-2006.  All Rights Reserved."; //$NON-NLS-1$

	 /**
	  * Set in createControl; setVisible uses it, so the controls must be created before the page
	  * is first shown.
	  */
	 private WebInterActionWiz		 wizard;
	 private StaticApplyTemplateDataModel	 templateDataModel;
	 /**
	  * Template model last pushed into the tree; compared with equals on each showing to tell
	  * whether the template changed.
	  */
	 private StaticApplyTemplateDataModel	 templateDataModelCache = null;
	 private IDOMModel                  sourceFileModelCache = null;
	 private IDOMModel                  sourceFileModel = null;
	 /**
	  * Null until createControl runs, which is why disposeThumbnail checks it.
	  */
	 protected AbstractSpecifyContentDomTreeWidget 	 widDomTree;
	private String		 pageMsg = null;
	private int			 pageState;
    
	/**
	 * Constructor
	 */
	public ApplyIWCLMappingPage() {
		super(WebIntResources._UI_Content_mapping_1);
		setTitle(WebIntResources._UI_Map_page_elements_to_the_page_template_1);
		setDescription(WebIntResources._UI_Specify_how_the_page_template_should_display_the_page_contents_2);
	}

	/*
	 * Override the default method of the class.
	 */
	public void createControl(Composite parent) {
		
		// The cast fails with ClassCastException if the page is hosted by another kind of wizard.
		wizard = (WebInterActionWiz) getWizard();
		
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new GridLayout());
		container.setLayoutData(new GridData (GridData.FILL_BOTH));
		
	       PlatformUI.getWorkbench().getHelpSystem().setHelp(container, WebIntWizardHelpIDs.MAP_CONTENT_ID);
		
		/*
		 * Content mapping tree
		 */
		widDomTree =
			new AbstractSpecifyContentDomTreeWidget() {
			
			// Tree messages go through validatePage, so a null message clears the page message.
			protected void setMessageToPage(String msg, int state) {
				ApplyIWCLMappingPage.this.validatePage(msg, state);
			}

			// Only ERROR blocks completion; warnings or information still let the user move on.
			protected void setPageState(int state) {
				if (state != WizardPage.ERROR) {
					ApplyIWCLMappingPage.this.setPageComplete(true);
				} else { 
					ApplyIWCLMappingPage.this.setPageComplete(false);
				}
			}
		};
		widDomTree.createControls(container);
		
		setControl(container);
	}

	/**
	 * Creates a template data model for the given template path.
	 */
	protected ApplyTemplateDataModel createTemplateDataModel(Object obj) {
		if (obj instanceof IPath) {
			return new StaticApplyTemplateDataModel((IPath)obj);
		}
		return null;
	}

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
     * 
     * Override the default method of the class.
     */
    
	public void setVisible(boolean visible) {
		if (visible) {
			wizard.setCurrentPage(this);
			templateDataModel = getWebIntRegionData().getTemplateDataModel();

			if (templateDataModel != null) {
				boolean doUpdateTemplate = false;
				boolean doUpdateSource = false;


				
				// Encodings are realigned when the template differs from the cached one or the JSP
				// model changed; with both unchanged, the generated pages are left as they are.
				if (!((Object) templateDataModel).equals(templateDataModelCache) || getWebIntRegionData().isJSPModelChanged()){

					TemplateModel tplModel = templateDataModel.getTemplateModel();
					if (tplModel != null) {
						updateJSPEncoding(tplModel);
					}				}
				
				
				// Read after updateJSPEncoding, which may replace the region data's source model
				// with a reloaded one, so the tree gets the re-encoded model.
				sourceFileModel = getWebIntRegionData().getSourceFileModel();
				
				if (sourceFileModel != null) {
					// Check which model has changed
					if (!((Object) templateDataModel).equals(templateDataModelCache)) {
						doUpdateTemplate = true;
						// The cache is updated only when a source model exists, so a template
						// chosen while no source model is present is treated as new on the next
						// showing.
						templateDataModelCache = templateDataModel;
					}
					
					if (getWebIntRegionData().isJSPModelChanged()) {				
						doUpdateSource = true;
						sourceFileModelCache = sourceFileModel;
					}	


					// If both changed, the content areas are rebuilt and the source is swapped. If
					// only the template changed, the current source is attached to the template
					// model and the areas are rebuilt. If only the source changed, the source file
					// is swapped. If neither changed, the tree keeps its state.
					if (doUpdateTemplate && doUpdateSource) {
						widDomTree.setTemplateProxy(templateDataModel);
						widDomTree.initContentAreaInfo(doUpdateSource);
						widDomTree.changeSourceFile(sourceFileModel);
					}
					else if(doUpdateTemplate){
						widDomTree.setTemplateProxy(templateDataModel);
						templateDataModel.setSourceModel(sourceFileModel);
						widDomTree.initContentAreaInfo(doUpdateSource);
					}
					else if (!doUpdateTemplate && doUpdateSource) {
						widDomTree.changeSourceFile(sourceFileModel);
					}
				}
			}


			validatePage(pageMsg, pageState);
		} else {
			// Hiding the page releases the thumbnail; super.setVisible below runs in both
			// branches.
			disposeThumbnail();
		}

		super.setVisible(visible);
	}
	
	public final void disposeThumbnail() {
		if (widDomTree != null) {
			widDomTree.disposeThumbnail();
		}
	}
	
	/**
	 * A null message clears the message and ignores state.
	 */
	protected void validatePage(String msg, int state) {
		if (msg == null) {
			setMessage(null, NONE);
		} else {
			setMessage(msg, state);
		}
	}
	
/**
 * Rewrites generated pages whose file encoding differs from the template's. The page is reloaded
 * for read, and its encoding and encoding tag are set to the template's. Its source is then saved
 * into a temp-file model, which replaces the old model in the region data.
 */
private void updateJSPEncoding(TemplateModel templateModel) {
		
		
		String templateFileEncoding = null;
		String targetFileEncoding = null;
		IDOMModel updatedPageModel = null;
		
		ArrayList genPages = new ArrayList();
		
		String modelPath = WebIntFileUtils.getProjectRelativePathString(getWebIntRegionData().getProject(), new Path(templateModel.getLocation()));
		IFile tplFile = WebIntFileUtils.getFileGivenName(getWebIntRegionData().getProject(), modelPath);
		if (tplFile != null)  {
			// Left null when the template file cannot be found in the project, in which case no
			// page is changed.
			templateFileEncoding = WizardFileUtil.getIANAEncoding(tplFile.getLocation());
		}

		genPages = getWebIntRegionData().getPageModels();	
		Iterator it = genPages.iterator();
		WebUIParser parser = new WebUIParser();
		WebIntFileUtils fileUtil = new WebIntFileUtils();
		
		while (it.hasNext()) {
			Object obj = it.next();
			if (obj instanceof  IDOMModel) {
				IDOMModel pageModel = (IDOMModel)obj;				
				if (pageModel != null) {
					IFile docFile = WebIntFileUtils.getModelFileHandle(getWebIntRegionData().getProject(), pageModel);
					if (docFile != null) {
						targetFileEncoding = WizardFileUtil.getIANAEncoding(docFile.getLocation());
					}
					// The comparison ignores case, so UTF-8 and utf-8 count as equal and the page
					// is left alone.
					if (templateFileEncoding != null && targetFileEncoding != null
							&& !templateFileEncoding.equalsIgnoreCase(targetFileEncoding)) {
					
					// Release the existing references and reload the model for read
					
					if (pageModel.getReferenceCountForEdit() > 0 )
						pageModel.releaseFromEdit();
					if (pageModel.getReferenceCountForRead() > 0)
						pageModel.releaseFromRead();
						
					// A fresh read model is loaded only once all read references are gone;
					// otherwise the existing model is kept.
					if (pageModel.getReferenceCountForRead() == 0) {
						pageModel = SelectRegionsUtil.getModelForRead(docFile);
					}					
					
					IDOMDocument pageDocument = pageModel.getDocument();

					

					if (pageDocument != null) 
					{
						parser.setPageEncoding(pageDocument, templateFileEncoding);
						PageTemplateIWCLUtil.createPageEncodingTag(pageDocument, templateFileEncoding);

						String pageModelAbsPath = WebIntFileUtils.getModelAbsolutePath(getWebIntRegionData().getProject(), 
								pageModel);
						String fileName = WebIntFileUtils.getFileName(getWebIntRegionData(), pageModelAbsPath);
						
						// The page source, now carrying the template's encoding, is written into
						// the temp-file model for this file name.
						updatedPageModel = fileUtil.updateTempFileModel(getWebIntRegionData(), fileName, pageDocument.getSource());		
						
						if (pageModel.getReferenceCountForRead() > 0)

							pageModel.releaseFromRead();
						
						if (updatedPageModel.getReferenceCountForEdit() > 0 )		
							updatedPageModel.releaseFromEdit();
						
						getWebIntRegionData().addModel(pageModelAbsPath, updatedPageModel);	
						
						IDOMModel sourceModel = getWebIntRegionData().getSourceFileModel();
						if (sourceModel != null) {
							IFile sourceFile = 	WebIntFileUtils.getModelFileHandle(getWebIntRegionData().getProject(), sourceModel);

							if (sourceFile != null) {
								String sourceModelAbsPath = sourceFile.getLocation().toOSString();
								// When the re-encoded page is the source file itself, the region
								// data's source model is reset from the file, so later reads see
								// the new encoding.
								if (sourceModelAbsPath.equals(pageModelAbsPath)) {
									getWebIntRegionData().setSourceFileModel(sourceFile);									
								}
							}
						}


					}	
					}
				}
			}
		}	
	}

	
	
	private WTWebIntRegionData getWebIntRegionData() {
		return (WTWebIntRegionData)((WebInterActionWiz)this.getWizard()).getRegionData();
	}

    
    
	/**
	 * Returns a path for the selected web template.
	 * @return the template location, or null if no template is selected
	 */
	private IPath getTemplatePath() {
		// Stays null when the region data has no template data model.
		IPath path = null;
	    TemplateWizardDataModel dataModel = getWebIntRegionData().getTemplateDataModel();
	    if(dataModel != null) {
			path = dataModel.getTemplateLocation();
		}
		return path;
	}
}
