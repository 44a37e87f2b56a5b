package com.ibm.etools.iseries.examples.dfu.FormManagerWithFilter;

import com.ibm.etools.iseries.ui.FormManager;
import com.ibm.etools.iseries.ui.RecordIOManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * This is a simple GUI sample that demonstrates the use of filter module. 
 */
public class FormManagerWithFilter extends JFrame {
	private JButton buttonReadNext = null;
	private JButton	buttonReadPrev = null;
	private JButton buttonRead	= null;
	private JButton buttonClearAll = null;
	private JButton buttonCursorFirst = null;
	private JButton buttonCursorLast = null;
	private JButton buttonCursorNext = null;
	private JButton buttonCursorPrev = null;
	private JButton buttonAdd = null;
	private JButton buttonUpdate = null;
	private JButton buttonDelete = null;
	private JButton buttonCloseFile = null;
	
	/**
	 * buttonListner class. 
	 */
	class ButtonListener implements ActionListener {

		public void actionPerformed(ActionEvent evt) {

			// Trap the button event
			Object source = evt.getSource();
			
			// in each if statement, we call the appropriate FormManager method to perform the 
			// database function required.
			try {
				// Sources are compared by identity, so each button must be the same instance
				// registered in createContentPane.
				if (source == buttonReadNext){
					formMgr.readNextRecord();		
					}
				else if (source == buttonReadPrev){
					formMgr.readPreviousRecord();
					}
				else if (source == buttonRead){
					formMgr.readRecord();
					}
				else if (source == buttonClearAll){
					formMgr.clearAllData();
					}
				else if (source == buttonCursorFirst){
					formMgr.positionCursorToFirst();
					}
				else if (source == buttonCursorLast){
					formMgr.positionCursorToLast();
					}
				else if (source == buttonCursorNext){
					formMgr.positionCursorToNext();
					}
				else if (source == buttonCursorPrev){
					formMgr.positionCursorToPrevious();
					}
				else if (source == buttonCloseFile){
					formMgr.closeFile();
					}
				else if (source == buttonAdd){
					formMgr.addRecord();
					}
				else if (source == buttonUpdate){
					formMgr.updateRecord();
					}
				else if (source == buttonDelete){
					formMgr.deleteRecord();
					}
			} catch (Exception e) {
				// Database errors are only printed; the form stays open and shows whatever data it
				// held before the call.
				e.printStackTrace();
			}
		}
	} // end of ButtonListner class
	
	// listener shared by all buttons.
	private ButtonListener buttonListener = new ButtonListener();
	
	// the FormManager instance.
	private FormManager formMgr = null;
	
	// JTextField for of each of the fields in the record format.
	private JTextField textBranch	= null;
	/**
	 * These fields stay null; createContentPane builds local text fields with the same names, and
	 * those are the ones on the form.
	 */
	private JTextField textCountry = null;
	private JTextField textDest	= null;
	private JTextField textPartNo = null;
	private JTextField textPartShip	= null;
	private JTextField textQty = null;
	private JTextField textTime	= null;

	public FormManagerWithFilter() {
		super();
		setSize(748, 377);
		setTitle("Form with multiple keys");
		createContentPane();
		associateGUIFormWithDatabase();
	}
	/**
	 * gui populate method.
	 */
	private void createContentPane() {
		// We tag each textfield with the field name so that we know 
		// which record format field the contents of the textfield will 
		// be mapped to. 
		
		Container contentPane = new JPanel();
		// Null layout means every component needs explicit bounds, otherwise it has zero size and
		// is invisible.
		contentPane.setLayout(null);
		// Initialize and add all the items to the panel, and display it
			JLabel lblPartNo = new JLabel();
			lblPartNo.setText("Part No.:");
			lblPartNo.setBounds(22, 18, 52, 13);
			contentPane.add(lblPartNo);
			JTextField textPartNo = new JTextField();
			// The component name must equal the record format field name so the form manager can
			// map the text field to that field.
			textPartNo.setName("PARTNO");
			textPartNo.setBounds(85, 13, 142, 23);
			contentPane.add(textPartNo);
			JLabel lblPartShip = new JLabel();
			lblPartShip.setText("Shipping Date:");
			lblPartShip.setBounds(260, 13, 91, 18);
			contentPane.add(lblPartShip);
			JTextField textPartShip = new JTextField();
			textPartShip.setName("PARTSHIP");
			textPartShip.setBounds(357, 12, 142, 23);
			contentPane.add(textPartShip);
			JLabel lblBranch = new JLabel();
			lblBranch.setText("Branch:");
			lblBranch.setBounds(520, 17, 45, 14);
			contentPane.add(lblBranch);
			JTextField textBranch = new JTextField();
			textBranch.setName("BRANCH");
			textBranch.setBounds(575, 14, 142, 23);
			contentPane.add(textBranch);
			buttonReadNext = new JButton();
			buttonReadNext.setText("ReadNext");
			buttonReadNext.setBounds(18, 262, 113, 24);
			buttonReadNext.addActionListener(buttonListener);
			contentPane.add(buttonReadNext);
			buttonReadPrev = new JButton();
			buttonReadPrev.setText("ReadPrevious");
			buttonReadPrev.setBounds(142, 262, 113, 24);
			buttonReadPrev.addActionListener(buttonListener);
			contentPane.add(buttonReadPrev);
			buttonRead = new JButton();
			buttonRead.setText("Read");
			buttonRead.setBounds(265, 262, 113, 24);
			buttonRead.addActionListener(buttonListener);
			contentPane.add(buttonRead);
			buttonClearAll = new JButton();
			buttonClearAll.setText("ClearAllData");
			buttonClearAll.setBounds(390, 262, 126, 24);
			buttonClearAll.addActionListener(buttonListener);
			contentPane.add(buttonClearAll);
			buttonCursorFirst = new JButton();
			buttonCursorFirst.setText("CursorFirst");
			buttonCursorFirst.setBounds(17, 294, 113, 24);
			buttonCursorFirst.addActionListener(buttonListener);
			contentPane.add(buttonCursorFirst);
			buttonCursorLast = new JButton();
			buttonCursorLast.setText("CursorLast");
			buttonCursorLast.setBounds(142, 294, 113, 24);
			buttonCursorLast.addActionListener(buttonListener);
			contentPane.add(buttonCursorLast);
			buttonCursorNext = new JButton();
			buttonCursorNext.setText("CursorNext");
			buttonCursorNext.setBounds(265, 294, 113, 24);
			buttonCursorNext.addActionListener(buttonListener);
			contentPane.add(buttonCursorNext);
			buttonCursorPrev = new JButton();
			buttonCursorPrev.setText("CursorPrevious");
			buttonCursorPrev.setBounds(390, 294, 126, 24);
			buttonCursorPrev.addActionListener(buttonListener);
			contentPane.add(buttonCursorPrev);
			buttonAdd = new JButton();
			buttonAdd.setText("Add");
			buttonAdd.setBounds(588, 77, 89, 27);
			buttonAdd.addActionListener(buttonListener);
			contentPane.add(buttonAdd);
			buttonUpdate = new JButton();
			buttonUpdate.setText("Update");
			buttonUpdate.setBounds(588, 120, 89, 27);
			buttonUpdate.addActionListener(buttonListener);
			contentPane.add(buttonUpdate);
			buttonDelete = new JButton();
			buttonDelete.setText("Delete");
			buttonDelete.setBounds(588, 167, 89, 27);
			buttonDelete.addActionListener(buttonListener);
			contentPane.add(buttonDelete);
			buttonCloseFile = new JButton();
			buttonCloseFile.setText("CloseFile");
			buttonCloseFile.setBounds(588, 212, 89, 27);
			buttonCloseFile.addActionListener(buttonListener);
			contentPane.add(buttonCloseFile);
			JPanel panelDetails = new JPanel();
			panelDetails.setLayout(null);
			panelDetails.setBounds(16, 58, 553, 190);
				JLabel lblDestination = new JLabel();
				lblDestination.setText("Destination:");
				lblDestination.setBounds(21, 25, 73, 17);
				panelDetails.add(lblDestination);
				JLabel lblQty = new JLabel();
				lblQty.setText("Quantity:");
				lblQty.setBounds(21, 66, 73, 17);
				panelDetails.add(lblQty);
				JLabel lblTime = new JLabel();
				lblTime.setText("Time:");
				lblTime.setBounds(21, 107, 73, 17);
				panelDetails.add(lblTime);
				JLabel lblCountry = new JLabel();
				lblCountry.setText("Country:");
				lblCountry.setBounds(21, 148, 73, 17);
				panelDetails.add(lblCountry);
				JTextField textDest = new JTextField();
				textDest.setName("DESTINATN");
				textDest.setBounds(109, 22, 376, 20);
				panelDetails.add(textDest);
				JTextField textQty = new JTextField();
				textQty.setName("QTY");
				textQty.setBounds(109, 64, 201, 20);
				panelDetails.add(textQty);
				JTextField textTime = new JTextField();
				// Named TIME_T, not TIME, to match the field name in the record format.
				textTime.setName("TIME_T");
				textTime.setBounds(109, 106, 201, 20);
				panelDetails.add(textTime);
				JTextField textCountry = new JTextField();
				textCountry.setName("COUNTRY");
				textCountry.setBounds(109, 148, 201, 19);
				panelDetails.add(textCountry);
			contentPane.add(panelDetails);
			setContentPane(contentPane);
	}
	/**
	 * Method sets up the association between the GUI and the database.
	 * 
	 */
	private void associateGUIFormWithDatabase() {

		// First create the instance of the FormManager class
		formMgr = new FormManager();

		// Now associate a RecordIOManager instance to the FormManager
		try {
			// The RecordIOManager is associated with a file, MULTKEYS, in library, ADTSLAB
			// When doing this, also associate the name of the condition class 
			// that is used as a filter. This example uses a condition class called 
			// FilterBranchEQ12345. The condition class performs comparison using it's
			// own user entered value/s and the value/s entered in the textbox by the user.
			// Here, it simply see if the field named BRANCH is equal to 12345.
			
			RecordIOManager recIOMgr = new RecordIOManager("MULTKEYS", "ADTSLAB");
			// The class is named as a string, so renaming or moving FilterBranchEQ12345 breaks the
			// filter without any compile error.
			recIOMgr.setCheckConditionClassName("FilterBranchEQ12345");
			// The package name must match the filter class's package declaration exactly.
			recIOMgr.setCheckConditionPackageName("com.ibm.etools.iseries.examples.dfu.FormManagerWithFilter");
			formMgr.setRecordIOManager(recIOMgr);

		} catch (Exception e) {

			// If setup fails, the form manager has no record I/O manager, but the display
			// container is still registered below.
			e.printStackTrace();
		}

		// Now, register the Frame object, i.e. the form, with the FormManager instance
		formMgr.setDisplayContainer(this);
	}

	/**
	 * Method to start the Frame.
	 * 
	 */
	public static void main(String[] args) {

		try {

			FormManagerWithFilter form = new FormManagerWithFilter();
			// The following 2 lines of code is for the purpose that 
			// closing the window should stop the application.
			form.addWindowListener(
				new WindowAdapter() {
					public void windowClosing(WindowEvent e) {
						// Exiting on close is needed because JFrame's default close only hides the
						// window, leaving the JVM running.
						System.exit(0);
					}
				}
			);
			// show() is deprecated and does the same as setVisible(true), so one of these two
			// calls is redundant.
			form.show();
			form.setVisible(true);

		} catch (Throwable exception) {
			System.err.println("Exception occurred in main()");
			// The trace goes to standard output while the message goes to standard error, so the
			// two may appear apart.
			exception.printStackTrace(System.out);

		}
	}
} // end of class definition
