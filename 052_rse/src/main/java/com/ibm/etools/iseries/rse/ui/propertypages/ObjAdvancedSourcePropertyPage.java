/*
 * Shows the source and service details of a remote object as read-only prompt/value label pairs on
 * a property page. createContentArea takes the page element, asks the QSYSRemoteObject for its
 * full properties and checks hasAdditionalDetails. If that check is false, it shows one message
 * label. Otherwise it builds a source group and a service group, each a two-column grid.
 * doInitializeFields then fills the value labels once, with initDone as the guard.
 * doInitializeFields formats the source-changed date in long date-time form and shows any
 * exception in a dialog. verifyPageContents and performOk both return true, since nothing on the
 * page is editable.
 */
package com.ibm.etools.iseries.rse.ui.propertypages;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.subsystems.qsys.QSYSResources;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSRemoteObject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.rse.ui.propertypages.SystemBasePropertyPage;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.rse.ui.view.SystemAdapterHelpers;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * This page displays the source and service properties of an object.
 */
public class ObjAdvancedSourcePropertyPage extends SystemBasePropertyPage
{
	public static final String Copyright = "(C) Copyright Sample Vendor 2002, 2003.  All Rights Reserved.";

	/**
	 * Outer flush composite returned as the page content; it stays null when the details check
	 * fails, because the page returns parent instead.
	 */
	protected Composite composite_prompts;
	/**
	 * Each prompt label here pairs with the value label of the same stem in the next declaration;
	 * prompts carry fixed text and values are filled by doInitializeFields.
	 */
	protected Label labelSrcMbrPrompt, labelSrcFilePrompt, labelSrcLibPrompt, labelSrcChangedPrompt, labelCompilerPrompt, labelLicensedPgmPrompt, labelAparPrompt, labelPTFPrompt, labelObjLevelPrompt;
	protected Label labelSrcMbr, labelSrcFile, labelSrcLib, labelSrcChanged, labelCompiler, labelLicensedPgm, labelApar, labelPTF, labelObjLevel;

	/**
	 * Set by doInitializeFields, so createContentArea fills the value labels only once.
	 */
	protected boolean initDone = false;
    protected IQSYSObject resource;
    /**
     * Holds the hasAdditionalDetails result; doInitializeFields touches the value labels only when
     * it is true, which is also the only case in which those labels are created.
     */
    private boolean notCached = false;


	protected Control createContentArea(Composite parent)
	{
    	// Both this cast and the QSYSRemoteObject cast below assume the element is that concrete
    	// class; any other element type throws ClassCastException here.
    	resource = (IQSYSObject)getElement();
    	((QSYSRemoteObject)resource).getExhaustiveProperties();
    	notCached = ((QSYSRemoteObject)resource).hasAdditionalDetails();
    	
    	// When details are unavailable, only a message label is added and parent itself is
    	// returned, so no value labels exist.
    	if (!notCached)
    	{
    		(new Label(parent,SWT.NONE)).setText(QSYSResources.MSG_COMM_CACHE_NOT_AVAILABLE);
    		return parent;
    	}
    	
		// Two columns: a prompt label followed by its value label on each row.
		int nbrColumns = 2;
		composite_prompts = SystemWidgetHelpers.createFlushComposite(parent, nbrColumns);

		// Each group spans both columns of the outer grid, so the two groups stack vertically at
		// full width.
		Composite gb = SystemWidgetHelpers.createGroupComposite(composite_prompts, nbrColumns, IBMiUIResources.RESID_PP_GROUPBOX_SOURCE_LABEL);
		((GridData)gb.getLayoutData()).horizontalSpan = nbrColumns;

		labelSrcMbrPrompt	   = SystemWidgetHelpers.createLabel(gb, IBMiUIResources.RESID_PP_PROPERTY_SRCFILEMBR_LABEL+": ");
		labelSrcMbr			   = createWideLabel(gb);
		labelSrcFilePrompt	   = SystemWidgetHelpers.createLabel(gb, IBMiUIResources.RESID_PP_PROPERTY_SRCFILE_LABEL+": ");
		labelSrcFile	       = createWideLabel(gb);
		// The two leading spaces indent the library prompt under the source-file prompt.
		labelSrcLibPrompt	   = SystemWidgetHelpers.createLabel(gb, "  "+IBMiUIResources.RESID_PP_PROPERTY_SRCFILELIB_LABEL+": ");
		labelSrcLib			   = createWideLabel(gb);
	    labelSrcChangedPrompt  = SystemWidgetHelpers.createLabel(gb, IBMiUIResources.RESID_PP_PROPERTY_SRCCHANGEDDATE_LABEL+": ");
		labelSrcChanged 	   = createWideLabel(gb);
	    labelCompilerPrompt    = SystemWidgetHelpers.createLabel(gb, IBMiUIResources.RESID_PP_PROPERTY_COMPILER_LABEL+": ");
		labelCompiler	       = createWideLabel(gb);
		
		gb = SystemWidgetHelpers.createGroupComposite(composite_prompts, nbrColumns, IBMiUIResources.RESID_PP_GROUPBOX_SERVICE_LABEL);
		((GridData)gb.getLayoutData()).horizontalSpan = nbrColumns;

	    labelLicensedPgmPrompt = SystemWidgetHelpers.createLabel(gb, IBMiUIResources.RESID_PP_PROPERTY_LICENSEDPGM_LABEL+": ");
		labelLicensedPgm	   = createWideLabel(gb);
	    labelAparPrompt 	   = SystemWidgetHelpers.createLabel(gb, IBMiUIResources.RESID_PP_PROPERTY_APAR_LABEL+": ");
		labelApar	           = createWideLabel(gb);
	    labelPTFPrompt	       = SystemWidgetHelpers.createLabel(gb, IBMiUIResources.RESID_PP_PROPERTY_PTF_LABEL+": ");
		labelPTF			   = createWideLabel(gb);
	    labelObjLevelPrompt	   = SystemWidgetHelpers.createLabel(gb, IBMiUIResources.RESID_PP_PROPERTY_OBJECTLEVEL_LABEL+": ");
		labelObjLevel			   = createWideLabel(gb);
		
		if (!initDone)
		  doInitializeFields();
		return composite_prompts; 
	}

	/**
	 * Value labels start with a single space and grab excess horizontal space, so values take the
	 * remaining width; the GridData cast relies on SystemWidgetHelpers.createLabel having set
	 * GridData layout data.
	 */
	private Label createWideLabel(Composite parent)
	{
		Label label = SystemWidgetHelpers.createLabel(parent, " ");
		((GridData)label.getLayoutData()).grabExcessHorizontalSpace = true;
		return label;
	}
    /**
     * Return view adapter for input of this page
     */
    protected ISystemViewElementAdapter getAdapter(Object o)
    {
      return SystemAdapterHelpers.getViewAdapter(o);
    }

    protected void doInitializeFields()
    {
      initDone = true;
      resource = (IQSYSObject)getElement();
      
      if (notCached)
      {
	      try
	      {
		      Date        date = null;
		      // getDateTimeInstance is declared to return DateFormat; a ClassCastException from
		      // this cast would be caught below and shown in the dialog.
		      SimpleDateFormat datefmt = (SimpleDateFormat)DateFormat.getDateTimeInstance(DateFormat.LONG,DateFormat.LONG); 
	    	  labelSrcMbr.setText(resource.getSourceMember());
	    	  labelSrcFile.setText(resource.getSourceFile());
	    	  labelSrcLib.setText(resource.getSourceLibrary());
	    	  date = resource.getSourceChangedDate();
	    			 
	    	  // A null date or one at epoch zero (getTime() == 0) counts as no date, so the label
	    	  // keeps its single-space text.
	    	  if ((date != null) && (date.getTime() != 0))
	    	  {
	          	  String sDate = datefmt.format(date);
	          	  labelSrcChanged.setText(sDate);
	          	  // The tooltip repeats the formatted date, so the full text can still be read
	          	  // when the label is too narrow.
	          	  labelSrcChanged.setToolTipText(sDate);
	      	  }
	    	  
	    	  labelCompiler.setText(resource.getCompiler());
	    	  labelLicensedPgm.setText(resource.getLicensedProgram());
	    	  labelApar.setText(resource.getAPAR());
	    	  labelPTF.setText(resource.getPTF());
	    	  labelObjLevel.setText(resource.getObjectLevel());
	      } catch (Exception exc) {
	    	  SystemMessageDialog.displayExceptionMessage(getShell(), exc); 
	      }
      }
    }

    /**
     * Overridable to verify current contents of page
     */
    protected boolean verifyPageContents()
    {
		return true;
    }

    /**
     * Performing okay. 
     */
    public boolean performOk()
    {
    	return true;
    }
}
