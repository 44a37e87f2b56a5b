/*
 * Builds a wizard made of a shared opening sequence, a data-mapping page, five request-reply pages
 * and a summary page, all working on one shared model. init prepares empty method lists and stores
 * the workbench and selection that addPages then passes to the pages. Finish is delegated to the
 * summary page, and cancel releases any EJB edit models that were acquired.
 */
package com.ibm.etools.websphere.ems.wizards;

import com.ibm.etools.j2ee.workbench.J2EEEditModel;
import com.ibm.etools.websphere.ems.util.CMMUtils;

import java.util.ArrayList;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class SBRBDialog extends CMM2Wizard {
	private final static String copyright = "(c) Copyright Example Vendor 2002.";
	
	protected SBRBDataMappingPage dmpage;
	protected SBRBPage1 page1r;
	protected SBRBPage2 page2r;
	protected SBRBPage3 page3r;
	protected SBRBPage4 page4r;
	protected SBRBPage5 page5r;
public SBRBDialog() {
	super();
	// update stays false for this constructor; the boolean constructor sets it explicitly.
	update = false;
}
public SBRBDialog(boolean doUpdate) {
	super();
	update = doUpdate;
}
public void addPages() {
	// Fresh IDs are drawn each time addPages runs.
	model.ID =  CMMUtils.getNewID();
	model.replyID = CMMUtils.getNewReplyID();

	page1 = new SBRBPage0(workbench, selection);
	addPage(page1);

	page1a = new SBMDBPage1a(workbench, selection);
	addPage(page1a);

	page2 = new SBMDBPage2(false);
	addPage(page2);
	page3 = new SBMDBPage3(false);
	addPage(page3);

	page4 = new SBMDBPage4(false);
	addPage(page4);

	dmpage = new SBRBDataMappingPage();
	addPage(dmpage);		
	// pages for request-reply wizard
	page1r = new SBRBPage1();
	addPage(page1r);

	page2r = new SBRBPage2();
	addPage(page2r);

	page3r = new SBRBPage3(workbench, selection);
	addPage(page3r);

	page4r = new SBRBPage4();
	addPage(page4r);
	
	page5r = new SBRBPage5();
	addPage(page5r);

	lastPage = new SummaryPage(5);
	addPage(lastPage);
}
/**
 * initialize dialog.
 *
 * @param aWorkbench
 * @param structuredSelection
 */
public void init(IWorkbench aWorkbench, IStructuredSelection structuredSelection) {
	workbench = aWorkbench;
	selection = structuredSelection;
	// Fresh lists ensure each wizard run starts with no methods left over; init must run before
	// addPages, which reads workbench and selection.
	model.generatedMethods = new ArrayList();
	model.remoteMethods = new ArrayList();
	model.localMethods = new ArrayList();
	model.receiverGeneratedMethods = new ArrayList();
	model.receiverRemoteMethods = new ArrayList();
	model.receiverLocalMethods = new ArrayList();
	model.receiveRequests = true;
	initializeDefaultPageImageDescriptor("icons/full/", "sb_rb_wiz.gif");
	init(structuredSelection, 5);
}

public boolean performFinish()
{
	// Finishing and whether Finish is enabled both depend only on the summary page.
	return lastPage.performFinish();					
}
public boolean canFinish()
{
	return lastPage.isPageComplete();
}
public void setArgumentsList()
{
	// A null or blank return type becomes "void"; for example "  " becomes "void".
	if (model.senderReturnType == null)
		model.senderReturnType = "void";
	else if (model.senderReturnType.trim().equals(""))
		model.senderReturnType = "void";
}
/**
 * Cancel the EJB Model's Connection
 */
public boolean performCancel(){
		// Each edit model that was opened has its access released, and cancel is then always
		// allowed.
		if(model.sendEJBModel!=null){
			((J2EEEditModel)model.sendEJBModel).releaseAccess();								
		}
		if(model.receiveEJBModel!=null){
			((J2EEEditModel)model.receiveEJBModel).releaseAccess();				
		}
		return true;
	}
/**
 * In case of non data-mapping, we need to initialize certain parameters.
 */
public void initNonDataMappingParameters() {
	// Without data mapping, the sender takes a single Message parameter named request and returns
	// Message. senderExcNames is null when senderReplyType is 1 and an empty array otherwise.
	if (!model.dataMapping)
	{
		model.senderParam = "Message request";
		model.senderParamNames = new  String[1]; 
		model.senderParamNames[0] = "request";
		model.senderReturnType = "Message";
		model.senderParamTypes = new String[1];
		model.senderParamTypes[0] = "Message";
		model.senderExceptions = "";
		model.senderExcNames = null; 
		if  (model.senderReplyType != 1)
			model.senderExcNames = new String[0];
	}
}
}
