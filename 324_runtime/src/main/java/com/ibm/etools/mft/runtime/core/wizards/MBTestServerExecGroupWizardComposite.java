/*
 * Builds a three-column SWT panel with a read-only broker combo and an editable execution-group
 * combo, each followed by a push button. Each time the panel is shown, reloadBrokers runs
 * GetAvailableBrokersCMPOperation through the wizard handle, using connection parameters from the
 * fragment. It fills the broker combo from the keys of the returned map and the group combo from
 * the first broker's set, and writes a configmgr memento file into the server project when the
 * fragment asks for one. Selections are held in fBroker and fExecgrp and pushed into the server
 * working copy once setServer supplies it. The fragment reads isCompleted as the page's
 * completeness.
 */
package com.ibm.etools.mft.runtime.core.wizards;

import com.ibm.broker.config.proxy.ConfigManagerConnectionParameters;
import com.ibm.broker.config.proxy.ConfigManagerProxy;
import com.ibm.broker.config.proxy.TopologyProxy;
import com.ibm.etools.mft.admin.model.BAResourcesModel;
import com.ibm.etools.mft.admin.wizards.domains.NewBrokerWizard;
import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.util.ProgressUtil;
import com.ibm.etools.mft.runtime.core.cmp.GetAvailableBrokersCMPOperation;
import com.ibm.etools.mft.runtime.core.util.MBServerUtils;
import com.ibm.etools.mft.runtime.plugin.IMBRuntimeConstants;
import com.ibm.etools.mft.runtime.plugin.MBRuntimePlugin;
import com.ibm.etools.mft.runtime.server.IMBServerWorkingCopy;
import com.ibm.wtp.server.core.IServerWorkingCopy;
import com.ibm.wtp.server.ui.wizard.IWizardHandle;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.XMLMemento;

/**
 * Wizard page for selecting the broker and execution group of the test server.
 */
public class MBTestServerExecGroupWizardComposite extends Composite implements
    SelectionListener, ModifyListener, FocusListener, IMBRuntimeConstants,
    BARConstants {

  public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
      + "(c)Copyright Sample Vendor 2002, 2006 - " //$NON-NLS-1$
      + "All Rights Reserved. " //$NON-NLS-1$
      + "US Government Users Restricted Rights - " //$NON-NLS-1$
      + "Use,duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$
      + "Schedule Contract with Sample Vendor."; //$NON-NLS-1$

  /**
   * Working copy handed in by setServer; null until the fragment's enter runs.
   */
  protected IServerWorkingCopy serverWC;

  /**
   * Delegate of serverWC that receives setBroker and setExecGrp; every write to it is guarded by a
   * null check.
   */
  protected IMBServerWorkingCopy server;

  protected IWizardHandle wizard;

  protected MBTestServerExecGroupWizardFragment fragment;

  /**
   * Codes stored in fBrokerValid and fExecgrpValid. ERROR is 0, so a new instance starts with both
   * flags at ERROR until a validate method or reloadBrokers sets them.
   */
  private static final int ERROR = 0;

  private static final int OK = 1;

  private Combo fBrokerCombo;

  /**
   * Selected broker name, used as the key into fBrokerData when filling the execution-group combo.
   */
  private String fBroker;

  private int fBrokerValid;

  private Button fNewBrokerButton;

  /**
   * Selected or typed execution-group name; reloadBrokers reads it before repopulating the combo
   * so that a previous choice survives a reload.
   */
  private String fExecgrp;

  private Combo fExecgrpCombo;

  private int fExecgrpValid;

  private Button fNewExecgrpButton;

  /**
   * Page description set in the constructor and restored by focusLost.
   */
  private String fDefaultDescription = ""; //$NON-NLS-1$

  // for config proxy
  protected SortedMap fBrokerData;

  protected ConfigManagerProxy configProxy;

  protected TopologyProxy topologyProxy;
  
  /**
   * Set to true only by reloadBrokers once at least one broker was loaded; the shown code never
   * sets it back to false.
   */
  private boolean isCompleted = false;
  
  private EditorWidgetFactory fWidgetFactory;
  
  /**
   * Create a new MBTestServerExecGroupWizardComposite.
   * @param factory widget factory used to create the buttons
   * @param parent SWT parent of the composite
   * @param handle IWizardHandle for this wizard
   * @param fragment MBTestServerExecGroupWizardFragment providing the data.
   */
  protected MBTestServerExecGroupWizardComposite(EditorWidgetFactory factory, Composite parent,
      final IWizardHandle handle, MBTestServerExecGroupWizardFragment fragment) {
    super(parent, SWT.NONE);
    this.fWidgetFactory = factory;
    this.wizard = handle;
    this.fragment = fragment;
    handle.setTitle(MBRuntimePlugin.getMsgString("BRKSERVER_WZD_TITLE")); //$NON-NLS-1$
    fDefaultDescription = MBRuntimePlugin
        .getMsgString("BRKSERVER_WZD_EXECGRP_DESCRIPTION"); //$NON-NLS-1$
    handle.setDescription(fDefaultDescription);

    handle.setImageDescriptor(MBRuntimePlugin.getInstance()
        .getImageDescriptor("wizban/server_wiz.gif")); //$NON-NLS-1$      
    // Must run after fWidgetFactory is assigned, because addBroker and addExecutionGroup create
    // their buttons through it.
    createControl();
  }

  /**
   * Creates the swt controls for this wizard.
   */
  public void createControl() {
    Composite parent = this;
    GridLayout layout = new GridLayout();
    // Three columns match the label, combo and button that each row adds, so the broker row fills
    // the first line and the group row the second.
    layout.numColumns = 3;
    parent.setLayout(layout);
    parent.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    addBroker(parent);
    addExecutionGroup(parent);
    return;
  }

  //	  label, combo, button. 
  private void addBroker(Composite parent) {
      Label l = new Label(parent, SWT.NONE);
      l.setText(MBRuntimePlugin.getMsgString("BRKSERVER_WZD_BROKER_LBL")); //$NON-NLS-1$
      // Read-only, so a broker can only be picked from the list loaded by reloadBrokers, never
      // typed.
      fBrokerCombo = new Combo(parent, SWT.BORDER | SWT.READ_ONLY);
      GridData data = new GridData(GridData.FILL_HORIZONTAL);
      fBrokerCombo.setLayoutData(data);
      fBrokerCombo.addSelectionListener(this);

      String newBrokerLabel = MBRuntimePlugin.getInstance().getString(
          "NewBrokerButton");
      fNewBrokerButton = fWidgetFactory.createButton(parent, newBrokerLabel, SWT.PUSH);
      fNewBrokerButton.setLayoutData(new GridData());
      fNewBrokerButton.addSelectionListener(new SelectionListener() {

        public void widgetDefaultSelected(SelectionEvent e) {
        }

        public void widgetSelected(SelectionEvent e) {
          // Open the dialog that allows the user to create a new broker
          IWorkbench workbench = PlatformUI.getWorkbench();
          IWorkbenchWindow window = workbench
              .getActiveWorkbenchWindow();
          BAResourcesModel.getInstance();
          if (window != null) {
            Shell activeShell = window.getShell();
            // The shell is restored and brought to the front before it becomes the parent of the
            // new-broker dialog.
            activeShell.setMinimized(false);
            activeShell.forceActive();
            NewBrokerWizard newBrokerWizard = new NewBrokerWizard();
            newBrokerWizard.init(workbench, null);
            WizardDialog dialog = new WizardDialog(activeShell,
                newBrokerWizard);
            // setVisible(true) calls reloadBrokers(null), so a broker created in the dialog shows
            // up in the combo.
            if (dialog.open() == Window.OK) {
              // reload the broker
              setVisible(true);
            }
          }
        }

      });

  }

  // label, combo, button. 
  private void addExecutionGroup(Composite parent) {
    Label label = null;
      label = new Label(parent, SWT.NONE);
      label.setText(MBRuntimePlugin.getMsgString("BRKSERVER_WZD_EXECGRP_LBL"));
      // Unlike the broker combo this one is editable, so a name can be typed; the modify listener
      // validates each change.
      fExecgrpCombo = new Combo(parent, SWT.BORDER);
      GridData data = new GridData(GridData.FILL_HORIZONTAL);
      fExecgrpCombo.setLayoutData(data);
      fExecgrpCombo.addSelectionListener(this);
      fExecgrpCombo.addModifyListener(this);

      String newExecGroupLabel = MBRuntimePlugin.getInstance().getString(
          "NewExecutionGroupButton");

      fNewExecgrpButton = fWidgetFactory.createButton(parent, newExecGroupLabel, SWT.PUSH);
      fNewExecgrpButton.setLayoutData(new GridData());
      fNewExecgrpButton.addSelectionListener(new SelectionListener() {

        public void widgetDefaultSelected(SelectionEvent e) {
        }

        public void widgetSelected(SelectionEvent e) {
          // Open the dialog that allows the user to create a new execution group
          IWorkbenchWindow window = PlatformUI.getWorkbench()
              .getActiveWorkbenchWindow();
          BAResourcesModel.getInstance();
          if (window != null) {
            Shell activeShell = window.getShell();
            activeShell.setMinimized(false);
            activeShell.forceActive();
            String title = MBRuntimePlugin.getInstance().getString(
                "NewExecutionGroupWizard.title");
            String labelMsg = MBRuntimePlugin.getInstance().getString(
                "NewExecutionGroupWizard.name");
            // No input validator is given, so the dialog accepts any text, including an empty
            // string.
            InputDialog dialog = new InputDialog(PlatformUI.getWorkbench()
                .getActiveWorkbenchWindow().getShell(), title, labelMsg, "",
                null);
            if (dialog.open() == Window.OK) {
              String newExecGroup = dialog.getValue();
              // The new name is only added to the combo list and selected by reloadBrokers after
              // the brokers are queried again.
              reloadBrokers(newExecGroup);
            }

          }
        }

      });

  }

  /**
   * @see ModifyListener#modifyText(ModifyEvent)
   */
  public void modifyText(ModifyEvent e) {
    // Only the group combo registers this listener. When its text fails validation,
    // modifyExecutionGroup has already posted the error, so nothing more is done.
    if (e.getSource() == fExecgrpCombo) {
      if (!modifyExecutionGroup())
        return;
    }
    // The broker flag is checked before the group flag. When both are OK, msg stays null and null
    // is what gets passed to setMessage.
    String msg = null;
    if (fBrokerValid == ERROR) {
      msg = validateBroker(fBroker);
    } else if (fExecgrpValid == ERROR) {
      msg = validateExecutionGroup(fExecgrp);
    }
    wizard.setMessage(msg, IMessageProvider.ERROR);
  }

  /**
   * Reads the group combo text and validates it. On failure it marks ERROR, posts the message and
   * returns false; on success it pushes the name to the server. It also returns true when the
   * combo does not exist yet.
   */
  private boolean modifyExecutionGroup() {
    if (fExecgrpCombo != null) {
      fExecgrp = fExecgrpCombo.getText();
      String msg = validateExecutionGroup(fExecgrp);
      if (msg != null) {
        fExecgrpValid = ERROR;
        wizard.setMessage(msg, IMessageProvider.ERROR);
        return false;
      }
      fExecgrpValid = OK;
      if (server != null) {
        server.setExecGrp(fExecgrp);
      }

    }
    return true;
  }

  /**
   * Sets fBrokerValid as a side effect; a null or empty name returns the empty-broker message,
   * otherwise null.
   */
  protected String validateBroker(String name) {
    if (name == null || name.equals("")) { //$NON-NLS-1$
      fBrokerValid = ERROR;
      return MBRuntimePlugin.getMsgString("EMPTY_BROKER_BRKSERVER_WZD");
    }
    fBrokerValid = OK;
    return null;
  }

  /**
   * Same rule as validateBroker, applied to fExecgrpValid; for example "" gives the empty-group
   * message and "default" gives null.
   */
  protected String validateExecutionGroup(String name) {
    if (name == null || name.equals("")) { //$NON-NLS-1$
      fExecgrpValid = ERROR;
      return MBRuntimePlugin.getMsgString("EMPTY_EXECGRP_BRKSERVER_WZD");
    }
    fExecgrpValid = OK;
    return null;
  }

  /**
   * Handles a selection in the broker or execution group combo.
   * 
   * @see SelectionListener#widgetSelected(SelectionEvent)
   */
  public void widgetSelected(SelectionEvent evt) {
    // Both combos share this listener, so the combo holding focus tells which one fired.
    if (fBrokerCombo.isFocusControl()) {
      int idx = fBrokerCombo.getSelectionIndex();
      String item = fBrokerCombo.getItem(idx);
      // Picking the broker that is already selected skips the repopulation, so the group list and
      // any typed name stay as they are.
      if (!item.equals(fBroker)) {
        selectBroker(item);
      }
    }
    if (fExecgrpCombo.isFocusControl()) {
      String item = fExecgrpCombo.getItem(fExecgrpCombo.getSelectionIndex());
      if (!item.equals(fExecgrp)) {
        fExecgrp = item;
      }
    }
  }

  /**
   * Stores the broker, pushes it to the server, and replaces the group items with that broker's
   * set from fBrokerData. It neither changes fExecgrp nor selects an item.
   */
  private void selectBroker(String broker) {

    fBroker = broker;
    if (server != null) {
      server.setBroker(fBroker);
    }
    fExecgrpCombo.removeAll();
    // fBrokerData must already be loaded; the broker names come from its keys, so the lookup finds
    // a set.
    Set execGrps = (Set) fBrokerData.get(fBroker);
    Iterator iter = execGrps.iterator();
    while (iter.hasNext()) {
      String item = (String) iter.next();
      fExecgrpCombo.add(item);

    }
  }

  /**
   * Does nothing.
   * 
   * @see SelectionListener#widgetDefaultSelected(SelectionEvent)
   */
  public void widgetDefaultSelected(SelectionEvent e) {
    // Do nothing
  }

  public void setVisible(boolean visible) {
    if (visible) {
      // Every time the page becomes visible the broker list is queried again, so broker data is
      // never cached across showings.
      reloadBrokers(null);
    }

    super.setVisible(visible);
  }

  /**
   * Queries the brokers and rebuilds both combos. newExecutionGroup, when not null, is added to
   * the group list and selected; otherwise the previous group is kept if there is one.
   */
  protected void reloadBrokers(final String newExecutionGroup) {
    ConfigManagerConnectionParameters params = fragment.getParams();
    final GetAvailableBrokersCMPOperation config = new GetAvailableBrokersCMPOperation(
        params);
    try {
      // run the operation as a wizard operation
      wizard.run(true, true, config);
      fBrokerData = config.getBrokers();
      // Runs before the null check, so the configmgr file is written even when no broker data came
      // back.
      saveConfigmgrFile();
      if (fBrokerData == null) {
        String msg = MBRuntimePlugin
            .getMsgString("IMPOSSIBLE_CONNECTION_BRKSERVER_WZD");
        wizard.setMessage(msg, IMessageProvider.ERROR);
        // The new-broker button is left enabled, so a broker can still be created after a failed
        // connection.
        fBrokerCombo.setEnabled(false);
        fExecgrpCombo.setEnabled(false);
        fNewExecgrpButton.setEnabled(false);
        return;
      } else {
        // clear brokers
        fBrokerCombo.removeAll();
        Iterator iter = fBrokerData.keySet().iterator();
        while (iter.hasNext()) {
          String brokerName = (String) iter.next();
          fBrokerCombo.add(brokerName);
        }
        String items[] = fBrokerCombo.getItems();
        if (items.length > 0) {
          fBrokerCombo.select(0);
          fBroker = fBrokerCombo.getItem(0);
          fBrokerValid = OK;
          // remember previous execgroup
          String prevExecgrp = fExecgrp;
          if (server != null) {
            server.setBroker(fBrokerCombo.getItem(0));
          }
          fExecgrpCombo.removeAll();
          Set execGrps = (Set) fBrokerData.get(fBroker);
          Iterator iterator = execGrps.iterator();
          while (iterator.hasNext()) {
            String item = (String) iterator.next();
            fExecgrpCombo.add(item);
          }

          // A new name wins. Otherwise a previous name is kept and appended if the broker lacks
          // it; for example, previous "default" with set {"g1"} lists g1, default and selects
          // default. Otherwise the first group of the set is taken.
          if (newExecutionGroup != null) {
            fExecgrpCombo.add(newExecutionGroup);
            fExecgrp = newExecutionGroup;
          } else if (prevExecgrp != null) {
            // test if prevExecgrp is one of the returned execgrps
            // so we can select it later
            int index = fExecgrpCombo.indexOf(fExecgrp);
            if (index == -1) {
              // keep the previous name in the list
              fExecgrpCombo.add(prevExecgrp);
            }
            fExecgrp = prevExecgrp;
          } else {
            if (!execGrps.isEmpty()) {
              //select the 1st name if none was selected
              fExecgrp = (String) execGrps.iterator().next();
              fExecgrpValid = OK;
            }
          }
          // Set to OK on every branch. When the set is empty and there was no previous name,
          // fExecgrp stays null, indexOf finds nothing and no item is selected.
          fExecgrpValid = OK;

          // The page counts as complete as soon as one broker is loaded.
          setCompleted(true);
          fBrokerCombo.setEnabled(true);
          fExecgrpCombo.setEnabled(true);
          fNewExecgrpButton.setEnabled(true);
          int index = fExecgrpCombo.indexOf(fExecgrp);
          if (index > -1) {
            fExecgrpCombo.select(index);
            // Validates the selected name and pushes it to the server working copy through the
            // same path as typing.
            modifyExecutionGroup();
          }

          return;
        }

        // Reached when the map is not null but empty, meaning the connection worked and no broker
        // exists.
        String msg = MBRuntimePlugin
            .getMsgString("NO_BROKER_BRKSERVER_WZD");
        wizard.setMessage(msg, IMessageProvider.ERROR);
        fBrokerCombo.setEnabled(false);
        fExecgrpCombo.setEnabled(false);
        fNewExecgrpButton.setEnabled(false);
        return;
      }
    } catch (InvocationTargetException ite) {
      // Any failure inside the operation is reported as a connection failure; the controls keep
      // their previous enabled state.
      String msg = MBRuntimePlugin
          .getMsgString("IMPOSSIBLE_CONNECTION_BRKSERVER_WZD");
      wizard.setMessage(msg, IMessageProvider.ERROR);
      return;
    } catch (InterruptedException e) {
      // Cancelling the operation leaves the combos as they were and shows the cancel message.
      String userMsg = MBRuntimePlugin
          .getMsgString("USER_CANCEL_BRKSERVER_WZD");
      wizard.setMessage(userMsg, IMessageProvider.ERROR);
      return;
    }

  }

  /**
   * Ends the monitor and disconnects the proxy when one is given.
   */
  protected void handleAbort(IProgressMonitor progress,
      ConfigManagerProxy configProxy) {
    progress.done();
    if (configProxy != null)
      configProxy.disconnect();
  }

  /**
   * A null working copy clears both references. Otherwise the delegate receives the current
   * fBroker and fExecgrp, which are still null if no broker has been loaded.
   */
  protected void setServer(IServerWorkingCopy serverWC) {
    if (serverWC == null) {
      this.serverWC = null;
      server = null;
    } else {
      this.serverWC = serverWC;
      server = (IMBServerWorkingCopy) this.serverWC.getWorkingCopyDelegate();
      if (server != null) {
        server.setBroker(fBroker);
        server.setExecGrp(fExecgrp);
      }
    }
  }

/**
 * @return Returns the isCompleted.
 */
public boolean isCompleted() {
	// Read by the fragment's isComplete while the composite is not disposed.
	return isCompleted;
}

/**
 * @param isCompleted The isCompleted to set.
 */
public void setCompleted(boolean isCompleted) {
	this.isCompleted = isCompleted;
}

/**
 * Writes the connection settings as a configmgr memento into the default server project, only when
 * the fragment's createConfigmgrFile is true. The name is host_queueManager.configmgr; for example
 * host h1 and queue manager QM1 give h1_QM1.configmgr.
 */
public void saveConfigmgrFile(){
  //Need to save the configmgr file into the server project
  if(fragment.createConfigmgrFile()){
    IProgressMonitor progress = ProgressUtil.getMonitorFor(null);
    IProject serverProject = MBServerUtils.getOrCreateDefaultServerProject(progress);

    IFile newConfigmgrFile = 
      serverProject.getFile(new StringBuffer(String.valueOf(fragment.getHost()))
          .append("_")
          .append(fragment.getQueueMgr())
          .append(".")
          .append("configmgr")
          .toString());
            XMLMemento con_mgr_memento = XMLMemento.createWriteRoot("configmgr");
            con_mgr_memento.putString("host", fragment.getHost());
            // fragment.getPort parses the listener text, so a non-numeric value throws
            // NumberFormatException out of this method; only IOException and CoreException are
            // caught below.
            con_mgr_memento.putInteger("listenerPort",(int) fragment.getPort());
            con_mgr_memento.putString("queueManager", fragment.getQueueMgr());
            con_mgr_memento.putString("securityExit", fragment.getExitClass());
            con_mgr_memento.putString("securityExitJar", fragment.getExitJar());
            // Both branches write the same five SSL keys; only the source of the cipher-suite
            // value differs, and the else branch writes the literal NONE.
            if(!"NONE".equals(fragment.getCipherSuiteValue())){
              con_mgr_memento.putString("sslCipherSuite", fragment.getCipherSuiteValue());
              con_mgr_memento.putString("crlNameList", fragment.getCRLNameListValue());
              con_mgr_memento.putString("sslDistinguishedNames", fragment.getDistingushedNamesValue());
              con_mgr_memento.putString("sslKeyStore", fragment.getKeyStoreValue());
              con_mgr_memento.putString("sslTrustStore", fragment.getTrustStoreValue());
            }else{
              con_mgr_memento.putString("sslCipherSuite", "NONE");
              con_mgr_memento.putString("crlNameList", fragment.getCRLNameListValue());
              con_mgr_memento.putString("sslDistinguishedNames", fragment.getDistingushedNamesValue());
              con_mgr_memento.putString("sslKeyStore", fragment.getKeyStoreValue());
              con_mgr_memento.putString("sslTrustStore", fragment.getTrustStoreValue());
            }
            // Target file in the server project with the configmgr extension.
            IFile newFile = serverProject.getFile(
            		newConfigmgrFile.getProjectRelativePath()
            	        .removeFileExtension()
            	        .addFileExtension("configmgr"));

            // IO and core errors are caught and dropped, so the page carries on without a file and
            // with no message.
            try {
            	//Create a new StringWriter that will hold the text a of the Memento
            	StringWriter writer = new StringWriter();
            	con_mgr_memento.save(writer);
            	//write the configmgr memento content to file.
            	byte[] backingStoreContent;
            	// getBytes uses the platform default charset.
            	backingStoreContent = writer.toString().getBytes();
            	final ByteArrayInputStream is = new ByteArrayInputStream(backingStoreContent);
              		// An existing file is overwritten with force and history kept; otherwise it is
              		// created with force.
              		if (newFile.isAccessible()) {
              			newFile.setContents(is, true, true, progress);
              		} else {
              			newFile.create(is, true, progress);
              		}
          	} catch (IOException e) {
              // ignore
          	} catch (CoreException e) {
              // ignore
          	}
  }//end if
}

  /* (non-Javadoc)
   * @see org.eclipse.swt.events.FocusListener#focusGained(org.eclipse.swt.events.FocusEvent)
   */
  public void focusGained(FocusEvent e) {
    
  }

  /* (non-Javadoc)
   * @see org.eclipse.swt.events.FocusListener#focusLost(org.eclipse.swt.events.FocusEvent)
   */
  public void focusLost(FocusEvent e) {
      // Puts back the description set in the constructor.
      wizard.setDescription(fDefaultDescription);    
  }
}
