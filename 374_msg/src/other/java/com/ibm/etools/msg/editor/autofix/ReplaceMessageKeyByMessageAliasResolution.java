/*
 * Marker fix that resolves the marker's href to an MR message and looks through its
 * representations for the first TDS representation with a non-empty message key. That key becomes
 * the message alias on the message's logical model extension, which is created and attached first
 * if absent. The key is then cleared on that representation, and the editor's domain model is told
 * of the change. Nothing changes when no such key exists.
 */
package com.ibm.etools.msg.editor.autofix;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.SimpleTypeDefinitionHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.edit.mxsd.MXSDEditor;
import com.ibm.etools.msg.msgmodel.MRMSGLogicalModelExtension;
import com.ibm.etools.msg.msgmodel.MRTDSMessageRep;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.msg.msgmodel.helpers.MSGLogicalModelExtensionHelper;
import com.ibm.etools.msg.msgmodel.impl.MSGModelFactoryImpl;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.validation.logical.mxsd.SimpleTypeDefinitionValidator;
import com.ibm.etools.msg.validation.logical.mxsd.XSDValidatorHelper;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.xsd.XSDPackage;

public class ReplaceMessageKeyByMessageAliasResolution implements IMarkerResolution{
	
	
	private SimpleTypeDefinitionValidator fSimpleTypeDefinitionValidator = XSDValidatorHelper.getSimpleTypeDefinitionValidator();
	private SimpleTypeDefinitionHelper fSimpleTypeDefinitionHelper = XSDHelper.getSimpleTypeDefinitionHelper();
	
	private XSDPackage fXSDPackage = EMFUtil.getXSDPackage();
	private MSGModelPackage fMRMSGPackage = EMFUtil.getMSGModelPackage();
	
	/**
	 * Message resolved from the href by the latest run.
	 */
	private MRMessage fMRMessage=null;
	private String href = null;
		
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IMarkerResolution#getLabel()
	 */
	public String getLabel() {
		String mesg = NLS.bind(IMSGNLConstants.REPLACE_MESSAGE_KEY_BY_MESSAGE_ALIAS, null);
		return mesg;
	}
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IMarkerResolution#run(org.eclipse.core.resources.IMarker)
	 */
	public void run(IMarker marker) {
		
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		// With no active window or page, no editor can hold the change.
		if (window == null)
		{
			return;
		}
		IWorkbenchPage page = window.getActivePage();
	    if (page == null)
	    {
				return;
	    }
	    IFile f = (IFile) marker.getResource();
	    // Reuses an editor open on the file or opens one; a failed open leaves editor null and
	    // nothing is done.
	    IEditorPart editor = page.findEditor(new FileEditorInput(f));
	    if(editor == null)
		{
			try 
			{
				editor = IDE.openEditor(page, f, true);
			}
			catch (PartInitException e) 
			{	
			}
		}
	    if (editor != null)
	    {
	    	if (editor instanceof MXSDEditor)
	    	{
	    		try
	    		{
		    		MXSDEditor mxsdEditor = (MXSDEditor) editor;
					EObject eobj = null;
					try {
						href = (String)marker.getAttribute("href");
						
						if (href != null && editor instanceof MXSDEditor) 
						{
							MXSDEditor mxsdEd = (MXSDEditor) editor;
							URI uri = URI.createURI(href);
							// Passing true loads the resource holding the object if it is not
							// loaded yet.
							eobj = mxsdEd.getDomainModel().getMSGResourceSetHelper().getResourceSet().getEObject(uri, true);
						}
					} catch (CoreException e1) {
						return ;
					}
					
					// Markers pointing at anything other than an MR message are ignored.
					if (eobj instanceof MRMessage) 
					{
						fMRMessage = (MRMessage) eobj;
					}
					else return;
					String messageKey = null;
					
					EList repList = fMRMessage.getMRMessageRep();
					
					if(repList == null || repList.size()==0 ) 
					{ 
						return;
					}
					
					Iterator repIter = null;
					repIter = repList.iterator();
					Object obj = null;
					
					MRTDSMessageRep temp = null;
					// Stops at the first usable key, so temp ends on the rep that supplied it.
					// Example: TDS reps with keys null, empty and ABC skip the first two and take
					// ABC from the third.
					while(repIter.hasNext() && messageKey==null)
					{
						obj = repIter.next();
						if (obj instanceof MRTDSMessageRep) 
						{
							temp = (MRTDSMessageRep) obj;
							if(temp.getMessageKey() != null)
							{
								// An empty key counts as no key and is not moved.
								if(!temp.getMessageKey().equals(""))
								   messageKey = temp.getMessageKey();
							}
						}
						
					}
					if (messageKey != null) 
					{
						// An existing extension is reused, so its other settings stay.
						MRMSGLogicalModelExtension ext = MSGLogicalModelExtensionHelper.getInstance().getMRMSGLogicalModelExtension(fMRMessage);
						if(ext == null) 
						{
							ext = new MSGModelFactoryImpl().createMRMSGLogicalModelExtension();
							MSGLogicalModelExtensionHelper.getInstance().setMRMSGLogicalModelExtension(fMRMessage, ext);
						}
						
						// The alias is set before the key is cleared, and on the very rep the key
						// came from, so the value is moved rather than lost.
						ext.setMessageAlias(messageKey);
						temp.setMessageKey(null);
						mxsdEditor.getDomainModel().modelUpdateWithoutCommand();
						
					}
				
					
					
					
	    		}
	    		catch(Exception e) 
	    		{
	    			// Any runtime failure ends run quietly, keeping edits already made.
	    			return;
	    		}
	    	}// end of if(editor instanceof MXSDEditor)
		}// end of if(editor != null)
	}// end of void run(IMarker marker)
}
