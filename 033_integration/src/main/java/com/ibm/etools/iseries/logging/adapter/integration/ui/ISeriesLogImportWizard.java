package com.ibm.etools.iseries.logging.adapter.integration.ui;

import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.logging.adapter.integration.IISeriesLogIntegrationConstant;
import com.ibm.etools.iseries.logging.adapter.integration.ISeriesLogIntegrationPlugin;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.tptp.monitoring.logui.internal.wizards.ImportLogWizard;
import org.eclipse.tptp.monitoring.logui.internal.wizards.LogFileElement;
import org.eclipse.tptp.monitoring.logui.internal.wizards.LogParserItem;
import org.eclipse.tptp.monitoring.logui.internal.wizards.ParserField;
import org.eclipse.tptp.monitoring.logui.internal.wizards.ParserParameter;
import org.osgi.framework.Bundle;

/**
 * 
 * The wizard which imports a iSeries log into the Log Viewer in RLE. Both viewing
 * the iSeries log and apply an RLE parser to it are supported. The wizard can be 
 * started either with or without iSeries connection information.
 * 
 */
public class ISeriesLogImportWizard extends ImportLogWizard implements IISeriesLogIntegrationConstant
{   
	public static final String copyright = "(c) Copyright IBM Corporation 2005."; //$NON-NLS-1$

	//job information to be prefilled in the wizard
    private String jobName = null;
    private String jobUser = null;
    private String jobNumber = null;
    /**
     * This default folder is replaced by whatever the constructor is given, even null.
     */
    private String fileFolder = "c:\\tmp\\iserieslog";//default folder //$NON-NLS-1$
    private String fileName = null;
    private String hostName = null;
    private String version = "Default"; //$NON-NLS-1$
    
    //control whether to open the existing log file, or download it first.
    private boolean existingLogFileOption = false;    
    
    private ISeriesJobLogImportWizardPage iseriesWizardPage = null;
    private ISeriesJobTab jobUI = null;
    private LogParserItem parser = null;
    private ISeriesConnection iSeriesConnection = null;
    
    /**
     * Constructor. Requires the following parameters as inputs.
     * 
     * @param hostName The host name of the connected system.
     * @param jobName The name of the job.
     * @param jobUser The user name of the job.
     * @param jobNumber The number of the job.
     * @param fileFolder The folder where the job log will be saved/exist.
     * @param fileName The name of the log file.
     * @param logParserID The parser ID of the RLE parser that will be used to parse the imported log.
     * @param iSeriesConnection The connection between the i5/OS host and the client computer.
     */
    public ISeriesLogImportWizard(String hostName, String jobName, String jobUser, String jobNumber, String fileFolder, String fileName, String logParserID, ISeriesConnection iSeriesConnection)
    {
    	this.hostName = hostName;
    	this.jobName = jobName;
    	this.jobUser = jobUser;
    	this.jobNumber = jobNumber;
    	this.fileFolder = fileFolder;
    	this.fileName = fileName;
    	this.iSeriesConnection = iSeriesConnection;
    	
    	// Setting the parser id here also scans the extension registry and builds the parser item,
    	// so the parser is ready before any page is created.
    	setLogParserId(logParserID);
    	//allow the wizard to display progress monitor window when it deems necessary.
    	setNeedsProgressMonitor(true);
    }
    
	/**
	 * Add the wizard pages to the wizard. The wizard contains only one page: the ISeriesJobLogImportWizardPage.
	 */
	public void addPages()
	{
		setWindowTitle(ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.wizard.title")); //$NON-NLS-1$
		jobUI=new ISeriesJobTab(iSeriesConnection,jobName,jobUser,jobNumber,fileFolder,fileName,null);
		iseriesWizardPage = new ISeriesJobLogImportWizardPage(this, jobUI);
		addPage(iseriesWizardPage);
	}
	
    /* (non-Javadoc)
     * @see org.eclipse.tptp.monitoring.logui.internal.wizards.ImportLogWizard#performPageFinish()
     */
    protected boolean performPageFinish() 
    {
    	// The page does all the finish work, so this wizard has no finish logic of its own.
    	return iseriesWizardPage.finish();	
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.tptp.monitoring.logui.internal.wizards.ImportLogWizard#performCancel()
     */
    public boolean performCancel() 
    {
        // Cancel always succeeds and does no cleanup.
        return true;
    }  

    /* (non-Javadoc)
     * @see org.eclipse.tptp.monitoring.logui.internal.wizards.ImportLogWizard#getLogParser()
     */
    public LogParserItem getLogParser() {
        // This is null until initializeValues finds a parser whose id matches.
        return parser;
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.tptp.monitoring.logui.internal.wizards.ImportLogWizard#getLogAgentName()
     */
    public String getLogAgentName() {
        return "IBM i5/OS job log"; //$NON-NLS-1$
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.tptp.monitoring.logui.internal.wizards.ImportLogWizard#setLogParserId(String)
     */
    public void setLogParserId(String newLogParserId)
    {
        logParserId = newLogParserId;
        initializeValues();
    }
    
    /**
     * Initialize the RLE parser chosen for the iSeries job log.
     */
    protected void initializeValues()
    {
        IExtensionRegistry reg = Platform.getExtensionRegistry();
        IConfigurationElement[] config = reg.getConfigurationElementsFor("org.eclipse.hyades.logging.parsers", "logParser"); //$NON-NLS-1$ //$NON-NLS-2$
        // No break follows a match, so if several registry elements share the id, the last one
        // wins and parser holds it. If none matches, parser stays null.
        for (int idx = 0; idx < config.length; idx++) {
            IConfigurationElement elem = config[idx];

            // Matching trims both ids, so stray whitespace in the id or the registry attribute
            // still matches. A registry element with no id attribute would fail here with a
            // NullPointerException.
            if (logParserId.trim().equals(elem.getAttribute("id").trim())) //$NON-NLS-1$
            {
                {
                    parser = new LogParserItem(elem
                            .getAttribute("id"), //$NON-NLS-1$
                            elem.getAttribute("name"), //$NON-NLS-1$
                            elem.getAttribute("ui_name"), //$NON-NLS-1$
                            elem.getAttribute("description")); //$NON-NLS-1$
                    parser.setConfigurationElement(elem);
                    parser.setClass(elem.getAttribute("class")); //$NON-NLS-1$
                    parser.setUIType(elem.getAttribute("ui_type")); //$NON-NLS-1$

                    String iconPath = elem.getAttribute("icon"); //$NON-NLS-1$
                    if (iconPath != null && !iconPath.equals("")) //$NON-NLS-1$
                    {
                        Bundle bundle = Platform.getBundle(elem.getDeclaringExtension().getNamespace());
                        // Icon paths are resolved relative to the root of the bundle that declares
                        // the extension.
                        URL iconURL = bundle.getEntry("/"); //$NON-NLS-1$
                        ImageDescriptor imageDescriptor = ImageDescriptor.getMissingImageDescriptor();
                        try {
                            iconURL = new URL(iconURL, iconPath);
                            imageDescriptor = ImageDescriptor.createFromURL(iconURL);
                            parser.setImageDescriptor(imageDescriptor);
                        } catch (MalformedURLException e) {
                            // A malformed icon path skips the rest of this element, so its fields
                            // and parameters are never added, although the parser item has already
                            // been assigned.
                            continue;
                        }
                    }

                    IConfigurationElement[] felems = elem.getChildren("field"); //$NON-NLS-1$

                    for (int i = 0; i < felems.length; i++) {
                        IConfigurationElement felem = felems[i];
                        ParserField pfield = new ParserField(felem.getAttribute("id"), //$NON-NLS-1$
                                felem.getAttribute("name")); //$NON-NLS-1$
                        pfield.setConfigurationElement(felem);
                        pfield.setDefaultValue(felem.getAttribute("defaultValue")); //$NON-NLS-1$
                        pfield.setContextId(felem.getAttribute("helpContextId")); //$NON-NLS-1$
                        pfield.setTooltip(felem.getAttribute("tooltip")); //$NON-NLS-1$
                        pfield.setFilters(felem.getAttribute("browseType")); //$NON-NLS-1$
                        // The flag is true only for the exact lowercase string "true". A field
                        // without a useBrowse attribute throws a NullPointerException here.
                        pfield.useBrowse(felem.getAttribute("useBrowse").equals("true")); //$NON-NLS-1$ //$NON-NLS-2$
                        pfield.setUiType(felem.getAttribute("ui_type")); //$NON-NLS-1$
                        pfield.setListener(felem.getAttribute("listener")); //$NON-NLS-1$
                        parser.addEntry(pfield);
                    }
                    
                    IConfigurationElement[] parameters = elem.getChildren("parserParameter"); //$NON-NLS-1$
                    for(int i=0; i< parameters.length; i++)
                    {
                        IConfigurationElement parameter = parameters[i];
                        ParserParameter para = new ParserParameter(parameter.getAttribute("name"),parameter.getAttribute("value")); //$NON-NLS-1$ //$NON-NLS-2$
                        parser.addParameter(para);
                    }
                }
            }
        }
    }   
    
    /**
     * Return a list of imported LogFileElements.
     * @return a list of imported LogFileElements.
     */
    public List getLogFileElements()
    {
    	// This needs addPages to have run first, or the page is null.
    	return this.iseriesWizardPage.getLogFileElements();
    }
    
	/* (non-Javadoc)
	 * @see org.eclipse.tptp.monitoring.logui.internal.wizards.ImportLogWizard#startLogImport()
	 */
    public void startLogImport() {
    	
    	try
    	{
	    	// Pages are created here rather than by the wizard dialog, so the page exists before
	    	// prepareLogSet runs. Calling this twice would add a second page.
	    	addPages();
	    	iseriesWizardPage.prepareLogSet();
	        // The error message is cleared before the import runs, so an error from an earlier run
	        // is not reported again.
	        errorMessage = null;
	        
	        //the progress monitor window will be shown when necessary.
	        BusyIndicator.showWhile(Display.getDefault(), this);
    	}
    	catch(Exception e)
    	{
    		MessageDialog.openError(ISeriesLogIntegrationPlugin.getActiveWorkbenchShell(), ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.messageDialogTitle"), ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.error.general.conversion")); //$NON-NLS-1$ //$NON-NLS-2$
    	}
    }

    /**
     * Return the selected LogFileElements, where each element containing life lines
     * is replaced by its expanded elements.
     * @return the list of selected and expanded LogFileElements.
     */
    public List getExpandedLogFileElements() {
        // Each selected element that contains life lines is swapped for its expansion. Its
        // position is lost: the expansions are appended after the untouched elements, and because
        // they are taken from a HashMap their order across elements is not fixed.
        List elements=iseriesWizardPage.getSelectedLogFileElements();
        int s=elements.size();      
        Map expandedElements=new HashMap();
        for(int i=0;i<s;i++){  	
            if(containsLifeLines((LogFileElement)elements.get(i))){   
                List expandedElementsList=expandLogFileElement((LogFileElement)elements.get(i));
                expandedElements.put(elements.get(i),expandedElementsList);
            }           
        }        
        List expandedElementsList=new ArrayList();
        expandedElementsList.addAll(elements);        
        
        Iterator iter=expandedElements.entrySet().iterator();
        while(iter.hasNext()){
        	Map.Entry element=(Map.Entry)iter.next();
        	// This removes the first equal element only, so if the selection lists an element
        	// twice, one copy stays alongside its expansion.
        	expandedElementsList.remove(element.getKey());
        	expandedElementsList.addAll((List)element.getValue());
        }
        
        return expandedElementsList;
        
    }
}
