/*
 * Shows a find dialog for a graph's top-level nodes and records the node the user chooses. The
 * constructor takes the top nodes and their count from the graph. The dialog area builds a tab
 * folder and adds tabs chosen by the graph's type code, each backed by a SearchTab given those
 * nodes, the count, a kind code and this dialog. The OK button is relabelled for searching and
 * starts disabled. setSelectedNode enables it only for a non-null node, and getSelectedNode hands
 * that node back to the caller.
 */
package com.ibm.etools.pd.sd.viewer.utils;

import com.ibm.etools.pd.ras.util.GridUtil;
import com.ibm.etools.pd.sd.model.Graph;
import com.ibm.etools.pd.sd.model.GraphNode;
import com.ibm.etools.pd.sd.viewer.SDPlugin;
import com.ibm.etools.pd.sd.viewer.SDPluginImages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class DrawAreaFindDialog extends Dialog {
    private int containerCount=0;
    List containerList;
    private Graph graph=null;
    /**
     * Taken from the graph once in the constructor and handed unchanged to every search tab.
     */
    private GraphNode[] containers=null;
    private GraphNode selectedNode=null;
    private TabFolder folder=null;
    private TabItem item=null;
    /**
     * Holds only the most recently created tab, so for a graph that gets two tabs it refers to the
     * object tab.
     */
    private SearchTab searchTab = null;
    
    public DrawAreaFindDialog(Shell parentShell, Graph g){
	super(parentShell);
	containers=g.getTopNodes();
	containerCount=g.getTopNodeCount();
	graph=g;
    }
	
    protected void configureShell(Shell newShell) {
	super.configureShell(newShell);
	newShell.setText(SDPlugin.getString("STR_FIND"));
    }
    
    protected Control createContents(Composite parent) {
	// The button bar exists only after the superclass builds the contents, so the OK button can be
	// relabelled and disabled only after this call.
	Control r = super.createContents(parent);
	getButton().setText(SDPlugin.getString("STR_BUTTON_SEARCH"));
	getButton().setEnabled(false);
	return r;
    }
    
    protected Control createDialogArea(Composite parent) {
	Composite composite = (Composite)super.createDialogArea(parent);
	GridLayout layout = new GridLayout();
	layout.numColumns = 1;
	layout.verticalSpacing = 15;
	composite.setLayout(layout);
	composite.setLayoutData(GridUtil.createFill());

	folder= new TabFolder(composite, SWT.NONE);
	folder.setLayout(new GridLayout());
	GridData data = GridUtil.createFill();
	// Fixed size hints give the folder a 300 by 200 starting size inside the fill layout.
	data.heightHint=200; data.widthHint=300;
	folder.setLayoutData(data);
	
	// the graph type decides which search tabs are shown
	if(graph.getType() == 17) createClassTab();
	else if(graph.getType() == 16){
	    // This type code gets two tabs, class then object. A type code not matched below leaves
	    // the folder with no tabs.
	    createClassTab();
	    createObjectTab();
	}
	else if(graph.getType() == 7) createHostTab();
	else if(graph.getType() == 9) createProcessTab();
	else if(graph.getType() == 10) createThreadTab();
	else if(graph.getType() == 21) createLogTab();
	return(composite);
    }
    
    protected void okPressed(){
	// Only delegates, so the dialog closes with the OK return code and the selected node stays
	// readable afterwards.
	super.okPressed();
    }
    
    public GraphNode getSelectedNode(){return(selectedNode);}
    
    public void setSelectedNode(GraphNode node){
	selectedNode=node;
	// A null node disables the search button again, so the button reflects whether a node is
	// currently chosen.
	getButton().setEnabled(node != null);
    }
	    
    private void createClassTab(){
	item=new TabItem(folder, SWT.NONE);
	item.setText(SDPlugin.getString("STR_CLASS_SEARCH"));
	item.setImage(SDPluginImages.getImage("searchclass_obj.gif"));
	searchTab = new SearchTab(containers, containerCount, 7, this);
	item.setControl(searchTab.createContents(folder));
    }
    
    private void createObjectTab(){
	item=new TabItem(folder, SWT.NONE);
	item.setText(SDPlugin.getString("STR_OBJECT_SEARCH"));
	item.setImage(SDPluginImages.getImage("searchobject_obj.gif"));
	searchTab = new SearchTab(containers, containerCount, 6, this);
	item.setControl(searchTab.createContents(folder));
    }
    
    private void createHostTab(){
	item=new TabItem(folder, SWT.NONE);
	item.setText(SDPlugin.getString("STR_HOST_SEARCH"));
	item.setImage(SDPluginImages.getImage("searchhost_obj.gif"));
	searchTab = new SearchTab(containers, containerCount, 2, this);
	item.setControl(searchTab.createContents(folder));
    }
    
    private void createProcessTab(){
	item=new TabItem(folder, SWT.NONE);
	item.setText(SDPlugin.getString("STR_PROCESS_SEARCH"));
	item.setImage(SDPluginImages.getImage("searchprocess_obj.gif"));
	searchTab = new SearchTab(containers, containerCount, 4, this);
	item.setControl(searchTab.createContents(folder));
    }
	
    private void createThreadTab(){
	item=new TabItem(folder, SWT.NONE);
	item.setText(SDPlugin.getString("STR_THREAD_SEARCH"));
	item.setImage(SDPluginImages.getImage("searchthread_obj.gif"));
	searchTab = new SearchTab(containers, containerCount, 5, this);
	item.setControl(searchTab.createContents(folder));
    }
    
    /**
     * Unlike the other tabs, this one sets no image.
     */
    private void createLogTab(){
	item=new TabItem(folder, SWT.NONE);
	item.setText(SDPlugin.getString("STR_LOG_SEARCH"));
	searchTab = new SearchTab(containers, containerCount, 11, this);
	item.setControl(searchTab.createContents(folder));
    }
    
    /**
     * Returns the OK button, which this dialog presents as its search button.
     */
    public Button getButton(){
	return super.getButton(IDialogConstants.OK_ID);
    }
}
