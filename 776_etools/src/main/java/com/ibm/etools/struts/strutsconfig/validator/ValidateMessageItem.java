/*
 * Wraps a validation problem found in a Struts configuration model object so the validation
 * framework can report it as an IMessage. The static factories pair a fixed ValidateMessage
 * constant with the offending part and, optionally, an attribute name, its value and an expected
 * value. Text, severity, group and source position are all derived on demand from these values
 * through ValidateMessage and StrutsConfigPartsUtil. The localized text is built once and cached.
 * Most IMessage setters do nothing, so only the target resource attribute and the marker id can
 * change after construction.
 */
package com.ibm.etools.struts.strutsconfig.validator;

import java.util.HashMap;
import java.util.Locale;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.validation.internal.provisional.core.IMessage;

/**
 * This wraps a ValidateMessage so that it can be reported as an IMessage.
 * It sets all the base IMessage attributes as well, and provides convenience
 * factory methods for the individual validation problems.
 */
public class ValidateMessageItem implements IMessage {

	// in case caller needs to reset this.
	private String markerId = null;

	/**
	 * An empty attribute name means the problem concerns the whole part; getLineNo checks for this
	 * length of zero and then looks up the part's own line instead of an attribute's line.
	 */
	public static final String DEFAULT_ATTRIB = ""; //$NON-NLS-1$

	public static final String DEFAULT_ATTRIB_VALUE = ""; //$NON-NLS-1$

	public static final String DEFAULT_EXPECT_VALUE = ""; //$NON-NLS-1$

	/**
	 * Used both as a message insert and as the key for locating the attribute's line and character
	 * range in the file.
	 */
	private String attributeName;

	private String attributeValue;

	private String expectedValue;

	/**
	 * Cache for the bound message text; it stays null until getLocalizedMessage first builds it.
	 */
	private String message;

	/**
	 * Supplies the message pattern, the inserts, the validation group and the marker severity for
	 * this item.
	 */
	private ValidateMessage problemID;

	/**
	 * Always assigned from an EObject constructor argument, which is why getPart can cast it back.
	 */
	private Object targetObject;

	/**
	 * Set and read only through the "TargetResource" key of setAttribute and getAttribute.
	 */
	private Object targetResource;


	/**
	 * @param problemID_ValidateMessage
	 * @param partFound
	 */
	public ValidateMessageItem(ValidateMessage problemID_ValidateMessage, EObject partFound) {
		// Passes the three empty defaults, so the message has no attribute to point at and
		// position lookups fall back to the part itself.
		this(problemID_ValidateMessage, partFound, DEFAULT_ATTRIB, DEFAULT_ATTRIB_VALUE, DEFAULT_EXPECT_VALUE);
	}

    /**
     * @param problem
     * @param part
     * @param attrib
     * @param value
     */
    public ValidateMessageItem(ValidateMessage problem, EObject part, String attrib, String value) {
        
        // Same as the five-argument form except that the expected value defaults to the empty
        // string.
        this.problemID = problem;
        this.attributeName = attrib;
        this.attributeValue = value;
        this.targetObject = part;
        this.expectedValue = DEFAULT_EXPECT_VALUE;
    }

	/**
	 * @param problem
	 * @param part
	 * @param attrib
	 * @param value
	 * @param expected
	 */
	public ValidateMessageItem(ValidateMessage problem, EObject part, String attrib, String value, String expected) {
		this.problemID = problem;
		this.attributeName = attrib;
		this.attributeValue = value;
		this.targetObject = part;
		this.expectedValue = expected;
	}

	/*
	 * Convenience methods for reducing code size in validation methods.
	 */

	public static ValidateMessageItem getAMPathDoesNotBeginWithSlashMessageItem(EObject part, String attrib, String value) {
		// Each factory fixes one ValidateMessage constant; the four-string-argument variants leave
		// expectedValue empty.
		return new ValidateMessageItem(ValidateMessage.INVALID_AM_SLASH, part, attrib, value);
	}
	public static ValidateMessageItem getAttributeTokenUseInAMWithNoWildcardsMessageItem(EObject part, String attrib,
			String value) {
		return new ValidateMessageItem(ValidateMessage.USE_OF_TOKEN_IN_AM_ATTRIBUTE_WITH_NO_WILDCARD, part, attrib, value);
	}
	public static ValidateMessageItem getDuplicatePartMessageItem(EObject part) {
		// The two-argument constructor leaves attribute, value and expected value empty, so a
		// duplicate is reported at the line of the whole part.
		return new ValidateMessageItem(ValidateMessage.DUPLICATE, part);
	}
	public static ValidateMessageItem getExtendsAttributeDirectlyCyclicMessageItem(EObject part, String attrib, String value, String expected) {
		// The five-argument variants also carry an expected value, which getInserts passes on to
		// the message as an extra insert.
		return new ValidateMessageItem(ValidateMessage.EXTENDS_ATTRIBUTE_DIRECTLY_CYCLIC, part, attrib, value, expected);
	}
	public static ValidateMessageItem getExtendsAttributeDoesNotExistMessageItem(EObject part, String attrib, String value, String expected) {
		return new ValidateMessageItem(ValidateMessage.EXTENDS_ATTRIBUTE_DOES_NOT_EXIST, part, attrib, value, expected);
	}
	public static ValidateMessageItem getExtendsAttributeIndirectlyCyclicMessageItem(EObject part, String attrib, String value, String expected) {
		return new ValidateMessageItem(ValidateMessage.EXTENDS_ATTRIBUTE_INDIRECTLY_CYCLIC, part, attrib, value, expected);
	}


	public static ValidateMessageItem getInvalidActionPathMessageItem(EObject part, String attrib, String value) {
		return new ValidateMessageItem(ValidateMessage.INVALID_AM_PATH, part, attrib, value);
	}

	public static ValidateMessageItem getInvalidActionPathWildcardMessageItem(EObject part, String attrib, String value) {
		return new ValidateMessageItem(ValidateMessage.INVALID_AM_WILDCARD_PATH, part, attrib, value);
	}

	public static ValidateMessageItem getInvalidBeanNameMessageItem(EObject part, String attrib, String value) {
		return new ValidateMessageItem(ValidateMessage.INVALID_BEANNAME, part, attrib, value);
	}

	public static ValidateMessageItem getInvalidCancellableMessageItem(EObject part) {
		// The empty defaults send getLineNo down the whole-part branch, because this problem has
		// no single attribute.
		return new ValidateMessageItem(ValidateMessage.INVALID_CANCELLABLE, part, DEFAULT_ATTRIB, DEFAULT_ATTRIB_VALUE);
	}

	public static ValidateMessageItem getInvalidClassNameMessageItem(EObject part, String attrib, String value) {
		return new ValidateMessageItem(ValidateMessage.INVALID_CLASSNAME, part, attrib, value);

	}

	public static ValidateMessageItem getInvalidContextRelativeWithModuleMessageItem(EObject part) {
		return new ValidateMessageItem(ValidateMessage.INVALID_CONTEXT_RELATIVE_W_MODULE, part, DEFAULT_ATTRIB, DEFAULT_ATTRIB_VALUE);
	}

	public static ValidateMessageItem getInvalidEmptyStringValueMessageItem(EObject part, String attrib) {
		// Only the attribute name is known here; the value is reported as the empty string.
		return new ValidateMessageItem(ValidateMessage.INVALID_EMPTY_STRING_VALUE_USED, part, attrib, DEFAULT_ATTRIB_VALUE);
	}

	public static ValidateMessageItem getInvalidFileSizeMessageItem(EObject part, String attrib, String value) {
		return new ValidateMessageItem(ValidateMessage.INVALID_CTRL_FILESIZE, part, attrib, value);

	}

	public static ValidateMessageItem getInvalidFormBeanPropertyMessageItem(EObject part, String attrib, String value) {
		return new ValidateMessageItem(ValidateMessage.INVALID_PROPNAME, part, attrib, value);
	}

	public static ValidateMessageItem getInvalidFormPropertyMessageItem(EObject part, String attrib, String value) {
		return new ValidateMessageItem(ValidateMessage.INVALID_FB_FORMPROP, part, attrib, value);
	}

	public static ValidateMessageItem getInvalidForwardPathMessageItem(EObject part, String attrib, String value) {
		return new ValidateMessageItem(ValidateMessage.INVALID_FORWAD_PATH, part, attrib, value);
	}

	public static ValidateMessageItem getInvalidImplementClassTypeMessageItem(EObject part, String attrib, String value, String expected) {
		return new ValidateMessageItem(ValidateMessage.INVALID_IMPLEMENT, part, attrib, value, expected);
	}

	public static ValidateMessageItem getInvalidIntegerMessageItem(EObject part, String attrib, String value) {
		return new ValidateMessageItem(ValidateMessage.INVALID_INTEGER, part, attrib, value);
	}

	public static ValidateMessageItem getInvalidJavaIdentifierUsedMessageItem(EObject part, String attrib, String value) {
		return new ValidateMessageItem(ValidateMessage.INVALID_JAVA_IDENTIFIER_USED, part, attrib, value);
	}

	public static ValidateMessageItem getInvalidParameterTokenInAMAttributeMessageItem(EObject part, String attrib, String value, String expected) {
		return new ValidateMessageItem(ValidateMessage.INVALID_TOKEN_IN_AM_ATTRIBUTE, part, attrib, value, expected);
	}

	public static ValidateMessageItem getInvalidParameterTokenInForwardAttributeMessageItem(EObject part, String attrib, String value, String expected) {
		return new ValidateMessageItem(ValidateMessage.INVALID_TOKEN_IN_FORWARD_ATTRIBUTE, part, attrib, value, expected);
	}

	public static ValidateMessageItem getInvalidParameterTokenInSetPropertyAttributeMessageItem(EObject part, String attrib, String value, String expected) {
		return new ValidateMessageItem(ValidateMessage.INVALID_TOKEN_IN_SET_PROPERTY_ATTRIBUTE, part, attrib, value, expected);
	}

	public static ValidateMessageItem getInvalidPatternMessageItem(EObject part, String attrib, String value) {
		return new ValidateMessageItem(ValidateMessage.INVALID_CTRL_PATTERN, part, attrib, value);

	}

	public static ValidateMessageItem getInvalidPropertyAndKeyDefinedMessageItem(EObject part) {
		return new ValidateMessageItem(ValidateMessage.INVALID_PROPERTY_AND_KEY_DEFINED, part, DEFAULT_ATTRIB, DEFAULT_ATTRIB_VALUE);
	}

	public static ValidateMessageItem getInvalidSubClassTypeMessageItem(EObject part, String attrib, String value, String expected) {
		return new ValidateMessageItem(ValidateMessage.INVALID_SUBCLASS, part, attrib, value, expected);
	}

	public static ValidateMessageItem getInvalidTokenizedBeanNameMessageItem(EObject part, String attrib, String value) {
		return new ValidateMessageItem(ValidateMessage.INVALID_TOKENIZED_BEANNAME, part, attrib, value);

	}

	public static ValidateMessageItem getInvalidTokenizedSubClassTypeMessageItem(EObject part, String attrib, String value, String expected) {
		return new ValidateMessageItem(ValidateMessage.INVALID_TOKENIZED_SUBCLASS, part, attrib, value, expected);
	}

	/**
	 * @param file
	 * @return the full path of the file
	 */
    protected static String getLocation(IFile file) {
        // Returns the workspace-relative full path, not a file-system location.
        return file.getFullPath().toString();
    }

	public static ValidateMessageItem getModuleDoesNotBeginWithSlashMessageItem(EObject part, String attrib, String value) {
		return new ValidateMessageItem(ValidateMessage.MODULE_DOES_NOT_START_WITH_SLASH, part, attrib, value);
	}

	public static ValidateMessageItem getModuleDoesNotExistMessageItem(EObject part, String attrib, String value) {
		return new ValidateMessageItem(ValidateMessage.MODULE_DOES_NOT_EXIST, part, attrib, value);
	}

	/**
	 * @param item
	 * @return the part name, or an empty string if there is none
	 */
	protected static String getNonNullPartName(ValidateMessageItem item) {
		String partName = getPartName(item);

		// Substitutes "" so callers can concatenate or compare the name without a null check.
		return (partName != null) ? partName : ""; //$NON-NLS-1$
	}

    /**
     * @param item
     * @return
     */
    protected static String getPartName(ValidateMessageItem item) {
        // The name comes from StrutsConfigPartsUtil applied to the wrapped model object.
        return StrutsConfigPartsUtil.getUniqueName(item.getPart());
    }
    
    protected static int getPartType(ValidateMessageItem item) {
         return StrutsConfigPartsUtil.getPartType(item.getPart());
    }

	/*
	 * IMessage methods
	 */

	/**
	 * Most of the Keys are empty for now.
	 */
	public Object getAttribute(String key) {

		// Only the key "TargetResource" is recognised; it pairs with setAttribute, and every other
		// key yields null.
		if ("TargetResource".equals(key)) //$NON-NLS-1$
			return targetResource;
        else
            return null;
	}

	/**
	 * Attributes are empty for now. We are just storing away an object to render.
	 */
	public HashMap getAttributes() {
		// A new empty map is returned on each call, so the target resource stored through
		// setAttribute does not appear here.
		return new HashMap(0);
	}

	public String getBundleName() {
		return null;
	}

	public String getGroupName() {
		// The group name is the problem's numeric validation group turned into text, for example
		// group 2 gives "2".
		int validateLevel = problemID.getValidationGroup();
		return String.valueOf(validateLevel);
	}

	/*
	 * Methods returning internal state. 
	 */

	/**
	 * Returns the message key of the problem.
	 */
	public String getId() {
		// Returns the unbound message pattern from the problem, not the localized text.
		return problemID.getMessage();
	}

	/**
	 * Gets the inserts for the message.
	 * @return
	 */
	private String[] getInserts() {
		// The part, attribute name, attribute value and expected value are handed to the problem,
		// which builds the insert strings for its pattern.
		return problemID.getInserts(getPart(), attributeName, attributeValue, expectedValue);
	}

	/**
	 * Gets the length of the part in the file
	 * @return
	 */
    public int getLength() {
        // -1 is passed to StrutsConfigPartsUtil for the end offset, as getOffset does for the
        // start.
        int charEnd = StrutsConfigPartsUtil.getCharEndForAttribute(getPart(), attributeName,-1);
        int charStart = getOffset();
        // Guards against a missing or reversed range; if both lookups give -1, or the start is 135
        // and the end 120, the length is 0, while a start of 120 and an end of 135 gives 15.
        if(charStart >= charEnd)
            return 0;
        else
            return charEnd - charStart;
    }

    /**
     * Gets the file line number for the for the part, targeting specific attribute if required
     */
    public int getLineNo() {
        // The empty-string defaults select the part's own line; any other name targets that
        // attribute's line, with -1 passed in as for the offsets.
        if (attributeName.length() == 0) {
            return StrutsConfigPartsUtil.getLineNumber(getPart(),-1);
        }
        else {
            return StrutsConfigPartsUtil.getLineNumberForAttribute(getPart(), attributeName,-1);
        }
    }

	/*
	 * Convenience method to reduce number of calls required
	 */
	public int getLineNumber() {
		// Delegates to getLineNo, so both names always report the same line.
		return getLineNo();
	}

	/**
	 * Optimization to cache localized text.
	 * @return
	 */
	private String getLocalizedMessage() {
		// The cached text stays valid because the inputs to the message (problem, part, attribute,
		// value, expected value) cannot change after construction.
		if (message != null)
			return message;
		// Returns "" without caching when there is no problem.
		if(problemID==null)
		    return "";
		String[] inserts = getInserts();
		// NLS.bind replaces the numbered placeholders such as {0} and {1} in the pattern with the
		// inserts in order.
		message = NLS.bind(problemID.getMessage(), inserts);
		return message;
	}

	/**
	 * @return the marker id, if one was set
	 */
	public String getMarkerId() {
		// Null until setMarkerId is called.
		return markerId;
	}

	/**
	 * Gets the IMarker severity of the problem, or 0 if there is no problem.
	 * @return
	 */
	protected int getMarkerSeverity() {
		// With no problem this returns 0, which is also the value of IMarker.SEVERITY_INFO.
		return problemID!=null?problemID.getIMarkerSeverity():0;
	}
	/**
	 * Gets the character offset of the TargetObject
	 * @return
	 */
    public int getOffset() {
        
        // The start offset is also the base from which getLength measures the attribute's extent.
        return StrutsConfigPartsUtil.getCharStartForAttribute(getPart(),attributeName,-1);
        
    }

    public String[] getParams() {
        return null;
    }

	/**
	 * This is the target object as an EObject
	 * 
	 * @return
	 */
	private EObject getPart() {
		// Safe to cast because targetObject is only ever assigned from EObject constructor
		// parameters and setTargetObject ignores its argument.
		return (EObject) getTargetObject();
	}

	public int getSeverity() {
		// The marker severity has to be translated, because IMarker and IMessage use different
		// severity constants.
		return getSeverityEnumSeverity();
	}

	/**
	 * Converts from the IMarker severity value to the IMessage severity
	 * @return
	 */
	private int getSeverityEnumSeverity() {
		int intSev;
		switch (getMarkerSeverity()) {
			// Error maps to high, warning to normal and info to low; any other value maps to
			// normal.
			case IMarker.SEVERITY_ERROR :
				intSev = IMessage.HIGH_SEVERITY;
				break;
			case IMarker.SEVERITY_WARNING :
				intSev = IMessage.NORMAL_SEVERITY;
				break;
			case IMarker.SEVERITY_INFO :
				intSev = IMessage.LOW_SEVERITY;
				break;
			default :
				intSev = IMessage.NORMAL_SEVERITY;
		}
		return intSev;
	}

	public Object getTargetObject() {
		return targetObject;
	}

	/**
	 * Gets the localized error message
	 * @return
	 */
	public String getText() {
		// Every getText overload ignores its locale and class loader and returns the same cached
		// text.
		return getLocalizedMessage();
	}

	public String getText(ClassLoader classLoader) {
		return getLocalizedMessage();
	}

	public String getText(Locale locale) {
		return getLocalizedMessage();
	}

	public String getText(Locale locale, ClassLoader classLoader) {
		return getLocalizedMessage();
	}


	/*
	 * Methods for updating internal state. Apart from the target resource
	 * attribute and the marker id, the state is fixed.
	 */

	public void setAttribute(String key, Object value) {

		// Keys other than "TargetResource" are dropped silently.
		if ("TargetResource".equals(key)) //$NON-NLS-1$
			targetResource = value;
	}

	/**
	 * The remaining setters are empty, which keeps the derived text, position and severity
	 * consistent with the values given at construction.
	 */
	public void setBundleName(String name) {
	}

	public void setGroupName(String newId) {
	}

	public void setId(String newId) {
	}
	public void setLength(int newLength) {
	}

	public void setLineNo(int newLine) {
	}

	public void setMarkerId(String markerId) {
		// Stored only for callers that read it back through getMarkerId.
		this.markerId = markerId;
	}
	public void setOffset(int newOffset) {
	}

	public void setParams(String[] arg0) {
	}

	public void setSeverity(int newSeverity) {
	}

	/**
	 * Ignoring this keeps the cast in getPart valid, because a non-EObject target can never be
	 * stored.
	 */
	public void setTargetObject(Object obj) {
	}

}
