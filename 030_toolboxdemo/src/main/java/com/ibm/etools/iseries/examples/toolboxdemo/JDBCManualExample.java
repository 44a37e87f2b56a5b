/*
 * Builds a Swing panel that reads every row of an IBMi physical file over JDBC into a JTable and
 * shows a picture for the row the user clicks. The constructor lays out the system, library and
 * file fields, the buttons, the table, a message area and a picture pane on a GridBagLayout.
 * Pressing Populate connects, runs SELECT * on the quoted library and file, replaces the table
 * model with one built from the result's column labels, fills it row by row and then closes the
 * connection. Errors go to the message area. Releasing the mouse on a row loads a .gif named from
 * column 5 when the file is PRODDTL, and ibm.gif otherwise.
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
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Locale;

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

///////////////////////////////////////////////////////////////////////////
// 
//  IBMi Toolbox examples for Java.
// 
//  This example uses JDBC to connect to IBMi and retrieve the 
//  contents of the specified physical file into a JTable.
//  You can scroll left and right in the JTable to see all columns
//  of information for each row.  You can also click a row 
//  in the JTable to see the picture associated with each row!  
//
///////////////////////////////////////////////////////////////////////////


public class JDBCManualExample  extends JPanel implements ActionListener, 
														  MouseListener {
		
	/**
	 * Owning frame; supplies the default system name and the status field that actionPerformed
	 * updates.
	 */
	private ToolboxDemo			parentFrame;
	 	
	private JLabel				l1, l2, l3, l4, l5;
	private JTextField			t2;
	private JTextField 			t3 = new JTextField("ADTSLAB", 11);
	private JTextField 			t4 = new JTextField("PRODDTL", 11);
	private JTable				table;
	private JScrollPane	 		scrollpane;
	private PFTableModel 		dataModel;
	private JTextArea      		textArea       = new JTextArea();
	private JScrollPane    		sp             = new JScrollPane();
	private JScrollPane    		spPicture      = new JScrollPane();

	private JLabel				picture        = null;
	private JButton	        	populatePB     = new JButton("Populate");
	private JButton	        	endPB          = new JButton("Exit");
	
	/**
	 * Reused only while open, but the finally block in actionPerformed closes it after every
	 * populate, so each click opens a new connection.
	 */
	public Connection alfConnection;
	
//Constructor //////////////////////////////////////////////////////////

	public JDBCManualExample(ToolboxDemo toolbox) {
		
		parentFrame = toolbox;

		// The system field starts with the frame's AS400Name value and is read again on every
		// populate, so the user can change it between clicks.
		t2 = new JTextField(parentFrame.AS400Name, 9); 
		
		l1 = new JLabel("This panel demonstrates how to populate a JTable with the contents of an IBMi File.");
		l2 = new JLabel("AS400:");
		l3 = new JLabel("Library:");
		l4 = new JLabel("Physical File:");
		
		// JTable
		dataModel = new PFTableModel();
		// This empty model is only a starting point; each populate builds a new PFTableModel and
		// assigns it to both dataModel and the table.
		table = new JTable(dataModel);
		table.setColumnSelectionAllowed(false);
		table.setToolTipText("This JTable shows the contents of the specified file");
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

		scrollpane = new JScrollPane(table);
		scrollpane.setPreferredSize(new Dimension(600, 210));
		scrollpane.setMinimumSize(new Dimension(400, 150));
		
		// textarea
		sp.setPreferredSize(new Dimension(800, 150));
		sp.setMinimumSize(new  Dimension(400, 150));
		sp.getViewport().add(textArea);
		textArea.setToolTipText("Displays IBMi messages.");
		
		// picture
		spPicture.setPreferredSize(new Dimension(200, 150));
		spPicture.setMinimumSize(new  Dimension(200, 150));
		spPicture.setToolTipText("Shows picture related to selected row in JTable (ADTSLAB/PRODDTL).");
		// makeLabel appends to textArea, which already exists here because it is created in a
		// field initializer.
		spPicture.getViewport().add(picture = makeLabel("ibm.gif"));
		
		// buttons
		populatePB.addActionListener(this);
		populatePB.setToolTipText("Populate JTable with File contents");
		endPB.addActionListener(this);
		
		// Only mouseReleased acts on these events; the other MouseListener methods are empty.
		table.addMouseListener(this);

 		// LAY OUT COMPONENTS 
 		
 		setLayout(new GridBagLayout());
 		
 	    // Every component gets 1-pixel insets and weights of 10. Full-width items (title, table,
 	    // message area) span columns 0–9; labels sit in column 1, fields in 3, buttons in 5, and
 	    // the picture sits in 7 spanning rows 1–3.
 	    addit1(l1, 0, 0, 10, 1, GridBagConstraints.NONE, 
 	    					   GridBagConstraints.NORTHWEST, 10.0, 10.0, 
 	    					   1, 1, 1, 1);
	    
	    addit1(l2, 1, 1, 1, 1, GridBagConstraints.NONE, 
	    					   GridBagConstraints.NORTHWEST, 10.0, 10.0,
	    					   1, 1, 1, 1);
	    addit1(l3, 1, 2, 1, 1, GridBagConstraints.NONE, 
	    					   GridBagConstraints.NORTHWEST, 10.0, 10.0,
	    					   1, 1, 1, 1);
	    addit1(l4, 1, 3, 1, 1, GridBagConstraints.NONE, 
	    					   GridBagConstraints.NORTHWEST, 10.0, 10.0,
	    					   1, 1, 1, 1);
	    addit1(t2, 3, 1, 1, 1, GridBagConstraints.NONE, 
	    					   GridBagConstraints.NORTHWEST, 10.0, 10.0, 
	    					   1, 1, 1, 1);
	    addit1(t3, 3, 2, 1, 1, GridBagConstraints.NONE, 
	    					   GridBagConstraints.NORTHWEST, 10.0, 10.0, 
	    					   1, 1, 1, 1);
	    addit1(t4, 3, 3, 1, 1, GridBagConstraints.NONE, 
	    					   GridBagConstraints.NORTHWEST, 10.0, 10.0, 
	    					   1, 1, 1, 1);
	    
	    addit1(populatePB, 5, 2, 1, 1, GridBagConstraints.NONE, 
	    					GridBagConstraints.NORTHWEST, 10.0, 10.0,
	    					   1, 1, 1, 1);
	    
	    addit1(endPB, 5, 3, 1, 1, GridBagConstraints.NONE, 
	    				  GridBagConstraints.NORTHWEST, 10.0, 10.0,
	    					   1, 1, 1, 1);
	    
	    addit1(spPicture, 7, 1, 1, 3, GridBagConstraints.NONE, 
	    				  GridBagConstraints.NORTHWEST, 10.0, 10.0,
	    					   1, 1, 1, 1);
	    
	    addit1(scrollpane, 0, 5, 10, 7, GridBagConstraints.HORIZONTAL, 
				GridBagConstraints.NORTHWEST, 10.0, 10.0,
				   1, 1, 1, 1);
	    
	    addit1(sp, 0, 13, 10, 9, GridBagConstraints.HORIZONTAL, 
	    		   GridBagConstraints.NORTHWEST, 10.0, 10.0,
 					   1, 1, 1, 1);
	    
}
	public void actionPerformed(ActionEvent e) {
	
//==============================================
//  We respond to two buttons -- populate and end
//==============================================
		try {
			
		if (e.getSource() == populatePB) {
		    
			// Get current text for Library and File 
			String lib = t3.getText().trim();
			String pf = t4.getText().trim();
			
			Statement select;
			DatabaseMetaData dmd; 
			
			try {
				
				// load AS/400 jdbc driver
				parentFrame.status.setText("Connecting ....");
				if(alfConnection == null || alfConnection.isClosed()){

					// Ensure the JDBC driver is properly loaded
					
					Class.forName("com.ibm.as400.access.AS400JDBCDriver"); 
					// Class.forName registers the Toolbox driver with DriverManager before the
					// jdbc:as400 URL is resolved; the host comes from the trimmed system field.
					alfConnection = DriverManager.getConnection("jdbc:as400://" + 			
											t2.getText().trim() + "/apilib;" +
											"naming=sql;errors=full;date format=iso");
			
				}
				// get metadata information about the database to get the 
				// catalog separator
				dmd = alfConnection.getMetaData(); 
				select = alfConnection.createStatement();
				parentFrame.status.setText("Retrieving result set ....");
				
				// execute a select statement
				String quote = dmd.getIdentifierQuoteString();
				// Both names pass through quoteIdentifier and are joined by the database's catalog
				// separator; with a double-quote quote string and a '.' separator, ADTSLAB and
				// proddtl give SELECT * FROM "ADTSLAB"."PRODDTL".
				ResultSet rs=select.executeQuery("SELECT * FROM " + quoteIdentifier(lib, quote) + 
											dmd.getCatalogSeparator() + quoteIdentifier(pf, quote));
					
				// get info about the data
				ResultSetMetaData rsmd=rs.getMetaData();
				// get column count
				int columnCount = rsmd.getColumnCount();
	
				String[] headers = new String[columnCount];
				int[] width = new int[columnCount];
				int tot = 0;
	
				// setup table with column headings 	
				for (int i=1; i<=columnCount;i++) {
		
					// JDBC columns are 1-based while the arrays are 0-based, hence i-1; each
					// label's length is summed into tot for the width split below.
					headers[i-1] = rsmd.getColumnLabel(i);
					width[i-1] = headers[i-1].length();
					tot += width[i-1];
				}
				
				// The model starts with exactly one row so the first result row can overwrite it
				// instead of following a blank line.
				Object[][] data = new Object[1][columnCount];
				dataModel = new PFTableModel(headers,data);
				table.setModel(dataModel);
	
				// Size columns in proportion to their heading lengths
				for (int i=0; i < columnCount; i++){
					
					TableColumn tc = table.getColumn(headers[i]);
					// Width follows heading length, multiplied before dividing to limit
					// truncation: headings ID (2) and NAME (4) give tot 6, so a 600-pixel scroll
					// pane yields 200 and 400.
					tc.setWidth(width[i] * scrollpane.getWidth() / tot);
				}
				
				table.revalidate();
				
				// Blank placeholder row
				for (int i=0; i < columnCount; i++){
					// Row 0 starts as blanks; the first result row overwrites it through
					// setValueAt.
					data[0][i] = " ";
				}
				
				// Loop through the select result set of data and add each row to table
				boolean firstTime = true;
				

				while (rs.next()) {
					
				    String[] element = new String[columnCount];
		
					// Get column values
					for (int i=1; i<=columnCount;i++) {
						
					     // Every column is read with getString, so the table holds text whatever
					     // the SQL type.
					     element[i-1]=rs.getString(i);
					}
	
					// The first row fills row 0 and later rows are appended, so n result rows give
					// an n-row table.
					if (firstTime) {
						for (int i = 0; i < columnCount; i++) {
							
							dataModel.setValueAt(element[i],
										 0,
					    	                      i);
						}
					}
					else {
							dataModel.appendRow(element);
					     }
					firstTime = false;
			    }
				table.revalidate();
		    }
			catch (Exception ee) {

				// A failure in connecting, querying or filling is reported in the message area and
				// on standard output; rows already loaded stay in the table.
				textArea.append("ERROR: " + ee.getMessage()+"\n");
	            System.out.println("ERROR: " + ee.getMessage());
			}	
			finally {
				// Close down the connection.
				try {
					// close the connection
					if(alfConnection != null)
						alfConnection.close();
				}
				catch(SQLException ee){
			        System.out.println("ERROR: " + ee.getMessage() );
				}
			}
			// clear status 
			parentFrame.status.setText("Idle.");
				
			}
			// Checked separately from the populate branch; the outer catch silently absorbs
			// anything either branch throws.
			if (e.getSource()==endPB) {
				System.exit(0);
			}
		}
		catch (Exception ee) { // Catch All
		}
	}

	private void addit1(Component c, int x, int y,
			  int xw, int yw, int fill,
			   int anchor,  double weightx, double weighty,
			   int top, int left, 
			   int bottom, int right) {
		
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = xw;
		gbc.gridheight = yw;
		gbc.fill = fill;
		gbc.anchor = anchor;
		gbc.weightx = weightx;
		gbc.weighty = weighty;
		// Insets are set only when some margin is positive; all-zero margins keep the default zero
		// insets.
		if (top+bottom+left+right>0) {
			gbc.insets = new Insets(top, left, bottom, right);
			}
		((GridBagLayout)getLayout()).setConstraints(c, gbc);
		add(c);
	}										
	
	
	
	/**
	 * A name already wrapped in quotes keeps its case and has doubled quotes undone; any other
	 * name is upper-cased. Embedded quotes are then doubled and the result is wrapped. With a
	 * double quote, proddtl gives "PRODDTL", and "My""Lib" returns "My""Lib".
	 */
	private String quoteIdentifier(String name, String quote) {
		
		// A null or blank quote string from the metadata falls back to a double quote.
		if (quote == null || quote.trim().length() == 0) {
			quote = "\"";
		}
		// length > 1 stops a lone quote character from counting as both the opening and closing
		// quote.
		if (name.length() > 1 && name.startsWith(quote) && name.endsWith(quote)) {
			name = name.substring(quote.length(), name.length() - quote.length()).replace(quote + quote, quote);
		}
		else {
			// Locale.ROOT keeps the upper-casing independent of the JVM's default locale.
			name = name.toUpperCase(Locale.ROOT);
		}
		return quote + name.replace(quote, quote + quote) + quote;
	}
	
	private ImageIcon makeImage(String name) {
		
		// Resolves the name against LogoExample's class resources and loads it by file path
		// through the AWT toolkit; getResource returns null for a name it cannot find.
		String path = LogoExample.class.getResource(name).getPath();
		return(new ImageIcon(getToolkit().getImage(path)));
	}
	
	private JLabel makeLabel(String name) {
		
		String path = LogoExample.class.getResource(name).getPath();
		
		ImageIcon image = new ImageIcon(getToolkit().getImage(path));
		
		// Also records the resolved image path in the message area.
		textArea.append(path + "\n");
		return(new JLabel(image));
	}

	public void mouseClicked(MouseEvent e) {
	}
	public void mouseEntered(MouseEvent e) {
		
	}
	public void mouseExited(MouseEvent e) {
		
	}
	public void mousePressed(MouseEvent e) { 
		
	}
	
	public void mouseReleased(MouseEvent e) { 
		
		if (e.getSource() == table) {
			
			ImageIcon image;
			String file = "";
			
				// Column 5 (the sixth column) is read as an image path only when the file field
				// says PRODDTL in any case; otherwise file stays empty and ibm.gif is shown.
				if (t4.getText().trim().equalsIgnoreCase("proddtl")) 
				{
					file = (String)table.getValueAt(table.getSelectedRow(),5);
					// Keeps the text between the last '/' and '.gif': images/widget.gif gives
					// widget. With no slash and no .gif both bounds are 0, which gives an empty
					// name.
					file = file.substring(file.lastIndexOf("/")+1, 
										  file.lastIndexOf(".gif") > 0 ? file.lastIndexOf(".gif") : 0);
				}
				
				String fileName;
				
				// An empty name falls back to the default ibm.gif.
				fileName = file.length() > 0 ? file+".gif" : "ibm.gif"; 
				
				image = makeImage(fileName);
				picture.setIcon(image);
				picture.updateUI();
			}
	
		}
}
