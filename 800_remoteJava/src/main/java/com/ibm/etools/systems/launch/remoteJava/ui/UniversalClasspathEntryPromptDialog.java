/*
 * Collects one classpath value for a remote host in a modal prompt: a single text field,
 * pre-filled when editing, and a browse button that opens a remote file picker filtered on .class
 * and .jar extensions and on directories. Browsing joins the picked files' absolute paths with the
 * host's path separator and writes the result into the field. On OK, processOK rejects blank text
 * and otherwise copies the field into entryValue, which getEntryValue returns once the dialog
 * closes; before a successful OK it is null.
 */
package com.ibm.etools.systems.launch.remoteJava.ui;

import com.ibm.etools.systems.launch.remoteJava.IUniversalJavaLaunchConstants;
import com.ibm.etools.systems.launch.remoteJava.RemoteJavaLaunchResources;
import com.ibm.etools.systems.launch.sourceLookup.RemoteSourceContainerDialog;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.ui.SystemActionViewerFilter;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class UniversalClasspathEntryPromptDialog
       extends SystemPromptDialog 
       implements IUniversalJavaLaunchConstants
{

	public static final String copyright =
		"(c) Copyright Acme Software 2004.";
      private Text entryTextField = null;
      private Button entryBrowseButton = null;
      private String entryValue = null;
	  /**
	   * Text the field starts with in createInner; the three-argument constructor keeps it empty,
	   * so adding an entry begins from a blank field.
	   */
	  private String inputString = "";
	  
	  private IHost connection = null;


      /**
       * Constructor - creates a new UniversalClasspathEntryPromptDialog object
       *
       * @param Shell          - owner of the form
       * @param String title   - title of the dialog
       * @param IHost          - IHost
       */

      public UniversalClasspathEntryPromptDialog(Shell shell,
                           String title,
						   IHost connection)
      {
         super(shell, title);
         this.connection = connection;
		 inputString = "";
      }

      public UniversalClasspathEntryPromptDialog(Shell shell,
                           String title,
                           String inputString,
						   IHost connection)
      {
         super(shell, title,inputString);
		 // Kept locally as well because createInner reads this field to pre-fill the text box with
		 // the entry being edited.
		 this.inputString = inputString;
         this.connection = connection;
      }

      /**
       * Method called to draw the form in contained controls in the
       *  given composite.
       *
       * @param Composite parent
       * @return The given Composite
       */

      protected Control createInner(Composite parent)
      {
         Composite classPathComposite = 
          new Composite(parent, SWT.NONE);
         GridLayout myLayout = new GridLayout();
         myLayout.numColumns = 2;
         myLayout.marginHeight = 0;
         myLayout.marginWidth = 0;
         classPathComposite.setLayout(myLayout);
         // top-left-right fill
         GridData gd = new GridData(GridData.FILL_HORIZONTAL);
         classPathComposite.setLayoutData(gd);

         Label entryLabel = new Label(classPathComposite,SWT.NONE);
         entryLabel.setText(RemoteJavaLaunchResources.REMOTEJAVA_TABS_CLASSPATH_DIALOG_ENTRY_LABEL);
         // label spans 2 columns
         gd = new GridData();
         gd.horizontalSpan = 2;
         entryLabel.setLayoutData(gd);

         entryTextField = new Text(classPathComposite,SWT.SINGLE | SWT.BORDER);
         gd = new GridData(GridData.FILL_HORIZONTAL);

        entryTextField.setLayoutData(gd);
        ((GridData)entryTextField.getLayoutData()).widthHint = 300;
        entryTextField.setToolTipText(RemoteJavaLaunchResources.REMOTEJAVA_TABS_CLASSPATH_DIALOG_ENTRY_TOOLTIP); 
        entryTextField.setText(inputString);
                         
        this.entryBrowseButton = SystemWidgetHelpers.createPushButton(classPathComposite, RemoteJavaLaunchResources.BROWSEPROMPT, null);
        entryBrowseButton.setToolTipText(RemoteJavaLaunchResources.REMOTEJAVA_TABS_CLASSPATH_DIALOG_BROWSE_TOOLTIP);                                         

        entryBrowseButton.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent evt)
            {

                browseClassPath();
            }
         });
         
         // Set the help for this dialog
         SystemWidgetHelpers.setCompositeHelp(classPathComposite, "com.ibm.etools.systems.launch.remoteJava.remotejava_tab_classpath_dialog_prompt");   
         return parent;
      }

      /**
       * Method to prompt the user for the classpath.
       *
       * @param void.
       * @return void.
       */

      protected void browseClassPath()
      {
    	 // The separator comes from the remote host's file subsystem, not the local JVM. It is
    	 // used both to cut the current text down to its first entry and to join several picked
    	 // files.
    	 String delimiter = RemoteFileUtility.getFileSubSystem(connection).getPathSeparator();
         String rootPath = entryTextField.getText();
         if (rootPath.length() == 0)
        	 rootPath = "/";
         else {
        	 // Only the first entry is used as the starting path; for example, with ":" and
        	 // "/opt/a.jar:/opt/b", delInd is 10 and rootPath becomes "/opt/a.jar". A separator at
        	 // index 0 or none at all (-1) leaves the text unchanged.
        	 int delInd = rootPath.indexOf(delimiter);	 
        	 if (delInd > 0) {
        		 rootPath = rootPath.substring(0,delInd);
        	 } 
         }
         
         SystemActionViewerFilter filter = new SystemActionViewerFilter(); 
         Class[] types = new Class[] {IRemoteFile.class};
         // The picker filters remote files on the extensions class and jar and on directories.
         filter.addFilterCriterion(types, "extension", "class");  //$NON-NLS-1$  //$NON-NLS-2$
         filter.addFilterCriterion(types, "extension", "jar"); //$NON-NLS-1$  //$NON-NLS-2$
         filter.addFilterCriterion(types, "isDirectory", "true");  //$NON-NLS-1$  //$NON-NLS-2$
         
         RemoteSourceContainerDialog dialog = new RemoteSourceContainerDialog(getShell(), 
      	   		43104, 
      	   		2,
      	   		true, 
      	   		false,
      	   		connection,
      	   		rootPath,
      	   		filter);  	
         
         IRemoteFile[] result = dialog.open();
         if (result != null) {
         	String resultClassPath = ""; //$NON-NLS-1$
         	// A null result or a null first element leaves the field untouched. Later null
         	// elements are skipped; picks "/a/x.jar" and "/b" with ":" give "/a/x.jar:/b".
         	if (result.length > 0 && result[0] != null) {
         		resultClassPath = result[0].getAbsolutePath();
         		for (int i = 1; i < result.length; i++) {
         			if (result[i] != null)
         				resultClassPath += (delimiter + result[i].getAbsolutePath());
         		}
         		entryTextField.setText(resultClassPath);
         	}
         }              
      }

      /** 
       * Return the focus control for the form.
      */
      protected Control getInitialFocusControl()
      {
        return entryTextField;
      }

      /** 
       * Return the entry value accepted by the user.
      */
      public String getEntryValue()
      {
        return entryValue;
      }

      /** 
       * Called after the Entry dialog prompts the user.     
       * Return true to close the dialog, and 
       *   false so that it remains displayed.
       */
      protected boolean processOK()
      {
		 // Blank or whitespace-only text keeps the dialog open, shows the error and puts focus
		 // back on the field, so entryValue is not updated.
		 if ((entryTextField.getText() == null) || (entryTextField.getText().trim().equals("")))//$NON-NLS-1$
		 {
		    setErrorMessage(RemoteJavaLaunchResources.REMOTEJAVA_TABS_CLASSPATH_DIALOG_INVALID_ENTRY_LABEL);
			entryTextField.setFocus();
		 	return false; 		  
		 }
         // Stored untrimmed and possibly holding several separated paths; the form's add handler
         // splits it by host system type, while its edit handler stores it whole as one entry.
         entryValue = entryTextField.getText();  
         return true;
      }
      

}
