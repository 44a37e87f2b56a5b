/*
 * Shows a Swing window for searching records on an iSeries server: the user picks a server,
 * library, file, file type and record pattern, and the matches fill a seven-column table. Each
 * widget and host object is built lazily by its getter on first call and then reused. initialize
 * builds the content pane, which pulls in every widget, and then wires all five buttons to one
 * shared handler. GO runs three steps in a fixed order: bind the server, fill the filter, then
 * fetch and show the list. Errors go to handleException, which shows the message in red in the
 * read-only filter field, restores the cursor and beeps.
 */
package com.ibm.etools.iseries.examples.objectList.recordList;

import com.ibm.as400.access.AS400;
import com.ibm.etools.iseries.comm.ISeriesAbstractHostAPIProcessor;
import com.ibm.etools.iseries.comm.ISeriesListRecords;
import com.ibm.etools.iseries.comm.filters.ISeriesRecordFilterString;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostRecordBasic;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class RecordList extends JFrame {
	/**
	 * Shared toolkit used only for beeps: one when GO starts, one when the fetch step ends, and
	 * one for each reported error.
	 */
	protected static Toolkit rj = Toolkit.getDefaultToolkit();
	
	/**
	 * These headings are also the table's column identifiers, which buildTable uses to look
	 * columns up with getColumn, so they must stay distinct. If two were equal, the lookup would
	 * return the first match for both.
	 */
	public static String COLHEADRecord = new String("Record");
	public static String COLHEADReclen = new String("Length");
	public static String COLHEADNumFields = new String("# Fields");
	public static String COLHEADFileName = new String("File Name");
	public static String COLHEADFileType = new String("File Type");
	public static String COLHEADLibraryName = new String("Library");
	public static String COLHEADDescription = new String("Description");
	private JPanel ivjiSeriesListPane = null;
	private JPanel ivjJFrameContentPane = null;
	private AS400 ivjAS4001 = null;
	/**
	 * Created when the field is initialised, so it already exists when initialize passes it to the
	 * buttons.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private JScrollPane ivjJScrollPane1 = null;
	private JTable ivjScrollPaneTable = null;
	private JLabel ivjJLabel1 = null;
	private JLabel ivjJLabel2 = null;
	private JLabel ivjJLabel3 = null;
	private JLabel ivjJLabel4 = null;
	private JLabel ivjJLabel5 = null;
	private JLabel ivjJLabel6 = null;
	private JLabel ivjJLabel7 = null;
	private JLabel ivjJLabel9 = null;
	private JTextField TextFieldFile = null;
	private JTextField TextFieldRecord = null;
	private JTextField TextFieldWholeFilter = null;
	private JComboBox ComboBoxServer = null;
	private JComboBox ComboBoxLibrary = null;
	private JComboBox ComboBoxFileType = null;
	private JButton ButtonGo = null;
	private JButton ButtonProperties = null;
	private JButton ButtonWhite = null;
	private JButton ButtonGreen = null;
	private JButton ButtonClose = null;
	/**
	 * Both vectors are rebuilt from scratch on every buildTable call and then handed to a new
	 * table model.
	 */
	public Vector ListTable = null;
	public Vector ColumnHeadings = null;
	/**
	 * The processor is set to null in the server-change recovery path so that the getter builds a
	 * fresh one for the new system. The filter object is kept for the whole life of the frame.
	 */
	private ISeriesListRecords ivjAS400ListRecords1 = null;
	private ISeriesRecordFilterString ivjAS400RecordFilterString1 = null;

	class IvjEventHandler implements java.awt.event.ActionListener {
		/**
		 * Matches the source by identity against the getters, which return the cached instance
		 * after the first call. An event can therefore match at most one button.
		 */
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == RecordList.this.getButtonGo()) {
				// Order matters: getList in step three needs the system already set on the
				// processor and the filter already filled. Each step catches its own errors, so
				// later steps still run after an earlier one fails.
				ActionGo1setSystemName(e);
				ActionGo2setFilters(e);
				ActionGo3getList(e);
			}
			if (e.getSource() == RecordList.this.getButtonProperties())
				ActionProperties(e);
			if (e.getSource() == RecordList.this.getButtonWhite())
				ActionWhite(e);
			if (e.getSource() == RecordList.this.getButtonGreen())
				ActionGreen(e);
			if (e.getSource() == RecordList.this.getButtonClose())
				ActionClose(e);
		}
	}

	public RecordList() {
		super();
		initialize();
	}

	public RecordList(String title) {
		// Only sets the title; it does not call initialize, so no content pane is installed and no
		// button is wired.
		super(title);
	}

	private void ActionClose(ActionEvent arg1) {
		try {
			// With DISPOSE_ON_CLOSE and the windowClosed listener that main adds, this dispose
			// also ends the JVM when the frame was started from main.
			dispose();
		} catch (Throwable e) {
			handleException(e);
		}
	}

	private void ActionGo1setSystemName(ActionEvent actionEvent) {
		try {
			// The wait cursor set here is reset either at the end of ActionGo3getList or by
			// handleException.
			setCursor(new Cursor(java.awt.Cursor.WAIT_CURSOR));
			rj.beep();
			// The combo box is editable, so the selected item may be text the user typed rather
			// than one of the listed names.
			getAS4001().setSystemName(
					(String) getComboBoxServer().getSelectedItem());
			((ISeriesAbstractHostAPIProcessor) getAS400ListRecords1())
					.setSystem(getAS4001());
			// Keeps a typed server name in the list for later runs.
			comboBoxAddTo(getComboBoxServer());
		} catch (Throwable e) {
			// Recovery path. If the AS400 object already names the selected server, nothing more
			// is done. Otherwise its services are reset and the processor is dropped, then binding
			// is retried against a fresh processor. For example, with the object bound to
			// "iSeries01" and "system01" selected, the retry sets "system01" on the same AS400
			// object and gives it to a new processor.
			String newServ = null;
			newServ = (String) getComboBoxServer().getSelectedItem();
			// equalsIgnoreCase, so "COMMON" and "common" count as the same server here.
			if (getAS4001().getSystemName().equalsIgnoreCase(newServ))
				return;
			else {
				getAS4001().resetAllServices();
				ivjAS400ListRecords1 = null;
				try {
					getAS4001().setSystemName(newServ);
					((ISeriesAbstractHostAPIProcessor) getAS400ListRecords1())
							.setSystem(getAS4001());
					comboBoxAddTo(getComboBoxServer());
				} catch (Throwable ee) {
					// When the retry also fails, both errors are reported in turn. The field ends
					// up showing the message of the first failure, because it is written last.
					handleException(ee);
					handleException(e);
				}
			}
		}
	}

	private void ActionGo2setFilters(ActionEvent actionEvent) {
		try {
			// Copies each input widget into the filter as it stands, including wildcard patterns
			// such as "S*" or "*".
			getAS400RecordFilterString1().setLibrary(
					(String) getComboBoxLibrary().getSelectedItem());
			comboBoxAddTo(getComboBoxLibrary());
			getAS400RecordFilterString1().setFile(getTextFieldFile().getText());
			getAS400RecordFilterString1().setObjectType(
					(String) getComboBoxFileType().getSelectedItem());
			comboBoxAddTo(getComboBoxFileType());
			getAS400RecordFilterString1().setRecord(
					getTextFieldRecord().getText());
			// Shows the filter's string form so the user can see the exact pattern sent. This
			// replaces the text of any earlier error but not its red colors; those are only
			// restored after the fetch step succeeds.
			getTextFieldWholeFilter().setText(
					getAS400RecordFilterString1().toString());
		} catch (Throwable e) {
			handleException(e);
		}
	}

	private void ActionGo3getList(ActionEvent actionEvent) {
		Vector list = null;
		try {
			// Copies the returned collection into a Vector, because buildTable reads rows by index
			// with elementAt.
			list = new Vector(getAS400ListRecords1().getList(getAS400RecordFilterString1()));
			buildTable(list);
			// Returns the field to normal colors, undoing any red error state from earlier runs.
			getTextFieldWholeFilter().setBackground(SystemColor.window);
			getTextFieldWholeFilter().setForeground(SystemColor.windowText);
		} catch (Throwable e) {
			handleException(e);
		}
		// Runs after the try whatever the outcome, pairing the wait cursor set in
		// ActionGo1setSystemName.
		setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		rj.beep();
	}

	private void ActionGreen(ActionEvent arg1) {
		try {
			// Green text on black, undone by ActionWhite.
			getScrollPaneTable().setBackground(Color.black);
			getScrollPaneTable().setForeground(Color.green);
		} catch (Throwable e) {
			handleException(e);
		}
	}

	private void ActionProperties(ActionEvent arg1) {
		try {
			showAboutBox();
		} catch (Throwable e) {
			handleException(e);
		}
	}

	private void ActionWhite(ActionEvent arg1) {
		try {
			// Uses the platform's window colors rather than fixed white and black.
			getScrollPaneTable().setBackground(SystemColor.window);
			getScrollPaneTable().setForeground(SystemColor.windowText);
		} catch (Throwable e) {
			handleException(e);
		}
	}

	/**
	 * Turns the record list into one seven-string row per record, in heading order. A null or
	 * empty list yields a single placeholder row whose seven cells spell out a notice across the
	 * columns.
	 */
	private void buildTable(Vector returnedVector) {
		IISeriesHostRecordBasic hostRecord = null;
		Vector row = null;
		int rNum = 0;
		int rIdxNum = 0;
		try {
			rIdxNum = 0;
			// A null list is treated like an empty one, so the placeholder branch also covers a
			// failed or cancelled fetch that returns nothing.
			if (returnedVector != null)
				rNum = returnedVector.size();
			else
				rNum = 0;
			ListTable = new java.util.Vector();
			row = null;
			if (rNum > 0) {
				for (rIdxNum = 0; rIdxNum < rNum; rIdxNum++) {
					row = new java.util.Vector(7);
					// Each element is cast to IISeriesHostRecordBasic. Any other element type
					// throws, and the catch below reports it before the model is replaced, so the
					// previous table stays on screen.
					hostRecord = (IISeriesHostRecordBasic) returnedVector.elementAt(rIdxNum);
					row.addElement(hostRecord.getName());
					// Length and field count are stored as strings so that every cell in a row
					// holds text.
					row.addElement(Integer.toString(hostRecord.getLength()));
					row.addElement(Integer.toString(hostRecord.getFieldCount()));
					row.addElement(hostRecord.getFile());
					row.addElement(hostRecord.getFileType());
					row.addElement(hostRecord.getLibrary());
					row.addElement(hostRecord.getDescription());
					ListTable.addElement(row);
				}
			} else {
				row = new java.util.Vector(7);
				row.addElement("EMPTY");
				row.addElement("LIST");
				row.addElement("or");
				row.addElement("could");
				row.addElement("not");
				row.addElement("connect");
				row.addElement(" ");
				ListTable.addElement(row);
			}
			// After the loop rIdxNum equals rNum, so three records show "3". On the placeholder
			// path it stays 0, so the notice row is not counted.
			getJLabel9().setText(new Integer(rIdxNum).toString());
			ColumnHeadings = new java.util.Vector();
			ColumnHeadings.addElement(COLHEADRecord);
			ColumnHeadings.addElement(COLHEADReclen);
			ColumnHeadings.addElement(COLHEADNumFields);
			ColumnHeadings.addElement(COLHEADFileName);
			ColumnHeadings.addElement(COLHEADFileType);
			ColumnHeadings.addElement(COLHEADLibraryName);
			ColumnHeadings.addElement(COLHEADDescription);
			// Each call builds a new model, replacing the previous table contents completely.
			DefaultTableModel dtm = new DefaultTableModel(ListTable,
					ColumnHeadings);
			getScrollPaneTable().setModel(dtm);
			TableColumn tc = null;
			String colHead = null;
			// Minimum widths are set per column, found by heading: 90 for names, 20 for numeric
			// and type columns, and 400 for the description.
			colHead = COLHEADRecord;
			tc = getScrollPaneTable().getColumn(colHead);
			tc.setMinWidth(90);
			colHead = COLHEADReclen;
			tc = getScrollPaneTable().getColumn(colHead);
			tc.setMinWidth(20);
			colHead = COLHEADNumFields;
			tc = getScrollPaneTable().getColumn(colHead);
			tc.setMinWidth(20);
			colHead = COLHEADFileName;
			tc = getScrollPaneTable().getColumn(colHead);
			tc.setMinWidth(90);
			colHead = COLHEADFileType;
			tc = getScrollPaneTable().getColumn(colHead);
			tc.setMinWidth(20);
			colHead = COLHEADLibraryName;
			tc = getScrollPaneTable().getColumn(colHead);
			tc.setMinWidth(90);
			colHead = COLHEADDescription;
			tc = getScrollPaneTable().getColumn(colHead);
			tc.setMinWidth(400);
			// With auto-resize off, the minimum widths add up to 90+20+20+90+20+90+400 = 730
			// pixels. Columns that do not fit the 724-pixel scroll pane are reached with its
			// horizontal scrollbar rather than squeezed.
			getScrollPaneTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			getScrollPaneTable().sizeColumnsToFit(4);
		} catch (Throwable e) {
			handleException(e);
		}
	}

	/**
	 * Adds text typed into an editable combo box to the top of its list. A negative selected index
	 * means the current value is not one of the items.
	 */
	private void comboBoxAddTo(JComboBox cmb) {
		try {
			// A value already in the list has an index of 0 or more, so it is never added twice.
			// For example, typing "MYLIB" inserts it at position 0; typing it again later matches
			// that item and adds nothing.
			if (cmb.getSelectedIndex() < 0)
				cmb.insertItemAt(cmb.getSelectedItem(), 0);
		} catch (Throwable e) {
			handleException(e);
		}
	}

	/**
	 * A single AS400 object is reused across GO runs. It has no system name until
	 * ActionGo1setSystemName sets one. If construction fails, the error is reported and null is
	 * returned.
	 */
	private AS400 getAS4001() {
		if (ivjAS4001 == null) {
			try {
				ivjAS4001 = new AS400();
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjAS4001;
	}

	private ISeriesListRecords getAS400ListRecords1() {
		if (ivjAS400ListRecords1 == null) {
			try {
				// Built again after the recovery path in ActionGo1setSystemName clears the field.
				ivjAS400ListRecords1 = new ISeriesListRecords();
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjAS400ListRecords1;
	}

	private ISeriesRecordFilterString getAS400RecordFilterString1() {
		if (ivjAS400RecordFilterString1 == null) {
			try {
				ivjAS400RecordFilterString1 = new ISeriesRecordFilterString();
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjAS400RecordFilterString1;
	}

	private JButton getButtonClose() {
		if (ButtonClose == null) {
			try {
				ButtonClose = new JButton();
				ButtonClose.setName("ButtonClose");
				ButtonClose.setText("Close");
				ButtonClose.setBounds(649, 543, 85, 25);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ButtonClose;
	}

	private JButton getButtonGo() {
		if (ButtonGo == null) {
			try {
				ButtonGo = new JButton();
				ButtonGo.setName("ButtonGo");
				// The button is enlarged and colored so it stands out as the main action.
				ButtonGo.setFont(new java.awt.Font("Arial", 1, 36));
				ButtonGo.setText("GO");
				ButtonGo.setBackground(Color.green);
				ButtonGo.setBounds(343, 50, 185, 59);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ButtonGo;
	}

	private JButton getButtonGreen() {
		if (ButtonGreen == null) {
			try {
				ButtonGreen = new JButton();
				ButtonGreen.setName("ButtonGreen");
				ButtonGreen.setText("Green");
				ButtonGreen.setBounds(505, 543, 85, 25);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ButtonGreen;
	}

	private JButton getButtonProperties() {
		if (ButtonProperties == null) {
			try {
				ButtonProperties = new JButton();
				ButtonProperties.setName("ButtonProperties");
				ButtonProperties.setText("Properties");
				ButtonProperties.setBounds(58, 543, 100, 25);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ButtonProperties;
	}

	private JButton getButtonWhite() {
		if (ButtonWhite == null) {
			try {
				ButtonWhite = new JButton();
				ButtonWhite.setName("ButtonWhite");
				ButtonWhite.setText("White");
				ButtonWhite.setBounds(361, 543, 85, 25);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ButtonWhite;
	}

	private JComboBox getComboBoxFileType() {
		if (ComboBoxFileType == null) {
			try {
				ComboBoxFileType = new JComboBox();
				ComboBoxFileType.setName("ComboBoxFileType");
				ComboBoxFileType.setBounds(126, 109, 130, 23);
				// Editable, so types that are not listed can be typed in. The selected text is
				// passed as-is to setObjectType.
				ComboBoxFileType.setEditable(true);
				ComboBoxFileType.addItem("*FILE:PF-DTA");
				ComboBoxFileType.addItem("*FILE:PF-SRC");
				ComboBoxFileType.addItem("*FILE:*ALL");
				ComboBoxFileType.addItem("*FILE:*DATABASE");
				ComboBoxFileType.addItem("*FILE:PF-SRC *FILE:PF-DTA");
				ComboBoxFileType.addItem("*FILE:DDMF");
				ComboBoxFileType.addItem("*FILE:DSPF");
				ComboBoxFileType.addItem("*FILE:DSPF36");
				ComboBoxFileType.addItem("*FILE:DSPF38");
				ComboBoxFileType.addItem("*FILE:ICFF");
				ComboBoxFileType.addItem("*FILE:LF");
				ComboBoxFileType.addItem("*FILE:LF38");
				ComboBoxFileType.addItem("*FILE:MXDF38");
				ComboBoxFileType.addItem("*FILE:PF-DTA");
				ComboBoxFileType.addItem("*FILE:PF");
				ComboBoxFileType.addItem("*FILE:PF38");
				ComboBoxFileType.addItem("*FILE:PRTF");
				ComboBoxFileType.addItem("*FILE:PRTF38");
				ComboBoxFileType.addItem("*FILE:SAVF");
				ComboBoxFileType.addItem("*FILE:TAPF");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ComboBoxFileType;
	}

	private JComboBox getComboBoxLibrary() {
		if (ComboBoxLibrary == null) {
			try {
				ComboBoxLibrary = new JComboBox();
				ComboBoxLibrary.setName("ComboBoxLibrary");
				ComboBoxLibrary.setBounds(126, 66, 130, 23);
				// Special values and wildcard patterns such as "Q*G*" are passed unchanged to
				// setLibrary.
				ComboBoxLibrary.setEditable(true);
				ComboBoxLibrary.addItem("*USRLIBL");
				ComboBoxLibrary.addItem("*LIBL");
				ComboBoxLibrary.addItem("*CURLIB");
				ComboBoxLibrary.addItem("*ALL");
				ComboBoxLibrary.addItem("*ALLUSR");
				ComboBoxLibrary.addItem("ADTSLAB");
				ComboBoxLibrary.addItem("QGPL");
				ComboBoxLibrary.addItem("S*");
				ComboBoxLibrary.addItem("Q*G*");
				ComboBoxLibrary.addItem("A*S*");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ComboBoxLibrary;
	}

	private JComboBox getComboBoxServer() {
		if (ComboBoxServer == null) {
			try {
				ComboBoxServer = new JComboBox();
				ComboBoxServer.setName("ComboBoxServer");
				ComboBoxServer.setBounds(126, 46, 130, 23);
				// The first item is the initial selection, so a GO press without any change
				// targets that server.
				ComboBoxServer.setEditable(true);
				ComboBoxServer.addItem("iSeries01");
				ComboBoxServer.addItem("COMMON");
				ComboBoxServer.addItem("203.0.113.1");
				ComboBoxServer.addItem("system01");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ComboBoxServer;
	}

	private JPanel getiSeriesListPane() {
		if (ivjiSeriesListPane == null) {
			try {
				ivjiSeriesListPane = new JPanel();
				ivjiSeriesListPane.setName("iSeriesListPane");
				// With a null layout, each child is placed only by the bounds its own getter sets.
				// The getter calls below also create each child on first use.
				ivjiSeriesListPane.setLayout(null);
				// The inner getiSeriesListPane calls return the panel assigned just above, so they
				// do not rebuild it.
				getiSeriesListPane().add(getJScrollPane1(),
						getJScrollPane1().getName());
				getiSeriesListPane().add(getJLabel1(), getJLabel1().getName());
				getiSeriesListPane().add(getJLabel2(), getJLabel2().getName());
				getiSeriesListPane().add(getJLabel3(), getJLabel3().getName());
				getiSeriesListPane().add(getJLabel4(), getJLabel4().getName());
				getiSeriesListPane().add(getJLabel5(), getJLabel5().getName());
				getiSeriesListPane().add(getJLabel6(), getJLabel6().getName());
				getiSeriesListPane().add(getJLabel7(), getJLabel7().getName());
				getiSeriesListPane().add(getJLabel9(), getJLabel9().getName());
				getiSeriesListPane().add(getComboBoxServer(),
						getComboBoxServer().getName());
				getiSeriesListPane().add(getComboBoxLibrary(),
						getComboBoxLibrary().getName());
				getiSeriesListPane().add(getTextFieldFile(),
						getTextFieldFile().getName());
				getiSeriesListPane().add(getComboBoxFileType(),
						getComboBoxFileType().getName());
				getiSeriesListPane().add(getTextFieldRecord(),
						getTextFieldRecord().getName());
				getiSeriesListPane().add(getTextFieldWholeFilter(),
						getTextFieldWholeFilter().getName());
				getiSeriesListPane().add(getButtonGo(),
						getButtonGo().getName());
				getiSeriesListPane().add(getButtonProperties(),
						getButtonProperties().getName());
				getiSeriesListPane().add(getButtonWhite(),
						getButtonWhite().getName());
				getiSeriesListPane().add(getButtonGreen(),
						getButtonGreen().getName());
				getiSeriesListPane().add(getButtonClose(),
						getButtonClose().getName());
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjiSeriesListPane;
	}

	private JPanel getJFrameContentPane() {
		if (ivjJFrameContentPane == null) {
			try {
				ivjJFrameContentPane = new JPanel();
				ivjJFrameContentPane.setName("JFrameContentPane");
				ivjJFrameContentPane.setLayout(new java.awt.BorderLayout());
				// The list panel fills the whole frame through the BorderLayout centre.
				getJFrameContentPane().add(getiSeriesListPane(),
						"Center");
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJFrameContentPane;
	}

	private JLabel getJLabel1() {
		if (ivjJLabel1 == null) {
			try {
				ivjJLabel1 = new JLabel();
				ivjJLabel1.setName("JLabel1");
				ivjJLabel1.setText("iSeries Name");
				ivjJLabel1.setBounds(38, 49, 90, 14);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJLabel1;
	}

	private JLabel getJLabel2() {
		if (ivjJLabel2 == null) {
			try {
				ivjJLabel2 = new JLabel();
				ivjJLabel2.setName("JLabel2");
				ivjJLabel2.setText("Library");
				ivjJLabel2.setBounds(38, 69, 90, 14);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJLabel2;
	}

	private JLabel getJLabel3() {
		if (ivjJLabel3 == null) {
			try {
				ivjJLabel3 = new JLabel();
				ivjJLabel3.setName("JLabel3");
				ivjJLabel3.setText("File Name");
				ivjJLabel3.setBounds(38, 90, 90, 14);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJLabel3;
	}

	private JLabel getJLabel4() {
		if (ivjJLabel4 == null) {
			try {
				ivjJLabel4 = new JLabel();
				ivjJLabel4.setName("JLabel4");
				ivjJLabel4.setText("File Types");
				ivjJLabel4.setBounds(38, 111, 90, 14);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJLabel4;
	}

	private JLabel getJLabel5() {
		if (ivjJLabel5 == null) {
			try {
				ivjJLabel5 = new JLabel();
				ivjJLabel5.setName("JLabel5");
				ivjJLabel5.setText("Record Name");
				ivjJLabel5.setBounds(38, 135, 90, 14);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJLabel5;
	}

	private JLabel getJLabel6() {
		if (ivjJLabel6 == null) {
			try {
				ivjJLabel6 = new JLabel();
				ivjJLabel6.setName("JLabel6");
				ivjJLabel6.setText("Search Pattern, Found");
				ivjJLabel6.setBounds(343, 136, 144, 14);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJLabel6;
	}

	private JLabel getJLabel7() {
		if (ivjJLabel7 == null) {
			try {
				ivjJLabel7 = new JLabel();
				ivjJLabel7.setName("JLabel7");
				ivjJLabel7.setFont(new java.awt.Font("Arial", 1, 36));
				ivjJLabel7.setText("RECORD LIST Searches for iSeries DEMO");
				ivjJLabel7.setBounds(39, 9, 729, 34);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJLabel7;
	}

	private JLabel getJLabel9() {
		if (ivjJLabel9 == null) {
			try {
				ivjJLabel9 = new JLabel();
				ivjJLabel9.setName("JLabel9");
				// Shows the match count. buildTable overwrites it after each fetch.
				ivjJLabel9.setText("0");
				ivjJLabel9.setBounds(470, 136, 144, 14);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJLabel9;
	}

	private JScrollPane getJScrollPane1() {
		if (ivjJScrollPane1 == null) {
			try {
				ivjJScrollPane1 = new JScrollPane();
				ivjJScrollPane1.setName("JScrollPane1");
				// Both scrollbars are always shown, which the horizontal overflow from buildTable
				// relies on.
				ivjJScrollPane1
						.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
				ivjJScrollPane1
						.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
				ivjJScrollPane1.setBounds(38, 179, 724, 357);
				// getScrollPaneTable calls back into this getter. Assigning ivjJScrollPane1 before
				// this line makes that inner call return the existing pane instead of recursing
				// without end.
				getJScrollPane1().setViewportView(getScrollPaneTable());
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjJScrollPane1;
	}

	private JTable getScrollPaneTable() {
		if (ivjScrollPaneTable == null) {
			try {
				ivjScrollPaneTable = new JTable();
				ivjScrollPaneTable.setName("ScrollPaneTable");
				// Installs the header explicitly as the scroll pane's column header view.
				getJScrollPane1().setColumnHeaderView(
						ivjScrollPaneTable.getTableHeader());
				ivjScrollPaneTable.setBounds(0, 0, 200, 200);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return ivjScrollPaneTable;
	}

	private JTextField getTextFieldFile() {
		if (TextFieldFile == null) {
			try {
				TextFieldFile = new JTextField();
				TextFieldFile.setName("TextFieldFile");
				TextFieldFile.setText("*");
				TextFieldFile.setBounds(126, 88, 130, 23);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return TextFieldFile;
	}

	private JTextField getTextFieldRecord() {
		if (TextFieldRecord == null) {
			try {
				TextFieldRecord = new JTextField();
				TextFieldRecord.setName("TextFieldRecord");
				TextFieldRecord.setText("*");
				TextFieldRecord.setBounds(126, 129, 130, 23);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return TextFieldRecord;
	}

	private JTextField getTextFieldWholeFilter() {
		if (TextFieldWholeFilter == null) {
			try {
				TextFieldWholeFilter = new JTextField();
				TextFieldWholeFilter.setName("TextFieldWholeFilter");
				TextFieldWholeFilter.setBounds(343, 153, 418, 20);
				// Read-only because it serves both to show the filter and to show error messages;
				// users change the search through the inputs above.
				TextFieldWholeFilter.setEditable(false);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return TextFieldWholeFilter;
	}

	/**
	 * Also called from the widget getters, so an error while the frame is being built can create
	 * the filter field early. The null fallback covers exceptions that carry no message.
	 */
	private void handleException(Throwable exception) {
		String excMsg = null;
		excMsg = exception.getMessage();
		// Prints the raw message, which may be null, before the fallback text is substituted.
		System.out.println(excMsg);
		if (excMsg == null) {
			excMsg = "CANCELED - NO LIST RETURNED";
		}
		getTextFieldWholeFilter().setText(excMsg);
		getTextFieldWholeFilter().setBackground(Color.red);
		getTextFieldWholeFilter().setForeground(Color.white);
		// Also undoes the wait cursor from a GO run that fails before ActionGo3getList resets it.
		setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		rj.beep();
	}

	private void initConnections() throws java.lang.Exception {
		// Runs after the content pane is built, so each getter returns the button already on the
		// panel and the listener attaches to the visible instance.
		getButtonGo().addActionListener(ivjEventHandler);
		getButtonProperties().addActionListener(ivjEventHandler);
		getButtonWhite().addActionListener(ivjEventHandler);
		getButtonGreen().addActionListener(ivjEventHandler);
		getButtonClose().addActionListener(ivjEventHandler);
	}

	private void initialize() {
		try {
			setName("RecordList");
			// DISPOSE_ON_CLOSE fires windowClosed, which the listener added in main uses to exit.
			setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
			setSize(798, 601);
			setTitle("RecordList");
			setContentPane(getJFrameContentPane());
			initConnections();
		} catch (Throwable e) {
			handleException(e);
		}
	}

	public static void main(String[] args) {
		try {
			// The look and feel is set before the frame is created so that every widget picks it
			// up.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			RecordList aRecordList;
			aRecordList = new RecordList();

			Toolkit toolkit = Toolkit.getDefaultToolkit();
			toolkit.getScreenSize();
			aRecordList.addWindowListener(new WindowAdapter() {
				// Ending the JVM on windowClosed covers both the Close button and closing the
				// window, since each disposes the frame.
				public void windowClosed(WindowEvent event) {
					System.exit(0);
				}
			});
			aRecordList.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of RecordList");
			exception.printStackTrace(System.out);
		}
	}

	public void showAboutBox() {
		// The box is placed at the frame's top-left corner and made modal before being shown.
		RecordListAboutBox bx = new RecordListAboutBox();
		Point ptLoc = getLocation();
		bx.setLocation(ptLoc.x, ptLoc.y);
		bx.setModal(true);
		bx.show();
	}
}
