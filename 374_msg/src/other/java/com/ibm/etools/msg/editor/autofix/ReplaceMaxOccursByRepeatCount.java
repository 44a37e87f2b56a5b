/*
 * Marker fix that resolves the marker's href to an element declaration, model group or model group
 * definition and reads its maxOccurs. It then walks the inclusion representations of the matching
 * MR include. For each CWF representation whose repeat count differs from that maxOccurs, it
 * writes the repeat count into maxOccurs, and in every CWF case it unsets the repeat count. The
 * domain model is told of the change only when at least one CWF representation was seen.
 */
package com.ibm.etools.msg.editor.autofix;

import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.MRBaseModelElement;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.edit.mxsd.MXSDEditor;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.msg.msgmodel.impl.MRCWFInclusionRepImpl;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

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
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDPackage;

public class ReplaceMaxOccursByRepeatCount implements IMarkerResolution {
	
	private XSDPackage fXSDPackage = EMFUtil.getXSDPackage();
	private MSGModelPackage fMRMSGPackage = EMFUtil.getMSGModelPackage();
	
	private String href = null;
	/**
	 * A run sets the one of these three that matches the type the href resolved to.
	 */
	private XSDElementDeclaration fXSDElemDecl = null;
	private XSDModelGroup fXSDModelGroup = null;
	private XSDModelGroupDefinition fXSDModelGroupDef = null;
	
	
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IMarkerResolution#getLabel()
	 */
	public String getLabel() {
		String mesg = NLS.bind(IMSGNLConstants.REPLACE_MAX_OCCURS_BY_REPEAT_COUNT, null);
		return mesg;
	}
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IMarkerResolution#run(org.eclipse.core.resources.IMarker)
	 */
	public void run(IMarker marker) {
		
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		// No active window or page means no editor, so nothing is changed.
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
	    // An editor open on the file is reused, else one is opened and activated; if opening fails
	    // the editor stays null and run does nothing.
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
						// A missing href leaves eobj null, which the type checks below turn into a
						// return.
						href = (String)marker.getAttribute("href");
						if (href != null && editor instanceof MXSDEditor) 
						{
							MXSDEditor mxsdEd = (MXSDEditor) editor;
							URI uri = URI.createURI(href);
							eobj = mxsdEd.getDomainModel().getMSGResourceSetHelper().getResourceSet().getEObject(uri, true);
						}
					} catch (CoreException e1) {
						return ;
					}
					// Starts at 1, but each accepted branch overwrites it with the component's own
					// maxOccurs.
					int maxOccurs = 1;
					// get correct reference object
					if (eobj instanceof XSDElementDeclaration) 
					{
						fXSDElemDecl = (XSDElementDeclaration) eobj;
						maxOccurs = XSDHelper.getElementDeclarationHelper().getMaxOccurs(fXSDElemDecl);
					}
					else if (eobj instanceof XSDModelGroup) 
					{
						fXSDModelGroup = (XSDModelGroup) eobj;
						maxOccurs = XSDHelper.getModelGroupHelper().getMaxOccurs(fXSDModelGroup); 
					}
					else if(eobj instanceof XSDModelGroupDefinition)
					{
						fXSDModelGroupDef = (XSDModelGroupDefinition) eobj;
						maxOccurs = XSDHelper.getModelGroupDefinitionHelper().getMaxOccurs(fXSDModelGroupDef);
					}
					else return;
					// end of get correct reference object
					
					// get EList for MRInclusionRep
					EList inclusions = ((MRBaseInclude)getMRObject((XSDComponent) eobj)).getMRInclusionRep();
					
					// locate MRCWFInclusionRep and note value of its RepeatCount attribute
					MRCWFInclusionRepImpl myRep = null;
			    	// Walks every rep, not just the first, so each CWF rep has its repeat count
			    	// checked and unset.
			    	Iterator it = inclusions.iterator();
			    	while(it.hasNext())
			    	{
			    		Object obj = it.next();
						if (obj instanceof MRCWFInclusionRepImpl)
						{
							myRep = (MRCWFInclusionRepImpl) obj;
							Integer rc = myRep.getRepeatCount();
							// maxOccurs keeps the value read before the loop. Example: maxOccurs 1
							// with repeat count 5 sets maxOccurs to 5 and then unsets the count;
							// with repeat count 1 only the unset happens.
							if (rc.intValue() != maxOccurs) 
							{
								// replace the maxOccurs value by the value of repeatCount
								if (eobj instanceof XSDElementDeclaration) 
								{
									// The same type test as above picks which helper writes the
									// new value.
									XSDHelper.getElementDeclarationHelper().setMaxOccurs(fXSDElemDecl, rc);
								}
								else if (eobj instanceof XSDModelGroup) 
								{
									XSDHelper.getModelGroupHelper().setMaxOccurs(fXSDModelGroup,rc);
								}
								else if(eobj instanceof XSDModelGroupDefinition)
								{
									XSDHelper.getModelGroupDefinitionHelper().setMaxOccurs(fXSDModelGroupDef, rc);
								}
							}
							// Unset runs whether or not maxOccurs changed, so the repeat count is
							// removed from each CWF rep reached.
							myRep.unsetRepeatCount();
							
						}// end of if (obj instanceof MRCWFInclusionRep)
			    	}
			    	// myRep is non-null only if some CWF rep was processed; otherwise the model
			    	// was not touched and no update is sent.
			    	if (myRep != null)
						mxsdEditor.getDomainModel().modelUpdateWithoutCommand();
			    }
	    		catch(Exception e) 
	    		{
	    			// Any runtime failure ends run quietly, and edits already made are kept.
	    			return;
	    		}
	    	}// end of if(editor instanceof MXSDEditor)
		}// end of if(editor != null)
	}
	
	/**
	 * Maps the component to its MR object through the MR message collection of its schema; the
	 * caller casts the result to an include.
	 */
	protected MRBaseModelElement getMRObject(XSDComponent item ) 
	{
		MRMsgCollection msgRef_msgcoll = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(item.getSchema()).getMRMsgCollection();
		MRMapperHelper mapperHelper = new MRMapperHelper(msgRef_msgcoll);
		MRBaseModelElement fMRElement = (MRBaseModelElement) mapperHelper.getMRObject(item);
		return fMRElement; 
	}

}
