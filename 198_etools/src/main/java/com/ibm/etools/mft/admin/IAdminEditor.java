/*
 * Declares what an admin console editor part adds to an Eclipse editor: closing with or without
 * saving, focus and dirty state, whether it belongs to a given DomainControler, its selection
 * action contributor and action viewers, building and populating its BAWorkbenchModel, and a call
 * when it is opened.
 */
package com.ibm.etools.mft.admin;

import com.ibm.etools.mft.admin.ui.model.BAWorkbenchModel;
import com.ibm.etools.mft.admin.ui.model.DomainControler;
import com.ibm.etools.mft.admin.workbenchpart.EditorSelectionActionContributor;
import com.ibm.etools.mft.admin.workbenchpart.IAdminConsoleEditorInput;

import java.util.ArrayList;

import org.eclipse.ui.IEditorPart;

public interface IAdminEditor extends IEditorPart
{

    public static final String copyright =
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
            + "(c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use,"
            + "duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with IBM Corp.";

	public boolean closeEditor(boolean save);
	public void setFocus();
	public boolean isDirty() ;
	/**
	 * Answers whether this editor belongs to the given DomainControler.
	 */
	public boolean isOnDomainControler(DomainControler  domainControler);	
	public EditorSelectionActionContributor  getSelectionActionContributor();
	public ArrayList  getActionRelatedViewers();
	public BAWorkbenchModel getModel();
	/**
	 * Builds the editor's model from the given DomainControler.
	 */
	public void createBAModel(DomainControler  domainControler);
	public void populate();
	public IAdminConsoleEditorInput getAdminEditorInput();
	public void opened();
	
}
