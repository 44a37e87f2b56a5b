/*
 * Shows a Swing window that lists members of files on an IBM i host, driven by one GO button and a
 * set of filter fields. Pressing GO runs three steps in a fixed order. First, the chosen host name
 * is set on a shared AS400 object and handed to the member-list processor. Next, the library,
 * file, member and type fields are copied into one member filter whose text is echoed back. Last,
 * the processor's list for that filter becomes a six-column table. Widgets and host objects are
 * built lazily by their getters and cached in fields, and each step sends its errors to
 * handleException, which shows them in red.
 */
package com.ibm.etools.iseries.examples.objectList.memberList;

import com.ibm.as400.access.AS400;
import com.ibm.etools.iseries.comm.ISeriesAbstractHostAPIProcessor;
import com.ibm.etools.iseries.comm.ISeriesListMembers;
import com.ibm.etools.iseries.comm.filters.ISeriesMemberFilterString;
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
import java.awt.event.ActionListener;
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
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;

//----------------------------------------------------------------------------
//
//     Display a table of source members on iSeries
//
//
//----------------------------------------------------------------------------
public class MemberList extends JFrame
{

  //=====================================================================

  protected static Toolkit toolkit = Toolkit.getDefaultToolkit();

  //----------------------------------------------------------------------------
  // Object Table Column Headings - User sees these names as column headers
  //----------------------------------------------------------------------------

  public static String COLHEADMember     = new String ("Member");
  /**
   * Each heading is both the text the user sees and the identifier buildTable later passes to
   * getColumn to set widths, so the six strings must stay distinct and must be listed in the same
   * order as the values buildTable puts in each row.
   */
  public static String COLHEADType       = new String ("Type");
  public static String COLHEADFileName   = new String ("File Name");
  public static String COLHEADFileType   = new String ("File Type");
  public static String COLHEADLibraryName= new String ("Library");
  public static String COLHEADDescription= new String ("Description");

  //=====================================================================

  // Define private fields

  private JPanel ivjiSeriesListPane = null;
  /**
   * Every component field starts null and is filled by its matching getter on first call; code
   * reaches components only through those getters, so the first caller builds the component.
   */
  private JPanel ivjJFrameContentPane = null;
  private JScrollPane ivjJScrollPane1 = null;
  private JTable ivjScrollPaneTable = null;
  /**
   * One AS400 object is kept for the life of the window; each GO press changes its system name
   * rather than making a new object.
   */
  private AS400 ivjAS4001 = null;
  /**
   * A single handler instance serves all four buttons; initConnections registers it and
   * actionPerformed tells the buttons apart by source.
   */
  IvjEventHandler ivjEventHandler = new IvjEventHandler();
  private JTextField TextFieldFile = null;
  private JTextField TextFieldMember = null;
  /**
   * Read-only output line, shared by the filter echo from step two and the error text written by
   * handleException.
   */
  private JTextField TextFieldWholeFilter = null;
  private JLabel ivjJLabel1 = null;
  private JLabel ivjJLabel2 = null;
  private JLabel ivjJLabel3 = null;
  private JLabel ivjJLabel4 = null;
  private JLabel ivjJLabel5 = null;
  private JLabel ivjJLabel6 = null;
  private JLabel ivjJLabel7 = null;
  private JLabel ivjJLabel8 = null;
  /**
   * Shows the row count of the last table that was built.
   */
  private JLabel ivjJLabel9 = null;
  /**
   * The four combo boxes are editable, so the selected item may be text the user typed;
   * comboBoxAddTo then keeps that text as a list entry.
   */
  private JComboBox ComboBoxServer = null;
  private JComboBox ComboBoxLibrary = null;
  private JComboBox ComboBoxMemberType = null;
  private JComboBox ComboBoxObjectType = null;
  private JButton ButtonGo = null;
  private JButton ButtonWhite = null;
  private JButton ButtonGreen = null;
  private JButton ButtonClose = null;

  // Declare fields for list in table

  public Vector ListTable    = null;
  public Vector ColumnHeadings = null;

  // Declare the really important fields

  private ISeriesListMembers ivjAS400ListMembers1 = null;
  private ISeriesMemberFilterString ivjAS400MemberFilterString1 = null;

  //=====================================================================

  class IvjEventHandler implements ActionListener
  {
    /**
     * The getters return the cached button instances that initConnections registered, so the
     * identity checks below match the pressing button.
     */
    public void actionPerformed(ActionEvent e)
    {
      // The order is required: the processor must know its system before the filter is set and
      // before getList runs. Each step catches its own exceptions, so a failure in step one still
      // lets steps two and three run. Step three also restores the cursor that step one set.
      if (e.getSource() == MemberList.this.getButtonGo()) {MemberList.this.ActionGo1setSystemName(e);MemberList.this.ActionGo2setFilters(e);MemberList.this.ActionGo3getList(e);} ;
      if (e.getSource() == MemberList.this.getButtonGreen()) {MemberList.this.ActionGreen(e);} ;
      if (e.getSource() == MemberList.this.getButtonWhite()) {MemberList.this.ActionWhite(e);} ;
      if (e.getSource() == MemberList.this.getButtonClose()) {MemberList.this.ActionClose(e);} ;
    };
  };

  //=====================================================================

  /**
   * Construct a MemberList class.
   */
  public MemberList()
  {
    // Builds the whole window, including layout, widgets and button listeners.
    initialize();
  }

  /**
   * Construct a MemberList class.
   */
  public MemberList(String title)
  {
    // Only passes the title to JFrame; it builds no panel and registers no listeners.
    super(title);
  }

  //=====================================================================

  // respond to button Close

  private void ActionClose(ActionEvent e)
  {

    try
    {
      // Close the main window
      this.dispose();
    }
    catch (Throwable e1)
    {
      handleException(e1);
    }

  }

  //=====================================================================

  // respond to Go Button Part 1 - host system name

  private void ActionGo1setSystemName(ActionEvent e)
  {

    try
    {
      // Beep the speaker and change the cursor to a watch

      setCursor(new Cursor(Cursor.WAIT_CURSOR)); toolkit.beep();

      // Change the system name

      getAS4001().setSystemName((String) getComboBoxServer().getSelectedItem());
      ((ISeriesAbstractHostAPIProcessor)getAS400ListMembers1()).setSystem(getAS4001());
      // Stores a typed host name at the top of the list only after both calls above succeeded.
      comboBoxAddTo(getComboBoxServer());
    }
    catch (Throwable e1)
    {
	    // if there is a prior connection, close it and try again
	    Object AS400state = null;
	    // Retry path: compares the host already on the AS400 object with the one just chosen,
	    // ignoring case.
	    String workSystemName = (String) getComboBoxServer().getSelectedItem();
	    // When the names match, the first error is not passed to handleException, so the output
	    // field is left unchanged.
	    if (getAS4001().getSystemName().equalsIgnoreCase(workSystemName)) {
	      // the connects are to the same host - there was a problem reconnecting - quit trying
	    } else {
	      // the connects are to different hosts - see if we can resolve the difference
	      getAS4001().resetAllServices();
	      // Nulling the cached processor makes the getter below build a fresh one, which then
	      // receives the reset AS400 object.
	      ivjAS400ListMembers1 = null;
   try {
		      getAS4001().setSystemName(workSystemName);
		      ((ISeriesAbstractHostAPIProcessor)getAS400ListMembers1()).setSystem(getAS4001());
		      comboBoxAddTo(getComboBoxServer());
	      } catch (Throwable e2) {
        // just show both exceptions
	    	  handleException(e2);
	    	  // Both errors are reported, and each call overwrites the output field, so the
	    	  // message left on screen is the first error, e1.
	    	  handleException(e1);
	      }
	    }
    }

  }

  //=====================================================================

  // respond to Go Button Part 2 - all filters

  private void ActionGo2setFilters(ActionEvent e)
  {

    try
    {
      // Change the library name and store it in the combo-box

      getAS400MemberFilterString1().setLibrary ((String) getComboBoxLibrary().getSelectedItem());
      comboBoxAddTo(getComboBoxLibrary());

      // Change the ObjectFile name

      getAS400MemberFilterString1().setFile (getTextFieldFile().getText());

      // Change the Member name

      getAS400MemberFilterString1().setMember (getTextFieldMember().getText());

      // Change the MemberType and store it in a combo-box

      getAS400MemberFilterString1().setMemberType ((String) getComboBoxMemberType().getSelectedItem());
      comboBoxAddTo(getComboBoxMemberType());

      // Change the FileType and store it in a combo-box

      getAS400MemberFilterString1().setObjectType ((String) getComboBoxObjectType().getSelectedItem());
      comboBoxAddTo(getComboBoxObjectType());

      // Update the reverse query display
      getTextFieldWholeFilter().setText(getAS400MemberFilterString1().toString());
    }
    catch (Throwable e2)
    {
      handleException(e2);
    }

  }

  //=====================================================================

  // respond to Go Button Part 3 - list objects based on filters

  private void ActionGo3getList(ActionEvent e)
  {
      Object AS400state = null;
    try
    {
      // Use this panel to display a new list

      this.buildTable(new Vector(this.getAS400ListMembers1().getList(this.getAS400MemberFilterString1())));

      // Normal colours come back only after getList returned and the table was built; if getList
      // throws, handleException leaves the field red.
      getTextFieldWholeFilter().setBackground(SystemColor.window);
      getTextFieldWholeFilter().setForeground(SystemColor.windowText);
    }
    catch (Throwable e1)
    {
      handleException(e1);

    } ;

    // Beep the speaker and change the cursor to the default

    setCursor(new Cursor(Cursor.DEFAULT_CURSOR)); toolkit.beep();

  }

  //=====================================================================

  // respond to button Green

  private void ActionGreen(ActionEvent e)
  {

    try
    {
      // Only the table changes colour; the colours persist across later builds because buildTable
      // swaps the model, not the table.
      getScrollPaneTable().setBackground(Color.black);
      getScrollPaneTable().setForeground(Color.green);
    }
    catch (Throwable e2)
    {
      handleException(e2);
    }

  }

  //=====================================================================

  // respond to button White

  private void ActionWhite(ActionEvent e)
  {

    try
    {
      // Returns the table to the platform's default window colours.
      getScrollPaneTable().setBackground(SystemColor.window);
      getScrollPaneTable().setForeground(SystemColor.windowText);
    }
    catch (Throwable e2)
    {
      handleException(e2);
    }

  }

  //=====================================================================

  private void buildTable(Vector NewList)
  {
    // Create a new table model and give it a table for display

    try
    {

      // Get the length of the vector and create an empty vector

      Object AS400ListObjects = null;
      // Reads the size once; the loop below walks indices 0 to max_elements - 1.
      int max_elements = NewList.size();
      // The field is replaced before the loop, so a failure midway leaves ListTable partly filled
      // while the table still shows its previous model.
      ListTable = new Vector();

      // Convert each element from an IISeriesHostObject to a Vector

      Object AS400TempObject = null;
      int i = 0;
      for (i=0; i < max_elements; i++)
      {
        Vector TempVector = new Vector(6);
        // Each element must also implement the NameOnly, Brief and member Brief interfaces used
        // below. A ClassCastException on any element stops the build in the catch at the end, so
        // no model is set and the count label keeps its old value.
        AS400TempObject = (IISeriesHostObjectBasic) NewList.elementAt(i);

        // Add each element to the TempVector

        TempVector.addElement(((IISeriesHostObjectNameOnly)AS400TempObject).getName());
        TempVector.addElement(((IISeriesHostObjectBrief)AS400TempObject).getType());
        TempVector.addElement(((com.ibm.etools.iseries.comm.interfaces.IISeriesHostMemberBrief)AS400TempObject).getFile());
        TempVector.addElement(((IISeriesHostObjectBrief)AS400TempObject).getSubType());
        TempVector.addElement(((IISeriesHostObjectNameOnly)AS400TempObject).getLibrary());
        TempVector.addElement(((IISeriesHostObjectBrief)AS400TempObject).getDescription());

        ListTable.addElement(TempVector);
      };

      // Display the number of objects in the list (JLabel)

      getJLabel9().setText(new Integer(i).toString());


      // There are no changes in column headings, add covers all the columns in the table

      ColumnHeadings = new Vector();
      ColumnHeadings.addElement(COLHEADMember);
      ColumnHeadings.addElement(COLHEADType);
      ColumnHeadings.addElement(COLHEADFileName);
      ColumnHeadings.addElement(COLHEADFileType);
      ColumnHeadings.addElement(COLHEADLibraryName);
      ColumnHeadings.addElement(COLHEADDescription);

      // Refresh the contents of the tables and contents

      DefaultTableModel newModel = new DefaultTableModel(ListTable, ColumnHeadings);
      getScrollPaneTable().setModel(newModel);

      // Set the width of each column

      String WorkString = null;
      WorkString = COLHEADMember;
        // getColumn looks columns up by identifier, which here is the heading string, so renaming
        // a heading constant keeps this working as long as the names stay unique.
        getScrollPaneTable().getColumn(WorkString).setMinWidth(90);
      WorkString = COLHEADType;
        getScrollPaneTable().getColumn(WorkString).setMinWidth(40);
      WorkString = COLHEADFileName;
        getScrollPaneTable().getColumn(WorkString).setMinWidth(90);
      WorkString = COLHEADFileType;
        getScrollPaneTable().getColumn(WorkString).setMinWidth(40);
      WorkString = COLHEADLibraryName;
        getScrollPaneTable().getColumn(WorkString).setMinWidth(90);
      WorkString = COLHEADDescription;
        getScrollPaneTable().getColumn(WorkString).setMinWidth(400);

      // Turn off auto resize and Size the columns

      getScrollPaneTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      // Index 4 is the zero-based Library column in the heading order above.
      int target_column = 4;
        getScrollPaneTable().sizeColumnsToFit(target_column);

    }

    catch (Throwable e1)
    {
      handleException(e1);
    };

  }

  //=====================================================================

  private void comboBoxAddTo (JComboBox j)
  {
    // take user data from editable combo-box and add it to the top of the list

    try
    {
      // A negative index means the editor text matches no existing entry. For example, typing
      // MYLIB gives -1, so it is inserted at position 0. The next GO with MYLIB then finds index 0
      // and adds nothing, which keeps the list free of duplicates.
      if (j.getSelectedIndex() < 0)
      { // it is not in there, push it onto the list
        j.insertItemAt(j.getSelectedItem(), 0);
      };
    }
    catch (Throwable e1)
    {
      handleException(e1);
    };

  }

  //=====================================================================

  /**
   * Return the AS4001 property value.
   * @return com.ibm.as400.access.AS400
   */
  private AS400 getAS4001()
  {
    // Created with no system name; step one sets the name before any list is requested.
    if (ivjAS4001 == null)
    {
      try
      {
        ivjAS4001 = new AS400();
      }
      catch (Throwable e)
      {
        handleException(e);
      }
    }
    return ivjAS4001;
  }

  //=====================================================================

  /**
   * Return the AS400ListMembers1 property value.
   * @return com.ibm.etools.iseries.comm.ISeriesListMembers
   */
  private ISeriesListMembers getAS400ListMembers1()
  {
    // Rebuilt after the retry path in step one sets this field to null.
    if (ivjAS400ListMembers1 == null)
    {
      try
      {
        ivjAS400ListMembers1 = new ISeriesListMembers();
      }

      catch (Throwable e)
      {
        handleException(e);
      };

    }
    return ivjAS400ListMembers1;

  }

  //=====================================================================

  /**
   * Return the AS400MemberFilterString1 property value.
   * @return com.ibm.etools.iseries.comm.ISeriesMemberFilterString
   */
  private ISeriesMemberFilterString getAS400MemberFilterString1()
  {

    // Created once. Each GO sets library, file, member, member type and object type on this same
    // object.
    if (ivjAS400MemberFilterString1 == null)
    {
      try
      {
        ivjAS400MemberFilterString1 = new ISeriesMemberFilterString();
      }
      catch (Throwable e) {
        handleException(e);
      }
    }

    return ivjAS400MemberFilterString1;

  }

  //=====================================================================

  private JButton getButtonClose()
  {

    if (ButtonClose == null)
    {
      try {

        ButtonClose = new JButton();
        ButtonClose.setName("ButtonClose");
        ButtonClose.setText("Close");
        // The list pane uses no layout manager, so these pixel bounds place the button directly.
        // Close, Green and White share the row at y 543.
        ButtonClose.setBounds(649, 543, 85, 25);

      } catch (Throwable e) {

        handleException(e);

      };

    }
    return ButtonClose;

  }

  //=====================================================================

  private JButton getButtonGo()
  {

    if (ButtonGo == null)
    {
      try {

        ButtonGo = new JButton();
        ButtonGo.setName("ButtonGo");
	    	// The large bold font and the green background on the next lines make GO the dominant
	    	// control.
	    	ButtonGo.setFont(new Font("Arial", Font.BOLD, 36));
        ButtonGo.setText("GO");
        ButtonGo.setBackground(Color.green);
        ButtonGo.setBounds(343, 50, 185, 59);

      } catch (Throwable e) {

        handleException(e);
      };

    }

    return ButtonGo;

  }

  //=====================================================================

  private JButton getButtonGreen()
  {

    if (ButtonGreen == null)
    {
      try {

        ButtonGreen = new JButton();
        ButtonGreen.setName("ButtonGreen");
        ButtonGreen.setText("Green");
        ButtonGreen.setBounds(505, 543, 85, 25);

      } catch (Throwable e) {

        handleException(e);

      };

    }
    return ButtonGreen;

  }

  //=====================================================================

  private JButton getButtonWhite()
  {

    if (ButtonWhite == null)
    {
      try {

        ButtonWhite = new JButton();
        ButtonWhite.setName("ButtonWhite");
        ButtonWhite.setText("White");
        ButtonWhite.setBounds(361, 543, 85, 25);

      } catch (Throwable e) {

        handleException(e);

      };

    }
    return ButtonWhite;

  }

  //=====================================================================

  private JComboBox getComboBoxLibrary()
  {

    if (ComboBoxLibrary == null)
    {
      try {

        ComboBoxLibrary = new JComboBox();
        ComboBoxLibrary.setName("ComboBoxLibrary");
        ComboBoxLibrary.setBounds(126, 66, 130, 23);

        // Editable, so names not in the list can be typed. Every entry, including values starting
        // with * and patterns containing *, is passed unchanged to setLibrary.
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

      };
      
    }

    return ComboBoxLibrary;

  }

  //=====================================================================

  private JComboBox getComboBoxMemberType()
  {

    if (ComboBoxMemberType == null)
    {
      try {

        ComboBoxMemberType = new JComboBox();
        ComboBoxMemberType.setName("ComboBoxMemberType");
        ComboBoxMemberType.setBounds(126, 130, 130, 23);

        ComboBoxMemberType.setEditable(true);

        // The first item added becomes the initial selection, so the member type starts as *ALL.
        ComboBoxMemberType.addItem("*ALL");
        ComboBoxMemberType.addItem("C");
        ComboBoxMemberType.addItem("CBL");
        ComboBoxMemberType.addItem("CMD");
        ComboBoxMemberType.addItem("DSPF");
        ComboBoxMemberType.addItem("DSPF MNUDDS");
        ComboBoxMemberType.addItem("LF");
        ComboBoxMemberType.addItem("LF38");
        ComboBoxMemberType.addItem("MENU");
        ComboBoxMemberType.addItem("MNU");
        ComboBoxMemberType.addItem("MNUCMD");
        ComboBoxMemberType.addItem("MNUDDS");
        ComboBoxMemberType.addItem("PF");
        ComboBoxMemberType.addItem("PF38");
        ComboBoxMemberType.addItem("PLI");
        ComboBoxMemberType.addItem("PLI38");
        ComboBoxMemberType.addItem("PNLGRP");
        ComboBoxMemberType.addItem("PRTF");
        ComboBoxMemberType.addItem("PRTF38");
        ComboBoxMemberType.addItem("QRY38");
        ComboBoxMemberType.addItem("REXX");
        ComboBoxMemberType.addItem("RPG");
        ComboBoxMemberType.addItem("RPGLE");
        ComboBoxMemberType.addItem("RPG38");

      } catch (Throwable e) {

        handleException(e);

      };

    }
    return ComboBoxMemberType;

  }

  //=====================================================================

  private JComboBox getComboBoxObjectType()
  {

    if (ComboBoxObjectType == null)
    {
      try {

        ComboBoxObjectType = new JComboBox();
        ComboBoxObjectType.setName("ComboBoxObjectType");
        ComboBoxObjectType.setBounds(126, 152, 130, 23);

        // Editable like the other filters. The first entry, *FILE:PF-SRC, is selected at startup.
        ComboBoxObjectType.setEditable(true);

        ComboBoxObjectType.addItem("*FILE:PF-SRC");
        ComboBoxObjectType.addItem("*FILE:PF-DTA");
        ComboBoxObjectType.addItem("*FILE:PF");
        ComboBoxObjectType.addItem("*FILE:LF");
        ComboBoxObjectType.addItem("*FILE:DDMF");
        ComboBoxObjectType.addItem("*FILE:PF-SRC *FILE:PF-DTA");
        ComboBoxObjectType.addItem("*FILE:PF *FILE:LF");

      } catch (Throwable e) {

        handleException(e);

      };

    }

    return ComboBoxObjectType;

  }

  //=====================================================================

  private JComboBox getComboBoxServer()
  {

    if (ComboBoxServer == null)
    {
      try {

        ComboBoxServer = new JComboBox();
        ComboBoxServer.setName("ComboBoxServer");
        ComboBoxServer.setBounds(126, 46, 130, 23);

        // Editable so any host name can be typed. The first entry is the initial selection that
        // step one uses if nothing is changed.
        ComboBoxServer.setEditable(true);

	      ComboBoxServer.addItem("iSeries01");
	      ComboBoxServer.addItem("COMMON");
	      ComboBoxServer.addItem("1.1.1.1");
        ComboBoxServer.addItem("system01");

      } catch (Throwable e) {

        handleException(e);

      };

    }

    return ComboBoxServer;

  }

  //=====================================================================

  private JPanel getiSeriesListPane()
  {

    if (ivjiSeriesListPane == null)
    {
      try {

        ivjiSeriesListPane = new JPanel();
        ivjiSeriesListPane.setName("iSeriesListPane");
        // A null layout means every child is placed only by its own setBounds call.
        ivjiSeriesListPane.setLayout(null);

        // The nested getiSeriesListPane calls return the panel assigned above instead of
        // recursing. Adding the scroll pane also builds the table through getJScrollPane1.
        getiSeriesListPane().add(getJScrollPane1(), getJScrollPane1().getName());
        getiSeriesListPane().add(getJLabel1(), getJLabel1().getName());
        getiSeriesListPane().add(getJLabel2(), getJLabel2().getName());
        getiSeriesListPane().add(getJLabel3(), getJLabel3().getName());
        getiSeriesListPane().add(getJLabel4(), getJLabel4().getName());
        getiSeriesListPane().add(getJLabel5(), getJLabel5().getName());
        getiSeriesListPane().add(getJLabel6(), getJLabel6().getName());
        getiSeriesListPane().add(getJLabel7(), getJLabel7().getName());
        getiSeriesListPane().add(getJLabel8(), getJLabel8().getName());
        getiSeriesListPane().add(getJLabel9(), getJLabel9().getName());
        getiSeriesListPane().add(getComboBoxServer(), getComboBoxServer().getName());
        getiSeriesListPane().add(getComboBoxLibrary(), getComboBoxLibrary().getName());
        getiSeriesListPane().add(getTextFieldFile(), getTextFieldFile().getName());
        getiSeriesListPane().add(getTextFieldMember(), getTextFieldMember().getName());
        getiSeriesListPane().add(getComboBoxMemberType(), getComboBoxMemberType().getName());
        getiSeriesListPane().add(getComboBoxObjectType(), getComboBoxObjectType().getName());
        getiSeriesListPane().add(getTextFieldWholeFilter(), getTextFieldWholeFilter().getName());
        getiSeriesListPane().add(getButtonGo(), getButtonGo().getName());
        getiSeriesListPane().add(getButtonWhite(), getButtonWhite().getName());
        getiSeriesListPane().add(getButtonGreen(), getButtonGreen().getName());
        getiSeriesListPane().add(getButtonClose(), getButtonClose().getName());

      } catch (Throwable e) {

        handleException(e);

      };

    }

    return ivjiSeriesListPane;

  }

  //=====================================================================

  /**
   * Return the JFrameContentPane property value.
   * @return javax.swing.JPanel
   */
  private JPanel getJFrameContentPane()
  {
    if (ivjJFrameContentPane == null)
    {
      try
      {
        ivjJFrameContentPane = new JPanel();
        ivjJFrameContentPane.setName("JFrameContentPane");
        ivjJFrameContentPane.setLayout(new BorderLayout());
        // The list panel fills the frame's center region; the nested getter returns the panel
        // already assigned above.
        getJFrameContentPane().add(getiSeriesListPane(), "Center");

      }
      catch (Throwable e) {

        handleException(e);

      }

    }
    return ivjJFrameContentPane;

  }

  //=====================================================================

  private JLabel getJLabel1()
  {

    if (ivjJLabel1 == null)
    {
      try {

        ivjJLabel1 = new JLabel();
        ivjJLabel1.setName("JLabel1");
        ivjJLabel1.setText("iSeries Name");
        ivjJLabel1.setBounds(38, 49, 90, 14);

      } catch (Throwable e) {

        handleException(e);

      };

    }

    return ivjJLabel1;

  }

  //=====================================================================

  private JLabel getJLabel2()
  {

    if (ivjJLabel2 == null)
    {
      try {

        ivjJLabel2 = new JLabel();
        ivjJLabel2.setName("JLabel2");
        ivjJLabel2.setText("Library");
        ivjJLabel2.setBounds(38, 69, 90, 14);

      } catch (Throwable e) {

        handleException(e);

      };

    }
    return ivjJLabel2;

  }

  //=====================================================================

  private JLabel getJLabel3()
  {

    if (ivjJLabel3 == null)
    {
      try {

        ivjJLabel3 = new JLabel();
        ivjJLabel3.setName("JLabel3");
        ivjJLabel3.setText("File Name");
        ivjJLabel3.setBounds(38, 90, 90, 14);

      } catch (Throwable e) {

        handleException(e);

      };

    }

    return ivjJLabel3;

  }

  //=====================================================================

  private JLabel getJLabel4()
  {

    if (ivjJLabel4 == null)
    {
      try {

        ivjJLabel4 = new JLabel();
        ivjJLabel4.setName("JLabel4");
        ivjJLabel4.setText("Member Types");
        ivjJLabel4.setBounds(38, 135, 90, 14);

      } catch (Throwable e) {

        handleException(e);

      };

    }

    return ivjJLabel4;

  }

  //=====================================================================

  private JLabel getJLabel5()
  {

    if (ivjJLabel5 == null)
    {
      try {

        ivjJLabel5 = new JLabel();
        ivjJLabel5.setName("JLabel5");
        ivjJLabel5.setText("Member Name");
        ivjJLabel5.setBounds(38, 112, 90, 14);

      } catch (Throwable e) {

        handleException(e);

      };

    }

    return ivjJLabel5;

  }

  //=====================================================================

  private JLabel getJLabel6()
  {

    if (ivjJLabel6 == null)
    {
      try {

        ivjJLabel6 = new JLabel();
        ivjJLabel6.setName("JLabel6");
        ivjJLabel6.setText("Search Filter, Found");
        ivjJLabel6.setBounds(343, 136, 144, 14);

      } catch (Throwable e) {

        handleException(e);

      };

    }

    return ivjJLabel6;

  }

  //=====================================================================

  private JLabel getJLabel7()
  {

    if (ivjJLabel7 == null)
    {
      try {

        ivjJLabel7 = new JLabel();
        ivjJLabel7.setName("JLabel7");
	    	ivjJLabel7.setFont(new Font("Arial", Font.BOLD, 36));
        ivjJLabel7.setText("MEMBER LIST Searches for iSeries DEMO");
        ivjJLabel7.setBounds(39, 9, 729, 34);

      } catch (Throwable e) {

        handleException(e);

      };

    }

    return ivjJLabel7;

  }

  //=====================================================================

  private JLabel getJLabel8()
  {

    if (ivjJLabel8 == null)
    {
      try {

        ivjJLabel8 = new JLabel();
        ivjJLabel8.setName("JLabel8");
        ivjJLabel8.setText("File Types");
        ivjJLabel8.setBounds(38, 158, 83, 14);

      } catch (Throwable e) {

        handleException(e);

      };

    }

    return ivjJLabel8;

  }

  //=====================================================================

  private JLabel getJLabel9()
  {

    if (ivjJLabel9 == null)
    {
      try {

        ivjJLabel9 = new JLabel();
        ivjJLabel9.setName("JLabel9");
        ivjJLabel9.setText("0");
        ivjJLabel9.setBounds(460, 136, 144, 14);

      } catch (Throwable e) {

        handleException(e);

      };

    }

    return ivjJLabel9;

  }

  //=====================================================================

  /**
   * Return the JScrollPane1 property value.
   * @return javax.swing.JScrollPane
   */
  private JScrollPane getJScrollPane1()
  {
    if (ivjJScrollPane1 == null)
    {
      try
      {
        ivjJScrollPane1 = new JScrollPane();
        ivjJScrollPane1.setName("JScrollPane1");
        // Both scroll bars are always shown, so the viewport size does not change when the row
        // count or column widths do.
        ivjJScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        ivjJScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        ivjJScrollPane1.setBounds(38, 179, 724, 357);
        // The nested getter returns the pane assigned above. getScrollPaneTable in turn calls
        // getJScrollPane1, which by then returns this pane, so the table and its header end up in
        // the same scroll pane.
        getJScrollPane1().setViewportView(getScrollPaneTable());

      }
      catch (Throwable e)
      {

        handleException(e);

      }

    }
    return ivjJScrollPane1;

  }

  //=====================================================================

  /**
   * Return the ScrollPaneTable property value.
   * @return javax.swing.JTable
   */
  private JTable getScrollPaneTable()
  {
    if (ivjScrollPaneTable == null)
    {
      try
      {
        ivjScrollPaneTable = new JTable();
        ivjScrollPaneTable.setName("ScrollPaneTable");
        // Puts the table's header in the scroll pane's column header area, so it stays visible
        // above the rows while scrolling.
        getJScrollPane1().setColumnHeaderView(ivjScrollPaneTable.getTableHeader());
        ivjScrollPaneTable.setBounds(0, 0, 200, 200);

      }

      catch (Throwable e) {

        handleException(e);

      }

    }

    return ivjScrollPaneTable;

  }

  //=====================================================================

  private JTextField getTextFieldFile()
  {

    if (TextFieldFile == null)
    {
      try {

        TextFieldFile = new JTextField();
        TextFieldFile.setName("TextFieldFile");
        // Starts as "*", which step two passes as the file name when the user types nothing.
        TextFieldFile.setText("*");
        TextFieldFile.setBounds(126, 88, 130, 23);

      } catch (Throwable e) {

        handleException(e);

      };

    }

    return TextFieldFile;

  }

  //=====================================================================

  private JTextField getTextFieldMember()
  {

    if (TextFieldMember == null)
    {
      try {

        TextFieldMember = new JTextField();
        TextFieldMember.setName("TextFieldMember");
        TextFieldMember.setText("*");
        TextFieldMember.setBounds(126, 110, 130, 23);

      } catch (Throwable e) {

        handleException(e);

      };

    }
    return TextFieldMember;

  }

  //=====================================================================

  private JTextField getTextFieldWholeFilter()
  {

    if (TextFieldWholeFilter == null)
    {
      try {

        TextFieldWholeFilter = new JTextField();
        TextFieldWholeFilter.setName("TextFieldWholeFilter");
        TextFieldWholeFilter.setBounds(343, 153, 418, 20);
      	// Output only: the user cannot edit it, and the code writes either the filter text or an
      	// error message into it.
      	TextFieldWholeFilter.setEditable(false);

      } catch (Throwable e) {

        handleException(e);

      };

    }
    return TextFieldWholeFilter;

  }

  //=====================================================================

  private void handleException(Throwable exception) {

    // handle exception

    String msgText = exception.getMessage();
    // The raw message goes to standard output first, even when it is null.
    System.out.println(msgText);
    if (msgText == null)
    { // we do not always get good error messages, so lets not show "null"
      // Many failures here carry no message, so a fixed text replaces null on screen.
      msgText = "CANCELED - NO LIST RETURNED";
    }
		getTextFieldWholeFilter().setText(msgText);
    // Red background and white text mark an error; only a successful step three resets these
    // colours.
    getTextFieldWholeFilter().setBackground(Color.red);
    getTextFieldWholeFilter().setForeground(Color.white);

    // Beep the speaker and change the cursor to the default

    setCursor(new Cursor(Cursor.DEFAULT_CURSOR)); toolkit.beep();

  }

  //=====================================================================

  private void initConnections() throws java.lang.Exception {

    // Called once from initialize after the content pane is built, so these getters return the
    // buttons already placed on the panel.
    getButtonGo().addActionListener(ivjEventHandler);
    getButtonWhite().addActionListener(ivjEventHandler);
    getButtonGreen().addActionListener(ivjEventHandler);
    getButtonClose().addActionListener(ivjEventHandler);

  }

  //=====================================================================

  private void initialize() {

    try {

      setName("MemberList");
    	// Closing the window disposes it rather than exiting, which fires the windowClosed
    	// listener set in main.
    	setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
      setSize(798, 601);
      setTitle("MemberList");
      // Building the content pane first creates every widget through the getters; initConnections
      // then attaches listeners to those same instances.
      setContentPane(getJFrameContentPane());
      initConnections();

    } catch (Throwable e) {

      handleException(e);

    };

  }

  //=====================================================================

  /**
   * Starts the application.
   * @param args an array of command-line arguments
   */
  public static void main(java.lang.String[] args)
  {

    try
    {
      // The look and feel is set before the frame is constructed so that the new components use
      // it.
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      MemberList aMemberList;
      
      aMemberList = new MemberList();
      Toolkit.getDefaultToolkit().getScreenSize();

      aMemberList.addWindowListener(new WindowAdapter()
      {

        // Reached both by the window's close control and by the Close button's dispose call, and
        // ends the program in either case.
        public void windowClosed(WindowEvent e)
        {

          System.exit(0);

        }
      });

      aMemberList.setVisible(true);

    }
    catch (Throwable exception)
    {

      System.err.println("Exception occurred in main() of MemberList");
      exception.printStackTrace(System.out);

    }

  }

}
