/*
 * Stores SCLM metadata on workspace resources as Eclipse persistent properties and reads it back.
 * Every public static QualifiedName field of the class is found by reflection in getQNames, so the
 * dump in getProperties and the clearing in removeAllProperties cover whichever keys are declared
 * here. A property value may hold a history of items joined by SEPARATOR, newest first:
 * addPersistentProperty and addPersistentProperties put new items at the front,
 * getPersistentProperty returns only the first item, and getPersistentProperties returns them all.
 * After properties are cleared, updateDecorator fires label change events for the resource and
 * each parent up to its project so decorations are redrawn.
 */
package com.ibm.etools.team.sclm.bwb.util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;

/**
 * This class manages properties in the selected resource.
 *
 */
public class PrptyMng {
	public static final String copyright = 
		"Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Each key is the provider qualifier plus a local name, and stored values are found by this
	 * exact pair, so changing a local name leaves values written under the old one unread. A
	 * further public static QualifiedName field is picked up by getQNames with no other change.
	 */
	public static QualifiedName QprojectName	= new QualifiedName("com.ibm.etools.team.sclm.bwb.provider.SCLMProvider","Project Name");
	public static QualifiedName Qprojdef		= new QualifiedName("com.ibm.etools.team.sclm.bwb.provider.SCLMProvider","PROJDEF");
	public static QualifiedName QdevGroup		= new QualifiedName("com.ibm.etools.team.sclm.bwb.provider.SCLMProvider","DEVGRP");
	public static QualifiedName Qgroup		= new QualifiedName("com.ibm.etools.team.sclm.bwb.provider.SCLMProvider","GROUP");
	public static QualifiedName Qtype			= new QualifiedName("com.ibm.etools.team.sclm.bwb.provider.SCLMProvider","TYPE");
	public static QualifiedName Qlanguage		= new QualifiedName("com.ibm.etools.team.sclm.bwb.provider.SCLMProvider","LANGUAGE");
	public static QualifiedName Qmember		= new QualifiedName("com.ibm.etools.team.sclm.bwb.provider.SCLMProvider","MEMBER");
	public static QualifiedName Qstatus		= new QualifiedName("com.ibm.etools.team.sclm.bwb.provider.SCLMProvider","STATUS");
	public static QualifiedName QaccessKey		= new QualifiedName("com.ibm.etools.team.sclm.bwb.provider.SCLMProvider","ACCESS KEY");
	public static QualifiedName Qmodified		= new QualifiedName("com.ibm.etools.team.sclm.bwb.provider.SCLMProvider","MODIFIED");
	public static QualifiedName QtimeStamp	= new QualifiedName("com.ibm.etools.team.sclm.bwb.provider.SCLMProvider","TIME STAMP");
	public static QualifiedName QlocalTimeStamp	= new QualifiedName("com.ibm.etools.team.sclm.bwb.provider.SCLMProvider","Local TIME STAMP");
	public static QualifiedName QlongName		= new QualifiedName("com.ibm.etools.team.sclm.bwb.provider.SCLMProvider","LONG NAME");
	public static QualifiedName QLastImportType		= new QualifiedName("com.ibm.etools.team.sclm.bwb.provider.SCLMProvider","LastImporType");
	public static QualifiedName QhostBidiAttributes	= new QualifiedName("com.ibm.etools.team.sclm.bwb.provider.SCLMProvider","HOST BIDI ATTRIBUTES");
	public static QualifiedName QlocalBidiAttributes	= new QualifiedName("com.ibm.etools.team.sclm.bwb.provider.SCLMProvider","LOCAL BIDI ATTRIBUTES");
	public static QualifiedName QlocalEncoding	= new QualifiedName("com.ibm.etools.team.sclm.bwb.provider.SCLMProvider","LOCAL ENCODING");
	public static QualifiedName QbinaryType			= new QualifiedName("com.ibm.etools.team.sclm.bwb.provider.SCLMProvider", "BYNARY TYPE");
	public static QualifiedName QrecordLength 		= new QualifiedName("com.ibm.etools.team.sclm.bwb.provider.SCLMProvider", "RECORD LENGTH");
	public static QualifiedName QrecordFormat		= new QualifiedName("com.ibm.etools.team.sclm.bwb.provider.SCLMProvider", "RECORD FORMAT");
	public static QualifiedName QchangeCode			= new QualifiedName("com.ibm.etools.team.sclm.bwb.provider.SCLMProvider", "CHANGE CODE");
	public static QualifiedName QarchdefName		= new QualifiedName("com.ibm.etools.team.sclm.bwb.provider.SCLMProvider", "ARCHDEF NAME");
	public static QualifiedName QarchdefType		= new QualifiedName("com.ibm.etools.team.sclm.bwb.provider.SCLMProvider", "ARCHDEF TYPE");
	public static QualifiedName QsecuritySubproject	= new QualifiedName("com.ibm.etools.team.sclm.bwb.provider.SCLMProvider", "SECURITY SUBPROJECT");
	public static QualifiedName QisConfigProject	= new QualifiedName("com.ibm.etools.team.sclm.bwb.provider.SCLMProvider", "CONFIG_PROJECT");
	public static QualifiedName QremoteEditFile		= new QualifiedName("com.ibm.etools.team.sclm.bwb.provider.SCLMProvider", "REMOTE EDIT FILE");
	
	/**
	 * These are plain String fields, not QualifiedName instances, so getQNames leaves them out.
	 */
	public static String SCLM			= "SCLM";
	public static String MYLOCK		= "myLock";
	public static String OTHERLOCK	= "otherLock";
	public static String AVAILABLE	= "AVAILABLE";
	
	/**
	 * Built by getQNames on its first call and reused after that.
	 */
	private static ArrayList qNames;
	
	//	definition of getProperties
	//	dump persistentproperty of the resource
	//	returns persistentproperties
	public static String getProperties(IResource res) {
		String properties;
		try {				
			properties = "Properties managed by [com.ibm.etools.team.sclm.util.PrptyMng]\n\n";
			properties += "Property name [value]\n";
			// Writes one line per key as localName[value]; a key with no stored value shows as
			// [null] because string concatenation prints null.
			for (int i=0; i < getQNames().size(); i++) { 
				properties += ((QualifiedName)getQNames().get(i)).getLocalName() + "["
							+ res.getPersistentProperty((QualifiedName)getQNames().get(i)) + "]\n";
			}
			return properties;
		}
		catch (Exception e) {
			// Any exception, including IllegalAccessException from getQNames, replaces the whole
			// dump with the exception message.
			return e.getMessage();
		}
	}
	//	definition of removeAllProperties
	//	remove all properties from ArrayList.
	//	throws InterruptedException
	public static void removeAllProperties(ArrayList list,IProgressMonitor monitor) throws InterruptedException {
		// Cancellation is checked after each resource is cleared, so a cancel leaves the earlier
		// resources cleared and the rest untouched; each resource reports one unit of work to the
		// monitor.
		for (int i=0; i < list.size();i++) {
			removeAllProperties((IResource)list.get(i));
	        if (monitor.isCanceled()) {
	            throw new InterruptedException();
	        }
			monitor.worked(1);			
		}
	}
	//	definition of removeAllProperties
	//	remove all properties from IResource.
	public static void removeAllProperties(IResource res) {
		try {
			for (int i=0; i < getQNames().size(); i++) {
				// A null value removes the property in the Eclipse resources API; a failure on a
				// single key is swallowed inside setPersistentProperty.
				setPersistentProperty(res,(QualifiedName)getQNames().get(i), null); 
			}					
			// Exceptions from getQNames or the decorator are ignored, so this method never reports
			// a failure.
			updateDecorator(res);			
		} catch (Exception e) {
		}
	}
	
	//	definition of updateDecorator
	//	update lastly project and files in ArrayList
	public static void updateDecorator(ArrayList list) {
		for (int i=0; i < list.size();i++) {
			updateDecorator((IResource)list.get(i));
		}
	}

	//	definition of updateDecorator
	//	update lastly project and resource file
	public static void updateDecorator(IResource res) {
		IResource r = res;
		IProject p = r.getProject();
		// Walks from the resource up through its parents and stops after the project has been
		// handled, so a file two folders deep fires four events: the file, both folders, and the
		// project.
		for (;r != null; r = (r==p)? null: r.getParent()) {
			com.ibm.etools.team.sclm.bwb.decorator.SCLMLightDecorator.getSCLMDecorator().fireLabelEvent(
				new LabelProviderChangedEvent(com.ibm.etools.team.sclm.bwb.decorator.SCLMLightDecorator.getSCLMDecorator(),r));
		}
	}

	
    /**
     * SEPARATOR joins the history items inside one property value; MAXIMUM caps how many items add
     * keeps.
     */
    public static final String SEPARATOR    = "|";
    public static final int    MAXIMUM      = 10;

    public static int numberOfItems(String history){
        // StringTokenizer skips empty tokens, so "A||B" counts 2 and a blank or null string counts
        // 0.
        if (isEmptyString(history)) return 0;
        StringTokenizer st = new StringTokenizer(history,SEPARATOR);
        return st.countTokens(); 
    }

    public static String[] getList(String history){
        if (isEmptyString(history)) return new String[0];
        StringTokenizer st = new StringTokenizer(history,SEPARATOR);
        String [] list = new String[st.countTokens()];
        for (int i=0; st.hasMoreTokens() && i<list.length ; i++) 
            list[i] = st.nextToken();
        return list;
    }

    private static String add(String history, String newItem){
        if (isEmptyString(newItem)) return history;
        if (isEmptyString(history)) return newItem;
        StringTokenizer st = new StringTokenizer(history,SEPARATOR);

        // Builds the list newest first: with history "A|B|C" and newItem "b" the result is
        // "b|A|C", because B matches when case is ignored and is dropped.
        String newHistoryString = newItem.trim();
        //add items to new string but avoid duplicates
        for (int i=1; i < MAXIMUM && st.hasMoreTokens() ; ){
            String item = st.nextToken();
            if (!item.equalsIgnoreCase(newItem)){
                newHistoryString += SEPARATOR+item;
                i++;
            }
        }
        return newHistoryString;
    }

    private static String firstItem(String history){
        // A value with a single item is returned whole; "X|Y" gives "X".
        if (numberOfItems(history) < 2) return history;
        return history.substring(0,history.indexOf(SEPARATOR)); 
    }


    /**
     *    set
     */
    public static void setPersistentProperty(IResource res, QualifiedName name, String value){
        try {
            res.setPersistentProperty(name, value);
        } catch (Exception e) {
        }        
    }
    
    /**
     *    get first one 
     */
    public static String getPersistentProperty(IResource res, QualifiedName name){
        try {
            String item =  res.getPersistentProperty(name);
            // Returns "" rather than null when the key is unset or the read fails.
            if (item == null) return "";
            return firstItem(item);
        } catch (Exception e) {
            return "";
        }        
    }    
    /**
     *    add
     */
    public static void addPersistentProperty(IResource res, QualifiedName name, String value){
        try {
            String list = res.getPersistentProperty(name);
            // The new value goes to the front of the stored list, and an earlier copy of it,
            // matched ignoring case, is removed.
            list = add(list,value); 
            res.setPersistentProperty(name, list);
        } catch (Exception e) {
        }
    }
    public static void addPersistentProperties(IResource res, QualifiedName name, String[] values){
        try {
            String list = res.getPersistentProperty(name);
			// Each value is added to the front in turn, so the last element of values ends up
			// first: values {"X","Y"} added to "A" give "Y|X|A".
			for (int i=0; i < values.length;i++) {
	            list = add(list,values[i]); 
			}
            res.setPersistentProperty(name, list);
        } catch (Exception e) {
        }
    }
    
    /**
     *    get all 
     */
    public static String[] getPersistentProperties(IResource res, QualifiedName name){
        String resList = "";
        try {
            // A null resource, an unset key or a failed read all give an empty array.
            if (res != null)
                resList = res.getPersistentProperty(name);
        } catch (Exception e) {
        }
        return getList(resList);
    }

	//	definition of getQNames
	//	initialize and return of persistentProperty arrayList.
    public static ArrayList getQNames() throws IllegalAccessException {
		if (qNames == null) {
			// getFields returns public fields only, in an order the reflection API does not
			// promise, and getProperties lists the keys in that order; get(null) reads the static
			// field values.
			Field[] fields = PrptyMng.class.getFields();
			qNames = new ArrayList();
			for (int i=0;i<fields.length; i++) { 
				if (fields[i].get(null) instanceof QualifiedName) {
					qNames.add(fields[i].get(null)); 
				}
			}
		} 
		return qNames;
	}
	
	public static final boolean isEmptyString(String str){
		// A string holding only whitespace counts as empty.
		return (str==null || str.trim().length()==0);
	}
	
	public static final boolean isNonEmptyString(String str){
		return (str!=null && str.trim().length()>0);
	}

}
