/*
 * A plain holder whose public fields gather, for one flow, a composition, two workspace files, a
 * WSDL operation and definition, a screen dialog, macro actions, two lists and a hashtable. It has
 * no methods, so callers fill and read the fields directly, and every reference field except the
 * three collections stays null until a caller assigns it.
 */
package com.ibm.etools.sfm.flow.common;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMXSDCache;
import com.ibm.etools.terminal.model.ibmterminal.MacroActions;
import com.ibm.etools.terminal.parse.ScreenDialog;
import com.ibm.etools.terminal.TerminalEditorProvider;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.xsd.XSDElementDeclaration;

public class ScreenInvokeCreation {

    public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved."; //$NON-NLS-1$
    
    public Composition composition = null;
    public IFile flowFile = null;
    public IFile screenOperationsFile = null;
    public Operation operation = null;
    public ScreenDialog screenDialog = null;
    public MacroActions screenInteraction = null;
    /**
     * Both lists start empty rather than null, so callers can add to them at once, and each single
     * Vector call is synchronized.
     */
    public List nextScreens = new Vector ();
    public List precedingNodes = new Vector ();
    public Hashtable actionToVariableElementMap = new Hashtable ();
    public TerminalEditorProvider provider = null;
    
    public Definition definition = null;

	/**
	 * Inner, not static, so an instance can only be created through an enclosing
	 * ScreenInvokeCreation (outer.new VariableElement()); it just groups an XSD declaration, a
	 * cache and a message.
	 */
	public class VariableElement {
	    public XSDElementDeclaration variableDeclaration;
	    public IMXSDCache cache;
	    public MRMessage message;
	
	}
}
