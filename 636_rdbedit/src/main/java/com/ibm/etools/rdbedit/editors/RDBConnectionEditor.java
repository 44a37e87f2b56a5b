/*
 * Shows a workspace connection document in a one-page editor that cannot be edited or saved. init
 * checks that the input is a workspace file the core plugin allows to load. It then loads the file
 * into the plugin's shared resource set, takes read access on the resource and keeps the first
 * RDBConnection object in the field that the page reads back through getConnection. Because the
 * general tab fetches that connection in its constructor, init must finish before createPages
 * runs. dispose gives back the read access taken in init. The save methods do nothing, and the
 * dirty and save-on-close checks always answer false.
 */
package com.ibm.etools.rdbedit.editors;

import com.ibm.etools.rdbedit.RDBEditPlugin;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.rsc.core.ui.util.TString;
import org.eclipse.wst.common.internal.emf.resource.ReferencedXMIResourceImpl;

import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.part.MultiPageEditorPart;

/**
 * Editor for RDB Connection information.
*/
public class RDBConnectionEditor extends MultiPageEditorPart {

	//Current connection
	RDBConnection connection; //shared with pages.
	//Pages
	RDBConnectionGeneralTab generalTab = null;


	/**
	 * Default constructor.
	 */
	public RDBConnectionEditor() {
		super();
	}
	/**
	 * @see MultiPageEditorPart#createPages()
	 */
	public void createPages() {
		// General Page
		ViewForm generalPage = new ViewForm(getContainer(), SWT.NONE);
		// The tab reads the connection while it is being constructed, so connection must already
		// be set by init at this point.
		generalTab = new RDBConnectionGeneralTab(this);
		generalPage.setContent(generalTab.getContent(generalPage));
                
		int index = addPage(generalPage);
		// This is the only page added, so index is 0 and setActivePage(0) below selects it.
		setPageText(index, RDBEditPlugin.getString("RDBEDIT_EDITORPGTXT_UI_"));
		setActivePage(0);
		WorkbenchHelp.setHelp(generalPage, "com.ibm.etools.rsc.conn0001");

	}

	/**
	 * Exposed to tabs so they can get at the connection
	 */
	public RDBConnection getConnection() {
		// Returns null before init has loaded the document and again after dispose clears the
		// field.
		return connection;
	}
			 
	/**
	 * @see IEditorPart#doSave(IProgressMonitor)
	 */
	public void doSave(IProgressMonitor monitor) {
	}
	/**
	 * @see ISaveablePart#doSaveAs()
	 */
	public void doSaveAs() {
	}
	/**
	 * gotoMarker
	 */
	public void gotoMarker(IMarker marker) {
	}
	/**
	 * @see IEditorPart#isSaveAsAllowed()
	 */
	public boolean isSaveAsAllowed() {
		return false;
	}

	/**
	 * The connection editor is read-only, so nothing is saved on close
	 */
	public boolean isSaveOnCloseNeeded() {
		return false;  //Don't save ever
	}

	public boolean isDirty() {
		return false;
	}

	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		if (input instanceof IFileEditorInput) {
			IFile iFile = ((IFileEditorInput) input).getFile();		
			if (RSCCoreUIUtil.okToLoadRDBDoc(iFile)) {
				setSite(site);
				setInput(input);
				// Builds a URI relative to the workspace from the file's full path. For example,
				// "\P\c" on Windows loses its leading separator through substring(1) and becomes
				// "P/c" after the backslashes are swapped for slashes.
				String uriString = iFile.getFullPath().toOSString().substring(1);
				uriString = uriString.replace('\\', '/');
				try {
					ResourceSet resourceSet = RDBEditPlugin.getRDBEditPlugin().getResourceSet();
					Resource resource = resourceSet.createResource(URI.createURI(uriString));
					// An empty options map loads the resource with default options.
					resource.load(new HashMap());
					((ReferencedXMIResourceImpl)resource).accessForRead();
					// Takes the first content object whose class is the RDBConnection classifier,
					// and returns null when the resource holds no such object.
					connection = (RDBConnection)EcoreUtil.getObjectByType(resource.getContents(), RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getEClassifier("RDBConnection"));
				} catch (Exception e) {
					// Any failure while loading, casting or taking read access is reported as a
					// PartInitException, with the cause's message put in place of %1.
					String msg = RDBEditPlugin.getString("RDBEDIT_DBDOCLOAD_EXC_");
					msg = TString.change(msg, "%1", e.getMessage());
					throw new PartInitException(msg);
				}					
				setTitle(connection.getName());
			} else {
				// The file exists but failed the core plugin's load check, so the message names
				// the file.
				String msg = RSCCoreUIPlugin.getString("CUI_INVALID_EDIT_LOCATION_UI_");
				msg = TString.change(msg, "%1", iFile.getName());
				throw new PartInitException(msg);
			} // end if else input is valid
		} else {
			String msg = RSCCoreUIPlugin.getString("CUI_EDITOR_OPEN_ERROR_");
			msg = TString.change(msg, "%1", input.getName());
			msg = TString.change(msg, "%2", "");
			throw new PartInitException(msg);
		} // end if else 
	}
		
	public void setFocus() {
		// Focus goes to the control of whichever page is active, which here is always the single
		// general page.
		getControl(getActivePage()).setFocus();
	}
	
	/**
	 * destructor
	 */
	public void dispose() {
		// Read access is released through the connection's own resource, so this relies on the
		// connection still being attached to the resource that init loaded.
		super.dispose();
		
		// release read access
		((ReferencedXMIResourceImpl)connection.eResource()).releaseFromRead();
		// let go ...
		connection = null;
		generalTab = null;
	}
}
