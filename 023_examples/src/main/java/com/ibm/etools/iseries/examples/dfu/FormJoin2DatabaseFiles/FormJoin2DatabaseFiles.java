/*
 * Shows part records from file PRODDTL in a fixed-layout Swing form and links a second FormManager
 * on file MODEL to the first one through two join key fields once the window opens. The buttons
 * send read-next, add, update, delete and close-file requests to the first manager only, while the
 * second is used only by being passed to the join. Both managers share one lazily created AS400
 * object. The content pane, which wires the display container and systems, is built in the
 * constructor, before windowOpened performs the join.
 */
package com.ibm.etools.iseries.examples.dfu.FormJoin2DatabaseFiles;

import com.ibm.as400.access.AS400;
import com.ibm.etools.iseries.ui.FormManager;
import com.ibm.etools.iseries.ui.RecordIOManager;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FormJoin2DatabaseFiles extends JFrame implements java.awt.event.ActionListener, java.awt.event.WindowListener {
	/**
	 * Field names passed to joinDataBase as the join key; they correspond to the MODEL and
	 * PARTSHIP fields that the form labels as foreign keys into file MODEL, whose key is MODEL
	 * plus PARTSHIP.
	 */
	private static final String join_key[] ={"model","partship"};
	private javax.swing.JButton bReadNext = null;
	private javax.swing.JButton bAdd = null;
	private javax.swing.JButton bUpdate = null;
	private javax.swing.JButton bDelete = null;
	private javax.swing.JButton bCloseFile = null;

	private javax.swing.JTextField tCity = null;
	private javax.swing.JTextField tCountry = null;
	private javax.swing.JTextField tInventory = null;
	private javax.swing.JTextField tManufact = null;
	private javax.swing.JTextField tModel = null;
	private javax.swing.JTextField tPartD = null;
	private javax.swing.JTextField tPartNo = null;
	private javax.swing.JTextField tPartship = null;
	private javax.swing.JTextField tAddress = null;
	
	
	
	private AS400 as400 = null;

	/**
	 * formManager1 owns the displayed fields and every button action; formManager2 is set up with
	 * a file and a system and handed to formManager1's join.
	 */
	private FormManager formManager1 = null;
	private FormManager formManager2 = null;
/**
 * Main entry point for the application
 */
public static void main(String[] args) {
	try {
		FormJoin2DatabaseFiles aFormJoin2DatabaseFiles = new FormJoin2DatabaseFiles();
		aFormJoin2DatabaseFiles.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			}
		});
		aFormJoin2DatabaseFiles.show();
		aFormJoin2DatabaseFiles.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main()");
		exception.printStackTrace(System.out);
	}
}
/**
 * FormJoin2DatabaseFiles constructor
 */
public FormJoin2DatabaseFiles() {
	super("Join 2 Databases in FormManager");
	// Closing disposes the frame, and the adapter added in main then ends the process with
	// System.exit(0).
	setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
	setSize(627, 466);
	setContentPane(getJFrameContentPane());
}
/**
 * Lazily creates the first manager on PRODDTL in library ADTSLAB; if construction throws, the
 * trace is printed and the field stays null, so this getter returns null and the next call tries
 * again.
 */
private FormManager getFormManager1() {
	if (formManager1 == null) {
		try {
			formManager1 = new FormManager();
			formManager1.setRecordIOManager(new RecordIOManager("PRODDTL", "ADTSLAB"));
		} catch (java.lang.Throwable e) {
			e.printStackTrace();
		}
	}
	return formManager1;
}

/**
 * Same lazy pattern for file MODEL; no display container is set on this manager.
 */
private FormManager getFormManager2() {
	if (formManager2 == null) {
		try {
			formManager2 = new FormManager();
			formManager2.setRecordIOManager(new RecordIOManager("MODEL", "ADTSLAB"));
		} catch (java.lang.Throwable e) {
			e.printStackTrace();
		}
	}
	return formManager2;
}

/**
 * Unlike the manager getters this has no try block, so a failure in the AS400 constructor
 * propagates out of getJFrameContentPane and the constructor, and is caught in main.
 */
private AS400 getAS400() {
	
	if (as400 == null) { // Using default AS400 constructor.
		as400 = new AS400();
	}
	return as400;
}
/**
 * This method returns a JPanel which is the content
 * pane for the JFrame subclass.
 */
private javax.swing.JPanel getJFrameContentPane() {

	
	JPanel aJFrameContentPane = new JPanel();
	// With a null layout each component appears only where its setBounds places it, so every
	// label, field and button below needs explicit bounds.
	aJFrameContentPane.setLayout(null);

	javax.swing.JLabel fileIdLabel = new javax.swing.JLabel("FILE PRODDTL (Key is PARTNO), MODEL and PARTSHIP are foreign keys to file MODEL");
	fileIdLabel.setBounds(12, 18, 673, 19);
	fileIdLabel.setForeground(java.awt.Color.black);

	aJFrameContentPane.add(fileIdLabel);

	Component aComponent1 = aJFrameContentPane.add(new JLabel("PARTNO (primary key)"));
	aComponent1.setBounds(12, 45, 169, 23);
	
	tPartNo = new javax.swing.JTextField();
	tPartNo.setName("PARTNO");
	tPartNo.setBounds(195, 45, 193, 23);
	aJFrameContentPane.add(tPartNo);

	Component aComponent2 = aJFrameContentPane.add(new JLabel("PARTD"));
	aComponent2.setBounds(12, 77, 169, 23);
	tPartD = new javax.swing.JTextField();
	tPartD.setName("PARTD");
	tPartD.setBounds(195, 77, 385, 23);
	aJFrameContentPane.add(tPartD);
	
	Component aComponent3 = aJFrameContentPane.add(new JLabel("MODEL (foreign key)"));
	aComponent3.setBounds(12, 107, 169, 23);
	
	tModel = new javax.swing.JTextField();
	tModel.setName("MODEL");
	tModel.setBounds(195, 107, 193, 23);
	aJFrameContentPane.add(tModel);
	
	Component aComponent4 = aJFrameContentPane.add(new JLabel("INVENTORY"));
	aComponent4.setBounds(12, 138, 169, 23);
	tInventory = new javax.swing.JTextField();
	tInventory.setName("INVENTORY");
	tInventory.setBounds(195, 138, 193, 23);
	aJFrameContentPane.add(tInventory);
	
	Component aComponent5 = aJFrameContentPane.add(new JLabel("PARTSHIP (foreign key)"));
	aComponent5.setBounds(12, 168, 169, 23);
	tPartship = new javax.swing.JTextField();
	tPartship.setName("PARTSHIP");
	tPartship.setBounds(195, 168, 193, 23);
	aJFrameContentPane.add(tPartship);
	
	javax.swing.JLabel model2IdLabel = new javax.swing.JLabel("FILE MODEL (Key is MODEL and PARTSHIP)");
	model2IdLabel.setBounds(12, 218, 671, 21);
	model2IdLabel.setForeground(java.awt.Color.black);
	
	aJFrameContentPane.add(model2IdLabel);
	
	Component aComponent6 = aJFrameContentPane.add(new JLabel("MANUFACT"));
	aComponent6.setBounds(12, 247, 169, 23);
	tManufact = new javax.swing.JTextField();
	tManufact.setName("MANUFACT");
	tManufact.setBounds(195, 247, 385, 23);
	aJFrameContentPane.add(tManufact);
	
	Component aComponent7 = aJFrameContentPane.add(new JLabel("ADDRESS"));
	aComponent7.setBounds(12, 277, 169, 23);
	tAddress = new javax.swing.JTextField();
	tAddress.setName("ADDRESS");
	tAddress.setBounds(195, 277, 385, 23);
	aJFrameContentPane.add(tAddress);
	
	Component aComponent8 = aJFrameContentPane.add(new JLabel("CITY"));
	aComponent8.setBounds(12, 311, 169, 23);
	tCity = new javax.swing.JTextField();
	tCity.setName("CITY");
	tCity.setBounds(195, 311, 193, 23);
	aJFrameContentPane.add(tCity);
	
	Component aComponent9 = aJFrameContentPane.add(new JLabel("COUNTRY"));
	aComponent9.setBounds(12, 342, 169, 23);
	tCountry = new javax.swing.JTextField();
	tCountry.setName("COUNTRY");
	tCountry.setBounds(195, 342, 193, 23);
	aJFrameContentPane.add(tCountry);


	// The five buttons share one row near y 389, with their x positions 120 pixels apart (25, 145,
	// 265, 385, 505).
	bReadNext = new javax.swing.JButton("ReadNext");
	bReadNext.setBounds(25, 387, 95, 27);
	aJFrameContentPane.add(bReadNext); 

	bAdd = new javax.swing.JButton("Add");
	bAdd.setBounds(145, 389, 95, 25);
	aJFrameContentPane.add(bAdd); 	

	bUpdate = new javax.swing.JButton("Update");
	bUpdate.setBounds(265, 389, 95, 25);
	aJFrameContentPane.add(bUpdate); 	
		
	bDelete = new javax.swing.JButton("Delete");
	bDelete.setBounds(385, 389, 95, 25);
	aJFrameContentPane.add(bDelete); 	
			
	bCloseFile = new javax.swing.JButton("CloseFile");
	bCloseFile.setBounds(505, 389, 95, 25);
	aJFrameContentPane.add(bCloseFile); 	
	
	//* The FormManager instance that will join the two file together.
	getFormManager1().setDisplayContainer(aJFrameContentPane); //This method sets the GUI containing the data displaying components.
	getFormManager1().setSystem(getAS400());//This method sets the AS400 instance which are going to get used by the FormManager.
	// Both managers receive the same instance returned by getAS400, so the two files use one AS400
	// object.
	getFormManager2().setSystem(getAS400());//This method sets the AS400 instance for the second FormManager
	
	//setup event handling
	bReadNext.addActionListener(this);
	bAdd.addActionListener(this);
	bUpdate.addActionListener(this);
	bDelete.addActionListener(this);
	bCloseFile.addActionListener(this);
	// The frame listens to itself so windowOpened can run the join; main adds a second listener
	// that handles closing.
	this.addWindowListener(this); // Catch java.awt.event.WindowEvent.

	return aJFrameContentPane;
}
/**
 * actionPerformed method
 */
public void actionPerformed(java.awt.event.ActionEvent event) {

	Object object = event.getSource();
	try {
		// The checks are independent ifs, but an event has one source, so at most one manager call
		// runs per click.
		if (object == bReadNext) {
			 getFormManager1().readNextRecord();
		}
		if (object == bAdd) {
			 getFormManager1().addRecord();
		}
		if (object == bUpdate) {
			 getFormManager1().updateRecord();
		}
		if (object == bDelete) {
			 getFormManager1().deleteRecord();
		}
		if (object == bCloseFile) {
			 getFormManager1().closeFile();
		}
	} catch (Exception e) {
		// Any failed record operation is only printed; the form stays open and keeps its current
		// field values as the manager left them.
		e.printStackTrace();
	}
}
public void windowActivated(java.awt.event.WindowEvent event) {}

public void windowClosed(java.awt.event.WindowEvent event) {}

/**
 * Left empty because exiting is handled by the adapter registered in main.
 */
public void windowClosing(java.awt.event.WindowEvent event) {}

public void windowDeactivated(java.awt.event.WindowEvent event) {}

public void windowDeiconified(java.awt.event.WindowEvent event) {}

public void windowIconified(java.awt.event.WindowEvent event) {}

public void windowOpened(java.awt.event.WindowEvent event) {

	// The join runs from here, after the window has been shown, rather than in the constructor.
	if (event.getSource() == this)
	{
		try {
			 // Passes the key names and the second manager to the first; if this throws, the trace
			 // is printed and the form still works on PRODDTL.
			 getFormManager1().joinDataBase(join_key, getFormManager2());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
}
