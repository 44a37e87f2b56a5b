/*
 * Drives the attribute pages for output tags. Each update finds the sibling output-tag nodes of
 * the selection and feeds them to every page. The All Attributes page instead gets a list that
 * also holds matching descendants. The format page can be rebuilt in place in its tab, keeping its
 * page type and converters, and is then linked with the output text basics page so each can reach
 * the other. The initialUpdate flag and the stored node source are shared by update,
 * destroyAndInitPage and updatePage.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.JsfConverter;
import com.ibm.etools.jsf.support.NodeListImpl;
import com.ibm.etools.jsf.support.attrview.AllAttributesPage;
import com.ibm.etools.jsf.support.attrview.AttributesFolder;
import com.ibm.etools.jsf.support.attrview.JsfNodeSource;
import com.ibm.etools.jsf.util.constants.BasicTags;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabItem;
import org.w3c.dom.NodeList;

public class OutputFolder extends AttributesFolder{

	/**
	 * Stays true until the first update that finds a format page. While it is true, update
	 * rebuilds the page after the update instead of before, and doUpdate does not pass on the
	 * first-time flag.
	 */
	private boolean initialUpdate = true;
	/**
	 * Holds the length of the last list given to the All Attributes page; a change marks its next
	 * update as a first-time one.
	 */
	private int numDescendants = 0;
	/**
	 * Kept so that updatePage can rebuild the node list when destroyAndInitPage is called from
	 * outside update.
	 */
	private JsfNodeSource _nodeSource = null;
	
   // Rebuilds the format page around the regular update; on the first update the
   // page is rebuilt after the update and the update is repeated.
   public void update(JsfNodeSource nodeSource){
   	// Falls back to index 1 when no page is named OUTPUT_FORMAT_PAGE.
   	int pageIndex = 1;
   	_nodeSource = nodeSource;
   	if(this.getPageIndex("OUTPUT_FORMAT_PAGE") != -1)
   		pageIndex = this.getPageIndex("OUTPUT_FORMAT_PAGE");
   	
   	if(!initialUpdate)
   		if(pages[pageIndex] != null)
   			destroyAndInitPage(pageIndex);
   	
   	this.doUpdate(nodeSource);
   		
   	if(initialUpdate)
   		if(pages[pageIndex] != null){
		   	destroyAndInitPage(pageIndex);
		   	this.doUpdate(nodeSource);
		   	initialUpdate = false;
   	}	
   }
   
   /**
    * Acts only when the page is an InputOutputFormatPage. It refreshes the page, and if the page
    * then asks for a redraw, disposes of it and creates a new one from the spec in the same tab.
    * Then it marks the page as past its initial update and as an output page, links it with any
    * OUTPUT_TEXT_PAGE, and refreshes it again.
    */
   public void destroyAndInitPage(int pageIndex){
   	if(pages[pageIndex] instanceof InputOutputFormatPage){
	   	updatePage(pageIndex);
	   	if(((InputOutputFormatPage)pages[pageIndex]).isRedrawNeeded()){
		   	int temp = ((InputOutputFormatPage)pages[pageIndex]).getPageType();
		   	// The converters are copied before dispose so the new page gets the same list.
		   	JsfConverter[] converterList = new JsfConverter[((InputOutputFormatPage)pages[pageIndex]).getConverterArray().length];  	
		   	System.arraycopy(((InputOutputFormatPage)pages[pageIndex]).getConverterArray(), 0, converterList, 0, converterList.length);
		   	((InputOutputFormatPage)pages[pageIndex]).dispose();
		   	pages[pageIndex] = null;
		   	pages[pageIndex] = getSpec().getPages()[pageIndex].createNewPage();
		   		((InputOutputFormatPage)pages[pageIndex]).setPageType(temp);
		   	pages[pageIndex].setFolder(this);
		
		      TabItem tabItem = tabFolder.getItem(pageIndex);
		      tabItem.setText(pages[pageIndex].getTabName());
		      pages[pageIndex].createContents(tabFolder);
		      // On win32 the control is set directly; elsewhere an SWTException is caught and the
		      // rebuild goes on.
		      if(SWT.getPlatform().equalsIgnoreCase("win32"))
				 	tabItem.setControl(pages[pageIndex].getRoot());
		      else{
		      	try{
		      		tabItem.setControl(pages[pageIndex].getRoot()); 
		      	}catch(SWTException se){
		      		
		      	}	
		      }
		      
		      if(converterList != null)
		   		((InputOutputFormatPage)pages[pageIndex]).setConverterArray(converterList);
	
				Rectangle bounds = ((Control)parent).getBounds();
				((Control)tabFolder).setBounds(new Rectangle(0, 0, bounds.width, bounds.height));
	   	} 	
	   
	   	((InputOutputFormatPage)pages[pageIndex]).setInitialUpdate(false);
	   	
	   	((InputOutputFormatPage)pages[pageIndex]).setOutputPage(true);
	   	if(this.getPageIndex("OUTPUT_TEXT_PAGE") != -1){
	   		int outputTextPageIndex = this.getPageIndex("OUTPUT_TEXT_PAGE");
	   		((InputOutputFormatPage)pages[pageIndex]).setOutputBasicsPage((OutputTextBasicsPage)pages[outputTextPageIndex]);
	   		((OutputTextBasicsPage)pages[outputTextPageIndex]).setOutputFormatPage(((InputOutputFormatPage)pages[pageIndex]));
	   		
	   	}
	   	updatePage(pageIndex);
   	}
   }
   
   /**
    * Only the first AllAttributesPage gets the siblings together with the first node's matching
    * descendants. For example, 1 sibling and 2 descendants give 3; if the last count was 0, the
    * page is flagged as a first-time update and the stored count becomes 3.
    */
   public void doUpdate(JsfNodeSource nodeSource){

   	NodeList nodeList = FindNodeUtil.findSiblings(nodeSource.getNodes(), BasicTags.OUTPUT_TAGS);

		for(int i = 0; i < pages.length; i++)
			if(!(pages[i] instanceof AllAttributesPage))
				pages[i].update(nodeList);
		
		getPageManager().addSubjects(nodeList);

		NodeListImpl childrenList = new NodeListImpl();
		childrenList.add(nodeList);
		childrenList.add(FindNodeUtil.findDescendant(nodeSource.getNodes().item(0), InputFolder.INPUTTEXTALL_SUBTAGS));
		int newNum = childrenList.getLength();
		boolean needsFirstTimeUpdate = false;
		if(newNum != numDescendants){
			numDescendants = newNum;
			needsFirstTimeUpdate = true;
		}

		for(int i = 0; i < pages.length; i++)
			if(pages[i] instanceof AllAttributesPage){
				if(!initialUpdate)
					((AllAttributesPage)pages[i]).setFirstTimeUpdate(needsFirstTimeUpdate);
				 pages[i].update(childrenList);
				 break;
		}
   }
   
   private void updatePage(int pageIndex){
   	if(_nodeSource != null){
		   NodeList nodeList = FindNodeUtil.findSiblings(_nodeSource.getNodes(), BasicTags.OUTPUT_TAGS);
		   pages[pageIndex].update(nodeList);
   	}
   }
   /**
    * Returns the index of the first non-null page whose name matches the title, ignoring case, or
    * -1 if none matches.
    */
   public int getPageIndex(String title){
   	for(int i = 0; i < pages.length; i++){
	   	if(pages[i] != null)
		   	if(pages[i].getName().equalsIgnoreCase(title))
		   		return i;
   	}
   	return -1;
   }
}
