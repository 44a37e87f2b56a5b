package com.ibm.etools.mapping.wizards;

import com.ibm.etools.mapping.plugin.MappingPlugin;

import java.util.ResourceBundle;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.IWorkbenchWizard;

/**
 * This action class provides the ability to create a wizard by implementing
 * the createWizard() method.  This class helps you
 * in two ways:
 * <br><br>1. Save the selection when the selection changes (stored in the
 * <code>fSelection</code> variable). This enables the wizard to
 * know what it has selected and therefore be made aware of its
 * context.
 * <br><br>2. Find resource names.  Note in your implementation of the
 * class, implement the getTitleKey() method to return an action title.
 */
public abstract class AbstractOpenWizardAction
  extends Action
  implements IWorkbenchWindowActionDelegate
{

  public static final String copyright =
    "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government "
      + "Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
  protected IStructuredSelection fSelection = null;
  protected IWorkbenchWindow fWorkbenchWindow = null;
  /**
   * Resolved once per action instance from the plug-in singleton, so the plug-in must be started
   * before any subclass is constructed.
   */
  protected ResourceBundle fBundle = MappingPlugin.getInstance().getResourceBundle();

  /**
   * Subclasses should implement this so the wizard can be created
   * in a normal way.
   * 
   * @return An instance of a wizard to display.  It must be non-null.
   */
  abstract protected Wizard createWizard();

  /**
   * Subclasses must implement this so the appropriate string
   * can be retrieved from the resources.
   * 
   * @return The key that can be used to get this action's
   * title from the plugin's resources.
   */
  abstract protected String getTitleKey();

  /**
   * The parameter-less constructor of Action subclasses.
   */
  public AbstractOpenWizardAction()
  {
    super();
  }

  /**
   * The normal constructor of Action subclasses 
   * that accept an initial action text.
   * 
   * @param text the string used for the action's text
   */
  public AbstractOpenWizardAction(String text)
  {
    super(text);
  }

  /**
   * The normal constructor of Action subclasses 
   * that accept initial action text and image.
   * 
   * @param text the string used for the action's text
   * @param image the descriptor used for the action's image
   */
  public AbstractOpenWizardAction(String text, ImageDescriptor image)
  {
    super(text, image);
  }

  /* 
   * Overridden from the interface.
   */
  public void dispose()
  {
    // nothing to do;
  }

  /* 
   * Overridden from the interface.
   */
  public void init(IWorkbenchWindow window)
  {
    fWorkbenchWindow = window;
  }

  /** 
   * This is called when the action is run.
   * <br>
   * The wizard is opened using
   * the fWorkbenchWindow field.  The selection can be seen in the fSelection field.
   * 
   * @param action The action to use to run the delegate.
   */
  public void run(IAction action)
  {

    // createWizard must return non-null; the dialog below is built around it and a null wizard
    // cannot be shown.
    Wizard wizard = createWizard();

    // Check whether your wizard can use wkbench and fSelection.
    // If so, pass them in.
    if (wizard instanceof IWorkbenchWizard)
    {
      ((IWorkbenchWizard) wizard).init(
        fWorkbenchWindow.getWorkbench(),
        fSelection);
    }

    // Show the wizard and wait for it to close.
    WizardDialog dialog =
      new WizardDialog(fWorkbenchWindow.getShell(), wizard);
    // The shell exists only after create(), so the title cannot be set before this call.
    dialog.create();
    // A key missing from fBundle makes ResourceBundle.getString throw MissingResourceException,
    // and the dialog is never opened.
    dialog.getShell().setText(fBundle.getString(getTitleKey()));
    // Blocks until the wizard closes, so run returns only after the user finishes or cancels.
    dialog.open();
  
  }
  
  /**
   * Tell this action it's selection has changed, so it is aware of the
   * current selection in the workbench window.
   * 
   * @param action The action that needs to save the selection.
   * @param selection The selection to save.
   */
  public void selectionChanged(IAction action, ISelection selection)
  {
    // Any non-structured selection, including null, clears the saved selection rather than keeping
    // a stale one, so the wizard receives null.
    if (selection instanceof IStructuredSelection)
    {
      fSelection = (IStructuredSelection) selection;
    }
    else
    {
      fSelection = null;
    }
  }

} // AbstractOpenWizardAction
