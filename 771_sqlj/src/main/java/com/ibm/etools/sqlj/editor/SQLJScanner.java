/*
 * Scans SQLJ partitions with two rules. A clause rule returns procInstr, whose foreground comes
 * from the "sqljColor" preference, and a whitespace rule handles spacing. adaptToColorChange
 * replaces that token's attribute in place, so text scanned afterwards uses the new color without
 * rebuilding the rules.
 */
package com.ibm.etools.sqlj.editor;

import com.ibm.etools.sqlj.SQLJPlugin;
import com.ibm.etools.sqlj.editor.utils.SQLJColorProvider;
import com.ibm.etools.sqlj.editor.utils.SQLJWhitespaceDetector;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.ui.text.IColorManagerExtension;
import org.eclipse.jface.resource.StringConverter;
import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.rules.IRule;
import org.eclipse.jface.text.rules.RuleBasedScanner;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.jface.text.rules.WhitespaceRule;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.graphics.RGB;

public class SQLJScanner extends RuleBasedScanner {

	public static final String copyright = "(c) Copyright IBM Corporation 2003.";
	protected SQLJColorProvider fColorManager;
	/**
	 * One token is shared with the clause rule, so replacing its data recolors every later match.
	 */
	protected Token procInstr;
	
	public SQLJScanner(SQLJColorProvider manager) {
		fColorManager = manager;
		List rules = new ArrayList();

		// Add rule for SQLJ clauses
		RGB sqlColor = StringConverter.asRGB(SQLJPlugin.getDefault().getPreferenceStore().getString("sqljColor"));
		procInstr = new Token(new TextAttribute(fColorManager.getColor(sqlColor)));
		rules.add(new SQLJClauseRule(procInstr));
		
		// Add generic whitespace rule
		rules.add(new WhitespaceRule(new SQLJWhitespaceDetector()));
		
		IRule[] result = new IRule[rules.size()];
		rules.toArray(result);
		setRules(result);
	}

	/**
	 * Default implementation used when the color changes, use the
	 * colors the user defined...
	 */
	protected void adaptToColorChange(PropertyChangeEvent event) {
		// The new value may be an RGB or a string; a null value or any other type leaves
		// everything unchanged.
		RGB rgb = null;
		Object value = event.getNewValue();
		if (value instanceof RGB) {
			rgb = (RGB) value;
		} else if (value instanceof String) {
			rgb = StringConverter.asRGB((String) value);
		}
		
		if (rgb == null)
			return;
	
		String property = event.getProperty();
		// The color is rebound under the property name only when the provider supports
		// IColorManagerExtension.
		if((fColorManager instanceof IColorManagerExtension )) {
			IColorManagerExtension ext = (IColorManagerExtension) fColorManager;
			ext.unbindColor(property);
			ext.bindColor(property, rgb);
	    }
		
		Object data = procInstr.getData();
		if (data instanceof TextAttribute) {
			TextAttribute oldAttr = (TextAttribute) data;
			// Background and style are kept and only the foreground changes; for example, a new
			// value of "255,0,0" turns SQLJ text red.
			procInstr.setData(new TextAttribute(fColorManager.getColor(rgb), oldAttr.getBackground(), oldAttr.getStyle()));
		}
	}
}
