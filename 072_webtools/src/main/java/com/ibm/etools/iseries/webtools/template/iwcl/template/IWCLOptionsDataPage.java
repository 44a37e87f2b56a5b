/*
 * Sets up the options page of the page template wizard for the "New_Model_IWCL" model: it forces
 * UTF-8 as the character encoding and adds iSeriesWebComponents.css from the project's CSS folder
 * to the page's stylesheet list. setVisible and performPreFinish run the same steps, so these
 * defaults are applied when the page is shown and again at finish, even if the user never opened
 * the page. Two flags switch the steps off for the rest of the wizard once the user picks another
 * encoding or removes the stylesheet. Any other model id gets only the base behaviour.
 */
package com.ibm.etools.iseries.webtools.template.iwcl.template;

import com.ibm.etools.iseries.webtools.WebInt.WebIntFileUtils;
import com.ibm.etools.webpage.template.wizards.template.PageTemplateWebRegionWizard;
import com.ibm.etools.webtools.wizards.IWizardFinishListener;
import com.ibm.etools.webtools.wizards.jspwizard.JSPOptionsDataPage;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public class IWCLOptionsDataPage extends JSPOptionsDataPage implements IWizardFinishListener
{
	public static final String Copyright = "(C) Copyright Example Vendor 2004.  All Rights Reserved.";
	public static final String IWCL_CSS_FOLDER = "iSeriesWebComponents";
	public static final String IWCL_CSS_FILENAME = "iSeriesWebComponents.css";
	public static final String defaultTemplateEncoding = "UTF-8";

	/**
	 * Set to false when the user removes the IWCL stylesheet, and nothing here sets it back, so
	 * after that the stylesheet is no longer added when the page is shown or at finish.
	 */
	protected boolean isIWCLCSSin = true;
	/**
	 * Set to false once the user picks an encoding other than the empty one or UTF-8, and from
	 * then on UTF-8 is no longer forced.
	 */
	protected boolean useDefaultTemplateEncoding = true;
	private IPath iwclCSSPath = null;
	/**
	 * Stays null until a J2EE runtime is found for the project, so until then hasIWCLCSSfile
	 * matches no entry and nothing is added.
	 */
	private IFile iwclCSSFile = null;
	/**
	 * Static, so every instance of this page shares this value.
	 */
	public static String pageTemplateEncoding = null;

	public IWCLOptionsDataPage(String pageName)
    {
        super(pageName);
 
    }

	public void setVisible(boolean visible)
	{
		if (getRegionData().getModelId().equals("New_Model_IWCL"))
		{
			if (visible)
			{
				if (useDefaultTemplateEncoding)
				{
					this.getWebFileRegionData().setCharacterEncoding(defaultTemplateEncoding); //Hardcoded to UTF-8
					matchAndSelectEncoding();
				}
				
				if (isIWCLCSSin)
				{
					// The project's J2EE runtime decides where the CSS folder is, and the
					// stylesheet is looked up under that folder.
					IProject project = ((PageTemplateWebRegionWizard) getWizard()).getRegionData().getProject();
		            J2EEWebNatureRuntime j2eeResource =  WebNatureRuntimeUtilities.getJ2EERuntime(project);
		            if (j2eeResource != null)
		            {
		            	IPath webinf = j2eeResource.getWEBINFPath();
		            	IPath webModule = j2eeResource.getWebModulePath();
		            	IContainer adapter = j2eeResource.getCSSFolder();
		    			IPath cssFolderPath = adapter.getProjectRelativePath();

		    			// For example, a CSS folder at "WebContent/theme" gives
		    			// "WebContent/theme/iSeriesWebComponents/iSeriesWebComponents.css",
		    			// relative to the project.
		    			iwclCSSPath = cssFolderPath.append(IWCL_CSS_FOLDER).append(IWCL_CSS_FILENAME);
		    			iwclCSSFile = WebIntFileUtils.getFileGivenName(project, iwclCSSPath.toOSString());
		            }
	
		            // Add iSeriesWebComponents.css if necessary
		        	if(iwclCSSFile != null && iwclCSSFile.exists() && hasIWCLCSSfile() == false)
		        	{
		        		// Checking hasIWCLCSSfile first means showing the page again does not add
		        		// the same stylesheet a second time.
		        		this.getWebFileRegionData().addStyleSheetEntry(iwclCSSFile);
		        	}
				}
			}
			else
			{
				// When the page is hidden after the user has chosen their own encoding, the
				// current encoding is written back into the region data.
				if (!useDefaultTemplateEncoding)
				{
					/*
					 * Reset to feed model
					 */
					pageTemplateEncoding = this.getWebFileRegionData().getCharacterEncoding();
		            this.getWebFileRegionData().setCharacterEncoding(pageTemplateEncoding);
		            matchAndSelectEncoding();		
				}
			}			
		}

		// base class functionality
		super.setVisible(visible);
	}

	protected void handleRemoveStyleSheetButtonPressed()
	{
		super.handleRemoveStyleSheetButtonPressed();

		// if user removed the css file then set the isIWCLCSSin flag appropriately		
		if (hasIWCLCSSfile() == false)
		{
			// This runs only if the removal took the IWCL stylesheet out of the list; removing
			// other stylesheets leaves the flag alone.
			isIWCLCSSin = false;
		}
	}
	
	protected void handleCharEncodingSelectionChanged() {
        super.handleCharEncodingSelectionChanged(); 
        /*
         * Need to turn off default template encoding
         */
		pageTemplateEncoding = this.getWebFileRegionData().getCharacterEncoding();
		
        if (pageTemplateEncoding == ""){
        }
        else if(pageTemplateEncoding == defaultTemplateEncoding){
        }
        else
        {
        	// Nothing in this class sets the flag back to true, so the user's choice holds through
        	// later showings and finish.
        	useDefaultTemplateEncoding = false;        	
        }
    }
	
	/**
	 * Scans the stylesheet entries in order and casts each one to IFile, returning true on the
	 * first entry equal to iwclCSSFile.
	 */
	private boolean hasIWCLCSSfile()
	{	
		// Go through list to find IWCL css file
		Vector vCSSEntries = this.getWebFileRegionData().getStyleSheetEntries();		
		Iterator iStyleSheets = vCSSEntries.iterator();

    	while (iStyleSheets.hasNext())
    	{    		
    		IFile cssFile = (IFile)iStyleSheets.next();
    		if (cssFile.equals(iwclCSSFile))
    		{
    			return true;
    		}    		
    	}
    	
    	return false;
	}

	/**
	 * Runs the same steps as showing the page, so UTF-8 and the stylesheet are still applied if
	 * the user finishes without visiting this page.
	 */
	public void performPreFinish(IProgressMonitor monitor) throws InterruptedException
	{
		if (getRegionData().getModelId().equals("New_Model_IWCL"))
		{
			if (useDefaultTemplateEncoding)
			{
				this.getWebFileRegionData().setCharacterEncoding(defaultTemplateEncoding); //Hardcoded to UTF-8
				matchAndSelectEncoding();	
			}
			
			if (isIWCLCSSin)
			{
				IProject project = ((PageTemplateWebRegionWizard) getWizard()).getRegionData().getProject();
	            J2EEWebNatureRuntime j2eeResource =  WebNatureRuntimeUtilities.getJ2EERuntime(project);
	            if (j2eeResource != null)
	            {
	            	IPath webinf = j2eeResource.getWEBINFPath();
	            	IPath webModule = j2eeResource.getWebModulePath();
	            	IContainer adapter = j2eeResource.getCSSFolder();
	    			IPath cssFolderPath = adapter.getProjectRelativePath();

	    			iwclCSSPath = cssFolderPath.append(IWCL_CSS_FOLDER).append(IWCL_CSS_FILENAME);
	    			iwclCSSFile = WebIntFileUtils.getFileGivenName(project, iwclCSSPath.toOSString());
	            }
	
	            // Add iSeriesWebComponents.css if necessary
	        	if(iwclCSSFile != null && iwclCSSFile.exists() && hasIWCLCSSfile() == false)
	        	{
	        		this.getWebFileRegionData().addStyleSheetEntry(iwclCSSFile);
	        	}
			}
		}
	}

	public void performPostFinish(IProgressMonitor monitor) throws InterruptedException
	{}



}
