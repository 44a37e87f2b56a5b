/*
 * Builds a Swing window that fetches lists from an iSeries server through six list beans and
 * prints each result into one shared output area. Every widget and bean is made by its own lazy
 * getter, so the constructor's call to initialize pulls the whole component tree into being
 * through getJContentPane and getJPanel. Each button handler follows the same path: give its bean
 * the connection from getAS400, wrap the paired text field's contents in a filter string, call
 * getList, then clear the output area and append one line per element. getAS400 caches one AS400
 * object keyed by the server, user and password fields, and builds a new one only when one of
 * those fields changes.
 */
package com.ibm.etools.iseries.examples.objectList.ve;

import com.ibm.as400.access.AS400;
import com.ibm.etools.iseries.comm.ISeriesListFields;
import com.ibm.etools.iseries.comm.ISeriesListIFS;
import com.ibm.etools.iseries.comm.ISeriesListLibraries;
import com.ibm.etools.iseries.comm.ISeriesListMembers;
import com.ibm.etools.iseries.comm.ISeriesListObjects;
import com.ibm.etools.iseries.comm.ISeriesListRecords;
import com.ibm.etools.iseries.comm.filters.ISeriesFieldFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesIFSFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesLibraryFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesMemberFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesRecordFilterString;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostFieldBasic;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostObjectBasic;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostObjectBrief;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostRecordBasic;

import java.awt.GridBagConstraints;
import java.beans.PropertyVetoException;
import java.util.List;

/**
 * A simple Java application that lets you retrieve lists of various types of
 * iSeries objects using the various List beans.
 */
public class AllListsSample extends javax.swing.JFrame
{
   /**
    * Root pane of the frame; getJContentPane fills it with the main panel in its centre.
    */
   private javax.swing.JPanel    jContentPane = null;

   /**
    * Main panel that holds the description, the server settings, every filter field with its
    * button, and the output area.
    */
   private javax.swing.JPanel    jPanel        = null;

   private javax.swing.JTextField jTextField    = null;

   private javax.swing.JButton   jButton        = null;

   /**
    * Member list bean; its getter sets the system when it is created, and the Member List handler
    * sets it again on every click.
    */
   private ISeriesListMembers    iSeriesListMembers = null;

   /**
    * Connection object cached by getAS400; it stays null until the first list request and is
    * replaced whenever the server, user or password text changes.
    */
   private AS400                 aS400          = null;

   /**
    * Trimmed server name that aS400 was last built from; getAS400 compares it to the field
    * ignoring case.
    */
   private String                server;

   /**
    * Trimmed user ID that aS400 was last built from; compared ignoring case.
    */
   private String                userID;

   /**
    * Trimmed password that aS400 was last built from; unlike the other two it must match exactly,
    * case included.
    */
   private String                pwd;

   private javax.swing.JScrollPane jScrollPane   = null;

   /**
    * Output area shared by all six buttons; each successful request replaces its contents, and
    * each failure replaces them with the exception text.
    */
   private javax.swing.JTextArea jTextArea       = null;

   /**
    * Filter text for the Record List button.
    */
   private javax.swing.JTextField jTextField1   = null;

   /**
    * Filter text for the Object list button.
    */
   private javax.swing.JTextField jTextField2   = null;

   /**
    * Filter text for the Member List button.
    */
   private javax.swing.JTextField jTextField3   = null;

   /**
    * Filter text for the IFS List button.
    */
   private javax.swing.JTextField jTextField4   = null;

   /**
    * Filter text for the Fields List button.
    */
   private javax.swing.JTextField jTextField5   = null;

   private javax.swing.JButton   jButton1       = null;

   private javax.swing.JButton   jButton2       = null;

   private javax.swing.JPanel    jPanel1       = null;

   private javax.swing.JLabel    jLabel        = null;

   /**
    * Server name input read by getAS400.
    */
   private javax.swing.JTextField jTextField6   = null;

   /**
    * User ID input read by getAS400.
    */
   private javax.swing.JTextField jTextField7   = null;

   /**
    * Password input read by getAS400 through getPassword.
    */
   private javax.swing.JPasswordField jPasswordField = null;

   private javax.swing.JButton   jButton3       = null;

   private javax.swing.JButton   jButton4       = null;

   private javax.swing.JButton   jButton5       = null;

   private com.ibm.etools.iseries.comm.ISeriesListIFS iSeriesListIFS = null;

   private com.ibm.etools.iseries.comm.ISeriesListLibraries iSeriesListLibraries = null;

   private com.ibm.etools.iseries.comm.ISeriesListObjects iSeriesListObjects = null;

   private com.ibm.etools.iseries.comm.ISeriesListRecords iSeriesListRecords = null;

   private com.ibm.etools.iseries.comm.ISeriesListFields iSeriesListFields = null;

   /**
    * Fixed description text shown at the top of the window.
    */
   private javax.swing.JTextArea jTextArea1 = null;

   /**
    * This method initializes jPanel
    * 
    * @return javax.swing.JPanel
    */
   private javax.swing.JPanel getJPanel()
   {
      // Built once; later calls return the same panel with its children already added.
      if (jPanel == null)
      {
         java.awt.GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
         java.awt.GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
         java.awt.GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
         java.awt.GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
         java.awt.GridBagConstraints gridBagConstraints24 = new GridBagConstraints();
         java.awt.GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
         java.awt.GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
         java.awt.GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
         java.awt.GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
         java.awt.GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
         java.awt.GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
         java.awt.GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
         java.awt.GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
         java.awt.GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
         java.awt.GridBagConstraints gridBagConstraints = new GridBagConstraints();
         jPanel = new javax.swing.JPanel();
         jPanel.setLayout(new java.awt.GridBagLayout());
         // Column 0 holds the filter text fields, which stretch because of weightx 1; column 1
         // holds the buttons, which keep their preferred width. Rows 4, 5 and 10 get no component,
         // and GridBagLayout gives an empty row no height, so those gaps in the numbering do not
         // show on screen.
         gridBagConstraints20.gridx = 0;
         gridBagConstraints20.gridy = 6;
         gridBagConstraints20.weightx = 1.0D;
         gridBagConstraints20.fill = java.awt.GridBagConstraints.HORIZONTAL;
         gridBagConstraints16.gridx = 1;
         gridBagConstraints16.gridy = 6;
         gridBagConstraints16.fill = java.awt.GridBagConstraints.BOTH;
         // The output scroll pane in row 11 is the only cell with weighty 1, so it takes all extra
         // height when the window grows; gridwidth 2 spans both columns.
         gridBagConstraints18.gridx = 0;
         gridBagConstraints18.gridy = 11;
         gridBagConstraints18.weightx = 1.0D;
         gridBagConstraints18.weighty = 1.0D;
         gridBagConstraints18.fill = java.awt.GridBagConstraints.BOTH;
         gridBagConstraints18.gridwidth = 2;
         gridBagConstraints23.gridx = 0;
         gridBagConstraints23.gridy = 9;
         gridBagConstraints23.weightx = 1.0D;
         gridBagConstraints23.fill = java.awt.GridBagConstraints.HORIZONTAL;
         gridBagConstraints24.gridx = 0;
         gridBagConstraints24.gridy = 8;
         gridBagConstraints24.weightx = 1.0D;
         gridBagConstraints24.fill = java.awt.GridBagConstraints.HORIZONTAL;
         gridBagConstraints25.gridx = 0;
         gridBagConstraints25.gridy = 7;
         gridBagConstraints25.weightx = 1.0D;
         gridBagConstraints25.fill = java.awt.GridBagConstraints.HORIZONTAL;
         gridBagConstraints9.gridx = 0;
         gridBagConstraints9.gridy = 3;
         gridBagConstraints9.weightx = 1.0D;
         gridBagConstraints9.fill = java.awt.GridBagConstraints.HORIZONTAL;
         gridBagConstraints8.gridx = 0;
         gridBagConstraints8.gridy = 2;
         gridBagConstraints8.weightx = 1.0D;
         gridBagConstraints8.fill = java.awt.GridBagConstraints.HORIZONTAL;
         gridBagConstraints7.gridx = 1;
         gridBagConstraints7.gridy = 9;
         gridBagConstraints7.fill = java.awt.GridBagConstraints.BOTH;
         gridBagConstraints6.gridx = 1;
         gridBagConstraints6.gridy = 8;
         gridBagConstraints6.fill = java.awt.GridBagConstraints.BOTH;
         // The server settings panel fills row 1 across both columns.
         gridBagConstraints5.gridx = 0;
         gridBagConstraints5.gridy = 1;
         gridBagConstraints5.fill = java.awt.GridBagConstraints.HORIZONTAL;
         gridBagConstraints5.gridwidth = 2;
         gridBagConstraints3.gridx = 1;
         gridBagConstraints3.gridy = 7;
         gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
         gridBagConstraints2.gridx = 1;
         gridBagConstraints2.gridy = 3;
         gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
         gridBagConstraints1.gridx = 1;
         gridBagConstraints1.gridy = 2;
         gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
         // Description text in row 0 across both columns; weighty 0 keeps it at its preferred
         // height so the output area gets the spare space.
         gridBagConstraints.weightx = 1.0D;
         gridBagConstraints.weighty = 0.0D;
         gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
         gridBagConstraints.gridx = 0;
         gridBagConstraints.gridy = 0;
         gridBagConstraints.gridwidth = 2;
         jPanel.setBorder(javax.swing.BorderFactory
               .createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
         // Each filter field shares a row with its button: fields list in row 2, IFS in row 3,
         // libraries in row 6, members in row 7, objects in row 8, records in row 9.
         jPanel.add(getJPanel1(), gridBagConstraints5);
         jPanel.add(getJTextField(), gridBagConstraints20);
         jPanel.add(getJButton(), gridBagConstraints16);
         jPanel.add(getJScrollPane(), gridBagConstraints18);
         jPanel.add(getJTextField1(), gridBagConstraints23);
         jPanel.add(getJTextField2(), gridBagConstraints24);
         jPanel.add(getJTextField3(), gridBagConstraints25);
         jPanel.add(getJTextField4(), gridBagConstraints9);
         jPanel.add(getJTextField5(), gridBagConstraints8);
         jPanel.add(getJButton1(), gridBagConstraints7);
         jPanel.add(getJButton2(), gridBagConstraints6);
         jPanel.add(getJButton3(), gridBagConstraints3);
         jPanel.add(getJButton4(), gridBagConstraints2);
         jPanel.add(getJButton5(), gridBagConstraints1);
         jPanel.add(getJTextArea1(), gridBagConstraints);
      }
      return jPanel;
   }

   /**
    * This method initializes jTextField
    * 
    * @return javax.swing.JTextField
    */
   private javax.swing.JTextField getJTextField()
   {
      if (jTextField == null)
      {
         jTextField = new javax.swing.JTextField();
         // Filter for the Library List button; the default matches library names starting with A.
         jTextField.setText("A*");
      }
      return jTextField;
   }

   /**
    * This method initializes jButton
    * 
    * @return javax.swing.JButton
    */
   private javax.swing.JButton getJButton()
   {
      if (jButton == null)
      {
         jButton = new javax.swing.JButton();
         jButton.setText("Library List");
         // Lists libraries that match the filter field and prints one per line.
         jButton.addActionListener(new java.awt.event.ActionListener()
         {
            public void actionPerformed(java.awt.event.ActionEvent e)
            {
               try
               {
                  // Setting the system on every click hands the bean whatever getAS400 returns
                  // now, which is a new object if the server, user or password fields changed
                  // since the last request.
                  getISeriesListLibraries().setSystem(getAS400());
                  // The field text goes to the filter string exactly as typed, without trimming.
                  List l = getISeriesListLibraries().getList(
                        new ISeriesLibraryFilterString(getJTextField().getText()));
                  // Clearing happens only after getList returns, so a successful call replaces the
                  // old output and an empty list leaves the area blank.
                  getJTextArea().setText("");
                  for (int i = 0; i < l.size(); i++)
                  {
                     // Each element is cast to the object interface and printed with toString,
                     // ending in CR LF; an element of any other type raises ClassCastException,
                     // which the catch below reports.
                     getJTextArea().append(((IISeriesHostObjectBasic)l.get(i)).toString()
                           + "\r\n");
                  }
               }
               catch (Exception e2)
               {
                  // Any exception, whether from connecting, filtering or casting, replaces the
                  // whole output with its toString, and the stack trace goes to standard error.
                  getJTextArea().setText("Exception: " + e2);
                  e2.printStackTrace();
               }

            }
         });
      }
      return jButton;
   }

   /**
    * This method initializes iSeriesListMembers
    * 
    * @return com.ibm.etools.iseries.comm.ISeriesListMembers
    */
   private ISeriesListMembers getISeriesListMembers()
   {
      // Created once and kept for every later member request.
      if (iSeriesListMembers == null)
      {
         iSeriesListMembers = new ISeriesListMembers();
         // Sets the system at creation; this calls getAS400, so the connection object is built
         // here if it does not yet exist.
         iSeriesListMembers.setSystem(getAS400());
      }
      return iSeriesListMembers;
   }

   /**
    * This method initializes aS400
    * 
    * @return com.ibm.as400.access.AS400
    */
   private AS400 getAS400()
   {
      // The null test comes first so that on the first call the still-null server, userID and pwd
      // fields are never dereferenced. Server and user ID match when they are equal ignoring case
      // after trimming; the password must be equal after trimming. For example, a stored server
      // SYSA and field text " sysa " trims to sysa, compareToIgnoreCase gives 0, and the cached
      // object is reused; changing the case of one password letter builds a new one.
      if (aS400 == null || server.compareToIgnoreCase(getJTextField6().getText().trim()) != 0
            || userID.compareToIgnoreCase(getJTextField7().getText().trim()) != 0
            || !pwd.equals(new String(getJPasswordField().getPassword()).trim()))
      {
         // The new values are stored before the object is built, so the next call compares against
         // exactly what this object was given.
         server = getJTextField6().getText().trim();
         userID = getJTextField7().getText().trim();
         pwd = new String(getJPasswordField().getPassword()).trim();
         // A fresh object is made instead of changing the cached one; each bean gets it the next
         // time its handler calls setSystem.
         aS400 = new AS400();
         try
         {
            // setSystemName and setUserId declare PropertyVetoException; a throw from
            // setSystemName skips setUserId, the trace is printed, and the object still gets the
            // password and is cached and returned.
            aS400.setSystemName(server);
            aS400.setUserId(userID);
         }
         catch (PropertyVetoException e)
         {
            e.printStackTrace();
         }
         aS400.setPassword(pwd);
      }
      return aS400;
   }

   /**
    * This method initializes jScrollPane
    * 
    * @return javax.swing.JScrollPane
    */
   private javax.swing.JScrollPane getJScrollPane()
   {
      if (jScrollPane == null)
      {
         jScrollPane = new javax.swing.JScrollPane();
         // The output area sits inside a scroll pane so long lists can be scrolled.
         jScrollPane.setViewportView(getJTextArea());
      }
      return jScrollPane;
   }

   /**
    * This method initializes jTextArea
    * 
    * @return javax.swing.JTextArea
    */
   private javax.swing.JTextArea getJTextArea()
   {
      if (jTextArea == null)
      {
         jTextArea = new javax.swing.JTextArea();
         // Disabled as well as read-only, so it accepts no input and only shows results.
         jTextArea.setEnabled(false);
         jTextArea.setEditable(false);
         jTextArea
               .setToolTipText("This TextArea displays the list, or error, resulting from the last attempt to retrieve a list.");
      }
      return jTextArea;
   }

   /**
    * This method initializes jTextField1
    * 
    * @return javax.swing.JTextField
    */
   private javax.swing.JTextField getJTextField1()
   {
      if (jTextField1 == null)
      {
         jTextField1 = new javax.swing.JTextField();
         // Default filter for the Record List button; the whole text, options included, is passed
         // to ISeriesRecordFilterString.
         jTextField1.setText("ADTSLAB/* RCDNAME(*) OBJTYPE(*FILE:PF-DTA)");
      }
      return jTextField1;
   }

   /**
    * This method initializes jTextField2
    * 
    * @return javax.swing.JTextField
    */
   private javax.swing.JTextField getJTextField2()
   {
      if (jTextField2 == null)
      {
         jTextField2 = new javax.swing.JTextField();
         // Default filter for the Object list button, passed whole to ISeriesObjectFilterString.
         jTextField2.setText("ADTSLAB/* OBJTYPE(*FILE:PF-DTA)");
      }
      return jTextField2;
   }

   /**
    * This method initializes jTextField3
    * 
    * @return javax.swing.JTextField
    */
   private javax.swing.JTextField getJTextField3()
   {
      if (jTextField3 == null)
      {
         jTextField3 = new javax.swing.JTextField();
         // Default filter for the Member List button, passed whole to ISeriesMemberFilterString.
         jTextField3.setText("ADTSLAB/QCL*(*ALL) MBRTYPE(*ALL) OBJTYPE(*FILE:PF-SRC)");
      }
      return jTextField3;
   }

   /**
    * This method initializes jTextField4
    * 
    * @return javax.swing.JTextField
    */
   private javax.swing.JTextField getJTextField4()
   {
      if (jTextField4 == null)
      {
         jTextField4 = new javax.swing.JTextField();
         // Default path filter for the IFS List button, passed to ISeriesIFSFilterString.
         jTextField4.setText("/QIBM/ProdData/h*");
      }
      return jTextField4;
   }

   /**
    * This method initializes jTextField5
    * 
    * @return javax.swing.JTextField
    */
   private javax.swing.JTextField getJTextField5()
   {
      if (jTextField5 == null)
      {
         jTextField5 = new javax.swing.JTextField();
         // Default filter for the Fields List button; the trailing space is passed along, since
         // the handler does not trim.
         jTextField5.setText("ADTSLAB/PRODUCT RCDNAME(PRODUC1) ");
      }
      return jTextField5;
   }

   /**
    * This method initializes jButton1
    * 
    * @return javax.swing.JButton
    */
   private javax.swing.JButton getJButton1()
   {
      if (jButton1 == null)
      {
         jButton1 = new javax.swing.JButton();
         jButton1.setText("Record List");
         // Lists records that match the record filter field.
         jButton1.addActionListener(new java.awt.event.ActionListener()
         {
            public void actionPerformed(java.awt.event.ActionEvent e)
            {
               try
               {
                  // Supplies the current connection on each click, because the record bean is
                  // created without one.
                  getISeriesListRecords().setSystem(getAS400());
                  List l = getISeriesListRecords().getList(
                        new ISeriesRecordFilterString(getJTextField1().getText()));
                  getJTextArea().setText("");
                  for (int i = 0; i < l.size(); i++)
                  {
                     // Each record prints as its file and name joined by a colon, so a record
                     // named R in file F gives F:R.
                     getJTextArea().append(((IISeriesHostRecordBasic)l.get(i)).getFile() + ":"
                           + ((IISeriesHostRecordBasic)l.get(i)).getName() + "\r\n");
                  }
               }
               catch (Exception e2)
               {
                  getJTextArea().setText("Exception: " + e2);
                  e2.printStackTrace();
               }

            }
         });
      }
      return jButton1;
   }

   /**
    * This method initializes jButton2
    * 
    * @return javax.swing.JButton
    */
   private javax.swing.JButton getJButton2()
   {
      if (jButton2 == null)
      {
         jButton2 = new javax.swing.JButton();
         jButton2.setText("Object list");
         // Lists objects that match the object filter field and prints each with toString.
         jButton2.addActionListener(new java.awt.event.ActionListener()
         {
            public void actionPerformed(java.awt.event.ActionEvent e)
            {
               try
               {
                  // Supplies the current connection on each click, because the object bean is
                  // created without one.
                  getISeriesListObjects().setSystem(getAS400());
                  List l = getISeriesListObjects().getList(
                        new ISeriesObjectFilterString(getJTextField2().getText()));
                  getJTextArea().setText("");
                  for (int i = 0; i < l.size(); i++)
                  {
                     getJTextArea()
                           .append(((IISeriesHostObjectBasic)l.get(i)).toString() + "\r\n");
                  }
               }
               catch (Exception e2)
               {
                  getJTextArea().setText("Exception: " + e2);
                  e2.printStackTrace();
               }

            }
         });
      }
      return jButton2;
   }

   /**
    * This method initializes jPanel1
    * 
    * @return javax.swing.JPanel
    */
   private javax.swing.JPanel getJPanel1()
   {
      if (jPanel1 == null)
      {
         // The label has no getter of its own, so it is created here together with the panel.
         jLabel = new javax.swing.JLabel();
         java.awt.GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
         java.awt.GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
         java.awt.GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
         java.awt.GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
         jPanel1 = new javax.swing.JPanel();
         jPanel1.setLayout(new java.awt.GridBagLayout());
         jLabel.setText("iSeries / userID /password:");
         // Only the anchor is set, so gridx and gridy stay RELATIVE; because the label is added
         // first, it lands in column 0 of row 0 at its preferred size, pinned to the top left.
         gridBagConstraints7.anchor = GridBagConstraints.NORTHWEST;
         // The server, user ID and password inputs sit in columns 1 to 3, each with weightx 1, so
         // they share the extra width equally.
         gridBagConstraints9.gridx = 1;
         gridBagConstraints9.gridy = 0;
         gridBagConstraints9.weightx = 1.0D;
         gridBagConstraints9.fill = java.awt.GridBagConstraints.HORIZONTAL;
         gridBagConstraints10.gridx = 2;
         gridBagConstraints10.gridy = 0;
         gridBagConstraints10.weightx = 1.0D;
         gridBagConstraints10.fill = java.awt.GridBagConstraints.HORIZONTAL;
         gridBagConstraints8.gridx = 3;
         gridBagConstraints8.gridy = 0;
         gridBagConstraints8.weightx = 1.0D;
         gridBagConstraints8.fill = java.awt.GridBagConstraints.HORIZONTAL;
         // Titled border that groups the three connection inputs.
         jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(null,
               "iSeries server configuration ", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
               javax.swing.border.TitledBorder.DEFAULT_POSITION, null, null));
         jPanel1.setToolTipText("Enter iSeries server values here");
         jPanel1.add(jLabel, gridBagConstraints7);
         jPanel1.add(getJTextField6(), gridBagConstraints9);
         jPanel1.add(getJTextField7(), gridBagConstraints10);
         jPanel1.add(getJPasswordField(), gridBagConstraints8);
      }
      return jPanel1;
   }

   /**
    * This method initializes jTextField6
    * 
    * @return javax.swing.JTextField
    */
   private javax.swing.JTextField getJTextField6()
   {
      if (jTextField6 == null)
      {
         jTextField6 = new javax.swing.JTextField();
         // Default server name; getAS400 trims it before use.
         jTextField6.setText("MyiSeries");
         jTextField6.setToolTipText("Enter your iSeries server name");
      }
      return jTextField6;
   }

   /**
    * This method initializes jTextField7
    * 
    * @return javax.swing.JTextField
    */
   private javax.swing.JTextField getJTextField7()
   {
      if (jTextField7 == null)
      {
         jTextField7 = new javax.swing.JTextField();
         // Default user ID; getAS400 trims it before use.
         jTextField7.setText("MyID");
         jTextField7.setToolTipText("User ID");
      }
      return jTextField7;
   }

   /**
    * This method initializes jPasswordField
    * 
    * @return javax.swing.JPasswordField
    */
   private javax.swing.JPasswordField getJPasswordField()
   {
      if (jPasswordField == null)
      {
         jPasswordField = new javax.swing.JPasswordField();
         // Default password text; getAS400 reads it through getPassword and trims it.
         jPasswordField.setText("MyPwd");
         jPasswordField.setToolTipText("Password");
      }
      return jPasswordField;
   }

   /**
    * This method initializes jButton3
    * 
    * @return javax.swing.JButton
    */
   private javax.swing.JButton getJButton3()
   {
      if (jButton3 == null)
      {
         jButton3 = new javax.swing.JButton();
         jButton3.setText("Member List");
         jButton3.addActionListener(new java.awt.event.ActionListener()
         {
            // Lists source members that match the member filter field and prints each with
            // toString.
            public void actionPerformed(java.awt.event.ActionEvent e)
            {
               try
               {
                  // Sets the system again on each click so that a changed connection reaches the
                  // member bean.
                  getISeriesListMembers().setSystem(getAS400());
                  List l = getISeriesListMembers().getList(
                        new ISeriesMemberFilterString(getJTextField3().getText()));
                  getJTextArea().setText("");
                  for (int i = 0; i < l.size(); i++)
                  {
                     getJTextArea()
                           .append(((IISeriesHostObjectBasic)l.get(i)).toString() + "\r\n");
                  }
               }
               catch (Exception e2)
               {
                  getJTextArea().setText("Exception: " + e2);
                  e2.printStackTrace();
               }

            }
         });
      }
      return jButton3;
   }

   /**
    * This method initializes jButton4
    * 
    * @return javax.swing.JButton
    */
   private javax.swing.JButton getJButton4()
   {
      if (jButton4 == null)
      {
         jButton4 = new javax.swing.JButton();
         jButton4.setText("IFS List");
         jButton4.addActionListener(new java.awt.event.ActionListener()
         {
            // Lists integrated file system entries that match the path filter field.
            public void actionPerformed(java.awt.event.ActionEvent e)
            {
               try
               {
                  getISeriesListIFS().setSystem(getAS400());
                  List l = getISeriesListIFS().getList(
                        new ISeriesIFSFilterString(getJTextField4().getText()));
                  getJTextArea().setText("");
                  for (int i = 0; i < l.size(); i++)
                  {
                     // IFS entries are cast to the brief interface, not the basic one the other
                     // object lists use, before toString.
                     getJTextArea()
                           .append(((IISeriesHostObjectBrief)l.get(i)).toString() + "\r\n");
                  }
               }
               catch (Exception e2)
               {
                  getJTextArea().setText("Exception: " + e2);
                  e2.printStackTrace();
               }

            }
         });
      }
      return jButton4;
   }

   /**
    * This method initializes jButton5
    * 
    * @return javax.swing.JButton
    */
   private javax.swing.JButton getJButton5()
   {
      if (jButton5 == null)
      {
         jButton5 = new javax.swing.JButton();
         jButton5.setText("Fields List");
         jButton5.addActionListener(new java.awt.event.ActionListener()
         {
            // Lists the fields of the file named in the field filter and prints each field's
            // internal name.
            public void actionPerformed(java.awt.event.ActionEvent e)
            {
               try
               {
                  // Sets the system again on each click, replacing the one given when the bean was
                  // created.
                  getISeriesListFields().setSystem(getAS400());
                  List l = getISeriesListFields().getList(
                        new ISeriesFieldFilterString(getJTextField5().getText()));
                  getJTextArea().setText("");
                  for (int i = 0; i < l.size(); i++)
                  {
                     getJTextArea().append(
                           ((IISeriesHostFieldBasic)l.get(i)).getInternalName() + "\r\n");
                  }
               }
               catch (Exception e2)
               {
                  // Same error handling as the other buttons: the whole output becomes the
                  // exception text and the trace goes to standard error.
                  getJTextArea().setText("Exception:" + e2);
                  e2.printStackTrace();
               }

            }
         });
      }
      return jButton5;
   }

   /**
    * This method initializes iSeriesListIFS
    * 
    * @return com.ibm.etools.iseries.comm.ISeriesListIFS
    */
   private ISeriesListIFS getISeriesListIFS()
   {
      if (iSeriesListIFS == null)
      {
         // Created without a system; the IFS handler sets it before each request.
         iSeriesListIFS = new ISeriesListIFS();
      }
      return iSeriesListIFS;
   }

   /**
    * This method initializes iSeriesListLibraries
    * 
    * @return com.ibm.etools.iseries.comm.ISeriesListLibraries
    */
   private ISeriesListLibraries getISeriesListLibraries()
   {
      if (iSeriesListLibraries == null)
      {
         // Created without a system; the Library List handler sets it before each request.
         iSeriesListLibraries = new ISeriesListLibraries();
      }
      return iSeriesListLibraries;
   }

   /**
    * This method initializes iSeriesListObjects
    * 
    * @return com.ibm.etools.iseries.comm.ISeriesListObjects
    */
   private ISeriesListObjects getISeriesListObjects()
   {
      if (iSeriesListObjects == null)
      {
         // Created without a system; the Object list handler sets it before each request.
         iSeriesListObjects = new ISeriesListObjects();
      }
      return iSeriesListObjects;
   }

   /**
    * This method initializes iSeriesListRecords
    * 
    * @return com.ibm.etools.iseries.comm.ISeriesListRecords
    */
   private ISeriesListRecords getISeriesListRecords()
   {
      if (iSeriesListRecords == null)
      {
         iSeriesListRecords = new ISeriesListRecords();
         // The list type 2 is set once at creation and is passed to the bean unchanged.
         iSeriesListRecords.setListType(2);
      }
      return iSeriesListRecords;
   }

   /**
    * This method initializes iSeriesListFields
    * 
    * @return com.ibm.etools.iseries.comm.ISeriesListFields
    */
   private ISeriesListFields getISeriesListFields()
   {
      if (iSeriesListFields == null)
      {
         iSeriesListFields = new ISeriesListFields();
         // Sets the system at creation, which builds the connection through getAS400 if none
         // exists yet.
         iSeriesListFields.setSystem(getAS400());
         // The list type 15 is set once at creation and is passed to the bean unchanged.
         iSeriesListFields.setListType(15);
      }
      return iSeriesListFields;
   }

   /**
    * This method initializes jTextArea1
    * 
    * @return javax.swing.JTextArea
    */
   private javax.swing.JTextArea getJTextArea1()
   {
      if (jTextArea1 == null)
      {
         jTextArea1 = new javax.swing.JTextArea();
         // The explicit newline splits the description into two lines.
         jTextArea1
               .setText("This sample was built using the Java Visual Editor.\nIt makes use of the various List beans to retrieve lists of objects from the specified server.");
         // Read-only and disabled so the description cannot be edited or focused.
         jTextArea1.setEditable(false);
         jTextArea1.setEnabled(false);
         jTextArea1.setWrapStyleWord(true);
      }
      return jTextArea1;
   }

   /**
    * Starts the sample by creating the frame and showing it.
    */
   public static void main(String[] args)
   {
      final com.ibm.etools.iseries.examples.objectList.ve.AllListsSample thisClass = new com.ibm.etools.iseries.examples.objectList.ve.AllListsSample();
      // A JFrame only hides itself on close by default, so this listener calls System.exit to end
      // the JVM when the window is closed.
      thisClass.addWindowListener(new java.awt.event.WindowAdapter()
      {
         public void windowClosing(java.awt.event.WindowEvent e)
         {
            System.exit(0);
         }
      });
      thisClass.setVisible(true);
   }

   /**
    * This is the default constructor
    */
   public AllListsSample()
   {
      super();
      // initialize builds the full component tree through the lazy getters before the frame is
      // shown.
      initialize();
   }

   /**
    * This method initializes this
    */
   private void initialize()
   {
      // Sets a starting size of 600 by 400 and installs the content pane, which creates every
      // child component.
      this.setSize(600, 400);
      this.setContentPane(getJContentPane());
      this.setTitle("List Example, built using JVE");
   }

   /**
    * This method initializes jContentPane
    * 
    * @return javax.swing.JPanel
    */
   private javax.swing.JPanel getJContentPane()
   {
      if (jContentPane == null)
      {
         jContentPane = new javax.swing.JPanel();
         // BorderLayout lets the main panel in the centre fill the whole frame as it is resized.
         jContentPane.setLayout(new java.awt.BorderLayout());
         jContentPane.setPreferredSize(new java.awt.Dimension(600, 400));
         jContentPane.add(getJPanel(), java.awt.BorderLayout.CENTER);
      }
      return jContentPane;
   }

}
