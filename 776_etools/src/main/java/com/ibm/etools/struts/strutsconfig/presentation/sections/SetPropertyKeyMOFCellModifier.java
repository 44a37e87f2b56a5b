package com.ibm.etools.struts.strutsconfig.presentation.sections;

import com.ibm.etools.j2ee.common.presentation.temp.MOFCellModifier;
import com.ibm.etools.struts.emf.strutsconfig.SetProperty;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.swt.widgets.Item;

/**
 * The cell modifier of the set-property tables. The name and value columns edit the feature their column
 * property names ("key", "property", "value"). The attribute column (column property
 * {@link #ATTRIBUTE_USED}) chooses whether the entry's name is held by its key or by its property; choosing
 * the other one moves the name over.
 */
public class SetPropertyKeyMOFCellModifier extends MOFCellModifier {
	/** The column property of the attribute column, as the key-value table sections set it. */
	public static final String ATTRIBUTE_USED = "com.ibm.etools.struts.strutsconfig.setproperty.ATTRIBUTE_USED"; //$NON-NLS-1$

	public SetPropertyKeyMOFCellModifier(EditingDomain editingDomain) {
		super(editingDomain);
	}

	public boolean canModify(Object element, String property) {
		if (ATTRIBUTE_USED.equals(property))
			return element instanceof SetProperty;
		return super.canModify(element, property);
	}

	public Object getValue(Object element, String property) {
		if (ATTRIBUTE_USED.equals(property)) {
			String type = SetPropertyLabelProvider.getType((SetProperty) element);
			return type == null ? "" : type; //$NON-NLS-1$
		}
		return super.getValue(element, property);
	}

	public void modify(Object element, String property, Object value) {
		if (!ATTRIBUTE_USED.equals(property)) {
			super.modify(element, property, value);
			return;
		}
		if (element instanceof Item)
			element = ((Item) element).getData();
		SetProperty setProperty = (SetProperty) element;
		String oldType = SetPropertyLabelProvider.getType(setProperty);
		if (oldType == null || value == null || oldType.equals(value))
			return;
		StrutsconfigPackage pkg = StrutsconfigPackage.eINSTANCE;
		EAttribute from = (EAttribute) setProperty.eClass().getEStructuralFeature(oldType);
		EAttribute to = value.equals(pkg.getSetProperty_Key().getName()) ? pkg.getSetProperty_Key() : pkg.getSetProperty_Property();
		if (from == null || from == to)
			return;
		CompoundCommand command = new CompoundCommand();
		command.append(SetCommand.create(editingDomain, setProperty, to, setProperty.eGet(from)));
		command.append(SetCommand.create(editingDomain, setProperty, from, SetCommand.UNSET_VALUE));
		editingDomain.getCommandStack().execute(command);
	}
}
