package com.ibm.etools.jsf.support.dialogs;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * A runnable with progress meant to insert
 * a managed data type of element
 */
public class ManagedDataOperation implements IRunnableWithProgress{	
		
	/**  tag name of the element */
	protected String tagName;
	/**  managed bean name */
	protected String managedBeanName;
	/**  html edit domain */
	protected HTMLEditDomain fHTMLEditDomain;
	
	/**
	 * The managed bean name is written as this attribute of the inserted element.
	 */
	private static final String ID_ATTR = "id"; //$NON-NLS-1$

	/** 
	 * Main constructor
	 * @param tagName - tag name of the new element
	 * @param managedBeanName - managed bean name of the new element
	 * @param editDomain - edit domain
	 */
	public ManagedDataOperation(String tagName, String managedBeanName, HTMLEditDomain editDomain) {
		this.tagName = tagName;
		this.managedBeanName = managedBeanName;
		fHTMLEditDomain = editDomain;
	}	

	/** runs the operation, turning a cancellation into an InterruptedException */
	public void run( IProgressMonitor monitor ) throws InvocationTargetException, InterruptedException {
		try {
			execute( monitor );
		}
		catch ( OperationCanceledException o ) {
			throw new InterruptedException( o.getMessage() );
		}
	}
	
	/** creates a Head Element filter given a tagName, and two parallel arrays representing attribute/values */
	protected HeadCommentElementFilter createFactory(String tagName, String[] attributeNames, String[] attributeValues) {
		HeadCommentElementFilter factory = new HeadCommentElementFilter(tagName);
		for (int i = 0; i < attributeNames.length;i++) {
			factory.pushAttribute(attributeNames[i], attributeValues[i]);
		}
		return factory;
	}	

	/** does all the commands */
	protected void doExecutions( IProgressMonitor monitor ) throws InvocationTargetException, InterruptedException {
		// One unit goes to the sub-monitor and one is reported here, while getProcessCount begins
		// the task with a total of 1; subclasses that add steps should raise that count.
		insertTag(new SubProgressMonitor(monitor,1));
		monitor.worked(1);
	}

	/** insert the tag */
	protected void insertTag(IProgressMonitor monitor) {
		InsertManagedVCTCommand cmd = getCommand();
		cmd.execute();
	}
	
	/** get the taglib map */
	protected Map getTaglibURIMap() {
		Map taglibMap = new HashMap();
		// Only "f:useManagedBean" maps to the JSF core taglib; every other tag name is assumed to
		// use the "wdo" prefix.
		if (tagName.equals("f:useManagedBean")) //$NON-NLS-1$
			taglibMap.put("f","http://java.sun.com/jsf/core"); //$NON-NLS-1$ //$NON-NLS-2$
		else
			taglibMap.put("wdo","http://www.ibm.com/websphere/wdo/core"); //$NON-NLS-1$ //$NON-NLS-2$
		return taglibMap;
	}
	/**
	 * Get the command to insert
	 */
	protected InsertManagedVCTCommand getCommand() {
		HeadCommentElementFilter factory = getHeadElementFilter();
		// The filter needs the active model's document before the command runs, so a missing
		// active model fails here.
		factory.setDocument(fHTMLEditDomain.getActiveModel().getDocument());
		
		InsertManagedVCTCommand cmd = new InsertManagedVCTCommand( "Compound Command", fHTMLEditDomain, factory, getTaglibURIMap() ); //$NON-NLS-1$
		return cmd;
	}
	
	protected HeadCommentElementFilter getHeadElementFilter() {
		List attributeNames = new ArrayList();
		List attributeValues = new ArrayList();
		attributeNames.add(ID_ATTR); // ID attribute
		attributeValues.add(managedBeanName);
		HeadCommentElementFilter factory = createFactory(
				tagName,
				(String[]) attributeNames.toArray(new String[attributeNames.size()]),
				(String[]) attributeValues.toArray(new String[attributeValues.size()])
		);
		// The element is placed in the document head rather than at the caret.
		factory.setAddToHead(true);
		return factory;
	}

	/** starts the execution */
	protected void execute(IProgressMonitor monitor) throws OperationCanceledException, InvocationTargetException, InterruptedException {
		monitor.beginTask("Inserting Data", getProcessCount()); //$NON-NLS-1$
		//We always do something
		doExecutions(monitor);
		monitor.done();
	}
	/** Get the integer value of things to do */
	protected int getProcessCount() {
		return 1;
	}
}
