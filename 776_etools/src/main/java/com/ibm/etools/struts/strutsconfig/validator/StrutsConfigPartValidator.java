package com.ibm.etools.struts.strutsconfig.validator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.ibm.etools.struts.cache.SubClassLookupCache;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.util.StrutsUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.wst.common.internal.emf.resource.EMF2DOMAdapter;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Base of the validators of the parts of a struts-config file (action mappings, form beans,
 * forwards, exceptions ...): runs the checks of the levels from the start level on (field,
 * requirement, duplicate, reference; see ValidateConstants) over one part or a list of parts.
 * Subclasses give the rules of their part.
 */
public abstract class StrutsConfigPartValidator implements ValidateConstants {
	protected IProject project;
	private final IFile file;
	private final ModelReaderForStrutsConfigValidation reader;
	private final SubClassLookupCache cache;

	protected StrutsConfigPartValidator(IFile file, ModelReaderForStrutsConfigValidation reader, SubClassLookupCache cache) {
		this.file = file;
		this.reader = reader;
		this.cache = cache;
		this.project = file == null ? null : file.getProject();
	}

	public IFile getFile() {
		return file;
	}

	public ModelReaderForStrutsConfigValidation getReader() {
		return reader;
	}

	public SubClassLookupCache getCache() {
		return cache;
	}

	/** Validates the parts of one list, running the levels from startLevel on. */
	public void validate(int startLevel, EList parts, ValidateMessageCollector collector) {
		if (parts == null || parts.isEmpty() || startLevel >= NO_VALIDATION)
			return;
		for (Iterator i = parts.iterator(); i.hasNext();) {
			EObject part = (EObject) i.next();
			if (startLevel <= VALIDATE_FIELD)
				validateField(part, collector);
			if (startLevel <= VALIDATE_REQUIREMENT)
				validateRequirement(part, collector);
		}
		if (startLevel <= VALIDATE_DUPLICATE)
			validateDuplicate(parts, collector);
		if (startLevel <= VALIDATE_REFERENCE)
			for (Iterator i = parts.iterator(); i.hasNext();)
				validateReferences((EObject) i.next(), collector);
	}

	/** Validates a single part (such as the controller), running the levels from startLevel on. */
	public void validate(int startLevel, EObject part, ValidateMessageCollector collector) {
		if (part == null || startLevel >= NO_VALIDATION)
			return;
		if (startLevel <= VALIDATE_FIELD)
			validateField(part, collector);
		if (startLevel <= VALIDATE_REQUIREMENT)
			validateRequirement(part, collector);
		if (startLevel <= VALIDATE_DUPLICATE)
			validateDuplicate(part, collector);
		if (startLevel <= VALIDATE_REFERENCE)
			validateReferences(part, collector);
	}

	public void validateField(EList parts, ValidateMessageCollector collector) {
		if (parts != null)
			for (Iterator i = parts.iterator(); i.hasNext();)
				validateField((EObject) i.next(), collector);
	}

	/** Checks of the part's attribute values; none by default. */
	public void validateField(EObject part, ValidateMessageCollector collector) {
	}

	/** Checks of attributes the part needs; none by default. */
	public void validateRequirement(EObject part, ValidateMessageCollector collector) {
	}

	public void validateRequirement(EList parts, ValidateMessageCollector collector) {
		if (parts != null)
			for (Iterator i = parts.iterator(); i.hasNext();)
				validateRequirement((EObject) i.next(), collector);
	}

	public void validateReferences(EList parts, ValidateMessageCollector collector) {
		if (parts != null)
			for (Iterator i = parts.iterator(); i.hasNext();)
				validateReferences((EObject) i.next(), collector);
	}

	/** Checks of what the part refers to outside the file; none by default. */
	public void validateReferences(EObject part, ValidateMessageCollector collector) {
	}

	/** Parts of the list that share their key with another part of the list or of the module's files. */
	public void validateDuplicate(EList parts, ValidateMessageCollector collector) {
		Map<String, EObject> seen = new HashMap<String, EObject>();
		ArrayList<EObject> dups = new ArrayList<EObject>();
		for (Iterator i = parts.iterator(); i.hasNext();) {
			EObject part = (EObject) i.next();
			String key = getUniqueKeyString(part);
			if (key == null)
				continue;
			EObject first = seen.put(key, part);
			if (first != null) {
				if (!dups.contains(first))
					dups.add(first);
				dups.add(part);
			} else if (hasDuplicateInImage(part))
				dups.add(part);
		}
		collector.addItems(buildDuplicateProblemListForParts(dups, ValidateMessage.DUPLICATE));
	}

	public void validateDuplicate(EObject part, ValidateMessageCollector collector) {
		if (getUniqueKeyString(part) != null && hasDuplicateInImage(part))
			collector.addItem(located(ValidateMessageItem.getDuplicatePartMessageItem(part)));
	}

	/** The key two parts of this kind may not share (e.g. a form bean's name); null when the part has none. */
	protected String getUniqueKeyString(EObject part) {
		return StrutsConfigPartsUtil.getUniqueName(part);
	}

	/** Whether another file of the module (as the reader loaded it) declares a part with this part's key. */
	public boolean hasDuplicateInImage(EObject part) {
		return false;
	}

	protected ArrayList buildDuplicateProblemListForParts(List parts, ValidateMessage message) {
		ArrayList<ValidateMessageItem> items = new ArrayList<ValidateMessageItem>();
		for (Object part : parts)
			items.add(located(new ValidateMessageItem(message, (EObject) part)));
		return items;
	}

	protected ValidateMessageItem located(ValidateMessageItem item) {
		item.setAttribute("TargetResource", getFile()); //$NON-NLS-1$
		return item;
	}

	/**
	 * The extends attribute (Struts 1.3) must name another part of the same kind that does not
	 * extend this one, directly or through others.
	 */
	protected void validateExtendsAttribute(EObject part, ValidateMessageCollector collector) {
		EStructuralFeature ext = part.eClass().getEStructuralFeature("extends0"); //$NON-NLS-1$
		if (ext == null || !part.eIsSet(ext))
			return;
		String value = (String) part.eGet(ext);
		EObject root = EcoreUtil.getRootContainer(part);
		if (!(root instanceof StrutsConfig) || value == null)
			return;
		String own = getUniqueKeyString(part);
		List<String> acyclic = StrutsUtil.getAcyclicExtendValues((StrutsConfig) root, part);
		if (value.equals(own))
			collector.addItem(located(ValidateMessageItem.getExtendsAttributeDirectlyCyclicMessageItem(part, "extends", value, own))); //$NON-NLS-1$
		else if (acyclic.contains(value))
			return;
		else if (isKeyOfSibling(part, value))
			collector.addItem(located(ValidateMessageItem.getExtendsAttributeIndirectlyCyclicMessageItem(part, "extends", value, own))); //$NON-NLS-1$
		else
			collector.addItem(located(ValidateMessageItem.getExtendsAttributeDoesNotExistMessageItem(part, "extends", value, own))); //$NON-NLS-1$
	}

	private boolean isKeyOfSibling(EObject part, String key) {
		for (Iterator i = EcoreUtil.getRootContainer(part).eAllContents(); i.hasNext();) {
			EObject o = (EObject) i.next();
			if (o != part && o.eClass() == part.eClass() && key.equals(getUniqueKeyString(o)))
				return true;
		}
		return false;
	}

	/** The DOM element of a part, through the resource's EMF-to-DOM adapter; null when it has none. */
	protected Node getNode(EObject part) {
		EMF2DOMAdapter adapter = part == null ? null
			: (EMF2DOMAdapter) EcoreUtil.getAdapter(part.eAdapters(), EMF2DOMAdapter.ADAPTER_CLASS);
		return adapter == null ? null : adapter.getNode();
	}

	/** The attribute's text as written in the file; the model's value when the element or attribute is not there. */
	protected static String getRawData(NamedNodeMap attributes, String name, String modelValue) {
		Node attr = attributes == null ? null : attributes.getNamedItem(name);
		return attr == null ? modelValue : attr.getNodeValue();
	}

	/** Whether className is parentName or extends it in the project (an unset class name passes). */
	protected static boolean isValidSubclass(SubClassLookupCache cache, String className, String parentName) {
		if (className == null || className.length() == 0 || className.equals(parentName))
			return true;
		return cache == null || cache.isSubclass(className, parentName);
	}

	/** Required attribute check: an unset or blank value gives an empty-value problem. */
	protected boolean checkNotEmpty(EObject part, String attrib, String value, ValidateMessageCollector collector) {
		if (value == null || value.trim().length() == 0) {
			collector.addItem(located(ValidateMessageItem.getInvalidEmptyStringValueMessageItem(part, attrib)));
			return false;
		}
		return true;
	}

	/** Class attribute check: a set class must extend the class Struts expects there. */
	protected void checkSubclass(EObject part, NamedNodeMap attributes, String attrib, String modelValue, String parentName, ValidateMessageCollector collector) {
		String value = getRawData(attributes, attrib, modelValue);
		if (value != null && value.length() > 0 && !isValidSubclass(getCache(), value, parentName))
			collector.addItem(located(ValidateMessageItem.getInvalidSubClassTypeMessageItem(part, attrib, value, parentName)));
	}

	protected NamedNodeMap attributesOf(EObject part) {
		Node node = getNode(part);
		return node == null ? null : node.getAttributes();
	}
}
