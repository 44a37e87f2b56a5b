/*
 * A wizard page that lists the SDO page data nodes built by the current code generation
 * contributor and records the chosen node's path in the wizard's shared SDO region data. When the
 * "existingFilePath" or "isUseExistingFile" key changes and the data says to use an existing SDO
 * from scope, the page passes the region data to the contributor, builds the nodes, shows them in
 * the tree and takes the sub path from the first node. Otherwise the tree is emptied. Each sub
 * path change resets the fields model and fires "existingSDOSubPath" to the wizard's other
 * listeners.
 */
package com.ibm.etools.webtools.sdo.ui.wizards;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.sdo.ISDOPageDataNode;
import com.ibm.etools.webtools.pagedataview.sdo.ui.SDORecordSelection;
import com.ibm.etools.webtools.sdo.ui.nls.ResourceHandler;
import com.ibm.etools.webtools.wdotags.util.internal.DialogUtil;
import com.ibm.etools.webtools.wizards.IRegionAwareWizardPage;
import com.ibm.etools.webtools.wizards.cgen.IWebRegionCodeGenContrib;
import com.ibm.etools.webtools.wizards.impl.WebRegionWizard;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class ExistingSDOObjectSelectionPage extends WizardPage implements Listener, IRegionAwareWizardPage, ISelectionChangedListener {
	private SDORecordSelection fSDONodesSelectionComposite;
	public ExistingSDOObjectSelectionPage() {
		super("existing_object_page"); 	
	}
	
	public ExistingSDOObjectSelectionPage(String pageName) {
		super(pageName);
		setTitle(pageName);
		setDescription(ResourceHandler.getString("ExistingSDOObjectSelectionPage.select_existing_object"));
	}
	
	/**
	 * Constructor
	 * 
	 * @param pageName
	 * @param title
	 * @param description
	 * @param titleImage
	 */
	public ExistingSDOObjectSelectionPage( String pageName, String title, String description, ImageDescriptor titleImage ) {
		super( pageName, title, titleImage );
		setDescription(description);
	}
	
	public void createControl(Composite parent) {
		// Create a Composite, this will be the top-level composite for
		// this Wizard. Its parent is the Composite that was passed into this
		// method.
		Composite container = DialogUtil.createComposite(parent, 1);
		// The tree starts empty; it is filled only from handleRegionDataChanged.
		fSDONodesSelectionComposite = new SDORecordSelection(container, new ArrayList());
		// User selections in the tree come back through selectionChanged(SelectionChangedEvent).
		fSDONodesSelectionComposite.getTreeViewer().addSelectionChangedListener(this);
		// Set the top-level composite for this Wizard page
		setControl(container);
	}
	

	/**
	 * The casts assume a host wizard of type AbstractSDODataWizard whose region data is ISDOData;
	 * any other host throws ClassCastException.
	 */
	public ISDOData getSDOData() {
		return (ISDOData)((AbstractSDODataWizard)getWizard()).getRegionData();
	}
	
	
	public void setVisible( boolean visible ) {
		// tell whether or not the wizard page is visible
		super.setVisible( visible );
	}
	
	
	public void dispose() {
		super.dispose();
	}
	
	public void handleEvent( Event event ) {
	}
	

	public void handleRegionDataChanged( IWTRegionData eventRegionData ) {
	}
	
	
	public void handleRegionDataChanged( IWTRegionData eventRegionData, Collection keys ) {
		// Changes to other keys are ignored, and page completeness is recomputed only when one of
		// these two keys changes.
		if( keys.contains( "existingFilePath" ) || keys.contains("isUseExistingFile") ) { //$NON-NLS-1$
			if(getSDOData().isUseExistingFile() && getSDOData().isUseExistingSDOFromScope()){
				((IWebRegionCodeGenContrib)getSDOData().getCurrentCodeGenModel().getCodeGenContrib()).setRegionData(getSDOData());
				List keyList = new ArrayList();
				keyList.add("existingFileAndSDOSubPath");
				((WebRegionWizard)getWizard()).fireRegionDataChangedEvent(keyList);
				ISDOPageDataNode[] nodes = ((ISDOCodeGenContrib)getSDOData().getCurrentCodeGenModel().getCodeGenContrib()).createSDOPageDataNode(1);
				List allnodes = new ArrayList();
				for (int i = 0; i < nodes.length; i++) {
					allnodes.add(nodes[i]);
				}
				
				if(fSDONodesSelectionComposite != null){
					fSDONodesSelectionComposite.setInput(allnodes);
				}
				
				// All nodes are selected in the viewer, but the sub path is taken from the first
				// node only.
				StructuredSelection selection = new StructuredSelection(nodes);
				fSDONodesSelectionComposite.getTreeViewer().setSelection(selection);
				selectionChanged((ISDOPageDataNode)nodes[0]);
			}else{
				if(fSDONodesSelectionComposite != null){
					// Only the tree is cleared here; the stored sub path keeps its last value.
					fSDONodesSelectionComposite.setInput(Collections.EMPTY_LIST);
				}
			}
			setPageComplete( validatePage() );
		}
	}
	
	
	
	/**
	 * Verifies if the page is valid or not.
	 */
	private boolean validatePage() {
		return true;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		// An empty selection clears the sub path to null.
		if(event.getSelection().isEmpty()){
			selectionChanged((ISDOPageDataNode)null);
		}else{
			selectionChanged((ISDOPageDataNode)((StructuredSelection)event.getSelection()).getFirstElement());
		}
		
	}
	
	/**
	 * Builds the sub path of the selected node and sets the corresponding field.
	 * @param sDOPageDataNode
	 */
	private void selectionChanged(ISDOPageDataNode sDOPageDataNode) {
		if(sDOPageDataNode != null){
			StringBuffer pathBuff = new StringBuffer("");
			IPageDataNode pageDataNode = sDOPageDataNode;
			// The loop walks up the parents while they are SDO nodes and puts "/name" in front
			// each time. For example, "orders" under "customer" under a non-SDO root gives
			// "/customer/orders".
			while(pageDataNode != null && pageDataNode instanceof ISDOPageDataNode){
				pathBuff.insert( 0, "/" + ((ISDOPageDataNode)pageDataNode).getName());
				pageDataNode = pageDataNode.getParent();
			}
			// The leading slash is removed, so the example becomes "customer/orders". A buffer
			// that holds only "/" is left unchanged.
			if(pathBuff.length() >1 && pathBuff.charAt(0) == '/'){
				pathBuff = new StringBuffer(pathBuff.substring(1));
			}
			handleSubPathChanged(pathBuff.toString());
		}else{
			handleSubPathChanged(null);
		}
	}
	/**
	 * @param pathBuffStr
	 */
	private void handleSubPathChanged(String pathBuffStr) {
		getSDOData().setExistingSDOSubPath(pathBuffStr);
		// The fields model's root and code generation nodes are cleared, so fields from an earlier
		// choice do not carry over to the new sub path.
		getSDOData().getFieldsDataModel().setRoot(null);
		getSDOData().getFieldsDataModel().getCodeGenNodes().clear();
		List keyList = new ArrayList();
		keyList.add("existingSDOSubPath");
		((WebRegionWizard)getWizard()).fireRegionDataChangedEvent(keyList);
	}


}
