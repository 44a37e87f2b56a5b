package com.ibm.etools.gef.emf.palette.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

import com.ibm.etools.gef.emf.palette.Category;
import com.ibm.etools.gef.emf.palette.CategoryCmp;
import com.ibm.etools.gef.emf.palette.Entry;
import com.ibm.etools.gef.emf.palette.Group;
import com.ibm.etools.gef.emf.palette.GroupCmp;
import com.ibm.etools.gef.emf.palette.Palette;
import com.ibm.etools.gef.emf.palette.PaletteFactory;
import com.ibm.etools.gef.emf.palette.PalettePackage;
import com.ibm.etools.gef.emf.palette.PaletteRef;
import com.ibm.etools.gef.emf.palette.ToolEntry;
import com.ibm.etools.gef.emf.utility.UtilityPackage;

/** EMF metadata of the palette model, built once by init() in the order of the IDs in PalettePackage. */
public class PalettePackageImpl extends EPackageImpl implements PalettePackage {

	private static boolean isInited = false;

	private EClass entry, toolEntry, group, groupCmp, category, categoryCmp, palette, paletteRef;

	private PalettePackageImpl() {
		super(eNS_URI, PaletteFactory.eINSTANCE);
	}

	public static PalettePackage init() {
		if (isInited)
			return (PalettePackage) EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
		Object registered = EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
		PalettePackageImpl p = registered instanceof PalettePackageImpl ? (PalettePackageImpl) registered : new PalettePackageImpl();
		isInited = true;
		p.build();
		EPackage.Registry.INSTANCE.put(eNS_URI, p);
		return p;
	}

	private EClass newClass(String name, Class instanceClass, boolean isAbstract, EClass superType) {
		EClass c = EcoreFactory.eINSTANCE.createEClass();
		c.setName(name);
		c.setInstanceClass(instanceClass);
		c.setAbstract(isAbstract);
		c.setInterface(isAbstract);
		if (superType != null)
			c.getESuperTypes().add(superType);
		getEClassifiers().add(c);
		return c;
	}

	private void attribute(EClass owner, String name, EClassifier type) {
		EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
		a.setName(name);
		a.setEType(type);
		owner.getEStructuralFeatures().add(a);
	}

	private void reference(EClass owner, String name, EClass type, boolean many, boolean containment) {
		EReference r = EcoreFactory.eINSTANCE.createEReference();
		r.setName(name);
		r.setEType(type);
		r.setUpperBound(many ? -1 : 1);
		r.setContainment(containment);
		owner.getEStructuralFeatures().add(r);
	}

	private void build() {
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);
		EcorePackage ecore = EcorePackage.eINSTANCE;
		EClass abstractString = UtilityPackage.eINSTANCE.getAbstractString();
		entry = newClass("Entry", Entry.class, true, null); //$NON-NLS-1$
		toolEntry = newClass("ToolEntry", ToolEntry.class, false, entry); //$NON-NLS-1$
		group = newClass("Group", Group.class, true, null); //$NON-NLS-1$
		groupCmp = newClass("GroupCmp", GroupCmp.class, false, group); //$NON-NLS-1$
		category = newClass("Category", Category.class, true, null); //$NON-NLS-1$
		categoryCmp = newClass("CategoryCmp", CategoryCmp.class, false, category); //$NON-NLS-1$
		palette = newClass("Palette", Palette.class, false, null); //$NON-NLS-1$
		paletteRef = newClass("PaletteRef", PaletteRef.class, false, palette); //$NON-NLS-1$
		reference(entry, "entryLabel", abstractString, false, true); //$NON-NLS-1$
		reference(entry, "entryShortDescription", abstractString, false, true); //$NON-NLS-1$
		attribute(toolEntry, "toolClassName", ecore.getEString()); //$NON-NLS-1$
		attribute(toolEntry, "toolClassPluginId", ecore.getEString()); //$NON-NLS-1$
		attribute(toolEntry, "icon16Name", ecore.getEString()); //$NON-NLS-1$
		attribute(toolEntry, "icon32Name", ecore.getEString()); //$NON-NLS-1$
		attribute(toolEntry, "nodeURI", ecore.getEString()); //$NON-NLS-1$
		attribute(toolEntry, "isDefaultEntry", ecore.getEBoolean()); //$NON-NLS-1$
		reference(group, "groupLabel", abstractString, false, true); //$NON-NLS-1$
		reference(groupCmp, "cmpEntries", entry, true, true); //$NON-NLS-1$
		reference(category, "categoryLabel", abstractString, false, true); //$NON-NLS-1$
		reference(categoryCmp, "cmpGroups", group, true, true); //$NON-NLS-1$
		reference(palette, "categories", category, true, true); //$NON-NLS-1$
		reference(paletteRef, "refControlGroup", groupCmp, false, false); //$NON-NLS-1$
		reference(paletteRef, "refCategories", category, true, false); //$NON-NLS-1$
		createResource(eNS_URI);
	}

	public EClass getEntry() {
		return entry;
	}

	public EReference getEntry_EntryLabel() {
		return (EReference) entry.getEStructuralFeature("entryLabel"); //$NON-NLS-1$
	}

	public EAttribute getEntry_Icon16Name() {
		return (EAttribute) toolEntry.getEStructuralFeature("icon16Name"); //$NON-NLS-1$
	}

	public EReference getCategory_CategoryLabel() {
		return (EReference) category.getEStructuralFeature("categoryLabel"); //$NON-NLS-1$
	}

	public EClass getToolEntry() {
		return toolEntry;
	}

	public EClass getGroup() {
		return group;
	}

	public EClass getGroupCmp() {
		return groupCmp;
	}

	public EClass getCategory() {
		return category;
	}

	public EClass getCategoryCmp() {
		return categoryCmp;
	}

	public EClass getPalette() {
		return palette;
	}

	public EClass getPaletteRef() {
		return paletteRef;
	}

	public PaletteFactory getPaletteFactory() {
		return (PaletteFactory) getEFactoryInstance();
	}
}
