/*
 * Builds a fixed-size about dialog whose content pane holds an icon on its west side and an OK
 * button on its south side. Each component is created lazily by its getter the first time it is
 * asked for. The no-argument constructor runs initialize, which installs the content pane
 * (creating the icon and button panes) and then wires the OK button to an inner listener that
 * beeps and disposes the dialog. The icon is found by trying a chain of folder paths, built from
 * the working directory and fixed folder names, until one image loads completely. Throwables
 * during setup are printed to standard output rather than thrown.
 */
package com.ibm.etools.iseries.examples.objectList.recordList;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * About box for the record list portion of the example.
 */
public
class RecordListAboutBox 
extends JDialog
{
    /**
     * Platform file separator used to join every path segment below; with "/" the install path
     * reads eclipse/plugins/com.ibm.etools.iseries.javatools/.
     */
    public String SL = new String(System.getProperty("file.separator"));
    /**
     * Working directory at construction; getIconLabel appends a separator to it once, when the
     * label is first built, and uses it as the base for several candidate icon folders.
     */
    public String CurrDir = new String(System.getProperty("user.dir")); 
    public String theICONname = new String("listinfo.gif");
    /**
     * Holds the folder of the latest icon load attempt and is overwritten on each fallback, so
     * after getIconLabel it names the last folder tried.
     */
    public String theICONpath = new String("");
    public String theRUNBUTTpath = new StringBuffer().append("eclipse")
                              .append(SL)
                              .append("plugins")
                              .append(SL)
                              .append("com.ibm.etools.iseries.javatools")
                              .append(SL)
                              .toString()
                              ; 
    public String theWSpath = new StringBuffer().append("jtbeansExamples")
                              .append(SL)
                              .toString()
                              ; 
    /**
     * Package-style folder chain ending in a separator, appended after a base folder so the icon
     * is looked up inside a com/ibm/.../recordList/ tree.
     */
    public String theENDINGpath = new StringBuffer().append("com")
                              .append(SL)
                              .append("ibm")
                              .append(SL)
                              .append("etools")
                              .append(SL)
                              .append("iseries")
                              .append(SL)
                              .append("examples")
                              .append(SL)
                              .append("objectList")
                              .append(SL)
                              .append("recordList")
                              .append(SL)
                              .toString()
                              ; 
	/**
	 * Routes button clicks: only an event whose source is the OK button closes the dialog, and the
	 * identity comparison holds because getOkButton returns the one cached button once it exists.
	 */
	class IvjEventHandler implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == RecordListAboutBox.this.getOkButton())
				close(e);
		};
	};
	private JLabel ivjAppName = null;
	private JPanel ivjButtonPane = null;
    /**
     * Single listener instance, registered on the OK button by initConnections.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private JLabel ivjIconLabel = null;
	private JPanel ivjIconPane = null;
	private JPanel ivjJDialogContentPane = null;
	private JButton ivjOkButton = null;
	private JLabel ivjSpacer = null;
	private JPanel ivjTextPane = null;
	private GridLayout ivjTextPaneGridLayout = null;
	private JLabel ivjUserName = null;
	private JLabel ivjVersion = null;
/**
 * Creates the about box and builds its contents.
 */
public RecordListAboutBox() {
	// Only this constructor calls initialize; the owner, title and modal variants below pass their
	// arguments to JDialog and do not build the content pane or attach the listener.
	super();
	initialize();
}
/**
 * @param owner java.awt.Dialog
 */
public RecordListAboutBox(Dialog owner) {
	super(owner);
}
/**
 * @param owner java.awt.Dialog
 * @param title java.lang.String
 */
public RecordListAboutBox(Dialog owner, String title) {
	super(owner, title);
}
/**
 * @param owner java.awt.Dialog
 * @param title java.lang.String
 * @param modal boolean
 */
public RecordListAboutBox(Dialog owner, String title, boolean modal) {
	super(owner, title, modal);
}
/**
 * @param owner java.awt.Dialog
 * @param modal boolean
 */
public RecordListAboutBox(Dialog owner, boolean modal) {
	super(owner, modal);
}
/**
 * @param owner java.awt.Frame
 */
public RecordListAboutBox(Frame owner) {
	super(owner);
}
/**
 * @param owner java.awt.Frame
 * @param title java.lang.String
 */
public RecordListAboutBox(Frame owner, String title) {
	super(owner, title);
}
/**
 * @param owner java.awt.Frame
 * @param title java.lang.String
 * @param modal boolean
 */
public RecordListAboutBox(Frame owner, String title, boolean modal) {
	super(owner, title, modal);
}
/**
 * @param owner java.awt.Frame
 * @param modal boolean
 */
public RecordListAboutBox(Frame owner, boolean modal) {
	super(owner, modal);
}
/**
 * Beeps and closes the dialog.
 */
private void close(ActionEvent newEvent) {
    try
    {
      	// Beeps before disposing; any Throwable from either call is printed instead of propagated.
      	getToolkit().beep();
		dispose();
	}
    catch (Throwable exception)
    {
		handleException(exception);
    }
}
/**
 * Return the ButtonPane property value.
 * @return javax.swing.JPanel
 */
private JPanel getButtonPane() {
	try {
		if (ivjButtonPane == null) {
			ivjButtonPane = new JPanel();
			ivjButtonPane.setName("ButtonPane");
			ivjButtonPane.setLayout(new FlowLayout());
			// The field is already assigned at this point, so the nested getter call returns the
			// same panel instead of recursing; the button's name is passed as the add constraint.
			getButtonPane().add(getOkButton(), getOkButton().getName());
		}
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjButtonPane;
}
/**
 * Return the IconLabel property value.
 * @return javax.swing.JLabel
 */
private JLabel getIconLabel() {
	// The search runs only while the label is unset, so the separator is appended to CurrDir and
	// the paths are probed once per dialog.
	if ( ivjIconLabel == null ) {
		ImageIcon theICON = null;
		try {
			ivjIconLabel = new JLabel();
			ivjIconLabel.setName("IconLabel");
			ivjIconLabel.setText("");

			// Ensures CurrDir ends in a separator so that appending a folder name forms a child
			// path.
			CurrDir = new StringBuffer().append(CurrDir)
			                                      .append(SL)
			                                      .toString()
			                                      ;
            // Try the known install and workspace locations until the icon loads
            theICONpath = new StringBuffer()
                                  .append(CurrDir)
                                  .append(theENDINGpath)
                                  .toString()
                                  ;
            // ImageIcon waits on a MediaTracker while loading, so the status is COMPLETE only when
            // the file was found and decoded; any other status moves on to the next candidate
            // folder.
            theICON = new ImageIcon(getToolkit().getImage(new StringBuffer().append(theICONpath).append(theICONname).toString()));
              if (theICON.getImageLoadStatus() != MediaTracker.COMPLETE)
              {
                // Second candidate, relative to the parent of the working directory: with "/" this
                // is
                // ../eclipse/plugins/com.ibm.etools.iseries.javatools/com/ibm/etools/iseries/examples/objectList/recordList/listinfo.gif.
                theICONpath = new StringBuffer().append("..")
                                    .append(SL)
                                    .append(theRUNBUTTpath)
                                    .append(theENDINGpath)
                                    .toString()
                                    ;
                theICON = new ImageIcon(getToolkit().getImage(new StringBuffer().append(theICONpath).append(theICONname).toString()));
                if (theICON.getImageLoadStatus() != MediaTracker.COMPLETE)
                {
                  // Third candidate: the package folder directly under the parent directory.
                  theICONpath = new StringBuffer().append("..")
                                      .append(SL)
                                      .append(theENDINGpath)
                                      .toString()
                                      ;
                  theICON = new ImageIcon(getToolkit().getImage(new StringBuffer().append(theICONpath).append(theICONname).toString()));
                  if (theICON.getImageLoadStatus() != MediaTracker.COMPLETE)
                  {
                    // Fourth candidate: the install folder under the working directory, followed
                    // by the package folder.
                    theICONpath = new StringBuffer().append(CurrDir)
                                        .append(theRUNBUTTpath)               
                                        .append(theENDINGpath)
                                        .toString()
                                        ;
                    theICON = new ImageIcon(getToolkit().getImage(new StringBuffer().append(theICONpath).append(theICONname).toString()));
                    if (theICON.getImageLoadStatus() != MediaTracker.COMPLETE)
                    {
                      // Fifth candidate: the install folder itself, without the package chain.
                      theICONpath = new StringBuffer().append(CurrDir)
                                          .append(theRUNBUTTpath)               
                                          .toString()
                                          ;
                      theICON = new ImageIcon(getToolkit().getImage(new StringBuffer().append(theICONpath).append(theICONname).toString()));
                      if (theICON.getImageLoadStatus() != MediaTracker.COMPLETE)
                      {
                        // Sixth candidate: the examples workspace folder under the parent
                        // directory, then the package folder.
                        theICONpath = new StringBuffer().append("..")
                                            .append(SL)
                                            .append(theWSpath)
                                            .append(theENDINGpath)
                                            .toString()
                                            ;
                        theICON = new ImageIcon(getToolkit().getImage(new StringBuffer().append(theICONpath).append(theICONname).toString()));
                        if (theICON.getImageLoadStatus() != MediaTracker.COMPLETE)
                        {
                          // Seventh candidate: working directory, install folder, workspace folder
                          // and package folder combined.
                          theICONpath = new StringBuffer().append(CurrDir)
                                              .append(theRUNBUTTpath)               
                                              .append(theWSpath)
                                              .append(theENDINGpath)
                                              .toString()
                                              ;
                          theICON = new ImageIcon(getToolkit().getImage(new StringBuffer().append(theICONpath).append(theICONname).toString()));
                          if (theICON.getImageLoadStatus() != MediaTracker.COMPLETE) {
                            // Eighth and last candidate: the icon directly in the working
                            // directory; its load status is not checked, so whatever image results
                            // is set on the label.
                            theICONpath = CurrDir;
                            theICON = new ImageIcon(getToolkit().getImage(new StringBuffer().append(theICONpath).append(theICONname).toString()));
                          }
                        }
                      }
                    }
                  }
                }
              }
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Runs outside the try, so the label receives whichever icon the search last produced, or
		// null if the first load threw.
		ivjIconLabel.setIcon(theICON);
	}
   // Beeps on every call to this getter, including calls that return the cached label.
   getToolkit().beep();
	return ivjIconLabel;
}
/**
 * Return the IconPane property value.
 * @return javax.swing.JPanel
 */
private JPanel getIconPane() {
	try {
		if (ivjIconPane == null) {
			ivjIconPane = new JPanel();
			ivjIconPane.setName("IconPane");
			ivjIconPane.setLayout(new FlowLayout());
			// Creating this pane builds the icon label and runs the path search; the label's name
			// is the add constraint.
			getIconPane().add(getIconLabel(), getIconLabel().getName());
		}
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjIconPane;
}
/**
 * Return the JDialogContentPane property value.
 * @return javax.swing.JPanel
 */
private JPanel getJDialogContentPane() {
	if (ivjJDialogContentPane == null) {
		try {
			ivjJDialogContentPane = new JPanel();
			ivjJDialogContentPane.setName("JDialogContentPane");
			ivjJDialogContentPane.setLayout(new BorderLayout());
			// BorderLayout places the button row along the bottom and the icon along the left
			// edge; the center region is left empty.
			getJDialogContentPane().add(getButtonPane(), "South");
			getJDialogContentPane().add(getIconPane(), "West");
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
private JButton getOkButton() {
	try {
		if ( ivjOkButton == null ) {
			ivjOkButton = new JButton();
			ivjOkButton.setName("OkButton");
			ivjOkButton.setText("OK");
		}
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjOkButton;
}
/**
 * Prints an exception to stdout.
 */
private void handleException(Throwable exception) {
	// Writes a banner and stack trace to standard output, and callers carry on after it returns,
	// so a failed step leaves its component null or partly set up.
	System.out.println("--------- EXCEPTION ---------");
	exception.printStackTrace(System.out);
}
/**
 * Initializes connections
 * @exception java.lang.Exception The exception description.
 */
private void initConnections() throws java.lang.Exception {
 // Calls getOkButton, which creates the button if it does not yet exist, so the listener always
 // lands on the same instance the content pane shows.
 getOkButton().addActionListener(ivjEventHandler);
}

/**
 * Sets up the dialog and its contents.
 */
private void initialize() {
	try {
		setName("RecordListAboutBox");
		// Closing from the title bar disposes the dialog rather than only hiding it.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		// Fixed size in pixels; no pack call follows, so the size does not follow the preferred
		// sizes of the contents.
		setSize(798, 601);
		setTitle("RecordListAboutBox");
		// Building the content pane creates the button and icon panes, including the icon path
		// search.
		setContentPane(getJDialogContentPane());
		// Runs after the content pane is set, so the button attached here is the one already
		// placed in the south pane.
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
		RecordListAboutBox aRecordListAboutBox = new RecordListAboutBox();
		// Modal, so show blocks the calling thread until the dialog is hidden or disposed.
		aRecordListAboutBox.setModal(true);
		// Closing the window from its frame ends the whole process with status 0.
		aRecordListAboutBox.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			};
		});
        {
          // Places the dialog at the top-left corner of the screen before it is shown.
          aRecordListAboutBox.setLocation(0, 0);
          aRecordListAboutBox.show();
           aRecordListAboutBox.setSize(aRecordListAboutBox.getWidth(),
                                       aRecordListAboutBox.getHeight());
          aRecordListAboutBox.setVisible(true);
        }
	} catch (Throwable exception) {
		// The message goes to standard error while the stack trace goes to standard output.
		System.err.println("Exception occurred in main() of RecordListAboutBox.");
		exception.printStackTrace(System.out);
	}
}
}
