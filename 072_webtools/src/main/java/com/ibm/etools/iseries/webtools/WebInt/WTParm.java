package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.pcmlmodel.PcmlElement;
import com.ibm.etools.iseries.pcmlmodel.PcmlModel;
import com.ibm.etools.iseries.pcmlmodel.ServiceParameter;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.WTJBMethod;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.WTJBMethodParameter;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.WTJBMethodResult;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.WTJBProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

/**
 *  This class represents a PCML param together with UI control attributes, page
 *  data flow control and session info. It is essentially a wrapper around the
 *  PCMLParm object.
 */
public class WTParm extends WTPageFieldData {

	public static final String Copyright = "(C) Copyright Example Vendor 2002, 2006  All Rights Reserved.";

	// Indicated OUTPUT parm should be table/array type.
	public static final int ARRAY = 0;

	public static final int NON_ARRAY = 1;

	// Whether this parameter is a control field for page flow.
	protected boolean flowCtrl = false;

	// Page flow control specification, if any.
	protected Vector flowCtrlSpec = new Vector();

	// Whether this parameter is a control field for messages.
	protected boolean msgCtrl = false;

	// Message control specification, if any.
	protected Vector msgCtrlSpec = new Vector();

	// Whether preferred browser information should passed in this field.
	protected boolean browserInfo = false;

	// JavaBean model event binding
	protected WTJBMethod wtJBMethod = null;

	protected WTJBProperty wtJBProperty = null;

	protected WTJBMethodParameter wtJBMethodParm = null;

	protected WTJBMethodResult wtJBMethodRes = null;

	// indicates if the parm is used for input into a PCML program or
	// for reading output from a PCML program
	static final int INPUT = 1;

	static final int OUTPUT = 2;

	protected int type = INPUT;

	// Datatype & length & display & id (path) available if the underlying
	// variant is a PCMLParam
	protected WebIntPCMLParam pcmlParam = null;

	protected String _strFormFieldName = "";

	protected String _strFormFieldVarName = "";

	protected String _strPageName = "";

	protected ArrayList otherWTParms = new ArrayList();

	/**
	 * Constructs a parameter with the ID specified
	 */
	public WTParm(String Id, int type) {
		// Any type other than INPUT is handled as an output: it gets the output image and the
		// LABEL input type, while INPUT gets TEXT.
		super(Id, null);
		this.type = type;
		String inputType;
		if (type == INPUT) {
			inputType = TEXT;
			setImageKey("full/obj16/input"); //$NON-NLS-1$
		} else {
			setImageKey("full/obj16/output"); //$NON-NLS-1$
			inputType = LABEL;
		}

		super.setInputType(inputType);
	}

	/**
	 * Returns the valid input types for this parameter, depending on whether
	 * it is an input or an output parameter.
	 */
	public String[] getValidInputTypes() {
		// Direction decides the list: input parameters offer inputtable control types, all others
		// offer outputtable ones.
		if (type == INPUT)
			return super.getValidInputTypes(true);// Return inputtable types

		return super.getValidInputTypes(false);// Return outputtable types
	}

	/**
	 * Returns whether the given parameter has the same underlying PCML param
	 * and JavaBean bindings as this one.
	 */
	protected boolean equals(WTParm wtParm) {

		// This overload takes a WTParm, so it does not override Object.equals and collections will
		// not call it. Two parms match only if the PCML param and all four JavaBean bindings
		// agree, with null matching null at each step.
		boolean bRC = false;
		if (wtParm == null)
			return bRC;

		// Comparing their underlying PCMLParm
		WebIntPCMLParam pcmlParam1 = wtParm.pcmlParam;
		if (pcmlParam == null && pcmlParam1 == null
				|| (pcmlParam != null && pcmlParam.equals(pcmlParam1))) {
			WTJBMethod wtJBMethod1 = wtParm.wtJBMethod;
			if (wtJBMethod == null && wtJBMethod1 == null
					|| (wtJBMethod != null && wtJBMethod.equals(wtJBMethod1))) {
				WTJBProperty wtJBProperty1 = wtParm.wtJBProperty;
				if (wtJBProperty == null && wtJBProperty1 == null
						|| (wtJBProperty != null && wtJBProperty.equals(wtJBProperty1))) {
					WTJBMethodParameter wtJBMethodParm1 = wtParm.wtJBMethodParm;
					if (wtJBMethodParm == null && wtJBMethodParm1 == null
							|| (wtJBMethodParm != null && wtJBMethodParm.equals(wtJBMethodParm1))) {
						WTJBMethodResult wtJBMethodRes1 = wtParm.wtJBMethodRes;
						if (wtJBMethodRes == null && wtJBMethodRes1 == null
								|| (wtJBMethodRes != null && wtJBMethodRes.equals(wtJBMethodRes1))) {
							bRC = true;
						}
					}
				}
			}
		}

		return bRC;
	}

	/**
	 * Returns whether the parm is used for input into a PCML program.
	 */
	public boolean isInput() {
		boolean bRC = false;
		if (type == INPUT)
			bRC = true;
		return bRC;
	}

	/**
	 * Returns the data type of this parameter, taken from the PCML param if
	 * there is one.
	 */
	public String getDataType() {
		if (getWebIntPCMLParam() != null) {
			// Returns PCML param type
			return getWebIntPCMLParam().getPCMLParam().getType();
		}
		return super.getDataType();

	}

	/**
	 * Returns the data type to be displayed, including length and precision
	 * for PCML parameters.
	 */
	public String getDisplayDataType() {
		if (getWebIntPCMLParam() != null) {
			// Each PCML type is shown with its sizes, for example char of length 10 gives
			// "character(10)" and packed of length 7, precision 2 gives "packed decimal(7,2)". A
			// PCML type not listed here yields an empty string.
			if (getDataType().compareTo("char") == 0) { //$NON-NLS-1$
				return (new StringBuffer("character(") //$NON-NLS-1$
						.append(
								getWebIntPCMLParam().getPCMLParam()
										.getElementAttribute(
												"length")).append(")") //$NON-NLS-1$ //$NON-NLS-2$
						.toString());
			} else if (getDataType().compareTo("int") == 0) { //$NON-NLS-1$
				return (new StringBuffer("integer(") //$NON-NLS-1$
						.append(
								getWebIntPCMLParam().getPCMLParam()
										.getElementAttribute(
												"length")).append(",").append( //$NON-NLS-1$ //$NON-NLS-2$
								getWebIntPCMLParam().getPCMLParam()
										.getElementAttribute(
												"precision")).append(")").toString()); //$NON-NLS-1$ //$NON-NLS-2$
			} else if (getDataType().compareTo("zoned") == 0) { //$NON-NLS-1$
				return (new StringBuffer("zoned decimal(") //$NON-NLS-1$
						.append(
								getWebIntPCMLParam().getPCMLParam()
										.getElementAttribute(
												"length")).append(",").append( //$NON-NLS-1$ //$NON-NLS-2$
								getWebIntPCMLParam().getPCMLParam()
										.getElementAttribute(
												"precision")).append(")").toString()); //$NON-NLS-1$ //$NON-NLS-2$
			} else if (getDataType().compareTo("packed") == 0) { //$NON-NLS-1$
				return (new StringBuffer("packed decimal(") //$NON-NLS-1$
						.append(
								getWebIntPCMLParam().getPCMLParam()
										.getElementAttribute(
												"length")).append(",").append( //$NON-NLS-1$ //$NON-NLS-2$
								getWebIntPCMLParam().getPCMLParam()
										.getElementAttribute(
												"precision")).append(")").toString()); //$NON-NLS-1$ //$NON-NLS-2$
			} else if (getDataType().compareTo("float") == 0) { //$NON-NLS-1$
				return (new StringBuffer("floating point(") //$NON-NLS-1$
						.append(
								getWebIntPCMLParam().getPCMLParam()
										.getElementAttribute(
												"length")).append(")").toString()); //$NON-NLS-1$ //$NON-NLS-2$
			} else if (getDataType().compareTo("byte") == 0) { //$NON-NLS-1$
				return (new StringBuffer("byte(") //$NON-NLS-1$
						.append(
								getWebIntPCMLParam().getPCMLParam()
										.getElementAttribute(
												"length")).append(")").toString()); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return "";
		}
		return getDataType();
	}

	/**
	 * Returns the ID (or dot separated ID(path)). Should only be used for
	 * display/visual purposes only. Might not return the actual ID path
	 */
	public String getDisplayId() {

		if (getWebIntPCMLParam() != null) {

			WebIntPCMLParam p = getWebIntPCMLParam();

			String ret =  "";
			// Ancestor names are joined with dots in list order and the param's own name comes
			// last, for example "outer.inner.amount".
			Iterator it = p.getAncestors().iterator();
			while (it.hasNext()) {
				ret = ret + ((PcmlElement) it.next()).getName() + "."; //$NON-NLS-1$ //$NON-NLS-2$
			}

			return (ret + p.getPCMLParam().getName());
		}

		return super.getDisplayId();
	}

	/**
	 * Sets the PCML Param associated with this WTParm . There are other
	 * variants as well: called JBProperty for JavaBean properties ...
	 */
	public void setWebIntPCMLParam(WebIntPCMLParam p) {
		// A null argument is ignored, so an existing PCML param can never be cleared through this
		// setter.
		if (p != null) {
			PcmlElement param = p.getPCMLParam();
			if (param != null) {
				// The max length is taken from the PCML length before the param is stored.
				setMaxLength(param.getLengthAsInt());
			}

			pcmlParam = p;
		}
	}

	/**
	 * Gets the PCML Param associated with this WTParm
	 */
	public WebIntPCMLParam getWebIntPCMLParam() {
		return pcmlParam;
	}

	/**
	 * Returns whether this WTPageFieldData represents a PCML element variant
	 * such as PCMLParam
	 */
	public boolean isPCMLParm() {

		boolean bRC = false;
		if (getWebIntPCMLParam() != null)
			bRC = true;

		return bRC;
	}

	/**
	 * Sets the JavaBean method this variant is associated with
	 */
	public void setMethod(WTJBMethod method) {
		wtJBMethod = method;
	}

	/**
	 * Gets the JavaBean method this variant is associated with
	 */
	public WTJBMethod getMethod() {
		return wtJBMethod;
	}

	/**
	 * Sets the JavaBean method parameter this variant is associated with
	 */
	public void setJBMethodParm(WTJBMethodParameter p) {
		wtJBMethodParm = p;
	}

	/**
	 * Gets the JavaBean method parameter this variant is associated with
	 */
	public WTJBMethodParameter getJBMethodParm() {
		return wtJBMethodParm;
	}

	/**
	 * Sets the JavaBean method result that this variant is associated with
	 */
	public void setJBMethodRes(WTJBMethodResult r) {

		wtJBMethodRes = r;

		// Setting the result also sets it on every linked parm, and each of those passes it on to
		// its own linked parms.
		setOtherParmsJBMethodRes(r);

	}

	public void setOtherParmsJBMethodRes(WTJBMethodResult r) {
		if (otherWTParms != null && otherWTParms.size() > 0) {
			Iterator it = otherWTParms.iterator();
			while (it.hasNext()) {
				WTParm parm = (WTParm) it.next();
				parm.setJBMethodRes(r);
			}
		}

	}

	/**
	 * Gets the JavaBean method result this variant is associated with
	 */
	public WTJBMethodResult getJBMethodRes() {
		return wtJBMethodRes;
	}

	/**
	 * Sets the JavaBean Property this variant is associated with
	 */
	public void setJBProperty(WTJBProperty property) {
		wtJBProperty = property;
		// The property is passed on to linked parms the same way, through their own setters.
		setOtherParmsJBProperty(property);
	}

	public void setOtherParmsJBProperty(WTJBProperty property) {
		if (otherWTParms != null && otherWTParms.size() > 0) {
			Iterator it = otherWTParms.iterator();
			while (it.hasNext()) {
				WTParm parm = (WTParm) it.next();
				parm.setJBProperty(property);
			}
		}
	}

	/**
	 * Gets the JavaBean Property this variant is associated with
	 */
	public WTJBProperty getJBProperty() {
		return wtJBProperty;
	}

	/**
	 * Returns whether this variant is used for passing browser info to the
	 * dialog
	 */
	public boolean browserInfo() {
		return browserInfo;
	}

	/**
	 * Sets whether this variant is used for to pass browser information to the
	 * dialog.
	 */
	public void setBrowserInfo(boolean newBrowserInfo) {
		browserInfo = newBrowserInfo;
	}

	/**
	 * Returns whether this parameter is used for page flow control.
	 */
	public boolean flowCtrl() {
		return flowCtrl;
	}

	/**
	 * Sets whether this parameter is used for control page flow, also on the
	 * other parameters linked to it.
	 */
	public void setFlowCtrl(boolean newFlowCtrl) {
		flowCtrl = newFlowCtrl;

		// Linked parms receive the same flag and pass it on to their own linked parms.
		setOtherParmsFlowCtrl(flowCtrl);

	}

	public void setOtherParmsFlowCtrl(boolean newFlowCtrl) {
		if (otherWTParms != null && otherWTParms.size() > 0) {
			Iterator it = otherWTParms.iterator();
			while (it.hasNext()) {
				WTParm parm = (WTParm) it.next();
				parm.setFlowCtrl(newFlowCtrl);
			}
		}

	}

	/**
	 * Gets the control specification for page flow control.
	 */
	public Vector getFlowCtrlSpec() {
		return flowCtrlSpec;
	}

	/**
	 * Sets the control for page flow control.
	 */
	public void setFlowCtrlSpec(Vector newFlowCtrlSpec) {
		flowCtrlSpec = newFlowCtrlSpec;
	}

	/**
	 * Returns whether this parameter is used for message control.
	 */
	public boolean msgCtrl() {
		return msgCtrl;
	}

	/**
	 * Sets whether this parameter is used for message control, also on the
	 * other parameters linked to it.
	 */
	public void setMsgCtrl(boolean newMsgCtrl) {
		msgCtrl = newMsgCtrl;

		// Linked parms receive the same flag and pass it on to their own linked parms.
		setOtherParmsMsgCtrl(msgCtrl);

	}

	/**
	 * Returns the image key reflecting the direction, link state and control
	 * role of this parameter.
	 */
	public String getImageKey() {
		String key = "full/obj16/input"; //$NON-NLS-1$
		if (type != INPUT)
			key = "full/obj16/output"; //$NON-NLS-1$
		// Suffixes are checked in this order, so a linked message-control parm gets "_msgl" even
		// if it is also flow control. Message control wins over flow control at each level.
		if (isLinked() && msgCtrl())
			key += "_msgl"; //$NON-NLS-1$
		else if (isLinked() && flowCtrl())
			key += "_flowl"; //$NON-NLS-1$
		else if (msgCtrl())
			key += "_msg"; //$NON-NLS-1$
		else if (flowCtrl())
			key += "_flow"; //$NON-NLS-1$
		else if (isLinked())
			key += "_l"; //$NON-NLS-1$
		return key;
	}

	public void setOtherParmsMsgCtrl(boolean newMsgCtrl) {
		if (otherWTParms != null && otherWTParms.size() > 0) {
			Iterator it = otherWTParms.iterator();
			while (it.hasNext()) {
				WTParm parm = (WTParm) it.next();
				parm.setMsgCtrl(newMsgCtrl);
			}
		}

	}

	public void setSaveToSession(boolean newSaveToSession) {
		super.setSaveToSession(newSaveToSession);
		// The session flag set on the base class is copied to each linked parm as well.
		setOtherParmsSaveToSession(newSaveToSession);
	}

	public void setOtherParmsSaveToSession(boolean newSaveToSession) {
		if (otherWTParms != null && otherWTParms.size() > 0) {
			Iterator it = otherWTParms.iterator();
			while (it.hasNext()) {
				WTParm parm = (WTParm) it.next();
				parm.setSaveToSession(newSaveToSession);
			}
		}

	}

	public void setNameInSession(String newName) {
		super.setNameInSession(newName);
		// The session name set on the base class is copied to each linked parm as well.
		setOtherParmsNameInSession(newName);
	}

	public void setOtherParmsNameInSession(String newName) {
		if (otherWTParms != null && otherWTParms.size() > 0) {
			Iterator it = otherWTParms.iterator();
			while (it.hasNext()) {
				WTParm parm = (WTParm) it.next();
				parm.setNameInSession(newName);
			}
		}

	}

	/**
	 * Gets the control specification for message control.
	 */
	public Vector getMsgCtrlSpec() {
		return msgCtrlSpec;
	}

	/**
	 * Sets the control for message control.
	 */
	public void setMsgCtrlSpec(Vector newMsgCtrlSpec) {
		msgCtrlSpec = newMsgCtrlSpec;
		// The same Vector instance is handed to every linked parm, so changing its contents later
		// affects all of them.
		setOtherParmsMsgCtrlSpec(msgCtrlSpec);
	}

	public void setOtherParmsMsgCtrlSpec(Vector newMsgCtrlSpec) {
		if (otherWTParms != null && otherWTParms.size() > 0) {
			Iterator it = otherWTParms.iterator();
			while (it.hasNext()) {
				WTParm parm = (WTParm) it.next();
				parm.setMsgCtrlSpec(newMsgCtrlSpec);
			}
		}

	}

	public boolean isNumericDataType() {
		boolean ret = false;
		String datatype = getDataType();
		// Only PCML numeric type names count as numeric here. "byte" and "char" do not.
		if (datatype.compareTo("int") == 0 //$NON-NLS-1$
				|| datatype.compareTo("float") == 0 //$NON-NLS-1$
				|| datatype.compareTo("zoned") == 0 //$NON-NLS-1$
				|| datatype.compareTo("packed") == 0) //$NON-NLS-1$
			ret = true;

		return ret;
	}

	/**
	 * Returns this PCML Parameter is a string(char) type
	 */
	public boolean isStringDataType() {
		// A non-PCML parm uses the base class check. A PCML parm is a string only when its type is
		// "char".
		if (!isPCMLParm())
			return super.isStringDataType();

		String datatype = getDataType();
		if (datatype.compareTo("char") == 0) //$NON-NLS-1$
			return true;
		else
			return false;
	}

	public boolean canGetBrowserInfo() {
		// If it's not a char type, it can't have browser info
		if (!isStringDataType())
			return false;
		if (isPCMLParm()) {
			// If pcml parm has less than 100 char, it can't have browser info
			// Ensure enough length for the required Browser Info data to fit
			// into the parameter
			if (Integer
					.parseInt(getWebIntPCMLParam()
							.getPCMLParam()
							.getElementAttribute("length")) >= 100) { //$NON-NLS-1$
				return true;
			} else {
				return false;
			}
		} else
			return true;
	}

	public String getDefaultValue() {
		String ret = ""; //$NON-NLS-1$
		// Any non-string type starts from "0" so the default can be parsed as a number.
		if (!isStringDataType())
			ret = "0"; //$NON-NLS-1$
		return ret;
	}

	/**
	 * Returns a string indicating whether this parameter is valid or not. Null
	 * means that the param is valid. The string will be the error message
	 * otherwise.
	 * 
	 * It only applies to PCML parameters.
	 * 
	 * @param input
	 *            String. The user entered value.
	 */
	public String validate(String input) {
		if (!isPCMLParm())
			return super.validate(input);

		String ret = null;
		String datatype = getDataType();

		try {
			// Int, float, zoned and packed input is trimmed before parsing, but byte input is not.
			// Any parse failure, or a null input, is caught below and reported as invalid data.
			if (datatype.compareTo("int") == 0) //$NON-NLS-1$
				Integer.parseInt(input.trim());
			else if (datatype.compareTo("byte") == 0) //$NON-NLS-1$
				Byte.parseByte(input);
			else if (datatype.compareTo("float") == 0) //$NON-NLS-1$
				Float.parseFloat(input.trim());
			else if ((datatype.compareTo("zoned") == 0) //$NON-NLS-1$
					|| (datatype.compareTo("packed") == 0)) //$NON-NLS-1$
				Double.parseDouble(input.trim());
			else if (datatype.compareTo("char") == 0) { //$NON-NLS-1$
				// A char value is invalid only when it is longer than the PCML length attribute.
				if (input.length() > Integer.parseInt(getWebIntPCMLParam()
						.getPCMLParam().getElementAttribute(
								"length"))) //$NON-NLS-1$
					ret = WebIntResources.Data_Invalid_UI_;
			}
		} catch (Exception e) {
			ret = WebIntResources.Data_Invalid_UI_;
		}
		return ret;
	}

	/**
	 * Returns a string indicating whether the new value is valid or not. Null
	 * means that new value is valid. The string will be the error message
	 * otherwise.
	 * 
	 * It only applies to PCML parameters.
	 * 
	 * @param input
	 *            String. The user entered value.
	 * @param valueSet
	 *            Vector. The current valueSet
	 * @param valueSetIndex
	 *            int. The index of the current selected value in valueSet
	 */
	public String validateDuplicate(String input, Vector valueSet,
			int valueSetIndex) {
		String ret = null;
		String datatype = getDataType();
		String err = WebIntResources.Flow_Control_Duplicate_Value_UI;

		try {
			// validating the passed-in value against existing value set
			for (int i = 0; i < valueSet.size(); i++) {
				String svalue = ((WTPair) valueSet.elementAt(i)).getP1();
				// Entries marked "*OTHER", entries with a null value and the entry being edited
				// are skipped. This first pass compares the new input against every other entry.
				if (svalue != null && !svalue.equals("*OTHER") //$NON-NLS-1$
						&& i != valueSetIndex) { // the other value is also
					// acceptable
					if (datatype.compareTo("int") == 0) { //$NON-NLS-1$
						// Numeric types are compared by value, so for int both "01" and "1" count
						// as the same value.
						if ((new Integer(input)).compareTo(new Integer(svalue)) == 0) {
							ret = err;
							break;
						}
					} else if (datatype.compareTo("byte") == 0) { //$NON-NLS-1$
						if ((new Byte(input)).compareTo(new Byte(svalue)) == 0) {
							ret = err;
							break;
						}
					} else if (datatype.compareTo("float") == 0) { //$NON-NLS-1$
						if ((new Float(input)).compareTo(new Float(svalue)) == 0) {
							ret = err;
							break;
						}
					} else if ((datatype.compareTo("zoned") == 0) //$NON-NLS-1$
							|| (datatype.compareTo("packed") == 0)) { //$NON-NLS-1$
						if ((new Double(input)).compareTo(new Double(svalue)) == 0) {
							ret = err;
							break;
						}
					} else if (datatype.compareTo("char") == 0) { //$NON-NLS-1$
						if (input.compareTo(svalue) == 0) {
							ret = err;
							break;
						}
					}
				}
			}

			// if user input ok, still need to go through weak check (no
			// duplicate
			// among the value set)
			if (ret == null) {
				// The second pass checks the existing entries against each other, so an older
				// duplicate is reported even when the new input is unique.
				for (int i = 0; i < valueSet.size() && ret == null; i++) {
					String svalue = ((WTPair) valueSet.elementAt(i)).getP1();
					if (svalue != null
							&& !svalue
									.equals("*OTHER") //$NON-NLS-1$
							&& i != valueSetIndex) {
						for (int j = i + 1; j < valueSet.size(); j++) {
							// The input parameter is reused here to hold the later entry of each
							// compared pair.
							input = ((WTPair) valueSet.elementAt(j)).getP1();
							if (input == null				
									|| input.equals("*OTHER") //$NON-NLS-1$
									|| j == valueSetIndex)
								continue;
							if (datatype.compareTo("int") == 0) { //$NON-NLS-1$
								if ((new Integer(input)).compareTo(new Integer(
										svalue)) == 0) {
									ret = err;
									break;
								}
							} else if (datatype.compareTo("byte") == 0) { //$NON-NLS-1$
								if ((new Byte(input)).compareTo(new Byte(svalue)) == 0) {
									ret = err;
									break;
								}
							} else if (datatype.compareTo("float") == 0) { //$NON-NLS-1$
								if ((new Float(input)).compareTo(new Float(
										svalue)) == 0) {
									ret = err;
									break;
								}
							} else if ((datatype
									.compareTo("zoned") == 0) //$NON-NLS-1$
									|| (datatype
											.compareTo("packed") == 0)) { //$NON-NLS-1$
								if ((new Double(input)).compareTo(new Double(
										svalue)) == 0) {
									ret = err;
									break;
								}
							} else if (datatype
									.compareTo("char") == 0) { //$NON-NLS-1$
								if (input.compareTo(svalue) == 0) {
									ret = err;
									break;
								}
							}
						}
					}
				}
			}

		} catch (Exception e) {
			// A value that cannot be parsed as the param's type gives the invalid-data message,
			// not the duplicate message.
			ret = WebIntResources.Data_Invalid_UI_;
		}

		return ret;
	}

	/**
	 * Returns the innermost ancestor struct of the underlying PCML param, or
	 * null if there is none.
	 */
	public PcmlElement getParentStruct() {
		PcmlElement rc = null;
		if (isPCMLParm()) {
			if (getWebIntPCMLParam().getAncestors() != null
					&& getWebIntPCMLParam().getAncestors().size() > 0) {
				// The last ancestor in the list is taken as the innermost enclosing struct.
				return (PcmlElement) getWebIntPCMLParam().getAncestors().lastElement();
			}
		}
		return rc;
	}

	/**
	 * Return the count associated with an index. This applies only to the pcml
	 * Param.
	 */
	public int getCount() {
		// The result is 1 when no count is found, 0 when the count is blank, and -1 when it is not
		// a number.
		int rc = 1;
		boolean bField = false;
		if (isPCMLParm()) {
			String strCount = getWebIntPCMLParam().getPCMLParam()
					.getElementAttribute("count"); //$NON-NLS-1$
			if (strCount != null) {
				if (strCount.trim().equals("")) //$NON-NLS-1$
					rc = 0;
				else {
					try {
						rc = Integer.parseInt(strCount);
					} catch (NumberFormatException e) {
						rc = -1;
					}
				}
				// If the param has its own count attribute, even a blank one, the parent struct is
				// not consulted.
				bField = true;
			}
			if (!bField && getParentStruct() != null) {
				// If PCMLParm is not indexed, then check parent struct
				String strCount1 = getParentStruct().getElementAttribute(
						"count"); //$NON-NLS-1$
				if (strCount1 != null) {
					if (strCount1.trim().equals("")) { //$NON-NLS-1$
						rc = 0;
					} else {
						try {
							rc = Integer.parseInt(strCount1);
						} catch (NumberFormatException e) {
							rc = -1;
						}
					}
				}
			} // if (!bField)
		}
		return rc;
	}

	/**
	 * Return the count associated with index as a string.
	 */
	public String getCountAsString() {
		String rc = "";
		boolean bField = false;
		if (isPCMLParm()) {
			// Check PCMLParm for count value
			if (getWebIntPCMLParam().getPCMLParam().getElementAttribute(
					"count") != null) { //$NON-NLS-1$
				// The raw attribute is returned as it is, so blank or non-numeric counts come back
				// unchanged. With no count on either element the result is an empty string.
				rc = getWebIntPCMLParam().getPCMLParam().getElementAttribute(
						"count"); //$NON-NLS-1$
				bField = true;
			}
			if (!bField && getParentStruct() != null) {
				// If PCMLParm is not indexed, then check parent struct
				if (getParentStruct().getElementAttribute(
						"count") != null) { //$NON-NLS-1$
					rc = getParentStruct().getElementAttribute(
							"count"); //$NON-NLS-1$
				}
			}
		}
		return rc;
	}

	/**
	 * Indicates whether the underlying PCMLParm is indexed or not.
	 */
	public boolean isIndexed() {
		// Certain elements of PageData can be indexed if their underlying type
		// is an array of PCML structures.
		boolean rc = false;
		if (isPCMLParm()) {
			String count = getWebIntPCMLParam().getPCMLParam()
					.getElementAttribute("count"); //$NON-NLS-1$
			// A param counts as indexed when its count is non-empty and not exactly "0".
			if (count != null && count.length() > 0 && count.compareTo("0") != 0) { //$NON-NLS-1$
				rc = true;
			}
		}
		return rc;
	}

	/**
	 * Indicates whether the underlying PCMLParms parent Struct is indexed or
	 * not.
	 */
	public boolean isParenStructIndexed() {
		boolean rc = false;
		if (isPCMLParm() && !isIndexed() && getParentStruct() != null && getParentStruct()
						.getElementAttribute("count") != null) { //$NON-NLS-1$
			String count = getParentStruct().getElementAttribute(
					"count"); //$NON-NLS-1$
			// A parent struct counts as indexed unless its count is empty or exactly "1". This
			// threshold differs from the one used in isIndexed.
			if (count != null && count.length() > 0 && count.compareTo("1") != 0) //$NON-NLS-1$
				rc = true;
		}
		return rc;

	}

	/**
	 * Returns the DataBean setter call using array indexes as input.
	 */
	public String getDataBeanSetter(String[] indexes, String value) {
		String out = ""; //$NON-NLS-1$
		if (!isPCMLParm())
			return out;

		StringBuffer parmName = new StringBuffer(getWebIntPCMLParam()
				.getPCMLParam().getName());
		// The first letter is upper-cased to form the bean method name, for example "amount" gives
		// "setAmount". An empty name throws an exception here.
		parmName.setCharAt(0, Character.toUpperCase(parmName.charAt(0)));
		// The last entry of indexes is this param's own index. When it is not null, it goes in
		// front of the value, for example "2, val". An empty array throws an exception.
		String findex = indexes[indexes.length - 1];
		if (findex != null)
			value = findex + ", " + value; //$NON-NLS-1$

		out = new StringBuffer(" dataBean.").append( //$NON-NLS-1$ 
				getAncestorAccessor(indexes)).append(".set").append(parmName) //$NON-NLS-1$
				.append("(").append( value) //$NON-NLS-1$
				.append(")").toString(); //$NON-NLS-1$
		return out;

	}

	/**
	 * Returns the DataBean setter call using the sIndex as input.
	 */
	public String getDataBeanSetter(String sIndex, boolean bInit, String strInit) {
		String out = ""; //$NON-NLS-1$
		String findex = ""; //$NON-NLS-1$
		if (!isPCMLParm())
			return out;

		out = new StringBuffer("_inputs[").append(sIndex).append("]") //$NON-NLS-1$ //$NON-NLS-2$
				.toString();
		if (bInit) {
			// An empty initial value for a numeric type becomes "0", so the generated constructor
			// gets a literal it can parse.
			if (getDataType().compareTo("char") != 0 //$NON-NLS-1$
					&& getDataType().compareTo("byte") != 0 //$NON-NLS-1$
					&& strInit.trim().compareTo("") == 0) //$NON-NLS-1$
				strInit = "0"; //$NON-NLS-1$
			out = new StringBuffer("\"").append(strInit).append("\"") //$NON-NLS-1$ //$NON-NLS-2$
					.toString();
		}
		if (getDataType().compareTo("int") == 0) { //$NON-NLS-1$
			// The int length and precision pairs map to wrapper types as follows: 2/15 gives
			// Short, 4/32 gives Long, 8/63 gives Long, and any other pair gives Integer. This
			// mapping must stay in line with getJavaType and getDataBeanSetter1.
			if (getWebIntPCMLParam().getPCMLParam().getElementAttribute(
					"length").compareTo("2") == 0 //$NON-NLS-1$ //$NON-NLS-2$
					&& getWebIntPCMLParam().getPCMLParam().getElementAttribute(
							"precision").compareTo("15") == 0) { //$NON-NLS-1$ //$NON-NLS-2$
				out = new StringBuffer(" new Short(").append(out) //$NON-NLS-1$
						.append(")").toString(); //$NON-NLS-1$
			} else if (getWebIntPCMLParam().getPCMLParam().getElementAttribute(
					"length").compareTo("4") == 0 //$NON-NLS-1$ //$NON-NLS-2$
					&& getWebIntPCMLParam().getPCMLParam().getElementAttribute(
							"precision").compareTo("32") == 0) { //$NON-NLS-1$ //$NON-NLS-2$
				out = new StringBuffer(" new Long(").append(out) //$NON-NLS-1$
						.append(")").toString(); //$NON-NLS-1$
			} else if (getWebIntPCMLParam().getPCMLParam().getElementAttribute(
					"length").compareTo("8") == 0 //$NON-NLS-1$ //$NON-NLS-2$
					&& getWebIntPCMLParam().getPCMLParam().getElementAttribute(
							"precision").compareTo("63") == 0) { //$NON-NLS-1$ //$NON-NLS-2$
				out = new StringBuffer(" new Long(").append(out) //$NON-NLS-1$
						.append(")").toString(); //$NON-NLS-1$
			} else {
				out = new StringBuffer(" new Integer(").append(out) //$NON-NLS-1$
						.append(")").toString(); //$NON-NLS-1$
			}
		} else if (getDataType().compareTo("zoned") == 0 //$NON-NLS-1$
				|| getDataType().compareTo("packed") == 0) { //$NON-NLS-1$
			out = new StringBuffer(" new java.math.BigDecimal(") //$NON-NLS-1$
					.append(out).append(")").toString(); //$NON-NLS-1$
		} else if (getDataType().compareTo("float") == 0) { //$NON-NLS-1$
			// A float with length 4 becomes Float. Any other length becomes Double.
			if (getWebIntPCMLParam().getPCMLParam().getElementAttribute(
					"length").compareTo("4") == 0) { //$NON-NLS-1$ //$NON-NLS-2$
				out = new StringBuffer(" new Float(").append(out) //$NON-NLS-1$
						.append(")").toString(); //$NON-NLS-1$
			} else {
				out = new StringBuffer(" new Double(").append(out) //$NON-NLS-1$
						.append(")").toString(); //$NON-NLS-1$
			}
		} else if (getDataType().compareTo("byte") == 0) { //$NON-NLS-1$
			out = new StringBuffer(" ").append(out).append(".getBytes()") //$NON-NLS-1$ //$NON-NLS-2$
					.toString();
		}

		// In this variant the index is appended after the value.
		if (isIndexed()) {
			// Indexed setters take the index as the last argument
			findex = sIndex;
			out = out + ", " + findex; //$NON-NLS-1$
		}

		StringBuffer parmName = new StringBuffer(getWebIntPCMLParam()
				.getPCMLParam().getName());
		parmName.setCharAt(0, Character.toUpperCase(parmName.charAt(0)));
		Vector ancestors = getWebIntPCMLParam().getAncestors();
		if (ancestors != null && ancestors.size() > 0) {
			// An example result is " dataBean.getOuter(0).setAmount( new Integer(_inputs[3]))".
			out = " dataBean." + getAncestorAccessor(null) + ".set" //$NON-NLS-1$ //$NON-NLS-2$
					+ parmName + "( " + out + ")"; //$NON-NLS-1$ //$NON-NLS-2$

		} else {
			out = " dataBean.set" + parmName + "( " + out + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		return out;
	}

	/**
	 * Returns the DataBean setter call that sets this parameter to the given
	 * subfile name.
	 */
	public String getDataBeanSubfileSetter(String name) {

		StringBuffer parmName = new StringBuffer(getWebIntPCMLParam()
				.getPCMLParam().getName());
		parmName.setCharAt(0, Character.toUpperCase(parmName.charAt(0)));
		String out = ""; //$NON-NLS-1$
		out = "\"" + name + "\""; //$NON-NLS-1$ //$NON-NLS-2$
		// The subfile name goes to index 0, put in front of the quoted name.
		if (isIndexed()) {
			// Indexed parameters are always set at index 0
			out = "0, " + out; //$NON-NLS-1$
		}
		Vector ancestors = getWebIntPCMLParam().getAncestors();
		if (ancestors != null && ancestors.size() > 0) {
			out = " dataBean." + getAncestorAccessor(null) + ".set" //$NON-NLS-1$ //$NON-NLS-2$
					+ parmName + "(" + out + ")"; //$NON-NLS-1$ //$NON-NLS-2$

		} else {
			out = " dataBean.set" + parmName + "(" + out + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		return out;
	}

	/**
	 * Returns whether any of the ancestors of the this parmater are indexed.
	 */
	public boolean isAnyAncestorIndexed() {
		if (getWebIntPCMLParam() == null)
			return false;

		Vector ancestors = getWebIntPCMLParam().getAncestors();
		if (ancestors != null && ancestors.size() > 0) {
			for (int i = 0; i < ancestors.size(); i++) {
				PcmlElement cur = (PcmlElement) ancestors.get(i);
				int iCount = cur.getCountAsInt();
				String countStr = cur.getCount();
				// An ancestor is treated as indexed if its count text is non-empty or its numeric
				// count is positive.
				if (countStr.length() > 0 || iCount > 0) {
					return true;
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * Returns the chained getter calls for the ancestors of this parameter
	 */
	public String getAncestorAccessor(String[] indexes) {
		// This must only be called for PCML parms, because the PCML param is used here without a
		// null check.
		Vector ancestors = getWebIntPCMLParam().getAncestors();
		StringBuffer sb1 = null;
		StringBuffer sb2 = new StringBuffer();
		String sindex = null;
		if (ancestors != null && ancestors.size() > 0) {
			sb1 = new StringBuffer();
			for (int i = 0; i < ancestors.size(); i++) {
				PcmlElement cur = (PcmlElement) ancestors.get(i);
				sindex = ""; //$NON-NLS-1$
				int iCount = cur.getCountAsInt();
				String countStr = cur.getCount();
				// An indexed ancestor uses the matching entry of indexes. It falls back to "0"
				// when no entry is given. Unindexed ancestors get empty parentheses.
				if (countStr.length() > 0 || iCount > 0) {
					// Entry i of indexes belongs to ancestor i, so the array must be at least as
					// long as the ancestor list.
					if (indexes != null && indexes[i] != null)
						sindex = indexes[i];
					else
						sindex = "0"; //$NON-NLS-1$
				}
				sb1 = new StringBuffer();
				sb1.append(new StringBuffer("get").append(cur.getName()) //$NON-NLS-1$
						.toString());
				// Position 3 is the first letter after "get", so "order" becomes "getOrder(0).".
				sb1.setCharAt(3, Character.toUpperCase(sb1.charAt(3)));
				sb1.append(new StringBuffer("(").append(sindex).append(").") //$NON-NLS-1$ //$NON-NLS-2$
						.toString());
				sb2.append(sb1.toString());
			}
			// need to remove last ".";
			sb2.deleteCharAt(sb2.length() - 1);
		}

		return sb2.toString();
	}

	/**
	 * Returns the Java Object Type that corresponds to this pcml variant only
	 * application for PCMLParam variants.
	 */
	public String getJavaType() {

		String javaType = null;
		// This must only be called for PCML parms. A type not listed here gives null.
		PcmlElement pcmlParm = getWebIntPCMLParam().getPCMLParam();
		if (getDataType().compareTo("int") == 0) { //$NON-NLS-1$
			if (pcmlParm.getElementAttribute("length") //$NON-NLS-1$
					.compareTo("2") == 0 //$NON-NLS-1$
					&& pcmlParm.getElementAttribute(
							"precision").compareTo( //$NON-NLS-1$
							"15") == 0) { //$NON-NLS-1$
				javaType = "Short"; //$NON-NLS-1$
			} else if (pcmlParm.getElementAttribute(
					"length").compareTo("4") == 0 //$NON-NLS-1$ //$NON-NLS-2$
					&& pcmlParm.getElementAttribute(
							"precision").compareTo( //$NON-NLS-1$
							"32") == 0) { //$NON-NLS-1$
				javaType = "Long"; //$NON-NLS-1$
			} else if (pcmlParm.getElementAttribute(
					"length").compareTo("8") == 0 //$NON-NLS-1$ //$NON-NLS-2$
					&& pcmlParm.getElementAttribute(
							"precision").compareTo( //$NON-NLS-1$
							"63") == 0) { //$NON-NLS-1$
				javaType = "Long"; //$NON-NLS-1$
			} else {
				javaType = "Integer"; //$NON-NLS-1$
			}
		} else if (getDataType().compareTo("zoned") == 0 //$NON-NLS-1$
				|| getDataType().compareTo("packed") == 0) { //$NON-NLS-1$
			javaType = "java.math.BigDecimal"; //$NON-NLS-1$
		} else if (getDataType().compareTo("float") == 0) { //$NON-NLS-1$
			if (pcmlParm.getElementAttribute("length") //$NON-NLS-1$
					.compareTo("4") == 0) { //$NON-NLS-1$
				javaType = "Float"; //$NON-NLS-1$
			} else {
				javaType = "Double"; //$NON-NLS-1$
			}
		} else if (getDataType().compareTo("byte") == 0) { //$NON-NLS-1$
			javaType = "Byte"; //$NON-NLS-1$
		} else if (getDataType().compareTo("char") == 0) { //$NON-NLS-1$
			javaType = "String"; //$NON-NLS-1$
		}
		return javaType;
	}

	/**
	 * Returns the DataBean getter call using an array of indexes as parameter.
	 */
	public String getDataBeanGetter(String[] indexes) {
		String out = ""; //$NON-NLS-1$
		if (!isPCMLParm())
			return out;

		StringBuffer parmName = new StringBuffer(getWebIntPCMLParam()
				.getPCMLParam().getName());
		parmName.setCharAt(0, Character.toUpperCase(parmName.charAt(0)));
		// A null last index gives an empty argument list, which is the call form for an unindexed
		// getter.
		String findex = indexes[indexes.length - 1];
		if (findex == null)
			findex = ""; //$NON-NLS-1$

		out = new StringBuffer(" dataBean.").append( //$NON-NLS-1$
				getAncestorAccessor(indexes)).append(".get").append(parmName) //$NON-NLS-1$
				.append("(").append(findex) //$NON-NLS-1$
				.append(")").toString(); //$NON-NLS-1$
		return out;
	}

	/**
	 * Returns the DataBean getter call using sIndex as the index of indexed
	 * parameters; with bFlag 1 the result is converted with toString().
	 */
	public String getDataBeanGetter(String sIndex, int bFlag) {
		String out = ""; //$NON-NLS-1$

		String findex = ""; //$NON-NLS-1$
		if (isPCMLParm()) {

			StringBuffer parmName = new StringBuffer(getWebIntPCMLParam()
					.getPCMLParam().getName());
			parmName.setCharAt(0, Character.toUpperCase(parmName.charAt(0)));
			if (isIndexed()) {
				// Always set using call to dataBean indexed getter
				findex = sIndex;
			}
			out = new StringBuffer("dataBean.get").append(parmName).append( //$NON-NLS-1$
					"(").append(findex).append(")").toString(); //$NON-NLS-1$ //$NON-NLS-2$
			Vector ancestors = getWebIntPCMLParam().getAncestors();
			if (ancestors != null && ancestors.size() > 0) {
				// With ancestors present, the ancestor chain replaces the plain "dataBean.get"
				// form and a leading space is added.
				out = " dataBean." + getAncestorAccessor(null) + ".get" //$NON-NLS-1$ //$NON-NLS-2$
						+ parmName + "(" + findex + ")"; //$NON-NLS-1$ //$NON-NLS-2$
			}
			// A bFlag of 1 appends toString(). Any other value leaves the getter result as it is.
			if (bFlag == 1)
				out += ".toString()"; //$NON-NLS-1$
		}
		return out;
	}

	/**
	 * Returns the DataBean setter call using the sIndex as input.
	 */
	public String getDataBeanSetter1(String sIndex, boolean bInit,
			String strInit, String fieldName) {
		String out = ""; //$NON-NLS-1$
		String findex = ""; //$NON-NLS-1$
		String strTemp = "";
		if (fieldName.length() > 0)
			strTemp = new StringBuffer(String.valueOf(fieldName.toUpperCase().charAt(0))).append(fieldName.substring(1)).toString();
		String strFieldVarName = new StringBuffer("str").append(strTemp).toString(); //$NON-NLS-1$
		if (isPCMLParm()) {
			if (isIndexed())
				out = new StringBuffer(strFieldVarName).append("[").append(sIndex).append("]").toString(); //$NON-NLS-1$ //$NON-NLS-2$
			else
				out = new StringBuffer(strFieldVarName).append("[0]").toString(); //$NON-NLS-1$
			if (bInit) {
				if (getDataType().compareTo("char") != 0 //$NON-NLS-1$
						&& getDataType().compareTo("byte") != 0 //$NON-NLS-1$
						&& strInit.trim().compareTo("") == 0) //$NON-NLS-1$
					strInit = "0"; //$NON-NLS-1$
				out = new StringBuffer("\"").append(strInit).append("\"") //$NON-NLS-1$ //$NON-NLS-2$
						.toString();
			}
			if (getDataType().compareTo("zoned") == 0 //$NON-NLS-1$
					|| getDataType().compareTo("packed") == 0 //$NON-NLS-1$
					|| getDataType().compareTo("int") == 0) { //$NON-NLS-1$
				String strPrec = getWebIntPCMLParam().getPCMLParam()
						.getElementAttribute("precision"); //$NON-NLS-1$
				if (getDataType().compareTo("int") == 0 //$NON-NLS-1$
						&& (strPrec == null || strPrec.trim().equals(""))) { //$NON-NLS-1$
					// A missing int precision is written back into the PCML element, which changes
					// the model as a side effect.
					strPrec = "31"; // default precision for int parameters //$NON-NLS-1$
					getWebIntPCMLParam().getPCMLParam().setElementAttribute(
							"precision", strPrec); //$NON-NLS-1$
				}
				// An example result is "stripNonNumeric(strQty[2].trim(), 7, 2, request )". This
				// text is later wrapped in the numeric constructor.
				out = new StringBuffer("stripNonNumeric(") //$NON-NLS-1$
						.append(out)
						.append(".trim(), ") //$NON-NLS-1$
						.append(
								getWebIntPCMLParam().getPCMLParam()
										.getElementAttribute(
												"length")) //$NON-NLS-1$
						.append(", ") //$NON-NLS-1$
						.append(strPrec)
						.append(", request )") //$NON-NLS-1$
						.toString();
			}
			if (getDataType().compareTo("int") == 0) { //$NON-NLS-1$
				if (getWebIntPCMLParam().getPCMLParam().getElementAttribute(
						"length").compareTo("2") == 0 //$NON-NLS-1$ //$NON-NLS-2$
						&& getWebIntPCMLParam().getPCMLParam()
								.getElementAttribute(
										"precision") //$NON-NLS-1$
								.compareTo("15") == 0) { //$NON-NLS-1$
					out = new StringBuffer(" new Short(").append(out) //$NON-NLS-1$
							.append(")").toString(); //$NON-NLS-1$
				} else if (getWebIntPCMLParam().getPCMLParam()
						.getElementAttribute("length") //$NON-NLS-1$
						.compareTo("4") == 0 //$NON-NLS-1$
						&& getWebIntPCMLParam().getPCMLParam()
								.getElementAttribute(
										"precision") //$NON-NLS-1$
								.compareTo("32") == 0) { //$NON-NLS-1$
					out = new StringBuffer(" new Long(").append(out) //$NON-NLS-1$
							.append(")").toString(); //$NON-NLS-1$
				} else if (getWebIntPCMLParam().getPCMLParam()
						.getElementAttribute("length") //$NON-NLS-1$
						.compareTo("8") == 0 //$NON-NLS-1$
						&& getWebIntPCMLParam().getPCMLParam()
								.getElementAttribute(
										"precision") //$NON-NLS-1$
								.compareTo("63") == 0) { //$NON-NLS-1$
					out = new StringBuffer(" new Long(").append(out) //$NON-NLS-1$
							.append(")").toString(); //$NON-NLS-1$
				} else {
					out = new StringBuffer(" new Integer(").append(out) //$NON-NLS-1$
							.append(")").toString(); //$NON-NLS-1$
				}
			} else if (getDataType().compareTo("zoned") == 0 //$NON-NLS-1$
					|| getDataType().compareTo("packed") == 0) { //$NON-NLS-1$
				out = new StringBuffer(" new java.math.BigDecimal(") //$NON-NLS-1$
						.append(out).append(")").toString(); //$NON-NLS-1$
			} else if (getDataType().compareTo("float") == 0) { //$NON-NLS-1$
				if (getWebIntPCMLParam().getPCMLParam().getElementAttribute(
						"length").compareTo("4") == 0) { //$NON-NLS-1$ //$NON-NLS-2$
					out = new StringBuffer(" new Float(").append(out) //$NON-NLS-1$
							.append(")").toString(); //$NON-NLS-1$
				} else {
					out = new StringBuffer(" new Double(").append(out) //$NON-NLS-1$
							.append(")").toString(); //$NON-NLS-1$
				}
			} else if (getDataType().compareTo("byte") == 0) { //$NON-NLS-1$
				out = new StringBuffer(" ").append(out).append(".getBytes()") //$NON-NLS-1$ //$NON-NLS-2$
						.toString();
			}
			if (isIndexed()) {
				// Indexed setters take the index as the first argument
				findex = sIndex;
				// In this variant the index comes first, before the value.
				out = findex + ", " + out; //$NON-NLS-1$
			}

			StringBuffer parmName = new StringBuffer(getWebIntPCMLParam()
					.getPCMLParam().getName());
			parmName.setCharAt(0, Character.toUpperCase(parmName.charAt(0)));
			Vector ancestors = getWebIntPCMLParam().getAncestors();
			if (ancestors != null && ancestors.size() > 0) {
				out = " dataBean." + getAncestorAccessor(null) + ".set" //$NON-NLS-1$ //$NON-NLS-2$
						+ parmName + "( " + out + ")"; //$NON-NLS-1$ //$NON-NLS-2$

			} else {
				out = " dataBean.set" + parmName + "( " + out + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		}
		return out;
	}

	/**
	 * Returns the Form field variable name derived from the ID
	 */

	public String getFormFieldVarNameFromID() {

		// Both names are computed together on first use and cached. Once cached, a later change to
		// the ID or property is not reflected until the cached name is blanked.
		if ((_strFormFieldVarName == null)
				|| _strFormFieldVarName.trim().equals("")) //$NON-NLS-1$
		{
			String id = null;
			if (getJBProperty() != null) {
				// A bound JavaBean property's ID takes priority over this parm's own ID.
				id = getJBProperty().getId();
			} else {
				id = getId();
			}
			// Dots become underscores, so "a.b.c" gives "a_b_c".
			_strFormFieldName = id.replace('.', '_');
			_strFormFieldVarName = WebIntUtils
					.getVarNameFromField(_strFormFieldName);
		}
		return _strFormFieldVarName;
	}

	public String getFormFieldNameFromID() {
		if ((_strFormFieldName == null) || _strFormFieldName.trim().equals("")) //$NON-NLS-1$
		{
			String id = null;
			if (getJBProperty() != null) {
				id = getJBProperty().getId();
			} else {
				id = getId();
			}
			_strFormFieldName = id.replace('.', '_');
			_strFormFieldVarName = WebIntUtils
					.getVarNameFromField(_strFormFieldName);
		}
		return _strFormFieldName;
	}

	// Computes the display length of the field from the length of its data type
	public int getDefaultDataLength() {
		// The length is 40 when there is no PCML param or no usable length.
		int len = 40;

		PcmlElement pcmlParam = null;
		WebIntPCMLParam wtParam = getWebIntPCMLParam();
		if (wtParam != null) {
			pcmlParam = wtParam.getPCMLParam();
			String strLength = ""; //$NON-NLS-1$
			if (pcmlParam != null) {
				// length of data is specified as length attribute of
				// parameter/data type
				try {
					strLength = pcmlParam.getElementAttribute("length"); //$NON-NLS-1$
					// A length that is not a number may name another parameter. In that case that
					// parameter's init value is used, for example length "LEN" with init "25"
					// gives 25.
					len = Integer.parseInt(strLength);
				} catch (NumberFormatException e) {
					// Length is not specified as a number, but may be
					// specified as another parameter, so look for that
					// parameter value and use it as the length.
					PcmlModel findModel = null;
					PcmlModel currentModel = pcmlParam.getPcmlModel();
					// The referenced parameter is looked up from the parent model. If there is no
					// parent, no match, or no numeric init value, the length falls back to 40.
					currentModel = currentModel.getParent();
					if (currentModel != null) {
						findModel = ServiceParameter.findModel(strLength,
								currentModel);
						if (findModel != null) {
							String iValue = findModel.getData().getInit();
							if (iValue != null) {
								try {
									len = Integer.parseInt(iValue);
								} catch (NumberFormatException e1) {
									len = 40;
								}
							} else {
								len = 40;
							}
						} else {
							len = 40;
						}
					} else {
						len = 40;
					}
				}
			}
		}
		// Integers use the maximum display length for their size
		String strDT = getDataType();
		if ((strDT.compareTo("int") == 0)) { //$NON-NLS-1$
			// For ints, the byte length is converted to a display width.
			len = WebIntInputForm.calMaxLenForInt(len);
		} else if (strDT.compareTo("float") == 0) { //$NON-NLS-1$
			// Floats are treated as 4 byte values
			getWebIntPCMLParam();
			// Floats always end up with a display length of 14, whatever their PCML length is.
			len = 4;
			if (len == 4) {
				len = 14;
			} else if (len == 8) {
				len = 23;
			}
		}
		return len;
	}

	protected WTParm clone(WTParm newParm) {
		// The PCML param is copied first, so the max length it sets can be overridden by the later
		// setters.
		newParm.setWebIntPCMLParam(getWebIntPCMLParam());

		newParm.setBrowserInfo(browserInfo());
		newParm.setFlowCtrl(flowCtrl());
		newParm.setFlowCtrlSpec(getFlowCtrlSpec());
		newParm.setMsgCtrl(msgCtrl());
		newParm.setMsgCtrlSpec(getMsgCtrlSpec());
		newParm.setLinkedState(isLinked());
		newParm.setNameInSession(nameInSession());
		newParm.setSaveToSession(saveToSession());
		newParm.setRestoreFromSession(restoreFromSession());
		newParm.setInputable(inputable());
		newParm.setOutputable(outputable());

		// JavaBean model event binding
		newParm.setMethod(getMethod());
		newParm.setJBMethodParm(getJBMethodParm());
		// These setters also push the values to newParm's linked parms.
		newParm.setJBMethodRes(getJBMethodRes());
		newParm.setJBProperty(getJBProperty());

		// PageData parm event binding
		newParm.setDataType(getDataType());
		// The value set, flow spec and message spec are shared with the source, not duplicated.
		newParm.setValueSet(getValueSet());
		newParm.setInputType(getInputType());
		newParm.setLabel(getLabel());
		newParm.setComponentName(getComponentName());
		return newParm;
	}

	protected void setOtherParms(ArrayList otherParms) {
		// The given parms are appended to the existing list without removing any. A null list
		// throws an exception.
		if (otherParms.size() > 0) {
			Iterator it = otherParms.iterator();
			while (it.hasNext()) {
				WTParm parm = (WTParm) it.next();
				otherWTParms.add(parm);
			}
		}
	}

	protected ArrayList getOtherParms() {
		return otherWTParms;
	}

	protected void setGenOutPageName(String pageName) {
		_strPageName = pageName;
	}

	protected String getGenOutPageName() {
		return _strPageName;
	}

}
