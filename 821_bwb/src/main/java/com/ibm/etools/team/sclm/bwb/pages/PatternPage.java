/*
 * Shows an ordered list of file-name patterns in a three-column table (pattern, language, type)
 * and lets the user add, remove, edit and reorder them. The pattern strings live in the list
 * passed to the constructor, which the page edits in place. Each pattern's language and type are
 * stored in the plugin's shared preference store under the keys pattern + ".lang" and pattern +
 * ".type". One listener handles all five buttons: it changes the list or the store, then
 * updateTable rebuilds the rows from both and hands them to the viewer.
 */
package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.TableMng;

import java.util.ArrayList;

import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;

public class PatternPage extends SCLMPage

{

    public static final String copyright =
        "Licensed Materials - Property of IBM "
            + "5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. "
            + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with IBM Corp.";

  /**
   * Shared preference store that holds the language and type for each pattern; changes made here
   * are visible to anything else reading the same store.
   */
  private PreferenceStore data;
  private Table           table;
  private TableViewer     viewer;
  /**
   * The caller's list of pattern strings; its order is the table order, and getPatternList returns
   * this same object.
   */
  private ArrayList       patternList;
  /**
   * Rows built by updateTable, one three-element list per pattern; the modify branch reads its
   * current values from here by row index.
   */
  private ArrayList       tableRows;
  private Listener        listener;
  private Button          moveUp,
                          moveDown,
                          newButton,
                          removeButton,
                          modifyButton;

	/**
	 * Constructor.
	 */

  public PatternPage(ArrayList patternList)

  {

    super(PatternPage.class.getName(), null, null);
    this.patternList =  patternList;
	  data = SCLMTeamPlugin.getSCLMData();

  }

	/**
	 * Creates the main panel for the page.
	 */

	public void createControl(Composite parent)

	{

    Composite comp = createComposite(parent, 2);

  	// The buttons register the listener field when they are created, so the listener must exist
  	// before createUpAndDownButtons and createButtons run.
  	createListener();
    createPatternTable(comp);
    createUpAndDownButtons(comp);
    createButtons(comp);
	  setControl(comp);
	  // Nothing is selected yet, so Remove and Modify start disabled.
	  enableDisableButtons();

	}


	// ---------
  // Layout
	// ---------



	/**
	 *
	 *  Creates a table for the pattern page.
	 *
	 */

	private void createPatternTable(Composite comp)

  {

   	// Create table and columns

    table = createTable(comp, 8);
    // Each selection change re-evaluates whether Remove and Modify may be used.
    table.addSelectionListener

      ( new SelectionListener()

          { public void widgetSelected(SelectionEvent theEvent)
              { enableDisableButtons(); }
            public void widgetDefaultSelected(SelectionEvent theEvent) {}
          }

    	);

    createTableColumn(table, 0, NLS.getString("SCLM.Pattern"), 100);
    createTableColumn(table, 1, NLS.getString("SCLM.Language"), 100);
    createTableColumn(table, 2, NLS.getString("SCLM.Type"), 100);

    // Create viewer.

    viewer = new TableViewer(table);
    // The viewer takes tableRows as its input, and TableMng turns each row list into the cell text
    // for the three columns.
    viewer.setContentProvider(new ArrayContentProvider());
    viewer.setLabelProvider(new TableMng());

    // Fills the table once from the current list so the page opens with its data.
    updateTable();

  }



	/**
	 *
	 *  Creates the up and down arrow buttons.
	 *
	 */

	private void createUpAndDownButtons(Composite comp)

  {

    // Stacks the two arrow buttons in their own single-column composite beside the table.
    comp = createComposite(comp, 1);

    moveUp = new Button(comp, SWT.UP | SWT.ARROW);
    moveUp.setToolTipText(NLS.getString("PatternMatchingPage.Up"));
    moveUp.addListener(SWT.Selection, listener);
    moveUp.setToolTipText(NLS.getString("PatternPage.Up.Description"));

    moveDown = new Button(comp, SWT.DOWN | SWT.ARROW);
    moveDown.setToolTipText(NLS.getString("PatternMatchingPage.Down"));
    moveDown.addListener(SWT.Selection, listener);
    moveDown.setToolTipText(NLS.getString("PatternPage.Down.Description"));

  }



	protected void updateTable()

  {

    // Rebuilds every row from scratch, so the table always matches patternList and the store after
    // any change.
    tableRows = new ArrayList();
		String     pattern;
    ArrayList 	 row = null;

		for (int i = 0; i < patternList.size(); i++)

    {

			pattern = (String) patternList.get(i);
		  row = new ArrayList();

			row.add(0, pattern);
			// A pattern with no stored language or type gets whatever the preference store returns
			// for a missing key.
			row.add(1, data.getString(pattern + ".lang"));
			row.add(2, data.getString(pattern + ".type"));

			tableRows.add(row);

		}

    // Replacing the input makes the viewer redraw all rows from the new list.
    viewer.setInput(tableRows);
    table.redraw();

  }


	/**
	 *
	 *  Adds the New, Remove and Modify push buttons.
	 *
	 */

	private void createButtons(Composite comp)

  {

    // The FillLayout gives the three push buttons equal size, separated by 10 pixels.
    Composite comp1 = createComposite(comp, 3);
    FillLayout fillLayout = new FillLayout();
    fillLayout.spacing = 10;

    comp1.setLayout(fillLayout);

    newButton = new Button(comp1, (SWT.PUSH));
    newButton.setText(NLS.getString("SCLM.New"));
    newButton.setToolTipText(NLS.getString("PatternMatchingPage.New"));
    newButton.addListener(SWT.Selection, listener);
    newButton.setToolTipText(NLS.getString("PatternPage.New.Description"));

    removeButton = new Button(comp1, (SWT.PUSH));
    removeButton.setText(NLS.getString("SCLM.Remove"));
    removeButton.setToolTipText(NLS.getString("PatternMatchingPage.Remove"));
    removeButton.addListener(SWT.Selection, listener);
    removeButton.setToolTipText(NLS.getString("PatternPage.Remove.Description"));

    modifyButton = new Button(comp1, (SWT.PUSH));
    modifyButton.setText(NLS.getString("SCLM.Modify"));
    modifyButton.setToolTipText(NLS.getString("PatternMatchingPage.Modify"));
    modifyButton.addListener(SWT.Selection, listener);
    modifyButton.setToolTipText(NLS.getString("PatternPage.Modify.Description"));

  }



  /**
   * Builds the single listener shared by all five buttons; it tells them apart by comparing the
   * event's widget with each button field.
   */
  private void createListener()

  {

	  // Define an instance of the listener. This listener
	  // will handle all of the events for the buttons
	  // on this page.

    listener = new Listener()

		{ public void handleEvent(Event theEvent)

        { SCLMDialog dialog;
          PatternUpdatePage page;

          if (theEvent.widget == newButton)

          { page = new PatternUpdatePage(true);
            dialog = new SCLMDialog(Display.getCurrent().getActiveShell(), page);

            // A return code of 0 from the dialog means it was confirmed; only then is the new
            // pattern stored and the table refreshed.
            if ( dialog.open() == 0 )

            { addNewPattern(page.getPatternValue(),
                            page.getTypeValue(),
                            page.getLanguageValue()
                           );

              updateTable();

              return;

            }

          }

          // The move, remove and modify actions all need a valid selected row, so the handler
          // stops here if there is none.
          int selectedRowNumber = table.getSelectionIndex();

          if (selectedRowNumber < 0  ||
              selectedRowNumber >= table.getItemCount()
             )

          { return; }

          // Each move inserts a copy at the target position and then removes the original. For
          // example, with [A,B,C] and row 1 selected, Up adds B at 0 to give [B,A,B,C], then
          // removes index 2 to give [B,A,C]. With row 0 selected, Down adds A at 2 to give
          // [A,B,A,C], then removes index 0 to give [B,A,C].
          if (theEvent.widget == moveUp  ||  theEvent.widget == moveDown)

          { if (theEvent.widget == moveUp  &&  selectedRowNumber > 0)

            { patternList.add(selectedRowNumber - 1, patternList.get(selectedRowNumber));
              patternList.remove(selectedRowNumber + 1);
            }

            else if (theEvent.widget == moveDown  &&  selectedRowNumber < patternList.size() - 1)

            { patternList.add(selectedRowNumber + 2, patternList.get(selectedRowNumber));
              patternList.remove(selectedRowNumber);
            }

          }

          else if (theEvent.widget == removeButton)

          { patternList.remove(table.getSelectionIndex());

          }

          else if (theEvent.widget == modifyButton)

          { ArrayList row = (ArrayList) tableRows.get(selectedRowNumber);

            // The pattern is passed as not editable, so the confirmed pattern value is the same
            // key and only its language and type are overwritten in the store.
            page = new PatternUpdatePage(false,
                                         (String) row.get(0),
                                         (String) row.get(1),
                                         (String) row.get(2)
                                        );

            dialog = new SCLMDialog(Display.getCurrent().getActiveShell(), page);

            if (dialog.open() == 0)

            { data.setValue(page.getPatternValue() + ".type", page.getTypeValue());
              data.setValue(page.getPatternValue() + ".lang", page.getLanguageValue());

            }

          }

	        // Refreshes the rows after any list or store change made above.
	        updateTable();

          // After a removal, the same index is selected again, clamped to the new last row.
          // Removing row 2 of three therefore selects row 1.
          if (theEvent.widget == removeButton)

          { table.setSelection(Math.min(selectedRowNumber, table.getItemCount() - 1)); }

          enableDisableButtons();

			}

		};

  }



	// ----------
  // Actions
	// ----------



  public void addNewPattern(String patternValue, String typeValue, String languageValue)

  { data.setValue(patternValue + ".type", typeValue);
    // Language and type are written before the pattern is appended, so updateTable can find both
    // keys when it builds the new row.
    data.setValue(patternValue + ".lang", languageValue);
	  patternList.add(patternValue);
  }



  /**
   * Returns the live list, not a copy, including any reordering done on this page.
   */
  public ArrayList getPatternList()

  { return patternList; }


	/**
	 *
	 *  Enables and disables buttons based on the current table selection.
	 *
	 */

	private void enableDisableButtons()

  { if (removeButton != null)
      removeButton.setEnabled(table.getSelectionCount() > 0);

    // The null checks cover calls made before createButtons has created the buttons.
    if (modifyButton != null)
      modifyButton.setEnabled(table.getSelectionCount() > 0);
  }

}
