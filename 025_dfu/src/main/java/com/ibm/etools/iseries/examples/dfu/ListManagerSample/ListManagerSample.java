/*
 * Builds a window holding a formatted table in a scroll pane above a single button; pressing the
 * button asks a ListManager to read all records. The constructor runs initialize once, which lays
 * out the components and configures the list manager with a RecordIOManager and a list of six
 * column names. The list manager is given the scroll pane as its display container. Failures
 * during setup or reading are printed and not rethrown.
 */
package com.ibm.etools.iseries.examples.dfu.ListManagerSample;

import com.ibm.etools.iseries.ui.JFormattedTable;
import com.ibm.etools.iseries.ui.ListManager;
import com.ibm.etools.iseries.ui.RecordIOManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 *
 * This sample program is to show how to use the ListManager and JFormattedTable to
 * display a DDM file.
 *
 */
public class ListManagerSample extends JFrame implements ActionListener {
	
	private JFormattedTable itemTable;
	private JScrollPane scrollPane;
	public JButton buttonReadAll;
	public ListManager listManager;

public ListManagerSample() {
	super("ListManagerJFormattedTableSample");
	initialize();
}

/**
 * actionPerformed method for ActionListener interface
 */
public void actionPerformed(ActionEvent e) {
	Object obj = e.getSource();
	// Only the read-all button is handled; events from any other source do nothing.
	if (obj == buttonReadAll) {
		try {
			listManager.readAllRecords();
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}
}


private void initialize() {
	try {
		itemTable = new JFormattedTable();
		scrollPane = new JScrollPane(itemTable);
		getContentPane().add(scrollPane, java.awt.BorderLayout.CENTER);		
		buttonReadAll = new JButton("readAllRecords");
		buttonReadAll.addActionListener(this);
		getContentPane().add(buttonReadAll, java.awt.BorderLayout.SOUTH);

		listManager = new ListManager();
		ArrayList<String> columns = new ArrayList<String>();
		columns.add("PARTNO");
		columns.add("MODEL");
		columns.add("PARTPRI");
		columns.add("PARTMSR");
		columns.add("PARTDIS");
		columns.add("PARTSHIP");
		char[] empty = new char[0];
		// The column list built above is passed as the last argument.
		listManager.setRecordIOManager(new RecordIOManager("", "", empty, "PRODUCT", "ADTSLAB", 0, 1, 10, 3, "", "", "PRODUC1", columns));
		listManager.setDisplayContainer(scrollPane);
	} catch (java.lang.Throwable e) {
		e.printStackTrace();
	}
}


static public void main(String[] args) {
	ListManagerSample sampleFrame = new ListManagerSample();
	sampleFrame.addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e) {
			System.exit(0);
		}
	});
	// pack sizes the frame from its components' preferred sizes before it is shown.
	sampleFrame.pack();
	sampleFrame.setVisible(true);
}
}
