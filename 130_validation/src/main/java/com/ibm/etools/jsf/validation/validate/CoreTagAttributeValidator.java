package com.ibm.etools.jsf.validation.validate;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.validation.internal.model.JsfModel;
import com.ibm.etools.jsf.validation.internal.nls.Messages;
import com.ibm.etools.jsf.validation.internal.parser.Tag;
import com.ibm.etools.jsf.validation.internal.parser.TagAttribute;
import com.ibm.etools.jsf.validation.internal.parser.TagLocation;

import java.util.Map;

import org.eclipse.osgi.util.NLS;

/**
 * Validates atrributes of common JSF core tags
 */
public class CoreTagAttributeValidator extends AttributeValidator {

	/**
	 * Appended to the dotted bundle basename, once its dots become slashes, to name the file
	 * reported as missing.
	 */
	private static final String PROPS_EXT = ".properties"; //$NON-NLS-1$
	private Map resourceMap = null;

	

	/**
	 * Constructor, does nothing additional than taking a model and a validator
	 * as parameters for super
	 *
	 * @param model The underlying model
	 * @param validator The top-level validator
	 */
	public CoreTagAttributeValidator(JsfModel model, JsfValidator validator) {
		super(model, validator);
	}

	/**
	 * Main API for validation
	 *
	 * @param tagName The tag which is validated
	 * @param attrName The attribute that is validated
	 * @param attrValue The value of the attribute
	 * @param location The location in file (line) of the attribute
	 * @param tag The containing tag
	 * @return <code>true</code> if none of the attribute rules are broken
	 *         or <code>false</code> otherwise
	 */
	public boolean validate(String tagName, String attrName, String attrValue, TagLocation location, Tag tag) {
		if (tagName.equals("actionListener")) { //$NON-NLS-1$
			if (attrName.equals("type")) { //$NON-NLS-1$
				String superClazz = "javax.faces.event.ActionListener"; //$NON-NLS-1$
				// Returns directly, so for a type attribute the generic checks in super.validate
				// are skipped and the result rests only on the superclass test.
				return JsfComponentUtil.isSuperclass(attrValue, superClazz,
						_model.getProject());
			}
		} else if (tagName.equals("convertDateTime")) { //$NON-NLS-1$
			if (attrName.equals("dateStyle") || attrName.equals("timeStyle")) { //$NON-NLS-1$ 
				String[] styles = {"short", "medium", "long", "full"}; //$NON-NLS-1$
				// The same style list serves both dateStyle and timeStyle.
				validateValues(attrName, attrValue, styles, location);
			} else if (attrName.equals("type")) { //$NON-NLS-1$
				String[] types = {"date", "time", "both"}; //$NON-NLS-1$
				validateValues(attrName, attrValue, types, location);
			}
		} else if (tagName.equals("convertNumber")) { //$NON-NLS-1$ 
			if (attrName.equals("integerOnly")) { //$NON-NLS-1$ 
				validateBoolean(attrValue, attrName, location);
			} else if (attrName.equals("maxFractionDigits")) { //$NON-NLS-1$
				// The min/max comparison runs only when the maximum itself is a valid integer of
				// at least 0, and the paired minimum is checked quietly (last argument false) so a
				// bad minimum is reported once, when that attribute is validated on its own.
				if (validateIntegerGreaterOrEqualThan(attrValue, 0, attrName, location)) {
					TagAttribute attr = tag.getAttribute("minFractionDigits"); //$NON-NLS-1$
					if (attr != null) {
						// Runs during validation of the maximum, so the pair is compared once
						// rather than from both sides.
						if (validateInteger(attr.getValue(), true, 0, "minFractionDigits", location, false)) { //$NON-NLS-1$
							compareMinMax(attr.getValue(), "minFractionDigits", //$NON-NLS-1$
									attrValue, attrName, location, attr.getLocation(), 0);
						}
					}
				}
			} else if (attrName.equals("maxIntegerDigits")) { //$NON-NLS-1$
				if (validateIntegerGreaterOrEqualThan(attrValue, 0, attrName, location)) {
					TagAttribute attr = tag.getAttribute("minIntegerDigits"); //$NON-NLS-1$
					if (attr != null) {
						if (validateInteger(attr.getValue(), true, 0, "minIntegerDigits", location, false)) { //$NON-NLS-1$
							compareMinMax(attr.getValue(), "minIntegerDigits", //$NON-NLS-1$
									attrValue, attrName, location, attr.getLocation(), 0);
						}
					}
				}
			} else if (attrName.equals("minFractionDigits")) //$NON-NLS-1$
				validateIntegerGreaterOrEqualThan(attrValue, 0, attrName, location);
			else if (attrName.equals("minIntegerDigits")) //$NON-NLS-1$
				validateIntegerGreaterOrEqualThan(attrValue, 0, attrName, location);
			else if (attrName.equals("type")) { //$NON-NLS-1$
				String[] types = {"number", "currency", "percent"}; //$NON-NLS-1$
				validateValues(attrName, attrValue, types, location);
			}
		} else if (tagName.equals("converter")) { //$NON-NLS-1$ 
			if (attrName.equals("converterId")) { //$NON-NLS-1$ 
				validateConverter(attrValue, attrName, location);
			}
		} else if (tagName.equals("loadBundle")) { //$NON-NLS-1$ 
			if (attrName.equals("basename")) { //$NON-NLS-1$ 
				TagAttribute varAttr = tag.getAttribute("var"); //$NON-NLS-1$
				// Depends on setResourceMap having been called first; with a null map this throws.
				// A bundle counts as missing only when a var attribute is present and the map has
				// no entry under its value, so a tag without var is never warned about.
				if (varAttr != null && resourceMap.get(varAttr.getValue()) == null) {
					// Turns a dotted basename into a path, e.g. "com.acme.msgs" becomes
					// "com/acme/msgs", reported as "com/acme/msgs.properties".
					String filename = attrValue.replaceAll("\\.", new String(new char[] {'/'}));  //$NON-NLS-1$
					_validator.addWarning(NLS.bind(Messages.MESSAGE_JSF_INVALID_ATTRVALUE_PROPERTIESFILENOTEXIST, filename + PROPS_EXT), location); 
				}
			}
		} else if (tagName.equals("selectItem")) { //$NON-NLS-1$ 
			if (attrName.equals("itemDisabled")) { //$NON-NLS-1$ 
				validateBoolean(attrValue, attrName, location);
			}
		} else if (tagName.equals("validateDoubleRange")) { //$NON-NLS-1$
			if (attrName.equals("maximum")) { //$NON-NLS-1$
				if (validateNumber(attrValue, attrName, location, true)) {
					TagAttribute attr = tag.getAttribute("minimum"); //$NON-NLS-1$
					if (attr != null) {
						// The minimum is checked as a general number, not an integer, matching the
						// double range; the last compareMinMax argument differs per tag (1 here, 0
						// for lengths and digits, 3 for long ranges).
						if (validateNumber(attr.getValue(), "minimum", location, false)) //$NON-NLS-1$
							compareMinMax(attr.getValue(), "minimum", attrValue, //$NON-NLS-1$
								attrName, location, attr.getLocation(), 1);
					}
				}
			} else if (attrName.equals("minimum")) //$NON-NLS-1$
				validateNumber(attrValue, attrName, location, true);
		} else if (tagName.equals("validateLength")) { //$NON-NLS-1$ 
			if (attrName.equals("maximum")) { //$NON-NLS-1$ 
				// Unlike the digit checks, these calls pass false as the second argument to
				// validateInteger.
				if (validateInteger(attrValue, false, 0, attrName, location, true)) {
					TagAttribute attr = tag.getAttribute("minimum"); //$NON-NLS-1$
					if (attr != null) {
						if (validateInteger(attr.getValue(), false, 0, "minimum", location, false)) //$NON-NLS-1$
							compareMinMax(attr.getValue(), "minimum", attrValue, //$NON-NLS-1$
								attrName, location, attr.getLocation(), 0);
					}
				}
			} else if (attrName.equals("minimum")) { //$NON-NLS-1$ 
				validateInteger(attrValue, false, 0, attrName, location, true);
			}
		} else if (tagName.equals("validateLongRange")) { //$NON-NLS-1$ 
			if (attrName.equals("maximum")) { //$NON-NLS-1$ 
				if (validateInteger(attrValue, false, 0, attrName, location, true)) {
					TagAttribute attr = tag.getAttribute("minimum"); //$NON-NLS-1$
					if (attr != null) {
						if (validateInteger(attr.getValue(), false, 0, "minimum", location, false)) //$NON-NLS-1$
							compareMinMax(attr.getValue(), "minimum", attrValue, //$NON-NLS-1$
								attrName, location, attr.getLocation(), 3);
					}
				}
			} else if (attrName.equals("minimum")) //$NON-NLS-1$
				validateInteger(attrValue, false, 0, attrName, location, true);
		} else if (tagName.equals("validator")) { //$NON-NLS-1$ 
			if (attrName.equals("validatorId")) { //$NON-NLS-1$ 
				validateValidator(attrValue, attrName, location);
			}
		} else if (tagName.equals("valueChangeListener")) { //$NON-NLS-1$ 
			if (attrName.equals("type")) { //$NON-NLS-1$ 
				String superClazz = "javax.faces.event.ValueChangeListener"; //$NON-NLS-1$
				// As with actionListener, the returned value bypasses super.validate for this
				// attribute.
				return JsfComponentUtil.isSuperclass(attrValue, superClazz,
						_model.getProject());
			}
		} else if (tagName.equals("verbatim")){ //$NON-NLS-1$
			if (attrName.equals("escape")) { //$NON-NLS-1$
				validateBoolean(attrValue, attrName, location);
			}			
		}

		// Every branch except the two listener type checks falls through to here, so the results
		// of the specific checks above are not part of the returned value.
		return super.validate(tagName, attrName, attrValue, location);
	}
	/**
	 * Must be set before any loadBundle basename is validated.
	 */
	public void setResourceMap(Map resourceMap) {
		this.resourceMap = resourceMap;
	}
}
