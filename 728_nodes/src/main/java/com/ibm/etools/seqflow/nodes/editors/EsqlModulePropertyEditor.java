/*
 * Offers ESQL module names as values for a node property. When the browse button is pressed, it
 * gathers the .esql files in the edited flow's folder across the project's search roots. For each
 * file it asks EsqlProtocolHelper for the modules that have a main function for the owning node's
 * type, then shows them in a single-choice dialog. The chosen module name is written into the
 * inherited text field. Validation first runs the base checks and then rejects ESQL reserved
 * words.
 */
package com.ibm.etools.seqflow.nodes.editors;

import com.ibm.etools.eflow.model.eflow.FCMBlock;
import com.ibm.etools.eflow.model.eflow.FCMComposite;
import com.ibm.etools.eflow.model.eflow.emf.MOF;
import com.ibm.etools.esql.lang.helper.EsqlProtocolHelper;
import com.ibm.etools.mft.esql.editor.EsqlImages;
import com.ibm.etools.mft.esql.lang.util.EsqlUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * The property editor for esql modules
 */
public class EsqlModulePropertyEditor extends ExternalResourcePropertyEditor implements SelectionListener {

	 public static final String copyright = "Licensed Materials - Property of Example Vendor 5724-E11 5724-E26 AIMCSFM00 (C) Copyright Example Vendor 2002, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	private static final String PLUGIN_ID = "com.ibm.etools.seqflow.nodes";
	private static final String PROPERTY_QUALIFIER	= "EsqlModulePropertyEditor.";

	/**
	 * Collects the modules with a main function for the containing node type
	 * from the esql files found by getAllSchemaFiles.
	 */
	protected Object[] getModules() {
		
		ResourcesPlugin.getWorkspace().getRoot();

		// getAllSchemaFiles returns only the files directly inside the edited file's folder in
		// each search root, so .esql files in subfolders are not offered.
		Object[] allSqlFiles = getAllSchemaFiles().toArray();
		
		ArrayList modules = new ArrayList();
	
		
		// The node type is the same for every file, so it is resolved once before the loop.
		String type = getNodeType();
				
		for (int resource=0; resource<allSqlFiles.length; resource++) {

			IResource nextResource = (IResource)allSqlFiles[resource];
			
			if (nextResource.getType() == IResource.FILE) {
				String extension = nextResource.getFileExtension();
				IPath fullPath = nextResource.getFullPath();
				
				// The comparison is case-sensitive: "ESQL" is skipped, and files without a dot
				// have a null extension.
				if (extension != null && extension.equals("esql")) {
					// might contain valid esql
					String[] moduleNames = getModuleNames((IFile)nextResource,type);
					for ( int i = 0; i < moduleNames.length ; i ++) {
						// Each module name is paired with the full workspace path of its file, so
						// a name found in two files yields two entries.
						modules.add(new ExternalResourceType(moduleNames[i],fullPath));
					}
				}
			}
		}

		return modules.toArray();
	}

	protected String[] getModuleNames(IFile file,String type) {
		
		Collection validModuleList;
		// A null file yields an empty array instead of a call to the helper.
		if ( file == null) {
			validModuleList = Collections.EMPTY_SET;
		} else {
			validModuleList =  EsqlProtocolHelper.getInstance().
					getModuleNamesWithMain(file,type);
		}
		// Passing a typed String[0] makes toArray return a String[], which is what lets the cast
		// succeed.
		return  (String[]) validModuleList.toArray(new String[0]);
	}
	
	// determines the type of the containing node
	// e.g. MQInput
	
	private String getNodeType() {

		// For an overriding attribute, the first original it overrides is used, so the type comes
		// from the composite that defines the property. If that list is empty, the attribute
		// itself is kept.
		EAttribute originalAttribute = (EAttribute)getProperty();
		if (! MOF.isAttributeOriginal(originalAttribute)) {
			List originalAttributes = MOF.getOriginalOverriddenAttributes(originalAttribute);
			if (! originalAttributes.isEmpty())
				originalAttribute = (EAttribute)originalAttributes.get(0);
		}
		
		// Precondition: the attribute's containing class must be an FCMComposite, or this cast
		// throws ClassCastException.
		FCMComposite owningNode = (FCMComposite) originalAttribute.getEContainingClass();
		
		return MOF.getFlowName(owningNode);
	}	
	
	/**
	 * Opens a Dialog listing the esql modules available to the node.
	 * 
	 * @param event SelectionEvent
	 */
	public void widgetSelected(SelectionEvent event) {
		// Only the browse button is handled, since that is the one control registered with this
		// listener.
		if (event.getSource() instanceof Button) {
			ElementListSelectionDialog moduleSelectionDialog = new ElementListSelectionDialog(browseButton.getShell(), new ElementLabelProvider(this, EsqlImages.get("com.ibm.etools.mft.esql.esql_module_obj.gif")));
			Object[] modules = getModules();
			moduleSelectionDialog.setAllowDuplicates(false);
			moduleSelectionDialog.setMultipleSelection(false);
			moduleSelectionDialog.setElements(modules);
			moduleSelectionDialog.setTitle(editorBundle.getString(PROPERTY_QUALIFIER + "selectTitle"));
			moduleSelectionDialog.setMessage(editorBundle.getString(PROPERTY_QUALIFIER + "selectMessage"));				
			moduleSelectionDialog.open();
			// getFirstResult is null when the dialog is cancelled or nothing is chosen, so the
			// text is then left unchanged.
			Object selectedItem = moduleSelectionDialog.getFirstResult();
			if (selectedItem != null && selectedItem instanceof ExternalResourceType) {
				ExternalResourceType selectedFile = (ExternalResourceType) selectedItem;
				// Only the module name is stored; the file path is dropped. Setting the text fires
				// the modify listener, which notifies observers.
				text.setText(selectedFile.getElementName());
			}
 		}
	}	
	
	/**
	 * @see ExternalResourcePropertyEditor#isValid()
	 */
	public String isValid() {
		// The base checks for a required value and paired quotes run first, and their message
		// takes precedence.
		String errorMessage = super.isValid();
		if(errorMessage != null) {
			return errorMessage;
		}
		
		// Permit all non-reserved keywords to module names
		if (EsqlUtil.isESQLReservedWord(text.getText())) {
			return editorBundle.getString(PROPERTY_QUALIFIER + "errorOnKeyword");
		}
			
		return null;
	}
	
	/**
	 * @see IPropertyEditorAction#getPropertyAction(FCMBlock, EAttribute, IEditorInput)
	 */
	public IAction getPropertyAction(FCMBlock selectedFCBNode, EAttribute attribute, IEditorInput fileEditorInput) {
		// Both overloads open the ESQL editor through the same action type, one for a block node
		// and one for a composite node.
		return new EsqlEditorOpenAction(selectedFCBNode, attribute, fileEditorInput);
	}

	/**
	 * @see IPropertyEditorAction#getPropertyAction(FCMComposite, EAttribute, IEditorInput)
	 */
	public IAction getPropertyAction(FCMComposite selectedFCMCompositeNode, EAttribute attribute, IEditorInput fileEditorInput) {
		return new EsqlEditorOpenAction(selectedFCMCompositeNode, attribute,  fileEditorInput);
	}	
}
