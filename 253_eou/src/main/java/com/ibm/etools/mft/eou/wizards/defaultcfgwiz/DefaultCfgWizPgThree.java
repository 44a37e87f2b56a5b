/*
 * Runs and reports the final step of the default-configuration wizards (create or remove), then
 * shows the outcome. The wizard fills its task list through the abstract init methods each time
 * this page becomes visible, using the protected task builders below. The first Next press on the
 * visible page runs those tasks through the wizard, notifies the static observers and marks the
 * page complete. It then disables Back, Next and Cancel and shows a result message and banner. The
 * summary text and the log button let the user read what was done, and subclasses supply the
 * OS-specific resource key prefix.
 */
package com.ibm.etools.mft.eou.wizards.defaultcfgwiz;

import com.ibm.etools.mft.eou.operations.EouOperation;
import com.ibm.etools.mft.eou.operations.EouSimpleOperation;
import com.ibm.etools.mft.eou.widgets.EouButton;
import com.ibm.etools.mft.eou.widgets.EouMultiLineTextBox;
import com.ibm.etools.mft.eou.widgets.EouPasswordText;
import com.ibm.etools.mft.eou.widgets.EouUsrNameText;
import com.ibm.etools.mft.eou.wizards.EouPage;
import com.ibm.etools.mft.eou.wizards.EouWizard;
import com.ibm.etools.mft.eou.wizards.IEouWizard;
import com.ibm.etools.mft.eou.wizards.sampleprepwiz.SamplePrepWiz;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

public abstract class DefaultCfgWizPgThree extends EouPage 
{
    public static final String copyright = 
"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Shared resource-key prefix; also passed to the superclass as the page key, so every lookup
     * such as nlPageKey + "qm" resolves to "DefaultCfgWizPgThree.qm".
     */
    private final static String nlPageKey = "DefaultCfgWizPgThree."; //$NON-NLS-1$
    /**
     * Set by setVisible; getNextPage runs the tasks only while this is true, so a call made while
     * the page is hidden just navigates.
     */
    protected boolean pageIsVisible = false;
    
    public static final String BEFORE_IMAGE = "full/wizban/DCW_grey.gif"; //$NON-NLS-1$
    public static final String AFTER_IMAGE  = "full/wizban/DCW_color.gif"; //$NON-NLS-1$
    /**
     * Banner currently drawn by the canvas paint listener; null means the canvas paints nothing.
     */
    private Image image = null;

    private Canvas imageCanvas; 
    EouButton btn_LogPath ;
    /**
     * Full path of the log file shown by the log button; stays null until createControl computes
     * it, and the button does nothing while it is null.
     */
    String target = null;
    protected EouMultiLineTextBox mtxt_summary;
    /**
     * Created only for the create wizard; in the remove wizard it stays null, which is why every
     * use is guarded by isRemoveConfigWizard.
     */
    protected EouButton cbox_LaunchSampleWiz;

    /** Observed by broker views; notified when the default configuration wizard has changed brokers. */
    public static final Refreshers refreshers = new Refreshers();
    /**
     * Static, so one observer list is shared by every page instance and every wizard that uses
     * this class.
     */
    public static class Refreshers extends java.util.Observable {
        /**
         * setChanged must come first because java.util.Observable.notifyObservers does nothing
         * unless the changed flag is set; the flag is cleared again by notifyObservers.
         */
        public void changed() { setChanged(); notifyObservers(); }
    }

    /**
     * The page key doubles as the resource prefix used by getResourceString and getMessage.
     */
    public DefaultCfgWizPgThree() {
        super(nlPageKey);
    }
    /**
     * Overridden so it never calls getNextPage, which would run the tasks whenever the dialog
     * refreshes its buttons. Next stays enabled until the wizard reports it can finish, which
     * getNextPage sets after the tasks run.
     */
    public boolean canFlipToNextPage() {
        DefaultConfigCreatingWizard wizard = ((DefaultConfigCreatingWizard)getWizard());
        if (wizard.canFinish()) {return false;}
        return true;
    }
    /**
     * The JFace dialog calls this when Next is pressed. The first call on the visible, incomplete
     * page runs the tasks and returns null, so the dialog stays on this page to show the result.
     * Later calls, or calls while hidden, fall through to the normal next page.
     */
    public IWizardPage getNextPage() {
        if (pageIsVisible && !isPageComplete()) {
            DefaultConfigCreatingWizard wizard = ((DefaultConfigCreatingWizard)getWizard());
            // clean the summary field
            mtxt_summary.setText(""); //$NON-NLS-1$
            // The progress prompt differs between remove and create; it is set before performTasks
            // so it shows while the tasks run.
            if (wizard.isRemoveConfigWizard()) {
                setMessage(getResourceString(nlPageKey+"promptmsg2a")); //$NON-NLS-1$
            } else {
                setMessage(getResourceString(nlPageKey+"promptmsg2")); //$NON-NLS-1$
            }
            // perform the tasks
            wizard.performTasks();
            // Observers are told after the tasks finish, whether they succeeded or not, so broker
            // views can reload.
            refreshers.changed();
            // Order matters: canFinish(true) makes canFlipToNextPage return false, and
            // setPageComplete(true) makes getPreviousPage return null. updateButtons then disables
            // both Next and Back.
            wizard.canFinish(true);
            setPageComplete(true);
            // Update the Previous and Next buttons so the user can navigate.
            ((DefaultConfigCreatingWizard)wizard).getContainer().updateButtons();
            // After the tasks, exactly one of three messages is chosen for each wizard kind:
            // succeeded, cancelled, or neither (failure).
            if (wizard.isRemoveConfigWizard()) {
                if (wizard.tasksSucceeded()) {
                    setMessage(getResourceString(nlPageKey+"promptmsg7")); //$NON-NLS-1$
                    // On a successful remove the banner goes back to the grey image, the reverse
                    // of the create path.
                    image = ((EouWizard)getWizard()).plugin.getImage(BEFORE_IMAGE);
                    imageCanvas.redraw();
                } else if (wizard.tasksCancelled()) {
                    setMessage(getResourceString(nlPageKey+"promptmsg9")); //$NON-NLS-1$
                } else {
                    setMessage(getResourceString(nlPageKey+"promptmsg8")); //$NON-NLS-1$
                }
            } else {
                if (wizard.tasksSucceeded()) {
                    image = ((EouWizard)getWizard()).plugin.getImage(AFTER_IMAGE);
                    imageCanvas.redraw();
                    // A sample-preparation wizard continues to its own next page, so it returns
                    // before the Cancel button is disabled and before the launch checkbox is
                    // offered.
                    if (getWizard() instanceof SamplePrepWiz) {
                        setMessage(getResourceString(nlPageKey+"promptmsg10")); //$NON-NLS-1$
                        return super.getNextPage();
                    } else {
                        setMessage(getResourceString(nlPageKey+"promptmsg3")); //$NON-NLS-1$
                        // Offered only after a successful create; it starts unchecked so the user
                        // has to opt in.
                        cbox_LaunchSampleWiz.setVisible(true);
                        cbox_LaunchSampleWiz.setSelection(false);
                    }
                } else if (wizard.tasksCancelled()) {
                    setMessage(getResourceString(nlPageKey+"promptmsg4")); //$NON-NLS-1$
                } else {
                    setMessage(getResourceString(nlPageKey+"promptmsg5")); //$NON-NLS-1$
                }
            }
            // Reached on every path except the sample-preparation success path; Cancel is turned
            // off once the tasks have run.
            disableCancelButton();
            return (null);
        } else {
            return super.getNextPage();
        }            
    }//end getNextPage
    /**
     * Returns null once the tasks have run, otherwise the previous page.
     */
    public IWizardPage getPreviousPage() {
        DefaultConfigCreatingWizard wizard = ((DefaultConfigCreatingWizard)getWizard());
        // Once the tasks have run, returning null is what makes the dialog disable Back.
        if (isPageComplete()) {             
            return null;
        } 
        return super.getPreviousPage();
    }
    /**
     * Create the control on this page. Create the SummaryText field
     */
    public void createControl(Composite parent) {
        // The page builds its own composite and lets the superclass add its content into it before
        // laying out the summary, checkbox, banner and log button in one column.
        Composite composite = new Composite(parent, SWT.NONE);
        super.createControl(composite);
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));
        //  mtxt_summary                           
        mtxt_summary = new EouMultiLineTextBox(composite, SWT.MULTI | SWT.READ_ONLY | SWT.H_SCROLL |       //--
                                                          SWT.V_SCROLL | SWT.BORDER, "mtxt_summary",this); //$NON-NLS-1$
        mtxt_summary.setToolTipText(getResourceString(nlPageKey+"tooltip_for_textbox"));                  //$NON-NLS-1$
        // checkbox for launching SampleWiz 
        if (!((DefaultConfigCreatingWizard)getWizard()).isRemoveConfigWizard()) {
            cbox_LaunchSampleWiz = new EouButton(composite, SWT.CHECK, "cbox_LaunchSampleWiz",this);//--        //$NON-NLS-1$
            cbox_LaunchSampleWiz.setText(getResourceString(nlPageKey+"cbox_LaunchSampleWiz"));//--                  //$NON-NLS-1$
            cbox_LaunchSampleWiz.setToolTipText(getResourceString(nlPageKey+"cbox_LaunchSampleWiz.tip"));             //$NON-NLS-1$
            cbox_LaunchSampleWiz.setVisible(false);
        } 
        imageCanvas = new Canvas(composite, 4718592);
        GridData gridData = new GridData();
        gridData.horizontalAlignment = GridData.BEGINNING;
        gridData.verticalAlignment = GridData.BEGINNING;
        // size the canvas to the banner image; the image itself is shown only once the page is visible
        image = ((EouWizard)getWizard()).plugin.getImage(BEFORE_IMAGE);
        gridData.heightHint = image.getBounds().height;
        gridData.widthHint = image.getBounds().width;
        image = null;
        imageCanvas.setLayoutData(gridData);
        // Repaints draw whatever image the field holds at that moment, so changing the field and
        // calling redraw is enough to swap banners.
        imageCanvas.addPaintListener(new PaintListener() {
            public void paintControl(PaintEvent event) {
                if (image != null) {
                    event.gc.drawImage(image, 0, 0);
                }
            }
        });
           
        //  "Log Location:" Button
        btn_LogPath = new EouButton(composite,SWT.NONE,"btn_LogPath",this); //$NON-NLS-1$
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_CENTER);
        btn_LogPath.setLayoutData(gridData);
        btn_LogPath.setText(getResourceString(nlPageKey+"lbl_LogPath")); //$NON-NLS-1$
        // The listener reads target when clicked, so it can be registered before target is
        // computed further down.
        btn_LogPath.addSelectionListener(new SelectionAdapter(){
            public void widgetSelected(SelectionEvent evt){

                if (evt.widget == btn_LogPath.getControl()){
                    // The wizard's log is closed before it is displayed and reopened afterwards
                    // under the same logger name and file-name key, so logging resumes after
                    // viewing.
                    if(target != null){
                        ((EouWizard)getWizard()).closeLogFile();
                        displayLogInScrollableWindow(target);
                        ((EouWizard)getWizard()).openLogFile("Default Configuration Wizard logger", "DefaultCfgWiz.logFileName"); //$NON-NLS-1$ //$NON-NLS-2$
                    } 
                }
            }
        });
        // Set up the location for the log file
        IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
        // Builds workspace-root location + separator + ".metadata" + separator. For example, a
        // root of "C:/ws" on Windows becomes "C:/ws\.metadata\", and the next line turns it into
        // "C:\ws\.metadata\".
        target = new StringBuffer(root.getLocation().toString()).append(File.separator).append(".metadata").append(File.separator).toString(); //$NON-NLS-1$ //$NON-NLS-2$
        target = target.replace('/',File.separatorChar);
        // The log file name comes from a different resource key for the sample-preparation wizard
        // than for the configuration wizards.
        if (getWizard() instanceof SamplePrepWiz) {
            target += getResourceString("SamplePrepWizPgFour.dlg_LogPath.filterName"); //$NON-NLS-1$
        } else {
            target += getResourceString("DefaultCfgWizPgThree.dlg_LogPath.filterName");
        }
        // Remove and create wizards attach different help context ids to the page.
        if (((DefaultConfigCreatingWizard)getWizard()).isRemoveConfigWizard()) {
            PlatformUI.getWorkbench().getHelpSystem().setHelp(composite,"com.ibm.etools.mft.eou.rdcw"); //$NON-NLS-1$
        } else {
            PlatformUI.getWorkbench().getHelpSystem().setHelp(composite,"com.ibm.etools.mft.eou.dcw"); //$NON-NLS-1$
        }
        // Only the summary box is in the tab order.
        composite.setTabList(new Control[]{mtxt_summary});
        setControl(composite);
        // Starts incomplete so that the first Next press on this page runs the tasks.
        setPageComplete(false);
    }//end createControl  
    /**
    *  Method to disable the cancel button on the wizard once the tasks have run.
    */
    private void disableCancelButton() {
        // Reaches the dialog's button bar, so the container must be a WizardDialog. It scans the
        // bar's children in order and disables the first Button whose text equals "Cancel"; if
        // none matches, nothing changes.
        Control c[]= ((Composite)((WizardDialog)this.getWizard().getContainer()).buttonBar).getChildren();
        for (int i=0;i<c.length;i++){
            if (c[i] instanceof Button){
                Button cbtn=(Button)c[i];
                if (cbtn.getText().equals("Cancel")){ //$NON-NLS-1$
                    cbtn.setEnabled(false);
                    return;
                }
            }
        }
    }
    /**
     * Set the visibility of elements on page
     */
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        DefaultConfigCreatingWizard wizard = ((DefaultConfigCreatingWizard)getWizard());
        if (visible) {
            if (wizard.isRemoveConfigWizard()) {
                setImage(AFTER_IMAGE);
                initRemoveDefaultConfigTaskList();
            } else { 
                setImage(BEFORE_IMAGE);
                initCreateDefaultConfigTaskList();
            };
        }
        // While the wizard cannot finish, the launch checkbox is kept hidden; the remove check
        // avoids touching the checkbox, which is null in that wizard.
        if (!getWizard().canFinish()) {
            if (!wizard.isRemoveConfigWizard()) {
                cbox_LaunchSampleWiz.setVisible(false);
            }
        }
        // Recorded last, so getNextPage sees the state from the latest show or hide.
        pageIsVisible = visible;
    }
    /**
     * Update image.
     */
    private void setImage(String imageName) {
        // Loads the image through the wizard's plugin and repaints, so the paint listener draws
        // the new banner.
        image = ((EouWizard)getWizard()).plugin.getImage(imageName);
        imageCanvas.redraw();
    }
    /**
     * Initialize the list of tasks which run when the page is displayed
     */
    abstract protected void initCreateDefaultConfigTaskList(); 
    /**
     * The removal counterpart, called from setVisible in the remove wizard.
     */
    abstract protected void initRemoveDefaultConfigTaskList(); 
    public String getNLPageKey() {
        return nlPageKey;
    }
    /**
     * Prefix for resource keys that vary by operating system; every task builder combines it with
     * suffixes such as "task12.token".
     */
    protected abstract String getOsNlPageKey();
    /**
     * Display summary info 
     */
    protected void displaySummaryData(IEouWizard wiz, String summaryValue) {

        Vector v = new Vector();
        String          wrkspRoot = null;
        // first send the task data
        v.addElement(getMessage(getOsNlPageKey() + "task.target",new Object[] {((DefaultConfigCreatingWizard) wiz).getRuntimePath()})); //$NON-NLS-1$
        IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
        // The workspace metadata path uses a sample-specific message key for the
        // sample-preparation wizard and an OS-specific key otherwise.
        if (getWizard() instanceof SamplePrepWiz) {
         // sample
            wrkspRoot = getMessage("SamplePrepWiz.task.wrksp",new Object[] {new StringBuffer(root.getLocation().toString()).append(File.separator).append(".metadata").toString()}); //sample //$NON-NLS-1$ //$NON-NLS-2$
        } else {
            wrkspRoot = getMessage(getOsNlPageKey() + "task.wrksp",new Object[] {new StringBuffer(root.getLocation().toString()).append(File.separator).append(".metadata").toString()}); //$NON-NLS-1$ //$NON-NLS-2$
        }
        wrkspRoot = wrkspRoot.replace('/',File.separatorChar);
        // The extra "\n" plus the delimiter added in the loop leaves a blank line after the
        // workspace entry.
        v.addElement(new StringBuffer(wrkspRoot).append("\n").toString()); //$NON-NLS-1$
        // create the summary and send it
        v.addElement(getMessage(getNLPageKey() + "summarymsg1",new Object[] {System.getProperty("user.name")})); //$NON-NLS-1$ //$NON-NLS-2$
        v.addElement(getMessage(getNLPageKey() + "summarymsg2",new Object[] {System.getProperty("user.name")})); //$NON-NLS-1$ //$NON-NLS-2$
        v.addElement(getResourceString(getNLPageKey() + "summarymsg3"));
        v.addElement(getResourceString(getNLPageKey() + "summarymsg4"));
        v.addElement(getMessage(getNLPageKey() + "summarymsg5", new Object[]{getResourceString(getNLPageKey() + "configmgr")})); //$NON-NLS-1$ //$NON-NLS-2$
        v.addElement(getMessage(getNLPageKey() + "summarymsg6", new Object[]{getResourceString(getNLPageKey() + "qm")})); //$NON-NLS-1$ //$NON-NLS-2$
        v.addElement(getMessage(getNLPageKey() + "summarymsg7", new Object[]{summaryValue})); //$NON-NLS-1$
        v.addElement(getResourceString(getNLPageKey() + "summarymsg8"));
        v.addElement(getMessage(getNLPageKey() + "summarymsg9", new Object[]{getResourceString(getNLPageKey() + "broker")})); //$NON-NLS-1$ //$NON-NLS-2$
        v.addElement(getMessage(getNLPageKey() + "summarymsg10",new Object[]{getResourceString(getNLPageKey() + "qm")})); //$NON-NLS-1$ //$NON-NLS-2$
        v.addElement(getMessage(getNLPageKey() + "summarymsg11",new Object[]{getResourceString(getNLPageKey() + "database")})); //$NON-NLS-1$ //$NON-NLS-2$
        // The publish/subscribe line is added only when the wizard has that flow enabled; all
        // other lines are always present, so the list is never empty.
        if (((DefaultConfigCreatingWizard) wiz).isPubSubFlowEnabled()) { 
            v.addElement(getResourceString(getNLPageKey() + "summarymsgps")); //$NON-NLS-1$ 
        } 
        Enumeration enu = v.elements();  // enumerator
        // Extract content and append it to mtxt_summary multiline text box 
        int i = 0;
        String           piece; // from enumeration
        while (enu.hasMoreElements()) {
            // The counter only tells the first element apart, so a rerun clears the previous
            // summary instead of adding to it.
            if (i++ == 0) {
                // reset box contents
                mtxt_summary.setText((String)enu.nextElement());
            } else {
                // append to box contents
                piece = (String)enu.nextElement();
                mtxt_summary.append(piece);
            }
            // append a blank line (line delimiter for this platform
            mtxt_summary.append(mtxt_summary.getLineDelimiter());
        }
    }   
    /**
     * Every task builder returns a Vector with the same leading layout. Element 0 is the monitor
     * text, already resolved; element 1 is the operation; element 2 is the failure-message key,
     * left unresolved; element 3 is a numeric code as a string. Task-specific arguments follow.
     * This builder adds the wizard and the cs string after the code.
     */
    protected Vector taskDeletePubSub(IEouWizard wiz, String cs) {
        Vector task     = new Vector();
        EouSimpleOperation tok = new EouSimpleOperation();
        task.addElement(getResourceString(getOsNlPageKey() + "task19.rmonitormsg"));  //$NON-NLS-1$
        task.addElement(tok);
        task.addElement(getOsNlPageKey()+ "task19.rfailuremsg"); //$NON-NLS-1$
        task.addElement(Integer.toString(73));
        task.addElement(wiz);
        task.addElement(cs);
        return task;
    }
    /**
     * Same layout and arguments as taskDeletePubSub, but it uses the non-"r" monitor and failure
     * keys and a different code.
     */
    protected Vector taskDeployPubSub(IEouWizard wiz, String cs) {
        Vector task     = new Vector();
        EouSimpleOperation tok = new EouSimpleOperation();
        task.addElement(getResourceString(getOsNlPageKey() + "task19.monitormsg"));  //$NON-NLS-1$
        task.addElement(tok);
        task.addElement(getOsNlPageKey()+ "task19.failuremsg"); //$NON-NLS-1$
        task.addElement(Integer.toString(72));
        task.addElement(wiz);
        task.addElement(cs);
        return task;
    }

    /**
     * After the code, it adds two literal arguments and the name taken from the shared "qm"
     * resource; it takes no wizard.
     */
    protected Vector taskDeleteQueue() {
        Vector task = new Vector();
        EouSimpleOperation tok = new EouSimpleOperation();
        task.addElement(getResourceString(getOsNlPageKey() + "task19a.rmonitormsg"));  //$NON-NLS-1$
        task.addElement(tok);
        task.addElement(getOsNlPageKey()+ "task19a.rfailuremsg"); //$NON-NLS-1$
        task.addElement(Integer.toString(-29));
        task.addElement("QL"); //$NON-NLS-1$
        task.addElement("INPUT"); //$NON-NLS-1$
        String wqName = getResourceString(getNLPageKey() + "qm");
        task.addElement(wqName);
        return task;
    }
    /**
     * Mirror of taskDeleteQueue with the create keys and a different code; the literal arguments
     * and the name are the same.
     */
    protected Vector taskCreateQueue() {
        Vector task = new Vector();
        EouSimpleOperation tok = new EouSimpleOperation();
        task.addElement(getResourceString(getOsNlPageKey() + "task19a.monitormsg"));  //$NON-NLS-1$
        task.addElement(tok);
        task.addElement(getOsNlPageKey()+ "task19a.failuremsg"); //$NON-NLS-1$
        task.addElement(Integer.toString(-28));
        task.addElement("QL"); //$NON-NLS-1$
        task.addElement("INPUT"); //$NON-NLS-1$
        String wqName = getResourceString(getNLPageKey() + "qm");
        task.addElement(wqName);
        return task;
    }     

    /**
     * Carries the wizard and cs after the code, like the publish/subscribe builders, using the
     * task18 "r" keys.
     */
    protected Vector taskUndeployBroker(IEouWizard wiz, String cs) {
        Vector task     = new Vector();
        EouSimpleOperation tok = new EouSimpleOperation();
        task.addElement(getResourceString(getOsNlPageKey() + "task18.rmonitormsg"));  //$NON-NLS-1$
        task.addElement(tok);
        task.addElement(getOsNlPageKey()+ "task18.rfailuremsg"); //$NON-NLS-1$
        task.addElement(Integer.toString(75));
        task.addElement(wiz);
        task.addElement(cs);
        return task;
    }
    /**
     * The deploy counterpart of taskUndeployBroker, with the task18 keys without "r" and its own
     * code.
     */
    protected Vector taskDeployBroker(IEouWizard wiz, String cs) {
        Vector task     = new Vector();
        EouSimpleOperation tok = new EouSimpleOperation();
        task.addElement(getResourceString(getOsNlPageKey() + "task18.monitormsg"));  //$NON-NLS-1$
        task.addElement(tok);
        task.addElement(getOsNlPageKey()+ "task18.failuremsg"); //$NON-NLS-1$
        task.addElement(Integer.toString(74));
        task.addElement(wiz);
        task.addElement(cs);
        return task;
    }
    /**
     * Unlike the other wizard-based builders, it adds no cs string, so the task has only five
     * elements.
     */
    protected Vector taskDeleteDomain(IEouWizard wiz) {
        Vector task     = new Vector();
        EouSimpleOperation tok = new EouSimpleOperation();
        task.addElement(getResourceString(getOsNlPageKey() + "task13a.rmonitormsg"));  //$NON-NLS-1$
        task.addElement(tok);
        task.addElement(getOsNlPageKey()+ "task13a.rfailuremsg"); //$NON-NLS-1$
        task.addElement(Integer.toString(71));
        task.addElement(wiz);
        return task;
    }
    /**
     * Takes the wizard and cs like the deploy builders, using the task13a create keys.
     */
    protected Vector taskCreateDomain(IEouWizard wiz, String cs) {
        Vector task     = new Vector();
        EouSimpleOperation tok = new EouSimpleOperation();
        task.addElement(getResourceString(getOsNlPageKey() + "task13a.monitormsg"));  //$NON-NLS-1$
        task.addElement(tok);
        task.addElement(getOsNlPageKey()+ "task13a.failuremsg"); //$NON-NLS-1$
        task.addElement(Integer.toString(70));
        task.addElement(wiz);
        task.addElement(cs);
        return task;
    }
    /**
     * Build the task that deletes the broker.
     */
    protected Vector taskDeleteBroker() {
        Vector task = new Vector();
        EouOperation tok = new DefaultOperation();
        task.addElement(getMessage(getOsNlPageKey() + "task12.rmonitormsg", new Object[]{getResourceString(getNLPageKey() + "broker")}));               //$NON-NLS-1$ //$NON-NLS-2$
        task.addElement(tok.setTokens(getResourceString(getOsNlPageKey() + "task12.rtoken")));  //$NON-NLS-1$       
        task.addElement(getOsNlPageKey()+ "task12.rfailuremsg"); //$NON-NLS-1$
        task.addElement(Integer.toString(-24));
        // Add the task to the list to run
        task.addElement(getMessage(getOsNlPageKey() + "task12.delbrokercmd",new Object[]{getResourceString(getNLPageKey() + "broker")}));//cmd string //$NON-NLS-1$ //$NON-NLS-2$
        return task;
    }
    
    /**
     * Build the task that creates the broker.
     */
    protected Vector taskCreateBroker(IEouWizard wiz) {
        Vector task = new Vector();
        EouOperation tok = new TokenPresentOperation();
        task.addElement(getMessage(getOsNlPageKey() + "task12.monitormsg", new Object[]{getResourceString(getNLPageKey() + "broker")}));               //$NON-NLS-1$ //$NON-NLS-2$
        task.addElement(tok.setTokens(getResourceString(getOsNlPageKey() + "task12.token")));  //$NON-NLS-1$       
        task.addElement(getOsNlPageKey()+ "task12.failuremsg"); //$NON-NLS-1$
        task.addElement(Integer.toString(-24));
        // Add the task to the list to run
        task.addElement(getMessage(getOsNlPageKey() + "task12.brokercmd",new Object[]{getResourceString(getNLPageKey() + "broker"), //$NON-NLS-1$ //$NON-NLS-2$
                        ((EouUsrNameText)wiz.getPageControl("DefaultCfgWizPgOne.txt_UserName")).getText(), //$NON-NLS-1$
                        ((EouPasswordText)wiz.getPageControl("DefaultCfgWizPgOne.txt_Password")).getText(), //$NON-NLS-1$
                        getResourceString(getNLPageKey() + "qm"), //$NON-NLS-1$
                        getResourceString(getNLPageKey() + "database")}));   //cmd string //$NON-NLS-1$
        return task;
    }
    /**
     * Build the task that checks that no connection file is present.
     */
    protected Vector taskCheckConnectionFileNotPresent(IEouWizard wiz) {
        Vector task = new Vector();
        EouSimpleOperation tok = new EouSimpleOperation();
        task.addElement(getResourceString(getOsNlPageKey() + "task8.monitormsg"));  //$NON-NLS-1$
        task.addElement(tok);
        task.addElement(getOsNlPageKey() + "task8.failuremsg");  //$NON-NLS-1$
        task.addElement(Integer.toString(69));
        task.addElement(wiz);
        return task;
    }
    /**
     * Pairs a TokenPresentOperation with the task6 tokens. After the code it adds the OS-specific
     * task6.configmgr resource as its argument.
     */
    protected Vector taskCheckConfigmgrNotPresent() {
        Vector task = new Vector();
        EouOperation tok = new TokenPresentOperation();
        task.addElement(getMessage(getOsNlPageKey() + "task6.monitormsg", new Object[]{getResourceString(getNLPageKey() + "configmgr")}));               //$NON-NLS-1$ //$NON-NLS-2$
        task.addElement(tok.setTokens(getResourceString(getOsNlPageKey() + "task6.token")));                     //$NON-NLS-1$
        task.addElement(getOsNlPageKey() + "task6.failuremsg");  //$NON-NLS-1$
        task.addElement(Integer.toString(-2));
        task.addElement(getResourceString(getOsNlPageKey()+ "task6.configmgr")); //$NON-NLS-1$
        return task;
    }
    /**
     * Uses a TokenNotPresentOperation with the task5 tokens and adds nothing after the code.
     */
    protected Vector taskCheckDatabaseNotPresent() {
        Vector task = new Vector();
        EouOperation tok = new TokenNotPresentOperation();
        task.addElement(getMessage(getOsNlPageKey() + "task5.monitormsg", new Object[]{getResourceString(getNLPageKey() + "database")}));               //$NON-NLS-1$ //$NON-NLS-2$
        task.addElement(tok.setTokens(getResourceString(getOsNlPageKey() + "task5.token")));                     //$NON-NLS-1$
        task.addElement(getOsNlPageKey() + "task5.failuremsg");  //$NON-NLS-1$
        task.addElement(Integer.toString(-16));
        return task;
    }
    /**
     * Built the same way as taskCheckConfigmgrNotPresent, with the task4 keys and the OS-specific
     * task4.broker resource as its argument.
     */
    protected Vector taskCheckBrokerNotPresent() {
        Vector task = new Vector();
        EouOperation tok = new TokenPresentOperation();
        task.addElement(getMessage(getOsNlPageKey() + "task4.monitormsg", new Object[]{getResourceString(getNLPageKey() + "broker")}));               //$NON-NLS-1$ //$NON-NLS-2$
        task.addElement(tok.setTokens(getResourceString(getOsNlPageKey() + "task4.token")));                     //$NON-NLS-1$
        task.addElement(getOsNlPageKey() + "task4.failuremsg");  //$NON-NLS-1$
        task.addElement(Integer.toString(-2));
        task.addElement(getResourceString(getOsNlPageKey()+ "task4.broker")); //$NON-NLS-1$
        return task;
    }
    /**
     * Built like taskCheckDatabaseNotPresent, with the task3 keys and the shared "qm" name in the
     * monitor text; nothing follows the code.
     */
    protected Vector taskCheckQMNotPresent() {
        Vector task = new Vector();
        EouOperation tok = new TokenNotPresentOperation();
        task.addElement(getMessage(getOsNlPageKey() + "task3.monitormsg", new Object[]{getResourceString(getNLPageKey() + "qm")})); //$NON-NLS-1$ //$NON-NLS-2$
        task.addElement(tok.setTokens(getResourceString(getOsNlPageKey() + "task3.token")));  //$NON-NLS-1$              
        task.addElement(getOsNlPageKey() + "task3.failuremsg"); //$NON-NLS-1$
        task.addElement(Integer.toString(-10));
        return task;
    }

    /**
     * Removal counterpart of taskCreateConfigMgr: it uses a DefaultOperation with the task11 "r"
     * tokens and a delete command formatted with the configuration-manager name.
     */
    protected Vector taskDeleteConfigMgr() {
        Vector task = new Vector();
        EouOperation tok = new DefaultOperation();
        task.addElement(getMessage(getOsNlPageKey() + "task11.rmonitormsg", new Object[]{getResourceString(getNLPageKey() + "configmgr")}));               //$NON-NLS-1$ //$NON-NLS-2$
        task.addElement(tok.setTokens(getResourceString(getOsNlPageKey() + "task11.rtoken")));                     //$NON-NLS-1$       
        task.addElement(getOsNlPageKey()+ "task11.rfailuremsg"); //$NON-NLS-1$
        task.addElement(Integer.toString(-24));
        // Add the task to the list to run
        task.addElement(getMessage(getOsNlPageKey() + "task11.delconfigmgrcmd",new Object[]{getResourceString(getNLPageKey() + "configmgr")}));//cmd string //$NON-NLS-1$ //$NON-NLS-2$
        return task;
    }
    /**
     * The command arguments are ordered user name, password, queue manager, configuration manager,
     * and they must match the placeholders in the task11.configmgrcmd message.
     */
    protected Vector taskCreateConfigMgr(IEouWizard wiz) {
        Vector task = new Vector();
        EouOperation tok = new TokenPresentOperation();
        task.addElement(getMessage(getOsNlPageKey() + "task11.monitormsg", new Object[]{getResourceString(getNLPageKey() + "configmgr")}));               //$NON-NLS-1$ //$NON-NLS-2$
        task.addElement(tok.setTokens(getResourceString(getOsNlPageKey() + "task11.token")));                     //$NON-NLS-1$       
        task.addElement(getOsNlPageKey()+ "task11.failuremsg"); //$NON-NLS-1$
        task.addElement(Integer.toString(-24));

        // Add the task to the list to run
        // arguments: userid, passwd, qm, configmgr 
        task.addElement(getMessage(getOsNlPageKey() + "task11.configmgrcmd",new Object[]{ //$NON-NLS-1$
                ((EouUsrNameText)wiz.getPageControl("DefaultCfgWizPgOne.txt_UserName")).getText(), //$NON-NLS-1$
                ((EouPasswordText)wiz.getPageControl("DefaultCfgWizPgOne.txt_Password")).getText(), //$NON-NLS-1$
                getResourceString(getNLPageKey() + "qm"), //$NON-NLS-1$
                getResourceString(getNLPageKey() + "configmgr") //$NON-NLS-1$
        }));
        return task;
    }

    /**
     * Returns the listener port known to the wizard.
     */
    protected String getKnownListenerPort() {
        // Delegates to the wizard, which must be a DefaultConfigCreatingWizard.
        DefaultConfigCreatingWizard wiz = ((DefaultConfigCreatingWizard)getWizard());
        return wiz.getKnownListenerPort();
    }
    
    /**
     * The queue-manager name is always read from the SamplePrepWiz resource key, whatever wizard
     * is running.
     */
    protected Vector taskStopDefaultQM() {
        Vector task = new Vector();
        
        EouOperation tok = new  DefaultOperation();
        task.addElement(getResourceString(getOsNlPageKey() + "task.stopDefaultQMgr.monitormsg"));  //$NON-NLS-1$
        task.addElement(tok.setTokens(getResourceString(getOsNlPageKey() + "task.stopDefaultQMgr.token")));
        task.addElement(getOsNlPageKey() + "task.stopDefaultQMgr.failuremsg"); //$NON-NLS-1$ 
        task.addElement(Integer.toString(-34));
        task.addElement(getResourceString("SamplePrepWiz.defaultQueueManagerName"));

        return task;
    }
    /**
     * Same shape as taskStopDefaultQM, with the delete keys and its own code; it uses the same
     * default queue-manager name.
     */
    protected Vector taskDeleteDefaultQM() {
        Vector task = new Vector();
        
        EouOperation tok = new  DefaultOperation();
        task.addElement(getResourceString(getOsNlPageKey() + "task.deleteDefaultQMgr.monitormsg"));  //$NON-NLS-1$
        task.addElement(tok.setTokens(getResourceString(getOsNlPageKey() + "task.deleteDefaultQMgr.token")));
        task.addElement(getOsNlPageKey() + "task.deleteDefaultQMgr.failuremsg"); //$NON-NLS-1$ 
        task.addElement(Integer.toString(-35));
        task.addElement(getResourceString("SamplePrepWiz.defaultQueueManagerName"));   
        return task;
    }
    /**
     * Uses the task17 "r" keys with a DefaultOperation; the last element is the stop command
     * formatted with the broker name.
     */
    protected Vector taskStopBroker() {
        Vector task = new Vector();
        EouOperation tok = new DefaultOperation();
        task.addElement(getMessage(getOsNlPageKey() + "task17.rmonitormsg", new Object[]{getResourceString(getNLPageKey() + "broker")}));               //$NON-NLS-1$ //$NON-NLS-2$
        task.addElement(tok.setTokens(getResourceString(getOsNlPageKey() + "task17.rtoken")));                     //$NON-NLS-1$       
        task.addElement(getOsNlPageKey()+ "task17.rfailuremsg"); //$NON-NLS-1$
        task.addElement(Integer.toString(-24));
        // Add the task to the list to run
        task.addElement(getMessage(getOsNlPageKey() + "task17.stopbrokercmd",new Object[]{getResourceString(getNLPageKey() + "broker")}));//cmd string //$NON-NLS-1$ //$NON-NLS-2$
        return task;
    }
    /**
     * Same shape as taskStopBroker, with the task16 keys and the configuration-manager name.
     */
    protected Vector taskStopConfigMgr() {
        Vector task = new Vector();
        EouOperation tok = new DefaultOperation();
        task.addElement(getMessage(getOsNlPageKey() + "task16.rmonitormsg", new Object[]{getResourceString(getNLPageKey() + "configmgr")}));               //$NON-NLS-1$ //$NON-NLS-2$
        task.addElement(tok.setTokens(getResourceString(getOsNlPageKey() + "task16.rtoken")));                     //$NON-NLS-1$       
        task.addElement(getOsNlPageKey()+ "task16.rfailuremsg"); //$NON-NLS-1$
        task.addElement(Integer.toString(-24));
        // Add the task to the list to run
        task.addElement(getMessage(getOsNlPageKey() + "task16.stopconfigmgrcmd",new Object[]{getResourceString(getNLPageKey() + "configmgr")}));//cmd string //$NON-NLS-1$ //$NON-NLS-2$

        return task;
    }

}
