package com.ibm.etools.iseries.examples.objectList.recordList;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.MediaTracker;

import javax.swing.ImageIcon;
import javax.swing.JDialog;

public class RecordListAboutBox extends JDialog
{

   // =====================================

    public  String SL      = new String(System.getProperty("file.separator"));
    public  String CurrDir = new String(System.getProperty("user.dir")); 
    public  String theICONname = new String("listinfo.gif"); 
    public  String theICONpath = new String(CurrDir+SL+
                      "plugins"+SL+
                      "com.ibm.etools.iseries.javatools"+SL+
                      "jtbeansExamples"+SL+
                      "com"+SL+
                      "ibm"+SL+
                      "etools"+SL+
                      "iseries"+SL+      
                      "examples"+SL+
                      "objectList"+SL+
                      "recordList"+SL);

      // ===============================

	class IvjEventHandler implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			// Compares by identity against the lazily created button; getOkButton() returns the
			// existing instance here, so it never builds a new one.
			if (e.getSource() == RecordListAboutBox.this.getOkButton())
				RecordListAboutBox.this.close(e);
		};
	};
	private javax.swing.JLabel ivjAppName = null;
	private javax.swing.JPanel ivjButtonPane = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private javax.swing.JLabel ivjIconLabel = null;
	private javax.swing.JPanel ivjIconPane = null;
	private javax.swing.JPanel ivjJDialogContentPane = null;
	private javax.swing.JButton ivjOkButton = null;
	private javax.swing.JLabel ivjSpacer = null;
	private javax.swing.JPanel ivjTextPane = null;
	private java.awt.GridLayout ivjTextPaneGridLayout = null;
	private javax.swing.JLabel ivjUserName = null;
	private javax.swing.JLabel ivjVersion = null;
/**
 * RecordListAboutBox constructor.
 */
public RecordListAboutBox() {
	super();
	initialize();
}
/**
 * RecordListAboutBox constructor.
 * @param owner java.awt.Dialog
 */
public RecordListAboutBox(Dialog owner) {
	// This and the other owner constructors skip initialize(), so those dialogs have no content
	// pane, no OK button and no listener. Only the no-argument constructor builds the dialog.
	super(owner);
}
/**
 * RecordListAboutBox constructor.
 * @param owner java.awt.Dialog
 * @param title java.lang.String
 */
public RecordListAboutBox(Dialog owner, String title) {
	super(owner, title);
}
/**
 * RecordListAboutBox constructor.
 * @param owner java.awt.Dialog
 * @param title java.lang.String
 * @param modal boolean
 */
public RecordListAboutBox(Dialog owner, String title, boolean modal) {
	super(owner, title, modal);
}
/**
 * RecordListAboutBox constructor.
 * @param owner java.awt.Dialog
 * @param modal boolean
 */
public RecordListAboutBox(Dialog owner, boolean modal) {
	super(owner, modal);
}
/**
 * RecordListAboutBox constructor.
 * @param owner java.awt.Frame
 */
public RecordListAboutBox(Frame owner) {
	super(owner);
}
/**
 * RecordListAboutBox constructor.
 * @param owner java.awt.Frame
 * @param title java.lang.String
 */
public RecordListAboutBox(Frame owner, String title) {
	super(owner, title);
}
/**
 * RecordListAboutBox constructor.
 * @param owner java.awt.Frame
 * @param title java.lang.String
 * @param modal boolean
 */
public RecordListAboutBox(Frame owner, String title, boolean modal) {
	super(owner, title, modal);
}
/**
 * RecordListAboutBox constructor.
 * @param owner java.awt.Frame
 * @param modal boolean
 */
public RecordListAboutBox(Frame owner, boolean modal) {
	super(owner, modal);
}
/**
 * Beeps and disposes the dialog.
 */
private void close(java.awt.event.ActionEvent event) {
   try {
    // Any Throwable from the beep or dispose is printed to stdout and swallowed, so close never
    // propagates a failure.
    getToolkit().beep();
    dispose();
   } catch (Throwable ivjExc) {
	 handleException(ivjExc);
   }	
}
/**
 * Return the ButtonPane property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getButtonPane() {
	if (ivjButtonPane == null) {
		try {
			ivjButtonPane = new javax.swing.JPanel();
			ivjButtonPane.setName("ButtonPane");
			ivjButtonPane.setLayout(new java.awt.FlowLayout());
			// The recursive getButtonPane() call returns the field just assigned, so it does not
			// loop. The component name is used as the layout constraint, which FlowLayout ignores.
			getButtonPane().add(getOkButton(), getOkButton().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButtonPane;
}
/**
 * Return the IconLabel property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getIconLabel() {
	if (ivjIconLabel == null) {
		ImageIcon  theNewIcon = null ;
		try {
			ivjIconLabel = new javax.swing.JLabel();
			ivjIconLabel.setName("IconLabel");
			ivjIconLabel.setText("");
		   // The icon path is built from user.dir, so it resolves only when the program runs from
		   // the install root; any other working directory fails the load and the fallback below
		   // is tried instead.
		   theNewIcon = new ImageIcon( getToolkit().getImage( theICONpath + theICONname ) );
		   // ImageIcon loads synchronously, so the status is final here; anything but COMPLETE
		   // (errored or aborted) means the file was not found or could not be decoded.
		   if( theNewIcon.getImageLoadStatus() != MediaTracker.COMPLETE ) {
			// fall back to the icon in the working directory
			theNewIcon = new ImageIcon( getToolkit().getImage(CurrDir+SL+theICONname) );
		   }
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	    // Runs outside the try, so if the label constructor threw, ivjIconLabel is still null and
	    // this line throws. If only the image load threw, the icon stays null and the label shows
	    // nothing.
	    ivjIconLabel.setIcon( theNewIcon );
	}
   // Beeps on every call, not only the first, so each caller of this getter makes a sound.
   getToolkit().beep();
	return ivjIconLabel;
}
/**
 * Return the IconPane property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getIconPane() {
	if (ivjIconPane == null) {
		try {
			ivjIconPane = new javax.swing.JPanel();
			ivjIconPane.setName("IconPane");
			ivjIconPane.setLayout(new java.awt.FlowLayout());
			// Same pattern as the button pane: the field is set before the recursive call, so the
			// getter returns it directly.
			getIconPane().add(getIconLabel(), getIconLabel().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjIconPane;
}
/**
 * Return the JDialogContentPane property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getJDialogContentPane() {
	if (ivjJDialogContentPane == null) {
		try {
			ivjJDialogContentPane = new javax.swing.JPanel();
			ivjJDialogContentPane.setName("JDialogContentPane");
			ivjJDialogContentPane.setLayout(new java.awt.BorderLayout());
			getJDialogContentPane().add(getButtonPane(), BorderLayout.SOUTH);
			getJDialogContentPane().add(getIconPane(), BorderLayout.WEST);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJDialogContentPane;
}
/**
 * Return the OkButton property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getOkButton() {
	if (ivjOkButton == null) {
		try {
			ivjOkButton = new javax.swing.JButton();
			ivjOkButton.setName("OkButton");
			ivjOkButton.setText("OK");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOkButton;
}
/**
 * Prints the exception to stdout.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
	System.out.println("--------- EXCEPTION ---------");
	exception.printStackTrace(System.out);
}
/**
 * Initializes connections
 * @exception java.lang.Exception The exception description.
 */
private void initConnections() throws java.lang.Exception {
	getOkButton().addActionListener(ivjEventHandler);
}
/**
 * Initialize the class.
 */
private void initialize() {
	try {
		setName("RecordListAboutBox");
		// DISPOSE_ON_CLOSE frees the window without exiting; main adds its own listener to end the
		// process.
		setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
		setSize(798, 601);
		setTitle("RecordListAboutBox");
		setContentPane(getJDialogContentPane());
		// Must follow setContentPane so the button already exists when the listener is attached.
		// Because getOkButton is lazy, the order here does not break either way.
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		RecordListAboutBox aRecordListAboutBox;
		aRecordListAboutBox = new RecordListAboutBox();
		aRecordListAboutBox.setModal(true);
		aRecordListAboutBox.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				// windowClosing fires only for the title-bar close. The OK button disposes the
				// dialog without reaching this handler, so the process may keep running after OK.
				System.exit(0);
			};
		});

	
		aRecordListAboutBox.setLocation(0, 0);
		// With setModal(true) set above, show() blocks until the dialog is disposed, so the
		// following lines run only afterwards.
		aRecordListAboutBox.show();
		aRecordListAboutBox.setSize(aRecordListAboutBox.getWidth(), aRecordListAboutBox.getHeight());
		aRecordListAboutBox.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of RecordListAboutBox.");
		exception.printStackTrace(System.out);
	}
}
}
