package com.ibm.etools.iseries.webtools.javabean;

import com.ibm.etools.iseries.webtools.WebInt.WebIntPlugin;
import com.ibm.etools.iseries.webtools.WebInt.WebIntResources;
import com.ibm.etools.webtools.wizards.WebtoolsWizardsPlugin;
import com.ibm.etools.webtools.wizards.util.IwtDebug;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.ole.win32.OLE;
import org.eclipse.swt.ole.win32.OleControlSite;
import org.eclipse.swt.ole.win32.OleFrame;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;

/**
 * A simple Web Page Preview Composite.
 * 
 */
public class WebPagePreviewComposite extends Composite {

	
	//--------------------------------------------------------
	// Private data members
	//--------------------------------------------------------
	
	/**
	 * The name of the directory that holds the temp file used for preview data. 
	 */
	private static final String TEMP_FILE_ROOT_DIR_NAME = ".temp"; //$NON-NLS-1$ 
	
	/**
	 * The content of this preview viewer
	 */
    protected String contents = ""; //$NON-NLS-1$

	/**
	 * The actual swt control.  can either be an ole frame or an error composite.
	 */
	private Control myControl;
	
	/**
	 * The browser wrapper, or null if the ole control could not be loaded. 
	 */
	private Object webBrowser;

	/**
	 * The location of the directory where this plugin writes temporary files (for preview purposes). 
	 */
	private static IPath tempFileRootDirPath;

	/**
	 * The location of the temporary file holding the previewed contents. 
	 * 
	 * The file is written by {@link #writeTempFile()}.
	 * 
	 * A lazy accessor is used to compute this path.
	 */
	private IPath tempFilePath;
	
	//--------------------------------------------------------
	// Constructors
	//--------------------------------------------------------
	
    /**
     * Creates a new preview viewer.
     * 
     * @param parent
     * The parent of the viewer's main widget
     * @param style
     * The style bit
     */
	public WebPagePreviewComposite(Composite parent, int style)
	{
		super(parent, style);
		
		// Preferred size of 500 by 500 pixels that the parent layout may enlarge to fill.
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.widthHint = 500;
		gridData.heightHint = 500;
		this.setLayoutData(gridData);
		
		GridLayout gridLayout = new GridLayout();
		this.setLayout(gridLayout);
		
		// Builds the browser or the fallback message as soon as the composite exists.
		createPartControl(this);
	}
	
	
    /**
     * Creates the browser control, or an error label if no browser is available.
     */
    public void createPartControl(Composite parent) {
        // Any failure below falls through to a bordered composite holding a red error label.
        try {
        	OleFrame oleFrame = new OleFrame(parent, SWT.CLIP_CHILDREN);
        	
        	GridData gd = new GridData(GridData.FILL_BOTH);
        	oleFrame.setLayoutData(gd);
        	
	        
	        // activate an html control
	        OleControlSite oleControlSite = null;
	        try {
	        	// This line will cause an SWTError on systems that do not have IE
	            oleControlSite = new OleControlSite(oleFrame, SWT.NONE, WebBrowser.Style);
	        } catch (SWTError e) {
	        	// The empty frame is disposed so it does not stay in the layout when no browser
	        	// exists.
	        	oleFrame.dispose();
	        }
	
	        // We may not have IE, in which case we will display an error message instead
			if(oleControlSite == null) {
				IwtDebug.fixNLS(WebIntResources.Need_to_use_resource_bundle_3);
				MessageBox mb = new MessageBox(parent.getShell(), SWT.APPLICATION_MODAL | SWT.ICON_ERROR);
				mb.setText(WebIntResources.Preview_Error_4);
				mb.setMessage(WebIntResources.Internet_Explorer_could_not_be_activated_no_preview_available); 
				mb.open();
			}
			else
			{
		        // ole enable our browser javabean so it can call activex methods
		        webBrowser = new WebBrowser(oleControlSite);
		        
		        // The control must be activated in place before it shows content inside the frame.
		        oleControlSite.doVerb(OLE.OLEIVERB_INPLACEACTIVATE);	
		        myControl = oleFrame;
	        }
        } catch (Throwable t) {
	    	// catch the rare possibility of a failure to preview
	        WebIntPlugin.logExceptionError("IWTL0006", t); //$NON-NLS-1$
	        myControl = new Composite(parent, SWT.BORDER);
	        Label label = new Label((Composite)myControl, SWT.NONE);
	        // This Color is created here and is never disposed.
	        label.setForeground(new Color(Display.getDefault(), 255, 0, 0));
	        label.setText(WebIntResources.Preview_Browser_is_Unavailable_6);

        }
    }
	
	
    
	//--------------------------------------------------------
	// Getter and setter methods
	//--------------------------------------------------------
	
	/**
	 * Gets the exact contents displayed within the HTML viewer.
	 * @return the exact contents displayed within the HTML viewer.
	 */
    public String getContents() {
        return contents;
    }

    /**
	 * Gets the exact location of the actual temp file used displayed within the HTML viewer.
	 * @return the location of the temp file displayed within the HTML viewer.
	 */
    public IPath getTempFilePath() {
    	
    	// Computed once per instance and cached, so later changes to the root directory do not
    	// affect it.
    	if (tempFilePath == null) 
    		tempFilePath = getTempFileRootDirPath().append("webPagePreviewTempFile.html"); 
    	
    	return tempFilePath;
    }

    private static IPath getTempFileRootDirPath() {
    	
    	// The root directory is static and created on first use, so all instances share one temp
    	// file location.
    	if (tempFileRootDirPath == null) {
    		IPath pluginPath = WebIntPlugin.getDefault().getStateLocation();
    		tempFileRootDirPath = pluginPath.append(TEMP_FILE_ROOT_DIR_NAME);
    		File tempFileRootDir = tempFileRootDirPath.toFile();
    		tempFileRootDir.mkdirs();
    	}
    	
    	return tempFileRootDirPath;
    }
    /**
     * Sets the contents displayed inside the HTML viewer.
     * @param newContents The string to set as the contents.
     */
    public void setContents(String newContents) {
        contents = newContents;
    }

	public void update()
	{
	    // With no browser, update neither writes the temp file nor navigates.
	    if (webBrowser == null)
	        return;
	    
	    // attempt to write the temp file to disk
		writeTempFile();

		IwtDebug.fix(WebIntResources.Should_check_whether_navigate_was_successful_8);
		
		// attempt to navigate to the temp file
		try 
		{
			((WebBrowser)webBrowser).navigate(getTempFilePath().toString());
		} 
		catch (Exception e) 
		{
		    WebIntPlugin.logExceptionError("IWTL0006", e); //$NON-NLS-1$
		}
	}

	
    /**
     * Writes the information supplied to a file.
     * @param writePath the path of the file to write
     * @param writeContents the contents to write
     * @return true if the write was successful
     */
	private boolean write(IPath writePath, String writeContents)
	{
		File file = writePath.toFile();
     	
		try {
 			// If write throws, the writer is not closed and false is returned.
 			FileWriter fw = new FileWriter(file);
			fw.write(writeContents);	
			fw.close();
		} catch (IOException e) {
            IwtDebug.fix(WebIntResources.Need_to_do_something_on_the_exception_9);
		    return false;
		}
			
		return true;
	}
	
	/**
	 * Writes the contents to the temp file in the temp directory.
	 */
	public boolean writeTempFile() {
		// Recreates the parent directory in case it was removed after the root path was cached.
		File tempFileDirPath = getTempFilePath().removeLastSegments(1).toFile();
		tempFileDirPath.mkdirs();
		
		String tempFileContents = contents;
		
		return write( getTempFilePath(), tempFileContents);
		
	}
	

}
