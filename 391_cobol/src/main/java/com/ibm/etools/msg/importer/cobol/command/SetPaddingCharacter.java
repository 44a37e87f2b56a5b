/*
 * Walks the local elements of a message collection and, for each element whose simple type derives
 * from the XSD string primitive, writes one padding character into that element's inclusion
 * representation in each CWF representation of the message set. A caller builds it with the
 * collection, message set helper and report, sets the character with setPaddingCharacterForString,
 * and then calls update. update registers this listener with a shallow model walker, which calls
 * handleLocalElement for the elements it visits, and then records the character in the report. The
 * character is shared state read by every callback, so it must be set before update runs.
 */
package com.ibm.etools.msg.importer.cobol.command;

import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener;
import com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelWalker;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MSGModelFactory;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRCWFInclusionRepHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRCWFPhysicalRepHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class SetPaddingCharacter extends AbstractMXSDShallowModelListener {
	
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$	

	private XSDSchema fXsdSchema = null;
	
	private MSGModelFactory msgFactory = null;
				
	private IMSGReport fReport = null;
	
	/**
	 * Padding character used for every matching element; it stays null until the setter runs, and
	 * in that case null is passed to each inclusion helper and to the report.
	 */
	public String fPaddingCharacterForString = null;
    
    private MSGMessageSetHelper msetHelper = null;

	private final XSDFactory fXSDFactory = EMFUtil.getXSDFactory(); 
	private final XSDPackage fXSDPackage = EMFUtil.getXSDPackage();
	
	/**
	 * The collection goes to the superclass, which exposes it as fRootMsgCollection; the helper
	 * and report are kept for handleLocalElement and update.
	 */
	public SetPaddingCharacter(MRMsgCollection mrMsgCollection,MSGMessageSetHelper msetHelper, IMSGReport report) {
		super(mrMsgCollection);				
		this.msetHelper = msetHelper;
		fReport = report;			
	}
	
	/**
	 * @param paddingCharacterForString The paddingCharacterForString to set.
	 */
	public void setPaddingCharacterForString(String paddingCharacterForString) {
		this.fPaddingCharacterForString = paddingCharacterForString;
	}

	
	public void update() {
		
		MXSDShallowModelWalker walker = new MXSDShallowModelWalker(this.fRootMsgCollection);
		
		// Registering makes this object the callback target, so handleLocalElement runs during
		// walk, before the report line below is written.
		walker.register(this);
		
		walker.walk();	
		
		fReport.addInfo("Cobol2Msg.Import.Report.Update.Padding.Character.For.String",
			fPaddingCharacterForString);
	}
	
	/*
	 * Single MRLocalElement
	 */
	public Object handleLocalElement(XSDElementDeclaration element, MRLocalElement mrLocalElement) {
				
		//Define Padding Character for String		
		if (!(element.getTypeDefinition() instanceof XSDSimpleTypeDefinition)) {			
			// Complex-typed elements are skipped, so only simple types reach the primitive check
			// below.
			return null;			
		}
		
		XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition) element.getTypeDefinition();
		
		// Compares the primitive ancestor's name, so a restricted type such as a string with a
		// maxLength facet still matches, while decimal or int types are skipped.
		if (!simpleType.getPrimitiveTypeDefinition().getName().equals("string")) {//$NON-NLS-1$			
			return null;			
		}
		
		// Get Physical representation and set the padding character
		MRCWFPhysicalRepHelper cwfRepHelper = new MRCWFPhysicalRepHelper(fRootMsgCollection);
		
		//Set the padding character in every CWF representation of the message set
		List cwfRepList = msetHelper.getMRCWFMessageSetRep();
		// Each CWF representation gets the same character, so a set with two CWF formats is
		// updated twice for one element; an empty list leaves the element unchanged.
		Iterator iter = cwfRepList.iterator();
		while (iter.hasNext()) {
			MRCWFMessageSetRep cwfRep = (MRCWFMessageSetRep) iter.next();
			MRCWFInclusionRepHelper cwfInclRepHelper = cwfRepHelper.getMRCWFInclusionRepHelper(mrLocalElement, cwfRep);
			cwfInclRepHelper.setPaddingCharacter(fPaddingCharacterForString);			
		}
		
		return null;
	}


}
