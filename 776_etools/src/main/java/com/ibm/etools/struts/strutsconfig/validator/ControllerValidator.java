package com.ibm.etools.struts.strutsconfig.validator;

import com.ibm.etools.struts.cache.SubClassLookupCache;
import com.ibm.etools.struts.emf.strutsconfig.Controller;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.NamedNodeMap;

/**
 * Validates the controller: the processor class is a RequestProcessor, the buffer size an integer
 * and the file sizes a number with an optional K, M or G unit (ValidateUtil's rules).
 */
public class ControllerValidator extends DisplayableSetPropertyValidator {
	private static final String DFT_PROCESSOR = "org.apache.struts.action.RequestProcessor"; //$NON-NLS-1$

	public ControllerValidator(IFile file, ModelReaderForStrutsConfigValidation reader, SubClassLookupCache cache) {
		super(file, reader, cache);
	}

	public void validateField(EObject part, ValidateMessageCollector collector) {
		super.validateField(part, collector);
		Controller c = (Controller) part;
		NamedNodeMap attrs = attributesOf(c);
		checkSubclass(c, attrs, "processorClass", c.getProcessorClass(), DFT_PROCESSOR, collector); //$NON-NLS-1$
		String buffer = getRawData(attrs, "bufferSize", c.isSetBufferSize() ? String.valueOf(c.getBufferSize()) : null); //$NON-NLS-1$
		if (buffer != null && !ValidateUtil.isValidIntegerString(buffer.trim()))
			collector.addItem(located(ValidateMessageItem.getInvalidIntegerMessageItem(c, "bufferSize", buffer))); //$NON-NLS-1$
		checkFileSize(c, getRawData(attrs, "maxFileSize", c.isSetMaxFileSize() ? c.getMaxFileSize() : null), "maxFileSize", collector); //$NON-NLS-1$ //$NON-NLS-2$
		checkFileSize(c, getRawData(attrs, "memFileSize", c.isSetMemFileSize() ? c.getMemFileSize() : null), "memFileSize", collector); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** A given file size must be a number with an optional K, M or G unit. */
	private void checkFileSize(Controller c, String raw, String attrib, ValidateMessageCollector collector) {
		if (raw != null && (raw.trim().length() == 0 || !ValidateUtil.isValidFileSize(raw.trim())))
			collector.addItem(located(ValidateMessageItem.getInvalidFileSizeMessageItem(c, attrib, raw)));
	}
}
