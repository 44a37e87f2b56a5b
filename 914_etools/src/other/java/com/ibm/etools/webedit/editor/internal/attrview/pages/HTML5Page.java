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

/**
 * Page for the HTML manifest attribute, which also edits the application cache manifest file
 * itself to list this document in a chosen section.
 */
public class HTML5Page extends HTMLPage {
	private FileBrowseEditPair filePair;
	private CacheSectionPair comboPair;
	private FileBrowseEditFallbackPair fallbackPair;

	private IDOMDocument document;

	public HTML5Page() {
		super("HTML5"); //$NON-NLS-1$
	}

	protected void create() {

		// The workbench part must adapt to HTMLEditDomain; if it does not, the next line throws a
		// NullPointerException.
		HTMLEditDomain editDomain = (HTMLEditDomain) ((AbstractEditorContextProvider)getEditorContext()).getWorkbenchPart().getAdapter(HTMLEditDomain.class);

		// need model for appcache validation
		document = editDomain.getActiveModel().getDocument();

		Label heading = getWidgetFactory().createLabel(getPageContainer(), SWT.WRAP);
		heading.setText(ResourceHandler._UI_MANIFEST_DIALOG_MESSAGE); 

		// MANIFEST_VALIDATOR is a static field, so it is already initialized when create runs.
		filePair = new FileBrowseEditPair(this, new String[]{"HTML"}, "manifest", getPageContainer(), ResourceHandler._UI_IP_1, "webrootRelative", true, MANIFEST_VALIDATOR); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// Section and fallback pairs are bound to no tag or attribute; they only drive updates to
		// the manifest file.
		comboPair = new CacheSectionPair(this, null, null, getPageContainer(), ResourceHandler._UI_MANIFEST_SECTION);  
		fallbackPair = new FileBrowseEditFallbackPair(this, null, null, getPageContainer(), ResourceHandler._UI_MANIFEST_FALLBACK_FILE, "webrootRelative"); //$NON-NLS-1$
		// Hidden at first; fireValueChange shows it only when the FALLBACK section is picked.
		fallbackPair.getPart().setVisible(false);

		addPairComponent(filePair);
		addPairComponent(comboPair);
		addPairComponent(fallbackPair);
		alignWidth(new Control[]{filePair.getLabel(), comboPair.getLabel(), fallbackPair.getLabel()});

	}

	/**
	 * Accepts exactly one selected IFile that ApplicationCacheModel accepts as a cache file; a
	 * read failure counts as invalid rather than an error.
	 */
	private static final ISelectionStatusValidator MANIFEST_VALIDATOR = new ISelectionStatusValidator() {
		public IStatus validate(Object[] selection) {
			boolean valid = false;
			if (selection.length == 1 && selection[0] instanceof IFile) {
				try {
					valid = ApplicationCacheModel.isValidCache(((IFile)selection[0]).getLocation().toOSString());
				} catch (FileNotFoundException e) {
				} catch (IOException e) {
				}
			}
			return valid ? Status.OK_STATUS : new Status(IStatus.ERROR, "com.ibm.etools.webtools.webedit.common", ResourceHandler.APP_CACHE_VALIDATION); //$NON-NLS-1$
		}
	};

	public void dispose() {

		super.dispose();

		dispose(filePair);
		filePair = null;

		dispose(comboPair);
		comboPair = null;

		dispose(fallbackPair);
		fallbackPair = null;
	}


	/**
	 * Fire value change
	 * @param data
	 */
	public void fireValueChange(AVData data)
	{
		// With || binding more loosely than &&, a null data still enters this block when the combo
		// or fallback data is null.
		if (data != null && data == filePair.getData() // changed file name
		|| data == comboPair.getData()                   // changed section
		|| data == fallbackPair.getData()                // changed fallback
		) {
			// Assumes the section value is never null; a null value throws here.
			String section = comboPair.getData().getValue();
			boolean enableFallback = section.equals("FALLBACK"); //$NON-NLS-1$
			fallbackPair.getPart().setVisible(enableFallback);

			String oldSection = null;
			if (data == comboPair.getData()) {
				oldSection = ((CacheSectionData)data).getOldSection();
			}

			WebFileBrowseData webFileBrowseData = (WebFileBrowseData)this.filePair.getData();
			try {
				// On false, the old file and old section are kept so the next change can still
				// remove the stale entry.
				if (!this.updateManifest(oldSection)) {
					// one is invalid.  return so that old values will stay and old section is 
					// available at the next change
					return;
				}
			} catch (AssertionFailedException e) {
				Logger.log("Invalid application cache manifest file", e); //$NON-NLS-1$
				// Since we failed, change the filePair part to it's old value (so manifest is not updated)
				String oldcacheFile = webFileBrowseData.getOldFile();
				((WebFileBrowseEditPart)this.filePair.getPart()).setString(oldcacheFile);
				return;
			}
			// Record the accepted file only after a successful manifest update, so a failed update
			// can go back to it.
			webFileBrowseData.setOldFile(webFileBrowseData.getValue());

		}
		// Always reached unless the manifest update failed, so the attribute write happens only
		// after the manifest is consistent.
		super.fireValueChange(data);
	}

	/**
	 * Verify the state using IWorkspace.validateEdit(IFile[], Shell) and add fileName to approrpiate
	 * section if not already present.
	 * @param oldSection if not null, remove old entry from file
	 * @return false if the cache file could not be edited
	 * @throws AssertionFailedException
	 */
	private boolean updateManifest(String oldSection) throws AssertionFailedException {
		// Returns true when there is no manifest file or nothing has to be done; returns false
		// only when validateEdit rejects the edit.
		boolean bSuccess = true;
		Path docPath = new Path(this.document.getModel().getBaseLocation());
		String section = this.comboPair.getData().getValue();
		String fallbackHInJS = this.fallbackPair.getData().getValue();
		// The entry is the document's file name alone, for example "index.html" for a document at
		// /proj/web/index.html.
		String entry = docPath.lastSegment();
		IFile cacheFile = getCacheFile();
		if (cacheFile != null) {
			// Verify the state using IWorkspace.validateEdit(IFile[], Shell) and add fileName 
			//   to appropriate section if not already present.
			IStatus status = validateState(cacheFile);
			if (status.isOK()) {
				if (section.equals("FALLBACK")) { //$NON-NLS-1$
					// An empty fallback in the FALLBACK section means no entry is written; only
					// the entry under the old section is removed.
					if (fallbackHInJS == null || fallbackHInJS.trim().length() < 1) {
						// remove old
						if (oldSection != null) {
							ApplicationCacheModel.removeEntry(cacheFile, entry, oldSection);
						}
						return bSuccess;
					}
					// A FALLBACK entry is "name fallback", for example "index.html offline.html".
					entry = entry + " " + fallbackHInJS; 
				}

				// A manifest that does not exist yet is never created; getCacheFile may return a
				// handle to a missing file.
				if (cacheFile.exists()) {
					String sectionRemove = section;
					if (oldSection != null) {
						sectionRemove = oldSection;
					}
					// entry is removed, then added again
					ApplicationCacheModel.removeEntry(cacheFile, entry, sectionRemove);
					ApplicationCacheModel.addEntry(cacheFile, entry, section);
				}
			} else {
				// NOT OK - return false so as to not update old section when we are done!
				bSuccess = false;
			}
		}
		return bSuccess;
	}

	/**
	 * Validate the state using validateEdit.  
	 * @return
	 */
	private IStatus validateState(IFile cacheFile) {
		IWorkspace ws = cacheFile.getWorkspace();
		// The page's shell lets the workspace prompt the user, for example to check out a
		// read-only file.
		return ws.validateEdit(new IFile[]{cacheFile}, getPageContainer().getShell());
	}

	/**
	 * @return file as found in manifest
	 */
	private IFile getCacheFile() {
		String cacheFile = this.filePair.getData().getValue();
		if (cacheFile == null || cacheFile.trim().length() < 1) {
			return null;
		}
		Path docPath = new Path(this.document.getModel().getBaseLocation());
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(docPath);
		if (file == null) {
			return null;
		}		

		String fileName = LinkUtilBase.getAbsURL(file.getLocation(), file.getLocation(), cacheFile, true);

		IFile cacheFileY = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(fileName));
		if (cacheFileY == null) {
			// Absolute paths, starting with the project name or with a slash, are kept as they
			// are; all other paths are resolved against the document's folder.
			if (!fileName.startsWith('/' + file.getProject().getName()) && !fileName.startsWith(Character.toString('/'))) {
				// relative file name: resolve it against the folder of this file
				fileName = file.getFullPath().removeLastSegments(1).append(new Path(fileName)).toPortableString();	
			}
			// the IFile is wanted even if the cache file does not exist
			cacheFileY = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(fileName));
		}
		return cacheFileY;		
	}

	public boolean canUseStyleButton() {
		return false;
	}
	protected boolean canUseStylePair() {
		return false;
	}

}
