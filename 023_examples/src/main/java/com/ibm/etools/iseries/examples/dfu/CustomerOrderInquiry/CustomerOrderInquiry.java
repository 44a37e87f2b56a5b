package com.ibm.etools.iseries.examples.dfu.CustomerOrderInquiry;

import com.ibm.as400.access.AS400;
import com.ibm.etools.iseries.ui.FormManager;
import com.ibm.etools.iseries.ui.JFormattedTable;
import com.ibm.etools.iseries.ui.ListManager;
import com.ibm.etools.iseries.ui.RecordIOManager;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Demonstrates a dialog containing entry fields that, when the "ReadNext"
 * button is clicked, reads the next part record into the form and fills
 * a table through a List Manager with all customer order records whose
 * key equals the part number shown in the "Part No." field.
 */
public class CustomerOrderInquiry extends JFrame implements java.awt.event.ActionListener {

	private javax.swing.JButton bReadNext = null;

	private javax.swing.JTextField tModel = null;
	private javax.swing.JTextField tPartd = null;
	private javax.swing.JTextField tPartNo = null;
	private javax.swing.JTextField tInventory = null;

	private JFormattedTable table = null;

	private AS400 as400 = null;

	private FormManager formManager = null;

	private ListManager listManager = null;

/**
 * optional Main entry point - provided to run as an application
 */
public static void main(String[] args) {
	try {
		CustomerOrderInquiry aCustomerOrderInquiry = new CustomerOrderInquiry();
		aCustomerOrderInquiry.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		// show and setVisible(true) both make the frame visible; the second call has no further
		// effect.
		aCustomerOrderInquiry.show();
		aCustomerOrderInquiry.setVisible(true);
	}
	catch (Throwable exception) {
		System.err.println("Exception occurred in main() of JFrame");
		exception.printStackTrace(System.out);
	}
}
/**
 * CustomerOrderInquiry constructor
 */
public CustomerOrderInquiry() {
	super("Cutomer Order Inquiry");
	// Closing disposes the frame; when run from main, the window listener also ends the process.
	setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE); 
	setSize(543, 475);
	setContentPane(getJFrameContentPane());
}
/**
 * Most action listening events occur here. 
 * A conditional branch is placed here to determine what 
 * to do if the ReadNext button is the event source
 */
public void actionPerformed(java.awt.event.ActionEvent event) {
	
	if (event.getSource() == bReadNext) { 

			String[] keys = new String[1];		
		try {
			// Old table rows are cleared before the read, so a failed read or an empty result
			// leaves the table empty rather than showing orders for the previous part.
			getListManager().clearAllData();
			
			getFormManager().readNextRecord();
			
			// The key is taken from the Part No. field only after readNextRecord has filled the
			// form, so it must stay after that call; reading it earlier would list orders for the
			// previous part.
			keys[0] = tPartNo.getText();
			
			// The key array has one element, matching a single key field; an empty Part No. is
			// passed as is.
			getListManager().readAllRecordsEqual(keys);			
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
/**
 * Get AS400 object based on the default system.
 */
private AS400 getAS400() {
	// The connection object is created once and shared by both managers; if construction throws,
	// null is returned and the managers get a null system.
	if (as400 == null) {
		try {
			as400 = new AS400();
		} catch (java.lang.Throwable e) {
			e.printStackTrace();
		}
	}
	return as400;
}
/**
 * getter for formManager
 */
private FormManager getFormManager() {
	if (formManager == null) {
		try {
			formManager = new FormManager();
			// Form fields are matched to fields of this file by component name, which is why the
			// text fields are given names in the content pane.
			formManager.setRecordIOManager(new RecordIOManager("PRODDTL", "ADTSLAB"));
			
			formManager.setSystem(getAS400());
			
		} catch (java.lang.Throwable e) {
			e.printStackTrace();
		}
	}
	return formManager;
}
/**
 * Builds the content pane of the frame.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getJFrameContentPane() {
		JPanel aJFrameContentPane = new JPanel();
		aJFrameContentPane.setLayout(null);

		JLabel inventoryPartLabel = new JLabel("Inventory Parts");
		inventoryPartLabel.setBounds(14, 21, 121, 14);
		inventoryPartLabel.setForeground(java.awt.Color.black);
		aJFrameContentPane.add(inventoryPartLabel);
		Component aComponent1 = aJFrameContentPane.add(new JLabel("Part No."));
		aComponent1.setBounds(14, 52, 121, 18);
		Component aComponent2 = aJFrameContentPane.add(new JLabel("Model"));
		aComponent2.setBounds(14, 81, 121, 18);
		Component aComponent3 = aJFrameContentPane.add(new JLabel("Inventory"));
		aComponent3.setBounds(14, 110, 121, 19);
		Component aComponent4 = aJFrameContentPane.add(new JLabel("Description"));
		aComponent4.setBounds(14, 138, 121, 18);
		javax.swing.JLabel customerOrderLabel = new javax.swing.JLabel("Customer Orders");
		customerOrderLabel.setBounds(14, 180, 121, 14);
		customerOrderLabel.setForeground(java.awt.Color.black);
		aJFrameContentPane.add(customerOrderLabel);
		
		// 	set the fields to the conditions desired
		tPartNo = new JTextField();
		tPartNo.setName("PARTNO");
		tPartNo.setBounds(147, 52, 205, 18);
		aJFrameContentPane.add(tPartNo);
		
		tModel = new JTextField();
		tModel.setName("model");
		tModel.setBounds(147, 81, 205, 18);
		aJFrameContentPane.add(tModel);
		
		tPartd = new JTextField();
		tPartd.setName("partd");
		tPartd.setBounds(147, 138, 373, 18);
		aJFrameContentPane.add(tPartd);
		
		tInventory = new JTextField();
		tInventory.setName("inventory");
		tInventory.setBounds(147, 110, 205, 19);
		aJFrameContentPane.add(tInventory);
		
		//	New scroll pane for table to keep column headers visible.
		JScrollPane aScrollPane = new JScrollPane();
		aScrollPane.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		aScrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		
		table = new JFormattedTable();
		table.setBounds(0, 0, 200, 200);
		
		//	JScrollPane method to keep the column titles on display at the top
		aScrollPane.setColumnHeaderView(table.getTableHeader());
		aScrollPane.setBounds(16, 202, 508, 218);
		aScrollPane.setViewportView(table);
		aJFrameContentPane.add(aScrollPane);
		
		bReadNext = new JButton("ReadNext");
		bReadNext.setBounds(397, 54, 100, 25);
		aJFrameContentPane.add(bReadNext);
		bReadNext.addActionListener(this);
		
		// getFormManager is first called here, so the managers are created while the content pane
		// is built, before the frame is shown.
		getFormManager().setDisplayContainer(aJFrameContentPane);
		
		//	the list manager displays its records in the table
		
		getListManager().setDisplayContainer(table);

		return aJFrameContentPane;
}
/**
 * getter for listManager
 */
private ListManager getListManager() {
	if (listManager == null) {
		try {
			listManager = new ListManager();
			// Order records come from a different file than the form, and are linked only by the
			// key passed in actionPerformed.
			listManager.setRecordIOManager(new RecordIOManager("PARTORDER", "ADTSLAB"));
			
			listManager.setSystem(getAS400());
						
		} catch (java.lang.Throwable e) {
			e.printStackTrace();
		}
	}
	return listManager;
}
}
