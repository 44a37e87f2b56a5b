/*
 * Builds a Swing purchase form: an account-number field with an edit mask and a range check, a
 * five-row order table, a formatted total label and a bank-account combo box, all laid out on one
 * GridBagLayout panel. Prices, quantities and amounts are converted to longs in hundredths by
 * stringToLongValue and back to decimal text by longToDecimalString. Picking an item, or leaving a
 * quantity cell, rewrites that row's price and amount in itemModel and then calls
 * updateTotalAmount. updateTotalAmount sums the Amount column into totalAmt and writes a debit
 * message into L8, which the bank-account listener also rewrites. The constructor must call
 * createItemTable before the layout step, because that method creates scrollPane, totalAmt and
 * bankAcc.
 */
package com.ibm.etools.iseries.examples.jformatted.JFormattedBeans;

import com.ibm.etools.iseries.ui.AS400FieldModel;
import com.ibm.etools.iseries.ui.ComparisonRangeValidator;
import com.ibm.etools.iseries.ui.DataAttributes;
import com.ibm.etools.iseries.ui.EditcodeEditwordFormatter;
import com.ibm.etools.iseries.ui.EditmaskAttributes;
import com.ibm.etools.iseries.ui.JFormattedComboBox;
import com.ibm.etools.iseries.ui.JFormattedComboBoxCellEditor;
import com.ibm.etools.iseries.ui.JFormattedLabel;
import com.ibm.etools.iseries.ui.JFormattedLabelCellRenderer;
import com.ibm.etools.iseries.ui.JFormattedTable;
import com.ibm.etools.iseries.ui.JFormattedTableColumn;
import com.ibm.etools.iseries.ui.JFormattedTextField;
import com.ibm.etools.iseries.ui.JFormattedTextFieldCellEditor;
import com.ibm.etools.iseries.ui.UpperCaseDocument;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * This class demonstrates the use of JFormattedTextField, JFormattedComboBox,
 * JFormattedTable, JFormattedTableColumn, JFormattedLabelCellRenderer,
 * JFormattedTextFieldCellEditor, and JFormattedComboBoxCellEditor.
 *
 **/
public class JFormattedBeans extends JFrame
{
   /**
    * Table whose Item and Date columns get combo-box editors and whose other columns get formatted
    * field models in the setUp methods below.
    */
   private  JFormattedTable          itemTable;
   /**
    * Holds the cell values that both listeners read and write; columns 2, 3 and 4 are Price,
    * Quantity and Amount, and the listeners address them by those indexes.
    */
   private  DefaultTableModel        itemModel;
   private  JPanel                 panel1;
   private  JLabel                 h1;
   private  JLabel                 h2;
   private  JLabel                 h3;
   private  JLabel                 L4;
   private  JLabel                 L5;
   private  JLabel                 L6;
   private  JLabel                 L7;
   private  JLabel                 L8;
   private  JLabel                 lstatus;
   private  JFormattedTextField    accountNo;
   /**
    * Shows the order total; updateTotalAmount sets it from unformatted text, and its formatted
    * text is copied into the L8 message.
    */
   private  JFormattedLabel        totalAmt;
   private  JFormattedComboBox     bankAcc;
   private  JScrollPane            scrollPane;

   /**
    * Filled by createItemTable; a column stays null if its lookup or cast fails, and each setUp
    * method then returns without doing anything.
    */
   private  JFormattedTableColumn   itemColumn = null;
   private  JFormattedTableColumn   dateColumn =null;
   private  JFormattedTableColumn   priceColumn =null ;
   private  JFormattedTableColumn   quantityColumn =null;
   private  JFormattedTableColumn   amountColumn  =null;

   /**
    * These header names must match the strings passed to getColumn in createItemTable, or the
    * lookup fails.
    */
   final public String []         columnNames = {"Item","Shipping Date","Price","Quantity","Amount"};
   /**
    * Directory of the icon files: the working directory followed by the package path, so the
    * images are found only when the program runs from the source root.
    */
   String path1 = System.getProperty("user.dir") +
    System.getProperty("file.separator") +
    "com" +
    System.getProperty("file.separator") +
    "ibm" +
    System.getProperty("file.separator") +
    "etools" +
    System.getProperty("file.separator") +
    "iseries" +
    System.getProperty("file.separator") +
    "examples" +
    System.getProperty("file.separator") +
    "jformatted" +
    System.getProperty("file.separator") +
    "JFormattedBeans" +
    System.getProperty("file.separator") ;

   /**
    * Field initializers run in textual order, so path1 must be declared above this array, and this
    * array above data. The index of each icon is also its index into prices.
    */
   final public Icon []      items = {
                                        new ImageIcon(getToolkit().getImage(path1+"forsale1.gif")),
                                        new ImageIcon(getToolkit().getImage(path1+"book.gif")),
                                        new ImageIcon(getToolkit().getImage(path1+"sports.gif")),
                                        new ImageIcon(getToolkit().getImage(path1+"travel1.gif")),
                                  	     new ImageIcon(getToolkit().getImage(path1+"butnews1.gif")),
                                  	     new ImageIcon(getToolkit().getImage(path1+"None.gif"))
                                  	    };
   
   /**
    * The eight values offered by the Shipping Date combo-box editor.
    */
   public final String []   dates = { "09061999",
                                      "09201999",
                                      "10111999",
                                      "10251999",
                                      "11081999",
                                      "11221999",
                                      "12061999",
                                      "12201999"};

   /**
    * Price for each icon, matched by position; index 5 pairs with the last icon and the price "0".
    * Example: selecting the second icon puts "59.90" into the row.
    */
   public final String []   prices = { "100.00",
                                       "59.90",
                                       "154.90",
                                       "979.00",
                                       "1",
                                       "0"};
   
   /**
    * Five starting rows with the last icon, a zero price and quantity, and "0.00" as the amount.
    * updateTotalAmount loops over data.length, so the number of rows here fixes how many rows are
    * summed.
    */
   public Object [][]  data  = {   {items[5], "09061999", "0", "0", "0.00"},
                                   {items[5], "09061999", "0", "0", "0.00"},
                                   {items[5], "09061999", "0", "0", "0.00"},
                                   {items[5], "09061999", "0", "0", "0.00"},
                                   {items[5], "09061999", "0", "0", "0.00"}
                                 };
   /**
    * Ten-digit account values shown in the bank-account combo box.
    */
   private final String []  acc = { "0011238769",
                                    "4018274905",
                                    "9304857602",
                                    "1829304956"};

   /** 
    * Default constructor
    */
   public JFormattedBeans()
   {
      super();
      
      //window title
      setTitle("JFormatted beans");
      
      //window background
      setBackground(new Color(SystemColor.window.getRGB()));

      //window is resizable
      setResizable(true);

      JPanel panel = new JPanel(new GridBagLayout());
      panel.setLayout( new GridBagLayout());
      
      //h1, h2, and h3 contain header information
      h1 = new JLabel("This sample demonstrates the use of JFormattedTextField, JFormattedComboBox, JFormattedLabel, " );
      // Keeps the label's own font family and size but switches the style to plain, and the result
      // is shared by all three header labels.
      Font f = h1.getFont();
      Font fo = new Font(f.getFamily(),Font.PLAIN,f.getSize());
      h1.setFont(fo);
      h2 = new JLabel("JFormattedTable, JFormattedTableColumn, JFormattedLabelCellRenderer, JFormattedTextFieldCellEditor,");
      h2.setFont(fo);
      h3 = new JLabel("and JFormattedComboBoxCellEditor.");
      h3.setFont(fo);
      
      //L4 labels the account number field
      L4 = new JLabel("Account Number (e.g. AA/999-9999):");
      L4.setForeground(Color.black);
      
      //L5 for select item to be purchased
      L5 = new JLabel("Select items to purchase");
      L5.setForeground(Color.black);
      
      //L6 for total amount to be purchased
      L6= new JLabel("Total Amount: ");
      L6.setForeground(Color.black);
      
      //L7 for debit amount from bank account
      L7= new JLabel("Debit amount from Bank Account:");
      L7.setForeground(Color.black);     
      
      //L8 for flashing a message to the client
      L8  = new JLabel(" ");
      L8.setForeground(Color.blue);
      // A fixed preferred width keeps the message row wide enough for the full debit text once
      // pack() sizes the frame.
      L8.setPreferredSize(new Dimension(600, 25));

      //lstatus  for flashing a message to the client
      lstatus  = new JLabel("");
      lstatus.setPreferredSize(new Dimension(600, 25));
      lstatus.setForeground(Color.red);
      
      //Account number text field
      DataAttributes ACCOUNT_ATTRIBUTES    = new DataAttributes(0, 9);
      // Both limits are nine characters long, two letters then seven digits, which matches the
      // nine-character length given to ACCOUNT_ATTRIBUTES.
      ComparisonRangeValidator ISO_ACCOUNT = new ComparisonRangeValidator(ACCOUNT_ATTRIBUTES,2,0,null,"AA0000000","ZZ9999999" );
      UpperCaseDocument UPPER_ACC          = new UpperCaseDocument(ACCOUNT_ATTRIBUTES);
      accountNo                            = new JFormattedTextField (new AS400FieldModel (ACCOUNT_ATTRIBUTES,null,ISO_ACCOUNT,UPPER_ACC));
      // The first string puts '/' and '-' between the nine typed characters; the second marks
      // those same two positions with '&'.
      EditmaskAttributes EM_acc            = new EditmaskAttributes  ("  /   -    ","  &   &    ");
      
      //Setting the editmask 
      try
      {
      	// If the mask is rejected, the message is printed and the field is still added, just
      	// without the mask.
      	accountNo.setEditmaskAttributes(EM_acc);
      }	
      catch (Exception bad)
      {
      	System.out.println("Invalid editmask attribute");
      }
      accountNo.setPreferredSize(new Dimension(150, 25));

      // Create Java Table
      createItemTable();

      //add all the components to the panel
      addItem (panel, h1, 0, 0, 10, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 1.0, 1, 1, 1, 1);
      addItem (panel, h2, 0, 1, 10, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 1.0, 1, 1, 1, 1);
      addItem (panel, h3, 0, 2, 10, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 1.0, 1, 1,20, 1);

      addItem (panel, L4, 0, 5,  2, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 10.0, 10.0, 1, 1, 1, 1);
      addItem (panel,accountNo, 2, 5,  1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 10.0, 10.0, 1, 1, 10, 1);
      addItem (panel,  L5,0, 7,  10, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 10.0, 10.0, 1, 1, 1, 1);
      // scrollPane, totalAmt and bankAcc are non-null here only because createItemTable has
      // already run.
      addItem (panel, scrollPane, 0, 8,  10, 10, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 10.0, 10.0, 1, 1, 1, 1);
      addItem (panel,  L6, 0, 20,  2, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 10.0, 10.0, 1, 1, 1, 1);
      addItem (panel, totalAmt, 2, 20, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 10.0, 10.0, 1, 1, 10, 1);
      addItem (panel,  L7, 0, 22,  1, 2, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 10.0, 10.0, 1, 1, 1, 1);
      addItem (panel, bankAcc, 2, 22, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 10.0, 10.0, 1, 1, 10, 1);
      addItem (panel,  L8, 0, 24,  10, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 10.0, 10.0, 1, 1, 10, 1);	
      addItem (panel,  lstatus, 0, 25,  10, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 10.0, 10.0, 1, 1, 10, 1);
      
      getContentPane().add(panel);
  }
  
/**
 * Wraps one component in its own GridBagConstraints. The four margins are passed top, left,
 * bottom, right, and the panel's layout must be a GridBagLayout or the cast below throws.
 */
private void addItem(JPanel panel,
                     Component component,
                     int gridx, int gridy,
                     int gridwidth, int gridheight,
                     int fill,
                     int anchor,
                     double weightx, double weighty,
                     int top, int left, int bottom, int right)
{
   GridBagConstraints c = new GridBagConstraints();
   c.gridx        = gridx;
   c.gridy        = gridy;
   c.gridwidth    = gridwidth;
   c.gridheight   = gridheight;
   c.fill         = fill;
   c.anchor       = anchor;
   c.weightx      = weightx;
   c.weighty      = weighty;
   // With all four margins at zero the default insets are kept. Every call in the constructor
   // passes at least 1, so insets are always set there.
   if(top + bottom + left + right > 0)
   {
      c.insets    = new Insets(top,left,bottom,right);
   }
   ((GridBagLayout)panel.getLayout()).setConstraints(component, c);
   panel.add(component);
}

   /**
    * Create and format the Table. Programmer can manipulates any
    * style of the table here.  This method makes use of a
    * DefaultTableModel.
    */
   public void createItemTable ()
   {
       // Create table data
       itemModel = new DefaultTableModel( data, columnNames);

       // DefaultTableModel copies the data rows, so later edits go to itemModel and not to the
       // data array.
       itemTable = new JFormattedTable(itemModel);
       
       // Create table
       itemTable.setPreferredScrollableViewportSize(new Dimension(600, 250));
       // Rows take the height of the first icon so the icons fit; if that call throws, a height of
       // 30 is used and the trace is printed.
       try { itemTable.setRowHeight(items[0].getIconHeight() ); }
       catch (Exception bad) { itemTable.setRowHeight(30); bad.printStackTrace();}
       itemTable.setAutoResizeMode(JFormattedTable.AUTO_RESIZE_ALL_COLUMNS);
       scrollPane = new JScrollPane(itemTable);

       //setup Column Format
       try
       {
         // The casts assume JFormattedTable builds JFormattedTableColumn instances; a failed
         // lookup or cast leaves the remaining fields null.
         itemColumn = (JFormattedTableColumn)itemTable.getColumn( "Item" );
         dateColumn = (JFormattedTableColumn)itemTable.getColumn( "Shipping Date");
         priceColumn = (JFormattedTableColumn)itemTable.getColumn( "Price" );
         quantityColumn = (JFormattedTableColumn)itemTable.getColumn( "Quantity" );
         amountColumn = (JFormattedTableColumn)itemTable.getColumn( "Amount" );
       }
       catch (Exception bad)
       {
       	 bad.printStackTrace();
       }
       // Each setUp method returns at once on a null column, so a failed lookup only drops that
       // column's formatting.
       setUpItemColumn(itemColumn);
       setUpDateColumn(dateColumn);
       setUpPriceColumn(priceColumn);
       setUpQuantityColumn(quantityColumn);
       setUpAmountColumn(amountColumn);

       //Total amount of all purchased items
       //with 2 decimal places
       DataAttributes ISO_DOLLAR                = new DataAttributes (1,12,2,'.');
       // Twelve positions with two decimals, wider than the ten used per row in the Price and
       // Amount columns, so a sum of several rows still fits.
       EditcodeEditwordFormatter AS400_TOTAL    = new EditcodeEditwordFormatter(ISO_DOLLAR,'1',2,null);
       totalAmt = new JFormattedLabel      (new AS400FieldModel (ISO_DOLLAR,AS400_TOTAL));
       totalAmt.setPreferredSize(new Dimension(150, 19 ));
       try
       {
       	// Starts the label at zero so its text is valid before any row changes; a failure is only
       	// printed.
       	totalAmt.setUnformattedText("0.00");
       }
       catch (Exception bad)
       {
       	System.out.println("Invalid Total Amount 0");
       }
       
       //Bank Account combo box
       DataAttributes    ISO_BANKACC             = new DataAttributes (1,10);
       // The edit word has ten blank positions split by two dashes, one per digit of the ten-digit
       // account values in acc.
       EditcodeEditwordFormatter FORMATTED_BANKACC 		= new EditcodeEditwordFormatter (ISO_BANKACC,'0',0,"   -   -    ");
       bankAcc                                 = new JFormattedComboBox (acc, new AS400FieldModel (ISO_BANKACC, FORMATTED_BANKACC));
       bankAcc.setPreferredSize(new Dimension(150, 25));
       // Changing the account rebuilds the L8 message from the current formatted total, so the
       // text names the newly chosen account.
       bankAcc.addItemListener(new ItemListener()
       {
       	  public void itemStateChanged(ItemEvent e)
       	  {
     	    JFormattedComboBox bc = (JFormattedComboBox)e.getSource();
     	    String message =  totalAmt.getText() + " will be deducted from bank account " + bc.getSelectedItemFormattedValue() +". Thank you.";
     	    L8.setText(message);
          }
       });
   }

   /**
    * Converting Long to decimal String. Finding the string with a length of
    * greater than 2 and will append a decimal of 2 decimal places. 
    */
   public String longToDecimalString(Long amount)
   {
      // Turns a count of hundredths back into decimal text by putting a point before the last two
      // digits. Example: 11980 becomes "119.80". Strings shorter than three characters, such as
      // "0" or "5", are returned unchanged.
      String output = amount.toString();
      if(output.length() >= 3)
      {
         output = output.substring(0,output.length()-2) + '.' + output.substring(output.length()-2);
      }
      return output;
   }

   /**
    * Main Method
    */
   public static void main(String[] args)
   {
      // pack() uses the preferred sizes set in the constructor, and closing the window ends the
      // whole JVM.
      JFormattedBeans tp = new JFormattedBeans();
      tp.addWindowListener(new WindowAdapter()
      {
         public void windowClosing(WindowEvent e)
         {
            System.exit(0);
         }
      });
      tp.pack();
      tp.setVisible(true);
   }

   /**
    * Moving the sign from the right (output of the JFormatted fields) to the
    * input of the field. Eg. 20.50- -> -20.50
    */
   public String moveSign(String input)
   {
      String s = "";
      // A sign at position 0 fails the "> 0" test. So "-20.50" reaches the else branch unchanged,
      // and only a trailing '-' is moved, as in "20.50-" becoming "-20.50".
      if(input.indexOf('-') > 0)
      {
         s = '-' + input.substring(0,input.length() - 1);
      }
      else if (input.indexOf('+') > 0)
      {
         // Removes a trailing '+' and assumes it is the last character; "20.50+" becomes "20.50".
         s = input.substring(0,input.length() - 1);
      }
      else if (input.indexOf('+') == 0)
      {
         // Removes a leading '+': "+7" becomes "7".
         s = input.substring(1);
      }
      else
      {
         s = input;
      }
      return s;
   }

   /**
    * Setting up the amount colunm of the table
    */
   private void setUpAmountColumn(JFormattedTableColumn column)
   {
	
      // Amounts are written only by the item and quantity listeners, which is why the cells are
      // set to non-editable below.
      if (column == null) return;

      //Max size of 10
      //Appending a decimal point with 2 decimal places (21.11)
      //Aligning the values to the right
      //Setting the model of the column together with a formatting
      DataAttributes ISO_DOLLAR                 = new DataAttributes (1,10,2,'.');
      EditcodeEditwordFormatter AS400_TOTAL     = new EditcodeEditwordFormatter(ISO_DOLLAR,'1',2,null);
      column.setFieldModel(new AS400FieldModel  (ISO_DOLLAR, AS400_TOTAL));
      ((JFormattedLabelCellRenderer)column.getCellRenderer()).setHorizontalAlignment(SwingConstants.RIGHT);
      // The renderer cast assumes setFieldModel left a JFormattedLabelCellRenderer on the column.
      column.setCellEditable(false);

   }

   /**
    * This method setup the date column in the table.
    */
   public void setUpDateColumn(JFormattedTableColumn column)
   {
	  if (column == null) return;

      //Max character size of 8
      //Format with the Y (date) edit code
      //Setting the model of the column together with a formatting
      DataAttributes ISO_DATE                = new DataAttributes (1,8);
      // Eight positions with no decimals, formatted with the 'Y' edit code. The combo-box editor
      // below limits entries to the values in dates.
      EditcodeEditwordFormatter AS400_DATE   = new EditcodeEditwordFormatter(ISO_DATE,'Y',0,null);
      column.setFieldModel(new AS400FieldModel (ISO_DATE, AS400_DATE));

      //Using JFormattedComboBox as cell editor
      column.setCellEditor(new JFormattedComboBoxCellEditor(dates));
      ((JFormattedLabelCellRenderer)column.getCellRenderer()).setToolTipText("Select a shipping date from the combo box list");
   }
   
   /**
    * Setting up the itemn colunm of the table
    */
   public void setUpItemColumn(JFormattedTableColumn column)
   {
      if (column == null) return;

      //creates the cell editor as a combo box.
      JFormattedComboBoxCellEditor jc1 = new JFormattedComboBoxCellEditor(items);
      column.setCellEditor(jc1);
      
      //tool tip text to the combo box
      TableCellRenderer columnRenderer = column.getHeaderRenderer();
	  // getHeaderRenderer can return null or another renderer type; in either case no header
	  // tooltip is set.
	  if (columnRenderer instanceof DefaultTableCellRenderer)
	  {
		((DefaultTableCellRenderer)columnRenderer).setToolTipText("Select an item from the combo box list");
	  }
	
	  //when a item is selected the list, update the price & amount
      //and the total amount of each purchased item.
      jc1.addItemListener(new ItemListener()
      {
   	     public void itemStateChanged(ItemEvent e)
   	     {
         	String tempprice;
         	JFormattedComboBox jc = (JFormattedComboBox)e.getSource();
         	// getEditingRow returns -1 when no cell is being edited. In that case no row is
         	// changed, but the table is still repainted and the total recomputed.
         	int row = itemTable.getEditingRow();
         	if(row >= 0)
         	{
         	  int i = jc.getSelectedIndex();
         	  // The selected index is used directly as an index into prices, so the combo box must
         	  // list the icons in the same order as items.
         	  itemModel.setValueAt(prices[i], row , 2);
         	  Long price = stringToLongValue(prices[i]);
         	  // Quantity is parsed as a plain whole number, not in hundredths, so text such as
         	  // "2.5" throws NumberFormatException. Price is already in hundredths, so the product
         	  // needs no division: 5990 × 2 = 11980, which becomes "119.80".
         	  Long quantity = new Long(itemModel.getValueAt(row,3).toString());
         	  Long amount = new Long(price.longValue() * quantity .longValue());
         	  tempprice = longToDecimalString(amount);	
         	  itemModel.setValueAt(tempprice, row, 4);
         	}
         	// The amount written to the model is summed into the total right after the repaint.
         	itemTable.repaint();
      	 	updateTotalAmount();
   	     }
      });
   }

   /**
    * Setting up the price colunm of the table
    */
   private void setUpPriceColumn(JFormattedTableColumn column)
   {
   	  if (column == null) return;

      //Max size of 10
      //Appending a decimal point with 2 decimal places (21.11)
      //Aligning the values to the right
      //Setting the model of the column together with a formatting
      DataAttributes ISO_DOLLAR                 = new DataAttributes (1,10,2,'.');
      EditcodeEditwordFormatter AS400_TOTAL     = new EditcodeEditwordFormatter(ISO_DOLLAR,'1',2,null);
      column.setFieldModel(new AS400FieldModel  (ISO_DOLLAR, AS400_TOTAL));
      ((JFormattedLabelCellRenderer)column.getCellRenderer()).setHorizontalAlignment(SwingConstants.RIGHT);
      column.setCellEditable(false);

   }

   /**
    * Setting up the quantity colunm of the table
    */
   public void setUpQuantityColumn(JFormattedTableColumn column)
   {
   	  if (column == null) return;

      //Max integer size of 4
      //Formatting output normally
   	  DataAttributes ISO_INT                         = new DataAttributes (1,4);
      EditcodeEditwordFormatter AS400_INT            = new EditcodeEditwordFormatter(ISO_INT,'1',0,null);
      ComparisonRangeValidator LOWER_LIMIT_ATTRIBUTE = new ComparisonRangeValidator(ISO_INT,1,8,"0",null,null );
      // Quantity cells get a four-digit whole-number model; the validator argument is passed as
      // null.
      column.setFieldModel(new AS400FieldModel  (ISO_INT, AS400_INT,null,null));
      ((JFormattedLabelCellRenderer)column.getCellRenderer()).setHorizontalAlignment(SwingConstants.RIGHT);

      //when the text field lose focus, recalculate the amount column
      //for each changes made to the text field
      JFormattedTextFieldCellEditor tc = (JFormattedTextFieldCellEditor)column.getCellEditor();

      // The cast assumes setFieldModel installed a JFormattedTextFieldCellEditor as the column's
      // editor.
      tc.setHorizontalAlignment(SwingConstants.RIGHT);
      tc.addFocusListener(new FocusListener()
      {
   	    public void focusGained(FocusEvent e)
   	    {

   	    }

   	    public void focusLost(FocusEvent e)
   	    {
   	      JFormattedTextFieldCellEditor jt = (JFormattedTextFieldCellEditor)e.getSource();
   	      int row = itemTable.getEditingRow();
   	      // Focus can be lost after editing has ended, and then no row is recalculated.
   	      if (row < 0) return;
   	      // Both price and quantity come back in hundredths, so the product is divided by 100
   	      // once. Example: "59.90" and "2" give 5990 × 200 / 100 = 11980, which becomes "119.80".
   	      Long price = stringToLongValue(itemModel.getValueAt(row, 2).toString());
   	      Long quantity = stringToLongValue(jt.getUnformattedText() );
   	      Long amount = new Long ( price.longValue() * quantity .longValue()/100);
   	      String tempprice = longToDecimalString(amount);
   	      itemModel.setValueAt(tempprice , row, 4);
   	      itemTable.repaint();
   	      updateTotalAmount();
   	    }

   	 });

  }

  /**
   * Converting String to Long and multiplied it by 100. This is use for
   * calculation.
   */
  public Long stringToLongValue(String input)
  {
      String temp = moveSign(input);
      Double t = new Double(temp);
      // Moves any trailing sign first, then scales to hundredths and casts to long, which drops
      // any fraction left after scaling. Example: "20.50-" becomes -2050. Text that is not a
      // number throws NumberFormatException.
      return new Long( (long) (t.doubleValue()*100) );
  }

  /**
   * Update the total amount every time a changes is made to the item,
   * price, quantity, and amount.
   */
   public void updateTotalAmount()
   {
      Long total = new Long(0L);
      String temp = "";
      // Loops over the row count of the starting data array and reads each Amount from itemModel,
      // so the two must keep the same number of rows.
      for(int i=0;i<data.length;i++)
      {
  		 // Each amount is parsed back into hundredths, so "119.80" adds 11980 to the sum.
  		 Long t = stringToLongValue(itemModel.getValueAt(i, 4).toString()) ;
      	 total = new Long( total.longValue() + t.longValue());
      }
      try
      {
      	temp = longToDecimalString(total);
      	// Sets the total from the unformatted decimal text, then builds the message from the
      	// label's formatted text together with the chosen account.
      	totalAmt.setUnformattedText(temp);
      	String message = totalAmt.getText() + " will be deducted from bank account " + bankAcc.getSelectedItemFormattedValue() +". Thank you.";
        L8.setText(message);
      }
      catch(Exception bad)
      {
      	// If the label rejects the computed text, the previous total and message stay on screen
      	// and only this line is printed.
      	System.out.println("Invalid Total Amount: " + temp);
      }
   }
}
