package com.ibm.etools.model.gplang.resource;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.mft.util.UtilityPlugin;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.LiteralExpression;
import com.ibm.etools.model.gplang.VariableDeclarationExpression;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Holds the MQ constants resource and caches the sorted constant names and their values.
 */
public class MQConstantResource {

	public static final String copyright = "Licensed Material - Property of Acme Vendor 5724-E11, 5724-E26 (c)Copyright Acme Vendor 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";

	private Resource mqConstantResource  = null;
	private static MQConstantResource instance = null;

	private ArrayList contentArray = null;
	private Hashtable mqConstantValueHashtable = null;
	
	/**
	 * Lazy singleton with no synchronization, so concurrent first calls can create more than one
	 * instance.
	 */
	public static MQConstantResource getInstance(){
	    if (instance == null)
	        instance = new MQConstantResource();
	    
	    return instance;
	}
	
	private MQConstantResource(){
		// If creation fails, mqConstantResource stays null and load() will throw
		// NullPointerException.
		try
		{
		URI uri = URI.createURI("platform:/plugin/com.ibm.etools.mft.gplang/mqConstants.gplxqry");
		mqConstantResource = Resource.Factory.Registry.INSTANCE.getFactory(uri).createResource(uri);
		}
		catch (Throwable exception)
		{
			AbstractMessageLogger msgLogger = UtilityPlugin.getInstance().getMsgLogger();
			msgLogger.write("Error in creating MQ Constants resource");
			msgLogger.write(exception);
		}
	}

	public Resource getResource(){
		return mqConstantResource;
	}
		
	public void load() throws IOException{
		mqConstantResource.load(null);
	}
	
	public ArrayList getSortedContentArrayList(){
		// The cache is built only once. If loading fails, contentArray may stay null or hold a
		// partial, unsorted list, and a null result makes the next call retry.
		if(contentArray == null){
			try
			{
				load();
				EList contentList = (getResource()).getContents();
				contentArray = new ArrayList(contentList.size());
				mqConstantValueHashtable = new Hashtable(contentList.size());
				Object obj;
				for(Iterator i = contentList.iterator(); i.hasNext();){
					obj = i.next();
					if(obj instanceof VariableDeclarationExpression){
						VariableDeclarationExpression vd = (VariableDeclarationExpression)obj;
						String str = vd.getText();
						// if the text starts with $mq: remove it
						if(str.startsWith("$mq:")){
							str = str.substring(4);
						}
						
						// put the key and value in the hash table
						if(vd.getAssignment() != null){
							String constantType = vd.getEType().getName();
							String constantValue = null;
							Expression expr = vd.getAssignment().getRhs();
							if(expr instanceof LiteralExpression){
								constantValue = ((LiteralExpression)expr).getText();
								// Only EString literals are quoted. Other literal types keep their
								// raw text, and non-literal right-hand sides store a null value.
								if(constantType.equals("EString")){
									// Check whether the string contains control characters
									boolean isNonPrintable = false;
									for(int ii=0; ii<constantValue.length(); ii++){
										if(Character.isISOControl(constantValue.charAt(ii))){
											isNonPrintable = true;
											break;
										}
									}
									
									if(isNonPrintable){
										// get the hex string value
										String byteArrayStr = convertByteArrayToHexString(constantValue.getBytes());
										constantValue = new StringBuffer("x'").append(byteArrayStr).append("'").toString();
									}
									else{
										constantValue = new StringBuffer("'").append(constantValue).append("'").toString();
									}
								}
							}
							// A duplicate name overwrites the earlier value here but appears twice
							// in contentArray. A null constantValue makes Hashtable.put throw,
							// which ends the whole scan in the catch below.
							mqConstantValueHashtable.put(str, constantValue);
						}
						// Declarations without an assignment are still listed by name but get no
						// entry in the value table.
						contentArray.add(str);
					}
				}				
				Collections.sort(contentArray);
			}
			catch(Exception e){
				AbstractMessageLogger msgLogger = UtilityPlugin.getInstance().getMsgLogger();
				msgLogger.write("Error in getting MQ Constants array");
				msgLogger.write(e);
			}
		}

		return contentArray;
	}
		
	/**
	 * Splits each byte into two lowercase hex digits, high nibble first, so the result is always
	 * twice the byte count. Example: byte 0x1B becomes "1b", and 0xFF (-1 as a signed byte)
	 * becomes "ff" because the masks drop the sign bits.
	 */
	private String convertByteArrayToHexString(byte[] byteArray){
	    char [] hexDigit = {'0', '1', '2', '3', '4', '5', '6', '7',
	                        '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
	
	    StringBuffer byteArrayStrBuf = new StringBuffer(byteArray.length * 2);
	    for (int i = 0; i < byteArray.length; i++) {
	    	// get the leftmost four bits and shift to get a value (0-15) which 
	    	// can be used as an index into the hex digit array
	    	// then append the hex digit to the string
	    	byteArrayStrBuf.append(hexDigit[(byteArray[i] & 0xf0) >>> 4]);
	    	// get the rightmost four bits and mask to get a value (0-15)
	    	// which can be used as an index into the hex digit array
	    	// then append the hex digit to the string
	    	byteArrayStrBuf.append(hexDigit[(byteArray[i] & 0x0f)]);
	    }
	    return(byteArrayStrBuf.toString());
	}
	
	/**
	 * The table is filled as a side effect of building the sorted list, so that build must run
	 * first.
	 */
	public Hashtable getMqConstantValueHashtable(){
		if(contentArray == null){
			getSortedContentArrayList();
		}
		return mqConstantValueHashtable;
	}
	
	
	/**
	 * Returns the index of the first entry with the given prefix, or -1. This is a linear scan, so
	 * it works whether or not the list is sorted.
	 */
	public static int searchArrayListStartWith(ArrayList contentAL,	String stringToSearch) {
		for(int i =0; i < contentAL.size(); i++){
			if(contentAL.get(i).toString().startsWith(stringToSearch))
				return i;
		}
		return -1;
	}
	

}
