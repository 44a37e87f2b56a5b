/*
 * Swing window that lets a user pick an iSeries host, library, object name and object type, fetch
 * the matching objects, and show them in a table. Components are built lazily by getter methods,
 * each creating and caching its widget on first call. initialize builds the whole tree through the
 * content-pane getter and then wires the four buttons to one shared handler. Pressing GO runs
 * three steps in a fixed order: point the shared AS400 connection and list processor at the chosen
 * host, copy the inputs into one reused filter object, then fetch the list and rebuild the table
 * model. Failures are routed to handleException, which shows the message in red in the read-only
 * filter field.
 */
package com.ibm.etools.iseries.examples.objectList.objectList;

import com.ibm.as400.access.AS400;
import com.ibm.etools.iseries.comm.ISeriesAbstractHostAPIProcessor;
import com.ibm.etools.iseries.comm.ISeriesListObjects;
import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostObjectBasic;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostObjectBrief;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostObjectNameOnly;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Swing example that lists iSeries objects matching a library, name and type filter.
 */
 
public class ObjectList extends JFrame {
	/**
	 * Shared for the beep that marks the start and the end of a GO request, and for the beep on
	 * errors.
	 */
	protected static Toolkit toolkit = Toolkit.getDefaultToolkit();
	/**
	 * The heading texts serve twice in buildTable: as the table's column names and as the
	 * identifiers passed to getColumn when setting minimum widths, so both uses stay in step as
	 * long as these values are unique.
	 */
	public static String COLHEADName = new String("Object");
	public static String COLHEADType = new String("Type");
	public static String COLHEADAttribute = new String("Attribute");
	public static String COLHEADLibraryName = new String("Library");
	public static String COLHEADSize = new String("Size");
	public static String COLHEADDate = new String("Changed");
	public static String COLHEADDescription = new String("Description");
	private JPanel ivjiSeriesListPane = null;
	private JPanel ivjJFrameContentPane = null;
	/**
	 * Single connection object reused across GO clicks; its system name is changed in place, and
	 * the retry path resets its services.
	 */
	private AS400 ivjAS4001 = null;
	/**
	 * One listener instance serves all four buttons and tells them apart by event source.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private JScrollPane ivjJScrollPane1 = null;
	private JTable ivjScrollPaneTable = null;
	private JLabel ivjJLabel1 = null;
	private JLabel ivjJLabel2 = null;
	private JLabel ivjJLabel3 = null;
	private JLabel ivjJLabel4 = null;
	private JLabel ivjJLabel6 = null;
	private JLabel ivjJLabel7 = null;
	private JLabel ivjJLabel9 = null;
	private JTextField TextFieldFile = null;
	/**
	 * Read-only; shows either the filter built from the inputs or, in red, the last error message.
	 */
	private JTextField TextFieldWholeFilter = null;
	private JComboBox ComboBoxServer = null;
	private JComboBox ComboBoxLibrary = null;
	private JComboBox ComboBoxFileTypeAttr = null;
	private JButton ButtonGo = null;
	private JButton ButtonWhite = null;
	private JButton ButtonGreen = null;
	private JButton ButtonClose = null;
	/**
	 * Rows of the current table, one seven-element Vector per object, replaced on every buildTable
	 * call.
	 */
	public Vector ListTable = null;
	public Vector ColumnHeadings = null;
	/**
	 * Cached list processor; set back to null on the retry path so that getAS400ListObjects1
	 * creates a fresh one for the new host.
	 */
	private ISeriesListObjects ivjAS400ListObjects1 = null;
	/**
	 * Reused filter; each GO overwrites its library, object and type before it is passed to the
	 * list call.
	 */
	private ISeriesObjectFilterString ivjAS400ObjectFilterString1 = null;

class IvjEventHandler implements java.awt.event.ActionListener {
	public void actionPerformed(java.awt.event.ActionEvent e) {
		// The getters return the cached buttons created during initialize, so identity comparison
		// with the event source works.
		if (e.getSource() == ObjectList.this.getButtonGo())
		{
			// The three steps run in this order even if an earlier one fails, since each catches
			// its own errors; a failed host switch still leads to a list attempt with whatever
			// system the processor holds.
			ActionGo1setSystemName(e);
			ActionGo2setFilters(e);
			ActionGo3getList(e);
		}
		if (e.getSource() == ObjectList.this.getButtonWhite())
			ActionWhite(e);
		if (e.getSource() == ObjectList.this.getButtonGreen())
			ActionGreen(e);
		if (e.getSource() == ObjectList.this.getButtonClose())
			ActionClose(e);
}}

/**
 * Builds the full component tree and button wiring through initialize.
 */
public ObjectList() {
	super();
	initialize();
}

/**
 * @param title java.lang.String
 */
public ObjectList(String title) {
	super(title);
}

/**
 * With DISPOSE_ON_CLOSE set, disposing fires windowClosed, which the listener added in main turns
 * into a JVM exit when started through main.
 */
private void ActionClose(ActionEvent e)
{
	try {
		dispose();
	} 
	catch (Throwable exception) 
	{
		handleException(exception);
	}
}

private void ActionGo1setSystemName(ActionEvent e)
{
	try {
		// The wait cursor stays until ActionGo3getList or handleException restores the default
		// one.
		setCursor ( new Cursor(Cursor.WAIT_CURSOR));
		toolkit.beep();
		// The selected item of an editable combo may be text the user typed rather than a listed
		// entry.
		getAS4001().setSystemName((String) getComboBoxServer().getSelectedItem());
		((ISeriesAbstractHostAPIProcessor) getAS400ListObjects1()).setSystem(getAS4001());
		// The list processor was handed the same AS400 object, so the later list call goes to this
		// host; the typed host is recorded in the combo only after both calls succeeded.
		comboBoxAddTo(getComboBoxServer());
	} 
	catch (Throwable exception) 
	{
		Throwable mutedOriginalException = null;
		
		String newSystem = (String) getComboBoxServer().getSelectedItem();
		// If the connection already holds this same name, ignoring case, the method returns with
		// no message and the existing connection stays in use.
		if (getAS4001().getSystemName().equalsIgnoreCase(newSystem))
		{
			// Same system name as before: nothing to retry
			return;
		}
		
		// Otherwise the connection's services are reset and the cached list processor dropped, so
		// the retry starts from a fresh processor bound to the new name.
		getAS4001().resetAllServices();
		ivjAS400ListObjects1 = null;
		
		try
		{
			// Retry once against the newly selected system
			getAS4001().setSystemName(newSystem);
			((ISeriesAbstractHostAPIProcessor) getAS400ListObjects1()).setSystem(getAS4001());
			comboBoxAddTo(getComboBoxServer());
			return;
		}
		catch (Throwable exception2) 
		{
			// If the retry fails, both errors are reported; since each handleException call
			// overwrites the filter field text, the first exception's message is the one left
			// visible.
			mutedOriginalException = exception2;
			handleException(mutedOriginalException);
		}
		handleException(exception);
	}
}

private void ActionGo2setFilters(ActionEvent e)
{
	try {
		// The library comes from the editable combo, for example "*LIBL" or a pattern such as
		// "Q*G*", and is passed on unchanged.
		getAS400ObjectFilterString1().setLibrary((String) getComboBoxLibrary().getSelectedItem());
		// A typed library is stored in the list only after setLibrary accepted it.
		comboBoxAddTo(getComboBoxLibrary());
		getAS400ObjectFilterString1().setObject(getTextFieldFile().getText());
		// The type combo value goes in as one string, which may hold several entries, e.g.
		// "*PGM:C* *PGM:RPG".
		getAS400ObjectFilterString1().setObjectType(((String) getComboBoxTypeAttr().getSelectedItem()));
		comboBoxAddTo(getComboBoxTypeAttr());
		// Shows the combined filter as rendered by the filter object's toString, replacing any
		// earlier error text.
		getTextFieldWholeFilter().setText(getAS400ObjectFilterString1().toString());
	} 
	catch (Throwable exception) 
	{
		handleException(exception);
	}
}

private void ActionGo3getList(ActionEvent e)
{
	Throwable mutedOriginalException = null;
		// Wrapping the returned collection in a new Vector gives buildTable indexed access through
		// elementAt.
		try {
			
			/* Retrieve the object list */
			buildTable(new Vector(getAS400ListObjects1().getList(getAS400ObjectFilterString1())));
			// On success the filter field goes back to normal colors, clearing the red set by an
			// earlier handleException.
			getTextFieldWholeFilter().setBackground(SystemColor.window);
			getTextFieldWholeFilter().setForeground(SystemColor.windowText);
			
		} 
		catch (Throwable exception) 
		{
			mutedOriginalException = exception;
			handleException(exception);
		}	
	// Runs after both success and failure, ending the wait cursor set in ActionGo1setSystemName,
	// with a second beep marking completion.
	setCursor ( new Cursor(Cursor.DEFAULT_CURSOR));
	toolkit.beep();
}

private void ActionGreen(ActionEvent e)
{
	try {
		
		// Only the table colors change; the model and rows stay as they are.
		getScrollPaneTable().setBackground(Color.black);
		getScrollPaneTable().setForeground(Color.green);

	} 
	catch (Throwable exception) 
	{
		handleException(exception);
	}
}

private void ActionWhite(ActionEvent e)
{
	try {
	
		// Restores the platform's default window colors, undoing ActionGreen.
		getScrollPaneTable().setBackground(SystemColor.window);
		getScrollPaneTable().setForeground(SystemColor.windowText);
	} 
	catch (Throwable exception) 
	{
		handleException(exception);
	}
}

/**
 * Parse the list into a table
 */
private void buildTable(Vector thisList)
{
	try {
		Object mutedOriginalException = null;
		
		int listsize = 0;
		// A null list counts as empty and gets the placeholder row.
		if (thisList != null)
		{
			listsize = thisList.size();
		}
		
		// If you don't do this then the add call will put it in twice !
		ListTable = new Vector ();
		Object oneBatch = null;
		int li = 0;
		// Each element is cast to the basic, name-only and brief host-object interfaces, so it
		// must implement all three; a ClassCastException ends in handleException with the
		// displayed table unchanged.
		if (listsize > 0) for (li=0; li < listsize; li++)
		{						
			// Vector to hold one row: name, type, attribute, library, size, date, description
			Vector rowData = new Vector(7);
		
			IISeriesHostObjectBasic iseriesObjectData = (IISeriesHostObjectBasic) thisList.elementAt(li);
			rowData.addElement(((IISeriesHostObjectNameOnly) iseriesObjectData).getName());
			rowData.addElement(((IISeriesHostObjectBrief) iseriesObjectData).getType());
			rowData.addElement(((IISeriesHostObjectBrief) iseriesObjectData).getSubType());
			rowData.addElement(((IISeriesHostObjectNameOnly) iseriesObjectData).getLibrary());
			// The size is stored as text, e.g. a size of 4096 becomes "4096", so every cell in the
			// row is a String.
			rowData.addElement(Long.toString(iseriesObjectData.getSize()));
			rowData.addElement(iseriesObjectData.getDateModified());
			rowData.addElement(((IISeriesHostObjectBrief) iseriesObjectData).getDescription());
			
			ListTable.addElement(rowData);
		}
		else
		{
			// The placeholder row spreads a hint across the seven columns so the user sees why
			// nothing was found.
			Vector rowData = new Vector(7);
			rowData.addElement("EMPTY");  //$NON-NLS-1$
			rowData.addElement("LIST");  //$NON-NLS-1$
			rowData.addElement("or");  //$NON-NLS-1$
			rowData.addElement("try");  //$NON-NLS-1$
			rowData.addElement("library");  //$NON-NLS-1$
			rowData.addElement("QSYS");  //$NON-NLS-1$
			rowData.addElement(" ");  //$NON-NLS-1$
			ListTable.addElement(rowData);
		}	
			
		// li equals the number of objects after the loop and stays 0 on the empty path, so the
		// count label shows 0 even though the table holds one placeholder row; with three objects
		// the loop exits at li 3 and the label reads "3".
		getJLabel9().setText((new Integer(li)).toString());

		// Vector to hold the column name headings
		ColumnHeadings = new Vector();

		// BUILD THE HEADINGS LOT
		ColumnHeadings.addElement(COLHEADName);
		ColumnHeadings.addElement(COLHEADType);
		ColumnHeadings.addElement(COLHEADAttribute);
		ColumnHeadings.addElement(COLHEADLibraryName);
		ColumnHeadings.addElement(COLHEADSize);
		ColumnHeadings.addElement(COLHEADDate);
		ColumnHeadings.addElement(COLHEADDescription);
	
		/*Call new DefaultTableModel to establish the new table */
		DefaultTableModel model = new DefaultTableModel(ListTable, ColumnHeadings);
		// A new model makes the table recreate its columns, so the minimum widths below have to be
		// set again after every rebuild.
		getScrollPaneTable().setModel(model);
		Object mutednewColumn = null;

		String colString2 = COLHEADName; /* NAME COL */
		// getColumn finds the column by its heading value and throws IllegalArgumentException if
		// no heading matches.
		getScrollPaneTable().getColumn(colString2).setMinWidth(90);
		colString2 = COLHEADType; /* TYPE COL */
		getScrollPaneTable().getColumn(colString2).setMinWidth(20);
		colString2 = COLHEADAttribute; /* ATTRIBUTE COL */
		getScrollPaneTable().getColumn(colString2).setMinWidth(20);
		colString2 = COLHEADLibraryName; /* LIB COL */
		getScrollPaneTable().getColumn(colString2).setMinWidth(90);
		colString2 = COLHEADSize; /* SIZE COL */
		getScrollPaneTable().getColumn(colString2).setMinWidth(20);
		colString2 = COLHEADDate; /* DATE COL */
		getScrollPaneTable().getColumn(colString2).setMinWidth(20);
		colString2 = COLHEADDescription; /* DESC COL */
		// Description gets by far the widest minimum; the seven minimums sum to 660 pixels.
		getScrollPaneTable().getColumn(colString2).setMinWidth(400);
	
		// With auto-resize off, columns keep their own widths and the table may grow wider than
		// the viewport; index 4 in the next call is, by heading order, the Size column (Name 0,
		// Type 1, Attribute 2, Library 3, Size 4).
		getScrollPaneTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// Table, col index to be auto-sized for width
		getScrollPaneTable().sizeColumnsToFit(4);
	} 
	catch (Throwable exception) 
	{
		handleException(exception);
	}

}

/**
 * Add a newly typed value of an editable combobox to its list for future use
 */
private void comboBoxAddTo(JComboBox thisCombo) 
{
	try {
		// A negative index means the edited text matches no existing item; typing "MYLIB" inserts
		// it at the top, while typing "QSYS" on a fresh library combo finds index 5 and adds
		// nothing, so entries are not duplicated.
		if (thisCombo.getSelectedIndex() < 0)
		{
			thisCombo.insertItemAt(thisCombo.getSelectedItem(), 0);
		}
	} 
	catch (Throwable exception) 
	{
		handleException(exception);
	}
}
/**
 * Return the AS4001 property value.
 * @return AS400
 */
private AS400 getAS4001() {
	// Created on first use without a system name; ActionGo1setSystemName supplies one before any
	// list call.
	if (ivjAS4001 == null) {
		try {
			ivjAS4001 = new AS400();
		} catch (Throwable e) {
			handleException(e);
		}
	}
	return ivjAS4001;
}
/**
 * Return the AS400ListObjects1 property value.
 * @return ISeriesListObjects
 */
private ISeriesListObjects getAS400ListObjects1() {
	// Recreated here after the retry path clears the field.
	if (ivjAS400ListObjects1 == null) {
		try {
			ivjAS400ListObjects1 = new ISeriesListObjects();
		} catch (Throwable e) {
			handleException(e);
		}
	}
	return ivjAS400ListObjects1;
}

/**
 * Return the AS400ObjectFilterString1 property value.
 * @return ISeriesObjectFilterString
 */
private ISeriesObjectFilterString getAS400ObjectFilterString1() {
	if (ivjAS400ObjectFilterString1 == null) {
		try {
			ivjAS400ObjectFilterString1 = new ISeriesObjectFilterString();
		} catch (Throwable e) {
			handleException(e);
		}
	}
	return ivjAS400ObjectFilterString1;
}
/**
 * Return the ButtonClose property value.
 * @return JButton
 */
private JButton getButtonClose() {
	if (ButtonClose == null) {
		try {
			ButtonClose = new JButton();
			ButtonClose.setName("ButtonClose");
			ButtonClose.setText("Close");
			// Bounds are absolute because the pane has a null layout; positions and sizes are
			// pixels within the 798 by 601 frame.
			ButtonClose.setBounds(649, 543, 85, 25);
		} catch (Throwable e) {
			handleException(e);
		}
	}
	return ButtonClose;
}
/**
 * Return the ButtonGo property value.
 * @return JButton
 */
private JButton getButtonGo() {
	if (ButtonGo == null) {
		try {
			ButtonGo = new JButton();
			ButtonGo.setName("ButtonGo");
			ButtonGo.setFont(new Font("Arial", Font.BOLD, 36));
			ButtonGo.setText("GO");
			ButtonGo.setBackground(Color.green);
			ButtonGo.setBounds(343, 50, 185, 59);
		} catch (Throwable e) {
			handleException(e);
		}
	}
	return ButtonGo;
}
/**
 * Return the ButtonGreen property value.
 * @return JButton
 */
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
/**
 * Return the ButtonWhite property value.
 * @return JButton
 */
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
/**
 * Return the ComboBoxLibrary property value.
 * @return JComboBox
 */
private JComboBox getComboBoxLibrary() {
	if (ComboBoxLibrary == null) {
		try {
			ComboBoxLibrary = new JComboBox();
			ComboBoxLibrary.setName("ComboBoxLibrary");
			ComboBoxLibrary.setBounds(126, 66, 130, 23);
			// Editable so users can type a library not in the list; comboBoxAddTo then keeps it
			// for later.
			ComboBoxLibrary.setEditable(true);
			
			// Fill in some potential values to be accessible as comboitems
			ComboBoxLibrary.addItem("*USRLIBL");
			ComboBoxLibrary.addItem("*LIBL");
			ComboBoxLibrary.addItem("*CURLIB");
			ComboBoxLibrary.addItem("*ALL");
			ComboBoxLibrary.addItem("*ALLUSR");
			
			ComboBoxLibrary.addItem("QSYS");
			ComboBoxLibrary.addItem("ADTSLAB");
			ComboBoxLibrary.addItem("QGPL");
			ComboBoxLibrary.addItem("S*");
			ComboBoxLibrary.addItem("A*S*");
			ComboBoxLibrary.addItem("Q*G*");
		} catch (Throwable e) {
			handleException(e);
		}
	}
	return ComboBoxLibrary;
}
/**
 * Return the ComboBoxServer property value.
 * @return JComboBox
 */
private JComboBox getComboBoxServer() {
	if (ComboBoxServer == null) {
		try {
			ComboBoxServer = new JComboBox();
			ComboBoxServer.setName("ComboBoxServer");
			ComboBoxServer.setBounds(126, 46, 130, 23);
			// Editable; a typed host is added to the list only after the connection and processor
			// accepted it.
			ComboBoxServer.setEditable(true);
			
			// Fill in some server values to be accessible as comboitems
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
/**
 * Return the ComboBoxFileTypeAttr property value.
 * @return JComboBox
 */
private JComboBox getComboBoxTypeAttr() {
	if (ComboBoxFileTypeAttr == null) {
		try {
			ComboBoxFileTypeAttr = new JComboBox();
			ComboBoxFileTypeAttr.setName("ComboBoxFileTypeAttr");
			ComboBoxFileTypeAttr.setBounds(126, 109, 200, 23);
			// The wider 200 pixel field fits entries holding several type pairs.
			ComboBoxFileTypeAttr.setEditable(true);
			
			 // Fill in some potential values to be accessible as comboitems
			ComboBoxFileTypeAttr.addItem("*FILE:PF-DTA");
			ComboBoxFileTypeAttr.addItem("*PGM:RPG");
			ComboBoxFileTypeAttr.addItem("*USRPRF:*ALL");
			ComboBoxFileTypeAttr.addItem("*LOCALE:*ALL");
			ComboBoxFileTypeAttr.addItem("*SBSD:*ALL");
			ComboBoxFileTypeAttr.addItem("*PGM:C* *PGM:RPG");
			ComboBoxFileTypeAttr.addItem("*PGM:C* *MODULE:*ALL");
			ComboBoxFileTypeAttr.addItem("*DEVD:*ALL *LIND:*ALL");
			ComboBoxFileTypeAttr.addItem("*DTAARA:*ALL");
			ComboBoxFileTypeAttr.addItem("*CMD:*ALL");
			ComboBoxFileTypeAttr.addItem("*JOBD:*");
			ComboBoxFileTypeAttr.addItem("*JOBQ:*");
			ComboBoxFileTypeAttr.addItem("*LIB:TEST");
			ComboBoxFileTypeAttr.addItem("*MENU:*ALL");
			ComboBoxFileTypeAttr.addItem("*MSGF:*ALL");
			ComboBoxFileTypeAttr.addItem("*MSGQ:*ALL");
			ComboBoxFileTypeAttr.addItem("*SRVPGM:*ALL");
			ComboBoxFileTypeAttr.addItem("*FILE:*ALL");
			ComboBoxFileTypeAttr.addItem("*FILE:PF-SRC *FILE:PF-DTA");
			ComboBoxFileTypeAttr.addItem("*FILE:DSPF");
			ComboBoxFileTypeAttr.addItem("*FILE:LF");
			ComboBoxFileTypeAttr.addItem("*FILE:PF-SRC");
			ComboBoxFileTypeAttr.addItem("*FILE:PF*");
			ComboBoxFileTypeAttr.addItem("*FILE:SAVF");
			ComboBoxFileTypeAttr.addItem("*PGM:*ALL");
			ComboBoxFileTypeAttr.addItem("*PGM:C");		} catch (Throwable e) {
			handleException(e);
		}
	}
	return ComboBoxFileTypeAttr;
}
/**
 * Return the iSeriesListPane property value.
 * @return JPanel
 */
private JPanel getiSeriesListPane() {
	if (ivjiSeriesListPane == null) {
		try {
			ivjiSeriesListPane = new JPanel();
			ivjiSeriesListPane.setName("iSeriesListPane");
			// With a null layout, each child's setBounds alone decides its place and size.
			ivjiSeriesListPane.setLayout(null);
			// Calling the getter here returns the panel just cached in the field, not a new one;
			// the child getters create each widget at this point.
			getiSeriesListPane().add(getJScrollPane1(), getJScrollPane1().getName());
			getiSeriesListPane().add(getJLabel1(), getJLabel1().getName());
			getiSeriesListPane().add(getJLabel2(), getJLabel2().getName());
			getiSeriesListPane().add(getJLabel3(), getJLabel3().getName());
			getiSeriesListPane().add(getJLabel4(), getJLabel4().getName());
			getiSeriesListPane().add(getJLabel6(), getJLabel6().getName());
			getiSeriesListPane().add(getJLabel7(), getJLabel7().getName());
			getiSeriesListPane().add(getJLabel9(), getJLabel9().getName());
			getiSeriesListPane().add(getComboBoxServer(), getComboBoxServer().getName());
			getiSeriesListPane().add(getComboBoxLibrary(), getComboBoxLibrary().getName());
			getiSeriesListPane().add(getTextFieldFile(), getTextFieldFile().getName());
			getiSeriesListPane().add(getComboBoxTypeAttr(), getComboBoxTypeAttr().getName());
			getiSeriesListPane().add(getTextFieldWholeFilter(), getTextFieldWholeFilter().getName());
			getiSeriesListPane().add(getButtonGo(), getButtonGo().getName());
			getiSeriesListPane().add(getButtonWhite(), getButtonWhite().getName());
			getiSeriesListPane().add(getButtonGreen(), getButtonGreen().getName());
			getiSeriesListPane().add(getButtonClose(), getButtonClose().getName());
		} catch (Throwable e) {
			handleException(e);
		}
	}
	return ivjiSeriesListPane;
}
/**
 * Return the JFrameContentPane property value.
 * @return JPanel
 */
private JPanel getJFrameContentPane() {
	if (ivjJFrameContentPane == null) {
		try {
			ivjJFrameContentPane = new JPanel();
			ivjJFrameContentPane.setName("JFrameContentPane");
			ivjJFrameContentPane.setLayout(new BorderLayout());
			// Building this panel pulls in the whole widget tree through getiSeriesListPane.
			getJFrameContentPane().add(getiSeriesListPane(), "Center");
		} catch (Throwable e) {
			handleException(e);
		}
	}
	return ivjJFrameContentPane;
}
/**
 * Return the JLabel1 property value.
 * @return JLabel
 */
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
/**
 * Return the JLabel2 property value.
 * @return JLabel
 */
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
/**
 * Return the JLabel3 property value.
 * @return JLabel
 */
private JLabel getJLabel3() {
	if (ivjJLabel3 == null) {
		try {
			ivjJLabel3 = new JLabel();
			ivjJLabel3.setName("JLabel3");
			ivjJLabel3.setText("Object Name");
			ivjJLabel3.setBounds(38, 90, 90, 14);
		} catch (Throwable e) {
			handleException(e);
		}
	}
	return ivjJLabel3;
}
/**
 * Return the JLabel4 property value.
 * @return JLabel
 */
private JLabel getJLabel4() {
	if (ivjJLabel4 == null) {
		try {
			ivjJLabel4 = new JLabel();
			ivjJLabel4.setName("JLabel4");
			ivjJLabel4.setText("Object Types");
			ivjJLabel4.setBounds(38, 111, 90, 14);
		} catch (Throwable e) {
			handleException(e);
		}
	}
	return ivjJLabel4;
}
/**
 * Return the JLabel6 property value.
 * @return JLabel
 */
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
/**
 * Return the JLabel7 property value.
 * @return JLabel
 */
private JLabel getJLabel7() {
	if (ivjJLabel7 == null) {
		try {
			ivjJLabel7 = new JLabel();
			ivjJLabel7.setName("JLabel7");
			ivjJLabel7.setFont(new Font("Arial", Font.BOLD, 36));
			ivjJLabel7.setText("OBJECT LIST Searches for iSeries DEMO");
			ivjJLabel7.setBounds(39, 9, 729, 34);
		} catch (Throwable e) {
			handleException(e);
		}
	}
	return ivjJLabel7;
}
/**
 * Return the JLabel9 property value.
 * @return JLabel
 */
private JLabel getJLabel9() {
	if (ivjJLabel9 == null) {
		try {
			ivjJLabel9 = new JLabel();
			ivjJLabel9.setName("JLabel9");
			// Initial count before any GO; buildTable overwrites it.
			ivjJLabel9.setText("0");
			ivjJLabel9.setBounds(470, 136, 144, 14);
		} catch (Throwable e) {
			handleException(e);
		}
	}
	return ivjJLabel9;
}
/**
 * Return the JScrollPane1 property value.
 * @return JScrollPane
 */
private JScrollPane getJScrollPane1() {
	if (ivjJScrollPane1 == null) {
		try {
			ivjJScrollPane1 = new JScrollPane();
			ivjJScrollPane1.setName("JScrollPane1");
			ivjJScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			ivjJScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
			ivjJScrollPane1.setBounds(38, 179, 724, 357);
			// The field is already set, so when getScrollPaneTable calls back into getJScrollPane1
			// it gets this pane instead of recursing.
			getJScrollPane1().setViewportView(getScrollPaneTable());
		} catch (Throwable e) {
			handleException(e);
		}
	}
	return ivjJScrollPane1;
}
/**
 * Return the ScrollPaneTable property value.
 * @return JTable
 */
private JTable getScrollPaneTable() {
	if (ivjScrollPaneTable == null) {
		try {
			ivjScrollPaneTable = new JTable();
			ivjScrollPaneTable.setName("ScrollPaneTable");
			// When reached from getJScrollPane1, that getter already holds the pane in its field,
			// so this call returns it rather than building another.
			getJScrollPane1().setColumnHeaderView(ivjScrollPaneTable.getTableHeader());
			ivjScrollPaneTable.setBounds(0, 0, 200, 200);
		} catch (Throwable e) {
			handleException(e);
		}
	}
	return ivjScrollPaneTable;
}
/**
 * Return the TextFieldFile property value.
 * @return JTextField
 */
private JTextField getTextFieldFile() {
	if (TextFieldFile == null) {
		try {
			TextFieldFile = new JTextField();
			TextFieldFile.setName("TextFieldFile");
			// Defaults to "*", which ActionGo2setFilters passes to setObject as the object name.
			TextFieldFile.setText("*");
			TextFieldFile.setBounds(126, 88, 130, 23);
		} catch (Throwable e) {
			handleException(e);
		}
	}
	return TextFieldFile;
}
/**
 * Return the TextFieldWholeFilter property value.
 * @return JTextField
 */
private JTextField getTextFieldWholeFilter() {
	if (TextFieldWholeFilter == null) {
		try {
			TextFieldWholeFilter = new JTextField();
			TextFieldWholeFilter.setName("TextFieldWholeFilter");
			TextFieldWholeFilter.setBounds(343, 153, 418, 20);
			// Not editable: it only displays output from ActionGo2setFilters and handleException.
			TextFieldWholeFilter.setEditable(false);
		} catch (Throwable e) {
			handleException(e);
		}
	}
	return TextFieldWholeFilter;
}

/**
 * Show the exception message in the filter field, highlighted in red
 */

private void handleException(Throwable exception) 
{
	// The message is echoed to standard output before the null check, so a null message prints as
	// "null".
	String excmessage = exception.getMessage();
	System.out.println(excmessage);

	if (excmessage==null)
	{
		// Null messages get a fixed text so the field is never left blank on error.
		excmessage = "CANCELED - NO LIST RETURNED";
	}
		
	getTextFieldWholeFilter().setText(excmessage);
	getTextFieldWholeFilter().setBackground(Color.red);
	getTextFieldWholeFilter().setForeground(Color.white);

	// Restoring the cursor here ends the wait state whichever GO step failed, with a beep to
	// signal it.
	setCursor ( new Cursor(Cursor.DEFAULT_CURSOR));
		toolkit.beep();
}

/**
 * initialize calls this after setContentPane has built the buttons, so listeners attach to the
 * same instances the handler compares against.
 */
private void initConnections() throws Exception {
	getButtonGo().addActionListener(ivjEventHandler);
	getButtonWhite().addActionListener(ivjEventHandler);
	getButtonGreen().addActionListener(ivjEventHandler);
	getButtonClose().addActionListener(ivjEventHandler);
}

/**
 * Initialize the class.
 */

private void initialize() {
	// The content pane is set first so the whole tree exists before listeners attach; any failure
	// goes to handleException and construction still completes.
	try {
		setName("ObjectList");
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setSize(798, 601);
		setTitle("ObjectList");
		setContentPane(getJFrameContentPane());
		initConnections();
	} catch (Throwable e) {
		handleException(e);
	}
}

/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		// The system look and feel is set before the frame is constructed, so its components are
		// created with it.
		javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
			ObjectList aObjectList;
			aObjectList = new ObjectList();
			Toolkit.getDefaultToolkit().getScreenSize();
			// The frame disposes on close, which fires windowClosed; this listener then ends the
			// JVM, whether closed by the window control or the Close button.
			aObjectList.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosed(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			aObjectList.setVisible(true);
	} catch (Throwable exception) {
		// Errors here go to the console, since the window may not exist to show them.
		System.err.println("Exception occurred in main() of ObjectList");  //$NON-NLS-1$
		exception.printStackTrace(System.out);
	}
}
}
