/*
 * Defines a pattern with one package parameter. When a package is bound, it walks the package tree
 * and applies a chosen stereotype to each attribute of each class it finds, recording what it
 * applied. When the value is removed, it unapplies only those recorded stereotypes and forgets
 * them. The parameter object holds the record, so removal can only undo applications made by that
 * same instance since the last removal.
 */
package com.ibm.etools.umlx.udp.patterns.typetostereotype;

import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterValue;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternDefinition;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.uml2.uml.Class;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.PackageableElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.TypedElement;

import udp_binding_cobol.rules.helper.CustomConvertionRuleIO;

public class TypeToStereotype extends AbstractPatternDefinition {
	
	private static final String	PATTERN_ID	= "com.ibm.etools.umlx.udp.patterns.typetostereotype.TypeToStereotype"; //$NON-NLS-1$
	private static final String PATTERN_VER	= "1.0.0"; //$NON-NLS-1$
	
	private final PackageArgument packageArgument = new PackageArgument();
	
	public TypeToStereotype(AbstractPatternLibrary owningPatternLibrary)
	{			
		super(new PatternIdentity(owningPatternLibrary, PATTERN_ID, PATTERN_VER));
	}
	
	private class PackageArgument extends AbstractPatternParameter
	{
		private static final String PARAMETER_ID = "PackageArgument"; //$NON-NLS-1$
		/**
		 * Keyed by element, this lists the stereotypes this parameter applied to it. A stereotype
		 * already present before expansion is never added here, so removal leaves it in place.
		 */
		private HashMap<TypedElement, List<Stereotype>> stereotypeAppliedToPropertyMap =new HashMap<TypedElement, List<Stereotype>>();  
		PackageArgument()
		{
			super(TypeToStereotype.this, new PatternParameterIdentity(PARAMETER_ID));
		}

		public boolean expand(PatternParameterValue value)
		{
			Object parameter = value.getValue();
			// Values that are not a Package are ignored, yet the call still reports success.
			if (parameter instanceof Package) {
				Package pa = (Package)parameter;
				expandPackage(pa);
			}
			return true;
		}
		private void expandPackage(Package packageArg) {
			List<PackageableElement> packagedElements = packageArg.getPackagedElements();
			for (PackageableElement packageableElement : packagedElements) {
				// Nested packages are recursed into depth-first. Only classes packaged directly in
				// a package have their attributes visited, not classes nested inside classes.
				if (packageableElement instanceof Package) {
					expandPackage((Package) packageableElement);
				}
				if (packageableElement instanceof Class) {
					expandClass((Class) packageableElement);
				}
			}
		}
		private void expandClass(Class classArg) {
			
			for (Property o : classArg.getAttributes()){
				expandAttribute(o);
			}
		}
		private void expandAttribute(Property attribute) {

			applyStereotype(attribute);
			
		}

		public boolean expand(PatternParameterValue.Removed value)
		{
			unApplyAllStereotypes();
			return true;
		}
		private void applyStereotype(TypedElement source) {
			
			
		     
			String stereotypeName = CustomConvertionRuleIO.getAppropriateStereotypeQualifiedName(source);
			
			Stereotype s = source.getApplicableStereotype(stereotypeName);
			
			// A null result means no applicable stereotype has that name. The second test skips
			// one that is already applied, so nothing is applied twice or recorded that this
			// pattern did not add.
			if (s != null && source.getAppliedStereotype(s.getQualifiedName()) == null){
					source.applyStereotype(s);
					markStereotypeApllication(source, s);
			}
		}
		private void markStereotypeApllication(TypedElement source, Stereotype stereotype) {
			List<Stereotype> ls = stereotypeAppliedToPropertyMap.get(source);
			if (ls == null) {
				ls = new ArrayList<Stereotype>();
				stereotypeAppliedToPropertyMap.put(source, ls);
			}
			ls.add(stereotype);
		}

		private void unApplyAllStereotypes() {

			for (TypedElement te : stereotypeAppliedToPropertyMap.keySet()) {
				if (te == null)
					continue;
				List<Stereotype> stereotypes = stereotypeAppliedToPropertyMap.get(te);
				for (Stereotype stereotype : stereotypes )
				{
					// The applied check skips stereotypes removed elsewhere in the meantime, and a
					// stereotype recorded twice is unapplied only once.
					if (stereotype != null && te.getAppliedStereotype(stereotype.getQualifiedName()) != null)
					{
						te.unapplyStereotype(stereotype);
					}
				}
			}
			// Replacing the map drops all records, so a later removal without a new expansion does
			// nothing.
			stereotypeAppliedToPropertyMap = new HashMap<TypedElement, List<Stereotype>>();

		}
	}
}
