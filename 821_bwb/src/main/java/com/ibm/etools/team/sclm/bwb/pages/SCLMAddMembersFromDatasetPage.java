/*
 * Lets the user look up datasets and their members, pick them in a checkbox tree, and hand the
 * picks to the wizard's DSMemberInformationPage. A query typed in the combo (Return or the Query
 * button) runs a LookupDataSetInfoOperation, and performQuery parses its text result into
 * top-level dataset items, adding member children when a member pattern is given. Retrieve Members
 * (button, popup menu or double-click) runs expandDS, which reruns the lookup for each selected
 * dataset with a filter from a dialog. The tree's check handler keeps parent and child ticks
 * consistent, then isPageComplete turns the ticked items into a comma-separated list and pushes it
 * to the next page. The tree, combo, buttons and the static warning flag are shared by these
 * handlers, and all of them rely on createControl having built the widgets first.
 */
package com.ibm.etools.team.sclm.bwb.pages;

import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.decorator.SCLMImages;
import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.operations.LookupDataSetInfoOperation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.UpperCaseVerifier;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;

/**
 * createControl must run before performQuery, expandDS, isPageComplete, Validate or
 * enableDisableRemoveButton, since each of them reads the tree, combo or Remove button that it
 * creates.
 */
public class SCLMAddMembersFromDatasetPage extends SCLMPage {

	public static final String copyright = "Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
		+ "GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Tree object used to display and store PDS and their members.
	 */
	private Tree tree;
	/**
	 * Warning if member list is *
	 */
	static boolean warndblstar =  true;
	/**
	 * Warning if dataset name is *
	 */
	static boolean warnDSmemberstar =  true;
	/**
	 * Helps in validation
	 */
	private boolean startcheck=false;

	/**
	 * Holds the last result of Validate: true when any dataset or member in the tree is ticked.
	 */
	private boolean enablenext=false;
	/**
	 * Rebuilt by isPageComplete on each call; entries are either "DATASET(*)" for a ticked dataset
	 * with no listed members or "DATASET(MEMBER)" for a ticked member.
	 */
	private String ds_memb_name_list = "";
	/**
	 * Reused by performQuery and expandDS; each lookup replaces the previous operation.
	 */
	private LookupDataSetInfoOperation	lookupDataset;
	private ISCLMLocation location;
	private String devGrp;
	private SclmProject projInfo;
	/**
	 * Set back to true by each tree selection event; isPageComplete clears it on its first
	 * non-empty result, so setUpdateLangTypeOnly(false) is sent only on the first such call after
	 * a tree selection.
	 */
	private boolean isfirstpage = true;

	/**
	 * Called by the Add non-SCLM項目 wizard to construct this page
	 * @param projInfo
	 * @param location
	 * @param devGrp
	 */
	public SCLMAddMembersFromDatasetPage(SclmProject projInfo,ISCLMLocation location, String devGrp){
		super(NLS.getString("SCLMAddMembersFromDatasetPage.Page_Name"),NLS.getString("SCLMAddMembersFromDatasetPage.Title"), null); //$NON-NLS-1$ //$NON-NLS-2$
		this.setDescription(NLS.getString("SCLMAddMembersFromDatasetPage.Description")); //$NON-NLS-1$
		this.projInfo = projInfo;
		this.location = location;
		this.devGrp = devGrp;
	}

	/**
	 * Shared by the Retrieve Members button and the popup menu item so both run the same expandDS
	 * flow.
	 */
	class RetrieveMemberSelectionAdapter extends SelectionAdapter {
		public void widgetSelected(SelectionEvent event) {
			super.widgetSelected(event);
				expandDS();


		}

	}

	/**
	 * Asks for a member name filter and lists the matching members of each selected dataset
	 * as children of its tree item.
	 */
	private void expandDS() {
		 MemberFilterPage page = new MemberFilterPage();
	     SCLMDialog dialog = new SCLMDialog(getShell(), page);
	        // Cancelling the filter dialog leaves the tree unchanged.
	        if (dialog.open() != IDialogConstants.OK_ID) {
	            return;
	        }

		// Runs one lookup per selected tree item, using that item's text as the dataset name and
		// the upper-cased filter as the member pattern.
		for(int i = 0; i < tree.getSelectionCount();i++){
			//removes the existing member items first
			tree.getSelection()[i].removeAll();
			//gets the name filter
			String namefilter = page.getNameFilter().toUpperCase();
			  if (tree.getSelection().length  > 0) {
				  lookupDataset = new LookupDataSetInfoOperation(location,
						  projInfo.getName(), projInfo.getAlternate(), devGrp, tree.getSelection()[i].getText(), namefilter);
				  	executeOperation(lookupDataset, false);
		String results= lookupDataset.getInfo().toString();
		// The block for this dataset sits between "<Member List info for NAME>" and "</Member List
		// info>", and group 1 captures the names between the tags; the dataset name goes into the
		// pattern as it stands.
		String memberlimit1 = "<Member List info for "+tree.getSelection()[i].getText()+">(.*?)</Member List info>";
		// DOTALL lets the block span lines, and the leading and trailing ".*" make one match cover
		// the whole text, so the while loop below runs at most once.
		Pattern ptnMemberlist = Pattern.compile(".*"+memberlimit1+".*",Pattern.DOTALL);
		Matcher mtchMemberlist = ptnMemberlist.matcher(results);
		String tmpstring;
		while(mtchMemberlist.find()){
			TreeItem memberItem;
			tmpstring = mtchMemberlist.group(1).trim();
			String[] memberlist=tmpstring.split("[\\s]+");
			// Members are added only when the block is non-empty and does not hold both "<" and
			// ">". Example: a block of " MEMA\n MEMB " trims and splits into MEMA and MEMB, giving
			// children "A.B(MEMA)" and "A.B(MEMB)" under dataset A.B.
			if((!tmpstring.equals("")) && ((tmpstring.indexOf("<")== -1)||(tmpstring.indexOf(">")==-1)))
			{
				for(int loopIndex=0;loopIndex<memberlist.length;loopIndex++)
				{
					String singlemember = memberlist[loopIndex];
					memberItem = new TreeItem(tree.getSelection()[i], SWT.NONE);
					memberItem.setText(tree.getSelection()[i].getText()+"("+singlemember.trim()+")");
					memberItem.setImage(SCLMImages.getSharedImage("IMG_OBJ_FILE")); //$NON-NLS-1$
				}

			}
		}

		//Propagates the check state of each selected dataset to its members
        TreeItem[] selectedItems = tree.getSelection();
        // New member items start unchecked, so each selected dataset's tick state is copied down
        // to all of its children, matching what the checkbox handler in createControl does.
        for (int itemindex = 0; itemindex < selectedItems.length; itemindex++)
        {
           TreeItem selectedItem = selectedItems[itemindex];
           if (selectedItem.getChecked())
           {
              TreeItem itm[] = selectedItem.getItems();
              for (int j = 0; j < itm.length; j++)
              {
                 itm[j].setChecked(true);
              }
           }
          if (selectedItem.getChecked() == false)
           {
              TreeItem itm[] = selectedItem.getItems();
              for (int j = 0; j < itm.length; j++)
              {
                 itm[j].setChecked(false);
              }
           }
        }
			 	}


	}
	}


	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */

	public void createControl(Composite parent) {
		Composite cparent = this.createComposite(parent, 2);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(cparent,"com.ibm.etools.team.sclm.bwb.cshelp.Add_nonSCLM_Page");
		GridData gridData = new GridData();
		gridData.horizontalSpan = 2;
		Label labelPDS = new Label(cparent, SWT.NONE);
		labelPDS.setText(NLS.getString("SCLMAddMembersFromDatasetPage.Specify_Dataset")); //$NON-NLS-1$
		labelPDS.setLayoutData(gridData);

		textPDS= new Combo(cparent, SWT.DROP_DOWN);
		GridData data= new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = 400;
		// The combo is filled from the history stored under DSQUERY_COMBO in the dialog settings,
		// which the Query button, the Return key and finish all update.
		textPDS.setItems(getStoredValues(DSQUERY_COMBO));
		textPDS.setLayoutData(data);
		textPDS.addVerifyListener(new UpperCaseVerifier());
		textPDS.setText(""); //$NON-NLS-1$
		textPDS.setTextLimit(54);
		textPDS.setFocus();

		// keeps Return in the combo so the key listener can run the query
		textPDS.addTraverseListener(new TraverseListener() {
			public void keyTraversed(TraverseEvent event) {
				// Cancelling the Return traversal keeps the key from reaching the wizard's default
				// button, so the key listener below receives it and runs the query instead.
				if (event.detail == SWT.TRAVERSE_RETURN) {
					event.doit = false;
				}
			}
		});

		textPDS.addKeyListener(new KeyListener() {
			public void keyReleased(KeyEvent event) {
				// do nothing
			}

			public void keyPressed(KeyEvent event) {
				// Both CR and LF count as Return; the typed text goes to addItem, the combo's
				// items are saved to the dialog settings, and only then does performQuery run.
				if (event.character == SWT.CR || event.character == SWT.LF) {
					String member=textPDS.getText().trim();
					addItem(textPDS,member);
					getSettings().put(DSQUERY_COMBO,textPDS.getItems());
					saveDialogSettings();
					performQuery();
				}
			}
		});
		Button btnPDS = new Button(cparent, SWT.PUSH);
		btnPDS.setText(NLS.getString("SCLMAddMembersFromDatasetPage.Query_Dataset")); //$NON-NLS-1$
		GridData treeData = new GridData();
		treeData.verticalAlignment = GridData.FILL;
		treeData.horizontalAlignment = GridData.FILL;
		treeData.grabExcessVerticalSpace = true;
		treeData.grabExcessHorizontalSpace = true;
		treeData.horizontalSpan = 2;
		treeData.widthHint = 300;
		treeData.heightHint = 280;
		// SWT.CHECK gives each item a checkbox, and SWT.MULTI lets several datasets be selected
		// for one Retrieve Members call.
		tree = new Tree(cparent,SWT.CHECK | SWT.BORDER | SWT.V_SCROLL  | SWT.MULTI);
		tree.setLayoutData(treeData);

		Composite buttonComposite = createComposite(cparent,2);

		final Button btnRetrieveDSMembers = new Button(buttonComposite, SWT.PUSH);


		tree.addMouseListener(new MouseListener(){
			public void mouseUp(MouseEvent e) {

			}
			public void mouseDown(MouseEvent e) {

			}
			// A double-click also runs expandDS, on whatever items are selected at that moment.
			public void mouseDoubleClick(MouseEvent e) {
				expandDS();

			}});
		tree.addSelectionListener( new SelectionListener(){

			public void widgetSelected(SelectionEvent e) {
				isfirstpage=true;
				// 32 is the value of SWT.CHECK, the detail SWT sets when a checkbox is toggled
				// rather than an item merely selected; only that case updates tick states.
				if (e.detail ==32)


				{

					// Making the toggled item the sole selection lets the Retrieve button logic
					// below follow it.
					tree.setSelection((TreeItem)e.item);
					// A toggled dataset passes its new state to all of its members; unticking also
					// clears the gray partial state.
					if(((TreeItem)e.item).getChecked())
					{
						TreeItem itm[] = ((TreeItem)e.item).getItems();
						for (int i = 0; i < itm.length; i++)
						{
							itm[i].setChecked(true);
						}
					}
					if(((TreeItem)e.item).getChecked()==false )
					{
					  TreeItem itm[] = ((TreeItem)e.item).getItems();
					  for (int i = 0; i < itm.length; i++)
					  {
						  itm[i].setChecked(false);
						  if(((TreeItem)e.item).getGrayed()){
							  ((TreeItem)e.item).setGrayed(false);
						  }
					  }
					}
					// For a member (a child with no children of its own), the parent shows checked
					// and grayed while any sibling is ticked and fully unchecked when none is.
					// Example: with members X and Y of A.B ticked, unticking X keeps A.B checked
					// and grayed; unticking Y as well clears A.B.
					if(((TreeItem)e.item).getParentItem()!=null){
					//ticks the parent if even one child is ticked
					if(((TreeItem)e.item).getChecked()&& ((TreeItem)e.item).getItemCount() == 0)
					{
					((TreeItem)e.item).getParentItem().setChecked(true);
					((TreeItem)e.item).getParentItem().setGrayed(true);
					}
					//Removes the tick for the group if all the members inside it are unticked
					if(((TreeItem)e.item).getChecked()== false&& ((TreeItem)e.item).getItemCount() == 0)
					{
					boolean isChecked=false;
						for(int i=0;i<((TreeItem)e.item).getParentItem().getItemCount();i++)
						{
							if(((TreeItem)e.item).getParentItem().getItem(i).getChecked()==true)isChecked=true;
						}
						if(isChecked) {((TreeItem)e.item).getParentItem().setChecked(true);
						((TreeItem)e.item).getParentItem().setGrayed(true);}
						if(isChecked==false)
						{	((TreeItem)e.item).getParentItem().setChecked(false);
							((TreeItem)e.item).getParentItem().setGrayed(false);}
					}
					}
					// Rebuilds the member list and the next page's table, then refreshes the
					// Remove button and the wizard buttons.
					isPageComplete();
					enableDisableRemoveButton();
					getContainer().updateButtons();
				}

				// The loop leaves the Retrieve button as set by the last selected item: enabled
				// for a top-level dataset, disabled for a member.
				TreeItem selItems[] = tree.getSelection();
				for(int i=0;i<selItems.length;i++){

					//error occured when getting selections
					if(selItems[i]==null){
						SCLMTeamPlugin.log(4, "Error occured when enabling/disabling Retrieve datamembers button.",
								"Error occured when enabling/disabling Retrieve datamembers button.");
					}
					else{
						//if clicked item is a member instead of dataset disable retrieve button, else enable
					if(selItems[i].getParentItem()!=null)
						btnRetrieveDSMembers.setEnabled(false);
					else btnRetrieveDSMembers.setEnabled(true);
					}
				}
				Validate();


			}

			public void widgetDefaultSelected(SelectionEvent arg0) {

			}

			});

		// The popup menu offers the same Retrieve Members action; its Show listener re-evaluates
		// enablement from the current selection each time the menu opens, with the last selected
		// item deciding, as for the button.
		Menu menu = new Menu(cparent.getShell(), SWT.POP_UP);
		final MenuItem menuItem = new MenuItem(menu, SWT.PUSH);
		menuItem.setText(NLS.getString("SCLMAddMembersFromDatasetPage.Retrieve_Members")); //$NON-NLS-1$
		menu.addListener(SWT.Show, new Listener (){

			public void handleEvent(Event event) {
				TreeItem[] selItems = tree.getSelection();
				for(int i=0;i<selItems.length;i++){

					//error occured when getting selections
					if(selItems[i]==null){
						SCLMTeamPlugin.log(4, "Error occured when enabling/disabling Retrieve datamembers button.",
								"Error occured when enabling/disabling Retrieve datamembers button.");
					}
					else{
						//if clicked item is a member instead of dataset disable retrieve menu item, else enable
					if(selItems[i].getParentItem()!=null)
						menuItem.setEnabled(false);
					else menuItem.setEnabled(true);
					}
				}
			}

		});
		menuItem.addSelectionListener(new RetrieveMemberSelectionAdapter());
		menuItem.setEnabled(false);
		tree.setMenu(menu);



		// Same steps as pressing Return in the combo.
		btnPDS.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				super.widgetSelected(event);
					String member=textPDS.getText().trim();
					addItem(textPDS,member);
					getSettings().put(DSQUERY_COMBO,textPDS.getItems());
					saveDialogSettings();
					performQuery();
			}
		});

		btnRetrieveDSMembers.setText(NLS.getString("SCLMAddMembersFromDatasetPage.RetrieveDSMembers")); //$NON-NLS-1$
		btnRetrieveDSMembers.addSelectionListener(new RetrieveMemberSelectionAdapter());
		// Retrieve stays disabled until a top-level dataset is selected in the tree.
		btnRetrieveDSMembers.setEnabled(false);

		btnRemoveDSMembers = new Button(buttonComposite, SWT.PUSH);
		btnRemoveDSMembers.setText(NLS.getString("SCLMAddMembersFromDatasetPage.RemoveUnticked")); //$NON-NLS-1$
		// Only top-level datasets are removed: one that is unticked with no members, or one that
		// is unticked with none of its members ticked. Ticked datasets and unticked members under
		// a kept dataset stay.
		btnRemoveDSMembers.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				super.widgetSelected(e);

				// Retrieve is disabled because the removal can dispose the selected dataset.
				btnRetrieveDSMembers.setEnabled(false);
				TreeItem[] itm = tree.getItems();
				for (int i=0;i<itm.length;i++){
					if ( itm[i].getChecked()==false && itm[i].getItemCount() == 0 ){
						itm[i].dispose();
					}
					// This check keeps the loop from reading an item that the step above has just
					// disposed.
					if(!itm[i].isDisposed()){

						boolean ticked=false;
						if(itm[i].getChecked()==false && itm[i].getItemCount() > 0 ){
							for(int j=0;j<itm[i].getItemCount();j++){
								if(itm[i].getItems()[j].getChecked()) ticked = true;
							}
							if(ticked==false) itm[i].dispose();
						}
					}
				}
				//checks states of buttons again
				enableDisableRemoveButton();
			}
		});
		// With an empty tree no item is unchecked, so Remove starts disabled.
		enableDisableRemoveButton();

		setControl(cparent);
	}
	private Button btnRemoveDSMembers;
	private static final String DSQUERY_COMBO = "dsQueryCombo"; //$NON-NLS-1$
	Combo textPDS;
	/**
	 * Executes a LookupDataSetInfoOperation with the dataset name give in Dataset query field. If
	 * lookup is unsuccessful, proper error message is displayed
	 */
	private void performQuery(){
			String fullPDS = textPDS.getText().trim();

			// A bare name without '.' or '(' is widened to all datasets under that qualifier, e.g.
			// "USER" becomes "USER.*".
			if (fullPDS.matches("[^.\\(]*"))//if fullPDS has no '.' or '(' yet. //$NON-NLS-1$
			{
				fullPDS+=".*"; //$NON-NLS-1$
			}

			String strPDS = fullPDS;

			this.setMessage(null);

			if (fullPDS.equals("")) //$NON-NLS-1$
				return;
			else {
				String strPDSmember;
				// Text after '(' is the member pattern, with a trailing ')' dropped when one is
				// present: "A.B(X*)" and "A.B(X*" both give dataset "A.B" and member "X*". Without
				// '(' the member is "~", which marks a dataset-only query.
				if (fullPDS.indexOf("(") != -1) { //$NON-NLS-1$
					strPDS = fullPDS.substring(0, fullPDS.indexOf('('));
					if (fullPDS.indexOf(")") != -1) //$NON-NLS-1$
						strPDSmember = fullPDS.substring(fullPDS.indexOf('(') + 1, fullPDS.length() - 1);
					else
						strPDSmember = fullPDS.substring(fullPDS.indexOf('(') + 1, fullPDS.length());
				} else
					strPDSmember = "~"; //$NON-NLS-1$

				// A dataset pattern starting with '*' first shows a warning and clears
				// warnDSmemberstar; running the query again then performs it and sets the flag
				// back, so each leading-'*' query warns once before it runs.
				if (!((strPDS.indexOf("*")) != -1 && strPDS.indexOf("*") == 0 && warnDSmemberstar)) {
					warnDSmemberstar = true;
					// Records that at least one lookup has run, exposed through isStartcheck.
					startcheck = true;

					lookupDataset = new LookupDataSetInfoOperation(location,
							projInfo.getName(), projInfo.getAlternate(), devGrp, strPDS, strPDSmember);
					executeOperation(lookupDataset, false);
					String results= lookupDataset.getInfo().toString();

					// Without DOTALL, '.' stops at line ends, so each find covers one line up to
					// its line break; trimmed, that line is one entry of the result.
					String elementRegexp = "(.*)\\s"; //$NON-NLS-1$

					Pattern elementPattern = Pattern.compile(elementRegexp);
					Matcher elementMatcher = elementPattern.matcher(results);
					String tmpstring;

					TreeItem datasetItem = null;

					// Advanced once for each line holding "<Member List info for"; its group 1,
					// trimmed, becomes the new dataset item's name.
					Pattern memberPattern = Pattern.compile("<Member List info for(.*)>"); //$NON-NLS-1$

					Matcher memberMatcher = memberPattern.matcher(results);
					TreeItem memberItem;
					boolean foundMatches = false;

					while(elementMatcher.find()){
						tmpstring = elementMatcher.group(0).trim();
						if (!tmpstring.equals(""))
						{
							if (tmpstring.indexOf("<Member List info for") != -1)
							{
								memberMatcher.find();
								datasetItem = new TreeItem(tree, SWT.NONE);
								datasetItem.setText(memberMatcher.group(1).trim());
								datasetItem.setImage(SCLMImages.getSharedImage("IMG_OBJ_PROJECT")); //$NON-NLS-1$
								foundMatches = true;
							}
							// Lines not starting with '<' are member names and go under the most
							// recent dataset item, but only when a member pattern was given; a "~"
							// query creates dataset items alone. Example: a header for A.B
							// followed by the line "MEM1" yields child "A.B(MEM1)".
							if (datasetItem != null && !strPDSmember.equals("~") && tmpstring.charAt(0) != '<')
							{
								memberItem = new TreeItem(datasetItem, SWT.NONE);
								memberItem.setText(datasetItem.getText()+"("+tmpstring+")");
								memberItem.setImage(SCLMImages.getSharedImage("IMG_OBJ_FILE")); //$NON-NLS-1$
								foundMatches = true;
							}
						}
					}
					// When neither a dataset nor a member was added, the warning names the text as
					// queried, including any ".*" widening.
					if (!foundMatches)
					{
						MessageBox mb = new MessageBox(getShell(), SWT.ICON_WARNING | SWT.OK);
				        mb.setText(NLS.getString("SCLM.Warning"));
				        mb.setMessage(fullPDS+" : "+ NLS.getString("SCLM.DoesNotExist"));
				        mb.open();
					}
				} else {
					this.setMessage(NLS.getString("SCLMAddMembersFromDatasetPage.Member_filter_allwarn"),WARNING); //$NON-NLS-1$
					warnDSmemberstar = false;
				}
				// New items are added unchecked, so any dataset found here enables Remove.
				enableDisableRemoveButton();
			}

	}

	/**
	 * Adds all of the ticked PDS members in the tree to ds_memb_name_list, and verifies that at least one member is
	 * selected
	 */
	public boolean isPageComplete(){
		// Requires the wizard to hold a DSMemberInformationPage registered under its class name;
		// that page's table is populated or emptied from the list built here.
		DSMemberInformationPage memberPage = (DSMemberInformationPage) getWizard().getPage(DSMemberInformationPage.class.getName() );

		TreeItem[] tiParents = tree.getItems();
		ds_memb_name_list = ""; //$NON-NLS-1$

		StringBuffer ds_memb_name_list_sb = new StringBuffer();
		// First pass: a ticked dataset with no member items stands for the whole dataset and is
		// written as "NAME(*)". A ticked dataset that has members contributes only its ticked
		// members, in the second pass.
		for (int loopIndex = 0; loopIndex < tiParents.length; loopIndex++) {
			TreeItem tiParentDataset = tiParents[loopIndex];
			if (tiParentDataset.getChecked()) {
				if (tiParentDataset.getItemCount() == 0) {
					if (ds_memb_name_list_sb.length() > 0)
						ds_memb_name_list_sb.append(",");
					ds_memb_name_list_sb.append(tiParentDataset.getText().trim().toUpperCase()).append("(*)");
				}
			}
		}
		// Second pass appends each ticked member's text, already in "DATASET(MEMBER)" form.
		// Example: a ticked empty dataset A.B plus a ticked member C.D(X) gives "A.B(*),C.D(X)".
		for (int loopIndex = 0; loopIndex < tiParents.length; loopIndex++) {
			TreeItem tiParentDataset = tiParents[loopIndex];
			TreeItem[] tiMembers = tiParentDataset.getItems();

			for (int loopIndex2 = 0; loopIndex2 < tiMembers.length; loopIndex2++) {
				TreeItem tiMember = tiMembers[loopIndex2];

				if (tiMember.getChecked()) {
					if (ds_memb_name_list_sb.length() > 0)
						ds_memb_name_list_sb.append(",");
					ds_memb_name_list_sb.append(tiMember.getText().trim()
							.toUpperCase());
				}
			}
		}

		// The next page is marked incomplete first and set complete again only when the list is
		// non-empty.
		memberPage.setPrevPageComplete(false);
		ds_memb_name_list = ds_memb_name_list_sb.toString(); //$NON-NLS-1$

		if (!ds_memb_name_list.equals("")) //$NON-NLS-1$
		{
			memberPage.setPrevPageComplete(true);
			if (isfirstpage){
				memberPage.setUpdateLangTypeOnly(false);
				isfirstpage=false;
			}
			memberPage.populateTable();
			return true;
		}
		else
			{
			memberPage.emptyTable();
			return false;
			}

	}

	/**
	 * @return The list of all PDS members selected, separated by commas
	 */
	public String getDs_memb_name_list() {
		return ds_memb_name_list;
	}

	public static void setWarndblstar(boolean warndblstar) {
		SCLMAddMembersFromDatasetPage.warndblstar = warndblstar;
	}
	public static void setWarnDSmemberstar(boolean warnDSmemberstar) {
		SCLMAddMembersFromDatasetPage.warnDSmemberstar = warnDSmemberstar;
	}


	public void setDs_memb_name_list(String ds_memb_name_list) {
		this.ds_memb_name_list = ds_memb_name_list;
	}


	public void setTree(Tree tree) {
		this.tree = tree;
	}

	/**
	 * True as soon as any top-level dataset is ticked or, for an unticked one, any of its members
	 * is; both loops stop at the first hit.
	 */
	public boolean Validate()
	{
		enablenext=false;
		TreeItem itm[] = tree.getItems();
		if(itm!=null)
		{
			for(int i = 0;(i < itm.length) && (enablenext==false); i++)
			{
				TreeItem dsnode = itm[i];
				if(dsnode.getChecked()==true)
					enablenext=true;
				else
				{
					TreeItem memItems[] = dsnode.getItems();
					for(int j=0;(j < memItems.length) && (enablenext==false); j++)
					{
						if(memItems[j].getChecked()==true)
							enablenext=true;
					}
				}
			}
		}
		return enablenext;
	}

	public boolean isStartcheck() {
		return startcheck;
	}
	/**
	 * Saves the current combo text into the stored history without running a query; always returns
	 * true.
	 */
	public boolean finish()
	{
		String member=textPDS.getText().trim();
		addItem(textPDS,member);
		getSettings().put(DSQUERY_COMBO,textPDS.getItems());
		saveDialogSettings();
		return true;
	}

	/**
	 * Remove is enabled when at least one top-level dataset is unticked; members are not looked at
	 * here, and an empty tree leaves it disabled.
	 */
	private void enableDisableRemoveButton() {
		boolean enableRemoveUnchecked = false;
		for (TreeItem ti : tree.getItems()) {
			if (ti.getChecked() == false)
				enableRemoveUnchecked = true;
		}
		btnRemoveDSMembers.setEnabled(enableRemoveUnchecked);
	}
}
