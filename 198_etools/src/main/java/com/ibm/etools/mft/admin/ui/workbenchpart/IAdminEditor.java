/*
 * Admin console editor contract built on IEditorPart. EditorSelectionActionContributor only takes
 * up editors implementing it, and uses getActionRelatedViewers to attach context menus. The
 * remaining methods cover building and populating the model for a domain controller, cancelling
 * population, and closing with or without saving.
 */
package com.ibm.etools.mft.admin.ui.workbenchpart;

import com.ibm.etools.mft.admin.model.BAWorkbenchModel;
import com.ibm.etools.mft.admin.model.DomainControler;

import java.util.ArrayList;

import org.eclipse.ui.IEditorPart;

public interface IAdminEditor extends IEditorPart
{
	public static final String copyright =
	  "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 "
	  + "(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. "
	  + "US Government Users Restricted Rights - Use,duplication or disclosure "
	  + "restricted by GSA ADP Schedule Contract with Example Corp.";
	
  public boolean closeEditor(boolean saveIfDirty);
  public void setFocus();
  public boolean isDirty();
  public boolean isOnDomainControler(DomainControler domainControler);

  public EditorSelectionActionContributor getSelectionActionContributor();

	/**
	 * The contributor casts every element to StructuredViewer, so only such viewers may be
	 * returned.
	 */
	public ArrayList getActionRelatedViewers();

  public BAWorkbenchModel getModel();
  public void createBAModel(DomainControler dControler);
  public void populate();
  public IAdminConsoleEditorInput getAdminEditorInput();
  
  public void opened();
  public void cancelPopulate();
  public boolean isPopulateCanceled();

  public String getOpenTitle();
  
}
