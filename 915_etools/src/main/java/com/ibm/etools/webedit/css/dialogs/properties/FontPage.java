package com.ibm.etools.webedit.css.dialogs.properties;

import java.util.Iterator;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;
import org.eclipse.wst.css.core.internal.util.declaration.ICSS2Properties;

import com.ibm.etools.webedit.common.utils.FontUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

/**
 * The style properties dialog's page of the font: family (the generic families and the fonts
 * installed here, or any list typed in), size and color, with the preview of AbstractFontPage.
 */
public class FontPage extends AbstractFontPage {

	public FontPage(ICSS2Properties properties) {
		super(ResourceHandler.Category_Fonts, null, properties);
		SelectFieldGroup family = new SelectFieldGroup(PropCMProperty.getInstanceOf("font-family")) { //$NON-NLS-1$
			public Control createField(Composite parent) {
				Control c = super.createField(parent);
				for (Iterator it = FontUtil.getFaceNames().iterator(); it.hasNext();)
					combo.add((String) it.next());
				return c;
			}

			public boolean isValidValue() {
				fProblemMessage = ""; //$NON-NLS-1$
				return true;
			}
		};
		fGroups = new CSSFieldGroup[] { family, new NumberFieldGroup(PropCMProperty.getInstanceOf("font-size")), //$NON-NLS-1$
				new ColorFieldGroup(PropCMProperty.getInstanceOf("color")) }; //$NON-NLS-1$
		registerFields();
	}

	protected Control createContents(Composite parent) {
		Composite container = (Composite) super.createContents(parent);
		createGroupRows(container, fGroups);
		createPrev(container);
		return container;
	}
}
