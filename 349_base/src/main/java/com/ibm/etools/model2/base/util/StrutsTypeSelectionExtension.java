/*
 * Restricts a JDT type selection dialog to one required type and its subtypes.
 * getSelectionValidator returns an inner validator that reads the enclosing extension's
 * requiredType and isClass fields. A selected IType passes if it equals the required type. In
 * class mode it also passes if the required type is among its superclasses, and in interface mode
 * if it is among the interfaces of its supertype hierarchy. The first type that fails produces an
 * error status with a localized message.
 */
package com.ibm.etools.model2.base.util;

import com.ibm.etools.model2.base.Model2BasePlugin;
import com.ibm.etools.model2.base.nls.ResourceHandler;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.dialogs.TypeSelectionExtension;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;

public class StrutsTypeSelectionExtension extends TypeSelectionExtension {

	/**
	 * When null, validation is off and every selection is accepted.
	 */
	private IType requiredType = null;
	/**
	 * Chooses whether the superclass chain or the interfaces of the hierarchy are searched.
	 */
	private boolean isClass = true;

	/**
	 * Allow the type selection dialog to select only the specified type or subclasses of it.
	 * 
	 * @param requiredType
	 * @param isClass boolean True if requiredType is a class; False if requiredType is an interface
	 * @throws JavaModelException
	 */
	public StrutsTypeSelectionExtension(IType requiredType, boolean isClass) throws JavaModelException {
		this.requiredType = requiredType;
		this.isClass = isClass;
	}

	public ISelectionStatusValidator getSelectionValidator() {
		return new StrutsTypeSelectionValidator();
	}

	private class StrutsTypeSelectionValidator implements ISelectionStatusValidator {

		/**
		 * Entries that are not ITypes are ignored, and an empty array yields OK.
		 */
		public IStatus validate(Object[] selection) {
			if (requiredType == null || selection == null) {
				return Status.OK_STATUS;
			}
			
			if (selection.length > 0) {
				for (Object selected : selection) {
					boolean isMatched = false;
					if (selected instanceof IType) {
						IType selectedType = (IType) selected;
						if (selectedType.equals(requiredType)) {
							isMatched = true;
						}
						
						if (!isMatched) {
							try {
								// Built with no progress monitor. Because it holds all supertypes,
								// an interface implemented by a superclass also counts: if C
								// extends B and B implements I, then C passes for I.
								ITypeHierarchy subtypeHierarchy = selectedType.newSupertypeHierarchy(null);
								if (isClass) {
									IType[] allSuperclasses = subtypeHierarchy.getAllSuperclasses(selectedType);
									for (IType superclass : allSuperclasses) {
										if (superclass.equals(requiredType)) {
											isMatched = true;
											break;
										}
									}
								} else {
									IType[] allInterfaces = subtypeHierarchy.getAllInterfaces();
									for (IType intf : allInterfaces) {
										if (intf.equals(requiredType)) {
											isMatched = true;
											break;
										}
									}
								}
							} catch (JavaModelException e) {
								// If the hierarchy cannot be built, isMatched stays false and the
								// type is rejected.
								e.printStackTrace();
							}
						}
						if (!isMatched) {
							String errorMsg;
							if (isClass)
								errorMsg = NLS.bind(ResourceHandler.Dialog_Error_Not_Correct_Class_Or_Subclass, 
									new String[] {selectedType.getFullyQualifiedName(), requiredType.getFullyQualifiedName()});
							else
								errorMsg = NLS.bind(ResourceHandler.Dialog_Error_Not_Implementing_Required_Interface,
									new String[] {selectedType.getFullyQualifiedName(), requiredType.getFullyQualifiedName()});
							return new Status(IStatus.ERROR, Model2BasePlugin.getPluginId(), errorMsg);
						}
					}
				}
			}
			return Status.OK_STATUS;
		}
	}
}
