package com.ibm.etools.msg.importer.xsd.pages;

import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDSchemaTargetNamespaceHelper;
import com.ibm.etools.msg.importer.framework.wizards.GenMsgBaseSelectMessageSetPage;
import com.ibm.etools.msg.importer.xsd.XSDDefinitionConstants;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Text;
import org.eclipse.xsd.XSDSchema;

public class GenXSDMsgSelectMessageSetPage extends GenMsgBaseSelectMessageSetPage  {
	 
 
	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private String nsURI = null;
	private IFile tempXSDFile = null;
	private XSDSchema xsdSourceSchema = null;
	
	/**
	 * The Constructor.
	 */
	public GenXSDMsgSelectMessageSetPage(String pageName,
			IStructuredSelection selection, XSDImportOptions fImportOptions) {
		super(pageName, selection, fImportOptions);
	}
	
	
	/**
	 * Validate that all of the required input fields are filled in and load them
	 * into the fImportOptions for further processing.
	 */
	@Override
	public boolean validatePage() {
		boolean valid = super.validatePage();
		if (!valid)
			return false;
		
		return true;
	}
	
	public boolean checkForWireFormat(MRMessageSetHelper selectedMSetHelper, Text infoMessageTx) {		
		// Check if the message set has any wire format defined. 
		// if none, then issue a warning.
		MSGMessageSetHelper msetHelper = new MSGMessageSetHelper(selectedMSetHelper);
		boolean xmlEmpty =  msetHelper.getMRXMLMessageSetRep().isEmpty();
		boolean namespaceNotEnabled = !msetHelper.isNamespaceEnabled();
		// The instanceof test always holds here, so the combined warning shows whenever both
		// checks fail.
		if (xmlEmpty && namespaceNotEnabled && (this instanceof GenXSDMsgSelectMessageSetPage)) {
			infoMessageTx.setVisible(true);
			infoMessageTx.setText(XSDDefinitionConstants._UI_WIZARD_IMPORTER_MSET_HAS_NO_XMLWIRE_FORMATS_AND_NAMESPACE_SUPPORT);			
		} else if (xmlEmpty) {
			infoMessageTx.setVisible(true);
			infoMessageTx.setText(XSDDefinitionConstants._UI_WIZARD_IMPORTER_MSET_HAS_NO_XMLWIRE_FORMATS);
		} else if (namespaceNotEnabled && (this instanceof GenXSDMsgSelectMessageSetPage)){
			infoMessageTx.setVisible(true);
			infoMessageTx.setText(XSDDefinitionConstants._UI_WIZARD_IMPORTER_MSET_HAS_NO_NAMESPACE_SUPPORT);			
		}
		
			// Always returns false, whichever warning (if any) was shown; the text box is only
			// made visible, never hidden.
			return false;		
	}


	/**
	 * This gets the target namespace uri given a file in the resourceSet
	 * 
	 * @param tempXSDFile
	 */
	public String getTargetNameSpaceURI_old(IFile tempXSDFile) {
		// Caches by file; the schema and nsURI are loaded again only for a new file.
		if (this.tempXSDFile == null || !(this.tempXSDFile.equals(tempXSDFile))) {
			try {
				// The file is stored before loading, so if the load throws, the old nsURI stays
				// cached under the new file and is returned again on later calls.
				this.tempXSDFile = tempXSDFile;
				xsdSourceSchema = MSGResourceSetHelperFactory.getResourceSetHelper(tempXSDFile).loadXSDFile (tempXSDFile);
				nsURI = MSDFromXSDOperation.getTargetNameSpaceURI(xsdSourceSchema);
			} catch (Exception e) {
			}
		}
		return nsURI;
	}
	
	
	/**
	 * This gets the target namespace uri given a file in the resourceSet,
	 * or from the external resource path when one is used.
	 * 
	 * @param tempXSDFile
	 */
	public String getTargetNameSpaceURI(IFile tempXSDFile) {
		// Caches by file: the namespace is resolved again only when the file differs from the last
		// one seen; otherwise the stored nsURI is returned.
		if (this.tempXSDFile == null || !(this.tempXSDFile.equals(tempXSDFile))) {
			
			// In the external-resource branch tempXSDFile is never stored, so the cache never hits
			// and every call resolves the external path again.
			if(this.fImportOptions.isToUseExternalResource())
				nsURI = XSDSchemaTargetNamespaceHelper.getInstance().getTargetNameSpaceURI(this.fImportOptions.getExternalResourcePath());
			else {
				this.tempXSDFile = tempXSDFile; 
				nsURI = XSDSchemaTargetNamespaceHelper.getInstance().getTargetNameSpaceURI(this.tempXSDFile);
			}
		}
		return nsURI;
	}

}
