package com.ibm.etools.mft.admin.wizards;

import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * 
 *         Abstract class of MBDA wizard
 */
public abstract class MBDAWizard
  extends Wizard
  implements INewWizard, IWizardsConstants, IMBDANavigObjectConstants {

  public final static String copyright =
  "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,"
                                  + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * The workbench
   */
  private IWorkbench ivWorkbench;

  /**
   * Selection in the desktop when opened.
   */
  private IStructuredSelection ivSelection;

  /**
   * Messages key root
   */
  private String nlRootKey;

  
  private Object ivCreatedObject;
  
  /**
   * Constructor
   */
  public MBDAWizard() {
    // getIconPath is called from this constructor, before any subclass field initializers or
    // constructor body have run. It must therefore return a value without relying on subclass
    // instance fields.
    super();
    // Set root message name
    String nameAll = this.getClass().getName();
    // The simple class name plus a dot: "a.b.NewBrokerWizard" becomes "NewBrokerWizard.". For a
    // nested class the '$' part is kept, for example "Outer$Inner.". With no package, lastIndexOf
    // gives -1, so the whole name is used.
    nlRootKey =
      nameAll.substring(nameAll.lastIndexOf('.') + 1, nameAll.length())
        + ".";

    // Images
    setDefaultPageImageDescriptor(
      AdminConsolePluginUtil.getIconImageDescriptor(getIconPath()));
    
    // This makes the wizard dialog provide a progress monitor for run().
    setNeedsProgressMonitor(true);
  }

  /**
   * @return the icon path
   */
  protected abstract String getIconPath();

  /**
   * Abstract method to be implemented by each wizard
   * to create its object.
   */
  protected abstract void createObject();

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.wizard.IWizard#performFinish()
   */
  public final boolean performFinish() {
    // The perspective switch happens only after creation succeeds. Returning false keeps the
    // wizard open, and ivWorkbench is set only by init.
    if (performElementCreation()) {
      AdminConsolePluginUtil.selectMBDAPerspective(ivWorkbench);
      return true;
    }
    return false;
  }

  /**
   * Operations to do when the user presses finish.
   */
  protected abstract boolean performElementCreation();

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench,
   *      org.eclipse.jface.viewers.IStructuredSelection)
   */
  public void init(IWorkbench workbench, IStructuredSelection selection) {
    ivWorkbench = workbench;
    this.ivSelection = selection;
    // Set the title
    setWindowTitle(
      AdminConsolePluginUtil.getResource(nlRootKey + "name"));
  }

  /**
   * @return Returns the ivSelection.
   */
  public IStructuredSelection getSelection() {
    return ivSelection;
  }

  /**
   * Returns the newly created element
   * @return the ivCreatedObject
   */
  public Object getCreatedObject() {
    return ivCreatedObject;
  }

  /**
   * Sets the newly created element.
   * @param createdElement created element
   */
  protected void setCreatedObject(Object createdElement) {
    ivCreatedObject = createdElement;
  }

  /**
   * This returns normally in every case. A caller that needs the outcome must record it inside the
   * runnable, for example through setCreatedObject.
   */
  protected void run(
    boolean fork,
    boolean cancelable,
    IRunnableWithProgress runnable) {

    try {
      getContainer().run(fork, cancelable, runnable);
    } catch (InvocationTargetException e) {
      // The runnable's own exception is unwrapped so that the error dialog shows it rather than
      // the wrapper.
      AdminConsolePluginUtil.openErrorOnException(e.getTargetException());
    } catch (InterruptedException e) {
      // Interruption means the user cancelled, so the method ends without a message.
      return;
    }
  }

  /**
   * @return the help context ID
   */
  public abstract String getContextID();

}
