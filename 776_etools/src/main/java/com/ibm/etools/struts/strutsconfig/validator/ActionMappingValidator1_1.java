/*
 * Extends action-mapping validation so that each mapping's local exception entries are also
 * checked. The checks are handed to one ExceptionValidator that the constructor creates and every
 * later call reuses. Field validation and both duplicate checks first run the superclass's own
 * checks. Each then passes only non-empty exception lists to the helper, so a mapping with a null
 * or empty list gets no exception checks. The helper comes from an overridable factory method, so
 * a subclass can supply its own exception validator.
 */
package com.ibm.etools.struts.strutsconfig.validator;

import com.ibm.etools.struts.cache.SubClassLookupCache;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class ActionMappingValidator1_1 extends ActionMappingValidator {
    private ExceptionValidator localExceptionValidator;

    /**
     * Constructor for ActionMappingValidator1_1.
     */
    public ActionMappingValidator1_1(IFile aFile, ModelReaderForStrutsConfigValidation aReader, SubClassLookupCache aClassLookupCache) {
        super(aFile, aReader, aClassLookupCache);
        // Built once per validator instance and shared by every mapping this instance checks.
        localExceptionValidator = createExceptionValidator(aFile, aReader, aClassLookupCache);
    }
    /**
     * to be overwritten by subclass
     */
    protected ExceptionValidator createExceptionValidator(IFile aFile, ModelReaderForStrutsConfigValidation aReader, SubClassLookupCache aClassLookupCache) {
        return new ExceptionValidator(aFile, aReader, aClassLookupCache);
    }
    /**
     * @see StrutsMofVisitor#validateField(EObject)
     */
    public void validateField(EObject strutsMofPart, ValidateMessageCollector collector) {
        super.validateField(strutsMofPart, collector);
        // The cast assumes the visitor passes only ActionMapping objects; any other EObject raises
        // ClassCastException.
        ActionMapping actionMapping = (ActionMapping) strutsMofPart;
        // Only the local exceptions of the action mapping are validated here
        EList localExceptions = actionMapping.getExceptions();

        // The helper only ever receives a list with at least one exception entry.
        if (localExceptions != null && !localExceptions.isEmpty()) {
            localExceptionValidator.validateField(localExceptions, collector);
        }
    }
    /**
     * @see StrutsMofVisitor#validateDuplicate(EList)
     */
    public void validateDuplicate(EList actionMappings, ValidateMessageCollector problemCollector) {
        super.validateDuplicate(actionMappings, problemCollector);

        // Each helper call sees one mapping's list alone, so duplicates are found within a mapping
        // and never across mappings.
        Iterator iter = actionMappings.iterator();
        while (iter.hasNext()) {
            EList localExceptions = ((ActionMapping) iter.next()).getExceptions();
            if (localExceptions != null && !localExceptions.isEmpty()) {
                localExceptionValidator.validateDuplicateForLocalExceptionList(localExceptions, problemCollector);
            }
        }

    }
    /**
     * Checks the local exceptions of the given action mapping for duplicates.
     */
    public void validateDuplicate(EObject refObject, ValidateMessageCollector problemCollector) {
        super.validateDuplicate(refObject, problemCollector);
        EList localExceptions = ((ActionMapping) refObject).getExceptions();
        if (localExceptions != null && !localExceptions.isEmpty()) {
            localExceptionValidator.validateDuplicateForLocalExceptionList(localExceptions, problemCollector);
        } else {
            return;
        }
    }
}
