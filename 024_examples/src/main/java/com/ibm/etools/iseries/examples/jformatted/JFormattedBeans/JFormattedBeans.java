package com.ibm.etools.iseries.examples.jformatted.JFormattedBeans;

import com.ibm.etools.iseries.ui.AS400FieldModel;
import com.ibm.etools.iseries.ui.Attributes;
import com.ibm.etools.iseries.ui.ComparisonRangeValidator;
import com.ibm.etools.iseries.ui.DataAttributes;
import com.ibm.etools.iseries.ui.EditcodeEditwordFormatter;
import com.ibm.etools.iseries.ui.EditmaskAttributes;
import com.ibm.etools.iseries.ui.FieldModel;
import com.ibm.etools.iseries.ui.Formatter;
import com.ibm.etools.iseries.ui.JFormattedComboBox;
import com.ibm.etools.iseries.ui.JFormattedComboBoxCellEditor;
import com.ibm.etools.iseries.ui.JFormattedLabel;
import com.ibm.etools.iseries.ui.JFormattedLabelCellRenderer;
import com.ibm.etools.iseries.ui.JFormattedTable;
import com.ibm.etools.iseries.ui.JFormattedTableColumn;
import com.ibm.etools.iseries.ui.JFormattedTextField;
import com.ibm.etools.iseries.ui.JFormattedTextFieldCellEditor;
import com.ibm.etools.iseries.ui.UpperCaseDocument;
import com.ibm.etools.iseries.ui.Validator;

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
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.text.Document;

/**
* Sample frame that demonstrates JFormattedTextField, JFormattedComboBox,
* JFormattedLabel, JFormattedTable, JFormattedTableColumn,
* JFormattedLabelCellRenderer, JFormattedTextFieldCellEditor and
* JFormattedComboBoxCellEditor in a simple order form.
*/

public class  JFormattedBeans extends JFrame{
	private JFormattedTable itemTable;
	private DefaultTableModel itemModel;
	private JPanel panel1;
	private JLabel  h1, h2, h3, L4, L5, L6, L7, L8, lstatus;
	private JFormattedTextField accountNo;
	private JFormattedLabel totalAmt;
	private JFormattedComboBox bankAcc;
	private JScrollPane scrollPane;	
	private JFormattedTableColumn itemColumn =null;
	private JFormattedTableColumn dateColumn =null;
	private JFormattedTableColumn priceColumn =null;
	private JFormattedTableColumn quantityColumn =null;
	private JFormattedTableColumn amountColumn =null;
	
	public final String[] columnNames = { "Item", "Shipping Date", "Price", "Quantity", "Amount"};
	// directory holding the example images
	String path1 = System.getProperty("user.dir") + System.getProperty("file.separator")+ "plugins"+ System.getProperty("file.separator")
	+ "com.ibm.etools.iseries.javatools"+ System.getProperty("file.separator")+ "jtbeansExamples"+System.getProperty("file.separator")
	+"com"+System.getProperty("file.separator")+"ibm"+System.getProperty("file.separator")+"etools"+System.getProperty("file.separator")
	+ "iseries"+System.getProperty("file.separator")+ "examples"+System.getProperty("file.separator")
	+"jformatted"+System.getProperty("file.separator")+"JFormattedBeans"+System.getProperty("file.separator");
	
	public final Icon[] items = new Icon[] {
		 new ImageIcon( getToolkit().getImage( path1 +  "forsale1.gif" ) ),
		 new ImageIcon( getToolkit().getImage( path1 +  "book.gif" ) ),
		 new ImageIcon( getToolkit().getImage( path1 + "sports.gif" ) ),
		 new ImageIcon( getToolkit().getImage( path1 + "travel1.gif" ) ),
		 new ImageIcon( getToolkit().getImage( path1 + "butnews1.gif" ) ),
		 new ImageIcon( getToolkit().getImage( path1 + "None.gif" ) )
		};
	
	public final String[]  dates = {
			        "09061999", "09201999", "10111999", "10251999", 
			        "11081999", "11221999", "12061999", "12201999" };
	
	public final String[] prices ={
			         "100.00", 
			         "59.90", 
			         "154.90", 
			         "979.00",
			         "1",
			         "0"};
	
	public Object[][] data = {
	        {items[5], "09061999",
	         "0",  "0", "0.00" },
	         {items[5], "09061999",
	          "0",  "0", "0.00" },
	         {items[5], "09061999",
	          "0",  "0", "0.00" },	
	         { items[5], "09061999",
	           "0",  "0","0.00" },	
	         { items[5], "09061999",
		      "0",  "0", "0.00" }	           
	    };

	// bank account numbers offered in the combo box
	private final String [] acc= {
		            "0011238769",
		            "4018274905",
		            "9304857602",
		            "1829304956"
	};
	
	public JFormattedBeans(){
	    //Initialize the GUI
		 
	    // set frame title
		setTitle("JFormatted beans");
		// A new Color is built from the RGB value, so the frame keeps a fixed color rather than
		// holding onto the SystemColor instance.
		setBackground( new java.awt.Color( SystemColor.window.getRGB() ) );
		setResizable( true );			
		// panel holding all components
		JPanel panel1 = new JPanel(new GridBagLayout());
		panel1.setLayout(new GridBagLayout());	
	    h1 = new JLabel("This sample demonstrates the use of JFormattedTextField, JFormattedComboBox, JFormattedLabel, ");	
	    Font font  = h1.getFont();
	    Font newfont = new Font(font.getFamily(), Font.PLAIN, font.getSize());
	    h1.setFont(newfont);
		h2 = new JLabel("JFormattedTable, JFormattedTableColumn, JFormattedLabelCellRenderer, JFormattedTextFieldCellEditor,");
		h2.setFont(newfont);
		h3 = new JLabel("and JFormattedComboBoxCellEditor.");
		h3.setFont(newfont);
		L4 = new JLabel("Account Number (e.g. AA/999-9999):");
		L4.setForeground( Color.black );
		L5 = new JLabel("Select items to purchase");
		L5.setForeground( Color.black );
		L6 = new JLabel("Total Amount: ");
		L6.setForeground( Color.black );
		L7 = new JLabel("Debit amount from Bank Account:");
		L7.setForeground( Color.black );
		L8 = new JLabel(" ");
		L8.setForeground( Color.blue );
		L8.setPreferredSize(new Dimension(600, 25));
		lstatus = new JLabel("");	
		lstatus.setPreferredSize(new Dimension(600, 25));
		lstatus.setForeground( Color.red );

		// Account Number (9 digits)
		Attributes dataAttr1 = new DataAttributes(0, 9);	
		// The accepted range covers the upper-case strings from "AA0000000" through "ZZ9999999".
		// UpperCaseDocument converts typed letters so that lower-case input can also fall within
		// it.
		Validator val1 = new ComparisonRangeValidator(dataAttr1, 
				2, 0, null, "AA0000000", "ZZ9999999");
		Document keyVer1 = new UpperCaseDocument(dataAttr1);
		accountNo = new JFormattedTextField(new AS400FieldModel(dataAttr1, null, val1, keyVer1));
		
		// edit mask for the account number field
		Attributes editmaskAttr1 = new EditmaskAttributes("  /   -    ", "  &   &    ");	        
	        try{
	        	accountNo.setEditmaskAttributes(editmaskAttr1);
	        }
	        catch(Exception e){ System.out.println("Invalid editmask attribute"); 
	        }	
	        ((JComponent)accountNo).setPreferredSize( new java.awt.Dimension( 150, 25 ) );
			
		//To create the item table
	    createItemTable();
	    
	    addItem( panel1,  h1,             0,       0,       10,       1,           0,          18,         1.0,           1.0,             1,           1,             1,              1 );
		addItem( panel1,  h2,             0,       1,       10,       1,           0,          18,         1.0,           1.0,             1,           1,             1,              1 );
		addItem( panel1,  h3,             0,       2,       10,       1,           0,          18,         1.0,           1.0,             1,           1,             20,              1 );

		addItem( panel1,  L4,            0,       5,       2,       1,           0,          18,         10.0,           10.0,            1,           1,             1,              1 );
		addItem( panel1,  accountNo,    2,       5,       1,       1,           0,          18,         10.0,           10.0,            1,           1,             10,             1 );

		addItem( panel1,  L5,            0,       7,       10,       1,           0,          18,         10.0,       10.0,            1,           1,             1,              1 );
		addItem( panel1,  scrollPane,    0,       8,       10,       10,          0,          18,         10.0,       10.0,            1,           1,             1,              1 );

		addItem( panel1,  L6,            0,      20,       2,       1,           0,          18,         10.0,          10.0,            1,           1,             1,              1 );
		addItem( panel1,  totalAmt,     2,      20,       1,       1,           0,          18,         10.0,          10.0,            1,           1,             10,             1 );
	    
		addItem( panel1,  L7,            0,      22,       1,      2,          0,          18,         10.0,          10.0,            1,           1,             1,              1 );
		addItem( panel1,  bankAcc,      2,      22,       1,       1,           0,          18,         10.0,          10.0,            1,           1,             10,            1 );
	   
		addItem( panel1,  L8,			0,		24,       10,       1,          0,          18,         10.0,          10.0,            1,           1,             10,            1 );
		addItem( panel1,  lstatus,		0,		25,       10,       1,          0,          18,         10.0,          10.0,            1,           1,             10,            1 );

	    // add the panel where it belongs. 
		//The following code picks up the enclosing content pane and then adds the panel to the whole pane. 
		getContentPane().add( panel1 );
	   
	  
    }

	/**
	 * The fill and anchor arguments are raw GridBagConstraints codes. Every call passes 0, which
	 * is NONE, and 18, which is NORTHWEST.
	 */
	private void addItem( JPanel jp, Component c, int x, int y, int xw, int yw, int fill, int anchor,   double weightx, double weighty, int top, int left, int bottom, int right)
	    {
	        GridBagConstraints gbc = new GridBagConstraints();
	        gbc.gridx = x;
	        gbc.gridy = y;
	        gbc.gridwidth = xw;
	        gbc.gridheight = yw;
	        gbc.fill = fill;
	        gbc.anchor = anchor;
	        gbc.weightx = weightx;
	        gbc.weighty = weighty;
	        // When all four values are zero, the GridBagConstraints default of zero insets is
	        // kept.
	        if (top + bottom +left + right > 0){
	        	gbc.insets = new Insets(top, left, bottom, right);
	        }
	        
	        ((GridBagLayout)jp.getLayout()).setConstraints( c, gbc );
	        jp.add( c );
	    }


	public void createItemTable( ){
		itemModel = new DefaultTableModel(data, columnNames);
		itemTable = new JFormattedTable(itemModel);
		 ((JTable)itemTable).setPreferredScrollableViewportSize(new Dimension(600, 250));
		 ((JTable)itemTable).setRowHeight(items[0].getIconHeight());
		 ((JTable)itemTable).setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		// add itemTable to the scrollpane
		scrollPane = new JScrollPane( itemTable );
		
		try{
		    // holds the Icon and Item objects
		    itemColumn = (JFormattedTableColumn)( (JTable)itemTable).getColumn("Item");
		    // holds one of the date objects
		    dateColumn = (JFormattedTableColumn)( (JTable)itemTable).getColumn("Shipping Date");
		    // holds one of the price objects
		    priceColumn = (JFormattedTableColumn)( (JTable)itemTable).getColumn("Price");
		    // quantity
		    quantityColumn = (JFormattedTableColumn)((JTable)itemTable).getColumn("Quantity");
		    // amount
		    amountColumn = (JFormattedTableColumn)((JTable)itemTable).getColumn("Amount");
		}
		catch(Exception e){ e.printStackTrace();
	    }
		//To configure item column: JFormattedComboBoxCellEditor with the item icons
		setUpItemColumn( itemColumn );
		//To configure shipping date column: JFormattedComboBoxCellEditor and FieldModel
		setUpDateColumn( dateColumn );
		//To configure price column: FieldModel and JFormattedLabelCellRenderer, not editable
		setUpPriceColumn( priceColumn );
		//To configure quantity column: FieldModel and JFormattedLabelCellRenderer
	    setUpQuantityColumn( quantityColumn );	
	    //To configure amount column
	    setUpAmountColumn( amountColumn );
	    
	    // label showing the total amount
		Attributes dataAttr2 = new DataAttributes(1, 12, 2, '.');
		Formatter formatter2 = new EditcodeEditwordFormatter(dataAttr2, '1', 2, null);
		totalAmt = new JFormattedLabel(new AS400FieldModel(dataAttr2, formatter2));	
		((JComponent)totalAmt).setPreferredSize( new java.awt.Dimension( 150, 19 ) );
	        try{
	        	// The label starts at zero so that the debit message has a formatted total to show
	        	// before any row is edited.
	        	totalAmt.setUnformattedText("0.00");
	        }
	        catch(Exception e){ System.out.println("Invalid Total Amount 0"); }
	    
        // JFormattedComboBox attributes settings for bank account
	    Attributes dataAttr3 = new DataAttributes(1, 10);
	    Formatter formatter3 = new EditcodeEditwordFormatter(dataAttr3, '0', 
	    		                   0, "   -   -    ");
	    bankAcc = new JFormattedComboBox(acc, new AS400FieldModel(dataAttr3, formatter3) );	        
	    ((JComponent)bankAcc).setPreferredSize( new java.awt.Dimension( 150, 25 ) );
	   
		//add a listener that shows the debit message for the selected bank account
		(( JComboBox )bankAcc).addItemListener( new ItemListener() {
			public void itemStateChanged( ItemEvent evt ) {				    
			   	    //  retrieve the selected object from the combo box
				 	 JFormattedComboBox cb = ( JFormattedComboBox ) evt.getSource();
				 	 // This uses the text the label currently displays, so the message shows the
				 	 // formatted total rather than the raw cents.
				 	 String text = ((JLabel) totalAmt).getText() +" will be deducted from bank account " + cb.getSelectedItemFormattedValue()+". Thank you.";
					 L8.setText(text);
			}
		}); 
	       
        }
	
	public String longToDecimalString(Long l){		
		  String stemp1 =  l.toString();
		  String stemp2;
		  // Inserts a decimal point before the last two digits, so 17970 becomes "179.70". Values
		  // below 100 (one or two digits) come back without a point, so 5 becomes "5", not "0.05".
		  // A negative value such as -5 is three characters long and becomes "-.05".
		  if (stemp1.length() >=3)
		     stemp2 = stemp1.substring(0, stemp1.length()-2)+'.'+stemp1.substring(stemp1.length()-2);
		  else 
		     stemp2 = stemp1;
		  return stemp2;
	}
	
	
   public static void main( String [] s ){
		// create the main object
	   JFormattedBeans p = new JFormattedBeans();

	    // listen for window events so we can close the
	    // program if the window is closed
	    p.addWindowListener( new WindowAdapter() {
		public void windowClosing( WindowEvent event ) {
		    // Closing the window ends the whole JVM.
		    System.exit( 0 );
		}
	    } );

	    // show the matrix of Items and Prices
	    p.pack();
	    p.setVisible( true );
	    
     }

	/**
	 * Moves a trailing minus sign to the front and removes a plus sign.
	 */
   public String moveSign(String str){
      String finalStr = "";
      // A minus found at any position after the first counts as trailing, and only the last
      // character is dropped. A leading minus has index 0 and falls through to the final branch
      // unchanged. A plus after the first character is handled the same way, by removing the last
      // character.
      if (str.indexOf('-') > 0) { //we got a trailing sign of negative
         finalStr = String.valueOf((char) 45) + str.substring(0, str.length() - 1); //in front of the string, minus the last char (i.e. sign)
      } 
      else {
         if (str.indexOf('+') > 0) { //we got a trailing sign of positive
           finalStr = str.substring(0, str.length() - 1); //minus the last char
         } 
         else {
            if (str.indexOf('+') == 0) { //we got an leading sign of positive
              finalStr = str.substring(1); //minus the first char
            } 
            else { //no sign at all.
               finalStr = str;
            }
         }
      }
      return (finalStr);
   }
   

 
    private void setUpAmountColumn(JFormattedTableColumn aAmtColumn){
    	if ( aAmtColumn == null )
    		return;
    	
    	//	Amount column: (fixed point 10 digit, 2 decimals, right hand cell alignment)
		Attributes dataAttr3 = new DataAttributes(1, 10, 2, '.');
		Formatter formatter3 = new EditcodeEditwordFormatter(dataAttr3, '1', 2, null);
		FieldModel fm3 = new AS400FieldModel(dataAttr3, formatter3);
		aAmtColumn.setFieldModel( fm3 );		
		// The cast assumes the column's default renderer is a JFormattedLabelCellRenderer. The
		// same assumption appears in the other setUp methods.
		JFormattedLabelCellRenderer aCellRenderer = ( JFormattedLabelCellRenderer )aAmtColumn.getCellRenderer();
		// we want the value cell to be
	    // whatever set in table model and be right aligned
		 (( JLabel )aCellRenderer).setHorizontalAlignment( SwingConstants.RIGHT );

		// amount cells are not editable
		aAmtColumn.setCellEditable( false );
    	
    }
    

	public void setUpDateColumn( JFormattedTableColumn dateColumn){
		if (dateColumn == null)
			return;
		
        // Set up shipping date column: JFormattedComboBoxCellEditor + FieldModel (to retrieve values)
		Attributes dataAttr2 = new DataAttributes(1,8);
		// The eight-digit strings in dates share this field model, so each entry must fit the
		// eight-digit attributes.
		Formatter formatter2 = new EditcodeEditwordFormatter(dataAttr2,'Y', 0, null);
		AS400FieldModel fm2 = new AS400FieldModel(dataAttr2, formatter2);
		dateColumn.setFieldModel(fm2);			
		JFormattedComboBoxCellEditor aCellEditor = new JFormattedComboBoxCellEditor(dates);	
		dateColumn.setCellEditor( aCellEditor );  
			
		//Set tool tip text from the prompt. 
		JFormattedLabelCellRenderer aCellRenderer = ( JFormattedLabelCellRenderer )dateColumn.getCellRenderer();
		( ( JComponent ) aCellRenderer ).setToolTipText( "Select a shipping date from the combo box list" );
	}

	public void setUpItemColumn( JFormattedTableColumn itemColumn){
		if (itemColumn == null)
			return;
		
		// combo box cell editor holding the item icons
	    JFormattedComboBoxCellEditor itemComboEditor = new JFormattedComboBoxCellEditor( items );
	    itemColumn.setCellEditor( itemComboEditor );

		// set the tool tip text for the column header in the table
		TableCellRenderer headerRenderer = ((TableColumn)itemColumn).getHeaderRenderer();
		// getHeaderRenderer returns null unless a renderer was set explicitly, in which case the
		// tooltip is not set.
		if (headerRenderer instanceof DefaultTableCellRenderer) {
		    ((DefaultTableCellRenderer)headerRenderer).setToolTipText("Select an item from the combo box list");
		}
		
		// update price and amount of the edited row when an item is selected
		((JComboBox) itemComboEditor).addItemListener( new ItemListener() {
			
			public void itemStateChanged( ItemEvent evt ) {			    
			    // retrieve the selected object from the combo box
			    JFormattedComboBox cb =  (JFormattedComboBox) evt.getSource();
			    
			    //get row data 
			    int row = itemTable.getEditingRow();
	   		    // A row of -1 means no cell is being edited, for example when the editor's
	   		    // selection changes programmatically. In that case the cells are skipped, but the
	   		    // table is still repainted and the total recomputed.
	   		    if (row >= 0) {
			    // The selection index doubles as the index into prices, so items and prices must
			    // stay the same length and in the same order. The last icon is paired with price
			    // "0".
			    int i=((JComboBox)cb).getSelectedIndex();
			    //set price value to table cell.
			    itemModel.setValueAt(prices[i], row, 2);

			    Long lpr = stringToLongValue(prices[i]);
			    // This assumes the quantity cell holds a plain integer string. The initial value
			    // is "0".
			    Long lqty = new Long(itemModel.getValueAt(row,3).toString());
	    	    // The quantity here is read as a plain integer, not scaled by 100, so the product
	    	    // is already in cents. For example, price 5990 times quantity 3 gives 17970. A
	    	    // quantity cell holding a decimal point would make this Long constructor throw.
	    	    Long lamt = new Long(lpr.longValue()*lqty.longValue()); //in cents
			    String samt = longToDecimalString(lamt); //convert to dp format
			    itemModel.setValueAt(samt, row, 4);
	
			    }
	   		    itemTable.repaint();	
			    updateTotalAmount();		    
	   		 }
		});	    
    }
	
	private void setUpPriceColumn(JFormattedTableColumn aPriceColumn){
		if ( aPriceColumn == null )
    		return;
		
		
		// price column:  (fixed point 10 digit, 2 decimals, right hand cell alignment)
		Attributes dataAttr3 = new DataAttributes(1, 10, 2, '.');
		Formatter formatter3 = new EditcodeEditwordFormatter(dataAttr3, '1', 2, null);
		FieldModel fm3 = new AS400FieldModel(dataAttr3, formatter3);
		aPriceColumn.setFieldModel( fm3 );	
		JFormattedLabelCellRenderer aCellRenderer = ( JFormattedLabelCellRenderer )aPriceColumn.getCellRenderer();
		// we want the value cell to be
	    // whatever set in table model and be right aligned
		(( JLabel )aCellRenderer).setHorizontalAlignment( SwingConstants.RIGHT );

		// price cells are not editable
		aPriceColumn.setCellEditable( false );
    }
	
    
    public void setUpQuantityColumn(JFormattedTableColumn qtyColumn){
		if (qtyColumn == null)
			return;
              
	   	Attributes dataAttr = new DataAttributes(1, 4);	

	   	Formatter formatter = new EditcodeEditwordFormatter(dataAttr, '1', 0, null);
	    
	    // range validator (created but not attached to the field model)
	    Validator val1 = new ComparisonRangeValidator(dataAttr, 1, 8, "0", null, null);
	        
	    // create an AS400FieldModel to hold data for the column
	    AS400FieldModel fm1 = new AS400FieldModel(dataAttr, formatter, null, null);
	    qtyColumn.setFieldModel(fm1);
	    // quantity column renderer to  align the number in 
		// the quantity column cell to the right
	    // add the listener that will calculate the total amount
	    // for each item entered into the cell
		
		JFormattedLabelCellRenderer aCellRenderer = ( JFormattedLabelCellRenderer )qtyColumn.getCellRenderer();
		// we want the value cell to be
	    // whatever set in table model and be right aligned
		(( JLabel )aCellRenderer).setHorizontalAlignment( SwingConstants.RIGHT );
		
	    // This cast assumes the column's default editor is a JFormattedTextFieldCellEditor.
	    JFormattedTextFieldCellEditor aCellEditor = ( JFormattedTextFieldCellEditor )qtyColumn.getCellEditor();
		((JTextField) aCellEditor).setHorizontalAlignment( SwingConstants.RIGHT );
		(( Component ) aCellEditor ).addFocusListener( new FocusListener() {
			
			public void focusGained(FocusEvent e) {	
			}
			public void focusLost(FocusEvent e) {	
			    JFormattedTextFieldCellEditor tf = ( JFormattedTextFieldCellEditor ) e.getSource();
			    // Focus can be lost after editing has already ended, in which case getEditingRow
			    // returns -1 and getValueAt throws. Only this row's amount is recomputed. The
			    // total is then summed again from every row.
			    int row = itemTable.getEditingRow();
			    // The price cell holds either an entry from prices or the initial "0", so it is
			    // scaled to cents here.
			    Long lp = stringToLongValue(itemModel.getValueAt(row, 2).toString()); //in cents
			    Long lq = stringToLongValue(((JFormattedTextField)tf).getUnformattedText());
		   		// Both factors come back from stringToLongValue scaled by 100, so dividing once by
		   		// 100 keeps the result in cents. For example, 5990 (59.90) times 300 (quantity 3)
		   		// is 1797000, divided by 100 gives 17970, which is 179.70.
		   		Long lamt = new Long(((lp.longValue())*(lq.longValue()))/100);  	
				String samt = longToDecimalString(lamt);	
				itemModel.setValueAt(samt, row, 4);
			    // refresh the table
	    	    itemTable.repaint();	
			    updateTotalAmount();		    
			}			
		});	    
    }
    
    
    public Long stringToLongValue(String s){
    	
		String tempStr = moveSign(s);
	    Double d = new Double(tempStr);
		// Scales to hundredths and truncates toward zero, so "59.90" becomes 5990 and "1" becomes
		// 100. A value with more than two decimals loses the extra digits. Because of the double
		// multiply, a value not exact in binary can land one cent low. A non-numeric string throws
		// NumberFormatException.
		Long l = new Long((long) (d.doubleValue()*100));
		return l;
    }
	
	
	
	public void updateTotalAmount(){
		// sum the amount column (column 4) of all rows
		Long total = new Long(0);
		String s = "";
		// The row count comes from the initial data array, not the table model. This stays correct
		// only while no rows are added to or removed from itemModel.
		for ( int row = 0; row < data.length; row ++ ) {
			// Every amount cell must parse as a number. The initial "0.00" and the strings written
			// by longToDecimalString both satisfy this.
			Long ltemp = stringToLongValue(itemModel.getValueAt( row, 4).toString());	
			total = new Long(total.longValue()+ltemp.longValue());
		}
		try{
			s = longToDecimalString(total);
			totalAmt.setUnformattedText(s);
			// This builds the same message as the bank account listener, so the text stays current
			// whether the total or the selected account changes.
			String text = ((JLabel) totalAmt).getText() +" will be deducted from bank account " + bankAcc.getSelectedItemFormattedValue()+". Thank you.";
			L8.setText(text);
		}
		catch(Exception e){ System.out.println("Invalid Total Amount: " + s); }
	}
}
