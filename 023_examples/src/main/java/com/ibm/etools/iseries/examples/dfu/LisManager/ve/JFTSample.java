/*
 * Builds a Swing window that reads every record of a remote database file into a JFormattedTable
 * and shows it. The form fields supply server, user, password, library, file and record format. On
 * each button click, getListManager compares those fields with the values it last used and
 * rebuilds the AS400 connection, RecordIOManager, table and ListManager if any of them changed.
 * readAllRecords then fills the table, and any caught exception text goes into the read-only
 * message field. Every component is created lazily by its getter and cached in a field, so other
 * code reaches components only through those getters.
 */
package com.ibm.etools.iseries.examples.dfu.LisManager.ve;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Exception;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.etools.iseries.ui.JFormattedTable;
import com.ibm.etools.iseries.ui.ListManager;
import com.ibm.etools.iseries.ui.RecordIOManager;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.io.IOException;

/**
 * All widgets are built lazily by private getters and cached in fields, so a getter returns the
 * same instance on every call until its field is set back to null.
 */
public class JFTSample extends javax.swing.JFrame {

	private javax.swing.JPanel jContentPane = null;

	private ListManager listManager = null;

	private RecordIOManager recordIOManager = null;

	private AS400 aS400 = null;

	private javax.swing.JTextArea jTextArea = null;

	private javax.swing.JButton jButton = null;

	private javax.swing.JScrollPane jScrollPane = null;

	private JFormattedTable jFormattedTable = null;

	private javax.swing.JPanel jPanel = null;

	private javax.swing.JLabel jLabel = null;

	private javax.swing.JLabel jLabel1 = null;

	private javax.swing.JLabel jLabel3 = null;

	private javax.swing.JLabel jLabel4 = null;

	private javax.swing.JLabel jLabel5 = null;

	private javax.swing.JTextField server = null;

	private javax.swing.JTextField id = null;

	private javax.swing.JTextField lib = null;

	private javax.swing.JTextField file = null;

	private javax.swing.JPasswordField pwd = null;

	/**
	 * This field and the next five hold the trimmed form values that the current ListManager was
	 * built with. They stay null until the first click builds one.
	 */
	private String serverN;

	private String idN;

	private String pwdN;

	private String libN;

	private String fileN;

	private String recordN;

	private javax.swing.JLabel jLabel2 = null;

	private javax.swing.JTextField record = null;

	private javax.swing.JTextField jTextField = null;

	/**
	 * Returns the cached ListManager unless there is none yet or some trimmed field text differs
	 * from the value last used. The comparison ignores case, so a change such as "prod" to "PROD"
	 * keeps the old objects. The listManager == null test comes first and short-circuits, so the
	 * null cached strings are never dereferenced on the first call.
	 */
	private ListManager getListManager() {

		// Rebuild the connection and table whenever any of the entered values changed
		if (	(listManager == null)
				|| (serverN.compareToIgnoreCase(getServer().getText().trim()) != 0)
				|| (idN.compareToIgnoreCase(getId().getText().trim())  != 0)
				|| (pwdN.compareToIgnoreCase(new String(getPwd().getPassword()).trim()) != 0 ) 
				|| (libN.compareToIgnoreCase(getLib().getText().trim()) != 0)
				|| (recordN.compareToIgnoreCase(getRecord().getText().trim()) != 0)
				|| (fileN.compareToIgnoreCase(getFile().getText().trim()) != 0) )
			{
				libN = getLib().getText().trim();
				recordN = getRecord().getText().trim();
				fileN = getFile().getText().trim();
				serverN = getServer().getText().trim();
				idN = getId().getText().trim();
				pwdN = new String(getPwd().getPassword()).trim();
				// These three fields are cleared so that the lazy getters below build fresh
				// objects from the values just stored, not the previous ones.
				recordIOManager = null;
				aS400 = null;
				jFormattedTable = null;
				// Swaps a new empty table into the scroll pane. This needs jScrollPane to exist
				// already, which initialize guarantees by building the content pane in the
				// constructor.
				jScrollPane.setViewportView(getJFormattedTable());
				listManager = new ListManager();
				// getRecordIOManager calls getAS400, so the new connection is made here, before
				// the manager is given its table.
				listManager.setRecordIOManager(getRecordIOManager());
				listManager.setDisplayContainer(getJFormattedTable());
			}
		return listManager;
	}


	/**
	 * Builds a RecordIOManager bound to the AS400 system and the stored record format, library and
	 * file values, and caches it until getListManager clears it. If a setter is vetoed, the trace
	 * is printed and the partly configured manager is still cached and returned.
	 */
	private RecordIOManager getRecordIOManager() {
		if (recordIOManager == null) {
			recordIOManager = new RecordIOManager();
			recordIOManager.setSystem(getAS400());
			try {
				recordIOManager.setRecordFormatName(recordN);
				recordIOManager.setLibrary(libN);
				recordIOManager.setFileName(fileN);
			} catch (PropertyVetoException e) {
				e.printStackTrace();
			}
		}
		return recordIOManager;
	}

	/**
	 * Creates the AS400 object from the stored server, user ID and password, then connects to
	 * service number 2 right away. On failure the exception is only printed, and the object is
	 * still cached and returned, so the error surfaces later through readAllRecords.
	 */
	private AS400 getAS400() {
		if (aS400 == null) {
			aS400 = new AS400();
			// This call stands outside the try because, unlike the calls inside it, it declares no
			// checked exception that the block catches.
			aS400.setPassword( pwdN );
			try {
				aS400.setSystemName(serverN);
				aS400.setUserId(idN);
				aS400.connectService(2);
			} catch (PropertyVetoException e) {
				e.printStackTrace();
			} catch (AS400SecurityException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return aS400;
	}

	private javax.swing.JTextArea getJTextArea() {
		if (jTextArea == null) {
			jTextArea = new javax.swing.JTextArea();
			jTextArea.setText(	"This sample was built using the Java Visual Editor.\n"+
								"It makes use of the ListManager, and RecordIOManager beans to retrieve the contents of \n"+
								"the specified remote iSeries table.  The results are displayed in the JFormattedTable \n"+
								"below.  It uses an AS400 object created with the entered values");
			jTextArea.setEditable(false);
			jTextArea.setWrapStyleWord(true);
		}
		return jTextArea;
	}

	private javax.swing.JButton getJButton() {
		if (jButton == null) {
			jButton = new javax.swing.JButton();
			jButton.setText("Retrieve contents of table");
			jButton.setToolTipText("Click to update table below");
			jButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Accumulates the text of a caught exception. It stays empty on success, so
					// the message field is cleared.
					String ms = "";
					getJTextField().setText(ms);
					// The wait cursor is set on the content pane before the read and put back
					// afterwards.
					JFTSample.this.getContentPane().setCursor(new Cursor(java.awt.Cursor.WAIT_CURSOR));
					try {
						// Rebuilds the connection and table first if the form changed, then reads
						// all records into the ListManager's display table.
						getListManager().readAllRecords();
					} catch (AS400Exception e1) {
						ms = ms + e1;
						e1.printStackTrace();
					} catch (AS400SecurityException e1) {
						ms = ms + e1;
						e1.printStackTrace();
					} catch (InterruptedException e1) {
						ms = ms + e1;
						e1.printStackTrace();
					} catch (IOException e1) {
						ms = ms + e1;
						e1.printStackTrace();
					}
					// Reached after success or after any of the four caught exceptions, which
					// restores the normal cursor.
					JFTSample.this.getContentPane().setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
					// Shows the exception's toString text, or clears the field when the read
					// succeeded.
					getJTextField().setText(ms);
				}
			});

		}
		return jButton;
	}

	private javax.swing.JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new javax.swing.JScrollPane();
			// Puts the first table into the viewport. getListManager later replaces the viewport's
			// table whenever it rebuilds.
			jScrollPane.setViewportView(getJFormattedTable());
			jScrollPane.setToolTipText("Contents of remote DB table will be displayed here.");
		}
		return jScrollPane;
	}

	private JFormattedTable getJFormattedTable() {
		if (jFormattedTable == null) {
			jFormattedTable = new JFormattedTable();
			// Disabled, so the user cannot select or edit cells, and the table only displays the
			// records read.
			jFormattedTable.setEnabled(false);
			jFormattedTable.setToolTipText("Contents of remote DB table are displayed here.");
		}
		return jFormattedTable;
	}

	/**
	 * Builds the input form as a two-column grid of labels and fields. The constraint objects'
	 * numbers don't match their rows; the pairing comes from which constraints each component is
	 * added with.
	 */
	private javax.swing.JPanel getJPanel() {
		if (jPanel == null) {
			java.awt.GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			jLabel2 = new javax.swing.JLabel();
			java.awt.GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			jLabel5 = new javax.swing.JLabel();
			jLabel4 = new javax.swing.JLabel();
			jLabel3 = new javax.swing.JLabel();
			jLabel1 = new javax.swing.JLabel();
			jLabel = new javax.swing.JLabel();
			java.awt.GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints = new GridBagConstraints();
			jPanel = new javax.swing.JPanel();
			jPanel.setLayout(new GridBagLayout());
			jLabel.setText("Server: ");
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.gridy = 4;
			gridBagConstraints3.anchor = GridBagConstraints.WEST;
			jLabel1.setText("File:");
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.gridy = 3;
			gridBagConstraints4.anchor = GridBagConstraints.WEST;
			jLabel3.setText("Library:");
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.gridy = 2;
			gridBagConstraints5.anchor = GridBagConstraints.WEST;
			jLabel4.setText("Password: ");
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.gridy = 1;
			gridBagConstraints6.anchor = GridBagConstraints.WEST;
			jLabel5.setText("User ID:");
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.gridy = 0;
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints8.gridx = 1;
			gridBagConstraints8.gridy = 0;
			gridBagConstraints8.weightx = 1.0D;
			gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints9.gridx = 1;
			gridBagConstraints9.gridy = 1;
			gridBagConstraints9.weightx = 1.0D;
			gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints10.gridx = 1;
			gridBagConstraints10.gridy = 3;
			gridBagConstraints10.weightx = 1.0D;
			gridBagConstraints10.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.gridy = 4;
			gridBagConstraints2.weightx = 1.0D;
			gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.gridx = 1;
			gridBagConstraints1.gridy = 2;
			gridBagConstraints1.weightx = 1.0D;
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.gridy = 5;
			gridBagConstraints11.anchor = GridBagConstraints.WEST;
			jLabel2.setText("Record name:");
			jLabel2.setToolTipText("Record name");
			gridBagConstraints12.gridx = 1;
			gridBagConstraints12.gridy = 5;
			gridBagConstraints12.weightx = 1.0D;
			gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 6;
			gridBagConstraints.weightx = 1.0D;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.gridwidth = 2;
			// With the constraints above, the rows work out as 0 Server, 1 User ID, 2 Password, 3
			// Library, 4 File, 5 Record name, and 6 the message field spanning both columns. Only
			// the column-1 fields have weightx 1, so only they grow when the window widens.
			jPanel.add(jLabel, gridBagConstraints7);
			jPanel.add(jLabel1, gridBagConstraints3);
			jPanel.add(jLabel3, gridBagConstraints4);
			jPanel.add(jLabel4, gridBagConstraints5);
			jPanel.add(jLabel5, gridBagConstraints6);
			jPanel.add(getServer(), gridBagConstraints8);
			jPanel.add(getId(), gridBagConstraints9);
			jPanel.add(getLib(), gridBagConstraints10);
			jPanel.add(getFile(), gridBagConstraints2);
			jPanel.add(jLabel2, gridBagConstraints11);
			jPanel.add(getRecord(), gridBagConstraints12);
			jPanel.add(getPwd(), gridBagConstraints1);
			jPanel.add(getJTextField(), gridBagConstraints);
		}
		return jPanel;
	}

	private javax.swing.JTextField getServer() {
		if (server == null) {
			server = new javax.swing.JTextField();
			// With zero columns the preferred width comes from the text, and the horizontal fill
			// stretches the field to the column width.
			server.setColumns(0);
			server.setText("MyiSeries");
			server.setToolTipText("iSeries name");
			server.setName("server");
		}
		return server;
	}

	private javax.swing.JTextField getId() {
		if (id == null) {
			id = new javax.swing.JTextField();
			id.setText("MyID");
			id.setName("id");
			id.setToolTipText("User ID");
		}
		return id;
	}

	private javax.swing.JTextField getLib() {
		if (lib == null) {
			lib = new javax.swing.JTextField();
			lib.setText("ADTSLAB");
			lib.setToolTipText("Library name");
		}
		return lib;
	}

	private javax.swing.JTextField getFile() {
		if (file == null) {
			file = new javax.swing.JTextField();
			file.setText("PRODUCT");
			file.setToolTipText("File name");
		}
		return file;
	}

	private javax.swing.JPasswordField getPwd() {
		if (pwd == null) {
			pwd = new javax.swing.JPasswordField();
			// The password field starts with placeholder text that is read through getPassword and
			// trimmed in getListManager.
			pwd.setText("MyPwd");
			pwd.setToolTipText("password");
		}
		return pwd;
	}

	private javax.swing.JTextField getRecord() {
		if (record == null) {
			record = new javax.swing.JTextField();
			record.setText("PRODUC1");
			record.setToolTipText("Record name");
		}
		return record;
	}

	/**
	 * A read-only field that the button handler clears before each read and then fills with any
	 * exception text.
	 */
	private javax.swing.JTextField getJTextField() {
		if (jTextField == null) {
			jTextField = new javax.swing.JTextField();
			jTextField.setEditable(false);
			jTextField.setToolTipText("Error, if applicable, will be displayed here.");
		}
		return jTextField;
	}
	
	/**
	 * It is also possible to run this sample as a normal application
	 */
	public static void main( String[] args ){
		// Exits the JVM when the window is closed; without the listener, closing would only hide
		// the frame.
		JFTSample test = new JFTSample();
		test.addWindowListener(
				new WindowAdapter() {
					public void windowClosing(WindowEvent e) {
						System.exit(0);
					}
				});
				test.setVisible(true);
	}
		

	public JFTSample() {
		super();
		initialize();
	}

	/**
	 * Setting the content pane builds every component through its getter, including jScrollPane,
	 * which getListManager needs later.
	 */
	private void initialize() {
		this.setSize(535, 381);
		this.setContentPane(getJContentPane());
		this.setTitle("JFormattedTable example, built using JVE");
	}

	/**
	 * Stacks the widgets in a single column: the description at row 0, the form at row 1, the
	 * button at row 2 and the table from row 3.
	 */
	private javax.swing.JPanel getJContentPane() {
		if (jContentPane == null) {
			java.awt.GridBagConstraints gridBagConstraints = new GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			jContentPane = new javax.swing.JPanel();
			jContentPane.setLayout(new GridBagLayout());
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.gridy = 0;
			gridBagConstraints3.weightx = 1.0D;
			gridBagConstraints3.weighty = 0.0D;
			gridBagConstraints3.fill = GridBagConstraints.BOTH;
			gridBagConstraints3.gridwidth = 1;
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.gridy = 2;
			gridBagConstraints1.weightx = 1.0D;
			gridBagConstraints1.weighty = 1.0D;
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.gridheight = 10;
			// The scroll pane is the only component with weighty 1, and it spans the remaining
			// width, so extra vertical space goes to the table.
			gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 3;
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			jContentPane.add(getJTextArea(), gridBagConstraints3);
			jContentPane.add(getJButton(), gridBagConstraints2);
			jContentPane.add(getJScrollPane(), gridBagConstraints1);
			jContentPane.add(getJPanel(), gridBagConstraints);
		}
		return jContentPane;
	}

}
