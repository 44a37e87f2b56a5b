/*
 * Wizard page that parses the BMS file chosen earlier, lists every map as "mapset_map", and
 * records the selected map and its mapset in the wizard. populateMapList reads the wizard's file
 * name and returns early when it equals the last parsed name. Otherwise createMapSelectionArray
 * loads the file through BMSParser, gives the wizard a BMSHelper built from the resulting resource
 * and collects the names. On a failure it sets an error message and resets the parsed name, so the
 * next check no longer matches the failed file. A click on a list item, or the automatic
 * first-item selection, splits the entry at its last underscore into mapset and map names.
 */
package com.ibm.etools.terminal.bms.assign;

import com.ibm.etools.bms.common.BMSHelper;
import com.ibm.etools.bms.importer.BMSParser;
import com.ibm.etools.bms.importer.ParseException;
import com.ibm.etools.bms.importer.TokenMgrError;
import com.ibm.etools.terminal.common.TerminalMessages;
import com.ibm.etools.terminal.common.TerminalPlugin;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.HashMap;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.help.WorkbenchHelp;

public class BMSMapSelectPage extends WizardPage
{
	public static final String copyright = "Licensed Materials - Property of Example Vendor AIMCSFM00 " + //$NON-NLS-1$
                                 "(C) Copyright Example Vendor 2005 All Rights Reserved. " + //$NON-NLS-1$
                                 "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

  private IWorkbench workbench;
  private Composite mapListContainer;
  /**
   * Public and also returned by getMapList; populateMapList's local array of the same name shadows
   * it, hence the this.mapList uses there.
   */
  public List mapList = null;


	protected BMSMapSelectPage(String pageName,
                                   IWorkbench workbench)
	{
		super(pageName);
		this.workbench = workbench;
	}
 
  
	public BMSMapSelectPage( IWorkbench workbench)
	{
		this(TerminalMessages.getMessage("BMSAssignWizardTitle"),workbench);
		setTitle(TerminalMessages.getMessage("BMSMapSelectPageTitle"));
		setDescription(TerminalMessages.getMessage("BMSMapSelectPageDesc"));
	}
	public void createControl(Composite parent)
	{
      	mapListContainer = new Composite(parent, SWT.NULL);
            	GridLayout layout = new GridLayout();
            	layout.numColumns = 3;
            	mapListContainer.setLayout(layout);
            	GridData data = new GridData(GridData.FILL_HORIZONTAL);
            	mapListContainer.setLayoutData(data);
            		
		    // SINGLE makes getSelectionIndex in handleMapSelected refer to one item.
		    mapList = new List(mapListContainer, SWT.SINGLE|SWT.V_SCROLL|SWT.BORDER);
		    mapList.setEnabled(true);
            	GridData rectangleData = new GridData();
		    // The height hint is one item tall; grabExcessVerticalSpace together with FILL lets
		    // the list grow to the space available.
		    rectangleData.heightHint = mapList.getItemHeight();
		    rectangleData.verticalAlignment = GridData.FILL;
		    rectangleData.horizontalAlignment = GridData.FILL;
		    rectangleData.grabExcessHorizontalSpace = true;
		    rectangleData.grabExcessVerticalSpace = true;
		    mapList.setLayoutData(rectangleData);
		    mapList.setFont(parent.getFont());
		    mapList.addSelectionListener(new SelectionAdapter() {
			     public void widgetSelected(SelectionEvent e) {
				    handleMapSelected(e);
			     }
           });
			  WorkbenchHelp.setHelp(mapList, "com.ibm.etools.terminal.common.TerminalPlugin."+"asgn0003");

		    setControl(mapListContainer);
	}

  /**
   * Parses the given BMS file and returns "mapset_map" entries for all maps it contains.
   */
  public String[] createMapSelectionArray(String fileName) {
  	// Fixed at 100 slots; unused slots stay null, and populateMapList stops at the first null.
  	String returnArray[] = new String[100];
  	int numMaps=0;
  	String extension = "xsd";
  	
  	  try {	
  		BMSParser parser = new BMSParser(new FileReader(fileName));
  		String nsURI = "";
  		// For example "maps/inq.bms" becomes "maps/inq" and then "maps/inq.xsd", and the parser
  		// receives "xsd/maps/inq.xsd"; a name with no dot keeps the whole name as the base.
  		int dotIndex = fileName.lastIndexOf(".");
  		String fileWithoutExt;
  		if (dotIndex == -1) {
  			fileWithoutExt = new String( fileName );	
		  }
		  else {
		  	fileWithoutExt = fileName.substring(0,dotIndex);
			}
  		String xsdFromBMS = fileWithoutExt + "." + extension;
		// Passed to loadBMS empty.
		java.util.Map uriMap = new HashMap(); //right now no need to pass anything
		
		// The file is opened twice, once as a reader for the parser's constructor and once as a
		// byte stream for loadBMS.
		java.io.InputStream in = new FileInputStream(fileName);
		// The parsed name is recorded only after loadBMS returns, so a parse exception leaves it
		// to be reset in the catch blocks below.
		Resource res =  parser.loadBMS(extension+"/"+xsdFromBMS,in, uriMap);
		((BMSAssignWizard)getWizard()).setBmsParsedFileName(fileName);

  		// An empty resource sets no helper and leaves the array all null, so the list shows
  		// nothing.
  		if (!res.getContents().isEmpty()) {
  			BMSHelper bh = new BMSHelper();
  			bh.visit(res);
			((BMSAssignWizard)getWizard()).setBmsHelper(bh);
  			String maps[];
  			String mapsets[];
  			String mapset;
  			mapsets = bh.listMapsetNames();
  			for (int i=0;i<mapsets.length; i++) {
  				mapset = mapsets[i];
  				// The helper's current mapset must be set before getMapNames, and mapsets without
  				// map names are skipped. For example, mapset "ACCT" with maps "M1" and "M2" adds
  				// "ACCT_M1" and "ACCT_M2".
  				bh.setMapset(mapset);
  				if ((maps=bh.getMapNames()) != null) {
  					for(int j=0;j<maps.length;j++) {
  	  						returnArray[numMaps++] = mapset+"_"+maps[j];
  					}
  				}
  			}
  		}
  	}
  	catch (FileNotFoundException e) {
		// Each catch shows a localized message naming the file and resets the wizard's parsed name
		// to "".
		setErrorMessage(TerminalMessages.getMessage("BMSFileNotFoundError", new Object[]{fileName}));
		((BMSAssignWizard)getWizard()).setBmsParsedFileName("");
	}
	catch (TokenMgrError e) {
		// trace 
		TerminalPlugin.getLogger().write(this,"createMapSelectionArray",4,e);
		// Lexer errors are logged with the exception before the message is shown.
		setErrorMessage(TerminalMessages.getMessage("TokenManagerError", new Object[]{fileName}));
		((BMSAssignWizard)getWizard()).setBmsParsedFileName("");
	}
	catch (ParseException e) {
		// trace 
		TerminalPlugin.getLogger().write(this,"createMapSelectionArray",4,e);
		setErrorMessage(TerminalMessages.getMessage("BMSFileParseError", new Object[]{fileName}));
		((BMSAssignWizard)getWizard()).setBmsParsedFileName("");
	}
	catch (Exception e) {
		// trace 
		TerminalPlugin.getLogger().write(this,"createMapSelectionArray",4,e);
		// Any other exception, including I/O failures after opening, is logged and reported
		// through a generic message.
		setErrorMessage(TerminalMessages.getMessage("BMSExceptionError", new Object[]{fileName}));
		((BMSAssignWizard)getWizard()).setBmsParsedFileName("");
	}
  	// Returned even after a failure, when entries added before the error remain and the rest are
  	// null.
  	return returnArray;
  }
  
  /**
   * Access method for the mapList property.
   *
   * @return the current value of the mapList property
   */
  public List getMapList() {
      return mapList;
  }
  
  public void handleMapSelected(SelectionEvent e)
  {
	  // Only List widgets are handled, and any other event source is ignored.
	  if( e.widget instanceof List )
	  {
		  List list = (List)e.widget;
		  int index = list.getSelectionIndex();
		  String mapName = list.getItem(index);
		  // Stripping the prefix also stores the mapset part in the wizard as a side effect.
		  mapName = removeMapsetPrefix( mapName );
		((BMSAssignWizard)this.getWizard()).setBmsSelectedMapName( mapName );
	  }
  }
  
	public void populateMapList() {
	  
	  // Clears any error message from an earlier parse before this attempt.
	  this.setErrorMessage(null);
	
	  String mapList[] = null;
	  String bmsFileName = ((BMSAssignWizard)getWizard()).getBmsFileName();
	  
	  // Quick test to see if we've already parsed this bms file...
	  if ( bmsFileName.equals(((BMSAssignWizard)getWizard()).getBmsParsedFileName())) {
	    return; // don't parse the same map twice
	  }
	  
	  // OK if we get here parse the map files and create an array of Strings for the list.
	  mapList = createMapSelectionArray(bmsFileName);
	
	   int i = 0;
	   // Old entries are removed before the new names are added, even when the parse found none.
	   this.mapList.removeAll();
	   // Adding stops at the end of the array or at the first null slot, whichever comes first.
	   while ((i < mapList.length) && (mapList[i] != null)) {
		  this.mapList.add( mapList[i++] );
	   }	   
	  // getItem(0) is only reached when the first entry is non-null, by which point the loop has
	  // already added it to the list.
	  if ((mapList[0] != null) && (this.mapList.getItem(0) != null)) 
	  	{
		  // A programmatic select does not fire the list's selection listener, so the wizard is
		  // updated directly here instead of through handleMapSelected.
		  this.mapList.select(0);
		  String firstMap = mapList[0];
		  firstMap = removeMapsetPrefix( firstMap );
		  ((BMSAssignWizard)getWizard()).setBmsSelectedMapName( firstMap );
}
    }
	  
	/**
	 * Splits at the last underscore, so "ACCT_M1" gives map "M1" and mapset "ACCT", and "A_B_C"
	 * gives map "C" and mapset "A_B". Text without an underscore is returned unchanged and leaves
	 * the wizard's mapset as it was.
	 */
	private String removeMapsetPrefix( String aString )
	{
  	String mapName = "";
  	int delim = aString.lastIndexOf("_");
		if ( delim != -1 ) {
			mapName = aString.substring(delim+1);
			String mapsetName = aString.substring(0, delim);
			((BMSAssignWizard)getWizard()).setBmsSelectedMapsetName(mapsetName);		
		}else{
			mapName = aString;
		}
	  return mapName;
	}
}
