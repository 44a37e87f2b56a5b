/*
 * Checks names, schema locations and minOccurs/maxOccurs bounds for XML schema components. Each
 * check returns a translated task-list message when it fails and null when it passes. The single
 * shared instance comes from getInstance, which also creates the static MRBaseHelper that the
 * occurrence checks use to name the component in their messages.
 */
package com.ibm.etools.msg.validation;

import com.ibm.etools.msg.coremodel.helpers.IMSGCoreModelConstants;
import com.ibm.etools.msg.coremodel.helpers.MRBaseHelper;
import com.ibm.etools.msg.msgmodel.utilities.xsdhelpers.MSGXSDHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDSchema;

public class XMLUtilityValidation implements IMSGCoreModelConstants {

	/**
	 * Both statics are set together on the first getInstance call; since the constructor is
	 * private, any instance in use means fMRBaseHelper is already set.
	 */
	private static XMLUtilityValidation fValidateHelper = null;
	private static MRBaseHelper fMRBaseHelper = null;
	
	
	private XMLUtilityValidation() {
		super();
	}
	
	public static XMLUtilityValidation  getInstance() {
		if (fValidateHelper == null) {
			fValidateHelper = new XMLUtilityValidation();
			fMRBaseHelper = new MRBaseHelper();
		}
		return fValidateHelper;
	}
	
	/**
	 * Checks only that the string is non-empty, holds no space and starts with a letter, '_' or
	 * ':'; other later characters are not inspected, so "a-b" passes and "1a" fails.
	 */
	public boolean isValidXMLName(String s) {
		if (s==null) return false;
		int len = s.length();
		if (len == 0) return false;
		if (s.indexOf(" ") >= 0) return false;
		if (!isXMLNameStart(s.charAt(0))) return false;;
		return true;
	}
	
	/**
	 * Like isValidXMLName, but a ':' anywhere is rejected, so "ns:a" fails while "_a" passes.
	 */
	public boolean isValidNCName(String s) {
		if (s==null) return false;
		int len = s.length();
		if (len == 0) return false;
		if (s.indexOf(" ") >= 0) return false;
		if (s.indexOf(":") >= 0) return false;
		if (!isNCNameStart(s.charAt(0))) return false;;
		return true;
	}
	
	private boolean isXMLNameStart(char c) {
		if ( (c != '_') && (c != ':') && !Character.isLetter(c)) return false;
		return true;
	}
	
	private boolean isNCNameStart(char c) {
		if ( (c != '_') && !Character.isLetter(c)) return false;
		return true;
	}
	
	/**
	 * Returns the TASK161 message, with the location as its parameter, only when the location
	 * resolves to a file that does not exist; a location that resolves to null, or to an existing
	 * file, gives null.
	 */
	public String isValidSchemaDirective(XSDSchema refComp, String location) {
		IFile mxsdFile = MSGXSDHelper.getMSGSchemaHelper().resolveSchemaLocation(refComp,location);
		if ( (mxsdFile != null) && !mxsdFile.exists())  {
			Object[] parms = {location};
			return TaskListMessages.getInstance().getString("TASK161", parms); //$NON-NLS-1$
		}
		return null;
	}
	
	/**
	 * This and the five name checks below differ only in message key: each returns its key's
	 * message with the name inserted when isValidNCName rejects the name.
	 */
	public String isValidElementDeclarationName(String name) {
		boolean isValid = isValidNCName(name);
		if (!isValid) {
			return TaskListMessages.getInstance().getString("TASK217", name); //$NON-NLS-1$
		}
		return null;	
	}
	
	public String isValidAttributeDeclarationName(String name) {
		boolean isValid = isValidNCName(name);
		if (!isValid) {
			return TaskListMessages.getInstance().getString("TASK218", name); //$NON-NLS-1$
		}
		return null;	
	}
	
	public String isValidComplexTypeDefinitionName(String name) {
		boolean isValid = isValidNCName(name);
		if (!isValid) {
			return TaskListMessages.getInstance().getString("TASK219", name); //$NON-NLS-1$
		}
		return null;	
	}
	
	public String isValidSimpleTypeDefinitionName(String name) {
		boolean isValid = isValidNCName(name);
		if (!isValid) {
			return TaskListMessages.getInstance().getString("TASK220", name); //$NON-NLS-1$
		}
		return null;	
	}
	
	public String isValidAttributeGroupDefinitionName(String name) {
		boolean isValid = isValidNCName(name);
		if (!isValid) {
			return TaskListMessages.getInstance().getString("TASK221", name); //$NON-NLS-1$
		}
		return null;	
	}
	
	public String isValidGroupDefinitionName(String name) {
		boolean isValid = isValidNCName(name);
		if (!isValid) {
			return TaskListMessages.getInstance().getString("TASK222", name); //$NON-NLS-1$
		}
		return null;	
	}
	
	/**
	 * Treats -1 as unbounded: it passes the negative test and skips the comparison with min. For
	 * example, max "2" with min "3" gives TASK213, max "-1" with min "3" gives null, and a max
	 * that isValidInteger rejects gives TASK213. A min that isValidInteger rejects is not
	 * compared.
	 */
	public String isValidMaxOccurs(XSDConcreteComponent comp, String min, String max) {
		// The message parameters are the component's schema object name and the text of
		// Integer.MAX_VALUE.
		Object[] parms = { fMRBaseHelper.getSchemaObjectName(comp), new Integer(Integer.MAX_VALUE).toString()};
		if (PrimitiveTypeValidator.getInstance().isValidInteger(max)) {
			int nMax = new Integer(max).intValue();
			if ( (nMax < 0) && (nMax != -1) )  {
				return TaskListMessages.getInstance().getString("TASK213", parms); //$NON-NLS-1$
			}
			if (PrimitiveTypeValidator.getInstance().isValidInteger(min)) {
				int nMin = new Integer(min).intValue();
				if ( (nMax < nMin) && (nMax != -1) ) {
					return TaskListMessages.getInstance().getString("TASK213", parms); //$NON-NLS-1$
				}
			}
			return null;
		} else {
			return TaskListMessages.getInstance().getString("TASK213", parms); //$NON-NLS-1$
		}
	}
	
	private String getStringInteger(int i) {
		return new Integer(i).toString();
	}	
	
	/**
	 * Both ints become decimal strings, so -1 still means unbounded in the String version.
	 */
	public String isValidMaxOccurs(XSDConcreteComponent comp, int min, int max) {
		return isValidMaxOccurs(comp, getStringInteger(min), getStringInteger(max));
	}	

	public String isValidMinOccurs(XSDConcreteComponent comp, int min, int max) {
		return isValidMinOccurs(comp,getStringInteger(min), getStringInteger(max));
	}	
	
	/**
	 * Gives TASK212 when min is not an integer or is negative, or when it exceeds an integer max
	 * other than -1. For example, min "5" fails against max "3" but passes against max "-1".
	 */
	public String isValidMinOccurs(XSDConcreteComponent comp, String min, String max) {
		Object[] parms = { fMRBaseHelper.getSchemaObjectName(comp)};
		if (PrimitiveTypeValidator.getInstance().isValidInteger(min)) {
			int nMin = new Integer(min).intValue();
			if  ( nMin < 0 )  {
				return TaskListMessages.getInstance().getString("TASK212", parms); //$NON-NLS-1$
			}
			if (PrimitiveTypeValidator.getInstance().isValidInteger(max)) {
				int nMax = new Integer(max).intValue();
				if ( (nMin > nMax) && (nMax != -1) )  {
					return TaskListMessages.getInstance().getString("TASK212", parms); //$NON-NLS-1$
				}
			}
			return null;
		} else {
			return TaskListMessages.getInstance().getString("TASK212", parms); //$NON-NLS-1$
		}
	}

}
