/*
 * Collects the UIM source members listed in this page's table and merges them into a WebFacing
 * project definition, and keeps its connection choice in step with the DSPF page. processDone
 * turns each table row into a UIMFile tagged with the last connection name and the project. If the
 * definition already has UIM files, processDone drops the new entries that compareUIMFiles finds
 * equal to an existing one and appends the rest to that same Vector; otherwise the new list
 * becomes the definition's list. setVisible reads the DSPF page's state first, so when that page
 * has members selected, this page's connection follows its host and the combo is locked.
 */
package com.ibm.etools.webfacing.wizard.project;

import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.core.model.impl.UIMFile;
import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;
import com.ibm.etools.webfacing.wizard.util.NLText;

import java.util.Vector;

import org.eclipse.swt.widgets.TableItem;

/**
 * 
 * The wizard page to select supported UIM source file for generating a Web Facing jsp application
 * 
 *
 */
public class UIMSourceSelectionPage extends SourceSelectionPage {
	private final static String copyRight = new String(
	"(C) Copyright IBM Corporation 1999-2003 all rights reserved");
    public UIMSourceSelectionPage() {
        // "UIMSourcePage" is the page name; the wizard finds pages by such names, as setVisible
        // does with "DSPFSourcePage".
        super("UIMSourcePage");//$NON-NLS-1$
 
		setDescription(NLText.getString("UIM_SELECTION_DESP"));//$NON-NLS-1$
		setTitle(NLText.getString("UIM_SELECTION_TITLE"));//$NON-NLS-1$
		
	
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.webfacing.wizard.project.SourceSelectionPage#processDone(java.lang.Object)
     */
    public void processDone(Object obj) {
        // Any other argument type skips all processing and only prints the completion message.
        if(obj instanceof WebFacingProjectDefinition) {
            WebFacingProjectDefinition def = (WebFacingProjectDefinition) obj;
            System.out.println("wfDef = "+def);//$NON-NLS-1$
            // With zero rows the definition's UIM list is replaced by an empty Vector in the else
            // branch at the bottom.
            int num = table.getTable().getItemCount();
			if(num > 0){
				listOfUIM = new Vector();
				try{
			    	for(int i=0; i<num; i++){
			        	UIMFile newFile = new UIMFile();
			        	TableItem item = (TableItem) table.getTable().getItem(i);
			        	// Every row gets the name of lastConnection, so all entries built here
			        	// share one system name.
			        	newFile.setAs400Name(lastConnection.getConnectionName());
			        	// Columns 0, 1 and 2 hold library, source file and member; trimming drops
			        	// padding before the case-insensitive match in compareUIMFiles.
			        	newFile.setLibraryName(item.getText(0).trim());
						newFile.setSrcpfName(item.getText(1).trim());
			        	newFile.setMemberName(item.getText(2).trim());					
			        	newFile.setWebfacingProject(wfProject);
			        	listOfUIM.addElement(newFile);
			    	}
				} 
				catch(Exception e){
					// An exception ends the loop; rows added before it stay in listOfUIM and the
					// merge below still runs on that partial list.
					WFTrace.logInfo("UIMSourceSelectionPage.processDone Exception="+ e);					
				}					
				// temp is the definition's own Vector, so the appends further down change the
				// definition's list in place without a setUIMFiles call.
				Vector temp = def.getUIMFiles();
				if(temp != null && temp.size() > 0){
					WFTrace.logInfo("Adding more dds");//$NON-NLS-1$
					// Gathers the positions of new entries equal to any existing entry; for table
					// rows A, B, C with B already present, indices becomes [1].
					Vector indices = new Vector();
					for(int i=0 ; i < listOfUIM.size(); i++){
						for(int j=0 ; j < temp.size(); j++){
							if(compareUIMFiles(listOfUIM.elementAt(i),temp.elementAt(j))){
								indices.addElement(new Integer(i));
							}
						}
					}
					if(indices.size() > 0){
						// Removing from the highest index down keeps lower indices valid; for [0,
						// 2] the entry at 2 goes first, whereas removing 0 first would shift it to
						// 1.
						for(int i=(indices.size()-1) ; i >= 0; i--){
							listOfUIM.remove(((Integer)indices.elementAt(i)).intValue());
						}							
					}
					if(listOfUIM.size() > 0){
						for(int q=0 ; q < listOfUIM.size(); q++){
							temp.addElement(listOfUIM.elementAt(q));
						}
					}
				}
				else {
					if(listOfUIM.size() > 0) {
			            // The same Vector becomes the definition's list and, only when
			            // updateSelectionWizard is true, the project UIM folder's list as well.
			            def.setUIMFiles(listOfUIM);
			            if(updateSelectionWizard)
			            wfProject.getUIMFolder().setUIMFiles(listOfUIM);
					}
				}					
			}
            else{
                def.setUIMFiles(new Vector());          
            }    
			
        }
        System.out.println("UIM processDone = done");//$NON-NLS-1$
    }
    /**
     * Called to compare if two UIMFile objects refer to the same File
     * @param obj1 uim file 1
     * @param obj2 uim file 2
     * @return true if system, library, source file and member names match ignoring case
     */
    private boolean compareUIMFiles(Object obj1, Object obj2){
    	// Both arguments must be UIMFile objects; a null name on uim2 just gives false, while a
    	// null name on uim1 throws NullPointerException.
    	UIMFile uim1 = (UIMFile)obj1;
    	UIMFile uim2 = (UIMFile)obj2;
		if ( uim1.getAs400Name().equalsIgnoreCase(uim2.getAs400Name()) &&
				 uim1.getLibraryName().equalsIgnoreCase(uim2.getLibraryName()) &&
				 uim1.getSrcpfName().equalsIgnoreCase(uim2.getSrcpfName()) &&
				 uim1.getMemberName().equalsIgnoreCase(uim2.getMemberName())){
				 		return true;
			  }	
			  return false;  
    }
	/* (non-Javadoc)
	 * @see com.ibm.etools.webfacing.wizard.project.SourceSelectionPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
        DSPFSourceSelectionPage dspfPage = (DSPFSourceSelectionPage) getWizard().getPage("DSPFSourcePage");//$NON-NLS-1$
		// Syncing only happens when the page is being shown and the DSPF page and its connection
		// combo exist.
		if(visible && dspfPage != null && dspfPage.connCombo != null){
			ISeriesConnection conn = dspfPage.getCurrentAS400Connection();
			if(dspfPage.hasMembersSelected()){
				if(!hasMembersSelected()){
					if(conn != null){
						// When the DSPF host differs from this page's current host, the tree and
						// table are cleared before switching, so no rows from the old host remain.
						if(getCurrentAS400Connection() != null && !conn.getHostName().equals(getCurrentAS400Connection().getHostName())){
							this.clearTreeView();
							this.removeAllTableItems();
						}
						this.connCombo.select(conn);
					}
					// The combo is locked so this page's member selection stays on the DSPF page's
					// connection.
					connCombo.setEnabled(false);
				}
				else {
					// This page already has members, so the combo just stays disabled and its
					// connection is not changed.
					if(connCombo.getEnabled()){
						connCombo.setEnabled(false);
						
					}
				}
			}
			else{
				// No members are chosen on the DSPF page, so the user may pick any connection
				// here.
				this.connCombo.setEnabled(true);
			}
		}
		// The superclass call runs in every case, after the connection has been synced.
		super.setVisible(visible);
	}
	
		
}
