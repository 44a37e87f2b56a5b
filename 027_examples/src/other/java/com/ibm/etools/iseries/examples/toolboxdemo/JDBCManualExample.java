/*
 * Swing panel that copies a physical file into a JTable through JDBC and shows a picture for the
 * clicked row. On Populate, actionPerformed opens a Toolbox JDBC connection to the system typed in
 * the first field, runs SELECT * on library and file, and builds a new PFTableModel from the
 * column labels. It then sizes the columns in proportion to their label lengths, fills the rows,
 * and closes the connection. Errors go to the message text area. When the file is PRODDTL,
 * mouseReleased reads an image name from the selected row and swaps the picture label's icon
 * through makeImage. Exit ends the JVM.
 */
package com.ibm.etools.iseries.examples.toolboxdemo;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

/**
*	Demonstrates JDBC access 
*
*/
public class JDBCManualExample extends JPanel implements ActionListener, MouseListener
{
	/**
	 * Supplies the default system name and the status label that actionPerformed updates during a
	 * populate.
	 */
	private ToolboxDemo 	parentFrame;
				
	private JLabel 			l1, l2, l3, l4, l5;
	private JTextField 		t2, t3, t4;
	private JTable 			table;		
	private JScrollPane		scrollpane;
	private PFTableModel 	dataModel;
	private JTextArea 		textArea = new JTextArea();
	private JScrollPane 	sp = new JScrollPane();	
	private JScrollPane 	spPicture = new JScrollPane();
	private JLabel 			picture = null;
		
	private JButton 		populatePB = new JButton("Populate");
	private JButton 		endPB = new JButton("Exit");
	
	/**
	 * Opened only inside actionPerformed and closed in its finally block, so every Populate press
	 * finds it closed and reconnects.
	 */
	public Connection alfConnection;				
		
	/**
	*	Constructs a JDBCManualExample instance.
	*	@param	parentFrame	our calling frame
	*/
	public JDBCManualExample(ToolboxDemo parentFrame) 
	{
		this.parentFrame = parentFrame;
		// The trimmed text of this field becomes the host part of the JDBC URL. The value of t4
		// decides whether mouseReleased looks up a row picture.
		t2 = new JTextField(this.parentFrame.AS400Name,9);
		t3 = new JTextField("ADTSLAB",11);
		t4 = new JTextField("PRODDTL",11);
		l1 = new JLabel("This panel demonstrates how to populate a JTable with the contents of an AS/400 File.");
		l2 = new JLabel("AS400:");
		l3 = new JLabel("Library:");
		l4 = new JLabel("Physical File:");

		// initialize table with empty data for now
		dataModel = new PFTableModel();
		// The table starts on an empty model, which each Populate replaces with a new
		// PFTableModel.
		table = new JTable(dataModel);
		table.setColumnSelectionAllowed(false);
		table.setToolTipText("This JTable shows the contents of the specified file");
        table.setSelectionMode( ListSelectionModel.SINGLE_SELECTION);
        table.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );
		scrollpane = new JScrollPane(table);
		scrollpane.setPreferredSize(new Dimension(600, 210));
		scrollpane.setMinimumSize(new Dimension(400, 150));
		sp.setPreferredSize(new Dimension(800, 150));
		sp.setMinimumSize(new Dimension(400, 150));
		sp.getViewport().add(textArea); 
		textArea.setToolTipText("Displays AS/400 messages.");
		spPicture.setPreferredSize(new Dimension(200, 150));
		spPicture.setMinimumSize(new Dimension(200, 150));
		spPicture.setToolTipText("Shows picture related to selected row in JTable (ADTSLAB/PRODDTL).");
		// makeLabel appends the resolved image path to textArea, so textArea must already exist;
		// its field initializer ensures that.
		spPicture.getViewport().add(picture = makeLabel("ibm.gif")); 

		populatePB.addActionListener(this);
		populatePB.setToolTipText("Populate JTable with File contents");
		endPB.addActionListener(this);	
		table.addMouseListener(this);
			 
		setLayout(new GridBagLayout());
		addit1(l1,0,0,10,1,GridBagConstraints.NONE,GridBagConstraints.NORTHWEST,10 ,10,1,1,1,1);		

		addit1(l2, 1,  1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 10,  10, 1, 1, 1, 1);
		addit1(l3, 1,  2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 10,  10, 1, 1, 1, 1);
		addit1(l4, 1,  3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 10,  10, 1, 1, 1, 1);
		addit1(t2, 3,  1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 10,  10, 1, 1, 1, 1);
		addit1(t3, 3,  2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 10,  10, 1, 1, 1, 1);
		addit1(t4, 3,  3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 10,  10, 1, 1, 1, 1);
		addit1(populatePB, 5,  2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 10,  10, 1, 1, 1, 1);
		addit1(endPB, 5,  3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 10,  10, 1, 1, 1, 1);
				
		// The picture pane spans grid rows 1 to 3, beside the three fields and the buttons.
		addit1(spPicture,7,  1, 1, 3, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 10,  10, 1, 1, 1, 1);
		addit1(scrollpane, 0, 5, 10, 7, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 10,  10, 1, 1, 1, 1);
		addit1(sp,0,13,10,9, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 10,  10, 1, 1, 1, 1);
	}
		
	/**
	*	ActionListener implementation. Handles button events.
	*	@param	event	the event
	*/
	public void actionPerformed(ActionEvent event) 
	{
		try
		{	
			if (event.getSource() == populatePB)
			{
				Statement statement;
				ResultSet resultSet;
				ResultSetMetaData resultMetaData;		
				DatabaseMetaData dbMetaData;	 												
				
				int totalLen = 0;						
				try
				{
						String library = t3.getText().trim();
						String file = t4.getText().trim();						
				
						parentFrame.status.setText("Connecting ....");
						// connect ONLY if we have no connection, or the current conn. has closed
						if ((alfConnection == null) || alfConnection.isClosed()){
							Class.forName("com.ibm.as400.access.AS400JDBCDriver");
							// The URL names the host, a default schema of apilib, SQL naming, full
							// error text and ISO dates.
							alfConnection = DriverManager.getConnection("jdbc:as400://" + t2.getText().trim() + "/apilib;naming=sql;errors=full;date format=iso");
						}				
						
						dbMetaData = alfConnection.getMetaData();			
						statement = alfConnection.createStatement();
						parentFrame.status.setText("Retrieving result set ....");
						// With library ADTSLAB, file PRODDTL and a separator of ".", this runs
						// SELECT * FROM ADTSLAB.PRODDTL.
						resultSet = statement.executeQuery("SELECT * FROM " + library + dbMetaData.getCatalogSeparator() +file);
						resultMetaData = resultSet.getMetaData();					
						int colCount = resultMetaData.getColumnCount();

						// we need to know the number of columns and column headers in advance						
						String[] columnNames = new String[colCount];
						int[] widths = new int[colCount];
						for (int i = 1; i <= colCount; i++) 
						{
							columnNames[i-1] = resultMetaData.getColumnLabel(i);
							// Each column's width weight is its label length, and totalLen sums
							// these weights for the proportional sizing below.
							widths[i-1] = columnNames[i-1].length();
							totalLen+=widths[i-1];
						}												

						// start with a single row
						Object[][] rowdata = new Object[1][colCount];											 					 			
						// The model starts with one row, so the header and a row are visible
						// before any data arrives.
						dataModel = new PFTableModel(columnNames, rowdata);
						table.setModel(dataModel);
						
							for (int i = 0; i < colCount; i++) 
							{
								TableColumn column = table.getColumn(columnNames[i]);
								// Integer share of the scroll pane width: labels of 4 and 12
								// characters in a 600 px pane give 4*600/16=150 and 12*600/16=450.
								column.setWidth((widths[i]*scrollpane.getWidth())/totalLen);
							}					
						table.revalidate();					

						// "blank" out contents of the single row
						for(int i=0; i< colCount; i++)	{rowdata[0][i]=" ";}				
						// The first result row overwrites the prepared row 0, and every later row
						// is appended to the model.
						int rowCount=1;
						while (resultSet.next())
						{			            
			            	String[] values = new String[colCount];
			            	for (int i = 1; i <= colCount; i++) 
			            	{
			            		values[i-1] = resultSet.getString(i);
			            	}	
			            	if (rowCount==1) 
			            	{
								// write to existing single row			            		
			            		for(int i=0;i<values.length;i++){
			            			dataModel.setValueAt(values[i],0,i);}
			            	}
							else dataModel.appendRow(values); // later rows are appended
							rowCount = rowCount+1;
						}
						table.revalidate();						
				}
				catch (Exception e)
				{
					// Any failure here, from loading the driver through reading rows, is shown in
					// the text area and printed. The status still returns to Idle.
					textArea.append("ERROR: " + e.getMessage() + "\n");
					System.out.println("ERROR: " + e.getMessage());
				}
				finally
				{
					try
					{
						// Runs after both success and failure, so no connection stays open between
						// presses.
						if (alfConnection != null) alfConnection.close();
					}
					catch (SQLException e)
					{
    					System.out.println("ERROR: " + e.getMessage());
					}
				}																	
			    	parentFrame.status.setText("Idle.");
			}		
			    			
			// Ends the whole JVM, not just this panel.
			if (event.getSource() == endPB) 	{System.exit(0);}	
		}
		catch (Exception ex) {;}	
	}
		
	/**
	*	Utility method for adding a component.
	*	@param component 	the component to add
	*	@param row 			the gridbag x position
	*	@param col 			the gridbag y position
	*	@param width 		the gridbag width
	*	@param height 		the gridbag height
	*	@param fill 		the gridbag fill
	*	@param anchor 		the gridbag anchor
	*	@param wx 			the gridbag weight-x
	*	@param wy 			the gridbag weight-y
	*	@param i 			the gridbag top inset
	*	@param l 			the gridbag left inset
	*	@param b 			the gridbag bottom inset
	*	@param r 			the gridbag right inset
	*/
	private void addit1(Component component,int row, int col, int width, int height, int fill, int anchor, double wx, double wy, int i, int l, int b, int r)
	{
		GridBagConstraints c = new GridBagConstraints();
		// The parameter named row is the x (column) position and col is the y (row) position.
		c.gridx = row;
		c.gridy = col;
		c.gridwidth  = width;
		c.gridheight = height;
		c.fill = fill;
		c.anchor = anchor;
		c.weightx = wx;
		c.weighty = wy;
		// Insets are set only when their sum is positive; otherwise the default zero insets
		// remain.
		if((i+b+r+l)>0){c.insets = new Insets(i,l,b,r);}
		((GridBagLayout)getLayout()).setConstraints(component, c);
		add(component);
	}

	private ImageIcon makeImage(String imageName)
	{
		// The image name is resolved against the LogoExample class's package, and the URL path is
		// passed to the toolkit as a file name. A resource that is not found gives a null URL, and
		// the next line then throws NullPointerException.
		URL imageURL = LogoExample.class.getResource(imageName);
		imageName = imageURL.getPath();
		return new ImageIcon(getToolkit().getImage(imageName));
	}
	
	private JLabel makeLabel(String imageName)
	{
		URL imageURL = LogoExample.class.getResource(imageName);
		imageName = imageURL.getPath();
		ImageIcon icon = new ImageIcon(getToolkit().getImage(imageName));
		// The resolved path is also logged in the message area.
		textArea.append(imageName + "\n");		 
		return new JLabel(icon);		
	}

	public void mouseClicked(MouseEvent e) {}
	public void mouseEntered(MouseEvent e){}
	public void mouseExited(MouseEvent e){} 
	public void mousePressed(MouseEvent e){}	
	/**
	 * This is the only mouse handler that acts; it fires when a mouse button is released over the
	 * table.
	 */
	public void mouseReleased(MouseEvent e)
	{
		if (e.getSource() == table)
		{
			String fName = "";
			if (t4.getText().trim().equalsIgnoreCase("proddtl"))
			{
				// Reads the sixth column (index 5) of the selected row as a String; the model
				// holds the values that getString returned.
				String doc = (String)table.getValueAt(table.getSelectedRow(),5);				
				// Takes the text between the last "/" and the last ".gif": "pics/drill.gif" gives
				// "drill". A value with neither gives begin 0 and end 0, so the result is "".
				fName = doc.substring(doc.lastIndexOf("/")+1, doc.lastIndexOf(".gif")>0 ? doc.lastIndexOf(".gif") : 0);
			}										
			// An empty name falls back to ibm.gif; otherwise ".gif" is appended back on.
			ImageIcon picIcon = makeImage(fName.length() > 0 ? fName.concat(".gif") : "ibm.gif" );								
			picture.setIcon(picIcon);
			// Refreshes the label so the new icon is drawn.
			picture.updateUI();
		}
	}	  	
}
