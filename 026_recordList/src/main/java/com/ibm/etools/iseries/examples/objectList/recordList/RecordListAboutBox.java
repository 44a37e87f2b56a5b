package com.ibm.etools.iseries.examples.objectList.recordList;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.MediaTracker;

import javax.swing.ImageIcon;
import javax.swing.JDialog;

/* ****************************************************************
 * Name:		RecordListAboutBox
 * Description:	To provide an visual AboutBox for this application
 * *************************************************************** */

public class RecordListAboutBox extends JDialog
{

	/* DECLARATIONS ******************************************************************************** */

	public String SL = new String( System.getProperty("file.separator") );
	public String CurrDir = new String( System.getProperty("user.dir") );
	public String theICONname = new String( "listinfo.gif" );
	public String theICONpath = "";

	/**
	 * These fragments each end with the platform separator, so they can be joined directly; for
	 * example, with SL "/" this one is "eclipse/plugins/com.ibm.etools.iseries.javatools/".
	 */
	public String theRUNBUTTpath = new String("eclipse"+SL+"plugins"+SL+"com.ibm.etools.iseries.javatools"+SL);
	public String theWSpath = new String( "jtbeansExamples" + SL );
	public String theENDINGpath = new String( "com"+SL+"ibm"+SL+"etools"+SL+"iseries"+SL+"examples"+SL+"objectList"+SL+"recordList"+SL);

	class IvjEventHandler implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent e)
		{
			// The source is compared by identity with the lazily created OK button, so only that
			// button's events close the dialog.
			if (e.getSource() == RecordListAboutBox.this.getOkButton())
				close(e);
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
	private GridLayout ivjTextPaneGridLayout = null;
	private javax.swing.JLabel ivjUserName = null;
	private javax.swing.JLabel ivjVersion = null;

	/* CONSTRUCTORS ********************************************************************************* */
	/* ****************************************************************
	 * Name:		RecordListAboutBox
	 * Description:	Constructs a brand new copy of this object.
	 * *************************************************************** */

	public RecordListAboutBox()
	{
		// Only this no-argument constructor calls initialize(). Dialogs made with the other
		// constructors get no content pane, size, title or OK handler.
		super();
		initialize();
	}

	/* ****************************************************************
	 * Name:		RecordListAboutBox
	 * Description:	Constructs a new, initially invisible
	 * 				<code>RecordListAboutBox</code> instance with the
	 * 				specified owner dialog.
	 * @param		owner The owner of the dialog.
	 * *************************************************************** */

	public RecordListAboutBox(Dialog owner)
	{
		// Unlike the no-argument constructor, this does not call initialize(), so the dialog is
		// left empty.
		super(owner);
	}

	/* ****************************************************************
	 * Name:		RecordListAboutBox
	 * Description:	Constructs a new, initially invisible
	 * 				<code>RecordListAboutBox</code> instance with the
	 * 				specified owner dialog and title.
	 * @param		owner The owner of the dialog.
	 * @param		title The title of the dialog.
	 * *************************************************************** */

	public RecordListAboutBox(Dialog owner, String title)
	{
		super(owner, title);
	}

	/* ****************************************************************
	 * Name:		RecordListAboutBox
	 * Description:	Constructs a new, initially invisible
	 * 				<code>RecordListAboutBox</code> instance with the
	 * 				specified owner dialog, title and modality.
	 * @param		owner The owner of the dialog
	 * @param		title The title of the dialog
	 * @param		modal Sets whether it is a modal dialog
	 * *************************************************************** */

	public RecordListAboutBox(Dialog owner, String title, boolean modal)
	{
		super(owner, title, modal);
	}

	/* ****************************************************************
	 * Name:		RecordListAboutBox
	 * Description:	Constructs a new, <b>initially invisible</b>
	 * 				<code>RecordListAboutBox</code> instance with the
	 * 				specified owner dialog and modality.
	 * @param		owner The owner of the dialog
	 * @param		modal Sets whether it is a modal dialog
	 * *************************************************************** */

	public RecordListAboutBox(Dialog owner, boolean modal)
	{
		super(owner, modal);
	}

	/* ****************************************************************
	 * Name:		RecordListAboutBox
	 * Description:	Constructs a new, <b>initially invisible</b>
	 * 				<code>RecordListAboutBox</code> instance with the
	 * 				specified owner frame.
	 * @param		owner The owner of the dialog
	 * *************************************************************** */

	public RecordListAboutBox(Frame owner)
	{
		// Like the other owner constructors, this does not call initialize().
		super(owner);
	}

	/* ****************************************************************
	 * Name:		RecordListAboutBox
	 * Description:	Constructs a new, <b>initially invisible</b>
	 * 				<code>RecordListAboutBox</code> instance with
	 * 				the specified owner frame and title.
	 * @param		owner The owner of the dialog
	 * @param		title The title of the dialog
	 * *************************************************************** */

	public RecordListAboutBox(Frame owner, String title)
	{
		super(owner, title);
	}

	/* ****************************************************************
	 * Name:		RecordListAboutBox
	 * Description:	Constructs a new, <b>initially invisible</b>
	 * 				<code>RecordListAboutBox</code> instance with
	 * 				the specified owner frame, title and modality.
	 * @param		owner The owner of the dialog
	 * @param		title The title of the dialog
	 * @param		modal Sets whether it is a modal dialog
	 * *************************************************************** */

	public RecordListAboutBox(Frame owner, String title, boolean modal)
	{
		super(owner, title, modal);
	}

	/* ****************************************************************
	 * Name:		<b>RecordListAboutBox</b>
	 * Description:	Constructs a new, initially invisible
	 * 				<code>RecordListAboutBox</code> instance
	 * 				with the specified owner frame and modality.
	 * @param		owner The owner of the dialog
	 * @param		modal Sets whether it is a modal dialog
	 * *************************************************************** */

	public RecordListAboutBox(Frame owner, boolean modal)
	{
		super(owner, modal);
	}

	/* ****************************************************************
	 * Name:		close
	 * Description:	Beeps and disposes of the RecordListAboutBox
	 * @param		event The <code>ActionEvent</code> object
	 * *************************************************************** */

	private void close(java.awt.event.ActionEvent event)
	{
		try {
			// Both steps share one try, so a failure in beep() also skips dispose(), and the
			// dialog stays open.
			getToolkit().beep();
			this.dispose();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/* ****************************************************************
	 * Name:		getButtonPane
	 * Description:	Return the ButtonPane property value.
	 * @return		javax.swing.JPanel The ButtonPane.
	 * *************************************************************** */

	private javax.swing.JPanel getButtonPane()
	{
		// All getters build their component once and cache it in the field. A failure is only
		// logged, which can leave the field partly set up or null.
		if ( ivjButtonPane == null )
		{
			try
			{
				ivjButtonPane = new javax.swing.JPanel();
				ivjButtonPane.setName("ButtonPane");
				ivjButtonPane.setLayout(new java.awt.FlowLayout());
				// The recursive getButtonPane() call returns the field assigned above instead of
				// building again. The field must be set before this line, or the call would
				// recurse without end.
				getButtonPane().add(getOkButton(), getOkButton().getName());
			}
			catch (Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjButtonPane;
	}

	/* ****************************************************************
	 * Name:		getIconLabel
	 * Description:	Return the IconLabel property value.
	 * @return		javax.swing.JLabel The IconLabel.
	 * *************************************************************** */

	private javax.swing.JLabel getIconLabel()
	{
		ImageIcon II = null;

		if (ivjIconLabel == null) {
			try {
				ivjIconLabel = new javax.swing.JLabel();
				ivjIconLabel.setName("IconLabel");
				ivjIconLabel.setText("");
				// Try a series of candidate locations until the icon loads
				CurrDir += SL;
				// Candidates are tried in a fixed order, and the first one that loads completely
				// wins. For example, with user.dir "/w" and SL "/", the first path tried is
				// "/w/com/ibm/etools/iseries/examples/objectList/recordList/listinfo.gif".
				theICONpath = CurrDir + theENDINGpath;
				II = new ImageIcon( getToolkit().getImage( theICONpath + theICONname ) );
				// Each ImageIcon built from a Toolkit image is loaded through a MediaTracker
				// before the constructor returns, so the status checked here is final. Any status
				// other than COMPLETE, including ERRORED for a missing file, moves on to the next
				// candidate directory.
				if (II.getImageLoadStatus() != MediaTracker.COMPLETE) {
					theICONpath = ".."+ SL + theRUNBUTTpath + theENDINGpath;
					II = new ImageIcon( getToolkit().getImage( theICONpath + theICONname ) );
					if ( II.getImageLoadStatus() != MediaTracker.COMPLETE) {
						theICONpath = ".."+ SL + theENDINGpath;
						II = new ImageIcon( getToolkit().getImage( theICONpath + theICONname ) );
						if ( II.getImageLoadStatus() != MediaTracker.COMPLETE) {
							theICONpath = CurrDir + theRUNBUTTpath + theENDINGpath;
							II = new ImageIcon( getToolkit().getImage( theICONpath + theICONname ) );
							if ( II.getImageLoadStatus() != MediaTracker.COMPLETE) {
								theICONpath = CurrDir + theRUNBUTTpath;
								II = new ImageIcon( getToolkit().getImage( theICONpath + theICONname ) );
								if ( II.getImageLoadStatus() != MediaTracker.COMPLETE) {
									theICONpath = ".."+ SL + theWSpath + theENDINGpath;
									II = new ImageIcon( getToolkit().getImage( theICONpath + theICONname ) );
									if ( II.getImageLoadStatus() != MediaTracker.COMPLETE ) {
										theICONpath = CurrDir + theRUNBUTTpath + theWSpath + theENDINGpath;
										II = new ImageIcon( getToolkit().getImage( theICONpath + theICONname ) );
										if ( II.getImageLoadStatus() != MediaTracker.COMPLETE ) {
											// This is the last fallback and its status is not
											// checked. If it also fails, the label gets an icon
											// with no usable image, and theICONpath is left
											// holding the current directory.
											theICONpath = CurrDir;
											II = new ImageIcon( getToolkit().getImage( theICONpath + theICONname ) );
										}
									}
								}
							}
						}
					}
				}

			} catch (Throwable ivjExc) {

 				handleException(ivjExc);
			}
			// This runs outside the try, so the label still gets whatever II holds when an
			// exception stops the search early. II is null if the failure came before the first
			// icon was built.
			ivjIconLabel.setIcon(II);
		}
		// The beep sits outside the null check, so it sounds on every call to this getter, not
		// only the first. getIconPane calls it twice while building the pane.
		this.getToolkit().beep();
		return ivjIconLabel;
	}

	/* ****************************************************************
	 * Name:		getIconPane
	 * Description:	Return the IconPane property value.
	 * @return		javax.swing.JPanel The ICONPane
	 * *************************************************************** */

	private javax.swing.JPanel getIconPane()
	{
		if (ivjIconPane == null) {
			try {
				ivjIconPane = new javax.swing.JPanel();
				ivjIconPane.setName("IconPane");
				ivjIconPane.setLayout(new java.awt.FlowLayout());
				// getIconLabel() is called twice here. The label is built only on the first call,
				// but each call beeps.
				getIconPane().add(getIconLabel(), getIconLabel().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjIconPane;
	}

	/* ****************************************************************
	 * Name:		getJDialogContentPane
	 * Description:	Return the JDialogContentPane property value.
	 * @return		javax.swing.JPanel The JDialogCOntentPAne
	 * *************************************************************** */

	private javax.swing.JPanel getJDialogContentPane()
	{
		if (ivjJDialogContentPane == null) {
			try {
				ivjJDialogContentPane = new javax.swing.JPanel();
				ivjJDialogContentPane.setName("JDialogContentPane");
				ivjJDialogContentPane.setLayout(new java.awt.BorderLayout());
  			    // The content pane must be assigned before these calls, because they go back
  			    // through the lazy getter. Only the South and West regions are filled; the text
  			    // labels declared above are never added.
  			    getJDialogContentPane().add(getButtonPane(), "South");
		       getJDialogContentPane().add(getIconPane(), "West");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJDialogContentPane;
	}

	/* ****************************************************************
	 * Name:		getOkButton
	 * Description:	Return the OkButton property value.
	 * @return		javax.swing.JButton The OKButton
	 * *************************************************************** */

	private javax.swing.JButton getOkButton()
	{
		if (ivjOkButton == null) {
			try {
				ivjOkButton = new javax.swing.JButton();
				ivjOkButton.setName("OkButton");
				ivjOkButton.setText("OK");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOkButton;
	}

	/* ****************************************************************
	 * Name:		handleException
	 * Description:	Outputs to the command line the Exceptions
	 * 				catured by this program
	 * @param		exception The handled Exception
	 * *************************************************************** */

	private void handleException(Throwable exception)
	{
		System.out.println("--------- EXCEPTION ---------");
		// Stack traces go to standard out, not standard error, unlike the message printed in main.
		exception.printStackTrace(System.out);
	}

	/* ****************************************************************
	 * Name:		initConnections
	 * Description:	Initialize the connections
	 * @exception	java.lang.Exception
	 * *************************************************************** */

	private void initConnections() throws java.lang.Exception
	{
		getOkButton().addActionListener(ivjEventHandler);
	}

	/* ****************************************************************
	 * Name:		initialize
	 * Description:	Initialize of the class
	 * *************************************************************** */

	private void initialize()
	{
		try
		{
			setName("RecordListAboutBox");
			// DISPOSE_ON_CLOSE lets the window's close button release the dialog the same way the
			// OK button does.
			setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			setSize(798, 601);
			setTitle("RecordListAboutBox");
			setContentPane(getJDialogContentPane());
			// Listeners are wired after the content pane exists, because getOkButton must return
			// the same button instance that was placed in the layout.
			initConnections();
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

 	/* ****************************************************************
 	 * Name:		main
	 * @param		args java.lang.String[]
	 * *************************************************************** */

	public static void main(String[] args)
	{
		try
		{
			RecordListAboutBox aRecordListAboutBox;
			aRecordListAboutBox = new RecordListAboutBox();
			aRecordListAboutBox.setModal(true);
			aRecordListAboutBox.addWindowListener(new java.awt.event.WindowAdapter()
			{
				public void windowClosing(java.awt.event.WindowEvent e)
				{
					// This exit fires only for the window's close control, when run standalone.
					// The OK button disposes the dialog without calling System.exit.
					System.exit(0);
				};
			});

			aRecordListAboutBox.setLocation(0,0);
			// Since the dialog is modal, show() blocks until the dialog is dismissed, so the lines
			// after it run only once it has closed.
			aRecordListAboutBox.show();
			aRecordListAboutBox.setSize(aRecordListAboutBox.getWidth(), aRecordListAboutBox.getHeight());
			aRecordListAboutBox.setVisible(true);
		}
		catch (Throwable exception)
		{
			System.err.println("Exception occurred in main() of RecordListAboutBox.");
			exception.printStackTrace(System.out);
		}
	}
}
