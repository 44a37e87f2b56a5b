/*
 * Edits the manifest attribute of the HTML tag and keeps the application cache manifest it names
 * in step with the page. create() resolves the DOM document of the active model. It adds a
 * description label, a manifest file picker, a section combo and a fallback file picker that stays
 * hidden unless the section is FALLBACK. fireValueChange() reacts to changes from those pairs and
 * calls updateManifest(). That method finds the manifest through getCacheFile(), checks it with
 * validateState() and moves the document's entry to the chosen section. The change reaches the
 * base class only after that succeeds.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.AbstractEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.deviceprofile.internal.contentproperties.Logger;
import com.ibm.etools.webedit.common.attrview.data.WebFileBrowseData;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.attrview.pairs.FileBrowseEditPair;
import com.ibm.etools.webedit.editor.attrview.parts.WebFileBrowseEditPart;
import com.ibm.etools.webedit.editor.internal.attrview.data.CacheSectionData;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.CacheSectionPair;
import com.ibm.etools.webedit.utils.ApplicationCacheModel;
import com.ibm.etools.webedit.viewer.utils.LinkUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.AssertionFailedException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

/**
 * HTML5機能のサポートの為のプロパティページ
 * 現時点ではmanifest(Offline Web applications)のみ
 *
 */
public class HTML5Page extends HTMLPage {

	private FileBrowseEditPair filePair;
	private CacheSectionPair comboPair;
	private FileBrowseEditPair fallbackPair;

	private IDOMDocument document;
	
	public HTML5Page() {
		super("HTML5"); //$NON-NLS-1$
	}

	protected void create() {
		
		// Assumes the editor context is an AbstractEditorContextProvider whose part adapts to
		// HTMLEditDomain. The document kept here later locates both the page's own file and the
		// manifest.
		HTMLEditDomain editDomain = (HTMLEditDomain)((AbstractEditorContextProvider)getEditorContext()).getWorkbenchPart().getAdapter(HTMLEditDomain.class);
		document = editDomain.getActiveModel().getDocument();
		
		//create the description
		Label propertyPageTitle = getWidgetFactory().createLabel(getPageContainer(), SWT.WRAP);
		propertyPageTitle.setText(ResourceHandler._UI_MANIFEST_DIALOG_MESSAGE);
		
		//manifest file picker
		filePair = new FileBrowseEditPair(this, new String[] {"HTML"}, "manifest", getPageContainer(), com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler._UI_IP_1, "webrootRelative", true); //$NON-NLS-1$
		
		//section picker
		comboPair = new CacheSectionPair(this, null, null, getPageContainer(), com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler._UI_MANIFEST_SECTION);

		//fallback picker
		fallbackPair = new FileBrowseEditPair(this, null, null, getPageContainer(), com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler._UI_MANIFEST_FALLBACK_FILE, "webrootRelative", false); //$NON-NLS-1$
		// Hidden at first; fireValueChange() shows it only while the section value equals
		// FALLBACK.
		fallbackPair.getPart().setVisible(false);

		addPairComponent(filePair);
		addPairComponent(comboPair);
		addPairComponent(fallbackPair);
		alignWidth(new Control[] {filePair.getLabel(), comboPair.getLabel(), fallbackPair.getLabel()});
	}
	
	public void dispose(){
		super.dispose();
		dispose(filePair);
		filePair = null;
		dispose(comboPair);
		comboPair = null;
		dispose(fallbackPair);
		fallbackPair = null;
	}
	
	public void fireValueChange(AVData valueData) {
		// Only changes from this page's three pairs touch the manifest; any other data goes
		// straight to the base.
		if((valueData != null && valueData == filePair.getData()) || valueData == comboPair.getData() || valueData == fallbackPair.getData()) {			
			String ps = comboPair.getData().getValue();
			boolean show = ps.equals("FALLBACK"); //$NON-NLS-1$
			fallbackPair.getPart().setVisible(show);
			
			// The old section is known only when the combo itself changed, and it tells
			// updateManifest() which section to remove the entry from.
			String oldSection = null;
			if (valueData == comboPair.getData()) {
				oldSection= ((CacheSectionData)valueData).getOldSection();
			}
			WebFileBrowseData filePairData = (WebFileBrowseData)filePair.getData();
			try {
				// A false result means the edit was refused, and the change is then not passed on.
				if(!updateManifest(oldSection)) {
					//if the validate returns false, the part shouldn't be updated
					return;
				}
			}catch(AssertionFailedException e) {
				Logger.logException("Invalid application cache manifest file", e);  //$NON-NLS-1$
				// The picker is reset to the last accepted manifest path.
				String oldCacheFile = filePairData.getOldFile();
				((WebFileBrowseEditPart)filePair.getPart()).setString(oldCacheFile);
				return;
			}
			// This accepted path is the one restored on the next failure.
			filePairData.setOldFile(filePairData.getValue());
		}
		super.fireValueChange(valueData);
	}

	private boolean updateManifest(String oldSection) throws AssertionFailedException{
		//get the values from the properties
		boolean success = true;
		// validFs starts as the document's file name; for example, index.html with fallback
		// offline.html becomes the entry "index.html offline.html".
		Path docPath = new Path(document.getModel().getBaseLocation());
		String ps = comboPair.getData().getValue();
		String fs = fallbackPair.getData().getValue();
		String validFs = docPath.lastSegment();
		IFile cacheFile = getCacheFile();
		// With no manifest found, nothing is updated and the result is true.
		if(cacheFile != null) {
			IStatus status = validateState(cacheFile);
			if(!status.isOK()) {
				return false;
			}
			if (ps.equals("FALLBACK")) { //$NON-NLS-1$
				if (fs != null && fs.trim().length() >= 1) {
					validFs += " "+ fs; //$NON-NLS-1$
				}else {
					// With a blank fallback file nothing is written; the entry is only removed
					// from the previous section.
					if (oldSection != null) {
						ApplicationCacheModel.removeEntry(cacheFile, validFs, oldSection);
					}
					return success;
				}
			}
			// The entry is removed from the old section, or from ps when none is known, and then
			// added to ps. For example, moving from CACHE to NETWORK removes index.html under
			// CACHE and adds it under NETWORK.
			if (cacheFile.exists()) {
				String targetSection = ps;
				if (oldSection != null) {
					targetSection = oldSection;
				}
				ApplicationCacheModel.removeEntry(cacheFile, validFs, targetSection);
				ApplicationCacheModel.addEntry(cacheFile, validFs, ps);				
			}
		}
		return success;
	}
	
	private IStatus validateState(IFile cacheFile){
	    IWorkspace workspace = cacheFile.getWorkspace();
		// IWorkspace.validateEdit may prompt, using this page's shell, before the file is
		// modified.
		return workspace.validateEdit(new IFile [] {cacheFile}, getPageContainer().getShell());
	}
	
	private IFile getCacheFile(){
		String cacheStr = filePair.getData().getValue();
		if(cacheStr == null || cacheStr.trim().length() < 1)
			return null;

		Path docPath = new Path(document.getModel().getBaseLocation());
		IFile parentFile = ResourcesPlugin.getWorkspace().getRoot().getFile(docPath);
		if(parentFile == null){
			return null;
	    }
		// The value is resolved against the document's location and mapped back to a workspace
		// file; getFileForLocation gives null outside the workspace.
		String fileName = LinkUtil.getAbsURL(parentFile.getLocation(), parentFile.getLocation(), cacheStr, true);
		//return the manifext file
		IFile cacheFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(fileName));
		return cacheFile;		
	}
	
	/*
	 * @see com.ibm.etools.attrview.sdk.AVPage#canUseStyleButton()
	 */
	public boolean canUseStyleButton() {
		// The style button is turned off for this page.
		return false;
	}

	/*
	 * @see com.ibm.etools.webedit.common.attrview.pages.HTMLPage#canUseStylePair()
	 */
	protected boolean canUseStylePair() {
		return false;
	}
}
