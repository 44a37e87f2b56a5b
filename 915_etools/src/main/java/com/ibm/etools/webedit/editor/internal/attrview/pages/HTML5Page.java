/*
 * Provides an attribute page that ties the edited document to an application cache manifest, using
 * a manifest file browser, a cache section combo and a fallback file browser. create finds the
 * edited DOM document through the editor's edit domain, and later steps need it to get the
 * document's base location. When any of the three fields changes, fireValueChange shows the
 * fallback field only for the FALLBACK section. It then calls updateManifest, which moves or adds
 * the document's file-name entry in the manifest that getCacheFile finds. If updating throws, the
 * file field goes back to the last manifest path that was accepted; after each success the current
 * path is recorded as that value.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.AbstractEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.data.WebFileBrowseData;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.attrview.pairs.FileBrowseEditFallbackPair;
import com.ibm.etools.webedit.editor.attrview.pairs.FileBrowseEditPair;
import com.ibm.etools.webedit.editor.attrview.parts.WebFileBrowseEditPart;
import com.ibm.etools.webedit.editor.internal.attrview.data.CacheSectionData;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.CacheSectionPair;
import com.ibm.etools.webedit.utils.ApplicationCacheModel;
import com.ibm.etools.webedit.viewer.utils.LinkUtilBase;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;
import com.ibm.etools.webtools.webedit.common.internal.utils.Logger;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.AssertionFailedException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

public class HTML5Page extends HTMLPage {
  
  
	private FileBrowseEditPair filePair;
	
	private CacheSectionPair comboPair;
	
	private FileBrowseEditFallbackPair fallbackPair;
	
	private IDOMDocument document;
	
	
	
	public HTML5Page() {
		super("HTML5"); //$NON-NLS-1$
	}

	protected void create() {
	
		// Must run before updateManifest or getCacheFile, both of which read the base location of
		// this document.
		HTMLEditDomain editDomain = (HTMLEditDomain)((AbstractEditorContextProvider)getEditorContext()).getWorkbenchPart().getAdapter(HTMLEditDomain.class);
		document = (IDOMDocument)editDomain.getActiveModel().getDocument();
		
		Label heading = getWidgetFactory().createLabel(getPageContainer(), SWT.WRAP);
		heading.setText(ResourceHandler._UI_MANIFEST_DIALOG_MESSAGE);
					
		//Cache manifest file browse part
		filePair = new FileBrowseEditPair(this,new String[] { 
					"HTML" },  //$NON-NLS-1$
					"manifest", //$NON-NLS-1$
					getPageContainer(),
					ResourceHandler._UI_IP_1,
					"webrootRelative",true,MANIFEST_VALIDATOR);					 //$NON-NLS-1$ 
		
		
		//Cache section combo box
		comboPair = new CacheSectionPair(this, null,null, getPageContainer(),ResourceHandler._UI_MANIFEST_SECTION);
		
		//Fall back page file browse part
		fallbackPair = new FileBrowseEditFallbackPair(this,null,null,getPageContainer(),ResourceHandler._UI_MANIFEST_FALLBACK_FILE,"webrootRelative");	 	//$NON-NLS-1$	

		//Set the fallback part to be hidden by default
		fallbackPair.getPart().setVisible(false);
		
		addPairComponent(filePair);
		addPairComponent(comboPair);
		addPairComponent(fallbackPair);
		
		// Gives the three field labels a common width so the input controls line up.
		alignWidth(new Control[] {filePair.getLabel(),comboPair.getLabel(),fallbackPair.getLabel()});
}

	
	//Selection status validator interface
	private final static ISelectionStatusValidator MANIFEST_VALIDATOR = new ISelectionStatusValidator() {

		public IStatus validate(Object[] selection) {
			//Check if the file has valid entry lines
			boolean manifestFlag = false;
			// Accepts only a single IFile whose location ApplicationCacheModel.isValidCache
			// accepts. Read failures are swallowed and count as invalid, so the result is an ERROR
			// status.
			if(selection.length == 1) {
				if(selection[0] instanceof IFile) {
					try {
						manifestFlag = ApplicationCacheModel.isValidCache(((IFile)selection[0]).getLocation().toOSString());
					} catch (FileNotFoundException e) {
					} catch (IOException e) {
					}
				}
			}			
			return manifestFlag ? Status.OK_STATUS : new Status(IStatus.ERROR,"com.ibm.etools.webtools.webedit.common",ResourceHandler.APP_CACHE_VALIDATION); //$NON-NLS-1$
		}
		
	};
	
	/**
	 * {@inheritDoc}
	 */
	public void dispose(){
		super.dispose();

		// The superclass is disposed first; then each pair is disposed and its field cleared.
		dispose(filePair);
		filePair = null;
		
		dispose(comboPair);
		comboPair = null;
		
		dispose(fallbackPair);
		fallbackPair = null;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void fireValueChange(AVData pairData){
		
		// Only changes to one of the three pairs touch the manifest; any other data goes straight
		// to the superclass.
		if((pairData != null && pairData == filePair.getData()) || (pairData == comboPair.getData()) || (pairData == fallbackPair.getData())) {
			//If section is a fallback section, show the fall back file part
			String currentSection = comboPair.getData().getValue();
			// Compared against the combo value as-is; any section other than FALLBACK hides the
			// fallback field.
			boolean fallbackVisibility = currentSection.equals("FALLBACK"); //$NON-NLS-1$
			fallbackPair.getPart().setVisible(fallbackVisibility);
			
			//When section entry has changed, need to show the previous file entry under current section,
			//also update the new file or entry under current section
			String oldSection = null;
			// The old section is known only when the combo itself changed, so the entry can be
			// removed from the section it was in.
			if(pairData == comboPair.getData()) {
				oldSection = ((CacheSectionData)pairData).getOldSection();
			}
			
			WebFileBrowseData webFileBrowseData = (WebFileBrowseData)filePair.getData();
			
			try {
				// A false result (edit not permitted) stops here: the old file is not updated and
				// the superclass is not notified.
				if(!updateManifest(oldSection))
					return;	
			} catch(AssertionFailedException e) {
				// Treated as an invalid manifest: the file field is reset to the last accepted
				// path.
				Logger.log("Invalid application cache manifest file",e); //$NON-NLS-1$
				String oldCacheFile = webFileBrowseData.getOldFile();
				((WebFileBrowseEditPart)filePair.getPart()).setString(oldCacheFile);
				return;
			}			
			// After a successful update the current path becomes the value to restore if a later
			// update fails.
			webFileBrowseData.setOldFile(webFileBrowseData.getValue());
		}
		super.fireValueChange(pairData);
	}	
	
	private boolean updateManifest(String oldSection) throws AssertionFailedException {	
				
		boolean success = true;
		
		Path docPath = new Path(document.getModel().getBaseLocation());
		
		String section = comboPair.getData().getValue();
		String fallback = fallbackPair.getData().getValue();
		// The entry is the document's file name. Example: base location
		// /proj/WebContent/index.html gives "index.html".
		String entry = docPath.lastSegment();
		
		IFile cacheFile = getCacheFile();
		if(cacheFile != null) {
			// Asks the workspace for permission to edit the manifest, passing this page's shell; a
			// non-OK status returns false with no change.
			IStatus status = validateState(cacheFile);
			if(!status.isOK()) return false;
			
			if (section.equals("FALLBACK")) { //$NON-NLS-1$
				// For FALLBACK with a blank fallback file, the entry is only removed from the old
				// section, if there is one, and nothing is added.
				if((fallback==null)||(fallback.trim().length()<1)) {
					if(oldSection!=null) {
						ApplicationCacheModel.removeEntry(cacheFile, entry, oldSection);
					}
					return success;
				}
				else {
					// A FALLBACK entry pairs the document with its fallback. Example: "index.html"
					// and "offline.html" give "index.html offline.html".
					entry = entry + " " + fallback; //$NON-NLS-1$
				}
			}
		
			// Only an existing manifest is edited.
			if(cacheFile.exists()) {
				
				String removeInSection = section;
				if(oldSection != null) {
					removeInSection = oldSection;
				}
								
				// Removing before adding keeps a single copy. Example: when the section moves from
				// CACHE to NETWORK, the entry is removed from CACHE and then added to NETWORK;
				// with no old section it is removed from and re-added to the current one.
				ApplicationCacheModel.removeEntry(cacheFile, entry, removeInSection);
				ApplicationCacheModel.addEntry(cacheFile, entry, section);
			}						
		}				
		// True whenever the edit check did not fail, including when no manifest path is set or the
		// manifest does not exist.
		return success;
		
	}	
	
	private IStatus validateState(IFile cacheFile) {
		IWorkspace workspace = cacheFile.getWorkspace();
		return workspace.validateEdit(new IFile[] {cacheFile}, getPageContainer().getShell());	
	}
	
	private IFile getCacheFile() {		
		// A blank or null manifest path yields null, and updateManifest then leaves everything
		// alone.
		String cacheStr = filePair.getData().getValue();
		IFile khtmlFile = null;
		if((cacheStr==null)||(cacheStr.trim().length()<1))
			return khtmlFile;

		Path docPath = new Path(document.getModel().getBaseLocation());			
		khtmlFile = ResourcesPlugin.getWorkspace().getRoot().getFile(docPath);
		
		//return if the source file can not be retrieved as the document is not valid 
		if(khtmlFile == null) return null;		
		
		// Turns the manifest path into an absolute location, using the document's location as the
		// base.
		String absoluteURL = LinkUtilBase.getAbsURL(khtmlFile.getLocation(), khtmlFile.getLocation(), cacheStr, true);
		
		IFile cacheFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(absoluteURL));
		// When no workspace file maps to that filesystem location, a value starting with "/" is
		// used as a workspace path. Otherwise it is joined to the document's folder. Example:
		// document /proj/WebContent/index.html and "app.manifest" give
		// /proj/WebContent/app.manifest.
		if(cacheFile == null) {
			if(absoluteURL.startsWith(Character.valueOf('/')+khtmlFile.getProject().getName()) || absoluteURL.startsWith(Character.valueOf('/').toString())){
				cacheFile = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(absoluteURL));
			}
			else{
				//Resolve the path relative to the folder of the source file
				absoluteURL = khtmlFile.getFullPath().removeLastSegments(1).append(new Path(absoluteURL)).toPortableString();
				cacheFile = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(absoluteURL));
			}
		}
		
		return cacheFile;
	}
	
	/**
	 * The page offers neither a style button nor a style pair.
	 */
	public boolean canUseStyleButton() {
		return false;
	}
	
	@Override
	protected boolean canUseStylePair() {
		return false;
	}
	
}
