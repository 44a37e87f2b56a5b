/*
 * Abstract wizard page that builds a row of three push buttons (select all, deselect all, select
 * referenced) and sends their clicks to abstract handlers that subclasses implement.
 * createButtonsGroup makes a grid composite and calls the three button creators in order. Each
 * creator goes through createButton, which widens the parent grid by one column, then attaches a
 * listener and re-applies font and layout data. The select-referenced button is kept in a field
 * and starts disabled. The page also supplies a workbench label provider and a workspace project
 * lookup by name.
 */
package com.ibm.etools.project.interchange;

import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperationDataModel;
import com.ibm.etools.emf.workbench.ui.wizard.datamodel.WTPWizardPage;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.copied2_0.ProjectInterchangeResourceHandler;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Wizard page for organizing project zip files.
 */
public abstract class AbstractProjectInterchangeWizardPage extends WTPWizardPage
{
  
  /**
   * Id for the select-referenced button; createButton stores it as the button's data.
   */
  protected static final int SELECT_REFERENCED_BUTTONID = 999;

  /**
   * Kept as a field, unlike the other two buttons, so subclasses can enable or disable it later.
   */
  protected Button selectReferencedButton;

  public AbstractProjectInterchangeWizardPage(WTPOperationDataModel model, String pageName)
  {
    super(model, pageName);
  }

  protected LabelProvider createLabelProvider()
  {
    return new WorkbenchLabelProvider();
  }

  /**
   * The parent must use a GridLayout, or the cast throws ClassCastException. Each call adds one
   * column before the button is created. The FILL_HORIZONTAL data set here is then replaced by
   * setButtonLayoutData, so the button ends with HORIZONTAL_ALIGN_FILL.
   */
  protected Button createButton(Composite parent, int id, String label, boolean defaultButton)
  {
    ((GridLayout) parent.getLayout()).numColumns++;
    Button button = new Button(parent, SWT.PUSH);
    GridData buttonData =
      new GridData(GridData.FILL_HORIZONTAL);
    button.setLayoutData(buttonData);

    button.setData(new Integer(id));
    button.setText(label);
    button.setFont(parent.getFont());

    // A default button becomes the shell's default, when there is a shell, and takes focus.
    if (defaultButton)
    {
      Shell shell = parent.getShell();
      if (shell != null)
      {
        shell.setDefaultButton(button);
      }
      button.setFocus();
    }
    button.setFont(parent.getFont());

    setButtonLayoutData(button);

    return button;
  }

  protected GridData setButtonLayoutData(Button button)
  {
    GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    button.setLayoutData(data);

    return data;
  }

  protected void createButtonsGroup(Composite parent)
  {
    Font font = parent.getFont();
    // Create composite.
    Composite buttonComposite = new Composite(parent, SWT.NONE);
    buttonComposite.setFont(parent.getFont());

    GridLayout layout = new GridLayout();
    // Starts at 3, but createButton adds one column per button, so after the three buttons below
    // the grid has 6 columns.
    layout.numColumns = 3;

    buttonComposite.setLayout(layout);
    buttonComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));

    createSelectAllButton(font, buttonComposite);

    createDeselectAllButton(font, buttonComposite);

    // create select referenced button
    createSelectReferencedButton(font, buttonComposite);
  }

  protected void createSelectAllButton(Font font, Composite buttonComposite)
  {
    Button selectButton = createButton(buttonComposite, IDialogConstants.SELECT_ALL_ID,
      ProjectInterchangeResourceHandler.AbstractProjectInterchangeWizardPage_0_UI_, false);

    SelectionAdapter listener = new SelectionAdapter()
    {
      public void widgetSelected(SelectionEvent e)
      {
        handleSelectAllButtonPressed();

      }
    };
    selectButton.addSelectionListener(listener);
    selectButton.setFont(font);
    setButtonLayoutData(selectButton);
  }

  protected void createDeselectAllButton(Font font, Composite buttonComposite)
  {
    Button deselectButton = createButton(buttonComposite, IDialogConstants.DESELECT_ALL_ID,
      ProjectInterchangeResourceHandler.AbstractProjectInterchangeWizardPage_1_UI_, false);

    SelectionAdapter listener = new SelectionAdapter()
    {
      public void widgetSelected(SelectionEvent e)
      {
        handleDeselectAllButtonPressed();

      }
    };

    deselectButton.addSelectionListener(listener);
    deselectButton.setFont(font);
    setButtonLayoutData(deselectButton);
  }

  protected void createSelectReferencedButton(Font font, Composite buttonComposite)
  {
    selectReferencedButton = createButton(buttonComposite, SELECT_REFERENCED_BUTTONID,
      ProjectInterchangeResourceHandler.AbstractProjectInterchangeWizardPage_2_UI_, false);

    SelectionAdapter listener = new SelectionAdapter()
    {
      public void widgetSelected(SelectionEvent e)
      {
        handleSelectReferencedButtonPressed();

      }
    };
    selectReferencedButton.addSelectionListener(listener);
    selectReferencedButton.setFont(font);
    setButtonLayoutData(selectReferencedButton);
    // Starts disabled; nothing in this class enables it, so a subclass must do so.
    selectReferencedButton.setEnabled(false);
  }

  public abstract void handleDeselectAllButtonPressed();

  public abstract void handleSelectAllButtonPressed();

  public abstract void handleSelectReferencedButtonPressed();

  /**
   * Returns a workspace handle for the name whether or not such a project exists; callers check
   * existence themselves.
   */
  protected IProject getProject(String name)
  {
    return ResourcesPlugin.getWorkspace().getRoot().getProject(name);
  }

  /**
   * Supplies no runnable; a subclass that needs one overrides this.
   */
  protected IRunnableWithProgress createOperation()
  {
    return null;
  }


}
