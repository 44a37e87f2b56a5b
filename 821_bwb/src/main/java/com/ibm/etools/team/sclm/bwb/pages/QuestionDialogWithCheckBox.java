package com.ibm.etools.team.sclm.bwb.pages;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * QuestionDialogWithCheckBox Question dialog with a simple question and a checkbox for
 * additional option.
 */
public class QuestionDialogWithCheckBox extends SCLMPage
{
  public static final String copyright = "Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  private String question;
  private String checkBoxMessage;
  private Button checkBox;
  private boolean checkBoxSelected = false;
  private boolean checkBoxEnabled = true;

  /**
   * QuestionDialogWithCheckBox constructor.
   * @param title String
   * @param titleImage ImageDescriptor
   * @param question String
   * @param checkBoxMessage String
   */
  public QuestionDialogWithCheckBox(String title, ImageDescriptor titleImage, String question, String checkBoxMessage)
  {
    // The page has no description. The question is shown as a label instead.
    super(QuestionDialogWithCheckBox.class.getName(), null, titleImage); //$NON-NLS-1$

    setTitle(title);
    this.question = question;
    this.checkBoxMessage = checkBoxMessage;
  }

  /**
   * createControl method comment.
   * This method is called a single time by the wizard framework for each wizard page.
   * The second time the user hits the back button and then the next button to reenter this
   * page the original page object is reused.
   * @param parent Composite
   */
  public void createControl(Composite parent)
  {
    Composite main = createComposite(parent, 1);

    createLabel(main, question);
    createLabel(main, ""); //$NON-NLS-1$

    checkBox = createCheckBox(main, checkBoxMessage);
    // Selection and enabled state are applied when the control is created, so the setters below
    // must be called before createControl to take effect.
    checkBox.setSelection(checkBoxSelected);
    checkBox.setEnabled(checkBoxEnabled);
    checkBox.addSelectionListener(new SelectionListener()
    {
      public void widgetSelected(SelectionEvent event)
      {
        // The flag mirrors the checkbox on every toggle, so it can be read after the control is
        // disposed.
        if(checkBox.getSelection())
        {
          checkBoxSelected = true;
        }
        else
        {
          checkBoxSelected = false;
        }
      }

      public void widgetDefaultSelected(SelectionEvent event)
      {
      }
    });

    setControl(main);
  }

  /**
   * getCheckBoxSelection method
  */
  public boolean getCheckBoxSelection()
  {
    return(checkBoxSelected);
  }

  /**
   * setCheckBoxSelection method
  */
  public void setCheckBoxSelection(boolean selected)
  {
    checkBoxSelected = selected;
  }

  /**
   * setCheckBoxEnabled method
  */
  public void setCheckBoxEnabled(boolean selected)
  {
    checkBoxEnabled = selected;
  }
}
