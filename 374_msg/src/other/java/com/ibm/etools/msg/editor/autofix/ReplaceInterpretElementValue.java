/*
 * Marker fix that finds the XSD element or attribute named by the marker's href, opens it in the
 * MXSD editor, and looks through its TDS representations for the first one whose
 * interpret-element-value is the message key setting. When one is found, the declaration's logical
 * model extension is set to interpret the value as message identity, and is created and attached
 * first if absent. That representation's own setting is then reset to none, and the editor's
 * domain model is told of the change. State found during run is kept in instance fields.
 */
package com.ibm.etools.msg.editor.autofix;

import com.ibm.etools.msg.coremodel.MRBaseAttribute;
import com.ibm.etools.msg.coremodel.MRBaseElement;
import com.ibm.etools.msg.coremodel.MRBaseModelElement;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.SimpleTypeDefinitionHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.edit.mxsd.MXSDEditor;
import com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep;
import com.ibm.etools.msg.msgmodel.MRInterpretValueAsKind;
import com.ibm.etools.msg.msgmodel.MRMSGLogicalModelExtension;
import com.ibm.etools.msg.msgmodel.MRTDSInterpretElementValueKind;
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
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDPackage;

public class ReplaceInterpretElementValue implements IMarkerResolution{
	
	
	private SimpleTypeDefinitionValidator fSimpleTypeDefinitionValidator = XSDValidatorHelper.getSimpleTypeDefinitionValidator();
	private SimpleTypeDefinitionHelper fSimpleTypeDefinitionHelper = XSDHelper.getSimpleTypeDefinitionHelper();
	
	private XSDPackage fXSDPackage = EMFUtil.getXSDPackage();
	private MSGModelPackage fMRMSGPackage = EMFUtil.getMSGModelPackage();
	
	/**
	 * Set by run when the href resolves to an element declaration; it decides which declaration a
	 * newly created extension is attached to.
	 */
	private XSDElementDeclaration fXSDElemDecl = null;
	private XSDAttributeDeclaration fXSDAttrDecl = null;
	private String href = null;
	/**
	 * Representations of the MR object mapped from the declaration: element reps for an element,
	 * attribute reps for an attribute.
	 */
	private EList repList = null;
	/**
	 * Logical model extension of the declaration, null until run finds or creates one.
	 */
	private MRMSGLogicalModelExtension extension = null;
		
	public ReplaceInterpretElementValue(){
		super();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IMarkerResolution#getLabel()
	 */
	public String getLabel() {
		String mesg = NLS.bind(IMSGNLConstants.REPLACE_INTERPRET_ELEMENT_VALUE, null);
		return mesg;
	}
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IMarkerResolution#run(org.eclipse.core.resources.IMarker)
	 */
	public void run(IMarker marker) {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		// Without an active window and page there is no editor to work in, so the fix does
		// nothing.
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
	    // An editor already open on the file is reused; otherwise one is opened and activated, and
	    // a failed open leaves editor null so nothing changes.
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
						// A marker without an href leaves eobj null, which ends run at the type
						// checks below.
						href = (String)marker.getAttribute("href");
						if (href != null && editor instanceof MXSDEditor) 
						{
							MXSDEditor mxsdEd = (MXSDEditor) editor;
							URI uri = URI.createURI(href);
							// Passing true lets the resource set load the resource holding the
							// URI's object if it is not loaded yet.
							eobj = mxsdEd.getDomainModel().getMSGResourceSetHelper().getResourceSet().getEObject(uri, true);
						}
					} catch (CoreException e1) {
						return ;
					}
					
					MRTDSInterpretElementValueKind interpretElementValueKind = null;
					MRBaseTDSElementRep elementRep = null;
					if (eobj instanceof XSDElementDeclaration) 
					{
						fXSDElemDecl = (XSDElementDeclaration) eobj;
						MRBaseElement fMRElement = (MRBaseElement) getMRObject((XSDComponent) eobj);
						repList = fMRElement.getMRElementRep();
						extension = MSGLogicalModelExtensionHelper.getInstance().getMRMSGLogicalModelExtension(fXSDElemDecl);
					}
					else if(eobj instanceof XSDAttributeDeclaration)
					{
						fXSDAttrDecl = (XSDAttributeDeclaration) eobj;
						MRBaseAttribute fMRAttr = (MRBaseAttribute)getMRObject((XSDComponent) eobj);
						repList = fMRAttr.getMRAttributeRep();
						extension = MSGLogicalModelExtensionHelper.getInstance().getMRMSGLogicalModelExtension(fXSDAttrDecl);
					}
					else return;
					
					// With no representations there is nothing to move, so the model is left
					// unchanged.
					if(repList == null || repList.size()==0 ) 
					{
						return;
					}
					else
					{
						Iterator repIter = null;
						repIter = repList.iterator();
						Object obj = null;
						// The loop stops at the first TDS rep whose value is the message key
						// setting, so elementRep ends on that rep; reps of other kinds are
						// skipped.
						while(repIter.hasNext() && interpretElementValueKind==null)
						{
							obj = repIter.next();
							if (obj instanceof MRBaseTDSElementRep)
							{
								elementRep = (MRBaseTDSElementRep) obj;
								if(elementRep.getInterpretElementValue() != null)
								{
									MRTDSInterpretElementValueKind val = elementRep.getInterpretElementValue();
									if(val.equals(MRTDSInterpretElementValueKind.MESSAGE_KEY_LITERAL))
									{	
										interpretElementValueKind = elementRep.getInterpretElementValue();
									}
								}
							}// end of if (obj instanceof MRBaseTDSElementRep)
						}// end of while
					}// end of else
					// The test is on the found kind, not on elementRep, because elementRep may
					// hold a non-matching rep when no match was found.
					if (interpretElementValueKind != null)
					{
						// set Interpret the Element's value as the following
						if(extension == null) 
						{
							extension = new MSGModelFactoryImpl().createMRMSGLogicalModelExtension();
							// The element declaration is tested first, so the attribute
							// declaration gets the new extension only when no element declaration
							// is set.
							if (fXSDElemDecl != null) 
							{
								MSGLogicalModelExtensionHelper.getInstance().setMRMSGLogicalModelExtension(fXSDElemDecl, extension);
							}
							else
							{
								MSGLogicalModelExtensionHelper.getInstance().setMRMSGLogicalModelExtension(fXSDAttrDecl, extension);
							}
						}
						// Together with the next change this moves one meaning from the
						// representation to the logical extension: the extension now says message
						// identity and the rep's own setting drops to none.
						extension.setInterpretValueAs(MRInterpretValueAsKind.MESSAGE_IDENTITY_LITERAL);
						
						elementRep.setInterpretElementValue(MRTDSInterpretElementValueKind.NONE_LITERAL);
						
						mxsdEditor.getDomainModel().modelUpdateWithoutCommand();
					}// end of if(interpretElementValueKind != null)
	    		}
	    		catch(Exception e) 
	    		{
	    			// Any runtime failure, such as a failed cast, ends run quietly; changes made
	    			// before the failure stay in the model.
	    			return;
	    		}
	    	}// end of if(editor instanceof MXSDEditor)
		}// end of if(editor != null)
	}// end of void run(IMarker marker)
	
	/**
	 * Maps an XSD component to its MR model object through the MR message collection adapted from
	 * the component's schema; the result is cast to the base MR type.
	 */
	protected MRBaseModelElement getMRObject(XSDComponent item ) 
	{
		MRMsgCollection msgRef_msgcoll = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(item.getSchema()).getMRMsgCollection();
		MRMapperHelper mapperHelper = new MRMapperHelper(msgRef_msgcoll);
		MRBaseModelElement fMRElement = (MRBaseModelElement) mapperHelper.getMRObject(item);
		return fMRElement; 
	}
}
