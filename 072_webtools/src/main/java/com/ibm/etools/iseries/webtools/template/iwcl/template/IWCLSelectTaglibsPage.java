package com.ibm.etools.iseries.webtools.template.iwcl.template;

import com.ibm.etools.iseries.webtools.WebInt.WebIntLauncherHelper;
import com.ibm.etools.iseries.webtools.WebInt.WebIntPlugin;
import com.ibm.etools.iseries.webtools.iwcl.IWCLPluginUtil;
import com.ibm.etools.iseries.webtools.iwcl.IWCLTaglibInfo;
import com.ibm.etools.taglib.ITaglibInfo;
import com.ibm.etools.webtools.wizards.IWebRegionWizard;
import com.ibm.etools.webtools.wizards.IWizardFinishListener;
import com.ibm.etools.webtools.wizards.jspwizard.IJSPRegionData;
import com.ibm.etools.webtools.wizards.jspwizard.SelectTaglibsPage;

import java.util.LinkedList;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Control;

/**
 * Tag library page for the IWCL model; keeps the IWCL taglib in the list and the use_iwcl flag in
 * step with it.
 */
public class IWCLSelectTaglibsPage extends SelectTaglibsPage implements IWizardFinishListener
{
	public static final String Copyright = "(C) Copyright Example Vendor 2004.  All Rights Reserved.";
	/**
	 * Records whether the IWCL taglib should be in the list; cleared when the user removes it.
	 */
	protected boolean isIWCLTaglibIn = true;
	/**
	 * Once set, the no-iSeries-support dialog is not shown again by this page instance.
	 */
	private boolean bISeriesSupport = false;

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible)
	{
		// Only act when the page is used for the IWCL page template model
		if (getRegionData().getModelId().equals("New_Model_IWCL"))
		{
			// If a project is selected that doesn't contain iSeries feature, launch a dialogue for no iSeries support
			// and recommend to add iSeries feature to the project.
			if(IWCLPluginUtil.hasISeriesFeature(getJSPRegionData().getProject()) == false && bISeriesSupport == false)
			{
				WebIntLauncherHelper.openNoISeriesSupportDialogue();
				bISeriesSupport = true;
			}

			if (visible)
			{				
	            if(isIWCLTaglibIn)
	        	{
					// The taglib is added on every show; the hide branch removes it again, so the
					// entry does not pile up.
					getJSPRegionData().setUse_iwcl(true);
	        		// Add IWCL taglib
					IWCLTaglibInfo iWCLTaglibInfo = new IWCLTaglibInfo();
	                getJSPRegionData().addTagLibEntry(iWCLTaglibInfo);        		
	        	}
			}
			else
			{
				// Look for the IWCL taglib in the list
				int iTaglibIndex = hasIWCLTaglibInfo(new IWCLTaglibInfo());			
	
				// When the page is hidden, the taglib is taken out of the list; the flag remembers
				// whether to put it back on the next show or at finish.
				if (iTaglibIndex == -1)
				{
					// Could not find IWCL taglib so set flag to indicate it is not in the list
					isIWCLTaglibIn = false;
					getJSPRegionData().setUse_iwcl(false);
				}
				else
				{
					isIWCLTaglibIn = true;
					getJSPRegionData().getTagLibImports().remove(iTaglibIndex);
					getJSPRegionData().setUse_iwcl(false);
				}
			}
			// Fire out a region data changed event, in case other pages need
	        // to be updated with the changes made to the region data
	        LinkedList changes = new LinkedList();
	        ((IWebRegionWizard) this.getWizard()).fireRegionDataChangedEvent(changes);
		}
		
		// Call base class functionality
		super.setVisible(visible);
	}
	/**
	 * @see com.ibm.etools.webtools.wizards.jspwizard.SelectTaglibsPage#handleRemoveButton()
	 */
	protected void handleRemoveButton() {
		
		// The base class removes the selected entries first, so the lookup below sees the updated
		// list.
		super.handleRemoveButton();
		// Check whether the IWCL taglib is still in the list
		int iTaglibIndex = hasIWCLTaglibInfo(new IWCLTaglibInfo());			

		if (iTaglibIndex == -1)
		{
			// Could not find IWCL taglib so set flag to indicate it is not in the list
			isIWCLTaglibIn = false;
			getJSPRegionData().setUse_iwcl(false);
		}
		
	}

	/**
	 * Matches on both URI and prefix. Returns the index of the first match, or -1 if none. The
	 * argument must be an ITaglibInfo, or the cast fails.
	 */
	public int hasIWCLTaglibInfo(Object object)
	{
		// set up a pointer to the taglib files list of file names box
		Object[] taglibInfos = getJSPRegionData().getTagLibImports().toArray();

		for (int i = 0; i < taglibInfos.length; i++)
		{
			if ( ((com.ibm.etools.taglib.ITaglibInfo)taglibInfos[i]).getURI().equals(((com.ibm.etools.taglib.ITaglibInfo)object).getURI()) && 
			     ((com.ibm.etools.taglib.ITaglibInfo)taglibInfos[i]).getPrefix().equals(((com.ibm.etools.taglib.ITaglibInfo)object).getPrefix()) )
			{
				return i;					
			}				
		}
	
		return -1;
	}

	private IJSPRegionData getJSPRegionData()
	{
		return (IJSPRegionData) getRegionData();
	}

	// from the IWizardFinishListener interface
	public void performPreFinish(IProgressMonitor monitor) throws InterruptedException
	{
		// If a project is selected that doesn't contain iSeries feature, launch a dialogue for no iSeries support
		// and recommend to add iSeries feature to the project.
		if(IWCLPluginUtil.hasISeriesFeature(getJSPRegionData().getProject()) == false && bISeriesSupport == false)
		{
			WebIntLauncherHelper.openNoISeriesSupportDialogue();
			bISeriesSupport = true;
		}

		// The feature check above runs for every model, but the taglib is only added for the IWCL
		// model.
		if (getRegionData().getModelId().equals("New_Model_IWCL"))
		{		
            if(isIWCLTaglibIn)
        	{
				getJSPRegionData().setUse_iwcl(true);
    			// Add IWCL taglib if necessary
    			IWCLTaglibInfo tl = new IWCLTaglibInfo();
    			// Added only if it is missing, because the page may still be showing with the
    			// taglib already in the list.
    			if(hasIWCLTaglibInfo(tl) == -1)
    			{
                    getJSPRegionData().addTagLibEntry(tl);
    			}
        	}
		}
	}

	// from the IWizardFinishListener interface
	public void performPostFinish(IProgressMonitor monitor) throws InterruptedException
	{}


	protected void initContent()
	{
		super.initContent();
		
		Control control = getControl();
	    // Packs the shell only while the page control exists and has not been disposed; any
	    // failure is reported and does not stop the page from opening.
	    if (control != null && !control.isDisposed ())
	    {  
	      // Resize the wizard shell to fit the page contents
	      try { 
	          getWizard().getContainer().getShell().pack(); 
	      } catch (Exception e) {
	          WebIntPlugin.handleGenericException(e, "IWTL0006", getShell());
	      }
	    }		
	}

	

}
