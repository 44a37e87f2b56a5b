package com.ibm.etools.iseries.examples.toolboxdemo;

import com.ibm.as400.access.AS400;
import com.ibm.as400.vaccess.AS400DetailsPane;
import com.ibm.as400.vaccess.AS400ExplorerPane;
import com.ibm.as400.vaccess.ErrorDialogAdapter;
import com.ibm.as400.vaccess.VJob;
import com.ibm.as400.vaccess.VJobList;
import com.ibm.as400.vaccess.VObject;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
*	Demonstrates how to use the AS400ExplorerPane to display the Jobs on AS/400. 
*/
public class JobExample extends JPanel implements ActionListener
{
	private ToolboxDemo 	parentFrame;

	private JLabel 			l0 = new JLabel("This panel demonstrates the use of Job-related Toolbox classes");
	private JLabel 			l1 = new JLabel("AS400:");
	private JLabel 			l2 = new JLabel("User:");
	private JLabel 			l3 = new JLabel("Job name:");
	private JLabel 			l4 = new JLabel("Job #:");
	private JTextField 		t1 = new JTextField();
	private JTextField 		t2 = new JTextField("*ALL");
	private JTextField 		t3 = new JTextField("*ALL");
	private JTextField 		t4 = new JTextField("*ALL");
	
	private JButton 		populatePB = new JButton("Refresh");
	private JButton 		jobPB = new JButton("Job log");
	private AS400ExplorerPane explorerPane = new AS400ExplorerPane();
	private AS400DetailsPane detailsPane = new AS400DetailsPane();
	private VJobList 		jobList;
	
	public AS400  			AS400Connection = new AS400();		

	static private ErrorDialogAdapter errorHandler;
	
	/**
	*	Constructs a JobExample instance.
	*	@param	parentFrame	our calling frame
	*/
	public JobExample(ToolboxDemo parentFrame) 
	{
		this.parentFrame = parentFrame;
		t1 = new JTextField(this.parentFrame.AS400Name,9);
		

		// set up UI components
		populatePB.setToolTipText("Populate ExplorerPane with AS/400 Job information");
		jobPB.setToolTipText("Populate DetailsPane with selected Object");	
		explorerPane.setToolTipText("ExplorerPane, displays selected joblist");
		detailsPane.setToolTipText("DetailsPane, displays selected job log");
		// add components to container
		JPanel fieldPanel = new JPanel();
		fieldPanel.setLayout(new GridLayout(1,8,0,6));
		fieldPanel.add(l1); 			
		fieldPanel.add(t1);		
		fieldPanel.add(l2); 			
		fieldPanel.add(t2);
		fieldPanel.add(l3); 			
		fieldPanel.add(t3);		
		fieldPanel.add(l4); 			
		fieldPanel.add(t4);

		// set up layout
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridLayout(1,2,0,6));
		buttonPanel.add(populatePB);
		buttonPanel.add(jobPB);

		explorerPane.setPreferredSize(new Dimension(700, 180));
		explorerPane.setMinimumSize(new Dimension(400, 160));
		detailsPane.setPreferredSize(new Dimension(700, 240));
		detailsPane.setMinimumSize(new Dimension(400, 200));

		// add listener
		populatePB.addActionListener(this);			
		jobPB.addActionListener(this);
		
	    errorHandler = new ErrorDialogAdapter(this.parentFrame);

		// construct frame			
		setLayout(new GridBagLayout());
		addit1(l0, 0,  0, 10, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 10,  1, 1, 1, 1, 1);				
		addit1(fieldPanel, 0, 1, 10, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 10,  1, 1, 1, 1, 1);		
		addit1(buttonPanel, 0, 2, 10,  1, GridBagConstraints.NONE, GridBagConstraints.CENTER, 10,  1, 1, 1, 1, 1);
		addit1(explorerPane, 0,  3, 10, 2, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 10,  10, 1, 1, 1, 1);
		addit1(detailsPane, 0,  5, 10, 2, GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 10,  10, 1, 1, 1, 1);		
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
				parentFrame.status.setText("Retrieving job list from "+t1.getText()+" ....");
				AS400Connection  = new AS400(t1.getText().trim()); 
				AS400Connection.connectService(AS400.FILE);
				jobList = new VJobList(AS400Connection);
				jobList.setUser(t2.getText().trim());
				jobList.setName(t3.getText().trim());
				jobList.setNumber(t4.getText().trim());								

				parentFrame.status.setText("Updating panes ....");
				explorerPane.setRoot(jobList);
				explorerPane.setAllowActions(true);
				explorerPane.load();
				parentFrame.status.setText("Idle");
											
			}
			else if (event.getSource() == jobPB)
			{
				VObject obj = explorerPane.getSelectedObject();
				if (obj!=null)
				{
					VJob root = (VJob)obj;
					detailsPane.setRoot(root);
					detailsPane.load();							
				}
				else
				{
					detailsPane.setRoot(new VJob());
					detailsPane.load();
				}				
			}			 
		}
		catch (Exception ex) 
		{
			System.out.println("Exception:" + ex.getMessage());
			ex.printStackTrace();
		}	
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
		c.gridx = row;
		c.gridy = col;
		c.gridwidth  = width;
		c.gridheight = height;
		c.fill = fill;
		c.anchor = anchor;
		c.weightx = wx;
		c.weighty = wy;
		if((i+b+r+l)>0)c.insets = new Insets(i,l,b,r);
		((GridBagLayout)getLayout()).setConstraints(component, c);
		add(component);
	}
	
}
