package com.ibm.etools.msg.reporting.infrastructure.wizard.utils;

import com.ibm.etools.msg.reporting.infrastructure.beans.ReportResource;
import com.ibm.etools.msg.reporting.infrastructure.utils.ReportUnitExtensionPoint;
import com.ibm.etools.msg.reporting.infrastructure.wizard.types.ReportType;
import com.ibm.etools.msg.reporting.infrastructure.wizard.types.ReportUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Widget;

public class ReportWizardUtils {

	static final String COPYRIGHT = 
        "Example Vendor Confidential \r\n" +  //$NON-NLS-1$
        " OCO Source Materials \r\n" +  //$NON-NLS-1$
        " 5724-I66 \r\n" +  //$NON-NLS-1$
        " \u00a9 Copyright Example Vendor 2004, 2008."; //$NON-NLS-1$
    
	/**  Standard Label width, Small. */
    public static final int STANDARD_LABEL_WIDTH_SM = 85;
		
    /**  Standard Label width, Average. */
    public static final int STANDARD_LABEL_WIDTH_AVG = 106;

     
    /**
     * Single shared instance of ReportWizardUtils.
     */
    private static ReportWizardUtils instance = null;
    
    private static final String REPORT_UNIT_EXTENSION_POINT = "com.ibm.etools.msg.reporting.infrastructure.reportunit"; //$NON-NLS-1$
    
	private static final String RESOURCE_ELEMENT = "resource"; //$NON-NLS-1$
    private static final String FILE_EXTENSION = "fileExtension"; //$NON-NLS-1$
    private static final String PROJECT_NATURE = "projectNature"; //$NON-NLS-1$

    
	/**
	 * Lazy creation with no synchronization, so concurrent first calls could each create an
	 * instance. All the other members are static and need no instance.
	 */
	public static ReportWizardUtils getUniqueInstance() {
        if (instance == null) {
            instance = new ReportWizardUtils();
        }
        return instance;
    }

    private ReportWizardUtils() {
    }
	
    public static int posOfInvalidCharInString(String s) {
    	
    	// Returns the position of the first '<' if there is one, even when a '>' appears earlier.
    	// Returns -1 when neither character is present, and a null string throws.
    	if (s.indexOf('<')!=-1) return s.indexOf('<');
    	if (s.indexOf('>')!=-1) return s.indexOf('>');
    	return -1;    	
    	    	    	
    }
	
    public static String removeInvalidCharInString(String s) {
    	
    	// Null passes through unchanged. Both patterns are literal characters under regex rules,
    	// because '<' and '>' are not metacharacters.
    	if (s==null) return s;
    	s = s.replaceAll("<", ""); //$NON-NLS-1$ //$NON-NLS-2$
    	s = s.replaceAll(">", ""); //$NON-NLS-1$ //$NON-NLS-2$
    	return s;    	
    	
    }

	
	/**
     * Verifies that a given string is a valid file name
     * @param fileName
     * @return whether or not the string is a file name
     */
    public static boolean isStringValidFileName(String fileName) {
        
    	// Rejects any name containing one of the characters " / ? \ * | < > : . An empty name is
    	// accepted, and a null name throws.
    	if (fileName.indexOf("\"")!=-1) return false; //$NON-NLS-1$
    	if (fileName.indexOf("/")!=-1) return false; //$NON-NLS-1$
    	if (fileName.indexOf("?")!=-1) return false; //$NON-NLS-1$
    	if (fileName.indexOf("\\")!=-1) return false; //$NON-NLS-1$
    	if (fileName.indexOf("*")!=-1) return false; //$NON-NLS-1$
    	if (fileName.indexOf("|")!=-1) return false; //$NON-NLS-1$
    	if (fileName.indexOf("<")!=-1) return false; //$NON-NLS-1$
    	if (fileName.indexOf(">")!=-1) return false; //$NON-NLS-1$
    	if (fileName.indexOf(":")!=-1) return false; //$NON-NLS-1$
        return true;
    }
    
    /**
	 * Converts a string to a number, returns 0 any time the string can't be easily converted.
	 * @param text
	 * @return the integer value of the text
	 */
	public static int string2number(String text) {
		
		int returnVal = 0;
		int power = 1;
		char[] textArray = text.toCharArray();
		
		// Any non-digit makes the whole result 0, because returnVal is still 0 here; "12a" gives
		// 0, not 12. An empty string passes all loops and also gives 0. A null text throws.
		for(int i=0;i<textArray.length;i++) {
			if(!Character.isDigit(textArray[i])) {
				return returnVal;
			}
		}
		
		// Raises power to 10^(length-1); for "305", power becomes 100 so the first digit gets
		// weight 100. Large inputs overflow int silently, since nothing bounds the length.
		for(int i=1;i<textArray.length;i++) {
			power *= 10;
		}
		
		for(int i=0; i<textArray.length; i++) {
			// Sums each digit times its place value; for "305": 3*100 + 0*10 + 5*1 = 305.
			returnVal += Character.getNumericValue(textArray[i]) * power;
			power /= 10;
		}			
		return returnVal;
	}
	
	
	/**
	 * This method will calculate the width that a label needs.  Pass in the label
	 * and a minimum value for it to ensure labels that are SHORT enough still 
	 * have appropriate spacing between them and their fields.  The GC used for
	 * measuring is disposed after use.
	 * @param c
	 * @param minimum
	 * @return int
	 */
	public static int calculateLabelWidth(Widget c, int minimum) {
		
		GC me = null;
		int widthNeeded = 0;
		int currentWidth = minimum;
		
		if(c instanceof CLabel) {
			CLabel cl = (CLabel)c;
			me = new GC(cl);
			me.setFont(cl.getFont());			
			// A CLabel gets 17 extra pixels of padding and a plain Label gets 5. The result is
			// never below minimum; a 60-pixel CLabel text with minimum 85 gives max(77, 85) = 85.
			widthNeeded = me.textExtent(cl.getText()).x + 17;
			me.dispose();
			currentWidth = Math.max(widthNeeded, minimum);
		}
		// CLabel and Label are separate types, so at most one branch runs. Any other widget
		// returns minimum unchanged.
		if(c instanceof Label) {
			Label l = (Label)c;
			me = new GC(l);
			me.setFont(l.getFont());			
			widthNeeded = me.textExtent(l.getText()).x + 5;
			me.dispose();
			currentWidth = Math.max(widthNeeded, minimum);
		}		
		return currentWidth;
	}
	
	public static Label findLargestLabel(ArrayList labels) {
		
		int width = 0;
		Label result = null;
		 
		Iterator it = labels.iterator();
		while(it.hasNext()) {
			Label l = (Label)it.next();
			int temp = calculateLabelWidth(l, STANDARD_LABEL_WIDTH_AVG);
			// Using >= means that when widths tie, the last label in the list wins. Every width is
			// at least STANDARD_LABEL_WIDTH_AVG, so any non-empty list picks a label. An empty
			// list returns null.
			if(temp >= width) {
				width = temp;
				result = l;
			}
		}
		return result;
	}
	
	/**
     * Parses the extension configuration for the <code>com.ibm.etools.msg.reporting.infrastructure.reportunit</code>
     * extension point and returns an array of ReportUnit objects.
     * 
     * @return ReportUnit[] - The ReportUnit objects of this plugins configuration, without duplicates.
     */
    public static ReportUnit[] findReportUnits() {
        
        IConfigurationElement[] configurationElementArray = null;
        
        /*
         * ArrayList to hold all the reports as parsed from the extension point
         */
        ArrayList reportUnitArrayList = new ArrayList();
        
        /*
         * Get the array of configuration elements.
         */
        
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        IExtensionPoint extensionPoint = registry.getExtensionPoint(REPORT_UNIT_EXTENSION_POINT);
        
        // The extension point can be absent from the registry, in which case an empty array is
        // returned.
        if ( extensionPoint != null ) {
            configurationElementArray = extensionPoint.getConfigurationElements();
        }
        
        /* 
         * Let each reportunit parse and populate its own configuration data
         */
        if (configurationElementArray != null) {
            for (int i=0; i<configurationElementArray.length; i++) {
            	reportUnitArrayList.add( new ReportUnit(configurationElementArray[i]) );
            }
        }
        
        return removeDuplicateReportUnits(reportUnitArrayList, new ArrayList());
    }
    
    /**
     * This method will remove any duplicate ReportUnit objects
     * from the List.  A duplicate is defined as a ReportUnit
     * with the same class name.
     * 
     * @param reportUnits
     * @param reportUnitsHelper
     * @return ReportUnits
     */
    private static ReportUnit[] removeDuplicateReportUnits(ArrayList reportUnits, ArrayList reportUnitsHelper) {
    	
    	ReportUnit reportUnit = null;
    	ArrayList workingList = null;
    	ReportUnit[] reportUnitArray = null;
    	
    	if (reportUnits.size() > 0) {
    		
    		// Removes the head from the caller's list, so the list passed in is modified. The head
    		// is kept as the first-seen unit for its class name, and later units with that name
    		// are dropped.
    		reportUnit = (ReportUnit) reportUnits.remove(0);
    		workingList = new ArrayList();
    		// Copies the remaining units so matches can be removed from the copy while iterating
    		// the original without a ConcurrentModificationException.
    		workingList.addAll(reportUnits);
    		reportUnitsHelper.add(reportUnit);
    		
    		Iterator iter = reportUnits.iterator();
    		while (iter.hasNext()) {
    			ReportUnit currentReportUnit = (ReportUnit) iter.next();
    			
    			// Duplicates are matched only on unit class name, so a unit with a null class name
    			// throws here.
    			if (reportUnit.getUnitClassName().equals(currentReportUnit.getUnitClassName())) {
    				workingList.remove(currentReportUnit);    				
    			}
    			
    		}    		
    		// Recurses once per distinct class name, with reportUnitsHelper accumulating the kept
    		// units in first-seen order. Very many units would deepen the call stack.
    		removeDuplicateReportUnits(workingList, reportUnitsHelper);
    	}
    	    	
    	// Every recursion level rebuilds this array from the shared helper, and only the outermost
    	// result is returned to the caller.
    	reportUnitArray = new ReportUnit[reportUnitsHelper.size()];
    	for (int i = 0; i < reportUnitsHelper.size(); i++) {
    		reportUnitArray[i] = (ReportUnit) reportUnitsHelper.get(i);
    	}
    	
    	return reportUnitArray;
    }
    
	public static HashMap findSupportedTypes(IConfigurationElement[] configurationElementArray) {
		
		HashMap dataMap = new HashMap();
		ArrayList fileExtensionList = new ArrayList();
		ArrayList projectNatureList = new ArrayList();
		IConfigurationElement[] resourceElements = null;
        IConfigurationElement resource = null;
        String fileExtension = null;
        String projectNature = null;
        String[] fileExtensionArray = null;
        String[] projectNatureArray = null;
                
        /*
         * This method should be passed an array of configuration elements
         * defined by the report unit name extension point.
         */
        for(int i=0; i<configurationElementArray.length; i++) {        	
	        
	        resourceElements = configurationElementArray[i].getChildren(RESOURCE_ELEMENT);
	        
	        for (int j=0; j<resourceElements.length; j++) {
	        	
	        	resource = resourceElements[j];
		        fileExtension = resource.getAttribute(FILE_EXTENSION);
		        projectNature = resource.getAttribute(PROJECT_NATURE);
		            
		        // A resource element with both attributes counts only its file extension, and its
		        // project nature is ignored. Elements with neither attribute add nothing.
		        if (fileExtension != null) {
		        	if (!fileExtensionList.contains(fileExtension)) {
		        		fileExtensionList.add(fileExtension);
		        	}		        	
		        }
		        else if (projectNature != null) {
		        	if (!projectNatureList.contains(projectNature)) {
		        		projectNatureList.add(projectNature);
		        	}
		        }
	        }	        	        
        }
        
        Object[] fileExtensionObjectArray = fileExtensionList.toArray();
        fileExtensionArray = new String[fileExtensionObjectArray.length];
    	for (int i=0; i<fileExtensionObjectArray.length; i++) {
    		fileExtensionArray[i] = (String) fileExtensionObjectArray[i];
    	}
    	
    	Object[] projectNatureObjectArray = projectNatureList.toArray();
        projectNatureArray = new String[projectNatureObjectArray.length];
    	for (int i=0; i<projectNatureObjectArray.length; i++) {
    		projectNatureArray[i] = (String) projectNatureObjectArray[i];
    	}
        
        // Callers read the results under these exact keys; both values are always String arrays,
        // and they are empty when nothing matched.
        dataMap.put("extensions", fileExtensionArray); //$NON-NLS-1$
        dataMap.put("natures", projectNatureArray); //$NON-NLS-1$
        
        return dataMap;
	}
	
	/**
     * This method is used to sets the size of a button in the button bar of a dialog,
     * using a default height of 14 and width of 61 dialog units.
     * 
     * @param button
     * @return GridData
     */
    public static GridData setDefaultButtonSize (Control button) {

    	return setButtonSize (button, 14, 61);
    }
    /**
     * This method is used to sets the size of a button in the button bar of a dialog.
     * The height and width are given in dialog units.
     * 
     * @param button
     * @param height
     * @param width
     * @return GridData
     */
    public static GridData setButtonSize (Control button, int height, int width) {
        //Convert the height and width from dialog units to pixels
        //using the button's font.
        GridData gridData = null;
        int hSize = 0;
        int wSize = 0;
        
        // Only buttons that already carry GridData are sized; otherwise this returns null and
        // nothing changes.
        if( button.getLayoutData() instanceof GridData ) {
            gridData = (GridData) button.getLayoutData();
            GC gc = new GC( button );
            gc.setFont( button.getFont() );
            FontMetrics fontMetrics = gc.getFontMetrics();
            // When no font metrics are available, the hints stay untouched, but the existing
            // GridData is still returned.
            if( fontMetrics != null ) {
                hSize = Dialog.convertVerticalDLUsToPixels( fontMetrics, height );
                // The width never goes below the button's own preferred width, so long captions
                // are not clipped. For example, 61 DLUs that convert to 90 pixels against a
                // 120-pixel preferred width gives 120.
                wSize = Math.max(Dialog.convertHorizontalDLUsToPixels( fontMetrics, width ),
                		button.computeSize( SWT.DEFAULT, SWT.DEFAULT, true).x );
                
                gridData.heightHint = hSize;
                gridData.widthHint = wSize;                
            }
            // The GC is created for each call and must be disposed on every path that creates it.
            gc.dispose();
        }
        
        return gridData;
    }
    
    public static ReportUnit findUnitByName(List reportUnits, String name) {
    	Iterator it = reportUnits.iterator();
    	while(it.hasNext()) {
    		ReportUnit unit = (ReportUnit)it.next();
    		// Matches on display name using equals, so the first match wins. A unit with a null
    		// display name throws, and no match returns null.
    		if(unit.getDisplayName().equals(name)) return unit;
    	}
    	return null;
    }
    
    public static ReportType findTypeByName(ArrayList types, String name) {
    	Iterator it = types.iterator();
    	while(it.hasNext()) {
    		ReportType type = (ReportType)it.next();
    		// The first type whose name equals the given name is returned, and null is returned
    		// when none matches.
    		if(type.getReportTypeName().equals(name)) return type;
    	}
    	return null;
    }
    
    /**
	 * Given a resource determine if it has compatible report units.
	 * 
	 * @param resource
	 * @return If false <code>no compatible reports</code> otherwise true.
	 */
	public static boolean hasReportUnits(IResource resource) {
		boolean result = false;
		// Only files and projects are checked; every other resource kind reports false without a
		// lookup.
		if(resource instanceof IFile || resource instanceof IProject){
			List unitInfoList = getReportUnits(resource);
			if(unitInfoList == null || unitInfoList.isEmpty()) return result;
			result = true;
		}
		return result;
	}
    
    /**
	 * Get a list of report unit based on a given resource.
	 * 
	 * @param resource
	 * @return a <code>list</code> of compatible report units.
	 */
	public static List getReportUnits(IResource resource) {
		// A new extension-point helper is built on each call, so nothing is cached between calls.
		ReportUnitExtensionPoint unitExtension = new ReportUnitExtensionPoint();
		ReportResource rResource = new ReportResource();
		rResource.setResource(resource);
		List unitInfoList = unitExtension.getResponsibleReportUnits(rResource, false);
		return unitInfoList;
	}
}
