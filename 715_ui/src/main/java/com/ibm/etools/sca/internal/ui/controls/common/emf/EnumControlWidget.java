package com.ibm.etools.sca.internal.ui.controls.common.emf;

import java.util.List;

import com.ibm.etools.sca.internal.ui.controls.common.emf.data.DataObject;
import com.ibm.etools.sca.internal.ui.utils.EventTimer;

import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;

/**
 * A labelled read-only combo of an enumeration's literals for one model value, led by an empty
 * choice that leaves the value unset.
 */
public class EnumControlWidget extends StringComboControlWidget {

	public EnumControlWidget(String name, DataObject data, EEnum enumType, EventTimer timer) {
		super(name, data, items(enumType), dataItems(enumType), true, timer);
	}

	private static String[] items(EEnum enumType) {
		List<EEnumLiteral> literals = enumType.getELiterals();
		String[] items = new String[literals.size() + 1];
		items[0] = ""; //$NON-NLS-1$
		for (int i = 0; i < literals.size(); i++) {
			items[i + 1] = literals.get(i).getLiteral();
		}
		return items;
	}

	private static String[] dataItems(EEnum enumType) {
		String[] items = items(enumType);
		items[0] = null;
		return items;
	}
}
