/*
 * Builds a panel around an SQL query builder. "Assign AS/400" opens a JDBC connection to the named
 * system and loads the builder. The two show buttons take the builder's current query and open a
 * new frame with a form or table result pane on that connection. The connection, error handler and
 * builder are static, so every instance shares them, and constructing another panel replaces the
 * builder and the handler. Assign must run before either show button, because the result panes
 * read the static connection.
 */
package com.ibm.etools.iseries.examples.toolboxdemo;

import com.ibm.as400.vaccess.ErrorDialogAdapter;
import com.ibm.as400.vaccess.SQLConnection;
import com.ibm.as400.vaccess.SQLQueryBuilderPane;
import com.ibm.as400.vaccess.SQLResultSetFormPane;
import com.ibm.as400.vaccess.SQLResultSetTablePane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
	A container for JDBC examples.
*/

public class JDBCExample extends JPanel implements ActionListener 
{

    private ToolboxDemo parentFrame;

    private JLabel l1;
    private JLabel l2; 
    private JLabel l3; 
    private JLabel l4; 
    private JLabel l5; 

    private JTextField t2;

    private JScrollPane scrollpane = new JScrollPane();

    private JButton populatePB=new JButton("Show in JTable");
    private JButton resetPB=new JButton("Assign AS/400");
    private JButton showPB=new JButton("Show in pane");
    private JButton endPB=new JButton("Exit");

    /**
     * Set by each Assign press and read by both show methods.
     */
    private static SQLConnection connection;
		
    /**
     * Attached to the builder and to every result pane, so their errors appear as dialogs owned by
     * the parent frame.
     */
    private static ErrorDialogAdapter errorHandler;
    private static SQLQueryBuilderPane queryBuilderPane;

    public JDBCExample(ToolboxDemo frame)
    {
	
        super();
        parentFrame=frame;

        // Seeded from the parent frame's AS400Name; Assign reads the current text, trimmed.
        t2=new JTextField(parentFrame.AS400Name,9);

        l1=new JLabel("This panel demonstrates use of JDBC Visual parts: SQLQueryBuilderPane,");
				JLabel label = new JLabel("SQLResultSetFormPane, and SQLResultSetTablePane");
        l2=new JLabel("AS400:"); 

        populatePB.addActionListener(this);
        populatePB.setToolTipText("Show selected query in SQLResultSetTablePane");	

        resetPB.addActionListener(this);
        resetPB.setToolTipText("Reset SQLQueryBuilderPane with AS/400"); 

        showPB.addActionListener(this);
        showPB.setToolTipText("Show selected query in SQLResultSetFormPane"); 

        endPB.addActionListener(this);

				// Use an ErrorDialogAdapter to handle AS400 exceptions from the Toolbox parts.
			   
  	    errorHandler=new ErrorDialogAdapter(parentFrame);
        queryBuilderPane=new SQLQueryBuilderPane();
        queryBuilderPane.addErrorListener(errorHandler);

        queryBuilderPane.setMaximumSize(new Dimension(500, 500));
        queryBuilderPane.setPreferredSize(new Dimension(500, 500));

        scrollpane.getViewport().add(queryBuilderPane);

        queryBuilderPane.setToolTipText("This is an SQL query builder.");	
        scrollpane.setToolTipText("This is an SQL query builder.");				

        setLayout(new GridBagLayout());

	addit1(l1,0,0,10,1,0,GridBagConstraints.NORTHWEST,1,1,1,1,1,1);
	addit1(label,0,1,10,1,0,GridBagConstraints.NORTHWEST,10,10,1,1,1,1);		
	// The scroll pane spans 10 columns and 10 rows, to the left of the system-name controls in
	// columns 11 and 13.
	addit1(scrollpane,0,2,10,10,0,GridBagConstraints.NORTHWEST,10,10,1,1,1,1);		

	addit1(l2,11,2,1,1,0,GridBagConstraints.NORTHWEST,10,1,1,1,1,1);		
	addit1(t2,11,3,1,1,0,GridBagConstraints.NORTHWEST,10,1,1,1,1,1);		
	addit1(resetPB,13,3,1,1,0,GridBagConstraints.NORTHWEST,10,1,1,1,1,1);		
	addit1(showPB,13,5,1,1,0,GridBagConstraints.NORTHWEST,10,1,1,1,1,1);		
	addit1(populatePB,13,7,1,1,0,GridBagConstraints.NORTHWEST,10,1,1,1,1,1);
	addit1(new JLabel(""),13,10,1,1,0,GridBagConstraints.NORTHWEST,10,10,1,1,1,1);		
       
    }

    /**
     * actionPerformed
     * responds to user action
     * @param e   action event
     * 
     */
    public void actionPerformed(ActionEvent e)
    {
      try
      {
        if (e.getSource() == resetPB)
        {
          // The inner try lets a failed connect or load print its message and still reset the
          // status to "Idle." below.
          try
          {
            parentFrame.status.setText("Connecting ....");
            connection = new SQLConnection("jdbc:as400://"+t2.getText().trim());
            queryBuilderPane.setConnection(connection);
            parentFrame.status.setText("Loading data from "+t2.getText().trim());
            queryBuilderPane.load();
          }
          catch(Exception oe)
          {
            System.out.println("ERROR: "+oe.getMessage());
          }
          parentFrame.status.setText("Idle.");
        }

        // The show buttons use whatever query the builder holds at that moment; the outer catch
        // drops any exception they raise without a message.
        if(e.getSource()==showPB)
          showFormPane(queryBuilderPane.getQuery());

        if(e.getSource()==populatePB)
          showTablePane(queryBuilderPane.getQuery());

        if(e.getSource()==endPB)
          System.exit(0);
      }
      catch(Exception oe){}
    }
    
    //---------------------------------------
    // private functions
    //---------------------------------------

    private void addit1 (Component c, int x, int y, int w, int h, int fill, int anchor, double weightx, double weighty, 
      int top, int left, int bottom, int right)
    {
      GridBagConstraints lc = new GridBagConstraints();
      lc.gridx = x;
      lc.gridy = y;
      lc.gridwidth = w;
      lc.gridheight = h;
      lc.fill = fill;
      lc.anchor = anchor;
      lc.weightx = weightx;
      lc.weighty = weighty;
      // Insets are applied only when their sum is positive; every call in this class passes 1, 1,
      // 1, 1.
      if(top+bottom+left+right>0)
        lc.insets = new Insets(top, left, bottom, right);
      ((GridBagLayout)getLayout()).setConstraints(c, lc);
      add(c); 
    }

    /**
     * Static because it uses only the static connection and error handler. Each call opens a
     * separate frame titled with the query text, loads the result form, and then sizes the frame
     * to it with pack.
     */
    private static void showFormPane (java.lang.String query)
    {
      JFrame frame = new JFrame(query);

      SQLResultSetFormPane formPane = new SQLResultSetFormPane(connection, query);				

      formPane.addErrorListener(errorHandler);
      formPane.load();

      frame.getContentPane().setLayout(new BorderLayout());
      // add("Center", ...) places the pane in the BorderLayout center region, so it fills the
      // frame.
      frame.getContentPane().add ("Center", formPane);

      frame.pack();
      frame.show();
    }

    /**
     * Follows the same steps as showFormPane but shows the result set as a table; each call opens
     * its own frame.
     */
    public void showTablePane (java.lang.String query)
    {
      JFrame frame = new JFrame(query);

      SQLResultSetTablePane tablePane = new SQLResultSetTablePane(connection, query);				

      tablePane.addErrorListener(errorHandler);
      tablePane.load();

      frame.getContentPane().setLayout(new BorderLayout());
      frame.getContentPane().add ("Center", tablePane);

      frame.pack();
      frame.show();
    }


}
