package com.ibm.etools.mft.esql.editor.presentation;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.jface.resource.StringConverter;
import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.RGB;

/**
 * The token manager for the ESQL Editor. Keeps track of colors associated with
 * specific keys in the preference store.
 * 
 *  
 */
public class EsqlEditorTokenManager {

	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private IColorManager fColorManager;
	private IPreferenceStore fPreferenceStore;

	private static String[] fPropertyNamesColor= {
		IEsqlColorConstants.ESQL_COMMENT,
		IEsqlColorConstants.ESQL_IDENTIFIER,
		IEsqlColorConstants.ESQL_KEYWORD,
		IEsqlColorConstants.ESQL_LITERAL,
		IEsqlColorConstants.ESQL_OTHER };
	
	private String[] fPropertyNamesStyle;
	
	protected Map fTokenMap;

	/**
	 * Create an instance of the ESQL Editor token manager. The colors of
	 * tokens will reflect the colors held in the specified color manager and
	 * preference store.
	 *  
	 */
	public EsqlEditorTokenManager(IColorManager manager, IPreferenceStore store) {
		fColorManager= manager;
		fPreferenceStore= store;
		fTokenMap= new HashMap();
		
		// Each style key is the color key plus "_bold", so the two arrays stay index-aligned and
		// indexOf can map either key to one token.
		int i=0, n=fPropertyNamesColor.length;
		fPropertyNamesStyle= new String[n];
		while (i<n) {
			fPropertyNamesStyle[i]= fPropertyNamesColor[i] + "_bold";
			addToken(fPropertyNamesColor[i], fPropertyNamesStyle[i]);
			i++;
		}
	}

	/**
	 * Create a token for the specified color key, using the color and bold
	 * style held in the preference store.
	 *  
	 */
	protected void addToken(String key, String boldKey) {
	
		// The manager is rebound only when the store holds the key; otherwise getColor below gets
		// whatever the manager already has for it.
		if (fPreferenceStore.contains(key)) {
			RGB rgb= PreferenceConverter.getColor(fPreferenceStore, key);			
			if (fColorManager instanceof IColorManagerExtension) {
				IColorManagerExtension ext= (IColorManagerExtension) fColorManager;
				ext.unbindColor(key);
				ext.bindColor(key, rgb);
			}
		}
		
		// An absent bold key reads as false, giving normal style.
		boolean bold= fPreferenceStore.getBoolean(boldKey);
		fTokenMap.put(key, new Token(new TextAttribute(fColorManager.getColor(key), null, bold ? SWT.BOLD : SWT.NORMAL)));
	}

	/**
	 * Request a token that has the specified color keys text attributes. The
	 * underlying color is the same as that returned by IColorManager.
	 *  
	 */
	protected Token getToken(String key) {
		// Returns null for a key not in fPropertyNamesColor, since tokens are created only for
		// those five keys.
		return (Token)fTokenMap.get(key);
	}

	/**
	 * Returns whether the changed property is one of the color or style keys
	 * managed here.
	 *  
	 */
	public boolean affectsBehavior(PropertyChangeEvent event) {
		return indexOf(event.getProperty()) >= 0;
	}

	/**
	 * Call this whenever the preference store indicates that there has been a
	 * change.
	 *  
	 */
	public void adaptToPreferenceChange(PropertyChangeEvent event) {
		String p= event.getProperty();
		int index= indexOf(p);
		// Precondition: affectsBehavior must have returned true, because an unknown property gives
		// index -1 and this lookup throws.
		Token tok= getToken(fPropertyNamesColor[index]);
		
		// A style key differs from its color key, so equality decides which of the two changes
		// occurred.
		if (fPropertyNamesColor[index].equals(p))
			adaptToColorChange(tok, event);
		else
			adaptToStyleChange(tok, event);
	}
	
	/**
	 * The token object is changed in place rather than replaced, so anything holding it sees the
	 * new color.
	 */
	protected void adaptToColorChange(Token tok, PropertyChangeEvent event) {
		RGB rgb= null;
		Object value= event.getNewValue();
		if (value instanceof RGB) {
			
			rgb= (RGB) value;
			
		} else if (value instanceof String) {
			
			rgb= StringConverter.asRGB((String) value);
		}
		
		// A value that is neither an RGB nor a string leaves the token unchanged.
		if (rgb != null) {
			String property= event.getProperty();
			if (fColorManager instanceof IColorManagerExtension) {
				IColorManagerExtension ext= (IColorManagerExtension) fColorManager;
				ext.unbindColor(property);
				ext.bindColor(property, rgb);
			}
			
			Object data= tok.getData();
			if (data instanceof TextAttribute) {
				TextAttribute oldAttr= (TextAttribute) data;
				tok.setData(new TextAttribute(fColorManager.getColor(property), oldAttr.getBackground(), oldAttr.getStyle()));
			}
		}
	}
	
	protected void adaptToStyleChange(Token tok, PropertyChangeEvent event) {
		// A value that is not a Boolean or "true"/"false" is treated as false, which can clear
		// bold.
		boolean set= false;
		Object value= event.getNewValue();
		if (value instanceof Boolean) {
			
			set= ((Boolean) value).booleanValue();
			
		} else if (value instanceof String) {
			
			String s= (String) value;
			if (IPreferenceStore.TRUE.equals(s))
				set= true;
			else if (IPreferenceStore.FALSE.equals(s))
				set= false;
		}
		
		Object data= tok.getData();
		if (data instanceof TextAttribute) {
			TextAttribute oldAttr= (TextAttribute) data;
			// Style is compared for equality with SWT.BOLD, so a style combining bold with other
			// bits counts as not bold.
			boolean bold= oldAttr.getStyle() == SWT.BOLD;
			
			// The attribute is rebuilt only when the bold state actually changes.
			if (bold ^ set)
				tok.setData(new TextAttribute(oldAttr.getForeground(), oldAttr.getBackground(), set ? SWT.BOLD : SWT.NORMAL));
		}
	}
	
	private int indexOf(String property) {
		
		if (property == null)
			return -1;
			
		int i=0, n=fPropertyNamesColor.length;
		while (i<n) {
			if (property.equals(fPropertyNamesColor[i]) ||
				property.equals(fPropertyNamesStyle[i]))
				
				return i;
			
			i++;
		}
		
		return -1;
	}
}
