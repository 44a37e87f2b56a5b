/*
 * Builds a fixed-layout window with a formatted table and fourteen buttons, each forwarding to one
 * ListManager operation: reading and paging records, updating, deleting, inserting, sorting,
 * commit, rollback, clearing and closing. The constructor builds the content pane, whose last step
 * creates the list manager lazily through getListManager and gives it the scroll pane as display
 * container. Every later button press reuses that same instance. The Ascending and Descending
 * buttons stay mutually exclusive, starting with Ascending disabled. Exceptions from any operation
 * are printed and the window stays open.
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

/**
 *
 * This sample program is to show how to use the ListManager and JFormattedTable to update fields.
 */
public class ListManagerSample2 extends JFrame implements ActionListener {

	//Buttons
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
	 * Created on the first getListManager call; other methods reach it only through that method.
	 */
	private ListManager listManager = null;
	private JFormattedTable table = null;
	/**
	 * actionPerformed method for ActionListener interface
	 */
	public void actionPerformed(ActionEvent e) {
		// Dispatch compares the source by identity, so each button matches exactly one branch.
		Object obj = e.getSource();
		try {
			// Disabling the pressed button and enabling the other means only the opposite order
			// can be chosen next.
			if (obj == bDescending) {
				getListManager().setAscendingOrder(false);
				bDescending.setEnabled(false);
				bAscending.setEnabled(true);
			} else if (obj == bCommit) {
				getListManager().commit();
			} else if (obj == bReadAll) {
				getListManager().readAllRecords();
			} else if (obj == bCancelReadAll) {
				getListManager().cancelReadAllRecords();
			} else if (obj == bReadNextSet) {
				// Cancels any open cell edit, dropping its unsaved value, before another set of
				// rows is loaded.
				if(table!=null && table.getCellEditor()!=null)
					table.getCellEditor().cancelCellEditing();
				getListManager().readNextSetOfRecords();
			} else if (obj == bReadPreviousSet) {
				if(table!=null && table.getCellEditor()!=null)
					table.getCellEditor().cancelCellEditing();
				getListManager().readPreviousSetOfRecords();
			} else if (obj == bClearAllData) {
				getListManager().clearAllData();
			} else if (obj == bUpdate) {
				// getSelectedRow returns -1 when no row is selected, and that value is passed on
				// unchanged.
				getListManager().updateRecord(table.getSelectedRow());
			} else if (obj == bDelete) {
				getListManager().deleteSelectedRecords();
			} else if (obj == bInsertBefore) {
				getListManager().insertBeforeCurrentRecord();
			} else if (obj == bInsertAfter) {
				getListManager().insertAfterCurrentRecord();
			} else if (obj == bRollback) {
				getListManager().rollback();
			} else if (obj == bCloseFile) {
				getListManager().closeFile();
			} else if (obj == bAscending) {
				getListManager().setAscendingOrder(true);
				bDescending.setEnabled(true);
				bAscending.setEnabled(false);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	

	public ListManagerSample2() {
		super("ListManager Sample 2");
		// The size is set explicitly because the content pane uses absolute positioning.
		setSize(716, 381);
		setContentPane(getJFrameContentPane());
	}
	
	private JPanel getJFrameContentPane() {
		JPanel contentPane = new JPanel();
		// With a null layout every component needs setBounds, otherwise it has zero size and does
		// not appear.
		contentPane.setLayout(null);
								
		table = new JFormattedTable();
		table.setBounds(0,0,200,200);
	
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		scrollPane.setBounds(22,26,545,232);
		scrollPane.setViewportView(table);
		// Puts the table header in the scroll pane's header row so it stays visible during
		// vertical scrolling.
		scrollPane.setColumnHeaderView(table.getTableHeader());
		contentPane.add(scrollPane);
		
		bDescending = new JButton("Descending");
		bDescending.setBounds(585,93,111,26);
		contentPane.add(bDescending);
		
		bCommit = new JButton("Commit");
		bCommit.setBounds(585,136,111,26);
		contentPane.add(bCommit);
		
		bReadAll = new JButton("ReadAll");
		bReadAll.setBounds(23,270,85,27);
		contentPane.add(bReadAll);
		
		bCancelReadAll = new JButton("CancelReadAll");
		bCancelReadAll.setBounds(114,270,122,27);
		contentPane.add(bCancelReadAll);
		
		bReadNextSet = new JButton("ReadNextSet");
		bReadNextSet.setBounds(245,270,109,27);
		contentPane.add(bReadNextSet);
		
		bReadPreviousSet = new JButton("ReadPreviousSet");
		bReadPreviousSet.setBounds(361,270,140,27);
		contentPane.add(bReadPreviousSet);
		
		bClearAllData = new JButton("ClearAllData");
		bClearAllData.setBounds(507,305,108,27);
		contentPane.add(bClearAllData);
	
		bUpdate = new JButton("Update");
		bUpdate.setBounds(23,305,85,27);
		contentPane.add(bUpdate);
		
		bDelete = new JButton("Delete");
		bDelete.setBounds(114,305,122,27);
		contentPane.add(bDelete);
		
		bInsertBefore = new JButton("InsertBefore");
		bInsertBefore.setBounds(245,305,109,27);
		contentPane.add(bInsertBefore);
		
		bInsertAfter = new JButton("InsertAfter");
		bInsertAfter.setBounds(361,305,140,27);
		contentPane.add(bInsertAfter);
		
		bRollback = new JButton("Rollback");
		bRollback.setBounds(585,176,111,26);
		contentPane.add(bRollback);
		
		bCloseFile = new JButton("CloseFile");
		bCloseFile.setBounds(507,270,108,27);
		contentPane.add(bCloseFile);
	
		bAscending = new JButton("Ascending");
		bAscending.setBounds(585,52,111,26);
		// Starts disabled so that, to match the toggle in actionPerformed, only Descending can be
		// pressed at first.
		bAscending.setEnabled(false);
		contentPane.add(bAscending);
		
		// register listeners
		bDescending.addActionListener(this);
		// All buttons share this frame's actionPerformed, which tells them apart by event source.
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
	
		// This is the first getListManager call, so the list manager and its RecordIOManager are
		// built here, during construction.
		getListManager().setDisplayContainer(scrollPane);
		return contentPane;
	}
	
	private ListManager getListManager() {
		// The null check makes every call after the first return the same instance.
		if(listManager == null) {
			listManager = new ListManager();
			char[] empty = new char[0];
			// The field is already assigned, so if this setup throws, the error is printed and
			// later calls return the same list manager without retrying.
			try {
				listManager.setRecordIOManager(new RecordIOManager("",
					"",
					empty,
					"PRODDTL",
					"ADTSLAB",
					0,
					1,
					10,
					1,
					"JRN1",
					"ADTSLAB"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return listManager;
	}


	/**
	 * Starts the application.
	 */
	public static void main(String[] args) {
		// Any Throwable from building the frame is caught here; the message goes to standard error
		// but the stack trace to standard output.
		try {
			/* Create the frame */
			ListManagerSample2 aListManagerSample2;
			aListManagerSample2 = new ListManagerSample2();
			aListManagerSample2.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
				});
				
				// No pack call is made, so the frame keeps the size set in the constructor.
				aListManagerSample2.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main()");
			exception.printStackTrace(System.out);
		}
	}
}
