/*
 * Produces Java source text for an action class that holds inner action classes. It extends
 * MBWizardUtils by keeping the inherited declarations and adding one import for the default action
 * superclass. It builds the class body from a FieldMap: fields and accessors for plain fields,
 * then one inner class per inner name, each extending Action. Fragments are joined with NL, and
 * assertions check that inherited text is empty or ends with NL before anything is appended.
 */
package com.ibm.etools.model2.faces.util;

import com.ibm.etools.model2.base.Assert;
import com.ibm.etools.model2.base.util.FieldMap;
import com.ibm.etools.webtools.wizards.basic.ITypeRegionData;
import com.ibm.etools.webtools.wizards.basic.TypeWizardUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jdt.core.JavaConventions;

public class FacesInnerActionWizardUtils extends MBWizardUtils {
	public final static String copyright = "Licensed Materials -- Property of Example Vendor\n" //$NON-NLS-1$
			+ "(c) Copyright Example Vendor, 2000,2002\n" //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	protected final static String FQNAME = "com.ibm.etools.model2.faces.util.FacesInnerActionWizardUtils"; //$NON-NLS-1$

	public FacesInnerActionWizardUtils(ITypeRegionData cd0, TypeWizardUtil twu2) {
		super(cd0, twu2);
	}

	/**
	 * Returns the inherited declarations unchanged. It first asserts that faces action region data
	 * exists, then that the text is empty or ends with NL.
	 */
	public String getInstanceDataDeclarations() {
		Assert.isNotNull(getFacesActionRegionData());

		StringBuffer result = new StringBuffer();
		result.append(super.getInstanceDataDeclarations());

		String string0 = result.toString();
		Assert.isTrue(isEmpty(string0) || string0.endsWith(NL));

		return result.toString();
	}

	/**
	 * The assertion makes sure the added import starts on its own line. Example: for a superclass
	 * name p.Base, the appended line is "import p.Base;" followed by NL.
	 */
	public String getImportsString() {
		StringBuffer result = new StringBuffer();
		result.append(super.getImportsString());
		String string0 = result.toString();
		Assert.isTrue(isEmpty(string0) || string0.endsWith(NL));
		// import of the default action superclass
		result.append("import ").append(getDefaultActionSuperclassName()).append(";").append(NL); //$NON-NLS-1$ //$NON-NLS-2$
		return result.toString();
	}

	/**
	 * Field names come from getAllFields and their types are looked up in fm0 itself. Inner-class
	 * names come from getAllInners. When both sets are empty, the result is an empty string.
	 */
	public String writeBeanyBody(FieldMap fm0) {
		StringBuffer result = new StringBuffer();
		FieldMap fm1 = fm0.getAllFields();
		FieldMap fm2 = fm0.getAllInners();
		List list0 = new ArrayList(fm1.keySet().size());
		if (fm1.size() + fm2.size() > 0) {
			Iterator iter = null;
			String complaint0 = null;
			iter = fm1.keySet().iterator();
			while (iter.hasNext()) {
				complaint0 = (String) iter.next();
				Accessor dfca0 = new Accessor(complaint0, fm0
						.getFieldType(complaint0));
				list0.add(dfca0);
			}
			result.append(writeFields(list0));
			result.append(this.NL);
			result.append(writeAccessors(list0));
			result.append(this.NL);
			List list1 = new ArrayList(fm2.keySet().size());
			iter = fm2.keySet().iterator();
			while (iter.hasNext()) {
				complaint0 = (String) iter.next();
				list1.add(complaint0);
			}
			result.append(writeInners(list1));
			result.append(this.NL);
		}
		return result.toString();
	}

	 /**
	  * Each name must pass isValidJavaClassName, or the assertion fails. For Foo, the output is a
	  * class Foo extending Action whose invoke() body comes from setInvokeMethodBody(). An empty
	  * list yields an empty string.
	  */
	 public String writeInners(List complaints) {
	        StringBuffer result = new StringBuffer ();
	        if (complaints.size () > 0) {
	            String complaint0 = null;
	            Iterator iter = complaints.iterator ();
	            while (iter.hasNext ()) {
	                complaint0 = (String) iter.next ();
	                Assert.isTrue (isValidJavaClassName (complaint0));
	                result.append ("class ").append (complaint0).append (" extends Action {").append (NL)
	                    .append ("public String invoke() {").append (NL)
	                    .append (setInvokeMethodBody ())
                    .append ("}")
                    .append (NL)
                    .append ("}").append (NL);
	            }
	        }
	        return result.toString ();
	    }
	/**
	 * Returns true only when JDT's identifier check reports an OK status.
	 */
	public static boolean isValidName(String complaint0) {
		boolean result = false;
		result = JavaConventions.validateIdentifier(complaint0).isOK();
		return result;
	}
   
}
