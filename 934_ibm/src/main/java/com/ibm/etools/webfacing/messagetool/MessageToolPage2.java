/*
 * Wizard page that shows the messages in the tree viewer's input, an ArrayList of MsgInfo, as a
 * checkbox tree grouped by control file, and writes the checked ones to JavaScript or properties
 * files. divideList builds the groups anew on each call. The content provider lists each group's
 * messages and four attribute rows per message, and stores each message's group as its parent so
 * that check propagation and file writing can find it. Each user check change runs through
 * treeItemChecked and then pageComplete, which sets the page's completeness and tells
 * LinkingModule whether finishing is allowed. finish copies the check states into each MsgInfo's
 * selected flag before writing, and initializeTree pushes those flags back onto the tree once the
 * input is set.
 */
package com.ibm.etools.webfacing.messagetool;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.model.WorkbenchContentProvider;

/**
 * The Class MessageToolPage2<br>.
 */
public class MessageToolPage2 extends WizardPage implements ICheckStateListener {

	/** The tree. */
	private Tree tree;

	/** The tree viewer. */
	public CheckboxTreeViewer treeViewer;

	/** The res. */
	ResourceBundle res;


	/**
	 * Instantiates a new message tool page2.
	 * 
	 * @param workbench
	 *            the workbench
	 * @param selection
	 *            the selection
	 */
	public MessageToolPage2(IWorkbench workbench, IStructuredSelection selection) {
		// The page starts incomplete and becomes complete only when pageComplete finds a checked
		// group; res must be loaded first because the title and every label come from that bundle.
		super("MessageToolPage2"); //$NON-NLS-1$
		res = WebFacingPlugin.loadResourceBundle("messagetool"); //$NON-NLS-1$
		setTitle(res.getString("SelectMessagesPage.Title")); //$NON-NLS-1$
		setPageComplete(false);

	}


	/**
	 * Builds a three-column grid: the tree spans the whole first row, then the select-all button
	 * takes one column and the deselect-all button the other two.
	 */
	public void createControl(Composite parent) {

		/* Set up the top level of the page stack */
		topLevel = new Composite(parent, SWT.NULL);
		setControl(topLevel);

		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		topLevel.setLayout(gridLayout);

		tree = new Tree(topLevel, SWT.BORDER | SWT.CHECK);
		treeViewer = new CheckboxTreeViewer(tree);

		treeViewer.addCheckStateListener(this);

		// Tree levels: the ArrayList input yields control-file groups, each group LinkedList
		// yields its messages, each MsgInfo yields four attribute rows, and anything else is a
		// leaf.
		treeViewer.setContentProvider(new WorkbenchContentProvider() {
			public Object[] getChildren(Object element) {
				if (element instanceof ArrayList)
					return (divideList((ArrayList)element)).toArray();
				else if (element instanceof LinkedList){
					// The shown code sets each message's parent here; getParent, treeItemChecked,
					// pageComplete and finish all rely on it to get from a message to its group.
					Object[] messages = ((AbstractList)element).toArray();
					for (int i=0; i<messages.length; i++){
						((MsgInfo)messages[i]).setParent(element);
					}
					return messages;
				}
				else if (element instanceof MsgInfo) {
					
					if(((MsgInfo)element).getControlFile() == null){
						// Each row is the localized attribute name followed by the value, with the
						// message passed as the row's parent.
						Object[] output = new Object[4];
						output[0] = new subMessage(res.getString("SelectMessagesPage.AttributeName.Severity") + ((MsgInfo)element).get_Message_severity(), element, 0);
						output[1] = new subMessage(res.getString("SelectMessagesPage.AttributeName.SubstitutionVariables") + ((MsgInfo)element).get_Number_of_substitution_variable_formats(), element, 0);
						output[2] = new subMessage(res.getString("SelectMessagesPage.AttributeName.CCSID") + ((MsgInfo)element).get_CCSID_of_text_returned(), element, 0);
						output[3] = new subMessage(res.getString("SelectMessagesPage.AttributeName.Help") + ((MsgInfo)element).get_Message_Help(), element, 0);
						
						return output;
					}
					else{
						Object[] output = new Object[4];
						output[0] = new subMessage(res.getString("SelectMessagesPage.AttributeName.Severity") + ((MsgInfo)element).get_Message_severity(), element, 0);
						output[1] = new subMessage(res.getString("SelectMessagesPage.AttributeName.SubstitutionVariables") + ((MsgInfo)element).get_Number_of_substitution_variable_formats(), element, 0);
						output[2] = new subMessage(res.getString("SelectMessagesPage.AttributeName.CCSID") + ((MsgInfo)element).get_CCSID_of_text_returned(), element, 0);
						output[3] = new subMessage(res.getString("SelectMessagesPage.AttributeName.Help") + ((MsgInfo)element).get_Message_Help(), element, 0);
					
						return output;
					}

				}
				return new Object[0];
			}

			@Override
			public Object getParent(Object element) {
				// Attribute rows and messages report their stored parents; any other element uses
				// the workbench provider's default.
				if(element instanceof subMessage)
					return ((subMessage)element).getParent();
				else if(element instanceof MsgInfo)
					return ((MsgInfo)element).getParent();
				
				return super.getParent(element);
			}
		});
		treeViewer.setLabelProvider(new LabelProvider() {
			public String getText(Object input) {
				if(input instanceof LinkedList){

					// A group is labelled with the control file of its first message, or with
					// LinkingModule's message file name when that file is null.
					String label = ((MsgInfo)((LinkedList)input).get(0)).getControlFile();
					if(label == null)
						label =LinkingModule.getMessageFileName();
					return label;
				}				
				// The label is stored on the message because MsgInfo.toString returns it; ID MSG1
				// with text Hello gives MSG1-Hello.
				if(input instanceof MsgInfo){
					MsgInfo msg = (MsgInfo)input;
					String remainder = msg.get_Message_ID() + "-" + msg.get_Message(); //$NON-NLS-1$
					msg.setLabel(remainder);
				}
				return input.toString();
			}
		});
		GridData gridData = new GridData(GridData.FILL_VERTICAL
				| GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 3;
		gridData.widthHint = 450;
		tree.setLayoutData(gridData);

		Button selectAllButton = new Button(topLevel, SWT.PUSH);
		selectAllButton.setText(res
				.getString("SelectMessagesPage.selectAllButton.Text")); //$NON-NLS-1$
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalIndent = 5;
		selectAllButton.setLayoutData(gridData);
		selectAllButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// Checks each group together with its whole subtree, then re-evaluates page
				// completeness.
				Object[] children = divideList((ArrayList)treeViewer.getInput()).toArray();
				for (int j=0; j< children.length; j++){					
					treeViewer.setSubtreeChecked(children[j],true);
				}
				pageComplete();
			}

		});

		Button deSelectAllButton = new Button(topLevel, SWT.PUSH);
		deSelectAllButton.setText(res
				.getString("SelectMessagesPage.deSelectAllButton.Text")); //$NON-NLS-1$
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.horizontalSpan = 2;
		deSelectAllButton.setLayoutData(gridData);
		deSelectAllButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				Object[] children = divideList((ArrayList)treeViewer.getInput()).toArray();
				for (int j=0; j< children.length; j++){					
					treeViewer.setSubtreeChecked(children[j],false);
				}
				pageComplete();
			}

		});

		LinkingModule.initializeMessagePage();

	}
	
	/**
	 * Returns true on every path, including after an IOException or CoreException has been logged.
	 */
	public boolean finish() {
		// Copies each message's check state into its selected flag, which both writing branches
		// read.
		ArrayList messageBeans = ((ArrayList)treeViewer.getInput());
		for (int i = 0; i < messageBeans.size(); i++) {		
			MsgInfo tempMessageBean = (MsgInfo) messageBeans.get(i);
			if (treeViewer.getChecked(tempMessageBean)) {
				tempMessageBean.setSelected(true);
			} else {
				tempMessageBean.setSelected(false);
			}	
		}

		try {
			// Project type 3 writes all selected messages to one file under the location field's
			// path; other types write one file per checked group.
			if(LinkingModule.getProjectType() == 3){
				String messageFileName = LinkingModule.getLocationText().getText() + "//" + LinkingModule.getMessageFileName(); //$NON-NLS-1$
				String fName = LinkingModule.getMessageFileName();
				// Print format 0 selects JavaScript output; any other format gives a properties
				// file.
				if(LinkingModule.getPrintFormat() == 0 ){
					messageFileName = messageFileName + ".js"; //$NON-NLS-1$
					fName = fName + ".js"; //$NON-NLS-1$
				}
				else{
					messageFileName = messageFileName + ".properties"; //$NON-NLS-1$
					fName = ".properties"; //$NON-NLS-1$
					fName = ".properties"; //$NON-NLS-1$
					
				}
					
				File file = new File(messageFileName);
				// An existing file is deleted before a new FileWriter replaces its contents.
				if (file.exists()) {
					file.delete();
				}
				FileWriter fwriter = new FileWriter(file);
				BufferedWriter output = new BufferedWriter(fwriter);
	
				if(LinkingModule.getPrintFormat() == 0 ){
					String tempLine = "var msg = new Array();"; //$NON-NLS-1$
					output.write(tempLine, 0, tempLine.length());
					output.newLine();
				}
				
				// count numbers only the selected messages, so JavaScript indices stay
				// consecutive: selecting the first and third messages gives msg[0] and msg[1].
				int count = 0;
				for (int i = 0; i < messageBeans.size(); i++) {
					MsgInfo tempMessageBean = (MsgInfo)messageBeans.get(i);
					if(tempMessageBean.isSelected()){
						String line = getALine(count, tempMessageBean.get_Message_ID(), tempMessageBean.get_Message());
						output.write(line, 0, line.length());
						output.newLine();
						count++;
					}
				}
				output.close();
				(LinkingModule.getProject()).refreshLocal(IResource.DEPTH_INFINITE,
						null);
				return true;
			}
			else{
				Object[] children = divideList((ArrayList)treeViewer.getInput()).toArray();
				for(int i=0; i<children.length; i++){
					// Looking up the parent of the group's first message returns the group list
					// itself, so this tests whether the group's checkbox is on.
					Object parent = ((ITreeContentProvider) treeViewer.getContentProvider()).getParent(((LinkedList)children[i]).get(0));
					if(treeViewer.getChecked(parent)){
						String messageFileName = ((MsgInfo)((LinkedList)children[i]).get(0)).getControlFile();
						// Drops the last 8 characters of the control-file path before the
						// extension is added; a 20-character path keeps its first 12.
						messageFileName = messageFileName.substring(0, messageFileName.length()-8);				
						String fName = messageFileName.substring(messageFileName.lastIndexOf('/'), messageFileName.length());
						// Project type 1 always produces JavaScript; other types follow the print
						// format, and the header test below uses the same condition.
						if(LinkingModule.getProjectType() == 1 || LinkingModule.getPrintFormat() == 0){
							messageFileName = messageFileName + ".js"; //$NON-NLS-1$ 
							fName = fName + ".js"; //$NON-NLS-1$
						}
						else{
							messageFileName = messageFileName + ".properties"; //$NON-NLS-1$
							fName = ".properties"; //$NON-NLS-1$
							fName = ".properties"; //$NON-NLS-1$
						}
						
						
						File file = new File(messageFileName);
						if (file.exists()) {
							file.delete();
						}
						FileWriter fwriter = new FileWriter(file);
						BufferedWriter output = new BufferedWriter(fwriter);
			
						if(LinkingModule.getProjectType() == 1 || LinkingModule.getPrintFormat() == 0 ){
							String tempLine = "var msg = new Array();"; //$NON-NLS-1$
							output.write(tempLine, 0, tempLine.length());
							output.newLine();
						}
						
						int count = 0;
						for(int j=0; j<((LinkedList)children[i]).size(); j++){
							MsgInfo tempMessageBean = (MsgInfo)((LinkedList)children[i]).get(j);						
							if(tempMessageBean.isSelected()){
								String line = getALine(count, tempMessageBean.get_Message_ID(), tempMessageBean.get_Message());
								output.write(line, 0, line.length());
								output.newLine();
								count++;
							}
							
						}
						output.close();
						(LinkingModule.getProject()).refreshLocal(IResource.DEPTH_INFINITE,
								null);
					}
				}
				return true;
			}
		} catch (IOException exc) {
			WFTrace.logError("MessageToolPage.finish(0)", exc); //$NON-NLS-1$
		} catch (CoreException exc) {
			WFTrace.logError("MessageToolPage.finish(1)", exc); //$NON-NLS-1$
		}

		return true;
	}

	/**
	 * Returns the tree.
	 * 
	 * @return Tree
	 */

	public Tree getTree() {
		return tree;
	}

	/** The top level. */
	private Composite topLevel;

	/** The top tree item. */
	private TreeItem topTreeItem;

	/** The bottom tree item. */
	private TreeItem bottomTreeItem;

	private TreeItem[] topItems;

	private TreeItem[] bottomItems;

	private int numOfCheckedMessages = 0;

	/**
	 * Handles a check state change in the tree.
	 * 
	 * @param event
	 *            the event
	 */
	public void checkStateChanged(CheckStateChangedEvent event) {
		// Propagates the change through the tree first, so pageComplete sees the updated group
		// states.
		treeItemChecked(event.getElement(), event.getChecked());
		pageComplete();
	}  

	/**
	 * The node's whole subtree follows the new state. A group needs nothing more. A message checks
	 * its group when checked and, when unchecked, leaves the group checked only if a sibling still
	 * is. A node whose parent is not a group, such as an attribute row under a message, recurses
	 * onto that parent with the same state, so unchecking one attribute row unchecks its message
	 * and that message's other rows. A null parent ends the recursion.
	 */
	public void treeItemChecked(Object ti, boolean checkStatus) {
		if(ti == null)
			return;
		Object parent = ((ITreeContentProvider) treeViewer.getContentProvider()).getParent(ti);
		if(ti instanceof LinkedList){

			treeViewer.setSubtreeChecked(ti, checkStatus);
		}
		else{
			treeViewer.setSubtreeChecked(ti, checkStatus);
			if(parent instanceof LinkedList){
				if(!checkStatus){

					// The control file stays checked while any of its messages is checked
					Object[] children = ((AbstractList)parent).toArray();
					// i is declared outside the loop so that i equal to the length afterwards
					// means no sibling is checked.
					int i=0;
					for( i=0; i<children.length; i++){
						if(treeViewer.getChecked(children[i]))
							break;
					}
					if(i == children.length){
						treeViewer.setChecked(parent, false);
					}else
						treeViewer.setChecked(parent, true);				
				}else{
					treeViewer.setChecked(parent, true);
					
				}
			}else{
				treeItemChecked(parent, checkStatus);
			}
		}
			
		
	}


	

	

	/**
	 * Returns a fresh list of LinkedLists, one per distinct control file (null counts as a value),
	 * in order of first appearance.
	 */
	public AbstractList divideList(ArrayList messageBeans){

		//Divide the messages which are from different controling files
		LinkedList returnedList = new LinkedList();
		ArrayList stringNames = new ArrayList();
		for(int i = 0; i < messageBeans.size(); ++i){
			MsgInfo message = (MsgInfo) messageBeans.get(i);
			String htmlName = message.getControlFile();
			if(i==0){
				//First add an extra element to the List, in order to remove easily later
				returnedList.add(message);
			}
			else{
				if(!stringNames.contains(htmlName)){
					stringNames.add(htmlName);
					AbstractList listOfMessages = new LinkedList();
					listOfMessages.add(message);
					returnedList.add(listOfMessages);
				}
				else{
					// The group for stringNames entry k sits at index k+1 because slot 0 holds the
					// placeholder until the end; the second distinct file's group is at index 2.
					AbstractList theListOfMessages = (LinkedList)returnedList.get(stringNames.indexOf(htmlName) + 1);
					theListOfMessages.add(message);
				}
			}
		}
		//Delete the extra one
		returnedList.remove(0);

		return returnedList;
	}	

	/**
	 * Precondition: the viewer's input is already the ArrayList of MsgInfo. Each message's
	 * selected flag is applied through treeItemChecked so its group is updated too, and the only
	 * group is expanded when there is just one.
	 */
	public void initializeTree() {

		ArrayList messageBeans = (ArrayList)treeViewer.getInput();
		for (int i = 0; i < messageBeans.size(); i++) {
			MsgInfo tempMessageBean = (MsgInfo) messageBeans.get(i);
			treeItemChecked(tempMessageBean, tempMessageBean.isSelected());
		}
		
		//divide the messages into different lists according to the control file which they belongs to.
		LinkedList lists = (LinkedList)divideList((ArrayList)messageBeans);
		if(lists.size() == 1){
			treeViewer.setExpandedState(lists.get(0), true);
		}
		
		pageComplete();
	}
	
	/**
	 * Complete as soon as any group's checkbox is on, and finishing is then allowed only for
	 * project type 1; with no group checked both are turned off.
	 */
	public void pageComplete(){
		Object[] children = divideList((ArrayList)treeViewer.getInput()).toArray();
		for (int j=0; j< children.length; j++){	
			if(children[j] instanceof LinkedList){
				Object parent = ((ITreeContentProvider) treeViewer.getContentProvider()).getParent(((LinkedList)children[j]).get(0));
				if(treeViewer.getChecked(parent)){
					LinkingModule.finishAllowed(LinkingModule.getProjectType() == 1);
					setPageComplete(true);				
					return;
				}
				
			}else {
				if(treeViewer.getChecked((children[j])) ) {
					LinkingModule.finishAllowed(LinkingModule.getProjectType() == 1);
					setPageComplete(true);				
					return;
				}
			}		
		}

		LinkingModule.finishAllowed(false);
		setPageComplete(false);
	}
	/**
	 * & becomes % in both formats. The JavaScript form (project type 1 or print format 0) with
	 * number 2 and text Say "hi" & bye gives msg[2] = "Say \"hi\" % bye"; the properties form
	 * writes ID = text without escaping.
	 */
	private String getALine(int number, String messageID, String messageText){
		String str = ""; //$NON-NLS-1$
		messageText = messageText.replace('&', '%');
		if(LinkingModule.getProjectType() == 1 || LinkingModule.getPrintFormat() == 0 ){
			// Escape the text so it stays inside the JavaScript string literal
			String jsText = messageText.replace("\\", "\\\\").replace("\"", "\\\""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			str = "msg[" + number + "] = \"" + jsText + "\";"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		else{
			str = messageID + " = " + messageText; //$NON-NLS-1$
		}
		
		return str;
	}
}
