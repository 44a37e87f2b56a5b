/*
 * Builds a Swing window whose buttons drive a ListManager, which shows records in a scroll pane
 * holding a formatted table. The constructor places every control at a fixed pixel position and
 * registers the frame as each button's listener. It also hands the scroll pane to the ListManager
 * as its display area. Each click goes to actionPerformed, which matches the event source by
 * identity and calls one ListManager operation. The ListManager is created lazily and cached, so
 * the setup and every click share one instance and one record IO configuration.
 */
package com.ibm.etools.iseries.examples.dfu.ListManagerSample2;

import com.ibm.etools.iseries.ui.JFormattedTable;
import com.ibm.etools.iseries.ui.ListManager;
import com.ibm.etools.iseries.ui.RecordIOManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

/*
 * This sample class demonstrates the use of the ListManager class.
 * Specifically, the use of the following methods is illustrated:
 * setDisplayContainer(Component)
 * setRecordIOManager(RecordIOManager)
 * readAllRecords()
 * cancelReadAllRecords()
 * readNextSetOfRecords()
 * readPreviousSetOfRecords()
 * clearAllData()
 * updateRecord(int)
 * deleteSelectedRecords()
 * insertBeforeCurrentRecord()
 * insertAfterCurrentRecord()
 * setAscendingOrder(boolean)
 * commit()
 * rollback()
 * closeFile()
 */

public class ListManagerSample2 extends JFrame implements ActionListener
{
  /**
   * Ascending and Descending work as a pair: one of them is enabled at a time, and the disabled
   * one marks the order last applied.
   */
  private JButton bDescending = null;
  private JButton bCommit = null;
  private JButton bReadAll = null;
  private JButton bCancelReadAll = null;
  private JButton bReadNextSet = null;
  private JButton bReadPreviousSet = null;
  private JButton bClearAllData = null;
  private JButton bUpdate = null;
  private JButton bDelete = null;
  private JButton bInsertBefore = null;
  private JButton bInsertAfter = null;
  private JButton bRollback = null;
  private JButton bCloseFile = null;
  private JButton bAscending = null;
  /**
   * Created on first use by getListManager and read only through that method, so it is not null
   * when used.
   */
  private ListManager listManager = null;
  private JFormattedTable table = null;

  /**
   * Compares the source by reference against each button field, and a source that matches none
   * does nothing. Any exception from a ListManager call is printed and swallowed, so the window
   * stays usable after a failed operation.
   */
  public void actionPerformed(ActionEvent event)
  {
    Object source = event.getSource();
      	
    try
    {
      if (source == bDescending)
      {
        // The order is set before the buttons are toggled, so if setAscendingOrder throws, both
        // buttons keep their previous state.
        getListManager().setAscendingOrder(false);
        bDescending.setEnabled(false);
        bAscending.setEnabled(true);
      }
      else if (source == bCommit)
        getListManager().commit();
      else if (source == bReadAll)
        getListManager().readAllRecords();
      else if (source == bCancelReadAll)
        getListManager().cancelReadAllRecords();
      else if (source == bReadNextSet)
        getListManager().readNextSetOfRecords();
      else if (source == bReadPreviousSet)
        getListManager().readPreviousSetOfRecords();
      else if (source == bClearAllData)
        getListManager().clearAllData();
      else if (source == bUpdate)
        getListManager().updateRecord(table.getSelectedRow());
      else if (source == bDelete)
        getListManager().deleteSelectedRecords();
      else if (source == bInsertBefore)
        getListManager().insertBeforeCurrentRecord();
      else if (source == bInsertAfter)
        getListManager().insertAfterCurrentRecord();
      else if (source == bRollback)
        getListManager().rollback();
      else if (source == bCloseFile)
        getListManager().closeFile();
      else if (source == bAscending)
      {
        getListManager().setAscendingOrder(true);
        bDescending.setEnabled(true);
        bAscending.setEnabled(false);
      }
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
	
	public ListManagerSample2()
	{
		super("ListManager Sample 2");
		// The fixed size fits the absolute layout: the right-hand column starts at x 585 and is
		// 111 wide, ending at 696, inside the 716-pixel width.
		setSize(716, 381);
		setContentPane(getJFrameContentPane());
	}

	private JPanel getJFrameContentPane()
	{
	  JPanel jpl = new JPanel();
	  // With no layout manager, each component appears only where its setBounds rectangle puts it.
	  jpl.setLayout(null);
	  
		table = new JFormattedTable();
		table.setBounds(0, 0, 200, 200);
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		scrollPane.setBounds(22, 26, 545, 232);
		scrollPane.setViewportView(table);
		// The table header is set as the column header view so column titles stay in place while
		// rows scroll.
		scrollPane.setColumnHeaderView(table.getTableHeader());
		jpl.add(scrollPane);
		
		bDescending = new JButton("Descending");
		bDescending.setBounds(585, 93, 111, 26);
		jpl.add(bDescending);
		
		bCommit = new JButton("Commit");
		bCommit.setBounds(585, 136, 111, 26);
		jpl.add(bCommit);
		
		bReadAll = new JButton("ReadAll");
		bReadAll.setBounds(23, 270, 85, 27);
		jpl.add(bReadAll);
		
		bCancelReadAll = new JButton("CancelReadAll");
		bCancelReadAll.setBounds(114, 270, 122, 27);
		jpl.add(bCancelReadAll);
		
		bReadNextSet = new JButton("ReadNextSet");
		bReadNextSet.setBounds(245, 270, 109, 27);
		jpl.add(bReadNextSet);
		
		bReadPreviousSet = new JButton("ReadPreviousSet");
		bReadPreviousSet.setBounds(361, 270, 140, 27);
		jpl.add(bReadPreviousSet);
		
		bClearAllData = new JButton("ClearAllData");
		bClearAllData.setBounds(507, 305, 108, 27);
		jpl.add(bClearAllData);
		
		bUpdate = new JButton("Update");
		bUpdate.setBounds(23, 305, 85, 27);
		jpl.add(bUpdate);
		
		bDelete = new JButton("Delete");
		bDelete.setBounds(114, 305, 122, 27);
		jpl.add(bDelete);
		
		bInsertBefore = new JButton("InsertBefore");
		bInsertBefore.setBounds(245, 305, 109, 27);
		jpl.add(bInsertBefore);
		
		bInsertAfter = new JButton("InsertAfter");
		bInsertAfter.setBounds(361, 305, 140, 27);
		jpl.add(bInsertAfter);
		
		bRollback = new JButton("Rollback");
		bRollback.setBounds(585, 176, 111, 26);
		jpl.add(bRollback);
		
		bCloseFile = new JButton("CloseFile");
		bCloseFile.setBounds(507, 270, 108, 27);
		jpl.add(bCloseFile);
		
		bAscending = new JButton("Ascending");
		bAscending.setBounds(585, 52, 111, 26);
		// Disabled at start, so Descending is the first of the pair that can be pressed.
		bAscending.setEnabled(false);
		jpl.add(bAscending);
		
	  // All fourteen buttons share this frame as their listener, and routing between them happens
	  // in actionPerformed.
	  bDescending.addActionListener(this);
	  bCommit.addActionListener(this);
	  bReadAll.addActionListener(this);
	  bCancelReadAll.addActionListener(this);
	  bReadNextSet.addActionListener(this);
	  bReadPreviousSet.addActionListener(this);
	  bClearAllData.addActionListener(this);
	  bUpdate.addActionListener(this);
	  bDelete.addActionListener(this);
	  bInsertBefore.addActionListener(this);
	  bInsertAfter.addActionListener(this);
	  bRollback.addActionListener(this);
	  bCloseFile.addActionListener(this);
	  bAscending.addActionListener(this);
		
		// The scroll pane, not the bare table, is given as the display container. This call also
		// creates the ListManager during construction, so its IO manager is set up before the
		// window is shown.
		getListManager().setDisplayContainer(scrollPane);

	  return jpl;
	}

	private ListManager getListManager()
	{
	  if (listManager == null)
	  {
	    // Assigned before the IO setup, so even if the setup fails an instance stays cached and
	    // later calls return it without retrying setRecordIOManager.
	    listManager = new ListManager();
      try
      {
        // These fixed arguments are the only place the IO manager is configured, so changing them
        // affects every ListManager operation the buttons trigger.
        listManager.setRecordIOManager(new RecordIOManager("", "", "", "PRODDTL", "ADTSLAB", 0, 1, 10, 1, "JRN1", "ADTSLAB"));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
	  }
	  
	  return listManager;
	}
	
	public static void main(String[] args)
	{
		try
		{
			ListManagerSample2 aListManagerSample2;
			aListManagerSample2 = new ListManagerSample2();
			
			aListManagerSample2.addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					// Closing the window ends the whole JVM rather than only hiding the frame.
					System.exit(0);
				};
			});
			aListManagerSample2.setVisible(true);
		}
		catch (Throwable exception)
		{
			// A failure while building or showing the window is reported here instead of being
			// propagated, and the stack trace goes to standard output.
			System.err.println("Exception occurred in main()");
			exception.printStackTrace(System.out);
		}
	}
}
